package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayDay;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayDeptName;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayFuelList;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayGroupProductNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayMonth;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameSapling;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayProductFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayProductNameNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayProductValueNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArraySiteConfigNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTarget;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeProduct;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeReport;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeReportNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueBarNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueDept1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueDept2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueMarkView1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueMarkView2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValuePieNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSapling1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSapling2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSite;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueTarget1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueTarget2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayYear;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter.MyAdaterListGraphFuel;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity that shows graph reports for one of four work groups, chosen with a toggle group; it
 * also receives chart value-selection callbacks.
 */
public class MenuGraph extends AppCompatActivity implements OnChartValueSelectedListener {

    private CombinedChart mChart;
    private Typeface mTf;
    private MaterialButtonToggleGroup toggleGroup;
    private BarChart mChartNursery;
    private PieChart piechart;
    private RelativeLayout LayoutDownload,LayoutDownload2;

    private LinearLayout LayoutDownload3;

    private LinearLayout LayoutGraphSite;

    private LinearLayout layoutConfigGraphNursery;

    private LinearLayout LayoutMonthNursery;

    private LinearLayout LayoutDayNursery;

    private LinearLayout LayoutSeach;

    private MaterialRippleLayout SeachGraphView;

    private CardView CardBarChart;
    private String Language;
    private LinearLayout LayOutMonth;
    private LinearLayout LayOutProductFuel;
    private LinearLayout LayOutProductType;
    private LinearLayout LayoutBarFuel;
    private LinearLayout LayoutBarSapling;
    private LinearLayout LayoutBarWood;
    private LinearLayout LayoutLineChart;
    private LinearLayout LayoutSetting;
    private LinearLayout LayoutSetting2;
    private LinearLayout LayoutSetting3;
    private LinearLayout LayoutStart;
    private LinearLayout LayoutTypeBar;
    private LinearLayout layoutConfigGraph;
    private RecyclerView ListReportFuel;
    private RecyclerView ListValue;
    private Spinner SpinnerDayNursery;
    private Spinner SpinnerMonth;
    private Spinner SpinnerMonthNursery;
    private Spinner SpinnerProductFuel;
    private Spinner SpinnerProductType;
    private Spinner SpinnerReportNursery;
    private Spinner SpinnerReportType;
    private Spinner SpinnerYear;
    private Spinner SpinnerYearNursery;
    private String TOKEN;
    private TextView Titletoolbar;
    private String UserID;
    private int Year;
    private int YearNursery;
    private BottomSheetDialog bottomSheetDialog;
    private Button btnCancel;
    private Button btnSearch;
    private ImageView imageDownload;
    private ImageView imageDownloadNursery;
    private ImageView imageDownloadNurseryPie;
    private ImageView imageFullScreen;
    private ImageView imageFullScreenNursery;
    private ImageView imageFullScreenNurseryPie;
    private ProgressDialog progressDialog;
    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    private TextView textAlertType;
    private TextView textSubTitle;
    private float BottomOffsetMin = 5.0F;
    private float LabelRotation = -23.0F;
    private float SpaceTop = 35.0F;

    //////////////// CHECK GET VALUE //////////////
    private String strUnit,strDecimal;
    private String strReportID;
    private String strReportNursery;
    private String strProdTypeID;
    private String strMonthID;
    private String strChildID;
    /**
     * Group index set by CheckGroup: 0 to 3 for the four toggle buttons, and -1 until a button has
     * been handled. CheckConfigSeach branches on this value, not on idGroup.
     */
    private int strGroupID = -1 ;
    private String strMonthNursery = "";
    private String strDayNusery = "";
    /**
     * Raw view id of the last toggle button passed to CheckGroup, kept apart from the 0 to 3 index
     * in strGroupID; -1 until the first call.
     */
    private int idGroup = -1;

    //////////////////////// Arraylist //////////////////////
    private ArrayList<ArrayValueMarkView1> arrayValueMarkView1s = new ArrayList<>();
    private ArrayList<ArrayValueMarkView2> arrayValueMarkView2s = new ArrayList<>();
    private ArrayList<ArrayTarget> arrayTargets = new ArrayList<>();
    private ArrayList<ArrayValueTarget1> arrayValueTarget1 = new ArrayList<>();
    private ArrayList<ArrayValueTarget2> arrayValueTarget2 = new ArrayList<>();
    private ArrayList<ArrayValueSapling1> arrayValueSapling1s = new ArrayList<>();
    private ArrayList<ArrayValueSapling2> arrayValueSapling2s = new ArrayList<>();
    private ArrayList<ArrayNameSapling> arrayNameSaplings = new ArrayList<>();
    private ArrayList<ArrayValueDept1> arrayValueDept1s = new ArrayList<>();
    private ArrayList<ArrayValueDept2> arrayValueDept2s = new ArrayList<>();
    private ArrayList<ArrayDeptName> arrayDeptNames = new ArrayList<>();
    private ArrayList<ArrayNameWood> arrayNameWoods = new ArrayList<>();
    private ArrayList<ArrayValueWood> arrayValueWoods = new ArrayList<>();
    private ArrayList<ArrayNameFuel> arrayNameFuel = new ArrayList<>();
    private ArrayList<ArrayValueFuel> arrayValueFuel = new ArrayList<>();
    private ArrayList<ArrayFuelList> arrayFuelLists = new ArrayList<>();
    private ArrayList<ArrayTypeReport> arrayTypeReports = new ArrayList<>();
    private ArrayList<ArrayTypeProduct> arrayTypeProducts = new ArrayList<>();
    private ArrayList<ArrayProductFuel> arrayProductFuels = new ArrayList<>();
    private ArrayList<ArrayValueBarNursery> arrayValueBarNurseries = new ArrayList<>();
    private ArrayList<ArrayValuePieNursery> arrayValuePieNurseries = new ArrayList<>();
    private ArrayList<ArraySiteConfigNursery> arraySiteConfigNurseries = new ArrayList<>();
    private ArrayList<ArrayTypeNursery> arrayTypeNurseries = new ArrayList<>();
    private ArrayList<ArrayValueSite> arrayValueSites = new ArrayList<>();

    private ArrayList<ArrayTypeReportNursery> arrayTypeReportNurseries = new ArrayList<>();

    private ArrayList<ArrayProductValueNursery> arrayProductNurseries = new ArrayList<>();
    private ArrayList<ArrayGroupProductNursery> arrayGroupProductNurseries = new ArrayList<>();
    private ArrayList<ArrayProductNameNursery> arrayProductNameNurseries = new ArrayList<>();
    private ArrayList<ArrayDay> arrayDays = new ArrayList<>();
    private ArrayList<ArrayYear> arrayYears = new ArrayList<>();
    private ArrayList<ArrayMonth> arrayMonths = new ArrayList<>();

    private String TypeFont = "OpenSans-Semibold.ttf";

    private File file;

    //////////////// ADAPTER /////////////////
    private MyAdaterListGraphFuel myAdaterListGraphFuel;

    /**
     * Loads the report for the current selection, then shows that group's chart layouts.
     * strReportID must be non-null whenever strGroupID is not 3, or equals() throws.
     */
    private void CheckConfigSeach() {

        // Load the report that matches the selected group / report type
        if (strGroupID == 3){
            // The nursery group is tested first, so its search never reads strReportID. A report
            // id outside the listed values loads nothing.
            LoadDataGraphReportNursery();
        }else if (strReportID.equals("11")){
            LoadDataGraphReport("11");
        }else if (strReportID.equals("12")){
            LoadDataGraphReport("12");
        }else if (strReportID.equals("13")){
            LoadDataGraphReport("13");
        }else if (strReportID.equals("14")){
            LoadDataGraphReport("14");
        }else if (strReportID.equals("21")){
            LoadDataGraphReport("21");
        }else if (strReportID.equals("22")){
            LoadDataGraphReport("22");
        }else if (strReportID.equals("31")){
            LoadDataGraphReport("31");
        }else if (strReportID.equals("32")){
            LoadDataGraphReport("32");
        }

        // Show the chart layouts of the selected group
        if (strGroupID == 0){

            // Layout switching for group 0. Group 3 has no branch here because CheckGroup already
            // sets the nursery layouts, and -1 changes nothing.
            LayoutBarFuel.setVisibility(View.GONE);
            LayoutBarWood.setVisibility(View.GONE);
            LayoutTypeBar.setVisibility(View.VISIBLE);
            LayoutSetting.setVisibility(View.VISIBLE);
            // ListReportFuel is hidden in every branch of this method.
            ListReportFuel.setVisibility(View.GONE);

            // Report "11" is the only one that shows the line chart beside the sapling bar chart.
            // Any id other than 11 to 14 leaves both layouts as the last search set them.
            if (strReportID.equals("11")){
                ListReportFuel.setVisibility(View.GONE);
                LayoutBarSapling.setVisibility(View.VISIBLE);
                LayoutLineChart.setVisibility(View.VISIBLE);
            }else if (strReportID.equals("12") || strReportID.equals("13") || strReportID.equals("14")){
                LayoutBarSapling.setVisibility(View.VISIBLE);
                LayoutLineChart.setVisibility(View.GONE);
            }

        }else if (strGroupID == 1){

            // Only the wood bar layout is shown here. The sapling, line and fuel layouts are
            // hidden explicitly so nothing from an earlier group's search stays on screen.
            LayoutTypeBar.setVisibility(View.VISIBLE);
            LayoutBarFuel.setVisibility(View.GONE);
            LayoutBarWood.setVisibility(View.VISIBLE);
            LayoutBarSapling.setVisibility(View.GONE);
            LayoutLineChart.setVisibility(View.GONE);
            ListReportFuel.setVisibility(View.GONE);
            LayoutSetting.setVisibility(View.VISIBLE);

        }else if (strGroupID == 2){

            LayoutTypeBar.setVisibility(View.VISIBLE);
            LayoutBarFuel.setVisibility(View.VISIBLE);
            LayoutBarWood.setVisibility(View.GONE);
            LayoutBarSapling.setVisibility(View.GONE);
            LayoutLineChart.setVisibility(View.GONE);
            ListReportFuel.setVisibility(View.GONE);
            // Group 2 is the only group whose search hides LayoutSetting.
            LayoutSetting.setVisibility(View.GONE);

        }

    }

    /**
     * Maps a toggle button id to strGroupID, sets the layouts, toolbar title and note text for
     * that group, then prepares the chart and, outside the nursery group, loads the item lists.
     */
    private void CheckGroup(int idGroup) {

        // Stored before the switch, so even an id that matches no case replaces the previous
        // value.
        this.idGroup = idGroup;

        // An id that matches no case leaves strGroupID and every layout unchanged.
        // setCombinedChartID and LoadDataItem still run below, with strGroupID still -1 if no
        // group was ever chosen.
        switch (idGroup){

            case R.id.material_text_button1: // กลุ่มงานส่งเสริม

                strGroupID = 0;

                // Every case sets the same seven layouts. Switching groups relies on each case
                // overwriting all of them, so a layout added for one group must be set in every
                // case.
                LayOutProductType.setVisibility(View.VISIBLE);
                LayOutProductFuel.setVisibility(View.GONE);
                LayOutMonth.setVisibility(View.GONE);
                LayoutGraphSite.setVisibility(View.GONE);
                CardBarChart.setVisibility(View.VISIBLE);
                layoutConfigGraph.setVisibility(View.VISIBLE);
                layoutConfigGraphNursery.setVisibility(View.GONE);

                setNewAll();
                // Only group 0 hides the note text. Groups 1 to 3 show it and replace its text.
                textSubTitle.setVisibility(View.GONE);
                textAlertType.setVisibility(View.GONE);
                Titletoolbar.setText("รายงานกราฟ : กลุ่มงานส่งเสริม");

                break;
            case R.id.material_text_button2: // กลุ่มงานไม้

                strGroupID = 1;
                textSubTitle.setVisibility(View.GONE);
                Titletoolbar.setText("รายงานกราฟ : กลุ่มงานไม้");

                LayOutProductType.setVisibility(View.GONE);
                LayOutProductFuel.setVisibility(View.GONE);
                LayOutMonth.setVisibility(View.VISIBLE);
                LayoutGraphSite.setVisibility(View.GONE);
                CardBarChart.setVisibility(View.VISIBLE);
                layoutConfigGraph.setVisibility(View.VISIBLE);
                layoutConfigGraphNursery.setVisibility(View.GONE);
                textAlertType.setVisibility(View.VISIBLE);
                textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายไม้ท่อน (สมาชิก) สามารถค้นหาได้ตั้งแต่เดือนมกราคม 2560 เป็นต้นไป");

                // เซ็ตปี
                setYearMin();

                break;
            case R.id.material_text_button3: // กลุ่มงานเชือเพลิง

                strGroupID = 2;
                textSubTitle.setVisibility(View.GONE);
                Titletoolbar.setText("รายงานกราฟ : กลุ่มงานเชื้อเพลิง");

                LayOutProductType.setVisibility(View.GONE);
                LayOutProductFuel.setVisibility(View.GONE);
                LayOutMonth.setVisibility(View.VISIBLE);
                LayoutGraphSite.setVisibility(View.GONE);
                CardBarChart.setVisibility(View.VISIBLE);
                layoutConfigGraph.setVisibility(View.VISIBLE);
                layoutConfigGraphNursery.setVisibility(View.GONE);
                textAlertType.setVisibility(View.VISIBLE);
                textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายเชื้อเพลิง(สมาชิก) สามารถค้นหาได้ตั้งแต่เดือนมกราคม 2560 เป็นต้นไป");

                // เซ็ตปี
                setYearMin();

                break;
            case R.id.material_text_button4: // กลุ่มงานแปลงเพาะ

                strGroupID = 3;

                // The subtitle is shown only if it still holds text from an earlier nursery
                // selection. An empty subtitle stays hidden rather than leaving a blank row.
                if (textSubTitle.getText().toString().length() == 0){
                    textSubTitle.setVisibility(View.GONE);
                }else{
                    textSubTitle.setVisibility(View.VISIBLE);
                }

                Titletoolbar.setText("รายงานกราฟ : กลุ่มงานแปลงเพาะ");

                LayOutProductType.setVisibility(View.GONE);
                LayOutProductFuel.setVisibility(View.GONE);
                LayOutMonth.setVisibility(View.VISIBLE);
                LayoutGraphSite.setVisibility(View.VISIBLE);
                // The nursery group is the only one that hides CardBarChart and layoutConfigGraph
                // and shows LayoutGraphSite and layoutConfigGraphNursery. The other three cases
                // reverse each of these.
                CardBarChart.setVisibility(View.GONE);
                layoutConfigGraph.setVisibility(View.GONE);
                layoutConfigGraphNursery.setVisibility(View.VISIBLE);
                textAlertType.setVisibility(View.VISIBLE);
                textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟแปลงเพาะ (สรุปยอดขายต้นกล้าชัยโย) สามารถค้นหาได้ตั้งแต่เดือนมกราคม 2560 เป็นต้นไป");

                // The nursery spinners are prepared here in this order. Nursery data itself is
                // loaded later, through LoadDataGraphReportNursery in CheckConfigSeach.
                setYearMinNursery();

                setReportNursery();

                GetSpinnerValueNursery();

                SetNewDay();

                break;

        }

        // Runs for every call, including an unmatched id.
        setCombinedChartID();

        // The nursery group skips LoadDataItem. Its lists come from the nursery setup calls in its
        // case instead.
        if (strGroupID != 3){
            LoadDataItem();
        }


    }

}
