/*
 * Lists employees with their approved hours in a RecyclerView, one numbered row each, using the
 * list_view_approve_hours row layout. Rows whose hours text is empty show "-" instead.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayViewApproveHouse;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterViewApproveHours extends RecyclerView.Adapter<MyAdapterViewApproveHours.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, so row count and content follow whatever this list holds at bind time.
     */
    private ArrayList<ArrayViewApproveHouse> arrayViewApproveHouses;

    @Override
    public MyAdapterViewApproveHours.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_approve_hours, parent, false);
        // A holder is built once per inflated row and reused as rows scroll.
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyAdapterViewApproveHours.MyViewHolder holder, final int position) {
        final ArrayViewApproveHouse arrayViewApproveHistory = arrayViewApproveHouses.get(position);

        // Numbered from one: position 0 shows "1." followed by the employee name.
        holder.textName.setText((position + 1) + "." + arrayViewApproveHistory.getemp_app_name());
        String hours = arrayViewApproveHistory.gethours();
        // An empty hours string shows "-" rather than a blank; a null value would throw here.
        if (hours.length() != 0) {
            holder.textHours.setText(arrayViewApproveHistory.gethours());
        } else {
            holder.textHours.setText("-");
        }
    }

    /**
     * Stores the list without copying, so later changes to it show after the next refresh.
     */
    public MyAdapterViewApproveHours(Context context, ArrayList<ArrayViewApproveHouse> arrayViewApproveHouses) {
        this.context = context;
        this.arrayViewApproveHouses = arrayViewApproveHouses;
    }

    @Override
    public int getItemCount() {
        // One row per entry in the list.
        return arrayViewApproveHouses.size();
    }


    /**
     * Only the name and hours views are looked up from the row layout.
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
