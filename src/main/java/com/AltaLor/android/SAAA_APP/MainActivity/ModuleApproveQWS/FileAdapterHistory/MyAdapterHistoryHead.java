/*
 * Shows customer history rows from R.layout.list_head_history_customer_qws. Each row has weight,
 * moisture and cut text plus up to three nested lists. On each bind, the row gets a new horizontal
 * MyAdapterHeadSpecValueHistory over that customer's head values and a new vertical
 * MyAdapterHistoryItemHead over its item values. When statusNew is "1", it also gets a horizontal
 * MyAdapterSumValueCutHistory over its sum-cut values. The header lists and statusNew come from
 * the constructor and are shared by every nested item adapter. The holder configures the nested
 * RecyclerViews once, and the bind step supplies fresh layout managers and adapters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterHistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayListingItemHistoryQWS;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterHistoryHead extends RecyclerView.Adapter<MyAdapterHistoryHead.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayListingItemHistoryQWS> arrayListingItemHistoryQWS;
    private String TitleSpec, statusNew;
    private CheckBox checkApprove, checkReTest;
    /**
     * The three header lists are not read here. They are forwarded unchanged to each row's
     * MyAdapterHistoryItemHead.
     */
    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s;
    private ArrayList<ArrayHeadQWS2> arrayHeadQWS2s;
    private ArrayList<ArrayHeadQWS3> arrayHeadQWS3s;

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * Each holder keeps references to the nested adapters from its latest bind. These are
         * replaced every time the holder is rebound.
         */
        public MyAdapterHeadSpecValueHistory myAdapterHeadSpecValue;
        public MyAdapterSumValueCutHistory myAdapterSumValueCutHistory;
        public MyAdapterHistoryItemHead myAdapterApproveItem;
        public TextView textNumber, textCusName, textWeightGT, textWeightBdt, textMoisture, textCutBdt, textWeightBdtNet;
        public RecyclerView ListHead;
        public RecyclerView ListItem;

        public LinearLayout layoutSumCut;
        public RecyclerView ListSumCut;

        public MyViewHolder(View itemView) {
            super(itemView);
            textNumber = itemView.findViewById(R.id.number);
            textCusName = itemView.findViewById(R.id.customer_name);
            textWeightGT = itemView.findViewById(R.id.weight_gt);
            textWeightBdt = itemView.findViewById(R.id.weight_bdt);
            textMoisture = itemView.findViewById(R.id.moisture);
            textCutBdt = itemView.findViewById(R.id.cut_bdt);
            textWeightBdtNet = itemView.findViewById(R.id.weight_bdt_net);
            //add list hedder
            ListHead = itemView.findViewById(R.id.list_head);
            // Nested scrolling is turned off so this inner list does not scroll on its own and
            // moves with the outer list instead.
            ListHead.setItemAnimator(new DefaultItemAnimator());
            ListHead.setNestedScrollingEnabled(false);
            // The size is not fixed because each bound customer may have a different number of
            // head values.
            ListHead.setHasFixedSize(false);
            // Up to 20 off-screen item views are kept per nested list before they go to the shared
            // pool.
            ListHead.setItemViewCacheSize(20);
            ListHead.setDrawingCacheEnabled(true);
            ListHead.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            //add list item
            ListItem = itemView.findViewById(R.id.list_head_data_item);
            // The item list is set up the same way as the head list, with nested scrolling also
            // disabled.
            ListItem.setItemAnimator(new DefaultItemAnimator());
            ListItem.setHasFixedSize(false);
            ListItem.setItemViewCacheSize(20);
            ListItem.setDrawingCacheEnabled(true);
            ListItem.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            ListItem.setNestedScrollingEnabled(false);
            //SumValue cut
            layoutSumCut = itemView.findViewById(R.id.layout_sum_cut);
            ListSumCut = itemView.findViewById(R.id.list_sum_cut);
            // The sum-cut list uses the same settings, even when a row leaves it hidden.
            ListSumCut.setItemAnimator(new DefaultItemAnimator());
            ListSumCut.setHasFixedSize(false);
            ListSumCut.setItemViewCacheSize(20);
            ListSumCut.setDrawingCacheEnabled(true);
            ListSumCut.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            ListSumCut.setNestedScrollingEnabled(false);
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        ArrayListingItemHistoryQWS listHeadQWS = arrayListingItemHistoryQWS.get(i);
        // Positions are 0-based, so position 0 displays "1".
        myViewHolder.textNumber.setText("" + (i+1));
        myViewHolder.textCusName.setText(listHeadQWS.getCustomer_name());
        myViewHolder.textWeightGT.setText(listHeadQWS.getWeight_gt());
        myViewHolder.textWeightBdt.setText(listHeadQWS.getWeight_bdt());
        myViewHolder.textMoisture.setText(listHeadQWS.getMoisture());
        myViewHolder.textCutBdt.setText(listHeadQWS.getCut_bdt());
        myViewHolder.textWeightBdtNet.setText(listHeadQWS.getWeight_bdt_net());

        //layoutParams List Head
        RecyclerView.LayoutManager layoutHead = new LinearLayoutManager(context, RecyclerView.HORIZONTAL,false);
        // Auto-measure lets the nested list size itself to its children, which a list sitting
        // inside another list's row needs.
        layoutHead.setAutoMeasureEnabled(true);
        // Pooled views from an earlier bind are discarded before the new adapter is attached.
        myViewHolder.ListHead.getRecycledViewPool().clear();
        myViewHolder.ListHead.setLayoutManager(layoutHead);
        myViewHolder.myAdapterHeadSpecValue = new MyAdapterHeadSpecValueHistory(context, listHeadQWS.getArrayHeadValues());
        myViewHolder.ListHead.setAdapter(myViewHolder.myAdapterHeadSpecValue);
        myViewHolder.ListHead.invalidate();
        //layoutParams List Item
        RecyclerView.LayoutManager layoutHeadItem = new LinearLayoutManager(context);
        layoutHeadItem.setAutoMeasureEnabled(true);
        myViewHolder.ListItem.getRecycledViewPool().clear();
        myViewHolder.ListItem.setLayoutManager(layoutHeadItem);
        // The shared header lists and statusNew are passed to every row's item adapter, so all
        // rows are rendered against the same headers.
        myViewHolder.myAdapterApproveItem = new MyAdapterHistoryItemHead(context, listHeadQWS.getArrayItemValues(), arrayHeadQWS1s, arrayHeadQWS2s, statusNew, arrayHeadQWS3s);
        myViewHolder.ListItem.setAdapter(myViewHolder.myAdapterApproveItem);
        myViewHolder.ListItem.invalidate();
        //layoutParams sumcut
        if (statusNew.equals("1")) {
            myViewHolder.layoutSumCut.setVisibility(View.VISIBLE);
            RecyclerView.LayoutManager layoutSumCut = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            layoutSumCut.setAutoMeasureEnabled(true);
            myViewHolder.ListSumCut.getRecycledViewPool().clear();
            myViewHolder.ListSumCut.setLayoutManager(layoutSumCut);
            // The sum-cut adapter is built only when the section is visible, so hidden rows keep
            // whatever adapter they had before.
            myViewHolder.myAdapterSumValueCutHistory = new MyAdapterSumValueCutHistory(context, listHeadQWS.getArraySumValueCuts());
            myViewHolder.ListSumCut.setAdapter(myViewHolder.myAdapterSumValueCutHistory);
            myViewHolder.ListSumCut.invalidate();
        }else {
            // Hiding the section explicitly is required because a recycled holder may have been
            // shown for an earlier "1" row.
            myViewHolder.layoutSumCut.setVisibility(View.GONE);
        }

    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the XML root's layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_history_customer_qws, parent, false);
        return new MyViewHolder(itemView);
    }
    /**
     * titleSpec is stored in TitleSpec, and statusNew controls whether every row shows the sum-cut
     * section.
     */
    public MyAdapterHistoryHead(Context context, ArrayList<ArrayListingItemHistoryQWS> arrayListingItemHistoryQWS, String titleSpec, ArrayList<ArrayHeadQWS1> arrayHeadQWS1s, ArrayList<ArrayHeadQWS2> arrayHeadQWS2s, String statusNew, ArrayList<ArrayHeadQWS3> arrayHeadQWS3s) {
        this.context = context;
        this.arrayListingItemHistoryQWS = arrayListingItemHistoryQWS;
        this.arrayHeadQWS1s = arrayHeadQWS1s;
        this.arrayHeadQWS2s = arrayHeadQWS2s;
        this.arrayHeadQWS3s = arrayHeadQWS3s;
        this.TitleSpec = titleSpec;
        this.checkApprove = checkApprove;
        this.checkReTest = checkReTest;
        this.statusNew = statusNew;
    }

    @Override
    public int getItemCount() {

        // One outer row per customer entry, with each entry's nested lists sized by its own
        // arrays.
        return arrayListingItemHistoryQWS.size();
    }
}
