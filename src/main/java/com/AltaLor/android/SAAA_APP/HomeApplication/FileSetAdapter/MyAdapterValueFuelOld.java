/*
 * Shows a list of ArrayPortfolioFuelOfDate records in a RecyclerView, one row per record with a
 * name, a date and a value. onCreateViewHolder inflates the row, and MyViewHolder finds its three
 * TextViews once. onBindViewHolder then fills them from the record at the given position, using a
 * dash for empty text.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPortfolioFuelOfDate;
import com.AltaLor.android.SAAA_APP.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class MyAdapterValueFuelOld extends RecyclerView.Adapter<MyAdapterValueFuelOld.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayPortfolioFuelOfDate> arrayPortfolioFuelOfDates;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        ArrayPortfolioFuelOfDate list = arrayPortfolioFuelOfDates.get(position);

        if (list.getnode_name_th().length() != 0) {
            holder.textNameProduct.setText(list.getnode_name_th());
        } else {
            holder.textNameProduct.setText("-");
        }
        if (list.getoperate_date().length() == 0) {
            holder.textDateFuel.setText("-");
        } else {
            String MonthFull = CustomApplication.datemonthFull(list.getoperate_date());
            holder.textDateFuel.setText(MonthFull);
        }
        // Only empty text takes the dash branch, since an empty string always equals "".
        if (list.getvalue().length() == 0 && list.getvalue().equals("")) {
            holder.textValueFuel.setText("-");
        } else {
            try {
                // The text is parsed, divided by 1000 and formatted with the default locale's
                // grouping and at most three fraction digits; in a US locale "1234567" becomes
                // 1234.567 and shows as "1,234.567".
                double ValueA = Double.parseDouble(list.getvalue()) / 1000.00;
                NumberFormat formatter = NumberFormat.getInstance();
                String FormatterValue = formatter.format(ValueA);
                holder.textValueFuel.setText(FormatterValue);
            } catch (Exception e) {
                e.printStackTrace();
                // Text that is not a number, such as "n/a", throws NumberFormatException and is
                // shown raw and unscaled.
                holder.textValueFuel.setText(list.getvalue());
            }
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // No parent is given to inflate, so the root's XML layout attributes are not applied; the
        // next line sets full width and content height instead.
        View view = inflater.inflate(R.layout.list_value_fuel_old, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so later changes to it show once the
     * adapter is notified.
     */
    public MyAdapterValueFuelOld(Context context, ArrayList<ArrayPortfolioFuelOfDate> arrayPortfolioFuelOfDates) {
        this.context = context;
        this.arrayPortfolioFuelOfDates = arrayPortfolioFuelOfDates;
    }


    @Override
    public int getItemCount() {
        return arrayPortfolioFuelOfDates.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textNameProduct;
        public TextView textDateFuel;
        public TextView textValueFuel;

        public MyViewHolder(View inflater) {
            super(inflater);
            textNameProduct = inflater.findViewById(R.id.product_name);
            textDateFuel = inflater.findViewById(R.id.date_fuel);
            textValueFuel = inflater.findViewById(R.id.value_fuel);
        }
    }
}
