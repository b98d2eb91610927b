/*
 * Lists product types with their quantities as numbered RecyclerView rows from
 * list_value_product_type_p. onBindViewHolder binds the entry at each position, shows the header
 * layout only on the first row and, on the last row, shows a footer with the sum of all quantities
 * parsed from the whole list. The list given to the constructor is kept by reference and drives
 * both getItemCount and the sum.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayProductType_P;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdaterValueProductType_P extends RecyclerView.Adapter<MyAdaterValueProductType_P.MyViewHolder> {

    private Context context;
    private int lastPosition = -1;
    private List<ArrayProductType_P> arrayProductType_p;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the quantity sum only while the footer row is bound; other rows leave it
         * untouched.
         */
        public int valueTotal;
        public TextView textNum, textProductName,textProductValue, textValueTotal;
        public LinearLayout LayoutTop, LayoutBot;

        public MyViewHolder(View view) {
            super(view);
            textNum = view.findViewById(R.id.num);
            textProductName = view.findViewById(R.id.product_name);
            textProductValue = view.findViewById(R.id.product_value);
            LayoutTop = view.findViewById(R.id.layout_top);
            LayoutBot = view.findViewById(R.id.layout_bot);
            textValueTotal = view.findViewById(R.id.value_total);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_value_product_type_p,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ArrayProductType_P ArrayProductType_P = arrayProductType_p.get(position);

        int numP = position + 1;

        // Header visibility is set in both branches, because a recycled holder that was once the
        // first row would otherwise keep showing it.
        if(numP == 1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else{
            holder.LayoutTop.setVisibility(View.GONE);
        }

        // The footer appears only when position + 1 equals the list size; four entries show it at
        // position 3, and quantities "1", "1", "2", "3" sum to 7.
        if(numP == arrayProductType_p.size()){
            holder.LayoutBot.setVisibility(View.VISIBLE);

            // recycled holders keep the old sum
            holder.valueTotal = 0;
            for (int cTotal = 0;cTotal < arrayProductType_p.size();cTotal++){
                final ArrayProductType_P ArrayValueTotal = arrayProductType_p.get(cTotal);
                // Quantities must be integer text; parseInt throws NumberFormatException
                // otherwise, and the exception leaves this method.
                holder.valueTotal += Integer.parseInt(ArrayValueTotal.getProductQuan());
            }
            holder.textValueTotal.setText(""+holder.valueTotal);
        }else{
            holder.LayoutBot.setVisibility(View.GONE);
        }

        holder.textNum.setText(""+numP);
        // The quantity column shows the raw string, so it matches what the footer parsed.
        holder.textProductName.setText(ArrayProductType_P.getTypeProduct());
        holder.textProductValue.setText(ArrayProductType_P.getProductQuan());
    }

    public MyAdaterValueProductType_P(Context context, ArrayList<ArrayProductType_P> arrayProductType_p) {
        this.context = context;
        this.arrayProductType_p = arrayProductType_p;
    }

    @Override
    public int getItemCount() {
        return arrayProductType_p.size();
    }
}
