/*
 * Displays impurity history grouped by date, with each row showing a formatted date heading above
 * a nested vertical list of that date's history entries. For each ArrayImpurityDate,
 * onBindViewHolder formats the date through CustomApplication.datemonthFull. When the date has
 * entries, it builds a fresh MyAdapterDataItemHistoryImpurity for the inner RecyclerView and hands
 * it the shared context and impurity dialog, which the inner rows can close after a delete.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayImpurityDate;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterDataHeadHistoryImpurity extends RecyclerView.Adapter<MyAdapterDataHeadHistoryImpurity.MyViewHolder> {
    private Context context;
    /**
     * Not used by this adapter itself; it is only passed on to every nested adapter so their rows
     * can dismiss it.
     */
    private Dialog dialogImpurity;
    private ArrayList<ArrayImpurityDate> arrayImpurityDates;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textDate;
        public RecyclerView listHistory;
        /**
         * Set in onBindViewHolder to the adapter built for the bound date, or null when that date
         * has no history entries.
         */
        public MyAdapterDataItemHistoryImpurity myAdapterDataItemHistoryImpurity;

        public MyViewHolder(View view) {
            super(view);

            textDate = view.findViewById(R.id.impurity_date);
            listHistory = view.findViewById(R.id.list_impurity_history);
            listHistory.setItemAnimator(new DefaultItemAnimator());
            listHistory.setHasFixedSize(false);
            // Nested scrolling is off so the inner list lays out at full height and scrolls with
            // the outer list instead of on its own.
            listHistory.setNestedScrollingEnabled(false);
        }

    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vListView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_history_impurity, parent, false);
        return new MyViewHolder(vListView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArrayImpurityDate item = arrayImpurityDates.get(position);
        String headDateTH;

        headDateTH  = CustomApplication.datemonthFull(item.getImpurity_date());
        holder.textDate.setText(headDateTH);

        // Holders are recycled, so both branches reset the inner list; otherwise a date with no
        // entries could still show the entries of the date this holder displayed before.
        if (item.getArrayHistoryImpurityQWS().size() != 0) {
            // Drops inner row views cached from an earlier binding of this recycled holder before
            // a new adapter is attached.
            holder.listHistory.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setAutoMeasureEnabled(true);
            holder.listHistory.setLayoutManager(mLayoutManager);
            holder.myAdapterDataItemHistoryImpurity = new MyAdapterDataItemHistoryImpurity(context,item.getArrayHistoryImpurityQWS(),dialogImpurity);
            holder.listHistory.setAdapter(holder.myAdapterDataItemHistoryImpurity);
            holder.listHistory.invalidate();
        } else {
            holder.myAdapterDataItemHistoryImpurity = null;
            holder.listHistory.setAdapter(null);
        }

    }


    public MyAdapterDataHeadHistoryImpurity(Context context, ArrayList<ArrayImpurityDate> arrayImpurityDates, Dialog dialogImpurity) {
        this.context = context;
        this.arrayImpurityDates = arrayImpurityDates;
        this.dialogImpurity = dialogImpurity;
    }


    @Override
    public int getItemCount() {
        // The list given to the constructor is stored by reference and read directly here, so it
        // must not be null.
        return arrayImpurityDates.size();
    }


}
