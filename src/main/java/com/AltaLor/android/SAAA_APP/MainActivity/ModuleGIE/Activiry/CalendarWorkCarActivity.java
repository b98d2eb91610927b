/*
 * Shows a month calendar of vehicle work records and, for a selected day, lists that day's cars
 * grouped by location. onCreate reads the login token and user id, then SetViewId binds the views,
 * sets the current year and month, registers the calendar listeners and starts the first load.
 * LoadGetDataCarWork shows a spinner and posts GetDataCarWork to the UI thread; its POST response
 * becomes one EventDayCarWork per date, which is handed to the calendar and rendered by
 * setDataView. Page changes and day clicks update pointYear, pointMonth and calendarNew, then
 * reload or re-render. StatusSelect gates setDataView and setStopDay, so callers clear it before
 * calling either.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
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

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterLocationCarHead;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileGie;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocationCarHead;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayStatusCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.EventDayCarWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileCustomCalendarCar.CalendarView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileCustomCalendarCar.listeners.OnCalendarPageChangeListener;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileCustomCalendarCar.listeners.OnDayClickListener;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarWorkCarActivity extends AppCompatActivity {

    private TextView textEvent;
    private AppCompatButton Retry;
    private CalendarView calendarView;
    private LinearLayout layoutStatusColor, layoutNodata;
    private RelativeLayout layoutErrorData;
    private RecyclerView ListData;
    private SharedPreferences sp, spLanguage;
    private String LanguageID;
    private String UserID, TOKEN;
    /**
     * Empty for the first request; each response with code 1 replaces it, and the next request
     * posts it back.
     */
    private String access_det = "";
    /**
     * pointMonth and pointYear come from splitting a "yyyy-MM" string, so they are a two-digit
     * month and a four-digit year; getParams posts them as the month to fetch.
     */
    private String pointMonth = "";
    private String pointYear = "";
    public static String LoadNewWork = "0";
    /**
     * Static and set to "th" in attachBaseContext; passed to CustomApplication.AlertVollyError
     * when a request fails.
     */
    public static String Language;
    private SimpleDateFormat simpleDateFormat;
    /**
     * The selected day as a "yyyy-MM-dd" string; setDataView compares it by string equality with
     * EventDayCarWork.getdate() to find that day's records.
     */
    private String dateEvent;
    /**
     * A new dialog is created for each load; the success, failure and error paths all dismiss it.
     */
    private ProgressDialog progressDialog;
    private ArrayList<ArrayFileGie> arrayFileGies = new ArrayList<>();
    private ArrayList<ArrayStatusCar> arrayStatusCars = new ArrayList<>();
    /**
     * The list the adapter displays; setDataView rebuilds it for each rendered day.
     */
    private ArrayList<ArrayLocationCarHead> arrayLocationCarHead = new ArrayList<>();
    private Toolbar toolbar;
    /**
     * Render guard: setDataView and setStopDay do work only while this is false, and they set it
     * to true. The load callback and the day-click listener reset it first, so a second call
     * without a reset changes nothing.
     */
    private boolean StatusSelect = false;


    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        // The base context is wrapped with the "th" locale before super runs, so resources resolve
        // in that language; the static Language is set to the same code.
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly without going through any other handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar_work_car);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title is hidden; the heading text is drawn in textEvent instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Read once at creation; missing keys become empty strings and are sent as they are. They
        // must be read before SetViewId, because SetViewId starts the first request and getParams
        // reads them.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        SetViewId();

    }

    /**
     * The page or day the user last moved to. It is null until the first page change or day click;
     * after a load, GetDataCarWork shows this day, or today while it is null.
     */
    private Calendar calendarNew = null;
    /**
     * One entry per date returned for the month; a successful load replaces the whole list, and
     * setDataView searches it.
     */
    private ArrayList<EventDayCarWork> events = new ArrayList<>();


    /**
     * Rebuilds the per-day event data for the month in pointYear/pointMonth. Results replace the
     * contents of events, then the day in calendarNew is shown, or today if it is null.
     */
    private void GetDataCarWork() {
        // Reset before each request so lists from the previous month are not reused.
        arrayStatusCars = new ArrayList<>();
        arrayLocationCarHead = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=GetCalendarCarWork",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed as soon as any reply arrives; the failure branches call
                        // dismiss again.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int StatusCode = jsonObject.getInt("code");
                            // Only code 1 carries data; any other code is shown as "no data".
                            if (StatusCode == 1) {
                                // getString throws JSONException when the key is absent, which
                                // sends control to the catch block below.
                                access_det = jsonObject.getString("access_det");
                                JSONArray jsonArrayDate = jsonObject.optJSONArray("array_date");
                                JSONArray jsonArrayCar = jsonObject.optJSONArray("array_car");
                                events = new ArrayList<>();
                                // For each date entry, every car entry is scanned, and those with
                                // the same operate_date are collected. With 3 dates and 10 cars
                                // that is 30 comparisons. A car whose date matches no date entry
                                // is dropped.
                                for (int i = 0; i < jsonArrayDate.length(); i++) {
                                    JSONObject indexDate = jsonArrayDate.getJSONObject(i);
                                    String Date = indexDate.getString("operate_date");

                                    // A fresh list for each date, so each EventDayCarWork owns its
                                    // own car list instead of sharing one.
                                    arrayStatusCars = new ArrayList<>();
                                    for (int c = 0; c < jsonArrayCar.length(); c++) {
                                        JSONObject indexcar = jsonArrayCar.getJSONObject(c);
                                        String DateCar = indexcar.getString("operate_date");
                                        if(DateCar.equals(Date)){
                                            String seq_no = indexcar.getString("seq_no");
                                            String workorder_no = indexcar.getString("workorder_no");
                                            String location_id = indexcar.getString("location_id");
                                            String location_name = indexcar.getString("location_name");
                                            String car_id = indexcar.getString("car_id");
                                            String work_group = indexcar.getString("work_group");
                                            String app_color = indexcar.getString("app_color");
                                            String remark1 = indexcar.getString("remark1");
                                            arrayStatusCars.add(new ArrayStatusCar(seq_no, workorder_no, location_id, location_name,
                                                    car_id, work_group, app_color, remark1, DateCar));
                                        }

                                    }

                                    // Parsing "yyyy-MM-dd" sets the calendar to local midnight of
                                    // that day, which is the day the calendar view marks.
                                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                    Calendar calendar = Calendar.getInstance();
                                    try {
                                        // If parsing fails, calendar keeps the current time and
                                        // the event is still added with that time.
                                        calendar.setTime(formatter.parse(Date));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // The raw date string is kept as well, because setDataView
                                    // matches days by that string rather than by the Calendar.
                                    events.add(new EventDayCarWork(calendar, Date, arrayStatusCars));

                                }

                                // When the response has no dates, the calendar is not updated and
                                // no day is rendered.
                                if (events.size() != 0) {
                                    calendarView.setEvents(events);
                                    // Cleared so the setDataView call just below is allowed to
                                    // render.
                                    StatusSelect = false;
                                    // Because calendarNew holds the month page or day the user
                                    // moved to, a reload keeps showing that position; the first
                                    // load falls back to now.
                                    if (calendarNew != null) {
                                        // กรณีทำการ URL มากกว่าเดือนปัจจุบัน
                                        setDataView(calendarNew);
                                    } else {
                                        Calendar calendar = Calendar.getInstance();
                                        setDataView(calendar);
                                    }

                                }


                            } else {
                                // A non-success code hides the list and the colour legend and
                                // shows the empty layout.
                                layoutNodata.setVisibility(View.VISIBLE);
                                ListData.setVisibility(View.GONE);
                                layoutStatusColor.setVisibility(View.GONE);

                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูลการทำงานจักรกลหนัก", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            // Malformed or incomplete JSON gives the same empty layout, plus a
                            // generic failure toast.
                            layoutNodata.setVisibility(View.VISIBLE);
                            ListData.setVisibility(View.GONE);
                            layoutStatusColor.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors reset the view to the empty state; CustomApplication
                // builds the message from the VolleyError and Language.
                layoutNodata.setVisibility(View.VISIBLE);
                ListData.setVisibility(View.GONE);
                layoutStatusColor.setVisibility(View.GONE);
                progressDialog.dismiss();

                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("point_month", pointMonth);
                params.put("point_year", pointYear);
                params.put("access_det", access_det);
                return params;
            }
        };
        // Requests go through a shared queue obtained from VollyRequestQueueAll; the callbacks
        // above run on the UI thread.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(request);
    }


    /**
     * Shows a non-cancelable spinner, then a worker thread waits about 100 ms and posts
     * GetDataCarWork through a Handler. That Handler is created on the calling thread, here the UI
     * thread, so the request is built and queued there.
     */
    private void LoadGetDataCarWork() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt is ignored; the post below happens either way.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        GetDataCarWork();
                    }
                });
            }
        });
        th.start();
    }

    /**
     * Wires the retry button, the previous and next month page changes, and day clicks. Every path
     * either reloads or re-renders.
     */
    private void SetAction() {

        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the error overlay, then reloads using the current pointYear and
                // pointMonth.
                layoutErrorData.setVisibility(View.GONE);
                //get data
                LoadGetDataCarWork();

            }
        });

        //Previous Month
        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar calendar) {
                // The list is hidden and the empty layout shown until the reload renders a day.
                layoutNodata.setVisibility(View.VISIBLE);
                ListData.setVisibility(View.GONE);
                //get year and month
                try {
                    // Formats with "yyyy-MM" and splits on "-": element 0 is the year and element
                    // 1 the month, so a page in the third month gives "03". If this throws, the
                    // previous values stay and the old month is requested again.
                    String Date = simpleDateFormat.format(calendar.getTime());
                    String[] split = Date.split("-");
                    pointYear = split[0];
                    pointMonth = split[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // กำหนด ของวันที่ url
                calendarNew = calendar;
                //get data
                LoadGetDataCarWork();

            }

        });

        //Next Month
        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar calendar) {
                // Same steps as the previous-month listener: new year and month, remember the
                // page, then reload.
                layoutNodata.setVisibility(View.VISIBLE);
                ListData.setVisibility(View.GONE);
                //get year and month
                try {
                    String Date = simpleDateFormat.format(calendar.getTime());
                    String[] split = Date.split("-");
                    pointYear = split[0];
                    pointMonth = split[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // กำหนด ของวันที่ url
                calendarNew = calendar;
                //get data
                LoadGetDataCarWork();

            }

        });

        //SelectDay
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDayCarWork eventDay) {
                // Cleared so the setDataView or setStopDay call below can run.
                StatusSelect = false;
                layoutNodata.setVisibility(View.VISIBLE);
                ListData.setVisibility(View.GONE);

                // กำหนด ของวันที่ url
                calendarNew = eventDay.getCalendar();

                try {
                    // A non-empty date means the day came from the server with records. An empty
                    // one is a plain calendar day, shown as a day off.
                    final String getdate = eventDay.getdate();
                    if (!getdate.isEmpty()) {
                        setDataView(eventDay.getCalendar());
                    } else {

                        // แสดงปฏิทิน ปกตืเมื่อไม่มีข้อมูล
                        setStopDay(eventDay.getCalendar());

                    }

                } catch (Exception e) {
                    // Any failure, such as a null date, falls back to the plain day display.
                    e.printStackTrace();

                    // แสดงปฏิทิน ปกตืเมื่อไม่มีข้อมูล
                    setStopDay(eventDay.getCalendar());
                }

            }
        });
    }

    private void SetViewId() {
        calendarView = findViewById(R.id.calendarView);
        layoutErrorData = findViewById(R.id.reload);
        textEvent = findViewById(R.id.text_event);
        layoutStatusColor = findViewById(R.id.layout_status_color);
        // Raises the reload overlay above the calendar and list in drawing order.
        layoutErrorData.bringToFront();
        Retry = findViewById(R.id.retry);
        ListData = findViewById(R.id.list_work);

        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);
        layoutNodata = findViewById(R.id.layout_not_data);

        // A shared month formatter; the page-change listeners reuse it to get the year and month.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM");

        //update date running
        try {
            Calendar calendar = Calendar.getInstance();
            //get date
            String Date = simpleDateFormat.format(calendar.getTime());
            String[] split = Date.split("-");

            //show month
            SimpleDateFormat simpleFormatDate = new SimpleDateFormat("yyyy-MM-dd");
            dateEvent = simpleFormatDate.format(calendar.getTime());
            // The "yyyy-MM-dd" string is turned into display text by
            // CustomApplication.datemonthFull for the heading.
            String datemonthFull = CustomApplication.datemonthFull(dateEvent);
            textEvent.setText("งานจักรกลหนัก :: วันที่ " + datemonthFull);

            //set point year and month
            pointYear = split[0];
            pointMonth = split[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Action
        SetAction();

        //get data
        LoadGetDataCarWork();


    }

    // function set data to view
    private void setDataView(Calendar Date) {
        // Does nothing unless StatusSelect is false, and sets it at once, so repeated calls
        // between resets are ignored.
        if(!StatusSelect){
            StatusSelect = true;
            // Set วันที่
            dateEvent = new SimpleDateFormat("yyyy-MM-dd").format(Date.getTime());
            String datemonthFull = CustomApplication.datemonthFull(dateEvent);
            textEvent.setText("งานจักรกลหนัก :: วันที่ " + datemonthFull);


            // set ข้อมูลการใช้งานรถ
            if (events.size() != 0) {
                // The first pass makes one head per distinct location_id on the selected day, in
                // order of first appearance. The second pass fills each head's car list. With cars
                // at locations A, B, A, the heads are A and B; A gets two cars and B one.
                arrayLocationCarHead = new ArrayList<>();

                // สร้างกลุ่มรถ
                for (int m = 0; m < events.size(); m++) {
                    EventDayCarWork eventDayCarWork = events.get(m);
                    //get data date
                    if (eventDayCarWork.getdate().equals(this.dateEvent)) {


                        // เช็คข้อมูลการทำงาน เป็นรถแต่ละคัน อยู่ทำเลเดียวกัน
                        for (int n = 0; n < eventDayCarWork.getArrayStatusCar().size(); n++) {
                            ArrayStatusCar statusCar = eventDayCarWork.getArrayStatusCar().get(n);

                            boolean StatusLocation = false;
                            // A linear search over the heads already made; a location seen before
                            // adds no second head.
                            for (int loc = 0; loc < arrayLocationCarHead.size(); loc++) {
                                ArrayLocationCarHead location = arrayLocationCarHead.get(loc);
                                if (location.getLocation_id().equals(statusCar.getLocation_id())) {
                                    // ทำเลรถเดียวกัน
                                    StatusLocation = true;
                                    break;
                                }
                            }

                            if (!StatusLocation) {
                                // re set group location
                                ArrayList<ArrayStatusCar> arrayStatusCar = new ArrayList<>();
                                arrayLocationCarHead.add(new ArrayLocationCarHead(
                                        statusCar.getLocation_id(),
                                        statusCar.getLocation_name(),
                                        arrayStatusCar));
                            }
                        }

                        // Only the first event whose date matches is used; any later event with
                        // the same date is skipped.
                        break;
                    }
                }


                // update location car head

                for (int i = 0; i < arrayLocationCarHead.size(); i++) {

                    // Get Location
                    ArrayLocationCarHead arrayLocationCarHeads = arrayLocationCarHead.get(i);

                    // add data
                    ArrayList<ArrayStatusCar> arrayStatusCar = new ArrayList<>();

                    // หาข้อมูลการทำงาน
                    for (int m = 0; m < events.size(); m++) {
                        EventDayCarWork eventDayCarWork = events.get(m);
                        //get data date
                        if (eventDayCarWork.getdate().equals(this.dateEvent)) {


                            for (int n = 0; n < eventDayCarWork.getArrayStatusCar().size(); n++) {
                                ArrayStatusCar statusCar = eventDayCarWork.getArrayStatusCar().get(n);
                                // Each matching car is copied into a new ArrayStatusCar rather
                                // than sharing the event's instance.
                                if (statusCar.getLocation_id().equals(arrayLocationCarHeads.getLocation_id())) {
                                    String seq_no = statusCar.getSeq_no();
                                    String workorder_no = statusCar.getWorkorder_no();
                                    String location_id = statusCar.getLocation_id();
                                    String location_name = statusCar.getLocation_name();
                                    String car_id = statusCar.getCar_id();
                                    String work_group = statusCar.getWork_group();
                                    String app_color = statusCar.getApp_color();
                                    String remark1 = statusCar.getRemark1();
                                    String operate_date = statusCar.getOperate_date();

                                    arrayStatusCar.add(new ArrayStatusCar(seq_no, workorder_no, location_id, location_name,
                                            car_id, work_group, app_color, remark1, operate_date));
                                }
                            }
                            break;
                        }

                    }
                    // Replaces the head's empty list with the cars collected for it.
                    arrayLocationCarHeads.setArrayStatusCar(arrayStatusCar);

                }


                // Validate Array

                if (arrayLocationCarHead.size() != 0) {

                    // get data view
                    layoutNodata.setVisibility(View.GONE);
                    layoutStatusColor.setVisibility(View.VISIBLE);
                    ListData.setVisibility(View.VISIBLE);
                    // The view pool is cleared and a new layout manager and adapter are set on
                    // each render, so rows from the previously shown day are not reused.
                    this.ListData.getRecycledViewPool().clear();
                    LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getApplication());
                    recyclerLayoutManager.setAutoMeasureEnabled(true);
                    ListData.setLayoutManager(recyclerLayoutManager);
                    // The adapter gets the activity, the application context and the head list
                    // that was just rebuilt.
                    MyAdapterLocationCarHead mFileExpenseInformationAdapter = new MyAdapterLocationCarHead(this, getApplicationContext(), arrayLocationCarHead);
                    ListData.setAdapter(mFileExpenseInformationAdapter);
                    ListData.invalidate();
                } else {
                    layoutNodata.setVisibility(View.VISIBLE);
                    ListData.setVisibility(View.GONE);
                    layoutStatusColor.setVisibility(View.GONE);
                }

            } else {
                // Events is empty, for example before the first successful load, so the empty
                // layout is shown.
                layoutNodata.setVisibility(View.VISIBLE);
                ListData.setVisibility(View.GONE);
                layoutStatusColor.setVisibility(View.GONE);
            }
        }

    }

    // ฟังกันชั่น วันที่หยุด
    private void setStopDay(Calendar Date) {
        // Uses the same guard as setDataView. It shows the empty layout and the heading for a day
        // without records and leaves events untouched.
        if(!StatusSelect){
            StatusSelect = true;
            layoutNodata.setVisibility(View.VISIBLE);
            ListData.setVisibility(View.GONE);
            layoutStatusColor.setVisibility(View.GONE);
            // Set วันที่
            dateEvent = new SimpleDateFormat("yyyy-MM-dd").format(Date.getTime());
            String datemonthFull = CustomApplication.datemonthFull(dateEvent);
            textEvent.setText("งานจักรกลหนัก :: วันที่ " + datemonthFull);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's Up button is handled here; it closes the screen like back does.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the visible state to MyApplication on each resume.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // activityPaused is also called from onStop and onDestroy, so it can run up to three times
        // as the screen closes.
        MyApplication.activityPaused(this.getApplication());
    }


    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(this.getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(this.getApplication());
    }

}
