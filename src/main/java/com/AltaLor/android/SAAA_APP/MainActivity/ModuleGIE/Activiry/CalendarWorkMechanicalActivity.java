/*
 * Shows a month calendar of heavy-machinery work orders for the logged-in user, or for employees
 * picked on their behalf, and lists the orders of the selected day. onCreate reads the user ID and
 * token, then the "type" extra picks the first step: "1" loads the calendar at once, and any other
 * value first fetches an employee list and opens a picker whose save builds UserIdRef and loads
 * the calendar. Both loads show a progress dialog, post the Volley POST after a short delay, and
 * end in setValueEvent, which hands events to the calendar view and redraws the day list.
 * pointYear, pointMonth, calendarNew, UserIdRef and the StatusSelect flag are shared between the
 * listeners, the request and the redraw, and each path that wants a fresh list clears StatusSelect
 * first.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.CustomSpinnerSearch.MultiSpinnerListenerCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.CustomSpinnerSearch.MultiSpinnerSearchCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterListDataWorkOrder;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCustomerFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCustomerTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileGie;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayWorkOrderGie;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.EventDayWorkOrder;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileCustomCalendarWork.CalendarView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileCustomCalendarWork.listeners.OnCalendarPageChangeListener;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileCustomCalendarWork.listeners.OnDayClickListener;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarWorkMechanicalActivity extends AppCompatActivity {
    private android.content.SharedPreferences sp;
    private android.content.SharedPreferences spLanguage;
    /**
     * Public and static, so every instance shares it; attachBaseContext sets it to "th" and it is
     * passed to the Volley error alert.
     */
    public static String Language;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    /**
     * UserID and TOKEN come from the login preferences in onCreate and go into every request.
     */
    private String UserID, TOKEN, LanguageID;
    /**
     * Year and zero-padded month of the calendar page being shown, split from a "yyyy-MM" string;
     * they are sent as point_year and point_month, so a page in March sends month "03".
     */
    private String pointYear,pointMonth;
    private RecyclerView listWork,ListCustomer;
    private LinearLayout layoutNodata;
    private RelativeLayout layoutErrorData;
    private MaterialRippleLayout searchEmp;
    private TextView textEvent,textAlertCustomer,textCustomer;
    private SimpleDateFormat simpleDateFormat;
    private AppCompatButton Retry;
    // CustomCalendar
    private CalendarView calendarView;
    /**
     * Selected day as "yyyy-MM-dd"; setDataView compares it against each event's date string, so
     * both sides must use the same pattern.
     */
    private String dateEvent;
    /**
     * Starts empty, is overwritten with the server's access_det on each successful load, and is
     * echoed back in the next request.
     */
    private String access_det = "";
    /**
     * Server-supplied search type, refreshed on each successful load and handed to the work-order
     * adapter; it stays 1 until the first response.
     */
    private int type_search = 1;
    /**
     * One event per date in the response; GetDataWork swaps in a new empty list before each
     * request, so a failed load leaves the calendar empty.
     */
    private ArrayList<EventDayWorkOrder> events = new ArrayList<>();
    private ArrayList<ArrayWorkOrderGie> arrayWorkOrderGies = new ArrayList<>();
    private ArrayList<ArrayFileGie> arrayFileGies = new ArrayList<>();
    /**
     * Guard for setDataView and setStopDay: true once a day has been drawn, and no further draw
     * happens until something resets it to false.
     */
    private boolean StatusSelect = false;
    /**
     * Public static flag checked in onResume; when it holds "1" the next resume sets it back to
     * "0" and reloads the calendar.
     */
    public static String LoadNewWork = "0";
    /**
     * Day or page start last chosen by the user; null until then, in which case setValueEvent
     * falls back to the current time.
     */
    private Calendar calendarNew = null;
    // Seact Employee
    private Dialog dialogCustomer;
    /**
     * Comma-separated IDs of the picked employees, sent as UserIdRef; empty until the picker is
     * saved, e.g. picks with IDs A1 and B2 give "A1,B2".
     */
    private String UserIdRef = "";
    // Search
    private String strKetSearchCustomer = "";
    /**
     * Employees from the last employee request, de-duplicated by ID; while it is empty the search
     * button fetches again instead of reopening the picker.
     */
    private ArrayList<ArrayCustomer> arrayCustomer = new ArrayList<>();
    /**
     * Employees currently picked in the dialog; rebuilt from scratch whenever the selection
     * changes, and read to preselect items and to build UserIdRef.
     */
    private ArrayList<ArrayCustomerFilter> arrayCustomerFilters = new ArrayList<>();

    private FlexboxLayout FlexboxCustomer;
    private MultiSpinnerSearchCustomer InputCustomer;

    @Override
    public void onBackPressed() {
        // Closes the screen straight away instead of using the default back handling.
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", newBase.MODE_PRIVATE);
        // Language is fixed to "th" here, and SettingLanguage.wrap applies it to the base context
        // before super attaches it, so resources resolve in that locale.
        Language = "th";

        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_work_mechanical);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the toolbar title; the home button enabled below is handled in
        // onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // enabling action bar app icon and behaving it as toggle button
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // sp adress user id
        sp = getSharedPreferences("LoginPreferences", android.content.Context.MODE_PRIVATE);
        // Empty strings are the defaults when the login preferences lack these keys; the values
        // are sent as they are in every request.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");


        // Views, the starting month, the listeners and the first load are all set up from here.
        SetViewId();
    }

    /**
     * Binds the views, sets the label and point month from the current date, wires the listeners,
     * then chooses the first load from the "type" extra.
     */
    private void SetViewId() {
        searchEmp = findViewById(R.id.search_emp);
        calendarView = findViewById(R.id.calendarView);
        layoutErrorData = findViewById(R.id.reload);
        textEvent = findViewById(R.id.text_event);
        // Raises the retry layout above its siblings so it stays on top and clickable when shown.
        layoutErrorData.bringToFront();

        /*First Load*/
        Retry = findViewById(R.id.retry);
        listWork = findViewById(R.id.list_work);
        listWork.setItemAnimator(new DefaultItemAnimator());
        listWork.setHasFixedSize(false);
        // The list sizes to its content and leaves scrolling to its parent, since nested scrolling
        // is turned off.
        listWork.setNestedScrollingEnabled(false);
        
        /*Null value*/
        layoutNodata = findViewById(R.id.layout_not_data);

        // Set Calendar First Load
        simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        // The "yyyy-MM" formatter is kept in a field because the page-change listeners reuse it to
        // split each new page start into pointYear and pointMonth.
        try {
            // GET Month and Year Now!
            Calendar calendar = Calendar.getInstance();
            String theyear = simpleDateFormat.format(calendar.getTime());
            // Splitting "yyyy-MM" on "-" gives the year at index 0 and the two-digit month at
            // index 1.
            String[] yearcal = theyear.split("-");

            //Get Date Now!
            SimpleDateFormat simpleDateFormatDateNow = new SimpleDateFormat("yyyy-MM-dd");
            dateEvent = simpleDateFormatDateNow.format(calendar.getTime());
            // CustomApplication.datemonthFull turns the "yyyy-MM-dd" date into the text appended
            // after the fixed label prefix.
            String text = CustomApplication.datemonthFull(dateEvent);

            textEvent.setText("งานจักรกลหนัก :: วันที่ " + text);

            pointYear = yearcal[0];
            pointMonth = yearcal[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are attached before the first load starts, so the calendar and retry button
        // already react when its data arrives.
        SetAction();

        // Get More
        final Intent intent = getIntent();

        // The "type" extra is required: wrapping a null extra in new String throws a
        // NullPointerException.
        String strData = new String(intent.getStringExtra("type"));
        // Type "1" hides the employee search and loads the user's own calendar; any other value
        // shows the search and requires picking employees before the calendar loads.
        if (strData.equals("1")) {
            searchEmp.setVisibility(View.INVISIBLE);

            // Get Data Calendar
            LoadGetDataWork();
        } else {
            searchEmp.setVisibility(View.VISIBLE);

            // Get Data Customer
            LoadSearchDataEmployee();
        }
    }

    /**
     * Registers the retry, page-change, day-click and employee-search handlers; each handler that
     * reloads clears StatusSelect so the redraw after the load is not skipped.
     */
    private void SetAction() {
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error layout and repeats the calendar load with the current point
                // month and UserIdRef.
                layoutErrorData.setVisibility(View.GONE);
                LoadGetDataWork();
            }
        });

        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar firstDay) {
                // Setting Point Month and Year
                layoutNodata.setVisibility(View.VISIBLE);
                // The list is hidden and the empty layout shown while the new month loads, so
                // orders of the old month do not stay on screen.
                listWork.setVisibility(View.GONE);

                try {
                    // firstDay is the first day of the newly shown page; formatting it as
                    // "yyyy-MM" yields the year and month that the reload sends.
                    String pointmonth = simpleDateFormat.format(firstDay.getTime());

                    String[] datepointmonth = pointmonth.split("-");
                    pointYear = datepointmonth[0];
                    pointMonth = datepointmonth[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // StatusSelect is cleared so that setDataView draws the new month's list.
                calendarNew = firstDay;
                StatusSelect = false;
                LoadGetDataWork();
            }
        });

        // Same steps as the previous-page listener: recompute the point month from the page start,
        // remember it in calendarNew and reload with StatusSelect cleared.
        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar firstDay) {
                // Setting Point Month and Year
                layoutNodata.setVisibility(View.VISIBLE);
                listWork.setVisibility(View.GONE);

                try {
                    String pointmonth = simpleDateFormat.format(firstDay.getTime());

                    String[] datepointmonth = pointmonth.split("-");
                    pointYear = datepointmonth[0];
                    pointMonth = datepointmonth[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // After the reload, setValueEvent redraws for this first day of the page, so the
                // list shows that day's orders.
                calendarNew = firstDay;
                StatusSelect = false;
                LoadGetDataWork();
            }
        });

        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDayWorkOrder eventDay) {
                // Clearing the flag first lets the setDataView or setStopDay call below draw the
                // clicked day.
                StatusSelect = false;
                layoutNodata.setVisibility(View.VISIBLE);
                listWork.setVisibility(View.GONE);

                // Remembered so that any later reload redraws this same day.
                calendarNew = eventDay.getCalendar();

                try {
                    // A day carrying a date string is looked up among the events; an empty date,
                    // or an exception such as one from a null date, falls back to setStopDay,
                    // which only updates the label.
                    if (!eventDay.getdate().isEmpty()) {
                        setDataView(eventDay.getCalendar());
                    } else {
                        setStopDay(eventDay.getCalendar());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    setStopDay(eventDay.getCalendar());
                }
            }
        });

        searchEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty employee list means it has not been loaded yet, so it is requested;
                // otherwise the picker reopens in its cancelable form.
                if (arrayCustomer.size() == 0) {
                    LoadSearchDataEmployee();
                } else {
                    ShowDialogSelectEmployee(true);
                }
            }
        });
    }

    /**
     * Shows the work orders for calendarNew's date, but only while StatusSelect is false. It sets
     * the flag itself, so a second call does nothing until a day click, a page change, an
     * employee save or onResume clears it again. The day is matched by exact "yyyy-MM-dd" string
     * equality against each event's date.
     */
    private void setDataView(Calendar firstDay) {
        if (!StatusSelect) {
            StatusSelect = true;

            // The day is formatted with the same pattern as the event dates so the string
            // comparison below can match.
            String pointDate = new SimpleDateFormat("yyyy-MM-dd").format(firstDay.getTime());
            dateEvent = pointDate;

            String text = CustomApplication.datemonthFull(pointDate);

            textEvent.setText("งานจักรกลหนัก :: วันที่ " + text);

            // With no events at all the list is simply hidden.
            if (events.size() != 0) {
                ArrayList<ArrayWorkOrderGie> myArr = new ArrayList<>();

                // Linear scan over the events: the first one whose date equals dateEvent supplies
                // the list, and if none matches myArr stays empty and the no-data layout is shown.
                for (int i = 0; i != events.size(); i++) {
                    EventDayWorkOrder eventDayWorkOrder = events.get(i);

                    String strDateEvent = eventDayWorkOrder.getdate();


                    if (strDateEvent.equals(dateEvent)) {
                        myArr = eventDayWorkOrder.getArrayWorkOrderGies();
                        break;
                    }
                }

                if (myArr.size() != 0) {
                    // Orders are sorted by text_status_id compared as strings, so the order is
                    // lexicographic: "10" sorts before "2".
                    Collections.sort(myArr, new Comparator<ArrayWorkOrderGie>() {
                        @Override
                        public int compare(ArrayWorkOrderGie o1, ArrayWorkOrderGie o2) {
                            return o1.getText_status_id().compareTo(o2.getText_status_id());
                        }
                    });

                    layoutNodata.setVisibility(View.GONE);
                    listWork.setVisibility(View.VISIBLE);

                    // Recycled views are cleared and a new layout manager and adapter are set on
                    // each draw, so no row of the previous day is reused.
                    listWork.getRecycledViewPool().clear();

                    // Setting list View
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication());
                    ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
                    listWork.setLayoutManager(layoutManager);
                    // The adapter receives the day's orders, this activity and the server-supplied
                    // type_search.
                    MyAdapterListDataWorkOrder myAdapter = new MyAdapterListDataWorkOrder(getApplicationContext(), myArr, CalendarWorkMechanicalActivity.this, type_search);
                    listWork.setAdapter(myAdapter);
                    listWork.invalidate();
                } else {
                    layoutNodata.setVisibility(View.VISIBLE);
                    listWork.setVisibility(View.GONE);
                }
            } else {
                layoutNodata.setVisibility(View.VISIBLE);
                listWork.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counterpart of setDataView for days without a date: it keeps the same StatusSelect guard and
     * sets dateEvent and the label, but always shows the no-data layout.
     */
    private void setStopDay(Calendar firstDay) {
        if (!StatusSelect) {
            StatusSelect = true;
            layoutNodata.setVisibility(View.VISIBLE);
            listWork.setVisibility(View.GONE);

            String pointDate = new SimpleDateFormat("yyyy-MM-dd").format(firstDay.getTime());
            dateEvent = pointDate;

            String text = CustomApplication.datemonthFull(pointDate);

            textEvent.setText("งานจักรกลหนัก :: วันที่ " + text);
        }
    }

    /**
     * Shows a blocking progress dialog, then a worker thread waits about 100 ms and posts
     * GetDataWork to the main thread.
     */
    private void LoadGetDataWork() {
        // A new dialog is stored in the field on each call; the response handlers dismiss
        // whichever dialog the field holds when they run.
        progressDialog = new ProgressDialog(CalendarWorkMechanicalActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created on the main thread, so the Runnable posted to it runs there and GetDataWork
        // builds and queues the request from the UI thread.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep runs off the main thread, so the dialog keeps drawing meanwhile;
                    // an interruption is ignored and the post still happens.
                    Thread.sleep(100);

                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetDataWork();
                    }
                });
            }
        }).start();
    }

    /**
     * Requests the month's dates and work orders for pointYear, pointMonth and UserIdRef, groups
     * the orders by date into events, and ends every outcome in setValueEvent.
     */
    private void GetDataWork() {
        // Replaced before the request is queued, so a non-1 code or a network error redraws from
        // an empty list.
        events = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_gie.php?mode=GetCalendarWorkOrder",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObj = new JSONObject(response);

                            int code = jsonObj.getInt("code");
                            // Code 1 means data follows; any other code redraws with the empty
                            // events and shows an info toast.
                            if (code == 1) {
                                type_search = jsonObj.getInt("type_search");
                                access_det = jsonObj.getString("access_det");

                                // ==================================================================================================
                                JSONArray dateJsonArray = jsonObj.optJSONArray("array_date");
                                // Both arrays are read with optJSONArray, yet the loops call
                                // length on them, so a code-1 response has to carry both.
                                JSONArray workJsonArray = jsonObj.optJSONArray("array_work");

                                // For each date every work item is scanned and kept when its
                                // operate_date equals that date, so 3 dates and 10 items take 30
                                // comparisons, and an item whose date is not listed lands in no
                                // event.
                                for (int i = 0; i < dateJsonArray.length(); i++) {
                                    JSONObject jsonObject = dateJsonArray.getJSONObject(i);
                                    String date = jsonObject.getString("date");

                                    // A new list per date gives each event its own orders; after
                                    // the loop the field points at the last date's list.
                                    arrayWorkOrderGies = new ArrayList<>();
                                    for (int j = 0; j < workJsonArray.length(); j++) {
                                        JSONObject jsoObject = workJsonArray.getJSONObject(j);
                                        // Dates are matched as exact strings, so both arrays must
                                        // use the same format.
                                        String operate_date = jsoObject.getString("operate_date");

                                        if(operate_date.equals(date)){
                                            // Every field is read with getString, which throws
                                            // JSONException when a key is missing; that stops the
                                            // parse and jumps to the error branch.
                                            String seq_no_head = jsoObject.getString("seq_no_head");
                                            String seq_no = jsoObject.getString("seq_no");
                                            String seq_no_record = jsoObject.getString("seq_no_record");
                                            String workorder_no = jsoObject.getString("workorder_no");
                                            String ref_no = jsoObject.getString("ref_no");
                                            String location_id = jsoObject.getString("location_id");
                                            String location_name = jsoObject.getString("location_name");
                                            String employer_id_create = jsoObject.getString("employer_id_create");
                                            String employer_name_create = jsoObject.getString("employer_name_create");
                                            String employee_id_receive = jsoObject.getString("employee_id_receive");
                                            String employee_name_receive = jsoObject.getString("employee_name_receive");
                                            String car_id = jsoObject.getString("car_id");
                                            String boq_id = jsoObject.getString("boq_id");
                                            String boq_name = jsoObject.getString("boq_name");
                                            String text_status = jsoObject.getString("text_status");
                                            String text_status_id = jsoObject.getString("text_status_id");
                                            String type_edit = jsoObject.getString("type_edit");
                                            String owner_id = jsoObject.getString("owner_id");
                                            String owner_name_th = jsoObject.getString("owner_name_th");
                                            String owner_name_eng = jsoObject.getString("owner_name_eng");
                                            String workmain_id = jsoObject.getString("workmain_id");
                                            String workmain_name = jsoObject.getString("workmain_name");
                                            String subwork_id = jsoObject.getString("subwork_id");
                                            String subwork_name = jsoObject.getString("subwork_name");
                                            String unit_id = jsoObject.getString("unit_id");
                                            String unit = jsoObject.getString("unit");
                                            String value = jsoObject.getString("value");
                                            String description = jsoObject.getString("description");
                                            String unit_item_id = jsoObject.getString("unit_item_id");
                                            String unit_item_name = jsoObject.getString("unit_item_name");
                                            String work_value = jsoObject.getString("work_value");
                                            String remark = jsoObject.getString("remark");
                                            String meter_start = jsoObject.getString("meter_start");
                                            String meter_end = jsoObject.getString("meter_end");
                                            String mile_diff = jsoObject.getString("mile_diff");
                                            String avg_du = jsoObject.getString("avg_du");
                                            String time_start = jsoObject.getString("time_start");
                                            String time_end = jsoObject.getString("time_end");
                                            String diff_time = jsoObject.getString("diff_time");
                                            String used_oil1 = jsoObject.getString("used_oil1");
                                            String timeused_oil1 = jsoObject.getString("timeused_oil1");
                                            String used_oil1_1 = jsoObject.getString("used_oil1_1");
                                            String timeused_oil1_1 = jsoObject.getString("timeused_oil1_1");
                                            String used_oil2 = jsoObject.getString("used_oil2");
                                            String timeused_oil2 = jsoObject.getString("timeused_oil2");
                                            String used_oil3 = jsoObject.getString("used_oil3");
                                            String timeused_oil3 = jsoObject.getString("timeused_oil3");
                                            String count_job = jsoObject.getString("count_job");
                                            String mileused_oil1 = jsoObject.getString("mileused_oil1");
                                            String mileused_oil1_1 = jsoObject.getString("mileused_oil1_1");
                                            String mileused_oil2 = jsoObject.getString("mileused_oil2");
                                            String mileused_oil3 = jsoObject.getString("mileused_oil3");
                                            String refused_oil1 = jsoObject.getString("refused_oil1");
                                            String refused_oil1_1 = jsoObject.getString("refused_oil1_1");
                                            String refused_oil2 = jsoObject.getString("refused_oil2");
                                            String refused_oil3 = jsoObject.getString("refused_oil3");
                                            String wk = jsoObject.getString("wk");
                                            String workgroup_id = jsoObject.getString("workgroup_id");
                                            String log_user = jsoObject.getString("log_user");
                                            String close_user = jsoObject.getString("close_user");
                                            String close_user_name = jsoObject.getString("close_user_name");
                                            String close_date = jsoObject.getString("close_date");
                                            String close_time = jsoObject.getString("close_time");
                                            String close_comment = jsoObject.getString("close_comment");
                                            String close_job = jsoObject.getString("close_job");
                                            String status_hr = jsoObject.getString("status_hr");
                                            String status_admin = jsoObject.getString("status_admin");
                                            String working_hour = jsoObject.getString("working_hour");
                                            String number_jobs = jsoObject.getString("number_jobs");

                                            // A new file list per work order keeps attachments
                                            // separate between orders; a missing or empty
                                            // array_file leaves it empty.
                                            arrayFileGies = new ArrayList<>();
                                            JSONArray jsonArray = jsoObject.optJSONArray("array_file");
                                            if (jsonArray != null && jsonArray.length() != 0) {
                                                for (int k = 0; k < jsonArray.length(); k++) {
                                                    JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                                                    String seq_no1 = jsonObject1.getString("seq_no");
                                                    String attach_type = jsonObject1.getString("attach_type");
                                                    String file_name = jsonObject1.getString("file_name");
                                                    String file_name_real = jsonObject1.getString("file_name_real");
                                                    String file_path = jsonObject1.getString("file_path");
                                                    String file_type = jsonObject1.getString("file_type");
                                                    String file_size = jsonObject1.getString("file_size");

                                                    // seq_no is passed twice, as the first and the last
                                                    // argument.
                                                    arrayFileGies.add(new ArrayFileGie(seq_no1, attach_type, file_name
                                                            , file_name_real, file_path, file_type, file_size, seq_no1));
                                                }
                                            }

                                            arrayWorkOrderGies.add(new ArrayWorkOrderGie(seq_no_head, seq_no, seq_no_record, workorder_no, ref_no
                                                    , location_id, location_name, operate_date, employer_id_create, employer_name_create
                                                    , employee_id_receive, employee_name_receive, car_id, boq_id, boq_name, text_status
                                                    , text_status_id, type_edit, owner_id, owner_name_th, owner_name_eng, workmain_id, workmain_name
                                                    , subwork_id, subwork_name, unit_id, unit, value, description, unit_item_id, unit_item_name, work_value
                                                    , remark, meter_start, meter_end, mile_diff, avg_du, time_start, time_end, diff_time, used_oil1, timeused_oil1
                                                    , used_oil1_1, timeused_oil1_1, used_oil2, timeused_oil2, used_oil3, timeused_oil3, count_job, mileused_oil1
                                                    , mileused_oil1_1, mileused_oil2, mileused_oil3, refused_oil1, refused_oil1_1, refused_oil2, refused_oil3
                                                    , wk, workgroup_id, log_user, close_user, close_user_name, close_date, close_time, close_comment, close_job
                                                    , status_hr, status_admin, working_hour, number_jobs, arrayFileGies));
                                        }

                                    }

                                    String strDate = date;
                                    // Dates are parsed as "yyyy-MM-dd"; on failure the exception
                                    // is only logged and cal keeps the current time, while the
                                    // event still carries the original date string.
                                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                    Calendar cal = Calendar.getInstance();
                                    try {
                                        cal.setTime(df.parse(strDate));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // Every date in array_date becomes one event, even when no
                                    // work item matched it.
                                    events.add(new EventDayWorkOrder(cal, strDate, arrayWorkOrderGies));
                                }

                                // setValueEvent pushes the events into the calendar view and
                                // redraws the selected day.
                                setValueEvent();
                            } else { // False
                                setValueEvent();
                                progressDialog.dismiss();

                                TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูลใบสั่งงาน", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            // A parse error still redraws, using whatever events were added before
                            // the failing entry.
                            setValueEvent();
                            progressDialog.dismiss();

                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the calendar is redrawn from the emptied list and the error
                // is reported through CustomApplication.AlertVollyError in the current Language.
                setValueEvent();
                progressDialog.dismiss();

                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map getParams() {
                // Form parameters of the POST; UserIdRef stays empty unless employees were saved
                // in the picker, and access_det echoes the value from the last successful
                // response.
                Map params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("UserIdRef", UserIdRef);
                params.put("point_month", pointMonth);
                params.put("point_year", pointYear);
                params.put("access_det", access_det);
                return params;
            }
        };
        // The shared request queue runs the request; Volley delivers the listeners above on the
        // main thread.
        VollyRequestQueueAll.getInstance(CalendarWorkMechanicalActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the employee list, drops repeated IDs, marks the ones already picked and opens the
     * picker; every failure ends in an alert that closes the screen.
     */
    private void SearchDataEmployee() {
        arrayCustomer = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_gie.php?mode=GetConfigKeySearchCustomer",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObj = new JSONObject(response);

                            int code = jsonObj.getInt("code");
                            if (code == 1) {
                                JSONArray jsonArray = jsonObj.getJSONArray("customer");

                                arrayCustomer = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsoObject = jsonArray.getJSONObject(i);
                                    // This local UserID shadows the field, so the user ID sent in
                                    // the requests is left untouched.
                                    String UserID = jsoObject.getString("id");
                                    String UserName = jsoObject.getString("name");

                                    // An employee counts as selected when its ID is already in
                                    // arrayCustomerFilters.
                                    boolean theStatusCustomer = false;
                                    for (int j = 0; j < arrayCustomerFilters.size(); j++) {
                                        ArrayCustomerFilter arrayCustomerFilter = arrayCustomerFilters.get(j);
                                        if (arrayCustomerFilter.getId().equals(UserID)) {
                                            theStatusCustomer = true;
                                            break;
                                        }
                                    }

                                    boolean theAlCustomer = false;
                                    // Linear check against the entries added so far; a repeated ID
                                    // keeps only its first occurrence, so 5 rows with 2 repeats
                                    // give 3 employees.
                                    for (int j = 0; j < arrayCustomer.size(); j++) {
                                        ArrayCustomer arrayCustomer1 = arrayCustomer.get(j);
                                        if (arrayCustomer1.getId().equals(UserID)) {
                                            theAlCustomer = true;
                                            break;
                                        }
                                    }

                                    if (!theAlCustomer) {
                                        arrayCustomer.add(new ArrayCustomer(UserID, UserName, theStatusCustomer));
                                    }
                                }

                                if (arrayCustomer.size() > 0) {
                                    // The first open passes false, so back and outside taps cannot
                                    // close the picker and its cancel button closes the screen.
                                    ShowDialogSelectEmployee(false);
                                } else {
                                    progressDialog.dismiss();

                                    // ShowAlertFail finishes the activity on confirm, so an empty
                                    // employee list ends this screen.
                                    ShowAlertFail("ไม่พบข้อมูลพนักงาน กรุณาลองใหม่");
                                }
                            } else {
                                progressDialog.dismiss();

                                ShowAlertFail("ไม่พบข้อมูลพนักงาน กรุณาลองใหม่");
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();

                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // textSearch carries strKetSearchCustomer, which nothing in this class changes
                // from its empty start value.
                params.put("textSearch", strKetSearchCustomer);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(CalendarWorkMechanicalActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Same dialog-and-delay wrapper as LoadGetDataWork, except that it posts SearchDataEmployee.
     */
    private void LoadSearchDataEmployee() {
        progressDialog = new ProgressDialog(CalendarWorkMechanicalActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);

                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SearchDataEmployee();
                    }
                });
            }
        }).start();
    }

    // =======================================================================================================
    private void ShowAlertFail(String text) {
        // Non-cancelable error alert; confirming it dismisses the alert and finishes the activity,
        // so every caller ends this screen.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CalendarWorkMechanicalActivity.this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setContentText(text);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();

                finish();
            }
        });
        sweetAlertDialog.show();
    }

    // =======================================================================================================
    private void setValueEvent() {
        // Hands the events to the calendar view, then redraws the list for calendarNew, or for the
        // current date when nothing has been picked yet.
        calendarView.setEvents(events);

        Calendar calendar = calendarNew;
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        // setDataView still checks StatusSelect, so the list is redrawn only when the caller has
        // cleared the flag.
        setDataView(calendar);
    }

    // =======================================================================================================
    private void ShowDialogSelectEmployee(final boolean status) {
        // Builds the employee picker; status decides whether back and outside taps may close it
        // and how its cancel button behaves.
        dialogCustomer = new Dialog(CalendarWorkMechanicalActivity.this);
        dialogCustomer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCustomer.setContentView(R.layout.dialog_select_employee_gie);
        // Cancelable only when reopened from the search button, after an earlier selection was
        // saved.
        dialogCustomer.setCancelable(status);

        // Transparent background, full width and content height for the dialog window.
        dialogCustomer.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogCustomer.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        final AppCompatButton save = dialogCustomer.findViewById(R.id.btn_save);
        textCustomer = dialogCustomer.findViewById(R.id.all_customer);

        InputCustomer = dialogCustomer.findViewById(R.id.customer);

        InputCustomer.setSearchEnabled(true);
        InputCustomer.setSearchHint("ระบุชื่อหรือรหัสพนักงาน");
        InputCustomer.setEmptyTitle("ไม่พบข้อมูล!");
        InputCustomer.setShowSelectAllButton(false);


        RelativeLayout layoutcustomer = dialogCustomer.findViewById(R.id.layout_customer_click);
        FlexboxCustomer = dialogCustomer.findViewById(R.id.layout_customer);
        // Tapping the surrounding layout opens the spinner's own selection view.
        layoutcustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputCustomer.performClick();
            }
        });

        // Each employee becomes a temp item with a 1-based ID, its config ID and the label "name
        // (id)", preselected when its ID is in arrayCustomerFilters; the third employee gets ID 3.
        List<ArrayCustomerTemp> listArray = new ArrayList<>();
        for (int i = 0; i < arrayCustomer.size(); i++) {
            ArrayCustomer customer = arrayCustomer.get(i);

            ArrayCustomerTemp temp = new ArrayCustomerTemp();
            temp.setId(i+1);
            temp.setConfigID(customer.getId());
            temp.setConfigName(customer.getName()+" ("+customer.getId()+")");
            for (int j = 0; j < arrayCustomerFilters.size(); j++) {
                if(arrayCustomerFilters.get(j).getId().equals(customer.getId())) {
                    temp.setSelected(true);
                    break;
                }
            }

            listArray.add(temp);
        }
        // Restores chips for the preselected items and registers the spinner's selection callback.
        SetNewInputCustomer(listArray, textCustomer);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs at least one picked employee; otherwise a warning toast appears and
                // the dialog stays open.
                if(arrayCustomerFilters.size() == 0){
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุพนักงานที่ต้องการทำแทน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    dialogCustomer.cancel();
                    dialogCustomer.dismiss();

                    UserIdRef = "";
                    // Joins the picked IDs with commas and no leading comma: the first ID is
                    // appended alone and each later one with "," before it.
                    for (int i = 0; i < arrayCustomerFilters.size(); i++) {
                        ArrayCustomerFilter arrayCustomerFilter = arrayCustomerFilters.get(i);

                        if(UserIdRef.length() == 0){
                            UserIdRef = UserIdRef + arrayCustomerFilter.getId();
                        } else {
                            UserIdRef = UserIdRef + "," + arrayCustomerFilter.getId();
                        }
                    }

                    // Clearing the flag lets the reload redraw the list for the new employees.
                    StatusSelect = false;
                    LoadGetDataWork();
                }
            }
        });

        MaterialRippleLayout cancel = dialogCustomer.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first open cancel closes the screen; once reopened, cancel closes only
                // the dialog and only while at least one employee is still picked, otherwise it
                // warns.
                if (!status) { // ไม่อนุญาติ
                    finish();
                    dialogCustomer.dismiss();
                    dialogCustomer.cancel();
                } else { // อนุญาติ
                    if (arrayCustomerFilters.size() != 0) {
                        dialogCustomer.dismiss();
                        dialogCustomer.cancel();
                    } else {
                        TastyToast.makeText(getApplicationContext(), "กรุณาระบุพนักงานที่ต้องการทำแทน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                }
            }
        });
        dialogCustomer.show();
    }

    /**
     * Draws chips for preselected items when an earlier selection exists, then registers the
     * callback that rebuilds the filters and chips each time the spinner reports a selection.
     */
    private void SetNewInputCustomer(List<ArrayCustomerTemp> listArray, TextView textControl) {
        // With no earlier selection no chips are drawn here, and the hint text keeps the
        // visibility the layout gives it.
        if (arrayCustomerFilters.size() > 0) {
            arrayCustomerFilters = new ArrayList<>();
            FlexboxCustomer.removeAllViews();

            int indexFilter = 0;
            for (int i = 0; i < listArray.size(); i++) {
                if (listArray.get(i).isSelected()) {
                    indexFilter++;
                    // The filter name is the config name plus " (id)" again; since the config name
                    // already ends in "(id)", ID A1 gives "Name (A1) (A1)", while UserIdRef reads
                    // only the ID.
                    arrayCustomerFilters.add(new ArrayCustomerFilter(listArray.get(i).getConfigID(), listArray.get(i).getConfigName()+" ("+listArray.get(i).getConfigID()+")", false));
                    View child = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                    child.setTag(listArray.get(i).getConfigID());

                    // The index is captured so the chip's close button clears the matching item,
                    // after which removeViewCustomer rebuilds everything from the list.
                    final int finalI = i;
                    TextView name = child.findViewById(R.id.name);
                    ImageView cancel = child.findViewById(R.id.cancel);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listArray.get(finalI).setSelected(false);
                            removeViewCustomer(listArray);
                        }
                    });

                    name.setText(listArray.get(i).getConfigName());
                    FlexboxCustomer.addView(child);
                }
            }

            // The hint text is hidden while at least one chip is shown.
            if (indexFilter > 0) { // มีในตัวกรอง
                textControl.setVisibility(View.GONE);
            } else {
                textControl.setVisibility(View.VISIBLE);
            }
        }

        InputCustomer.setItems(listArray, new MultiSpinnerListenerCustomer() {
            @Override
            public void onItemsSelected(List<ArrayCustomerTemp> items) {
                // Each callback starts from an empty filter list and a cleared chip row, so the
                // picked set always mirrors the items reported as selected.
                arrayCustomerFilters = new ArrayList<>();
                FlexboxCustomer.removeAllViews();

                int indexFilter = 0;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        indexFilter++;
                        arrayCustomerFilters.add(new ArrayCustomerFilter(items.get(i).getConfigID(), items.get(i).getConfigName()+" ("+items.get(i).getConfigID()+")", false));
                        View child = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                        child.setTag(items.get(i).getConfigID());

                        final int finalI = i;
                        TextView name = child.findViewById(R.id.name);
                        ImageView cancel = child.findViewById(R.id.cancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                items.get(finalI).setSelected(false);
                                removeViewCustomer(items);
                            }
                        });

                        name.setText(items.get(i).getConfigName());
                        FlexboxCustomer.addView(child);
                    }
                }

                if (indexFilter > 0) { // มีในตัวกรอง
                    textControl.setVisibility(View.GONE);
                } else {
                    textControl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Rebuilds the filters and chips from the items still marked selected after a chip's close
     * button cleared one; the new chips get listeners that call back into this method.
     */
    private void removeViewCustomer(List<ArrayCustomerTemp> listArray) {
        arrayCustomerFilters = new ArrayList<>();
        FlexboxCustomer.removeAllViews();

        int indexFilter = 0;
        for (int i = 0; i < listArray.size(); i++) {
            if (listArray.get(i).isSelected()) {
                indexFilter++;
                // Here the label suffix is the item's 1-based position rather than its config ID,
                // so the third item with ID A1 becomes "Name (A1) (3)".
                arrayCustomerFilters.add(new ArrayCustomerFilter(listArray.get(i).getConfigID(), listArray.get(i).getConfigName()+" ("+listArray.get(i).getId()+")", false));
                View child = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                child.setTag(listArray.get(i).getConfigID());

                final int finalI = i;
                TextView name = child.findViewById(R.id.name);
                ImageView cancel = child.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listArray.get(finalI).setSelected(false);
                        removeViewCustomer(listArray);
                    }
                });

                name.setText(listArray.get(i).getConfigName());
                FlexboxCustomer.addView(child);
            }
        }

        if (indexFilter > 0) { // มีในตัวกรอง
            // textCustomer is the same view that ShowDialogSelectEmployee passes to
            // SetNewInputCustomer, so both paths toggle one hint.
            textCustomer.setVisibility(View.GONE);
        } else {
            textCustomer.setVisibility(View.VISIBLE);
        }
    }

    // =======================================================================================================
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to MyApplication, then reloads only when LoadNewWork is "1",
        // resetting it first so the reload runs once.
        MyApplication.activityResumed();

        if(LoadNewWork.equals("1")){ // สร้างใหม่
            LoadNewWork = "0"; // เสร็จสิ้น
            StatusSelect = false; // อนุญาติให้เลือก

            // Get Data Calendar
            LoadGetDataWork();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause, onStop and onDestroy each report a pause, so one full teardown calls
        // activityPaused up to three times.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes the screen, the same as back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
