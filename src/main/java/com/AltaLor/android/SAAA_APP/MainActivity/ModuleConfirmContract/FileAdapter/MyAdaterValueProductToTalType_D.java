/*
 * Shows a numbered table of product rows, each with name, value and unit price, inside a
 * RecyclerView. Each row binds its own entry; the first row also reveals a header layout, and the
 * last row reveals a footer holding the sum of every entry's value. The sum is recomputed from the
 * whole list each time the last row is bound, so the list passed to the constructor feeds both the
 * rows and the total.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayValueProductTotalType_D;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdaterValueProductToTalType_D extends RecyclerView.Adapter<MyAdaterValueProductToTalType_D.MyViewHolder> {

    private Context context;
    private List<ArrayValueProductTotalType_D> arrayValueProductTotalType_ds;

    /**
     * valueTotal is scratch space for the footer sum and is written only while the last row is
     * bound.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public int valueTotal;
        public TextView textNum, textProductName,textProductValue, textPriceUnit, textValueTotalAll;
        public LinearLayout LayoutTop, LayoutBot;

        public MyViewHolder(View view) {
            super(view);
            textNum            = view.findViewById(R.id.num);
            textProductName    = view.findViewById(R.id.product_name);
            textProductValue   = view.findViewById(R.id.product_value);
            LayoutTop          = view.findViewById(R.id.layout_top);
            LayoutBot          = view.findViewById(R.id.layout_bot);
            textValueTotalAll  = view.findViewById(R.id.value_total_all);
            textPriceUnit       = view.findViewById(R.id.price_unit);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_value_product_total_type_d,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ArrayValueProductTotalType_D ArrayValueProductTotalType_D = arrayValueProductTotalType_ds.get(position);

        // Row numbers are 1-based for display, so position 0 shows as 1.
        int numP = position + 1;

        // Visibility is set in both branches because a recycled holder that was once the first row
        // would otherwise keep showing the header.
        if(numP == 1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else{
            holder.LayoutTop.setVisibility(View.GONE);
        }

        // Only the last row carries the footer: with three entries of values "2", "5" and "1",
        // position 2 gives numP 3, which equals the size, and the footer shows 8. With a single
        // entry that row shows both header and footer.
        if(numP == arrayValueProductTotalType_ds.size()){
            holder.LayoutBot.setVisibility(View.VISIBLE);

            // recycled holders keep the old sum
            holder.valueTotal = 0;
            for (int cTotal = 0;cTotal < arrayValueProductTotalType_ds.size();cTotal++){
                final ArrayValueProductTotalType_D ArrayValueTotal = arrayValueProductTotalType_ds.get(cTotal);
                // Integer.parseInt throws NumberFormatException on text that is not a plain
                // integer, such as "" or "1.5", and the exception leaves this method.
                holder.valueTotal += Integer.parseInt(ArrayValueTotal.getvalue());
            }
            holder.textValueTotalAll.setText(""+holder.valueTotal);
        }else{
            holder.LayoutBot.setVisibility(View.GONE);
        }

        holder.textNum.setText(""+numP);
        holder.textProductName.setText(ArrayValueProductTotalType_D.getname());
        holder.textProductValue.setText(ArrayValueProductTotalType_D.getvalue());
        holder.textPriceUnit.setText(ArrayValueProductTotalType_D.getprice_unit());
    }


    /**
     * Stores the caller's list directly; getItemCount and the footer sum read it on every call.
     */
    public MyAdaterValueProductToTalType_D(Context context, ArrayList<ArrayValueProductTotalType_D> arrayValueProductTotalType_ds) {
        this.context = context;
        this.arrayValueProductTotalType_ds = arrayValueProductTotalType_ds;
    }

    @Override
    public int getItemCount() {
        return arrayValueProductTotalType_ds.size();
    }
}
