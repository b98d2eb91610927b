/*
 * Shows the checklist items of one head as rows, one per item, and keeps the same flag rules as
 * the head rows. The flags node_check_value, node_comment and node_check_select each hide their
 * control when the flag is "0" or empty. The select value "1" marks the row as chosen, and the
 * check value "1" or "0" ticks one of the two result boxes. Listeners write straight into the
 * shared item list. Under single-select mode a select click resets every item and rebinds all
 * rows, so at most one item stays selected.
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
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspectionItem;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterListDetailInspectionItem extends RecyclerView.Adapter<MyAdapterListDetailInspectionItem.MyViewHolder> {

    private Context context;
    /**
     * Stored as passed in. The listeners change these item objects directly, so the owning head's
     * data reflects every tick.
     */
    private ArrayList<ArrayConfigInspectionItem> arrayConfigInspectionItems;
    /**
     * Taken from the owning head. Only "1" turns on single-select.
     */
    private String node_check_limit;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle, textComment;
        public LinearLayout layoutCheckbox, layoutComment, layoutValue;
        public CheckBox CheckSelect, CheckType1, CheckType0;

        public MyViewHolder(View view) {
            super(view);
            textTitle = view.findViewById(R.id.title);
            layoutCheckbox = view.findViewById(R.id.layout_check);
            layoutComment = view.findViewById(R.id.layout_comment);
            layoutValue = view.findViewById(R.id.layout_value);
            CheckSelect  = view.findViewById(R.id.checkbox_select);
            CheckType1  = view.findViewById(R.id.checkbox_1);
            CheckType0  = view.findViewById(R.id.checkbox_0);
            textComment = view.findViewById(R.id.text_comment);
        }
    }

    @NonNull
    @Override
    public MyAdapterListDetailInspectionItem.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail_inspection_item,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyAdapterListDetailInspectionItem.MyViewHolder holder, int position) {
        ArrayConfigInspectionItem inspectionItem = arrayConfigInspectionItems.get(position);

        holder.textTitle.setText(inspectionItem.getNode_name_th());

        // Example: node_check_value "1" shows the result boxes, while "0" or "" hides them but
        // keeps their space.
        if(inspectionItem.getNode_check_value().equals("0") || inspectionItem.getNode_check_value().length()==0){
            holder.layoutCheckbox.setVisibility(View.INVISIBLE);
        }else{
            holder.layoutCheckbox.setVisibility(View.VISIBLE);
        }

        if(inspectionItem.getNode_comment().equals("0") || inspectionItem.getNode_comment().length()==0){
            holder.layoutComment.setVisibility(View.INVISIBLE);
        }else{
            holder.layoutComment.setVisibility(View.VISIBLE);
        }

        if(inspectionItem.getNode_check_select().equals("0") || inspectionItem.getNode_check_select().length()==0){
            // GONE rather than INVISIBLE, so a hidden select box takes no room in the row.
            holder.CheckSelect.setVisibility(View.GONE);
        }else{
            holder.CheckSelect.setVisibility(View.VISIBLE);
        }

        // node_check_limit "1": only one entry of the list may be selected
        if(node_check_limit.equals("1")){
            // The reset comes first because a recycled holder still shows the previous item's
            // colour and tick.
            holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.White_back) );
            holder.CheckSelect.setChecked(false);
            if(inspectionItem.getSelect().equals("1")){
                // A selected item is drawn transparent, while an unselected one keeps the white
                // background set above.
                holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.CheckSelect.setChecked(true);
            }else{
                // Unselected items lose their select box in single-select mode, even when
                // node_check_select showed it.
                holder.CheckSelect.setVisibility(View.GONE);
            }
        }else{
            holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.CheckSelect.setChecked(false);
            if(inspectionItem.getSelect().equals("1")){
                holder.CheckSelect.setChecked(true);
            }
        }

        // An empty comment is shown as "-".
        if(inspectionItem.getComment_item().length()!=0){
            holder.textComment.setText(inspectionItem.getComment_item());
        }else{
            holder.textComment.setText("-");
        }

        // Replaced on every bind, so the click always acts on the item currently bound to this
        // holder.
        holder.CheckSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.CheckSelect.isChecked()){
                    if(node_check_limit.equals("1")){
                        // Clears select, check and comment of every item, this one included. After
                        // that, only this item is marked. Example: with items X (selected) and Y,
                        // ticking Y leaves Y as "1" and X as "".
                        for (int i = 0; i < arrayConfigInspectionItems.size(); i++) {
                            ArrayConfigInspectionItem Item = arrayConfigInspectionItems.get(i);
                            Item.setSelect("");
                            Item.setCheck("");
                            Item.setComment_item("");
                        }
                    }
                    inspectionItem.setSelect("1");
                    inspectionItem.setCheck("");
                    // A full rebind is needed because other rows' colours and box visibility
                    // depend on the select values just changed.
                    notifyDataSetChanged();
                }else{
                    // In single-select mode unchecking clears every item, this one included;
                    // otherwise it clears only this item's select.
                    if(node_check_limit.equals("1")){
                        holder.CheckType1.setChecked(false);
                        holder.CheckType0.setChecked(false);
                        holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.text_head_list_qws));
                        for (int i = 0; i < arrayConfigInspectionItems.size(); i++) {
                            ArrayConfigInspectionItem Item = arrayConfigInspectionItems.get(i);
                            Item.setSelect("");
                            Item.setCheck("");
                            Item.setComment_item("");
                        }
                        notifyDataSetChanged();
                    }else{
                        // No rebind is needed here because the box on screen is already unticked.
                        inspectionItem.setSelect("");
                    }
                }
            }
        });

        // A check of "1" or "0" shows and ticks one box. Anything else, including "", hides and
        // unticks both.
        if(inspectionItem.getCheck().equals("1")){
            holder.CheckType1.setChecked(true);
            holder.CheckType0.setChecked(false);
            holder.CheckType1.setVisibility(View.VISIBLE);
            holder.CheckType0.setVisibility(View.INVISIBLE);
        }else if(inspectionItem.getCheck().equals("0")){
            holder.CheckType1.setChecked(false);
            holder.CheckType0.setChecked(true);
            holder.CheckType0.setVisibility(View.VISIBLE);
            holder.CheckType1.setVisibility(View.INVISIBLE);
        }else{
            holder.CheckType1.setChecked(false);
            holder.CheckType0.setChecked(false);
            holder.CheckType1.setVisibility(View.INVISIBLE);
            holder.CheckType0.setVisibility(View.INVISIBLE);
        }

        // Ticking this box unticks its partner and stores "0". Unticking stores "". The model
        // changes without a rebind because the screen already matches.
        holder.CheckType0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.CheckType0.isChecked()){
                    holder.CheckType1.setChecked(false);
                    inspectionItem.setCheck("0");
                }else{
                    inspectionItem.setCheck("");
                }
            }
        });

        // Mirror of the listener above: ticking stores "1" and unticks CheckType0.
        holder.CheckType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.CheckType1.isChecked()){
                    holder.CheckType0.setChecked(false);
                    inspectionItem.setCheck("1");
                }else{
                    inspectionItem.setCheck("");
                }
            }
        });
    }

    public MyAdapterListDetailInspectionItem(Context context, ArrayList<ArrayConfigInspectionItem> arrayConfigInspectionItems, String node_check_limit) {
        this.context = context;
        this.arrayConfigInspectionItems = arrayConfigInspectionItems;
        this.node_check_limit = node_check_limit;
    }

    @Override
    public int getItemCount() {
        // One row per item in the list.
        return arrayConfigInspectionItems.size();
    }
}
