/*
 * Shows companies as a multi-select list of checkbox rows, each labelled with its name and id in
 * upper case. A tap on a row's ripple area flips a flag kept on the holder and the same flag on
 * the company object. Other rows are not cleared, so any number can be selected. The caller reads
 * the choices from its own ArrayCompany list.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayCompany;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachCompany extends RecyclerView.Adapter<MyAdapterSeachCompany.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView alertTextView;
        public CheckBox alertCheckbox;
        public MaterialRippleLayout rippleSelect;
        /**
         * Mirrors the bound company's select flag; it is reset on every bind so a reused holder
         * never keeps another row's state.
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
        final ArrayCompany data = arrayCompanies.get(position);

        holder.alertCheckbox.setChecked(data.getSelect());

        // Both id and name must be non-null. For name "abc" and id "c01" the label reads "ABC
        // (C01)"; the upper-casing uses the default locale.
        String strId = data.getId().toUpperCase();
        String strName = data.getName().toUpperCase();
        holder.alertTextView.setText(strName + " (" + strId + ")");
        holder.select = data.getSelect();

        // The selected and checked states are kept in step, so a layout that draws either state
        // shows the same choice.
        holder.alertCheckbox.setSelected(holder.select);
        holder.alertCheckbox.setChecked(holder.select);

        // The toggle is driven by holder.select rather than the checkbox's own state. The model is
        // updated in the same branch, so the flag survives when the row scrolls away and is
        // rebound.
        holder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!holder.select) {
                    holder.select = true;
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
     * Kept by reference; the select flags written by clicks land in the caller's objects.
     */
    private ArrayList<ArrayCompany> arrayCompanies;

    public MyAdapterSeachCompany(Context context, ArrayList<ArrayCompany> arrayCompanies) {
        this.context = context;
        this.arrayCompanies = arrayCompanies;
    }


    @Override
    public int getItemCount() {
        return arrayCompanies.size();
    }
}
