package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.LocationManager;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBasisType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlanType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlantCropType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayPlanRadiusCustomerMLM;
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
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.joooonho.SelectableRoundedImageView;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.mingle.sweetpick.SweetSheet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.content.Context;
import android.widget.ArrayAdapter;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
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
import com.sdsmdg.tastytoast.TastyToast;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Intent;
import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueMap;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.material.snackbar.Snackbar;
import java.io.IOException;
import android.graphics.Color;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import java.text.NumberFormat;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomChackAlertConnection;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.maps.android.SphericalUtil;
import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.DimEffect;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import java.io.File;
import java.net.URLConnection;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.AdapterView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MenuItem;
import android.view.ViewGroup;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayAttachmentFilePlan;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * The activity is its own map-ready callback, Google API client connection listener and location
 * listener, so the map, the client and the location updates all report back into the same fields
 * used by the form.
 */
public class MenuRegisterCustomerAddressPlan extends AppCompatActivity
        implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener
{
    /**
     * Arrow icon beside the collapsible survey list, switched between ic_down and ic_up by the
     * LayoutHide click handler.
     */
    private ImageView imageShow;

    /**
     * Login preferences, read once in onCreate for USERID and TOKEN; editor is reused for the
     * registration store in setToTemp and NextStep.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Handle on the "TempRegiserCustomer" preferences, which hold the draft of this step and the
     * flags Status_Register and StepID2 that mark it as saved.
     */
    private SharedPreferences spRegister;

    /**
     * Position of the last geocoder hit, set in GeocoderTask.onPostExecute and used by
     * setDataSearch as the centre of the search marker and circle.
     */
    double latAddress ;
    double lngAddress ;

    private AlertDialog.Builder alertDialog;
    private ProgressDialog progressDialog;
    private Handler handler;

    private MyAdapterImage mAdapterPathImage;
    /**
     * Adapter for survey plans restored from preferences; it stays null when no plans were saved,
     * and that null is handed on to MyAdapterAddress as well.
     */
    private MyAdapterDataPlanSurvey myAdapterDataPlanSurvey;
    private MyAdapterAddress myAdapterAddress;
    private MyAdapterLocation mAdapterLocation;

    /**
     * Clickable header that shows or hides ListPlan; its listener is attached only on the restore
     * path of CheckDataStep.
     */
    private MaterialRippleLayout LayoutHide;

    private NestedScrollView nestedScrollView;
    private AppCompatButton btnCanCeled;
    private AppCompatButton btnSave;

    /**
     * Horizontal list of photos for the plot currently being entered; it is rebuilt with a fresh
     * MyAdapterImage whenever ArrayPathImage changes.
     */
    private RecyclerView ListImage;
    /**
     * Vertical list of the saved coordinate entries for the current plot.
     */
    private RecyclerView ListLocation;
    /**
     * List of survey plans the user can copy area, photos and coordinates from.
     */
    private RecyclerView ListPlan;

    private AutoCompleteTextView InputBasisType;

    private Spinner spinnerPlanType;
    private Spinner spinnerPlantCropType;
    private Spinner spinnerWoodYear;
    private Spinner spinnerWoodMonth;
    private Spinner spinnerProvince;
    private Spinner spinnerDistrict;
    private Spinner spinnerSubDistrict;
    private Spinner spinnerBasisType;

    /**
     * Top card of the form; its height drives the scroll target in setSlide.
     */
    private CardView CardRegis;
    /**
     * Map-type picker card inside the bottom sheet, shown by FbtnListmap and hidden by
     * ImageCancel, a map tap or an opening info window.
     */
    private CardView CardView;

    private AutoCompleteTextView InputHouseNumber;
    private AutoCompleteTextView InputVillageNumber;
    private AutoCompleteTextView InputVillageName;
    private AutoCompleteTextView InputPostalCode;

    private AutoCompleteTextView InputQuanRai;
    private AutoCompleteTextView InputQuanQuar;
    private AutoCompleteTextView InputQuanSqua;

    private Button btnAddAddress;

    /**
     * Heading above the address list; shown only while ArrayAddresses is not empty.
     */
    private TextView TextListAddress;
    /**
     * Root layout the SweetSheet is attached to; brought to the front in onCreate so the sheet
     * draws over the form.
     */
    private RelativeLayout rl;

    //Layout Address
    private RecyclerView ListAddress;

    /**
     * False while ListPlan is visible; each tap on LayoutHide flips it and the list visibility
     * together.
     */
    private boolean StatusShow = false;

    /**
     * "0" until CheckDataStep's first restore pass, then "1". In LoadDistrict and LoadSubDistrict,
     * "1" means to look for saved ids in preferences, while "0" means to open the dropdown for the
     * user at once.
     */
    private String StatusLoadSpinner;


    /**
     * Rebuilt as a new list for each confirmed address, so every ArrayAddress keeps its own list
     * of location maps.
     */
    private ArrayList<HashMap<String, String>> newlocation_array;

    /**
     * Filled by checkAndRequestPermissions with the permissions not yet granted; the callers pass
     * it to requestPermissions.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Keeps onResume from asking for permissions more than once per activity instance; the
     * explicit map and camera buttons ask again each time.
     */
    private boolean permissionsRequested = false;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;

    /**
     * Spinner sources filled from the get_item_group reply; their order matches spinner positions,
     * which CheckDataStep relies on when it selects by index.
     */
    private ArrayList<DataPlanType> ArrayPlanType = new ArrayList<>();
    private ArrayList<DataBasisType> ArrayBasisType = new ArrayList<>();
    /**
     * Province list with the "0" placeholder first; LoadProvince appends to it rather than
     * replacing it.
     */
    private ArrayList<DataProvince> ArrayProvince = new ArrayList<>();
    /**
     * Replaced on each district load or province reset, so its indices always match the adapter
     * currently on spinnerDistrict.
     */
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<>();
    private ArrayList<DataSubdistrict> ArraySubdistrict = new ArrayList<>();
    private ArrayList<DataPlantCropType> ArrayPlantCropTypes = new ArrayList<>();
    /**
     * Addresses confirmed so far in this step; serialized as JSON under "ArrayAddress" by
     * setToTemp and NextStep and restored by CheckDataStep.
     */
    private ArrayList<ArrayAddress> ArrayAddresses = new ArrayList<>();
    /**
     * Survey plans restored from the "PlanSurvey" preference; each entry's StatusUse string drives
     * the buttons shown in MyAdapterDataPlanSurvey.
     */
    private ArrayList<ArrayFactoryRegisterAddressPlan> arrayFactoryRegisterAddressPlans = new ArrayList<>();
    private ArrayList<ArrayYearWood> arrayYearWoods = new ArrayList<>();
    private ArrayList<ArrayMonthWood> arrayMonthWoods = new ArrayList<>();
    /**
     * Coordinate entries for the plot being entered; LayoutGetLatLng opens the map only while this
     * list is empty, and clearForm empties it after each added address.
     */
    private ArrayList<ArrayLocation> ArrayLocations = new ArrayList<>();
    /**
     * Photos for the plot being entered; path type "0" marks camera or gallery picks and "1" marks
     * survey attachments copied by setArrayPlan.
     */
    private ArrayList<ArrayPathImage> ArrayPathImage = new ArrayList<>();
    /**
     * Nearby plans returned by the search_location_plan request, drawn on the map by
     * setDataSearch; it is reset before each search and each time the map sheet opens.
     */
    private ArrayList<ArrayPlanRadiusCustomerMLM> ArrayPlanRadiusCustomerMlMs = new ArrayList<>();

    /**
     * Current spinner ids and names, set by the item-selected listeners and read when an address
     * is added or the draft is saved.
     */
    private String strPlanTypeID,strPlantCropType,strWoodYear,strWoodMonth,strDistrictName,strSubDistrictName;
    private String strProvinceID, strDistricID,strProvinceName,strHouseNumber,strVillageNumber,strVillageName,strPostalCode;
    private String strQuanRai,strQuanQuar,strQuanSqua,strBasisTypeID,strNamePlanType,strNamePlantCropType;
    private String strBasisType,strBasisTypeName;

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera shot.
     */
    private final int GALLERY_REQUEST = 900;
    private final int CAMERA_REQUEST = 800;

    private ImageView ImageCancel;

    /**
     * Marker icons scaled to 35 dp in onCreate; ImagePlan_p marks polygon plots and ImagePlan_m
     * marks single-point plots in setDataSearch.
     */
    private Bitmap ImagePlan_p ;
    private Bitmap ImagePlan_m ;

    private RelativeLayout LayoutNORMAR ;
    private RelativeLayout LayoutHYBRID ;

    private SelectableRoundedImageView ImageNORMAL;
    private SelectableRoundedImageView ImageHYBRID ;

    private TextView TextNORMAL  ;
    private TextView TextHYBRID ;

    /**
     * Scratch maps filled while copying photos and locations into a new ArrayAddress; a new map is
     * made for each entry.
     */
    private HashMap<String, String> array_path;
    private ArrayList<HashMap<String, String>> newpathphoto_array ;
    private HashMap<String, String> array_location;

    protected GoogleApiClient googleApiClient;
    private GoogleMap googleMap;

    private MarkerOptions marker, markPlan, markLocation;
    private Polygon polygon;
    private Polyline polyline;
    /**
     * Last device position, null until the first location arrives; FbtnLocation only shows a
     * waiting toast while it is null.
     */
    private LatLng Coordinate;
    /**
     * Last device latitude and longitude, 0.0 before any fix; they are stamped on photos and on
     * each added address as "lat,lng".
     */
    private double lat;
    private double lng;
    /**
     * Last geocoder result; when non-null, setDataSearch titles the search marker with its first
     * address line.
     */
    private Address address;

    private GalleryPhoto galleryPhoto;

    private LinearLayout layoutBasisType;

    private CustomCameraPhotoNew customCameraPhotoNew;

    private LocationManager lm ;

    private SweetSheet mSweetSheet;

    private MaterialRippleLayout btnAddImage;

    private Button btnNextRegis;

    private Button btnBackRegis;

    private TextView textNumTree;

    /**
     * Set true once a finger-drawn polygon is closed; while true, the touch overlay adds no more
     * points, until a mode change, save or cancel resets it.
     */
    private boolean submitForm;

    /**
     * While true the drawMapView overlay turns touches into polygon points and consumes them, so
     * the map beneath does not pan.
     */
    private boolean drawing;

    /**
     * Transparent overlay above the map, visible only in polygon mode, that captures drawing
     * gestures.
     */
    private FrameLayout drawMapView;

    private MaterialRippleLayout LayoutGetLatLng ,btnSearch;
    private AutoCompleteTextView InputSearchMap;

    private CardView cardSurvey;

    /**
     * Counts the automatic zooms to the device position; onLocationChanged zooms only while it is
     * not 1.
     */
    private int intLocationZoom = 0;

    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private long UPDATE_INTERVAL = 5 * 1000;  /* 5 secs */
    private long FASTEST_INTERVAL = 1000; /* 1 sec */

    /**
     * Mode flags for the map sheet: TypeMark makes a long-press add a point, and TypePolygon means
     * finger drawing is active; the toggle buttons keep at most one of them on.
     */
    private boolean TypeMark = false;
    private boolean TypePolygon = false;

    private SharedPreferences spLanguage;
    private String Language;
    private FloatingActionButton FbtnPolygon;
    private FloatingActionButton FbtnMarker;
    private FloatingActionButton FbtnLocation;
    private FloatingActionButton FbtnListmap;

    /**
     * Points of the shape being marked or drawn; its size decides marker (1), rejected (2) or
     * polygon (3 or more) when the sheet's save button is pressed.
     */
    private List<LatLng> ArrayLatLngs = new ArrayList<>();

    private double SquareMeterRai = 1600; // 1 Rai 1600 Square Meter
    private double SquareMeterQuar = 400; // 1 Quar 400 Square Meter
    private double SquareMeterSqua = 4; // 1 Square Wa 4 Square Meter

    /**
     * With both spacings at 2 m, each tree is counted as needing 2 × 2 = 4 m² in setNumBerTree and
     * the polygon save.
     */
    private double SpacingTree = 2; // ระยะห่าง ต้น
    private double SpacingRow = 2 ; // ระยะห่าง เเถว

    /**
     * Credentials from the login preferences, sent as TOKEN (and User_id) with the server
     * requests.
     */
    private String UserID,TOKEN;

    /**
     * Three-state flag: "0" initial, "1" set by the sleep loader before the first load, "2" once
     * that load is done. In restore mode, a load that finds "2" opens the dropdown, so a saved
     * choice is not followed by a dropdown popping open on its own.
     */
    private String StatusDistrict;
    private String StatusSubDistrict;

    /**
     * Selected ids of province, district and sub-district; "0" is the placeholder entry, and the
     * add-address checks reject it.
     */
    private String strGetDistrictID,strGetSubDistrictID, strGetProvinceID;

    /**
     * This screen always records addresses of type "3" with the matching Thai label.
     */
    private String strTypeAddressID = "3";
    private String strNameTypeAddress = "ที่อยู่แปลง";

    /**
     * Fixed access type sent with get_item_group, and the radius value sent with the nearby-plan
     * search.
     */
    private String AccessType = "b";
    private String strRadius = "20";


    /**
     * Coordinate text and its type ("marker" or "polygon") for the entry being built; points are
     * written as "lat,lng" and joined with "#".
     */
    private String strLatLng = "";
    private String strTypeLatlng = "";


    /**
     * Id of the survey plan the current form was copied from, or "" when none; it is stored with
     * each added address and in the draft.
     */
    private String PlanID = "";

    // LOAD DATA STEP REGISTER
    private void CheckDataStep(){
        // Runs from LoadProvince once every spinner list is loaded, so the saved ids can be
        // matched to spinner positions.
        spRegister = getSharedPreferences("TempRegiserCustomer", MODE_PRIVATE);
        String StatusRegister = spRegister.getString("Status_Register", "0");
        String StepID2 = spRegister.getString("StepID2", "0");

        // Restores only when a draft was written before: setToTemp and NextStep both set
        // Status_Register to "1" and StepID2 to "2".
        if (!StatusRegister.equals("0") && !StepID2.equals("0")) {
            // LOAD DATA IN SHARE PREFERENCES

            if(StatusLoadSpinner.equals("0")){
                // FIRST LOAD: MARK MISSING PROVINCE / DISTRICT
                StatusLoadSpinner = "1";

                // When no province was saved, StatusDistrict becomes "2", so the first district
                // load after the user picks a province opens its dropdown; the same happens for
                // sub-districts when no district was saved.
                String strGetProvinceID = spRegister.getString("ProvinceIdStep3", "0");if(strGetProvinceID.equals("0")){StatusDistrict = "2";}
                String strGetDistrictID = spRegister.getString("DistrictIdStep3", "0");if(strGetDistrictID.equals("0")){StatusSubDistrict = "2";}
            }


            // LOAD ARRAY CUSTOMER ADDRESS
            Gson gson = new Gson();
            // "0" is the missing-key default, tested below to skip restoring the address list.
            String arrayAddressJson = spRegister.getString("ArrayAddress", "0");

            // Selecting the saved province fires the province listener, which starts
            // SleepLoadDistrict; LoadDistrict then restores the saved district, which in turn
            // loads and restores the sub-district.
            for (int i = 0; i < ArrayProvince.size(); i++){if(ArrayProvince.get(i).getId().equals(spRegister.getString("ProvinceIdStep3", ""))){ spinnerProvince.setSelection(i);} }



            // The selected survey plan id is carried back so that addresses added after a restore
            // keep the link.
            PlanID = spRegister.getString("PlanID","");
            InputHouseNumber.setText(spRegister.getString("AddressStep3", ""));
            InputVillageNumber.setText(spRegister.getString("MooStep3", ""));
            InputVillageName.setText(spRegister.getString("VillageStep3", ""));
            InputPostalCode.setText(spRegister.getString("PostalCodeStep3", ""));

            // The free-text basis type is only restored for id "8", the same id that makes its
            // input row visible.
            if(spRegister.getString("BasisTypeID", "").equals("8")){

                InputBasisType.setText(spRegister.getString("BasisType", ""));
            }

            InputQuanRai.setText(spRegister.getString("QuanRai", ""));
            InputQuanQuar.setText(spRegister.getString("QuanQuar", ""));
            InputQuanSqua.setText(spRegister.getString("QuanSqua", ""));
            // Recomputes the tree estimate from the restored area; the text watchers on the three
            // inputs also fire on these setText calls.
            setNumBerTree(spRegister.getString("QuanRai", ""), spRegister.getString("QuanQuar", ""), spRegister.getString("QuanSqua", ""));

            String arrayPhotoJson =  spRegister.getString("ArrayPhoto","0");
            String arrayLocationJson =  spRegister.getString("ArrayLocation","0");
            // LOAD ARRAY IMAGE
            if(!arrayPhotoJson.equals("0")) {

                ArrayPathImage = new ArrayList<>();
                // Gson needs the TypeToken to keep the element type, so each entry comes back as
                // ArrayPathImage rather than as a generic map.
                ArrayPathImage = gson.fromJson(arrayPhotoJson, new TypeToken<ArrayList<ArrayPathImage>>() {
                }.getType());

                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                layoutManager.setAutoMeasureEnabled(true);

                // Clearing the recycled view pool keeps views from the old adapter from being
                // reused by the new one.
                ListImage.getRecycledViewPool().clear();

                ListImage.setLayoutManager(layoutManager);
                mAdapterPathImage = new MyAdapterImage(ArrayPathImage, getApplicationContext());
                ListImage.setAdapter(mAdapterPathImage);
                ListImage.invalidate();
            }

            // LOAD DATA LOCATION IN PLAN
            if(!arrayLocationJson.equals("0")) {

                ArrayLocations = new ArrayList<>();
                // The restored list replaces the field object, so later adds and clears in this
                // activity act on the list the new adapter shows.
                ArrayLocations = gson.fromJson(arrayLocationJson, new TypeToken<ArrayList<ArrayLocation>>() {
                }.getType());
                ListLocation.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                // The location adapter receives the tree label and the three area inputs, so it
                // can update them itself.
                mAdapterLocation = new MyAdapterLocation(ArrayLocations, getApplicationContext(),
                        textNumTree, InputQuanRai, InputQuanQuar, InputQuanSqua);
                ListLocation.setAdapter(mAdapterLocation);
                ListLocation.invalidate();
            }

            // Each loop selects the spinner position whose id equals the saved one; if several
            // match, the last wins, and with no match the selection is left unchanged.
            for (int i = 0; i < ArrayPlanType.size(); i ++){if(ArrayPlanType.get(i).getId().equals(spRegister.getString("PlanType", "0")) ){ spinnerPlanType.setSelection(i);} }

            for (int i = 0; i < ArrayPlantCropTypes.size(); i ++){if(ArrayPlantCropTypes.get(i).getId().equals(spRegister.getString("PlantCropTypes", "0")) ){ spinnerPlantCropType.setSelection(i);} }

            for (int i = 0; i < ArrayBasisType.size(); i ++){if(ArrayBasisType.get(i).getId().equals(spRegister.getString("BasisTypeID", "0")) ){ spinnerBasisType.setSelection(i);} }

            for (int i = 0; i < arrayYearWoods.size(); i ++){if(arrayYearWoods.get(i).getId().equals(spRegister.getString("WoodYear", "0")) ){ spinnerWoodYear.setSelection(i);} }

            for (int i = 0; i < arrayMonthWoods.size(); i ++){if(arrayMonthWoods.get(i).getId().equals(spRegister.getString("WoodMonth", "0")) ){ spinnerWoodMonth.setSelection(i);} }

            // SizePlan is written by setToTemp only when survey plans exist, so "0" or an empty
            // value hides the survey card.
            String SizePlan = spRegister.getString("SizePlan", "0");
            if(SizePlan.length() != 0 && !SizePlan.equals("0")) {
                cardSurvey.setVisibility(View.VISIBLE);

                // The saved survey list replaces the field object that setUseDataSurVey and the
                // address adapter work on.
                arrayFactoryRegisterAddressPlans = gson.fromJson(spRegister.getString("PlanSurvey", "0"), new TypeToken<ArrayList<ArrayFactoryRegisterAddressPlan>>() {
                }.getType());

                // LOAD ARRAY IN PLAN

                if (arrayFactoryRegisterAddressPlans.size() != 0) {

                    ListPlan.getRecycledViewPool().clear();
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    layoutManager.setAutoMeasureEnabled(true);

                    ListPlan.setLayoutManager(layoutManager);
                    // The survey adapter is created before the address adapter below, so
                    // MyAdapterAddress gets the same instance rather than null.
                    myAdapterDataPlanSurvey = new MyAdapterDataPlanSurvey(arrayFactoryRegisterAddressPlans, getApplicationContext());
                    ListPlan.setAdapter(myAdapterDataPlanSurvey);
                    ListPlan.invalidate();

                }
            }else{
                cardSurvey.setVisibility(View.GONE);
            }

            // LOAD ARRAY ADDRESS
            if (!arrayAddressJson.equals("0")) {

                ArrayAddresses = new ArrayList<>();
                ArrayAddresses = gson.fromJson(arrayAddressJson, new TypeToken<ArrayList<ArrayAddress>>() {
                }.getType());

                ListAddress.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                // The address adapter also gets the next/back buttons, the heading and the survey
                // data, so it can update them itself.
                myAdapterAddress = new MyAdapterAddress(ArrayAddresses, getApplicationContext(), TextListAddress,btnNextRegis, btnBackRegis, myAdapterDataPlanSurvey, arrayFactoryRegisterAddressPlans);
                ListAddress.setAdapter(myAdapterAddress);
                ListAddress.invalidate();

                // The next and back buttons and the heading are shown only while at least one
                // address exists.
                if (ArrayAddresses.size() == 0) {

                    btnNextRegis.setVisibility(View.GONE);
                    btnBackRegis.setVisibility(View.GONE);
                    TextListAddress.setVisibility(View.GONE);
                }else{

                    btnNextRegis.setVisibility(View.VISIBLE);
                    TextListAddress.setVisibility(View.VISIBLE);
                    btnBackRegis.setVisibility(View.VISIBLE);
                }
            }





            // HIDE LAYOUT
            LayoutHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Flips the state: a visible list is hidden with the down arrow, and a hidden
                    // one is shown again with the up arrow.
                    if (StatusShow != true) {
                        StatusShow = true;
                        ListPlan.setVisibility(View.GONE);
                        imageShow.setImageResource(R.drawable.ic_down);

                    } else {

                        StatusShow = false;
                        ListPlan.setVisibility(View.VISIBLE);
                        imageShow.setImageResource(R.drawable.ic_up);
                    }

                }
            });

        }

    }


    /**
     * Sends a POST to the get_item_group endpoint and fills the plant-crop, basis, plan-type,
     * wood-year and wood-month spinners from one JSON reply. After filling them it chains
     * LoadProvince; on any failure the activity is closed.
     */
    private void LoadAddressType()
    {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://saaa-api.ace-energy.co.th/application/sql_register_customer.php?mode=get_item_group",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        // Closes the progress dialog that LoadData opened; LoadProvince dismisses
                        // it again later.
                        MenuRegisterCustomerAddressPlan.this.progressDialog.dismiss();

                        try
                        {
                            // Get the JSON array
                            JSONObject jsonObject = new JSONObject(response);
                            // All five arrays must be present; a missing key throws JSONException,
                            // and the catch block below closes the screen.
                            JSONArray jsonArray_basis_type = jsonObject.getJSONArray("basis_type");
                            JSONArray jsonArray_plan_type = jsonObject.getJSONArray("plan_type");
                            JSONArray jsonArray_plant_crop_type = jsonObject.getJSONArray("plant_crop_type");
                            JSONArray jsonArray_array_year_wood = jsonObject.getJSONArray("array_year_wood");
                            JSONArray jsonArray_array_month_wood = jsonObject.getJSONArray("array_month_wood");

                            // Items come as item_value and item_text pairs; the same pattern
                            // repeats for the basis and plan types below.
                            for (int i = 0; i < jsonArray_plant_crop_type.length(); i++){
                                JSONObject jsonObjectStatus = jsonArray_plant_crop_type.getJSONObject(i);

                                String item_value = jsonObjectStatus.getString("item_value");
                                String item_text = jsonObjectStatus.getString("item_text");
                                // An entry whose text is exactly "ระบุ" is shown in the "== ระบุ
                                // ==" form used by the placeholder entries of the province and
                                // district lists.
                                if (item_text.equals("ระบุ")) {
                                    item_text = "== ระบุ ==";
                                }
                                ArrayPlantCropTypes.add(new DataPlantCropType(item_value, item_text));
                            }
                            // Creating adapter for spinner
                            ArrayAdapter<DataPlantCropType> dataPlantCropTypeArrayAdapter = new ArrayAdapter<DataPlantCropType>(MenuRegisterCustomerAddressPlan.this, R.layout.custom_spinner_item, ArrayPlantCropTypes);
                            // attaching data adapter to spinner
                            spinnerPlantCropType.setAdapter(dataPlantCropTypeArrayAdapter);

                            for (int i = 0; i < jsonArray_basis_type.length(); i++){
                                JSONObject jsonObjectStatus = jsonArray_basis_type.getJSONObject(i);

                                String item_value = jsonObjectStatus.getString("item_value");
                                String item_text = jsonObjectStatus.getString("item_text");
                                if (item_text.equals("ระบุ")) {
                                    item_text = "== ระบุ ==";
                                }
                                ArrayBasisType.add(new DataBasisType(item_value, item_text));
                            }
                            // Creating adapter for spinner
                            ArrayAdapter<DataBasisType> dataBasisTypeArrayAdapter = new ArrayAdapter<DataBasisType>(MenuRegisterCustomerAddressPlan.this, R.layout.custom_spinner_item, ArrayBasisType);
                            // attaching data adapter to spinner
                            spinnerBasisType.setAdapter(dataBasisTypeArrayAdapter);

                            for (int i = 0; i < jsonArray_plan_type.length(); i++){
                                JSONObject jsonObjectStatus = jsonArray_plan_type.getJSONObject(i);

                                String item_value = jsonObjectStatus.getString("item_value");
                                String item_text = jsonObjectStatus.getString("item_text");
                                if (item_text.equals("ระบุ")) {
                                    item_text = "== ระบุ ==";
                                }
                                ArrayPlanType.add(new DataPlanType(item_value, item_text));
                            }
                            // Creating adapter for spinner
                            ArrayAdapter<DataPlanType> dataPlanTypeArrayAdapter = new ArrayAdapter<DataPlanType>(MenuRegisterCustomerAddressPlan.this, R.layout.custom_spinner_item, ArrayPlanType);
                            // attaching data adapter to spinner
                            spinnerPlanType.setAdapter(dataPlanTypeArrayAdapter);

                            for (int i = 0; i < jsonArray_array_year_wood.length(); i++){
                                JSONObject jsonObjectStatus = jsonArray_array_year_wood.getJSONObject(i);

                                // Year and month items use id and name keys rather than item_value
                                // and item_text.
                                String id = jsonObjectStatus.getString("id");
                                String name = jsonObjectStatus.getString("name");
                                arrayYearWoods.add(new ArrayYearWood(id, name));
                            }
                            // Creating adapter for spinner
                            ArrayAdapter<ArrayYearWood> arrayYearWoodArrayAdapter = new ArrayAdapter<ArrayYearWood>(MenuRegisterCustomerAddressPlan.this, R.layout.custom_spinner_item, arrayYearWoods);
                            // attaching data adapter to spinner
                            spinnerWoodYear.setAdapter(arrayYearWoodArrayAdapter);

                            for (int i = 0; i < jsonArray_array_month_wood.length(); i++){
                                JSONObject jsonObjectStatus = jsonArray_array_month_wood.getJSONObject(i);

                                String id = jsonObjectStatus.getString("id");
                                String name = jsonObjectStatus.getString("name");
                                arrayMonthWoods.add(new ArrayMonthWood(id, name));
                            }
                            // Creating adapter for spinner
                            ArrayAdapter<ArrayMonthWood> arrayMonthWoodArrayAdapter = new ArrayAdapter<ArrayMonthWood>(MenuRegisterCustomerAddressPlan.this, R.layout.custom_spinner_item, arrayMonthWoods);
                            // attaching data adapter to spinner
                            spinnerWoodMonth.setAdapter(arrayMonthWoodArrayAdapter);


                            // Provinces load only after these spinners are filled, because the
                            // CheckDataStep call at the end of LoadProvince selects saved ids in
                            // all of them.
                            LoadProvince();
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            // A malformed reply ends the activity, since the form cannot work
                            // without its lookup lists.
                            MenuRegisterCustomerAddressPlan.this.finish();
                            MenuRegisterCustomerAddressPlan.this.progressDialog.dismiss();
                            TastyToast.makeText(MenuRegisterCustomerAddressPlan.this.getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Any network error also finishes the activity before the message is chosen.
                MenuRegisterCustomerAddressPlan.this.finish();
                MenuRegisterCustomerAddressPlan.this.progressDialog.dismiss();

                String message = null;

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    message = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    message = "Error : ParseError";
                }else{
                    // Error types not listed above return without a toast; the activity is already
                    // finishing.
                    return;
                }
                TastyToast.makeText(getApplication(), message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                // POST form fields; the token and user id come from the login preferences.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("access_type", AccessType);
                return params;
            }
        };
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a modal loading dialog and, after a 500 ms pause on a worker thread, posts
     * LoadAddressType back to the main thread, where Volley requests and view changes must start.
     */
    private void LoadData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(this.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(this.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler binds to the looper of the thread that creates it, the main thread here, so
        // the posted work runs on the UI thread.
        final Handler handler = new Handler();
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadAddressType();
                    }
                });
            }
        });
        t.start();
    }

    /**
     * Sends a POST to get_district for strProvinceID and rebuilds the district spinner with a "0"
     * placeholder first. The reply either restores a saved district or opens the dropdown,
     * depending on the status flags.
     */
    private void LoadDistrict() {
        ArrayDistrict = new ArrayList<DataDistrict>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://saaa-api.ace-energy.co.th/application/sql_register_customer.php?mode=get_district",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Closes the dialog opened by SleepLoadDistrict.
                        MenuRegisterCustomerAddressPlan.this.progressDialog.dismiss();
                        try {
                            // Get the JSON array
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray_district = jsonObject.getJSONArray("district");
                            // The placeholder at index 0 lets clearForm and the province reset
                            // select "none" with position 0.
                            ArrayDistrict.add(new DataDistrict("0", "== ระบุ =="));

                            for (int i = 0; i < jsonArray_district.length(); i++){
                                JSONObject jsonObjectStatus = jsonArray_district.getJSONObject(i);

                                String district_id = jsonObjectStatus.getString("district_id");
                                String district_name = jsonObjectStatus.getString("district_name");
                                ArrayDistrict.add(new DataDistrict(district_id, district_name));
                            }

                            // Creating adapter for spinner
                            ArrayAdapter<DataDistrict> dataGenderArrayAdapter = new ArrayAdapter<DataDistrict>(MenuRegisterCustomerAddressPlan.this, R.layout.custom_spinner_item, ArrayDistrict);
                            // attaching data adapter to spinner
                            spinnerDistrict.setAdapter(dataGenderArrayAdapter);
                            // Restore mode: the saved district id is selected, which fires the
                            // district listener and so loads the sub-districts.
                            if (StatusLoadSpinner.equals("1")) {
                                spRegister = getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE);
                                String Status_Register = spRegister.getString("Status_Register", "0");
                                String strStepID2 = spRegister.getString("StepID2", "0");
                                if (!Status_Register.equals("0") && !strStepID2.equals("0")) {
                                    for (int i = 0; i < spinnerDistrict.getCount(); i++) {
                                        if (ArrayDistrict.get(i).getId().equals(spRegister.getString("DistrictIdStep3",""))) {
                                            spinnerDistrict.setSelection(i);
                                        }
                                    }
                                    // The first load after SleepLoadDistrict moves "1" to "2"
                                    // without opening the dropdown; a load that finds "2" opens
                                    // it.
                                    if (StatusDistrict.equals("1") ) {
                                        StatusDistrict = "2";
                                    }
                                    else if (StatusDistrict.equals("2")) {
                                        spinnerDistrict.performClick();
                                    }
                                }

                            }else {
                                // Outside restore mode, the dropdown opens right after the user
                                // picks a province, to lead them to the next field.
                                spinnerDistrict.performClick();
                            }
                        } catch (JSONException e) {
                            MenuRegisterCustomerAddressPlan.this.progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(MenuRegisterCustomerAddressPlan.this.getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MenuRegisterCustomerAddressPlan.this.progressDialog.dismiss();
                String message = null;

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    message = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    message = "Error : ParseError";
                }else{
                    return;
                }
                TastyToast.makeText(getApplication(), message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                // strProvinceID is copied from the selected province in the province listener,
                // before SleepLoadDistrict starts.
                params.put("id_province", strProvinceID);
                return params;
            }
        };
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a saving dialog and runs NextStep on the main thread after 500 ms; NextStep itself
     * dismisses the dialog.
     */
    private void LoadNextStep() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(this.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(this.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        NextStep();
                    }
                });
            }
        });
        t.start();
    }

    /**
     * Sends a POST to get_province and appends a "0" placeholder plus every province to
     * ArrayProvince, then calls CheckDataStep. On failure it only shows a toast and keeps the
     * activity open.
     */
    private void LoadProvince(){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.registration.example/application/sql_register_customer.php?mode=get_province", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                // Closes the loading dialog still shown from LoadData.
                progressDialog.dismiss();

                try {

                    // รับค่า Array JSON
                    JSONObject jsonRootObject = new JSONObject(s);
                    JSONArray province_array = jsonRootObject.getJSONArray("province");

                    DataProvince item_pg;

                    item_pg = new DataProvince("0","== ระบุ ==");
                    // Placeholder "0" sits at position 0; the province listener treats it as "no
                    // province" and resets the district spinner.
                    ArrayProvince.add(item_pg);

                    for(int i = 0 ; i < province_array.length() ; i++){

                        JSONObject jaso = province_array.getJSONObject(i);

                        String province_id = jaso.getString("province_id");
                        String province_name = jaso.getString("province_name");

                        item_pg = new DataProvince(province_id,province_name);
                        ArrayProvince.add(item_pg);
                    }

                    // The adapter is attached before CheckDataStep runs, so setSelection there
                    // refers to these positions.
                    ArrayAdapter<DataProvince> arrayAdapter = new ArrayAdapter<> (MenuRegisterCustomerAddressPlan.this,R.layout.custom_spinner_item,ArrayProvince);
                    spinnerProvince.setAdapter(arrayAdapter);

                    CheckDataStep();

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                progressDialog.dismiss();

                // Unlike LoadAddressType, errors here leave the activity open with a toast.
                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ParseError) {
                    volleyError.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> parameters = new HashMap<>();
                parameters.put("TOKEN",TOKEN);
                return parameters;
            }
        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a modal loading dialog and, after about 500 ms, dismisses it from the main thread; it
     * is called after a long-press point, a finished drawing or the location button.
     */
    private void LoadSearchLocationGPS(final LatLng latLng1){

        // ProgressDialog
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
                // เป็นการ Delay การดึงข้อมูล
                try {Thread.sleep(500);}catch (Exception e){}

                //update data
                handler.post(new Runnable() {
                    public void run() {

                        progressDialog.dismiss();

                    }

                });

            }
        }).start();

    }

    /**
     * Shows a loading dialog and, after 500 ms, starts a GeocoderTask for the typed text. The
     * dialog stays open until the geocoder finds nothing or the nearby-plan request answers.
     */
    private void LoadSearchLocationName(final String addressText){

        // ProgressDialog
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
                // เป็นการ Delay การดึงข้อมูล
                try {Thread.sleep(500);}catch (Exception e){}

                //update data
                handler.post(new Runnable() {
                    public void run() {

                        new GeocoderTask().execute(addressText);

                    }

                });

            }
        }).start();

    }

    /**
     * Sends a POST to get_subdistrict for strDistricID and rebuilds the sub-district spinner with
     * a "0" placeholder; the reply handling mirrors LoadDistrict, using StatusSubDistrict.
     */
    private void LoadSubDistrict(){

        // A new list is made before the request, so a reply never appends to an older list.
        ArraySubdistrict = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.registration.example/application/sql_register_customer.php?mode=get_subdistrict", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                progressDialog.dismiss();

                try {

                    // รับค่า Array JSON
                    JSONObject jsonRootObject = new JSONObject(s);
                    JSONArray subdistrict_array = jsonRootObject.getJSONArray("subdistrict");

                    DataSubdistrict item_pg;

                    item_pg = new DataSubdistrict("0","== ระบุ ==");
                    ArraySubdistrict.add(item_pg);

                    for(int i = 0 ; i < subdistrict_array.length() ; i++){

                        JSONObject jaso = subdistrict_array.getJSONObject(i);

                        String subdistrict_id = jaso.getString("subdistrict_id");
                        String subdistrict_name = jaso.getString("subdistrict_name");

                        item_pg = new DataSubdistrict(subdistrict_id,subdistrict_name);
                        ArraySubdistrict.add(item_pg);

                    }

                    ArrayAdapter<DataSubdistrict> arrayAdapter = new ArrayAdapter<>(MenuRegisterCustomerAddressPlan.this,R.layout.custom_spinner_item,ArraySubdistrict);
                    spinnerSubDistrict.setAdapter(arrayAdapter);

                    // In restore mode the saved sub-district id is selected; otherwise the
                    // dropdown opens for the user.
                    if (StatusLoadSpinner.equals("1")){

                        spRegister = getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE);

                        String Status_Register = spRegister.getString("Status_Register","0");
                        String StepID2 = spRegister.getString("StepID2","0");

                        if (!Status_Register.equals("0") && !StepID2.equals("0")) {

                            for (int i = 0; i < ArraySubdistrict.size(); i++){
                                if (ArraySubdistrict.get(i).getId().equals(spRegister.getString("SubDistrictIdStep3",""))) {
                                    spinnerSubDistrict.setSelection(i);
                                }
                            }

                            // Same as for districts: "1" moves to "2" quietly, and "2" opens the
                            // dropdown.
                            if (StatusSubDistrict.equals("1")){ StatusSubDistrict = "2"; }
                            else if (StatusSubDistrict.equals("2")){ spinnerSubDistrict.performClick(); }

                        }

                    } else{
                        spinnerSubDistrict.performClick();
                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                progressDialog.dismiss();

                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ParseError) {
                    volleyError.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> parameters = new HashMap<>();
                parameters.put("TOKEN",TOKEN);
                // strDistricID is set in the district listener before SleepLoadSubDistrict runs.
                parameters.put("id_district",strDistricID);
                return parameters;
            }
        };

        VollyRequestQueueAll.getInstance(MenuRegisterCustomerAddressPlan.this).addToRequestQueue(stringRequest);

    }

    /**
     * Closes the saving dialog from LoadNextStep, marks step 2 as saved and successful, stores the
     * address list as JSON and opens MenuRegisterCustomerPerformanc; this activity is not
     * finished, so back returns to it.
     */
    private void NextStep(){
        progressDialog.dismiss();

        spRegister = getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE);
        editor = spRegister.edit();

        editor.putString("Status_Register","1");
        editor.putString("StepID2","2");
        editor.putString("FormSuccess2","success");

        Gson gson = new Gson();
        String jsonai = gson.toJson(ArrayAddresses);
        editor.putString("ArrayAddress",jsonai);
        // commit writes to disk before returning, so the next activity sees the flags and
        // addresses when it reads them.
        editor.commit();

        startActivity(new Intent(getApplication(), MenuRegisterCustomerPerformanc.class));
    }


    //Search Googlemap Location
    final void RadiusCustomerLocation(final double lat, final double lon, final LatLng latLng) {
        // Sends a POST with the geocoded point and strRadius to search_location_plan, turns each
        // returned plan into an ArrayPlanRadiusCustomerMLM, then moves the camera and draws
        // everything with setDataSearch.
        ArrayPlanRadiusCustomerMlMs = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.service.example/application/sql_register_customer.php?mode=" +
                        "search_location_plan",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // StatusID 1 means plans were found; any other value gives the "not
                            // found" toast and leaves the map as it is.
                            int StatusID = jsonObject.getInt("StatusID");
                            if (StatusID == 1) {
                                JSONArray dataArray = jsonObject.getJSONArray("plan");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject objStudent = dataArray.getJSONObject(i);
                                    String plan_no = objStudent.getString("plan_no");
                                    String mlm_id = objStudent.getString("mlm_id");
                                    String prename_id = objStudent.getString("prename_id");
                                    String cus_name = objStudent.getString("cus_name");
                                    String cus_surname = objStudent.getString("cus_surname");
                                    String latlong_type = objStudent.getString("latlong_type");
                                    String latlong_text = objStudent.getString("latlong_text");
                                    String quan_rai = objStudent.getString("quan_rai");
                                    String quan_quar = objStudent.getString("quan_quar");
                                    String quan_squa = objStudent.getString("quan_squa");
                                    String plan_type;
                                    // An empty plan_type becomes "-", which the info window shows
                                    // as an unknown type.
                                    if (objStudent.getString("plan_type").length() == 0
                                            ||
                                            objStudent.getString("plan_type").equals("")
                                    ) {
                                        plan_type = "-";
                                    } else {
                                        plan_type = objStudent.getString("plan_type");
                                    }



                                    // Area parts are cut down to whole numbers, so "3.75" becomes
                                    // "3" and an empty value stays "0".
                                    String Rai = "0";
                                    if (quan_rai.length() == 0) {
                                    } else {
                                        Rai = String.valueOf((int) Double.parseDouble(quan_rai));
                                    }
                                    String Quar = "0";
                                    if (quan_quar.length() == 0) {
                                    } else {
                                        Quar = String.valueOf((int) Double.parseDouble(quan_quar));
                                    }
                                    String Squa = "0";
                                    if (quan_squa.length() == 0) {
                                    } else {
                                        Squa = String.valueOf((int) Double.parseDouble(quan_squa));
                                    }
                                    String province_name = objStudent.getString("province_name");
                                    String district_name = objStudent.getString("district_name");
                                    String subdistrict_name = objStudent.getString("subdistrict_name");

                                    String document_no;
                                    // An empty value or the literal text "null" becomes
                                    // "not_data"; the info window checks for that marker to show
                                    // "-".
                                    if (objStudent.getString("document_no").length() == 0
                                            ||
                                            objStudent.getString("document_no").equals("")
                                            ||
                                            objStudent.getString("document_no").equals("null")) {
                                        document_no = "not_data";
                                    } else {
                                        document_no =
                                                objStudent.getString("document_no");
                                    }

                                    String document_land_type;
                                    if (objStudent.getString("document_land_type").length() == 0||
                                            objStudent.getString("document_land_type").equals("")||
                                            objStudent.getString("document_land_type").equals("null")) {
                                        document_land_type = "not_data";
                                    } else {
                                        document_land_type =
                                                objStudent.getString("document_land_type");
                                    }

                                    String document_land_other;
                                    if (objStudent.getString("document_land_other").length() == 0|| objStudent.getString("document_land_other").equals("")|| objStudent.getString("document_land_other").equals("null")) {
                                        document_land_other = "not_data";
                                    } else {
                                        document_land_other =
                                                objStudent.getString("document_land_other");
                                    }

                                    // Distance is kept as text here and parsed in setDataSearch.
                                    String distance = objStudent.getString("distance");

                                    ArrayPlanRadiusCustomerMlMs.add(new ArrayPlanRadiusCustomerMLM(plan_no, mlm_id, prename_id, cus_name, cus_surname, latlong_type, latlong_text, Rai,
                                            Quar, Squa, plan_type, province_name, district_name, subdistrict_name, document_no, document_land_type
                                            , document_land_other, distance));

                                }
                                //TODO DESIGN SEARCH
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                                // Drawing happens only after the list is full, so every returned
                                // plan gets its marker in one pass.
                                setDataSearch();
                           } else  {
                                TastyToast.makeText(getApplication(), "ไม่พบข้อมูลในการค้นหา กรุณาลองใหม่", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                            }


                        } catch (JSONException e) {
                            // The progress dialog opened by LoadSearchLocationName is closed here
                            // on success, error and parse failure alike.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                // lat and long are sent as Java's decimal text of the doubles, e.g. "13.7".
                params.put("lat", String.valueOf(lat));
                params.put("long", String.valueOf(lon));
                params.put("radius", strRadius);
                return params;
            }
        };
        // Map searches go through a separate request queue from the form lookups.
        VollyRequestQueueMap.getInstance(MenuRegisterCustomerAddressPlan.this).addToRequestQueue(stringRequest);
    }

    //TODO DISTRICT CONFIG
    //ตั้งเวลาโหลดข้อมูล อำเภอ
    private void SleepLoadDistrict() {
        // Shows a loading dialog and, after 500 ms on a worker, runs LoadDistrict on the main
        // thread; LoadDistrict's reply closes the dialog.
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
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a "0" flag is raised to "1"; a "2" set during restore is left
                        // alone, so that load opens the dropdown.
                        if (StatusDistrict.equals("0")) {
                            StatusDistrict = "1";
                        }
                        LoadDistrict();
                    }
                });
            }
        }).start();
    }

    //ตั้งเวลาโหลดข้อมูล ตำบล
    private void SleepLoadSubDistrict() {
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
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same step for sub-districts: "0" becomes "1", and "1" or "2" stay as
                        // they are.
                        if (StatusSubDistrict.equals("0")) {
                            StatusSubDistrict = "1";
                        }
                        LoadSubDistrict();
                    }
                });
            }
        }).start();
    }


    //TODO Config MARK
    private void StartMarker() {
        // Entering marker mode wipes all points and map overlays, so marked points never mix with
        // a drawn shape.
        ArrayLatLngs.clear();
        googleMap.clear();
        // With TypeMark on, each long-press on the map adds a point in onMapLongClick.
        TypeMark = true;
        clearAll();
        drawing = false;
        submitForm = false;
        // The button's colours and icon show which mode is active; StopMarker puts back the white,
        // inactive look.
        FbtnMarker.setColorNormalResId(R.color.colorPrimary);
        FbtnMarker.setColorPressedResId(R.color.colorsubPrimary);
        FbtnMarker.setIconDrawable(getResources().getDrawable(R.drawable.ic_add_mark_w));
        Toast.makeText(getBaseContext(), "Mark พิกัด", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the drawing overlay and turns on touch capture; submitForm is reset so the first
     * stroke is accepted.
     */
    private void StartPolygon() {
        drawMapView.setVisibility(View.VISIBLE);
        TypePolygon = true;
        drawing = true;
        submitForm = false;
        FbtnPolygon.setColorNormalResId(R.color.colorPrimary);
        FbtnPolygon.setColorPressedResId(R.color.colorsubPrimary);
        FbtnPolygon.setIconDrawable(getResources().getDrawable(R.drawable.ic_pen_w));
        Toast.makeText(getBaseContext(), "วาดพิกัดแปลง", Toast.LENGTH_SHORT).show();
    }

    /**
     * Leaves marker mode and removes any line or polygon overlay, but leaves ArrayLatLngs alone
     * after its clearAll; markers already added stay on the map.
     */
    private void StopMarker() {
        clearAll();
        TypeMark = false;
        drawing = false;
        submitForm = false;
        FbtnMarker.setIconDrawable(getResources().getDrawable(R.drawable.ic_add_mark_g));
        FbtnMarker.setColorNormalResId(R.color.White);
        FbtnMarker.setColorPressedResId(R.color.White_back);
    }

    /**
     * Hides the drawing overlay, so touches reach the map again, and resets the polygon button to
     * its inactive look.
     */
    private void StopPolygon() {
        drawMapView.setVisibility(View.GONE);
        TypePolygon = false;
        drawing = false;
        submitForm = false;
        FbtnPolygon.setIconDrawable(getResources().getDrawable(R.drawable.ic_pen_g));
        FbtnPolygon.setColorNormalResId(R.color.White);
        FbtnPolygon.setColorPressedResId(R.color.White_back);
    }

    //TODO CAMERA
    private void TakePhoto() {
        // The two choices are matched by their label text in the click handler, so the labels and
        // the comparisons must change together.
        final CharSequence[] items = {"กล้องถ่ายรูป", "เลือกจากแกลลอรี่"};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("เพิ่มรูปภาพ");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("กล้องถ่ายรูป")) {
                    // A new helper is made for each shot; onActivityResult asks this same instance
                    // for the photo path, so it must not be replaced in between.
                    customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());
                    try {
                        startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (items[item].equals("เลือกจากแกลลอรี่")) {
                    galleryPhoto = new GalleryPhoto(getApplication());
                    // The gallery result is resolved through this same galleryPhoto instance in
                    // onActivityResult.
                    startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                }
            }
        });
        builder.show();
    }

    /// TODO showPermissionAlert
    private boolean checkAndRequestPermissions() {
        // Only checks; it never asks. It rebuilds listPermissionsNeeded with every missing
        // permission and returns true only when that list is empty, and the callers pass the list
        // to requestPermissions.
        listPermissionsNeeded = new ArrayList<>();
        int permissioncamera = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        int permissionwriteExternalStorage = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionReadExternalStorage = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionLocation = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionFineLocation = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissioncamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        // On Android 11 (API level R) and later, the storage permissions are not added, so only
        // camera and location can block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        } else {
            if (permissionwriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionReadExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        if (permissionFineLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    private void checkPermissionsGPS() {
        // The root view anchors the Snackbar shown when a permission is missing.
        View view = findViewById(R.id.rootView);
        if (!checkAndRequestPermissions()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            Snackbar.make(view, "การใช้งานสิทธิ์การเข้าถึงข้อมูลถูกปิดอยู่ กรุณาตรวจสอบการเปิดใช้งานสิทธิ์ ", Snackbar.LENGTH_LONG).show();
        } else {
            // With all permissions granted, it opens the map sheet with a clean state: no nearby
            // plans, no overlays, no drawing or marker mode and an empty search box.
            ArrayPlanRadiusCustomerMlMs = new ArrayList<>();
            mSweetSheet.toggle();
            googleMap.clear();
            StopPolygon();
            StopMarker();
            InputSearchMap.setText("");
        }
    }

    private void checkPermissionscamera() {
        View view = findViewById(R.id.rootView);
        if (!checkAndRequestPermissions()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            Snackbar.make(view, "การใช้งานสิทธิ์การเข้าถึงข้อมูลถูกปิดอยู่ กรุณาตรวจสอบการเปิดใช้งานสิทธิ์ ", Snackbar.LENGTH_LONG).show();
        } else {
            // The camera-or-gallery chooser opens only once every permission in the list is
            // granted.
            TakePhoto();
        }
    }

    //TODO CLEAR
    private void clearAll() {
        // Removes the drawn points and the current polyline and polygon overlays; markers and
        // circles are left, and callers clear those with googleMap.clear.
        ArrayLatLngs.clear();
        if (polyline != null) {
            polyline.remove();
        }
        if (polygon != null) {
            polygon.remove();
        }
    }

    /**
     * Resets every input of the plot form to its placeholder or empty value after an address is
     * added or a survey plan is released; the address list itself is kept.
     */
    private void clearForm(){

            // Position 0 of each spinner is the placeholder or first item; the selection listeners
            // then reset the matching id fields.
            spinnerPlanType.setSelection(0);
            spinnerPlantCropType.setSelection(0);
            InputHouseNumber.setText("");
            InputVillageNumber.setText("");
            InputVillageName.setText("");
            // Selecting the "0" province also resets the district spinner to a lone placeholder
            // through the province listener.
            spinnerProvince.setSelection(0);
            spinnerDistrict.setSelection(0);
            spinnerSubDistrict.setSelection(0);
            InputPostalCode.setText("");
            spinnerWoodYear.setSelection(0);
            spinnerWoodMonth.setSelection(0);
            spinnerBasisType.setSelection(0);
            InputBasisType.setText("");
            InputQuanRai.setText("");
            InputQuanQuar.setText("");
            InputQuanSqua.setText("");
            ArrayLocations.clear();
            // The image list is emptied without notifying its adapter; the add-address flow
            // rebuilds ListImage right after.
            ArrayPathImage.clear();
            ArrayLocations.clear();
            if (mAdapterLocation != null) {
                mAdapterLocation.notifyDataSetChanged();
            }
        // The next/back buttons and the heading are shown only when at least one address remains.
        if (ArrayAddresses.size() == 0){
            btnNextRegis.setVisibility(View.GONE);
            btnBackRegis.setVisibility(View.GONE);
            TextListAddress.setVisibility(View.GONE);
        }else {
            btnNextRegis.setVisibility(View.VISIBLE);
            TextListAddress.setVisibility(View.VISIBLE);
            btnBackRegis.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Runs on finger lift: if a stroke was drawn, it marks a point, turns the polyline into a
     * filled polygon, freezes further drawing and hides the overlay.
     */
    private void drawPolygon(){

         // The polyline exists only after at least one move event, so a tap without a drag draws
         // nothing.
         if (polyline != null){
            if (ArrayLatLngs.size() != 0){

                try {

                    // The marker goes on the second drawn point; with a single point the index
                    // exception is caught, and the polygon is still built below.
                    LatLng point = ArrayLatLngs.get(1);
                    marker = new MarkerOptions().position(new LatLng(point.latitude,point.longitude)).title("พิกัด : "+point.latitude+","+point.longitude);
                    googleMap.addMarker(marker);

                    LatLng position = new LatLng(point.latitude,point.longitude);
                    LoadSearchLocationGPS(position);
                    
                }catch (Exception e){
                    e.printStackTrace();
                }

                PolygonOptions polygonOptions = new PolygonOptions();
                // The polygon takes its vertices from the polyline, which holds the same points as
                // ArrayLatLngs.
                polygonOptions.addAll(polyline.getPoints());
                polygonOptions.strokeWidth(4);
                polygonOptions.strokeColor(ContextCompat.getColor(this,R.color.colorThemeAccent));
                polygonOptions.fillColor(ContextCompat.getColor(this,R.color.colorDrawFill));

                polyline.remove();
                polygon = googleMap.addPolygon(polygonOptions);

               
                // With submitForm true, the touch handler stops adding points until StopPolygon,
                // save or cancel resets it.
                submitForm = true ;
                  StopPolygon();
                  drawMapView.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Each move event builds a fresh polyline through all points so far; the new one is added
     * before the old one is removed, so the line does not flicker.
     */
    private void drawPolyline(){

        PolylineOptions options = new PolylineOptions();

        options.addAll(ArrayLatLngs);
        options.width(4);
        options.color(ContextCompat.getColor(this,R.color.colorThemeAccent));
        Polyline newPolyline = googleMap.addPolyline(options);

        if (polyline != null){
            polyline.remove();
        }
        polyline = newPolyline;

    }

    /**
     * Copies a survey plan's coordinates into ArrayLocations: type "1" becomes "marker" and
     * anything else "polygon". Colons become commas, so "13.7:100.5" is stored as "13.7,100.5",
     * the same form the map save writes.
     */
    private void setDataLatlong(String data , String latLong){

        if (latLong.length() != 0){

            if (data.equals("1")){
                strTypeLatlng = "marker";
            }else{
                strTypeLatlng = "polygon";
            }

            String str = "";
            try {
                str = latLong.replaceAll(":",",");
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty coordinate text adds nothing; otherwise the entry is appended and the
            // location list is rebuilt with a new adapter.
            if (str.length() != 0){
                strLatLng = str;

                ArrayLocation newData = new ArrayLocation(strTypeLatlng,strLatLng);
                ArrayLocations.add(newData);

                ListLocation.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                mAdapterLocation = new MyAdapterLocation(ArrayLocations,getApplicationContext(), textNumTree, InputQuanRai, InputQuanQuar, InputQuanSqua);
                ListLocation.setAdapter(mAdapterLocation);
                ListLocation.invalidate();

                // The map overlays and drawn points are cleared so that any later drawing starts
                // empty.
                googleMap.clear();
                ArrayLatLngs.clear();

            }

        }
    }

    /**
     * Draws one search result: a titled marker and a 20000 m circle at the geocoded point, then
     * one marker per nearby plan, with a polygon as well for type "2" plots. It also installs the
     * info-window renderer that reads back the "#"-joined snippet of each marker.
     */
    private void setDataSearch(){

        if (address != null){
            // The search marker carries no snippet, so the info window adapter returns null for it
            // and the map shows its default contents.
            marker = new MarkerOptions().position(new LatLng(latAddress,lngAddress)).title(address.getAddressLine(0));
            googleMap.addMarker(marker);
        }
        // The circle radius is in metres; the search request itself sends strRadius.
        googleMap.addCircle(new CircleOptions()
        .center(new LatLng(latAddress,lngAddress))
        .radius(20000)
        .strokeWidth(3f)
        .strokeColor(getResources().getColor(R.color.strokeColor))
        .fillColor(getResources().getColor(R.color.fillColor))
        );
        for (int i = 0; i < ArrayPlanRadiusCustomerMlMs.size(); i++) {

            ArrayPlanRadiusCustomerMLM customerMLM = ArrayPlanRadiusCustomerMlMs.get(i);

            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.fillColor(Color.argb(80, 35, 146, 153));
            polygonOptions.strokeWidth(2);

            String nameprefix = "";
            // Prename ids "1", "2" and "4" map to fixed Thai title prefixes; any other id gets the
            // generic prefix.
            if (customerMLM.getprename_id().equals("1")){nameprefix = "นาย";}
            else if(customerMLM.getprename_id().equals("2")){nameprefix = "นาง";}
            else if(customerMLM.getprename_id().equals("4")){nameprefix = "นางสาว";}
            else {nameprefix = "คุณ";}

            String latlong_type = "";
            // A null or empty type or coordinate text becomes "", which falls through to the
            // single-point branch below.
            if (customerMLM.getlatlong_type() == null || customerMLM.getlatlong_type().length() == 0){latlong_type = "";
            }else{ latlong_type  = customerMLM.getlatlong_type();}
            String latlong_text = "";
            if (customerMLM.getlatlong_text() == null || customerMLM.getlatlong_text().length() == 0){latlong_text = "";
            }else{ latlong_text  = customerMLM.getlatlong_text();}

            double plotLat,plotLng = 0;
            String str;
            // The distance is rounded to three places for the snippet, e.g. 2.5 becomes "2.500"
            // and 0.8 becomes "0.800"; a non-numeric value throws here.
            double distance =Double.parseDouble(customerMLM.getdistance());
            str = String.format("%.3f",distance);


            // Type "1" is one "lat:lng" pair; text that does not parse puts the marker at 0,0.
            if (latlong_type.equals("1")){

                try {
                    String[] str_latlong = latlong_text.split(":");
                    plotLat = Double.parseDouble(str_latlong[0]);;
                    plotLng = Double.parseDouble(str_latlong[1]);
                }catch (NumberFormatException e){
                    plotLat = 0;
                    plotLng = 0;
                }

                // The snippet is a "#"-joined record read back by index in getInfoContents; the
                // address parts keep a space after each "#", and the area uses "-" as its own
                // separator, so neither may contain "#".
                markPlan = new MarkerOptions()
                        .position(new LatLng(plotLat,plotLng))
                        .title(nameprefix+customerMLM.getcus_name()+" "+customerMLM.getcus_surname())
                        .snippet(
                                "" +
                                        "ต."+customerMLM.getaddress_subdistrict_name()+"# "+
                                        "อ."+customerMLM.getaddress_district_name()+"# "+
                                        "จ."+customerMLM.getaddress_province_name()+"#"+

                                        plotLat +"#"+ //lat
                                        plotLng +"#"+ // lng
                                        customerMLM.getplan_no()+"#"+ //รหัสแปลง
                                        customerMLM.getplan_type()+"#"+ //ประเภทแปลง
                                        customerMLM.getdocument_no()+"#"+ //เลขเอกสาร
                                        customerMLM.getdocument_land_type()+"#"+ //ฐานการสิทธิ์ id
                                        customerMLM.getdocument_land_other()+"#"+ //ฐานการสิทธิ์ อื่นๆ
                                        customerMLM.getquan_rai()+"-"+customerMLM.getquan_quar()+"-"+customerMLM.getquan_squa()+"#"+
                                        str+"" // กม
                        )
                        .icon(BitmapDescriptorFactory.fromBitmap(ImagePlan_m));


            }else if (latlong_type.equals("2")){

                try {
                    // A type "2" plot is a list of "lat:lng" points separated by "#". plotLat/plotLng always
                    // end as the first point, which anchors the marker and closes the ring.
                    String[] str_latlong_type2 = latlong_text.split("#");
                    plotLat = 0;
                    plotLng = 0;
                    for (int j = 0; j < str_latlong_type2.length; j++) {
                        String[] start = str_latlong_type2[0].split(":");
                        plotLat = Double.parseDouble(start[0]);
                        plotLng = Double.parseDouble(start[1]);

                        String[] strPoint = str_latlong_type2[j].split(":");
                        double pointLat = Double.parseDouble(strPoint[0]);
                        double pointLng = Double.parseDouble(strPoint[1]);

                        polygonOptions.add(new LatLng(pointLat, pointLng));
                    }
                }catch (NumberFormatException  e){
                    plotLat = 0;
                    plotLng = 0;
                }

                // close the polygon at its first point
                polygonOptions.add(new LatLng(plotLat,plotLng));
                // Type "2" plots are drawn as a filled polygon before their marker is added.
                googleMap.addPolygon(polygonOptions);

                markPlan = new MarkerOptions()
                        .position(new LatLng(plotLat,plotLng))
                        .title(nameprefix+customerMLM.getcus_name()+" "+customerMLM.getcus_surname())
                        .snippet(
                                "" +
                                        "ต."+customerMLM.getaddress_subdistrict_name()+"# "+
                                        "อ."+customerMLM.getaddress_district_name()+"# "+
                                        "จ."+customerMLM.getaddress_province_name()+"#"+

                                        plotLat +"#"+ //lat
                                        plotLng +"#"+ // lng
                                        customerMLM.getplan_no()+"#"+ //รหัสแปลง
                                        customerMLM.getplan_type()+"#"+ //ประเภทแปลง
                                        customerMLM.getdocument_no()+"#"+ //เลขเอกสาร
                                        customerMLM.getdocument_land_type()+"#"+ //ฐานการสิทธิ์ id
                                        customerMLM.getdocument_land_other()+"#"+ //ฐานการสิทธิ์ อื่นๆ
                                        customerMLM.getquan_rai()+"-"+customerMLM.getquan_quar()+"-"+customerMLM.getquan_squa()+"#"+
                                        str+"" // กม
                        )
                        .icon(BitmapDescriptorFactory.fromBitmap(ImagePlan_p));




            }else{
                // Any other or empty type is treated like a single point, with the single-point
                // icon.
                try {
                    String[] str_latlong = latlong_text.split(":");
                    plotLat = Double.parseDouble(str_latlong[0]);
                    plotLng = Double.parseDouble(str_latlong[1]);
                }catch (NumberFormatException  e){
                    plotLat = 0;
                    plotLng = 0;
                }

                markPlan = new MarkerOptions()
                        .position(new LatLng(plotLat,plotLng))
                        .title(nameprefix+customerMLM.getcus_name()+" "+customerMLM.getcus_surname())
                        .snippet(
                                "" +
                                        "ต."+customerMLM.getaddress_subdistrict_name()+"# "+
                                        "อ."+customerMLM.getaddress_district_name()+"# "+
                                        "จ."+customerMLM.getaddress_province_name()+"#"+

                                        plotLat +"#"+ //lat
                                        plotLng +"#"+ // lng
                                        customerMLM.getplan_no()+"#"+ //รหัสแปลง
                                        customerMLM.getplan_type()+"#"+ //ประเภทแปลง
                                        customerMLM.getdocument_no()+"#"+ //เลขเอกสาร
                                        customerMLM.getdocument_land_type()+"#"+ //ฐานการสิทธิ์ id
                                        customerMLM.getdocument_land_other()+"#"+ //ฐานการสิทธิ์ อื่นๆ
                                        customerMLM.getquan_rai()+"-"+customerMLM.getquan_quar()+"-"+customerMLM.getquan_squa()+"#"+
                                        str+"" // กม
                        )
                        .icon(BitmapDescriptorFactory.fromBitmap(ImagePlan_m));
            }

            // Each plan adds one marker, whatever its type.
            googleMap.addMarker(markPlan);

        }

        // Returning null from getInfoWindow keeps the default bubble frame and fills it with the
        // view from getInfoContents.
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker markPlan) {
                return null;
            }

            @Override
            public View getInfoContents(Marker markPlan) {

                // Opening an info window hides the map-type card so the two do not overlap.
                CardView.setVisibility(View.GONE);

                View v = getLayoutInflater().inflate(R.layout.custom_search_map_info, null);
                TextView name = v.findViewById(R.id.name);
                TextView address_subPlan = v.findViewById(R.id.address);
                TextView latlong_subPlan = v.findViewById(R.id.latlong);
                TextView Text_plan_no= v.findViewById(R.id.plan_no);
                TextView Text_plan_type= v.findViewById(R.id.plan_type);
                TextView Text_ocument_land_type= v.findViewById(R.id.document_land_type);
                TextView Text_document_land_other= v.findViewById(R.id.document_land_other);
                TextView Text_document_no= v.findViewById(R.id.document_no);
                TextView text_quan_rai = v.findViewById(R.id.quan_rai);
                TextView text_distance = v.findViewById(R.id.distance);


                if (markPlan != null) {
                    if (markPlan.getSnippet() != null) {
                        String snippet = markPlan.getSnippet();
                        // 0-2 address, 3 lat, 4 lng, 5 plan no, 6 plan type, 7 document no,
                        // 8 document land type id, 9 document land other, 10 rai-quar-squa, 11 distance
                        String[] split = snippet.split("#");

                        name.setText(markPlan.getTitle());

                        // Joining the first three fields keeps the space that followed each "#",
                        // e.g. "ต.A", " อ.B", " จ.C" become "ต.A อ.B จ.C".
                        String address = split[0]+split[1]+split[2];
                        // Coordinates are shown with six decimals, e.g. 13.7 becomes "13.700000".
                        String LatLong = "พิกัด : "+String.format("%.6f", Double.parseDouble(split[3]))+","+String.format("%.6f", Double.parseDouble(split[4]));
                        String plan_no = "รหัสแปลงปลูก : "+split[5];
                        String plan_type = "";

                        //plan_type
                        if (split[6].equals("1")){
                            // Plan type "1" and "2" get fixed Thai labels; any other value,
                            // including "-", shows "-".
                            plan_type = "ประเภทแปลง : "+"แปลงปลูก";
                        }else if (split[6].equals("2")){
                            plan_type = "ประเภทแปลง : "+"แปลงคันนา";
                        }else{plan_type = "ประเภทแปลง : -";}

                        //เลขที่เอกสารสิทธิ์
                        if (split[7].equals("not_data")){
                            Text_document_no.setText("เลขที่ดิน : -");
                        }else{
                            Text_document_no.setText("เลขที่ดิน : "+split[7]) ;
                        }

                        //เอกสารสิทธิ์
                        if ( split[8].equals("not_data") || split[8].equals("0") || split[8].equals("-1")){
                            // "not_data", "0" and "-1" all show "-" and hide the extra-text line.
                            Text_ocument_land_type.setText("เอกสารสิทธิ์ : -");
                            Text_document_land_other.setVisibility(View.GONE);
                        }else if(split[8].equals("8")) {
                            // For id "8" the basis name is looked up in ArrayBasisType and the
                            // free text from field 9 is shown in brackets when present.
                            for (int i = 0; i < ArrayBasisType.size(); i++) {
                                DataBasisType basisType = ArrayBasisType.get(i);
                                if (basisType.getId().equals(split[8])) {
                                    Text_ocument_land_type.setText("เอกสารสิทธิ์ : " + basisType.getName());
                                }
                            }
                            if (!split[9].equals("not_data")) {
                                Text_document_land_other.setText("(" + split[9]+ ")");
                            }
                        }else{
                            // For other ids the name is looked up in ArrayBasisType; if the id is
                            // not there, the label keeps its layout text.
                            Text_document_land_other.setVisibility(View.GONE);
                            for (int i = 0; i < ArrayBasisType.size(); i++) {
                                DataBasisType basisType = ArrayBasisType.get(i);
                                if (basisType.getId().equals(split[8])) {
                                    Text_ocument_land_type.setText("เอกสารสิทธิ์ : " + basisType.getName());
                                }
                            }
                        }

                        // The area field "rai-quar-squa" splits into three parts, e.g. "3-2-10"
                        // gives 3 rai, 2 quar and 10 square wa.
                        String[] quan = split[10].split("-");
                        String quan_rai = "จำนวนไร่ : "+quan[0]+"ไร่ "+quan[1]+"งาน "+quan[2]+"ตารางวา";

                        // A distance that does not parse stays 0.0 and so shows as "0.00 ม.".
                        double distance = 0.0;
                        try {
                            distance = Double.parseDouble(split[11]);
                        } catch (NumberFormatException e) {
                        }

                        String km;

                        // A value over 1 is shown as in the snippet with the km label; a smaller one
                        // is turned into metres, so "2.500" shows as "2.500 กม." and "0.800" as
                        // "800.00 ม.".
                        if (distance > 1){
                            km = split[11]+" กม.";

                        }else{
                            km = String.format("%.2f", distance * 1000)+" ม.";
                        };




                        address_subPlan.setText(address);
                        latlong_subPlan.setText(LatLong);
                        Text_plan_no.setText(plan_no);
                        Text_plan_type.setText(plan_type);
                        text_quan_rai.setText(quan_rai);
                        text_distance.setText(km );

                        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick(Marker marker) {

                            }
                        });
                        // The inflated view is the bubble content for plan markers.
                        return v;
                    }
                }
                // Markers without a snippet fall back to the map's default contents.
                return null;
            }
        });

    }

    //SetNumberTree
    //Estimates how many trees fit into the entered area
    private void setNumBerTree(String quanRai, String quanQuar, String quanSqua){
        // All three fields empty hides the estimate; otherwise it is worked out again on every
        // call.
        if(quanRai.length() == 0 && quanQuar.length() == 0 && quanSqua.length() == 0){
            textNumTree.setVisibility(View.GONE);
        }else {
            try {
                double numberTree = 0.0;
                double Treerai = 0.0;
                double TreeQuar = 0.0;
                double TreeSqua = 0.0;

                //Rai
                if (quanRai.length() != 0) {
                    // The values parsed come from the input fields; the arguments only decide
                    // which parts count.
                    double getQuanRai = Double.parseDouble(InputQuanRai.getText().toString());
                    // Zero or negative parts add no trees.
                    if(getQuanRai > 0){
                        double numberareaRai = getQuanRai*SquareMeterRai; //convert to square meter
                        // Example: 1 rai is 1600 m², and 1600 / (2 × 2) gives 400 trees.
                        Treerai = numberareaRai / (SpacingTree * SpacingRow);
                    }
                }
                //Quar
                if (quanQuar.length() != 0) {
                    double getQuanQuar = Double.parseDouble(InputQuanQuar.getText().toString());
                    if(getQuanQuar > 0){
                        double numberareaQuar = getQuanQuar*SquareMeterQuar; //convert to square meter
                        // Example: 2 quar is 800 m², giving 200 trees.
                        TreeQuar = numberareaQuar / (SpacingTree * SpacingRow);
                    }
                }
                //Squa
                if (quanSqua.length() != 0) {
                    double getQuanSqua = Double.parseDouble(InputQuanSqua.getText().toString());
                    if(getQuanSqua > 0){
                        double numberareaSqua = getQuanSqua*SquareMeterSqua; //convert to square meter
                        // Example: 10 square wa is 40 m², giving 10 trees; with the two examples
                        // above the sum is 610.
                        TreeSqua = numberareaSqua / (SpacingTree * SpacingRow);
                    }
                }

                numberTree = Treerai + TreeQuar + TreeSqua;
                // The fractional tree is dropped, so 612.75 shows as 612.
                int number = (int) numberTree;
                // The default-locale number format adds grouping, e.g. 1600 becomes "1,600".
                String strNumbers = NumberFormat.getInstance().format(number);

                textNumTree.setVisibility(View.VISIBLE);
                textNumTree.setText("(พื้นที่นี้สามารถปลูกต้นกล้าชัยโยได้ประมาณ "+strNumbers+" ต้น)");

            } catch (Exception ex) {
                // Text that does not parse, such as ".", hides the estimate instead of showing a
                // wrong count.
                textNumTree.setVisibility(View.GONE);
                ex.printStackTrace();

            }

        }


    }

    /**
     * Scrolls the form after 100 ms, long enough for a layout pass, to a point below the top card:
     * a 1400 px card height gives 1400 / 1.4 = 1000 px.
     */
    private void setSlide(){
        final Handler handler = new Handler();
        final int delay = 100; //milliseconds
        handler.postDelayed(new Runnable() {
            public void run() {
                double ystartcard = CardRegis.getHeight();
                int Ystart = (int) (ystartcard / 1.4);
                nestedScrollView.smoothScrollTo(0, Ystart);
            }
        }, delay);
    }

    /**
     * Saves the whole draft of this step (typed text, spinner ids, photos, coordinates, addresses
     * and survey plans) into "TempRegiserCustomer". It runs on pause, on back, on the home arrow
     * and on the back button, so CheckDataStep can rebuild the form later.
     */
    private void setToTemp(){
        strHouseNumber = InputHouseNumber.getText().toString();
        strVillageNumber = InputVillageNumber.getText().toString();
        strVillageName = InputVillageName.getText().toString();
        strPostalCode = InputPostalCode.getText().toString();

        strQuanRai = InputQuanRai.getText().toString();
        strQuanQuar = InputQuanQuar.getText().toString();
        strQuanSqua = InputQuanSqua.getText().toString();

        strBasisType = InputBasisType.getText().toString();

        //Save SharedPreferences
        spRegister = getSharedPreferences("TempRegiserCustomer", MODE_PRIVATE);
        editor = spRegister.edit();
        // These two flags are what CheckDataStep checks before it restores anything.
        editor.putString("Status_Register", "1");
        editor.putString("StepID2", "2");

        Gson gsonArrayPhoto = new Gson();
        // Lists are stored as JSON strings; CheckDataStep reads them back with Gson type tokens.
        String jsArrayPhoto = gsonArrayPhoto.toJson(ArrayPathImage);
        Gson gsonArrayLocation = new Gson();
        String jsArrayLocation = gsonArrayLocation.toJson(ArrayLocations);
        Gson gsonArrayAddress = new Gson();
        String jsArrayAddress = gsonArrayAddress.toJson(ArrayAddresses);


        editor.putString("PlanID", this.PlanID);
        editor.putString("AddressTypeStep3", strTypeAddressID);
        editor.putString("PlanType", strPlanTypeID);
        editor.putString("PlantCropTypes", strPlantCropType);
        editor.putString("AddressStep3", strHouseNumber);
        editor.putString("MooStep3", strVillageNumber);
        editor.putString("VillageStep3", strVillageName);
        // The ids come from the spinner listeners; "0" means no choice was made.
        editor.putString("ProvinceIdStep3", strGetProvinceID);
        editor.putString("DistrictIdStep3", strGetDistrictID);
        editor.putString("SubDistrictIdStep3", strGetSubDistrictID);
        editor.putString("PostalCodeStep3", strPostalCode);
        editor.putString("WoodYear", this.strWoodYear);
        editor.putString("WoodMonth", this.strWoodMonth);
        editor.putString("BasisTypeID", this.strBasisTypeID);
        editor.putString("BasisType", strBasisType);
        editor.putString("QuanRai", strQuanRai);
        editor.putString("QuanQuar", strQuanQuar);
        editor.putString("QuanSqua", strQuanSqua);
        editor.putString("ArrayPhoto", jsArrayPhoto);
        editor.putString("ArrayLocation", jsArrayLocation);
        editor.putString("ArrayAddress", jsArrayAddress);

        // Survey keys are written only when plans exist; the editor does not remove older SizePlan
        // or PlanSurvey values.
        if(arrayFactoryRegisterAddressPlans.size() != 0){
            editor.putString("SizePlan",String.valueOf(arrayFactoryRegisterAddressPlans.size()));
            Gson gsonAPlanSurvey = new Gson();
            String jsAPlanSurvey = gsonAPlanSurvey.toJson(arrayFactoryRegisterAddressPlans);
            editor.putString("PlanSurvey",jsAPlanSurvey);
        }


        // commit writes at once, so a restart right after a pause still finds the draft.
        editor.commit();

    }

    //SetUseDataSurVey
    private void setUseDataSurVey(){
        // Marks the first selected survey plan (status "1") as used (status "2"), which the survey
        // adapter shows as no longer selectable, then stops; plans with any other status are left
        // as they are.
        if (arrayFactoryRegisterAddressPlans.size() != 0) {


            for (int i = 0; i < arrayFactoryRegisterAddressPlans.size(); i++) {
                ArrayFactoryRegisterAddressPlan arrayFactoryRegisterAddressPlan = arrayFactoryRegisterAddressPlans.get(i);

                if (arrayFactoryRegisterAddressPlan.getStatusUse().equals("1")) {
                    arrayFactoryRegisterAddressPlan.setStatusUse("2");
                    if(myAdapterDataPlanSurvey != null){
                        myAdapterDataPlanSurvey.notifyDataSetChanged();
                    }


                    return;
                }
            }


        }
    }

    /**
     * Builds the bottom sheet with the map, search box, mode buttons and save/cancel buttons,
     * starts the async map and the location client, and wires the drawing and saving logic.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupCustomView() {
        // The sheet is attached to rl and shows custom_layout_googlemap with a dimmed background;
        // toggle and dismiss open and close it.
        mSweetSheet = new SweetSheet(rl);
        final CustomDelegate customDelegate = new CustomDelegate(true,
                CustomDelegate.AnimationType.AlphaAnimation);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.custom_layout_googlemap, null, false);
        customDelegate.setCustomView(view);
        mSweetSheet.setDelegate(customDelegate);
        mSweetSheet.setBackgroundEffect(new DimEffect(4));
        btnCanCeled = view.findViewById(R.id.cancelButton);
        btnSave = view.findViewById(R.id.save);
        btnSearch = view.findViewById(R.id.search);
        InputSearchMap = view.findViewById(R.id.input_searchmap);
        /* xml map */
        drawMapView = view.findViewById(R.id.drawMapView);
        FbtnLocation = view.findViewById(R.id.location);
        FbtnListmap = view.findViewById(R.id.listmap);
        FbtnPolygon = view.findViewById(R.id.polygon);
        FbtnMarker = view.findViewById(R.id.marker);
        CardView = view.findViewById(R.id.card_view);
        ImageCancel = view.findViewById(R.id.cancel);
        ImageNORMAL = view.findViewById(R.id.NORMAL);
        ImageHYBRID = view.findViewById(R.id.HYBRID);
        TextNORMAL = view.findViewById(R.id.TEXT_NORMAL);
        TextHYBRID = view.findViewById(R.id.TEXT_HYBRID);
        LayoutNORMAR = view.findViewById(R.id.R_NORMAR);
        LayoutHYBRID = view.findViewById(R.id.R_HYBRID);

        // The map fragment comes from the activity layout; getMapAsync later calls onMapReady, and
        // until then googleMap is null.
        SupportMapFragment supportMapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.googleMap);
        supportMapFragment.getMapAsync(this);
        MapsInitializer.initialize(this);
        // Connecting the client calls onConnected, which starts the location updates.
        buildGoogleApiClient();

        FbtnPolygon.setOnClickListener(new View.OnClickListener() {//คลิกสร้าง polygon
            @Override
            public void onClick(View v) {
                // Entering polygon mode clears points and overlays first and leaves marker mode,
                // so only one mode is on at a time.
                if (!TypePolygon) {
                    ArrayLatLngs.clear();
                    clearAll();//clear Polily line and polygon before draw
                    googleMap.clear();
                    if (TypeMark) StopMarker();
                    StartPolygon();
                } else {
                    StopPolygon();
                }
            }
        });
        FbtnMarker.setOnClickListener(new View.OnClickListener() {//คลิกสร้าง marker
            @Override
            public void onClick(View v) {
                // Entering marker mode leaves polygon mode first; StartMarker then clears points
                // and map.
                if (!TypeMark) {
                    if (TypePolygon) StopPolygon();
                    StartMarker();
                } else {
                    StopMarker();
                }
            }
        });

        drawMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (googleMap != null) {
                    // Points are taken only in drawing mode and before the shape is closed.
                    if (drawing && !submitForm) {
                        //Convert x,y coordinates to Lat/Lng
                        int x = Math.round(event.getX());
                        int y = Math.round(event.getY());
                        Point point = new Point(x, y);
                        // The map projection turns the screen pixel under the finger into a map
                        // coordinate.
                        LatLng draw_coord = googleMap.getProjection().fromScreenLocation(point);
                        switch (event.getAction()) {
                            // A new touch removes the overlays of a previous stroke; the
                            // finished-shape flag has already blocked drawing if one was closed.
                            case MotionEvent.ACTION_DOWN:
                                // Start drawing
                                clearAll();//clear Polily line and polygon before draw
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // Continue drawing
                                ArrayLatLngs.add(draw_coord);
                                drawPolyline();
                                break;
                            case MotionEvent.ACTION_UP:
                                // Complete drawing
                                drawPolygon();
                                break;
                        }
                    }
                }
                // Returning drawing consumes touches in polygon mode, so the map does not pan
                // under the finger.
                return drawing;
            }
        });

        FbtnListmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardView.setVisibility(View.VISIBLE);
                // Brings the map-type card above the map fragment so it can be tapped.
                CardView.bringToFront();
            }
        });

        ImageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardView.setVisibility(View.GONE);
            }
        });

        // The two map-type buttons swap highlight colours and set the matching map type.
        ImageNORMAL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutNORMAR.setBackgroundColor(getResources().getColor(R.color.typemap));
                LayoutHYBRID.setBackgroundColor(getResources().getColor(R.color.White));
                TextNORMAL.setTextColor(getResources().getColor(R.color.typemap));
                TextHYBRID.setTextColor(getResources().getColor(R.color.typemap_text));
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        });

        ImageHYBRID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutNORMAR.setBackgroundColor(getResources().getColor(R.color.White));
                LayoutHYBRID.setBackgroundColor(getResources().getColor(R.color.typemap));
                TextNORMAL.setTextColor(getResources().getColor(R.color.typemap_text));
                TextHYBRID.setTextColor(getResources().getColor(R.color.typemap));
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
        });

        FbtnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a known position the map is cleared and the progress dialog runs; before
                // the first fix, a toast asks the user to wait, when GPS is on.
                if (Coordinate != null) {
                    googleMap.clear();
                    ArrayLatLngs.clear();
                    LoadSearchLocationGPS(Coordinate);
                } else {
                    if (CustomChackAlertConnection.CheckGPS(getApplicationContext())) {
                        TastyToast.makeText(getApplication(), "กำลังค้นหาตำแหน่ง กรุณารอสักครู่", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                }
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden first so the results are not covered.
                inputMethodManager.hideSoftInputFromWindow(InputSearchMap.getWindowToken(),
                        InputMethodManager.RESULT_UNCHANGED_SHOWN);
                String b = InputSearchMap.getText().toString();
                // A search clears the drawn points and turns on marker mode, so long-presses after
                // a search add points.
                if (b != null && !b.equals("")) {
                    LoadSearchLocationName(b);
                    ArrayLatLngs.clear();
                    if (!TypeMark) {
                        TypeMark = true;
                    }
                } else {
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุสถานที่ที่ต้องการจะค้นหา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet's save button accepts one point as a marker or three or more as a
                // polygon; exactly two points are refused with a toast.
                if (ArrayLatLngs.size() != 0 && ArrayLatLngs != null) {
                    if (ArrayLatLngs.size() != 2) {
                        strLatLng = "";
                        // A single marker has no area, so the area fields and the tree estimate
                        // are cleared.
                        if (ArrayLatLngs.size() == 1) {
                            strTypeLatlng = "marker";
                            InputQuanRai.setText("");
                            InputQuanQuar.setText("");
                            InputQuanSqua.setText("");
                            textNumTree.setVisibility(View.GONE);
                        } else if (ArrayLatLngs.size() > 2) {
                            strTypeLatlng = "polygon";
                            // Example: 2400 m² / 1600 gives 1.5 rai, formatted "1.500", so the rai
                            // part is 1 and the fraction is 0.5.
                            double acres = SphericalUtil.computeArea(ArrayLatLngs) / SquareMeterRai;//total area m2 / one acres m2
                            String Acres_format = String.format("%.3f", acres);
                            double acre = Double.parseDouble(Acres_format);
                            String[] Rai = Acres_format.split("\\.");
                            int q_Rai = Integer.parseInt(Rai[0]);
                            double sq = acre - q_Rai;
                            // The fraction times 4 is formatted with two decimals: 0.5 × 4 gives
                            // "2.00", so quar becomes 2 and square wa 0.
                            String SpareMeter_format = String.format("%.2f", Double.parseDouble(String.format("%.3f", sq)) * SquareMeterSqua);
                            String[] LastRai = SpareMeter_format.split("\\.");
                            int j_LastRai = Integer.parseInt(LastRai[0]);
                            int j_LastRai2 = Integer.parseInt(LastRai[1]);
                            InputQuanRai.setText("" + q_Rai);
                            InputQuanQuar.setText("" + j_LastRai);
                            InputQuanSqua.setText("" + j_LastRai2);
                            int Tree;
                            try {
                                // Trees come straight from the area at 4 m² each, e.g. 2400 m²
                                // gives 600.
                                Tree = (int) (SphericalUtil.computeArea(ArrayLatLngs) / (SpacingTree * SpacingRow));
                            } catch (NumberFormatException e) {
                                Tree = 0;
                                e.printStackTrace();
                            } catch (Exception e) {
                                Tree = 0;
                                e.printStackTrace();
                            }
                            String tree = NumberFormat.getInstance().format(Tree);
                            textNumTree.setVisibility(View.VISIBLE);
                            textNumTree.setText("(พื้นที่นี้สามารถปลูกต้นกล้าตัวอย่างได้ประมาณ " + tree + " ต้น)");
                        }
                        // Points are joined as "lat,lng#lat,lng#…" in drawing order.
                        for (int i = 0; i < ArrayLatLngs.size(); i++) {
                            double Latitude = ArrayLatLngs.get(i).latitude;
                            double Longitude = ArrayLatLngs.get(i).longitude;
                            String strLat = String.valueOf(Latitude);
                            String strLng = String.valueOf(Longitude);
                            if (strLatLng.equals("")) {
                                strLatLng = strLatLng + strLat + "," + strLng;
                            } else {
                                strLatLng = strLatLng + "#" + strLat + "," + strLng;
                            }
                        }
                        // A new adapter is built for the appended entry, then the sheet closes and
                        // the map and points are reset for the next use.
                        ArrayLocations.add(new ArrayLocation(strTypeLatlng, strLatLng));
                        ListLocation.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        mAdapterLocation = new MyAdapterLocation(ArrayLocations,
                                getApplicationContext(),
                                textNumTree,
                                InputQuanRai,
                                InputQuanQuar,
                                InputQuanSqua);
                        ListLocation.setAdapter(mAdapterLocation);
                        ListLocation.invalidate();
                        mSweetSheet.dismiss();
                        googleMap.clear();
                        ArrayLatLngs.clear();
                        submitForm = false;
                    } else {
                        Toast.makeText(MenuRegisterCustomerAddressPlan.this, "กรุณาเลือกพิกัด 3 ตำแหน่งขึ้นไป\n" +
                                "เพื่อการแสดงผลในรูปแบบ Polygon", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MenuRegisterCustomerAddressPlan.this, "กรุณาเลือกพิกัดที่ต้องการบันทึก", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnCanCeled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel drops all unsaved points and leaves both drawing modes.
                mSweetSheet.dismiss();
                googleMap.clear();
                ArrayLatLngs.clear();
                submitForm = false;
                StopPolygon();
                StopMarker();
            }
        });

        // Relaxes the main thread's StrictMode policy so disk and network calls made there are not
        // reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Builds a client with the location API and this activity as its connection listener, then
     * connects it; onConnected starts location updates.
     */
    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    // todo 0

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is always wrapped with the "th" locale, whatever the language preference
        // holds.
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    // todo 1
    @Override
    public void onBackPressed() {
        // Back first closes an open map sheet; only with the sheet closed is the draft saved and
        // the activity finished.
        if (!mSweetSheet.isShow()){
            setToTemp();
            finish();
        }
        else { //Close SweetSheet
            mSweetSheet.dismiss();
        }
    }


    // todo 3



    public void getLastLocation() {
        //Get Location
        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(MenuRegisterCustomerAddressPlan.this);

        // Runs only with either location permission; a null last location (no fix yet) is ignored.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {

                        if (googleMap != null) {

                            if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                // The my-location layer can be turned on only after onMapReady has
                                // set googleMap.
                                googleMap.setMyLocationEnabled(true);
                            } else {
                                return;
                            }
                        }

                        // The cached position goes through the same path as live updates, setting
                        // Coordinate, lat and lng.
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

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Location updates start only once the client is connected.
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    // todo 5

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photos are appended to ArrayPathImage with the device position "lat,lng", an empty FTP
        // path and type "0", then the image list is rebuilt.
        super.onActivityResult(requestCode, resultCode, data);
        String mCurrentPhotoPath = "";
        String mCurrentFileName = "";

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST:
                    //Called ScanGallery to refresh files in gallery
                    customCameraPhotoNew.ScanGallery();

                    // The path comes from the same CustomCameraPhotoNew instance that made the
                    // capture intent in TakePhoto.
                    mCurrentPhotoPath = customCameraPhotoNew.getPhotoPath();
                    mCurrentFileName = new File(mCurrentPhotoPath).getName();

                    ArrayPathImage.add(new ArrayPathImage(mCurrentPhotoPath,
                            String.valueOf(lat) + "," + String.valueOf(lng),
                            mCurrentFileName, "","0"));

                    RecyclerView.LayoutManager mLayoutPathImage = new LinearLayoutManager
                            (getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    mLayoutPathImage.setAutoMeasureEnabled(true);

                    ListImage.getRecycledViewPool().clear();
                    ListImage.setLayoutManager(mLayoutPathImage);
                    mAdapterPathImage = new MyAdapterImage(ArrayPathImage,
                            getApplicationContext());
                    ListImage.setAdapter(mAdapterPathImage);
                    ListImage.invalidate();

                    break;
                case GALLERY_REQUEST:

                    // The gallery Uri is resolved to a file path; without a path no MIME type can
                    // be guessed and the pick is refused.
                    galleryPhoto.setPhotoUri(data.getData());
                    mCurrentPhotoPath = galleryPhoto.getPath();
                    // The MIME type is guessed from the file name, e.g. "a.jpg" gives
                    // "image/jpeg", and only "image/…" types are accepted.
                    String mimeType = mCurrentPhotoPath == null ? null
                            : URLConnection.guessContentTypeFromName(mCurrentPhotoPath);


                    if (mimeType != null && mimeType.startsWith("image")) {
                        mCurrentFileName = new File(mCurrentPhotoPath).getName();

                        ArrayPathImage.add(new ArrayPathImage(mCurrentPhotoPath,
                                String.valueOf(lat) + "," + String.valueOf(lng),
                                mCurrentFileName, "","0"));

                                RecyclerView.LayoutManager mLayoutGalleryImage = new LinearLayoutManager
                                (getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                        mLayoutGalleryImage.setAutoMeasureEnabled(true);

                        ListImage.getRecycledViewPool().clear();
                        ListImage.setLayoutManager(mLayoutGalleryImage);
                        mAdapterPathImage = new MyAdapterImage(ArrayPathImage, getApplicationContext());
                        ListImage.setAdapter(mAdapterPathImage);
                        ListImage.invalidate();

                    } else {
                        //selected file is not an image
                        TastyToast.makeText(getApplication(),
                                "ไม่สามารถเลือกไฟล์ได้", 0,
                                3);
                    }

                    break;
            }
        } else if (requestCode == CAMERA_REQUEST) {
            // A cancelled camera shot removes the file created for it and rescans the gallery.
            mCurrentPhotoPath = customCameraPhotoNew.getPhotoPath();
            //Delete file if image does not choose
            customCameraPhotoNew.DeleteRecursive(mCurrentPhotoPath);
            //Called ScanGallery to refresh files in gallery
            customCameraPhotoNew.ScanGallery();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wires the layout, checks location providers, reads credentials, builds the marker icons
        // and map sheet, starts the lookup chain and attaches every click, selection and text
        // listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regis_customer_address_plan);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The keyboard stays hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        CustomApplication.setLocalTH(getBaseContext());

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(
                MenuRegisterCustomerAddressPlan.this);
        alertDialog = new android.app.AlertDialog.Builder(MenuRegisterCustomerAddressPlan.this);
        lm = (LocationManager) getApplication().getSystemService(LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            // Each provider check is caught on its own so one failure does not hide the other.
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }
        // When both GPS and network location are off, a blocking dialog offers the location
        // settings.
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

        // Flags are set before LoadData starts, since the spinner replies read them.
        StatusLoadSpinner = "0";
        StatusDistrict = "0";
        StatusSubDistrict = "0";

        nestedScrollView = findViewById(R.id.slide_regis);

        rl = findViewById(R.id.rl);
        rl.bringToFront();

        ListLocation = findViewById(R.id.list_location);
        ListImage = findViewById(R.id.list_image);
        ListAddress = findViewById(R.id.list_address);
        spinnerPlanType = findViewById(R.id.plan_type);
        spinnerPlantCropType = findViewById(R.id.plant_crop_type);

        spinnerBasisType = findViewById(R.id.basis_type);
        spinnerProvince = findViewById(R.id.spinnerProvince);
        spinnerDistrict = findViewById(R.id.spinnerDistrict);
        spinnerSubDistrict = findViewById(R.id.spinnerSubdistrict);
        spinnerWoodYear = findViewById(R.id.wood_year);
        spinnerWoodMonth = findViewById(R.id.wood_month);

        layoutBasisType = findViewById(R.id.layout_basis_type);

        TextListAddress = findViewById(R.id.text_listaddress);

        InputBasisType = findViewById(R.id.edtbasis_type);
        InputHouseNumber = findViewById(R.id.address_no);
        InputVillageNumber = findViewById(R.id.village_number);
        InputVillageName = findViewById(R.id.village_name);
        InputPostalCode = findViewById(R.id.postal_code);
        InputQuanRai = findViewById(R.id.quan_rai);
        InputQuanQuar = findViewById(R.id.quan_quar);
        InputQuanSqua = findViewById(R.id.quan_squa);
        textNumTree = findViewById(R.id.num_tree);

        btnNextRegis = findViewById(R.id.btn_nextregis);
        btnBackRegis = findViewById(R.id.btn_backregis);

        LayoutGetLatLng = findViewById(R.id.layout_getlatlng);
        btnAddImage = findViewById(R.id.addphoto);
        btnAddAddress = findViewById(R.id.add_address);

        galleryPhoto = new GalleryPhoto(getApplicationContext());
        customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());

        intLocationZoom = 0;
        LayoutHide = findViewById(R.id.layout_hide);

        imageShow = findViewById(R.id.image_show);
        cardSurvey = findViewById(R.id.card_view_survey);
        CardRegis = findViewById(R.id.card_view1);

        ListPlan = findViewById(R.id.list_plan);
        // The list heights follow their content inside the scroll view, so nested scrolling is
        // off.
        ListPlan.setItemAnimator(new DefaultItemAnimator());
        ListPlan.setHasFixedSize(false);
        ListPlan.setNestedScrollingEnabled(false);

        ListAddress.setItemAnimator(new DefaultItemAnimator());
        ListAddress.setHasFixedSize(false);
        ListAddress.setNestedScrollingEnabled(false);

        // USERID and TOKEN default to "" when no login was stored.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // 35 dp in pixels, e.g. 70 px at density 2.0; both marker icons use this square size.
        float f = 35 *
                getResources().getDisplayMetrics().density;
        int width = Math.round(f);
        int height = Math.round(f);

        Bitmap bitmap_m = ((BitmapDrawable) getResources().getDrawable(R.drawable.mark_plan_m))
                .getBitmap();
        ImagePlan_m = Bitmap.createScaledBitmap(bitmap_m, width, height, false);
        Bitmap bitmap_p = ((BitmapDrawable) getResources().getDrawable(R.drawable.mark_plan_p))
                .getBitmap();
        ImagePlan_p = Bitmap.createScaledBitmap(bitmap_p, width, height, false);

        // The sheet and map listeners are set up before loading starts, so map callbacks have
        // their views.
        setupCustomView();
        LoadData();

        ListLocation.setItemAnimator(new DefaultItemAnimator());
        ListLocation.setNestedScrollingEnabled(false);
        ListLocation.setHasFixedSize(false);

        // Next, back and the heading stay hidden until an address exists.
        TextListAddress.setVisibility(View.GONE);
        btnNextRegis.setVisibility(View.GONE);
        btnBackRegis.setVisibility(View.GONE);

        btnBackRegis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back saves the draft before finishing, like the system back key.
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

                        // Going on needs at least one added address; otherwise an info toast is
                        // shown.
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
                        // Confirming validates the plot form, and on success appends one
                        // ArrayAddress, clears the form and rebuilds the three lists.
                        sDialog.dismiss();

                        // Fresh lists for this address, so clearing ArrayLocations or
                        // ArrayPathImage later does not change addresses already added.
                        newlocation_array = new ArrayList<>();
                        newpathphoto_array = new ArrayList<>();

                        strLatLng = "";

                        // Old error marks are cleared before validating again.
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

                        // strTypeAddressID is set to "3" in this class; the other branch checks
                        // only coordinates, area and photos.
                        if (strTypeAddressID.equals("3")) {
                            // Checks run in order and stop at the first failure, which opens the
                            // matching spinner or focuses the field with an error.
                            if (strGetProvinceID.equals("0")) {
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
                                // A postal code shorter than five characters, including an empty
                                // one, gets the postal-code error.
                                InputPostalCode.setFocusableInTouchMode(true);
                                InputPostalCode.requestFocus();
                                InputPostalCode.setError(getString(R.string.error_postal_code));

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
                                // Plan and crop type ids come from the spinner listeners; an empty
                                // id is refused.
                                spinnerPlanType.performClick();
                                TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทแปลง",
                                        TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                            } else if (strPlantCropType.equals("") || strPlantCropType.length() == 0) {
                                spinnerPlantCropType.performClick();
                                TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทพืชไร่",
                                        TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                            } else if (strBasisTypeID.equals("-1")) {
                                // Basis type id "-1" is refused.
                                spinnerBasisType.performClick();

                                TastyToast.makeText(getApplicationContext(), "กรุณาระบุเอกสารสิทธิ์",
                                        TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                            } else if (strBasisTypeID.equals("8")) {
                                // Id "8" needs the free-text basis field; after that the same
                                // checks as for other ids follow.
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
                                    // The heading appears once the first address is about to be
                                    // added.
                                    TextListAddress.setVisibility(View.VISIBLE);

                                    // Each coordinate entry is copied as a map with the keys
                                    // "latlng" and "type_latlng".
                                    for (int j = 0; j < ArrayLocations.size(); j++) {
                                        ArrayLocation arreay_location = ArrayLocations.get(j);
                                        String type_latlng = arreay_location.latlong_type;
                                        String latlng = arreay_location.latlong_text;

                                        array_location = new HashMap<>();
                                        array_location.put("latlng", latlng);
                                        array_location.put("type_latlng", type_latlng);
                                        newlocation_array.add(array_location);
                                    }

                                    // Each photo is copied as a map with its path, position, FTP
                                    // path, path type and file name.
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

                                    // The address keeps ids and names, the device position at this
                                    // moment and the linked survey plan id.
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

                                    // The success dialog has no confirm button and closes itself
                                    // 1800 ms later through a Handler on the main thread.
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
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            });
                                        }
                                    });
                                    mThread.start();
                                    sweetAlertDialog.show();
                                    Button btn = sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setVisibility(View.GONE);

                                    // The form is cleared before the selected survey plan is
                                    // marked as used.
                                    clearForm();
                                    setUseDataSurVey();
                                }
                            } else {
                                // Non-"3" address types skip the location fields and check only
                                // coordinates, area and photos.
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

                                    for (int j = 0; j < ArrayLocations.size(); j++) {
                                        ArrayLocation arreay_location = ArrayLocations.get(j);
                                        String type_latlng = arreay_location.latlong_type;
                                        String latlng = arreay_location.latlong_text;

                                        array_location = new HashMap<>();
                                        array_location.put("latlng", latlng);
                                        array_location.put("type_latlng", type_latlng);
                                        newlocation_array.add(array_location);
                                    }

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
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            });
                                        }
                                    });
                                    mThread.start();
                                    sweetAlertDialog.show();
                                    Button btn = sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setVisibility(View.GONE);

                                    clearForm();
                                    setUseDataSurVey();
                                }
                            }
                        }

                        // The lists are rebuilt after every confirm, whether or not validation
                        // passed.
                        ListAddress.getRecycledViewPool().clear();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplication());
                        layoutManager.setAutoMeasureEnabled(true);
                        ListAddress.setLayoutManager(layoutManager);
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

                        // The map sheet is closed in case it was open behind the dialog.
                        mSweetSheet.dismiss();

                    }
                });
                sweetAlertDialog.show();
            }
        });

        btnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera chooser opens only after the permission check passes.
                checkPermissionscamera();

            }
        });

        LayoutGetLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coordinates can be added only while the current plot has none; a second entry is
                // refused with a warning.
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
                // Each listener copies the selected item's id, and for some spinners its name,
                // into the fields used by validation and setToTemp.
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

                // Province "0" resets districts to the lone placeholder without a request; any
                // other province starts the delayed district load.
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

                // District "0" resets sub-districts the same way; a real district starts the
                // delayed sub-district load.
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

                // Basis type "8" shows the free-text row and focuses it; other ids hide the row
                // with INVISIBLE, which keeps its space.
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

            // Each of the three area watchers recomputes the tree estimate from all three fields
            // on every change.
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String strQuanRai = InputQuanRai.getText().toString();
                String strQuanQuar = InputQuanQuar.getText().toString();
                String strQuanSqua = InputQuanSqua.getText().toString();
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

    /**
     * Called when the map is ready.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Sets up the map in hybrid type without rotation, my-location button or toolbar, and with
        // either location permission adds the tap and long-press handlers.
        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        //เรียกใช้งาน Moveto Center เพื่อขยับแผนที่ไปยังจุดที่ต้องการ
        LatLng latLngCenter = new LatLng(13.765118, 100.538225);
        // The camera starts at a fixed point with zoom 7 until the first location fix zooms in.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngCenter, 7));
        //สำหรับการเรียกใช้ MyLocation
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without location permission, the method returns here and the tap and long-press
            // handlers are not registered.
            return;
        }
        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // A tap on the map hides the map-type card.
                CardView.setVisibility(View.GONE);
            }

        });//onClickMap
        this.googleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng point) {
                if (MenuRegisterCustomerAddressPlan.this.googleMap != null) {
                    // Long-press adds a point only in marker mode; StopMarker resets the button
                    // look, and the polygon is then redrawn from all points.
                    if (TypeMark) {
                        //เรียกใช้งาน Function StopMarker เพื่อปิด Marker ที่เก็บไว้
                        StopMarker();
                        PolygonOptions polygonOptions = new PolygonOptions();
                        polygonOptions.strokeColor(ContextCompat.getColor(MenuRegisterCustomerAddressPlan.this, R.color.colorThemeAccent));
                        polygonOptions.fillColor(ContextCompat.getColor(MenuRegisterCustomerAddressPlan.this, R.color.colorDrawFill));
                        polygonOptions.strokeWidth(2);
                        MenuRegisterCustomerAddressPlan.this.googleMap.clear();
                        // Earlier points are redrawn as green markers, and the new point gets a
                        // default red marker.
                        for (int i = 0; i < ArrayLatLngs.size(); i++) {
                            LatLng latLng = ArrayLatLngs.get(i);
                            double lat = latLng.latitude;
                            double lng = latLng.longitude;
                            polygonOptions.add(new LatLng(lat, lng));
                            markLocation = new MarkerOptions()
                                    .position(new LatLng(lat, lng))
                                    .title("พิกัด : " + lat + "," + lng)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                            MenuRegisterCustomerAddressPlan.this.googleMap.addMarker(markLocation);
                        }
                        double lat = point.latitude;
                        double lng = point.longitude;
                        polygonOptions.add(new LatLng(lat, lng));
                        marker = new MarkerOptions()
                                .position(new LatLng(lat, lng))
                                .title("พิกัด : " + lat + "," + lng);
                        MenuRegisterCustomerAddressPlan.this.googleMap.addMarker(marker);
                        MenuRegisterCustomerAddressPlan.this.googleMap.addPolygon(polygonOptions);
                        // The point is appended after drawing, so the next long-press includes it
                        // among the earlier points.
                        ArrayLatLngs.add(point);
                        LoadSearchLocationGPS(point);
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        // Reconnects the location client and, with every permission granted, fetches the last
        // location; otherwise it asks for permissions once per instance.
        super.onResume();
        MyApplication.activityResumed();
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
        if (checkAndRequestPermissions() == false) {
            if (!permissionsRequested) {
                permissionsRequested = true;
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                        (new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getLastLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopLocationUpdates also disconnects the client. onStart and onResume connect it again.
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        // The draft is saved on every pause, so leaving the app or opening the camera keeps the
        // form.
        setToTemp();
        MyApplication.activityPaused(getApplication());
    }

    /* Remove the locationlistener updates when Activity is destroyed */
    @Override
    protected void onDestroy() {
        // Location updates stop when the activity is destroyed, if the client is still connected.
        super.onDestroy();
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        MyApplication.activityPaused(getApplication());
    }

    /* Connect the Google API client when Activity is started */
    @Override
    protected void onStart() {
        // The client connects again when the activity becomes visible.
        super.onStart();
        MyApplication.activityResumed();
        if (googleApiClient != null) {
            if (!googleApiClient.isConnected()) {
                googleApiClient.connect();
            }
        }
    }

    /* Remove the locationlistener updates when Activity is stopped */
    @Override
    protected void onStop() {
        // Updates stop when the activity is hidden; onStart connects the client again.
        super.onStop();
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        MyApplication.activityPaused(getApplication());
    }

    /* Request location updates */
    protected void startLocationUpdates() {
        // Without location permission, no request is made.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // googleMap is set only in onMapReady, so the layer is enabled here only once the map is
        // ready.
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }
        // High-accuracy updates every 5 s, and no more often than every 1 s.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // FusedLocationService
        FusedLocationProviderClient mFusedLocationProviderClient;
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // The callback sends each update's last location to onLocationChanged.
        mLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        onLocationChanged(locationResult.getLastLocation());
                    }
                };
        // Looper.myLooper is the main looper here, since onConnected runs on the main thread, so
        // updates arrive on the UI thread.
        mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                Looper.myLooper());
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stores the fix in Coordinate, lat and lng, and turns on the map-list and location
        // buttons.
        if (location != null) {
            Coordinate = new LatLng(location.getLatitude(),
                    location.getLongitude());
            lat = location.getLatitude();
            lng = location.getLongitude();

            if (Coordinate != null) {

                FbtnListmap.setEnabled(true);
                FbtnLocation.setEnabled(true);

                // With the field at its default of 0, only the first fix that arrives once the map
                // is ready animates the camera to zoom 15 over 3000 ms and sets the counter to 1.
                // Later fixes leave the camera where the user put it.
                if (intLocationZoom != 1 && googleMap != null) {
                    intLocationZoom = intLocationZoom + 1;
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(Coordinate, 15), 3000, null);
                }
            }
            //สำหรับการเรียกใช้ MyLocation

            if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            } else if (googleMap != null) {
                // The my-location layer is turned on again on each fix while either permission is
                // held and the map is ready.
                googleMap.setMyLocationEnabled(true);
            }

        }
    }

    /**
     * Remove the locationlistener updates and disconnect the Google API client
     */
    public void stopLocationUpdates() {
        // Removes the fused-provider callback from startLocationUpdates, then the listener
        // registration on the client, and disconnects it.
        if (mLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mLocationCallback);
            mLocationCallback = null;
        }
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    //สำหรับการ Call ใช้การดึงข้อมูล
    private class GeocoderTask extends AsyncTask<String, Void, List<Address>> {

        // Invoked by execute() method of this object
        @Override
        protected List<Address> doInBackground(String... locationName) {
            // Runs off the main thread; an IO failure returns null, which onPostExecute treats
            // like no match.
            Geocoder geocoder = new Geocoder(getBaseContext());
            List<Address> addresses = null;
            try {
                // Getting a maximum of 1 Address that matches the input text
                addresses = geocoder.getFromLocationName(locationName[0], 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return addresses;
        }

        @Override
        protected void onPostExecute(List<Address> addresses) {
            // Runs on the main thread; the map is cleared before any results are drawn.
            googleMap.clear();
            if (addresses == null || addresses.size() == 0) {
                progressDialog.dismiss();
                Toast.makeText(getBaseContext(), "ไม่พบสถานที่ที่คุณค้นหา", Toast.LENGTH_SHORT).show();
            }
            //Looping The Address on Matchies
            else {
                // At most one address is asked for, so at most one nearby-plan search is sent.
                for (int i = 0; i < addresses.size(); i++) {
                    address = addresses.get(i);
                    latAddress = address.getLatitude();
                    lngAddress = address.getLongitude();
                    LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                    RadiusCustomerLocation(latAddress, lngAddress, latLng);
                }
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow behaves like the back key: it closes an open sheet, or saves the draft
        // and finishes.
        SweetSheet mSweetSheets = mSweetSheet;

        switch (item.getItemId()) {
            case android.R.id.home:
                if (mSweetSheets.isShow()) {
                    mSweetSheets.dismiss();
                } else if (!mSweetSheets.isShow()) {
                    setToTemp();
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //แสดง View SelectData
    public class MyAdapterDataPlanSurvey extends RecyclerView.Adapter<MyAdapterDataPlanSurvey.MyViewHolder> {
        /**
         * Shares the survey list with the activity; CheckSelect and the cancel button change its
         * entries' StatusUse and redraw.
         */
        private ArrayList<ArrayFactoryRegisterAddressPlan> arrayFactoryRegisterAddressPlans;
        private Context context;

        public MyAdapterDataPlanSurvey(ArrayList<ArrayFactoryRegisterAddressPlan> arrayFactoryRegisterAddressPlans, Context context) {
            this.context = context;
            this.arrayFactoryRegisterAddressPlans = arrayFactoryRegisterAddressPlans;
        }

        @NonNull
        @Override
        public MyAdapterDataPlanSurvey.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the row root's layout params are applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_select_data_plan_survey, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyAdapterDataPlanSurvey.MyViewHolder holder, final int position) {
            final ArrayFactoryRegisterAddressPlan ArrFactor = arrayFactoryRegisterAddressPlans.get(position);
            //แสดงข้อมูล
            holder.textNumberPlan.setText("แปลงปลูกที่ " + (position + 1));
            // Empty area parts are shown as 0 with their Thai unit.
            String Rai = "";
            String Quar = "";
            String Squa = "";
            if (ArrFactor.getquan_rai().length() == 0) {
                Rai = "0 ไร่";
            } else {
                Rai = ArrFactor.getquan_rai() + " ไร่";
            }
            if (ArrFactor.getquan_quar().length() == 0) {
                Quar = "0 งาน";
            } else {
                Quar = ArrFactor.getquan_quar() + " งาน";
            }
            if (ArrFactor.getquan_squa().length() == 0) {
                Squa = "0 ตารางวา";
            } else {
                Squa = ArrFactor.getquan_squa() + " ตารางวา";
            }
            holder.textRai.setText(Rai + " " + Quar + " " + Squa);

            // Status "0" shows Select, "1" shows Cancel, "2" shows the in-use text, and any other
            // value hides the row header.
            if (ArrFactor.getStatusUse().equals("0")) {   //ยังไม่ได้เลือก
                holder.layoutHead.setVisibility(View.VISIBLE);
                holder.btnSelect.setVisibility(View.VISIBLE);
                holder.btnCancel.setVisibility(View.GONE);
                holder.textUse.setVisibility(View.GONE);
            } else if (ArrFactor.getStatusUse().equals("1")) { //เลือกแล้ว
                holder.layoutHead.setVisibility(View.VISIBLE);
                holder.btnSelect.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.textUse.setVisibility(View.GONE);
            } else if (ArrFactor.getStatusUse().equals("2")) { //ไม่สามารถเลือกได้
                holder.layoutHead.setVisibility(View.VISIBLE);
                holder.btnSelect.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.GONE);
                holder.textUse.setVisibility(View.VISIBLE);
            } else {
                holder.layoutHead.setVisibility(View.GONE);
            }
            holder.btnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckSelect(v, ArrFactor);
                }
            });
            // Cancel releases the plan: PlanID becomes "", its status returns to "0" and the whole
            // form is cleared.
            holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlanID = "";
                    ArrFactor.setStatusUse("0");
                    MyAdapterDataPlanSurvey.this.notifyDataSetChanged();
                    clearForm();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows the shared list, so changes from CheckSelect appear after
            // notifyDataSetChanged.
            return arrayFactoryRegisterAddressPlans.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout layoutHead;
            public ImageView ImagePlan;
            public Button btnSelect;
            public Button btnCancel;
            public TextView textNumberPlan;
            public TextView textRai;
            public TextView textUse;

            public MyViewHolder(View view) {
                super(view);
                layoutHead = view.findViewById(R.id.linearLayout1);
                ImagePlan = view.findViewById(R.id.image_plan);
                btnSelect = view.findViewById(R.id.select);
                btnCancel = view.findViewById(R.id.cancel);
                textNumberPlan = view.findViewById(R.id.number_plan);
                textRai = view.findViewById(R.id.QuanRai);
                textUse = view.findViewById(R.id.text_use);
            }
        }

        /**
         * Selecting a plan when another is already selected asks for confirmation first; either
         * way, the chosen plan's area, photos and coordinates are copied into the form.
         */
        private void CheckSelect(View v, final ArrayFactoryRegisterAddressPlan ArrFactor) {
            String Status = "0";
            for (int i = 0; i < arrayFactoryRegisterAddressPlans.size(); i++) {
                if (arrayFactoryRegisterAddressPlans.get(i).getStatusUse().equals("1")) {
                    Status = "1";
                    break;
                }
            }
            if (Status.equals("1")) {
                SweetAlertDialog sweet = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweet.setTitleText("แจ้งเตือน !");
                sweet.setContentText("คุณต้องการใช้ข้อมูลนี้ใช่หรือไม่?");
                sweet.setCancelText("ยกเลิก");
                sweet.showCancelButton(true);
                sweet.setConfirmText("ยืนยัน");
                sweet.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // Every plan is reset to "0" first, so exactly one plan ends up selected.
                        for (int i = 0; i < arrayFactoryRegisterAddressPlans.size(); i++) {
                            arrayFactoryRegisterAddressPlans.get(i).setStatusUse("0");
                        }
                        PlanID = ArrFactor.getplan_id();
                        ArrFactor.setStatusUse("1");
                        InputQuanRai.setText(ArrFactor.getquan_rai());
                        InputQuanQuar.setText(ArrFactor.getquan_quar());
                        InputQuanSqua.setText(ArrFactor.getquan_squa());
                        // Attachments replace the photo list, then the coordinates are appended
                        // through setDataLatlong.
                        setArrayPlan(ArrFactor);
                        setDataLatlong(ArrFactor.getlatlong_type(), ArrFactor.getlatlong_text());
                        MyAdapterDataPlanSurvey.this.notifyDataSetChanged();
                        setSlide();
                    }
                });
                sweet.show();
            } else {
                // With nothing selected yet, the copy happens at once; setSlide scrolls only after
                // its 100 ms delay, so the order of these calls does not matter.
                PlanID = ArrFactor.getplan_id();
                ArrFactor.setStatusUse("1");
                InputQuanRai.setText(ArrFactor.getquan_rai());
                InputQuanQuar.setText(ArrFactor.getquan_quar());
                InputQuanSqua.setText(ArrFactor.getquan_squa());
                setArrayPlan(ArrFactor);
                setSlide();
                setDataLatlong(ArrFactor.getlatlong_type(), ArrFactor.getlatlong_text());
                this.notifyDataSetChanged();
            }
        }

        /**
         * Replaces ArrayPathImage with the plan's attachments, typed "1" and stamped with the
         * device position; the class shares the field's name, so the full name is used.
         */
        private void setArrayPlan(ArrayFactoryRegisterAddressPlan ArrFactoryRegisterAddress) {
            ArrayPathImage = new ArrayList<>();
            for (int x = 0; x < ArrFactoryRegisterAddress.getarrayFacAttachmentFilePlans().size(); x++) {
                ArrayAttachmentFilePlan ArrFactoryListAttached = ArrFactoryRegisterAddress.getarrayFacAttachmentFilePlans().get(x);
                ArrayPathImage.add(new com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayPathImage(ArrFactoryListAttached.getattach_path(), lat + "," + lng, ArrFactoryListAttached.getattach_name(), ArrFactoryListAttached.getattach_path_ftp(), "1"));
            }
            // With no attachments, the image list keeps its old adapter while the field already
            // points at the new empty list.
            if (ArrayPathImage.size() != 0) {
                //การประกาศ Layout Manager ให้แสดงรายการแนวนอน
                RecyclerView.LayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                manager.setAutoMeasureEnabled(true);
                ListImage.getRecycledViewPool().clear();
                ListImage.setLayoutManager(manager);
                mAdapterPathImage = new MyAdapterImage(ArrayPathImage, getApplicationContext());
                ListImage.setAdapter(mAdapterPathImage);
                ListImage.invalidate();
            }
        }

    }
}
