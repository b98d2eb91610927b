package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.XChartValueFormatter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayDeptName;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameSapling;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArraySiteConfigNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueBarNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter.MyAdaterLisValueSite;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;

/**
 * Activity hosting the report charts. Each full-screen dialog swaps its own chart into the
 * matching field, so the data and axis setup that follows draws into the dialog instead of the
 * activity layout.
 */
public class MenuGraph extends AppCompatActivity implements OnChartValueSelectedListener {

    private String strReportID;
    private PieChart piechart;
    /**
     * Headroom above the tallest value, as a percentage of the axis range, shared by every value
     * axis. With a maximum of 100 on an axis starting at 0, the top lands near 135.
     */
    private float SpaceTop = 35;
    private Typeface mTf;
    private CombinedChart mChart;
    private BarChart mChartNursery;
    private ArrayList<ArrayNameSapling> arrayNameSaplings = new ArrayList<>();
    private ArrayList<ArrayDeptName> arrayDeptNames = new ArrayList<>();
    private ArrayList<ArrayNameWood> arrayNameWoods = new ArrayList<>();
    private ArrayList<ArrayNameFuel> arrayNameFuel = new ArrayList<>();
    private ArrayList<ArrayValueBarNursery> arrayValueBarNurseries = new ArrayList<>();
    private ArrayList<ArraySiteConfigNursery> arraySiteConfigNurseries = new ArrayList<>();
    /**
     * Asset path loaded by Typeface.createFromAsset, which throws if the file is not in assets.
     */
    private String TypeFont = "OpenSans-Semibold.ttf";
    /**
     * -1 matches no group, so the combined full-screen dialog then opens without loading any data.
     */
    private int strGroupID = -1;

    /**
     * Reads mTf, so the typeface must be loaded before a data set is styled. The full-screen
     * dialogs load it before calling their data setup.
     */
    private void setBarData(BarDataSet set) {
        set.setHighlightEnabled(true);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setBarBorderColor(getResources().getColor(R.color.Black));
        set.setBarBorderWidth(0.5f);
        set.setValueTypeface(mTf);
        set.setDrawValues(set.isDrawValuesEnabled());
    }

    /**
     * The placeholder text is shown by each chart until it receives data.
     */
    private void setCombinedChartID() {
        mChart = findViewById(R.id.chart);
        mChartNursery = findViewById(R.id.chart_nursery);
        piechart = findViewById(R.id.pie_chart);
        mChart.setNoDataText("ระบุเงื่อนไขที่ต้องการค้นหา");
        mChartNursery.setNoDataText("ระบุเงื่อนไขที่ต้องการค้นหา");
        piechart.setNoDataText("ระบุเงื่อนไขที่ต้องการค้นหา");
    }

    /**
     * Opens the combined chart full screen and picks the data by group and report. In group 0,
     * strReportID must be non-null or equals() throws. Report IDs other than 11 to 14 leave the
     * sapling and line chart sections as the layout defines them.
     */
    private void setFullScreenGraph() {
        Dialog dialog = new Dialog(this, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_full_screen_graph_all, null);
        dialog.setContentView(view);
        // Copies the current window attributes so that only width and height change; the rest stay
        // as the theme set them.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        CombinedChart chart = dialog.findViewById(R.id.chart);
        ImageView download = dialog.findViewById(R.id.download_graph);
        ImageView Cancel = dialog.findViewById(R.id.cancel);
        LinearLayout layout_linechart = dialog.findViewById(R.id.layout_linechart);
        LinearLayout layout_type_bar = dialog.findViewById(R.id.layout_type_bar);
        LinearLayout layout_sapling = dialog.findViewById(R.id.layout_sapling);
        LinearLayout layout_wood = dialog.findViewById(R.id.layout_wood);
        LinearLayout layout_fuel = dialog.findViewById(R.id.layout_fuel);
        RelativeLayout layout_download = dialog.findViewById(R.id.layout_download);
        LinearLayout layout_setting = dialog.findViewById(R.id.layout_setting);

        // From here on mChart points at the dialog's chart and keeps pointing there after the
        // dialog is dismissed.
        mChart = chart;
        // Loaded before any SetDataReport call, because setBarData applies mTf to each bar set.
        mTf = Typeface.createFromAsset(getAssets(), TypeFont);

        if (strGroupID == 0) {
            layout_type_bar.setVisibility(View.VISIBLE);
            layout_fuel.setVisibility(View.GONE);
            layout_wood.setVisibility(View.GONE);
            if (strReportID.equals("11")) {
                layout_sapling.setVisibility(View.VISIBLE);
                layout_linechart.setVisibility(View.VISIBLE);
                SetDataReportTarget();
            } else if (strReportID.equals("12")) {
                layout_sapling.setVisibility(View.VISIBLE);
                layout_linechart.setVisibility(View.GONE);
                SetDataReportDept();
            } else if (strReportID.equals("13") || strReportID.equals("14")) {
                layout_sapling.setVisibility(View.VISIBLE);
                layout_linechart.setVisibility(View.GONE);
                SetDataReportSapling();
            }
        } else if (strGroupID == 1) {
            SetDataReportWood();
            layout_type_bar.setVisibility(View.VISIBLE);
            layout_wood.setVisibility(View.VISIBLE);
            layout_linechart.setVisibility(View.GONE);
            layout_sapling.setVisibility(View.GONE);
            layout_fuel.setVisibility(View.GONE);

        } else if (strGroupID == 2) {
            layout_type_bar.setVisibility(View.VISIBLE);
            layout_fuel.setVisibility(View.VISIBLE);
            layout_wood.setVisibility(View.GONE);
            layout_linechart.setVisibility(View.GONE);
            layout_sapling.setVisibility(View.GONE);
            SetDataReportFuel();
        }
        //ดาวโหลดรูปภาพ
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadSaveGallery(layout_download, layout_setting);
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same full-screen flow for the nursery bar chart. It has no group or report branching.
     */
    private void setFullScreenGraphNursery() {
        Dialog dialog = new Dialog(this, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_full_screen_graph_nursery, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        BarChart chart = dialog.findViewById(R.id.chart_nursery);
        ImageView download = dialog.findViewById(R.id.download_graph);
        ImageView Cancel = dialog.findViewById(R.id.cancel);
        RelativeLayout layout_download = dialog.findViewById(R.id.layout_download);
        LinearLayout layout_setting = dialog.findViewById(R.id.layout_setting);

        // Redirects the nursery setup into the dialog's chart, and the field keeps that chart
        // after dismissal.
        mChartNursery = chart;

        mTf = Typeface.createFromAsset(getAssets(), TypeFont);

        SetDataReportBarNursery();

        //ดาวโหลดรูปภาพ
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadSaveGallery(layout_download, layout_setting);
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Pie chart full-screen dialog with a grid of per-site values. It uses the default dialog
     * theme, and back or an outside tap can dismiss it because it is cancelable.
     */
    private void setFullScreenGraphNurseryPie() {
        Dialog dialogFullScreen = new Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View viewFullScreen = inflater.inflate(R.layout.dialog_full_screen_graph_pie_all, null);
        dialogFullScreen.setCancelable(true);
        dialogFullScreen.setContentView(viewFullScreen);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogFullScreen.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        // A transparent window background lets only the inflated layout show, without the default
        // dialog frame.
        dialogFullScreen.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        PieChart chart = dialogFullScreen.findViewById(R.id.pie_chart);
        ImageView download = dialogFullScreen.findViewById(R.id.download_graph);
        ImageView Cancel = dialogFullScreen.findViewById(R.id.cancel);
        RecyclerView recyclerView = (RecyclerView) dialogFullScreen.findViewById(R.id.list_value_site);
        recyclerView.getRecycledViewPool().clear();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
        linearLayoutManager.setAutoMeasureEnabled(true);
        // Site values are laid out three per row, filling rows top to bottom.
        int numberOfColumns = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), numberOfColumns);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.getRecycledViewPool().clear();
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(new MyAdaterLisValueSite(arrayValueBarNurseries, getApplicationContext(), getColorItem(), arraySiteConfigNurseries));
        recyclerView.invalidate();
        LinearLayout layout_download = dialogFullScreen.findViewById(R.id.layout_download);
        LinearLayout layout_setting = dialogFullScreen.findViewById(R.id.layout_setting);
        // Must be set before SetDataReportPieNursery so the data reaches the dialog's pie chart.
        piechart = chart;
        mTf = Typeface.createFromAsset(getAssets(), TypeFont);

        SetDataReportPieNursery();

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadSaveGalleryNurseryPie(layout_download, layout_setting);
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFullScreen.dismiss();
            }
        });

        dialogFullScreen.show();
    }

    /**
     * One x slot per department, from 0 to the list size, with a granularity of 1 so labels fall
     * on whole indexes. Centred labels sit mid-slot, and IndexAxisValueFormatter truncates the
     * position to an index. With 4 departments the axis spans 0 to 4, and the labels at 0.5, 1.5,
     * 2.5 and 3.5 map to names 0 to 3.
     */
    private void setGraphDeptX() {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaximum(arrayDeptNames.size());
        xAxis.setLabelCount(arrayDeptNames.size());
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setSpaceMin(0f);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getDeptValues()));
        xAxis.setCenterAxisLabels(true);
        // Offset the labels by the length of the longest department name
        int countLength = 0;
        for (int a = 0; a < arrayDeptNames.size(); a++) {
            if (arrayDeptNames.get(a).getDeptName().length() > countLength) {
                countLength = arrayDeptNames.get(a).getDeptName().length();
            }
        }
        // Names shorter than 18 characters get an offset of 8; any name of 18 or more gets 12. An
        // empty list leaves countLength at 0 and gives 8.
        if (countLength < 18) {
            xAxis.setYOffset(8f);
        } else if (countLength >= 18) {
            xAxis.setYOffset(12f);
        } else if (countLength > 25) {
            xAxis.setYOffset(16f);
        } else if (countLength > 30) {
            xAxis.setYOffset(18f);
        }
    }

    /**
     * Both value axes start at zero, and the left one gets the shared headroom and the custom
     * value formatter.
     */
    private void setGraphDeptY() {
        AxisBase rightAxis = mChart.getAxisRight();
        rightAxis.setAxisMinimum(0);
        rightAxis.setDrawGridLines(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setSpaceTop(SpaceTop);
        leftAxis.setAxisMinimum(0);
        leftAxis.setValueFormatter(new XChartValueFormatter());
    }

    /**
     * Same slot layout as the department axis, with one slot per fuel entry and a fixed label
     * offset.
     */
    private void setGraphFuelX() {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaximum(arrayNameFuel.size());
        xAxis.setLabelCount(arrayNameFuel.size());
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setSpaceMin(0f);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getFuelValues()));
        xAxis.setCenterAxisLabels(true);
        xAxis.setYOffset(8f);
    }

    private void setGraphFuelY() {
        AxisBase rightAxis = mChart.getAxisRight();
        rightAxis.setAxisMinimum(0);
        rightAxis.setDrawGridLines(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setSpaceTop(SpaceTop);
        leftAxis.setAxisMinimum(0);
        leftAxis.setValueFormatter(new XChartValueFormatter());
    }

    /**
     * Sets up the nursery chart's value axes: the left axis starts at zero with headroom and
     * gridlines, and the right axis is hidden.
     */
    private void setGraphNurseryX() {
        AxisBase rightAxis = mChartNursery.getAxisRight();
        rightAxis.setAxisMinimum(0);

        YAxis leftAxis = mChartNursery.getAxisLeft();
        leftAxis.setValueFormatter(new XChartValueFormatter());
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceTop(SpaceTop);
        leftAxis.setAxisMinimum(0);

        YAxis yRAxis = mChartNursery.getAxisRight();
        yRAxis.setEnabled(false);
    }

    /**
     * Sets no axis minimum, maximum or label count, so the x range follows the nursery data.
     * Labels come from getSiteNursery by truncated index.
     */
    private void setGraphNurseryY() {
        XAxis xAxis = mChartNursery.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceMin(0);
        xAxis.setGranularity(1f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setDrawGridLines(true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getSiteNursery()));
        xAxis.setYOffset(5f);
        xAxis.setXOffset(100f);
    }

    /**
     * One slot per sapling entry, laid out the same way as the department axis.
     */
    private void setGraphSaplingX() {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaximum(arrayNameSaplings.size());
        xAxis.setLabelCount(arrayNameSaplings.size());
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setSpaceMin(0f);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getSaplingValues()));
        xAxis.setCenterAxisLabels(true);
        xAxis.setYOffset(8f);
    }

    private void setGraphSaplingY() {
        AxisBase rightAxis = mChart.getAxisRight();
        rightAxis.setAxisMinimum(0);
        rightAxis.setDrawGridLines(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setSpaceTop(SpaceTop);
        leftAxis.setAxisMinimum(0);
        leftAxis.setValueFormatter(new XChartValueFormatter());
    }

    /**
     * Twelve fixed slots, one per month. IndexAxisValueFormatter shows an empty label for any
     * index outside the array that getMonthValues returns.
     */
    private void setGraphTargeX() {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setSpaceMin(0f);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaximum(12f);
        xAxis.setLabelCount(12);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getMonthValues()));
        xAxis.setCenterAxisLabels(true);
        xAxis.setYOffset(5f);
    }

    private void setGraphTargeY() {
        AxisBase rightAxis = mChart.getAxisRight();
        rightAxis.setAxisMinimum(0);
        rightAxis.setDrawGridLines(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinimum(0);
        leftAxis.setValueFormatter(new XChartValueFormatter());
        leftAxis.setSpaceTop(SpaceTop);
    }

    /**
     * One slot per wood entry, laid out the same way as the department axis.
     */
    private void setGraphWoodX() {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaximum(arrayNameWoods.size());
        xAxis.setLabelCount(arrayNameWoods.size());
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setSpaceMin(0f);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getWoodValues()));
        xAxis.setCenterAxisLabels(true);
        xAxis.setYOffset(8f);
    }

    private void setGraphWoodY() {
        AxisBase rightAxis = mChart.getAxisRight();
        rightAxis.setAxisMinimum(0);
        rightAxis.setDrawGridLines(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setSpaceTop(SpaceTop);
        leftAxis.setAxisMinimum(0);
        leftAxis.setValueFormatter(new XChartValueFormatter());
    }

    /**
     * The legend is disabled, so the placement and spacing below only take effect if it is enabled
     * again.
     */
    private void setLegend() {
        Legend l = piechart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setEnabled(false);
        l.setXEntrySpace(17f);
        l.setYEntrySpace(10f);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setFormSize(16f);
    }

}
