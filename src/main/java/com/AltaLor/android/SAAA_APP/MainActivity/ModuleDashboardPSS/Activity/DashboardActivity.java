/*
 * Shows a yearly attendance dashboard for the logged-in user. A year spinner triggers a POST
 * request, and its JSON reply fills four running totals, several grouping lists and a list of
 * leave-quota pages. The totals feed the four summary text views, the tap handlers on the four
 * ripple tiles, and the pie and bar pages of the chart pager. The grouping lists feed a
 * full-screen detail dialog, opened from a tile or a pie slice. Each load first resets every list,
 * total and the leave pager, so a newly chosen year does not add to the previous year's values.
 * The user id and token are read from the login preferences in onCreate and sent with each
 * request.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.EnhancedWrapContentViewPager;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.CustomValueText.ValueFormatterDashboardPSS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileAdapter.MyAdapterGroupValueDetailDashboard;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileAdapter.MyAdapterValueItemLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray.ArrayGroupDetail;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray.ArrayGroupLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray.ArrayGroupMonthAbsence;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray.ArrayGroupMonthEary;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray.ArrayGroupMonthLate;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray.ArrayValueDashboard;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray.ArrayValueItemLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray.ArrayViewPageItemLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayYear;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding all dashboard state in fields. The network callbacks, tile listeners and both
 * inner pager adapters read and write the same fields, and Volley delivers its callbacks on the
 * main thread like the UI listeners.
 */
public class DashboardActivity extends AppCompatActivity{
    /**
     * Typeface loaded from assets in onCreate and applied to chart value and entry labels. It must
     * be set before any chart page is built, and charts are only built after a server reply
     * arrives.
     */
    private Typeface mTf;
    private SharedPreferences sp, spLanguage;
    private ProgressDialog progressDialog;

    //UserData
    private String UserID, TOKEN;

    /**
     * Asset path of the font loaded into mTf in onCreate. Typeface.createFromAsset throws if the
     * asset is missing, so renaming the font file needs this string changed too.
     */
    private String TypeFont = "OpenSans-Semibold.ttf";

    private Toolbar toolbar;
    private RelativeLayout layoutErrorData;
    private MaterialRippleLayout rippleLayout1, rippleLayout2, rippleLayout3, rippleLayout4;
    private EnhancedWrapContentViewPager viewPagerLeave;
    private AppCompatButton Retry;
    private TextView textAbsence, textLeave, textLate, textLateE, TextAlert;
    /**
     * Page counts of the leave pager and the chart pager. The page-change listeners loop over this
     * many dots, so each count must match the length of its dots array.
     */
    private int dotscount,dotscountChart;
    /**
     * Indicator images, one per pager page. Index 0 is marked active when the pager is built, and
     * onPageSelected marks dots[position].
     */
    private ImageView[] dots,dotsChart;
    private MyViewPagerAdapter myViewPagerAdapter;
    private MyViewPagerAdapterChart myViewPagerAdapterChart;
    private LinearLayout sliderDotspanel,sliderDotspanelChart;
    private EnhancedWrapContentViewPager ViewPagerChart;
    /**
     * Fixed page count of the chart pager. Position 0 holds the pie chart and every other position
     * the bar chart, so 2 gives one of each.
     */
    private int NumChart = 2;
    private Spinner SpinnerYear;

    //check Value
    private double SumLate = 0, SumLateE = 0, SumLeave = 0, SumAbsence = 0;

    //getYearData
    private String yearGetData,YearName,Language;

    //ArrayList
    private ArrayList<ArrayYear> arrayYears = new ArrayList<>();
    /**
     * One parsed row per element of the reply's arrayDashboards array, with every field kept as a
     * string. The detail dialog adapter receives this whole list together with the group list and
     * the type code.
     */
    private ArrayList<ArrayValueDashboard> arrayValueDashboards = new ArrayList<>();
    /**
     * Month groups for absences, late arrivals and early leaves. Each holds the raw month value as
     * id and a display name from CustomApplication.getNameMonth. setArrayLayout1, 3 and 4 copy
     * them into arrayGroupDetails.
     */
    private ArrayList<ArrayGroupMonthAbsence> arrayGroupMonthAbsences = new ArrayList<>();
    private ArrayList<ArrayGroupMonthLate> arrayGroupMonthLates = new ArrayList<>();
    private ArrayList<ArrayGroupMonthEary> arrayGroupMonthEaries = new ArrayList<>();
    /**
     * Leave type groups from the ArrayLeave array, keyed by leave_id. setArrayLayout2 copies them
     * for the dialog.
     */
    private ArrayList<ArrayGroupLeave> arrayGroupLeaves = new ArrayList<>();
    /**
     * Scratch list rebuilt by each setArrayLayout method and handed to ShowDialogListValueDetail.
     * It is replaced rather than cleared, so a dialog that is already showing keeps the list it
     * was given.
     */
    private ArrayList<ArrayGroupDetail> arrayGroupDetails = new ArrayList<>();
    /**
     * One entry per element of arrayReport, each wrapping its JSON object. MyViewPagerAdapter
     * builds one leave page per entry.
     */
    private ArrayList<ArrayViewPageItemLeave> arrayViewPageItemLeaves = new ArrayList<>();

    /**
     * Palette most recently built by MyViewPagerAdapter.instantiateItem. It is reassigned to a new
     * list for each page, so each page's item adapter keeps its own colors.
     */
    ArrayList chartColors = new ArrayList();

    /**
     * Resets the per-year state, then posts the user id, token and selected year as form fields
     * and rebuilds the dashboard from the reply. The reset runs before the request is queued, so
     * while the request is pending the summary texts show zero and the leave pager is empty. Every
     * callback below dismisses the progress dialog that LoadDataDashBoard opened.
     */
    private void DataDashBoard() {
        arrayGroupMonthAbsences = new ArrayList<>();
        arrayGroupMonthEaries = new ArrayList<>();
        arrayGroupMonthLates = new ArrayList<>();
        arrayGroupLeaves = new ArrayList<>();
        arrayValueDashboards = new ArrayList<>();
        arrayViewPageItemLeaves = new ArrayList<>();
        dotscount = 0;
        dotscountChart = 0;
        // The totals must start at zero because the parsing loop below only ever adds to them.
        SumLate = SumLateE = SumLeave = SumAbsence = 0;
        // A double concatenates with a decimal part, so a zero total reads as 0.0 before the unit
        // suffix. The same format is used after parsing: for example, a total of 2.5 shows as 2.5.
        textAbsence.setText(SumAbsence + " วัน");
        textLeave.setText(SumLeave + " วัน");
        textLate.setText(SumLate + " วัน");
        textLateE.setText(SumLateE + " วัน");
        // Detaching the adapter and removing the dots clears the previous year's leave pages. They
        // stay cleared if the reply has no report pages.
        viewPagerLeave.setAdapter(null);
        sliderDotspanel.removeAllViews();
        // Form parameters come from getParams below, and the request is queued at the end of this
        // method.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=GetDataDashboard", new Response.Listener<String>() {
            public void onResponse(String response) {
                // Dismissed first, so the spinner closes on every path through this callback,
                // including a JSONException.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Any StatusID other than 1 takes the else branch below. That branch hides the
                    // charts and shows the no-data text for the selected year.
                    if (jsonObject.getInt("StatusID") == 1) {

                        //ViewPage
                        JSONArray APIJsonViewPage = jsonObject.getJSONArray("arrayReport");
                        for (int i = 0; i < APIJsonViewPage.length(); i++) {
                            JSONObject APIDataReport = APIJsonViewPage.getJSONObject(i);
                            arrayViewPageItemLeaves.add(new ArrayViewPageItemLeave(APIDataReport));
                        }
                        // setViewpage reads dots[0], so it is only called when the report array
                        // produced at least one page. With no pages, the pager and its dots stay
                        // cleared.
                        if (arrayViewPageItemLeaves.size() != 0) {
                            setViewpage();
                        }

                        //Group Absence
                        JSONArray APIJsonMonuthAbsence = jsonObject.getJSONArray("ArrayMonthAbsence");
                        // Each month row keeps its raw month value and a display name from
                        // CustomApplication.getNameMonth. The late and early-leave arrays below
                        // repeat the same pattern.
                        for (int i = 0; i < APIJsonMonuthAbsence.length(); i++) {
                            JSONObject APIDataAbsence = APIJsonMonuthAbsence.getJSONObject(i);
                            String month = APIDataAbsence.getString("month");
                            String monthSet = CustomApplication.getNameMonth(getApplicationContext(),month);
                            arrayGroupMonthAbsences.add(new ArrayGroupMonthAbsence(month, monthSet));
                        }

                        //Group Late
                        JSONArray APIJsonMonuthLate = jsonObject.getJSONArray("ArrayLate");
                        for (int i = 0; i < APIJsonMonuthLate.length(); i++) {
                            JSONObject APIDataLate = APIJsonMonuthLate.getJSONObject(i);
                            String month = APIDataLate.getString("month");
                            String monthSet = CustomApplication.getNameMonth(getApplicationContext(),month);
                            arrayGroupMonthLates.add(new ArrayGroupMonthLate(month, monthSet));
                        }

                        //Group EaryLeave
                        JSONArray APIJsonMonuthEary = jsonObject.getJSONArray("ArrayEary");
                        for (int i = 0; i < APIJsonMonuthEary.length(); i++) {
                            JSONObject APIDataEary = APIJsonMonuthEary.getJSONObject(i);
                            String month = APIDataEary.getString("month");
                            String monthSet = CustomApplication.getNameMonth(getApplicationContext(),month);
                            arrayGroupMonthEaries.add(new ArrayGroupMonthEary(month, monthSet));
                        }

                        //Group Name Leave
                        JSONArray APIJsonLeavePage = jsonObject.getJSONArray("ArrayLeave");
                        // Leave groups keep leave_id and leave_name as the id and name the dialog
                        // uses for type 2.
                        for (int i = 0; i < APIJsonLeavePage.length(); i++) {
                            JSONObject APIDataLeave = APIJsonLeavePage.getJSONObject(i);
                            String leave_id = APIDataLeave.getString("leave_id");
                            String leave_name = APIDataLeave.getString("leave_name");
                            arrayGroupLeaves.add(new ArrayGroupLeave(leave_id, leave_name));
                        }

                        // Every element must carry all the keys read below. getString throws
                        // JSONException for a missing key, which abandons the rest of the reply
                        // but leaves the rows and totals already added.
                        JSONArray APIJsonValueDashboard = jsonObject.getJSONArray("arrayDashboards");
                        for (int i = 0; i < APIJsonValueDashboard.length(); i++) {
                            JSONObject APIDataValueDashboard = APIJsonValueDashboard.getJSONObject(i);
                            String emp_id = APIDataValueDashboard.getString("emp_id");
                            String type_shift = APIDataValueDashboard.getString("type_shift");
                            String month = APIDataValueDashboard.getString("month");
                            String date = APIDataValueDashboard.getString("date");
                            String time_in = APIDataValueDashboard.getString("time_in");
                            String date_in = APIDataValueDashboard.getString("date_in");
                            String machine_number = APIDataValueDashboard.getString("machine_number");
                            String machine_alias = APIDataValueDashboard.getString("machine_alias");
                            String machine_initial = APIDataValueDashboard.getString("machine_initial");
                            String time_out = APIDataValueDashboard.getString("time_out");
                            String date_out = APIDataValueDashboard.getString("date_out");
                            String machine_number_eary = APIDataValueDashboard.getString("machine_number_eary");
                            String machine_alias_eary = APIDataValueDashboard.getString("machine_alias_eary");
                            String machine_initial_eary = APIDataValueDashboard.getString("machine_initial_eary");
                            String type_late = APIDataValueDashboard.getString("type_late");
                            String type_eary = APIDataValueDashboard.getString("type_eary");
                            String num_late = APIDataValueDashboard.getString("num_late");
                            String num_late_eary = APIDataValueDashboard.getString("num_late_eary");
                            double SumLate_Date;
                            try {
                                // Counts arrive as strings. A value that does not parse as a
                                // number adds 0 instead of aborting the reply. Example: num_late
                                // values "1", "0.5" and "" give SumLate 1.5.
                                SumLate_Date = Double.parseDouble(num_late);
                            } catch (Exception e) {
                                e.printStackTrace();
                                SumLate_Date = 0;
                            }
                            SumLate += SumLate_Date;

                            double SumLate_Eary_Date;
                            try {
                                // Same fallback for the early-leave count: an unparsable value
                                // adds 0 to SumLateE.
                                SumLate_Eary_Date = Double.parseDouble(num_late_eary);
                            } catch (Exception e) {
                                e.printStackTrace();
                                SumLate_Eary_Date = 0;
                            }
                            SumLateE += SumLate_Eary_Date;

                            String type_absence = APIDataValueDashboard.getString("type_absence");
                            String type_absence_eary = APIDataValueDashboard.getString("type_absence_eary");
                            String num_absence = APIDataValueDashboard.getString("num_absence");
                            double SumAbsence_Date;
                            try {
                                // Absence count, with the same fallback to 0 on a parse failure.
                                SumAbsence_Date = Double.parseDouble(num_absence);
                            } catch (Exception e) {
                                e.printStackTrace();
                                SumAbsence_Date = 0;
                            }
                            SumAbsence += SumAbsence_Date;

                            String leave_id = APIDataValueDashboard.getString("leave_id");
                            String leave_name = APIDataValueDashboard.getString("leave_name");
                            String leave_name_eng = APIDataValueDashboard.getString("leave_name_eng");
                            String leave_form = APIDataValueDashboard.getString("leave_form");
                            String leave_comment = APIDataValueDashboard.getString("leave_comment");

                            String leave_id_eary = APIDataValueDashboard.getString("leave_id_eary");
                            String leave_name_eary = APIDataValueDashboard.getString("leave_name_eary");
                            String leave_name_eng_eary = APIDataValueDashboard.getString("leave_name_eng_eary");
                            String leave_form_eary = APIDataValueDashboard.getString("leave_form_eary");
                            String leave_comment_eary = APIDataValueDashboard.getString("leave_comment_eary");

                            String num_leave = APIDataValueDashboard.getString("num_leave");
                            // Initialised to 0 so the catch block can leave it unchanged on a
                            // parse failure, which matches the other three counts.
                            double SumLeave_Date = 0;
                            try {
                                SumLeave_Date = Double.parseDouble(num_leave);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SumLeave += SumLeave_Date;


                            String shift_id = APIDataValueDashboard.getString("shift_id");
                            String shift_name = APIDataValueDashboard.getString("shift_name");
                            String ot_hours = APIDataValueDashboard.getString("ot_hours");
                            String ot_des_id = APIDataValueDashboard.getString("ot_des_id");
                            String ot_des = APIDataValueDashboard.getString("ot_des");
                            String ot_oncall = APIDataValueDashboard.getString("ot_oncall");

                            // The row is stored with all fields as received, including the
                            // unparsed count strings. Only the four totals hold the parsed
                            // numbers.
                            arrayValueDashboards.add(new ArrayValueDashboard(emp_id, type_shift, month, date, time_in, date_in, machine_number, machine_alias,
                                    machine_initial, time_out, date_out, machine_number_eary, machine_alias_eary, machine_initial_eary, type_late, type_eary,
                                    num_late, num_late_eary, type_absence, type_absence_eary, num_absence, leave_id, leave_name, leave_name_eng, leave_form,
                                    leave_comment, leave_id_eary, leave_name_eary, leave_name_eng_eary, leave_form_eary, leave_comment_eary, num_leave,
                                    shift_id, shift_name, ot_hours, ot_des_id, ot_des, ot_oncall));
                        }
                        // The summary texts are refreshed only after every row has been added, so
                        // they show the totals for the whole reply.
                        textAbsence.setText(SumAbsence + " วัน");
                        textLeave.setText(SumLeave + " วัน");
                        textLate.setText(SumLate + " วัน");
                        textLateE.setText(SumLateE + " วัน");


                        // With no positive total there is nothing to chart, so the no-data text
                        // appears and both chart views are hidden. Example: four totals of 0.0
                        // take this branch, while a single late count of 0.5 takes the else branch
                        // and builds both chart pages.
                        if(SumLate <=0 && SumLeave <=0 && SumAbsence <=0 && SumLateE <=0){

                            setTextYear();
                            ViewPagerChart.setVisibility(View.INVISIBLE);
                            sliderDotspanelChart.setVisibility(View.INVISIBLE);


                        }else{
                            TextAlert.setVisibility(View.GONE);
                            ViewPagerChart.setVisibility(View.VISIBLE);
                            sliderDotspanelChart.setVisibility(View.VISIBLE);
                            // Charts are built only after the totals are final, because both chart
                            // generators read the Sum fields when their page is instantiated.
                            SetViewPageChart();
                        }
                    } else {
                        // Non-success status: the charts are hidden and the no-data text is shown.
                        // The lists stay empty from the reset at the start of the method.
                        ViewPagerChart.setVisibility(View.INVISIBLE);
                        sliderDotspanelChart.setVisibility(View.INVISIBLE);
                        progressDialog.dismiss();
                        setTextYear();
                        TastyToast.makeText(getApplication(), "ไม่พบรายละเอียดข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing key lands here after any partial parsing. The
                    // charts are hidden and an error toast is shown.
                    setTextYear();
                    ViewPagerChart.setVisibility(View.INVISIBLE);
                    sliderDotspanelChart.setVisibility(View.INVISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure first shows the same no-data state as an empty reply, then the
                // error-specific toast.
                setTextYear();
                ViewPagerChart.setVisibility(View.INVISIBLE);
                sliderDotspanelChart.setVisibility(View.INVISIBLE);
                progressDialog.dismiss();
                // In Volley, NoConnectionError is a subclass of NetworkError, so testing it here
                // first gives it the connection-timeout message. Error types not listed below show
                // no toast.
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
                // Volley calls this when building the POST body, so the fields hold the current
                // UserID, TOKEN and yearGetData at send time. These three keys make up the whole
                // request body, and a missing login sends the empty-string defaults read in
                // onCreate.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("year", yearGetData);
                return params;
            }
        };

        // Queued on the shared queue from VollyRequestQueueAll; the callbacks above run when the
        // request completes.
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    // LoadDataDashBoard
    private void LoadDataDashBoard() {
        // Shows a spinner dialog, then schedules DataDashBoard about 100 ms later. The Handler is
        // created here, on the main thread that runs the spinner listener. The runnable posted
        // after the worker's sleep therefore runs DataDashBoard on that thread, and control
        // returns to the looper first so the dialog can draw.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        // The dialog cannot be cancelled, so it stays until one of the response callbacks
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception ignored) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DataDashBoard();
                    }
                });
            }
        }).start();
    }

    //Set One Bar
    private void setArrayLayout1() {
        // Copies the absence month groups into the shared detail list and opens the dialog with
        // type "1". If no months were returned, nothing opens. Callers check SumAbsence first, so
        // a zero total shows a toast instead.
        arrayGroupDetails = new ArrayList<>();
        for (int a = 0; a < arrayGroupMonthAbsences.size(); a++) {
            ArrayGroupMonthAbsence arrayGroupMonthAbsence = arrayGroupMonthAbsences.get(a);
            String id = arrayGroupMonthAbsence.getid();
            String name = arrayGroupMonthAbsence.getname();
            arrayGroupDetails.add(new ArrayGroupDetail(id, name));
        }
        if (arrayGroupDetails.size() != 0) {
            ShowDialogListValueDetail("1", arrayGroupDetails);
        }
    }

    //Set Two Bar
    private void setArrayLayout2() {
        // Same as setArrayLayout1, but for the leave type groups, opening the dialog with type
        // "2".
        arrayGroupDetails = new ArrayList<>();
        for (int a = 0; a < arrayGroupLeaves.size(); a++) {
            ArrayGroupLeave arrayGroupLeave = arrayGroupLeaves.get(a);
            String id = arrayGroupLeave.getid();
            String name = arrayGroupLeave.getname();
            arrayGroupDetails.add(new ArrayGroupDetail(id, name));
        }
        if (arrayGroupDetails.size() != 0) {
            ShowDialogListValueDetail("2", arrayGroupDetails);
        }
    }

    //Set Three Bar
    private void setArrayLayout3() {
        // Late-arrival months, opening the dialog with type "3".
        arrayGroupDetails = new ArrayList<>();
        for (int a = 0; a < arrayGroupMonthLates.size(); a++) {
            ArrayGroupMonthLate arrayGroupMonthLate = arrayGroupMonthLates.get(a);
            String id = arrayGroupMonthLate.getid();
            String name = arrayGroupMonthLate.getname();
            arrayGroupDetails.add(new ArrayGroupDetail(id, name));
        }
        if (arrayGroupDetails.size() != 0) {
            ShowDialogListValueDetail("3", arrayGroupDetails);
        }
    }

    //Set Four Bar
    private void setArrayLayout4() {
        // Early-leave months, opening the dialog with type "4". The four type codes match the
        // titles chosen in ShowDialogListValueDetail and the data values of the pie entries.
        arrayGroupDetails = new ArrayList<>();
        for (int a = 0; a < arrayGroupMonthEaries.size(); a++) {
            ArrayGroupMonthEary arrayGroupMonthEary = arrayGroupMonthEaries.get(a);
            String id = arrayGroupMonthEary.getid();
            String name = arrayGroupMonthEary.getname();
            arrayGroupDetails.add(new ArrayGroupDetail(id, name));
        }
        if (arrayGroupDetails.size() != 0) {
            ShowDialogListValueDetail("4", arrayGroupDetails);
        }
    }

    //Set DropDown Year
    private void setSpinnerYear() {
        // Fills the spinner with the current year and the year before it. Each item keeps the
        // calendar year as its id, which is the value sent to the server, and the year plus 543 as
        // its label.
        arrayYears = new ArrayList<>();

        String Year;
        Calendar calendar = Calendar.getInstance();
        int Y = calendar.get(Calendar.YEAR);
        // lastY is one below the current year, and the loop keeps only years at or above it. Trace
        // from current year Y: the first pass adds Y-1, and every later pass yields Y-2 or lower
        // and adds nothing. The list therefore ends with exactly two items, the current year
        // first.
        int lastY = calendar.get(Calendar.YEAR);
        lastY = lastY - 1;


        Year = String.valueOf(Y+543);
        arrayYears.add(new ArrayYear(Y, Year));

        for(int i=0; i<30; i++){
            Y = Y - 1;
            Year = String.valueOf(Y+543);
            if(Y >= lastY){
                arrayYears.add(new ArrayYear(Y, Year));
            }
        }



        // ArrayAdapter shows each item through its toString(). With the current year first, the
        // spinner's initial selection is the current year.
        ArrayAdapter<ArrayYear> arrayAdapterUser = new ArrayAdapter<ArrayYear>(this, R.layout.custom_spinner_item_dashborad, arrayYears);
        SpinnerYear.setAdapter(arrayAdapterUser);
    }

    /**
     * Builds one leave page per report entry, with a matching dot in sliderDotspanel. On each page
     * change every dot is reset to the inactive drawable and the selected one is set active. For
     * example, selecting position 1 of three pages leaves only dots[1] active.
     */
    private void setViewpage() {
        myViewPagerAdapter = new MyViewPagerAdapter(arrayViewPageItemLeaves);
        viewPagerLeave.setAdapter(myViewPagerAdapter);
        // The dot count is read from the adapter, so the array and the listener loop cover exactly
        // the pages the adapter reports.
        dotscount = myViewPagerAdapter.getCount();
        dots = new ImageView[dotscount];
        if (sliderDotspanel != null) {
            try {
                sliderDotspanel.removeAllViews();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        for (int i = 0; i < dotscount; i++) {
            dots[i] = new ImageView(getApplication());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplication(), R.drawable.nonactive_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(8, 0, 8, 0);
            sliderDotspanel.addView(dots[i], params);
        }
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplication(), R.drawable.active_dot));
        viewPagerLeave.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotscount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplication(), R.drawable.nonactive_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplication(), R.drawable.active_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Builds the chart pager with NumChart pages and their dots in sliderDotspanelChart. It marks
     * the first dot active and moves the active dot on page changes, the same way setViewpage does
     * for the leave pager.
     */
    private void SetViewPageChart() {
        myViewPagerAdapterChart = new MyViewPagerAdapterChart();
        ViewPagerChart.setAdapter(myViewPagerAdapterChart);
        dotscountChart = myViewPagerAdapterChart.getCount();
        dotsChart = new ImageView[dotscountChart];
        if (sliderDotspanel != null) {
            try {
                sliderDotspanelChart.removeAllViews();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        for (int i = 0; i < dotscountChart; i++) {
            dotsChart[i] = new ImageView(getApplication());
            dotsChart[i].setImageDrawable(ContextCompat.getDrawable(getApplication(), R.drawable.nonactive_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(8, 0, 8, 0);
            sliderDotspanelChart.addView(dotsChart[i], params);
        }
        dotsChart[0].setImageDrawable(ContextCompat.getDrawable(getApplication(), R.drawable.active_dot));
        ViewPagerChart.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotscountChart; i++) {
                    dotsChart[i].setImageDrawable(ContextCompat.getDrawable(getApplication(), R.drawable.nonactive_dot));
                }
                dotsChart[position].setImageDrawable(ContextCompat.getDrawable(getApplication(), R.drawable.active_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //Show Dialog ไรนารายละเอียดต่างๆ
    private void ShowDialogListValueDetail(final String type, ArrayList<ArrayGroupDetail> arrayGroupDetails) {
        // Opens a full-screen, cancelable dialog listing the given groups for one category. The
        // type code picks the title, which ends with YearName from the spinner. The code is also
        // passed to the adapter along with the groups and every parsed dashboard row. A code
        // outside "1" to "4" leaves the layout's title text unchanged.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_dashboard);
        dialog.setCancelable(true);
        // A transparent window background plus MATCH_PARENT width and height lets the dialog
        // layout fill the screen. The attributes are copied from the window first, so only the
        // size changes.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        ImageView cancel = dialog.findViewById(R.id.cancel);
        // Brought to front so the close icon is drawn above sibling views in the dialog layout.
        cancel.bringToFront();
        TextView title = dialog.findViewById(R.id.title);


        RecyclerView ListItemLeave = dialog.findViewById(R.id.list_group);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        ListItemLeave.setItemAnimator(animator);
        ListItemLeave.setHasFixedSize(false);
        // Nested scrolling is switched off, so this list does not take part in a parent's nested
        // scroll.
        ListItemLeave.setNestedScrollingEnabled(false);


        if (type.equals("1")) {
            title.setText("รายการขาดงาน ปี พ.ศ." + YearName);
        } else if (type.equals("2")) {
            title.setText("รายการลางาน ปี พ.ศ." + YearName);
        } else if (type.equals("3")) {
            title.setText("รายการมาสาย ปี พ.ศ." + YearName);
        } else if (type.equals("4")) {
            title.setText("รายการออกก่อนเวลา ปี พ.ศ." + YearName);
        }

        ListItemLeave.getRecycledViewPool().clear();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
        mLayoutManager.setAutoMeasureEnabled(true);
        ListItemLeave.setLayoutManager(mLayoutManager);
        MyAdapterGroupValueDetailDashboard lvAdapterPageRole = new MyAdapterGroupValueDetailDashboard(getApplicationContext(), arrayGroupDetails, arrayValueDashboards, type);
        ListItemLeave.setAdapter(lvAdapterPageRole);
        ListItemLeave.invalidate();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Shows the no-data alert naming the selected year. yearGetData holds the calendar year, so
     * 543 is added to match the spinner labels. If the string does not parse, it is shown as is.
     */
    private void setTextYear() {
        TextAlert.setVisibility(View.VISIBLE);
        try {
            int year = Integer.parseInt(yearGetData);
            year = year + 543;
            TextAlert.setText("ไม่พบรายการขาด ลา มาสายของปี พ.ศ. " + year);
        } catch (Exception e) {
            e.printStackTrace();
            TextAlert.setText("ไม่พบรายการขาด ลา มาสายของปี พ.ศ. " + yearGetData);

        }

    }
    /**
     * Bar axis labels, one per bar, in the order generateBarData adds its entries: the absence,
     * leave, late-arrival and early-leave totals.
     */
    private ArrayList<String> getTypeChartName() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("ขาด");
        arrayList.add("ลา");
        arrayList.add("มาสาย");
        arrayList.add("ออกก่อนเวลา");
        return arrayList;
    }
    //Override
    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is fixed to "th" and applied through SettingLanguage.wrap before the base
        // context is attached, so resources resolve in that language from the first inflate.
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views, reads the login id and token, fills the year spinner and installs the
        // listeners. No request is sent here directly. The first load comes from the spinner
        // listener, which Android also calls for the initial selection once the spinner is laid
        // out.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar title is hidden while the up arrow is enabled below. The up press is handled
        // in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //Enable up navigation
        ActionBar ab = getSupportActionBar();
        if(ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // Missing login values fall back to empty strings, which getParams sends unchanged.
        sp = this.getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        TextAlert = findViewById(R.id.text_alert);
        // Brought to front so the no-data text is drawn over its sibling views.
        TextAlert.bringToFront();
        ViewPagerChart = findViewById(R.id.view_pager_chart);
        sliderDotspanelChart = findViewById(R.id.layoutDotsChart);
        viewPagerLeave = findViewById(R.id.view_pager);
        sliderDotspanel = findViewById(R.id.layoutDots);
        layoutErrorData = findViewById(R.id.reload);
        layoutErrorData.bringToFront();
        Retry = findViewById(R.id.retry);

        SpinnerYear = findViewById(R.id.year);

        rippleLayout1 = findViewById(R.id.ripple1);
        rippleLayout2 = findViewById(R.id.ripple2);
        rippleLayout3 = findViewById(R.id.ripple3);
        rippleLayout4 = findViewById(R.id.ripple4);

        textAbsence = findViewById(R.id.text_absence);
        textLeave = findViewById(R.id.text_leave);
        textLate = findViewById(R.id.text_late);
        textLateE = findViewById(R.id.text_late_e);

        // Loaded before any request is started, so chart pages built from a reply find mTf set.
        mTf = Typeface.createFromAsset(DashboardActivity.this.getAssets(), TypeFont);

        // The adapter is set before the listener is attached. The spinner still reports its
        // initial selection to the listener once it is laid out.
        setSpinnerYear();

        Calendar calendar = Calendar.getInstance();
        // Default year for the request. The listener replaces it with the selected item's id
        // before each load.
        yearGetData = String.valueOf(calendar.get(Calendar.YEAR));
        SpinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The selected item's id is the calendar year sent to the server, and its name is
                // the label used in dialog titles. Each selection starts a full reload through
                // LoadDataDashBoard.
                ArrayYear arrayYear = (ArrayYear) adapterView.getSelectedItem();
                yearGetData = String.valueOf(arrayYear.getId());
                YearName = arrayYear.getName();
                LoadDataDashBoard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each tile opens its detail dialog only when its total is non-zero. The totals come from
        // the last reply, and they read zero while a request is pending because DataDashBoard
        // resets them first.
        rippleLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(SumAbsence ==0){
                    TastyToast.makeText(getApplication(), "ไม่พบข้อมูลขาดงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else{
                    setArrayLayout1();
                }
            }
        });
        rippleLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SumLeave ==0){
                    TastyToast.makeText(getApplication(), "ไม่พบข้อมูลการลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else{
                    setArrayLayout2();
                }
            }
        });
        rippleLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SumLate ==0){
                    TastyToast.makeText(getApplication(), "ไม่พบข้อมูลมาสาย", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else{
                    setArrayLayout3();
                }
            }
        });
        rippleLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SumLateE ==0){
                    TastyToast.makeText(getApplication(), "ไม่พบข้อมูลออกก่อนเวลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else{
                    setArrayLayout4();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MyApplication is told the activity paused from onPause, onStop and onDestroy, and
        // resumed from onResume.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the activity, the same as back.
        if (item.getItemId() == android.R.id.home) {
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
     * Pager adapter with one page per report entry. Each page is a list of leave rows read from
     * that entry's view_page array.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;
        private ArrayList<ArrayValueItemLeave> arrayValueItemLeaves = new ArrayList<>();
        private MyAdapterValueItemLeave myAdapterValueItemLeave;
        private RecyclerView ListItemLeave;


        private ArrayList<ArrayViewPageItemLeave> arrayViewPageItemLeavesViewPage;

        public MyViewPagerAdapter(ArrayList<ArrayViewPageItemLeave> arrayViewPageItemLeaves) {
            this.arrayViewPageItemLeavesViewPage = arrayViewPageItemLeaves;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent, so the root's own layout params are not applied. The view
            // is added to the container at the end of this method.
            View view = LayoutInflater.from(DashboardActivity.this).inflate(R.layout.list_page_item_leave,null);
            // ListItemLeave and arrayValueItemLeaves are adapter fields overwritten for every
            // page. After instantiation they refer only to the most recently built page.
            ListItemLeave = view.findViewById(R.id.list_page);
            ListItemLeave.setVisibility(View.VISIBLE);
            RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
            ListItemLeave.setItemAnimator(animator);
            ListItemLeave.setHasFixedSize(true);
            ListItemLeave.setNestedScrollingEnabled(false);
            JSONObject jsonObject = arrayViewPageItemLeavesViewPage.get(position).getjsonViewpage();

            arrayValueItemLeaves = new ArrayList<>();
            chartColors = new ArrayList();

            // The color template depends on the page position. Positions 0 to 3 each get a
            // different template, and any later page gets the LIBERTY set. Holo blue is appended
            // to every palette.
            if (position == 0) {
                for (int c : ColorTemplate.JOYFUL_COLORS)
                    chartColors.add(c);
            } else if (position == 1) {
                for (int c : ColorTemplate.VORDIPLOM_COLORS)
                    chartColors.add(c);
            } else if (position == 2) {
                for (int c : ColorTemplate.PASTEL_COLORS)
                    chartColors.add(c);
            } else if (position == 3) {
                for (int c : ColorTemplate.COLORFUL_COLORS)
                    chartColors.add(c);
            } else {
                for (int c : ColorTemplate.LIBERTY_COLORS)
                    chartColors.add(c);
            }
            chartColors.add(ColorTemplate.getHoloBlue());
            try {
                // Each row needs all five keys. A missing key throws and skips the list setup
                // below, leaving the page added to the container without an adapter.
                JSONArray jsonArrayview = jsonObject.getJSONArray("view_page");
                for(int a=0;a<jsonArrayview.length();a++){
                    JSONObject APIDataView = jsonArrayview.getJSONObject(a);
                    String leave_id = APIDataView.getString("leave_id");
                    String leave_name = APIDataView.getString("leave_name");
                    String leave_day = APIDataView.getString("leave_day");
                    String sum_leave = APIDataView.getString("sum_leave");
                    String sum_can_use = APIDataView.getString("sum_can_use");

                    arrayValueItemLeaves.add(new ArrayValueItemLeave(leave_id,leave_name,leave_day,sum_leave,sum_can_use));
                }
                ListItemLeave.getRecycledViewPool().clear();
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(DashboardActivity.this.getApplication());
                mLayoutManager.setAutoMeasureEnabled(true);
                ListItemLeave.setLayoutManager(mLayoutManager);
                myAdapterValueItemLeave = new MyAdapterValueItemLeave(DashboardActivity.this.getApplication(), arrayValueItemLeaves, chartColors);
                // The LinearSnapHelper makes scrolling settle with the nearest item centred. It is
                // attached after the adapter is set.
                SnapHelper snapHelper = new LinearSnapHelper();
                ListItemLeave.setAdapter(myAdapterValueItemLeave);
                snapHelper.attachToRecyclerView(ListItemLeave);
                ListItemLeave.invalidate();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Adding the view and returning it is what isViewFromObject relies on: the page object
            // is the view itself.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as its key object.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The count comes from the list given at construction. DataDashBoard creates a new
            // list for each load, so this adapter's count does not change after it is built.
            return arrayViewPageItemLeavesViewPage.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }

    /**
     * Chart pager adapter. Position 0 builds a pie chart whose slices open the detail dialogs, and
     * every other position builds a bar chart. Both read the Sum fields at the moment the page is
     * instantiated.
     */
    public class MyViewPagerAdapterChart extends PagerAdapter {

        /**
         * Extra space above the highest bar, as a percentage of the axis range, passed to
         * setSpaceTop on the left axis.
         */
        private float SpaceTop = 35f;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view;
            // position + 1 == 1 holds only for position 0, so only the first page is the pie
            // chart.
            if (position + 1 == 1){
                view = LayoutInflater.from(DashboardActivity.this).inflate(R.layout.viewpager_chart_dashboard_pie,null);
                PieChart chart1 = view.findViewById(R.id.chart1);
                setDataChartPie(chart1);

                chart1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // The entry data is the Integer passed to each PieEntry (1 to 4), so its
                        // string form selects the category. Each branch repeats the tile's zero
                        // check before opening the dialog.
                        String data = String.valueOf(e.getData());

                        if(data.equals("1")){
                            if(SumAbsence ==0){
                                TastyToast.makeText(getApplication(), "ไม่พบข้อมูลขาดงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }else{
                                setArrayLayout1();
                            }
                        }else if(data.equals("2")){
                            if(SumLeave ==0){
                                TastyToast.makeText(getApplication(), "ไม่พบข้อมูลการลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }else{
                                setArrayLayout2();
                            }
                        }else if(data.equals("3")){
                            if(SumLate ==0){
                                TastyToast.makeText(getApplication(), "ไม่พบข้อมูลมาสาย", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }else{
                                setArrayLayout3();
                            }
                        }else if(data.equals("4")){
                            if(SumLateE ==0){
                                TastyToast.makeText(getApplication(), "ไม่พบข้อมูลออกก่อนเวลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }else{
                                setArrayLayout4();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });
            }else{
                view = LayoutInflater.from(DashboardActivity.this).inflate(R.layout.viewpager_chart_dashboard_bar,null);
                BarChart chart2 = view.findViewById(R.id.chart2);
                setDataChartBar(chart2);
            }


            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return NumChart;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // Config Chart Bar
        private void setDataChartBar(BarChart barChart) {
            // Clears any previous data, configures the axes, then sets the new data. animateXY
            // plays a 2-second animation on both axes.
            barChart.clear();
            setGraphX(barChart);
            setGraphY(barChart);
            barChart.animateXY(2000, 2000);
            barChart.getDescription().setEnabled(false);
            barChart.setDrawGridBackground(true);
            barChart.setDrawBarShadow(false);
            barChart.setDrawValueAboveBar(true);
            barChart.setScaleEnabled(true);
            // Pinch scaling stays available in the Y direction only, because X scaling and
            // double-tap zoom are off.
            barChart.setScaleXEnabled(false);
            barChart.setDoubleTapToZoomEnabled(false); // Disable Doubbletap Zoom

            barChart.setHighlightFullBarEnabled(false);
            barChart.getAxisRight().setDrawLabels(false);


            barChart.setExtraBottomOffset(5);
            barChart.setExtraTopOffset(5);
            barChart.getXAxis().setLabelRotationAngle(0f);


            // The data is set before the X axis bounds. The bounds 0 to 4 give four unit-wide
            // slots, with each bar centred in one of them.
            barChart.setData(generateBarData());
            Legend lgend = barChart.getLegend();
            lgend.setEnabled(false);

            // With entries at 0.5, 1.5, 2.5 and 3.5 and a bar width of 0.5, the leave bar for
            // example spans 1.25 to 1.75. The 0 to 4 range leaves a quarter unit free beside each
            // outermost bar.
            barChart.getXAxis().setAxisMinimum(0);
            barChart.getXAxis().setAxisMaximum(4);

            barChart.invalidate();
        }
        /**
         * Places the pie legend inside the chart, stacked vertically and centred on the right
         * edge. The pie's right extra offset of 45 leaves room for it.
         */
        private void setLegend(PieChart pieChart) {

            Legend l = pieChart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setDrawInside(true);
            l.setEnabled(true);
            l.setXEntrySpace(17f);
            l.setYEntrySpace(10);
            l.setYOffset(0f);
            l.setXOffset(0f);

             l.setFormSize(12f);

        }

        // Generte Data To Chart Bar
        private BarData generateBarData() {

            // Builds one bar per total at fixed x positions, in the order absence, leave, late
            // arrival, early leave, matching getTypeChartName.
            ArrayList<BarEntry> entries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();


            float Late = (float) SumLate;
            float Leave = (float) SumLeave;
            float LateEaryLeave = (float) SumLateE;
            float Absence = (float) SumAbsence;


            entries.add(new BarEntry(0.5f, Absence));
            entries.add(new BarEntry(1.5f, Leave));
            entries.add(new BarEntry(2.5f, Late));
            entries.add(new BarEntry(3.5f, LateEaryLeave));




            // Colors are applied by entry index, so the four resource colors line up with the four
            // bars in order. The same colors are used for the pie slices.
            int[] MY_COLORS ={
                    getResources().getColor(R.color.bg_nowork_dashborad),
                    getResources().getColor(R.color.bg_leave_dashborad),
                    getResources().getColor(R.color.bg_in_late_dashborad),
                    getResources().getColor(R.color.bg_in_late_e_dashborad),};



            for(int c: MY_COLORS)
                colors.add(c);

            colors.add(ColorTemplate.getHoloBlue());
            BarDataSet set1;

            // The data set label is not shown, because setDataChartBar disables the legend.
            set1 = new BarDataSet(entries, "ขาด");
            set1.setColors(colors);
            set1.setHighlightEnabled(true);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setBarBorderColor(getResources().getColor(R.color.Black));
            set1.setBarBorderWidth(0.5f);
            set1.setValueTypeface(mTf);


            set1.setDrawValues(set1.isDrawValuesEnabled());
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(set1);
            // Bar values are drawn above each bar through ValueFormatterDashboardPSS at text size
            // 8.
            data.setValueFormatter(new ValueFormatterDashboardPSS());
            data.setValueTextSize(8);
            data.setDrawValues(true);

            // A bar width of 0.5 x units is half of each one-unit slot.
            data.setBarWidth(0.5f);
            return data;
        }
        /**
         * Configures the Y axes: the left axis starts at 0 with SpaceTop headroom and grid lines,
         * and the right axis is disabled.
         */
        private void setGraphX(BarChart barChart) {

            barChart.getAxisRight().setAxisMinimum(0f);
            YAxis desired_YAxis = barChart.getAxisLeft();
            desired_YAxis.setDrawGridLines(true);
            desired_YAxis.setSpaceTop(SpaceTop);
            desired_YAxis.setAxisMinimum(0f);
            barChart.getAxisRight().setEnabled(false);

        }
        /**
         * Configures the X axis: labels at the bottom, one per unit with granularity 1, centred
         * between grid lines and taken by index from getTypeChartName.
         */
        private void setGraphY(BarChart barChart) {

            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setSpaceMin(0f);
            xAxis.setGranularity(1f);
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setCenterAxisLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setDrawGridLines(true);
            xAxis.setValueFormatter(new IndexAxisValueFormatter(getTypeChartName()));
            xAxis.setYOffset(5f);
            xAxis.setXOffset(100f);

        }

        // Config Chart Pie

        private void setDataChartPie(PieChart pieChart) {

            // Pie setup follows the bar chart's order: clear, style, then set the data. Values are
            // shown as percentages of the four totals.
            pieChart.clear();
            setLegend(pieChart);

            // With percent values, each slice's value is its share of the sum. For example, totals
            // of 2, 1, 1 and 0 show as 50, 25, 25 and 0 percent before ValueFormatterDashboardPSS
            // formats them.
            pieChart.setUsePercentValues(true);
            pieChart.getDescription().setEnabled(false);

            pieChart.setExtraOffsets(20.f, 3.f, 45.f, 3.f);
            pieChart.setEntryLabelColor(Color.BLACK);

            pieChart.setDragDecelerationFrictionCoef(0.95f);
            pieChart.setHoleColor(Color.WHITE);
            pieChart.setTransparentCircleColor(Color.WHITE);

            pieChart.setTransparentCircleAlpha(120);
            pieChart.setHoleRadius(35f);
            pieChart.setTouchEnabled(false);
            pieChart.setDrawHoleEnabled(true);
            pieChart.setTransparentCircleRadius(50f);


            pieChart.setDrawCenterText(true);
            pieChart.setRotationAngle(-40);
            pieChart.setRotationEnabled(true);
            pieChart.setHighlightPerTapEnabled(true);
            pieChart.animateY(1400, Easing.EaseInOutQuad);

            pieChart.setDrawEntryLabels(false);
            pieChart.setEntryLabelTypeface(mTf);
            pieChart.setEntryLabelTextSize(10f);

            pieChart.setData(generatePieEntryData());
            // highlightValues(null) clears any slice highlight left from earlier data.
            pieChart.highlightValues(null);
            pieChart.invalidate();
        }
        private PieData generatePieEntryData() {

            ArrayList<PieEntry> pieEntries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();

            float Late = (float) SumLate;
            float LateE = (float) SumLateE;
            float Leave = (float) SumLeave;
            float Absence = (float) SumAbsence;
            // The entries carry the category codes 1 to 4 as their data, which the slice listener
            // in instantiateItem compares as strings. The order matches the bar chart and the
            // color array.
            pieEntries.add(new PieEntry(Absence, "ขาด", 1));
            pieEntries.add(new PieEntry(Leave, "ลา", 2));
            pieEntries.add(new PieEntry(Late, "มาสาย", 3));
            pieEntries.add(new PieEntry(LateE, "ออกก่อน", 4));





            int[] MY_COLORS ={
                    getResources().getColor(R.color.bg_nowork_dashborad),
                    getResources().getColor(R.color.bg_leave_dashborad),
                    getResources().getColor(R.color.bg_in_late_dashborad),
                    getResources().getColor(R.color.bg_in_late_e_dashborad),};


            for(int c: MY_COLORS)
                colors.add(c);

            colors.add(ColorTemplate.getHoloBlue());
            PieDataSet dataSet;

            // The data set has no label, so the legend lists the entry labels instead.
            dataSet = new PieDataSet(pieEntries, null);

            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);

            dataSet.setColors(colors);
            dataSet.setIconsOffset(new MPPointF(0, 40));
            // Entry labels would sit inside the slices, and values outside on leader lines whose
            // two segments are set below. Entry labels are turned off in setDataChartPie, so only
            // the values and their lines are drawn.
            dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setValueLinePart1OffsetPercentage(100f);
            dataSet.setValueLinePart1Length(0.5f);
            dataSet.setValueLinePart2Length(0.5f);
            dataSet.setValueTypeface(mTf);
            // Slice spacing is dropped automatically for slices too small to show it.
            dataSet.setAutomaticallyDisableSliceSpacing(true);


            PieData dataPie = new PieData(dataSet);
            dataPie.setValueFormatter(new ValueFormatterDashboardPSS());
            dataPie.setValueTextSize(10f);
            dataPie.setValueTextColor(Color.BLACK);


            return dataPie;
        }

    }

}
