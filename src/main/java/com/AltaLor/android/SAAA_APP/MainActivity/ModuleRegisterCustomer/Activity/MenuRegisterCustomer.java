/*
 * Runs the first page of a customer registration form. It fills the dropdowns from the server,
 * restores an earlier draft, validates the entries, checks the ID card number against the server
 * and then opens MenuRegisterCustomerAddress. On create, LoadDATA chains LoadGroupCustomer,
 * LoadProvince and then Check_Data_Step, and each province or district choice loads the next
 * address level through LoadDistrict or LoadSubDistrict. The form's values live in fields set by
 * the widget listeners; SetToTemp writes them to the TempRegiserCustomer preferences on pause,
 * back and home, and SaveData writes them on success. The Next button runs NextRegis, CheckOther,
 * CheckModIDCard, CheckIDCard, SearchCustomer, SaveLoadData and SaveData in that order, and each
 * step stops at the first problem. StatusAttach tells onActivityResult which picture a result
 * belongs to, and a GoogleApiClient connection starts fused location updates whose latest position
 * is saved with the draft.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomChackAlertConnection;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataAttachType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBranch;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCreditCustomer;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomerGroup;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomerSize;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPayment;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPersonalType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayEcusType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayMemberType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayPathImage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter.MyAdapterAttach;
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
import com.bumptech.glide.Glide;
import com.github.gcacace.signaturepad.views.SignaturePad;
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
import com.google.android.material.snackbar.Snackbar;
import com.joooonho.SelectableRoundedImageView;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.kosalgeek.android.photoutil.ImageLoader;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.henrychuang.lib.AutoAddTextWatcher;

/**
 * The activity is its own GoogleApiClient connection callback and failure listener. It is also a
 * LocationListener, so onLocationChanged receives the positions from both startLocationUpdates and
 * getLastLocation.
 */
public class MenuRegisterCustomer extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Request codes that takephoto and the signature dialog pass to startActivityForResult.
     * onActivityResult uses them to tell a camera result from a gallery result, and StatusAttach
     * to tell which picture the result is for.
     */
    private final int GALLERY_REQUEST = 900;
    private final int CAMERA_REQUEST = 800;
    /**
     * Request code for the batched runtime permission request made from checkPermissionscamera and
     * onResume.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    /**
     * Each checkAndRequestPermissions call rebuilds this list with the permissions still not
     * granted. Callers turn it into an array for requestPermissions straight after that call, so
     * it only holds current data right after one.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();

    /**
     * A single slot reused by LoadDATA, CheckIDCard, SaveLoadData and the two Sleep loaders. Each
     * of them stores a new dialog here, and the network responses dismiss whichever dialog the
     * field holds when they arrive.
     */
    private ProgressDialog progressDialog;
    /**
     * spRegister is the TempRegiserCustomer draft store. SetToTemp, SaveData, Check_Data_Step and
     * the district and subdistrict responses all use it. sp holds the login values that onCreate
     * reads.
     */
    private SharedPreferences sp, spLanguage, spRegister;
    private SharedPreferences.Editor editor;
    private MyAdapterAttach myAdapterAttach;
    /**
     * StatusAttach is "5" while the member photo is being picked and "11" while a signature image
     * comes from the gallery. StatusLoadSpinner changes from "0" to "1" when Check_Data_Step finds
     * a draft. StatusDistrict and StatusSubDistrict move through "0", "1" and "2". After a
     * restore, the load marked "1" only selects the saved entry, and a load at "2" opens the
     * dropdown.
     */
    private String TOKEN, StatusAttach = "", Language, UserID, system_id, StatusLoadSpinner, StatusDistrict, StatusSubDistrict;
    /**
     * Current form values. The spinner and radio listeners in onCreate set the ids and names, and
     * NextRegis or SetToTemp copy the text inputs in. Each value stays null until its widget first
     * reports one. result holds the ID card digits without dashes and is sent by SearchCustomer.
     */
    private String result, strFname, strLname, strIDCard, strMobile, strBirthday, strPersonalType, strPersonalTypeName, strGroupID, strGroupName, strbranchID, strSize, strSizeName, strbranchName,
            strGetProvinceID, strProvinceName, strGetDistrictID, strDistrictName, strgGetSubDistrictID, strgSubDistrictName, strCreditID, strCreditName, strPaymentID, strPaymentName,
            strPathFile, strPathSignature, TypeSignature, TypeNameSignature, strEcus1, strEcus2, strEcus3;
    /**
     * Latest position from onLocationChanged. Until the first one arrives, lat and lng stay 0.0,
     * and SaveData and SetToTemp then store "0.0,0.0".
     */
    private LatLng Coordinate;
    private double lat, lng;
    protected GoogleApiClient googleApiClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private AutoCompleteTextView InputFname, InputLname, InputIDCard, InputMobile, inputEcus1, inputEcus2, inputEcus3;
    /**
     * Static so that DatePickerDialogStratDate, a static nested class with no activity reference,
     * can write the chosen date into the field.
     */
    private static AutoCompleteTextView InputBirthday;
    /**
     * The birthday as yyyy-MM-dd, set by onDateSet or restored from the draft. This is the value
     * that gets stored, while InputBirthday shows the text converted by
     * CustomApplication.dateThai. Because it is static it outlives the previous instance, so
     * onCreate clears it.
     */
    private static String strDataBirthday = "";

    private Spinner spinnerCusGroup, spinnerCusSize, spinnerProvince, spinnerDistrict,
            spinnerSubdistrict, spinnerMemType, spinnerEcusType,
            spinnerCusCredit, spinnerPayment, SpinnerSignature, spinnerBranch;
    private Button btnNextRegis, btnBackRegis;
    private SelectableRoundedImageView imageCustomer, imageSignature;
    private TextView textView;
    private RelativeLayout
            LayoutAttach,
            LayoutAddAttach,
            layoutSignature;
    private LinearLayout LayoutIamgeAttach, LayoutMemberType, LayoutEcusType;
    private RecyclerView ListAttach;
    private RadioGroup radioSexGroup;
    private RadioButton radioSex, radioMemberType, radioEcusTyoe;
    private GalleryPhoto galleryPhoto;
    private CustomCameraPhotoNew customCameraPhotoNew;
    private ArrayList<DataBranch> ArrayBranch = new ArrayList<DataBranch>();
    private ArrayList<DataCustomerGroup> ArrayCusGroup = new ArrayList<DataCustomerGroup>();
    private ArrayList<DataCreditCustomer> ArrayCreditCustomer = new ArrayList<DataCreditCustomer>();
    private ArrayList<DataCustomerSize> ArrayCusSize = new ArrayList<DataCustomerSize>();
    private ArrayList<DataPersonalType> ArrayPersonalType = new ArrayList<DataPersonalType>();
    private ArrayList<DataProvince> ArrayProvince = new ArrayList<DataProvince>();
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<DataDistrict>();
    private ArrayList<DataSubdistrict> ArraySubdistrict = new ArrayList<DataSubdistrict>();
    private ArrayList<DataPayment> ArrayPayment = new ArrayList<DataPayment>();
    private ArrayList<DataAttachType> ArrayAttachType = new ArrayList<DataAttachType>();
    private ArrayList<ArrayPathImage> ArrayPathImage = new ArrayList<ArrayPathImage>();
    private ArrayList<ArrayMemberType> arrayMemberTypes = new ArrayList<ArrayMemberType>();
    private ArrayList<ArrayEcusType> arrayEcusTypes = new ArrayList<ArrayEcusType>();

    /**
     * Each value is empty until a choice is made. The two radio buttons set strCusType to "1" or
     * "2", and the type ids come from the member and ecus spinners, where NextRegis treats "-1" as
     * no choice.
     */
    private String strCusType = "", strCusTypeName = "", strMemTypeID = "", strMemTypeName = "", strEcusTypeID = "", strEcusTypeName = "";

    /**
     * Sent as access_type with the LoadGroupCustomer request.
     */
    private String AccessType = "b";

    /**
     * The interval and the fastest interval, in milliseconds, for the high-accuracy request built
     * in startLocationUpdates: 5000 and 1000.
     */
    private long UPDATE_INTERVAL = 5 * 1000;  /* 5 secs */
    private long FASTEST_INTERVAL = 1000; /* 1 sec */
    /**
     * True once a signature is there to save or show. The pad's onSigned sets it, and so does a
     * restored signature in Check_Data_Step. Starting a stroke, clearing the pad, or choosing an
     * attach type other than "11" sets it back to false. The dialog's Save button writes a file
     * only while it is true.
     */
    private boolean StatusDrawSignaTure = false;
    /**
     * Limits onResume to one permission request per activity instance, so a denial is not asked
     * again on every resume.
     */
    private boolean permissionsRequested = false;

    /**
     * Shows a spinner dialog, waits 500 ms on a worker thread, then runs SearchCustomer on the
     * main thread. setCancelable(false) keeps the dialog up until SearchCustomer's response or
     * error listener closes it.
     */
    private void CheckIDCard() {
        progressDialog = new ProgressDialog(MenuRegisterCustomer.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created on the calling main thread, so the posted Runnable runs there and can touch
        // views and queue the Volley request.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // An interrupt is swallowed, and the request is still posted.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        SearchCustomer();
                    }
                });
            }
        }).start();
    }

    private void CheckModIDCard() {
        // The stripped digits are kept in the field, so both the checks below and SearchCustomer
        // use them. Example: an entry of 13 digits and four dashes gives a 13-character result.
        result = strIDCard.replaceAll("-", "");
        // Twelve or fewer characters left after stripping are rejected here, before the checksum
        // helper or the server is called.
        if (result.length() <= 12) {
            InputIDCard.setFocusableInTouchMode(true);
            InputIDCard.requestFocus();
            InputIDCard.setError(getString(R.string.error_id_card));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
        } else {
            // Only a "1" from CustomApplication.CheckIdCard lets the flow go on to the duplicate
            // check on the server. Any other value shows a modal error dialog and stops.
            String ResultCheck = CustomApplication.CheckIdCard(result);
            if (ResultCheck.equals("1")) {
                CheckIDCard();
            } else {
                final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText("แจ้งเตือน!")
                        .setContentText("เลขที่บัตรประชาชนไม่ถูกต้อง กรุณาระบุใหม่")
                        .setConfirmText("ตกลง");
                pDialog.setCancelable(false);
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                }).show();
            }
        }
    }

    /**
     * Fields are checked in display order, and only the first failing one is flagged, focused or
     * opened. The ID card must have at least 17 characters, the formatted length, and the mobile
     * number at least 10. For attach type "11", CheckModIDCard is reached only when a signature
     * path is set.
     */
    private void CheckOther() {
        // Payment and credit use "" as the unselected id. A missing choice opens that spinner so
        // the user can pick.
        if (strPaymentID.equals("")) {
            spinnerPayment.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทการจ่าย", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strCreditID.equals("")) {
            spinnerCusCredit.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุเครดิตสมาชิก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strIDCard.length() == 0) {
            InputIDCard.setFocusableInTouchMode(true);
            InputIDCard.requestFocus();
            InputIDCard.setError(getString(R.string.error_no_id_card));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
        } else if (strIDCard.length() < 17) {
            InputIDCard.setFocusableInTouchMode(true);
            InputIDCard.requestFocus();
            InputIDCard.setError(getString(R.string.error_id_card));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
        } else if (strFname.length() == 0) {
            InputFname.setFocusableInTouchMode(true);
            InputFname.requestFocus();
            InputFname.setError(getString(R.string.error_no_Fname));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputFname.getWindowToken(), 0);
        } else if (strLname.length() == 0) {
            InputLname.setFocusableInTouchMode(true);
            InputLname.requestFocus();
            InputLname.setError(getString(R.string.error_no_Lname));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputLname.getWindowToken(), 0);
        } else if (strBirthday.length() == 0) {
            // The birthday is chosen through the picker, so this clicks the field instead of
            // focusing it. The click opens the picker only after the field has had focus once,
            // because onCreate's focus listener installs the click listener at that moment.
            InputBirthday.performClick();
            InputBirthday.setError(getString(R.string.error_no_birthday));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputBirthday.getWindowToken(), 0);
        } else if (strMobile.length() == 0) {
            InputMobile.setFocusableInTouchMode(true);
            InputMobile.requestFocus();
            InputMobile.setError(getString(R.string.error_no_mobile));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputMobile.getWindowToken(), 0);
        } else if (strMobile.length() < 10) {

            InputMobile.setFocusableInTouchMode(true);
            InputMobile.requestFocus();
            InputMobile.setError(getString(R.string.error_mobile));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputMobile.getWindowToken(), 0);
        } else if (strPersonalType == null) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุเพศ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strGetProvinceID.equals("0")) {

            spinnerProvince.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุจังหวัดแหล่งไม้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strGetDistrictID.equals("0")) {
            spinnerDistrict.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุอำเภอแหล่งไม้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strgGetSubDistrictID.equals("0")) {
            spinnerSubdistrict.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุตำบลแหล่งไม้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strPathFile == null) {
            StatusAttach = "5";
            checkPermissionscamera();
            TastyToast.makeText(getApplicationContext(), "กรุณาเพิ่มรูปภาพสมาชิก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (TypeSignature.equals("-1")) {
            SpinnerSignature.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทเอกสารแนบ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (TypeSignature == null || TypeSignature.equals("11")) {
            if (!(strPathSignature == null || strPathSignature.length() == 0)) {
                CheckModIDCard();
            } else {
                TastyToast.makeText(getApplicationContext(), "กรุณาเพิ่มลายเซ็น", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }
        } else {
            CheckModIDCard();
        }
    }

    /**
     * Restores a saved draft into the form once LoadProvince has filled every spinner. With no
     * draft, meaning Status_Register or StepID1 is "0", it only runs the connection checks at the
     * end.
     */
    private void Check_Data_Step() {
        spRegister = getSharedPreferences("TempRegiserCustomer", MODE_PRIVATE);
        String Status_Register = spRegister.getString("Status_Register", "0");
        String StepID = spRegister.getString("StepID1", "0");
        if (!Status_Register.equals("0")) {
            if (!StepID.equals("0")) {
                String PersonalTypeStep = spRegister.getString("PersonalTypeStep1", "-1");
                String CusTypeID = spRegister.getString("CusTypeID", "-1");
                // Checking a radio button fires its listener, which sets strCusType and switches
                // the visible layout. This happens before the Ecus fields are refilled below,
                // because the member listener clears them.
                if (CusTypeID.equals("1")) {
                    radioMemberType.setChecked(true);
                }
                if (CusTypeID.equals("2")) {
                    radioEcusTyoe.setChecked(true);
                }

                // Only the first restore moves StatusLoadSpinner to "1". When no province or
                // district was saved, the matching status jumps straight to "2", so the first list
                // loaded later opens its dropdown instead of quietly selecting a saved id.
                if (StatusLoadSpinner.equals("0")) {
                    StatusLoadSpinner = "1";
                    String ProvinceId = spRegister.getString("ProvinceIdStep1", "0");
                    if (ProvinceId.equals("0")) {
                        StatusDistrict = "2";
                    }
                    String DistrictId = spRegister.getString("DistrictIdStep1", "0");
                    if (DistrictId.equals("0")) {
                        StatusSubDistrict = "2";
                    }
                }

                // A null photo path made SetToTemp drop the key, so the "" default skips Glide
                // here. Otherwise Glide loads the stored path and falls back to bg_addimage on
                // error.
                if (!spRegister.getString("PathFileStep1", "").equals("")) {
                    strPathFile = spRegister.getString("PathFileStep1", "");
                    Glide.with(MenuRegisterCustomer.this).load(spRegister.getString("PathFileStep1", ""))
                            .error(R.drawable.bg_addimage).crossFade(1000).into(imageCustomer);
                }

                inputEcus1.setText(spRegister.getString("Ecus1", ""));
                inputEcus2.setText(spRegister.getString("Ecus2", ""));
                inputEcus3.setText(spRegister.getString("Ecus3", ""));

                InputIDCard.setText(spRegister.getString("IDCardStep1", ""));
                InputFname.setText(spRegister.getString("FnameStep1", ""));
                InputLname.setText(spRegister.getString("LnameStep1", ""));
                // The stored birthday is yyyy-MM-dd, and the field shows its
                // CustomApplication.dateThai form. If the conversion throws, the field keeps its
                // current text.
                strDataBirthday = spRegister.getString("BirthdayStep1", "");
                spRegister.getString("AddressText", "");
                if (strDataBirthday.length() == 0) {
                    InputBirthday.setText("");
                } else {

                    try {
                        String results = CustomApplication.dateThai(strDataBirthday);
                        InputBirthday.setText(results);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                InputMobile.setText(spRegister.getString("MobileStep1", ""));
                // Maps the stored radio id to a child index as id minus 1, so "2" selects the
                // second button. This works only while LoadGroupCustomer gave the buttons ids 1,
                // 2, 3 in list order.
                if (!PersonalTypeStep.equals("-1")) {
                    int PersonalType = Integer.parseInt(PersonalTypeStep) - 1;
                    radioSexGroup.check(((RadioButton) radioSexGroup.getChildAt(PersonalType)).getId());
                }
                // Each of these loops compares ids with the stored key and calls setSelection on
                // every match, so with duplicate ids the last match wins. A selection fires the
                // spinner's listener, which fills strGroupID and the other id and name fields
                // again.
                for (int a = 0; a < ArrayCusGroup.size(); a++) {
                    if (ArrayCusGroup.get(a).getId().equals(spRegister.getString("GroupStep1", ""))) {
                        spinnerCusGroup.setSelection(a);
                    }
                }
                for (int a = 0; a < ArrayCusSize.size(); a++) {
                    if (ArrayCusSize.get(a).getId().equals(spRegister.getString("SizeStep1", ""))) {
                        spinnerCusSize.setSelection(a);
                    }
                }

                for (int a = 0; a < arrayMemberTypes.size(); a++) {
                    if (arrayMemberTypes.get(a).getId().equals(spRegister.getString("MemTypeID", ""))) {
                        spinnerMemType.setSelection(a);
                    }
                }

                for (int a = 0; a < arrayEcusTypes.size(); a++) {
                    if (arrayEcusTypes.get(a).getId().equals(spRegister.getString("EcusTypeID", ""))) {
                        spinnerEcusType.setSelection(a);
                    }
                }

                // Selecting the saved province fires the province listener, which calls
                // SleepLoadDistrict. LoadDistrict then selects the saved district, and that
                // selection in turn loads and selects the saved subdistrict.
                for (int a = 0; a < ArrayProvince.size(); a++) {
                    if (ArrayProvince.get(a).getId().equals(spRegister.getString("ProvinceIdStep1", ""))) {
                        spinnerProvince.setSelection(a);
                    }
                }

                for (int a = 0; a < ArrayBranch.size(); a++) {
                    if (ArrayBranch.get(a).getId().equals(spRegister.getString("BranchIdStep1", ""))) {
                        spinnerBranch.setSelection(a);
                    }
                }
                for (int a = 0; a < ArrayCreditCustomer.size(); a++) {
                    if (ArrayCreditCustomer.get(a).getId().equals(spRegister.getString("CreditIdStep1", ""))) {
                        spinnerCusCredit.setSelection(a);
                    }
                }
                for (int a = 0; a < ArrayPayment.size(); a++) {
                    if (ArrayPayment.get(a).getId().equals(spRegister.getString("PaymentIdStep1", ""))) {
                        spinnerPayment.setSelection(a);
                    }
                }
                for (int a = 0; a < ArrayAttachType.size(); a++) {
                    if (ArrayAttachType.get(a).getId().equals(spRegister.getString("TypeSignatureStep1", ""))) {
                        SpinnerSignature.setSelection(a);
                    }
                }

                // The local TypeSignature hides the field of the same name. Only type "11" with a
                // non-empty path brings the signature back: it sets strPathSignature for
                // CheckOther, marks the signature as drawn and shows the image.
                String strPathSignatureS = spRegister.getString("PathSignatureStep1", "0");
                String TypeSignature = spRegister.getString("TypeSignatureStep1", "0");
                if (TypeSignature.equals("11")) {
                    if (strPathSignatureS.length() != 0) {
                        strPathSignature = strPathSignatureS;
                        StatusDrawSignaTure = true;
                        setSignatureGallery(strPathSignatureS);
                    }
                }
            }
        }
        // Runs whether or not a draft exists. CheckGPS is called only when CheckWifi returns true.
        if (CustomChackAlertConnection.CheckWifi(getApplicationContext())) {
            CustomChackAlertConnection.CheckGPS(getApplicationContext());
        }
    }

    /**
     * Starts the load chain. The spinner dialog created here stays up through LoadGroupCustomer
     * and is closed by LoadProvince's response or by an error path.
     */
    private void LoadDATA() {
        progressDialog = new ProgressDialog(MenuRegisterCustomer.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        LoadGroupCustomer();
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the districts of strGetProvinceID and rebuilds the district spinner with a "0"
     * placeholder first. The list field is replaced when the request is made, and the spinner
     * keeps its previous adapter until the response arrives.
     */
    private void LoadDistrict() {
        ArrayDistrict = new ArrayList<DataDistrict>();
        String URL = "https://api.example/application/sql_register_customer.php?mode=get_district";
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Closes the dialog that SleepLoadDistrict opened.
                    progressDialog.dismiss();
                    JSONObject obj = new JSONObject(response);
                    JSONArray district = obj.getJSONArray("district");
                    ArrayDistrict.add(new DataDistrict("0", "== ระบุ =="));
                    for (int a = 0; a < district.length(); a++) {
                        JSONObject jStep1 = district.getJSONObject(a);
                        String ID = jStep1.getString("district_id");
                        String Name = jStep1.getString("district_name");
                        ArrayDistrict.add(new DataDistrict(ID, Name));
                    }
                    ArrayAdapter AdapterDistrict = new ArrayAdapter(MenuRegisterCustomer.this, R.layout.custom_spinner_item, ArrayDistrict);
                    spinnerDistrict.setAdapter(AdapterDistrict);
                    // Without a draft, StatusLoadSpinner stays "0", and the else branch opens the
                    // dropdown on every load so the user picks straight away.
                    if (StatusLoadSpinner.equals("1")) {
                        spRegister = getSharedPreferences("TempRegiserCustomer", MODE_PRIVATE);
                        String Status_Register = spRegister.getString("Status_Register", "0");
                        String StepID = spRegister.getString("StepID1", "0");
                        if (!Status_Register.equals("0")) {
                            if (!StepID.equals("0")) {
                                // The loop bound is the new adapter's count, which equals the size
                                // of ArrayDistrict at this point.
                                for (int a = 0; a < spinnerDistrict.getCount(); a++) {
                                    if (ArrayDistrict.get(a).getId().equals(spRegister.getString("DistrictIdStep1", ""))) {
                                        spinnerDistrict.setSelection(a);
                                    }
                                }
                                // Trace with a saved province: Check_Data_Step leaves
                                // StatusDistrict at "0", SleepLoadDistrict turns it into "1", and
                                // this response selects the saved district and moves it to "2".
                                // The next province change then reloads the list and opens the
                                // dropdown.
                                if (StatusDistrict.equals("1")) {
                                    StatusDistrict = "2";
                                } else if (StatusDistrict.equals("2")) {
                                    spinnerDistrict.performClick();
                                }
                            }
                        }
                    } else {
                        spinnerDistrict.performClick();
                    }
                } catch (JSONException e) {
                    // Malformed data closes the whole screen, not just this spinner.
                    finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure here finishes the activity first. The toast text depends on
                // the error class, and a class not listed returns with no toast.
                finish();
                progressDialog.dismiss();
                String Error = "";
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Error = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    Error = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    Error = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    Error = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    Error = "Error : ParseError";
                } else {
                    return;
                }
                TastyToast.makeText(getApplication(), Error, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley asks for the params when it builds the POST body, so it sends the
                // province id current at that moment, after SleepLoadDistrict's 500 ms delay.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("id_province", strGetProvinceID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(MenuRegisterCustomer.this).addToRequestQueue(request);
    }

    /**
     * Loads every option list of the form in one POST, fills all the spinners and the sex radio
     * buttons, then chains to LoadProvince.
     */
    private void LoadGroupCustomer() {
        // Only the member and ecus type lists are replaced here. The other lists start from their
        // empty field initializers and only grow, which holds while LoadDATA calls this once from
        // onCreate.
        arrayMemberTypes = new ArrayList<ArrayMemberType>();
        arrayEcusTypes = new ArrayList<>();
        String URL = "https://api.example/application/sql_register_customer.php?mode=get_item_group";
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // All nine arrays must be present. A missing one throws JSONException before
                    // any spinner is filled, and the catch finishes the activity.
                    JSONObject obj = new JSONObject(response);
                    JSONArray branch = obj.getJSONArray("branch");
                    JSONArray cus_group = obj.getJSONArray("cus_group");
                    JSONArray cus_size = obj.getJSONArray("cus_size");
                    JSONArray personal_type = obj.getJSONArray("personal_type");
                    JSONArray credit_customer = obj.getJSONArray("credit_customer");
                    JSONArray payment_type = obj.getJSONArray("payment_type");
                    JSONArray attach_type = obj.getJSONArray("attach_type");
                    JSONArray mem_type = obj.getJSONArray("mem_type");
                    JSONArray ecus_type = obj.getJSONArray("ecus_type");
                    // Only branches get a synthetic "0" entry, which NextRegis treats as
                    // unselected. The other lists use the server's own entries.
                    ArrayBranch.add(new DataBranch("0", "== ระบุ =="));
                    for (int a = 0; a < branch.length(); a++) {
                        JSONObject jStep1 = branch.getJSONObject(a);
                        String ID = jStep1.getString("id");
                        String Name = jStep1.getString("name");
                        ArrayBranch.add(new DataBranch(ID, Name));
                    }
                    ArrayAdapter AdapteBranch = new ArrayAdapter(MenuRegisterCustomer.this, R.layout.custom_spinner_item, ArrayBranch);
                    spinnerBranch.setAdapter(AdapteBranch);
                    for (int a = 0; a < cus_group.length(); a++) {
                        JSONObject jStep1 = cus_group.getJSONObject(a);
                        String ID = jStep1.getString("item_value");
                        String Name = jStep1.getString("item_text");
                        // An entry whose text is the bare prompt word, with or without a trailing
                        // space, gets the same decorated label as the synthetic placeholders.
                        if (Name.equals("ระบุ") || Name.equals("ระบุ ")) {
                            Name = "== ระบุ ==";
                        }
                        ArrayCusGroup.add(new DataCustomerGroup(ID, Name));
                    }
                    ArrayAdapter AdapterCusGroup = new ArrayAdapter(MenuRegisterCustomer.this, R.layout.custom_spinner_item, ArrayCusGroup);
                    spinnerCusGroup.setAdapter(AdapterCusGroup);
                    for (int a = 0; a < cus_size.length(); a++) {
                        JSONObject jStep1 = cus_size.getJSONObject(a);
                        String ID = jStep1.getString("item_value");
                        String Name = jStep1.getString("item_text");
                        if (Name.equals("ระบุ") || Name.equals("ระบุ ")) {
                            Name = "== ระบุ ==";
                        }
                        ArrayCusSize.add(new DataCustomerSize(ID, Name));
                    }
                    ArrayAdapter AdapterCusSize = new ArrayAdapter(MenuRegisterCustomer.this, R.layout.custom_spinner_item, ArrayCusSize);
                    spinnerCusSize.setAdapter(AdapterCusSize);
                    for (int a = 0; a < payment_type.length(); a++) {
                        JSONObject jStep1 = payment_type.getJSONObject(a);
                        String ID = jStep1.getString("item_value");
                        String Name = jStep1.getString("item_text");
                        if (Name.equals("ระบุ") || Name.equals("ระบุ ")) {
                            Name = "== ระบุ ==";
                        }
                        ArrayPayment.add(new DataPayment(ID, Name));
                    }
                    ArrayAdapter AdapterPayment = new ArrayAdapter(MenuRegisterCustomer.this, R.layout.custom_spinner_item, ArrayPayment);
                    spinnerPayment.setAdapter(AdapterPayment);
                    for (int a = 0; a < credit_customer.length(); a++) {
                        JSONObject jStep1 = credit_customer.getJSONObject(a);
                        String ID = jStep1.getString("item_value");
                        String Name = jStep1.getString("item_text");
                        // Credit and ecus types match only the spelling without a trailing space.
                        if (Name.equals("ระบุ")) {
                            Name = "== ระบุ ==";
                        }
                        ArrayCreditCustomer.add(new DataCreditCustomer(ID, Name));
                    }
                    ArrayAdapter AdapterCreditCustomer = new ArrayAdapter(MenuRegisterCustomer.this, R.layout.custom_spinner_item, ArrayCreditCustomer);
                    spinnerCusCredit.setAdapter(AdapterCreditCustomer);
                    for (int a = 0; a < personal_type.length(); a++) {
                        JSONObject jStep1 = personal_type.getJSONObject(a);
                        String ID = jStep1.getString("item_value");
                        String Name = jStep1.getString("item_text");
                        ArrayPersonalType.add(new DataPersonalType(ID, Name));
                    }
                    // Builds one radio button per personal type. The button is added first and its
                    // id set after. The id is item_value parsed as an int, so the value must be
                    // numeric, and it is what radioSexGroup's listener stores as strPersonalType.
                    for (int pos = 0; pos < ArrayPersonalType.size(); pos++) {
                        radioSex = new RadioButton(MenuRegisterCustomer.this);
                        radioSex.setPadding(0, 0, 30, 0);
                        radioSexGroup.addView(radioSex);
                        radioSex.setId(Integer.parseInt(ArrayPersonalType.get(pos).getId()));
                        radioSex.setText(ArrayPersonalType.get(pos).getName());
                        radioSex.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));
                    }

                    for (int a = 0; a < attach_type.length(); a++) {
                        JSONObject jStep1 = attach_type.getJSONObject(a);
                        String ID = jStep1.getString("item_value");
                        String Name = jStep1.getString("item_text");
                        if (Name.equals("ระบุ") || Name.equals("ระบุ ")) {
                            Name = "== ระบุ ==";
                        }
                        ArrayAttachType.add(new DataAttachType(ID, Name));
                    }
                    ArrayAdapter AdapterAttachType = new ArrayAdapter(MenuRegisterCustomer.this, R.layout.custom_spinner_item, ArrayAttachType);
                    SpinnerSignature.setAdapter(AdapterAttachType);

                    for (int a = 0; a < mem_type.length(); a++) {
                        JSONObject jStep1 = mem_type.getJSONObject(a);
                        String ID = jStep1.getString("item_value");
                        String Name = jStep1.getString("item_text");
                        if (Name.equals("ระบุ") || Name.equals("ระบุ ")) {
                            Name = "== ระบุ ==";
                        }
                        arrayMemberTypes.add(new ArrayMemberType(ID, Name));
                    }

                    ArrayAdapter AdapterMemberType = new ArrayAdapter(MenuRegisterCustomer.this, R.layout.custom_spinner_item, arrayMemberTypes);
                    spinnerMemType.setAdapter(AdapterMemberType);

                    for (int a = 0; a < ecus_type.length(); a++) {
                        JSONObject jStep1 = ecus_type.getJSONObject(a);
                        String ID = jStep1.getString("item_value");
                        String Name = jStep1.getString("item_text");
                        if (Name.equals("ระบุ")) {
                            Name = "== ระบุ ==";
                        }
                        arrayEcusTypes.add(new ArrayEcusType(ID, Name));
                    }
                    ArrayAdapter AdapterEcusTypes = new ArrayAdapter(MenuRegisterCustomer.this, R.layout.custom_spinner_item, arrayEcusTypes);
                    spinnerEcusType.setAdapter(AdapterEcusTypes);

                    // Provinces are requested only after the groups succeed, and the dialog from
                    // LoadDATA stays up for LoadProvince to close.
                    LoadProvince();

                } catch (JSONException e) {
                    finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finish();
                progressDialog.dismiss();
                String Error = "";
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Error = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    Error = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    Error = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    Error = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    Error = "Error : ParseError";
                } else {
                    return;
                }
                TastyToast.makeText(getApplication(), Error, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The login values come from LoginPreferences, which onCreate reads before
                // LoadDATA.
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("access_type", AccessType);
                params.put("system_id", system_id);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(MenuRegisterCustomer.this).addToRequestQueue(request);
    }

    /**
     * Loads the provinces, puts a "0" placeholder first, then runs Check_Data_Step. The restore
     * depends on this spinner and every spinner from LoadGroupCustomer already being filled.
     */
    private void LoadProvince() {
        String URL = "https://api.example/application/sql_register_customer.php?mode=get_province";
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Closes the dialog that LoadDATA opened, which ends the start-up load.
                    progressDialog.dismiss();
                    JSONObject obj = new JSONObject(response);
                    JSONArray province = obj.getJSONArray("province");
                    ArrayProvince.add(new DataProvince("0", "== ระบุ =="));
                    for (int a = 0; a < province.length(); a++) {
                        JSONObject jStep1 = province.getJSONObject(a);
                        String ID = jStep1.getString("province_id");
                        String Name = jStep1.getString("province_name");
                        ArrayProvince.add(new DataProvince(ID, Name));
                    }
                    ArrayAdapter AdapterProvince = new ArrayAdapter(MenuRegisterCustomer.this, R.layout.custom_spinner_item, ArrayProvince);
                    spinnerProvince.setAdapter(AdapterProvince);
                    // The restore runs inside this try. A runtime exception thrown by
                    // Check_Data_Step therefore lands in the generic catch below, which only
                    // closes the dialog.
                    Check_Data_Step();
                } catch (JSONException e) {
                    finish();
                    e.printStackTrace();
                    progressDialog.dismiss();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finish();
                progressDialog.dismiss();
                String Error = "";
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Error = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    Error = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    Error = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    Error = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    Error = "Error : ParseError";
                } else {
                    return;
                }
                TastyToast.makeText(getApplication(), Error, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(MenuRegisterCustomer.this).addToRequestQueue(request);
    }

    /**
     * Works like LoadDistrict one level down. It loads the subdistricts of strGetDistrictID, puts
     * a "0" placeholder first, restores the saved SubDistrictIdStep1, and lets StatusSubDistrict
     * decide whether the dropdown opens.
     */
    private void LoadSubDistrict() {
        ArraySubdistrict = new ArrayList<DataSubdistrict>();
        String URL = "https://api.example/application/sql_register_customer.php?mode=get_subdistrict";
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();
                    JSONObject obj = new JSONObject(response);
                    JSONArray subdistrict = obj.getJSONArray("subdistrict");
                    ArraySubdistrict.add(new DataSubdistrict("0", "== ระบุ =="));
                    for (int a = 0; a < subdistrict.length(); a++) {
                        JSONObject jStep1 = subdistrict.getJSONObject(a);
                        String ID = jStep1.getString("subdistrict_id");
                        String Name = jStep1.getString("subdistrict_name");
                        ArraySubdistrict.add(new DataSubdistrict(ID, Name));
                    }
                    ArrayAdapter AdapterSubdistrict = new ArrayAdapter(MenuRegisterCustomer.this, R.layout.custom_spinner_item, ArraySubdistrict);
                    spinnerSubdistrict.setAdapter(AdapterSubdistrict);
                    if (StatusLoadSpinner.equals("1")) {
                        spRegister = getSharedPreferences("TempRegiserCustomer", MODE_PRIVATE);
                        String Status_Register = spRegister.getString("Status_Register", "0");
                        String StepID = spRegister.getString("StepID1", "0");
                        if (!Status_Register.equals("0")) {
                            if (!StepID.equals("0")) {
                                for (int a = 0; a < ArraySubdistrict.size(); a++) {
                                    if (ArraySubdistrict.get(a).getId().equals(spRegister.getString("SubDistrictIdStep1", ""))) {
                                        spinnerSubdistrict.setSelection(a);
                                    }
                                }
                                // StatusSubDistrict "1" marks the load driven by the restore: it
                                // selects silently and moves to "2". At "2" the list opens.
                                // Check_Data_Step sets "2" up front when no district was saved.
                                if (StatusSubDistrict.equals("1")) {
                                    StatusSubDistrict = "2";
                                } else if (StatusSubDistrict.equals("2")) {
                                    spinnerSubdistrict.performClick();
                                }
                            }
                        }
                    } else {
                        spinnerSubdistrict.performClick();
                    }
                } catch (JSONException e) {
                    finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finish();
                progressDialog.dismiss();
                String Error = "";
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Error = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    Error = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    Error = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    Error = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    Error = "Error : ParseError";
                } else {
                    return;
                }
                TastyToast.makeText(getApplication(), Error, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                // Read when Volley builds the body, after SleepLoadSubDistrict's 500 ms delay.
                params.put("id_district", strGetDistrictID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(MenuRegisterCustomer.this).addToRequestQueue(request);
    }

    /**
     * Asks for confirmation first. On confirm it copies the text inputs into fields and checks
     * branch, group, size and customer type with its sub-fields, then hands over to CheckOther.
     * Cancel only closes the dialog.
     */
    private void NextRegis() {
        // Closes whichever dialog the field holds, which is at least the one LoadDATA created in
        // onCreate. Dismissing a dialog that is already closed has no effect.
        progressDialog.dismiss();
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("ยืนยัน !");
        pDialog.setContentText("คุณต้องการจะดำเนินการต่อใช่หรือไม่");
        pDialog.setCancelText("ยกเลิก");
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        pDialog.showCancelButton(true);
        pDialog.setConfirmText("ยืนยัน");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();

                // Errors from an earlier attempt are cleared, so only the first failing field
                // below shows one.
                InputFname.setError(null);
                InputLname.setError(null);
                InputIDCard.setError(null);
                InputMobile.setError(null);
                InputBirthday.setError(null);
                // Snapshot of the inputs that CheckOther and SaveData use. strBirthday is the
                // displayed text and is only checked for emptiness.
                strFname = InputFname.getText().toString();
                strLname = InputLname.getText().toString();
                strIDCard = InputIDCard.getText().toString();
                strMobile = InputMobile.getText().toString();
                strBirthday = InputBirthday.getText().toString();
                strEcus1 = inputEcus1.getText().toString();
                strEcus2 = inputEcus2.getText().toString();
                strEcus3 = inputEcus3.getText().toString();

                // Branch uses "0" as unselected, while group and size use "". The first failing
                // check opens its spinner or shows a toast, and nothing after it runs.
                if (strbranchID.equals("0")) {
                    spinnerBranch.performClick();
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุสาขาที่ลงทะเบียน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else if (strGroupID.equals("")) {

                    spinnerCusGroup.performClick();
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุกลุ่มสมาชิก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else if (strSize.equals("")) {
                    spinnerCusSize.performClick();
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุขนาดสมาชิก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else if (strCusType.length() == 0 || strCusType.equals("")) {
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุ สมาชิก/ตัวแทน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    // Type "1" needs a member type. Any other type takes the ecus path, which
                    // needs an ecus type and all three code fields.
                    if (strCusType.equals("1")) {

                        if (strMemTypeID.equals("-1") || strMemTypeID.length() == 0) {
                            TastyToast.makeText(getApplicationContext(), "กรุณาระบุช่องทางสมาชิก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        } else {
                            CheckOther();
                        }
                    } else {
                        if (strEcusTypeID.equals("-1") || strEcusTypeID.length() == 0) {
                            TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทตัวแทน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        } else {
                            // Only emptiness is checked for each code field here.
                            if (strEcus1.length() == 0) {
                                TastyToast.makeText(getApplicationContext(), " กรุณาระบุรหัสตัวแทนในช่องแรกให้ครบ 2 หลัก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                            } else if (strEcus2.length() == 0) {
                                TastyToast.makeText(getApplicationContext(), " กรุณาระบุรหัสตัวแทนในช่องที่สองให้ครบ 7 หลัก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                            } else if (strEcus3.length() == 0) {
                                TastyToast.makeText(getApplicationContext(), " กรุณาระบุรหัสตัวแทนในช่องสามให้ครบ 1 หลัก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                            } else {
                                CheckOther();
                            }
                        }
                    }
                }
            }
        });
        pDialog.show();
    }

    /**
     * The final save after the duplicate check. It closes the dialog from SaveLoadData, writes
     * every step-one value to the draft store, and opens MenuRegisterCustomerAddress.
     */
    private void SaveData() {
        progressDialog.dismiss();
        // The ID card is read from the field again and keeps its dashes.
        strIDCard = InputIDCard.getText().toString();

        spRegister = getSharedPreferences("TempRegiserCustomer", MODE_PRIVATE);
        editor = spRegister.edit();
        editor.putString("Status_Register", "1");
        editor.putString("StepID1", "1");
        // Form_success1 is written here and not in SetToTemp, so in this class only a successful
        // pass through Next sets it.
        editor.putString("Form_success1", "1");
        editor.putString("BranchIdStep1", strbranchID);
        editor.putString("GroupStep1", strGroupID);
        editor.putString("SizeStep1", strSize);
        editor.putString("IDCardStep1", strIDCard);
        editor.putString("FnameStep1", strFname);
        editor.putString("LnameStep1", strLname);
        editor.putString("MobileStep1", strMobile);
        // Stores the yyyy-MM-dd value, not the display text held in strBirthday.
        editor.putString("BirthdayStep1", strDataBirthday);
        editor.putString("PersonalTypeStep1", strPersonalType);
        editor.putString("PathFileStep1", strPathFile);
        editor.putString("NameGroupStep1", strGroupName);
        editor.putString("NameSizeStep1", strSizeName);
        editor.putString("NamePersonalTypeStep1", strPersonalTypeName);
        editor.putString("NranchNameStep1", strbranchName);

        editor.putString("ProvinceIdStep1", strGetProvinceID);
        editor.putString("DistrictIdStep1", strGetDistrictID);
        editor.putString("SubDistrictIdStep1", strgGetSubDistrictID);

        editor.putString("NameProvinceStep1", strProvinceName);
        editor.putString("NameDistrictStep1", strDistrictName);
        editor.putString("NameSubDistrictStep1", strgSubDistrictName);

        editor.putString("CreditIdStep1", strCreditID);
        editor.putString("CreditNameStep1", strCreditName);

        editor.putString("PaymentIdStep1", strPaymentID);
        editor.putString("PaymentNameStep1", strPaymentName);
        editor.putString("PathSignatureStep1", strPathSignature);
        editor.putString("TypeSignatureStep1", TypeSignature);
        editor.putString("TypeNameSignatureStep1", TypeNameSignature);

        // Latitude and longitude joined by a comma, so 13.5 and 100.25 give "13.5,100.25". With no
        // position received yet the value is "0.0,0.0".
        editor.putString("LogLocationStep1", String.valueOf(lat) + "," + String.valueOf(lng));

        editor.putString("CusTypeID", strCusType);
        editor.putString("CusTypeName", strCusTypeName);

        editor.putString("MemTypeID", strMemTypeID);
        editor.putString("MemTypeName", strMemTypeName);

        editor.putString("EcusTypeID", strEcusTypeID);
        editor.putString("EcusTypeName", strEcusTypeName);

        editor.putString("Ecus1", strEcus1);
        editor.putString("Ecus2", strEcus2);
        editor.putString("Ecus3", strEcus3);

        // commit writes synchronously, so the values are on disk before the next activity starts.
        editor.commit();
        // This activity is not finished. Its onPause then runs SetToTemp, which writes the same
        // keys again from the same fields, all except Form_success1.
        Intent ConIntent = new Intent(getApplication(), MenuRegisterCustomerAddress.class);
        startActivity(ConIntent);

    }

    /**
     * Shows the saving dialog, waits 500 ms on a worker thread, then runs SaveData on the main
     * thread.
     */
    private void SaveLoadData() {
        progressDialog = new ProgressDialog(MenuRegisterCustomer.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        SaveData();
                    }
                });
            }
        }).start();
    }

    /**
     * Asks the server whether the dashless ID in result is already registered. A free number
     * continues to SaveLoadData, and a taken one shows a modal error.
     */
    private void SearchCustomer() {
        String URL = "https://api.example/application/sql_register_customer.php?mode=checkdata_member";
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Closes the dialog from CheckIDCard before parsing, so every outcome below leaves
                // it closed.
                progressDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    // error false means a record was found, so registration stops, while error
                    // true lets it go on. A response without this key throws JSONException and
                    // shows the transfer-error toast.
                    boolean error = obj.getBoolean("error");
                    if (!error) {
                        final SweetAlertDialog pDialog = new SweetAlertDialog(MenuRegisterCustomer.this, SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!")
                                .setContentText("เลขที่บัตรประชาชนมีในระบบแล้ว\r" + "กรุณาระบุใหม่")
                                .setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }).show();
                    } else {
                        // A free number goes on to the save step, which opens a dialog of its own.
                        SaveLoadData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the loaders, a failure here keeps the screen open so Next can be pressed
                // again.
                progressDialog.dismiss();
                String Error = "";
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Error = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    Error = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    Error = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    Error = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    Error = "Error : ParseError";
                } else {
                    return;
                }
                TastyToast.makeText(getApplication(), Error, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                // The value CheckModIDCard set. The name fields are sent empty, so the lookup uses
                // the ID number only.
                params.put("IDCARD", result);
                params.put("FNAME", "");
                params.put("LNAME", "");
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(request);
    }

    private void SetBitmap(String uri) {
        boolean TypeFile;
        Bitmap bitmap = null;
        if (uri != null) {
            String mimeType = URLConnection.guessContentTypeFromName(uri);
            TypeFile = mimeType != null && mimeType.startsWith("image");
        } else {
            TypeFile = false;
        }
        if (TypeFile) {
            try {
                bitmap = ImageLoader.init().from(uri).requestSize(512, 512).getBitmap();
                ExifInterface ei = null;
                try {
                    ei = new ExifInterface(uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // ROTATE_90, ROTATE_180 and ROTATE_270 add that rotation to the matrix. Any other
                // value, flips and undefined included, leaves the identity matrix.
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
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
                    case ExifInterface.ORIENTATION_NORMAL:
                    default:

                }
                // Builds a new bitmap from the whole decoded image through the matrix, with
                // filtering. With the identity matrix it keeps the same size; with 90 or 270
                // degrees, width and height swap.
                imageCustomer.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                TastyToast.makeText(getApplication(), "ไม่สามารถดาวน์โหลดรูปภาพได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        } else {
            TastyToast.makeText(getApplication(), "ไม่สามารถดาวน์โหลดรูปภาพได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * Saves the current form as a draft so it survives leaving the screen; onPause, back and home
     * call it. It sets Status_Register and StepID1 to "1" so that the next Check_Data_Step
     * restores the form.
     */
    private void SetToTemp() {
        // The text inputs are read here because NextRegis is the only other place that copies them
        // into the fields. The birthday comes from strDataBirthday instead, because the field
        // holds display text.
        strFname = InputFname.getText().toString();
        strLname = InputLname.getText().toString();
        strMobile = InputMobile.getText().toString();
        strIDCard = InputIDCard.getText().toString();
        strEcus1 = inputEcus1.getText().toString();
        strEcus2 = inputEcus2.getText().toString();
        strEcus3 = inputEcus3.getText().toString();
        spRegister = getSharedPreferences("TempRegiserCustomer", MODE_PRIVATE);
        editor = spRegister.edit();
        editor.putString("Status_Register", "1");
        editor.putString("StepID1", "1");
        // A null value, such as a spinner that never reported a selection, makes putString drop
        // the key, and the restore then falls back to its default.
        editor.putString("BranchIdStep1", strbranchID);
        editor.putString("GroupStep1", strGroupID);
        editor.putString("SizeStep1", strSize);
        editor.putString("FnameStep1", strFname);
        editor.putString("LnameStep1", strLname);
        editor.putString("IDCardStep1", strIDCard);
        editor.putString("MobileStep1", strMobile);
        editor.putString("BirthdayStep1", strDataBirthday);
        editor.putString("PersonalTypeStep1", strPersonalType);
        editor.putString("PathFileStep1", strPathFile);
        editor.putString("NameGroupStep1", strGroupName);
        editor.putString("NameSizeStep1", strSizeName);
        editor.putString("NamePersonalTypeStep1", strPersonalTypeName);
        editor.putString("NranchNameStep1", strbranchName);

        editor.putString("ProvinceIdStep1", strGetProvinceID);
        editor.putString("DistrictIdStep1", strGetDistrictID);
        editor.putString("SubDistrictIdStep1", strgGetSubDistrictID);

        editor.putString("NameProvinceStep1", strProvinceName);
        editor.putString("NameDistrictStep1", strDistrictName);
        editor.putString("NameSubDistrictStep1", strgSubDistrictName);

        editor.putString("CreditIdStep1", strCreditID);
        editor.putString("CreditNameStep1", strCreditName);

        editor.putString("PaymentIdStep1", strPaymentID);
        editor.putString("PaymentNameStep1", strPaymentName);
        editor.putString("LogLocationStep1", String.valueOf(lat) + "," + String.valueOf(lng));
        editor.putString("PathSignatureStep1", strPathSignature);
        editor.putString("TypeSignatureStep1", TypeSignature);
        editor.putString("TypeNameSignatureStep1", TypeNameSignature);

        editor.putString("CusTypeID", strCusType);
        editor.putString("CusTypeName", strCusTypeName);

        editor.putString("MemTypeID", strMemTypeID);
        editor.putString("MemTypeName", strMemTypeName);

        editor.putString("EcusTypeID", strEcusTypeID);
        editor.putString("EcusTypeName", strEcusTypeName);

        editor.putString("Ecus1", strEcus1);
        editor.putString("Ecus2", strEcus2);
        editor.putString("Ecus3", strEcus3);

        editor.commit();
    }

    /**
     * Opens a full-screen signature dialog. Save turns a drawn signature into a JPEG in the
     * pictures folder and shows it. Gallery closes the dialog so the user can pick an image
     * instead, and StatusAttach "11" routes that result back here.
     */
    private void ShowDialogDrawSignature() {
        final Dialog dialogSignature = new Dialog(MenuRegisterCustomer.this);
        dialogSignature.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater factory = LayoutInflater.from(MenuRegisterCustomer.this);
        final View DialogView = factory.inflate(R.layout.activity_draw_signature, null);
        dialogSignature.setContentView(DialogView);
        // A transparent background together with MATCH_PARENT width and height makes the layout
        // fill the window. The window's current attributes are copied first, and only the size is
        // changed.
        dialogSignature.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogSignature.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialogSignature.show();


        final ImageView cancel = dialogSignature.findViewById(R.id.cancel);
        cancel.bringToFront();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSignature.cancel();
                dialogSignature.dismiss();
            }
        });
        final AppCompatButton clear = dialogSignature.findViewById(R.id.clear);
        final AppCompatButton save = dialogSignature.findViewById(R.id.save);
        final AppCompatButton gallery = dialogSignature.findViewById(R.id.gallery);
        final SignaturePad pad = dialogSignature.findViewById(R.id.signature_pad);
        // Keeps StatusDrawSignaTure in step with the pad: it becomes true when a stroke completes
        // and false when a new stroke starts or the pad is cleared.
        pad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                StatusDrawSignaTure = false;
            }

            @Override
            public void onSigned() {
                StatusDrawSignaTure = true;
            }

            @Override
            public void onClear() {
                StatusDrawSignaTure = false;
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pad.clear();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a completed drawing, Save just closes the dialog.
                if (StatusDrawSignaTure) {
                    // addJpgSignatureToGallery sets strPathSignature through scanMediaFile, which
                    // is why the preview below can be loaded from that field.
                    Bitmap signatureEncode = CustomApplication.EncodeSignature(pad.getSignatureBitmap());
                    boolean result = addJpgSignatureToGallery(signatureEncode);
                    if (result) {
                        dialogSignature.cancel();
                        dialogSignature.dismiss();
                        Toast.makeText(MenuRegisterCustomer.this, "บันทึกรูปภาพลายเซ็นสำเร็จ", Toast.LENGTH_SHORT).show();
                        setSignatureGallery(strPathSignature);
                    } else {
                        dialogSignature.cancel();
                        dialogSignature.dismiss();
                        Toast.makeText(MenuRegisterCustomer.this, "บันทึกรูปภาพลายเซ็นผิดพลาด", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialogSignature.cancel();
                    dialogSignature.dismiss();
                }
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StatusAttach "11" makes onActivityResult treat the gallery pick as the
                // signature. A new GalleryPhoto replaces the field, so the instance that launched
                // the picker is the one that reads the result.
                StatusAttach = "11";
                dialogSignature.cancel();
                dialogSignature.dismiss();
                galleryPhoto = new GalleryPhoto(getApplication());
                startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
            }
        });
    }

    /**
     * Shows the loading dialog and loads the districts after 500 ms. A StatusDistrict of "0"
     * becomes "1" first, which LoadDistrict, after a restored draft, treats as the load that
     * selects the saved district. "1" and "2" are left unchanged.
     */
    private void SleepLoadDistrict() {
        progressDialog = new ProgressDialog(MenuRegisterCustomer.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        if (StatusDistrict.equals("0")) {
                            StatusDistrict = "1";
                        }
                        LoadDistrict();
                    }
                });
            }
        }).start();
    }

    /**
     * Works like SleepLoadDistrict, for subdistricts and StatusSubDistrict.
     */
    private void SleepLoadSubDistrict() {
        progressDialog = new ProgressDialog(MenuRegisterCustomer.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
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

    /**
     * Requests nothing itself. It rebuilds listPermissionsNeeded with the permissions still denied
     * and returns true only when that list is empty.
     */
    private boolean checkAndRequestPermissions() {
        listPermissionsNeeded = new ArrayList<>();
        int camera = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        int writeStorage = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStorage = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int ACCESS_COARSE = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int ACCESS_FINE = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        // From Android 11 (API 30) on, the storage permissions are not added. Before that, write
        // and read storage join the list when denied. Example: on API 29 with only the camera
        // granted, the list holds write storage, read storage, fine location and coarse location,
        // and the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        } else {
            if (writeStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (readStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        if (ACCESS_FINE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ACCESS_COARSE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // When anything is missing, the list is left for the caller to pass to requestPermissions.
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Entry point for adding the member photo. With everything granted, it opens the camera or
     * gallery chooser. Otherwise it requests the missing permissions and shows a snackbar without
     * opening the chooser, so a later tap opens it once everything is granted.
     */
    private void checkPermissionscamera() {
        View view = findViewById(R.id.rootView);
        if (!checkAndRequestPermissions()) {
            // The batch includes the location permissions, because checkAndRequestPermissions
            // lists them next to the camera.
            ActivityCompat.requestPermissions(MenuRegisterCustomer.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            Snackbar.make(view, "การใช้งานสิทธิ์การเข้าถึงข้อมูลถูกปิดอยู่ กรุณาตรวจสอบการเปิดใช้งานสิทธิ์ ", Snackbar.LENGTH_LONG).show();
        } else {
            takephoto();
        }
    }

    /**
     * Broadcasts a media-scan request for the file and records its path in strPathSignature.
     * ShowDialogDrawSignature reads that path right after a successful save.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
        strPathSignature = photo.getPath();
    }

    /**
     * Shows the signature image at uri, with the same MIME and EXIF handling as SetBitmap. The
     * path is stored and the view made visible before any check, so a non-image path is still kept
     * for CheckOther and SaveData while the error toast shows.
     */
    private void setSignatureGallery(String uri) {
        imageSignature.setVisibility(View.VISIBLE);
        strPathSignature = uri;
        boolean TypeFile;
        Bitmap bitmap = null;
        if (uri != null) {
            String mimeType = URLConnection.guessContentTypeFromName(uri);
            TypeFile = mimeType != null && mimeType.startsWith("image");
        } else {
            TypeFile = false;
        }
        if (TypeFile) {
            try {
                bitmap = ImageLoader.init().from(uri).requestSize(512, 512).getBitmap();
                ExifInterface ei = null;
                try {
                    ei = new ExifInterface(uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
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
                    case ExifInterface.ORIENTATION_NORMAL:
                    default:

                }
                // The rotated signature goes into imageSignature, the same way SetBitmap fills
                // imageCustomer.
                imageSignature.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        } else {
            TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * Offers camera or gallery. The choice is matched by its label, so the strings in items and in
     * the comparisons below must stay identical.
     */
    private void takephoto() {
        final CharSequence[] items = {
                "กล้องถ่ายรูป",
                "เลือกจากแกลลอรี่"
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("เพิ่มรูปภาพ")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (items[item].equals("กล้องถ่ายรูป")) {
                            // A fresh CustomCameraPhotoNew for each capture. onActivityResult
                            // reads the photo path from this same instance through the field, so
                            // nothing may replace it before the result arrives.
                            customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());
                            try {
                                // If takePhotoIntent throws IOException, the error is only logged
                                // and no camera opens.
                                startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else if (items[item].equals("เลือกจากแกลลอรี่")) {
                            galleryPhoto = new GalleryPhoto(getApplication());
                            startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                        }
                    }
                });
        builder.show();
    }

    protected synchronized void buildGoogleApiClient() {
        // Only the LocationServices API is added. The activity itself receives connect success and
        // failure.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        // connect is asynchronous, and onConnected then starts the location updates. onStart and
        // onResume connect again after onPause or onStop has disconnected.
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    /**
     * Writes the signature as Signature_ plus the current milliseconds, with a .jpg ending, into
     * the SAAA_APP album, then scans it. Returns true only when both steps finish without an
     * IOException. On failure strPathSignature is left unchanged, because the scan that sets it
     * does not run.
     */
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            File photo = new File(getAlbumStorageDir("SAAA_APP"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Wraps the base context with SettingLanguage before the activity's own code runs. The
     * language passed is "th" every time, whatever TempLanguage holds.
     */
    @Override
    protected void attachBaseContext(Context base) {
        spLanguage = base.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(base, Language));
    }

    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the folder already exists, so this log line alone does
        // not mean the folder is missing. The File is returned either way.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * A one-shot read of the fused provider's cached location, run from onResume once every listed
     * permission is granted. A null location, for example when none is cached yet, is ignored, and
     * failures are only logged.
     */
    public void getLastLocation() {
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            client.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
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

    /**
     * Birthday picker shown from InputBirthday. With no birthday yet it opens on today's day and
     * month 20 years back; otherwise it opens on the stored date. In both cases the latest date
     * that can be picked is 31 December of the year 20 years before the current one.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (strDataBirthday.length() == 0 || strDataBirthday.equals("")) {
                final Calendar c = Calendar.getInstance();
                Integer mYear = c.get(Calendar.YEAR) - 20;
                Integer mMonth = c.get(Calendar.MONTH);
                Integer mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(),
                        android.app.AlertDialog.THEME_HOLO_LIGHT, this, mYear, mMonth, mDay);
                // mYear is an Integer, so mYear + "-" becomes a String and 12 and 31 are appended
                // as text rather than added. The result is a year-12-31 string for
                // CustomApplication.milliseconds, whose milliseconds setMaxDate needs.
                String filter_date = String.valueOf(mYear + "-" + 12 + "-" + 31);
                long filter = CustomApplication.milliseconds(filter_date);
                pickerDialog.getDatePicker().setMaxDate(filter);
                pickerDialog.setTitle("วัน/เดือน/ปี เกิด");
                return pickerDialog;
            } else {
                final Calendar c = Calendar.getInstance();
                Integer mYear = c.get(Calendar.YEAR) - 20;
                // stored birthday is yyyy-MM-dd
                String[] birthday = strDataBirthday.split("-");

                // DatePickerDialog months run from 0 to 11, so the stored month is reduced by 1: a
                // stored "05" opens on month index 4.
                Integer mBirthYear = Integer.valueOf(birthday[0]);
                Integer mBirthMonth;
                mBirthMonth = Integer.valueOf(birthday[1]) - 1;
                Integer mBirthDay = Integer.valueOf(birthday[2]);

                DatePickerDialog pickerDialog;
                pickerDialog = new DatePickerDialog(getActivity(),
                        android.app.AlertDialog.THEME_HOLO_LIGHT, this, mBirthYear, mBirthMonth, mBirthDay);

                String filter_date = String.valueOf(mYear + "-" + 12 + "-" + 31);
                long filter = CustomApplication.milliseconds(filter_date);
                pickerDialog.getDatePicker().setMaxDate(filter);
                pickerDialog.setTitle("วัน/เดือน/ปี เกิด");
                return pickerDialog;

            }
        }


        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Adds 1 back to the 0-based month and zero-pads month and day, so month index 0 and
            // day 5 end in "-01-05". This matches the yyyy-MM-dd form that Check_Data_Step and
            // SaveData use.
            strDataBirthday = String.format("%d-%02d-%02d", year, month + 1, day);
            String strdate = CustomApplication.dateThai(strDataBirthday);
            InputBirthday.setText(strdate);
            InputBirthday.setError(null);

        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Called once googleApiClient.connect succeeds, including each reconnect from onStart or
        // onResume.
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Binds the views, reads the login values, starts the load chain and installs the listeners
     * that keep the form fields in step with the widgets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regis_customer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        strDataBirthday = "";
        imageCustomer = findViewById(R.id.imagemember);
        imageSignature = findViewById(R.id.image_signature);
        spinnerCusGroup = findViewById(R.id.spinnergroup);
        spinnerCusSize = findViewById(R.id.spinnersize);
        spinnerBranch = findViewById(R.id.spinnerbranch);
        spinnerProvince = findViewById(R.id.province);
        spinnerDistrict = findViewById(R.id.district);
        spinnerSubdistrict = findViewById(R.id.subdistrict);

        spinnerCusCredit = findViewById(R.id.credit_customer);
        spinnerPayment = findViewById(R.id.payment_type);
        SpinnerSignature = findViewById(R.id.spinner_signature);
        spinnerEcusType = findViewById(R.id.spinner_ecus_type);
        spinnerMemType = findViewById(R.id.spinner_mem_type);

        InputFname = findViewById(R.id.fname_member);
        InputLname = findViewById(R.id.lname_member);
        InputIDCard = findViewById(R.id.id_card_member);
        InputMobile = findViewById(R.id.mobile);
        InputBirthday = findViewById(R.id.birthday);
        inputEcus1 = findViewById(R.id.e_cus1);
        inputEcus2 = findViewById(R.id.e_cus2);
        inputEcus3 = findViewById(R.id.e_cus3);
        radioSexGroup = findViewById(R.id.radioSex);

        radioMemberType = findViewById(R.id.rb_mem_type);
        radioEcusTyoe = findViewById(R.id.rb_ecus_type);
        LayoutEcusType = findViewById(R.id.layout_ecus_type);
        LayoutMemberType = findViewById(R.id.layout_member_type);

        btnNextRegis = findViewById(R.id.btn_nextregis);
        btnBackRegis = findViewById(R.id.btn_backregis);
        textView = findViewById(R.id.addimage);
        layoutSignature = findViewById(R.id.layout_signature);
        LayoutAttach = findViewById(R.id.layout_attach);
        LayoutAddAttach = findViewById(R.id.layout_add_attach);
        LayoutIamgeAttach = findViewById(R.id.layout_image_attach);
        ListAttach = findViewById(R.id.list_attach);

        LayoutAddAttach.bringToFront();

        // Reset before LoadDATA, so the first restore in Check_Data_Step and the Sleep loaders
        // start from the initial state.
        StatusLoadSpinner = "0";
        StatusDistrict = "0";
        StatusSubDistrict = "0";

        buildGoogleApiClient();

        Drawable d = getResources().getDrawable(R.drawable.ic_calendar);
        Drawable cameraIcon = getResources().getDrawable(R.drawable.ic_addcamera);
        final float scale = getResources().getDisplayMetrics().density;
        // Icon sizes in dp converted to pixels: at density 2.0, 18 dp becomes 36 px and 15 dp
        // becomes 30 px.
        int ip_calendar = Math.round(18 * scale);
        int ip_calendar_view = Math.round(18 * scale);
        int cameraWidth = Math.round(15 * scale);
        int cameraHeight = Math.round(15 * scale);
        d.setBounds(0, 0, ip_calendar, ip_calendar_view);
        InputBirthday.setCompoundDrawables(d, null, null, null);

        cameraIcon.setBounds(0, 0, cameraWidth, cameraHeight);
        textView.setCompoundDrawables(cameraIcon, null, null, null);

        galleryPhoto = new GalleryPhoto(getApplicationContext());
        customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());

        // Inserts "-" into the ID card at the listed positions as the user types. CheckOther's
        // 17-character minimum and CheckModIDCard's dash stripping both rely on this formatting.
        InputIDCard.addTextChangedListener(new AutoAddTextWatcher(InputIDCard, "-", new int[]{1, 5, 10, 12}));
        // TOKEN, UserID and system_id must be read before LoadDATA, because the request params use
        // them.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        system_id = sp.getString("system_id", "");

        // LoadGroupCustomer runs from a callback posted to the main thread, which cannot run
        // before onCreate returns. The listeners below are therefore in place before any spinner
        // is filled.
        LoadDATA();

        btnNextRegis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NextRegis runs only when both connection checks return true.
                if (CustomChackAlertConnection.CheckWifi(getApplicationContext())) {
                    if (CustomChackAlertConnection.CheckGPS(getApplicationContext())) {
                        NextRegis();
                    }
                }
            }
        });
        btnBackRegis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form's own back button saves the draft before closing, like the system back
                // key and the toolbar up arrow.
                SetToTemp();
                finish();
            }
        });
        imageCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the coming camera or gallery result as the member photo.
                StatusAttach = "5";
                checkPermissionscamera();
            }
        });

        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataBranch data = (DataBranch) parent.getSelectedItem();
                strbranchID = data.getId();
                strbranchName = data.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataProvince data = (DataProvince) parent.getSelectedItem();
                strGetProvinceID = data.getId();
                strProvinceName = data.getName();
                // Province "0" resets the districts to the placeholder alone, without a request,
                // so no districts from an earlier province remain. Any other province loads its
                // districts after the 500 ms delay.
                if (strGetProvinceID.equals("0")) {
                    ArrayDistrict = new ArrayList<DataDistrict>();
                    ArrayDistrict.add(new DataDistrict("0", "== ระบุ =="));
                    ArrayAdapter AdapterDistrict = new ArrayAdapter(MenuRegisterCustomer.this, R.layout.custom_spinner_item, ArrayDistrict);
                    spinnerDistrict.setAdapter(AdapterDistrict);
                } else {
                    SleepLoadDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DataDistrict data = (DataDistrict) parent.getSelectedItem();
                strGetDistrictID = data.getId();
                strDistrictName = data.getName();

                // The same reset for subdistricts when the selected district is the placeholder.
                if (strGetDistrictID.equals("0")) {
                    ArraySubdistrict = new ArrayList<DataSubdistrict>();
                    ArraySubdistrict.add(new DataSubdistrict("0", "== ระบุ =="));
                    ArrayAdapter AdapterSubdistrict = new ArrayAdapter(MenuRegisterCustomer.this, R.layout.custom_spinner_item, ArraySubdistrict);
                    spinnerSubdistrict.setAdapter(AdapterSubdistrict);
                } else {
                    SleepLoadSubDistrict();
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerSubdistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataSubdistrict data = (DataSubdistrict) parent.getSelectedItem();
                strgGetSubDistrictID = data.getId();
                strgSubDistrictName = data.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        InputBirthday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The picker opens on first focus. The click listener installed here covers taps
                // while the field already has focus, when no focus change fires.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(InputBirthday.getWindowToken(), 0);
                    DatePickerDialogStratDate dailog = new DatePickerDialogStratDate();
                    dailog.show(getSupportFragmentManager(), "Theme 4");
                    InputBirthday.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(InputBirthday.getWindowToken(), 0);
                            DatePickerDialogStratDate dailog = new DatePickerDialogStratDate();
                            dailog.show(getSupportFragmentManager(), "Theme 4");
                        }
                    });
                }
            }
        });

        spinnerCusGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCustomerGroup data = (DataCustomerGroup) parent.getSelectedItem();
                strGroupID = data.getId();
                strGroupName = data.getName();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerCusSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCustomerSize data = (DataCustomerSize) parent.getSelectedItem();
                strSize = data.getId();
                strSizeName = data.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerCusCredit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCreditCustomer data = (DataCreditCustomer) parent.getSelectedItem();
                strCreditID = data.getId();
                strCreditName = data.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataPayment data = (DataPayment) parent.getSelectedItem();
                strPaymentID = data.getId();
                strPaymentName = data.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        radioSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int IdSex) {
                int selectId = radioGroup.getCheckedRadioButtonId();
                // The checked button's id is the personal type id assigned in LoadGroupCustomer.
                // The button is looked up by that id to read its label.
                strPersonalType = String.valueOf(selectId);
                RadioButton RadioSex = findViewById(selectId);
                strPersonalTypeName = RadioSex.getText().toString();
            }
        });

        radioMemberType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Member type shows the member layout, resets the ecus spinner to its first entry
                // and clears the three code fields, so the codes saved with a member are empty.
                if (isChecked) {
                    strCusType = "1";
                    strCusTypeName = "สมาชิก";
                    LayoutMemberType.setVisibility(View.VISIBLE);
                    LayoutEcusType.setVisibility(View.GONE);

                    spinnerEcusType.setSelection(0);
                    inputEcus1.setText("");
                    inputEcus2.setText("");
                    inputEcus3.setText("");
                }
            }
        });
        radioEcusTyoe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strCusType = "2";
                    strCusTypeName = "ตัวแทน";
                    LayoutMemberType.setVisibility(View.GONE);
                    LayoutEcusType.setVisibility(View.VISIBLE);
                    // Ecus type resets the member type spinner to its first entry and leaves the
                    // code fields as they are.
                    spinnerMemType.setSelection(0);
                }
            }
        });

        SpinnerSignature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataAttachType data = (DataAttachType) parent.getSelectedItem();
                TypeSignature = data.getId();
                TypeNameSignature = data.getName();
                // Attach type "-1" hides the attachment area, and "11" shows the signature area.
                // Any other type hides the signature and clears strPathSignature and the drawn
                // flag, so an earlier signature is dropped when the type moves away from "11".
                if (TypeSignature.equals("-1")) {
                    LayoutAttach.setVisibility(View.GONE);
                } else {
                    LayoutAttach.setVisibility(View.VISIBLE);
                    if (TypeSignature.equals("11")) {
                        layoutSignature.setVisibility(View.VISIBLE);
                        LayoutAddAttach.setVisibility(View.GONE);
                    } else {
                        LayoutAddAttach.setVisibility(View.VISIBLE);
                        imageSignature.setVisibility(View.GONE);
                        layoutSignature.setVisibility(View.GONE);
                        strPathSignature = "";
                        StatusDrawSignaTure = false;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerEcusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayEcusType data = (ArrayEcusType) parent.getSelectedItem();
                strEcusTypeID = data.getId();
                strEcusTypeName = data.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerMemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayMemberType data = (ArrayMemberType) parent.getSelectedItem();
                strMemTypeID = data.getId();
                strMemTypeName = data.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        layoutSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogDrawSignature();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are removed only while the client is connected; onCreate's buildGoogleApiClient
        // guarantees the client exists here.
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // Coordinate is kept alongside lat and lng, but only lat and lng are written to the
            // draft.
            Coordinate = new LatLng(location.getLatitude(), location.getLongitude());
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like back: the draft is saved and the activity finished.
        if (item.getItemId() == android.R.id.home) {
            SetToTemp();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        // The draft is saved on every pause, including the pause caused by SaveData starting
        // MenuRegisterCustomerAddress.
        SetToTemp();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // With RESULT_OK, StatusAttach decides where the result goes: "5" is the member photo from
        // camera or gallery, and "11" is a signature from the gallery. Under "5", any other
        // request code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (StatusAttach.equals("5")) {
                String ImagePath;
                // For the camera, the path comes from the CustomCameraPhotoNew instance that built
                // the capture intent, after ScanGallery. For the gallery, it is resolved from the
                // returned Uri.
                if (requestCode == CAMERA_REQUEST) {
                    customCameraPhotoNew.ScanGallery();
                    ImagePath = customCameraPhotoNew.getPhotoPath();
                } else if (requestCode == GALLERY_REQUEST) {
                    galleryPhoto.setPhotoUri(intent.getData());
                    ImagePath = galleryPhoto.getPath();
                } else {
                    return;
                }
                // The path is stored before SetBitmap, so it is kept even if the preview fails.
                strPathFile = ImagePath;
                SetBitmap(ImagePath);

            } else if (StatusAttach.equals("11")) {
                // A signature is taken only from a gallery result. A camera result while
                // StatusAttach is "11" does nothing.
                if (requestCode == GALLERY_REQUEST) {
                    galleryPhoto.setPhotoUri(intent.getData());
                    String ImagePath = galleryPhoto.getPath();
                    strPathSignature = ImagePath;
                    setSignatureGallery(ImagePath);
                }
            }
        } else {
            // A camera result that is not OK passes the capture path to DeleteRecursive and
            // rescans the gallery. Cancelled gallery picks change nothing.
            if (requestCode == CAMERA_REQUEST) {
                String ImagePath = customCameraPhotoNew.getPhotoPath();
                customCameraPhotoNew.DeleteRecursive(ImagePath);
                customCameraPhotoNew.ScanGallery();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key saves the draft and closes the activity, the same as the up arrow.
        SetToTemp();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // activityResumed is called from both onStart and onResume, and activityPaused from both
        // onPause and onStop.
        MyApplication.activityResumed();
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
        // The first resume asks for anything still not granted. The one-off last-location read
        // happens only when all are granted.
        if (!checkAndRequestPermissions()) {
            if (!permissionsRequested) {
                permissionsRequested = true;
                ActivityCompat.requestPermissions(MenuRegisterCustomer.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getLastLocation();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyApplication.activityResumed();
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Flattens the signature onto a white ARGB_8888 canvas of the same size, then compresses it to
     * JPEG at quality 80. JPEG stores no alpha, so without the white fill the pad's transparent
     * pixels would not come out white.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    /**
     * Builds a high-accuracy request with the 5 s and 1 s intervals. If fine or coarse location is
     * granted, it registers a callback that passes each result's last location to
     * onLocationChanged; without either permission nothing is registered.
     */
    protected void startLocationUpdates() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    onLocationChanged(locationResult.getLastLocation());
                }
            };
            // Callbacks are delivered on the looper of the thread that calls this method.
            client.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        }
    }

    /**
     * Disconnecting means the next connect in onStart or onResume runs onConnected again, which
     * restarts the updates.
     */
    public void stopLocationUpdates() {
        // Setting the callback to null lets a second call skip the removal, for example onStop
        // after onPause.
        if (mLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mLocationCallback);
            mLocationCallback = null;
        }
        // googleApiClient must be non-null here, which buildGoogleApiClient in onCreate ensures.
        // The listener removal and disconnect run only while it is connected.
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }
}
