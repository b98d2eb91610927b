/*
 * Shows report rows as cards inflated from list_report_detatail_type3, one card per list entry.
 * Each card shows the entry's work type, car, time, oil, mileage, employee, value and a
 * description. The numeric fields arrive as strings and are parsed again on every bind; a field
 * that fails to parse shows as zero. The three totals passed to the constructor are written into
 * every bound card. The header block is shown only on the first card and the footer block only on
 * the last. The adapter keeps a reference to the caller's list, so getItemCount follows that
 * list's current size.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayReportDetailType3;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class MyAdapterReportDetailType3 extends RecyclerView.Adapter<MyAdapterReportDetailType3.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayReportDetailType3> arrayReportDetailType3s;
    /**
     * The totals are fixed when the adapter is built and are not recomputed from the list, so
     * changing the rows later leaves them as they were.
     */
    private double sumMileType3;
    private int SumTimeHourType3,SumTimeMinType3;
    private double sumOilType3;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MaterialRippleLayout rippleDetail;
        public LinearLayout layoutTop,layoutBottom;
        public TextView textTypeWork,
                textCarId,
                textDiffTime,
                textUsedOil1,
                textMileDiff,
                textEmployee,
                textValue,
                textDescription,
                textSumMileType3,
                textSumTimeType3,
                textsumOilType3;
        public MyViewHolder(final View itemView) {
            super(itemView);
            layoutTop = itemView.findViewById(R.id.layout_top);
            layoutBottom = itemView.findViewById(R.id.layout_bottom);
            textTypeWork = itemView.findViewById(R.id.type_work);
            textCarId = itemView.findViewById(R.id.car_id);
            textDiffTime = itemView.findViewById(R.id.diff_time);
            textUsedOil1 = itemView.findViewById(R.id.used_oil1);
            textMileDiff = itemView.findViewById(R.id.mile_diff);
            textEmployee = itemView.findViewById(R.id.employee_name_receive);
            textValue = itemView.findViewById(R.id.value);
            textDescription = itemView.findViewById(R.id.description);
            textSumMileType3 = itemView.findViewById(R.id.sumMileType3);
            textSumTimeType3 = itemView.findViewById(R.id.sumTimeType3);
            textsumOilType3 = itemView.findViewById(R.id.sumOilType3);

        }
    }

    /**
     * The view is recycled, so every field and both visibility flags are set on each bind to
     * overwrite whatever the previous row left behind.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ArrayReportDetailType3 arrayReportDetailType3 = arrayReportDetailType3s.get(position);
        // One-based row number: row 1 is the first card and row == size is the last, so a one-item
        // list shows both the header and the footer on the same card.
        final int row = position+1;


        // Both branches are needed because holders are reused: without the GONE branch, a recycled
        // first-row view would keep showing its header further down the list.
        if (row == 1){
            holder.layoutTop.setVisibility(View.VISIBLE);
        }else{
            holder.layoutTop.setVisibility(View.GONE);
        }
        if (row == arrayReportDetailType3s.size()){
            holder.layoutBottom.setVisibility(View.VISIBLE);
        }else{
            holder.layoutBottom.setVisibility(View.GONE);
        }
        // Groups thousands and always prints two decimals, e.g. 1234.5 becomes 1,234.50 and 0
        // becomes 0.00; the separators come from the default locale.
        final NumberFormat money = new DecimalFormat("###,###,###,##0.00");
        // The zero defaults are what gets displayed when a parse below fails.
        double diff_time = 0,used_oil1 = 0,
                mile_diff = 0,work_value = 0;
        // Each field is parsed in its own try, so one bad value zeroes only that field.
        // Double.parseDouble throws NumberFormatException on empty or non-numeric text and
        // NullPointerException on null; both are caught.
        try {
            diff_time = Double.parseDouble(arrayReportDetailType3.getDiff_time());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            used_oil1 = Double.parseDouble(arrayReportDetailType3.getUsed_oil1());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            mile_diff = Double.parseDouble(arrayReportDetailType3.getMile_diff());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            work_value = Double.parseDouble(arrayReportDetailType3.getWork_value());
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.textTypeWork.setText(arrayReportDetailType3.getSubwork_name());
        holder.textCarId.setText(arrayReportDetailType3.getCar_id());
        holder.textDiffTime.setText(money.format(diff_time));
        holder.textUsedOil1.setText(money.format(used_oil1));
        holder.textMileDiff.setText(money.format(mile_diff));
        holder.textEmployee.setText(arrayReportDetailType3.getEmployee_name_receive());
        // The formatted amount is followed by a space and the unit name, e.g. 12 with unit "kg"
        // gives "12.00 kg".
        holder.textValue.setText(money.format(work_value)+" "+arrayReportDetailType3.getUnit_item_name());
        // Falls back from remark to description to subwork name, taking the first one that is not
        // empty.
        String dsc = arrayReportDetailType3.getRemark();
        if(dsc.length()==0){
            dsc = arrayReportDetailType3.getDescription();
            if(dsc.length()==0){
                dsc = arrayReportDetailType3.getSubwork_name();
            }
        }
        // The text is rendered as HTML, so tags and entities in it are interpreted. The flag
        // overload exists only from API 24, so older devices use the single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.textDescription.setText(Html.fromHtml(dsc, Html.FROM_HTML_MODE_LEGACY));
        }
        else{
            holder.textDescription.setText(Html.fromHtml(dsc));
        }
        holder.textSumMileType3.setText(money.format(sumMileType3));
        // Prints hours and minutes joined by a dot, with minutes zero-padded below 10: 3 h 5 min
        // gives "3.05" and 3 h 45 min gives "3.45". This is a clock value, not decimal hours.
        holder.textSumTimeType3.setText(SumTimeHourType3+"."+(SumTimeMinType3 < 10 ? "0" : "")+SumTimeMinType3);
        holder.textsumOilType3.setText(money.format(sumOilType3));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_report_detatail_type3, parent, false);
        return new MyViewHolder(v);
    }

    public MyAdapterReportDetailType3(Context context, ArrayList<ArrayReportDetailType3> arrayReportDetailType3s,
                                       double sumMileType3,int SumTimeHourType3,int SumTimeMinType3,double sumOilType3) {
        this.context = context;
        this.arrayReportDetailType3s = arrayReportDetailType3s;
        this.sumMileType3 = sumMileType3;
        this.SumTimeHourType3 = SumTimeHourType3;
        this.SumTimeMinType3 = SumTimeMinType3;
        this.sumOilType3 = sumOilType3;
    }
    @Override
    public int getItemCount() {
        return arrayReportDetailType3s.size();
    }
}
