/*
 * Shows sub-plans as a multi-select checkbox list with upper-case "NAME (ID)" labels. A tap on a
 * row's ripple area flips the holder's flag and the sub-plan's own select flag together. No other
 * row is touched, so any number of sub-plans can be selected. Those selections stay on the
 * ArraySubPlan objects in the caller's list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArraySubPlan;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachSubPlan extends RecyclerView.Adapter<MyAdapterSeachSubPlan.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView alertTextView;
        public CheckBox alertCheckbox;
        public MaterialRippleLayout rippleSelect;
        /**
         * Holds the current row's selection between binds; each bind reloads it from the sub-plan.
         */
        public boolean select = false;

        public MyViewHolder(View view) {
            super(view);

            alertTextView = view.findViewById(R.id.alertTextView);
            alertCheckbox = view.findViewById(R.id.alertCheckbox);
            rippleSelect = view.findViewById(R.id.select);

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArraySubPlan data = arraySubPlans.get(position);

        holder.alertCheckbox.setChecked(data.getSelect());

        // Requires non-null id and name; name "east" with id "sp2" displays as "EAST (SP2)".
        String strId = data.getId().toUpperCase();
        String strName = data.getName().toUpperCase();
        holder.alertTextView.setText(strName + " (" + strId + ")");
        holder.select = data.getSelect();

        // Keeping selected and checked equal means either drawable state reflects the stored
        // choice.
        holder.alertCheckbox.setSelected(holder.select);
        holder.alertCheckbox.setChecked(holder.select);

        holder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The decision comes from the holder flag set at bind time, not from the checkbox.
                if (!holder.select) {
                    holder.select = true;
                    // The model is updated on every toggle so the selection outlives view
                    // recycling.
                    data.setSelect(true);
                    holder.alertCheckbox.setSelected(true);
                    holder.alertCheckbox.setChecked(true);
                } else {
                    holder.select = false;
                    data.setSelect(false);
                    holder.alertCheckbox.setChecked(false);
                    holder.alertCheckbox.setSelected(false);
                }

            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemsView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_listview_select2, parent, false);
        return new MyViewHolder(itemsView);
    }


    private Context context;
    /**
     * Used by reference; click handlers change the select flags on these very objects.
     */
    private ArrayList<ArraySubPlan> arraySubPlans;

    public MyAdapterSeachSubPlan(Context context, ArrayList<ArraySubPlan> arraySubPlans) {
        this.context = context;
        this.arraySubPlans = arraySubPlans;
    }


    @Override
    public int getItemCount() {
        return arraySubPlans.size();
    }
}
