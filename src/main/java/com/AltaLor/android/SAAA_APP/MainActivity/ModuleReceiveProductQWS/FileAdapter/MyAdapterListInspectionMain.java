/*
 * Binds each top-level inspection entry to a row that shows a title and its own vertical list of
 * inspection heads. The outer list supplies the title text from getNode_name_th. On each bind, a
 * fresh inner adapter is built from the entry's getArrayConfigInspectionHeads and
 * getNode_check_limit, which yields a two-level list. The holder keeps the inner adapter it was
 * last given, so code outside the adapter can reach the inner adapter for a visible row.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspectionMain;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterListInspectionMain extends RecyclerView.Adapter<MyAdapterListInspectionMain.MyViewHolder> {

    private Context context;
    /**
     * The caller's list is stored by reference and not copied, so entries the caller adds or
     * removes later are what getItemCount and onBindViewHolder see.
     */
    private ArrayList<ArrayConfigInspectionMain> arrayConfigInspectionMains;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The position comes from RecyclerView and ranges from 0 to size minus one of the shared
        // list.
        ArrayConfigInspectionMain arrayConfigInspectionMain = arrayConfigInspectionMains.get(position);

        holder.textTitle.setText(arrayConfigInspectionMain.getNode_name_th());

        // Empties the inner list's pool of spare row views before a new adapter is attached, so
        // row views left from the entry this holder showed before are not handed to the new inner
        // adapter.
        holder.ListData.getRecycledViewPool().clear();
        // Every bind gets a new layout manager and a new adapter, so no inner state carries over
        // when a holder is reused for another entry.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the inner list take the height of all its rows instead of a fixed
        // height.
        layoutManager.setAutoMeasureEnabled(true);
        holder.ListData.setLayoutManager(layoutManager);
        MyAdapterListInspectionHead Adapter = new MyAdapterListInspectionHead(context, arrayConfigInspectionMain.getArrayConfigInspectionHeads(),arrayConfigInspectionMain.getNode_check_limit());
        // Records the inner adapter on the holder so it can be reached through the holder of the
        // row it fills.
        holder.myAdapterListInspectionHead = Adapter;
        holder.ListData.setAdapter(Adapter);
        holder.ListData.invalidate();

    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only so the layout's sizing parameters apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cofig_inspection_main, parent, false);
        return new MyViewHolder(v);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle;
        public RecyclerView ListData;
        public MyAdapterListInspectionHead myAdapterListInspectionHead;

        public MyViewHolder(View itemView) {
            super(itemView);

            textTitle = itemView.findViewById(R.id.title);
            ListData = itemView.findViewById(R.id.list_data);
            ListData.setItemAnimator(new DefaultItemAnimator());

            // The inner list's size differs from entry to entry, so it cannot be declared fixed.
            ListData.setHasFixedSize(false);
            // With nested scrolling off, drag gestures scroll the outer list, and the inner list
            // only lays out its rows.
            ListData.setNestedScrollingEnabled(false);

        }
    }

    public MyAdapterListInspectionMain(Context context, ArrayList<ArrayConfigInspectionMain> arrays) {
        this.context = context;
        this.arrayConfigInspectionMains = arrays;

    }

    @Override
    public int getItemCount() {
        return arrayConfigInspectionMains.size();
    }

}
