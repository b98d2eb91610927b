/*
 * Draws a monthly report for the signed-in user as grouped bars that set a chosen year against a
 * comparison year, for one of three work groups picked on a segmented control. The groups are 0
 * (sapling), 1 (wood) and 2 (fuel). Picking a group fills the year spinners, and spinner
 * selections call LoadGetReportGraphEMP, which sends one of three POST requests. The parsed
 * month/value lists then go through SetDataReport*Target and the generateBarData* builders into
 * mChart. The fuel group can instead get a per-product breakdown, shown in a RecyclerView in place
 * of the chart. Callbacks share mChart, strGroupID, Year, YearTarget, strChildID and the value
 * lists, and StatusLoad keeps spinner callbacks from starting a second load while one is running.
 * The chart area can be saved as a PNG in the public Pictures folder or redrawn full screen in a
 * dialog from the lists already loaded.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRendererYearInMonth;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewTargetYearFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewTargetYearSapling;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewTargetYearWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueFormatterDashboardFuelEMP;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueFormatterDashboardSaplingEMP;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueFormatterDashboardWoodEMP;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.XChartValueFormatter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayFuelListEMP;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayMonth;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayProductFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueFuelTargetYear1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueFuelTargetYear2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSaplingTargetYear1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSaplingTargetYear2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSaplingYear1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSaplingYear2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueWoodTargetYear1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueWoodTargetYear2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayYear;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter.MyAdaterListGraphFuelEMP;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuGraphEMP extends AppCompatActivity {

    private TextView Titletoolbar, textName, textAlert, textHide1, textHide2;
    private ImageView imageDownload, imageFullScreen;
    private LinearLayout LayoutTop, LayoutStart, LayoutHide, LayoutSetting, Layoutalert,
            LayoutNoalert, LayoutBarSapling, LayoutTypeBar, LayoutBarWood, LayoutBarFuel,
            LayoutProductFuel;
    private RelativeLayout LayoutDownload;
    private Spinner SpinnerYear, SpinnerYearTarget, SpinnerProductFuel;
    private SegmentedButtonGroup segmentedButtonGroup;
    /**
     * Holds the last image written by SaveGallery, or null when saveBitMap could not create the
     * folder or write the file.
     */
    private File file;
    /**
     * BottomOffsetMin (5) serves both as the x-axis label offset and as the chart's extra bottom
     * offset. SpaceTop (40) is the percentage of headroom the left axis leaves above the tallest
     * bar.
     */
    private float BottomOffsetMin = 5.0f, LabelRotation = -23f,
            SpaceTop = 40f;
    /**
     * StatusLoad is true when a new load may start. LoadGetReportGraphEMP clears it, and every
     * response, error and parse-failure path sets it back. Hide records whether the top panel is
     * collapsed. tabletSize picks the value text size and is passed on to the axis renderer and
     * the fuel list adapter.
     */
    private boolean Hide, StatusLoad = true, tabletSize;
    /**
     * Created with the activity on the main thread and used only for the delayed steps of
     * collapsing and expanding the top panel.
     */
    private Handler handler = new Handler();
    /**
     * UserID and TOKEN come from the login preferences and are sent with every request. strChildID
     * is the id picked on the fuel product spinner. strUnit and strDecimal are overwritten by each
     * report response and handed to the value formatters, markers and list adapter.
     */
    private String UserID, TOKEN, strChildID, strUnit, strDecimal, FNAME, LNAME,
            TypeFont = "OpenSans-Semibold.ttf";
    private ProgressDialog progressDialog;
    private CombinedChart mChart;
    private SharedPreferences sp, spLanguage;
    /**
     * strGroupID is the segment position and selects the request, the bar colours and the stack
     * labels. Year and YearTarget hold the ids of the selected ArrayYear items and stay 0 until a
     * spinner first reports a selection. barcolors is rebuilt on each getBarDataSet call.
     */
    private int strGroupID, Year, YearTarget, barcolors[];
    private ArrayList<ArrayYear> arrayYears = new ArrayList<>();
    private ArrayList<ArrayMonth> arrayMonths = new ArrayList<>();
    private ArrayList<ArrayProductFuel> arrayProductFuels = new ArrayList<>();
    /**
     * Month/value lists filled by the report requests. Each request method swaps in fresh lists
     * before sending, so a chart built later sees only the latest response.
     */
    private ArrayList<ArrayValueSaplingTargetYear1> arrayValueSaplingTargetYear1s = new ArrayList<>();
    private ArrayList<ArrayValueSaplingTargetYear2> arrayValueSaplingTargetYear2s = new ArrayList<>();
    private ArrayList<ArrayValueSaplingYear1> valueSaplingYear1s = new ArrayList<>();
    private ArrayList<ArrayValueSaplingYear2> valueSaplingYear2s = new ArrayList<>();
    private ArrayList<ArrayValueWoodTargetYear1> valueWoodTargetYear1s = new ArrayList<>();
    private ArrayList<ArrayValueWoodTargetYear2> valueWoodTargetYear2s = new ArrayList<>();
    private ArrayList<ArrayValueFuelTargetYear1> arrayValueFuelTargetYear1s = new ArrayList<>();
    private ArrayList<ArrayValueFuelTargetYear2> arrayValueFuelTargetYear2s = new ArrayList<>();
    /**
     * One entry per product key when the fuel report answers with StatusID 2; these feed the
     * RecyclerView adapter instead of the chart.
     */
    private ArrayList<ArrayFuelListEMP> arrayFuelListEMPS = new ArrayList<>();
    private Typeface mTf;
    private final int CAMERA_REQUEST = 100;
    /**
     * Bar layout for two sets per month: 2 × (0.40 + 0.05) + 0.10 = 1.0, so each month's group
     * takes exactly one x-axis unit.
     */
    private float barSpace = 0.05f, groupSpace = 0.10f, barWidth = 0.40f;
    private String Language;
    private RecyclerView ListReportFuel;
    private MyAdaterListGraphFuelEMP myAdaterListGraphFuelEMP;

    /**
     * Runs before onCreate and wraps the base context through SettingLanguage.wrap with the fixed
     * language code "th", so resources for this screen resolve with that language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * Back closes the screen, just as the toolbar home button does in onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_graph_emp);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.bringToFront();
        // The built-in title is turned off because the custom Titletoolbar TextView shows the
        // title, and its text is set per group in the segment listener.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // The login values must be read before SetContentID, because that method writes the name
        // line from FNAME, LNAME and UserID. Missing keys give empty strings.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = (sp.getString("USERID", ""));
        TOKEN = (sp.getString("TOKEN", ""));
        FNAME = (sp.getString("FNAME", ""));
        LNAME = (sp.getString("LNAME", ""));

        // Binds mChart and every other view before the listeners below use them.
        setCombinedChartID();
        SetContentID();

        // Tablet check, read once here and reused for text sizes and for the renderer and adapter
        // arguments.
        tabletSize = CustomApplication.isTablet(getApplicationContext());

        mTf = Typeface.createFromAsset(getAssets(), TypeFont);

        // Toggles the top panel; Hide records which state it is in, and the two hint labels are
        // switched to match.
        LayoutHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Hide) {
                    Hide = true;
                    textHide1.setText("แสดงหน้าต่าง");
                    textHide2.setText("แสดงหน้าต่าง");
                    // Collapsing slides the panel up by its own height, then marks it GONE after
                    // 200 ms so the chart can take the space. Marking it GONE at once would remove
                    // it before the slide could be seen.
                    LayoutTop.animate().translationY(-LayoutTop.getHeight());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            LayoutTop.setVisibility(View.GONE);
                        }
                    }, 200);
                } else {
                    Hide = false;
                    textHide1.setText("ปิดหน้าต่าง");
                    textHide2.setText("ปิดหน้าต่าง");
                    // Expanding makes the panel VISIBLE first so it is laid out again, then slides
                    // it back to offset 0 after 60 ms.
                    LayoutTop.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            LayoutTop.animate().translationY(0);
                        }
                    }, 60);
                }
            }
        });

        // Choosing a work group resets the screen for that group and starts (or prepares) a load.
        segmentedButtonGroup.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                // Stored for LoadGetReportGraphEMP, getBarDataSet and setFullScreenGraph, which
                // all branch on it.
                strGroupID = position;
                LayoutStart.setVisibility(View.GONE);
                mChart.setVisibility(View.VISIBLE);
                // Points mChart back at the activity's chart in case the full-screen dialog had
                // redirected it.
                setCombinedChartID();
                if (strGroupID == 0) {
                    segmentedButtonGroup.setPosition(0, true);
                    Layoutalert.setVisibility(View.VISIBLE);
                    LayoutNoalert.setVisibility(View.GONE);
                    LayoutProductFuel.setVisibility(View.GONE);
                    Titletoolbar.setText("รายงานกราฟส่วนตัว : กลุ่มงานส่งเสริม");
                } else if (strGroupID == 1) {
                    segmentedButtonGroup.setPosition(1, true);
                    Layoutalert.setVisibility(View.VISIBLE);
                    LayoutNoalert.setVisibility(View.GONE);
                    LayoutBarSapling.setVisibility(View.GONE);
                    LayoutProductFuel.setVisibility(View.GONE);
                    Titletoolbar.setText("รายงานกราฟส่วนตัว : กลุ่มงานไม้");
                } else if (strGroupID == 2) {
                    segmentedButtonGroup.setPosition(2, true);
                    Layoutalert.setVisibility(View.VISIBLE);
                    LayoutNoalert.setVisibility(View.GONE);
                    LayoutBarSapling.setVisibility(View.GONE);
                    LayoutProductFuel.setVisibility(View.VISIBLE);
                    Titletoolbar.setText("รายงานกราฟส่วนตัว : กลุ่มงานเชื้อเพลิง");
                    // The fuel request needs a product id from SpinnerProductFuel. The first time,
                    // the product list is loaded through LoadDataItem, and DataProductFuel then
                    // fills that spinner and the year spinners. Later visits reload directly with
                    // the current selections.
                    if (arrayProductFuels.size() == 0) {
                        LoadDataItem();
                        return;
                    }
                    LoadGetReportGraphEMP();
                    return;
                } else {
                    // Positions outside 0..2 change nothing further.
                    return;
                }

                // Groups 0 and 1 reach this point. Rebuilding the year adapters resets the
                // selections to the current year and the year before it, and the spinner listeners
                // that fire then start the load while StatusLoad is true.
                SetSpinnerValue();

            }
        });

        // Registers the three spinner listeners; they do nothing until SetSpinnerValue or
        // DataProductFuel gives the spinners adapters.
        getSpinner();

        imageDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebinds mChart to the activity chart before saving the LayoutDownload area, with
                // LayoutSetting hidden during the capture.
                setCombinedChartID();
                LoadSaveGallery(LayoutDownload, LayoutSetting);
            }
        });

        imageFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Redraws the current report in a full-screen dialog from the lists already in
                // memory.
                setFullScreenGraph();
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog, then fetches the fuel product list. The dialog is
     * left open on success and closed by the next LoadGetReportGraphEMP call.
     */
    private void LoadDataItem() {
        progressDialog = new ProgressDialog(MenuGraphEMP.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // uiHandler is created on the main thread, so the posted Runnable runs there; the worker
        // thread only waits 100 ms, which gives the dialog a chance to appear before
        // DataProductFuel builds and queues the request.
        final Handler uiHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DataProductFuel();
                    }
                });
            }
        }).start();

    }

    /**
     * Single entry point for every report load, reached from the spinner listeners and the fuel
     * segment. It validates the year pair, resets the view and dispatches on strGroupID.
     */
    private void LoadGetReportGraphEMP() {
        // Cleared first so that any spinner callback fired during this load does not start another
        // one.
        StatusLoad = false;
        // Closes a dialog still showing from an earlier step, for example the one DataProductFuel
        // leaves open after a successful product list.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        // The check applies only once both years are set. Year 2560-label entry against itself (id
        // 2017 vs 2017) shows a toast and returns with StatusLoad restored to true, whereas Year
        // 2017 with YearTarget still 0 goes ahead.
        if (Year != 0 && YearTarget != 0) {
            if (Year == YearTarget) {
                StatusLoad = true;
                TastyToast.makeText(getApplicationContext(), "ไม่สามารถเทียบเป้าปีเดียวกันได้", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                return;
            }
        }

        // Clears the old bars and shows the chart area; the fuel list and the start panel are
        // hidden until a response says otherwise.
        mChart.clear();
        mChart.setVisibility(View.VISIBLE);
        ListReportFuel.setVisibility(View.GONE);
        LayoutStart.setVisibility(View.GONE);

        // A new dialog that the response handlers of the dispatched request dismiss.
        progressDialog = new ProgressDialog(MenuGraphEMP.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler uiHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }

                // Runs on the main thread after a 100 ms pause. It shows the legend strip and
                // notice for the group, then sends the group's request.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LayoutTypeBar.setVisibility(View.VISIBLE);
                        textAlert.setVisibility(View.VISIBLE);
                        Layoutalert.setVisibility(View.VISIBLE);
                        LayoutNoalert.setVisibility(View.GONE);
                        // Group 0 sends the sapling request, 1 the wood request and 2 the fuel
                        // request; each one shows only its own legend layout.
                        if (strGroupID == 0) {
                            textAlert.setText("* หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายต้นกล้าชัยโย สามารถค้นหาได้ตั้งแต่ปี 2560 เป็นต้นไป *");
                            LayoutBarSapling.setVisibility(View.VISIBLE);
                            LayoutBarWood.setVisibility(View.GONE);
                            LayoutBarFuel.setVisibility(View.GONE);
                            GetReportGraphSaplingEMP();
                        } else if (strGroupID == 1) {
                            textAlert.setText("* หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายไม้ท่อน สามารถค้นหาได้ตั้งแต่ปี2560 เป็นต้นไป *");
                            LayoutBarWood.setVisibility(View.VISIBLE);
                            LayoutBarSapling.setVisibility(View.GONE);
                            LayoutBarFuel.setVisibility(View.GONE);
                            GetReportGraphWoodEMP();
                        } else if (strGroupID == 2) {
                            textAlert.setText("* หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายเชื้อเพลิง สามารถค้นหาได้ตั้งแต่ปี 2560 เป็นต้นไป *");
                            LayoutBarFuel.setVisibility(View.VISIBLE);
                            LayoutBarSapling.setVisibility(View.GONE);
                            LayoutBarWood.setVisibility(View.GONE);
                            DataReportFuel();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Saves the given layout as an image, behind a progress dialog; both the main screen and the
     * full-screen dialog use it with their own layouts.
     */
    private void LoadSaveGallery(final RelativeLayout MainLayout, final LinearLayout LayoutSetting) {
        // Hides the controls strip so it does not appear in the saved picture; SaveGallery shows
        // it again after writing.
        LayoutSetting.setVisibility(View.GONE);
        if (progressDialog != null) if (progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = new ProgressDialog(MenuGraphEMP.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // This local handler shadows the field and is bound to the main thread. Posting from the
        // worker thread makes the capture a later main-thread message, after the visibility change
        // and the dialog have been handled.
        Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        SaveGallery(MainLayout, LayoutSetting);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Runs on the main thread. It closes the dialog, writes the image, restores the controls strip
     * and confirms with a toast only when a file was produced.
     */
    final void SaveGallery(RelativeLayout MainLayout, LinearLayout LayoutSetting) {
        progressDialog.dismiss();
        // saveBitMap returns null when the picture directory cannot be created or the image
        // cannot be written.
        file = saveBitMap(MainLayout, LayoutSetting);
        LayoutSetting.setVisibility(View.VISIBLE);
        if (file != null) {
            Toast.makeText(MenuGraphEMP.this, "บันทึกรูปภาพเรียบร้อยแล้ว", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Re-points mChart at the activity's own chart view. setFullScreenGraph points the field at
     * the dialog's chart, so the handlers call this before drawing or saving.
     */
    private void setCombinedChartID() {
        mChart = findViewById(R.id.chart);
    }

    /**
     * Looks up every view used by the activity and sets their first state.
     */
    private void SetContentID() {
        ListReportFuel = findViewById(R.id.list_reportfuel);
        // Fixed size and a default animator for the fuel list; its layout manager and adapter are
        // only set when a per-product response arrives.
        ListReportFuel.setHasFixedSize(true);
        ListReportFuel.setItemAnimator(new DefaultItemAnimator());

        Titletoolbar = findViewById(R.id.toolbar_title);
        textAlert = findViewById(R.id.textalert);

        LayoutTop = findViewById(R.id.layout_top);
        LayoutHide = findViewById(R.id.layout_hide);
        LayoutStart = findViewById(R.id.layout_start);
        LayoutNoalert = findViewById(R.id.layout_noalert);
        Layoutalert = findViewById(R.id.layout_alert);
        LayoutSetting = findViewById(R.id.layout_setting);
        LayoutDownload = findViewById(R.id.layout_download);
        LayoutBarSapling = findViewById(R.id.layout_sapling);
        LayoutTypeBar = findViewById(R.id.layout_type_bar);
        LayoutBarWood = findViewById(R.id.layout_wood);
        LayoutBarFuel = findViewById(R.id.layout_fuel);
        LayoutProductFuel = findViewById(R.id.layout_product_fuel);

        textName = findViewById(R.id.graph_name);

        imageDownload = findViewById(R.id.download_graph);
        imageFullScreen = findViewById(R.id.full_screen);

        textHide1 = findViewById(R.id.texthide1);
        textHide2 = findViewById(R.id.texthide2);

        SpinnerYear = findViewById(R.id.year);
        SpinnerYearTarget = findViewById(R.id.year_target);
        SpinnerProductFuel = findViewById(R.id.product_fuel);

        segmentedButtonGroup = findViewById(R.id.group);
        // Position -1 leaves no group selected, so nothing loads until the user picks one.
        segmentedButtonGroup.setPosition(-1, true);

        // Shows the user's name and id from the login preferences read in onCreate, for example "A
        // B (123)".
        textName.setText(FNAME + " " + LNAME + " " + "(" + UserID + ")");
    }

    /**
     * Each listener casts the selected spinner item, stores its id in Year, YearTarget or
     * strChildID, rebinds mChart and reloads only when StatusLoad allows it.
     */
    private void getSpinner() {
        SpinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinners hold ArrayYear items built in SetSpinnerValue, so getId() is the
                // Calendar year number rather than the label text.
                ArrayYear arrayYear = (ArrayYear) parent.getSelectedItem();
                Year = arrayYear.getId();
                setCombinedChartID();
                if (StatusLoad) LoadGetReportGraphEMP();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        SpinnerYearTarget.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayYear arrayYear = (ArrayYear) parent.getSelectedItem();
                YearTarget = arrayYear.getId();
                setCombinedChartID();
                if (StatusLoad) LoadGetReportGraphEMP();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        SpinnerProductFuel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getId() here is the product id string from DataProductFuel, "0" for the first
                // entry.
                ArrayProductFuel arrayProductFuel = (ArrayProductFuel) parent.getSelectedItem();
                strChildID = arrayProductFuel.getId();
                setCombinedChartID();
                if (StatusLoad) LoadGetReportGraphEMP();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Redraws the current report in a full-screen dialog without any network request, using
     * whatever value lists, unit and decimal settings are in memory.
     */
    private void setFullScreenGraph() {
        final Dialog nagDialog = new Dialog(MenuGraphEMP.this, R.style.AppTheme);
        nagDialog.setContentView(LayoutInflater.from(MenuGraphEMP.this).inflate(R.layout.dialog_full_screen_graph_emp, null));

        // Copies the dialog window's attributes and widens them to MATCH_PARENT in both directions
        // so the chart fills the screen.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = nagDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        final CombinedChart mChart = nagDialog.findViewById(R.id.chart);
        final ImageView imageDownload = nagDialog.findViewById(R.id.download_graph);
        ImageView cancel = nagDialog.findViewById(R.id.cancel);
        final LinearLayout Layout = nagDialog.findViewById(R.id.layout_type_bar);
        final LinearLayout LayoutSapling = nagDialog.findViewById(R.id.layout_sapling);
        final LinearLayout LayoutWood = nagDialog.findViewById(R.id.layout_wood);
        final LinearLayout LayoutFuel = nagDialog.findViewById(R.id.layout_fuel);
        final RelativeLayout layoutDownload = nagDialog.findViewById(R.id.layout_download);
        final LinearLayout layoutSetting = nagDialog.findViewById(R.id.layout_setting);
        TextView textName = nagDialog.findViewById(R.id.graph_name);

        layoutSetting.setVisibility(View.VISIBLE);
        textName.setText(FNAME + " " + LNAME + " " + "(" + UserID + ")");

        // Redirects the shared mChart field to the dialog's chart so the SetDataReport* methods
        // draw there. Code that later draws or saves on the activity must call setCombinedChartID
        // first, as the listeners here do.
        this.mChart = mChart;

        // Reloads the value typeface used by getBarDataSet.
        mTf = Typeface.createFromAsset(getAssets(), TypeFont);

        Layout.setVisibility(View.VISIBLE);
        // Same group dispatch as LoadGetReportGraphEMP, but it calls the chart builders directly
        // on the loaded lists.
        if (strGroupID == 0) {
            LayoutSapling.setVisibility(View.VISIBLE);
            LayoutWood.setVisibility(View.GONE);
            LayoutFuel.setVisibility(View.GONE);
            SetDataReportSaplingTarget();
        } else if (strGroupID == 1) {
            LayoutWood.setVisibility(View.VISIBLE);
            LayoutSapling.setVisibility(View.GONE);
            LayoutFuel.setVisibility(View.GONE);
            SetDataReportWoodTarget();
        } else if (strGroupID == 2) {
            LayoutFuel.setVisibility(View.VISIBLE);
            LayoutWood.setVisibility(View.GONE);
            LayoutSapling.setVisibility(View.GONE);
            SetDataReportFuelTarget();
        }

        imageDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving inside the dialog captures the dialog's own download layout and hides the
                // dialog's controls strip during the capture.
                LoadSaveGallery(layoutDownload, layoutSetting);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nagDialog.dismiss();
            }
        });
        nagDialog.show();
    }

    /**
     * Requests the fuel product list with TOKEN and UserID. On StatusID 1 it fills
     * SpinnerProductFuel and then the year spinners; other statuses, bad JSON and network errors
     * close the dialog and show a toast.
     */
    private void DataProductFuel() {
        // A fresh list, so a repeated load never keeps products from an earlier response.
        arrayProductFuels = new ArrayList<>();
        final StringRequest fileRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_report_graph.php?mode=GetConfigFuel", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1) {
                        // A fixed first entry with id "0" comes before the server's products; it
                        // is the default selection and its id is sent as child_id by
                        // DataReportFuel.
                        arrayProductFuels.add(new ArrayProductFuel("0", "ทั้งหมด"));
                        JSONArray jsonobject = jsonObject.getJSONArray("product_fuel");
                        for (int i = 0; i < jsonobject.length(); i++) {
                            JSONObject object = jsonobject.getJSONObject(i);
                            String child_id = object.getString("child_id");
                            String node_name_th = object.getString("node_name_th");
                            arrayProductFuels.add(new ArrayProductFuel(child_id, node_name_th));
                        }

                        // ArrayAdapter shows each item's toString() in the custom spinner layout.
                        ArrayAdapter<ArrayProductFuel> arrayAdapter = new ArrayAdapter<>(MenuGraphEMP.this, R.layout.custom_spinner_item_graph, arrayProductFuels);
                        SpinnerProductFuel.setAdapter(arrayAdapter);
                        // Fills the year spinners next. Their selections reach
                        // LoadGetReportGraphEMP, which closes the dialog still showing from
                        // LoadDataItem.
                        SetSpinnerValue();
                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplication(), "ไม่พบรายละเอียดข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ParseError) {
                    volleyError.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("UserID", UserID);
                return map;
            }
        };
        // The shared request queue delivers the listeners on the main thread, where they can touch
        // the views.
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(fileRequest);
    }

    /**
     * Loads the wood report for Year against YearTarget. The response holds two flat month/value
     * arrays, one for each year, and a non-empty result is drawn as one bar per year per month.
     */
    private void GetReportGraphWoodEMP() {
        // Fresh lists so a later chart or full-screen redraw cannot mix in values from an earlier
        // response.
        valueWoodTargetYear1s = new ArrayList<>();
        valueWoodTargetYear2s = new ArrayList<>();
        final StringRequest fileRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_report_graph.php?mode=ReportGraphEMP", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is closed before parsing, so every path below leaves it dismissed.
                progressDialog.dismiss();
                ListReportFuel.setVisibility(View.GONE);
                mChart.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1) {
                        LayoutSetting.setVisibility(View.VISIBLE);
                        // unit and decimal are passed on to the value formatters and the marker
                        // that label the bars.
                        strUnit = jsonObject.getString("unit");
                        strDecimal = jsonObject.getString("decimal");
                        JSONArray array_value_year = jsonObject.getJSONArray("array_value_year");
                        for (int i = 0; i < array_value_year.length(); i++) {
                            JSONObject jsonObject1 = array_value_year.getJSONObject(i);
                            // month and value arrive as strings. For example
                            // {"month":"3","value":"1250.5"} becomes entry (3, 1250.5f), which
                            // generateBarDataWood later draws at x index 2.
                            int month = Integer.parseInt(jsonObject1.getString("month"));
                            float value = Float.parseFloat(jsonObject1.getString("value"));
                            valueWoodTargetYear1s.add(new ArrayValueWoodTargetYear1(month, value));
                        }

                        JSONArray array_value_year_target = jsonObject.getJSONArray("array_value_year_target");
                        for (int i = 0; i < array_value_year_target.length(); i++) {
                            JSONObject jsonObject1 = array_value_year_target.getJSONObject(i);
                            int month = Integer.parseInt(jsonObject1.getString("month"));
                            float value = Float.parseFloat(jsonObject1.getString("value"));
                            valueWoodTargetYear2s.add(new ArrayValueWoodTargetYear2(month, value));
                        }

                        // With no rows in either year, the chart is cleared so that its no-data
                        // text is shown instead of empty bars.
                        if (valueWoodTargetYear1s.size() == 0 && valueWoodTargetYear2s.size() == 0) {
                            LayoutSetting.setVisibility(View.GONE);
                            mChart.clear();
                            mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าชัยโย ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                        } else {
                            mChart.clear();
                            SetDataReportWoodTarget();
                        }
                    } else {
                        LayoutSetting.setVisibility(View.GONE);
                        mChart.clear();
                        mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าชัยโย ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                        progressDialog.dismiss();
                    }
                    // Re-enables spinner-driven loads now that this response has been handled.
                    StatusLoad = true;
                } catch (JSONException e) {
                    // A malformed body also re-enables loads and shows the no-data text along with
                    // an error toast.
                    LayoutSetting.setVisibility(View.VISIBLE);
                    StatusLoad = true;
                    mChart.clear();
                    mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าชัยโย ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures also restore StatusLoad before the message is chosen, so the
                // user can pick other years to retry.
                StatusLoad = true;
                LayoutSetting.setVisibility(View.VISIBLE);
                mChart.clear();
                mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าชัยโย ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                progressDialog.dismiss();
                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ParseError) {
                    volleyError.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("UserID", UserID);
                map.put("year", String.valueOf(Year));
                map.put("yearTarget", String.valueOf(YearTarget));
                map.put("child_id", "33");
                map.put("group_id", "1");
                map.put("Type", String.valueOf(strGroupID));
                return map;
            }
        };
        VollyRequestQueueAll.getInstance(MenuGraphEMP.this).addToRequestQueue(fileRequest);
    }

    /**
     * Loads the sapling report. Each year carries two series (TRANS2 and TRANS3), so four lists
     * are filled and drawn as two stacked bars per month.
     */
    private void GetReportGraphSaplingEMP() {
        valueSaplingYear1s = new ArrayList<>();
        valueSaplingYear2s = new ArrayList<>();
        arrayValueSaplingTargetYear1s = new ArrayList<>();
        arrayValueSaplingTargetYear2s = new ArrayList<>();
        final StringRequest fileRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_report_graph.php?mode=ReportGraphEMP", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                ListReportFuel.setVisibility(View.GONE);
                mChart.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1) {
                        LayoutSetting.setVisibility(View.VISIBLE);
                        strUnit = jsonObject.getString("unit");
                        strDecimal = jsonObject.getString("decimal");
                        // Unlike the wood and fuel responses, array_value_year here is an object
                        // holding the TRANS2 and TRANS3 arrays; the same shape is read again for
                        // the target year below.
                        JSONObject j_array_value_year = jsonObject.getJSONObject("array_value_year");
                        JSONArray array_value_year = j_array_value_year.getJSONArray("TRANS2");
                        for (int i = 0; i < array_value_year.length(); i++) {
                            JSONObject jsonObject1 = array_value_year.getJSONObject(i);
                            int month = Integer.parseInt(jsonObject1.getString("month"));
                            float value = Float.parseFloat(jsonObject1.getString("value"));
                            valueSaplingYear1s.add(new ArrayValueSaplingYear1(month, value));
                        }

                        JSONArray array_value_year1 = j_array_value_year.getJSONArray("TRANS3");
                        for (int i = 0; i < array_value_year1.length(); i++) {
                            JSONObject jsonObject1 = array_value_year1.getJSONObject(i);
                            int month = Integer.parseInt(jsonObject1.getString("month"));
                            float value = Float.parseFloat(jsonObject1.getString("value"));
                            valueSaplingYear2s.add(new ArrayValueSaplingYear2(month, value));
                        }

                        JSONObject array_value_year_target = jsonObject.getJSONObject("array_value_year_target");
                        JSONArray TRANS2_array_value_year_target = array_value_year_target.getJSONArray("TRANS2");
                        for (int i = 0; i < TRANS2_array_value_year_target.length(); i++) {
                            JSONObject jsonObject1 = TRANS2_array_value_year_target.getJSONObject(i);
                            int month = Integer.parseInt(jsonObject1.getString("month"));
                            float value = Float.parseFloat(jsonObject1.getString("value"));
                            arrayValueSaplingTargetYear1s.add(new ArrayValueSaplingTargetYear1(month, value));
                        }

                        JSONArray TRANS3_array_value_year_target = array_value_year_target.getJSONArray("TRANS3");
                        for (int i = 0; i < TRANS3_array_value_year_target.length(); i++) {
                            JSONObject jsonObject1 = TRANS3_array_value_year_target.getJSONObject(i);
                            int month = Integer.parseInt(jsonObject1.getString("month"));
                            float value = Float.parseFloat(jsonObject1.getString("value"));
                            arrayValueSaplingTargetYear2s.add(new ArrayValueSaplingTargetYear2(month, value));
                        }

                        // No data is shown only when all four series are empty; any single row is
                        // enough to draw the chart, with missing months drawn as 0.
                        if (
                                valueSaplingYear1s.size() == 0 && valueSaplingYear2s.size() == 0 &&
                                        arrayValueSaplingTargetYear1s.size() == 0 && arrayValueSaplingTargetYear2s.size() == 0
                                ) {
                            LayoutSetting.setVisibility(View.GONE);
                            mChart.clear();
                            mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าชัยโย ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                        } else {
                            mChart.clear();
                            SetDataReportSaplingTarget();
                        }
                    } else {
                        LayoutSetting.setVisibility(View.GONE);
                        mChart.clear();
                        mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าชัยโย ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                        progressDialog.dismiss();
                    }

                    // Re-enables spinner-driven loads after a handled response.
                    StatusLoad = true;
                } catch (JSONException e) {
                    LayoutSetting.setVisibility(View.GONE);
                    StatusLoad = true;
                    mChart.clear();
                    mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าชัยโย ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                StatusLoad = true;
                LayoutSetting.setVisibility(View.GONE);
                mChart.clear();
                mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าชัยโย ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                progressDialog.dismiss();
                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ParseError) {
                    volleyError.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("UserID", UserID);
                map.put("year", String.valueOf(Year));
                map.put("yearTarget", String.valueOf(YearTarget));
                // Fixed group_id and child_id for this report, next to the chosen years and the
                // group position.
                map.put("group_id", "3");
                map.put("child_id", "28");
                map.put("Type", String.valueOf(strGroupID));
                return map;
            }
        };
        VollyRequestQueueAll.getInstance(MenuGraphEMP.this).addToRequestQueue(fileRequest);
    }

    /**
     * Loads the fuel report for the chosen product. StatusID 1 returns two month/value arrays
     * drawn as a chart, and StatusID 2 returns an object keyed by product that is shown as a list.
     */
    private void DataReportFuel() {
        arrayValueFuelTargetYear1s = new ArrayList<>();
        arrayValueFuelTargetYear2s = new ArrayList<>();
        final StringRequest fileRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_report_graph.php?mode=ReportGraphEMP", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    // StatusID 1: the chart branch, parsed the same way as the wood report.
                    if (StatusID == 1) {
                        ListReportFuel.setVisibility(View.GONE);
                        mChart.setVisibility(View.VISIBLE);
                        LayoutSetting.setVisibility(View.VISIBLE);
                        strUnit = jsonObject.getString("unit");
                        strDecimal = jsonObject.getString("decimal");
                        JSONArray array_value_year = jsonObject.getJSONArray("array_value_year");
                        for (int i = 0; i < array_value_year.length(); i++) {
                            JSONObject jsonObject1 = array_value_year.getJSONObject(i);
                            int month = Integer.parseInt(jsonObject1.getString("month"));
                            float value = Float.parseFloat(jsonObject1.getString("value"));
                            arrayValueFuelTargetYear1s.add(new ArrayValueFuelTargetYear1(month, value));
                        }

                        JSONArray array_value_year_target = jsonObject.getJSONArray("array_value_year_target");
                        for (int i = 0; i < array_value_year_target.length(); i++) {
                            JSONObject jsonObject1 = array_value_year_target.getJSONObject(i);
                            int month = Integer.parseInt(jsonObject1.getString("month"));
                            float value = Float.parseFloat(jsonObject1.getString("value"));
                            arrayValueFuelTargetYear2s.add(new ArrayValueFuelTargetYear2(month, value));
                        }

                        // Both years empty means the no-data text is shown instead of bars.
                        if (arrayValueFuelTargetYear1s.size() == 0 && arrayValueFuelTargetYear2s.size() == 0) {
                            LayoutSetting.setVisibility(View.GONE);
                            mChart.clear();
                            mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายเชื้อเพลิง ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                        } else {
                            mChart.clear();
                            SetDataReportFuelTarget();
                        }
                    } else if (StatusID == 2) {
                            arrayFuelListEMPS = new ArrayList<>();
                            strUnit = jsonObject.getString("unit");
                            strDecimal = jsonObject.getString("decimal");

                            try {
                                JSONObject array_value_year = jsonObject.getJSONObject("array_value_year");
                                // An empty object leaves the view as LoadGetReportGraphEMP set it,
                                // with a cleared chart showing.
                                if (array_value_year.length() != 0) {
                                    Iterator iterator = array_value_year.keys();
                                    while (iterator.hasNext()) {
                                        String key = (String) iterator.next();
                                        JSONObject object = array_value_year.getJSONObject(key);
                                        arrayFuelListEMPS.add(new ArrayFuelListEMP(key, object,strUnit,strDecimal));
                                    }

                                    // Swaps the chart for the RecyclerView. The adapter receives
                                    // the month list built by SetSpinnerValue, the two years and
                                    // the tablet flag.
                                    LayoutTypeBar.setVisibility(View.GONE);
                                    LayoutStart.setVisibility(View.GONE);
                                    mChart.setVisibility(View.GONE);
                                    ListReportFuel.setVisibility(View.VISIBLE);
                                    LayoutSetting.setVisibility(View.GONE);
                                    ListReportFuel.setLayoutManager(new LinearLayoutManager(MenuGraphEMP.this));
                                    myAdaterListGraphFuelEMP = new MyAdaterListGraphFuelEMP(getApplicationContext(), arrayFuelListEMPS,  arrayMonths,
                                            Year, YearTarget, tabletSize ,strUnit,strDecimal);
                                    ListReportFuel.setAdapter(myAdaterListGraphFuelEMP);
                                    ListReportFuel.invalidate();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    } else {
                        LayoutSetting.setVisibility(View.GONE);
                        mChart.clear();
                        mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายเชื้อเพลิง ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                        progressDialog.dismiss();
                    }

                    // Re-enables spinner-driven loads for every status.
                    StatusLoad = true;
                } catch (JSONException e) {
                    LayoutSetting.setVisibility(View.VISIBLE);
                    StatusLoad = true;
                    mChart.clear();
                    mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายเชื้อเพลิง ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                StatusLoad = true;
                LayoutSetting.setVisibility(View.VISIBLE);
                mChart.clear();
                mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายเชื้อเพลิง ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                progressDialog.dismiss();
                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ParseError) {
                    volleyError.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("UserID", UserID);
                map.put("year", String.valueOf(Year));
                map.put("yearTarget", String.valueOf(YearTarget));
                // The product id from SpinnerProductFuel; "0" is the fixed first entry added by
                // DataProductFuel.
                map.put("child_id", strChildID);
                map.put("group_id", "2");
                map.put("Type", String.valueOf(strGroupID));
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response.headers == null
                        ? new NetworkResponse(response.statusCode, response.data,
                        Collections.<String, String>emptyMap(), // set an empty but non-null map.
                        response.notModified, response.networkTimeMs)
                        : response);
            }
        };
        VollyRequestQueueAll.getInstance(MenuGraphEMP.this).addToRequestQueue(fileRequest);
    }

    /**
     * Rebuilds the month list used by the fuel adapter and the year list shared by both year
     * spinners. It also preselects last year as the comparison year, and the resulting spinner
     * selections start loads.
     */
    private void SetSpinnerValue() {
        // Twelve entries with two-digit ids "01" to "12", in calendar order.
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

        arrayYears = new ArrayList<>();
        // Calendar.getInstance() uses the device's default calendar and time zone; its YEAR value
        // becomes the item id.
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        // Labels are the year plus 543; for example id 2017 is shown as "2560".
        String year = String.valueOf(yearNow + 543);
        int yearTarget = yearNow - 1;

        arrayYears.add(new ArrayYear(yearNow, year));
        // Counts back up to 30 years but keeps only ids of 2017 or later. If the current year is
        // 2017 + n, the list holds n + 1 entries, newest first; the current year is added before
        // the loop without that lower limit.
        for (int i = 0; i < 30; i++) {
            yearNow -= 1;
            year = String.valueOf(yearNow + 543);
            if(yearNow>=2017) {
                arrayYears.add(new ArrayYear(yearNow, year));
            }
        }

        // Two adapters over one list, so both spinners always offer the same years in the same
        // order.
        ArrayAdapter<ArrayYear> adapteryear = new ArrayAdapter<ArrayYear>(MenuGraphEMP.this, R.layout.custom_spinner_item_graph, arrayYears);
        SpinnerYear.setAdapter(adapteryear);

        ArrayAdapter<ArrayYear> adapteryearTarget = new ArrayAdapter<ArrayYear>(MenuGraphEMP.this, R.layout.custom_spinner_item_graph, arrayYears);
        SpinnerYearTarget.setAdapter(adapteryearTarget);

        // Selects the entry whose id is the previous year; SpinnerYear keeps index 0, the current
        // year. When the previous year is not in the list, the comparison spinner keeps its
        // default selection.
        for (int x = 0; x < arrayYears.size(); x++) {
            if (arrayYears.get(x).getId() == yearTarget) {
                SpinnerYearTarget.setSelection(x);
            }
        }
    }

    /**
     * The x axis runs from 0 to 12, one unit per month. With centred labels and month names from
     * IndexAxisValueFormatter, the label for month index i sits at i + 0.5, the middle of that
     * month's bar group.
     */
    private void setGraphWoodX() {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0);
        xAxis.setSpaceMin(0f);
        xAxis.setDrawGridLines(true);

        xAxis.setAxisMaximum(12f);
        xAxis.setLabelCount(12);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getMonthValues()));
        xAxis.setCenterAxisLabels(true);
        xAxis.setYOffset(BottomOffsetMin);
    }

    /**
     * Both axes start at 0 with six labels. The left axis carries the bars and formats its labels
     * with XChartValueFormatter, and the right axis is kept unlabeled.
     */
    private void setGraphWoodY() {
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setLabelCount(6);
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceTop(SpaceTop);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(6);
        leftAxis.setValueFormatter(new XChartValueFormatter());
    }

    /**
     * Builds the wood chart on mChart from the loaded lists. Axes and options are configured
     * before setData, and the marker is attached afterwards so it can read the same lists.
     */
    private void SetDataReportWoodTarget() {
        mChart.clear();
        setGraphWoodY();
        setGraphWoodX();

        // Bars grow in over 2000 ms along both axes each time the chart is rebuilt.
        mChart.animateXY(2000, 2000);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        // Both sets depend on the left axis, so the right axis's labels are hidden.
        mChart.getAxisRight().setDrawLabels(false);
        mChart.setScaleEnabled(true);
        // Pinch zoom is limited to the vertical direction, so all twelve month groups stay in
        // view.
        mChart.setScaleXEnabled(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);

        // Only bar data is set on this CombinedData, so bars are what gets drawn.
        mChart.setDrawOrder(
                new CombinedChart.DrawOrder[]{
                        CombinedChart.DrawOrder.BAR,
                        CombinedChart.DrawOrder.BUBBLE,
                        CombinedChart.DrawOrder.CANDLE,
                        CombinedChart.DrawOrder.LINE,
                        CombinedChart.DrawOrder.SCATTER
                }
        );
        mChart.setExtraBottomOffset(BottomOffsetMin);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setLabelRotationAngle(0f);
        // A custom x-axis renderer is given the two years, the tablet flag and the chart,
        // replacing the default month-label renderer.
        mChart.setXAxisRenderer(new CustomXAxisRendererYearInMonth(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT), Year, YearTarget, tabletSize, mChart));

        CombinedData data = new CombinedData();
        data.setData(generateBarDataWood());
        mChart.setData(data);
        mChart.invalidate();

        // The marker receives both year lists, the month names and the unit settings so it can
        // show the values for a highlighted month.
        MarkerView mv = new MyMarkerViewTargetYearWood(MenuGraphEMP.this, R.layout.custom_marker_target_year, valueWoodTargetYear1s, valueWoodTargetYear2s
                , getMonthValues(), strUnit,strDecimal,Year, YearTarget);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
    }

    /**
     * Same month axis as setGraphWoodX: 0 to 12, one unit per month, labels centred in each group.
     */
    private void setGraphFuelX() {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0);
        xAxis.setSpaceMin(0f);
        xAxis.setDrawGridLines(true);

        xAxis.setAxisMaximum(12f);
        xAxis.setLabelCount(12);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getMonthValues()));
        xAxis.setCenterAxisLabels(true);
        xAxis.setYOffset(BottomOffsetMin);
    }

    /**
     * Same value axis setup as setGraphWoodY.
     */
    private void setGraphFuelY() {
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setLabelCount(6);
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceTop(SpaceTop);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(6);
        leftAxis.setValueFormatter(new XChartValueFormatter());
    }

    /**
     * Builds the fuel chart from the two fuel lists, in the same order as SetDataReportWoodTarget.
     * The marker here is built with the application context.
     */
    private void SetDataReportFuelTarget() {
        mChart.clear();
        setGraphFuelY();
        setGraphFuelX();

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
        l.setEnabled(false);

        mChart.setDrawOrder(
                new CombinedChart.DrawOrder[]{
                        CombinedChart.DrawOrder.BAR,
                        CombinedChart.DrawOrder.BUBBLE,
                        CombinedChart.DrawOrder.CANDLE,
                        CombinedChart.DrawOrder.LINE,
                        CombinedChart.DrawOrder.SCATTER
                }
        );
        mChart.setExtraBottomOffset(BottomOffsetMin);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setLabelRotationAngle(0f);
        mChart.setXAxisRenderer(new CustomXAxisRendererYearInMonth(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT), Year, YearTarget, tabletSize, mChart));

        CombinedData data = new CombinedData();
        data.setData(generateBarDataFuel());
        mChart.setData(data);
        mChart.invalidate();

        MarkerView mv = new MyMarkerViewTargetYearFuel(getApplicationContext(), R.layout.custom_marker_target_year, arrayValueFuelTargetYear1s, arrayValueFuelTargetYear2s
                , getMonthValues(), strUnit,strDecimal, Year, YearTarget);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
    }

    /**
     * Month axis for the sapling chart, identical in range and labels to the wood and fuel axes.
     */
    private void setGraphTargeX() {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0);
        xAxis.setSpaceMin(0f);
        xAxis.setDrawGridLines(true);

        xAxis.setAxisMaximum(12f);
        xAxis.setLabelCount(12);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getMonthValues()));
        xAxis.setCenterAxisLabels(true);
        xAxis.setYOffset(BottomOffsetMin);
    }

    /**
     * Value axis for the sapling chart; setLabelCount(6, false) asks for about six labels without
     * forcing that exact count.
     */
    private void setGraphTargeY() {
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setLabelCount(6, false);
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setSpaceTop(SpaceTop);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(6, false);
        leftAxis.setValueFormatter(new XChartValueFormatter());
    }

    /**
     * Builds the sapling chart with two stacked bars per month. The x axis is configured before
     * the y axis here, the reverse of the wood and fuel methods.
     */
    private void SetDataReportSaplingTarget() {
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

        Legend l = mChart.getLegend();
        l.setEnabled(false);

        mChart.setDrawOrder(
                new CombinedChart.DrawOrder[]{
                        CombinedChart.DrawOrder.BAR,
                        CombinedChart.DrawOrder.BUBBLE,
                        CombinedChart.DrawOrder.CANDLE,
                        CombinedChart.DrawOrder.LINE,
                        CombinedChart.DrawOrder.SCATTER
                }
        );
        mChart.setExtraBottomOffset(BottomOffsetMin);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setLabelRotationAngle(0f);

        mChart.setXAxisRenderer(new CustomXAxisRendererYearInMonth(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT), Year, YearTarget, tabletSize, mChart));

        CombinedData data = new CombinedData();
        data.setData(generateBarDataSaplingTarget());
        mChart.setData(data);
        mChart.invalidate();

        // The sapling marker receives all four series so it can show both stack parts for each
        // year.
        MarkerView mv = new MyMarkerViewTargetYearSapling(MenuGraphEMP.this, R.layout.custom_marker_target_year, valueSaplingYear1s, valueSaplingYear2s, arrayValueSaplingTargetYear1s,
                arrayValueSaplingTargetYear2s, getMonthValues(), strUnit, strDecimal, Year, YearTarget);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
    }

    /**
     * Wraps a list of entries as a left-axis bar set styled for the current group. Both sets of a
     * chart get the same colours and labels.
     */
    private BarDataSet getBarDataSet(ArrayList<BarEntry> yVals1, String TypeBar) {
        BarDataSet set;

        set = new BarDataSet(yVals1, "");
        // Group 0 entries are stacked with two values each, so two colours and two stack labels
        // are set, in stack order; groups 1 and 2 use one colour.
        if (strGroupID == 0) {
            barcolors = new int[]{getResources().getColor(R.color.graph_type2), getResources().getColor(R.color.graph_type1)};
            set.setValueFormatter(new ValueFormatterDashboardSaplingEMP(strUnit,strDecimal));
            set.setStackLabels(new String[]{getResources().getString(R.string.value_bar_chart2), getResources().getString(R.string.value_bar_chart1)});
        } else if (strGroupID == 1) {
            barcolors = new int[]{getResources().getColor(R.color.graph_wood)};
            set.setValueFormatter(new ValueFormatterDashboardWoodEMP(strUnit,strDecimal));
            set.setStackLabels(new String[]{getResources().getString(R.string.value_bar_cus_wood)});
        } else if (strGroupID == 2) {
            barcolors = new int[]{getResources().getColor(R.color.graph_fuel)};
            set.setValueFormatter(new ValueFormatterDashboardFuelEMP(strUnit,strDecimal));
            set.setStackLabels(new String[]{getResources().getString(R.string.value_bar_fuel)});
        }

        set.setColors(barcolors);
        set.setHighlightEnabled(true);

        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawValues(true);
        set.setValueTypeface(mTf);
        // A 0.8 px white border separates adjacent bars and stack segments.
        set.setBarBorderColor(getResources().getColor(R.color.White));
        set.setBarBorderWidth(0.8f);
        set.setDrawValues(set.isDrawValuesEnabled());

        return set;
    }

    /**
     * Builds twelve entries per year from the wood lists, one per month, and groups them side by
     * side.
     */
    private BarData generateBarDataWood() {
        ArrayList<BarEntry> TypeWood1s = new ArrayList<>();
        ArrayList<BarEntry> TypeWood2s = new ArrayList<>();

        // Runs once per month name, twelve times; ValueMonth is the 1-based month matched against
        // the server's month numbers.
        for (int index = 0; index < getMonthValues().size(); index++) {
            int ValueMonth = index + 1;
            float Type1s = 0;
            float Type2s = 0;

            // Scans the whole list, so if a month appears twice the last row wins. A month with no
            // row stays 0, which keeps twelve entries in each set as groupBars expects.
            for (int i = 0; i < valueWoodTargetYear1s.size(); i++) {
                ArrayValueWoodTargetYear1 array_value_year1 = valueWoodTargetYear1s.get(i);
                if (ValueMonth == array_value_year1.getmonth()) {
                    Type1s = array_value_year1.getValue();
                }
            }

            for (int i = 0; i < valueWoodTargetYear2s.size(); i++) {
                ArrayValueWoodTargetYear2 array_value_year2 = valueWoodTargetYear2s.get(i);
                if (ValueMonth == array_value_year2.getmonth()) {
                    Type2s = array_value_year2.getValue();
                }
            }

            // The x value is only provisional; groupBars below moves each entry into its month
            // group.
            TypeWood1s.add(new BarEntry(index, Type1s));
            TypeWood2s.add(new BarEntry(index, Type2s));
        }

        ArrayList<IBarDataSet> sets = new ArrayList<>();
        sets.add(getBarDataSet(TypeWood1s, "1"));
        sets.add(getBarDataSet(TypeWood2s, "2"));

        // Data set order decides bar order inside a group: the selected year first, the comparison
        // year second.
        BarData d = new BarData(sets);
        d.setDrawValues(true);
        // Value labels are 10 on tablets and 8 otherwise.
        d.setValueTextSize(tabletSize ? 10 : 8);
        // BarData applies this formatter to every set it holds, so it replaces the formatter
        // getBarDataSet assigned.
        d.setValueFormatter(new LargeValueFormatter());
        d.setBarWidth(barWidth);
        // Groups start at x = 0 and each is 2 × (0.40 + 0.05) + 0.10 = 1.0 wide, so month i's pair
        // fills [i, i + 1] and lines up with the 0 to 12 axis.
        d.groupBars(0, groupSpace, barSpace);

        return d;
    }

    /**
     * Same month matching, zero filling and grouping as generateBarDataWood, using the two fuel
     * lists.
     */
    private BarData generateBarDataFuel() {
        ArrayList<BarEntry> TypeFuel1s = new ArrayList<>();
        ArrayList<BarEntry> TypeFuel2s = new ArrayList<>();

        for (int index = 0; index < getMonthValues().size(); index++) {
            int ValueMonth = index + 1;

            float Type1s = 0;
            float Type2s = 0;

            // Last matching row wins; a month absent from the response is drawn as 0.
            for (int i = 0; i < arrayValueFuelTargetYear1s.size(); i++) {
                ArrayValueFuelTargetYear1 array_value_year1 = arrayValueFuelTargetYear1s.get(i);
                if (ValueMonth == array_value_year1.getmonth()) {
                    Type1s = array_value_year1.getValue();
                }
            }

            for (int i = 0; i < arrayValueFuelTargetYear2s.size(); i++) {
                ArrayValueFuelTargetYear2 array_value_year2 = arrayValueFuelTargetYear2s.get(i);
                if (ValueMonth == array_value_year2.getmonth()) {
                    Type2s = array_value_year2.getValue();
                }
            }

            TypeFuel1s.add(new BarEntry(index, Type1s));
            TypeFuel2s.add(new BarEntry(index, Type2s));
        }

        ArrayList<IBarDataSet> sets = new ArrayList<>();
        sets.add(getBarDataSet(TypeFuel1s, "1"));
        sets.add(getBarDataSet(TypeFuel2s, "2"));

        BarData d = new BarData(sets);
        d.setDrawValues(true);
        d.setValueTextSize(tabletSize ? 10 : 8);
        d.setValueFormatter(new LargeValueFormatter());
        d.setBarWidth(barWidth);
        d.groupBars(0, groupSpace, barSpace);

        return d;
    }

    /**
     * Builds two stacked sets. The chosen year's bar stacks its TRANS2 and TRANS3 values, and the
     * comparison year's bar does the same.
     */
    private BarData generateBarDataSaplingTarget() {
        ArrayList<BarEntry> TypeSapling1s = new ArrayList<>();
        ArrayList<BarEntry> TypeSapling2s = new ArrayList<>();

        for (int index = 0; index < getMonthValues().size(); index++) {
            int ValueMonth = index + 1;

            float Type1s = 0;
            float Type2s = 0;
            float Type3s = 0;
            float Type4s = 0;

            // Each of the four scans keeps the last row for the month and defaults to 0.
            for (int i = 0; i < valueSaplingYear1s.size(); i++) {
                ArrayValueSaplingYear1 array_value_year1 = valueSaplingYear1s.get(i);
                if (ValueMonth == array_value_year1.getmonth()) {
                    Type1s = array_value_year1.getValue();
                }
            }

            for (int i = 0; i < valueSaplingYear2s.size(); i++) {
                ArrayValueSaplingYear2 array_value_year1 = valueSaplingYear2s.get(i);
                if (ValueMonth == array_value_year1.getmonth()) {
                    Type2s = array_value_year1.getValue();
                }
            }

            for (int i = 0; i < arrayValueSaplingTargetYear1s.size(); i++) {
                ArrayValueSaplingTargetYear1 array_value_year2 = arrayValueSaplingTargetYear1s.get(i);
                if (ValueMonth == array_value_year2.getmonth()) {
                    Type3s = array_value_year2.getValue();
                }
            }

            for (int i = 0; i < arrayValueSaplingTargetYear2s.size(); i++) {
                ArrayValueSaplingTargetYear2 array_value_year2 = arrayValueSaplingTargetYear2s.get(i);
                if (ValueMonth == array_value_year2.getmonth()) {
                    Type4s = array_value_year2.getValue();
                }
            }

            // For example, month 5 with TRANS2 value 40 and TRANS3 value 10 gives a bar at index 4
            // of height 50, split into two coloured parts in that order.
            TypeSapling1s.add(new BarEntry(index, new float[]{Type1s, Type2s}));
            TypeSapling2s.add(new BarEntry(index, new float[]{Type3s, Type4s}));
        }

        ArrayList<IBarDataSet> sets = new ArrayList<>();
        sets.add(getBarDataSet(TypeSapling1s, "1"));
        sets.add(getBarDataSet(TypeSapling2s, "2"));

        BarData d = new BarData(sets);
        d.setDrawValues(true);
        d.setValueTextSize(tabletSize ? 10 : 8);
        d.setValueFormatter(new LargeValueFormatter());
        d.setBarWidth(barWidth);
        // Same one-unit grouping as the other charts, so the stacked pairs align with the month
        // labels.
        d.groupBars(0, groupSpace, barSpace);

        return d;
    }

    /**
     * Returns a fresh list of twelve month names, January first, so index i names month i + 1. The
     * bar builders loop over its size, and the axis formatters and markers receive it.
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
     * Broadcasts a media-scan request for the new file so gallery apps can list it without waiting
     * for a later scan.
     */
    private void scanMediaFile(File mediaFile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(mediaFile);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Renders the view into an ARGB_8888 bitmap of its current size. Bitmap.createBitmap rejects a
     * width or height of 0, so the view must have been laid out.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);

        Drawable bgDrawable = view.getBackground();
        // Paints the view's background first, or solid white when it has none, so transparent
        // areas come out white in the PNG.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        return returnedBitmap;
    }

    /**
     * Writes the view's image into the public Pictures folder and returns the file. It returns
     * null if the folder cannot be made or the image cannot be written.
     */
    private File saveBitMap(View view, LinearLayout LayoutSetting) {
        // Images go in a "SAAA_APP" folder inside the shared Pictures directory, which is created
        // on first use.
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "SAAA_APP");

        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                Log.i("ATG", "Can't create directory to save the image");
                return null;
            }
        }
        // The millisecond timestamp in the name keeps successive saves from overwriting each
        // other.
        String filename = pictureFileDir.getPath() + File.separator + "ReportGraph_" + System.currentTimeMillis() + ".png";
        File pictureFile = new File(filename);

        Bitmap bitmap = getBitmapFromView(view);
        try {
            pictureFile.createNewFile();
            // try-with-resources closes the stream even when compress or flush fails; the
            // IOException is then handled below.
            try (FileOutputStream oStream = new FileOutputStream(pictureFile)) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
                oStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
            return null;
        }
        // Scanning is requested only after the file is fully written and closed.
        scanMediaFile(pictureFile);

        return pictureFile;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause, onStop and onDestroy all report the activity as paused to MyApplication, and
        // onResume reports it resumed.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow closes this screen rather than navigating to a parent
            // activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the activityPaused calls in onPause, onStop and onDestroy.
        MyApplication.activityResumed();
    }

    @Override
    protected void onRestart() {
        // Only delegates to the framework; onCreate does all the setup.
        super.onRestart();
    }
}
