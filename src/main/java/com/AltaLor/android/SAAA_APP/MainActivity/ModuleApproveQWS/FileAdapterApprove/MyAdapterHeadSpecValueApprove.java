/*
 * Shows one row per ArrayHeadValue with its weight_bdt_net text. As in the spec head list,
 * last_view is visible on every row but the final one.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterApprove;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadValue;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterHeadSpecValueApprove extends RecyclerView.Adapter<MyAdapterHeadSpecValueApprove.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayHeadValue> arrayHeadValues;
    public MyAdapterHeadSpecValueApprove(Context c, ArrayList<ArrayHeadValue> list) {
        context = c;
        arrayHeadValues = list;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row root's layout_ attributes are dropped and the
        // list's layout manager supplies default layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_spec_qws_value, null);
        return new MyViewHolder(v);
    }
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        //Get ArrayList
        ArrayHeadValue arrayHeadValue = arrayHeadValues.get(position);
        //Binding data to holder
        holder.textWeightBdtNet.setText(arrayHeadValue.getweight_bdt_net());
        // With 2 values, position 1 gives 2 == size and hides last_view, while position 0 shows
        // it. Visibility is set in both branches because a reused holder may carry the other
        // state.
        if ((position+1) == arrayHeadValues.size()){ holder.Lastview.setVisibility(View.GONE); }
        else { holder.Lastview.setVisibility(View.VISIBLE); }
    }
    @Override
    public int getItemCount() {
        // Reads the stored list's current size, so rows follow changes to that list once the
        // adapter is notified.
        return arrayHeadValues.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textWeightBdtNet;
        public View Lastview;
        public MyViewHolder(View view) {
            super(view);
            textWeightBdtNet = view.findViewById(R.id.weight_bdt_net);
            Lastview = view.findViewById(R.id.last_view);
        }
    }
}
