/*
 * Runs an approval screen with two tabs, MBO and MIB. Each tab has its own filter spinners, result
 * list, bulk approve and reject checkboxes and save flow, and every request is a Volley form POST
 * to one sql_ews.php backend carrying TOKEN, User_id and Language. Start-up reads the stored
 * language and login, checks storage permission, then sends three config requests that fill the
 * spinners and the MBO status grid. A search snapshots the filters and loads a first page.
 * Reaching the bottom of the scroll view fetches further pages with the same filters. Saving posts
 * every decided row as one JSON array, then reruns the search.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter.MyAdapterApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter.MyAdapterApproveMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter.MyAdapterConfigMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayMonthMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayYearMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataApproveMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataComGroupType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataCompanyMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataConfigMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataDeptMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataEmpNameMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataEmpNameMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataFileApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataPositionMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataPositionMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataSectionMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataSiteMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataStatusMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataStatusWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataTypeMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayMonth;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayYear;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view change, list edit and dialog call here happens on the main thread: Volley delivers
 * responses there, and each helper thread only sleeps and then posts its work through a Handler
 * made on the main thread. The two tabs share one set of paging fields and one progressDialog, so
 * a new search or a tab switch resets that state for whichever tab becomes active. Volley builds
 * each request body later through getParams, so fields read inside getParams are read when the
 * request is sent, not when it is queued.
 */
public class ApproveMBOandMIB extends AppCompatActivity {
    /**
     * The head layouts hold each tab's filter spinners and are swapped by the tab buttons. The
     * search layouts are shown only by a first-page reply with StatusID 1. The load-limit layouts
     * act as a footer, shown while more rows remain and hidden once a page reply arrives.
     */
    private LinearLayout layoutHeadMBO, layoutSearchMBO, LayoutLoadLimitMBO;
    private LinearLayout layoutHeadMIB, layoutSearchMIB, LayoutLoadLimitMIB;
    /**
     * Spinners for the MBO filters. Each listener copies the chosen item's id into a matching
     * field, and the search requests read those fields, not the spinners.
     */
    private Spinner spinnerNameMBO, spinnerPositionMBO, spinnerMonthMBO, spinnerYearMBO, spinnerGroupComTypeMBO;
    /**
     * MIB has two month spinners that share one adapter, plus one year spinner. The other MIB
     * spinners are filled from the GetItemConfigMIB reply, except the section spinner, which is
     * rebuilt whenever the dept choice changes.
     */
    private Spinner spinnerNameMIB, spinnerStatusWorkMIB, spinnerPositionMIB, spinnerMonthMIB1, spinnerMonthMIB2, spinnerYearMIB;
    private Spinner spinnerCompanyMIB, spinnerSiteMIB, spinnerDeptMIB, spinnerSectionMIB, spinnerTypeMIB, spinnerStatusMIB;
    /**
     * One approve box and one reject box per tab. Checking one unchecks its partner, and both
     * boxes are handed to the row adapter built after each search.
     */
    private CheckBox checkBoxApproveMBO, checkBoxNoApproveMBO, checkBoxApproveMIB, checkBoxNoApproveMIB;
    /**
     * Static, so it outlives this instance. onResume reruns the MBO search when it is 1 and the
     * MIB search when it is 2. This class itself only ever sets it to 1, after a save reply that
     * could not be parsed.
     */
    public static int Refresh_M;
    private RelativeLayout ApproveAllMBO, ApproveAllMIB, layoutErrorData;
    /**
     * One floating save button serves both tabs. Its click picks CheckSaveMBO or CheckSaveMIB from
     * StatusItemSelect, and setHindButtonSave and the scroll listener slide it in and out.
     */
    private FloatingActionButton btnSave;
    private AppCompatButton Retry, btnSearchMBO, btnSearchMIB;
    private CardView cardView1;
    /**
     * Set after the first page of a search to the total from num_row, framed by the text_all and
     * text_item strings; later pages do not change it.
     */
    private TextView textNumRowMBO,textNumRowMIB;
    /**
     * True once the current result set holds a row the user can decide on: sts "r" or "s" for MBO,
     * status "r" for MIB. It gates whether the save button slides into place, and every search and
     * tab switch sets it back to false.
     */
    private boolean StatusShow = false;
    /**
     * slideUP scrolls the page back to the top when tapped. The two ripple layouts act as the tab
     * buttons.
     */
    private MaterialRippleLayout RippleLayoutMBO, RippleLayoutMIB,slideUP;
    private TextView textTitleMBO, textTitleMIB, textSubTitleMBO, textSubTitleMIB;
    /**
     * Sent as log_system with both save requests.
     */
    private String LogSystem = "android";
    /**
     * listConfigMBO shows the MBO status choices as a two-column grid; listApproveMBO shows the
     * MBO result rows.
     */
    private RecyclerView listApproveMBO, listConfigMBO;
    private MyAdapterApproveMBO myAdapterApproveMBO;
    private MyAdapterConfigMBO myAdapterConfigMBO;
    private RecyclerView listApproveMIB;
    private MyAdapterApproveMIB myAdapterApproveMIB;
    /**
     * Language is the code "th" or "en" read in attachBaseContext. LanguageID is "0" or "1" and
     * doubles as the index in the language dialog. TOKEN and UserID come from the login store and
     * are empty strings when nothing is stored.
     */
    private String Language, TOKEN, UserID,LanguageID;
    /**
     * Main-thread handler used for the one-second delayed posts in setHindButtonSave. The page
     * loaders replace it with a new main-thread handler each time.
     */
    private Handler handler = new Handler();
    private NestedScrollView nestedScrollView;
    private Toolbar toolbar;
    /**
     * progressDialog is shared by every loader and save. Each loader assigns a new dialog here,
     * and each reply dismisses whatever dialog the field holds when the reply arrives.
     */
    private ProgressDialog progressDialog,progressDialogR;
    /**
     * Row offset sent as LimitStart. Searches set it to 0, and each page load sets it to the
     * number of rows already held.
     */
    private int LimitStart = 0;
    /**
     * Page size sent as LimitItem; every place that sets it uses 10.
     */
    private int LimitItem = 10;
    /**
     * CheckNumRow is the total reported as num_row, kept as a string. "-1" means no first page has
     * arrived for the active tab, and "0" means the reply had no num_row. The scroll listener
     * parses it as an int. The other fields hold the ids chosen in the MBO spinners and are null
     * until a spinner reports a choice.
     */
    private String CheckNumRow = "-1",empIDMBO,comGroupIDMBO,PositionIDMBO,monthMIB1,monthMIB2,monthIDMBO;
    /**
     * Ids chosen in the MIB spinners; each stays null until its spinner reports a selection.
     */
    private String PositionMIB,NameMIB,YearMIB,StatusWorkMIB,CompanyIDMIB,SiteIDMIB,deptIDMIB,SectionIDMIB,TypeMIB,StatusMIB;
    /** Filters of the current search, so every page of it is requested with the same ones. */
    private String pageEmpMBO,pagePositionMBO,pageComGroupMBO,pageYearMBO,pageMonthMBO,pageStatusMBO;
    private String pagePositionMIB,pageNameMIB,pageYearMIB,pageStatusWorkMIB,pageCompanyMIB,pageSiteMIB;
    private String pageDeptMIB,pageSectionMIB,pageTypeMIB,pageStatusMIB,pageMonthMIB1,pageMonthMIB2;
    /**
     * statusLoad is true while no page request is pending. The scroll listener clears it before
     * asking for a page, and every outcome of that page request sets it back. statusEndLoad makes
     * the all-loaded toast show once per search.
     */
    private boolean statusEndLoad = false, statusLoad = true;
    /**
     * sp is the login store read in onCreate. spLanguage and editorLanguage point at the
     * TempLanguage store, which attachBaseContext reads and the language dialog writes.
     */
    private SharedPreferences sp, spLanguage;
    private SharedPreferences.Editor editorLanguage;
    private MaterialRippleLayout LayoutSettingLanguage;
    private ImageView ImageLanguage;
    /**
     * "1" selects the MBO tab and "2" the MIB tab. It decides which list the save button and the
     * bottom-of-scroll paging act on.
     */
    private String StatusItemSelect = "1";
    /**
     * Year and month choices for the MBO spinners, each starting with a "-1" placeholder. The same
     * two lists are handed to every MyAdapterApproveMBO built after a search.
     */
    private ArrayList<ArrayYear> arrayYears = new ArrayList<ArrayYear>();
    private ArrayList<ArrayMonth> arrayMonths = new ArrayList<ArrayMonth>();
    /**
     * The config lists start empty and are filled by the config replies, each with a leading "-1"
     * entry labelled text_config_all. setNewArrayAll swaps them for new empty lists before every
     * config load.
     */
    private ArrayList<DataEmpNameMBO> ArrayName = new ArrayList<DataEmpNameMBO>();
    private ArrayList<DataPositionMBO> ArrayPositionMBO = new ArrayList<DataPositionMBO>();
    private ArrayList<DataComGroupType> ArrayComGroupTypes = new ArrayList<DataComGroupType>();
    private ArrayList<DataConfigMBO> ArrayConfigMBO = new ArrayList<DataConfigMBO>();
    /**
     * Rows of the current MBO search. DataSearchMBO replaces the list and DataRefreshSearchMBO
     * appends to it. Its size is both the next page offset and the count the scroll listener
     * compares with CheckNumRow.
     */
    private ArrayList<DataApproveMBO> ArrayDataMBO = new ArrayList<DataApproveMBO>();
    private ArrayList<DataStatusWork> ArrayStatusWork = new ArrayList<DataStatusWork>();
    private ArrayList<DataEmpNameMIB> ArrayEmpNameMIBS = new ArrayList<DataEmpNameMIB>();
    private ArrayList<DataPositionMIB> ArrayPositionMIB = new ArrayList<DataPositionMIB>();
    private ArrayList<DataCompanyMIB> ArrayCompanyMIB = new ArrayList<DataCompanyMIB>();
    private ArrayList<DataSiteMIB> ArraySiteMIB = new ArrayList<DataSiteMIB>();
    private ArrayList<DataDeptMIB> ArrayDeptMIB = new ArrayList<DataDeptMIB>();
    /**
     * Replaced rather than refilled: either by the dept listener when the "-1" dept is chosen, or
     * by the GetItemConfigSectionMIB reply.
     */
    private ArrayList<DataSectionMIB> ArraySectionMIB = new ArrayList<DataSectionMIB>();
    private ArrayList<DataStatusMIB> ArrayStatusMIB = new ArrayList<DataStatusMIB>();
    private ArrayList<DataTypeMIB> ArrayTypeMIB = new ArrayList<DataTypeMIB>();
    /**
     * arrayYearsMIB has no placeholder and runs from four years ahead down to five years back.
     * arrayMonthMIB holds months 01 to 12 for both MIB month spinners.
     */
    private ArrayList<ArrayYearMIB> arrayYearsMIB = new ArrayList<ArrayYearMIB>();
    private ArrayList<ArrayMonthMIB> arrayMonthMIB = new ArrayList<ArrayMonthMIB>();
    /**
     * Rows of the current MIB search. DataSearchMIB replaces the list and DataRefreshSearchMIB
     * appends to it.
     */
    private ArrayList<DataApproveMIB> arrayApproveMIBS = new ArrayList<DataApproveMIB>();
    private String ShowApprove = "";
    /**
     * yearIDMBO is 0 until the MBO year spinner reports a choice, then -1 for the placeholder or
     * the calendar year itself. checkedItem tracks the language dialog's current pick.
     */
    private int yearIDMBO,checkedItem;
    /**
     * Replaced by a new list for each parsed MBO row, so no two rows share one file list.
     */
    private ArrayList<DataFileApproveMBO> dataFileApproveMBO = new ArrayList<DataFileApproveMBO>();
    /**
     * Rebuilt by each permission check to hold the storage permissions not yet granted; it becomes
     * the array passed to requestPermissions.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code goes to the superclass.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    /**
     * 1 while the user has been sent to the system settings screen. onResume then clears it and
     * checks permissions again.
     */
    private int StatusSetting = 0;

    @Override
    protected void attachBaseContext(Context base) {
        // The preferences are read from base because the activity's own context calls delegate to
        // a base that is attached only by super.attachBaseContext. With nothing stored, Language
        // falls back to "th" and LanguageID to "0", the first item of the language dialog.
        spLanguage = base.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        LanguageID = spLanguage.getString("LanguageID", "0");
        // The activity's context, and so its resources, is whatever SettingLanguage.wrap returns
        // for the stored code. A language change therefore shows only in a new instance, which is
        // why the language dialog restarts the activity.
        super.attachBaseContext(SettingLanguage.wrap(base, Language));
    }

    @Override
    public void onBackPressed() {
        // Back only finishes. Decisions made on rows but not saved are dropped without a prompt.
        finish();
    }

    /**
     * Runs the setup in a fixed order: login values, the language icon, common views, the
     * permission check, each tab's views, the shared listeners, and finally the month and year
     * choices.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_mbo_mib);

        /**Toolbar**/
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the toolbar's default title. onOptionsItemSelected handles the up arrow enabled
        // below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        /**เรียกข้อมูลผู้ใช้**/
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // USERID and TOKEN fall back to empty strings when no login is stored. Every request on
        // this screen sends them as User_id and TOKEN.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        ImageLanguage = findViewById(R.id.ic_language);
        LayoutSettingLanguage = findViewById(R.id.setting_language);
        LayoutSettingLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogSettingLanguage();
            }
        });
        // LanguageID "0" is the Thai entry in the language dialog; any other value shows the
        // English flag.
        if (LanguageID.equals("0")) {
            ImageLanguage.setImageResource(R.drawable.ic_thai);
        } else {
            ImageLanguage.setImageResource(R.drawable.ic_english);
        }
        layoutErrorData = findViewById(R.id.reload);
        // Brought to front so the error panel and its retry button draw over the tab content when
        // a config load fails.
        layoutErrorData.bringToFront();
        Retry = findViewById(R.id.retry);
        /**เมนู**/
        RippleLayoutMBO = findViewById(R.id.ripple_mbo);
        RippleLayoutMIB = findViewById(R.id.ripple_mib);
        textTitleMBO = findViewById(R.id.title_mbo);
        textTitleMIB = findViewById(R.id.title_mib);
        textSubTitleMBO = findViewById(R.id.subtitle_mbo);
        textSubTitleMIB = findViewById(R.id.subtitle_mib);
        nestedScrollView = findViewById(R.id.slide_m);
        layoutHeadMBO = findViewById(R.id.latout_mbo);
        layoutHeadMIB = findViewById(R.id.latout_mib);
        btnSave = findViewById(R.id.save_approve);
        slideUP = findViewById(R.id.slide_up);
        cardView1 = findViewById(R.id.card1);
        // This runs before the views of either tab are bound. It still works because LoadDtaConfig
        // sends its requests from a runnable posted to this thread's handler, which cannot run
        // before onCreate returns; by then every spinner is assigned. When permissions are already
        // held, setNewArrayAll copies arrayYears and arrayMonths here, and setYearAll below fills
        // them. Keep that order so the MBO row adapter gets the filled lists.
        CheckPermissions();
        /**call layout MBO**/
        setLayoutMBO();
        /**call layout MIB**/
        setLayoutMIB();
        /**Action button**/
        ActionAll();
        /**เรียกข้อมูลปี**/
        setYearAll();
        slideUP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both calls move to the top; scrollTo(0, 0) sets the position directly.
                nestedScrollView.fullScroll(View.FOCUS_UP);
                nestedScrollView.scrollTo(0, 0);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one save button acts on the tab named by StatusItemSelect. Each tab button
                // sets that value, so it always matches the tab whose head panel is shown.
                if (StatusItemSelect.equals("1")){
                    CheckSaveMBO();
                } else {
                    CheckSaveMIB();
                }
            }
        });
    }

    /**รีโหลดข้อมูล**/
    private void LoadDtaConfig() {
        // Starts from fresh lists so a retry does not add a second "-1" entry and a second copy of
        // each server list to the spinners. It also replaces arrayYears and arrayMonths with copies
        // that keep their entries; only setYearAll fills them.
        setNewArrayAll();
        // The dialog cannot be cancelled, so the screen stays blocked until one of the three
        // config replies, success or failure, dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is created on the main thread, so the runnable posted from the worker, and
        // the three requests it queues, run on the main thread.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The worker only sleeps 100 ms and then posts back; an interrupt just ends
                    // the pause early.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The three requests are independent and can reply in any order. Each
                        // reply dismisses progressDialog, so the first one to arrive closes it
                        // while the others may still be filling spinners.
                        DataEmpMBO();
                        DataConfigMBO();
                        DataConfigMIB();
                    }
                });
            }
        }).start();
    }

    /**เรียกข้อมูลพนักงาน,ตำแหน่ง,กลุ่มบริษัท(Config search in MBO)**/
    private void DataEmpMBO() {
        // Fetches the MBO filter choices (employees, positions and company group types) and fills
        // the three MBO spinners. It runs only from LoadDtaConfig, after setNewArrayAll has
        // replaced the lists with empty ones.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_ews.php?mode=GetConfigSearchMBO", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    // getInt throws JSONException when StatusID is absent or not numeric. That
                    // goes to the catch below, which shows the retry panel.
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1) {
                        JSONArray AArrayName = jObj.getJSONArray("array_name");
                        JSONArray AArrayPositionMBO = jObj.getJSONArray("array_postion");
                        JSONArray AArrayGroupType = jObj.getJSONArray("array_group_type");
                        /**ชื่อ**/
                        String AllList = getResources().getString(R.string.text_config_all);
                        // Each list gets its "-1" entry before the server rows, so index 0 is
                        // always the text_config_all choice and the search sends "-1" until the
                        // user picks another entry.
                        ArrayName.add(new DataEmpNameMBO("-1", AllList));
                        /**ตำแหน่ง**/
                        ArrayPositionMBO.add(new DataPositionMBO("-1", AllList));
                        /**กลุ่มบริษัท**/
                        ArrayComGroupTypes.add(new DataComGroupType("-1", AllList));

                        for (int i = 0; i < AArrayName.length(); i++) {
                            JSONObject jsonObject = AArrayName.getJSONObject(i);
                            String Name_id = jsonObject.getString("id");
                            String Name_desc = jsonObject.getString("name");
                            ArrayName.add(new DataEmpNameMBO(Name_id, Name_desc));
                        }
                        // The adapter wraps ArrayName itself, so the spinner shows this list until
                        // a later load sets a new adapter.
                        ArrayAdapter<DataEmpNameMBO> adapterName = new ArrayAdapter<DataEmpNameMBO>(ApproveMBOandMIB.this, R.layout.custom_spinner_item, ArrayName);
                        spinnerNameMBO.setAdapter(adapterName);
                        for (int i = 0; i < AArrayPositionMBO.length(); i++) {
                            JSONObject jsonObject = AArrayPositionMBO.getJSONObject(i);
                            String Name_id = jsonObject.getString("id");
                            String Name_desc = jsonObject.getString("name");
                            ArrayPositionMBO.add(new DataPositionMBO(Name_id, Name_desc));
                        }
                        ArrayAdapter<DataPositionMBO> adapterPosition = new ArrayAdapter<DataPositionMBO>(ApproveMBOandMIB.this, R.layout.custom_spinner_item, ArrayPositionMBO);
                        spinnerPositionMBO.setAdapter(adapterPosition);

                        for (int i = 0; i < AArrayGroupType.length(); i++) {
                            JSONObject jsonObject = AArrayGroupType.getJSONObject(i);
                            // Group types take group_comtype as the id and group_comname as the
                            // label; the employee and position arrays use id and name.
                            String Name_id = jsonObject.getString("group_comtype");
                            String Name_desc = jsonObject.getString("group_comname");
                            ArrayComGroupTypes.add(new DataComGroupType(Name_id, Name_desc));
                        }
                        ArrayAdapter<DataComGroupType> adapterGroupComType = new ArrayAdapter<DataComGroupType>(ApproveMBOandMIB.this, R.layout.custom_spinner_item, ArrayComGroupTypes);
                        spinnerGroupComTypeMBO.setAdapter(adapterGroupComType);
                    } else {
                        // With a StatusID other than 1, the three spinners keep whatever adapter
                        // they had, or none on the first load, and the retry panel is not shown.
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    // A malformed reply shows the retry panel. Its button reruns the whole config
                    // load.
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are reported through CustomApplication.AlertVollyError
                // in the current language and also show the retry panel.
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**เรียกข้อมูลสถานะ MBO**/
    private void DataConfigMBO() {
        // Fetches the MBO status choices and shows them as a grid. The flags on these
        // DataConfigMBO entries decide which statuses a search sends.
        StringRequest DataRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_ews.php?mode=GetConfigStatusMBO", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1) {
                        JSONArray AArrayConfigMBO = jObj.getJSONArray("Array_mbo_status");
                        for (int i = 0; i < AArrayConfigMBO.length(); i++) {
                            JSONObject jsonObject = AArrayConfigMBO.getJSONObject(i);
                            String id_status = jsonObject.getString("status_id");
                            String title_status = jsonObject.getString("descs");
                            // Statuses "r" and "s" start flagged "1" and every other status starts
                            // at "0". For a reply with ids r, s and one more id, the flags become
                            // 1, 1 and 0, so a search made without touching the grid sends
                            // "'r','s',".
                            String status = "0";
                            if (id_status.equals("r")) {
                                status = "1";
                            } else if (id_status.equals("s")) {
                                status = "1";
                            }
                            ArrayConfigMBO.add(new DataConfigMBO(id_status, title_status, status));
                        }
                        // Two columns laid out top to bottom. The grid gets a new layout manager
                        // and adapter on every config load.
                        final RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
                        ((GridLayoutManager) gridLayoutManager).setOrientation(GridLayoutManager.VERTICAL);
                        listConfigMBO.setLayoutManager(gridLayoutManager);
                        // The adapter receives ArrayConfigMBO itself, the same list that the
                        // search button and DataSearchMBO read the flags from.
                        myAdapterConfigMBO = new MyAdapterConfigMBO(ArrayConfigMBO, getApplicationContext());
                        listConfigMBO.setAdapter(myAdapterConfigMBO);
                        listConfigMBO.invalidate();
                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(DataRequest);
    }

    /**เรียกข้อมูลตัวเลือกค้นหา MIB**/
    private void DataConfigMIB() {
        // Fetches every MIB filter list in one reply and fills eight spinners. The section spinner
        // is left to the dept listener.
        StringRequest DataRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_ews.php?mode=GetItemConfigMIB", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1) {
                        JSONArray AArrayEmp = jObj.getJSONArray("arrayEmployee");
                        JSONArray AArrayStatusWork = jObj.getJSONArray("arrayInfoWork");
                        JSONArray AArrayPosition = jObj.getJSONArray("arrayPostion");
                        JSONArray AArrayCompany = jObj.getJSONArray("arrayCompany");
                        JSONArray AArraySite = jObj.getJSONArray("arraySite");
                        JSONArray AArrayDept = jObj.getJSONArray("arrayDept");
                        JSONArray AArrayType = jObj.getJSONArray("arrayTypeMIB");
                        JSONArray AArrayStatus = jObj.getJSONArray("arrayStatusMIB");
                        // Every list gets a "-1" first entry labelled text_config_all, so index 0
                        // of each spinner is the all choice.
                        String AllList = getResources().getString(R.string.text_config_all);
                        ArrayStatusWork.add(new DataStatusWork("-1", AllList));
                        ArrayEmpNameMIBS.add(new DataEmpNameMIB("-1", AllList));
                        ArrayPositionMIB.add(new DataPositionMIB("-1", AllList));
                        ArrayCompanyMIB.add(new DataCompanyMIB("-1", AllList));
                        ArraySiteMIB.add(new DataSiteMIB("-1", AllList));
                        ArrayDeptMIB.add(new DataDeptMIB("-1", AllList));
                        ArrayStatusMIB.add(new DataStatusMIB("-1", AllList));
                        ArrayTypeMIB.add(new DataTypeMIB("-1", AllList));

                        /**สถานะงาน**/
                        for (int i = 0; i < AArrayStatusWork.length(); i++) {
                            JSONObject jsonObject = AArrayStatusWork.getJSONObject(i);
                            String id_name = jsonObject.getString("config_id");
                            // The label key here is fixed and does not depend on Language; the
                            // site list below does the same with site_name_th.
                            String title_name = jsonObject.getString("node_name_th");
                            ArrayStatusWork.add(new DataStatusWork(id_name, title_name));
                        }
                        ArrayAdapter<DataStatusWork> adapterStatusWork = new ArrayAdapter<DataStatusWork>(ApproveMBOandMIB.this, R.layout.custom_spinner_item, ArrayStatusWork);
                        spinnerStatusWorkMIB.setAdapter(adapterStatusWork);
                        /**ชื่อ**/
                        for (int i = 0; i < AArrayEmp.length(); i++) {
                            JSONObject jsonObject = AArrayEmp.getJSONObject(i);
                            String Name_id = jsonObject.getString("employ_id");
                            String Name_desc = jsonObject.getString("employ_name");
                            ArrayEmpNameMIBS.add(new DataEmpNameMIB(Name_id, Name_desc));
                        }
                        ArrayAdapter<DataEmpNameMIB> adapterName = new ArrayAdapter<DataEmpNameMIB>(ApproveMBOandMIB.this, R.layout.custom_spinner_item, ArrayEmpNameMIBS);
                        spinnerNameMIB.setAdapter(adapterName);
                        /**ตำแหน่ง**/
                        for (int i = 0; i < AArrayPosition.length(); i++) {
                            JSONObject jsonObject = AArrayPosition.getJSONObject(i);
                            String Name_id = jsonObject.getString("postion_id");
                            String Name_desc = jsonObject.getString("name");
                            ArrayPositionMIB.add(new DataPositionMIB(Name_id, Name_desc));
                        }
                        ArrayAdapter<DataPositionMIB> adapterPosition = new ArrayAdapter<DataPositionMIB>(ApproveMBOandMIB.this, R.layout.custom_spinner_item, ArrayPositionMIB);
                        spinnerPositionMIB.setAdapter(adapterPosition);
                        /**บริษัท**/
                        for (int i = 0; i < AArrayCompany.length(); i++) {
                            JSONObject jsonObject = AArrayCompany.getJSONObject(i);
                            String Name_id = jsonObject.getString("comp_id");
                            String Name_desc = jsonObject.getString("comp_name");
                            ArrayCompanyMIB.add(new DataCompanyMIB(Name_id, Name_desc));
                        }
                        ArrayAdapter<DataCompanyMIB> adapterCompany = new ArrayAdapter<DataCompanyMIB>(ApproveMBOandMIB.this, R.layout.custom_spinner_item, ArrayCompanyMIB);
                        spinnerCompanyMIB.setAdapter(adapterCompany);
                        /**สาขา**/
                        for (int i = 0; i < AArraySite.length(); i++) {
                            JSONObject jsonObject = AArraySite.getJSONObject(i);
                            String Name_id = jsonObject.getString("site_id");
                            String Name_desc = jsonObject.getString("site_name_th");
                            ArraySiteMIB.add(new DataSiteMIB(Name_id, Name_desc));
                        }
                        ArrayAdapter<DataSiteMIB> adapterSite = new ArrayAdapter<DataSiteMIB>(ApproveMBOandMIB.this, R.layout.custom_spinner_item, ArraySiteMIB);
                        spinnerSiteMIB.setAdapter(adapterSite);
                        /**แผนก**/
                        for (int i = 0; i < AArrayDept.length(); i++) {
                            JSONObject jsonObject = AArrayDept.getJSONObject(i);
                            String Name_id = jsonObject.getString("dep_id");
                            String Name_desc = jsonObject.getString("dep_name");
                            ArrayDeptMIB.add(new DataDeptMIB(Name_id, Name_desc));
                        }
                        ArrayAdapter<DataDeptMIB> adapterDept = new ArrayAdapter<DataDeptMIB>(ApproveMBOandMIB.this, R.layout.custom_spinner_item, ArrayDeptMIB);
                        spinnerDeptMIB.setAdapter(adapterDept);
                        /**ประเภท**/
                        for (int i = 0; i < AArrayType.length(); i++) {
                            JSONObject jsonObject = AArrayType.getJSONObject(i);
                            String Name_id = jsonObject.getString("type_id");
                            String Name_desc = jsonObject.getString("type_desc");
                            ArrayTypeMIB.add(new DataTypeMIB(Name_id, Name_desc));
                        }
                        ArrayAdapter<DataTypeMIB> adapterType = new ArrayAdapter<DataTypeMIB>(ApproveMBOandMIB.this, R.layout.custom_spinner_item, ArrayTypeMIB);
                        spinnerTypeMIB.setAdapter(adapterType);
                        /**สถานะ**/
                        for (int i = 0; i < AArrayStatus.length(); i++) {
                            JSONObject jsonObject = AArrayStatus.getJSONObject(i);
                            String Name_id = jsonObject.getString("status_id");
                            String Name_desc = jsonObject.getString("status_desc");
                            ArrayStatusMIB.add(new DataStatusMIB(Name_id, Name_desc));
                        }
                        ArrayAdapter<DataStatusMIB> adapterStatus = new ArrayAdapter<DataStatusMIB>(ApproveMBOandMIB.this, R.layout.custom_spinner_item, ArrayStatusMIB);
                        spinnerStatusMIB.setAdapter(adapterStatus);
                        // Set after the adapters so the defaults land on server entries. Index 0
                        // is the "-1" choice in both spinners, so index 1 is the first status-work
                        // entry from the reply and index 2 is the second status entry.
                        spinnerStatusWorkMIB.setSelection(1);
                        spinnerStatusMIB.setSelection(2);
                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    // A malformed reply shows the retry panel, as in the other two config
                    // requests.
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(DataRequest);
    }

    /**เปิดหน่วงเวลาปุ่ม**/
    private void setHindButtonSave() {
        // Acts only on a button that a search or tab switch made INVISIBLE, so a later call does
        // not restart the animation. The button is first pushed down by its own height plus 150
        // px, then made visible one second later.
        if (btnSave.getVisibility() == View.INVISIBLE) {
            btnSave.animate().translationY(btnSave.getHeight() + 150);
            handler.postDelayed(new Runnable() {
                public void run() {
                    btnSave.setVisibility(View.VISIBLE);
                    // When the result set has decidable rows and either list holds three rows or
                    // fewer, the button slides back into place here, without waiting for scroll
                    // events. Otherwise it stays pushed down until the user scrolls down.
                    if (StatusShow){
                        if (ArrayDataMBO.size() <= 3 || arrayApproveMIBS.size() <= 3){
                            btnSave.animate().translationY(0);
                        }
                    }
                }
            }, 1000);
        }
        // slideUP is made visible but left pushed down; only the scroll listener brings it back
        // into place.
        if (slideUP.getVisibility() == View.INVISIBLE) {
            slideUP.animate().translationY(slideUP.getHeight() + 150);
            handler.postDelayed(new Runnable() {
                public void run() {
                    slideUP.setVisibility(View.VISIBLE);
                }
            }, 1000);
        }
    }

    /**action all**/
    private void ActionAll() {
        /**retry**/
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutErrorData.setVisibility(View.GONE);
                LoadDtaConfig();
            }
        });
        /**slider**/
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // scrollY above oldScrollY means the user is moving further down the page. The
                    // save button slides in, when there are decidable rows, and slideUP slides
                    // out.
                    if (scrollY > oldScrollY) {
                        if (StatusShow){
                            btnSave.animate().translationY(0);
                        }
                        slideUP.animate().translationY(btnSave.getHeight() + 20);
                    }
                    // Moving back up hides the save button and offers slideUP, but only when
                    // either list holds at least 15 rows.
                    if (scrollY < oldScrollY) {
                        if (StatusShow){
                            btnSave.animate().translationY(btnSave.getHeight() + 20);
                        }
                        if (ArrayDataMBO.size()>= 15 || arrayApproveMIBS.size() >= 15){
                            slideUP.animate().translationY(0);
                        }
                    }
                    if (scrollY == 0) {
                        slideUP.animate().translationY(btnSave.getHeight() + 20);
                    }
                    // These checks run after the ones above in the same callback, so at any
                    // scrollY up to 3500 px slideUP is pushed out again. It stays shown only when
                    // the user scrolls up while deeper than 3500 px with 15 or more rows loaded.
                    if (scrollY <= 3500) {
                        slideUP.animate().translationY(btnSave.getHeight() + 20);
                    }
                    // True once the viewport's bottom reaches the end of the content: child height
                    // minus viewport height is the largest scrollY. For a 5000 px child in an 1800
                    // px view, paging starts when scrollY reaches 3200.
                    if (scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        if (StatusItemSelect.equals("1")){
                            // CheckNumRow must hold an integer here, because parseInt throws on
                            // anything else. Before any search it is "-1", and no list size is
                            // below -1, so the else branch runs and its "-1" test keeps it silent.
                            int CountNumRow = Integer.parseInt(CheckNumRow);
                            // Another page is fetched only while fewer rows are held than num_row
                            // reported and at least one row is held. With num_row 23, pages end at
                            // 10, 20 and 23 rows; at 23 the else branch shows the completion toast
                            // once.
                            if (ArrayDataMBO.size() < CountNumRow && ArrayDataMBO.size() != 0) {
                                LayoutLoadLimitMBO.setVisibility(View.VISIBLE);
                                // statusLoad stays false until the page request succeeds or fails,
                                // so the many scroll events fired at the bottom start only one
                                // request.
                                if (statusLoad) {
                                    statusLoad = false;
                                    setLoadLimitItemMBO();
                                }
                            } else {
                                LayoutLoadLimitMBO.setVisibility(View.GONE);
                                if (CheckNumRow.equals("-1")) {
                                } else if (statusEndLoad) {
                                } else {
                                    // statusEndLoad limits the completion toast to once per
                                    // search; both search loaders set it back to false.
                                    statusEndLoad = true;
                                    Toast.makeText(ApproveMBOandMIB.this, getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // The same paging rules, applied to arrayApproveMIBS and the MIB
                            // footer.
                            int CountNumRow = Integer.parseInt(CheckNumRow);
                            if (arrayApproveMIBS.size() < CountNumRow && arrayApproveMIBS.size() != 0) {
                                LayoutLoadLimitMIB.setVisibility(View.VISIBLE);
                                if (statusLoad) {
                                    statusLoad = false;
                                    setLoadLimitItemMIB();
                                }
                            } else {
                                LayoutLoadLimitMIB.setVisibility(View.GONE);
                                if (CheckNumRow.equals("-1")) {
                                } else if (statusEndLoad) {
                                } else {
                                    statusEndLoad = true;
                                    Toast.makeText(ApproveMBOandMIB.this, getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            });
        }
        RippleLayoutMBO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textTitleMBO.setTextColor(getResources().getColor(R.color.colorPrimary));
                textSubTitleMBO.setTextColor(getResources().getColor(R.color.colorPrimary));
                textTitleMIB.setTextColor(getResources().getColor(R.color.Black));
                textSubTitleMIB.setTextColor(getResources().getColor(R.color.Black));
                // StatusItemSelect "1" points the save button and bottom-of-scroll paging at the
                // MBO list.
                StatusItemSelect = "1";
                layoutHeadMBO.setVisibility(View.VISIBLE);
                layoutHeadMIB.setVisibility(View.GONE);
                listApproveMIB.setVisibility(View.GONE);
                ApproveAllMIB.setVisibility(View.GONE);
                layoutSearchMIB.setVisibility(View.GONE);
                // The paging state is shared with the MIB tab, so it is reset here. With
                // CheckNumRow back at "-1", no page request or completion toast fires until this
                // tab is searched again. After a switch from the MIB tab, the MBO list stays
                // hidden until a new search.
                LimitStart = 0;
                LimitItem = 10;
                CheckNumRow = "-1";
                StatusShow = false;
                // Both floating buttons go INVISIBLE, the state setHindButtonSave looks for to
                // animate them in after the next search.
                btnSave.setVisibility(View.INVISIBLE);
                slideUP.setVisibility(View.INVISIBLE);
                RippleLayoutMIB.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.border_list_m));
                RippleLayoutMBO.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.border_color_green));
            }
        });
        RippleLayoutMIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textTitleMIB.setTextColor(getResources().getColor(R.color.colorPrimary));
                textSubTitleMIB.setTextColor(getResources().getColor(R.color.colorPrimary));
                textTitleMBO.setTextColor(getResources().getColor(R.color.Black));
                textSubTitleMBO.setTextColor(getResources().getColor(R.color.Black));
                // Mirror of the MBO tab click: StatusItemSelect "2" and the same reset of the
                // shared paging and button state.
                StatusItemSelect = "2";
                layoutHeadMBO.setVisibility(View.GONE);
                layoutHeadMIB.setVisibility(View.VISIBLE);
                listApproveMBO.setVisibility(View.GONE);
                ApproveAllMBO.setVisibility(View.GONE);
                layoutSearchMBO.setVisibility(View.GONE);
                LimitStart = 0;
                LimitItem = 10;
                CheckNumRow = "-1";
                StatusShow = false;
                btnSave.setVisibility(View.INVISIBLE);
                slideUP.setVisibility(View.INVISIBLE);
                RippleLayoutMBO.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.border_list_m));
                RippleLayoutMIB.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.border_color_green));
            }
        });
    }

    /**set layout MBO**/
    private void setLayoutMBO() {
        // Binds the MBO filter views and wires their listeners. It runs in onCreate before
        // ActionAll and setYearAll, which use these fields.
        spinnerNameMBO = findViewById(R.id.name);
        spinnerPositionMBO = findViewById(R.id.position);
        spinnerMonthMBO = findViewById(R.id.month);
        spinnerYearMBO = findViewById(R.id.year);
        spinnerGroupComTypeMBO = findViewById(R.id.group_comtype);
        layoutSearchMBO = findViewById(R.id.layut_search);
        ApproveAllMBO = findViewById(R.id.approve_all);
        textNumRowMBO = findViewById(R.id.text_num_row);
        btnSearchMBO = findViewById(R.id.search);
        checkBoxApproveMBO = findViewById(R.id.checkbox_approve_all_mbo);
        checkBoxNoApproveMBO = findViewById(R.id.checkbox_noapprove_all_mbo);
        listConfigMBO = findViewById(R.id.list_config_mbo);

        listApproveMBO = findViewById(R.id.list_approve_mbo);
        listApproveMBO.setItemAnimator(new DefaultItemAnimator());
        listApproveMBO.setHasFixedSize(true);
        // Nested scrolling is off, so the outer NestedScrollView scrolls the rows and its
        // listener, which drives paging, sees every move.
        listApproveMBO.setNestedScrollingEnabled(false);
        listApproveMBO.setItemViewCacheSize(20);
        listApproveMBO.setDrawingCacheEnabled(true);
        listApproveMBO.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        LayoutLoadLimitMBO = findViewById(R.id.layout_loadlimit_mbo);

        checkBoxApproveMBO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking sends "-1", which clears the decision on every eligible row. Checking
                // also unchecks the reject box, so at most one of the two is ticked.
                String CheckID = "-1";
                if (checkBoxApproveMBO.isChecked()) {
                    checkBoxNoApproveMBO.setChecked(false);
                    CheckID = "Approve";
                }
                // Applies to every row loaded so far. Rows from pages loaded after the tick arrive
                // with "-1" and are not covered until the box is clicked again.
                setUpdateStatusConfirmMBO(CheckID);
            }
        });
        checkBoxNoApproveMBO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String CheckID = "-1";
                if (checkBoxNoApproveMBO.isChecked()) {
                    checkBoxApproveMBO.setChecked(false);
                    CheckID = "NoApprove";
                }
                setUpdateStatusConfirmMBO(CheckID);
            }
        });

        btnSearchMBO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean StatusCheck = false;
                // The search needs at least one status flagged "1" in ArrayConfigMBO. When the
                // reply included status r or s, which start flagged, the check passes at once.
                for (int i = 0; i < ArrayConfigMBO.size(); i++) {
                    DataConfigMBO dataConfigMBO = ArrayConfigMBO.get(i);
                    String Status = dataConfigMBO.getStatus();
                    if (Status.equals("1")) {
                        StatusCheck = true;
                        break;
                    }
                }
                if (StatusCheck) {
                    LoadSearchApproveMBO();
                } else {
                    // The message is a literal rather than a string resource, so it shows the same
                    // text in both languages.
                    TastyToast.makeText(getApplication(), "กรุณาระบุสถานะ", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                }
            }
        });
        spinnerNameMBO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataEmpNameMBO data = (DataEmpNameMBO) adapterView.getSelectedItem();
                // The "-1" entry is the one labelled text_config_all; the search sends whatever id
                // sits here.
                empIDMBO = data.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerPositionMBO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataPositionMBO data = (DataPositionMBO) adapterView.getSelectedItem();
                PositionIDMBO = data.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerGroupComTypeMBO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataComGroupType data = (DataComGroupType) adapterView.getSelectedItem();
                comGroupIDMBO = data.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        /**data year**/
        spinnerMonthMBO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayMonth arrayMonth = (ArrayMonth) adapterView.getSelectedItem();
                // monthIDMBO holds a two-digit string from "01" to "12", or "-1" for the
                // placeholder.
                monthIDMBO = arrayMonth.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerYearMBO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayYear arrayYear = (ArrayYear) adapterView.getSelectedItem();
                // The id is the calendar year, or -1 for the placeholder. DataSearchMBO turns it
                // into a string when it sends it.
                yearIDMBO = arrayYear.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**set layout MIB**/
    private void setLayoutMIB() {
        // Binds the MIB filter views and wires their listeners, including the dept listener that
        // reloads the section choices.
        spinnerStatusWorkMIB = findViewById(R.id.status_work);
        spinnerPositionMIB = findViewById(R.id.position_mib);
        spinnerMonthMIB1 = findViewById(R.id.month_mib1);
        spinnerMonthMIB2 = findViewById(R.id.month_mib2);
        spinnerYearMIB = findViewById(R.id.year_mib);
        spinnerNameMIB = findViewById(R.id.name_mib);
        spinnerCompanyMIB = findViewById(R.id.company_mib);
        spinnerSiteMIB = findViewById(R.id.site_mib);
        spinnerDeptMIB = findViewById(R.id.dept_mib);
        spinnerSectionMIB = findViewById(R.id.section_mib);
        spinnerTypeMIB = findViewById(R.id.type_mib);
        spinnerStatusMIB = findViewById(R.id.status_mib);
        btnSearchMIB = findViewById(R.id.search_mib);
        checkBoxApproveMIB = findViewById(R.id.checkbox_approve_all_mib);
        checkBoxNoApproveMIB = findViewById(R.id.checkbox_noapprove_all_mib);

        LayoutLoadLimitMIB = findViewById(R.id.layout_loadlimit_mib);

        listApproveMIB = findViewById(R.id.list_approve_mib);
        listApproveMIB.setItemAnimator(new DefaultItemAnimator());
        listApproveMIB.setHasFixedSize(true);
        listApproveMIB.setNestedScrollingEnabled(false);
        listApproveMIB.setItemViewCacheSize(20);
        listApproveMIB.setDrawingCacheEnabled(true);
        listApproveMIB.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        layoutSearchMIB = findViewById(R.id.layut_search_mib);
        ApproveAllMIB = findViewById(R.id.approve_all_mib);
        textNumRowMIB = findViewById(R.id.text_num_row_mib);

        checkBoxApproveMIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String CheckID = "-1";
                if (checkBoxApproveMIB.isChecked()) {
                    checkBoxNoApproveMIB.setChecked(false);
                    CheckID = "Approve";
                }
                // setUpdateStatusConfirmMIB changes only rows whose status is "r"; every other row
                // keeps its own decision.
                setUpdateStatusConfirmMIB(CheckID);
            }
        });
        checkBoxNoApproveMIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String CheckID = "-1";
                if (checkBoxNoApproveMIB.isChecked()) {
                    checkBoxApproveMIB.setChecked(false);
                    CheckID = "NoApprove";
                }
                setUpdateStatusConfirmMIB(CheckID);
            }
        });

        spinnerStatusWorkMIB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataStatusWork dataStatusWork = (DataStatusWork) adapterView.getSelectedItem();
                StatusWorkMIB = dataStatusWork.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerPositionMIB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataPositionMIB dataStatusWork = (DataPositionMIB) adapterView.getSelectedItem();
                PositionMIB = dataStatusWork.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerNameMIB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataEmpNameMIB dataStatusWork = (DataEmpNameMIB) adapterView.getSelectedItem();
                NameMIB = dataStatusWork.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerCompanyMIB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataCompanyMIB dataStatusWork = (DataCompanyMIB) adapterView.getSelectedItem();
                CompanyIDMIB = dataStatusWork.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerSiteMIB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataSiteMIB dataStatusWork = (DataSiteMIB) adapterView.getSelectedItem();
                SiteIDMIB = dataStatusWork.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerDeptMIB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataDeptMIB dataStatusWork = (DataDeptMIB) adapterView.getSelectedItem();
                deptIDMIB = dataStatusWork.getId();
                // The "-1" dept gets a local section list holding just the "-1" entry, with no
                // request. This is also how the section spinner is first filled, once
                // DataConfigMIB sets the dept adapter and the spinner reports its first entry. Any
                // other dept loads its sections from the server, and the reply replaces the
                // section adapter.
                if (deptIDMIB.equals("-1")) {
                    ArraySectionMIB = new ArrayList<DataSectionMIB>();
                    String AllList = getResources().getString(R.string.text_config_all);
                    ArraySectionMIB.add(new DataSectionMIB("-1", AllList));
                    ArrayAdapter<DataSectionMIB> adapterSection = new ArrayAdapter<DataSectionMIB>(ApproveMBOandMIB.this, R.layout.custom_spinner_item, ArraySectionMIB);
                    spinnerSectionMIB.setAdapter(adapterSection);
                } else {
                    LoadConfigItemSection();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerSectionMIB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataSectionMIB dataStatusWork = (DataSectionMIB) adapterView.getSelectedItem();
                SectionIDMIB = dataStatusWork.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerTypeMIB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataTypeMIB dataStatusWork = (DataTypeMIB) adapterView.getSelectedItem();
                TypeMIB = dataStatusWork.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerStatusMIB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataStatusMIB dataStatusWork = (DataStatusMIB) adapterView.getSelectedItem();
                StatusMIB = dataStatusWork.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        /**data year**/
        spinnerMonthMIB1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayMonthMIB arrayMonth = (ArrayMonthMIB) adapterView.getSelectedItem();
                monthMIB1 = arrayMonth.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerMonthMIB2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayMonthMIB arrayMonth = (ArrayMonthMIB) adapterView.getSelectedItem();
                monthMIB2 = arrayMonth.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerYearMIB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayYearMIB arrayYear = (ArrayYearMIB) adapterView.getSelectedItem();
                // Kept as a string because it is sent as a form value; it holds the calendar year.
                YearMIB = String.valueOf(arrayYear.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btnSearchMIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MIB searches start without a precondition check, unlike the MBO status check.
                LoadSearchApproveMIB();
            }
        });
    }

    /**เรียกและแสดงข้อสำนักงาน**/
    private void ConfigItemSection() {
        // Fetches the sections of the chosen dept and rebuilds the section spinner with a leading
        // "-1" entry.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_ews.php?mode=GetItemConfigSectionMIB", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1) {
                        // The list is replaced only on StatusID 1, so after any failure the
                        // previous sections stay in the spinner.
                        ArraySectionMIB = new ArrayList<DataSectionMIB>();
                        JSONArray AArraySection = jObj.getJSONArray("arraySection");
                        /**section**/
                        String AllList = getResources().getString(R.string.text_config_all);
                        ArraySectionMIB.add(new DataSectionMIB("-1", AllList));
                        for (int i = 0; i < AArraySection.length(); i++) {
                            JSONObject jsonObject = AArraySection.getJSONObject(i);
                            String idSection = jsonObject.getString("section_id");
                            String nameSection = jsonObject.getString("section_name");
                            ArraySectionMIB.add(new DataSectionMIB(idSection, nameSection));
                        }
                        ArrayAdapter<DataSectionMIB> arrayAdapter = new ArrayAdapter<DataSectionMIB>(ApproveMBOandMIB.this, R.layout.custom_spinner_item, ArraySectionMIB);
                        spinnerSectionMIB.setAdapter(arrayAdapter);
                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    // Failures here toast without showing the retry panel, so the rest of the
                    // screen stays usable.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // deptIDMIB is read when the request is sent. Picking another dept quickly starts
                // a second request, and whichever reply arrives last sets the spinner.
                params.put("Dept_id", deptIDMIB);
                params.put("Language", Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**รีโหลดข้อมูล section**/
    private void LoadConfigItemSection() {
        // Overwrites the shared progressDialog, so a reply still pending from an earlier loader
        // will dismiss this dialog instead of its own.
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
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfigItemSection();
                    }
                });
            }
        }).start();
    }


    /**update checked all MBO**/
    private void setUpdateStatusConfirmMBO(String CheckID) {
        // Only rows whose status_view is not "0" and whose sts is "r" or "s" take the bulk choice;
        // others keep their decision. For rows with sts r, s and a, all with status_view 1, the
        // first two change.
        for (int i = 0; i < ArrayDataMBO.size(); i++) {
            DataApproveMBO dataApproveMBO = ArrayDataMBO.get(i);
            if (!dataApproveMBO.getstatus_view().equals("0")) {
                if (dataApproveMBO.getsts().equals("r")) {
                    dataApproveMBO.setCheckStatus(CheckID);
                } else if (dataApproveMBO.getsts().equals("s")) {
                    dataApproveMBO.setCheckStatus(CheckID);
                }
            }
        }
        // The adapter is created by DataSearchMBO, so this relies on a successful search.
        // ApproveAllMBO, which holds the two checkboxes, is made visible only by the search and
        // page replies.
        myAdapterApproveMBO.notifyDataSetChanged();
    }

    /**update checked all MIB**/
    private void setUpdateStatusConfirmMIB(String CheckID) {
        // Only rows with status "r" take the bulk choice; the adapter, created by DataSearchMIB,
        // is then told to redraw.
        for (int i = 0; i < arrayApproveMIBS.size(); i++) {
            DataApproveMIB dataApproveMIB = arrayApproveMIBS.get(i);
            if (dataApproveMIB.getstatus().equals("r")) {
                dataApproveMIB.setCheckStatus(CheckID);
            }
        }
        myAdapterApproveMIB.notifyDataSetChanged();
    }

    /**เรียกข้อมูลปี&เดือน increment**/
    private void setYearAll() {
        // Builds the month and year choices for both tabs from the device calendar and preselects
        // the current month and year on the MIB spinners. The MBO month and year spinners start on
        // their placeholders.
        arrayYears = new ArrayList<ArrayYear>();
        arrayMonths = new ArrayList<ArrayMonth>();
        arrayYearsMIB = new ArrayList<ArrayYearMIB>();
        arrayMonthMIB = new ArrayList<ArrayMonthMIB>();
        //month MBO
        arrayMonths.add(new ArrayMonth("-1", getResources().getString(R.string.months)));
        arrayMonths.add(new ArrayMonth("01", getResources().getString(R.string.months01)));
        arrayMonths.add(new ArrayMonth("02", getResources().getString(R.string.months02)));
        arrayMonths.add(new ArrayMonth("03", getResources().getString(R.string.months03)));
        arrayMonths.add(new ArrayMonth("04", getResources().getString(R.string.months04)));
        arrayMonths.add(new ArrayMonth("05", getResources().getString(R.string.months05)));
        arrayMonths.add(new ArrayMonth("06", getResources().getString(R.string.months06)));
        arrayMonths.add(new ArrayMonth("07", getResources().getString(R.string.months07)));
        arrayMonths.add(new ArrayMonth("08", getResources().getString(R.string.months08)));
        arrayMonths.add(new ArrayMonth("09", getResources().getString(R.string.months09)));
        arrayMonths.add(new ArrayMonth("10", getResources().getString(R.string.months10)));
        arrayMonths.add(new ArrayMonth("11", getResources().getString(R.string.months11)));
        arrayMonths.add(new ArrayMonth("12", getResources().getString(R.string.months12)));
        ArrayAdapter<ArrayMonth> adapterMonth = new ArrayAdapter<ArrayMonth>(this, R.layout.custom_spinner_item, arrayMonths);
        spinnerMonthMBO.setAdapter(adapterMonth);
        //month MIB
        arrayMonthMIB.add(new ArrayMonthMIB("01", getResources().getString(R.string.months01)));
        arrayMonthMIB.add(new ArrayMonthMIB("02", getResources().getString(R.string.months02)));
        arrayMonthMIB.add(new ArrayMonthMIB("03", getResources().getString(R.string.months03)));
        arrayMonthMIB.add(new ArrayMonthMIB("04", getResources().getString(R.string.months04)));
        arrayMonthMIB.add(new ArrayMonthMIB("05", getResources().getString(R.string.months05)));
        arrayMonthMIB.add(new ArrayMonthMIB("06", getResources().getString(R.string.months06)));
        arrayMonthMIB.add(new ArrayMonthMIB("07", getResources().getString(R.string.months07)));
        arrayMonthMIB.add(new ArrayMonthMIB("08", getResources().getString(R.string.months08)));
        arrayMonthMIB.add(new ArrayMonthMIB("09", getResources().getString(R.string.months09)));
        arrayMonthMIB.add(new ArrayMonthMIB("10", getResources().getString(R.string.months10)));
        arrayMonthMIB.add(new ArrayMonthMIB("11", getResources().getString(R.string.months11)));
        arrayMonthMIB.add(new ArrayMonthMIB("12", getResources().getString(R.string.months12)));
        ArrayAdapter<ArrayMonthMIB> adapterMonthMIb = new ArrayAdapter<ArrayMonthMIB>(this, R.layout.custom_spinner_item, arrayMonthMIB);
        spinnerMonthMIB1.setAdapter(adapterMonthMIb);
        // Both MIB month spinners share one adapter and one list, but each keeps its own
        // selection.
        spinnerMonthMIB2.setAdapter(adapterMonthMIb);
        //year MBO
        arrayYears = new ArrayList<ArrayYear>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // YearAgo7 and YearAgo5 are the oldest years kept for MBO and MIB, and Yearsum starts as
        // the newest MIB year. Each label is the year plus 543, so year Y shows as Y+543.
        int YearAgo7 = year - 7;
        int YearAgo5 = year - 5;
        int Yearsum = year + 4;
        String thai_year;
        String thai_year_Before = String.valueOf((year+1)+543);
        int YearBefore = year + 1;
        int maxYearRang = 30;
        arrayYears.add(new ArrayYear(-1, getResources().getString(R.string.year)));
        // The newest MBO year, next year, is added before the loop.
        arrayYears.add(new ArrayYear(YearBefore, thai_year_Before));
        thai_year = String.valueOf(Yearsum+543);
        arrayYearsMIB.add(new ArrayYearMIB(Yearsum, thai_year));
        // Counts down from this year for 30 steps but keeps only years down to YearAgo7. For a
        // current year Y, the MBO list is the placeholder, then Y+1 down to Y-7: ten entries. The
        // remaining steps add nothing.
        for (int i = 0; i < maxYearRang; i++) {
            YearBefore = YearBefore - 1;
            thai_year = String.valueOf(YearBefore+543);
            if (YearBefore >= YearAgo7){
                arrayYears.add(new ArrayYear(YearBefore, thai_year));
            }
        }
        ArrayAdapter<ArrayYear> adapterYear = new ArrayAdapter<ArrayYear>(this, R.layout.custom_spinner_item, arrayYears);
        spinnerYearMBO.setAdapter(adapterYear);
        //year MIB
        for (int i = 0; i < maxYearRang; i++) {
            Yearsum = Yearsum - 1;
            thai_year = String.valueOf(Yearsum+543);
            if (YearAgo5 <= Yearsum){
                arrayYearsMIB.add(new ArrayYearMIB(Yearsum, thai_year));
            }
        }
        ArrayAdapter<ArrayYearMIB> adapterYearMIB = new ArrayAdapter<ArrayYearMIB>(this, R.layout.custom_spinner_item, arrayYearsMIB);
        spinnerYearMIB.setAdapter(adapterYearMIB);

        int yearSet = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        int monthSet = calendar.get(Calendar.MONTH)+1;
        for (int i = 0; i < arrayMonths.size(); i++) {
            ArrayMonth arrayMonth = arrayMonths.get(i);
            String monthID;
            // Pads to two digits to match the ids, so March becomes "03".
            if (monthSet >= 10){
                monthID = String.valueOf(monthSet);
            } else {
                monthID = String.valueOf("0"+monthSet);
            }
            // arrayMonths starts with the "-1" entry, the MIB month lists do not
            if (monthID.equals(arrayMonth.getId())){
                // For March, "03" matches at i = 3 in the 13-entry MBO list, so both MIB spinners
                // get index 2, their own "03" entry.
                spinnerMonthMIB1.setSelection(i-1);
                spinnerMonthMIB2.setSelection(i-1);
            }
        }
        for (int i = 0; i < arrayYearsMIB.size(); i++) {
            ArrayYearMIB arrayYearMIB = arrayYearsMIB.get(i);
            int yearID = arrayYearMIB.getId();
            // The MIB list starts at Y+4, so the current year sits at index 4 and is selected.
            if (yearSet == yearID){
                spinnerYearMIB.setSelection(i);
            }
        }

    }

    /**ล้างข้อมูลรายการทั้งหมด**/
    private void setNewArrayAll() {
        arrayYears = new ArrayList<ArrayYear>(arrayYears);
        arrayMonths = new ArrayList<ArrayMonth>(arrayMonths);
        // Until each config reply sets a new adapter, the spinners keep adapters over the old
        // lists and go on showing earlier entries while the load runs.
        ArrayName = new ArrayList<DataEmpNameMBO>();
        ArrayPositionMBO = new ArrayList<DataPositionMBO>();
        ArrayComGroupTypes = new ArrayList<DataComGroupType>();
        ArrayConfigMBO = new ArrayList<DataConfigMBO>();
        ArrayDataMBO = new ArrayList<DataApproveMBO>();
        ArrayStatusWork = new ArrayList<DataStatusWork>();
        ArrayEmpNameMIBS = new ArrayList<DataEmpNameMIB>();
        ArrayPositionMIB = new ArrayList<DataPositionMIB>();
        ArrayCompanyMIB = new ArrayList<DataCompanyMIB>();
        ArraySiteMIB = new ArrayList<DataSiteMIB>();
        ArrayDeptMIB = new ArrayList<DataDeptMIB>();
        ArraySectionMIB = new ArrayList<DataSectionMIB>();
        ArrayStatusMIB = new ArrayList<DataStatusMIB>();
        ArrayTypeMIB = new ArrayList<DataTypeMIB>();
    }

    /**Refresh view**/
    private void LoadSearchApproveMBO() {
        // The search button stays disabled until the reply or error re-enables it, so only one
        // first-page request for this tab is in flight at a time.
        btnSearchMBO.setEnabled(false);
        btnSearchMBO.setClickable(false);
        // The bulk boxes are cleared because every new row arrives without a decision ("-1").
        checkBoxApproveMBO.setChecked(false);
        checkBoxNoApproveMBO.setChecked(false);
        listApproveMBO.setVisibility(View.GONE);
        ApproveAllMBO.setVisibility(View.GONE);
        layoutSearchMBO.setVisibility(View.GONE);
        // Resets the shared paging state: offset 0, page size 10, total unknown, paging allowed
        // and the completion toast armed.
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        statusLoad = true;
        StatusShow = false;
        statusEndLoad = false;
        // INVISIBLE, not GONE, is the state setHindButtonSave waits for before animating the
        // buttons in after the reply.
        btnSave.setVisibility(View.INVISIBLE);
        slideUP.setVisibility(View.INVISIBLE);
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
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DataSearchMBO();
                    }
                });
            }
        }).start();
    }
    /**Refresh MIB**/
    private void LoadSearchApproveMIB() {
        // Mirror of LoadSearchApproveMBO for the MIB tab: the same resets and dialog, then
        // DataSearchMIB.
        btnSearchMIB.setEnabled(false);
        btnSearchMIB.setClickable(false);
        checkBoxApproveMIB.setChecked(false);
        checkBoxNoApproveMIB.setChecked(false);
        listApproveMIB.setVisibility(View.GONE);
        ApproveAllMIB.setVisibility(View.GONE);
        layoutSearchMIB.setVisibility(View.GONE);
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        statusLoad = true;
        statusEndLoad = false;
        StatusShow = false;
        btnSave.setVisibility(View.INVISIBLE);
        slideUP.setVisibility(View.INVISIBLE);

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
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DataSearchMIB();
                    }
                });
            }
        }).start();
    }

    /**Search MBO**/
    private void DataSearchMBO() {
        // The row list is replaced before the request. The adapter from the last search still
        // points at the old list until the reply builds a new adapter.
        ArrayDataMBO = new ArrayList<DataApproveMBO>();
        String status = "";
        // Builds a quoted, comma-terminated list of the flagged status ids. With r and s flagged,
        // the result is "'r','s',". With none flagged it would be empty, which the search button's
        // check prevents.
        for (int i = 0; i < ArrayConfigMBO.size(); i++) {
            DataConfigMBO dataConfigMBO = ArrayConfigMBO.get(i);
            if (dataConfigMBO.getStatus().equals("1")) {
                status = status + "'" + dataConfigMBO.getId() + "',";
            }
        }
        // status is reassigned in the loop above, so the anonymous request class cannot capture
        // it; this copy is effectively final.
        String statusList = status;
        // Snapshot of the filters for this search, so later pages ask for the same rows even if
        // the spinners change meanwhile. yearIDMBO becomes its decimal string, "-1" for the
        // placeholder.
        pageEmpMBO = empIDMBO;
        pagePositionMBO = PositionIDMBO;
        pageComGroupMBO = comGroupIDMBO;
        pageYearMBO = String.valueOf(yearIDMBO);
        pageMonthMBO = monthIDMBO;
        pageStatusMBO = statusList;
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_ews.php?mode=SearchApproveMBO", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Re-enabled before parsing, so a malformed reply does not leave the button
                // disabled.
                btnSearchMBO.setEnabled(true);
                btnSearchMBO.setClickable(true);
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1) {
                        try {
                            // A reply without num_row sets the total to "0". No size is below 0,
                            // so paging stops, and because "0" is not "-1", the completion toast
                            // can show at the bottom.
                            String NumRow = jObj.getString("num_row");
                            CheckNumRow = NumRow;
                        } catch (Exception e) {
                            e.printStackTrace();
                            CheckNumRow = "0";
                        }
                        // The list and header are shown even when array_mbo is empty; the count
                        // line then shows the reported total.
                        listApproveMBO.setVisibility(View.VISIBLE);
                        layoutSearchMBO.setVisibility(View.VISIBLE);
                        JSONArray AArray = jObj.getJSONArray("array_mbo");
                        for (int i = 0; i < AArray.length(); i++) {
                            JSONObject jsonObject = AArray.getJSONObject(i);
                            String mbo_head_id = jsonObject.getString("mbo_head_id");// ID 1
                            String emp_id = jsonObject.getString("emp_id");// ID 2
                            String image_profile = jsonObject.getString("image_profile");// ID 3
                            String month = jsonObject.getString("month");// ID 4
                            String year = jsonObject.getString("year");// ID 5
                            String sts = jsonObject.getString("sts");// ID 6
                            String txt_approve_main = jsonObject.getString("txt_approve_main");// ID 7
                            String txt_approve_sum = jsonObject.getString("txt_approve_sum");// ID 8
                            String deduction_boss = jsonObject.getString("deduction_boss");// ID 9
                            String status = jsonObject.getString("status");// ID 10
                            String status_id = jsonObject.getString("status_id");// ID 11
                            String th_name = jsonObject.getString("th_name");// ID 12
                            String th_surname = jsonObject.getString("th_surname");// ID 13
                            String applicant_id = jsonObject.getString("applicant_id");// ID 14
                            String postion = jsonObject.getString("postion");// ID 15
                            String dep_name = jsonObject.getString("dep_name");// ID 16
                            String postion_id = jsonObject.getString("postion_id");// ID 17
                            String dept_id = jsonObject.getString("dept_id");// ID 18
                            String sect_id = jsonObject.getString("sect_id");// ID 19
                            String side_id = jsonObject.getString("side_id");// ID 20
                            String status_view = jsonObject.getString("status_view");// ID 21
                            String value = jsonObject.getString("value");// ID 22
                            String sum_value_boss = jsonObject.getString("sum_value_boss");// ID 23
                            String path_file = jsonObject.getString("path_file");// ID 24
                            String main_file = jsonObject.getString("main_file");// ID 25
                            JSONArray aArrayFile = jsonObject.getJSONArray("array_file");// ID 26
                            // A new file list for each row. An empty array_file gives the row an
                            // empty list.
                            dataFileApproveMBO = new ArrayList<DataFileApproveMBO>();
                            if (aArrayFile.length() != 0) {
                                for (int x = 0; x < aArrayFile.length(); x++) {
                                    JSONObject objectFile = aArrayFile.getJSONObject(x);
                                    String PathFileMain = objectFile.getString("path_file");
                                    String NameFile = objectFile.getString("main_file");
                                    // The file type comes from the file name through
                                    // CustomApplication.getFileExtension, not from the reply.
                                    String FileTypeNew = CustomApplication.getFileExtension(NameFile);
                                    dataFileApproveMBO.add(new DataFileApproveMBO(PathFileMain, NameFile,FileTypeNew));
                                }
                            }
                            String company_shortname = jsonObject.getString("company_shortname");// ID 27
                            // Every row starts with decision "-1" and an empty comment.
                            // setUpdateStatusConfirmMBO is the place here that changes the
                            // decision, and only rows whose decision is not "-1" are saved or
                            // counted by CheckSaveMBO.
                            ArrayDataMBO.add(new DataApproveMBO(mbo_head_id, emp_id, image_profile, month, year, sts, txt_approve_main,
                                    txt_approve_sum, deduction_boss, status, status_id, th_name, th_surname,
                                    applicant_id, postion, dep_name, postion_id, dept_id, sect_id, side_id, status_view, value,
                                    sum_value_boss, path_file, main_file, "-1", "", company_shortname,dataFileApproveMBO));
                            // The first row with sts "s" or "r" marks the result set as decidable
                            // and shows the bulk decision row. If no row has either value, both
                            // stay hidden.
                            if (StatusShow == false) {
                                if (sts.equals("s") || sts.equals("r")) {
                                    StatusShow = true;
                                    ApproveAllMBO.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Called once per search, after StatusShow is known. Both floating buttons
                        // become visible after one second, but the save button slides into place
                        // only when StatusShow is true.
                        setHindButtonSave();
                        // Clearing the recycled pool drops row views kept from the previous
                        // adapter before the new one is attached.
                        listApproveMBO.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                        mLayoutManager.setAutoMeasureEnabled(true);
                        listApproveMBO.setLayoutManager(mLayoutManager);
                        // Each search builds a new adapter with the row list, the MBO year and
                        // month lists, and both bulk checkboxes. Pages added later only notify it.
                        myAdapterApproveMBO = new MyAdapterApproveMBO(getApplicationContext(), ArrayDataMBO, arrayYears, arrayMonths, checkBoxApproveMBO, checkBoxNoApproveMBO);
                        listApproveMBO.setAdapter(myAdapterApproveMBO);
                        listApproveMBO.invalidate();
                        // Shows the server total, not the rows loaded: with 23 reported and 10
                        // loaded, it reads 23.
                        textNumRowMBO.setText(getResources().getString(R.string.text_all)+" "+CheckNumRow+" "+getResources().getString(R.string.text_item));
                    } else {
                        // With a StatusID other than 1, the list and header stay hidden from the
                        // reset in LoadSearchApproveMBO and CheckNumRow stays "-1", so the scroll
                        // listener neither pages nor toasts.
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btnSearchMBO.setEnabled(true);
                btnSearchMBO.setClickable(true);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The first page reads the live filter fields at send time; these normally equal
                // the snapshot taken above.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("emp_id", empIDMBO);
                params.put("postion_id", PositionIDMBO);
                params.put("com_group_type", comGroupIDMBO);
                params.put("year", String.valueOf(yearIDMBO));
                params.put("month", monthIDMBO);
                params.put("status", statusList);
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                // numrow sends back the total known so far, which is "-1" on the first page.
                params.put("numrow", CheckNumRow);
                params.put("Language", Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**Load Refresh MBO**/
    private void DataRefreshSearchMBO() {
        // Fetches the next MBO page using the filters snapshotted by DataSearchMBO and the offset
        // set by setLoadLimitItemMBO. New rows are added to the list the current adapter already
        // shows.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_ews.php?mode=SearchApproveMBO", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1) {
                        JSONArray AArray = jObj.getJSONArray("array_mbo");
                        // Rows are appended to ArrayDataMBO, the list the adapter already holds,
                        // so notifyDataSetChanged below is enough to show them. Page replies never
                        // update CheckNumRow.
                        for (int i = 0; i < AArray.length(); i++) {
                            JSONObject jsonObject = AArray.getJSONObject(i);
                            String mbo_head_id = jsonObject.getString("mbo_head_id");// ID 1
                            String emp_id = jsonObject.getString("emp_id");// ID 2
                            String image_profile = jsonObject.getString("image_profile");// ID 3
                            String month = jsonObject.getString("month");// ID 4
                            String year = jsonObject.getString("year");// ID 5
                            String sts = jsonObject.getString("sts");// ID 6
                            String txt_approve_main = jsonObject.getString("txt_approve_main");// ID 7
                            String txt_approve_sum = jsonObject.getString("txt_approve_sum");// ID 8
                            String deduction_boss = jsonObject.getString("deduction_boss");// ID 9
                            String status = jsonObject.getString("status");// ID 10
                            String status_id = jsonObject.getString("status_id");// ID 11
                            String th_name = jsonObject.getString("th_name");// ID 12
                            String th_surname = jsonObject.getString("th_surname");// ID 13
                            String applicant_id = jsonObject.getString("applicant_id");// ID 14
                            String postion = jsonObject.getString("postion");// ID 15
                            String dep_name = jsonObject.getString("dep_name");// ID 16
                            String postion_id = jsonObject.getString("postion_id");// ID 17
                            String dept_id = jsonObject.getString("dept_id");// ID 18
                            String sect_id = jsonObject.getString("sect_id");// ID 19
                            String side_id = jsonObject.getString("side_id");// ID 20
                            String status_view = jsonObject.getString("status_view");// ID 21
                            String value = jsonObject.getString("value");// ID 22
                            String sum_value_boss = jsonObject.getString("sum_value_boss");// ID 23
                            String path_file = jsonObject.getString("path_file");// ID 24
                            String main_file = jsonObject.getString("main_file");// ID 25
                            JSONArray aArrayFile = jsonObject.getJSONArray("array_file");// ID 26
                            dataFileApproveMBO = new ArrayList<DataFileApproveMBO>();
                            if (aArrayFile.length() != 0) {
                                for (int x = 0; x < aArrayFile.length(); x++) {
                                    JSONObject objectFile = aArrayFile.getJSONObject(x);
                                    String PathFileMain = objectFile.getString("path_file");
                                    String NameFile = objectFile.getString("main_file");
                                    String FileTypeNew = CustomApplication.getFileExtension(NameFile);
                                    dataFileApproveMBO.add(new DataFileApproveMBO(PathFileMain, NameFile, FileTypeNew));
                                }
                            }
                            String company_shortname = jsonObject.getString("company_shortname");// ID 27
                            ArrayDataMBO.add(new DataApproveMBO(mbo_head_id, emp_id, image_profile, month, year, sts, txt_approve_main,
                                    txt_approve_sum, deduction_boss, status, status_id, th_name, th_surname,
                                    applicant_id, postion, dep_name, postion_id, dept_id, sect_id, side_id, status_view, value,
                                    sum_value_boss, path_file, main_file, "-1", "", company_shortname,dataFileApproveMBO));
                            if (StatusShow == false) {
                                if (sts.equals("s") || sts.equals("r")) {
                                    StatusShow = true;
                                    ApproveAllMBO.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // statusLoad returns to true on every outcome of this request (success,
                        // another StatusID, bad JSON or network error), so the next
                        // bottom-of-scroll event can page again.
                        LayoutLoadLimitMBO.setVisibility(View.GONE);
                        myAdapterApproveMBO.notifyDataSetChanged();
                        statusLoad = true;
                    } else {
                        // Any StatusID other than 1 is reported as completion with
                        // text_alert_complete. statusEndLoad is not set, so reaching the bottom
                        // again can request the same page again.
                        statusLoad = true;
                        LayoutLoadLimitMBO.setVisibility(View.GONE);
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_alert_complete), TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                    }
                } catch (JSONException e) {
                    statusLoad = true;
                    LayoutLoadLimitMBO.setVisibility(View.GONE);
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                statusLoad = true;
                LayoutLoadLimitMBO.setVisibility(View.GONE);
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // Uses the snapshot from DataSearchMBO, so changing a spinner after searching does
                // not alter further pages.
                params.put("emp_id", pageEmpMBO);
                params.put("postion_id", pagePositionMBO);
                params.put("com_group_type", pageComGroupMBO);
                params.put("year", pageYearMBO);
                params.put("month", pageMonthMBO);
                params.put("status", pageStatusMBO);
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                params.put("Language", Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**Search MIB**/
    private void DataSearchMIB() {
        // Same flow as DataSearchMBO for the MIB tab: replace the row list, snapshot the twelve
        // filters, request the first page and build a new adapter from the reply.
        arrayApproveMIBS = new ArrayList<DataApproveMIB>();
        pagePositionMIB = PositionMIB;
        pageNameMIB = NameMIB;
        pageYearMIB = YearMIB;
        pageStatusWorkMIB = StatusWorkMIB;
        pageCompanyMIB = CompanyIDMIB;
        pageSiteMIB = SiteIDMIB;
        pageDeptMIB = deptIDMIB;
        pageSectionMIB = SectionIDMIB;
        pageTypeMIB = TypeMIB;
        pageStatusMIB = StatusMIB;
        pageMonthMIB1 = monthMIB1;
        pageMonthMIB2 = monthMIB2;
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_ews.php?mode=SearchApproveMIB", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                btnSearchMIB.setEnabled(true);
                btnSearchMIB.setClickable(true);
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1) {
                        try {
                            String NumRow = jObj.getString("num_row");
                            CheckNumRow = NumRow;
                        } catch (Exception e) {
                            e.printStackTrace();
                            CheckNumRow = "0";
                        }
                        listApproveMIB.setVisibility(View.VISIBLE);
                        layoutSearchMIB.setVisibility(View.VISIBLE);
                        JSONArray AArray = jObj.getJSONArray("array_mib");
                        for (int i = 0; i < AArray.length(); i++) {
                            JSONObject jsonObject = AArray.getJSONObject(i);
                            String main_id = jsonObject.getString("main_id");// ID 1
                            String mib_type = jsonObject.getString("mib_type");// ID 2
                            String sum_id = jsonObject.getString("sum_id");// ID 3
                            String r_number = jsonObject.getString("r_number");// ID 4
                            String r_number_sum = jsonObject.getString("r_number_sum");// ID 5
                            String employ_id = jsonObject.getString("employ_id");// ID 6
                            String image_profile = jsonObject.getString("image_profile");// ID 7
                            String status = jsonObject.getString("status");// ID 8
                            String postion = jsonObject.getString("postion");// ID 9
                            String th_name = jsonObject.getString("th_name");// ID 10
                            String th_surname = jsonObject.getString("th_surname");// ID 11
                            String site_name_th = jsonObject.getString("site_name_th");// ID 12
                            String text_status = jsonObject.getString("text_status");// ID 13
                            String text_attach = jsonObject.getString("text_attach");// ID 14
                            String path_file = jsonObject.getString("path_file");// ID 15
                            String file_download = jsonObject.getString("file_download");// ID 16
                            String cap_max = jsonObject.getString("cap_max");// ID 17
                            String sum_point = jsonObject.getString("sum_point");// ID 18
                            String log_date = jsonObject.getString("log_date");// ID 19
                            String log_time = jsonObject.getString("log_time");// ID 20
                            String comment = jsonObject.getString("comment");// ID 21
                            String deduction_boss = jsonObject.getString("deduction_boss");// ID 22
                            String txt_comment = jsonObject.getString("txt_comment");// ID 23
                            String company_shortname = jsonObject.getString("company_shortname");// ID 24
                            // Each row starts undecided ("-1") with an empty comment, as in the
                            // MBO parser.
                            arrayApproveMIBS.add(new DataApproveMIB(main_id, mib_type, sum_id, r_number, r_number_sum, employ_id, image_profile,
                                    status, postion, th_name, th_surname, site_name_th, text_status, text_attach, path_file, file_download,
                                    cap_max, sum_point, log_date, log_time, comment, "-1", "",deduction_boss,txt_comment,company_shortname));
                            if (StatusShow == false) {
                                // Only status "r" makes the MIB result set decidable, matching the
                                // rows setUpdateStatusConfirmMIB changes and CheckSaveMIB counts.
                                if (status.equals("r")) {
                                    StatusShow = true;
                                    ApproveAllMIB.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        setHindButtonSave();
                        listApproveMIB.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                        mLayoutManager.setAutoMeasureEnabled(true);
                        listApproveMIB.setLayoutManager(mLayoutManager);
                        // The MIB adapter also receives ArraySiteMIB and ArrayStatusMIB, the
                        // config lists from the last config load, along with the row list and both
                        // bulk checkboxes.
                        myAdapterApproveMIB = new MyAdapterApproveMIB(getApplicationContext(), arrayApproveMIBS, ArraySiteMIB, checkBoxApproveMIB, checkBoxNoApproveMIB, ArrayStatusMIB);
                        listApproveMIB.setAdapter(myAdapterApproveMIB);
                        listApproveMIB.invalidate();
                        textNumRowMIB.setText(getResources().getString(R.string.text_all)+" "+CheckNumRow+" "+getResources().getString(R.string.text_item));
                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btnSearchMIB.setEnabled(true);
                btnSearchMIB.setClickable(true);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("StatusWorkMIB", StatusWorkMIB);
                params.put("PositionMIB", PositionMIB);
                params.put("EmployeeIDMIB", NameMIB);
                params.put("CompanyIDMIB", CompanyIDMIB);
                params.put("SiteIDMIB", SiteIDMIB);
                params.put("deptIDMIB", deptIDMIB);
                params.put("SectionIDMIB", SectionIDMIB);
                params.put("TypeMIB", TypeMIB);
                params.put("StatusMIB", StatusMIB);
                params.put("monthMIB1", monthMIB1);
                params.put("monthMIB2", monthMIB2);
                params.put("YearMIB", YearMIB);
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                params.put("Language", Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**Load Refresh MIB**/
    private void DataRefreshSearchMIB() {
        // Next MIB page with the snapshot filters. Unlike the MBO page loader, it also re-enables
        // the MIB search button and dismisses whatever dialog progressDialog holds when the reply
        // arrives.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_ews.php?mode=SearchApproveMIB", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                btnSearchMIB.setEnabled(true);
                btnSearchMIB.setClickable(true);
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1) {
                        JSONArray AArray = jObj.getJSONArray("array_mib");
                        for (int i = 0; i < AArray.length(); i++) {
                            JSONObject jsonObject = AArray.getJSONObject(i);
                            String main_id = jsonObject.getString("main_id");// ID 1
                            String mib_type = jsonObject.getString("mib_type");// ID 2
                            String sum_id = jsonObject.getString("sum_id");// ID 3
                            String r_number = jsonObject.getString("r_number");// ID 4
                            String r_number_sum = jsonObject.getString("r_number_sum");// ID 5
                            String employ_id = jsonObject.getString("employ_id");// ID 6
                            String image_profile = jsonObject.getString("image_profile");// ID 7
                            String status = jsonObject.getString("status");// ID 8
                            String postion = jsonObject.getString("postion");// ID 9
                            String th_name = jsonObject.getString("th_name");// ID 10
                            String th_surname = jsonObject.getString("th_surname");// ID 11
                            String site_name_th = jsonObject.getString("site_name_th");// ID 12
                            String text_status = jsonObject.getString("text_status");// ID 13
                            String text_attach = jsonObject.getString("text_attach");// ID 14
                            String path_file = jsonObject.getString("path_file");// ID 15
                            String file_download = jsonObject.getString("file_download");// ID 16
                            String cap_max = jsonObject.getString("cap_max");// ID 17
                            String sum_point = jsonObject.getString("sum_point");// ID 18
                            String log_date = jsonObject.getString("log_date");// ID 19
                            String log_time = jsonObject.getString("log_time");// ID 20
                            String comment = jsonObject.getString("comment");// ID 21
                            // The keys are read in a different order than in DataSearchMIB, but
                            // the row is built with the same argument order, so both parsers
                            // produce the same rows.
                            String company_shortname = jsonObject.getString("company_shortname");// ID 22
                            String deduction_boss = jsonObject.getString("deduction_boss");// ID 23
                            String txt_comment = jsonObject.getString("txt_comment");// ID 24
                            arrayApproveMIBS.add(new DataApproveMIB(main_id, mib_type, sum_id, r_number, r_number_sum, employ_id, image_profile,
                                    status, postion, th_name, th_surname, site_name_th, text_status, text_attach, path_file, file_download,
                                    cap_max, sum_point, log_date, log_time, comment, "-1", "",deduction_boss,txt_comment,company_shortname));
                            if (StatusShow == false) {
                                if (status.equals("r")) {
                                    StatusShow = true;
                                    ApproveAllMIB.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        LayoutLoadLimitMIB.setVisibility(View.GONE);
                        myAdapterApproveMIB.notifyDataSetChanged();
                        statusLoad = true;
                    } else {
                        LayoutLoadLimitMIB.setVisibility(View.GONE);
                        statusLoad = true;
                        // A StatusID other than 1 here shows the not-found toast; the MBO page
                        // loader shows the completion toast instead.
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    statusLoad = true;
                    LayoutLoadLimitMIB.setVisibility(View.GONE);
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                statusLoad = true;
                LayoutLoadLimitMIB.setVisibility(View.GONE);
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("StatusWorkMIB", pageStatusWorkMIB);
                params.put("PositionMIB", pagePositionMIB);
                params.put("EmployeeIDMIB", pageNameMIB);
                params.put("CompanyIDMIB", pageCompanyMIB);
                params.put("SiteIDMIB", pageSiteMIB);
                params.put("deptIDMIB", pageDeptMIB);
                params.put("SectionIDMIB", pageSectionMIB);
                params.put("TypeMIB", pageTypeMIB);
                params.put("StatusMIB", pageStatusMIB);
                params.put("monthMIB1", pageMonthMIB1);
                params.put("monthMIB2", pageMonthMIB2);
                params.put("YearMIB", pageYearMIB);
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                params.put("Language", Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**---------Load Refresh Item MBO/MIB---------**/
    private void setLoadLimitItemMBO() {
        // Replaces the shared handler with a new main-thread one. Posts still pending on the old
        // handler from setHindButtonSave use the same main looper, so they still run.
        handler = new Handler();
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
                        // The offset is taken when the runnable runs, as the number of rows held.
                        // With 10 rows held, LimitStart becomes 10 and LimitItem stays 10.
                        LimitStart = ArrayDataMBO.size();
                        DataRefreshSearchMBO();
                    }
                });
            }
        }).start();
    }

    private void setLoadLimitItemMIB() {
        handler = new Handler();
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
                        // Same as the MBO page loader, with the offset taken from
                        // arrayApproveMIBS.
                        LimitStart = arrayApproveMIBS.size();
                        DataRefreshSearchMIB();
                    }
                });
            }
        }).start();
    }

    /**---------Save MBO---------**/
    private void SaveApproveMBO() {
        // Collects every MBO row with a decision into a JSON array and posts it as one form field;
        // rows left at "-1" are skipped. The array is built before the request is queued, so
        // decisions changed afterwards are not sent.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < ArrayDataMBO.size(); i++) {
            DataApproveMBO dataApproveMBO = ArrayDataMBO.get(i);
            if (!dataApproveMBO.getCheckStatus().equals("-1")) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mbo_head_id", dataApproveMBO.getmbo_head_id());
                    jsonObject.put("emp_id", dataApproveMBO.getemp_id());
                    jsonObject.put("sts", dataApproveMBO.getsts());
                    jsonObject.put("check_approve", dataApproveMBO.getCheckStatus());
                    // An approval sends an empty comment even if one was typed; any other decision
                    // sends the row's input comment.
                    String ApproveComment = "";
                    if (dataApproveMBO.getCheckStatus().equals("Approve")) {
                        ApproveComment = "";
                    } else {
                        ApproveComment = dataApproveMBO.getinputComment();
                    }
                    jsonObject.put("inputComment", ApproveComment);
                    jsonObject.put("status_inout", "0");
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_ews.php?mode=SaveApproveMBO", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw reply is passed to CustomApplication.SaveLogResponseAPIApplication with
                // the endpoint before parsing, so it is handed over even when parsing then fails.
                CustomApplication.SaveLogResponseAPIApplication(getApplication(), response, TOKEN, UserID, "https://backend.example/application/sql_ews.php?mode=SaveApproveMBO");
                try {
                    progressDialog.dismiss();
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    SweetAlertDialog alertDialog;
                    if (StatusID == 1) {
                        alertDialog = new SweetAlertDialog(ApproveMBOandMIB.this, SweetAlertDialog.SUCCESS_TYPE);
                        alertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                        alertDialog.setContentText(getResources().getString(R.string.text_save_completed));
                        alertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                        alertDialog.setCancelable(false);
                        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                // Confirming the success dialog reruns the MBO search, which
                                // resets paging and reloads the rows from the server.
                                LoadSearchApproveMBO();
                            }
                        });
                    } else {
                        // A StatusID other than 1 only shows an error. The rows keep their
                        // decisions, so the user can press save again.
                        alertDialog = new SweetAlertDialog(ApproveMBOandMIB.this, SweetAlertDialog.ERROR_TYPE);
                        alertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                        alertDialog.setContentText(getResources().getString(R.string.text_data_fail_try_again));
                        alertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                        alertDialog.setCancelable(false);
                        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    }
                    alertDialog.show();
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    // A reply that is not valid JSON sets Refresh_M to 1, so the next onResume
                    // reruns the MBO search; the current list stays as it is until then.
                    Refresh_M = 1;
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                // All decisions travel in the JsonDataApprove field as the string form of the
                // array.
                params.put("JsonDataApprove", jsonArray.toString());
                params.put("log_system", LogSystem);
                return params;
            }

            @Override
            protected com.android.volley.Response parseNetworkResponse(NetworkResponse response) {
                // StringRequest's own parser reads response.headers for the charset and the cache
                // entry, so a null header map is swapped for an empty one before delegating.
                return super.parseNetworkResponse(
                        response.headers == null
                                ? new NetworkResponse(response.statusCode, response.data, Collections.emptyMap(), response.notModified, response.networkTimeMs)
                                : response);
            }
        };
        // Saves go through VollyRequestQueueApprove, a different queue from the one the loads use.
        VollyRequestQueueApprove.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**Load Save Approve MBO**/
    private void LoadSaveApproveMBO() {
        // Same delayed-post wrapper as the loaders, titled saveloaddingtitle. SaveApproveMBO's
        // reply or error dismisses the dialog.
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
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveApproveMBO();
                    }
                });
            }
        }).start();
    }

    /**---------Save MIB---------**/
    private void SaveApproveMIB() {
        // MIB counterpart of SaveApproveMBO. Each decided row sends its main_id, mib_type,
        // employ_id, sum_id, r_number, r_number_sum and sum_point, with the decision and comment.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < arrayApproveMIBS.size(); i++) {
            DataApproveMIB dataApproveMIB = arrayApproveMIBS.get(i);
            if (!dataApproveMIB.getCheckStatus().equals("-1")) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("main_id", dataApproveMIB.getmain_id());
                    jsonObject.put("mib_type", dataApproveMIB.getmib_type());
                    jsonObject.put("employ_id", dataApproveMIB.getemploy_id());
                    jsonObject.put("sum_id", dataApproveMIB.getsum_id());
                    jsonObject.put("r_number", dataApproveMIB.getr_number());
                    jsonObject.put("r_number_sum", dataApproveMIB.getr_number_sum());
                    jsonObject.put("sum_point", dataApproveMIB.getsum_point());
                    jsonObject.put("check_approve", dataApproveMIB.getCheckStatus());
                    String ApproveComment = "";
                    // As for MBO, an approval always sends an empty comment.
                    if (dataApproveMIB.getCheckStatus().equals("Approve")) {
                        ApproveComment = "";
                    } else {
                        ApproveComment = dataApproveMIB.getinputComment();
                    }
                    jsonObject.put("inputComment", ApproveComment);
                    jsonObject.put("status_inout", "0");
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_ews.php?mode=SaveApproveMIB", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CustomApplication.SaveLogResponseAPIApplication(getApplication(), response, TOKEN, UserID, "https://backend.example/application/sql_ews.php?mode=SaveApproveMIB");
                try {
                    progressDialog.dismiss();
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    SweetAlertDialog alertDialog;
                    if (StatusID == 1) {
                        alertDialog = new SweetAlertDialog(ApproveMBOandMIB.this, SweetAlertDialog.SUCCESS_TYPE);
                        alertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                        alertDialog.setContentText(getResources().getString(R.string.text_save_completed));
                        alertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                        alertDialog.setCancelable(false);
                        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                // Confirming success reruns the MIB search, which reloads the rows
                                // from the server.
                                LoadSearchApproveMIB();
                            }
                        });
                    } else {
                        alertDialog = new SweetAlertDialog(ApproveMBOandMIB.this, SweetAlertDialog.ERROR_TYPE);
                        alertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                        alertDialog.setContentText(getResources().getString(R.string.text_data_fail_try_again));
                        alertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                        alertDialog.setCancelable(false);
                        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    }
                    alertDialog.show();
                } catch (JSONException e) {
                    // Unlike the MBO save, a reply that is not valid JSON here only toasts and
                    // leaves Refresh_M as it is.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                params.put("log_system", LogSystem);
                params.put("JsonDataApprove", jsonArray.toString());
                return params;
            }

            @Override
            protected com.android.volley.Response parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(
                        response.headers == null
                                ? new NetworkResponse(response.statusCode, response.data, Collections.emptyMap(), response.notModified, response.networkTimeMs)
                                : response);
            }
        };
        VollyRequestQueueApprove.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**Load Save Approve MIB**/
    private void LoadSaveApproveMIB() {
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
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveApproveMIB();
                    }
                });
            }
        }).start();
    }

    /**ตรวจสอบเลือก Save/NoSave/NoStatus MBO**/
    private void CheckSaveMBO() {
        // Stops at the first row with a decision. If no row has one, a warning asks the user to
        // pick items and nothing is sent.
        boolean CheckSms = false;
        for (int i = 0; i < ArrayDataMBO.size(); i++) {
            DataApproveMBO dataApproveMBO = ArrayDataMBO.get(i);
            String status_confirm = dataApproveMBO.getCheckStatus();
            if (status_confirm.equals("-1")) {
            } else {
                CheckSms = true;
                break;
            }
        }
        if (CheckSms == false) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ApproveMBOandMIB.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
            sweetAlertDialog.setContentText(getResources().getString(R.string.text_pick_item_m));
            sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            sweetAlertDialog.show();
        } else {
            // The counters split decisions by sts: "r" rows count as MBO and "s" rows as
            // performance, each split into approve and reject. Rows with other sts values are not
            // counted but are still sent by SaveApproveMBO.
            int countApprove_mbo = 0,countNoApprove_mbo = 0;
            int countApprove_mib = 0,countNoApprove_mib = 0;
            for (int i = 0; i < ArrayDataMBO.size(); i++) {
                DataApproveMBO dataApproveMBO = ArrayDataMBO.get(i);
                if (dataApproveMBO.getsts().equals("r")){
                    if (dataApproveMBO.getCheckStatus().equals("Approve")){
                        countApprove_mbo+=1;
                    } else if (dataApproveMBO.getCheckStatus().equals("NoApprove")){
                        countNoApprove_mbo+=1;
                    }
                } else if (dataApproveMBO.getsts().equals("s")){
                    if (dataApproveMBO.getCheckStatus().equals("Approve")){
                        countApprove_mib+=1;
                    } else if (dataApproveMBO.getCheckStatus().equals("NoApprove")){
                        countNoApprove_mib+=1;
                    }
                }
            }
            // Only non-zero counts add a line. With 2 approved "r" rows and 1 rejected "s" row,
            // the text is the text_approve_mbo line with 2, then the text_noapprove_performance
            // line with 1, then text_confirm_save, with <BR> after each count line.
            String allText_Approve_mbo = "";
            if (countApprove_mbo!=0){
                allText_Approve_mbo = getResources().getString(R.string.text_approve_mbo)+" : "+countApprove_mbo+" "+getResources().getString(R.string.text_item)+"<BR>";
            }
            String allText_NoApprove_mbo = "";
            if (countNoApprove_mbo!=0){
                allText_NoApprove_mbo = getResources().getString(R.string.text_noapprove_mbo)+" : "+countNoApprove_mbo+" "+getResources().getString(R.string.text_item)+"<BR>";
            }
            String allText_Approve_mib = "";
            if (countApprove_mib!=0){
                allText_Approve_mib = getResources().getString(R.string.text_approve_performance)+" : "+countApprove_mib+" "+getResources().getString(R.string.text_item)+"<BR>";
            }
            String allText_NoApprove_mib = "";
            if (countNoApprove_mib!=0){
                allText_NoApprove_mib = getResources().getString(R.string.text_noapprove_performance)+" : "+countNoApprove_mib+" "+getResources().getString(R.string.text_item)+"<BR>";
            }
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ApproveMBOandMIB.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
            sweetAlertDialog.setContentText(allText_Approve_mbo+allText_NoApprove_mbo+allText_Approve_mib+allText_NoApprove_mib+getResources().getString(R.string.text_confirm_save));
            sweetAlertDialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
            sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    // Only the confirm button saves; cancel just closes the dialog and keeps every
                    // decision.
                    LoadSaveApproveMBO();
                }
            });
            sweetAlertDialog.show();
        }
    }

    /**ตรวจสอบเลือก Save/NoSave/NoStatus MIB**/
    private void CheckSaveMIB() {
        // Same gate as CheckSaveMBO: at least one MIB row must have a decision before the summary
        // dialog opens.
        boolean CheckSms = false;
        for (int i = 0; i < arrayApproveMIBS.size(); i++) {
            DataApproveMIB dataApproveMIB = arrayApproveMIBS.get(i);
            String status_confirm = dataApproveMIB.getCheckStatus();
            if (status_confirm.equals("-1")) {
            } else {
                CheckSms = true;
                break;
            }
        }
        if (CheckSms == false) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ApproveMBOandMIB.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
            sweetAlertDialog.setContentText(getResources().getString(R.string.text_pick_item_m));
            sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            sweetAlertDialog.show();
        } else {
            int countApprove_mib = 0,countNoApprove_mib = 0;
            for (int i = 0; i < arrayApproveMIBS.size(); i++) {
                DataApproveMIB dataApproveMIB = arrayApproveMIBS.get(i);
                // Only rows with status "r" are counted in the summary, while SaveApproveMIB still
                // sends any row with a decision.
                if (dataApproveMIB.getstatus().equals("r")){
                    if (dataApproveMIB.getCheckStatus().equals("Approve")){
                        countApprove_mib+=1;
                    } else if (dataApproveMIB.getCheckStatus().equals("NoApprove")){
                        countNoApprove_mib+=1;
                    }
                }
            }
            String allText_Approve_mib = "";
            if (countApprove_mib!=0){
                allText_Approve_mib = getResources().getString(R.string.text_approve)+" : "+countApprove_mib+" "+getResources().getString(R.string.text_item)+"<BR>";
            }
            String allText_NoApprove_mib = "";
            if (countNoApprove_mib!=0){
                allText_NoApprove_mib = getResources().getString(R.string.text_noapprove)+" : "+countNoApprove_mib+" "+getResources().getString(R.string.text_item)+"<BR>";
            }
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ApproveMBOandMIB.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
            sweetAlertDialog.setContentText(allText_Approve_mib+allText_NoApprove_mib+getResources().getString(R.string.text_confirm_save));
            sweetAlertDialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
            sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    LoadSaveApproveMIB();
                }
            });
            sweetAlertDialog.show();
        }
    }

    /**PermissionManager**/
    private void CheckPermissions() {
        // Loads the config at once when nothing is missing; otherwise the load waits for
        // onRequestPermissionsResult.
        if (!checkAndRequestPermissions()) {
            ActivityCompat.requestPermissions(ApproveMBOandMIB.this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            LoadDtaConfig();
        }
    }
    private boolean checkAndRequestPermissions() {
        // A new list on each call, so permissions granted since the last check are not requested
        // again.
        listPermissionsNeeded = new ArrayList<>();
        int ExternalStoragePermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int externalReadStoragePermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // Below Build.VERSION_CODES.R, both read and write storage are checked. From R on, nothing
        // is added to the list, so the check passes and the config loads straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (externalReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } else {
            Environment.isExternalStorageManager();
        }
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // ตรวจสอบข้อมูลที่จะอนุญาต
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Both permissions default to granted, so one left out of the request because it
                // was already held does not count as denied. If the request is interrupted and the
                // arrays come back empty, these defaults let the config load.
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with result
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // A denial of either permission shows the settings dialog instead of loading the
                // config.
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    LoadDtaConfig();
                } else {
                    ShowDialogAlertPermissions();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    /**ShowDialog**/
    private void ShowDialogAlertPermissions() {
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText("แจ้งเตือน!");
        sDialog.setCancelable(false);
        sDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูล กรุณาเปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล");
        sDialog.setCancelText("ยกเลิก");
        sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // Cancel closes the screen. StatusSetting 0 stops onResume from checking again.
                StatusSetting = 0;
                finish();
            }
        });
        sDialog.showCancelButton(true);
        sDialog.setConfirmText("ตั้งค่า");
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // StatusSetting 1 tells onResume to check permissions again when the user comes
                // back from the settings screen.
                StatusSetting = 1;
                // Opens this app's details page in the system settings, where storage access can
                // be granted.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        sDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MyApplication is told of each resume here, and of pauses in onPause, onStop and
        // onDestroy.
        MyApplication.activityResumed();
        // 1 reruns the MBO search and 2 the MIB search. The value is read here, not cleared.
        if (Refresh_M == 1) {
            LoadSearchApproveMBO();
        } else if (Refresh_M == 2){
            LoadSearchApproveMIB();
        }
        // Cleared before the new check, so another trip to settings happens only through another
        // confirm in the permission dialog.
        if (StatusSetting == 1) {
            StatusSetting = 0;
            CheckPermissions();
        }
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
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen, the same as back.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**ShowDialog Setting Language**/
    private void ShowDialogSettingLanguage() {
        // LanguageID "0" or "1" doubles as the checked index, so the list below must stay in this
        // order: Thai first, English second.
        checkedItem = Integer.parseInt(LanguageID);
        final String[] listItemsLanguage = new String[]{"Thailand", "English"};
        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(this);
        mBuilder.setTitle("เลือกภาษา / Language");
        mBuilder.setSingleChoiceItems(listItemsLanguage, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only records the pick; nothing is stored until the confirm button is pressed.
                checkedItem = i;
            }
        });
        mBuilder.setPositiveButton(getResources().getString(R.string.text_dialog_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String CheckLanguageID = String.valueOf(checkedItem);
                // Choosing the language already in use only closes the dialog.
                if (!CheckLanguageID.equals(LanguageID)) {
                    spLanguage = getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
                    editorLanguage = spLanguage.edit();
                    editorLanguage.putString("LanguageID", CheckLanguageID);
                    if (CheckLanguageID.equals("0")) {
                        editorLanguage.putString("Language", "th");
                    } else {
                        editorLanguage.putString("Language", "en");
                    }
                    // commit writes synchronously, so the new values are stored before the
                    // restarted activity reads them in attachBaseContext.
                    editorLanguage.commit();
                    Intent intent = new Intent(ApproveMBOandMIB.this, ApproveMBOandMIB.class);
                    // A new instance is started and this one finishes, so attachBaseContext runs
                    // again with the new language and every later request sends the new Language.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                dialog.dismiss();
            }
        });
        mBuilder.setNegativeButton(getResources().getString(R.string.text_dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog dialog = mBuilder.create();
        dialog.show();
    }
}
