package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBasisType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlanType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlantCropType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayAddress;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayFactoryRegisterAddressPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayMonthWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayPathImage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayYearWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter.MyAdapterAddress;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter.MyAdapterImage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter.MyAdapterLocation;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.mingle.sweetpick.SweetSheet;
import com.sdsmdg.tastytoast.TastyToast;
import java.util.ArrayList;
import java.util.HashMap;

// Registration screen for plantation plot addresses: sets up the views, spinners, text fields
// and lists, and wires their listeners, including the add-address and next-step dialogs.
public class MenuRegisterCustomerAddressPlan extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private Bitmap ImagePlan_m;
    private Bitmap ImagePlan_p;
    private LocationManager lm;
    private android.app.AlertDialog.Builder alertDialog;
    private SweetSheet mSweetSheet;
    private SharedPreferences sp;
    private Spinner spinnerPlanType;
    private Spinner spinnerPlantCropType;
    private AutoCompleteTextView InputBasisType;
    private AutoCompleteTextView InputHouseNumber;
    private AutoCompleteTextView InputPostalCode;
    private AutoCompleteTextView InputQuanQuar;
    private AutoCompleteTextView InputQuanRai;
    private AutoCompleteTextView InputQuanSqua;
    private AutoCompleteTextView InputVillageName;
    private AutoCompleteTextView InputVillageNumber;
    private ArrayList<DataDistrict> ArrayDistrict;
    private ArrayList<DataSubdistrict> ArraySubdistrict;
    private ArrayList<ArrayAddress> ArrayAddresses;
    private ArrayList<ArrayFactoryRegisterAddressPlan> arrayFactoryRegisterAddressPlans;
    private RecyclerView ListImage;
    private RecyclerView ListPlan;
    private String TOKEN;
    private Spinner spinnerBasisType;
    private Spinner spinnerDistrict;
    private Spinner spinnerProvince;
    private Spinner spinnerSubDistrict;
    private Spinner spinnerWoodMonth;
    private Spinner spinnerWoodYear;
    private TextView textNumTree;
    private ArrayList<ArrayLocation> ArrayLocations;
    private ArrayList<ArrayPathImage> ArrayPathImage;
    private MyAdapterLocation mAdapterLocation;
    private MyAdapterImage mAdapterPathImage;
    private android.os.Handler handler;
    private ArrayList<HashMap<String, String>> newlocation_array;
    private HashMap<String, String> array_location;

    private MyAdapterAddress myAdapterAddress;
    private MyAdapterDataPlanSurvey myAdapterDataPlanSurvey;
    private ArrayList<HashMap<String, String>> newpathphoto_array;
    private HashMap<String, String> array_path;
    private MaterialRippleLayout LayoutGetLatLng;

    private MaterialRippleLayout btnAddImage;
    private Button btnAddAddress;
    private int intLocationZoom;
    private MaterialRippleLayout LayoutHide;
    private Button btnNextRegis;
    private Button btnBackRegis;

    private CardView cardSurvey;
    private CardView CardRegis;
    private RelativeLayout rl;
    private ImageView imageShow;

    private RecyclerView ListLocation;
    private RecyclerView ListAddress;
    private TextView TextListAddress;
    private String strPlanTypeID;
    private String strNamePlanType;
    private String strPlantCropType;
    private String strNamePlantCropType;
    private String strHouseNumber;
    private String strVillageNumber;
    private String strVillageName;
    private String strProvinceID;
    private String strDistrictName;
    private String strSubDistrictName;
    private String strProvinceName;
    private String strDistricID;
    private String strPostalCode;
    private String strBasisType;
    private String strQuanRai;
    private String strQuanQuar;
    private String strQuanSqua;
    private LinearLayout layoutBasisType;
    private String strGetProvinceID;
    private String strGetDistrictID;
    private String strGetSubDistrictID;
    private String strBasisTypeID;
    private String strBasisTypeName;
    private String StatusDistrict;
    private String StatusSubDistrict;
    private String PlanID;
    private String UserID;
    private String StatusLoadSpinner;
    private String strWoodYear;
    private String strWoodMonth;
    private NestedScrollView nestedScrollView;
    private double lat;
    private double lng;
    private CardView CardView;

    private String strLatLng;

    private GalleryPhoto galleryPhoto;
    private CustomCameraPhotoNew customCameraPhotoNew;

    private String strTypeAddressID;
    private String strNameTypeAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regis_customer_address_plan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The soft keyboard starts hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        CustomApplication.setLocalTH(getBaseContext());

        // This builder is local to the location prompt. A separate builder is kept in the
        // alertDialog field.
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(
                MenuRegisterCustomerAddressPlan.this);
        alertDialog = new android.app.AlertDialog.Builder(MenuRegisterCustomerAddressPlan.this);
        lm = (LocationManager) getApplication().getSystemService(LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        // If isProviderEnabled throws, the flag stays false and that provider is treated as off.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }
        // The prompt appears only when both GPS and network location are off. It cannot be
        // dismissed by tapping outside, so the user must choose settings or cancel. Cancelling
        // leaves the activity open.
        if (!gps_enabled && !network_enabled) {
            alert.setTitle("ระบบบอกตำแหน่งถูกปิดอยู่!");
            alert.setCancelable(false);
            alert.setMessage(
                    "Application จำเป็นต้องใช้ระบบบอกตำแหน่งในการค้นและแชร์ตำแหน่ง กรุณาเปิดการใช้งานระบบบอกตำแหน่ง");
            alert.setPositiveButton("ตั้งค่า",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent myIntent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(myIntent);
                        }
                    });
            alert.setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alert.show();
        }

        // The status flags hold string "0" before any spinner listener is attached.
        StatusLoadSpinner = "0";
        StatusDistrict = "0";
        StatusSubDistrict = "0";

        nestedScrollView = (NestedScrollView) findViewById(R.id.slide_regis);

        // bringToFront draws rl above its sibling views.
        rl = (RelativeLayout) findViewById(R.id.rl);
        rl.bringToFront();

        ListLocation = (RecyclerView) findViewById(R.id.list_location);
        ListImage = (RecyclerView) findViewById(R.id.list_image);
        ListAddress = (RecyclerView) findViewById(R.id.list_address);
        spinnerPlanType = (Spinner) findViewById(R.id.plan_type);
        spinnerPlantCropType = (Spinner) findViewById(R.id.plant_crop_type);

        spinnerBasisType = (Spinner) findViewById(R.id.basis_type);
        spinnerProvince = (Spinner) findViewById(R.id.spinnerProvince);
        spinnerDistrict = (Spinner) findViewById(R.id.spinnerDistrict);
        spinnerSubDistrict = (Spinner) findViewById(R.id.spinnerSubdistrict);
        spinnerWoodYear = (Spinner) findViewById(R.id.wood_year);
        spinnerWoodMonth = (Spinner) findViewById(R.id.wood_month);

        layoutBasisType = (LinearLayout) findViewById(R.id.layout_basis_type);

        TextListAddress = (TextView) findViewById(R.id.text_listaddress);

        InputBasisType = (AutoCompleteTextView) findViewById(R.id.edtbasis_type);
        InputHouseNumber = (AutoCompleteTextView) findViewById(R.id.address_no);
        InputVillageNumber = (AutoCompleteTextView) findViewById(R.id.village_number);
        InputVillageName = (AutoCompleteTextView) findViewById(R.id.village_name);
        InputPostalCode = (AutoCompleteTextView) findViewById(R.id.postal_code);
        InputQuanRai = (AutoCompleteTextView) findViewById(R.id.quan_rai);
        InputQuanQuar = (AutoCompleteTextView) findViewById(R.id.quan_quar);
        InputQuanSqua = (AutoCompleteTextView) findViewById(R.id.quan_squa);
        textNumTree = (TextView) findViewById(R.id.num_tree);

        btnNextRegis = (Button) findViewById(R.id.btn_nextregis);
        btnBackRegis = (Button) findViewById(R.id.btn_backregis);

        LayoutGetLatLng = (MaterialRippleLayout) findViewById(R.id.layout_getlatlng);
        btnAddImage = (MaterialRippleLayout) findViewById(R.id.addphoto);
        btnAddAddress = (Button) findViewById(R.id.add_address);

        // Both photo helpers hold the application context, not the activity.
        galleryPhoto = new GalleryPhoto(getApplicationContext());
        customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());

        intLocationZoom = 0;
        LayoutHide = (MaterialRippleLayout) findViewById(R.id.layout_hide);

        imageShow = (ImageView) findViewById(R.id.image_show);
        cardSurvey = (CardView) findViewById(R.id.card_view_survey);
        CardRegis = (CardView) findViewById(R.id.card_view1);

        ListPlan = (RecyclerView) findViewById(R.id.list_plan);
        // The lists are laid out inside the scroll view with nested scrolling off, so the outer
        // NestedScrollView does all the scrolling. setHasFixedSize(false) lets their height change
        // as items are added.
        ListPlan.setItemAnimator(new DefaultItemAnimator());
        ListPlan.setHasFixedSize(false);
        ListPlan.setNestedScrollingEnabled(false);

        ListAddress.setItemAnimator(new DefaultItemAnimator());
        ListAddress.setHasFixedSize(false);
        ListAddress.setNestedScrollingEnabled(false);

        // USERID and TOKEN become empty strings when they are missing from the preferences.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // The marker size is 35 dp converted to pixels. At density 2.0 that is 70 px, and at 1.5
        // it is 52.5, which rounds to 53 px. Width and height are equal, so the markers stay
        // square.
        float f = 35 *
                getResources().getDisplayMetrics().density;
        int width = Math.round(f);
        int height = Math.round(f);

        Bitmap bitmap_m = ((BitmapDrawable) getResources().getDrawable(R.drawable.mark_plan_m))
                .getBitmap();
        // Scaling uses filter=false, which gives nearest-neighbour resampling.
        ImagePlan_m = Bitmap.createScaledBitmap(bitmap_m, width, height, false);
        Bitmap bitmap_p = ((BitmapDrawable) getResources().getDrawable(R.drawable.mark_plan_p))
                .getBitmap();
        ImagePlan_p = Bitmap.createScaledBitmap(bitmap_p, width, height, false);

        setupCustomView();
        LoadData();

        ListLocation.setItemAnimator(new DefaultItemAnimator());
        ListLocation.setNestedScrollingEnabled(false);
        ListLocation.setHasFixedSize(false);

        // The address header and both navigation buttons start hidden. The address adapter
        // receives these same views.
        TextListAddress.setVisibility(View.GONE);
        btnNextRegis.setVisibility(View.GONE);
        btnBackRegis.setVisibility(View.GONE);

        btnBackRegis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setToTemp runs before finish, while the activity's fields are still populated.
                setToTemp();
                finish();
            }
        });

        btnNextRegis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MenuRegisterCustomerAddressPlan.this,
                        SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน !");
                sweetAlertDialog.setContentText("คุณต้องการจะดำเนินการต่อใช่หรือไม่");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();

                        // Moving to the next step requires at least one address already in
                        // ArrayAddresses. Otherwise only a toast is shown.
                        if (ArrayAddresses.size() == 0) {
                            TastyToast.makeText(getApplicationContext(), "กรุณาเพิ่มที่อยู่แปลงปลูก",
                                    TastyToast.LENGTH_SHORT, TastyToast.INFO);
                        } else {
                            LoadNextStep();
                        }
                    }
                });
                sweetAlertDialog.show();
            }
        });

        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MenuRegisterCustomerAddressPlan.this,
                        SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน !");
                sweetAlertDialog.setContentText("คุณต้องการเพิ่มข้อมูลใช่หรือไม่");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();

                        // Fresh lists are made on every confirm, so each ArrayAddress keeps its
                        // own location and photo lists. Entries added earlier are not changed by
                        // later adds.
                        newlocation_array = new ArrayList<>();
                        newpathphoto_array = new ArrayList<>();

                        strLatLng = "";

                        // Errors from the previous attempt are cleared before the fields are read
                        // and checked again.
                        InputVillageNumber.setError(null);
                        InputVillageName.setError(null);
                        InputPostalCode.setError(null);
                        InputQuanRai.setError(null);
                        InputQuanQuar.setError(null);
                        InputQuanSqua.setError(null);
                        InputBasisType.setError(null);

                        strHouseNumber = InputHouseNumber.getText().toString();
                        strVillageNumber = InputVillageNumber.getText().toString();
                        strVillageName = InputVillageName.getText().toString();
                        strPostalCode = InputPostalCode.getText().toString();
                        strQuanRai = InputQuanRai.getText().toString();
                        strQuanQuar = InputQuanQuar.getText().toString();
                        strQuanSqua = InputQuanSqua.getText().toString();
                        strBasisType = InputBasisType.getText().toString();

                        // Only when strTypeAddressID is "3" does this tap validate and add an
                        // address. For any other value, nothing is added. The confirm still
                        // rebuilds the three lists and dismisses the sheet below.
                        if (strTypeAddressID.equals("3")) {
                            // The checks run as one else-if chain, so only the first failing check
                            // gives feedback on each tap. The order is province, district,
                            // subdistrict, postal code, plan type, crop type and basis type, then
                            // location, area and image.
                            if (strGetProvinceID.equals("0")) {
                                // performClick opens the spinner's dropdown so the user can choose
                                // the missing value right away.
                                spinnerProvince.performClick();
                                TastyToast.makeText(getApplicationContext(), "กรุณาระบุจังหวัด",
                                        TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                            } else if (strGetDistrictID.equals("0")) {
                                spinnerDistrict.performClick();
                                TastyToast.makeText(getApplicationContext(), "กรุณาระบุอำเภอ",
                                        TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                            } else if (strGetSubDistrictID.equals("0")) {
                                spinnerSubDistrict.performClick();
                                TastyToast.makeText(getApplicationContext(), "กรุณาระบุตำบล",
                                        TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                            } else if (strPostalCode.length() < 5) {
                                InputPostalCode.setFocusableInTouchMode(true);
                                InputPostalCode.requestFocus();
                                InputPostalCode.setError(getString(R.string.error_postal_code));

                                // Focus moves to the field to show the error, while the soft
                                // keyboard is explicitly hidden.
                                InputMethodManager imm = (InputMethodManager) getApplication()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(InputPostalCode.getWindowToken(),
                                        0);

                            } else if (strPostalCode.length() == 0) {
                                InputPostalCode.setFocusableInTouchMode(true);
                                InputPostalCode.requestFocus();
                                InputPostalCode.setError(getString(R.string.error_no_postal_code));

                                InputMethodManager imm = (InputMethodManager) getApplication()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(InputPostalCode.getWindowToken(),
                                        0);

                            } else if (strPlanTypeID.equals("") || strPlanTypeID.length() == 0) {
                                spinnerPlanType.performClick();
                                TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทแปลง",
                                        TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                            } else if (strPlantCropType.equals("") || strPlantCropType.length() == 0) {
                                spinnerPlantCropType.performClick();
                                TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทพืชไร่",
                                        TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                            } else if (strBasisTypeID.equals("-1")) {
                                spinnerBasisType.performClick();

                                TastyToast.makeText(getApplicationContext(), "กรุณาระบุเอกสารสิทธิ์",
                                        TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                            } else if (strBasisTypeID.equals("8")) {
                                if (strBasisType.length() == 0) {
                                    InputBasisType.setFocusableInTouchMode(true);
                                    InputBasisType.requestFocus();
                                    InputBasisType.setError(getString(R.string.error_no_edtbasis_type));
                                    InputMethodManager imm = (InputMethodManager) getApplication()
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(InputBasisType.getWindowToken(),
                                            0);

                                } else if (ArrayLocations.size() == 0) {
                                    TastyToast.makeText(getApplicationContext(), "กรุณาเพิ่มตำแหน่งพิกัดแปลงปลูก",
                                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                                } else if (strQuanRai.length() == 0 && strQuanQuar.length() == 0
                                        && strQuanSqua.length() == 0) {
                                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุจำนวนพื้นที่",
                                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                                } else if (ArrayPathImage.size() == 0) {
                                    TastyToast.makeText(getApplicationContext(), "กรุณาเพิ่มรูปภาพแปลงปลูก",
                                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                } else {
                                    TextListAddress.setVisibility(View.VISIBLE);

                                    array_location = new HashMap<>();
                                    for (int j = 0; j < ArrayLocations.size(); j++) {
                                        ArrayLocation arreay_location = ArrayLocations.get(j);
                                        String type_latlng = arreay_location.latlong_type;
                                        String latlng = arreay_location.latlong_text;

                                        array_location.put("latlng", latlng);
                                        array_location.put("type_latlng", type_latlng);
                                    }
                                    newlocation_array.add(array_location);

                                    // Each image becomes its own map with five keys copied from
                                    // the ArrayPathImage getters. ArrayPathImage itself is only
                                    // read here.
                                    for (int pp = 0; pp < ArrayPathImage.size(); pp++) {
                                        ArrayPathImage array_path_iamge = ArrayPathImage.get(pp);
                                        array_path = new HashMap<>();
                                        array_path.put("path", array_path_iamge.getpath());
                                        array_path.put("location_pathfile",
                                                array_path_iamge.getlocation_pathfile());
                                        array_path.put("attach_path_ftp",
                                                array_path_iamge.getattach_path_ftp());
                                        array_path.put("path_type", array_path_iamge.getpath_type());
                                        array_path.put("fileName", array_path_iamge.getfileName());
                                        newpathphoto_array.add(array_path);
                                    }

                                    // The arguments are positional and must stay in the
                                    // ArrayAddress constructor's order. The coordinate text joins
                                    // lat and lng, for example 13.75 and 100.5 give "13.75,100.5".
                                    // If neither field was ever assigned, Java's default gives
                                    // "0.0,0.0".
                                    ArrayAddresses.add(new ArrayAddress(
                                            strTypeAddressID,
                                            strPlantCropType, strPlanTypeID, strHouseNumber,
                                            strVillageNumber, strVillageName, strGetProvinceID,
                                            strGetDistrictID, strGetSubDistrictID,
                                            strPostalCode, strBasisTypeID, strBasisType,
                                            strQuanRai, strQuanQuar, strQuanSqua,
                                            newlocation_array, newpathphoto_array,
                                            strNameTypeAddress, strNamePlanType,
                                            strProvinceName, strDistrictName, strSubDistrictName,
                                            strBasisTypeName, lat + "," + lng,
                                            strNamePlantCropType, PlanID, strWoodYear, strWoodMonth));

                                    // ตั้งค่า หน้า แจ้งเตือน  !   อย่างง่าย
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MenuRegisterCustomerAddressPlan.this,
                                            SweetAlertDialog.SUCCESS_TYPE);
                                    sweetAlertDialog.setTitleText("แจ้งเตือน!");
                                    sweetAlertDialog.setContentText("เพิ่มข้อมูลที่อยู่เรียบร้อย");
                                    sweetAlertDialog.setCancelable(false);

                                    // This auto-dismisses the success dialog. The worker thread
                                    // sleeps 1800 ms and then posts the dismissal through a
                                    // Handler made here on the UI thread, because the dialog must
                                    // be touched from that thread. If the sleep is interrupted,
                                    // the exception is swallowed and the dialog closes early.
                                    final SweetAlertDialog finalSweetAlertDialog = sweetAlertDialog;
                                    handler = new Handler();
                                    final Thread mThread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(1800);
                                            } catch (Exception ignored) {
                                            }
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finalSweetAlertDialog.dismissWithAnimation();
                                                }
                                            });
                                        }
                                    });
                                    mThread.start();
                                    // show() runs after the thread starts, but the 1800 ms wait
                                    // still covers the dialog becoming visible.
                                    sweetAlertDialog.show();
                                    // The confirm button only exists once show() has inflated the
                                    // dialog, so it is looked up afterwards. With it hidden and
                                    // setCancelable(false), the timed dismissal is the only way
                                    // this dialog closes.
                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setVisibility(View.GONE);

                                    // The form is cleared only after the address has been added.
                                    // That is why the values were copied into the str fields
                                    // first.
                                    clearForm();
                                    setUseDataSurVey();
                                }
                            } else {
                                // Without basis type "8", the same location, area and image checks
                                // run but the free-text check is skipped.
                                if (ArrayLocations.size() == 0) {
                                    TastyToast.makeText(getApplicationContext(), "กรุณาเพิ่มตำแหน่งพิกัดแปลงปลูก",
                                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                                } else if (strQuanRai.length() == 0 && strQuanQuar.length() == 0
                                        && strQuanSqua.length() == 0) {
                                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุจำนวนพื้นที่",
                                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                                } else if (ArrayPathImage.size() == 0) {
                                    TastyToast.makeText(getApplicationContext(), "กรุณาเพิ่มรูปภาพแปลงปลูก",
                                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                } else {
                                    TextListAddress.setVisibility(View.VISIBLE);

                                    array_location = new HashMap<>();
                                    for (int j = 0; j < ArrayLocations.size(); j++) {
                                        ArrayLocation arreay_location = ArrayLocations.get(j);
                                        String type_latlng = arreay_location.latlong_type;
                                        String latlng = arreay_location.latlong_text;

                                        array_location.put("latlng", latlng);
                                        array_location.put("type_latlng", type_latlng);
                                    }
                                    newlocation_array.add(array_location);

                                    for (int pp = 0; pp < ArrayPathImage.size(); pp++) {
                                        ArrayPathImage array_path_iamge = ArrayPathImage.get(pp);
                                        array_path = new HashMap<>();
                                        array_path.put("path", array_path_iamge.getpath());
                                        array_path.put("location_pathfile",
                                                array_path_iamge.getlocation_pathfile());
                                        array_path.put("attach_path_ftp",
                                                array_path_iamge.getattach_path_ftp());
                                        array_path.put("path_type", array_path_iamge.getpath_type());
                                        array_path.put("fileName", array_path_iamge.getfileName());
                                        newpathphoto_array.add(array_path);
                                    }

                                    ArrayAddresses.add(new ArrayAddress(
                                            strTypeAddressID,
                                            strPlantCropType, strPlanTypeID, strHouseNumber,
                                            strVillageNumber, strVillageName, strGetProvinceID,
                                            strGetDistrictID, strGetSubDistrictID,
                                            strPostalCode, strBasisTypeID, strBasisType,
                                            strQuanRai, strQuanQuar, strQuanSqua,
                                            newlocation_array, newpathphoto_array,
                                            strNameTypeAddress, strNamePlanType,
                                            strProvinceName, strDistrictName, strSubDistrictName,
                                            strBasisTypeName, lat + "," + lng,
                                            strNamePlantCropType, PlanID, strWoodYear, strWoodMonth));

                                    // ตั้งค่า หน้า แจ้งเตือน  !   อย่างง่าย
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MenuRegisterCustomerAddressPlan.this,
                                            SweetAlertDialog.SUCCESS_TYPE);
                                    sweetAlertDialog.setTitleText("แจ้งเตือน!");
                                    sweetAlertDialog.setContentText("เพิ่มข้อมูลที่อยู่เรียบร้อย");
                                    sweetAlertDialog.setCancelable(false);

                                    final SweetAlertDialog finalSweetAlertDialog = sweetAlertDialog;
                                    handler = new Handler();
                                    final Thread mThread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(1800);
                                            } catch (Exception e) {
                                            }
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finalSweetAlertDialog.dismissWithAnimation();
                                                }
                                            });
                                        }
                                    });
                                    mThread.start();
                                    sweetAlertDialog.show();
                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setVisibility(View.GONE);

                                    clearForm();
                                    setUseDataSurVey();
                                }
                            }
                        }

                        // This runs after every confirm, whether validation passed or not. Each
                        // list gets a new layout manager and a new adapter over the current lists,
                        // and the recycled pools are cleared so no view holder from the previous
                        // adapter is reused.
                        ListAddress.getRecycledViewPool().clear();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplication());
                        layoutManager.setAutoMeasureEnabled(true);
                        ListAddress.setLayoutManager(layoutManager);
                        // The address adapter is handed the list header and both navigation
                        // buttons along with the plan-survey adapter and list. Those views start
                        // hidden, at the lines just before the click listeners.
                        myAdapterAddress = new MyAdapterAddress(ArrayAddresses, getApplicationContext(),
                                TextListAddress, btnNextRegis, btnBackRegis, myAdapterDataPlanSurvey, arrayFactoryRegisterAddressPlans);
                        ListAddress.setAdapter(myAdapterAddress);
                        ListAddress.invalidate();

                        LinearLayoutManager layoutManagerImage = new LinearLayoutManager(
                                getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                        layoutManagerImage.setAutoMeasureEnabled(true);

                        ListImage.getRecycledViewPool().clear();
                        ListImage.setLayoutManager(layoutManagerImage);
                        mAdapterPathImage = new MyAdapterImage(ArrayPathImage, getApplicationContext());
                        ListImage.setAdapter(mAdapterPathImage);
                        ListImage.invalidate();

                        ListLocation.setLayoutManager(
                                new LinearLayoutManager(getApplicationContext()));
                        mAdapterLocation = new MyAdapterLocation(ArrayLocations, getApplicationContext(),
                                textNumTree, InputQuanRai, InputQuanQuar, InputQuanSqua);
                        ListLocation.setAdapter(mAdapterLocation);
                        ListLocation.invalidate();

                        // The sheet is dismissed on every confirm, including a failed validation.
                        // mSweetSheet must already be assigned by the time the user confirms.
                        mSweetSheet.dismiss();

                    }
                });
                sweetAlertDialog.show();
            }
        });

        btnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionscamera();

            }
        });

        LayoutGetLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking coordinates is allowed only while ArrayLocations is empty, which limits
                // each form to one coordinate set until the list is cleared.
                if (ArrayLocations.size() == 0 || ArrayLocations == null) {
                    checkPermissionsGPS();
                } else {
                    TastyToast.makeText(getApplicationContext(), "คุณมีรายการพิกัดแปลงแล้ว",
                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });

        spinnerPlanType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Each spinner listener casts getSelectedItem() to its item class, so the adapter
                // set on that spinner must hold exactly that type.
                DataPlanType str = (DataPlanType) spinnerPlanType.getSelectedItem();

                strPlanTypeID = str.getId();
                strNamePlanType = str.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spinnerPlantCropType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                DataPlantCropType str = (DataPlantCropType) spinnerPlantCropType.getSelectedItem();

                strPlantCropType = str.getId();
                strNamePlantCropType = str.getName();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spinnerWoodYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                ArrayYearWood str = (ArrayYearWood) spinnerWoodYear.getSelectedItem();

                strWoodYear = str.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spinnerWoodMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                ArrayMonthWood str = (ArrayMonthWood) spinnerWoodMonth.getSelectedItem();

                strWoodMonth = str.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                DataProvince str = (DataProvince) spinnerProvince.getSelectedItem();

                strGetProvinceID = str.getId();
                strProvinceName = str.getName();
                strProvinceID = strGetProvinceID;

                // Province "0" is the placeholder. District is reset to a single "0" entry instead
                // of being loaded, so the district listener then resets subdistrict the same way.
                // Any real province loads its districts through SleepLoadDistrict.
                if (strGetProvinceID.equals("0")) {
                    ArrayDistrict = new ArrayList<>();
                    ArrayDistrict.add(new DataDistrict("0", "== ระบุ =="));
                    ArrayAdapter adapter = new ArrayAdapter(MenuRegisterCustomerAddressPlan.this, R.layout.custom_spinner_item,
                            ArrayDistrict);
                    spinnerDistrict.setAdapter(adapter);

                } else {
                    SleepLoadDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                DataDistrict str = (DataDistrict) spinnerDistrict.getSelectedItem();

                strGetDistrictID = str.getId();
                strDistrictName = str.getName();
                strDistricID = strGetDistrictID;

                // District "0" clears subdistrict down to its placeholder, and any other district
                // loads real subdistricts. Either way, strGetSubDistrictID is set again by the
                // subdistrict listener.
                if (strGetDistrictID.equals("0")) {
                    ArraySubdistrict = new ArrayList<>();
                    ArraySubdistrict.add(new DataSubdistrict("0", "== ระบุ =="));
                    ArrayAdapter adapter = new ArrayAdapter(MenuRegisterCustomerAddressPlan.this, R.layout.custom_spinner_item,
                            ArraySubdistrict);
                    spinnerSubDistrict.setAdapter(adapter);

                } else {
                    SleepLoadSubDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spinnerSubDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                DataSubdistrict str = (DataSubdistrict) spinnerSubDistrict.getSelectedItem();

                strGetSubDistrictID = str.getId();
                strSubDistrictName = str.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spinnerBasisType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                DataBasisType str = (DataBasisType) spinnerBasisType.getSelectedItem();

                strBasisTypeID = str.getId();
                strBasisTypeName = str.getName();

                // Basis type "8" reveals the free-text field and focuses it. Other values use
                // INVISIBLE, which hides the field but keeps its layout space.
                if (strBasisTypeID.equals("8")) {
                    layoutBasisType.setVisibility(View.VISIBLE);
                    InputBasisType.setFocusableInTouchMode(true);
                    InputBasisType.requestFocus();
                } else {
                    layoutBasisType.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // program event listener
        InputQuanRai.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // These locals shadow the fields of the same name. The fields only change when an
                // address is added. onTextChanged runs after the edit, so getText already holds
                // the new value.
                String strQuanRai = InputQuanRai.getText().toString();
                String strQuanQuar = InputQuanQuar.getText().toString();
                String strQuanSqua = InputQuanSqua.getText().toString();
                // Each keystroke in any of the three area fields recomputes the tree count from
                // all three current strings. A field may be passed as an empty string.
                setNumBerTree(strQuanRai, strQuanQuar, strQuanSqua);
            }
        });

        // program event listener
        InputQuanQuar.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String strQuanRai = InputQuanRai.getText().toString();
                String strQuanQuar = InputQuanQuar.getText().toString();
                String strQuanSqua = InputQuanSqua.getText().toString();
                setNumBerTree(strQuanRai, strQuanQuar, strQuanSqua);
            }
        });

        // program event listener
        InputQuanSqua.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String strQuanRai = InputQuanRai.getText().toString();
                String strQuanQuar = InputQuanQuar.getText().toString();
                String strQuanSqua = InputQuanSqua.getText().toString();
                setNumBerTree(strQuanRai, strQuanQuar, strQuanSqua);
            }
        });
    }

}
