package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomChackAlertConnection;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.joooonho.SelectableRoundedImageView;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.sdsmdg.tastytoast.TastyToast;
import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

// This file is an excerpt of the AddPlanActivity class: the part that builds the survey
// sheet and its buttons, wires the map type and marker controls, fetches the last known
// location, and handles the results of picking or taking a plan image. It uses these
// members declared in other parts:
//   private void GetAddressFromLatlong()
//   private void LoadSearchLocationName(String b)
//   public void onLocationChanged(Location location)
public class AddPlanActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * tempLatitude and tempLongitude hold the point picked on the map, while latitude and
     * longitude hold the saved one, which only Save overwrites.
     */
    private double latitude, longitude, tempLatitude, tempLongitude;

    protected GoogleApiClient googleApiClient;

    private LatLng Coordinate;

    private GoogleMap googleMap;

    private GalleryPhoto galleryPhoto;

    private static String Language;

    private SharedPreferences spLanguage;

    private RelativeLayout rl;

    private boolean TypeMark;

    private SweetSheet mSweetSheet;

    private RecyclerView ListImage;
    private ArrayList<ArrayTempImagePlan> arrayImagePlans;
    private MyAdapterImagePlan mAdapterPathImage;
    private FloatingActionButton FbtnLocation, FbtnListmap, FbtnMarker;
    private CardView cardView;
    private ImageView ImageCancel;
    private SelectableRoundedImageView ImageNORMAL, ImageHYBRID;
    private TextView TextNORMAL, TextHYBRID;
    private TextView textLat, textLong;
    private RelativeLayout LayoutNORMAR, LayoutHYBRID;
    private CustomCameraPhotoNew customCameraPhotoNew;
    private String id;

    @SuppressLint("ClickableViewAccessibility")
    private void setupCustomView() {
        mSweetSheet = new SweetSheet(rl);

        CustomDelegate customDelegate = new CustomDelegate(true,
                CustomDelegate.AnimationType.AlphaAnimation);
        View contentViewBottomSheet = LayoutInflater.from(this).inflate(R.layout.custom_layout_survey_plan, null, false);
        customDelegate.setCustomView(contentViewBottomSheet);
        mSweetSheet.setDelegate(customDelegate);

        mSweetSheet.setBackgroundEffect(new DimEffect(4));

        AppCompatButton mCancle = (AppCompatButton) contentViewBottomSheet.findViewById(R.id.cancelButton);
        
        AppCompatButton mSave = (AppCompatButton) contentViewBottomSheet.findViewById(R.id.save);
        
        MaterialRippleLayout mButtonSearchLocation = (MaterialRippleLayout) contentViewBottomSheet.findViewById(R.id.search);
        final AutoCompleteTextView mEditSearchLocation = (AutoCompleteTextView) contentViewBottomSheet.findViewById(R.id.input_searchmap);

        FbtnLocation = (FloatingActionButton) contentViewBottomSheet.findViewById(R.id.location);
        FbtnListmap = (FloatingActionButton) contentViewBottomSheet.findViewById(R.id.listmap);
        FbtnMarker = (FloatingActionButton) contentViewBottomSheet.findViewById(R.id.marker);
        cardView = (CardView) contentViewBottomSheet.findViewById(R.id.card_view);
        ImageCancel = (ImageView) contentViewBottomSheet.findViewById(R.id.cancel);
        ImageNORMAL = (SelectableRoundedImageView) contentViewBottomSheet.findViewById(R.id.NORMAL);
        ImageHYBRID = (SelectableRoundedImageView) contentViewBottomSheet.findViewById(R.id.HYBRID);
        TextNORMAL = (TextView) contentViewBottomSheet.findViewById(R.id.TEXT_NORMAL);
        TextHYBRID = (TextView) contentViewBottomSheet.findViewById(R.id.TEXT_HYBRID);
        LayoutNORMAR = (RelativeLayout) contentViewBottomSheet.findViewById(R.id.R_NORMAR);
        LayoutHYBRID = (RelativeLayout) contentViewBottomSheet.findViewById(R.id.R_HYBRID);

        // The map fragment is looked up in the activity's own layout, not in the sheet view
        // inflated above.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        mapFragment.getMapAsync(this);

        MapsInitializer.initialize(this);
        buildGoogleApiClient();

        FbtnMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marker mode toggle: entering it clears the map and colours the button; leaving
                // it restores the white button and keeps any marker already on the map.
                if (!TypeMark) {
                    googleMap.clear();
                    TypeMark = true;
                    FbtnMarker.setColorNormalResId(R.color.colorPrimary);
                    FbtnMarker.setColorPressedResId(R.color.colorsubPrimary);
                    FbtnMarker.setIconDrawable(getResources().getDrawable(R.drawable.ic_add_mark_w));
                } else {
                    TypeMark = false;
                    FbtnMarker.setIconDrawable(getResources().getDrawable(R.drawable.ic_add_mark_g));
                    FbtnMarker.setColorNormalResId(R.color.White);
                    FbtnMarker.setColorPressedResId(R.color.White_back);
                }

            }
        });

        FbtnListmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView.setVisibility(View.VISIBLE);
                cardView.bringToFront();
            }
        });

        ImageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView.setVisibility(View.GONE);
            }
        });

        ImageNORMAL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile click recolours both tiles, so exactly one map type looks selected.
                LayoutNORMAR.setBackgroundColor(getResources().getColor(R.color.typemap));
                LayoutHYBRID.setBackgroundColor(getResources().getColor(R.color.White));
                TextNORMAL.setTextColor(getResources().getColor(R.color.typemap));
                TextHYBRID.setTextColor(getResources().getColor(R.color.typemap_text));
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        });

        ImageHYBRID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Coordinate stays null until a location has arrived, so before that the button
                // only shows a toast, and only when GPS is on. With GPS off, nothing happens.
                if (Coordinate != null) {
                    googleMap.clear();
                    // Jumping to the current location leaves marker mode and replaces any picked
                    // point with the current coordinate, at zoom 16.
                    TypeMark = false;
                    FbtnMarker.setIconDrawable(getResources().getDrawable(R.drawable.ic_add_mark_g));
                    FbtnMarker.setColorNormalResId(R.color.White);
                    FbtnMarker.setColorPressedResId(R.color.White_back);
                    tempLatitude = Coordinate.latitude;
                    tempLongitude = Coordinate.longitude;
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(new LatLng(tempLatitude, tempLongitude))
                            .title("พิกัด : " + tempLatitude + "," + tempLongitude);
                    googleMap.addMarker(markerOptions);
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(Coordinate, 16));

                } else {
                    if (CustomChackAlertConnection.CheckGPS(getApplicationContext())) {
                        TastyToast.makeText(getApplication(),"กำลังค้นหาตำแหน่ง กรุณารอสักครู่",
                                TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                }
            }
        });

        mButtonSearchLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEditSearchLocation.getWindowToken(), 0);
                String Search = mEditSearchLocation.getText().toString();
                // A blank search box sends no request and only warns.
                if (Search != null && !Search.equals("")) {
                    LoadSearchLocationName(Search);
                    // A search switches marker mode on; the button icon and colour are not changed
                    // here.
                    if (!TypeMark) {
                        TypeMark = true;
                    }
                } else {
                    TastyToast.makeText(getApplicationContext()
                            ,"กรุณาระบุสถานที่ที่ต้องการจะค้นหา"
                            ,TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }
            }
        });

        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly 0,0 counts as "no point picked", since that is the default of both
                // fields until a point is set, so a plan located at 0,0 can never be saved.
                if (tempLatitude == 0 && tempLongitude == 0) {
                    TastyToast.makeText(getApplicationContext()
                            ,"กรุณาระบุพิกัดแปลง"
                            ,TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                } else {
                    googleMap.clear();
                    // The picked point is copied into the saved pair before GetAddressFromLatlong
                    // runs. Each value is shown with six decimals, so 13.7563309 is shown as
                    // 13.756331.
                    latitude = tempLatitude;
                    longitude = tempLongitude;
                    String lat = String.format("%.6f", latitude);
                    String lng = String.format("%.6f", longitude);
                    textLat.setText(""+lat);
                    textLong.setText(""+lng);
                    GetAddressFromLatlong();
                    // Save closes the sheet and leaves marker mode off, as Cancel does.
                    mSweetSheet.dismiss();
                    TypeMark = false;
                    FbtnMarker.setIconDrawable(getResources().getDrawable(R.drawable.ic_add_mark_g));
                    FbtnMarker.setColorNormalResId(R.color.White);
                    FbtnMarker.setColorPressedResId(R.color.White_back);
                }
            }
        });

        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the map and marker mode but keeps latitude and longitude, so the
                // last saved point survives.
                googleMap.clear();
                mSweetSheet.dismiss();
                TypeMark = false;
                FbtnMarker.setIconDrawable(getResources().getDrawable(R.drawable.ic_add_mark_g));
                FbtnMarker.setColorNormalResId(R.color.White);
                FbtnMarker.setColorPressedResId(R.color.White_back);
            }
        });

        // Allows any disk or network call on this thread without a StrictMode violation; this
        // policy applies to the main thread from here on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

    }

    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        // Connects straight away unless the client is already connected.
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so every resource read in this activity uses the
        // wrapped context. The locale passed to it is always "th".
        spLanguage = base.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(base, Language));
    }

    @SuppressLint("MissingPermission")
    public void getLastLocation() {
        FusedLocationProviderClient mFusedLocationClient;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Either fine or coarse permission is enough. Without both, this returns silently and no
        // location is requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // Got last known location. In some rare situations this can be null.
                            if (location != null) {
                                // A non-null last location goes through onLocationChanged, the
                                // same path as live updates.
                                onLocationChanged(location);
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // A failure is only logged, and Coordinate keeps whatever value it
                            // had.
                            e.printStackTrace();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 800 is the camera result: the photo was written to the path prepared by
            // customCameraPhotoNew, so only that path is read and data is not used.
            if (requestCode == 800) {
                customCameraPhotoNew.ScanGallery();
                String TempPath = customCameraPhotoNew.getPhotoPath();
                File file = new File(TempPath);
                String TempFileName = file.getName();
                arrayImagePlans.add(new ArrayTempImagePlan("add", TempPath, TempFileName, TempFileName, "", "add"));
                // The layout manager and adapter are rebuilt over the whole list after every add,
                // and the recycled view pool is cleared first so old item views are not reused.
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(AddPlanActivity.this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                mLayoutManager.setAutoMeasureEnabled(true);
                ListImage.getRecycledViewPool().clear();
                ListImage.setLayoutManager(mLayoutManager);
                mAdapterPathImage = new MyAdapterImagePlan(arrayImagePlans, getApplicationContext());
                ListImage.setAdapter(mAdapterPathImage);
                ListImage.invalidate();
            } else if (requestCode == 900) {
                galleryPhoto.setPhotoUri(data.getData());
                String IMG = galleryPhoto.getPath();
                String mimeType = null;
                if (IMG != null) {
                    // The MIME type is guessed from the file name's extension alone, so an image
                    // whose path has no known image extension is refused with the error toast
                    // below, as is a null path.
                    mimeType = URLConnection.guessContentTypeFromName(IMG);
                }
                if (mimeType != null && mimeType.startsWith("image")) {
                    File file = new File(IMG);
                    String FileName = file.getName();
                    arrayImagePlans.add(new ArrayTempImagePlan("add", IMG, FileName, FileName, "", "add"));
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(AddPlanActivity.this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    mLayoutManager.setAutoMeasureEnabled(true);
                    ListImage.getRecycledViewPool().clear();
                    ListImage.setLayoutManager(mLayoutManager);
                    mAdapterPathImage = new MyAdapterImagePlan(arrayImagePlans, getApplicationContext());
                    ListImage.setAdapter(mAdapterPathImage);
                    ListImage.invalidate();
                } else {
                    TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        } else if (requestCode == 800) {
            // Photo capture was cancelled: remove the file prepared for it
            String TempPath = customCameraPhotoNew.getPhotoPath();
            customCameraPhotoNew.DeleteRecursive(TempPath);
            customCameraPhotoNew.ScanGallery();
        }

    }
}
