/*
 * Shows a numbered list of ArrayHeadBoq groups; each row holds the group's description and a
 * nested RecyclerView that lists that group's items through MyAdapterItemBOQ. Every bind builds a
 * fresh layout manager and inner adapter for the holder, so a recycled row never keeps the
 * previous group's items.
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

public class MyAdapterDetailWorkGroup extends RecyclerView.Adapter<com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterDetailWorkGroup.MyViewHolder>
{
    private Context context;
    private ArrayList<ArrayHeadBoq> arrayItemBoqs;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterDetailWorkGroup.MyViewHolder holder, int position) {
        ArrayHeadBoq arrayItemBoq = arrayItemBoqs.get(position);

        int pos = position + 1;

        // Example: position 2 shows "3. " followed by the description, and 3 is also passed to
        // MyAdapterItemBOQ.
        holder.textDescription.setText(pos + ". " + arrayItemBoq.getItem_description());

        // Empties the inner list's spare item views before the new adapter is attached, so the
        // next layout creates them for this group.
        holder.recyclerView.getRecycledViewPool().clear();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the inner list size itself to its content inside the outer row.
        layoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(layoutManager);
        // Stored on the holder so it stays reachable for as long as the holder shows this row.
        holder.myAdapterItemBOQ = new MyAdapterItemBOQ(context, arrayItemBoq.getArrayItemBoqs(), pos);
        holder.recyclerView.setAdapter(holder.myAdapterItemBOQ);
        holder.recyclerView.invalidate();

    }

    @NonNull
    @Override
    public com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterDetailWorkGroup.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_head_data_boq, null);
        return new com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterDetailWorkGroup.MyViewHolder(v);
    }

    public MyAdapterDetailWorkGroup(Context context, ArrayList<ArrayHeadBoq> arrayItemBoqs) {
        this.context = context;
        this.arrayItemBoqs = arrayItemBoqs;
    }

    @Override
    public int getItemCount() {
        return arrayItemBoqs.size();
    }

    /**
     * Inner-list settings that do not depend on the row are applied once here. The size is not
     * fixed because each group has its own item count, and nested scrolling is off so the inner
     * list does not scroll on its own within the outer list.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textDescription;
        public RecyclerView recyclerView;
        public MyAdapterItemBOQ myAdapterItemBOQ;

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
