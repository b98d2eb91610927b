/*
 * Drives a form that creates, edits or shows one fuel work-order record and posts it to a server
 * with Volley. onCreate leads to setViewId, which binds views and then runs setDate,
 * SetActionView, GetValueIntent and LoadGetDataConfig in that order. That order means the intent's
 * values (location, shift, owner, car group, saved rows) already exist when GetDataConfig uses
 * them to preselect items and merge saved work-group rows. Picking a car in the search dialog sets
 * strCar and strCarGroup, and SetFormStep2 then shows step two and filters the work groups for
 * that car group through setArrayWorkGroup. Saving runs CheckDataAdd or CheckDataEdit, a confirm
 * dialog, LoadSaveWorkFuel and SaveWorkFuel, and the server's reply code chooses success, a time
 * or meter reset, or an error alert. The times, the date and their input views are static so the
 * nested picker fragments can reach them, and the shift, location and work-group adapters are
 * handed this activity instance.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterAttachFileFuelGIE;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterImageFile;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterLocationFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSeachCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSeachGroupCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterShift;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterWorkGroup;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigOwner;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigShift;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigUnit;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileGie;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayGroupCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArraySearchWorkOrderRecordFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayTypeCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayWorkGroupFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayWorkGroupFuelFilter;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ibotta.android.support.pickerdialogs.SupportedTimePickerDialog;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormCreateWorkOrderFuel extends AppCompatActivity {

    private SharedPreferences spLanguage;
    /**
     * Set to "th" in attachBaseContext on every creation; the same value also goes to
     * CustomApplication.AlertVollyError when a save request fails.
     */
    private static String Language;
    private SharedPreferences sp;
    /**
     * Both are read from LoginPreferences in onCreate with an empty-string default, and both go
     * into the body of every request this form sends, as User_id and TOKEN.
     */
    private String UserID;
    private String TOKEN;

    /**
     * Each Load* method replaces this with a new dialog, and the callbacks of the request it
     * starts dismiss whichever dialog the field holds when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Shown over the form with the server's message or a generic one when the config load fails;
     * the Retry button hides it and runs LoadGetDataConfig again.
     */
    private LinearLayout layoutErrorData;
    private TextView textSubtitle;
    private AppCompatButton Retry;

    /**
     * GetValueIntent shows layoutAdd, with the editable pickers, for a new record and layoutEdit,
     * with read-only text, for "edit" and "view"; the Step2 pair below is switched the same way.
     */
    private LinearLayout layoutEdit;
    private LinearLayout layoutAdd;
    private RecyclerView listLocation;
    private TextView textLocationName;
    private TextView textCarName;
    private LinearLayout layoutEditStep2;
    private LinearLayout layoutAddStep2;
    private TextView textOwnerName;
    private Spinner spinnerOwners;
    private TextView textDateWork;
    private TextView textShiftName;
    private TextView textTimeWork;
    private TextView textEmployee;
    private TextView textMeter;
    private RecyclerView listShift;
    private RecyclerView listWorkGroup;
    private RelativeLayout layoutCar;
    private RelativeLayout layoutCustomer;
    private MaterialRippleLayout addPhoto;
    /**
     * Horizontal list of arrayFileUseOli, the photos attached to the record itself rather than to
     * one work-group row.
     */
    private RecyclerView listfileUseOli;
    /**
     * inputDate and the time inputs are static so the static picker fragments can set their text.
     * They point at the views of the most recently created instance until it is destroyed.
     */
    private static AutoCompleteTextView inputDate;

    /**
     * Read into Meter_start and Meter_end only by CheckDataAdd; in edit mode the meter values come
     * from the intent instead.
     */
    private AutoCompleteTextView inputMeterStart;
    private AutoCompleteTextView inputMeterEnd;
    private static AutoCompleteTextView inputTimeStart;
    private static AutoCompleteTextView inputTimeEnd;
    private static AutoCompleteTextView inputTimeUserSolar;
    /**
     * Fuel inputs: both check methods copy their text into Used_oil1 and Used_meter_oil1, and
     * neither check tests them, so empty text is sent as is.
     */
    private AutoCompleteTextView inputUsedOil1;
    private AutoCompleteTextView inputMeterOil1;
    private TextView textUsedOil1;
    private TextView textMeterOil1;
    private TextView textTimeUseSolar;

    /**
     * In "view" mode layoutViewOil shows the fuel figures as text and layoutEditOil, which holds
     * the inputs, is hidden; every other mode shows the inputs.
     */
    private LinearLayout layoutViewOil;
    private LinearLayout layoutEditOil;
    private MaterialRippleLayout btnSave;

    //            ********* ที่เก็บรูปที่ตั้งค่า*******************
    public static final int REQUEST_ID_CAMERA = 123;
    /**
     * Replaced by a new list on every checkAndRequestPermissionsCamera call and then turned into
     * the array passed to requestPermissions, so it holds only what was missing at the latest
     * check.
     */
    public static List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Created when the gallery option is tapped and used again in onActivityResult to turn the
     * returned Uri into a file path.
     */
    private GalleryPhoto galleryPhoto;
    private final int GALLERY_REQUEST = 900; // request เลือกจาก gallery
    private  final int CAMERA_REQUEST = 800; // request ถ่ายรูปจาก กล้อง
    /**
     * Created when the camera option is tapped; onActivityResult reads its photo path, and on a
     * non-OK camera result deletes that file and rescans the gallery.
     */
    private CustomCameraPhotoNew customCameraPhotoNew;

    /**
     * The car search builds a three-level tree in arrayGroupCar (group, then type, then car);
     * arrayCar and arrayTypeCar only hold the inner lists most recently built while parsing.
     */
    private ArrayList<ArrayCar> arrayCar = new ArrayList<>();
    private ArrayList<ArrayGroupCar> arrayGroupCar = new ArrayList<>();
    private ArrayList<ArrayTypeCar> arrayTypeCar = new ArrayList<>();
    /**
     * Employee search results; each search swaps in a new list object, which GetListingCustomer
     * uses to drop replies from older searches.
     */
    private ArrayList<ArrayCustomer> arrayCustomer = new ArrayList<>();

    private ArrayList<ArrayConfigUnit> arrayConfigUnits = new ArrayList<>();
    private ArrayList<ArrayLocation> arrayLocations = new ArrayList<>();
    private ArrayList<ArrayConfigShift> arrayConfigShifts = new ArrayList<>();
    /**
     * Every work group from the config reply, merged with saved values; arrayWorkGroupFuels below
     * holds only the rows of the chosen car group, and that filtered list is what the screen edits
     * and SaveWorkFuel sends.
     */
    private ArrayList<ArrayWorkGroupFuelFilter> arrayWorkGroupFuelsFileter = new ArrayList<>();
    private ArrayList<ArrayWorkGroupFuel> arrayWorkGroupFuels = new ArrayList<>();
    private ArrayList<ArrayConfigOwner> arrayConfigOwners = new ArrayList<>();
    /**
     * Saved work-group records passed in as JSON for edit and view; it stays empty for a new
     * record, so GetDataConfig then gives every row default values.
     */
    private ArrayList<ArraySearchWorkOrderRecordFuel> arraySearchWorkOrdersRecordFuel = new ArrayList<>();

    private String statusAddPhoto = "1";   // 1 เพิ่มรูปจาก list ตัวนอก    2 เพิ่มรูปจาก list ข้างใน

    /**
     * Target row and its file list, stored by CheckPermissionsCamera2 so that a photo returning
     * while statusAddPhoto is "2" lands in that row instead of the record's own photo list.
     */
    private ArrayWorkGroupFuel arrayWorkGroupFuel;
    private RecyclerView listfile;

    /**
     * These times are static so the static picker fragments below can read and write them. Because
     * they are static, they keep whatever an earlier instance left in the same process until
     * GetValueIntent, a picker, AlertClearForm or ShowAlertInputFail writes them. GetValueIntent
     * empties both for every new form, so the time check in CheckDataAdd waits for the user's
     * entry.
     */
    private static String Time_start = "00:00:00";
    private static String Time_end = "00:00:00";

    private String Used_oil1; // น้ำมันใช้กี่ ลิตร
    private static String Time_user_old = "00:00:00"; // เวลาที่ใช้น้ำมันครั้งเก่า
    private String Used_meter_oil1;
    /**
     * Start and end meter readings sent as meter_start and meter_end; ShowAlertInputFail empties
     * both when the server answers with code 3.
     */
    private String Meter_start = "";
    private String Meter_end = "";

    /**
     * Form mode from the intent: "edit" and "view" are prefilled, and any other value is handled
     * as a new record. setArrayWorkGroup, the save button, the photo adapters and the work-group
     * adapter all read it.
     */
    public String type;
    /**
     * Selections kept as id strings, where an empty string means nothing is chosen; the check
     * methods test them for emptiness in a fixed order and SaveWorkFuel sends them unchanged.
     */
    public String strLocation = "";
    public String strShift ="";
    /**
     * Starts as "31"; GetDataConfig selects the owner with this id when the list has one, and the
     * spinner listener overwrites it with the id of whatever item the spinner reports as selected.
     */
    public String strOwnerId = "31";
    public String strCar="";
    public String strCarName="";
    /**
     * Group id of the chosen car, the key that setArrayWorkGroup filters the work groups by;
     * clearing the car empties it.
     */
    public String strCarGroup = "";
    public String strCustomer="";
    public String strCustomerName="";

    /**
     * Current search text of the car and employee dialogs, sent as textSearch; opening either
     * dialog resets its own text to empty.
     */
    private String strKetSearchCar = "";
    private String strKetSearchCustomer = "";
    private Dialog dialogCar;
    private RecyclerView ListCar;
    /**
     * textCar and textCustomer are placeholders shown when nothing is chosen; the alert views live
     * inside the dialogs and stay null until a dialog is first opened, which is why setSelectCar
     * and setSelectCustomer test them for null.
     */
    private TextView textCar;
    private TextView textAlertCar;
    private FlexboxLayout FlexboxCar;

    private Dialog dialogCustomer;
    private RecyclerView ListCustomer;
    private TextView textCustomer;
    private TextView textAlertCustomer;
    private FlexboxLayout FlexboxCustomer;

    /**
     * Work date as year-month-day, read by the static date picker. setDate writes it without zero
     * padding (month 3 gives "-3-"), the picker writes it padded ("-03-"), and edit mode takes the
     * intent's text.
     */
    public static String strDate = "";
    /**
     * Today's yyyy-MM-dd text, produced in setDate and used only there to build strDate.
     */
    private String date;

    /**
     * Stays "add" for a new record; edit and view replace it with the intent's seq_no, and
     * SaveWorkFuel sends it as head_id on every save.
     */
    public String head_id = "add";
    public String workorder_no = "";
    public String ref_no = "";

    /**
     * Hidden until both a location and a car are known; SetFormStep2 and GetValueIntent switch it.
     */
    private CardView cardStep2;

    /**
     * Photos of the record itself. Entries marked "add" are local files that SaveWorkFuel reads
     * and uploads; entries loaded from the intent keep their stored seq_no, and those whose type
     * is "delete" are sent for removal.
     */
    private ArrayList<ArrayFileGie> arrayFileUseOli = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The Thai locale is wrapped into the base context before super is called, so every
        // resource this activity loads resolves in that language.
        spLanguage = newBase.getSharedPreferences("TempLanguage",MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are processed here; a cancelled camera capture falls through to
        // the last branch, which removes the file prepared for it.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case CAMERA_REQUEST:{

                    // The gallery is rescanned first, then the path that CustomCameraPhotoNew
                    // holds for this capture is read.
                    customCameraPhotoNew.ScanGallery();
                    String filePath = customCameraPhotoNew.getPhotoPath();

                    final File file = new File(filePath);
                    String file_name = file.getName();
                    String file_type = CustomApplication.getMimeType(file);
                    double file_size = CustomApplication.getFileSize(file);
                    // The size text keeps three decimals in the default locale, so 1.23456 becomes
                    // "1.235".
                    String fileSizelong = String.format("%.3f", file_size);

                    // Any statusAddPhoto other than "2" sends the photo to the record's list; "2"
                    // sends it to the row stored by CheckPermissionsCamera2.
                    if(!statusAddPhoto.equals("2")){
                        arrayFileUseOli.add(new ArrayFileGie("add","image",file_name,file_name,filePath,file_type,fileSizelong,"add"));
                        // A new layout manager and adapter are bound over the whole list each
                        // time, so no per-item notify call is needed to show the new photo.
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                        mLayoutManager.setAutoMeasureEnabled(true);
                        listfileUseOli.setLayoutManager(mLayoutManager);
                        listfileUseOli.getRecycledViewPool().clear();
                        MyAdapterImageFile myAdapterImageFiles = new MyAdapterImageFile(arrayFileUseOli, getApplicationContext(),type);
                        listfileUseOli.setAdapter(myAdapterImageFiles);
                        listfileUseOli.invalidate();
                    }else{
                        // The photo joins the stored row's own file list, which SaveWorkFuel walks
                        // for that row when it is selected.
                        arrayWorkGroupFuel.getArrayFileGies().add(new ArrayFileGie("add", "image", file_name, file_name, filePath, file_type, fileSizelong,"add"));
                        listfile.getRecycledViewPool().clear();
                        listfile.setLayoutManager(new LinearLayoutManager(getApplication()));
                        MyAdapterAttachFileFuelGIE myAdapterAttachFileGIE = new MyAdapterAttachFileFuelGIE(arrayWorkGroupFuel.getArrayFileGies(), getApplicationContext(),type);
                        listfile.setAdapter(myAdapterAttachFileGIE);
                        listfile.invalidate();
                    }

                    break;
                }

                case GALLERY_REQUEST:{
                    // GalleryPhoto resolves the returned Uri to a file path; that path may be
                    // null, which leaves extension null and ends in the error toast.
                    Uri uri = data.getData();
                    galleryPhoto.setPhotoUri(uri);
                    String photoPath = galleryPhoto.getPath();
                    String extension = null;
                    if(photoPath != null){
                        // The type is guessed from the file name alone: "a.jpg" gives "image/jpeg"
                        // and passes, while "a.pdf" gives "application/pdf" and is rejected.
                        extension = URLConnection.guessContentTypeFromName(photoPath);
                    }

                    if(extension != null && extension.startsWith("image")){
                        final File file = new File(photoPath);
                        String file_name = file.getName();
                        String file_type = CustomApplication.getMimeType(file);
                        double file_size = CustomApplication.getFileSize(file);
                        String fileSizelong = String.format("%.3f", file_size);

                        // This branch tests for "2" first where the camera branch tests for not
                        // "2"; both send "2" to the row and every other value to the record's
                        // list.
                        if(statusAddPhoto.equals("2")){
                            arrayWorkGroupFuel.getArrayFileGies().add(new ArrayFileGie("add", "image", file_name, file_name, photoPath, file_type, fileSizelong,"add"));
                            listfile.getRecycledViewPool().clear();
                            listfile.setLayoutManager(new LinearLayoutManager(getApplication()));
                            MyAdapterAttachFileFuelGIE myAdapterAttachFileGIE = new MyAdapterAttachFileFuelGIE(arrayWorkGroupFuel.getArrayFileGies(), getApplicationContext(),type);
                            listfile.setAdapter(myAdapterAttachFileGIE);
                            listfile.invalidate();
                        }else{
                            arrayFileUseOli.add(new ArrayFileGie("add","image",file_name,file_name,photoPath,file_type,fileSizelong,"add"));
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                            mLayoutManager.setAutoMeasureEnabled(true);
                            listfileUseOli.setLayoutManager(mLayoutManager);
                            listfileUseOli.getRecycledViewPool().clear();
                            MyAdapterImageFile myAdapterImageFiles = new MyAdapterImageFile(arrayFileUseOli, getApplicationContext(),type);
                            listfileUseOli.setAdapter(myAdapterImageFiles);
                            listfileUseOli.invalidate();
                        }
                    }else{
                        TastyToast.makeText(getApplication(),"ไม่สามารถเลือกไฟล์ได้",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                    }
                    break;
                }
            }
        }else if(requestCode == CAMERA_REQUEST){
            String filePath = customCameraPhotoNew.getPhotoPath();
            customCameraPhotoNew.DeleteRecursive(filePath);
            customCameraPhotoNew.ScanGallery();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation; cancel only closes the dialog, and only confirm finishes
        // the activity. The toolbar's up arrow routes here as well.
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText("ยืนยัน");
        sDialog.setContentText("คุณต้องการออกจากหน้านี้ใช่หรือไม่ ?");
        sDialog.setCancelText("ยกเลิก");
        sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        sDialog.showCancelButton(true);
        sDialog.setConfirmText("ยืนยัน");
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                finish();
            }
        });
        sDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_create_work_order_fuel);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // A static flag owned by CalendarWorkMechanicalActivity; this form sets it to "0" on every
        // creation and does not read it.
        CalendarWorkMechanicalActivity.LoadNewWork = "0";

        // Binds views, wires listeners, reads the intent and starts the config load; it needs the
        // layout set just above.
        setViewId();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MyApplication.activityPaused, which onPause, onStop and onDestroy all call,
        // so one exit reports a pause up to three times.
        MyApplication.activityResumed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each static view is cleared only if it still points at this activity's own view; if a
        // newer form has already replaced it, that form's reference is left alone.
        if (inputDate == findViewById(R.id.date)) {
            inputDate = null;
        }
        if (inputTimeStart == findViewById(R.id.Time_start)) {
            inputTimeStart = null;
        }
        if (inputTimeEnd == findViewById(R.id.Time_end)) {
            inputTimeEnd = null;
        }
        if (inputTimeUserSolar == findViewById(R.id.time_use_solar)) {
            inputTimeUserSolar = null;
        }
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow goes through the same exit confirmation as the back key.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // กดปุ่มถ่ายรูป
    public void CheckPermissionsCamera1() {
        statusAddPhoto = "1";
        if(!checkAndRequestPermissionsCamera()){
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_CAMERA);
        } else {
            TakePhoto();
        }
    }
    // กดปุ่มถ่ายรูป
    public void CheckPermissionsCamera2(ArrayWorkGroupFuel arrayWorkGroupFuel, RecyclerView listfile) {
        statusAddPhoto = "2";
        this.arrayWorkGroupFuel = arrayWorkGroupFuel;
        this.listfile = listfile;
        if(!checkAndRequestPermissionsCamera()){
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_CAMERA);
        } else {
            TakePhoto();
        }
    }

     // กรณี ผู้ใช้เลือกเมนุและให้สิทธิ์ในการเข้าถึง
    private boolean checkAndRequestPermissionsCamera() {
        listPermissionsNeeded = new ArrayList<>();

        int permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int permissionWriteStorage = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionReadStorage = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        } else {
            if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionReadStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    // เปิด กล้อง
    private void TakePhoto() {
        final CharSequence[] options = new CharSequence[]{"กล้องถ่ายรูป", "เลือกจากแกลลอรี่"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("เพิ่มรูปภาพ");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if(options[i].equals("กล้องถ่ายรูป")){
                    customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());

                    try {
                        startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }else if(options[i].equals("เลือกจากแกลลอรี่")){
                    galleryPhoto = new GalleryPhoto(getApplication());
                    startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                }
            }
        });
        builder.show();
    }

    /**
     * Resets the config lists and posts the token and user id. On code 1 it parses the location,
     * workgroup, unit, shift and owner arrays in that order and binds adapters only after all
     * parsing, so a missing key throws JSONException and shows the error panel before any new
     * adapter is bound.
     */
    private void GetDataConfig() {
        arrayConfigUnits = new ArrayList<>();
        arrayLocations = new ArrayList<>();
        arrayConfigShifts = new ArrayList<>();
        arrayWorkGroupFuelsFileter = new ArrayList<>();
        arrayConfigOwners = new ArrayList<>();

        StringRequest sendPost = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=GetConfigWorkFuel", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The progress dialog closes before parsing starts, so it goes away on success and
                // on both failure paths.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (1 == code) {

                        JSONArray location = jsonObject.getJSONArray("location");
                        // A location is preselected when its id equals strLocation, which
                        // GetValueIntent fills for edit and view and which is empty for a new
                        // record.
                        arrayLocations = new ArrayList<>();
                        for(int i=0;i<location.length();i++){
                            JSONObject getJSONObject = location.getJSONObject(i);
                            String id = getJSONObject.getString("id");
                            String name = getJSONObject.getString("name");
                            Boolean select = false;
                            if(strLocation.length() != 0){
                                if(id.equals(strLocation)){
                                    select = true;
                                }
                            }

                            arrayLocations.add(new ArrayLocation(id,name,select));
                        }

                        // Each work group becomes a filter row. A saved record whose workgroup id
                        // equals the row's seq_no fills it and marks it selected, the first match
                        // winning; without one the row gets "add" as its record number, empty
                        // values and select false. Example: a saved record for workgroup "7" makes
                        // row seq_no "7" a selected row carrying that record's value, unit, hours,
                        // remark and files.
                        JSONArray workgroup = jsonObject.getJSONArray("workgroup");
                        for(int i=0;i<workgroup.length();i++){
                            JSONObject getJSONObject = workgroup.getJSONObject(i);
                            String seq_no = getJSONObject.getString("seq_no");
                            String work_group = getJSONObject.getString("work_group");
                            String work_group_flag = getJSONObject.getString("work_group_flag");
                            String description2 = getJSONObject.getString("description2");
                            String status_desc = getJSONObject.getString("status_desc");
                            String group_id = getJSONObject.getString("group_id");

                            String seq_no_recorrd = "add";
                            String work_value = "";
                            String unit_id = "";
                            String working_hour = "";
                            String working_min = "";
                            String remark = "";
                            String number_jobs = "";
                            ArrayList<ArrayFileGie> arrayFileGies = new ArrayList<>();
                            boolean select = false;
                            for(int j=0;j<arraySearchWorkOrdersRecordFuel.size();j++){
                                ArraySearchWorkOrderRecordFuel arraySearchWorkOrderRecordFuel = arraySearchWorkOrdersRecordFuel.get(j);
                                if(arraySearchWorkOrderRecordFuel.getWorkgroup_id().equals(seq_no)){
                                    seq_no_recorrd = arraySearchWorkOrderRecordFuel.getSeq_no_record();
                                    work_value =  arraySearchWorkOrderRecordFuel.getWork_value();
                                    unit_id =  arraySearchWorkOrderRecordFuel.getUnit_id();
                                    working_hour = arraySearchWorkOrderRecordFuel.getWorking_hour();
                                    working_min = arraySearchWorkOrderRecordFuel.getWorking_min();
                                    remark = arraySearchWorkOrderRecordFuel.getRemark();
                                    number_jobs = arraySearchWorkOrderRecordFuel.getNumber_jobs();
                                    arrayFileGies = arraySearchWorkOrderRecordFuel.getArrayFileGies();
                                    select = true;
                                    break;
                                }
                            }

                            // Every row starts with statusCancel "0" and an empty unit name; only
                            // the unit id comes over from a saved record.
                            String statuscancel = "0";
                            arrayWorkGroupFuelsFileter.add(new ArrayWorkGroupFuelFilter(seq_no_recorrd,seq_no,work_group,work_group_flag,description2,status_desc,group_id,work_value,unit_id,"",working_hour,working_min,remark,number_jobs,statuscancel,arrayFileGies,select));
                        }
                        JSONArray unit = jsonObject.getJSONArray("unit");
                        for(int i=0;i<unit.length();i++){
                            JSONObject getJSONObject = unit.getJSONObject(i);
                            String id = getJSONObject.getString("id");
                            String name = getJSONObject.getString("name");
                            arrayConfigUnits.add(new ArrayConfigUnit(id,name));
                        }

                        JSONArray shift = jsonObject.getJSONArray("shift");
                        for(int i=0;i<shift.length();i++){
                            JSONObject getJSONObject = shift.getJSONObject(i);
                            String id = getJSONObject.getString("id");
                            String name = getJSONObject.getString("name");

                            Boolean select = false;
                            if(strLocation.length() != 0){
                                if(id.equals(strShift)){
                                    select = true;
                                }
                            }
                            arrayConfigShifts.add(new ArrayConfigShift(id,name,select));
                        }

                        JSONArray owner = jsonObject.getJSONArray("owner");
                        for(int i=0;i<owner.length();i++){
                            JSONObject getJSONObject = owner.getJSONObject(i);
                            String id = getJSONObject.getString("id");
                            String name = getJSONObject.getString("name");
                            arrayConfigOwners.add(new ArrayConfigOwner(id,name));
                        }

                        // The spinner shows each ArrayConfigOwner through its toString, as
                        // ArrayAdapter does; with no owners in the reply the earlier adapter is
                        // left in place.
                        if(arrayConfigOwners.size() > 0){
                            ArrayAdapter<ArrayConfigOwner> adapter = new ArrayAdapter<ArrayConfigOwner>(getApplication(), R.layout.custom_spinner_item_gie_big, arrayConfigOwners);
                            spinnerOwners.setAdapter(adapter);
                        }

                        // Points the spinner at the owner whose id equals strOwnerId (the "31"
                        // start value or the intent's owner); with no match the spinner keeps its
                        // first item, and the selection listener writes the reported item's id
                        // back into strOwnerId whenever it fires.
                        for(int i=0;i<arrayConfigOwners.size();i++){
                            ArrayConfigOwner arrayConfigOwner = arrayConfigOwners.get(i);
                            if(arrayConfigOwner.getId().equals(strOwnerId)){
                                spinnerOwners.setSelection(i);
                                break;
                            }
                        }

                        if(arrayConfigShifts.size() > 0){
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                            mLayoutManager.setAutoMeasureEnabled(true);
                            listShift.getRecycledViewPool().clear();
                            listShift.setLayoutManager(mLayoutManager);

                            // Besides the shift list, the shift adapter receives the two static
                            // time inputs and this activity.
                            MyAdapterShift myAdapterShift = new MyAdapterShift(getApplicationContext(),arrayConfigShifts,inputTimeStart, inputTimeEnd,FormCreateWorkOrderFuel.this);
                            listShift.setAdapter(myAdapterShift);
                            listShift.invalidate();
                        }

                        if(arrayLocations.size() > 0){
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                            mLayoutManager.setAutoMeasureEnabled(true);
                            listLocation.getRecycledViewPool().clear();
                            listLocation.setLayoutManager(mLayoutManager);

                            MyAdapterLocationFuel myAdapterLocation = new MyAdapterLocationFuel(getApplicationContext(),arrayLocations,FormCreateWorkOrderFuel.this);

                            listLocation.setAdapter(myAdapterLocation);
                            listLocation.invalidate();
                        }

                        // When a car group is already known, as in edit and view, the work-group
                        // rows are built now; a new record waits for the car pick, which reaches
                        // setArrayWorkGroup through SetFormStep2.
                        if(strCarGroup.length() != 0){
                            setArrayWorkGroup(strCarGroup);
                        }

                    } else {
                        // Any code other than 1 puts the server's msg on the error panel; a reply
                        // without msg lands in the JSONException branch instead.
                        String msg = jsonObject.getString("msg");
                        progressDialog.dismiss();
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText(msg);
                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText("เกิดข้อผิดพลาดกรุณาลองใหม่");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดกรุณาลองใหม่");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(sendPost);
    }

    /**
     * Shows only the work groups whose group id equals the chosen car's group id, and removes the
     * adapter when none matches.
     */
    private void setArrayWorkGroup(String group_id){
        // A new list on every call, so rows from an earlier car group are dropped rather than
        // merged with the new ones.
        arrayWorkGroupFuels = new ArrayList<>();
        for(int i=0;i<arrayWorkGroupFuelsFileter.size();i++){
            final ArrayWorkGroupFuelFilter arrayWorkGroupFuelFilter = arrayWorkGroupFuelsFileter.get(i);
            String group_idFilter = arrayWorkGroupFuelFilter.getGroup_id();
            if(group_idFilter.equals(group_id)){

                String seq_no_record = arrayWorkGroupFuelFilter.getSeq_no_record();
                String seq_no = arrayWorkGroupFuelFilter.getSeq_no();
                String work_group = arrayWorkGroupFuelFilter.getWork_group();
                String work_group_flag = arrayWorkGroupFuelFilter.getWork_group_flag();
                String description2 = arrayWorkGroupFuelFilter.getDescription2();
                String status_desc = arrayWorkGroupFuelFilter.getStatus_desc();
                String group_idF = arrayWorkGroupFuelFilter.getGroup_id();
                String work_value = arrayWorkGroupFuelFilter.getValue();
                String unit_id = arrayWorkGroupFuelFilter.getUnit_id();
                String unit_name = arrayWorkGroupFuelFilter.getUnit_name();
                String working_hour = arrayWorkGroupFuelFilter.getHour();
                String working_min = arrayWorkGroupFuelFilter.getMin();
                String number_jobs = arrayWorkGroupFuelFilter.getNumber_jobs();
                String remark = arrayWorkGroupFuelFilter.getDescription();
                String statusCancel = arrayWorkGroupFuelFilter.getStatusCancel();
                boolean selectF = arrayWorkGroupFuelFilter.isSelect();

                // In "view" mode only rows that carried a saved record appear; every other mode
                // lists all rows of the group, selected or not, so new ones can be ticked.
                if(type.equals("view")){
                    if(selectF){
                        arrayWorkGroupFuels.add(new ArrayWorkGroupFuel(seq_no_record,seq_no,work_group,work_group_flag,description2,status_desc,group_idF,work_value,unit_id,unit_name,working_hour,
                                working_min,remark,number_jobs,statusCancel,arrayWorkGroupFuelFilter.getArrayFileGies(),selectF));
                    }
                }else{
                    arrayWorkGroupFuels.add(new ArrayWorkGroupFuel(seq_no_record,seq_no,work_group,work_group_flag,description2,status_desc,group_idF,work_value,unit_id,unit_name,working_hour,
                            working_min,remark,number_jobs,statusCancel,arrayWorkGroupFuelFilter.getArrayFileGies(),selectF));
                }
            }
        }

        // With no matching rows the adapter is removed, leaving an empty list instead of the
        // previous group's rows.
        if(arrayWorkGroupFuels.size() > 0){
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
            mLayoutManager.setAutoMeasureEnabled(true);
            listWorkGroup.getRecycledViewPool().clear();
            listWorkGroup.setLayoutManager(mLayoutManager);

            MyAdapterWorkGroup myAdapterWorkGroup = new MyAdapterWorkGroup(getApplicationContext(),arrayWorkGroupFuels,arrayConfigUnits,FormCreateWorkOrderFuel.this,type);
            listWorkGroup.setAdapter(myAdapterWorkGroup);
            listWorkGroup.invalidate();
        }else{
            listWorkGroup.setAdapter(null);
        }
    }

    /**
     * type here is the local argument, not the form-mode field. "1" means a car is chosen: the
     * selected location is read again from the location list, step two is shown and the work
     * groups are rebuilt for strCarGroup. Any other value hides step two and clears the employee,
     * whose search is sent with the location.
     */
    public void SetFormStep2(String type) {
        if(type.equals("1")){
            strLocation = "";
            for (int i = 0; i < arrayLocations.size(); i++) {
                final ArrayLocation arrayLocation = arrayLocations.get(i);
                boolean select = arrayLocation.getSelect();
                if(select){
                    strLocation = arrayLocation.getId();
                    break;
                }
            }
            cardStep2.setVisibility(View.VISIBLE);
            if(strCarGroup.length() != 0){
                setArrayWorkGroup(strCarGroup);
            }
        }else{
            cardStep2.setVisibility(View.GONE);
            strCustomer = "";
            strCustomerName = "";
            setSelectCustomer();
        }
    }

    /**
     * Redraws the car chip from strCar. Its delete icon clears car, name and group, hides step two
     * through SetFormStep2("0") and redraws; tapping the name reopens the car search. With no car
     * only the placeholder is made visible.
     */
    public void setSelectCar() {
        FlexboxCar.removeAllViews();
        if(strCar.length() != 0){
            View view = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
            view.setTag(strCar);
            TextView name = view.findViewById(R.id.name);
            ImageView delete = view.findViewById(R.id.cancel);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    strCar = "";
                    strCarName = "";
                    strCarGroup = "";
                    SetFormStep2("0");
                    setSelectCar();
                }
            });
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowDialogKeySeachCar();
                }
            });
            name.setText(strCar+" : "+strCarName);
            FlexboxCar.addView(view);
        }

        // textAlertCar is still null if the car dialog has never been opened, as when an edit
        // starts prefilled.
        if(strCar.length() <= 0 ){
            textCar.setVisibility(View.VISIBLE);
            if(textAlertCar != null){
                textAlertCar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same chip scheme for the employee, shown as "name (id)"; deleting this chip clears only the
     * employee and leaves step two as it is.
     */
    private void setSelectCustomer() {
        FlexboxCustomer.removeAllViews();
        if(strCustomer.length() != 0){
            View view = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
            view.setTag(strCustomer);
            TextView name = view.findViewById(R.id.name);
            ImageView delete = view.findViewById(R.id.cancel);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    strCustomer = "";
                    strCustomerName = "";
                    setSelectCustomer();
                }
            });
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowDialogKeySeachCustomer();
                }
            });
            name.setText(strCustomerName+" ("+strCustomer+")");
            FlexboxCustomer.addView(view);
        }

        if(strCustomer.length() <= 0 ){
            textCustomer.setVisibility(View.VISIBLE);
            if(textAlertCustomer != null){
                textAlertCustomer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a non-cancelable spinner, sleeps 100 ms on a worker thread and then posts
     * GetDataConfig through a Handler made on the calling main thread, so the request is built and
     * queued on the main thread after the dialog is already showing.
     */
    private void LoadGetDataConfig() {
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
                } catch (Exception e) { }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetDataConfig();
                    }
                });
            }
        }).start();
    }

    /**
     * Same pattern for saving; SaveWorkFuel reads and base64-encodes every new photo on the main
     * thread before queuing, and the dialog is already showing when that work starts.
     */
    private void LoadSaveWorkFuel() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) { }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveWorkFuel();
                    }
                });
            }
        }).start();
    }

    /**
     * Builds three payloads from the current state and posts them with the header fields. Selected
     * rows go to JsonWorkOrder; unselected rows that carry a stored record and statusCancel "1" go
     * to JsonWorkCancel; the record's own photos go to the top-level JsonImage and
     * JsonImageDelete.
     */
    private void SaveWorkFuel() {

        JSONArray JsonWorkOrder = new JSONArray();
        JSONArray JsonWorkCancel = new JSONArray();
        for(int i=0;i<arrayWorkGroupFuels.size();i++){
            final ArrayWorkGroupFuel arrayWorkGroupFuel = arrayWorkGroupFuels.get(i);
            JSONObject JsonObjWorkOrder = new JSONObject();
            boolean select = arrayWorkGroupFuel.isSelect();
            if(select){
                // Each file of a selected row is tested twice: a file whose seq_no is "add" is
                // read from its path, resized and base64-encoded into JsonImage, and a file with
                // any other seq_no whose type is "delete" adds {"Seq_no": ...} to JsonImageDelete.
                // A stored file not marked "delete" appears in neither list.
                JSONArray JsonImage = new JSONArray();
                JSONArray JsonImageDelete = new JSONArray();
                try {
                    // seq_no_record is "add" for a row with no saved record and the stored record
                    // number otherwise, while seq_no is the work-group id the row was built from.
                    JsonObjWorkOrder.put("seq_no_record",arrayWorkGroupFuel.getSeq_no_record());
                    JsonObjWorkOrder.put("seq_no",arrayWorkGroupFuel.getSeq_no());
                    JsonObjWorkOrder.put("work_group",arrayWorkGroupFuel.getWork_group());
                    JsonObjWorkOrder.put("work_group_flag",arrayWorkGroupFuel.getWork_group_flag());
                    JsonObjWorkOrder.put("value",arrayWorkGroupFuel.getValue());
                    JsonObjWorkOrder.put("hour",arrayWorkGroupFuel.getHour());
                    JsonObjWorkOrder.put("min",arrayWorkGroupFuel.getMin());
                    JsonObjWorkOrder.put("unit_id",arrayWorkGroupFuel.getUnit_id());
                    JsonObjWorkOrder.put("unit_name",arrayWorkGroupFuel.getUnit_name());
                    JsonObjWorkOrder.put("descriptio2",arrayWorkGroupFuel.getDescription2());
                    JsonObjWorkOrder.put("description",arrayWorkGroupFuel.getDescription());
                    JsonObjWorkOrder.put("statusCancel",arrayWorkGroupFuel.getStatusCancel());
                    JsonObjWorkOrder.put("number_jobs",arrayWorkGroupFuel.getNumber_jobs());
                    ArrayList<ArrayFileGie> arrayFileGies = arrayWorkGroupFuel.getArrayFileGies();

                    for(int j=0;j<arrayFileGies.size();j++){
                        final ArrayFileGie myAdapterImageFile = arrayFileGies.get(j);
                        JSONObject jsonObject = new JSONObject();
                        if(myAdapterImageFile.getSeq_no().equals("add")){
                            try {
                                String file_path = myAdapterImageFile.getFile_path();
                                String photo = CustomApplication.getBase64FromPathResize(file_path);
                                jsonObject.put("attach_type", myAdapterImageFile.getAttach_type());
                                jsonObject.put("file_type", myAdapterImageFile.getFile_type());
                                jsonObject.put("file_size", myAdapterImageFile.getFile_size());
                                jsonObject.put("fileName", myAdapterImageFile.getFile_name());
                                jsonObject.put("fileNameReal", myAdapterImageFile.getFile_name_real());
                                jsonObject.put("encodeFile", photo);
                                JsonImage.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            JSONObject jsonDelete = new JSONObject();
                            if(myAdapterImageFile.getType().equals("delete")) {
                                if(!myAdapterImageFile.getSeq_no().equals("add")) {
                                    jsonDelete.put("Seq_no", myAdapterImageFile.getSeq_no());
                                    JsonImageDelete.put(jsonDelete);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    JsonObjWorkOrder.put("JsonImageDelete",JsonImageDelete);
                    JsonObjWorkOrder.put("JsonImage",JsonImage);
                    JsonWorkOrder.put(JsonObjWorkOrder);
                } catch (JSONException e) { e.printStackTrace(); }
            }else{
                //ตรงนี้ต้อง save ดูว่ามีการยกเลิกใว้หรือไม่ กรณีไขเป็น edit แล้วทำการเลือกแล้วไม่เลือกยกเลิกใน ListWork ไปแล้ว ให้ทำการยกเลิก
                if(arrayWorkGroupFuel.getStatusCancel().equals("1")){
                    // A row still marked "add" was never stored, so it is left out. Example: an
                    // unselected row with statusCancel "1" and seq_no_record "15" yields
                    // {"seq_no_record":"15","JsonImageDelete":[...]}, listing only its stored
                    // files marked "delete".
                    if(!arrayWorkGroupFuel.getSeq_no_record().equals("add")){
                        JSONObject jsonObject = new JSONObject();
                        JSONArray JsonImageDelete = new JSONArray();
                        try {
                            jsonObject.put("seq_no_record",arrayWorkGroupFuel.getSeq_no_record());
                            ArrayList<ArrayFileGie> arrayFileGies = arrayWorkGroupFuel.getArrayFileGies();
                            for(int j=0;j<arrayFileGies.size();j++){
                                final ArrayFileGie arrayFileGie = arrayFileGies.get(j);

                                try {
                                    JSONObject jsonDelete = new JSONObject();
                                    if(arrayFileGie.getType().equals("delete")) {
                                        if(!arrayFileGie.getSeq_no().equals("add")) {
                                            jsonDelete.put("Seq_no", arrayFileGie.getSeq_no());
                                            JsonImageDelete.put(jsonDelete);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            jsonObject.put("JsonImageDelete",JsonImageDelete);
                            JsonWorkCancel.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // The record's own photos follow the same add and delete split as the row files; these two
        // arrays are separate from the per-row ones nested in JsonWorkOrder.
        JSONArray JsonImage = new JSONArray();
        JSONArray JsonImageDelete = new JSONArray();
        for(int j=0;j<arrayFileUseOli.size();j++){
            final ArrayFileGie myAdapterImageFile = arrayFileUseOli.get(j);
            JSONObject jsonObject = new JSONObject();
            if(myAdapterImageFile.getSeq_no().equals("add")){
                String file_path = myAdapterImageFile.getFile_path();
                String photo = CustomApplication.getBase64FromPathResize(file_path);
                try {
                    jsonObject.put("attach_type", myAdapterImageFile.getAttach_type());
                    jsonObject.put("file_type", myAdapterImageFile.getFile_type());
                    jsonObject.put("file_size", myAdapterImageFile.getFile_size());
                    jsonObject.put("fileName", myAdapterImageFile.getFile_name());
                    jsonObject.put("fileNameReal", myAdapterImageFile.getFile_name_real());
                    jsonObject.put("encodeFile", photo);
                    JsonImage.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                JSONObject jsonDelete = new JSONObject();
                if(myAdapterImageFile.getType().equals("delete")) {
                    if(!myAdapterImageFile.getSeq_no().equals("add")) {
                        jsonDelete.put("Seq_no", myAdapterImageFile.getSeq_no());
                        JsonImageDelete.put(jsonDelete);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reply codes: 1 is success, 2 rejects the times, 3 rejects the meters, and any other code
        // is shown as an error. msg is read before the code is tested, so a reply without msg
        // falls into the catch even when its code is 1.
        StringRequest sendPost = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=SaveCreateWorkOrderFuel", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (1 == code) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(FormCreateWorkOrderFuel.this, SweetAlertDialog.SUCCESS_TYPE);
                        sDialog.setTitleText("ยืนยัน");
                        sDialog.setContentText(msg);
                        sDialog.setConfirmText("ตกลง");
                        sDialog.setCancelable(false);
                        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // An edit sets SearchWorkOrderFuel.statusSave to "1" and closes
                                // the form; a new record asks through AlertClearForm whether to
                                // keep the form for another entry.
                                if(type.equals("edit")){
                                    SearchWorkOrderFuel.statusSave = "1";
                                    finish();
                                }else{
                                    AlertClearForm();
                                }
                            }
                        });
                        sDialog.show();
                    }else if (2 == code) {
                        ShowAlertInputFail(msg,"time");
                    }else if (3 == code) {
                        ShowAlertInputFail(msg,"meter");
                    } else {
                        ShowAlertFail(msg);
                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failure: a generic alert plus CustomApplication.AlertVollyError,
                // which is given the fixed Language.
                ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(),error,Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the body, so the plain fields are read at send
                // time, while the four JSON arrays were fixed when SaveWorkFuel ran.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("head_id",head_id);

                params.put("location_id",strLocation);
                params.put("owner_id",strOwnerId);
                params.put("car_id",strCar);
                // strDate may be unpadded from setDate, padded from the picker, or the intent's
                // text in edit mode.
                params.put("date_work",strDate);
                params.put("shift_id",strShift);
                params.put("time_start",Time_start);
                params.put("time_end",Time_end);
                params.put("employee_id",strCustomer);
                params.put("meter_start",Meter_start);
                params.put("meter_end",Meter_end);
                params.put("used_oil1",Used_oil1);
                // time_use_solar carries Time_user_old, the time entered in the fuel section.
                params.put("time_use_solar",Time_user_old);
                params.put("used_meter_oil1",Used_meter_oil1);

                // Each JSON array travels as its string form inside a single form field.
                params.put("JsonWorkOrder",JsonWorkOrder.toString()); // json array work

                params.put("JsonWorkCancel",JsonWorkCancel.toString()); // json array work Cancel

                params.put("JsonImageDelete",JsonImageDelete.toString());  // json array image delete
                params.put("JsonImage",JsonImage.toString());  // json array image add

                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(sendPost);
    }


    private void setViewId() {

        layoutErrorData = findViewById(R.id.reload);
        textSubtitle = findViewById(R.id.subtitle);
        // Raised above its siblings so the error panel covers the form when it is shown.
        layoutErrorData.bringToFront();
        Retry = findViewById(R.id.retry);

        layoutEdit = findViewById(R.id.layout_edit);
        layoutAdd = findViewById(R.id.layout_add);
        textLocationName = findViewById(R.id.location_name);
        textCarName = findViewById(R.id.car_name);
        layoutEditStep2 = findViewById(R.id.layout_edit_step2);
        layoutAddStep2 = findViewById(R.id.layout_add_step2);
        layoutViewOil = findViewById(R.id.layout_view_oil);
        layoutEditOil = findViewById(R.id.layout_edit_oil);
        textOwnerName = findViewById(R.id.owner_name_th);
        textDateWork = findViewById(R.id.operate_date);
        textShiftName = findViewById(R.id.shift_name);
        textTimeWork = findViewById(R.id.time_work);
        textEmployee = findViewById(R.id.employee_name_receive);
        textMeter = findViewById(R.id.meter);

        listLocation = findViewById(R.id.list_location);
        // Each list sits inside a scrolling parent, so nested scrolling is turned off and the size
        // is not fixed, letting every list grow with its content.
        listLocation.setItemAnimator(new DefaultItemAnimator());
        listLocation.setHasFixedSize(false);
        listLocation.setNestedScrollingEnabled(false);

        listShift = findViewById(R.id.list_shift);
        listShift.setItemAnimator(new DefaultItemAnimator());
        listShift.setHasFixedSize(false);
        listShift.setNestedScrollingEnabled(false);

        listWorkGroup = findViewById(R.id.list_work_grop);
        listWorkGroup.setItemAnimator(new DefaultItemAnimator());
        listWorkGroup.setHasFixedSize(false);
        listWorkGroup.setNestedScrollingEnabled(false);

        spinnerOwners = findViewById(R.id.spinner_owner);

        cardStep2 = findViewById(R.id.card_step2);

        textCar = findViewById(R.id.all_car);
        FlexboxCar = findViewById(R.id.layout_car);
        layoutCar = findViewById(R.id.layout_car_click);

        textCustomer = findViewById(R.id.all_customer);
        FlexboxCustomer = findViewById(R.id.layout_customer);
        layoutCustomer = findViewById(R.id.layout_customer_click);

        addPhoto = findViewById(R.id.addphoto);

        listfileUseOli = findViewById(R.id.list_file_use_oli);
        listfileUseOli.setItemAnimator(new DefaultItemAnimator());
        listfileUseOli.setHasFixedSize(false);
        listfileUseOli.setNestedScrollingEnabled(false);

        inputDate = findViewById(R.id.date);
        inputDate.clearFocus();
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to 18dp here: at
        // density 2.0 that is 36 by 36 pixels.
        float scale = getResources().getDisplayMetrics().density;
        Drawable startIcon = getResources().getDrawable(R.drawable.ic_calendar);
        startIcon.setBounds(0, 0, Math.round(18 * scale), Math.round(18 * scale));
        inputDate.setCompoundDrawables(startIcon, null, null, null);

        textUsedOil1 = findViewById(R.id.text_used_oil1);
        textMeterOil1 = findViewById(R.id.text_meter_oil1);
        textTimeUseSolar = findViewById(R.id.text_time_use_solar);

        inputUsedOil1 = findViewById(R.id.Used_oil1);
        inputTimeStart = findViewById(R.id.Time_start);
        inputTimeEnd = findViewById(R.id.Time_end);
        inputMeterStart = findViewById(R.id.Meter_start);
        inputMeterEnd = findViewById(R.id.Meter_end);
        inputMeterOil1 = findViewById(R.id.Meter_oil1);
        inputTimeUserSolar = findViewById(R.id.time_use_solar);

        btnSave = findViewById(R.id.btn_save);

        // Order matters: setDate puts today in strDate, SetActionView needs every view bound,
        // GetValueIntent may then overwrite the date and selections for edit and view, and
        // LoadGetDataConfig comes last because its reply preselects from those values.
        setDate();
        SetActionView();
        GetValueIntent();

        LoadGetDataConfig();
    }

    /**
     * Fills strDate with today and shows it through CustomApplication.dateThai. The yyyy-MM-dd
     * text is split and rebuilt from integers, which drops leading zeros: "03" and "05" become 3
     * and 5.
     */
    private void setDate(){
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat mdformatNow = new SimpleDateFormat("yyyy-MM-dd");
        date = mdformatNow.format(c.getTime());
        strDate = date;

        String[] startTime = (date).split("-");
        int year = Integer.valueOf(startTime[0]);
        int month = Integer.valueOf(startTime[1]);
        int day = Integer.valueOf(startTime[2]);

        if (month == 0){
            month = 12;
            year = year - 1;
        }

        strDate = year + "-" + month + "-" + day;
        String formattedDate =  CustomApplication.dateThai(strDate);
        inputDate.setText(formattedDate);
    }

    private void SetActionView() {
        // Retry hides the error panel and reruns the whole config load with a new progress dialog.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                LoadGetDataConfig();
            }
        });

        layoutCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected location is read from the location list before searching, because
                // the car request sends location_id; unlike the employee search, the car search
                // opens even with no location chosen.
                strLocation = "";
                for (int i = 0; i < arrayLocations.size(); i++) {
                    final ArrayLocation arrayLocation = arrayLocations.get(i);
                    boolean select = arrayLocation.getSelect();
                    if(select){
                        strLocation = arrayLocation.getId();
                        break;
                    }
                }
                ShowDialogKeySeachCar();
            }
        });

        spinnerOwners.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner's current item, not its position, supplies strOwnerId; the cast
                // holds because the adapter contains ArrayConfigOwner items.
                final ArrayConfigOwner arrayConfigOwner = (ArrayConfigOwner) parent.getSelectedItem();
                strOwnerId = arrayConfigOwner.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        layoutCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strLocation = "";
                for (int i = 0; i < arrayLocations.size(); i++) {
                    final ArrayLocation arrayLocation = arrayLocations.get(i);
                    boolean select = arrayLocation.getSelect();
                    if(select){
                        strLocation = arrayLocation.getId();
                        break;
                    }
                }
                // The employee search needs a location; without one only a warning toast appears.
                if(strLocation.length() != 0){
                    ShowDialogKeySeachCustomer();
                }else{
                    TastyToast.makeText(getApplication(),"กรุณาเลือก Location ที่ต้องการทำรายการ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }
            }
        });

        // Date click
        inputDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden so only the picker appears over the field.
                    imm.hideSoftInputFromWindow(inputDate.getWindowToken(), 0);
                    DialogFragment fragment = new DatePickerDialogStratDate();
                    fragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });
        inputDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputDate.getWindowToken(), 0);
                DialogFragment fragment = new DatePickerDialogStratDate();
                fragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });

        // Time User ล่าสุด click
        inputTimeUserSolar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    // On API 24 exactly, the library SupportedTimePickerDialog is shown in the
                    // spinner theme; every other version gets the platform TimePickerDialog in the
                    // holo light theme through a fragment.
                    if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                        SetTimePickerUseSolar();
                    }else{
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputTimeUserSolar.getWindowToken(), 0);
                        DialogFragment fragment = new TimePickerDialogUseSolar();
                        fragment.show(getSupportFragmentManager(), "timePicker");
                    }
                }
            }
        });
        inputTimeUserSolar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    SetTimePickerUseSolar();
                }else{
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputTimeUserSolar.getWindowToken(), 0);
                    DialogFragment fragment = new TimePickerDialogUseSolar();
                    fragment.show(getSupportFragmentManager(), "timePicker");
                }
            }
        });

        // Time_start click
        // ตรวจสอบ กะ ก่อน
        inputTimeStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus also calls CheckShifts; with a shift selected that does nothing,
                // and with none it shows the shift warning.
                CheckShifts(b,"start");
            }
        });
        inputTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckShifts(true,"start");
            }
        });
        // Time_End click
        inputTimeEnd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                CheckShifts(b,"end");
            }
        });
        inputTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckShifts(true,"end");
            }
        });


        addPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckPermissionsCamera1();
            }
        });

        // Edit mode runs CheckDataEdit and every other mode runs CheckDataAdd; in view mode the
        // button is hidden, so neither runs.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type.equals("edit")){
                    CheckDataEdit();
                }else{
                    CheckDataAdd();
                }
            }
        });
    }

    /**
     * Asked after a successful new save. Both answers set SearchWorkOrderFuel.statusSave to "1";
     * cancel closes the form, and confirm keeps location, car, owner and date while emptying
     * everything entered for the shift.
     */
    private void AlertClearForm() {
        SweetAlertDialog sDialog = new SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
        sDialog.setContentText("คุณต้องการบันทึกผลปฏิบัติงานต่อใช่หรือไม่ ?");
        sDialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
        sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                SearchWorkOrderFuel.statusSave = "1";
                finish();
            }
        });
        sDialog.showCancelButton(true);
        sDialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                SearchWorkOrderFuel.statusSave = "1";

                // The static times become empty, so the next time picker opens at the current time
                // and the time check in CheckDataAdd waits for a new entry.
                strShift ="";
                Time_start = "";
                Time_end = "";
                Meter_start = "";
                Meter_end = "";
                Used_oil1 = "";
                Time_user_old = "";
                Used_meter_oil1 = "";

                // Every shift is unselected and the shift list rebound, so the chips show the
                // cleared state and CheckShifts blocks the time pickers again.
                for (int i = 0; i < arrayConfigShifts.size(); i++) {
                    final ArrayConfigShift arrayConfigShift = arrayConfigShifts.get(i);
                    arrayConfigShift.setSelect(false);
                }
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                mLayoutManager.setAutoMeasureEnabled(true);
                listShift.getRecycledViewPool().clear();
                listShift.setLayoutManager(mLayoutManager);
                MyAdapterShift myAdapterShift = new MyAdapterShift(getApplicationContext(),arrayConfigShifts,inputTimeStart, inputTimeEnd,FormCreateWorkOrderFuel.this);
                listShift.setAdapter(myAdapterShift);
                listShift.invalidate();

                inputTimeStart.setText("");
                inputTimeEnd.setText("");
                inputMeterStart.setText("");
                inputMeterEnd.setText("");
                inputUsedOil1.setText("");
                inputMeterOil1.setText("");
                inputTimeUserSolar.setText("");

                // The old list is emptied and then replaced; the adapter below is given the new
                // list.
                arrayFileUseOli.clear();
                arrayFileUseOli = new ArrayList<>();
                RecyclerView.LayoutManager fileLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                fileLayoutManager.setAutoMeasureEnabled(true);
                listfileUseOli.setLayoutManager(fileLayoutManager);
                listfileUseOli.getRecycledViewPool().clear();
                MyAdapterImageFile myAdapterImageFiles = new MyAdapterImageFile(arrayFileUseOli, getApplicationContext(),type);
                listfileUseOli.setAdapter(myAdapterImageFiles);
                listfileUseOli.invalidate();

                strCustomer = "";
                strCustomerName = "";
                setSelectCustomer();
                // Rows are reset in place: value, jobs, remark, unit, hours and selection are
                // cleared, statusCancel goes back to "0", and each row's file list is emptied
                // through that same list object.
                for (int j = 0; j < arrayWorkGroupFuels.size(); j++) {
                    final ArrayWorkGroupFuel arrayWorkGroupFuel = arrayWorkGroupFuels.get(j);
                    arrayWorkGroupFuel.setValue("");
                    arrayWorkGroupFuel.setNumber_jobs("");
                    arrayWorkGroupFuel.setDescription("");
                    arrayWorkGroupFuel.setStatusCancel("0");
                    arrayWorkGroupFuel.setUnit_id("");
                    arrayWorkGroupFuel.setUnit_name("");
                    arrayWorkGroupFuel.setHour("");
                    arrayWorkGroupFuel.setMin("");
                    arrayWorkGroupFuel.setSelect(false);
                    ArrayList<ArrayFileGie> arrayFileGies = new ArrayList<>();
                    arrayFileGies = arrayWorkGroupFuel.getArrayFileGies();
                    arrayFileGies.clear();
                    arrayWorkGroupFuel.setArrayFileGies(arrayFileGies);
                }

                RecyclerView.LayoutManager workGroupLayoutManager = new LinearLayoutManager(getApplication());
                workGroupLayoutManager.setAutoMeasureEnabled(true);
                listWorkGroup.getRecycledViewPool().clear();
                listWorkGroup.setLayoutManager(workGroupLayoutManager);
                MyAdapterWorkGroup myAdapterWorkGroup = new MyAdapterWorkGroup(getApplicationContext(),arrayWorkGroupFuels,arrayConfigUnits,FormCreateWorkOrderFuel.this,type);
                listWorkGroup.setAdapter(myAdapterWorkGroup);
                listWorkGroup.invalidate();

            }
        });

        sDialog.show();
    }

    /**
     * Builds a new car search dialog on each call. Its clear and save buttons are hidden, so the
     * choice is read in the dismiss listener, however the dialog is closed.
     */
    private void ShowDialogKeySeachCar() {
        strKetSearchCar = "";
        dialogCar = new Dialog(this);
        dialogCar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCar.setContentView(R.layout.dialog_key_search_car);
        dialogCar.setCancelable(true);

        // The window takes the full screen width and pans rather than resizing when the keyboard
        // opens.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogCar.getWindow();
        dialogCar.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogCar.getWindow().setAttributes(lp);

        MaterialRippleLayout clear = dialogCar.findViewById(R.id.clear_all);
        MaterialRippleLayout save = dialogCar.findViewById(R.id.save);

        final EditText keySearch = dialogCar.findViewById(R.id.input_keysearch);
        ListCar = dialogCar.findViewById(R.id.list_data);
        textAlertCar = dialogCar.findViewById(R.id.alert);

        clear.setVisibility(View.GONE);
        save.setVisibility(View.GONE);

        // The first request goes out at once with the empty search text.
        strKetSearchCar = keySearch.getText().toString();
        GetListingCar();

        // Every text change shows a searching note, hides the list and sends a new request
        // carrying the whole current text.
        keySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textAlertCar.setVisibility(View.VISIBLE);
                ListCar.setVisibility(View.GONE);
                textAlertCar.setText("กำลังค้นหา...");
                strKetSearchCar = keySearch.getText().toString();
                GetListingCar();
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        // On dismiss the whole car tree is scanned for a car flagged selected, and the last one
        // found wins. GetListingCar flags the current strCar only when it is in the latest
        // results, so dismissing after a search that filtered it out clears the car. A found car
        // draws its chip and opens step two; none hides step two and clears the employee.
        dialogCar.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                strCar = "";
                strCarName = "";
                strCarGroup = "";
                for (int i = 0; i < arrayGroupCar.size(); i++) {
                    final ArrayGroupCar arrayGroupCar = FormCreateWorkOrderFuel.this.arrayGroupCar.get(i);
                    for (int j = 0; j < arrayGroupCar.getArrayTypeCar().size(); j++) {
                        final ArrayTypeCar arrayTypeCar = arrayGroupCar.getArrayTypeCar().get(j);
                        for (int k = 0; k < arrayTypeCar.getArrayCar().size(); k++) {
                            final ArrayCar arrayCar = arrayTypeCar.getArrayCar().get(k);
                            boolean select = arrayCar.getSelect();
                            if(select){
                                strCar = arrayCar.getId();
                                strCarName = arrayCar.getDescription_detail();
                                strCarGroup = arrayCar.getGroup_id();
                            }
                        }
                    }
                }
                if(strCar.length() != 0){
                    textCar.setVisibility(View.GONE);
                    textAlertCar.setVisibility(View.GONE);
                    setSelectCar();
                    SetFormStep2("1");
                }else{
                    SetFormStep2("0");
                    textCar.setVisibility(View.VISIBLE);
                    textAlertCar.setVisibility(View.VISIBLE);
                    strCar = "";
                    strCarName = "";
                    strCarGroup = "";
                    FlexboxCar.removeAllViews();
                }
            }
        });

        dialogCar.show();
    }

    /**
     * Rebuilds the group, type and car tree from three flat arrays: each group takes the type rows
     * with its group_id, and each type takes the car rows whose car_detail_id equals the type's. A
     * group_id already in the tree is not added again, so only its first group row counts.
     */
    private void GetListingCar() {
        arrayCar = new ArrayList<>();
        arrayGroupCar = new ArrayList<>();
        arrayTypeCar = new ArrayList<>();
        StringRequest sendPost = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=GetConfigKeySearchCarFuel", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (1 == code) {
                        JSONArray group = jsonObject.getJSONArray("group");
                        JSONArray type = jsonObject.getJSONArray("type");
                        JSONArray car = jsonObject.getJSONArray("car");

                        arrayGroupCar = new ArrayList<>();
                        for(int i=0;i<group.length();i++){
                            JSONObject getJSONObject = group.getJSONObject(i);
                            String group_id = getJSONObject.getString("group_id");
                            String group_type = getJSONObject.getString("group_type");
                            String car_detail_id = getJSONObject.getString("car_detail_id");
                            String description_group = getJSONObject.getString("description_group");

                            // arrayTypeCar and arrayCar get new lists per group and per type, so
                            // each node keeps a list of its own.
                            arrayTypeCar = new ArrayList<>();
                            for(int j=0;j<type.length();j++){
                                JSONObject getJSONObjectType = type.getJSONObject(j);
                                String group_id_type = getJSONObjectType.getString("group_id");
                                if(group_id_type.equals(group_id)){
                                    String group_typeType = getJSONObjectType.getString("group_type");
                                    String car_detail_idType = getJSONObjectType.getString("car_detail_id");
                                    String description_groupType = getJSONObjectType.getString("description_group");
                                    String description_detailType = getJSONObjectType.getString("description_detail");

                                    arrayCar = new ArrayList<>();
                                    for(int k=0;k<car.length();k++){
                                        JSONObject getJSONObjectCar = car.getJSONObject(k);
                                        String id = getJSONObjectCar.getString("id");
                                        String name = getJSONObjectCar.getString("name");
                                        String car_group_id_car = getJSONObjectCar.getString("group_id");
                                        String car_group_type = getJSONObjectCar.getString("group_type");
                                        String car_group_detail_id = getJSONObjectCar.getString("car_detail_id");
                                        String car_description_group = getJSONObjectCar.getString("description_group");
                                        String car_description_detail = getJSONObjectCar.getString("description_detail");
                                        boolean select = false;
                                        // strCar is compared against every car row, so the chosen
                                        // car is flagged wherever it appears.
                                        if(strCar.equals(id)){
                                            select = true;
                                        }

                                        // Cars attach to a type by car_detail_id alone, without
                                        // comparing the car's group_id, so a car whose detail id
                                        // matches types in two groups appears under both.
                                        if(car_group_detail_id.equals(car_detail_idType)){
                                            arrayCar.add(new ArrayCar(id, name, car_group_id_car, car_group_type, car_group_detail_id, car_description_group,
                                                    car_description_detail, select));
                                        }
                                    }
                                    arrayTypeCar.add(new ArrayTypeCar(group_id_type, group_typeType, car_detail_idType, description_groupType, description_detailType, arrayCar));
                                }
                            }
                            // Example: two group rows both with group_id "5" give one group node
                            // built from the first row; the types built for the second row are
                            // dropped.
                            boolean b = false;
                            for (int j = 0; j < arrayGroupCar.size(); j++) {
                                final ArrayGroupCar arrayGroupCar1 = arrayGroupCar.get(j);
                                if(arrayGroupCar1.getGroup_id().equals(group_id)){
                                    b = true;
                                    break;
                                }
                            }
                            if(!b){
                                arrayGroupCar.add(new ArrayGroupCar(group_id,group_type,car_detail_id,description_group,arrayTypeCar));
                            }

                        }

                        // The adapter is handed the dialog along with the tree; an empty tree, a
                        // non-1 code, a parse error and a network error all end in the same
                        // no-data note.
                        if(arrayGroupCar.size() > 0){
                            ListCar.setVisibility(View.VISIBLE);
                            textAlertCar.setVisibility(View.GONE);
                            ListCar.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            mLayoutManager.setAutoMeasureEnabled(true);
                            ListCar.setLayoutManager(mLayoutManager);
                            MyAdapterSeachGroupCar myAdapterSeachGroupCar = new MyAdapterSeachGroupCar(getApplicationContext(), arrayGroupCar,1,dialogCar);
                            ListCar.setAdapter(myAdapterSeachGroupCar);
                            ListCar.invalidate();
                        }else{
                            ListCar.setVisibility(View.GONE);
                            textAlertCar.setVisibility(View.VISIBLE);
                            textAlertCar.setText("ไม่พบข้อมูล");
                        }

                    } else {
                        ListCar.setVisibility(View.GONE);
                        textAlertCar.setVisibility(View.VISIBLE);
                        textAlertCar.setText("ไม่พบข้อมูล");
                    }

                } catch (JSONException e) {
                    ListCar.setVisibility(View.GONE);
                    textAlertCar.setVisibility(View.VISIBLE);
                    textAlertCar.setText("ไม่พบข้อมูล");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ListCar.setVisibility(View.GONE);
                textAlertCar.setVisibility(View.VISIBLE);
                textAlertCar.setText("ไม่พบข้อมูล");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("textSearch", strKetSearchCar);
                params.put("location_id",strLocation);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(sendPost);
    }

    /**
     * Reuses the car dialog layout for the employee search, with the same hidden buttons and the
     * choice read on dismiss.
     */
    private void ShowDialogKeySeachCustomer() {
        strKetSearchCustomer = "";
        dialogCustomer = new Dialog(this);
        dialogCustomer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCustomer.setContentView(R.layout.dialog_key_search_car);
        dialogCustomer.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogCustomer.getWindow();
        dialogCustomer.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogCustomer.getWindow().setAttributes(lp);

        MaterialRippleLayout clear = dialogCustomer.findViewById(R.id.clear_all);
        MaterialRippleLayout save = dialogCustomer.findViewById(R.id.save);

        final EditText keySearch = dialogCustomer.findViewById(R.id.input_keysearch);
        ListCustomer = dialogCustomer.findViewById(R.id.list_data);
        textAlertCustomer = dialogCustomer.findViewById(R.id.alert);

        clear.setVisibility(View.GONE);
        save.setVisibility(View.GONE);

        // The first request uses the empty search text set at the top of this method.
        GetListingCustomer();

        keySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textAlertCustomer.setVisibility(View.VISIBLE);
                ListCustomer.setVisibility(View.GONE);
                textAlertCustomer.setText("กำลังค้นหา...");
                strKetSearchCustomer = keySearch.getText().toString();
                GetListingCustomer();
            }
            @Override
            public void afterTextChanged(Editable editable) { }
        });

        // The last employee flagged selected in the current results becomes strCustomer; with
        // none, the employee and its chip are cleared.
        dialogCustomer.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                strCustomer = "";
                strCustomerName = "";
                for (int i = 0; i < arrayCustomer.size(); i++) {
                    final ArrayCustomer arrayCustomer = FormCreateWorkOrderFuel.this.arrayCustomer.get(i);
                    boolean select = arrayCustomer.getSelect();
                    if(select){
                        strCustomer = arrayCustomer.getId();
                        strCustomerName = arrayCustomer.getName();
                    }
                }
                if(strCustomer.length() != 0){
                    textCustomer.setVisibility(View.GONE);
                    textAlertCustomer.setVisibility(View.GONE);
                    setSelectCustomer();
                }else{
                    textCustomer.setVisibility(View.VISIBLE);
                    textAlertCustomer.setVisibility(View.VISIBLE);
                    strCustomer = "";
                    strCustomerName = "";
                    FlexboxCustomer.removeAllViews();
                }
            }
        });

        dialogCustomer.show();
    }

    /**
     * Each call installs a new arrayCustomer and remembers that list; a reply that finds a
     * different list in the field belongs to an older search and is ignored. Example: typing "a"
     * then "ab" sends two requests, and if the "a" reply arrives last it is dropped and the "ab"
     * results stay.
     */
    private void GetListingCustomer() {
        arrayCustomer = new ArrayList<>();
        final ArrayList<ArrayCustomer> requestCustomers = arrayCustomer;
        StringRequest sendPost = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=GetConfigKeySearchCustomerFuel", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (requestCustomers != arrayCustomer) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (1 == code) {
                        JSONArray customer = jsonObject.getJSONArray("customer");
                        for(int i=0;i<customer.length();i++){
                            JSONObject getJSONObject = customer.getJSONObject(i);
                            String id = getJSONObject.getString("id");
                            String name = getJSONObject.getString("name");
                            boolean select = false;
                            if(strCustomer.equals(id)){
                                select = true;
                            }
                            // A repeated id in one reply keeps only its first occurrence.
                            boolean b = false;
                            for (int j = 0; j < arrayCustomer.size(); j++) {
                                final ArrayCustomer arrayCustomer = FormCreateWorkOrderFuel.this.arrayCustomer.get(j);
                                if(arrayCustomer.getId().equals(id)){
                                    b = true;
                                    break;
                                }
                            }
                            if(!b){
                                arrayCustomer.add(new ArrayCustomer(id,name,select));
                            }
                        }

                        if(arrayCustomer.size() > 0){
                            ListCustomer.setVisibility(View.VISIBLE);
                            textAlertCustomer.setVisibility(View.GONE);
                            ListCustomer.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            mLayoutManager.setAutoMeasureEnabled(true);
                            ListCustomer.setLayoutManager(mLayoutManager);
                            // MyAdapterSeachCustomer is handed the dialog along with the list.
                            MyAdapterSeachCustomer myAdapterSeachCustomer = new MyAdapterSeachCustomer(getApplicationContext(), arrayCustomer,1,dialogCustomer);
                            ListCustomer.setAdapter(myAdapterSeachCustomer);
                            ListCustomer.invalidate();
                        }else{
                            ListCustomer.setVisibility(View.GONE);
                            textAlertCustomer.setVisibility(View.VISIBLE);
                            textAlertCustomer.setText("ไม่พบข้อมูล");
                        }

                    } else {
                        ListCustomer.setVisibility(View.GONE);
                        textAlertCustomer.setVisibility(View.VISIBLE);
                        textAlertCustomer.setText("ไม่พบข้อมูล");
                    }

                } catch (JSONException e) {
                    ListCustomer.setVisibility(View.GONE);
                    textAlertCustomer.setVisibility(View.VISIBLE);
                    textAlertCustomer.setText("ไม่พบข้อมูล");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ListCustomer.setVisibility(View.GONE);
                textAlertCustomer.setVisibility(View.VISIBLE);
                textAlertCustomer.setText("ไม่พบข้อมูล");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("location_id",strLocation);
                params.put("textSearch", strKetSearchCustomer);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(sendPost);
    }

    /**
     * type here is the local "start" or "end", not the form mode. Times can be picked only after a
     * shift is chosen: with no shift the warning shows even on focus loss, and with a shift a
     * picker opens only when focus is true.
     */
    private void CheckShifts(boolean focus, String type) {
        boolean shift = false;
        for (int i = 0; i < arrayConfigShifts.size(); i++) {
            final ArrayConfigShift arrayConfigShift = arrayConfigShifts.get(i);
            if(arrayConfigShift.isSelect()){
                shift = true;
                break;
            }
        }
        if(shift){
            if(type.equals("start")){
                if(focus){
                    if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                        SetTimePickerStart();
                    }else{
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputTimeStart.getWindowToken(), 0);
                        DialogFragment fragment = new TimePickerDialogStrat();
                        fragment.show(getSupportFragmentManager(), "timePicker");
                    }
                }
            }else{
                if(focus){
                    if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                        SetTimePickerEnd();
                    }else{
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputTimeEnd.getWindowToken(), 0);
                        DialogFragment fragment = new TimePickerDialogEnd();
                        fragment.show(getSupportFragmentManager(), "timePicker");
                    }
                }
            }
        }else{
            TastyToast.makeText(getApplication(),"กรุณาเลือกเลือก กะ ที่ต้องการปฏิบัติงาน",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }
    }

    // ให้ User เทรตเวลา เริ่มจาก iphone
    public static class TimePickerDialogStrat extends DialogFragment implements TimePickerDialog.OnTimeSetListener{

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm:ss");
            // An empty Time_start opens at the current time; otherwise its "HH:mm:ss" text is
            // split and only hours and minutes are used, so "08:30:45" opens at 8:30.
            String Time = (Time_start).length() == 0? mdformat.format(c.getTime()) : Time_start;
            String[] startTime = Time.split(":");
            int hour = Integer.parseInt(startTime[0]);
            int min = Integer.parseInt(startTime[1]);
            int style = TimePickerDialog.THEME_HOLO_LIGHT;
            Dialog timePickerDialog = new TimePickerDialog(getActivity(), style, this, hour, min, true);
            timePickerDialog.setTitle("เวลาทำงาน");
            return timePickerDialog;
        }

        @Override
        public void onTimeSet(TimePicker view, int hour, int min) {
            // Both parts are zero-padded and seconds fixed at "00": hour 7 and minute 5 give
            // "07:05:00".
            Time_start = ((hour < 10) ? ("0" + hour) : ("" + hour)) + ":"
                    + ((min < 10) ? ("0" + min) : ("" + min)) + ":" + "00";
            inputTimeStart.setText(Time_start);
        }
    }

    // ให้ User เทรตเวลา จบ จาก iphone
    public static class TimePickerDialogEnd extends DialogFragment implements TimePickerDialog.OnTimeSetListener{

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm:ss");
            String Time = (Time_end).length() == 0? mdformat.format(c.getTime()) : Time_end;
            String[] startTime = Time.split(":");
            int hour = Integer.parseInt(startTime[0]);
            int min = Integer.parseInt(startTime[1]);
            int style = TimePickerDialog.THEME_HOLO_LIGHT;
            Dialog timePickerDialog = new TimePickerDialog(getActivity(), style, this, hour, min, true);
            timePickerDialog.setTitle("เวลาทำงาน");
            return timePickerDialog;
        }

        @Override
        public void onTimeSet(TimePicker view, int hour, int min) {
            Time_end = ((hour < 10) ? ("0" + hour) : ("" + hour)) + ":"
                    + ((min < 10) ? ("0" + min) : ("" + min)) + ":" + "00";
            inputTimeEnd.setText(Time_end);
        }
    }

    // ให้ User เทรตเวลา ใช้น้ำมันล่าสุด จาก iphone
    public static class TimePickerDialogUseSolar extends DialogFragment implements TimePickerDialog.OnTimeSetListener{

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm:ss");
            String Time = (Time_user_old).length() == 0? mdformat.format(c.getTime()) : Time_user_old;
            String[] startTime = Time.split(":");
            int hour = Integer.parseInt(startTime[0]);
            int min = Integer.parseInt(startTime[1]);
            int style = TimePickerDialog.THEME_HOLO_LIGHT;
            Dialog timePickerDialog = new TimePickerDialog(getActivity(), style, this, hour, min, true);
            timePickerDialog.setTitle("เวลาทำงาน");
            return timePickerDialog;
        }

        @Override
        public void onTimeSet(TimePicker view, int hour, int min) {
            Time_user_old = ((hour < 10) ? ("0" + hour) : ("" + hour)) + ":"
                    + ((min < 10) ? ("0" + min) : ("" + min)) + ":" + "00";
            inputTimeUserSolar.setText(Time_user_old);
        }
    }

    // Date
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener{

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
            // strDate may be padded or not; Integer.valueOf accepts both "3" and "03".
            String getDate = (strDate).length() == 0? mdformat.format(c.getTime()) : strDate;
            String[] startTime = getDate.split("-");
            int year = Integer.valueOf(startTime[0]);
            // DatePickerDialog counts months from 0, so a stored month 3 opens as index 2;
            // onDateSet adds the 1 back.
            int month = Integer.valueOf(startTime[1])-1;
            int day = Integer.valueOf(startTime[2]);
            int style = DatePickerDialog.THEME_HOLO_LIGHT;
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),style,this,year,month,day);
            datePickerDialog.setTitle("วันที่เริ่มทำรายการ");
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // Writes a zero-padded date: month index 2 and day 5 give "-03-05" after the year.
            strDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String formattedDate = CustomApplication.dateThai(strDate);
            inputDate.setText(formattedDate);

        }
    }

    // TimePickerDialog_Start
    public void onTimeSetStart(@NotNull TimePicker datePicker, int hour, int minute) {
        Time_start = ((hour < 10) ? ("0" + hour) : ("" + hour)) + ":"
                + ((minute < 10) ? ("0" + minute) : ("" + minute)) + ":" + "00";
        inputTimeStart.setText(Time_start);
    }

    // TimePickerDialog_End
    public void onTimeSetEnd(@NotNull TimePicker datePicker, int hour, int minute) {
        Time_end = ((hour < 10) ? ("0" + hour) : ("" + hour)) + ":"
                + ((minute < 10) ? ("0" + minute) : ("" + minute)) + ":" + "00";
        inputTimeEnd.setText(Time_end);
    }

    // TimePickerDialog_useSolar
    public void onTimeSetUseSolar(@NotNull TimePicker datePicker, int hour, int minute) {
        Time_user_old = ((hour < 10) ? ("0" + hour) : ("" + hour)) + ":"
                + ((minute < 10) ? ("0" + minute) : ("" + minute)) + ":" + "00";
        inputTimeUserSolar.setText(Time_user_old);
    }

    /**
     * API 24 path: the same initial time as the fragment version, shown as a spinner-style
     * SupportedTimePickerDialog whose result goes to onTimeSetEnd.
     */
    private void SetTimePickerEnd() {
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm:ss");
        String Time = (Time_end).length() == 0? mdformat.format(c.getTime()) : Time_end;
        String[] startTime = Time.split(":");
        int hour = Integer.parseInt(startTime[0]);
        int min = Integer.parseInt(startTime[1]);
        Dialog timePickerDialog = new SupportedTimePickerDialog(this, R.style.SpinnerTimePickerDialogTheme,FormCreateWorkOrderFuel.this::onTimeSetEnd, hour, min, true);
        timePickerDialog.setTitle("เวลาทำงาน");
        timePickerDialog.show();
    }

    private void SetTimePickerStart() {
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm:ss");
        String Time = (Time_start).length() == 0? mdformat.format(c.getTime()) : Time_start;
        String[] startTime = Time.split(":");
        int hour = Integer.parseInt(startTime[0]);
        int min = Integer.parseInt(startTime[1]);
        Dialog timePickerDialog = new SupportedTimePickerDialog(this, R.style.SpinnerTimePickerDialogTheme,FormCreateWorkOrderFuel.this::onTimeSetStart, hour, min, true);
        timePickerDialog.setTitle("เวลาทำงาน");
        timePickerDialog.show();
    }

    private void SetTimePickerUseSolar() {
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm:ss");
        String Time = (Time_user_old).length() == 0? mdformat.format(c.getTime()) : Time_user_old;
        String[] startTime = Time.split(":");
        int hour = Integer.parseInt(startTime[0]);
        int min = Integer.parseInt(startTime[1]);
        Dialog timePickerDialog = new SupportedTimePickerDialog(this, R.style.SpinnerTimePickerDialogTheme,FormCreateWorkOrderFuel.this::onTimeSetUseSolar, hour, min, true);
        timePickerDialog.setTitle("เวลาทำงาน");
        timePickerDialog.show();
    }

    /**
     * Reads location and shift again from their lists, checks every selected row, copies meter and
     * fuel text from the inputs, then tests fields in a fixed order and shows only the first
     * failure. When all pass, a confirm dialog leads to LoadSaveWorkFuel.
     */
    private void CheckDataAdd() {

        strLocation = "";
        for (int i = 0; i < arrayLocations.size(); i++) {
            final ArrayLocation arrayLocation = arrayLocations.get(i);
            boolean select = arrayLocation.getSelect();
            if(select){
                strLocation = arrayLocation.getId();
                break;
            }
        }

        // The first selected shift wins; none leaves strShift empty and fails the shift check
        // below.
        strShift = "";
        for (int i = 0; i < arrayConfigShifts.size(); i++) {
            final ArrayConfigShift arrayConfigShift = arrayConfigShifts.get(i);
            if(arrayConfigShift.isSelect()){
                strShift = arrayConfigShift.getId();
                break;
            }
        }

        boolean rowsComplete = true;
        boolean anyRowSelected = false;
        for (int i = 0; i < arrayWorkGroupFuels.size(); i++) {
            ArrayWorkGroupFuel arrayWorkGroupFuel = arrayWorkGroupFuels.get(i);
            if(arrayWorkGroupFuel.isSelect()){
                anyRowSelected = true;
                // A selected row with unit id "3" needs only a value; any other unit also needs
                // hours. An empty unit id fails in both branches. The loop stops at the first
                // incomplete row, and anyRowSelected records whether any row is selected at all.
                if(arrayWorkGroupFuel.getUnit_id().equals("3")){
                    if(arrayWorkGroupFuel.getValue().length() == 0 || arrayWorkGroupFuel.getUnit_id().length() == 0){
                        rowsComplete = false;
                        break;
                    }
                }else{
                    if(arrayWorkGroupFuel.getValue().length() == 0 || arrayWorkGroupFuel.getHour().length() == 0 || arrayWorkGroupFuel.getUnit_id().length() == 0){
                        rowsComplete = false;
                        break;
                    }
                }


            }
        }

        // Meter and fuel text is taken from the inputs only here, so values typed after a failed
        // check are picked up on the next tap.
        Meter_start = (inputMeterStart.getText().toString());
        Meter_end = (inputMeterEnd.getText().toString());
        Used_oil1 = (inputUsedOil1.getText().toString());
        Used_meter_oil1 = (inputMeterOil1.getText().toString());

        // Example: location and car chosen but no shift and no times gives only the shift warning;
        // the time warning waits for the next attempt.
        if(strLocation.length() == 0){
            TastyToast.makeText(getApplication(),"กรุณาเลือก Location ที่ต้องการทำรายการ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(strCar.length() == 0){
            TastyToast.makeText(getApplication(),"กรุณาระบุ No.รถ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(strOwnerId.length() == 0){
            // An empty owner also opens the spinner so one can be picked straight away.
            spinnerOwners.performClick();
            TastyToast.makeText(getApplication(),"กรุณาระบุเจ้าของงาน",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(strDate.length() == 0){
            TastyToast.makeText(getApplication(),"กรุณาระบุวันที่ฏิบัติงาน",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(strShift.length() == 0){
            TastyToast.makeText(getApplication(),"กรุณาระบุกะ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(Time_start.length() == 0 || Time_end.length() == 0){
            TastyToast.makeText(getApplication(),"กรุณาระบุเวลาาทำงาน เริ่มต้น / สิ้นสุด",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(strCustomer.length() == 0){
            TastyToast.makeText(getApplication(),"กรุณาระบุพนักงาน",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(Meter_start.length() == 0 || Meter_end.length() == 0){
            TastyToast.makeText(getApplication(),"กรุณาระบุเลขที่ไมล์ เริ่มต้น / สิ้นสุด",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(!anyRowSelected){
            TastyToast.makeText(getApplication(),"กรุณาระบุงานประจำกะ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(!rowsComplete){
            TastyToast.makeText(getApplication(),"กรุณาระบุปริมาณงานให้ครบถ้วน",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else{

            SweetAlertDialog sDialog = new SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE);
            sDialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
            sDialog.setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?");
            sDialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
            sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            sDialog.showCancelButton(true);
            sDialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
            sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    LoadSaveWorkFuel();
                }
            });
            sDialog.show();

        }
    }

    /**
     * Used in edit mode, where the add controls are hidden: location, shift, times and meters keep
     * the values GetValueIntent loaded, and only the two fuel inputs are read. The validation
     * order and the row rule match CheckDataAdd.
     */
    private void CheckDataEdit() {

        boolean rowsComplete = true;
        boolean anyRowSelected = false;
        for (int i = 0; i < arrayWorkGroupFuels.size(); i++) {
            ArrayWorkGroupFuel arrayWorkGroupFuel = arrayWorkGroupFuels.get(i);
            if(arrayWorkGroupFuel.isSelect()){
                anyRowSelected = true;
                if(arrayWorkGroupFuel.getUnit_id().equals("3")){
                    if(arrayWorkGroupFuel.getValue().length() == 0 || arrayWorkGroupFuel.getUnit_id().length() == 0){
                        rowsComplete = false;
                        break;
                    }
                }else{
                    if(arrayWorkGroupFuel.getValue().length() == 0 || arrayWorkGroupFuel.getHour().length() == 0 || arrayWorkGroupFuel.getUnit_id().length() == 0){
                        rowsComplete = false;
                        break;
                    }
                }

            }
        }

        Used_oil1 = (inputUsedOil1.getText().toString());
        Used_meter_oil1 = (inputMeterOil1.getText().toString());

        if(strLocation.length() == 0){
            TastyToast.makeText(getApplication(),"กรุณาเลือก Location ที่ต้องการทำรายการ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(strCar.length() == 0){
            TastyToast.makeText(getApplication(),"กรุณาระบุ No.รถ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(strOwnerId.length() == 0){
            spinnerOwners.performClick();
            TastyToast.makeText(getApplication(),"กรุณาระบุเจ้าของงาน",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(strDate.length() == 0){
            TastyToast.makeText(getApplication(),"กรุณาระบุวันที่ฏิบัติงาน",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(strShift.length() == 0){
            TastyToast.makeText(getApplication(),"กรุณาระบุกะ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(Time_start.length() == 0 || Time_end.length() == 0){
            TastyToast.makeText(getApplication(),"กรุณาระบุเวลาาทำงาน เริ่มต้น / สิ้นสุด",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(strCustomer.length() == 0){
            TastyToast.makeText(getApplication(),"กรุณาระบุพนักงาน",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(Meter_start.length() == 0 || Meter_end.length() == 0){
            TastyToast.makeText(getApplication(),"กรุณาระบุเลขที่ไมล์ เริ่มต้น / สิ้นสุด",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(!anyRowSelected){
            TastyToast.makeText(getApplication(),"กรุณาระบุงานประจำกะ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else if(!rowsComplete){
            TastyToast.makeText(getApplication(),"กรุณาระบุปริมาณงานให้ครบถ้วน",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else{

            SweetAlertDialog sDialog = new SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE);
            sDialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
            sDialog.setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?");
            sDialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
            sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            sDialog.showCancelButton(true);
            sDialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
            sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    LoadSaveWorkFuel();
                }
            });
            sDialog.show();

        }
    }

    /**
     * Non-cancelable error dialog whose only button closes it.
     */
    private void ShowAlertFail(String msg) {
        SweetAlertDialog sDialog = new SweetAlertDialog(this,SweetAlertDialog.ERROR_TYPE);
        sDialog.setTitleText("แจ้งเตือน!");
        sDialog.setContentText(msg);
        sDialog.setConfirmText("ตกลง");
        sDialog.setCancelable(false);
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        sDialog.show();
    }

    /**
     * Shown for server codes 2 and 3. On OK, "time" empties both time inputs and the static times,
     * and any other value empties both meter inputs and fields, so the next check asks for them
     * again.
     */
    private void ShowAlertInputFail(String msg, String type) {
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText("แจ้งเตือน!");
        sDialog.setContentText(msg);
        sDialog.setConfirmText("ตกลง");
        sDialog.setCancelable(false);
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if(type.equals("time")){
                    inputTimeStart.setText("");
                    inputTimeEnd.setText("");
                    Time_start = "";
                    Time_end = "";
                }else{
                    inputMeterStart.setText("");
                    inputMeterEnd.setText("");
                    Meter_start = "";
                    Meter_end = "";
                }
            }
        });
        sDialog.show();
    }

    /**
     * Reads the form mode and, for edit and view, every prefilled value. Each extra read through
     * new String(...) must be present, because new String(null) throws NullPointerException;
     * "type" is required in every mode.
     */
    private void GetValueIntent() {
        Intent intent = getIntent();
        type = new String(intent.getStringExtra("type"));
        Time_start = "";
        Time_end = "";

        // Starts from the add layout; edit and view swap to the read-only layout, and view also
        // hides the photo and save buttons and shows the fuel figures as text.
        layoutAdd.setVisibility(View.VISIBLE);
        layoutEdit.setVisibility(View.GONE);
        layoutAddStep2.setVisibility(View.VISIBLE);
        layoutEditStep2.setVisibility(View.GONE);
        layoutViewOil.setVisibility(View.GONE);
        layoutEditOil.setVisibility(View.VISIBLE);

        if(type.equals("edit") || type.equals("view")){
            layoutAdd.setVisibility(View.GONE);
            layoutEdit.setVisibility(View.VISIBLE);
            layoutAddStep2.setVisibility(View.GONE);
            layoutEditStep2.setVisibility(View.VISIBLE);
            if(type.equals("view")){
                addPhoto.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                layoutViewOil.setVisibility(View.VISIBLE);
                layoutEditOil.setVisibility(View.GONE);
            }
            // head_id becomes the stored record number and is sent with the save, so an edit
            // refers to that record.
            head_id = new String(intent.getStringExtra("seq_no"));
            strCar = new String(intent.getStringExtra("car_id"));
            strCarName = new String(intent.getStringExtra("car_detail"));
            strCarGroup = new String(intent.getStringExtra("car_group"));
            strLocation = new String(intent.getStringExtra("location_id"));
            String locationName = new String(intent.getStringExtra("location_name"));
            strCustomer = new String(intent.getStringExtra("employee_id_receive"));
            strCustomerName = new String(intent.getStringExtra("employee_name_receive"));

            workorder_no = new String(intent.getStringExtra("workorder_no"));
            ref_no = new String(intent.getStringExtra("ref_no"));
            strDate = new String(intent.getStringExtra("operate_date"));
            strOwnerId = new String(intent.getStringExtra("owner_id"));
            String ownerName = new String(intent.getStringExtra("owner_name"));
            strShift = new String(intent.getStringExtra("shift_id"));
            String shiftName = new String(intent.getStringExtra("shift_name"));
            Time_start = new String(intent.getStringExtra("time_start"));
            Time_end = new String(intent.getStringExtra("time_end"));
            Meter_start = new String(intent.getStringExtra("meter_start"));
            Meter_end = new String(intent.getStringExtra("meter_end"));
            Used_oil1 = new String(intent.getStringExtra("solar_oil"));
            Time_user_old = new String(intent.getStringExtra("time_use_solar"));
            Used_meter_oil1 = new String(intent.getStringExtra("meter_solar"));
            // Gson turns two JSON strings into lists: the saved work-group records, which
            // GetDataConfig merges into the rows, and the record's own photos.
            String recordFuelJson = new String(intent.getStringExtra("arraySearchWorkOrdersRecordFuel"));
            String fileHeadJson = new String(intent.getStringExtra("arrayFileHeadGies"));
            Gson gson = new Gson();
            //new เก็บเป็น Array Json
            arraySearchWorkOrdersRecordFuel = new ArrayList<>();
            arraySearchWorkOrdersRecordFuel = gson.fromJson(recordFuelJson, new TypeToken<ArrayList<ArraySearchWorkOrderRecordFuel>>() {}.getType());

            arrayFileUseOli = new ArrayList<>();
            arrayFileUseOli = gson.fromJson(fileHeadJson, new TypeToken<ArrayList<ArrayFileGie>>() {}.getType());

            // Step two opens only when both a location and a car came in with the intent.
            if(strLocation.length() != 0 && strCar.length() != 0){
                cardStep2.setVisibility(View.VISIBLE);
            }

            if(locationName.length() != 0){
                textLocationName.setText(locationName);
            }
            if(strCar.length() != 0){
                textCarName.setText(strCar);
            }

            if(strCustomerName.length() != 0){
                textEmployee.setText(strCustomerName);
            }

            // The meter line is set only when both readings exist; the time line below follows the
            // same rule.
            if(Meter_start.length() != 0 && Meter_end.length() != 0){
                textMeter.setText("ไมล์เริ่ม : "+Meter_start+"  ไมล์สิ้นสุด : "+Meter_end);
            }
            if(Time_start.length() != 0 && Time_end.length() != 0){
                textTimeWork.setText(Time_start+" - "+Time_end+" น.");
            }
            if(shiftName.length() != 0){
                textShiftName.setText(shiftName);
            }
            if(strDate.length() != 0){
                textDateWork.setText(strDate);
            }
            if(ownerName.length() != 0){
                textOwnerName.setText(ownerName);
            }
            // Each fuel value fills both the input, seen in edit, and the text, seen in view; an
            // empty value shows a dash in the text instead.
            if(Used_oil1.length() != 0){
                inputUsedOil1.setText(Used_oil1);
                textUsedOil1.setText(Used_oil1+" ลิตร");
            }else{
                textUsedOil1.setText("- ลิตร");
            }

            if(Used_meter_oil1.length() != 0){
                inputMeterOil1.setText(Used_meter_oil1);
                textMeterOil1.setText(Used_meter_oil1);
            }else{
                textMeterOil1.setText("-");
            }
            if(Time_user_old.length() != 0){
                inputTimeUserSolar.setText(Time_user_old);
                textTimeUseSolar.setText(Time_user_old+" น.");
            }else{
                textTimeUseSolar.setText("-");
            }

            // The record's photos are bound only when the list is not empty.
            if(arrayFileUseOli.size() != 0){
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                mLayoutManager.setAutoMeasureEnabled(true);
                listfileUseOli.setLayoutManager(mLayoutManager);
                listfileUseOli.getRecycledViewPool().clear();
                MyAdapterImageFile myAdapterImageFiles = new MyAdapterImageFile(arrayFileUseOli, getApplicationContext(),type);
                listfileUseOli.setAdapter(myAdapterImageFiles);
                listfileUseOli.invalidate();
            }

        }
    }
}
