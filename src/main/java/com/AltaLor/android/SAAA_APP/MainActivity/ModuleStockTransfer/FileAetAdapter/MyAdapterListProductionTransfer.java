/*
 * Shows a list of transferred products, one row per item, with a heading section only on the first
 * row and a totals section only on the last. Each row parses its price and quantity strings, falls
 * back to zero when a value will not parse, and formats the results with two shared DecimalFormat
 * patterns. The totals are summed again across the whole list each time the last row is bound,
 * using the same zero fallback, so they follow the list's current contents.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileAetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayProductionTransfer;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyAdapterListProductionTransfer extends RecyclerView.Adapter<MyAdapterListProductionTransfer.MyViewHolder> {
    private ArrayList<ArrayProductionTransfer> arrayProductions;
    /**
     * Whole-number pattern with grouping: 1234567 shows as "1,234,567".
     */
    private DecimalFormat formatter = new DecimalFormat("#,###,###");
    /**
     * Money pattern with grouping and exactly two decimals: 1500 shows as "1,500.00" and 0.5 as
     * "0.50".
     */
    private DecimalFormat formatterPrice = new DecimalFormat("#,###,##0.00");
    private Context context;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_product_transfer, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayProductionTransfer arrayProduction = arrayProductions.get(position);

        // position + 1 equal to 1 means the first row, the only one that shows the top section.
        // Other rows hide it, because recycled holders keep their old visibility.
        if ((position + 1) == 1) {
            holder.LayoutTop.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutTop.setVisibility(View.GONE);
        }
        holder.textProdName.setText(arrayProduction.getprod_name());

        // A price that will not parse leaves 0.0 after the stack trace is printed.
        double price = 0.00;
        try {
            price = Double.parseDouble(arrayProduction.getprice());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The price is shown by string concatenation of the double, not through the money pattern,
        // so "1500" displays as "1500.0".
        holder.textSalePrice.setText(price + "");

        // Each quantity is parsed on its own, so one bad field does not zero the others. For
        // example, a free quantity of "abc" shows 0 while the other fields still show their
        // values.
        int Quan = 0;
        try {
            Quan = Integer.parseInt(arrayProduction.getquan());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        holder.textProdQuan.setText(formatter.format(Quan) + "");

        int QuanFree = 0;
        try {
            QuanFree = Integer.parseInt(arrayProduction.getquan_free());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        holder.textProdQuanFree.setText(formatter.format(QuanFree) + "");

        int SumQuan = 0;
        try {
            SumQuan = Integer.parseInt(arrayProduction.getsum_quan());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        holder.textSumQuan.setText(formatter.format(SumQuan) + "");

        // The line amount uses the two-decimal pattern.
        double QuanPrice = 0.00;
        try {
            QuanPrice = Double.parseDouble(arrayProduction.getquan_price());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        holder.textQuanPrice.setText(formatterPrice.format(QuanPrice) + "");

        //สรุปผล
        if ((position + 1) == arrayProductions.size()) {
            // Only the last row, where position + 1 equals the list size, shows the totals; a
            // one-item list shows both sections on the same row.
            holder.LayoutSum.setVisibility(View.VISIBLE);

            int tQuan = 0;
            int tQuanFree = 0;
            int tSumQuan = 0;
            double tQuanPrice = 0.00;
            // Sums every item in the list, not just the rows on screen, parsing each string again.
            // Items that fail to parse add nothing: quantities "2", "x" and "5" total 7.
            for (int i = 0; i < arrayProductions.size(); i++) {
                ArrayProductionTransfer arrayPro = arrayProductions.get(i);
                try {
                    tQuan += Integer.parseInt(arrayPro.getquan());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    tQuan += 0;
                }
                try {
                    tQuanFree += Integer.parseInt(arrayPro.getquan_free());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    tQuanFree += 0;
                }
                try {
                    tSumQuan += Integer.parseInt(arrayPro.getsum_quan());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    tSumQuan += 0;
                }

                try {
                    tQuanPrice += Double.parseDouble(arrayPro.getquan_price());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    tQuanPrice += 0.00;
                }
            }
            // The totals use the same two patterns as the row values.
            holder.textTotalQuan.setText(formatter.format(tQuan) + "");
            holder.textTotalQuanFree.setText(formatter.format(tQuanFree) + "");
            holder.textTotalSumQuan.setText(formatter.format(tSumQuan) + "");
            holder.textTotalSumQuanPrice.setText(formatterPrice.format(tQuanPrice) + "");
        } else {
            // Rows other than the last hide the totals, since a holder recycled from the last
            // position would otherwise still show them.
            holder.LayoutSum.setVisibility(View.GONE);
        }
    }

    public MyAdapterListProductionTransfer(Context context, ArrayList<ArrayProductionTransfer> arrayProductions) {
        this.arrayProductions = arrayProductions;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.arrayProductions.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textProdName, textSalePrice, textProdQuan, textProdQuanFree
                , textSumQuan, textQuanPrice;
        public TextView textTotalQuan, textTotalQuanFree, textTotalSumQuan, textTotalSumQuanPrice;
        public LinearLayout LayoutTop, LayoutSum;

        public MyViewHolder(View v) {
            super(v);
            LayoutTop = v.findViewById(R.id.layout_top);
            LayoutSum = v.findViewById(R.id.layout_sum);
            textProdName = v.findViewById(R.id.prod_name);
            textSalePrice = v.findViewById(R.id.sale_price);
            textProdQuan = v.findViewById(R.id.quan);
            textProdQuanFree = v.findViewById(R.id.quan_free);
            textSumQuan = v.findViewById(R.id.sum_quan);
            textQuanPrice = v.findViewById(R.id.quan_price);
            textTotalQuan = v.findViewById(R.id.total_quan);
            textTotalQuanFree = v.findViewById(R.id.total_quan_free);
            textTotalSumQuan = v.findViewById(R.id.total_sum_quan);
            textTotalSumQuanPrice = v.findViewById(R.id.total_sum_quan_price);
        }
    }

}
