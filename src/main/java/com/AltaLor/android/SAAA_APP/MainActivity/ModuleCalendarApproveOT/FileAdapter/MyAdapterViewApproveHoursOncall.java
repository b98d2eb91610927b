/*
 * Lists employees with their hours for ArrayViewApproveHouseOncall items, one numbered row each,
 * reusing the same list_view_approve_hours row layout as the other hours adapters. Rows whose
 * hours text is empty show "-".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayViewApproveHouseOncall;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterViewApproveHoursOncall extends RecyclerView.Adapter<MyAdapterViewApproveHoursOncall.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, so row count and content follow whatever this list holds when rows are
     * bound.
     */
    private ArrayList<ArrayViewApproveHouseOncall> arrayViewApproveHouseOncalls;

    @Override
    public MyAdapterViewApproveHoursOncall.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_approve_hours, parent, false);
        // A holder is built once per inflated row and reused as rows scroll.
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyAdapterViewApproveHoursOncall.MyViewHolder holder, final int position) {
        final ArrayViewApproveHouseOncall arrayViewApproveHistoryOncall = arrayViewApproveHouseOncalls.get(position);

        // Numbered from one: position 4 shows "5." followed by the employee name.
        holder.textName.setText((position + 1) + "." + arrayViewApproveHistoryOncall.getemp_app_name());
        String hours = arrayViewApproveHistoryOncall.gethours();
        // An empty hours string shows "-" so the column is never blank; a null value would throw
        // on length().
        if (hours.length() != 0) {
            holder.textHours.setText(arrayViewApproveHistoryOncall.gethours());
        } else {
            holder.textHours.setText("-");
        }
    }

    /**
     * Keeps the caller's list without copying it, so later changes appear after the next refresh.
     */
    public MyAdapterViewApproveHoursOncall(Context context, ArrayList<ArrayViewApproveHouseOncall> arrayViewApproveHouseOncalls) {
        this.context = context;
        this.arrayViewApproveHouseOncalls = arrayViewApproveHouseOncalls;
    }

    @Override
    public int getItemCount() {
        // One row per entry in the list.
        return arrayViewApproveHouseOncalls.size();
    }


    /**
     * Only the name and hours views are looked up from the shared row layout.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout LayoutTop;
        public MaterialRippleLayout rippleFile;
        public TextView textName, textHours;


        public MyViewHolder(View v) {
            super(v);
            textName = v.findViewById(R.id.name);
            textHours = v.findViewById(R.id.hours);
        }
    }
}
