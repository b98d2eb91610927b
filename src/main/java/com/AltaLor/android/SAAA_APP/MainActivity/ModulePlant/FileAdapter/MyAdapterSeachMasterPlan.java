/*
 * Shows master plans as a multi-select list of checkbox rows labelled "NAME (ID)" in upper case.
 * Each tap on a row's ripple area flips both the holder's flag and the master plan's own select
 * flag. Other rows stay as they are, so several plans can be chosen. The caller collects them from
 * the ArrayMasterPlan list it supplied.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayMasterPlan;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachMasterPlan extends RecyclerView.Adapter<MyAdapterSeachMasterPlan.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView alertTextView;
        public CheckBox alertCheckbox;
        public MaterialRippleLayout rippleSelect;
        /**
         * Tracks the bound master plan's selection for the click handler; rebinding resets it from
         * the model.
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
        final ArrayMasterPlan data = arrayMasterPlans.get(position);

        holder.alertCheckbox.setChecked(data.getSelect());

        // Neither id nor name may be null. With name "north" and id "mp1" the label is "NORTH
        // (MP1)".
        String strId = data.getId().toUpperCase();
        String strName = data.getName().toUpperCase();
        holder.alertTextView.setText(strName + " (" + strId + ")");
        holder.select = data.getSelect();

        // Checked and selected states are set together so both visual states agree with the model.
        holder.alertCheckbox.setSelected(holder.select);
        holder.alertCheckbox.setChecked(holder.select);

        // The listener is replaced on each bind, so it always toggles the master plan now shown in
        // this holder.
        holder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!holder.select) {
                    holder.select = true;
                    // Writing to the model as well as the holder keeps the choice when the row is
                    // recycled and bound again.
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
     * Shared with the caller; selections are stored on these objects rather than copied.
     */
    private ArrayList<ArrayMasterPlan> arrayMasterPlans;

    public MyAdapterSeachMasterPlan(Context context, ArrayList<ArrayMasterPlan> arrayMasterPlans) {
        this.context = context;
        this.arrayMasterPlans = arrayMasterPlans;
    }


    @Override
    public int getItemCount() {
        return arrayMasterPlans.size();
    }
}
