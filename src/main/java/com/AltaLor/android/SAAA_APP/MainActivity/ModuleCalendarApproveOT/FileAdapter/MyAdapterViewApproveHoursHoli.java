/*
 * Lists employees with their hours for ArrayViewApproveHouseHoli items, one numbered row each,
 * sharing the list_view_approve_hours row layout with the other hours lists. Rows whose hours text
 * is empty show "-".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayViewApproveHouseHoli;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterViewApproveHoursHoli extends RecyclerView.Adapter<MyAdapterViewApproveHoursHoli.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, so row count and content follow whatever this list holds at bind time.
     */
    private ArrayList<ArrayViewApproveHouseHoli> arrayViewApproveHouseHolis;

    @Override
    public MyAdapterViewApproveHoursHoli.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_approve_hours, parent, false);
        // A holder is built once per inflated row and reused as rows scroll.
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyAdapterViewApproveHoursHoli.MyViewHolder holder, final int position) {
        final ArrayViewApproveHouseHoli arrayViewApproveHistoryHoli = arrayViewApproveHouseHolis.get(position);

        // Numbered from one: position 2 shows "3." followed by the employee name.
        holder.textName.setText((position + 1) + "." + arrayViewApproveHistoryHoli.getemp_app_name());
        String hours = arrayViewApproveHistoryHoli.gethours();
        // An empty hours string shows "-" rather than a blank row; a null value would throw on
        // length().
        if (hours.length() != 0) {
            holder.textHours.setText(arrayViewApproveHistoryHoli.gethours());
        } else {
            holder.textHours.setText("-");
        }
    }

    /**
     * Stores the caller's list without copying it, so later changes appear after the next refresh.
     */
    public MyAdapterViewApproveHoursHoli(Context context, ArrayList<ArrayViewApproveHouseHoli> arrayViewApproveHouseHolis) {
        this.context = context;
        this.arrayViewApproveHouseHolis = arrayViewApproveHouseHolis;
    }

    @Override
    public int getItemCount() {
        // One row per entry in the list.
        return arrayViewApproveHouseHolis.size();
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
