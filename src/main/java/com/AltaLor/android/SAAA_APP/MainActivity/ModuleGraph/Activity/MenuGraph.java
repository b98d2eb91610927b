/*
 * Lets a user pick one of four work groups and a set of report filters in a bottom sheet, fetches
 * the matching report with Volley, and draws it with MPAndroidChart. A group button runs
 * CheckGroup, which sets strGroupID, rebuilds the filter spinners and loads product or fuel lists.
 * Spinner listeners copy each choice into fields. The search button runs CheckConfigSeach, whose
 * request listener parses JSON into the list fields and calls a SetDataReport* method. Full-screen
 * dialogs redraw from those same lists, charts can be saved as PNG files, and tapping a pie slice
 * loads that site's product breakdown.
 */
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
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.ArrayAdapter;
import com.android.volley.Request;
import java.util.Iterator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.volley.NetworkResponse;
import java.util.Collections;
import android.app.Application;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.Toast;
import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRenderer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRenderer2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRendererNoRotationAngle;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRendererRotationAngle;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewCusSapling;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewDept;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewTarget;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewValueNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter.MyAdaterLisValueSite;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.CombinedData;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewCusWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueFormatterHide;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter.MyAdaterLisValueGroup;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.Calendar;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomPercentFormatter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueFormatter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueFormatterDashboard;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueTargetFormatter;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import java.text.DecimalFormat;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import java.io.FileOutputStream;
import java.io.IOException;
import android.view.LayoutInflater;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.XChartValueFormatter;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import android.content.Context;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import android.os.Bundle;
import android.view.MenuItem;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
/**
 * Implements OnChartValueSelectedListener only for the nursery pie chart. SetDataReportPieNursery
 * registers this activity on whichever PieChart piechart holds at that moment. onValueSelected
 * then turns a tapped slice into a product request for that site. The second callback,
 * onNothingSelected, does nothing.
 */
public class MenuGraph extends AppCompatActivity implements OnChartValueSelectedListener {

    /**
     * Combined bar/line chart used by groups 0, 1 and 2. setCombinedChartID binds it to the
     * activity layout, and setFullScreenGraph points it at the dialog's chart. Every non-nursery
     * SetDataReport* method draws into whatever view this field holds when it runs.
     */
    private CombinedChart mChart;
    /**
     * Loaded from the TypeFont asset in onCreate and again by each full-screen dialog. Every
     * generate* method applies it to value text, so it must be loaded before any chart is filled.
     */
    private Typeface mTf;
    private MaterialButtonToggleGroup toggleGroup;
    /**
     * Grouped bar chart of nursery sales per site. setCombinedChartID rebinds it to the activity
     * layout, and setFullScreenGraphNursery replaces it with the dialog's chart before redrawing.
     */
    private BarChart mChartNursery;
    /**
     * Pie chart of the nursery total per site. Each slice carries its 1-based site position as
     * entry data, which onValueSelected reads back to find the level id.
     */
    private PieChart piechart;
    /**
     * Containers passed to the save methods and drawn into the PNG. LayoutDownload holds the
     * combined chart and LayoutDownload2 the nursery bar chart; LayoutDownload3 below is the pie
     * container.
     */
    private RelativeLayout LayoutDownload,LayoutDownload2;

    private LinearLayout LayoutDownload3;

    private LinearLayout LayoutGraphSite;

    private LinearLayout layoutConfigGraphNursery;

    private LinearLayout LayoutMonthNursery;

    private LinearLayout LayoutDayNursery;

    private LinearLayout LayoutSeach;

    private MaterialRippleLayout SeachGraphView;

    /**
     * Card holding the combined chart. CheckGroup hides it for group 3, which shows
     * LayoutGraphSite instead, and shows it for the other three groups.
     */
    private CardView CardBarChart;
    /**
     * Assigned "th" in attachBaseContext just before the base context is wrapped, so the
     * activity's resources always resolve with that language.
     */
    private String Language;
    private LinearLayout LayOutMonth;
    private LinearLayout LayOutProductFuel;
    private LinearLayout LayOutProductType;
    private LinearLayout LayoutBarFuel;
    private LinearLayout LayoutBarSapling;
    private LinearLayout LayoutBarWood;
    private LinearLayout LayoutLineChart;
    /**
     * Controls row for the combined chart. Response listeners hide it whenever no chart is drawn.
     * LoadSaveGallery also hides it during a save so it is left out of the image, and SaveGallery
     * shows it again afterwards.
     */
    private LinearLayout LayoutSetting;
    /**
     * Controls rows for the nursery bar chart (LayoutSetting2) and pie chart (LayoutSetting3). The
     * nursery response shows both only when StatusID is 1 and at least one bar value arrived.
     */
    private LinearLayout LayoutSetting2;
    private LinearLayout LayoutSetting3;
    /**
     * Start panel. It is hidden on the first group-button change and again by a fuel response with
     * StatusID 2.
     */
    private LinearLayout LayoutStart;
    private LinearLayout LayoutTypeBar;
    private LinearLayout layoutConfigGraph;
    /**
     * Shown in place of mChart only when the fuel report answers with StatusID 2. Every other fuel
     * outcome hides it and shows the chart again.
     */
    private RecyclerView ListReportFuel;
    /**
     * Three-column grid of per-site values under the pie chart. SetDataReportPieNursery refills it
     * from arrayValueBarNurseries with the same color list as the slices.
     */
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
    /**
     * Read from the LoginPreferences store in onCreate, with an empty default. It is sent with
     * every request; UserID likewise, except that the product-type request sends only TOKEN.
     */
    private String TOKEN;
    private TextView Titletoolbar;
    private String UserID;
    /**
     * Gregorian year id of the selected SpinnerYear item; the spinner shows that year plus 543.
     * The placeholder item set in onCreate has id -1. Requests send it as a decimal string.
     */
    private int Year;
    /**
     * Gregorian year of the selected nursery year item. Nursery texts show it plus 543, while
     * requests send the Gregorian value.
     */
    private int YearNursery;
    /**
     * Filter sheet created and shown in onCreate. Search, cancel and state changes call hide, not
     * dismiss, so its spinners and their selections survive for the next search. onDestroy
     * dismisses it.
     */
    private BottomSheetDialog bottomSheetDialog;
    private Button btnCancel;
    private Button btnSearch;
    private ImageView imageDownload;
    private ImageView imageDownloadNursery;
    private ImageView imageDownloadNurseryPie;
    private ImageView imageFullScreen;
    private ImageView imageFullScreenNursery;
    private ImageView imageFullScreenNurseryPie;
    /**
     * Replaced by each Load* method. Response and error listeners dismiss whichever dialog this
     * field holds when they run, not necessarily the one their own load showed.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    private TextView textAlertType;
    private TextView textSubTitle;
    /**
     * Extra bottom offset for charts whose x labels are not rotated: twelve or fewer departments,
     * five or fewer saplings, woods or fuels, and always the target chart.
     */
    private float BottomOffsetMin = 5.0F;
    /**
     * Angle in degrees applied to x labels when bars are many: more than 12 department names, or
     * more than 5 sapling, wood or fuel names.
     */
    private float LabelRotation = -23.0F;
    /**
     * Headroom above the tallest value on each left axis. MPAndroidChart takes it as a percent of
     * the axis range, leaving room for the value text drawn above bars.
     */
    private float SpaceTop = 35.0F;

    //////////////// CHECK GET VALUE //////////////
    private String strUnit,strDecimal;
    /**
     * Id of the selected report type: "11" to "14" for group 0, "21" and "22" for group 1, "31"
     * and "32" for group 2, or the placeholder "0". CheckConfigSeach, the full-screen view and
     * several requests branch on it.
     */
    private String strReportID;
    /**
     * Nursery report id: "n0" needs only a year, "n1" adds a month and "n2" adds a day. The report
     * spinner listener shows the month and day rows from it, and the nursery texts pick their
     * wording by it.
     */
    private String strReportNursery;
    /**
     * Product type id from SpinnerProductType, sent as strProductTypeID by the target and
     * department requests only.
     */
    private String strProdTypeID;
    /**
     * Two-digit month id from SpinnerMonth, such as "03". The department, fuel, sapling and wood
     * requests send it; the target request does not.
     */
    private String strMonthID;
    /**
     * Fuel id from SpinnerProductFuel, sent as child_id by the fuel request. The first spinner
     * item has id "0" and stands for all fuels.
     */
    private String strChildID;
    /**
     * -1 until a group button is handled, then 0 to 3 in button order. The search button refuses
     * to run while it is -1, and most visibility and loading branches test it.
     */
    private int strGroupID = -1 ;
    /**
     * Two-digit month id of the selected nursery month, used by SetNewDay to size the day list and
     * sent as month in nursery requests.
     */
    private String strMonthNursery = "";
    // Never set: the nursery product load always shows its dialog (LoadDataProductNursery).
    private boolean decideApp, isGroupAppKeep;
    /**
     * Day sent as Day in nursery requests. setYearMinNursery writes today's day of month without
     * padding; after that, the day spinner writes the id of its selected item.
     */
    private String strDayNusery = "";
    /**
     * View id of the last group button CheckGroup handled. The toggle listener compares against
     * it, so checking the same button again does not reload.
     */
    private int idGroup = -1;

    //////////////////////// Arraylist //////////////////////
    private ArrayList<ArrayValueMarkView1> arrayValueMarkView1s = new ArrayList<>();
    /**
     * Per-bar values for the department and sapling markers. generateBarDataDept and
     * generateBarSapling replace both lists on each call, so a marker must be built after its data
     * or it would hold the previous lists.
     */
    private ArrayList<ArrayValueMarkView2> arrayValueMarkView2s = new ArrayList<>();
    /**
     * Monthly targets in response order. generateLineDataTarget places the i-th one at x = i +
     * 0.5, so points line up with months only if targets arrive starting with January and with no
     * gaps.
     */
    private ArrayList<ArrayTarget> arrayTargets = new ArrayList<>();
    /**
     * TRANS2 month values of the target report, each tagged "1" with its month.
     * generateBarDataTarget uses them for the second stack segment; arrayValueTarget2 holds the
     * TRANS3 values used for the first.
     */
    private ArrayList<ArrayValueTarget1> arrayValueTarget1 = new ArrayList<>();
    private ArrayList<ArrayValueTarget2> arrayValueTarget2 = new ArrayList<>();
    /**
     * Sapling values keyed by customer name: the 1 list from TRANS2 objects, the 2 list from
     * TRANS3 objects. Bars look them up by the names in arrayNameSaplings.
     */
    private ArrayList<ArrayValueSapling1> arrayValueSapling1s = new ArrayList<>();
    private ArrayList<ArrayValueSapling2> arrayValueSapling2s = new ArrayList<>();
    private ArrayList<ArrayNameSapling> arrayNameSaplings = new ArrayList<>();
    /**
     * Department values keyed by department name: the 1 list from TRANS2 objects, the 2 list from
     * TRANS3 objects. arrayDeptNames below sets the bar order.
     */
    private ArrayList<ArrayValueDept1> arrayValueDept1s = new ArrayList<>();
    private ArrayList<ArrayValueDept2> arrayValueDept2s = new ArrayList<>();
    private ArrayList<ArrayDeptName> arrayDeptNames = new ArrayList<>();
    /**
     * Wood names in bar order. arrayValueWoods holds the value and name per row, and
     * generateBarDataWood joins the two by name.
     */
    private ArrayList<ArrayNameWood> arrayNameWoods = new ArrayList<>();
    private ArrayList<ArrayValueWood> arrayValueWoods = new ArrayList<>();
    /**
     * Fuel names in bar order. arrayValueFuel is joined to it by name, and arrayFuelLists feeds
     * the list view used for StatusID 2.
     */
    private ArrayList<ArrayNameFuel> arrayNameFuel = new ArrayList<>();
    private ArrayList<ArrayValueFuel> arrayValueFuel = new ArrayList<>();
    private ArrayList<ArrayFuelList> arrayFuelLists = new ArrayList<>();
    private ArrayList<ArrayTypeReport> arrayTypeReports = new ArrayList<>();
    private ArrayList<ArrayTypeProduct> arrayTypeProducts = new ArrayList<>();
    private ArrayList<ArrayProductFuel> arrayProductFuels = new ArrayList<>();
    /**
     * One item per ArrayGraphBar row, with x = row index + 0.5. Both nursery charts and the value
     * grid read from it, so it must match arraySiteConfigNurseries from the same response.
     */
    private ArrayList<ArrayValueBarNursery> arrayValueBarNurseries = new ArrayList<>();
    private ArrayList<ArrayValuePieNursery> arrayValuePieNurseries = new ArrayList<>();
    /**
     * Sites in response order. This order fixes the x position of each site's bar group, the pie
     * slice order and the 1-based slice data.
     */
    private ArrayList<ArraySiteConfigNursery> arraySiteConfigNurseries = new ArrayList<>();
    /**
     * Stock type ids from the response. Each id that matches one of the five ids in
     * generateBarDatanursery adds one bar per site.
     */
    private ArrayList<ArrayTypeNursery> arrayTypeNurseries = new ArrayList<>();
    private ArrayList<ArrayValueSite> arrayValueSites = new ArrayList<>();

    private ArrayList<ArrayTypeReportNursery> arrayTypeReportNurseries = new ArrayList<>();

    /**
     * Products of the grade being parsed. DataProductNursery replaces it for each grade, and every
     * group keeps a reference to its own list.
     */
    private ArrayList<ArrayProductValueNursery> arrayProductNurseries = new ArrayList<>();
    /**
     * One group per grade, holding its product list and summed quantity. ShowDialogGraphProduct
     * opens only when this list is not empty.
     */
    private ArrayList<ArrayGroupProductNursery> arrayGroupProductNurseries = new ArrayList<>();
    private ArrayList<ArrayProductNameNursery> arrayProductNameNurseries = new ArrayList<>();
    private ArrayList<ArrayDay> arrayDays = new ArrayList<>();
    private ArrayList<ArrayYear> arrayYears = new ArrayList<>();
    private ArrayList<ArrayMonth> arrayMonths = new ArrayList<>();

    /**
     * Asset path of the value-text font, loaded into mTf.
     */
    private String TypeFont = "OpenSans-Semibold.ttf";

    /**
     * Last image written by saveBitMap, or null when that save failed.
     */
    private File file;

    //////////////// ADAPTER /////////////////
    private MyAdaterListGraphFuel myAdaterListGraphFuel;

    /**
     * Runs from the search button once a group is set. For group 3 it loads the nursery report
     * whatever strReportID holds. Otherwise it starts the request for strReportID and then adjusts
     * the chart layouts at once, before the delayed request is even sent.
     */
    private void CheckConfigSeach() {

        // Load the report that matches the selected group / report type
        if (strGroupID == 3){
            LoadDataGraphReportNursery();
        }else if (strReportID.equals("11")){
            // The eight branches pass strReportID through unchanged. The placeholder "0", or any
            // id outside this set, starts no request, but the layout changes below still run.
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

            // These layouts are provisional: each response listener sets them again from what the
            // server returned.
            LayoutBarFuel.setVisibility(View.GONE);
            LayoutBarWood.setVisibility(View.GONE);
            LayoutTypeBar.setVisibility(View.VISIBLE);
            LayoutSetting.setVisibility(View.VISIBLE);
            ListReportFuel.setVisibility(View.GONE);

            // Only report "11" shows the line chart, since it is the only report that draws a
            // target line over its bars.
            if (strReportID.equals("11")){
                ListReportFuel.setVisibility(View.GONE);
                LayoutBarSapling.setVisibility(View.VISIBLE);
                LayoutLineChart.setVisibility(View.VISIBLE);
            }else if (strReportID.equals("12") || strReportID.equals("13") || strReportID.equals("14")){
                LayoutBarSapling.setVisibility(View.VISIBLE);
                LayoutLineChart.setVisibility(View.GONE);
            }

        }else if (strGroupID == 1){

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
            // Group 2 hides the controls row here; the fuel response shows it again only when it
            // draws bars (StatusID 1).
            LayoutSetting.setVisibility(View.GONE);

        }

    }

    /**
     * Handles a group button, given its view id. It sets strGroupID, shows the matching filter
     * rows, sets the toolbar title and note, and rebuilds the month and year lists. It then
     * rebinds the charts and, for groups 0 to 2, loads the product-type or fuel list. An id
     * matching no case still lands in idGroup but leaves strGroupID unchanged.
     */
    private void CheckGroup(int idGroup) {

        // Stored before the switch so the toggle listener can tell a repeat click on the same
        // button from a new group.
        this.idGroup = idGroup;

        switch (idGroup){

            case R.id.material_text_button1: // กลุ่มงานส่งเสริม

                // Group 0 shows the product-type row and hides the month row. setNewAll gives it
                // years down to the lower of the two floors used in this file.
                strGroupID = 0;

                LayOutProductType.setVisibility(View.VISIBLE);
                LayOutProductFuel.setVisibility(View.GONE);
                LayOutMonth.setVisibility(View.GONE);
                LayoutGraphSite.setVisibility(View.GONE);
                CardBarChart.setVisibility(View.VISIBLE);
                layoutConfigGraph.setVisibility(View.VISIBLE);
                layoutConfigGraphNursery.setVisibility(View.GONE);

                setNewAll();
                textSubTitle.setVisibility(View.GONE);
                textAlertType.setVisibility(View.GONE);
                Titletoolbar.setText("รายงานกราฟ : กลุ่มงานส่งเสริม");

                break;
            case R.id.material_text_button2: // กลุ่มงานไม้

                // For group 1, DataProductType later calls SetSpinnerValue, which calls
                // setYearAll. That replaces the year list setYearMin builds here, so group 1 ends
                // with the longer year range.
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

                // For group 2, DataProductFuel later calls SetSpinnerValue, which calls setYearMin
                // again, so the shorter year range stays.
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

                // The sub-title is shown only if an earlier nursery response left text in it; on a
                // first visit it is empty and stays hidden.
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
                CardBarChart.setVisibility(View.GONE);
                layoutConfigGraph.setVisibility(View.GONE);
                layoutConfigGraphNursery.setVisibility(View.VISIBLE);
                textAlertType.setVisibility(View.VISIBLE);
                textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟแปลงเพาะ (สรุปยอดขายต้นกล้าชัยโย) สามารถค้นหาได้ตั้งแต่เดือนมกราคม 2560 เป็นต้นไป");

                // setYearMinNursery also sets strDayNusery to today. GetSpinnerValueNursery then
                // attaches the nursery listeners. SetNewDay builds days for strMonthNursery, which
                // is empty on a first visit and so gets 31 days, until the month listener fires
                // and rebuilds the list.
                setYearMinNursery();

                setReportNursery();

                // setOnItemSelectedListener replaces any earlier listener, so choosing group 3
                // repeatedly does not stack listeners.
                GetSpinnerValueNursery();

                SetNewDay();

                break;

        }

        // Rebinds the chart fields to the activity layout, undoing any full-screen rebinding, and
        // resets their prompt text. Data already drawn stays until the next response clears it.
        setCombinedChartID();

        // Group 3 fills its spinners locally, so no product or fuel list is requested for it.
        if (strGroupID != 3){
            LoadDataItem();
        }


    }


    // ------------------------------------------ Data Graph Report Nursery -------------------------------------------- //
    private void DataGraphReportNursery() {
        // Requests the nursery report for YearNursery, strMonthNursery, strDayNusery and
        // strReportNursery. The four lists are replaced first, so the charts and markers see only
        // this response. On StatusID 1 the JSON must carry the ArraySiteNursery, ArrayType and
        // ArrayGraphBar arrays, or the JSONException branch runs.
        arrayValueBarNurseries = new ArrayList<>();
        arrayValuePieNurseries = new ArrayList<>();
        arraySiteConfigNurseries = new ArrayList<>();
        arrayTypeNurseries = new ArrayList<>();

        // The body comes from getParams below, which Volley reads when it builds the request.
        // Fields changed between queuing and sending are therefore what the server receives.
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST,"https://api.example/application/sql_report_graph.php?mode=ReportGraphNursery",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing so the dialog closes on every path, including a
                        // JSONException.
                        progressDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            int statusID = object.getInt("StatusID");
                            if (statusID == 1) {
                                // Shown up front; they are hidden again below when the response
                                // has no bar rows.
                                LayoutSetting2.setVisibility(View.VISIBLE);
                                LayoutSetting3.setVisibility(View.VISIBLE);
                                ListValue.setVisibility(View.VISIBLE);

                                // 1. Array Site Nursery
                                JSONArray jsonArraySiteNursery = object.getJSONArray("ArraySiteNursery");
                                // The order of this array fixes the bar-group position, the pie
                                // slice order and the 1-based slice data.
                                for (int i = 0; i < jsonArraySiteNursery.length(); i++){
                                    JSONObject jsonObject = jsonArraySiteNursery.getJSONObject(i);
                                    String level_id = jsonObject.getString("level_id");
                                    String description = jsonObject.getString("description");
                                    arraySiteConfigNurseries.add(new ArraySiteConfigNursery(level_id,description));
                                }

                                // 2. Array Type Nursery
                                JSONArray jsonArrayType = object.getJSONArray("ArrayType");
                                // A TypeID outside the five handled in generateBarDatanursery
                                // still goes into this list and on to the marker, but adds no bar.
                                for (int i = 0; i < jsonArrayType.length(); i++){
                                    JSONObject jsonObject = jsonArrayType.getJSONObject(i);
                                    String type_id = jsonObject.getString("TypeID");
                                    arrayTypeNurseries.add(new ArrayTypeNursery(type_id));
                                }

                                // 3. Array Graph Bar Nursery
                                JSONArray jsonArrayGraphBar = object.getJSONArray("ArrayGraphBar");
                                for (int i = 0; i < jsonArrayGraphBar.length(); i++){
                                    JSONObject jsonObject = jsonArrayGraphBar.getJSONObject(i);
                                    String doc_po = jsonObject.getString("doc_po");
                                    String doc_no = jsonObject.getString("doc_no");
                                    String level_id = jsonObject.getString("level_id");
                                    String level_name = jsonObject.getString("level_name");
                                    String trans_date = jsonObject.getString("trans_date");
                                    String stock_objective = jsonObject.getString("stock_objective");
                                    String stock_objective_name = jsonObject.getString("stock_objective_name");
                                    // prod_quan must parse as a float. The x value comes from the
                                    // row's position; for the third row, i = 2 gives x = 2.5.
                                    float prod_quan = Float.parseFloat(jsonObject.getString("prod_quan"));
                                    arrayValueBarNurseries.add(new ArrayValueBarNursery(0.5F + i, prod_quan, doc_po, doc_no,  level_id, level_name , trans_date, stock_objective, stock_objective_name));
                                }


                                textSubTitle.setVisibility(View.VISIBLE);
                                String strMonth = CustomApplication.datemonthName(strMonthNursery);
                                // Buddhist era year
                                int year = YearNursery + 543;
                                // The sub-title wording follows the report id: the year for "n0",
                                // month plus year for "n1", and day, month and year for anything
                                // else.
                                if (strReportNursery.equals("n0")){
                                    textSubTitle.setText("สรุปยอดขายต้นกล้าทองไพร ปี พ.ศ. " + year);
                                }else if (strReportNursery.equals("n1")){
                                    textSubTitle.setText("สรุปยอดขายต้นกล้าทองไพร เดือน " + strMonth + " พ.ศ. " + year);
                                } else{
                                    String todate = strDayNusery + " " + strMonth + " พ.ศ. " + year;
                                    textSubTitle.setText("สรุปยอดขายต้นกล้าทองไพร วันที่ " + todate);
                                }

                                // Both charts are drawn before the empty check. With no bar rows
                                // but some sites, the bar chart still shows zero-height groups,
                                // while the pie is cleared so its period text shows.
                                SetDataReportBarNursery(); // Set Data Report Bar Nursery
                                SetDataReportPieNursery(); // Set Data Report Pie Nursery
                                if (arrayValueBarNurseries.size() == 0) { // ถ้าไม่เจอข้อมูล

                                    piechart.clear();

                                    LayoutSetting2.setVisibility(View.GONE);
                                    LayoutSetting3.setVisibility(View.GONE);

                                    if (strReportNursery.equals("n0")){
                                        piechart.setNoDataText("ไม่พบข้อมูล ปี พ.ศ. " + year);
                                    }else if (strReportNursery.equals("n1")){
                                        piechart.setNoDataText("ไม่พบข้อมูล เดือน " + strMonth + " พ.ศ. " + year);
                                    } else{
                                        String todate = strDayNusery + " " + strMonth + " พ.ศ. " + year;
                                        piechart.setNoDataText("ไม่พบข้อมูล วันที่ " + todate);
                                    }

                                }
                            } else {
                                LayoutSetting3.setVisibility(View.GONE);
                                LayoutSetting2.setVisibility(View.GONE);
                                mChartNursery.clear();
                                // setNoData writes a period-specific pie text, but the
                                // piechart.setNoDataText call a few steps later replaces it with
                                // the general message.
                                setNoData();
                                piechart.clear();
                                piechart.setNoDataText("ไม่พบข้อมูลกราฟสรุปยอดขายต้นกล้าทองไพร");

                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // Reached on a missing key or malformed JSON. Here the pie keeps the
                            // period-specific text from setNoData, because nothing writes after
                            // it.
                            LayoutSetting3.setVisibility(View.GONE);
                            LayoutSetting2.setVisibility(View.GONE);
                            mChartNursery.clear();
                            mChartNursery.setNoDataText("ไม่พบข้อมูลกราฟสรุปยอดขายต้นกล้าทองไพร ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                            piechart.clear();
                            setNoData();
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failure: both charts are cleared and the pie gets the period-specific
                // text, built the same way as on the success path.
                mChartNursery.clear();// แกน Bar Chart

                LayoutSetting2.setVisibility(View.GONE);
                LayoutSetting3.setVisibility(View.GONE);
                mChartNursery.setNoDataText("ไม่พบข้อมูลกราฟสรุปยอดขายต้นกล้าทองไพร ในรายการที่ท่านเลือก กรุณาลองใหม่ !");

                piechart.clear();
                String strMonth = CustomApplication.datemonthName(strMonthNursery);
                // As on the success path, "n0" and "n1" are handled separately here. Every other
                // report ID gets the day-form text.
                if (strReportNursery.equals("n0")){
                    int year = YearNursery + 543;
                    piechart.setNoDataText("ไม่พบข้อมูล ปี พ.ศ. " + year);
                }else if (strReportNursery.equals("n1")){
                    int year = YearNursery + 543;
                    piechart.setNoDataText("ไม่พบข้อมูล เดือน " + strMonth + " พ.ศ. " + year);
                } else{
                    int year = YearNursery + 543;
                    String todate = strDayNusery + " " + strMonth + " พ.ศ. " + year;
                    piechart.setNoDataText("ไม่พบข้อมูล วันที่ " + todate);
                }

                progressDialog.dismiss();
                // Volley's NoConnectionError extends NetworkError, so testing it first gives it
                // the timeout message rather than the generic network one. Error types not listed,
                // such as a plain VolleyError, show no toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(),"Error : ParseError",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        }){
            @Override
            protected Map getParams() throws AuthFailureError{
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("UserID", UserID);
                params.put("year", String.valueOf(YearNursery));
                params.put("month", strMonthNursery);
                params.put("reportID", strReportNursery);
                params.put("Day",strDayNusery);
                return params;
            }
        };
        // Volley delivers both listeners on the main thread, which is why they can touch views
        // directly.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }
// Date

    {
        // Instance initializer: it runs during construction after the field initializers above it.
        // Both fields stay empty until a nursery spinner or setYearMinNursery fills them.
        strMonthNursery = "";
        strDayNusery = "";
    }

    //ConnectServer Start Show กราฟ
    private void DataProductFuel(){
        // Loads the fuel list for SpinnerProductFuel. A first item with id "0" stands for all
        // fuels, followed by one item per product_fuel entry, taking child_id and node_name_th. On
        // StatusID 1 it fills the spinner and calls SetSpinnerValue to set up the group 2 report,
        // month and year spinners.
        arrayProductFuels=new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_report_graph.php?mode=GetConfigFuel",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String StatusID = jsonObject.getInt("StatusID") + "";
                            if (StatusID.equals("1")) {
                                //เอาค่าที่ได้มาใส่ ถาดของ Spinner
                                ArrayProductFuel arrayProductAll = new ArrayProductFuel("0", "ทั้งหมด");
                                arrayProductFuels.add(arrayProductAll);
                                //เอาค่าที่ได้มาใส่ ถาดของ Spinner
                                JSONArray jsonArray = jsonObject.getJSONArray("product_fuel");
                                for(int i=0;i<jsonArray.length();i++) {
                                    JSONObject j = jsonArray.getJSONObject(i);
                                    String prod_id = j.getString("child_id");
                                    String prod_name = j.getString("node_name_th");
                                    ArrayProductFuel arrayProduct = new ArrayProductFuel(prod_id,prod_name);
                                    arrayProductFuels.add(arrayProduct);
                                }
                                //กำหนดค่าของ Adapter
                                ArrayAdapter Productarray = new ArrayAdapter<ArrayProductFuel>(MenuGraph.this, R.layout.custom_spinner_item_graph, arrayProductFuels);
                                SpinnerProductFuel.setAdapter(Productarray);//โชว์ค่าของ spinner ลงหน้าจอ
                                SetSpinnerValue();
                            }
                            else{
                                progressDialog.dismiss();
                                TastyToast.makeText(MenuGraph.this.getApplication(), "ไม่พบรายละเอียดข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if(error instanceof TimeoutError|| error instanceof NoConnectionError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof AuthFailureError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof ServerError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof NetworkError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(MenuGraph.this.getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Sends only the login pair; the fuel list does not depend on the chosen period.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("UserID",UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this.getApplication()).addToRequestQueue(stringRequest);
    }
    /**
     * Loads the product breakdown for one site over the same period fields as the nursery report.
     * SiteID is the level id found by onValueSelected. All three lists are replaced first so a
     * dialog never mixes sites, and ShowDialogGraphProduct opens only when at least one grade
     * group was parsed.
     */
    final void DataProductNursery(final String SiteID) {
        arrayProductNurseries=new ArrayList<>();
        arrayGroupProductNurseries=new ArrayList<>();
        arrayProductNameNurseries=new ArrayList<>();
        //ConnectServer Graph Product Nursery
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_report_graph.php?mode=GetProductNursery",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String StatusID = jsonObject.getInt("StatusID") + "";
                            if (StatusID.equals("1")) {
                                // Product names for the dialog, parsed before the values; the
                                // adapter receives both lists.
                                JSONArray jsonArray0 = jsonObject.getJSONArray("ArrayProductName");
                                for(int w=0;w<jsonArray0.length();w++) {
                                    JSONObject j0 = jsonArray0.getJSONObject(w);
                                    String prod_id = j0.getString("prod_id");
                                    String prod_name_product = j0.getString("prod_name");
                                    arrayProductNameNurseries.add(new ArrayProductNameNursery(prod_id,prod_name_product));
                                }
                                // ArrayValueProduct is an array of objects keyed by grade name.
                                // Each grade maps product names to objects with prod_quan,
                                // prod_grade_name and prod_name.
                                JSONArray jsonArray = jsonObject.getJSONArray("ArrayValueProduct");
                                for(int x=0;x<jsonArray.length();x++) {
                                    JSONObject jsonObject11 = jsonArray.getJSONObject(x);
                                    // Replacing the list per object and again per grade gives each
                                    // grade group a list of its own. Reusing one list would make
                                    // every group share and extend the same products.
                                    arrayProductNurseries=new ArrayList<>();
                                    Iterator<String> names1 = jsonObject11.keys();
                                    while (names1.hasNext()) {
                                        String prod_grade_name_Y = names1.next();
                                        arrayProductNurseries=new ArrayList<>();
                                        int ValueQuan=0;
                                        // A grade whose value is not an object skips the inner
                                        // loop but still gets a group below, with an empty list
                                        // and a total of 0.
                                        if (jsonObject11.optJSONObject(prod_grade_name_Y) != null) {
                                            JSONObject j_y = jsonObject11.getJSONObject(prod_grade_name_Y);
                                            Iterator<String> names2 = j_y.keys();
                                            while (names2.hasNext()) {
                                                String prod_name_X = names2.next();
                                                if (j_y.optJSONObject(prod_name_X) != null) {
                                                    JSONObject jj = j_y.getJSONObject(prod_name_X);
                                                    String prod_quan = jj.getString("prod_quan");
                                                    //เอาค่า quan มา +
                                                    ValueQuan = ValueQuan + Integer.parseInt(prod_quan);
                                                    String prod_grade_name = jj.getString("prod_grade_name");
                                                    String prod_name = jj.getString("prod_name");
                                                    //เอาค่าที่ได้ไป Add ค่าให้ ArrayProductNurseries
                                                    arrayProductNurseries.add(new ArrayProductValueNursery(prod_quan,prod_grade_name,prod_name));
                                                }
                                            }
                                        }
                                        //กำหนดค่า ของ 1 ชุดข้อมูล
                                        arrayGroupProductNurseries.add(new ArrayGroupProductNursery(prod_grade_name_Y,arrayProductNurseries,ValueQuan));
                                    }
                                }
                                //ถ้าค่า มันไม่ 0 ก็ไปทำต่อ
                                if(arrayGroupProductNurseries.size()!=0) {
                                    // SiteID is passed on and arrives in ShowDialogGraphProduct as
                                    // strTypeReport.
                                    ShowDialogGraphProduct(SiteID);
                                }
                                else{
                                    TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                }
                            }
                            else{
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if(error instanceof TimeoutError|| error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("UserID",UserID);
                params.put("SiteID",SiteID);
                // Same period fields as the nursery report, so the breakdown covers the slice that
                // was tapped.
                params.put("year",YearNursery+"");
                params.put("month",strMonthNursery+"");
                params.put("reportID",strReportNursery+"");
                params.put("Day",strDayNusery+"");
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);

    }

    /**
     * Loads product types for groups 0 and 1 into SpinnerProductType, then calls SetSpinnerValue.
     * product_type is read before StatusID is checked, so a response without that array takes the
     * JSONException branch whatever its status.
     */
    private void DataProductType(){
        arrayTypeProducts=new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=getproduct_type",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String StatusID = jsonObject.getInt("StatusID") + "";
                            JSONArray jsonArray = jsonObject.getJSONArray("product_type");
                            if (StatusID.equals("1")) {
                                for(int i=0;i<jsonArray.length();i++) {
                                    JSONObject j = jsonArray.getJSONObject(i);
                                    String PROD_TYPE_ID = j.getString("PROD_TYPE_ID");
                                    String PROD_TYPE_NAME  = j.getString("PROD_TYPE_NAME");
                                    ArrayTypeProduct arrayTypeProduct = new ArrayTypeProduct(PROD_TYPE_ID,PROD_TYPE_NAME);
                                    arrayTypeProducts.add(arrayTypeProduct);
                                }
                                //กำหนดค่าของ Adapter
                                ArrayAdapter Productarray = new ArrayAdapter<ArrayTypeProduct>(MenuGraph.this, R.layout.custom_spinner_item_graph, arrayTypeProducts);
                                // Setting the adapter selects the first type, and that selection
                                // fires the listener that fills strProdTypeID.
                                SpinnerProductType.setAdapter(Productarray);//โชว์ค่าของ spinner ลงหน้าจอ
                                SetSpinnerValue();
                            }
                            else{
                                progressDialog.dismiss();
                                TastyToast.makeText(MenuGraph.this.getApplication(), "ไม่พบรายละเอียดข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if(error instanceof TimeoutError|| error instanceof NoConnectionError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof AuthFailureError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof ServerError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof NetworkError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(MenuGraph.this.getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this.getApplication()).addToRequestQueue(stringRequest);
    }



    //# API ReportGraphDept
    private void DataReportDept() {

        // Requests department sales for strMonthID, Year and strProdTypeID. Each ArrayDeptValue
        // item may hold TRANS2 and TRANS3 objects mapping a department name to a numeric string.
        // ArrayDeptName fixes the bar order, and an empty name list shows the no-data text instead
        // of a chart.
        arrayValueDept1s = new ArrayList<ArrayValueDept1>();
        arrayValueDept2s = new ArrayList<ArrayValueDept2>();
        arrayDeptNames = new ArrayList<ArrayDeptName>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_report_graph.php?mode=ReportGraphDept", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getInt("StatusID") == 1) {

                        LayoutSetting.setVisibility(View.VISIBLE);

                        JSONArray jsonArrayDeptValue = jsonObject.getJSONArray("ArrayDeptValue");

                        for (int a = 0; a < jsonArrayDeptValue.length(); a++) {

                            JSONObject jsonObjectClub = jsonArrayDeptValue.getJSONObject(a);

                            float Trans1Data;
                            float Trans2Data;
                            String strKey1Trans;
                            String strKey2Trans;

                            // optJSONObject returns null when the key is missing or not an object,
                            // so such items are skipped without an exception.
                            if (jsonObjectClub.optJSONObject("TRANS2") != null) {
                                JSONObject jsonChildNode = jsonObjectClub.getJSONObject("TRANS2");
                                Iterator<String> iterator = jsonChildNode.keys();
                                while (iterator.hasNext()) {

                                    strKey1Trans = iterator.next();
                                    String strChilddata = jsonChildNode.getString(strKey1Trans);
                                    // Each value must be a float string. The same department can
                                    // appear in several items; generateBarDataDept keeps the last
                                    // one found.
                                    Trans1Data = Float.parseFloat(strChilddata);
                                    arrayValueDept1s.add(new ArrayValueDept1(strKey1Trans, Trans1Data));
                                }
                            }
                            if (jsonObjectClub.optJSONObject("TRANS3") != null) {
                                JSONObject jsonChildNode = jsonObjectClub.getJSONObject("TRANS3");
                                Iterator<String> iterator = jsonChildNode.keys();

                                while (iterator.hasNext()) {

                                    strKey2Trans = iterator.next();
                                    String strChilddata = jsonChildNode.getString(strKey2Trans);
                                    Trans2Data = Float.parseFloat(strChilddata);
                                    arrayValueDept2s.add(new ArrayValueDept2(strKey2Trans, Trans2Data));
                                }
                            }
                        }


                        JSONArray jsonArrayDeptName = jsonObject.getJSONArray("ArrayDeptName");
                        for (int b = 0; b < jsonArrayDeptName.length(); b++) {

                            JSONObject jsonObjectDeptName = jsonArrayDeptName.getJSONObject(b);
                            String dept_name = jsonObjectDeptName.getString("dept_name");
                            arrayDeptNames.add(new ArrayDeptName(dept_name));
                        }

                        // The department chart reuses the two-color stacked layout of the sapling
                        // report and hides the line and wood layouts.
                        LayoutLineChart.setVisibility(View.GONE);
                        LayoutBarSapling.setVisibility(View.VISIBLE);
                        LayoutBarWood.setVisibility(View.GONE);

                        // Departments with values but no entry in ArrayDeptName draw nothing,
                        // because bars are built only from this name list.
                        if (arrayDeptNames.size() == 0) {

                            LayoutSetting.setVisibility(View.GONE);
                            mChart.clear();
                            mChart.setNoDataText("ไม่พบข้อมูลยอดขายต้นกล้าของแต่ละกิจการ ในรายการที่ท่านเลือก กรุณาลองใหม่ !");

                        } else {
                            mChart.clear();
                            SetDataReportDept();

                        }

                    } else {

                        LayoutSetting.setVisibility(View.GONE);
                        mChart.clear();
                        mChart.setNoDataText("ไม่พบข้อมูลยอดขายต้นกล้าของแต่ละกิจการ ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {

                    mChart.clear();
                    LayoutSetting.setVisibility(View.GONE);
                    mChart.setNoDataText("ไม่พบข้อมูลยอดขายต้นกล้าของแต่ละกิจการ ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                mChart.clear();
                LayoutSetting.setVisibility(View.GONE);
                mChart.setNoDataText("ไม่พบข้อมูลยอดขายต้นกล้าของแต่ละกิจการ ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                progressDialog.dismiss();

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("UserID", UserID);
                // strMonthID and strProdTypeID come from the spinner listeners and stay null if
                // those spinners never fired.
                params.put("month", strMonthID);
                params.put("year", String.valueOf(Year));
                params.put("strProductTypeID", strProdTypeID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(MenuGraph.this).addToRequestQueue(stringRequest);
    }







    /**
     * Requests the fuel report for strReportID, strMonthID, Year and strChildID. StatusID 1 gives
     * bars: report_fuel_value supplies value and name per bar and report_fuel_name the bar order.
     * StatusID 2 gives a list shown in ListReportFuel instead of the chart; any other status shows
     * the chart's no-data text.
     */
    private void DataReportFuel(){

        arrayNameFuel = new ArrayList<>();
        arrayValueFuel = new ArrayList<>();
        arrayFuelLists = new ArrayList<>();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_report_graph.php?mode=ReportGraphFuel",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int StatusID = jsonObject.getInt("StatusID");

                            if(StatusID == 1){
                                // Unit and decimal go into shared fields that the value formatter
                                // and marker read. The wood and sapling responses overwrite the
                                // same fields.
                                strUnit = jsonObject.getString("unit");
                                strDecimal = jsonObject.getString("decimal");
                                JSONArray jsonArray = jsonObject.getJSONArray("report_fuel_value");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject c = jsonArray.getJSONObject(i);

                                    // value must parse as a float; x is the row position plus 0.5.
                                    Float Value = Float.parseFloat(c.getString("value"));
                                    String Name = c.getString("name");

                                    arrayValueFuel.add(new ArrayValueFuel((float) i+0.5f, Value, Name));
                                }

                                JSONArray jsonArray_Name = jsonObject.getJSONArray("report_fuel_name");
                                for (int i = 0; i < jsonArray_Name.length(); i++) {
                                    JSONObject c = jsonArray_Name.getJSONObject(i);

                                    String Name = c.getString("name");

                                    // Stores each name with its index. Bars use this list's order
                                    // and take the value from arrayValueFuel whose name matches.
                                    arrayNameFuel.add(new ArrayNameFuel(Name, i));
                                }

                                LayoutTypeBar.setVisibility(View.VISIBLE);
                                LayoutBarFuel.setVisibility(View.VISIBLE);
                                LayoutLineChart.setVisibility(View.GONE);
                                LayoutBarSapling.setVisibility(View.GONE);
                                LayoutBarWood.setVisibility(View.GONE);

                                LayoutSetting.setVisibility(View.VISIBLE);
                                ListReportFuel.setVisibility(View.GONE);
                                // Shown again in case an earlier StatusID 2 response hid it.
                                mChart.setVisibility(View.VISIBLE);

                                if(arrayNameFuel.size() == 0){
                                    mChart.clear();
                                    LayoutSetting.setVisibility(View.GONE);
                                    mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายเชื้อเพลิง ในรายการที่ท่านเลือก กรุณาลองใหม่ !"); // If Chart Null Show Text

                                }else {
                                    mChart.clear();
                                    SetDataReportFuel();
                                }

                            }else if(StatusID == 2){
                                strUnit = jsonObject.getString("unit");
                                strDecimal = jsonObject.getString("decimal");

                                 // report_fuel_list is an array of objects. Every key of every
                                 // object becomes one ArrayFuelList holding the key, its JSON
                                 // object, and the current unit and decimal.
                                 JSONArray jsonArray_Fuel_List = jsonObject.getJSONArray("report_fuel_list");

                                    for (int j = 0; j < jsonArray_Fuel_List.length(); j++) {
                                        JSONObject JSONaArray = jsonArray_Fuel_List.getJSONObject(j);
                                        Iterator keys = JSONaArray.keys();

                                        while (keys.hasNext()) {

                                            String key = (String) keys.next();

                                            JSONObject c = JSONaArray.getJSONObject(key);

                                            arrayFuelLists.add(new ArrayFuelList(key, c, strUnit, strDecimal));

                                            // Re-sorted with ArrayFuelList.Product after each
                                            // insert, so the list is ordered when the loops end.
                                            Collections.sort(arrayFuelLists, ArrayFuelList.Product);
                                        }
                                    }


                                LayoutTypeBar.setVisibility(View.GONE);
                                // The list view replaces the chart area, so the start panel and
                                // chart are both hidden.
                                LayoutStart.setVisibility(View.GONE);
                                mChart.setVisibility(View.GONE);
                                ListReportFuel.setVisibility(View.VISIBLE);
                                LayoutSetting.setVisibility(View.GONE);

                                // For Recycle View :
                                ListReportFuel.setLayoutManager(new LinearLayoutManager( MenuGraph.this));
                                // A new adapter per response, built over the freshly filled list,
                                // so no earlier items remain.
                                myAdaterListGraphFuel = new MyAdaterListGraphFuel(arrayFuelLists, getApplicationContext());
                                ListReportFuel.setAdapter(myAdaterListGraphFuel);
                                ListReportFuel.invalidate();

                            }else{
                                // Any status other than 1 or 2: the chart is shown empty with the
                                // no-data text, and the list is hidden.
                                LayoutTypeBar.setVisibility(View.VISIBLE);
                                LayoutSetting.setVisibility(View.GONE);
                                mChart.clear();
                                mChart.setVisibility(View.VISIBLE);
                                ListReportFuel.setVisibility(View.GONE);
                                mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายเชื้อเพลิง ในรายการที่ท่านเลือก กรุณาลองใหม่ !"); // If Chart Null Show Text
                                progressDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            mChart.setVisibility(View.VISIBLE);
                            mChart.clear();
                            ListReportFuel.setVisibility(View.GONE);
                            LayoutSetting.setVisibility(View.GONE);
                            LayoutTypeBar.setVisibility(View.VISIBLE);
                            mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายเชื้อเพลิง ในรายการที่ท่านเลือก กรุณาลองใหม่ !"); // If Chart Null Show Text
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        mChart.clear();
                        mChart.setVisibility(View.VISIBLE);
                        ListReportFuel.setVisibility(View.GONE);
                        LayoutSetting.setVisibility(View.GONE);
                        LayoutTypeBar.setVisibility(View.VISIBLE);
                        mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายเชื้อเพลิง ในรายการที่ท่านเลือก กรุณาลองใหม่ !"); // If Chart Null Show Text

                        progressDialog.dismiss();

                        if (error instanceof TimeoutError || error instanceof NoConnectionError){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                        else if (error instanceof AuthFailureError ){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                        else if (error instanceof ServerError){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                        else if (error instanceof NetworkError){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                        else if (error instanceof ParseError){
                            error.printStackTrace();
                            TastyToast.makeText(getApplication(), "Error : ParseError",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                })
        {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("UserID", UserID);
                params.put("ReportID", strReportID);
                params.put("month", strMonthID);
                params.put("year", String.valueOf(Year));
                params.put("child_id", strChildID);
                // This request always sends group_id "2", while child_id follows the fuel spinner.
                params.put("group_id", "2");
                return params;
            }

            // Volley's header parsing reads response.headers to pick a charset and build cache
            // data. A null map is therefore swapped for an empty one before StringRequest parses
            // the body.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Replace missing headers with an empty map before parsing
                if (null == response.headers) {
                    response = new NetworkResponse(response.statusCode, response.data,
                            Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };

        // Adding request to request queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }



    //Report Sapling
    private void DataReportSapling() {
        // Requests the sapling report for strReportID ("13" or "14"), strMonthID and Year with
        // group_id "3". Each item of the value array may hold TRANS2 and TRANS3 objects mapping a
        // customer name to a numeric string. The name array fixes the bar order; if it is empty,
        // the no-data text shows.
        arrayValueSapling1s = new ArrayList<>();
        arrayValueSapling2s = new ArrayList<>();
        arrayNameSaplings = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_report_graph.php?mode=ReportGraphSapling",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            JSONObject obj = new JSONObject(response);

                            if (obj.getInt("StatusID") == 1) {
                                JSONArray data = obj.getJSONArray("value");
                                LayoutSetting.setVisibility(View.VISIBLE);

                                // Shared with the wood and fuel reports; read by
                                // ValueFormatterDashboard and the sapling marker.
                                strUnit = obj.getString("unit");//get Unit
                                strDecimal = obj.getString("decimal");//get Decimal

                                for (int i = 0; i < data.length(); i++) {

                                    JSONObject value = data.getJSONObject(i);
                                    if (value.optJSONObject("TRANS2") != null) {
                                        JSONObject trand2 = value.getJSONObject("TRANS2");
                                        Iterator<String> names2 = trand2.keys();
                                        while (names2.hasNext()) {
                                            String Name = names2.next();
                                            float Trand2 = Float.parseFloat(trand2.getString(Name));
                                            // TRANS2 values go to the first list and TRANS3 values
                                            // to the second. generateBarSapling stacks them in
                                            // that order.
                                            arrayValueSapling1s.add(new ArrayValueSapling1(Name, Trand2));
                                        }
                                    }

                                    if (value.optJSONObject("TRANS3") != null) {
                                        JSONObject trand3 = value.getJSONObject("TRANS3");
                                        Iterator<String> names3 = trand3.keys();
                                        while (names3.hasNext()) {
                                            String Name = names3.next();
                                            float Trand3 = Float.parseFloat(trand3.getString(Name));
                                            arrayValueSapling2s.add(new ArrayValueSapling2(Name, Trand3));
                                        }
                                    }

                                }

                                JSONArray name = obj.getJSONArray("name");
                                for (int s = 0; s < name.length(); s++) {
                                    JSONObject name_sapling = name.getJSONObject(s);
                                    String names = name_sapling.getString("name");

                                    ArrayNameSapling nameSapling = new ArrayNameSapling(names);
                                    arrayNameSaplings.add(nameSapling);

                                }
                                LayoutLineChart.setVisibility(View.GONE);
                                LayoutBarSapling.setVisibility(View.VISIBLE);
                                LayoutBarWood.setVisibility(View.GONE);
                                // Values with no matching name in the name array draw nothing.
                                if (arrayNameSaplings.size() == 0) {
                                    LayoutSetting.setVisibility(View.GONE);
                                    mChart.clear();
                                    mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าสุขใจ " +
                                            "ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                                } else {
                                    mChart.clear();
                                    SetDataReportSapling();
                                }
                            } else {
                                LayoutSetting.setVisibility(View.GONE);
                                mChart.clear();
                                mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าสุขใจ " +
                                        "ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                                progressDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            LayoutSetting.setVisibility(View.GONE);
                            mChart.clear();
                            mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าสุขใจ " +
                                    "ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mChart.clear();
                LayoutSetting.setVisibility(View.GONE);
                mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าสุขใจ " +
                        "ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("UserID", UserID);
                params.put("ReportID", strReportID);
                params.put("month", strMonthID);
                params.put("year", String.valueOf(Year));
                params.put("group_id", "3");
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }





    //---------------------------------------------------------- DataReportTarget ---------------------------------------------------------------------------
    private void DataReportTarget() {

        // Requests monthly sales against targets for Year and strProdTypeID; no month is sent.
        // ArrayReport items hold TRANS2 and TRANS3 objects keyed by month number, and ArrayTarget
        // holds targets. A successful response always draws twelve bar slots: SetDataReportTarget
        // runs with no empty check.
        arrayTargets = new ArrayList<>();
        arrayValueTarget1 = new ArrayList<>();
        arrayValueTarget2 = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_report_graph.php?mode=ReportGraphTarget", new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();

                try {
                    JSONObject jsonObjectCont = new JSONObject(response);
                    if (jsonObjectCont.getInt("StatusID") == 1){
                        LayoutSetting.setVisibility(View.VISIBLE);

                        JSONArray jsonArray = jsonObjectCont.getJSONArray("ArrayReport");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            if (jsonObject.optJSONObject("TRANS2") != null){
                                JSONObject jObject = jsonObject.getJSONObject("TRANS2");
                                Iterator keys = jObject.keys();
                                while (keys.hasNext()) {
                                    String currentDynamicKey = (String) keys.next();
                                    // Each key is tried against month indexes 0 to 11, so only "1"
                                    // to "12" are kept. Keys such as "01" or "13" match nothing
                                    // and are dropped.
                                    for (int monthIndex = 0; monthIndex < getMonthValues().size(); monthIndex++) {
                                        if (currentDynamicKey.equals(String.valueOf(monthIndex + 1))) {
                                            float currentDynamicValue = Float.parseFloat(jObject.getString(currentDynamicKey));
                                            // For key "3", monthIndex is 2, so this stores x 2.5, series
                                            // tag "1" and month 3.
                                            arrayValueTarget1.add(new ArrayValueTarget1(monthIndex+0.5f,"1",monthIndex + 1,currentDynamicValue));
                                            Collections.sort(arrayValueTarget1, ArrayValueTarget1.ValueSale1);
                                        }
                                    }
                                }
                            }

                            if (jsonObject.optJSONObject("TRANS3") != null){
                                JSONObject jObject = jsonObject.getJSONObject("TRANS3");
                                Iterator keys = jObject.keys();
                                while (keys.hasNext()) {
                                    String currentDynamicKey = (String) keys.next();
                                    for (int monthIndex = 0; monthIndex < getMonthValues().size(); monthIndex++) {
                                        if (currentDynamicKey.equals(String.valueOf(monthIndex + 1))) {
                                            float currentDynamicValue = Float.parseFloat(jObject.getString(currentDynamicKey));
                                            arrayValueTarget2.add(new ArrayValueTarget2(monthIndex+0.5f,"2",monthIndex + 1,currentDynamicValue));
                                            // Sorted with ArrayValueTarget2.ValueSale2 after every
                                            // insert, just as the TRANS2 list uses
                                            // ArrayValueTarget1.ValueSale1.
                                            Collections.sort(arrayValueTarget2, ArrayValueTarget2.ValueSale2);
                                        }
                                    }
                                }
                            }

                        }

                        JSONArray jsonArray1 = jsonObjectCont.getJSONArray("ArrayTarget");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jsonObject = jsonArray1.getJSONObject(i);
                            // month must be an integer and quan_target a float string. The line
                            // chart ignores month and uses the row position.
                            int month = jsonObject.getInt("month");
                            float quan_target = Float.parseFloat(jsonObject.getString("quan_target"));

                            arrayTargets.add(new ArrayTarget(month,quan_target));

                        }

                        // Drawn before the layouts below are set, so the chart holds data by the
                        // time its container becomes visible.
                        SetDataReportTarget();

                        LayoutLineChart.setVisibility(View.VISIBLE);
                        LayoutBarSapling.setVisibility(View.VISIBLE);
                        LayoutBarWood.setVisibility(View.GONE);

                    }else {

                        LayoutSetting.setVisibility(View.GONE);

                        mChart.clear();
                        mChart.setNoDataText("ไม่พบข้อมูลยอดขายต้นกล้าของกลุ่มโรงชิพ ในรายการที่ท่านเลือก กรุณาลองใหม่ !");

                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    LayoutSetting.setVisibility(View.GONE);
                    mChart.clear();
                    mChart.setNoDataText("ไม่พบข้อมูลยอดขายต้นกล้าของกลุ่มโรงชิพ ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                mChart.clear();
                LayoutSetting.setVisibility(View.GONE);
                mChart.setNoDataText("ไม่พบข้อมูลยอดขายต้นกล้าของกลุ่มโรงชิพ ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                progressDialog.dismiss();
                // The message is chosen first and one toast is shown at the end. Any other error
                // type returns here without a toast.
                Application getApplication;
                String message_error;
                if (error instanceof TimeoutError || error instanceof NoConnectionError){
                    getApplication = getApplication();
                    message_error = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                }else if (error instanceof AuthFailureError) {
                    getApplication = getApplication();
                    message_error = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                }else if (error instanceof ServerError) {
                    getApplication = getApplication();
                    message_error = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                }else if (error instanceof NetworkError) {
                    getApplication = getApplication();
                    message_error = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                }else if (error instanceof ParseError) {
                    error.printStackTrace();
                    getApplication = getApplication();
                    message_error = "Error : ParseError";
                }else {
                    return;
                }
                TastyToast.makeText(getApplication, message_error, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        })
        {
            @Override
            protected Map getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("UserID",UserID);
                // strProdTypeID is null until the product-type spinner has fired once.
                params.put("year", String.valueOf(Year));
                params.put("strProductTypeID", strProdTypeID);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);

    }


    // Query Wood
    private void DataReportWood() {
        // Requests the wood report for strReportID, strMonthID and Year, always with child_id "33"
        // and group_id "1". The value array gives one value and name per row, the name array gives
        // the bar order, and unit and decimal go to the shared formatter fields.
        arrayNameWoods = new ArrayList<>();
        arrayValueWoods = new ArrayList<>();

        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_report_graph.php?mode=ReportGraphWood",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            // Load data json
                            JSONObject json = new JSONObject(response);
                            int StatusID = json.getInt("StatusID");

                            if (StatusID == 1) {
                                strUnit = json.getString("unit");
                                strDecimal = json.getString("decimal");
                                JSONArray value = json.getJSONArray("value");
                                for (int i = 0; i < value.length(); i++) {
                                    //Get key-value values
                                    JSONObject key_and_values = value.getJSONObject(i);
                                    // value must parse as a float; names are matched exactly when
                                    // bars are built.
                                    float key = Float.parseFloat(key_and_values.getString("value"));
                                    String key2 = (key_and_values.getString("name"));
                                    arrayValueWoods.add(new ArrayValueWood(i + 0.5f, key,key2));
                                }


                                JSONArray names = json.getJSONArray("name");
                                for (int i = 0; i < names.length(); i++) {
                                    JSONObject names_values = names.getJSONObject(i);
                                    String key2 = (names_values.getString("name"));
                                    arrayNameWoods.add(new ArrayNameWood(key2));
                                }

                                LayoutLineChart.setVisibility(View.GONE);
                                LayoutBarSapling.setVisibility(View.GONE);
                                LayoutBarWood.setVisibility(View.VISIBLE);
                                LayoutSetting.setVisibility(View.VISIBLE);

                                // No names means no bars, even if values arrived.
                                if (arrayNameWoods.size() == 0) {
                                    LayoutSetting.setVisibility(View.GONE);
                                    mChart.clear();
                                    mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายไม้ท่อน ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                                } else {
                                    mChart.clear();
                                    SetDataReportWood();
                                }
                            } else {
                                LayoutSetting.setVisibility(View.GONE);
                                mChart.clear();
                                mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายไม้ท่อน ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                                progressDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            mChart.clear();
                            LayoutSetting.setVisibility(View.GONE);
                            mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายไม้ท่อน ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mChart.clear();
                        LayoutSetting.setVisibility(View.GONE);
                        mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายไม้ท่อน ในรายการที่ท่านเลือก กรุณาลองใหม่ ! ");
                        progressDialog.dismiss();


                        // A plain VolleyError, or any type not listed, leaves message null and
                        // returns before the toast.
                        String message = null;
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            message = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof AuthFailureError) {
                            message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                        } else if (error instanceof ServerError) {
                            message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                        } else if (error instanceof NetworkError) {
                            message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            message = "Error : ParseError";
                        } else {
                            return;
                        }
                        TastyToast.makeText(getApplication(), message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> formData = new HashMap<>();
                formData.put("TOKEN", TOKEN);
                formData.put("UserID", UserID);
                formData.put("ReportID", strReportID);
                formData.put("month", strMonthID);
                formData.put("year", String.valueOf(Year));
                formData.put("child_id", "33");
                formData.put("group_id", "1");
                return formData;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                if (response.headers == null) {
                    // cant just set a new empty map because the member is final.
                    NetworkResponse newtemp = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);

                    response = newtemp;
                }
                return super.parseNetworkResponse(response);
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);
    }

    // Method Spinner
    private void GetSpinnerValueNursery() {
        // Attaches the four nursery spinner listeners, each replacing any set on an earlier visit
        // to group 3. A month change rebuilds the day list, year and day changes only store the
        // id, and a report-type change switches the month and day rows and rebinds the charts.
        SpinnerMonthNursery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayMonth month_item = (ArrayMonth)adapterView.getSelectedItem();
                // The month is stored before SetNewDay runs, so the day count follows the new
                // month.
                strMonthNursery = month_item.getId();
                SetNewDay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        SpinnerYearNursery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayYear year_item = (ArrayYear)adapterView.getSelectedItem();
                // Stores the Gregorian id; nothing reloads until the next search.
                YearNursery = year_item.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        SpinnerDayNursery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayDay day_item = (ArrayDay)adapterView.getSelectedItem();
                // Replacing the day adapter in SetNewDay selects a new item, which fires this
                // listener again and updates strDayNusery.
                strDayNusery  = day_item.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        SpinnerReportNursery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayTypeReportNursery type_report_nursery_item = (ArrayTypeReportNursery)adapterView.getSelectedItem();
                strReportNursery  = type_report_nursery_item.getId();
                // Rebinds the charts and resets their prompt so a chart left empty shows the
                // prompt after the switch.
                setCombinedChartID();
                // "n0" hides both rows; "n1" shows only the month row; "n2" shows the month and
                // day rows.
                if(type_report_nursery_item.getId().equals("n0")){
                    LayoutDayNursery.setVisibility(View.GONE);
                    LayoutMonthNursery.setVisibility(View.GONE);
                }else if (type_report_nursery_item.getId().equals("n1")){
                    LayoutDayNursery.setVisibility(View.GONE);
                    LayoutMonthNursery.setVisibility(View.VISIBLE);
                }else if (type_report_nursery_item.getId().equals("n2")){
                    LayoutDayNursery.setVisibility(View.VISIBLE);
                    LayoutMonthNursery.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    // Method Data Report
    private void LoadDataGraphReport(final String reportID) {
        // show dialog loadding
        progressDialog = new ProgressDialog(this);
        // Shows a spinner dialog, then a worker thread sleeps about 100 ms and posts the report
        // call to the Handler created here on the main thread. The Volley request is thus built on
        // the main thread after the dialog is up. Only that request's listeners dismiss it.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        // Back cannot close it, so it stays until a listener of the request dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // loadding
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Thread will sleep for 100 milliseconds on A New Thread.
                try {
                    // An interrupted sleep is ignored; the posted call still runs.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        //code run to UI thread....
                        if (reportID.equals("11")) {
                            DataReportTarget();
                        } else if (reportID.equals("12")) {
                            DataReportDept();
                        } else if (reportID.equals("13") || reportID.equals("14")) {
                            DataReportSapling();
                        } else if (reportID.equals("21") || reportID.equals("22")) {
                            DataReportWood();
                        } else if (reportID.equals("31") || reportID.equals("32")) {
                            DataReportFuel();
                        }

                    }
                });
            }
        }).start();
    }

    // Method Data Nursery
    private void LoadDataGraphReportNursery() {
        // show dialog loadding
        progressDialog = new ProgressDialog(this);
        // Same delayed pattern as LoadDataGraphReport, with a single target: the nursery report
        // request.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // loadding
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Thread will sleep for 100 milliseconds on A New Thread.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        //code run to UI thread....
                        DataGraphReportNursery();
                    }
                });
            }
        }).start();
    }

    // Method Data Product Item
    private void LoadDataItem() {
        // show dialog loadding
        progressDialog = new ProgressDialog(this);
        // Same delayed pattern. Groups 0 and 1 load product types and group 2 loads fuels;
        // CheckGroup never calls it for group 3.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Thread will sleep for 100 milliseconds on A New Thread.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        //code run to UI thread....
                        if (strGroupID == 0 || strGroupID ==1){
                            DataProductType();
                        }else if (strGroupID == 2){
                            DataProductFuel();
                        }
                    }
                });
            }
        }).start();
    }

    // Method Load Data Product Nursery
    private void LoadDataProductNursery(final String type_ID) {
        // show dialog loadding
        progressDialog = new ProgressDialog(this);
        // Shows the dialog and, after the same short delay, posts DataProductNursery(type_ID).
        // Both branches below make the same call, and that request's listeners close the dialog.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    //(If (decideApp)==true and isGroupAppKeep==true) then (progressDialog.dismiss())
                    if(decideApp){
                        if(isGroupAppKeep){
                            progressDialog.dismiss();
                        }
                    }
                    // Thread will sleep for 100 milliseconds on New Thread.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        //code run to main thread....
                        if (decideApp == true && isGroupAppKeep == true){
                            // dialog doesn't show.
                            DataProductNursery(type_ID);
                        }else{
                            // show dialog.
                            DataProductNursery(type_ID);
                        }
                    }
                });
            }
        }).start();
    }

    // Load Save Picture
    private void LoadSaveGallery(final RelativeLayout RelativeGraph, final LinearLayout LayoutAllSetting) {
        // Hides the controls row before capture so it is not drawn into the image, closes any
        // dialog still showing, and shows a new one. After about 100 ms SaveGallery runs on the
        // main thread and restores the row.
        LayoutAllSetting.setVisibility(View.GONE);
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
// loadding
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Thread will sleep for 100 milliseconds on A New Thread.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        //code run to UI thread....
                        SaveGallery(RelativeGraph,LayoutAllSetting);
                    }
                });
            }
        }).start();
    }

    // Nursery
    // Load Save Picture
    private void LoadSaveGalleryNursery(final RelativeLayout RelativeGraph, final LinearLayout LayoutAllSetting) {
        // Same steps as LoadSaveGallery, for the nursery bar container. The chart view shown at
        // the moment of capture is what gets saved.
        LayoutAllSetting.setVisibility(View.GONE);
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
// loadding
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Thread will sleep for 100 milliseconds on A New Thread.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        //code run to UI thread....
                        SaveGallery(RelativeGraph,LayoutAllSetting);
                    }
                });
            }
        }).start();
    }

    // Nursery
    // Load Save Picture
    private void LoadSaveGalleryNurseryPie(final LinearLayout LinearGraph, final LinearLayout LayoutAllSetting) {
        // Pie variant: it captures a LinearLayout and performs the save inline in the posted
        // runnable instead of calling SaveGallery.
        LayoutAllSetting.setVisibility(View.GONE);
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
// loadding
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Thread will sleep for 100 milliseconds on A New Thread.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        //code run to UI thread....
                        progressDialog.dismiss();
                        // saveBitMap draws the container at its current size, so the view must
                        // already be laid out.
                        file = saveBitMap(LinearGraph,LayoutAllSetting);
                        LayoutAllSetting.setVisibility(View.VISIBLE);
                        if (file != null) {
                            Toast.makeText(MenuGraph.this, "บันทึกรูปภาพเรียบร้อยแล้ว", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }).start();
    }

    // Save Picture
    final void SaveGallery(RelativeLayout graphView, LinearLayout layoutAllSetting) {
        // Dismiss Dialog
        progressDialog.dismiss();
        // Save Path
        file = saveBitMap(graphView,layoutAllSetting);
        // Show Layout All Setting
        layoutAllSetting.setVisibility(View.VISIBLE);
        // Display on Toast
        if (file != null) {
            // A null file means saveBitMap failed; no message is shown in that case.
            Toast.makeText(this, "บันทึกรูปภาพเรียบร้อยแล้ว", Toast.LENGTH_LONG).show();
        }

    }



    /**
     * Same steps as SaveGallery for a LinearLayout. progressDialog must already be non-null here,
     * since it is dismissed first.
     */
    final void SaveGalleryPie(final LinearLayout linearLayoutBitMapPie, final LinearLayout linearLayoutShare){
        progressDialog.dismiss();
        file = saveBitMap(linearLayoutBitMapPie, linearLayoutShare);
        linearLayoutShare.setVisibility(View.VISIBLE);
        if (file != null) {
            Toast.makeText(this, "บันทึกรูปภาพเรียบร้อยแล้ว", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Draws arrayValueBarNurseries into mChartNursery as one group of five bars per site.
     * groupBars needs the data and the bar width set first. With width 0.16, bar space 0.02 and
     * group space 0.1, (0.16 + 0.02) × 5 + 0.1 = 1.0, so each group fills one x unit, matching an
     * axis from 0 to the site count.
     */
    private void SetDataReportBarNursery()
    {
        //Nursery_วิเคราะห์ปลูกกล้าไม้
        mChartNursery.clear();
        // setGraphNurseryX sets up the value axes and setGraphNurseryY the site axis.
        setGraphNurseryX();
        setGraphNurseryY();
        mChartNursery.animateXY(2000, 2000);
        mChartNursery.getDescription().setEnabled(false);
        mChartNursery.setDrawGridBackground(true);
        mChartNursery.setDrawBarShadow(false);
        mChartNursery.setDrawValueAboveBar(true);
        mChartNursery.setScaleEnabled(true);
        mChartNursery.setScaleXEnabled(false);
        mChartNursery.setDoubleTapToZoomEnabled(false);
        mChartNursery.setHighlightFullBarEnabled(false);
        mChartNursery.getAxisRight().setDrawLabels(false);
        mChartNursery.setExtraBottomOffset(5);
        mChartNursery.setExtraTopOffset(5);
        // Site labels stay flat here; only the combined-chart reports rotate labels.
        mChartNursery.getXAxis().setLabelRotationAngle(0);
        mChartNursery.setData(generateBarDatanursery());
        mChartNursery.getLegend().setEnabled(false);
        mChartNursery.getXAxis().setAxisMinimum(0);
        // One x unit per site; for three sites the axis runs from 0 to 3.
        mChartNursery.getXAxis().setAxisMaximum(arraySiteConfigNurseries.size());
        // groupBars overwrites each entry's x starting at 0, so the site-plus-one x values from
        // generateBarDatanursery are replaced. The group of the site at index k spans k to k + 1.
        mChartNursery.groupBars(0, 0.1f, 0.02f);
        mChartNursery.invalidate();

        // The marker receives the year as a string plus the site and type lists it uses to label a
        // highlighted bar.
        MarkerView markerViewNur = new MyMarkerViewValueNursery(this,R.layout.custom_marker_nursert,
                String.valueOf(YearNursery),
                arraySiteConfigNurseries,
                arrayTypeNurseries);
        markerViewNur.setChartView(mChartNursery);          // For bounds control
        mChartNursery.setMarker(markerViewNur);             // Set the marker to the chart
    }

    /**
     * Draws one stacked bar per department into mChart, with one axis slot per name and labels
     * rotated when there are more than 12 names. The marker is created after setData because
     * generateBarDataDept replaces the two marker lists.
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

        // With more than 12 names, the bottom offset follows the longest name: under 18 characters
        // 0, 18 to 25 −5, 26 to 30 −7, over 30 −10. For example, a longest name of 27 characters
        // gives −7.
        if (arrayDeptNames.size() > 12){
            //More than 12 departments: find the longest name to size the bottom offset, and rotate the labels
            int LenghtName = 0;
            for (int i = 0; i < arrayDeptNames.size(); i++){
                if ( arrayDeptNames.get(i).getDeptName().length() > LenghtName){
                    LenghtName = arrayDeptNames.get(i).getDeptName().length();
                }
            }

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
            // The rotated renderer pairs with the non-zero label angle. The branch below uses the
            // flat renderer with angle 0.
            mChart.setXAxisRenderer(new CustomXAxisRendererRotationAngle(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(AxisDependency.LEFT)));

        }else{
            //Minimum bottom margin, no label rotation
            mChart.setExtraBottomOffset(BottomOffsetMin);
            mChart.getXAxis().setLabelRotationAngle(0);
            mChart.setXAxisRenderer(new CustomXAxisRendererNoRotationAngle(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(AxisDependency.LEFT)));

        }

        //Config Value Bar
        mChart.getLegend().setEnabled(false);
        // Only bar data is set for departments; the draw order list is shared across the
        // combined-chart reports.
        mChart.setDrawOrder(new DrawOrder[]{
                DrawOrder.BAR,
                DrawOrder.BUBBLE,
                DrawOrder.CANDLE,
                DrawOrder.LINE,
                DrawOrder.SCATTER
        });

        //Load Diagrams To Chart
        CombinedData combinedData = new CombinedData();
        // This call rebuilds arrayValueMarkView1s and 2s, which the marker below then receives.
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
     * Draws one bar per fuel name into mChart. For example, 6 fuels give rotated labels and a
     * bottom offset of 0, while 5 fuels give flat labels and BottomOffsetMin.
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

        if (arrayNameFuel.size() > 5){

            //ไม่ต้องเว้น ช่องว่างด้านล่างกราฟ
            mChart.setExtraBottomOffset(0);

            //More than 5 fuels: rotate the labels by the configured angle
            mChart.getXAxis().setLabelRotationAngle(LabelRotation);
            // Rotated renderer for the many-bars case; CustomXAxisRenderer2 below goes with flat
            // labels.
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
        // strUnit and strDecimal from the fuel response reach both the value formatter and the
        // marker below.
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
     * Draws one slice per site from summed bar values, registers this activity for slice taps, and
     * refills the three-column value grid. getColorItem is called twice and returns the same order
     * both times, so slice colors and grid colors match by position.
     */
    private void SetDataReportPieNursery()
    {
        //Nursery pie chart
        piechart.clear();
        // The legend is configured and then disabled inside setLegend, so the site grid below
        // serves as the key.
        setLegend();
        piechart.setOnChartValueSelectedListener(this);
        // Slices show percentages of the total; CustomPercentFormatter formats them.
        piechart.setUsePercentValues(true);
        piechart.getDescription().setEnabled(false);
        // Tablets get wider side offsets; phones get negative ones so the pie can grow to the
        // chart edges.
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
        // Hole and translucent ring radii are percentages of the pie radius: hole 35, ring to 50.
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
        // Clears any highlight left from an earlier selection.
        piechart.highlightValues(null);
        piechart.invalidate();

        int Collumn = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), Collumn);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        // Drops views recycled from the previous adapter before the new one is attached.
        ListValue.getRecycledViewPool().clear();
        ListValue.setLayoutManager(layoutManager);
        MyAdaterLisValueSite myAdaterLisValueSite = new MyAdaterLisValueSite(arrayValueBarNurseries, getApplicationContext(), getColorItem(), arraySiteConfigNurseries);
        ListValue.setAdapter(myAdaterLisValueSite);
        ListValue.invalidate();
    }

    /**
     * Draws one stacked bar per customer name into mChart. Labels rotate above 5 names, and the
     * marker is built after the data because generateBarSapling rebuilds the marker lists.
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

        // For example, 6 names give rotated labels and offset 0; 5 names give flat labels and
        // BottomOffsetMin.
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
     * Draws twelve monthly stacked bars plus a target line into mChart. Bars are listed before
     * lines in the draw order, so the line is painted over the bars. Labels stay flat because the
     * axis always holds twelve month names.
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

        mChart.setExtraBottomOffset(BottomOffsetMin);       //ทำ margin buttom
        mChart.getXAxis().setLabelRotationAngle(0);         //ReRotation value
        mChart.setXAxisRenderer(new CustomXAxisRendererNoRotationAngle(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(AxisDependency.LEFT)));

        //Load Line And Bar
        CombinedData combinedData = new CombinedData();
        combinedData.setData(generateBarDataTarget());
        // Line data goes into the same CombinedData as the bars, both on the left axis, so target
        // and sales share one scale.
        combinedData.setData(generateLineDataTarget());
        mChart.setData(combinedData);
        mChart.invalidate();

        //Marker Value
        MarkerView markerView = new MyMarkerViewTarget(this,
                R.layout.custom_marker_target,
                arrayValueTarget1,
                arrayValueTarget2,
                getMonthValues());
        // Bounds the marker to mChart, which holds the activity chart or the full-screen one
        // depending on the last rebinding.
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
    }


    /**
     * Draws one single-color bar per wood name into mChart, with labels rotated above 5 names and
     * the unit and decimal from the wood response in the formatter and marker.
     */
    private void SetDataReportWood() {
        mChart.clear();
        setGraphWoodX();
        setGraphWoodY();
        //======== Graph Setting =========//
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
        // For example, 7 names give rotated labels and offset 0; 4 names give flat labels and
        // BottomOffsetMin.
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
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });
        CombinedData data = new CombinedData();
        data.setData(generateBarDataWood());
        mChart.setData(data);
        mChart.invalidate();
        final MarkerView mv = new MyMarkerViewCusWood(this, R.layout.custom_marker_cus_wood,
                arrayValueWoods, getWoodValues(), strUnit, strDecimal);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
    }

    /**
     * Rebuilds the day spinner for strMonthNursery: 29 days for "02", 30 for "04", "06", "09" and
     * "11", and 31 otherwise, including the empty id on first use. Days below 10 get a zero-padded
     * second value, for example 7 gives "7" and "07".
     */
    private void SetNewDay() {
        arrayDays = new ArrayList<>();
        int intDay = 31;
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
                arrayDays.add(new ArrayDay("" + i, "0" + i));
            }
        }
        // A new adapter resets the selection to the first day unless the check below selects
        // today.
        ArrayAdapter<ArrayDay> adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item_graph, arrayDays);
        SpinnerDayNursery.setAdapter(adapter);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based; for example 2 becomes 3 and then "03" for comparison with
        // the two-digit month id.
        int int_Month = calendar.get(Calendar.MONTH);
        int_Month = int_Month + 1;
        String strDate;
        if (int_Month >= 10) {
            strDate = "" + int_Month;
        } else {
            strDate = "0" + int_Month;
        }
        // Today's day is pre-selected only when the chosen nursery month is the current calendar
        // month, whatever year is chosen.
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

    /**
     * Called after product types or fuels load. It fills the report-type spinner with the report
     * ids of strGroupID (group 3 gets none here) and rebuilds months and years: groups 2 and 3 get
     * setYearMin, any other value setYearAll. The new report adapter can fire its listener, which
     * rebuilds months and years once more.
     */
    private void SetSpinnerValue() {
        arrayTypeReports = new ArrayList<>();
        // Spinner adapters keep the lists they were built with, so these fresh empty lists do not
        // empty the spinners.
        arrayProductFuels = new ArrayList<>();
        arrayTypeProducts = new ArrayList<>();
        arrayMonths = new ArrayList<>();
        arrayYears = new ArrayList<>();
        if (strGroupID == 0) {
            arrayTypeReports.add(new ArrayTypeReport("11", "กราฟยอดขายต้นกล้าตัวอย่างเทียบเป้าแปลงเพาะ "));
            arrayTypeReports.add(new ArrayTypeReport("12", "กราฟยอดขายต้นกล้าตัวอย่างรายกิจการ"));
            arrayTypeReports.add(new ArrayTypeReport("13", "กราฟผลงานซื้อ/ขายต้นกล้าตัวอย่าง (สมาชิก)"));
            arrayTypeReports.add(new ArrayTypeReport("14", "กราฟผลงานซื้อ/ขายต้นกล้าตัวอย่าง (พนักงาน)"));
            ArrayAdapter<ArrayTypeReport> adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item_graph, arrayTypeReports);
            SpinnerReportType.setAdapter(adapter);
        } else if (strGroupID == 1) {
            arrayTypeReports.add(new ArrayTypeReport("21", "กราฟผลงานซื้อ/ขายไม้ท่อน (สมาชิก)"));
            arrayTypeReports.add(new ArrayTypeReport("22", "กราฟผลงานซื้อ/ขายไม้ท่อน (พนักงาน)"));
            ArrayAdapter<ArrayTypeReport> adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item_graph, arrayTypeReports);
            SpinnerReportType.setAdapter(adapter);
        } else if (strGroupID == 2) {
            arrayTypeReports.add(new ArrayTypeReport("31", "กราฟผลงานซื้อ/ขายเชื้อเพลิง (สมาชิก)"));
            arrayTypeReports.add(new ArrayTypeReport("32", "กราฟผลงานซื้อ/ขายเชื้อเพลิง (พนักงาน)"));
            ArrayAdapter<ArrayTypeReport> adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item_graph, arrayTypeReports);
            SpinnerReportType.setAdapter(adapter);
        }
        if (strGroupID == 1 || strGroupID != 1 && strGroupID != 2 && strGroupID != 3) {
            setYearAll();
        } else {
            setYearMin();
        }
    }

    /**
     * Shows a full-width dialog with a horizontal list, one card per grade group, built from the
     * lists DataProductNursery just filled plus the site list and the period fields. strTypeReport
     * carries the site level id. Tapping root_view closes it.
     */
    private void ShowDialogGraphProduct(String strTypeReport) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_graph_group_product);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        RelativeLayout root_view = dialog.findViewById(R.id.root_view);
        RecyclerView recList = dialog.findViewById(R.id.list_data);
        recList.setItemAnimator(new DefaultItemAnimator());
        recList.setHasFixedSize(false);
        recList.setNestedScrollingEnabled(false);
        // DataProductNursery opens this dialog only when groups exist, so this branch always runs
        // on that path.
        if (arrayGroupProductNurseries.size() != 0) {
            recList.getRecycledViewPool().clear();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            layoutManager.setAutoMeasureEnabled(true);
            recList.setLayoutManager(layoutManager);
            MyAdaterLisValueGroup myAdapter = new MyAdaterLisValueGroup(getApplicationContext(), arrayGroupProductNurseries,
                    arrayProductNameNurseries, arraySiteConfigNurseries, strTypeReport,
                    strDayNusery, strMonthNursery, YearNursery, strReportNursery);
            recList.setAdapter(myAdapter);
            recList.invalidate();
        }
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Builds one stacked entry per department, in ArrayDeptName order, at x = index + 0.5. Each
     * name takes the last TRANS2 and TRANS3 value with that name, or 0 if none. For example, name
     * A with TRANS2 10 and no TRANS3 gives the stack {0, 10}, with the TRANS3 part first.
     */
    private BarData generateBarDataDept() {
        arrayValueMarkView1s = new ArrayList<>();
        arrayValueMarkView2s = new ArrayList<>();

        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int index = 0; index < getDeptValues().size(); index++) {
            String strDep = arrayDeptNames.get(index).getDeptName();
            float strValue1 = 0, strValue2;
            if (index < arrayValueDept1s.size() && arrayValueDept1s != null) {
                strValue1 = 0;
                for (int i = 0; i < arrayValueDept1s.size(); i++) {
                    ArrayValueDept1 arrayProductName = arrayValueDept1s.get(i);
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
            float val1 = index + 0.5f;
            arrayValueMarkView1s.add(new ArrayValueMarkView1(val1, strDep, strValue1));
            arrayValueMarkView2s.add(new ArrayValueMarkView2(val1, strDep, strValue2));
            // Segment order matches the colors and stack labels below: TRANS3 value with
            // graph_type2, then TRANS2 value with graph_type1.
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
        // Value text on these bars is formatted by ValueFormatterHide; exact totals come from the
        // marker.
        set.setValueFormatter(new ValueFormatterHide());
        set.setDrawValues(set.isDrawValuesEnabled());
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData d = new BarData(dataSets);
        d.setDrawValues(true);
        d.setValueTextSize(8f);
        // Bar width by count: 1 department gives 0.15, 2 to 5 give 0.3, 6 or more give 0.65. For
        // example, 5 departments get 0.3.
        float barWidth = arrayDeptNames.size() < 2 ? 0.15f : (arrayDeptNames.size() <= 5) ? 0.3f : 0.65f;
        d.setBarWidth(barWidth);
        return d;
    }


    /**
     * For each month 1 to 12, finds the last TRANS3 and TRANS2 value for that month, or 0 if none,
     * and stacks them as {TRANS3, TRANS2} at x = month − 0.5. For example, March lands at x = 2.5.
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
            xVals.add(new BarEntry(i+0.5f, new float[]{quanSold1, quanSold2}));
        }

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
        // Fixed width: the axis always has twelve slots, so the count-based widths of other
        // reports do not apply.
        data.setBarWidth(0.65f);

        return data;
    }

    /**
     * Builds one stacked entry per customer name, taking for each the last TRANS2 and TRANS3 value
     * with that name, or 0 if none, and records the same numbers for the marker. Unlike the
     * department and target bars, the first segment here is the TRANS2 value.
     */
    private BarData
    generateBarSapling() {

        arrayValueMarkView1s = new ArrayList<>();
        arrayValueMarkView2s = new ArrayList<>();

        ArrayList<BarEntry> xVals = new ArrayList<>();

        for (int i = 0; i < getSaplingValues().size(); i++) {

            String cusName = arrayNameSaplings.get(i).getCusName();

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
        // Value text uses the unit and decimal count from the sapling response.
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
     * Builds one bar per wood name, taking the last value row with that name, or 0 if none, at x =
     * index + 0.5, in the graph_wood color.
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
        // For example, 1 name gives width 0.2, 3 names give 0.3 and 5 or more give 0.65.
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
     * Builds one bar per fuel name, taking the last value row with that name, or 0 if none, at x =
     * index + 0.5. The widths follow the same name-count steps as wood.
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
     * For each site and each listed type, takes the first bar value matching both level_id and
     * stock_objective, or 0 if none. The value is routed into one of five sets by type id, and all
     * five sets are added even when empty. Each entry's x is later replaced by groupBars.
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
                    if (iArrayValueNursery_all.getlevel_id().equals(iArraySiteConfigNursery.getlevel_id()) &&
                            iArrayValueNursery_all.getstock_objective().equals(type)) {
                        sumel = iArrayValueNursery_all.getvalueSale();
                        break;
                    }
                }
                // Each handled type id has its own set and color resource; an unmatched type id is
                // skipped.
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
        // LargeValueFormatter shortens big numbers with a suffix, for example 1500 shows as 1.5k.
        data.setValueFormatter(new LargeValueFormatter());
        data.setValueTextSize(8f);
        data.setDrawValues(true);
        data.setBarWidth(0.16f);

        return data;
    }

    /**
     * The center text has ten characters. The size span of 1 over the first six leaves their size
     * unchanged, and because length − 10 is 0, the bold-italic and holo-blue spans cover the whole
     * string.
     */
    private CharSequence generateCenterSpannableText() {

        SpannableString s = new SpannableString("\u0e2a\u0e23\u0e38\u0e1b\u0e22\u0e2d\u0e14\u0e02\u0e32\u0e22");
        s.setSpan(new RelativeSizeSpan(1f), 0, 6, 0);
        s.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), s.length() - 10, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 10, s.length(), 0);
        return s;
    }

    /**
     * Builds the red target line from arrayTargets by position, one point per target at x = i +
     * 0.5, with circles and value labels on each point.
     */
    private LineData generateLineDataTarget() {

        LineData d = new LineData();

        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = 0; i < arrayTargets.size(); i++) {
            ArrayTarget iArrayListTargets = arrayTargets.get(i);

            float quanTarget = iArrayListTargets.getQuanTarget();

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
        // Set on the LineData after the set is added, so it applies to that set's value text.
        d.setValueFormatter(new ValueTargetFormatter());

        return d;
    }

    /**
     * One slice per site in site order, valued at the sum of all bar values with that level_id;
     * for example, 100 and 50 under two stock types give 150. Each entry carries i + 1 as data for
     * onValueSelected. Colors are taken from colorlist in order and repeat past its end.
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

            entries.add(new PieEntry(mult, iArraySiteConfigNursery.getdescription(), i + 1));
        }

        DecimalFormat formatDecimal = new DecimalFormat("###,###,###,##0");

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(colorlist);
        dataSet.setValueTypeface(mTf);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.2f);

        // Values are drawn inside the slices; the two line-length settings apply only to values
        // drawn outside.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

        PieData data = new PieData(dataSet);

        data.setValueFormatter(new CustomPercentFormatter());
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.WHITE);

        return data;
    }


    /**
     * Draws a laid-out view into a new ARGB_8888 bitmap of its current size, painting its
     * background first, or white when it has none, so the PNG has no transparent areas. A view
     * with zero width or height makes Bitmap.createBitmap throw.
     */
    private Bitmap getBitmapFromView(View view) {

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }


    /**
     * Three site colors from resources come first, then the library's color templates and holo
     * blue. Slices and value grids rely on this order being the same on every call.
     */
    private ArrayList<Integer> getColorItem() {
        ArrayList<Integer> colors = new ArrayList<>();

        int items[] = new int[]{
                getResources().getColor(R.color.color_graph_nursery_site1),
                getResources().getColor(R.color.color_graph_nursery_site2),
                getResources().getColor(R.color.color_graph_nursery_site3)};
        for (int item : items) {
            colors.add(item);
        }

        for (int color : ColorTemplate.PASTEL_COLORS) {
            colors.add(color);
        }

        for (int color : ColorTemplate.COLORFUL_COLORS) {
            colors.add(color);
        }

        for (int color : ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(color);
        }

        for (int color : ColorTemplate.JOYFUL_COLORS) {
            colors.add(color);
        }

        for (int color : ColorTemplate.LIBERTY_COLORS) {
            colors.add(color);
        }

        colors.add(ColorTemplate.getHoloBlue());

        return colors;
    }

    /**
     * Department labels in the order of arrayDeptNames; its size drives the loop in
     * generateBarDataDept.
     */
    private ArrayList<String> getDeptValues() {
        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < arrayDeptNames.size(); i++) {
            xVals.add(arrayDeptNames.get(i).getDeptName());
        }

        return xVals;
    }

    /**
     * Fuel labels in bar order, for the axis formatter and the fuel marker.
     */
    private ArrayList<String> getFuelValues() {
        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < arrayNameFuel.size(); i++) {
            xVals.add(arrayNameFuel.get(i).getName());
        }

        return xVals;
    }

    /**
     * Twelve month names in calendar order. The size of 12 bounds the target parsing and bar
     * loops, and the names label the target axis.
     */
    private ArrayList<String> getMonthValues() {
        ArrayList<String> xVals = new ArrayList<>();

        xVals.add("มกราคม");
        xVals.add("กุมภาพันธ์");
        xVals.add("มีนาคม");
        xVals.add("เมษายน");
        xVals.add("พฤษภาคม");
        xVals.add("มิถุนายน");
        xVals.add("กรกฎาคม");
        xVals.add("สิงหาคม");
        xVals.add("กันยายน");
        xVals.add("ตุลาคม");
        xVals.add("พฤศจิกายน");
        xVals.add("ธันวาคม");

        return xVals;
    }

    /**
     * Customer labels in bar order, for the axis and the sapling marker.
     */
    private ArrayList<String> getSaplingValues() {
        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < arrayNameSaplings.size(); i++) {
            xVals.add(arrayNameSaplings.get(i).getCusName());
        }

        return xVals;
    }

    /**
     * Site descriptions in site order; the bar axis maps group index k to the k-th label.
     */
    private ArrayList<String> getSiteNursery() {
        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < arraySiteConfigNurseries.size(); i++) {
            xVals.add(arraySiteConfigNurseries.get(i).getdescription());
        }

        return xVals;
    }

    /**
     * Attaches the five filter spinner listeners once, from onCreate. Each copies the selected id
     * into its field and rebinds the charts; the report-type listener also switches filter rows
     * and notes and rebuilds the month and year lists.
     */
    private void getSpinner() {
        // Spinner ประเภทรายงาน
        SpinnerReportType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setCombinedChartID();

                ArrayTypeReport arrayTypeReport = (ArrayTypeReport) parent.getSelectedItem();
                strReportID = arrayTypeReport.getId();

                // "11" hides the month row because the target report is yearly. It returns before
                // setYearMin, keeping the longer year range from setNewAll.
                if (strReportID.equals("11")) {
                    LayOutProductType.setVisibility(View.VISIBLE);
                    LayOutProductFuel.setVisibility(View.GONE);
                    LayOutMonth.setVisibility(View.GONE);

                    textAlertType.setVisibility(View.GONE);
                    setNewAll();
                    return;
                }else if(strReportID.equals("12")){
                    LayOutProductType.setVisibility(View.VISIBLE);
                    LayOutProductFuel.setVisibility(View.GONE);
                    LayOutMonth.setVisibility(View.VISIBLE);

                    textAlertType.setVisibility(View.GONE);
                    setNewAll();
                    return;
                }else if(strReportID.equals("13")){
                    LayOutProductType.setVisibility(View.GONE);
                    LayOutProductFuel.setVisibility(View.GONE);
                    LayOutMonth.setVisibility(View.VISIBLE);
                    textAlertType.setVisibility(View.VISIBLE);
                    textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายต้นกล้าชัยโย (สมาชิก) สามารถค้นหาได้ตั้งแต่เดือนพฤศจิกายน 2560 เป็นต้นไป");
                }else if(strReportID.equals("14")){
                    LayOutProductType.setVisibility(View.GONE);
                    LayOutProductFuel.setVisibility(View.GONE);
                    LayOutMonth.setVisibility(View.VISIBLE);
                    textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายต้นกล้าชัยโย (พนักงาน) สามารถค้นหาได้ตั้งแต่เดือนพฤศจิกายน 2560 เป็นต้นไป");
                    LayOutMonth.setVisibility(View.VISIBLE);
                }else if(strReportID.equals("21")){
                    LayOutProductType.setVisibility(View.GONE);
                    LayOutProductFuel.setVisibility(View.GONE);
                    textAlertType.setVisibility(View.VISIBLE);
                    textAlertType.setVisibility(View.VISIBLE);
                    textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายไม้ท่อน (สมาชิก) สามารถค้นหาได้ตั้งแต่เดือนมกราคม 2560 เป็นต้นไป");
                }else if(strReportID.equals("22")){
                    LayOutProductType.setVisibility(View.GONE);
                    LayOutProductFuel.setVisibility(View.GONE);
                    LayOutMonth.setVisibility(View.VISIBLE);

                    textAlertType.setVisibility(View.VISIBLE);
                    textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายไม้ท่อน (พนักงาน) สามารถค้นหาได้ตั้งแต่เดือนมกราคม 2560 เป็นต้นไป");
                }else if(strReportID.equals("31")){
                    LayOutProductType.setVisibility(View.GONE);
                    LayOutProductFuel.setVisibility(View.VISIBLE);
                    LayOutMonth.setVisibility(View.VISIBLE);

                    textAlertType.setVisibility(View.VISIBLE);
                    textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายเชื้อเพลิง(สมาชิก) สามารถค้นหาได้ตั้งแต่เดือนมกราคม 2560 เป็นต้นไป");
                }else if(strReportID.equals("32")){
                    LayOutProductType.setVisibility(View.GONE);
                    LayOutProductFuel.setVisibility(View.VISIBLE);
                    LayOutMonth.setVisibility(View.VISIBLE);

                    textAlertType.setVisibility(View.VISIBLE);
                    textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายเชื้อเพลิง(พนักงาน) สามารถค้นหาได้ตั้งแต่เดือนมกราคม 2560 เป็นต้นไป");
                }else{
                    return;
                }
                setYearMin();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Spinner ประเภทสินค้า
        SpinnerProductType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayTypeProduct arrayTypeProduct = (ArrayTypeProduct) parent.getSelectedItem();
                // Stored for the next target or department request; nothing reloads until search.
                strProdTypeID = arrayTypeProduct.getId();

                setCombinedChartID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Spinner เดือน
        SpinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayMonth arrayMonth = (ArrayMonth) parent.getSelectedItem();
                // The month id is stored before the month list may be swapped below.
                strMonthID = arrayMonth.getId();

                setCombinedChartID();

                // ถ้าเลือก รายงานยอดขาย ตั้งกล้า (สมาชิก) หรือ รายงานยอดขาย ตั้งกล้า (พนักงาน)
                if(strReportID.equals("13") || strReportID.equals("14")){
                    setNewMonthsOrYear();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Spinner ปี
        SpinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayYear arrayYear = (ArrayYear) parent.getSelectedItem();
                // Stores the Gregorian id; the shown label is that year plus 543.
                Year = arrayYear.getId();

                setCombinedChartID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Spinner เชื้อเพลิง
        SpinnerProductFuel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayProductFuel arrayProductFuel = (ArrayProductFuel) parent.getSelectedItem();
                // "0" from the first fuel item is sent as child_id for all fuels.
                strChildID = arrayProductFuel.getId();

                setCombinedChartID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * Wood customer labels in bar order, for the axis and the wood marker.
     */
    private ArrayList<String> getWoodValues() {
        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < arrayNameWoods.size(); i++) {
            xVals.add(arrayNameWoods.get(i).getCusName());
        }
        return xVals;
    }

    /**
     * Returns null when the SAAA_APP folder under the public Pictures directory is missing and
     * cannot be created, or when writing the image fails. An IOException while writing is logged,
     * not thrown.
     */
    private File saveBitMap(View drawView, LinearLayout layout){

        // getExternalStoragePublicDirectory points outside app storage. Writing there depends on
        // the platform's storage permissions, and a refused write ends in one of the null returns.
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "SAAA_APP");

        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if(!isDirectoryCreated) {
                Log.i("ATG", "Can't create directory to save the image");
                return null;
            }
        }

        // The current time in milliseconds keeps names distinct, giving ReportGraph_<millis>.png.
        // Two saves within the same millisecond would get the same name.
        String filename = pictureFileDir.getPath() + File.separator + "ReportGraph_" + System.currentTimeMillis() + ".png";

        // createNewFile's result is not checked; the output stream creates or truncates the file
        // either way.
        File pictureFile = new File(filename);
        Bitmap bitmap = getBitmapFromView(drawView);
        try {
            pictureFile.createNewFile();
            try (FileOutputStream oStream = new FileOutputStream(pictureFile)) {
                // PNG is lossless, so Bitmap.compress ignores the quality value of 100. The stream
                // is closed by try-with-resources after the flush.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
                oStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
            return null;
        }

        // The media scan runs only after the image was written.
        scanMediaFile(pictureFile);

        return pictureFile;
    }
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        MenuGraph.this.sendBroadcast(mediaScanIntent);
    }


    /**
     * Settings shared by the five nursery sets. Passing isDrawValuesEnabled back to setDrawValues
     * keeps each set's current value.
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
     * Looks the three charts up in the activity layout again, undoing any rebinding to full-screen
     * dialog charts, and sets their prompt. The prompt shows only while a chart holds no data.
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
     * Opens a full-window dialog with its own combined chart, points mChart at it and redraws from
     * the lists filled by the last response, without a request. mChart keeps pointing at the
     * dialog chart after it closes until setCombinedChartID runs. Group 0 with a report id outside
     * "11" to "14" draws nothing.
     */
    private void setFullScreenGraph() {
        Dialog dialog = new Dialog(this, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_full_screen_graph_all, null);
        dialog.setContentView(view);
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

        // Must come before the SetDataReport* calls below, which all draw into mChart.
        mChart = chart;
        // Reloaded here so value text in the dialog uses the same font as the activity chart.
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
                // Saves the dialog's container, not the activity's, because these views come from
                // the dialog.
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
     * Opens a full-window dialog with its own bar chart, points mChartNursery at it and redraws
     * from the stored nursery lists. The field stays on the dialog chart until setCombinedChartID
     * runs.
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
     * Opens a pie dialog that builds its own site grid and points piechart at its chart before
     * redrawing. Because SetDataReportPieNursery registers this activity, tapping a slice inside
     * the dialog also loads that site's products.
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
        dialogFullScreen.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        PieChart chart = dialogFullScreen.findViewById(R.id.pie_chart);
        ImageView download = dialogFullScreen.findViewById(R.id.download_graph);
        ImageView Cancel = dialogFullScreen.findViewById(R.id.cancel);
        RecyclerView recyclerView = dialogFullScreen.findViewById(R.id.list_value_site);
        recyclerView.getRecycledViewPool().clear();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
        linearLayoutManager.setAutoMeasureEnabled(true);
        int numberOfColumns = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), numberOfColumns);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.getRecycledViewPool().clear();
        recyclerView.setLayoutManager(gridLayoutManager);
        // Uses the same getColorItem order as the dialog's slices, so grid colors match by
        // position.
        recyclerView.setAdapter(new MyAdaterLisValueSite(arrayValueBarNurseries, getApplicationContext(), getColorItem(), arraySiteConfigNurseries));
        recyclerView.invalidate();
        LinearLayout layout_download = dialogFullScreen.findViewById(R.id.layout_download);
        LinearLayout layout_setting = dialogFullScreen.findViewById(R.id.layout_setting);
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
     * One x slot per department from 0 to the name count, granularity 1 and labels centered in
     * their slots. The label y offset is 8 when the longest name is under 18 characters and 12
     * otherwise.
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
     * Both value axes start at 0. The left axis gets SpaceTop headroom and the chart value
     * formatter; the right axis has its labels hidden by the caller.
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
     * One slot per fuel name from 0 to the name count, with labels centered under bars at index +
     * 0.5.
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
     * Sets up the value axes of mChartNursery: left axis from 0 with grid lines and headroom,
     * right axis disabled.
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
     * Sets up the site axis of mChartNursery: labels from getSiteNursery, centered in one-unit
     * slots, step 1.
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
     * One slot per customer name from 0 to the name count, with labels centered under bars at
     * index + 0.5.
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
     * Fixed twelve slots from 0 to 12, one per month, whatever data arrived.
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
     * One slot per wood name from 0 to the name count, with labels centered under bars at index +
     * 0.5.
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
     * Places a vertical legend at the right inside the pie, then disables it; the spacing values
     * take effect only if it is enabled again.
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



    /* Class Select Spinner at All Type */
    private void setNewAll(){

        // Spinner MonthAll
        arrayMonths = new ArrayList<>();
        // Rebuilds SpinnerMonth with twelve two-digit ids, and SpinnerYear with the current year
        // followed by each earlier year down to the loop's floor, at most 30 of them. Each year is
        // shown as the year plus 543. The current month is selected at the end.
        arrayMonths.add(new ArrayMonth("01", "มกราคม"));
        arrayMonths.add(new ArrayMonth("02", "กุมภาพันธ์"));
        arrayMonths.add(new ArrayMonth("03", "มีนาคม"));
        arrayMonths.add(new ArrayMonth("04", "เมษายน"));
        arrayMonths.add(new ArrayMonth("05", "พฤษภาคม"));
        arrayMonths.add(new ArrayMonth("06", "มิถุนายน"));
        arrayMonths.add(new ArrayMonth("07", "กรกฎาคม"));
        arrayMonths.add(new ArrayMonth("08", "สิงหาคม"));
        arrayMonths.add(new ArrayMonth("09", "กันยายน"));
        arrayMonths.add(new ArrayMonth("10", "ตุลาคม"));
        arrayMonths.add(new ArrayMonth("11", "พฤศจิกายน"));
        arrayMonths.add(new ArrayMonth("12", "ธันวาคม"));
        ArrayAdapter<ArrayMonth> arrayAdapterMonth = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayMonths);
        SpinnerMonth.setAdapter(arrayAdapterMonth);

        // Spinner Year
        arrayYears = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int YearCurrent = calendar.get(Calendar.YEAR);
        int MonthNow = calendar.get(Calendar.MONTH);
        String strYear = String.valueOf((YearCurrent + 543));
        arrayYears.add(new ArrayYear(YearCurrent, strYear));
        // The loop always runs 30 times but adds only years at or above the floor. For example, if
        // the current year is the floor plus 2, the list has 3 entries.
        for(int p = 0; p < 30; p++) {
            YearCurrent--;
            strYear = String.valueOf((YearCurrent + 543));
            if(YearCurrent >= 2013) {
                arrayYears.add(new ArrayYear(YearCurrent, strYear));
            }
        }
        ArrayAdapter<ArrayYear> arrayYearAdapter = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayYears);
        SpinnerYear.setAdapter(arrayYearAdapter);

        // Select the current month (Calendar.MONTH is zero-based)
        String strCheck = "";
        for (int i = 0 ; i < arrayMonths.size() ; i++) {
            ArrayMonth arrayMonth = arrayMonths.get(i);
            // Builds the two-digit id of the current month: MonthNow 8 gives "09", 9 gives "10".
            strCheck = (MonthNow < 9 ? "0" : "") + (MonthNow + 1);
            if (strCheck.equals(arrayMonth.getId())) {
                SpinnerMonth.setSelection(i);
            }
        }

    }

    /* Class Select Spinner at All Type */
    private void setNewMonthsOrYear() {

        // Set new Month..
        if (Year == 2017) {
            // Only two Year values change the month list. The first keeps just ids "11" and "12";
            // the second restores all twelve and selects the current month. For any other Year the
            // list is left as it is.
            arrayMonths = new ArrayList<>();
            arrayMonths.add(new ArrayMonth("11", "พฤศจิกายน"));
            arrayMonths.add(new ArrayMonth("12", "ธันวาคม"));
            ArrayAdapter<ArrayMonth> arrayAdapterMonth = new ArrayAdapter<>(this,
                    R.layout.custom_spinner_item_graph, arrayMonths);
            SpinnerMonth.setAdapter(arrayAdapterMonth);
        } else if (Year == 2018) {
            Calendar calendar = Calendar.getInstance();
            int YearCurrent = calendar.get(Calendar.YEAR);
            int MonthNow = calendar.get(Calendar.MONTH);
            arrayMonths = new ArrayList<>();
            arrayMonths.add(new ArrayMonth("01", "มกราคม"));
            arrayMonths.add(new ArrayMonth("02", "กุมภาพันธ์"));
            arrayMonths.add(new ArrayMonth("03", "มีนาคม"));
            arrayMonths.add(new ArrayMonth("04", "เมษายน"));
            arrayMonths.add(new ArrayMonth("05", "พฤษภาคม"));
            arrayMonths.add(new ArrayMonth("06", "มิถุนายน"));
            arrayMonths.add(new ArrayMonth("07", "กรกฎาคม"));
            arrayMonths.add(new ArrayMonth("08", "สิงหาคม"));
            arrayMonths.add(new ArrayMonth("09", "กันยายน"));
            arrayMonths.add(new ArrayMonth("10", "ตุลาคม"));
            arrayMonths.add(new ArrayMonth("11", "พฤศจิกายน"));
            arrayMonths.add(new ArrayMonth("12", "ธันวาคม"));
            ArrayAdapter<ArrayMonth> arrayAdapterMonth = new ArrayAdapter<>(this,
                    R.layout.custom_spinner_item_graph, arrayMonths);
            SpinnerMonth.setAdapter(arrayAdapterMonth);
            String strCheck = "";
            for (int i = 0 ; i < arrayMonths.size() ; i++) {
                ArrayMonth arrayMonth = arrayMonths.get(i);
                strCheck = (MonthNow < 9 ? "0" : "") + (MonthNow + 1);
                if (strCheck.equals(arrayMonth.getId())) {
                    SpinnerMonth.setSelection(i);
                }
            }
        }
    }

    /* Class UpdateShow NoData Chart */
    private void setNoData() {
        // Writes a pie no-data text for the current nursery period: the year only for "n0", month
        // and year for "n1", and day, month and year for anything else.
        int YearIntialNursery = YearNursery + 543;

        String strMonthNurseryShow = CustomApplication.datemonthName(strMonthNursery);
        if (strReportNursery.equals("n0")) {
            piechart.setNoDataText("ไม่พบข้อมูล ปี พ.ศ. "+YearIntialNursery);
        } else if (strReportNursery.equals("n1")) {
            piechart.setNoDataText("ไม่พบข้อมูล เดือน "+strMonthNurseryShow+" พ.ศ. "+YearIntialNursery);
        } else {
            String strDayNuseryShow = strDayNusery+" "+strMonthNurseryShow+" พ.ศ. "+YearIntialNursery;
            piechart.setNoDataText("ไม่พบข้อมูล วันที่ "+strDayNuseryShow);
        }
    }

    /* Class Updata Spinner before Start Report at Nursery Type */
    private void setReportNursery() {
        // Three nursery report types; setting the adapter selects "n0" first, which hides the
        // month and day rows through the listener.
        arrayTypeReportNurseries = new ArrayList<>();
        arrayTypeReportNurseries.add(new ArrayTypeReportNursery("n0", "กราฟสรุปยอดขายต้นกล้าชัยโย (รายปี)"));
        arrayTypeReportNurseries.add(new ArrayTypeReportNursery("n1", "กราฟสรุปยอดขายต้นกล้าชัยโย (รายเดือน) "));
        arrayTypeReportNurseries.add(new ArrayTypeReportNursery("n2", "กราฟสรุปยอดขายต้นกล้าชัยโย (รายวัน)"));
        ArrayAdapter<ArrayTypeReportNursery> arrayAdapterReportNursery = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayTypeReportNurseries);
        SpinnerReportNursery.setAdapter(arrayAdapterReportNursery);
    }

    /* Class Updata Spinner before Start Report at All Year */
    private void setYearAll() {
        // Builds the same month list, year floor and current-month selection as setNewAll.
        arrayYears = new ArrayList<>();
        arrayMonths = new ArrayList<>();
        arrayMonths.add(new ArrayMonth("01", "มกราคม"));
        arrayMonths.add(new ArrayMonth("02", "กุมภาพันธ์"));
        arrayMonths.add(new ArrayMonth("03", "มีนาคม"));
        arrayMonths.add(new ArrayMonth("04", "เมษายน"));
        arrayMonths.add(new ArrayMonth("05", "พฤษภาคม"));
        arrayMonths.add(new ArrayMonth("06", "มิถุนายน"));
        arrayMonths.add(new ArrayMonth("07", "กรกฎาคม"));
        arrayMonths.add(new ArrayMonth("08", "สิงหาคม"));
        arrayMonths.add(new ArrayMonth("09", "กันยายน"));
        arrayMonths.add(new ArrayMonth("10", "ตุลาคม"));
        arrayMonths.add(new ArrayMonth("11", "พฤศจิกายน"));
        arrayMonths.add(new ArrayMonth("12", "ธันวาคม"));
        ArrayAdapter<ArrayMonth> arrayAdapterMonth = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayMonths);
        SpinnerMonth.setAdapter(arrayAdapterMonth);

        // Spinner Year
        arrayYears = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int YearCurrent = calendar.get(Calendar.YEAR);
        int MonthNow = calendar.get(Calendar.MONTH);
        String strYear = String.valueOf((YearCurrent + 543));
        arrayYears.add(new ArrayYear(YearCurrent, strYear));
        for(int p = 0; p < 30; p++) {
            YearCurrent--;
            strYear = String.valueOf((YearCurrent + 543));
            if(YearCurrent >= 2013) {
                arrayYears.add(new ArrayYear(YearCurrent, strYear));
            }
        }
        ArrayAdapter<ArrayYear> arrayYearAdapter = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayYears);
        SpinnerYear.setAdapter(arrayYearAdapter);

        String strCheck = "";
        for (int i = 0 ; i < arrayMonths.size() ; i++) {
            ArrayMonth arrayMonth = arrayMonths.get(i);
            strCheck = (MonthNow < 9 ? "0" : "") + (MonthNow + 1);
            if (strCheck.equals(arrayMonth.getId())) {
                SpinnerMonth.setSelection(i);
            }
        }
    }

    /* Class Updata Spinner before Start Report at Min Year */
    private void setYearMin() {
        // Same as setYearAll, except the year list stops at a later floor, giving fewer years.
        arrayYears = new ArrayList<>();
        arrayMonths = new ArrayList<>();
        arrayMonths.add(new ArrayMonth("01", "มกราคม"));
        arrayMonths.add(new ArrayMonth("02", "กุมภาพันธ์"));
        arrayMonths.add(new ArrayMonth("03", "มีนาคม"));
        arrayMonths.add(new ArrayMonth("04", "เมษายน"));
        arrayMonths.add(new ArrayMonth("05", "พฤษภาคม"));
        arrayMonths.add(new ArrayMonth("06", "มิถุนายน"));
        arrayMonths.add(new ArrayMonth("07", "กรกฎาคม"));
        arrayMonths.add(new ArrayMonth("08", "สิงหาคม"));
        arrayMonths.add(new ArrayMonth("09", "กันยายน"));
        arrayMonths.add(new ArrayMonth("10", "ตุลาคม"));
        arrayMonths.add(new ArrayMonth("11", "พฤศจิกายน"));
        arrayMonths.add(new ArrayMonth("12", "ธันวาคม"));
        ArrayAdapter<ArrayMonth> arrayAdapterMonth = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayMonths);
        SpinnerMonth.setAdapter(arrayAdapterMonth);

        // Spinner Year
        arrayYears = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int YearCurrent = calendar.get(Calendar.YEAR);
        int MonthNow = calendar.get(Calendar.MONTH);
        String strYear = String.valueOf((YearCurrent + 543));
        arrayYears.add(new ArrayYear(YearCurrent, strYear));
        for(int p = 0; p < 30; p++) {
            YearCurrent--;
            strYear = String.valueOf((YearCurrent + 543));
            if(YearCurrent >= 2017) {
                arrayYears.add(new ArrayYear(YearCurrent, strYear));
            }
        }
        ArrayAdapter<ArrayYear> arrayYearAdapter = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayYears);
        SpinnerYear.setAdapter(arrayYearAdapter);

        String strCheck = "";
        for (int i = 0 ; i < arrayMonths.size() ; i++) {
            ArrayMonth arrayMonth = arrayMonths.get(i);
            strCheck = (MonthNow < 9 ? "0" : "") + (MonthNow + 1);
            if (strCheck.equals(arrayMonth.getId())) {
                SpinnerMonth.setSelection(i);
            }
        }

    }

    /* Class Updata Spinner before Start Report at Min Year at Nursery Type*/
    private void setYearMinNursery() {
        // Fills the nursery month and year spinners like setYearMin and sets strDayNusery to
        // today's day of month without padding, for example "5" rather than "05".
        arrayYears = new ArrayList<>();
        arrayMonths = new ArrayList<>();
        arrayMonths.add(new ArrayMonth("01", "มกราคม"));
        arrayMonths.add(new ArrayMonth("02", "กุมภาพันธ์"));
        arrayMonths.add(new ArrayMonth("03", "มีนาคม"));
        arrayMonths.add(new ArrayMonth("04", "เมษายน"));
        arrayMonths.add(new ArrayMonth("05", "พฤษภาคม"));
        arrayMonths.add(new ArrayMonth("06", "มิถุนายน"));
        arrayMonths.add(new ArrayMonth("07", "กรกฎาคม"));
        arrayMonths.add(new ArrayMonth("08", "สิงหาคม"));
        arrayMonths.add(new ArrayMonth("09", "กันยายน"));
        arrayMonths.add(new ArrayMonth("10", "ตุลาคม"));
        arrayMonths.add(new ArrayMonth("11", "พฤศจิกายน"));
        arrayMonths.add(new ArrayMonth("12", "ธันวาคม"));
        ArrayAdapter<ArrayMonth> arrayAdapterMonth = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayMonths);
        SpinnerMonthNursery.setAdapter(arrayAdapterMonth);

        // Spinner Year
        arrayYears = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int YearCurrent = calendar.get(Calendar.YEAR);
        int MonthNow = calendar.get(Calendar.MONTH);
        strDayNusery = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String strYear = String.valueOf((YearCurrent + 543));
        arrayYears.add(new ArrayYear(YearCurrent, strYear));
        for(int p = 0; p < 30; p++) {
            YearCurrent--;
            strYear = String.valueOf((YearCurrent + 543));
            if(YearCurrent >= 2017) {
                arrayYears.add(new ArrayYear(YearCurrent, strYear));
            }
        }
        ArrayAdapter<ArrayYear> arrayYearAdapter = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayYears);
        SpinnerYearNursery.setAdapter(arrayYearAdapter);

        String strCheck = "";
        for (int i = 0 ; i < arrayMonths.size() ; i++) {
            ArrayMonth arrayMonth = arrayMonths.get(i);
            strCheck = (MonthNow < 9 ? "0" : "") + (MonthNow + 1);
            if (strCheck.equals(arrayMonth.getId())) {
                SpinnerMonthNursery.setSelection(i);
            }
        }

    }

    /**
     * Builds the activity on the context SettingLanguage.wrap returns for "th", so resources load
     * in that language before any view is created.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        Context context = SettingLanguage.wrap(newBase,Language);
        super.attachBaseContext(context);
    }

    /**
     * Finishes without calling super; onDestroy then dismisses the filter sheet.
     */
    @Override
    public void onBackPressed() {
        finish();
    }



    /**
     * Binds the toolbar, chart and layout views, builds the filter bottom sheet and shows it
     * expanded at once, and wires the buttons. It then seeds each filter spinner with one
     * placeholder item, reads UserID and TOKEN, and attaches the spinner listeners last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memu_graph);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.bringToFront();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // Charts are bound before anything else, since the toggle listener and the search button
        // use mChart.
        setCombinedChartID();
        Titletoolbar = findViewById(R.id.toolbar_title);
        textSubTitle = findViewById(R.id.text_sub_title);
        SeachGraphView = findViewById(R.id.search_graph);
        CardBarChart = findViewById(R.id.graph_bar);
        LayoutGraphSite = findViewById(R.id.layout_graph_site);

        // Inflated without a parent; the bottom sheet adds it as its content below.
        View view = getLayoutInflater().inflate(R.layout.list_search_graph, null);

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        // Clears the background of the sheet container so the layout's own background shows.
        bottomSheetDialog.getWindow().findViewById(com.AltaLor.android.SAAA_APP.R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);

        // The view has a parent only after setContentView, so the behavior lookup must follow it.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // With peek height 0, the collapsed state shows nothing of the sheet.
        behavior.setPeekHeight(0);
        bottomSheetDialog.show();

        toggleGroup = view.findViewById(R.id.toggleGroup);
        LayoutSeach = view.findViewById(R.id.layout_search);
        LayoutSeach.bringToFront();
        // Any state change of the visible sheet closes the dialog
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (bottomSheet.isShown())
                {
                    bottomSheetDialog.hide();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        LayOutProductType = view.findViewById(R.id.layout_product_type);
        LayOutProductFuel = view.findViewById(R.id.layout_product_fuel);
        LayOutMonth = view.findViewById(R.id.layout_month);
        layoutConfigGraph = view.findViewById(R.id.layout_config_graph);
        layoutConfigGraphNursery = view.findViewById(R.id.layout_config_graph_nursery);

        SpinnerMonthNursery = view.findViewById(R.id.spinner_month_nursery);
        SpinnerYearNursery = view.findViewById(R.id.spinner_year_nursery);
        SpinnerReportNursery = view.findViewById(R.id.spinner_report_nursery);
        SpinnerDayNursery = view.findViewById(R.id.spinner_day_nursery);
        LayoutDayNursery = view.findViewById(R.id.layout_day_nursery);
        LayoutMonthNursery = view.findViewById(R.id.layout_month_nursery);

        SpinnerReportType = view.findViewById(R.id.spinner_report_type);
        SpinnerProductType = view.findViewById(R.id.spinner_product_type);
        SpinnerProductFuel = view.findViewById(R.id.spinner_product_fuel);
        SpinnerMonth = view.findViewById(R.id.spinner_month);
        SpinnerYear = view.findViewById(R.id.spinner_year);
        textAlertType = view.findViewById(R.id.text_alert_type);
        btnSearch = view.findViewById(R.id.seach_graph);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No group chosen yet; only a warning is shown.
                if ((strGroupID == -1)) {
                    TastyToast.makeText(MenuGraph.this.getApplicationContext(), "กรุณาเลือกกลุ่มงานที่ต้องการจะค้นหา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    // CheckConfigSeach only posts delayed work, so setCombinedChartID rebinds the
                    // charts before the posted request runs, even after a full-screen dialog moved
                    // the fields.
                    CheckConfigSeach();
                    setCombinedChartID();
                    bottomSheetDialog.hide();
                }
            }
        });

        btnCancel = view.findViewById(R.id.cancel_search);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.hide();
            }
        });

        SeachGraphView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanded before showing so the sheet opens fully rather than at the zero peek
                // height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetDialog.show();
            }
        });

        LayoutLineChart = findViewById(R.id.layout_linechart);
        LayoutStart = findViewById(R.id.layout_start);
        LayoutTypeBar = findViewById(R.id.layout_type_bar);

        LayoutBarSapling = findViewById(R.id.layout_sapling);
        LayoutBarWood = findViewById(R.id.layout_wood);
        LayoutBarFuel = findViewById(R.id.layout_fuel);
        ListReportFuel = findViewById(R.id.list_reportfuel);
        LayoutSetting = findViewById(R.id.layout_setting);
        imageDownload = findViewById(R.id.download_graph);
        imageFullScreen = findViewById(R.id.full_screen);
        LayoutDownload = findViewById(R.id.layout_download);

        imageDownloadNursery = findViewById(R.id.download_graph2);
        imageFullScreenNursery = findViewById(R.id.full_screen2);
        LayoutDownload2 = findViewById(R.id.layout_download2);
        LayoutSetting2 = findViewById(R.id.layout_setting2);

        ListValue = findViewById(R.id.list_value_site);

        imageDownloadNurseryPie = findViewById(R.id.download_graph3);
        imageFullScreenNurseryPie = findViewById(R.id.full_screen3);
        LayoutDownload3 = findViewById(R.id.layout_download3);
        LayoutSetting3 = findViewById(R.id.layout_setting3);

        // Rebinding first makes the chart fields point at the activity's charts again before the
        // save.
        imageDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCombinedChartID();
                LoadSaveGallery(LayoutDownload, LayoutSetting);
            }
        });

        imageFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreenGraph();
            }
        });
        imageDownloadNursery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCombinedChartID();
                LoadSaveGalleryNursery(LayoutDownload2, LayoutSetting2);
            }
        });

        imageFullScreenNursery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreenGraphNursery();
            }
        });

        imageDownloadNurseryPie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCombinedChartID();
                LoadSaveGalleryNurseryPie(LayoutDownload3, LayoutSetting3);
            }
        });

        imageFullScreenNurseryPie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreenGraphNurseryPie();
            }
        });


        // Placeholder items carry id "0" or -1; the report-type listener returns early on "0", so
        // nothing loads until a group is chosen.
        arrayTypeReports.add(new ArrayTypeReport("0", "ระบุกลุ่มงาน"));
        ArrayAdapter<ArrayTypeReport> adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item_graph, arrayTypeReports);
        SpinnerReportType.setAdapter(adapter);

        arrayTypeProducts.add(new ArrayTypeProduct("0", "ระบุกลุ่มงาน"));
        ArrayAdapter<ArrayTypeProduct> adapterProduct = new ArrayAdapter<>(this, R.layout.custom_spinner_item_graph, arrayTypeProducts);
        SpinnerProductType.setAdapter(adapterProduct);

        arrayYears.add(new ArrayYear(-1, "ระบุกลุ่มงาน"));
        ArrayAdapter<ArrayYear> adapterYear = new ArrayAdapter<>(this, R.layout.custom_spinner_item_graph, arrayYears);
        SpinnerYear.setAdapter(adapterYear);

        arrayMonths.add(new ArrayMonth("0", "ระบุกลุ่มงาน"));
        ArrayAdapter<ArrayMonth> adapterMonth = new ArrayAdapter<>(this, R.layout.custom_spinner_item_graph, arrayMonths);
        SpinnerMonth.setAdapter(adapterMonth);

        toggleGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                // Any group change hides the start panel and shows the chart area.
                LayoutStart.setVisibility(View.GONE);
                mChart.setVisibility(View.VISIBLE);
                int key = group.getCheckedButtonId();

                if (isChecked) {
                    // Reloads only when the checked button differs from the last handled one.
                    if (idGroup == -1 || (idGroup != -1 && idGroup != key)) {
                        CheckGroup(key);
                    }
                } else {
                    // Keep one button checked at all times
                    if (key == -1) {
                        group.check(checkedId);
                    }
                }
            }
        });

        // An empty string is sent when no login values are stored.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // Fixed size lets the list skip re-measuring when its adapter data changes.
        ListReportFuel.setHasFixedSize(true);
        ListReportFuel.setItemAnimator(new DefaultItemAnimator());
        mTf = Typeface.createFromAsset(this.getAssets(), TypeFont);

        // Listeners are attached after the placeholder adapters. The spinners' first selection
        // still reaches them after layout and writes the placeholder ids.
        getSpinner();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is destroyed so its window is not left attached.
        bottomSheetDialog.dismiss();
        super.onDestroy();
        MyApplication.activityPaused(this.getApplication());
    }

    /**
     * Part of the chart selection interface; a cleared pie selection needs no action.
     */
    @Override
    public void onNothingSelected() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity, the same as back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to MyApplication; onStop and onDestroy send the same call.
        MyApplication.activityPaused(this.getApplication());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to MyApplication, pairing with the paused calls.
        MyApplication.activityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(this.getApplication());
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Entry data holds the 1-based position of the site in the list
        String GetIndex = String.valueOf(e.getData());
        // For example, tapping the third slice gives data 3, which matches i = 2, so that site's
        // level_id is requested. Each site is checked until the first match.
        for (int i = 0; i < arraySiteConfigNurseries.size(); i++) {
            ArraySiteConfigNursery siteConfigNursery = arraySiteConfigNurseries.get(i);
            if (String.valueOf((i + 1)).equals(GetIndex)) {
                LoadDataProductNursery(siteConfigNursery.getlevel_id());
                break;
            }
        }
    }
}
