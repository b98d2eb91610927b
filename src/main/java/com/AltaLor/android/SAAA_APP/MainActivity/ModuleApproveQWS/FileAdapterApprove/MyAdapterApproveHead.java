/*
 * Shows one card per approval listing entry: its summary texts, a horizontal list of head values,
 * a vertical list of item rows and, when statusNew is "1", a horizontal list of summed cuts. Each
 * card has an approve and a retest checkbox that act as a pair. A click writes "1" or "0" into the
 * listing entry and into every one of its item values. It then sets the two checkboxes given to
 * the constructor to match only if every entry now shares that status, and rebinds the whole list.
 * The entry list is changed in place, and the three head lists are passed unchanged to each item
 * adapter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterApprove;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayListingItemApproveQWS;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterApproveHead extends RecyclerView.Adapter<MyAdapterApproveHead.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayListingItemApproveQWS> arrayListingItemApproves;
    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s;
    private ArrayList<ArrayHeadQWS2> arrayHeadQWS2s;
    private ArrayList<ArrayHeadQWS3> arrayHeadQWS3s;
    private String TitleSpec;
    /**
     * Checkboxes supplied by the caller; setUpdateStatus sets them to mirror the status only when
     * all entries agree, and clears both otherwise.
     */
    private CheckBox checkApprove, checkReTest;

    /**
     * Compared against "1" on every bind and also forwarded to each item adapter, so it must not
     * be null because equals is called on it.
     */
    private String statusNew;



    /**
     * The nested lists are set up once here, so onBindViewHolder only has to swap in a layout
     * manager and adapter for whichever entry the recycled holder now shows.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textNumber,textCusName,textBranchName,textWeightGT,textWeightBdt,textMoisture,textCutBdt,textWeightBdtNet;
        public RecyclerView ListHead,ListItem,ListSumCut;
        public LinearLayout layoutSumCut;
        public MyAdapterApproveItemHead myAdapterApproveItem;
        public CheckBox chkApprove,chkRetest;
        public MyAdapterHeadSpecValueApprove myAdapterHeadSpecValue;
        public MyAdapterSumValueCut myAdapterSumValueCut;


        public MyViewHolder(View v) {
            super(v);
            textNumber = v.findViewById(R.id.number);
            chkApprove = v.findViewById(R.id.checkbox_approve);
            chkRetest = v.findViewById(R.id.checkbox_retest);
            textCusName = v.findViewById(R.id.customer_name);
            textBranchName = v.findViewById(R.id.branch_name);
            textWeightGT = v.findViewById(R.id.weight_gt);
            textWeightBdt = v.findViewById(R.id.weight_bdt);
            textMoisture = v.findViewById(R.id.moisture);
            textCutBdt = v.findViewById(R.id.cut_bdt);
            textWeightBdtNet = v.findViewById(R.id.weight_bdt_net);
            ListHead = v.findViewById(R.id.list_head);
            ListHead.setItemAnimator(new DefaultItemAnimator());
            // The inner list does not take part in nested scrolling, so the outer list handles
            // scroll gestures.
            ListHead.setNestedScrollingEnabled(false);
            // Row contents differ from entry to entry, so the size is not fixed and depends on
            // what the adapter holds.
            ListHead.setHasFixedSize(false);
            ListHead.setItemViewCacheSize(20);
            ListHead.setDrawingCacheEnabled(true);
            ListHead.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            ListItem = v.findViewById(R.id.list_head_data_item);
            ListItem.setItemAnimator(new DefaultItemAnimator());
            ListItem.setHasFixedSize(false);
            ListItem.setItemViewCacheSize(20);
            ListItem.setDrawingCacheEnabled(true);
            ListItem.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            ListItem.setNestedScrollingEnabled(false);
            layoutSumCut = v.findViewById(R.id.layout_sum_cut);
            ListSumCut = v.findViewById(R.id.list_sum_cut);
            ListSumCut.setItemAnimator(new DefaultItemAnimator());
            ListSumCut.setHasFixedSize(false);
            ListSumCut.setItemViewCacheSize(20);
            ListSumCut.setDrawingCacheEnabled(true);
            ListSumCut.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            ListSumCut.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Only references are stored, so the click handlers' setStatusApprove calls change the
     * caller's own entry objects.
     */
    public MyAdapterApproveHead(Context context, ArrayList<ArrayListingItemApproveQWS> arrayListingItemApproves, String TitleSpec, ArrayList<ArrayHeadQWS1> arrayHeadQWS1s, ArrayList<ArrayHeadQWS2> arrayHeadQWS2s, CheckBox checkApprove, CheckBox checkReTest, String statusNew,ArrayList<ArrayHeadQWS3>arrayHeadQWS3s) {
        this.context = context;
        this.arrayListingItemApproves = arrayListingItemApproves;
        this.arrayHeadQWS1s = arrayHeadQWS1s;
        this.arrayHeadQWS2s = arrayHeadQWS2s;
        this.arrayHeadQWS3s =arrayHeadQWS3s;
        this.TitleSpec = TitleSpec;
        this.checkApprove = checkApprove;
        this.checkReTest = checkReTest;
        this.statusNew = statusNew;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With the parent as root (not attached), the layout_* attributes on the root view are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_approve_customer_qws,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayListingItemApproveQWS list = arrayListingItemApproves.get(position);
        // Numbering is one-based: position 0 shows "1".
        holder.textNumber.setText((position+1) + "");
        holder.textCusName.setText(list.getCustomer_name());
        holder.textBranchName.setText(list.getBranch_name());
        holder.textWeightGT.setText(list.getWeight_gt());
        holder.textWeightBdt.setText(list.getWeight_bdt());
        holder.textMoisture.setText(list.getMoisture());
        holder.textCutBdt.setText(list.getCut_bdt());
        holder.textWeightBdtNet.setText(list.getWeight_bdt_net());

        // A fresh layout manager per bind, because one manager cannot be attached to two
        // RecyclerViews and this holder may already hold the previous one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        // Discards views pooled from the adapter of the entry this holder showed before.
        holder.ListHead.getRecycledViewPool().clear();
        holder.ListHead.setLayoutManager(linearLayoutManager);
        holder.myAdapterHeadSpecValue = new MyAdapterHeadSpecValueApprove(context,list.getArrayHeadValues());
        holder.ListHead.setAdapter(holder.myAdapterHeadSpecValue);
        holder.ListHead.invalidate();

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setAutoMeasureEnabled(true);
        holder.ListItem.getRecycledViewPool().clear();
        holder.ListItem.setLayoutManager(linearLayoutManager1);
        // Gets the same item value objects that setUpdateStatus later rewrites, plus the entry's
        // approve_status, so the rebind after a click shows the new item statuses.
        holder.myAdapterApproveItem = new MyAdapterApproveItemHead(context,list.getArrayItemValues(),arrayHeadQWS1s,arrayHeadQWS2s,list.getApprove_status(),statusNew,arrayHeadQWS3s);
        holder.ListItem.setAdapter(holder.myAdapterApproveItem);
        holder.ListItem.invalidate();

        Typeface thaiFonTnew = ResourcesCompat.getFont(context,R.font.kanit_light);
        holder.chkApprove.setTypeface(thaiFonTnew);
        holder.chkRetest.setTypeface(thaiFonTnew);

        // approve_status "0" locks the pair: retest is checked, approve is unchecked, and both are
        // disabled and dimmed to alpha 0.12. Any other value unlocks them.
        if(list.getApprove_status().equals("0")){
            holder.chkApprove.setChecked(false);
            holder.chkRetest.setChecked(true);
            holder.chkApprove.setEnabled(false);
            holder.chkRetest.setEnabled(false);
            holder.chkRetest.setAlpha(0.12f);
            holder.chkApprove.setAlpha(0.12f);
        }else{
            // Holders are recycled, so enabled state and alpha must be restored here, or a card
            // could keep the locked look of an earlier entry.
            holder.chkApprove.setEnabled(true);
            holder.chkRetest.setEnabled(true);
            holder.chkRetest.setAlpha(1f);
            holder.chkApprove.setAlpha(1f);
            // "1" checks approve and "0" checks retest. Any other value, such as one not yet set,
            // leaves both unchecked.
            if(list.getStatusApprove().equals("1")){
                holder.chkApprove.setChecked(true);
                holder.chkRetest.setChecked(false);
            }else if(list.getStatusApprove().equals("0")){
                holder.chkApprove.setChecked(false);
                holder.chkRetest.setChecked(true);
            }else{
                holder.chkApprove.setChecked(false);
                holder.chkRetest.setChecked(false);
            }
        }

        // GONE rather than INVISIBLE, so entries without sums take no space.
        if(statusNew.equals("1")){
            holder.layoutSumCut.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            linearLayoutManager2.setAutoMeasureEnabled(true);
            holder.ListSumCut.getRecycledViewPool().clear();
            holder.ListSumCut.setLayoutManager(linearLayoutManager2);
            holder.myAdapterSumValueCut = new MyAdapterSumValueCut(context,list.getArraySumValueCuts());
            holder.ListSumCut.setAdapter(holder.myAdapterSumValueCut);
            holder.ListSumCut.invalidate();
        }else holder.layoutSumCut.setVisibility(View.GONE);

        // The checkbox toggles itself before onClick runs. Tapping an already-checked approve
        // would uncheck it, so the handler checks it again and approve cannot be cleared by
        // tapping it.
        holder.chkApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!holder.chkApprove.isChecked()){
                    holder.chkApprove.setChecked(true);
                }
                holder.chkRetest.setChecked(false);
                list.setStatusApprove("1");
                setUpdateStatus(holder,"1",list);
            }
        });

        // If the tap checked retest, approve is cleared. If the tap unchecked it, it is checked
        // again. Either way the result is retest checked with status "0".
        holder.chkRetest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.chkRetest.isChecked()){
                    holder.chkApprove.setChecked(false);
                }else{
                    holder.chkRetest.setChecked(true);
                }
                list.setStatusApprove("0");
                setUpdateStatus(holder,"0",list);

            }
        });

    }

    /**
     * Called only from the two click handlers, with "1" or "0", after the entry's own status has
     * already been set.
     */
    private void setUpdateStatus(MyViewHolder holder,String statusApprove,ArrayListingItemApproveQWS list){

        // Copies the status down to every item row of this entry so the item adapter shows it
        // after the rebind.
        for(int c=0;c<list.getArrayItemValues().size();c++){
            list.getArrayItemValues().get(c).setStatusApproveItem(statusApprove);
        }

        // The header checkboxes reflect the status only while every row shares it
        for(int s=0;s<arrayListingItemApproves.size();s++){
            // Each matching entry sets the caller's checkboxes to the status, and the first
            // mismatch clears both and stops. Example: statuses "1","1","0" after approving entry
            // 0 give matches at s=0 and s=1, then a mismatch at s=2, so both boxes end unchecked.
            if(statusApprove.equals(arrayListingItemApproves.get(s).getStatusApprove())){
                if(statusApprove.equals("1")){
                    checkApprove.setChecked(true);
                    checkReTest.setChecked(false);
                }else if(statusApprove.equals("0")){
                    checkApprove.setChecked(false);
                    checkReTest.setChecked(true);
                }
            }else{
                checkApprove.setChecked(false);
                checkReTest.setChecked(false);
                break;
            }
        }

        // Rebinds every card, which rebuilds each nested adapter from the updated entry and item
        // statuses.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Only the top-level entries are counted; each nested list gets its size from its own
        // adapter.
        return arrayListingItemApproves.size();
    }


}
