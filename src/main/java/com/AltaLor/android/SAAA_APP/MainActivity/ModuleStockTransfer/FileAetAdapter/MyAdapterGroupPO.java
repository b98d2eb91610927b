/*
 * Binds one row per PO group, showing its document number above a nested list of its DO groups.
 * Each bind attaches a new MyAdapterGroupDO over that PO's DO list, so a row expands into DO rows
 * that themselves nest product rows. The company dialog in MyAdapterGroupCompStock uses this
 * adapter.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayGroupPO;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterGroupPO extends RecyclerView.Adapter<MyAdapterGroupPO.MyViewHolder> {
    private ArrayList<ArrayGroupPO> arrayGroupPOS;
    private Context context;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_group_po_stock, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayGroupPO arrayG = arrayGroupPOS.get(position);
        holder.textDocPo.setText(arrayG.getdoc_po());

        // A recycled holder may still carry the previous PO's DO rows, so the pool is cleared and
        // a fresh layout manager and adapter replace them.
        holder.ListValue.getRecycledViewPool().clear();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        holder.ListValue.setLayoutManager(layoutManager);
        holder.myAdapterGroupDO = new MyAdapterGroupDO(context, arrayG.getarrayGroupDOS());
        holder.ListValue.setAdapter(holder.myAdapterGroupDO);
        // invalidate asks the nested list to redraw with its new adapter.
        holder.ListValue.invalidate();
    }

    public MyAdapterGroupPO(Context context, ArrayList<ArrayGroupPO> arrayGroupPOS) {
        this.context = context;
        this.arrayGroupPOS = arrayGroupPOS;
    }

    @Override
    public int getItemCount() {
        return this.arrayGroupPOS.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textDocPo;
        public RecyclerView ListValue;
        public MyAdapterGroupDO myAdapterGroupDO;

        public MyViewHolder(View v) {
            super(v);
            textDocPo = v.findViewById(R.id.doc_po);

            ListValue = v.findViewById(R.id.list_value);
            // Fixed settings for the nested list are applied once per holder: its size follows its
            // content, and it leaves scrolling to the outer list.
            ListValue.setItemAnimator(new DefaultItemAnimator());
            ListValue.setHasFixedSize(false);
            ListValue.setNestedScrollingEnabled(false);
        }
    }

}
