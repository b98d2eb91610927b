/*
 * Shows document numbers as a checkbox list in item_listview_select2 and lets the user toggle each
 * one. The selection flag lives on the ArrayDocNo items themselves, in the list the constructor
 * stores by reference. That way it survives view recycling and is visible to any code holding that
 * list. Each bind restores the checkbox from the item and installs a tap handler that flips the
 * item's flag and the checkbox together.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocNo;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachDocNo extends RecyclerView.Adapter<MyAdapterSeachDocNo.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayDocNo> arrayDocNos;

    @NonNull
    @Override
    public MyAdapterSeachDocNo.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_select2, parent, false);
        return new MyAdapterSeachDocNo.MyViewHolder(v);
    }

    public MyAdapterSeachDocNo(Context context, ArrayList<ArrayDocNo> arrayDocNos) {
        this.context = context;
        this.arrayDocNos = arrayDocNos;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyAdapterSeachDocNo.MyViewHolder holder, final int position) {
        final ArrayDocNo arrayDocNo = arrayDocNos.get(position);

        // Set from the model on every bind, because a recycled holder may still show the previous
        // item's check.
        holder.alertCheckbox.setChecked(arrayDocNo.getSelect());

        // The id is displayed in upper case and must be non-null; the item's stored id is left
        // unchanged.
        String text = arrayDocNo.getId().toUpperCase();
        holder.alertTextView.setText(text);

        // The tap decides the new state from the item's flag, not from the checkbox, so the item
        // flag is the source of truth. For example, a false flag becomes true and the box is
        // checked.
        holder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(!arrayDocNo.getSelect()) {
                    holder.select = true;
                    arrayDocNo.setSelect(true);

                    holder.alertCheckbox.setSelected(true);
                    holder.alertCheckbox.setChecked(true);
                }else {
                    holder.select = false;
                    arrayDocNo.setSelect(false);

                    holder.alertCheckbox.setChecked(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayDocNos.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView alertTextView;
        public CheckBox alertCheckbox;
        public MaterialRippleLayout rippleSelect;
        /**
         * Reflects only the last tap on this holder, since binding does not reset it.
         */
        public boolean select = false;

        public MyViewHolder(View itemsView) {
            super (itemsView);

            alertTextView = itemsView.findViewById(R.id.alertTextView);
            alertCheckbox = itemsView.findViewById(R.id.alertCheckbox);
            rippleSelect = itemsView.findViewById(R.id.select);
        }
    }
}
