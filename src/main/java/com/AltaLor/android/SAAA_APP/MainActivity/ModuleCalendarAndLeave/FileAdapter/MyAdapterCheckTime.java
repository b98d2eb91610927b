/*
 * Shows a list of check-time records, one row per entry with its date, time in and time out, in a
 * RecyclerView. Rows are inflated from the check-time layout and filled by position from the list
 * passed to the constructor. A shared lastPosition counter makes each row slide in only the first
 * time a position further down than any seen before is bound.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataArrayApproveLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayCheckTime;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterCheckTime extends RecyclerView.Adapter<MyAdapterCheckTime.MyViewHolder> {

    // Array Information Database
    private ArrayList<DataArrayCheckTime> dataArrayCheckTimes = new ArrayList<DataArrayCheckTime>();
    private Context context;

    // Count Position List
    public int position;
    /**
     * Starts at -1 so that position 0 counts as new and animates on its first bind; it only ever
     * grows.
     */
    private int lastPosition = -1;

    private ArrayList<DataArrayApproveLeave> dataArrayApproveLeaves = new ArrayList<DataArrayApproveLeave>();
/*---------------------------------------------------------------------------
    ############################ RecyclerView #############################
 ---------------------------------------------------------------------------*/
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Runs before the texts are set; it animates only positions beyond the furthest one
        // already shown.
        setAnimation(holder.itemView, position);
        // Set Transient State
        holder.itemView.setHasTransientState(true);

        // The position comes from RecyclerView and is below getItemCount, so it indexes the list
        // directly.
        DataArrayCheckTime ml = dataArrayCheckTimes.get(position);
        holder.textDate.setText(ml.getdate());
        holder.textTimeIN.setText(ml.gettimein());
        holder.textTimeOut.setText(ml.gettimeout());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflate Layout
        View view = inflater.inflate(R.layout.list_check_time_leave, parent, false);
        return new MyViewHolder(view);
    }
/*---------------------------------------------------------------------------
    ############################### Find ID ###############################
 ---------------------------------------------------------------------------*/
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textDate,textTimeIN,textTimeOut,Status;

        public MyViewHolder(View view) {
            super(view);
            // Views
            textDate = view.findViewById(R.id.date);
            textTimeIN = view.findViewById(R.id.time_in);
            textTimeOut = view.findViewById(R.id.time_out);
        }
    }
/*---------------------------------------------------------------------------
    ############################### Adapter ###############################
 ---------------------------------------------------------------------------*/
    public MyAdapterCheckTime(Context context, ArrayList<DataArrayCheckTime> dataArrayCheckTimes,int position) {
        this.context = context;
        // The caller's list is kept by reference rather than copied, so later changes to it appear
        // in the rows once the adapter is notified.
        this.dataArrayCheckTimes = dataArrayCheckTimes;
        // Element Position
        this.position = position;
    }
/*---------------------------------------------------------------------------
    ############################ Animations Item ##########################
 ---------------------------------------------------------------------------*/
    private void setAnimation(View view, int postion) {
        // For example, binding positions 0, 1 and 2 animates each one and leaves lastPosition at
        // 2; scrolling back to position 1 then shows it without animation.
        if(postion > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            view.startAnimation(animation);
            // Recording the position here means a row recycled and bound again at the same
            // position does not replay the slide-in.
            lastPosition = postion;

        }
    }
    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list.
        return dataArrayCheckTimes.size();
    }
}
