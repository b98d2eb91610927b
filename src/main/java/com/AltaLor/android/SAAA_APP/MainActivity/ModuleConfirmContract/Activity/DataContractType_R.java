/*
 * Shows a read-only detail screen for one contract. onCreate binds the views, reads the login user
 * id and token from shared preferences, takes the contract's keys from the launching Intent and
 * decodes a JSON list of plan types passed in as an extra. LoadDataContract then shows a blocking
 * spinner and, after a short pause on a worker thread, runs DataJsonContract on the main thread to
 * POST those keys to the server. On success the response's arrays go in turn to
 * setTextDataContract, setDataPlan, setDataProduct, setDataBank and setDataBenefit, which fill
 * text views and build four RecyclerView adapters. A parse failure or network error closes the
 * screen with an error toast.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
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
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlanType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.MyAdaterAttachContract;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.MyAdaterBenefitType_R;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.MyAdaterContractAddress;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.MyAdaterValueProductType_P;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayAttach;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayBenefit;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayProductType_P;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataContractType_R extends AppCompatActivity {
    /**
     * sp is read once in onCreate for the login user id and token; spLanguage is assigned in
     * attachBaseContext.
     */
    private SharedPreferences sp, spLanguage;
    private ProgressDialog progressDialog;
    /**
     * Filled from Intent extras in onCreate. strContractID, strConrType, strConrTypeID and
     * strBrCode become request parameters, and strContractID, strConrName, strBranchName and
     * strConrDate also feed the header views.
     */
    public String strConrStatus, strStatusName, strPostStatus, strStatusConfirm, strComment;
    public String strContractID, strConrName, strConrType, strConrTypeID;
    public String strBrCode, strBranchName, strConrDate;
    public String strCusID, strCusFullname;

    private TextView textHeadConrType, textContractID, textConrType, textBranch, textConrDate;
    private TextView textCusID, textCusName, textIDCard, textEcustomerID, textCusold, textMobileNumber, textAddress, textLicensee;
    private TextView textPlace, textConrDate2, textComName, textWitness1, textWitness2;
    private TextView textConrRai, textConrSquare, textConrQuar;
    private TextView textBankName, textBookbankName, textBookbankNo;
    private TextView textYearRent, textStartDate, textEndDate;
    private TextView textNoAttach;

    /**
     * UserID and TOKEN default to empty strings when "LoginPreferences" lacks them, and the
     * request is still sent with those values.
     */
    private String Language, UserID, TOKEN;

    /**
     * Each list below starts empty for a new activity instance, and the parse methods only append
     * to it before handing it to its adapter.
     */
    private ArrayList<ArrayAttach> arrayAttaches = new ArrayList<>();
    private MyAdaterAttachContract myAdaterAttachContract;
    private RecyclerView ListAttach;

    /**
     * Replaced in onCreate by the Gson decode of the "json_PlanTypes" extra, then given to the
     * address adapter together with the raw plan array from the response.
     */
    private ArrayList<DataPlanType> ArrayPlanTypes = new ArrayList<>();
    private MyAdaterContractAddress myAdaterContractAddress;
    private RecyclerView ListAddress;

    private ArrayList<ArrayProductType_P> arrayProductType_p = new ArrayList<>();
    private MyAdaterValueProductType_P myAdaterProductType_p;
    private RecyclerView ListProduct;

    private ArrayList<ArrayBenefit> arrayBenefits = new ArrayList<>();
    private MyAdaterBenefitType_R myAdaterBenefitType_r;
    private RecyclerView ListBenefit;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Language is set to "th" and handed to SettingLanguage.wrap, so this activity resolves
        // its resources through the wrapped context. Wrapping has to happen here, before
        // super.attachBaseContext, because the base context cannot be swapped later.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        // Update Language App
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen outright; the toolbar's up arrow in onOptionsItemSelected does
        // the same.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_data_contract_type_r);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title is hidden; the layout's own header text, set in setTextDataContract,
        // serves as the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        textHeadConrType = findViewById(R.id.head_conr_type);
        textContractID = findViewById(R.id.conr_no);
        textConrType = findViewById(R.id.conr_type);
        textBranch = findViewById(R.id.branch);
        textConrDate = findViewById(R.id.conr_date);
        // Detail
        textCusID = findViewById(R.id.cus_id);
        textCusName = findViewById(R.id.cus_name);
        textIDCard = findViewById(R.id.id_card);
        textEcustomerID = findViewById(R.id.ecustomer_id);
        textCusold = findViewById(R.id.cus_old);
        textMobileNumber = findViewById(R.id.cus_mobile);
        textAddress = findViewById(R.id.cus_address);
        textPlace = findViewById(R.id.place);
        textConrDate2 = findViewById(R.id.conr_date2);
        textComName = findViewById(R.id.com_name);
        textLicensee = findViewById(R.id.licensee);
        textWitness1 = findViewById(R.id.witness1);
        textWitness2 = findViewById(R.id.witness2);
        textNoAttach = findViewById(R.id.no_attach);
        ListAttach = findViewById(R.id.list_attach);
        // Each of the four lists gets a fixed size and has nested scrolling turned off here.
        // Adapters and layout managers are attached only after the response arrives.
        ListAttach.setItemAnimator(new DefaultItemAnimator());
        ListAttach.setHasFixedSize(true);
        ListAttach.setNestedScrollingEnabled(false);
        // Product
        ListProduct = findViewById(R.id.list_product);
        ListProduct.setItemAnimator(new DefaultItemAnimator());
        ListProduct.setHasFixedSize(true);
        ListProduct.setNestedScrollingEnabled(false);
        textConrRai = findViewById(R.id.conr_rai);
        textConrSquare = findViewById(R.id.conr_square);
        textConrQuar = findViewById(R.id.conr_quar);
        // Bank
        textBankName = findViewById(R.id.bank_name);
        textBookbankName = findViewById(R.id.bookbank_name);
        textBookbankNo = findViewById(R.id.bookbank_no);
        // Benefit
        ListBenefit = findViewById(R.id.list_benefit);
        ListBenefit.setItemAnimator(new DefaultItemAnimator());
        ListBenefit.setHasFixedSize(true);
        ListBenefit.setNestedScrollingEnabled(false);
        // Address
        ListAddress = findViewById(R.id.list_address);
        ListAddress.setItemAnimator(new DefaultItemAnimator());
        ListAddress.setHasFixedSize(true);
        ListAddress.setNestedScrollingEnabled(false);
        // Year
        textYearRent = findViewById(R.id.year_rent);
        textStartDate = findViewById(R.id.start_date);
        textEndDate = findViewById(R.id.end_date);

        // Get SharedPreferences
        sp = getApplication().getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        this.UserID = sp.getString("USERID", "");
        this.TOKEN = sp.getString("TOKEN", "");
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, and new String(null) throws
        // NullPointerException. This means the caller must supply "conr_status", "keyID" and
        // "conr_type"; the later extras may be absent and stay null.
        strConrStatus = new String(intent.getStringExtra("conr_status"));
        strContractID = new String(intent.getStringExtra("keyID"));
        strConrType  = new String(intent.getStringExtra("conr_type"));
        strConrTypeID  = intent.getStringExtra("conr_type_id");
        strConrName = intent.getStringExtra("conr_type_name");
        strBrCode = intent.getStringExtra("br_code");
        strBranchName = intent.getStringExtra("branch_name");
        strConrDate = intent.getStringExtra("conr_date");
        strCusID = intent.getStringExtra("cus_id");
        strCusFullname = intent.getStringExtra("cus_fullname");
        strStatusName = intent.getStringExtra("status_name");
        strPostStatus = intent.getStringExtra("post_status");
        strStatusConfirm = intent.getStringExtra("status_confirm");
        strComment = intent.getStringExtra("comment");

        // The plan types arrive as a single JSON string and are decoded with a TypeToken so that
        // Gson builds an ArrayList of DataPlanType instead of raw maps.
        String json_PlanType = intent.getStringExtra("json_PlanTypes");
        Gson gson = new Gson();
        ArrayPlanTypes = new ArrayList<>();
        ArrayPlanTypes = gson.fromJson(json_PlanType, new TypeToken<ArrayList<DataPlanType>>(){}.getType());
        // Loading starts as soon as the views exist, so every view used by the parse methods must
        // be bound above this call.
        LoadDataContract();
    }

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
    protected void onResume() {
        super.onResume();
        // Application Be Active
        MyApplication.activityResumed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Application Not Active
        MyApplication.activityPaused(getApplication());
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Application Not Active
        MyApplication.activityPaused(getApplication());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Application Not Active
        MyApplication.activityPaused(getApplication());
    }

    private void LoadDataContract() {
        // The spinner is not cancelable, so the user cannot dismiss it. It stays up until a
        // response or error listener dismisses it.
        progressDialog = new ProgressDialog(DataContractType_R.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A Handler built with no arguments binds to the calling thread's looper. Because this
        // runs from onCreate, that is the main thread, and the posted work runs there.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Short delay so the progress dialog is shown before the request starts
                try {
                    // The 500 ms sleep happens off the main thread so the dialog can draw first.
                    // An interrupt is swallowed, and the request is still posted.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                // Posting back to the main thread means DataJsonContract, its listeners and all
                // view updates run on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DataJsonContract();
                    }
                });
            }
        });
        thread.start();
    }

    private void DataJsonContract() {
        // URL
        final String URL_Data_Contract ="https://app-api.example/application/sql_contract_comfirm.php?" + "mode=FullDataContract";
        StringRequest JsonObjectRequest = new StringRequest(Request.Method.POST, URL_Data_Contract, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so it closes whether StatusID is 1, any
                // other value, or the body fails to parse.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only StatusID 1 counts as success. Any other value shows a toast and leaves
                    // the screen open with its views unfilled, while a missing StatusID throws and
                    // lands in the catch below.
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1) {
                        // All eight arrays must be present. If any one is missing, getJSONArray
                        // throws, control jumps to the catch, and the screen closes with nothing
                        // shown, even if the other arrays were fine.
                        JSONArray ARR_CONTRACT = jsonObject.getJSONArray("arr_contract");
                        JSONArray ARR_FILE = jsonObject.getJSONArray("arr_file");
                        JSONArray ARR_CUS = jsonObject.getJSONArray("arr_cus");
                        JSONArray ARR_PLAN = jsonObject.getJSONArray("arr_plan");
                        JSONArray ARR_DATE_RENT = jsonObject.getJSONArray("arr_date_rent");
                        JSONArray ARR_PROD = jsonObject.getJSONArray("arr_prod");
                        JSONArray ARR_BANK = jsonObject.getJSONArray("arr_bank");
                        JSONArray ARR_BENEFIT = jsonObject.getJSONArray("arr_benefit");

                        // Each set method writes only its own views and lists, so their order does
                        // not change the result. A JSONException inside one is caught there and
                        // does not stop the rest.
                        setTextDataContract(ARR_CONTRACT, ARR_FILE, ARR_CUS, ARR_DATE_RENT);
                        setDataPlan(ARR_PLAN);
                        setDataProduct(ARR_PROD);
                        setDataBank(ARR_BANK);
                        setDataBenefit(ARR_BENEFIT);
                    } else {
                        TastyToast.makeText(getApplication(), "ไม่สามารถดาวน์โหลดข้อมูลได้ กรุณาลองใหม่ภายหลัง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    // A malformed response body closes the screen and shows a transfer-error
                    // toast.
                    finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError err) {
                // Every Volley error closes the screen. The toast text depends on the error's
                // subclass; an error of a type not listed still closes the screen but shows no
                // toast.
                finish();
                progressDialog.dismiss();
                // NoConnectionError is a subclass of NetworkError in Volley. Testing it in this
                // first branch is what gives it the timeout/connection message rather than the
                // general NetworkError one further down.
                if (err instanceof TimeoutError || err instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (err instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (err instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (err instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (err instanceof ParseError) {
                    err.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("conr_no", strContractID);
                params.put("conr_group", strConrType);
                params.put("conr_type", strConrTypeID);
                params.put("branch_id", strBrCode);
                return  params;
            }
        };
        // The request goes on the app-wide queue obtained through the application context rather
        // than a queue owned by this activity.
        VollyRequestQueueAll.getInstance(getApplication()) .addToRequestQueue(JsonObjectRequest);
    }

    private void setTextDataContract(JSONArray arr_contract, JSONArray arr_file, JSONArray arr_cus, JSONArray arr_date_rent) {
        // The header label is a fixed string, while the id, type name and branch come straight
        // from the Intent. The contract date is formatted once by dateThai and shown in two
        // places.
        textHeadConrType.setText("รายละเอียดสัญญา");
        textContractID.setText(strContractID);
        textConrType.setText(strConrName);
        textBranch.setText(strBranchName);
        String Date = CustomApplication.dateThai(strConrDate);
        textConrDate.setText(Date);
        textConrDate2.setText(Date);

        try {
            // Each loop over a response array writes the same views on every pass. With several
            // objects the last one wins; for example, two objects with place "A" then "B" leave
            // "B" showing. An empty array leaves the views at their layout defaults.
            for (int i = 0; i < arr_contract.length(); i++) {
                JSONObject jsonObject = arr_contract.getJSONObject(i);
                // Set Data
                if (jsonObject.getString("ecustomer_id").length() != 0 && !jsonObject.isNull("ecustomer_id")) {
                    textEcustomerID.setText(jsonObject.getString("ecustomer_id"));
                } else {
                    textEcustomerID.setText("-");
                }
                if (jsonObject.getString("cus_old").length() != 0 && !jsonObject.getString("cus_old").equals(null)) {
                    // The age value gets a unit suffix appended; an empty value shows "-" with no
                    // suffix.
                    textCusold.setText(jsonObject.getString("cus_old")+" ปี");
                } else {
                    textCusold.setText("-");
                }
                if (jsonObject.getString("place").length() != 0 && !jsonObject.getString("place").equals(null)) {
                    textPlace.setText(jsonObject.getString("place"));
                } else {
                    textPlace.setText("-");
                }
                if (jsonObject.getString("com_name").length() != 0 && !jsonObject.getString("com_name").equals(null)) {
                    textComName.setText(jsonObject.getString("com_name"));
                } else {
                    textComName.setText("-");
                }
                if (jsonObject.getString("licensee").length() != 0 && !jsonObject.getString("licensee").equals(null)) {
                    textLicensee.setText(jsonObject.getString("licensee"));
                } else {
                    textLicensee.setText("-");
                }
                if (jsonObject.getString("witness1").length() != 0 && !jsonObject.getString("witness1").equals(null)) {
                    textWitness1.setText(jsonObject.getString("witness1"));
                } else {
                    textWitness1.setText("-");
                }
                if (jsonObject.getString("witness2").length() != 0 && !jsonObject.getString("witness2").equals(null)) {
                    textWitness2.setText(jsonObject.getString("witness2"));
                } else {
                    textWitness2.setText("-");
                }
                if (jsonObject.getString("witness2").length() != 0 && !jsonObject.getString("witness2").equals(null)) {
                    textWitness2.setText(jsonObject.getString("witness2"));
                } else {
                    textWitness2.setText("-");
                }
                // Product
                if (jsonObject.getString("rai").length() != 0 && !jsonObject.getString("rai").equals(null)) {
                    textConrRai.setText(jsonObject.getString("rai"));
                } else {
                    textConrRai.setText("-");
                }
                if (jsonObject.getString("square").length() != 0 && !jsonObject.getString("square").equals(null)) {
                    textConrSquare.setText(jsonObject.getString("square"));
                } else {
                    textConrSquare.setText("-");
                }
                if (jsonObject.getString("quar").length() != 0 && !jsonObject.getString("quar").equals(null)) {
                    textConrQuar.setText(jsonObject.getString("quar"));
                } else {
                    textConrQuar.setText("-");
                }

            }
            for (int i = 0; i < arr_cus.length(); i++) {
                JSONObject jsonObject = arr_cus.getJSONObject(i);
                // Customer
                if (jsonObject.getString("cus_id").length() != 0) {
                    textCusID.setText(jsonObject.getString("cus_id"));
                } else {
                    textCusID.setText("-");
                }
                // The name is shown if either part is non-empty. The parts are joined with a space
                // and trimmed, so cus_name "A" with an empty cus_sname shows "A" rather than "A ".
                if (jsonObject.getString("cus_name").length() != 0 || jsonObject.getString("cus_sname").length() != 0) {
                    textCusName.setText((jsonObject.getString("cus_name")+" "+jsonObject.getString("cus_sname")).trim());
                } else {
                    textCusName.setText("-");
                }
                if (jsonObject.getString("id_card").length() != 0 && !jsonObject.getString("id_card").equals(null)) {
                    textIDCard.setText(jsonObject.getString("id_card"));
                } else {
                    textIDCard.setText("-");
                }
                if (jsonObject.getString("cus_tel").length() != 0 && !jsonObject.getString("cus_tel").equals(null)) {
                    textMobileNumber.setText(jsonObject.getString("cus_tel"));
                } else {
                    textMobileNumber.setText("-");
                }
                if (jsonObject.getString("cus_fulladdress").length() != 0 && !jsonObject.getString("cus_fulladdress").equals(null)) {
                    textAddress.setText(jsonObject.getString("cus_fulladdress"));
                } else {
                    textAddress.setText("-");
                }
            }
            for (int i = 0; i < arr_date_rent.length(); i++) {
                JSONObject jsonObject = arr_date_rent.getJSONObject(i);
                // Year
                if (jsonObject.getString("year_rent").length() != 0 && !jsonObject.getString("year_rent").equals(null)) {
                    textYearRent.setText(jsonObject.getString("year_rent")+" ปี");
                } else {
                    textYearRent.setText("-");
                }
                if (jsonObject.getString("start_date").length() != 0 && !jsonObject.getString("start_date").equals(null)) {
                    // Rental start and end dates go through the same dateThai formatting as the
                    // contract date; empty values show "-".
                    String StartDate = CustomApplication.dateThai(jsonObject.getString("start_date"));
                    textStartDate.setText(StartDate);
                } else {
                    textStartDate.setText("-");
                }
                if (jsonObject.getString("end_date").length() != 0 && !jsonObject.getString("end_date").equals(null)) {
                    String EndDate = CustomApplication.dateThai(jsonObject.getString("end_date"));
                    textEndDate.setText(EndDate);
                } else {
                    textEndDate.setText("-");
                }
            }
            for (int i = 0; i < arr_file.length(); i++) {
                JSONObject jsonObject = arr_file.getJSONObject(i);
                // Every file object must carry all four keys. A missing one throws, skipping the
                // visibility switch below, so neither the list nor the placeholder is toggled.
                ArrayAttach arrayAttach = new ArrayAttach(
                        jsonObject.getString("file_path"),
                        jsonObject.getString("real_name"),
                        jsonObject.getString("comment_code"),
                        jsonObject.getString("comment_detail")
                );
                arrayAttaches.add(arrayAttach);
            }
            // The list and the "no attachment" text are mutually exclusive: rows show the list and
            // hide the placeholder, and zero rows do the reverse. The adapter is built only when
            // there is at least one row, and it gets both the activity and the application
            // context.
            if (arrayAttaches.size() != 0) {
                ListAttach.setVisibility(View.VISIBLE);
                textNoAttach.setVisibility(View.GONE);
                myAdaterAttachContract = new MyAdaterAttachContract(DataContractType_R.this, getApplicationContext(), arrayAttaches);
                ListAttach.setAdapter(myAdaterAttachContract);
                ListAttach.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            } else {
                ListAttach.setVisibility(View.GONE);
                textNoAttach.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setDataPlan(JSONArray arr_plan) {
        // The plan array is passed to the adapter unparsed, together with the plan types decoded
        // in onCreate. Nothing here can throw JSONException, so there is no try block.
        myAdaterContractAddress = new MyAdaterContractAddress(getApplicationContext(), arr_plan, ArrayPlanTypes);
        ListAddress.setAdapter(myAdaterContractAddress);
        ListAddress.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    private void setDataProduct(JSONArray arr_prod) {
        // Each product object must have ProductName and ProductQuan. A failure partway through
        // skips the adapter setup entirely, leaving the list blank even for rows already parsed.
        try {
            for (int i=0; i<arr_prod.length(); i++) {
                JSONObject jsonObject = arr_prod.getJSONObject(i);
                ArrayProductType_P arrayTypeID = new ArrayProductType_P(
                        jsonObject.getString("ProductName"),
                        jsonObject.getString("ProductQuan")
                );
                arrayProductType_p.add(arrayTypeID);
            }
            myAdaterProductType_p = new MyAdaterValueProductType_P(getApplicationContext(), arrayProductType_p);
            ListProduct.setAdapter(myAdaterProductType_p);
            ListProduct.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setDataBank(JSONArray arr_bank) {
        try {
            // The bank fields use the same non-empty-or-"-" rule and the same last-object-wins
            // behaviour as the contract loop.
            for (int i = 0; i < arr_bank.length(); i++) {
                JSONObject jsonObject = arr_bank.getJSONObject(i);
                if (jsonObject.getString("bank_name").length() != 0 &&!jsonObject.getString("bank_name").equals(null)) {
                    textBankName.setText(jsonObject.getString("bank_name"));
                } else {
                    textBankName.setText("-");
                }
                if (jsonObject.getString("bookbank_name").length() != 0 &&!jsonObject.getString("bookbank_name").equals(null)) {
                    textBookbankName.setText(jsonObject.getString("bookbank_name"));
                } else {
                    textBookbankName.setText("-");
                }
                if (jsonObject.getString("bookbank_no").length() != 0 &&!jsonObject.getString("bookbank_no").equals(null)) {
                    textBookbankNo.setText(jsonObject.getString("bookbank_no"));
                } else {
                    textBookbankNo.setText("-");
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setDataBenefit(JSONArray arr_benefit) {
        // Each benefit object maps keys to nested objects, and every key becomes the yearID of one
        // row. For example, {"1":{...},"2":{...}} yields two rows, "1" and "2", in the order
        // keys() returns them.
        try {
            for (int i = 0; i<arr_benefit.length(); i++) {
                JSONObject jsonObject = arr_benefit.getJSONObject(i);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String yearID = iterator.next();
                    // optJSONObject returns null for a value that is not an object, so such keys
                    // are skipped instead of making getJSONObject throw.
                    if (jsonObject.optJSONObject(yearID) != null) {
                        JSONObject joItemValue = jsonObject.getJSONObject(yearID);

                        // Every nested object must contain rent_price1, total_price1 and
                        // pay_date1. A missing one throws and skips the adapter setup below.
                        ArrayBenefit BenefitArray = new ArrayBenefit(yearID, joItemValue.getString("rent_price1"), joItemValue.getString("total_price1"), joItemValue.getString("pay_date1"));
                        arrayBenefits.add(BenefitArray);
                    }
                }
            }
            // The adapter is attached even when no rows were added, so an empty benefit array
            // gives an empty list, not a hidden one.
            myAdaterBenefitType_r = new MyAdaterBenefitType_R(getApplicationContext(), arrayBenefits);
            ListBenefit.setAdapter(myAdaterBenefitType_r);
            ListBenefit.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
