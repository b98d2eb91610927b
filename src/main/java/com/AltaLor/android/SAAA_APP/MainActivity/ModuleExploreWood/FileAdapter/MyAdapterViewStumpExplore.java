/*
 * Binds a list of stump records to the rows of a RecyclerView, one row per record, each with a
 * one-based row label, four measurements and a tap target that opens or closes a detail panel.
 * onCreateViewHolder inflates the row layout, and MyViewHolder looks up its views once and keeps
 * that row's open or closed flag. onBindViewHolder fills those views from the record at the given
 * position, closes the panel again and sets a fresh tap listener. The adapter keeps the list given
 * to its constructor rather than a copy, so getItemCount and binding always follow that list's
 * current contents.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreStump;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterViewStumpExplore extends RecyclerView.Adapter<MyAdapterViewStumpExplore.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayTempExploreStump> arrayTempExploreStumps;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final ArrayTempExploreStump arrayTempExploreStump = arrayTempExploreStumps.get(position);

        // The label adds one to the zero-based position, so position 0 is shown as row 1.
        holder.textNumRow.setText("ตอที่ : " + (position + 1));

        // Holders are reused for other rows, so the colour bar, the panel and the StatusShow flag
        // below are all reset to closed on every bind. Otherwise a row could appear already open
        // because its holder was open for an earlier record.
        holder.viewColor.setVisibility(View.GONE);

        holder.layoutDetail.setVisibility(View.GONE);

        // Wood type "2" hides the tap target, so that row can never be opened. "1" and any other
        // code, including an unknown one, show it. getWoodType() must not return null here, or
        // equals throws a NullPointerException.
        if (arrayTempExploreStump.getWoodType().equals("1")) {

            holder.Show.setVisibility(View.VISIBLE);

        } else if (arrayTempExploreStump.getWoodType().equals("2")) {

            holder.Show.setVisibility(View.GONE);

        } else {

            holder.Show.setVisibility(View.VISIBLE);

        }

        holder.StatusShow = false;

        // A zero or negative value leaves the field blank instead of showing 0.0. Circumference
        // and height use the default double text, so 12.5 shows "12.5". Diameter and weight below
        // use two fixed decimals in the default locale, so 3.14159 shows "3.14".
        if (arrayTempExploreStump.getCircumference() > (double) 0) {
            holder.textCircumference.setText("" + arrayTempExploreStump.getCircumference());
        } else {
            holder.textCircumference.setText("");
        }

        if (arrayTempExploreStump.getDiameter() > (double) 0) {
            holder.textDiameter.setText(String.format("%.2f", arrayTempExploreStump.getDiameter()));
        } else {
            holder.textDiameter.setText("");
        }

        if (arrayTempExploreStump.getHeight() > (double) 0) {
            holder.textHeight.setText("" + arrayTempExploreStump.getHeight());
        } else {
            holder.textHeight.setText("");
        }

        if (arrayTempExploreStump.getWeight() > (double) 0) {
            holder.textWeight.setText(String.format("%.2f", arrayTempExploreStump.getWeight()));
        } else {
            holder.textWeight.setText("");
        }

        // Each bind replaces the listener. The flag it flips lives in the holder, not in the
        // record, so an opened row is shown closed again once it is rebound.
        holder.Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.StatusShow) {
                    holder.StatusShow = false;
                    holder.layoutDetail.setVisibility(View.GONE);
                    holder.viewColor.setVisibility(View.GONE);
                } else {
                    holder.StatusShow = true;
                    holder.layoutDetail.setVisibility(View.VISIBLE);
                    holder.viewColor.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_view_stump_explore, viewGroup, false);
        return new MyViewHolder(v);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private View viewColor;
        private TextView textNumRow;
        private TextView textHeight;
        private TextView textCircumference;
        private TextView textDiameter;
        private TextView textWeight;
        private MaterialRippleLayout Show;

        private LinearLayout layoutDetail;

        /**
         * True while the detail panel and colour bar are visible. Only the tap listener sets it
         * true, and each bind sets it back to false.
         */
        private boolean StatusShow = false;

        public MyViewHolder(View v) {
            super(v);

            viewColor = v.findViewById(R.id.view_color);

            textNumRow = v.findViewById(R.id.num_row);

            Show = v.findViewById(R.id.ripple_show);

            textHeight = v.findViewById(R.id.height);

            textCircumference = v.findViewById(R.id.circumference);

            textDiameter = v.findViewById(R.id.diameter);

            textWeight = v.findViewById(R.id.weight);

            layoutDetail = v.findViewById(R.id.layoutDetail);
        }
    }

    public MyAdapterViewStumpExplore(Context context,
                                     ArrayList<ArrayTempExploreStump> arrayTempExploreStumps) {
        this.context = context;
        this.arrayTempExploreStumps = arrayTempExploreStumps;

    }

    @Override
    public int getItemCount() {
        return arrayTempExploreStumps.size();
    }
}
