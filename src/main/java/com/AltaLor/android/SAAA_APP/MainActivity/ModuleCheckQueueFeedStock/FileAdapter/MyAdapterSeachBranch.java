/*
 * Lists branches inside a dialog as single-choice rows, each showing the upper-cased name followed
 * by the upper-cased id in brackets. A row's checkbox mirrors the select flag of its branch entry.
 * Tapping a row clears the flag on every entry in the list given to the constructor, sets it on
 * the tapped entry, and closes the dialog. Because the list is held by reference, the choice is
 * left in those entry objects for whoever else holds the list.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArraySearchBranch;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachBranch  extends RecyclerView.Adapter<MyAdapterSeachBranch.MyViewHolder>{
    private ArrayList<ArraySearchBranch> arraySearchBranches;
    private Context context;
    /**
     * Dialog that hosts this list; closed as soon as a branch is tapped.
     */
    private Dialog dialogBranch;

    public MyAdapterSeachBranch(Context context, ArrayList<ArraySearchBranch> arraySearchBranches, Dialog dialogBranch) {
        this.context = context;
        this.arraySearchBranches = arraySearchBranches;
        this.dialogBranch = dialogBranch;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        //declare define view
        public TextView alertTextView;
        public CheckBox alertCheckbox;
        public MaterialRippleLayout rippleSelect;
        /**
         * Copy of the entry's select flag for the row currently bound to this holder.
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
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, int position) {
        final ArraySearchBranch arraySearchBranch = arraySearchBranches.get(position);
        viewHolder.alertCheckbox.setChecked(arraySearchBranch.getSelect());

        // Both parts are upper-cased, e.g. name "main" and id "b01" show as "MAIN (B01)".
        String sh_id = arraySearchBranch.getId().toUpperCase();
        String sh_name = arraySearchBranch.getName().toUpperCase();
        viewHolder.alertTextView.setText(sh_name+ " ("+sh_id+")");

        // Copying the model flag into the holder and both checkbox states makes a recycled row
        // show its own entry's selection, not the previous row's.
        viewHolder.select = arraySearchBranch.getSelect();
        viewHolder.alertCheckbox.setSelected(viewHolder.select);
        viewHolder.alertCheckbox.setChecked(viewHolder.select);

        // A tap only ever selects; tapping an already selected row leaves it selected.
        viewHolder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.select = true;
                viewHolder.alertCheckbox.setSelected(viewHolder.select);
                viewHolder.alertCheckbox.setChecked(viewHolder.select);
                SetAllitem(viewHolder.select, arraySearchBranch);
                // dismiss closes the dialog; cancel also runs any cancel listener registered on
                // it.
                dialogBranch.dismiss();
                dialogBranch.cancel();
            }
        });


    }

    /**
     * Enforces a single selection: every entry is set false, then the given entry gets the flag,
     * e.g. picking the third of three entries leaves only that one true. On an empty list the loop
     * does nothing.
     */
    private void SetAllitem(boolean select, ArraySearchBranch arraySearchBranch) {
        for (int i = 0; i < arraySearchBranches.size(); i++) {
            arraySearchBranches.get(i).setSelect(false);
        }
        arraySearchBranch.setSelect(select);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares the same row layout as the employee picker, with alertTextView, alertCheckbox and
        // select ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_select2,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {return arraySearchBranches.size();}


}
