/*
 * Shows a work-order result form filled from the launching intent, lets the user edit meter
 * readings, work times, quantity, hours and description, attach photos from the camera or gallery,
 * and posts everything to a server endpoint with Volley. GetIntent copies the intent extras into
 * string fields. CheckData copies the edited inputs back into those fields, checkMeterStart and
 * checkDataForm validate them, and after a confirm dialog LoadSaveSendWork shows a spinner and
 * calls SaveSendWork, which builds the request from the fields and the attachment list. The start
 * and end times live in static fields so the static time-picker fragments can write them. A
 * successful save sets a reload flag on the approval or calendar screen, chosen by the page extra,
 * and closes the form.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterImageFile;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileGie;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single screen for recording or editing one work-order item; its string fields are the request
 * payload, so every value read in getParams must be set by GetIntent or CheckData before
 * SaveSendWork runs.
 */
public class FormSendWorkOrderActivity extends AppCompatActivity {

    private AutoCompleteTextView inputHour , inputMinute , inputNumberJobs, inputMeterEnd , inputMeterStart, inputUsedOil1, inputValue, inputDescription;
    private TextView textOperateDate, textLocationName, textTitleCarId, textCarId, textSubworkName, textUnit , textEmployee;
    private RecyclerView ListImage;
    private MyAdapterImageFile myAdapterImageFile;
    private MaterialRippleLayout btnSave, btnGetFile;
    private LinearLayout layoutInputMeter, layoutTextMeter, layoutEmployee ,layoutInputMin;
    private TextView textMeterStart,textBtn;
    /**
     * Work-order values from the launching intent; most are sent back unchanged, while
     * Meter_start, Meter_end, Used_oil1, Work_value and Description are overwritten from the
     * inputs by CheckData.
     */
    private String TOKEN, UserID, Status_hr , Status_admin , Seq_no_head , Seq_no_item , Seq_no_record,currentDate ,workgroup_id ,unit_id , Workmain_id,
            Workmain_name , Subwork_id , Subwork_name,Value,Unit, Work_value , Operate_date , Location_id , Location_name , Car_id , Meter_start , Meter_end , Used_oil1 , Workorder_no , Description ,
            Remark , Close_comment , Close_job , Employee_name_receive;
    /**
     * Fixed to "th" in attachBaseContext and passed to CustomApplication.AlertVollyError when a
     * request fails.
     */
    private static String Language;
    private SharedPreferences sp , spLanguage;
    private ProgressDialog progressDialog;

    private GalleryPhoto galleryPhoto;
    private CustomCameraPhotoNew customCameraPhotoNew;
    /**
     * Request codes that onActivityResult switches on to tell a camera capture from a gallery
     * pick.
     */
    private final int GALLERY_REQUEST = 900;
    private final int CAMERA_REQUEST = 800;
    /**
     * Request code passed with the camera and storage permission request in
     * CheckPermissionsCamera.
     */
    public static final int REQUEST_ID_CAMERA = 123;
    public static final int REQUEST_ID_GPS = 124;
    /**
     * Permissions still missing, rebuilt from scratch on each checkAndRequestPermissionsCamera
     * call and then handed to requestPermissions.
     */
    public static List<String> listPermissionsNeeded = new ArrayList<String>();

    /**
     * Attachments shown in ListImage: entries decoded from the arrayFile extra plus photos added
     * on this screen; SaveSendWork splits the list into uploads and deletions.
     */
    private ArrayList<ArrayFileGie> arrayFileGies = new ArrayList<>();

    /**
     * Static so the static TimePickerDialogStrat and TimePickerDialogEnd fragments, which hold no
     * reference to the activity, can write the picked time; GetIntent overwrites both on each
     * launch, and they are sent as HH:mm:ss.
     */
    private static String Time_start="00:00:00", Time_end= "00:00:00";
    private String  strHour = "",strMin,strNumberJobs;
    /**
     * End meter minus start meter, set by checkDataForm just before the confirm dialog and sent as
     * Meter_Diff; for example 1250 minus 1200.5 gives 49.5.
     */
    private double MeterDiff = 0;
    /**
     * Either "send", the default, or "approve" from the page extra; "approve" shows the minute
     * field, changes the button label, sends minutes, and picks which list screen is flagged to
     * reload after saving.
     */
    private String page = "send";
    /**
     * Static for the same reason as Time_start: the static picker fragments set its text;
     * onDestroy clears the reference.
     */
    private static AutoCompleteTextView inputTimeEnd;

    private static AutoCompleteTextView inputTimeStart;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so wrapping the base context here makes this screen's resources
        // and layouts load with the Thai locale; the locale is hardcoded rather than taken from
        // the preferences opened on the line above.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_send_work_order);

        // The toolbar becomes the action bar with its title hidden and an Up arrow, which
        // onOptionsItemSelected routes to the exit confirmation.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Login session values read once; TOKEN and UserID are sent with the save request.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // Clears both reload flags on entry so the approval and calendar screens only refresh
        // after a successful save in this form sets one back to "1".
        CalendarWorkMechanicalActivity.LoadNewWork = "0";
        ApproveWorkOrderActivity.LoadNewDataApprove = "0";
        setViewId();

    }

    /**
     * Looks up every view, then calls SetAction and GetIntent in that order, so the views exist
     * before listeners are attached or text is filled in.
     */
    private void setViewId() {
        textOperateDate = findViewById(R.id.Operate_date);
        textLocationName = findViewById(R.id.Location_name);
        textTitleCarId = findViewById(R.id.title_Car_id);
        textCarId = findViewById(R.id.Car_id);

        textMeterStart = findViewById(R.id.Meter_start);
        inputMeterEnd = findViewById(R.id.Meter_end);
        inputMeterStart = findViewById(R.id.input_Meter_start);

        layoutEmployee = findViewById(R.id.layout_employee);
        textEmployee = findViewById(R.id.employee_name);

        layoutTextMeter = findViewById(R.id.layout_text_meter_start);
        layoutInputMeter = findViewById(R.id.layout_input_meter_start);
        inputUsedOil1 = findViewById(R.id.Used_oil1);
        inputTimeStart = findViewById(R.id.Time_start);
        inputTimeEnd = findViewById(R.id.Time_end);
        inputHour = findViewById(R.id.hour);
        layoutInputMin = findViewById(R.id.view_input_min);
        inputMinute = findViewById(R.id.min);
        inputNumberJobs = findViewById(R.id.number_jobs);
        textSubworkName = findViewById(R.id.Subwork_name);
        inputValue = findViewById(R.id.Value);
        textUnit = findViewById(R.id.Unit);
        inputDescription = findViewById(R.id.Description);

        ListImage = findViewById(R.id.list_image);
        // Nested scrolling is off and the size is not fixed because the number of attachments
        // changes as photos are added.
        ListImage.setItemAnimator(new DefaultItemAnimator());
        ListImage.setHasFixedSize(false);
        ListImage.setNestedScrollingEnabled(false);

        btnGetFile = findViewById(R.id.addphoto);
        textBtn = findViewById(R.id.text_btn);
        btnSave = findViewById(R.id.btn_save);
        SetAction();
        GetIntent();
    }

    /**
     * Wires every listener; it runs before GetIntent sets text, so the TextWatchers also see the
     * initial values, and a preloaded Work_value with three decimals would be cleared on arrival.
     */
    private void SetAction() {

        btnGetFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permissions are checked first; the source chooser opens only when everything is
                // already granted.
                CheckPermissionsCamera();
            }
        });

        inputMeterStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears a placeholder zero on tap so the user types a fresh reading instead of
                // appending to "0".
                if(inputMeterStart.getText().toString().equals("0")){
                    inputMeterStart.setText("");
                }
            }
        });

        // Same zero-clearing when focus arrives by keyboard navigation rather than a tap.
        inputMeterStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if(inputMeterStart.getText().toString().equals("0")){
                        inputMeterStart.setText("");
                    }
                }

            }
        });

        // The end meter gets the same zero-clearing as the start meter.
        inputMeterEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(inputMeterEnd.getText().toString().equals("0")){
                    inputMeterEnd.setText("");
                }
            }
        });

        inputMeterEnd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if(inputMeterEnd.getText().toString().equals("0")){
                        inputMeterEnd.setText("");
                    }
                }

            }
        });

        // Focus and click both open a picker, so the time is chosen from a dialog rather than
        // typed; on API level 24 exactly, the SupportedTimePickerDialog variant is used, and on
        // every other level a TimePickerDialog fragment is used.
        inputTimeStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){

                    if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                        SetTimePickerStart();
                    }else{
                        // Hides the soft keyboard that the focus would otherwise raise before the
                        // picker fragment appears.
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);

                        inputManager.hideSoftInputFromWindow(inputTimeStart.getWindowToken(), 0);
                        DialogFragment newFragment = new TimePickerDialogStrat();
                        newFragment.show(getSupportFragmentManager(), "timePicker");
                    }
                }
            }
        });

        // The click handler repeats the focus logic because tapping a field that already has focus
        // does not fire onFocusChange again.
        inputTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {

                    SetTimePickerStart();

                }else{

                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(inputTimeStart.getWindowToken(), 0);
                    DialogFragment newFragment = new TimePickerDialogStrat();
                    newFragment.show(getSupportFragmentManager(), "timePicker");
                }
            }
        });

        // The end-time field mirrors the start-time handling but writes Time_end.
        inputTimeEnd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){

                    if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                        SetTimePickerEnd();
                    }else{
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);

                        inputManager.hideSoftInputFromWindow(inputTimeEnd.getWindowToken(), 0);
                        DialogFragment newFragment = new TimePickerDialogEnd();
                        newFragment.show(getSupportFragmentManager(), "timePicker");
                    }
                }
            }
        });

        inputTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {

                    SetTimePickerEnd();

                }else{

                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(inputTimeEnd.getWindowToken(), 0);
                    DialogFragment newFragment = new TimePickerDialogEnd();
                    newFragment.show(getSupportFragmentManager(), "timePicker");
                }

            }
        });

        // Rejects minute counts of 60 or more: typing "75" parses to 75, the field is cleared and
        // a warning toast is shown; clearing re-enters this callback with an empty string, which
        // the length check skips.
        inputMinute.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String Mins = inputMinute.getText().toString();
                if(Mins.length() != 0){
                    int Min = Integer.parseInt(Mins);
                    if(Min >= 60){
                        inputMinute.setText("");
                        TastyToast.makeText(getApplicationContext(),"ระบุจำนวนนาทีได้ไม่เกิน 60 นาที", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Allows at most two decimals: "12.34" splits into "12" and "34" and passes, while
        // "12.345" leaves a three-character fraction and clears the field; "12." splits to a
        // single part, since split drops trailing empty strings, so it is accepted while typing.
        inputValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String txtValue = inputValue.getText().toString();
                if(txtValue.length() > 0){
                    // Pattern.quote is needed because split takes a regex, and a bare dot would
                    // match every character.
                    String[] strValue = txtValue.split(Pattern.quote("."));
                    if(strValue.length > 1){
                        int count_value = strValue[1].length();
                        if(count_value > 2){
                            inputValue.setText("");
                            TastyToast.makeText(getApplicationContext(),"ระบุทศนิยมได้แค่ 2 ตำแหน่ง กรุณาระบุใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    CheckData();
            }
        });

    }

    /**
     * Resets old error markers, copies the edited inputs into the payload fields, then validates;
     * for an operating date before today the start meter is editable and is checked first,
     * otherwise the start meter from the intent is kept as is.
     */
    private void CheckData() {

        inputMeterStart.setError(null);
        inputMeterEnd.setError(null);
        inputUsedOil1.setError(null);
        inputValue.setError(null);
        inputDescription.setError(null);

        // currentDate is formatted as yyyy-MM-dd, so this string comparison gives calendar order
        // only when Operate_date uses the same zero-padded form.
        if (Operate_date.compareTo(currentDate) < 0) {
            Meter_start = inputMeterStart.getText().toString();
        }

        Meter_end = inputMeterEnd.getText().toString();
        Used_oil1 = inputUsedOil1.getText().toString();
        Work_value = inputValue.getText().toString();
        Description = inputDescription.getText().toString();
        strHour = inputHour.getText().toString();
        // Minutes are only sent from the approve page; on the send page the field is hidden and an
        // empty string is sent.
        strMin = (page.equals("approve"))? inputMinute.getText().toString() : "";
        strNumberJobs = inputNumberJobs.getText().toString();

        if (Operate_date.compareTo(currentDate) < 0) {
            checkMeterStart();
        }else{
            checkDataForm();
        }

    }


    /**
     * Shows a non-cancelable spinner, then a background thread waits 100 ms and posts SaveSendWork
     * back through a Handler created on the main thread, so the spinner can draw before the image
     * encoding in SaveSendWork runs there.
     */
    private void LoadSaveSendWork(){

        progressDialog = new ProgressDialog(FormSendWorkOrderActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupted sleep is ignored and the save still runs.
                try { Thread.sleep(100); } catch (Exception e) { }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveSendWork();
                    }
                });
            }
        });
        thread.start();

    }


    /**
     * Builds two JSON arrays from arrayFileGies and posts them with all payload fields as form
     * parameters; the spinner from LoadSaveSendWork is dismissed on every response path.
     */
    private void SaveSendWork() {

        JSONArray JsonImage = new JSONArray();
        JSONArray JsonImageDelete = new JSONArray();
        for (int i = 0; i < arrayFileGies.size(); i++) {

            ArrayFileGie arrayFileGie = arrayFileGies.get(i);

            JSONObject jsonBodyImage = new JSONObject();
            // A Seq_no of "add" marks a photo picked in this session: it is read from disk,
            // resized and base64-encoded by CustomApplication, and its metadata travels with it.
            if(arrayFileGie.getSeq_no().equals("add")){
                try {
                    String PathImage = arrayFileGie.getFile_path();
                    String base64 = CustomApplication.getBase64FromPathResize(PathImage);
                    jsonBodyImage.put("attach_type", arrayFileGie.getAttach_type());
                    jsonBodyImage.put("file_type", arrayFileGie.getFile_type());
                    jsonBodyImage.put("file_size", arrayFileGie.getFile_size());
                    jsonBodyImage.put("fileName",  arrayFileGie.getFile_name());
                    jsonBodyImage.put("fileNameReal",  arrayFileGie.getFile_name_real());
                    jsonBodyImage.put("encodeFile",  base64);
                    JsonImage.put(jsonBodyImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject jsonBodyImageDelete = new JSONObject();
            // Entries that came from the server carry a real Seq_no; when their type is "delete",
            // only that Seq_no is sent so the server can remove the stored file.
            if(arrayFileGie.getType().equals("delete") && !arrayFileGie.getSeq_no().equals("add") ){
                try {
                    jsonBodyImageDelete.put("Seq_no", arrayFileGie.getSeq_no());

                    JsonImageDelete.put(jsonBodyImageDelete);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Sent through the shared request queue from VollyRequestQueueAll; the response is JSON
        // with an integer code and a message.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://workorder-api.example/application/sql_gie.php?mode=SaveSendWork", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Dismissed before parsing so the spinner closes whatever the response contains.
                progressDialog.dismiss();

                try {
                    JSONObject js = new JSONObject(response);
                    final int Code = js.getInt("code");
                    final String Msg = js.getString("msg");

                    // Code 1 means success; any other code shows the server's message in an error
                    // dialog and keeps the form open for another try.
                    if (Code == 1) {

                        SweetAlertDialog pDialog = new SweetAlertDialog(FormSendWorkOrderActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                        String titleDialog = "ยืนยัน";
                        pDialog.setTitleText(titleDialog);
                        pDialog.setContentText(Msg);
                        String titleConfirm = "ตกลง";
                        pDialog.setConfirmText(titleConfirm);
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Sets the reload flag of the screen that matches page before
                                // finishing, so only that list refreshes.
                                if (page.equals("approve")){
                                    ApproveWorkOrderActivity.LoadNewDataApprove = "1";
                                }else{
                                    CalendarWorkMechanicalActivity.LoadNewWork = "1";
                                }
                                finish();

                            }
                        });
                        pDialog.show();

                    } else {

                        ShowAlertFail(Msg);

                    }

                } catch (JSONException e) {
                    // A response that is not the expected JSON is reported with a generic failure
                    // message.
                    progressDialog.dismiss();
                    ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure, shows the generic alert plus CustomApplication's
                // own error notice in the fixed language.
                ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Seq_no_head", Seq_no_head);
                params.put("Seq_no_item", Seq_no_item);
                params.put("Seq_no_record", Seq_no_record);
                params.put("Workorder_no", Workorder_no);
                params.put("Operate_date", Operate_date);
                params.put("Location_id", Location_id);
                params.put("Location_name", Location_name);
                params.put("Car_id", Car_id);
                params.put("Meter_start", Meter_start);
                params.put("Meter_end", Meter_end);
                params.put("Meter_Diff", String.valueOf(MeterDiff));
                params.put("Workgroup_id", workgroup_id);
                params.put("Used_oil1", Used_oil1);
                params.put("Time_start", Time_start);
                params.put("Time_end", Time_end);
                params.put("Workmain_id", Workmain_id);
                params.put("Workmain_name", Workmain_name);
                params.put("Subwork_id", Subwork_id);
                params.put("Subwork_name", Subwork_name);
                params.put("Work_value", Work_value);
                params.put("hour", strHour);
                params.put("min", strMin);
                params.put("number_jobs", strNumberJobs);
                params.put("Unit_id", unit_id);
                params.put("Description", Description);
                params.put("Close_comment", Close_comment);
                params.put("Close_job", Close_job);
                params.put("Status_hr", Status_hr);
                params.put("Status_admin", Status_admin);
                // The attachment arrays are sent as JSON text inside single form parameters.
                params.put("JsonImageDelete", JsonImageDelete.toString());
                params.put("JsonImage", JsonImage.toString());

                return params;
            }

        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);

    }

    /**
     * Copies every intent extra into the payload fields, decodes the attachment list with Gson and
     * fills the views; all extras except page are read without a guard, so the caller must supply
     * each one.
     */
    private void GetIntent() {
        Intent i = getIntent();

        layoutInputMin.setVisibility(View.GONE);

        // page is optional: when the extra is missing, the String constructor throws, the
        // exception is caught, and page keeps its default "send".
        try {
            page = new String(i.getStringExtra("page"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        if(page.equals("approve")){
            textBtn.setText("แก้ไขผลปฏิบัติงาน");
        }

        Seq_no_head = new String(i.getStringExtra("Seq_no_head"));
        Seq_no_item = new String(i.getStringExtra("Seq_no"));
        Seq_no_record = new String(i.getStringExtra("Seq_no_record"));
        Workorder_no = new String(i.getStringExtra("Workorder_no"));
        Operate_date = new String(i.getStringExtra("Operate_date"));
        Location_id = new String(i.getStringExtra("Location_id"));
        Location_name = new String(i.getStringExtra("Location_name"));
        Car_id = new String(i.getStringExtra("Car_id"));
        Description = new String(i.getStringExtra("Description"));
        Remark = new String(i.getStringExtra("Remark"));
        Meter_start = new String(i.getStringExtra("Meter_start"));
        Meter_end = new String(i.getStringExtra("Meter_end"));
        Used_oil1 = new String(i.getStringExtra("Used_oil1"));
        Time_start = new String(i.getStringExtra("Time_start"));
        Time_end = new String(i.getStringExtra("Time_end"));
        Workmain_id = new String(i.getStringExtra("Workmain_id"));
        Workmain_name = new String(i.getStringExtra("Workmain_name"));
        Subwork_id = new String(i.getStringExtra("Subwork_id"));
        Subwork_name = new String(i.getStringExtra("Subwork_name"));
        Value = new String(i.getStringExtra("Value"));
        Work_value = new String(i.getStringExtra("Work_value"));
        unit_id = new String(i.getStringExtra("unit_id"));
        Unit = new String(i.getStringExtra("Unit"));
        workgroup_id = new String(i.getStringExtra("workgroup_id"));
        Employee_name_receive  = new String(i.getStringExtra("Employee_name_receive"));
        strHour = new String(i.getStringExtra("working_hour"));

        // working_min is only read for the approve page, where the minute field is shown.
        if(page.equals("approve")){
            layoutInputMin.setVisibility(View.VISIBLE);
            strMin = new String(i.getStringExtra("working_min"));
        }

        strNumberJobs = new String(i.getStringExtra("number_jobs"));
        Close_comment = new String(i.getStringExtra("Close_comment"));
        Close_job = new String(i.getStringExtra("Close_job"));
        Status_hr = new String(i.getStringExtra("Status_hr"));
        Status_admin = new String(i.getStringExtra("Status_admin"));

        String JsonImages = new String(i.getStringExtra("arrayFile"));
        Gson gsonImage = new Gson();

        arrayFileGies = new ArrayList<>();
        // Gson needs the TypeToken to rebuild a list of ArrayFileGie rather than a list of generic
        // maps.
        arrayFileGies = gsonImage.fromJson(JsonImages, new TypeToken<ArrayList<ArrayFileGie>>() {}.getType());

        // The heading falls back from Description to Subwork_name when Description is empty.
        String titleSubwork = Description;
        if(titleSubwork.length() == 0){
            titleSubwork = Subwork_name;
        }

        // The description input starts with the first non-empty value among Remark, Description
        // and Subwork_name; for example, an empty Remark with Description "oil change" shows "oil
        // change".
        String activity = Remark;
        if(activity.length() == 0){
            activity = Description;
            if(activity.length() == 0) {
                activity = Subwork_name;
            }
        }

        textOperateDate.setText("รายการใบสั่งงาน " + CustomApplication.datemonthFull(Operate_date));
        textLocationName.setText(Location_name);
        textTitleCarId.setText("รถ : "+ Car_id + " :: "+ titleSubwork);
        textCarId.setText(Car_id);
        textMeterStart.setText(Meter_start);
        inputMeterStart.setText(Meter_start);
        inputMeterEnd.setText(Meter_end);
        inputUsedOil1.setText(Used_oil1);

        // The time fields show the raw intent value, which may be empty, while the lines below
        // switch an empty value to midnight for sending.
        inputTimeStart.setText(Time_start);
        inputTimeEnd.setText(Time_end);

        textSubworkName.setText(Subwork_name);

        inputValue.setText(Work_value);
        inputHour.setText(strHour);

        if(page.equals("approve")){
            inputMinute.setText(strMin);
        }

        inputNumberJobs.setText(strNumberJobs);
        textUnit.setText(Unit);
        inputDescription.setText(activity);

        // Empty times are replaced after the fields are filled, so an empty start time is sent as
        // "00:00:00" and seeds the picker at 0:00.
        if(Time_start.length() == 0){
            Time_start = "00:00:00";
        }
        if(Time_end.length() == 0){
            Time_end = "00:00:00";
        }

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in yyyy-MM-dd, used for comparison with Operate_date here and in CheckData.
        currentDate = sdf.format(new Date(calendar.getTimeInMillis()));

        // Work dated before today gets an editable start meter in place of the read-only text.
        if (Operate_date.compareTo(currentDate) < 0) {
            layoutInputMeter.setVisibility(View.VISIBLE);
            layoutTextMeter.setVisibility(View.GONE);
        }

        textEmployee.setText(Employee_name_receive);

        // The image strip is only set up when attachments exist; onActivityResult sets it up
        // itself when the first photo is added.
        if(arrayFileGies.size() > 0){
            RecyclerView.LayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            manager.setAutoMeasureEnabled(true);
            ListImage.getRecycledViewPool().clear();
            ListImage.setLayoutManager(manager);
            myAdapterImageFile = new MyAdapterImageFile(arrayFileGies, getApplicationContext(), "edit");
            ListImage.setAdapter(myAdapterImageFile);
            ListImage.invalidate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result adds a file; a cancelled or failed camera capture is handled in
        // the else branch below.
        if(resultCode == RESULT_OK) {

            String mPhotoPath;
            switch (requestCode) {

                case CAMERA_REQUEST:
                    // Uses the CustomCameraPhotoNew instance that TakePhoto created when it
                    // started this capture, calling ScanGallery before reading the photo path.
                    customCameraPhotoNew.ScanGallery();
                    mPhotoPath = customCameraPhotoNew.getPhotoPath();

                    File file = new File(mPhotoPath);

                    String fileName = file.getName();
                    String fileType = CustomApplication.getMimeType(file);
                    double fileSizeBytes = CustomApplication.getFileSize(file);
                    // The size from CustomApplication.getFileSize is formatted to three decimals
                    // with the device's default locale, so the decimal separator follows that
                    // locale.
                    String fileSize = String.format("%.3f", fileSizeBytes);

                    // Tagged "add" so SaveSendWork uploads it as a new file.
                    arrayFileGies.add(new ArrayFileGie("add", "image", fileName, fileName, mPhotoPath, fileType, fileSize, "add"));

                    // The layout manager and adapter are rebuilt on each addition, and the
                    // recycled views are cleared, rather than notifying the existing adapter.
                    RecyclerView.LayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    manager.setAutoMeasureEnabled(true);
                    ListImage.getRecycledViewPool().clear();
                    ListImage.setLayoutManager(manager);
                    myAdapterImageFile = new MyAdapterImageFile(arrayFileGies, getApplicationContext(), "edit");
                    ListImage.setAdapter(myAdapterImageFile);
                    ListImage.invalidate();

                    break;

                case GALLERY_REQUEST:
                    // GalleryPhoto resolves the returned content URI to a file path.
                    galleryPhoto.setPhotoUri(data.getData());
                    String photoPath = galleryPhoto.getPath();

                    String mimeType = null;
                    if (photoPath != null) {
                        mimeType = URLConnection.guessContentTypeFromName(photoPath);
                    }
                    // Accepts only files whose name maps to an image MIME type; an unresolved
                    // path, an unknown extension or a non-image file shows an error toast and adds
                    // nothing.
                    if (photoPath == null || mimeType == null || !mimeType.startsWith("image")) {
                        TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    } else {

                        File galleryFile = new File(photoPath);

                        String galleryFileName = galleryFile.getName();
                        String galleryFileType = CustomApplication.getMimeType(galleryFile);
                        double galleryFileSizeBytes = CustomApplication.getFileSize(galleryFile);
                        String galleryFileSize = String.format("%.3f", galleryFileSizeBytes);
                        arrayFileGies.add(new ArrayFileGie("add", "image", galleryFileName, galleryFileName, photoPath, galleryFileType, galleryFileSize, "add"));

                        RecyclerView.LayoutManager galleryManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                        galleryManager.setAutoMeasureEnabled(true);
                        ListImage.getRecycledViewPool().clear();
                        ListImage.setLayoutManager(galleryManager);
                        myAdapterImageFile = new MyAdapterImageFile(arrayFileGies, getApplicationContext(), "edit");
                        ListImage.setAdapter(myAdapterImageFile);
                        ListImage.invalidate();

                    }
                    break;
            }
        }else if(requestCode == CAMERA_REQUEST){

            // For a capture that did not return RESULT_OK, deletes whatever sits at the photo path
            // of that capture and rescans.
            String photoPath = customCameraPhotoNew.getPhotoPath();
            customCameraPhotoNew.DeleteRecursive(photoPath);
            customCameraPhotoNew.ScanGallery();

        }
    }

    @Override
    public void onBackPressed() {
        SweetAlertDialog sDialog = new SweetAlertDialog(FormSendWorkOrderActivity.this, SweetAlertDialog.WARNING_TYPE);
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
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                finish();
            }
        });
        sDialog.show();
    }

    /**
     * Offers camera or gallery; the choice is matched on the label text, so the labels in items
     * and in the comparisons must stay identical.
     */
    private void TakePhoto() {

        final CharSequence[] items = { "กล้องถ่ายรูป","เลือกจากแกลลอรี่"};

        AlertDialog.Builder builder = new AlertDialog.Builder(FormSendWorkOrderActivity.this);
        builder.setTitle("เพิ่มรูปภาพ");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("กล้องถ่ายรูป")) {

                    // A fresh camera helper is created for each capture; onActivityResult reads
                    // the path from this instance.
                    customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());
                    try {
                        // takePhotoIntent can throw IOException, in which case no camera opens and
                        // nothing is added.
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

    /**
     * Runs after the start-meter check. The end meter and then the quantity must be non-empty, and
     * the first missing one gets focus and an error. Meters that do not parse count as 0, and an
     * end reading below the start blocks saving.
     */
    private void checkDataForm() {

        if (Meter_end.length() == 0) {

            inputMeterEnd.setFocusableInTouchMode(true);
            inputMeterEnd.requestFocus();
            inputMeterEnd.setError("กรุณาระบุไมล์สิ้นสุด");
            InputMethodManager inputManager = (InputMethodManager)
                    getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(inputMeterEnd.getWindowToken(), 0);

        }else if (Work_value.length() == 0) {

            inputValue.setFocusableInTouchMode(true);
            inputValue.requestFocus();
            inputValue.setError("กรุณาระบุปริมาณงาน");
            InputMethodManager inputManager = (InputMethodManager)
                    getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(inputValue.getWindowToken(), 0);

        }else{

            double dblMeterStart = 0, dblMeterEnd = 0;
            try {
                dblMeterStart = Double.parseDouble(Meter_start);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                dblMeterEnd = Double.parseDouble(Meter_end);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Example: start 1200 with end 1150 shows the warning and stops; end 1250 passes and
            // MeterDiff becomes 50.
            if(dblMeterEnd < dblMeterStart){

                TastyToast.makeText(getApplication(),"เลขไมล์สิ้นสุดไม่ถูกต้องกรุณาระบุใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);

            }else{

                MeterDiff = dblMeterEnd - dblMeterStart;

                SweetAlertDialog sweetalert = new SweetAlertDialog(FormSendWorkOrderActivity.this, SweetAlertDialog.WARNING_TYPE);
                sweetalert.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
                sweetalert.setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?");
                sweetalert.setCancelText(getResources().getString(R.string.text_dialog_cancel));
                sweetalert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                sweetalert.showCancelButton(true);
                sweetalert.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
                // Only the confirm button starts the save.
                sweetalert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        LoadSaveSendWork();
                    }
                });
                sweetalert.show();

            }

        }
    }

    /**
     * Only reached for past dates, where the start meter is editable and must be filled before the
     * rest is checked.
     */
    private void checkMeterStart(){
        if (Meter_start.length() == 0) {

            inputMeterStart.setFocusableInTouchMode(true);
            inputMeterStart.requestFocus();
            inputMeterStart.setError("กรุณาระบุไมล์เริ่มต้น");
            InputMethodManager inputManager = (InputMethodManager)
                    getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(inputMeterStart.getWindowToken(), 0);

        } else{

            checkDataForm();

        }
    }

    /**
     * Requests any missing permissions with REQUEST_ID_CAMERA; when none are missing, it opens the
     * photo source chooser directly.
     */
    private void CheckPermissionsCamera() {
        if (!checkAndRequestPermissionsCamera()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), REQUEST_ID_CAMERA);
        } else {
            TakePhoto();
        }
    }

    /**
     * Collects missing permissions into listPermissionsNeeded and returns true only when that list
     * is empty; the camera permission is always checked, while the two storage permissions are
     * only checked below API level 30.
     */
    private boolean checkAndRequestPermissionsCamera() {

        listPermissionsNeeded = new ArrayList<>();
        int CameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readExternalStoragePermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if(CameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            Environment.isExternalStorageManager();
        }else {
            if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (readExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }



    /**
     * Called only on API level 24: seeds a 24-hour picker from Time_start, or from the current
     * time when Time_start is empty, and passes onTimeSetStart as the callback.
     */
    private void SetTimePickerStart(){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String currentDate = sdf.format(new Date(calendar.getTimeInMillis()));

        // Splitting "08:30:00" gives hour 8 and minute 30; the seconds are ignored.
        String[] strTimeStart = (Time_start.length() == 0 ? currentDate : Time_start).split(":");

        final int HOUR_OF_DAY = Integer.parseInt(strTimeStart[0]);
        final int MINUTE = Integer.parseInt(strTimeStart[1]);
        Dialog dialog = new SupportedTimePickerDialog(FormSendWorkOrderActivity.this, R.style.SpinnerTimePickerDialogTheme, this::onTimeSetStart, HOUR_OF_DAY, MINUTE, true);
        String TitleTime = "เวลาทำงาน";
        dialog.setTitle(TitleTime);
        dialog.show();

    }

    /**
     * Same as SetTimePickerStart but for the end time, reporting through onTimeSetEnd.
     */
    private void SetTimePickerEnd(){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String currentDate = sdf.format(new Date(calendar.getTimeInMillis()));

        String[] strTimeEnd = (Time_end.length() == 0 ? currentDate : Time_end).split(":");

        final int HOUR_OF_DAY = Integer.parseInt(strTimeEnd[0]);
        final int MINUTE = Integer.parseInt(strTimeEnd[1]);
        Dialog dialog = new SupportedTimePickerDialog(FormSendWorkOrderActivity.this, R.style.SpinnerTimePickerDialogTheme, this::onTimeSetEnd, HOUR_OF_DAY, MINUTE, true);
        String TitleTime = "เวลาทำงาน";
        dialog.setTitle(TitleTime);
        dialog.show();

    }


    /**
     * Picker used on every API level except 24; as a static nested fragment it has no outer
     * instance, so it reads and writes the static Time_start and inputTimeStart.
     */
    public static class TimePickerDialogStrat extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String currentDate = sdf.format(new Date(calendar.getTimeInMillis()));

            String[] strTimeStart = (Time_start.length() == 0 ? currentDate : Time_start).split(":");

            final int HOUR_OF_DAY = Integer.parseInt(strTimeStart[0]);
            final int MINUTE = Integer.parseInt(strTimeStart[1]);
            Dialog dialog = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, this, HOUR_OF_DAY, MINUTE, true);
            String TitleTime = "เวลาทำงาน";
            dialog.setTitle(TitleTime);
            return dialog;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Zero-pads both parts and fixes seconds at 00: hour 7 and minute 5 give "07:05:00".
            Time_start = ((hourOfDay < 10)? "0"+hourOfDay : hourOfDay+"")
                    +":"+
                    ((minute < 10)? "0"+minute : minute+"")
                    +":00";
            inputTimeStart.setText(Time_start);
        }
    }

    /**
     * End-time counterpart of TimePickerDialogStrat, using Time_end and inputTimeEnd.
     */
    public static class TimePickerDialogEnd extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String currentDate = sdf.format(new Date(calendar.getTimeInMillis()));

            String[] strTimeEnd = (Time_end.length() == 0 ? currentDate : Time_end).split(":");

            final int HOUR_OF_DAY = Integer.parseInt(strTimeEnd[0]);
            final int MINUTE = Integer.parseInt(strTimeEnd[1]);
            Dialog dialog = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, this, HOUR_OF_DAY, MINUTE, true);
            String TitleTime = "เวลาทำงาน";
            dialog.setTitle(TitleTime);
            return dialog;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Time_end = ((hourOfDay < 10)? "0"+hourOfDay : hourOfDay+"")
                       +":"+
                       ((minute < 10)? "0"+minute : minute+"")
                       +":00";
            inputTimeEnd.setText(Time_end);
        }
    }

    /**
     * Callback for the API 24 picker; its signature matches OnTimeSetListener so it can be passed
     * as a method reference, and it formats the time the same way the fragments do.
     */
    public void onTimeSetStart(@NotNull TimePicker view, int hourOfDay, int minute) {
        Time_start = ((hourOfDay < 10)? "0"+hourOfDay : hourOfDay+"")
                +":"+
                ((minute < 10)? "0"+minute : minute+"")
                +":00";
        inputTimeStart.setText(Time_start);
    }

    public void onTimeSetEnd(@NotNull TimePicker view, int hourOfDay, int minute) {
        Time_end = ((hourOfDay < 10)? "0"+hourOfDay : hourOfDay+"")
                +":"+
                ((minute < 10)? "0"+minute : minute+"")
                +":00";
        inputTimeEnd.setText(Time_end);
    }

    /**
     * Non-cancelable error dialog that just closes on OK, leaving the form as it was so the user
     * can retry.
     */
    private void ShowAlertFail(String Msg){
        SweetAlertDialog pDialog = new SweetAlertDialog(FormSendWorkOrderActivity.this, SweetAlertDialog.ERROR_TYPE);
        String title = "แจ้งเตือน!";
        pDialog.setTitleText(title);
        pDialog.setContentText(Msg);
        String titleAlert = "ตกลง";
        pDialog.setConfirmText(titleAlert);
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow goes through the same exit confirmation as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static view fields are cleared only if they still point at this instance's views, so
        // a newer instance of the screen that has already rebound them keeps its references.
        if (inputTimeStart == findViewById(R.id.Time_start)) {
            inputTimeStart = null;
        }
        if (inputTimeEnd == findViewById(R.id.Time_end)) {
            inputTimeEnd = null;
        }
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {

        super.onResume();
        // MyApplication is told of a resume here and of a pause in onPause, onStop and onDestroy.
        MyApplication.activityResumed();

    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

}
