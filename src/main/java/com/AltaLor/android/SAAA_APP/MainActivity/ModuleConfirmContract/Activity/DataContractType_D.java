/*
 * Shows one contract's full details on a read-only screen. In onCreate it reads login values from
 * shared preferences and the contract keys from the launching Intent, then shows a blocking
 * spinner. After a short delay it posts a form request through a shared Volley queue. The JSON
 * reply is split into seven arrays that fill text fields, two product lists, an attachment list
 * and a plan section. The plan's coordinates are drawn on a Google Map, which arrives
 * asynchronously in onMapReady. setDataPlan therefore parks the plan array in pendingPlan while
 * the map is missing, and onMapReady replays it, so the plan is drawn whichever of the two arrives
 * first.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapFragment;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlanType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.MyAdaterAttachContract;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.MyAdaterProductNoType_D;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.MyAdaterValueProductToTalType_D;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayAttach;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayDataNo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayValueProductTotalType_D;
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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnMapReadyCallback so that the getMapAsync(this) call in onCreate delivers the map to
 * onMapReady. googleMap stays null until that happens.
 */
public class DataContractType_D extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Detail TextViews, all bound in onCreate. The fill methods give most of them either the
     * server value or "-" when that value is an empty string.
     */
    private TextView textConrDate2,textConrDate, textContractID, textBranch, textCusID, textCusName, textMobileNumber,
            textIDCard, textAddress,textCusold,textPlace, textEcustomerID, textComName, textLicensee,textWitness1,textWitness2,
            textNoAttach,textPlanNo,textTypelan,textLandNo,textQuarRai,textPlanQuar,textAddressplan,textBasisName,textBasisDetail,
            textstock,textTypeProd,textMarket,textHeadConrType;
    private ProgressDialog progressDialog;
    private SharedPreferences sp, spLanguage;
    private String Language;
    private RecyclerView ListAttach,ListProduct,ListProductTotal;
    private NestedScrollView nestedScrollView;
    private MyAdaterAttachContract myAdaterAttachContract;
    private MyAdaterProductNoType_D myAdaterProductNoType_d;
    private MyAdaterValueProductToTalType_D myAdaterValueProductToTalType_d;
    /**
     * The backing lists for the three RecyclerViews. Items are only appended, never cleared.
     * LoadDataContract runs only from onCreate, so each list is filled from a single response per
     * activity instance.
     */
    private ArrayList<ArrayAttach> arrayAttaches = new ArrayList<>();
    private ArrayList<ArrayDataNo> arrayDataNos = new ArrayList<>();
    private ArrayList<ArrayValueProductTotalType_D> arrayValueProductTotalType_ds = new ArrayList<>();
    /**
     * Plan-type lookup table, replaced in onCreate by the Gson parse of the "json_PlanTypes"
     * extra. setDataPlan uses it to turn a plan_type id into a display name.
     */
    private ArrayList<DataPlanType> ArrayPlanTypes = new ArrayList<>();
    /**
     * Values copied from Intent extras. strContractID, strConrType, strConrTypeID and strBrCode
     * become request parameters. strContractID, strBranchName and strConrDate are shown directly
     * by setTextDataContract.
     */
    public String strContractID,strBranchName,strConrDate,strCusID,strCusFullname,strStatusName,strPostStatus,strStatusConfirm,strConrStatus,strComment,strConrType,strConrTypeID,strConrName,strBrCode;
    /**
     * Read from "LoginPreferences" with "" as the default and sent as the TOKEN and User_id
     * request parameters.
     */
    private String UserID,TOKEN;

    /**
     * latLng and marker hold the last point drawn. pendingPlan holds a plan array that arrived
     * before the map and waits for onMapReady to draw it.
     */
    private LatLng latLng;
    private GoogleMap googleMap;
    private MarkerOptions marker;
    private JSONArray pendingPlan;

    /**
     * Branch and price fields from the contract row. The br_name/br_province pair appears in three
     * sections, hence three sets of views.
     */
    private TextView textBrName,textProvince,textBranchName1,textBranchName2,textBranchName3,textBranchProvince1,textBranchProvince2,textBranchProvince3,textConrPrice1,textConrPrice3;
    private TextView textBrName2,textProvince2,textBrName3,textProvince3;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is fixed to "th". It must be wrapped before super.attachBaseContext, because
        // the base context is set only once and every resource lookup afterwards goes through it.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the screen, the same as the toolbar up arrow handled in
        // onOptionsItemSelected.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_data_contract_type_d);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar with its title hidden and the up arrow shown.
        // onOptionsItemSelected handles that arrow as android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        textHeadConrType = findViewById(R.id.head_conr_type);
        textTypeProd = findViewById(R.id.type_prod);

        textMarket = findViewById(R.id.market);


        textContractID = findViewById(R.id.conr_no);
        textstock = findViewById(R.id.stock);

        textBranch = findViewById(R.id.branch);
        textConrDate = findViewById(R.id.conr_date);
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
        // Nested scrolling is turned off on each of the three lists so the surrounding
        // NestedScrollView scrolls the whole page as one. setHasFixedSize tells RecyclerView that
        // item changes do not resize the list view itself.
        ListAttach.setItemAnimator(new DefaultItemAnimator());
        ListAttach.setHasFixedSize(true);
        ListAttach.setNestedScrollingEnabled(false);
        ListProduct = findViewById(R.id.list_product);
        ListProduct.setItemAnimator(new DefaultItemAnimator());
        ListProduct.setHasFixedSize(true);
        ListProduct.setNestedScrollingEnabled(false);

        ListProductTotal = findViewById(R.id.list_product_total);
        ListProductTotal.setItemAnimator(new DefaultItemAnimator());
        ListProductTotal.setHasFixedSize(true);
        ListProductTotal.setNestedScrollingEnabled(false);


        textPlanNo = findViewById(R.id.plan_no);
        textTypelan= findViewById(R.id.type_plan);
        textAddressplan= findViewById(R.id.address);
        textBasisName= findViewById(R.id.basis_name);
        textBasisDetail= findViewById(R.id.basis_detail);
        textLandNo= findViewById(R.id.land_no);
        textLandNo= findViewById(R.id.land_no);
        textQuarRai= findViewById(R.id.quar_rai);
        textPlanQuar= findViewById(R.id.plan_quar);

        nestedScrollView = findViewById(R.id.scroll_view);

        // The map fragment is cast to CustomMapFragment, which onMapReady also relies on for its
        // touch listener. getMapAsync returns at once, and the map arrives later through
        // onMapReady.
        CustomMapFragment customMapFragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        customMapFragment.getMapAsync(this);
        MapsInitializer.initialize(this);


        textBrName = findViewById(R.id.br_name);
        textProvince = findViewById(R.id.br_province);
        textBranchName3 = findViewById(R.id.branch_name3);
        textBranchProvince3 = findViewById(R.id.branch_province3);
        textConrPrice3 = findViewById(R.id.conr_price3);

        textBrName2 = findViewById(R.id.br_name2);
        textProvince2 = findViewById(R.id.br_province2);

        textBranchName1 = findViewById(R.id.branch_name1);
        textBranchProvince1 = findViewById(R.id.branch_province1);
        textConrPrice1 = findViewById(R.id.conr_price1);

        textBrName3 = findViewById(R.id.br_name3);
        textProvince3 = findViewById(R.id.br_province3);

        textBranchName2 = findViewById(R.id.branch_name2);
        textBranchProvince2 = findViewById(R.id.branch_province2);

        // Session values read from login storage. Missing keys become empty strings rather than
        // null, so the request parameters always have a value.
        sp = getApplication().getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        Intent intent = getIntent();
        // These three extras are required: new String(null) throws NullPointerException, so the
        // activity cannot start without conr_status, keyID and conr_type. The remaining extras may
        // be null.
        strConrStatus = new String(intent.getStringExtra("conr_status"));
        strContractID = new String(intent.getStringExtra("keyID"));
        strConrType = new String(intent.getStringExtra("conr_type"));
        strConrTypeID = intent.getStringExtra("conr_type_id");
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
        String json_PlanTypes = intent.getStringExtra("json_PlanTypes");
        Gson gson = new Gson();
        ArrayPlanTypes = new ArrayList<>();
        // A TypeToken is needed because a generic ArrayList type is erased at runtime, and Gson
        // needs the element type to build DataPlanType objects instead of maps.
        Type type = new TypeToken<ArrayList<DataPlanType>>(){}.getType();
        ArrayPlanTypes = gson.fromJson(json_PlanTypes, type);

        // Starts the spinner-delay-request chain. Every field is filled later from the network
        // response.
        LoadDataContract();


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to MyApplication. onPause, onStop and onDestroy each report a pause,
        // so one ordinary close passes through more than one of them.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // android.R.id.home is the up arrow enabled in onCreate. It closes the screen and consumes
        // the event.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void LoadDataContract() {
        // A spinner the user cannot cancel. It stays up until one of the listeners in
        // DataJsonContract dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The no-argument Handler binds to the looper of the calling thread, here the main thread.
        // The posted Runnable, and so DataJsonContract, therefore runs on the UI thread.
        final Handler handler = new Handler();
        // Short delay off the UI thread before the request is sent
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits half a second on the worker thread before the request starts. An
                    // interruption is ignored and the request still goes out.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                // Hands back to the main thread, because the request builds UI callbacks and the
                // listeners touch views and the dialog.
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
        // A form POST, with the parameters supplied by getParams below. Volley calls both
        // listeners on the main thread, so they can update views directly.
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_contract_comfirm.php?mode=FullDataContract",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner is dismissed before parsing, so it closes whether the body
                        // parses or not.
                        progressDialog.dismiss();
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws JSONException when StatusID is missing or not numeric,
                            // which sends control to the catch that closes the screen. Only the
                            // value 1 counts as success.
                            int ResultCode = jsonObject.getInt("StatusID");
                            if (ResultCode == 1) {
                                // All seven arrays are required. A missing key throws before any
                                // view is filled, so the screen closes with nothing shown.
                                JSONArray arr_contract = jsonObject.getJSONArray("arr_contract");
                                JSONArray arr_file = jsonObject.getJSONArray("arr_file");
                                JSONArray arr_cus = jsonObject.getJSONArray("arr_cus");
                                JSONArray arr_plan = jsonObject.getJSONArray("arr_plan");
                                JSONArray arr_no = jsonObject.getJSONArray("arr_no");
                                JSONArray arr_product = jsonObject.getJSONArray("arr_product");
                                JSONArray arr_prod_total = jsonObject.getJSONArray("arr_prod_total");

                                // The order of filling: stock rows, then totals, then the
                                // contract, customer and attachment text, then the plan. The
                                // product-total list is built inside setTextDataContract from
                                // arr_prod_total, which is passed in as its fourth argument.
                                setDataStock(arr_no,arr_product);
                                setDataProductTotal(arr_prod_total);
                                setTextDataContract(arr_contract,arr_file,arr_cus,arr_prod_total);
                                setDataPlan(arr_plan);



                            } else {
                                // A non-success status shows an error toast but leaves the
                                // activity open, with every field still at its layout default.
                                TastyToast.makeText(getApplication(), "ไม่สามารถดาวน์โหลดข้อมูลได้ กรุณาลองใหม่ภายหลัง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            Log.e("test", e.getMessage());
                            // The screen closes on a parse failure. The toast uses the application
                            // context, so it still shows after the activity is gone.
                            finish();
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error closes the screen, and the toast text is chosen by
                        // error subclass. NoConnectionError extends NetworkError, so checking it
                        // first gives lost connections the timeout message. Subclasses not listed
                        // close the screen without a toast.
                        finish();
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
                // The request body: session credentials plus contract number, group, type id and
                // branch code. All of them come from fields set in onCreate before the request is
                // built.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("conr_no", strContractID);
                params.put("conr_group", strConrType);
                params.put("conr_type", strConrTypeID);
                params.put("branch_id", strBrCode);
                return params;
            }

        };
        // Queued on a queue obtained with the application context, so its lifetime is not tied to
        // this activity.
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }
    /**
     * Each element of arr_no is an object whose keys are stock numbers. A key whose value is
     * itself an object becomes one ArrayDataNo built from doc_pr, doc_po, doc_do and rec_date.
     * Other values are skipped because optJSONObject returns null for them. For example,
     * {"A":{...},"n":3} yields one row, for "A". The whole product array goes to the adapter
     * unfiltered.
     */
    private void setDataStock(JSONArray JsonArray_NO, JSONArray JsonArray_PRODUCT) {
        try {
            for (int i = 0; i < JsonArray_NO.length(); i++) {
                JSONObject Data = JsonArray_NO.getJSONObject(i);
                Iterator<String> iter = Data.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    if (Data.optJSONObject(key) != null) {
                        JSONObject value = Data.getJSONObject(key);
                        ArrayDataNo arrayDataNo = new ArrayDataNo(
                                key,
                                value.getString("doc_pr"),
                                value.getString("doc_po"),
                                value.getString("doc_do"),
                                value.getString("rec_date")
                        );
                        arrayDataNos.add(arrayDataNo);
                    }

                }
                // This runs after each outer element, so the adapter is rebuilt as rows
                // accumulate. The last adapter built holds every row. If no rows are found, the
                // list keeps no adapter.
                if (arrayDataNos.size() != 0) {
                    myAdaterProductNoType_d = new MyAdaterProductNoType_D(getApplicationContext(),arrayDataNos,JsonArray_PRODUCT);
                    ListProduct.setAdapter(myAdaterProductNoType_d);
                    ListProduct.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void setDataProductTotal(JSONArray JsonArray_PRODUCT_TOTAL) {


    }
    /**
     * Fills the header from Intent values, then walks the contract rows, the customer rows and the
     * attachments in that order. Inside the try, a JSONException stops everything after the
     * failing read, though fields already set keep their values.
     */
    private void setTextDataContract(JSONArray arr_contract, JSONArray arr_file, JSONArray arr_cus, JSONArray arr_product) {
        textContractID.setText(strContractID);
        textBranch.setText(strBranchName);
        // The contract date is reformatted once through CustomApplication.dateThai, and the result
        // is shown in two places.
        String NewDateTime = CustomApplication.dateThai(strConrDate);
        textConrDate.setText(NewDateTime);
        textConrDate2.setText(NewDateTime);
        try {

            for (int i = 0; i < arr_contract.length(); i++) {
                JSONObject Data = arr_contract.getJSONObject(i);



                // The pattern used for most fields: an empty string shows "-", otherwise the raw
                // value is shown. getString throws for a missing key, which ends the method
                // through the catch.
                if (Data.getString("ecustomer_id").length() == 0 || Data.isNull("ecustomer_id")) {
                    textEcustomerID.setText("-");
                } else {
                    textEcustomerID.setText(Data.getString("ecustomer_id"));
                }

                if (Data.getString("cus_old").length() == 0 || Data.getString("cus_old") == null) {
                    textCusold.setText("-");
                }  else {
                    // The age gets a fixed suffix only when it is non-empty, so an empty age shows
                    // just "-".
                    textCusold.setText(Data.getString("cus_old") + " ปี");
                }

                if (Data.getString("place").length() == 0 || Data.getString("place") == null) {
                    textPlace.setText("-");
                }  else {
                   textPlace.setText(Data.getString("place"));
                }

                if (Data.getString("com_name").length() == 0 || Data.getString("com_name") == null) {
                    textComName.setText("-");
                } else {
                    textComName.setText(Data.getString("com_name"));
                }

                if (Data.getString("licensee").length() == 0 || Data.getString("licensee") == null) {
                    textLicensee.setText("-");
                } else {
                    textLicensee.setText(Data.getString("licensee"));
                }

                if (Data.getString("witness1").length() == 0 || Data.getString("witness1") == null) {
                    textWitness1.setText("-");
                } else {
                    textWitness1.setText(Data.getString("witness1"));
                }

                if (Data.getString("witness2").length() == 0 || Data.getString("witness2") == null) {
                    textWitness2.setText("-");
                } else {
                    textWitness2.setText(Data.getString("witness2"));
                }

                // The three land identifiers are defaulted to "-" one by one and then joined into
                // a single labelled line below.
                String land_no,held,survey;

                if (Data.getString("land_no").length() == 0 || Data.getString("land_no") == null) {
                    land_no = "-";
                } else {
                    land_no = Data.getString("land_no");
                }
                if (Data.getString("held").length() == 0 || Data.getString("held") == null) {
                    held = "-";
                } else {
                    held = Data.getString("held");
                }
                if (Data.getString("survey").length() == 0 || Data.getString("survey") == null) {
                    survey = "-";
                } else {
                    survey = Data.getString("survey");
                }



                String html = "ระวาง : "+held+""+"   เลขที่ที่ดิน : "+land_no+""+"   หน้าสำรวจ : "+survey;
                textLandNo.setText(html);
                // The area is built from rai, square and quar, each followed by its unit label.
                // There is no "-" default here, so empty values leave only the labels showing.
                textQuarRai.setText(Data.getString("rai")+"ไร่"+"  "+Data.getString("square")+"งาน"+"  "+Data.getString("quar")+"ตารางวา"+" ");

                if (Data.getString("br_name").length() == 0 || Data.getString("br_name") == null) {
                    textBrName.setText("-");
                } else {
                    textBrName.setText(Data.getString("br_name"));
                }
                if (Data.getString("br_province").length() == 0 || Data.getString("br_province") == null) {
                    textProvince.setText("-");
                } else {
                    textProvince.setText(Data.getString("br_province"));
                }
                if (Data.getString("branch_name3").length() == 0 || Data.getString("branch_name3") == null) {
                    textBranchName3.setText("-");
                } else {
                    textBranchName3.setText(Data.getString("branch_name3"));
                }

                if (Data.getString("branch_province3").length() == 0 || Data.getString("branch_province3") == null) {
                    textBranchProvince3.setText("-");
                } else {
                    textBranchProvince3.setText(Data.getString("branch_province3"));
                }
                if (Data.getString("conr_price3").length() == 0 || Data.getString("conr_price3") == null) {
                    textConrPrice3.setText("-");
                } else {
                    textConrPrice3.setText(Data.getString("conr_price3"));
                }

                // The second section repeats the same br_name and br_province values in its own
                // views.
                if (Data.getString("br_name").length() == 0 || Data.getString("br_name") == null) {
                    textBrName2.setText("-");
                } else {
                    textBrName2.setText(Data.getString("br_name"));
                }
                if (Data.getString("br_province").length() == 0 || Data.getString("br_province") == null) {
                    textProvince2.setText("-");
                } else {
                    textProvince2.setText(Data.getString("br_province"));
                }

                if (Data.getString("branch_name1").length() == 0 || Data.getString("branch_name1") == null) {
                    textBranchName1.setText("-");
                } else {
                    textBranchName1.setText(Data.getString("branch_name1"));
                }

                if (Data.getString("branch_province1").length() == 0 || Data.getString("branch_province1") == null) {
                    textBranchProvince1.setText("-");
                } else {
                    textBranchProvince1.setText(Data.getString("branch_province1"));
                }
                if (Data.getString("conr_price1").length() == 0 || Data.getString("conr_price1") == null) {
                    textConrPrice1.setText("-");
                } else {
                    textConrPrice1.setText(Data.getString("conr_price1"));
                }

                // The third section again shows br_name and br_province in separate views.
                if (Data.getString("br_name").length() == 0 || Data.getString("br_name") == null) {
                    textBrName3.setText("-");
                } else {
                    textBrName3.setText(Data.getString("br_name"));
                }
                if (Data.getString("br_province").length() == 0 || Data.getString("br_province") == null) {
                    textProvince3.setText("-");
                } else {
                    textProvince3.setText(Data.getString("br_province"));
                }

                if (Data.getString("branch_name2").length() == 0 || Data.getString("branch_name2") == null) {
                    textBranchName2.setText("-");
                } else {
                    textBranchName2.setText(Data.getString("branch_name2"));
                }

                if (Data.getString("branch_province3").length() == 0 || Data.getString("branch_province3") == null) {
                    textBranchProvince2.setText("-");
                } else {
                    textBranchProvince2.setText(Data.getString("branch_province3"));
                }

                if (Data.getString("project_name").length() == 0 || Data.getString("project_name") == null) {
                    textstock.setText("-");
                } else {
                    textstock.setText(Data.getString("project_name"));
                }

                if (Data.getString("prod_type_name").length() == 0 || Data.getString("prod_type_name") == null) {
                    textTypeProd.setText("-");
                } else {
                    textTypeProd.setText(Data.getString("prod_type_name"));
                }

                if (Data.getString("sub_marketplan_name").length() == 0 || Data.getString("branch_province3") == null) {
                    textMarket.setText("-");
                } else {
                    textMarket.setText(Data.getString("sub_marketplan_name"));
                }

                // Every key/value pair of every arr_prod_total object becomes one total item
                // tagged with this contract row's price_unit. For example, [{"A":"10","B":"5"}]
                // with price_unit "kg" gives (A,10,kg) and (B,5,kg). Because this sits inside the
                // contract loop, two contract rows would add the totals twice.
                for (int j=0;j<arr_product.length();j++){
                    JSONObject DataTotalType = arr_product.getJSONObject(j);
                    Iterator<String> iter = DataTotalType.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        String value = String.valueOf(DataTotalType.getString(key));
                        ArrayValueProductTotalType_D arrayValueProductTotalType_d = new ArrayValueProductTotalType_D(
                                key,
                                value,
                                Data.getString("price_unit")
                        );
                        arrayValueProductTotalType_ds.add(arrayValueProductTotalType_d);
                    }
                }
                // The list is set only when at least one total exists. Otherwise it keeps no
                // adapter.
                if (arrayValueProductTotalType_ds.size() != 0) {
                    myAdaterValueProductToTalType_d = new MyAdaterValueProductToTalType_D(getApplicationContext(), arrayValueProductTotalType_ds);
                    ListProductTotal.setAdapter(myAdaterValueProductToTalType_d);
                    ListProductTotal.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                }
            }
            // Customer rows overwrite the same views, so the last row in arr_cus is the one shown.
            for (int i = 0; i < arr_cus.length(); i++) {
                JSONObject Data = arr_cus.getJSONObject(i);
                if (Data.getString("cus_id").length() == 0) {
                    textCusID.setText("-");
                } else {
                    textCusID.setText(Data.getString("cus_id"));
                }
                // "-" appears only when both name parts are empty. Otherwise they are joined with
                // a space and trimmed, so "A" with an empty surname shows "A" with no trailing
                // space.
                if (Data.getString("cus_name").length() == 0 && Data.getString("cus_sname").length() == 0) {
                    textCusName.setText("-");
                } else {
                    textCusName.setText((Data.getString("cus_name") + " " + Data.getString("cus_sname")).trim());
                }
                if (Data.getString("id_card").length() == 0 || Data.getString("id_card") == null) {
                    textIDCard.setText("-");
                } else {
                    textIDCard.setText(Data.getString("id_card"));
                }
                if (Data.getString("cus_tel").length() == 0 || Data.getString("cus_tel") == null) {
                    textMobileNumber.setText("-");
                } else {
                    textMobileNumber.setText(Data.getString("cus_tel"));
                }

                if (Data.getString("cus_fulladdress").length() == 0 || Data.getString("cus_fulladdress") == null) {
                    textAddress.setText("-");
                } else {
                    textAddress.setText(Data.getString("cus_fulladdress"));
                }

            }

            // Each file row becomes one attachment built from file_path, real_name, comment_code
            // and comment_detail. Any missing key throws, and then the list and placeholder
            // visibility below is never set.
            for (int i = 0; i < arr_file.length(); i++) {
                JSONObject Data = arr_file.getJSONObject(i);
                ArrayAttach arrayAttach = new ArrayAttach(
                        Data.getString("file_path"),
                        Data.getString("real_name"),
                        Data.getString("comment_code"),
                        Data.getString("comment_detail")
                );
                arrayAttaches.add(arrayAttach);
            }
            // Either the list or the "no attachment" text is shown, never both, depending on
            // whether any file rows were read.
            if (arrayAttaches.size() != 0) {
                ListAttach.setVisibility(View.VISIBLE);
                textNoAttach.setVisibility(View.GONE);
                myAdaterAttachContract = new MyAdaterAttachContract(this,getApplicationContext(), arrayAttaches);
                ListAttach.setAdapter(myAdaterAttachContract);
                ListAttach.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            } else {
                ListAttach.setVisibility(View.GONE);
                textNoAttach.setVisibility(View.VISIBLE);
            }

        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Fills the plan text fields and draws each row's location on the map. When the map is not
     * ready, the array is saved for onMapReady, which calls this method again, so the text is
     * filled twice and the drawing once.
     */
    private void setDataPlan(JSONArray JsonArray) {
        try {
            for (int i = 0; i < JsonArray.length(); i++) {
                JSONObject Data = JsonArray.getJSONObject(i);

                if (Data.getString("plan_no").length() == 0 || Data.getString("plan_no") == null) {
                    textPlanNo.setText("-");
                } else {
                    textPlanNo.setText(Data.getString("plan_no"));
                }

                if (Data.getString("plan_type").length() == 0 || Data.getString("plan_type") == null) {
                    textTypelan.setText("-");
                } else {


                    // A linear search by id. A later match overwrites an earlier one, and with no
                    // match the type view keeps its previous text.
                    for(int j = 0; j< ArrayPlanTypes.size(); j++){
                        DataPlanType dataPlanType = ArrayPlanTypes.get(j);
                        if(dataPlanType.getId().equals(Data.getString("plan_type"))){
                            textTypelan.setText(dataPlanType.getName());
                        }
                    }

                }

                String Address, Moo,Tambon,Amphior,Province;
                if (Data.getString("plan_add").length() == 0 || Data.getString("plan_add") == null) {
                    Address = "-";
                } else {
                    Address = Data.getString("plan_add");
                }
                if (Data.getString("plan_moo").length() == 0 || Data.getString("plan_moo") == null) {
                    Moo = "-";
                } else {
                    Moo = Data.getString("plan_moo");
                }
                if (Data.getString("plan_dis").length() == 0 || Data.getString("plan_dis") == null) {
                    Tambon = "-";
                } else {
                    Tambon = Data.getString("plan_dis");
                }
                if (Data.getString("plan_amp").length() == 0 || Data.getString("plan_amp") == null) {
                    Amphior = "-";
                } else {
                    Amphior = Data.getString("plan_amp");
                }
                if (Data.getString("plan_prov").length() == 0 || Data.getString("plan_prov") == null) {
                    Province = "-";
                } else {
                    Province = Data.getString("plan_prov");
                }

                // The address line uses "-" for each missing part, so every label is always
                // present.
                textAddressplan.setText("ตั้งอยู่ที่ "+Address+"  หมู่ "+Moo+"  ต."+Tambon+"  อ."+Amphior+"  จ."+Province+"");

                if (Data.getString("basis_name").length() == 0 || Data.getString("basis_name") == null) {
                    textBasisName.setText("-");
                } else {
                    textBasisName.setText(Data.getString("basis_name"));
                }
                if (Data.getString("basis_detail").length() == 0 || Data.getString("basis_detail") == null) {
                    textBasisDetail.setText("-");
                } else {
                    textBasisDetail.setText(Data.getString("basis_detail"));
                }

                textPlanQuar.setText(Data.getString("plan_quar")+"ไร่"+"  "+Data.getString("plan_squa")+"งาน"+" " +" "+Data.getString("plan_square")+"ตารางวา");

                // The text is already filled at this point. Only the drawing waits, and continue
                // moves on to fill the text of any later rows.
                if (googleMap == null) {
                    // The map is not ready yet: onMapReady draws the plan once it is.
                    pendingPlan = JsonArray;
                    continue;
                }
                // latitude_1 holds the coordinate text and latlong_type picks its format. "1" is a
                // single "lat:lng" point, "2" is a polygon of '#'-separated "lat:lng" points, and
                // any other non-empty type is read as a single point.
                String geo = Data.getString("latitude_1");
                String latlong = Data.getString("latlong_type");

                //แสดงจุด
                if(latlong.equals("1")){
                    double latitude = 0, longitude = 0;
                    try{
                        // "13.75:100.5" gives a marker at (13.75, 100.5) with the camera zoomed to
                        // 17. Text that is not a number leaves the coordinate at 0, and a missing
                        // ':' is caught here as an index error. Both cases fall through to the
                        // zero checks.
                        String[] coordinates = geo.split(":");
                         latitude = Double.parseDouble(coordinates[0]);
                         longitude = Double.parseDouble(coordinates[1]);
                    }catch (NumberFormatException nfe) {
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();

                    }
                    // A zero latitude or longitude is treated as "no location", so nothing is
                    // drawn. This also applies to a real point lying exactly on the equator or on
                    // the prime meridian.
                    if(latitude != 0){
                        if(longitude != 0){

                            latLng = new LatLng(latitude, longitude);
                            marker = new MarkerOptions()
                                    .position(new LatLng(latitude, longitude))
                                    .title("พิกัดแปลงปลูก : "+latitude+","+longitude);
                            googleMap.addMarker(marker);
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));

                        }
                    }

                } else{
                    if(latlong.equals("2")){
                        // Polygon: points separated by '#', each as "lat:lng"; the first point closes the shape
                        String points[] = geo.split("#");
                        PolygonOptions rectOptions = new PolygonOptions();
                        // Semi-transparent fill (alpha 80 of 255) with a two-pixel outline.
                        rectOptions.fillColor(Color.argb(80,35,146,153)).strokeWidth(2);
                        double latitude = 0;
                        double longitude = 0;

                        for (int j = 0; j < points.length; j++) {
                            // The first point is parsed again on every pass. Its value never
                            // changes, and it becomes the closing vertex and the marker position.
                            String[] firstPoint = points[0].split(":");
                             latitude = Double.parseDouble(firstPoint[0]);
                             longitude = Double.parseDouble(firstPoint[1]);


                            String[] nextPoint = points[j].split(":");

                            double nextlatitude = Double.parseDouble(nextPoint[0]);
                            double nextlongitude = Double.parseDouble(nextPoint[1]);

                            rectOptions.add(new LatLng(nextlatitude,nextlongitude));
                        }
                        latLng = new LatLng(latitude, longitude);
                        // Adding the first point again closes the ring. "1:2#3:4#5:6" gives the
                        // vertices (1,2), (3,4), (5,6), (1,2), with the marker and camera at
                        // (1,2).
                        rectOptions.add(new LatLng(latitude, longitude));
                        googleMap.addPolygon(rectOptions);
                        marker = new MarkerOptions()
                                .position(new LatLng(latitude, longitude))
                                .title("พิกัดแปลงปลูก : "+latitude+","+longitude);
                        googleMap.addMarker(marker);


                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));

                    }else{
                        // An empty type draws nothing. Any other unrecognised value is handled
                        // like type "1".
                        if(!latlong.isEmpty()) {
                            if (!latlong.equals("")) {
                                double latitude = 0, longitude = 0;
                                try {
                                    String[] coordinates = geo.split(":");
                                    latitude = Double.parseDouble(coordinates[0]);
                                    longitude = Double.parseDouble(coordinates[1]);
                                } catch (NumberFormatException nfe) {
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }

                                if (latitude != 0) {
                                    if (longitude != 0) {

                                        latLng = new LatLng(latitude, longitude);
                                        marker = new MarkerOptions()
                                                .position(new LatLng(latitude, longitude))
                                                .title("พิกัดแปลงปลูก : " + latitude + "," + longitude);
                                        googleMap.addMarker(marker);
                                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));

                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(true);
        googleMap.getUiSettings().setScrollGesturesEnabled(false);

        CustomMapFragment customMapFragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        // When the fragment's listener fires, the scroll view is asked not to intercept the
        // current touch sequence, so a gesture that starts on the map stays with the map.
        customMapFragment.setListener(new CustomMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                nestedScrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
        // Only set when the plan arrived before the map. It is cleared before the replay, and
        // googleMap is no longer null, so setDataPlan draws immediately and cannot park the array
        // again.
        if (pendingPlan != null) {
            JSONArray plan = pendingPlan;
            pendingPlan = null;
            setDataPlan(plan);
        }
    }
}
