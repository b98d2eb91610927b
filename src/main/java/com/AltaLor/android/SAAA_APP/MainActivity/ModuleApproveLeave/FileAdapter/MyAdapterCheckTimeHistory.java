/*
 * Binds a list of check-time records into rows inflated from list_check_time_leave, each row
 * showing a date with its time-in and time-out. Each row slides in the first time its position
 * appears. The list passed to the constructor is kept and read by position during binding, and its
 * size gives the row count.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataArrayCheckTimeHistory;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterCheckTimeHistory extends RecyclerView.Adapter<MyAdapterCheckTimeHistory.MyViewHolder> {

    private Context context;
    private ArrayList<DataArrayCheckTimeHistory> DataArrayCheckTimes = new ArrayList<>();
    public int position;
    /**
     * Highest position animated so far; starting at -1 lets the row at position 0 animate on its
     * first bind.
     */
    private int lastPosition = -1;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        setAnimation(holder.itemView, position);
        // Marks the row view as holding transient state, a flag RecyclerView checks before
        // recycling a view.
        holder.itemView.setHasTransientState(true);
        // Each record supplies the three strings shown in the row, set as they are without
        // formatting.
        final DataArrayCheckTimeHistory dataArrayCheckTime = DataArrayCheckTimes.get(position);
        holder.textDate.setText(dataArrayCheckTime.getdate());
        holder.textTimeIN.setText(dataArrayCheckTime.gettimein());
        holder.textTimeOut.setText(dataArrayCheckTime.gettimeout());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_check_time_leave, parent, false);
        return new MyViewHolder(v);
    }

    public MyAdapterCheckTimeHistory(Context context, ArrayList<DataArrayCheckTimeHistory> data, int position) {
        this.context = context;
        this.DataArrayCheckTimes = data;
        this.position = position;
    }

    /**
     * Animates only when the position is beyond every one animated before: binding 0, 1 and 2
     * animates each and leaves lastPosition at 2, so rebinding 1 after scrolling back up plays
     * nothing.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return DataArrayCheckTimes.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView Status, textDate, textTimeIN, textTimeOut;

        public MyViewHolder(View v) {
            super(v);
            // View references are looked up once per inflated row, not on every bind.
            textDate = v.findViewById(R.id.date);
            textTimeIN = v.findViewById(R.id.time_in);
            textTimeOut = v.findViewById(R.id.time_out);
        }
    }

}
