/*
 * Shows a numbered list of ArrayPortfolioOldSumFuel records in a RecyclerView, one row per record
 * with a name and a value. onCreateViewHolder inflates the row, and MyViewHolder finds its two
 * TextViews once. onBindViewHolder fills them from the record at the given position, dividing the
 * value by 1000 and using a dash for empty text.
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

import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPortfolioOldSumFuel;
import com.AltaLor.android.SAAA_APP.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class MyAdapterValueSumFuelOld extends RecyclerView.Adapter<MyAdapterValueSumFuelOld.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayPortfolioOldSumFuel> arrayPortfolioOldSumFuels;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        ArrayPortfolioOldSumFuel list = arrayPortfolioOldSumFuels.get(position);

        // Rows are numbered from one, so position 0 with name "A" shows "1.A"; an empty name shows
        // only a dash, without its number.
        int NumberList = position + 1;

        if (list.getnode_name_th().length() != 0) {
            holder.textNameProduct.setText(NumberList + "." + list.getnode_name_th());
        } else {
            holder.textNameProduct.setText("-");
        }

        if (list.getvalue().length() == 0 && list.getvalue().equals("")) {
            holder.textValueFuel.setText("-");
        } else {
            try {
                // For example, "500" becomes 0.5 and is formatted with the default locale; text
                // that fails to parse is caught below and shown raw.
                double ValueA = Double.parseDouble(list.getvalue()) / 1000.00;
                NumberFormat formatter = NumberFormat.getInstance();
                String FormatterValue = formatter.format(ValueA);
                holder.textValueFuel.setText(FormatterValue);
            } catch (Exception e) {
                e.printStackTrace();
                holder.textValueFuel.setText(list.getvalue());
            }
        }

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // With no parent given, the row gets its width and height from the layout params set on
        // the next line rather than from the XML root.
        View view = inflater.inflate(R.layout.list_value_sum_fuel_old, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    /**
     * Keeps the caller's list by reference, not a copy.
     */
    public MyAdapterValueSumFuelOld(Context context, ArrayList<ArrayPortfolioOldSumFuel> arrayPortfolioOldSumFuels) {
        this.context = context;
        this.arrayPortfolioOldSumFuels = arrayPortfolioOldSumFuels;
    }


    @Override
    public int getItemCount() {
        return arrayPortfolioOldSumFuels.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textNameProduct;
        public TextView textValueFuel;

        public MyViewHolder(View inflater) {
            super(inflater);
            textNameProduct = inflater.findViewById(R.id.product_name);
            textValueFuel = inflater.findViewById(R.id.value_sum_fuel);
        }
    }
}
