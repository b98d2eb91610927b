/*
 * Binds a list of MBO detail items into RecyclerView rows, and shows a shared-topic header card
 * above a row when one of its share entries starts a new link group. The item list and the share
 * list are matched by mbo_item_id. The item_link field carries the current link group. It is
 * rebuilt by headerLinkBefore on every bind, so the result does not depend on the order in which
 * rows are bound. The status code chooses which value sections are visible. A button opens a
 * dialog that lists the row's map items through MyAdapterMapItemMBO.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayItemDetailMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayShareItemMBO;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemDetailMBO extends RecyclerView.Adapter<MyAdapterItemDetailMBO.MyViewHolder> {
    private Context context;
    private   ArrayList<ArrayItemDetailMBO> arrayItemDetailMBOS;
    /**
     * Looks up each row's views once, when the holder is created, so that each bind only sets text
     * and visibility; the adapter writes to the public fields directly.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumber,textShare,textMboDesc,textDescs,textIssue,textValueRef,textValue,textValueBoss,textValueHR;
        public LinearLayout LayoutNumber,layoutIssue,LayoutValueRef,LayoutValue,LayoutValueBoss,LayoutValueHR;
        public CardView CardHead;
        public Button BtnMapItem;
        public MyViewHolder(View view) {
            super(view);
            textNumber = view.findViewById(R.id.number);
            textShare = view.findViewById(R.id.share);
            LayoutNumber = view.findViewById(R.id.layout_number);
            textMboDesc = view.findViewById(R.id.mbo_desc);
            textDescs = view.findViewById(R.id.descs);
            textIssue = view.findViewById(R.id.issue);
            CardHead = view.findViewById(R.id.card_head);
            layoutIssue = view.findViewById(R.id.layout_issue);
            LayoutValueRef = view.findViewById(R.id.layout_value_ref);
            LayoutValue = view.findViewById(R.id.layout_value);
            LayoutValueBoss = view.findViewById(R.id.layout_value_boss);
            LayoutValueHR = view.findViewById(R.id.layout_value_hr);
            textValueRef = view.findViewById(R.id.value_ref);
            textValue = view.findViewById(R.id.value);
            textValueBoss = view.findViewById(R.id.value_boss);
            textValueHR = view.findViewById(R.id.value_hr);
            BtnMapItem = view.findViewById(R.id.btn_map_item);
        }
    }
    /**
     * Highest position animated so far by setAnimation; it starts at -1 so that position 0 counts
     * as new.
     */
    private int lastPosition = -1;
    ArrayList items = new ArrayList();
    private ArrayList<ArrayShareItemMBO> arrayShareItemMBOS;
    /**
     * Link of the last share header shown above the row being bound, rebuilt from the rows before
     * it on each bind: a header appears only when a matching share entry's link differs from this
     * value, so consecutive rows with the same link get one header.
     */
    private String item_link = "";
    private SharedPreferences spLanguage,sp;
    private String Language,UserID,TOKEN,status;
    private ProgressDialog progressDialog;

    /**
     * Stores both lists as given rather than copying them. status must not be null, because
     * onBindViewHolder calls status.equals on it. The language is read from the TempLanguage
     * preferences, with "th" when the key is absent.
     */
    public MyAdapterItemDetailMBO(Context context, ArrayList<ArrayItemDetailMBO> arrayItemDetailMBOS, ArrayList<ArrayShareItemMBO> arrayShareItemMBOS, String status) {
        this.context = context;
        this.arrayItemDetailMBOS = arrayItemDetailMBOS;
        this.arrayShareItemMBOS = arrayShareItemMBOS;
        spLanguage =  context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        this.status = status;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listing_item_detail_mbo, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ArrayItemDetailMBO mObj = arrayItemDetailMBOS.get(position);
        holder.textNumber.setText(mObj.getproject_num());
        // With an empty share list, no row ever gets a header.
        if (arrayShareItemMBOS.size() != 0){
            // Hidden first because holders are recycled; without this, a row could keep the header
            // of the row last bound to the holder.
            holder.CardHead.setVisibility(View.GONE);
            // Example: rows A and B both have share entries with link L1. For row 1,
            // headerLinkBefore finds L1 from row A. B's entry matches that link, so the header
            // stays hidden. If B's entry had L2 instead, the header would show with B's
            // description.
            item_link = headerLinkBefore(position);
            for (int i =0; i<arrayShareItemMBOS.size(); i++){
                ArrayShareItemMBO mShare = arrayShareItemMBOS.get(i);
                // Only the first matching share entry that starts a new link sets the header,
                // because of the break. An entry whose link equals item_link is passed over, and
                // the scan moves on to later entries for the same item.
                if (mShare.getmbo_item_id().equals(mObj.getmbo_item_id())){
                    if (item_link.length() == 0){
                        holder.CardHead.setVisibility(View.VISIBLE);
                        item_link = mShare.getitem_link();
                        holder.textShare.setText("หัวข้อบังคับ : " + mShare.getmbo_desc());
                        break;
                    }
                    else {
                        if (mShare.getitem_link().equals(item_link)){
                        }
                        else {
                            holder.CardHead.setVisibility(View.VISIBLE);
                            item_link = mShare.getitem_link();
                            holder.textShare.setText("หัวข้อบังคับ : " + mShare.getmbo_desc());
                            break;
                        }
                    }
                }
            }
        }
        else {
            holder.CardHead.setVisibility(View.GONE);
        }
        holder.textMboDesc.setText(mObj.getmbo_desc());
        holder.textDescs.setText(mObj.getdescs());
        holder.textIssue.setText(mObj.getissue());

        // The reference value is shown for every status. For "z", "G" and "a", value, boss value
        // and issue are shown. For "s", the boss value is hidden. For any other status, all three
        // are hidden.
        holder.LayoutValueRef.setVisibility(View.VISIBLE);
        if (status.equals("z") || status.equals("G") || status.equals("a")){
            holder.LayoutValue.setVisibility(View.VISIBLE);
            holder.LayoutValueBoss.setVisibility(View.VISIBLE);
            holder.layoutIssue.setVisibility(View.VISIBLE);
        }
        else if (status.equals("s")){
            holder.LayoutValue.setVisibility(View.VISIBLE);
            holder.LayoutValueBoss.setVisibility(View.GONE);
            holder.layoutIssue.setVisibility(View.VISIBLE);
        }
        else {
            holder.LayoutValue.setVisibility(View.GONE);
            holder.LayoutValueBoss.setVisibility(View.GONE);
            holder.layoutIssue.setVisibility(View.GONE);
        }

        holder.textValueRef.setText(mObj.getvalue_ref());
        holder.textValue.setText(mObj.getvalue());
        holder.textValueBoss.setText(mObj.getvalue_boss());

        // The HR value is only shown and filled in for statuses "z" and "G".
        if (status.equals("z") || status.equals("G")){
            holder.LayoutValueHR.setVisibility(View.VISIBLE);
            holder.textValueHR.setText(mObj.getvalue_hr());
        }

        // The button appears only when the row has at least one map item.
        if (mObj.getarrayMapItemMBOS().size() != 0){
            holder.BtnMapItem.setVisibility(View.VISIBLE);
        }
        else {
            holder.BtnMapItem.setVisibility(View.GONE);
        }

        // The listener is set on every bind so that a click uses this row's mObj, not the object
        // of a row bound earlier to the same holder.
        holder.BtnMapItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogMapMBO(holder,view, mObj);
            }
        });
    }
    /**
     * Builds a title-less, cancelable dialog from the clicked view's root context, with a
     * transparent background. It is as wide as the window and as tall as its content, and it lists
     * mObj's map items in a vertical list.
     */
    private void ShowDialogMapMBO(MyViewHolder holder,View view,ArrayItemDetailMBO mObj) {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_map_mbo);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView Cancel = dialog.findViewById(R.id.cancel);
        RecyclerView mRecyclerView = dialog.findViewById(R.id.list_item_map_mbo);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.getRecycledViewPool().clear();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The nested adapter gets the row's map item list itself, so it shows the items as they
        // are when the dialog opens.
        MyAdapterMapItemMBO mAdapter = new MyAdapterMapItemMBO(context, mObj.getarrayMapItemMBOS());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.invalidate();

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon is the dialog's own close control; tapping outside also closes
                // it, because it is cancelable.
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }
    /**
     * Replays the header rule over rows 0 to position-1 and returns the link in effect before this
     * row, or "" if none. This makes each bind cost about position × share-list size comparisons.
     */
    private String headerLinkBefore(int position) {
        String link = "";
        for (int p = 0; p < position; p++) {
            String id = arrayItemDetailMBOS.get(p).getmbo_item_id();
            for (int i = 0; i < arrayShareItemMBOS.size(); i++) {
                ArrayShareItemMBO mShare = arrayShareItemMBOS.get(i);
                // Mirrors the bind loop: the first share entry for the row's id whose link is new
                // replaces the running link, and an entry with the same link leaves it unchanged.
                if (mShare.getmbo_item_id().equals(id) && (link.length() == 0 || !mShare.getitem_link().equals(link))) {
                    link = mShare.getitem_link();
                    break;
                }
            }
        }
        return link;
    }

    /**
     * Plays the slide-in animation only for positions beyond the highest one animated so far, so
     * each row animates once while the list scrolls down.
     */
    private void setAnimation(View view, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            view.startAnimation(animation);
            lastPosition = position;
        }
    }
    @Override
    public int getItemCount() {
        // One row per detail item; the share list adds headers inside rows, not extra rows.
        return arrayItemDetailMBOS.size();
    }
}
