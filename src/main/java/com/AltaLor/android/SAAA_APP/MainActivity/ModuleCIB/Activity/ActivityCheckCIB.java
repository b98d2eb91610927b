/*
 * Lets a logged-in user choose a work group, month and year, then fetches amount records for that
 * choice from a remote service and shows them grouped by date range. On creation it reads the user
 * id and token from login preferences and POSTs a config request for the group list; the month and
 * year spinners are filled only after that request succeeds. Spinner listeners copy each selection
 * into strGroup, strMonth and strYear, and the search request sends them as form fields. The
 * search reply is matched by start date and YearMonth into header entries, each with a total,
 * which a RecyclerView adapter shows.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileAdapter.MyAdapterGroupDateHeader;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray.ArrayConfigDeptCIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray.ArrayConfigGroupCIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray.ArrayHeadDate;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray.ArrayMonthCIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray.ArrayValueCIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray.ArrayYearCIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray.ArrayYearMonth;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the amount check screen; all network callbacks and view updates run on the main
 * thread, so the fields below are read and written from that thread only.
 */
public class ActivityCheckCIB extends AppCompatActivity {

    //Design
    private RelativeLayout layoutErrorData;
    /**
     * Shown when a search returns nothing, fails, or yields no header entries; hidden again before
     * each new search.
     */
    private LinearLayout layoutNoData;

    //Spinner
    private Spinner spinnerMonth;
    private Spinner spinnerYear;
    /**
     * Holds ArrayConfigGroupCIB items from the config reply; its selected id must be present and
     * not "-1" before a search is allowed.
     */
    private Spinner spinnerGroup;
    private Button btnSearch;

    //RecyclerView
    private RecyclerView ListHeaderDate;

    /**
     * Rebuilt from scratch in GetDataConfig each time the config request runs, so a retry never
     * appends to the old group list.
     */
    private ArrayList<ArrayConfigGroupCIB> arrayConfigGroupCIBS = new ArrayList<>();
    /**
     * Reset in GetDataConfig alongside the group list but not filled anywhere in this activity.
     */
    private ArrayList<ArrayConfigDeptCIB> arrayConfigDeptCIBS = new ArrayList<>();
    /**
     * Twelve month entries with zero-padded ids "01" to "12", built in setDataSpinnerYearMonth.
     */
    private ArrayList<ArrayMonthCIB> arrayMonths = new ArrayList<>();
    /**
     * Current year followed by earlier years down to limitMinYear, built in
     * setDataSpinnerYearMonth.
     */
    private ArrayList<ArrayYearCIB> arrayYear = new ArrayList<>();
    /**
     * Per-header list of YearMonth groups; replaced with a new list for each header date so every
     * ArrayHeadDate keeps its own list.
     */
    private ArrayList<ArrayYearMonth> arrayYearMonths = new ArrayList<>();
    /**
     * Result list handed to MyAdapterGroupDateHeader; cleared only at the start of SearchDataCIB,
     * so one search fills it across all header blocks.
     */
    private ArrayList<ArrayHeadDate> arrayHeadDates = new ArrayList<>();
    /**
     * Per-YearMonth value rows; replaced for each matching date entry so each ArrayYearMonth owns
     * a separate list.
     */
    private ArrayList<ArrayValueCIB> arrayValueCIBS = new ArrayList<>();

    //SharedPreferences
    // ค่า SharedPreferences
    private SharedPreferences sp;
    /**
     * Assigned in attachBaseContext; the language used for requests is the fixed value stored in
     * Language.
     */
    private SharedPreferences spLanguage;

    /**
     * Created once in LoadDataConfig and reused by LoadSearchDataCIB, which only reconfigures and
     * reshows it.
     */
    private ProgressDialog progressDialog;

    //VAR
    private String UserID;
    /**
     * Read from login preferences in onCreate; sent with both requests, and an empty string is
     * sent when no value is stored.
     */
    private String TOKEN;
    /**
     * Set to "th" before onCreate and sent as the Language form field with both requests and to
     * the error alert helper.
     */
    private String Language;

    //Adapter
    private MyAdapterGroupDateHeader myAdapterGroupDateHeader;


    /**
     * Lower bound for the year spinner: no year earlier than this is listed, even if fewer than
     * ten past years fit.
     */
    private int limitMinYear = 2017;
    private AppCompatButton Retry;


    /**
     * Running total of cib_amount for the header date being built; reset to zero at the start of
     * each header and copied into its ArrayHeadDate.
     */
    private double SumValueAllGroup = 0;
    /**
     * Id of the selected group, filled by the group spinner listener; stays null until a group is
     * selected.
     */
    private String strGroup;
    /**
     * Zero-padded month id from the month spinner, for example "03" for the third entry.
     */
    private String strMonth;
    /**
     * Gregorian year id from the year spinner; it is 0 until the year spinner reports a selection.
     */
    private int strYear;


    @Override
    protected void attachBaseContext(Context newBase) {
        // The fixed "th" locale is applied before super.attachBaseContext so that resources loaded
        // later in onCreate use that language.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));

    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, the same action as the toolbar home button.
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_cib);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the default title; the null check below guards only the up-button setup.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // UserID and TOKEN fall back to empty strings when nothing is stored under these keys.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        // Keeps the error panel drawn above the list and spinners so the retry button stays
        // reachable.
        layoutErrorData.bringToFront();
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the panel before reloading; a new failure in GetDataConfig makes it
                // visible again.
                layoutErrorData.setVisibility(View.GONE);
                LoadDataConfig();
            }
        });

        //Text
        layoutNoData = this.findViewById(R.id.not_data);
        //Spinner
        spinnerGroup = findViewById(R.id.spinner_group);
        spinnerMonth = findViewById(R.id.spinner_month);
        spinnerYear = findViewById(R.id.spinner_year);
        btnSearch = findViewById(R.id.seach);

        //RecyclerView
        ListHeaderDate = this.findViewById(R.id.layout_head_date);

        // Item size can change because rows come from varied server data, so fixed size is off;
        // nested scrolling is off so an enclosing scroll container handles scrolling.
        ListHeaderDate.setItemAnimator(new DefaultItemAnimator());
        ListHeaderDate.setHasFixedSize(false);
        ListHeaderDate.setNestedScrollingEnabled(false);

        // Starts the config load before the listeners are attached; the spinners stay empty until
        // the reply arrives.
        LoadDataConfig();

        //Search
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks the search when no group id is set or the selected group's id is "-1",
                // and shows a warning toast instead.
                if (strGroup != null && strGroup.length() != 0 && !strGroup.equals("-1")) {
                    // Both result views are hidden while the request runs; the response handler
                    // decides which one to show.
                    ListHeaderDate.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.GONE);
                    LoadSearchDataCIB();

                } else {
                    spinnerGroup.setSelected(true);
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุ กลุ่มผลงาน ก่อนทำรายการต่อไป", TastyToast.LENGTH_SHORT,
                            TastyToast.WARNING);

                }
            }
        });
        // Spinner listeners are attached after the config load starts, but responses arrive
        // asynchronously on the main thread, so they are in place before any adapter is set.
        getSpinner();
    }

    /**
     * Shows a non-cancellable progress dialog, then starts GetDataConfig about 100 ms later on the
     * thread that created the handler, here the main thread.
     */
    private void LoadDataConfig() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The handler binds to the calling (main) thread's looper, so GetDataConfig and its view
        // updates run on the UI thread while the worker thread only sleeps.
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
                        GetDataConfig();
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the group list. On StatusID 1 it fills the group spinner and then builds the month
     * and year spinners; any other status, a parse error or a network error shows the retry panel.
     */
    private void GetDataConfig() {
        arrayConfigGroupCIBS = new ArrayList<>();
        arrayConfigDeptCIBS = new ArrayList<>();

        // Post data
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=GetDataConfigCIB", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first on every path; the extra dismiss calls in the error branches are
                // repeats on the same dialog.
                progressDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    //มี Data
                    if (jsonObject.getInt("StatusID") == 1) {

                        JSONArray array_group = jsonObject.getJSONArray("array_group");

                        // Each element must have string fields id and name, or the JSONException
                        // path shows the retry panel.
                        for (int i = 0; i < array_group.length(); i++) {
                            JSONObject group_dept = array_group.getJSONObject(i);

                            String id = group_dept.getString("id");
                            String name = group_dept.getString("name");

                            arrayConfigGroupCIBS.add(new ArrayConfigGroupCIB(id, name));
                        }

                        // Spinner rows show each ArrayConfigGroupCIB through its toString, using
                        // the custom item layout.
                        ArrayAdapter<ArrayConfigGroupCIB> itemCheckListArrayAdapter = new ArrayAdapter<>(getApplication(), R.layout.custom_spinner_item, arrayConfigGroupCIBS);
                        spinnerGroup.setAdapter(itemCheckListArrayAdapter);
                        // The month and year spinners are filled only after a successful config
                        // reply, so a failed load leaves them empty until Retry succeeds.
                        setDataSpinnerYearMonth();


                    } else {
                        layoutErrorData.setVisibility(View.VISIBLE);

                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT,
                                TastyToast.ERROR);
                    }

                } catch (JSONException e) {

                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();

                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT,
                            TastyToast.ERROR);
                }


            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        // Leaves the user-facing error message for a Volley failure to the shared
                        // helper, using the current language.
                        CustomApplication.AlertVollyError(getApplication(), error, Language);

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as the POST form body; Volley calls this when it builds the request.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);

                return params;
            }
        };

        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);

    }

    /**
     * Same delayed main-thread start as LoadDataConfig, but it reuses the dialog from that method,
     * which onCreate always runs first.
     */
    private void LoadSearchDataCIB() {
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
                        SearchDataCIB();
                    }
                });
            }
        }).start();
    }

    /**
     * Runs the search for the chosen group, year and month and turns the nested reply into
     * ArrayHeadDate entries for the list adapter.
     */
    private void SearchDataCIB() {
        // All three result lists start empty for each search so earlier results are never mixed
        // in.
        arrayYearMonths = new ArrayList<>();
        arrayHeadDates = new ArrayList<>();
        arrayValueCIBS = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=GetDataSeachCIB", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                progressDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);


                    //มี Data
                    if (jsonObject.getInt("StatusID") == 1) {
                        layoutNoData.setVisibility(View.GONE);
                        ListHeaderDate.setVisibility(View.VISIBLE);


                        // Each arrayHeader block holds three parallel arrays (header dates, date
                        // entries, values), joined below by matching string fields.
                        JSONArray jsonArrayHeadDate = jsonObject.getJSONArray("arrayHeader");

                        // Get array object from arrayHeader
                        for (int j = 0; j < jsonArrayHeadDate.length(); j++) {

                            JSONObject jsonObjectDate = jsonArrayHeadDate.getJSONObject(j);

                            JSONArray arr_head_date = jsonObjectDate.getJSONArray("arr_head_date");
                            JSONArray array_date = jsonObjectDate.getJSONArray("array_date");
                            JSONArray arr_value = jsonObjectDate.getJSONArray("arr_value");

                            //////////////////////// head date/////////////

                            for (int h = 0; h < arr_head_date.length(); h++) {

                                JSONObject headerData = arr_head_date.getJSONObject(h);
                                String start_date = headerData.getString("start_date");
                                String end_date = headerData.getString("end_date");

                                // The total and YearMonth list are reset for each header date. For
                                // example, a header with start_date S and date entries for
                                // YearMonths A and B under S gets one ArrayYearMonth for each, and
                                // its total adds the matching cib_amount values from both.
                                SumValueAllGroup = 0;
                                arrayYearMonths = new ArrayList<>();

                                /////////// get object array date////////////
                                for (int d = 0; d < array_date.length(); d++) {
                                    JSONObject dateData = array_date.getJSONObject(d);

                                    String start_date_item = dateData.getString("start_date");
                                    // Only date entries whose start_date equals the header's
                                    // start_date are grouped under it; exact string comparison is
                                    // used.
                                    if (start_date_item.equals(start_date)) {
                                        String YearMonth = dateData.getString("YearMonth");
                                        arrayValueCIBS = new ArrayList<>();
                                        //////////////////////// get object array value/////////////
                                        for (int v = 0; v < arr_value.length(); v++) {
                                            JSONObject valueData = arr_value.getJSONObject(v);
                                            String start_date_value = valueData.getString("start_date");
                                            // Value groups are linked to the date entry by
                                            // start_date, and then each item inside is kept only
                                            // if its YearMonth equals the date entry's YearMonth.
                                            if (start_date_value.equals(start_date_item)) {
                                                String type_id = valueData.getString("type_id");
                                                String type_name = valueData.getString("type_name");
                                                JSONArray jsonArrayItem = valueData.getJSONArray("value");
                                                // An empty value array adds nothing; the
                                                // ArrayYearMonth is still added below with an empty
                                                // list.
                                                if (jsonArrayItem.length()!=0) {

                                                    // Get array object from value
                                                    for (int i = 0; i < jsonArrayItem.length(); i++) {

                                                        JSONObject valueObj = jsonArrayItem.getJSONObject(i);

                                                        String YearMonth_value = valueObj.getString("YearMonth");

                                                        if (YearMonth_value.equals(YearMonth)) {

                                                            String emp_dept_id = valueObj.getString("emp_dept_id");
                                                            String applicant_id = valueObj.getString("applicant_id");
                                                            String work_year = valueObj.getString("work_year");
                                                            String work_month = valueObj.getString("work_month");
                                                            String rate_item_id = valueObj.getString("rate_item_id");
                                                            String work_amount = valueObj.getString("work_amount");
                                                            String cib_amount = valueObj.getString("cib_amount");
                                                            String rate_item_name = valueObj.getString("rate_item_name");

                                                            // cib_amount arrives as a string and is parsed to a
                                                            // double only for the running total; the row keeps
                                                            // the original string.
                                                            double cib_amount_value = Double.parseDouble(cib_amount);
                                                            SumValueAllGroup += cib_amount_value;

                                                            arrayValueCIBS.add(new ArrayValueCIB(type_id, type_name, emp_dept_id, applicant_id, work_year, work_month, rate_item_id, work_amount, cib_amount, rate_item_name));
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Added once for each matching date entry, even if no
                                        // value rows matched.
                                        arrayYearMonths.add(new ArrayYearMonth(YearMonth, arrayValueCIBS));
                                    }

                                }

                                // Added once for each header date, even when no date entry
                                // matched; then its total is 0 and its YearMonth list is empty.
                                arrayHeadDates.add(new ArrayHeadDate(start_date, end_date, SumValueAllGroup, arrayYearMonths));

                            }
                        }


                        //RecyclerView
                        if (arrayHeadDates.size() != 0) {
                            // Clears recycled views from the earlier search, and a new layout
                            // manager and adapter replace the old ones rather than updating them.
                            ListHeaderDate.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                            mLayoutManager.setAutoMeasureEnabled(true);
                            ListHeaderDate.setLayoutManager(mLayoutManager);
                            myAdapterGroupDateHeader = new MyAdapterGroupDateHeader(getApplicationContext(), arrayHeadDates);
                            ListHeaderDate.setAdapter(myAdapterGroupDateHeader);
                            ListHeaderDate.invalidate();
                        } else {
                            ListHeaderDate.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                        }

                    } else {

                        // A StatusID other than 1 counts as "not found" and shows an info toast,
                        // not an error toast.
                        layoutNoData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT,
                                TastyToast.INFO);
                    }

                } catch (JSONException e) {

                    layoutNoData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT,
                            TastyToast.ERROR);
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        layoutNoData.setVisibility(View.VISIBLE);
                        CustomApplication.AlertVollyError(getApplication(), error, Language);

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Year is sent as the decimal string of the int, for example "2024"; the month is
                // the zero-padded id, for example "03".
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                params.put("group_id", strGroup);
                params.put("year", String.valueOf(strYear));
                params.put("month", strMonth);

                return params;
            }
        };

        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);

    }

    /**
     * Connects the three spinners to the search fields; each listener casts the selected item to
     * the type that spinner's adapter holds.
     */
    private void getSpinner() {
        this.spinnerGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                ArrayConfigGroupCIB arrayConfig = (ArrayConfigGroupCIB) parent.getSelectedItem();
                // Replaced on every selection, including the first item the spinner reports after
                // its adapter is set.
                strGroup = arrayConfig.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        this.spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                ArrayMonthCIB arrayConfig = (ArrayMonthCIB) parent.getSelectedItem();
                strMonth = arrayConfig.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        this.spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                ArrayYearCIB arrayConfig = (ArrayYearCIB) parent.getSelectedItem();
                strYear = arrayConfig.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


    }

    /**
     * Builds the month and year spinners and preselects the current month and year from the device
     * calendar.
     */
    private void setDataSpinnerYearMonth() {
        ////////////////////////////////////// Spinner MONTH///////////////////////////////////////
        arrayMonths = new ArrayList<>();
        arrayYear = new ArrayList<>();

        String[] strMonth = getResources().getStringArray(R.array.arrayMonth);

        // Expects R.array.arrayMonth to hold at least twelve names; index i gets id i+1 padded to
        // two digits, so i=0 gives "01" and i=11 gives "12".
        for (int i = 0; i < 12; i++) {

            int ii = i + 1;
            String strId = ii < 10 ? "0" + ii : String.valueOf(ii);
            arrayMonths.add(new ArrayMonthCIB(strId, strMonth[i]));

        }

        ArrayAdapter<ArrayMonthCIB> arrayAdapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item, arrayMonths);
        spinnerMonth.setAdapter(arrayAdapter);


        ////////////////////////////////////// Spinner Year///////////////////////////////////////
        Calendar calendar = Calendar.getInstance();
        int listYear = calendar.get(Calendar.YEAR);

        // The label is the year plus 543, so 2024 shows as "2567", while the id keeps the
        // Gregorian year sent to the server.
        String listYearTH = String.valueOf(listYear + 543);
        arrayYear.add(new ArrayYearCIB(listYear, listYearTH));  // add Year Now
        // Adds up to ten earlier years and stops at the first below limitMinYear. For 2024 that
        // gives 2024 down to 2017, eight entries, and the loop breaks at 2016.
        for (int i = 0; i < 10; i++) {
            listYear = listYear - 1;
            String listYearTH1 = String.valueOf(listYear + 543);

            if (listYear < limitMinYear) {
                break;
            }

            arrayYear.add(new ArrayYearCIB(listYear, listYearTH1));
        }

        ArrayAdapter<ArrayYearCIB> yearAdapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item, arrayYear);
        spinnerYear.setAdapter(yearAdapter);

        // Set ค่า ที่ Default
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so it is the same as the list index: March gives 2, which
        // selects the entry with id "03".
        spinnerMonth.setSelection(month);

        // The current year is always added first, so this matches at index 0.
        for (int d = 0; d < arrayYear.size(); d++) {
            //  Get Year
            if (calendar.get(Calendar.YEAR) == arrayYear.get(d).getId()) {
                //  Set position
                spinnerYear.setSelection(d);
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause, onStop and onDestroy all report the activity as paused, so the
        // application-level state may get several pause calls for one exit.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow ends this screen instead of going to a parent activity.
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
        // The only lifecycle callback that marks the activity as resumed; it pairs with the pause
        // reports in onPause, onStop and onDestroy.
        MyApplication.activityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }


}
