/*
 * Lists one recheck row per ArrayListingItemReCheckQWS, showing the customer's weights, moisture
 * and cut figures along with an approve and a retest checkbox. Each row hosts nested lists:
 * horizontal spec head values, vertical item values, and a horizontal sum-cut list when statusNew
 * is "1". A fresh adapter is built for every nested list on each bind. Clicking a row checkbox
 * writes the chosen status into the row and all its item values. It then recomputes the two header
 * checkboxes passed to the constructor from all rows, and rebinds the whole list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterRecheck;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayItemValueRecheck;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayListingItemReCheckQWS;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterReCheckHead extends RecyclerView.Adapter<MyAdapterReCheckHead.MyViewHolder> {


    /**
     * Nested RecyclerViews are configured once per inflated row here; their layout managers and
     * adapters are set anew in onBindViewHolder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textQuality;
        public TextView textNumber;
        public CheckBox chkApprove;
        public CheckBox chkRetest;
        public TextView textCusName;
        public TextView textWeightGT;
        public TextView textWeightBdt;
        public TextView textMoisture;
        public TextView textCutBdt;
        public TextView textWeightBdtNet;
        public RecyclerView ListHead;

        public RecyclerView ListItem;
        public MyAdapterReCheckItemHead myAdapterApproveItem;

        public LinearLayout layoutSumCut;
        public RecyclerView ListSumCut;
        public MyAdapterSumValueCutReCheck myAdapterSumValueCut;

        public MyAdapterHeadSpecValueReCheck myAdapterHeadSpecValue;

        public MyViewHolder(View itemView) {
            super(itemView);

            textNumber = itemView.findViewById(R.id.number);

            chkApprove = itemView.findViewById(R.id.checkbox_approve);

            chkRetest = itemView.findViewById(R.id.checkbox_retest);

            textCusName = itemView.findViewById(R.id.customer_name);

            textWeightGT = itemView.findViewById(R.id.weight_gt);

            textWeightBdt = itemView.findViewById(R.id.weight_bdt);

            textMoisture = itemView.findViewById(R.id.moisture);

            textCutBdt = itemView.findViewById(R.id.cut_bdt);

            textWeightBdtNet = itemView.findViewById(R.id.weight_bdt_net);

            ListHead = itemView.findViewById(R.id.list_head);
            ListHead.setItemAnimator(new DefaultItemAnimator());
            // Nested scrolling is off so the inner lists do not scroll on their own inside the
            // outer list.
            ListHead.setNestedScrollingEnabled(false);
            ListHead.setHasFixedSize(false);
            ListHead.setItemViewCacheSize(20);
            ListHead.setDrawingCacheEnabled(true);
            ListHead.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            ListItem = itemView.findViewById(R.id.list_head_data_item);
            ListItem.setItemAnimator(new DefaultItemAnimator());
            ListItem.setHasFixedSize(false);
            ListItem.setItemViewCacheSize(20);
            ListItem.setDrawingCacheEnabled(true);
            ListItem.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            ListItem.setNestedScrollingEnabled(false);

            layoutSumCut = itemView.findViewById(R.id.layout_sum_cut);
            ListSumCut = itemView.findViewById(R.id.list_sum_cut);
            ListSumCut.setItemAnimator(new DefaultItemAnimator());
            ListSumCut.setHasFixedSize(false);
            ListSumCut.setItemViewCacheSize(20);
            ListSumCut.setDrawingCacheEnabled(true);
            ListSumCut.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            ListSumCut.setNestedScrollingEnabled(false);

        }

    }

    private Context context;
    /**
     * checkApprove and checkReTest are checkboxes owned outside this list; setUpdateStatus checks
     * or clears them to match the rows.
     */
    private CheckBox checkApprove;
    private CheckBox checkReTest;
    /**
     * statusNew must be non-null, since bind calls equals on it; "1" shows the sum-cut section and
     * is also handed to every item adapter.
     */
    private String statusNew;

    private String TitleSpec;

    /**
     * Only the reference is kept, so status changes made by the click handlers land in the
     * caller's list objects.
     */
    private ArrayList<ArrayListingItemReCheckQWS> arrayListingItemReCheckQWS;

    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s;

    /**
     * The three head lists are not read here; they are passed unchanged to every row's
     * MyAdapterReCheckItemHead.
     */
    private ArrayList<ArrayHeadQWS2> arrayHeadQWS2s;

    private ArrayList<ArrayHeadQWS3> arrayHeadQWS3s;

    public MyAdapterReCheckHead(Context context, ArrayList<ArrayListingItemReCheckQWS> arrayListingItemReCheckQWS, String TitleSpec, ArrayList<ArrayHeadQWS1> arrayHeadQWS1s,
                                ArrayList<ArrayHeadQWS2> arrayHeadQWS2s, CheckBox checkApprove,CheckBox checkReTest, String statusNew, ArrayList<ArrayHeadQWS3> arrayHeadQWS3s){
        this.context =  context;
        this.arrayListingItemReCheckQWS = arrayListingItemReCheckQWS;
        this.arrayHeadQWS1s = arrayHeadQWS1s;
        this.arrayHeadQWS2s = arrayHeadQWS2s;
        this.arrayHeadQWS3s = arrayHeadQWS3s;
        this.TitleSpec = TitleSpec;
        this.statusNew = statusNew;
        this.checkApprove = checkApprove;
        this.checkReTest = checkReTest;
    }

    @NonNull
    @Override
    public MyAdapterReCheckHead.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_recheck_customer_qws, parent, false);
        return new MyAdapterReCheckHead.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        final ArrayListingItemReCheckQWS arrayListingItemReCheckQWS = this.arrayListingItemReCheckQWS.get(position);

        // The shown number is 1-based, so position 0 displays "1".
        holder.textNumber.setText((position+1)+"");

        holder.textCusName.setText(arrayListingItemReCheckQWS.getCustomer_name());

        holder.textWeightGT.setText(arrayListingItemReCheckQWS.getWeight_gt());

        holder.textWeightBdt.setText(arrayListingItemReCheckQWS.getWeight_bdt());

        holder.textMoisture.setText(arrayListingItemReCheckQWS.getMoisture());

        holder.textCutBdt.setText(arrayListingItemReCheckQWS.getCut_bdt());

        holder.textWeightBdtNet.setText(arrayListingItemReCheckQWS.getWeight_bdt_net());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
        // The recycled pool is cleared before the new adapter is set, so views cached from the
        // previous row's nested adapter are dropped rather than reused.
        holder.ListHead.getRecycledViewPool().clear();
        holder.ListHead.setLayoutManager(mLayoutManager);
        // A new adapter is created on every bind because the holder may now show a different row's
        // head values.
        holder.myAdapterHeadSpecValue =  new MyAdapterHeadSpecValueReCheck(context,arrayListingItemReCheckQWS.getArrayHeadValues());
        holder.ListHead.setAdapter(holder.myAdapterHeadSpecValue);
        holder.ListHead.invalidate();

        RecyclerView.LayoutManager mLayoutManagerData = new LinearLayoutManager(context);
        ((LinearLayoutManager) mLayoutManagerData).setAutoMeasureEnabled(true);
        holder.ListItem.getRecycledViewPool().clear();
        holder.ListItem.setLayoutManager(mLayoutManagerData);
        // The item adapter receives this row's approve status, so item rows can follow the same
        // locked or open state as the row itself.
        holder.myAdapterApproveItem = new MyAdapterReCheckItemHead(context, arrayListingItemReCheckQWS.getArrayItemValues(), this.arrayHeadQWS1s, this.arrayHeadQWS2s,
                                        arrayListingItemReCheckQWS.getApprove_status(), this.statusNew, this.arrayHeadQWS3s);
        holder.ListItem.setAdapter(holder.myAdapterApproveItem);
        holder.ListItem.invalidate();

        Typeface face = ResourcesCompat.getFont(context, R.font.kanit_light);
        holder.chkApprove.setTypeface(face);
        holder.chkRetest.setTypeface(face);

        // getApprove_status() must not be null. A value of "0" locks the row: retest is shown
        // checked, approve unchecked, and both are disabled and dimmed to 0.12 alpha.
        if (arrayListingItemReCheckQWS.getApprove_status().equals("0")){
            holder.chkApprove.setChecked(false);
            holder.chkRetest.setChecked(true);
            holder.chkApprove.setEnabled(false);
            holder.chkRetest.setEnabled(false);
            holder.chkRetest.setAlpha(0.12f);
            holder.chkApprove.setAlpha(0.12f);
        } else {
            // Enabled state and alpha are reset because this holder may last have shown a locked
            // row.
            holder.chkApprove.setEnabled(true);
            holder.chkRetest.setEnabled(true);
            holder.chkRetest.setAlpha(1f);
            holder.chkApprove.setAlpha(1f);
            // In an open row, getStatusApprove() chooses the boxes: "1" checks approve, "0" checks
            // retest, and any other value, such as an unset status, leaves both clear.
            if (arrayListingItemReCheckQWS.getStatusApprove().equals("1")){
                holder.chkApprove.setChecked(true);
                holder.chkRetest.setChecked(false);
            } else if (arrayListingItemReCheckQWS.getStatusApprove().equals("0")){
                holder.chkApprove.setChecked(false);
                holder.chkRetest.setChecked(true);
            } else {
                holder.chkApprove.setChecked(false);
                holder.chkRetest.setChecked(false);
            }
        }

        if (statusNew.equals("1")) {
            holder.layoutSumCut.setVisibility(View.VISIBLE);
            RecyclerView.LayoutManager mLayoutManagerSumCut = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
            ((LinearLayoutManager) mLayoutManagerSumCut).setAutoMeasureEnabled(true);
            holder.ListSumCut.getRecycledViewPool().clear();
            holder.ListSumCut.setLayoutManager(mLayoutManagerSumCut);
            holder.myAdapterSumValueCut = new MyAdapterSumValueCutReCheck(context,arrayListingItemReCheckQWS.getArraySumValueCuts());
            holder.ListSumCut.setAdapter(holder.myAdapterSumValueCut);
            holder.ListSumCut.invalidate();
        } else {
            holder.layoutSumCut.setVisibility(View.GONE);
        }

        // By the time onClick runs the checkbox has already toggled, so a tap on a checked approve
        // box re-checks it; approve cannot be cleared by tapping it again.
        holder.chkApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!holder.chkApprove.isChecked()){
                    holder.chkApprove.setChecked(true);
                }

                holder.chkRetest.setChecked(false);

                // The row status is written before setUpdateStatus so its scan over all rows sees
                // this row's new value.
                arrayListingItemReCheckQWS.setStatusApprove("1");

                setUpdateStatus(holder, "1", arrayListingItemReCheckQWS);
            }
        });

        // A tap on a checked retest box likewise re-checks it; a tap that checks it clears
        // approve.
        holder.chkRetest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(holder.chkRetest.isChecked()){
                    holder.chkApprove.setChecked(false);
                } else {
                    holder.chkRetest.setChecked(true);
                }

                arrayListingItemReCheckQWS.setStatusApprove("0");

                setUpdateStatus(holder, "0", arrayListingItemReCheckQWS);
            }
        });
    }


    /**
     * Sets Status on every item value of the row. It then sets the external header checkboxes from
     * all rows and calls notifyDataSetChanged so each row and its nested item list are rebound
     * with the new values.
     */
    private void setUpdateStatus(MyViewHolder holder, String Status,  ArrayListingItemReCheckQWS arrayListingItemReCheckQWS){

        // An empty item list leaves the items untouched, but the header sync and the rebind still
        // run.
        for (int iItem = 0; iItem < arrayListingItemReCheckQWS.getArrayItemValues().size();iItem++) {

            arrayListingItemReCheckQWS.getArrayItemValues().get(iItem).setStatusApproveItem(Status);
        }

        // The header checkboxes reflect the status only when every row shares it
        for (int iItem = 0; iItem < this.arrayListingItemReCheckQWS.size();iItem++) {

            // With row statuses "1","1","0" and Status "1", rows 0 and 1 set approve checked, then
            // row 2 differs, so both boxes are cleared and the loop stops; only a full match
            // leaves one box checked.
            if (Status.equals( this.arrayListingItemReCheckQWS.get(iItem).getStatusApprove())){

                if (Status.equals("1")) {
                    this.checkApprove.setChecked(true);
                    this.checkReTest.setChecked(false);
                }

                else if (Status.equals("0")) {
                    this.checkApprove.setChecked(false);
                    this.checkReTest.setChecked(true);
                }

            } else {
                checkApprove.setChecked(false);
                checkReTest.setChecked(false);
                break;
            }

        }

        // A full rebind is used because nested adapters are rebuilt in onBindViewHolder, which is
        // how item rows pick up the status just written.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so the caller must notify this adapter after
        // changing that list.
        return arrayListingItemReCheckQWS.size();
    }
}
