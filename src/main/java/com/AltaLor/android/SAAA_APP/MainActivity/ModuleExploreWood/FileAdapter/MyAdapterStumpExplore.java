/*
 * Lists the stumps of one explore record as collapsible rows where circumference and height are
 * typed in. Each edit goes through CheckCalculate, which derives diameter and weight and writes
 * all four values back into the stump. It then runs a chain of checks: CheckValueOne colours the
 * stump row, CheckValueTwo sets the record's status from all stumps in this adapter, and
 * CheckValueAll sets the group's status from all records in arrayRowsExplore. Status is shared as
 * the string "red" or "" on the model objects. The header views passed to the constructor are
 * recoloured directly.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.MoneyValueFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreStump;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterStumpExplore extends RecyclerView.Adapter<MyAdapterStumpExplore.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayTempExploreStump> arrayTempExploreStumps;
    private ArrayTempExplore arrayExplore;
    private TextView textRows;
    private LinearLayout layoutHeadBg;
    private LinearLayout layoutBgGroup;
    /**
     * The group whose records CheckValueAll scans; its status and the textRows, layoutHeadBg and
     * layoutBgGroup views are set there.
     */
    private ArrayTempRowsExplore arrayRowsExplore;
    /**
     * The record-level background, recoloured by CheckValueTwo.
     */
    private LinearLayout layoutBg;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layoutBg;
        private View viewColor;
        private TextView textNumRow;
        private MaterialRippleLayout Show;
        private LinearLayout layoutDetail;
        private AutoCompleteTextView inputHeight, inputCircumference;
        private TextView textDiameter,textWeight;
        /**
         * Watchers from the last bind are kept here so the next bind of a recycled holder can
         * detach them.
         */
        private TextWatcher watcherCircumference, watcherHeight;

        /**
         * Expand state of the detail area; each bind resets it to false so a recycled holder
         * starts collapsed.
         */
        private boolean StatusShow = false;

        public MyViewHolder(View view) {
            super(view);
            layoutBg = view.findViewById(R.id.layout_bg);
            viewColor = view.findViewById(R.id.view_color);
            textNumRow = view.findViewById(R.id.num_row);
            Show = view.findViewById(R.id.ripple_show);
            layoutDetail = view.findViewById(R.id.layoutDetail);

            inputHeight = view.findViewById(R.id.height);
            inputCircumference = view.findViewById(R.id.circumference);

            textDiameter = view.findViewById(R.id.diameter);
            textWeight = view.findViewById(R.id.weight);

            // Both inputs use the same MoneyValueFilter, so whatever it admits is what
            // CheckCalculate later parses.
            inputHeight.setFilters(new InputFilter[]{new MoneyValueFilter()});
            inputCircumference.setFilters(new InputFilter[]{new MoneyValueFilter()});

        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ArrayTempExploreStump arrayStump = arrayTempExploreStumps.get(position);
        holder.textNumRow.setText("ต่อที่ : "+(position+1));

        holder.viewColor.setVisibility(View.GONE);
        holder.layoutDetail.setVisibility(View.GONE);
        // The test is true for every wood type except "2": "1", "3" or "" show the toggle, and
        // only "2" hides it. The wood type must not be null.
        if (arrayStump.getWoodType().equals("1") || !arrayStump.getWoodType().equals("2")){
            holder.Show.setVisibility(View.VISIBLE);
        }else {
            holder.Show.setVisibility(View.GONE);
        }

        holder.StatusShow = false;

        // The old watchers must be removed before the setText calls below. Otherwise they would
        // fire for the new text and write it into the stump bound earlier to this holder.
        if (holder.watcherCircumference != null) holder.inputCircumference.removeTextChangedListener(holder.watcherCircumference);
        if (holder.watcherHeight != null) holder.inputHeight.removeTextChangedListener(holder.watcherHeight);

        // Only positive stored values are written back into the fields; others are cleared.
        if (arrayStump.getCircumference() > 0){
            // Concatenation uses Double.toString, so a stored 12 appears as "12.0".
            holder.inputCircumference.setText(""+arrayStump.getCircumference());
        }else {
            holder.inputCircumference.setText("");
        }
        if (arrayStump.getDiameter() > 0){
            holder.textDiameter.setText(String.format("%.2f" ,arrayStump.getDiameter()));
        }else {
            holder.textDiameter.setText("");
        }
        if (arrayStump.getHeight() > 0){
            holder.inputHeight.setText(""+arrayStump.getHeight());
        }else {
            holder.inputHeight.setText("");
        }
        if (arrayStump.getWeight() > 0){
            holder.textWeight.setText(String.format("%.2f" ,arrayStump.getWeight()));
        }else {
            holder.textWeight.setText("");
        }


        // The row colour is taken from the stored status, so a recycled row shows this stump's
        // state and not the previous one's.
        if (arrayStump.getStatusBg().equals("red")){
            holder.layoutBg.setBackground(context.getResources().getDrawable(R.drawable.border_background_dialog_red));
            holder.viewColor.setBackgroundColor(context.getResources().getColor(R.color.bg_explore_red));
        }else {
            holder.layoutBg.setBackground(context.getResources().getDrawable(R.drawable.border_background_dialog_in));
            holder.viewColor.setBackgroundColor(context.getResources().getColor(R.color.dialog_color_in));
        }

        // The watcher is assigned inside the call so the holder keeps it for removal on the next
        // bind. It is added after the fields are filled, so filling them does not trigger a
        // recalculation.
        holder.inputCircumference.addTextChangedListener(holder.watcherCircumference = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both fields are read, not just s, because the calculation needs circumference
                // and height together. An empty field becomes "0" so parseDouble gets a number.
                String circumference = holder.inputCircumference.getText().toString();
                String height = holder.inputHeight.getText().toString();

                if (circumference.length()==0)circumference = "0";
                if (height.length()==0)height = "0";

                CheckCalculate(holder,arrayStump,circumference,height);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirrors the circumference watcher, so an edit in either field recomputes from both.
        holder.inputHeight.addTextChangedListener(holder.watcherHeight = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String circumference = holder.inputCircumference.getText().toString();
                String height = holder.inputHeight.getText().toString();

                if (circumference.length()==0)circumference = "0";
                if (height.length()==0)height = "0";

                CheckCalculate(holder,arrayStump,circumference,height);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the detail area and colour strip together and keeps StatusShow in step
                // with their visibility.
                if (holder.StatusShow){
                    holder.StatusShow = false;
                    holder.layoutDetail.setVisibility(View.GONE);
                    holder.viewColor.setVisibility(View.GONE);
                }else {
                    holder.StatusShow = true;
                    holder.layoutDetail.setVisibility(View.VISIBLE);
                    holder.viewColor.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_stump_explore, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * The caller's list, model objects and views are stored as references, and the checks below
     * change them in place.
     */
    public MyAdapterStumpExplore(Context context, ArrayList<ArrayTempExploreStump> arrayTempExploreStumps, ArrayTempRowsExplore arrayRowsExplore , ArrayTempExplore arrayExplore , TextView textRows , LinearLayout layoutHeadBg , LinearLayout layoutBgGroup , LinearLayout layoutBg) {
        this.context = context;
        this.arrayTempExploreStumps = arrayTempExploreStumps;
        this.arrayExplore = arrayExplore;
        this.textRows = textRows;
        this.layoutHeadBg = layoutHeadBg;
        this.layoutBgGroup = layoutBgGroup;
        this.arrayRowsExplore = arrayRowsExplore;
        this.layoutBg = layoutBg;

    }

    // Diameter from circumference, weight from diameter squared times height.
    private void CheckCalculate(MyViewHolder holder, ArrayTempExploreStump arrayStump, String Circumference, String Height){
        double circumference = Double.parseDouble(Circumference);
        // 3.142 stands in for pi, so a circumference of 31.42 gives a diameter of 10.00.
        double diameter = circumference / 3.142;
        double height = Double.parseDouble(Height);
        // The product is raised to 0.92234 and scaled by 0.067880. With d=10 and h=10:
        // 1000^0.92234 ≈ 584.8, and 584.8 × 0.06788 ≈ 39.70. A zero circumference or height gives
        // a weight of 0.
        double Weight = Math.pow(Math.pow(diameter , 2.0) * height , 0.92234) * 0.067880;
        holder.textDiameter.setText(String.format("%.2f" ,diameter));
        holder.textWeight.setText(String.format("%.2f" ,Weight));

        // Values are stored back so a later rebind shows them and the validation checks see the
        // new numbers.
        arrayStump.setCircumference(circumference);
        arrayStump.setDiameter(diameter);
        arrayStump.setHeight(height);
        arrayStump.setWeight(Weight);

        CheckValueOne(holder , arrayStump);
    }

    /**
     * The group is marked red as soon as any record in arrayRowsExplore is red; otherwise its
     * status is cleared and the green or neutral drawables are used.
     */
    private void CheckValueAll() {
        boolean Status = true;
        for (int i = 0; i < arrayRowsExplore.getArrayExplores().size(); i++) {
            if (arrayRowsExplore.getArrayExplores().get(i).getStatusBg().equals("red")) {
                Status = false;
                break;
            }
        }
        if (Status) {
            layoutBgGroup.setBackground(context.getResources().getDrawable(R.color.test2));
            textRows.setBackground(context.getResources().getDrawable(R.drawable.circle_backgroung_green));
            layoutHeadBg.setBackground(context.getResources().getDrawable(R.drawable.border_background_dialog_in));
            arrayRowsExplore.setStatusBg("");
        } else {
            layoutBgGroup.setBackground(context.getResources().getDrawable(R.color.bg_explore_red));
            textRows.setBackground(context.getResources().getDrawable(R.drawable.circle_backgroung_red));
            layoutHeadBg.setBackground(context.getResources().getDrawable(R.drawable.border_background_dialog_red));
            arrayRowsExplore.setStatusBg("red");
        }
    }

    private void CheckValueOne(MyViewHolder holder, ArrayTempExploreStump arrayStump) {
        boolean Status = true;
        // An empty wood type is invalid. Type "1" also needs all four measurements non-zero. Any
        // other type passes with zero measurements, so type "2" with all zeros is valid.
        if (arrayStump.getWoodType().length() == 0) {
            Status = false;
        } else {
            if (arrayStump.getWoodType().equals("1")) {
                if (arrayStump.getCircumference() == 0 || arrayStump.getDiameter() == 0 || arrayStump.getHeight() == 0 || arrayStump.getWeight() == 0) {
                    Status = false;
                }
            }
        }

        if (Status) {
            arrayStump.setStatusBg("");
            holder.layoutBg.setBackground(context.getResources().getDrawable(R.drawable.border_background_dialog_in));
            holder.viewColor.setBackgroundColor(context.getResources().getColor(R.color.dialog_color_in));
        } else {
            arrayStump.setStatusBg("red");
            holder.layoutBg.setBackground(context.getResources().getDrawable(R.drawable.border_background_dialog_red));
            holder.viewColor.setBackgroundColor(context.getResources().getColor(R.color.bg_explore_red));
        }

        // The record-level check runs after this stump's status is set, so it sees the updated
        // stump.
        CheckValueTwo();

    }

    private void CheckValueTwo() {
        boolean Status = true;
        // The same rules as CheckValueOne are applied to every stump, and the loop stops at the
        // first invalid one. An empty list leaves Status true, so the record is cleared.
        for (int i = 0; i< arrayTempExploreStumps.size(); i++) {
            ArrayTempExploreStump arrayTemp = arrayTempExploreStumps.get(i);
            if (arrayTemp.getWoodType().length() == 0) {
                Status = false;
                break;
            } else {
                if (arrayTemp.getWoodType().equals("1")) {
                    if (arrayTemp.getCircumference() == 0 || arrayTemp.getDiameter() == 0 || arrayTemp.getHeight() == 0 || arrayTemp.getWeight() == 0) {
                        Status = false;
                        break;
                    }
                }
            }
        }

        if (Status){
            arrayExplore.setStatusBg("");
            this.layoutBg.setBackground(context.getResources().getDrawable(R.color.test2));
        }else {
            arrayExplore.setStatusBg("red");
            this.layoutBg.setBackground(context.getResources().getDrawable(R.color.test));
        }

        // The group check runs last, after arrayExplore's status has been updated.
        CheckValueAll();

    }

    @Override
    public int getItemCount() {
        return arrayTempExploreStumps.size();
    }

}
