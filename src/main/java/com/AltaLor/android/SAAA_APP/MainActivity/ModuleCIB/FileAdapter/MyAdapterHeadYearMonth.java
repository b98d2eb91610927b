/*
 * Shows each month of a group as a header with a month name and Buddhist Era year, plus a
 * collapsible horizontal list of value cards with left and right arrow hints. Each bind resets the
 * holder to its open state, sets a tap handler that toggles the list, builds a fresh
 * MyAdapterValueCIB over the month's values and replaces the scroll listener. The scroll listener
 * then sets the arrows by checking which cards are fully visible whenever the scroll state
 * changes. All of this state lives on the reused holder, so every piece of it is set again on each
 * bind.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray.ArrayYearMonth;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyAdapterHeadYearMonth extends RecyclerView.Adapter<MyAdapterHeadYearMonth.MyViewHolder> {
    private int lastPosition = -1;
    private Context context;
    private ArrayList<ArrayYearMonth> getarrayYearMonths;
    private DecimalFormat formater;

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textYearMonth;
        public ImageView imageArrow;
        public LinearLayout LayoutArrowLeft;
        public LinearLayout LayoutArrowRight;
        public RelativeLayout LayoutList;
        public MaterialRippleLayout RippleSelect;
        public RecyclerView ListValueCIB;
        /**
         * True while LayoutList is gone and the down arrow is shown, false while the list is
         * visible.
         */
        boolean expanded = false;
        public MyAdapterValueCIB myAdapterValueCIB;
        public MyViewHolder(View itemView) {
            super(itemView);
            RippleSelect = itemView.findViewById(R.id.ripple_select);
            textYearMonth = itemView.findViewById(R.id.text_year_month);
            imageArrow = itemView.findViewById(R.id.image_arrow);
            LayoutArrowLeft = itemView.findViewById(R.id.LayoutArrowLeft);
            LayoutArrowRight = itemView.findViewById(R.id.LayoutArrowRight);
            LayoutList = itemView.findViewById(R.id.layout_list);
            ListValueCIB = itemView.findViewById(R.id.list_value_cib);
            ListValueCIB.setItemAnimator(new DefaultItemAnimator());
            ListValueCIB.setHasFixedSize(true);
            ListValueCIB.setNestedScrollingEnabled(false);
            ListValueCIB.setItemViewCacheSize(20);
            ListValueCIB.setDrawingCacheEnabled(true);
            ListValueCIB.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ArrayYearMonth item = getarrayYearMonths.get(position);

        holder.itemView.setHasTransientState(false);

        // Convert the Gregorian year to the Buddhist Era year
        final String[] _year_month = item.getYearMonth().split("-");
        final int _year = Integer.parseInt(_year_month[0]) +543;
        final String _month = CustomApplication.getNameMonth(context, _year_month[1]);

        // For the example above the label reads "- เดือน " followed by the month name, then " พ.ศ.
        // 2566".
        holder.textYearMonth.setText("- เดือน "+_month +" พ.ศ. "+_year);

        // The expanded flag lives on the holder, not on the item, so it is reset on every bind.
        // The first tap hides the list and shows the down
        // arrow.
        holder.expanded = false;
        // Every bind starts in the open state, with the up arrow and the list visible.
        holder.imageArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_w));
        holder.LayoutList.setVisibility(View.VISIBLE);
        // The listener is replaced on each bind and reads the holder's flag at tap time, so taps
        // always toggle whatever state the holder is currently in.
        holder.RippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.expanded){
                    holder.expanded = true;
                    holder.imageArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_w));
                    holder.LayoutList.setVisibility(View.GONE);
                }else {
                    holder.expanded = false;
                    holder.imageArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_w));
                    holder.LayoutList.setVisibility(View.VISIBLE);
                }
            }
        });

        // The same rebuild pattern as the outer adapter, but laid out horizontally so the cards
        // scroll sideways.
        holder.ListValueCIB.getRecycledViewPool().clear();
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        manager.setAutoMeasureEnabled(true);
        holder.ListValueCIB.setLayoutManager(manager);
        holder.myAdapterValueCIB = new MyAdapterValueCIB(context, item.getarrayHeadValues());
        holder.ListValueCIB.setAdapter(holder.myAdapterValueCIB);
        holder.ListValueCIB.invalidate();

        // A fresh list starts at its first card, so there is nothing to the left yet.
        holder.LayoutArrowLeft.setVisibility(View.INVISIBLE);
        // With one value the right arrow stays hidden; with two or more it shows before any
        // scrolling.
        if (item.getarrayHeadValues().size() >= 2){
            holder.LayoutArrowRight.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutArrowRight.setVisibility(View.INVISIBLE);
        }

        // Without this clear, each rebind would add another listener, and older ones would keep
        // updating the arrows from earlier items' sizes.
        holder.ListValueCIB.clearOnScrollListeners();
        holder.ListValueCIB.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Both calls return RecyclerView.NO_POSITION (-1) when no card is fully visible,
                // and in that case both arrows are shown.
                int FirstVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();

                // The arrows update only when the scroll state changes, for example when a fling
                // settles, not on every pixel of movement.
                if (FirstVisibleItem==0) {
                    holder.LayoutArrowLeft.setVisibility(View.INVISIBLE);
                }else {
                    holder.LayoutArrowLeft.setVisibility(View.VISIBLE);
                }

                // With three values, the right arrow hides once the card at index 2 is fully
                // visible.
                if (lastVisibleItem==item.getarrayHeadValues().size()-1) {
                    holder.LayoutArrowRight.setVisibility(View.INVISIBLE);
                }else {
                    holder.LayoutArrowRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listing_year_mont_cib, null);

        return new MyViewHolder(v);
    }

    /**
     * Keeps the caller's list rather than a copy; getItemCount and binding read it directly.
     */
    public MyAdapterHeadYearMonth(Context context, ArrayList<ArrayYearMonth> getarrayYearMonths){
        this.context = context;
        this.getarrayYearMonths = getarrayYearMonths;
        formater = new DecimalFormat("###,###,###,##0.00");
    }

    @Override
    public int getItemCount() {
        return getarrayYearMonths.size();
    }
}
