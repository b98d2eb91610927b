/*
 * Runs the address step of customer registration. The user types a house number, village number,
 * village name and postcode, and picks a province, district and subdistrict from three spinners
 * whose lists come from a server in a cascade of Volley POST requests that carry the login TOKEN.
 * A draft of every field is kept in the "TempRegiserCustomer" preferences. Text fields are
 * refilled at once, while spinner choices are restored one level at a time as each list arrives,
 * steered by the StatusProvince and StatusDistrict flags. The draft is rewritten on every exit
 * path and lifecycle stop, and a confirmed, valid form is saved before
 * MenuRegisterCustomerAddressPlan opens. Meanwhile a GoogleApiClient and the fused location
 * provider keep the latest device position in Coordinate, lat and lng.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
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

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own GoogleApiClient connection and failure callback and its own legacy
 * LocationListener. onConnected is what starts fused location updates, and stopLocationUpdates
 * passes this same instance when it removes the legacy listener.
 */
public class MenuRegisterCustomerAddress extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Request code that onResume passes with its single permission request, so a result callback
     * can tell this request apart from others.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;

    /**
     * The str*ID and str*Name fields hold the current spinner choices. They are written by the
     * spinner listeners and by the restore code in the loaders, and setToTemp saves them.
     * StatusProvince and StatusDistrict hold "1" while a restored parent choice should also drive
     * restoring the child level, and "0" otherwise. Only AddressType has an initializer, the fixed
     * "2" saved as AddressTypeStep2; the other strings stay null until assigned.
     */
    private String UserID,TOKEN,strProvinceID,strProvinceName,strDistrictID,strDistrictName,strSubDistrictID,strSubDistrictName,
            StatusDistrict,StatusProvince,strAddressNo,strVillageNumber,strVillageName,strPostcode,AddressType = "2";
    /**
     * Most recent fix written by onLocationChanged, kept in step with lat and lng.
     */
    private LatLng Coordinate;
    private Button btnNextRegis,btnBackRegis;
    private SharedPreferences sp,spRegister,spLanguage;
    private SharedPreferences.Editor editor;
    private AutoCompleteTextView inputAddressNo, inputVillageNumber,inputVillageName, inputPostcode;
    private Spinner spinnerProvince, spinnerDistrict,spinnerSubDistrict;
    /**
     * These lists back the three spinners. Each has a placeholder with id "0" at index 0, so a
     * server item at position i sits at spinner index i + 1. The district and subdistrict lists
     * are replaced before each reload, while LoadProvince appends to this list.
     */
    private ArrayList<DataProvince> ArrayProvince = new ArrayList<>();
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<>();
    private ArrayList<DataSubdistrict> ArraySubdistrict = new ArrayList<>();
    private LocationManager lm;
    private AlertDialog.Builder alertDialog;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * Preferred interval between fused updates in milliseconds (5 * 1000 = 5000). FASTEST_INTERVAL
     * caps delivery at one per 1000 ms.
     */
    private long UPDATE_INTERVAL = 5 * 1000;
    private long FASTEST_INTERVAL = 1 * 1000;
    /**
     * checkAndRequestPermissions rebuilds this list on every call. permissionsRequested limits
     * onResume to one permission request per activity instance.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    private boolean permissionsRequested = false;
    protected GoogleApiClient googleApiClient;
    private double lat, lng;
    /**
     * Shared by every loader and by LoadNextStep. Each of them creates a new dialog here, and each
     * response handler dismisses whichever dialog the field holds when the response arrives.
     */
    private ProgressDialog progressDialog;
    private String Language;

    /**
     * Runs before onCreate. The base context is wrapped by SettingLanguage with the locale in
     * Language, which is set to "th" here, so resources resolve in that locale from the start.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase,Language));
    }

    /**
     * Wires the screen, then starts two restore paths. CheckTempDataInput refills the text fields
     * at once. LoadData starts the province fetch, and spinner restoration then continues through
     * the network responses. Because the spinner choices arrive later, they are not set when
     * onCreate returns.
     */
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regis_customer_address);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Keeps the soft keyboard hidden when the screen first shows, even though the
        // AutoCompleteTextView fields can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        CustomApplication.setLocalTH(this.getBaseContext());
        // The local builder shadows the field of the same name, and only this local one is used
        // for the location-off dialog below.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        this.alertDialog = new AlertDialog.Builder(this);
        this.lm = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false, network_enabled = false;
        // Each provider check is wrapped on its own, so an exception from one leaves only that
        // flag false and does not stop the other check.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }

        // The dialog appears only when both the GPS and network providers are off. It cannot be
        // dismissed by back or an outside touch. The positive button opens the system location
        // settings screen, and the negative one just cancels.
        if (!gps_enabled && !network_enabled) {
            alertDialog.setTitle("ระบบบอกตำแหน่งถูกปิดอยู่!");
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Application จำเป็นต้องใช้ระบบบอกตำแหน่งในการค้นและแชร์ตำแหน่ง" +
                    " กรุณาเปิดการใช้งานระบบบอกตำแหน่ง");
            alertDialog.setPositiveButton("ตั้งค่า", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
            alertDialog.setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.show();
        }
        // Login data from an earlier screen. A missing key yields an empty string, and TOKEN is
        // posted with every list request below.
        sp = getSharedPreferences("LoginPreferences",MODE_PRIVATE);
        UserID = sp.getString("USERID","");
        TOKEN = sp.getString("TOKEN", "");
        // Status
        StatusProvince = "0";
        StatusDistrict = "0";
        // Spinner
        spinnerProvince = findViewById(R.id.spinnerProvince);
        spinnerDistrict = findViewById(R.id.spinnerDistrict);
        spinnerSubDistrict = findViewById(R.id.spinnerSubdistrict);
        // EditText
        inputAddressNo = findViewById(R.id.address_no);
        inputVillageNumber = findViewById(R.id.village_number);
        inputVillageName = findViewById(R.id.village_name);
        inputPostcode = findViewById(R.id.postcode);
        // Button
        btnNextRegis = findViewById(R.id.btn_nextregis);
        btnBackRegis = findViewById(R.id.btn_backregis);

        // Android also fires onItemSelected for position 0 when an adapter is set. Choosing the
        // placeholder therefore cascades: the district spinner gets a one-item placeholder list,
        // its own listener fires with id "0", and that empties the subdistrict spinner in the same
        // way. Any real province starts a delayed district load.
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the province adapter holding only DataProvince items, as
                // LoadProvince builds it.
                DataProvince item = (DataProvince)parent.getSelectedItem();
                // Get Data About Id
                strProvinceID = item.getId();
                strProvinceName = item.getName();
                // Check Districe
                if(strProvinceID.equals("0")){
                    ArrayDistrict = new ArrayList<>();
                    ArrayDistrict.add(new DataDistrict("0","== ระบุ =="));
                    ArrayAdapter<DataDistrict> spinnerArrayAdapter = new ArrayAdapter<>(MenuRegisterCustomerAddress.this, R.layout.custom_spinner_item, ArrayDistrict);
                    spinnerDistrict.setAdapter(spinnerArrayAdapter);
                    StatusProvince = "0";
                }
                else{
                    SleepLoadDistrict();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mirrors the province listener one level down. The placeholder clears the subdistrict
        // list, and a real district starts SleepLoadSubDistrict, which passes strDistrictID to the
        // server.
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataDistrict item = (DataDistrict)parent.getSelectedItem();
                // Get Data About Id
                strDistrictID = item.getId();
                strDistrictName = item.getName();
                if(strDistrictID.equals("0")){
                    ArraySubdistrict = new ArrayList<>();
                    ArraySubdistrict.add(new DataSubdistrict("0","== ระบุ =="));
                    ArrayAdapter<DataSubdistrict> spinnerArrayAdapter = new ArrayAdapter<>(MenuRegisterCustomerAddress.this, R.layout.custom_spinner_item, ArraySubdistrict);
                    spinnerSubDistrict.setAdapter(spinnerArrayAdapter);
                    StatusDistrict = "0";
                }
                else{
                    SleepLoadSubDistrict();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The last level only records the choice. Nothing further is loaded from it.
        spinnerSubDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on LoadSubDistrict and the district listener both building the
                // adapter from DataSubdistrict items.
                DataSubdistrict item = (DataSubdistrict)parent.getSelectedItem();
                // Get Data About Id
                strSubDistrictID = item.getId();
                strSubDistrictName = item.getName();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Connecting here leads to onConnected, which starts the fused location updates.
        buildGoogleApiClient();

        //set function
        btnBackRegis.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setToTemp();
                finish();
            }
        });
        // Opens a confirmation dialog first. Cancel only dismisses it. Confirm dismisses it and
        // runs CheckDataInput, which alone decides whether the draft is saved and the next step
        // opens.
        btnNextRegis.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final SweetAlertDialog pDialog = new SweetAlertDialog(MenuRegisterCustomerAddress.this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("ยืนยัน !");
                pDialog.setContentText("คุณต้องการจะดำเนินการต่อใช่หรือไม่");
                pDialog.setCancelText("ยกเลิก");
                pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                pDialog.showCancelButton(true);
                pDialog.setConfirmText("ยืนยัน");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        CheckDataInput();
                    }
                });
                pDialog.show();
            }
        });
        // LoadData returns at once and the province list arrives later. CheckTempDataInput runs
        // synchronously, so the text fields are filled before the spinners are.
        LoadData();
        CheckTempDataInput();
    }

    /**
     * Runs only after the province adapter is set, so each list index matches a spinner position.
     * It first looks for the saved id "ProvinceIdStep2". If none is found, it picks the first
     * province whose name appears anywhere inside the saved "AddressText". For example, with the
     * list [placeholder "0", "10", "20"] and a saved id "20", index 2 is selected. Either match
     * sets StatusProvince to "1", and the province listener then calls SleepLoadDistrict, whose
     * response continues the restore.
     */
    private void CheckTempProvince(){
        spRegister = getSharedPreferences("TempRegiserCustomer",MODE_PRIVATE);
        boolean chk = false;
        String provincestep2 = spRegister.getString("ProvinceIdStep2","0");
        String Add_PV_Auto = spRegister.getString("AddressText","0");
        // A missing key defaults to "0", and both the empty value and "0" (the placeholder id)
        // skip the id search.
        if(provincestep2.length()!=0 && !provincestep2.equals("0")){
            for (int i = 0; i < ArrayProvince.size(); i++) {
                DataProvince province = ArrayProvince.get(i);
                String id = province.getId();
                if(id.equals(provincestep2)){
                    spinnerProvince.setSelection(i);
                    StatusProvince = "1";
                    chk = true;
                    break;
                }
            }
        }

        // The name fallback runs only when the id search found nothing. Matching is by substring
        // in list order, so the first listed name contained in the text wins.
        if(chk==false){
            if(Add_PV_Auto.length()!=0 && !Add_PV_Auto.equals("0")){
                for (int i = 0; i < ArrayProvince.size(); i++) {
                    DataProvince province = ArrayProvince.get(i);
                    String name = province.getName();
                    if(Add_PV_Auto.contains(name)){
                        spinnerProvince.setSelection(i);
                        StatusProvince = "1";
                        break;
                    }
                }
            }
        }
    }

    /**
     * Shows a non-cancelable spinner dialog, waits 500 ms on a worker thread, then posts
     * LoadProvince back through the Handler. LoadProvince's success, JSON-failure and error paths
     * are where this dialog gets dismissed.
     */
    private void LoadData(){
        progressDialog = new ProgressDialog(MenuRegisterCustomerAddress.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Built on the thread running onCreate, so the posted runnable runs there too. The
        // adapters, spinners and request queue are then used from that thread and not from the
        // worker.
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    // An interrupted sleep is swallowed, so the post below still happens, just
                    // sooner.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        LoadProvince();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Posts TOKEN and expects a JSON object whose "province" array holds objects with
     * "province_id" and "province_name". It appends the placeholder and then each item, attaches
     * the adapter and tries to restore the saved province. Parse failures and Volley errors
     * dismiss the progress dialog and show an error toast.
     */
    private void LoadProvince(){
        String url = "https://registration-api.example/application/sql_register_customer.php?mode=get_province";
        final StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so it closes whether or not the
                        // JSON turns out valid.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("province");
                            // The placeholder goes in before the server items. For example, two
                            // provinces from the server give a list of size 3.
                            ArrayProvince.add(new DataProvince("0","== ระบุ =="));
                            for(int i = 0; i <jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String id = jsonObject1.getString("province_id");
                                String name = jsonObject1.getString("province_name");
                                ArrayProvince.add(new DataProvince(id,name));
                            }

                            ArrayAdapter<DataProvince> spinnerArrayAdapter = new ArrayAdapter<>(MenuRegisterCustomerAddress.this, R.layout.custom_spinner_item,ArrayProvince);
                            spinnerProvince.setAdapter(spinnerArrayAdapter);
                            // This must follow setAdapter: setSelection needs the new items in
                            // place, and the indices it uses come from ArrayProvince.
                            CheckTempProvince();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(),
                                    "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // NoConnectionError is a subclass of NetworkError in Volley, so testing it (with
                // TimeoutError) before the NetworkError branch gives it its own message. A
                // VolleyError of any type not listed only dismisses the dialog and shows no toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(),
                            "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),
                            "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(),
                            "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(),
                            "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(),
                            "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                return params;
            }
        };
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(jsonObjReq);
    }

    /**
     * Same delay pattern as LoadData, started by the province listener. The 500 ms pause runs off
     * the main thread, and LoadDistrict then runs on the thread that created the Handler.
     */
    private void SleepLoadDistrict(){
        progressDialog = new ProgressDialog(MenuRegisterCustomerAddress.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        LoadDistrict();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Replaces ArrayDistrict, then posts TOKEN and id_province. It expects a "district" array of
     * objects with "district_id" and "district_name". After the adapter is set it either restores
     * the saved district, when StatusProvince is "1", or opens the district dropdown for the user.
     */
    private void LoadDistrict(){
        ArrayDistrict = new ArrayList<>();
        String url = "https://registration-api.example/application/sql_register_customer.php?mode=get_district";
        final StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("district");
                            // Index 0 is again the placeholder with id "0", which the district
                            // listener treats as no choice.
                            ArrayDistrict.add(new DataDistrict("0","== ระบุ =="));
                            for(int i = 0; i <jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String id = jsonObject1.getString("district_id");
                                String name = jsonObject1.getString("district_name");
                                ArrayDistrict.add(new DataDistrict(id,name));
                            }
                            ArrayAdapter<DataDistrict> spinnerArrayAdapters = new ArrayAdapter<>(MenuRegisterCustomerAddress.this, R.layout.custom_spinner_item,ArrayDistrict);
                            spinnerDistrict.setAdapter(spinnerArrayAdapters);
                            // Restore the saved district when the province was restored
                            if(StatusProvince.equals("1")) {
                                spRegister = getSharedPreferences("TempRegiserCustomer",MODE_PRIVATE);
                                boolean chk = false;
                                String tassdis_step2 = spRegister.getString("DistrictIdStep2","0");
                                String Add_PV_Auto = spRegister.getString("AddressText","0");
                                if(tassdis_step2.length()!=0 && !tassdis_step2.equals("0")){
                                    for (int i = 0; i < ArrayDistrict.size(); i++) {
                                        DataDistrict district = ArrayDistrict.get(i);
                                        String id = district.getId();
                                        if (id.equals(tassdis_step2)) {
                                            spinnerDistrict.setSelection(i);
                                            strDistrictID = district.getId();
                                            StatusDistrict = "1";
                                            StatusProvince = "0";
                                            chk = true;
                                            break;
                                        }
                                    }
                                }
                                if(chk==false){
                                    if(Add_PV_Auto.length()!=0 && !Add_PV_Auto.equals("0")){
                                        for (int i = 0; i < ArrayDistrict.size(); i++) {
                                            DataDistrict district = ArrayDistrict.get(i);
                                            String name = district.getName();
                                            if(Add_PV_Auto.contains(name)){
                                                spinnerDistrict.setSelection(i);
                                                strDistrictID = district.getId();
                                                StatusDistrict = "1";
                                                StatusProvince = "0";
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            else {
                                // After a user-chosen province, the district list opens right away
                                // so the next level can be picked without another tap.
                                spinnerDistrict.performClick();
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),
                                    "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(),
                            "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),
                            "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(),
                            "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(),
                            "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(),
                            "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                // getParams is called when Volley builds the body, so it sends the strProvinceID
                // held at that moment, normally the id whose selection started this load.
                params.put("id_province", strProvinceID);
                return params;
            }
        };

        // Adding request to request queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(jsonObjReq);
    }

    /**
     * Same delay pattern, started by the district listener. The loader it posts sends
     * strDistrictID.
     */
    private void SleepLoadSubDistrict(){
        progressDialog = new ProgressDialog(MenuRegisterCustomerAddress.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        LoadSubDistrict();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Level three of the cascade. It posts TOKEN and id_district and expects a "subdistrict" array
     * with "subdistrict_id" and "subdistrict_name". When StatusDistrict is "1" it restores the
     * saved subdistrict and ends the restore chain. Otherwise it opens the subdistrict dropdown.
     */
    private void LoadSubDistrict() {
        ArraySubdistrict = new ArrayList<>();
        String url = "https://registration-api.example/application/sql_register_customer.php?mode=get_subdistrict";
        final StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("subdistrict");
                            ArraySubdistrict.add(new DataSubdistrict("0","== ระบุ =="));
                            for(int i = 0; i <jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String id = jsonObject1.getString("subdistrict_id");
                                String name = jsonObject1.getString("subdistrict_name");
                                ArraySubdistrict.add(new DataSubdistrict(id,name));
                            }
                            ArrayAdapter<DataSubdistrict> spinnerArrayAdapters = new ArrayAdapter<>(MenuRegisterCustomerAddress.this, R.layout.custom_spinner_item, ArraySubdistrict);
                            spinnerSubDistrict.setAdapter(spinnerArrayAdapters);
                            // The saved "SubDistrictIdStep2" is tried first, then a name contained
                            // in "AddressText". On a match StatusDistrict goes back to "0", so the
                            // restore chain stops here and later district changes behave as user
                            // picks.
                            if(StatusDistrict.equals("1")) {
                                spRegister = getSharedPreferences("TempRegiserCustomer",MODE_PRIVATE);
                                boolean chk = false;
                                String tasssub_step2 = spRegister.getString("SubDistrictIdStep2","0");
                                String Add_PV_Auto = spRegister.getString("AddressText","0");
                                if(tasssub_step2.length()!=0 && !tasssub_step2.equals("0")){
                                    for (int i = 0; i < ArraySubdistrict.size(); i++) {
                                        DataSubdistrict subdistrict = ArraySubdistrict.get(i);
                                        String id = subdistrict.getId();
                                        if (id.equals(tasssub_step2)) {
                                            spinnerSubDistrict.setSelection(i);
                                            strSubDistrictID = subdistrict.getId();
                                            StatusDistrict = "0";
                                            chk = true;
                                            break;
                                        }
                                    }
                                }
                                if(chk==false){
                                    if(Add_PV_Auto.length()!=0 && !Add_PV_Auto.equals("0")){
                                        for (int i = 0; i < ArraySubdistrict.size(); i++) {
                                            DataSubdistrict subdistrict = ArraySubdistrict.get(i);
                                            String name = subdistrict.getName();
                                            if(Add_PV_Auto.contains(name)){
                                                spinnerSubDistrict.setSelection(i);
                                                strSubDistrictID = subdistrict.getId();
                                                StatusDistrict = "0";
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            else{
                                // After a user-chosen district, the subdistrict list opens at once
                                // for the final pick.
                                spinnerSubDistrict.performClick();
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),
                                    "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(),
                            "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),
                            "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(),
                            "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(),
                            "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(),
                            "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                // Read when Volley builds the body, so it carries the district id held at that
                // time.
                params.put("id_district", strDistrictID);
                return params;
            }
        };

        // Adding request to request queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(jsonObjReq);
    }

    /**
     * Refills the four text fields from the draft. A missing or empty value leaves the field as
     * the layout created it, so an absent draft does not overwrite anything.
     */
    private void CheckTempDataInput(){
        spRegister = getSharedPreferences("TempRegiserCustomer",MODE_PRIVATE);
        String addressnostep2 = spRegister.getString("AddressStep2","");
        String villagenumber = spRegister.getString("MooStep2","");
        String villagename = spRegister.getString("VillageStep2","");
        String postalcode = spRegister.getString("PostalCodeStep2","");
        if(addressnostep2.length()!=0){
            inputAddressNo.setText(addressnostep2);
        }
        if(villagenumber.length()!=0){
            inputVillageNumber.setText(villagenumber);
        }
        if(villagename.length()!=0){
            inputVillageName.setText(villagename);
        }
        if(postalcode.length()!=0){
            inputPostcode.setText(postalcode);
        }
    }

    /**
     * Checks the house number first and then the province, district, subdistrict and postcode,
     * stopping at the first failure. A missing spinner choice opens that spinner and shows a
     * warning toast; a bad text field gets focus and an inline error. Village number and name are
     * never checked. Only when every check passes does it save the draft and open the next step.
     */
    private void CheckDataInput(){
        strAddressNo = inputAddressNo.getText().toString();
        strVillageNumber = inputVillageNumber.getText().toString();
        strVillageName = inputVillageName.getText().toString();
        strPostcode = inputPostcode.getText().toString();
        // Check Address
        if (strAddressNo.length()!=0) {
            // Check Address Province
            if(strProvinceID == null || strProvinceID.equals("0")){
                spinnerProvince.performClick();
                TastyToast.makeText(getApplicationContext(),
                        "กรุณาระบุจังหวัด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                return;
            }
            // Check Address Distrite
            if(strDistrictID.equals("0")){
                spinnerDistrict.performClick();
                TastyToast.makeText(getApplicationContext(),
                        "กรุณาระบุอำเภอ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                return;
            }
            // Check Address SubDistrite
            if(strSubDistrictID.equals("0")){
                spinnerSubDistrict.performClick();
                TastyToast.makeText(getApplicationContext(),
                        "กรุณาระบุตำบล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                return;
            }
            // Check Postal Code
            if (strPostcode.length()==0){
                // Focus is requested so the error shows on the postcode field. The keyboard is
                // then hidden against that field's window, so the error appears without the
                // keyboard open.
                inputPostcode.setFocusableInTouchMode(true);
                inputPostcode.requestFocus();
                inputPostcode.setError(getString(R.string.error_no_postal_code));
                ((InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputPostcode.getWindowToken(), 0);
                return;
            }
            else if(strPostcode.length()<5){
                inputPostcode.setFocusableInTouchMode(true);
                inputPostcode.requestFocus();
                inputPostcode.setError(getString(R.string.error_postal_code));
                ((InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputPostcode.getWindowToken(), 0);
                return;
            }
        }
        else{
            inputAddressNo.setFocusableInTouchMode(true);
            inputAddressNo.requestFocus();
            inputAddressNo.setError(getString(R.string.error_no_house_number));
            ((InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputAddressNo.getWindowToken(), 0);
            return;
        }
        setToTemp();
        LoadNextStep();
    }

    /**
     * Writes every field of this step to the draft preferences, using the keys the restore code
     * reads. commit writes synchronously before returning. It is called from the back, home and
     * next paths and from onPause, onStop and onDestroy, so the draft matches the screen whenever
     * the activity leaves. A null id, such as a province never selected, is passed to putString as
     * null, which removes that key, so the restore code falls back to its default "0".
     */
    private void setToTemp(){
        strAddressNo = inputAddressNo.getText().toString();
        strVillageNumber = inputVillageNumber.getText().toString();
        strVillageName = inputVillageName.getText().toString();
        strPostcode = inputPostcode.getText().toString();
        spRegister = getSharedPreferences("TempRegiserCustomer", MODE_PRIVATE);
        editor = spRegister.edit();
        // Status_Register "1" and StepID2 "2" are written with every save, together with the
        // address values.
        editor.putString("Status_Register", "1");
        editor.putString("AddressTypeStep2", AddressType);
        editor.putString("AddressStep2", strAddressNo);
        editor.putString("MooStep2", strVillageNumber);
        editor.putString("VillageStep2", strVillageName);
        editor.putString("ProvinceIdStep2", strProvinceID);
        editor.putString("DistrictIdStep2", strDistrictID);
        editor.putString("SubDistrictIdStep2", strSubDistrictID);
        editor.putString("ProvinceNameStep2", strProvinceName);
        editor.putString("DistrictNameStep2", strDistrictName);
        editor.putString("SubDistrictNameStep2", strSubDistrictName);
        editor.putString("PostalCodeStep2", strPostcode);
        editor.putString("StepID2", "2");
        editor.commit();
    }

    /**
     * Shows a saving dialog, waits 500 ms off the main thread, then opens
     * MenuRegisterCustomerAddressPlan and dismisses the dialog. This activity is not finished, so
     * it stays on the back stack, and its onPause and onStop save the draft again.
     */
    private void LoadNextStep() {
        progressDialog = new ProgressDialog(MenuRegisterCustomerAddress.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(getApplication(), MenuRegisterCustomerAddressPlan.class);
                        startActivity(intent);
                        progressDialog.dismiss();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * The toolbar up arrow saves the draft and closes the screen, matching the back button and
     * onBackPressed.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                setToTemp();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * System back behaves like the back button: save, then finish, without calling super.
     */
    public void onBackPressed() {
        setToTemp();
        finish();
    }

    /**
     * Stops updates only when the client is connected, saves the draft and reports the pause to
     * MyApplication. stopLocationUpdates also disconnects the client, which is why onStart and
     * onResume reconnect it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (googleApiClient!=null && googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        setToTemp();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Reconnects the client that onPause or onStop disconnected. The connection then reaches
     * onConnected, which restarts updates.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MyApplication.activityResumed();
        if (googleApiClient!=null) {
            if (!googleApiClient.isConnected()) {
                googleApiClient.connect();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        // Same reconnect as in onStart, for a resume that follows only a pause, when onStart does
        // not run.
        if (googleApiClient!=null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
        // Only the first resume asks for a missing permission, so closing the request does not
        // ask again. The last known location is fetched only once everything requested is granted.
        if (!checkAndRequestPermissions()) {
            if (!permissionsRequested) {
                permissionsRequested = true;
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(
                        new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        }
        else{
            getLastLocation();
        }
    }

    /**
     * The same stop, save and report steps as onPause, so the draft is written again after
     * anything changed between the two.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient!=null && googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        setToTemp();
        MyApplication.activityPaused(getApplication());
    }
    /**
     * Runs after super.onDestroy, but the view fields are still referenced, so setToTemp can still
     * read the text fields for a final save.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (googleApiClient!=null && googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        setToTemp();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Only checks, despite its name: it fills listPermissionsNeeded with each missing permission
     * and returns true only when the list is empty, and onResume makes the request. Camera and
     * both location permissions are always checked. The storage read and write permissions are
     * checked only below API level R. For example, on API 30 with the camera granted and location
     * denied, the list holds fine and coarse location and the result is false.
     */
    private boolean checkAndRequestPermissions() {
        listPermissionsNeeded = new ArrayList<>();
        int camera = ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.CAMERA);
        int writepermission = ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readpermission = ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int coarselocation = ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int fainlocation = ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.ACCESS_FINE_LOCATION);

        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.CAMERA);
        } if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        } else{
            if (writepermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } if (readpermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } if (fainlocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        } if (coarselocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        } if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Registers this activity for connection callbacks and the location API, then connects at
     * once. The callback that follows is onConnected.
     */
    protected synchronized void buildGoogleApiClient(){
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        if (googleApiClient != null) {
            if (!googleApiClient.isConnected()) {
                googleApiClient.connect();
            }
        }
    }

    /**
     * Proceeds when either fine or coarse location is granted and returns silently when both are
     * denied. A successful but null result, meaning no cached fix, is ignored. A failure only
     * prints its stack trace.
     */
    public void getLastLocation() {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    // Logic Location
                    onLocationChanged(location);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        startLocationUpdates();
    }

    /**
     * Nothing is done on suspension or on failure, so the position just stays at its last value.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * The one place where fixes from getLastLocation and from the fused callback land. A null
     * location is skipped, so Coordinate, lat and lng always come from the same fix.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            Coordinate = new LatLng(location.getLatitude(), location.getLongitude());
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
    }

    /**
     * Returns without requesting updates unless fine or coarse location is granted. Otherwise it
     * asks for high-accuracy fixes every 5000 ms, at most one per 1000 ms. The new callback is
     * kept in mLocationCallback so stopLocationUpdates can remove exactly this registration.
     */
    protected void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // Each result batch is reduced to its last location, which goes through onLocationChanged
        // like any other fix.
        mLocationCallback = new LocationCallback() {
            //This is the location callback method
            @Override
            public void onLocationResult(LocationResult locationResult) {
                //We get the last location from the result
                Location location = locationResult.getLastLocation();
                onLocationChanged(location);
            }

        };
        // Looper.myLooper() is the looper of the calling thread, so results come back on the
        // thread that ran onConnected.
        fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
    }

    /**
     * This disconnects the GoogleApiClient. onStart and onResume reconnect it, and onConnected then
     * starts location updates again.
     */
    public void stopLocationUpdates() {
        // Removing the stored callback and clearing it means a second stop call skips this step
        // instead of removing the same callback twice.
        if (mLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mLocationCallback);
            mLocationCallback = null;
        }
        // Also removes this activity as a legacy FusedLocationApi listener, which needs the client
        // still connected, and only then disconnects the client.
        if (googleApiClient!=null && googleApiClient.isConnected()) {
            // Remove FusedLocationApi
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            // Disconnect GoogleApiClient
            googleApiClient.disconnect();
        }
    }
}
