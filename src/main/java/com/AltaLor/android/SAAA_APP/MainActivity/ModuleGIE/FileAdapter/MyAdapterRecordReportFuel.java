/*
 * Backs a list of fuel work order record search results, one row per item. Its rows come from
 * list_record_report_gie_fuel, and its holder looks up a meter text view and a solar oil text
 * view.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArraySearchWorkOrderRecordFuel;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterRecordReportFuel extends RecyclerView.Adapter<MyAdapterRecordReportFuel.MyViewHolder> {

    private Context context;
    private ArrayList<ArraySearchWorkOrderRecordFuel> arraySearchWorkOrderRecordFuels;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the row root's layout params are not taken from the
        // RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_record_report_gie_fuel, null);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ArraySearchWorkOrderRecordFuel arraySearchWorkOrderRecordFuel = this.arraySearchWorkOrderRecordFuels.get(position);


    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return arraySearchWorkOrderRecordFuels.size();

    }


    /**
     * Stores the caller's list by reference, so later changes to it need a notify call to show.
     */
    public MyAdapterRecordReportFuel(Context context,ArrayList<ArraySearchWorkOrderRecordFuel> arraySearchWorkOrderRecordFuels) {
        this.context = context;
        this.arraySearchWorkOrderRecordFuels = arraySearchWorkOrderRecordFuels;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both views are found once per holder by id, so binds need no view lookups.
         */
        public TextView textMeter;
        public TextView textSolarOil;

        public MyViewHolder(View v) {
            super(v);

            textMeter = v.findViewById(R.id.meter);
            textSolarOil = v.findViewById(R.id.solar_oil);

        }
    }



}
