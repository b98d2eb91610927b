/*
 * Binds one chart per fuel product. onBindViewHolder reads the product's JSON and builds two bar
 * series through getMonthEntries: the chosen year is shifted left of each month index and the
 * compared year is shifted right. Both series go into the row's CombinedChart, with month names on
 * the x axis. Both series use month - 1 as their index, so arrayMonths must hold the months in
 * calendar order starting with the first month.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRendererYearInMonth;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueFormatter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayFuelListEMP;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayMonth;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One month chart per fuel product of the employee's own sales graph: the bars of the chosen year
 * next to those of the compared year. Each product's object holds "array_value_year" and
 * "array_value_year_target", lists of {month, value}, as the single-product answer does.
 */
public class MyAdaterListGraphFuelEMP extends RecyclerView.Adapter<MyAdaterListGraphFuelEMP.MyViewHolder> {
    /**
     * These inputs are fixed at construction. Every row uses the same years, month labels and
     * screen-size flag; only the product changes with the position.
     */
    private Context context;
    private ArrayList<ArrayFuelListEMP> arrayFuelListEMPS;
    private ArrayList<ArrayMonth> arrayMonths;
    private int Year, YearTarget;
    private boolean tabletSize;
    private String strUnit, strDecimal;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private CombinedChart mChart;
        private TextView textProductName;

        public MyViewHolder(View itemView) {
            super(itemView);
            mChart = itemView.findViewById(R.id.chart);
            textProductName = itemView.findViewById(R.id.product_name);
        }
    }

    public MyAdaterListGraphFuelEMP(Context ctx, ArrayList<ArrayFuelListEMP> arrayFuelListEMPS, ArrayList<ArrayMonth> arrayMonths,
                                    int Year, int YearTarget, boolean tabletSize, String strUnit, String strDecimal) {
        this.context = ctx;
        this.arrayFuelListEMPS = arrayFuelListEMPS;
        this.arrayMonths = arrayMonths;
        this.Year = Year;
        this.YearTarget = YearTarget;
        this.tabletSize = tabletSize;
        this.strUnit = strUnit;
        this.strDecimal = strDecimal;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_graph_fuel, parent, false);
        return new MyViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ArrayFuelListEMP data = arrayFuelListEMPS.get(position);
        String ProductName = data.getProductName();
        // As in MyAdaterListGraphFuel, the name after the first dot is shown ("01.ABC" shows "ABC").
        holder.textProductName.setText("สินค้า : " + (ProductName.contains(".") ? ProductName.split("\\.")[1] : ProductName)
                + " (" + data.getUnit() + ")");

        // Year + 543 gives the Thai Buddhist Era year used as the legend label, so 2024 shows as
        // 2567. This series sits 0.235 to the left of each month index.
        BarDataSet set1 = new BarDataSet(getMonthEntries(data.getJsonProductValue(), "array_value_year", -0.235f), String.valueOf(Year + 543));
        set1.setColor(ContextCompat.getColor(context, R.color.graph_fuel));
        BarDataSet set2 = new BarDataSet(getMonthEntries(data.getJsonProductValue(), "array_value_year_target", 0.235f), String.valueOf(YearTarget + 543));
        set2.setColor(ContextCompat.getColor(context, R.color.Black));
        // With width 0.45 and centres at index ∓0.235, the two bars of month index 2 span
        // 1.54–1.99 and 2.01–2.46. That leaves a 0.02 gap around the index and no overlap with the
        // neighbouring months.
        BarData barData = new BarData(set1, set2);
        barData.setValueFormatter(new ValueFormatter());
        barData.setBarWidth(0.45f);

        // Label i names month index i, which matches the month - 1 positions that getMonthEntries
        // uses.
        ArrayList<String> labels = new ArrayList<>();
        for (ArrayMonth month : arrayMonths) {
            labels.add(month.getName());
        }
        // Every chart setting is made again on each bind, because a recycled holder still carries
        // the previous product's chart state.
        holder.mChart.getDescription().setEnabled(false);
        holder.mChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        holder.mChart.setXAxisRenderer(new CustomXAxisRendererYearInMonth(holder.mChart.getViewPortHandler(), holder.mChart.getXAxis(),
                holder.mChart.getTransformer(YAxis.AxisDependency.LEFT), Year, YearTarget, tabletSize, holder.mChart));
        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        holder.mChart.setData(combinedData);
    }

    /**
     * Turns one JSON list of {month, value} into bar entries at x = month - 1 + shift. For
     * example, {"month":"3","value":"12.5"} with shift -0.235 gives (1.765, 12.5). A missing list
     * yields no entries. Each element must be an object whose month and value parse as numbers,
     * otherwise parsing throws.
     */
    private ArrayList<BarEntry> getMonthEntries(JSONObject product, String name, float shift) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        JSONArray array = product.optJSONArray(name);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            entries.add(new BarEntry(Integer.parseInt(item.optString("month")) - 1 + shift, Float.parseFloat(item.optString("value"))));
        }
        return entries;
    }

    @Override
    public int getItemCount() {
        return arrayFuelListEMPS.size();
    }
}
