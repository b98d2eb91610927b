/*
 * Shows one row per department cost summary for a single cost category, using the summary layout
 * shared with the other two cost adapters. The constructor keeps the given list and builds one
 * number format. onCreateViewHolder inflates the layout and MyViewHolder caches its views.
 * onBindViewHolder shows the header only on the first row, then fills the department name, three
 * formatted amounts and a fixed category label.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArraySumCostDeptType1;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyAdapterViewSumCostType1 extends RecyclerView.Adapter<MyAdapterViewSumCostType1.MyViewHolder> {

    private Context context;
    private ArrayList<ArraySumCostDeptType1> arraySumCostDeptType1s;

    private DecimalFormat decimalFormat;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final ArraySumCostDeptType1 arraySumCostDeptType1 = arraySumCostDeptType1s.get(position);

        // This test is true only for position 0. Every other row hides the header and divider
        // explicitly, because a reused holder may still have them visible from the first row.
        if ((position + 1) == 1) {
            holder.layoutTop.setVisibility(View.VISIBLE);
            holder.viewTop.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTop.setVisibility(View.GONE);
            holder.viewTop.setVisibility(View.GONE);
        }

        holder.textDeptName.setText(arraySumCostDeptType1.getDept_name());

        // The same format is applied to cost, profit and planned profit. It groups thousands with
        // commas and always shows two decimals, so 1234567.5 shows "1,234,567.50" and 0 shows
        // "0.00".
        String series = decimalFormat.format(arraySumCostDeptType1.getCostDept());
        holder.textCostDept.setText(series);

        series = decimalFormat.format(arraySumCostDeptType1.getProfit());
        holder.textProfit.setText(series);

        series = decimalFormat.format(arraySumCostDeptType1.getProfitPlan());
        holder.textProfitPlan.setText(series);

        // This fixed category label is the only bound value that differs from the sibling cost
        // adapters. Every row of this list carries the same label.
        holder.textCostText.setText("ไม้ท่อน");

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_view_sum_cost_dept, viewGroup, false);
        return new MyViewHolder(v);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textDeptName;
        private TextView textCostDept;
        private TextView textProfit;
        private TextView textProfitPlan;
        private TextView textCostText;

        private LinearLayout layoutTop;

        private View viewTop;

        public MyViewHolder(View v) {
            super(v);

            textDeptName = v.findViewById(R.id.DeptName);
            textCostDept = v.findViewById(R.id.CostDept);
            textProfit = v.findViewById(R.id.Profit);
            textProfitPlan = v.findViewById(R.id.ProfitPlan);
            textCostText = v.findViewById(R.id.text_cost_text);

            layoutTop = v.findViewById(R.id.layout_top);

            viewTop = v.findViewById(R.id.view_top);

        }
    }

    public MyAdapterViewSumCostType1(Context context, ArrayList<ArraySumCostDeptType1> arraySumCostDeptType1s) {
        this.context = context;
        this.arraySumCostDeptType1s = arraySumCostDeptType1s;

        // The format is built once per adapter and reused on every bind instead of being created
        // again per row. Its default rounding is half-even, so 2.345 becomes "2.34" and 2.355
        // becomes "2.36".
        decimalFormat = new DecimalFormat("###,###,###,##0.00");

    }

    @Override
    public int getItemCount() {
        return arraySumCostDeptType1s.size();
    }
}
