/*
 * Shows a list of ArrayProductionTemporary rows as list_product_temporary cards, each with product
 * name, unit price, quantity, free quantity, summed quantity and total price parsed from strings.
 * Only the first row reveals the LayoutTop header block, and only the last row reveals the
 * LayoutSum block, whose totals are recomputed over the whole list each time that row binds. Any
 * value that fails to parse counts as zero, both in its own row and in the totals. The adapter
 * keeps the caller's list reference, so changes to that list need a notify call before the rows
 * and totals refresh.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileAetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayProductionTemporary;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyAdapterProductTemporary extends RecyclerView.Adapter<MyAdapterProductTemporary.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayProductionTemporary> arrayProductionTemporaries;
    /**
     * Groups digits and shows no fraction digits, so a quantity of 1234.6 is rounded and shown as
     * "1,235".
     */
    private DecimalFormat formatter = new DecimalFormat("#,###,###");
    /**
     * Always shows two decimals and at least one integer digit, so 0.5 shows as "0.50" and
     * 1234567.891 as "1,234,567.89".
     */
    private DecimalFormat formatterPrice = new DecimalFormat("#,###,##0.00");

    /**
     * Caches the row's views once per inflated layout, and onBindViewHolder reuses them. The two
     * LinearLayouts are toggled per position rather than fixed per holder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout LayoutTop,LayoutSum;
        public TextView textProdName,textSalePrice,textProdQuan,textProdQuanFree,textSumQuan,textQuanPrice,textTotalQuan,textTotalQuanFree,textTotalSumQuan,textTotalSumQuanPrice;
        public MyViewHolder(View view) {
            super(view);
            LayoutTop = view.findViewById(R.id.layout_top);
            LayoutSum = view.findViewById(R.id.layout_sum);
            textProdName = view.findViewById(R.id.prod_name);
            textSalePrice = view.findViewById(R.id.sale_price);
            textProdQuan = view.findViewById(R.id.quan);
            textProdQuanFree = view.findViewById(R.id.quan_free);
            textSumQuan = view.findViewById(R.id.sum_quan);
            textQuanPrice = view.findViewById(R.id.quan_price);
            textTotalQuan = view.findViewById(R.id.total_quan);
            textTotalQuanFree = view.findViewById(R.id.total_quan_free);
            textTotalSumQuan = view.findViewById(R.id.total_sum_quan);
            textTotalSumQuanPrice = view.findViewById(R.id.total_sum_quan_price);
        }
    }

    /**
     * The list must be non-null, since getItemCount calls size on it.
     */
    public MyAdapterProductTemporary(Context context, ArrayList<ArrayProductionTemporary> arrayProductionTemporaries) {
        this.arrayProductionTemporaries = arrayProductionTemporaries;
        this.context = context;
    }

    @Override
    public MyAdapterProductTemporary.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_product_temporary, parent, false);
        return new MyAdapterProductTemporary.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyAdapterProductTemporary.MyViewHolder holder, final int position) {
        final ArrayProductionTemporary item = arrayProductionTemporaries.get(position);
        int positionNumber = position + 1;
        // Holders are recycled, so the else branch must hide the header again, or a holder first
        // used for row 1 would keep it visible further down the list.
        if(positionNumber == 1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else{
            holder.LayoutTop.setVisibility(View.GONE);
        }
        holder.textProdName.setText(item.getProd_full_name());
        // A null string throws NullPointerException and a non-numeric one throws
        // NumberFormatException. Both are caught, so price stays at 0 and the row still binds.
        double price = 0;
        try {
            price = Double.parseDouble(item.getBmac_standard_price());
        } catch (Exception e) {
            e.printStackTrace();
            price += 0;
        }
        // Uses plain Double text instead of a formatter, so a price of 12 shows as "12.0".
        holder.textSalePrice.setText(""+price);
        double quan = 0;
        try {
            quan = Double.parseDouble(item.getBmac_prod_quan());
        } catch (Exception e) {
            e.printStackTrace();
            quan += 0;
        }
        holder.textProdQuan.setText(""+formatter.format(quan));
        double quanFree = 0;
        try {
            quanFree = Double.parseDouble(item.getBmac_prod_quan_free());
        } catch (Exception e) {
            e.printStackTrace();
            quanFree += 0;
        }
        holder.textProdQuanFree.setText(""+formatter.format(quanFree));
        double sumQuan = 0;
        try {
            // The summed quantity comes from getProd_quan, not from the getBmac_ getters used by
            // the other columns.
            sumQuan = Double.parseDouble(item.getProd_quan());
        } catch (Exception e) {
            e.printStackTrace();
            sumQuan += 0;
        }
        holder.textSumQuan.setText(""+formatter.format(sumQuan));
        double quanPrice  = 0;
        try {
            quanPrice  = Double.parseDouble(item.getBmac_total_price());
        } catch (Exception e) {
            e.printStackTrace();
            quanPrice  += 0;
        }
        holder.textQuanPrice.setText(""+formatterPrice.format(quanPrice));


        // The last row also shows the totals over all rows
        if(positionNumber == arrayProductionTemporaries.size()){
            holder.LayoutSum.setVisibility(View.VISIBLE);
            double sumCusQuan = 0;
            double sumCusQuanFree = 0;
            double sumCusSumQuan = 0;
            double sumCusSumQuanPrice = 0;
            // Walks every row on each bind of the last row, so the cost grows with list size. With
            // two rows whose quantities are "3" and "abc", the total quantity comes out as 3.
            for (int i = 0; i < arrayProductionTemporaries.size(); i++) {
                ArrayProductionTemporary sum = arrayProductionTemporaries.get(i);
                try {
                    sumCusQuan += Double.parseDouble(sum.getBmac_prod_quan());
                } catch (Exception e) {
                    e.printStackTrace();
                    sumCusQuan += 0;
                }
                try {
                    sumCusQuanFree += Double.parseDouble(sum.getBmac_prod_quan_free());
                } catch (Exception e) {
                    e.printStackTrace();
                    sumCusQuanFree += 0;
                }
                try {
                    sumCusSumQuan  += Double.parseDouble(sum.getProd_quan());
                } catch (Exception e) {
                    e.printStackTrace();
                    sumCusSumQuan  += 0;
                }
                try {
                    sumCusSumQuanPrice  += Double.parseDouble(sum.getBmac_total_price());
                } catch (Exception e) {
                    e.printStackTrace();
                    sumCusSumQuanPrice  += 0;
                }
            }
            holder.textTotalQuan.setText(""+formatter.format(sumCusQuan));
            holder.textTotalQuanFree.setText(""+formatter.format(sumCusQuanFree));
            holder.textTotalSumQuan.setText(""+formatter.format(sumCusSumQuan));
            holder.textTotalSumQuanPrice.setText(""+formatterPrice.format(sumCusSumQuanPrice));

        }else{
            // Hides the totals block on recycled holders that previously showed the last row.
            holder.LayoutSum.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // For an empty list, onBindViewHolder never runs, so neither the header nor the totals
        // block appears.
        return arrayProductionTemporaries.size();
    }
}
