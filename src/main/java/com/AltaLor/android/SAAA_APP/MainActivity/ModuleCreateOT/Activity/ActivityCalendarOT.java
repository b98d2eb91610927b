/*
 * Shows a month calendar of overtime records for the logged-in user and lets them open the
 * overtime form for a chosen day. Each month load goes through LoadGetDataOT, which shows a
 * blocking progress dialog and, about 100 ms later on the main thread, calls GetDataOT. GetDataOT
 * POSTs the user, token, shift type and requested month, then turns the reply into
 * EventDayCreateOT day markers. setDataView lists the selected day's records in two RecyclerViews,
 * or shows the no-data layout. The StatusSelect flag lets setDataView or setStopDay redraw once
 * per reset, so each page change, day tap, create retry and flagged resume clears it before asking
 * for a new view.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileAdapter.MyAdapterListingOT1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileAdapter.MyAdapterListingOT2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayCreateOT1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayCreateOT2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayListingOT1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayListingOT2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.EventDayCreateOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileCustom.CalendarView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileCustom.listeners.OnCalendarPageChangeListener;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileCustom.listeners.OnDayClickListener;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.snackbar.Snackbar;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The selected day, the requested month, the server's lower-bound day and the parsed month records
 * live in fields here. Listeners, Volley replies and the posted load all read and write these
 * fields.
 */
public class ActivityCalendarOT extends AppCompatActivity {


    /**
     * Read from LoginPreferences in onCreate and sent as User_id and TOKEN with each month
     * request; an absent key becomes an empty string, which is sent as is.
     */
    private String UserID;
    private String TOKEN;
    /**
     * One dialog serves every load. LoadGetDataOT checks isShowing to avoid starting a second
     * request while one is pending, and both the reply and error listeners dismiss it.
     */
    private ProgressDialog progressDialog;

    /**
     * Day to select after a load: the Calendar from the last page change or day tap. Until the
     * user pages or taps it stays null, and loads then draw the current date.
     */
    private Calendar calendarNew = null;

    private SharedPreferences sp,spLanguage;
    /**
     * Set to "th" in attachBaseContext, then replaced in onCreate by the stored TempLanguage value
     * (default "th"); it is only passed to the Volley error alert.
     */
    private String Language;
    /**
     * Shift type from LoginPreferences, default "0", forwarded unchanged as the TypeShift form
     * field.
     */
    private String TypeShift;

    /**
     * Static reload flag checked in onResume. When it holds "1", the month is fetched again and
     * the flag goes back to "0", so one set triggers one reload.
     */
    public static String LoadNewDataOT = "0";
    private LinearLayout LayoutNodata;
    /**
     * pointYear and pointMonth hold the requested month as strings from the yyyy-MM format, with
     * the month zero-padded to two digits. day_aleady is the lower bound the create button
     * compares the selected day against.
     */
    private String pointYear, pointMonth, day_aleady;
    /**
     * Selected day as yyyy-MM-dd. It starts as today in onCreate, is replaced by setDataView or
     * setStopDay, and is sent to ActivityCreateOT.
     */
    private String dateEvent;
    /**
     * Bar for the month-without-records message. It is built once in onCreate, gets new text on
     * each reply whose status is not 1, and is hidden when the user changes page.
     */
    public Snackbar snackbar = null;
    private TextView textEvent;
    private MaterialRippleLayout DetailCalendar;
    private String DateNew = "";
    /**
     * Gate for setDataView and setStopDay: while it is true they do nothing. Callers set it to
     * false before a load or tap, and the first of those methods to run sets it back to true, so
     * one reset gives one redraw.
     */
    public boolean StatusSelect = false;

    //----------------------------- List OT Create --------------------------------
    private AppCompatButton btnCreate;
    /**
     * Day markers for the calendar, rebuilt on each GetDataOT. Each parsed record adds one marker,
     * so a day with several records has several entries with equal date strings.
     */
    private ArrayList<EventDayCreateOT> events = new ArrayList<>();
    /**
     * Records of the reply's array_data_ot for the whole month; a new list per request, passed to
     * every marker built from that reply.
     */
    private ArrayList<ArrayCreateOT1> arrayCreateOTS1 = new ArrayList<>();
    /**
     * Records of the reply's array_data_ot_create, filled after the first array and passed to the
     * markers the same way.
     */
    private ArrayList<ArrayCreateOT2> arrayCreateOTS2 = new ArrayList<>();
    private RecyclerView ListOT1, ListOT2;
    private MyAdapterListingOT1 myAdapterListingOT1;
    private MyAdapterListingOT2 myAdapterListingOT2;
    private CalendarView calendarView;

    //----------------------------- List OT --------------------------------
    private ArrayList<ArrayListingOT1> arrayListingOTS1 = new ArrayList<>();
    /**
     * Rows for the selected day only, copied out of the month lists by setDataView and handed to
     * the two adapters; each redraw starts new lists.
     */
    private ArrayList<ArrayListingOT2> arrayListingOTS2 = new ArrayList<>();
    /**
     * Formats a Calendar as yyyy-MM, so a split on '-' yields the year and the two-digit month.
     */
    private SimpleDateFormat simpleDateFormat;

    @Override
    protected void attachBaseContext(Context base) {
        spLanguage = base.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        // The base context is wrapped with the fixed code "th"; the stored language is only read
        // later in onCreate.
        super.attachBaseContext(SettingLanguage.wrap(base, "th"));
    }

    /**
     * Back closes the screen directly, the same as the toolbar home button.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    /**
     * Binds views and listeners, sets the selected day and requested month to today, and ends with
     * the first load. That load depends on pointYear and pointMonth having just been set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_ot);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Login values are read once here, so a changed token or shift only takes effect when the
        // activity is created again.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        TypeShift = sp.getString("Type_Shift", "0");

        spLanguage = getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");

        calendarView = findViewById(R.id.calendarViewOT);
        btnCreate = findViewById(R.id.btn_create);
        DetailCalendar = findViewById(R.id.detail_calendar);
        textEvent = findViewById(R.id.text_event);

        LayoutNodata = findViewById(R.id.layout_nodata);
        //----------

        ListOT1 = findViewById(R.id.list_ot1);
        ListOT1.setItemAnimator(new DefaultItemAnimator());//กำหนดค่าที่เรียกใช้
        // A non-fixed size with nested scrolling off lets each list take the height of its rows
        // and leave scrolling to its parent.
        ListOT1.setHasFixedSize(false);
        ListOT1.setNestedScrollingEnabled(false);

        ListOT2 = findViewById(R.id.list_ot2);
        ListOT2.setItemAnimator(new DefaultItemAnimator());//กำหนดค่าที่เรียกใช้
        ListOT2.setHasFixedSize(false);
        ListOT2.setNestedScrollingEnabled(false);
        //----------
        simpleDateFormat = new SimpleDateFormat("yyyy-MM");

        // Cleared so the onResume that follows this onCreate does not load the month a second time
        // on top of the load below.
        LoadNewDataOT = "0";
        progressDialog = new ProgressDialog(this);


        // Created once with placeholder text that GetDataOT replaces before each show.
        // LENGTH_INDEFINITE keeps it visible until a page change or its action hides it.
        snackbar = Snackbar.make(findViewById(R.id.root_view),
                "ไม่พบข้อมูลเวลาทำงาน",
                Snackbar.LENGTH_INDEFINITE);

        // Both page listeners do the same work. They hide the empty-month bar, take the new page's
        // year and month for the request, and keep the page's Calendar as the day to select. They
        // also reset StatusSelect so the reply can redraw the day list.
        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar calendar) {

                if (snackbar != null) {
                    snackbar.dismiss();
                }

                try {
                    // With yyyy-MM, split("-") gives exactly two parts, year first. If this
                    // throws, the previous month stays in pointYear and pointMonth and is
                    // requested again.
                    String dateNow = simpleDateFormat.format(calendar.getTime());
                    String strArray[] = dateNow.split("-");
                    pointYear = strArray[0];
                    pointMonth = strArray[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                calendarNew = calendar;
                StatusSelect = false;
                LoadGetDataOT();
            }
        });

        // Same steps as the previous-page listener, for the forward direction.
        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar calendar) {

                if (snackbar != null) {
                    snackbar.dismiss();
                }

                try {
                    String dateNow = simpleDateFormat.format(calendar.getTime());
                    String strArray[] = dateNow.split("-");
                    pointYear = strArray[0];
                    pointMonth = strArray[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                calendarNew = calendar;
                StatusSelect = false;
                LoadGetDataOT();
            }
        });

        // A tap makes the day the one kept for later loads and redraws the list at once from the
        // markers already held; no request is sent.
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDayCreateOT eventDayCreateOT) {
                StatusSelect = false;
                btnCreate.setVisibility(View.VISIBLE);
                calendarNew = eventDayCreateOT.getCalendar();
                try {
                    // A marker with a non-empty date goes to setDataView, which looks that date up
                    // among the markers. An empty date, or an exception such as a null date, only
                    // updates the header and shows the no-data layout.
                    if (!eventDayCreateOT.getdate().isEmpty()) {
                        setDataView(eventDayCreateOT.getCalendar());
                    } else {
                        setStopDay(eventDayCreateOT.getCalendar());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setStopDay(eventDayCreateOT.getCalendar());
                }
            }


        });

        // The initial selection is today. dateEvent and the header use yyyy-MM-dd while the
        // request month uses yyyy-MM, all from one Calendar instant, so the day and the month
        // agree.
        try {
            Calendar calendar = Calendar.getInstance();
            String dateNow = simpleDateFormat.format(calendar.getTime());
            String strArray[] = dateNow.split("-");

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            DateNew = formatter.format(calendar.getTime());

            String CalendarTimeHoliday = formatter.format(calendar.getTime());
            dateEvent = formatter.format(calendar.getTime());
            String datemonth = CustomApplication.datemonthFull(CalendarTimeHoliday);
            textEvent.setText("กิจกรรมวันที่ " + datemonth);
            pointYear = strArray[0];
            pointMonth = strArray[1];
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Depending on day_aleady and dateEvent, the create button reloads the month, shows a
        // warning, or opens the form.
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This is a plain string comparison. It follows date order only while both values
                // are yyyy-MM-dd. day_aleady is filled only by a response of GetDataOT; until
                // one has arrived the month is loaded again instead.
                if (day_aleady == null) {
                    StatusSelect = false;
                    LoadGetDataOT();
                } else if (dateEvent.compareTo(day_aleady) < 0) {
                    TastyToast.makeText(ActivityCalendarOT.this.getApplicationContext(), "ทำรายการได้ครั้งละ 1 วัน และไม่เกิน 3 วันย้อนหลัง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {

                    // The form receives the selected day and save_type "add". This screen reloads
                    // on return only if LoadNewDataOT is "1" when it resumes.
                    Intent newform = new Intent(ActivityCalendarOT.this, ActivityCreateOT.class);
                    newform.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    newform.putExtra("dateEvent", dateEvent);
                    newform.putExtra("save_type", "add");
                    ActivityCalendarOT.this.startActivity(newform);

                }
            }
        });

        DetailCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogDetailCalendar();
            }
        });

        // First load. StatusSelect is still false from its initializer, so the reply can draw the
        // day list.
        LoadGetDataOT();


    }

    /**
     * Starts a month load unless the progress dialog is already showing, so a call made during a
     * load does nothing. The dialog cannot be cancelled, so the screen stays blocked until the
     * reply or error listener dismisses it.
     */
    public void LoadGetDataOT() {
        if (!progressDialog.isShowing()) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
            progressDialog.setMessage(getResources().getString(R.string.loadding));
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The Handler is created on the main thread, so the posted GetDataOT runs there after
            // the worker thread waits about 100 ms, with the dialog already shown.
            final Handler handler = new Handler();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An interrupt only shortens the wait; the request is still posted.
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //--------------------  GetDataOT ----------------------------

                            GetDataOT();
                            //--------------------------------------------------------------
                        }
                    });
                }
            });
            thread.start();

        }

    }

    /**
     * The markers and both month lists start empty before sending, so the parsing below only holds
     * records from this reply.
     */
    private void GetDataOT() {
        events = new ArrayList<>();
        arrayCreateOTS1 = new ArrayList<>();
        arrayCreateOTS2 = new ArrayList<>();
        String pathApi = "https://api.example/application/sql_ews.php?mode=GetListDataCreateOT";
        StringRequest updateReq = new StringRequest(Request.Method.POST, pathApi,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog closes even when the reply
                        // cannot be parsed.
                        progressDialog.dismiss();
                        btnCreate.setVisibility(View.VISIBLE);
                        try {
                            JSONObject obj = new JSONObject(response);

                            // StatusID and day_aleady are required; if either is missing, the
                            // JSONException branch shows the error toast. day_aleady is stored
                            // before the status check, so it also updates for months without
                            // records.
                            int StatusID = obj.getInt("StatusID");
                            day_aleady = obj.getString("day_aleady");

                            // The first array is parsed before the second. Any status other than 1
                            // takes the empty-month branch below.
                            if (StatusID == 1) {

                                JSONArray array_data_ot = obj.getJSONArray("array_data_ot");
                                setArrayTime1(array_data_ot);

                                JSONArray array_data_ot_create = obj.getJSONArray("array_data_ot_create");
                                setArrayTime2(array_data_ot_create);
                                // Markers go to the calendar only when at least one was built. In
                                // both cases the selected day, or today when none is selected, is
                                // drawn from the new month lists.
                                if (events.size() != 0) {
                                    calendarView.setEvents(events);
                                    if (calendarNew == null) {
                                        Calendar calendar = Calendar.getInstance();
                                        setDataView(calendar);
                                    } else {
                                        setDataView(calendarNew);
                                    }
                                } else {
                                    if (calendarNew == null) {

                                        Calendar calendar = Calendar.getInstance();
                                        setDataView(calendar);
                                    } else {
                                        setDataView(calendarNew);
                                    }
                                }


                            } else {

                                // Reset here as well so the redraw below is not blocked.
                                StatusSelect = false;
                                progressDialog.dismiss();
                                // The Gregorian year is shown as a Buddhist Era year by adding
                                // 543, matching the พ.ศ label; the month name comes from the
                                // two-digit pointMonth.
                                int yearold = Integer.parseInt(pointYear);
                                int yearnew = yearold + 543;
                                if (snackbar != null) {
                                    snackbar.setText("ไม่พบรายการ OT เดือน " + CustomApplication.datemonthName(pointMonth) + " พ.ศ " + yearnew);
                                    // A listener that does nothing still gives the bar a close
                                    // action, since a Snackbar hides itself when its action is
                                    // tapped.
                                    snackbar.setAction("ปิด", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                    snackbar.show();
                                }

                                // With no markers, one marker with empty record lists is added for
                                // the selected day or today. setDataView then finds a date match
                                // with no rows, and the no-data layout stays visible.
                                if (events.size() == 0) {

                                    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
                                    if (calendarNew != null) {
                                        String dateEvent = formatDate.format(calendarNew.getTime());
                                        events.add(new EventDayCreateOT(calendarNew, dateEvent, arrayCreateOTS1, arrayCreateOTS2));
                                        calendarView.setEvents(events);
                                        setDataView(calendarNew);
                                    } else {
                                        Calendar calendar = Calendar.getInstance();
                                        String dateEvent = formatDate.format(calendar.getTime());
                                        events.add(new EventDayCreateOT(calendar, dateEvent, arrayCreateOTS1, arrayCreateOTS2));
                                        calendarView.setEvents(events);
                                        setDataView(calendar);
                                    }

                                } else {
                                    calendarView.setEvents(events);
                                    if (calendarNew == null) {
                                        Calendar calendar = Calendar.getInstance();
                                        setDataView(calendar);
                                    } else {
                                        setDataView(calendarNew);
                                    }
                                }


                            }
                        } catch (JSONException e) {
                            // Parsing errors anywhere above end here with an error toast. Markers
                            // built before the error are not sent to the calendar.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures close the dialog and pass the error, with the
                        // current Language, to CustomApplication.AlertVollyError; the list is not
                        // redrawn.
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }
        ) {

            // POST form parameters
            @Override
            protected Map<String, String> getParams() {

                // Volley reads these when it builds the request body, so the month fields are
                // taken as they stand at send time; empty TOKEN or User_id values are sent as
                // empty strings.
                Map<String, String> param = new HashMap<String, String>();
                param.put("TOKEN", TOKEN);
                param.put("User_id", UserID);
                param.put("TypeShift", TypeShift);
                param.put("point_month", pointMonth);
                param.put("point_year", pointYear);
                return param;
            }

        };

        VollyRequestQueueAll.getInstance(this).

                addToRequestQueue(updateReq);

    }

    /**
     * Opens the detail dialog at full width with a transparent window background, so only the
     * layout's own drawing shows. It closes on the cancel icon or, since it is cancelable, on
     * back.
     */
    private void ShowDialogDetailCalendar() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_calendar_create_ot);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's current attributes are copied first, so applying them changes only the
        // width and height.
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        ImageView cancel = dialog.findViewById(R.id.cancel);
        // Brought to the front so the icon draws above overlapping views in the dialog layout and
        // receives taps.
        cancel.bringToFront();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });


        dialog.show();

    }

    /**
     * Turns each array_data_ot object into an ArrayCreateOT1 and a marker for its event_date.
     * Every field is read with getString, so one missing key stops the loop with an error toast,
     * while records added before it are kept.
     */
    private void setArrayTime1(JSONArray array_data_ot) {

        try {

            for (int i = 0; i < array_data_ot.length(); i++) {
                JSONObject dataRecordsObject = array_data_ot.getJSONObject(i);
                String event_date = dataRecordsObject.getString("event_date");
                String ot_head_id = dataRecordsObject.getString("ot_head_id");
                String hideCancel = dataRecordsObject.getString("hideCancel");
                String StatusPost = dataRecordsObject.getString("StatusPost");
                String hideEdit = dataRecordsObject.getString("hideEdit");
                String ot_date = dataRecordsObject.getString("ot_date");
                String ot_hours = dataRecordsObject.getString("ot_hours");
                String total_h = dataRecordsObject.getString("total_h");
                String holiday_hours = dataRecordsObject.getString("holiday_hours");
                String create_date = dataRecordsObject.getString("create_date");
                String create_time = dataRecordsObject.getString("create_time");
                String status_approve = dataRecordsObject.getString("status_approve");
                String status_approve_text = dataRecordsObject.getString("status_approve_text");
                String display_app = dataRecordsObject.getString("display_app");
                String exp_status = dataRecordsObject.getString("exp_status");
                String exp_date = dataRecordsObject.getString("exp_date");
                String data_type = dataRecordsObject.getString("data_type");

                arrayCreateOTS1.add(new ArrayCreateOT1(event_date, ot_head_id, hideCancel, StatusPost, hideEdit, ot_date, ot_hours, total_h, holiday_hours, create_date, create_time, status_approve, status_approve_text, display_app, exp_status, exp_date, data_type));

                // A new formatter per record. If event_date cannot be parsed, the marker's
                // Calendar stays at the current time but its date string keeps the raw text, so
                // setDataView can still match it by text.
                SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    Date dateNew = formatDate.parse(event_date);
                    calendar.setTime(dateNew);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Each marker gets the two month-list fields, not a per-day list, which is why
                // setDataView filters records by event_date again.
                events.add(new EventDayCreateOT(calendar, event_date, arrayCreateOTS1, arrayCreateOTS2));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

        }
    }

    /**
     * Same pattern for array_data_ot_create into ArrayCreateOT2 and more markers. It runs after
     * setArrayTime1, so a day with records in both arrays gets markers from each.
     */
    private void setArrayTime2(JSONArray array_data_ot) {

        try {

            for (int i = 0; i < array_data_ot.length(); i++) {
                JSONObject dataRecordsObject = array_data_ot.getJSONObject(i);
                String event_date = dataRecordsObject.getString("event_date");
                String ot_date = dataRecordsObject.getString("ot_date");
                String hours = dataRecordsObject.getString("hours");
                String hours_holi = dataRecordsObject.getString("hours_holi");
                String hours_oncall = dataRecordsObject.getString("hours_oncall");

                String status_approve = dataRecordsObject.getString("status_approve");
                String status_approve_text = dataRecordsObject.getString("status_approve_text");
                String hideEdit = dataRecordsObject.getString("hideEdit");
                String hideDelete = dataRecordsObject.getString("hideDelete");
                String data_type = dataRecordsObject.getString("data_type");

                arrayCreateOTS2.add(new ArrayCreateOT2(event_date, ot_date, hours, hours_holi, hours_oncall, status_approve, status_approve_text, hideEdit, hideDelete, data_type));

                SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    Date dateNew = formatDate.parse(event_date);
                    calendar.setTime(dateNew);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                events.add(new EventDayCreateOT(calendar, event_date, arrayCreateOTS1, arrayCreateOTS2));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

        }
    }

    /**
     * Draws the record list for one day when StatusSelect is false, then blocks further redraws
     * until it is reset. It starts from the no-data state and searches for the first marker whose
     * date equals the day as yyyy-MM-dd.
     */
    private void setDataView(Calendar calendar) {

        if (!StatusSelect) {
            StatusSelect = true;
            LayoutNodata.setVisibility(View.VISIBLE);
            ListOT1.setVisibility(View.GONE);
            ListOT2.setVisibility(View.GONE);

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // dateEvent changes here, so the create button acts on the day last drawn.
            dateEvent = formatter.format(calendar.getTime());

            String datemonth = CustomApplication.datemonthFull(dateEvent);
            textEvent.setText("กิจกรรมวันที่ " + datemonth);

            arrayListingOTS1 = new ArrayList<>();
            arrayListingOTS2 = new ArrayList<>();

            // With no markers at all, the no-data state set above remains.
            if (events.size() != 0) {
                for (int a = 0; a < events.size(); a++) {
                    EventDayCreateOT eventDayCreateOT = events.get(a);
                    // Only exact text matches count, so a marker date written in any other format
                    // never matches.
                    if (eventDayCreateOT.getdate().equals(dateEvent)) {

                        for (int aa = 0; aa < eventDayCreateOT.getarrayCreateOTS1().size(); aa++) {
                            ArrayCreateOT1 tempValue = eventDayCreateOT.getarrayCreateOTS1().get(aa);
                            String event_date = tempValue.getEvent_date();
                            String ot_head_id = tempValue.getot_head_id();
                            String hideCancel = tempValue.gethideCancel();
                            String StatusPost = tempValue.getStatusPost();
                            String hideEdit = tempValue.gethideEdit();
                            String ot_date = tempValue.getOt_date();
                            String ot_hours = tempValue.getOt_hours();
                            String total_h = tempValue.getTotal_h();
                            String holiday_hours = tempValue.getHoliday_hours();
                            String create_date = tempValue.getCreate_date();
                            String create_time = tempValue.getCreate_time();
                            String status_approve = tempValue.getStatus_approve();
                            String status_approve_text = tempValue.getstatus_approve_text();
                            String display_app = tempValue.getdisplay_app();
                            String exp_status = tempValue.getExp_status();
                            String exp_date = tempValue.getExp_date();
                            String data_type = tempValue.getdata_type();

                            String dateNew = eventDayCreateOT.getdate();

                            String DateDayItem = tempValue.getEvent_date();
                            // The month lists can hold records of many days, so a record is kept
                            // only if its own event_date equals the marker's date. For example,
                            // records for days 03, 03 and 05 give two rows when day 03 is
                            // selected.
                            if (dateNew.equals(DateDayItem)) {

                                arrayListingOTS1.add(new ArrayListingOT1(event_date, ot_head_id, hideCancel, StatusPost, hideEdit, ot_date, ot_hours, total_h, holiday_hours, create_date, create_time, status_approve, status_approve_text, display_app, exp_status, exp_date, data_type));
                            }
                        }

                        for (int aa = 0; aa < eventDayCreateOT.getarrayCreateOTS2().size(); aa++) {
                            ArrayCreateOT2 tempValue = eventDayCreateOT.getarrayCreateOTS2().get(aa);

                            String event_date = tempValue.getEvent_date();
                            String ot_date = tempValue.getOt_date();
                            String hours = tempValue.getHours();
                            String hours_holi = tempValue.getHours_holi();
                            String hours_oncall = tempValue.getHours_oncall();
                            String status_approve = tempValue.getStatus_approve();
                            String status_approve_text = tempValue.getStatus_approve_text();

                            String hideEdit = tempValue.gethideEdit();
                            String hideDelete = tempValue.gethideDelete();
                            String data_type = tempValue.getData_type();

                            String dateNew = eventDayCreateOT.getdate();

                            String DateDayItem = tempValue.getEvent_date();

                            if (dateNew.equals(DateDayItem)) {

                                arrayListingOTS2.add(new ArrayListingOT2(event_date, ot_date, hours, hours_holi, hours_oncall, status_approve, status_approve_text, hideEdit, hideDelete, data_type));
                            }
                        }

                        // Each list gets a new layout manager and adapter over the new rows, and
                        // its recycled view pool is cleared so views from the old adapter are not
                        // reused. The activity is passed to the adapters as well.
                        if (arrayListingOTS1.size() > 0) {
                            LayoutNodata.setVisibility(View.GONE);
                            ListOT1.setVisibility(View.VISIBLE);
                            ListOT1.getRecycledViewPool().clear();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplication());
                            layoutManager.setAutoMeasureEnabled(true);
                            ListOT1.setLayoutManager(layoutManager);
                            myAdapterListingOT1 = new MyAdapterListingOT1(getApplicationContext(), arrayListingOTS1, ActivityCalendarOT.this);
                            ListOT1.setAdapter(myAdapterListingOT1);
                            ListOT1.invalidate();
                        } else {
                            ListOT1.setVisibility(View.GONE);
                        }

                        if (arrayListingOTS2.size() > 0) {
                            LayoutNodata.setVisibility(View.GONE);
                            ListOT2.setVisibility(View.VISIBLE);
                            ListOT2.getRecycledViewPool().clear();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplication());
                            layoutManager.setAutoMeasureEnabled(true);
                            ListOT2.setLayoutManager(layoutManager);
                            myAdapterListingOT2 = new MyAdapterListingOT2(getApplicationContext(), arrayListingOTS2, ActivityCalendarOT.this);
                            ListOT2.setAdapter(myAdapterListingOT2);
                            ListOT2.invalidate();

                        } else {
                            ListOT2.setVisibility(View.GONE);
                        }


                        // only the first event of the selected day is listed
                        if (arrayListingOTS1.size() > 0 || arrayListingOTS2.size() > 0) {
                            return;
                        }
                        // A matching marker that yields no rows also ends the search, so later
                        // markers with the same date are not read and the no-data layout remains.
                        break;
                    }
                }

            } else {
                LayoutNodata.setVisibility(View.VISIBLE);
                ListOT1.setVisibility(View.GONE);
                ListOT2.setVisibility(View.GONE);

            }


        }

    }

    /**
     * Used for a tapped day whose marker has an empty date, and as the fallback when the tap
     * handling throws. Under the same StatusSelect gate, it shows the day in the header with the
     * no-data layout and makes it the day the create button uses.
     */
    private void setStopDay(Calendar calendar) {

        if (!StatusSelect) {
            StatusSelect = true;
            LayoutNodata.setVisibility(View.VISIBLE);
            ListOT1.setVisibility(View.GONE);
            ListOT2.setVisibility(View.GONE);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            dateEvent = formatter.format(calendar.getTime());
            String datemonth = CustomApplication.datemonthFull(dateEvent);
            textEvent.setText("กิจกรรมวันที่ " + datemonth);

        }

    }

    /**
     * onPause, onStop and onDestroy all report a pause to MyApplication, while onResume reports a
     * resume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * The toolbar home arrow finishes the activity; other items go to the default handling.
     */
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

        // A reload resets StatusSelect first, so the reply redraws the list for calendarNew, the
        // day that was selected before leaving.
        if (LoadNewDataOT.equals("1")) {
            LoadNewDataOT = "0";
            StatusSelect = false;
            LoadGetDataOT();
        }


    }


    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }


}
