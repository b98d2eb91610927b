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

/**
 * This activity is the plan address step of customer registration. It combines form fields,
 * address, photo and location lists, a plan survey list and a map. As the map and location
 * callbacks, it receives Google Play services map readiness, client connection events and location
 * updates.
 */
public class MenuRegisterCustomerAddressPlan extends AppCompatActivity
        implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener
{
    private ImageView imageShow;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private SharedPreferences spRegister;

    /**
     * Both default to 0.0 until a position is assigned.
     */
    double latAddress ;
    double lngAddress ;

    private AlertDialog.Builder alertDialog;
    private ProgressDialog progressDialog;
    private Handler handler;

    private MyAdapterImage mAdapterPathImage;
    private MyAdapterDataPlanSurvey myAdapterDataPlanSurvey;
    private MyAdapterAddress myAdapterAddress;
    private MyAdapterLocation mAdapterLocation;

    private MaterialRippleLayout LayoutHide;

    private NestedScrollView nestedScrollView;
    private AppCompatButton btnCanCeled;
    private AppCompatButton btnSave;

    private RecyclerView ListImage;
    private RecyclerView ListLocation;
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

    private CardView CardRegis;
    private CardView CardView;

    private AutoCompleteTextView InputHouseNumber;
    private AutoCompleteTextView InputVillageNumber;
    private AutoCompleteTextView InputVillageName;
    private AutoCompleteTextView InputPostalCode;

    private AutoCompleteTextView InputQuanRai;
    private AutoCompleteTextView InputQuanQuar;
    private AutoCompleteTextView InputQuanSqua;

    private Button btnAddAddress;

    private TextView TextListAddress;
    private RelativeLayout rl;

    //Layout Address
    private RecyclerView ListAddress;

    /**
     * false means the plan list is currently expanded.
     */
    private boolean StatusShow = false;

    private String StatusLoadSpinner;


    private ArrayList<HashMap<String, String>> newlocation_array;

    private List<String> listPermissionsNeeded = new ArrayList<>();
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;

    private ArrayList<DataPlanType> ArrayPlanType = new ArrayList<>();
    private ArrayList<DataBasisType> ArrayBasisType = new ArrayList<>();
    private ArrayList<DataProvince> ArrayProvince = new ArrayList<>();
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<>();
    private ArrayList<DataSubdistrict> ArraySubdistrict = new ArrayList<>();
    private ArrayList<DataPlantCropType> ArrayPlantCropTypes = new ArrayList<>();
    private ArrayList<ArrayAddress> ArrayAddresses = new ArrayList<>();
    private ArrayList<ArrayFactoryRegisterAddressPlan> arrayFactoryRegisterAddressPlans = new ArrayList<>();
    private ArrayList<ArrayYearWood> arrayYearWoods = new ArrayList<>();
    private ArrayList<ArrayMonthWood> arrayMonthWoods = new ArrayList<>();
    private ArrayList<ArrayLocation> ArrayLocations = new ArrayList<>();
    private ArrayList<ArrayPathImage> ArrayPathImage = new ArrayList<>();
    private ArrayList<ArrayPlanRadiusCustomerMLM> ArrayPlanRadiusCustomerMlMs = new ArrayList<>();

    private String strPlanTypeID,strPlantCropType,strWoodYear,strWoodMonth,strDistrictName,strSubDistrictName;
    private String strProvinceID, strDistricID,strProvinceName,strHouseNumber,strVillageNumber,strVillageName,strPostalCode;
    private String strQuanRai,strQuanQuar,strQuanSqua,strBasisTypeID,strNamePlanType,strNamePlantCropType;
    private String strBasisType,strBasisTypeName;

    /**
     * The gallery and camera request codes must differ so their results can be told apart when
     * they return.
     */
    private final int GALLERY_REQUEST = 900;
    private final int CAMERA_REQUEST = 800;

    private ImageView ImageCancel;

    private Bitmap ImagePlan_p ;
    private Bitmap ImagePlan_m ;

    private RelativeLayout LayoutNORMAR ;
    private RelativeLayout LayoutHYBRID ;

    private SelectableRoundedImageView ImageNORMAL;
    private SelectableRoundedImageView ImageHYBRID ;

    private TextView TextNORMAL  ;
    private TextView TextHYBRID ;

    private HashMap<String, String> array_path;
    private ArrayList<HashMap<String, String>> newpathphoto_array ;
    private HashMap<String, String> array_location;

    protected GoogleApiClient googleApiClient;
    private GoogleMap googleMap;

    private MarkerOptions marker, markPlan, markLocation;
    private Polygon polygon;
    private Polyline polyline;
    private LatLng Coordinate;
    private double lat;
    private double lng;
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

    private boolean submitForm;

    private boolean drawing;

    private FrameLayout drawMapView;

    private MaterialRippleLayout LayoutGetLatLng ,btnSearch;
    private AutoCompleteTextView InputSearchMap;

    private CardView cardSurvey;

    private int intLocationZoom = 0;

    private LocationRequest mLocationRequest;
    /**
     * UPDATE_INTERVAL and FASTEST_INTERVAL are in milliseconds.
     */
    private long UPDATE_INTERVAL = 5 * 1000;  /* 5 secs */
    private long FASTEST_INTERVAL = 1000; /* 1 sec */

    private boolean TypeMark = false;
    private boolean TypePolygon = false;

    private SharedPreferences spLanguage;
    private String Language;
    private FloatingActionButton FbtnPolygon;
    private FloatingActionButton FbtnMarker;
    private FloatingActionButton FbtnLocation;
    private FloatingActionButton FbtnListmap;

    /**
     * These are the points collected for the plan outline on the map.
     */
    private List<LatLng> ArrayLatLngs = new ArrayList<>();

    /**
     * With these factors, 1 Rai, 2 Quar and 3 Squa come to 1600 + 800 + 12 = 2412 square meters.
     */
    private double SquareMeterRai = 1600; // 1 Rai 1600 Square Meter
    private double SquareMeterQuar = 400; // 1 Quar 400 Square Meter
    private double SquareMeterSqua = 4; // 1 Square Wa 4 Square Meter

    private double SpacingTree = 2; // ระยะห่าง ต้น
    private double SpacingRow = 2 ; // ระยะห่าง เเถว

    private String UserID,TOKEN;

    private String StatusDistrict;
    private String StatusSubDistrict;

    private String strGetDistrictID,strGetSubDistrictID, strGetProvinceID;

    private String strTypeAddressID = "3";
    private String strNameTypeAddress = "ที่อยู่แปลง";

    private String AccessType = "b";
    private String strRadius = "20";


    private String strLatLng = "";
    private String strTypeLatlng = "";


    private String PlanID = "";

    // LOAD DATA STEP REGISTER
    private void CheckDataStep(){
        // The file name must match, letter for letter, the name used when these values are
        // written. Otherwise every read falls back to its default.
        spRegister = getSharedPreferences("TempRegiserCustomer", MODE_PRIVATE);
        String StatusRegister = spRegister.getString("Status_Register", "0");
        String StepID2 = spRegister.getString("StepID2", "0");

        // Absent keys default to "0", so a registration with no saved status or no step 2 skips
        // all restoring and leaves the form as it is.
        if (!StatusRegister.equals("0") && !StepID2.equals("0")) {
            // LOAD DATA IN SHARE PREFERENCES

            if(StatusLoadSpinner.equals("0")){
                // FIRST LOAD: MARK MISSING PROVINCE / DISTRICT
                StatusLoadSpinner = "1";

                // These locals shadow the fields of the same name, so the fields are left
                // untouched. A missing province ("0") marks StatusDistrict as "2", and a missing
                // district marks StatusSubDistrict as "2". This happens only on the first pass,
                // because StatusLoadSpinner is set to "1" just above.
                String strGetProvinceID = spRegister.getString("ProvinceIdStep3", "0");if(strGetProvinceID.equals("0")){StatusDistrict = "2";}
                String strGetDistrictID = spRegister.getString("DistrictIdStep3", "0");if(strGetDistrictID.equals("0")){StatusSubDistrict = "2";}
            }


            // LOAD ARRAY CUSTOMER ADDRESS
            Gson gson6 = new Gson();
            // This is read here but used only in the address block at the end. "0" means no saved
            // address list.
            String arrayAddressJson = spRegister.getString("ArrayAddress", "0");

            // The loop selects the position whose id equals the saved province id. If several ids
            // match, the last one wins. If none match, the current selection stays.
            for (int i = 0; i < ArrayProvince.size(); i++){if(ArrayProvince.get(i).getId().equals(spRegister.getString("ProvinceIdStep3", ""))){ spinnerProvince.setSelection(i);} }



            // Defaults to an empty string when no plan has been saved.
            PlanID = spRegister.getString("PlanID","");
            InputHouseNumber.setText(spRegister.getString("AddressStep3", ""));
            InputVillageNumber.setText(spRegister.getString("MooStep3", ""));
            InputVillageName.setText(spRegister.getString("VillageStep3", ""));
            InputPostalCode.setText(spRegister.getString("PostalCodeStep3", ""));

            // Only for basis type id "8" is the typed basis text restored. Every other basis type
            // is restored through the spinner selection further down.
            if(spRegister.getString("BasisTypeID", "").equals("8")){

                InputBasisType.setText(spRegister.getString("BasisType", ""));
            }

            InputQuanRai.setText(spRegister.getString("QuanRai", ""));
            InputQuanQuar.setText(spRegister.getString("QuanQuar", ""));
            InputQuanSqua.setText(spRegister.getString("QuanSqua", ""));
            // The tree count is recalculated from the saved area strings rather than read back
            // from storage.
            setNumBerTree(spRegister.getString("QuanRai", ""), spRegister.getString("QuanQuar", ""), spRegister.getString("QuanSqua", ""));

            String arrayPhotoJson =  spRegister.getString("ArrayPhoto","0");
            String arrayLocationJson =  spRegister.getString("ArrayLocation","0");
            // LOAD ARRAY IMAGE
            if(!arrayPhotoJson.equals("0")) {

                // This empty list is discarded at once by the assignment below.
                ArrayPathImage = new ArrayList<>();
                // The field now points to a new list, so any adapter built earlier would still
                // show the old one. That is why a new adapter is created below.
                ArrayPathImage = gson6.fromJson(arrayPhotoJson, new TypeToken<ArrayList<ArrayPathImage>>() {
                }.getType());

                // Images are listed side by side in a horizontal row.
                RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                layoutManager2.setAutoMeasureEnabled(true);

                // Stale view holders from the previous adapter are dropped so they are not reused
                // for the new list.
                ListImage.getRecycledViewPool().clear();

                ListImage.setLayoutManager(layoutManager2);
                mAdapterPathImage = new MyAdapterImage(ArrayPathImage, getApplicationContext());
                ListImage.setAdapter(mAdapterPathImage);
                ListImage.invalidate();
            }

            // LOAD DATA LOCATION IN PLAN
            if(!arrayLocationJson.equals("0")) {

                // This empty list is discarded at once by the assignment below.
                ArrayLocations = new ArrayList<>();
                ArrayLocations = gson6.fromJson(arrayLocationJson, new TypeToken<ArrayList<ArrayLocation>>() {
                }.getType());
                ListLocation.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                mAdapterLocation = new MyAdapterLocation(ArrayLocations, getApplicationContext(),
                        textNumTree, InputQuanRai, InputQuanQuar, InputQuanSqua);
                ListLocation.setAdapter(mAdapterLocation);
                ListLocation.invalidate();
            }

            // Each spinner below is restored the same way, by matching its saved id (default "0").
            // The last match wins, and no match leaves the selection unchanged.
            for (int i = 0; i < ArrayPlanType.size(); i ++){if(ArrayPlanType.get(i).getId().equals(spRegister.getString("PlanType", "0")) ){ spinnerPlanType.setSelection(i);} }

            for (int i = 0; i < ArrayPlantCropTypes.size(); i ++){if(ArrayPlantCropTypes.get(i).getId().equals(spRegister.getString("PlantCropTypes", "0")) ){ spinnerPlantCropType.setSelection(i);} }

            for (int i = 0; i < ArrayBasisType.size(); i ++){if(ArrayBasisType.get(i).getId().equals(spRegister.getString("BasisTypeID", "0")) ){ spinnerBasisType.setSelection(i);} }

            for (int i = 0; i < arrayYearWoods.size(); i ++){if(arrayYearWoods.get(i).getId().equals(spRegister.getString("WoodYear", "0")) ){ spinnerWoodYear.setSelection(i);} }

            for (int i = 0; i < arrayMonthWoods.size(); i ++){if(arrayMonthWoods.get(i).getId().equals(spRegister.getString("WoodMonth", "0")) ){ spinnerWoodMonth.setSelection(i);} }

            // A missing, empty or "0" plan size hides the survey card and leaves ListPlan
            // untouched.
            String SizePlan = spRegister.getString("SizePlan", "0");
            if(SizePlan.length() != 0 && !SizePlan.equals("0")) {
                cardSurvey.setVisibility(View.VISIBLE);

                arrayFactoryRegisterAddressPlans = gson6.fromJson(spRegister.getString("PlanSurvey", "0"), new TypeToken<ArrayList<ArrayFactoryRegisterAddressPlan>>() {
                }.getType());

                // LOAD ARRAY IN PLAN

                if (arrayFactoryRegisterAddressPlans.size() != 0) {

                    // Stale view holders are cleared before the new layout manager and adapter are
                    // attached.
                    ListPlan.getRecycledViewPool().clear();
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    layoutManager.setAutoMeasureEnabled(true);

                    ListPlan.setLayoutManager(layoutManager);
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
                ArrayAddresses = gson6.fromJson(arrayAddressJson, new TypeToken<ArrayList<ArrayAddress>>() {
                }.getType());

                ListAddress.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                // This must run after the survey block, because it passes the current
                // myAdapterDataPlanSurvey and arrayFactoryRegisterAddressPlans. If the survey list
                // was not restored above, the adapter receives whatever values those fields held
                // before.
                myAdapterAddress = new MyAdapterAddress(ArrayAddresses, getApplicationContext(), TextListAddress,btnNextRegis, btnBackRegis, myAdapterDataPlanSurvey, arrayFactoryRegisterAddressPlans);
                ListAddress.setAdapter(myAdapterAddress);
                ListAddress.invalidate();

                // With no saved addresses there is nothing to step through, so the next and back
                // buttons and the list label are hidden.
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
                // The toggle is registered only when saved data was found. setOnClickListener
                // replaces any earlier listener, so running this method again does not stack
                // toggles.
                @Override
                public void onClick(View view) {

                    // StatusShow true means the plan list is collapsed. The down icon then marks
                    // it as expandable, and the up icon marks it as collapsible.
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
}
