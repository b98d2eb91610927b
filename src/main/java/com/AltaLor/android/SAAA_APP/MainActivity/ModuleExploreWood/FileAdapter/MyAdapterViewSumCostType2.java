/*
 * Lists department cost summaries for one cost category in the shared summary row layout, one row
 * per item of the list given to the constructor. MyViewHolder caches the row's views when
 * onCreateViewHolder inflates them. onBindViewHolder then shows the header only on the first row,
 * formats three amounts with one reused number format and writes this adapter's fixed category
 * label.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArraySumCostDeptType2;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyAdapterViewSumCostType2 extends RecyclerView.Adapter<MyAdapterViewSumCostType2.MyViewHolder> {

    private Context context;
    private ArrayList<ArraySumCostDeptType2> arraySumCostDeptType2s;

    private DecimalFormat decimalFormat;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final ArraySumCostDeptType2 arraySumCostDeptType2 = arraySumCostDeptType2s.get(position);

        // Only position 0 satisfies this test, so only the top row shows the header and divider.
        // The else branch hides them again on reused holders that were showing the first row.
        if ((position + 1) == 1) {
            holder.layoutTop.setVisibility(View.VISIBLE);
            holder.viewTop.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTop.setVisibility(View.GONE);
            holder.viewTop.setVisibility(View.GONE);
        }

        holder.textDeptName.setText(arraySumCostDeptType2.getDept_name());

        // Cost, profit and planned profit all go through the same pattern: comma thousands
        // separators and exactly two decimals. For example, 98765.4 shows "98,765.40" and a value
        // below 1 keeps its leading zero, as in "0.50".
        String series = decimalFormat.format(arraySumCostDeptType2.getCostDept());
        holder.textCostDept.setText(series);

        series = decimalFormat.format(arraySumCostDeptType2.getProfit());
        holder.textProfit.setText(series);

        series = decimalFormat.format(arraySumCostDeptType2.getProfitPlan());
        holder.textProfitPlan.setText(series);

        // This constant category text is what separates this adapter's rows from those of the
        // sibling adapters that inflate the same layout.
        holder.textCostText.setText("ไม้ Plywood");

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

    public MyAdapterViewSumCostType2(Context context, ArrayList<ArraySumCostDeptType2> arraySumCostDeptType2s) {
        this.context = context;
        this.arraySumCostDeptType2s = arraySumCostDeptType2s;

        // One format object serves every bind of this adapter. Rounding is half-even by default,
        // so 10.125 shows "10.12" rather than "10.13".
        decimalFormat = new DecimalFormat("###,###,###,##0.00");

    }

    @Override
    public int getItemCount() {
        return arraySumCostDeptType2s.size();
    }
}
