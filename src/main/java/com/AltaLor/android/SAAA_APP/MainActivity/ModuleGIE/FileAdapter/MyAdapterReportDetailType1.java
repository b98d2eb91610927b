/*
 * Binds detail report rows to a RecyclerView as one table: each row shows work type, car id, time
 * difference, oil used, mileage difference, employee name, value with unit and a remark rendered
 * from HTML. The constructor takes the list together with precomputed mileage, hour, minute and
 * oil totals. onCreateViewHolder inflates the row layout, MyViewHolder looks up its views once,
 * and onBindViewHolder fills them per position. Numeric fields arrive as strings, are parsed with
 * a fallback to zero and are printed with two decimals. Header and totals sections live inside
 * every row and are toggled by position.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayReportDetailType1;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * This class use is set RecyclerView
 */

public class MyAdapterReportDetailType1 extends RecyclerView.Adapter<MyAdapterReportDetailType1.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayReportDetailType1> arrayReportDetailType1s;
    /**
     * The totals come from the caller and are not derived from the list here; every bound row
     * writes them, though only the last row's bottom section is visible.
     */
    private double sumMileType1;
    private double sumOilType1;
    private int SumTimeHourType1;
    private int SumTimeMinType1;

    /**
     * Set ข้อมูลที่จะไปแสดงผล
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        //Get Data
        final ArrayReportDetailType1 arrayReportDetailType1 = arrayReportDetailType1s.get(position);

        // Header only on the first row, totals only on the last row
        if((position+1)==1){
            holder.layoutTop.setVisibility(View.VISIBLE);
        }else{
            // Hiding is needed as well as showing, because a recycled holder that once bound
            // position 0 would otherwise keep its header on a later row.
            holder.layoutTop.setVisibility(View.GONE);
        }
        // With a single item, position 0 is also the last, so that one row shows both header and
        // totals.
        if((position+1)==arrayReportDetailType1s.size()){
            holder.layoutBottom.setVisibility(View.VISIBLE);
        }else{
            holder.layoutBottom.setVisibility(View.GONE);
        }

        // Prints at least one integer digit and exactly two decimals with grouping, for example
        // 1234.5 becomes 1,234.50 and 0 becomes 0.00; the separator symbols follow the default
        // locale.
        NumberFormat formatter = new DecimalFormat("###,###,###,##0.00");

        // Each value starts at zero and is parsed in its own try block, so a null or non-numeric
        // string such as "abc" leaves only that field at 0.00 while the others still parse.
        double DiffTime = 0.00;
        double UsedOil1 = 0.00;
        double Work_value = 0.00;
        double MileDiff = 0.00;

        try{
            DiffTime = Double.parseDouble(arrayReportDetailType1.getDiff_time());
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            UsedOil1 = Double.parseDouble(arrayReportDetailType1.getUsed_oil1());
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            MileDiff = Double.parseDouble(arrayReportDetailType1.getMile_diff());
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Work_value = Double.parseDouble(arrayReportDetailType1.getWork_value());
        }catch (Exception e){
            e.printStackTrace();
        }

        //Set
        holder.textTypeWork.setText(arrayReportDetailType1.getSubwork_name());
        holder.textCarId.setText(arrayReportDetailType1.getCar_id());
        holder.textDiffTime.setText(formatter.format(DiffTime));
        holder.textUsedOil1.setText(formatter.format(UsedOil1));
        holder.textMileDiff.setText(formatter.format(MileDiff));

        holder.textEmployee.setText(arrayReportDetailType1.getEmployee_name_receive());
        // Number and unit are joined by a space, so a work value of "12" with unit name "kg" shows
        // as 12.00 kg.
        holder.textValue.setText(formatter.format(Work_value)+" "+arrayReportDetailType1.getUnit_item_name());

        String Remark = arrayReportDetailType1.getRemark();
        // Takes the first non-empty text among remark, description and sub-work name; for example
        // an empty remark with description "x" shows "x".
        if(Remark.length()==0){
            Remark = arrayReportDetailType1.getDescription();
            if(Remark.length()==0){
                Remark = arrayReportDetailType1.getSubwork_name();
            }
        }

        // Html.fromHtml turns tags in the chosen text into styled spans; API 24 and up take a mode
        // flag, with FROM_HTML_MODE_LEGACY keeping the older parsing, while earlier versions only
        // offer the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textDescription.setText(Html.fromHtml(Remark, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.textDescription.setText(Html.fromHtml(Remark));
        }

        holder.textSumMileType1.setText(formatter.format(sumMileType1));

        // Hours and minutes are joined with a dot, minutes padded to two digits. For example,
        // 3 hours 5 minutes shows as "3.05".
        String TextSumTimeType1 = SumTimeHourType1+"."+(SumTimeMinType1<10?"0":"")+SumTimeMinType1;
        // Minutes are used exactly as passed to the constructor, with no carry into hours.
        holder.textSumTimeType1.setText(TextSumTimeType1);

        holder.textsumOilType1.setText(formatter.format(sumOilType1));
    }

    /**
     * อ้างอิง view holder กับ RecyclerView
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false resolves the row's root layout
        // parameters from the RecyclerView while leaving the attach to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_report_detatail_type1,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * ส่งค่า ให้กับ Adapter
     */
    public MyAdapterReportDetailType1(Context context, ArrayList<ArrayReportDetailType1> arrayReportDetailType1s, double sumMileType1, int sumTimeHourType1, int sumTimeMinType1, double sumOilType1) {
        this.context = context;
        this.arrayReportDetailType1s = arrayReportDetailType1s;
        this.sumMileType1 = sumMileType1;

        SumTimeHourType1 = sumTimeHourType1;
        SumTimeMinType1 = sumTimeMinType1;
        this.sumOilType1 = sumOilType1;
    }

    /**
     * บอก จำนวนครั้งของ TextView
     */
    @Override
    public int getItemCount() {
        return arrayReportDetailType1s.size();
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
                textSumMileType1,
                textSumTimeType1,

                textsumOilType1;

        public MaterialRippleLayout rippleDetail;

        public LinearLayout layoutTop,layoutBottom;

        /**
         * Set view holder
         */
        public MyViewHolder(View view) {
            super(view);

            // Each id must exist in the row layout; findViewById returns null otherwise, and the
            // matching call in onBindViewHolder would then throw.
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

            textSumMileType1 = view.findViewById(R.id.sumMileType1);
            textSumTimeType1 = view.findViewById(R.id.sumTimeType1);
            textsumOilType1 = view.findViewById(R.id.sumOilType1);
        }
    }
}
