/*
 * Collects the data for one plantation plot. The owner can be typed in, looked up on the server by
 * ID number, or read from a photographed card through cloud text recognition after a server usage
 * check. The owner's and the plot's addresses come from cascading province, district and
 * subdistrict spinners filled from bundled JSON; the plot also gets a coordinate picked on a map
 * in a bottom sheet, photos, and an area and planting spacing. Text watchers chain SetSquareMeter,
 * SetQuantity and SetQuantityExplore through shared string fields, and those same fields are what
 * gets saved and passed on. TypeAction picks which of three SharedPreferences files the form is
 * restored from; in add mode the draft is written back on pause, stop, destroy and a confirmed
 * back. StatusSetForm mutes the area watchers during restores, ActionClick tells the spinner
 * cascade how to preselect, and once checkDataPlan accepts the form every value goes to
 * ExploreWoodActivity in an Intent.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusDistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayDistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArraySubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempDataExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.joooonho.SelectableRoundedImageView;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.mingle.sweetpick.SweetSheet;
import com.otaliastudios.cameraview.CameraView;
import com.sdsmdg.tastytoast.TastyToast;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import androidx.core.app.ActivityCompat;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.R;
import org.json.JSONArray;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.net.Uri;
import android.provider.Settings;
import androidx.recyclerview.widget.DefaultItemAnimator;
import tw.henrychuang.lib.AutoAddTextWatcher;
import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.Window;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.otaliastudios.cameraview.CameraListener;
import java.util.Timer;
import java.util.TimerTask;
import android.app.Activity;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomChackAlertConnection;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentWaitUpload;
import java.lang.reflect.Type;
import android.annotation.SuppressLint;
import android.location.Location;
import android.os.StrictMode;
import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatButton;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.DimEffect;
import java.io.File;
import java.net.URLConnection;
import android.Manifest.permission;
import android.os.Bundle;
import android.view.MenuItem;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.google.android.gms.common.ConnectionResult;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Toast;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public class AddPlanActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Set to "th" in attachBaseContext, which runs before onCreate. It is posted as the Language
     * parameter of the usage requests and passed to the Volley error alert.
     */
    private static String Language;
    /**
     * Session values read from the LoginPreferences file in onCreate. They are empty strings when
     * no login was stored, and they are posted with every server request made here.
     */
    private String TOKEN, UserID;
    private ProgressDialog progressDialog;
    private GoogleMap googleMap;
    /**
     * sp is the login file read in onCreate; spLanguage is the language file opened in
     * attachBaseContext.
     */
    private SharedPreferences sp, spPlan, spLanguage;
    /**
     * Each pair is an editable block and a read-only text block for the same values;
     * CheckKeyDataExploree, AlertClearData and the restore methods show one of each pair and hide
     * the other. layoutAreaText is bound to the view with id layout_input_area and layoutAreaInput
     * to layout_text_area, so the area input is the one on screen when layoutAreaText is visible.
     */
    private LinearLayout layoutQuanInput, layoutQuanText, layoutSpeacInput, layoutSpeacText, layoutAreaInput, layoutAreaText;
    private MaterialRippleLayout btnEdit, btnNext, btnAddImage, rippleScan;
    private AutoCompleteTextView inputPlanName, inputQuanRai, inputQuanQuar, inputQuanSqua,
            inputWidthSpace, inputLengthSpace,
            inputAreaExplore, inputTel, inputIDCard, inputName, inputSurName,
            inputAddress, inputPostCode, inputCusAddress, inputCusPostCode;
    private RadioGroup groupWood;
    private RadioButton radioWoodType1, radioWoodType2;
    private FloatingActionButton FbtnLocation, FbtnMarker, FbtnListmap;
    private Spinner spinnerProvince, spinnerDistrict, spinnerSubdistrict;
    private Spinner spinnerCusProvince, spinnerCusDistrict, spinnerCusSubdistrict;
    private DecimalFormat decimalFormat;
    private TextView textQuanRai, textQuanQuar, textQuanSqua,
            textSquareMeter, textWidthSpace, textLengthSpace,
            textQuantityWood, textAverage, textAreaExplore,
            textQuantityExplore, textLat, textLong;
    private NumberFormat numberFormat;
    /**
     * Request code for the camera and storage permission request; onRequestPermissionsResult
     * matches it and then resumes the action stored in statusClick.
     */
    public static final int REQUEST_ID_CAMERA = 123;
    /**
     * Static list that checkAndRequestPermissionsCamera and checkAndRequestPermissionsGPS replace
     * on each call with the permissions still missing. The caller turns it into the array passed
     * to requestPermissions, so it has to be read right after the check that filled it.
     */
    public static List<String> listPermissionsNeeded = new ArrayList<>();
    private ImageView ImageCapture, ImageCancel;
    private Dialog DialogCamera;
    private CardView cardView;
    private SelectableRoundedImageView ImageNORMAL, ImageHYBRID;
    private RelativeLayout LayoutNORMAR, LayoutHYBRID, rl;
    private TextView TextHYBRID, TextNORMAL;
    private BootstrapButton btnGetLatlong;
    private CameraView camera;
    /**
     * Request codes for startActivityForResult; onActivityResult adds the returned picture to
     * arrayImagePlans only when the result is RESULT_OK.
     */
    private final int GALLERY_REQUEST = 900;
    private final int CAMERA_REQUEST = 800;
    private CustomCameraPhotoNew customCameraPhotoNew;
    private GalleryPhoto galleryPhoto;
    private RecyclerView ListImage;
    /**
     * Used by onCreate's start-up location request and, as the literal 124, by
     * checkPermissionsGPS. onRequestPermissionsResult opens the map only when statusClick is "3",
     * so a grant at start-up leads to no further action there.
     */
    public static final int REQUEST_ID_GPS = 124;
    /**
     * Pending coordinate shown as a marker in the map sheet. It is set by a long press in marker
     * mode, the location button, a search result, or by opening the sheet over a saved point, and
     * it becomes latitude and longitude only when Save is pressed.
     */
    private double tempLatitude, tempLongitude;
    /**
     * Network state sampled in SetViewId and again before the map opens. The ID lookup watcher
     * reads the copy taken in SetViewId, so a connection gained later does not enable the lookup.
     */
    private NetworkInfo activeNetwork;
    /**
     * First address line from the last reverse geocoding; with ActionClick "2" the district and
     * subdistrict loaders select entries whose names appear in it.
     */
    private String LatlongAddress;
    private ConnectivityManager cm;
    private SweetSheet mSweetSheet;
    private SharedPreferences.Editor editorPlan;
    /**
     * Public static so it can be set from outside the class. onResume redraws the area block from
     * the current strings when it is "1" and then resets it to "0"; onCreate resets it too.
     */
    public static String StatusEditArea = "0";
    /**
     * Square metres per unit for the three area inputs: one unit in inputQuanRai is 1600, in
     * inputQuanQuar 400 and in inputQuanSqua 4. SquareMeterRai is also divided by the spacing
     * product to give the per-1600 m² figure in SetQuantity.
     */
    private double SquareMeterRai = 1600.00;
    private double SquareMeterQuar = 400.00;
    private double SquareMeterSqua = 4.00;
    /**
     * Divisor that turns the whole tree count into the count for one percent in
     * SetQuantityExplore.
     */
    private double Percentage = 100.00;

    /**
     * Owner-address lists. Once loaded, index 0 of each is the placeholder with id "0", so a list
     * index is the same as the spinner position passed to setSelection.
     */
    private ArrayList<ArrayCusProvince> arrayCusProvince = new ArrayList<>();
    private ArrayList<ArrayCusDistrict> arrayCusDistrict = new ArrayList<>();
    private ArrayList<ArrayCusSubdistrict> arrayCusSubdistrict = new ArrayList<>();
    private String strProvinceName, strProvinceID;
    private String strDistrictName, strDistrictID;
    private String strSubDistrictName, strSubDistrictID;
    //
    private String strCusProvinceName, strCusProvinceID;
    private String strCusDistrictName, strCusDistrictID;
    private String strCusSubDistrictName, strCusSubDistrictID;
    //
    private ArrayList<ArrayProvince> arrayProvince = new ArrayList<>();
    private ArrayList<ArrayDistrict> arrayDistrict = new ArrayList<>();
    private ArrayList<ArraySubdistrict> arraySubdistrict = new ArrayList<>();
    protected GoogleApiClient googleApiClient;
    /**
     * Latest device fix, set by onLocationChanged from the fused provider's updates or its last
     * known location. It is null until a fix arrives, and every place that reads it here checks
     * for null first.
     */
    private LatLng Coordinate;
    /**
     * Photos of the plot. Entries added in onActivityResult carry "add" as their first and last
     * values; checkDataPlan requires at least one entry, and the list is passed on as JSON.
     */
    private ArrayList<ArrayTempImagePlan> arrayImagePlans = new ArrayList<>();
    private MyAdapterImagePlan mAdapterPathImage;
    /**
     * AlertLimit holds the usage message returned by CheckLimit for the camera dialog. The other
     * strings hold values read from the card photo; ClearString empties them before each scan
     * because GetTextFromBitmap replaces textIdCard only while it is not 13 characters long.
     */
    private String AlertLimit = "", textIdCard = "", textName = "", textSurName = "";
    /**
     * Parts taken from the card text. HouseNumber and Moo are extracted from Address1 in setInput,
     * and Address1 is also searched for province, district and subdistrict names when ActionClick
     * is "1".
     */
    private String HouseNumber = "", Moo = "", Address1 = "";
    /**
     * After GetDataIntent this is "add", "edit_offline", "edit_online" or any other launching
     * value, which is handled like add. It picks the SharedPreferences file used for restoring and
     * clearing; only "add" enables the automatic customer lookup and the draft saving.
     */
    private String TypeAction = "add";
    private String strPostcode, strAddressNo;
    private String strCusPostcode, strCusAddressNo;
    /**
     * Committed plot coordinate, where 0 means unset. checkDataPlan rejects the form when either
     * value is 0, and setDataToTemp treats the form as empty only when neither value is positive.
     */
    private double latitude = 0.00;
    private double longitude = 0.00;
    /**
     * Raw input strings plus the derived results: square metres, tree count, per-1600 m² count and
     * surveyed count. The derived strings are written only by the Set* calculators and the restore
     * code, are saved as they are, and are read back with "0" and "-1" meaning nothing to show.
     */
    private String strPlanName,
            strQuanRai = "0",
            strQuanQuar = "0",
            strQuanSqua = "0",
            strSquareMeter = "0",
            strWidthSpace = "0",
            strLengthSpace = "0",
            strQuantityWood = "0",
            strAverage = "0",
            strAreaExplore = "0",
            strQuantityExplore = "0";
    /**
     * JSON list of survey rows, read from the mode's preferences at restore and in onResume, then
     * forwarded to ExploreWoodActivity. StrAllRows is forwarded as it stands.
     */
    private String arrayRowsExplores = "", StrAllRows = "";
    /**
     * Record id, restored only by setValueTempEditOffline; it stays empty in the other modes.
     */
    private String id = "";
    /**
     * "1" or "2" from the radio buttons; empty or the stored default "0" counts as no choice in
     * checkDataPlan.
     */
    private String strWoodType = "";
    private String strIdCard, strOwnerName, strOwnerSurName, strOwnerTel;
    /**
     * Dash-free ID that the last customer lookup was sent for; setInput compares it with the
     * scanned ID so the same number is not looked up twice.
     */
    private String strResultIDCard;
    /**
     * Records which button started a permission check: "1" is the card scan, "2" adding a photo,
     * "3" picking a coordinate. onRequestPermissionsResult reads it to carry on with the same
     * action after a grant.
     */
    private String statusClick = "";
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * Location updates are asked for every 5000 ms and accepted no more often than every 1000 ms.
     */
    private long UPDATE_INTERVAL = 5 * 1000;  /* 5 secs */
    private long FASTEST_INTERVAL = 1000; /* 1 sec */
    /**
     * Marker mode of the map sheet: while true, the next long press on the map places the pending
     * marker and turns the mode off again.
     */
    private boolean TypeMark = false;
    private ArrayList<ArrayTempDataExplore> arrayTempDataExplores = new ArrayList<>();
    /**
     * Tells the district and subdistrict loaders how to preselect: "1" by names in the card
     * address, "2" by names in the geocoded address, "3" by the stored ids, and "0" picks nothing.
     * It keeps its last value, so the latest path also drives later manual province changes on
     * either address.
     */
    private String ActionClick = "0";
    /**
     * True while a restore method copies saved values into the inputs. The area watchers skip
     * their recalculation then, so the stored derived values are shown as saved instead of being
     * recomputed.
     */
    private boolean StatusSetForm = false;

    // Registers one use of the text recognition service, then reads the text from the bitmap
    final void AddLimit(final Bitmap bitmap) {
        // The posted fields come from getParams below. Volley calls both listeners on the main
        // thread, which is why they can dismiss the dialog and start text recognition directly.
        final StringRequest yourReq = new StringRequest(Request.Method.POST, "https://api.plantation-app.example/application/sql_register_customer.php?mode=AddLimitGoogleCloudAPI", new Response.Listener<String>() {

            public void onResponse(String response) {
                try {
                    JSONObject jsonRootObject = new JSONObject(response);
                    int StatusID = jsonRootObject.getInt("StatusID");
                    // StatusID 1 means the use was recorded. The progress dialog from LoadAddLimit
                    // stays up and is dismissed later by GetTextFromBitmap's callbacks; any other
                    // status, a reply that is not this JSON shape, or a network error ends the
                    // flow with the dialog closed.
                    if (StatusID == 1) {
                        GetTextFromBitmap(bitmap);
                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // TOKEN and UserID are the values loaded from the login preferences in onCreate;
                // the server receives them as form fields.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);

                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(yourReq);
    }

    // Asks whether to clear the stored explore rows so that the plot area can be edited again
    private void AlertClearData() {

        // Cancel only closes the dialog and leaves both the stored rows and the locked layout as
        // they are.
        SweetAlertDialog pDialog = new SweetAlertDialog(AddPlanActivity.this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("แจ้งเตือน");
        pDialog.setContentText("เนื่องจากมีรายการประเมินปริมาณไม้ที่ทำรายการแล้ว\n" +
                "หากคุณต้องการแก้ไขพื้นที่แปลงปลูก\n" +
                "รายการประเมินปริมาณไม้จะถูกลบออก\n" +
                "คุณต้องการลบข้อมูลใช่หรือไม่ ?");
        pDialog.setCancelText("ยกเลิก");
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        pDialog.showCancelButton(true);
        pDialog.setConfirmText("ตกลง");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();

                // Unlocks the wood type and area inputs exactly as CheckKeyDataExploree does when
                // no row holds data.
                radioWoodType1.setEnabled(true);
                radioWoodType2.setEnabled(true);
                layoutQuanInput.setVisibility(View.VISIBLE);
                layoutQuanText.setVisibility(View.GONE);
                layoutSpeacInput.setVisibility(View.VISIBLE);
                layoutSpeacText.setVisibility(View.GONE);
                layoutAreaText.setVisibility(View.VISIBLE);
                layoutAreaInput.setVisibility(View.GONE);
                btnEdit.setVisibility(View.GONE);
                SharedPreferences.Editor editor = null;

                // Serialised before the online branch reloads the list, so the string written
                // below is always an empty JSON array. This local also hides the field of the same
                // name, which keeps its previous value.
                Gson gson = new Gson();
                ArrayList<ArrayTempRowsExplore> arrayTempRowsExplores = new ArrayList<>();
                String arrayRowsExplores = gson.toJson(arrayTempRowsExplores);

                // The file chosen must be the one the restore methods read for the same
                // TypeAction, otherwise the cleared rows would be loaded again on the next
                // restore.
                if (TypeAction.equals("edit_offline")) {

                    editor = getSharedPreferences("TempDataEditExplorePlanOffline", Context.MODE_PRIVATE).edit();

                } else if (TypeAction.equals("edit_online")) {
                    editor = getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE).edit();

                    SharedPreferences sharedPreferences = getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
                    // The stored rows are read before being overwritten below, so their server ids
                    // can still be collected.
                    String strArrayRowsExplores = sharedPreferences.getString("arrayRowsExplores", "0");
                    if (strArrayRowsExplores.equals("0") || strArrayRowsExplores.length() == 0) {

                    } else {
                        arrayTempRowsExplores = new ArrayList<>();
                        arrayTempRowsExplores = gson.fromJson(strArrayRowsExplores, new TypeToken<ArrayList<ArrayTempRowsExplore>>() {
                        }.getType());
                        // Rows already saved on the server are remembered for deletion
                        for (int i = 0; i < arrayTempRowsExplores.size(); i++) {
                            ArrayTempRowsExplore arrayTempRowsExplore = arrayTempRowsExplores.get(i);
                            // Rows whose id is "add" or empty exist only on this device and get no
                            // deletion entry.
                            if (arrayTempRowsExplore.getRow_id().equals("add") || arrayTempRowsExplore.getRow_id().length() == 0) {

                            } else {
                                // Ids are appended with a trailing comma to whatever was collected
                                // before: clearing rows 12 and 15 after an earlier 7 leaves
                                // "7,12,15,". Each id is committed as soon as it is added.
                                String strDeleteRowId = sharedPreferences.getString("strDeleteRowId", "");
                                strDeleteRowId += arrayTempRowsExplore.getRow_id() + ",";
                                SharedPreferences.Editor deleteEditor = sharedPreferences.edit();
                                deleteEditor.putString("strDeleteRowId", strDeleteRowId);
                                deleteEditor.commit();
                            }
                        }
                    }
                } else {
                    editor = getSharedPreferences("TempDataAddExplorePlan", Context.MODE_PRIVATE).edit();
                }
                // The same two keys are written for every mode, emptying strAllRows together with
                // the rows list.
                editor.putString("strAllRows", "");
                editor.putString("arrayRowsExplores", arrayRowsExplores);
                editor.commit();
            }
        });
        pDialog.show();
    }


    /**
     * Looks up an owner by the dash-free ID in strResultIDCard and, when found, fills name, phone
     * and owner address, then selects the stored province so the cascade can select the stored
     * district and subdistrict ids. LoadCheckCustomer shows the dialog that this dismisses.
     */
    private void CheckCustomer(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=getcus_data",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed first for every outcome, so the later dismiss calls in this
                        // listener have nothing left to close.
                        progressDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            int StatusID = object.getInt("StatusID");
                            // data_cus is read before the status test, so a reply without that
                            // array takes the JSONException path and shows the transfer error
                            // toast rather than the not-found toast.
                            JSONArray array = object.getJSONArray("data_cus");
                            if(StatusID == 1){
                                // Each record overwrites the same inputs and id fields, so with
                                // several records the last one remains; a success toast is shown
                                // for every record.
                                for(int i =0;i<array.length();i++){
                                    JSONObject obj = array.getJSONObject(i);
                                    String cusName = obj.getString("cus_name");
                                    String cusSurName = obj.getString("cus_surname");
                                    String cusTel = obj.getString("tel_no");
                                    String cusMobile = obj.getString("mobile_no");
                                    String cusHouseNo = obj.getString("add_1");
                                    String cusMoo = obj.getString("moo");
                                    String cusRoad = obj.getString("road");
                                    String cusVillage = obj.getString("village");
                                    // Kept in the fields read by checkDataPlan and by the owner
                                    // district and subdistrict loaders when ActionClick is "3".
                                    strCusSubDistrictID = obj.getString("tumbol_id");
                                    strCusDistrictID = obj.getString("district_id");
                                    strCusProvinceID = obj.getString("province_id");
                                    strCusPostcode = obj.getString("post_code");
                                    inputName.setText(cusName);
                                    inputSurName.setText(cusSurName);
                                    // Landline first, then mobile, else empty: with tel_no empty
                                    // and mobile_no "123" the field gets "123".
                                    if(cusTel.length()==0 || cusTel.equals("")) {
                                        if(cusMobile.length()==0 || cusMobile.equals("")) {
                                            inputTel.setText("");
                                        }
                                        else inputTel.setText(cusMobile);
                                    }
                                    else inputTel.setText(cusTel);

                                    // Each non-empty part is added with its own label and a
                                    // trailing space, in the order house number, moo, village,
                                    // road; add_1 "12" and moo "3" with the rest empty gives the
                                    // house label, "12 ", the moo label and "3 ".
                                    String strAddressTempp = "";
                                    if(cusHouseNo.length() != 0) strAddressTempp += "บ้านเลขที่ "+cusHouseNo+" ";
                                    if(cusMoo.length() != 0)strAddressTempp += "หมู่ที่ "+cusMoo+" ";
                                    if(cusVillage.length() != 0)strAddressTempp += "หมู่บ้าน "+cusVillage+" ";
                                    if(cusRoad.length() != 0)strAddressTempp += "ถนน "+cusRoad+" ";

                                    // The built text is stored in strAddressNo but shown in the
                                    // owner address input; CheckFormAddPlan later reloads
                                    // strAddressNo from inputAddress and strCusAddressNo from this
                                    // input.
                                    strAddressNo = strAddressTempp;
                                    inputCusAddress.setText(strAddressNo);
                                    inputCusPostCode.setText(strCusPostcode);

                                    // Set before the province is selected, so the loaders started
                                    // by that selection match the stored ids rather than address
                                    // names.
                                    ActionClick = "3";
                                    // An empty or "0" province id leaves the spinner as it is, and
                                    // an id missing from arrayCusProvince selects nothing.
                                    if(strCusProvinceID.length()!=0) {
                                        if(!strCusProvinceID.equals("0")){
                                            for (int j = 0; j < arrayCusProvince.size(); j++) {
                                                if (arrayCusProvince.get(j).getId().equals(strCusProvinceID)) {
                                                    spinnerCusProvince.setSelection(j);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    TastyToast.makeText(getApplication(),"พบข้อมูลสมาชิก", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                                }
                            }
                            else{
                                // Any status other than 1 is treated as not found and shows the
                                // warning toast.
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(),"ไม่พบข้อมูลสมาชิก กรุณาระบุข้อมูลให้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                // Only TOKEN and the ID are posted, without user id or language.
                params.put("id_card", strResultIDCard);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /**
     * First step of the Next button. It clears old field errors, copies every input into the
     * string fields that checkDataPlan and NewStepExplore read, then checks the ID number; an
     * empty ID skips ID validation entirely and goes straight to checkDataPlan.
     */
    private void CheckFormAddPlan(){
        //Reset Errors.
        inputName.setError(null); inputSurName.setError(null); inputIDCard.setError(null); inputPlanName.setError(null); inputTel.setError(null);
        inputAddress.setError(null); inputPostCode.setError(null);
        inputQuanRai.setError(null); inputQuanQuar.setError(null); inputQuanSqua.setError(null);
        inputWidthSpace.setError(null); inputLengthSpace.setError(null); inputAreaExplore.setError(null);

        strPlanName = inputPlanName.getText().toString();
        strOwnerName = inputName.getText().toString();
        strOwnerSurName = inputSurName.getText().toString();
        strOwnerTel = inputTel.getText().toString();
        String idCardInput = inputIDCard.getText().toString();
        // strIdCard is the dash-free form that is forwarded; idCardInput keeps the dashes for the
        // length test below.
        strIdCard = idCardInput.replaceAll("-", "");

        strAddressNo = inputAddress.getText().toString();
        strPostcode = inputPostCode.getText().toString();

        strCusAddressNo = inputCusAddress.getText().toString();
        strCusPostcode = inputCusPostCode.getText().toString();

        // These replace the raw values the watchers stored; the derived strings, such as square
        // metres and counts, keep what the watchers last computed.
        strQuanRai = inputQuanRai.getText().toString();
        strQuanQuar = inputQuanQuar.getText().toString();
        strQuanSqua = inputQuanSqua.getText().toString();
        strWidthSpace = inputWidthSpace.getText().toString();
        strLengthSpace = inputLengthSpace.getText().toString();
        strAreaExplore = inputAreaExplore.getText().toString();


        // The length check uses the formatted input, dashes included
        if(idCardInput.length() == 0){
            checkDataPlan();
        }
        else if(idCardInput.length() < 17){ inputIDCard.setFocusableInTouchMode(true); inputIDCard.requestFocus();
            inputIDCard.setError(getString(R.string.error_id_card));
            ((InputMethodManager) this.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputIDCard.getWindowToken(), 0);
        }
        else{
            CheckModIDCard();
        }
    }

    /**
     * Decides whether the survey rows already hold measurements and locks or unlocks the wood type
     * and area inputs to match. Rows of type "1" are judged by the values of their items, rows of
     * any other type by the row's own measurements; in both cases a row needs at least one item to
     * be looked at.
     */
    private void CheckKeyDataExploree(ArrayList<ArrayTempRowsExplore> list){
        boolean hasFirstTypeData = false, hasSecondTypeData = false;
        for(int i = 0; i<list.size();i++){
            ArrayTempRowsExplore item = list.get(i);
            // Once a type is known to hold data, further rows of that type are skipped.
            if(item.strTypeExplore.equals("1")){
                if(hasFirstTypeData==false){
                    for(int a = 0; a < item.getArrayExplores().size(); a++){
                        ArrayTempExplore tempExplore = item.getArrayExplores().get(a);
                        // Any wood type text or any non-zero measurement counts as data; an item
                        // with empty type and all zeros does not.
                        if(tempExplore.getWoodType().length() != 0 || tempExplore.getCircumference() != 0
                                || tempExplore.getDiameter() != 0 || tempExplore.getHeight() != 0 || tempExplore.getWeight() != 0
                        ){
                            hasFirstTypeData = true; break;
                        }
                    }
                }
            }
            else{
                if(hasSecondTypeData==false){
                    for(int a = 0; a < item.getArrayExplores().size(); a++){
                        ArrayTempExplore tempExplore = item.getArrayExplores().get(a);
                        if(tempExplore.getWoodType().length() != 0 || item.getCircumference() != 0
                                || item.getDiameter() != 0 || item.getHeight() != 0 || item.getWeight() != 0
                        ){
                            hasSecondTypeData = true; break;
                        }
                    }
                }
            }
        }

        // Only when neither type has data are the inputs editable again; a single filled item
        // anywhere keeps them locked.
        if(hasFirstTypeData == false && hasSecondTypeData == false){
            radioWoodType1.setEnabled(true); radioWoodType2.setEnabled(true);

            layoutQuanInput.setVisibility(View.VISIBLE);
            layoutQuanText.setVisibility(View.GONE);

            layoutSpeacInput.setVisibility(View.VISIBLE);
            layoutSpeacText.setVisibility(View.GONE);

            layoutAreaText.setVisibility(View.VISIBLE);
            layoutAreaInput.setVisibility(View.GONE);
        }
        else{
            // Locked state: radio buttons disabled and the read-only text blocks shown in place of
            // the inputs.
            radioWoodType1.setEnabled(false); radioWoodType2.setEnabled(false);

            layoutQuanInput.setVisibility(View.GONE);
            layoutQuanText.setVisibility(View.VISIBLE);

            layoutSpeacInput.setVisibility(View.GONE);
            layoutSpeacText.setVisibility(View.VISIBLE);

            layoutAreaText.setVisibility(View.GONE);
            layoutAreaInput.setVisibility(View.VISIBLE);
        }

        // The edit button is hidden in both states.
        btnEdit.setVisibility(View.GONE);

    }

    /**
     * Asks the server whether text-recognition uses remain. On StatusID 1 it keeps the returned
     * message for the camera dialog and opens it; otherwise the server message is shown as a
     * warning. LoadCheckLimit shows the dialog dismissed here.
     */
    private void CheckLimit(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=CheckLimitGoogleCloudAPI",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            int StatusID = object.getInt("StatusID");
                            String msg = object.getString("msg");
                            if(StatusID == 1){
                                // Shown as the camera dialog's alert text; when empty, the dialog
                                // uses its built-in text instead.
                                AlertLimit = msg;
                                ShowDialogCamera();
                            }
                            else{
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), msg, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Second ID check, on the dash-free strIdCard: 12 or fewer characters is rejected; otherwise
     * CustomApplication.CheckIdCard must return "1" for the form checks to go on, and any other
     * return shows a blocking error dialog.
     */
    private void CheckModIDCard(){
        // Reached only when the dashed text had at least 17 characters; 17 characters that include
        // five dashes still leave 12 here and are refused.
        if(strIdCard.length()<=12){
            inputIDCard.setFocusableInTouchMode(true); inputIDCard.requestFocus();
            inputIDCard.setError(getString(R.string.error_id_card));
            ((InputMethodManager) this.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputIDCard.getWindowToken(), 0);
        }
        else{
            // CheckIdCard receives the characters with the dashes already removed.
            if(CustomApplication.CheckIdCard(strIdCard).equals("1")){
                checkDataPlan();
            }
            else{
                SweetAlertDialog pDialog = new SweetAlertDialog(AddPlanActivity.this, SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText("แจ้งเตือน!");
                pDialog.setContentText("เลขที่บัตรประชาชนไม่ถูกต้อง กรุณาระบุใหม่");
                pDialog.setConfirmText("ตกลง");
                pDialog.setCancelable(false);
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                pDialog.show();
            }
        }
    }

    /**
     * Runs the action stored in statusClick once camera access is available. If any needed
     * permission is missing it asks for them instead, and onRequestPermissionsResult resumes the
     * same action after a grant.
     */
    private void CheckPermissionsCamera(){
        if(checkAndRequestPermissionsCamera() == false){
            // Built from the list that checkAndRequestPermissionsCamera filled in the call just
            // above.
            String[] areaPermissions = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
            ActivityCompat.requestPermissions(this, areaPermissions, REQUEST_ID_CAMERA);
        }
        else{
            // "1" is the card scan, which first clears earlier scan results and then checks the
            // usage limit; "2" opens the camera or gallery chooser; any other value does nothing
            // here.
            if(statusClick.equals("1")){
                ClearString();
                LoadCheckLimit();
            }
            else if(statusClick.equals("2")){
                TakePhoto();
            }
        }
    }

    /**
     * Must run before each new scan, because GetTextFromBitmap keeps textIdCard once it is 13
     * characters long and appends lines to Address1.
     */
    private void ClearString(){
        textIdCard = ""; textName = ""; textSurName=""; HouseNumber=""; Moo=""; Address1="";
    }

    /**
     * Reverse geocodes the committed coordinate, selects the plot province whose name appears in
     * the first address line, and fills the plot postcode. Setting ActionClick to "2" makes the
     * district and subdistrict that follow match by name as well. Any failure is printed and
     * leaves the form as it was at the failing step.
     */
    private void GetAddressFromLatlong(){
        LatLng latLng = new LatLng(latitude, longitude);
        try {
            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            // Up to 10 results are requested but only the first is used; an empty result makes
            // get(0) throw, which the final catch swallows before anything is selected.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 10);
             LatlongAddress = addresses.get(0).getAddressLine(0);
             // Set before the province selection so the loaders started by the province listener
             // match names in LatlongAddress.
             ActionClick = "2";
            if (LatlongAddress.length() != 0 && !LatlongAddress.equals("0")) {
                // The first province in list order whose name appears anywhere in the line is
                // selected; the placeholder at index 0 takes part in the search too.
                for (int k = 0; k < arrayProvince.size(); k++) {
                    ArrayProvince province = arrayProvince.get(k);
                    if (LatlongAddress.contains(province.getName())) {
                        spinnerProvince.setSelection(k);
                        break;                    }
                }
            }
            // the first five-digit number in the address is taken as the postcode
            String[] spl = LatlongAddress.split(" ");
            for (int j = 0; j < spl.length; j++) {
                // The line is split on single spaces, so "Some Road 10200 Country" gives the token
                // "10200", which is accepted. Five-character tokens that do not parse as numbers
                // are skipped and the loop continues.
                if(spl[j].length() == 5) {
                    try{
                        // Parsing drops leading zeros, so a token "01234" would be written as
                        // "1234".
                        int postcode = Integer.parseInt(spl[j]);
                        inputPostCode.setText(""+postcode);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads TypeAction from the launching Intent and restores the form from the matching
     * preferences file. Any value other than the two edit modes is restored as add.
     */
    private void GetDataIntent(){
        Intent myIntent = getIntent();
        // The TypeAction extra must be present, because new String(null) throws a
        // NullPointerException.
        TypeAction = new String( myIntent.getStringExtra("TypeAction"));
        if(TypeAction.equals("edit_offline")){setValueTempEditOffline();}
        else if(TypeAction.equals("edit_online")){setValueTempEditOnline();}
        else{setValueTempAdd();}
    }

    /**
     * Sends the bitmap to the cloud text recognizer with English and Thai hints, walks every line
     * of every block to pick out ID, name, surname and address, then lets setInput fill the form.
     * An empty result and a failure both close the dialog and show the same warning toast.
     */
    private void GetTextFromBitmap(Bitmap bitmap){
        FirebaseVisionCloudTextRecognizerOptions options = new FirebaseVisionCloudTextRecognizerOptions.Builder()
                .setLanguageHints(Arrays.asList("en", "th"))
                .build();
        FirebaseVisionImage firebaseVisionImage = FirebaseVisionImage.fromBitmap(bitmap);
        FirebaseVisionTextRecognizer cloudTextRecognizerg = FirebaseVision.getInstance()
                .getCloudTextRecognizer(options);
        // The listeners run once the request finishes; the progress dialog from LoadAddLimit stays
        // up until one of them dismisses it.
        cloudTextRecognizerg.processImage(firebaseVisionImage).addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                    @Override
                    public void onSuccess(FirebaseVisionText firebaseVisionText) {
                        if(firebaseVisionText.getTextBlocks().size() == 0){
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(),"\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2d\u0e48\u0e32\u0e19\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19\u0e44\u0e14\u0e49 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e0a\u0e49\u0e2d\u0e43\u0e39\u0e2b\u0e49\u0e04\u0e23\u0e1a\u0e16\u0e49\u0e27\u0e19", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                        else {
                            int checkAddress = 0;
                            int countline = 0;
                            // countline counts lines across all blocks in recognition order, so
                            // the fifth line overall is the fallback name line even when no name
                            // label is found.
                            for (FirebaseVisionText.TextBlock blocks : firebaseVisionText.getTextBlocks()) {
                                for (FirebaseVisionText.Line line : blocks.getLines()) {
                                    if(line != null) {
                                        countline ++;
                                        // The ID is looked for on each line until a line yields
                                        // exactly 13 characters; after that, later lines cannot
                                        // change it.
                                        if (textIdCard.length() != 13) {
                                            textIdCard = CustomApplication.getTextLine(line.getText(), "IDCard");
                                        }
                                        // A line that is the name label or the fifth line sets
                                        // both name and surname, and a later match replaces an
                                        // earlier one.
                                        if (CustomApplication.getTextLine(line.getText(), "CheckName").equals("ชื่อตัวและชื่อสกุล") ||countline == 5) {
                                            textName = CustomApplication.getTextLine(line.getText(), "Name");
                                            textSurName = CustomApplication.getTextLine(line.getText(), "Surname");
                                        }
                                        // Because checkAddress starts at 0, the first line also
                                        // meets countline == checkAddress + 1 and is appended to
                                        // Address1 when it is not the label; finding the label
                                        // later replaces Address1 and drops that text.
                                        if (CustomApplication.getTextLine(line.getText(), "CheckAddress").equals("ที่อยู่")) {
                                            checkAddress = countline;
                                            Address1 = line.getText();
                                        } else if (countline == checkAddress + 1) {
                                            // the line right after the address label continues the address
                                            Address1 += " " + line.getText();
                                        }
                                    }
                                }
                            }
                            // Dismissed here before setInput, which checks isShowing before
                            // dismissing again.
                            progressDialog.dismiss();
                            setInput();
                        }
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(),"\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2d\u0e48\u0e32\u0e19\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19\u0e44\u0e14\u0e49 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e0a\u0e49\u0e2d\u0e43\u0e39\u0e2b\u0e49\u0e04\u0e23\u0e1a\u0e16\u0e49\u0e27\u0e19", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                e.printStackTrace();
                            }
                        });
    }

    /**
     * Shows a non-cancelable progress dialog, waits 500 ms on a worker thread and then posts
     * AddLimit back to the main thread. The dialog is kept in the field so the whole scan chain
     * can dismiss it later.
     */
    private void LoadAddLimit(Bitmap bitmap) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created on the main thread, so posts through it run there; AddLimit builds requests and
        // touches views.
        final Handler handler = new Handler();

        // Each call starts a new thread that only sleeps and posts; an interrupted sleep is
        // ignored and the post still happens.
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
                        AddLimit(bitmap);
                    }
                });
            }
        }).start();
    }

    /**
     * Same pattern as LoadAddLimit with a 100 ms wait, ending in CheckCustomer. The new dialog
     * replaces the reference to any earlier one, which is why setInput dismisses its dialog before
     * starting this.
     */
    private void LoadCheckCustomer(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CheckCustomer();
                    }
                });
            }
        }).start();
    }

    /**
     * Same pattern with a 500 ms wait, ending in CheckLimit.
     */
    private void LoadCheckLimit(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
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
                        CheckLimit();
                    }
                });
            }
        }).start();
    }

    /**
     * Same pattern, ending in a GeocoderTask for the typed place name; the task's onPostExecute
     * dismisses this dialog.
     */
    private void LoadSearchLocationName(String LocationName) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();

        // Final copy for use inside the anonymous Runnable.
        final String locationName = LocationName;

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
                        // An AsyncTask has to be created and executed on the main thread, which
                        // the Handler post provides here.
                        new GeocoderTask().execute(locationName);
                    }
                });
            }
        }).start();
    }

    /**
     * Last step of the form: passes every collected value to ExploreWoodActivity as String extras,
     * with the photos and survey rows as JSON. This activity is not finished, so it stays
     * underneath the next one.
     */
    private void NewStepExplore(){

        Gson gson = new Gson();
        // The image list travels as one JSON string under the key arrayImagePlan.
        String jsonImages = gson.toJson(arrayImagePlans);

        Intent intent = new Intent(AddPlanActivity.this, ExploreWoodActivity.class);
        intent.putExtra("TypeAction", TypeAction);
        intent.putExtra("id", id);
        intent.putExtra("strPlanName", strPlanName);
        intent.putExtra("strOwnerName", strOwnerName);
        intent.putExtra("strOwnerSurName", strOwnerSurName);
        intent.putExtra("strOwnerTel", strOwnerTel);
        intent.putExtra("strIdCard", strIdCard);
        // Coordinates go as strings, for example 13.5 becomes "13.5".
        intent.putExtra("latitude", String.valueOf(latitude));
        intent.putExtra("longitude", String.valueOf(longitude));
        intent.putExtra("strCusProvinceID", strCusProvinceID);
        intent.putExtra("strCusDistrictID", strCusDistrictID);
        intent.putExtra("strCusSubDistrictID", strCusSubDistrictID);
        intent.putExtra("strCusAddressNo", strCusAddressNo);
        intent.putExtra("strCusPostcode", strCusPostcode);
        intent.putExtra("strCusProvinceName", strCusProvinceName);
        intent.putExtra("strCusDistrictName", strCusDistrictName);
        intent.putExtra("strCusSubDistrictName", strCusSubDistrictName);
        intent.putExtra("strProvinceID", strProvinceID);
        intent.putExtra("strDistrictID", strDistrictID);
        intent.putExtra("strSubDistrictID", strSubDistrictID);
        intent.putExtra("strAddressNo", strAddressNo);
        intent.putExtra("strPostcode", strPostcode);
        intent.putExtra("strProvinceName", strProvinceName);
        intent.putExtra("strDistrictName", strDistrictName);
        intent.putExtra("strSubDistrictName", strSubDistrictName);
        intent.putExtra("strWoodType", strWoodType);
        intent.putExtra("strQuanRai", strQuanRai);
        intent.putExtra("strQuanQuar", strQuanQuar);
        intent.putExtra("strQuanSqua", strQuanSqua);
        intent.putExtra("strSquareMeter", strSquareMeter);
        intent.putExtra("strWidthSpace", strWidthSpace);
        intent.putExtra("strLengthSpace", strLengthSpace);
        intent.putExtra("strQuantityWood", strQuantityWood);
        intent.putExtra("strAverage", strAverage);
        intent.putExtra("strAreaExplore", strAreaExplore);
        intent.putExtra("strQuantityExplore", strQuantityExplore);
        intent.putExtra("StrAllRows", StrAllRows);
        intent.putExtra("arrayImagePlan", jsonImages);
        intent.putExtra("arrayRowsExplores", arrayRowsExplores);
        // setFlags replaces any earlier flags with FLAG_ACTIVITY_NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Wires every listener of the form: the ID lookup watcher, both three-level address cascades,
     * the area watchers that drive the calculators, and the scan, photo, coordinate and Next
     * buttons. SetViewId calls it before the spinner lists are set and the saved data is restored,
     * so those selections reach these listeners.
     */
    private void SetAction() {

        // Added after the dashing AutoAddTextWatcher in SetViewId, so the text seen here already
        // has its dashes.
        inputIDCard.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // activeNetwork is the snapshot from SetViewId; without a connection at that
                // moment no lookup happens.
                if (activeNetwork != null) {
                    // Fires on every text change while the text is 17 characters long, including
                    // when restore code or setInput writes a complete dashed ID.
                    if (inputIDCard.getText().toString().length() == 17) {
                        // Only new plots are looked up here; in the edit modes setInput starts the
                        // lookup itself after a scan.
                        if (TypeAction.equals("add")) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(AddPlanActivity.this.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputIDCard.getWindowToken(), 0);
                            String noID = inputIDCard.getText().toString();
                            strResultIDCard = noID.replaceAll("-", "");
                            LoadCheckCustomer();
                        }
                    }
                }
            }
        });

        spinnerCusProvince.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        hideSoftKeyboard(AddPlanActivity.this);
                        // Returning false lets the spinner handle the touch and open as usual.
                        return false;
                    }
                });

        // Selecting a province rebuilds the district list, and the district listener rebuilds the
        // subdistrict list in turn, so one choice can ripple down both levels.
        spinnerCusProvince.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapter,
                                               View v, int position, long id) {
                        ArrayCusProvince arrayCusProvince = (ArrayCusProvince) adapter.getSelectedItem();
                        strCusProvinceID = arrayCusProvince.getId();
                        strCusProvinceName = arrayCusProvince.getName();

                        // The placeholder province gives a district list that holds only the
                        // placeholder.
                        if (strCusProvinceID.equals("0")) {
                            arrayCusDistrict = new ArrayList<>();
                            arrayCusDistrict.add(new ArrayCusDistrict("0", "== ระบุ ==", ""));
                            ArrayAdapter<ArrayCusDistrict> arrayCusDistrictadapter =
                                    new ArrayAdapter<>(AddPlanActivity.this,
                                            R.layout.custom_spinner_item_gie, arrayCusDistrict);
                            spinnerCusDistrict.setAdapter(arrayCusDistrictadapter);
                        } else {
                            // An IOException while reading the raw file is printed and the
                            // district spinner keeps its previous list.
                            try {
                                setArrayJsonCusDistrict(strCusProvinceID);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        spinnerCusDistrict.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(AddPlanActivity.this);
                return false;
            }
        });

        spinnerCusDistrict.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapter,
                                               View v, int position, long id) {
                        ArrayCusDistrict arrayCusDistrict = (ArrayCusDistrict) adapter.getSelectedItem();
                        strCusDistrictID = arrayCusDistrict.getId();
                        strCusDistrictName = arrayCusDistrict.getName();
                        if (strCusDistrictID.equals("0")) {
                            arrayCusSubdistrict = new ArrayList<>();
                            arrayCusSubdistrict.add(new ArrayCusSubdistrict("0", "== ระบุ ==", ""));
                            ArrayAdapter<ArrayCusSubdistrict> arrayCusSubdistrictadapter =
                                    new ArrayAdapter<>(AddPlanActivity.this,
                                            R.layout.custom_spinner_item_gie, arrayCusSubdistrict);
                            spinnerCusSubdistrict.setAdapter(arrayCusSubdistrictadapter);
                        } else {
                            try {
                                setArrayJsonCusSubdistrict(strCusDistrictID);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        spinnerCusSubdistrict.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(AddPlanActivity.this);
                return false;
            }
        });

        // The last level only records the choice in the two fields.
        spinnerCusSubdistrict.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapter,
                                               View v, int position, long id) {
                        ArrayCusSubdistrict arrayCusSubdistrict = (ArrayCusSubdistrict) adapter.getSelectedItem();
                        strCusSubDistrictID = arrayCusSubdistrict.getId();
                        strCusSubDistrictName = arrayCusSubdistrict.getName();
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        //#################################### set action address ################################
        spinnerProvince.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        hideSoftKeyboard(AddPlanActivity.this);
                        return false;
                    }
                });

        spinnerProvince.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapter,
                                               View v, int position, long id) {
                        // Unlike the owner spinners, choosing a plot province also sets the window
                        // to keep the soft keyboard hidden.
                        getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                        ArrayProvince arrayProvince = (ArrayProvince) adapter.getSelectedItem();
                        strProvinceID = arrayProvince.getId();
                        strProvinceName = arrayProvince.getName();

                        if (strProvinceID.equals("0")) {
                            arrayDistrict = new ArrayList<>();
                            arrayDistrict.add(new ArrayDistrict("0", "== ระบุ ==", ""));
                            ArrayAdapter<ArrayDistrict> arrayDistrictadapter =
                                    new ArrayAdapter<>(AddPlanActivity.this,
                                            R.layout.custom_spinner_item_gie, arrayDistrict);
                            spinnerDistrict.setAdapter(arrayDistrictadapter);
                        } else {
                            try {
                                setArrayJsonDistrict(strProvinceID);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        spinnerDistrict.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(AddPlanActivity.this);
                return false;
            }
        });

        spinnerDistrict.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapter,
                                               View v, int position, long id) {
                        ArrayDistrict arrayDistrict = (ArrayDistrict) adapter.getSelectedItem();
                        strDistrictID = arrayDistrict.getId();
                        strDistrictName = arrayDistrict.getName();
                        if (strDistrictID.equals("0")) {
                            arraySubdistrict = new ArrayList<>();
                            arraySubdistrict.add(new ArraySubdistrict("0", "== ระบุ ==", ""));
                            ArrayAdapter<ArraySubdistrict> arraySubdistrictadapter =
                                    new ArrayAdapter<>(AddPlanActivity.this,
                                            R.layout.custom_spinner_item_gie, arraySubdistrict);
                            spinnerSubdistrict.setAdapter(arraySubdistrictadapter);
                        } else {
                            try {
                                setArrayJsonSubdistrict(strDistrictID);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        spinnerSubdistrict.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(AddPlanActivity.this);
                return false;
            }
        });

        spinnerSubdistrict.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapter,
                                               View v, int position, long id) {
                        ArraySubdistrict arraySubdistrict = (ArraySubdistrict) adapter.getSelectedItem();
                        strSubDistrictID = arraySubdistrict.getId();
                        strSubDistrictName = arraySubdistrict.getName();
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        //#################################### set action area forest ################################

        inputQuanRai.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // All three area watchers recompute in the same order: square metres first, then
                // the tree counts that divide it, then the surveyed count that scales the tree
                // count. Each step reads the string the previous one stored, so a different order
                // would use stale results.
                if (!StatusSetForm) {
                    strQuanRai = inputQuanRai.getText().toString();
                    strQuanQuar = inputQuanQuar.getText().toString();
                    strQuanSqua = inputQuanSqua.getText().toString();
                    // The live inputs are re-read each time, so an empty field counts as 0 in the
                    // calculators.
                    SetSquareMeter(strQuanRai, strQuanQuar, strQuanSqua);

                    strWidthSpace = inputWidthSpace.getText().toString();
                    strLengthSpace = inputLengthSpace.getText().toString();
                    // Width and length land in the parameters named strLength and strWidth; the
                    // calculation uses only their product, so the order does not change the
                    // result.
                    SetQuantity(strWidthSpace, strLengthSpace);

                    strAreaExplore = inputAreaExplore.getText().toString();
                    SetQuantityExplore(strAreaExplore);
                }

            }
        });

        inputQuanQuar.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!StatusSetForm) {
                    strQuanRai = inputQuanRai.getText().toString();
                    strQuanQuar = inputQuanQuar.getText().toString();
                    strQuanSqua = inputQuanSqua.getText().toString();
                    SetSquareMeter(strQuanRai, strQuanQuar, strQuanSqua);

                    strWidthSpace = inputWidthSpace.getText().toString();
                    strLengthSpace = inputLengthSpace.getText().toString();
                    SetQuantity(strWidthSpace, strLengthSpace);

                    strAreaExplore = inputAreaExplore.getText().toString();
                    SetQuantityExplore(strAreaExplore);
                }

            }
        });

        inputQuanSqua.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!StatusSetForm) {
                    strQuanRai = inputQuanRai.getText().toString();
                    strQuanQuar = inputQuanQuar.getText().toString();
                    strQuanSqua = inputQuanSqua.getText().toString();
                    SetSquareMeter(strQuanRai, strQuanQuar, strQuanSqua);

                    strWidthSpace = inputWidthSpace.getText().toString();
                    strLengthSpace = inputLengthSpace.getText().toString();
                    SetQuantity(strWidthSpace, strLengthSpace);

                    strAreaExplore = inputAreaExplore.getText().toString();
                    SetQuantityExplore(strAreaExplore);
                }

            }
        });

        inputWidthSpace.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!StatusSetForm) {
                    strWidthSpace = inputWidthSpace.getText().toString();
                    strLengthSpace = inputLengthSpace.getText().toString();

                    // A lone "." would not parse. Clearing the field runs this watcher again with
                    // empty text, which SetQuantity treats as 0, so the tree counts show 0.
                    if (strWidthSpace.length() == 1 && strWidthSpace.equals(".")) {
                        inputWidthSpace.setText("");
                        TastyToast.makeText(getApplicationContext(), "ระยะปลูกไม่ถูกต้องกรุณาระบุใหม่",
                                TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    } else {
                        SetQuantity(strWidthSpace, strLengthSpace);

                        strAreaExplore = inputAreaExplore.getText().toString();
                        SetQuantityExplore(strAreaExplore);
                    }

                }

            }
        });

        inputLengthSpace.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!StatusSetForm) {
                    strWidthSpace = inputWidthSpace.getText().toString();
                    strLengthSpace = inputLengthSpace.getText().toString();

                    if (strLengthSpace.length() == 1 && strLengthSpace.equals(".")) {
                        // Same rule for the length as for the width above.
                        inputLengthSpace.setText("");
                        TastyToast.makeText(getApplicationContext(), "ระยะปลูกไม่ถูกต้องกรุณาระบุใหม่",
                                TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    } else {
                        SetQuantity(strWidthSpace, strLengthSpace);

                        strAreaExplore = inputAreaExplore.getText().toString();
                        SetQuantityExplore(strAreaExplore);
                    }
                }
            }
        });

        inputAreaExplore.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!StatusSetForm) {
                    strAreaExplore = inputAreaExplore.getText().toString();

                    // Empty text skips the range check but still reaches SetQuantityExplore below.
                    // The accepted range is greater than 0 and at most 100. For example, 0 and 150
                    // are rejected, while 0.5 and 100 are kept. A lone "." is rejected like 0.
                    if (strAreaExplore.length() != 0) {
                        if (strAreaExplore.equals(".") || Double.parseDouble(strAreaExplore) <= 0) {
                            inputAreaExplore.setText("");
                            TastyToast.makeText(getApplicationContext(), "กรุณาระบุพื้นที่ประเมิน 1% ขึ้นไป",
                                    TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        } else if (Double.parseDouble(strAreaExplore) > 100) {
                            inputAreaExplore.setText("");
                            TastyToast.makeText(getApplicationContext(), "ระบุพื้นที่ประเมินได้ไม่เกิน 100%",
                                    TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    }
                    SetQuantityExplore(strAreaExplore);
                }
            }
        });

        // statusClick has to be set before CheckPermissionsCamera, because a permission prompt
        // defers the action to onRequestPermissionsResult, which reads this field.
        rippleScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusClick = "1";
                CheckPermissionsCamera();
            }
        });

        btnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusClick = "2";
                CheckPermissionsCamera();
            }
        });

        // "3" lets onRequestPermissionsResult open the map sheet after location permission is
        // granted.
        btnGetLatlong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusClick = "3";
                checkPermissionsGPS();
            }
        });

        // Next only validates; NewStepExplore runs when every check in checkDataPlan passes.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckFormAddPlan();
            }
        });

        // Only the checked event sets the value. Unchecking never clears strWoodType, so
        // clearCheck in the restore methods keeps the old value until a button is checked.
        radioWoodType1.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strWoodType = "1";
                }
            }
        });

        radioWoodType2.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strWoodType = "2";
                }
            }
        });

    }

    /**
     * Shown instead of the map sheet when there is no network; the user can take the device fix as
     * the plot coordinate or clear it.
     */
    private void ShowDialogAlertFailNetwork(){
        SweetAlertDialog FailNetwork = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        FailNetwork.setTitleText("แจ้งเตือน!");
        FailNetwork.setCancelable(false);
        FailNetwork.setContentText("ไม่พบสัญญาณอินเทอร์เน็ต ใช้ตำแหน่งพิกัดปัจจุบัน");
        FailNetwork.setCancelText("ยกเลิก");
        FailNetwork.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                // Cancel clears the committed coordinate and its text.
                SetTextLatLong(false);
            }
        });
        FailNetwork.showCancelButton(true);
        FailNetwork.setConfirmText("ตกลง");
        FailNetwork.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                // Confirm copies the device's latest fix directly; with no fix yet nothing
                // changes.
                SetTextLatLong(true);
            }
        });
        FailNetwork.show();
    }

    /**
     * Binds the views, wires the listeners, fills the province spinners and restores saved data,
     * in that order, because the restore methods search the province lists and rely on the
     * listeners to cascade. onCreate calls it before setupCustomView, so the map sheet does not
     * exist yet during restore.
     */
    private void SetViewId(){
        rl = findViewById(R.id.rl);
        // rl also hosts the map bottom sheet built later in setupCustomView.
        rl.bringToFront();

        //Network
        cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This snapshot controls the scan button below and the ID lookup watcher.
        activeNetwork = cm.getActiveNetworkInfo();

        inputPlanName = findViewById(R.id.input_plan_name);
        inputName = findViewById(R.id.input_name);
        inputSurName = findViewById(R.id.input_surname);
        inputIDCard = findViewById(R.id.input_id_card);
        inputTel = findViewById(R.id.input_tel);

        //AutoInput - ตัว -
        inputIDCard.addTextChangedListener(new AutoAddTextWatcher(inputIDCard,"-",new int[]{1,5,10,12}));
        rippleScan = findViewById(R.id.ripple_scan);

        inputCusAddress = findViewById(R.id.input_cus_address);
        inputCusPostCode = findViewById(R.id.input_cus_post_code);
        inputAddress = findViewById(R.id.input_address);
        inputPostCode = findViewById(R.id.input_post_code);
        spinnerProvince = findViewById(R.id.province);
        spinnerDistrict = findViewById(R.id.district);
        spinnerSubdistrict = findViewById(R.id.subdistrict);
        spinnerCusProvince = findViewById(R.id.cus_province);
        spinnerCusDistrict = findViewById(R.id.cus_district);
        spinnerCusSubdistrict = findViewById(R.id.cus_subdistrict);
        textLat = findViewById(R.id.text_lat);
        textLong = findViewById(R.id.text_long);

        groupWood = findViewById(R.id.group_wood_type);
        radioWoodType1 = findViewById(R.id.wood_type1);
        radioWoodType2 = findViewById(R.id.wood_type2);
        inputQuanRai = findViewById(R.id.input_quan_rai);
        inputQuanQuar = findViewById(R.id.input_quan_quar);
        inputQuanSqua = findViewById(R.id.input_quan_squa);
        textSquareMeter = findViewById(R.id.square_meter);
        inputWidthSpace = findViewById(R.id.input_width_space);
        inputLengthSpace = findViewById(R.id.input_length_space);
        textQuantityWood = findViewById(R.id.quantity_wood);
        textAverage = findViewById(R.id.average);
        inputAreaExplore = findViewById(R.id.input_area_explore);
        textQuantityExplore = findViewById(R.id.quantity_explore);
        btnAddImage = findViewById(R.id.addphoto);
        ListImage = findViewById(R.id.list_image);
        ListImage.setItemAnimator(new DefaultItemAnimator());
        ListImage.setHasFixedSize(false);
        ListImage.setNestedScrollingEnabled(false);

        layoutQuanInput = findViewById(R.id.layout_quan_input);
        layoutQuanText = findViewById(R.id.layout_quan_text);
        layoutSpeacInput = findViewById(R.id.layout_input_space);
        layoutSpeacText = findViewById(R.id.layout_text_space);
        layoutAreaText = findViewById(R.id.layout_input_area);
        layoutAreaInput = findViewById(R.id.layout_text_area);
        textQuanRai = findViewById(R.id.text_quan_rai);
        textQuanQuar = findViewById(R.id.text_quan_quar);
        textQuanSqua = findViewById(R.id.text_quan_squa);
        textWidthSpace = findViewById(R.id.text_width_space);
        textLengthSpace= findViewById(R.id.text_length_space);
        textAreaExplore= findViewById(R.id.text_area_explore);

        btnEdit = findViewById(R.id.btn_edit_area);
        btnNext = findViewById(R.id.btn_next);
        btnGetLatlong  = findViewById(R.id.get_latlong);

        //เช็กสัญญาณเน็ต
        if(activeNetwork == null){
            // Card scanning goes through the server and cloud recognition, so its button is hidden
            // when there is no network at start.
            rippleScan.setVisibility(View.GONE);
        }

        SetAction();

        //Spinner
        try {
            // Owner and plot provinces are two separate lists parsed from the same raw file. Both
            // calls share one try, so an IOException in the first also skips the second.
            setArrayJsonCusProvince();
            setArrayJsonProvince();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //GetDataEdit
        GetDataIntent();
    }

    /**
     * Derives the tree count and the count per 1600 m² from the plot area in strSquareMeter and
     * the planting spacing. When either spacing value has a non-zero fraction the results are
     * truncated, otherwise rounded; a non-positive spacing product shows 0 and leaves the stored
     * strings unchanged. Any parse error is printed and leaves the display as it was.
     */
    private void SetQuantity(String strLength, String strWidth){
        try{
            String strLengthTxt = (strLength.length()==0)?"0":strLength;
            String strWidthTxt = (strWidth.length()==0)?"0":strWidth;
            // SetSquareMeter runs first in every watcher; an empty strSquareMeter is treated as 0
            // here.
            if(strSquareMeter.length()==0){
                strSquareMeter = "0";
            }

            double LengthTxt = Double.parseDouble(strLengthTxt);
            double WidthTxt = Double.parseDouble(strWidthTxt);
            double squareMeterTxt = Double.parseDouble(strSquareMeter);

            // Splitting on the dot tells fractions apart: "2.5" gives two parts, while "2" and
            // "2." give one, because split drops trailing empty strings.
            String chLength[] = strLengthTxt.split("\\.");
            String chWidth[] = strWidthTxt.split("\\.");

            int Quantity, average;
            double chLengthDou = 0.0, chWidthDou = 0.0;

            if(chLength.length == 2 || chWidth.length == 2){ //น่าจะเป็น ทศนิยมน่ะ
                chLengthDou = (chLength.length == 2 && chLength[1].length() != 0)?Double.parseDouble(chLength[1]):0;
                chWidthDou = (chWidth.length == 2 && chWidth[1].length() != 0)?Double.parseDouble(chWidth[1]):0;

                // "2.0" has a second part but its value is 0, so it takes the rounding branch like
                // a whole number.
                if(!(chLengthDou == 0 && chWidthDou == 0)){//น่าจะเป็น ทศนิยมน่ะ

                    // Guards the division: a spacing such as 0 x 3 shows 0 rather than dividing by
                    // zero.
                    if((LengthTxt * WidthTxt) <= 0){
                        textAverage.setText("0");
                        textQuantityWood.setText("0");
                    }else{
                        // Decimal sizes: results are truncated, not rounded
                        Quantity = (int) (squareMeterTxt/(LengthTxt * WidthTxt));
                        // 3800 m² at a spacing of 2.5 x 3 is 3800 / 7.5 = 506.67, stored as "506".
                        strQuantityWood = String.valueOf(Quantity);
                        String textQuantity = numberFormat.format(Quantity);

                        // Only a negative area or spacing can make this negative; the display then
                        // shows 0 while strQuantityWood already holds the negative string.
                        if(Quantity < 0){
                            textQuantityWood.setText("0");
                        }else{
                            textQuantityWood.setText(textQuantity);
                        }

                        // The same spacing over 1600 m²: 1600 / 7.5 = 213.33 gives 213.
                        average = (int) (SquareMeterRai/(LengthTxt * WidthTxt));
                        strAverage = String.valueOf(average);
                        String textAve = numberFormat.format(average);

                        if(average < 0){
                            textAverage.setText("0");
                        }else{
                            textAverage.setText(textAve);
                        }
                    }
                }else{
                    if((LengthTxt * WidthTxt) <= 0){
                        textAverage.setText("0");
                        textQuantityWood.setText("0");
                    }else{
                        // Whole spacing: 1600 m² at 3 x 3 is 1600 / 9 = 177.78, rounded to 178.
                        Quantity = (int) Math.round(squareMeterTxt/(LengthTxt * WidthTxt));
                        strQuantityWood = String.valueOf(Quantity);
                        String textQuantity = numberFormat.format(Quantity);

                        if(Quantity < 0){
                            textQuantityWood.setText("0");
                        }else{
                            textQuantityWood.setText(textQuantity);
                        }

                        average = (int) Math.round(SquareMeterRai/(LengthTxt * WidthTxt));
                        strAverage = String.valueOf(average);
                        String textAve = numberFormat.format(average);

                        if(average < 0){
                            textAverage.setText("0");
                        }else{
                            textAverage.setText(textAve);
                        }
                    }
                }
            }else{//น่าจะไม่ใช่ ทศนิยมน่ะ
                if((LengthTxt * WidthTxt) <= 0){
                    textAverage.setText("0");
                    textQuantityWood.setText("0");
                }else{
                    // Same rounding when neither value contains a dot: 3800 m² at 4 x 4 is 237.5,
                    // which Math.round makes 238.
                    Quantity = (int) Math.round(squareMeterTxt/(LengthTxt * WidthTxt));
                    strQuantityWood = String.valueOf(Quantity);
                    String textQuantity = numberFormat.format(Quantity);

                    if(Quantity < 0){
                        textQuantityWood.setText("0");
                    }else{
                        textQuantityWood.setText(textQuantity);
                    }

                    // At 4 x 4 the per-1600 m² figure is exactly 1600 / 16 = 100.
                    average = (int) Math.round(SquareMeterRai/(LengthTxt * WidthTxt));
                    strAverage = String.valueOf(average);
                    String textAve = numberFormat.format(average);

                    if(average < 0){
                        textAverage.setText("0");
                    }else{
                        textAverage.setText(textAve);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Derives the surveyed tree count as the chosen percentage of strQuantityWood, rounded half
     * up. The percentage must be a whole number for parseInt; other text such as "0.5" throws, is
     * printed, and leaves the shown count unchanged.
     */
    private void SetQuantityExplore(String strAreaExplones){
        try{
            int quantity, Expones;
            strAreaExplones = (strAreaExplones.length() == 0)?"0":strAreaExplones;
            strQuantityWood = (strQuantityWood.length() == 0)?"0":strQuantityWood;
            // quantity holds the percentage and Expones the tree count.
            quantity = Integer.parseInt(strAreaExplones);

            Expones = Integer.parseInt(strQuantityWood);
            // The count for one percent: 178 trees give 1.78.
            Double D_percentage = (double)Expones/Percentage;
            try{
                Double mQuantity = (D_percentage)*(double)quantity;
                // 1.78 times 20 percent is 35.6, rounded to 36 and stored as "36".
                int ExploneQuantity = (int) Math.round(mQuantity);
                strQuantityExplore = String.valueOf(ExploneQuantity); //เก็บทการเเปลง Int เป็น String

                String textQuantity = numberFormat.format(ExploneQuantity);
                if(ExploneQuantity < 0){
                    textQuantityExplore.setText("0");
                }else{
                    textQuantityExplore.setText(textQuantity);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Converts the three area inputs to square metres, stores the total with two decimals in
     * strSquareMeter for SetQuantity and shows it grouped with two decimals. Each input must be a
     * whole number; a value such as "1.5" throws in parseInt and leaves both the string and the
     * display as they were.
     */
    private void SetSquareMeter(String Rai, String Quar, String Squa){
        try{
            int rai, quar, Squadra;
            Rai = (Rai.length() == 0)?"0":Rai;
            Quar = (Quar.length() == 0)?"0":Quar;
            Squa = (Squa.length() == 0)?"0":Squa;

            // Empty inputs were replaced by "0" just above, so a blank field adds nothing.
            rai = Integer.parseInt(Rai);
            quar = Integer.parseInt(Quar);
            Squadra = Integer.parseInt(Squa);

            try{
                double dRAI = (double)rai*SquareMeterRai;
                double dQUAR = (double)quar*SquareMeterQuar;
                double dSQUA = (double)Squadra*SquareMeterSqua;
                // Inputs 2, 1 and 50 give 3200 + 400 + 200 = 3800, stored as "3800.00" and shown
                // as "3,800.00".
                double sureMeter = dRAI + dQUAR + dSQUA;
                strSquareMeter = String.format("%.2f", sureMeter);
                String textSquareMeter = decimalFormat.format(sureMeter);

                if(sureMeter < 0){
                    this.textSquareMeter.setText("0");
                }else{
                    this.textSquareMeter.setText(textSquareMeter);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * true copies the device fix into the committed coordinate, shows it with six decimals and
     * reverse geocodes it; false clears the coordinate and its text.
     */
    private void SetTextLatLong(boolean isCoordinate){
        if(isCoordinate){
            // With no fix yet, the true branch changes nothing.
            if(Coordinate != null){
                latitude = Coordinate.latitude;
                longitude = Coordinate.longitude;

                String lat = String.format("%.6f", latitude);
                String lon = String.format("%.6f", longitude);

                textLat.setText(""+lat);
                textLong.setText(""+lon);
                GetAddressFromLatlong();
            }
        }else{
            latitude = 0;
            longitude = 0;

            textLat.setText("");
            textLong.setText("");
        }
    }

    /**
     * Blocking warning with two ways out: cancel closes this screen, confirm opens the app's
     * system settings page in a new task so the permission can be granted there.
     */
    private void ShowDialogAlertPermissions(String strMsg){
        SweetAlertDialog FailNetwork = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        FailNetwork.setTitleText("แจ้งเตือน!");
        FailNetwork.setCancelable(false);
        FailNetwork.setContentText(strMsg);
        FailNetwork.setCancelText("ยกเลิก");
        FailNetwork.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                // Finishing runs onPause and onStop, which save the add-mode draft on the way out.
                finish();
            }
        });
        FailNetwork.showCancelButton(true);
        FailNetwork.setConfirmText("ตั้งค่า");
        FailNetwork.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();

                //เปิดหน้าการตั้งค่าของเเอพนี้
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI makes the settings screen open on this app's own page.
                Uri uri = Uri.fromParts("package",getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        FailNetwork.show();
    }


    /**
     * Opens a full-screen camera dialog for the card scan, starts the camera bound to this
     * activity and shows the remaining-use text from CheckLimit. The capture button leads through
     * capturePhoto to LoadAddLimit, and the cancel text closes the dialog.
     */
    private void ShowDialogCamera(){
        ///****************Dialog Camera**************/////////
        DialogCamera = new Dialog(this);

        DialogCamera.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogCamera.setContentView(R.layout.dialog_open_cameara_cv);
        DialogCamera.setCancelable(true);
        DialogCamera.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.copyFrom(DialogCamera.getWindow().getAttributes());

        DialogCamera.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The copied window attributes are widened to fill the screen before being applied.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        DialogCamera.getWindow().setAttributes(lp);

        TextView cancle_text = DialogCamera.findViewById(R.id.cancle_text);

        ImageCapture = DialogCamera.findViewById(R.id.capture);
        camera = DialogCamera.findViewById(R.id.camera);
        // Binds the camera view to this activity's lifecycle before the first start.
        camera.setLifecycleOwner(AddPlanActivity.this);
        camera.start();
        // Keep retrying to start the camera until it reports started
        Timer timer = new Timer();
        // Runs on a timer thread every 200 ms, starting at once, and cancels itself as soon as the
        // camera reports started; it is cancelled too when the dialog is dismissed.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if(camera.isStarted()==false){
                    camera.start();
                }else{
                    timer.cancel();
                }
            }
        }, 0, 200);
        DialogCamera.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                timer.cancel();
            }
        });

        TextView Etxt_space2 = DialogCamera.findViewById(R.id.text_alert);


        // An empty message means CheckLimit sent none.
        if (AlertLimit.length() != 0) {
            Etxt_space2.setText(AlertLimit);
        }else{
            Etxt_space2.setText("จำนวนการใช้งานฟีเจอร์นี้เหลือ  0 / 900  ต่อเดือน");
        }

        ImageCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capturePhoto();
            }
        });

        cancle_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the dismiss listener above, which cancels the retry timer.
                DialogCamera.dismiss();
                DialogCamera.cancel();
            }
        });

        DialogCamera.show();
    }

    /**
     * Offers the camera or the gallery for a plot photo; the picture comes back in
     * onActivityResult under CAMERA_REQUEST or GALLERY_REQUEST.
     */
    private void TakePhoto() {

        final CharSequence[] items = { "กล้องถ่ายรูป", "เลือกจากแกลลอรี่"};//The two choices shown in the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(AddPlanActivity.this);

        builder.setTitle("เพิ่มรูปภาพ");// Set the title of the alert dialog
        builder.setItems(items, new DialogInterface.OnClickListener() {// Set items in the dialog
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Compared with the same literals as the items array, so the texts have to stay
                // identical in both places.
                if(items[item].equals("กล้องถ่ายรูป")){
                    // Kept in a field because onActivityResult reads its photo path later, both to
                    // add the photo and to delete the file on cancel.
                    customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());
                    try {
                        // When takePhotoIntent throws an IOException, no activity is started.
                        startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(items[item].equals("เลือกจากแกลลอรี่")){
                    // Kept in a field so onActivityResult can turn the returned Uri into a file
                    // path.
                    galleryPhoto = new GalleryPhoto(getApplication());
                    startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                }
            }
        });
        builder.show();
    }

    /**
     * Takes one JPEG at full quality and hands the rotated bitmap to LoadAddLimit, which records
     * the use and starts recognition.
     */
    private void capturePhoto() {
        camera.setJpegQuality(100);
        // Clearing first leaves one listener per capture, so repeated taps do not stack handlers
        // that would each start a scan.
        camera.clearCameraListeners();
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull byte[] picture) {
                // Removed again in the callback so this listener handles one picture only.
                camera.clearCameraListeners();
                try {
                    Bitmap bitmap = CustomApplication.getRotatePhoto(picture);
                    // LoadAddLimit shows its dialog before this dialog closes. If rotation throws,
                    // neither happens and the camera dialog stays open.
                    LoadAddLimit(bitmap);
                    DialogCamera.dismiss();
                    DialogCamera.cancel();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        camera.capturePicture();
    }

    /**
     * Returns true when nothing is missing; otherwise it fills listPermissionsNeeded for the
     * caller's request. On Android 11 (API 30) and later only the camera permission can be added
     * to the list.
     */
    private boolean checkAndRequestPermissionsCamera() {
        listPermissionsNeeded = new ArrayList<>();
        int camera = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int WifiPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int ReadPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            Environment.isExternalStorageManager();
        }else{
            if (WifiPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ReadPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        // Any missing entry makes the method report false.
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Fine and coarse location must both be granted; each missing one is added to
     * listPermissionsNeeded and false is returned.
     */
    private boolean checkAndRequestPermissionsGPS() {
        listPermissionsNeeded = new ArrayList<>();
        int ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (ACCESS_FINE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ACCESS_COARSE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Validates the collected strings in a fixed order and stops at the first problem, focusing a
     * field with an error, opening a spinner or showing a toast. The order is owner name, surname
     * and phone, owner address, coordinate, plot address, photos, wood type, area, spacing and
     * survey percentage; NewStepExplore runs only when all pass.
     */
    private void checkDataPlan() {
        InputMethodManager imm;
        if(strOwnerName.length() == 0){
            inputName.setFocusableInTouchMode(true);
            inputName.requestFocus();
            inputName.setError("กรุณาระบุชื่อเจ้าของแปลง");
            imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputName.getWindowToken(), 0);
        }else if(strOwnerSurName.length() == 0){
            inputSurName.setFocusableInTouchMode(true);
            inputSurName.requestFocus();
            inputSurName.setError("กรุณาระบุนามสกุลเจ้าของแปลง");
            imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputSurName.getWindowToken(), 0);
        }else if(strOwnerTel.length() == 0){
            inputTel.setFocusableInTouchMode(true);
            inputTel.requestFocus();
            inputTel.setError(getString(R.string.error_no_mobile));
            imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputTel.getWindowToken(), 0);
        }else if(strOwnerTel.length() < 10){
            inputTel.setFocusableInTouchMode(true);
            inputTel.requestFocus();
            inputTel.setError(getString(R.string.error_mobile));
            imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputTel.getWindowToken(), 0);
        }else if(strCusProvinceID.equals("0")){
            spinnerCusProvince.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุจังหวัดที่อยู่ปัจจุบัน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strCusDistrictID.equals("0")){
            spinnerCusDistrict.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุอำเภอที่อยู่ปัจจุบัน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strCusSubDistrictID.equals("0")){
            spinnerCusSubdistrict.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุตำบลที่อยู่ปัจจุบัน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if((latitude == 0) || (longitude == 0)){
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุพิกัดแปลง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strProvinceID.equals("0")){
            spinnerProvince.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุจังหวัดที่อยู่แปลง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strDistrictID.equals("0")){
            spinnerDistrict.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุอำเภอที่อยู่แปลง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strSubDistrictID.equals("0")){
            spinnerSubdistrict.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุตำบลที่อยู่แปลง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(arrayImagePlans.size() > 0){
            if(strWoodType.length() > 0 && !strWoodType.equals("0")){
                // At least one area field must be non-empty and at least one must differ from "0":
                // rai "0" with quar "2" passes, while all three empty fails.
                if(((strQuanRai.length() != 0) || (strQuanQuar.length() != 0) || (strQuanSqua.length() != 0)) && ((!strQuanRai.equals("0")) || (!strQuanQuar.equals("0")) || (!strQuanSqua.equals("0")))){
                    if(strWidthSpace.length() == 0){
                        inputWidthSpace.setFocusableInTouchMode(true);
                        inputWidthSpace.requestFocus();
                        inputWidthSpace.setError("กรุณาระบุความกว้าง");
                        imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputWidthSpace.getWindowToken(), 0);
                    }else if(strLengthSpace.length() == 0){
                        inputLengthSpace.setFocusableInTouchMode(true);
                        inputLengthSpace.requestFocus();
                        inputLengthSpace.setError("กรุณาระบุความยาว");
                        imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputLengthSpace.getWindowToken(), 0);
                    }else if((strAreaExplore.length() == 0) || (strAreaExplore.equals("0"))){
                        inputAreaExplore.setFocusableInTouchMode(true);
                        inputAreaExplore.requestFocus();
                        inputAreaExplore.setError("กรุณาระบุพื้นที่ประเมิน");
                        imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputAreaExplore.getWindowToken(), 0);
                    }else{
                        // Only reached after every earlier check in this chain has passed.
                        NewStepExplore();
                    }
                }else{
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุจำนวนพื้นที่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }else{
                TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทไม้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }
        }else{
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุรูปแปลงปลูก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }

    /**
     * Entry point of the coordinate button. It asks for location permission when missing;
     * otherwise, with GPS on and a network, it marks the committed point or the device fix and
     * toggles the map sheet, and without a network it offers to use the device fix instead.
     */
    private void checkPermissionsGPS() {
        if (!checkAndRequestPermissionsGPS()) {
            // The literal 124 is the same value as REQUEST_ID_GPS.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded
                    .toArray(new String[listPermissionsNeeded.size()]), 124);
        } else {
            // When CheckGPS returns false, nothing more happens here.
            if (CustomChackAlertConnection.CheckGPS(getApplicationContext())) {
                // A fresh network reading, unlike the snapshot from SetViewId.
                activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork == null) {
                    ShowDialogAlertFailNetwork();
                } else {
                    if(googleMap != null) {
                        // A committed coordinate takes priority over the device fix; tempLatitude
                        // and tempLongitude are primed so Save works without a new pick.
                        if (latitude != 0 && longitude != 0) {
                            googleMap.clear();
                            tempLatitude = latitude;
                            tempLongitude = longitude;
                            MarkerOptions marker = new MarkerOptions().position(new LatLng(tempLatitude, tempLongitude)).title("พิกัด : " + tempLatitude + "," + tempLongitude);
                            googleMap.addMarker(marker);
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tempLatitude, tempLongitude), 16));
                        } else {
                            if (Coordinate != null) {
                                googleMap.clear();
                                tempLatitude = Coordinate.latitude;
                                tempLongitude = Coordinate.longitude;
                                MarkerOptions marker = new MarkerOptions().position(new LatLng(tempLatitude, tempLongitude)).title("พิกัด : " + tempLatitude + "," + tempLongitude);
                                googleMap.addMarker(marker);
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(Coordinate, 16));
                            }
                        }
                    }
                    mSweetSheet.toggle();
                }
            }
        }
    }

    /**
     * Hides the keyboard of the focused view when the input method is accepting text; the spinner
     * touch listeners call it.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    0
            );
        }

    }

    /**
     * Fills the owner province spinner from the raw province JSON with the placeholder "0" first.
     * The district and subdistrict loaders below read their own files the same way and filter by
     * the parent id.
     */
    private void setArrayJsonCusProvince() throws IOException {
        arrayCusProvince = new ArrayList<>();
        InputStream is = getResources().openRawResource(R.raw.province);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            // The raw files are decoded with the Thai Windows code page "x-windows-874", so they
            // must stay in that encoding.
            Reader reader = new BufferedReader(new InputStreamReader(is, "x-windows-874"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            // Closing in finally happens even if decoding throws; the reader wraps this stream and
            // is not closed separately.
            is.close();
        }
        // Added before parsing. When the JSON fails to parse, the error is printed and the spinner
        // keeps its old adapter.
        arrayCusProvince.add( new ArrayCusProvince("0","== ระบุ =="));
        String jsonString = writer.toString();
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonRootObject.getJSONArray("province");
            // Entries keep the file's order, shifted by one for the placeholder.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("province_id");
                String name = jsonObject.getString("province_name");
                ArrayCusProvince wood = new ArrayCusProvince(id,name);
                //Add your values in your `ArrayList` as below:
                arrayCusProvince.add(wood);
            }
            // Creating adapter for spinner
            ArrayAdapter<ArrayCusProvince> arraySpinnerCusProvince = new ArrayAdapter<ArrayCusProvince>(AddPlanActivity.this,  R.layout.custom_spinner_item_gie, arrayCusProvince);
            // attaching data adapter to spinner
            spinnerCusProvince.setAdapter(arraySpinnerCusProvince);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the owner district spinner for one province id, then preselects according to
     * ActionClick. The district listener from SetAction then loads the subdistricts for whatever
     * is selected.
     */
    private void setArrayJsonCusDistrict(String pro_id) throws IOException {
        arrayCusDistrict = new ArrayList<>();
        InputStream is = getResources().openRawResource(R.raw.district);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "x-windows-874"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        arrayCusDistrict.add( new ArrayCusDistrict("0","== ระบุ ==",""));
        String jsonString = writer.toString();
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonRootObject.getJSONArray("district");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("district_id");
                String name = jsonObject.getString("district_name");
                String provinceID = jsonObject.getString("province_id");
                // Ids are compared as strings, so "10" and "010" do not match.
                if(provinceID.equals(pro_id)){
                    ArrayCusDistrict wood = new ArrayCusDistrict(id, name, provinceID);
                    //Add your values in your `ArrayList` as below:
                    arrayCusDistrict.add(wood);
                }
            }
            // Creating adapter for spinner
            ArrayAdapter<ArrayCusDistrict> arraySpinnerCusProvince = new ArrayAdapter<ArrayCusDistrict>(AddPlanActivity.this, R.layout.custom_spinner_item_gie, arrayCusDistrict);
            // attaching data adapter to spinner
            spinnerCusDistrict.setAdapter(arraySpinnerCusProvince);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // "1" matches district names inside the scanned Address1, "2" inside the geocoded
        // LatlongAddress, "3" the stored id; the first match in list order is selected. Any other
        // value leaves the placeholder.
        if(ActionClick.equals("1")){
            if(Address1.length() != 0 && !Address1.equals("0")) {
                for (int i = 0; i < arrayCusDistrict.size(); i++) {
                    ArrayCusDistrict arrayCY = arrayCusDistrict.get(i);
                    if (Address1.contains(arrayCY.getName())) {
                        spinnerCusDistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("2")){
            // An empty or "0" address skips the name matching.
            if(LatlongAddress.length() != 0 && !LatlongAddress.equals("0")) {
                for (int i = 0; i < arrayCusDistrict.size(); i++) {
                    ArrayCusDistrict arrayCY = arrayCusDistrict.get(i);
                    if (LatlongAddress.contains(arrayCY.getName())) {
                        spinnerCusDistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("3")){
            // An empty or "0" stored id skips matching and leaves the placeholder selected.
            if(strCusDistrictID.length() != 0 && !strCusDistrictID.equals("0")) {
                for (int i = 0; i < arrayCusDistrict.size(); i++) {
                    ArrayCusDistrict arrayCY = arrayCusDistrict.get(i);
                    if (arrayCY.getId().equals(strCusDistrictID)) {
                        spinnerCusDistrict.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The owner district loader one level down: subdistricts are filtered by district id and
     * preselected by ActionClick, using strCusSubDistrictID in the stored-id case.
     */
    private void setArrayJsonCusSubdistrict(String dis_id) throws IOException {
        arrayCusSubdistrict = new ArrayList<>();
        InputStream is = getResources().openRawResource(R.raw.subdistrict);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "x-windows-874"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        arrayCusSubdistrict.add( new ArrayCusSubdistrict("0","== ระบุ ==",""));
        String jsonString = writer.toString();
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonRootObject.getJSONArray("subdistrict");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("subdistrict_id");
                String subdis_name = jsonObject.getString("subdistrict_name");
                String districtID = jsonObject.getString("district_id");
                // The district id is compared as a string, as in the district loader.
                if(districtID.equals(dis_id)){
                    ArrayCusSubdistrict wood = new ArrayCusSubdistrict(id,subdis_name,districtID);
                    //Add your values in your `ArrayList` as below:
                    arrayCusSubdistrict.add(wood);
                }

            }
            // Creating adapter for spinner
            ArrayAdapter<ArrayCusSubdistrict> arraySpinnerCusProvince = new ArrayAdapter<ArrayCusSubdistrict>(AddPlanActivity.this, R.layout.custom_spinner_item_gie, arrayCusSubdistrict);

            // attaching data adapter to spinner
            spinnerCusSubdistrict.setAdapter(arraySpinnerCusProvince);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(ActionClick.equals("1")){
            if(Address1.length() != 0 && !Address1.equals("0")) {
                for (int i = 0; i < arrayCusSubdistrict.size(); i++) {
                    ArrayCusSubdistrict arrayCY = arrayCusSubdistrict.get(i);
                    if (Address1.contains(arrayCY.getName())) {
                        spinnerCusSubdistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("2")){
            if(LatlongAddress.length() != 0 && !LatlongAddress.equals("0")) {
                for (int i = 0; i < arrayCusSubdistrict.size(); i++) {
                    ArrayCusSubdistrict arrayCY = arrayCusSubdistrict.get(i);
                    if (LatlongAddress.contains(arrayCY.getName())) {
                        spinnerCusSubdistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("3")){
            if(strCusSubDistrictID.length() != 0 && !strCusSubDistrictID.equals("0")) {
                for (int i = 0; i < arrayCusSubdistrict.size(); i++) {
                    ArrayCusSubdistrict arrayCY = arrayCusSubdistrict.get(i);
                    if (arrayCY.getId().equals(strCusSubDistrictID)) {
                        spinnerCusSubdistrict.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    //******************** Spinner ********************
    private void setArrayJsonProvince() throws IOException {
        // Plot province list, built like the owner one but without any preselection; the callers
        // select the province themselves.
        arrayProvince = new ArrayList<>();
        InputStream is = getResources().openRawResource(R.raw.province);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "x-windows-874"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        arrayProvince.add( new ArrayProvince("0","== ระบุ =="));
        String jsonString = writer.toString();
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonRootObject.getJSONArray("province");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("province_id");
                String name = jsonObject.getString("province_name");
                ArrayProvince wood = new ArrayProvince(id,name);
                //Add your values in your `ArrayList` as below:
                arrayProvince.add(wood);
            }
            // Creating adapter for spinner
            ArrayAdapter<ArrayProvince> arraySpinnerCusProvince = new ArrayAdapter<ArrayProvince>(AddPlanActivity.this,  R.layout.custom_spinner_item_gie, arrayProvince);
            // attaching data adapter to spinner
            spinnerProvince.setAdapter(arraySpinnerCusProvince);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plot district loader with the same matching rules as the owner one, using strDistrictID when
     * ActionClick is "3".
     */
    private void setArrayJsonDistrict(String pro_id) throws IOException {
        arrayDistrict = new ArrayList<>();
        InputStream is = getResources().openRawResource(R.raw.district);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "x-windows-874"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        arrayDistrict.add( new ArrayDistrict("0","== ระบุ ==",""));
        String jsonString = writer.toString();
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonRootObject.getJSONArray("district");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("district_id");
                String name = jsonObject.getString("district_name");
                String provinceID = jsonObject.getString("province_id");
                if(provinceID.equals(pro_id)){
                    ArrayDistrict wood = new ArrayDistrict(id,name,provinceID);
                    //Add your values in your `ArrayList` as below:
                    arrayDistrict.add(wood);
                }
            }
            // Creating adapter for spinner
            ArrayAdapter<ArrayDistrict> arraySpinnerCusProvince = new ArrayAdapter<ArrayDistrict>(AddPlanActivity.this, R.layout.custom_spinner_item_gie, arrayDistrict);
            // attaching data adapter to spinner
            spinnerDistrict.setAdapter(arraySpinnerCusProvince);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(ActionClick.equals("1")){
            if(Address1.length() != 0 && !Address1.equals("0")) {
                for (int i = 0; i < arrayDistrict.size(); i++) {
                    ArrayDistrict arrayCY = arrayDistrict.get(i);
                    if (Address1.contains(arrayCY.getName())) {
                        spinnerDistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("2")){
            if(LatlongAddress.length() != 0 && !LatlongAddress.equals("0")) {
                for (int i = 0; i < arrayDistrict.size(); i++) {
                    ArrayDistrict arrayCY = arrayDistrict.get(i);
                    if (LatlongAddress.contains(arrayCY.getName())) {
                        spinnerDistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("3")){
            if(strDistrictID.length() != 0 && !strDistrictID.equals("0")) {
                for (int i = 0; i < arrayDistrict.size(); i++) {
                    ArrayDistrict arrayCY = arrayDistrict.get(i);
                    if (arrayCY.getId().equals(strDistrictID)) {
                        spinnerDistrict.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Plot subdistrict loader with the same rules, using strSubDistrictID when ActionClick is "3".
     */
    private void setArrayJsonSubdistrict(String dis_id) throws IOException {
        arraySubdistrict = new ArrayList<>();
        InputStream is = getResources().openRawResource(R.raw.subdistrict);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "x-windows-874"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        arraySubdistrict.add( new ArraySubdistrict("0","== ระบุ ==",""));
        String jsonString = writer.toString();
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonRootObject.getJSONArray("subdistrict");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("subdistrict_id");
                String subdis_name = jsonObject.getString("subdistrict_name");
                String districtID = jsonObject.getString("district_id");
                if(districtID.equals(dis_id)){
                    ArraySubdistrict wood = new ArraySubdistrict(id,subdis_name,districtID);
                    //Add your values in your `ArrayList` as below:
                    arraySubdistrict.add(wood);
                }

            }
            // Creating adapter for spinner
            ArrayAdapter<ArraySubdistrict> arraySpinner = new ArrayAdapter<ArraySubdistrict>(AddPlanActivity.this, R.layout.custom_spinner_item_gie, arraySubdistrict);

            // attaching data adapter to spinner
            spinnerSubdistrict.setAdapter(arraySpinner);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(ActionClick.equals("1")){
            if(Address1.length() != 0 && !Address1.equals("0")) {
                for (int i = 0; i < arraySubdistrict.size(); i++) {
                    ArraySubdistrict arrayCY = arraySubdistrict.get(i);
                    if (Address1.contains(arrayCY.getName())) {
                        spinnerSubdistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("2")){
            if(LatlongAddress.length() != 0 && !LatlongAddress.equals("0")) {
                for (int i = 0; i < arraySubdistrict.size(); i++) {
                    ArraySubdistrict arrayCY = arraySubdistrict.get(i);
                    if (LatlongAddress.contains(arrayCY.getName())) {
                        spinnerSubdistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("3")){
            if(strSubDistrictID.length() != 0 && !strSubDistrictID.equals("0")) {
                for (int i = 0; i < arraySubdistrict.size(); i++) {
                    ArraySubdistrict arrayCY = arraySubdistrict.get(i);
                    if (arrayCY.getId().equals(strSubDistrictID)) {
                        spinnerSubdistrict.setSelection(i);
                        break;
                    }
                }
            }
        }
    }
    /**
     * Saves the add-mode draft to TempDataAddExplorePlan. It runs from onPause, onStop, onDestroy
     * and a confirmed back, so the same draft can be written several times; nothing is written in
     * the edit modes or once FragmentWaitUpload.statusSuccess is true.
     */
    private void setDataToTemp() {
        // onCreate sets this to false; while it is true, no draft is written from here.
        if (!FragmentWaitUpload.statusSuccess) {
            if (TypeAction.equals("add")) {
                //Array Data Image
                String PathPlanImage = new Gson().toJson(arrayImagePlans);
                //Shared Preferences
                SharedPreferences settings = getSharedPreferences("TempDataAddExplorePlan", Context.MODE_PRIVATE);
                String NamePlan = inputPlanName.getText().toString();
                String Name = inputName.getText().toString();
                String Surname = inputSurName.getText().toString();
                String Tel = inputTel.getText().toString();
                // The ID is saved as typed, dashes included; setValueTempAdd puts it back as text,
                // which can start the lookup watcher in add mode.
                String CardID = inputIDCard.getText().toString();
                String AddressID = inputAddress.getText().toString();
                String PostCode = inputPostCode.getText().toString();
                String CusAddressID = inputCusAddress.getText().toString();
                String CusPostCode = inputCusPostCode.getText().toString();
                String Quanrai = inputQuanRai.getText().toString();
                String Quanquar = inputQuanQuar.getText().toString();
                String Quansqua = inputQuanSqua.getText().toString();
                String WidthSpace = inputWidthSpace.getText().toString();
                String LengthSpace = inputLengthSpace.getText().toString();
                String AreaExplore = inputAreaExplore.getText().toString();
                SharedPreferences.Editor editor = settings.edit();

                // The form counts as empty only when every listed input is blank, no plot address
                // id is chosen, neither coordinate is positive and there are no photos. Owner
                // address fields and wood type are not part of this test, so a form holding only
                // those is marked empty.
                if (NamePlan.length() == 0 && Name.length() == 0 && Surname.length() == 0 && CardID.length() == 0 && Tel.length() == 0 &&
                        (strProvinceID.length() == 0 || strProvinceID.equals("0")) && (strDistrictID.length() == 0 || strDistrictID.equals("0")) &&
                        (strSubDistrictID.length() == 0 || strSubDistrictID.equals("0")) && AddressID.length() == 0 && PostCode.length() == 0 &&
                        !(latitude > 0) && !(longitude > 0) && Quanrai.length() == 0 && Quanquar.length() == 0 && Quansqua.length() == 0 &&
                        WidthSpace.length() == 0 && LengthSpace.length() == 0 && AreaExplore.length() == 0 && arrayImagePlans.size() == 0) {
                    // Only the flag is written here; keys from an earlier draft stay in the file.
                    editor.putString("StatusTemp", "0");
                } else {
                    editor.putString("StatusTemp", "1");
                    editor.putString("strPlanName", NamePlan);
                    editor.putString("strOwnerName", Name);
                    editor.putString("strOwnerSurName", Surname);
                    editor.putString("strIdCard", CardID);
                    editor.putString("strOwnerTel", Tel);

                    editor.putString("strCusProvinceID", strCusProvinceID);
                    editor.putString("strCusDistrictID", strCusDistrictID);
                    editor.putString("strCusSubDistrictID", strCusSubDistrictID);
                    editor.putString("strCusAddressNo", CusAddressID);
                    editor.putString("strCusPostcode", CusPostCode);
                    editor.putString("strCusProvinceName", strCusProvinceName);
                    editor.putString("strCusDistrictName", strCusDistrictName);
                    editor.putString("strCusSubDistrictName", strCusSubDistrictName);

                    editor.putString("strProvinceID", strProvinceID);
                    editor.putString("strDistrictID", strDistrictID);
                    editor.putString("strSubDistrictID", strSubDistrictID);
                    editor.putString("strAddressNo", AddressID);
                    editor.putString("strPostcode", PostCode);
                    editor.putString("strProvinceName", strProvinceName);
                    editor.putString("strDistrictName", strDistrictName);
                    editor.putString("strSubDistrictName", strSubDistrictName);

                    // String.valueOf gives "13.5" for 13.5; an unset 0 is saved as "0.0", which
                    // differs from the "0" default, so the restore parses it and shows 0.000000.
                    editor.putString("latitude", String.valueOf(latitude));
                    editor.putString("longitude", String.valueOf(longitude));

                    editor.putString("woodType", strWoodType);
                    editor.putString("strQuanRai", Quanrai);
                    editor.putString("strQuanQuar", Quanquar);
                    editor.putString("strQuanSqua", Quansqua);
                    editor.putString("strSquareMeter", strSquareMeter);
                    editor.putString("strWidthSpace", WidthSpace);
                    editor.putString("strLengthSpace", LengthSpace);
                    editor.putString("strQuantityWood", strQuantityWood);
                    editor.putString("strAverage", strAverage);
                    editor.putString("strAreaExplore", AreaExplore);
                    editor.putString("strQuantityExplore", strQuantityExplore);
                    editor.putString("arrayImagePlans", PathPlanImage);
                }
                // commit writes synchronously, so the draft is on disk before onBackPressed calls
                // finish.
                editor.commit();
            }
        }
    }

    /**
     * Applies the card-scan results: formats the 13-digit ID into the ID field, fills name and
     * surname, builds the owner address from house number and moo, and selects the owner province
     * named in Address1. With ActionClick at "1", district and subdistrict follow names in
     * Address1 too.
     */
    private void setInput(){
        ActionClick = "1";
        // Only a 13-character ID is formatted and used to fill the form. Any other length shows a
        // toast and leaves the inputs untouched. In both branches the progress dialog is
        // dismissed. A read ID that the inputIDCard watcher has not looked up already is looked up
        // afterward.
        if (textIdCard.length() == 13){
            try {
                // Format the 13-digit ID as X-XXXX-XXXXX-XX-X
                StringBuffer sb1 = new StringBuffer(textIdCard);
                // With "1234567890123" the four inserts give "123456789012-3", "1234567890-12-3",
                // "12345-67890-12-3" and finally "1-2345-67890-12-3".
                String CardID = sb1.insert(textIdCard.length() - 1, "-").toString();
                StringBuffer sb2 = new StringBuffer(CardID);
                String CardID2 = sb2.insert(CardID.length() - 4, "-").toString();
                StringBuffer sb3 = new StringBuffer(CardID2);
                String CardID3 = sb3.insert(CardID2.length() - 10, "-").toString();
                StringBuffer sb4 = new StringBuffer(CardID3);
                String CardID4 = sb4.insert(CardID3.length() - 15, "-").toString();
                inputIDCard.setText(CardID4);
            }catch (Exception e){
                e.printStackTrace();
                inputIDCard.setText("");
            }
            // getTextAddress extracts the parts from the raw address line; Moo is only asked for
            // when Address1 contains the label tested here.
            HouseNumber = CustomApplication.getTextAddress(Address1,"HouseNumber");
            if (Address1.contains("หมู่ที่")){
                Moo = CustomApplication.getTextAddress(Address1,"Moo");
            }else {
                Moo = "";
            }

            //Set Input
            inputName.setText(textName);
            inputSurName.setText(textSurName);

            // The owner address is rebuilt from these two parts only, with both labels always
            // present; an empty Moo leaves just its label.
            inputCusAddress.setText("บ้านเลขที่ "+HouseNumber+" หมู่ที่ "+Moo);
            //Set Customer Province
            if (Address1.length() != 0 && !Address1.equals("0")) {
                for (int i = 0; i < arrayCusProvince.size(); i++) {
                    ArrayCusProvince obj = arrayCusProvince.get(i);
                    if (Address1.contains(obj.getName())) {
                        spinnerCusProvince.setSelection(i);
                        break;
                    }
                }
            }
            // The dialog may already be closed by GetTextFromBitmap, hence the check.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }else {
            TastyToast.makeText(getApplicationContext(), "ไม่สามารถอ่านข้อมูลบัตรได้ กรุณาระบุข้อมูลให้ด้วยตัวเอง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        if (textIdCard.length() == 13 && !textIdCard.equals(strResultIDCard)) {
            strResultIDCard = textIdCard;
            LoadCheckCustomer();
        }
    }


    /**
     * Restores the add-mode draft from TempDataAddExplorePlan into fields and inputs with
     * StatusSetForm raised. Missing keys read as "0", and "0" or empty leaves the input blank.
     * Selecting provinces with ActionClick at "3" lets the cascade select the stored district and
     * subdistrict ids.
     */
    private void setValueTempAdd(){
        StatusSetForm = true;
        SharedPreferences settings = getSharedPreferences("TempDataAddExplorePlan", Context.MODE_PRIVATE);
        strPlanName = settings.getString("strPlanName", "0");
        strOwnerName = settings.getString("strOwnerName", "0");
        strOwnerSurName = settings.getString("strOwnerSurName", "0");
        strIdCard = settings.getString("strIdCard", "0");
        strOwnerTel = settings.getString("strOwnerTel", "0");
        //Customer Address
        strCusProvinceID = settings.getString("strCusProvinceID", "0");
        strCusDistrictID = settings.getString("strCusDistrictID", "0");
        strCusSubDistrictID = settings.getString("strCusSubDistrictID", "0");
        strCusAddressNo = settings.getString("strCusAddressNo", "0");
        strCusPostcode = settings.getString("strCusPostcode", "0");
        //Explore Address
        strProvinceID = settings.getString("strProvinceID", "0");
        strDistrictID = settings.getString("strDistrictID", "0");
        strSubDistrictID = settings.getString("strSubDistrictID", "0");
        strAddressNo = settings.getString("strAddressNo", "0");
        strPostcode = settings.getString("strPostcode", "0");
        //Location
        String tempLatitude = settings.getString("latitude", "0");
        String tempLongitude = settings.getString("longitude", "0");
        //Explore
        strWoodType = settings.getString("woodType", "0");
        strQuanRai = settings.getString("strQuanRai", "0");
        strQuanQuar = settings.getString("strQuanQuar", "0");
        strQuanSqua = settings.getString("strQuanSqua", "0");
        strSquareMeter = settings.getString("strSquareMeter", "0");
        strWidthSpace = settings.getString("strWidthSpace", "0");
        strLengthSpace = settings.getString("strLengthSpace", "0");
        strQuantityWood = settings.getString("strQuantityWood", "0");
        strAverage = settings.getString("strAverage", "0");
        strAreaExplore = settings.getString("strAreaExplore", "0");
        strQuantityExplore = settings.getString("strQuantityExplore", "0");
        String temppath = settings.getString("arrayImagePlans", "0");
        arrayRowsExplores = settings.getString("arrayRowsExplores", "0");

        //Set Input
        if (!strPlanName.equals("0") && strPlanName.length() != 0) {
            inputPlanName.setText(strPlanName);
        }
        if (!strOwnerName.equals("0") && strOwnerName.length() != 0) {
            inputName.setText(strOwnerName);
        }
        if (!strOwnerSurName.equals("0") && strOwnerSurName.length() != 0) {
            inputSurName.setText(strOwnerSurName);
        }
        if (!strIdCard.equals("0") && strIdCard.length() != 0) {
            inputIDCard.setText(strIdCard);
        }
        if (!strOwnerTel.equals("0") && strOwnerTel.length() != 0) {
            inputTel.setText(strOwnerTel);
        }
        //Explore Address
        if (!strAddressNo.equals("0") && strAddressNo.length() != 0) {
            inputAddress.setText(strAddressNo);
        }
        if (!strPostcode.equals("0") && strPostcode.length() != 0) {
            inputPostCode.setText(strPostcode);
        }
        //Customer Address
        if (!strCusAddressNo.equals("0") && strCusAddressNo.length() != 0) {
            inputCusAddress.setText(strCusAddressNo);
        }
        if (!strCusPostcode.equals("0") && strCusPostcode.length() != 0) {
            inputCusPostCode.setText(strCusPostcode);
        }

        //Location
        if (!tempLatitude.equals("0") && tempLatitude.length() != 0) {
            latitude = Double.parseDouble(tempLatitude);
            String textLatitude = String.format("%.6f", latitude);
            textLat.setText(""+textLatitude);
        }
        if (!tempLongitude.equals("0") && tempLongitude.length() != 0) {
            longitude = Double.parseDouble(tempLongitude);
            String textLongitude = String.format("%.6f", longitude);
            textLong.setText(""+textLongitude);
        }

        ActionClick = "3";
        //Explore Province
        if (strProvinceID.length() != 0 && !strProvinceID.equals("0")) {
            for (int i = 0; i < arrayProvince.size(); i++) {
                ArrayProvince obj = arrayProvince.get(i);
                if (obj.getId().equals(strProvinceID)) {
                    spinnerProvince.setSelection(i);
                    break;
                }
            }
        }
        //Customer Province
        if (strCusProvinceID.length() != 0 && !strCusProvinceID.equals("0")) {
            for (int i = 0; i < arrayCusProvince.size(); i++) {
                ArrayCusProvince obj = arrayCusProvince.get(i);
                if (obj.getId().equals(strCusProvinceID)) {
                    spinnerCusProvince.setSelection(i);
                    break;
                }
            }
        }
        //Image Plan
        if (!temppath.equals("0") && temppath.length() != 0) {
            Gson gson = new Gson();
            arrayImagePlans = new ArrayList<>();
            // Gson builds a fresh list from the stored JSON; an empty JSON array leaves the photo
            // list without an adapter.
            arrayImagePlans = gson.fromJson(temppath, new TypeToken<ArrayList<ArrayTempImagePlan>>() {}.getType());
            if (arrayImagePlans.size() != 0){
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                mLayoutManager.setAutoMeasureEnabled(true);
                ListImage.getRecycledViewPool().clear();
                ListImage.setLayoutManager(mLayoutManager);
                mAdapterPathImage = new MyAdapterImagePlan(arrayImagePlans, getApplicationContext());
                ListImage.setAdapter(mAdapterPathImage);
                //update view
                ListImage.invalidate();
            }
        }
        //Wood Type
        if (!strWoodType.equals("0") && strWoodType.length() != 0) {
            // clearCheck followed by setChecked runs the radio listener, which sets strWoodType
            // again to the same value.
            groupWood.clearCheck();
            if (strWoodType.equals("1")) {
                radioWoodType1.setChecked(true);
            } else if (strWoodType.equals("2")) {
                radioWoodType2.setChecked(true);
            }
        }
        //Quan Rai,Quar,Sqar
        if (!strQuanRai.equals("0") && strQuanRai.length() != 0) {
            // Both the input and the read-only text get the value, since CheckKeyDataExploree may
            // show either block.
            inputQuanRai.setText(strQuanRai);
            textQuanRai.setText(strQuanRai);
        }
        if (!strQuanQuar.equals("0") && strQuanQuar.length() != 0) {
            inputQuanQuar.setText(strQuanQuar);
            textQuanQuar.setText(strQuanQuar);
        }
        if (!strQuanSqua.equals("0") && strQuanSqua.length() != 0) {
            inputQuanSqua.setText(strQuanSqua);
            textQuanSqua.setText(strQuanSqua);
        }
        //Square Meter
        if (!strSquareMeter.equals("0") && strSquareMeter.length() != 0) {
            // strSquareMeter is stored with two decimals, so it is parsed as a double before
            // formatting.
            String qsqmt = decimalFormat.format(Double.parseDouble(strSquareMeter));
            textSquareMeter.setText(qsqmt);
        }
        //Width Space, Length Space  inputWidthSpace, inputLengthSpace,
        if (!strWidthSpace.equals("0") && strWidthSpace.length() != 0) {
            inputWidthSpace.setText(strWidthSpace);
            textWidthSpace.setText(strWidthSpace);
        }
        if (!strLengthSpace.equals("0") && strLengthSpace.length() != 0) {
            inputLengthSpace.setText(strLengthSpace);
            textLengthSpace.setText(strLengthSpace);
        }
        //Quantity Wood
        if (!strQuantityWood.equals("0") && strQuantityWood.length() != 0 && !strQuantityWood.equals("-1")) {
            // "-1" is skipped as nothing to show; other values must be whole numbers or parseInt
            // throws.
            String qqtwd = numberFormat.format(Integer.parseInt(strQuantityWood));
            textQuantityWood.setText(qqtwd);
        }
        //Wood Avg
        if (!strAverage.equals("0") && strAverage.length() != 0 && !strAverage.equals("-1")) {
            String qavg = numberFormat.format(Integer.parseInt(strAverage));
            textAverage.setText(qavg);
        }
        //Explore Acrage
        if (!strAreaExplore.equals("0") && strAreaExplore.length() != 0) {
            inputAreaExplore.setText(strAreaExplore);
            textAreaExplore.setText(strAreaExplore);
        }
        //Quantity Acrage
        if (!strQuantityExplore.equals("0") && strQuantityExplore.length() != 0 && !strQuantityExplore.equals("-1")) {
            String qareax = numberFormat.format(Integer.parseInt(strQuantityExplore));
            textQuantityExplore.setText(qareax);
        }



        //RowsExplores
        if (!arrayRowsExplores.equals("0") && arrayRowsExplores.length() != 0) {
            // The rows decide whether the area block is locked; an empty JSON list unlocks it.
            Gson gson = new Gson();
            ArrayList<ArrayTempRowsExplore> arrayTempRowsExplores = new ArrayList<>();
            Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>() {}.getType();
            arrayTempRowsExplores = gson.fromJson(arrayRowsExplores, type);
            if (arrayTempRowsExplores.size() > 0){
                CheckKeyDataExploree(arrayTempRowsExplores);
            }else {
                radioWoodType1.setEnabled(true);
                radioWoodType2.setEnabled(true);

                layoutQuanInput.setVisibility(View.VISIBLE);
                layoutQuanText.setVisibility(View.GONE);
                layoutSpeacInput.setVisibility(View.VISIBLE);
                layoutSpeacText.setVisibility(View.GONE);
                layoutAreaText.setVisibility(View.VISIBLE);
                layoutAreaInput.setVisibility(View.GONE);
                btnEdit.setVisibility(View.GONE);
            }
        }
        // Lowered only after every input has been set, so the area watchers stay quiet for the
        // whole restore.
        StatusSetForm = false;
    }

    //load temp data saved offline into the form
    private void setValueTempEditOffline() {
        // Same restore as setValueTempAdd but from TempDataEditExplorePlanOffline; it also reads
        // the record id and formats a stored ID of 13 or more characters with dashes.
        StatusSetForm = true;

        SharedPreferences sharedPreferences = getSharedPreferences("TempDataEditExplorePlanOffline",Context.MODE_PRIVATE);

        // The id defaults to empty rather than "0" and is forwarded as is to the next screen.
        id = sharedPreferences.getString("id","");
        strPlanName = sharedPreferences.getString("strPlanName", "0");
        strOwnerName = sharedPreferences.getString("strOwnerName", "0");
        strOwnerSurName = sharedPreferences.getString("strOwnerSurName", "0");
        strIdCard = sharedPreferences.getString("strIdCard", "0");
        strOwnerTel = sharedPreferences.getString("strOwnerTel", "0");
        strCusProvinceID = sharedPreferences.getString("strCusProvinceID", "0");
        strCusDistrictID = sharedPreferences.getString("strCusDistrictID", "0");
        strCusSubDistrictID = sharedPreferences.getString("strCusSubDistrictID", "0");
        strCusAddressNo = sharedPreferences.getString("strCusAddressNo", "0");
        strCusPostcode = sharedPreferences.getString("strCusPostcode", "0");
        strProvinceID = sharedPreferences.getString("strProvinceID", "0");
        strDistrictID = sharedPreferences.getString("strDistrictID", "0");
        strSubDistrictID = sharedPreferences.getString("strSubDistrictID", "0");
        strAddressNo = sharedPreferences.getString("strAddressNo", "0");
        strPostcode = sharedPreferences.getString("strPostcode", "0");

        String strLatitude = sharedPreferences.getString("latitude", "0");
        String strLongitude = sharedPreferences.getString("longitude", "0");

        strWoodType = sharedPreferences.getString("woodType", "0");

        strQuanRai = sharedPreferences.getString("strQuanRai", "0");
        strQuanQuar = sharedPreferences.getString("strQuanQuar", "0");
        strQuanSqua = sharedPreferences.getString("strQuanSqua", "0");
        strSquareMeter = sharedPreferences.getString("strSquareMeter", "0");
        strWidthSpace = sharedPreferences.getString("strWidthSpace", "0");
        strLengthSpace = sharedPreferences.getString("strLengthSpace", "0");
        strQuantityWood = sharedPreferences.getString("strQuantityWood", "0");
        strAverage = sharedPreferences.getString("strAverage", "0");
        strAreaExplore = sharedPreferences.getString("strAreaExplore", "0");
        strQuantityExplore = sharedPreferences.getString("strQuantityExplore", "0");


        String ImagePlan = sharedPreferences.getString("arrayImagePlans", "0");
        arrayRowsExplores = sharedPreferences.getString("arrayRowsExplores", "0");


        if (!strPlanName.equals("0") && strPlanName.length() != 0) {
            inputPlanName.setText(strPlanName);
        }
        if (!strOwnerName.equals("0") && strOwnerName.length() != 0) {
            inputName.setText(strOwnerName);
        }
        if (!strOwnerSurName.equals("0") && strOwnerSurName.length() != 0) {
            inputSurName.setText(strOwnerSurName);
        }

        // IDs of 1 to 12 characters are shown as stored, 13 or more get four dashes, and an empty
        // value shows "-". The stored default "0" counts as one character and is shown as "0".
        if (strIdCard.length() != 0 && !strIdCard.equals("")) {

            if (strIdCard.length() > 0 && strIdCard.length() < 13) {
                inputIDCard.setText(strIdCard);
            } else {

                // format the id card number with dashes
                StringBuffer str_id_card = new StringBuffer(strIdCard);
                // Each insert is measured from the current end, so the buffer grows between steps
                // and the positions land as in setInput: "1234567890123" becomes
                // "1-2345-67890-12-3".
                str_id_card.insert((str_id_card.length() - 1), "-");
                str_id_card.insert(str_id_card.length() - 4, "-");
                str_id_card.insert(str_id_card.length() - 10, "-");
                str_id_card.insert(str_id_card.length() - 15, "-");
                inputIDCard.setText(str_id_card.toString());
            }
        }else{
            inputIDCard.setText("-");
        }

        if (!strOwnerTel.equals("0") && strOwnerTel.length() != 0) {
            inputTel.setText(strOwnerTel);
        }
        if (!strAddressNo.equals("0") && strAddressNo.length() != 0) {
            inputAddress.setText(strAddressNo);
        }
        if (!strPostcode.equals("0") && strPostcode.length() != 0) {
            inputPostCode.setText(strPostcode);
        }
        if (!strCusAddressNo.equals("0") && strCusAddressNo.length() != 0) {
            inputCusAddress.setText(strCusAddressNo);
        }
        if (!strCusPostcode.equals("0") && strCusPostcode.length() != 0) {
            inputCusPostCode.setText(strCusPostcode);
        }
        if (!strLatitude.equals("0") && strLatitude.length() != 0) {
            latitude = Double.parseDouble(strLatitude);
            String lat = String.format("%.6f", latitude);
            textLat.setText(lat + "");

        }
        if (!strLongitude.equals("0") && strLongitude.length() != 0) {
            longitude = Double.parseDouble(strLongitude);
            String lang = String.format("%.6f", longitude);
            textLong.setText(lang + "");

        }

        // As in the add restore, the cascade selects the stored ids.
        ActionClick = "3";

        //select the saved province in the spinner
        if(strProvinceID.length() != 0 && !strProvinceID.equals("0")) {
            for (int i = 0; i < arrayProvince.size(); i++) {
                if (arrayProvince.get(i).getId().equals(strProvinceID)) {
                    spinnerProvince.setSelection(i);
                    break;
                }
            }
        }
        //select the saved customer province in the spinner
        if(strCusProvinceID.length() != 0 && !strCusProvinceID.equals("0")) {
            for (int i = 0; i < arrayCusProvince.size(); i++) {

                if (arrayCusProvince.get(i).getId().equals(strCusProvinceID)) {
                    spinnerCusProvince.setSelection(i);
                    break;
                }
            }
        }

        if (!ImagePlan.equals("0") && ImagePlan.length() != 0) {

            Gson gsonPlan = new Gson();
            arrayImagePlans = new ArrayList<>();


            Type typePlan = new TypeToken<ArrayList<ArrayTempImagePlan>>() {}.getType();
            arrayImagePlans = gsonPlan.fromJson(ImagePlan, typePlan);
            if (arrayImagePlans.size() != 0) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                        getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                layoutManager.setAutoMeasureEnabled(true);
                ListImage.getRecycledViewPool().clear();
                ListImage.setLayoutManager(layoutManager);
                mAdapterPathImage = new MyAdapterImagePlan(arrayImagePlans, getApplicationContext());
                ListImage.setAdapter(mAdapterPathImage);


                ListImage.invalidate();
            }
        }



        if (!strWoodType.equals("0") && strWoodType.length() != 0) {
            groupWood.clearCheck();

            if (strWoodType.equals("1")) {
                radioWoodType1.setChecked(true);

            } else if (strWoodType.equals("2")) {
                radioWoodType2.setChecked(true);

            }

        }


        if (!strQuanRai.equals("0") && strQuanRai.length() != 0) {

            inputQuanRai.setText(strQuanRai);
            textQuanRai.setText(strQuanRai);
        }
        if (!strQuanQuar.equals("0") && strQuanQuar.length() != 0) {
            inputQuanQuar.setText(strQuanQuar);
            textQuanQuar.setText(strQuanQuar);
        }
        if (!strQuanSqua.equals("0") && strQuanSqua.length() != 0) {
            inputQuanSqua.setText(strQuanSqua);
            textQuanSqua.setText(strQuanSqua);
        }
        if (!strSquareMeter.equals("0") && strSquareMeter.length() != 0) {

            String st = decimalFormat.format(Double.parseDouble(strSquareMeter));
            textSquareMeter.setText(st);
        }
        if (!strWidthSpace.equals("0") && strWidthSpace.length() != 0) {
            inputWidthSpace.setText(strWidthSpace);
            textWidthSpace.setText(strWidthSpace);
        }
        if (!strLengthSpace.equals("0") && strLengthSpace.length() != 0) {
            inputLengthSpace.setText(strLengthSpace);
            textLengthSpace.setText(strLengthSpace);
        }
        if (!strQuantityWood.equals("0") && strQuantityWood.length() != 0 && !strQuantityWood.equals("-1")) {
            String st = numberFormat.format(Integer.parseInt(strQuantityWood));
            textQuantityWood.setText(st);
        }
        if (!strAverage.equals("0") && strAverage.length() != 0 && !strAverage.equals("-1")) {
            String st = numberFormat.format(Integer.parseInt(strAverage));
            textAverage.setText(st);
        }
        if (!strAreaExplore.equals("0") && strAreaExplore.length() != 0) {
            inputAreaExplore.setText(strAreaExplore);
            textAreaExplore.setText(strAreaExplore);
        }
        if (!strQuantityExplore.equals("0") && strQuantityExplore.length() != 0 && !strQuantityExplore.equals("-1")) {
            String st = numberFormat.format(Integer.parseInt(strQuantityExplore));
            textQuantityExplore.setText(st);
        }

        // Same lock decision as in the other restore methods.
        if (!arrayRowsExplores.equals("0") && arrayRowsExplores.length() != 0) {
            Gson gsonRowsExplores = new Gson();
            ArrayList<ArrayTempRowsExplore> arrayTempRowsExplores = new ArrayList<>();

            Type typeRowsExplores = new TypeToken<ArrayList<ArrayTempRowsExplore>>() {}.getType();

            arrayTempRowsExplores = gsonRowsExplores.fromJson(arrayRowsExplores, typeRowsExplores);

            if(arrayTempRowsExplores.size() > 0 ){
                CheckKeyDataExploree(arrayTempRowsExplores);

            }else{
                radioWoodType1.setEnabled(true);
                radioWoodType2.setEnabled(true);
                layoutQuanInput.setVisibility(View.VISIBLE);
                layoutQuanText.setVisibility(View.GONE);
                layoutSpeacInput.setVisibility(View.VISIBLE);
                layoutSpeacText.setVisibility(View.GONE);
                layoutAreaInput.setVisibility(View.GONE);
                layoutAreaText.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.GONE);
            }
        }
        // From here on the area watchers respond to edits again.
        StatusSetForm = false;
    }

    //ดึงค่าที่บันทึกไว้ชั่วคราว
    private void setValueTempEditOnline() {
        // Restore for edit_online from TempDataEditExplorePlanOnline. It matches the offline
        // restore except that no record id is read, so id stays empty.
        StatusSetForm = true;
        SharedPreferences prefExplorePlan = getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
        strPlanName = prefExplorePlan.getString("strPlanName", "0");
        strOwnerName = prefExplorePlan.getString("strOwnerName", "0");
        strOwnerSurName = prefExplorePlan.getString("strOwnerSurName", "0");
        strIdCard = prefExplorePlan.getString("strIdCard", "0");
        strOwnerTel = prefExplorePlan.getString("strOwnerTel", "0");
        strCusProvinceID = prefExplorePlan.getString("strCusProvinceID", "0");
        strCusDistrictID = prefExplorePlan.getString("strCusDistrictID", "0");
        strCusSubDistrictID = prefExplorePlan.getString("strCusSubDistrictID", "0");
        strCusAddressNo = prefExplorePlan.getString("strCusAddressNo", "0");
        strCusPostcode = prefExplorePlan.getString("strCusPostcode", "0");
        strProvinceID = prefExplorePlan.getString("strProvinceID", "0");
        strDistrictID = prefExplorePlan.getString("strDistrictID", "0");
        strSubDistrictID = prefExplorePlan.getString("strSubDistrictID", "0");
        strAddressNo = prefExplorePlan.getString("strAddressNo", "0");
        strPostcode = prefExplorePlan.getString("strPostcode", "0");
        String strLat = prefExplorePlan.getString("latitude", "0");
        String strLong = prefExplorePlan.getString("longitude", "0");
        strWoodType = prefExplorePlan.getString("woodType", "0");
        strQuanRai = prefExplorePlan.getString("strQuanRai", "0");
        strQuanQuar = prefExplorePlan.getString("strQuanQuar", "0");
        strQuanSqua = prefExplorePlan.getString("strQuanSqua", "0");
        strSquareMeter = prefExplorePlan.getString("strSquareMeter", "0");
        strWidthSpace = prefExplorePlan.getString("strWidthSpace", "0");
        strLengthSpace = prefExplorePlan.getString("strLengthSpace", "0");
        strQuantityWood = prefExplorePlan.getString("strQuantityWood", "0");
        strAverage = prefExplorePlan.getString("strAverage", "0");
        strAreaExplore = prefExplorePlan.getString("strAreaExplore", "0");
        strQuantityExplore = prefExplorePlan.getString("strQuantityExplore", "0");
        String strImagePlans = prefExplorePlan.getString("arrayImagePlans", "0");
        arrayRowsExplores = prefExplorePlan.getString("arrayRowsExplores", "0");


        if (!strPlanName.equals("0") && strPlanName.length() != 0) {
            inputPlanName.setText(strPlanName);
        }
        if (!strOwnerName.equals("0") && strOwnerName.length() != 0) {
            inputName.setText(strOwnerName);
        }
        if (!strOwnerSurName.equals("0") && strOwnerSurName.length() != 0) {
            inputSurName.setText(strOwnerSurName);
        }

        if (strIdCard.length() != 0 && !strIdCard.equals("")) {
            // Same rule as the offline restore; the four StringBuffer copies below also give
            // "1-2345-67890-12-3" for "1234567890123".
            if (strIdCard.length() > 0 && strIdCard.length() < 13) {
                inputIDCard.setText(strIdCard);
            } else {
                // Format as X-XXXX-XXXXX-XX-X
                String newString1 = new StringBuffer(strIdCard).insert(strIdCard.length() - 1, "-").toString();
                String newString2 = new StringBuffer(newString1).insert(newString1.length() - 4, "-").toString();
                String newString3 = new StringBuffer(newString2).insert(newString2.length() - 10, "-").toString();
                String newString4 = new StringBuffer(newString3).insert(newString3.length() - 15, "-").toString();

                inputIDCard.setText(newString4);
            }

        } else {
            inputIDCard.setText("-");
        }

        if (!strOwnerTel.equals("0") && strOwnerTel.length() != 0) {
            inputTel.setText(strOwnerTel);
        }
        if (!strAddressNo.equals("0") && strAddressNo.length() != 0) {
            inputAddress.setText(strAddressNo);
        }
        if (!strPostcode.equals("0") && strPostcode.length() != 0) {
            inputPostCode.setText(strPostcode);
        }
        if (!strCusAddressNo.equals("0") && strCusAddressNo.length() != 0) {
            inputCusAddress.setText(strCusAddressNo);
        }
        if (!strCusPostcode.equals("0") && strCusPostcode.length() != 0) {
            inputCusPostCode.setText(strCusPostcode);
        }

        if (!strLat.equals("0") && strLat.length() != 0) {
            latitude = Double.parseDouble(strLat);
            String _lat = String.format("%.6f", latitude);
            textLat.setText("" + _lat);
        }
        if (!strLong.equals("0") && strLong.length() != 0) {
            longitude = Double.parseDouble(strLong);
            String _lon = String.format("%.6f", longitude);
            textLong.setText("" + _lon);
        }

        // Set before the province selections, as in the other restores.
        ActionClick = "3";
        if (strProvinceID.length() != 0 && !strProvinceID.equals("0")) {
            for (int a = 0; a < arrayProvince.size(); a++) {
                if (arrayProvince.get(a).getId().equals(strProvinceID)) {
                    spinnerProvince.setSelection(a);
                    break;
                }
            }
        }

        if (strCusProvinceID.length() != 0 && !strCusProvinceID.equals("0")) {
            for (int a = 0; a < arrayCusProvince.size(); a++) {
                if (arrayCusProvince.get(a).getId().equals(strCusProvinceID)) {
                    spinnerCusProvince.setSelection(a);
                    break;
                }
            }
        }

        if (!strImagePlans.equals("0") && strImagePlans.length() != 0) {
            Gson mGson = new Gson();
            arrayImagePlans = new ArrayList<>();
            Type type = new TypeToken<ArrayList<ArrayTempImagePlan>>() {
            }.getType();
            arrayImagePlans = mGson.fromJson(strImagePlans, type);

            if (arrayImagePlans.size() != 0) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                layoutManager.setAutoMeasureEnabled(true);
                ListImage.getRecycledViewPool().clear();
                ListImage.setLayoutManager(layoutManager);
                mAdapterPathImage = new MyAdapterImagePlan(arrayImagePlans, getApplicationContext());
                ListImage.setAdapter(mAdapterPathImage);
                ListImage.invalidate();
            }
        }

        if (!strWoodType.equals("0") && strWoodType.length() != 0) {
            groupWood.clearCheck();
            if (strWoodType.equals("1")) {
                radioWoodType1.setChecked(true);
            } else if (strWoodType.equals("2")) {
                radioWoodType2.setChecked(true);
            }
        }

        if (!strQuanRai.equals("0") && strQuanRai.length() != 0) {
            inputQuanRai.setText("" + strQuanRai);
            textQuanRai.setText("" + strQuanRai);
        }
        if (!strQuanQuar.equals("0") && strQuanQuar.length() != 0) {
            inputQuanQuar.setText("" + strQuanQuar);
            textQuanQuar.setText("" + strQuanQuar);
        }
        if (!strQuanSqua.equals("0") && strQuanSqua.length() != 0) {
            inputQuanSqua.setText("" + strQuanSqua);
            textQuanSqua.setText("" + strQuanSqua);
        }
        if (!strSquareMeter.equals("0") && strSquareMeter.length() != 0) {
            double sqMeter = Double.parseDouble(strSquareMeter);
            textSquareMeter.setText("" + decimalFormat.format(sqMeter));
        }
        if (!strWidthSpace.equals("0") && strWidthSpace.length() != 0) {
            inputWidthSpace.setText("" + strWidthSpace);
            textWidthSpace.setText("" + strWidthSpace);
        }
        if (!strLengthSpace.equals("0") && strLengthSpace.length() != 0) {
            inputLengthSpace.setText("" + strLengthSpace);
            textLengthSpace.setText("" + strLengthSpace);
        }
        // Same "-1" and whole-number rules as the other restores, written as nested tests.
        if (!strQuantityWood.equals("0") && strQuantityWood.length() != 0) {
            if (!strQuantityWood.equals("-1")) {
                int sqMeter = Integer.parseInt(strQuantityWood);
                textQuantityWood.setText("" + numberFormat.format(sqMeter));
            }
        }
        if (!strAverage.equals("0") && strAverage.length() != 0) {
            if (!strAverage.equals("-1")) {
                int sqMeter = Integer.parseInt(strAverage);
                textAverage.setText("" + numberFormat.format(sqMeter));
            }
        }
        if (!strAreaExplore.equals("0") && strAreaExplore.length() != 0) {
            inputAreaExplore.setText(strAreaExplore);
            textAreaExplore.setText(strAreaExplore);
        }
        if (!strQuantityExplore.equals("0") && strQuantityExplore.length() != 0) {
            if (!strQuantityExplore.equals("-1")) {
                int sqMeter = Integer.parseInt(strQuantityExplore);
                textQuantityExplore.setText("" + numberFormat.format(sqMeter));
            }
        }
        if (!arrayRowsExplores.equals("0") && arrayRowsExplores.length() != 0) {
            Gson mGson = new Gson();
            ArrayList<ArrayTempRowsExplore> rowsExplore = new ArrayList<>();
            Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>() {
            }.getType();
            rowsExplore = mGson.fromJson(arrayRowsExplores, type);

            if (rowsExplore.size() > 0) {
                CheckKeyDataExploree(rowsExplore);
            } else {

                radioWoodType1.setEnabled(true);
                radioWoodType2.setEnabled(true);

                layoutQuanInput.setVisibility(View.VISIBLE);
                layoutQuanText.setVisibility(View.GONE);

                layoutSpeacInput.setVisibility(View.VISIBLE);
                layoutSpeacText.setVisibility(View.GONE);

                layoutAreaText.setVisibility(View.VISIBLE);
                layoutAreaInput.setVisibility(View.GONE);

                btnEdit.setVisibility(View.GONE);

            }
        }
        // From here on the area watchers respond to edits again.
        StatusSetForm = false;
    }

    /**
     * Builds the map bottom sheet on rl: inflates its layout, wires marker mode, the map type
     * card, device location, place search, Save and Cancel, and requests the map asynchronously.
     * googleMap is set only in onMapReady, and the sheet handlers call it directly.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupCustomView() {
        // rl was brought to front in SetViewId, so the sheet draws above the form.
        mSweetSheet = new SweetSheet(rl);

        CustomDelegate customDelegate = new CustomDelegate(true,
                CustomDelegate.AnimationType.AlphaAnimation);
        View contentViewBottomSheet = LayoutInflater.from(this).inflate(R.layout.custom_layout_survey_plan, null, false);
        customDelegate.setCustomView(contentViewBottomSheet);
        mSweetSheet.setDelegate(customDelegate);

        // Dims the screen behind the open sheet.
        mSweetSheet.setBackgroundEffect(new DimEffect(4));

        AppCompatButton mCancle = contentViewBottomSheet.findViewById(R.id.cancelButton);
        
        AppCompatButton mSave = contentViewBottomSheet.findViewById(R.id.save);
        
        MaterialRippleLayout mButtonSearchLocation = contentViewBottomSheet.findViewById(R.id.search);
        final AutoCompleteTextView mEditSearchLocation = contentViewBottomSheet.findViewById(R.id.input_searchmap);

        FbtnLocation = contentViewBottomSheet.findViewById(R.id.location);
        FbtnListmap = contentViewBottomSheet.findViewById(R.id.listmap);
        FbtnMarker = contentViewBottomSheet.findViewById(R.id.marker);
        cardView = contentViewBottomSheet.findViewById(R.id.card_view);
        ImageCancel = contentViewBottomSheet.findViewById(R.id.cancel);
        ImageNORMAL = contentViewBottomSheet.findViewById(R.id.NORMAL);
        ImageHYBRID = contentViewBottomSheet.findViewById(R.id.HYBRID);
        TextNORMAL = contentViewBottomSheet.findViewById(R.id.TEXT_NORMAL);
        TextHYBRID = contentViewBottomSheet.findViewById(R.id.TEXT_HYBRID);
        LayoutNORMAR = contentViewBottomSheet.findViewById(R.id.R_NORMAR);
        LayoutHYBRID = contentViewBottomSheet.findViewById(R.id.R_HYBRID);

        // The map fragment lives in the activity layout, not in the inflated sheet; getMapAsync
        // calls onMapReady once the map is ready.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        mapFragment.getMapAsync(this);

        MapsInitializer.initialize(this);
        // A second client: onCreate already built one, and the field now refers to this one.
        buildGoogleApiClient();

        FbtnMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning marker mode on clears every marker so the next long press starts fresh;
                // turning it off keeps the map as it is.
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

        // Opens the map type card; a tap on the map or the close image hides it again.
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

        // Switches the map type and highlights the chosen option; the two handlers are mirror
        // images of each other.
        ImageNORMAL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // With a device fix, this leaves marker mode, marks the fix and makes it the
                // pending coordinate; without one it only shows a waiting toast when GPS is on.
                if (Coordinate != null) {
                    googleMap.clear();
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
                // getText().toString() never returns null, so only the empty test decides.
                if (Search != null && !Search.equals("")) {
                    LoadSearchLocationName(Search);
                    // Marker mode is turned on with the search, so the next long press replaces
                    // the found point.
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
                // Only both values being zero is refused; a pending point with one coordinate 0
                // passes here, though checkDataPlan later rejects either being 0.
                if (tempLatitude == 0 && tempLongitude == 0) {
                    TastyToast.makeText(getApplicationContext()
                            ,"กรุณาระบุพิกัดแปลง"
                            ,TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                } else {
                    googleMap.clear();
                    // The pending point becomes the committed one, and the geocoder then fills the
                    // plot province and postcode from it.
                    latitude = tempLatitude;
                    longitude = tempLongitude;
                    String lat = String.format("%.6f", latitude);
                    String lng = String.format("%.6f", longitude);
                    textLat.setText(""+lat);
                    textLong.setText(""+lng);
                    GetAddressFromLatlong();
                    mSweetSheet.dismiss();
                    TypeMark = false;
                    FbtnMarker.setIconDrawable(getResources().getDrawable(R.drawable.ic_add_mark_g));
                    FbtnMarker.setColorNormalResId(R.color.White);
                    FbtnMarker.setColorPressedResId(R.color.White_back);
                }
            }
        });

        // Cancel clears the markers but keeps tempLatitude and tempLongitude, so Save on a later
        // opening can still commit the earlier pending point.
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                googleMap.clear();
                mSweetSheet.dismiss();
                TypeMark = false;
                FbtnMarker.setIconDrawable(getResources().getDrawable(R.drawable.ic_add_mark_g));
                FbtnMarker.setColorNormalResId(R.color.White);
                FbtnMarker.setColorPressedResId(R.color.White_back);
            }
        });

        // Lifts every StrictMode thread check on the calling main thread, which covers the reverse
        // geocoding GetAddressFromLatlong runs there.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

    }

    /**
     * Builds a new GoogleApiClient for the location API and connects it; onConnected then starts
     * location updates. The field refers to the most recently built client.
     */
    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    /**
     * Runs before onCreate. The language is fixed to "th" here, and SettingLanguage.wrap applies
     * it to the base context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        spLanguage = base.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(base, Language));
    }

    /**
     * One-shot read of the last known location when either location permission is granted; a
     * non-null result goes through onLocationChanged into Coordinate.
     */
    @SuppressLint("MissingPermission")
    public void getLastLocation() {
        FusedLocationProviderClient mFusedLocationClient;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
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
    }

    /**
     * Handles the camera and gallery returns: a successful capture or an image picked from the
     * gallery is appended to arrayImagePlans and the photo list is rebuilt. A cancelled capture
     * deletes the file prepared for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_REQUEST) {
                customCameraPhotoNew.ScanGallery();
                String TempPath = customCameraPhotoNew.getPhotoPath();
                File file = new File(TempPath);
                String TempFileName = file.getName();
                // New entries use "add" for the first and last values, the file name twice and an
                // empty string.
                arrayImagePlans.add(new ArrayTempImagePlan("add", TempPath, TempFileName, TempFileName, "", "add"));
                // The adapter is recreated rather than notified, so the whole list is rebuilt
                // after each addition.
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(AddPlanActivity.this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                mLayoutManager.setAutoMeasureEnabled(true);
                ListImage.getRecycledViewPool().clear();
                ListImage.setLayoutManager(mLayoutManager);
                mAdapterPathImage = new MyAdapterImagePlan(arrayImagePlans, getApplicationContext());
                ListImage.setAdapter(mAdapterPathImage);
                ListImage.invalidate();
            } else if (requestCode == GALLERY_REQUEST) {
                galleryPhoto.setPhotoUri(data.getData());
                String IMG = galleryPhoto.getPath();
                String mimeType = null;
                if (IMG != null) {
                    // The type is guessed from the file name alone, so ".jpg" gives image/jpeg; a
                    // path without a known extension gets null and is refused.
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
        } else if (requestCode == CAMERA_REQUEST) {
            // Photo capture was cancelled: remove the file prepared for it
            String TempPath = customCameraPhotoNew.getPhotoPath();
            customCameraPhotoNew.DeleteRecursive(TempPath);
            customCameraPhotoNew.ScanGallery();
        }

    }


    /**
     * With the map sheet open, back only closes it; otherwise a confirmation appears whose text
     * differs between add and edit.
     */
    @Override
    public void onBackPressed() {
        if (mSweetSheet.isShow()) {
            mSweetSheet.dismiss();
        } else if (!mSweetSheet.isShow()) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this,
                    SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("ยืนยัน");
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
                    // Saves the draft before finishing; onPause and onStop save it again on the
                    // way out.
                    setDataToTemp();
                    finish();
                }
            });
            sweetAlertDialog.show();
        }
    }


    /**
     * Runs each time the client connects, including the reconnections in onStart and onResume.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        startLocationUpdates();
    }


    /**
     * Connection failures and suspensions are ignored; Coordinate just keeps its last value.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) { }

    @Override
    public void onConnectionSuspended(int i) { }

    /**
     * Order matters: login values and location come first, the number formats are created before
     * SetViewId because the restore methods inside it format saved values, and the map sheet is
     * built last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plan);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // TOKEN and UserID are read once here and posted with every server request.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        // The first client; setupCustomView builds another one later.
        buildGoogleApiClient();
        // Without permission the result goes to onRequestPermissionsResult, which does not fetch a
        // location; onResume does that once the permission is present.
        if (checkAndRequestPermissionsGPS()) {
            getLastLocation();
        } else {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_GPS);
        }
        // Reset so setDataToTemp saves drafts for this screen again.
        FragmentWaitUpload.statusSuccess = false;
        decimalFormat = new DecimalFormat("###,###,###,##0.00");
        numberFormat = new DecimalFormat("###,###,###,##0");
        SetViewId();
        setupCustomView();
        StatusEditArea = "0";
    }

    /**
     * Also stops location updates and saves the draft, like onPause and onStop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        setDataToTemp();
    }

    /**
     * Only records the fix; nothing on screen moves until the user asks for the location.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            Coordinate = new LatLng(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Stores the map, defaults it to hybrid, and centres it on the device fix at zoom 16 or on a
     * fixed point at zoom 7. The tap and long-press handlers are installed only when a location
     * permission is granted; otherwise the method returns before them.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        if(Coordinate==null){
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.765118, 100.538225), 7F));
        }else {
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(Coordinate, 16F));
        }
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
                        // A long press places the pending marker only in marker mode and then
                        // leaves that mode, so each press of the marker button allows one
                        // placement.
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

    /**
     * The toolbar's up arrow takes the same path as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return (true);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first of the three save points; stopping updates disconnects the client, which onStart
     * or onResume reconnects.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        setDataToTemp();
    }

    /**
     * Every permission starts as granted and only those in the result are overwritten, so one that
     * was not requested counts as granted; with only CAMERA requested, the storage entries stay
     * granted. A grant resumes the action in statusClick, a denial shows the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Map<String, Integer> perms;
        switch (requestCode) {
            case REQUEST_ID_CAMERA:
                perms = new HashMap<String, Integer>();
                perms.put(permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // All three must be granted; a requested permission that was denied fails the
                // test.
                if (perms.get(permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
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

            case REQUEST_ID_GPS:
                perms = new HashMap<String, Integer>();
                perms.put(permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Only the coordinate button continues here; the start-up request from
                    // onCreate leaves statusClick empty and stops.
                    if (statusClick.equals("3")) {
                        activeNetwork = cm.getActiveNetworkInfo();
                        boolean gpsOn = CustomChackAlertConnection.CheckGPS(getApplicationContext());
                        if (gpsOn) {
                            if (activeNetwork != null) {
                                // Here the sheet is toggled before the marker is placed, the
                                // opposite order to checkPermissionsGPS.
                                mSweetSheet.toggle();
                                if (googleMap != null) {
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

    /**
     * Reconnects the location client, refreshes the last location and, when StatusEditArea is "1",
     * redraws the area block from the current strings and re-reads the mode's survey rows to lock
     * or unlock it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
         // Unlike onCreate, nothing is requested here when the permission is missing.
         if (checkAndRequestPermissionsGPS()) {

                getLastLocation();

        }

        if(StatusEditArea.equals("1")){
            StatusEditArea="0";

            // StatusSetForm is not raised here, so setting each input runs its watcher and
            // recomputes the derived strings from the inputs.
            if(!strQuanRai.equals("0") && strQuanRai.length() != 0){
                inputQuanRai.setText(strQuanRai);
                textQuanRai.setText(strQuanRai);
            }
            if(!strQuanQuar.equals("0") && strQuanQuar.length() != 0){
                inputQuanQuar.setText(strQuanQuar);
                textQuanQuar.setText(strQuanQuar);
            }
            if(!strQuanSqua.equals("0") && strQuanSqua.length() != 0){
                inputQuanSqua.setText(strQuanSqua);
                textQuanSqua.setText(strQuanSqua);
            }
            if(!strSquareMeter.equals("0") && strSquareMeter.length() != 0){
                String SquareMeterFormat =  decimalFormat.format(Double.parseDouble(strSquareMeter));
                textSquareMeter.setText(SquareMeterFormat);
            }
            if(!strWidthSpace.equals("0") && strWidthSpace.length() != 0){
                inputWidthSpace.setText(strWidthSpace);
                textWidthSpace.setText(strWidthSpace);
            }
            if(!strLengthSpace.equals("0") && strLengthSpace.length() != 0){
                inputLengthSpace.setText(strLengthSpace);
                textLengthSpace.setText(strLengthSpace);
            }
            if(!strQuantityWood.equals("0") && strQuantityWood.length() != 0){
                if(!strQuantityWood.equals("-1")){
                    String QuantityWoodFormat =  numberFormat.format(Integer.parseInt(strQuantityWood));
                    textQuantityWood.setText(QuantityWoodFormat);
                }


            }
            if(!strAverage.equals("0") && strAverage.length() != 0){
                if(!strAverage.equals("-1")) {
                    String AverageFormat = numberFormat.format(Integer.parseInt(strAverage));
                    textAverage.setText(AverageFormat);
                }
            }
            if(!strAreaExplore.equals("0") && strAreaExplore.length() != 0){
                inputAreaExplore.setText(strAreaExplore);
                textAreaExplore.setText(strAreaExplore);
            }
            if(!strQuantityExplore.equals("0") && strQuantityExplore.length() != 0){

                if(!strQuantityExplore.equals("-1")) {
                    String QuantityExploreFormat =  numberFormat.format(Integer.parseInt(strQuantityExplore));
                    textQuantityExplore.setText(QuantityExploreFormat);
                }

            }

            // The file read matches the mode, as in the restore methods.
            if(TypeAction.equals("edit_offline")) {
                SharedPreferences sharedget = getSharedPreferences("TempDataEditExplorePlanOffline", Context.MODE_PRIVATE);
                arrayRowsExplores = sharedget.getString("arrayRowsExplores", "0");
                if(!arrayRowsExplores.equals("0") && arrayRowsExplores.length() != 0){
                    Gson gsonGet = new Gson();
                    ArrayList<ArrayTempRowsExplore> RowsExploreArray = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>(){}.getType();
                    RowsExploreArray = gsonGet.fromJson(arrayRowsExplores, type);

                    if(RowsExploreArray.size() > 0 ){
                        CheckKeyDataExploree(RowsExploreArray);
                    }else{
                        radioWoodType1.setEnabled(true);
                        radioWoodType2.setEnabled(true);
                        layoutQuanInput.setVisibility(View.VISIBLE);
                        layoutQuanText.setVisibility(View.GONE);
                        layoutSpeacInput.setVisibility(View.VISIBLE);
                        layoutSpeacText.setVisibility(View.GONE);
                        layoutAreaText.setVisibility(View.VISIBLE);
                        layoutAreaInput.setVisibility(View.GONE);
                        btnEdit.setVisibility(View.GONE);
                    }
                }

            }else if(TypeAction.equals("edit_online")){
                SharedPreferences sharedget = getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
                arrayRowsExplores = sharedget.getString("arrayRowsExplores", "0");
                if(!arrayRowsExplores.equals("0") && arrayRowsExplores.length() != 0){
                    Gson gsonGet = new Gson();
                    ArrayList<ArrayTempRowsExplore> RowsExploreArray = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>(){}.getType();
                    RowsExploreArray = gsonGet.fromJson(arrayRowsExplores, type);

                    if(RowsExploreArray.size() > 0 ){
                        CheckKeyDataExploree(RowsExploreArray);
                    }else{
                        radioWoodType1.setEnabled(true);
                        radioWoodType2.setEnabled(true);
                        layoutQuanInput.setVisibility(View.VISIBLE);
                        layoutQuanText.setVisibility(View.GONE);
                        layoutSpeacInput.setVisibility(View.VISIBLE);
                        layoutSpeacText.setVisibility(View.GONE);
                        layoutAreaText.setVisibility(View.VISIBLE);
                        layoutAreaInput.setVisibility(View.GONE);
                        btnEdit.setVisibility(View.GONE);
                    }
                }
            } else{
                SharedPreferences sharedget = getSharedPreferences("TempDataAddExplorePlan", Context.MODE_PRIVATE);
                arrayRowsExplores = sharedget.getString("arrayRowsExplores", "0");
                if(!arrayRowsExplores.equals("0") && arrayRowsExplores.length() != 0){
                    Gson gsonGet = new Gson();
                    ArrayList<ArrayTempRowsExplore> RowsExploreArray = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>(){}.getType();
                    RowsExploreArray = gsonGet.fromJson(arrayRowsExplores, type);

                    if(RowsExploreArray.size() > 0 ){
                            CheckKeyDataExploree(RowsExploreArray);
                    }else{
                        radioWoodType1.setEnabled(true);
                        radioWoodType2.setEnabled(true);
                        layoutQuanInput.setVisibility(View.VISIBLE);
                        layoutQuanText.setVisibility(View.GONE);
                        layoutSpeacInput.setVisibility(View.VISIBLE);
                        layoutSpeacText.setVisibility(View.GONE);
                        layoutAreaText.setVisibility(View.VISIBLE);
                        layoutAreaInput.setVisibility(View.GONE);
                        btnEdit.setVisibility(View.GONE);
                    }
                }
            }
        }

    }
    /**
     * Marks the app as resumed and reconnects the location client that onPause or onStop
     * disconnected.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MyApplication.activityResumed();
         if (googleApiClient != null) {
            if (!googleApiClient.isConnected())
                googleApiClient.connect();
        }

    }

    /**
     * The third save point; stopping updates disconnects the client until the next onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
         if (googleApiClient.isConnected()) {

            stopLocationUpdates();
        }

        setDataToTemp();
    }

    /**
     * Requests high-accuracy updates every 5 s, accepted at most every 1 s, when a location
     * permission is granted; each result goes through onLocationChanged into Coordinate.
     */
    protected void startLocationUpdates() {

         mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);

        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ContextCompat.
                checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
            // Only the last location of each batch is passed on, through the same
            // onLocationChanged used by the LocationListener interface. onCreate builds the client
            // twice, so onConnected can come twice; a callback still registered is removed first.
            if (mLocationCallback != null) {
                fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
            }
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(final LocationResult locationResult) {
                    onLocationChanged(locationResult.getLastLocation());
                }

            };
            // Looper.myLooper is the main looper here because onConnected runs on the main thread.
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());

        }

    }
    // Trigger stop location updates
    public void stopLocationUpdates() {
        // This removes the location callback and the listener registered through googleApiClient,
        // then disconnects the client. onStart and onResume reconnect it.
        if (mLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mLocationCallback);
            mLocationCallback = null;
        }
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }
    /**
     * Looks up a typed place name off the main thread and shows the result as the pending marker
     * in the map sheet.
     */
    private class GeocoderTask extends AsyncTask<String, Void, List<Address>> {
        @Override
        protected List<Address> doInBackground(String... locationName) {

            Geocoder geocoder = new Geocoder(getBaseContext());
            List<Address> addresses = null;
            try {
                // At most one result is requested; an IOException leaves null, which onPostExecute
                // treats as not found.
                addresses = geocoder.getFromLocationName(locationName[0], 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return addresses;
        }

        @Override
        protected void onPostExecute(List<Address> addresses) {
              // Runs on the main thread after the lookup; markers are cleared even when nothing
              // was found.
              googleMap.clear();
            progressDialog.dismiss();
             if(addresses==null || addresses.size()==0){
                Toast.makeText(getBaseContext(), "ไม่พบสถานที่ที่คุณค้นหา", Toast.LENGTH_SHORT).show();
            }

            else{
               for(int i=0;i<addresses.size();i++){

                    Address address = addresses.get(i);

                     // The found point becomes the pending coordinate, so Save commits it.
                     tempLatitude = address.getLatitude(); tempLongitude = address.getLongitude();


                    MarkerOptions markerOptions = new MarkerOptions();

                    LatLng latLng = new LatLng(tempLatitude, tempLongitude);

                    markerOptions.position(latLng);

                     markerOptions.title("พิกัด : "+ tempLatitude+","+tempLongitude);

                     googleMap.addMarker(markerOptions);
                    // Move the camera to the found location

                     googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));


                }
            }
        }
    }
}
