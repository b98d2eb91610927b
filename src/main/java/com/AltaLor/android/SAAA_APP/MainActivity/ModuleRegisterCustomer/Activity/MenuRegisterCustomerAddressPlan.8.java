package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayPathImage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter.MyAdapterImage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.mingle.sweetpick.SweetSheet;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

/*
 *
 *
 * Controls :
 * Language
 *
 * todo 0
 * 0.1 SettingLanguage (ตั้งค่าภาษา)
 *
 * todo 1
 * 1.1 SweetSheet mSweetSheet (popup ยืนยันการบันทึก)
 * 1.2 GoogleMap googleMap (แผนที่)
 * 1.3 MyAdapterImage mAdapterPathImage (ดูรูป)
 * 1.4 CustomCameraPhotoNew customCameraPhotoNew (กล้อง)
 *
 * todo 3
 * 3.1 For Update Location
 * 3.2 onLocationChanged (ย้ายหมุด)
 * 3.3 getLastLocation(); (เริ่มต้น loca)
 * 3.4 RequestPermission (ขอสิทธิ์ loca)
 * 3.5 startLocationUpdates (เรียก requestLocationUpdates ต่อ)
 *
 * todo 5
 * 5.1 onActivityResult   (กล้อง)
 *
 *
 * other
 *
 *
 * */
public class MenuRegisterCustomerAddressPlan extends AppCompatActivity implements
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {


    private SharedPreferences spLanguage;
    private String Language;

    private MyAdapterImage mAdapterPathImage;
    private CustomCameraPhotoNew customCameraPhotoNew;
    private GalleryPhoto galleryPhoto;
    private GoogleMap googleMap;

    private SweetSheet mSweetSheet;

    private double lng, lat;

    private ArrayList<ArrayPathImage> ArrayPathImage;
    private RecyclerView ListImage;

    // todo 0

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is fixed to "th" regardless of the stored preference. It must be wrapped
        // here, before super, so resources load in that language.
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    // todo 1
    @Override
    public void onBackPressed() {
        // The first back press only closes an open SweetSheet. Only a back press with the sheet
        // hidden stores the temp data and leaves.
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

        // With neither fine nor coarse permission granted, no request is made and the method does
        // nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // getLastLocation may succeed with null when no fix is cached. In that case
                    // nothing changes.
                    if (location != null) {

                        // If the map is not ready yet, the my-location layer is skipped, but the
                        // location is still passed on below.
                        if (googleMap != null) {

                            // setMyLocationEnabled throws SecurityException without a location
                            // permission, so the check is repeated right before the call.
                            // Returning here also skips onLocationChanged.
                            if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                googleMap.setMyLocationEnabled(true);
                            } else {
                                return;
                            }
                        }

                        // The initial fix goes through the same handler as live updates.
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
        // Location updates start only once the GoogleApiClient has connected.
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
        super.onActivityResult(requestCode, resultCode, data);
        String mCurrentPhotoPath = "";
        String mCurrentFileName = "";

        // Only RESULT_OK adds a photo. For the camera request (800), any other result falls to the
        // else-branch below, which removes the pending file.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 800:
                    //Called ScanGallery to refresh files in gallery
                    customCameraPhotoNew.ScanGallery();

                    mCurrentPhotoPath = customCameraPhotoNew.getPhotoPath();
                    mCurrentFileName = new File(mCurrentPhotoPath).getName();

                    // The location is stamped from the current lat and lng fields as "lat,lng".
                    // For example, 13.75 and 100.5 give "13.75,100.5". Before any fix arrives,
                    // both fields are still 0.0, giving "0.0,0.0".
                    ArrayPathImage.add(new ArrayPathImage(mCurrentPhotoPath,
                            String.valueOf(lat) + "," + String.valueOf(lng),
                            mCurrentFileName, "","0"));

                    RecyclerView.LayoutManager mLayoutPathImage = new LinearLayoutManager
                            (getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    mLayoutPathImage.setAutoMeasureEnabled(true);

                    // The adapter is rebuilt over the whole list on every addition. The pool is
                    // cleared first so views held for the previous adapter are not handed to the
                    // new one.
                    ListImage.getRecycledViewPool().clear();
                    ListImage.setLayoutManager(mLayoutPathImage);
                    mAdapterPathImage = new MyAdapterImage(ArrayPathImage,
                            getApplicationContext());
                    ListImage.setAdapter(mAdapterPathImage);
                    ListImage.invalidate();

                    break;
                case 900:

                    // For the gallery request (900), the picked content URI is resolved to a file
                    // path.
                    galleryPhoto.setPhotoUri(data.getData());
                    mCurrentPhotoPath = galleryPhoto.getPath();
                    // A null path from GalleryPhoto leaves mimeType null, so the pick is rejected
                    // rather than added.
                    String mimeType = mCurrentPhotoPath == null ? null
                            : URLConnection.guessContentTypeFromName(mCurrentPhotoPath);


                    // The type is guessed from the file extension alone. For example, "a.jpg"
                    // gives "image/jpeg", while an unknown extension gives null and goes to the
                    // else-branch.
                    if (mimeType != null && mimeType.startsWith("image")) {
                        mCurrentFileName = new File(mCurrentPhotoPath).getName();

                        ArrayPathImage.add(new ArrayPathImage(mCurrentPhotoPath,
                                String.valueOf(lat) + "," + String.valueOf(lng),
                                mCurrentFileName, "","0"));

                                RecyclerView.LayoutManager mLayoutPathImage = new LinearLayoutManager
                                (getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                        mLayoutPathImage.setAutoMeasureEnabled(true);

                        ListImage.getRecycledViewPool().clear();
                        ListImage.setLayoutManager(mLayoutPathImage);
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
        } else if (requestCode == 800) {
            // getPhotoPath still holds the path of the cancelled capture.
            mCurrentPhotoPath = customCameraPhotoNew.getPhotoPath();
            //Delete file if image does not choose
            customCameraPhotoNew.DeleteRecursive(mCurrentPhotoPath);
            //Called ScanGallery to refresh files in gallery
            customCameraPhotoNew.ScanGallery();
        }
    }
}
