/*
 * Lets the signed-in user pick a SIM number, year, month, usage type and report type, then asks
 * the server whether data exists before opening WebViewReportHistorySim with those choices. On
 * create it reads the user ID and token from LoginPreferences, wires the form controls and calls
 * LoadGetDataConfig, which after a short delay runs GetDataConfig to fill the phone, type,
 * report-type and year spinners from one JSON response. Each spinner listener copies its selected
 * item's id into a shared field. Choosing a year rebuilds the month list through SetSpinMonth, so
 * the months offered depend on yearConfig and monthConfig from that response. The search button
 * checks the report choices and runs LoadCheckDataSim, whose CheckDataSim posts the same fields
 * and opens the report only when StatusID is 1.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.FileArray.ArrayMonthSimHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.FileArray.ArrayTelSimHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.FileArray.ArrayTypeReportSim;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.FileArray.ArrayTypeSimHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.FileArray.ArrayYearSimHistory;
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

public class SearchHistiorySIM extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * UserID and TOKEN come from LoginPreferences and go into every request; Language is the fixed
     * locale code set in attachBaseContext and is also passed to the Volley error alert.
     */
    private String UserID, TOKEN, Language, LanguageID;
    private SharedPreferences sp, spLanguage;
    private SharedPreferences.Editor editorLanguage;
    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;
    /**
     * Each spinner's adapter holds the matching list below, and its listener writes the selected
     * item's id into TelID, MonthID, TypeID, YearID or TypeReport.
     */
    private Spinner spinnerYear, spinnerMonth, spinnerTel, spinnerType, spinnerTypeReport;
    private AppCompatButton btnSearch;
    private RadioButton chkType1, chkType2;

    /**
     * Shared by both loading flows: each Load method builds a fresh dialog and stores it here, and
     * the response or error callbacks of the request then running dismiss whichever dialog this
     * field holds.
     */
    private ProgressDialog progressDialog;
    private Calendar calendar;
    /**
     * Current calendar month (1 to 12) and year, captured once in onCreate; year picks the default
     * year entry and month the default month entry.
     */
    private int month, year;

    private ArrayList<ArrayTelSimHistory> arrayTelSimHistories = new ArrayList<>();
    private ArrayList<ArrayMonthSimHistory> arrayMonthSimHistories = new ArrayList<>();
    private ArrayList<ArrayTypeSimHistory> arrayTypeSimHistories = new ArrayList<>();
    private ArrayList<ArrayYearSimHistory> arrayYearSimHistories = new ArrayList<>();
    private ArrayList<ArrayTypeReportSim> arrayTypeReportSims = new ArrayList<>();
    /**
     * Only SubTypeReport starts with a value, "-1", meaning no usage sub-type has been chosen; the
     * other ids stay null until their spinner reports a selection, which is why the search handler
     * tests TypeReport for null.
     */
    private String TelID, MonthID, TypeID, TypeReport, SubTypeReport = "-1";
    /**
     * yearConfig and monthConfig hold the first year and month offered; 2020 and 11 are used until
     * GetDataConfig replaces them with server values.
     */
    private int YearID, yearConfig = 2020, monthConfig = 11;

    private LinearLayout LayoutSubType, LayoutServiceCharge;
    private CheckBox CheckServiceCharge;
    /**
     * Holds "1" when the service-charge box is ticked and "0" otherwise; it is reset to "0"
     * whenever report type "2" is picked.
     */
    private String StatusServiceCharge = "0";

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language preferences handle is kept, but the wrapped context below always uses the
        // code held in Language.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        // The base context is wrapped before super is called so that resources and layouts loaded
        // later use that locale.
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        finish();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared application tracker is told the screen is paused here and again in onStop and
        // onDestroy, and resumed in onResume.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_histiory_sim);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to get the usual 1 to 12 month number.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        layoutErrorData = findViewById(R.id.reload);
        // Raised above the form so the retry panel covers it when a config load fails.
        layoutErrorData.bringToFront();
        Retry = findViewById(R.id.retry);

        spinnerYear = findViewById(R.id.spinner_year);
        spinnerMonth = findViewById(R.id.spinner_month);
        spinnerType = findViewById(R.id.spinner_type);
        spinnerTel = findViewById(R.id.spinner_tal);
        spinnerTypeReport = findViewById(R.id.spinner_report_type);

        LayoutSubType = findViewById(R.id.subtype_report);

        chkType1 = findViewById(R.id.check_type1);
        chkType2 = findViewById(R.id.check_type2);

        LayoutServiceCharge = findViewById(R.id.layout_service_charge);
        CheckServiceCharge = findViewById(R.id.check_service_charge);

        btnSearch = findViewById(R.id.btn_search);

        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden before reloading; GetDataConfig shows it again if the retry
                // also fails.
                layoutErrorData.setVisibility(View.GONE);
                LoadGetDataConfig();
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TypeReport is null until the report-type spinner has fired once, for example
                // while the config is still loading; "-1" is taken as "not chosen". Both cases
                // warn and open the dropdown instead of searching.
                if (TypeReport == null || TypeReport.equals("-1")) {
                    TastyToast.makeText(getApplication(), "กรุณาระบุประเภทรายงาน",
                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    spinnerTypeReport.performClick();
                } else if (TypeReport.equals("2") && SubTypeReport.equals("-1")) {
                    TastyToast.makeText(getApplication(), "กรุณาระบุประเภทการใช้งาน",
                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    LoadCheckDataSim();
                }

            }
        });

        spinnerTel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayTelSimHistory selected;
                selected = (ArrayTelSimHistory) parent.getSelectedItem();
                TelID = selected.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayTypeSimHistory selected;
                selected = (ArrayTypeSimHistory) parent.getSelectedItem();
                TypeID = selected.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayMonthSimHistory selected;
                selected = (ArrayMonthSimHistory) parent.getSelectedItem();
                MonthID = selected.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayYearSimHistory selected;
                selected = (ArrayYearSimHistory) parent.getSelectedItem();
                // Each year change rebuilds the month spinner, because the first configured year
                // offers fewer months than the others.
                YearID = selected.getId();
                SetSpinMonth();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerTypeReport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayTypeReportSim selected;
                selected = (ArrayTypeReportSim) parent.getSelectedItem();
                TypeReport = selected.getId();

                // Type "2" shows the usage sub-type choice and hides and clears the service-charge
                // option; any other type does the reverse, unchecking both radios and returning
                // SubTypeReport to "-1", so only the fields that apply to the chosen type keep
                // values.
                if (TypeReport.equals("2")) {
                    LayoutSubType.setVisibility(View.VISIBLE);
                    LayoutServiceCharge.setVisibility(View.GONE);
                    CheckServiceCharge.setChecked(false);
                    StatusServiceCharge = "0";
                } else {
                    LayoutServiceCharge.setVisibility(View.VISIBLE);
                    LayoutSubType.setVisibility(View.GONE);
                    chkType1.setChecked(false);
                    chkType2.setChecked(false);
                    SubTypeReport = "-1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        CheckServiceCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read from the box after each click, so it always matches the box's
                // current ticked state.
                StatusServiceCharge = SearchHistiorySIM.this.CheckServiceCharge.isChecked() ? "1" : "0";
            }
        });

        chkType1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a check sets the value; unchecking leaves SubTypeReport alone, and the
                // type-report handler resets it to "-1" when the radios are hidden.
                if (b) {
                    SubTypeReport = "1";
                }
            }
        });

        chkType2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SubTypeReport = "2";
                }
            }
        });

        // The first config load runs at the end of onCreate, after every listener is attached, so
        // selections made when the adapters are set reach the fields.
        LoadGetDataConfig();
    }

    /**
     * Shows a modal, non-cancellable spinner dialog, then starts CheckDataSim on the main thread
     * after a short pause.
     */
    private void LoadCheckDataSim() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // แบบมี% กับไม่มี%
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The Handler is created on the main thread, so work posted from the background thread
        // runs there; that thread only sleeps about 100 ms and then posts CheckDataSim.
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
                        CheckDataSim();
                    }
                });

            }
        }).start();
    }

    /**
     * Posts the current form values to the CheckDataSim endpoint. A StatusID of 1 opens the report
     * screen with the same values, any other status shows an info toast, and a parse or network
     * failure dismisses the dialog and shows an error.
     */
    private void CheckDataSim() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://reports.example/application/sql_ews.php?mode=CheckDataSim", new Response.Listener<String>() {
            @Override
            public void onResponse(String ServerResponse) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(ServerResponse);
                    // getInt throws JSONException when StatusID is missing or not numeric, which
                    // leads to the catch block below.
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1) {
                        // YearID is an int, so it is turned into a string for the Intent extra,
                        // just as getParams does for the request.
                        String Year = String.valueOf(YearID);
                        Intent WebView = new Intent(SearchHistiorySIM.this, WebViewReportHistorySim.class);
                        // FLAG_ACTIVITY_NEW_TASK starts the report activity as the root of a new
                        // task when no task already matches its affinity.
                        WebView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        WebView.putExtra("tel", TelID);
                        WebView.putExtra("month", MonthID);
                        WebView.putExtra("year", Year);
                        WebView.putExtra("type", TypeID);
                        WebView.putExtra("type_report", TypeReport);
                        WebView.putExtra("sub_type_report", SubTypeReport);
                        // The service-charge flag is passed only to the report screen; getParams
                        // below does not add it to the check request.
                        WebView.putExtra("StatusServiceCharge", StatusServiceCharge);
                        startActivity(WebView);
                    } else {
                        TastyToast.makeText(getApplication(), "ไม่พบข้อมูลที่ค้นหา กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.INFO);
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
                // The shared helper turns the Volley error into a user message in the given
                // language; the form stays usable so the search can be repeated.
                CustomApplication.AlertVollyError(getApplication(), volleyError, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("tel", TelID);
                params.put("month", MonthID);
                params.put("year", String.valueOf(YearID));
                params.put("type", TypeID);
                params.put("type_report", TypeReport);
                params.put("sub_type_report", SubTypeReport);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Same flow as LoadCheckDataSim, but it loads the form configuration through GetDataConfig; it
     * runs from onCreate and from the Retry button.
     */
    private void LoadGetDataConfig() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // แบบมี% กับไม่มี%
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
                        GetDataConfig();
                    }
                });

            }
        }).start();
    }

    /**
     * Fetches the config and fills four spinners in a fixed order: phone, usage type, report type,
     * then year. yearConfig and monthConfig are read before the year adapter is set, because
     * selecting a year runs SetSpinMonth, which depends on them. A status other than 1 only shows
     * a warning toast, while a parse failure or network error also shows the retry panel.
     */
    private void GetDataConfig() {
        // The lists are recreated on every call so that a Retry fills the spinners without
        // repeating earlier entries; the month list is rebuilt separately in SetSpinMonth.
        arrayTelSimHistories = new ArrayList<>();
        arrayTypeSimHistories = new ArrayList<>();
        arrayYearSimHistories = new ArrayList<>();
        arrayTypeReportSims = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://reports.example/application/sql_ews.php?mode=GetDataConfigSim", new Response.Listener<String>() {
            @Override
            public void onResponse(String ServerResponse) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(ServerResponse);
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1) {
                        yearConfig = jsonObject.getInt("yearConfig");
                        monthConfig = jsonObject.getInt("monthConfig");

                        JSONArray tbTelTemp = jsonObject.getJSONArray("array_tel");
                        for (int i = 0; i < tbTelTemp.length(); i++) {
                            JSONObject objTelTemp = tbTelTemp.getJSONObject(i);

                            String TelID = objTelTemp.getString("id");
                            String TelName = objTelTemp.getString("name");

                            ArrayTelSimHistory tempData = new ArrayTelSimHistory(TelID, TelName);
                            arrayTelSimHistories.add(tempData);
                        }
                        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(SearchHistiorySIM.this, R.layout.custom_spinner_item, arrayTelSimHistories);
                        spinnerTel.setAdapter(spinnerArrayAdapter);

                        JSONArray tbTypeTemp = jsonObject.getJSONArray("array_type");
                        for (int i = 0; i < tbTypeTemp.length(); i++) {
                            JSONObject objTypeTemp = tbTypeTemp.getJSONObject(i);

                            String TypeID = objTypeTemp.getString("id");
                            String TypeName = objTypeTemp.getString("name");

                            ArrayTypeSimHistory tempData = new ArrayTypeSimHistory(TypeID, TypeName);
                            arrayTypeSimHistories.add(tempData);
                        }
                        ArrayAdapter spinnerTypeArrayAdapter = new ArrayAdapter(SearchHistiorySIM.this, R.layout.custom_spinner_item, arrayTypeSimHistories);
                        spinnerType.setAdapter(spinnerTypeArrayAdapter);

                        JSONArray tbTypeReport = jsonObject.getJSONArray("array_type_report");
                        for (int i = 0; i < tbTypeReport.length(); i++) {
                            JSONObject objTypeTemp = tbTypeReport.getJSONObject(i);

                            String TypeID = objTypeTemp.getString("id");
                            String TypeName = objTypeTemp.getString("name");

                            ArrayTypeReportSim tempData = new ArrayTypeReportSim(TypeID, TypeName);
                            arrayTypeReportSims.add(tempData);
                        }
                        ArrayAdapter spinnerTypeReportAdapter = new ArrayAdapter(SearchHistiorySIM.this, R.layout.custom_spinner_item, arrayTypeReportSims);
                        spinnerTypeReport.setAdapter(spinnerTypeReportAdapter);

                        JSONArray tbArraYear = jsonObject.getJSONArray("array_year");
                        for (int i = 0; i < tbArraYear.length(); i++) {
                            JSONObject objArrayYear = tbArraYear.getJSONObject(i);

                            // A year id that is not a number is logged, and that entry gets id 0
                            // instead of dropping the whole response.
                            int ID = 0;
                            try {
                                String YearsID = objArrayYear.getString("id");
                                ID = Integer.parseInt(YearsID);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String YearsName = objArrayYear.getString("name");

                            ArrayYearSimHistory tempData = new ArrayYearSimHistory(ID, YearsName);
                            arrayYearSimHistories.add(tempData);
                        }

                        ArrayAdapter spinnerYearAdapter = new ArrayAdapter(SearchHistiorySIM.this, R.layout.custom_spinner_item, arrayYearSimHistories);
                        spinnerYear.setAdapter(spinnerYearAdapter);
                        // Selects the entry whose id equals the current calendar year, for example
                        // 2024 in a list of 2022, 2023 and 2024 selects position 2. If no entry
                        // matches, the adapter's first item stays selected, and the listener still
                        // sets YearID and builds the months from it.
                        for (int i = 0; i < arrayYearSimHistories.size(); i++) {
                            ArrayYearSimHistory yearEntry = arrayYearSimHistories.get(i);
                            int yearEntryId = yearEntry.getId();
                            if (SearchHistiorySIM.this.year == yearEntryId) {
                                spinnerYear.setSelection(i);
                            }
                        }
                    } else {
                        TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                } catch (JSONException e) {
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), volleyError, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Rebuilds the month list for the selected YearID. In the year equal to yearConfig only months
     * from monthConfig onward are offered; for example 2020 with monthConfig 11 gives only months
     * 11 and 12, and any other year gives all twelve. Month ids are "1" to "12", and labels come
     * from the arrayMonth resource by zero-based index.
     */
    private void SetSpinMonth() {
        arrayMonthSimHistories = new ArrayList<>();
        Resources res = getResources();
        String[] arrayMonth = res.getStringArray(R.array.arrayMonth);
        for (int i = 0; i < 12; i++) {
            int tempMonth = i + 1;
            // In the configured start year only months from monthConfig on are offered
            if (YearID == yearConfig) {
                if (tempMonth >= monthConfig) {
                    arrayMonthSimHistories.add(new ArrayMonthSimHistory(String.valueOf(tempMonth), arrayMonth[i]));
                }
            } else {
                arrayMonthSimHistories.add(new ArrayMonthSimHistory(String.valueOf(tempMonth), arrayMonth[i]));
            }
        }

        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, R.layout.custom_spinner_item, arrayMonthSimHistories);
        spinnerMonth.setAdapter(spinnerArrayAdapter);

        // The default is the month before the current one: in May, month is 5 and DefMonth is "4",
        // so April is selected if listed. In January DefMonth is "0", and in the start year before
        // monthConfig the month may not be listed; then no id matches and the first listed month
        // stays selected.
        String DefMonth = String.valueOf(month - 1);

        for (int i = 0; i < arrayMonthSimHistories.size(); i++) {
            ArrayMonthSimHistory monthEntry = arrayMonthSimHistories.get(i);
            String monthEntryId = monthEntry.getId();
            if (DefMonth.equals(monthEntryId)) {
                spinnerMonth.setSelection(i);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes this screen, as the back button does.
        if (id == android.R.id.home) {
            finish();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

}
