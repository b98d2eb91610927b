/*
 * Edits an existing member's profile on the server. It loads the stored record and the lookup
 * lists, fills the form, checks the user's changes and posts them back, with an optional new photo
 * and signature. onCreateView reads the member id, names, ID card and photo path from the
 * launching Intent, and the login values from shared preferences. After a short delay GetProfile
 * fetches the record; its success starts two chains: LoadGroupCustomer, which ends in
 * ShowDataView, and province, district and subdistrict, where each list's reply requests the next.
 * Saving runs from the update button through field checks, CheckOther, CheckSqliteIDCard and an
 * optional duplicate search, then UpdateToServer. One shared progressDialog field is replaced by
 * each loading step and dismissed by whichever reply arrives.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView;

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
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.R;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomChackAlertConnection;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.SearchCustomerServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayEcusType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayMemberType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayPathImage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter.MyAdapterAttach;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.henrychuang.lib.AutoAddTextWatcher;

/**
 * A Fragment that also receives Google API client connection callbacks and fused-location updates.
 * The client built in onCreateView is connected in onStart and onResume and disconnected by
 * stopLocationUpdates. stopLocationUpdates runs from onPause, onStop and onDestroy whenever the
 * client is still connected.
 */
public class FragmentEditProfileServer extends Fragment  implements
        GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener, LocationListener{


    /**
     * Request codes for startActivityForResult. onActivityResult reads them together with
     * StatusAttach to decide whether a returned picture is the new profile photo or a signature.
     */
    private final int GALLERY_REQUEST = 900,CAMERA_REQUEST = 800;
    /**
     * strIDCard holds the dashed form shown in the ID field. strIDCardReplace is the digits-only
     * number the screen opened with, and strResultIDCard is the digits-only number being saved.
     * Comparing the last two decides whether the duplicate search is needed.
     */
    private String strPathImage,strPathFile,strFileName,strEncoded,system_id
            ,UserID,TOKEN,strPathFileServer,strName,strLastName,strIDCard,strIDCardReplace,strResultIDCard,strPersonalType;
    private String strGroupID,strSizeID,strCreditCustomerID,strGroup,strSize,strCredit,strEcustomerType,strBranch,strSexID
            ,strGetBirthday,strMemberType,strEcustomerID,strGetMobile,strMobile,strcusType;
    private String strPlantSourceSubDistrict,strPlantSourceDistrict,strPlantSourceProvince,strPaymentID
            ,strGetProvinceID,strGetDistrictID,strGetSubDistrictID,strGetPaymentID;

    /**
     * Static so the nested static DatePickerDialogStratDate can read and write it. It holds the
     * birthday as year-month-day text and is reset in onCreateView. GetProfile or the picker sets
     * it, and UpdateToServer sends it as edit_birthday.
     */
    public static String strBirthday;

    private View rootView;
    private RecyclerView ListAttach;

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    private MyAdapterAttach myAdapterAttach;

    private GalleryPhoto galleryPhoto;
    private CustomCameraPhotoNew customCameraPhotoNew;

    /**
     * Rebuilt by checkAndRequestPermissions with each permission that is not yet granted, then
     * turned into the array passed to requestPermissions.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Makes onResume ask for missing permissions only once per fragment instance, so a denial does
     * not bring the system prompt back on every resume.
     */
    private boolean permissionsRequested = false;
    private Spinner spinnerCusGroup,spinnerCusSize,spinnerCreditCustomer,spinnerBranch
            ,spinnerMemType,spinnerEcusType;

    private RadioGroup radioSexGroup;
    private RadioButton radioPersonal,radioMemberType,radioEcusType;

    private Button btnUpdateServer;
    private ProgressDialog progressDialog;

    private SelectableRoundedImageView ImageProfile;
    private LinearLayout  LayoutIamgeAttach,LayoutMemberType,LayoutEcusType;
    private RelativeLayout layoutSignature,LayoutAttach,LayoutAddAttach;

    private AutoCompleteTextView InputName,InputLastname,InputIDCard,InputMobile
            ,inputEcus1,inputEcus2,inputEcus3;
    /**
     * Static for the same reason as strBirthday: onDateSet in the nested static picker class
     * writes the formatted date straight into this field.
     */
    public static AutoCompleteTextView InputBirthday;
    private TextView textView;
    /**
     * AccessType is sent as access_type by LoadGroupCustomer. TypeAttachProfile is sent as
     * type_attach with the profile photo in UpdateToServer.
     */
    private String AccessType = "b",TypeAttachProfile = "5";
    private ArrayList<DataBranch> ArrayBranch = new ArrayList<>();
    private ArrayList<DataCustomerGroup> ArrayCusGroup = new ArrayList<>();
    private ArrayList<DataCustomerSize> ArrayCusSize = new ArrayList<>();
    private ArrayList<DataPersonalType> ArrayPersonalType = new ArrayList<>();
    private ArrayList<DataCreditCustomer> ArrayCreditCustomer = new ArrayList<>();

    private ArrayList<DataProvince> ArrayProvince = new ArrayList<>();
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<>();
    private ArrayList<DataSubdistrict> ArraySubDistrict = new ArrayList<>();
    private ArrayList<DataPayment> ArrayPayment = new ArrayList<>();
    private Spinner spinnerProvince,spinnerDistrict,spinnerSubDistrict,spinnerPayment;
    /**
     * 0 while the first province, district and subdistrict chain is loading, and set to 1 when the
     * first subdistrict list arrives. While it is 1, each newly loaded district or subdistrict
     * list opens its dropdown so the user can pick the next level.
     */
    private int StatusLoadSpinner;
    private SelectableRoundedImageView imageSignature;
    private Spinner SpinnerSignature;
    private ArrayList<DataAttachType> ArrayAttachType = new ArrayList<>();
    /**
     * Attach type id chosen in SpinnerSignature or read from the server. "-1" is treated as
     * nothing chosen and "11" as a signature; CheckOther and the layout toggles branch on these
     * two values.
     */
    private String TypeSignature = "";
    /**
     * Local file path or server URL of the signature image. Empty means there is no signature,
     * which CheckOther rejects when the attach type is "11".
     */
    private String strPathSignature = "";
    private String strSignature;
    /**
     * "1" when GetProfile found a stored signature file, "2" once setSignatureGallery has shown a
     * newly drawn or picked one. Only "2" makes UpdateToServer encode and send the signature.
     */
    private String StatusNew = "";
    private String strFileNameSignature = "";
    private String MlmID;
    /**
     * Set true by the pad's onSigned callback and false on start or clear, so the save button
     * writes a file only for a finished drawing.
     */
    private boolean StatusDrawSignaTure = false;
    private ArrayList<ArrayPathImage> ArrayPathImage = new ArrayList<>();
    /**
     * Tells onActivityResult what the next picture is for: "5" for the profile photo, "11" for a
     * signature picked from the gallery.
     */
    private String StatusAttach = "";
    private ProgressBar progressBar;
    private ArrayList<ArrayMemberType> arrayMemberTypes = new ArrayList<>();
    private ArrayList<ArrayEcusType> arrayEcusTypes = new ArrayList<>();
    /**
     * strCusType is "1" or "2", set by the two radio buttons, and stays empty until one is
     * checked; the update button rejects it empty. strEcus1 to strEcus3 are read from the three
     * Ecus inputs only when the save is confirmed.
     */
    private String strCusType = "",strCusTypeName = "",strEcusTypeID = "",
            strEcusTypeName = "",strMemTypeID = "",strMemTypeName= "",
            strEcus1,strEcus2,strEcus3;
    //Location
    private double lat ,lng;

    /**
     * Built in buildGoogleApiClient. Its connection drives onConnected, which starts the periodic
     * location updates.
     */
    protected GoogleApiClient googleApiClient;
    private LatLng Coordinate;
    private LocationRequest mLocationRequest;
    /**
     * Location request timing in milliseconds: updates about every 5 seconds, but accepted as
     * often as every second when fixes are available sooner.
     */
    private long UPDATE_INTERVAL = 5 * 1000;
    private long FASTEST_INTERVAL = 1000;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public FragmentEditProfileServer(){

    }

    /**
     * Validates the remaining fields in a fixed order and stops at the first failure, focusing the
     * field or opening the spinner involved. Attach type "11", or a null type, needs a signature
     * path before going on to CheckSqliteIDCard. Any other attach type goes on to it directly.
     */
    private void CheckOther(){

        // The payment id comes from the payment spinner listener; empty stops the save.
        // performClick opens the dropdown to point the user at the missing choice.
        if (strPaymentID.equals("")){
            spinnerPayment.performClick();

            TastyToast.makeText(getActivity(),
                    "กรุณาระบุประเภทการจ่าย", TastyToast.LENGTH_SHORT,TastyToast.WARNING);

        }
        else if (strCredit.equals("")){
            spinnerCreditCustomer.performClick();
            TastyToast.makeText(getActivity(),
                    "กรุณาระบุเครดิตสมาชิก", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }
        else if (strIDCard.length()==0) {
            // setFocusableInTouchMode comes before requestFocus so the field can take focus from
            // code. The soft keyboard is then hidden while the error is shown on the field.
            InputIDCard.setFocusableInTouchMode(true);
            InputIDCard.requestFocus();
            InputIDCard.setError(getString(R.string.error_no_id_card));
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(),0);

        }
        else if (strIDCard.length() < 17){

            // A full ID, as ShowDataView or the text watcher formats it, is 13 digits plus 4
            // dashes, 17 characters. Shorter text stops here, before CheckSqliteIDCard strips the
            // dashes.
            InputIDCard.setFocusableInTouchMode(true);
            InputIDCard.requestFocus();
            InputIDCard.setError(getString(R.string.error_id_card));
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(),0);

        }
        else if (strName.length()==0) {

            InputName.setFocusableInTouchMode(true);
            InputName.requestFocus();
            InputName.setError(getString(R.string.error_no_Fname));
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputName.getWindowToken(),0);

        }
        else if (strLastName.length()==0){
            InputLastname.setFocusableInTouchMode(true);
            InputLastname.requestFocus();
            InputLastname.setError(getString(R.string.error_no_Lname));
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputLastname.getWindowToken(),0);

        }
        else if (strGetBirthday.length()==0){

            // performClick on the birthday field runs the click listener that setOnClick adds
            // after the field's first focus, which opens the date picker.
            InputBirthday.performClick();
            InputBirthday.setError(getString(R.string.error_no_birthday));
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputBirthday.getWindowToken(),0);

        }
        else if (strMobile.length()==0 || InputBirthday.getText().length()==0){


            // Reached when the mobile text read at confirm time is empty, or when the birthday
            // field's current text is empty.
            InputMobile.setFocusableInTouchMode(true);
            InputMobile.requestFocus();
            InputMobile.setError(getString(R.string.error_no_mobile));
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputMobile.getWindowToken(),0);

        }

        else if (strMobile.length() < 9){

            // Mobile numbers shorter than 9 characters are rejected; a number of exactly 9 passes.
            InputMobile.setFocusableInTouchMode(true);
            InputMobile.requestFocus();
            InputMobile.setError(getString(R.string.error_mobile));
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputMobile.getWindowToken(),0);

        }

        else if (strPersonalType==null){

            // strPersonalType stays null until a sex radio button is checked, either by the user
            // or by ShowDataView from the stored value.
            TastyToast.makeText(getActivity(),
                    "กรุณาระบุเพศ" , TastyToast.LENGTH_SHORT, TastyToast.WARNING);

        }
        else if (strGetProvinceID.equals("0")){
            // "0" is the id of the placeholder entry that LoadProvince, LoadDistrict and
            // LoadSubDistrict put first in each list. A placeholder selection therefore counts as
            // no choice.
            spinnerProvince.performClick();

            TastyToast.makeText(getActivity(),
                    "กรุณาระบุจังหวัดแหล่งไม้" , TastyToast.LENGTH_SHORT,TastyToast.WARNING);

        }
        else if (strGetDistrictID.equals("0")){
            spinnerDistrict.performClick();

            TastyToast.makeText(getActivity(),
                    "กรุณาระบุอำเภอแหล่งไม้" , TastyToast.LENGTH_SHORT,TastyToast.WARNING);

        }
        else if (strGetSubDistrictID.equals("0")){
            spinnerSubDistrict.performClick();

            TastyToast.makeText(getActivity(),
                    "กรุณาระบุตำบลแหล่งไม้" , TastyToast.LENGTH_SHORT, TastyToast.WARNING);

        }
        else if (TypeSignature.equals("-1")){
            // "-1" is the value the SpinnerSignature listener treats as no attach type chosen; the
            // spinner is opened so the user can pick one.
            SpinnerSignature.performClick();

            TastyToast.makeText(getActivity(),
                    "กรุณาระบุประเภทเอกสารแนบ" , TastyToast.LENGTH_SHORT, TastyToast.WARNING);

        }
        else {
            if (TypeSignature == null || TypeSignature.equals("11")){

                if (strPathSignature.length() == 0){

                    TastyToast.makeText(getActivity(),
                            "กรุณาเพิ่มลายเซ็น" , TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                }
                else {

                    CheckSqliteIDCard();

                }
            }
            else {

                CheckSqliteIDCard();

            }
        }
    }

    /**
     * Strips the dashes and rejects 12 or fewer digits, then runs CustomApplication.CheckIdCard,
     * where a result of "1" passes. An unchanged number goes straight to LoadUpdate. A changed
     * number goes through LoadCheckIDCard and the SearchCustomer duplicate search first.
     */
    private void CheckSqliteIDCard(){
        // Example: "1-2345-67890-12-3" becomes "1234567890123", 13 characters. This stored value
        // is what SearchCustomer sends as IDCARD and UpdateToServer sends as result_idcard.
        strResultIDCard  = strIDCard.replaceAll("-","");

        if (strResultIDCard.length() <=12){
            InputIDCard.setFocusableInTouchMode(true);
            InputIDCard.requestFocus();
            InputIDCard.setError(getString(R.string.error_id_card));
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(),0);
        }
        else {
            String StatusCheck = CustomApplication.CheckIdCard(strResultIDCard);
            if (StatusCheck.equals("1")){

                // strIDCardReplace is the digits-only ID from the launching Intent. Equality means
                // the member kept the same number, so no duplicate search is made.
                if (strResultIDCard.equals(strIDCardReplace)){

                    LoadUpdate();

                }else {

                    LoadCheckIDCard();

                }

            }
            else {
                // Any CheckIdCard result other than "1" shows a blocking error dialog. Its button
                // only closes it, leaving the user to correct the number.
                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText("แจ้งเตือน!");
                pDialog.setContentText("เลขที่บัตรประชาชนไม่ถูกต้อง กรุณาระบุใหม่อีกครั้ง");
                pDialog.setConfirmText("ตกลง");
                pDialog.setCancelable(false);
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });

                pDialog.show();
            }
        }
    }

    /**
     * Shows a non-cancelable checking dialog and waits one second on a worker thread. It then runs
     * SearchCustomer on the calling thread through the Handler made here. SearchCustomer's reply
     * or error dismisses the dialog.
     */
    private void LoadCheckIDCard() {

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังตรวจสอบข้อมูล");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // new Handler() binds to the looper of the thread that calls this, the main thread for a
        // click. The posted SearchCustomer therefore runs where it may touch views and dialogs.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // The sleep only delays the request. An interruption is swallowed and the post
                    // still happens.
                    Thread.sleep(1000);

                }catch (Exception e){

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        SearchCustomer();

                    }
                });
            }
        }).start();
    }

    /**
     * Loads the picture at Path scaled toward 512 by 512 and rotates it upright from its EXIF
     * orientation tag. It compresses the picture according to the extension and returns the bytes
     * as one-line Base64. As a side effect the file name goes into strFileName, which
     * UpdateToServer sends as File_name. If the file cannot be opened it returns null.
     */
    private String EncodeImage(String Path, String type){
        String encoded = null;
        File file = new File(Path);
        strFileName = file.getName();
        // The extension keeps its dot: "IMG_01.JPG" gives ".JPG". The compress branches below
        // compare it spelling by spelling.
        String Str = strFileName.substring(strFileName.lastIndexOf("."));

        int width =512;
        int height = 512;
        Bitmap bitmap  ;

        try {
            // Asks the photo library for a bitmap sized about 512 by 512 rather than the picture's
            // full resolution.
            bitmap = ImageLoader.init().from(Path).requestSize(width, height).getBitmap();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return encoded;
        }


        ExifInterface ei = null;
        try {
            ei = new ExifInterface(Path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // ORIENTATION_UNDEFINED is the fallback when the tag is absent. It matches no case, so the
        // matrix stays identity and the picture is copied unrotated.
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);

        Matrix matrix = new Matrix();

        switch ( orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:

                // A picture tagged ROTATE_90 is stored sideways. Turning the pixels here is needed
                // because Bitmap.compress writes no EXIF data, so the uploaded bytes would lose
                // the tag.
                matrix.postRotate(90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:

                matrix.postRotate(180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:

                matrix.postRotate(270);
                break;

            default:

        }
        // createBitmap applies the matrix and returns a new bitmap; filter true smooths the turned
        // pixels. Example: a 512x384 bitmap turned 90 degrees comes out 384x512.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        ByteArrayOutputStream baos =  new ByteArrayOutputStream();

        // Only these four spellings pick JPEG at quality 80. An extension that matches neither
        // this nor the PNG branch leaves the stream empty, and zero bytes encode to an empty
        // string.
        if (Str.equals(".jpg") || Str.equals(".JPG") ||  Str.equals(".jpeg") ||  Str.equals(".JPEG") ){

            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }
        // PNG is lossless, so the quality value 80 has no effect in this branch.
        if (Str.equals(".png") || Str.equals(".PNG") ) {
            rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        }


        byte[] bytes = baos.toByteArray();
        // NO_WRAP keeps the Base64 text on one line, so it goes into the form field without line
        // breaks.
        encoded = Base64.encodeToString(bytes,Base64.NO_WRAP);
        return encoded;
    }

    /**
     * Applies the same scaling, EXIF rotation, compression and Base64 steps as EncodeImage to the
     * signature file. It records the name in strFileNameSignature, which is sent as
     * FileNameSignature. Any failure returns an empty string, never null.
     */
    private String EncodeSignatureGallery(String Path){
        String encoded = "";
        try {

            File file = new File(Path);
            strFileNameSignature = file.getName();
            String Str = strFileNameSignature.substring(strFileNameSignature.lastIndexOf("."));

            int width = 512;
            int height = 512;
            Bitmap bitmap;

            try {
                bitmap = ImageLoader.init().from(Path).requestSize(width, height).getBitmap();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return encoded;
            }


            ExifInterface ei = null;
            try {
                ei = new ExifInterface(Path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            Matrix matrix = new Matrix();

            switch ( orientation) {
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

            }
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            ByteArrayOutputStream baos =  new ByteArrayOutputStream();

            if (Str.equals(".jpg") || Str.equals(".JPG") ||  Str.equals(".jpeg") ||  Str.equals(".JPEG") ){

                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            }
            if (Str.equals(".png") || Str.equals(".PNG") ) {
                rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            }

            byte[] bytes = baos.toByteArray();
            encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        catch (Exception e){
            e.printStackTrace();
            encoded = "";
        }
        return encoded;
    }

    /**
     * Posts TOKEN and mlm_id. From the reply it fills the group, credit and payment spinners, then
     * copies the member's stored values into fields and swaps empty strings for defaults. When the
     * record is found it starts LoadGroupCustomer and LoadProvince together; the two requests run
     * independently and each continues its own chain.
     */
    private void GetProfile(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://api.example/application/sql_register_customer.php?mode=get_data_member", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    // The three lookup arrays are read before StatusID is checked, so the reply
                    // must contain them even for an unknown member. A missing array goes to the
                    // JSONException branch, which closes the screen.
                    JSONArray jsonArray = jsonObject.getJSONArray("array_credit_customer");
                    JSONArray jsonArray1 = jsonObject.getJSONArray("array_payment_type");
                    JSONArray jsonArray2 = jsonObject.getJSONArray("array_cus_groupr");

                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject jsonObject1 = jsonArray2.getJSONObject(i);

                        String id = jsonObject1.getString("item_value");
                        String name = jsonObject1.getString("item_text");

                        ArrayCusGroup.add(new DataCustomerGroup(id,name));
                    }

                    // ArrayAdapter shows each item's toString() in the
                    // R.layout.custom_spinner_item row, so DataCustomerGroup's own text decides
                    // what each row shows.
                    ArrayAdapter<DataCustomerGroup> adapterlist = new ArrayAdapter<DataCustomerGroup>(getActivity(), R.layout.custom_spinner_item, ArrayCusGroup);
                    spinnerCusGroup.setAdapter(adapterlist);


                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        String id = jsonObject1.getString("item_value");
                        String name = jsonObject1.getString("item_text");

                        ArrayCreditCustomer.add(new DataCreditCustomer(id,name));
                    }
                    ArrayAdapter<DataCreditCustomer> adaptercredit = new ArrayAdapter<DataCreditCustomer>(getActivity(), R.layout.custom_spinner_item, ArrayCreditCustomer);
                    spinnerCreditCustomer.setAdapter(adaptercredit);

                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(i);

                        String id = jsonObject1.getString("item_value");
                        String name = jsonObject1.getString("item_text");

                        ArrayPayment.add(new DataPayment(id,name));
                    }
                    ArrayAdapter<DataPayment> adapterPayment = new ArrayAdapter<DataPayment>(getActivity(), R.layout.custom_spinner_item, ArrayPayment);
                    spinnerPayment.setAdapter(adapterPayment);

                    // Any StatusID other than 1 stops loading here with an error toast. Only the
                    // three spinners above are filled in that case.
                    if (StatusID == 1){

                        // Empty values get placeholders. "-" is used for text shown to the user,
                        // "0" or "-1" for ids later matched against spinner entries or radio
                        // buttons, and "" for ids that ShowDataView tests for emptiness.
                        if (jsonObject.getString("birthday").length() == 0 || jsonObject.getString("birthday") == null){
                            strBirthday = "-";
                        }
                        else {
                            strBirthday = jsonObject.getString("birthday");
                        }
                        if (jsonObject.getString("mobile_no").length() == 0 || jsonObject.getString("mobile_no") == null){
                            strGetMobile = "-";
                        }
                        else {
                            strGetMobile = jsonObject.getString("mobile_no");
                        }
                        if (jsonObject.getString("branch_name").length() == 0 || jsonObject.getString("branch_name") == null){
                            strBranch = "-";
                        }
                        else {
                            strBranch = jsonObject.getString("branch_name");
                        }
                        // A sex of "-1" tells ShowDataView to leave every sex radio button
                        // unchecked, so CheckOther will ask for it.
                        if (jsonObject.getString("sex").length() == 0 || jsonObject.getString("sex") == null || jsonObject.getString("sex").equals("")){
                            strSexID = "-1";
                        }
                        else {
                            strSexID = jsonObject.getString("sex");
                        }
                        if (jsonObject.getString("cus_size").length() == 0 || jsonObject.getString("cus_size") == null){
                            strSizeID = "0";
                        }
                        else {
                            strSizeID = jsonObject.getString("cus_size");
                        }
                        if (jsonObject.getString("cus_group").length() == 0 || jsonObject.getString("cus_group") == null){
                            strGroupID = "0";
                        }
                        else {
                            strGroupID = jsonObject.getString("cus_group");
                        }
                        if (jsonObject.getString("credit_customer").length() == 0 || jsonObject.getString("credit_customer") == null){
                            strCreditCustomerID = "0";
                        }
                        else {
                            // credit_customer may arrive as a decimal string, so it is rounded to
                            // match the whole-number ids in the credit list. Example: "30.00"
                            // gives 30 and then "30"; "2.5" rounds to 3.
                            double dbvalue =  Double.parseDouble(jsonObject.getString("credit_customer"));
                            int CreditCustomer = (int) Math.round(dbvalue);
                            strCreditCustomerID = String.valueOf(CreditCustomer);
                        }
                        if (jsonObject.getString("cus_type").length() == 0 || jsonObject.getString("cus_type") == null) {
                            strcusType = "0";
                        }
                        else {
                            strcusType = jsonObject.getString("cus_type");
                        }
                        if (jsonObject.getString("ecustomer_type").length() == 0 || jsonObject.getString("ecustomer_type") == null){
                            strEcustomerType = "0";
                        }
                        else {
                            strEcustomerType = jsonObject.getString("ecustomer_type");
                        }
                        if (jsonObject.getString("ecustomer_id").length() == 0 || jsonObject.getString("ecustomer_id") == null){
                            strEcustomerID = "";
                        }
                        else {
                            strEcustomerID = jsonObject.getString("ecustomer_id");
                        }
                        if (jsonObject.getString("member_type").length() == 0 || jsonObject.getString("member_type") == null){
                            strMemberType = "";
                        }
                        else {
                            strMemberType = jsonObject.getString("member_type");
                        }
                        if (jsonObject.getString("plant_source_subdistrict").length() == 0 || jsonObject.getString("plant_source_subdistrict") == null){
                            strPlantSourceSubDistrict = "0";
                        }
                        else {
                            strPlantSourceSubDistrict = jsonObject.getString("plant_source_subdistrict");
                        }
                        if (jsonObject.getString("plant_source_district").length() == 0 || jsonObject.getString("plant_source_district") == null){
                            strPlantSourceDistrict = "0";
                        }
                        else {
                            strPlantSourceDistrict = jsonObject.getString("plant_source_district");
                        }
                        if (jsonObject.getString("plant_source_province").length() == 0 || jsonObject.getString("plant_source_province") == null){
                            strPlantSourceProvince = "0";
                        }
                        else {
                            strPlantSourceProvince = jsonObject.getString("plant_source_province");
                        }
                        if (jsonObject.getString("payment_type").length() == 0 || jsonObject.getString("payment_type") == null){
                            strGetPaymentID = "0";
                        }
                        else {
                            strGetPaymentID = jsonObject.getString("payment_type");
                        }

                        // Each attach entry overwrites the signature path and type, so with
                        // several entries the last one wins. A non-empty path also sets StatusNew
                        // to "1", marking an existing server signature.
                        JSONArray jsonArray3 = jsonObject.getJSONArray("array_attach");
                        for (int i = 0; i < jsonArray3.length(); i++) {

                            JSONObject jsonObject1 = jsonArray3.getJSONObject(i);

                            if (jsonObject1.getString("file_path").equals("") || jsonObject1.getString("file_path") == null || jsonObject1.getString("file_path").length() == 0){
                                strPathSignature = "";

                            }
                            else {
                                strPathSignature = jsonObject1.getString("file_path");
                                StatusNew = "1";
                            }

                            if (jsonObject1.getString("attach_type").equals("") || jsonObject1.getString("attach_type") == null || jsonObject1.getString("attach_type").length() == 0){
                                TypeSignature = "";

                            }
                            else {
                                TypeSignature = jsonObject1.getString("attach_type");
                            }
                        }

                        // Both calls queue their requests at once. LoadGroupCustomer's reply
                        // dismisses the download dialog and fills the form. LoadProvince restores
                        // the stored location through the district and subdistrict chain.
                        LoadGroupCustomer();
                        LoadProvince();

                    }
                    else {

                        // With no record, nothing further is loaded, and the form keeps its empty
                        // fields after this toast.
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่พบรายละเอียดข้อมูล",
                                TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }

                } catch (JSONException e) {
                    // A reply that is not the expected JSON closes the host activity, then
                    // dismisses the dialog and shows the toast.
                    getActivity().finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every network failure while loading the profile closes the screen. The toast
                // text depends on the Volley error subclass.
                progressDialog.dismiss();
                getActivity().finish();
                // NoConnectionError extends NetworkError in Volley. It must be tested here, before
                // the NetworkError branch, to get the timeout message instead of the generic one.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

                else if (error instanceof AuthFailureError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

                else if (error instanceof ServerError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof NetworkError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

                else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }){
            @Override
            protected Map getParams() {
                Map<String,String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("mlm_id",MlmID);
                return params;
            }

        };

        // VollyRequestQueueAll.getInstance supplies the shared request queue. Volley delivers
        // replies on the main thread, where these listeners update views.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Shows the download dialog and, after half a second on a worker thread, runs GetProfile on
     * the calling thread. The dialog stays open until a reply in the load chain dismisses it.
     */
    private void LoadDataProfile() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังดาวน์โหลดข้อมูล");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(500);

                }catch (Exception e){

                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        GetProfile();

                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the districts of strPlantSourceProvince and puts the "0" placeholder first. It
     * selects the entry whose id matches strPlantSourceDistrict, then chains LoadSubDistrict.
     */
    private void LoadDistrict() {
        // A fresh list on each call keeps districts of a previously chosen province from piling up
        // when the user changes province.
        ArrayDistrict = new ArrayList<DataDistrict>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_district", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // If the fragment was detached while the request was in flight there is no
                // activity for adapters or toasts, so the reply is dropped.
                if (getActivity() == null) return;
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("district");
                    // The placeholder always sits at position 0, so a district id that is not in
                    // the new list leaves the spinner on it.
                    ArrayDistrict.add(new DataDistrict("0", "ระบุ"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        String id = jsonObject1.getString("district_id");
                        String name = jsonObject1.getString("district_name");

                        ArrayDistrict.add(new DataDistrict(id, name));

                    }


                    ArrayAdapter<DataDistrict> adapterlist = new ArrayAdapter<DataDistrict>(getActivity(), R.layout.custom_spinner_item, ArrayDistrict);
                    spinnerDistrict.setAdapter(adapterlist);

                    // After the initial load, a new district list opens its dropdown at once so
                    // the user picks a district for the newly chosen province.
                    if (StatusLoadSpinner == 1){
                        spinnerDistrict.performClick();

                    }
                    // getCount equals ArrayDistrict's size because that list backs the adapter. If
                    // several ids match, the last one stays selected.
                    for (int i = 0; i < spinnerDistrict.getCount(); i++){
                        if (ArrayDistrict.get(i).getId().equals(strPlantSourceDistrict)){

                            spinnerDistrict.setSelection(i);
                        }
                    }
                    // Runs even when the placeholder is selected; the subdistrict request then
                    // sends whatever strPlantSourceDistrict currently holds.
                    LoadSubDistrict();

                } catch (JSONException e) {
                    getActivity().finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same detached-fragment guard as the reply listener; otherwise a failure closes
                // the screen like GetProfile.
                if (getActivity() == null) return;
                getActivity().finish();
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof ServerError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof NetworkError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("id_province", strPlantSourceProvince);

                return params;
            }

        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Posts TOKEN, User_id and access_type. It fills the size, attach type, member type and Ecus
     * type lists and builds the sex radio buttons, then calls ShowDataView. Each list is read from
     * its own array in the reply, and the values kept are item_value as id and item_text as name.
     */
    private void LoadGroupCustomer() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://api.example/application/sql_register_customer.php?mode=get_item_group", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // This reply closes the download dialog that LoadDataProfile opened and GetProfile
                // left showing.
                progressDialog.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    JSONArray jsonArray = jsonObject.getJSONArray("cus_size");
                    JSONArray jsonArray1 = jsonObject.getJSONArray("personal_type");
                    JSONArray jsonArray2 = jsonObject.getJSONArray("attach_type");
                    JSONArray jsonArray3 = jsonObject.getJSONArray("mem_type");

                    JSONArray jsonArray4 = jsonObject.getJSONArray("ecus_type");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        String id = jsonObject1.getString("item_value");
                        String name = jsonObject1.getString("item_text");

                        ArrayCusSize.add(new DataCustomerSize(id,name));
                    }

                    ArrayAdapter<DataCustomerSize> adapterlist = new ArrayAdapter<DataCustomerSize>(getActivity(), R.layout.custom_spinner_item, ArrayCusSize);
                    spinnerCusSize.setAdapter(adapterlist);

                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(i);

                        String id = jsonObject1.getString("item_value");
                        String name = jsonObject1.getString("item_text");

                        ArrayPersonalType.add(new DataPersonalType(id,name));
                    }

                    for (int i = 0; i<ArrayPersonalType.size();i++){
                        // One radio button is created per personal type and added to radioSexGroup
                        // in list order. ShowDataView depends on that order when it checks a
                        // button by position.
                        radioPersonal = new RadioButton(getActivity());
                        radioPersonal.setPadding(0,0,30,0);
                        radioSexGroup.addView(radioPersonal);
                        // The view id is the numeric item_value, so the checkedId that the sex
                        // group listener reports is the type id itself. Example: an item_value of
                        // "2" gives a button with id 2. item_value must be an integer string for
                        // parseInt.
                        radioPersonal.setId( Integer.parseInt(ArrayPersonalType.get(i).getId()));
                        radioPersonal.setText(ArrayPersonalType.get(i).getName());

                    }

                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject jsonObject1 = jsonArray2.getJSONObject(i);

                        String id = jsonObject1.getString("item_value");
                        String name = jsonObject1.getString("item_text");

                        ArrayAttachType.add(new DataAttachType(id,name));
                    }
                    ArrayAdapter<DataAttachType> adapterAttachType = new ArrayAdapter<DataAttachType>(getActivity(), R.layout.custom_spinner_item, ArrayAttachType);
                    SpinnerSignature.setAdapter(adapterAttachType);

                    for (int i = 0; i < jsonArray3.length(); i++) {

                        JSONObject jsonObject1 = jsonArray3.getJSONObject(i);

                        String id = jsonObject1.getString("item_value");
                        String name = jsonObject1.getString("item_text");
                        // The placeholder text, with or without a trailing space, is reframed with
                        // "==" so it stands apart from the real member type choices.
                        if (name.equals("ระบุ") || name.equals("ระบุ ")){
                            name = "== ระบุ ==";
                        }

                        arrayMemberTypes.add(new ArrayMemberType(id,name));
                    }

                    ArrayAdapter<ArrayMemberType> ArrayAdapterMemType;
                    ArrayAdapterMemType = new ArrayAdapter<ArrayMemberType>(getContext(), R.layout.custom_spinner_item, arrayMemberTypes);

                    spinnerMemType.setAdapter(ArrayAdapterMemType);

                    for (int i = 0; i < jsonArray4.length(); i++) {

                        JSONObject jsonObject1 = jsonArray4.getJSONObject(i);

                        String id = jsonObject1.getString("item_value");
                        String name = jsonObject1.getString("item_text");
                        if (name.equals("ระบุ")){
                            name = "== ระบุ ==";
                        }

                        arrayEcusTypes.add(new ArrayEcusType(id,name));
                    }

                    ArrayAdapter<ArrayEcusType> ArrayAdapterEcusType;
                    ArrayAdapterEcusType = new ArrayAdapter<ArrayEcusType>(getContext(), R.layout.custom_spinner_item, arrayEcusTypes);

                    spinnerEcusType.setAdapter(ArrayAdapterEcusType);

                    // ShowDataView is called only after every list above exists, since it selects
                    // spinner entries and checks radio buttons that these lists create.
                    ShowDataView();

                } catch (JSONException e) {
                    getActivity().finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getActivity().finish();
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof ServerError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof NetworkError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }){
            @Override
            protected Map getParams() {
                Map<String,String> params = new HashMap<>();
                // User_id is the USERID saved in shared preferences, and TOKEN is sent with every
                // request in this class.
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("access_type",AccessType);
                return params;
            }

        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Requests all provinces with only TOKEN and puts the "0" placeholder first. It selects the
     * stored strPlantSourceProvince and starts LoadDistrict for it.
     */
    private void LoadProvince() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_province", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("province");
                    // ArrayProvince is appended to, not recreated, and the placeholder lands at
                    // position 0 on this single load per view.
                    ArrayProvince.add(new DataProvince("0", "ระบุ"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        String id = jsonObject1.getString("province_id");
                        String name = jsonObject1.getString("province_name");

                        ArrayProvince.add(new DataProvince(id, name));
                    }

                    ArrayAdapter<DataProvince> adapterProvince = new ArrayAdapter<DataProvince>(getActivity(), R.layout.custom_spinner_item, ArrayProvince);
                    spinnerProvince.setAdapter(adapterProvince);

                    for (int i = 0; i < spinnerProvince.getCount(); i++){
                        if (ArrayProvince.get(i).getId().equals(strPlantSourceProvince)){

                            spinnerProvince.setSelection(i);
                        }
                    }

                    LoadDistrict();

                } catch (JSONException e) {
                    getActivity().finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the other loaders, a failed province request leaves the screen open after
                // the toast. The district chain is then not started.
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof ServerError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof NetworkError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }

            }
        }){
            @Override
            protected Map getParams() {
                Map<String,String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);

                return params;
            }

        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    /**
     * Fetches the subdistricts of strPlantSourceDistrict into a fresh list headed by the "0"
     * placeholder. It reselects strPlantSourceSubDistrict and ends the initial-load mode on its
     * first success.
     */
    private void LoadSubDistrict() {
        ArraySubDistrict = new ArrayList<DataSubdistrict>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_subdistrict", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) return;
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("subdistrict");

                    ArraySubDistrict.add(new DataSubdistrict("0", "ระบุ"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        String id = jsonObject1.getString("subdistrict_id");
                        String name = jsonObject1.getString("subdistrict_name");

                        ArraySubDistrict.add(new DataSubdistrict(id, name));

                    }
                    ArrayAdapter<DataSubdistrict> adapterSubdistrict = new ArrayAdapter<DataSubdistrict>(getActivity(), R.layout.custom_spinner_item, ArraySubDistrict);
                    spinnerSubDistrict.setAdapter(adapterSubdistrict);

                    for (int i = 0; i < spinnerSubDistrict.getCount(); i++){
                        if (ArraySubDistrict.get(i).getId().equals(strPlantSourceSubDistrict)){

                            spinnerSubDistrict.setSelection(i);
                        }
                    }

                    // After the first load, the subdistrict dropdown opens only when a real
                    // district is chosen, not when the district fell back to the placeholder.
                    if (StatusLoadSpinner == 1 && !strPlantSourceDistrict.equals("0") ){
                        spinnerSubDistrict.performClick();

                    }
                    // The first completed subdistrict load marks the end of the initial chain.
                    // From then on, list reloads come from user choices and open their dropdowns.
                    if (StatusLoadSpinner == 0){
                        StatusLoadSpinner = 1;

                    }

                } catch (JSONException e) {
                    getActivity().finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                getActivity().finish();
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof AuthFailureError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
                else if (error instanceof ServerError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
                else if (error instanceof NetworkError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }){
            @Override
            protected Map getParams() {
                Map<String,String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("id_district",strPlantSourceDistrict);

                return params;
            }

        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Shows the saving dialog and, one second later on the calling thread, runs UpdateToServer.
     * The dialog stays until UpdateToServer returns early or its request finishes.
     */
    private void LoadUpdate() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังบันทึกข้อมูล");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(1000);

                }catch (Exception e){

                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        UpdateToServer();

                    }
                });
            }
        }).start();

    }

    /**
     * Asks the server about strResultIDCard with empty first and last names. The reply's error
     * flag decides whether the save may go on.
     */
    private void SearchCustomer() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=checkdata_member", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Closes the checking dialog before LoadUpdate opens its own saving dialog.
                progressDialog.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // error false is treated as the number already being registered: a blocking
                    // alert stops the save. error true means the number is free, and LoadUpdate
                    // continues.
                    boolean Error = jsonObject.getBoolean("error");

                    if (!Error){

                        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("เลขที่บัตรประชาชนมีในระบบแล้ว กรุณาระบุใหม่");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });

                        pDialog.show();

                    }else {

                        LoadUpdate();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                            TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof ServerError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof NetworkError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }){
            @Override
            protected Map getParams() {
                Map<String,String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("IDCARD",strResultIDCard);
                params.put("FNAME","");
                params.put("LNAME","");
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    /**
     * Installs listeners that copy each selection into the shared string fields that validation
     * and UpdateToServer read. The province and district listeners also reload the dependent
     * lists, and the attach type listener switches the attach layouts.
     */
    private void SetOnselect() {
        radioSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // LoadGroupCustomer gave each button its type id as view id, so the checked id is
                // the personal type id. A group with nothing checked reports -1.
                int selectedId = group.getCheckedRadioButtonId();

                strPersonalType = String.valueOf(selectedId);
            }
        });

        spinnerCusGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // getSelectedItem returns the adapter's object, so the id comes from the list
                // built in GetProfile. Group, size, credit and payment ids are only stored here,
                // with no reload.
                DataCustomerGroup dataCustomerGroup = (DataCustomerGroup) parent.getSelectedItem();
                strGroup = dataCustomerGroup.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerCusSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DataCustomerSize dataCustomerSize = (DataCustomerSize) parent.getSelectedItem();
                strSize = dataCustomerSize.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerCreditCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DataCreditCustomer dataCreditCustomer = (DataCreditCustomer) parent.getSelectedItem();
                strCredit = dataCreditCustomer.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DataPayment dataPayment = (DataPayment) parent.getSelectedItem();
                strPaymentID = dataPayment.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DataProvince dataProvince = (DataProvince) parent.getSelectedItem();
                strGetProvinceID = dataProvince.getId();
                // Choosing the placeholder province resets the district list to its own single
                // placeholder and dismisses the current dialog.
                if (strGetProvinceID.equals("0")) {
                    progressDialog.dismiss();
                    ArrayDistrict = new ArrayList<DataDistrict>();
                    ArrayDistrict.add(new DataDistrict("0", "ระบุ"));
                    ArrayAdapter<DataDistrict> adapterlist = new ArrayAdapter<DataDistrict>(getActivity(), R.layout.custom_spinner_item, ArrayDistrict);
                    spinnerDistrict.setAdapter(adapterlist);


                }
                // A reload happens only when the province differs from strPlantSourceProvince. The
                // new id is stored first because LoadDistrict sends strPlantSourceProvince. When
                // LoadProvince restores the stored province the ids already match.
                if (!strGetProvinceID.equals(strPlantSourceProvince)) {
                    strPlantSourceProvince = strGetProvinceID;
                    sleepLoadDistrict();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DataDistrict dataDistrict = (DataDistrict) parent.getSelectedItem();
                strGetDistrictID = dataDistrict.getId();
                // Choosing the placeholder district likewise shrinks the subdistrict list to its
                // placeholder, which CheckOther then rejects.
                if (strGetDistrictID.equals("0")) {

                    progressDialog.dismiss();
                    ArraySubDistrict = new ArrayList<DataSubdistrict>();
                    ArraySubDistrict.add(new DataSubdistrict("0", "ระบุ"));
                    ArrayAdapter<DataSubdistrict> adapterlist = new ArrayAdapter<DataSubdistrict>(getActivity(), R.layout.custom_spinner_item, ArraySubDistrict);
                    spinnerSubDistrict.setAdapter(adapterlist);

                }
                // Same change test as the province: the stored district is updated before
                // sleepLoadSubDistrict, since LoadSubDistrict sends it as id_district.
                if (!strGetDistrictID.equals(strPlantSourceDistrict)) {
                    strPlantSourceDistrict = strGetDistrictID;

                    sleepLoadSubDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerSubDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DataSubdistrict dataSubdistrict = (DataSubdistrict) parent.getSelectedItem();
                strGetSubDistrictID = dataSubdistrict.getId();
                // Keeps strPlantSourceSubDistrict in step, so a later reload of the same district
                // reselects this subdistrict.
                if (!strGetSubDistrictID.equals(strPlantSourceSubDistrict)) {
                    strPlantSourceSubDistrict = strGetSubDistrictID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SpinnerSignature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DataAttachType dataAttachType =  (DataAttachType) parent.getSelectedItem();
                TypeSignature = dataAttachType.getId();

                // Visibility follows the type: "-1" hides the whole attach area, "11" shows the
                // signature box, and any other type shows the add-attachment area.
                if (TypeSignature.equals("-1")){
                    LayoutAttach.setVisibility(View.GONE);
                }
                else {

                    LayoutAttach.setVisibility(View.VISIBLE);

                    if (!TypeSignature.equals("11")){

                        LayoutAddAttach.setVisibility(View.VISIBLE);
                        imageSignature.setVisibility(View.GONE);
                        layoutSignature.setVisibility(View.GONE);
                        // Any type other than "11" discards the signature path and drawing state.
                        // Switching back to "11" then needs a new signature before CheckOther
                        // passes.
                        strPathSignature = "";
                        StatusDrawSignaTure = false;

                    }
                    else {
                        layoutSignature.setVisibility(View.VISIBLE);
                        LayoutAddAttach.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        radioMemberType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Choosing the member type shows its spinner and hides the Ecus section. It also
                // resets the Ecus type to the first entry and empties the three Ecus inputs, so
                // old Ecus values are not sent.
                if (isChecked){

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
        radioEcusType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // The Ecus choice only resets the member type spinner to its first entry; the
                // three Ecus inputs keep their text.
                if (b){

                    strCusType = "2";
                    strCusTypeName = "ตัวแทน";

                    LayoutMemberType.setVisibility(View.GONE);
                    LayoutEcusType.setVisibility(View.VISIBLE);
                    spinnerMemType.setSelection(0);

                }


            }
        });

        spinnerEcusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                ArrayEcusType arrayEcusType = (ArrayEcusType) parent.getSelectedItem();
                // strEcusTypeID is checked against "-1" and empty by the update button when
                // strCusType is "2", and sent as EcusTypeID.
                strEcusTypeID = arrayEcusType.getId();
                strEcusTypeName = arrayEcusType.getName();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerMemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                ArrayMemberType arrayMemberType = (ArrayMemberType) parent.getSelectedItem();
                strMemTypeID = arrayMemberType.getId();
                strMemTypeName = arrayMemberType.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Copies the loaded values into the form once the lookup lists exist: texts, radio buttons,
     * the formatted ID card and Ecus code, the signature preview and the spinner selections. Each
     * spinner is set by scanning its list for a matching id. With no match it keeps its position,
     * and with several matches the last one wins.
     */
    private void ShowDataView() {

        // CheckGPS runs only after CheckWifi passes; the rest of the method runs either way.
        if (CustomChackAlertConnection.CheckWifi(getContext())){
            CustomChackAlertConnection.CheckGPS(getContext());
        }

        progressDialog.dismiss();
        // dateThai gives the displayed form. strBirthday keeps the stored year-month-day text that
        // the picker parses and UpdateToServer sends.
        String StrBirthday = CustomApplication.dateThai(strBirthday);
        InputBirthday.setText(StrBirthday);

        // The branch spinner gets one entry, id "0" with the branch name from GetProfile, so it
        // only shows the member's branch.
        ArrayBranch.add(new DataBranch("0",strBranch));
        ArrayAdapter<DataBranch> adapterlist = new ArrayAdapter<DataBranch>(getActivity(), R.layout.custom_spinner_item, ArrayBranch);
        spinnerBranch.setAdapter(adapterlist);

        InputName.setText(strName);
        InputLastname.setText(strLastName);
        InputMobile.setText(strGetMobile);

        //-------- SET Text ใส่ - อัตโนมัติ --------------//
        InputIDCard.addTextChangedListener(new AutoAddTextWatcher(InputIDCard, "-", new int[]{1, 5, 10, 12}));

        if (strcusType.equals("1")){

            // Checking one radio button fires its listener, which sets strCusType and switches the
            // member or Ecus layouts. A stored type other than "1" or "2" checks neither.
            radioMemberType.setChecked(true);
            radioEcusType.setChecked(false);

        }
        else if (strcusType.equals("2")){

            radioMemberType.setChecked(false);
            radioEcusType.setChecked(true);
        }

        for (int i = 0; i < arrayMemberTypes.size(); i++){
            if (arrayMemberTypes.get(i).getId().equals(strMemberType)){

                spinnerMemType.setSelection(i);
            }
        }

        if (strEcustomerID !=null && strEcustomerID.length() != 0){

            // Two dashes are inserted from the end, then the text is split on them. Example:
            // "1234567890" becomes "123456789-0", then "12-3456789-0", giving "12", "3456789" and
            // "0". The second insert needs the original code to have at least 8 characters.
            StringBuffer buffer1 = new StringBuffer(strEcustomerID).insert(strEcustomerID.length() - 1, "-");
            String strResultEcus =  String.valueOf(buffer1);

            StringBuffer buffer2 = new StringBuffer(strResultEcus).insert(strResultEcus.length() - 9, "-");

            String strSplitEcus =  String.valueOf(buffer2);
            String[] parts = strSplitEcus.split("-");
            // If the split gives fewer than three parts, the ArrayIndexOutOfBoundsException is
            // caught. The inputs filled so far keep their text and the form still shows.
            try {
                inputEcus1.setText(parts[0]);
                inputEcus2.setText(parts[1]);
                inputEcus3.setText(parts[2]);

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        for (int i = 0; i < arrayEcusTypes.size(); i++){
            if (arrayEcusTypes.get(i).getId().equals(strEcustomerType)){

                spinnerEcusType.setSelection(i);
            }
        }

        // Empty shows "-", 1 to 12 characters are shown unchanged, and 13 or more get four dashes
        // inserted counting from the end.
        if (strIDCard.length() == 0 || strIDCard.equals("")){
            InputIDCard.setText("-");

        }
        else if (strIDCard.length() > 0 && strIDCard.length() < 13){

            InputIDCard.setText(strIDCard);

        }
        else {
            // Trace for "1234567890123": "123456789012-3", then "1234567890-12-3", then
            // "12345-67890-12-3", then "1-2345-67890-12-3", 17 characters. strIDCard itself is
            // overwritten with the dashed form.
            StringBuffer buffer1 = new StringBuffer(strIDCard).insert(strIDCard.length() - 1, "-");
            strIDCard =  String.valueOf(buffer1);

            StringBuffer buffer2 = new StringBuffer(strIDCard).insert(strIDCard.length() - 4, "-");
            strIDCard =  String.valueOf(buffer2);

            StringBuffer buffer3 = new StringBuffer(strIDCard).insert(strIDCard.length() - 10, "-");
            strIDCard =  String.valueOf(buffer3);

            StringBuffer buffer4 = new StringBuffer(strIDCard).insert(strIDCard.length() - 15, "-");
            strIDCard =  String.valueOf(buffer4);

            InputIDCard.setText(strIDCard);

        }

        // The sex id is used as a 1-based position among the buttons that LoadGroupCustomer added:
        // "1" checks the first button, "2" the second. This needs the ids to follow the order of
        // the personal_type list.
        if (!strSexID.equals("-1")){
            strPersonalType = strSexID;

            // check() fires the group listener, which copies the same id into strPersonalType
            // again.
            radioSexGroup.check(((RadioButton) radioSexGroup.getChildAt(Integer.parseInt(strPersonalType) - 1)) .getId());

        }

        // The attach area and signature box start visible. The SpinnerSignature selection made
        // below then lets its listener apply the visibility rules for the stored type.
        LayoutAttach.setVisibility(View.VISIBLE);
        layoutSignature.setVisibility(View.VISIBLE);
        if (strPathSignature.length() == 0){
            imageSignature.setVisibility(View.GONE);
        }
        else {
            imageSignature.setVisibility(View.VISIBLE);
            // Glide loads the stored path, a server URL or a local file, fades it in over 1000 ms
            // and shows the failure drawable if loading fails.
            Glide.with(getActivity()).load(strPathSignature)
                    .error(R.drawable.bg_load_fail_h)
                    .crossFade(1000)
                    .into(imageSignature);

        }

        for (int i = 0; i < ArrayCusGroup.size(); i++){
            if (ArrayCusGroup.get(i).getId().equals(strGroupID)){

                spinnerCusGroup.setSelection(i);
            }
        }

        for (int i = 0; i < ArrayCusSize.size(); i++){
            if (ArrayCusSize.get(i).getId().equals(strSizeID)){

                spinnerCusSize.setSelection(i);
            }
        }

        for (int i = 0; i <ArrayCreditCustomer.size() ; i++) {
            if (ArrayCreditCustomer.get(i).getId().equals(strCreditCustomerID)){

                spinnerCreditCustomer.setSelection(i);
            }
        }

        for (int i = 0; i <ArrayPayment.size() ; i++) {
            if (ArrayPayment.get(i).getId().equals(strGetPaymentID)){

                spinnerPayment.setSelection(i);
            }
        }

        // Loops up to the spinner's count, which equals ArrayAttachType's size because that list
        // backs the adapter.
        for (int i = 0; i <SpinnerSignature.getCount() ; i++) {
            if (ArrayAttachType.get(i).getId().equals(TypeSignature)){

                SpinnerSignature.setSelection(i);
            }
        }

    }

    /**
     * Offers camera or gallery in a list dialog. The choice is matched by its label and starts the
     * matching activity with CAMERA_REQUEST or GALLERY_REQUEST; onActivityResult handles the
     * result.
     */
    private void takephoto() {

        final CharSequence[] items = {"กล้องถ่ายรูป", "เลือกจากแกลลอรี่"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("เพิ่มรูปภาพ");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("กล้องถ่ายรูป")) {
                    // The CustomCameraPhotoNew is kept in a field because onActivityResult later
                    // asks it for the photo path, or deletes that file when the capture is
                    // cancelled.
                    customCameraPhotoNew = new CustomCameraPhotoNew(getContext());
                    try {
                        startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                else if (items[item].equals("เลือกจากแกลลอรี่")) {
                    // The GalleryPhoto is kept in a field for the same reason: onActivityResult
                    // hands it the returned Uri to get a file path.
                    galleryPhoto = new GalleryPhoto(getActivity());
                    startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                }
            }
        });
        builder.show();

    }

    /**
     * Opens the photo chooser only when checkAndRequestPermissions finds nothing missing.
     * Otherwise it requests the missing permissions and shows a snackbar, and the user has to tap
     * the photo again after granting.
     */
    private void checkPermissionscamera() {
        if (!checkAndRequestPermissions()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            Snackbar.make(getView(), "การใช้งานสิทธิ์การเข้าถึงข้อมูลถูกปิดอยู่ กรุณาตรวจสอบการเปิดใช้งานสิทธิ์ ", Snackbar.LENGTH_LONG).show();

        } else {

            takephoto();
        }
    }

    /**
     * Rebuilds listPermissionsNeeded from scratch and returns true only when it ends empty. It
     * only checks; the callers make the request. Camera and both location permissions are always
     * checked, and read and write storage only below Android 11.
     */
    private boolean checkAndRequestPermissions() {
        listPermissionsNeeded = new ArrayList<>();
        int camerapermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int writepermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readpermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int LocationPermissionCoarse = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int LocationPermissionFine = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        // Each permission that is not granted is added once, so the request array lists exactly
        // what is still missing.
        if (camerapermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        } else {
            if (writepermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (readpermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        if (LocationPermissionFine != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (LocationPermissionCoarse != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // Any missing permission makes the result false, including location, so the camera path
        // also waits for location to be granted.
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Saves the signature as a JPEG in the SAAA_APP album and returns true on success.
     * scanMediaFile also stores the new file's path in strPathSignature, which the caller then
     * previews. An IOException while writing returns false.
     */
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            // %d with System.currentTimeMillis() puts a millisecond timestamp in the name, so each
            // saved signature gets its own file.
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
     * Opens a full-screen dialog with a signature pad and buttons to close, clear, save the
     * drawing, or pick a signature image from the gallery. Saving writes a JPEG and previews it
     * through setSignatureGallery, which sets StatusNew to "2" so UpdateToServer sends it.
     */
    private void ShowDialogDrawSignature() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_draw_signature, null);
        dialog.setContentView(view);
        // The transparent window background and the MATCH_PARENT width and height copied into the
        // window attributes let the inflated layout fill the screen.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);
        dialog.show();

        final ImageView cancel = dialog.findViewById(R.id.cancel);
        // bringToFront raises each button above its siblings in the parent, keeping them over the
        // pad so touches reach them.
        cancel.bringToFront();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
                dialog.dismiss();
            }
        });

        final AppCompatButton clear = dialog.findViewById(R.id.clear);
        final AppCompatButton SaveGallerySign = dialog.findViewById(R.id.save);
        final AppCompatButton addgallerySign = dialog.findViewById(R.id.gallery);
        final SignaturePad mSignaturePad = dialog.findViewById(R.id.signature_pad);

        clear.bringToFront();
        SaveGallerySign.bringToFront();
        addgallerySign.bringToFront();
        // The pad reports drawing state through these callbacks. Only onSigned leaves
        // StatusDrawSignaTure true, and the save button checks it.
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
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

                mSignaturePad.clear();
            }
        });

        SaveGallerySign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a finished drawing the save button just closes the dialog and keeps any
                // earlier signature.
                if (StatusDrawSignaTure) {

                    Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();

                    // The bitmap returned by CustomApplication.EncodeSignature replaces the raw
                    // pad bitmap, and that result is what gets written to the file.
                    signatureBitmap = CustomApplication.EncodeSignature(signatureBitmap);

                    if (addJpgSignatureToGallery(signatureBitmap)) {

                        dialog.cancel();
                        dialog.dismiss();

                        Toast.makeText(getActivity(), "บันทึกรูปภาพลายเซ็นสำเร็จ", Toast.LENGTH_SHORT).show();

                        // scanMediaFile, inside addJpgSignatureToGallery, already set
                        // strPathSignature to the new file, so this previews the file just
                        // written.
                        setSignatureGallery(strPathSignature);

                    } else {

                        dialog.cancel();
                        dialog.dismiss();

                        Toast.makeText(getActivity(), "บันทึกรูปภาพลายเซ็นผิดพลาด", Toast.LENGTH_SHORT).show();

                    }

                }
                else {
                    dialog.cancel();
                    dialog.dismiss();
                }

            }
        });

        addgallerySign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the next GALLERY_REQUEST result as a signature rather than a profile photo
                // before the gallery opens.
                StatusAttach = "11";

                dialog.cancel();
                dialog.dismiss();
                galleryPhoto = new GalleryPhoto(getActivity());

                startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
            }
        });
    }

    /**
     * Same delay pattern as LoadDataProfile, used by the province listener. A new dialog replaces
     * the progressDialog field, and LoadDistrict's reply, or its subdistrict follow-up, dismisses
     * it.
     */
    private void sleepLoadDistrict() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังดาวน์โหลดข้อมูล");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(500);

                }catch (Exception e){

                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        LoadDistrict();

                    }
                });
            }
        }).start();
    }

    /**
     * Same delay pattern for the district listener. The new dialog is dismissed by
     * LoadSubDistrict's reply or error.
     */
    private void sleepLoadSubDistrict() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังดาวน์โหลดข้อมูล");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(500);

                }catch (Exception e){

                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        LoadSubDistrict();

                    }
                });
            }
        }).start();
    }

    /**
     * Encodes the new profile photo and the signature if there are any, then posts every form
     * field with the location. A null from EncodeImage aborts with a toast and closes the saving
     * dialog. StatusID 1 shows success and closes the activity on confirm; 2 and other values show
     * error dialogs and keep the form.
     */
    private void UpdateToServer() {
        strEncoded = "";
        strSignature = "";

        // strPathFile is set only when a new photo is taken or picked in onActivityResult. Without
        // one, encodedString goes out empty.
        if (strPathFile != null) {
            strEncoded = EncodeImage(strPathFile, "5");
            if (strEncoded == null) {
                progressDialog.dismiss();
                TastyToast.makeText(getActivity(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
        } else if (strPathFile == null) {
            strEncoded = "";
        }

        // Only a signature made or picked in this session (StatusNew "2") is encoded. A signature
        // already on the server ("1") is not sent again, and encodeSignature stays empty.
        if (StatusNew.equals("2")) {

            if (strPathSignature.length() == 0) {

                strSignature = "";

            } else {

                strSignature = EncodeSignatureGallery(strPathSignature);

            }
        } else if (strPathFile == null) {

            strSignature = "";

        }

        // The reply's StatusID decides the outcome: 1 saved, 2 means the attachment failed,
        // anything else means the update failed.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://api.example/application/sql_register_customer.php?mode=update_profile", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int StatusID = jsonObject.getInt("StatusID");

                    if (StatusID == 1){

                        // Sets the static SearchCustomerServer.RefreshSearch to 1 for that screen.
                        // strIDCard takes the saved digits-only number.
                        SearchCustomerServer.RefreshSearch =1;
                        strIDCard = strResultIDCard;
                        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("อัพเดทข้อมูลเรียบร้อยแล้ว");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                getActivity().finish();
                            }
                        });

                        pDialog.show();


                    }
                    else if (StatusID == 2){
                        progressDialog.dismiss();
                        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("ไม่สามารถแนบรูปภาพได้ กรุณาลองใหม่ภายหลัง");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });

                        pDialog.show();

                    }
                    else {
                        progressDialog.dismiss();
                        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("ไม่สามารถอัพเดตข้อมูลได้ กรุณาลองใหม่ภายหลัง");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });

                        pDialog.show();

                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();

                    SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("แจ้งเตือน!");
                    pDialog.setContentText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                    pDialog.setConfirmText("ตกลง");
                    pDialog.setCancelable(false);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });

                    pDialog.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the loaders, a failed save keeps the screen open, so the user can confirm
                // again after the toast.
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof AuthFailureError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
                else if (error instanceof ServerError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
                else if (error instanceof NetworkError) {

                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }){
            @Override
            protected Map getParams() {
                // Read when Volley builds the body. Fields still null, such as an unset
                // strFileName or strMemTypeID, are turned into empty strings by checkParams.
                Map<String,String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("mlm_id",MlmID);
                params.put("edit_fname",strName);
                params.put("edit_lname",strLastName);
                params.put("result_idcard",strResultIDCard);
                params.put("edit_mobile",strMobile);
                params.put("edit_birthday",strBirthday);
                params.put("group",strGroup);
                params.put("size",strSize);
                params.put("credit",strCredit);

                params.put("CusType",strCusType);
                params.put("MemTypeID",strMemTypeID);
                params.put("EcusTypeID",strEcusTypeID);
                params.put("Ecus1",strEcus1);
                params.put("Ecus2",strEcus2);
                params.put("Ecus3",strEcus3);

                params.put("payment_type",strPaymentID);
                params.put("plant_source_subdistrict",strGetSubDistrictID);
                params.put("plant_source_district",strGetDistrictID);
                params.put("plant_source_province",strGetProvinceID);

                params.put("File_name", strFileName);
                params.put("type_attach", TypeAttachProfile);
                params.put("personal_type", strPersonalType);

                params.put("encodedString", strEncoded);
                params.put("FileNameSignature",strFileNameSignature);
                params.put("TypeSignature", TypeSignature);
                params.put("encodeSignature", strSignature);

                // Sent as "lat,lng". With no fix yet both hold the double default, so the value is
                // "0.0,0.0".
                params.put("location", lat +","+lng);

                return checkParams(params);
            }

            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                // StringRequest reads the charset from the response headers, so a reply without a
                // header map is rebuilt with an empty one before normal parsing.
                return super.parseNetworkResponse(response.headers == null
                        ? new NetworkResponse(response.statusCode, response.data, Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs)
                        : response);
            }

            private Map<String, String> checkParams(Map<String, String> params) {
                // Volley cannot encode a null value into the form body, so nulls become empty
                // strings. Putting a value under an existing key does not change a HashMap's
                // structure, so doing it while iterating does not throw
                // ConcurrentModificationException.
                for(Map.Entry<String, String> pairs : params.entrySet()){
                    if(pairs.getValue()==null){
                        params.put(pairs.getKey(), "");
                    }
                }
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Wires the photo, signature, birthday and update controls. The update button confirms first,
     * reads the inputs into fields, checks the customer type section, then hands over to
     * CheckOther.
     */
    private void setOnClick() {
        ImageProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StatusAttach "5" routes the later camera or gallery result to the profile photo
                // instead of the signature.
                StatusAttach = "5";

                checkPermissionscamera();

            }
        });

        layoutSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShowDialogDrawSignature();

            }
        });

        InputBirthday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The first focus on the birthday field opens the date picker and also adds a
                // click listener, so later taps on the already focused field open it again. The
                // keyboard is hidden each time.
                if (b) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(InputBirthday.getWindowToken(),0);
                    DialogFragment newFragment = new DatePickerDialogStratDate();
                    newFragment.show(getFragmentManager(), "Theme 4");

                    InputBirthday.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(InputBirthday.getWindowToken(),0);
                            DialogFragment newFragment = new DatePickerDialogStratDate();
                            newFragment.show(getFragmentManager(), "Theme 4");
                        }
                    });
                }
            }
        });

        btnUpdateServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //----------- Chack Wifi-------------------/
                if (CustomChackAlertConnection.CheckWifi(getContext())){
                    // The confirm dialog appears only when both connection checks pass; otherwise
                    // the click does nothing more here.
                    if (CustomChackAlertConnection.CheckGPS(getContext())){

                        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                        pDialog.setTitleText("ยืนยัน !");
                        pDialog.setContentText("คุณแน่ใจใช่หรือไม่ ที่ต้องการจะอัพเดทข้อมูล");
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

                                //------ Clear Error-----
                                InputName.setError(null);
                                InputLastname.setError(null);
                                InputIDCard.setError(null);
                                InputMobile.setError(null);
                                InputBirthday.setError(null);

                                //---- เก็บข้อมูลขึ้น String --------
                                strName = InputName.getText().toString();
                                strLastName = InputLastname.getText().toString();
                                // Read as shown, with dashes. CheckOther tests its 17-character
                                // form and CheckSqliteIDCard strips the dashes.
                                strIDCard = InputIDCard.getText().toString();
                                strMobile = InputMobile.getText().toString();
                                strGetBirthday = InputBirthday.getText().toString();

                                strEcus1 = inputEcus1.getText().toString();
                                strEcus2 = inputEcus2.getText().toString();
                                strEcus3 = inputEcus3.getText().toString();

                                // Group and size ids come from their spinner listeners. Empty
                                // stops the save and opens the spinner concerned.
                                if (strGroup.equals("")){
                                    spinnerCusGroup.performClick();
                                    TastyToast.makeText(getActivity(), "กรุณาระบุกลุ่มสมาชิก",
                                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                }
                                else if (strSize.equals("")){
                                    spinnerCusSize.performClick();
                                    TastyToast.makeText(getActivity(), "กรุณาระบุขนาดสมาชิก",
                                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                }
                                else if (strCusType.length() == 0 || strCusType.equals("")){
                                    // strCusType stays empty until one of the two radio buttons is
                                    // checked, by the user or by ShowDataView.
                                    TastyToast.makeText(getContext(), "กรุณาระบุ สมาชิก/ตัวแทน",
                                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                                }
                                else {
                                    if (strCusType.equals("1")){
                                        // Type "1" needs a member type id that is neither "-1" nor
                                        // empty before CheckOther runs.
                                        if (strMemTypeID.equals("-1") || strMemTypeID.length() == 0){
                                            TastyToast.makeText(getContext(), "กรุณาระบุช่องทางสมาชิก",
                                                    TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                        }
                                        else {
                                            CheckOther();
                                        }
                                    }
                                    else {
                                        //----------- CusType 2 --------------//
                                        if (strEcusTypeID.equals("-1") || strEcusTypeID.length() == 0){
                                            TastyToast.makeText(getContext(), "กรุณาระบุประเภทตัวแทน",
                                                    TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                        }
                                        else {
                                            // For type "2" each of the three Ecus parts must be
                                            // non-empty, checked in order. Only emptiness is
                                            // tested here before CheckOther.
                                            if (strEcus1.length() == 0){
                                                TastyToast.makeText(getContext(), " กรุณาระบุรหัสตัวแทนในช่องแรกให้ครบ 2 หลัก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                                            }
                                            else {
                                                if (strEcus2.length() == 0){
                                                    TastyToast.makeText(getContext(), " กรุณาระบุรหัสตัวแทนในช่องที่สองให้ครบ 7 หลัก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                                }
                                                else {
                                                    if (strEcus3.length() == 0){
                                                        TastyToast.makeText(getContext(), " กรุณาระบุรหัสตัวแทนในช่องสามให้ครบ 1 หลัก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                                                    }
                                                    else {

                                                        CheckOther();
                                                    }
                                                }
                                            }
                                        }
                                        //----------- CusType 2 --------------//
                                    }

                                }

                            }
                        });

                        pDialog.show();
                    }
                }



            }
        });
    }

    /**
     * Birthday picker that works on the enclosing class's static strBirthday and InputBirthday. It
     * opens on the stored date, or, when there is none, on today's day and month twenty years
     * back. Choices are limited to December 31 of the current year minus twenty.
     */
    public static class DatePickerDialogStratDate extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            int year;
            int month;
            int day;

            // An empty value, or the "-" that GetProfile uses for a missing birthday, falls back
            // to the default date.
            if (strBirthday.length() == 0 || strBirthday.equals("") || strBirthday.equals("-")){
                final Calendar c = Calendar.getInstance();
                year = Integer.valueOf(c.get(Calendar.YEAR)-20);
                month = Integer.valueOf(c.get(Calendar.MONTH));
                day = Integer.valueOf(c.get(Calendar.DAY_OF_MONTH));
                DatePickerDialog date = new DatePickerDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
                // yearMax is a year-month-day string for December 31 of that year.
                // CustomApplication.milliseconds turns it into the epoch time setMaxDate expects.
                String yearMax = String.valueOf(year)+"-12-31";
                long LateTime = CustomApplication.milliseconds(yearMax);
                date.getDatePicker().setMaxDate(LateTime);

                date.setTitle("วัน/เดือน/ปั เกิด");
                return date;
            }
            else {
                int yearNow = Calendar.getInstance().get(Calendar.YEAR)-20;
                // Expects year-month-day with dashes. DatePickerDialog months are zero-based, so a
                // month part of "07" becomes 6.
                String[] parts = strBirthday.split("-");
                year = Integer.valueOf(parts[0]);
                month = Integer.valueOf(Integer.valueOf(parts[1])-1);
                day = Integer.valueOf(parts[2]);

                DatePickerDialog date = new DatePickerDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
                String yearMax = String.valueOf(yearNow)+"-12-31";
                long LateTime = CustomApplication.milliseconds(yearMax);
                date.getDatePicker().setMaxDate(LateTime);

                date.setTitle("วัน/เดือน/ปี เกิด");
                return date;
            }

        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // Converts back to one-based months with two-digit padding: a picked month 2 and day 5
            // give year-03-05.
            strBirthday = String.format("%d-%02d-%02d", year,
                    (month+1), day);


            // The field shows the dateThai form, while strBirthday keeps the year-month-day text
            // that UpdateToServer sends.
            InputBirthday.setText(CustomApplication.dateThai(strBirthday));

        }

    }

    /**
     * Shows the signature at ImagePath in imageSignature, rotated by its EXIF tag. A null path, a
     * name whose guessed MIME type is not an image, or a file that cannot be opened shows a toast
     * instead.
     */
    private void setSignatureGallery(String ImagePath) {

        imageSignature.setVisibility(View.VISIBLE);
        // StatusNew becomes "2" before any check, so UpdateToServer will try to encode
        // strPathSignature even if this preview then fails.
        StatusNew = "2";

        if (ImagePath != null) {

            // The MIME type comes from the file name alone: "Signature_1.jpg" gives "image/jpeg",
            // while an unknown extension gives null and fails the check.
            String mimeType = URLConnection.guessContentTypeFromName(ImagePath);
            if (mimeType != null && mimeType.startsWith("image")) {

                int width = 512;
                int height = 512;
                Bitmap bitmap = null;

                try {
                    bitmap = ImageLoader.init().from(ImagePath).requestSize(width, height).getBitmap();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    return;
                }


                ExifInterface ei = null;
                try {
                    ei = new ExifInterface(ImagePath);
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

                    default:

                }
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                // Returning here skips the failure toast at the end, which only the non-image and
                // null-path cases reach.
                imageSignature.setImageBitmap(rotatedBitmap);
                return;
            }
        }
        TastyToast.makeText(getActivity(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
    }

    /**
     * Registers a high-accuracy fused location request that passes each result's last location to
     * onLocationChanged. It returns without registering when neither fine nor coarse location is
     * granted.
     */
    protected void startLocationUpdates() {

        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);

        // Either permission is enough; only when both are missing is no request made.
        if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mFusedLocationClient =  LocationServices.getFusedLocationProviderClient(getActivity());
        // Removes an earlier callback before making a new one, so repeated connections never leave
        // two callbacks delivering updates.
        if (mLocationCallback != null) mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        mLocationCallback = new LocationCallback(){
            @Override
            public void onLocationResult(LocationResult locationResult) {
                Location location = locationResult.getLastLocation();
                onLocationChanged(location);
            }
        };
        // Looper.myLooper is the looper of the thread running this, the main thread when called
        // from onConnected, so the callbacks arrive there.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
    }

    /**
     * Broadcasts a media scan so the new file appears in the gallery, and records its path in
     * strPathSignature for the preview and the upload.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);

        // This assignment is how addJpgSignatureToGallery passes the saved file's path on to
        // ShowDialogDrawSignature.
        strPathSignature = photo.getPath();
    }

    /**
     * Paints the signature onto an opaque bitmap of the same size and writes it as JPEG at quality
     * 80. JPEG has no alpha channel, so the white base decides the colour of the pad's transparent
     * areas. An IOException from opening or writing the file goes to the caller.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // The white fill comes before drawing the signature, so strokes land on white rather than
        // on transparent pixels.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    /**
     * Returns the album folder under the shared Pictures directory and tries to create it first.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the folder already exists, so this log line alone does
        // not mean the folder is unusable.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Builds a client for the location API with this fragment as connection and failure listener,
     * then connects. onConnected then starts the periodic updates.
     */
    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // isConnected is checked so connect is not called on a client that is already connected.
        if (googleApiClient != null)
            if (!googleApiClient.isConnected()) googleApiClient.connect();
    }

    /**
     * One-shot read of the last known fused location, called from onResume once all permissions
     * are granted. It gives lat and lng a value before the periodic updates arrive.
     */
    public void getLastLocation() {

        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {

                        // getLastLocation can succeed with null when no fix is known; that case is
                        // skipped and lat and lng keep their previous values.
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

    /**
     * Routes returned pictures by StatusAttach. "5" takes a camera or gallery result as the new
     * profile photo, and "11" takes a gallery result as the signature. A cancelled camera capture
     * removes its prepared file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK carries a usable picture; a cancelled gallery pick changes nothing.
        if (resultCode == Activity.RESULT_OK){

            if (StatusAttach.equals("5")){

                if (requestCode == CAMERA_REQUEST){
                    // ScanGallery and getPhotoPath use the CustomCameraPhotoNew created in
                    // takephoto. Setting strPathFile marks a new photo for UpdateToServer to
                    // encode.
                    customCameraPhotoNew.ScanGallery();
                    strPathImage =  customCameraPhotoNew.getPhotoPath();
                    Glide.with(getActivity()).load(strPathImage)
                            .error(R.drawable.ic_addcamera)
                            .into(ImageProfile);

                    strPathFile = strPathImage;

                }
                else if (requestCode == GALLERY_REQUEST){
                    // data.getData() is the content Uri of the picked image; GalleryPhoto turns it
                    // into a file path that Glide and EncodeImage can read.
                    galleryPhoto.setPhotoUri(data.getData());
                    strPathImage =   galleryPhoto.getPath();
                    Glide.with(getActivity()).load(strPathImage)
                            .error(R.drawable.ic_addcamera)
                            .into(ImageProfile);
                    strPathFile = strPathImage;

                }

            }
            else if (StatusAttach.equals("11")){

                if (requestCode == GALLERY_REQUEST){
                    // The picked file's path becomes the signature, and setSignatureGallery
                    // previews it and sets StatusNew to "2".
                    galleryPhoto.setPhotoUri(data.getData());
                    strPathSignature =   galleryPhoto.getPath();

                    setSignatureGallery(strPathSignature);

                }
            }
        }
        else {
            // A cancelled or failed camera capture deletes the file prepared for the photo and
            // rescans the gallery.
            if (requestCode == CAMERA_REQUEST){
                String Fullpath = customCameraPhotoNew.getPhotoPath();
                customCameraPhotoNew.DeleteRecursive(Fullpath);
                customCameraPhotoNew.ScanGallery();
            }
        }
    }

    /**
     * Called once the Google API client connects. Periodic location updates start only from here.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        startLocationUpdates();

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * setHasOptionsMenu(true) lets this fragment take part in the host activity's options menu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Finds every view, then reads the member's id, names, ID card and photo path from the Intent
     * and the login values from preferences. It builds the location client, queues the profile
     * load and attaches the listeners. The form is filled later, when the load replies arrive on
     * the main thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_edit_profile_server, container, false);

        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The static birthday outlives any one instance, so it is cleared before this instance
        // loads its own value.
        strBirthday = "";

        ImageProfile = rootView.findViewById(R.id.imagemember);
        imageSignature = rootView.findViewById(R.id.image_signature);

        spinnerCusGroup = rootView.findViewById(R.id.spinnergroup);
        spinnerCusSize = rootView.findViewById(R.id.spinnersize);
        spinnerCreditCustomer = rootView.findViewById(R.id.credit_customer);

        spinnerProvince = rootView.findViewById(R.id.province);
        spinnerDistrict = rootView.findViewById(R.id.district);
        spinnerSubDistrict = rootView.findViewById(R.id.subdistrict);

        spinnerPayment = rootView.findViewById(R.id.payment_type);
        SpinnerSignature = rootView.findViewById(R.id.spinner_signature);
        spinnerEcusType = rootView.findViewById(R.id.spinner_ecus_type);
        spinnerMemType = rootView.findViewById(R.id.spinner_mem_type);
        inputEcus1 = rootView.findViewById(R.id.e_cus1);
        inputEcus2 = rootView.findViewById(R.id.e_cus2);
        inputEcus3 = rootView.findViewById(R.id.e_cus3);

        radioMemberType = rootView.findViewById(R.id.rb_mem_type);
        radioEcusType = rootView.findViewById(R.id.rb_ecus_type);

        LayoutEcusType = rootView.findViewById(R.id.layout_ecus_type);
        LayoutMemberType = rootView.findViewById(R.id.layout_member_type);
        spinnerBranch = rootView.findViewById(R.id.spinnerbranch);

        InputName = rootView.findViewById(R.id.fname_member);
        InputLastname = rootView.findViewById(R.id.lname_member);
        InputIDCard = rootView.findViewById(R.id.id_card_member);
        InputMobile = rootView.findViewById(R.id.mobile);
        InputBirthday = rootView.findViewById(R.id.birthday);

        radioSexGroup = rootView.findViewById(R.id.radioSex);

        btnUpdateServer = rootView.findViewById(R.id.btn_update);
        textView = rootView.findViewById(R.id.addimage);

        progressBar = rootView.findViewById(R.id.progressBar);
        layoutSignature = rootView.findViewById(R.id.layout_signature);
        LayoutAttach = rootView.findViewById(R.id.layout_attach) ;
        LayoutAddAttach = rootView.findViewById(R.id.layout_add_attach);
        LayoutIamgeAttach = rootView.findViewById(R.id.layout_image_attach);
        ListAttach = rootView.findViewById(R.id.list_attach);

        //---------- set icon input ----------------//
        float scaleicon = getResources().getDisplayMetrics().density;

        Drawable birthday = getResources().getDrawable( R.drawable.ic_calendar);
        Drawable addcamera = getResources().getDrawable( R.drawable.ic_addcamera);

        int width = Math.round( 25 * scaleicon);
        int height = Math.round( 25 * scaleicon);

        int widthaddcamera = Math.round( 18 * scaleicon);
        int heightaddcamera = Math.round( 18 * scaleicon);

        int widthaddimage = Math.round( 15 * scaleicon);
        int heightaddimage = Math.round( 15 * scaleicon);

        // The calendar icon uses the 18dp size and the add-image icon the 15dp size, converted to
        // pixels by screen density. At density 2, 18dp gives 36 pixels. setBounds is needed
        // because setCompoundDrawables draws only within the bounds set.
        birthday.setBounds( 0, 0, widthaddcamera, heightaddcamera);
        InputBirthday.setCompoundDrawables( birthday, null, null, null);

        addcamera.setBounds( 0, 0, widthaddimage, heightaddimage);
        textView.setCompoundDrawables( addcamera, null, null, null);

        Intent getint = getActivity().getIntent();

        // The launching Intent must carry these extras. mlm_id identifies the member in GetProfile
        // and UpdateToServer.
        MlmID = getint.getStringExtra("mlm_id");
        strName = getint.getStringExtra("name");
        strLastName = getint.getStringExtra("surname");
        strIDCard = getint.getStringExtra("id_card");
        // Digits-only copy of the ID the screen opened with. CheckSqliteIDCard compares against it
        // to skip the duplicate search for an unchanged number.
        strIDCardReplace = strIDCard.replaceAll("-","");
        strPathFileServer = getint.getStringExtra("path");

        // Shows the current server photo. The listener hides the progress bar whether loading
        // succeeds or fails, and returning false lets Glide still set the image or the error
        // drawable.
        Glide.with(getActivity()).load(strPathFileServer)
                .error(R.drawable.bg_addimage)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                })
                .crossFade(1000)
                .into(ImageProfile);

        // Login values read from the LoginPreferences file. An absent key gives an empty string
        // rather than null.
        SharedPreferences sharedPreferences  = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sharedPreferences.getString("USERID","");
        TOKEN = sharedPreferences.getString("TOKEN","");
        system_id = sharedPreferences.getString("system_id","");

        // Builds and connects the location client now, so a fix may exist by the time the user
        // saves.
        buildGoogleApiClient();

        // Starts in initial-load mode so the first district and subdistrict lists restore the
        // stored values without opening their dropdowns.
        StatusLoadSpinner = 0;
//---------- Function -----------------------------_//
        LoadDataProfile();
        // Listeners are attached right after the load is queued. The load replies arrive later on
        // the main thread, after this method has returned.
        SetOnselect();
        setOnClick();
        return rootView;
    }

    /**
     * Removes location updates and disconnects the client if it is still connected when the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(googleApiClient.isConnected()) stopLocationUpdates();
    }

    /**
     * Stores the latest fix in lat and lng for UpdateToServer; Coordinate holds the same point as
     * a LatLng.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null){
            Coordinate = new LatLng(location.getLatitude(), location.getLongitude());

            lat = location.getLatitude();
            lng = location.getLongitude();

        }
    }

    /**
     * Removes location updates and disconnects the client while the fragment is not in the
     * foreground. onResume connects it again.
     */
    @Override
    public void onPause() {
        super.onPause();

        if(googleApiClient.isConnected()) stopLocationUpdates();
    }

    /**
     * Reconnects the client and handles permissions before reading a location. Reading the last
     * location only when everything is granted avoids calls the permission checks would block
     * anyway.
     */
    @Override
    public void onResume() {
        super.onResume();
        // MyApplication.activityResumed is called on every resume of this fragment.
        MyApplication.activityResumed();
        if (googleApiClient != null && !googleApiClient.isConnected()) googleApiClient.connect();

        // The first resume asks for any missing permission. Once all are granted, it reads the last
        // known location once. Continuous updates start from onConnected.
        if (!checkAndRequestPermissions()) {

            if (!permissionsRequested) {
                permissionsRequested = true;
                ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }

        }else {
            getLastLocation();

        }
    }

    /**
     * Reconnects the client that onStop or onPause disconnected. Its onConnected callback restarts
     * the periodic updates.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (googleApiClient != null && !googleApiClient.isConnected()) googleApiClient.connect();

    }

    /**
     * Same stop as onPause, for when the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();

        if(googleApiClient.isConnected()) stopLocationUpdates();
    }

    /**
     * Removes both kinds of registration. The fused-client callback from startLocationUpdates is
     * removed and cleared, so a later start registers a new one. Then any listener added through
     * the client API is removed and the client is disconnected.
     */
    public void stopLocationUpdates() {
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            mLocationCallback = null;
        }
        // The client API removal and disconnect need a connected client; when it is not connected
        // only the fused callback above is removed.
        if(googleApiClient.isConnected()){

            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);

            googleApiClient.disconnect();
        }
    }

}
