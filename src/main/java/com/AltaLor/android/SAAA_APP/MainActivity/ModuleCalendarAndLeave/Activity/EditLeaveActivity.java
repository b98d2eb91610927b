/*
 * Lets a user edit one existing leave request, named by the sys_doc intent extra, and send the
 * changes back either as a draft or for approval. Control runs from onCreate to CheckPermissions,
 * then to LoadDataEditLeave and DataEditLeave, which fetches the request and three option lists
 * before SetTextValue fills the form and wires every button and spinner. Saving goes through
 * LoadSaveFormLeaveEdit and SaveFormLeaveEdit; removing a server attachment goes through
 * LoadDeleteFile and DeleteFile. These three Load methods share the single progressDialog field,
 * and the matching network callback dismisses it. Attachments come from the camera or gallery
 * through onActivityResult and are Base64-encoded only at save time.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayConfigLeaveEdit;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArraySeason2Edit;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArraySeasonEdit;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayLeaveEdit;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FragmentView.FragmentListLeave;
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
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.kosalgeek.android.photoutil.ImageLoader;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all form state in instance fields. The network callbacks, spinner listeners and dialogs
 * read and write these fields directly, so the order in which the methods run decides which values
 * are posted.
 */
public class EditLeaveActivity extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * textNumdate is both the display of the day count and its working value: the season listeners
     * parse it, change it and write it back, and SaveFormLeaveEdit reads the posted count from it.
     */
    private TextView textTypeLeave,textLeaveDate,textLeaveDate2,textConfig,textFileName,textNumdate,textFlowName, textHrName,TitletextFlowName,TitletextHrName;
    private TextView textLeaveLimit;
    private GalleryPhoto galleryPhoto;
    private CustomCameraPhotoNew customCameraPhotoNew;
    /**
     * Holds the rows parsed from ArrayLeaveEdit. SetTextValue applies every row in turn, so if the
     * server sends more than one row, the shared fields end up holding the last row's values.
     */
    private ArrayList<DataArrayLeaveEdit> dataArrayLeaveEdits = new ArrayList<>();
    /**
     * The next three lists back the start-season, end-season and config spinners. Each
     * ArrayAdapter wraps the same list instance, so an index in a list equals the spinner position
     * that setSelection uses.
     */
    private ArrayList<ArraySeasonEdit> arraySeasonEdits = new ArrayList<>();
    private ArrayList<ArraySeason2Edit> arraySeason2Edits = new ArrayList<>();
    private ArrayList<ArrayConfigLeaveEdit> arrayConfigLeaveEdits = new ArrayList<>();
    private Spinner SpinnerSeasons,SpinnerSeasons2,SpinnerConfig;
    private AutoCompleteTextView inputComment;
    private AppCompatButton btnSave,btnSaveAndSend;
    private LinearLayout LayoutSeason2 ,LayoutConfig,LayoutFile;
    /**
     * StatusSubmit is "0" for save-only and "1" for save-and-send. It is posted to the server and
     * also picks the success message. TypeDateID holds the loaded form_date, and "3" is the only
     * value that keeps SeasonEn and lets the second spinner subtract days.
     */
    private String ValueComment = "",TypeDateID = "",StatusSubmit = "0";
    /**
     * statusSelect1 and statusSelect2 make each season listener ignore its first callback, such as
     * the one a Spinner delivers for its initial selection, so the loaded day count is not
     * adjusted on load. statusSeasons and statusSeasons2 record whether the current selection is a
     * non-"FD" item, so a subtraction happens once per switch away from "FD" and not on every
     * change.
     */
    private boolean statusSeasons = false,statusSeasons2 = false,statusSelect1 = false,statusSelect2 = false;
    /**
     * SeasonSt, SeasonEn and ConfigID hold the ids of the current spinner selections and are
     * posted on save. ConfigID stays "" until the config spinner reports a selection, and the
     * value "-1" blocks both save buttons.
     */
    private String SeasonSt = "",SeasonEn = "",Language,ConfigID = "";
    /**
     * sys_doc comes from the launching intent and is used only to load. The save and delete
     * requests send StrSysDoc, the id returned in the loaded row.
     */
    private String sys_doc,UserID,TOKEN,Flow,FlowName,HrName;
    private SharedPreferences sp,spLanguage;
    private ProgressDialog progressDialog;
    /**
     * strNumDate starts as the server's num_date, but it is re-read from textNumdate just before
     * saving. The on-screen text is therefore what is actually posted.
     */
    private double strNumDate = 0.0,NumDateReal = 0.0;
    /**
     * This request code ties the permission request made in CheckPermissions to its handling in
     * onRequestPermissionsResult.
     */
    public final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    private BootstrapButton btnGetFile,btnDelectFile;
    /**
     * Holds the local path of a newly picked camera or gallery file. An empty string means no new
     * file is pending, and in that case SaveFormLeaveEdit skips encoding.
     */
    private String PathFileLeave = "";
    private String StrEncodeFile = "";
    private String strFileName = "";
    /**
     * The next two request codes are matched in onActivityResult to tell a gallery pick from a
     * camera capture.
     */
    private final int GALLERY_REQUEST = 900;
    private  final int CAMERA_REQUEST = 800;
    private String limitMe;
    private String strStartDate = "",strEndDate = "", TypeLeaveId = "";
    private String StrSysDoc = "";
    /**
     * "1" means the shown attachment is the one already stored on the server; "0" means a local
     * file was picked, or there is none. This flag picks both the viewer path and whether deleting
     * calls the server.
     */
    private String StatusFile = "0";
    private String StatusFileServer = "0";
    /**
     * Posted unchanged with each save request.
     */
    private String TypeOS = "android";




    /**
     * The next two fields are set by ShowDialogPDF before RetrievePDFBytes starts. The task's
     * onPostExecute reads them, so they must be assigned before execute is called.
     */
    private PDFView pdf;
    private ProgressDialog progDailog ;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the locale wrapper applies to every resource and layout the
        // activity inflates. The language passed is fixed to "th" rather than read from
        // spLanguage.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_leave);
        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must run first; until then getSupportActionBar has no toolbar-backed
        // action bar to return.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        textTypeLeave = findViewById(R.id.text_type_leave);
        textLeaveDate = findViewById(R.id.leave_date1);
        textLeaveDate2 = findViewById(R.id.leave_date2);
        textConfig = findViewById(R.id.text_config);
        textFileName = findViewById(R.id.file_name);
        textNumdate = findViewById(R.id.num_date);
        textFlowName = findViewById(R.id.flow_name);
        textHrName = findViewById(R.id.hr_name);
        TitletextFlowName = findViewById(R.id.title_flow_name);
        TitletextHrName = findViewById(R.id.title_hr_name);
        // OR-ing in UNDERLINE_TEXT_FLAG adds the underline and keeps every paint flag the label
        // already had.
        TitletextFlowName.setPaintFlags(TitletextFlowName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        TitletextHrName.setPaintFlags(TitletextHrName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        SpinnerSeasons = findViewById(R.id.spinner_season);
        SpinnerSeasons2 = findViewById(R.id.spinner_season2);
        SpinnerConfig = findViewById(R.id.spinner_config);

        inputComment = findViewById(R.id.comment);

        // layout
        LayoutSeason2 = findViewById(R.id.layout_season2);
        LayoutConfig = findViewById(R.id.layout_config);
        LayoutFile = findViewById(R.id.layout_file);

        // button control layout
        btnSave = findViewById(R.id.btn_save);
        btnSaveAndSend = findViewById(R.id.btn_save_and_send);
        btnGetFile = findViewById(R.id.btn_getfile);
        btnDelectFile = findViewById(R.id.delect_file);

        // Setting only the raw input type leaves the view's other settings in place, while
        // IME_ACTION_DONE makes the keyboard offer a Done action for the comment field.
        inputComment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputComment.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // The user id and token default to empty strings when missing, and they are sent with
        // every request on this screen.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID","");
        TOKEN = sp.getString("TOKEN","");
        // Clears the list screen's reload flag on entry. Only confirming a success dialog in
        // AlertDetail sets it back to "1".
        FragmentListLeave.StatusLoadNew = "0";

        //รับ id
        Intent intent = getIntent();
        // The caller must supply the sys_doc extra, because new String(null) throws and onCreate
        // would fail before anything loads.
        sys_doc = new String(intent.getStringExtra("sys_doc"));
        // Data loading starts only through CheckPermissions, either at once when everything is
        // granted or later from the permission result.
        CheckPermissions();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow goes through the same confirmation as the back key, so leaving
        // never skips the dialog.
        switch (item.getItemId()) {
            case android.R.id.home:
                AlertBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks before leaving. Confirming finishes the activity without saving anything, and
     * cancelling only closes the dialog.
     */
    private void AlertBack(){
        new SweetAlertDialog(this)
                .setTitleText("ยืนยัน!")
                .setContentText("คุณแน่ใจใช่หรือไม่ที่จะออกจากหน้านี้")
                .setCancelText("ยกเลิก")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .showCancelButton(true)
                .setConfirmText("ยืนยัน")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour; the activity closes only if the user confirms in
        // AlertBack.
        AlertBack();
    }

    /**
     * Status 1 shows a non-cancelable success dialog whose confirm sets the list reload flag and
     * closes the screen. Any other status shows a warning that only dismisses, so the form stays
     * open for another try. For example, SaveFormLeaveEdit passes StatusID 2 or 3 here and the
     * user remains on the edit form.
     */
    private void AlertDetail(String Message,int status){
        SweetAlertDialog sweetAlertDialog;
        if (status == 1){
            sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("สำเร็จ!")
                    .setContentText(Message)
                    .setConfirmText("ตกลง");
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    FragmentListLeave.StatusLoadNew = "1";
                    finish();
                }
            });

        }else {
            sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("แจ้งเตือน!")
                    .setContentText(Message)
                    .setConfirmText("ตกลง");
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
        }
        sweetAlertDialog.show();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A successful pick marks the attachment as a new local file by setting StatusFile to "0".
        // The delete button then clears it locally, and the file-name link opens it from
        // PathFileLeave.
        if (resultCode == Activity.RESULT_OK) {
            StatusFile = "0";
            if (requestCode == CAMERA_REQUEST) {
                // Reads the path from the same CustomCameraPhotoNew instance that built the
                // capture intent in takephoto, so that field must still hold it when the result
                // arrives.
                customCameraPhotoNew.ScanGallery();
                PathFileLeave = customCameraPhotoNew.getPhotoPath();

                // Only the file name is shown; the full path stays in PathFileLeave until
                // SaveFormLeaveEdit encodes it.
                File file = new File(PathFileLeave);
                strFileName = file.getName();
                LayoutFile.setVisibility(View.VISIBLE);
                textFileName.setText(strFileName);

            }

            else if (requestCode == GALLERY_REQUEST) {
                // The gallery result carries the chosen content URI in data, and GalleryPhoto
                // turns it into a file path.
                galleryPhoto.setPhotoUri(data.getData());
                PathFileLeave = galleryPhoto.getPath();

                File file = new File(PathFileLeave);
                strFileName = file.getName();
                LayoutFile.setVisibility(View.VISIBLE);
                textFileName.setText(strFileName);
            }
        } else if(requestCode == CAMERA_REQUEST) {
            String PhotoPath = customCameraPhotoNew.getPhotoPath();
            customCameraPhotoNew.DeleteRecursive(PhotoPath);
            customCameraPhotoNew.ScanGallery();
        }

    }


    private void CheckPermissions(){
        // checkAndRequestPermissions rebuilds listPermissionsNeeded as a side effect, so it must
        // run before the list is turned into the array passed to requestPermissions.
        if (!checkAndRequestPermissions()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new
                    String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            LoadDataEditLeave();
        }
    }

    /**
     * Rebuilt on each permission check and holds only the permissions that are still missing.
     */
    private List<String> listPermissionsNeeded = new ArrayList<String>();
    /**
     * Set to 1 when the user is sent to system settings, so onResume knows to run CheckPermissions
     * again on return.
     */
    private  int StatusSetting = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // Each entry starts as granted, so a permission that was never requested counts as
                // granted. For example, on Android 11 or later only CAMERA is requested; if it is
                // granted, the two storage entries keep their preset value and loading goes ahead.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with all permissions granted
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++) {
                    // Overwrites the preset entries with the real results for the permissions that
                    // were actually asked for.
                    perms.put(permissions[i], grantResults[i]);
                }
                // Check for all permissions
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    LoadDataEditLeave();
                } else {
                    // If any of the three is denied, loading does not start; the dialog offers
                    // either settings or closing the screen.
                    ShowDialogAlertPermissions();
                }
            }
            break;
            default: {
                // Other request codes are passed on unchanged to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
            }
            break;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside. Cancel closes the activity. Confirm opens
     * this app's details page in system settings and sets StatusSetting, so that onResume repeats
     * the permission check when the user returns.
     */
    private void ShowDialogAlertPermissions(){
        SweetAlertDialog  sweetAlertDialog = new SweetAlertDialog(EditLeaveActivity.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูลและกล้องถ่ายรูป กรุณาเปิดสิทธิ์ใช้งาน ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูลและกล้องถ่ายรูป");
        sweetAlertDialog.setCancelText("ยกเลิก");
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                StatusSetting = 0;
                finish();
            }
        }) ;
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setConfirmText("ตั้งค่า");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                StatusSetting = 1;
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                // Builds a package: URI for this app so the settings screen opens directly on its
                // details page.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }) ;
        sweetAlertDialog.show();
    }

    private void LoadDataEditLeave(){
        // Each Load method replaces the shared progressDialog field. The network callback that
        // follows dismisses whatever dialog the field holds when the response arrives.
        progressDialog= new ProgressDialog(EditLeaveActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A Handler made with no arguments binds to the looper of the calling thread, which is the
        // UI thread here, so the posted DataEditLeave runs where view updates are allowed.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //load first sleep
                try {
                    // The worker thread only waits 100 ms before posting; the request itself is
                    // started from the UI thread.
                    Thread.sleep(100);
                } catch(Exception e){}
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DataEditLeave();
                    }
                });
            }
        });
        thread.start();
    }

    private void LoadDeleteFile(){
        // Uses the same pattern as LoadDataEditLeave, but DeleteFile runs after the short delay.
        progressDialog= new ProgressDialog(EditLeaveActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingDeleteTitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //load first sleep
                try {
                    Thread.sleep(100);
                } catch(Exception e){}
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeleteFile();
                    }
                });
            }
        });
        thread.start();
    }

    private void LoadSaveFormLeaveEdit(){
        // Uses the same pattern as LoadDataEditLeave, but SaveFormLeaveEdit runs after the delay.
        // Because encoding the attachment happens inside that call, it also runs on the UI thread.
        progressDialog= new ProgressDialog(EditLeaveActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //load first sleep
                try {
                    Thread.sleep(100);
                } catch(Exception e){}
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveFormLeaveEdit();
                    }
                });
            }
        });
        thread.start();
    }

    private void DataEditLeave(){
        // Only the row list is reset here; the three option lists are appended to.
        dataArrayLeaveEdits = new ArrayList<>();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=get_data_edit_leave", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The dialog is dismissed first, so it closes whatever happens afterwards in
                // parsing.
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    // Flow_name and Hr_name are read before StatusID is tested, so the response
                    // needs both keys even when StatusID is not 1. A missing key raises
                    // JSONException, which closes the screen.
                    FlowName = jObj.getString("Flow_name");
                    HrName = jObj.getString("Hr_name");

                    // The two-argument fromHtml exists from API 24; flag 0 is the legacy mode.
                    // Older devices use the deprecated one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textFlowName.setText(Html.fromHtml(FlowName,0));
                    } else {
                        textFlowName.setText(Html.fromHtml(FlowName));
                    }
                    textHrName.setText(HrName);
                    if (StatusID == 1) {
                        JSONArray jsonArray = jObj.getJSONArray("ArrayLeaveEdit");
                        String TypeLeave = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobject = jsonArray.getJSONObject(i);

                            String sys_doc = jsonobject.getString("sys_doc");
                            String start_date = jsonobject.getString("start_date");
                            String end_date = jsonobject.getString("end_date");
                            String leave_id = jsonobject.getString("leave_id");
                            String sub_leave_id = jsonobject.getString("sub_leave_id");
                            String comment = jsonobject.getString("comment");
                            String form_leave = jsonobject.getString("form_leave");
                            String leave_name = jsonobject.getString("leave_name");
                            String form_date = jsonobject.getString("form_date");
                            String leave_comment = jsonobject.getString("leave_comment");
                            String seasonSt = jsonobject.getString("seasonSt");
                            String seasonEn = jsonobject.getString("seasonEn");
                            String num_date = jsonobject.getString("num_date");
                            String path_file = jsonobject.getString("path_file");
                            String file_name = jsonobject.getString("file_name");
                            String idcremation = jsonobject.getString("id_cremation");
                            String namecremation = jsonobject.getString("name_cremation");

                            DataArrayLeaveEdit dataArrayLeaveEdit = new DataArrayLeaveEdit(sys_doc,start_date,end_date,leave_id,sub_leave_id,comment,
                                    form_leave,leave_name,form_date,leave_comment,seasonSt,seasonEn,num_date,path_file,file_name,idcremation,namecremation,leave_comment);
                            dataArrayLeaveEdits.add(dataArrayLeaveEdit);
                            // After the loop, TypeLeave holds the leave_id of the last row, and it
                            // decides the label given to config id "-1" below.
                            TypeLeave = leave_id;

                        }

                        JSONArray jarraySeason1 = jObj.getJSONArray("array_season1");
                        for (int i = 0; i < jarraySeason1.length(); i++) {
                            JSONObject jobjectSeason1 = jarraySeason1.getJSONObject(i);

                            String config_id = jobjectSeason1.getString("config_id");
                            String node_name_th = jobjectSeason1.getString("node_name_th");
                            String node_ref_value = jobjectSeason1.getString("node_ref_value");

                            // Each season item gets a fixed "-1" as its last constructor argument,
                            // for both season lists.
                            ArraySeasonEdit arraySeasonEdit = new ArraySeasonEdit(config_id,node_name_th, node_ref_value,"-1");
                            arraySeasonEdits.add(arraySeasonEdit);
                        }

                        // ArrayAdapter shows each item through its toString(), so the spinner text
                        // depends on how ArraySeasonEdit implements it.
                        ArrayAdapter<ArraySeasonEdit> spinnerArrayAdapterSeason = new ArrayAdapter<ArraySeasonEdit>(EditLeaveActivity.this, R.layout.custom_spinner_item_all, arraySeasonEdits);
                        SpinnerSeasons.setAdapter(spinnerArrayAdapterSeason);

                        JSONArray jarraySeason2 = jObj.getJSONArray("array_season2");
                        for (int i = 0; i < jarraySeason2.length(); i++) {
                            JSONObject jobjectSeason2 = jarraySeason2.getJSONObject(i);

                            String config_id = jobjectSeason2.getString("config_id");
                            String node_name_th = jobjectSeason2.getString("node_name_th");
                            String node_ref_value = jobjectSeason2.getString("node_ref_value");

                            ArraySeason2Edit arraySeason2Edit = new ArraySeason2Edit(config_id,node_name_th, node_ref_value,"-1");
                            arraySeason2Edits.add(arraySeason2Edit);
                        }

                        ArrayAdapter<ArraySeason2Edit> spinnerArrayAdapterSeason2 = new ArrayAdapter<ArraySeason2Edit>(EditLeaveActivity.this, R.layout.custom_spinner_item_all, arraySeason2Edits);
                        SpinnerSeasons2.setAdapter(spinnerArrayAdapterSeason2);


                        JSONArray jarrayConfig = jObj.getJSONArray("array_config");
                        for (int i = 0; i < jarrayConfig.length(); i++) {
                            JSONObject jobjectConfig = jarrayConfig.getJSONObject(i);

                            String id = jobjectConfig.getString("id");
                            String name;
                            // For config id "-1" the server's name is replaced by a fixed
                            // placeholder label, except when the loaded leave type is "18"; then
                            // the server's own name is kept.
                            if (id.equals("-1")&&!TypeLeave.equals("18")){
                                name = "ไม่มีวันในรายการ";
                            } else {
                                name = jobjectConfig.getString("name");
                            }
                            String value = jobjectConfig.getString("value");

                            ArrayConfigLeaveEdit arrayConfigLeaveEdit = new ArrayConfigLeaveEdit(id,name, value);
                            arrayConfigLeaveEdits.add(arrayConfigLeaveEdit);
                        }

                        ArrayAdapter<ArrayConfigLeaveEdit> spinnerArrayAdapterConfig = new ArrayAdapter<ArrayConfigLeaveEdit>(EditLeaveActivity.this, R.layout.custom_spinner_item_all, arrayConfigLeaveEdits);
                        SpinnerConfig.setAdapter(spinnerArrayAdapterConfig);

                        // SetTextValue must run after all three lists are filled, because it finds
                        // the preselected spinner positions by matching ids in them.
                        SetTextValue();
                    } else {
                        // Without StatusID 1 there is nothing to edit, so the screen closes with
                        // an error toast.
                        finish();
                        progressDialog.dismiss();
                        TastyToast.makeText(EditLeaveActivity.this.getApplicationContext(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(EditLeaveActivity.this.getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network error closes the screen. A VolleyError of a type not listed below
                // closes it without a toast.
                finish();
                progressDialog.dismiss();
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
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("sys_doc", sys_doc);
                return params;
            }
        };

        // Adding request to request queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }


    private void SetTextValue(){

        // Each row overwrites the same fields and views, so a later row replaces an earlier one,
        // and each pass adds a new click listener for the file name.
        for (int i = 0; i < dataArrayLeaveEdits.size(); i++){

            final DataArrayLeaveEdit dataArrayLeaveEdit = dataArrayLeaveEdits.get(i);

            textTypeLeave.setText(dataArrayLeaveEdit.getleave_name());
            // num_date is parsed to a double, and the views show it through string concatenation.
            // For example, "2" is shown as 2.0 and "1.5" as 1.5, and the season listeners later
            // parse that text back.
            strNumDate = Double.parseDouble(dataArrayLeaveEdit.getnum_date());
            StrSysDoc = dataArrayLeaveEdit.getsys_doc();
            TypeDateID = dataArrayLeaveEdit.getform_date();
            strStartDate = dataArrayLeaveEdit.getstart_date();
            strEndDate = dataArrayLeaveEdit.getend_date();
            TypeLeaveId = dataArrayLeaveEdit.getleave_id();

            // form_date "1" shows one start date, "2" shows the range in one view with a line
            // break, and "3" shows the start and end dates in separate views and reveals the
            // second season spinner. Any other value leaves the date views untouched.
            if (dataArrayLeaveEdit.getform_date().equals("1")) {

                String newStrStartDate = CustomApplication.dateThai(dataArrayLeaveEdit.getstart_date());
                textLeaveDate.setText(newStrStartDate);
                textNumdate.setText(""+strNumDate);
            }
            else if (dataArrayLeaveEdit.getform_date().equals("2")){
                String newStrStartDate = CustomApplication.dateThai(dataArrayLeaveEdit.getstart_date());
                String newStrEndDate = CustomApplication.dateThai(dataArrayLeaveEdit.getend_date());
                textLeaveDate.setText(newStrStartDate +" ถึง"+"\n" + newStrEndDate);
                textNumdate.setText(""+strNumDate);
            }
            else if (dataArrayLeaveEdit.getform_date().equals("3")){
                // season ******
                LayoutSeason2.setVisibility(View.VISIBLE);

                String newStrStartDate = CustomApplication.dateThai(dataArrayLeaveEdit.getstart_date());
                String newStrEndDate = CustomApplication.dateThai(dataArrayLeaveEdit.getend_date());
                textLeaveDate.setText(newStrStartDate);
                textLeaveDate2.setText(newStrEndDate);
                textNumdate.setText(""+strNumDate);
            }

            // Leave type "18" always shows the config section. Otherwise form_leave "1" hides it
            // and any other value shows it.
            if (TypeLeaveId.equals("18")){
                LayoutConfig.setVisibility(View.VISIBLE);
            }else if (dataArrayLeaveEdit.getform_leave().equals("1")){
                LayoutConfig.setVisibility(View.GONE);
            }else {
                LayoutConfig.setVisibility(View.VISIBLE);
            }

            // Only leave ids 6, 14, 18 and 26 get a label prefix; other types keep the layout's
            // default text.
            if (dataArrayLeaveEdit.getleave_id().equals("6")){
                textConfig.setText("วันที่นำมาแทน : ");
            }else if (dataArrayLeaveEdit.getleave_id().equals("14")||dataArrayLeaveEdit.getleave_id().equals("26")) {
                textConfig.setText("เหตุผล : ");
            }else if (dataArrayLeaveEdit.getleave_id().equals("18")){
                textConfig.setText("ไซต์งาน : ");
            }

            // comment
            inputComment.setText(dataArrayLeaveEdit.getleave_comment());


            // season 1
            for (int x=0; x<arraySeasonEdits.size(); x++) {
                if (arraySeasonEdits.get(x).getId().equals(dataArrayLeaveEdit.getseasonSt()))
                {
                    SpinnerSeasons.setSelection(x);
                    statusSeasons = !dataArrayLeaveEdit.getseasonSt().equals("FD");
                }
            }

            // season 2
            for (int x=0; x<arraySeason2Edits.size(); x++) {
                if (arraySeason2Edits.get(x).getId().equals(dataArrayLeaveEdit.getseasonEn()))
                {
                    SpinnerSeasons2.setSelection(x);
                    statusSeasons2 = !dataArrayLeaveEdit.getseasonEn().equals("FD");
                }
            }

            // config Leave
            for (int x=0; x<arrayConfigLeaveEdits.size(); x++) {
                // If no config id matches id_cremation, the spinner stays at position 0, and
                // ConfigID takes that item's id once the listener reports it.
                if (arrayConfigLeaveEdits.get(x).getId().equals(dataArrayLeaveEdit.getid_cremation()))
                {
                    SpinnerConfig.setSelection(x);
                }
            }

            //file
            if (dataArrayLeaveEdit.getfile_name().length()!=0){
                StatusFile = "1";
                LayoutFile.setVisibility(View.VISIBLE);
                textFileName.setText(dataArrayLeaveEdit.getfile_name());
            }

            textFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The name is split on dots and the first segment that matches an image or
                        // PDF extension decides the viewer. For example, "scan.v2.pdf" gives
                        // "scan", "v2" and "pdf", so the PDF branch is taken. If no segment
                        // matches, the tap does nothing.
                        String[] strFileName = dataArrayLeaveEdit.getfile_name().split("\\.");
                        for (int j = 0; j <strFileName.length; j++) {
                            if (strFileName[j].equals("png")||strFileName[j].equals("PNG")||
                                    strFileName[j].equals("jpg")||strFileName[j].equals("JPG")||
                                    strFileName[j].equals("jpeg")||strFileName[j].equals("JPEG")||
                                    strFileName[j].equals("gif")||strFileName[j].equals("GIF")) {

                                // A stored attachment is opened from the row's path_file; a newly
                                // picked one is opened from its local PathFileLeave.
                                if (StatusFile.equals("1")){
                                    ShowDialogImage(dataArrayLeaveEdit.getpath_file());
                                } else {
                                    ShowDialogImage(PathFileLeave);
                                }

                                break;
                            }
                            else if (strFileName[j].equals("pdf")||strFileName[j].equals("PDF")){

                                if (StatusFile.equals("1")){
                                    ShowDialogPDF(dataArrayLeaveEdit.getpath_file(),view);
                                } else {
                                    // a newly picked local file is shown as an image
                                    ShowDialogImage(PathFileLeave);
                                }
                                break;
                            }
                        }
                    }
                    catch(ArrayIndexOutOfBoundsException e){
                        e.printStackTrace();
                        TastyToast.makeText(getApplication(), "ไม่สามารถดาวน์โหลดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                        TastyToast.makeText(getApplication(), "ไม่สามารถดาวน์โหลดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }

                }
            });
        }


        // After confirmation, a local pick (StatusFile "0") is only cleared on the device. A
        // stored attachment is removed through LoadDeleteFile on the server.
        btnDelectFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(EditLeaveActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("ยืนยัน !")
                        .setContentText("คุณต้องการลบเอกสารแนบใช่หรือไม่ ?")
                        .setCancelText("ยกเลิก")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();

                                if (StatusFile.equals("0")){
                                    LayoutFile.setVisibility(View.GONE);
                                    textFileName.setText("-");
                                    // Emptying PathFileLeave and strFileName means the next save
                                    // sends no file.
                                    PathFileLeave = "";
                                    strFileName = "";
                                }else {
                                    LoadDeleteFile();
                                }
                            }
                        })
                        .show();
            }
        });


        //spinner seaseon 1 ******
        SpinnerSeasons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Works on the count currently shown, so successive changes build on each other.
                // Picking "FD" adds half of that item's ref value; for example, 1.0 with an "FD"
                // ref value of 1 becomes 1.5 and clears statusSeasons. Moving between two non-"FD"
                // items changes nothing, because statusSeasons is already true.
                ArraySeasonEdit ct = (ArraySeasonEdit)parent.getSelectedItem();
                // The text must hold a number; every writer in this class stores a double
                // converted to text, so parseDouble accepts it.
                double sumNumDate = Double.parseDouble(textNumdate.getText().toString());

                // SeasonSt follows every selection, including the skipped first callback, so it
                // starts as the preselected season id.
                SeasonSt = ct.getId();
                if (!statusSelect1){
                    statusSelect1 = true;
                } else {
                    statusSelect1 = true;
                    if (ct.getId().equals("FD")) {
                        statusSeasons = false;
                        sumNumDate = sumNumDate +  (Double.parseDouble(ct.getnode_ref_value()) / 2);
                        NumDateReal = sumNumDate;
                        textNumdate.setText(""+sumNumDate);
                    } else {

                        if (!statusSeasons) {
                            statusSeasons = true;

                            // The ref value is subtracted for every form, taking back the half
                            // day that "FD" adds. Example: a total of 2.0 with a ref value of 0.5
                            // becomes 1.5.
                            sumNumDate = sumNumDate - Double.parseDouble(ct.getnode_ref_value());
                            textNumdate.setText(""+sumNumDate);

                            NumDateReal = sumNumDate;
                        }
                    }
                }

            }


            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        //spinner seaseon 2 ******
        SpinnerSeasons2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the first season listener, but a non-"FD" pick subtracts only when the
                // form is type "3". For other types the same count is written back and only the
                // flag changes.
                ArraySeason2Edit ct = (ArraySeason2Edit)parent.getSelectedItem();
                double sumNumDate = Double.parseDouble(textNumdate.getText().toString());

                // SeasonEn follows the selection here, but SaveFormLeaveEdit clears it for any
                // form other than "3".
                SeasonEn = ct.getId();

                if (!statusSelect2){
                    statusSelect2 = true;
                } else {
                    statusSelect2 = true;
                    if (ct.getId().equals("FD")) {
                        statusSeasons2 = false;
                        sumNumDate = sumNumDate + (Double.parseDouble(ct.getnode_ref_value()) / 2);
                        NumDateReal = sumNumDate;
                        textNumdate.setText(""+sumNumDate);
                    } else {

                        if (!statusSeasons2) {
                            statusSeasons2 = true;

                            if (TypeDateID.equals("3")) {
                                sumNumDate = sumNumDate - Double.parseDouble(ct.getnode_ref_value());
                                textNumdate.setText(""+sumNumDate);
                            } else {
                                textNumdate.setText(""+sumNumDate);
                            }

                            NumDateReal = sumNumDate;
                        }
                    }
                }

            }


            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        //spinner config ******
        SpinnerConfig.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ConfigID follows every selection, including the first callback, because this
                // listener has no skip flag.
                ArrayConfigLeaveEdit ct = (ArrayConfigLeaveEdit)parent.getSelectedItem();

                ConfigID = ct.getId();

            }


            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        //save and submit
        btnSaveAndSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A config id of "-1" blocks saving. Only leave types 6, 14 and 18 get an
                // explaining toast; for any other type the tap does nothing. An empty ConfigID,
                // before the spinner has reported, passes this check.
                if (ConfigID.equals("-1")){
                    if (TypeLeaveId.equals("6")){
                        TastyToast.makeText(EditLeaveActivity.this, "ไม่พบข้อมูลวันที่มาแทน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                    else if (TypeLeaveId.equals("14")){
                        TastyToast.makeText(EditLeaveActivity.this, "กรุณาระบุเหตุผล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                    else if (TypeLeaveId.equals("18")){
                        TastyToast.makeText(EditLeaveActivity.this, "กรุณาระบุไซต์งาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }

                }
                else {

                    // StatusSubmit is set before the confirmation dialog; a cancel leaves it at
                    // "1", and the next tap on either button sets it again.
                    StatusSubmit = "1";
                    ValueComment = inputComment.getText().toString();
                    // The comment is required, and an empty field stops the save with a warning
                    // toast before any dialog appears.
                    if (ValueComment.length() != 0) {

                        new SweetAlertDialog(EditLeaveActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("ยืนยัน !")
                                .setContentText("คุณต้องการบันทึกและส่งขออนุมัติรายการลาใช่หรือไม่ ?")
                                .setCancelText("ยกเลิก")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                })
                                .showCancelButton(true)
                                .setConfirmText("ยืนยัน")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();

                                        LoadSaveFormLeaveEdit();
                                    }
                                })
                                .show();


                    } else {
                        TastyToast.makeText(EditLeaveActivity.this, "กรุณาระบุรายละเอียดการลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                }
            }
        });


        //save only
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ConfigID.equals("-1")){
                    if (TypeLeaveId.equals("6")){
                        TastyToast.makeText(EditLeaveActivity.this, "ไม่พบข้อมูลวันที่มาแทน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                    else if (TypeLeaveId.equals("14")){
                        TastyToast.makeText(EditLeaveActivity.this, "กรุณาระบุเหตุผล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                    else if (TypeLeaveId.equals("18")){
                        TastyToast.makeText(EditLeaveActivity.this, "กรุณาระบุไซต์งาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                } else {

                    // Uses the same checks as save-and-send, but with StatusSubmit "0", which
                    // selects the save-only success message and is posted to the server.
                    StatusSubmit = "0";
                    ValueComment = inputComment.getText().toString();
                    if (ValueComment.length() != 0) {

                        new SweetAlertDialog(EditLeaveActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("ยืนยัน !")
                                .setContentText("คุณต้องการบันทึกรายการลาใช่หรือไม่ ?")
                                .setCancelText("ยกเลิก")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                })
                                .showCancelButton(true)
                                .setConfirmText("ยืนยัน")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();

                                        LoadSaveFormLeaveEdit();
                                    }
                                })
                                .show();

                    } else {
                        TastyToast.makeText(EditLeaveActivity.this, "กรุณาระบุรายละเอียดการลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                }
            }
        });


        btnGetFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the camera-or-gallery chooser; its result arrives in onActivityResult.
                takephoto();
            }
        });
    }


    /**
     * The path may be a local file path or a server path; Glide loads either and shows the fail
     * drawable on error or a null model. A null path also shows a toast, but the dialog still
     * opens.
     */
    private void ShowDialogImage(String path) {
        final Dialog dialog = new Dialog(EditLeaveActivity.this, R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(EditLeaveActivity.this);
        View view = inflater.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(view);
        TextView Cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView img = view.findViewById(R.id.full_imageplan);
        if (path != null) {
            Glide.with(EditLeaveActivity.this)
                    .load(path)
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(img);
        } else{
            TastyToast.makeText(EditLeaveActivity.this, "ไม่สามารถดาวน์โหลดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and then dismiss both close the dialog; dismiss has no effect if cancel
                // already closed it.
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void ShowDialogPDF(String path,View view) {
        // The dialog and the progress indicator use the tapped view's root context. The PDF view
        // is stored in the pdf field so that the background task can fill it when the download
        // finishes.
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(dialogView);
        TextView  Cancel = dialog.findViewById(R.id.cancel);
        pdf = dialogView.findViewById(R.id.file_pdf);
        progDailog = ProgressDialog.show(view.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล","Loadding...", true);
        // The progress dialog can be cancelled, and onPostExecute still loads the PDF view when
        // the download ends.
        progDailog.setCancelable(true);
        new EditLeaveActivity.RetrievePDFBytes().execute(path);


        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Downloads a PDF in the background and hands the bytes to the pdf view on the UI thread. A
     * failed download returns null.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {

        @Override
        protected byte[] doInBackground(String... strings) {
            BufferedInputStream bis = null;
            HttpURLConnection urlConnection = null;
            try {
                try {
                    // The path is first passed through VollyRequestQueueAll.rewriteUrl, and the
                    // connection is wrapped by Firebase Performance monitoring before the response
                    // code is read.
                    urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(VollyRequestQueueAll.rewriteUrl(strings[0])).openConnection());
                    // Only a 200 response opens the input stream; any other code leaves bis null.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        bis = new BufferedInputStream(urlConnection.getInputStream());
                    }
                } catch (IOException e) {
                    // A connection failure returns null right away, and the finally block still
                    // disconnects.
                    progDailog.dismiss();
                    return null;
                }
                try {
                    return IOUtils.toByteArray(bis);
                } catch (IOException e) {
                    e.printStackTrace();
                    progDailog.dismiss();
                }
            }
            catch (Exception e){
                e.printStackTrace();
                progDailog.dismiss();
            }
            finally {
                // closeQuietly accepts a null stream, so cleanup is the same whether or not the
                // stream was opened.
                IOUtils.closeQuietly(bis);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(byte[] bytes) {
            // onPostExecute runs on the UI thread, so it can close the progress dialog and hand
            // the bytes to the pdf view.
            progDailog.dismiss();
            pdf.fromBytes(bytes).load();

        }
    }


    // Encode image from path to base 64
    private String EncodeImage(String imagepath) {
        // Returns Base64 text of the picture, rotated upright by its EXIF tag, and, as a side
        // effect, sets strFileName to the file's name, which is posted with the save. Any
        // exception in the outer try makes it return null, which SaveFormLeaveEdit treats as an
        // unreadable attachment.
        String encodedImage = null;
        Bitmap bt = null;
        try {
            String nameFile = new File(imagepath).getName();
            strFileName = nameFile;
            // The extension is taken from the last dot, so "IMG_1.final.jpeg" gives ".jpeg". A
            // name with no dot makes substring throw, the exception is caught below, and the
            // method returns null.
            String nameExtension = nameFile.substring(nameFile.lastIndexOf("."));
            // The bitmap is requested at 512 by 512 through ImageLoader, so the encoded image is
            // not the full-resolution file.
            bt = ImageLoader.init().from(imagepath).requestSize(512, 512).getBitmap();
            ExifInterface ei = null;
            try {
                ei = new ExifInterface(imagepath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            Bitmap rotatedBitmap = null;
            Matrix matrix = new Matrix();
            // Only the three rotation tags change the matrix; for every other tag the identity
            // matrix is used and the bitmap keeps its orientation.
            switch(orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
            }
            rotatedBitmap = Bitmap.createBitmap(bt, 0, 0, bt.getWidth(), bt.getHeight(), matrix, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG names are compressed as PNG and every other file as JPEG.
            if(nameExtension.equals(".jpg")||nameExtension.equals(".JPG")||nameExtension.equals(".jpeg")||nameExtension.equals(".JPEG")){
                // Quality 80 affects JPEG output only; Android's PNG compression is lossless and
                // ignores the quality value.
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            }
            else if(nameExtension.equals(".png")||nameExtension.equals(".PNG")){
                rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            }
            else {
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            }
            byte[] imageBytes = baos.toByteArray();
            // NO_WRAP leaves out line breaks, so the Base64 text is sent as one unbroken form
            // field.
            encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null on any failure, otherwise the encoded image.
        return encodedImage;
    }

    private void SaveFormLeaveEdit(){
        // The end season is sent only for form type "3"; for other forms it is posted empty.
        if (!TypeDateID.equals("3")){
            SeasonEn = "";
        }

        // A newly picked file is encoded here. If encoding fails, the save stops before any
        // request, and the progress dialog opened by LoadSaveFormLeaveEdit is closed.
        if (PathFileLeave.length()!=0){
        StrEncodeFile = EncodeImage(PathFileLeave);
        if (StrEncodeFile == null) {
            progressDialog.dismiss();
            TastyToast.makeText(EditLeaveActivity.this, "ไม่สามารถอ่านไฟล์แนบได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            return;
        }
        }
        else {
            // With no new file, StrEncodeFile is posted empty, so a stored attachment is left
            // untouched on the server.
            if (PathFileLeave == null || PathFileLeave.length() == 0) {
                StrEncodeFile = "";
            }
        }
        // Re-reads the count so that any changes made by the season spinners are included in what
        // is posted.
        strNumDate = Double.parseDouble(textNumdate.getText().toString());

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=save_edit_leave", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // The raw response is logged through CustomApplication before parsing, so invalid
                // JSON is still recorded.
                CustomApplication.SaveLogResponseAPIApplication(getApplication(),response
                        ,TOKEN,UserID,"https://api.example/application/sql_ews.php?mode=save_edit_leave");
                try {
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    // StatusID 1 sets the calendar's reload flag and shows the success dialog that
                    // closes the screen. StatusID 2 and 3 show warning dialogs that keep the form
                    // open. Any other value shows a retry toast.
                    if (StatusID == 1) {
                        progressDialog.dismiss();

                        CalendarActivity.LoadNewTimeWork = "1";
                        String status = (StatusSubmit.equals("0"))?"บันทึกรายการลาเรียบร้อย":"บันทึกและส่งขออนุมัติรายการลาเรียบร้อย";
                        AlertDetail(status,StatusID);
                    }
                    else if (StatusID == 2){
                        String status = "ไม่สามารถบันทึกได้เนื่องจากช่วงเวลาที่ทำรายการมีรายการลาอยู่แล้ว";
                        AlertDetail(status,StatusID);
                        progressDialog.dismiss();
                    }
                    else if (StatusID == 3){
                        String status = "จำนวนวันลาของคุณไม่เพียงพอ";
                        progressDialog.dismiss();
                        AlertDetail(status,StatusID);
                    }

                    else {
                        progressDialog.dismiss();
                        TastyToast.makeText(EditLeaveActivity.this, "เกิดข้อผิดพลาดในการทำรายการกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.INFO);

                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(EditLeaveActivity.this, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(EditLeaveActivity.this, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(EditLeaveActivity.this, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(EditLeaveActivity.this, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(EditLeaveActivity.this, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(EditLeaveActivity.this, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("sys_doc", StrSysDoc);
                params.put("leave_type", TypeLeaveId);
                params.put("start_date",strStartDate);
                params.put("end_date",strEndDate);
                params.put("NumDate", String.valueOf(strNumDate));
                params.put("TypeDateID", String.valueOf(TypeDateID)); // 1 1 วัน -- 2 หลาย -- 3 ส่วน
                params.put("ValueComment", ValueComment);
                params.put("SeasonSt", SeasonSt);
                params.put("SeasonEn", SeasonEn);

                params.put("ConfigID", ConfigID);

                params.put("StatusSubmit", StatusSubmit);

                // file attachment
                params.put("StrEncodeFile",StrEncodeFile);
                params.put("strFileName", strFileName);
                params.put("TypeOS",TypeOS);
                // the session token is kept out of the log
                Map<String, String> logParams = new HashMap<String, String>(params);
                logParams.remove("TOKEN");
                Log.e("test", logParams.toString());
                return params;
            }
        };

        // Adding request to request queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }


    /**
     * Asks the server to remove the stored attachment for StrSysDoc. On StatusID 1 a success
     * dialog hides the file section once confirmed; any other status goes to AlertDetail, which
     * shows a warning and keeps the screen open.
     */
    private void DeleteFile(){
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=delect_attachment_leave", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1) {
                        progressDialog.dismiss();

                        SweetAlertDialog  sweetAlertDialog = new SweetAlertDialog(EditLeaveActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("แจ้งเตือน!");
                        sweetAlertDialog.setContentText("ลบเอกสารแนบเรียบร้อย");
                        sweetAlertDialog.setConfirmText("ตกลง");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();

                                LayoutFile.setVisibility(View.GONE);
                            }
                        });
                        sweetAlertDialog.show();
                    }
                    else {
                        progressDialog.dismiss();
                        AlertDetail("เกิดข้อผิดพลาดในการลบข้อมูลกรุณาลองใหม่",StatusID);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(EditLeaveActivity.this, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(EditLeaveActivity.this, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(EditLeaveActivity.this, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(EditLeaveActivity.this, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(EditLeaveActivity.this, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(EditLeaveActivity.this, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("sys_doc", StrSysDoc);

                return params;
            }
        };

        // Adding request to request queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    private  boolean checkAndRequestPermissions() {
        // Only checks and never requests; CheckPermissions makes the request. The list is rebuilt
        // each time and returns true only when nothing is missing.
        listPermissionsNeeded = new ArrayList<String>();
        int permissionCAMERA = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int WExternalStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int RExternalStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Camera access is checked on every API level, while the two storage permissions are
        // checked only below Android 11.
        if (permissionCAMERA != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // storage permissions are not requested on Android 11 and later
            Environment.isExternalStorageManager();
        } else {
            if (WExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (RExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {

            return false;
        }
        return true;
    }

    private void takephoto(){
        // The chosen item is compared by its text, so the strings in the two checks below must
        // match the items array exactly.
        final CharSequence[] items = {"กล้องถ่ายรูป","เลือกจากแกลลอรี่" };
        AlertDialog.Builder builder = new AlertDialog.Builder(EditLeaveActivity.this);
        builder.setTitle("เอกสารแนบ");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("กล้องถ่ายรูป")) {
                    // A new helper is stored in the field for each capture, so onActivityResult
                    // reads the path of the photo that was just requested.
                    customCameraPhotoNew =new CustomCameraPhotoNew(EditLeaveActivity.this);

                    try {
                        startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                        TastyToast.makeText(EditLeaveActivity.this, "ไม่สามารถเปิดกล้องถ่ายรูปได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }
                else if (items[item].equals("เลือกจากแกลลอรี่")) {
                    // A new GalleryPhoto is stored for each pick, and onActivityResult passes it
                    // the returned URI.
                    galleryPhoto = new GalleryPhoto(EditLeaveActivity.this);
                    startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                }
            }
        });
        builder.show();
    }


    @Override
    protected void onPause(){
        super.onPause();
        // Each of onPause, onStop and onDestroy reports to MyApplication with activityPaused,
        // while onResume reports activityResumed.
        MyApplication.activityPaused(this.getApplication());
    }

    @Override
    protected void onResume(){
        super.onResume();
        MyApplication.activityResumed();
        // Reruns the permission check only after a trip to system settings started from
        // ShowDialogAlertPermissions, and resets the flag first so the check runs once per trip.
        if (StatusSetting == 1){
            StatusSetting = 0;
            CheckPermissions();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        MyApplication.activityPaused(this.getApplication());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }
}
