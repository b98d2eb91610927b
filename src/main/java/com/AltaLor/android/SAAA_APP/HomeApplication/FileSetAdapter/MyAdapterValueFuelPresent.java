/*
 * Shows a list of ArrayPortfolioPresentFuel records in a RecyclerView, one row per record with
 * five fields: name, latest date, the value for that date, last month and the value for that
 * month. onCreateViewHolder inflates the row, and MyViewHolder finds its five TextViews once.
 * onBindViewHolder fills them from the record at the given position. Each field falls back to a
 * dash when its text is empty, and both values are divided by 1000 before locale formatting.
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
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPortfolioPresentFuel;
import com.AltaLor.android.SAAA_APP.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class MyAdapterValueFuelPresent extends RecyclerView.Adapter<MyAdapterValueFuelPresent.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayPortfolioPresentFuel> arrayPortfolioPresentFuels;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        ArrayPortfolioPresentFuel list = arrayPortfolioPresentFuels.get(position);

        if (list.getnode_name_th().length() != 0) {
            // Both branches put the same fixed Thai label in front, so an empty name still shows
            // the label followed by a dash.
            holder.textNameProduct.setText("สินค้า : " + list.getnode_name_th());
        } else {
            holder.textNameProduct.setText("สินค้า : " + "-");
        }

        if (list.getmax_date().length() == 0) {
            holder.textMaxDate.setText("-");
        } else {
            // A non-empty date is passed to CustomApplication.datemonthFull, and the text it
            // returns is shown unchanged.
            String MonthFullDate = CustomApplication.datemonthFull(list.getmax_date());
            holder.textMaxDate.setText(MonthFullDate);
        }

        // Only empty text takes the dash branch, since an empty string always equals "".
        if (list.getvalue_date().length() == 0 && list.getvalue_date().equals("")) {
            holder.textValueDate.setText("-");
        } else {
            try {
                // For example, "2500" becomes 2.5 and "1234567" becomes 1234.567, which the
                // default NumberFormat shows with grouping and up to three fraction digits, as
                // "1,234.567" in a US locale.
                double ValueDate = Double.parseDouble(list.getvalue_date()) / 1000.00;
                NumberFormat formatter = NumberFormat.getInstance();
                String FormatterValue = formatter.format(ValueDate);
                holder.textValueDate.setText(FormatterValue);
            } catch (Exception e) {
                e.printStackTrace();
                holder.textValueDate.setText(list.getvalue_date());
            }
        }

        // Either check alone selects the same case here: empty text gives a dash, and anything
        // else goes to CustomApplication.monthThai.
        if (list.getlast_month().length() == 0 || list.getlast_month().equals("")) {
            holder.textLastMonth.setText("-");
        } else {
            String MonthThai = CustomApplication.monthThai(list.getlast_month());
            holder.textLastMonth.setText(MonthThai);
        }

        if (list.getvalue_month().length() == 0 || list.getvalue_month().equals("")) {
            holder.textValueMonth.setText("-");
        } else {
            // Like the daily value, text that does not parse is shown raw and unscaled.
            // It uses the same division by 1000.
            try {
                double ValueMonth = Double.parseDouble(list.getvalue_month()) / 1000.00;
                NumberFormat formatter = NumberFormat.getInstance();
                String FormatterValue = formatter.format(ValueMonth);
                holder.textValueMonth.setText(FormatterValue);
            } catch (Exception e) {
                e.printStackTrace();
                holder.textValueMonth.setText(list.getvalue_month());
            }
        }

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating without a parent drops the root's XML layout attributes, so width and height
        // are set on the next line.
        View view = inflater.inflate(R.layout.list_value_fuel_present, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    /**
     * Holds the caller's list by reference; getItemCount and binding read it directly, so edits to
     * it appear after the adapter is notified.
     */
    public MyAdapterValueFuelPresent(Context context, ArrayList<ArrayPortfolioPresentFuel> arrayPortfolioPresentFuels) {
        this.context = context;
        this.arrayPortfolioPresentFuels = arrayPortfolioPresentFuels;
    }


    @Override
    public int getItemCount() {
        return arrayPortfolioPresentFuels.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textNameProduct;
        public TextView textMaxDate;
        public TextView textValueDate;
        public TextView textLastMonth;
        public TextView textValueMonth;

        public MyViewHolder(View inflater) {
            super(inflater);
            textNameProduct = inflater.findViewById(R.id.product_name);
            textMaxDate = inflater.findViewById(R.id.max_date);
            textValueDate = inflater.findViewById(R.id.value_date);
            textLastMonth = inflater.findViewById(R.id.last_month);
            textValueMonth = inflater.findViewById(R.id.value_month);
        }
    }
}
