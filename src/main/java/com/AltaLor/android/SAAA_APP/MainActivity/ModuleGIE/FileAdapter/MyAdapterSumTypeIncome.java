/*
 * Shows income totals per work group as coloured rows, and turns a tap on a row into a per-date
 * breakdown in another list plus a grand total. onBindViewHolder fills each row from
 * arrayTypeCharts and highlights it from its select flag. The click listener it attaches rebuilds
 * arrayDateChartSelects from arrayDateCharts. If the tapped row was not selected, only that work
 * group's entries count; if it was, the selection is cleared and every entry counts. The listener
 * then writes the grand total into textSumAmount and attaches a new MyAdapterHeadDateIncome to
 * listData. Row state lives in the shared ArrayTypeChart objects, so every rebind reads the flags
 * the last tap left.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayDateChart;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayDateChartSelect;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayTypeChart;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayValueChart;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAdapterSumTypeIncome extends RecyclerView.Adapter<MyAdapterSumTypeIncome.MyViewHolder> {

    private Context context;
    /**
     * One row per entry. Each entry's select flag drives its highlight, and after any tap at most
     * one flag is true.
     */
    private ArrayList<ArrayTypeChart> arrayTypeCharts;
    /**
     * Background colours indexed by row position; the list may be shorter than arrayTypeCharts.
     */
    private ArrayList<Integer> colors;
    private MyAdapterHeadDateIncome myAdapterHeadDateIncome;
    /**
     * Breakdown list that receives a new layout manager and adapter on every tap.
     */
    private RecyclerView listData;
    /**
     * Source data that is only read here; each date chart holds value entries carrying a work
     * group and an amount.
     */
    private ArrayList<ArrayDateChart> arrayDateCharts;
    /**
     * Replaced by a new list on every tap, so a list the caller passed in no longer receives the
     * rebuilt breakdown.
     */
    private ArrayList<ArrayDateChartSelect> arrayDateChartSelects;
    /**
     * Scratch list that is reassigned once per date while the breakdown is built.
     */
    private ArrayList<ArrayValueChart> arrayValueCharts = new ArrayList<>();
    /**
     * TextView outside this list that shows the total of the current breakdown.
     */
    private TextView textSumAmount;

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sum_type_income_gie, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayTypeChart typeChart = arrayTypeCharts.get(position);
        holder.textType.setText(typeChart.getWork_group());
        // Two decimals with thousands grouping, e.g. 1234567.5 becomes "1,234,567.50".
        DecimalFormat formatter = new DecimalFormat("###,###,###,##0.00");
        holder.textSumAmount.setText(formatter.format(typeChart.getSumAmount())+" บาท");
        // When colors has fewer entries than rows, get throws and the catch leaves the row's
        // existing background in place.
        try {
            holder.layoutBg.setBackgroundColor(colors.get(position));
        }catch (Exception e){
            e.getMessage();
        }

        // Set in both branches because recycled holders keep the colour from their previous row.
        if (!typeChart.isSelect()){
            holder.SelectDetail.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
        }else {
            holder.SelectDetail.setBackgroundColor(this.context.getResources().getColor(R.color.fillPolygonArea));
        }

        // The listener captures this binding's typeChart, so it acts on the row that was tapped
        // even after other rows change.
        holder.SelectDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row not yet selected: select it alone and build the breakdown from its work
                // group only.
                if (!typeChart.isSelect()){
                    DecimalFormat formatter = new DecimalFormat("###,###,###,##0.00");
                    // Clearing every flag first keeps at most one row selected.
                    for (int i=0;i<arrayTypeCharts.size();i++){
                        arrayTypeCharts.get(i).setSelect(false);
                    }
                    typeChart.setSelect(true);

                    arrayDateChartSelects = new ArrayList<>();
                    // The JSONArray serves as an ordered set of dates, kept in the order each date
                    // first appears in arrayDateCharts.
                    JSONArray array = new JSONArray();
                    // Each operate_date is added at most once, even when several charts share it.
                    for (int k=0;k<arrayDateCharts.size();k++){
                        ArrayDateChart dateChart = arrayDateCharts.get(k);
                        for (int i=0;i<dateChart.getArrayValueCharts().size();i++){
                            ArrayValueChart valueChart = dateChart.getArrayValueCharts().get(i);
                            if (valueChart.getWork_group().equals(typeChart.getWork_group())){
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("operate_date",dateChart.getOperate_date());
                                    if (!containsDate(array,dateChart.getOperate_date())){
                                        array.put(object);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // each date is listed only once
                                break;
                            }
                        }
                    }
                    // Grand total across all dates, accumulated alongside each date's own sum.
                    double ex = 0;

                    try {
                        for (int j=0;j<array.length();j++){
                            JSONObject item = array.getJSONObject(j);
                            String date_operate = item.getString("operate_date");

                            // A new list per date, rather than a cleared one, so each
                            // ArrayDateChartSelect keeps its own entries; clearing a shared list
                            // would also empty the dates already added.
                            arrayValueCharts = new ArrayList<>();
                            double sum = 0;

                            // Only the first chart with a matching date is read: charts that
                            // share a date hold the same entries.
                            for (int k=0;k<arrayDateCharts.size();k++){
                                ArrayDateChart dateChart = arrayDateCharts.get(k);
                                if (dateChart.getOperate_date().equals(date_operate)){
                                    for (int i=0;i<dateChart.getArrayValueCharts().size();i++){
                                        ArrayValueChart valueChart = dateChart.getArrayValueCharts().get(i);
                                        if (valueChart.getWork_group().equals(typeChart.getWork_group())){
                                            String ref_id = valueChart.getRef_id();
                                            String ref_doc = valueChart.getRef_doc();
                                            double ref_amount = valueChart.getRef_amount();
                                            String data_remark = valueChart.getData_remark();
                                            String location_id = valueChart.getLocation_id();
                                            String location_name = valueChart.getLocation_name();
                                            String operate_date = valueChart.getOperate_date();
                                            String car_id = valueChart.getCar_id();
                                            String car_detail = valueChart.getCar_detail();
                                            String work_group = valueChart.getWork_group();
                                            String description1 = valueChart.getDescription1();
                                            String description2 = valueChart.getDescription2();

                                            // Example: entries of 100 and 50 on one date and 25 on
                                            // another give sums of 150 and 25 and an ex of 175,
                                            // shown as "175.00".
                                            sum = sum+ref_amount;
                                            ex = ex+ref_amount;

                                            // Copies each matching entry field by field into a new
                                            // ArrayValueChart.
                                            arrayValueCharts.add(new ArrayValueChart(ref_id,ref_doc,ref_amount,data_remark,location_id,location_name,
                                                    operate_date,car_id,car_detail,work_group,description1,description2));
                                        }
                                    }
                                    break;
                                }
                            }

                            String date = date_operate;
                            double value = sum;
                            ArrayList<ArrayValueChart> valueCharts = arrayValueCharts;

                            // One breakdown item per distinct date, holding that date's sum and
                            // its entries.
                            arrayDateChartSelects.add(new ArrayDateChartSelect(date,value,valueCharts));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    textSumAmount.setText(formatter.format(ex)+" บาท");
                }else {
                    DecimalFormat formatter = new DecimalFormat("###,###,###,##0.00");
                    for (int i=0;i<arrayTypeCharts.size();i++){
                        arrayTypeCharts.get(i).setSelect(false);
                    }

                    arrayDateChartSelects = new ArrayList<>();
                    JSONArray array = new JSONArray();
                    // With no work-group filter, every date chart contributes its date, still once
                    // per distinct date.
                    for (int k=0;k<arrayDateCharts.size();k++){
                        ArrayDateChart dateChart = arrayDateCharts.get(k);
                        JSONObject object = new JSONObject();
                        try {
                            object.put("operate_date",dateChart.getOperate_date());
                            if (!containsDate(array,dateChart.getOperate_date())){
                                array.put(object);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    double ex = 0;

                    try {
                        for (int j=0;j<array.length();j++){
                            JSONObject item = array.getJSONObject(j);
                            String date_operate = item.getString("operate_date");

                            arrayValueCharts = new ArrayList<>();
                            double sum = 0;

                            for (int k=0;k<arrayDateCharts.size();k++){
                                ArrayDateChart dateChart = arrayDateCharts.get(k);
                                // Every entry on the first chart with this date is counted,
                                // whatever its work group.
                                if (dateChart.getOperate_date().equals(date_operate)){
                                    for (int i=0;i<dateChart.getArrayValueCharts().size();i++){
                                        ArrayValueChart valueChart = dateChart.getArrayValueCharts().get(i);
                                        String ref_id = valueChart.getRef_id();
                                        String ref_doc = valueChart.getRef_doc();
                                        double ref_amount = valueChart.getRef_amount();
                                        String data_remark = valueChart.getData_remark();
                                        String location_id = valueChart.getLocation_id();
                                        String location_name = valueChart.getLocation_name();
                                        String operate_date = valueChart.getOperate_date();
                                        String car_id = valueChart.getCar_id();
                                        String car_detail = valueChart.getCar_detail();
                                        String work_group = valueChart.getWork_group();
                                        String description1 = valueChart.getDescription1();
                                        String description2 = valueChart.getDescription2();

                                        sum = sum+ref_amount;
                                        ex = ex+ref_amount;

                                        arrayValueCharts.add(new ArrayValueChart(ref_id,ref_doc,ref_amount,data_remark,location_id,location_name,
                                                operate_date,car_id,car_detail,work_group,description1,description2));
                                    }
                                    break;
                                }
                            }

                            String date = date_operate;
                            double value = sum;
                            ArrayList<ArrayValueChart> valueCharts = arrayValueCharts;

                            arrayDateChartSelects.add(new ArrayDateChartSelect(date,value,valueCharts));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    textSumAmount.setText(formatter.format(ex)+" บาท");
                }
                // Every row is rebound because any row's select flag may have changed.
                MyAdapterSumTypeIncome.this.notifyDataSetChanged();

                // Cached row views are dropped before the new adapter is attached.
                listData.getRecycledViewPool().clear();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MyAdapterSumTypeIncome.this.context);
                mLayoutManager.setAutoMeasureEnabled(true);
                listData.setLayoutManager(mLayoutManager);
                // Built over the list just assembled; the adapter passed to the constructor is
                // replaced here.
                myAdapterHeadDateIncome = new MyAdapterHeadDateIncome(MyAdapterSumTypeIncome.this.context,MyAdapterSumTypeIncome.this.arrayDateChartSelects);
                listData.setAdapter(myAdapterHeadDateIncome);
                listData.invalidate();
            }
        });

    }

    /**
     * Linear scan that returns true at the first entry whose operate_date equals date and skips
     * entries that are not JSON objects. Because the caller checks before every put, building the
     * date set costs time quadratic in the number of dates.
     */
    public static boolean containsDate(JSONArray array, String date) {
        for (int n=0;n<array.length();n++){
            JSONObject item = array.optJSONObject(n);
            if (item != null && item.optString("operate_date").equals(date)){
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // The row count follows arrayTypeCharts alone, not colors.
        return arrayTypeCharts.size();
    }

    /**
     * Stores the references it is given without copying them, so the selection flags set here are
     * visible to anyone else holding arrayTypeCharts.
     */
    public MyAdapterSumTypeIncome(Context context,
                                  ArrayList<ArrayTypeChart> arrayTypeCharts,
                                  ArrayList<Integer> colors,
                                  MyAdapterHeadDateIncome myAdapterHeadDateIncome,
                                  RecyclerView listData,
                                  ArrayList<ArrayDateChart> arrayDateCharts,
                                  ArrayList<ArrayDateChartSelect> arrayDateChartSelects,
                                  TextView textSumAmount) {
        this.context = context;
        this.arrayTypeCharts = arrayTypeCharts;
        this.colors = colors;
        this.myAdapterHeadDateIncome = myAdapterHeadDateIncome;
        this.listData = listData;
        this.arrayDateCharts = arrayDateCharts;
        this.arrayDateChartSelects = arrayDateChartSelects;
        this.textSumAmount = textSumAmount;
    }

    /**
     * Looks up each row's views once so later binds can reuse them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textType,textSumAmount;
        public MaterialRippleLayout SelectDetail;
        public LinearLayout layoutBg;

        public MyViewHolder(View view) {
            super(view);
            textType = view.findViewById(R.id.type_name);
            textSumAmount = view.findViewById(R.id.amount);
            SelectDetail = view.findViewById(R.id.ripple1);
            layoutBg = view.findViewById(R.id.layout_bg);
        }
    }
}
