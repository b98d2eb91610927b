/*
 * Lets the user edit one customer's home address, the server entry whose address_type is "2", and
 * post it back together with the device's latest location. Once permissions are granted, a delayed
 * chain loads the saved address and then the province, district and subdistrict lists in that
 * order. Each request is queued from the previous one's success callback and selects the saved ID
 * in its spinner. Spinner listeners, installed when the address arrives, reload the lower lists
 * when a higher choice changes, and the save button validates the form before posting. The shared
 * ID strings, the progressDialog field and StatusLoadSpinner carry state between these
 * asynchronous callbacks.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomChackAlertConnection;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentListEditAddressServer;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the GoogleApiClient callbacks so buildApiClient can register this activity;
 * onConnected starts location updates, while onConnectionSuspended and onConnectionFailed do
 * nothing. LocationListener's onLocationChanged is also reused by the fused-location callback and
 * by getLastLocation as the single place that stores coordinates.
 */
public class EditAddressHomeServer extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Spinner backing lists, each rebuilt per response with a placeholder of id "0" at index 0
     * followed by the server items, so spinner position i matches list index i when the saved ID
     * is searched for.
     */
    private ArrayList<DataProvince> ArrayProvince = new ArrayList<>();
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<>();
    private ArrayList<DataSubdistrict> ArraySubDistrict = new ArrayList<>();
    private Spinner spinnerProvince, spinnerDistrict, spinnerSubDistrict;
    private Button btnAddress;
    private SharedPreferences sp,spLanguage;
    /**
     * strProvinceID, stristrictID and strTumbolID are the current location IDs that the reload
     * requests and the save request send. They start from the saved address, are "-" when the
     * server value was empty and "0" when a placeholder is chosen. The strGet values only hold the
     * latest spinner pick for comparison against them.
     */
    private String UserID,TOKEN,strAddress,strVillage,strMoo,strPostalCode,strProvinceID,stristrictID,strTumbolID,strGetProvinceID,
            strGetDistrictID,strGetSubDistrictID,Language,MlmID;
    /**
     * 0 while the first load chain runs; LoadSubDistrict sets it to 1 when that chain completes,
     * and from then on reloads caused by the user open the district and subdistrict dropdowns
     * automatically.
     */
    private int StatusLoadSpinner;
    /**
     * Shared by every loading step. Each LoadData, sleep or LoadUpdate call assigns a new dialog
     * here, and whichever callback ends that step dismisses the dialog currently referenced.
     */
    private ProgressDialog progressDialog;
    private AutoCompleteTextView InputAddress,InputMoo,InputVillage,InputPostalCode;

    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to
     * CheckPermissions' request.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    /**
     * Rebuilt by every checkAndRequestPermissions call so it holds only the permissions not yet
     * granted; CheckPermissions turns it into the array passed to the system request.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Set to 1 when the user leaves for the app settings page, so onResume re-checks permissions
     * on return; it is reset to 0 as soon as that check runs.
     */
    private int StatusSetting = 0;

    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private LatLng Coordinate;
    /**
     * Latest coordinates from onLocationChanged; they stay 0.0 until a fix arrives, in which case
     * the save request sends location "0.0,0.0".
     */
    private double lat, lng;
    /**
     * Milliseconds: updates are requested every 5000 ms and accepted no faster than every 1000 ms.
     */
    private long UPDATE_INTERVAL = 5 * 1000, FASTEST_INTERVAL = 1 * 1000;
    /**
     * Connected in buildApiClient, onStart and onResume, and disconnected through
     * stopLocationUpdates when the activity pauses, stops or is destroyed.
     */
    protected GoogleApiClient apiClient;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address_home_server);
        //----------Hide title
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the title text and shows the Up arrow; pressing it reaches onOptionsItemSelected
        // as android.R.id.home, which asks for confirmation before leaving.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ////----------------------------------------Widget---------------------------
        spinnerProvince = findViewById(R.id.province);
        spinnerDistrict = findViewById(R.id.district);
        spinnerSubDistrict = findViewById(R.id.subdistrict);
        InputAddress = findViewById(R.id.house_number);
        InputMoo = findViewById(R.id.village_number);
        InputVillage = findViewById(R.id.village_name);
        InputPostalCode = findViewById(R.id.postal_code);
        btnAddress = findViewById(R.id.edit_address);
        // Keep the soft keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Marks the coming chain as the initial one, so LoadDistrict and LoadSubDistrict select
        // the saved IDs without opening any dropdown.
        StatusLoadSpinner = 0;
        // mlm_id from the launching intent identifies the customer whose address is loaded and
        // updated; getStringExtra returns null when the extra is absent.
        MlmID = getIntent().getStringExtra("mlm_id");
        sp = getApplication().getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        // Missing login values default to empty strings; TOKEN is sent with every request, UserID
        // only with the update.
        UserID = sp.getString("USERID","");
        TOKEN = sp.getString("TOKEN","");
        // The client is built and connected before the permission check, so location updates start
        // in onConnected only if a location permission is already granted by then; otherwise
        // getLastLocation in onResume supplies a fix later.
        buildApiClient();
        // Leads to LoadData either directly or, when something is missing, through the system
        // dialog and onRequestPermissionsResult.
        CheckPermissions();
    }

    /**-----------------------------ส่วนของการ CheckPermissions ---------------------*/
    private void CheckPermissions(){
        // When a permission is missing the system dialog opens and loading continues in
        // onRequestPermissionsResult; when all are granted the address loads at once.
        if (!checkAndRequestPermissions()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        }else{
            LoadData();
        }
    }
    //ตรวจสอบการยอม Permission
    private boolean checkAndRequestPermissions() {
        // Reset on each call so permissions granted since the previous check are not requested
        // again.
        listPermissionsNeeded = new ArrayList<>();
        int StorageWritePermission = ContextCompat.checkSelfPermission(getApplication(), WRITE_EXTERNAL_STORAGE);
        int StorageReadPermission = ContextCompat.checkSelfPermission(getApplication(), READ_EXTERNAL_STORAGE);
        int LocationCoarsePermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int LocationFinePermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION);
        int PermissionCamera = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        if (PermissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        // Storage permissions are added only below API 30; from API 30 on they never enter the
        // list, so they are not requested there.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R){
            if (StorageWritePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
            }
            if (StorageReadPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(READ_EXTERNAL_STORAGE);
            }
        }else{
            Environment.isExternalStorageManager();
        }
        if (LocationFinePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (LocationCoarsePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // Returns true only when camera, both location permissions and, below API 30, both storage
        // permissions are granted.
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Opens a non-cancelable spinner dialog that stays up through the whole province, district and
     * subdistrict chain until LoadSubDistrict or a failure path dismisses it.
     */
    @SuppressLint("NonConstantResourceId")
    private void LoadData(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The no-argument Handler binds to the calling thread's looper. LoadData is called from
        // onCreate, onResume and the permission result, all on the main thread, so the posted
        // LoadDataAddress runs there after the worker thread's 500 ms pause.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // An interrupted sleep is ignored and the load simply starts sooner.
                    Thread.sleep(500);
                }catch (Exception e){
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadDataAddress();
                    }
                });
            }
        }).start();
    }
    /**-----------------------------ส่วน Get Data จาก Server ----------------------*/
    private void LoadDataAddress(){
        // POSTs TOKEN and mlm_id and fills the form from the reply; on success it starts the chain
        // whose last step closes the progress dialog.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_data_address", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject JO = new JSONObject(response);
                    // A StatusID other than 1 counts as failure: the dialog closes and an error
                    // toast shows, but the activity stays open with an empty form.
                    if (JO.getInt("StatusID") == 1){
                        JSONArray JA = JO.getJSONArray("address");
                        boolean home = false;
                        for (int i = 0; i < JA.length(); i++){
                            JSONObject object = JA.getJSONObject(i);
                            // Only address_type "2" entries fill the form. If several match, each
                            // overwrites the fields and queues its own LoadProvince and listener
                            // setup, so the last match's values are what the form keeps.
                            if (object.getString("address_type").equals("2")){
                                home = true;
                                // An empty add_1 leaves the house number blank, which the save
                                // validation later rejects.
                                if(object.getString("add_1").length() == 0 || object.getString("add_1").equals("")){
                                    InputAddress.setText("");
                                }else {
                                    InputAddress.setText(object.getString("add_1"));
                                }
                                if(object.getString("moo").length() == 0 || object.getString("moo").equals("")){
                                    InputMoo.setText("");
                                }else {
                                    InputMoo.setText(object.getString("moo"));
                                }
                                if(object.getString("village").length() == 0 || object.getString("village").equals("")){
                                    InputVillage.setText("");
                                }else {
                                    InputVillage.setText(object.getString("village"));
                                }
                                // An empty ID becomes "-". It matches no spinner item, so position
                                // 0 stays selected. Because "-" differs from "0", the spinner
                                // listener then treats that placeholder as a change and reloads
                                // the next level with "0".
                                if(object.getString("province_id").length() == 0 || object.getString("province_id").equals("")){
                                    strProvinceID = "-";
                                }else {
                                    strProvinceID = object.getString("province_id");
                                }
                                if(object.getString("district_id").length() == 0 || object.getString("district_id").equals("")){
                                    stristrictID = "-";
                                }else {
                                    stristrictID = object.getString("district_id");
                                }
                                if(object.getString("tumbol_id").length() == 0 || object.getString("tumbol_id").equals("")){
                                    strTumbolID = "-";
                                }else {
                                    strTumbolID = object.getString("tumbol_id");
                                }
                                // An empty post_code shows "-"; that single character fails the
                                // five-character check on save, so the user has to enter a real
                                // code.
                                if(object.getString("post_code").length() == 0 || object.getString("post_code").equals("")){
                                    InputPostalCode.setText("-");
                                }else {
                                    InputPostalCode.setText(object.getString("post_code"));
                                }
                                // LoadProvince is only queued here, so SetDataAddressHome installs
                                // the spinner listeners before any adapter arrives, and the
                                // listeners see the selections the load chain makes.
                                LoadProvince();
                                SetDataAddressHome();
                            }
                        }
                        // With no home entry no chain starts, so the dialog has to be closed here.
                        if (!home) {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplication(),"ไม่สามารถดาวน์โหลดข้อมูลได้ กรุณาลองใหม่ภายหลัง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e){
                    // A reply that is not the expected JSON closes the screen, the dialog and
                    // shows an error toast, the same as the network failures below.
                    finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            // Any request failure while loading closes the screen. TimeoutError and
            // NoConnectionError are tested before NetworkError because in Volley NoConnectionError
            // is a NetworkError subclass and would otherwise get the generic message; error types
            // not listed close the screen without a toast.
            @Override
            public void onErrorResponse(VolleyError error) {
                finish();
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(),"Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            // Volley calls getParams when it builds the POST body, so the field values are read at
            // send time, not when the request object is created.
            @Override
            protected Map getParams() {
                Map<String, String> header = new HashMap<String, String>();
                header.put("TOKEN", TOKEN);
                header.put("mlm_id", MlmID);
                return header;
            }
        };
        VollyRequestQueueAll
                .getInstance(getApplication())
                .addToRequestQueue(stringRequest);
    }

    /**
     * Fetches every province with only TOKEN, selects the saved one, then queues LoadDistrict from
     * its success callback; failures close the activity like LoadDataAddress.
     */
    private void LoadProvince(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_province", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject JO = new JSONObject(response);
                    JSONArray JA = JO.getJSONArray("province");
                    // A new list per response keeps repeated loads from accumulating entries;
                    // index 0 is the placeholder with id "0".
                    ArrayProvince = new ArrayList<>();
                    ArrayProvince.add(new DataProvince("0", "ระบุ"));
                    //--------
                    for (int i = 0 ; i < JA.length(); i++){
                        JSONObject object = JA.getJSONObject(i);
                        String strID = object.getString("province_id");
                        String strName = object.getString("province_name");
                        DataProvince spinnerData = new DataProvince(strID,strName);
                        ArrayProvince.add(spinnerData);
                    }
                    ArrayAdapter<DataProvince> SpinnerArray = new ArrayAdapter<>(EditAddressHomeServer.this, R.layout.custom_spinner_item_all, ArrayProvince);
                    spinnerProvince.setAdapter(SpinnerArray);
                    // Linear search without a break, so if two items share the ID the later one is
                    // selected. Example: strProvinceID "10" at list index 3 gives setSelection(3);
                    // "-" matches nothing and position 0 stays.
                    for (int i = 0; i < spinnerProvince.getCount(); i++) {
                        if (ArrayProvince.get(i).getId().equals(strProvinceID)) {
                            spinnerProvince.setSelection(i);
                        }
                    }
                    // Chained here so the district request carries the province ID this response
                    // settled on.
                    LoadDistrict();
                } catch (JSONException e){
                    finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finish();
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(),"Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            // Only the token is needed; the province list does not depend on the address.
            @Override
            protected Map getParams() {
                Map<String, String> header = new HashMap<String, String>();
                header.put("TOKEN", TOKEN);
                return header;
            }
        };
        VollyRequestQueueAll
                .getInstance(getApplication())
                .addToRequestQueue(stringRequest);
    }

    /**
     * Loads the districts of strProvinceID, sent as id_province, selects stristrictID and queues
     * LoadSubDistrict. It runs in the first chain and again from sleepLoadDistrict after a
     * province change.
     */
    private void LoadDistrict(){
        // Cleared before the request is queued; the placeholder and items are appended when the
        // reply arrives.
        ArrayDistrict = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_district", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject JO = new JSONObject(response);
                    JSONArray JA = JO.getJSONArray("district");
                    ArrayDistrict.add(new DataDistrict("0", "ระบุ"));
                    //--------
                    for (int i = 0 ; i < JA.length(); i++){
                        JSONObject object = JA.getJSONObject(i);
                        String  strID = object.getString("district_id");
                        String strName = object.getString("district_name");
                        DataDistrict spinnerData = new DataDistrict(strID,strName);
                        ArrayDistrict.add(spinnerData);
                    }
                    ArrayAdapter<DataDistrict> SpinnerArray = new ArrayAdapter<>(EditAddressHomeServer.this, R.layout.custom_spinner_item_all, ArrayDistrict);
                    spinnerDistrict.setAdapter(SpinnerArray);
                    // The dropdown opens only after the initial chain, when StatusLoadSpinner is
                    // 1, because a reload then comes from the user picking a province.
                    if (StatusLoadSpinner == 1){
                        //-------------ให้ใช้ performClick() แทน setOnClickListener วิธีนี้จะ Automatic
                        spinnerDistrict.performClick();
                    }
                    // Same last-match search as the province list; an ID of "-" or one no longer
                    // in this province leaves the placeholder selected.
                    for( int i = 0; i < spinnerDistrict.getCount(); i++){
                        if ( ArrayDistrict.get(i).getId().equals(stristrictID)
                        ){
                            spinnerDistrict.setSelection(i);
                        }
                    }
                    // The subdistrict request uses whatever stristrictID holds after this
                    // response, so a changed province also refreshes the subdistricts.
                    LoadSubDistrict();
                } catch (JSONException e){
                    finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finish();
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(),"Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            // id_province is read from strProvinceID at send time, so it reflects the province
            // listener's latest update.
            @Override
            protected Map getParams() {
                Map<String, String> header = new HashMap<String, String>();
                header.put("TOKEN", TOKEN);
                header.put("id_province", strProvinceID);
                return header;
            }
        };
        VollyRequestQueueAll
                .getInstance(getApplication())
                .addToRequestQueue(stringRequest);
    }

    /**
     * Last step of every chain: loads the subdistricts of stristrictID and selects strTumbolID.
     */
    private void LoadSubDistrict(){
        ArraySubDistrict = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_subdistrict", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing because this reply ends the loading started by
                // LoadData, sleepLoadDistrict or sleepLoadSubDistrict, whatever the outcome.
                progressDialog.dismiss();
                try {
                    JSONObject JO = new JSONObject(response);
                    JSONArray JA = JO.getJSONArray("subdistrict");
                    ArraySubDistrict.add(new DataSubdistrict("0", "ระบุ"));
                    //--------
                    for (int i = 0 ; i < JA.length(); i++){
                        JSONObject object = JA.getJSONObject(i);
                        String strID = object.getString("subdistrict_id");
                        String strName = object.getString("subdistrict_name");
                        DataSubdistrict spinnerData = new DataSubdistrict(strID,strName);
                        ArraySubDistrict.add(spinnerData);
                    }
                    // The adapter replaces the previous list, which the district listener may have
                    // reset to a lone placeholder.
                    ArrayAdapter<DataSubdistrict> SpinnerArray = new ArrayAdapter<>(EditAddressHomeServer.this, R.layout.custom_spinner_item_all, ArraySubDistrict);
                    spinnerSubDistrict.setAdapter(SpinnerArray);
                    // Selects the saved subdistrict the same way. The dropdown is then opened for
                    // user-driven reloads unless the district is still the placeholder "0", where
                    // there is nothing to choose.
                    for( int i = 0; i < spinnerSubDistrict.getCount(); i++){
                        if ( ArraySubDistrict.get(i).getId().equals(strTumbolID)
                        ){
                            spinnerSubDistrict.setSelection(i);
                        }
                    }
                    //--
                    if(StatusLoadSpinner == 1 && !stristrictID.equals("0")){
                        //-------------ให้ใช้ performClick() แทน setOnClickListener วิธีนี้จะ Automatic
                        spinnerSubDistrict.performClick();
                    }
                    // The first completed chain switches the flag to 1 and nothing sets it back to
                    // 0, so every later reload counts as user-driven.
                    if (StatusLoadSpinner == 0){
                        StatusLoadSpinner = 1;
                    }
                } catch (JSONException e){
                    finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finish();
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(),"Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            // id_district is read from stristrictID when the request is sent.
            @Override
            protected Map getParams() {
                Map<String, String> header = new HashMap<String, String>();
                header.put("TOKEN", TOKEN);
                header.put("id_district", stristrictID);
                return header;
            }
        };
        VollyRequestQueueAll
                .getInstance(getApplication())
                .addToRequestQueue(stringRequest);
    }

    /**
     * Shows a fresh loading dialog and, after the same 500 ms pause as LoadData, runs LoadDistrict
     * on the main thread; the province listener calls it after updating strProvinceID.
     */
    private void sleepLoadDistrict(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(500);
                }catch (Exception e){
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadDistrict();
                    }
                });
            }
        }).start();
    }

    /**
     * Same delayed pattern for LoadSubDistrict, called by the district listener after it updates
     * stristrictID.
     */
    private void sleepLoadSubDistrict(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(500);
                }catch (Exception e){
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadSubDistrict();
                    }
                });
            }
        }).start();
    }

    /**
     * Same delayed pattern with the save title, leading to UpdateAddresssHomeServer once the form
     * has passed validation.
     */
    private void LoadUpdate(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(500);
                }catch (Exception e){
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        UpdateAddresssHomeServer();
                    }
                });
            }
        }).start();
    }

    /**
     * Runs once per home entry, after the saved address has arrived. It performs the
     * CustomChackAlertConnection Wi-Fi check and, when that returns true, the GPS check, whose
     * result is not used here, then installs the spinner and button listeners.
     */
    @SuppressLint("SetTextI18n")
    private void SetDataAddressHome(){
        //-------------------เช็คการเชื่อม Wifi -----------------------
        if(CustomChackAlertConnection.CheckWifi(getApplicationContext())){
            //-------------------เช็คการเปิด  GPS -----------------------
            CustomChackAlertConnection.CheckGPS(getApplicationContext());
        }
        //------------------------------Province--------------------------------
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Fires for the selections LoadProvince makes as well as for user picks; an unchanged
            // ID does nothing, which keeps the initial chain from loading districts twice.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataProvince  modal = (DataProvince) parent.getSelectedItem();
                strGetProvinceID = modal.getId();
                // Picking the placeholder closes any loading dialog and shrinks the district
                // spinner to its own placeholder. Since "0" also differs from the previous ID, a
                // district reload with id_province "0" still follows.
                if(strGetProvinceID.equals("0")){
                    progressDialog.dismiss();
                    ArrayDistrict = new ArrayList<>();
                    ArrayDistrict.add(new DataDistrict("0", "ระบุ"));
                    ArrayAdapter<DataDistrict> SpinnerArray = new ArrayAdapter<>(EditAddressHomeServer.this, R.layout.custom_spinner_item_all, ArrayDistrict);
                    spinnerDistrict.setAdapter(SpinnerArray);
                }
                // Example: saved province "10", user picks "20": strProvinceID becomes "20" and
                // sleepLoadDistrict reloads the districts, whose reply in turn reloads the
                // subdistricts.
                if (!strGetProvinceID.equals(strProvinceID)){
                    strProvinceID = strGetProvinceID;
                    sleepLoadDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //------------------------------District--------------------------------
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataDistrict  modal = (DataDistrict) parent.getSelectedItem();
                strGetDistrictID = modal.getId();
                // Mirrors the province case: the placeholder empties the subdistrict spinner, and
                // a changed district ID then reloads subdistricts.
                if(strGetDistrictID.equals("0")){
                    progressDialog.dismiss();
                    ArraySubDistrict = new ArrayList<>();
                    ArraySubDistrict.add(new DataSubdistrict("0", "ระบุ"));
                    ArrayAdapter<DataSubdistrict> SpinnerArray = new ArrayAdapter<>(EditAddressHomeServer.this, R.layout.custom_spinner_item_all, ArraySubDistrict);
                    spinnerSubDistrict.setAdapter(SpinnerArray);
                }
                // Example: district "100" changed to "101" sets stristrictID to "101" and
                // sleepLoadSubDistrict fetches that district's subdistricts.
                if (!strGetDistrictID.equals(stristrictID)){
                    stristrictID = strGetDistrictID;
                    sleepLoadSubDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //------------------------------SubDistrict--------------------------------
        spinnerSubDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataSubdistrict modal = (DataSubdistrict) parent.getSelectedItem();
                // A subdistrict pick only updates strTumbolID; nothing below it reloads.
                strGetSubDistrictID = modal.getId();
                if (!strGetSubDistrictID.equals(strTumbolID)){
                    strTumbolID = strGetSubDistrictID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //------------------------------Address--------------------------------
        btnAddress.setOnClickListener(new View.OnClickListener() {
            // The confirmation dialog appears only when both CustomChackAlertConnection checks
            // return true, and validation runs after the user confirms, not before.
            @Override
            public void onClick(View v) {
                //-------------------เช็คการเชื่อม Wifi -----------------------
                if (CustomChackAlertConnection.CheckWifi(getApplicationContext())) {
                    //-------------------เช็คการเปิด  GPS -----------------------
                    if (CustomChackAlertConnection.CheckGPS(getApplicationContext())) {
                        //-------------------เช็คค่าว่าง-----------------------
                        SweetAlertDialog pDialog = new SweetAlertDialog(EditAddressHomeServer.this, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setTitleText("ยืนยัน !");
                        pDialog.setContentText("คุณแน่ใจใช่หรือไม่ ที่ต้องการจะอัพเดทข้อมูล");
                        pDialog.setCancelText("ยกเลิก");
                        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sw) {
                                sw.dismissWithAnimation();
                            }
                        });
                        pDialog.showCancelButton(true);
                        pDialog.setConfirmText("ยืนยัน");
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sw) {
                                // Errors from the previous attempt are cleared before the new
                                // values are read.
                                sw.dismissWithAnimation();
                                //---------------------Reset Error-------------------
                                InputAddress.setError(null);
                                InputPostalCode.setError(null);
                                //---------------------Getter Set Data-------------------
                                strAddress = InputAddress.getText().toString();
                                strMoo = InputMoo.getText().toString();
                                strVillage = InputVillage.getText().toString();
                                strPostalCode = InputPostalCode.getText().toString();
                                InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                                // Checks stop at the first failure: house number, province,
                                // district, subdistrict, postal code present, postal code at least
                                // five characters. A "-" ID passes the "0" tests. Example: all IDs
                                // set and postal "1050" gives length 4 < 5, so the postal error
                                // shows and nothing is sent.
                                if(strAddress.length() == 0){
                                    InputAddress.setFocusableInTouchMode(true);
                                    InputAddress.requestFocus();
                                    InputAddress.setError(getString(R.string.error_no_house_number));
                                    imm.hideSoftInputFromWindow(InputAddress.getWindowToken(), 0);
                                }else if(strProvinceID.equals("0")){
                                    // Opens the province dropdown so the user can choose at once;
                                    // the toast names the missing level.
                                    spinnerProvince.performClick();
                                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุจังหวัด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                }else if(stristrictID.equals("0")){
                                    spinnerDistrict.performClick();
                                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุอำเภอ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                }else if(strTumbolID.equals("0")){
                                    spinnerSubDistrict.performClick();
                                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุตำบล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                }else if(strPostalCode.length() == 0){
                                    InputPostalCode.setFocusableInTouchMode(true);
                                    InputPostalCode.requestFocus();
                                    InputPostalCode.setError(getString(R.string.error_no_postal_code));
                                    imm.hideSoftInputFromWindow(InputPostalCode.getWindowToken(), 0);
                                }else if (strPostalCode.length() < 5){
                                    InputPostalCode.setFocusableInTouchMode(true);
                                    InputPostalCode.requestFocus();
                                    InputPostalCode.setError(getString(R.string.error_postal_code));
                                    imm.hideSoftInputFromWindow(InputPostalCode.getWindowToken(), 0);
                                }else{
                                    // All checks passed, so the delayed save starts.
                                    LoadUpdate();
                                }
                            }
                        });
                        pDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Posts the edited address with user, customer and location data. Unlike the load requests,
     * every failure here leaves the activity open so the user can try again.
     */
    private void UpdateAddresssHomeServer(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=update_address_home", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing so the dialog is gone in every outcome of the reply.
                progressDialog.dismiss();
                try {
                    JSONObject JO = new JSONObject(response);
                    if (JO.getInt("StatusID") == 1) {
                        // Sets the static Refresh flag on FragmentListEditAddressServer to 1
                        // before showing success. The dialog cannot be cancelled, so its confirm
                        // button, which finishes the activity, is the way out.
                        FragmentListEditAddressServer.Refresh = 1;
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(EditAddressHomeServer.this, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("แจ้งเตือน!");
                        sweetAlertDialog.setContentText("อัพเดทข้อมูลเรียบร้อยแล้ว");
                        sweetAlertDialog.setConfirmText("ตกลง");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sw) {
                                finish();
                            }
                        });
                        sweetAlertDialog.show();
                    } else {
                        progressDialog.dismiss();
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(EditAddressHomeServer.this, SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText("แจ้งเตือน!");
                        sweetAlertDialog.setContentText("ไม่สามารถอัพเดตข้อมูลได้ กรุณาลองใหม่ภายหลัง");
                        sweetAlertDialog.setConfirmText("ตกลง");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sw) {
                                sw.dismissWithAnimation();
                            }
                        });
                        sweetAlertDialog.show();
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(EditAddressHomeServer.this, SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitleText("แจ้งเตือน!");
                    sweetAlertDialog.setContentText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                    sweetAlertDialog.setConfirmText("ตกลง");
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sw) {
                            sw.dismissWithAnimation();
                        }
                    });
                    sweetAlertDialog.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Request failures on save only show a toast and leave the form filled for another
                // attempt.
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
                    TastyToast.makeText(getApplication(), "Error : ParseError",  TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map getParams() {
                Map<String, String> header = new HashMap<String, String>();
                header.put("TOKEN", TOKEN);
                header.put("User_id", UserID);
                header.put("mlm_id", MlmID);
                header.put("address", strAddress);
                header.put("moo", strMoo);
                header.put("village", strVillage);
                header.put("province", strProvinceID);
                header.put("district", stristrictID);
                header.put("subdistrict", strTumbolID);
                header.put("postal_code", strPostalCode);
                // Sent as "lat,lng" from the latest fix, e.g. "1.5,2.25"; it is "0.0,0.0" when no
                // fix has arrived yet.
                header.put("location", lat + "," + lng);
                return checkParams(header);
            }

            // Replaces null values, such as a missing mlm_id, with empty strings so no null
            // reaches the body encoding. Overwriting an existing key's value does not change the
            // map's structure, so it does not disturb the entrySet iteration.
            private Map<String, String> checkParams(Map<String, String> map){
                for(Map.Entry<String, String> pairs : map.entrySet()){
                    if(pairs.getValue()==null){
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            // StringRequest reads the charset from the response headers, so a null headers map is
            // replaced with an empty one before the normal parsing runs.
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                if (response.headers == null) {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };
        VollyRequestQueueAll
                .getInstance(getApplication())
                .addToRequestQueue(stringRequest);
    }
    /**---------------------------------Dialog Overlay Alert---------------------------*/
    private void ShowDialogAlertPermissions() {
        // Non-cancelable, so the user must choose: cancel finishes the activity, while settings
        // records StatusSetting 1 and opens this app's details page, after which onResume runs
        // CheckPermissions again.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setCancelable(false);
        pDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูล กล้อง และตำแหน่ง กรุณาเปิดสิทธิ์การใช้งาน ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล กล้อง และตำแหน่ง");
        pDialog.setCancelText("ยกเลิก");
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                StatusSetting = 0;
                finish();
            }
        });
        pDialog.showCancelButton(true);
        pDialog.setConfirmText("ตั้งค่า");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                StatusSetting = 1;
                final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        pDialog.show();
    }

    /**
     * Handles only REQUEST_ID_MULTIPLE_PERMISSIONS; the result decides between loading the address
     * and the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // All five permissions start as granted and only those in this request are
                // overwritten with their results. Example: on API 30+ storage is never requested,
                // so its default counts as granted and only camera and location decide the
                // outcome.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                // permissions and grantResults are parallel arrays, so index i pairs a name with
                // its result.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        ) {
                    // Every permission granted: loading starts as if the first check had passed.
                    LoadData();
                } else {
                    // Any denial shows the dialog that leads to app settings or closes the screen.
                    ShowDialogAlertPermissions();
                }
            }
            break;
            // Other request codes go to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**-------------------------ส่วนสำหรับ GPS-----------------------------*/
    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are ignored, so the previous coordinates are kept.
        if (location != null) {
            Coordinate = new LatLng(location.getLatitude(), location.getLongitude());
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
    }

    /**
     * Builds the GoogleApiClient with the LocationServices API and this activity as both
     * callbacks, then connects; onConnected follows asynchronously and starts the updates.
     */
    protected synchronized void buildApiClient() {
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        if ((apiClient != null) && (!apiClient.isConnected())) {
            apiClient.connect();
        }
    }

    /**
     * Runs on each connection, including reconnections from onStart and onResume after
     * stopLocationUpdates disconnected the client, so updates resume each time.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Asks for high-accuracy updates at the intervals set in the fields and delivers them to
     * onLocationChanged.
     */
    protected void startLocationUpdates() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        // Returns without requesting updates only when neither fine nor coarse location is
        // granted; either one is enough to continue.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&  ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        FusedLocationProviderClient  mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Kept in a field so stopLocationUpdates can remove this exact callback; each result
        // forwards its last location to onLocationChanged.
        mLocationCallback = new LocationCallback(){
            @Override
            public void onLocationResult(LocationResult locationResult){
                onLocationChanged(locationResult.getLastLocation());
            }
        };
        // Callbacks are delivered on the looper of the thread that calls this method.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
    }

    /**
     * This also disconnects the client. onStart and onResume connect it again when the activity
     * returns.
     */
    public void stopLocationUpdates(){
        // The fused callback is removed and the field cleared, so a second call skips this step.
        if (mLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mLocationCallback);
            mLocationCallback = null;
        }
        // While connected, the listener registered through the client API is removed too and the
        // client disconnects.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            apiClient.disconnect();
        }
    }
    /**-------------------------Dialog Overlay Alert-----------------------------*/
    @Override
    public void onBackPressed() {
        // Back does not leave directly: the confirm button finishes the activity and cancel only
        // closes the dialog.
        new SweetAlertDialog(this)
                .setTitleText("ยืนยัน!")
                .setContentText("คุณแน่ใจใช่หรือไม่ที่จะออกจากหน้านี้")
                .setCancelText("ยกเลิก")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sw) {
                        sw.dismissWithAnimation();
                    }
                })
                .showCancelButton(true)
                .setConfirmText("ยืนยัน")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sw) {
                        finish();
                    }
                })
                .show();
    }

    /**-----------------------------Options Menu-----------------------------*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow gets the same leave confirmation as the back button.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                new SweetAlertDialog(this)
                        .setTitleText("ยืนยัน!")
                        .setContentText("คุณแน่ใจใช่หรือไม่ที่จะออกจากหน้านี้")
                        .setCancelText("ยกเลิก")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sw) {
                                sw.dismissWithAnimation();
                            }
                        })
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sw) {
                                finish();
                            }
                        })
                        .show();
                // Returning true consumes the event, so the superclass's default Up handling does
                // not run.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**----------Language setting (fixed to th)--------**/
    @Override
    protected void attachBaseContext(Context newBase) {
        // The language passed to SettingLanguage.wrap is fixed as "th", and the wrapped context is
        // what the superclass receives as this activity's base.
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**-------------------ส่วนของ LifeCycle For Tracking Background ------------------*/
    @Override
    protected void onStart() {
        // onStart and onResume both report to MyApplication and reconnect the client if
        // stopLocationUpdates disconnected it.
        super.onStart();
        MyApplication.activityResumed();
        if (apiClient != null && !apiClient.isConnected()) {
            apiClient.connect();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        if (apiClient != null && !apiClient.isConnected()) {
            apiClient.connect();
        }
        // Seeds lat and lng from the last known fix without waiting for the first periodic update.
        getLastLocation();
        // Returning from app settings re-checks permissions once; StatusSetting is reset first so
        // later resumes do not repeat it.
        if (StatusSetting == 1){
            StatusSetting = 0;
            CheckPermissions();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stop and the client disconnects while the activity is not in the foreground.
        // onPause, onStop and onDestroy each check isConnected first, so only the first of them to
        // run does the work.
        if ((apiClient.isConnected())) {
            stopLocationUpdates();
        }
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        if ((apiClient.isConnected())) {
            stopLocationUpdates();
        }
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ((apiClient.isConnected())) {
            stopLocationUpdates();
        }
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Needs either location permission. The fetch is asynchronous, a null last location leaves the
     * coordinates unchanged, and a failure is only printed.
     */
    @SuppressLint("MissingPermission")
    public void getLastLocation() {
        final FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // Got it location
                    if (location != null) {
                        onLocationChanged(location);
                    }
                }
            })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            e.printStackTrace();
                        }
                    });
        }
    }
}
