/*
 * Binds one row per DO group inside a PO group row, showing the DO document number, a received
 * date formatted through CustomApplication.datemonthFull, and the stock type name. Each row holds
 * its own RecyclerView. Every bind attaches a new MyAdapterProductStock built over that DO's
 * product list, which gives the lowest level of the company, PO, DO and product nesting.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileAetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayGroupDO;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterGroupDO extends RecyclerView.Adapter<MyAdapterGroupDO.MyViewHolder> {
    private ArrayList<ArrayGroupDO> arrayGroupDOS;
    private Context context;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_group_do_stock, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayGroupDO arrayG = arrayGroupDOS.get(position);
        holder.textDocDo.setText(arrayG.getdoc_do());

        // The raw date string goes through the shared date helper before display.
        holder.textRecDate.setText(CustomApplication.datemonthFull(arrayG.getrec_date()));
        holder.textStockTypeName.setText(arrayG.getstock_type_name());

        // Clearing the pool drops any cached product rows before the new adapter is set, since a
        // recycled holder may have shown another DO.
        holder.ListProduct.getRecycledViewPool().clear();
        // A new layout manager and adapter are created on every bind, and the adapter is kept on
        // the holder.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        holder.ListProduct.setLayoutManager(layoutManager);
        holder.myAdapterProduct = new MyAdapterProductStock(context, arrayG.getarrayProductionStocks());
        holder.ListProduct.setAdapter(holder.myAdapterProduct);
        holder.ListProduct.invalidate();
    }

    public MyAdapterGroupDO(Context context, ArrayList<ArrayGroupDO> arrayGroupDOS) {
        this.context = context;
        this.arrayGroupDOS = arrayGroupDOS;
    }

    @Override
    public int getItemCount() {
        return this.arrayGroupDOS.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textDocDo, textRecDate, textStockTypeName;
        public RecyclerView ListProduct;
        public MyAdapterProductStock myAdapterProduct;

        public MyViewHolder(View v) {
            super(v);
            textDocDo = v.findViewById(R.id.doc_do);
            textRecDate = v.findViewById(R.id.rec_date);
            textStockTypeName = v.findViewById(R.id.stock_type_name);

            ListProduct = v.findViewById(R.id.list_product);
            // List settings that do not depend on the item are set once here rather than on each
            // bind. Nested scrolling is off so the product list does not scroll apart from the
            // list that holds it.
            ListProduct.setItemAnimator(new DefaultItemAnimator());
            ListProduct.setHasFixedSize(false);
            ListProduct.setNestedScrollingEnabled(false);
        }
    }

}
