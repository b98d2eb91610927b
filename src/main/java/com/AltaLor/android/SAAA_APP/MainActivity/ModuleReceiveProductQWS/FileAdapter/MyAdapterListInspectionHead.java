/*
 * Binds a list of inspection heads; each row shows a title, an optional select box, a pair of
 * mutually exclusive tick boxes, a comment box and a nested list of the head's items drawn by
 * MyAdapterListInspectionItem. Every edit is written back as strings into the
 * ArrayConfigInspectionHead held in the caller's list: select is "1" or "", check is "0", "1" or
 * "". The node_check_limit given to the constructor switches on single-select mode, where only the
 * selected head's row is editable and ticking one head clears select, check and comment on all
 * heads before a full redraw.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

public class MyAdapterListInspectionHead extends RecyclerView.Adapter<MyAdapterListInspectionHead.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayConfigInspectionHead> arrayConfigInspectionHeads;
    /**
     * Only the value "1" turns on single-select mode; any other string, including empty, leaves
     * every row editable. It must not be null, because equals is called on it during each bind and
     * click.
     */
    private String node_check_limit;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArrayConfigInspectionHead config = arrayConfigInspectionHeads.get(position);
        holder.textTitle.setText(config.getNode_name_th());


        // The tick-box pair becomes INVISIBLE, keeping its space in the row, when node_check_value
        // is "0" or empty. Every getter read in this method must return a non-null string, since
        // equals and length are called on the results.
        if (config.getNode_check_value().equals("0") || config.getNode_check_value().length() == 0) {
            holder.layoutCheckbox.setVisibility(View.INVISIBLE);
        } else {
            holder.layoutCheckbox.setVisibility(View.VISIBLE);
        }

        // The comment area follows the same rule from node_comment: "0" or empty hides it, and any
        // other value, "2" included, shows it.
        if (config.getNode_comment().equals("0") || config.getNode_comment().length() == 0) {
            holder.layoutComment.setVisibility(View.INVISIBLE);
        } else {
            holder.layoutComment.setVisibility(View.VISIBLE);
        }

        // "2" only turns the hint red. Any other value restores the hint colors read from the
        // layout when the holder was made, which a recycled row needs after showing a "2" head.
        if (config.getNode_comment().equals("2")) {
            holder.inputComment.setHintTextColor(context.getResources().getColor(R.color.Red));
        } else {
            holder.inputComment.setHintTextColor(holder.defaultHintColors);
        }

        // A non-empty freetxt_1 replaces the hint; an empty one puts back the layout's own hint so
        // a recycled row loses the previous head's text.
        if (config.getFreetxt_1().length() != 0) { holder.inputComment.setHint(config.getFreetxt_1()); } else { holder.inputComment.setHint(holder.defaultHint); }

        // The select box is removed entirely, not just hidden, when node_check_select is "0" or
        // empty.
        if (config.getNode_check_select().equals("0") || config.getNode_check_select().length() == 0) {
            holder.CheckSelect.setVisibility(View.GONE);
        }else {
            holder.CheckSelect.setVisibility(View.VISIBLE);
        }

        // Single-select mode: every row starts with the White_back background, locked controls and
        // an unticked box, and only a head whose select is "1" gets the normal background, enabled
        // controls and a ticked box. Example: heads A with select "1" and B with select "": A is
        // editable and ticked, B is locked.
        if (node_check_limit.equals("1")){
            holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.White_back));
            holder.CheckType0.setEnabled(false);
            holder.CheckType1.setEnabled(false);
            holder.inputComment.setEnabled(false);
            holder.CheckSelect.setChecked(false);
            if (config.getSelect().equals("1")){
                holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.text_head_list_qws));
                holder.CheckType0.setEnabled(true);
                holder.CheckType1.setEnabled(true);
                holder.inputComment.setEnabled(true);
                holder.CheckSelect.setChecked(true);
            }
        }else {
            // Without the limit every row stays editable and the select box only mirrors whether
            // select is "1".
            holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.text_head_list_qws));
            holder.CheckType0.setEnabled(true);
            holder.CheckType1.setEnabled(true);
            holder.inputComment.setEnabled(true);
            holder.CheckSelect.setChecked(false);
            if (config.getSelect().equals("1")){ holder.CheckSelect.setChecked(true); }
        }

        // The old watcher is detached before setText; otherwise restoring this head's text would
        // fire the watcher still bound to the head this holder showed before and overwrite that
        // head's comment.
        if (holder.commentWatcher != null) { holder.inputComment.removeTextChangedListener(holder.commentWatcher); }
        // The stored comment is put back, and an empty one empties the box.
        holder.inputComment.setText(config.getComment_head());
        // Each change copies the whole text of the box into comment_head, so the model always
        // holds the current text.
        holder.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String note = holder.inputComment.getText().toString();
                config.setComment_head(note);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        holder.inputComment.addTextChangedListener(holder.commentWatcher);

        // In single-select mode ticking first clears select, check and comment on every head, so
        // at most one head keeps a selection. In both modes this head then gets select "1" and its
        // check reset to "".
        holder.CheckSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.CheckSelect.isChecked()) {
                    if (node_check_limit.equals("1")) {
                        for (int x = 0; x < arrayConfigInspectionHeads.size(); x++) {
                            ArrayConfigInspectionHead arrayConfigInspection = arrayConfigInspectionHeads.get(x);
                            arrayConfigInspection.setSelect("");
                            arrayConfigInspection.setCheck("");
                            arrayConfigInspection.setComment_head("");
                        }
                    }
                    config.setSelect("1");
                    config.setCheck("");
                } else {
                    // Unticking in single-select mode clears the whole list the same way and
                    // re-enables this row's views. Without the limit, unticking clears only this
                    // head's select and returns, redrawing nothing.
                    if (node_check_limit.equals("1")){
                        holder.CheckType1.setChecked(false);
                        holder.CheckType0.setChecked(false);
                        holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.text_head_list_qws));
                        holder.CheckType0.setEnabled(true);
                        holder.CheckType1.setEnabled(true);
                        holder.inputComment.setEnabled(true);
                        for (int x = 0; x < arrayConfigInspectionHeads.size(); x++) {
                            ArrayConfigInspectionHead arrayConfigInspection = arrayConfigInspectionHeads.get(x);
                            arrayConfigInspection.setSelect("");
                            arrayConfigInspection.setCheck("");
                            arrayConfigInspection.setComment_head("");
                        }
                    } else {
                        config.setSelect("");
                        return;
                    }
                }
                // Rebinds every row so the locked or enabled look follows the new selection; each
                // nested list is rebuilt too, because every bind makes a new item adapter.
                notifyDataSetChanged();
            }
        });

        // Applied after the select handling, so the pair shows the stored check even on a locked
        // row: "1" ticks CheckType1, "0" ticks CheckType0, and anything else, including the ""
        // written by the select box, ticks neither.
        if (config.getCheck().equals("1")){
            holder.CheckType1.setChecked(true);
            holder.CheckType0.setChecked(false);
        }else if (config.getCheck().equals("0")){
            holder.CheckType1.setChecked(false);
            holder.CheckType0.setChecked(true);
        }else {
            holder.CheckType1.setChecked(false);
            holder.CheckType0.setChecked(false);
        }

        // The two boxes act as a pair: ticking one unticks the other in the view and stores its
        // own value, while unticking stores "", so both unticked means no check.
        holder.CheckType0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.CheckType0.isChecked()){
                    holder.CheckType1.setChecked(false);
                    config.setCheck("0");
                }else {
                    config.setCheck("");
                }
            }
        });

        holder.CheckType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.CheckType1.isChecked()){
                    holder.CheckType0.setChecked(false);
                    config.setCheck("1");
                }else {
                    config.setCheck("");
                }
            }
        });

        // A fresh item adapter is built on each bind with the head's own node_check_limit, not
        // this adapter's, so each head's items have their own single-select rule. Clearing the
        // recycled pool drops item rows cached while this holder showed another head.
        if (config.getArrayConfigInspectionItems().size() > 0){
            holder.ListData.getRecycledViewPool().clear();
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setAutoMeasureEnabled(true);
            holder.ListData.setLayoutManager(layoutManager);
            holder.myAdapterListInspectionItem = new MyAdapterListInspectionItem(context, config.getArrayConfigInspectionItems(), config.getNode_check_limit());
            holder.ListData.setAdapter(holder.myAdapterListInspectionItem);
            holder.ListData.invalidate();
        } else {
            // Detaching the adapter keeps a recycled holder from still showing the items of the
            // head it held before.
            holder.myAdapterListInspectionItem = null;
            holder.ListData.setAdapter(null);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cofig_inspection_head, parent, false);
        return new MyViewHolder(v);
    }

    public MyAdapterListInspectionHead(Context context, ArrayList<ArrayConfigInspectionHead> arrayConfigInspectionHeads, String node_check_limit) {
        this.context = context;
        this.arrayConfigInspectionHeads = arrayConfigInspectionHeads;
        this.node_check_limit = node_check_limit;
    }

    @Override
    public int getItemCount() {
        return arrayConfigInspectionHeads.size();
    }

    /**
     * Holds the row's views plus per-holder state: the hint and hint colors as first inflated, the
     * nested item adapter and the comment watcher currently attached, so each rebind can restore
     * or remove them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle;
        public LinearLayout layoutCheckbox,layoutValue,layoutComment;
        public CheckBox CheckType1, CheckType0,CheckSelect;
        public AutoCompleteTextView inputComment;
        public MyAdapterListInspectionItem myAdapterListInspectionItem;
        public RecyclerView ListData;
        public CharSequence defaultHint;
        public ColorStateList defaultHintColors;
        public TextWatcher commentWatcher;

        public MyViewHolder(View v) {
            super(v);
            textTitle = v.findViewById(R.id.title);
            layoutCheckbox = v.findViewById(R.id.layout_check);
            layoutComment = v.findViewById(R.id.layout_comment);
            layoutValue = v.findViewById(R.id.layout_value);
            CheckSelect = v.findViewById(R.id.checkbox_select);
            CheckType0 = v.findViewById(R.id.checkbox_0);
            CheckType1 = v.findViewById(R.id.checkbox_1);
            inputComment = v.findViewById(R.id.input_comment);
            // Read before any bind has changed the box, so these are the layout's own values used
            // for restoring.
            defaultHint = inputComment.getHint();
            defaultHintColors = inputComment.getHintTextColors();
            ListData = v.findViewById(R.id.list_data);
            // The nested list changes size with its item count and has nested scrolling turned
            // off, so scrolling is left to the outer list.
            ListData.setItemAnimator(new DefaultItemAnimator());
            ListData.setHasFixedSize(false);
            ListData.setNestedScrollingEnabled(false);
        }
    }

}
