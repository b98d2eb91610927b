/*
 * Shows one month's income for the logged-in user as a pie chart of work-group totals, a grid of
 * the same groups and a list of per-date rows. On start the year list is fetched, then SetMonth
 * fills the month spinner, preselects the current year and month and starts the income request.
 * Its response fills arrayTypeCharts, arrayDateCharts and arrayDateChartSelects, which the chart,
 * the grid adapter, the detail dialog and the date list all read. Tapping a slice filters the date
 * list to that group in onValueSelected, and clearing the tap restores every date in
 * onNothingSelected.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.CustomValueText.ValueFormatterGIE;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterDetailTypeGrapGIE;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterHeadDateIncome;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSumTypeIncome;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayDateChart;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayDateChartSelect;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayMonth;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayTypeChart;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayValueChart;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayYear;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the pie chart's selection listener in setDataChartPie, so slice
 * taps and deselections arrive in the two chart callbacks below.
 */
public class GraphIncomeGieActivity extends AppCompatActivity implements OnChartValueSelectedListener {
    private ArrayList<ArrayYear> arrayYears = new ArrayList<>();
    private ArrayList<ArrayMonth> arrayMonths = new ArrayList<>();
    /**
     * Holds one entry per work group from the response's type array, in server order. Each entry's
     * position is stored as its pie entry's data, which lets onValueSelected map a slice back to
     * its group.
     */
    private ArrayList<ArrayTypeChart> arrayTypeCharts = new ArrayList<>();
    /**
     * Holds one entry per date from the response's date array, each with every row of that date.
     * It is never filtered, so both chart callbacks rebuild their lists from it.
     */
    private ArrayList<ArrayDateChart> arrayDateCharts = new ArrayList<>();
    /**
     * Holds the rows the date list shows. It is replaced by a new list on every load, slice tap
     * and cleared tap.
     */
    private ArrayList<ArrayDateChartSelect> arrayDateChartSelects = new ArrayList<>();
    /**
     * Scratch list that is reassigned for each date while grouping; after a build it refers to the
     * last date's rows.
     */
    private ArrayList<ArrayValueChart> arrayValueCharts = new ArrayList<>();
    /**
     * Stays false until the first income response or failure. The spinner listeners reload only
     * once it is true, so the selections made while the spinners are first filled do not start
     * requests of their own.
     */
    private boolean StartPage = false;
    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    /**
     * year and month are the request parameters read by GetDataIncome. They start empty and are
     * set by the spinner listeners, while Language is set in attachBaseContext.
     */
    private String TOKEN, UserID, year = "", month = "", yearName = "", monthName = "", Language, TypeFont = "OpenSans-Semibold.ttf";
    private AppCompatButton Retry;
    private ProgressDialog progressDialog;
    private Spinner SpinnerYear, SpinnerMonth;
    private TextView titleMonth, sumAmount, titleNodata;
    private RelativeLayout layoutErrorData;
    private PieChart piechart;
    private Toolbar toolbar;
    private RecyclerView ListSumType, ListData;
    private MyAdapterSumTypeIncome myAdapterSumTypeIncome;
    private MyAdapterHeadDateIncome myAdapterHeadDateIncome;
    private MaterialRippleLayout materialRippleLayout;
    private Typeface mTf;
    /**
     * Total taken from the server's sum_amount field, not from the summed rows. The chart and the
     * date list are drawn only when it is above zero.
     */
    private double SumValueAll = 0.0;
    /**
     * Groups thousands and always shows two decimals, e.g. 1234567.5 becomes 1,234,567.50 and 0
     * becomes 0.00.
     */
    private DecimalFormat decimalFormat;
    /**
     * Slice palette built once in SetViewId. The same list is also handed to the group grid
     * adapter.
     */
    private ArrayList<Integer> colors = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so Language is already set when any request builds its parameters
        // or reports an error.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        // The activity's base context is the one returned by SettingLanguage.wrap for this
        // language.
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, the same as the toolbar's up arrow in onOptionsItemSelected.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_income_gie);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title is hidden. The month heading comes from setTextYearMonth instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // These login values are sent with every request. Missing keys become empty strings, and
        // those are still sent.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        // The typeface is loaded from assets once and reused for chart labels and values.
        mTf = Typeface.createFromAsset(getAssets(), TypeFont);
        decimalFormat = new DecimalFormat("###,###,###,##0.00");
        // SetViewId must follow setContentView because it looks up the views, builds the palette
        // and starts the first load.
        SetViewId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same pause hook is called from onPause, onStop and here, while onResume calls the
        // resumed hook.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public void onNothingSelected() {

        // Clears every group's selected flag, so no ArrayTypeChart is still marked when the grid
        // adapter is notified below.
        for (int i = 0; i < this.arrayTypeCharts.size(); i++) {
            this.arrayTypeCharts.get(i).setSelect(false);
        }

        // A new list is assigned instead of clearing the old one, and a new date adapter is later
        // built around it.
        arrayDateChartSelects = new ArrayList<>();
        JSONArray jsonArrayType = new JSONArray();
        // One row per operate_date in arrayDateCharts, in that order, even when several entries
        // share it.
        for (int index = 0; index < arrayDateCharts.size(); index++) {
            ArrayDateChart arrayDateChart = arrayDateCharts.get(index);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("operate_date", arrayDateChart.getOperate_date());
                if (!MyAdapterSumTypeIncome.containsDate(jsonArrayType, arrayDateChart.getOperate_date())) {
                    jsonArrayType.put(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sums every value of every listed date, so the header shows the total of the whole
        // period again. Only the first entry of a date is read: entries sharing a date hold the
        // same values.
        double countSumAmount = 0.00;
        try {
            for (int index = 0; index < jsonArrayType.length(); index++) {
                JSONObject jsonObject = jsonArrayType.getJSONObject(index);
                String operate_date = jsonObject.getString("operate_date");
                // Each date gets a new list, so every ArrayDateChartSelect keeps its own rows
                // instead of sharing one that the next date would refill.
                arrayValueCharts = new ArrayList<>();
                double countSum = 0.00;
                for (int j = 0; j < this.arrayDateCharts.size(); j++) {
                    ArrayDateChart arrayDateChart = this.arrayDateCharts.get(j);
                    if (arrayDateChart.getOperate_date().equals(operate_date)) {
                        for (int sub = 0; sub < arrayDateChart.getArrayValueCharts().size(); sub++) {
                            ArrayValueChart arrayValue = arrayDateChart.getArrayValueCharts().get(sub);
                            String ref_id = arrayValue.getRef_id();
                            String ref_doc = arrayValue.getRef_doc();
                            double ref_amount = arrayValue.getRef_amount();
                            String data_remark = arrayValue.getData_remark();
                            String location_id = arrayValue.getLocation_id();
                            String location_name = arrayValue.getLocation_name();
                            String operate_date_sub = arrayValue.getOperate_date();
                            String car_id = arrayValue.getCar_id();
                            String car_detail = arrayValue.getCar_detail();
                            String work_group = arrayValue.getWork_group();
                            String description1 = arrayValue.getDescription1();
                            String description2 = arrayValue.getDescription2();
                            // countSum is the per-date total for the row and countSumAmount is the
                            // header total across dates. Dates with 150 and 30 give rows of 150.00
                            // and 30.00 and a header of 180.00.
                            countSum = countSum + ref_amount;
                            countSumAmount = countSumAmount + ref_amount;
                            // A new ArrayValueChart is built from the getters, so the select list
                            // does not hold the same row objects as arrayDateCharts.
                            ArrayValueChart arrayValueChart = new ArrayValueChart(ref_id, ref_doc, ref_amount, data_remark, location_id, location_name, operate_date_sub, car_id, car_detail, work_group, description1, description2);
                            arrayValueCharts.add(arrayValueChart);
                        }
                        break;
                    }
                }

                ArrayDateChartSelect arrayDateChartUpDate = new ArrayDateChartSelect(operate_date, countSum, arrayValueCharts);
                arrayDateChartSelects.add(arrayDateChartUpDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The header is rewritten from the summed rows rather than restored from SumValueAll.
        sumAmount.setText(decimalFormat.format(countSumAmount) + " -");
        // The grid adapter exists only after setListingTypeData has run, hence the null check.
        // Notifying it lets the grid redraw the cleared flags.
        if (myAdapterSumTypeIncome != null) {
            myAdapterSumTypeIncome.notifyDataSetChanged();
        }

        // Cached row views are dropped and a new layout manager and adapter are installed, so the
        // list is rebuilt from arrayDateChartSelects rather than updated in place.
        ListData.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setAutoMeasureEnabled(true);
        ListData.setLayoutManager(mLayoutManager);
        myAdapterHeadDateIncome = new MyAdapterHeadDateIncome(getApplicationContext(), arrayDateChartSelects);
        ListData.setAdapter(myAdapterHeadDateIncome);
        ListData.invalidate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate reports android.R.id.home, and it closes the screen
        // like the back key.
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
        // This is the only callback that reports resumption; pause, stop and destroy all report a
        // pause.
        MyApplication.activityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The data object of each pie entry is its position in arrayTypeCharts, set in
        // generatePieEntryData, so the tapped slice maps straight back to its group.
        int index = (int) (e.getData());
        ArrayTypeChart arrayTypeChart = this.arrayTypeCharts.get(index);
        // Only the tapped group stays flagged: every flag is cleared first, then the tapped
        // group's flag is set.
        for (int i = 0; i < this.arrayTypeCharts.size(); i++) {
            this.arrayTypeCharts.get(i).setSelect(false);
        }
        arrayTypeChart.setSelect(true);


        arrayDateChartSelects = new ArrayList<>();
        JSONArray jsonArrayType = new JSONArray();
        // Collects only the dates that have at least one row of the tapped group. Dates without
        // such a row are left out of the list entirely.
        for (int j = 0; j < arrayDateCharts.size(); j++) {
            ArrayDateChart arrayDateChart = arrayDateCharts.get(j);
            for (int sub = 0; sub < arrayDateChart.getArrayValueCharts().size(); sub++) {
                ArrayValueChart arrayValue = arrayDateChart.getArrayValueCharts().get(sub);
                String work_group = arrayValue.getWork_group();
                if (work_group.equals(arrayTypeChart.getWork_group())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("operate_date", arrayDateChart.getOperate_date());
                        if (!MyAdapterSumTypeIncome.containsDate(jsonArrayType, arrayDateChart.getOperate_date())) {
                            jsonArrayType.put(jsonObject);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // each date is listed once, even with several matching entries or charts
                    break;
                }
            }
        }

        double countSumAmount = 0.00;
        try {
            // With rows A 100 and B 50 on d1 and A 30 on d2, tapping A yields d1 with 100.00 and
            // d2 with 30.00 and a header of 130.00. B's 50 on d1 is dropped.
            for (int j = 0; j < jsonArrayType.length(); j++) {
                JSONObject jsonObject = jsonArrayType.getJSONObject(j);
                String operate_date = jsonObject.getString("operate_date");
                arrayValueCharts = new ArrayList<>();
                double countSum = 0.00;
                for (int k = 0; k < arrayDateCharts.size(); k++) {
                    ArrayDateChart arrayDateChart = arrayDateCharts.get(k);
                    if (arrayDateChart.getOperate_date().equals(operate_date)) {
                        for (int sub = 0; sub < arrayDateChart.getArrayValueCharts().size(); sub++) {
                            ArrayValueChart arrayValue = arrayDateChart.getArrayValueCharts().get(sub);
                            String work_group = arrayValue.getWork_group();
                            // Only rows of the tapped group are copied and summed. Other groups'
                            // rows on the same date are skipped.
                            if (work_group.equals(arrayTypeChart.getWork_group())) {
                                String ref_id = arrayValue.getRef_id();
                                String ref_doc = arrayValue.getRef_doc();
                                double ref_amount = arrayValue.getRef_amount();
                                String data_remark = arrayValue.getData_remark();
                                String location_id = arrayValue.getLocation_id();
                                String location_name = arrayValue.getLocation_name();
                                String operate_date_sub = arrayValue.getOperate_date();
                                String car_id = arrayValue.getCar_id();
                                String car_detail = arrayValue.getCar_detail();
                                String work_group_sub = arrayValue.getWork_group();
                                String description1 = arrayValue.getDescription1();
                                String description2 = arrayValue.getDescription2();
                                countSum = countSum + ref_amount;
                                countSumAmount = countSumAmount + ref_amount;
                                ArrayValueChart arrayValueChart = new ArrayValueChart(ref_id, ref_doc, ref_amount, data_remark, location_id, location_name, operate_date_sub, car_id, car_detail, work_group_sub, description1, description2);
                                arrayValueCharts.add(arrayValueChart);
                            }
                        }
                        // Only the first ArrayDateChart with this date is read, so a date repeated
                        // in arrayDateCharts contributes once.
                        break;
                    }
                }

                ArrayDateChartSelect arrayDateChartUpDate = new ArrayDateChartSelect(operate_date, countSum, arrayValueCharts);
                arrayDateChartSelects.add(arrayDateChartUpDate);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The header now shows the tapped group's total over the month rather than the month's
        // whole total.
        sumAmount.setText(decimalFormat.format(countSumAmount) + " -");

        if (myAdapterSumTypeIncome != null) {
            myAdapterSumTypeIncome.notifyDataSetChanged();
        }

        ListData.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setAutoMeasureEnabled(true);
        ListData.setLayoutManager(mLayoutManager);
        // A new date adapter replaces the old one around the filtered list.
        myAdapterHeadDateIncome = new MyAdapterHeadDateIncome(getApplicationContext(), arrayDateChartSelects);
        ListData.setAdapter(myAdapterHeadDateIncome);
        ListData.invalidate();

    }

    private void ConfigData() {
        // The lists are replaced before the request, so a retry does not append years to those of
        // an earlier attempt.
        arrayMonths = new ArrayList<>();
        arrayYears = new ArrayList<>();
        // Posts the token, user id and language. A success response carries code 1 and an
        // array_year of id and name pairs.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=GetConfigYearIncomGie", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Only code 1 counts as success. Any other code shows the retry layout and an
                    // error toast.
                    if (code == 1) {
                        layoutErrorData.setVisibility(View.GONE);
                        // Each year has an integer id and a display name. SetMonth later matches
                        // the id against the current calendar year.
                        JSONArray jsonArray = jsonObject.getJSONArray("array_year");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject jobtmp = jsonArray.getJSONObject(index);
                            int id = jobtmp.getInt("id");
                            String name = jobtmp.getString("name");
                            ArrayYear arrayYear = new ArrayYear(id, name);
                            arrayYears.add(arrayYear);
                        }
                        // The spinner shows each ArrayYear through the ArrayAdapter, which takes
                        // its text from the object's toString.
                        ArrayAdapter<ArrayYear> arrayAdapterYear = new ArrayAdapter<>(GraphIncomeGieActivity.this, R.layout.custom_spinner_item, arrayYears);
                        SpinnerYear.setAdapter(arrayAdapterYear);
                        // SetMonth runs only after the years are in place, because it selects the
                        // current year among them and then starts the income load.
                        SetMonth();

                    } else {
                        // layoutErrorData holds the retry button wired in setAction, which reruns
                        // LoadConfigData.
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                // Network failures are reported through the shared CustomApplication helper with
                // the current language.
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(request);
    }

    private void GetDataIncome() {
        // All four lists are replaced when the request is made. The grid, chart and date list are
        // rebuilt from the new ones once the response arrives.
        arrayTypeCharts = new ArrayList<>();
        arrayDateCharts = new ArrayList<>();
        arrayValueCharts = new ArrayList<>();
        arrayDateChartSelects = new ArrayList<>();
        // The response carries code, sum_amount, array_type (groups), array_value (rows) and
        // array_date (dates). The grouping below is done here by matching work_group and
        // operate_date strings.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=GetValueSumChartGie", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        // The header total comes straight from sum_amount and is formatted with
                        // decimalFormat plus a fixed suffix, e.g. 1234.5 as 1,234.50.
                        SumValueAll = jsonObject.getDouble("sum_amount");
                        sumAmount.setVisibility(View.VISIBLE);
                        materialRippleLayout.setVisibility(View.VISIBLE);
                        sumAmount.setText(decimalFormat.format(SumValueAll) + " บาท");
                        // StartPage is set here and on every failure path below. From then on,
                        // spinner changes reload the month.
                        StartPage = true;
                        JSONArray jsonArray = jsonObject.getJSONArray("array_value");
                        JSONArray jsonArrayType = jsonObject.getJSONArray("array_type");

                        // Each group's total is the sum of ref_amount over rows with the same
                        // work_group. Rows A 100, B 50 and A 30 give A 130 and B 50, and a group
                        // without rows gets 0.
                        for (int i = 0; i < jsonArrayType.length(); i++) {
                            JSONObject innerObj = jsonArrayType.getJSONObject(i);
                            String work_group = innerObj.getString("work_group");
                            String description1 = innerObj.getString("description1");
                            String description2 = innerObj.getString("description2");
                            double countSum = 0.00;
                            // The rows are scanned once per group, so the work grows with groups
                            // times rows.
                            for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject object = jsonArray.getJSONObject(index);
                                double ref_amount = object.getDouble("ref_amount");
                                String work_group_data = object.getString("work_group");
                                if (work_group_data.equals(work_group)) {
                                    countSum = countSum + ref_amount;
                                }
                            }

                            ArrayTypeChart arrayTypeChart = new ArrayTypeChart(work_group, description1, description2, countSum, false);
                            arrayTypeCharts.add(arrayTypeChart);
                        }

                        // Dates come from their own array. Each date collects, in row order, the
                        // rows with an equal operate_date, and a date with no rows gets an empty
                        // list and a sum of 0.
                        JSONArray jsonArrayDate = jsonObject.getJSONArray("array_date");
                        for (int j = 0; j < jsonArrayDate.length(); j++) {
                            JSONObject jsonObject1 = jsonArrayDate.getJSONObject(j);
                            String operate_date = jsonObject1.getString("operate_date");
                            // Each date gets a new list, and both its ArrayDateChart and its
                            // ArrayDateChartSelect receive this same list instance.
                            arrayValueCharts = new ArrayList<>();
                            double countSum = 0.00;
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject object = jsonArray.getJSONObject(k);
                                String operate_date1 = object.getString("operate_date");
                                if (operate_date1.equals(operate_date)) {
                                    String ref_id = object.getString("ref_id");
                                    String ref_doc = object.getString("ref_doc");
                                    double ref_amount = object.getDouble("ref_amount");
                                    String data_remark = object.getString("data_remark");
                                    String location_id = object.getString("location_id");
                                    String location_name = object.getString("location_name");
                                    String operate_date_sub = object.getString("operate_date");
                                    String car_id = object.getString("car_id");
                                    String car_detail = object.getString("car_detail");
                                    String work_group = object.getString("work_group");
                                    String description1 = object.getString("description1");
                                    String description2 = object.getString("description2");
                                    countSum = countSum + ref_amount;
                                    ArrayValueChart arrayValueChart = new ArrayValueChart(ref_id, ref_doc, ref_amount, data_remark, location_id, location_name, operate_date_sub, car_id, car_detail, work_group, description1, description2);
                                    arrayValueCharts.add(arrayValueChart);
                                }
                            }

                            // arrayDateCharts keeps the full month for the chart callbacks to
                            // filter from, while arrayDateChartSelects is what the date list
                            // shows.
                            ArrayDateChart arrayDateChart = new ArrayDateChart(operate_date, countSum, arrayValueCharts);
                            arrayDateCharts.add(arrayDateChart);
                            ArrayDateChartSelect arrayDateChartUpDate = new ArrayDateChartSelect(operate_date, countSum, arrayValueCharts);
                            arrayDateChartSelects.add(arrayDateChartUpDate);
                        }


                        // The grid is built only for a non-empty group list, which also keeps its
                        // span count at one or more.
                        if (arrayTypeCharts.size() != 0) {
                            setListingTypeData();
                        } else {
                            ListSumType.setVisibility(View.GONE);
                        }

                        // The chart and the date list depend on the server total, not on the group
                        // sums. A zero or negative sum_amount shows the no-data text even if rows
                        // exist.
                        if (SumValueAll > 0) {
                            setDataChartPie(piechart);
                            setListingValueData();
                        } else {
                            titleNodata.setVisibility(View.VISIBLE);
                            ListData.setVisibility(View.GONE);
                            // clear removes the previous month's data, so the chart shows the
                            // no-data text set next.
                            piechart.clear();
                            piechart.setNoDataText("ไม่พบข้อมูลค่าเบี้ยงเลี้ยง");
                        }

                    } else {
                        // A code other than 1 hides the header total and empties the chart. The
                        // grid and the lists stay as LoadGetDataIncome left them: hidden, with the
                        // no-data title shown.
                        sumAmount.setVisibility(View.GONE);
                        StartPage = true;
                        piechart.clear();
                        piechart.setNoDataText("ไม่พบข้อมูลค่าเบี้ยงเลี้ยง");
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    // A malformed response is handled like a code other than 1, but with the
                    // failure toast.
                    sumAmount.setVisibility(View.GONE);
                    StartPage = true;
                    piechart.clear();
                    piechart.setNoDataText("ไม่พบข้อมูลค่าเบี้ยงเลี้ยง");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error also sets StartPage, so a later spinner change can try again.
                sumAmount.setVisibility(View.GONE);
                StartPage = true;
                piechart.clear();
                piechart.setNoDataText("ไม่พบข้อมูลค่าเบี้ยงเลี้ยง");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The parameters are read when Volley builds the request body, so year and month
                // carry whatever the spinners last set.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                params.put("year", year);
                params.put("month", month);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(request);
    }

    private void LoadConfigData() {
        // A non-cancelable spinner dialog stays up until a response or error handler dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(this.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(this.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is created on the main thread, so ConfigData runs there once the worker
        // thread has paused for about 100 ms after the dialog is shown.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption only cuts the pause short; the request is still posted.
                    Thread.sleep(100);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfigData();
                    }
                });
            }
        });
        thread.start();
    }

    private void LoadGetDataIncome() {
        // Puts the screen into its no-data state before loading: header card, group grid and date
        // list hidden, no-data title shown. GetDataIncome's success path reveals what it fills.
        materialRippleLayout.setVisibility(View.GONE);
        ListSumType.setVisibility(View.GONE);
        titleNodata.setVisibility(View.VISIBLE);
        ListData.setVisibility(View.GONE);
        // A new dialog is created for each load and stored in the shared field that the response
        // handlers dismiss.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(this.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(this.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // As in LoadConfigData, the request starts on the main thread after the
                        // short pause.
                        GetDataIncome();
                    }
                });
            }
        });
        thread.start();
    }

    private void SetMonth() {
        // Reads the device's current year and zero-based month to preselect the spinners.
        Calendar calendar = Calendar.getInstance();
        int yearitem = calendar.get(Calendar.YEAR);
        int monthitem = calendar.get(Calendar.MONTH);
        arrayMonths = new ArrayList<>();
        // Month ids are two-digit strings, sent as they are as the month parameter. The names come
        // from string resources.
        arrayMonths.add(new ArrayMonth("01", getResources().getString(R.string.months01)));
        arrayMonths.add(new ArrayMonth("02", getResources().getString(R.string.months02)));
        arrayMonths.add(new ArrayMonth("03", getResources().getString(R.string.months03)));
        arrayMonths.add(new ArrayMonth("04", getResources().getString(R.string.months04)));
        arrayMonths.add(new ArrayMonth("05", getResources().getString(R.string.months05)));
        arrayMonths.add(new ArrayMonth("06", getResources().getString(R.string.months06)));
        arrayMonths.add(new ArrayMonth("07", getResources().getString(R.string.months07)));
        arrayMonths.add(new ArrayMonth("08", getResources().getString(R.string.months08)));
        arrayMonths.add(new ArrayMonth("09", getResources().getString(R.string.months09)));
        arrayMonths.add(new ArrayMonth("10", getResources().getString(R.string.months10)));
        arrayMonths.add(new ArrayMonth("11", getResources().getString(R.string.months11)));
        arrayMonths.add(new ArrayMonth("12", getResources().getString(R.string.months12)));
        if (arrayMonths.size() != 0) {
            ArrayAdapter<ArrayMonth> arrayAdapterMonth = new ArrayAdapter<>(GraphIncomeGieActivity.this, R.layout.custom_spinner_item, arrayMonths);
            SpinnerMonth.setAdapter(arrayAdapterMonth);
        }
        // A year is selected only if its id equals the calendar year. With no match, the spinner
        // keeps its current entry.
        for (int index = 0; index < arrayYears.size(); index++) {
            int id = arrayYears.get(index).getId();
            if (yearitem == id) {
                SpinnerYear.setSelection(index);
            }
        }

        // Calendar.MONTH is zero-based, matching the list position
        for (int index = 0; index < arrayMonths.size(); index++) {
            if (index == monthitem) {
                SpinnerMonth.setSelection(index);
            }
        }
        // The first income load starts here, at the end of the config chain, because StartPage is
        // still false and the spinner listeners do not load yet.
        LoadGetDataIncome();
    }

    private void SetViewId() {
        layoutErrorData = findViewById(R.id.reload);
        // Raised so the retry layout draws above its siblings when made visible.
        layoutErrorData.bringToFront();
        Retry = findViewById(R.id.retry);
        SpinnerMonth = findViewById(R.id.spinner_month);
        SpinnerYear = findViewById(R.id.spinner_year);
        materialRippleLayout = findViewById(R.id.show_detail);
        materialRippleLayout.bringToFront();
        titleMonth = findViewById(R.id.title_month);
        sumAmount = findViewById(R.id.sum_amount);
        titleNodata = findViewById(R.id.title_nodata);
        piechart = findViewById(R.id.chart1);
        ListSumType = findViewById(R.id.list_sum_type);
        // Both lists measure their content and have nested scrolling turned off.
        RecyclerView.ItemAnimator mItemAnimator = new DefaultItemAnimator();
        ListSumType.setItemAnimator(mItemAnimator);
        ListSumType.setHasFixedSize(false);
        ListSumType.setNestedScrollingEnabled(false);
        ListData = findViewById(R.id.list_data);
        RecyclerView.ItemAnimator mItemAnimator2 = new DefaultItemAnimator();
        ListData.setItemAnimator(mItemAnimator2);
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);
        // The first four palette colors come from app resources, then holo blue and the library's
        // template arrays follow. Slices take colors in this order, so the first group gets the
        // first resource color.
        int ICON_NOWORK = getResources().getColor(R.color.bg_nowork_dashborad);
        int ICON_LEAVE = getResources().getColor(R.color.bg_leave_dashborad);
        int ICON_LATE = getResources().getColor(R.color.bg_in_late_dashborad);
        int ICON_LATE_OUT = getResources().getColor(R.color.bg_in_late_e_dashborad);

        int[] ICON_DASBOARD = {
                ICON_NOWORK, ICON_LEAVE, ICON_LATE, ICON_LATE_OUT
        };
        for (int c : ICON_DASBOARD) {
            colors.add(c);
        }

        colors.add(ColorTemplate.getHoloBlue());

        for (int c : ColorTemplate.JOYFUL_COLORS) {
            colors.add(c);
        }

        for (int c : ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(c);
        }

        for (int c : ColorTemplate.PASTEL_COLORS) {
            colors.add(c);
        }

        for (int c : ColorTemplate.COLORFUL_COLORS) {
            colors.add(c);
        }

        for (int c : ColorTemplate.LIBERTY_COLORS) {
            colors.add(c);
        }

        // LoadConfigData only posts the request for later, and setAction runs in the same
        // main-thread pass, so the listeners are attached before any response is handled.
        LoadConfigData();
        setAction();
    }

    private void ShowDialogDetailWorkGroup() {
        // Shows the group list in a dialog, reading arrayTypeCharts as it is at the moment of the
        // tap.
        final Dialog dialog = new Dialog(GraphIncomeGieActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_type_grap_gie);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window's attributes are copied, set to full width and content height, and applied
        // back.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        ImageView button = dialog.findViewById(R.id.cancel);
        RecyclerView ListType = dialog.findViewById(R.id.list_type);
        RecyclerView.ItemAnimator mItemAnimator = new DefaultItemAnimator();
        ListType.setItemAnimator(mItemAnimator);
        ListType.setHasFixedSize(false);
        ListType.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        ListType.setLayoutManager(mLayoutManager);
        MyAdapterDetailTypeGrapGIE myAdapterDetailTypeGrapGIE = new MyAdapterDetailTypeGrapGIE(getApplicationContext(), arrayTypeCharts);
        ListType.setAdapter(myAdapterDetailTypeGrapGIE);
        ListType.invalidate();
        // The close icon dismisses the dialog. Because the dialog is cancelable, the back key also
        // closes it.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private PieData generatePieEntryData() {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        // One slice per group, sized by its sum and labelled with its work_group. The position
        // passed as entry data is what onValueSelected reads back.
        for (int index = 0; index < this.arrayTypeCharts.size(); index++) {
            ArrayTypeChart item = arrayTypeCharts.get(index);
            entries.add(new PieEntry((float) item.getSumAmount(), item.getWork_group(), index));
        }

        // The data set has no label; the legend is turned off in setDataChartPie.
        PieDataSet pieDataSet = new PieDataSet(entries, null);
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);
        // add a lot of colors
        pieDataSet.setColors(colors);
        pieDataSet.setIconsOffset(new MPPointF(0, 40));
        // Values are drawn outside the slices, joined to them by two-part lines.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueLinePart1Length(0.5f);
        pieDataSet.setValueLinePart2Length(0.5f);
        pieDataSet.setValueTypeface(mTf);
        // The chart drops the slice gap on its own when a slice is too small to show it.
        pieDataSet.setAutomaticallyDisableSliceSpacing(true);
        PieData pieData = new PieData(pieDataSet);
        // With percent values on in setDataChartPie, the chart passes this formatter percentages,
        // e.g. 130 of 180 as about 72.2.
        pieData.setValueFormatter(new ValueFormatterGIE());
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(Color.BLACK);
        return pieData;
    }

    private void setAction() {
        // Retry refetches the years and, through SetMonth, starts a new income load.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadConfigData();
            }
        });

        SpinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The ArrayYear id becomes the year parameter as a string, and the name feeds the
                // heading.
                ArrayYear arrayYear = (ArrayYear) parent.getSelectedItem();
                year = String.valueOf(arrayYear.getId());
                yearName = arrayYear.getName();
                if (StartPage) {
                    LoadGetDataIncome();
                }
                // The heading updates on every selection, including the first ones made before
                // StartPage is set.
                setTextYearMonth();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SpinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayMonth arrayMonth = (ArrayMonth) parent.getSelectedItem();
                // The month id, e.g. 03, is the month parameter sent by GetDataIncome.
                month = arrayMonth.getId();
                monthName = arrayMonth.getName();
                if (StartPage) {
                    LoadGetDataIncome();
                }
                setTextYearMonth();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Tapping the header card opens the group detail dialog. The card is shown only after a
        // successful load.
        materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogDetailWorkGroup();
            }
        });

    }

    private void setDataChartPie(PieChart chart) {
        // clear drops the old data before the settings and the new data are applied.
        chart.clear();
        // Registers this activity, so slice taps reach onValueSelected and deselection reaches
        // onNothingSelected.
        chart.setOnChartValueSelectedListener(this);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        // Values are shown as percentages of the total of all slices rather than as amounts.
        chart.setUsePercentValues(true);
        Description description = chart.getDescription();
        description.setEnabled(false);
        chart.setExtraOffsets(-10, 3, -10, 3);
        chart.setEntryLabelColor(Color.BLACK);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(120);
        chart.setHoleRadius(35f);
        chart.setTouchEnabled(true);
        chart.setDrawHoleEnabled(true);
        chart.setTransparentCircleRadius(50f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(0);
        chart.setDrawSlicesUnderHole(false);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        // The slices grow in over 1400 ms with an ease-in-out curve.
        chart.animateY(1400, Easing.EaseInOutQuad);
        chart.setDrawEntryLabels(true);
        chart.setEntryLabelTypeface(mTf);
        chart.setEntryLabelTextSize(10f);
        PieData pieData = generatePieEntryData();
        chart.setData(pieData);
        // No slice starts highlighted, so the date list begins unfiltered.
        chart.highlightValues(null);
        chart.invalidate();
    }

    private void setListingTypeData() {
        ListSumType.setVisibility(View.VISIBLE);
        ListSumType.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mLayoutManager;
        // Uses at most four columns: three groups give three columns, and six groups give four
        // columns over two rows.
        if (arrayTypeCharts.size() >= 4) {
            mLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        } else {
            mLayoutManager = new GridLayoutManager(getApplicationContext(), arrayTypeCharts.size());
        }
        ((GridLayoutManager) mLayoutManager).setOrientation(GridLayoutManager.VERTICAL);
        mLayoutManager.setAutoMeasureEnabled(true);
        ListSumType.setLayoutManager(mLayoutManager);
        // GetDataIncome calls this before setListingValueData, so myAdapterHeadDateIncome here is
        // the adapter from the previous build, or null on the first load.
        myAdapterSumTypeIncome = new MyAdapterSumTypeIncome(getApplicationContext(), arrayTypeCharts, colors, myAdapterHeadDateIncome, ListData, arrayDateCharts, arrayDateChartSelects, sumAmount);
        ListSumType.setAdapter(myAdapterSumTypeIncome);
        ListSumType.invalidate();
    }

    private void setListingValueData() {
        // Shows the date list and hides the no-data title that LoadGetDataIncome showed.
        titleNodata.setVisibility(View.GONE);
        ListData.setVisibility(View.VISIBLE);
        ListData.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
        mLayoutManager.setAutoMeasureEnabled(true);
        ListData.setLayoutManager(mLayoutManager);
        // The adapter is built around arrayDateChartSelects as filled by GetDataIncome, i.e. the
        // unfiltered month.
        myAdapterHeadDateIncome = new MyAdapterHeadDateIncome(getApplicationContext(), arrayDateChartSelects);
        ListData.setAdapter(myAdapterHeadDateIncome);
        ListData.invalidate();
    }

    private void setTextYearMonth() {
        // The heading joins a fixed prefix, the month name and the year name with spaces, and uses
        // the names rather than the ids.
        titleMonth.setText("เดือน " + monthName + " " + yearName);
    }
}
