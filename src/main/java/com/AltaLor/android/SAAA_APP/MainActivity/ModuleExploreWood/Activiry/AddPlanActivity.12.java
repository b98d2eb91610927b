package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.Manifest.permission;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomChackAlertConnection;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentWaitUpload;
import com.AltaLor.android.SAAA_APP.R;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mingle.sweetpick.SweetSheet;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPlanActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
                                                                  GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {

    private SweetSheet mSweetSheet;
    /**
     * Static, so the value is shared by all instances; onCreate sets it back to "0" after the
     * views are set up.
     */
    public static String StatusEditArea = "0";
    private CardView cardView;
    private SharedPreferences sp;
    private NetworkInfo activeNetwork;
    private ConnectivityManager cm;
    private DecimalFormat decimalFormat;
    private NumberFormat numberFormat;
    private FloatingActionButton FbtnMarker;
    private boolean TypeMark;
    private String id,statusClick,UserID,TOKEN,TypeAction;
    private double tempLatitude, tempLongitude;
    private double latitude, longitude;
    private LatLng Coordinate;
    private GoogleMap googleMap;
    protected GoogleApiClient googleApiClient;
    /**
     * Static list passed to the location permission request in onCreate with code 124; its
     * contents persist between instances.
     */
    public static List<String> listPermissionsNeeded = new ArrayList<>();


    @Override
    public void onBackPressed() {
        // The first back press only closes an open sheet; the exit confirmation appears only when
        // no sheet is showing.
        if (mSweetSheet.isShow()) {
            mSweetSheet.dismiss();
        } else if (!mSweetSheet.isShow()) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this,
                    SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("ยืนยัน");
            // TypeAction must be non-null here; any value other than "add" gets the cancel-edit
            // wording.
            sweetAlertDialog.setContentText(TypeAction.equals("add") ? "คุณต้องการออกจากหน้านี้ใช่หรือไม่ ?" : "คุณต้องการยกเลิกการแก้ไข และออกจากหน้านี้ใช่หรือไม่ ?");
            sweetAlertDialog.setCancelText("ยกเลิก");
            sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setConfirmText("ยืนยัน");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    setDataToTemp();
                    finish();
                }
            });
            sweetAlertDialog.show();
        }
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Location updates start only once the client connects; until then Coordinate is not
        // updated.
        startLocationUpdates();
    }


    /**
     * Connection failure and suspension are ignored; Coordinate keeps its last value or stays
     * null.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) { }

    @Override
    public void onConnectionSuspended(int i) { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        buildGoogleApiClient();
        if (checkAndRequestPermissionsGPS()) {
            getLastLocation();
        } else {
            // Code 124 is handled by the location case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 124);
        }
        FragmentWaitUpload.statusSuccess = false;
        // Two decimals with grouping, e.g. 1234567.891 gives "1,234,567.89"; the integer format
        // below gives "1,234,568".
        decimalFormat = new DecimalFormat("###,###,###,##0.00");
        numberFormat = new DecimalFormat("###,###,###,##0");
        SetViewId();
        setupCustomView();
        StatusEditArea = "0";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called here as well as in onPause, so a finishing activity reports the pause twice.
        MyApplication.activityPaused(getApplication());
        // Location updates are stopped only while the client is connected.
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        setDataToTemp();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            Coordinate = new LatLng(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Coordinate stays null until the first location update, so a map that is ready early
        // shows a fixed default point at zoom 7 instead of the user at zoom 16.
        if(Coordinate==null){
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.765118, 100.538225), 7F));
        }else {
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(Coordinate, 16F));
        }
        // Without fine or coarse location the method returns before the tap and long-press
        // listeners are set, so this map never accepts a marker.
        if (ContextCompat.checkSelfPermission(this,permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this,permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }else {
            this.googleMap.setMyLocationEnabled(true);
            this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    cardView.setVisibility(View.GONE);
                }
            });
            this.googleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
                @Override
                public void onMapLongClick(LatLng latLng) {
                    if (AddPlanActivity.this.googleMap != null) {
                        // A long press places a marker only while TypeMark is true and then resets
                        // it, so each arming yields one marker; clear() removes any earlier marker
                        // first.
                        if (TypeMark) {
                            AddPlanActivity.this.googleMap.clear();
                            TypeMark = false;
                            FbtnMarker.setIconDrawable(getResources().getDrawable(R.drawable.ic_add_mark_g));
                            FbtnMarker.setColorNormalResId(R.color.White);
                            FbtnMarker.setColorPressedResId(R.color.White_back);
                            tempLatitude = latLng.latitude;
                            tempLongitude = latLng.longitude;
                            MarkerOptions options = new MarkerOptions().position(new LatLng(tempLatitude, tempLongitude)).title("พิกัด : " + tempLatitude+","+tempLongitude);
                            AddPlanActivity.this.googleMap.addMarker(options);
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through onBackPressed, so it gets the same sheet handling and
        // confirmation.
        if (id == android.R.id.home) {
            onBackPressed();
            return (true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        // setDataToTemp runs here, in onDestroy and before finish on a confirmed back, so one exit
        // can run it several times and it has to tolerate repeats.
        setDataToTemp();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Map<String, Integer> perms;
        switch (requestCode) {
            case 123:
                // Every expected permission starts as GRANTED and is then overwritten from the
                // result arrays, so a permission left out of the arrays counts as granted. With
                // empty arrays all three stay granted and the action still runs.
                perms = new HashMap<String, Integer>();
                perms.put(permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // statusClick must be non-null; "1" clears and calls LoadCheckLimit, "2" calls
                    // TakePhoto, and any other value does nothing.
                    if (statusClick.equals("1")) {
                        ClearString();
                        LoadCheckLimit();
                    }else if (statusClick.equals("2")) {
                        TakePhoto();
                    }
                } else {
                    ShowDialogAlertPermissions("แอปพลิเคชันจำเป็นต้องเข้าถึงกล้องถ่ายรูป กรุณาเปิดสิทธิ์ใช้งาน ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์กล้องถ่ายรูป");
                }
                break;

            case 124:
                // Same preset as the camera case: coarse and fine start as GRANTED, and only
                // entries present in the result arrays can turn them to denied.
                perms = new HashMap<String, Integer>();
                perms.put(permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (statusClick.equals("3")) {
                        activeNetwork = cm.getActiveNetworkInfo();
                        boolean gpsOn = CustomChackAlertConnection.CheckGPS(getApplicationContext());
                        // With GPS off nothing happens and no message is shown; the network dialog
                        // appears only when GPS is on and there is no active network.
                        if (gpsOn) {
                            if (activeNetwork != null) {
                                mSweetSheet.toggle();
                                if (googleMap != null) {
                                    // A stored latitude or longitude of exactly 0 counts as no
                                    // stored point, and the last live fix is used instead. With
                                    // neither, the sheet still toggles but no marker is placed.
                                    if (latitude != 0 && longitude != 0) {
                                        googleMap.clear();
                                        tempLatitude = latitude;
                                        tempLongitude = longitude;
                                        MarkerOptions options = new MarkerOptions().position(new LatLng(tempLatitude, tempLongitude)).title("พิกัด : " + tempLatitude + "," + tempLongitude);
                                        googleMap.addMarker(options);
                                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tempLatitude, tempLongitude), 16F));
                                    } else {
                                        if (Coordinate != null) {
                                            googleMap.clear();
                                            tempLatitude = Coordinate.latitude;
                                            tempLongitude = Coordinate.longitude;
                                            MarkerOptions options = new MarkerOptions().position(new LatLng(tempLatitude, tempLongitude)).title("พิกัด : " + tempLatitude + "," + tempLongitude);
                                            googleMap.addMarker(options);
                                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(Coordinate, 16F));
                                        }
                                    }
                                }
                            } else {
                                ShowDialogAlertFailNetwork();
                            }
                        }
                    }
                } else {
                    ShowDialogAlertPermissions("แอปพลิเคชันจำเป็นต้องเข้าถึงสิทธิ์การอนุญาตตำแหน่ง กรุณาเปิดสิทธิ์การเข้าถึงตำแหน่ง ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าถึงตำแหน่ง");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
