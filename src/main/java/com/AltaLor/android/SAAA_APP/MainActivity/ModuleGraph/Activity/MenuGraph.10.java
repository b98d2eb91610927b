package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRenderer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRenderer2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewCusWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueFormatterHide;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayDay;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayDeptName;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayGroupProductNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayMonth;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayProductFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayProductNameNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArraySiteConfigNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeProduct;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeReport;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueDept1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueDept2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueMarkView1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueMarkView2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayYear;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter.MyAdaterLisValueGroup;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * This activity shows report graphs in a CombinedChart. Spinners choose the report type and the
 * date.
 */
public class MenuGraph extends AppCompatActivity implements OnChartValueSelectedListener {
    private Spinner SpinnerReportType, SpinnerDayNursery;
    private CombinedChart mChart;
    private float BottomOffsetMin = 5, LabelRotation = -23;
    private Typeface mTf;
    private ArrayList<ArrayValueMarkView1> arrayValueMarkView1s = new ArrayList<>();
    private ArrayList<ArrayValueMarkView2> arrayValueMarkView2s = new ArrayList<>();
    private ArrayList<ArrayValueDept1> arrayValueDept1s = new ArrayList<>();
    private ArrayList<ArrayValueDept2> arrayValueDept2s = new ArrayList<>();
    private ArrayList<ArrayDeptName> arrayDeptNames = new ArrayList<>();
    private ArrayList<ArrayNameWood> arrayNameWoods = new ArrayList<>();
    private ArrayList<ArrayValueWood> arrayValueWoods = new ArrayList<>();
    private ArrayList<ArrayTypeReport> arrayTypeReports = new ArrayList<>();
    private ArrayList<ArrayTypeProduct> arrayTypeProducts = new ArrayList<>();
    private ArrayList<ArrayProductFuel> arrayProductFuels = new ArrayList<>();
    private ArrayList<ArraySiteConfigNursery> arraySiteConfigNurseries = new ArrayList<>();
    private ArrayList<ArrayGroupProductNursery> arrayGroupProductNurseries = new ArrayList<>();
    private ArrayList<ArrayProductNameNursery> arrayProductNameNurseries = new ArrayList<>();
    private ArrayList<ArrayDay> arrayDays = new ArrayList<>();
    private ArrayList<ArrayYear> arrayYears = new ArrayList<>();
    private ArrayList<ArrayMonth> arrayMonths = new ArrayList<>();
    /**
     * -1 means no group is chosen yet; SetSpinnerValue adds no report types for it.
     */
    private int strGroupID = -1, YearNursery;
    private String strMonthNursery = "", strDayNusery = "", strReportNursery, strUnit, strDecimal;

    private void SetDataReportWood() {
        // The old data is cleared before the axes are rebuilt, so labels from an earlier report do
        // not remain.
        mChart.clear();
        setGraphWoodX();
        setGraphWoodY();
        //======== Graph Setting =========//
        mChart.animateXY(2000, 2000);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        // Zoom works only on the Y axis, because X scaling and double tap zoom are switched off.
        mChart.setScaleEnabled(true);
        mChart.setScaleXEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.getAxisRight().setDrawLabels(false);
        // More than five wood names rotate the labels by LabelRotation and drop the extra bottom
        // offset; five or fewer stay horizontal with BottomOffsetMin of space.
        if (arrayNameWoods.size() > 5) {
            mChart.setExtraBottomOffset(0);
            mChart.getXAxis().setLabelRotationAngle(LabelRotation);
            mChart.setXAxisRenderer(new CustomXAxisRenderer(mChart.getViewPortHandler(), mChart.getXAxis(),
                    mChart.getTransformer(YAxis.AxisDependency.LEFT)));
        } else {
            mChart.setExtraBottomOffset(BottomOffsetMin);
            mChart.getXAxis().setLabelRotationAngle(0);
            mChart.setXAxisRenderer(new CustomXAxisRenderer2(mChart.getViewPortHandler(), mChart.getXAxis(),
                    mChart.getTransformer(YAxis.AxisDependency.LEFT)));
        }
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        // Bars are drawn first, so any other data type added later is drawn over them.
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });
        CombinedData data = new CombinedData();
        data.setData(generateBarDataWood());
        mChart.setData(data);
        mChart.invalidate();
        // The marker is built after the data is set and takes arrayValueWoods and getWoodValues()
        // as they are now, so it is rebuilt on every call.
        final MarkerView mv = new MyMarkerViewCusWood(this, R.layout.custom_marker_cus_wood,
                arrayValueWoods, getWoodValues(), strUnit, strDecimal);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
    }

    private void SetNewDay() {
        arrayDays = new ArrayList<>();
        int intDay = 31;
        // Only these month codes shorten the list; any other value gives 31 days. February always
        // gets 29 entries, whatever the year.
        if (strMonthNursery.equals("02")) {//เดือนกุมภาพันธ์
            intDay = 29;
        } else if (strMonthNursery.equals("04")) {//เดือนเมษายน
            intDay = 30;
        } else if (strMonthNursery.equals("06")) {//เดือนมิถุนายน
            intDay = 30;
        } else if (strMonthNursery.equals("09")) {//เดือนกันยายน
            intDay = 30;
        } else if (strMonthNursery.equals("11")) {//เดือนพฤษจิกายน
            intDay = 30;
        }
        for (int i = 1; i <= intDay; i++) {
            if (i >= 10) {
                arrayDays.add(new ArrayDay("" + i, "" + i));
            } else {
                // The second value is zero padded to match the two-digit codes, so day 5 gives "5"
                // and "05".
                arrayDays.add(new ArrayDay("" + i, "0" + i));
            }
        }
        ArrayAdapter<ArrayDay> adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item_graph, arrayDays);
        // Setting a new adapter resets the selection to the first day. The code below then moves
        // it to today only when the chosen month is the current one.
        SpinnerDayNursery.setAdapter(adapter);
        Calendar calendar = Calendar.getInstance();
        int int_Month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so adding 1 turns March, which is 2, into "03".
        int_Month = int_Month + 1;
        String strDate;
        if (int_Month >= 10) {
            strDate = "" + int_Month;
        } else {
            strDate = "0" + int_Month;
        }
        if (strDate.equals(strMonthNursery)) {
            for (int S = 0; S < arrayDays.size(); S++) {
                ArrayDay arrayGroup = arrayDays.get(S);
                int int_Date = calendar.get(Calendar.DATE);
                if (int_Date >= 10) {
                    strDate = "" + int_Date;
                } else {
                    strDate = "0" + int_Date;
                }
                if (arrayGroup.getName().equals(strDate)) {
                    SpinnerDayNursery.setSelection(S);
                }
            }
        }
    }

    private void SetSpinnerValue() {
        // Fresh lists are made so that entries from a previously chosen group do not carry over.
        arrayTypeReports = new ArrayList<>();
        arrayProductFuels = new ArrayList<>();
        arrayTypeProducts = new ArrayList<>();
        arrayMonths = new ArrayList<>();
        arrayYears = new ArrayList<>();
        // Only groups 0, 1 and 2 add report types. For any other value the list stays empty and
        // the spinner keeps whatever adapter it had before.
        if (strGroupID == 0) {
            arrayTypeReports.add(new ArrayTypeReport("11", "กราฟยอดขายต้นกล้าตัวอย่างเทียบเป้าแปลงเพาะ "));
            arrayTypeReports.add(new ArrayTypeReport("12", "กราฟยอดขายต้นกล้าตัวอย่างรายกิจการ"));
            arrayTypeReports.add(new ArrayTypeReport("13", "กราฟผลงานซื้อ/ขายต้นกล้าตัวอย่าง (สมาชิก)"));
            arrayTypeReports.add(new ArrayTypeReport("14", "กราฟผลงานซื้อ/ขายต้นกล้าตัวอย่าง (พนักงาน)"));
            ArrayAdapter<ArrayTypeReport> adapter1 = new ArrayAdapter<>(this, R.layout.custom_spinner_item_graph, arrayTypeReports);
            SpinnerReportType.setAdapter(adapter1);
        } else if (strGroupID == 1) {
            arrayTypeReports.add(new ArrayTypeReport("21", "กราฟผลงานซื้อ/ขายไม้ท่อน (สมาชิก)"));
            arrayTypeReports.add(new ArrayTypeReport("22", "กราฟผลงานซื้อ/ขายไม้ท่อน (พนักงาน)"));
            ArrayAdapter<ArrayTypeReport> adapter1 = new ArrayAdapter<>(this, R.layout.custom_spinner_item_graph, arrayTypeReports);
            SpinnerReportType.setAdapter(adapter1);
        } else if (strGroupID == 2) {
            arrayTypeReports.add(new ArrayTypeReport("31", "กราฟผลงานซื้อ/ขายเชื้อเพลิง (สมาชิก)"));
            arrayTypeReports.add(new ArrayTypeReport("32", "กราฟผลงานซื้อ/ขายเชื้อเพลิง (พนักงาน)"));
            ArrayAdapter<ArrayTypeReport> adapter1 = new ArrayAdapter<>(this, R.layout.custom_spinner_item_graph, arrayTypeReports);
            SpinnerReportType.setAdapter(adapter1);
        }
        // Since && binds tighter than ||, groups 2 and 3 get setYearMin, and every other value,
        // including 0 and the default -1, gets setYearAll.
        if (strGroupID == 1 || strGroupID != 1 && strGroupID != 2 && strGroupID != 3) {
            setYearAll();
        } else {
            setYearMin();
        }
    }

    private void ShowDialogGraphProduct(String strTypeReport) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_graph_group_product);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // The attributes are copied first so that only the size changes; the dialog spans the full
        // screen width and is as tall as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        RelativeLayout root_view = dialog.findViewById(R.id.root_view);
        RecyclerView recList = dialog.findViewById(R.id.list_data);
        recList.setItemAnimator(new DefaultItemAnimator());
        recList.setHasFixedSize(false);
        recList.setNestedScrollingEnabled(false);
        // With no groups, the list gets neither a layout manager nor an adapter and shows nothing.
        if (arrayGroupProductNurseries.size() != 0) {
            recList.getRecycledViewPool().clear();
            // Groups scroll sideways in one row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            layoutManager.setAutoMeasureEnabled(true);
            recList.setLayoutManager(layoutManager);
            MyAdaterLisValueGroup myAdapter = new MyAdaterLisValueGroup(getApplicationContext(), arrayGroupProductNurseries,
                    arrayProductNameNurseries, arraySiteConfigNurseries, strTypeReport,
                    strDayNusery, strMonthNursery, YearNursery, strReportNursery);
            recList.setAdapter(myAdapter);
            recList.invalidate();
        }
        // Tapping anywhere on the root layout closes the dialog.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private BarData generateBarDataDept() {
        // Both marker lists are rebuilt on every call and stay parallel to the bar entries, one
        // item per department.
        arrayValueMarkView1s = new ArrayList<>();
        arrayValueMarkView2s = new ArrayList<>();

        ArrayList<BarEntry> entries = new ArrayList<>();
        // The loop runs over getDeptValues() but reads arrayDeptNames by the same index, so
        // arrayDeptNames must hold at least as many entries as getDeptValues() returns.
        for (int index = 0; index < getDeptValues().size(); index++) {
            String strDep = arrayDeptNames.get(index).getDeptName();
            float strValue1 = 0, strValue2;
            if (index < arrayValueDept1s.size() && arrayValueDept1s != null) {
                strValue1 = 0;
                for (int i = 0; i < arrayValueDept1s.size(); i++) {
                    ArrayValueDept1 arrayProductName = arrayValueDept1s.get(i);
                    // When several rows share a department name, the last match wins; a department
                    // with no row keeps 0.
                    if (strDep.equals(arrayProductName.getDeptName())) {
                        strValue1 = arrayProductName.getQuanSale();
                    }
                }
            } else {
                for (int i = 0; i < arrayValueDept1s.size(); i++) {
                    ArrayValueDept1 arrayProductName = arrayValueDept1s.get(i);
                    if (strDep.equals(arrayProductName.getDeptName())) {
                        strValue1 = arrayProductName.getQuanSale();
                    }
                }
            }
            if (index < arrayValueDept2s.size() && arrayValueDept2s != null) {
                strValue2 = 0;
                for (int i = 0; i < arrayValueDept2s.size(); i++) {
                    ArrayValueDept2 arrayProductName = arrayValueDept2s.get(i);
                    if (strDep.equals(arrayProductName.getDeptName())) {
                        strValue2 = arrayProductName.getQuanSale();
                    }
                }
            } else {
                strValue2 = 0;
                for (int i = 0; i < arrayValueDept2s.size(); i++) {
                    ArrayValueDept2 arrayProductName = arrayValueDept2s.get(i);
                    if (strDep.equals(arrayProductName.getDeptName())) {
                        strValue2 = arrayProductName.getQuanSale();
                    }
                }
            }
            // Bars sit at half steps, so index 0, 1 and 2 give x = 0.5, 1.5 and 2.5; the marker
            // lists use the same x for each department.
            float val1 = index + 0.5f;
            arrayValueMarkView1s.add(new ArrayValueMarkView1(val1, strDep, strValue1));
            arrayValueMarkView2s.add(new ArrayValueMarkView2(val1, strDep, strValue2));
            // The stack lists strValue2 first, at the bottom, and strValue1 on top; the colors and
            // stack labels below follow this same order, so reorder all three together.
            entries.add(new BarEntry(val1, new float[]{strValue2, strValue1}));
        }
        int[] colors = new int[]{getResources().getColor(R.color.graph_type2),
                getResources().getColor(R.color.graph_type1)};
        BarDataSet set = new BarDataSet(entries, "");
        set.setColors(colors);
        set.setHighlightEnabled(true);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setStackLabels(new String[]{getResources().getString(R.string.value_bar_chart2),
                getResources().getString(R.string.value_bar_chart1)});
        set.setDrawValues(true);
        set.setBarBorderColor(getResources().getColor(R.color.Black));
        set.setBarBorderWidth(0.5f);
        set.setValueTypeface(mTf);
        set.setValueFormatter(new ValueFormatterHide());
        set.setDrawValues(set.isDrawValuesEnabled());
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData d = new BarData(dataSets);
        d.setDrawValues(true);
        d.setValueTextSize(8f);
        // Width follows the department count: fewer than 2 gives 0.15, 2 to 5 gives 0.3, and more
        // than 5 gives 0.65.
        float barWidth = arrayDeptNames.size() < 2 ? 0.15f : (arrayDeptNames.size() <= 5) ? 0.3f : 0.65f;
        d.setBarWidth(barWidth);
        return d;
    }
}
