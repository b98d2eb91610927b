/*
 * Shows employees as rows, each with a name and a checkbox, bound from the ArrayEmployeeSend list
 * the caller passes in. Tapping a row's ripple area toggles its selection on both the holder and
 * the list item, so the selection lives in the items the caller still holds. The adapter keeps
 * that list by reference and reads its live size in getItemCount(). If the list changes, the
 * adapter must be notified, or get() and the count fall out of step.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayEmployeeSend;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachEmployee extends RecyclerView.Adapter<MyAdapterSeachEmployee.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayEmployeeSend> arrayEmployeeSends;

    public MyAdapterSeachEmployee(Context context, ArrayList<ArrayEmployeeSend> arrayEmployeeSends) {
        this.context = context;
        this.arrayEmployeeSends = arrayEmployeeSends;
    }

    /**
     * The select flag belongs to the holder, not to an item, so it is set again from the item
     * each time RecyclerView binds the holder to a position.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public boolean select = false;
        public TextView alertTextView;
        public CheckBox alertCheckbox;
        public MaterialRippleLayout rippleSelect;

        public MyViewHolder(View v) {
            super(v);
            alertTextView = v.findViewById(R.id.alertTextView);
            alertCheckbox = v.findViewById(R.id.alertCheckbox);
            rippleSelect = v.findViewById(R.id.select);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        // The item is final so the click listener set below writes to this row's item. The
        // listener is replaced on every bind, so a recycled holder never toggles the item it
        // showed before.
        final ArrayEmployeeSend dItem = arrayEmployeeSends.get(position);
        viewHolder.alertCheckbox.setChecked(dItem.getSelect());
        // Both the holder flag and the checkbox are reset from the item here. Without this, a
        // recycled holder would carry the previous row's state into the first tap. Example: a
        // holder last tapped to true and rebound to an unselected item starts at false, so one tap
        // selects it.
        viewHolder.select = dItem.getSelect();
        viewHolder.alertTextView.setText(dItem.getName());
        viewHolder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle flips both the holder flag and the item, false to true or true to
                // false. The checkbox's checked state is then set from the flag after the branch.
                if (!viewHolder.select) {
                    viewHolder.select = true;
                    dItem.setSelect(true);
                    viewHolder.alertCheckbox.setSelected(true);
                } else {
                    viewHolder.select = false;
                    dItem.setSelect(false);
                }
                viewHolder.alertCheckbox.setChecked(viewHolder.select);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_listview_select2, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return arrayEmployeeSends.size();
    }
}
