/*
 * Binds the items of one inspection head with the same per-row rules as the head list: visibility
 * switches from the node fields, a select box, a pair of tick boxes storing check "0", "1" or "",
 * and a comment box writing into comment_item. State lives in the ArrayConfigInspectionItem
 * objects of the list given to the constructor, which the head adapter takes from its head, so
 * edits here change that head's data. A node_check_limit of "1" makes selection single across this
 * list only: ticking one item clears select, check and comment on every item in the same list and
 * redraws it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspectionItem;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterListInspectionItem extends RecyclerView.Adapter<MyAdapterListInspectionItem.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayConfigInspectionItem> arrayConfigInspectionItems;
    /**
     * Comes from the owning head's node_check_limit; only "1" enables single-select, and it must
     * not be null because equals is called on it.
     */
    private String node_check_limit;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArrayConfigInspectionItem config = arrayConfigInspectionItems.get(position);
        holder.textTitle.setText(config.getNode_name_th());

        // "0" or an empty node_check_value makes the tick-box pair INVISIBLE, keeping its space.
        // All getters read here must return non-null strings, since equals and length are called
        // on them.
        if (config.getNode_check_value().equals("0") || config.getNode_check_value().length() == 0) {
            holder.layoutCheckbox.setVisibility(View.INVISIBLE);
         } else {
            holder.layoutCheckbox.setVisibility(View.VISIBLE);
        }

        if (config.getNode_comment().equals("0") || config.getNode_comment().length() == 0) {
            holder.layoutComment.setVisibility(View.INVISIBLE);
        } else {
            holder.layoutComment.setVisibility(View.VISIBLE);
        }

        // "2" only makes the hint red; any other value brings back the colors captured from the
        // layout, so a recycled row drops an earlier red hint.
        if (config.getNode_comment().equals("2")) {
            holder.inputComment.setHintTextColor(context.getResources().getColor(R.color.Red));
        } else {
            holder.inputComment.setHintTextColor(holder.defaultHintColors);
        }

        // A non-empty freetxt_1 becomes the hint; otherwise the layout's hint is restored so no
        // earlier item's hint remains.
        if (config.getFreetxt_1().length() != 0) { holder.inputComment.setHint(config.getFreetxt_1()); } else { holder.inputComment.setHint(holder.defaultHint); }

        // "0" or an empty node_check_select removes the select box with GONE.
        if (config.getNode_check_select().equals("0") || config.getNode_check_select().length() == 0) {
            holder.CheckSelect.setVisibility(View.GONE);
        }else {
            holder.CheckSelect.setVisibility(View.VISIBLE);
        }

        // Single-select mode locks every row on White_back with an unticked box, and only an item
        // whose select is "1" is unlocked with a transparent background and a ticked box. Example:
        // items X with select "1" and Y with select "": only X accepts check and comment input.
        if (node_check_limit.equals("1")){
            holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.White_back));
            holder.CheckType0.setEnabled(false);
            holder.CheckType1.setEnabled(false);
            holder.inputComment.setEnabled(false);
            holder.CheckSelect.setChecked(false);
            if (config.getSelect().equals("1")){
                holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.CheckType0.setEnabled(true);
                holder.CheckType1.setEnabled(true);
                holder.inputComment.setEnabled(true);
                holder.CheckSelect.setChecked(true);
            }
        }else {
            // Without the limit all controls stay enabled and the select box just reflects select
            // being "1".
            holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.CheckType0.setEnabled(true);
            holder.CheckType1.setEnabled(true);
            holder.inputComment.setEnabled(true);
            holder.CheckSelect.setChecked(false);
            if (config.getSelect().equals("1")){ holder.CheckSelect.setChecked(true); }
        }

        // The stored comment is restored, empty or not. Edits are copied into comment_item.
        if (holder.commentWatcher != null) { holder.inputComment.removeTextChangedListener(holder.commentWatcher); }
        // This runs only after the previous watcher is detached; otherwise restoring this item's
        // text would fire a watcher still tied to the item this holder showed before and overwrite
        // that item's comment_item.
        holder.inputComment.setText(config.getComment_item());
        // Each change stores the full box text, so comment_item always equals what the box shows.
        holder.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String note = holder.inputComment.getText().toString();
                config.setComment_item(note);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        holder.inputComment.addTextChangedListener(holder.commentWatcher);

        // With the limit, ticking clears select, check and comment on every item in this list so
        // only one stays selected; in both modes this item then gets select "1" and check "".
        holder.CheckSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.CheckSelect.isChecked()) {
                    if (node_check_limit.equals("1")) {
                        for (int x = 0; x < arrayConfigInspectionItems.size(); x++) {
                            ArrayConfigInspectionItem arrayConfigInspection = arrayConfigInspectionItems.get(x);
                            arrayConfigInspection.setSelect("");
                            arrayConfigInspection.setCheck("");
                            arrayConfigInspection.setComment_item("");
                        }
                    }
                    config.setSelect("1");
                    config.setCheck("");
                } else {
                    // Unticking in single-select mode clears every item and re-enables this row.
                    // Without the limit it clears only this item's select and returns.
                    if (node_check_limit.equals("1")){
                        holder.CheckType1.setChecked(false);
                        holder.CheckType0.setChecked(false);
                        holder.layoutValue.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.CheckType0.setEnabled(true);
                        holder.CheckType1.setEnabled(true);
                        holder.inputComment.setEnabled(true);
                        for (int x = 0; x < arrayConfigInspectionItems.size(); x++) {
                            ArrayConfigInspectionItem arrayConfigInspection = arrayConfigInspectionItems.get(x);
                            arrayConfigInspection.setSelect("");
                            arrayConfigInspection.setCheck("");
                            arrayConfigInspection.setComment_item("");
                        }
                    } else {
                        config.setSelect("");
                        return;
                    }
                }
                // Rebinds every row so locking and the tick boxes reflect the cleared or new
                // selection.
                notifyDataSetChanged();
            }
        });

        // Set after the select handling so even a locked row shows its stored check: "1" ticks
        // CheckType1, "0" ticks CheckType0, and any other value, including "", ticks neither.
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

        // Ticking one box of the pair unticks the other and stores "0" or "1"; unticking stores
        // "", meaning no check.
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

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cofig_inspection_item, parent, false);
        return new MyViewHolder(v);
    }

    public MyAdapterListInspectionItem(Context context, ArrayList<ArrayConfigInspectionItem> arrayConfigInspectionItems, String node_check_limit) {
        this.context = context;
        this.arrayConfigInspectionItems = arrayConfigInspectionItems;
        this.node_check_limit = node_check_limit;
    }

    @Override
    public int getItemCount() {
        return arrayConfigInspectionItems.size();
    }

    /**
     * Holds the row's views plus the hint, hint colors and current comment watcher, kept per
     * holder so each rebind can restore or detach them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle;
        public LinearLayout layoutCheckbox,layoutValue,layoutComment;
        public CheckBox CheckType1, CheckType0,CheckSelect;
        public AutoCompleteTextView inputComment;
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
            CheckType1 = v.findViewById(R.id.checkbox_1);
            CheckType0 = v.findViewById(R.id.checkbox_0);
            inputComment = v.findViewById(R.id.input_comment);
            // Captured at creation, before any bind alters the box, so these are the layout's
            // defaults.
            defaultHint = inputComment.getHint();
            defaultHintColors = inputComment.getHintTextColors();
        }
    }

}
