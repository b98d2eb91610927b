/*
 * Shows a customer's plans as a paged list. The list is fetched by POST from a remote endpoint ten
 * rows at a time, and the screen also lets the user open the add-plan screen or leave after
 * confirming. Paging state lives in shared fields: LimitStart, LimitItem, CheckNumRow (the
 * server's total row count, "-1" until known), statusLoad and loadGeneration. setNewLimit resets
 * that state, and after a short delay GetListPlan fetches the first page and installs a fresh
 * adapter. Scrolling the NestedScrollView to its bottom calls setLoadLimitItemData, which after
 * another delay has DataRefreshSearchLeave append the next page to the same list. onResume
 * restarts from the first page when the static StatusUpdate flag is "1".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterEditAddressPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentViewFilePlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewPlanDeed;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayEditDataPlan;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditCustomerPlanFSC extends AppCompatActivity {
    //------------------Data------------------
    private ProgressDialog progressDialog;
    /**
     * Login preferences; the user id and token read from them are sent with every list request,
     * and a missing entry becomes an empty string.
     */
    private SharedPreferences sp;
    private String UserID, TOKEN;
    private TextView textNumRow;
    private AppCompatButton Retry;
    private RecyclerView ListData;
    private LinearLayout layoutSearch;
    private  NestedScrollView nestedScrollView;
    private String Language;
    private SharedPreferences spLanguage;
    private RelativeLayout layoutErrorData;
    private LinearLayout layoutNoData;
    private FloatingActionButton FbtnAddPlan;
    private  LinearLayout layoutAddButton;
    //------------------Adapter------------------
    private MyAdapterEditAddressPlanFSC myAdapterEditAddressPlanFSC;
    //------------------ArrayList------------------
    private ArrayList<arrayEditDataPlan> arrayEditDataPlans;
    private ArrayList<ArrayViewPlanDeed> arrayViewPlanDeeds;
    private ArrayList<ArrayAttachmentViewFilePlanFSC> arrayAttachmentViewFilePlanFSCS;
    /**
     * type is sent unchanged as the "type" parameter; level, customer_id and customer_type_id come
     * from the launching intent and are passed on to requests, the adapter and the add-plan
     * screen. CheckNumRow holds the server's num_row as text and is "-1" while no first page has
     * arrived.
     */
    private String type = "post",level,customer_id,customer_type_id,CheckNumRow;
    //=== ตัวแปร Limit ===
    private LinearLayout LayoutLoadLimitData;
    /**
     * Offset of the next page requested from the server; 0 for the first page, then the current
     * list size when appending.
     */
    private int  LimitStart;
    /**
     * Page size sent as search_limit_item; setNewLimit puts it back to 10 on every reset.
     */
    private int  LimitItem;
    /**
     * Main-thread handler used by setLoadLimitItemData to post the delayed page load; setNewLimit
     * clears its pending messages on reset.
     */
    private Handler handler;
    /**
     * Set once the end-of-list toast has been shown, so scrolling at the bottom repeatedly shows
     * it only once per reset.
     */
    private boolean statusEndLoad = false;
    /**
     * Gate for bottom-scroll paging: true means no page request is in flight, so a scroll to the
     * bottom may start one. Every response path sets it back to true; setNewLimit sets it false
     * until the first page arrives.
     */
    private boolean statusLoad = true;
    /**
     * Incremented by each setNewLimit; delayed loads and page responses capture it and do nothing
     * if it has changed since, so work started before a reset is dropped.
     */
    private int loadGeneration = 0;
    //=== ตัวแปร Update เพื่อ refresh หน้า ===
    public static String StatusUpdate = "0";
    //===========================================================
    public EditCustomerPlanFSC(){
        // The page size, the "-1" unknown-total sentinel, the handler and the empty lists are set
        // before onCreate. The scroll listener can read CheckNumRow and the list size before any
        // response arrives.
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        handler = new Handler();
        arrayEditDataPlans = new ArrayList<>();
        arrayViewPlanDeeds = new ArrayList<>();
        arrayAttachmentViewFilePlanFSCS = new ArrayList<>();
    }
    //===========================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. Views are looked up and listeners attached before GetDataIntent
        // runs, because GetDataIntent immediately calls setNewLimit, which touches those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_customer_plan_fsc);
        //------------Action Bar------------
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title text is hidden on the toolbar, while the up arrow below is enabled; its press
        // arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //------------Data------------
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        //------------Find Resource------------
        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        // Cleared on every creation so that a leftover "1" from an earlier instance does not
        // trigger an extra reload in the first onResume.
        StatusUpdate = "0";
        //------------Find Resource------------
        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        layoutNoData = findViewById(R.id.not_data);
        // Raises the error overlay above its siblings so it is drawn over the list area when made
        // visible.
        layoutErrorData.bringToFront();
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the error overlay and restarts paging from the first page, with the
                // progress dialog shown again by setNewLimit.
                layoutErrorData.setVisibility(View.GONE);
                setNewLimit();
            }
        });
        //------------ListData------------
        ListData = findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // Nested scrolling is turned off so that the outer NestedScrollView does all scrolling;
        // because of this, end-of-list detection is done on the scroll view and not on the
        // RecyclerView.
        ListData.setNestedScrollingEnabled(false);
        textNumRow = findViewById(R.id.text_num_row);
        layoutSearch = findViewById(R.id.layout_search);
        //------- Load Limit Data -------
        LayoutLoadLimitData = findViewById(R.id.layout_loadlimit_data);
        nestedScrollView = findViewById(R.id.slid);
        FbtnAddPlan = findViewById(R.id.add_plan);
        layoutAddButton = findViewById(R.id.layout_addbutton);
        //--------------------slid--------------------
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                    // Scrolling down slides the add-button layout down by its own height, off its
                    // place; scrolling up returns it to translation 0.
                    if ( scrollY > oldScrollY ) {
                        layoutAddButton.animate().translationY(layoutAddButton.getHeight());
                    }
                    if(scrollY < oldScrollY){
                        layoutAddButton.animate().translationY(0);
                    }
                    // This is true only when the scroll offset equals the content height minus the
                    // viewport height, that is, the view is scrolled exactly to its bottom.
                    if (scrollY == ( v.getChildAt( 0 ).getMeasuredHeight() - v.getMeasuredHeight() )) {
                        // CheckNumRow must be an integer string here. Before the first response it
                        // is "-1", so chk < numRow fails and the else branch runs without a toast.
                        int numRow = Integer.parseInt(CheckNumRow);
                        int chk = arrayEditDataPlans.size();
                        // A further page is wanted only while fewer rows are loaded than the
                        // server's total, and the list is not empty. Example with num_row "23":
                        // pages of 10 give sizes 10, then 20, then 23. At 23, 23 < 23 is false, so
                        // loading stops and the completion toast is shown once. With total "0"
                        // (num_row missing) nothing more loads.
                        if ((chk < numRow)&&(chk!=0)) {
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            // statusLoad blocks a second request while the bottom is reached again
                            // before the current page returns; the loading indicator stays visible
                            // meanwhile.
                            if (statusLoad) {
                                statusLoad = false;
                                setLoadLimitItemData();
                            }
                        }else {
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // The toast is skipped while the total is still the "-1" sentinel, and
                            // statusEndLoad limits it to once per reset.
                            if ((!CheckNumRow.equals("-1"))&&(statusEndLoad==false)) {
                                statusEndLoad = true;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
        }
        //=====================================================
        FbtnAddPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-plan screen with the same three values this screen received.
                Intent intent = new Intent(EditCustomerPlanFSC.this,AddCustomerPlanFSC.class);
                intent.putExtra("level", level);
                intent.putExtra("customer_id", customer_id);
                intent.putExtra("customer_type_id", customer_type_id);
                startActivity(intent);
            }
        });
        //------------Get data intent------------
        GetDataIntent();
    }
    //==============================================================
    // Language
    @Override
    protected void attachBaseContext(Context newBase) {
        // The language preferences are opened, but the locale is fixed: Language is "th" and the
        // base context is wrapped with "th" regardless. The Language value is what the error
        // alerts receive.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }
    //==============================================================
    @Override
    public void onBackPressed() {
        // Back is routed through the confirmation dialog instead of closing directly.
        AlertBack();
    }
    //===================== Alert Back =====================
    private void AlertBack(){
        // Confirmation dialog shared by the back key and the toolbar up arrow. Cancel only
        // dismisses the dialog, and confirm finishes this activity.
        new SweetAlertDialog(EditCustomerPlanFSC.this)
                .setTitleText("ยืนยัน!")
                .setContentText("คุณแน่ใจใช่หรือไม่ที่จะออกจากหน้านี้")
                .setCancelText("ยกเลิก")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .showCancelButton(true)
                .setConfirmText("ยืนยัน")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                    }
                })
                .show();
    }
    /**
     * Only the up arrow is handled here, with the same confirmation as back; every other item goes
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AlertBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //---------------------- Get Data Intent ----------------------
    private void GetDataIntent(){
        // All three extras must be supplied by the caller, since each is passed to new String. The
        // copies are then used for requests and for the add-plan intent. The first page load
        // starts here, at the end of onCreate.
        Intent intent = getIntent();
        level = new String(intent.getStringExtra("level"));
        customer_id = new String(intent.getStringExtra("customer_id"));
        customer_type_id = new String(intent.getStringExtra("customer_type_id"));
        setNewLimit();
    }
    //---------------------- Load JSON Data ----------------------
    private void GetListPlan() {
        // Replaces the list with a new empty one, so a first-page response never appends to rows
        // from before the reset. The adapter built below is bound to this new list, and later
        // pages add into it.
        arrayEditDataPlans = new ArrayList<>();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=GetListEditDataPlanFSC",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog was shown by LoadGetListPlan before this request was
                        // queued, so it is dismissed on every response path.
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            int Status = json.getInt("StatusID");
                            // Only StatusID 1 counts as data. Any other value shows the no-data
                            // layout, and the list stays hidden as setNewLimit left it.
                            if (Status == 1) {
                                layoutNoData.setVisibility(View.GONE);
                                try {
                                    // The server's total row count drives paging. If num_row
                                    // cannot be read, it falls back to "0", which makes the scroll
                                    // check stop asking for more pages.
                                    CheckNumRow = json.getString("num_row");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CheckNumRow = "0";
                                }
                                textNumRow.setText(CheckNumRow);
                                ListData.setVisibility(View.VISIBLE);
                                layoutSearch.setVisibility(View.VISIBLE);
                                // With StatusID 1 the response must carry arrayDataPlan, because
                                // its length is read without a null check. A missing string key in
                                // any plan makes getString throw, and the JSONException branch
                                // handles it.
                                JSONArray dataArray  = json.optJSONArray("arrayDataPlan");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataobj = dataArray.getJSONObject(i);
                                    String plan_no = dataobj.getString("plan_no");
                                    String plan_name = dataobj.getString("plan_name");
                                    String customer_type = dataobj.getString("customer_type");
                                    String customer_prename = dataobj.getString("customer_prename");
                                    String customer_name = dataobj.getString("customer_name");
                                    String customer_surname = dataobj.getString("customer_surname");
                                    String supplier_list = dataobj.getString("supplier_list");
                                    String hideEdit = dataobj.getString("hideEdit");
                                    String dept_id = dataobj.getString("dept_id");
                                    String dept_name = dataobj.getString("dept_name");
                                    String own_plan_prename_id = dataobj.getString("own_plan_prename_id");
                                    String own_plan_prename = dataobj.getString("own_plan_prename");
                                    String own_plan_name = dataobj.getString("own_plan_name");
                                    String own_plan_surname = dataobj.getString("own_plan_surname");
                                    String own_plan_join = dataobj.getString("own_plan_join");
                                    String own_plan_person_type = dataobj.getString("own_plan_person_type");
                                    String own_plan_id_number = dataobj.getString("own_plan_id_number");
                                    String own_plan_tel  = dataobj.getString("own_plan_tel");
                                    String plan_type  = dataobj.getString("plan_type");
                                    String plan_type_name  = dataobj.getString("plan_type_name");
                                    String address_no = dataobj.getString("address_no");
                                    String address_moo = dataobj.getString("address_moo");
                                    String address_subdistrict = dataobj.getString("address_subdistrict");
                                    String address_district = dataobj.getString("address_district");
                                    String address_province = dataobj.getString("address_province");

                                    String address = dataobj.getString("address");
                                    // A new deed list is made for each plan, so each plan object
                                    // keeps its own deeds. The field ends up pointing at the last
                                    // plan's list.
                                    arrayViewPlanDeeds = new ArrayList<>();
                                    JSONArray dataViewPlanDeedsArray  = dataobj.getJSONArray("arrayDeed");
                                    for (int j = 0; j < dataViewPlanDeedsArray.length(); j++) {
                                        JSONObject dataviewdeedobj = dataViewPlanDeedsArray.getJSONObject(j);
                                        String seq_no = dataviewdeedobj.getString("seq_no");
                                        String freetxt_1 = dataviewdeedobj.getString("freetxt_1");
                                        String title_deed = dataviewdeedobj.getString("title_deed");
                                        String titleDeed = dataviewdeedobj.getString("title_deed_name");
                                        String numTitleDeed = dataviewdeedobj.getString("num_title_deed");
                                        String bookTitleDeed = dataviewdeedobj.getString("book_title_deed");
                                        String lotNumber = dataviewdeedobj.getString("lot_number");
                                        String parcelFileNumber = dataviewdeedobj.getString("parcel_file_number");
                                        arrayViewPlanDeeds.add(new ArrayViewPlanDeed(seq_no, freetxt_1, title_deed, titleDeed, numTitleDeed, bookTitleDeed, lotNumber, parcelFileNumber));
                                    }
                                    String latlong_type = dataobj.getString("latlong_type");
                                    String latitude = dataobj.getString("latitude");
                                    String longitude = dataobj.getString("longitude");
                                    String latlong_text = dataobj.getString("latlong_text");
                                    String area_rai = dataobj.getString("area_rai");
                                    String ton_forecast = dataobj.getString("ton_forecast");
                                    String wood_type = dataobj.getString("wood_type");
                                    String wood_type_name = dataobj.getString("wood_type_name");
                                    String wood_age = dataobj.getString("wood_age");
                                    String wood_month = dataobj.getString("wood_month");
                                    String wood_year = dataobj.getString("wood_year");
                                    String cutting_status = dataobj.getString("cutting_status");
                                    String cutting_status_name = dataobj.getString("cutting_status_name");
                                    String StatusVerify = dataobj.getString("StatusVerify");
                                    // As with deeds, a fresh attachment list is made per plan and
                                    // handed to that plan's object.
                                    arrayAttachmentViewFilePlanFSCS = new ArrayList<>();
                                    JSONArray dataFileArray = dataobj.getJSONArray("arrayFile");
                                    for (int n = 0; n < dataFileArray.length(); n++) {
                                        JSONObject datafileobj = dataFileArray.getJSONObject(n);
                                        String seq_file = datafileobj.getString("seq_file");
                                        String file_name = datafileobj.getString("file_name");
                                        String file_path = datafileobj.getString("file_path");
                                        String file_type_id = datafileobj.getString("file_type_id");
                                        String file_type_name = datafileobj.getString("file_type_name");
                                        arrayAttachmentViewFilePlanFSCS.add(new ArrayAttachmentViewFilePlanFSC(seq_file, file_name, file_path, file_type_id, file_type_name));
                                    }
                                    arrayEditDataPlans.add(new arrayEditDataPlan(plan_no, plan_name, customer_type, customer_prename, customer_name, customer_surname, supplier_list, hideEdit, dept_id, dept_name, own_plan_prename_id, own_plan_prename, own_plan_name, own_plan_surname, own_plan_join, own_plan_person_type, own_plan_id_number,own_plan_tel,plan_type,plan_type_name,
                                            address_no, address_moo, address_subdistrict, address_district, address_province,address,latlong_type, latitude, longitude,latlong_text, area_rai, ton_forecast, wood_type,  wood_type_name,wood_age,  wood_month,  wood_year,  cutting_status,  cutting_status_name,  StatusVerify,arrayViewPlanDeeds,arrayAttachmentViewFilePlanFSCS));
                                }
                                // The adapter and layout manager are rebuilt on every first-page
                                // load. Clearing the recycled pool first stops view holders made
                                // for the previous adapter from being reused by the new one.
                                ListData.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager manager = new LinearLayoutManager(getApplication());
                                manager.setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(manager);
                                // The adapter gets this screen as well as the application context,
                                // the shared plan list, the three intent values, and the StatusID,
                                // which is always 1 on this path.
                                myAdapterEditAddressPlanFSC = new MyAdapterEditAddressPlanFSC(EditCustomerPlanFSC.this, getApplicationContext(), arrayEditDataPlans,level,customer_type_id,customer_id,Status);
                                ListData.setAdapter(myAdapterEditAddressPlanFSC);
                                ListData.invalidate();
                                // The first page has arrived, so bottom-scroll paging is allowed
                                // from now on.
                                statusLoad = true;
                            }else {
                                layoutNoData.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_not_found),TastyToast.LENGTH_SHORT,TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            // An unparseable or incomplete response shows both the error overlay,
                            // with its Retry button, and the no-data layout. statusLoad stays
                            // false, so paging stays off until Retry or a reload.
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            layoutNoData.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_fail),TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure on the first page is reported through
                        // CustomApplication with the fixed language and shows the Retry overlay.
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        layoutNoData.setVisibility(View.VISIBLE);
                        CustomApplication.AlertVollyError(getApplication(), error,Language);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // The params carry the token, user id, customer id, level, type and paging values.
                // Volley asks for them when it builds the request body, so they reflect the field
                // values at that moment. For a first page this sends offset 0, size 10 and
                // seach_row "-1".
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                params.put("level", level);
                params.put("type", type);
                params.put("search_limit_start", String.valueOf(LimitStart));
                params.put("search_limit_item", String.valueOf(LimitItem));
                params.put("seach_row", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);
    }

    private void LoadGetListPlan(){
        // A new non-cancellable spinner dialog is created on each reset and assigned to the shared
        // field; both response handlers dismiss whichever dialog the field holds.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // This local handler is created on the main thread, so the posted GetListPlan runs there
        // after the 500 ms sleep on the background thread. That keeps view and request setup off
        // the worker thread.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception ee) { }
                handler.post(new Runnable() {
                    public void run() {
                        GetListPlan();
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the UI thread from the scroll listener. Statuses stay as set: statusLoad is already
     * false, so no second call happens until a response resets it.
     */
    private void setLoadLimitItemData() {
        // This replaces the handler field, so that setNewLimit's removeCallbacksAndMessages(null)
        // drops a page load already posted. A load started before a reset is skipped by the
        // loadGeneration check, so it cannot append a stale page onto the fresh first page.
        handler = new Handler();
        final int generation = loadGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sleeps one second on a worker thread before posting back, so the loading
                    // indicator is shown briefly before the request starts.
                    Thread.sleep(1000);
                } catch (Exception ee) {}
                handler.post(new Runnable() {
                    public void run() {
                        if (generation != loadGeneration) return;
                        int size = arrayEditDataPlans.size();
                        // The offset is taken from the list size at run time, not at scroll time.
                        // Example: 10 rows loaded, so LimitStart becomes 10 and the server is
                        // asked for rows 10 to 19.
                        LimitStart = size;
                        DataRefreshSearchLeave();
                    }
                });
            }
        }).start();
    }
    //---------------------- Set New Limit Start ----------------------
    private void setNewLimit() {
        // Resets paging to the first page: offset 0, page size 10, total unknown. It is called
        // from first load, from Retry and from onResume when StatusUpdate is "1".
        LayoutLoadLimitData.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        // Bottom-scroll paging is blocked until GetListPlan's first-page success sets statusLoad
        // true again; statusEndLoad is cleared so the completion toast can show again.
        statusLoad = false;
        statusEndLoad = false;
        // Bumping the generation makes any page load or response started before this reset discard
        // itself instead of appending old rows to the new first page.
        loadGeneration++;
        if (handler != null) {
            LayoutLoadLimitData.setVisibility(View.GONE);
            // Drops any page load posted on the current handler but not yet run; the handler is
            // null-checked before use.
            handler.removeCallbacksAndMessages(null);
        }
        LoadGetListPlan();
    }
    //---------------------- ดึงข้อมูล Limit ที่ refresh ----------------------
    private void DataRefreshSearchLeave() {
        // Captures the generation at send time; both handlers below return at once if a reset has
        // happened since, leaving the new first page untouched.
        final int generation = loadGeneration;
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=GetListEditDataPlanFSC",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // A discarded stale response leaves statusLoad and the dialog alone, since
                        // the reset now owns them.
                        if (generation != loadGeneration) return;
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            int Status = json.getInt("StatusID");
                            if (Status == 1) {
                                // Rows are appended to the existing list that the adapter already
                                // holds, so notifyDataSetChanged is enough and no new adapter is
                                // needed. A missing key still throws into the JSONException
                                // branch.
                                JSONArray dataArray  = json.optJSONArray("arrayDataPlan");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataobj = dataArray.getJSONObject(i);
                                    String plan_no = dataobj.getString("plan_no");
                                    String plan_name = dataobj.getString("plan_name");
                                    String customer_type = dataobj.getString("customer_type");
                                    String customer_prename = dataobj.getString("customer_prename");
                                    String customer_name = dataobj.getString("customer_name");
                                    String customer_surname = dataobj.getString("customer_surname");
                                    String supplier_list = dataobj.getString("supplier_list");
                                    String hideEdit = dataobj.getString("hideEdit");
                                    String dept_id = dataobj.getString("dept_id");
                                    String dept_name = dataobj.getString("dept_name");
                                    String own_plan_prename_id = dataobj.getString("own_plan_prename_id");
                                    String own_plan_prename = dataobj.getString("own_plan_prename");
                                    String own_plan_name = dataobj.getString("own_plan_name");
                                    String own_plan_surname = dataobj.getString("own_plan_surname");
                                    String own_plan_join = dataobj.getString("own_plan_join");
                                    String own_plan_person_type = dataobj.getString("own_plan_person_type");
                                    String own_plan_id_number = dataobj.getString("own_plan_id_number");
                                    String own_plan_tel  = dataobj.getString("own_plan_tel");
                                    String plan_type  = dataobj.getString("plan_type");
                                    String plan_type_name  = dataobj.getString("plan_type_name");
                                    String address_no = dataobj.getString("address_no");
                                    String address_moo = dataobj.getString("address_moo");
                                    String address_subdistrict = dataobj.getString("address_subdistrict");
                                    String address_district = dataobj.getString("address_district");
                                    String address_province = dataobj.getString("address_province");
                                    String address = dataobj.getString("address");

                                    // Fresh deed and attachment lists are made per appended plan,
                                    // as in the first-page parse, so earlier plans keep their own
                                    // lists.
                                    arrayViewPlanDeeds = new ArrayList<>();
                                    JSONArray dataViewPlanDeedsArray  = dataobj.getJSONArray("arrayDeed");
                                    for (int j = 0; j < dataViewPlanDeedsArray.length(); j++) {
                                        JSONObject dataviewdeedobj = dataViewPlanDeedsArray.getJSONObject(j);
                                        String seq_no = dataviewdeedobj.getString("seq_no");
                                        String freetxt_1 = dataviewdeedobj.getString("freetxt_1");
                                        String title_deed = dataviewdeedobj.getString("title_deed");
                                        String titleDeed = dataviewdeedobj.getString("title_deed_name");
                                        String numTitleDeed = dataviewdeedobj.getString("num_title_deed");
                                        String bookTitleDeed = dataviewdeedobj.getString("book_title_deed");
                                        String lotNumber = dataviewdeedobj.getString("lot_number");
                                        String parcelFileNumber = dataviewdeedobj.getString("parcel_file_number");
                                        arrayViewPlanDeeds.add(new ArrayViewPlanDeed(seq_no, freetxt_1, title_deed, titleDeed, numTitleDeed, bookTitleDeed, lotNumber, parcelFileNumber));
                                    }
                                    String latlong_type = dataobj.getString("latlong_type");
                                    String latitude = dataobj.getString("latitude");
                                    String longitude = dataobj.getString("longitude");
                                    String latlong_text = dataobj.getString("latlong_text");
                                    String area_rai = dataobj.getString("area_rai");
                                    String ton_forecast = dataobj.getString("ton_forecast");
                                    String wood_type = dataobj.getString("wood_type");
                                    String wood_type_name = dataobj.getString("wood_type_name");
                                    String wood_age = dataobj.getString("wood_age");
                                    String wood_month = dataobj.getString("wood_month");
                                    String wood_year = dataobj.getString("wood_year");
                                    String cutting_status = dataobj.getString("cutting_status");
                                    String cutting_status_name = dataobj.getString("cutting_status_name");
                                    String StatusVerify = dataobj.getString("StatusVerify");
                                    arrayAttachmentViewFilePlanFSCS = new ArrayList<>();
                                    JSONArray dataFileArray = dataobj.getJSONArray("arrayFile");
                                    for (int n = 0; n < dataFileArray.length(); n++) {
                                        JSONObject datafileobj = dataFileArray.getJSONObject(n);
                                        String seq_file = datafileobj.getString("seq_file");
                                        String file_name = datafileobj.getString("file_name");
                                        String file_path = datafileobj.getString("file_path");
                                        String file_type_id = datafileobj.getString("file_type_id");
                                        String file_type_name = datafileobj.getString("file_type_name");
                                        arrayAttachmentViewFilePlanFSCS.add(new ArrayAttachmentViewFilePlanFSC(seq_file, file_name, file_path, file_type_id, file_type_name));
                                    }
                                    arrayEditDataPlans.add(new arrayEditDataPlan(plan_no, plan_name, customer_type, customer_prename, customer_name, customer_surname, supplier_list, hideEdit, dept_id, dept_name, own_plan_prename_id, own_plan_prename, own_plan_name, own_plan_surname, own_plan_join, own_plan_person_type, own_plan_id_number,own_plan_tel,plan_type,plan_type_name,
                                            address_no,address_moo, address_subdistrict, address_district, address_province,address,latlong_type, latitude, longitude,latlong_text,area_rai,  ton_forecast, wood_type,  wood_type_name,  wood_age,  wood_month,  wood_year,  cutting_status,  cutting_status_name,  StatusVerify,arrayViewPlanDeeds,arrayAttachmentViewFilePlanFSCS));
                                }
                                // Refreshes the adapter built by GetListPlan. This path is only
                                // reached after a first page succeeded, because statusLoad starts
                                // false and only that success turns it on.
                                myAdapterEditAddressPlanFSC.notifyDataSetChanged();
                                // Each outcome of a page request sets statusLoad back to true, so
                                // the next scroll to the bottom can try again. On a non-1 status
                                // or bad JSON, the size is unchanged and the same offset is asked
                                // for again.
                                statusLoad = true;
                            }else {
                                statusLoad = true;
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            statusLoad = true;
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_fail),TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed page request re-enables paging and shows the shared Volley
                        // error alert, but does not show the Retry overlay; the rows already
                        // loaded stay on screen.
                        if (generation != loadGeneration) return;
                        statusLoad = true;
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error,Language);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // The parameters are the same as for the first page, but LimitStart is now the
                // current list size and seach_row is the server total from the first page.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                params.put("level", level);
                params.put("type", type);
                params.put("search_limit_start", String.valueOf(LimitStart));
                params.put("search_limit_item", String.valueOf(LimitItem));
                params.put("seach_row", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);
    }

    /**
     * Reports the resume through MyApplication and checks the static StatusUpdate flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        // When the flag is "1" on resume, it is cleared first so the reload runs once, and the
        // list restarts from its first page.
        if(StatusUpdate.equals("1")) {
            StatusUpdate = "0";
            setNewLimit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause is reported through MyApplication; onStop and onDestroy below report the same
        // call again.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The same pause report is made on stop.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same pause report is made on destroy.
        MyApplication.activityPaused(getApplication());
    }
}
