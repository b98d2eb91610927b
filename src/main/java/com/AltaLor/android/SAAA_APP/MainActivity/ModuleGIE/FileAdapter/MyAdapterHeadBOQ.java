/*
 * Behaves the same as MyAdapterDetailWorkGroup: a numbered list of ArrayHeadBoq groups, each row
 * holding a nested RecyclerView whose MyAdapterItemBOQ shows that group's items. Each bind
 * replaces the inner layout manager and adapter, so nothing carries over when a holder is reused.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayHeadBoq;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterHeadBOQ extends RecyclerView.Adapter<MyAdapterHeadBOQ.MyViewHolder>
{
    private Context context;
    private ArrayList<ArrayHeadBoq> arrayItemBoqs;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        ArrayHeadBoq arrayItemBoq = this.arrayItemBoqs.get(position);

        // Rows are numbered from 1; position 0 shows "1. " and passes 1 to MyAdapterItemBOQ.
        int pos = position + 1;

        holder.textDescription.setText(pos + ". " + arrayItemBoq.getItem_description());

        // Clears the cached inner item views before the new adapter goes in, so they are rebuilt
        // for this group.
        holder.recyclerView.getRecycledViewPool().clear();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.myAdapterItemBOQ = new MyAdapterItemBOQ(context, arrayItemBoq.getArrayItemBoqs(), pos);
        holder.recyclerView.setAdapter(holder.myAdapterItemBOQ);
        holder.recyclerView.invalidate();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // parameters and RecyclerView attaches it itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_head_data_boq, viewGroup, false);
        return new MyViewHolder(v);
    }

    public MyAdapterHeadBOQ(Context context, ArrayList<ArrayHeadBoq> arrayItemBoqs) {
        this.context = context;
        this.arrayItemBoqs = arrayItemBoqs;
    }

    @Override
    public int getItemCount() {
        return arrayItemBoqs.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textDescription;
        public RecyclerView recyclerView;
        public MyAdapterItemBOQ myAdapterItemBOQ;

        /**
         * Only the row-independent settings of the inner list are made here; the layout manager
         * and adapter are set on every bind.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textDescription = itemView.findViewById(R.id.item_description);
            recyclerView = itemView.findViewById(R.id.list_boq_item);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
