/*
 * Shows a signed-in user's estimated income records for a chosen type, month and year, fetched as
 * JSON through Volley POST requests that carry the stored TOKEN and user id. onCreate reads the
 * login preferences and intent extras and fills the profile header. LoadConfigType then shows a
 * progress dialog and defers GetConfigType, whose success fills the type spinner and calls
 * setMonthYear, which fills the month and year spinners, preselects the current month and year and
 * runs the first SearchDataIncome. Later searches start from the button through
 * LoadSearchDataIncome and use the type, month and year fields that the spinner listeners keep
 * current. SearchDataIncome builds asset rows and per-head groups of add and deduct rows with
 * totals, hands them to two RecyclerView adapters and switches between the no-data layout and the
 * list layout. onPause stamps the time, and onResume's CheckTimePause closes the screen once the
 * pause has lasted at least the timeout passed in the intent.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileAdapter.MyAdapterIncomeAsset;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileAdapter.MyAdapterIncomePIS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray.ArrayConfigTypeIncome;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray.ArrayMonthIncome;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray.ArrayYearIncome;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray.DataValueAddIncomePIS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray.DataValueDeductIncomePIS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray.DataValueHeadIncomePIS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray.DataValueIncomeAsset;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DateFormat;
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
 * Activity holding all screen state in fields; the network callbacks run on the main thread and
 * write straight into these views and lists.
 */
public class CheckIncome extends AppCompatActivity {

    /**
     * Exactly one of these two is visible after a search: layoutNotData when nothing came back or
     * the request failed, layoutListHead when either list has rows.
     */
    LinearLayout layoutNotData,layoutListHead;
    private SharedPreferences spLanguage;
    /**
     * Always "th" once attachBaseContext has run; passed to CustomApplication.AlertVollyError when
     * a request fails.
     */
    private String Language;

    @Override
    protected void attachBaseContext(Context context) {
        // Runs before onCreate, so the fields set here are ready for every later callback; the
        // locale is fixed to "th" whatever the preferences hold.
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        // Wraps the base context through SettingLanguage.wrap so that resources such as R.string
        // and R.array.arrayMonth resolve for the "th" locale.
        super.attachBaseContext(SettingLanguage.wrap(context, "th"));
    }

    private Toolbar toolbar;
    private SharedPreferences sp;
    /**
     * Read from the "LoginPreferences" file in onCreate, defaulting to empty strings, and sent
     * with every request in getParams.
     */
    private String UserID,TOKEN;
    /**
     * Filled from intent extras in getValueIntent, except PathImage, which comes from the
     * preferences; system_timeout is parsed as whole minutes in CheckTimePause.
     */
    private String emp_compid,emp_name,emp_surname,emp_startwork,comp_name,node_name_th,PathImage,system_timeout;
    private TextView textEmpID, textEmpName, textCompID, textStartWork, textNodeNameth;
    private Spinner SpinnerType, spinnerMonth, SpinnerYear;
    private Button btnSearch;
    /**
     * Entries for the type spinner; index 0 is always the fixed "-1"/"all" entry added in
     * GetConfigType before the server rows.
     */
    private ArrayList<ArrayConfigTypeIncome> arrayConfigTypeIncomes = new ArrayList<>();
    /**
     * Shared by LoadConfigType and LoadSearchDataIncome, each of which replaces it; the search
     * callbacks dismiss whichever dialog the field holds at that moment.
     */
    private ProgressDialog progressDialog;

    //DataPIS

    private ArrayList<DataValueAddIncomePIS> dataValueAddIncomePIS = new ArrayList<>();
    /**
     * Reassigned for every head inside SearchDataIncome, so each DataValueHeadIncomePIS keeps its
     * own add and deduct lists rather than a shared one.
     */
    private ArrayList<DataValueDeductIncomePIS> dataValueDeductIncomePIS = new ArrayList<>();
    /**
     * One entry per object in the response's "arrayTypeHead"; this is the list the PIS adapter
     * shows.
     */
    private ArrayList<DataValueHeadIncomePIS> dataValueHeadIncomePIS = new ArrayList<>();

    //Data Asset

    private ArrayList<DataValueIncomeAsset> dataValueIncomeAssets = new ArrayList<>();

    //MonthYear
    private ArrayList<ArrayMonthIncome> arrayMonthIncomes = new ArrayList<>();
    /**
     * Built by setMonthYear: five years running from the current year plus two down to the current
     * year minus two.
     */
    private ArrayList<ArrayYearIncome> arrayYearIncomes = new ArrayList<>();

    //RecyclerView
    private RecyclerView listDataIncomePIS,listDataIncomeAsset;
    /**
     * Recreated on every successful search instead of being updated in place, so any scroll
     * position in the old list is lost.
     */
    private MyAdapterIncomePIS myAdapterIncomePis;
    private MyAdapterIncomeAsset myAdapterIncomeAsset;

    /**
     * Defaults match the "all" entry at index 0 of the type spinner, so a search made before the
     * user touches the spinner asks for all types.
     */
    private String selectType = "-1";
    private String searchType = "all";
    private String selectMonth = "-1";
    /**
     * Zero until setMonthYear sets it to the current year; it is sent as text in the "year"
     * parameter.
     */
    private int selectYear = 0;

    private SelectableRoundedImageView ImageProfile;

    /**
     * Empty until the first onPause; CheckTimePause does nothing while it is empty, so the first
     * onResume never closes the screen.
     */
    private String DateTimePause = "";

    /**
     * Finishes the activity when the time since the last onPause reaches system_timeout, taken as
     * minutes; any failure to parse the stored stamp also finishes it.
     */
    private void CheckTimePause(){
        if (DateTimePause.length() != 0) {
            // Must match the "yyyy-MM-dd HH:mm:ss" text that onPause builds from its two formats,
            // otherwise parse throws and the screen closes.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date startDate = df.parse(DateTimePause);
                // The elapsed value comes from CustomApplication.getMinAgo applied to the pause
                // moment in epoch milliseconds.
                long MinAgo = CustomApplication.getMinAgo(startDate.getTime());

                int pause_timeout;
                try{
                    pause_timeout = Integer.parseInt(system_timeout);
                }catch (Exception e){
                    e.printStackTrace();
                    // A missing or non-numeric timeout becomes 0, so any elapsed value of zero or
                    // more closes the screen on resume.
                    pause_timeout = 0;
                }

                // Inclusive check: with a timeout of 5, a pause of exactly 5 elapsed units already
                // closes the screen.
                if (MinAgo>=pause_timeout){
                    finish();
                }
            } catch (ParseException e) {
                e.printStackTrace();
                finish();
            } catch (Exception e){
                e.printStackTrace();
                finish();
            }
        }
    }

    /**
     * Loads the income types for the type spinner; on success it moves on to setMonthYear, which
     * runs the first search, so the progress dialog from LoadConfigType stays up until that search
     * answers.
     */
    private void GetConfigType() {

        // Replaced rather than cleared, so a repeated call starts from an empty list and never
        // doubles the entries.
        arrayConfigTypeIncomes = new ArrayList<>();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=GetConfigIncome", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int StatusID = json.getInt("StatusID");
                    // Any StatusID other than 1 is treated as failure: the dialog is closed, a
                    // toast is shown and the month, year and first search steps are skipped.
                    if (StatusID==1){

                        // Added before the server rows so "all" is always position 0 and the
                        // default spinner selection agrees with selectType and searchType.
                        arrayConfigTypeIncomes.add(new ArrayConfigTypeIncome("-1","== ทั้งหมด ==","all"));

                        JSONArray array_postion = json.getJSONArray("array_config_head");

                        for (int i = 0; i < array_postion.length(); i++) {

                            JSONObject obj = array_postion.getJSONObject(i);

                            String id = obj.getString("id");
                            String name = obj.getString("name");
                            String type = obj.getString("type");

                            // Each server row keeps its id for the "type_id" parameter and its
                            // type for the "search_type" parameter, which the type spinner
                            // listener copies out when the user picks it.
                            arrayConfigTypeIncomes.add(new ArrayConfigTypeIncome(id,name,type));

                        }

                        // ArrayAdapter shows each entry through its toString, so
                        // ArrayConfigTypeIncome must render its display name there.
                        ArrayAdapter<ArrayConfigTypeIncome> adapterTypeIncome = new ArrayAdapter<>(getApplication()
                        , R.layout.custom_spinner_item, arrayConfigTypeIncomes);
                        SpinnerType.setAdapter(adapterTypeIncome);

                        // Reached only on success; this is the only path that fills the month and
                        // year spinners and runs the first search.
                        setMonthYear();

                    }else {

                        progressDialog.dismiss();

                        TastyToast.makeText(getApplicationContext(),
                                getResources().getString(R.string.text_data_fail),
                                TastyToast.LENGTH_SHORT, 4);

                    }
                } catch (JSONException e) {

                    progressDialog.dismiss();

                    e.printStackTrace();

                    TastyToast.makeText(getApplicationContext(),
                            getResources().getString(R.string.text_data_fail),
                            TastyToast.LENGTH_SHORT, 3);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                // Network or server errors close the dialog and leave reporting to
                // CustomApplication.AlertVollyError with the fixed language.
                CustomApplication.AlertVollyError(getApplication(),error,Language);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<>();
                MyData.put("TOKEN", TOKEN);
                MyData.put("User_id", UserID);
                return MyData;
            }
        };
        VollyRequestQueueAll.getInstance(getApplicationContext()).addToRequestQueue(strReq);
    }

    /**
     * Shows a non-cancelable dialog, then starts the config request on the main thread after a
     * short delay.
     */
    private void LoadConfigType(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);

        progressDialog.show();

        // The Handler is created on the main thread, so the posted Runnable runs there;
        // GetConfigType must run on it because its callback touches views.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // The 100 ms sleep happens off the main thread, which lets the dialog draw
                    // before the request is queued.
                    Thread.sleep(100);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetConfigType();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Same deferral as LoadConfigType, used by the search button; it shows a fresh dialog that
     * SearchDataIncome's callbacks dismiss.
     */
    private void LoadSearchDataIncome(){

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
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
                        SearchDataIncome();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Requests the income data for selectType, selectMonth, selectYear and searchType, then
     * rebuilds both lists from the JSON answer; it is called from setMonthYear and from
     * LoadSearchDataIncome.
     */
    private void SearchDataIncome(){

        // All four lists are replaced before the request is sent, so rows from an earlier search
        // never mix with new ones even when the answer fails.
        dataValueIncomeAssets = new ArrayList<>();
        dataValueAddIncomePIS = new ArrayList<>();
        dataValueDeductIncomePIS = new ArrayList<>();
        dataValueHeadIncomePIS = new ArrayList<>();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=GetSearchDataIncome", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                    // Dismissed first so the dialog closes whatever the answer holds; the later
                    // calls in the failure branches close the same dialog again.
                    progressDialog.dismiss();

                    try {
                        JSONObject json = new JSONObject(response);
                        int StatusID = json.getInt("StatusID");

                        if (StatusID==1){

                            //Asset Date
                            JSONArray array_asset = json.getJSONArray("arrayDataIncomeAsset");

                            // Each asset object becomes one DataValueIncomeAsset with its ten text
                            // fields as sent; no number parsing happens for assets.
                            for (int i = 0; i < array_asset.length(); i++) {

                                JSONObject obj = array_asset.getJSONObject(i);

                                String month = obj.getString("month");
                                String year = obj.getString("year");
                                String type_asset = obj.getString("type_asset");
                                String description = obj.getString("description");
                                String first_payment = obj.getString("first_payment");
                                String final_payment = obj.getString("final_payment");
                                String instalment = obj.getString("instalment");
                                String amount_per_time = obj.getString("amount_per_time");
                                String accrued_installments = obj.getString("accrued_installments");
                                String comment = obj.getString("comment");

                                dataValueIncomeAssets.add(new DataValueIncomeAsset(month,
                                        year,
                                        type_asset,
                                        description,
                                        first_payment,
                                        final_payment,
                                        instalment,
                                        amount_per_time,
                                        accrued_installments,
                                        comment));
                            }

                            // The pool is cleared and a new layout manager and adapter are
                            // installed on each search, so old view holders are not reused with
                            // the new rows.
                            listDataIncomeAsset.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                            mLayoutManager.setAutoMeasureEnabled(true);
                            listDataIncomeAsset.setLayoutManager(mLayoutManager);
                            myAdapterIncomeAsset = new MyAdapterIncomeAsset(getApplicationContext(),dataValueIncomeAssets);
                            listDataIncomeAsset.setAdapter(myAdapterIncomeAsset);
                            listDataIncomeAsset.invalidate();

                            //PIS View
                            JSONArray array_head_pis = json.getJSONArray("arrayTypeHead");
                            JSONArray array_pis = json.getJSONArray("arrayDataIncomePIS");

                            // Groups detail rows under heads: for each head, the whole
                            // arrayDataIncomePIS array is scanned and only rows with the same
                            // type_id are kept, so the work grows as heads times rows.
                            for (int i = 0; i < array_head_pis.length(); i++) {

                                JSONObject obj = array_head_pis.getJSONObject(i);

                                //Head
                                String type_id = obj.getString("type_id");
                                String type_name_th = obj.getString("type_name_th");
                                String type_config = obj.getString("type_config");
                                String max_config = obj.getString("max_config");
                                String rate_config = obj.getString("rate_config");
                                String point_config = obj.getString("point_config");
                                String unit_point = obj.getString("unit_point");
                                String unit_rate = obj.getString("unit_rate");
                                String salary_month = obj.getString("salary_month");
                                String salary_year = obj.getString("salary_year");
                                String textTitleTotal = obj.getString("textTitleTotal");
                                String textAlert = obj.getString("textAlert");
                                String hideMax = obj.getString("hideMax");
                                String hidePoint = obj.getString("hidePoint");
                                String text_title_point = obj.getString("text_title_point");
                                String text_title_rate = obj.getString("text_title_rate");
                                String text_title_max = obj.getString("text_title_max");
                                String text_sum_value_add = obj.getString("text_sum_value_add");
                                String text_sum_value_deduct = obj.getString("text_sum_value_deduct");
                                String hide_all = obj.getString("hide_all");

                                // Fresh lists per head; they are handed to this head's
                                // DataValueHeadIncomePIS below, and the next head gets new ones.
                                dataValueAddIncomePIS = new ArrayList<>();
                                dataValueDeductIncomePIS = new ArrayList<>();

                                double sum_all = 0f;
                                double sum_add = 0f;
                                double sum_deduct = 0f;
                                double sum_point_add= 0f;
                                double sum_point_deduct= 0f;

                                // A detail row whose type_id matches no head is never shown; a row
                                // matches at most one head unless two heads share a type_id.
                                for (int a = 0; a < array_pis.length(); a++) {

                                    JSONObject objPIS = array_pis.getJSONObject(a);

                                    //Head
                                    String head_id =objPIS.getString("type_id");

                                    if (head_id.equals(type_id)){

                                        //Deatil
                                        String type_id_detail = objPIS.getString("type_id");
                                        String type_name_th_detail = objPIS.getString("type_name_th");
                                        String type_config_detail = objPIS.getString("type_config");
                                        String max_config_detail = objPIS.getString("max_config");
                                        String rate_config_detail = objPIS.getString("rate_config");
                                        String point_config_detail = objPIS.getString("point_config");
                                        String unit_point_detail = objPIS.getString("unit_point");
                                        String unit_rate_detail = objPIS.getString("unit_rate");
                                        String salary_month_detail = objPIS.getString("salary_month");
                                        String salary_year_detail = objPIS.getString("salary_year");
                                        String point_month = objPIS.getString("point_month");
                                        String point_year = objPIS.getString("point_year");
                                        String point_received = objPIS.getString("point_received");
                                        String pay = objPIS.getString("pay");
                                        String pay_type = objPIS.getString("pay_type");
                                        String pay_status = objPIS.getString("pay_status");
                                        String post_status = objPIS.getString("post_status");
                                        String sort = objPIS.getString("sort");
                                        String textTitleTotal_detail = objPIS.getString("textTitleTotal");
                                        String textAlert_detail = objPIS.getString("textAlert");
                                        String hideMax_detail = objPIS.getString("hideMax");
                                        String hidePoint_detail = objPIS.getString("hidePoint");
                                        String text_title_point_detail = objPIS.getString("text_title_point");
                                        String text_title_rate_detail = objPIS.getString("text_title_rate");
                                        String text_title_max_detail = objPIS.getString("text_title_max");
                                        String text_title_value_unit = objPIS.getString("text_title_value_unit");

                                        // Start at zero, so a point_received or pay that is empty
                                        // or not numeric counts as 0 in the totals while its
                                        // original text is still stored in the row.
                                        double point_received_detail = 0L;
                                        double pay_detail = 0L;

                                        try{
                                            point_received_detail = Double.parseDouble(point_received);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                        try{

                                            pay_detail = Double.parseDouble(pay);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                        // sum_all adds every matched pay whether add or deduct;
                                        // for one add row paying 1000 and one deduct row paying
                                        // 200, sum_all is 1200, sum_add 1000 and sum_deduct 200.
                                        sum_all = sum_all + pay_detail;

                                        // Only the exact text "add" counts as an addition; every
                                        // other type_config value, including an empty one, lands
                                        // in the deduct list and totals.
                                        if (type_config_detail.equals("add")){

                                            sum_point_add = sum_point_add + point_received_detail;
                                            sum_add = sum_add + pay_detail;

                                            dataValueAddIncomePIS.add(new DataValueAddIncomePIS(type_id_detail,
                                            type_name_th_detail,
                                            type_config_detail,
                                            max_config_detail,
                                            rate_config_detail,
                                            point_config_detail,
                                            unit_point_detail,
                                            unit_rate_detail,
                                            salary_month_detail,
                                            salary_year_detail,
                                            point_month,
                                            point_year,
                                            point_received,
                                            pay,
                                            pay_type,
                                            pay_status,
                                            post_status,
                                            sort,
                                            textTitleTotal_detail,
                                            textAlert_detail,
                                            hideMax_detail,
                                            hidePoint_detail,
                                            text_title_point_detail,
                                            text_title_rate_detail,
                                            text_title_max_detail,
                                            text_title_value_unit));

                                        }else {

                                            sum_point_deduct = sum_point_deduct + point_received_detail;
                                            sum_deduct = sum_deduct + pay_detail;

                                            dataValueDeductIncomePIS.add(new DataValueDeductIncomePIS(type_id_detail,
                                                    type_name_th_detail,
                                                    type_config_detail,
                                                    max_config_detail,
                                                    rate_config_detail,
                                                    point_config_detail,
                                                    unit_point_detail,
                                                    unit_rate_detail,
                                                    salary_month_detail,
                                                    salary_year_detail,
                                                    point_month,
                                                    point_year,
                                                    point_received,
                                                    pay,
                                                    pay_type,
                                                    pay_status,
                                                    post_status,
                                                    sort,
                                                    textTitleTotal_detail,
                                                    textAlert_detail,
                                                    hideMax_detail,
                                                    hidePoint_detail,
                                                    text_title_point_detail,
                                                    text_title_rate_detail,
                                                    text_title_max_detail,
                                                    text_title_value_unit));

                                        }

                                    }
                                }

                                // A head is added even when no detail rows matched it; its totals
                                // are then all 0 and both of its lists are empty.
                                dataValueHeadIncomePIS.add(
                                new DataValueHeadIncomePIS(type_id,
                                        type_name_th,
                                        type_config,
                                        max_config,
                                        rate_config,
                                        point_config,
                                        unit_point,
                                        unit_rate,
                                        salary_month,
                                        salary_year,
                                        textTitleTotal,
                                        textAlert,
                                        hideMax,
                                        hidePoint,
                                        text_title_point,
                                        text_title_rate,
                                        text_title_max,
                                        text_sum_value_add,
                                        text_sum_value_deduct,
                                        sum_all,
                                        sum_add,
                                        sum_deduct,
                                        sum_point_add,
                                        sum_point_deduct,
                                        hide_all,
                                        dataValueAddIncomePIS,
                                        dataValueDeductIncomePIS));
                            }

                            // Same rebuild as the asset list, giving the PIS adapter one row per
                            // head together with its nested add and deduct lists.
                            listDataIncomePIS.getRecycledViewPool().clear();
                            mLayoutManager = new LinearLayoutManager(getApplication());
                            mLayoutManager.setAutoMeasureEnabled(true);
                            listDataIncomePIS.setLayoutManager(mLayoutManager);
                            myAdapterIncomePis = new MyAdapterIncomePIS(getApplicationContext(),dataValueHeadIncomePIS);
                            listDataIncomePIS.setAdapter(myAdapterIncomePis);
                            listDataIncomePIS.invalidate();

                            // The no-data layout appears only when both the head list and the
                            // asset list are empty; a single asset row is enough to show the
                            // lists.
                            if (dataValueHeadIncomePIS.size()==0 && dataValueIncomeAssets.size()==0){

                                layoutNotData.setVisibility(View.VISIBLE);
                                layoutListHead.setVisibility(View.GONE);

                            }else {

                                layoutNotData.setVisibility(View.GONE);
                                layoutListHead.setVisibility(View.VISIBLE);

                            }

                        }else {

                            // A StatusID other than 1 is reported as not found, unlike the JSON
                            // failure below, which is reported as a data failure.
                            layoutNotData.setVisibility(View.VISIBLE);
                            layoutListHead.setVisibility(View.GONE);

                            progressDialog.dismiss();

                            TastyToast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.text_data_not_found),
                                    TastyToast.LENGTH_SHORT, 4);

                        }
                    } catch (JSONException e) {

                        // Malformed JSON, or a missing key read by getString or getJSONArray,
                        // lands here; any rows parsed up to that point stay in the lists, but the
                        // list layout is hidden.
                        layoutNotData.setVisibility(View.VISIBLE);
                        layoutListHead.setVisibility(View.GONE);

                        progressDialog.dismiss();

                        e.printStackTrace();

                        TastyToast.makeText(getApplicationContext(),
                                getResources().getString(R.string.text_data_fail),
                                TastyToast.LENGTH_SHORT, 3);

                    }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Request failures also hide the lists so the previous result is not left on
                // screen.
                layoutNotData.setVisibility(View.VISIBLE);
                layoutListHead.setVisibility(View.GONE);

                progressDialog.dismiss();

                CustomApplication.AlertVollyError(getApplication(),error,Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The month is the two-digit text from the month entry, for example "03", the year
                // is the plain number as text, and the type id and search type come from the
                // chosen type entry.
                Map<String, String> MyData = new HashMap<>();
                MyData.put("TOKEN", TOKEN);
                MyData.put("User_id", UserID);
                MyData.put("type_id", selectType);
                MyData.put("month", selectMonth);
                MyData.put("year", String.valueOf(selectYear));
                MyData.put("search_type", searchType);
                return MyData;
            }
        };
        VollyRequestQueueAll.getInstance(getApplicationContext()).addToRequestQueue(strReq);
    }

    /**
     * Common setup applied in onCreate to both lists before any adapter is set.
     */
    private void SetRecyclerView(RecyclerView recyclerView){

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Promises that item changes do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so the list does not scroll on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 20 off-screen item views ready for reuse before they go to the shared pool.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

    }

    /**
     * Reads the profile extras and fills the header; it must run after onCreate has found the
     * header views and read UserID and PathImage from the preferences.
     */
    private void getValueIntent() {
        Intent intent = getIntent();
        // new String(...) throws a NullPointerException when an extra is absent, so the caller
        // must pass all seven extras.
        emp_compid = new String(intent.getStringExtra("emp_compid"));
        emp_name = new String(intent.getStringExtra("emp_name"));
        emp_surname = new String(intent.getStringExtra("emp_surname"));
        emp_startwork = new String(intent.getStringExtra("emp_startwork"));
        comp_name = new String(intent.getStringExtra("comp_name"));
        node_name_th = new String(intent.getStringExtra("node_name_th"));
        system_timeout = new String(intent.getStringExtra("system_timeout"));

        // The employee id field shows UserID from the login preferences, not the emp_compid extra.
        textEmpID.setText(UserID);
        textEmpName.setText(emp_name+" "+emp_surname);
        textCompID.setText(comp_name);
        // The start date text is turned into its display form by CustomApplication.dateThai before
        // it is shown.
        String start_work_thai = CustomApplication.dateThai(emp_startwork);
        textStartWork.setText(start_work_thai);
        textNodeNameth.setText(node_name_th);

        ImageProfile = findViewById(R.id.image_emp);
        String ImagePath = PathImage;
        // Glide shows the bg_addimage drawable when the stored path fails to load or is null.
        Glide.with(this)
                .load(ImagePath)
                .error(R.drawable.bg_addimage)
                .fallback(R.drawable.bg_addimage)
                .into(ImageProfile);
    }

    /**
     * Fills the month and year spinners, preselects the current month and year, copies them into
     * selectMonth and selectYear, then runs the first search.
     */
    private void setMonthYear(){

        arrayMonthIncomes = new ArrayList<>();
        arrayYearIncomes = new ArrayList<>();

        String[] ArrayMonth = getResources().getStringArray(R.array.arrayMonth);

        // Builds twelve entries with ids "01" to "12" and labels from R.array.arrayMonth, which
        // must hold at least twelve items or the index goes out of bounds.
        for (int i = 0; i < 12; i++) {

            String ThisMonth = "";

            int IndexMonth = i + 1;

            // Pads one-digit months, so the fourth month gets id "04" and the twelfth gets "12".
            if (IndexMonth < 10) {
                ThisMonth += "0" + IndexMonth;
            } else {
                ThisMonth += String.valueOf(IndexMonth);
            }

            arrayMonthIncomes.add(new ArrayMonthIncome(ThisMonth,ArrayMonth[i]));

        }

        ArrayAdapter<ArrayMonthIncome> adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item, arrayMonthIncomes);
        spinnerMonth.setAdapter(adapter);

        Calendar calendar = Calendar.getInstance();

        // Starts two years ahead; each label is the year plus 543 while each id keeps the calendar
        // year.
        int InYear = calendar.get(Calendar.YEAR) + 2;

        String y = String.valueOf(InYear + 543);
        int mYearMin = calendar.get(Calendar.YEAR) - 2;

        arrayYearIncomes.add(new ArrayYearIncome(InYear,y));

        // For a current year Y the list becomes Y+2, Y+1, Y, Y-1, Y-2; the fifth step reaches Y-3,
        // which is below mYearMin, and the loop breaks, so the bound of 10 is never reached.
        for (int i = 0; i < 10; i++) {
            InYear = InYear - 1;

            y = String.valueOf(InYear + 543);

            if (InYear < mYearMin) {
                break;
            }else {
                arrayYearIncomes.add(new ArrayYearIncome(InYear,y));
            }
        }

        ArrayAdapter<ArrayYearIncome> adapter_year = new ArrayAdapter<>(this, R.layout.custom_spinner_item, arrayYearIncomes);
        SpinnerYear.setAdapter(adapter_year);

        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);

        String setMonth = "";

        // Same two-digit padding as the month ids, so selectMonth always equals the id of the
        // preselected entry.
        if (month<10){
            setMonth+="0"+month;
        }else {
            setMonth+=String.valueOf(month);
        }

        selectMonth = setMonth;
        selectYear = year;

        int indexMonth = calendar.get(Calendar.MONTH);

        // Calendar.MONTH is zero-based, which matches the position of that month in the list built
        // above.
        spinnerMonth.setSelection(indexMonth);

        // Selects the entry whose id equals the current year; with the list above that is position
        // 2.
        for (int i = 0; i < arrayYearIncomes.size(); i++) {

            ArrayYearIncome _Id = arrayYearIncomes.get(i);

            if (year==_Id.getId()){
                SpinnerYear.setSelection(i);
            }

        }

        // Called directly rather than through LoadSearchDataIncome, so the dialog shown by
        // LoadConfigType is the one this search dismisses.
        SearchDataIncome();

    }

    /**
     * Back closes this screen with finish() instead of the default handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_income);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's title is hidden and the up arrow is shown; pressing it finishes the
        // activity in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        Window window = this.getWindow();

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Must be read before getValueIntent, which shows UserID and loads PathImage, and before
        // any request is queued.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN","");
        PathImage = sp.getString("Image_Profile","");

        textEmpID = findViewById(R.id.emp_id);
        textEmpName = findViewById(R.id.emp_name);
        textCompID = findViewById(R.id.comp_id);
        textStartWork = findViewById(R.id.start_work);
        textNodeNameth = findViewById(R.id.node_name_th);

        SpinnerType = findViewById(R.id.spinner_type);
        spinnerMonth = findViewById(R.id.spinner_month);
        SpinnerYear = findViewById(R.id.spinner_year);
        btnSearch = findViewById(R.id.btn_search);

        layoutNotData = findViewById(R.id.not_data);
        layoutListHead = findViewById(R.id.layout_list_head);

        TextView txtText1 = findViewById(R.id.text1);

        // The two-argument fromHtml needs API 24 or newer; older devices use the one-argument
        // form.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.N){
            txtText1.setText(Html.fromHtml("<U><B>หมายเหตุ</B></U> ข้อมูลดังกล่าวเป็นข้อมูลประมาณการรายการเงินได้ จำนวนเงินที่ได้รับจริงกรุณาตรวจสอบที่เมนู Slip Online" ,Html.FROM_HTML_MODE_LEGACY));
        } else{
            txtText1.setText(Html.fromHtml("<U><B>หมายเหตุ</B></U> ข้อมูลดังกล่าวเป็นข้อมูลประมาณการรายการเงินได้ จำนวนเงินที่ได้รับจริงกรุณาตรวจสอบที่เมนู Slip Online"));
        }

        listDataIncomePIS = findViewById(R.id.list_income_pis);
        SetRecyclerView(listDataIncomePIS);

        listDataIncomeAsset = findViewById(R.id.list_income_asset);
        SetRecyclerView(listDataIncomeAsset);

        // Runs after the header views are found, because it sets their text.
        getValueIntent();

        // Starts the config, spinner and first search chain; the spinner listeners below are set
        // before that request answers, so they see the adapters it installs.
        LoadConfigType();

        // Spinner selection only updates the fields read by getParams; no search runs until the
        // button is pressed.
        SpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayConfigTypeIncome _Id = (ArrayConfigTypeIncome) parent.getSelectedItem();
                selectType = _Id.getId();
                // Both values come from the same entry, so type_id and search_type always agree,
                // for example "-1" with "all".
                searchType = _Id.gettype();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayMonthIncome _Id = (ArrayMonthIncome) parent.getSelectedItem();
                // Keeps the two-digit id, such as "07", rather than the label.
                selectMonth = _Id.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        SpinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayYearIncome _Id = (ArrayYearIncome) parent.getSelectedItem();
                // Stores the calendar year id, not the label shown with 543 added.
                selectYear = _Id.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press starts a new search with whatever the three spinners last set.
                LoadSearchDataIncome();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the pause to MyApplication on destroy, as onPause and onStop also do.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes this screen; other menu items go to the default
            // handling.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Along with reporting the pause, records the moment so CheckTimePause can measure the
        // time away on resume.
        MyApplication.activityPaused(getApplication());

        Calendar calendar = Calendar.getInstance();

        //SetTime
        SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss");

        SimpleDateFormat mTimeHis = new SimpleDateFormat("yyyy-MM-dd");

        String mDateTimes = mTimeFormat.format(calendar.getTime());
        String mDateHis = mTimeHis.format(calendar.getTime());
        // Joined as "yyyy-MM-dd HH:mm:ss", which is the exact format CheckTimePause parses.
        DateTimePause = mDateHis+" "+mDateTimes;
    }

    @Override
    protected void onResume() {
        super.onResume();

        MyApplication.activityResumed();
        // May finish the activity at once when the stored pause is at least system_timeout long or
        // cannot be parsed.
        CheckTimePause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also reports the activity as paused when it stops.
        MyApplication.activityPaused(getApplication());
    }
}
