/*
 * Shows the shared arrayHeadQWS2s heads as a horizontal strip of cells inside each history row,
 * each cell with its getSize_woodchip_name text. Every cell except the last keeps its trailing
 * divider.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterHistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS2;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemWoodchipHistory extends RecyclerView.Adapter<MyAdapterItemWoodchipHistory.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayHeadQWS2> arrayHeadQWS2s;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textHead;
        public View Lastview;

        public MyViewHolder(View view) {
            super(view);

            textHead = view.findViewById(R.id.head);
            Lastview = view.findViewById(R.id.last_view);

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the cell's root layout params are not applied and the LayoutManager
        // supplies defaults.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_head_woodchip,null);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        ArrayHeadQWS2 qws = arrayHeadQWS2s.get(position);

        holder.textHead.setText(qws.getSize_woodchip_name());

        // With 2 heads, position 0 shows the divider and position 1 hides it. The else branch
        // restores the divider on a recycled holder that was last before.
        if ((position+ 1) == arrayHeadQWS2s.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same list instance is passed by every row of the history adapter, so changes to it
     * affect all rows.
     */
    public MyAdapterItemWoodchipHistory(Context context,
                                        ArrayList<ArrayHeadQWS2> arrayHeadQWS2s
    ) {
        this.context = context;
        this.arrayHeadQWS2s = arrayHeadQWS2s;
    }

    @Override
    public int getItemCount() {
        return arrayHeadQWS2s.size();
    }
}
