/*
 * Shows one row per date entry from the caller's ArrayDateChartSelect list. Each row has a date
 * heading, the date's total amount to two decimals, and a nested vertical list of that date's
 * values drawn by MyAdapterValueDateIncome. The adapter keeps only the list and a Context. Every
 * bind builds a fresh layout manager and inner adapter, so a recycled row never keeps the previous
 * date's values.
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

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayDateChartSelect;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class MyAdapterHeadDateIncome extends RecyclerView.Adapter<MyAdapterHeadDateIncome.MyViewHolder> {

    /**
     * Caches the row's views and sets up the inner list once per created row. Nested scrolling is
     * off so the inner list moves with the outer one, and fixed size is off because its height
     * depends on how many values the date has.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textDate, textSumAmount;
        public RecyclerView recyclerView;
        /**
         * Replaced with a new instance on every bind, so it always belongs to the row bound most
         * recently.
         */
        public MyAdapterValueDateIncome myAdapterValueDateIncome;

        public MyViewHolder(View itemView) {
            super(itemView);

            textDate = itemView.findViewById(R.id.title_date);
            textSumAmount = itemView.findViewById(R.id.sum_amount);
            recyclerView = itemView.findViewById(R.id.list_value);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    private ArrayList<ArrayDateChartSelect> arrayDateCharts;
    private Context context;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayDateChartSelect chartSelect = arrayDateCharts.get(position);

        String date = CustomApplication.datemonthFull(chartSelect.getOperate_date());

        holder.textDate.setText("วันที่ " + date);

        // The pattern groups thousands and always shows two decimals: 1234567.5 becomes
        // "1,234,567.50" and 0 becomes "0.00" where the default locale uses comma and point.
        NumberFormat format = new DecimalFormat("###,###,###,##0.00");
        holder.textSumAmount.setText(format.format(chartSelect.getSumAmountDate()) + " บาท");

        // Nested list of values for this date
        holder.recyclerView.getRecycledViewPool().clear();
        // Recycled inner views are discarded and a new LinearLayoutManager is attached, because
        // one layout manager can serve only one RecyclerView.
        RecyclerView.LayoutManager layoutManager;

        layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.myAdapterValueDateIncome = new MyAdapterValueDateIncome(context, chartSelect.getArrayValueCharts());
        holder.recyclerView.setAdapter(holder.myAdapterValueDateIncome);
        holder.recyclerView.invalidate();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate;
        inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_head_data_income_gie, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    /**
     * The list is stored as passed, not copied, so the caller must notify this adapter after
     * changing it.
     */
    public MyAdapterHeadDateIncome(Context context, ArrayList<ArrayDateChartSelect> arrayDateCharts) {
        this.context = context;
        this.arrayDateCharts = arrayDateCharts;
    }

    public int getItemCount() {
        return arrayDateCharts.size();
    }
}
