/*
 * Lists individual value entries as numbered text rows. Each row shows its work group and second
 * description, with the amount below it in a two-decimal grouped format. Binding reads only
 * arrayValueCharts, and the adapter has no click handling.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayValueChart;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class MyAdapterValueDateIncome extends RecyclerView.Adapter<MyAdapterValueDateIncome.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayValueChart> arrayValueCharts;

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_value_data_income_gie, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArrayValueChart valueChart = arrayValueCharts.get(position);

        // Numbering is position plus one, so the first row starts with "1. ".
        holder.textGroupWork.setText((position+1)+ ". "+valueChart.getWork_group()+" :: "+valueChart.getDescription2());
        // Built on each bind; 12500 is shown as "12,500.00".
        NumberFormat formatter = new DecimalFormat("###,###,###,##0.00");
        holder.textAmount.setText(formatter.format(valueChart.getRef_amount())+" บาท]");

    }

    @Override
    public int getItemCount() {
        // The row count is always the size of the stored list.
        return arrayValueCharts.size();
    }

    /**
     * Keeps the list it is given rather than a copy, so changes to it show after the owner calls
     * notify.
     */
    public MyAdapterValueDateIncome(Context context, ArrayList<ArrayValueChart> arrayValueCharts) {
        this.context = context;
        this.arrayValueCharts = arrayValueCharts;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textGroupWork,textAmount;

        public MyViewHolder(View view) {
            super(view);
            textGroupWork = view.findViewById(R.id.group_work);
            textAmount = view.findViewById(R.id.amount);
        }
    }
}
