/*
 * Shows one row per fuel-report work group: a title from the second description, an amount with
 * its unit, and an hours-and-minutes duration. Each bind reads only its own
 * ArrayWorkGroupReportFuel and the single number format built in the constructor. The adapter is
 * display-only and attaches no click handling.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.ReportGIEActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayWorkGroupReportFuel;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyAdapterSumWorkValueReportFuel extends RecyclerView.Adapter<MyAdapterSumWorkValueReportFuel.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayWorkGroupReportFuel> arrayWorkGroupReportFuels;
    private ReportGIEActivity reportGIEActivity;
    /**
     * Built once in the constructor and reused by every bind, rather than created per row.
     */
    private DecimalFormat decimalFormat;

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sum_report_fuel, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayWorkGroupReportFuel groupReportFuel = arrayWorkGroupReportFuels.get(position);
        final double value = groupReportFuel.getValue();
        int hour = groupReportFuel.getHour();
        int min = groupReportFuel.getMin();

        holder.title.setText(groupReportFuel.getDescription2());
        // A value of zero or below shows a dash. Otherwise the amount gets two decimals and the
        // unit, e.g. 1234.5 becomes "1,234.50" plus the unit name.
        if (value<=0){
            holder.value.setText("-");
        }else {
            String weight_amount_summary = decimalFormat.format(value);
            holder.value.setText(weight_amount_summary+" "+groupReportFuel.getUnit_name());
        }

        // With hour at 0 or below, hours show as 0 followed by any minutes. For example, 0 hours
        // and 45 minutes displays as "0 ชม. 45 น.".
        if (hour<=0){
            holder.hour.setText("0 ชม."+(min>0 ? " "+min+" น." : ""));
        }else {
            // When hour is positive, minutes are appended only if min is above 0, so 2 hours and 0
            // minutes shows no minute part.
            String show_text = decimalFormat.format(hour)+" ชม.";
            if (min>0){
                show_text = show_text+" "+min+" น.";
            }
            holder.hour.setText(show_text);
        }
    }

    @Override
    public int getItemCount() {
        return arrayWorkGroupReportFuels.size();
    }

    /**
     * Stores the list reference, so later changes to it show on the next bind after a notify.
     */
    public MyAdapterSumWorkValueReportFuel(ReportGIEActivity reportGIEActivity,Context context, ArrayList<ArrayWorkGroupReportFuel> arrayWorkGroupReportFuels) {
        this.context = context;
        this.arrayWorkGroupReportFuels = arrayWorkGroupReportFuels;
        this.reportGIEActivity = reportGIEActivity;
        decimalFormat = new DecimalFormat("###,###,###,##0.00");
    }

    /**
     * Looks up each row's three text views once so later binds can reuse them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,value,hour;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            value = view.findViewById(R.id.value);
            hour = view.findViewById(R.id.hour);
        }
    }
}
