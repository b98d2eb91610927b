/*
 * Binds a list of ArrayViewReasonOncall entries to RecyclerView rows, one row per entry, each
 * showing its hours and its reason name. The constructor keeps the list it is given, and both
 * getItemCount and onBindViewHolder read that same list, so the row count and the row contents
 * always come from one source. onCreateViewHolder inflates list_view_approve_reason_oncall, and
 * the holder looks up its two TextViews once. onBindViewHolder then fills those views for each
 * position and shows "-" in place of any empty value.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayViewReasonOncall;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterViewApproveReasonOncall extends RecyclerView.Adapter<MyAdapterViewApproveReasonOncall.MyViewHolder>{
    private Context context;
    private ArrayList<ArrayViewReasonOncall> arrayViewReasonOncalls;
    @NonNull
    @Override

    public MyAdapterViewApproveReasonOncall.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the row layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_approve_reason_oncall,parent,false);

        // The inflated row gets new layout params that replace those taken from the layout's root:
        // the row spans the list's full width and is as tall as its content.
        RecyclerView.LayoutParams LayoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(LayoutParams);

        return new MyViewHolder(view);
    }

    public MyAdapterViewApproveReasonOncall(Context context, ArrayList<ArrayViewReasonOncall> arrayViewReasonOncalls) {
        this.context = context;
        this.arrayViewReasonOncalls = arrayViewReasonOncalls;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // position indexes the stored list directly, so it must be below getItemCount.
        ArrayViewReasonOncall arrayViewReasonOncall = arrayViewReasonOncalls.get(position);

        // gethours() must not be null, because length() is called on it directly. An empty string
        // such as "" shows "-", so the hours cell is never blank.
        if (arrayViewReasonOncall.gethours().length() != 0) {
            holder.textHours.setText(arrayViewReasonOncall.gethours());
        } else {
            holder.textHours.setText("-");
        }

        // The same rule applies to the reason name: it must not be null, and an empty name shows
        // "-".
        if (arrayViewReasonOncall.getot_reason_name().length() != 0) {
            holder.textReason.setText(arrayViewReasonOncall.getot_reason_name());
        } else {
            holder.textReason.setText("-");
        }

    }
    @Override
    public int getItemCount() {
        // The count follows the list's current size, so an empty list shows no rows.
        return arrayViewReasonOncalls.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textHours, textReason;
        public LinearLayout LayoutTop;
        public MyViewHolder(View view) {
            super(view);
            // Both ids must exist in the inflated layout. If one is missing, findViewById returns
            // null and setText in onBindViewHolder would then throw.
            textHours = view.findViewById(R.id.hours);
            textReason = view.findViewById(R.id.ot_reason_name);
        }
    }
}
