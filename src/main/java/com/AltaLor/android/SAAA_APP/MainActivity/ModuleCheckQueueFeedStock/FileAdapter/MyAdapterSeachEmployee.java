/*
 * Lists employees inside a dialog as single-choice rows, each showing the upper-cased name
 * followed by the upper-cased id in brackets. The checkbox on each row mirrors the select flag of
 * its employee entry. Tapping a row marks only that employee as selected in the list given to the
 * constructor, then closes the dialog. The flags stay in the shared entries, so the chosen
 * employee can be found from that same list after the dialog closes.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayEmployee;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachEmployee extends RecyclerView.Adapter<MyAdapterSeachEmployee.MyViewHolder>{
    private ArrayList<ArrayEmployee> arrayEmployee;
    private Context context;
    /**
     * Dialog showing this list; dismissed on the first tap of any row.
     */
    private Dialog dialogEmployee;

    public MyAdapterSeachEmployee(Context context, ArrayList<ArrayEmployee> arrayEmployee, Dialog dialogEmployee) {
        this.context = context;
        this.arrayEmployee = arrayEmployee;
        this.dialogEmployee = dialogEmployee;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        //declare define view
        public TextView alertTextView;
        public CheckBox alertCheckbox;
        public MaterialRippleLayout rippleSelect;
        /**
         * Holds the select flag of the employee currently bound to this holder.
         */
        public boolean select = false;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            //define view = intemview.finviewbyid
            alertTextView = itemView.findViewById(R.id.alertTextView);
            alertCheckbox = itemView.findViewById(R.id.alertCheckbox);
            rippleSelect = itemView.findViewById(R.id.select);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyAdapterSeachEmployee.MyViewHolder viewHolder, int position) {
        final ArrayEmployee employee = arrayEmployee.get(position);
        //set ค่า default
        viewHolder.alertCheckbox.setChecked(employee.getSelect());

        // Id and name are upper-cased before display, e.g. "ann" with id "e7" shows as "ANN (E7)".
        String emp_id = employee.getId().toUpperCase();
        String emp_name = employee.getName().toUpperCase();
        viewHolder.alertTextView.setText(emp_name+ " ("+emp_id+")");

        //แล้วเอาค่ามาใส่ ให้กับ viewHolder.select
        viewHolder.select = employee.getSelect();
        //ให้ทำกรซึ่งกลับค่า viewHolder.select เพื่อให้ใส่ค่ากลับกับข้างนอก
        viewHolder.alertCheckbox.setSelected(viewHolder.select);
        // Setting both selected and checked from the model keeps a recycled row from showing a
        // previous employee's tick.
        viewHolder.alertCheckbox.setChecked(viewHolder.select);

        // Tapping always selects, never deselects, then applies the single-choice rule and closes
        // the dialog.
        viewHolder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.select = true;
                viewHolder.alertCheckbox.setSelected(viewHolder.select);
                viewHolder.alertCheckbox.setChecked(viewHolder.select);
                SetAllitem(viewHolder.select, employee);
                dialogEmployee.dismiss();
                // cancel, beyond closing, also triggers any cancel listener attached to the
                // dialog.
                dialogEmployee.cancel();
            }
        });


    }

    /**
     * Clears the flag on every employee, then sets it on the tapped one, so at most one entry ends
     * up true; with two entries and the second tapped, only the second stays true.
     */
    private void SetAllitem(boolean select, ArrayEmployee employee) {
        for (int i = 0; i < arrayEmployee.size(); i++) {
            arrayEmployee.get(i).setSelect(false);
        }
        employee.setSelect(select);
    }

    @NonNull
    @Override
    public MyAdapterSeachEmployee.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the branch picker; the ids read in MyViewHolder must exist
        // in it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_select2,parent,false);
        return new MyAdapterSeachEmployee.MyViewHolder(view);
    }

    @Override
    public int getItemCount() {return arrayEmployee.size();}


}
