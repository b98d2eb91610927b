/*
 * Shows a list of ArrayHeadValue entries in a RecyclerView, one row per entry with the text from
 * getweight_bdt_net() and a divider view. The divider appears under every row except the last. The
 * caller's list is read directly, so it is both the source of each row and the item count.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterRecheck;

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

public class MyAdapterHeadSpecValueReCheck extends RecyclerView.Adapter<MyAdapterHeadSpecValueReCheck.MyViewHolder> {

    private Context context;
    /**
     * Held as passed in and must not be null, since getItemCount calls size() on it.
     */
    private ArrayList<ArrayHeadValue> arrayHeadValues;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textWeightBdtNet;
        public View Lastview;

        public MyViewHolder(View view) {
            super(view);
            textWeightBdtNet = view.findViewById(R.id.weight_bdt_net);
            Lastview = view.findViewById(R.id.last_view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ArrayHeadValue bean = arrayHeadValues.get(position);

        // The text is set on each bind, replacing whatever a recycled holder showed before.
        holder.textWeightBdtNet.setText(bean.getweight_bdt_net());

        // Hides the divider on the last row only. With 1 entry, position 0 gives 0+1 == 1, so a
        // single row has no divider. Other rows get VISIBLE explicitly, because a reused holder
        // may have been hidden earlier.
        if(position+1 == arrayHeadValues.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout manager supplies the row's layout parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_spec_qws_value, null);
        return new MyViewHolder(itemView);
    }

    public MyAdapterHeadSpecValueReCheck(Context context, ArrayList<ArrayHeadValue> arrayHeadValues) {
        this.context = context;
        this.arrayHeadValues = arrayHeadValues;
    }

    @Override
    public int getItemCount() {
        return arrayHeadValues.size();
    }
}
