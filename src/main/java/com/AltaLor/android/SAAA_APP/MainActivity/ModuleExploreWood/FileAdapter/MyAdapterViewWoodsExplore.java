/*
 * Binds a list of tree records to rows of a RecyclerView. Each row shows a one-based label, a
 * status text, four measurements and, inside the row, a nested list of that tree's stumps driven
 * by MyAdapterViewStumpExplore. One shared ArrayTempRowsExplore applies to the whole list: its
 * item type decides whether a stump-type suffix is added and which of the two detail panels the
 * tap target opens. onBindViewHolder resets each reused holder to closed, rebuilds the nested list
 * for the current record and sets a new tap listener. The tap flag lives in MyViewHolder.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterViewWoodsExplore extends RecyclerView.Adapter<MyAdapterViewWoodsExplore.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayTempExplore> arrayExplores;
    /**
     * Shared by every row. It is read on each bind and again inside each click, so the value of
     * getExploreWoodTypeItem() at click time decides which panel opens.
     */
    private ArrayTempRowsExplore arrayRowsExplore;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final ArrayTempExplore arrayTempExplore = arrayExplores.get(position);

        holder.textNumRow.setText("ต้นที่ : " + (position + 1));

        // Both panels are closed on every bind, because a reused holder may still have either one
        // open from an earlier record.
        holder.layoutDetail.setVisibility(View.GONE);
        holder.layoutDetail2.setVisibility(View.GONE);

        String typeStump = "";
        // A suffix is added only when the shared item type is "2" and the stump type is neither
        // null nor empty. The null check comes first, so the later equals calls cannot throw.
        // Codes "1", "2" and "3" each pick their own suffix, and any other code leaves the suffix
        // empty.
        if (arrayRowsExplore.getExploreWoodTypeItem().equals("2") && arrayTempExplore.getStumpType() != null && arrayTempExplore.getStumpType().length() > 0) {
            if (arrayTempExplore.getStumpType().equals("1")) {
                typeStump = " ( ไม้ตอ 1 )";
            } else if (arrayTempExplore.getStumpType().equals("2")) {
                typeStump = " ( ไม้ตอ 2 )";
            } else if (arrayTempExplore.getStumpType().equals("3")) {
                typeStump = " ( ไม้ตอ 3 )";
            }
        }

        // Wood type "2" hides the tap target. "1" and any other code show it. Every branch writes
        // its status prefix plus the suffix and resets StatusShow to false to match the closed
        // panels. getWoodType() is not null-checked, unlike the stump type.
        if (arrayTempExplore.getWoodType().equals("1")) {

            holder.Show.setVisibility(View.VISIBLE);

            holder.StatusShow = false;

            holder.textType.setText("ต้นเป็น  " + typeStump);

        } else if (arrayTempExplore.getWoodType().equals("2")) {

            holder.textType.setText("ต้นตาย  " + typeStump);

            holder.Show.setVisibility(View.GONE);

            holder.StatusShow = false;

        } else {

            holder.textType.setText("ไม่ได้ระบุ  " + typeStump);

            holder.Show.setVisibility(View.VISIBLE);

            holder.StatusShow = false;

        }

        // A zero or negative measurement leaves its field blank. Circumference and height print
        // the default double text, such as "45.0", while diameter and weight print two decimals,
        // such as 14.3239 as "14.32".
        if (arrayTempExplore.getCircumference() > (double) 0) {
            holder.textCircumference.setText("" + arrayTempExplore.getCircumference());
        } else {
            holder.textCircumference.setText("");
        }

        if (arrayTempExplore.getDiameter() > (double) 0) {
            holder.textDiameter.setText(String.format("%.2f", arrayTempExplore.getDiameter()));
        } else {
            holder.textDiameter.setText("");
        }

        if (arrayTempExplore.getHeight() > (double) 0) {
            holder.textHeight.setText("" + arrayTempExplore.getHeight());
        } else {
            holder.textHeight.setText("");
        }

        if (arrayTempExplore.getWeight() > (double) 0) {
            holder.textWeight.setText(String.format("%.2f", arrayTempExplore.getWeight()));
        } else {
            holder.textWeight.setText("");
        }

        // The nested list is rebuilt on every bind. Clearing the recycled pool stops stump rows
        // held over from the previous record from being reused, and a new layout manager and stump
        // adapter are then made over this tree's own stump list.
        if (arrayTempExplore.getArrayTempExploreStump() != null && arrayTempExplore.getArrayTempExploreStump().size() > 0) {

            holder.listStump.getRecycledViewPool().clear();

            final RecyclerView.LayoutManager layoutManagerStump = new LinearLayoutManager(context);
            ((LinearLayoutManager) layoutManagerStump).setAutoMeasureEnabled(true);
            holder.listStump.setLayoutManager(layoutManagerStump);
            holder.myAdapterViewStumpExplore = new MyAdapterViewStumpExplore(context, arrayTempExplore.getArrayTempExploreStump());
            holder.listStump.setAdapter(holder.myAdapterViewStumpExplore);

            holder.listStump.invalidate();

        } else {
            // With no stumps, the nested adapter is detached, so a reused holder does not keep
            // showing the previous tree's stumps.
            holder.myAdapterViewStumpExplore = null;
            holder.listStump.setAdapter(null);
        }

        // For item type "2" the tap opens or closes layoutDetail2, and otherwise it opens or
        // closes layoutDetail. The other panel stays hidden in both cases. Both use the same
        // StatusShow flag, which starts false on every bind.
        holder.Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (arrayRowsExplore.getExploreWoodTypeItem().equals("2")) {
                    if (holder.StatusShow) {
                        holder.StatusShow = false;
                        holder.layoutDetail2.setVisibility(View.GONE);
                    } else {
                        holder.StatusShow = true;
                        holder.layoutDetail2.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.StatusShow) {
                        holder.StatusShow = false;
                        holder.layoutDetail.setVisibility(View.GONE);
                    } else {
                        holder.StatusShow = true;
                        holder.layoutDetail.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_view_woods_explore, viewGroup, false);
        return new MyViewHolder(v);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textNumRow;
        private TextView textType;
        private TextView textHeight;
        private TextView textCircumference;
        private TextView textDiameter;
        private TextView textWeight;
        private MaterialRippleLayout Show;

        private RecyclerView listStump;

        private LinearLayout layoutDetail;
        private LinearLayout layoutDetail2;

        private boolean StatusShow = false;

        /**
         * The stump adapter currently attached to listStump, or null when the record has no
         * stumps.
         */
        private MyAdapterViewStumpExplore myAdapterViewStumpExplore;

        public MyViewHolder(View v) {
            super(v);

            textNumRow = v.findViewById(R.id.num_row);

            textType = v.findViewById(R.id.type);

            Show = v.findViewById(R.id.ripple_show);

            textHeight = v.findViewById(R.id.height);

            textCircumference = v.findViewById(R.id.circumference);

            textDiameter = v.findViewById(R.id.diameter);

            textWeight = v.findViewById(R.id.weight);

            layoutDetail = v.findViewById(R.id.layoutDetail);
            layoutDetail2 = v.findViewById(R.id.layoutDetail2);

            listStump = v.findViewById(R.id.list_stump);

            // These settings are applied once per holder, not on each bind, so they persist across
            // every record that reuses it.
            listStump.setItemAnimator(new DefaultItemAnimator());
            listStump.setHasFixedSize(false);
            listStump.setNestedScrollingEnabled(false);
        }
    }

    public MyAdapterViewWoodsExplore(Context context,
                                     ArrayList<ArrayTempExplore> arrayExplores,
                                     ArrayTempRowsExplore arrayRowsExplore) {
        this.context = context;
        this.arrayExplores = arrayExplores;

        this.arrayRowsExplore = arrayRowsExplore;
    }

    @Override
    public int getItemCount() {
        return arrayExplores.size();
    }
}
