/*
 * Screen for searching purchase orders awaiting approval and posting approve or reject decisions,
 * with comments, to a server over Volley POST requests. Startup runs a storage-permission check,
 * and only once it passes does LoadDataConfigForm fetch the filter lists that fill the six
 * spinners. Search resets paging and calls SearchDataPO, which copies the filters into the page*
 * fields and builds a fresh arrayListPos. Scrolling to the bottom then appends further pages of
 * ten through getRefresSearchDataPO, which uses those copied filters. Rows are marked one by one
 * in the adapter or in bulk by the two all-checkboxes, and the floating save button checks the
 * marks in CheckValueApprove before SaveApprovePO posts them and runs the search again.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileAdapter.MyAdapterListApprovePO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayBranch;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayCompany;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayLevelID;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayListFilePO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayListFilePR;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayListPo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayObjective;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayProd;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayProduction;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayStatus;
import com.AltaLor.android.SAAA_APP.R;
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
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is shared through fields. The str* filter IDs follow the spinners, and the page* copies
 * freeze them for paging. arrayListPos is both the adapter's data and the identity token that lets
 * a late page response notice that a newer search has started.
 */
public class ApprovePoActivity extends AppCompatActivity {

    /**
     * Request code passed to ActivityCompat.requestPermissions in CheckPermissions.
     * onRequestPermissionsResult handles only this code and hands any other code to the
     * superclass.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;

    private LinearLayout layoutSearch,LayoutCheckBoxAll,LayoutLoadLimitData;
    private CardView CardLayoutSarch;
    private ProgressDialog progressDialog;
    private SharedPreferences sp,spLanguage;
    /**
     * UserID and TOKEN are read from LoginPreferences in onCreate, with an empty string when a key
     * is missing, and are sent as User_id and TOKEN with every request. Language is set in
     * attachBaseContext and later passed to CustomApplication.AlertVollyError.
     */
    private String UserID,TOKEN,Language,LanguageID;
    private Spinner SpinnerBranch,SpinnerLevelID,SpinnerCompany,SpinnerObjective,SpinnerProd,SpinnerStatus;
    /**
     * strProdID starts as an empty string rather than null so the search button's length check
     * works before the product spinner has an adapter. The other IDs stay null until their spinner
     * reports a selection. strDocPO and strDocPR are read from the text fields only when Search is
     * pressed.
     */
    private String strBranchID,strLevelID,strCompanyID,strObjectiveID,strProdID="",strStatusPoID,date,strDocPO,strDocPR;
    /**
     * Copies of the filters taken when SearchDataPO starts. getRefresSearchDataPO sends these
     * instead of the live str* values, so every page of one search uses the same criteria even if
     * a spinner or date changes in between.
     */
    private String pageBranchID,pageLevelID,pageCompanyID,pageObjectiveID,pageProdID,pageStatusPoID,pageCheckDate,pageStartDate,pageEndDate;
    private RelativeLayout layoutErrorData;
    private Toolbar toolbar;
    private AppCompatButton Retry,btnSearchData;
    /**
     * Static so the static DatePicker fragments below can read and write them. The date strings are
     * shared by every instance of this activity and outlive a recreation within the process; the
     * field references are cleared when the activity that set them is destroyed.
     */
    private static String  strStartDate = "", strEndDate = "";
    /**
     * Fields written by the static picker fragments' onDateSet. onCreate sets them, and onDestroy
     * clears them only while they still belong to the instance being destroyed.
     */
    private static AutoCompleteTextView inputStartDate,inputEndDate;
    private CardView cardSearch;
    private ArrayList<ArrayStatus> arrayStatuses = new ArrayList<>();
    private ArrayList<ArrayObjective> arrayObjectives = new ArrayList<>();
    private ArrayList<ArrayProd> arrayProds = new ArrayList<>();
    private ArrayList<ArrayBranch> arrayBranchs = new ArrayList<>();
    private ArrayList<ArrayCompany> arrayCompany = new ArrayList<>();
    private ArrayList<ArrayLevelID> arrayLevelID = new ArrayList<>();
    /**
     * Rows of the current search. SearchDataPO replaces the list object instead of clearing it,
     * and getRefresSearchDataPO compares the reference it captured against this field to drop
     * pages that belong to an older search.
     */
    private ArrayList<ArrayListPo> arrayListPos = new ArrayList<>();
    /**
     * These scratch lists, and arrayProductions below, get a new instance for every PO parsed, so
     * each ArrayListPo keeps its own lists. Clearing and refilling one shared list instead would
     * change the lists already handed to earlier rows.
     */
    private ArrayList<ArrayListFilePO> arrayListFilesPO = new ArrayList<>();
    private ArrayList<ArrayListFilePR> arrayListFilesPR = new ArrayList<>();
    private ArrayList<ArrayProduction> arrayProductions = new ArrayList<>();
    private MyAdapterListApprovePO myAdapterListApprovePO;
    /**
     * The save button. CheckLayoutApprove and setNewLimit move it with translation animations and
     * visibility changes rather than by changing the layout.
     */
    private FloatingActionButton btnSave;
    private CheckBox CheckDate,CheckApproveAll,CheckNoApproveAll;
    /**
     * "1" when the date-range filter is on and "-1" when it is off; the value is sent as
     * check_date. The starting "1" matches CheckDate being set checked in onCreate.
     */
    private String StatusCheckDate = "1";
    private RecyclerView ListData;
    private TextView textNumRow;
    /**
     * Total row count from the last search, kept as a string. "-1" means no result has arrived
     * since setNewLimit, which also stops the scroll listener from showing the end-of-data toast.
     * A reply without num_row sets it to "0".
     */
    private String CheckNumRow = "-1";
    private AutoCompleteTextView inputPO,inputPR;
    /**
     * Paging window sent with each search. LimitStart is the offset, set to the number of rows
     * already loaded before each extra page, and LimitItem is the page size, reset to 10 by
     * setNewLimit.
     */
    private int LimitStart = 0,LimitItem = 10;
    private NestedScrollView nestedScrollView;
    private SharedPreferences.Editor editorLanguage;
    /**
     * statusLoad gates load-more: the scroll listener clears it before asking for a page, and each
     * reply and error path of getRefresSearchDataPO sets it back, so one bottom hit sends one
     * request. statusEndLoad makes the end-of-data toast show once per search.
     */
    private boolean statusEndLoad = false,statusLoad = true;
    /**
     * Main-thread handler used for the delayed animation in CheckLayoutApprove. setLoadLimitItem
     * replaces it with a new instance each time it runs.
     */
    private Handler handler =  new Handler();

    // สร้าง Array กำหนด Permission
    private List<String> listPermissionsNeeded = new ArrayList<>();

    // สถานะ Setting
    private int StatusSetting = 0;

    /**
     * Runs before onCreate. The language is fixed to "th" here instead of being read from
     * spLanguage. The context returned by SettingLanguage.wrap becomes this activity's base
     * context, which is why it is passed to super rather than newBase.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);

        this.Language = "th";

        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }
    /**
     * The toolbar's up arrow closes the screen directly instead of navigating to a parent
     * activity. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Back finishes the activity without calling the superclass.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MyApplication.activityPaused is reported from onPause, onStop and onDestroy, and
        // activityResumed only from onResume.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * The static date fields are cleared only while they still point at this instance's views. If
     * another instance of this activity has since run onCreate, the fields hold that instance's
     * views and are left alone; clearing them would leave its pickers writing into null fields.
     */
    @Override
    protected void onDestroy() {
        if (inputStartDate == findViewById(R.id.start_date)) {
            inputStartDate = null;
            inputEndDate = null;
        }
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * StatusSetting is 1 only after the permission dialog has sent the user to the app settings
     * screen. It is reset before the check, so each return from settings triggers exactly one new
     * check, which loads the form if access was granted there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();

        // ตรวจสอบสถานะ Permission
        if (StatusSetting == 1) {
            StatusSetting = 0;
            CheckPermissions();

        }

    }

    /**
     * Views are bound first. Then setInputDate, setDate and getSpinner attach behaviour and
     * defaults, and the permission check runs last. The spinner listeners must already be in place
     * when DataConfigForm later sets the adapters, because the first selection the spinners report
     * is what fills the str* filter IDs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_po);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Credentials saved at login. Missing keys give empty strings, which are still sent with
        // each request.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");


        // layoutError
        layoutErrorData = findViewById(R.id.reload);
        // Keeps the error overlay drawn above its siblings when a failed load makes it visible.
        layoutErrorData.bringToFront();
        Retry = findViewById(R.id.retry);

        // Layout Search
        cardSearch = findViewById(R.id.card_search);

        SpinnerBranch = findViewById(R.id.spinner_branch);
        SpinnerLevelID = findViewById(R.id.spinner_level_id);
        SpinnerCompany = findViewById(R.id.spinner_company);
        SpinnerObjective = findViewById(R.id.spinner_objective);
        SpinnerProd = findViewById(R.id.spinner_prod);
        SpinnerStatus = findViewById(R.id.spinner_staus);

        CheckDate  = findViewById(R.id.checkbox_date);
        // Only the date checkbox gets the kanit_light font here, loaded through the application
        // context.
        Typeface typefaceKanitLight = ResourcesCompat.getFont(getApplication(), R.font.kanit_light);
        CheckDate.setTypeface(typefaceKanitLight);

        inputPO = findViewById(R.id.input_po);
        inputPR = findViewById(R.id.input_pr);

        inputStartDate = findViewById(R.id.start_date);
        inputEndDate = findViewById(R.id.end_date);

        // Set Drawable Date Text
        float scale = getResources().getDisplayMetrics().density;
        Drawable dr = getResources().getDrawable(R.drawable.ic_calendar);
        int padt =18;
        // Converts 18 dp to pixels: with a density of 2.0 the bounds become 36 by 36 px.
        // setCompoundDrawables uses the bounds as given, so they are set before the same drawable
        // is attached to both date fields.
        int pad = Math.round(padt * scale);
        dr.setBounds(0, 0, pad, pad);
        inputStartDate.setCompoundDrawables(dr, null, null, null);
        inputEndDate.setCompoundDrawables(dr, null, null, null);


        btnSearchData = findViewById(R.id.btn_search);

        CheckApproveAll  = findViewById(R.id.checkbox_approve);
        CheckNoApproveAll  = findViewById(R.id.checkbox_noapprove);
        LayoutCheckBoxAll = findViewById(R.id.layout_checkbox);

        ListData= findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view's scroll position is what drives load-more.
        ListData.setNestedScrollingEnabled(false);
        textNumRow = findViewById(R.id.text_num_row);

        // Layout LoadlimitItem
        layoutSearch = findViewById(R.id.layout_search);

        LayoutLoadLimitData = findViewById(R.id.layout_loadlimit_data);

        // FloatingActionButton
        btnSave = findViewById(R.id.save_approve);

        nestedScrollView = findViewById(R.id.slid);
        if(nestedScrollView != null){
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // ดึงตัวแปร layout.
                    View view = v.getChildAt(v.getChildCount() - 1 );
                    // คำนวณความสูงของ layout - ความสูงของ scrollview(ช่องเเสดงผล)
                    int diff = (view.getMeasuredHeight() - v.getMeasuredHeight() ) ;

                    // The last child's measured height minus the scroll view's own height is the
                    // largest possible scrollY, so reaching it means the bottom is visible. For
                    // content 2000 px tall in an 800 px view, diff is 1200, and any scrollY of
                    // 1200 or more counts.
                    if (scrollY >= diff ){

                        // Converse to Integer
                        String str = textNumRow.getText().toString();
                        // textNumRow holds the num_row value that SearchDataPO wrote into it, so
                        // val is the total number of matches the server reported.
                        int val = Integer.parseInt(str);

                        // More pages exist while fewer rows are loaded than the total, for example
                        // 10 of 25. An empty list never loads more, because there is no result to
                        // page through.
                        if(arrayListPos.size() < val  && arrayListPos.size() != 0) {

                            // Scroll events keep arriving while the view rests at the bottom.
                            // statusLoad lets only the first one start a page request until that
                            // request finishes.
                            if(statusLoad){
                                LayoutLoadLimitData.setVisibility(View.VISIBLE);
                                statusLoad = false;

                                setLoadLimitItem();
                            }

                        }else{
                            // All rows are loaded, or there are none, so the load-more row is
                            // hidden. The completion toast needs a finished search (CheckNumRow
                            // not "-1") and shows only once, until setNewLimit clears
                            // statusEndLoad.
                            LayoutLoadLimitData.setVisibility(View.GONE);

                            if(!CheckNumRow.equals("-1") && !statusEndLoad) {
                                statusEndLoad = true;
                                Toast.makeText(getApplication(), "โหลดข้อมูลเสร็จสิ้น", Toast.LENGTH_SHORT).show();
                            }

                        }


                    }

                }

            });
        }

        // setDate writes into the date fields, so it must run after they are looked up above.
        // getSpinner only attaches listeners, because the adapters arrive later from
        // DataConfigForm.
        setInputDate();
        setDate();
        getSpinner();

        CheckDate.setChecked(true);
        CheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the checkbox state into the string sent as check_date.
                StatusCheckDate = CheckDate.isChecked() ? "1":"-1";
            }
        });


        btnSearchData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The document filters are read only here, so text typed after pressing Search
                // does not reach the later pages of that search.
                strDocPO   = inputPO.getText().toString();
                strDocPR   = inputPR.getText().toString();
                // "-1" is the prompt row DataConfigForm puts first in the product list, and an
                // empty string means the spinner has not reported a selection yet. In both cases
                // the search is refused and the spinner is opened so the user can choose.
                if(strProdID.equals("-1") || strProdID.length() == 0 ){
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทพันธุ์", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    SpinnerProd.performClick();
                }else{

                     // Resets the paging state before the first page is requested.
                     setNewLimit();

                }


            }
        });

        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry runs the whole config load again. Hiding the overlay first lets a later
                // failure show it again.
                layoutErrorData.setVisibility(View.GONE);
                LoadDataConfigForm();

            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation and a confirmation dialog come before any save request is sent.
                CheckValueApprove();

            }
        });


        CheckApproveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unchecking leaves "-1", which clears the mark on every row. Checking this box
                // unchecks the other one, so only one bulk choice is active at a time.
                String strStatus = "-1";
                if(CheckApproveAll.isChecked()){
                    CheckNoApproveAll.setChecked(false);
                    strStatus = "Approve";
                }

                setValueApproveAll(strStatus);
            }
        });

        CheckNoApproveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Works like the approve-all box but marks rows NoApprove. Each rejected row then
                // needs a comment before CheckValueApprove lets the save go ahead.
                String strStatus = "-1";
                if(CheckNoApproveAll.isChecked()){
                    CheckApproveAll.setChecked(false);
                    strStatus = "NoApprove";
                }

                setValueApproveAll(strStatus);

            }
        });

        // CheckPermissions
        CheckPermissions();

    }


    /**
     * Sets the same mark on every loaded row, wipes any typed comment, and redraws through the
     * adapter. It uses myAdapterListApprovePO, which is assigned only in SearchDataPO.
     */
    private void setValueApproveAll(String strStatus){
        for(int i = 0; i < arrayListPos.size(); i++) {

            ArrayListPo arrayListPo = arrayListPos.get(i);
            arrayListPo.setStatusCheckBox(strStatus);
            arrayListPo.setvalueInput("");
        }

        myAdapterListApprovePO.notifyDataSetChanged();

    }

    // Permissions Storage
    private boolean checkAndRequestPermissions() {
        // Returns true when nothing has to be requested and leaves the missing permissions in
        // listPermissionsNeeded for CheckPermissions. Despite its name, it asks the user for
        // nothing itself.
        int StorageWrite = 0;

        // The list is rebuilt on every call so that permissions granted since the last check are
        // not requested again.
        listPermissionsNeeded = new ArrayList<>();

        StorageWrite = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int StorageRead = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.READ_EXTERNAL_STORAGE);

        // From API 30 on, neither storage permission is added, so the list stays empty and the
        // method returns true. Below that level, each of the two permissions that is not yet
        // granted is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            // Checks all-files access; the result is not used
            Environment.isExternalStorageManager();

        }else {
            if (StorageWrite != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (StorageRead != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }


        }


        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;

    }


    /**
     * Either asks for the missing permissions, with the answer arriving in
     * onRequestPermissionsResult, or loads the form straight away when none are missing. Both
     * routes reach LoadDataConfigForm once access is in place.
     */
    private void CheckPermissions(){

        // Checking Permissions
        if (!checkAndRequestPermissions()) {
            ActivityCompat.requestPermissions(ApprovePoActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {

            LoadDataConfigForm();

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // Both permissions start as granted, so one that was left out of the request
                // because it was already granted passes the check below. If only READ was
                // requested and denied, READ maps to denied, WRITE keeps its granted default, and
                // the dialog appears.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++){
                    // Overwrites the defaults with the result for each permission actually asked
                    // for. permissions and grantResults are parallel arrays.
                    perms.put(permissions[i], grantResults[i]);
                }

                // Check for both permissions
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {

                    LoadDataConfigForm();

                } else {

                    // A refusal does not load the form. The dialog offers the settings screen or
                    // closing this screen.
                    ShowDialogAlertPermissions();

                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }



    }


    private void ShowDialogAlertPermissions(){
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        // The dialog cannot be dismissed by touching outside it or by Back, so the user must
        // choose one of its two buttons.
        pDialog.setCancelable(false);
        pDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูล กรุณาเปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล");
        pDialog.setCancelText("ยกเลิก");
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // Cancel closes the screen. StatusSetting is reset so no later resume runs the
                // check again.
                StatusSetting = 0;
                finish();
            }
        });
        pDialog.showCancelButton(true);
        pDialog.setConfirmText("ตั้งค่า");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // Marks the trip to settings so that onResume runs CheckPermissions again when the
                // user comes back.
                StatusSetting = 1;
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package-scheme Uri naming this app, so the intent opens this app's own details
                // page in system settings.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                i.setData(uri);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            }
        });
        pDialog.show();
    }



    /**
     * Both date fields open a picker on focus and on click. The first tap on an unfocused field
     * delivers focus, and later taps while it keeps focus deliver clicks, so each pair of
     * listeners covers both cases. The soft keyboard is hidden first so it does not cover the
     * dialog.
     */
    private void setInputDate(){
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    // A new fragment is created on every open, and all four listeners use the same
                    // tag.
                    DialogFragment datePickerFragmentStart = new DatePickerDialogStratDate();
                    datePickerFragmentStart.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });

        inputStartDate.setOnClickListener(new AutoCompleteTextView.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DialogFragment datePickerFragmentStart = new DatePickerDialogStratDate();
                datePickerFragmentStart.show(getSupportFragmentManager(), "Theme 4");
            }
        });


        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment datePickerFragmentEnd = new DatePickerDialogEndtDate();
                    datePickerFragmentEnd.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });

        inputEndDate.setOnClickListener(new AutoCompleteTextView.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment datePickerFragmentEnd = new DatePickerDialogEndtDate();
                datePickerFragmentEnd.show(getSupportFragmentManager(), "Theme 4");

            }
        });

    }


    /**
     * Fetches the filter lists using the stored token and user id, then fills the six spinners. It
     * runs on the main thread through LoadDataConfigForm, which has already shown progressDialog,
     * and each outcome dismisses that dialog.
     */
    private void DataConfigForm(){
        StringRequest stringRequest =  new StringRequest(Request.Method.POST, "https://api.example/application/sql_bmac.php?mode=getDataFormSearchPO",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();

                        try {

                            // Decode Json
                            JSONObject jsonGetDataConfigForm = new JSONObject(response);
                            // All six arrays are read before StatusID is checked. A response
                            // missing any of them therefore goes to the JSONException branch and
                            // shows the error overlay, whatever its status.
                            int StatusID = jsonGetDataConfigForm.getInt("StatusID");

                            // GetArray form
                            JSONArray jsonArray_Branch = jsonGetDataConfigForm.getJSONArray("array_branch");
                            JSONArray jsonArray_Com = jsonGetDataConfigForm.getJSONArray("array_com");
                            JSONArray jsonArray_Levelid = jsonGetDataConfigForm.getJSONArray("array_level_id");
                            JSONArray jsonArray_status_po = jsonGetDataConfigForm.getJSONArray("array_status_po");
                            JSONArray jsonArray_Prod = jsonGetDataConfigForm.getJSONArray("array_prod");
                            JSONArray jsonArray_Objective = jsonGetDataConfigForm.getJSONArray("array_objective");

                            // CheckID
                            if(StatusID == 1) {
                                // Each list gets a leading "-1" row before the server rows: the
                                // all-items text for branch, objective, company and level, and a
                                // prompt text for product, which the search button rejects. The
                                // status list has no such row, so its first server entry is
                                // selected by default.
                                String strData = getResources().getString(R.string.text_config_all);
                                arrayBranchs.add(new ArrayBranch("-1",strData));
                                arrayObjectives.add(new ArrayObjective("-1",strData,""));
                                arrayCompany.add(new ArrayCompany("-1",strData));
                                arrayLevelID.add(new ArrayLevelID("-1",strData));

                                strData = getResources().getString(R.string.text_config_input);
                                arrayProds.add(new ArrayProd("-1",strData,"",""));

                                // Add Value ArrayList Branch
                                for(int a = 0; a < jsonArray_Branch.length(); a++) {
                                    JSONObject jsonBranch = jsonArray_Branch.getJSONObject(a);

                                    String branch_id = jsonBranch.getString("branch_id");
                                    String dept_name = jsonBranch.getString("dept_name");

                                    arrayBranchs.add(new ArrayBranch(branch_id, dept_name));
                                }

                                // ArrayAdapter draws each item using its toString. Setting an
                                // adapter makes the spinner report its first row, which the
                                // listeners from getSpinner store into strBranchID and the other
                                // IDs.
                                ArrayAdapter<ArrayBranch> ArrayAdapterBranch = new ArrayAdapter<ArrayBranch>(ApprovePoActivity.this, R.layout.custom_spinner_item, arrayBranchs);
                                SpinnerBranch.setAdapter(ArrayAdapterBranch);

                                // Add Value ArrayList Company
                                for(int a = 0; a < jsonArray_Com.length(); a++) {
                                    JSONObject jsonCompany = jsonArray_Com.getJSONObject(a);

                                    String com_no = jsonCompany.getString("com_no");
                                    String com_name = jsonCompany.getString("com_name");

                                    arrayCompany.add(new ArrayCompany(com_no, com_name));
                                }

                                ArrayAdapter<ArrayCompany> ArrayAdapterCompany = new ArrayAdapter<ArrayCompany>(ApprovePoActivity.this, R.layout.custom_spinner_item, arrayCompany);
                                SpinnerCompany.setAdapter(ArrayAdapterCompany);

                                // Add Value ArrayList Levelid
                                for(int a = 0; a < jsonArray_Levelid.length(); a++) {
                                    JSONObject jsonLevelid = jsonArray_Levelid.getJSONObject(a);

                                    String level_id = jsonLevelid.getString("level_id");
                                    String description = jsonLevelid.getString("description");

                                    arrayLevelID.add(new ArrayLevelID(level_id, description));
                                }

                                ArrayAdapter<ArrayLevelID> ArrayAdapterLevelID = new ArrayAdapter<ArrayLevelID>(ApprovePoActivity.this, R.layout.custom_spinner_item, arrayLevelID);
                                SpinnerLevelID.setAdapter(ArrayAdapterLevelID);


                                for(int a = 0; a < jsonArray_status_po.length(); a++) {
                                    JSONObject jsonStatus = jsonArray_status_po.getJSONObject(a);

                                    String id = jsonStatus.getString("id");
                                    String name = jsonStatus.getString("name");

                                    arrayStatuses.add(new ArrayStatus(id, name));
                                }

                                ArrayAdapter<ArrayStatus> ArrayAdapterStatus = new ArrayAdapter<ArrayStatus>(ApprovePoActivity.this, R.layout.custom_spinner_item, arrayStatuses);
                                SpinnerStatus.setAdapter(ArrayAdapterStatus);

                                // Add Value ArrayList Prod
                                for(int a = 0; a < jsonArray_Prod.length(); a++) {
                                    JSONObject jsonProd = jsonArray_Prod.getJSONObject(a);

                                    String prod_type_mapid = jsonProd.getString("prod_type_mapid");
                                    String prod_type_name = jsonProd.getString("prod_type_name");
                                    String prod_type_id = jsonProd.getString("prod_type_id");
                                    String prod_type_module = jsonProd.getString("prod_type_module");

                                    arrayProds.add(new ArrayProd(prod_type_mapid,prod_type_name,prod_type_id,prod_type_module));
                                }

                                ArrayAdapter<ArrayProd> ArrayAdapterProd = new ArrayAdapter<ArrayProd>(ApprovePoActivity.this, R.layout.custom_spinner_item, arrayProds);
                                SpinnerProd.setAdapter(ArrayAdapterProd);

                                // Add Value ArrayList Objective
                                for(int a = 0; a < jsonArray_Objective.length(); a++) {
                                    JSONObject jsonObjective = jsonArray_Objective.getJSONObject(a);

                                    String id = jsonObjective.getString("id");
                                    String name = jsonObjective.getString("name");
                                    String item_text_small = jsonObjective.getString("item_text_small");

                                    arrayObjectives.add(new ArrayObjective(id, name,item_text_small));
                                }

                                ArrayAdapter<ArrayObjective> ArrayObjective = new ArrayAdapter<ArrayObjective>(ApprovePoActivity.this, R.layout.custom_spinner_item, arrayObjectives);
                                SpinnerObjective.setAdapter(ArrayObjective);

                            }else{
                                // Any StatusID other than 1 leaves the spinners without adapters
                                // and shows the retry overlay.
                                layoutErrorData.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The overlay is shown first, then a toast chosen by error class. TimeoutError and
                // NoConnectionError are tested before NetworkError because Volley's
                // NoConnectionError is a subclass of NetworkError. An error that matches no branch
                // gets the overlay alone.
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                if(error instanceof TimeoutError ||error instanceof NoConnectionError){
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if(error instanceof AuthFailureError){
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if(error instanceof ServerError){
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if(error instanceof NetworkError){
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if(error instanceof ParseError){
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }


            }
        }){

            @Override
            protected Map getParams(){
                Map params = new HashMap();
                // Only the credentials are posted for this call.
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);

                return params;
            }
        };
        // Loads and searches go through the shared VollyRequestQueueAll queue, while saves use a
        // separate queue.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a non-cancelable spinner dialog, then starts DataConfigForm about 100 ms later. The
     * wait runs on a plain background thread, and the work is posted back through a Handler
     * created here on the main thread. As a result, the request and every view update start on the
     * UI thread after the dialog has had a chance to appear.
     */
    private void LoadDataConfigForm(){
        // progressDialog is one field shared by every loader, and each callback dismisses
        // whichever dialog was created last.
        progressDialog= new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Setting Title
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    public void run() {

                        DataConfigForm();

                    }
                });
            }
        }).start();
    }

    /**
     * Static nested fragment, so the framework can recreate it without an activity reference. For
     * that reason it reaches the chosen date and the input field only through the activity's
     * static fields.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Default to the current date when no start date is set
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");

            // strStartDate holds year, month and day separated by dashes, with or without zero
            // padding, so splitting on "-" and parsing each part gives the numbers. When no date
            // is set, today's date is used.
            String datePosttopicker = strStartDate.length() == 0 ? sdformat.format(c.getTime()) : strStartDate;
            String arrDate[] = datePosttopicker.split("-");
            int year = Integer.valueOf(arrDate[0]);
            // DatePickerDialog counts months from 0, so a month text of 03 opens the picker at
            // index 2.
            int month = Integer.valueOf(arrDate[1]) - 1;
            int day = Integer.valueOf(arrDate[2]);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog StartDatePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            StartDatePickerDialog.setTitle("วันที่เริ่มทำรายการ");

            return StartDatePickerDialog;
        }

        /**
         * Stores the dashed date that the search requests send and shows the dateThai form in the
         * field. month+1 undoes the zero-based index and %02d pads it, so index 2 and day 5 give
         * "-03-05" after the year. inputStartDate must still be set, which onCreate and onDestroy
         * arrange.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            strStartDate = String.format("%d-%02d-%02d", year, month+1, day);
            String dateThai = CustomApplication.dateThai(strStartDate);
            inputStartDate.setText(dateThai);

        }
    }


    /**
     * Same as the start picker, but it reads and writes strEndDate and inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Default to the current date when no end date is set
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");

            String datePosttopicker = strEndDate.length() == 0 ? sdformat.format(c.getTime()) : strEndDate;
            String arrDate[] = datePosttopicker.split("-");
            int year = Integer.valueOf(arrDate[0]);
            int month = Integer.valueOf(arrDate[1]) - 1;
            int day = Integer.valueOf(arrDate[2]);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog StartDatePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            StartDatePickerDialog.setTitle("วันที่สิ้นสุด");

            return StartDatePickerDialog;
        }

        /**
         * The end date is stored and shown the same way as the start date, through strEndDate and
         * inputEndDate.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            strEndDate = String.format("%d-%02d-%02d", year, month+1, day);
            String dateThai = CustomApplication.dateThai(strEndDate);
            inputEndDate.setText(dateThai);

        }
    }

    /**
     * Sets both dates to today as defaults, then rebuilds each one from the parsed numbers, which
     * drops leading zeros: a month of 03 and a day of 05 become 3 and 5 in the stored string. The
     * pickers accept both forms because they split on "-" and parse each part.
     */
    private void setDate(){
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");

        date = sdformat.format(c.getTime());

        // Both strings first get today's padded date, and each is overwritten below.
        strStartDate = date;
        strEndDate = date;

        String arrDate[] = date.split("-");
        int year = Integer.valueOf(arrDate[0]);
        int month = Integer.valueOf(arrDate[1]);
        int day = Integer.valueOf(arrDate[2]);

        if(month == 0){
            month = 12;
            year = year - 1;
            strStartDate = year + "-" + month + "-" + day;

        }else{
            strStartDate = year + "-" + month + "-" + day;

        }

        // The field shows the dateThai rendering, while the raw strings are what the requests
        // send.
        String dateThai = CustomApplication.dateThai(strStartDate);
        inputStartDate.setText(dateThai);


        strEndDate = Integer.valueOf(arrDate[0]) + "-" + Integer.valueOf(arrDate[1]) + "-" + Integer.valueOf(arrDate[2]);

        dateThai = CustomApplication.dateThai(strEndDate);
        inputEndDate.setText(dateThai);

    }

    /**
     * Collects every marked row into a JSON array and posts it as a single string parameter. It is
     * called from LoadSaveApprovePO after CheckValueApprove has confirmed, with progressDialog
     * showing.
     */
    private void SaveApprovePO(){


        JSONArray ArrJsonData = new JSONArray();

        for(int i = 0; i < arrayListPos.size(); i++) {

            ArrayListPo arrayListPo = arrayListPos.get(i);
            // "-1" means the row was left unmarked and is not sent. Rows marked "Approve" or
            // "NoApprove" are sent.
            if(!arrayListPo.getStatusCheckBox().equals("-1")){

                JSONObject jsonResults = new JSONObject();
                try {
                    jsonResults.put("doc_po", arrayListPo.getdoc_po());
                    jsonResults.put("doc_pr", arrayListPo.getdoc_pr());
                    jsonResults.put("trans_type", arrayListPo.gettrans_type());
                    jsonResults.put("dept_id", arrayListPo.getdept_id());
                    jsonResults.put("flow_id", arrayListPo.getflow_id());
                    jsonResults.put("prod_type_module", arrayListPo.getprod_type_module());
                    jsonResults.put("post_approve_date", arrayListPo.getpost_approve_date());
                    jsonResults.put("status_approve", arrayListPo.getStatusCheckBox());
                    // Approvals send an empty comment even if text was typed before the mark was
                    // switched. Rejections send the typed comment.
                    if(arrayListPo.getStatusCheckBox().equals("Approve")){
                        jsonResults.put("inputComment", "");
                    }else{
                        jsonResults.put("inputComment", arrayListPo.getvalueInput());
                    }

                    ArrJsonData.put(jsonResults);
                } catch (JSONException e) {
                    // A failure while building one row skips only that row, and the others are
                    // still sent.
                    e.printStackTrace();
                }

            }

        }


        StringRequest stringRequest =  new StringRequest(Request.Method.POST, "https://api.example/application/sql_bmac.php?mode=SaveApprovePO",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            progressDialog.dismiss();
                            // Decode Json
                            JSONObject jsonObjectSavePO = new JSONObject(response);
                            // text_alert is read before the status check, so a reply without it
                            // goes to the JSONException branch whatever its status.
                            int statusID = jsonObjectSavePO.getInt("StatusID");
                            String text_alert = jsonObjectSavePO.getString("text_alert");
                            SweetAlertDialog pDialog = null;
                            // Status 1 and statuses 2 or 3 all end in setNewLimit, which runs the
                            // search again from the first page so the saved items are reloaded.
                            // Only 2 or 3 show the server's own message. Any other status keeps
                            // the current list and its marks so the user can try again.
                            if(statusID == 1){
                                pDialog = new SweetAlertDialog(ApprovePoActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                                pDialog.setContentText(getResources().getString(R.string.text_save_completed));
                                pDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Hides a soft keyboard that a comment field may have
                                        // opened, before the list is rebuilt.
                                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                        setNewLimit();

                                    }
                                });
                            }else if(statusID == 2 || statusID == 3){
                                pDialog = new SweetAlertDialog(ApprovePoActivity.this, SweetAlertDialog.WARNING_TYPE);
                                pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                                pDialog.setContentText(text_alert);
                                pDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                        setNewLimit();
                                    }
                                });
                            }else {
                                pDialog = new SweetAlertDialog(ApprovePoActivity.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                                pDialog.setContentText(getResources().getString(R.string.text_data_fail_try_again));
                                pDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                });
                            }

                            pDialog.show();
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                // The error text comes from CustomApplication.AlertVollyError, using the
                // activity's language.
                CustomApplication.AlertVollyError(getApplication(),error,Language);
                
            }
        }){

            @Override
            protected Map getParams(){
                Map params = new HashMap();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                // ArrJsonData is built before the request is queued, and getParams reads it when
                // Volley sends the request.
                params.put("JsonDataApprove",ArrJsonData.toString());

                return params;
            }


            private Map<String, String> checkParams(Map<String, String> params) {
                Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        params.put(pairs.getKey(), "");
                    }
                }
                return params;
            }

            // Volley's string parsing reads the response headers to choose a charset. A response
            // with null headers is therefore rebuilt with an empty map first, keeping its status,
            // body, notModified flag and network time.
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                if (response.headers == null) {

                    response = new NetworkResponse(response.statusCode, response.data, Collections.<String, String>emptyMap(),
                            response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }

        };

        // Saves use VollyRequestQueueApprove rather than the queue used for loading and searching.
        VollyRequestQueueApprove.getInstance(this).addToRequestQueue(stringRequest);
    }

    // Save ApprovePO
    private void LoadSaveApprovePO(){
        // Same delayed start as LoadDataConfigForm: the dialog shows first, and SaveApprovePO runs
        // on the main thread about 100 ms later.
        progressDialog= new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Setting Title
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    public void run() {

                        SaveApprovePO();

                    }
                });
            }
        }).start();
    }


    /**
     * Shows the save button only when the status filter is "1", which is also the only status for
     * which the bulk checkboxes are shown.
     */
    private void CheckLayoutApprove(){
        if(btnSave.getVisibility() == View.INVISIBLE){
            // From the invisible state, the button is first pushed below its place by its height
            // plus 150 px. After 300 ms the runnable reads strStatusPoID and either makes the
            // button visible and slides it up to 0, or keeps it invisible. For a 56 px button the
            // start offset is 206 px.
            btnSave.animate().translationY(btnSave.getHeight() + 150);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(strStatusPoID.equals("1")){
                        btnSave.setVisibility(View.VISIBLE);
                        btnSave.animate().translationY(0);
                    }else{
                        btnSave.setVisibility(View.INVISIBLE);
                    }
                }
            }, 300);
        }else{
            // When the button is already visible, it slides back to 0 for status 1. Otherwise it
            // moves down by its height plus 20 px, the same offset setNewLimit uses.
            if(strStatusPoID.equals("1")){
                btnSave.animate().translationY(0);
            }else{
                btnSave.animate().translationY(btnSave.getHeight() + 20);
            }

        }
    }

    /**
     * Runs the first page of a search. The fresh arrayListPos starts an empty result and also
     * makes page requests still in flight from an earlier search drop their replies, since they
     * compare against the list they started with.
     */
    private void SearchDataPO(){

        arrayListPos = new ArrayList<>();
        // Filters used by the later pages of this search.
        pageBranchID = strBranchID;
        pageLevelID = strLevelID;
        pageCompanyID = strCompanyID;
        pageObjectiveID = strObjectiveID;
        pageProdID = strProdID;
        pageStatusPoID = strStatusPoID;
        pageCheckDate = StatusCheckDate;
        pageStartDate = strStartDate;
        pageEndDate = strEndDate;
        StringRequest stringRequest =  new StringRequest(Request.Method.POST, "https://api.example/application/sql_bmac.php?mode=SearchDataApprovePO",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog from LoadSearchDataPO is dismissed on every reply before
                        // parsing.
                        progressDialog.dismiss();
                        JSONObject jsonSearchPO = null;
                        try {

                            // Decode Json
                            jsonSearchPO = new JSONObject(response);
                            int StatusID = jsonSearchPO.getInt("StatusID");

                            // CheckID
                            if(StatusID == 1){

                            }else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                                return;

                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            return;
                        }

                        try {

                            // num_row is optional. Without it the count is "0", which the scroll
                            // listener treats as nothing more to load.
                            String num_row = jsonSearchPO.getString("num_row");
                            CheckNumRow = num_row;

                        } catch (JSONException e) {
                            // Catch for data Not found
                            e.printStackTrace();
                            CheckNumRow = "0";

                        }

                        try {
                            // The count label is what the scroll listener parses to decide whether
                            // more pages exist.
                            textNumRow.setText(CheckNumRow);
                            ListData.setVisibility(View.VISIBLE);
                            layoutSearch.setVisibility(View.VISIBLE);
                            // CheckID
                                JSONArray arrayData = jsonSearchPO.optJSONArray("arr_list_po");

                                // Foreach First Data
                                for(int i = 0; i < arrayData.length(); i++) {
                                    JSONObject jsonResults_value = arrayData.getJSONObject(i);

                                    // Foreach Second Data
                                    Iterator iteratorValue = jsonResults_value.keys();
                                    // Each element of arr_list_po is an object whose keys map to
                                    // PO objects. The key becomes the first field of the row, and
                                    // values that are not objects are skipped.
                                    while(iteratorValue.hasNext()) {

                                        String key = (String) iteratorValue.next();

                                        if (jsonResults_value.optJSONObject(key) != null) {

                                            JSONObject jsonGetData  = jsonResults_value.getJSONObject(key);

                                            // The scratch lists get new instances for each PO, so
                                            // each row owns the lists passed to it.
                                            arrayProductions = new ArrayList<>();

                                            String trans_type = jsonGetData.getString("trans_type");
                                            String trans_type_name = jsonGetData.getString("trans_type_name");
                                            String site_id = jsonGetData.getString("site_id");
                                            String trans_date = jsonGetData.getString("trans_date");
                                            String receive_date = jsonGetData.getString("receive_date");
                                            String doc_pr = jsonGetData.getString("doc_pr");
                                            String operate_user = jsonGetData.getString("operate_user");
                                            String com_no = jsonGetData.getString("com_no");
                                            String com_name = jsonGetData.getString("com_name");
                                            String dept_id = jsonGetData.getString("dept_id");
                                            String dept_name = jsonGetData.getString("dept_name");
                                            String branch_id = jsonGetData.getString("branch_id");
                                            String branch_name = jsonGetData.getString("branch_name");
                                            String flow_id = jsonGetData.getString("flow_id");
                                            String flow_approve = jsonGetData.getString("flow_approve");
                                            String flow_name = jsonGetData.getString("flow_name");
                                            String stock_objective = jsonGetData.getString("stock_objective");
                                            String plan_no = jsonGetData.getString("plan_no");
                                            String plan_name = jsonGetData.getString("plan_name");
                                            String prod_type = jsonGetData.getString("prod_type");
                                            String prod_type_name = jsonGetData.getString("prod_type_name");
                                            String prod_type_module = jsonGetData.getString("prod_type_module");
                                            String doc_remark = jsonGetData.getString("doc_remark");
                                            String doc_status = jsonGetData.getString("doc_status");
                                            String bmac_order_status = jsonGetData.getString("bmac_order_status");
                                            String post_approve_status = jsonGetData.getString("post_approve_status");
                                            String post_approve_date = jsonGetData.getString("post_approve_date");
                                            String approve_status = jsonGetData.getString("approve_status");
                                            String po_to_site_status = jsonGetData.getString("po_to_site_status");
                                            String po_sale_status = jsonGetData.getString("po_sale_status");
                                            String close_po_status = jsonGetData.getString("close_po_status");
                                            String site_id_name = jsonGetData.getString("site_id_name");
                                            String stock_objective_name = jsonGetData.getString("stock_objective_name");
                                            String marketplan_code = jsonGetData.getString("marketplan_code");
                                            String marketplan_name = jsonGetData.getString("marketplan_name");
                                            String rate_1 = jsonGetData.getString("rate_1");
                                            String rate_11 = jsonGetData.getString("rate_11");
                                            String rate_12 = jsonGetData.getString("rate_12");
                                            String rate_2 = jsonGetData.getString("rate_2");
                                            String rate_3 = jsonGetData.getString("rate_3");
                                            String rate_4 = jsonGetData.getString("rate_4");
                                            String rate_5 = jsonGetData.getString("rate_5");
                                            String rate_6 = jsonGetData.getString("rate_6");
                                            String rate_7 = jsonGetData.getString("rate_7");
                                            String cus_name = jsonGetData.getString("cus_name");

                                            // arr_file_po and arr_file_pr are iterated directly,
                                            // so each PO is expected to carry both arrays, which
                                            // may be empty.
                                            JSONArray JsonFile_PO = jsonGetData.optJSONArray("arr_file_po");

                                            arrayListFilesPO = new ArrayList<>();
                                            for (int a = 0; a < JsonFile_PO.length(); a++) {

                                                JSONObject jsonFilePo = JsonFile_PO.getJSONObject(a);

                                                String seq_no = jsonFilePo.getString("seq_no");
                                                String real_file_name = jsonFilePo.getString("real_file_name");
                                                String file_name = jsonFilePo.getString("file_name");
                                                String file_path = jsonFilePo.getString("file_path");
                                                String file_remark = jsonFilePo.getString("file_remark");
                                                String file_link = jsonFilePo.getString("file_link");

                                                arrayListFilesPO.add(new ArrayListFilePO(seq_no, real_file_name, file_name, file_path, file_remark,file_link));

                                            }

                                            // arr_data_pr is not parsed here. The raw array, or
                                            // null when the key is absent, is handed to the row as
                                            // it is.
                                            JSONArray JsonArea_Data_PR = jsonGetData.optJSONArray("arr_data_pr");

                                            arrayListFilesPR = new ArrayList<>();

                                            JSONArray JsonFile_PR = jsonGetData.optJSONArray("arr_file_pr");
                                            for (int a = 0; a < JsonFile_PR.length(); a++) {

                                                JSONObject jsonFilePr = JsonFile_PR.getJSONObject(a);

                                                String seq_no = jsonFilePr.getString("seq_no");
                                                String real_file_name = jsonFilePr.getString("real_file_name");
                                                String file_name = jsonFilePr.getString("file_name");
                                                String file_path = jsonFilePr.getString("file_path");
                                                String file_remark = jsonFilePr.getString("file_remark");
                                                String file_link = jsonFilePr.getString("file_link");

                                                arrayListFilesPR.add(new ArrayListFilePR(seq_no, real_file_name, file_name, file_path, file_remark,file_link));

                                            }


                                            // array_product is optional. When present it is an
                                            // object keyed by product, and only its object values
                                            // become ArrayProduction entries.
                                            if (jsonGetData.optJSONObject("array_product") != null) {

                                                JSONObject jsonObject  = jsonGetData.getJSONObject("array_product");

                                                // GetProduct
                                                Iterator iteratorArrProduct = jsonObject.keys();
                                                while (iteratorArrProduct.hasNext()) {
                                                    String key_Product = (String) iteratorArrProduct.next();

                                                    if (jsonObject.optJSONObject(key_Product) != null) {

                                                        // Get Key Production
                                                        JSONObject jsonObject_Next  = jsonObject.getJSONObject(key_Product);

                                                        String prod_id = jsonObject_Next.getString("prod_id");
                                                        String prod_grade = jsonObject_Next.getString("prod_grade");
                                                        String prod_grade_name = jsonObject_Next.getString("prod_grade_name");
                                                        String prod_name = jsonObject_Next.getString("prod_name");
                                                        String prod_quan = jsonObject_Next.getString("prod_quan");

                                                        arrayProductions.add(new ArrayProduction(prod_id,prod_grade, prod_grade_name, prod_name, prod_quan));
                                                    }

                                                }

                                            }


                                            // "-1" and "" start the row unmarked and without a
                                            // comment, the same values that unchecking a bulk box
                                            // writes back.
                                            arrayListPos.add(new ArrayListPo(key,trans_type,trans_type_name,site_id,trans_date,receive_date,
                                                    doc_pr,operate_user,com_no,com_name,dept_id,dept_name,branch_id,branch_name,
                                                    flow_id,flow_approve,flow_name,stock_objective,plan_no,plan_name, prod_type, prod_type_name,prod_type_module,doc_remark,
                                                    doc_status,bmac_order_status,post_approve_status,post_approve_date,approve_status,po_to_site_status,po_sale_status,close_po_status,site_id_name,stock_objective_name,marketplan_code,marketplan_name,"-1","",
                                                    arrayProductions,arrayListFilesPO,arrayListFilesPR,JsonArea_Data_PR,
                                                    rate_1, rate_11, rate_12, rate_2, rate_3, rate_4, rate_5, rate_6, rate_7, cus_name));

                                            }

                                        }
                                    }


                                // A new layout manager and adapter are made for each search. The
                                // recycled view pool is cleared first so views held from the
                                // previous adapter are not reused.
                                ListData.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                                mLayoutManager.setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(mLayoutManager);
                                // Along with the rows list, the adapter gets the count label, both
                                // bulk checkboxes and the status filter. Later pages append to
                                // that same list object and only notify the adapter.
                                myAdapterListApprovePO = new MyAdapterListApprovePO(ApprovePoActivity.this, getApplicationContext(), arrayListPos,textNumRow,CheckApproveAll,CheckNoApproveAll,strStatusPoID);
                                ListData.setAdapter(myAdapterListApprovePO);
                                ListData.invalidate();

                                // The bulk approve and reject checkboxes are offered only for
                                // status 1.
                                if(strStatusPoID.equals("1")){
                                    LayoutCheckBoxAll.setVisibility(View.VISIBLE);
                                }else{
                                    LayoutCheckBoxAll.setVisibility(View.GONE);
                                }


                                    // When there are rows, the save button is updated, and after
                                    // 500 ms the view scrolls to the search card's height so the
                                    // top of the list comes into view.
                                    if(arrayListPos.size() != 0){
                                        CheckLayoutApprove();
                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                nestedScrollView.smoothScrollTo(0, cardSearch.getHeight());
                                            }
                                        }, 500);
                                    }


                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same error-class toasts as DataConfigForm, but without the overlay. The list
                // stays hidden as setNewLimit left it.
                progressDialog.dismiss();
                if(error instanceof TimeoutError||error instanceof NoConnectionError){
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if(error instanceof AuthFailureError){
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if(error instanceof ServerError){
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if(error instanceof NetworkError){
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if(error instanceof ParseError){
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }){

            // getParams is called when Volley sends the request, so it reads the live str* fields
            // at that moment. After setNewLimit, LimitStart is 0, LimitItem is 10 and numrow is
            // "-1".
            @Override
            protected Map getParams(){
                Map params = new HashMap();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("BranchID",strBranchID);
                params.put("LevelID",strLevelID);
                params.put("CompanyID",strCompanyID);
                params.put("ObjectiveID",strObjectiveID);
                params.put("ProdID",strProdID);
                params.put("StatusPOID",strStatusPoID);
                params.put("DocPO",strDocPO);
                params.put("DocPR",strDocPR);
                params.put("check_date", StatusCheckDate);
                params.put("start_date", strStartDate);
                params.put("end_date", strEndDate);
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    // Load Search DataPO
    private void LoadSearchDataPO(){
        // Same delayed start as LoadDataConfigForm, with the search title. SearchDataPO dismisses
        // the dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Setting Title
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    public void run() {

                        SearchDataPO();

                    }
                });
            }
        }).start();
    }


    // getSpinner
    private void getSpinner(){
        // Each listener copies the selected model's id into its str* field. A spinner reports its
        // first row once its adapter is set, so each ID holds that row's id until the user picks
        // another: "-1" for the lists that start with an all-items or prompt row, and the first
        // server entry for status.
        SpinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {@Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            ArrayBranch arrayBranch = (ArrayBranch) arg0.getSelectedItem();
            strBranchID = arrayBranch.getId();
        }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {} });

        SpinnerLevelID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {@Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            ArrayLevelID arrayLevelID = (ArrayLevelID) arg0.getSelectedItem();
            strLevelID = arrayLevelID.getId();
        }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {} });

        SpinnerCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {@Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            ArrayCompany arrayCompany = (ArrayCompany) arg0.getSelectedItem();
            strCompanyID = arrayCompany.getId();
        }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {} });

        SpinnerObjective.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {@Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            ArrayObjective arrayObjective = (ArrayObjective) arg0.getSelectedItem();
            strObjectiveID = arrayObjective.getId();
        }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {} });

        SpinnerProd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {@Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            ArrayProd arrayProd = (ArrayProd) arg0.getSelectedItem();
            strProdID = arrayProd.getId();
        }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {} });

        SpinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {@Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            ArrayStatus arrayStatus = (ArrayStatus) arg0.getSelectedItem();
            strStatusPoID = arrayStatus.getId();
        }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {} });
    }

    /**
     * Starts a search over. It hides the list and the load-more row, resets the paging window to
     * offset 0 and page size 10, marks the count as unknown, and re-arms the end-of-data toast.
     * The Search button calls it, and so does a completed save.
     */
    private void setNewLimit(){

        LayoutLoadLimitData.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);

        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        statusEndLoad = false;

        // A button that is showing is moved down by its height plus 20 px until the new result
        // settles its state in CheckLayoutApprove.
        if(btnSave.getVisibility() != View.INVISIBLE){
            btnSave.animate().translationY(btnSave.getHeight() + 20);
        }

        // Load
        LoadSearchDataPO();

    }

    // SetLoadMore
    private void setLoadLimitItem(){
        // Replaces the handler field with a new main-thread handler. After about 100 ms on a
        // background thread, it posts the page request back to the main thread.
        handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    public void run() {

                        // The offset is the number of rows already loaded, read when the posted
                        // task runs. With 10 rows, the next request asks for rows starting at
                        // offset 10.
                        LimitStart = arrayListPos.size();
                        getRefresSearchDataPO();

                    }
                });
            }
        }).start();
    }

    /**
     * Fetches one more page with the filters copied by SearchDataPO and appends the rows to the
     * current list.
     */
    private void getRefresSearchDataPO(){
        // Remembers which search this page belongs to.
        final ArrayList<ArrayListPo> pageList = arrayListPos;
        StringRequest stringRequest =  new StringRequest(Request.Method.POST, "https://api.example/application/sql_bmac.php?mode=SearchDataApprovePO",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // A new search has replaced arrayListPos since this request left, so the
                        // page is dropped. statusLoad is re-armed so the new search can page.
                        if (pageList != arrayListPos) {
                            statusLoad = true;
                            return;
                        }
                        // Paging shows no dialog of its own, so this dismisses whichever
                        // progressDialog was created last.
                        progressDialog.dismiss();
                        try {

                            // Decode Json
                            JSONObject jsonSearchPO = new JSONObject(response);
                            int StatusID = jsonSearchPO.getInt("StatusID");

                            // CheckID
                            if(StatusID == 1){

                                // Parsing mirrors SearchDataPO, with the same required file arrays
                                // and optional product object, but rows are appended to the
                                // existing list.
                                JSONArray arrayData = jsonSearchPO.optJSONArray("arr_list_po");

                                // Foreach First Data
                                for(int i = 0; i < arrayData.length(); i++) {
                                    JSONObject jsonResults_value = arrayData.getJSONObject(i);

                                    // Foreach Second Data
                                    Iterator iteratorValue = jsonResults_value.keys();
                                    while(iteratorValue.hasNext()) {
                                        String key = (String) iteratorValue.next();

                                        if (jsonResults_value.optJSONObject(key) != null) {

                                            JSONObject jsonGetData  = jsonResults_value.getJSONObject(key);
                                            arrayProductions = new ArrayList<>();

                                            String trans_type = jsonGetData.getString("trans_type");
                                            String trans_type_name = jsonGetData.getString("trans_type_name");
                                            String site_id = jsonGetData.getString("site_id");
                                            String trans_date = jsonGetData.getString("trans_date");
                                            String receive_date = jsonGetData.getString("receive_date");
                                            String doc_pr = jsonGetData.getString("doc_pr");
                                            String operate_user = jsonGetData.getString("operate_user");
                                            String com_no = jsonGetData.getString("com_no");
                                            String com_name = jsonGetData.getString("com_name");
                                            String dept_id = jsonGetData.getString("dept_id");
                                            String dept_name = jsonGetData.getString("dept_name");
                                            String branch_id = jsonGetData.getString("branch_id");
                                            String branch_name = jsonGetData.getString("branch_name");
                                            String flow_id = jsonGetData.getString("flow_id");
                                            String flow_approve = jsonGetData.getString("flow_approve");
                                            String flow_name = jsonGetData.getString("flow_name");
                                            String stock_objective = jsonGetData.getString("stock_objective");
                                            String plan_no = jsonGetData.getString("plan_no");
                                            String plan_name = jsonGetData.getString("plan_name");
                                            String prod_type = jsonGetData.getString("prod_type");
                                            String prod_type_name = jsonGetData.getString("prod_type_name");
                                            String prod_type_module = jsonGetData.getString("prod_type_module");
                                            String doc_remark = jsonGetData.getString("doc_remark");
                                            String doc_status = jsonGetData.getString("doc_status");
                                            String bmac_order_status = jsonGetData.getString("bmac_order_status");
                                            String post_approve_status = jsonGetData.getString("post_approve_status");
                                            String post_approve_date = jsonGetData.getString("post_approve_date");
                                            String approve_status = jsonGetData.getString("approve_status");
                                            String po_to_site_status = jsonGetData.getString("po_to_site_status");
                                            String po_sale_status = jsonGetData.getString("po_sale_status");
                                            String close_po_status = jsonGetData.getString("close_po_status");
                                            String site_id_name = jsonGetData.getString("site_id_name");
                                            String stock_objective_name = jsonGetData.getString("stock_objective_name");
                                            String marketplan_code = jsonGetData.getString("marketplan_code");
                                            String marketplan_name = jsonGetData.getString("marketplan_name");
                                            String rate_1 = jsonGetData.getString("rate_1");
                                            String rate_11 = jsonGetData.getString("rate_11");
                                            String rate_12 = jsonGetData.getString("rate_12");
                                            String rate_2 = jsonGetData.getString("rate_2");
                                            String rate_3 = jsonGetData.getString("rate_3");
                                            String rate_4 = jsonGetData.getString("rate_4");
                                            String rate_5 = jsonGetData.getString("rate_5");
                                            String rate_6 = jsonGetData.getString("rate_6");
                                            String rate_7 = jsonGetData.getString("rate_7");
                                            String cus_name = jsonGetData.getString("cus_name");

                                            JSONArray JsonFile_PO = jsonGetData.optJSONArray("arr_file_po");

                                            arrayListFilesPO = new ArrayList<>();
                                            for (int a = 0; a < JsonFile_PO.length(); a++) {

                                                JSONObject jsonFilePo = JsonFile_PO.getJSONObject(a);

                                                String seq_no = jsonFilePo.getString("seq_no");
                                                String real_file_name = jsonFilePo.getString("real_file_name");
                                                String file_name = jsonFilePo.getString("file_name");
                                                String file_path = jsonFilePo.getString("file_path");
                                                String file_remark = jsonFilePo.getString("file_remark");
                                                String file_link = jsonFilePo.getString("file_link");

                                                arrayListFilesPO.add(new ArrayListFilePO(seq_no, real_file_name, file_name, file_path, file_remark,file_link));


                                            }

                                            JSONArray JsonArea_Data_PR = jsonGetData.optJSONArray("arr_data_pr");

                                            arrayListFilesPR = new ArrayList<>();

                                            JSONArray JsonFile_PR = jsonGetData.optJSONArray("arr_file_pr");
                                            for (int a = 0; a < JsonFile_PR.length(); a++) {

                                                JSONObject jsonFilePr = JsonFile_PR.getJSONObject(a);

                                                String seq_no = jsonFilePr.getString("seq_no");
                                                String real_file_name = jsonFilePr.getString("real_file_name");
                                                String file_name = jsonFilePr.getString("file_name");
                                                String file_path = jsonFilePr.getString("file_path");
                                                String file_remark = jsonFilePr.getString("file_remark");
                                                String file_link = jsonFilePr.getString("file_link");

                                                arrayListFilesPR.add(new ArrayListFilePR(seq_no, real_file_name, file_name, file_path, file_remark,file_link));


                                            }

                                            if (jsonGetData.optJSONObject("array_product") != null) {

                                                JSONObject jsonObject  = jsonGetData.getJSONObject("array_product");

                                                // GetProduct
                                                Iterator iteratorArrProduct = jsonObject.keys();
                                                while (iteratorArrProduct.hasNext()) {
                                                    String key_Product = (String) iteratorArrProduct.next();

                                                    if (jsonObject.optJSONObject(key_Product) != null) {

                                                        // Get Key Production
                                                        JSONObject jsonObject_Next  = jsonObject.getJSONObject(key_Product);

                                                        String prod_id = jsonObject_Next.getString("prod_id");
                                                        String prod_grade = jsonObject_Next.getString("prod_grade");
                                                        String prod_grade_name = jsonObject_Next.getString("prod_grade_name");
                                                        String prod_name = jsonObject_Next.getString("prod_name");
                                                        String prod_quan = jsonObject_Next.getString("prod_quan");

                                                        arrayProductions.add(new ArrayProduction(prod_id,prod_grade, prod_grade_name, prod_name, prod_quan));
                                                    }

                                                }

                                            }

                                            arrayListPos.add(new ArrayListPo(key,trans_type,trans_type_name,site_id,trans_date,receive_date,
                                                    doc_pr,operate_user,com_no,com_name,dept_id,dept_name,branch_id,branch_name,
                                                    flow_id,flow_approve,flow_name,stock_objective,plan_no,plan_name, prod_type, prod_type_name,prod_type_module,doc_remark,
                                                    doc_status,bmac_order_status,post_approve_status,post_approve_date,approve_status,po_to_site_status,po_sale_status,close_po_status,site_id_name,stock_objective_name,marketplan_code,marketplan_name,"-1","",
                                                    arrayProductions,arrayListFilesPO,arrayListFilesPR,JsonArea_Data_PR,
                                                    rate_1, rate_11, rate_12, rate_2, rate_3, rate_4, rate_5, rate_6, rate_7, cus_name));

                                        }

                                    }
                                }

                                // Only a notify is needed because the adapter already holds this
                                // list. statusLoad is re-armed, and the load-more row stays
                                // visible for the scroll listener to hide once the end is reached.
                                myAdapterListApprovePO.notifyDataSetChanged();
                                statusLoad = true;

                            }else {

                                // A status other than 1 ends this attempt: paging is re-armed and
                                // the load-more row hidden, so the next scroll to the bottom tries
                                // again while rows remain below the total.
                                statusLoad = true;
                                LayoutLoadLimitData.setVisibility(View.GONE);

                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {

                            // A parse failure also re-arms paging. Rows appended before the
                            // failure stay in the list.
                            statusLoad = true;
                            LayoutLoadLimitData.setVisibility(View.GONE);

                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Every error re-arms paging and hides the load-more row, then shows the same
                // error-class toasts as the other requests.
                progressDialog.dismiss();
                statusLoad = true;
                LayoutLoadLimitData.setVisibility(View.GONE);
                if(error instanceof TimeoutError||error instanceof NoConnectionError){
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if(error instanceof AuthFailureError){
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if(error instanceof ServerError){
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if(error instanceof NetworkError){
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if(error instanceof ParseError){
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }


            }
        }){

            @Override
            protected Map getParams(){
                Map params = new HashMap();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                // Filters are the ones captured when the search started, so a filter changed
                // after the search does not change the later pages. DocPO and DocPR stay as
                // captured when Search was pressed.
                params.put("BranchID",pageBranchID);
                params.put("LevelID",pageLevelID);
                params.put("CompanyID",pageCompanyID);
                params.put("ObjectiveID",pageObjectiveID);
                params.put("ProdID",pageProdID);
                params.put("StatusPOID",pageStatusPoID);
                params.put("DocPO",strDocPO);
                params.put("DocPR",strDocPR);
                params.put("check_date", pageCheckDate);
                params.put("start_date", pageStartDate);
                params.put("end_date", pageEndDate);
                // LimitStart is the offset set in setLoadLimitItem, and numrow sends back the
                // count returned with the first page.
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }


    // CheckValueApprove
    private void CheckValueApprove(){

        // Three checks run in order: at least one row is marked, every NoApprove row has a
        // comment, and then a confirmation lists the counts. Only confirming that dialog starts
        // LoadSaveApprovePO.
        boolean statusValue = false;

        for(int i = 0; i < arrayListPos.size(); i++) {

            ArrayListPo arrayListPo = arrayListPos.get(i);
            if(!arrayListPo.getStatusCheckBox().equals("-1")){
                statusValue = true;
                break;
            }

        }

        SweetAlertDialog pDialog = null;
        if(statusValue){
            statusValue = true;
            for(int i = 0; i < arrayListPos.size(); i++) {

                ArrayListPo arrayListPo = arrayListPos.get(i);
                // Any rejected row with an empty comment stops validation and shows the comment
                // warning instead of the confirmation.
                if(arrayListPo.getStatusCheckBox().equals("NoApprove")){

                    if(arrayListPo.getvalueInput().equals("") || arrayListPo.getvalueInput().length() == 0){
                        statusValue = false;
                        break;
                    }

                }

            }

            if(statusValue){

                int intApprove = 0,intiNoApprove = 0;

                // Counts both marks for the summary. For example, 3 approvals and 1 rejection give
                // two count lines followed by the confirm text, and a zero count leaves its line
                // out.
                for(int i = 0; i < arrayListPos.size(); i++) {
                    ArrayListPo arrayListPo = arrayListPos.get(i);
                    if(arrayListPo.getStatusCheckBox().equals("Approve")) {
                        intApprove++;
                    }else if(arrayListPo.getStatusCheckBox().equals("NoApprove")) {
                        intiNoApprove++;
                    }


                }

                String strIntApprove = "";
                if(intApprove != 0){
                    // The lines are joined with <BR> tags inside the content string passed to the
                    // dialog.
                    strIntApprove =  getResources().getString(R.string.text_alert_approve_po) +" : "+intApprove+" "+getResources().getString(R.string.text_item) +"<BR>";
                }

                String strIntiNoApprove = "";
                if(intiNoApprove != 0){
                    strIntiNoApprove = getResources().getString(R.string.text_alert_Noapprove_po) + " : "+intiNoApprove+" "+getResources().getString(R.string.text_item) +"<BR>";
                }

                String strValueDetilApprove = strIntApprove + strIntiNoApprove + getResources().getString(R.string.text_confirm_save);

                pDialog = new SweetAlertDialog(ApprovePoActivity.this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
                pDialog.setContentText(strValueDetilApprove);
                pDialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
                pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                pDialog.showCancelButton(true);
                pDialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Confirming this dialog is the only route to a save request.
                        LoadSaveApprovePO();
                    }
                });
                pDialog.show();
            }else{

                pDialog = new SweetAlertDialog(ApprovePoActivity.this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                pDialog.setContentText(getResources().getString(R.string.text_alert_comment_po));
                pDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                pDialog.setCancelable(false);
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                pDialog.show();

            }
        }else {

            // No row is marked, so a warning asks the user to pick items and nothing is sent.
            pDialog = new SweetAlertDialog(ApprovePoActivity.this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
            pDialog.setContentText(getResources().getString(R.string.text_pick_item_m));
            pDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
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
