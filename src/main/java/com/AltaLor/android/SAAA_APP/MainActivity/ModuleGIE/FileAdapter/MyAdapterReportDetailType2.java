/*
 * Fills a RecyclerView with detail report rows that read as one table: each row shows work type,
 * car id, time difference, oil used, mileage difference, employee name, value with unit and an
 * HTML-rendered remark. The caller hands the constructor the list plus precomputed mileage, hour,
 * minute and oil totals. onCreateViewHolder inflates the row layout, MyViewHolder looks up its
 * views once, and onBindViewHolder writes them for each position. Numeric strings are parsed with
 * zero as the fallback and shown with two decimals. Every row holds a header and a totals section
 * that are switched on or off by position.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayReportDetailType2;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * This class use is set RecyclerView
 */

public class MyAdapterReportDetailType2 extends RecyclerView.Adapter<MyAdapterReportDetailType2.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayReportDetailType2> arrayReportDetailType2s;
    /**
     * These totals are supplied by the caller rather than summed from the list; every row writes
     * them, but only the last row's bottom section shows them.
     */
    private double sumOilType2;
    private int SumTimeHourType2;
    private int SumTimeMinType2;
    private double sumMileType2;
    private double sumTimeType2;

    /**
     * Set ข้อมูลที่จะไปแสดงผล
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        //Get Data
        final ArrayReportDetailType2 arrayReportDetailType2 = arrayReportDetailType2s.get(position);

        // Header only on the first row, totals only on the last row
        if((position+1)==1){
            holder.layoutTop.setVisibility(View.VISIBLE);
        }else{
            // The hide branch matters because holders are recycled: one that showed the header at
            // position 0 may be reused further down and must lose it.
            holder.layoutTop.setVisibility(View.GONE);
        }
        // When the list has one item, that row is both first and last, so header and totals appear
        // together.
        if((position+1)==arrayReportDetailType2s.size()){
            holder.layoutBottom.setVisibility(View.VISIBLE);
        }else{
            holder.layoutBottom.setVisibility(View.GONE);
        }

        // Two fixed decimals, at least one integer digit and digit grouping, for example 1234.5
        // prints as 1,234.50 and 0 as 0.00; separators follow the default locale.
        NumberFormat formatter = new DecimalFormat("###,###,###,##0.00");

        // All four start at zero and each is parsed in its own try block, so a null or non-numeric
        // string such as "abc" keeps only that field at 0.00.
        double DiffTime = 0.00;
        double UsedOil1 = 0.00;
        double Work_value = 0.00;
        double MileDiff = 0.00;

        try{
            DiffTime = Double.parseDouble(arrayReportDetailType2.getDiff_time());
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            UsedOil1 = Double.parseDouble(arrayReportDetailType2.getUsed_oil1());
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            MileDiff = Double.parseDouble(arrayReportDetailType2.getMile_diff());
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Work_value = Double.parseDouble(arrayReportDetailType2.getWork_value());
        }catch (Exception e){
            e.printStackTrace();
        }

        //Set
        holder.textTypeWork.setText(arrayReportDetailType2.getSubwork_name());
        holder.textCarId.setText(arrayReportDetailType2.getCar_id());
        holder.textDiffTime.setText(formatter.format(DiffTime));
        holder.textUsedOil1.setText(formatter.format(UsedOil1));
        holder.textMileDiff.setText(formatter.format(MileDiff));

        holder.textEmployee.setText(arrayReportDetailType2.getEmployee_name_receive());
        // The value and unit are separated by a space, so "12" with unit name "kg" shows as 12.00
        // kg.
        holder.textValue.setText(formatter.format(Work_value)+" "+arrayReportDetailType2.getUnit_item_name());

        // Uses the first non-empty text of remark, description and sub-work name; for example
        // empty remark and empty description fall through to the sub-work name.
        String Remark = arrayReportDetailType2.getRemark();
        if(Remark.length()==0){
            Remark = arrayReportDetailType2.getDescription();
            if(Remark.length()==0){
                Remark = arrayReportDetailType2.getSubwork_name();
            }
        }

        // Html.fromHtml renders tags in the text as styled spans; from API 24 it takes a mode
        // flag, FROM_HTML_MODE_LEGACY keeping the older parsing, and earlier versions only have
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textDescription.setText(Html.fromHtml(Remark, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.textDescription.setText(Html.fromHtml(Remark));
        }

        holder.textSumMileType2.setText(formatter.format(sumMileType2));

        // Hours and minutes are joined with a dot, minutes padded to two digits. For example,
        // 3 hours 5 minutes shows as "3.05".
        String TextSumTimeType2 = SumTimeHourType2+"."+(SumTimeMinType2 < 10 ? "0" : "")+SumTimeMinType2;
        // Minutes are printed as they were passed to the constructor, without any carry into
        // hours.
        holder.textSumTimeType2.setText(TextSumTimeType2);

        holder.textsumOilType2.setText(formatter.format(sumOilType2));
    }

    /**
     * อ้างอิง view holder กับ RecyclerView
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's root layout parameters be resolved
        // from the RecyclerView, which still performs the attach itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_report_detatail_type2,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * ส่งค่า ให้กับ Adapter
     */
    public MyAdapterReportDetailType2(Context context, ArrayList<ArrayReportDetailType2> arrayReportDetailType2s, double sumMileType2, int sumTimeHourType2, int sumTimeMinType2, double sumOilType2) {
        this.context = context;
        this.arrayReportDetailType2s = arrayReportDetailType2s;
        this.sumMileType2 = sumMileType2;

        SumTimeHourType2 = sumTimeHourType2;
        SumTimeMinType2 = sumTimeMinType2;
        this.sumOilType2 = sumOilType2;
    }

    /**
     * บอก จำนวนครั้งของ TextView
     */
    @Override
    public int getItemCount() {
        return arrayReportDetailType2s.size();
    }

    /**
     * Set view holder
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView
                textTypeWork,
                textCarId,
                textDiffTime,
                textUsedOil1,
                textMileDiff,
                textEmployee,
                textValue,
                textDescription,
                textSumMileType2,
                textSumTimeType2,

                textsumOilType2;

        public MaterialRippleLayout rippleDetail;

        public LinearLayout layoutTop,layoutBottom;

        /**
         * Set view holder
         */
        public MyViewHolder(View view) {
            super(view);

            // Every id looked up here must exist in the row layout, since findViewById returns
            // null otherwise and the matching call in onBindViewHolder would throw.
            layoutTop = view.findViewById(R.id.layout_top);
            layoutBottom = view.findViewById(R.id.layout_bottom);
            textTypeWork = view.findViewById(R.id.type_work);
            textCarId = view.findViewById(R.id.car_id);
            textDiffTime = view.findViewById(R.id.diff_time);
            textUsedOil1 = view.findViewById(R.id.used_oil1);
            textMileDiff = view.findViewById(R.id.mile_diff);

            textEmployee = view.findViewById(R.id.employee_name_receive);
            textValue = view.findViewById(R.id.value);
            textDescription = view.findViewById(R.id.description);

            textSumMileType2 = view.findViewById(R.id.sumMileType2);
            textSumTimeType2 = view.findViewById(R.id.sumTimeType2);
            textsumOilType2 = view.findViewById(R.id.sumOilType2);
        }
    }
}
