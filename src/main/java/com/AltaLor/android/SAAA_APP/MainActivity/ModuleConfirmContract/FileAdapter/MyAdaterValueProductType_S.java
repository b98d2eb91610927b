/*
 * Renders a numbered table of product types with a standard price and three quantity columns
 * (total, regular, free) in a RecyclerView. Each row binds its own entry; the first row reveals a
 * header, and the last row reveals a footer whose three totals are sums over the whole list, each
 * column summed in the same pass. Parsing failures in the totals are caught and logged instead of
 * propagating, so the row itself is still bound.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayProductType_S;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdaterValueProductType_S extends RecyclerView.Adapter<MyAdaterValueProductType_S.MyViewHolder> {

    private Context context;
    private int lastPosition = -1;
    private List<ArrayProductType_S> arrayProductType_ses;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Three running sums, one per quantity column, written only while the last row is bound.
         */
        public int ValueProdQuanTotalAll = 0,ValueProdQuanAll = 0,ValueProdQuanFreeAll = 0;
        public TextView textNum, textProductType,textStandardPrice, textProdQuanTotal
                , textProdQuan, textprodQuanFree
                , textProdQuanTotalAll, textProdQuanAll, textProdQuanFreeAll;
        public LinearLayout LayoutTop, LayoutBot;

        public MyViewHolder(View view) {
            super(view);
            textNum = view.findViewById(R.id.num);
            textProductType = view.findViewById(R.id.product_type);
            textStandardPrice = view.findViewById(R.id.standard_price);
            textProdQuanTotal = view.findViewById(R.id.prod_quan_total);
            textProdQuan = view.findViewById(R.id.prod_quan);
            textprodQuanFree = view.findViewById(R.id.prod_quan_free);
            textProdQuanTotalAll = view.findViewById(R.id.prod_quan_total_all);
            textProdQuanAll = view.findViewById(R.id.prod_quan_all);
            textProdQuanFreeAll = view.findViewById(R.id.prod_quan_free_all);
            LayoutTop = view.findViewById(R.id.layout_top);
            LayoutBot = view.findViewById(R.id.layout_bot);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_value_product_type_s,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ArrayProductType_S ArrayProductType_S = arrayProductType_ses.get(position);

        // 1-based number shown in the first column.
        int numP =  position + 1 ;

        if(numP == 1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else{
            holder.LayoutTop.setVisibility(View.GONE);
        }

        // The footer condition is position + 1 == size; for two entries with total quantities "3"
        // and "4", position 1 shows 7 in the total column, and the regular and free columns are
        // summed the same way.
        if(numP == arrayProductType_ses.size()){
            holder.LayoutBot.setVisibility(View.VISIBLE);
            // A NumberFormatException from any entry ends the loop early; the three footer
            // TextViews then keep the text they held before, possibly from another binding of this
            // recycled holder, while the row fields below are still set.
            try {
                // recycled holders keep the old sums
                holder.ValueProdQuanTotalAll = 0;
                holder.ValueProdQuanAll = 0;
                holder.ValueProdQuanFreeAll = 0;
                // One loop sums all three columns together, so a bad value in any column of any
                // entry leaves all three totals undisplayed.
                for (int cTotalProdQuanTotal = 0; cTotalProdQuanTotal < arrayProductType_ses.size(); cTotalProdQuanTotal++) {
                    final ArrayProductType_S ArrayValueTotalProdQuanTotal = arrayProductType_ses.get(cTotalProdQuanTotal);

                    holder.ValueProdQuanTotalAll += Integer.parseInt(ArrayValueTotalProdQuanTotal.getprod_quan_total());
                    holder.ValueProdQuanAll += Integer.parseInt(ArrayValueTotalProdQuanTotal.getprod_quan());
                    holder.ValueProdQuanFreeAll += Integer.parseInt(ArrayValueTotalProdQuanTotal.getprod_quan_free());
                }
                holder.textProdQuanTotalAll.setText(""+holder.ValueProdQuanTotalAll);
                holder.textProdQuanAll.setText(""+holder.ValueProdQuanAll);
                holder.textProdQuanFreeAll.setText(""+holder.ValueProdQuanFreeAll);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }else{
            holder.LayoutBot.setVisibility(View.GONE);
        }

        // Row fields are shown as the raw strings from the entry, without parsing, so non-numeric
        // quantities still display here.
        try {
            holder.textNum.setText(""+numP);
            holder.textProductType.setText(ArrayProductType_S.getKeyName());
            holder.textStandardPrice.setText(ArrayProductType_S.getstandard_price());
            holder.textProdQuanTotal.setText(ArrayProductType_S.getprod_quan_total());
            holder.textProdQuan.setText(ArrayProductType_S.getprod_quan());
            holder.textprodQuanFree.setText(ArrayProductType_S.getprod_quan_free());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the caller's list directly; getItemCount and the footer sums read it on every call.
     */
    public MyAdaterValueProductType_S(Context context, ArrayList<ArrayProductType_S> arrayProductType_ses) {
        this.context = context;
        this.arrayProductType_ses = arrayProductType_ses;
    }

    @Override
    public int getItemCount() {
        return arrayProductType_ses.size();
    }
}
