package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomPercentFormatter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueFormatter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueFormatterDashboard;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueTargetFormatter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameSapling;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArraySiteConfigNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTarget;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueBarNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueMarkView1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueMarkView2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSapling1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSapling2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueTarget1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueTarget2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueWood;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class MenuGraph extends AppCompatActivity implements
        OnChartValueSelectedListener {

    private Typeface mTf;

    private ArrayList<ArrayValueMarkView1> arrayValueMarkView1s = new ArrayList<>();
    private ArrayList<ArrayValueMarkView2> arrayValueMarkView2s = new ArrayList<>();
    private ArrayList<ArrayTarget> arrayTargets = new ArrayList<>();
    private ArrayList<ArrayValueTarget1> arrayValueTarget1 = new ArrayList<>();
    private ArrayList<ArrayValueTarget2> arrayValueTarget2 = new ArrayList<>();
    private ArrayList<ArrayValueSapling1> arrayValueSapling1s = new ArrayList<>();
    private ArrayList<ArrayValueSapling2> arrayValueSapling2s = new ArrayList<>();
    private ArrayList<ArrayNameSapling> arrayNameSaplings = new ArrayList<>();
    private ArrayList<ArrayNameWood> arrayNameWoods = new ArrayList<>();
    private ArrayList<ArrayValueWood> arrayValueWoods = new ArrayList<>();
    private ArrayList<ArrayNameFuel> arrayNameFuel = new ArrayList<>();
    private ArrayList<ArrayValueFuel> arrayValueFuel = new ArrayList<>();

    private ArrayList<ArrayValueBarNursery> arrayValueBarNurseries = new ArrayList<>();
    private ArrayList<ArraySiteConfigNursery> arraySiteConfigNurseries = new ArrayList<>();
    private ArrayList<ArrayTypeNursery> arrayTypeNurseries = new ArrayList<>();

    private String strDecimal;
    private String strUnit;

    /**
     * Builds one stacked bar per month, with month = i + 1. For each month, the scan keeps the
     * last entry whose getMonth() matches, so a duplicate month shows its later value and a month
     * with no entry shows 0. Both branches below scan the whole list regardless of i.
     */
    private BarData
    generateBarDataTarget() {

        ArrayList<BarEntry> xVals = new ArrayList<>();

        for (int i = 0; i < getMonthValues().size(); i++) {
            int month = i + 1;
            float quanSold1 = 0;
            float quanSold2 = 0;

            if (i <arrayValueTarget1.size() && arrayValueTarget1 != null) {
                for (int iArrayValueTarget1 = 0; iArrayValueTarget1 < arrayValueTarget1.size(); iArrayValueTarget1++) {
                    ArrayValueTarget1 iArrayListValueTarget1 = arrayValueTarget1.get(iArrayValueTarget1);
                    if (month == iArrayListValueTarget1.getMonth()) {
                        quanSold2 = iArrayListValueTarget1.getQuanSale();
                    }
                }
            } else {
                for (int iArrayValueTarget1 = 0; iArrayValueTarget1 < arrayValueTarget1.size(); iArrayValueTarget1++) {
                    ArrayValueTarget1 iArrayListValueTarget1 = arrayValueTarget1.get(iArrayValueTarget1);
                    if (month == iArrayListValueTarget1.getMonth()) {
                        quanSold2 = iArrayListValueTarget1.getQuanSale();
                    }
                }
            }

            if (i < arrayValueTarget2.size() && arrayValueTarget2 != null) {
                for (int iArrayValueTarget2 = 0; iArrayValueTarget2 < arrayValueTarget2.size(); iArrayValueTarget2++) {
                    ArrayValueTarget2 iArrayListValueTarget2 = arrayValueTarget2.get(iArrayValueTarget2);
                    if (month == iArrayListValueTarget2.getMonth()) {
                        quanSold1 = iArrayListValueTarget2.getQuanSale();
                    }
                }
            } else {
                for (int iArrayValueTarget2 = 0; iArrayValueTarget2 < arrayValueTarget2.size(); iArrayValueTarget2++) {
                    ArrayValueTarget2 iArrayListValueTarget2 = arrayValueTarget2.get(iArrayValueTarget2);
                    if (month == iArrayListValueTarget2.getMonth()) {
                        quanSold1 = iArrayListValueTarget2.getQuanSale();
                    }
                }
            }
            // x = i + 0.5 centres month 1 at 0.5 and month 12 at 11.5. This is the same x that
            // generateLineDataTarget uses, so target points sit over the bars. The stack order
            // {quanSold1, quanSold2} must match the order of the colours and stack labels below.
            xVals.add(new BarEntry(i+0.5f, new float[]{quanSold1, quanSold2}));
        }

        // Colour index 0 paints the first stack value (quanSold1, taken from arrayValueTarget2)
        // and index 1 paints the second. Keep this order in step with setStackLabels.
        int[] colorRGB = new int[]{getResources().getColor(R.color.graph_type2), getResources().getColor(R.color.graph_type1)};

        BarDataSet set1;
        set1 = new BarDataSet(xVals, "");
        set1.setColors(colorRGB);
        set1.setHighlightEnabled(true);

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setStackLabels(new String[]{getResources().getString(R.string.value_bar_chart2), getResources().getString(R.string.value_bar_chart1)});
        set1.setDrawValues(true);
        set1.setValueFormatter(new ValueFormatter());
        set1.setValueTypeface(mTf);
        set1.setBarBorderColor(getResources().getColor(R.color.Black));
        set1.setBarBorderWidth(0.5f);
        set1.setDrawValues(set1.isDrawValuesEnabled());

        ArrayList<IBarDataSet> dataSets1 = new ArrayList<>();
        dataSets1.add(set1);

        BarData data = new BarData(dataSets1);
        data.setDrawValues(true);
        data.setValueTextSize(8f);
        // Bars sit 1.0 apart on x, so a width of 0.65 leaves a 0.35 gap between neighbours.
        data.setBarWidth(0.65f);

        return data;
    }

    /**
     * Builds one stacked bar per sapling name and refills both mark-view lists. Each mark-view
     * entry has the same index, x, name and value as its bar entry. arrayNameSaplings must hold at
     * least getSaplingValues().size() items, or get(i) throws IndexOutOfBoundsException. A null
     * name throws NullPointerException at equals().
     */
    private BarData
    generateBarSapling() {

        // The lists are replaced rather than appended to, so repeated calls do not leave stale
        // entries that would shift them out of step with the bars.
        arrayValueMarkView1s = new ArrayList<>();
        arrayValueMarkView2s = new ArrayList<>();

        ArrayList<BarEntry> xVals = new ArrayList<>();

        for (int i = 0; i < getSaplingValues().size(); i++) {

            String cusName = arrayNameSaplings.get(i).getCusName();

            // Despite the names, these are not sums: the last value whose name matches wins, and
            // no match leaves 0.
            float sum1 = 0;
            float sum2 = 0;
            if (i < arrayValueSapling1s.size() && arrayValueSapling1s != null) {
                for (int iArrayValueSapling1 = 0; iArrayValueSapling1 < arrayValueSapling1s.size(); iArrayValueSapling1++) {
                    ArrayValueSapling1 iArrayListValueSapling1 = arrayValueSapling1s.get(iArrayValueSapling1);
                    if (cusName.equals(iArrayListValueSapling1.getName())) {
                        sum1 = iArrayListValueSapling1.getValue();
                    }
                }
            } else {
                for (int iArrayValueSapling1 = 0; iArrayValueSapling1 < arrayValueSapling1s.size(); iArrayValueSapling1++) {
                    ArrayValueSapling1 iArrayListValueSapling1 = arrayValueSapling1s.get(iArrayValueSapling1);
                    if (cusName.equals(iArrayListValueSapling1.getName())) {
                        sum1 = iArrayListValueSapling1.getValue();
                    }
                }
            }

            if (i < arrayValueSapling2s.size() && arrayValueSapling2s != null) {
                for (int iArrayValueSapling2 = 0; iArrayValueSapling2 < arrayValueSapling2s.size(); iArrayValueSapling2++) {
                    ArrayValueSapling2 iArrayListValueSapling2 = arrayValueSapling2s.get(iArrayValueSapling2);
                    if (cusName.equals(iArrayListValueSapling2.getName())) {
                        sum2 = iArrayListValueSapling2.getValue();
                    }
                }
            } else {
                for (int iArrayValueSapling2 = 0; iArrayValueSapling2 < arrayValueSapling2s.size(); iArrayValueSapling2++) {
                    ArrayValueSapling2 iArrayListValueSapling2 = arrayValueSapling2s.get(iArrayValueSapling2);
                    if (cusName.equals(iArrayListValueSapling2.getName())) {
                        sum2 = iArrayListValueSapling2.getValue();
                    }
                }
            }

            ArrayValueMarkView1 arrayValueMarkView1 = new ArrayValueMarkView1(i + 0.5f, cusName, sum1);
            ArrayValueMarkView2 arrayValueMarkView2 = new ArrayValueMarkView2(i + 0.5f, cusName, sum2);

            arrayValueMarkView1s.add(arrayValueMarkView1);
            arrayValueMarkView2s.add(arrayValueMarkView2);
            xVals.add(new BarEntry(i+0.5f, new float[]{sum1, sum2}));
        }

        int[] colorRGB = new int[]{getResources().getColor(R.color.graph_type2), getResources().getColor(R.color.graph_type1)};

        BarDataSet set1;
        set1 = new BarDataSet(xVals, "");
        set1.setColors(colorRGB);
        set1.setHighlightEnabled(true);

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setStackLabels(new String[]{getResources().getString(R.string.value_bar_chart2), getResources().getString(R.string.value_bar_chart1)});
        set1.setDrawValues(true);
        set1.setValueFormatter(new ValueFormatterDashboard(strUnit, strDecimal));
        set1.setBarBorderColor(getResources().getColor(R.color.Black));
        set1.setBarBorderWidth(0.5f);
        set1.setValueTypeface(mTf);
        set1.setDrawValues(set1.isDrawValuesEnabled());

        ArrayList<IBarDataSet> dataSets1 = new ArrayList<>();
        dataSets1.add(set1);

        BarData data = new BarData(dataSets1);
        data.setDrawValues(true);
        data.setValueTextSize(8f);
        data.setBarWidth(0.65f);

        return data;
    }

    /**
     * One bar per wood name, at x = i + 0.5. The value is the last ArrayValueWood with an equal
     * name, or 0 if none matches. A null getName() on a value throws NullPointerException.
     */
    private BarData
    generateBarDataWood() {

        ArrayList<BarEntry> xVals = new ArrayList<>();
        for (int i = 0; i < arrayNameWoods.size(); i++) {

            float sum1 = 0;

            ArrayNameWood iArrayNameWood = arrayNameWoods.get(i);
            for (int iArrayValueWood = 0; iArrayValueWood < arrayValueWoods.size(); iArrayValueWood++) {
                ArrayValueWood iArrayListValueWood = arrayValueWoods.get(iArrayValueWood);
                if (iArrayListValueWood.getName().equals(iArrayNameWood.getCusName())) {
                    sum1 = iArrayListValueWood.getValue();
                }
            }
            xVals.add(new BarEntry(i+0.5f, sum1));
        }

        int[] colorRGB = new int[]{getResources().getColor(R.color.graph_wood)};

        BarDataSet set1;
        set1 = new BarDataSet(xVals, "");
        set1.setColors(colorRGB);
        set1.setHighlightEnabled(true);

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setStackLabels(new String[]{getResources().getString(R.string.value_bar_cus_wood)});
        set1.setDrawValues(true);
        set1.setValueFormatter(new ValueFormatterDashboard(strUnit, strDecimal));
        set1.setBarBorderColor(getResources().getColor(R.color.Black));
        set1.setBarBorderWidth(0.5f);
        set1.setValueTypeface(mTf);
        set1.setDrawValues(set1.isDrawValuesEnabled());

        ArrayList<IBarDataSet> dataSets1 = new ArrayList<>();
        dataSets1.add(set1);

        BarData data = new BarData(dataSets1);
        data.setDrawValues(true);
        data.setValueTextSize(8f);
        // Width is in x units per 1.0 slot. With 0 or 1 bars it is 0.2, with 2 to 4 bars 0.3, and
        // with 5 or more 0.65.
        if (arrayNameWoods.size() < 2) {
            data.setBarWidth(0.2f);
        } else if (arrayNameWoods.size() < 5) {
            data.setBarWidth(0.3f);
        } else {
            data.setBarWidth(0.65f);
        }
        return data;
    }

    /**
     * Same layout as the wood chart. Names are matched through getName() on both lists, and the
     * last match wins.
     */
    private BarData
    generateBarDataFuel() {

        ArrayList<BarEntry> xVals = new ArrayList<>();
        for (int i = 0; i < arrayNameFuel.size(); i++) {

            float sum1 = 0;

            ArrayNameFuel iArrayNameFuel = arrayNameFuel.get(i);
            for (int iArrayValueFuel = 0; iArrayValueFuel < arrayValueFuel.size(); iArrayValueFuel++) {
                ArrayValueFuel iArrayListValueFuel = arrayValueFuel.get(iArrayValueFuel);
                if (iArrayListValueFuel.getName().equals(iArrayNameFuel.getName())) {
                    sum1 = iArrayListValueFuel.getValue();
                }
            }
            xVals.add(new BarEntry(i+0.5f, sum1));
        }

        int[] colorRGB = new int[]{getResources().getColor(R.color.graph_fuel)};

        BarDataSet set1;
        set1 = new BarDataSet(xVals, "");
        set1.setColors(colorRGB);
        set1.setHighlightEnabled(true);

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setStackLabels(new String[]{getResources().getString(R.string.value_bar_cus_wood)});
        set1.setDrawValues(true);
        set1.setValueFormatter(new ValueFormatterDashboard(strUnit, strDecimal));
        set1.setBarBorderColor(getResources().getColor(R.color.Black));
        set1.setBarBorderWidth(0.5f);
        set1.setValueTypeface(mTf);
        set1.setDrawValues(set1.isDrawValuesEnabled());

        ArrayList<IBarDataSet> dataSets1 = new ArrayList<>();
        dataSets1.add(set1);

        BarData data = new BarData(dataSets1);
        data.setDrawValues(true);
        data.setValueTextSize(8f);
        // Same width steps as the wood chart: 0.2 below 2 bars, 0.3 below 5, otherwise 0.65.
        if (arrayNameFuel.size() < 2) {
            data.setBarWidth(0.2f);
        } else if (arrayNameFuel.size() < 5) {
            data.setBarWidth(0.3f);
        } else {
            data.setBarWidth(0.65f);
        }
        return data;
    }

    /**
     * One data set per stock type, with one bar per site at x = site index + 1 (1-based, not the
     * 0.5 offset used elsewhere). A type id outside the five listed is dropped. A type listed
     * twice in arrayTypeNurseries adds two entries at the same x.
     */
    private BarData
    generateBarDatanursery() {

        ArrayList<BarEntry> type1 = new ArrayList<>();
        ArrayList<BarEntry> type2 = new ArrayList<>();
        ArrayList<BarEntry> type3 = new ArrayList<>();
        ArrayList<BarEntry> type4 = new ArrayList<>();
        ArrayList<BarEntry> type5 = new ArrayList<>();

        for (int iGet_received_pro_role = 0; iGet_received_pro_role < arraySiteConfigNurseries.size(); iGet_received_pro_role++) {
            ArraySiteConfigNursery iArraySiteConfigNursery = arraySiteConfigNurseries.get(iGet_received_pro_role);

            for (int iType_code = 0; iType_code < arrayTypeNurseries.size(); iType_code++) {
                ArrayTypeNursery arrayTypeNursery = arrayTypeNurseries.get(iType_code);
                String type = arrayTypeNursery.getTpyeId();

                // first value matching this site and stock type, else 0
                float sumel = 0;
                for (int iValueNursery_all = 0; iValueNursery_all < arrayValueBarNurseries.size(); iValueNursery_all++) {
                    ArrayValueBarNursery iArrayValueNursery_all = arrayValueBarNurseries.get(iValueNursery_all);
                    // A null level_id or stock_objective on a value throws NullPointerException
                    // here. Unlike the other charts, the first match wins.
                    if (iArrayValueNursery_all.getlevel_id().equals(iArraySiteConfigNursery.getlevel_id()) &&
                            iArrayValueNursery_all.getstock_objective().equals(type)) {
                        sumel = iArrayValueNursery_all.getvalueSale();
                        break;
                    }
                }
                if (type.equals("0001_TRANS3")) {
                    type1.add(new BarEntry(iGet_received_pro_role + 1, sumel));
                } else if (type.equals("0001_TRANS2")) {
                    type2.add(new BarEntry(iGet_received_pro_role + 1, sumel));
                } else if (type.equals("0020")) {
                    type3.add(new BarEntry(iGet_received_pro_role + 1, sumel));
                } else if (type.equals("0021")) {
                    type4.add(new BarEntry(iGet_received_pro_role + 1, sumel));
                } else if (type.equals("external")) {
                    type5.add(new BarEntry(iGet_received_pro_role + 1, sumel));
                }
            }
        }

        BarDataSet set1 = new BarDataSet(type1, "Type1");
        set1.setColors(new int[]{getResources().getColor(R.color.color_graph_nursery_type_1)});
        setBarData(set1);

        BarDataSet set2 = new BarDataSet(type2, "Type2");
        set2.setColors(new int[]{getResources().getColor(R.color.color_graph_nursery_type_2)});
        setBarData(set2);

        BarDataSet set3 = new BarDataSet(type3, "Type3");
        set3.setColors(new int[]{getResources().getColor(R.color.color_graph_nursery_type_3)});
        setBarData(set3);

        BarDataSet set4 = new BarDataSet(type4, "Type4");
        set4.setColors(new int[]{getResources().getColor(R.color.color_graph_nursery_type_4)});
        setBarData(set4);

        BarDataSet set5 = new BarDataSet(type5, "Type4");
        set5.setColors(new int[]{getResources().getColor(R.color.color_graph_nursery_type_5)});
        setBarData(set5);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);
        dataSets.add(set4);
        dataSets.add(set5);

        BarData data = new BarData(dataSets);
        // BarData was built with all five sets, so this formatter reaches every one of them.
        // LargeValueFormatter abbreviates values, so 1500 shows as 1.5k.
        data.setValueFormatter(new LargeValueFormatter());
        data.setValueTextSize(8f);
        data.setDrawValues(true);
        // Five sets of 0.16 take 0.8 of each 1.0 x unit, leaving 0.2 between site groups.
        data.setBarWidth(0.16f);

        return data;
    }

    /**
     * The literal is 10 chars long, so s.length() - 10 is 0 and the bold-italic and colour spans
     * cover the whole text. If the text becomes shorter than 10 chars, the start goes negative and
     * setSpan throws. The size span also needs at least 6 chars.
     */
    private CharSequence generateCenterSpannableText() {

        SpannableString s = new SpannableString("\u0e2a\u0e23\u0e38\u0e1b\u0e22\u0e2d\u0e14\u0e02\u0e32\u0e22");
        s.setSpan(new RelativeSizeSpan(1f), 0, 6, 0);
        s.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), s.length() - 10, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 10, s.length(), 0);
        return s;
    }

    /**
     * One point per target, taken by list position and not by month. The points line up with the
     * month bars only while arrayTargets is ordered from month 1 with no gaps.
     */
    private LineData generateLineDataTarget() {

        LineData d = new LineData();

        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = 0; i < arrayTargets.size(); i++) {
            ArrayTarget iArrayListTargets = arrayTargets.get(i);

            float quanTarget = (float) iArrayListTargets.getQuanTarget();

            entries.add(new Entry(i + 0.5f, quanTarget));

        }

        LineDataSet set = new LineDataSet(entries, getResources().getString(R.string.value_bar_chart1));
        set.setHighlightEnabled(true);
        set.setLineWidth(2f);
        set.setColor(Color.rgb(255, 0, 0));
        set.setCircleColor(Color.rgb(207, 13, 13));
        set.setCircleRadius(5f);
        set.setDrawValues(true);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setDrawCircles(true);
        set.setDrawCircleHole(true);
        set.setDrawHighlightIndicators(true);
        set.setHighLightColor(getResources().getColor(R.color.blue));
        set.setValueTextColor(Color.rgb(125, 10, 10));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setValueTypeface(mTf);
        set.setValueTextSize(8f);
        d.addDataSet(set);
        // LineData applies the formatter only to the sets it already holds, so this call must stay
        // after addDataSet.
        d.setValueFormatter(new ValueTargetFormatter());

        return d;
    }

    /**
     * One slice per site. Its value is the total of every valueSale for that site across all stock
     * types, and 0 when there is none. A zero slice is still added.
     */
    private PieData generatePieEntryData(ArrayList<Integer> colorlist) {

        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < arraySiteConfigNurseries.size(); ++i) {
            ArraySiteConfigNursery iArraySiteConfigNursery = arraySiteConfigNurseries.get(i);

            // total of all values for this site
            float mult = 0;
            for (int iValueNursery_all = 0; iValueNursery_all < arrayValueBarNurseries.size(); iValueNursery_all++) {
                ArrayValueBarNursery iArrayValueNursery_all = arrayValueBarNurseries.get(iValueNursery_all);
                if (iArrayValueNursery_all.getlevel_id().equals(iArraySiteConfigNursery.getlevel_id())) {
                    mult += iArrayValueNursery_all.getvalueSale();
                }
            }

            // The data object i + 1 is the same 1-based site number used as x in the nursery bar
            // chart.
            entries.add(new PieEntry(mult, iArraySiteConfigNursery.getdescription(), i + 1));
        }

        DecimalFormat formatDecimal = new DecimalFormat("###,###,###,##0");

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // MPAndroidChart cycles the colours when there are fewer colours than slices, so 3 colours
        // for 5 sites repeat from the first.
        dataSet.setColors(colorlist);
        dataSet.setValueTypeface(mTf);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.2f);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

        PieData data = new PieData(dataSet);

        // PieData was built with the data set, so the formatter reaches its values.
        data.setValueFormatter(new CustomPercentFormatter());
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.WHITE);

        return data;
    }


    /**
     * Renders the view into a new bitmap of its current size. The view must be laid out first,
     * because a width or height of 0 makes createBitmap throw IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view) {

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // With no background, the white fill keeps unpainted pixels from staying transparent
            // in the ARGB_8888 bitmap.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }
}
