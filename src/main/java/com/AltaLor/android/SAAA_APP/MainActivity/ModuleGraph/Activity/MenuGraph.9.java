package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRenderer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRenderer2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRendererNoRotationAngle;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRendererRotationAngle;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewCusSapling;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewDept;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewTarget;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewValueNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayDeptName;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameSapling;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArraySiteConfigNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueBarNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueMarkView1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueMarkView2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueTarget1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueTarget2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter.MyAdaterLisValueSite;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity that draws each report into one of three charts: the shared combined chart, the nursery
 * bar chart or the pie chart.
 */
public class MenuGraph extends AppCompatActivity implements OnChartValueSelectedListener {

    private String strUnit, strDecimal;

    //------------------------------------------------กราฟ---------------------------------------------------------------------------------------------------------------------
    private float BottomOffsetMin = 5;
    /**
     * A negative angle, applied only when the label count passes a report's threshold. That is
     * more than 12 departments, or more than 5 fuels or saplings.
     */
    private float LabelRotation = -23f;

    //Taget and Depertment
    private ArrayList<ArrayValueMarkView1> arrayValueMarkView1s = new ArrayList<>();                 //% สำเสร็จ-เป้าหมาาย Target and Depertment
    private ArrayList<ArrayValueMarkView2> arrayValueMarkView2s = new ArrayList<>();                 //ไร /ต้น Target and Depertment
    private ArrayList<ArrayValueTarget1> arrayValueTarget1 = new ArrayList<>();                       //%_สำเร็จ Target
    private ArrayList<ArrayValueTarget2> arrayValueTarget2 = new ArrayList<>();                       //เป้าหมาย Target

    private ArrayList<ArrayNameSapling> arrayNameSaplings = new ArrayList<>();                        //ชื่อ Sapling
    private ArrayList<ArrayDeptName> arrayDeptNames = new ArrayList<>();                              //ชื่อ-หน่วยงาน
    private ArrayList<ArrayNameFuel> arrayNameFuel      = new ArrayList<>();                          //ชื่อ-เชื่อเพลิง
    private ArrayList<ArrayValueFuel> arrayValueFuel    = new ArrayList<>();                          //ค่า-เชื่อเพลิง
    private ArrayList<ArrayValueBarNursery> arrayValueBarNurseries = new ArrayList<>();
    private ArrayList<ArraySiteConfigNursery> arraySiteConfigNurseries = new ArrayList<>();
    private ArrayList<ArrayTypeNursery> arrayTypeNurseries = new ArrayList<>();

    private RecyclerView ListValue;
    private CombinedChart mChart;
    private BarChart mChartNursery;
    private PieChart piechart;
    private File file;
    private int YearNursery;
    private ProgressDialog progressDialog;

    /**
     * progressDialog is dereferenced without a null check, so it must already be assigned before
     * this runs. The share layout only becomes visible once saveBitMap has returned, and the
     * resulting file is kept in file.
     */
    final void SaveGalleryPie(final LinearLayout linearLayoutBitMapPie, final LinearLayout linearLayoutShare){
        progressDialog.dismiss();
        file = saveBitMap(linearLayoutBitMapPie, linearLayoutShare);
        linearLayoutShare.setVisibility(View.VISIBLE);
        Toast.makeText(this, "บันทึกรูปภาพเรียบร้อยแล้ว", Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the grouped nursery bar chart. Clearing first drops the old data and highlights
     * before the axes are rebuilt.
     */
    private void SetDataReportBarNursery()
    {
        //Nursery_วิเคราะห์ปลูกกล้าไม้
        mChartNursery.clear();
        setGraphNurseryX();
        setGraphNurseryY();
        mChartNursery.animateXY(2000, 2000);
        mChartNursery.getDescription().setEnabled(false);
        mChartNursery.setDrawGridBackground(true);
        mChartNursery.setDrawBarShadow(false);
        mChartNursery.setDrawValueAboveBar(true);
        mChartNursery.setScaleEnabled(true);
        // This must follow setScaleEnabled(true), which switches both axes on. Swapping the two
        // calls would re-enable horizontal zoom, leaving vertical zoom as the only scaling
        // intended.
        mChartNursery.setScaleXEnabled(false);
        mChartNursery.setDoubleTapToZoomEnabled(false);
        mChartNursery.setHighlightFullBarEnabled(false);
        mChartNursery.getAxisRight().setDrawLabels(false);
        mChartNursery.setExtraBottomOffset(5);
        mChartNursery.setExtraTopOffset(5);
        mChartNursery.getXAxis().setLabelRotationAngle(0);
        mChartNursery.setData(generateBarDatanursery());
        mChartNursery.getLegend().setEnabled(false);
        // Fixes the X range to one unit per site configuration, which matches the grouping below.
        mChartNursery.getXAxis().setAxisMinimum(0);
        mChartNursery.getXAxis().setAxisMaximum(arraySiteConfigNurseries.size());
        // groupBars works on the data already set, so it must follow setData. Groups start at x=0,
        // and each one is 0.1 + n × (barWidth + 0.02) wide for n data sets. Every group fits one
        // unit of the 0..size axis only when that sum is 1; for example, 3 data sets need a bar
        // width of 0.28.
        mChartNursery.groupBars(0, 0.1f, 0.02f);
        mChartNursery.invalidate();

        // The marker is given the year as text, together with the site and type lists used for the
        // bars. It is attached after the data, so the first tap already finds it.
        MarkerView markerViewNur = new MyMarkerViewValueNursery(this,R.layout.custom_marker_nursert,
                String.valueOf(YearNursery),
                arraySiteConfigNurseries,
                arrayTypeNurseries);
        // Without the chart view, the marker cannot be kept inside the chart bounds.
        markerViewNur.setChartView(mChartNursery);          // For bounds control
        mChartNursery.setMarker(markerViewNur);             // Set the marker to the chart
    }

    /**
     * Builds the department bar chart on the shared mChart. The label layout depends on the
     * department count and on the longest name.
     */
    private void SetDataReportDept()
    {
        //Department
        mChart.clear();
        setGraphDeptX();
        setGraphDeptY();
        mChart.animateXY(2000, 2000);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setScaleEnabled(true);
        mChart.setScaleXEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.getAxisRight().setDrawLabels(false);

        // mChart is shared by the department, fuel, sapling and target reports. Both branches
        // therefore set the bottom offset, the label angle and the renderer, so nothing carries
        // over from the previously shown report.
        if (arrayDeptNames.size() > 12){
            //More than 12 departments: find the longest name to size the bottom offset, and rotate the labels
            int LenghtName = 0;
            // The longest name sets the bottom offset below. The list holds more than 12 entries
            // here, so it is never empty, but getDeptName() must not return null.
            for (int i = 0; i < arrayDeptNames.size(); i++){
                if ( arrayDeptNames.get(i).getDeptName().length() > LenghtName){
                    LenghtName = arrayDeptNames.get(i).getDeptName().length();
                }
            }

            // The order of these tests matters. The >30 test must come before >25, otherwise a
            // 35-character name would get -7. Names of 18 to 25 characters fall through to -5.
            if (LenghtName < 18){
                //ถ้าความยาวชื่อเล็กกว่า 18 ตัว ไม่ต้องเว้น ช่องว่างด้านล่างกราฟ
                mChart.setExtraBottomOffset(0);
            }else if (LenghtName > 30){
                //ถ้าความยาวชื่อมากกว่า 30 ตัว ต้องเว้น ช่องว่างด้านล่างกราฟ 10 ค่า
                mChart.setExtraBottomOffset(-10);
            }else if (LenghtName > 25){
                //ถ้าความยาวชื่อมากกว่า 25 ตัว ต้องเว้น ช่องว่างด้านล่างกราฟ 7 ค่า
                mChart.setExtraBottomOffset(-7);
            }else {
                //ถ้าความยาวชื่อมากกว่าหรือเท่ากับ 18 ตัว ต้องเว้น ช่องว่างด้านล่างกราฟ 5 ค่า
                mChart.setExtraBottomOffset(-5);
            }

            //Rotate the Dept labels by the configured angle
            mChart.getXAxis().setLabelRotationAngle(LabelRotation);
            // The rotated renderer goes with the non-zero angle set just above. The else branch
            // pairs a zero angle with the non-rotating renderer.
            mChart.setXAxisRenderer(new CustomXAxisRendererRotationAngle(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(AxisDependency.LEFT)));

        }else{
            //Minimum bottom margin, no label rotation
            mChart.setExtraBottomOffset(BottomOffsetMin);
            mChart.getXAxis().setLabelRotationAngle(0);
            mChart.setXAxisRenderer(new CustomXAxisRendererNoRotationAngle(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(AxisDependency.LEFT)));

        }

        //Config Value Bar
        mChart.getLegend().setEnabled(false);
        // CombinedChart draws layers in this array's order, so bars go underneath. In the target
        // report, the line data is drawn over its bars.
        mChart.setDrawOrder(new DrawOrder[]{
                DrawOrder.BAR,
                DrawOrder.BUBBLE,
                DrawOrder.CANDLE,
                DrawOrder.LINE,
                DrawOrder.SCATTER
        });

        //Load Diagrams To Chart
        CombinedData combinedData = new CombinedData();
        combinedData.setData(generateBarDataDept());
        mChart.setData(combinedData);
        mChart.invalidate();

        //มาร์ค
        MarkerView markerView = new MyMarkerViewDept(this,
                R.layout.custom_marker_dept,
                arrayValueMarkView1s,
                arrayValueMarkView2s,
                getDeptValues());
        markerView.setChartView(mChart);            // For bounds control
        mChart.setMarker(markerView);               // Set the marker to the chart
    }

    /**
     * Builds the fuel bar chart. The marker formats values with strUnit and strDecimal, so both
     * should be set before this runs.
     */
    private void SetDataReportFuel()
    {
        //Fuel
        mChart.clear();
        setGraphFuelX();
        setGraphFuelY();
        mChart.animateXY(2000, 2000);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setScaleEnabled(true);
        mChart.setScaleXEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.getAxisRight().setDrawLabels(false);

        // Labels rotate only when there are more than 5 fuels. At 5 or fewer they stay flat with
        // the minimum margin.
        if (arrayNameFuel.size() > 5){

            //ไม่ต้องเว้น ช่องว่างด้านล่างกราฟ
            mChart.setExtraBottomOffset(0);

            //More than 5 fuels: rotate the labels by the configured angle
            mChart.getXAxis().setLabelRotationAngle(LabelRotation);
            // The renderer is paired with the rotation setting of its branch. Change both
            // together.
            mChart.setXAxisRenderer(new CustomXAxisRenderer(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(AxisDependency.LEFT)));

        }else{
            //Minimum bottom margin, no label rotation
            mChart.setExtraBottomOffset(BottomOffsetMin);
            mChart.getXAxis().setLabelRotationAngle(0);
            mChart.setXAxisRenderer(new CustomXAxisRenderer2(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(AxisDependency.LEFT)));
        }

        //Config Value Bar
        mChart.getLegend().setEnabled(false);
        mChart.setDrawOrder(new DrawOrder[]{
                DrawOrder.BAR,
                DrawOrder.BUBBLE,
                DrawOrder.CANDLE,
                DrawOrder.LINE,
                DrawOrder.SCATTER
        });

        //Load Diagrams To Chart
        CombinedData combinedData = new CombinedData();
        combinedData.setData(generateBarDataFuel());
        mChart.setData(combinedData);
        mChart.invalidate();

        //Set Marker View
        MarkerView markerView = new MyMarkerViewFuel(this,
                R.layout.custom_marker_fuel,
                arrayValueFuel,
                getFuelValues(),
                strUnit,
                strDecimal);
        markerView.setChartView(mChart);            // For bounds control
        mChart.setMarker(markerView);               // Set the marker to the chart
    }

    /**
     * Builds the nursery pie chart and the three-column value list beside it.
     */
    private void SetDataReportPieNursery()
    {
        //Nursery pie chart
        piechart.clear();
        setLegend();
        // Slice taps are reported back to this activity through OnChartValueSelectedListener.
        piechart.setOnChartValueSelectedListener(this);
        // Slices are shown as percentages of the total rather than as raw values.
        piechart.setUsePercentValues(true);
        piechart.getDescription().setEnabled(false);
        // Tablets get a positive side margin. Phones get a negative one that widens the pie past
        // the default padding.
        if (CustomApplication.isTablet(getApplicationContext())) {
            piechart.setExtraOffsets(15, 0, 15, 0);
        } else {
            piechart.setExtraOffsets(-5, 0, -5, 0);
        }

        // Config Chart Pie
        piechart.setEntryLabelColor(Color.WHITE);
        piechart.setCenterText(generateCenterSpannableText());
        piechart.setDrawHoleEnabled(true);
        piechart.setHoleColor(Color.WHITE);
        piechart.setTransparentCircleColor(Color.WHITE);
        piechart.setTransparentCircleAlpha(120);
        piechart.setDragDecelerationFrictionCoef(0.95f);
        piechart.setHoleRadius(35f);
        piechart.setTransparentCircleRadius(50f);
        piechart.setDrawCenterText(true);
        piechart.setRotationAngle(0);
        // enable rotation of the chart by touch
        piechart.setRotationEnabled(true);
        piechart.setHighlightPerTapEnabled(true);

        // Config animations
        piechart.animateY(1400, Easing.EaseInOutQuad);
        piechart.setDrawEntryLabels(false);  // entry label styling

        piechart.setData(generatePieEntryData(getColorItem()));
        // Clears any highlight left over from earlier data so that no stale selection survives the
        // reload.
        piechart.highlightValues(null);
        piechart.invalidate();

        int Collumn = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), Collumn);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        // The recycled views are dropped before the layout manager and adapter are replaced, so
        // holders built for a previous adapter are not reused.
        ListValue.getRecycledViewPool().clear();
        ListValue.setLayoutManager(layoutManager);
        // The adapter gets its own getColorItem() result. The list colours match the pie slices
        // only while that method returns the same sequence on every call.
        MyAdaterLisValueSite myAdaterLisValueSite = new MyAdaterLisValueSite(arrayValueBarNurseries, getApplicationContext(), getColorItem(), arraySiteConfigNurseries);
        ListValue.setAdapter(myAdaterLisValueSite);
        ListValue.invalidate();
    }

    /**
     * Builds the sapling bar chart. It reuses the department marker lists arrayValueMarkView1s and
     * arrayValueMarkView2s.
     */
    private void SetDataReportSapling()
    {
        //Sapling
        mChart.clear();
        setGraphSaplingX();
        setGraphSaplingY();
        mChart.animateXY(2000, 2000);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setScaleEnabled(true);
        mChart.setScaleXEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.getAxisRight().setDrawLabels(false);

        // Same threshold as the fuel report: more than 5 saplings switches to rotated labels and a
        // zero bottom offset.
        if (arrayNameSaplings.size() > 5){

            //ไม่ต้องเว้น ช่องว่างด้านล่างกราฟ
            mChart.setExtraBottomOffset(0);

            //More than 5 saplings: rotate the labels by the configured angle
            mChart.getXAxis().setLabelRotationAngle(LabelRotation);
            mChart.setXAxisRenderer(new CustomXAxisRenderer(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(AxisDependency.LEFT)));

        }else{
            //Minimum bottom margin, no label rotation
            mChart.setExtraBottomOffset(BottomOffsetMin);
            mChart.getXAxis().setLabelRotationAngle(0);
            mChart.setXAxisRenderer(new CustomXAxisRenderer2(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(AxisDependency.LEFT)));
        }

        //Config Value Bar
        mChart.getLegend().setEnabled(false);
        mChart.setDrawOrder(new DrawOrder[]{
                DrawOrder.BAR,
                DrawOrder.BUBBLE,
                DrawOrder.CANDLE,
                DrawOrder.LINE,
                DrawOrder.SCATTER
        });

        //Load Diagrams To Chart
        CombinedData data = new CombinedData();
        data.setData(generateBarSapling());
        mChart.setData(data);
        mChart.invalidate();

        //Load MarkerView
        MarkerView markerView = new MyMarkerViewCusSapling(this,
                R.layout.custom_marker_cus_sapling,
                arrayValueMarkView1s,
                arrayValueMarkView2s,
                getSaplingValues(),
                strUnit,
                strDecimal);
        markerView.setChartView(mChart);            // For bounds control
        mChart.setMarker(markerView);               // Set the marker to the chart
    }

    /**
     * Builds the target chart, with bars and a line drawn over them.
     */
    private void SetDataReportTarget(){
        //Target
        mChart.clear();
        setGraphTargeX();
        setGraphTargeY();
        mChart.animateXY(2000, 2000);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.getAxisRight().setDrawLabels(false);
        mChart.setScaleEnabled(true);
        // As in the other reports, this follows setScaleEnabled(true), so only the Y axis stays
        // zoomable.
        mChart.setScaleXEnabled(false);

        //Config Value Bar
        mChart.getLegend().setEnabled(false);
        mChart.setDrawOrder(new DrawOrder[]{
                DrawOrder.BAR,
                DrawOrder.BUBBLE,
                DrawOrder.CANDLE,
                DrawOrder.LINE,
                DrawOrder.SCATTER
        });

        // The target report never rotates its labels. All three settings are reset here because a
        // previous report on the shared mChart may have rotated them.
        mChart.setExtraBottomOffset(BottomOffsetMin);       //ทำ margin buttom
        mChart.getXAxis().setLabelRotationAngle(0);         //ReRotation value
        mChart.setXAxisRenderer(new CustomXAxisRendererNoRotationAngle(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(AxisDependency.LEFT)));

        //Load Line And Bar
        CombinedData combinedData = new CombinedData();
        // The bar and line data sit in separate slots of one CombinedData, so both are shown
        // together.
        combinedData.setData(generateBarDataTarget());
        combinedData.setData(generateLineDataTarget());
        mChart.setData(combinedData);
        mChart.invalidate();

        //Marker Value
        MarkerView markerView = new MyMarkerViewTarget(this,
                R.layout.custom_marker_target,
                arrayValueTarget1,
                arrayValueTarget2,
                getMonthValues());
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
    }
}
