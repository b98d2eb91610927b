/*
 * Turns a list of ArrayHeadQWS1 entries into one row each, showing that entry's head3 and subhead
 * texts. Each row's last_view is visible on every row except the final one.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS1;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterHeadSpecApprove extends RecyclerView.Adapter<MyAdapterHeadSpecApprove.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s;
    public MyAdapterHeadSpecApprove(Context c, ArrayList<ArrayHeadQWS1> list) {
        context = c;
        arrayHeadQWS1s = list;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row root's layout_ attributes are not applied and the
        // list's layout manager supplies the row's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_spec_qws, null);
        return new MyViewHolder(v);
    }
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        //Get ArrayList
        ArrayHeadQWS1 arrayHeadQWS1 = arrayHeadQWS1s.get(position);
        //Binding data to holder
        holder.textHead3.setText(arrayHeadQWS1.getHead3());
        holder.textSubHead.setText(arrayHeadQWS1.getSubHead());
        // Last-row test: with 4 heads, position 3 gives 4 == size and hides last_view, while
        // positions 0–2 show it. Both branches set visibility because holders are reused across
        // positions.
        if ((position+1) == arrayHeadQWS1s.size()){ holder.Lastview.setVisibility(View.GONE); }
        else { holder.Lastview.setVisibility(View.VISIBLE); }
    }
    @Override
    public int getItemCount() {
        // The list size is read on each call, so the caller must notify the adapter after changing
        // the list.
        return arrayHeadQWS1s.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textHead3;
        public TextView textSubHead;
        public View Lastview;
        public MyViewHolder(View view) {
            super(view);
            textHead3 = view.findViewById(R.id.head3);
            textSubHead = view.findViewById(R.id.subhead);
            Lastview = view.findViewById(R.id.last_view);
        }
    }
}
