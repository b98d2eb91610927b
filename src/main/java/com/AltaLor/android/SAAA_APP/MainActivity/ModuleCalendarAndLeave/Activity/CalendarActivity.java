/*
 * Shows one user's work calendar month by month. It posts the month, user and shift type to a
 * server with Volley. The response's time, leave, holiday, approve and OT arrays become EventDay
 * objects in the shared events list, which are marked on the CalendarView and used to draw the
 * selected day's cards. Page changes, day clicks and a resume flag update calendarNew, pointYear,
 * pointMonth and StatusSelect, then reload or redraw. Time records must be parsed first, because
 * the leave, holiday and approve parsers copy stamp lists from records already in events.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderSumDataMeet;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter.MyAdapterDataDetailTimeStamp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayDataTimeStampCalendar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayTimeImage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileCustom.CalendarView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileCustom.EventDay;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileCustom.listeners.OnCalendarPageChangeListener;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileCustom.listeners.OnDayClickListener;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FragmentView.FragmentListLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.Activity.DashboardActivity;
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
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarActivity extends AppCompatActivity {
    /**
     * Language code handed to SettingLanguage.wrap in attachBaseContext; it is set to "th" there
     * before any view of the activity exists.
     */
    private String Language;
    /**
     * sp is the LoginPreferences store, read once in onCreate for the user id, the token and the
     * shift type used by every month request.
     */
    private SharedPreferences spLanguage, sp;

    private Toolbar toolbar;
    /**
     * Dashboard opens DashboardActivity, LayoutDataTimeStamp opens the stamp list dialog, and
     * RippleEdit1 and RippleEdit2 open EditLeaveActivity for the first and second leave panel;
     * setDataView decides whether the stamp row and the two edit ripples are visible for the
     * chosen day.
     */
    private MaterialRippleLayout Dashboard, LayoutDataTimeStamp, RippleEdit1, RippleEdit2;
    private CalendarView calendarView;
    /**
     * The four cards that setDataView turns on when a record of the chosen date has data for them,
     * and that setDataView and setStopDay both hide before drawing a day: time in/out, leave,
     * holiday and OT.
     */
    private CardView layoutTime, layoutLeave, layoutHoliday, layoutOT;
    /**
     * LayoutLeave2 and viewLeave2 hold a second leave document of the same day; a day click hides
     * them again before redrawing, and only setDataView shows them.
     */
    private LinearLayout LayoutLeave2, layoutContent, layoutShiftName, LayoutTimeIN, LayoutTimeOut;
    private ImageView imageViewTime;
    private AppCompatButton btnCreateLeave;
    private View viewLeave2;

    /**
     * Text views filled by setDataView and setTextNull; textEvent is the heading with the chosen
     * date, and textNoEvent is the placeholder shown when the day has nothing to draw.
     */
    private TextView textTimein, textTimeout, textHolidayName, textEvent, textNoEvent, textHoliday,
            textLeaveDate, testLeaveDetail, textTypeLeaveName, textStatusLeaveName, textTypeLeave,
            textLeaveDate2, testLeaveDetail2, textTypeLeaveName2, textStatusLeaveName2, textTypeLeave2,
            textStatusOT, textHeadOT, textOtHours, textTotalHours, textHolidayHours,textShift;

    /**
     * pointYear and pointMonth are the four-digit year and two-digit month of the page being
     * loaded, split from the "yyyy-MM" format, so a page in the third month gives a month of "03";
     * both go into the request parameters and into the no-data snackbar text. TypeShift picks one
     * of the two load paths.
     */
    private String pointYear, pointMonth, UserID, TOKEN, TypeShift;
    /**
     * Records of the loaded month; each load replaces the list with a new one before the request
     * is sent. setDataView, the stamp dialogs and the Gson hand-off all read it, and several
     * records may share one date.
     */
    private ArrayList<EventDay> events = new ArrayList<>();
    /**
     * Formats a Calendar as "yyyy-MM" so the year and month can be split on the dash into
     * pointYear and pointMonth.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * One dialog shared by both load paths; while it is showing, a new load call returns without
     * sending anything, so two month loads do not overlap.
     */
    private ProgressDialog progressDialog;
    /**
     * Day to draw after a load finishes: set by page changes and day clicks; while it is still
     * null, a finished load draws today instead.
     */
    private Calendar calendarNew = null;
    /**
     * day_stop is overwritten by every record parsed, so after a load it holds the value of the
     * last record read; setDataView parses it as a Calendar day-of-week number with 1 as fallback.
     * sys_docEdit1 and sys_docEdit2 are the document ids that the two edit ripples pass to
     * EditLeaveActivity.
     */
    private String day_stop = "1", sys_docEdit1, sys_docEdit2;

    /**
     * Per-draw flags reset at the start of setDataView; each one marks that a card was already
     * filled by an earlier record of the same date, so the first matching record fills the time
     * and holiday cards and the main leave panel, and later records cannot overwrite them.
     */
    private boolean time = false,
            leave = false,
            holiday = false,
            shift = false,
            ot = false;
    private String haveLeave = "0";
    private MaterialRippleLayout detailCalendar;
    /**
     * Guard shared by setDataView and setStopDay: both act only while it is false and set it to
     * true, so a day is drawn once until a page change, a day click, a resume reload or an empty
     * month clears it again.
     */
    private boolean StatusSelect = false;
    /**
     * dateEvent is the chosen day as "yyyy-MM-dd", updated by setDataView and setStopDay and
     * compared with each record's date; DateNew is today's date in the same format, set once in
     * onCreate, and lets setDataView show a dash instead of a red warning for today's missing
     * stamps.
     */
    private String dateEvent, DateNew = "";

    /**
     * Public static reload flag: onResume reloads the month when it holds "1" and sets it back to
     * "0"; onCreate also clears it before the first load.
     */
    public static String LoadNewTimeWork = "0";

    /**
     * Indefinite snackbar created once in onCreate; both load paths replace its text and show it
     * when the server reports no work time for the month, and page changes dismiss it.
     */
    public Snackbar snackbar = null;

    /**
     * Scratch list reassigned while parsing: every time record gets a fresh list, the leave,
     * holiday and approve parsers set it to a copy from stampsForDate, and the OT parser gives
     * each record a new empty list, before the record's EventDay is built.
     */
    private ArrayList<ArrayDataTimeStampCalendar> arrayDataTimeStampCalendars = new ArrayList<>();
    /**
     * Image list of the stamp currently being parsed; it is reassigned for each stamp so that
     * every ArrayDataTimeStampCalendar keeps its own list of images.
     */
    private ArrayList<ArrayTimeImage> arrayTimeImages = new ArrayList<>();

    /**
     * Runs before onCreate; the base context becomes whatever SettingLanguage.wrap returns for the
     * code "th", so resources and strings loaded later in this activity are resolved through that
     * wrapped context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * Back closes this activity directly with finish(), the same as the toolbar's up arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Binds every view, reads the login values, wires all listeners and starts the first load for
     * the current month. The Type_Shift preference defaults to "0", which selects
     * LoadTimeCheckInOut; any other stored value selects LoadTimeCheckInOutFixType, here and on
     * every later reload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            // Shows the up arrow; its android.R.id.home click is handled in onOptionsItemSelected,
            // which finishes the activity.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Cleared before the first load so that a value of "1" left in the static field cannot
        // make the onResume that follows this onCreate send a second request for the same month.
        LoadNewTimeWork = "0";

        // User id and token fall back to empty strings when they were never saved; they are sent
        // unchanged as request parameters, together with the shift type that defaults to "0".
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        TypeShift = sp.getString("Type_Shift", "0");

        Dashboard = findViewById(R.id.dashboard);
        calendarView = findViewById(R.id.calendarView);
        btnCreateLeave = findViewById(R.id.btn_create_leave);
        layoutTime = findViewById(R.id.layout_time);
        LayoutDataTimeStamp = findViewById(R.id.layout_data_timestamp);
        layoutLeave = findViewById(R.id.layout_leave);
        LayoutLeave2 = findViewById(R.id.layout_leave2);
        viewLeave2 = findViewById(R.id.view_leave2);
        layoutHoliday = findViewById(R.id.layout_holiday);
        layoutOT = findViewById(R.id.layout_ot);
        layoutShiftName = findViewById(R.id.layout_shift);
        LayoutTimeIN = findViewById(R.id.layout_time_in);
        LayoutTimeOut = findViewById(R.id.layout_time_out);
        layoutContent = findViewById(R.id.layout_content);

        imageViewTime = findViewById(R.id.image_time);
        textNoEvent = findViewById(R.id.no_event);
        textTimein = findViewById(R.id.text_timein);
        textTimeout = findViewById(R.id.text_timeout);
        textHolidayName = findViewById(R.id.holiday_name);
        textEvent = findViewById(R.id.text_event);
        textHoliday = findViewById(R.id.holiday);
        textLeaveDate = findViewById(R.id.leave_date);
        testLeaveDetail = findViewById(R.id.leave_detail);
        textTypeLeaveName = findViewById(R.id.type_leave_name);
        textStatusLeaveName = findViewById(R.id.status_leave_name);
        textTypeLeave = findViewById(R.id.type_leave);
        textLeaveDate2 = findViewById(R.id.leave_date2);
        testLeaveDetail2 = findViewById(R.id.leave_detail2);
        textTypeLeaveName2 = findViewById(R.id.type_leave_name2);
        textStatusLeaveName2 = findViewById(R.id.status_leave_name2);
        textTypeLeave2 = findViewById(R.id.type_leave2);
        textStatusOT = findViewById(R.id.status_approve_text);
        textHeadOT = findViewById(R.id.head_ot);
        textOtHours = findViewById(R.id.ot_hours);
        textTotalHours = findViewById(R.id.total_h);
        textHolidayHours = findViewById(R.id.holiday_hours);
        textShift = findViewById(R.id.text_shift_name);
        detailCalendar = findViewById(R.id.detail_calendar);
        RippleEdit1 = findViewById(R.id.ripple_edit1);
        RippleEdit2 = findViewById(R.id.ripple_edit2);

        simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        // Created once and reused by every load; the load methods set its style, texts and
        // cancelable flag before each show.
        progressDialog = new ProgressDialog(this);
        // Attached to root_view with indefinite length, so once shown it stays until it is
        // dismissed or its action is tapped; its text is replaced before every show.
        snackbar = Snackbar.make(findViewById(R.id.root_view), "ไม่พบข้อมูลเวลาทำงาน", Snackbar.LENGTH_INDEFINITE);

        // The detail ripple opens ShowDialog, a dialog with fixed content that does not depend on
        // the loaded month.
        detailCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialog();
            }
        });

        // Opens the dashboard with FLAG_ACTIVITY_NEW_TASK; this activity is not finished, so it is
        // still there when the dashboard closes.
        Dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Previous and forward page changes do the same work: hide the day content, show the
        // no-event text, dismiss the snackbar, point pointYear, pointMonth and calendarNew at the
        // new page and clear StatusSelect, so that the load's setDataView draws the date of the
        // new page.
        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar calendar) {
                layoutContent.setVisibility(View.GONE);
                textNoEvent.setVisibility(View.VISIBLE);

                if (snackbar != null) {
                    snackbar.dismiss();
                }
                try {
                    // The page calendar is formatted as "yyyy-MM" and split on the dash, giving
                    // the four-digit year and the two-digit month; if anything throws, it is
                    // logged and the previous year and month values remain in place for the
                    // request.
                    String currentDateString = simpleDateFormat.format(calendar.getTime());
                    String[] separated = currentDateString.split("-");
                    pointYear = separated[0];
                    pointMonth = separated[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The page calendar becomes the day drawn once the load finishes, instead of any
                // day clicked on the previous page.
                calendarNew = calendar;
                StatusSelect = false;

                // The load path follows the shift type read at startup; both paths post the same
                // parameters, including TypeShift itself.
                if (TypeShift.equals("0")) {
                    LoadTimeCheckInOut();
                } else {
                    LoadTimeCheckInOutFixType();
                }
            }
        });

        // Same steps as the previous-page listener, for a forward page change.
        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar calendar) {

                layoutContent.setVisibility(View.GONE);
                textNoEvent.setVisibility(View.VISIBLE);

                if (snackbar != null) {
                    snackbar.dismiss();
                }
                try {
                    String currentDateString = simpleDateFormat.format(calendar.getTime());
                    String[] separated = currentDateString.split("-");
                    pointYear = separated[0];
                    pointMonth = separated[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }

                calendarNew = calendar;
                StatusSelect = false;

                if (TypeShift.equals("0")) {
                    LoadTimeCheckInOut();
                } else {
                    LoadTimeCheckInOutFixType();
                }

            }
        });

        // A day click draws from the records already loaded and sends no request. StatusSelect is
        // cleared first because setDataView and setStopDay both do nothing while it is true.
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {

                StatusSelect = false;

                // The second leave panel is hidden up front because setDataView only makes it
                // visible when the chosen day has a second, different leave document; without this
                // a panel from the previous day would remain.
                LayoutLeave2.setVisibility(View.GONE);
                viewLeave2.setVisibility(View.GONE);

                btnCreateLeave.setVisibility(View.VISIBLE);

                // Remembered so that a later reload, such as the one onResume runs when
                // LoadNewTimeWork is "1", draws this same day again.
                calendarNew = eventDay.getCalendar();

                try {
                    // A non-empty date on the clicked EventDay leads to the full draw; an empty
                    // one, or any exception while checking it, falls back to setStopDay, which
                    // only updates the heading and hides the cards.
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

        // Initial state for today: DateNew and dateEvent both get today's "yyyy-MM-dd" string, the
        // heading shows today through CustomApplication.datemonthFull, and pointYear and
        // pointMonth get the current year and month for the first request.
        try {
            Calendar calendarData = Calendar.getInstance();
            String currentDateString = simpleDateFormat.format(calendarData.getTime());
            String[] separated = currentDateString.split("-");


            SimpleDateFormat FromDate = new SimpleDateFormat("yyyy-MM-dd");
            DateNew = FromDate.format(calendarData.getTime());
            dateEvent = FromDate.format(calendarData.getTime());
            String date_new = CustomApplication.datemonthFull(dateEvent);
            textEvent.setText("กิจกรรมวันที่ " + date_new);

            pointYear = separated[0];
            pointMonth = separated[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        // First load; calendarNew is still null here, so the response handler draws today.
        if (TypeShift.equals("0")) {
            LoadTimeCheckInOut();
        } else {
            LoadTimeCheckInOutFixType();
        }


        // Starts LeaveActivity for the chosen day with dateEvent as the "dateEvent" extra;
        // FragmentListLeave.StatusLoadNew is set to "0" just before the start.
        btnCreateLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomApplication.dateThai(dateEvent);

                FragmentListLeave.StatusLoadNew = "0";

                Intent intent = new Intent(CalendarActivity.this, LeaveActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("dateEvent", dateEvent);
                startActivity(intent);
            }
        });

        // Each edit ripple passes the sys_doc that setDataView stored last for its panel:
        // RippleEdit1 the first leave document of the day, RippleEdit2 the second one.
        RippleEdit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CalendarActivity.this, EditLeaveActivity.class);
                intent.putExtra("sys_doc", sys_docEdit1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        RippleEdit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CalendarActivity.this, EditLeaveActivity.class);
                intent.putExtra("sys_doc", sys_docEdit2);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // The stamp row opens the stamp list dialog for the chosen day; setDataView shows the row
        // only when the current record has stamps.
        LayoutDataTimeStamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogListDataMeet();
            }
        });

    }

    /**
     * Shows the spinner and then requests the month in pointYear and pointMonth. If the spinner is
     * already showing, the call does nothing, so a page change during a load sends no second
     * request and the finished load draws the page it was sent for. The request is made after a 10
     * ms sleep on a worker thread, posted back through a Handler, which lets the dialog appear
     * before getTimeCheckInOut runs.
     */
    private void LoadTimeCheckInOut() {
        if (progressDialog.isShowing()) {

        } else {

            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
            progressDialog.setMessage(getResources().getString(R.string.loadding));
            // Not cancelable, so back or an outside touch cannot close it; only the response and
            // error handlers of the request dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Handler bound to the looper of the thread that called this method; the worker thread
            // posts getTimeCheckInOut to it, so the request is built on that thread and not on the
            // worker.
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // An interrupted sleep is ignored; the post still happens and the request
                        // is sent.
                        Thread.sleep(10);
                    } catch (Exception e) {
                    }

                    handler.post(new Runnable() {
                        public void run() {
                            getTimeCheckInOut();
                        }
                    });
                }
            }).start();

        }

    }

    /**
     * Same spinner guard and delayed post as LoadTimeCheckInOut, ending in
     * getTimeCheckInOutFixType instead.
     */
    private void LoadTimeCheckInOutFixType() {

        if (progressDialog.isShowing()) {

        } else {

            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
            progressDialog.setMessage(getResources().getString(R.string.loadding));
            progressDialog.setCancelable(false);
            progressDialog.show();

            final Handler handler = new Handler();
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(10);
                    } catch (Exception e) {
                    }

                    handler.post(new Runnable() {
                        public void run() {
                            getTimeCheckInOutFixType();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Shows the dialog_detail_calenar layout with nothing bound to it except the close image. The
     * window background is made transparent, the width matches the screen and the height wraps the
     * content.
     */
    private void ShowDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_calenar);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //ทำให้กรอบ dialog หาย
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The current window attributes are copied first, so setting them back changes only the
        // width and the height.
        lp.copyFrom(dialog.getWindow().getAttributes());

        // Soft input pans the window instead of resizing it, so the dialog keeps its size if a
        // keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final ImageView cancel = dialog.findViewById(R.id.cancel);
        // bringToFront raises the close image above overlapping views in its parent so it gets the
        // taps.
        cancel.bringToFront();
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
     * Full-screen dialog listing the stamps of the chosen day. It scans events for records whose
     * date equals dateEvent and binds a MyAdapterDataDetailTimeStamp to each such record that has
     * stamps; each binding replaces the previous adapter, so the last such record is the one
     * listed. If none has stamps, the list gets no adapter.
     */
    private void ShowDialogListDataMeet() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_listing_data_meet);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //ทำให้กรอบ dialog หาย
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        final ImageView cancel = dialog.findViewById(R.id.cancel);
        cancel.bringToFront();

        final MaterialRippleLayout select_type = dialog.findViewById(R.id.select_type);
        select_type.bringToFront();

        RecyclerView list_data_meet = dialog.findViewById(R.id.list_data_meet);
        list_data_meet.setItemAnimator(new DefaultItemAnimator());
        list_data_meet.setHasFixedSize(false);
        list_data_meet.setNestedScrollingEnabled(false);

        for (int i = 0; i < events.size(); i++) {
            final EventDay users = events.get(i);
            if (users.getdate().equals(dateEvent)) {
                if (users.getArrayDataTimeStampCalendar().size() != 0) {
                    RecyclerView.LayoutManager eLayoutManager = new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false);
                    // The recycled view pool is cleared before the new layout manager and adapter
                    // are set, so item views from an earlier binding are not reused.
                    list_data_meet.getRecycledViewPool().clear();
                    eLayoutManager.setAutoMeasureEnabled(true);
                    list_data_meet.setLayoutManager(eLayoutManager);

                    MyAdapterDataDetailTimeStamp userAdapter = new MyAdapterDataDetailTimeStamp(
                            getApplicationContext(),
                            users.getArrayDataTimeStampCalendar()
                    );

                    list_data_meet.setAdapter(userAdapter);
                    list_data_meet.invalidate();
                } else {

                }
            }
        }


        // The select button looks at the whole month, not just the chosen day: the first record
        // with any stamp opens ShowDialogTypeSelect, and when none has stamps, including an empty
        // events list, a warning toast is shown instead.
        select_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean hasData = false;
                if (events.size() != 0) {

                    for (int i = 0; i < events.size(); i++) {
                        if (events.get(i).getArrayDataTimeStampCalendar().size() != 0) {
                            hasData = true;
                            break;
                        } else {
                            hasData = false;
                        }
                    }

                } else {

                }

                if (hasData) {
                    ShowDialogTypeSelect();
                } else {
                    TastyToast.makeText(getApplication(), "ไม่พบข้อมูลรายการลงเวลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }

            }
        });

        // Closes the list dialog; nothing in the activity changes.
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
     * Offers a day or a month view of the stamp locations in a NiftyDialogBuilderSumDataMeet with
     * a slit effect lasting 500 ms. The day choice goes through CheckArrayDay; the month choice
     * checks every record for stamps.
     */
    private void ShowDialogTypeSelect() {

        final NiftyDialogBuilderSumDataMeet dialog = NiftyDialogBuilderSumDataMeet.getInstance(this);
        dialog.withEffect(Effectstype.Slit);
        dialog.withDuration(500);
        dialog.setCancelable(true);
        dialog.isCancelableOnTouchOutside(true);

        Calendar cal = Calendar.getInstance();
        dialog.getRippleDAY().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckArrayDay(dialog);
            }
        });

        dialog.getRippleMonth().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean hasData = false;

                // The loop does not stop at the first hit, but hasData can only change from false
                // to true, so the outcome is whether any record of the month has stamps.
                for (int i = 0; i < events.size(); i++) {
                    if (events.get(i).getArrayDataTimeStampCalendar().size() > 0) {
                        hasData = true;
                    }
                }

                if (hasData) {
                    // Serialises every record of the month with Gson, including records without
                    // stamps; the receiving activity gets the JSON as the "json_event" extra,
                    // along with the chosen date and status_type "month", and the selection dialog
                    // closes.
                    String json_event = new Gson().toJson(events);
                    //Start intent
                    Intent intent = new Intent(getApplicationContext(), ActivityLocationTimeStampMyself.class);

                    intent.putExtra("json_event", json_event);
                    intent.putExtra("date", dateEvent);
                    intent.putExtra("status_type", "month");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.dismiss();

                } else {
                    TastyToast.makeText(getApplication(), "ไม่พบข้อมูลรายการลงเวลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }


            }
        });

        dialog.show();
    }

    /**
     * Decides the day choice from the first record whose date equals dateEvent alone: if it has
     * stamps, all records of the month go to ActivityLocationTimeStampMyself as JSON with
     * status_type "day" and the dialog closes. If that record has none, or no record has the date,
     * a warning toast is shown and the dialog stays open; later records of the same date are never
     * checked because the loop breaks on the first match.
     */
    private void CheckArrayDay(NiftyDialogBuilderSumDataMeet dialog) {
        boolean hasData = false;
        for (int i = 0; i < events.size(); i++) {
            EventDay users = events.get(i);
            if (users.getdate().equals(dateEvent)) {
                if (users.getArrayDataTimeStampCalendar().size() != 0) {
                    hasData = true;
                } else {
                    hasData = false;
                }
                break;
            }
        }

        if (hasData) {
            String json_event = new Gson().toJson(events);
            //Start intent
            Intent intent = new Intent(getApplicationContext(), ActivityLocationTimeStampMyself.class);

            intent.putExtra("json_event", json_event);
            intent.putExtra("date", dateEvent);
            intent.putExtra("status_type", "day");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            dialog.cancel();
            dialog.dismiss();

        } else {
            TastyToast.makeText(getApplication(), "ไม่พบข้อมูลวันที่คุณเลือก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }

    }

    /**
     * Replaces events and the scratch stamp list with new empty lists, then queues the month
     * request. Because the lists are replaced before the response arrives, anything that reads
     * events in between, such as a day click, finds no records.
     */
    private void getTimeCheckInOut() {
        events = new ArrayList<>();
        arrayDataTimeStampCalendars = new ArrayList<>();

        // POST to the CheckTimeWork mode; Volley sends the map from getParams below as the form
        // body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=CheckTimeWork",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner is dismissed before any parsing, so it is gone even when the
                        // JSON below fails to parse.
                        progressDialog.dismiss();

                        // The create-leave button is made visible on every response, whatever it
                        // contains.
                        btnCreateLeave.setVisibility(View.VISIBLE);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // StatusID 1 means there is work time for the month, and only this
                            // branch reads arr_time. Every array is fetched with getJSONArray, so
                            // a missing key throws JSONException and skips the remaining arrays
                            // and the draw.
                            if (jsonObject.getInt("StatusID") == 1) {
                                //กรณีที่มี ข้อมูลเวลาทำงาน
                                JSONArray arr_time = jsonObject.getJSONArray("arr_time");
                                if (arr_time.length() != 0) {
                                    // Time records must go in first: setArrayLeave,
                                    // setArrayHoliday and setArrayApprove copy each date's stamps
                                    // from records already in events through stampsForDate.
                                    setArrayTime(arr_time);
                                }
                                JSONArray arr_leave = jsonObject.getJSONArray("arr_leave");
                                if (arr_leave.length() != 0) {
                                    setArrayLeave(arr_leave);
                                }
                                JSONArray arr_holiday = jsonObject.getJSONArray("arr_holiday");
                                if (arr_holiday.length() != 0) {
                                    setArrayHoliday(arr_holiday);
                                }
                                JSONArray arr_approve = jsonObject.getJSONArray("arr_approve");
                                if (arr_approve.length() != 0) {
                                    setArrayApprove(arr_approve);
                                }

                                JSONArray arr_ot = jsonObject.getJSONArray("arr_ot");
                                if (arr_ot.length() != 0) {
                                    // OT records get empty stamp lists and never copy stamps from
                                    // earlier records, so their place after the others does not
                                    // affect the copies.
                                    setArrayOT(arr_ot);
                                }

                                if (events.size() != 0) {
                                    // setEvents is called only when the list has records; in both
                                    // branches the chosen day, or today, is drawn next.
                                    calendarView.setEvents(events);
                                    if (calendarNew != null) {
                                        // calendarNew is the page or day chosen last; before any
                                        // page change or day click it is null, and today is drawn.
                                        setDataView(calendarNew);
                                    } else {
                                        setDataView(Calendar.getInstance());
                                    }
                                } else {
                                    if (calendarNew != null) {
                                        setDataView(calendarNew);
                                    } else {
                                        setDataView(Calendar.getInstance());
                                    }
                                }
                            } else {
                                //กรณีที่ไม่มีข้อมูลเวลาทำงาน

                                progressDialog.dismiss();

                                // The snackbar shows the year in the Buddhist Era, which is the
                                // Gregorian year plus 543, so a pointYear of "2000" is shown as
                                // 2543; pointMonth is passed to CustomApplication.datemonthName
                                // for the month part of the text.
                                int yearCE = Integer.parseInt(pointYear);
                                yearCE = yearCE + 543;

                                if (snackbar != null) {
                                    snackbar.setText("ไม่พบเวลาทำงานเดือน " + CustomApplication.datemonthName(pointMonth) + " พ.ศ " + yearCE);
                                    // The action's click listener is empty; tapping the action
                                    // still closes the snackbar, since a Snackbar dismisses itself
                                    // after its action is clicked.
                                    snackbar.setAction("ปิด", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });

                                    snackbar.show();
                                }

                                // Without work time the other arrays are still parsed and drawn;
                                // since no time records were added, stampsForDate finds nothing to
                                // copy and their records get empty stamp lists.
                                JSONArray arr_leave = jsonObject.getJSONArray("arr_leave");
                                if (arr_leave.length() != 0) {
                                    setArrayLeave(arr_leave);
                                }
                                JSONArray arr_holiday = jsonObject.getJSONArray("arr_holiday");
                                if (arr_holiday.length() != 0) {
                                    setArrayHoliday(arr_holiday);
                                }
                                JSONArray arr_approve = jsonObject.getJSONArray("arr_approve");
                                if (arr_approve.length() != 0) {
                                    setArrayApprove(arr_approve);
                                }

                                JSONArray arr_ot = jsonObject.getJSONArray("arr_ot");
                                if (arr_ot.length() != 0) {
                                    setArrayOT(arr_ot);
                                }

                                if (events.size() != 0) {
                                    calendarView.setEvents(events);
                                    if (calendarNew != null) {
                                        setDataView(calendarNew);
                                    } else {
                                        setDataView(Calendar.getInstance());
                                    }
                                } else {
                                    if (calendarNew != null) {
                                        setDataView(calendarNew);
                                    } else {
                                        setDataView(Calendar.getInstance());
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            // A response that is not JSON, or that lacks StatusID or one of the
                            // arrays, ends here: the spinner is dismissed again and an error toast
                            // shown, while events keeps every record parsed before the failure,
                            // without a call to setEvents or a draw.
                            progressDialog.dismiss();
                            e.printStackTrace();

                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures map to Thai toasts by type. NoConnectionError is caught in the
                        // first branch together with TimeoutError, ahead of the NetworkError
                        // branch of which it is a subclass; error types not listed here only
                        // dismiss the spinner.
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
                // Read when Volley builds the body, so the values are the pointMonth and pointYear
                // current at that moment; for a page in the third month the body carries
                // point_month "03" and a four-digit point_year.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("TypeShift", TypeShift);
                params.put("point_month", pointMonth);
                params.put("point_year", pointYear);
                return params;
            }
        };

        // The request runs on the queue returned by VollyRequestQueueAll.getInstance; the
        // listeners above run when the queue delivers the result.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Sends the same POST to the same endpoint with the same parameters, and handles the response
     * the same way, as getTimeCheckInOut; the server can tell the two apart only by the TypeShift
     * value in the body.
     */
    private void getTimeCheckInOutFixType() {
        events = new ArrayList<>();
        arrayDataTimeStampCalendars = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=CheckTimeWork",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        btnCreateLeave.setVisibility(View.VISIBLE);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Same StatusID rule as in getTimeCheckInOut: only a StatusID of 1
                            // reads arr_time, and a missing array key aborts parsing through
                            // JSONException.
                            if (jsonObject.getInt("StatusID") == 1) {
                                //กรณีที่มี ข้อมูลเวลาทำงาน
                                JSONArray arr_time = jsonObject.getJSONArray("arr_time");
                                if (arr_time.length() != 0) {
                                    // Time records first again, so the later parsers can copy each
                                    // date's stamps through stampsForDate.
                                    setArrayTime(arr_time);
                                }
                                JSONArray arr_leave = jsonObject.getJSONArray("arr_leave");
                                if (arr_leave.length() != 0) {
                                    setArrayLeave(arr_leave);
                                }
                                JSONArray arr_holiday = jsonObject.getJSONArray("arr_holiday");
                                if (arr_holiday.length() != 0) {
                                    setArrayHoliday(arr_holiday);
                                }
                                JSONArray arr_approve = jsonObject.getJSONArray("arr_approve");
                                if (arr_approve.length() != 0) {
                                    setArrayApprove(arr_approve);
                                }

                                JSONArray arr_ot = jsonObject.getJSONArray("arr_ot");
                                if (arr_ot.length() != 0) {
                                    setArrayOT(arr_ot);
                                }

                                if (events.size() != 0) {
                                    calendarView.setEvents(events);
                                    if (calendarNew != null) {
                                        setDataView(calendarNew);
                                    } else {
                                        setDataView(Calendar.getInstance());
                                    }
                                } else {
                                    if (calendarNew != null) {
                                        setDataView(calendarNew);
                                    } else {
                                        setDataView(Calendar.getInstance());
                                    }
                                }
                            } else {
                                //กรณีที่ไม่มีข้อมูลเวลาทำงาน

                                progressDialog.dismiss();

                                // Buddhist Era year for the snackbar, computed as in
                                // getTimeCheckInOut by adding 543 to the Gregorian year.
                                int yearCE = Integer.parseInt(pointYear);
                                yearCE = yearCE + 543;

                                if (snackbar != null) {
                                    snackbar.setText("ไม่พบเวลาทำงานเดือน " + CustomApplication.datemonthName(pointMonth) + " พ.ศ " + yearCE);
                                    snackbar.setAction("ปิด", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                    snackbar.show();
                                }

                                // Leave, holiday, approve and OT records are still parsed and
                                // drawn when the month has no work time, each with an empty stamp
                                // list.
                                JSONArray arr_leave = jsonObject.getJSONArray("arr_leave");
                                if (arr_leave.length() != 0) {
                                    setArrayLeave(arr_leave);
                                }
                                JSONArray arr_holiday = jsonObject.getJSONArray("arr_holiday");
                                if (arr_holiday.length() != 0) {
                                    setArrayHoliday(arr_holiday);
                                }
                                JSONArray arr_approve = jsonObject.getJSONArray("arr_approve");
                                if (arr_approve.length() != 0) {
                                    setArrayApprove(arr_approve);
                                }

                                JSONArray arr_ot = jsonObject.getJSONArray("arr_ot");
                                if (arr_ot.length() != 0) {
                                    setArrayOT(arr_ot);
                                }

                                if (events.size() != 0) {
                                    calendarView.setEvents(events);
                                    if (calendarNew != null) {
                                        setDataView(calendarNew);
                                    } else {
                                        setDataView(Calendar.getInstance());
                                    }
                                } else {
                                    if (calendarNew != null) {
                                        setDataView(calendarNew);
                                    } else {
                                        setDataView(Calendar.getInstance());
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            // Same failure handling as getTimeCheckInOut: spinner dismissed, error
                            // toast, records parsed so far kept in events without a draw.
                            progressDialog.dismiss();
                            e.printStackTrace();

                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same error mapping as getTimeCheckInOut, with NoConnectionError caught
                        // before the NetworkError branch.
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
                // Same five parameters as getTimeCheckInOut, read at send time.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("TypeShift", TypeShift);
                params.put("point_month", pointMonth);
                params.put("point_year", pointYear);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Builds one EventDay per time record, with its stamp list. All fields are read with
     * getString, so a record missing any key throws JSONException, which ends the loop: earlier
     * records stay in events, the rest are dropped, and an error toast is shown. Each record also
     * overwrites the shared day_stop.
     */
    private void setArrayTime(JSONArray arr_time) {
        try {
            for (int i = 0; i < arr_time.length(); i++) {
                JSONObject Member = arr_time.getJSONObject(i);
                String date = Member.getString("date");
                String time_in = Member.getString("time_in");
                String time_out = Member.getString("time_out");
                day_stop = Member.getString("day_stop");
                String OT = Member.getString("OT");
                String array_type = Member.getString("array_type");
                String leave_id = Member.getString("leave_id");
                String sys_doc = Member.getString("sys_doc");
                String node_name_th = Member.getString("node_name_th");
                String leave_name = Member.getString("leave_name");
                String signal = Member.getString("signal");
                String leave_comment = Member.getString("leave_comment");
                String approve_status = Member.getString("approve_status");
                String leave_date = Member.getString("leave_date");
                String leave_form = Member.getString("leave_form");
                String season_name = Member.getString("season_name");
                String holiday = Member.getString("holiday");
                String type = Member.getString("type");
                String detail = Member.getString("detail");
                String ot_hours = Member.getString("ot_hours");
                String total_h = Member.getString("total_h");
                String holiday_hours = Member.getString("holiday_hours");
                String status_approve = Member.getString("status_approve");
                String status_approve_text = Member.getString("status_approve_text");
                String display_app = Member.getString("display_app");
                String shift_name = Member.getString("shift_name");

                // A fresh list per record, so the EventDay built below keeps its own stamps
                // instead of sharing one list with every other time record of the month.
                arrayDataTimeStampCalendars = new ArrayList<>();
                JSONArray arrayCheckTimeStamp = Member.getJSONArray("arrayCheckTimeStamp");

                // An empty arrayCheckTimeStamp leaves the record with an empty list, which hides
                // the stamp row in setDataView and makes CheckArrayDay report that the day has no
                // data.
                if (arrayCheckTimeStamp.length() != 0) {
                    for (int k = 0; k < arrayCheckTimeStamp.length(); k++) {
                        JSONObject Member2 = arrayCheckTimeStamp.getJSONObject(k);

                        String date_timestamp = Member2.getString("date");
                        String time_timestamp = Member2.getString("time");
                        String type_timestamp = Member2.getString("type");
                        String machine_number = Member2.getString("machine_number");
                        String site = Member2.getString("site");
                        String log_location = Member2.getString("log_location");
                        String file_path = Member2.getString("file_path");
                        String file_name = Member2.getString("file_name");
                        String mlm_id = Member2.getString("mlm_id");
                        String cus_id_card = Member2.getString("cus_id_card");
                        String cus_name = Member2.getString("cus_name");
                        String cus_surname = Member2.getString("cus_surname");
                        String cus_tel = Member2.getString("cus_tel");
                        String time_type = Member2.getString("time_type");
                        String comment = Member2.getString("comment");

                        JSONArray array_image = Member2.getJSONArray("array_image");

                        // A new image list for every stamp, so images of one stamp do not end up
                        // attached to the next.
                        arrayTimeImages = new ArrayList<>();
                        for (int j = 0; j < array_image.length(); j++) {

                            JSONObject Member3 = array_image.getJSONObject(j);

                            String img_file_name = Member3.getString("file_name");
                            String img_file_path = Member3.getString("file_path");

                            ArrayTimeImage arrayTimeImage = new ArrayTimeImage(
                                    img_file_name,
                                    img_file_path);

                            arrayTimeImages.add(arrayTimeImage);
                        }

                        ArrayDataTimeStampCalendar arrayDataTimeStampCalendar = new ArrayDataTimeStampCalendar(
                                date_timestamp,
                                time_timestamp,
                                type_timestamp,
                                machine_number,
                                site,
                                log_location,
                                file_path,
                                file_name,
                                mlm_id,
                                cus_id_card,
                                cus_name,
                                cus_surname,
                                cus_tel,
                                time_type,
                                comment,
                                arrayTimeImages);

                        arrayDataTimeStampCalendars.add(arrayDataTimeStampCalendar);
                    }
                }

                // The date is parsed as "yyyy-MM-dd" into midnight of that day in the default time
                // zone; if parsing fails, the calendar keeps the current moment, while the record
                // still carries the unparsed date string that all date matching uses.
                SimpleDateFormat FromDate = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    Date mDate = FromDate.parse(date);
                    calendar.setTime(mDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The EventDay keeps this record's own stamp list; leave, holiday and approve
                // records of the same date later copy it through stampsForDate.
                events.add(
                        new EventDay(
                                calendar,
                                date,
                                time_in,
                                time_out,
                                day_stop,
                                shift_name,
                                OT,
                                array_type,
                                leave_id,
                                sys_doc,
                                node_name_th,
                                leave_name,
                                signal,
                                leave_comment,
                                approve_status,
                                leave_date,
                                leave_form,
                                season_name,
                                holiday,
                                type,
                                detail,
                                arrayDataTimeStampCalendars,
                                ot_hours,
                                total_h,
                                holiday_hours,
                                status_approve,
                                status_approve_text,
                                display_app));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * Adds one EventDay per leave record, reading the same fields as a time record. Its stamp list
     * comes from stampsForDate, so it holds the day's stamps only when setArrayTime has already
     * added that date; a JSONException ends the loop and shows the toast, as in setArrayTime.
     */
    private void setArrayLeave(JSONArray arr_leave) {
        try {
            for (int i = 0; i < arr_leave.length(); i++) {
                JSONObject Member = arr_leave.getJSONObject(i);
                // The stamps are looked up before the other fields are read, so a record without
                // "date" throws here and ends the loop.
                arrayDataTimeStampCalendars = stampsForDate(Member.getString("date"));

                String date = Member.getString("date");
                String time_in = Member.getString("time_in");
                String time_out = Member.getString("time_out");
                // Each leave record also overwrites the shared day_stop, so the last record parsed
                // in the whole load sets it.
                day_stop = Member.getString("day_stop");
                String OT = Member.getString("OT");
                String array_type = Member.getString("array_type");
                String leave_id = Member.getString("leave_id");
                String sys_doc = Member.getString("sys_doc");
                String node_name_th = Member.getString("node_name_th");
                String leave_name = Member.getString("leave_name");
                String signal = Member.getString("signal");
                String leave_comment = Member.getString("leave_comment");
                String approve_status = Member.getString("approve_status");
                String leave_date = Member.getString("leave_date");
                String leave_form = Member.getString("leave_form");
                String season_name = Member.getString("season_name");
                String holiday = Member.getString("holiday");
                String type = Member.getString("type");
                String detail = Member.getString("detail");
                String ot_hours = Member.getString("ot_hours");
                String total_h = Member.getString("total_h");
                String holiday_hours = Member.getString("holiday_hours");
                String status_approve = Member.getString("status_approve");
                String status_approve_text = Member.getString("status_approve_text");
                String display_app = Member.getString("display_app");
                String shift_name = Member.getString("shift_name");

                // Same date parsing as in setArrayTime: midnight of the parsed day, or the current
                // moment when the string does not parse.
                SimpleDateFormat FromDate = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    Date mDate = FromDate.parse(date);
                    calendar.setTime(mDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Each leave record is given a copy of the stamp list of the first earlier record
                // for the same date, or an empty list when there is none.
                events.add(
                        new EventDay(
                                calendar,
                                date,
                                time_in,
                                time_out,
                                day_stop,
                                shift_name,
                                OT,
                                array_type,
                                leave_id,
                                sys_doc,
                                node_name_th,
                                leave_name,
                                signal,
                                leave_comment,
                                approve_status,
                                leave_date,
                                leave_form,
                                season_name,
                                holiday,
                                type,
                                detail,
                                arrayDataTimeStampCalendars,
                                ot_hours,
                                total_h,
                                holiday_hours,
                                status_approve,
                                status_approve_text,
                                display_app));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * Same as setArrayLeave, for records from arr_holiday; setDataView puts the first record of a
     * date with a non-empty holiday field into the holiday card.
     */
    private void setArrayHoliday(JSONArray arr_holiday) {
        try {
            for (int i = 0; i < arr_holiday.length(); i++) {
                JSONObject Member = arr_holiday.getJSONObject(i);
                // Stamps copied from the first record already in events with this date, usually
                // its time record.
                arrayDataTimeStampCalendars = stampsForDate(Member.getString("date"));

                String date = Member.getString("date");
                String time_in = Member.getString("time_in");
                String time_out = Member.getString("time_out");
                day_stop = Member.getString("day_stop");
                String OT = Member.getString("OT");
                String array_type = Member.getString("array_type");
                String leave_id = Member.getString("leave_id");
                String sys_doc = Member.getString("sys_doc");
                String node_name_th = Member.getString("node_name_th");
                String leave_name = Member.getString("leave_name");
                String signal = Member.getString("signal");
                String leave_comment = Member.getString("leave_comment");
                String approve_status = Member.getString("approve_status");
                String leave_date = Member.getString("leave_date");
                String leave_form = Member.getString("leave_form");
                String season_name = Member.getString("season_name");
                String holiday = Member.getString("holiday");
                String type = Member.getString("type");
                String detail = Member.getString("detail");
                String ot_hours = Member.getString("ot_hours");
                String total_h = Member.getString("total_h");
                String holiday_hours = Member.getString("holiday_hours");
                String status_approve = Member.getString("status_approve");
                String status_approve_text = Member.getString("status_approve_text");
                String display_app = Member.getString("display_app");
                String shift_name = Member.getString("shift_name");

                // Same date parsing as in setArrayTime.
                SimpleDateFormat FromDate = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    Date mDate = FromDate.parse(date);
                    calendar.setTime(mDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                events.add(
                        new EventDay(
                                calendar,
                                date,
                                time_in,
                                time_out,
                                day_stop,
                                shift_name,
                                OT,
                                array_type,
                                leave_id,
                                sys_doc,
                                node_name_th,
                                leave_name,
                                signal,
                                leave_comment,
                                approve_status,
                                leave_date,
                                leave_form,
                                season_name,
                                holiday,
                                type,
                                detail,
                                arrayDataTimeStampCalendars,
                                ot_hours,
                                total_h,
                                holiday_hours,
                                status_approve,
                                status_approve_text,
                                display_app));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * Same as setArrayLeave, for records from arr_approve; in setDataView any record with both
     * status_approve and status_approve_text fills the OT card, whichever array it came from.
     */
    private void setArrayApprove(JSONArray arr_approve) {
        try {
            for (int i = 0; i < arr_approve.length(); i++) {
                JSONObject Member = arr_approve.getJSONObject(i);
                // Stamps copied from the first record already in events with this date; with no
                // such record the list is empty.
                arrayDataTimeStampCalendars = stampsForDate(Member.getString("date"));

                String date = Member.getString("date");
                String time_in = Member.getString("time_in");
                String time_out = Member.getString("time_out");
                day_stop = Member.getString("day_stop");
                String OT = Member.getString("OT");
                String array_type = Member.getString("array_type");
                String leave_id = Member.getString("leave_id");
                String sys_doc = Member.getString("sys_doc");
                String node_name_th = Member.getString("node_name_th");
                String leave_name = Member.getString("leave_name");
                String signal = Member.getString("signal");
                String leave_comment = Member.getString("leave_comment");
                String approve_status = Member.getString("approve_status");
                String leave_date = Member.getString("leave_date");
                String leave_form = Member.getString("leave_form");
                String season_name = Member.getString("season_name");
                String holiday = Member.getString("holiday");
                String type = Member.getString("type");
                String detail = Member.getString("detail");
                String ot_hours = Member.getString("ot_hours");
                String total_h = Member.getString("total_h");
                String holiday_hours = Member.getString("holiday_hours");
                String status_approve = Member.getString("status_approve");
                String status_approve_text = Member.getString("status_approve_text");
                String display_app = Member.getString("display_app");
                String shift_name = Member.getString("shift_name");

                SimpleDateFormat FromDate = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    Date mDate = FromDate.parse(date);
                    calendar.setTime(mDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                events.add(
                        new EventDay(
                                calendar,
                                date,
                                time_in,
                                time_out,
                                day_stop,
                                shift_name,
                                OT,
                                array_type,
                                leave_id,
                                sys_doc,
                                node_name_th,
                                leave_name,
                                signal,
                                leave_comment,
                                approve_status,
                                leave_date,
                                leave_form,
                                season_name,
                                holiday,
                                type,
                                detail,
                                arrayDataTimeStampCalendars,
                                ot_hours,
                                total_h,
                                holiday_hours,
                                status_approve,
                                status_approve_text,
                                display_app));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * Same field reading as the other parsers, for records from arr_ot, except that every record
     * gets a new empty stamp list instead of a copy from stampsForDate.
     */
    private void setArrayOT(JSONArray arr_ot) {
        try {
            for (int i = 0; i < arr_ot.length(); i++) {
                JSONObject Member = arr_ot.getJSONObject(i);

                String date = Member.getString("date");
                String time_in = Member.getString("time_in");
                String time_out = Member.getString("time_out");
                day_stop = Member.getString("day_stop");
                String OT = Member.getString("OT");
                String array_type = Member.getString("array_type");
                String leave_id = Member.getString("leave_id");
                String sys_doc = Member.getString("sys_doc");
                String node_name_th = Member.getString("node_name_th");
                String leave_name = Member.getString("leave_name");
                String signal = Member.getString("signal");
                String leave_comment = Member.getString("leave_comment");
                String approve_status = Member.getString("approve_status");
                String leave_date = Member.getString("leave_date");
                String leave_form = Member.getString("leave_form");
                String season_name = Member.getString("season_name");
                String holiday = Member.getString("holiday");
                String type = Member.getString("type");
                String detail = Member.getString("detail");
                String ot_hours = Member.getString("ot_hours");
                String total_h = Member.getString("total_h");
                String holiday_hours = Member.getString("holiday_hours");
                String status_approve = Member.getString("status_approve");
                String status_approve_text = Member.getString("status_approve_text");
                String display_app = Member.getString("display_app");
                String shift_name = Member.getString("shift_name");

                // A new empty list, so OT records carry no stamps of their own.
                arrayDataTimeStampCalendars = new ArrayList<>();
                SimpleDateFormat FromDate = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    Date mDate = FromDate.parse(date);
                    calendar.setTime(mDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                events.add(
                        new EventDay(
                                calendar,
                                date,
                                time_in,
                                time_out,
                                day_stop,
                                shift_name,
                                OT,
                                array_type,
                                leave_id,
                                sys_doc,
                                node_name_th,
                                leave_name,
                                signal,
                                leave_comment,
                                approve_status,
                                leave_date,
                                leave_form,
                                season_name,
                                holiday,
                                type,
                                detail,
                                arrayDataTimeStampCalendars,
                                ot_hours,
                                total_h,
                                holiday_hours,
                                status_approve,
                                status_approve_text,
                                display_app));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * Copy of the stamp list of the first event already in events with the given date, or an
     * empty list when there is none.
     */
    private ArrayList<ArrayDataTimeStampCalendar> stampsForDate(String date) {
        ArrayList<ArrayDataTimeStampCalendar> stamps = new ArrayList<>();
        // A linear scan from the start of events stops at the first record with the date; because
        // time records are parsed first, that is the date's time record whenever one exists.
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).getdate().equals(date)) {
                stamps.addAll(events.get(i).getArrayDataTimeStampCalendar());
                break;
            }
        }
        return stamps;
    }

    /**
     * Draws a day with nothing to show: while StatusSelect is false it sets it, shows the no-event
     * text, hides the four cards and moves dateEvent and the heading to the given day. It leaves
     * layoutContent and the second leave panel as they are.
     */
    private void setStopDay(Calendar eventDay) {
        if (!StatusSelect) {
            StatusSelect = true;
            textNoEvent.setVisibility(View.VISIBLE);
            layoutTime.setVisibility(View.GONE);
            layoutLeave.setVisibility(View.GONE);
            layoutHoliday.setVisibility(View.GONE);
            layoutOT.setVisibility(View.GONE);

            SimpleDateFormat FromDate = new SimpleDateFormat("yyyy-MM-dd");
            dateEvent = FromDate.format(eventDay.getTime());
            String date_new = CustomApplication.datemonthFull(dateEvent);
            textEvent.setText("กิจกรรมวันที่ " + date_new);
        }
    }

    /**
     * Draws the cards of the given day from events. It acts only while StatusSelect is false, then
     * sets it, resets the five card flags, hides every card and sets dateEvent and the heading. It
     * then walks every record whose date equals dateEvent, letting each one turn on the cards it
     * has data for; with no records at all it hands over to setStopDay.
     */
    private void setDataView(Calendar eventDay) {
        if (!StatusSelect) {
            layoutContent.setVisibility(View.VISIBLE);
            StatusSelect = true;
            textNoEvent.setVisibility(View.VISIBLE);
            layoutTime.setVisibility(View.GONE);
            layoutLeave.setVisibility(View.GONE);
            layoutHoliday.setVisibility(View.GONE);
            layoutOT.setVisibility(View.GONE);

            time = false;
            leave = false;
            holiday = false;
            shift = false;
            ot = false;

            // Icon resources of the time card: both times present, one of them present, neither
            // present, and a fourth icon for the final else branch below.
            Integer drawableIDTimeBoth = R.drawable.ic_time_in1;
            Integer drawableIDTimeOne = R.drawable.ic_time_in2;
            Integer drawableIDTimeNone = R.drawable.ic_time_in3;
            Integer drawableIDTimeOther = R.drawable.ic_time_in4;

            Drawable background_time_in_Both = CustomApplication.getDrawable(imageViewTime, drawableIDTimeBoth);
            Drawable background_time_in_One = CustomApplication.getDrawable(imageViewTime, drawableIDTimeOne);
            Drawable background_time_in_None = CustomApplication.getDrawable(imageViewTime, drawableIDTimeNone);
            Drawable background_time_in_Other = CustomApplication.getDrawable(imageViewTime, drawableIDTimeOther);

            SimpleDateFormat FromDate = new SimpleDateFormat("yyyy-MM-dd");
            dateEvent = FromDate.format(eventDay.getTime());
            String date_new = CustomApplication.datemonthFull(dateEvent);
            textEvent.setText("กิจกรรมวันที่ " + date_new);

            // day_stop is parsed as a day-of-week number; when it is not a number the default of 1
            // remains.
            int dayInt = 1;
            try {
                dayInt = Integer.parseInt(day_stop);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; dayCalendar is the
            // day of the month written into the holiday badge at the end.
            int dayWeek = eventDay.get(Calendar.DAY_OF_WEEK);
            int dayCalendar = eventDay.get(Calendar.DAY_OF_MONTH);

            if (dayWeek == dayInt || dayWeek == dayInt || dayWeek == dayInt || dayWeek == dayInt || dayWeek == dayInt || dayWeek == dayInt || dayWeek == dayInt) {
                setStopDay(eventDay);
            }

            // Days from today to the chosen day: 0 for today, positive for later days and negative
            // for past ones; it stays 0 when either date fails to parse.
            long CountDayCompare = 0;
            Calendar cal = eventDay;

            try {

                String checkDate = dateEvent;
                Calendar now = Calendar.getInstance(); //ปฎิทิน
                SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
                String nowDate = simpleDate.format(now.getTime());

                // Both dates are parsed back from "yyyy-MM-dd" strings, which drops the time of
                // day; choosing the day two days before today gives -2, and today gives 0.
                Date date1 = simpleDate.parse(nowDate);
                Date date2 = simpleDate.parse(checkDate);
                long diff = date2.getTime() - date1.getTime();
                // Rounded to whole days, so a span shortened by a daylight-saving change, such as
                // 23 hours, still counts as 1 day.
                CountDayCompare = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
            } catch (ParseException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (events.size() != 0) {
                // sys_doc of the first leave shown, kept across the days in the list
                String date_edit_tempt1 = "";
                // Every record of the chosen date is visited in list order, which is the order the
                // load added them: time, leave, holiday, approve, then OT.
                for (int i = 0; i < events.size(); i++) {
                    final EventDay users = events.get(i);
                    if (users.getdate().equals(dateEvent)) {
                        textNoEvent.setVisibility(View.GONE);

                        // Only the first record with a time-in or time-out fills the time card;
                        // until then each record resets the in/out rows by the day offset, hiding
                        // them for today and later days and showing them for past days.
                        if (!time) {

                            if (CountDayCompare >= 0) {
                                LayoutTimeIN.setVisibility(View.GONE);
                                LayoutTimeOut.setVisibility(View.GONE);
                            } else {
                                LayoutTimeIN.setVisibility(View.VISIBLE);
                                LayoutTimeOut.setVisibility(View.VISIBLE);
                            }

                            // Icon choice: both times present gives the first icon, exactly one
                            // present gives the second, and neither gives the third.
                            if (users.gettime_in().length() != 0 && users.gettime_out().length() != 0) {
                                imageViewTime.setImageDrawable(background_time_in_Both);
                            } else if (users.gettime_in().length() != 0 && users.gettime_out().length() == 0) {
                                imageViewTime.setImageDrawable(background_time_in_One);
                            } else if (users.gettime_in().length() == 0 && users.gettime_out().length() != 0) {
                                imageViewTime.setImageDrawable(background_time_in_One);
                            } else if (users.gettime_in().length() == 0 && users.gettime_out().length() == 0) {
                                imageViewTime.setImageDrawable(background_time_in_None);
                            } else {
                                imageViewTime.setImageDrawable(background_time_in_Other);
                            }

                            // A record with no times leaves the card hidden and time unset, so a
                            // later record of the same date can still fill it.
                            if (users.gettime_in().length() == 0 && users.gettime_out().length() == 0) {
                                layoutTime.setVisibility(View.GONE);
                            } else {
                                time = true;
                                layoutTime.setVisibility(View.VISIBLE);
                                LayoutTimeIN.setVisibility(View.VISIBLE);
                                LayoutTimeOut.setVisibility(View.VISIBLE);

                                if(users.gettime_in().length() != 0){
                                    textTimein.setTextColor(getResources().getColor(R.color.Black));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // Times are rendered as HTML; from Android N the
                                        // two-argument fromHtml with FROM_HTML_MODE_LEGACY is
                                        // used, and older versions use the one-argument form.
                                        textTimein.setText(Html.fromHtml(users.gettime_in(), Html.FROM_HTML_MODE_LEGACY));
                                    } else {
                                        textTimein.setText(Html.fromHtml(users.gettime_in()));
                                    }
                                }else{
                                    // A missing time on today's date shows a black dash, since the
                                    // day is not over yet; on any other date it becomes the red
                                    // not-stamped text.
                                    if(users.getdate().equals(DateNew)){
                                        textTimein.setText("-");
                                        textTimein.setTextColor(getResources().getColor(R.color.Black));
                                    }else{
                                        textTimein.setText("ไม่ประทับลงเวลา");
                                        textTimein.setTextColor(getResources().getColor(R.color.Red));
                                    }
                                }

                                if(users.gettime_out().length() != 0){
                                    textTimeout.setTextColor(getResources().getColor(R.color.Black));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        textTimeout.setText(Html.fromHtml(users.gettime_out(), Html.FROM_HTML_MODE_LEGACY));
                                    } else {
                                        textTimeout.setText(Html.fromHtml(users.gettime_out()));
                                    }
                                }else{
                                    if(users.getdate().equals(DateNew)){
                                        textTimeout.setText("-");
                                        textTimeout.setTextColor(getResources().getColor(R.color.Black));
                                    }else{
                                        textTimeout.setText("ไม่ประทับลงเวลา");
                                        textTimeout.setTextColor(getResources().getColor(R.color.Red));
                                    }
                                }

                            }
                        }

                        // The stamp row follows the current record, so when several records share
                        // a date the last one visited decides whether the row is shown.
                        if (users.getArrayDataTimeStampCalendar().size() != 0) {
                            LayoutDataTimeStamp.setVisibility(View.VISIBLE);
                        } else {
                            LayoutDataTimeStamp.setVisibility(View.GONE);
                        }

                        // Leave card: the first record with a sys_doc fills the main panel and
                        // becomes RippleEdit1's document. A later record with a different,
                        // non-empty sys_doc fills the second panel and sets sys_docEdit2, a record
                        // with the same sys_doc is skipped, and a third different document
                        // overwrites the second panel.
                        if (users.getsys_doc().length() == 0) {
                            if (!leave) {
                                layoutLeave.setVisibility(View.GONE);
                            }
                        } else {
                            if (!leave) {
                                date_edit_tempt1 = users.getsys_doc();
                                sys_docEdit1 = users.getsys_doc();
                                leave = true;
                                layoutLeave.setVisibility(View.VISIBLE);

                                textTypeLeave.setText(users.getsignal());
                                // approve_status picks the signal colour and whether editing is
                                // offered: "1" orange, "2", "4" or "5" primary colour, "6" black
                                // and "9" blue all hide the edit ripple, while "3" red and any
                                // other value black both show it.
                                if (users.getapprove_status().equals("1")) {
                                    textTypeLeave.setTextColor(getResources().getColor(R.color.Orange));
                                    RippleEdit1.setVisibility(View.GONE);
                                } else if (users.getapprove_status().equals("2") || users.getapprove_status().equals("4") || users.getapprove_status().equals("5")) {
                                    textTypeLeave.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    RippleEdit1.setVisibility(View.GONE);
                                } else if (users.getapprove_status().equals("3")) {

                                    textTypeLeave.setTextColor(getResources().getColor(R.color.Red));
                                    RippleEdit1.setVisibility(View.VISIBLE);

                                } else if (users.getapprove_status().equals("6")) {
                                    RippleEdit1.setVisibility(View.GONE);
                                    textTypeLeave.setTextColor(getResources().getColor(R.color.Black));
                                } else if (users.getapprove_status().equals("9")) {

                                    RippleEdit1.setVisibility(View.GONE);
                                    textTypeLeave.setTextColor(getResources().getColor(R.color.Blue));
                                } else {
                                    textTypeLeave.setTextColor(getResources().getColor(R.color.Black));
                                    RippleEdit1.setVisibility(View.VISIBLE);
                                }

                                // This check runs after the status branch, so for leave_id "26" it
                                // hides the ripple even when the status branch just showed it.
                                if (users.getleave_id().equals("26")) {// ไม่สามารถแก้ไขข้อมูลได้
                                    RippleEdit1.setVisibility(View.GONE);
                                }
                                textStatusLeaveName.setText(users.getnode_name_th());

                                // The type and the comment get a bold label and pass through
                                // Html.fromHtml, so markup inside the server's leave name or
                                // comment is rendered rather than shown as text.
                                String strType = "<B>ประเภท : </B>" + users.getleave_name();

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    textTypeLeaveName.setText(Html.fromHtml(strType, Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    textTypeLeaveName.setText(Html.fromHtml(strType));
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    textLeaveDate.setText(Html.fromHtml(users.getleave_date(), Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    textLeaveDate.setText(Html.fromHtml(users.getleave_date()));
                                }

                                String strComment = "<B>รายละเอียดการลา : </B>" + users.getleave_comment();

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    testLeaveDetail.setText(Html.fromHtml(strComment, Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    testLeaveDetail.setText(Html.fromHtml(strComment));
                                }
                            } else {
                                // A record repeating the first document, or having none, leaves
                                // the second panel untouched; only a different document fills it.
                                if (users.getsys_doc().equals(date_edit_tempt1) || users.getsys_doc().length() == 0) {

                                } else {
                                    layoutLeave.setVisibility(View.VISIBLE);
                                    LayoutLeave2.setVisibility(View.VISIBLE);
                                    viewLeave2.setVisibility(View.VISIBLE);

                                    textTypeLeave2.setText(users.getsignal());
                                    if (users.getapprove_status().equals("1")) {
                                        textTypeLeave2.setTextColor(getResources().getColor(R.color.Orange));
                                        RippleEdit2.setVisibility(View.GONE);
                                    } else if (users.getapprove_status().equals("2") || users.getapprove_status().equals("4") || users.getapprove_status().equals("5")) {
                                        textTypeLeave2.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        RippleEdit2.setVisibility(View.GONE);
                                    } else if (users.getapprove_status().equals("3")) {

                                        textTypeLeave2.setTextColor(getResources().getColor(R.color.Red));
                                        RippleEdit2.setVisibility(View.VISIBLE);

                                    } else if (users.getapprove_status().equals("6")) {
                                        RippleEdit2.setVisibility(View.GONE);
                                        textTypeLeave2.setTextColor(getResources().getColor(R.color.Black));
                                    } else if (users.getapprove_status().equals("9")) {

                                        RippleEdit2.setVisibility(View.GONE);
                                        textTypeLeave2.setTextColor(getResources().getColor(R.color.Blue));
                                    } else {
                                        textTypeLeave2.setTextColor(getResources().getColor(R.color.Black));
                                        RippleEdit2.setVisibility(View.VISIBLE);
                                    }


                                    // Same leave_id "26" override as for the first panel, applied
                                    // after the status colouring.
                                    if (users.getleave_id().equals("26")) {// ไม่สามารถแก้ไขข้อมูลได้
                                        RippleEdit2.setVisibility(View.GONE);
                                    }

                                    sys_docEdit2 = users.getsys_doc();
                                    textStatusLeaveName2.setText(users.getnode_name_th());

                                    String strType = "<B>ประเภท : </B>" + users.getleave_name();

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        textTypeLeaveName2.setText(Html.fromHtml(strType, Html.FROM_HTML_MODE_LEGACY));
                                    } else {
                                        textTypeLeaveName2.setText(Html.fromHtml(strType));
                                    }

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        textLeaveDate2.setText(Html.fromHtml(users.getleave_date(), Html.FROM_HTML_MODE_LEGACY));
                                    } else {
                                        textLeaveDate2.setText(Html.fromHtml(users.getleave_date()));
                                    }

                                    String strComment = "<B>รายละเอียดการลา : </B>" + users.getleave_comment();

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        testLeaveDetail2.setText(Html.fromHtml(strComment, Html.FROM_HTML_MODE_LEGACY));
                                    } else {
                                        testLeaveDetail2.setText(Html.fromHtml(strComment));
                                    }

                                }
                            }
                        }

                        // Holiday card: the first record with a non-empty holiday field fills it.
                        // Type "w" and type "c" choose the badge background, any other type keeps
                        // whatever background is already set, and an empty detail shows a dash.
                        if (!holiday) {
                            if (users.getholiday().length() == 0) {
                                if (!holiday) {
                                    layoutHoliday.setVisibility(View.GONE);
                                }
                            } else {
                                holiday = true;
                                layoutHoliday.setVisibility(View.VISIBLE);

                                if (users.gettype().equals("w")) {
                                    textHoliday.setBackgroundResource(R.drawable.background_color_circle_selector_y);
                                } else if (users.gettype().equals("c")) {
                                    textHoliday.setBackgroundResource(R.drawable.background_color_circle_selector_p);
                                }

                                if (users.getdetail().length() != 0) {
                                    textHolidayName.setText(users.getdetail());
                                } else {
                                    textHolidayName.setText("-");
                                }
                            }
                        }

                        // OT card: shown for every record with both status_approve and
                        // status_approve_text non-empty, and each such record overwrites the
                        // texts, so the last one wins. Status "1" colours the texts orange, "2"
                        // the primary colour, and any other value red.
                        if (users.getStatus_approve().length() != 0 && users.getStatus_approve_text().length() != 0) {
                            ot = true;
                            layoutOT.setVisibility(View.VISIBLE);

                            if (users.getStatus_approve().equals("1")) {
                                textStatusOT.setTextColor(getResources().getColor(R.color.Orange));
                                textHeadOT.setTextColor(getResources().getColor(R.color.Orange));
                            } else if (users.getStatus_approve().equals("2")) {
                                textStatusOT.setTextColor(getResources().getColor(R.color.colorPrimary));
                                textHeadOT.setTextColor(getResources().getColor(R.color.colorPrimary));
                            } else {
                                textStatusOT.setTextColor(getResources().getColor(R.color.Red));
                                textHeadOT.setTextColor(getResources().getColor(R.color.Red));
                            }

                            textStatusOT.setText(users.getStatus_approve_text());
                            textOtHours.setText(users.getOt_hours());
                            textTotalHours.setText(users.getTotal_h());
                            textHolidayHours.setText(users.getHoliday_hours());

                            // With no time record drawn yet, the in/out texts are filled from the
                            // shift name and the day offset through setTextNull.
                            if (!time) {
                                setTextNull(users.getshift_name(), CountDayCompare);
                            }

                        } else {
                            // A record without OT status keeps the card as earlier records left
                            // it: hidden if none had OT, visible otherwise.
                            if (!ot) {
                                layoutOT.setVisibility(View.GONE);
                            } else {
                                layoutOT.setVisibility(View.VISIBLE);
                            }
                        }

                        // Any record with a shift name shows the time card with both rows and the
                        // bracketed shift label, replacing the label of earlier records; once
                        // shift is set, records without a name keep the card and label visible.
                        if (users.getshift_name().length() != 0) {
                            shift = true;
                            layoutTime.setVisibility(View.VISIBLE);
                            LayoutTimeIN.setVisibility(View.VISIBLE);
                            LayoutTimeOut.setVisibility(View.VISIBLE);
                            textNoEvent.setVisibility(View.GONE);

                            if (!time) {
                                setTextNull(users.getshift_name(), CountDayCompare);
                            }

                            layoutShiftName.setVisibility(View.VISIBLE);
                            textShift.setText("[ กะ " + users.getshift_name() + " ]");
                        } else {
                            if(!shift){
                                layoutShiftName.setVisibility(View.GONE);
                            } else {
                                layoutTime.setVisibility(View.VISIBLE);
                                layoutShiftName.setVisibility(View.VISIBLE);
                                LayoutTimeIN.setVisibility(View.VISIBLE);
                                LayoutTimeOut.setVisibility(View.VISIBLE);
                            }
                        }

                        // The no-event text is decided again for each record, from the flags set
                        // so far and this record's shift name, so the last record of the date has
                        // the final say.
                        if (!time && !leave && !holiday && !ot && !(users.getshift_name().length() != 0)) {
                            textNoEvent.setVisibility(View.VISIBLE);
                        } else {
                            textNoEvent.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // An empty month goes to setStopDay; StatusSelect is cleared first because it was
                // set at the top of this method and setStopDay would otherwise do nothing.
                StatusSelect = false;
                setStopDay(cal);
            }

            // The badge gets the day of the month, so a chosen fifteenth shows "15"; this runs
            // whether or not events was empty.
            textHoliday.setText("" + dayCalendar);
        }
    }

    /**
     * Fills both in/out texts for a day with no time record. A past day whose shift name is
     * neither of the two listed names gets the red not-stamped text in both fields; today, later
     * days and those two shift names get a black dash. A CountDayCompare of -1 with any other
     * shift name gives the red text, while 0 gives the dash.
     */
    private void setTextNull(String shiftName, long CountDayCompare){


        if ((CountDayCompare < 0) &&
                !(shiftName.equals("หยุด") || shiftName.equals("พ้นสภาพ"))) {
            textTimein.setText("ไม่ประทับลงเวลา");
            textTimein.setTextColor(getResources().getColor(R.color.Red));
            textTimeout.setText("ไม่ประทับลงเวลา");
            textTimeout.setTextColor(getResources().getColor(R.color.Red));
        } else {
            textTimein.setText("-");
            textTimein.setTextColor(getResources().getColor(R.color.Black));
            textTimeout.setText("-");
            textTimeout.setTextColor(getResources().getColor(R.color.Black));
        }
    }

    /**
     * Reports the resume to MyApplication and reloads when LoadNewTimeWork is "1". The flag is
     * reset before the load starts, and StatusSelect is cleared so the response draws calendarNew,
     * or today when no day or page was chosen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();

        if (LoadNewTimeWork.equals("1")) {
            LoadNewTimeWork = "0";
            StatusSelect = false;

            if (TypeShift.equals("0")) {
                LoadTimeCheckInOut();
            } else {
                LoadTimeCheckInOutFixType();
            }
        }
    }

    /**
     * Handles the up arrow enabled in onCreate by finishing the activity; other items go to the
     * default handling.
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

    /**
     * onPause, onStop and onDestroy all call MyApplication.activityPaused with the application
     * object, so leaving and finishing the activity reports it once from each of them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }
}
