/*
 * Drives a contact search screen backed by a remote service. Startup checks storage permissions,
 * then GetDataConfig loads the option lists for status, position, company, site, department,
 * section and employee type. A search commits the text and the filters picked in the advanced
 * dialog, then SearchContact shows the first page as a two-column grid of either employee or
 * outsource records, depending on the committed type. Scrolling to the bottom of the scroll view
 * fetches further pages of 10 rows, starting at the current list size, and appends them. The
 * paging fields, the statusLoad and statusEndLoad flags and searchGeneration tie these steps
 * together; paging needs a successful first page, because that page creates the adapter it appends
 * to.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileAdapter.CustomListAdapterCompanySclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileAdapter.CustomListAdapterDeptSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileAdapter.CustomListAdapterPositionSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileAdapter.CustomListAdapterSectionSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileAdapter.CustomListAdapterSiteSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileAdapter.MyAdapterContactSclickEMP;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileAdapter.MyAdapterContactSclickOutSource;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.ArrayContactSclickEMP;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.ArrayContactSclickOutSource;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.DataCompanyContactFilterSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.DataCompanyContactSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.DataDeptContactFilterSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.DataDeptContactSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.DataPositionContactFilterSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.DataPositionContactSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.DataSectionContactFilterSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.DataSectionContactSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.DataSiteContactFilterSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.DataSiteContactSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.DataStatusWorkSclick;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.DataTypeEmpSclick;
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
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The worker threads in this class only sleep 100 ms and then post back through a Handler made on
 * the main thread. Volley delivers its listener callbacks on the main thread too, so every change
 * to the lists, flags and views below happens there.
 */
public class SclickActivity extends AppCompatActivity {

    /**
     * Request code for ActivityCompat.requestPermissions; onRequestPermissionsResult handles only
     * this value and hands any other code to the superclass.
     */
    public final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;

    /**
     * Login preferences, read once in onCreate to fill UserID and TOKEN.
     */
    private SharedPreferences sp;
    /**
     * Filled in attachBaseContext, which runs before onCreate.
     */
    private SharedPreferences spLanguage;
    private String Language;

    /**
     * UserID and TOKEN go into the form body of every request as "User_id" and "TOKEN"; both are
     * "" when no login has been saved.
     */
    private String UserID;
    private String TOKEN;

    /**
     * Error overlay with a Retry button, shown when the config load fails; Retry reloads only the
     * config, not a search.
     */
    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;

    /**
     * Its text is copied into strTextSearch only by the search button or the dialog's Save, so
     * typing alone never changes what a page fetch sends.
     */
    private AutoCompleteTextView inputSearchText;
    private MaterialRippleLayout ImagesearchAll;
    private MaterialRippleLayout SearchAdvanced;

    /**
     * Receives a new adapter on each successful first page, either the employee adapter or the
     * outsource adapter, chosen by type_emp.
     */
    private RecyclerView ListContact;
    private LinearLayout LayoutNodata;
    private TextView textNodata;
    /**
     * Marker that is visible while any committed filter differs from its default; CheckHaveValue
     * sets it.
     */
    private TextView textHaveValue;
    /**
     * Holds the server's total row count as text; the scroll listener parses it back to an int to
     * decide whether more pages remain.
     */
    private TextView textNumRow;
    private LinearLayout layouttextSearch;
    /**
     * Footer loading indicator, visible only while a page fetch is pending.
     */
    private LinearLayout LayoutLoadLimitData;
    /**
     * Replaced by each LoadDataConfig and LoadSearchContact call; the response listeners dismiss
     * whichever dialog is current.
     */
    private ProgressDialog progressDialog;

    /**
     * Each category has a master list and a Filter twin holding the same id and name pairs. The
     * Filter twins are handed to the autocomplete adapters in the dialog, the masters are used to
     * restore names, and setNewArray rebuilds a twin from its master when their sizes differ.
     */
    private ArrayList<DataPositionContactSclick> ArrayPositionContact = new ArrayList<>();
    private ArrayList<DataPositionContactFilterSclick> dataPositionContactFilters = new ArrayList<>();
    private ArrayList<DataTypeEmpSclick> dataTypeEmps = new ArrayList<>();
    private ArrayList<DataStatusWorkSclick> ArrayStatusWork = new ArrayList<>();
    private ArrayList<DataCompanyContactSclick> ArrayCompanyContact = new ArrayList<>();
    private ArrayList<DataCompanyContactFilterSclick> ArrayCompanyContactFilter = new ArrayList<>();
    private ArrayList<DataSiteContactSclick> ArraySiteContact = new ArrayList<>();
    private ArrayList<DataSiteContactFilterSclick> dataSiteContactFilters = new ArrayList<>();
    private ArrayList<DataDeptContactSclick> ArrayDeptContact = new ArrayList<>();
    private ArrayList<DataDeptContactFilterSclick> dataDeptContactFilters = new ArrayList<>();
    private ArrayList<DataSectionContactSclick> ArraySectionContacts = new ArrayList<>();
    private ArrayList<DataSectionContactFilterSclick> dataSectionContactFilters = new ArrayList<>();

    /**
     * Result lists. SearchContact replaces both with new lists for each search, and page fetches
     * append to the one that matches type_emp.
     */
    private ArrayList<ArrayContactSclickEMP> arrayContactLists = new ArrayList<>();
    private ArrayList<ArrayContactSclickOutSource> arrayContactListOutSources = new ArrayList<>();

    /**
     * Created in SearchContact and notified by getValueContactRefresSearch, so a page fetch relies
     * on the first page having built the adapter for the current type.
     */
    private MyAdapterContactSclickEMP myAdapterContactList;
    private MyAdapterContactSclickOutSource myAdapterContactListOutSource;

    /**
     * The committed search text, sent as "search_text" by both the first-page request and the page
     * requests.
     */
    private String strTextSearch = "";
    /**
     * "-1" means no count has arrived for the current search, and it is sent that way with the
     * first request. After a successful first page it holds the server's num_row, or "0" when that
     * key cannot be read.
     */
    private String CheckNumRow = "-1";
    /**
     * Row offset sent as "LimitStart": 0 for the first page, then the size of the loaded list
     * before each page fetch. Example: 10 rows loaded gives 10, and after the next page of 10 it
     * gives 20.
     */
    private int LimitStart = 0;
    /**
     * Page size sent as "LimitItem"; setNewLimit sets it to 10 and nothing else in this class
     * changes it.
     */
    private int LimitItem = 10;
    /**
     * Posts the delayed reveal in setHindButtonSave and the page-fetch start; setLoadLimitItem
     * replaces it with a new main-thread Handler each time.
     */
    private Handler handler = new Handler();
    /**
     * Becomes true once the end-of-results toast has been shown for the current search, so
     * repeated bottom-of-scroll events show it only once; setNewLimit resets it.
     */
    private boolean statusEndLoad = false;
    /**
     * Paging gate: true only when the first page has arrived and no page fetch is pending.
     * setNewLimit and each page start set it false, and only a successful first page or a page
     * response (of any kind) sets it true. After a failed first page it stays false until the next
     * search.
     */
    private boolean statusLoad = true;
    /**
     * This counts searches started by setNewLimit, so page results from an earlier search are
     * ignored.
     */
    private int searchGeneration = 0;

    /**
     * The outer scroller that hosts the list; its bottom edge triggers paging and its position
     * drives the scroll-to-top button.
     */
    private NestedScrollView nestedScrollView;
    /**
     * Scroll-to-top button, hidden by moving it down by its own height plus 150 px rather than by
     * changing its visibility.
     */
    private MaterialRippleLayout slideUP;

    /**
     * Pending picks made in the advanced dialog. "-1" means no filter for the five ids, and status
     * and type both start at "1". They reach the request only when Save copies them into the
     * committed fields below.
     */
    private String dialog_com_id = "-1";
    private String dialog_dep_id = "-1";
    private String dialog_sect_id = "-1";
    private String dialog_postion_id = "-1";
    private String dialog_side_id = "-1";
    private String dialog_status_work = "1";
    private String dialog_type_emp = "1";

    /**
     * Committed criteria read by getParams in both request types and by CheckHaveValue; they start
     * with the same defaults as the pending picks.
     */
    private String com_id = "-1";
    private String dep_id = "-1";
    private String sect_id = "-1";
    private String postion_id = "-1";
    private String side_id = "-1";
    private String status_work = "1";
    private String type_emp = "1";

    /**
     * Rebuilt by checkAndRequestPermissions and then read by CheckPermissions to build the request
     * array.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();

    /**
     * 1 while the user has been sent to the app settings screen from the permission dialog;
     * onResume then runs the permission check once more.
     */
    private int StatusSetting = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sclick);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar's own title is hidden; the action bar is not null here because
        // setSupportActionBar was just given a toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar mActionBar = getSupportActionBar();
        if(mActionBar != null){
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Keeps the keyboard closed when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID","");
        TOKEN = sp.getString("TOKEN","");

        inputSearchText = findViewById(R.id.search_text);
        nestedScrollView = findViewById(R.id.slid);
        LayoutLoadLimitData = findViewById(R.id.layout_loadlimit_data);
        LayoutNodata = findViewById(R.id.not_data);
        textNodata = findViewById(R.id.text_no_data);
        textHaveValue = findViewById(R.id.have_value);
        textNumRow = findViewById(R.id.text_num_row);
        layouttextSearch = findViewById(R.id.layout_search);
        SearchAdvanced = findViewById(R.id.search_advanced);
        ImagesearchAll = findViewById(R.id.search);

        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        // Drawn above its siblings so the overlay covers the list when shown.
        layoutErrorData.bringToFront();

        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                // Only the option lists are reloaded; the user has to start the search again.
                LoadDataConfig();
            }
        });

        ListContact = findViewById(R.id.list_contact);
        ListContact.setItemAnimator(new DefaultItemAnimator());
        // Size changes with each search. Nested scrolling is turned off so the outer
        // NestedScrollView does all the scrolling, and its bottom edge then matches the end of the
        // list.
        ListContact.setHasFixedSize(false);
        ListContact.setNestedScrollingEnabled(false);
        slideUP = findViewById(R.id.slide_up);

        slideUP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls to the top in two ways, jumping to 0 after the focus-based scroll.
                nestedScrollView.fullScroll(View.FOCUS_UP);
                nestedScrollView.scrollTo(0, 0);
            }
        });

        ImagesearchAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Commits the current text; page fetches later in this search reuse it.
                strTextSearch = inputSearchText.getText().toString();

                // A search needs text or at least one of the five id filters; the committed status
                // and type are not checked, so they alone cannot start a search from this button.
                if(strTextSearch.length() == 0 && com_id.equals("-1") && dep_id.equals("-1")
                        && sect_id.equals("-1") && postion_id.equals("-1") && side_id.equals("-1")){
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุข้อมูลที่ต้องการจะค้นหา", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                }else{

                    // Hides the old results and the footer before the new request, so stale rows
                    // are not shown while it loads.
                    LayoutLoadLimitData.setVisibility(View.GONE);
                    ListContact.setVisibility(View.GONE);
                    layouttextSearch.setVisibility(View.GONE);
                    ImagesearchAll.setVisibility(View.VISIBLE);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputSearchText.getWindowToken(), 0);
                    // After the keyboard is closed, pan mode keeps later keyboard appearances from
                    // resizing the layout.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                    // Resets paging and starts the first-page request.
                    setNewLimit();

                }
            }
        });

        SearchAdvanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs first so the autocomplete adapters the dialog creates get filter lists that
                // match their masters.
                setNewArray();
                ShowDialogSearchAdvanced();
            }
        });

        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                // Scrolling down always hides the button.
                if (scrollY > oldScrollY) {
                    slideUP.animate().translationY(slideUP.getHeight() + 150);
                }

                // Scrolling up shows the button only when the current list has at least 15 items.
                // The checks below run in the same callback, so a show here is undone unless
                // scrollY is above 3500. Example: scrolling up at 2000 shows then hides it again;
                // at 5000 it stays shown.
                if (scrollY < oldScrollY) {

                    if(type_emp.equals("1")){
                        if (arrayContactLists.size() >= 15) {
                            slideUP.animate().translationY(0);
                        }
                    }else{
                        if (arrayContactListOutSources.size() >= 15) {
                            slideUP.animate().translationY(0);
                        }
                    }

                }

                if (scrollY == 0) {
                    slideUP.animate().translationY(slideUP.getHeight() + 150);
                }

                if (scrollY <= 3500) {
                    slideUP.animate().translationY(slideUP.getHeight() + 150);
                }

                // True at the bottom of the scroll view: scrollY has reached the content height
                // minus the viewport height. Example: content 6000 px in an 1800 px viewport
                // triggers from scrollY 4200.
                if (scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                    //เมื่อมี Index Array มากกว่า 0 ขึ้นไป ถือเป็นการค้นหาที่ถูกต้อง
                    int Numrow = Integer.parseInt(textNumRow.getText().toString());
                    // The list checked is chosen by the committed type, the same one SearchContact
                    // filled.
                    if(type_emp.equals("1")){
                        // No more pages when the list already holds at least Numrow rows, or holds
                        // none. Example: Numrow 23 with 20 loaded fetches again; with 23 loaded it
                        // stops. An empty result never pages.
                        if (!(arrayContactLists.size() < Numrow) || arrayContactLists.size() == 0 ) {
                            LayoutLoadLimitData.setVisibility(View.GONE);

                            // The end toast appears only after a count has arrived, not during the
                            // first request while CheckNumRow is still "-1".
                            if (!CheckNumRow.equals("-1")) {

                                // Blocks repeat toasts for the same search.
                                if(statusEndLoad){
                                    return;
                                }

                                statusEndLoad = true;
                                Toast.makeText(getApplication(), "โหลดข้อมูลเสร็จสิ้น", Toast.LENGTH_SHORT).show();

                            }
                            return;

                        }else{

                            // A fetch is still pending, or the first page has not arrived, so
                            // repeated bottom events are ignored.
                            if(!statusLoad){
                                return; //ไม่ทำงาน
                            }

                            // item limit = 10
                            statusLoad = false;
                            // The footer stays up until getValueContactRefresSearch hides it,
                            // whatever the outcome.
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            // Handler Methods Load Data
                            setLoadLimitItem();
                        }
                    }else{

                        // Same end test and paging as above, applied to the outsource list.
                        if (!(arrayContactListOutSources.size() < Numrow) || arrayContactListOutSources.size() == 0 ) {
                            LayoutLoadLimitData.setVisibility(View.GONE);

                            if (!CheckNumRow.equals("-1")) {

                                if(statusEndLoad){
                                    return;
                                }

                                statusEndLoad = true;
                                Toast.makeText(getApplication(), "โหลดข้อมูลเสร็จสิ้น", Toast.LENGTH_SHORT).show();
                            }

                        }else{

                            if(!statusLoad){
                                return; //ไม่ทำงาน
                            }

                            // item limit = 10
                            statusLoad = false;
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            // Handler Methods Load Data
                            setLoadLimitItem();
                        }

                    }

                }

            });
        }

        CheckPermissions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());//On Pause notify the Application
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());//On Stop notify the Application
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();//On Resume notify the Application
        // The user is returning from the settings screen opened by the permission dialog. The flag
        // is cleared first so later resumes do not check again.
        if(StatusSetting == 1){
            StatusSetting = 0;
            CheckPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());//On Destroy notify the Application
    }

    /**
     * Only checks and never requests: returns true when nothing is missing, and leaves the names
     * of missing permissions in listPermissionsNeeded for CheckPermissions.
     */
    private boolean checkAndRequestPermissions() {

        // A new list on each call, so names from an earlier check are not requested again.
        listPermissionsNeeded = new ArrayList<>();

        int writeExternalStorage = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readExternalStorage = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);

        // On API 30 and above nothing is added to the list, so this method returns true there
        // whatever the storage grants are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            //Check Version Android R or 11 up
            Environment.isExternalStorageManager();

        } else {

            //Check Little Version Android R or 11
            if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

        }

        // Any missing permission makes the result false.
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }

        return true;
    }

    private void CheckPermissions(){
        // Either loads the config at once or asks for permissions, and onRequestPermissionsResult
        // continues from there.
        if(checkAndRequestPermissions()){
            // carry on the normal flow, as the case of  permissions  granted.
            LoadDataConfig();
        }else{
            // Requests exactly the names the check collected.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                // Both permissions start as granted, so one left out of this request, because it
                // was already granted, still counts. The returned results then overwrite them.
                // Example: only READ requested and denied gives READ denied and WRITE granted,
                // which shows the settings dialog.
                Map<String, Integer> perms = new HashMap<>();

                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE,PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // permissions and grantResults are parallel arrays of equal length.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                // Both must be granted to load the config; otherwise the settings dialog lets the
                // user grant them or leave.
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ) {

                    // All Permissions Granted
                    LoadDataConfig();

                } else {
                    // Permission Denied
                    ShowDialogAlertPermissions();
                }
            }

            break;

            default:
                // Other request codes are handled by the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Shows a spinner that cannot be cancelled, then a worker thread sleeps 100 ms and posts
     * GetDataConfig to the main thread through a Handler made here. The dialog is closed only by
     * GetDataConfig's listeners.
     */
    private void LoadDataConfig(){

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Built on the main thread, so the Runnable it posts runs there and can touch views.
        final Handler postHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                postHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetDataConfig();
                    }
                });
            }
        }).start();

    }

    /**
     * Same pattern as LoadDataConfig, but it runs SearchContact, whose listeners close the dialog.
     */
    private void LoadSearchContact(){

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler postHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                postHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SearchContact();
                    }
                });
            }
        }).start();

    }

    /**
     * POSTs TOKEN and User_id and expects StatusID 1 with seven arrays, which it loads into the
     * option lists the advanced dialog shows.
     */
    private void GetDataConfig() {

        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_sclick.php?mode=getDataConfigSclick", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Dismissed before parsing, so every outcome of a received response closes the
                // spinner.
                progressDialog.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    // Any other status shows a toast and leaves the lists as they were.
                    if (jsonObject.getInt("StatusID") == 1) {

                        // All seven arrays are fetched before any list is cleared, so a missing
                        // key throws JSONException before any list is cleared and the earlier data
                        // stays intact.
                        JSONArray jsonArrayStatusWork = jsonObject.getJSONArray("arrayStatusWork");
                        JSONArray jsonArrayPostion = jsonObject.getJSONArray("arrayPostion");
                        JSONArray jsonArrayCompany = jsonObject.getJSONArray("arrayCompany");
                        JSONArray jsonArraySite = jsonObject.getJSONArray("arraySite");
                        JSONArray jsonArrayDept = jsonObject.getJSONArray("arrayDept");
                        JSONArray jsonArraySection = jsonObject.getJSONArray("arraySection");
                        JSONArray jsonArrayTypeEmp = jsonObject.getJSONArray("arrayTypeEmp");
                        ArrayStatusWork.clear();
                        ArrayPositionContact.clear();
                        dataPositionContactFilters.clear();
                        ArrayCompanyContact.clear();
                        ArrayCompanyContactFilter.clear();
                        ArraySiteContact.clear();
                        dataSiteContactFilters.clear();
                        ArrayDeptContact.clear();
                        dataDeptContactFilters.clear();
                        ArraySectionContacts.clear();
                        dataSectionContactFilters.clear();
                        dataTypeEmps.clear();

                        // Each loop appends to the lists emptied above, so a retry does not add
                        // to what an earlier call already added.
                        for (int i = 0; i < jsonArrayStatusWork.length(); i++) {
                            JSONObject obj = jsonArrayStatusWork.getJSONObject(i);

                            String value_id = obj.getString("id");
                            String value_name = obj.getString("name");

                            ArrayStatusWork.add(new DataStatusWorkSclick(value_id, value_name));

                        }

                        for (int i = 0; i < jsonArrayPostion.length(); i++) {
                            JSONObject obj = jsonArrayPostion.getJSONObject(i);

                            // Each category uses its own id and name keys; a missing key in any
                            // element throws and lands in the catch below.
                            String value_id = obj.getString("postion_id");
                            String value_name = obj.getString("name");

                            ArrayPositionContact.add(new DataPositionContactSclick(value_id, value_name));
                            dataPositionContactFilters.add(new DataPositionContactFilterSclick(value_id, value_name));
                        }

                        for (int i = 0; i < jsonArrayCompany.length(); i++) {
                            JSONObject obj = jsonArrayCompany.getJSONObject(i);

                            String value_id = obj.getString("comp_id");
                            String value_name = obj.getString("comp_name");

                            ArrayCompanyContact.add(new DataCompanyContactSclick(value_id, value_name));
                            ArrayCompanyContactFilter.add(new DataCompanyContactFilterSclick(value_id, value_name));
                        }

                        for (int i = 0; i < jsonArraySite.length(); i++) {
                            JSONObject obj = jsonArraySite.getJSONObject(i);

                            String value_id = obj.getString("site_id");
                            // Sites take their display name from "site_name_th".
                            String value_name = obj.getString("site_name_th");

                            ArraySiteContact.add(new DataSiteContactSclick(value_id, value_name));
                            dataSiteContactFilters.add(new DataSiteContactFilterSclick(value_id, value_name));
                        }

                        for (int i = 0; i < jsonArrayDept.length(); i++) {
                            JSONObject obj = jsonArrayDept.getJSONObject(i);

                            String value_id = obj.getString("dep_id");
                            String value_name = obj.getString("dep_name");

                            ArrayDeptContact.add(new DataDeptContactSclick(value_id, value_name));
                            dataDeptContactFilters.add(new DataDeptContactFilterSclick(value_id, value_name));
                        }

                        for (int i = 0; i < jsonArraySection.length(); i++) {
                            JSONObject obj = jsonArraySection.getJSONObject(i);

                            String value_id = obj.getString("section_id");
                            String value_name = obj.getString("section_name");

                            ArraySectionContacts.add(new DataSectionContactSclick(value_id, value_name));
                            dataSectionContactFilters.add(new DataSectionContactFilterSclick(value_id, value_name));
                        }

                        for (int i = 0; i < jsonArrayTypeEmp.length(); i++) {
                            JSONObject obj = jsonArrayTypeEmp.getJSONObject(i);

                            String value_id = obj.getString("id");
                            String value_name = obj.getString("name");

                            dataTypeEmps.add(new DataTypeEmpSclick(value_id, value_name));
                        }

                    }else{
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplication(), "ไม่พบข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                    }

                } catch (JSONException e) {
                    // A malformed reply shows the error overlay, whose Retry runs LoadDataConfig
                    // again.
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Every network failure shows the overlay; the chain below only picks the toast,
                // and an error type it does not match shows no toast.
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();

                // Timeouts and missing connections share one message.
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
                Map<String, String> params = new HashMap<String, String>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                return params;
            }
        };

        // Adds the request to the app-wide request queue held by VollyRequestQueueAll.
        VollyRequestQueueAll.getInstance(SclickActivity.this).addToRequestQueue(MyStringRequest);

    }

    /**
     * First-page request for a new search: it sends the committed criteria with LimitStart 0, then
     * builds a new adapter for the result type.
     */
    private void SearchContact(){

        // New list objects rather than cleared ones, so an adapter still attached keeps its own
        // list until the new adapter replaces it.
        arrayContactLists = new ArrayList<>();
        arrayContactListOutSources = new ArrayList<>();

        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_sclick.php?mode=getDataSclick", new Response.Listener<String>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {

                progressDialog.dismiss();
                // Drops focus so the keyboard does not come back over the results.
                inputSearchText.clearFocus();

                try {

                    JSONObject jsonObj = new JSONObject(response);

                    int ServerResult = jsonObj.getInt("StatusID");

                    // Status 1 shows results, 2 shows a message of its own, and any other value
                    // shows the general no-data message.
                    switch (ServerResult) {
                        case 1: {

                            // If num_row cannot be read, the count becomes "0", and the scroll
                            // listener then sees the list as already complete and never pages.
                            try {
                                CheckNumRow = jsonObj.getString("num_row");
                            } catch (Exception e) {
                                e.printStackTrace();
                                CheckNumRow = "0";
                            }

                            LayoutNodata.setVisibility(View.GONE);
                            // Set before the list appears, so the first bottom-of-scroll event
                            // parses the new count.
                            textNumRow.setText(CheckNumRow);
                            ListContact.setVisibility(View.VISIBLE);
                            layouttextSearch.setVisibility(View.VISIBLE);

                            // Employee results come from "array_contact_emp" with 17 fields per
                            // row; other types come from "array_contact_outsource" with 10.
                            if(type_emp.equals("1")){

                                JSONArray jsonArray = jsonObj.getJSONArray("array_contact_emp");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    String value_image_profile = obj.getString("image_profile");
                                    String value_applicant_id = obj.getString("applicant_id");
                                    String value_position_name = obj.getString("position_name");
                                    String value_th_name = obj.getString("th_name");
                                    String value_th_surname = obj.getString("th_surname");
                                    String value_th_nickname = obj.getString("th_nickname");
                                    String value_email = obj.getString("email");
                                    String value_mobile = obj.getString("mobile");
                                    String value_dep_name = obj.getString("dep_name");
                                    String value_company_name = obj.getString("company_name");
                                    String value_section_name = obj.getString("section_name");
                                    String value_description_work = obj.getString("description_work");
                                    String value_Hr_name = obj.getString("Hr_name");
                                    String value_status_work_id = obj.getString("status_work_id");
                                    String value_status_work_name = obj.getString("status_work_name");
                                    String value_site_name = obj.getString("site_name");
                                    String value_group_comtype = obj.getString("group_comtype");

                                    // The argument order must match the ArrayContactSclickEMP
                                    // constructor; getValueContactRefresSearch builds rows the
                                    // same way.
                                    arrayContactLists.add(new ArrayContactSclickEMP(value_image_profile, value_applicant_id, value_position_name, value_th_name, value_th_surname, value_th_nickname, value_email, value_mobile, value_dep_name, value_company_name, value_section_name, value_description_work, value_Hr_name, value_status_work_id, value_status_work_name, value_site_name, value_group_comtype));
                                }

                                // Two columns; auto-measure lets the grid take its full height
                                // inside the scroll view, which does the scrolling.
                                GridLayoutManager layout = new GridLayoutManager(getApplicationContext(), 2);
                                layout.setOrientation(GridLayoutManager.VERTICAL);
                                layout.setAutoMeasureEnabled(true);

                                // Drops pooled rows from the previous adapter before the new one
                                // is attached.
                                ListContact.getRecycledViewPool().clear();
                                ListContact.setLayoutManager(layout);

                                // A new adapter over the new list; page fetches append to this
                                // same list and notify this adapter.
                                myAdapterContactList = new MyAdapterContactSclickEMP(getApplicationContext(), arrayContactLists);
                                ListContact.setAdapter(myAdapterContactList);
                                ListContact.invalidate();

                            }else{

                                JSONArray jsonArray = jsonObj.getJSONArray("array_contact_outsource");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    String value_image_profile = obj.getString("image_profile");
                                    String value_emp_id = obj.getString("emp_id");
                                    String value_emp_name = obj.getString("emp_name");
                                    String value_emp_surname = obj.getString("emp_surname");
                                    String value_position_name = obj.getString("position_name");
                                    String value_mobile = obj.getString("mobile");
                                    String value_site_name = obj.getString("site_name");
                                    String value_company_name = obj.getString("company_name");
                                    String value_status_work_id = obj.getString("status_work_id");
                                    String value_status_work_name = obj.getString("status_work_name");

                                    arrayContactListOutSources.add(new ArrayContactSclickOutSource(value_image_profile, value_emp_id, value_emp_name, value_emp_surname, value_position_name, value_mobile, value_site_name, value_company_name, value_status_work_id, value_status_work_name));
                                }

                                GridLayoutManager layout = new GridLayoutManager(getApplicationContext(), 2);
                                layout.setOrientation(GridLayoutManager.VERTICAL);
                                layout.setAutoMeasureEnabled(true);

                                ListContact.getRecycledViewPool().clear();
                                ListContact.setLayoutManager(layout);

                                myAdapterContactListOutSource = new MyAdapterContactSclickOutSource(getApplicationContext(), arrayContactListOutSources);
                                ListContact.setAdapter(myAdapterContactListOutSource);
                                ListContact.invalidate();

                            }

                            // Paging is allowed only from here on, once the adapter exists.
                            statusLoad = true;
                            // On a new search the button is invisible, so this slides it out of
                            // view and reveals it a second later.
                            setHindButtonSave();

                        }
                        break;

                        case 2: {
                            // Unlike status 1, these branches leave the result list hidden and
                            // statusLoad false, so no paging happens.
                            LayoutNodata.setVisibility(View.VISIBLE);
                            textNodata.setText("ไม่พบข้อมูลบริษัทที่คุณสังกัด กรุณาลองใหม่");
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูลบริษัทที่คุณสังกัด กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.INFO);

                        }
                        break;

                        default: {
                            LayoutNodata.setVisibility(View.VISIBLE);
                            textNodata.setText("ไม่พบข้อมูล กรุณาลองใหม่");
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);

                        }
                        break;
                    }

                } catch (JSONException e) {
                    // Malformed JSON is shown as an empty result, with an error toast.
                    LayoutNodata.setVisibility(View.VISIBLE);
                    textNodata.setText("ไม่พบข้อมูล กรุณาลองใหม่");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network failures also show the no-data panel; statusLoad stays false until the
                // next search.
                LayoutNodata.setVisibility(View.VISIBLE);
                textNodata.setText("ไม่พบข้อมูล กรุณาลองใหม่");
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
                Map<String, String> params = new HashMap<String, String>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("search_com_id", com_id);
                params.put("search_dep_id", dep_id);
                params.put("search_section_id", sect_id);
                params.put("search_postion_id", postion_id);
                params.put("search_side_id", side_id);
                params.put("search_status_work", status_work);
                params.put("search_type_emp", type_emp);
                params.put("search_text", strTextSearch);
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);

                return params;
            }
        };

        VollyRequestQueueAll.getInstance(SclickActivity.this).addToRequestQueue(MyStringRequest);

    }

    /**
     * Cannot be dismissed by tapping outside or pressing back: Cancel closes this screen, and the
     * other button opens this app's settings page and marks StatusSetting so onResume checks
     * again.
     */
    private void ShowDialogAlertPermissions() {

        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setCancelable(false);
        pDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูล กรุณาเปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล");
        pDialog.setCancelText("ยกเลิก");

        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // Reset so a later resume does not run a check for a screen that is closing.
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
                StatusSetting = 1;
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI naming this app, so the settings page opens on its details.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // The settings screen is started as a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        pDialog.show();

    }

    /**
     * Builds the advanced filter dialog: five autocomplete fields over the Filter lists, two
     * spinners, and Save and close buttons. Picks go into the dialog_ fields; Save commits them
     * and searches, and the close icon rolls them back.
     */
    private void ShowDialogSearchAdvanced() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_search_advanced_sclick);

        // Back and outside taps cannot close it, so it is closed only by the close icon or a valid
        // Save, and one of those two always syncs the pending and committed values.
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Copies the current attributes and widens the window to the full screen width with
        // content height.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // The root takes focus, so no autocomplete field grabs it and opens the keyboard.
        RelativeLayout root = dialog.findViewById(R.id.root_view);
        root.requestLayout();
        root.requestFocus();

        final AutoCompleteTextView input_company = dialog.findViewById(R.id.input_company);
        final MaterialRippleLayout delete_comp = dialog.findViewById(R.id.delete_comp);

        final LinearLayout layout_dept = dialog.findViewById(R.id.layout_dept);
        final AutoCompleteTextView input_dept = dialog.findViewById(R.id.input_dept);
        final MaterialRippleLayout delete_dept = dialog.findViewById(R.id.delete_dept);

        final LinearLayout layout_section = dialog.findViewById(R.id.layout_section);
        final AutoCompleteTextView input_section = dialog.findViewById(R.id.input_section);
        final MaterialRippleLayout delete_section = dialog.findViewById(R.id.delete_section);

        final AutoCompleteTextView input_site = dialog.findViewById(R.id.input_site);
        final MaterialRippleLayout delete_site = dialog.findViewById(R.id.delete_site);

        final AutoCompleteTextView input_position = dialog.findViewById(R.id.input_position);
        final MaterialRippleLayout delete_position = dialog.findViewById(R.id.delete_position);

        final Spinner spinnerTypeEmp = dialog.findViewById(R.id.type_emp);
        final Spinner spinnerStatusWork = dialog.findViewById(R.id.status_work);

        final ImageView cancel = dialog.findViewById(R.id.cancel);
        final AppCompatButton btn_save = dialog.findViewById(R.id.btn_save);

        CustomListAdapterCompanySclick adapterCompany = new CustomListAdapterCompanySclick(getApplicationContext(), R.layout.autocompleteitem, ArrayCompanyContactFilter);
        // Suggestions appear after one typed character.
        input_company.setThreshold(1);
        input_company.setAdapter(adapterCompany);
        input_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // getItemAtPosition reads the adapter's current, possibly filtered, rows, so the
                // position maps to the item the user tapped.
                DataCompanyContactFilterSclick clickItem = (DataCompanyContactFilterSclick)parent.getItemAtPosition(position);

                input_company.setText(clickItem.getName());
                // Only the pending id changes; nothing is sent until Save.
                dialog_com_id = clickItem.getId();

                delete_comp.setVisibility(View.VISIBLE);

                // Locks the field so the chosen name cannot be edited; the delete button unlocks
                // and clears it through setFocus.
                clearInput(input_company);

            }
        });

        CustomListAdapterDeptSclick adapterDept = new CustomListAdapterDeptSclick(getApplicationContext(), R.layout.autocompleteitem, dataDeptContactFilters);
        input_dept.setThreshold(1);
        input_dept.setAdapter(adapterDept);
        input_dept.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DataDeptContactFilterSclick clickItem = (DataDeptContactFilterSclick)parent.getItemAtPosition(position);

                input_dept.setText(clickItem.getName());
                // The department, section, site and position fields below follow the same pattern
                // as the company field, each writing its own pending id.
                dialog_dep_id = clickItem.getId();

                delete_dept.setVisibility(View.VISIBLE);

                clearInput(input_dept);

            }
        });

        CustomListAdapterSectionSclick adapterSection = new CustomListAdapterSectionSclick(getApplicationContext(), R.layout.autocompleteitem, dataSectionContactFilters);
        input_section.setThreshold(1);
        input_section.setAdapter(adapterSection);
        input_section.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DataSectionContactFilterSclick clickItem = (DataSectionContactFilterSclick)parent.getItemAtPosition(position);

                input_section.setText(clickItem.getName());
                dialog_sect_id = clickItem.getId();

                delete_section.setVisibility(View.VISIBLE);

                clearInput(input_section);

            }
        });

        CustomListAdapterSiteSclick adapterSite = new CustomListAdapterSiteSclick(getApplicationContext(), R.layout.autocompleteitem, dataSiteContactFilters);
        input_site.setThreshold(1);
        input_site.setAdapter(adapterSite);
        input_site.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DataSiteContactFilterSclick clickItem = (DataSiteContactFilterSclick)parent.getItemAtPosition(position);

                input_site.setText(clickItem.getName());
                dialog_side_id = clickItem.getId();

                delete_site.setVisibility(View.VISIBLE);

                clearInput(input_site);

            }
        });

        CustomListAdapterPositionSclick adapterPosition = new CustomListAdapterPositionSclick(getApplicationContext(), R.layout.autocompleteitem, dataPositionContactFilters);
        input_position.setThreshold(1);
        input_position.setAdapter(adapterPosition);
        input_position.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DataPositionContactFilterSclick clickItem = (DataPositionContactFilterSclick)parent.getItemAtPosition(position);

                input_position.setText(clickItem.getName());
                dialog_postion_id = clickItem.getId();

                delete_position.setVisibility(View.VISIBLE);

                clearInput(input_position);

            }
        });

        // ArrayAdapter shows each item's toString() in the spinner rows.
        spinnerStatusWork.setAdapter(new ArrayAdapter<DataStatusWorkSclick>(this, R.layout.custom_spinner_item, ArrayStatusWork));
        spinnerTypeEmp.setAdapter(new ArrayAdapter<DataTypeEmpSclick>(this, R.layout.custom_spinner_item, dataTypeEmps));

        spinnerStatusWork.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This is a pending status only. It is sent after Save copies it.
                DataStatusWorkSclick clickItem = (DataStatusWorkSclick) adapterView.getSelectedItem();
                // The spinner also reports its initial selection, so this field is set from
                // whichever item ends up selected after the restore loop below.
                dialog_status_work = clickItem.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerTypeEmp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataTypeEmpSclick clickItem = (DataTypeEmpSclick) adapterView.getSelectedItem();
                // This pending type decides whether Save checks for input and which result list
                // the next search fills.
                dialog_type_emp = clickItem.getId();

                // Department and section rows are shown only for type "1"; their pending ids are
                // kept while hidden.
                if(dialog_type_emp.equals("1")){
                    layout_dept.setVisibility(View.VISIBLE);
                    layout_section.setVisibility(View.VISIBLE);
                }else{
                    layout_dept.setVisibility(View.GONE);
                    layout_section.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Selects the item whose id matches the pending type; with no match the spinner stays on
        // the first item, and its listener then takes that item's id.
        for (int i = 0; i < dataTypeEmps.size(); i++) {
            DataTypeEmpSclick clickItem = dataTypeEmps.get(i);
            if(dialog_type_emp.equals(clickItem.getId())){
                spinnerTypeEmp.setSelection(i);
            }
        }

        // Restores the status spinner to the pending status.
        for (int i = 0; i < ArrayStatusWork.size(); i++) {
            if(dialog_status_work.equals(ArrayStatusWork.get(i).getId())){
                spinnerStatusWork.setSelection(i);
            }
        }

        // Refills the field with the name for the pending company id and shows its delete button;
        // with no match the field stays empty and the button stays hidden.
        for (int i = 0; i < ArrayCompanyContact.size(); i++) {
            DataCompanyContactSclick clickItem = ArrayCompanyContact.get(i);
            if(dialog_com_id.equals(clickItem.getId())){
                delete_comp.setVisibility(View.VISIBLE);
                input_company.setText(clickItem.getName());
            }
        }

        delete_comp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete_comp.setVisibility(View.GONE);
                // Clearing resets the pending id to "no filter"; setFocus then unlocks and empties
                // the field.
                dialog_com_id = "-1";
                setFocus(input_company);
            }
        });

        // Site, department, position and section are restored and cleared the same way, each
        // against its master list.
        for (int i = 0; i < ArraySiteContact.size(); i++) {
            DataSiteContactSclick clickItem = ArraySiteContact.get(i);
            if(dialog_side_id.equals(clickItem.getId())){
                delete_site.setVisibility(View.VISIBLE);
                input_site.setText(clickItem.getName());
            }
        }

        delete_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete_site.setVisibility(View.GONE);
                dialog_side_id = "-1";
                setFocus(input_site);
            }
        });

        for (int i = 0; i < ArrayDeptContact.size(); i++) {
            DataDeptContactSclick clickItem = ArrayDeptContact.get(i);
            if(dialog_dep_id.equals(clickItem.getId())){
                delete_dept.setVisibility(View.VISIBLE);
                input_dept.setText(clickItem.getName());
            }
        }

        delete_dept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete_dept.setVisibility(View.GONE);
                dialog_dep_id = "-1";
                setFocus(input_dept);
            }
        });

        for (int i = 0; i < ArrayPositionContact.size(); i++) {
            DataPositionContactSclick clickItem = ArrayPositionContact.get(i);
            if(dialog_postion_id.equals(clickItem.getId())){
                delete_position.setVisibility(View.VISIBLE);
                input_position.setText(clickItem.getName());
            }
        }

        delete_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete_position.setVisibility(View.GONE);
                dialog_postion_id = "-1";
                setFocus(input_position);
            }
        });

        for (int i = 0; i < ArraySectionContacts.size(); i++) {
            DataSectionContactSclick clickItem = ArraySectionContacts.get(i);
            if(dialog_sect_id.equals(clickItem.getId())){
                delete_section.setVisibility(View.VISIBLE);
                input_section.setText(clickItem.getName());
            }
        }

        delete_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete_section.setVisibility(View.GONE);
                dialog_sect_id = "-1";
                setFocus(input_section);
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the main search text again, so Save also commits whatever was typed there.
                strTextSearch = inputSearchText.getText().toString();

                // Input is required only when the pending type is "1". Example: type "1" with no
                // text and no ids shows a warning, while any other type searches even with nothing
                // chosen.
                if(dialog_type_emp.equals("1") && strTextSearch.length() == 0 && dialog_com_id.equals("-1") && dialog_dep_id.equals("-1")
                        && dialog_sect_id.equals("-1") && dialog_postion_id.equals("-1") && dialog_side_id.equals("-1")){
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุข้อมูลที่ต้องการจะค้นหา", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                }else{
                    // Only a Save that searches copies the dialog's pending picks into the fields
                    // that requests send. The dialog_ values survive the dialog closing and refill
                    // it next time.
                    com_id = dialog_com_id;
                    dep_id = dialog_dep_id;
                    sect_id = dialog_sect_id;
                    postion_id = dialog_postion_id;
                    side_id = dialog_side_id;
                    status_work = dialog_status_work;
                    type_emp = dialog_type_emp;

                    dialog.cancel();
                    dialog.dismiss();
                    // Starts a fresh search with the values just committed.
                    HideSearch();
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();

                // Restores pan mode, matching the state after a search.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                // Cancel restores the pending picks from the search fields and runs no search.
                // CheckHaveValue then updates the marker to match.
                dialog_com_id = com_id;
                dialog_dep_id = dep_id;
                dialog_sect_id = sect_id;
                dialog_postion_id = postion_id;
                dialog_side_id = side_id;
                dialog_status_work = status_work;
                dialog_type_emp = type_emp;

                CheckHaveValue();
            }
        });

        dialog.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:

                finish();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The marker is hidden only when all five ids are "-1" and the type is "1"; status and search
     * text are ignored. Example: changing only the status still leaves it hidden. INVISIBLE keeps
     * its space in the layout.
     */
    private void CheckHaveValue(){
        if(        com_id.equals("-1")
                && dep_id.equals("-1")
                && sect_id.equals("-1")
                && postion_id.equals("-1")
                && side_id.equals("-1")
                && type_emp.equals("1")
        ){
            textHaveValue.setVisibility(View.INVISIBLE);
        }else{
            textHaveValue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the field unfocusable and unclickable so taps do not reopen suggestions after a pick,
     * then hides the keyboard.
     */
    private void clearInput(AutoCompleteTextView input) {
        input.clearFocus();
        input.setFocusable(false);
        input.setClickable(false);
        input.setFocusableInTouchMode(false);
        input.setSelected(false);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /**
     * The reverse of clearInput: makes the field focusable and clickable again and empties its
     * text; the keyboard is still hidden until the user taps it.
     */
    private void setFocus(AutoCompleteTextView input) {
        input.requestFocus();
        input.setFocusable(true);
        input.setClickable(true);
        input.setFocusableInTouchMode(true);
        input.getText().clear();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /**
     * Rebuilds a Filter list from its master only when their sizes differ; a list of equal size is
     * left as it is.
     */
    private void setNewArray(){

        if(dataPositionContactFilters.size() != ArrayPositionContact.size()){
            dataPositionContactFilters.clear();
            for (int i = 0; i < ArrayPositionContact.size(); i++) {
                DataPositionContactSclick clickItem = ArrayPositionContact.get(i);
                dataPositionContactFilters.add(new DataPositionContactFilterSclick(clickItem.getId(), clickItem.getName()));
            }
        }

        if(ArrayCompanyContactFilter.size() != ArrayCompanyContact.size()){
            ArrayCompanyContactFilter.clear();
            for (int i = 0; i < ArrayCompanyContact.size(); i++) {
                DataCompanyContactSclick clickItem = ArrayCompanyContact.get(i);
                ArrayCompanyContactFilter.add(new DataCompanyContactFilterSclick(clickItem.getId(), clickItem.getName()));
            }
        }

        if(dataSiteContactFilters.size() != ArraySiteContact.size()){
            dataSiteContactFilters.clear();
            for (int i = 0; i < ArraySiteContact.size(); i++) {
                DataSiteContactSclick clickItem = ArraySiteContact.get(i);
                dataSiteContactFilters.add(new DataSiteContactFilterSclick(clickItem.getId(), clickItem.getName()));
            }
        }

        if(dataDeptContactFilters.size() != ArrayDeptContact.size()){
            dataDeptContactFilters.clear();
            for (int i = 0; i < ArrayDeptContact.size(); i++) {
                DataDeptContactSclick clickItem = ArrayDeptContact.get(i);
                dataDeptContactFilters.add(new DataDeptContactFilterSclick(clickItem.getId(), clickItem.getName()));
            }
        }

        if(dataSectionContactFilters.size() != ArraySectionContacts.size()){
            dataSectionContactFilters.clear();
            for (int i = 0; i < ArraySectionContacts.size(); i++) {
                DataSectionContactSclick clickItem = ArraySectionContacts.get(i);
                dataSectionContactFilters.add(new DataSectionContactFilterSclick(clickItem.getId(), clickItem.getName()));
            }
        }

    }

    /**
     * The same view reset as the search button, without reading the text (Save already did),
     * followed by a fresh search.
     */
    private void HideSearch() {
        LayoutLoadLimitData.setVisibility(View.GONE);
        ListContact.setVisibility(View.GONE);
        layouttextSearch.setVisibility(View.GONE);
        ImagesearchAll.setVisibility(View.VISIBLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setNewLimit();
        CheckHaveValue();
    }

    /**
     * Starts a new search from scratch. Bumping searchGeneration makes any page callbacks still
     * pending drop their results, the paging fields return to the first page, and statusLoad stays
     * false until the first page arrives.
     */
    private void setNewLimit() {
        searchGeneration++;
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        statusLoad = false;
        statusEndLoad = false;
        // Made invisible so setHindButtonSave can hide it off screen before showing it again.
        slideUP.setVisibility(View.INVISIBLE);
        LayoutLoadLimitData.setVisibility(View.GONE);
        CheckHaveValue();
        LoadSearchContact();
    }

    private void setHindButtonSave() {

        // Only when the button is invisible, that is after a new search: it is first moved below
        // the screen, then made visible a second later, so it appears only when the user scrolls
        // up.
        if (slideUP.getVisibility() == View.INVISIBLE) {
            slideUP.animate().translationY(slideUP.getHeight() + 150);
            handler.postDelayed(new Runnable() {
                public void run() {
                    slideUP.setVisibility(View.VISIBLE);
                }
            }, 1000);

        }

    }

    /**
     * Called when the bottom is reached with more rows expected. It captures the current search,
     * waits 100 ms on a worker thread, then on the main thread sets the offset and sends the page
     * request, unless a new search has started in between.
     */
    private void setLoadLimitItem(){
        final int requestSearch = searchGeneration;
        // A new Handler made on the main thread, since this runs from the scroll listener.
        handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                //increase limit start
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        // A newer search has started; its own first page will set statusLoad
                        // again.
                        if (requestSearch != searchGeneration) {
                            return;
                        }
                        // type_emp, as set by the last Save, decides which list's size
                        // becomes the offset.
                        int Limit = 0;
                        if(type_emp.equals("1")){
                            Limit = arrayContactLists.size();
                        }else{
                            Limit = arrayContactListOutSources.size();
                        }
                        // The offset is the number of rows already loaded. Example: 20 loaded
                        // gives LimitStart 20, and with LimitItem 10 it asks for rows 20 to 29.
                        LimitStart = Limit;

                        getValueContactRefresSearch();
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the next page with the committed criteria and the current offset, and on success
     * appends rows to the active list and notifies its adapter.
     */
    private void getValueContactRefresSearch(){
        // Captured when the request is made, so a response that arrives after a new search is
        // ignored by both listeners.
        final int requestSearch = searchGeneration;
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_sclick.php?mode=getDataSclick", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (requestSearch != searchGeneration) {
                    return;
                }
                // The footer is hidden for every response that belongs to the current search.
                LayoutLoadLimitData.setVisibility(View.GONE);

                try {

                    JSONObject jsonObj = new JSONObject(response);

                    int ServerResult = jsonObj.getInt("StatusID");

                    switch (ServerResult) {
                        case 1: {

                            if(type_emp.equals("1")){

                                JSONArray jsonArray = jsonObj.getJSONArray("array_contact_emp");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String value_image_profile = obj.getString("image_profile");
                                    String value_applicant_id = obj.getString("applicant_id");
                                    String value_position_name = obj.getString("position_name");
                                    String value_th_name = obj.getString("th_name");
                                    String value_th_surname = obj.getString("th_surname");
                                    String value_th_nickname = obj.getString("th_nickname");
                                    String value_email = obj.getString("email");
                                    String value_mobile = obj.getString("mobile");
                                    String value_dep_name = obj.getString("dep_name");
                                    String value_company_name = obj.getString("company_name");
                                    String value_section_name = obj.getString("section_name");
                                    String value_description_work = obj.getString("description_work");
                                    String value_Hr_name = obj.getString("Hr_name");
                                    String value_status_work_id = obj.getString("status_work_id");
                                    String value_status_work_name = obj.getString("status_work_name");
                                    String value_site_name = obj.getString("site_name");
                                    String value_group_comtype = obj.getString("group_comtype");

                                    arrayContactLists.add(new ArrayContactSclickEMP(value_image_profile, value_applicant_id, value_position_name, value_th_name, value_th_surname, value_th_nickname, value_email, value_mobile, value_dep_name, value_company_name, value_section_name, value_description_work, value_Hr_name, value_status_work_id, value_status_work_name, value_site_name, value_group_comtype));
                                }

                                // Refreshes the whole grid; the appended rows appear after the
                                // existing ones.
                                myAdapterContactList.notifyDataSetChanged();

                            }else{

                                JSONArray jsonArray = jsonObj.getJSONArray("array_contact_outsource");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String value_image_profile = obj.getString("image_profile");
                                    String value_emp_id = obj.getString("emp_id");
                                    String value_emp_name = obj.getString("emp_name");
                                    String value_emp_surname = obj.getString("emp_surname");
                                    String value_position_name = obj.getString("position_name");
                                    String value_mobile = obj.getString("mobile");
                                    String value_site_name = obj.getString("site_name");
                                    String value_company_name = obj.getString("company_name");
                                    String value_status_work_id = obj.getString("status_work_id");
                                    String value_status_work_name = obj.getString("status_work_name");

                                    arrayContactListOutSources.add(new ArrayContactSclickOutSource(value_image_profile, value_emp_id, value_emp_name, value_emp_surname, value_position_name, value_mobile, value_site_name, value_company_name, value_status_work_id, value_status_work_name));
                                }

                                myAdapterContactListOutSource.notifyDataSetChanged();
                            }

                            // Re-arms paging for the next bottom-of-scroll event.
                            statusLoad = true;
                        }
                        break;

                        // Unlike SearchContact, status 2 has no case of its own here; any status
                        // other than 1 re-arms paging and shows a toast.
                        default: {
                            statusLoad = true;
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                        break;
                    }

                } catch (JSONException e) {
                    // A malformed page re-arms paging, so scrolling to the bottom again retries
                    // the same offset.
                    statusLoad = true;
                    LayoutLoadLimitData.setVisibility(View.GONE);
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (requestSearch != searchGeneration) {
                    return;
                }
                // After a network failure paging is re-armed too, so the next bottom event
                // retries.
                statusLoad = true;
                LayoutLoadLimitData.setVisibility(View.GONE);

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
                Map<String, String> params = new HashMap<String, String>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("search_com_id", com_id);
                params.put("search_dep_id", dep_id);
                params.put("search_section_id", sect_id);
                params.put("search_postion_id", postion_id);
                params.put("search_side_id", side_id);
                params.put("search_status_work", status_work);
                params.put("search_type_emp", type_emp);
                params.put("search_text", strTextSearch);
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);

                return params;
            }
        };

        VollyRequestQueueAll.getInstance(SclickActivity.this).addToRequestQueue(MyStringRequest);

    }

    @Override
    public void onBackPressed() {

        // Back closes this screen directly.
        finish();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }
}
