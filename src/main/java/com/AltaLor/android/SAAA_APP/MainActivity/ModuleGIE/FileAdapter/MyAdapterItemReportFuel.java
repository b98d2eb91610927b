/*
 * Shows a flat list of fuel work-group summary rows, with no nested lists. For each group it shows
 * the sub-work name, summed value with unit, summed hours with optional minutes, and a remark and
 * comment parsed from HTML. Numbers go through one shared two-decimal format, while zero or
 * negative sums show a plain "0". A bottom divider separates rows and is left off the last row.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemWorkGroupReportFuel;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyAdapterItemReportFuel extends RecyclerView.Adapter<MyAdapterItemReportFuel.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayItemWorkGroupReportFuel> arrayItemWorkGroupReportFuels;
    /**
     * Created once in the constructor and reused for every row's value and hour sums.
     */
    private DecimalFormat decimalFormat;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView listWork;
        public View viewBottom;
        public TextView textSubWorkName;
        public TextView textValue;
        public TextView textUnit;
        public TextView textHour;
        public TextView textRemark;
        public TextView textComment;

        public MyViewHolder(View itemView) {
            super(itemView);
            viewBottom = itemView.findViewById(R.id.view_bottom);
            textSubWorkName = itemView.findViewById(R.id.sub_work_name);
            textValue = itemView.findViewById(R.id.value);
            textUnit = itemView.findViewById(R.id.unit);
            textHour = itemView.findViewById(R.id.hour);
            textRemark = itemView.findViewById(R.id.remark);
            textComment = itemView.findViewById(R.id.comment);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        ArrayItemWorkGroupReportFuel arrayItemWorkGroupReport = arrayItemWorkGroupReportFuels.get(position);

        // Only the last row hides its bottom divider
        if (position + 1 == arrayItemWorkGroupReportFuels.size()) {
            holder.viewBottom.setVisibility(View.GONE);
        } else {
            holder.viewBottom.setVisibility(View.VISIBLE);
        }

        String sumValue = "0";
        // A sum that is zero or below prints as "0" instead of going through the formatter. For
        // example, 1234.5 becomes "1,234.50", while 0 or -3 becomes "0".
        if (arrayItemWorkGroupReport.getSum_value() > 0) {
            sumValue = decimalFormat.format(arrayItemWorkGroupReport.getSum_value());
        }

        String sumHour = "0";
        if (arrayItemWorkGroupReport.getSum_hour() > 0) {
            sumHour = decimalFormat.format(arrayItemWorkGroupReport.getSum_hour());
        }

        holder.textSubWorkName.setText(arrayItemWorkGroupReport.getSub_work_name());
        holder.textValue.setText(sumValue);
        holder.textUnit.setText(arrayItemWorkGroupReport.getUnit_name());
        // Hours always show, and minutes are appended only when above zero. For example, hour 2
        // and minutes 30 give "2.00 ชม. 30 น.", hour 2 and minutes 0 give "2.00 ชม.", and hour 0
        // gives "0 ชม.".
        String valueHour = sumHour + " ชม.";
        if (arrayItemWorkGroupReport.getSum_min() > 0) {
            valueHour = valueHour + " " + arrayItemWorkGroupReport.getSum_min() + " น.";
        }
        holder.textHour.setText(valueHour);

        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24 (N). Older
        // devices use the single-argument form, so remark and comment markup renders on both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textRemark.setText(Html.fromHtml(arrayItemWorkGroupReport.getSumRemark(), Html.FROM_HTML_MODE_LEGACY));
            holder.textComment.setText(Html.fromHtml(arrayItemWorkGroupReport.getSumComment(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.textRemark.setText(Html.fromHtml(arrayItemWorkGroupReport.getSumRemark()));
            holder.textComment.setText(Html.fromHtml(arrayItemWorkGroupReport.getSumComment()));
        }
    }

    @Override
    @NonNull
    public MyAdapterItemReportFuel.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root layout params from XML are not applied.
        // The next line therefore sets full width and wrap-content height explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_report_gie_fuel, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyAdapterItemReportFuel.MyViewHolder(view);
    }

    public MyAdapterItemReportFuel(Context context, ArrayList<ArrayItemWorkGroupReportFuel> arrayItemWorkGroupReportFuels) {
        this.context = context;
        this.arrayItemWorkGroupReportFuels = arrayItemWorkGroupReportFuels;
        // The pattern groups thousands with commas and always keeps two decimals. For example, 0.5
        // formats as "0.50" and 1234567 as "1,234,567.00".
        this.decimalFormat = new DecimalFormat("###,###,###,##0.00");
    }

    @Override
    public int getItemCount() {
        // Row count equals the number of summary groups; with an empty list no row is shown.
        return arrayItemWorkGroupReportFuels.size();
    }
}
