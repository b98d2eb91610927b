/*
 * Fills the shared cost summary layout with one row per department summary for a single cost
 * category. The constructor stores the list and one number format, and onCreateViewHolder inflates
 * rows whose views MyViewHolder looks up once. onBindViewHolder reveals the header on the first
 * row only, writes the department name and three formatted amounts, and sets the category label
 * that sets this list apart from the other two cost adapters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArraySumCostDeptType3;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyAdapterViewSumCostType3 extends RecyclerView.Adapter<MyAdapterViewSumCostType3.MyViewHolder> {

    private Context context;
    private ArrayList<ArraySumCostDeptType3> arraySumCostDeptType3s;

    private DecimalFormat decimalFormat;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final ArraySumCostDeptType3 arraySumCostDeptType3 = arraySumCostDeptType3s.get(position);

        // This is true for position 0 alone. All later rows set the header and divider to GONE,
        // because recycling can hand them a holder on which the first row left both visible.
        if ((position + 1) == 1) {
            holder.layoutTop.setVisibility(View.VISIBLE);
            holder.viewTop.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTop.setVisibility(View.GONE);
            holder.viewTop.setVisibility(View.GONE);
        }

        holder.textDeptName.setText(arraySumCostDeptType3.getDept_name());

        // Each amount is formatted with two fixed decimals and comma grouping. For example, 1500
        // shows "1,500.00" and 1234567.891 shows "1,234,567.89".
        String series = decimalFormat.format(arraySumCostDeptType3.getCostDept());
        holder.textCostDept.setText(series);

        series = decimalFormat.format(arraySumCostDeptType3.getProfit());
        holder.textProfit.setText(series);

        series = decimalFormat.format(arraySumCostDeptType3.getProfitPlan());
        holder.textProfitPlan.setText(series);

        // The category text is fixed for the whole list and is the one bound value that differs
        // from the sibling adapters that share the layout.
        holder.textCostText.setText("ไม้เชื้อเพลิง");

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

    public MyAdapterViewSumCostType3(Context context, ArrayList<ArraySumCostDeptType3> arraySumCostDeptType3s) {
        this.context = context;
        this.arraySumCostDeptType3s = arraySumCostDeptType3s;

        // The format is created once here and shared by every bind. Half-even rounding means 0.005
        // shows "0.00" and 0.015 shows "0.02".
        decimalFormat = new DecimalFormat("###,###,###,##0.00");

    }

    @Override
    public int getItemCount() {
        return arraySumCostDeptType3s.size();
    }
}
