package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayMonth;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArraySiteConfigNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeProduct;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeReport;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayYear;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.sdsmdg.tastytoast.TastyToast;
import java.util.ArrayList;

/**
 * Screen that draws a CombinedChart from choices made in a bottom-sheet search form. Tapping a
 * chart value loads product data for the matching nursery site.
 */
public class MenuGraph extends AppCompatActivity implements OnChartValueSelectedListener {
    private TextView Titletoolbar;
    private TextView textSubTitle;
    private MaterialRippleLayout SeachGraphView;
    private CardView CardBarChart;
    private LinearLayout LayoutGraphSite;
    private BottomSheetDialog bottomSheetDialog;
    private MaterialButtonToggleGroup toggleGroup;
    private LinearLayout LayoutSeach;
    private LinearLayout LayOutProductType;
    private LinearLayout LayOutProductFuel;
    private LinearLayout LayOutMonth;
    private Button btnSearch;
    private Button btnCancel;
    private Spinner SpinnerReportType;
    private Spinner SpinnerProductType;
    private Spinner SpinnerProductFuel;
    private Spinner SpinnerMonth;
    private Spinner SpinnerYear;
    private LinearLayout layoutConfigGraph;
    private TextView textAlertType;

    private LinearLayout layoutConfigGraphNursery;
    private Spinner SpinnerMonthNursery;
    private Spinner SpinnerYearNursery;
    private Spinner SpinnerReportNursery;
    private Spinner SpinnerDayNursery;
    private LinearLayout LayoutDayNursery;
    private LinearLayout LayoutMonthNursery;

    private CombinedChart mChart;
    private LinearLayout LayoutLineChart;
    private LinearLayout LayoutStart;
    private LinearLayout LayoutTypeBar;
    private LinearLayout LayoutBarSapling;
    private LinearLayout LayoutBarWood;
    private LinearLayout LayoutBarFuel;
    private RecyclerView ListReportFuel;
    private LinearLayout LayoutSetting;
    private ImageView imageDownload;
    private ImageView imageFullScreen;
    private RelativeLayout LayoutDownload;

    private ImageView imageDownloadNursery;
    private ImageView imageFullScreenNursery;
    private RelativeLayout LayoutDownload2;
    private LinearLayout LayoutSetting2;

    private RecyclerView ListValue;
    private ImageView imageDownloadNurseryPie;
    private ImageView imageFullScreenNurseryPie;
    private LinearLayout LayoutDownload3;
    private LinearLayout LayoutSetting3;

    private SharedPreferences sp;
    private String UserID;
    private String TOKEN;

    private ArrayList<ArrayTypeReport> arrayTypeReports = new ArrayList<>();
    private ArrayList<ArrayTypeProduct> arrayTypeProducts = new ArrayList<>();

    private ArrayList<ArraySiteConfigNursery> arraySiteConfigNurseries = new ArrayList<>();
    private ArrayList<ArrayYear> arrayYears = new ArrayList<>();
    private ArrayList<ArrayMonth> arrayMonths = new ArrayList<>();

    private String TypeFont = "OpenSans-Semibold.ttf";
    private Typeface mTf;

    /**
     * A value of -1 means no group.
     */
    private int strGroupID = -1;
    private int idGroup = -1;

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
        // This is called again after every search and before every download.
        setCombinedChartID();
        Titletoolbar = findViewById(R.id.toolbar_title);
        textSubTitle = findViewById(R.id.text_sub_title);
        SeachGraphView = findViewById(R.id.search_graph);
        CardBarChart = findViewById(R.id.graph_bar);
        LayoutGraphSite = findViewById(R.id.layout_graph_site);

        // The view is inflated with no parent because the dialog becomes its parent through
        // setContentView below.
        View view = getLayoutInflater().inflate(R.layout.list_search_graph, null);

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        // The standard sheet container is made transparent so the inflated layout's own background
        // is what shows.
        bottomSheetDialog.getWindow().findViewById(com.AltaLor.android.SAAA_APP.R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);

        // view.getParent() is the sheet container only after setContentView has run.
        // BottomSheetBehavior.from throws if that container has no BottomSheetBehavior.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Peek height 0 removes the partly collapsed state, so the sheet is either fully open or
        // gone.
        behavior.setPeekHeight(0);
        bottomSheetDialog.show();

        toggleGroup = view.findViewById(R.id.toggleGroup);
        LayoutSeach = view.findViewById(R.id.layout_search);
        LayoutSeach.bringToFront();
        // Any state change of the visible sheet closes the dialog
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The dialog is hidden rather than dismissed, so search_graph can show it again
                // with its spinner choices kept.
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
                // Searching is refused while strGroupID is still -1. Otherwise the config is read,
                // the chart is rebuilt, and the sheet closes, in that order.
                if ((strGroupID == -1)) {
                    TastyToast.makeText(MenuGraph.this.getApplicationContext(), "กรุณาเลือกกลุ่มงานที่ต้องการจะค้นหา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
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
                // The state is reset to expanded before showing, because a drag may have left the
                // sheet in another state.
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

        imageDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCombinedChartID();
                // The download layout is passed along with its settings layout.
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
                // This is the same flow as the first chart, using the second download and settings
                // layouts.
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
                // This is the same flow, using the third download and settings layouts.
                LoadSaveGalleryNurseryPie(LayoutDownload3, LayoutSetting3);
            }
        });

        imageFullScreenNurseryPie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreenGraphNurseryPie();
            }
        });


        // Each spinner starts with a single entry whose id is "0", or -1 for the year, so it has
        // an item to show before getSpinner runs.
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
                // Any toggle event swaps the start layout for the chart, so mChart must already be
                // set before the group first fires.
                LayoutStart.setVisibility(View.GONE);
                mChart.setVisibility(View.VISIBLE);
                // The value is -1 when no button in the group is checked.
                int key = group.getCheckedButtonId();

                if (isChecked) {
                    // The group is reloaded when no group is set yet or a different button is now
                    // checked. Re-checking the current group does nothing.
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

        // Missing login values read as empty strings, not null.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // With a fixed size, the list does not re-measure itself when its items change.
        ListReportFuel.setHasFixedSize(true);
        ListReportFuel.setItemAnimator(new DefaultItemAnimator());
        // The font is loaded once here. createFromAsset throws if the asset file is absent.
        mTf = Typeface.createFromAsset(this.getAssets(), TypeFont);

        // This runs last, after the adapters are attached and UserID and TOKEN are read.
        getSpinner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(this.getApplication());
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow closes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause, onStop and onDestroy all report a pause to MyApplication. Only onResume reports
        // a resume.
        MyApplication.activityPaused(this.getApplication());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        for (int i = 0; i < arraySiteConfigNurseries.size(); i++) {
            ArraySiteConfigNursery siteConfigNursery = arraySiteConfigNurseries.get(i);
            // Positions are compared as text, so entry data of Integer 3 or String "3" both select
            // i = 2.
            if (String.valueOf((i + 1)).equals(GetIndex)) {
                LoadDataProductNursery(siteConfigNursery.getlevel_id());
                // Only the first matching site is loaded.
                break;
            }
        }
    }
}
