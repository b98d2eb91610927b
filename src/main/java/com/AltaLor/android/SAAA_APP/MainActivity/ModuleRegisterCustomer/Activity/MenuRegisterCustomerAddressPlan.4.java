package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueMap;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayPlanRadiusCustomerMLM;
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
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.snackbar.Snackbar;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.mingle.sweetpick.SweetSheet;
import com.sdsmdg.tastytoast.TastyToast;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map screen for locating plots near a searched point and drawing a plot outline. It receives
 * map-ready, Google API connection and location-update callbacks.
 */
public class MenuRegisterCustomerAddressPlan extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {



    //TODO INIT
    private ProgressDialog progressDialog;
    private CustomCameraPhotoNew customCameraPhotoNew;
    private GalleryPhoto galleryPhoto;
    private SweetSheet mSweetSheet;
    private AutoCompleteTextView InputSearchMap;
    private String StatusDistrict;
    private String StatusSubDistrict;

    //TODO SQL
    private String TOKEN;
    private String strRadius;
    private ArrayList<ArrayPlanRadiusCustomerMLM> ArrayPlanRadiusCustomerMlMs;

    //TODO POLYGON
    private List<String> listPermissionsNeeded;
    private List<LatLng> ArrayLatLngs;
    private boolean TypeMark = false, TypePolygon = false;
    private FrameLayout drawMapView;

    //TODO GOOGLEMAP
    private GoogleMap googleMap;
    private Polygon polygon;
    private Polyline polyline;
    private boolean drawing = false;
    private boolean submitForm = false;
    private FloatingActionButton FbtnMarker, FbtnPolygon;


    //Search Googlemap Location
    final void RadiusCustomerLocation(final double lat, final double lon, final LatLng latLng) {
        // The list is replaced before each search, so rows from an earlier search never mix with
        // the new result. It is filled only inside the response callback below.
        ArrayPlanRadiusCustomerMlMs = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.service.example/application/sql_register_customer.php?mode=" +
                        "search_location_plan",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // progressDialog must already hold a dialog before this request is sent,
                        // or this dismiss has nothing to act on.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only StatusID 1 counts as a hit. Any other value shows the not-found
                            // toast. A missing StatusID or plan key throws JSONException, which
                            // the catch below handles.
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
                                    // An empty plan_type is stored as "-" so the row always has
                                    // display text.
                                    if (objStudent.getString("plan_type").length() == 0
                                            ||
                                            objStudent.getString("plan_type").equals("")
                                    ) {
                                        plan_type = "-";
                                    } else {
                                        plan_type = objStudent.getString("plan_type");
                                    }



                                    // Area parts are truncated toward zero, not rounded. For
                                    // example, quan_rai "2.75" becomes "2". Only an empty string
                                    // maps to "0", so any other value must parse as a number.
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

                                    // An empty value or the literal text "null" is stored as
                                    // "not_data". The two land-document fields below follow the
                                    // same rule.
                                    String document_no;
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

                                    // Distance is kept exactly as the server sent it, with no
                                    // parsing or formatting.
                                    String distance = objStudent.getString("distance");

                                    ArrayPlanRadiusCustomerMlMs.add(new ArrayPlanRadiusCustomerMLM(plan_no, mlm_id, prename_id, cus_name, cus_surname, latlong_type, latlong_text, Rai,
                                            Quar, Squa, plan_type, province_name, district_name, subdistrict_name, document_no, document_land_type
                                            , document_land_other, distance));

                                }
                                //TODO DESIGN SEARCH
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                                // The camera moves to the searched point and the results are shown
                                // only after every row has parsed. One bad row skips both steps
                                // and drops to the catch.
                                setDataSearch();
                           } else  {
                                TastyToast.makeText(getApplication(), "ไม่พบข้อมูลในการค้นหา กรุณาลองใหม่", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                            }


                        } catch (JSONException e) {
                            // This dismiss repeats the one at the top of onResponse. Dismissing a
                            // dialog that is no longer showing has no effect.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // In Volley, NoConnectionError is a subclass of NetworkError. It must be tested
                // before the NetworkError branch, or it would get the generic network message.
                // Error types not listed here close the dialog with no toast.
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
                // Volley calls getParams when the request is dispatched, not when it is built.
                // TOKEN and strRadius are therefore read at send time, while lat and lon are fixed
                // at call time.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("lat", String.valueOf(lat));
                params.put("long", String.valueOf(lon));
                params.put("radius", strRadius);
                return params;
            }
        };
        // The request goes on the shared queue and runs asynchronously. This method returns before
        // any result arrives.
        VollyRequestQueueMap.getInstance(MenuRegisterCustomerAddressPlan.this).addToRequestQueue(stringRequest);
    }

    //TODO DISTRICT CONFIG
    //ตั้งเวลาโหลดข้อมูล อำเภอ
    private void SleepLoadDistrict() {
        // A new non-cancelable spinner replaces any earlier dialog reference. Only this newest
        // dialog is dismissed by later responses.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler binds to the calling thread's Looper, so this method must be called from the
        // main thread. LoadDistrict then runs back on that same thread after the delay.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt only shortens the wait. The load is still posted.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // StatusDistrict must be non-null here. A value of "0" is moved to "1"
                        // before the load, and any other value passes through unchanged.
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
        // This mirrors SleepLoadDistrict for sub-districts, with the same main-thread and non-null
        // StatusSubDistrict requirements.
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
        // Marker mode starts from an empty map. Stored points and all map overlays are cleared
        // before the flags are set.
        ArrayLatLngs.clear();
        googleMap.clear();
        TypeMark = true;
        clearAll();
        drawing = false;
        submitForm = false;
        FbtnMarker.setColorNormalResId(R.color.colorPrimary);
        FbtnMarker.setColorPressedResId(R.color.colorsubPrimary);
        FbtnMarker.setIconDrawable(getResources().getDrawable(R.drawable.ic_add_mark_w));
        Toast.makeText(getBaseContext(), "Mark พิกัด", Toast.LENGTH_SHORT).show();
    }

    /**
     * Polygon mode shows the drawing overlay and sets drawing to true. Points and existing shapes
     * are left as they are.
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
     * Leaves marker mode and restores the white idle look of the marker button. The drawing and
     * submitForm flags are reset as well.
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
     * Hides the drawing overlay and restores the white idle look of the polygon button.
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
        // The choice is matched by label text. Labels in this array and in the comparisons below
        // must change together.
        final CharSequence[] items = {"กล้องถ่ายรูป", "เลือกจากแกลลอรี่"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("เพิ่มรูปภาพ");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("กล้องถ่ายรูป")) {
                    customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());
                    try {
                        // Request code 800 marks a camera result and 900 marks a gallery result.
                        // The result handler has to use the same numbers.
                        startActivityForResult(customCameraPhotoNew.takePhotoIntent(), 800);
                    } catch (IOException e) {
                        // If the photo file cannot be created, no camera opens and the user gets
                        // no message.
                        e.printStackTrace();
                    }
                } else if (items[item].equals("เลือกจากแกลลอรี่")) {
                    galleryPhoto = new GalleryPhoto(getApplication());
                    startActivityForResult(galleryPhoto.openGalleryIntent(), 900);
                }
            }
        });
        builder.show();
    }

    /// TODO showPermissionAlert
    private boolean checkAndRequestPermissions() {
        // The list is rebuilt on every call, so after a false return it holds exactly the
        // permissions still missing. Callers pass it straight to requestPermissions.
        listPermissionsNeeded = new ArrayList<>();
        int permissioncamera = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        int permissionwriteExternalStorage = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionReadExternalStorage = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionLocation = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionLocation2 = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissioncamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        // On API 30 and above, the storage permissions are never added and the
        // isExternalStorageManager result is discarded. Storage access therefore never blocks this
        // check there.
        if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager();
        } else {
            if (permissionwriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionReadExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        if (permissionLocation2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // The method returns true only when camera and both location permissions are granted, plus
        // both storage permissions below API 30.
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    private void checkPermissionsGPS() {
        View view = findViewById(R.id.rootView);
        if (!checkAndRequestPermissions()) {
            // Both permission paths use request code 123. The result callback cannot tell which
            // button triggered the request.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 123);
            Snackbar.make(view, "การใช้งานสิทธิ์การเข้าถึงข้อมูลถูกปิดอยู่ กรุณาตรวจสอบการเปิดใช้งานสิทธิ์ ", Snackbar.LENGTH_LONG).show();
        } else {
            // With permissions granted, this resets the search: it empties the result list,
            // toggles the sheet, clears the map, leaves both drawing modes and blanks the search
            // box.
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
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 123);
            Snackbar.make(view, "การใช้งานสิทธิ์การเข้าถึงข้อมูลถูกปิดอยู่ กรุณาตรวจสอบการเปิดใช้งานสิทธิ์ ", Snackbar.LENGTH_LONG).show();
        } else {
            TakePhoto();
        }
    }

    //TODO CLEAR
    private void clearAll() {
        // The polyline and polygon fields keep their references after remove(). Later calls reach
        // them again.
        ArrayLatLngs.clear();
        if (polyline != null) {
            polyline.remove();
        }
        if (polygon != null) {
            polygon.remove();
        }
    }
}
