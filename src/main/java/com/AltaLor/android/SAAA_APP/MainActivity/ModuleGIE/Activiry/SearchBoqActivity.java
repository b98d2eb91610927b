/*
 * Searches BOQ records on a server by date range, location and owner filters and shows them in a
 * paged list. Each search resets paging, joins the chosen filters into comma-separated id strings
 * and posts them with the stored user id and token. The reply is parsed into records, each holding
 * its owners, head items, sub-items and files, for MyAdapterMainBOQ. Scrolling the
 * NestedScrollView to its bottom requests the next page and appends it to the same list; a flag
 * allows one page request in flight, and a reply whose list a newer search has replaced is
 * dropped. Two dialogs fetch location and owner candidates as the user types and turn the ticked
 * ones into removable chips. Two static date-picker fragments write the chosen dates into static
 * fields that the search reads.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterMainBOQ;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSeachLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSeachOwner;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileBOQ;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayHeadBoq;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemBoq;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocationFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayMainBoq;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayOwnerBoq;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayOwnerFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArraySearchOwner;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every callback below runs on the main thread, either through Volley or through a Handler created
 * on it, so the search, paging and filter state fields are read and written without locks.
 */
public class SearchBoqActivity extends AppCompatActivity {

    private SharedPreferences spLanguage;
    /**
     * Fixed to "th" in attachBaseContext and also passed to CustomApplication.AlertVollyError when
     * a request fails.
     */
    private static String Language;
    private SharedPreferences sp;
    /**
     * Read once in onCreate and sent as the TOKEN and User_id parameters of every request in this
     * class.
     */
    private String UserID, TOKEN;

    //ค้นหา
    private static AutoCompleteTextView inputStartDate;
    /**
     * Both date fields are static because the static nested DatePicker fragments have no reference
     * to the activity and write the picked date into them directly; onDestroy clears them.
     */
    private static AutoCompleteTextView inputEndDate;
    private AppCompatButton btnSearch;
    private String date;
    /**
     * Dates sent to the server as "year-month-day" strings; static so the date-picker fragments
     * can set them and read them back as their starting value.
     */
    private static String strStartDate = "";
    private static String strEndDate = "";
    /** Dates of the current search, so every page of it is requested with the same ones. */
    private String pageStartDate, pageEndDate;
    private CardView cardSearch;
    private TextView textNumRow;
    private LinearLayout  LayoutLoadLimitData;
    private LinearLayout layoutSearch,LayoutNodata;
    private TextView textLocation;
    private FlexboxLayout FlexboxLocation;
    private RelativeLayout layoutLocation;
    private TextView textOwner;
    private FlexboxLayout FlexboxOwner;
    private RelativeLayout layoutOwner;
    private RecyclerView ListData;
    private LinearLayout layoutErrorData;
    private AppCompatButton Retry;
    private ProgressDialog progressDialog;
    private TextView textSubtitle;
    private NestedScrollView nestedScrollView;

    private TextView textAlertLocation, textAlertOwner;
    private RecyclerView ListLocation, ListOwner;
    private Dialog dialogLocation, dialogOwner;

    /**
     * Text typed in the location dialog, sent as textSearch; reset to empty each time the dialog
     * opens, so the first fetch is unfiltered.
     */
    private String strKetSearchLocation = "";
    /**
     * Candidates returned by the latest location fetch, each with its own selected flag; replaced
     * by a new list on every fetch.
     */
    private ArrayList<ArrayLocation> arrayLocations = new ArrayList<>();
    /**
     * Locations the user confirmed with save; these become the chips and the location_id parameter
     * of the next search.
     */
    private ArrayList<ArrayLocationFilter> arrayLocationFilters = new ArrayList<>();
    private String strKetSearchOwner="";
    private ArrayList<ArraySearchOwner> arrayOwners = new ArrayList<>();
    private ArrayList<ArrayOwnerFilter> arrayOwnerFilters = new ArrayList<>();
    /**
     * Starts empty, is set from the access_det field of a successful search reply, and is sent
     * back with later page requests and location fetches.
     */
    private String access_det = "";
    /**
     * page is the page last asked for or confirmed by the server, lastPage the server's last page,
     * count the total row count shown in textNumRow. Example: count 25 with size 10 could come
     * with lastPage 3, allowing two scroll loads after page 1.
     */
    private int page = 1, size = 10, count = 0,  lastPage = 0;
    private String strLocation, strOwner;
    /**
     * Set after the "finished loading" toast so it shows once per search; a new search or a failed
     * one clears it.
     */
    private boolean statusEndLoad = false;
    /**
     * Gate for paging: true means no page request is in flight. The scroll listener closes it
     * before requesting, and every outcome of GetRefresSearchGetDataBOQ opens it again.
     */
    private boolean statusLoad = true;
    //แสดงข้อมูลการค้นหา
    private ArrayList<ArrayMainBoq> arrayMainBoqs = new ArrayList<>();
    /**
     * Working lists reassigned for each parsed record and head item, so each record gets new list
     * objects rather than sharing one with the record before it.
     */
    private ArrayList<ArrayOwnerBoq> arrayOwnerBoqs = new ArrayList<>();
    private ArrayList<ArrayHeadBoq> arrayHeadBoqs = new ArrayList<>();
    private ArrayList<ArrayItemBoq> arrayItemBoqs = new ArrayList<>();
    private ArrayList<ArrayFileBOQ> arrayFileBOQS = new ArrayList<>();
    /**
     * Created fresh by each first-page search; later pages add to arrayMainBoqs and only notify
     * this adapter.
     */
    private MyAdapterMainBOQ myAdapterHeadBOQ;
    /**
     * Language is set to "th" before super.attachBaseContext, and the context from
     * SettingLanguage.wrap becomes this activity's base context, so it is in place before onCreate
     * loads any resource.
     */
    @Override
    protected void attachBaseContext(Context context) {
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(context, Language));
    }

    /**
     * Closes the screen directly instead of deferring to the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The login preferences are read before SetViewId because SetViewId ends by starting the
        // first search, whose parameters include UserID and TOKEN.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_boq);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title is hidden and the up arrow enabled; tapping it arrives as
        // android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        SetViewId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the activity; any other item goes to the default handling.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds every view of the main layout, sets both date fields to today, installs the listeners
     * and sends the first search, in that order, so the first search already carries today's
     * dates.
     */
    private void SetViewId(){
        inputStartDate = findViewById(R.id.start_date);
        inputEndDate = findViewById(R.id.end_date);
        btnSearch = findViewById(R.id.btn_search);
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to 18 dp
        // in pixels; at density 2.0 that is round(2.0 × 18) = 36 px square. The same drawable
        // object is used for both fields.
        Drawable iconStart = this.getResources().getDrawable(R.drawable.ic_calendar);
        float density = this.getResources().getDisplayMetrics().density;
        iconStart.setBounds(0,0, Math.round(density * 18), Math.round(density * 18));
        inputStartDate.setCompoundDrawables(iconStart,null,null,null);
        inputEndDate.setCompoundDrawables(iconStart,null,null,null);
        cardSearch = findViewById(R.id.card_search);
        textNumRow = findViewById(R.id.text_num_row);
        LayoutLoadLimitData = findViewById(R.id.layout_loadlimit_data);
        layoutSearch = findViewById(R.id.layout_search);
        LayoutNodata = findViewById(R.id.layout_not_data);
        textLocation = findViewById(R.id.all_location);
        FlexboxLocation = findViewById(R.id.layout_location);
        layoutLocation = findViewById(R.id.layout_location_click);
        textOwner = findViewById(R.id.all_owner);
        FlexboxOwner = findViewById(R.id.layout_owner);
        layoutOwner = findViewById(R.id.layout_owner_click);
        ListData = findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // The list does not scroll on its own; loading more pages is driven by the
        // NestedScrollView scroll listener installed in SeAction.
        ListData.setNestedScrollingEnabled(false);
        layoutErrorData = findViewById(R.id.reload);
        Retry = findViewById(R.id.retry);

        textSubtitle = findViewById(R.id.subtitle);
        nestedScrollView = findViewById(R.id.slid);
        // setDate must run before LoadSearchGetDataBOQ so strStartDate and strEndDate are set when
        // the first request builds its parameters.
        setDate();
        SeAction();
        LoadSearchGetDataBOQ();
    }
    /**
     * Installs the retry, search, filter, infinite-scroll and date-field listeners; called once
     * from SetViewId after every view field is bound.
     */
    private void SeAction(){
        // Retry hides the error layout and starts a new search from page 1.
        Retry.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            layoutErrorData.setVisibility(View.GONE);
            LoadSearchGetDataBOQ();
        }});

        // Starts a new search from page 1 with the current dates and confirmed filters; results
        // from earlier pages are discarded.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadSearchGetDataBOQ();
            }
        });
        layoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogKeySeachLocation();
            }
        });
        layoutOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogKeySeachOwner();
            }
        });
        // Listen ScrollView
        if (nestedScrollView != null) {
            // Fires when the content's bottom edge is in view. Example: content height 2000 and
            // viewport height 800 trigger at scrollY of at least 1200.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Stop once the last page has been reached. Otherwise another page is
                        // requested.
                        if(page >= lastPage){
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // The "finished" toast needs at least one row and is shown only once
                            // per search, because statusEndLoad stays true until the next search
                            // resets it.
                            if(count > 0){
                                if(!statusEndLoad){
                                    statusEndLoad = true;
                                    Toast toast = Toast.makeText(getApplication(), "โหลดข้อมูลเสร็จสิ้น",Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                            }
                        }else {
                            // Only one page request at a time: while the gate is closed, further
                            // scroll events at the bottom are ignored.
                            if(statusLoad){
                                LayoutLoadLimitData.setVisibility(View.VISIBLE);
                                statusLoad = false;
                                setLoadLimitItem();
                            }

                        }
                    }
                }
            });
        }
        // วันที่เริ่มทำรายการ
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The focus listener covers the first tap, which gives the field focus, and the
                // click listener covers taps while it already has focus; both open the same
                // picker.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden because the date is only set through the picker,
                    // never by typing.
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    // A new fragment is created on each open; it reads strStartDate itself to pick
                    // its starting date.
                    DialogFragment newFragment = new DatePickerDialogStratDate();
                    newFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });
        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogStratDate();
                newFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });
        // วันที่สิ้นสุดทำรายการ
        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogEndtDate();
                    newFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });
        inputEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogEndtDate();
                newFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });
    }

    //ดึงข้อมูลรายการที่ค้นหา
    private void LoadSearchGetDataBOQ(){
        // Resets paging to page 1 and clears the visible result and status layouts before the
        // request is sent, so a failed search never leaves an old list on screen.
        arrayMainBoqs = new ArrayList<>();
        lastPage = 0;
        page = 1;
        size = 10;
        count = 0;
        LayoutLoadLimitData.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        LayoutNodata.setVisibility(View.GONE);
        statusEndLoad = false;
        // The progress dialog cannot be cancelled by the user; it is dismissed in each branch of
        // SearchGetDataBOQ's reply and error handlers.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Start the search after a short delay on the main thread
        final Handler handler  = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                SearchGetDataBOQ();
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) { }
                handler.post(runnable);
            }
        }).start();
    }
    private void SearchGetDataBOQ(){
        // Joins the confirmed location ids with commas. Example: ids "A", "B" and "C" give
        // "A,B,C"; with no filters the parameter is the empty string.
        strLocation = "";
        for (int i = 0; i < arrayLocationFilters.size(); i++) {
            ArrayLocationFilter country_cls = arrayLocationFilters.get(i);
            strLocation = (strLocation.length() == 0) ? strLocation + country_cls.getId() : strLocation + "," + country_cls.getId();
        }
        strOwner = "";
        for (int i = 0; i < arrayOwnerFilters.size(); i++) {
            ArrayOwnerFilter ownerFilter = arrayOwnerFilters.get(i);
            strOwner = (strOwner.length() == 0) ? strOwner + ownerFilter.getId() : strOwner + "," + ownerFilter.getId();
        }
        // The current dates are copied for paging, so a date picked after this search does not
        // change the later pages of it.
        pageStartDate = strStartDate;
        pageEndDate = strEndDate;
        // A new arrayMainBoqs list also makes any page reply still in flight see a different list
        // and drop itself in GetRefresSearchGetDataBOQ.
        arrayMainBoqs = new ArrayList<>();
        arrayHeadBoqs = new ArrayList<>();
        arrayOwnerBoqs = new ArrayList<>();
        // Volley calls getParams when the request body is built, so the values of strLocation,
        // strOwner, the dates and page at that moment are the ones sent.
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_gie.php?mode=SearchBoq",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String Response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject GetArrayAccess = new JSONObject(Response);
                            int CODE = GetArrayAccess.getInt("code");
                            // Only code 1 counts as success; the server's count, last_page, page
                            // and size then replace the local paging values, so the next scroll
                            // load continues from the page the server reports.
                            if (CODE == 1) {
                                count = GetArrayAccess.getInt("count");
                                lastPage = GetArrayAccess.getInt("last_page");
                                page = GetArrayAccess.getInt("page");
                                size = GetArrayAccess.getInt("size");
                                access_det = GetArrayAccess.getString("access_det");
                                textNumRow.setText(""+count);
                                ListData.setVisibility(View.VISIBLE);
                                layoutSearch.setVisibility(View.VISIBLE);
                                JSONArray  array_boq_main = GetArrayAccess.optJSONArray("array_boq_main");  //รายการข้อมูลใบบันทึกปริมาณงาน(BOQ)
                                // Each record's nested arrays are parsed in turn: owners, then
                                // head items with their sub-items, then attached files, and all
                                // are handed to one ArrayMainBoq. A missing string field makes
                                // getString throw JSONException and the whole reply goes to the
                                // catch branch.
                                for (int key_main_boq = 0; key_main_boq < array_boq_main.length(); key_main_boq++) {
                                    JSONObject array_boq_main_att = array_boq_main.getJSONObject(key_main_boq);
                                    String seq_no = array_boq_main_att.getString("seq_no");               //ข้อมูลที่เชื่อมข้อมูลในตารางต่าง ๆ
                                    String boq_no = array_boq_main_att.getString("boq_no");               //รหัสเอกสาร
                                    String project_name = array_boq_main_att.getString("project_name");   //ชื่อโครงงาน
                                    String operate_date = array_boq_main_att.getString("operate_date");   //วันที่เริ่มงาน
                                    String end_date = array_boq_main_att.getString("end_date");           //วันที่สิ้นสุดงาน
                                    String location_id = array_boq_main_att.getString("location_id");     //รหัสสถานที่
                                    String location_name = array_boq_main_att.getString("location_name"); //ชื่อสถานที่
                                    String contract_no = array_boq_main_att.getString("contract_no");     //เลขที่สัญญา

                                    // A new list per record, so owners of one record never end up
                                    // in the next one's list.
                                    arrayOwnerBoqs = new ArrayList<>();
                                    JSONArray  owner = array_boq_main_att.optJSONArray("array_owner");
                                    for (int key_owner = 0; key_owner < owner.length(); key_owner++) {
                                        JSONObject att_owner = owner.getJSONObject(key_owner);
                                        String owner_name = att_owner.getString("owner_name");               // รายชื่อเจ้าของ

                                        arrayOwnerBoqs.add(new ArrayOwnerBoq(owner_name));

                                    }

                                    arrayHeadBoqs = new ArrayList<>();
                                    JSONArray  array_boq_head = array_boq_main_att.optJSONArray("array_boq_head");
                                    for (int key_head = 0; key_head < array_boq_head.length(); key_head++) {
                                        JSONObject array_boq_head_att = array_boq_head.getJSONObject(key_head);
                                        String item_description = array_boq_head_att.getString("item_description");               //รายการหลัก

                                        // A new item list for every head item, so each
                                        // ArrayHeadBoq gets only its own sub-items.
                                        arrayItemBoqs = new ArrayList<>();
                                        JSONArray  array_boq_item = array_boq_head_att.optJSONArray("array_boq_item");
                                        for (int key_item = 0; key_item < array_boq_item.length(); key_item++) {
                                            JSONObject array_boq_item_att = array_boq_item.getJSONObject(key_item);
                                            String sub_description = array_boq_item_att.getString("sub_description"); // รายการรอง
                                            String quantity = array_boq_item_att.getString("quantity");               //ปริมาตร
                                            String unit_id = array_boq_item_att.getString("unit_id");                 //หน่วย
                                            String material_unit_price = array_boq_item_att.getString("material_unit_price"); //ราคาต่อหน่วย (วัสดุ)
                                            String labour_unit_price = array_boq_item_att.getString("labour_unit_price");     //ราคาต่อหน่วย (แรงงาน)
                                            String total = array_boq_item_att.getString("total");                             //มูลค่ารวม
                                            String remark = array_boq_item_att.getString("remark");                           //หมายเหตุ
                                            arrayItemBoqs.add(new ArrayItemBoq( sub_description, quantity,unit_id,material_unit_price,labour_unit_price,total,remark ));
                                        }
                                        arrayHeadBoqs.add(new ArrayHeadBoq(item_description,arrayItemBoqs));
                                    }

                                    arrayFileBOQS = new ArrayList<>();
                                    JSONArray  array_boq_file = array_boq_main_att.optJSONArray("array_boq_file");
                                    for (int key_file = 0; key_file < array_boq_file.length(); key_file++) {
                                        JSONObject array_boq_file_att = array_boq_file.getJSONObject(key_file);
                                        String file_id = array_boq_file_att.getString("file_id");               //คีย์ไฟล์
                                        String attach_type = array_boq_file_att.getString("attach_type");           //ประเภทไฟล์แนบ
                                        String file_name = array_boq_file_att.getString("file_name");               //ชื่อไฟล์
                                        String file_name_real = array_boq_file_att.getString("file_name_real");     //ชื่อไฟล์จริง
                                        String file_path = array_boq_file_att.getString("file_path");               //โฟเดอร์ที่เก็บไฟล์
                                        arrayFileBOQS.add(new ArrayFileBOQ( file_id, attach_type, file_name, file_name_real, file_path ));
                                    }


                                    arrayMainBoqs.add(new ArrayMainBoq(
                                            seq_no, boq_no, project_name, operate_date, end_date,
                                            location_id, location_name, contract_no,
                                            arrayOwnerBoqs,arrayHeadBoqs,arrayFileBOQS
                                    ));
                                }
                                // A new layout manager and adapter are set for each first-page
                                // search, with the recycled view pool cleared, so no view from the
                                // previous result set is reused.
                                ListData.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication());
                                layoutManager.setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(layoutManager);
                                myAdapterHeadBOQ = new MyAdapterMainBOQ(SearchBoqActivity.this, getApplicationContext(), arrayMainBoqs);
                                ListData.setAdapter(myAdapterHeadBOQ);
                                ListData.invalidate();


                                // This constructor works only in thread with active message loop
                                if(arrayMainBoqs.size()!=0){
                                    Handler mHandler = new Handler();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            nestedScrollView.smoothScrollTo(0, cardSearch.getHeight());
                                        }
                                    }, 500);
                                }


                            } else {
                                // Any code other than 1 is shown as "not found": the no-data
                                // layout is shown and the list and footer hidden.
                                LayoutNodata.setVisibility(View.VISIBLE);
                                LayoutLoadLimitData.setVisibility(View.GONE);
                                ListData.setVisibility(View.GONE);
                                layoutSearch.setVisibility(View.GONE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed hides the list and shows the no-data
                            // layout plus an error alert.
                            LayoutNodata.setVisibility(View.VISIBLE);
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            ListData.setVisibility(View.GONE);
                            layoutSearch.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }

                    } },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error shows the same no-data layout, an alert
                        // dialog, and the app-wide Volley error message in the fixed Language.
                        LayoutNodata.setVisibility(View.VISIBLE);
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        ListData.setVisibility(View.GONE);
                        layoutSearch.setVisibility(View.GONE);
                        statusEndLoad = false;
                        ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(),error,Language);
                    } }
        ){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("access_det",access_det);
                params.put("location_id",strLocation);
                params.put("owner_id",strOwner);
                params.put("start_date",strStartDate);
                params.put("end_date",strEndDate);
                params.put("page",String.valueOf(page));
                params.put("size",String.valueOf(size));
                return params; }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);

    }
    //ดึงข้อมูลรายการถัดไป
    private void GetRefresSearchGetDataBOQ() {
        // The list object in use when this page is requested is captured; a new search replaces
        // arrayMainBoqs, and that identity change is how stale replies are recognised.
        final ArrayList<ArrayMainBoq> requestList = arrayMainBoqs;
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_gie.php?mode=SearchBoq",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String Response) {
                        // A reply for an earlier search only reopens the paging gate and is
                        // otherwise ignored, so its rows never mix into the newer result.
                        if (requestList != arrayMainBoqs) {
                            statusLoad = true;
                            return;
                        }
                        // Dismisses the dialog created by the last first-page search; no new
                        // dialog is shown for page requests.
                        progressDialog.dismiss();
                        try {
                            JSONObject GetArrayAccess = new JSONObject(Response);
                            int CODE = GetArrayAccess.getInt("code");
                            // On success the new records are appended to the existing list rather
                            // than replacing it, and the server's paging values are not read here;
                            // page keeps the value setLoadLimitItem raised it to.
                            if (CODE == 1) {
                                JSONArray  array_boq_main = GetArrayAccess.optJSONArray("array_boq_main");  //รายการข้อมูลใบบันทึกปริมาณงาน(BOQ)
                                for (int key_main_boq = 0; key_main_boq < array_boq_main.length(); key_main_boq++) {
                                    JSONObject array_boq_main_att = array_boq_main.getJSONObject(key_main_boq);
                                    String seq_no = array_boq_main_att.getString("seq_no");               //ข้อมูลที่เชื่อมข้อมูลในตารางต่าง ๆ
                                    String boq_no = array_boq_main_att.getString("boq_no");               //รหัสเอกสาร
                                    String project_name = array_boq_main_att.getString("project_name");   //ชื่อโครงงาน
                                    String operate_date = array_boq_main_att.getString("operate_date");   //วันที่เริ่มงาน
                                    String end_date = array_boq_main_att.getString("end_date");           //วันที่สิ้นสุดงาน
                                    String location_id = array_boq_main_att.getString("location_id");     //รหัสสถานที่
                                    String location_name = array_boq_main_att.getString("location_name"); //ชื่อสถานที่
                                    String contract_no = array_boq_main_att.getString("contract_no");     //เลขที่สัญญา

                                    arrayOwnerBoqs = new ArrayList<>();
                                    JSONArray  owner = array_boq_main_att.optJSONArray("array_owner");
                                    for (int key_owner = 0; key_owner < owner.length(); key_owner++) {
                                        JSONObject att_owner = owner.getJSONObject(key_owner);
                                        String owner_name = att_owner.getString("owner_name");               // รายชื่อเจ้าของ

                                        arrayOwnerBoqs.add(new ArrayOwnerBoq(owner_name));

                                    }

                                    arrayHeadBoqs = new ArrayList<>();
                                    JSONArray  array_boq_head = array_boq_main_att.optJSONArray("array_boq_head");
                                    for (int key_head = 0; key_head < array_boq_head.length(); key_head++) {
                                        JSONObject array_boq_head_att = array_boq_head.getJSONObject(key_head);
                                        String item_description = array_boq_head_att.getString("item_description");               //รายการหลัก

                                        arrayItemBoqs = new ArrayList<>();
                                        JSONArray  array_boq_item = array_boq_head_att.optJSONArray("array_boq_item");
                                        for (int key_item = 0; key_item < array_boq_item.length(); key_item++) {
                                            JSONObject array_boq_item_att = array_boq_item.getJSONObject(key_item);
                                            String sub_description = array_boq_item_att.getString("sub_description"); // รายการรอง
                                            String quantity = array_boq_item_att.getString("quantity");               //ปริมาตร
                                            String unit_id = array_boq_item_att.getString("unit_id");                 //หน่วย
                                            String material_unit_price = array_boq_item_att.getString("material_unit_price"); //ราคาต่อหน่วย (วัสดุ)
                                            String labour_unit_price = array_boq_item_att.getString("labour_unit_price");     //ราคาต่อหน่วย (แรงงาน)
                                            String total = array_boq_item_att.getString("total");                             //มูลค่ารวม
                                            String remark = array_boq_item_att.getString("remark");                           //หมายเหตุ
                                            arrayItemBoqs.add(new ArrayItemBoq( sub_description, quantity,unit_id,material_unit_price,labour_unit_price,total,remark ));
                                        }
                                        arrayHeadBoqs.add(new ArrayHeadBoq(item_description,arrayItemBoqs));
                                    }

                                    arrayFileBOQS = new ArrayList<>();
                                    JSONArray  array_boq_file = array_boq_main_att.optJSONArray("array_boq_file");
                                    for (int key_file = 0; key_file < array_boq_file.length(); key_file++) {
                                        JSONObject array_boq_file_att = array_boq_file.getJSONObject(key_file);
                                        String file_id = array_boq_file_att.getString("file_id");               //คีย์ไฟล์
                                        String attach_type = array_boq_file_att.getString("attach_type");           //ประเภทไฟล์แนบ
                                        String file_name = array_boq_file_att.getString("file_name");               //ชื่อไฟล์
                                        String file_name_real = array_boq_file_att.getString("file_name_real");     //ชื่อไฟล์จริง
                                        String file_path = array_boq_file_att.getString("file_path");               //โฟเดอร์ที่เก็บไฟล์
                                        arrayFileBOQS.add(new ArrayFileBOQ( file_id, attach_type, file_name, file_name_real, file_path ));
                                    }


                                    arrayMainBoqs.add(new ArrayMainBoq(
                                            seq_no, boq_no, project_name, operate_date, end_date,
                                            location_id, location_name, contract_no,
                                            arrayOwnerBoqs,arrayHeadBoqs,arrayFileBOQS
                                    ));
                                }

                                // The adapter holds the same arrayMainBoqs object, so notifying it
                                // is enough to show the appended records.
                                myAdapterHeadBOQ.notifyDataSetChanged();

                                statusLoad = true;
                            } else {
                                statusLoad = true;
                                // A refused page undoes the increment. Example: page goes from 2
                                // to 3 before the request; code other than 1 brings it back to 2,
                                // so the next scroll asks for 3 again.
                                page--;
                                LayoutLoadLimitData.setVisibility(View.GONE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            // A parse failure reopens the gate and hides the footer but leaves
                            // page raised, so the next scroll requests the page after the one that
                            // failed.
                            statusLoad = true;
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }

                    } },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The loading footer is hidden and the gate re-opened, so scrolling to the
                        // bottom again sends another request for the same page.
                        if (requestList == arrayMainBoqs) {
                            // page is lowered only if the list is still current, since a newer
                            // search has already set page to its own value.
                            page--;
                        }
                        statusLoad = true;
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(),error,Language);
                    } }
        ){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("access_det",access_det);
                params.put("location_id",strLocation);
                params.put("owner_id",strOwner);
                // Page requests use the dates copied when the search started, so every page of one
                // search shares the same date range.
                params.put("start_date",pageStartDate);
                params.put("end_date",pageEndDate);
                params.put("page",String.valueOf(page));
                params.put("size",String.valueOf(size));
                return params; }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);
    }
    //โหลดรายการหน้าถัดไป
    private void setLoadLimitItem() {
        // Waits about 100 ms off the main thread, then raises page and sends the request back on
        // the main thread. page is raised only there, and lowered again if that request fails.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                // The increment happens on the main thread, where the request's getParams later
                // reads page, so the value sent is the raised one.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        GetRefresSearchGetDataBOQ();
                    }
                });
            }
        }).start();
    }
    //แจ้งเตือนข้อผิดพลาด
    private void ShowAlertFail(String MSG) {
        // Modal error dialog with a single confirm button; it cannot be dismissed by tapping
        // outside.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(MSG);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                pDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }
    // DialogKeySeachLocation
    private void ShowDialogKeySeachLocation() {
        // A new dialog is built on every open, and the key text is reset, so the list always
        // starts from the unfiltered location fetch.
        strKetSearchLocation = "";
        dialogLocation = new Dialog(SearchBoqActivity.this);
        dialogLocation.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLocation.setContentView(R.layout.dialog_key_search_location);
        dialogLocation.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogLocation.getWindow();
        // Pan mode moves the dialog instead of resizing it when the keyboard appears, and the
        // width is forced to match the screen.
        dialogLocation.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogLocation.getWindow().setAttributes(lp);
        MaterialRippleLayout LayclearAll;
        MaterialRippleLayout Laysave;
        final EditText textKeySearch;
        LayclearAll = dialogLocation.findViewById(R.id.clear_all);
        Laysave = dialogLocation.findViewById(R.id.save);
        textKeySearch = dialogLocation.findViewById(R.id.input_keysearch);
        ListLocation = dialogLocation.findViewById(R.id.list_data);
        textAlertLocation = dialogLocation.findViewById(R.id.alert);
        // The first fetch uses the empty key; each later keystroke sends a fresh fetch with the
        // whole field text.
        GetListingLocation();
        textKeySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The list is hidden and a "searching" text shown until the fetch for this text
                // answers; earlier fetches still in flight are dropped by their stale check.
                textAlertLocation.setVisibility(View.VISIBLE);
                ListLocation.setVisibility(View.GONE);
                textAlertLocation.setText("กำลังค้นหา...");
                strKetSearchLocation = textKeySearch.getText().toString();
                GetListingLocation();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Save rebuilds the confirmed filters from the candidates currently listed whose select
        // flag is set, so an earlier choice absent from the current results is not kept.
        Laysave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the filters are rebuilt; its views are not used
                // afterwards.
                dialogLocation.dismiss();
                dialogLocation.cancel();
                /// จะเลือกว่าเลือกรายการไหนแสดงว่าอันไหน
                arrayLocationFilters = new ArrayList<>();
                for (int key = 0; key < arrayLocations.size(); key++) {
                    ArrayLocation country_cls = arrayLocations.get(key);
                    if(country_cls.getSelect()){
                        arrayLocationFilters.add(new ArrayLocationFilter(country_cls.getId(),country_cls.getName(),country_cls.getSelect()));
                    }

                }
                if(arrayLocationFilters.size() > 0){
                    textLocation.setVisibility(View.GONE);
                    setSelectLocation();
                }else {
                    // No ticked candidate means no location filter: the "all locations" label
                    // returns and every chip is removed.
                    textLocation.setVisibility(View.VISIBLE);
                    arrayLocationFilters = new ArrayList<>();
                    FlexboxLocation.removeAllViews();
                }
            }
        });
        // Clear all drops every confirmed location and its chips without looking at the candidate
        // list.
        LayclearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLocation.dismiss();
                dialogLocation.cancel();
                /// ลบทั้งหมด
                textLocation.setVisibility(View.VISIBLE);
                arrayLocationFilters = new ArrayList<>();
                FlexboxLocation.removeAllViews();
            }
        });
        dialogLocation.show();
    }
    /**
     * Replaces the candidate list with a new empty one before each request; a reply for an older
     * list returns without touching the dialog.
     */
    private void GetListingLocation(){
        arrayLocations = new ArrayList<>();
        final ArrayList<ArrayLocation> requestLocations = arrayLocations;
        final StringRequest GetListProvince = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_gie.php?mode=GetConfigKeySearchLocation",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String Response) {
                        // Only the reply for the most recent fetch fills arrayLocations, so fast
                        // typing cannot show results for an old key.
                        if (requestLocations != arrayLocations) {
                            return;
                        }
                        try {
                            JSONObject GetAllPosts = new JSONObject(Response);
                            int CODE = GetAllPosts.getInt("code");
                            if (CODE == 1) {
                                JSONArray  sdp = GetAllPosts.getJSONArray("location");
                                for (int i = 0; i < sdp.length(); i++) {
                                    JSONObject post = sdp.getJSONObject(i);
                                    String id = post.getString("id");
                                    String name = post.getString("name");

                                    // A candidate is pre-ticked when its id is among the confirmed
                                    // filters, so reopening the dialog shows earlier choices as
                                    // selected.
                                    boolean s = false;
                                    for(int key = 0; key < arrayLocationFilters.size(); key++) {
                                        if(arrayLocationFilters.get(key).getId().equals(id)){
                                            s = true;
                                        }
                                    }
                                    // Ids already added from this reply are skipped. Example:
                                    // "L1", "L2", "L1" yields two candidates.
                                    boolean b = false;
                                    for(int key = 0; key < arrayLocations.size(); key++) {
                                        if(arrayLocations.get(key).getId().equals(id)){
                                            b = true;
                                        }
                                    }
                                    if(!b){
                                        arrayLocations.add(new ArrayLocation(id,name,s));
                                    }

                                }

                                // A new adapter is set on each successful fetch; an empty result
                                // shows the "not found" text instead of an empty list.
                                if(arrayLocations.size() > 0){
                                    ListLocation.setVisibility(View.VISIBLE);
                                    textAlertLocation.setVisibility(View.GONE);
                                    ListLocation.getRecycledViewPool().clear();
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                    layoutManager.setAutoMeasureEnabled(true);
                                    ListLocation.setLayoutManager(layoutManager);
                                    MyAdapterSeachLocation myAdapterFAppChat = new MyAdapterSeachLocation(getApplicationContext(),arrayLocations);
                                    ListLocation.setAdapter(myAdapterFAppChat);
                                    ListLocation.invalidate();
                                }else {
                                    ListLocation.setVisibility(View.GONE);
                                    textAlertLocation.setVisibility(View.VISIBLE);
                                    textAlertLocation.setText("ไม่พบข้อมูล");
                                }
                            } else {
                                ListLocation.setVisibility(View.GONE);
                                textAlertLocation.setVisibility(View.VISIBLE);
                                textAlertLocation.setText("ไม่พบข้อมูล");
                            }
                        } catch (JSONException e) {
                            ListLocation.setVisibility(View.GONE);
                            textAlertLocation.setVisibility(View.VISIBLE);
                            textAlertLocation.setText("ไม่พบข้อมูล");
                            e.printStackTrace();
                        }

                    } },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ListLocation.setVisibility(View.GONE);
                        textAlertLocation.setVisibility(View.VISIBLE);
                        textAlertLocation.setText("ไม่พบข้อมูล");
                    } }
        ){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                // The location fetch sends the typed key and access_det from the last successful
                // search, which is empty before the first one succeeds.
                params.put("textSearch",strKetSearchLocation);
                params.put("access_det",access_det);
                return params; }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(GetListProvince);
    }
    /**
     * Rebuilds every location chip from the confirmed filters; the "all" label is shown again if
     * none remains.
     */
    private void setSelectLocation(){
        int num = 0;
        FlexboxLocation.removeAllViews();
        for(int key = 0; key < arrayLocationFilters.size(); key++) {
            if(arrayLocationFilters.get(key).getSelect()){
                ++num;
                final View chiplayout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                chiplayout.setTag(arrayLocationFilters.get(key).getId());
                TextView TextName = chiplayout.findViewById(R.id.name);
                // The chip keeps its index at creation time; this is valid because any removal
                // rebuilds every chip with fresh indexes.
                final int posit = key;
                ImageView clear = chiplayout.findViewById(R.id.cancel);
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayLocationFilters.get(posit).setSelect(false);
                        // Example: filters A, B, C; removing B (index 1) leaves A, C, and the
                        // rebuild gives C index 1. The search itself is only affected when the
                        // next search is sent.
                        arrayLocationFilters.remove(posit);
                        setSelectLocation();
                    }
                });
                // clicking the chip reopens the search dialog
                TextName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachLocation();
                    }
                });
                // Name and id are shown in upper case. Example: name "site a" with id "x1" shows
                // "SITE A (X1)".
                String PostID = arrayLocationFilters.get(key).getId().toUpperCase();
                String PostName = arrayLocationFilters.get(key).getName().toUpperCase();
                TextName.setText(PostName+" ("+PostID+")");
                FlexboxLocation.addView(chiplayout);
            }
        }
        // No chip left means no location filter, so the "all locations" label is shown again.
        if(num <= 0){
            textLocation.setVisibility(View.VISIBLE);
        }
    }
    // DialogKeySeachOwner
    private void ShowDialogKeySeachOwner() {
        // Same flow as the location dialog, but for owners, with its own key text, candidate list
        // and dialog views.
        strKetSearchOwner = "";
        dialogOwner = new Dialog(SearchBoqActivity.this);
        dialogOwner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOwner.setContentView(R.layout.dialog_key_search_owner);
        dialogOwner.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogOwner.getWindow();
        dialogOwner.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogOwner.getWindow().setAttributes(lp);
        MaterialRippleLayout LayclearAll;
        MaterialRippleLayout Laysave;
        final EditText textKeySearch;
        LayclearAll = dialogOwner.findViewById(R.id.clear_all);
        Laysave = dialogOwner.findViewById(R.id.save);
        textKeySearch = dialogOwner.findViewById(R.id.input_keysearch);
        ListOwner = dialogOwner.findViewById(R.id.list_data);
        textAlertOwner = dialogOwner.findViewById(R.id.alert);
        GetListingOwner();
        textKeySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textAlertOwner.setVisibility(View.VISIBLE);
                ListOwner.setVisibility(View.GONE);
                textAlertOwner.setText("กำลังค้นหา...");
                strKetSearchOwner = textKeySearch.getText().toString();
                GetListingOwner();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        Laysave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOwner.dismiss();
                dialogOwner.cancel();
                /// จะเลือกว่าเลือกรายการไหนแสดงว่าอันไหน
                arrayOwnerFilters = new ArrayList<>();
                for (int key = 0; key < arrayOwners.size(); key++) {
                    ArraySearchOwner country_cls = arrayOwners.get(key);
                    if(country_cls.getSelect()){
                        arrayOwnerFilters.add(new ArrayOwnerFilter(country_cls.getId(),country_cls.getName(),country_cls.getSelect()));
                    }

                }
                if(arrayOwnerFilters.size() > 0){
                    textOwner.setVisibility(View.GONE);
                    setSelectOwner();
                }else {
                    textOwner.setVisibility(View.VISIBLE);
                    arrayOwnerFilters = new ArrayList<>();
                    FlexboxOwner.removeAllViews();
                }
            }
        });
        LayclearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOwner.dismiss();
                dialogOwner.cancel();
                /// ลบทั้งหมด
                textOwner.setVisibility(View.VISIBLE);
                arrayOwnerFilters = new ArrayList<>();
                FlexboxOwner.removeAllViews();
            }
        });
        dialogOwner.show();
    }
    private void GetListingOwner(){
        // Mirrors GetListingLocation for owners, reading the "Owner" array of the reply; a reply
        // for a replaced candidate list is ignored.
        arrayOwners = new ArrayList<>();
        final ArrayList<ArraySearchOwner> requestOwners = arrayOwners;
        final StringRequest GetListOwner = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_gie.php?mode=GetConfigKeySearchOwner",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String Response) {
                        if (requestOwners != arrayOwners) {
                            return;
                        }
                        try {
                            JSONObject GetAllPosts = new JSONObject(Response);
                            int CODE = GetAllPosts.getInt("code");
                            if (CODE == 1) {
                                JSONArray  sdp = GetAllPosts.getJSONArray("Owner");
                                for (int i = 0; i < sdp.length(); i++) {
                                    JSONObject post = sdp.getJSONObject(i);
                                    String id = post.getString("id");
                                    String name = post.getString("name");

                                    // Owners already confirmed are pre-ticked, and repeated ids in
                                    // the reply are added once.
                                    boolean s = false;
                                    for(int key = 0; key < arrayOwnerFilters.size(); key++) {
                                        if(arrayOwnerFilters.get(key).getId().equals(id)){
                                            s = true;
                                        }
                                    }
                                    boolean b = false;
                                    for(int key = 0; key < arrayOwners.size(); key++) {
                                        if(arrayOwners.get(key).getId().equals(id)){
                                            b = true;
                                        }
                                    }
                                    if(!b){
                                        arrayOwners.add(new ArraySearchOwner(id,name,s));
                                    }

                                }

                                if(arrayOwners.size() > 0){
                                    ListOwner.setVisibility(View.VISIBLE);
                                    textAlertOwner.setVisibility(View.GONE);
                                    ListOwner.getRecycledViewPool().clear();
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                    layoutManager.setAutoMeasureEnabled(true);
                                    ListOwner.setLayoutManager(layoutManager);
                                    MyAdapterSeachOwner myAdapterFAppChat = new MyAdapterSeachOwner(getApplicationContext(),arrayOwners);
                                    ListOwner.setAdapter(myAdapterFAppChat);
                                    ListOwner.invalidate();
                                }else {
                                    ListOwner.setVisibility(View.GONE);
                                    textAlertOwner.setVisibility(View.VISIBLE);
                                    textAlertOwner.setText("ไม่พบข้อมูล");
                                }
                            } else {
                                ListOwner.setVisibility(View.GONE);
                                textAlertOwner.setVisibility(View.VISIBLE);
                                textAlertOwner.setText("ไม่พบข้อมูล");
                            }
                        } catch (JSONException e) {
                            ListOwner.setVisibility(View.GONE);
                            textAlertOwner.setVisibility(View.VISIBLE);
                            textAlertOwner.setText("ไม่พบข้อมูล");
                            e.printStackTrace();
                        }

                    } },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ListOwner.setVisibility(View.GONE);
                        textAlertOwner.setVisibility(View.VISIBLE);
                        textAlertOwner.setText("ไม่พบข้อมูล");
                    } }
        ){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                // Only the token, user id and typed key are sent; access_det is not part of the
                // owner fetch.
                params.put("textSearch",strKetSearchOwner);
                return params; }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(GetListOwner);
    }
    private void setSelectOwner(){
        int num = 0;
        FlexboxOwner.removeAllViews();
        for(int key = 0; key < arrayOwnerFilters.size(); key++) {
            if(arrayOwnerFilters.get(key).getSelect()){
                ++num;
                final View chiplayout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                chiplayout.setTag(arrayOwnerFilters.get(key).getId());
                TextView TextName = chiplayout.findViewById(R.id.name);
                final int posit = key;
                ImageView clear = chiplayout.findViewById(R.id.cancel);
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same index scheme as the location chips: the owner is unticked, removed
                        // from the filters, and the chips are rebuilt.
                        arrayOwnerFilters.get(posit).setSelect(false);
                        arrayOwnerFilters.remove(posit);
                        setSelectOwner();
                    }
                });
                // clicking the chip reopens the search dialog
                TextName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachOwner();
                    }
                });
                String PostID = arrayOwnerFilters.get(key).getId().toUpperCase();
                String PostName = arrayOwnerFilters.get(key).getName().toUpperCase();
                // Owner chips show only the upper-cased name; the id is kept as the view's tag.
                TextName.setText(PostName);
                FlexboxOwner.addView(chiplayout);
            }
        }
        if(num <= 0){
            textOwner.setVisibility(View.VISIBLE);
        }
    }

    //ChooseDateStratDate
    public static class DatePickerDialogStratDate extends DialogFragment
            implements  DatePickerDialog.OnDateSetListener {

        /**
         * Starts the picker on the current start date, or on today when none is set; both strings
         * are split on "-", and Integer.valueOf accepts padded or unpadded parts.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date when no start date has been chosen
            int year;
            int month;
            int day;
            final Calendar c = Calendar.getInstance();
            String aDefault;
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            if(strStartDate.length() == 0){
                aDefault = df.format(c.getTime());
                String[] items = aDefault.split("-");
                year = Integer.valueOf(items[0]);
                // DatePickerDialog counts months from 0, so one is taken off. Example: "-03-"
                // becomes month 2.
                month = Integer.valueOf(items[1]) - 1 ;
                day = Integer.valueOf(items[2]);
            }else {
                aDefault = strStartDate ;
                String[] items = aDefault.split("-");
                year = Integer.valueOf(items[0]);
                month = Integer.valueOf(items[1]) - 1  ;
                day = Integer.valueOf(items[2]);
            }

            // The holo light theme is passed, and the dialog title shows the start-date label;
            // this fragment is the callback for the picked date.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            datePickerDialog.setTitle("วันที่เริ่มทำรายการ");
            return datePickerDialog;

        }
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker's 0-based month is raised back, and month and day are padded to two
            // digits. Example: month 0 and day 7 give "-01-07".
            month++;
            strStartDate = String.format("%d-%02d-%02d", year, month, day);

            // The field shows the date as formatted by CustomApplication.dateThai, while
            // strStartDate keeps the form sent to the server.
            String aDefault = CustomApplication.dateThai(strStartDate);
            inputStartDate.setText(aDefault);

        }
    }
    //ChooseDateEndDate
    public static class DatePickerDialogEndtDate extends DialogFragment
            implements  DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date when no end date has been chosen
            int year;
            int month;
            int day;
            final Calendar c = Calendar.getInstance();
            String aDefault;
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // Same as the start picker, but reads and writes strEndDate and inputEndDate.
            if(strEndDate.length() == 0){
                aDefault = df.format(c.getTime());
                String[] items = aDefault.split("-");
                year = Integer.valueOf(items[0]);
                month = Integer.valueOf(items[1]) - 1 ;
                day = Integer.valueOf(items[2]);
            }else {
                aDefault = strEndDate ;
                String[] items = aDefault.split("-");
                year = Integer.valueOf(items[0]);
                month = Integer.valueOf(items[1]) - 1  ;
                day = Integer.valueOf(items[2]);
            }

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            datePickerDialog.setTitle("วันที่สิ้นสุด");
            return datePickerDialog;

        }
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            month++;
            // Padded like the start date. Example: month 11 and day 3 give "-12-03".
            strEndDate = String.format("%d-%02d-%02d", year, month, day);

            String aDefault = CustomApplication.dateThai(strEndDate);
            inputEndDate.setText(aDefault);

        }
    }
    //Date
    private void setDate(){
        // Sets both the start and end dates to today and shows them in the fields.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        date = df.format(c.getTime());
        strStartDate= date;
        strEndDate = date;

        // The formatted date is split back into numbers; the month part from "MM" lies between 1
        // and 12.
        String[] items = date.split("-");
        int year = Integer.valueOf(items[0]);
        int month =  Integer.valueOf(items[1]) ;
        if(month == 0){
            year = year - 1;
            month = 12;
        }
        int day =  Integer.valueOf(items[2]) ;
        // Numbers are joined without padding. Example: month 3 and day 5 give "-3-5"; the date
        // pickers and dateThai read this form too.
        strStartDate= year+"-"+month+"-"+day;

        inputStartDate.setText(CustomApplication.dateThai(strStartDate));

        // The end date is also today, built the same unpadded way from the same parts.
        strEndDate = Integer.valueOf(items[0])+"-"+Integer.valueOf(items[1])+"-"+Integer.valueOf(items[2]);

        inputEndDate.setText(CustomApplication.dateThai(strEndDate));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports to MyApplication that the activity is no longer in the foreground; onPause and
        // onDestroy make the same call.
        MyApplication.activityPaused(getApplication());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static date fields are cleared only when they still hold this activity's views; a
        // newer instance that already stored its own fields keeps them.
        if (inputStartDate == findViewById(R.id.start_date)) {
            inputStartDate = null;
        }
        if (inputEndDate == findViewById(R.id.end_date)) {
            inputEndDate = null;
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
        // Reports to MyApplication that the activity is in the foreground again.
        MyApplication.activityResumed();
    }
}
