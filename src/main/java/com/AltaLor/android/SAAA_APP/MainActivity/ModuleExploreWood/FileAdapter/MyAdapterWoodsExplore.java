/*
 * Binds each tree record from a caller-owned list to a row with two type checkboxes, circumference
 * and height inputs, three stump checkboxes and a nested stump list. Typing in either input runs
 * CheckCalculate, which derives diameter and weight and writes all four numbers back into the
 * record. Stump checkboxes build 1 to 3 fresh stump entries and show them through a new
 * MyAdapterStumpExplore. Any change that would drop a null or non-empty stump list waits for a
 * confirmation dialog. Each change to record data ends in CheckValueOne, which marks the record
 * complete or "red"; CheckValueAll then recolors shared header views from the whole group held by
 * arrayRowsExplore.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.MoneyValueFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreStump;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterWoodsExplore extends RecyclerView.Adapter<MyAdapterWoodsExplore.MyViewHolder> {
    /**
     * Records shown by this adapter, indexed by adapter position. The adapter edits these objects
     * in place, so the caller's list sees every change.
     */
    private ArrayList<ArrayTempExplore> arrayExplores;
    private Context context;
    /**
     * Group that CheckValueAll scans for "red" records and whose status it sets. It is also passed
     * to every stump adapter this class creates.
     */
    private ArrayTempRowsExplore arrayRowsExplore;
    /**
     * Header layouts owned by the caller. CheckValueAll switches their backgrounds between a
     * completed look and a "red" look, and each stump adapter receives them too.
     */
    private LinearLayout layoutHeadBg, layoutBgGroup;
    /**
     * TextView whose background CheckValueAll switches between the green and red circle drawables.
     * It is handed to each stump adapter as well.
     */
    private TextView textRows;

    /**
     * Scratch reference shared by all rows. CheckItemStump and CheckItemStumpAll replace it with a
     * new list before filling it and handing it to a record, so no entries carry over from one row
     * to another.
     */
    private ArrayList<ArrayTempExploreStump> arrayTempExploreStump = new ArrayList<>();

    @Override
    public MyAdapterWoodsExplore.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView;
        // attachToRoot is false because RecyclerView adds the item view to the parent itself. The
        // parent is still passed so the layout params from the item XML apply.
        itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_woods_explore, parent, false);
        return new MyViewHolder(itemLayoutView);
    }

    /**
     * Holds one row's views plus per-row state that must be reset on every bind, because a holder
     * is reused for other positions as the list scrolls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textNumRow, textDiameter, textWeight;
        private AutoCompleteTextView inputHeight, inputCircumference;

        private LinearLayout layoutBg, layoutDetail1, layoutDetail2;

        /**
         * True while one of the two detail layouts is visible. onBindViewHolder resets it to false
         * and hides both layouts; the Show click and CheckValueWoodType1/2 flip it.
         */
        private boolean StatusShow = false;
        private MaterialRippleLayout Show;

        private CheckBox chkNoDead, chkDead, chkstump1, chkstump2, chkstump3;

        private RecyclerView listStump;
        /**
         * Stump adapter for the record currently bound here, or null when that record has no
         * stumps.
         */
        private MyAdapterStumpExplore myAdapterStumpExplore;
        /**
         * Kept so the next bind can detach them before writing text. A watcher left on a reused
         * holder would keep writing into the record it was created for.
         */
        private TextWatcher circumferenceWatcher, heightWatcher;

        public MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            layoutBg = itemLayoutView.findViewById(R.id.layout_bg);
            textNumRow = itemLayoutView.findViewById(R.id.num_row);
            Show = itemLayoutView.findViewById(R.id.ripple_show);
            inputHeight = itemLayoutView.findViewById(R.id.height);
            inputCircumference = itemLayoutView.findViewById(R.id.circumference);
            textDiameter = itemLayoutView.findViewById(R.id.diameter);
            textWeight = itemLayoutView.findViewById(R.id.weight);
            layoutDetail1 = itemLayoutView.findViewById(R.id.layoutDetail1);
            layoutDetail2 = itemLayoutView.findViewById(R.id.layoutDetail2);
            chkNoDead = itemLayoutView.findViewById(R.id.checkbox_nodead);
            chkDead = itemLayoutView.findViewById(R.id.checkbox_dead);
            chkstump1 = itemLayoutView.findViewById(R.id.stump1);
            chkstump2 = itemLayoutView.findViewById(R.id.stump2);
            chkstump3 = itemLayoutView.findViewById(R.id.stump3);

            // Text accepted by this filter later reaches Double.parseDouble in CheckCalculate, so
            // it must parse as a number or the watcher throws.
            inputHeight.setFilters(new InputFilter[]{new MoneyValueFilter()});
            inputCircumference.setFilters(new InputFilter[]{new MoneyValueFilter()});

            listStump = itemLayoutView.findViewById(R.id.list_stump);
            listStump.setItemAnimator(new DefaultItemAnimator());
            // The nested list changes size as stumps are added or removed, from 0 to 3 items. With
            // nested scrolling off, it leaves scrolling to the outer list.
            listStump.setHasFixedSize(false);
            listStump.setNestedScrollingEnabled(false);

        }
    }

    /**
     * Stores the given list, group and header views by reference. Nothing is copied, so later
     * changes by the caller show up on the next bind.
     */
    public MyAdapterWoodsExplore(Context context, ArrayList<ArrayTempExplore> arrayExplores, ArrayTempRowsExplore arrayRowsExplore, TextView textRows, LinearLayout layoutHeadBg, LinearLayout layoutBgGroup) {
        this.context = context;
        this.arrayExplores = arrayExplores;
        this.textRows = textRows;
        this.layoutHeadBg = layoutHeadBg;
        this.layoutBgGroup = layoutBgGroup;
        this.arrayRowsExplore = arrayRowsExplore;
    }

    @Override
    public void onBindViewHolder(final MyAdapterWoodsExplore.MyViewHolder holder, final int i) {
        final ArrayTempExplore exploreWood = arrayExplores.get(i);
        // Shows the 1-based position after a fixed label; for example, position 0 shows 1.
        holder.textNumRow.setText("ต้นที่ : " + (i + 1));

        // Both detail layouts start hidden, matching the StatusShow reset below. The Show control
        // is visible only for wood type "1".
        holder.layoutDetail1.setVisibility(View.GONE);
        holder.layoutDetail2.setVisibility(View.GONE);
        // getWoodType must not be null, since equals is called on it. "1" checks the first box,
        // "2" checks the second, and any other value, such as "", leaves both unchecked.
        if (exploreWood.getWoodType().equals("1")) {
            holder.chkNoDead.setChecked(true);
            holder.chkDead.setChecked(false);
            holder.Show.setVisibility(View.VISIBLE);
        } else if (exploreWood.getWoodType().equals("2")) {
            holder.chkNoDead.setChecked(false);
            holder.chkDead.setChecked(true);
            holder.Show.setVisibility(View.GONE);
        } else {
            holder.chkNoDead.setChecked(false);
            holder.chkDead.setChecked(false);
            holder.Show.setVisibility(View.GONE);
        }
        holder.StatusShow = false;

        // Only "1", "2" or "3" checks a stump box. An empty or null stump type clears all three
        // boxes.
        if (((exploreWood.getStumpType() != null) && (exploreWood.getStumpType().length() > 0))) {
            if (exploreWood.getStumpType().equals("1")) {
                holder.chkstump1.setChecked(true);
                holder.chkstump2.setChecked(false);
                holder.chkstump3.setChecked(false);

            } else if (exploreWood.getStumpType().equals("2")) {
                holder.chkstump1.setChecked(false);
                holder.chkstump2.setChecked(true);
                holder.chkstump3.setChecked(false);

            } else if (exploreWood.getStumpType().equals("3")) {
                holder.chkstump1.setChecked(false);
                holder.chkstump2.setChecked(false);
                holder.chkstump3.setChecked(true);

            }
        } else {
            holder.chkstump1.setChecked(false);
            holder.chkstump2.setChecked(false);
            holder.chkstump3.setChecked(false);
        }

        // A non-empty stump list gets a new layout manager and a new MyAdapterStumpExplore. A null
        // or empty list removes the adapter, so no stump rows from a previous record stay visible.
        if (exploreWood.getArrayTempExploreStump() != null && exploreWood.getArrayTempExploreStump().size() > 0) {
            // Drops recycled stump views that belonged to the adapter of whatever record this
            // holder showed before.
            holder.listStump.getRecycledViewPool().clear();

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            // Auto-measure lets the nested list size itself around its items inside the outer row.
            mLayoutManager.setAutoMeasureEnabled(true);
            holder.listStump.setLayoutManager(mLayoutManager);

            // The stump adapter gets the record, the group, the shared header views and this row's
            // layoutBg. This lets edits inside a stump recolor both this row and the group header.
            holder.myAdapterStumpExplore = new MyAdapterStumpExplore(context, exploreWood.getArrayTempExploreStump(), arrayRowsExplore, exploreWood, textRows, layoutHeadBg, layoutBgGroup, holder.layoutBg);
            holder.listStump.setAdapter(holder.myAdapterStumpExplore);
            holder.listStump.invalidate();
        } else {
            holder.myAdapterStumpExplore = null;
            holder.listStump.setAdapter(null);
        }

        // Zero is treated as not entered, so the field is left empty. These values are written
        // after earlier watchers are removed and before the watchers below are attached, so
        // filling them does not trigger any watcher.
        holder.inputCircumference.removeTextChangedListener(holder.circumferenceWatcher);
        holder.inputHeight.removeTextChangedListener(holder.heightWatcher);
        if (exploreWood.getCircumference() > 0) {
            // String concatenation prints the stored number as Java formats it; for example, a
            // whole value of 12 appears as 12.0.
            holder.inputCircumference.setText(exploreWood.getCircumference() + "");
        } else {
            holder.inputCircumference.setText("");
        }
        if (exploreWood.getDiameter() > 0) {
            // Rounds to two decimals using the default locale; for example, 3.8192 shows as 3.82.
            holder.textDiameter.setText(String.format("%.2f", exploreWood.getDiameter()));
        } else {
            holder.textDiameter.setText("");
        }
        if (exploreWood.getHeight() > 0) {
            holder.inputHeight.setText(exploreWood.getHeight() + "");
        } else {
            holder.inputHeight.setText("");
        }
        if (exploreWood.getWeight() > 0) {
            holder.textWeight.setText(String.format("%.2f", exploreWood.getWeight()));
        } else {
            holder.textWeight.setText("");
        }

        // getStatusBg must not be null. "red" marks an incomplete record, as set by CheckValueOne,
        // and restoring the color here keeps it correct after the holder is recycled.
        if (exploreWood.getStatusBg().equals("red")) {
            holder.layoutBg.setBackground(context.getResources().getDrawable(R.color.test));
        } else {
            holder.layoutBg.setBackground(context.getResources().getDrawable(R.color.test2));
        }

        // Reads both inputs rather than only the changed text, so editing either field recomputes
        // with the other's current value. An empty field counts as "0"; for example, circumference
        // 31.42 with an empty height gives diameter 10.00 and weight 0.00.
        holder.circumferenceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String height = holder.inputHeight.getText().toString();
                String circumference = holder.inputCircumference.getText().toString();
                if (circumference.length() == 0) {
                    circumference = "0";
                }
                if (height.length() == 0) {
                    height = "0";
                }
                // Runs on every keystroke, so the record's four numbers and its status update live
                // rather than when focus leaves the field.
                CheckCalculate(holder, exploreWood, circumference, height);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.inputCircumference.addTextChangedListener(holder.circumferenceWatcher);
        // Same computation as the circumference watcher. Both watchers exist so that a change in
        // either field triggers it.
        holder.heightWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String height = holder.inputHeight.getText().toString();
                String circumference = holder.inputCircumference.getText().toString();
                if (circumference.length() == 0) {
                    circumference = "0";
                }
                if (height.length() == 0) {
                    height = "0";
                }
                CheckCalculate(holder, exploreWood, circumference, height);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.inputHeight.addTextChangedListener(holder.heightWatcher);

        // By the time this click listener runs, the CheckBox has already toggled, so isChecked is
        // the new state. Focus moves to the circumference input before any dialog appears.
        holder.chkNoDead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.inputCircumference.requestFocus();

                if (holder.chkNoDead.isChecked()) {
                    // Passing the new state with type "1" lets CheckItemStumpAll either apply the
                    // change or undo the toggle on cancel.
                    CheckItemStumpAll(v, holder, exploreWood, true, "1");
                } else {
                    CheckItemStumpAll(v, holder, exploreWood, false, "1");
                }
            }
        });

        // Mirror of the first type box with type "2". When applied as checked, CheckValueWoodType2
        // also clears all measurements.
        holder.chkDead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.inputCircumference.requestFocus();

                if (holder.chkDead.isChecked()) {
                    CheckItemStumpAll(v, holder, exploreWood, true, "2");
                } else {
                    CheckItemStumpAll(v, holder, exploreWood, false, "2");
                }
            }
        });

        // Toggles one detail layout and StatusShow. The layout is layoutDetail2 when
        // getExploreWoodTypeItem is "2", and layoutDetail1 otherwise, including when it is null.
        // Only the chosen layout changes; the other keeps whatever visibility it had.
        holder.Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout layoutDetail = null;
                String statusShow = "";
                if (holder.StatusShow) {
                    statusShow = "close";
                    holder.StatusShow = false;
                    if (exploreWood.getExploreWoodTypeItem() != null && exploreWood.getExploreWoodTypeItem().equals("2")) {
                        layoutDetail = holder.layoutDetail2;

                    } else {
                        layoutDetail = holder.layoutDetail1;
                    }

                } else {
                    statusShow = "open";
                    holder.StatusShow = true;
                    if (exploreWood.getExploreWoodTypeItem() != null && exploreWood.getExploreWoodTypeItem().equals("2")) {
                        layoutDetail = holder.layoutDetail2;
                    } else {
                        layoutDetail = holder.layoutDetail1;
                    }
                }
                if (statusShow.equals("open")) {
                    layoutDetail.setVisibility(View.VISIBLE);
                } else {
                    layoutDetail.setVisibility(View.GONE);
                }
            }
        });

        // Each stump box passes its new checked state and its own number. That number also becomes
        // the count of stump entries created in CheckItemStump.
        holder.chkstump1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.chkstump1.isChecked()) {
                    CheckItemStump(v, holder, exploreWood, true, "1");
                } else {
                    CheckItemStump(v, holder, exploreWood, false, "1");
                }

            }
        });

        holder.chkstump2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.chkstump2.isChecked()) {
                    CheckItemStump(v, holder, exploreWood, true, "2");
                } else {
                    CheckItemStump(v, holder, exploreWood, false, "2");
                }

            }
        });

        holder.chkstump3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.chkstump3.isChecked()) {
                    CheckItemStump(v, holder, exploreWood, true, "3");
                } else {
                    CheckItemStump(v, holder, exploreWood, false, "3");
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayExplores.size();
    }

    /**
     * Diameter is circumference divided by 3.142. Weight is 0.06788 times (diameter squared times
     * height) raised to 0.92234. For circumference 31.42 and height 10: diameter is 10.0, then
     * 10.0² × 10 = 1000, 1000^0.92234 ≈ 584.9, and times 0.06788 that gives about 39.70, shown as
     * 10.00 and 39.70.
     */
    private void CheckCalculate(MyAdapterWoodsExplore.MyViewHolder holder, ArrayTempExplore exploreWood, String circumference, String height) {
        // Callers replace empty text with "0", but text that is not a valid double, such as a lone
        // ".", makes parseDouble throw NumberFormatException.
        double dbCircumference = Double.parseDouble(circumference);
        double dbDiameter = dbCircumference / 3.142;
        double dbHeight = Double.parseDouble(height);
        double dbWeight = (Math.pow(Math.pow(dbDiameter, 2) * dbHeight, 0.92234)) * 0.06788;

        holder.textDiameter.setText(String.format("%.2f", dbDiameter));
        holder.textWeight.setText(String.format("%.2f", dbWeight));

        // All four values are stored, even a zero height, so CheckValueOne sees the zero and marks
        // a type "1" record "red".
        exploreWood.setCircumference(dbCircumference);
        exploreWood.setDiameter(dbDiameter);
        exploreWood.setHeight(dbHeight);
        exploreWood.setWeight(dbWeight);

        CheckValueOne(holder, exploreWood);
    }

    /**
     * Asks for confirmation whenever the record's stump list is null or non-empty; only an
     * existing empty list skips the dialog. Confirming a check keeps only the chosen box, builds
     * that many fresh stumps and rebuilds the nested adapter. Confirming an uncheck clears the
     * stump type, all three boxes and the list.
     */
    private void CheckItemStump(final View v, final MyAdapterWoodsExplore.MyViewHolder holder, final ArrayTempExplore exploreWood, final boolean checked, final String stumpType) {
        if (exploreWood.getArrayTempExploreStump() == null || exploreWood.getArrayTempExploreStump().size() > 0) {
            // The dialog is built on the root view's context rather than the adapter's stored
            // context.
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("แจ้งเตือน")
                    .setContentText("มีรายการตอแล้ว คุณต้องการลบรายการตอหรือไม่ ?")
                    .setCancelText("ยกเลิก")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Cancel undoes the click: a new check is removed, and an uncheck
                            // restores that box as the only one checked. setChecked does not fire
                            // the OnClickListener, so these programmatic changes cannot reopen the
                            // dialog.
                            if (checked) {
                                if (stumpType.equals("1")) {
                                    holder.chkstump1.setChecked(false);
                                } else if (stumpType.equals("2")) {
                                    holder.chkstump2.setChecked(false);
                                } else if (stumpType.equals("3")) {
                                    holder.chkstump3.setChecked(false);
                                }

                            } else {
                                if (stumpType.equals("1")) {
                                    holder.chkstump1.setChecked(true);
                                    holder.chkstump2.setChecked(false);
                                    holder.chkstump3.setChecked(false);
                                } else if (stumpType.equals("2")) {
                                    holder.chkstump1.setChecked(false);
                                    holder.chkstump2.setChecked(true);
                                    holder.chkstump3.setChecked(false);
                                } else if (stumpType.equals("3")) {
                                    holder.chkstump1.setChecked(false);
                                    holder.chkstump2.setChecked(false);
                                    holder.chkstump3.setChecked(true);
                                }
                            }
                        }
                    })
                    .showCancelButton(true)
                    .setConfirmText("ยืนยัน")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            if (checked) {
                                exploreWood.setStumpType(stumpType);
                                // The count comes from stumpType; for example, "2" gives two
                                // stumps numbered 1 and 2.
                                int count = 0;
                                if (stumpType.equals("1")) {
                                    holder.chkstump1.setChecked(true);
                                    holder.chkstump2.setChecked(false);
                                    holder.chkstump3.setChecked(false);

                                    count = 1;
                                } else if (stumpType.equals("2")) {
                                    holder.chkstump1.setChecked(false);
                                    holder.chkstump2.setChecked(true);
                                    holder.chkstump3.setChecked(false);
                                    count = 2;
                                } else if (stumpType.equals("3")) {
                                    holder.chkstump1.setChecked(false);
                                    holder.chkstump2.setChecked(false);
                                    holder.chkstump3.setChecked(true);
                                    count = 3;
                                }

                                arrayTempExploreStump = new ArrayList<>();
                                for (int h = 0; h < count; h++) {
                                    // Each new stump is built with "add", its 1-based number, the
                                    // record's current wood type, four zeros and "red".
                                    arrayTempExploreStump.add(new ArrayTempExploreStump("add", (h + 1), exploreWood.getWoodType(), 0, 0, 0, 0, "red"));
                                }

                            } else {
                                // Confirming an uncheck empties the stump type, so the record
                                // keeps no number whose stumps were removed.
                                exploreWood.setStumpType("");

                                holder.chkstump1.setChecked(false);
                                holder.chkstump2.setChecked(false);
                                holder.chkstump3.setChecked(false);

                                arrayTempExploreStump = new ArrayList<>();
                            }

                            // The record now owns this new list. The fresh adapter below replaces
                            // the old one, so the nested list shows exactly these entries.
                            exploreWood.setArrayTempExploreStump(arrayTempExploreStump);

                            // Same rebuild steps as onBindViewHolder: old recycled stump views are
                            // dropped, then a new layout manager and adapter are attached.
                            holder.listStump.getRecycledViewPool().clear();

                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                            mLayoutManager.setAutoMeasureEnabled(true);
                            holder.listStump.setLayoutManager(mLayoutManager);

                            holder.myAdapterStumpExplore = new MyAdapterStumpExplore(context, exploreWood.getArrayTempExploreStump(), arrayRowsExplore, exploreWood, textRows, layoutHeadBg, layoutBgGroup, holder.layoutBg);
                            holder.listStump.setAdapter(holder.myAdapterStumpExplore);
                            holder.listStump.invalidate();

                            // Recomputes this row's status and then the group's, after the stump
                            // change is applied.
                            CheckValueOne(holder, exploreWood);
                        }
                    });
            sweetAlertDialog.show();
        } else {
            // Here the list exists and is empty, so nothing can be lost and the change applies at
            // once. An uncheck in this branch changes no record data and only reruns the status
            // check.
            if (checked) {
                exploreWood.setStumpType(stumpType);
                int count = 0;
                if (stumpType.equals("1")) {
                    holder.chkstump1.setChecked(true);
                    holder.chkstump2.setChecked(false);
                    holder.chkstump3.setChecked(false);

                    count = 1;
                } else if (stumpType.equals("2")) {
                    holder.chkstump1.setChecked(false);
                    holder.chkstump2.setChecked(true);
                    holder.chkstump3.setChecked(false);
                    count = 2;
                } else if (stumpType.equals("3")) {
                    holder.chkstump1.setChecked(false);
                    holder.chkstump2.setChecked(false);
                    holder.chkstump3.setChecked(true);
                    count = 3;
                }

                arrayTempExploreStump = new ArrayList<>();
                for (int h = 0; h < count; h++) {
                    arrayTempExploreStump.add(new ArrayTempExploreStump("add", (h + 1), exploreWood.getWoodType(), 0, 0, 0, 0, "red"));
                }

                exploreWood.setArrayTempExploreStump(arrayTempExploreStump);

                holder.listStump.getRecycledViewPool().clear();

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                mLayoutManager.setAutoMeasureEnabled(true);
                holder.listStump.setLayoutManager(mLayoutManager);

                holder.myAdapterStumpExplore = new MyAdapterStumpExplore(context, exploreWood.getArrayTempExploreStump(), arrayRowsExplore, exploreWood, textRows, layoutHeadBg, layoutBgGroup, holder.layoutBg);
                holder.listStump.setAdapter(holder.myAdapterStumpExplore);
                holder.listStump.invalidate();
            }

            CheckValueOne(holder, exploreWood);
        }
    }

    /**
     * Uses the same gate as CheckItemStump: a null or non-empty stump list needs confirmation.
     * Confirming applies the wood type through CheckValueWoodType1 or CheckValueWoodType2, then
     * clears the stump type, all stump boxes and the stump list; cancel only undoes the type box
     * click. With an empty list, the type change applies directly and the stumps are left alone.
     */
    private void CheckItemStumpAll(final View v, final MyAdapterWoodsExplore.MyViewHolder holder, final ArrayTempExplore exploreWood, final boolean checked, final String type) {
        if (exploreWood.getArrayTempExploreStump() == null || exploreWood.getArrayTempExploreStump().size() > 0) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("แจ้งเตือน")
                    .setContentText("มีรายการตอแล้ว คุณต้องการลบรายการตอหรือไม่ ?")
                    .setCancelText("ยกเลิก")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Restores the type boxes to their state before the click. setChecked
                            // fires no click listener, so this does not loop back here.
                            if (checked) {
                                if (type.equals("1")) {
                                    holder.chkNoDead.setChecked(false);
                                } else if (type.equals("2")) {
                                    holder.chkDead.setChecked(false);
                                }

                            } else {
                                if (type.equals("1")) {
                                    holder.chkNoDead.setChecked(true);
                                    holder.chkDead.setChecked(false);
                                } else if (type.equals("2")) {
                                    holder.chkNoDead.setChecked(false);
                                    holder.chkDead.setChecked(true);
                                }
                            }
                        }
                    })
                    .showCancelButton(true)
                    .setConfirmText("ยืนยัน")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();

                            // The wood type is applied first. CheckValueOne inside those methods
                            // does not read the stump list, so clearing the stumps afterwards
                            // leaves the computed status valid.
                            if (type.equals("1")) {
                                CheckValueWoodType1(holder, exploreWood, checked);
                            } else if (type.equals("2")) {
                                CheckValueWoodType2(holder, exploreWood, checked);
                            }

                            exploreWood.setStumpType("");

                            holder.chkstump1.setChecked(false);
                            holder.chkstump2.setChecked(false);
                            holder.chkstump3.setChecked(false);

                            // A fresh empty list, so this record no longer shares the list handed
                            // to any other record.
                            arrayTempExploreStump = new ArrayList<>();

                            exploreWood.setArrayTempExploreStump(arrayTempExploreStump);

                            holder.listStump.getRecycledViewPool().clear();

                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                            mLayoutManager.setAutoMeasureEnabled(true);
                            holder.listStump.setLayoutManager(mLayoutManager);

                            holder.myAdapterStumpExplore = new MyAdapterStumpExplore(context, exploreWood.getArrayTempExploreStump(), arrayRowsExplore, exploreWood, textRows, layoutHeadBg, layoutBgGroup, holder.layoutBg);
                            holder.listStump.setAdapter(holder.myAdapterStumpExplore);
                            holder.listStump.invalidate();

                        }
                    });
            sweetAlertDialog.show();
        } else {
            // Only "1" and "2" are handled, since the two type boxes pass nothing else.
            if (type.equals("1")) {
                CheckValueWoodType1(holder, exploreWood, checked);
            } else if (type.equals("2")) {
                CheckValueWoodType2(holder, exploreWood, checked);
            }

        }
    }

    /**
     * Marks the group complete only when no record in arrayRowsExplore.getArrayExplores has status
     * "red". The scan stops at the first one found, and an empty group counts as complete. Each
     * record's getStatusBg must be non-null.
     */
    private void CheckValueAll() {
        boolean statusBgAllSuccess = true;
        for (int i = 0; i < arrayRowsExplore.getArrayExplores().size(); i++) {
            if (arrayRowsExplore.getArrayExplores().get(i).getStatusBg().equals("red")) {
                statusBgAllSuccess = false;
                break;
            }
        }

        if (statusBgAllSuccess) { // สถานะเสร็จทั้งหมดแล้ว
            // When complete, the three shared header views get their completed backgrounds and the
            // group status is cleared to "".
            layoutBgGroup.setBackground(context.getResources().getDrawable(R.color.test2));
            textRows.setBackground(context.getResources().getDrawable(R.drawable.circle_backgroung_green));
            layoutHeadBg.setBackground(context.getResources().getDrawable(R.drawable.border_background_dialog_in));
            arrayRowsExplore.setStatusBg("");
        } else {
            // Any "red" record turns all three header views red and stores "red" on the group.
            layoutBgGroup.setBackground(context.getResources().getDrawable(R.color.bg_explore_red));
            textRows.setBackground(context.getResources().getDrawable(R.drawable.circle_backgroung_red));
            layoutHeadBg.setBackground(context.getResources().getDrawable(R.drawable.border_background_dialog_red));
            arrayRowsExplore.setStatusBg("red");
        }
    }

    /**
     * A record is complete when its wood type is non-empty and it is not type "1" with any of
     * circumference, diameter, height or weight at zero. So type "2" is complete without
     * measurements, while type "1" with circumference 31.42 and height 0 has weight 0 and is
     * "red". An empty type is always "red". The status is stored on the record and shown on this
     * row before the group check runs.
     */
    private void CheckValueOne(MyAdapterWoodsExplore.MyViewHolder holder, ArrayTempExplore exploreWood) {
        boolean SuccessStat = true;
        if ((exploreWood.getWoodType().length() != 0) && !(exploreWood.getWoodType().equals("1")
                && (exploreWood.getCircumference() == 0 || exploreWood.getDiameter() == 0
                || exploreWood.getHeight() == 0 || exploreWood.getWeight() == 0))) {
            SuccessStat = true;
        } else {
            SuccessStat = false;
        }

        if (SuccessStat) { // สถานะการบันทึกเสร็จสมบูรณ์แล้ว
            exploreWood.setStatusBg("");
            holder.layoutBg.setBackground(context.getResources().getDrawable(R.color.test2));
        } else {
            exploreWood.setStatusBg("red");
            holder.layoutBg.setBackground(context.getResources().getDrawable(R.color.test));
        }

        //เช็คทุก ๆ 1 ครั้ง
        CheckValueAll();
    }

    /**
     * Checking sets type "1" and shows Show; unchecking clears the type and hides Show. In both
     * cases, the detail layout chosen by getExploreWoodTypeItem then flips based on StatusShow, so
     * a first check after a bind opens it.
     */
    private void CheckValueWoodType1(MyAdapterWoodsExplore.MyViewHolder holder, ArrayTempExplore exploreWood, boolean checked) {
        LinearLayout layoutDetail = null;

        holder.inputCircumference.requestFocus();

        if (checked) {
            // Unchecks the other type box. setChecked fires no click listener, so no second dialog
            // or type change follows.
            holder.chkDead.setChecked(false);
            exploreWood.setWoodType("1");
            holder.Show.setVisibility(View.VISIBLE);
        } else {
            holder.chkDead.setChecked(false);
            exploreWood.setWoodType("");
            holder.Show.setVisibility(View.GONE);
        }

        if (exploreWood.getExploreWoodTypeItem() != null && exploreWood.getExploreWoodTypeItem().equals("2")) {
            if (holder.StatusShow) {
                layoutDetail = holder.layoutDetail2;
                layoutDetail.setVisibility(View.GONE);

                holder.StatusShow = false;
            } else {
                layoutDetail = holder.layoutDetail2;
                layoutDetail.setVisibility(View.VISIBLE);

                holder.StatusShow = true;
            }

        } else {
            if (holder.StatusShow) {
                layoutDetail = holder.layoutDetail1;
                layoutDetail.setVisibility(View.GONE);

                holder.StatusShow = false;
            } else {
                layoutDetail = holder.layoutDetail1;
                layoutDetail.setVisibility(View.VISIBLE);

                holder.StatusShow = true;
            }
        }

        CheckValueOne(holder, exploreWood);
    }

    /**
     * Checking sets type "2", closes any open detail layout and wipes all four measurements from
     * the record and the row; unchecking only clears the type. Show is hidden in both cases.
     */
    private void CheckValueWoodType2(MyAdapterWoodsExplore.MyViewHolder holder, ArrayTempExplore exploreWood, boolean checked) {
        holder.Show.setVisibility(View.GONE);

        if (checked) {
            holder.chkNoDead.setChecked(false);
            exploreWood.setWoodType("2");
            if (holder.StatusShow) {
                holder.StatusShow = false;

                holder.layoutDetail2.setVisibility(View.GONE);
                holder.layoutDetail1.setVisibility(View.GONE);
            }

            exploreWood.setCircumference(0);
            exploreWood.setDiameter(0);
            exploreWood.setHeight(0);
            exploreWood.setWeight(0);

            // The watchers are attached at this point, so clearing the two inputs reruns
            // CheckCalculate. Clearing height first recomputes with the old circumference;
            // clearing circumference then recomputes with both at "0", leaving all four record
            // values at zero and both labels at 0.00. The next two lines blank those labels.
            holder.inputHeight.setText("");
            holder.inputCircumference.setText("");
            holder.textWeight.setText("");
            holder.textDiameter.setText("");

        } else {
            // Unchecking the second type box leaves the first unchecked too, so the record has no
            // type and CheckValueOne marks it "red".
            holder.chkDead.setChecked(false);
            exploreWood.setWoodType("");
        }

        // With type "2", CheckValueOne counts the record as complete whatever its measurements
        // are.
        CheckValueOne(holder, exploreWood);
    }
}
