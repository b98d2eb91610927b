/*
 * Shows a read-only summary of a customer registration that earlier screens stored in the
 * "TempRegiserCustomer" preferences, and uploads it to the server once the user confirms. onCreate
 * copies each stored value into a field, fills the text views, decodes the car and address lists
 * from Gson JSON into two RecyclerViews, and loads the profile and signature images with their
 * EXIF rotation applied. In parallel, a GoogleApiClient and the fused location provider keep lat
 * and lng current, and SaveToServer sends them as the upload location. Saving runs from the
 * confirm dialog to LoadDATA (progress spinner) to SaveToServer, which posts Base64 images and
 * JSON arrays as form parameters through a shared Volley queue. On StatusID 1 the temporary
 * preferences are cleared and MainActivityMenu is started.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomChackAlertConnection;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayAddress;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter.MyAdapterAddressShowView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter.MyAdapterCarShowView;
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
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.joooonho.SelectableRoundedImageView;
import com.kosalgeek.android.photoutil.ImageLoader;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as the GoogleApiClient connection and failure listener and as the
 * LocationListener, so connection events and every location fix reach this same object, and each
 * fix ends in onLocationChanged. The suppression covers the deprecated APIs used below, such as
 * ProgressDialog, GoogleApiClient and FusedLocationApi.
 */
@SuppressWarnings("deprecation")
public class MenuRegisterCustomerShowView extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    // Step 1
    private String strIDCard, strFname, strLname, strMobile, strBirthday, strPersonalType, strGroup, strSize, strNameGroup, strNameSize, strNamePersonalType, strBranchID, strBranchName, strPathFile, strCreditID, strCreditName, strPaymentID, strPaymentName, result_idcard;
    /**
     * Latest device coordinates, written only by onLocationChanged. They stay 0.0 until the first
     * fix arrives, so saving before any fix sends "0.0,0.0" as upload_location.
     */
    private double lat, lng;
    /**
     * Step-1 source-area names and IDs, plus the signature file path and its document type ID and
     * name; all are read from SpRegister in onCreate.
     */
    private  String strSubdistrictName, strDistrictName, strProvinceName, strProvinceID, strDistrictID, strSubdistrictID, strPathSignature, TypeSignature, TypeNameSignature;

    /**
     * Customer-type selections. CusType decides which of the member-type and Ecus rows are shown,
     * and all of these values go into the upload parameters.
     */
    private String CusType , CusTypeName , MemTypeID , MemTypeName ,EcusTypeID , EcusTypeName ,Ecus1 ,Ecus2 , Ecus3;

    /**
     * Home address fields read from the "...Step2" keys. They are shown as one line of text and
     * sent as the *Home parameters, but not the three name fields.
     */
    private String AddressTypeHome,AddressHome,MooHome,VillageHome,ProvinceIdHome,DistrictIdHome,SubDistrictIdHome,ProvinceNameHome,DistrictNameHome,SubDistrictNameHome,PostalCodeHome;

    /**
     * Address/plot list decoded from the "ArrayAddress" JSON. SaveToServer turns each entry into
     * one object of JsonArrayPlan.
     */
    private ArrayList<ArrayAddress> array_addressesPlan;
    //Save
    private String facID ,TOKEN, UserID, strRegisLocation, strTypeAttachProfile = "5",strTypeIDCard = "1", strTypeAttach = "13", UploadLocation , Macaddress, MD5DeviceId;
    //Check & detect location
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    /**
     * Set only in the success path, where it clears every key of SpRegister.
     */
    private SharedPreferences.Editor editor;
    /**
     * checkAndRequestPermissions rebuilds this list on each call, and onResume passes it to
     * requestPermissions as an array.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    private boolean permissionsRequested = false;
    /**
     * Location request timing in milliseconds: updates are wanted every 5000 ms but are accepted
     * as often as every 1000 ms.
     */
    private long UPDATE_INTERVAL = 5000, FASTEST_INTERVAL = 1000;
    /**
     * Address and car lists. Both are placed inside a scrolling page, which is why onCreate turns
     * off their nested scrolling.
     */
    private RecyclerView ListAddress , ListCar;
    private TextView textSourceWood, textCredit, textPayment, textTypeAttach, textBranch, textGroup, textSize, textNameCustomer, textIDCard, textMobile, textBirthday, textSex,textCusType,textMemberType,textEcusType, textEcusID, textAddressHome;

    /**
     * Rows toggled by CusType in onCreate: the member-type row for ordinary customers, the two
     * Ecus rows for type "2".
     */
    private LinearLayout LayoutMemberType,LayoutEcusType,LayoutEcusID;
    private MyAdapterAddressShowView myAdapterAddress;
    private MyAdapterCarShowView myAdapterCarShowView;
    private LatLng Coordinate;
    private Button btnSave, btnBack;
    private SelectableRoundedImageView imageCustomer , imageSignature;
    private MapView mapView;
    /**
     * Created inside the success callback, which Volley runs on the main thread, so posts made
     * from the worker thread land back on the UI thread.
     */
    private Handler handler;
    /**
     * Spinner shown by LoadDATA; the response listener and the error listener each dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * sp holds login data (USERID, TOKEN), SpRegister the draft registration, and spLanguage is
     * opened in attachBaseContext.
     */
    private SharedPreferences sp , SpRegister , spLanguage;
    protected GoogleApiClient googleApiClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * Replaced in onCreate by the list decoded from the "ArrayCar" JSON. SaveToServer serializes
     * each element into JsonArrayCar.
     */
    private ArrayList<ArrayCar> ArrayCars = new ArrayList<>();
    /**
     * Set to "th" in attachBaseContext before the activity's views exist.
     */
    private String Language;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regis_customer_showview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the toolbar's title text and keeps the toolbar for the up arrow.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        imageCustomer = findViewById(R.id.imagemember);
        imageSignature = findViewById(R.id.image_signature);
        textBranch = findViewById(R.id.branch);
        textGroup = findViewById(R.id.group);
        textSize = findViewById(R.id.size);
        textNameCustomer = findViewById(R.id.name_member);
        textIDCard = findViewById(R.id.id_card);
        textMobile = findViewById(R.id.mobile);
        textBirthday = findViewById(R.id.birthday);
        textSex = findViewById(R.id.sex);
        textSourceWood = findViewById(R.id.source_wood);
        textCredit = findViewById(R.id.credit);
        textPayment = findViewById(R.id.payment_type);
        textTypeAttach = findViewById(R.id.type_attach);
        ListAddress = findViewById(R.id.list_address);
        ListCar = findViewById(R.id.list_car);

        LayoutMemberType = findViewById(R.id.layout_member_type);
        LayoutEcusType = findViewById(R.id.layout_ecus_type);
        LayoutEcusID = findViewById(R.id.layout_ecus_id);

        textCusType = findViewById(R.id.cus_type);
        textMemberType = findViewById(R.id.member_type);
        textEcusType = findViewById(R.id.ecus_type);
        textEcusID = findViewById(R.id.ecus_id);

        mapView = findViewById(R.id.mapImageView);
        if (mapView != null) {
            // The MapView is driven by hand: onCreate with no saved state, then onResume at once,
            // so it starts drawing without waiting for the activity's own onResume. onPause and
            // onDestroy forward the rest of the lifecycle.
            mapView.onCreate(null);
            mapView.onResume();
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                }
            });
        }
        textAddressHome = findViewById(R.id.address_home);
        btnSave = findViewById(R.id.save);
        btnBack = findViewById(R.id.back);

        // USERID and TOKEN from the login preferences identify the user in the upload parameters;
        // both default to an empty string.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // Starts connecting in the background; onConnected then calls startLocationUpdates, which
        // begins filling lat and lng.
        connectGoogleApi();
        // เช็ค net
        if (CustomChackAlertConnection.CheckWifi(getApplicationContext())) {
            // เช็ค GPS
            CustomChackAlertConnection.CheckGPS(getApplicationContext());
        }

        ListAddress.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off so the list moves with the enclosing page. A fixed size is not
        // declared because the number of items depends on the draft.
        ListAddress.setNestedScrollingEnabled(false);
        ListAddress.setHasFixedSize(false);

        ListCar.setItemAnimator(new DefaultItemAnimator());
        ListCar.setHasFixedSize(false);
        ListCar.setNestedScrollingEnabled(false);

        SpRegister = getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE);
        // Keys are read as they were stored by the earlier steps. ID-like values default to "0"
        // and text values to an empty string, so a missing key never leaves a field null.
        facID = SpRegister.getString("facID", "0");
        strBranchID = SpRegister.getString("BranchIdStep1","0");
        strGroup = SpRegister.getString("GroupStep1", "0");
        strSize = SpRegister.getString("SizeStep1", "0");
        strFname = SpRegister.getString("FnameStep1","");
        strLname = SpRegister.getString("LnameStep1","");
        strIDCard = SpRegister.getString("IDCardStep1","");
        strMobile = SpRegister.getString("MobileStep1","");
        strBirthday = SpRegister.getString("BirthdayStep1","");
        strPersonalType = SpRegister.getString("PersonalTypeStep1","0");
        strPathFile = SpRegister.getString("PathFileStep1","");

        strNameGroup =  SpRegister.getString("NameGroupStep1","");
        strNameSize = SpRegister.getString("NameSizeStep1","");
        strNamePersonalType = SpRegister.getString("NamePersonalTypeStep1","");
        strBranchName = SpRegister.getString("NranchNameStep1","");

        strProvinceID =  SpRegister.getString("ProvinceIdStep1","0");
        strDistrictID= SpRegister.getString("DistrictIdStep1","0");
        strSubdistrictID = SpRegister.getString("SubDistrictIdStep1","0");

        strProvinceName =  SpRegister.getString("NameProvinceStep1","");
        strDistrictName = SpRegister.getString("NameDistrictStep1","");
        strSubdistrictName= SpRegister.getString("NameSubDistrictStep1","");

        strCreditID = SpRegister.getString("CreditIdStep1","0");
        strCreditName =  SpRegister.getString("CreditNameStep1","");

        strPathSignature =  SpRegister.getString("PathSignatureStep1","");
        TypeSignature = SpRegister.getString("TypeSignatureStep1","");
        TypeNameSignature = SpRegister.getString("TypeNameSignatureStep1","");

        strPaymentID = SpRegister.getString("PaymentIdStep1","0");
        strPaymentName=  SpRegister.getString("PaymentNameStep1","");

        strRegisLocation = SpRegister.getString("LogLocationStep1","");

        CusType = SpRegister.getString("CusTypeID","");
        CusTypeName = SpRegister.getString("CusTypeName","");

        MemTypeID = SpRegister.getString("MemTypeID","");
        MemTypeName = SpRegister.getString("MemTypeName","");


        EcusTypeID = SpRegister.getString("EcusTypeID","");

        EcusTypeName = SpRegister.getString("EcusTypeName","");
        Ecus1 = SpRegister.getString("Ecus1","");
        Ecus2 = SpRegister.getString("Ecus2","");
        Ecus3 = SpRegister.getString("Ecus3","");



        // CusType "2" shows the Ecus type and Ecus ID rows and hides member type. Any other value,
        // including the empty default, shows only the member-type row.
        if (CusType.equals("2")){
            LayoutEcusType.setVisibility(View.VISIBLE);
            LayoutEcusID.setVisibility(View.VISIBLE);
            LayoutMemberType.setVisibility(View.GONE);
        }else {
            LayoutEcusType.setVisibility(View.GONE);
            LayoutEcusID.setVisibility(View.GONE);
            LayoutMemberType.setVisibility(View.VISIBLE);
        }

        textCusType.setText(CusTypeName);
        textMemberType.setText(MemTypeName);
        textEcusType.setText(EcusTypeName);
        // The three Ecus parts are joined with no separator; for example "12", "345" and "6"
        // display as "123456".
        String Ecusid = Ecus1+Ecus2+Ecus3;
        textEcusID.setText(Ecusid);


        AddressTypeHome = SpRegister.getString("AddressTypeStep2","");
        AddressHome = SpRegister.getString("AddressStep2","");
        MooHome = SpRegister.getString("MooStep2","");
        VillageHome  = SpRegister.getString("VillageStep2","");
        ProvinceIdHome = SpRegister.getString("ProvinceIdStep2","");
        DistrictIdHome = SpRegister.getString("DistrictIdStep2","");
        SubDistrictIdHome = SpRegister.getString("SubDistrictIdStep2","");
        ProvinceNameHome  = SpRegister.getString("ProvinceNameStep2","");
        // DistrictNameStep2 defaults to "0", unlike its neighbours, so a missing key shows "0"
        // after the district label.
        DistrictNameHome  = SpRegister.getString("DistrictNameStep2","0");
        SubDistrictNameHome  = SpRegister.getString("SubDistrictNameStep2","");
        PostalCodeHome   = SpRegister.getString("PostalCodeStep2","");

        // Builds one address line with Thai labels before each part. Empty parts still keep their
        // labels, followed by nothing.
        textAddressHome.setText("บ้านเลขที่ "+AddressHome+" หมู่ที่ "+MooHome+" หมู่บ้าน "+VillageHome+" ต."+SubDistrictNameHome+" อ."+DistrictNameHome+" จ."+ProvinceNameHome+" "+PostalCodeHome);

        /* List Car */

        Gson gson_car = new Gson();
        String json_car = SpRegister.getString("ArrayCar", "0");
        ArrayCars = new ArrayList<>();
        Type ArrayCarType = new TypeToken<ArrayList<ArrayCar>>() {
        }.getType();
        // The TypeToken keeps the generic element type, so Gson builds ArrayCar objects and not
        // bare maps.
        ArrayCars = gson_car.fromJson(json_car, ArrayCarType);

        // A car adapter is attached only when the decoded list has at least one car; an empty list
        // leaves ListCar with no adapter and nothing drawn.
        if(ArrayCars.size()!= 0){
            ListCar.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            myAdapterCarShowView = new MyAdapterCarShowView(ArrayCars, getApplicationContext());
            ListCar.setAdapter(myAdapterCarShowView);
            ListCar.invalidate();
        }

        textBranch.setText(strBranchName);
        textGroup.setText(strNameGroup);
        textSize.setText(strNameSize);
        textNameCustomer.setText(strFname+" "+strLname);
        textIDCard.setText(strIDCard);
        textMobile.setText(strMobile);
        textCredit.setText(strCreditName);
        textPayment.setText(strPaymentName);
        // Source-area line built from the step-1 subdistrict, district and province names, each
        // behind its short Thai label.
        textSourceWood.setText("ต."+strSubdistrictName+" อ."+strDistrictName+" จ."+strProvinceName);
        textTypeAttach.setText("(ประเภทเอกสาร : "+TypeNameSignature+")");

        // Loads the signature into imageSignature, or shows an error toast when the path is
        // missing or is not an image type.
        setSignatureGallery(strPathSignature);
        // The stored birthday string is converted by CustomApplication.dateThai before display;
        // the raw string is what gets uploaded.
        String thai_birthday = CustomApplication.dateThai(strBirthday);
        textBirthday.setText(thai_birthday);
        textSex.setText(strNamePersonalType);

        Gson gson = new Gson();
        String json = SpRegister.getString("ArrayAddress", "0");
        array_addressesPlan = new ArrayList<>();
        Type ArrayType = new TypeToken<ArrayList<ArrayAddress>>() {
        }.getType();
        // Same Gson decoding as the cars, here into ArrayAddress entries.
        array_addressesPlan = gson.fromJson(json, ArrayType);

        // Unlike the car list, the address adapter is attached whatever the list size.
        ListAddress.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        myAdapterAddress = new MyAdapterAddressShowView(array_addressesPlan, getApplicationContext());
        ListAddress.setAdapter(myAdapterAddress);
        ListAddress.invalidate();


        //View Images Customer
        if(strPathFile != null){
            SetImageCustomer();
        }

        // Back only closes the screen; SpRegister is left as it is, so the earlier steps can still
        // use the draft.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs both checks to pass. Here the GPS result gates the confirmation
                // dialog, while in onCreate the same check only runs.
                if (CustomChackAlertConnection.CheckWifi(getApplicationContext())){
                    if (CustomChackAlertConnection.CheckGPS(getApplicationContext())){
                        final SweetAlertDialog pDialog = new SweetAlertDialog(MenuRegisterCustomerShowView.this, SweetAlertDialog.WARNING_TYPE );
                        pDialog.setTitleText("ยืนยัน !")
                                .setContentText("คุณต้องการที่จะบันทึกข้อมูลใช่หรือไม่ ?")
                                .setCancelText("ยกเลิก")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                }).showCancelButton(true)
                                .setConfirmText("ยืนยัน")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // The upload starts only from the confirm button; cancel
                                        // just closes the dialog.
                                        LoadDATA();
                                    }
                                }).show();
                    }
                }
            }
        });


    }


    /**
     * Shows a modal spinner that can't be cancelled, then starts the request. The spinner stays up
     * until a Volley listener dismisses it, which blocks a second tap on save while a request is
     * in flight.
     */
    private void LoadDATA(){
        progressDialog = new ProgressDialog(MenuRegisterCustomerShowView.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        SaveToServer();
    }

    /**
     * Collects every field, encodes the images, serializes the address and car lists, and posts
     * everything as form parameters. Values it builds locally are copied into final variables
     * because the anonymous request class reads them later, when Volley calls getParams.
     */
    private void SaveToServer() {
        Macaddress = CustomApplication.getMacAddress();
        MD5DeviceId = CustomApplication.getDeviceId(getApplicationContext());
        // Sent as "lat,lng"; for example lat 13.75 and lng 100.5 give "13.75,100.5".
        UploadLocation = lat+","+lng;
        String encodeImageProfile = "";
        String ImageProfileName = "";
        if(strPathFile != null){
            // An empty path skips encoding, so the image and its file name go up as empty strings.
            if(!strPathFile.isEmpty() && strPathFile.length() != 0){
                encodeImageProfile = CustomApplication.getBase64FromPathResize(strPathFile);
                ImageProfileName = new File(strPathFile).getName();
            }
        }
        // Dashes are stripped from the ID card number for upload, so "1-2345-67890-12-3" becomes
        // "1234567890123"; the screen still shows the dashed form.
        result_idcard = strIDCard.replaceAll("-","");
        String encodeImageSignature = "";
        String ImageSignatureName = "";
        if(strPathSignature != null){
            if(!strPathSignature.isEmpty() && strPathSignature.length() != 0){
                encodeImageSignature = CustomApplication.getBase64FromPathResize(strPathSignature);
                ImageSignatureName = new File(strPathSignature).getName();
            }
        }

        /* array_addressesPlan */
        JSONArray JsonArrayPlan = new JSONArray();

        // Each address becomes one JSON object. The object is added to JsonArrayPlan only as the
        // last step of the try, so an exception anywhere in an entry drops that whole address and
        // the loop goes on with the next one.
        for (int i = 0; i < array_addressesPlan.size(); i++) {
            ArrayAddress model = array_addressesPlan.get(i);
            JSONObject obj = new JSONObject();
            try {
                obj.put("house_number", model.house_number);
                obj.put("village_number", model.village_number);
                obj.put("village_name", model.village_name);
                obj.put("id_province",model.id_province );
                obj.put("id_district", model.id_district);
                obj.put("id_subdistrict", model.id_subdistrict);
                obj.put("postal_code", model.postal_code);
                obj.put("wood_year", model.strWoodYear);
                obj.put("wood_month", model.strWoodMonth);
                obj.put("id_plan_type", model.id_plan_type);
                obj.put("id_plant_crop_type", model.id_plant_crop_type);
                obj.put("basis_type_id", model.id_basis_type);
                obj.put("basis_type_name", model.basis_type);
                obj.put("QuanRai", model.farm);
                obj.put("QuanQuar", model.work);
                obj.put("QuanSqua", model.squarewah);

                String Latlng = "";
                String type_latlng ="";
                // Only the last location entry is kept. With three entries, the third entry's
                // latlng and type_latlng are sent, and with none both are empty strings.
                for (int j = 0; j < model.array_locations.size(); j++) {
                    Latlng = model.array_locations.get(j).get("latlng");
                    type_latlng = model.array_locations.get(j).get("type_latlng");
                }
                obj.put("latlong", Latlng);
                obj.put("latlongType", type_latlng);

                JSONArray JsonArray = new JSONArray();
                // Each photo becomes one file object. path_type "0" marks a local file, which is
                // read from path and sent Base64-encoded; any other value sends the stored
                // attach_path_ftp with an empty image field.
                for (int j = 0; j < model.array_pathphoto.size(); j++){
                    JSONObject objFile = new JSONObject();
                    String path = model.array_pathphoto.get(j).get("path");
                    String path_type = model.array_pathphoto.get(j).get("path_type");
                    String attach_path_ftp = model.array_pathphoto.get(j).get("attach_path_ftp");
                    String FileName = model.array_pathphoto.get(j).get("fileName");
                    // A photo map without "path_type" leaves path_type null, so equals throws here
                    // and the catch drops the entire address entry.
                    if (path_type.equals("0")){
                        String encodeimage = CustomApplication.getBase64FromPathResize(path);
                        objFile.put("FileName", FileName);
                        objFile.put("encodedImagePlan", encodeimage);
                        objFile.put("attach_path_ftp", "");
                    }else {
                        objFile.put("FileName", FileName);
                        objFile.put("encodedImagePlan", "");
                        objFile.put("attach_path_ftp", attach_path_ftp);
                    }
                    objFile.put("path_type", path_type);
                    JsonArray.put(objFile);
                }
                obj.put("array_file", JsonArray);

                JsonArrayPlan.put(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        JSONArray JsonArrayCar = new JSONArray();
        // Cars follow the same pattern: an exception in one car skips only that car.
        for (int i = 0; i < ArrayCars.size(); i++) {
            ArrayCar modelcar = ArrayCars.get(i);
            JSONObject objcar = new JSONObject();
            try {
                objcar.put("type_car", modelcar.type_car);
                objcar.put("car_province", modelcar.strCarProvince);
                objcar.put("car_owner_status", modelcar.str_car_cab_type);
                objcar.put("car_sub_type", modelcar.str_car_sub_type);
                String car_license = modelcar.car_license;
                // The plate province is appended after a space when it is present and not empty;
                // for example "1A-234" with province "X" gives "1A-234 X".
                if(modelcar.strCarLicenseProvince != null){
                    if(!modelcar.strCarLicenseProvince.equals("")){
                        car_license = car_license +" "+modelcar.strCarLicenseProvince;
                    }
                }
                objcar.put("car_license", car_license);
                // driven_no carries the plate alone, without the appended province.
                objcar.put("driven_no", modelcar.car_license);
                objcar.put("car_weight", modelcar.car_weight);
                objcar.put("comment", modelcar.comment);
                JsonArrayCar.put(objcar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final String encodedImageProfile = encodeImageProfile;
        final String getImageProfileName = ImageProfileName;
        final String encodedImageSignature = encodeImageSignature;
        final String getImageSignatureName = ImageSignatureName;
        // A form-encoded POST. The JSON arrays travel as string parameters, not as a JSON body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://register-api.example/application/sql_register_customer.php?mode=UploadRegisterCustomer",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        int status;
                        try {
                            final JSONObject obj = new JSONObject(response);
                            // Only StatusID 1 counts as success. Any other status, or a body that
                            // is not JSON or has no StatusID, closes the spinner and shows
                            // AlertFail.
                            status = obj.getInt("StatusID");
                            if (status == 1) {
                                progressDialog.dismiss();
                                final SweetAlertDialog pDialog = new SweetAlertDialog(MenuRegisterCustomerShowView.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("สำเร็จ!");
                                pDialog.setContentText("บันทึกข้อมูลเรียบร้อยแล้ว");
                                pDialog.setCancelable(false);
                                handler = new Handler();
                                // A worker thread waits about 1.8 seconds so the success dialog
                                // stays on screen, then posts the navigation back to the main
                                // thread through handler.
                                Thread mThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1800);
                                        } catch (Exception e) {

                                        }
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                pDialog.dismissWithAnimation();
                                                // Clearing the draft before leaving means the next
                                                // registration starts from empty preferences; commit
                                                // writes synchronously, so the clear is done before
                                                // MainActivityMenu starts.
                                                editor = SpRegister.edit();
                                                editor.clear();
                                                editor.commit();
                                                // A static flag on MainActivityMenu set to "1" just
                                                // before that activity is started.
                                                MainActivityMenu.StatusRegisCutomer = "1";
                                                Intent intent = new Intent(getApplication(), MainActivityMenu.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                    }
                                });
                                mThread.start();
                                pDialog.show();
                                // Called after show(), once the dialog's layout is in place.
                                // Hiding the confirm button leaves the timer as the only way the
                                // non-cancelable dialog closes.
                                Button btn = pDialog.findViewById(R.id.confirm_button);
                                btn.setVisibility(View.GONE);
                            }else {
                                progressDialog.dismiss();
                                AlertFail();
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            progressDialog.dismiss();
                            AlertFail();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String Messages = "";
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Messages = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                    TastyToast.makeText(getApplication(), Messages, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    Messages = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                    TastyToast.makeText(getApplication(), Messages, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    Messages = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                    TastyToast.makeText(getApplication(), Messages, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    Messages = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                    TastyToast.makeText(getApplication(),  Messages, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(),"Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }){
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN );
                params.put("User_id", UserID );
                params.put("fac_id", facID );
                params.put("encodeImageProfile", encodedImageProfile );
                params.put("ImageProfileName", getImageProfileName );
                params.put("BranchID", strBranchID );
                params.put("Group", strGroup );
                params.put("Size", strSize );
                params.put("PaymentID", strPaymentID );
                params.put("CreditID", strCreditID );
                params.put("IDcard", result_idcard );
                params.put("CusName", strFname );
                params.put("CusSurName", strLname );
                params.put("Birthday", strBirthday );
                params.put("Mobile", strMobile );
                params.put("PersonalType", strPersonalType );
                params.put("ProvinceID", strProvinceID );
                params.put("DistrictID", strDistrictID );
                params.put("SubdistrictID", strSubdistrictID );
                params.put("TypeSignature", TypeSignature );
                params.put("encodeImageSignature", encodedImageSignature );
                params.put("ImageSignatureName", getImageSignatureName );
                params.put("CusType", CusType );
                params.put("MemTypeID", MemTypeID );
                params.put("EcusTypeID", EcusTypeID );
                params.put("Ecus1", Ecus1 );
                params.put("Ecus2",Ecus2 );
                params.put("Ecus3",Ecus3 );

                params.put("AddressTypeHome", AddressTypeHome);
                params.put("AddressHome", AddressHome  );
                params.put("MooHome", MooHome );
                params.put("VillageHome", VillageHome  );
                params.put("ProvinceIdHome", ProvinceIdHome  );
                params.put("DistrictIdHome", DistrictIdHome  );
                params.put("SubDistrictIdHome", SubDistrictIdHome  );

                params.put("PostalCodeHome", PostalCodeHome  );

                params.put("JsonArrayPlan", JsonArrayPlan.toString());
                params.put("JsonArrayCar", JsonArrayCar.toString());
                params.put("upload_location", UploadLocation);
                params.put("User_id", UserID);
                params.put("Macaddress", Macaddress);
                params.put("MD5DeviceId", MD5DeviceId);

                return checkParams(params);
            }
            // Replaces null values with empty strings so every listed key is still sent. put on an
            // existing HashMap key doesn't change the map's structure, so iterating entrySet while
            // doing it is allowed.
            private Map<String, String> checkParams(Map<String, String> map){
                for(Map.Entry<String, String> pairs : map.entrySet()){
                    if(pairs.getValue() == null){
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                // Some responses can arrive with null headers. StringRequest reads the charset
                // from the headers, so an empty map is swapped in first, keeping the status code,
                // body, notModified flag and timing.
                if(response.headers == null)
                {
                    response = new NetworkResponse(response.statusCode,response.data, Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };
        // Goes through the app-wide queue singleton rather than a queue owned by this activity.
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }


    /**
     * Modal error dialog that only its own button closes. The draft is untouched, so the user can
     * press save again.
     */
    private void AlertFail(){
        final SweetAlertDialog dialog = new SweetAlertDialog(MenuRegisterCustomerShowView.this, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText("แจ้งเตือน!");
        dialog.setContentText("เกิดข้อผิดพลาดในการอัพโหลดข้อมูลกรุณาลองใหม่");
        dialog.setConfirmText("ตกลง");
        dialog.setCancelable(false);

        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismissWithAnimation();
            }
        });

        dialog.show();
    }

    /**
     * Decodes the profile photo at a requested 512 by 512 and corrects its rotation from EXIF. A
     * missing file shows a toast and leaves the image view empty.
     */
    private void SetImageCustomer() {
        Bitmap bitmap = null;
        try {
            bitmap = ImageLoader.init().from(strPathFile).requestSize(512, 512).getBitmap();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            return;
        }

        ExifInterface ei = null;
        try {
            // If the EXIF data can't be read, ei stays null and the bitmap is never set on the
            // view, even though decoding worked.
            ei = new ExifInterface(strPathFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (ei != null) {
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Matrix matrix = new Matrix();
            // Each rotate tag adds that rotation; for example ORIENTATION_ROTATE_90 turns a
            // 400x300 bitmap into 300x400. Any other tag leaves an identity matrix, and the bitmap
            // is redrawn unrotated.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
                default:
                    break;
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            imageCustomer.setImageBitmap(bitmap);
        }
    }

    /**
     * Returns true only when every listed permission is granted. Each call refills
     * listPermissionsNeeded with the missing ones, covering camera, both location permissions and,
     * below API 30, the two storage permissions.
     */
    private boolean checkAndRequestPermissions() {
        listPermissionsNeeded = new ArrayList<>();
        int Permission_CAMERA = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        int Permission_WRITE = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int Permission_READ= ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int Permission_LOCATION = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int Permission_FINE = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (Permission_CAMERA  != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        // From API 30 on, the storage permissions are never added to the list, so they never block
        // the true result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        }else {
            if (Permission_WRITE  != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (Permission_READ  != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        if (Permission_FINE  != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (Permission_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Shows the signature only when the path's file name maps to an image content type; for
     * example "sign.png" gives "image/png" and passes. A null path or a non-image type falls
     * through to the error toast.
     */
    private void setSignatureGallery(String picturePath) {
        String contentType = null;
        Bitmap bitmap = null;
        if (picturePath != null) {
            contentType = URLConnection.guessContentTypeFromName(picturePath);
            if (contentType != null && contentType.startsWith("image")) {

                try {
                    bitmap = ImageLoader.init().from(picturePath).requestSize(512, 512).getBitmap();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    return;
                }

                ExifInterface ei = null;
                try {
                    ei = new ExifInterface(picturePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (ei != null) {
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    Matrix matrix = new Matrix();
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            matrix.postRotate(90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix.postRotate(180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            matrix.postRotate(270);
                            break;
                    }
                    // Rotation is corrected in the same way as for the profile photo; here too a
                    // null ExifInterface leaves the signature view unset.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    imageSignature.setImageBitmap(bitmap);
                }
                // Returns whenever the path was an image, even when nothing was displayed, so the
                // trailing toast fires only for a null or non-image path.
                return;
            }
        }
        TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
    }
    @Override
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
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
    /**
     * Builds a client with the location API and this activity as its callback target. connect is
     * asynchronous, and onConnected follows once it succeeds.
     */
    protected synchronized void connectGoogleApi() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Missing permissions are requested on the first resume only. When none are missing, lat
     * and lng are seeded from the last known location.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            // Forwards the lifecycle to the MapView, matching the manual onCreate in onCreate.
            mapView.onResume();
        }
        MyApplication.activityResumed();
        // Reconnecting here matters because each stopLocationUpdates call in onPause disconnects
        // the client.
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
        if (!checkAndRequestPermissions()) {
            if (!permissionsRequested) {
                permissionsRequested = true;
                ActivityCompat.requestPermissions(
                        this,
                        listPermissionsNeeded
                                .toArray(new String[listPermissionsNeeded.size()]),
                        REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            // Runs only when every permission is already granted, giving lat and lng a value
            // before the first live update.
            getLastLocation();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        spLanguage = base.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(base, Language));
    }

    @Override
    protected void onStart() {
        // Reconnects the client if a stop left it disconnected, and reports the activity as active
        // to MyApplication.
        super.onStart();
        MyApplication.activityResumed();
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        // Stops updates and disconnects only when connected; the activity is then reported as
        // paused to MyApplication.
        super.onStop();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before super.onDestroy, mirroring the manual lifecycle calls in
        // onCreate and onResume.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public void onPause() {
        // MapView pause comes first, then location updates stop, so no fixes are handled while the
        // screen is in the background.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
        if (googleApiClient != null && googleApiClient.isConnected()){
            stopLocationUpdates();
        }
        MyApplication.activityPaused(getApplication());
    }
    /**
     * Asks for high-accuracy fixes at the intervals above. Without either location permission it
     * returns quietly, and lat and lng then change only through getLastLocation.
     */
    protected void startLocationUpdates() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        FusedLocationProviderClient FusedLocation = LocationServices.getFusedLocationProviderClient(this);
        mLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        // Each batch is reduced to its most recent location and handed to
                        // onLocationChanged.
                        onLocationChanged(locationResult.getLastLocation());
                    }
                };
        // Results are delivered on the calling thread's looper; here that is the thread that runs
        // onConnected.
        FusedLocation.requestLocationUpdates(mLocationRequest,
                mLocationCallback,
                Looper.myLooper());
    }
    /**
     * This also disconnects the client. The client reconnects in onStart and onResume, and
     * onConnected then starts the updates again.
     */
    public void stopLocationUpdates() {
        // Nulling the callback after removal makes a second call skip this step.
        if (mLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mLocationCallback);
            mLocationCallback = null;
        }
        if (googleApiClient != null && googleApiClient.isConnected()){
            // Removes any listener-style registration made through the client before disconnecting
            // it.
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    /**
     * One-shot read of the cached location. A null result, meaning nothing is cached, changes
     * nothing, and a failure is only logged.
     */
    public void getLastLocation() {
        FusedLocationProviderClient mLocationClient = LocationServices.getFusedLocationProviderClient(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        mLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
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
}
