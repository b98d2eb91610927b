/*
 * Lists customers as checkbox rows, and tapping a row flips that customer's selection. The flag
 * lives on each ArrayCustomer and is copied into holder.select on bind. With status 1, a tap
 * clears every customer in this list, sets the tapped one to its new state and closes the dialog
 * held in dialogCar, so at most one customer stays selected. With any other status, each tap flips
 * only the tapped customer and the dialog stays open.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCustomer;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachCustomer extends RecyclerView.Adapter<MyAdapterSeachCustomer.MyViewHolder>  {
    private Context context;
    private int status = 0;
    private ArrayList<ArrayCustomer> arrayCustomers;
    private Dialog dialogCar;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox alertCheckbox;
        public TextView alertTextView;
        public MaterialRippleLayout rippleSelect;
        /**
         * Mirrors the bound customer's flag and is reset on each bind, so a recycled holder starts
         * from the model's value.
         */
        public boolean select = false;
        public MyViewHolder(final View itemView) {
            super(itemView);
            alertTextView = itemView.findViewById(R.id.alertTextView);
            alertCheckbox = itemView.findViewById(R.id.alertCheckbox);
            rippleSelect = itemView.findViewById(R.id.select);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ArrayCustomer arrayCustomer = arrayCustomers.get(position);

        holder.alertCheckbox.setChecked(arrayCustomer.getSelect());

        String id_customer = arrayCustomer.getId().toUpperCase();
        String name_customer = arrayCustomer.getName().toUpperCase();
        holder.alertTextView.setText(name_customer+" ("+id_customer+")");
        holder.select = arrayCustomer.getSelect();
        holder.alertCheckbox.setSelected(holder.select);
        holder.alertCheckbox.setChecked(holder.select);
        // The listener is replaced per bind and captures this row's customer and holder.
        holder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In single-choice mode the model is written only through SetAllitem. Tapping the
                // selected customer again therefore clears all customers.
                if(status == 1){
                    if (!holder.select){
                        holder.select = true;
                        holder.alertCheckbox.setSelected(holder.select);
                        holder.alertCheckbox.setChecked(holder.select);
                    }else{
                        holder.select = false;
                        holder.alertCheckbox.setChecked(holder.select);
                        holder.alertCheckbox.setSelected(holder.select);
                    }
                    SetAllitem(holder.select,arrayCustomer);
                    dialogCar.dismiss();
                    dialogCar.cancel();
                }else{
                    // In multi-select mode the tapped customer's flag is flipped directly, and the
                    // dialog stays open.
                    if (!holder.select){
                        holder.select = true;
                        arrayCustomer.setSelect(holder.select);
                        holder.alertCheckbox.setSelected(holder.select);
                        holder.alertCheckbox.setChecked(holder.select);
                    }else{
                        holder.select = false;
                        arrayCustomer.setSelect(holder.select);
                        holder.alertCheckbox.setChecked(holder.select);
                        holder.alertCheckbox.setSelected(holder.select);
                    }
                }

            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_select2, parent, false);
        return new MyViewHolder(v);
    }

    public MyAdapterSeachCustomer(Context context, ArrayList<ArrayCustomer> arrayCustomers,int status,Dialog dialogCar) {
        this.context = context;
        this.arrayCustomers = arrayCustomers;
        this.status = status;
        this.dialogCar = dialogCar;
    }

    /**
     * Clears only this adapter's list before setting the target, so customers outside the list
     * keep their flags. Other visible rows are not notified and refresh only when rebound.
     */
    private void SetAllitem(boolean select,ArrayCustomer arrayCustomer){
        for (int m = 0;m<arrayCustomers.size();m++){
            ArrayCustomer customer = arrayCustomers.get(m);
            customer.setSelect(false);
        }
        arrayCustomer.setSelect(select);
    }

    @Override
    public int getItemCount() {
        return arrayCustomers.size();
    }
}
