/*
 * Shows report locations as toggle buttons whose checked state mirrors each item's select flag. A
 * tap moves ReportGIEActivity's ViewPagerReport to the page at that row's position. The adapter
 * never changes the select flags itself and only reflects them on bind. The checked button follows
 * the pager only if the flags are updated and the adapter is notified.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.ReportGIEActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadLocationReportFuel;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;

public class MyAdapterLocationReportFuel extends RecyclerView.Adapter<MyAdapterLocationReportFuel.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayItemHeadLocationReportFuel> arrayItemHeadLocationReportFuels;
    private ReportGIEActivity reportGIEActivity;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the row root's layout params are not resolved against the
        // RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_report_location_fuel, null);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ArrayItemHeadLocationReportFuel arrayItemHeadLocationReportFuel = this.arrayItemHeadLocationReportFuels.get(position);

        holder.brnLocation.setText(arrayItemHeadLocationReportFuel.getLocation_name_l());

        // Both branches are needed because a recycled button may still be checked from another
        // location.
        if (arrayItemHeadLocationReportFuel.isSelect()){
            holder.brnLocation.setChecked(true);
        }else {
            holder.brnLocation.setChecked(false);
        }


        holder.brnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind is used as the page index, so the list must follow
                // the pager's page order. For example, tapping the third button opens page 2.
                reportGIEActivity.ViewPagerReport.setCurrentItem(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayItemHeadLocationReportFuels.size();

    }


    /**
     * Keeps the activity so a tap can reach its pager. The list is held by reference.
     */
    public MyAdapterLocationReportFuel(ReportGIEActivity reportGIEActivity , Context context, ArrayList<ArrayItemHeadLocationReportFuel> arrayItemHeadLocationReportFuels) {
        this.context = context;
        this.arrayItemHeadLocationReportFuels = arrayItemHeadLocationReportFuels;
        this.reportGIEActivity = reportGIEActivity;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MaterialButtonToggleGroup toggleGroup;
        public MaterialButton brnLocation;
        public boolean dataShowView = false;


        public MyViewHolder(View v) {
            super(v);

            toggleGroup = v.findViewById(R.id.toggleGroup);

            brnLocation = v.findViewById(R.id.brnLocation);

        }
    }



}
