/*
 * Shows one checklist head per row and nests that head's item list inside it. Each bind turns the
 * head's string flags into view state: "0" or an empty flag hides an option, a select value of "1"
 * marks the row as chosen, and a check value of "1" or "0" decides which of the two result boxes
 * is shown ticked. The click listeners write straight back into the list of heads. In
 * single-select mode the select box resets every head and calls notifyDataSetChanged, so all rows
 * rebind from the updated data. A head that has items gets a new item adapter, which is given that
 * head's own check limit.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspectionHead;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterListDetailInspectionHead extends RecyclerView.Adapter<MyAdapterListDetailInspectionHead.MyViewHolder> {

    private Context context;
    /**
     * Stored as the reference the caller passed in. The listeners below change its elements in
     * place, so whoever built the list sees the edits.
     */
    private ArrayList<ArrayConfigInspectionHead> arrayConfigInspectionHeads;
    /**
     * Compared with "1" on every bind and every click. Any other value gives the multi-select
     * behaviour.
     */
    private String node_check_limit;

    /**
     * Caches the row's views. The nested list is set up once here: its size follows its content
     * and it does not scroll on its own inside the outer list.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle, textComment;
        public LinearLayout layoutCheckbox, layoutComment, layoutValue;
        public CheckBox CheckSelect, CheckType0, CheckType1;
        public RecyclerView ListData;
        /**
         * Set on each bind, and null when the head has no items.
         */
        public MyAdapterListDetailInspectionItem myAdapterListInspectionItem;
        public MyViewHolder(View view) {
            super(view);
            textTitle = view.findViewById(R.id.title);
            layoutCheckbox = view.findViewById(R.id.layout_check);
            layoutComment = view.findViewById(R.id.layout_comment);
            layoutValue = view.findViewById(R.id.layout_value);
            CheckSelect  = view.findViewById(R.id.checkbox_select);
            CheckType0  = view.findViewById(R.id.checkbox_0);
            CheckType1  = view.findViewById(R.id.checkbox_1);
            textComment = view.findViewById(R.id.text_comment);

            ListData = view.findViewById(R.id.list_data);
            ListData.setItemAnimator(new DefaultItemAnimator());
            ListData.setHasFixedSize(false);
            ListData.setNestedScrollingEnabled(false);
        }
    }

    @NonNull
    @Override
    public MyAdapterListDetailInspectionHead.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail_inspection_head,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyAdapterListDetailInspectionHead.MyViewHolder holder, int position) {
        ArrayConfigInspectionHead inspectionHead = arrayConfigInspectionHeads.get(position);

        holder.textTitle.setText(inspectionHead.getNode_name_th());

        // Example: a check value of "1" shows the result boxes, while "0" or "" makes them
        // INVISIBLE. INVISIBLE still keeps their space in the layout.
        if(inspectionHead.getNode_check_value().equals("0") || inspectionHead.getNode_check_value().length()==0){
            holder.layoutCheckbox.setVisibility(View.INVISIBLE);
        }else{
            holder.layoutCheckbox.setVisibility(View.VISIBLE);
        }

        if(inspectionHead.getNode_comment().equals("0") || inspectionHead.getNode_comment().length()==0){
            holder.layoutComment.setVisibility(View.INVISIBLE);
        }else{
            holder.layoutComment.setVisibility(View.VISIBLE);
        }

        if(inspectionHead.getNode_check_select().equals("0") || inspectionHead.getNode_check_select().length()==0){
            // GONE here, unlike the two layouts above, so the hidden select box takes no space.
            holder.CheckSelect.setVisibility(View.GONE);
        }else{
            holder.CheckSelect.setVisibility(View.VISIBLE);
        }

        // node_check_limit "1": only one entry of the list may be selected
        if(node_check_limit.equals("1")){
            // The colour and the checked state are reset before the select test because a recycled
            // holder still carries the last row's state.
            holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.White_back) );
            holder.CheckSelect.setChecked(false);
            if(inspectionHead.getSelect().equals("1")){
                holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.text_head_list_qws));
                holder.CheckSelect.setChecked(true);
            }else{
                // In single-select mode only the chosen row keeps its select box. An unselected
                // row's box is hidden even if its node_check_select flag made it visible above.
                holder.CheckSelect.setVisibility(View.GONE);
            }
        }else{
            holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.text_head_list_qws));
            holder.CheckSelect.setChecked(false);
            if(inspectionHead.getSelect().equals("1")){
                holder.CheckSelect.setChecked(true);
            }
        }

        // An empty comment is shown as "-" instead of a blank field.
        if(inspectionHead.getComment_head().length()!=0){
            holder.textComment.setText(inspectionHead.getComment_head());
        }else{
            holder.textComment.setText("-");
        }

        // Set again on each bind, replacing the listener from the row this holder showed before.
        // This way the captured inspectionHead always matches the bound position.
        holder.CheckSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.CheckSelect.isChecked()){
                    if(node_check_limit.equals("1")){
                        // Example: heads A (select "1") and B. Ticking B first clears both A and
                        // B, then marks B. The full rebind then hides A's box and tints B.
                        for (int i = 0; i < arrayConfigInspectionHeads.size(); i++) {
                            ArrayConfigInspectionHead Head = arrayConfigInspectionHeads.get(i);
                            Head.setSelect("");
                            Head.setCheck("");
                            Head.setComment_head("");
                        }
                    }
                    inspectionHead.setSelect("1");
                    // The result check is cleared, so a newly selected head starts with neither
                    // result box ticked.
                    inspectionHead.setCheck("");
                    // Rebinds every row so that backgrounds and box visibility follow the new
                    // select values.
                    notifyDataSetChanged();
                }else{
                    // Unchecking in single-select mode clears every head, this one included;
                    // otherwise it clears only this head's select.
                    if(node_check_limit.equals("1")){
                        holder.CheckType1.setChecked(false);
                        holder.CheckType0.setChecked(false);
                        holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.text_head_list_qws));
                        for (int i = 0; i < arrayConfigInspectionHeads.size(); i++) {
                            ArrayConfigInspectionHead Head = arrayConfigInspectionHeads.get(i);
                            Head.setSelect("");
                            Head.setCheck("");
                            Head.setComment_head("");
                        }
                        notifyDataSetChanged();
                    }else{
                        // No rebind is needed here because the box on screen is already unchecked.
                        inspectionHead.setSelect("");
                    }
                }
            }
        });

        // For "1" or "0", exactly one box is visible and ticked. Any other value unticks and hides
        // both boxes.
        if(inspectionHead.getCheck().equals("1")){
            holder.CheckType1.setVisibility(View.VISIBLE);
            holder.CheckType1.setChecked(true);
            holder.CheckType0.setChecked(false);
            holder.CheckType0.setVisibility(View.INVISIBLE);
        }else if(inspectionHead.getCheck().equals("0")){
            holder.CheckType0.setVisibility(View.VISIBLE);
            holder.CheckType1.setChecked(false);
            holder.CheckType0.setChecked(true);
            holder.CheckType1.setVisibility(View.INVISIBLE);
        }else{
            holder.CheckType1.setChecked(false);
            holder.CheckType0.setChecked(false);
            holder.CheckType1.setVisibility(View.INVISIBLE);
            holder.CheckType0.setVisibility(View.INVISIBLE);
        }

        // The two result boxes work as a pair: ticking one unticks the other, and unticking leaves
        // the check empty. The model is updated without a rebind because the screen already
        // matches it.
        holder.CheckType0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.CheckType0.isChecked()){
                    holder.CheckType1.setChecked(false);
                    inspectionHead.setCheck("0");
                }else{
                    inspectionHead.setCheck("");
                }
            }
        });

        holder.CheckType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.CheckType1.isChecked()){
                    holder.CheckType0.setChecked(false);
                    inspectionHead.setCheck("1");
                }else{
                    inspectionHead.setCheck("");
                }
            }
        });

        // The nested list is built only when the head has items. Each bind creates a new layout
        // manager and adapter, and clearing the pool drops views cached for the previous head.
        if (inspectionHead.getArrayConfigInspectionItems().size() > 0) {

            holder.ListData.getRecycledViewPool().clear();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setAutoMeasureEnabled(true);
            holder.ListData.setLayoutManager(mLayoutManager);
            // Receives the head's own limit rather than this adapter's, so the items follow their
            // head's select rule.
            holder.myAdapterListInspectionItem = new MyAdapterListDetailInspectionItem(context, inspectionHead.getArrayConfigInspectionItems(),inspectionHead.getNode_check_limit());
            holder.ListData.setAdapter(holder.myAdapterListInspectionItem);
            holder.ListData.invalidate();
        }else{
            holder.myAdapterListInspectionItem = null;
            // Removing the adapter keeps a recycled holder from showing the previous head's items.
            holder.ListData.setAdapter(null);
        }
    }

    /**
     * The limit comes from the owning main entry, as passed in by
     * MyAdapterListDetailInspectionMain.
     */
    public MyAdapterListDetailInspectionHead(Context context, ArrayList<ArrayConfigInspectionHead> arrayConfigInspectionHeads,String node_check_limit) {
        this.context = context;
        this.arrayConfigInspectionHeads = arrayConfigInspectionHeads;
        this.node_check_limit = node_check_limit;
    }

    @Override
    public int getItemCount() {
        return arrayConfigInspectionHeads.size();
    }
}
