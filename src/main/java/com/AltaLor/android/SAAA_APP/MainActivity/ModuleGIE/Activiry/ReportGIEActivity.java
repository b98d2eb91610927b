/*
 * Shows two heavy-machinery reports, picked with a toggle in a bottom-sheet search form: a one-day
 * status report drawn as a stacked bar chart per location, and a date-range fuel work report shown
 * as location tabs, a view pager of car lists and a grid of work-group totals. onCreate reads the
 * login values, then SetViewId builds the bottom sheet and calls SetDate and SetAction, which wire
 * every input. Picking a report type runs CheckGroup, then LoadGetDataConfig, which loads the
 * spinner choices for the status report. Search runs LoadSearchDataReport, which sends one report
 * request; its reply feeds SetDataReport or SetDataReportFuel. The steps share state through
 * fields: the picked ids, the chip filter lists, the static date strings written by the
 * date-picker fragments, and one progressDialog that the loader opens and the reply closes.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.EnhancedWrapContentViewPager;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterItemCarReportFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterLocationReportFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterReportCarType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterReportCarType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterReportCarType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterReportDetailType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterReportDetailType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterReportDetailType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSeachGroupCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSeachGroupCarMain;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSeachLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSumWorkValueReportFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCarFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCarWorkReportDetail;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileGie;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayGroupCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayGroupCarFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayGroupCarMain;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemCarReportFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadLocationReportFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemWorkGroupReportFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocationFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayReportCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayReportCarType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayReportCarType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayReportCarType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayReportColor;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayReportDetailType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayReportDetailType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayReportDetailType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayReportLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayTypeCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayWorkGroupReportFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRendererNoRotationAngle;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueFormatter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.XChartValueFormatter;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own chart listener, so a tap on a bar reaches onValueSelected, which maps
 * the bar back to its location and opens the detail dialog.
 */
public class ReportGIEActivity extends AppCompatActivity implements OnChartValueSelectedListener {

    /**
     * Loaded from assets in onCreate and applied to the chart's value labels in generateBarData,
     * so it is set before any report can be drawn.
     */
    private Typeface mTf;
    private CombinedChart mChart;
    /**
     * searchLocation, searchGroupCar and searchCar hold the ids picked in the GIE spinners; an
     * empty string is the first, catch-all entry, and also the value before any pick.
     */
    private String UserID, TOKEN, searchLocation = "", searchGroupCar = "", searchCar = "",  Language;
    /**
     * access_det arrives in the config and fuel replies and is echoed back in the next request's
     * params; before the first reply it goes out as an empty string. The "2" fields are the
     * comma-joined id lists the fuel request sends, rebuilt from the chip filters on each search.
     */
    private String access_det = "", searchCar2 = "", searchLocation2 = "", searchGroupCar2 = "";
    private SharedPreferences sp, spLanguage;

    /**
     * Current text of the search box in each picker dialog. getParams reads it when the request is
     * sent, and the car lookup also compares it to drop replies to older keystrokes.
     */
    private String strKetSearchLocation = "", strKetSearchCar = "",strKetSearchGroupCar = "";

    /**
     * Picks confirmed with Save in the multi-select dialogs. They drive the chips, set the SELECT
     * flags when a dialog list reloads, and feed the fuel-report request parameters.
     */
    private ArrayList<ArrayLocationFilter> arrayLocationFilters = new ArrayList<ArrayLocationFilter>();
    private ArrayList<ArrayGroupCarFilter> arrayGroupCarFilters = new ArrayList<ArrayGroupCarFilter>();
    private ArrayList<ArrayGroupCarMain> arrayGroupCarMains = new ArrayList<ArrayGroupCarMain>();

    private LinearLayout LayoutGie, LayoutFuel, LayoutSeach, LayoutInput1, LayoutInput2, LayoutStart, LayoutSum, LayoutStartFuel, LayoutLocation, LayoutSumWork;
    private Spinner spinerLocation, spinerGroupCar, spinerCar;
    /**
     * Static so that the static DatePicker fragments below, which hold no reference to this
     * activity, can write the picked date into the field; onDestroy clears these references.
     */
    private static AutoCompleteTextView inputStartDate;
    /**
     * Date sent as start_date for the status report, in year-month-day form split on "-" by the
     * picker fragment.
     */
    private static String strStartDate = "";
    private FlexboxLayout FlexboxLocation, FlexboxGroupCar, FlexboxCar;
    private TextView textLocation, textGroupCar, textCar,  textType1, textType2, textType3, textAlertLocation, textAlertGroupCar, textAlertCar, Titletoolbar, textSubTitle;
    private RelativeLayout layoutLocation, layoutGroupCar, layoutCar;
    private RecyclerView ListLocation, ListGroupCar, ListCar;
    private ProgressDialog progressDialog;
    /**
     * Each dialog is rebuilt every time its chip row is tapped, so these fields always point to
     * the newest dialog; the adapters in GetListingCar receive dialogCar from here.
     */
    private Dialog dialogLocation, dialogGroupCar, dialogCar;

    private Button btnSearch, btnCancel;

    /////refresh chart
    private float BottomOffsetMin = 5;
    private float LabelRotation = -23;
    /**
     * Percent of headroom that setGraphY keeps above the tallest stacked bar on the left axis,
     * leaving space for the value labels drawn above the bars.
     */
    private float SpaceTop = 35;

    /**
     * Taken from the bottom sheet's parent view. It is expanded whenever the search form opens,
     * and its callback hides the dialog when the user drags it.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetDialog bottomSheetDialog;

    private MaterialRippleLayout SeachGraphView;

    /**
     * Holds one page per location of the fuel report; the adapter and the indicator dots are
     * rebuilt on every successful fuel search.
     */
    public EnhancedWrapContentViewPager ViewPagerReport;
    private MyViewPagerAdapterWorkCar myViewPagerAdapterWorkCar;
    private LinearLayout sliderDotspanel;
    /**
     * Number of pages when the dots were built; onPageSelected loops over this count to reset
     * every dot before it marks the active one.
     */
    private int dotscount;
    private ImageView[] dots;

    private RecyclerView listLocationHead, listSumWork;

    /**
     * Shared by two loaders. GetDataConfigGIE fills these lists for the spinners, while
     * GetListingLocation and GetListingCar replace them for the picker dialogs, so each list holds
     * whatever the last load put there.
     */
    private ArrayList<ArrayLocation> arrayLocations = new ArrayList<ArrayLocation>();
    private ArrayList<ArrayCar> arrayCar = new ArrayList<ArrayCar>();
    private ArrayList<ArrayGroupCar> arrayGroupCar = new ArrayList<ArrayGroupCar>();
    private ArrayList<ArrayTypeCar> arrayTypeCar = new ArrayList<ArrayTypeCar>();
    private ArrayList<ArrayCarFilter> arrayCarFilters = new ArrayList<ArrayCarFilter>();

    /**
     * Reassigned for each car while the status reply is parsed, so every ArrayReportCar keeps its
     * own detail list and this field ends on the last car's list.
     */
    private ArrayList<ArrayCarWorkReportDetail> arrayCarWorkReportDetails = new ArrayList<ArrayCarWorkReportDetail>();
    private ArrayList<ArrayFileGie> arrayFileGies = new ArrayList<ArrayFileGie>();
    private ArrayList<ArrayFileGie> arrayFileHeadGies = new ArrayList<ArrayFileGie>();

    /**
     * Bar colours from the status reply, in the order the three stacks are drawn.
     */
    private ArrayList<ArrayReportColor> arrayReportColors = new ArrayList<ArrayReportColor>();
    private ArrayList<ArrayReportLocation> arrayReportLocations = new ArrayList<ArrayReportLocation>();
    private ArrayList<ArrayReportCar> arrayReportCars = new ArrayList<ArrayReportCar>();

    /**
     * Rebuilt each time ShowDialogDetailReport runs, holding only the cars and detail rows of the
     * tapped location, split by car type "1", "2" and "3".
     */
    private ArrayList<ArrayReportCarType1> arrayReportCarType1s = new ArrayList<ArrayReportCarType1>();
    private ArrayList<ArrayReportCarType2> arrayReportCarType2s = new ArrayList<ArrayReportCarType2>();
    private ArrayList<ArrayReportCarType3> arrayReportCarType3s = new ArrayList<ArrayReportCarType3>();

    private ArrayList<ArrayReportDetailType1> arrayReportDetailType1s = new ArrayList<ArrayReportDetailType1>();
    private ArrayList<ArrayReportDetailType2> arrayReportDetailType2s = new ArrayList<ArrayReportDetailType2>();
    private ArrayList<ArrayReportDetailType3> arrayReportDetailType3s = new ArrayList<ArrayReportDetailType3>();

    private String TypeFont = "OpenSans-Semibold.ttf";

    private MaterialButtonToggleGroup toggleGroup;
    /**
     * idGroup holds the view id of the last toggle button that loaded its config. strGroupID is
     * the report kind: -1 before any pick, 0 for the status report, 1 for the fuel report.
     */
    private int idGroup = -1, strGroupID = -1;
    /**
     * Static for the same reason as inputStartDate: the start and end pickers of the fuel report
     * write into them from static fragments.
     */
    private static AutoCompleteTextView inputStartDate2, inputEndDate2;
    private static String strStartDate2 = "", strEndDate2 = "";

    /**
     * Created in SetDataReportFuel before the first SetSumValue call, because SetSumValue ends by
     * notifying this adapter.
     */
    private MyAdapterSumWorkValueReportFuel myAdapterSumWorkValueReportFuel;
    /**
     * Fuel results. arrayWorkGroupReportFuels is the master list of work groups whose totals
     * SetSumValue recomputes for one location; the other three lists are rebuilt per location and
     * per car while the reply is parsed.
     */
    private ArrayList<ArrayItemWorkGroupReportFuel> arrayItemWorkGroupReportFuels = new ArrayList<ArrayItemWorkGroupReportFuel>();
    private ArrayList<ArrayItemHeadLocationReportFuel> arrayItemHeadLocationReportFuels = new ArrayList<ArrayItemHeadLocationReportFuel>();
    private ArrayList<ArrayItemCarReportFuel> arrayItemCarReportFuels = new ArrayList<ArrayItemCarReportFuel>();
    private ArrayList<ArrayWorkGroupReportFuel> arrayWorkGroupReportFuels = new ArrayList<ArrayWorkGroupReportFuel>();

    /**
     * Wraps the base context before super is called, so every resource this activity loads uses
     * the "th" locale. The same Language value is later passed to AlertVollyError.
     */
    @Override
    protected void attachBaseContext(Context context) {
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);

        Language = "th";

        super.attachBaseContext(SettingLanguage.wrap(context, Language));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_g_i_e);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.bringToFront();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        mTf = Typeface.createFromAsset(getAssets(), TypeFont);

        SetViewId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
        if (bottomSheetDialog != null && bottomSheetDialog.findViewById(R.id.start_date) == inputStartDate) {
            inputStartDate = null;
            inputStartDate2 = null;
            inputEndDate2 = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Finds the screen views, then inflates the search form into a bottom sheet and shows it at
     * once, so the user sees the search form first. SetDate must run after the three date inputs
     * are found, and SetAction last, because it attaches listeners to every view found here.
     */
    private void SetViewId(){
        Titletoolbar = findViewById(R.id.toolbar_title) ;
        textSubTitle = findViewById(R.id.text_sub_title);
        SeachGraphView = findViewById(R.id.search_graph);

        LayoutGie = findViewById(R.id.type_gie) ;
        LayoutStart = findViewById(R.id.layout_start);

        LayoutFuel = findViewById(R.id.type_fuel) ;
        LayoutStartFuel = findViewById(R.id.layout_start_fuel);
        LayoutLocation = findViewById(R.id.layout_location) ;
        listLocationHead = findViewById(R.id.list_location);
        listLocationHead.setItemAnimator(new DefaultItemAnimator());
        listLocationHead.setHasFixedSize(false);
        listLocationHead.setNestedScrollingEnabled(false);

        LayoutSumWork = findViewById(R.id.layout_SumWork) ;
        listSumWork = findViewById(R.id.list_sum_value);
        listSumWork.setItemAnimator(new DefaultItemAnimator());
        listSumWork.setHasFixedSize(false);
        listSumWork.setNestedScrollingEnabled(false);

        LayoutSum = findViewById(R.id.layout_sum);

        textType1 = findViewById(R.id.type1);
        textType2 = findViewById(R.id.type2);
        textType3 = findViewById(R.id.type3);

        ViewPagerReport = findViewById(R.id.view_pager_chart);
        sliderDotspanel = findViewById(R.id.layoutDots);

        mChart = findViewById(R.id.chart);

        // Inflated with no parent. setContentView below gives it the parent that
        // BottomSheetBehavior.from needs.
        View bottomSheetReplay = getLayoutInflater().inflate(R.layout.dialog_search_report_gie, null);

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(bottomSheetReplay);
        // Clears the sheet container's background so the inflated layout's own background is what
        // shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        bottomSheetBehavior = BottomSheetBehavior.from((View) bottomSheetReplay.getParent());
        // Starts fully expanded with no peek height, so a collapsed sheet never sits half visible
        // at the bottom.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetDialog.show();

        toggleGroup = bottomSheetReplay.findViewById(R.id.toggleGroup);

        LayoutSeach = bottomSheetReplay.findViewById(R.id.layout_search) ;
        LayoutSeach.bringToFront();
        LayoutInput1 = bottomSheetReplay.findViewById(R.id.layout_input1) ;

        spinerLocation = bottomSheetReplay.findViewById(R.id.spinner_location);
        spinerGroupCar = bottomSheetReplay.findViewById(R.id.spinner_group_car);
        spinerCar = bottomSheetReplay.findViewById(R.id.spinner_car);
        inputStartDate = bottomSheetReplay.findViewById(R.id.start_date);
        LayoutInput2 = bottomSheetReplay.findViewById(R.id.layout_input2) ;

        inputStartDate2 = bottomSheetReplay.findViewById(R.id.start_date2);
        inputEndDate2 = bottomSheetReplay.findViewById(R.id.end_date2);

        textLocation = bottomSheetReplay.findViewById(R.id.all_location);
        FlexboxLocation = bottomSheetReplay.findViewById(R.id.layout_location);
        layoutLocation = bottomSheetReplay.findViewById(R.id.layout_location_click);

        textGroupCar = bottomSheetReplay.findViewById(R.id.all_group_car);
        FlexboxGroupCar = bottomSheetReplay.findViewById(R.id.layout_group_car);
        layoutGroupCar = bottomSheetReplay.findViewById(R.id.layout_group_car_click);

        textCar = bottomSheetReplay.findViewById(R.id.all_car);
        FlexboxCar = bottomSheetReplay.findViewById(R.id.layout_car);
        layoutCar = bottomSheetReplay.findViewById(R.id.layout_car_click);

        // One calendar icon sized to 18 dp, computed as 18 times the display density and rounded,
        // is set as the left drawable of all three date inputs.
        final float scale = getResources().getDisplayMetrics().density;
        Drawable drawAble = getResources().getDrawable(R.drawable.ic_calendar);
        drawAble.setBounds(0, 0, Math.round(18 * scale), Math.round(18 * scale));
        inputStartDate.setCompoundDrawables(drawAble, null, null, null);
        inputStartDate.clearFocus();
        inputStartDate2.setCompoundDrawables(drawAble, null, null, null);
        inputStartDate2.clearFocus();
        inputEndDate2.setCompoundDrawables(drawAble, null, null, null);
        inputEndDate2.clearFocus();

        btnSearch = bottomSheetReplay.findViewById(R.id.seach_graph);
        btnCancel = bottomSheetReplay.findViewById(R.id.cancel_search);

        SetDate();
        SetAction();
    }

    /**
     * Wires every control: reopening the search sheet, the date pickers, the chip dialogs, the
     * report-type toggle, the three spinners, and the search and cancel buttons.
     */
    private void SetAction(){

        // Reopens the same bottom-sheet dialog, with its current selections, fully expanded.
        SeachGraphView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetDialog.show();
            }
        });

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                if (view.isShown()) {
                    bottomSheetDialog.hide();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });

        //start_date
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Both a focus listener and a click listener open the picker: the first tap gives the
            // field focus and triggers the focus listener, and later taps on the already focused
            // field only trigger the click. The soft keyboard is hidden because the field only
            // displays a chosen date.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogStratDate();
                    newFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });

        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogStratDate();
                newFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });

        //start_date2
        inputStartDate2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(inputStartDate2.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogStratDate2();
                    newFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });
        inputStartDate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputStartDate2.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogStratDate2();
                newFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });

        //end_date
        inputEndDate2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(inputEndDate2.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogEndDate2();
                    newFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });
        inputEndDate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputEndDate2.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogEndDate2();
                newFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });

        layoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachLocation();
            }
        });

        layoutCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachCar();
            }
        });

        layoutGroupCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachGroupCar();
            }
        });

        toggleGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group,
                                        int checkedId, boolean isChecked) {
                int type = group.getCheckedButtonId();
                if (isChecked) {

                    if (idGroup == -1 || (idGroup != -1 && idGroup != type)) {
                        CheckGroup(type);
                    }
                } else {
                    if (type == -1) {
                        group.check(checkedId);
                    }
                }
            }
        });

        spinerLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayLocation mLocation = (ArrayLocation) adapterView.getSelectedItem();
                searchLocation = mLocation.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinerGroupCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayGroupCar mGroupCar = (ArrayGroupCar) adapterView.getSelectedItem();
                searchGroupCar = mGroupCar.getGroup_id();

                ArrayAdapter adapter;
                if(searchGroupCar.length()==0){
                    arrayCarFilters = new ArrayList<ArrayCarFilter>();
                    arrayCarFilters.add(new ArrayCarFilter("", "== ทั้งหมด ==", false));
                    for (int i1 = 0; i1 < arrayCar.size(); i1++) {
                        ArrayCar item = arrayCar.get(i1);
                        String ID = item.getId();
                        String Name = item.getName();
                        arrayCarFilters.add(new ArrayCarFilter(ID, Name, false));
                    }

                    if(arrayCarFilters.size()==0){
                        return;
                    }

                    adapter = new ArrayAdapter(ReportGIEActivity.this, R.layout.custom_spinner_item, arrayCarFilters);
                }else{
                    arrayCarFilters = new ArrayList<ArrayCarFilter>();
                    arrayCarFilters.add(new ArrayCarFilter("", "== ทั้งหมด ==", false));
                    for (int i1 = 0; i1 < arrayCar.size(); i1++) {
                        ArrayCar item = arrayCar.get(i1);
                        String ID = item.getId();
                        String Name = item.getName();
                        if(item.getGroup_id().equals(searchGroupCar)){
                            arrayCarFilters.add(new ArrayCarFilter(ID, Name, false));
                        }
                    }

                    if(arrayCarFilters.size()==0){
                        return;
                    }

                    adapter = new ArrayAdapter(ReportGIEActivity.this, R.layout.custom_spinner_item, arrayCarFilters);
                }
                spinerCar.setAdapter(adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinerCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayCarFilter mCar = (ArrayCarFilter) adapterView.getSelectedItem();
                searchCar = mCar.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (strGroupID == -1) {
                    TastyToast.makeText(getApplicationContext(), "กรุณาเลือกประเภทรายงาน", Toast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }

                if (strGroupID == 0) {
                    LayoutStart.setVisibility(View.GONE);
                    mChart.setVisibility(View.VISIBLE);
                }

                LoadSearchDataReport();
                bottomSheetDialog.hide();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            // Hides instead of dismissing, so the form keeps its values for the next time it
            // opens.
            @Override
            public void onClick(View v) {
                bottomSheetDialog.hide();
            }
        });
    }

    /**
     * Sets all three dates to today and shows them through CustomApplication.dateThai, while the
     * raw strings are what the requests send. For example, a formatted month "03" and day "05"
     * come back as 3 and 5 in the joined string.
     */
    private void SetDate(){
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        date = df.format(c.getTime());
        strStartDate = date;

        // dates are sent without zero padding
        String[] dates = date.split("-");
        int year = Integer.valueOf(dates[0]);
        int month = Integer.valueOf(dates[1]);
        if (month == 0) {
            year--;
            month = 12;
        }
        int day = Integer.valueOf(dates[2]);
        strStartDate = year + "-" + month + "-" + day;
        strStartDate2 = year + "-" + month + "-" + day;
        strEndDate2 = year + "-" + month + "-" + day;
        String SD = CustomApplication.dateThai(strStartDate);
        inputStartDate.setText(SD);
        inputStartDate2.setText(SD);
        inputEndDate2.setText(SD);

    }

    /**
     * Today's date as yyyy-MM-dd; written only by SetDate.
     */
    private String date;

    /**
     * Status-report start-date picker, shown as a fragment. It opens on strStartDate, or on today
     * when that is empty. The month is reduced by one because DatePickerDialog counts months from
     * 0. onDateSet adds the 1 back and zero-pads, so month index 2 and day 5 give "-03-05". The
     * picked date therefore has a different form from SetDate's unpadded one, yet both split on
     * "-" the same way.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String date = strStartDate.length() == 0 ? df.format(c.getTime()) : strStartDate;

            String[] dates = date.split("-");
            int year = Integer.valueOf(dates[0]);
            int month = Integer.valueOf(dates[1]) - 1;
            int day = Integer.valueOf(dates[2]);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);
            datePickerDialog.setTitle("วันที่เริ่มต้น");
            return datePickerDialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            strStartDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String SD = CustomApplication.dateThai(strStartDate);
            inputStartDate.setText(SD);
        }
    }

    /**
     * Same picker flow as DatePickerDialogStratDate, but reading and writing strStartDate2 and
     * inputStartDate2 for the fuel report's start date.
     */
    public static class DatePickerDialogStratDate2 extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String date = strStartDate2.length() == 0 ? df.format(c.getTime()) : strStartDate2;

            String[] dates = date.split("-");
            int year = Integer.valueOf(dates[0]);
            int month = Integer.valueOf(dates[1]) - 1;
            int day = Integer.valueOf(dates[2]);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);
            datePickerDialog.setTitle("วันที่เริ่มต้น");
            return datePickerDialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            strStartDate2 = String.format("%d-%02d-%02d", year, month + 1, day);
            String SD = CustomApplication.dateThai(strStartDate2);
            inputStartDate2.setText(SD);
        }
    }

    /**
     * End-date picker for the fuel report, using strEndDate2 and inputEndDate2 in the same way as
     * the two start pickers.
     */
    public static class DatePickerDialogEndDate2 extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String date = strEndDate2.length() == 0 ? df.format(c.getTime()) : strEndDate2;

            String[] dates = date.split("-");
            int year = Integer.valueOf(dates[0]);
            int month = Integer.valueOf(dates[1]) - 1;
            int day = Integer.valueOf(dates[2]);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);
            datePickerDialog.setTitle("วันที่สิ้นสุด");
            return datePickerDialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            strEndDate2 = String.format("%d-%02d-%02d", year, month + 1, day);
            String SD = CustomApplication.dateThai(strEndDate2);
            inputEndDate2.setText(SD);
        }
    }

    /**
     * Opens a full-width location picker. It resets the search text, loads the whole list, and
     * reloads on each keystroke. Save turns the ticked rows into arrayLocationFilters and chips.
     * Clear removes every location pick.
     */
    private void ShowDialogKeySeachLocation() {
        strKetSearchLocation = "";

        dialogLocation = new Dialog(this);
        dialogLocation.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLocation.setContentView(R.layout.dialog_key_search_location);
        dialogLocation.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogLocation.getWindow();

        // Adjust-pan keeps the search box visible above the soft keyboard instead of resizing the
        // list.
        dialogLocation.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.copyFrom(window.getAttributes());
        //     #SIZE - WIDTH, HEIGHT
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogLocation.getWindow().setAttributes(lp);


        MaterialRippleLayout ClearAll = dialogLocation.findViewById(R.id.clear_all);
        MaterialRippleLayout Save = dialogLocation.findViewById(R.id.save);
        EditText KeySearch = dialogLocation.findViewById(R.id.input_keysearch);
        ListLocation = dialogLocation.findViewById(R.id.list_data);

        textAlertLocation = dialogLocation.findViewById(R.id.alert);

        GetListingLocation();


        KeySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the searching message and hides the list at once, so the old results are
                // not shown while GetListingLocation fetches the new ones.
                textAlertLocation.setVisibility(View.VISIBLE);
                ListLocation.setVisibility(View.GONE);
                textAlertLocation.setText("กำลังค้นหา...");
                strKetSearchLocation = KeySearch.getText().toString();
                GetListingLocation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogLocation.dismiss();
                dialogLocation.cancel();

                // The filter list is rebuilt only from the select flags of the rows now in
                // arrayLocations. A location confirmed earlier but missing from the current search
                // result is therefore not kept.
                arrayLocationFilters = new ArrayList<ArrayLocationFilter>();
                for (int i = 0; i < arrayLocations.size(); i++) {
                    ArrayLocation item = arrayLocations.get(i);
                    if (item.getSelect()) {
                        String ID = item.getId();
                        String Name = item.getName();
                        boolean SELECT = item.getSelect();
                        arrayLocationFilters.add(new ArrayLocationFilter(ID, Name, SELECT));
                    }
                }

                if (arrayLocationFilters.size() > 0) {
                    textAlertLocation.setVisibility(View.GONE);
                    setSelectLocation();
                } else {
                    textLocation.setVisibility(View.VISIBLE);
                    textAlertLocation.setVisibility(View.VISIBLE);
                    arrayLocationFilters = new ArrayList<ArrayLocationFilter>();
                    FlexboxLocation.removeAllViews();
                }
            }
        });

        ClearAll.setOnClickListener(new View.OnClickListener() {
            // Drops every location pick without looking at the dialog's ticks.
            @Override
            public void onClick(View view) {
                dialogLocation.dismiss();
                dialogLocation.cancel();

                textLocation.setVisibility(View.VISIBLE);
                textAlertLocation.setVisibility(View.VISIBLE);
                arrayLocationFilters = new ArrayList<ArrayLocationFilter>();
                FlexboxLocation.removeAllViews();
            }
        });
        dialogLocation.show();
    }

    /**
     * Car picker. It loads groups, with their types and cars, through GetLoadListingCar, limited
     * to the confirmed car groups. Save walks that three-level tree and keeps every ticked car,
     * labelled by its description_detail.
     */
    private void ShowDialogKeySeachCar() {
        strKetSearchCar = "";

        dialogCar = new Dialog(this);
        dialogCar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCar.setContentView(R.layout.dialog_key_search_car);
        dialogCar.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogCar.getWindow();

        dialogCar.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.copyFrom(window.getAttributes());
        //     #SIZE - WIDTH, HEIGHT
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogCar.getWindow().setAttributes(lp);


        MaterialRippleLayout ClearAll = dialogCar.findViewById(R.id.clear_all);
        MaterialRippleLayout Save = dialogCar.findViewById(R.id.save);
        EditText KeySearch = dialogCar.findViewById(R.id.input_keysearch);
        ListCar = dialogCar.findViewById(R.id.list_data);

        textAlertCar = dialogCar.findViewById(R.id.alert);

        // The box was just inflated, so this reads its initial text before the first load.
        strKetSearchCar = KeySearch.getText().toString();
        GetLoadListingCar();

        KeySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textAlertCar.setVisibility(View.VISIBLE);
                ListCar.setVisibility(View.GONE);
                textAlertCar.setText("กำลังค้นหา...");
                strKetSearchCar = KeySearch.getText().toString();
                GetLoadListingCar();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCar.dismiss();
                dialogCar.cancel();

                arrayCarFilters = new ArrayList<ArrayCarFilter>();
                // Walks group, then type, then car. A car is picked only if its select flag is set
                // in the tree the latest GetListingCar reply built.
                for (int i = 0; i < arrayGroupCar.size(); i++) {
                    ArrayGroupCar itemGroupCar = arrayGroupCar.get(i);
                    for (int m = 0; m < itemGroupCar.getArrayTypeCar().size(); m++) {
                        ArrayTypeCar itemTypeCar = itemGroupCar.getArrayTypeCar().get(m);
                        for (int n = 0; n < itemTypeCar.getArrayCar().size(); n++) {
                            ArrayCar item = itemTypeCar.getArrayCar().get(n);
                            if (item.getSelect()) {
                                String ID = item.getId();
                                String Name = item.getDescription_detail();
                                boolean SELECT = item.getSelect();
                                arrayCarFilters.add(new ArrayCarFilter(ID, Name, SELECT));
                            }
                        }
                    }
                }

                if (arrayCarFilters.size() > 0) {
                    textCar.setVisibility(View.GONE);
                    setSelectCar();
                } else {
                    textCar.setVisibility(View.VISIBLE);
                    arrayCarFilters = new ArrayList<ArrayCarFilter>();
                    FlexboxCar.removeAllViews();
                }

            }
        });

        ClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCar.dismiss();
                dialogCar.cancel();

                textCar.setVisibility(View.VISIBLE);
                arrayCarFilters = new ArrayList<ArrayCarFilter>();
                FlexboxCar.removeAllViews();
            }
        });
        dialogCar.show();
    }

    /**
     * Group picker, built on the car dialog's layout but filled with ArrayGroupCarMain rows by
     * GetListingGroupCar.
     */
    private void ShowDialogKeySeachGroupCar() {
        strKetSearchGroupCar = "";

        dialogGroupCar = new Dialog(this);
        dialogGroupCar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGroupCar.setContentView(R.layout.dialog_key_search_car);
        dialogGroupCar.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGroupCar.getWindow();

        dialogGroupCar.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.copyFrom(window.getAttributes());
        //     #SIZE - WIDTH, HEIGHT
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogGroupCar.getWindow().setAttributes(lp);


        MaterialRippleLayout ClearAll = dialogGroupCar.findViewById(R.id.clear_all);
        MaterialRippleLayout Save = dialogGroupCar.findViewById(R.id.save);
        EditText KeySearch = dialogGroupCar.findViewById(R.id.input_keysearch);
        ListGroupCar = dialogGroupCar.findViewById(R.id.list_data);

        textAlertGroupCar = dialogGroupCar.findViewById(R.id.alert);

        strKetSearchGroupCar = KeySearch.getText().toString();
        GetLoadListingGroupCar();

        KeySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textAlertGroupCar.setVisibility(View.VISIBLE);
                ListGroupCar.setVisibility(View.GONE);
                textAlertGroupCar.setText("กำลังค้นหา...");
                strKetSearchGroupCar = KeySearch.getText().toString();
                GetLoadListingGroupCar();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGroupCar.dismiss();
                dialogGroupCar.cancel();

                arrayGroupCarFilters = new ArrayList<ArrayGroupCarFilter>();
                for (int i = 0; i < arrayGroupCarMains.size(); i++) {
                    ArrayGroupCarMain itemGC = arrayGroupCarMains.get(i);
                    if (itemGC.isSelect()) {
                        String ID = itemGC.getGroup_id();
                        String Name = itemGC.getDescription_group();
                        boolean SELECT = itemGC.isSelect();
                        arrayGroupCarFilters.add(new ArrayGroupCarFilter(ID, Name, SELECT));
                    }
                }

                // When at least one group is confirmed, the car picks are cleared and their chips
                // redrawn, because cars picked under the old group set may not belong to the new
                // one.
                if (arrayGroupCarFilters.size() > 0) {
                    textGroupCar.setVisibility(View.GONE);
                    setSelectGroupCar();
                    arrayCarFilters.clear();
                    setSelectCar();

                } else {
                    textGroupCar.setVisibility(View.VISIBLE);
                    arrayGroupCarFilters = new ArrayList<ArrayGroupCarFilter>();
                    FlexboxGroupCar.removeAllViews();

                }

            }
        });

        ClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGroupCar.dismiss();
                dialogGroupCar.cancel();

                textGroupCar.setVisibility(View.VISIBLE);
                arrayGroupCarFilters = new ArrayList<ArrayGroupCarFilter>();
                FlexboxGroupCar.removeAllViews();
            }
        });
        dialogGroupCar.show();
    }

    /**
     * Records the button id first, then switches the form and result panels to the chosen report
     * kind. An unknown id returns before any load. Both known kinds end in LoadGetDataConfig.
     */
    private void CheckGroup(int GroupID) {
        idGroup = GroupID;
        switch (GroupID) {
            case R.id.material_text_button1: //จากระบบ GIE
                strGroupID = 0;
                LayoutInput1.setVisibility(View.VISIBLE);
                LayoutInput2.setVisibility(View.GONE);
                LayoutGie.setVisibility(View.VISIBLE);
                LayoutStart.setVisibility(View.GONE);
                mChart.setVisibility(View.VISIBLE);
                LayoutFuel.setVisibility(View.GONE);
                break;

            case R.id.material_text_button2: //จากระบบ เติมน้ำมัน
                strGroupID = 1;
                LayoutInput1.setVisibility(View.GONE);
                LayoutInput2.setVisibility(View.VISIBLE);
                LayoutGie.setVisibility(View.GONE);
                LayoutStartFuel.setVisibility(View.GONE);
                LayoutFuel.setVisibility(View.VISIBLE);
                break;

            default:
                return;
        }
        LoadGetDataConfig();
    }

    /**
     * Shows a non-cancelable progress dialog, then a worker thread sleeps 100 ms and posts back
     * through a Handler made on the main thread, so the spinner is drawn before the load starts.
     * Only the status report loads a config. For the fuel report the dialog is just closed,
     * because its choices come from the chip dialogs.
     */
    private void LoadGetDataConfig(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        Thread thd = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        if (strGroupID == 0) {
                            GetDataConfigGIE();
                        } else if (strGroupID == 1) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        });
        thd.start();
    }

    /**
     * Loads the spinner choices for the status report. The lists are reset first, and on code 1
     * each starts with the catch-all entry with an empty id, followed by the server rows. Every
     * group row is given the same arrayTypeCar list object. A missing JSON field throws
     * JSONException and shows the error toast. A network failure goes to AlertVollyError. Either
     * way the progress dialog closes.
     */
    private void GetDataConfigGIE() {

        arrayLocations = new ArrayList<ArrayLocation>();
        arrayCar = new ArrayList<ArrayCar>();
        arrayGroupCar = new ArrayList<ArrayGroupCar>();
        arrayCarFilters = new ArrayList<ArrayCarFilter>();

        StringRequest request = new StringRequest(Request.Method.POST, "https://reports.example/application/sql_gie.php?mode=GetConfigReportGie", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    int code = jObj.getInt("code");
                    if (code == 1) {

                        // Stored before any search is sent; SearchDataReport sends it back as
                        // access_det.
                        access_det = jObj.getString("access_det");
                        arrayLocations.add(new ArrayLocation("", "== ทั้งหมด ==", false));
                        arrayGroupCar.add(new ArrayGroupCar("", "== ทั้งหมด ==", "", "", arrayTypeCar));
                        arrayCarFilters.add(new ArrayCarFilter("", "== ทั้งหมด ==", false));

                        JSONArray location = jObj.getJSONArray("location");
                        for (int i = 0; i < location.length(); i++) {
                            JSONObject jsonobject = location.getJSONObject(i);
                            String id = jsonobject.getString("id");
                            String name = jsonobject.getString("name");
                            arrayLocations.add(new ArrayLocation(id, name, false));
                        }

                        if (arrayLocations.size() != 0) {
                            ArrayAdapter adapter = new ArrayAdapter(ReportGIEActivity.this, R.layout.custom_spinner_item, arrayLocations);
                            spinerLocation.setAdapter(adapter);
                        }

                        JSONArray group = jObj.getJSONArray("group");
                        for (int i = 0; i < group.length(); i++) {
                            JSONObject jsonobject = group.getJSONObject(i);
                            String group_id = jsonobject.getString("group_id");
                            String description_group = jsonobject.getString("description_group");
                            String group_type = jsonobject.getString("group_type");
                            String car_detail_id = jsonobject.getString("car_detail_id");
                            arrayGroupCar.add(new ArrayGroupCar(group_id, description_group, group_type, car_detail_id, arrayTypeCar));
                        }

                        if (arrayGroupCar.size() != 0) {
                            ArrayAdapter adapter = new ArrayAdapter(ReportGIEActivity.this, R.layout.custom_spinner_item, arrayGroupCar);
                            spinerGroupCar.setAdapter(adapter);
                        }

                        JSONArray car = jObj.getJSONArray("car");
                        for (int i = 0; i < car.length(); i++) {
                            JSONObject jsonobject = car.getJSONObject(i);
                            String id = jsonobject.getString("id");
                            String name = jsonobject.getString("name");
                            String group_id = jsonobject.getString("group_id");
                            String group_type = jsonobject.getString("group_type");
                            String car_detail_id = jsonobject.getString("car_detail_id");
                            String description_group = jsonobject.getString("description_group");
                            String description_detail = jsonobject.getString("description_detail");

                            arrayCar.add(new ArrayCar(id, name, group_id, group_type, car_detail_id, description_group, description_detail, false));
                            // Each car also goes into arrayCarFilters, so the car spinner starts
                            // with every car until a group is picked.
                            arrayCarFilters.add(new ArrayCarFilter(id, name, false));
                        }

                        if (arrayCarFilters.size() != 0) {
                            ArrayAdapter adapter = new ArrayAdapter(ReportGIEActivity.this, R.layout.custom_spinner_item, arrayCarFilters);
                            spinerCar.setAdapter(adapter);
                        }

                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplication(), "ไม่พบข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    TastyToast.makeText(getApplication(), "เกิดข้อมูลผิดพลาดกรุณาลองใหม่", Toast.LENGTH_SHORT, TastyToast.ERROR);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {

            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("access_det", access_det);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(ReportGIEActivity.this).addToRequestQueue(request);
    }

    /**
     * Waits 500 ms off the main thread, then runs GetListingCar on the main thread. Each keystroke
     * schedules its own request, and GetListingCar drops replies whose search text is no longer
     * current.
     */
    private void GetLoadListingCar() {
        Handler handler = new Handler();
        Thread thd = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        GetListingCar();
                    }
                });
            }
        });
        thd.start();
    }

    /**
     * Same delay pattern for the group list. Stale replies are dropped in GetListingGroupCar by
     * checking list identity.
     */
    private void GetLoadListingGroupCar() {
        Handler handler = new Handler();
        Thread thd = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        GetListingGroupCar();
                    }
                });
            }
        });
        thd.start();
    }

    private void GetListingLocation() {

        // Each call installs a new list and remembers it. A reply keeps its result only while that
        // list is still the current one. For example, typing "a" then "ab" makes lists L1 and L2;
        // the "a" reply sees L1 != L2 and returns, so only the "ab" reply is drawn.
        arrayLocations = new ArrayList<ArrayLocation>();
        final ArrayList<ArrayLocation> requestLocations = arrayLocations;
        StringRequest request = new StringRequest(Request.Method.POST, "https://reports.example/application/sql_gie.php?mode=GetConfigKeySearchLocationFuel", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (requestLocations != arrayLocations) {
                    return;
                }

                try {
                    JSONObject jObj = new JSONObject(response);
                    int code = jObj.getInt("code");
                    if (code == 1) {
                        JSONArray group = jObj.getJSONArray("location");
                        for (int i = 0; i < group.length(); i++) {
                            JSONObject jsonobject = group.getJSONObject(i);
                            String id = jsonobject.getString("id");
                            String name = jsonobject.getString("name");
                            boolean SELECT = false;
                            // A row counts as ticked when its id is among the confirmed filters,
                            // so earlier picks stay ticked across searches.
                            for (int m = 0; m < arrayLocationFilters.size(); m++) {
                                if (arrayLocationFilters.get(m).getId().equals(id)) {
                                    SELECT = true;
                                    break;
                                }
                            }

                            // Skips ids already added, so a location sent twice in one reply
                            // appears once.
                            boolean checkData = false;
                            for(int k=0;k<arrayLocations.size();k++){
                                ArrayLocation item = arrayLocations.get(k);
                                if(item.getId().equals(id)){
                                    checkData = true;
                                    break;
                                }
                            }

                            if(!checkData){
                                arrayLocations.add(new ArrayLocation(id, name, SELECT));
                            }
                        }

                        int size = arrayLocations.size();
                        if (size > 0) {
                            ListLocation.setVisibility(View.VISIBLE);
                            textAlertLocation.setVisibility(View.GONE);
                            ListLocation.getRecycledViewPool().clear();
                            // Each reply gets a new layout manager and adapter, with the recycled
                            // views cleared, so rows from the previous search are not reused.
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            mLayoutManager.setAutoMeasureEnabled(true);
                            ListLocation.setLayoutManager(mLayoutManager);
                            MyAdapterSeachLocation myAdapterSeachLocation = new MyAdapterSeachLocation(getApplicationContext(), arrayLocations);
                            ListLocation.setAdapter(myAdapterSeachLocation);
                            ListLocation.invalidate();
                        } else {
                            ListLocation.setVisibility(View.GONE);
                            textAlertLocation.setVisibility(View.VISIBLE);
                            textAlertLocation.setText("ไม่พบข้อมูล");
                        }

                    } else {
                        ListLocation.setVisibility(View.GONE);
                        textAlertLocation.setVisibility(View.VISIBLE);
                        textAlertLocation.setText("ไม่พบข้อมูล");
                    }
                } catch (JSONException e) {
                    ListLocation.setVisibility(View.GONE);
                    textAlertLocation.setVisibility(View.VISIBLE);
                    textAlertLocation.setText("ไม่พบข้อมูล");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                ListLocation.setVisibility(View.GONE);
                textAlertLocation.setVisibility(View.VISIBLE);
                textAlertLocation.setText("ไม่พบข้อมูล");
            }
        }) {

            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("textSearch", strKetSearchLocation);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(ReportGIEActivity.this).addToRequestQueue(request);
    }

    /**
     * Loads the car tree for the picker. The confirmed group ids become a quoted, comma-joined
     * list; ids "A" and "B" give "'A','B'", and empty ids are skipped. The reply's three flat
     * arrays are nested: each group takes the types with the same group_id, and each type takes
     * the cars with the same car_detail_id.
     */
    private void GetListingCar() {

        arrayCar = new ArrayList<ArrayCar>();
        arrayGroupCar = new ArrayList<ArrayGroupCar>();
        arrayTypeCar = new ArrayList<ArrayTypeCar>();


        searchGroupCar2 = "";
        for (int i = 0; i < arrayGroupCarFilters.size(); i++) {
            ArrayGroupCarFilter item = arrayGroupCarFilters.get(i);
            if (item.getId().length() != 0) {
                searchGroupCar2 = searchGroupCar2.length() == 0 ? searchGroupCar2 + "'" + item.getId() + "'" : searchGroupCar2 + "," + "'" + item.getId() + "'";
            }
        }

        // The search text is captured now, both for the request and to detect later keystrokes.
        final String keySearch = strKetSearchCar;
        StringRequest request = new StringRequest(Request.Method.POST, "https://reports.example/application/sql_gie.php?mode=GetConfigKeySearchCarFuel", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A reply is dropped when the box text has changed since it was sent; if the text
                // returns to the same value, the reply is used.
                if (!keySearch.equals(strKetSearchCar)) {
                    return;
                }

                try {
                    JSONObject jObj = new JSONObject(response);
                    int code = jObj.getInt("code");
                    if (code == 1) {
                        JSONArray group = jObj.getJSONArray("group");
                        JSONArray type = jObj.getJSONArray("type");
                        JSONArray car = jObj.getJSONArray("car");

                        arrayGroupCar = new ArrayList<ArrayGroupCar>();
                        for (int i = 0; i < group.length(); i++) {
                            JSONObject objectGroupCar = group.getJSONObject(i);

                            String group_id = objectGroupCar.getString("group_id");
                            String group_type = objectGroupCar.getString("group_type");
                            String car_detail_id = objectGroupCar.getString("car_detail_id");
                            String description_group = objectGroupCar.getString("description_group");

                            arrayTypeCar = new ArrayList<ArrayTypeCar>();
                            for (int m = 0; m < type.length(); m++) {
                                JSONObject objectTypeCar = type.getJSONObject(m);

                                String group_id2 = objectTypeCar.getString("group_id");
                                if (group_id2.equals(group_id)) {
                                    String group_type2 = objectTypeCar.getString("group_type");
                                    String car_detail_id2 = objectTypeCar.getString("car_detail_id");
                                    String description_group2 = objectTypeCar.getString("description_group");
                                    String description_detail2 = objectTypeCar.getString("description_detail");

                                    // A new car list is made for each matching type, so every
                                    // ArrayTypeCar keeps its own cars and the arrayCar field ends
                                    // on the last type's list.
                                    arrayCar = new ArrayList<ArrayCar>();
                                    for (int n = 0; n < car.length(); n++) {
                                        JSONObject objectCar = car.getJSONObject(n);

                                        String id = objectCar.getString("id");
                                        String name = objectCar.getString("name");
                                        String group_id3 = objectCar.getString("group_id");
                                        String group_type3 = objectCar.getString("group_type");
                                        String car_detail_id3 = objectCar.getString("car_detail_id");
                                        String description_group3 = objectCar.getString("description_group");
                                        String description_detail3 = objectCar.getString("description_detail");
                                        boolean SELECT = false;

                                        // A car row is ticked when its id is among the confirmed
                                        // car filters.
                                        for (int v = 0; v < arrayCarFilters.size(); v++) {
                                            ArrayCarFilter itemCF = arrayCarFilters.get(v);
                                            if (itemCF.getId().equals(id)) {
                                                SELECT = true;
                                                break;
                                            }

                                        }

                                        if (car_detail_id3.equals(car_detail_id2)) {
                                            arrayCar.add(new ArrayCar(id, name, group_id3, group_type3, car_detail_id3, description_group3, description_detail3, SELECT));
                                        }
                                    }
                                    arrayTypeCar.add(new ArrayTypeCar(group_id2, group_type2, car_detail_id2, description_group2, description_detail2, arrayCar));
                                }
                            }

                            // A group id seen earlier in the same reply is not added a second
                            // time.
                            boolean checkData = false;
                            for(int k=0;k<arrayGroupCar.size();k++){
                                ArrayGroupCar item = arrayGroupCar.get(k);
                                if(item.getGroup_id().equals(group_id)){
                                    checkData = true;
                                    break;
                                }
                            }

                            if(!checkData){
                                arrayGroupCar.add(new ArrayGroupCar(group_id, group_type, car_detail_id, description_group, arrayTypeCar));
                            }
                        }

                        int size = arrayGroupCar.size();
                        if (size > 0) {
                            ListCar.setVisibility(View.VISIBLE);
                            textAlertCar.setVisibility(View.GONE);
                            ListCar.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            mLayoutManager.setAutoMeasureEnabled(true);
                            ListCar.setLayoutManager(mLayoutManager);
                            // The adapter gets the group tree, the number 2, and the open car
                            // dialog.
                            MyAdapterSeachGroupCar myAdapterSeachGroupCar = new MyAdapterSeachGroupCar(getApplicationContext(), arrayGroupCar, 2, dialogCar);
                            ListCar.setAdapter(myAdapterSeachGroupCar);
                            ListCar.invalidate();
                        } else {
                            ListCar.setVisibility(View.GONE);
                            textAlertCar.setVisibility(View.VISIBLE);
                            textAlertCar.setText("ไม่พบข้อมูล");
                        }

                    } else {
                        ListCar.setVisibility(View.GONE);
                        textAlertCar.setVisibility(View.VISIBLE);
                        textAlertCar.setText("ไม่พบข้อมูล");
                    }
                } catch (JSONException e) {
                    ListCar.setVisibility(View.GONE);
                    textAlertCar.setVisibility(View.VISIBLE);
                    textAlertCar.setText("ไม่พบข้อมูล");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!keySearch.equals(strKetSearchCar)) {
                    return;
                }

                ListCar.setVisibility(View.GONE);
                textAlertCar.setVisibility(View.VISIBLE);
                textAlertCar.setText("ไม่พบข้อมูล");
            }
        }) {

            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("group_id", searchGroupCar2);
                params.put("textSearch", keySearch);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(ReportGIEActivity.this).addToRequestQueue(request);
    }

    /**
     * Loads the flat group list for the group picker. It uses the same identity guard as
     * GetListingLocation, and each row is ticked when its group_id is among the confirmed group
     * filters.
     */
    private void GetListingGroupCar() {

        arrayGroupCarMains = new ArrayList<ArrayGroupCarMain>();
        final ArrayList<ArrayGroupCarMain> requestGroupCars = arrayGroupCarMains;

        StringRequest request = new StringRequest(Request.Method.POST, "https://reports.example/application/sql_gie.php?mode=GetConfigKeySearchGroupCarFuel", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (requestGroupCars != arrayGroupCarMains) {
                    return;
                }

                try {
                    JSONObject jObj = new JSONObject(response);
                    int code = jObj.getInt("code");
                    if (code == 1) {
                        JSONArray group = jObj.getJSONArray("group");

                        // arrayGroupCar is also emptied here; the car dialog's own load refills it
                        // when that dialog opens.
                        arrayGroupCar = new ArrayList<ArrayGroupCar>();
                        for (int i = 0; i < group.length(); i++) {
                            JSONObject objectGroupCar = group.getJSONObject(i);

                            String group_id = objectGroupCar.getString("group_id");
                            String group_type = objectGroupCar.getString("group_type");
                            String car_detail_id = objectGroupCar.getString("car_detail_id");
                            String description_group = objectGroupCar.getString("description_group");

                            boolean SELECT = false;

                            for (int v = 0; v < arrayGroupCarFilters.size(); v++) {
                                ArrayGroupCarFilter itemGCF = arrayGroupCarFilters.get(v);
                                if (itemGCF.getId().equals(group_id)) {
                                    SELECT = true;
                                    break;
                                }
                            }

                            arrayGroupCarMains.add(new ArrayGroupCarMain(group_id, group_type, car_detail_id, description_group, SELECT));


                        }

                        int size = arrayGroupCarMains.size();
                        if (size > 0) {
                            ListGroupCar.setVisibility(View.VISIBLE);
                            textAlertGroupCar.setVisibility(View.GONE);
                            ListGroupCar.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            mLayoutManager.setAutoMeasureEnabled(true);
                            ListGroupCar.setLayoutManager(mLayoutManager);
                            MyAdapterSeachGroupCarMain myAdapterSeachGroupCarMain = new MyAdapterSeachGroupCarMain(getApplicationContext(), arrayGroupCarMains);
                            ListGroupCar.setAdapter(myAdapterSeachGroupCarMain);
                            ListGroupCar.invalidate();
                        } else {
                            ListGroupCar.setVisibility(View.GONE);
                            textAlertGroupCar.setVisibility(View.VISIBLE);
                            textAlertGroupCar.setText("ไม่พบข้อมูล");
                        }

                    } else {
                        ListGroupCar.setVisibility(View.GONE);
                        textAlertGroupCar.setVisibility(View.VISIBLE);
                        textAlertGroupCar.setText("ไม่พบข้อมูล");
                    }
                } catch (JSONException e) {
                    ListGroupCar.setVisibility(View.GONE);
                    textAlertGroupCar.setVisibility(View.VISIBLE);
                    textAlertGroupCar.setText("ไม่พบข้อมูล");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                ListGroupCar.setVisibility(View.GONE);
                textAlertGroupCar.setVisibility(View.VISIBLE);
                textAlertGroupCar.setText("ไม่พบข้อมูล");
            }
        }) {

            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("textSearch", strKetSearchGroupCar);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(ReportGIEActivity.this).addToRequestQueue(request);
    }

    /**
     * Same progress-then-post pattern as LoadGetDataConfig. Search is blocked while strGroupID is
     * -1, so the else branch only runs for the fuel report.
     */
    private void LoadSearchDataReport() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        Thread thd = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        if (strGroupID == 0) {
                            SearchDataReport();
                        } else {
                            SearchDataReportFuel();
                        }

                    }
                });
            }
        });
        thd.start();
    }

    /**
     * Sends the one-day status search and parses the reply into colours, locations, and cars with
     * their nested work details and files. If at least one car is returned, the chart is drawn;
     * otherwise, or on code other than 1, a JSON error or a network failure, the sum panel and
     * subtitle are hidden and the chart is cleared with a no-data message.
     */
    private void SearchDataReport() {
        arrayReportColors = new ArrayList<ArrayReportColor>();
        arrayReportLocations = new ArrayList<ArrayReportLocation>();
        arrayReportCars = new ArrayList<ArrayReportCar>();

        StringRequest request = new StringRequest(Request.Method.POST, "https://reports.example/application/sql_gie.php?mode=SearchDataReportGie", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    int code = jObj.getInt("code");
                    if (code == 1) {

                        // The title and subtitle are set as soon as the code is 1, before the car
                        // count decides whether the chart or the empty message shows.
                        textSubTitle.setVisibility(View.VISIBLE);
                        LayoutSum.setVisibility(View.VISIBLE);
                        String DATE1 = CustomApplication.datemonthFull(strStartDate);
                        Titletoolbar.setText("รายงานสถานะรถจักรกลหนัก (ประจำวัน)");
                        textSubTitle.setText("ประจำวันที่ " + DATE1);


                        JSONArray array_color = jObj.getJSONArray("array_color");
                        JSONArray array_location, array_car, array_detail, array_file;
                        for (int i = 0; i < array_color.length(); i++) {
                            JSONObject jsonobject = array_color.getJSONObject(i);
                            String color = jsonobject.getString("color");
                            // Each colour string is turned into an int colour; the list order is
                            // the stack order used in generateBarData.
                            int setColor = Color.parseColor(color);
                            arrayReportColors.add(new ArrayReportColor(setColor));
                        }

                        array_location = jObj.optJSONArray("array_location");
                        for (int i = 0; i < array_location.length(); i++) {
                            JSONObject jsonobject = array_location.getJSONObject(i);
                            String location_id = jsonobject.getString("location_id");
                            String location_name_nn = jsonobject.getString("location_name_nn");
                            String location_name = jsonobject.getString("location_name");
                            arrayReportLocations.add(new ArrayReportLocation(location_id, location_name_nn, location_name));
                        }

                        array_car = jObj.optJSONArray("array_car");
                        for (int i = 0; i < array_car.length(); i++) {
                            JSONObject jsonobjectCar = array_car.getJSONObject(i);
                            String group_type = jsonobjectCar.getString("group_type");
                            String description_group = jsonobjectCar.getString("description_group");
                            String location_id = jsonobjectCar.getString("location_id");
                            String car_id = jsonobjectCar.getString("car_id");
                            String work_group = jsonobjectCar.getString("work_group");
                            String app_color = jsonobjectCar.getString("app_color");
                            // type is "1", "2" or "3"; generateBarData and ShowDialogDetailReport
                            // count and split cars by it. Any other value is left out of both.
                            String type = jsonobjectCar.getString("type");

                            arrayCarWorkReportDetails = new ArrayList<ArrayCarWorkReportDetail>();
                            array_detail = jsonobjectCar.optJSONArray("array_detail");
                            for (int m = 0; m < array_detail.length(); m++) {
                                JSONObject jsonobjectDetail = array_detail.getJSONObject(m);
                                String seq_no_head = jsonobjectDetail.getString("seq_no_head");
                                String workorder_no = jsonobjectDetail.getString("workorder_no");
                                String seq_no_item = jsonobjectDetail.getString("seq_no_item");
                                String seq_no_record = jsonobjectDetail.getString("seq_no_record");
                                String location_name = jsonobjectDetail.getString("location_name");
                                String subwork_id = jsonobjectDetail.getString("subwork_id");
                                String subwork_name = jsonobjectDetail.getString("subwork_name");
                                String text_status = jsonobjectDetail.getString("text_status");
                                String text_status_id = jsonobjectDetail.getString("text_status_id");
                                String value = jsonobjectDetail.getString("value");
                                String description = jsonobjectDetail.getString("description");
                                String unit_item_id = jsonobjectDetail.getString("unit_item_id");
                                String unit_item_name = jsonobjectDetail.getString("unit_item_name");
                                String work_value = jsonobjectDetail.getString("work_value");
                                String remark = jsonobjectDetail.getString("remark");
                                String meter_start = jsonobjectDetail.getString("meter_start");
                                String meter_end = jsonobjectDetail.getString("meter_end");
                                String mile_diff = jsonobjectDetail.getString("mile_diff");
                                String avg_du = jsonobjectDetail.getString("avg_du");
                                String time_start = jsonobjectDetail.getString("time_start");
                                String time_end = jsonobjectDetail.getString("time_end");
                                String diff_time = jsonobjectDetail.getString("diff_time");
                                String used_oil1 = jsonobjectDetail.getString("used_oil1");
                                String employee_id_receive = jsonobjectDetail.getString("employee_id_receive");
                                String employee_name_receive = jsonobjectDetail.getString("employee_name_receive");

                                arrayFileGies = new ArrayList<ArrayFileGie>();
                                array_file = jsonobjectDetail.optJSONArray("array_file");
                                // A detail row without array_file gets an empty file list instead
                                // of stopping the parse.
                                if (array_file == null) {
                                    array_file = new JSONArray();
                                }
                                for (int k = 0; k < array_file.length(); k++) {
                                    JSONObject jsonobjectFile = array_file.getJSONObject(k);
                                    String seq_no = jsonobjectFile.getString("seq_no");
                                    String attach_type = jsonobjectFile.getString("attach_type");
                                    String file_name = jsonobjectFile.getString("file_name");
                                    String file_name_real = jsonobjectFile.getString("file_name_real");
                                    String file_path = jsonobjectFile.getString("file_path");
                                    String file_type = jsonobjectFile.getString("file_type");
                                    String file_size = jsonobjectFile.getString("file_size");
                                    arrayFileGies.add(new ArrayFileGie(seq_no, attach_type, file_name, file_name_real, file_path, file_type, file_size, seq_no));
                                }

                                arrayCarWorkReportDetails.add(new ArrayCarWorkReportDetail(seq_no_head, workorder_no, seq_no_item, seq_no_record, location_id, location_name,
                                        car_id, subwork_id, subwork_name, text_status, text_status_id, value, description, unit_item_id, unit_item_name, work_value, remark,
                                        meter_start, meter_end, mile_diff, avg_du, time_start, time_end, diff_time, used_oil1, employee_id_receive, employee_name_receive, arrayFileGies));

                            }

                            arrayReportCars.add(new ArrayReportCar(group_type, description_group, location_id, car_id, work_group, app_color, type, arrayCarWorkReportDetails));
                        }
                        if (arrayReportCars.size() != 0) {
                            SetDataReport();
                        } else {
                            LayoutSum.setVisibility(View.GONE);
                            textSubTitle.setVisibility(View.GONE);
                            mChart.clear();
                            mChart.setNoDataText("ไม่พบข้อมูลรายงานสถานะรถจักรกลหนัก ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                            progressDialog.dismiss();

                        }
                    } else {
                        LayoutSum.setVisibility(View.GONE);
                        textSubTitle.setVisibility(View.GONE);
                        mChart.clear();
                        mChart.setNoDataText("ไม่พบข้อมูลรายงานสถานะรถจักรกลหนัก ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                        progressDialog.dismiss();

                    }
                } catch (JSONException e) {
                    LayoutSum.setVisibility(View.GONE);
                    textSubTitle.setVisibility(View.GONE);
                    mChart.clear();
                    mChart.setNoDataText("ไม่พบข้อมูลรายงานสถานะรถจักรกลหนัก ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LayoutSum.setVisibility(View.GONE);
                mChart.clear();
                textSubTitle.setVisibility(View.GONE);
                mChart.setNoDataText("ไม่พบข้อมูลรายงานสถานะรถจักรกลหนัก ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {

            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("start_date", strStartDate);
                params.put("access_det", access_det);
                params.put("location_id", searchLocation);
                params.put("car_group_id", searchGroupCar);
                params.put("car_id", searchCar);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(ReportGIEActivity.this).addToRequestQueue(request);
    }

    /**
     * Sends the date-range fuel search. Confirmed location ids are joined without quotes, so L1
     * and L2 give "L1,L2", while group and car ids are quoted, so C1 and C2 give "'C1','C2'". No
     * chips gives an empty string.
     */
    private void SearchDataReportFuel() {
        searchLocation2 = "";
        for (int i = 0; i < arrayLocationFilters.size(); i++) {
            ArrayLocationFilter item = arrayLocationFilters.get(i);
            searchLocation2 = searchLocation2.length() == 0 ? searchLocation2 + item.getId() : searchLocation2 + "," + item.getId();
        }

        searchGroupCar2 = "";
        for (int i = 0; i < arrayGroupCarFilters.size(); i++) {
            ArrayGroupCarFilter item = arrayGroupCarFilters.get(i);
            searchGroupCar2 = searchGroupCar2.length() == 0 ? searchGroupCar2 + "'" + item.getId() + "'" : searchGroupCar2 + "," + "'" + item.getId() + "'";
        }

        searchCar2 = "";
        for (int i = 0; i < arrayCarFilters.size(); i++) {
            ArrayCarFilter item = arrayCarFilters.get(i);
            searchCar2 = searchCar2.length() == 0 ? searchCar2 + "'" + item.getId() + "'" : searchCar2 + "," + "'" + item.getId() + "'";
        }

        arrayItemWorkGroupReportFuels = new ArrayList<ArrayItemWorkGroupReportFuel>();
        arrayItemHeadLocationReportFuels = new ArrayList<ArrayItemHeadLocationReportFuel>();
        arrayItemCarReportFuels = new ArrayList<ArrayItemCarReportFuel>();
        arrayWorkGroupReportFuels = new ArrayList<ArrayWorkGroupReportFuel>();

        StringRequest request = new StringRequest(Request.Method.POST, "https://reports.example/application/sql_gie.php?mode=SearchDataReportGieFuel", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    int code = jObj.getInt("code");
                    if (code == 1) {
                        textSubTitle.setVisibility(View.VISIBLE);
                        LayoutStartFuel.setVisibility(View.GONE);
                        LayoutLocation.setVisibility(View.VISIBLE);
                        ViewPagerReport.setVisibility(View.VISIBLE);
                        sliderDotspanel.setVisibility(View.VISIBLE);

                        String DATE1 = CustomApplication.datemonthFull(strStartDate2);
                        String DATE2 = CustomApplication.datemonthFull(strEndDate2);
                        Titletoolbar.setText("รายงานสรุปงานจักรกลหนัก (งานเชื้อเพลิง)");
                        textSubTitle.setText("ประจำวันที่ " + DATE1 + " - " + DATE2);

                        // Refreshed from the reply and sent back with the next request.
                        access_det = jObj.getString("access_det");
                        JSONArray array_location = jObj.optJSONArray("array_location");
                        JSONArray array_workgroup = jObj.getJSONArray("workgroup");

                        // One zeroed total per work group, later filled for one location at a time
                        // by SetSumValue.
                        for (int i = 0; i < array_workgroup.length(); i++) {
                            JSONObject jsonobject = array_workgroup.getJSONObject(i);
                            String seq_no = jsonobject.getString("seq_no");
                            String work_group = jsonobject.getString("work_group");
                            String work_group_flag = jsonobject.getString("work_group_flag");
                            String description2 = jsonobject.getString("description2");
                            String status_desc = jsonobject.getString("status_desc");
                            String group_id = jsonobject.getString("group_id");
                            int hour = 0;
                            int min = 0;
                            double value = 0.0;
                            arrayWorkGroupReportFuels.add(new ArrayWorkGroupReportFuel("add", seq_no, work_group, work_group_flag, description2, status_desc, group_id, value, "", "", hour, min));
                        }

                        // For each location, each car in array_car gets one total per work-group
                        // item. The work-group items and value rows come from the location object,
                        // not the car, so every car reads the same rows and keeps only those whose
                        // car_id matches its own.
                        for (int i = 0; i < array_location.length(); i++) {
                            JSONObject jsonobject = array_location.getJSONObject(i);
                            String location_id = jsonobject.getString("location_id");
                            String location_name = jsonobject.getString("location_name");
                            String car_id = jsonobject.getString("car_id");
                            arrayItemCarReportFuels = new ArrayList<ArrayItemCarReportFuel>();
                            JSONArray array_car = jsonobject.optJSONArray("array_car");
                            for (int k = 0; k < array_car.length(); k++) {
                                JSONObject jsonobject2 = array_car.getJSONObject(k);
                                String location_id2 = jsonobject2.getString("location_id");
                                String location_name2 = jsonobject2.getString("location_name");
                                String car_id2 = jsonobject2.getString("car_id");
                                String mile_start = jsonobject2.getString("mile_start");
                                String mile_end = jsonobject2.getString("mile_end");
                                // Fuel total kept as text and updated through parsing, so 2.5
                                // added to "0" gives "2.5". Edit status starts at "2" and becomes
                                // "1" if any matching row has type_edit "1".
                                String sum_hours_oil = "0";
                                String stutus_edit = "2";

                                // Reset per car, so a car's attached files are collected across
                                // all its work groups, with duplicates removed by seq_no.
                                arrayFileHeadGies = new ArrayList<ArrayFileGie>();
                                arrayItemWorkGroupReportFuels = new ArrayList<ArrayItemWorkGroupReportFuel>();
                                JSONArray array_workgroup_item = jsonobject.optJSONArray("array_workgroup");
                                for (int n = 0; n < array_workgroup_item.length(); n++) {
                                    JSONObject jsonobject3 = array_workgroup_item.getJSONObject(n);
                                    String sub_work_id = jsonobject3.getString("sub_work_id");
                                    String sub_work_group = jsonobject3.getString("sub_work_group");
                                    String sub_work_name = jsonobject3.getString("sub_work_name");
                                    String unit_name = jsonobject3.getString("unit_name");
                                    double sum_value = 0.0;
                                    int sum_hour = 0;
                                    int sum_min = 0;
                                    String sumRemark = "";
                                    String sumComment = "";

                                    JSONArray array_value_work = jsonobject.optJSONArray("array_value_work");
                                    for (int m = 0; m < array_value_work.length(); m++) {
                                        JSONObject jsonobject4 = array_value_work.getJSONObject(m);
                                        String car_id3 = jsonobject4.getString("car_id");
                                        jsonobject4.getString("sub_work_id");
                                        String sub_work_group3 = jsonobject4.getString("sub_work_group");
                                        if (car_id3.equals(car_id2) && sub_work_group.equals(sub_work_group3)) {

                                            JSONArray arrayFileGieHead = jsonobject4.optJSONArray("arrayFileGieHead");
                                            for (int f = 0; f < arrayFileGieHead.length(); f++) {
                                                JSONObject jsonobjectFileGieHead = arrayFileGieHead.getJSONObject(f);
                                                String seq_no4 = jsonobjectFileGieHead.getString("seq_no");
                                                String attach_type4 = jsonobjectFileGieHead.getString("attach_type");
                                                String file_name4 = jsonobjectFileGieHead.getString("file_name");
                                                String file_name_real4 = jsonobjectFileGieHead.getString("file_name_real");
                                                String file_path4 = jsonobjectFileGieHead.getString("file_path");
                                                String file_type4 = jsonobjectFileGieHead.getString("file_type");
                                                String file_size4 = jsonobjectFileGieHead.getString("file_size");
                                                boolean checkFileGieHead = false;
                                                for (int h = 0; h < arrayFileHeadGies.size(); h++) {
                                                    ArrayFileGie itemGieHead = arrayFileHeadGies.get(h);
                                                    if (itemGieHead.getSeq_no().equals(seq_no4)) {
                                                        checkFileGieHead = true;
                                                        break;
                                                    }
                                                }

                                                if (!checkFileGieHead) {
                                                    arrayFileHeadGies.add(new ArrayFileGie(seq_no4, attach_type4, file_name4, file_name_real4, file_path4, file_type4, file_size4, seq_no4));
                                                }
                                            }

                                            double value3 = jsonobject4.getDouble("value");
                                            int hour3 = jsonobject4.getInt("hour");
                                            int min3 = jsonobject4.getInt("min");

                                            // A single row's minutes are folded into hours first,
                                            // so 1 h 75 min becomes 2 h 15 min.
                                            if (min3 >= 60) {
                                                hour3++;
                                                min3 -= 60;
                                            }

                                            double solar_oil = jsonobject4.getDouble("solar_oil");
                                            double number_jobs = jsonobject4.getDouble("number_jobs");
                                            String remark = jsonobject4.getString("remark");
                                            String type_edit = jsonobject4.getString("type_edit");

                                            // Running totals fold minutes the same way: 40 min
                                            // plus 35 min gives 75, which becomes one more hour
                                            // and 15 min.
                                            sum_value += value3;
                                            sum_hour += hour3;
                                            sum_min += min3;
                                            sum_hours_oil = String.valueOf(Double.parseDouble(sum_hours_oil) + solar_oil);
                                            if (sum_min >= 60) {
                                                sum_hour++;
                                                sum_min -= 60;
                                            }

                                            // Rows of work group FU6 or FU7 add "[remark hours
                                            // minutes]" to sumRemark, joined by commas, so two
                                            // rows give "[a …],[b …]".
                                            if (sub_work_group3.equals("FU6") || sub_work_group3.equals("FU7")) {
                                                String string = remark + " " + CustomApplication.ConvertDecimal(hour3) + " ชม. " + min3 + " น.";
                                                sumRemark = sumRemark.length() == 0 ? "[" + string + "]" : sumRemark + "," + "[" + string + "]";
                                            }

                                            // Rows with a positive number_jobs add "[remark count
                                            // เที่ยว]" to sumComment, in the same comma-joined form as
                                            // sumRemark.
                                            if (number_jobs > 0) {
                                                String string = remark + " " + CustomApplication.ConvertDecimal(number_jobs) + " เที่ยว";
                                                sumComment = sumComment.length() == 0 ? "[" + string + "]" : sumComment + "," + "[" + string + "]";
                                            }
                                            if (type_edit.equals("1")) {
                                                stutus_edit = "1";
                                            }

                                        }
                                    }

                                    // A work group with no value and no time is left out of this
                                    // car's list.
                                    if (sum_value > 0 || sum_hour > 0 || sum_min > 0) {
                                        arrayItemWorkGroupReportFuels.add(new ArrayItemWorkGroupReportFuel(sub_work_id, sub_work_group, sub_work_name, unit_name, sum_value, sum_hour, sum_min, sumRemark, sumComment));
                                    }

                                }

                                arrayItemCarReportFuels.add(new ArrayItemCarReportFuel(location_id2, location_name2, car_id2, mile_start, mile_end, Double.parseDouble(sum_hours_oil), stutus_edit, arrayFileHeadGies, arrayItemWorkGroupReportFuels));
                            }

                            int check = i + 1;
                            // Only the first location, i = 0, starts marked active, matching the
                            // pager's first page.
                            boolean active = check == 1;
                            arrayItemHeadLocationReportFuels.add(new ArrayItemHeadLocationReportFuel(location_id, location_name, car_id,arrayItemCarReportFuels, active));
                        }

                        // Results are drawn only when at least one location came back; otherwise
                        // the start placeholder returns.
                        if (arrayItemHeadLocationReportFuels.size() != 0) {
                            SetDataReportFuel();
                        } else {
                            textSubTitle.setVisibility(View.GONE);
                            LayoutStartFuel.setVisibility(View.VISIBLE);
                            LayoutLocation.setVisibility(View.GONE);
                            ViewPagerReport.setVisibility(View.GONE);
                            sliderDotspanel.setVisibility(View.GONE);
                            progressDialog.dismiss();

                        }
                    } else {
                        TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูล", Toast.LENGTH_SHORT, TastyToast.INFO);
                        textSubTitle.setVisibility(View.GONE);
                        LayoutStartFuel.setVisibility(View.VISIBLE);
                        LayoutLocation.setVisibility(View.GONE);
                        ViewPagerReport.setVisibility(View.GONE);
                        sliderDotspanel.setVisibility(View.GONE);
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    textSubTitle.setVisibility(View.GONE);
                    LayoutStartFuel.setVisibility(View.VISIBLE);
                    LayoutLocation.setVisibility(View.GONE);
                    ViewPagerReport.setVisibility(View.GONE);
                    sliderDotspanel.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                textSubTitle.setVisibility(View.GONE);
                LayoutStartFuel.setVisibility(View.VISIBLE);
                LayoutLocation.setVisibility(View.GONE);
                ViewPagerReport.setVisibility(View.GONE);
                sliderDotspanel.setVisibility(View.GONE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {

            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("start_date", strStartDate2);
                params.put("end_date", strEndDate2);
                params.put("access_det", access_det);
                params.put("location_id", searchLocation2);
                params.put("car_group_id", searchGroupCar2);
                params.put("car_id", searchCar2);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(ReportGIEActivity.this).addToRequestQueue(request);
    }

    /**
     * Recomputes the grid totals for one location. Every work-group total is zeroed, then each
     * car's item totals are added into the work group whose work_group equals the item's
     * sub_work_group, with one minute carry per add. For example, 1 h 40 min plus 0 h 30 min gives
     * 1 h 70 min, which becomes 2 h 10 min. The unit name comes from the last matching item. A bad
     * index is caught and leaves the zeros.
     */
    private void SetSumValue(int locationHead){
        for(int i=0;i<arrayWorkGroupReportFuels.size();i++){
            ArrayWorkGroupReportFuel itemWG = arrayWorkGroupReportFuels.get(i);
            itemWG.setValue(0);
            itemWG.setHour(0);
            itemWG.setMin(0);
            itemWG.setUnit_name("");
        }

        try {
            ArrayItemHeadLocationReportFuel itemLocation = arrayItemHeadLocationReportFuels.get(locationHead);
            for (int i = 0; i < itemLocation.getArrayItemCarReportFuels().size(); i++) {
                ArrayItemCarReportFuel itemCar = itemLocation.getArrayItemCarReportFuels().get(i);
                for (int n = 0; n < arrayWorkGroupReportFuels.size(); n++) {
                    ArrayWorkGroupReportFuel itemWorkGroup = arrayWorkGroupReportFuels.get(n);
                    for (int k = 0; k < itemCar.getArrayItemSumValueWorkOrderFuels().size(); k++) {
                        ArrayItemWorkGroupReportFuel itemSumWork = itemCar.getArrayItemSumValueWorkOrderFuels().get(k);

                        if (itemSumWork.getSub_work_group().equals(itemWorkGroup.getWork_group())) {
                            double sumValue = itemWorkGroup.getValue() + itemSumWork.getSum_value();
                            int sumHoure = itemWorkGroup.getHour() + itemSumWork.getSum_hour();
                            int sumMin = itemWorkGroup.getMin() + itemSumWork.getSum_min();
                            if (sumMin >= 60) {
                                sumHoure += 1;
                                sumMin -= 60;
                            }
                            itemWorkGroup.setValue(sumValue);
                            itemWorkGroup.setHour(sumHoure);
                            itemWorkGroup.setMin(sumMin);
                            itemWorkGroup.setUnit_name(itemSumWork.getUnit_name());

                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Needs the adapter SetDataReportFuel creates before its first call here.
        myAdapterSumWorkValueReportFuel.notifyDataSetChanged();
    }

    /**
     * Draws a fuel result: horizontal location tabs, a three-column grid of work-group totals
     * filled for location 0, and a view pager with one page per location and one dot per page.
     * Changing the page moves the active tab, the dot and the totals to that location.
     */
    private void SetDataReportFuel() {

        listLocationHead.setVisibility(View.VISIBLE);
        listLocationHead.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
        mLayoutManager.setAutoMeasureEnabled(true);
        listLocationHead.setLayoutManager(mLayoutManager);
        MyAdapterLocationReportFuel myAdapterLocationReportFuel = new MyAdapterLocationReportFuel(ReportGIEActivity.this, getApplicationContext(), arrayItemHeadLocationReportFuels);
        listLocationHead.setAdapter(myAdapterLocationReportFuel);
        listLocationHead.invalidate();

        LayoutSumWork.setVisibility(View.VISIBLE);
        listSumWork.setVisibility(View.VISIBLE);

        int mNoOfColumns = 3;
        GridLayoutManager mLayoutSumWork = new GridLayoutManager(getApplicationContext(), mNoOfColumns);
        mLayoutSumWork.setOrientation(GridLayoutManager.VERTICAL);
        mLayoutSumWork.setAutoMeasureEnabled(true);
        listSumWork.getRecycledViewPool().clear();
        listSumWork.setLayoutManager(mLayoutSumWork);
        myAdapterSumWorkValueReportFuel = new MyAdapterSumWorkValueReportFuel(ReportGIEActivity.this, getApplicationContext(), arrayWorkGroupReportFuels);
        listSumWork.setAdapter(myAdapterSumWorkValueReportFuel);
        listSumWork.invalidate();

        int locationHead = 0;
        SetSumValue(locationHead);

        //region ViewPagerReport
        myViewPagerAdapterWorkCar = new MyViewPagerAdapterWorkCar(arrayItemHeadLocationReportFuels);
        ViewPagerReport.setAdapter(myViewPagerAdapterWorkCar);

        dotscount = myViewPagerAdapterWorkCar.getCount();
        dots = new ImageView[dotscount];
        if (sliderDotspanel != null) {
            try {
                sliderDotspanel.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < dotscount; i++) {
            dots[i] = new ImageView(getApplication());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplication(), R.drawable.nonactive_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            sliderDotspanel.addView(dots[i], params);
        }

        // Marks the first dot active. The caller runs this only when the location list is not
        // empty, so dots has at least one entry.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplication(), R.drawable.active_dot));

        ViewPagerReport.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < arrayItemHeadLocationReportFuels.size(); i++) {
                    ArrayItemHeadLocationReportFuel itemHead = arrayItemHeadLocationReportFuels.get(i);
                    if (i == position) {
                        itemHead.setSelect(true);
                    } else {
                        itemHead.setSelect(false);
                    }
                }
                myAdapterLocationReportFuel.notifyDataSetChanged();

                for (int i = 0; i < dotscount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplication(), R.drawable.nonactive_dot));
                }

                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplication(), R.drawable.active_dot));
                SetSumValue(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //endregion ViewPagerReport

    }

    /**
     * Clears the chart, sets up both axes from the current location list, sets the chart options
     * and draws the stacked bars. The axes must be set before the data so the label count and
     * range match the bars.
     */
    private void SetDataReport() {

        mChart.clear();
        setGraphX();
        setGraphY();
        mChart.setOnChartValueSelectedListener(this);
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

        Legend l = mChart.getLegend();
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setTextSize(10);
        l.setYEntrySpace(10);
        l.setXEntrySpace(10);

        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });

        mChart.setExtraBottomOffset(BottomOffsetMin);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setLabelRotationAngle(0);

        // A custom x-axis renderer replaces the default one, and the label rotation above is set
        // to 0.
        mChart.setXAxisRenderer(new CustomXAxisRendererNoRotationAngle(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT)));

        CombinedData data = new CombinedData();
        data.setData(generateBarData());
        mChart.setData(data);
        mChart.invalidate();
    }


    /**
     * Builds one stacked bar per location from the three car-type counts and writes the overall
     * totals to the three labels. Each bar is placed at i + 0.5, so with three locations the bars
     * sit at 0.5, 1.5 and 2.5 on an axis from 0 to 3, between the integer grid lines where the
     * centred labels fall.
     */
    private BarData generateBarData() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        int type1 = 0, type2 = 0, type3 = 0;
        int sumtype1 = 0, sumtype2 = 0, sumtype3 = 0;
        for (int i = 0; i < arrayReportLocations.size(); i++) {
            ArrayReportLocation item = arrayReportLocations.get(i);

            type1 = 0;
            type2 = 0;
            type3 = 0;
            for (int k = 0; k < arrayReportCars.size(); k++) {
                ArrayReportCar itemCar = arrayReportCars.get(k);
                if (itemCar.getLocation_id().equals(item.getLocation_id())) {
                    if (itemCar.getType().equals("1")) {
                        type1++;
                        sumtype1++;
                    } else if (itemCar.getType().equals("2")) {
                        type2++;
                        sumtype2++;
                    } else if (itemCar.getType().equals("3")) {
                        type3++;
                        sumtype3++;
                    }
                }


            }
            entries.add(new BarEntry(i + 0.5f, new float[]{type1, type2, type3}));
        }

        textType1.setText("รถใช้งาน "+sumtype1+" คัน");
        textType2.setText("รถว่าง "+sumtype2+" คัน");
        textType3.setText("รถเสีย/รถซ่อม "+sumtype3+" คัน");

        // Server colours are applied in order to the stack parts: the first to type 1, and so on.
        List<Integer> rainbow = new ArrayList<>();
        for (int i = 0; i < arrayReportColors.size(); i++) {
            ArrayReportColor item = arrayReportColors.get(i);
            rainbow.add(item.getColor());
        }

        BarDataSet set = new BarDataSet(entries, "");
        set.setColors(rainbow);
        set.setHighlightEnabled(true);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setStackLabels(new String[]{"รถใช้งาน", "รถว่าง", "รถเสีย"});
        set.setDrawValues(true);
        set.setValueFormatter(new ValueFormatter());
        set.setValueTypeface(mTf);
        set.setBarBorderColor(getResources().getColor(R.color.Black));
        set.setBarBorderWidth(0.5f);
        set.setDrawValues(set.isDrawValuesEnabled());

        List<IBarDataSet> list = new ArrayList<>();
        list.add(set);

        BarData d = new BarData(list);
        d.setDrawValues(true);
        d.setValueTextSize(8);
        // Narrow bars for few locations and wide ones for many: fewer than 2 gives 0.2, 2 to 4
        // gives 0.3, 5 or more gives 0.65.
        float barwidth = 0.2f;
        if (arrayReportLocations.size() < 2){
            barwidth = 0.2f;
        }else if (arrayReportLocations.size() < 5){
            barwidth = 0.3f;
        }else {
            barwidth = 0.65f;
        }
        d.setBarWidth(barwidth);
        return d;
    }

    /**
     * Builds the full-screen detail dialog for one location. Cars at that location are split by
     * type into car lists and detail rows, with total distance, time and fuel per type. Blank
     * distance, time or fuel values become "0" before parsing, and a parse failure adds nothing to
     * that sum.
     */
    private void ShowDialogDetailReport(ArrayReportLocation itemLocation) {

        arrayReportCarType1s = new ArrayList<ArrayReportCarType1>();
        arrayReportCarType2s = new ArrayList<ArrayReportCarType2>();
        arrayReportCarType3s = new ArrayList<ArrayReportCarType3>();

        arrayReportDetailType1s = new ArrayList<ArrayReportDetailType1>();
        arrayReportDetailType2s = new ArrayList<ArrayReportDetailType2>();
        arrayReportDetailType3s = new ArrayList<ArrayReportDetailType3>();

        int countType1 = 0, countType2 = 0, countType3 = 0;
        double sumMileType1 = 0, sumMileType2 = 0, sumMileType3 = 0;
        int sumHourType1 = 0, sumHourType2 = 0, sumHourType3 = 0;
        int sumMinType1 = 0, sumMinType2 = 0, sumMinType3 = 0;
        double sumUsedOilType1 = 0, sumUsedOilType2 = 0, sumUsedOilType3 = 0;
        for (int i = 0; i < arrayReportCars.size(); i++) {
            ArrayReportCar item = arrayReportCars.get(i);


            if (item.getLocation_id().equals(itemLocation.getLocation_id())) {
                if (item.getType().equals("1")) {
                    countType1++;
                    arrayReportCarType1s.add(new ArrayReportCarType1(item.getGroup_type(), item.getDescription_group(), item.getLocation_id(), item.getCar_id(), item.getWork_group(), item.getApp_color(), item.getType()));
                } else if (item.getType().equals("2")) {
                    countType2++;
                    arrayReportCarType2s.add(new ArrayReportCarType2(item.getGroup_type(), item.getDescription_group(), item.getLocation_id(), item.getCar_id(), item.getWork_group(), item.getApp_color(), item.getType()));
                } else if (item.getType().equals("3")) {
                    countType3++;
                    arrayReportCarType3s.add(new ArrayReportCarType3(item.getGroup_type(), item.getDescription_group(), item.getLocation_id(), item.getCar_id(), item.getWork_group(), item.getApp_color(), item.getType()));
                }
            }

            for (int m = 0; m < item.getArrayCarWorkReportDetail().size(); m++) {
                ArrayCarWorkReportDetail itemCarWorkReportDetail = item.getArrayCarWorkReportDetail().get(m);
                if (item.getLocation_id().equals(itemLocation.getLocation_id())) {

                    String location_id2 = itemCarWorkReportDetail.getLocation_id();
                    String seq_no_head2 = itemCarWorkReportDetail.getSeq_no_head();
                    String workorder_no2 = itemCarWorkReportDetail.getWorkorder_no();
                    String seq_no_item2 = itemCarWorkReportDetail.getSeq_no_item();
                    String seq_no_record2 = itemCarWorkReportDetail.getSeq_no_record();
                    String group_type2 = item.getGroup_type();
                    String description_group2 = item.getDescription_group();
                    String car_id2 = itemCarWorkReportDetail.getCar_id();
                    String employee_id_receive2 = itemCarWorkReportDetail.getEmployee_id_receive();
                    String employee_name_receive2 = itemCarWorkReportDetail.getEmployee_name_receive();
                    String work_group2 = item.getWork_group();
                    String app_color2 = item.getApp_color();
                    String type2 = item.getType();
                    String subwork_id2 = itemCarWorkReportDetail.getSubwork_id();
                    String subwork_name2 = itemCarWorkReportDetail.getSubwork_name();
                    String text_status2 = itemCarWorkReportDetail.getText_status();
                    String text_status_id2 = itemCarWorkReportDetail.getText_status_id();
                    String value2 = itemCarWorkReportDetail.getValue();
                    String description2 = itemCarWorkReportDetail.getDescription();
                    String unit_item_id2 = itemCarWorkReportDetail.getUnit_item_id();
                    String unit_item_name2 = itemCarWorkReportDetail.getUnit_item_name();
                    String work_value2 = itemCarWorkReportDetail.getWork_value();
                    String remark2 = itemCarWorkReportDetail.getRemark();
                    String meter_start2 = itemCarWorkReportDetail.getMeter_start();
                    String meter_end2 = itemCarWorkReportDetail.getMeter_end();
                    String mile_diff2 = itemCarWorkReportDetail.getMile_diff();
                    String avg_du2 = itemCarWorkReportDetail.getAvg_du();
                    String time_start2 = itemCarWorkReportDetail.getTime_start();
                    String time_end2 = itemCarWorkReportDetail.getTime_end();
                    String diff_time2 = itemCarWorkReportDetail.getDiff_time();
                    String used_oil12 = itemCarWorkReportDetail.getUsed_oil1();

                    mile_diff2 = mile_diff2.length() == 0 ? "0" : mile_diff2;
                    diff_time2 = diff_time2.length() == 0 ? "0" : diff_time2;
                    used_oil12 = used_oil12.length() == 0 ? "0" : used_oil12;

                    if (item.getType().equals("1")) {

                        try {
                            sumMileType1 += Double.parseDouble(mile_diff2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sumMileType1 += 0;
                        }

                        try {

                            // Time is "hours.minutes" read as two integers: "2.45" adds 2 h 45
                            // min, and "2.5" adds 5 minutes. A value with no dot, such as "3",
                            // throws at sps[1] before anything is added, so it contributes
                            // nothing.
                            String[] sps = diff_time2.split("\\.");
                            String hour = sps[0];
                            String min = sps[1];
                            sumHourType1 += Integer.parseInt(hour);
                            sumMinType1 += Integer.parseInt(min);
                            // Minute totals carry one hour each time they reach 60.
                            if (sumMinType1 >= 60) {
                                sumHourType1++;
                                sumMinType1 -= 60;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sumHourType1 += 0;
                            sumMinType1 += 0;
                        }
                        try {
                            sumUsedOilType1 += Double.parseDouble(used_oil12);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sumUsedOilType1 += 0;
                        }
                        arrayReportDetailType1s.add(new ArrayReportDetailType1(seq_no_head2, workorder_no2, seq_no_item2, seq_no_record2, group_type2,
                                description_group2, location_id2, car_id2, employee_id_receive2, employee_name_receive2, work_group2, app_color2, type2, subwork_id2, subwork_name2,
                                text_status2, text_status_id2, value2, description2, unit_item_id2, unit_item_name2, work_value2, remark2, meter_start2, meter_end2, mile_diff2,
                                avg_du2, time_start2, time_end2, diff_time2, used_oil12));
                    } else if (item.getType().equals("2")) {

                        try {
                            sumMileType2 += Double.parseDouble(mile_diff2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sumMileType2 += 0;
                        }

                        try {

                            String[] sps = diff_time2.split("\\.");
                            String hour = sps[0];
                            String min = sps[1];
                            sumHourType2 += Integer.parseInt(hour);
                            sumMinType2 += Integer.parseInt(min);
                            if (sumMinType2 >= 60) {
                                sumHourType2++;
                                sumMinType2 -= 60;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sumHourType2 += 0;
                            sumMinType2 += 0;
                        }
                        try {
                            sumUsedOilType2 += Double.parseDouble(used_oil12);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sumUsedOilType2 += 0;
                        }
                        arrayReportDetailType2s.add(new ArrayReportDetailType2(seq_no_head2, workorder_no2, seq_no_item2, seq_no_record2, group_type2,
                                description_group2, location_id2, car_id2, employee_id_receive2, employee_name_receive2, work_group2, app_color2, type2, subwork_id2, subwork_name2,
                                text_status2, text_status_id2, value2, description2, unit_item_id2, unit_item_name2, work_value2, remark2, meter_start2, meter_end2, mile_diff2,
                                avg_du2, time_start2, time_end2, diff_time2, used_oil12));
                    } else if (item.getType().equals("3")) {

                        try {
                            sumMileType3 += Double.parseDouble(mile_diff2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sumMileType3 += 0;
                        }

                        try {

                            String[] sps = diff_time2.split("\\.");
                            String hour = sps[0];
                            String min = sps[1];
                            sumHourType3 += Integer.parseInt(hour);
                            sumMinType3 += Integer.parseInt(min);
                            if (sumMinType3 >= 60) {
                                sumHourType3++;
                                sumMinType3 -= 60;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sumHourType3 += 0;
                            sumMinType3 += 0;
                        }
                        try {
                            sumUsedOilType3 += Double.parseDouble(used_oil12);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sumUsedOilType3 += 0;
                        }
                        arrayReportDetailType3s.add(new ArrayReportDetailType3(seq_no_head2, workorder_no2, seq_no_item2, seq_no_record2, group_type2,
                                description_group2, location_id2, car_id2, employee_id_receive2, employee_name_receive2, work_group2, app_color2, type2, subwork_id2, subwork_name2,
                                text_status2, text_status_id2, value2, description2, unit_item_id2, unit_item_name2, work_value2, remark2, meter_start2, meter_end2, mile_diff2,
                                avg_du2, time_start2, time_end2, diff_time2, used_oil12));
                    }

                }
            }
        }

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_report_gie);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Match-parent height makes the detail dialog fill the screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);

        MaterialRippleLayout cancel = dialog.findViewById(R.id.cancel);

        TextView location_name = dialog.findViewById(R.id.location_name);
        TextView type1 = dialog.findViewById(R.id.type1);
        TextView type2 = dialog.findViewById(R.id.type2);
        TextView type3 = dialog.findViewById(R.id.type3);

        TextView status_type1 = dialog.findViewById(R.id.status_type1);
        RecyclerView list_car_type1 = dialog.findViewById(R.id.list_car_type1);
        RecyclerView list_detail_type1 = dialog.findViewById(R.id.list_detail_type1);

        TextView status_type2 = dialog.findViewById(R.id.status_type2);
        RecyclerView list_car_type2 = dialog.findViewById(R.id.list_car_type2);
        RecyclerView list_detail_type2 = dialog.findViewById(R.id.list_detail_type2);

        TextView status_type3 = dialog.findViewById(R.id.status_type3);
        RecyclerView list_car_type3 = dialog.findViewById(R.id.list_car_type3);
        RecyclerView list_detail_type3 = dialog.findViewById(R.id.list_detail_type3);

        String DATE1 = CustomApplication.datemonthFull(strStartDate);
        location_name.setText(itemLocation.getLocation_name()+"  ประจำวันที่ "+DATE1);
        type1.setText("รถใช้งาน " + countType1 + " คัน");
        type2.setText("รถว่าง " + countType2 + " คัน");
        type3.setText("รถเสีย/รถซ่อม " + countType3 + " คัน");
        String statusType1 = "สถานะ : รถใช้งาน " + countType1 + " คัน";

        status_type1.setText(statusType1);
        // A type's car and detail lists are shown only when it has detail rows, so a type with
        // cars but no detail rows shows just its status line.
        if (arrayReportDetailType1s.size() != 0) {
            list_car_type1.setVisibility(View.VISIBLE);
            list_detail_type1.setVisibility(View.VISIBLE);

            RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            list_car_type1.getRecycledViewPool().clear();
            list_car_type1.setLayoutManager(mLayoutManager1);
            MyAdapterReportCarType1 myAdapterReportCarType1 = new MyAdapterReportCarType1(getApplicationContext(), arrayReportCarType1s);
            list_car_type1.setAdapter(myAdapterReportCarType1);
            list_car_type1.invalidate();

            list_detail_type1.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getApplication());
            mLayoutManager2.setAutoMeasureEnabled(true);
            list_detail_type1.setLayoutManager(mLayoutManager2);
            MyAdapterReportDetailType1 myAdapterReportDetailType1 = new MyAdapterReportDetailType1(getApplicationContext(), arrayReportDetailType1s, sumMileType1, sumHourType1, sumMinType1, sumUsedOilType1);
            list_detail_type1.setAdapter(myAdapterReportDetailType1);
            list_detail_type1.invalidate();

        } else {
            list_car_type1.setVisibility(View.GONE);
            list_detail_type1.setVisibility(View.GONE);
        }

        String statusType2 = "สถานะ : รถว่าง " + countType2 + " คัน";
        status_type2.setText(statusType2);
        if (arrayReportDetailType2s.size() != 0) {
            list_car_type2.setVisibility(View.VISIBLE);
            list_detail_type2.setVisibility(View.VISIBLE);

            RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            list_car_type2.getRecycledViewPool().clear();
            list_car_type2.setLayoutManager(mLayoutManager1);
            MyAdapterReportCarType2 myAdapterReportCarType2 = new MyAdapterReportCarType2(getApplicationContext(), arrayReportCarType2s);
            list_car_type2.setAdapter(myAdapterReportCarType2);
            list_car_type2.invalidate();

            list_detail_type2.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getApplication());
            mLayoutManager2.setAutoMeasureEnabled(true);
            list_detail_type2.setLayoutManager(mLayoutManager2);
            MyAdapterReportDetailType2 myAdapterReportDetailType2 = new MyAdapterReportDetailType2(getApplicationContext(), arrayReportDetailType2s, sumMileType2, sumHourType2, sumMinType2, sumUsedOilType2);
            list_detail_type2.setAdapter(myAdapterReportDetailType2);
            list_detail_type2.invalidate();

        } else {
            list_car_type2.setVisibility(View.GONE);
            list_detail_type2.setVisibility(View.GONE);
        }

        String statusType3 = "สถานะ : รถเสีย/รถซ่อม " + countType3 + " คัน";
        status_type3.setText(statusType3);
        if (arrayReportDetailType3s.size() != 0) {
            list_car_type3.setVisibility(View.VISIBLE);
            list_detail_type3.setVisibility(View.VISIBLE);

            RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            list_car_type3.getRecycledViewPool().clear();
            list_car_type3.setLayoutManager(mLayoutManager1);
            MyAdapterReportCarType3 myAdapterReportCarType3 = new MyAdapterReportCarType3(getApplicationContext(), arrayReportCarType3s);
            list_car_type3.setAdapter(myAdapterReportCarType3);
            list_car_type3.invalidate();

            list_detail_type3.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getApplication());
            mLayoutManager2.setAutoMeasureEnabled(true);
            list_detail_type3.setLayoutManager(mLayoutManager2);
            MyAdapterReportDetailType3 myAdapterReportDetailType3 = new MyAdapterReportDetailType3(getApplicationContext(), arrayReportDetailType3s, sumMileType3, sumHourType3, sumMinType3, sumUsedOilType3);
            list_detail_type3.setAdapter(myAdapterReportDetailType3);
            list_detail_type3.invalidate();

        } else {
            list_car_type3.setVisibility(View.GONE);
            list_detail_type3.setVisibility(View.GONE);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();

            }
        });

        dialog.show();
    }

    /**
     * Short location names in bar order, used as the x-axis labels.
     */
    private String[] setArrayLocationValues() {
        int size = arrayReportLocations.size();
        String[] values = new String[size];

        for (int i = 0; i < size; i++) {
            values[i] = arrayReportLocations.get(i).getLocation_name_nn();
        }
        return values;
    }

    private void setGraphX() {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // The axis runs from 0 to the location count with step 1. Labels are centred, so label i
        // sits between i and i + 1, under the bar at i + 0.5.
        xAxis.setAxisMaximum(arrayReportLocations.size()); /// number list
        xAxis.setLabelCount(arrayReportLocations.size());
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setSpaceMin(0f);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(setArrayLocationValues()));
        xAxis.setCenterAxisLabels(true);
        xAxis.setYOffset(8f);
    }

    private void setGraphY() {
        YAxis axisRight = mChart.getAxisRight();
        axisRight.setAxisMinimum(0);
        axisRight.setDrawGridLines(false);

        YAxis axisLeft = mChart.getAxisLeft();
        // Both y-axes start at zero; only the left one shows labels, formatted by
        // XChartValueFormatter.
        axisLeft.setAxisMinimum(0);
        axisLeft.setValueFormatter(new XChartValueFormatter());
        axisLeft.setSpaceTop(SpaceTop);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Undoes the 0.5 shift from generateBarData: x 1.5 becomes 1.0, which is location index 1.
        // An index out of range is caught, so no dialog opens.
        float indexBar = (float) (e.getX() - 0.5);
        try {
            ShowDialogDetailReport(arrayReportLocations.get((int) indexBar));
        } catch (Exception exceptionBar) {
            exceptionBar.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Redraws the location chips from the filter list. Each chip's remove button keeps the index
     * it had when drawn; after one removal the whole row is redrawn, so the remaining chips get
     * fresh indices. Tapping a chip's name reopens the picker. With no chips, the "all" text shows
     * again, and the dialog's alert shows if a dialog has been opened before.
     */
    private void setSelectLocation() {
        FlexboxLocation.removeAllViews();

        int a = 0;
        for (int item = 0; item < arrayLocationFilters.size(); item++) {
            if (arrayLocationFilters.get(item).getSelect()) {
                a++;
                final int index = item;
                final View inflatedLayout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null, false);
                inflatedLayout.setTag(arrayLocationFilters.get(item).getId());
                TextView name = inflatedLayout.findViewById(R.id.name);
                ImageView cancel = inflatedLayout.findViewById(R.id.cancel);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayLocationFilters.get(index).setSelect(false);
                        arrayLocationFilters.remove(index);
                        setSelectLocation();
                    }
                });

                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachLocation();
                    }
                });

                String up = arrayLocationFilters.get(item).getId().toUpperCase();
                name.setText(arrayLocationFilters.get(item).getName().toUpperCase() + " (" + up + ")");
                FlexboxLocation.addView(inflatedLayout);
            }
        }

        if (a > 0) {
            textLocation.setVisibility(View.GONE);
        } else {
            if(textAlertLocation!=null){
                textAlertLocation.setVisibility(View.VISIBLE);
            }
            textLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same chip flow for car groups, labelled "ID : NAME" in upper case.
     */
    private void setSelectGroupCar() {
        FlexboxGroupCar.removeAllViews();

        int a = 0;
        for (int item = 0; item < arrayGroupCarFilters.size(); item++) {
            if (arrayGroupCarFilters.get(item).getSelect()) {
                a++;
                final int index = item;
                final View inflatedLayout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null, false);
                inflatedLayout.setTag(arrayGroupCarFilters.get(item).getId());
                TextView name = inflatedLayout.findViewById(R.id.name);
                ImageView cancel = inflatedLayout.findViewById(R.id.cancel);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayGroupCarFilters.get(index).setSelect(false);
                        arrayGroupCarFilters.remove(index);
                        setSelectGroupCar();

                    }
                });

                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachGroupCar();
                    }
                });

                name.setText(arrayGroupCarFilters.get(item).getId().toUpperCase() + " : " + arrayGroupCarFilters.get(item).getName().toUpperCase());
                FlexboxGroupCar.addView(inflatedLayout);
            }
        }

        if (a > 0) {
            textGroupCar.setVisibility(View.GONE);
        } else {
            if(textAlertGroupCar!=null){
                textAlertGroupCar.setVisibility(View.VISIBLE);
            }
            textGroupCar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same chip flow for cars. Redrawing after the group picks change leaves the row empty,
     * because that path clears the car filters first.
     */
    private void setSelectCar() {
        FlexboxCar.removeAllViews();

        int a = 0;

        for (int item = 0; item < arrayCarFilters.size(); item++) {
            if (arrayCarFilters.get(item).getSelect()) {
                a++;
                final int index = item;
                final View inflatedLayout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null, false);
                inflatedLayout.setTag(arrayCarFilters.get(item).getId());
                TextView name = inflatedLayout.findViewById(R.id.name);
                ImageView cancel = inflatedLayout.findViewById(R.id.cancel);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayCarFilters.get(index).setSelect(false);
                        arrayCarFilters.remove(index);
                        setSelectCar();
                    }
                });

                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachCar();
                    }
                });

                name.setText(arrayCarFilters.get(item).getId().toUpperCase() + " : " + arrayCarFilters.get(item).getName().toUpperCase());
                FlexboxCar.addView(inflatedLayout);
            }
        }

        if (a > 0) {
            textCar.setVisibility(View.GONE);
        } else {
            if(textAlertCar!=null){
                textAlertCar.setVisibility(View.VISIBLE);
            }

            textCar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pager adapter with one page per location. Each page is a vertical list of that location's
     * cars. The list is stored as a raw ArrayList, so items are cast when read.
     */
    public class MyViewPagerAdapterWorkCar extends PagerAdapter {

        ArrayList arrayItemHeadLocationReportFuels;

        public MyViewPagerAdapterWorkCar(ArrayList<ArrayItemHeadLocationReportFuel> listItemCheckWorkData) {
            arrayItemHeadLocationReportFuels = listItemCheckWorkData;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(ReportGIEActivity.this);
            // Each page is a new view added to the container; the view itself is returned as the
            // page key.
            View layout = inflater.inflate(R.layout.viewpager_report_gie_fuel, null);

            RecyclerView RecyclerViewItem = layout.findViewById(R.id.list_car);
            RecyclerViewItem.setItemAnimator(new DefaultItemAnimator());
            RecyclerViewItem.setHasFixedSize(false);
            RecyclerViewItem.setNestedScrollingEnabled(false);
            ArrayItemHeadLocationReportFuel itemHead = (ArrayItemHeadLocationReportFuel) arrayItemHeadLocationReportFuels.get(position);

            RecyclerViewItem.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
            mLayoutManager.setAutoMeasureEnabled(true);
            RecyclerViewItem.setLayoutManager(mLayoutManager);
            MyAdapterItemCarReportFuel myAdapterItemCarReportFuel = new MyAdapterItemCarReportFuel(ReportGIEActivity.this, getApplicationContext(), itemHead.getArrayItemCarReportFuels());
            RecyclerViewItem.setAdapter(myAdapterItemCarReportFuel);
            RecyclerViewItem.invalidate();

            container.addView(layout);
            return layout;
        }

        @Override
        public int getCount() {
            return arrayItemHeadLocationReportFuels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key from instantiateItem is the page view, so identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added.
            View view = (View) object;
            container.removeView(view);
        }
    }

}
