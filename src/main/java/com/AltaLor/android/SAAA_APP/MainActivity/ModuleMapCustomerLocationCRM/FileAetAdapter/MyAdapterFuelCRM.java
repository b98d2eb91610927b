/*
 * Shows one fuel portfolio row per entry: fuel type name, latest date, daily amount, last month
 * and monthly amount. MyAdapterCustomerCRM creates a new instance over a customer's fuel list each
 * time it binds that customer's row. Empty fields show "-", dates and months go through
 * CustomApplication's Thai formatters, and amounts are divided by 1000 and labelled ตัน.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayListFuelCRM;
import com.AltaLor.android.SAAA_APP.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class MyAdapterFuelCRM extends RecyclerView.Adapter<MyAdapterFuelCRM.MyViewHolder> {

    /**
     * Rows shown in order. This is the list object taken from the customer record, and the item
     * count follows its size.
     */
    private ArrayList<ArrayListFuelCRM> arrayListFuelCRMs;
    private Context context;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        //กำหนด Model
        ArrayListFuelCRM c = arrayListFuelCRMs.get(position);

        // Both checks test for an empty string. Any non-empty name is shown exactly as stored.
        if (c.getnode_name_th().length() == 0 || c.getnode_name_th().equals("")) {
            holder.textTyepFuel.setText("-");
        } else {
            holder.textTyepFuel.setText(c.getnode_name_th());
        }

        // An empty date shows "-". Otherwise dateThai formats it for display.
        if (c.getmax_date().length() == 0 || c.getmax_date().equals("")) {
            holder.textMaxDateFuel.setText("-");
        } else {
            String ds = CustomApplication.dateThai(c.getmax_date());
            holder.textMaxDateFuel.setText(ds);
        }
        if (c.getvalue_date().length() == 0 || c.getvalue_date().equals("")) {
            holder.textValueDateFuel.setText("-");
        } else {
            // The stored value is divided by 1000 before display. For example, "1500" is shown as
            // "1.5". A non-numeric value is shown raw and unscaled.
            try {
                double vd3_hold = Double.parseDouble(c.getvalue_date());
                double vd3 = vd3_hold / 1000.0;
                String vd3_string = NumberFormat.getInstance().format(vd3);
                holder.textValueDateFuel.setText(vd3_string + " " + "ตัน");
            } catch (NumberFormatException e) {
                holder.textValueDateFuel.setText(c.getvalue_date());
            }
        }

        // An empty month shows "-". Otherwise monthThai formats it, the same way the customer row
        // formats its month fields.
        if (c.getlast_month().length() == 0 || c.getlast_month().equals("")) {
            holder.textMaxMonthFuel.setText("-");
        } else {
            String lm = CustomApplication.monthThai(c.getlast_month());
            holder.textMaxMonthFuel.setText(lm);
        }

        if (c.getvalue_month().length() == 0 || c.getvalue_month().equals("")) {
            holder.textValueMonthFuel.setText("-");
        } else {
            try {
                double vm3_hold = Double.parseDouble(c.getvalue_month());
                // Same division by 1000 and raw fallback as the daily value.
                double vm3 = vm3_hold / 1000.0;
                String vm_string = NumberFormat.getInstance().format(vm3);
                holder.textValueMonthFuel.setText(vm_string + " " + "ตัน");
            } catch (NumberFormatException e) {
                holder.textValueMonthFuel.setText(c.getvalue_month());
            }
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_portfolio_fuel_map, parent, false);
        return new MyViewHolder(view);
    }

    public MyAdapterFuelCRM(ArrayList<ArrayListFuelCRM> arrayListFuelCRMs, Context context) {
        this.arrayListFuelCRMs = arrayListFuelCRMs;
        this.context = context;
    }

    /**
     * Holds the five text views of one fuel row, looked up once when the holder is created.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTyepFuel;
        public TextView textMaxDateFuel;
        public TextView textValueDateFuel;
        public TextView textMaxMonthFuel;
        public TextView textValueMonthFuel;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textTyepFuel = itemView.findViewById(R.id.tyep_fuel);
            textMaxDateFuel = itemView.findViewById(R.id.max_date_fuel);
            textValueDateFuel = itemView.findViewById(R.id.value_date_fuel);
            textMaxMonthFuel = itemView.findViewById(R.id.max_month_fuel);
            textValueMonthFuel = itemView.findViewById(R.id.value_month_fuel);
        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from the list passed in, so the list must not change without a
        // matching notify call.
        return arrayListFuelCRMs.size();
    }
}
