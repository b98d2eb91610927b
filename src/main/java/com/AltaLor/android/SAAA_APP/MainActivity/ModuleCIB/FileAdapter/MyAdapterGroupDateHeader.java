/*
 * Shows a list of date-range groups, each with its formatted total and a nested vertical list of
 * year-month rows. Each bind builds a fresh MyAdapterHeadYearMonth over the group's year-month
 * list, and that adapter in turn builds a MyAdapterValueCIB for each month, giving three levels of
 * nested lists. The adapter reads the list reference it was given on every bind, so changes to
 * that list show up only when rows are rebound.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray.ArrayHeadDate;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyAdapterGroupDateHeader extends RecyclerView.Adapter<MyAdapterGroupDateHeader.MyViewHolder> {
    private int lastPosition = -1;
    private Context context;
    private ArrayList<ArrayHeadDate> arrayHeadDates;
    private DecimalFormat formater;

    /**
     * Holders are reused across positions, so settings that never change (animator, fixed size,
     * cache) are applied once here and only the data is swapped in onBindViewHolder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public CardView layoutType;
        public TextView textGroupDate, textSumValue;
        public RecyclerView ListYearMonth;
        public MyAdapterHeadYearMonth myAdapterHeadYearMonth;
        public MyViewHolder(View itemView) {
            super(itemView);
            layoutType = itemView.findViewById(R.id.layout_type);
            textSumValue = itemView.findViewById(R.id.sum_value);
            textGroupDate = itemView.findViewById(R.id.text_group_date);
            ListYearMonth = itemView.findViewById(R.id.list_year_month);
            ListYearMonth.setItemAnimator(new DefaultItemAnimator());
            ListYearMonth.setHasFixedSize(true);
            // Nested scrolling is off so the inner list does not scroll on its own and moves as
            // part of the outer row.
            ListYearMonth.setNestedScrollingEnabled(false);
            ListYearMonth.setItemViewCacheSize(20);
            ListYearMonth.setDrawingCacheEnabled(true);
            ListYearMonth.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Position is always below getItemCount, which is the size of this same list.
        final ArrayHeadDate item = arrayHeadDates.get(position);

        holder.itemView.setHasTransientState(false);

        String _startDate = CustomApplication.datemonthFull(item.getstartDate());
        String _endDate = CustomApplication.datemonthFull(item.getEndDate());

        // Produces text like " [ A - B ]", where A and B are the strings CustomApplication returns
        // for the start and end dates.
        holder.textGroupDate.setText(" [ " + _startDate + " - " + _endDate + " ]");
        // For example, a total of 1234567.5 is shown as "1,234,567.50".
        holder.textSumValue.setText(formater.format(item.getsumValueAllGroup()));

        // The pool still holds views from the adapter set on an earlier bind, and clearing it
        // keeps them from being handed to the new adapter.
        holder.ListYearMonth.getRecycledViewPool().clear();
        // A layout manager can be attached to only one RecyclerView, so each bind creates its own;
        // auto-measure lets the inner list take the height of its content.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setAutoMeasureEnabled(true);
        holder.ListYearMonth.setLayoutManager(mLayoutManager);
        // A new adapter on every bind means the inner list always shows exactly this item's
        // months, with no state carried over from the holder's previous item.
        holder.myAdapterHeadYearMonth = new MyAdapterHeadYearMonth(context, item.getarrayYearMonths());
        holder.ListYearMonth.setAdapter(holder.myAdapterHeadYearMonth);
        holder.ListYearMonth.invalidate();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listing_header_group_date, parent, false);

        return new MyViewHolder(v);
    }

    public MyAdapterGroupDateHeader(Context context, ArrayList<ArrayHeadDate> arrayHeadDates){
        this.context = context;
        this.arrayHeadDates = arrayHeadDates;
        // The pattern always gives two decimals with comma grouping, for example 0 gives "0.00";
        // DecimalFormat rounds half-even by default, so 0.125 gives "0.12".
        formater = new DecimalFormat("###,###,###,##0.00");
    }

    @Override
    public int getItemCount() {
        return arrayHeadDates.size();
    }
}
