/*
 * Shows employees in a single-choice list hosted inside a dialog, each row labelled with the name
 * and id in upper case. A tap flips the row's holder flag. SetAllitem then clears the flag on
 * every employee and gives the new state to the tapped one. The dialog is closed after each tap.
 * After any tap at most one employee is selected, and tapping the selected row leaves none.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter;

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

import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayEmployee;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachEmployee extends RecyclerView.Adapter<MyAdapterSeachEmployee.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView alertTextView;
        public CheckBox alertCheckbox;
        public MaterialRippleLayout rippleSelect;
        /**
         * Copied from the employee's select flag on every bind; click handling reads it to decide
         * the new state.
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
        final ArrayEmployee data = arrayEmployees.get(position);

        holder.alertCheckbox.setChecked(data.getSelect());

        // For name "ann" and id "e7" the row shows "ANN (E7)"; both values must be non-null.
        String strId = data.getId().toUpperCase();
        String strName = data.getName().toUpperCase();
        holder.alertTextView.setText(strName + " (" + strId + ")");
        holder.select = data.getSelect();

        holder.alertCheckbox.setSelected(holder.select);
        holder.alertCheckbox.setChecked(holder.select);

        holder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The new state is only stored on the holder and checkbox in these branches. The
                // model is written afterwards by SetAllitem, which also has to clear the other
                // employees.
                if (!holder.select) {
                    holder.select = true;
                    holder.alertCheckbox.setSelected(true);
                    holder.alertCheckbox.setChecked(true);
                } else {
                    holder.select = false;
                    holder.alertCheckbox.setChecked(false);
                    holder.alertCheckbox.setSelected(false);
                }

                // Example: A is selected and B is tapped. B's flag goes from false to true, every
                // flag is cleared, then B is set true. Tapping B again goes from true to false, so
                // all end up false.
                SetAllitem(holder.select, data);

                // Closing right after the tap ends the choice, so each tap picks at most one
                // employee.
                dialogEmployee.dismiss();
                dialogEmployee.cancel();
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
    private ArrayList<ArrayEmployee> arrayEmployees;
    /**
     * The dialog that holds this list; every row click closes it.
     */
    private Dialog dialogEmployee;

    public MyAdapterSeachEmployee(Context context, ArrayList<ArrayEmployee> arrayEmployees, Dialog dialogEmployee) {
        this.context = context;
        this.arrayEmployees = arrayEmployees;
        this.dialogEmployee = dialogEmployee;
    }

    // Single selection: clear every employee, then apply the state to the clicked one.
    private void SetAllitem(boolean bl, ArrayEmployee ar) {
        // Walks the whole list, so the cost grows with its size. The tapped employee must belong
        // to this list, or every listed employee ends up cleared.
        for (int i = 0; i < arrayEmployees.size(); i++) {
            arrayEmployees.get(i).setSelect(false);
        }
        ar.setSelect(bl);

    }



    @Override
    public int getItemCount() {
        return arrayEmployees.size();
    }
}
