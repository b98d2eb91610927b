/*
 * Lets a user review, add and submit the cars attached to one mlm_id, and keeps a device location
 * to send with the save. On view creation it reads the login token and user id from shared
 * preferences and starts a Google API client. After a short delay it fetches four lookup lists
 * that fill the spinners, and only after those arrive does it fetch the saved car rows, so each
 * row can be matched to its province. The add button validates the form and appends a row to
 * ArrayEditPerformanceCars, the list behind the RecyclerView adapter. The save button, after
 * network and GPS checks and a confirmation, posts every row, the shared static delete list and
 * the last latitude and longitude; on success it sets SearchCustomerServer.RefreshSearch and
 * closes the activity.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomChackAlertConnection;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarCabType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarSubType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.SearchCustomerServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayDeleteCarServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayEditPerformanceCarSever;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter.MyAdapterEditCarServer;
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
 * Implements the connection callbacks and the location listener so one instance receives both the
 * connect event, which starts location updates, and each fix, which is stored in lat and lng for
 * the save request.
 */
public class FragmentEditPerformancServer extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    private View v;
    private SharedPreferences sp;
    private RecyclerView ListCar;
    private Spinner spinerTypeCar,spinerCarProvince,spinerCarSubType,spinerCarCabType;
    private TextView textCarSubType,textShow;
    private Button btnAdd,btnSaveCar;
    private AutoCompleteTextView InputCarLicense,InputComment,InputCarWeight;
    private ProgressDialog progressDialog;
    /**
     * Selections mirrored by the spinner listeners; the add button reads these fields instead of
     * asking the spinners. strFreetxt1 comes from the chosen car type and decides whether a
     * sub-type must also be picked before a row can be added.
     */
    private String strTypeCar,strCarProvince,strCarLicenseProvince,strCarLicense,strComment,strCarWeight,strFreetxt1,strCarSubType,strCarSubTypeName,strCarCabType,strCarCabTypeName;
    private String strCarProvinceName,strTypeCarName;
    /**
     * UserID and TOKEN come from the LoginPreferences store and default to an empty string. mlm_id
     * comes from the hosting activity's intent and is null when that extra is absent; only the
     * save request passes it through checkParams.
     */
    private String UserID,TOKEN,mlm_id;
    private LinearLayout LayoutCarSubType;
    private MyAdapterEditCarServer myAdapterEditCarServer;
    /**
     * Latest fix written by onLocationChanged. Both stay 0.0 until a fix arrives, and UpdateData
     * sends them joined as one "lat,lng" field.
     */
    private double lat,lng ;
    /**
     * Request code passed with the bundled permission request made in onResume.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    private LatLng Coordinate ;
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Set on the first request so onResume asks for permissions at most once per fragment
     * instance, even if the user denies them and the fragment resumes again.
     */
    private boolean permissionsRequested = false;
    private Handler handler;
    protected GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * Location request timing in milliseconds: updates are requested about every 5000 ms and may
     * be delivered as often as every 1000 ms.
     */
    private long UPDATE_INTERVAL = 5000;  /* 5 secs */
    private long FASTEST_INTERVAL = 1000; /* 1 sec */
    /**
     * Sent unchanged as the access_type form field of the lookup-list request.
     */
    private String AccessType ="b";
    /**
     * Backing list for the RecyclerView and the payload of the save; rows loaded from the server
     * and rows added with the button live here together, in the order they were added.
     */
    private ArrayList<ArrayEditPerformanceCarSever> ArrayEditPerformanceCars = new ArrayList<>();
    /**
     * Lookup lists filled by LoadItemGroup. The spinner adapters and every MyAdapterEditCarServer
     * built here share these same list instances.
     */
    private ArrayList<DataCarProvince> ArrayCarProvince = new ArrayList<>();
    private ArrayList<DataCarType> ArrayCarTypes = new ArrayList<>();
    private ArrayList<DataCarSubType> ArrayCarSubTypes = new ArrayList<>();
    private ArrayList<DataCarCabType> ArrayCarCabType = new ArrayList<>();
    /**
     * Public and static, so it outlives this fragment and is shared by every instance.
     * onCreateView replaces it with an empty list, and UpdateData turns each entry into an mlm_id
     * and car_seq pair sent for deletion.
     */
    public static ArrayList<ArrayDeleteCarServer> ArrayDeleteCarServers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options-menu callbacks from its activity.
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v =  inflater.inflate(R.layout.fragment_edit_performanc_server, container, false);
        setUserVisibleHint(false);
        ListCar = v.findViewById(R.id.list_car);
        // Read from the launching activity's intent, so both the load and the save requests
        // concern the customer that screen passed in.
        mlm_id = getActivity().getIntent().getStringExtra("mlm_id");

        InputCarLicense = v.findViewById(R.id.car_license);
        InputComment = v.findViewById(R.id.comment);
        InputCarWeight = v.findViewById(R.id.car_weight);
        textCarSubType = v.findViewById(R.id.text_car_sub_type);
        textShow = v.findViewById(R.id.text_show);
        btnAdd = v.findViewById(R.id.btn_add);
        spinerTypeCar = v.findViewById(R.id.type_car);
        spinerCarProvince = v.findViewById(R.id.car_province);
        spinerCarSubType = v.findViewById(R.id.car_sub_type);
        LayoutCarSubType = v.findViewById(R.id.layout_car_sub_type);
        spinerCarCabType =  v.findViewById(R.id.car_cab_type);
        btnSaveCar =  v.findViewById(R.id.btn_save_car);
        ListCar = v.findViewById(R.id.list_car);
        // The list may change size as rows are added, and nested scrolling is turned off so it
        // does not scroll separately from its parent.
        ListCar.setItemAnimator(new DefaultItemAnimator());
        ListCar.setHasFixedSize(false);
        ListCar.setNestedScrollingEnabled(false);

        // Credentials saved at login; a missing key gives an empty string rather than null, so the
        // token and user id fields are never null here.
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        // The Done action together with a raw text input type lets the keyboard offer Done for the
        // comment field while the view's own key listener is left as it is.
        InputComment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        InputComment.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // Replaced here because the list is static: without this, deletions collected during an
        // earlier visit would be posted again by this screen's save.
        ArrayDeleteCarServers = new ArrayList<>();
        // The client is built and connected before loading starts; updates begin only in
        // onConnected, so lat and lng may still be 0.0 while the lists load.
        buildGoogleApiClient();
        // Starts the chain LoadData, then LoadItemGroup, then LoadDataPerformanceCar, then
        // setData; each step starts the next from its success path.
        LoadData();

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled for the duration of the handler; every path ends with the re-enable at
                // the bottom, so the button is never left off after a click.
                btnAdd.setEnabled(false);
                btnAdd.setClickable(false);

                // Old error marks are cleared first so that only the field failing this attempt
                // shows one.
                InputCarLicense.setError(null);
                InputComment.setError(null);
                InputCarWeight.setError(null);
                // Read once per click; getText().toString() gives an empty string for an empty
                // field, which the length checks below catch.
                strCarLicense = InputCarLicense.getText().toString();
                strComment = InputComment.getText().toString();
                strCarWeight = InputCarWeight.getText().toString();

                // Validation stops at the first failing field: it opens that spinner or focuses
                // that text field and warns, and nothing is added. A value of "-1", null or empty
                // counts as no choice.
                if(strTypeCar == null||strTypeCar.equals("-1")|| strTypeCar.length() == 0){
                    spinerTypeCar.performClick();
                    TastyToast.makeText(getActivity(), "กรุณาระบุประเภทรถ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else if(strFreetxt1.equals("") || strFreetxt1.equals("0") || strFreetxt1.length() == 0) {
                    if(strCarCabType == null||strCarCabType.equals("-1")|| strCarCabType.length() == 0){
                        spinerCarCabType.performClick();
                        TastyToast.makeText(getActivity(), "กรุณาระบุสถานะเจ้าของ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(strCarProvince == null||strCarProvince.equals("-1")|| strCarProvince.length() == 0){
                        spinerCarProvince.performClick();
                        TastyToast.makeText(getActivity(), "กรุณาระบุจังหวัดของทะเบียนรถ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(strCarLicense.length() == 0||strCarLicense.equals("")||strCarLicense == null){
                        // The field takes focus and shows the error text, while the soft keyboard
                        // is hidden rather than opened.
                        InputCarLicense.setFocusableInTouchMode(true);
                        InputCarLicense.requestFocus();
                        InputCarLicense.setError(getString(R.string.error_no_number_car));
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(InputCarLicense.getWindowToken(), 0);
                    }else if(strCarWeight.length() == 0 || strCarWeight.equals("") || strCarWeight == null){
                        InputCarWeight.setFocusableInTouchMode(true);
                        InputCarWeight.requestFocus();
                        InputCarWeight.setError(getString(R.string.error_no_car_weight));
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(InputCarWeight.getWindowToken(), 0);
                    }else{
                        textShow.setVisibility(View.GONE);
                        // New rows carry "new" in the first and third constructor arguments, where
                        // rows from the server carry "0" and their car_seq. The other values are
                        // the ids and license text captured by the listeners, so the row holds
                        // ids, not display names.
                        ArrayEditPerformanceCars.add(new ArrayEditPerformanceCarSever("new",mlm_id,"new" ,strTypeCar , strCarSubType,strCarCabType  , strCarLicense  , strCarWeight, strComment  ,strCarProvince , strCarLicenseProvince));
                        // A fresh layout manager and adapter are built over the same list on every
                        // add instead of notifying the existing adapter, so the whole list is
                        // bound again.
                        ListCar.setLayoutManager(new LinearLayoutManager(getActivity()));
                        myAdapterEditCarServer = new MyAdapterEditCarServer(ArrayEditPerformanceCars,getActivity(),textShow,ArrayCarTypes  ,ArrayCarSubTypes,ArrayCarCabType,ArrayCarProvince);
                        ListCar.setAdapter(myAdapterEditCarServer);
                        ListCar.invalidate();
                        // The self-closing success dialog appears before the form is reset, and
                        // the reset below does not wait for it.
                        AlertSuccessType();
                        InputCarLicense.setText("");
                        InputComment.setText("");
                        InputCarWeight.setText("");
                        // Resetting to position 0 fires the item listeners when the selection
                        // actually changes, which rewrites the str fields from the first item of
                        // each list.
                        spinerTypeCar.setSelection(0);
                        spinerCarSubType.setSelection(0);
                        spinerCarCabType.setSelection(0);
                        spinerCarProvince.setSelection(0);
                        btnAdd.setEnabled(true);
                        btnAdd.setClickable(true);
                        InputCarLicense.clearFocus();
                        InputComment.clearFocus();
                        InputCarWeight.clearFocus();
                    }
                }else{
                    // Here a sub-type is demanded before owner status, province, license and
                    // weight, because the chosen car type allows sub-types.
                    if(strCarSubType.equals("") || strCarSubType.length() == 0){
                        spinerCarSubType.performClick();
                        TastyToast.makeText(getActivity(), "กรุณาระบุประเภทหัว / หาง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(strCarCabType == null||strCarCabType.equals("-1")|| strCarCabType.length() == 0){
                        spinerCarCabType.performClick();
                        TastyToast.makeText(getActivity(), "กรุณาระบุสถานะเจ้าของ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(strCarProvince == null||strCarProvince.equals("-1")|| strCarProvince.length() == 0){
                        spinerCarProvince.performClick();
                        TastyToast.makeText(getActivity(), "กรุณาระบุจังหวัดของทะเบียนรถ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(strCarLicense.length() == 0||strCarLicense.equals("")||strCarLicense == null){
                        InputCarLicense.setFocusableInTouchMode(true);
                        InputCarLicense.requestFocus();
                        InputCarLicense.setError(getString(R.string.error_no_number_car));
                        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(InputCarLicense.getWindowToken(), 0);
                    }else if(strCarWeight.length() == 0 || strCarWeight.equals("") || strCarWeight == null){
                        InputCarWeight.setFocusableInTouchMode(true);
                        InputCarWeight.requestFocus();
                        InputCarWeight.setError(getString(R.string.error_no_car_weight));
                        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(InputCarWeight.getWindowToken(), 0);
                    }else{
                        textShow.setVisibility(View.GONE);
                        // Same row construction, adapter rebuild and form reset as the branch
                        // without sub-types; only the order of the spinner resets differs.
                        ArrayEditPerformanceCars.add(new ArrayEditPerformanceCarSever("new" ,mlm_id,"new" ,strTypeCar , strCarSubType,strCarCabType  , strCarLicense  , strCarWeight, strComment  ,strCarProvince , strCarLicenseProvince));
                        ListCar.setLayoutManager(new LinearLayoutManager(getActivity()));
                        myAdapterEditCarServer = new MyAdapterEditCarServer(ArrayEditPerformanceCars,getActivity(),textShow,ArrayCarTypes  ,ArrayCarSubTypes,ArrayCarCabType,ArrayCarProvince);
                        ListCar.setAdapter(myAdapterEditCarServer);
                        ListCar.invalidate();
                        AlertSuccessType();
                        InputCarLicense.setText("");
                        InputComment.setText("");
                        InputCarWeight.setText("");
                        spinerTypeCar.setSelection(0);
                        spinerCarCabType.setSelection(0);
                        spinerCarSubType.setSelection(0);
                        spinerCarProvince.setSelection(0);
                        btnAdd.setEnabled(true);
                        btnAdd.setClickable(true);
                        InputCarLicense.clearFocus();
                        InputComment.clearFocus();
                        InputCarWeight.clearFocus();
                    }
                }
                // Reached after both the success and the failure branches, so a failed validation
                // also leaves the button usable for the next attempt.
                btnAdd.setEnabled(true);
                btnAdd.setClickable(true);
            }
        });

        // Runs on every selection, including the one a spinner makes on its own once its adapter
        // is set, so the str fields hold the first item's values before any tap.
        spinerTypeCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCarType SelectType = (DataCarType) parent.getSelectedItem();
                strTypeCar  = SelectType.getId();
                strTypeCarName  = SelectType.getName();
                strFreetxt1 = SelectType.getfreetxt_1();
                // A freetxt_1 of "" or "0" hides the sub-type row and blanks the stored sub-type,
                // so a sub-type picked for an earlier type is not carried into the new row. Any
                // other value shows the row again and keeps the current sub-type selection.
                if(strFreetxt1.equals("") || strFreetxt1.equals("0")){
                    spinerCarSubType.setSelection(0);
                    LayoutCarSubType.setVisibility(View.GONE);
                    textCarSubType.setVisibility(View.GONE);
                    strCarSubType = "";
                    strCarSubTypeName = "";
                }else {
                    textCarSubType.setVisibility(View.VISIBLE);
                    LayoutCarSubType.setVisibility(View.VISIBLE);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        spinerCarProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCarProvince SelectType = (DataCarProvince) parent.getSelectedItem();
                strCarProvince  = SelectType.getId();
                strCarProvinceName  = SelectType.getName();
                // Besides the id and name, the province's license text is kept; it goes into each
                // new row, and UpdateData appends it to the plate number when building
                // car_license.
                strCarLicenseProvince = SelectType.getLicenseProvince();
            }
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        // Stores whatever the user picks; while the sub-type row is hidden, the type listener has
        // already set both sub-type fields to "".
        spinerCarSubType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCarSubType SelectType = (DataCarSubType) parent.getSelectedItem();
                strCarSubType  = SelectType.getId();
                strCarSubTypeName  = SelectType.getName();
            }
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        // Owner status selection; the add button requires it whichever validation branch runs.
        spinerCarCabType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCarCabType SelectType = (DataCarCabType) parent.getSelectedItem();
                strCarCabType  = SelectType.getId();
                strCarCabTypeName  = SelectType.getName();
            }
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        btnSaveCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass before anything happens, and with && the GPS check runs
                // only when the Wi-Fi check passes.
                if(CustomChackAlertConnection.CheckWifi(getContext()) && CustomChackAlertConnection.CheckGPS(getContext())){
                    // An empty list blocks the save, so every posted request carries at least one
                    // row, old or new.
                    if(ArrayEditPerformanceCars.size() == 0){
                        TastyToast.makeText(getActivity(), "กรุณาเพิ่มข้อมูลรถส่วนตัว", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else{
                        // Nothing is sent until the user confirms; the cancel button only closes
                        // this dialog and leaves the rows as they are.
                        final SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                        alert.setTitleText("ยืนยัน !");
                        alert.setContentText("คุณแน่ใจใช่หรือไม่ ที่ต้องการจะอัพเดทข้อมูล");
                        alert.setCancelText("ยกเลิก");
                        alert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                        alert.showCancelButton(true);
                        alert.setConfirmText("ยืนยัน");
                        alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The confirmation closes first, and then LoadSaveData shows its
                                // own progress dialog before the request starts.
                                alert.dismissWithAnimation();
                                LoadSaveData();
                            }
                        });
                        alert.show();

                    }
                }
            }
        });
        return v;
    }
    /**
     * Shows a success dialog with no buttons that closes itself: a worker thread sleeps 1600 ms
     * and then posts the dismissal to a handler created on the calling UI thread, so the dismissal
     * runs there. The dialog is not cancelable, so it stays for the whole delay.
     */
    private void AlertSuccessType(){
        final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText("เพิ่มรายการเรียบร้อยแล้ว");
        pDialog.setCancelable(false);
        // Created on the thread running the click handler, so runnables posted from the worker
        // thread run on that thread's looper.
        handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    // An interruption is swallowed; the dismissal is posted whether or not the
                    // full 1600 ms elapsed.
                    Thread.sleep(1600);
                }catch(Exception e){
                }
                handler.post(new Runnable(){
                    @Override
                    public void run(){
                        pDialog.dismissWithAnimation();
                    }
                });
            }
        });
        thread.start();
        pDialog.show();
        // Looked up after show(), once the dialog's view exists; hiding the confirm button leaves
        // the timer as the only way the dialog closes.
        Button BtnOK = pDialog.findViewById(R.id.confirm_button);
        BtnOK.setVisibility(View.GONE);
    }

    /**
     * Shows a non-cancelable spinner, waits 500 ms on a worker thread, then posts LoadItemGroup to
     * the UI thread through a handler made here. The dialog stays up until LoadItemGroup's
     * response or error dismisses it.
     */
    private void LoadData() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังดาวน์โหลดข้อมูล");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    Thread.sleep(500);
                }catch(Exception e){
                }
                handler.post(new Runnable(){
                    @Override
                    public void run(){
                        LoadItemGroup();
                    }
                });
            }
        });
        thread.start();
    }
    /**
     * Fetches the saved cars for mlm_id. Each entry becomes a row whose first argument is "0" and
     * whose third is its car_seq; the province license text is found by matching driven_prov_id
     * against ArrayCarProvince, which is why LoadItemGroup must finish first. No match leaves that
     * text as "".
     */
    private void LoadDataPerformanceCar() {
        StringRequest StringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_performance_car", new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    // Any StatusID other than 1 leaves the list as it was and shows a toast;
                    // setData is not called in that case.
                    if (StatusID==1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("performance_car");
                        for (int x = 0; x < jsonArray.length(); x++) {
                            JSONObject collectionsObj = jsonArray.getJSONObject(x);

                            String Item_value = "0";
                            String Item_text = collectionsObj.getString("mlm_id");
                            String Item_money = collectionsObj.getString("car_seq");
                            String Item_value_car_type = collectionsObj.getString("car_type");
                            String Item_value_car_sub_type = collectionsObj.getString("car_sub_type");
                            String Item_value_car_owner_status = collectionsObj.getString("car_owner_status");
                            String Item_car_license = collectionsObj.getString("driven_no");
                            String Item_car_weight = collectionsObj.getString("car_weight");
                            String Item_car_remark = collectionsObj.getString("remark");
                            String Item_car_driven_prov_id = collectionsObj.getString("driven_prov_id");
                            String Item_car_driven_prov_name = "";

                            // The loop does not stop at a match, so if two provinces shared an id
                            // the last one would win; for an id present once, the row gets that
                            // province's license text.
                            for(int k=0;k<ArrayCarProvince.size();k++) {
                                DataCarProvince DataCarProvince = ArrayCarProvince.get(k);
                                if(DataCarProvince.getId().equals(collectionsObj.getString("driven_prov_id"))){
                                    Item_car_driven_prov_name = DataCarProvince.getLicenseProvince();

                                }
                            }
                            ArrayEditPerformanceCarSever ArrayEditPerformanceCar = new ArrayEditPerformanceCarSever(Item_value,Item_text,Item_money,Item_value_car_type,Item_value_car_sub_type,Item_value_car_owner_status,Item_car_license,Item_car_weight,Item_car_remark,Item_car_driven_prov_id,Item_car_driven_prov_name);
                            ArrayEditPerformanceCars.add(ArrayEditPerformanceCar);
                        }
                        // Runs once after every row is added, so the adapter is built over the
                        // complete list.
                        setData();
                    } else{
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่พบรายละเอียดข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }catch (JSONException e){
                    // A malformed body closes the hosting activity, then dismisses the dialog and
                    // shows a toast; the error listener below does the same for a failed request.
                    getActivity().finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getActivity().finish();
                progressDialog.dismiss();
                // Errors are mapped by type in this order, and a type not listed shows no toast.
                // In Volley NoConnectionError is a subclass of NetworkError, so testing it first
                // is what gives it the timeout message.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("mlm_id", mlm_id);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(StringRequest);
    }
    /**
     * Fetches all four lookup lists in one POST, fills the spinners from them, then calls
     * LoadDataPerformanceCar. The lists are appended to, not cleared, so each call adds more
     * items.
     */
    private void LoadItemGroup() {
        StringRequest StringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_item_group", new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                // The loading dialog is dismissed as soon as any response arrives, so the later
                // car request runs with no dialog shown.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject =new JSONObject(response.toString());
                    // All four arrays are read before any loop runs, so a missing one throws
                    // JSONException before any spinner is filled.
                    JSONArray ArrayJsonArray1 = jsonObject.getJSONArray("car_province");
                    JSONArray ArrayJsonArray2 = jsonObject.getJSONArray("car_type");
                    JSONArray ArrayJsonArray3 = jsonObject.getJSONArray("car_sub_type");
                    JSONArray ArrayJsonArray4 = jsonObject.getJSONArray("car_cab_type");

                    // Car types are parsed first; each keeps its freetxt_1, which the type
                    // listener uses to show or hide the sub-type row.
                    for (int x = 0; x < ArrayJsonArray2.length(); x++) {
                        JSONObject collectionsObj = ArrayJsonArray2.getJSONObject(x);
                        String Item_value = collectionsObj.getString("item_value");
                        String Item_text = collectionsObj.getString("item_text");
                        String Item_freetxt_1  = collectionsObj.getString("freetxt_1");
                        DataCarType ArrayDataCarType = new DataCarType(Item_value,Item_text,Item_freetxt_1);
                        ArrayCarTypes.add(ArrayDataCarType);
                    }
                    // Each adapter wraps the shared list directly, so a spinner shows its items
                    // through their toString.
                    ArrayAdapter<DataCarType> ArrayAdapterDataCarType = new ArrayAdapter<DataCarType>(getActivity(),R.layout.custom_spinner_item_all, ArrayCarTypes);
                    spinerTypeCar.setAdapter(ArrayAdapterDataCarType);

                    for (int i = 0; i < ArrayJsonArray1.length(); i++) {
                        JSONObject collectionsObj = ArrayJsonArray1.getJSONObject(i);
                        String Item_value = collectionsObj.getString("province_id");
                        String Item_text = collectionsObj.getString("province_name_th");
                        String Item_money = collectionsObj.getString("province_name_eng");
                        // Each province keeps province_id, both name fields and license_province;
                        // the last is what rows store as their license text and what car_license
                        // is built from on save.
                        String Item_freetxt_1 = collectionsObj.getString("license_province");
                        DataCarProvince ArrayDataCarProvince = new DataCarProvince(Item_value,Item_text,Item_money,Item_freetxt_1);
                        ArrayCarProvince.add(ArrayDataCarProvince);
                    }
                    ArrayAdapter<DataCarProvince> ArrayAdapterCarProvince = new ArrayAdapter<DataCarProvince>(getActivity(),R.layout.custom_spinner_item, ArrayCarProvince);
                    spinerCarProvince.setAdapter(ArrayAdapterCarProvince);

                    for (int i = 0; i < ArrayJsonArray3.length(); i++) {
                        JSONObject collectionsObj = ArrayJsonArray3.getJSONObject(i);
                        String Item_value = collectionsObj.getString("item_value");
                        String Item_text = collectionsObj.getString("item_text");
                        DataCarSubType ArrayDataCarSubType = new DataCarSubType(Item_value,Item_text);
                        ArrayCarSubTypes.add(ArrayDataCarSubType);
                    }
                    ArrayAdapter<DataCarSubType> ArrayAdapterDataCarSubType = new ArrayAdapter<DataCarSubType>(getActivity(),R.layout.custom_spinner_item_all, ArrayCarSubTypes);
                    spinerCarSubType.setAdapter(ArrayAdapterDataCarSubType);

                    for (int i = 0; i < ArrayJsonArray4.length(); i++) {
                        JSONObject collectionsObj = ArrayJsonArray4.getJSONObject(i);
                        String Item_value = collectionsObj.getString("item_value");
                        String Item_text = collectionsObj.getString("item_text");
                        DataCarCabType ArrayDataCarCabType = new DataCarCabType(Item_value,Item_text);
                        ArrayCarCabType.add(ArrayDataCarCabType);
                    }
                    ArrayAdapter<DataCarCabType> ArrayAdapterDataCarCabType= new ArrayAdapter<DataCarCabType>(getActivity(),R.layout.custom_spinner_item_all, ArrayCarCabType);
                    spinerCarCabType.setAdapter(ArrayAdapterDataCarCabType);

                    // Chained here so that the car rows are parsed only after ArrayCarProvince is
                    // filled.
                    LoadDataPerformanceCar();
                }catch (JSONException e){
                    e.printStackTrace();
                    progressDialog.dismiss();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                // Unlike the car and save requests, this one sends User_id and access_type but not
                // mlm_id.
                params.put("User_id", UserID);
                params.put("access_type", AccessType);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(StringRequest);
    }
    /**
     * Same delayed start as LoadData: a non-cancelable saving dialog, a 500 ms wait on a worker
     * thread, then UpdateData on the UI thread.
     */
    private void LoadSaveData() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังบันทึกข้อมูล");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    Thread.sleep(500);
                }catch(Exception e){
                }
                handler.post(new Runnable(){
                    @Override
                    public void run(){
                        UpdateData();
                    }
                });
            }
        });
        thread.start();
    }
    /**
     * Serializes every row and every pending deletion into two JSON arrays and posts them with the
     * credentials and the last location. A JSONException is only logged, and that row is still
     * sent with the keys already set.
     */
    private void UpdateData(){

        JSONArray JSONArraysEditCar = new JSONArray();
        for (int i = 0; i < ArrayEditPerformanceCars.size(); i++) {
            JSONObject JSONObjectEditCar = new JSONObject();
            ArrayEditPerformanceCarSever ArrayEditPerformanceCarSevers = ArrayEditPerformanceCars.get(i);
            try {
                JSONObjectEditCar.put("type_add", ArrayEditPerformanceCarSevers.type_add);
                JSONObjectEditCar.put("car_seq", ArrayEditPerformanceCarSevers.car_seq);
                JSONObjectEditCar.put("car_type", ArrayEditPerformanceCarSevers.type_car);
                // Null or empty optional values become "" so each key is always present;
                // org.json's put with a null value removes the key instead of storing it.
                if (ArrayEditPerformanceCarSevers.car_sub_type == null || ArrayEditPerformanceCarSevers.car_sub_type.length() == 0) {
                    JSONObjectEditCar.put("car_sub_type", "");
                } else {
                    JSONObjectEditCar.put("car_sub_type", ArrayEditPerformanceCarSevers.car_sub_type);
                }
                JSONObjectEditCar.put("car_owner_status", ArrayEditPerformanceCarSevers.car_owner_status);
                if (ArrayEditPerformanceCarSevers.driven_no == null || ArrayEditPerformanceCarSevers.driven_no.length() == 0) {
                    JSONObjectEditCar.put("driven_no", "");
                } else {
                    JSONObjectEditCar.put("driven_no", ArrayEditPerformanceCarSevers.driven_no);
                }
                // car_license is derived as plate, a space and the province license text:
                // driven_no "1234" with license text "AB" gives "1234 AB". An empty plate sends ""
                // and ignores the province text.
                if (ArrayEditPerformanceCarSevers.driven_no == null || ArrayEditPerformanceCarSevers.driven_no.length() == 0) {
                    JSONObjectEditCar.put("car_license", "");
                } else {
                    JSONObjectEditCar.put("car_license", ArrayEditPerformanceCarSevers.driven_no + " " + ArrayEditPerformanceCarSevers.car_license_province);
                }
                if (ArrayEditPerformanceCarSevers.driven_prov_id == null || ArrayEditPerformanceCarSevers.driven_prov_id.length()==0) {
                    JSONObjectEditCar.put("driven_prov_id", "");
                } else {
                    JSONObjectEditCar.put("driven_prov_id", ArrayEditPerformanceCarSevers.driven_prov_id);
                }
                if(ArrayEditPerformanceCarSevers.car_weight == null || ArrayEditPerformanceCarSevers.car_weight.length()==0){
                    JSONObjectEditCar.put("car_weight", "");
                }else{
                    JSONObjectEditCar.put("car_weight", ArrayEditPerformanceCarSevers.car_weight);
                }
                // Every row carries the same fixed unit string alongside its car_weight.
                JSONObjectEditCar.put("car_unit","ตัน");

                if(ArrayEditPerformanceCarSevers.comment == null || ArrayEditPerformanceCarSevers.comment.length()==0){
                    JSONObjectEditCar.put("remark", "");
                }else{
                    JSONObjectEditCar.put("remark", ArrayEditPerformanceCarSevers.comment);
                }
            } catch (JSONException E) {
                E.printStackTrace();
            }
            JSONArraysEditCar.put(JSONObjectEditCar);
        }

        // Pending deletions are sent as mlm_id and car_seq pairs, separate from the edited rows.
        JSONArray JSONArrayDeleteCarServer = new JSONArray();
        for (int i = 0; i < ArrayDeleteCarServers.size(); i++) {
            JSONObject JSONObjectDeleteCarServer = new JSONObject();
            ArrayDeleteCarServer ArrayDeleteCarServerfs = ArrayDeleteCarServers.get(i);
            try {
                JSONObjectDeleteCarServer.put("mlm_id", ArrayDeleteCarServerfs.mlm_id);
                JSONObjectDeleteCarServer.put("car_seq", ArrayDeleteCarServerfs.car_seq);
            } catch (JSONException E) {
                E.printStackTrace();
            }
            JSONArrayDeleteCarServer.put(JSONObjectDeleteCarServer);
        }

        StringRequest StringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=update_performance_car", new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject =new JSONObject(response.toString());
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID==1) {
                        // A static flag on SearchCustomerServer set to 1 only after StatusID 1;
                        // the activity closes when the user taps the confirm button of the success
                        // dialog.
                        SearchCustomerServer.RefreshSearch = 1;
                        SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                        alert.setTitleText("แจ้งเตือน!");
                        alert.setContentText("อัพเดทข้อมูลเรียบร้อยแล้ว");
                        alert.setConfirmText("ตกลง");
                        alert.setCancelable(false);
                        alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                getActivity().finish();
                            }
                        });
                        alert.show();
                    }else{
                        // The user stays on the screen with the rows unchanged and may save again;
                        // the delete list is also kept for that retry.
                        progressDialog.dismiss();
                        SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        alert.setTitleText("แจ้งเตือน!");
                        alert.setContentText("ไม่สามารถอัพเดตข้อมูลได้ กรุณาลองใหม่ภายหลัง");
                        alert.setConfirmText("ตกลง");
                        alert.setCancelable(false);
                        alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                        alert.show();

                    }
                }catch (JSONException e){
                    progressDialog.dismiss();
                    e.printStackTrace();
                    SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    alert.setTitleText("แจ้งเตือน!");
                    alert.setContentText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                    alert.setConfirmText("ตกลง");
                    alert.setCancelable(false);
                    alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    });
                    alert.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("mlm_id", mlm_id);
                // Both arrays go as JSON text inside ordinary form fields of the POST body.
                params.put("array_edit_car",JSONArraysEditCar.toString());
                params.put("array_delelte_car",JSONArrayDeleteCarServer.toString());
                // Joined with a comma: lat 13.5 and lng 100.25 give "13.5,100.25", and with no fix
                // yet the value is "0.0,0.0".
                params.put("location",String.valueOf(lat) +","+ String.valueOf(lng));
                // Passes through checkParams so a null value such as a missing mlm_id is sent as
                // "" in the body.
                return checkParams(params);
            }

            // A response without headers gets an empty header map before parsing
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response.headers == null
                        ? new NetworkResponse(response.statusCode, response.data, Collections.<String, String>emptyMap(),
                        response.notModified, response.networkTimeMs) : response);
            }

        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(StringRequest);
    }
    /**
     * Replaces each null value with "" in place and returns the same map. Changing the value of an
     * existing key is not a structural change to a HashMap, so doing it during entrySet iteration
     * does not throw.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }


    /**
     * Rebuilds listPermissionsNeeded from scratch and returns true only when it ends empty. Camera
     * and both location permissions are checked on every call; on API 30 and above the two storage
     * permissions are never added.
     */
    private boolean checkAndRequestPermissions() {
        listPermissionsNeeded = new ArrayList<>();
        int CameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int WriteExternalStorage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int ReadExternalStorage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_COARSE_LOCATION);
        int ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION);

        if (CameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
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
        if (ACCESS_FINE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ACCESS_COARSE_LOCATION != PackageManager.PERMISSION_GRANTED){
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }
    /**
     * Shows the empty-list text when there are no rows and hides it otherwise, then builds a new
     * adapter over the rows and the four lookup lists. The Wi-Fi and GPS checks run only for their
     * own effects; their results do not stop the list from showing.
     */
    private void setData() {
        if(CustomChackAlertConnection.CheckWifi(getContext())){
            CustomChackAlertConnection.CheckGPS(getContext());
        }
        if(ArrayEditPerformanceCars.size() == 0){
            textShow.setVisibility(View.VISIBLE);
        }else{
            textShow.setVisibility(View.GONE);
        }
        ListCar.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapterEditCarServer = new MyAdapterEditCarServer(ArrayEditPerformanceCars,getActivity(),textShow,ArrayCarTypes  ,ArrayCarSubTypes,ArrayCarCabType,ArrayCarProvince);
        ListCar.setAdapter(myAdapterEditCarServer);
        ListCar.invalidate();
    }

    /**
     * Builds a client with the LocationServices API and connects it at once; when the connection
     * completes, onConnected starts the location updates.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        if (mGoogleApiClient != null) {
            if (!mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
            }
        }
    }
    /**
     * Asks the fused provider for its cached fix and passes a non-null one to onLocationChanged.
     * It returns early when neither location permission is granted, and a failure is only logged.
     */
    public void getLastLocation() {
        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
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
    /**
     * Requests high-accuracy updates at the intervals above; with neither location permission
     * granted it returns before registering anything. The callback is kept in a field so
     * stopLocationUpdates can remove it.
     */
    protected void startLocationUpdates() {
// Create the location request
        mLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(UPDATE_INTERVAL).setFastestInterval(FASTEST_INTERVAL);
// Request location updates
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        onLocationChanged(locationResult.getLastLocation());
                    }
                };
        // Updates are delivered on the looper of the calling thread; this method is reached from
        // onConnected.
        LocationServices.getFusedLocationProviderClient(getActivity()).requestLocationUpdates(mLocationRequest, mLocationCallback,
                Looper.myLooper());
    }
    /**
     * Ignores null; otherwise overwrites Coordinate, lat and lng, so the save sends whichever fix
     * arrived last.
     */
    public void onLocationChanged(Location location) {
        if (location != null) {
            Coordinate = new LatLng(location.getLatitude(), location.getLongitude());
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
    }
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        startLocationUpdates();
    }
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }
    @Override
    public void onConnectionSuspended(int i) {
    }
    public void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            if (!mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
            }
        }
    }
    public void onStop() {
        // onPause already stops updates and disconnects, so at this point the client is usually
        // disconnected and the guard skips the call.
        super.onStop();
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same guard as onStop; mGoogleApiClient is assigned in onCreateView, so these lifecycle
        // methods expect the view to have been created.
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }
    /**
     * Acts only while the client is connected, and disconnects it afterwards. onStart and onResume
     * connect it again.
     */
    public void stopLocationUpdates() {
        if (mGoogleApiClient.isConnected()) {
            if (mLocationCallback != null) {
                LocationServices.getFusedLocationProviderClient(getActivity()).removeLocationUpdates(mLocationCallback);
                mLocationCallback = null;
            }
            // Also removes this fragment as a listener through the older FusedLocationApi before
            // disconnecting the client.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }
    /**
     * getLastLocation runs only when every listed permission, camera included, is already granted.
     * Otherwise the permissions are requested, on the first resume only, and no fix is taken.
     */
    public void onResume(){
        super.onResume();
        // Reports the resume to MyApplication on every resume, before the client and permissions
        // are handled.
        MyApplication.activityResumed();
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
        if (!checkAndRequestPermissions()) {
            if (!permissionsRequested) {
                permissionsRequested = true;
                // The request goes through the activity, so its result is delivered to the
                // activity's permission callback with code 123.
                ActivityCompat.requestPermissions(getActivity(),
                        listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        }else{
            getLastLocation();
        }
    }

}
