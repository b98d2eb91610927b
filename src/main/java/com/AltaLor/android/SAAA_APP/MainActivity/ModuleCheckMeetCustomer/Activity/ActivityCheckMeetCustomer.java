/*
 * Shows a month calendar of per-day records fetched for a chosen employee, each record holding
 * time, location, customer details and image files, and marks holidays on the same calendar.
 * Startup checks storage permissions, then GetDataConfig loads the employee list for the
 * autocomplete box and the holidays. Records are fetched by SearchDataMeetCustomer only after the
 * search button or a calendar page change. Both requests wait briefly on a worker thread, then go
 * out through Volley on the calling thread, and their responses rebuild the shared lists that feed
 * CalendarView, setDataView and the day/month dialog. SeachID, pointMonth/pointYear, calendarNew,
 * dateEvent and StatusSelect are shared state: listeners set them before a load and the response
 * handlers read them afterwards.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderSumDataMeet;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileAdapter.CustomListAdapterConfigUser;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileAdapter.MyAdapterDetail;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray.ArrayConfigHoliday;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray.ArrayDataMeetCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray.ArrayImageSurvey;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray.DataConfigNameUser;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray.DataConfigNameUserFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray.EventDayValueCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileCustom.CalendarView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileCustom.listeners.OnCalendarPageChangeListener;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileCustom.listeners.OnDayClickListener;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCheckMeetCustomer extends AppCompatActivity {



    /**
     * Overlay holding the Retry button. It is shown whenever a request or its JSON parsing fails,
     * and onCreate brings it to the front so it covers the rest of the layout.
     */
    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;
    /**
     * Autocomplete box for picking the employee. Choosing a suggestion sets SeachID, while a click
     * or any focus change empties it again (see setInputFilter).
     */
    private AutoCompleteTextView inputUser;
    private MaterialRippleLayout btnSearch;
    private MaterialRippleLayout MapDetailAll;

    private CalendarView calendarView;
    private LinearLayout HeaedEvent;
    private TextView textEvent;
    private LinearLayout LayoutNoList;
    private CardView CardHoliDay;
    private RecyclerView listDetail;
    private LinearLayout LayoutListDetail;
    private LinearLayout LayoutSearch;

    /**
     * Filled in parallel with dataConfigNameUserFilters from the same rows of arrayConfigUser.
     * Only the filter list is handed to the autocomplete adapter.
     */
    private ArrayList<DataConfigNameUser> dataConfigNameUsers = new ArrayList<DataConfigNameUser>();
    private ArrayList<DataConfigNameUserFilter> dataConfigNameUserFilters = new ArrayList<DataConfigNameUserFilter>();
    /**
     * Holiday rows. Every EventDayValueCustomer built in this class receives this same list
     * object, and CheckHoliday matches dateEvent against it.
     */
    private ArrayList<ArrayConfigHoliday> arrayConfigHolidays = new ArrayList<ArrayConfigHoliday>();
    /**
     * Calendar events, one per date. CalendarView.setEvents, setDataView, CheckArrayDay and both
     * record checks read it, and SearchDataMeetCustomer replaces it with a new list on each
     * search.
     */
    private ArrayList<EventDayValueCustomer> eventDayValueCustomers = new ArrayList<EventDayValueCustomer>();
    /**
     * Records of the date being built. SearchDataMeetCustomer assigns a fresh list per date, so
     * after a search this field points at the last date's list, or at the empty list when no dates
     * came back.
     */
    private ArrayList<ArrayDataMeetCustomer> arrayDataMeetCustomers = new ArrayList<ArrayDataMeetCustomer>();
    private ArrayList<ArrayImageSurvey> arrayImageSurveys = new ArrayList<ArrayImageSurvey>();

    /**
     * Applicant id of the chosen employee, sent as the SeachID parameter. An empty string means
     * none is chosen; that blocks the search button but not page-change loads.
     */
    private String SeachID = "";
    private TextView HolidayName;
    private TextView textDayHoli;

    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    private String UserID;
    private String TOKEN;
    /**
     * Month and year of the shown calendar page as strings, e.g. "03" and "2024". Both requests
     * send them, and the not-found snackbar uses them.
     */
    private String pointMonth;
    private String pointYear;
    private String DateNew = "";
    /**
     * Calendar to select after a search response. Page changes and day clicks set it; while it is
     * null, the response falls back to today.
     */
    private Calendar calendarNew = null;

    private ProgressDialog progressDialog;
    private Snackbar snackbar = null;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Guard shared by setDataView and setStopDay. Once it is true, further calls do nothing until
     * a day click or a new search sets it back to false.
     */
    private boolean StatusSelect = false;
    private MyAdapterDetail myAdapterDetail;

    /**
     * Running number for records across the whole month. It is reset to 0 for each search and
     * stored in each ArrayDataMeetCustomer.
     */
    private int NumMAp = 0;
    /**
     * Currently shown day as "yyyy-MM-dd". CheckHoliday compares it with holiday dates,
     * setDataView and CheckArrayDay compare it with event dates, and it is passed on to
     * ActivityLocationMeetCustomer.
     */
    private String dateEvent;
    private String Language;

    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Request code that onRequestPermissionsResult uses to recognise this activity's storage
     * permission request.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;

    /**
     * Set to 1 when the permission dialog sends the user to the app's settings page; onResume then
     * checks permissions once more.
     */
    private int StatusSetting = 0;

    @Override
    public void onBackPressed() {
        // Back closes the activity directly, the same as the toolbar up arrow.
        finish();
    }

    /**
     * Wires views and listeners and sets the starting month. The final CheckPermissions call
     * starts the first load, and no data appears until GetDataConfig answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_meet_customer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Title text is hidden. The up arrow handled in onOptionsItemSelected is enabled only if
        // an action bar exists.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Keeps the keyboard hidden on entry so the autocomplete box does not raise it straight
        // away.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Login session values. Both default to empty strings when absent and are sent as User_id
        // and TOKEN in every request.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");

        TOKEN = sp.getString("TOKEN", "");

        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        layoutErrorData.bringToFront();

        // Retry hides the overlay and re-runs only the config load (employees and holidays),
        // whichever request had failed.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                LoadDataConfig();
            }
        });

        inputUser = findViewById(R.id.input_user);
        inputUser.clearFocus();

        btnSearch = findViewById(R.id.search);
        MapDetailAll = findViewById(R.id.map_all);

        calendarView = findViewById(R.id.calendarViewMeetCustomer);
        HeaedEvent = findViewById(R.id.heaedevent);
        textEvent = findViewById(R.id.text_event);
        LayoutNoList = findViewById(R.id.layout_not_data);
        CardHoliDay = findViewById(R.id.layout_holiday);
        HolidayName = findViewById(R.id.holiday_name);
        textDayHoli = findViewById(R.id.holiday);

        LayoutListDetail = findViewById(R.id.layout_list_detail);
        listDetail = findViewById(R.id.list_detail);
        listDetail.setItemAnimator(new DefaultItemAnimator());
        listDetail.setHasFixedSize(false);
        listDetail.setNestedScrollingEnabled(false);

        LayoutSearch = findViewById(R.id.latout_search);

        View rootView = findViewById(R.id.root_view);
        progressDialog = new ProgressDialog(this);
        // A single indefinite snackbar is reused for the whole activity. Its text is replaced
        // before each show, and every page change dismisses it.
        snackbar = Snackbar.make(rootView, "ไม่พบข้อมูลรายการลงเวลาออกสถานที่", Snackbar.LENGTH_INDEFINITE);
        // Month-only format shared by the page listeners. The local yyyy-MM-dd formatter in the
        // try block below shadows it only inside that block.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM");

        try {
            Calendar calendar = Calendar.getInstance();
            // Splits the current month, e.g. "2024-03" gives pointYear "2024" and pointMonth "03".
            String[] dateY = simpleDateFormat.format(calendar.getTime()).split("-");

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateNew = simpleDateFormat.format(calendar.getTime());
            dateEvent = simpleDateFormat.format(calendar.getTime());
            // Header text for today before any day is chosen. CustomApplication.datemonthFull
            // turns the yyyy-MM-dd string into the shown date text.
            String dateData = CustomApplication.datemonthFull(dateEvent);
            textEvent.setText("กิจกรรมวันที่ " + dateData);

            pointYear = dateY[0];
            pointMonth = dateY[1];
        } catch (Exception e) {
            e.printStackTrace();
            pointYear = "2021";
            pointMonth = "01";
        }

        // Moving to the next page dismisses the not-found snackbar, takes the new month and year
        // from the page calendar and reloads that month, even when no employee is chosen.
        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar calendar) {
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                try {
                    String[] dateY = simpleDateFormat.format(calendar.getTime()).split("-");
                    pointYear = dateY[0];
                    pointMonth = dateY[1];
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Stored so that the response selects this calendar's day instead of today.
                calendarNew = calendar;
                LoadSearchDataMeetCustomer();

            }

        });

        // Same steps as the forward listener, for the previous page.
        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar calendar) {
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                try {
                    String[] dateY = simpleDateFormat.format(calendar.getTime()).split("-");
                    pointYear = dateY[0];
                    pointMonth = dateY[1];
                }catch (Exception e){
                    e.printStackTrace();
                }

                calendarNew = calendar;
                LoadSearchDataMeetCustomer();

            }
        });

        // A day click clears StatusSelect first; otherwise the guard in setDataView and setStopDay
        // would ignore every selection after the first.
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDayValueCustomer eventDayValueCustomer) {
                StatusSelect = false;
                calendarNew = eventDayValueCustomer.getCalendar();
                try {
                    String dateEvent = eventDayValueCustomer.getdate();
                    // A non-empty date string goes to setDataView, which lists that day's records.
                    // An empty string, or a throw while reading it, shows only the date header
                    // through setStopDay.
                    if (!dateEvent.isEmpty()) {
                        setDataView(eventDayValueCustomer.getCalendar());
                    }else{
                        setStopDay(eventDayValueCustomer.getCalendar());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    setStopDay(eventDayValueCustomer.getCalendar());
                }
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Search needs a chosen employee. SeachID is set only by an autocomplete
                // selection, so typed text alone is not enough.
                int Size = SeachID.length();
                if (Size != 0) {
                    LoadSearchDataMeetCustomer();

                } else {
                    TastyToast.makeText(getApplication(), "กรุณาระบุพนักงานที่ต้องการจะค้นหา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }

            }
        });

        MapDetailAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Local flag that shadows the CustomApplication class name. It becomes true once
                // any event day holds at least one record, and the loop stops at the first such
                // day.
                boolean CustomApplication = false;
                if (eventDayValueCustomers.size() != 0) {
                    for (int x = 0; x < eventDayValueCustomers.size(); x++) {
                        EventDayValueCustomer eventDayValueCustomer = eventDayValueCustomers.get(x);
                        int StatusValueMap = eventDayValueCustomer.getarrayDataMeetCustomers().size();
                        if (StatusValueMap > 0) {
                            CustomApplication = true;
                            break;
                        }
                    }
                }

                // With records present, the day/month choice dialog opens; otherwise a warning
                // toast shows.
                if (CustomApplication) {
                    ShowDialogTypeSelect();
                } else {
                    TastyToast.makeText(getApplication(), "ไม่พบข้อมูลรายการลงเวลาออกสถานที่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }

            }
        });

        CheckPermissions();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the activity; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a non-cancelable spinner, waits 500 ms on a worker thread, then posts GetDataConfig
     * through a Handler created here, so the request is built on the thread that called this
     * method. Each call creates a new ProgressDialog and stores it in the field that the response
     * handlers dismiss.
     */
    private void LoadDataConfig() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {

                        GetDataConfig();

                    }
                });
            }
        }).start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate. The locale is fixed to "th", and the context returned by
        // SettingLanguage.wrap becomes the activity's base context.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * Loads the employee list and holidays for pointMonth/pointYear. Only the three config lists
     * are replaced here; eventDayValueCustomers keeps its contents, and SetDataHoliDay appends to
     * it.
     */
    private void GetDataConfig() {

        dataConfigNameUsers = new ArrayList<DataConfigNameUser>();
        dataConfigNameUserFilters = new ArrayList<DataConfigNameUserFilter>();
        arrayConfigHolidays = new ArrayList<ArrayConfigHoliday>();

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=getDataConfigMeetCustomer",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int StatusID = jsonObject.getInt("StatusID");
                            // StatusID 1 means data came back. Any other value only dismisses the
                            // spinner and shows an info toast, without making LayoutSearch
                            // visible.
                            if (StatusID == 1) {

                                // StatusHead 1 gates the employee list. Without it the search
                                // layout is not made visible, but holidays are still loaded.
                                int StatusHead = jsonObject.getInt("StatusHead");
                                progressDialog.dismiss();
                                if (StatusHead == 1) {
                                    JSONArray arrayConfigUser = jsonObject.getJSONArray("arrayConfigUser");
                                    for (int w = 0; w < arrayConfigUser.length(); w++) {
                                        JSONObject object = arrayConfigUser.getJSONObject(w);
                                        String applicant_id = object.getString("applicant_id");
                                        String th_name = object.getString("th_name");
                                        String th_surname = object.getString("th_surname");
                                        String postion_name = object.getString("postion_name");
                                        // Display text is name, surname and id in brackets, e.g.
                                        // "A B (101)". The id also travels separately as the item
                                        // id that later becomes SeachID.
                                        String Name_One = th_name + " " + th_surname + " " + "(" + applicant_id + ")";
                                        dataConfigNameUsers.add(new DataConfigNameUser(applicant_id, Name_One, postion_name));
                                        dataConfigNameUserFilters.add(new DataConfigNameUserFilter(applicant_id, Name_One, postion_name));
                                    }

                                    LayoutSearch.setVisibility(View.VISIBLE);
                                    // The adapter is installed only when at least one employee
                                    // came back.
                                    if (dataConfigNameUserFilters.size() != 0) {
                                        setInputFilter();
                                    }

                                }

                                // arr_holiday must be present when StatusID is 1, or the
                                // JSONException branch shows the error overlay. An empty array
                                // skips SetDataHoliDay.
                                JSONArray arrvalue = jsonObject.getJSONArray("arr_holiday");
                                if (arrvalue.length() != 0) {
                                    SetDataHoliDay(arrvalue);
                                }

                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {

                            // A missing key or malformed body lands here: the Retry overlay
                            // appears, the spinner closes and an error toast shows.
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure shows the Retry overlay and closes the spinner first. The
                // toast text then depends on the error type, and a type not listed returns with no
                // toast.
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                String TOAST;
                // NoConnectionError is a NetworkError subtype in Volley, so testing it here,
                // before the NetworkError branch, gives it the timeout text.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TOAST = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                    TastyToast.makeText(getApplication(), TOAST, TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof AuthFailureError) {
                    TOAST = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                    TastyToast.makeText(getApplication(), TOAST, TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof ServerError) {
                    TOAST = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                    TastyToast.makeText(getApplication(), TOAST, TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof NetworkError) {
                    TOAST = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                    TastyToast.makeText(getApplication(), TOAST, TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TOAST = "Error : ParseError";
                    TastyToast.makeText(getApplication(), TOAST, TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else {
                    return;
                }

            }
        }) {
            // Volley calls this when it builds the POST body, so the token, user id and page
            // month/year that are sent are the field values at that moment.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("point_month", pointMonth);
                params.put("point_year", pointYear);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);
    }

    /**
     * Attaches the employee adapter and three listeners that keep SeachID in step with the box.
     */
    private void setInputFilter() {
        // Set Adapter to AutoCompleteTextView
        CustomListAdapterConfigUser adapter = new CustomListAdapterConfigUser(getApplicationContext(), R.layout.cus_autocompleteitem, dataConfigNameUserFilters);
        // Suggestions start after one typed character.
        inputUser.setThreshold(1);
        inputUser.setAdapter(adapter);
        inputUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Picking an item copies its display name into the box and its id into SeachID.
                // This is the only place SeachID gets a non-empty value.
                DataConfigNameUserFilter dataConfigNameUserFilter = (DataConfigNameUserFilter) arg0.getItemAtPosition(arg2);
                inputUser.setText(dataConfigNameUserFilter.getName());
                SeachID = dataConfigNameUserFilter.getId();

                // move cursor to the end of the text
                int position = inputUser.length();
                Editable etext = inputUser.getText();
                Selection.setSelection(etext, position);

                // Closes the keyboard once a choice is made.
                InputMethodManager inputManager = (InputMethodManager) ActivityCheckMeetCustomer.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(inputUser.getWindowToken(), 0);
            }
        });

        // Any focus change, gained or lost, clears SeachID; gaining focus also resets the text to
        // a single space. For this reason SearchDataMeetCustomer clears focus only when no
        // employee is chosen.
        inputUser.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                SeachID = "";
                if (hasFocus) {
                    inputUser.setText(" ");
                }
            }
        });

        // A click on the box clears the choice the same way, so the user must pick from the list
        // again before searching.
        inputUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeachID = "";
                inputUser.setText(" ");
            }
        });
    }

    /**
     * Same spinner-and-delay wrapper as LoadDataConfig, ending in SearchDataMeetCustomer on the
     * calling thread.
     */
    private void LoadSearchDataMeetCustomer() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {

                        SearchDataMeetCustomer();

                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the records of pointMonth/pointYear for SeachID and rebuilds the calendar events and
     * the shown day from them.
     */
    private void SearchDataMeetCustomer() {

        // All result lists and the running number are cleared before the request, so old data
        // never mixes with the new month. The last day's entries are hidden and the day is drawn
        // again for this search.
        arrayConfigHolidays = new ArrayList<ArrayConfigHoliday>();
        eventDayValueCustomers = new ArrayList<EventDayValueCustomer>();
        arrayDataMeetCustomers = new ArrayList<ArrayDataMeetCustomer>();
        NumMAp = 0;
        StatusSelect = false;
        LayoutListDetail.setVisibility(View.GONE);

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=getDataMeentCustomer",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner closes and the calendar and event header become visible
                        // before parsing, so they show even when parsing then fails.
                        progressDialog.dismiss();
                        calendarView.setVisibility(View.VISIBLE);
                        HeaedEvent.setVisibility(View.VISIBLE);
                        // Clearing focus fires the focus listener, which empties SeachID. The call
                        // is skipped while an employee is chosen so that the selection survives.
                        if (SeachID.length() == 0) {
                            inputUser.clearFocus();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int StatusID = jsonObject.getInt("StatusID");
                            // Holidays are parsed before StatusID is checked, so both branches
                            // below can use them. A missing arr_holiday sends the whole response
                            // to the error overlay.
                            JSONArray arr_holiday = jsonObject.getJSONArray("arr_holiday");
                            for (int j = 0; j < arr_holiday.length(); j++) {
                                JSONObject object = arr_holiday.getJSONObject(j);
                                String holiday = object.getString("holiday");
                                String type = object.getString("type");
                                String detail = object.getString("detail");
                                arrayConfigHolidays.add(new ArrayConfigHoliday(holiday, type, detail));
                            }
                            if (StatusID == 1) {
                                JSONArray arrvalue = jsonObject.getJSONArray("arrayValue");
                                JSONArray arr = jsonObject.getJSONArray("arrayDate");
                                // One event is created for each entry of arrayDate. A date that
                                // does not parse as yyyy-MM-dd leaves myCal at the current time,
                                // but the raw string is still kept as the event date.
                                for (int y = 0; y < arr.length(); y++) {
                                    JSONObject obj = arr.getJSONObject(y);
                                    String DateEvent = obj.getString("date");

                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    Calendar myCal = Calendar.getInstance();
                                    try {
                                        myCal.setTime(sdf.parse(DateEvent));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // A new list per date, so each event holds only its own
                                    // records.
                                    arrayDataMeetCustomers = new ArrayList<ArrayDataMeetCustomer>();

                                    // Every record in arrayValue is read for every date and kept
                                    // only where its date equals the current one. With 3 dates and
                                    // 20 records, 60 record objects are parsed.
                                    for (int w = 0; w < arrvalue.length(); w++) {
                                        JSONObject object = arrvalue.getJSONObject(w);
                                        String date = object.getString("date");
                                        String time = object.getString("time");
                                        String type = object.getString("type");
                                        String log_location = object.getString("log_location");
                                        String file_path = object.getString("file_path");
                                        String file_name = object.getString("file_name");
                                        String mlm_id = object.getString("mlm_id");
                                        String cus_id_card = object.getString("cus_id_card");
                                        String cus_name = object.getString("cus_name");
                                        String cus_surname = object.getString("cus_surname");
                                        String cus_tel = object.getString("cus_tel");
                                        String time_type = object.getString("time_type");

                                        String comment = object.getString("comment");

                                        // An image list is built for each record, including
                                        // records not kept for this date, and handed to the record
                                        // object created below.
                                        arrayImageSurveys = new ArrayList<ArrayImageSurvey>();

                                        JSONArray array_image_survey = object.getJSONArray("array_image_survey");

                                        for (int z = 0; z < array_image_survey.length(); z++) {
                                            JSONObject object_data = array_image_survey.getJSONObject(z);
                                            String surName = object_data.getString("file_name");
                                            String surPath = object_data.getString("file_path");
                                            arrayImageSurveys.add(new ArrayImageSurvey(surName, surPath));
                                        }

                                        // NumMAp keeps counting across dates. Two records on the
                                        // first listed date get 1 and 2, and one record on the
                                        // next date gets 3, so numbering follows arrayDate order
                                        // and then arrayValue order.
                                        if (date.equals(DateEvent)) {
                                            NumMAp = NumMAp + 1;
                                            arrayDataMeetCustomers.add(new ArrayDataMeetCustomer(DateEvent, time, type, log_location, file_path, file_name, mlm_id, cus_id_card, cus_name, cus_surname, cus_tel, time_type, comment, NumMAp, arrayImageSurveys));

                                        }

                                    }

                                    // The event stores the parsed calendar, the raw date, this
                                    // date's record list and the shared holiday list.
                                    eventDayValueCustomers.add(new EventDayValueCustomer(myCal, DateEvent, arrayDataMeetCustomers, arrayConfigHolidays));

                                }

                                // Events are always set. The day view is only refreshed when at
                                // least one exists.
                                calendarView.setEvents(eventDayValueCustomers);
                                if (eventDayValueCustomers.size() != 0){
                                    if (calendarNew != null) {
                                        // StatusSelect was reset before the request, so this call
                                        // takes effect and selects calendarNew, or today when
                                        // nothing has been chosen yet.
                                        setDataView(calendarNew);
                                    } else {
                                        Calendar calendar = Calendar.getInstance();
                                        setDataView(calendar);
                                    }
                                }

                            } else {

                                // No records for the month, so each holiday becomes an event
                                // instead. The record loop above did not run, so
                                // arrayDataMeetCustomers is still the empty list created at the
                                // start of this method.
                                if (arrayConfigHolidays.size() != 0) {
                                    for (int o = 0; o < arrayConfigHolidays.size(); o++) {
                                        ArrayConfigHoliday arrayConfigHoliday = arrayConfigHolidays.get(o);
                                        String holiday = arrayConfigHoliday.getholiday();
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                        Calendar myCal = Calendar.getInstance();
                                        try {
                                            myCal.setTime(sdf.parse(holiday));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        eventDayValueCustomers.add(new EventDayValueCustomer(myCal, holiday, arrayDataMeetCustomers, arrayConfigHolidays));

                                    }
                                }

                                calendarView.setEvents(eventDayValueCustomers);
                                if (eventDayValueCustomers.size() != 0) {
                                    if (calendarNew != null) {
                                        setDataView(calendarNew);
                                    } else {
                                        Calendar calendar = Calendar.getInstance();
                                        setDataView(calendar);
                                    }
                                }

                                progressDialog.dismiss();

                                // The not-found snackbar shows only when an employee is chosen.
                                // The year shown is pointYear plus 543, e.g. "2024" becomes 2567.
                                if (SeachID.length() != 0) {
                                    int YearNew = Integer.parseInt(pointYear) + 543;
                                    if (snackbar != null) {
                                        String Date = CustomApplication.datemonthName(pointMonth);
                                        snackbar.setText("ไม่พบข้อมูลรายการลงเวลาออกสถานที่ เดือน " + Date + " พ.ศ " + YearNew);
                                        // The action has an empty listener; tapping a Snackbar
                                        // action dismisses the snackbar, so the action works as a
                                        // close button.
                                        snackbar.setAction("ปิด", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });
                                        snackbar.show();
                                    }
                                }
                            }

                        } catch (JSONException e) {

                            // A JSON error anywhere, including partway through the date loop,
                            // lands here. eventDayValueCustomers is then left partly filled, and
                            // setEvents is not called for it.
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }


                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same handling as the config request's error listener.
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                String TOAST;
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TOAST = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                    TastyToast.makeText(getApplication(), TOAST, TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof AuthFailureError) {
                    TOAST = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                    TastyToast.makeText(getApplication(), TOAST, TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof ServerError) {
                    TOAST = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                    TastyToast.makeText(getApplication(), TOAST, TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof NetworkError) {
                    TOAST = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                    TastyToast.makeText(getApplication(), TOAST, TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TOAST = "Error : ParseError";
                    TastyToast.makeText(getApplication(), TOAST, TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else {
                    return;
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Same fields as the config request plus SeachID. When a page change loads with no
                // chosen employee, SeachID goes out as an empty string.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("SeachID", SeachID);
                params.put("point_month", pointMonth);
                params.put("point_year", pointYear);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);

    }

    /**
     * Turns the config holiday rows into calendar events. The first pass fills
     * arrayConfigHolidays. The second creates one event per holiday, and each event shares that
     * list and the current arrayDataMeetCustomers list.
     */
    private void SetDataHoliDay(JSONArray arrvalue) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            for (int j = 0; j < arrvalue.length(); j++) {
                JSONObject object = arrvalue.getJSONObject(j);
                String holiday = object.getString("holiday");
                String type = object.getString("type");
                String detail = object.getString("detail");
                arrayConfigHolidays.add(new ArrayConfigHoliday(holiday, type, detail));
            }

            for (int w = 0; w < arrvalue.length(); w++) {
                JSONObject object = arrvalue.getJSONObject(w);
                String holiday = object.getString("holiday");
                // A date that fails to parse leaves the event at the current time.
                Calendar myCal = Calendar.getInstance();
                try {
                    myCal.setTime(sdf.parse(holiday));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                eventDayValueCustomers.add(new EventDayValueCustomer(myCal, holiday, arrayDataMeetCustomers, arrayConfigHolidays));
            }

            // setEvents runs only when there is at least one event. Any JSON or other exception
            // skips it and is only logged.
            if (eventDayValueCustomers.size() != 0) {
                calendarView.setEvents(eventDayValueCustomers);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the chosen day. It sets dateEvent and the header, resets the holiday card and runs
     * CheckHoliday, then finds the event with the same date and fills the list from its records.
     */
    private void setDataView(Calendar calendar) {
        // StatusSelect lets only the first call after a reset change the view. A day click or a
        // new search sets it back to false.
        if (!StatusSelect) {
            StatusSelect = true;

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            dateEvent = simpleDateFormat.format(calendar.getTime());
            // Day of the month, e.g. 5 for 2024-03-05, used as the holiday card's day text.
            int DateShow = calendar.get(Calendar.DAY_OF_MONTH);

            String Date = CustomApplication.datemonthFull(dateEvent);
            textEvent.setText("กิจกรรมวันที่ " + Date);

            // Default state before the checks: no holiday card and the empty-list notice shown.
            // CheckHoliday and a found record list can each hide the notice again.
            CardHoliDay.setVisibility(View.GONE);
            LayoutNoList.setVisibility(View.VISIBLE);

            // Must run after dateEvent is set above, because it compares holidays with that field.
            CheckHoliday(DateShow);

            if (eventDayValueCustomers.size() != 0) {
                listDetail.setVisibility(View.VISIBLE);
                for (int i = 0; i < eventDayValueCustomers.size(); i++) {
                    EventDayValueCustomer eventDayValueCustomer = eventDayValueCustomers.get(i);
                    String DateNew = eventDayValueCustomer.getdate();
                    // This local DateNew shadows the field of the same name.
                    if (DateNew.equals(dateEvent)) {
                        ArrayList<ArrayDataMeetCustomer> arrayDataMeetCustomers = eventDayValueCustomer.getarrayDataMeetCustomers();
                        int numValue = arrayDataMeetCustomers.size();
                        if (numValue != 0) {
                            LayoutNoList.setVisibility(View.GONE);
                            LayoutListDetail.setVisibility(View.VISIBLE);

                            // A new layout manager and adapter are built for each selection, and
                            // the recycled view pool is cleared before the new adapter is set.
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false);
                            listDetail.getRecycledViewPool().clear();
                            mLayoutManager.setAutoMeasureEnabled(true);
                            listDetail.setLayoutManager(mLayoutManager);
                            myAdapterDetail = new MyAdapterDetail(getApplicationContext(), arrayDataMeetCustomers);
                            listDetail.setAdapter(myAdapterDetail);
                            listDetail.invalidate();

                        } else {
                            // A matching date with no records hides both list views and stops the
                            // loop.
                            listDetail.setVisibility(View.GONE);
                            LayoutListDetail.setVisibility(View.GONE);
                            break;
                        }
                    }
                }
            } else {
                // With no events at all, both list views are hidden.
                listDetail.setVisibility(View.GONE);
                LayoutListDetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows only the date header, for a day without an event date. The empty-list notice is
     * visible and the holiday card and list are hidden. It shares the StatusSelect guard with
     * setDataView.
     */
    private void setStopDay(Calendar calendar) {
        if (!StatusSelect) {
            StatusSelect = true;
            LayoutNoList.setVisibility(View.VISIBLE);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            dateEvent = simpleDateFormat.format(calendar.getTime());
            int DateShow = calendar.get(Calendar.DAY_OF_MONTH);

            String Date = CustomApplication.datemonthFull(dateEvent);
            textEvent.setText("กิจกรรมวันที่ " + Date);

            CardHoliDay.setVisibility(View.GONE);
            listDetail.setVisibility(View.GONE);
            LayoutListDetail.setVisibility(View.GONE);

        }
    }

    /**
     * Shows the holiday card when a holiday's date equals dateEvent, fills in the day number and
     * the holiday detail, and hides the empty-list notice. If several rows match, the last one's
     * detail stays on the card.
     */
    private void CheckHoliday(int dateShow) {
        for (int x = 0; x < arrayConfigHolidays.size(); x++) {
            ArrayConfigHoliday arrayConfigHoliday = arrayConfigHolidays.get(x);
            String Date = arrayConfigHoliday.getholiday();
            if (Date.equals(dateEvent)) {
                CardHoliDay.setVisibility(View.VISIBLE);
                String dataNew = dateShow + "";
                textDayHoli.setText(dataNew);
                HolidayName.setText(arrayConfigHoliday.getdetail());
                LayoutNoList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Day option of the dialog. It finds the first event whose date equals dateEvent and opens
     * ActivityLocationMeetCustomer only if that event holds records. With no matching event the
     * flag stays "0" and a warning toast shows.
     */
    private void CheckArrayDay(NiftyDialogBuilderSumDataMeet dialog) {

        // String flag that shadows the CustomApplication class name inside this method.
        String CustomApplication = "0";
        for (int i = 0; i < eventDayValueCustomers.size(); i++) {
            EventDayValueCustomer eventDayValueCustomer = eventDayValueCustomers.get(i);
            String DateNew = eventDayValueCustomer.getdate();
            if (DateNew.equals(dateEvent)) {
                ArrayList<ArrayDataMeetCustomer> arrayDataMeetCustomers = eventDayValueCustomer.getarrayDataMeetCustomers();
                int numValue = arrayDataMeetCustomers.size();
                if (numValue != 0) {
                    CustomApplication = "1";
                } else {
                    CustomApplication = "0";
                }
                break;
            }
        }
        if (CustomApplication.equals("1")) {
            Gson gson = new Gson();
            // The whole month's event list is serialized with Gson, not only the chosen day. The
            // receiver gets the day through the "date" extra, with "day" as status_type.
            String jsondata = gson.toJson(eventDayValueCustomers);
            Intent intent = new Intent(getApplicationContext(), ActivityLocationMeetCustomer.class);
            intent.putExtra("json_event", jsondata);
            intent.putExtra("date", dateEvent);
            intent.putExtra("status_type", "day");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // The dialog closes only after the new screen starts; on the toast path it stays open.
            dialog.cancel();
            dialog.dismiss();
        } else {
            TastyToast.makeText(getApplication(), "ไม่พบข้อมูลวันที่คุณเลือก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }

    /**
     * Opens the day/month choice dialog. The builder comes from
     * NiftyDialogBuilderSumDataMeet.getInstance, and both options get fresh click listeners on
     * each call.
     */
    private void ShowDialogTypeSelect() {
        final NiftyDialogBuilderSumDataMeet dialog = NiftyDialogBuilderSumDataMeet.getInstance(this);

        dialog.withEffect(Effectstype.Slit);
        dialog.withDuration(500);
        dialog.setCancelable(true);
        dialog.isCancelableOnTouchOutside(true);

        Calendar calendar = Calendar.getInstance();

        dialog.getRippleDAY().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckArrayDay(dialog);
            }
        });

        // Month option. This scan has no break but gives the same result as the map button check:
        // true when any day has records.
        dialog.getRippleMonth().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean CustomApplication = false;
                if (eventDayValueCustomers.size() != 0) {
                    for (int x = 0; x < eventDayValueCustomers.size(); x++) {
                        EventDayValueCustomer eventDayValueCustomer = eventDayValueCustomers.get(x);
                        int StatusValueMap = eventDayValueCustomer.getarrayDataMeetCustomers().size();
                        if (StatusValueMap > 0) {
                            CustomApplication = true;
                        }

                    }
                }

                if (CustomApplication) {


                    // Same JSON payload as the day option, with status_type "month". dateEvent is
                    // still sent as the currently shown day.
                    Gson gson = new Gson();
                    String jsondata = gson.toJson(eventDayValueCustomers);
                    Intent intent = new Intent(getApplicationContext(), ActivityLocationMeetCustomer.class);
                    intent.putExtra("json_event", jsondata);
                    intent.putExtra("date", dateEvent);
                    intent.putExtra("status_type", "month");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.dismiss();

                } else {
                    TastyToast.makeText(getApplication(), "ไม่พบข้อมูลรายการลงเวลาออกสถานที่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });

        dialog.show();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // MyApplication.activityPaused is called from onPause, onStop and onDestroy alike, and
        // activityResumed from onResume.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        // Returning from the settings page opened by the permission dialog re-checks permissions.
        // The flag is cleared first, so later resumes skip this.
        if (StatusSetting == 1) {
            StatusSetting = 0;
            CheckPermissions();
        }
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

    /**
     * Entry point of loading. If storage permissions are missing they are requested and
     * onRequestPermissionsResult continues; otherwise the config loads straight away.
     */
    private void CheckPermissions() {
        if (!checkAndRequestPermissions()) {
            ActivityCompat.requestPermissions(ActivityCheckMeetCustomer.this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            LoadDataConfig();
        }
    }

    /**
     * Rebuilds listPermissionsNeeded on each call and returns true only when it stays empty. On
     * API 30 (R) and above no permission is added, so the result is always true there. Below that,
     * each of the two storage permissions not yet granted is added.
     */
    private boolean checkAndRequestPermissions() {
        listPermissionsNeeded = new ArrayList<>();

        int WriteExternalStorage = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int ReadExternalStorage = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.READ_EXTERNAL_STORAGE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();

        } else {
            if (WriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ReadExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // Both permissions start as granted and are overwritten by the returned results,
                // so one that was already granted and not requested still counts. For example,
                // asking only for READ and being denied gives READ denied and opens the alert.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // An interrupted request returns empty arrays, which leaves both entries at
                // granted, so the config load runs.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for both permissions
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

                ) {
                    LoadDataConfig();
                } else {
                    ShowDialogAlertPermissions();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Non-cancelable alert. Its cancel button closes the activity. Its confirm button sets
     * StatusSetting and opens this app's system details page, so onResume checks again on return.
     */
    private void ShowDialogAlertPermissions() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ActivityCheckMeetCustomer.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูล กรุณาเปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล");
        sweetAlertDialog.setCancelText("ยกเลิก");
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                StatusSetting = 0;
                finish();
            }
        });
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setConfirmText("ตั้งค่า");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                StatusSetting = 1;
                // Open the specific App Info page:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI built from getPackageName selects this app's own details page.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
        sweetAlertDialog.show();
    }

}
