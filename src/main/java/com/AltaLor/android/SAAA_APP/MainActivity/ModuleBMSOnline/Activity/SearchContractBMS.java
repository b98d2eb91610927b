/*
 * Lets the user search customer contracts by ID, first name, last name and branch, then shows the
 * matches in a list that loads more rows as the user scrolls. A search click resets the paging
 * state and calls LoadSearchCustomerBMS, which shows a spinner dialog and, after a 500 ms pause,
 * runs SearchCustomerBMS on the main thread. SearchCustomerBMS posts the form values and paging
 * values to the server, fills a fresh arrayCustomerBMS, writes the server's total row count into
 * textNumRow and builds a new adapter. Scrolling to the bottom compares the list size with that
 * count and, through setLoadLimitItem and getCustomerBMSRefresSearch, appends the next page to the
 * same list. The statusLoad flag and the identity of the handler field keep page loads to one at a
 * time and drop any page load left over from an earlier search.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBranch;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileAdapter.MyAdapterCustomerBMS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileArray.ArrayCustomerBMS;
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
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchContractBMS extends AppCompatActivity {

    /**
     * sp holds the login preferences read in onCreate; spLanguage is opened in attachBaseContext.
     */
    SharedPreferences sp,spLanguage;
    /**
     * UserID and TOKEN are read from "LoginPreferences" and sent with every request as User_id and
     * TOKEN; a missing key gives an empty string.
     */
    private String UserID,TOKEN,AccessType = "b";

    // Layout
    private ProgressDialog progressDialog;
    /**
     * Built anew after each successful first page; later pages are appended to arrayCustomerBMS
     * and this adapter is then notified.
     */
    private MyAdapterCustomerBMS myAdapterCustomerBMS;
    /**
     * The result list sits inside nestedScrollView, whose scroll listener drives paging.
     */
    private RecyclerView ListData;
    private NestedScrollView nestedScrollView;
    /**
     * LayoutNotData shows when a search finds nothing or fails, LayoutLoadLimitData is the loading
     * footer for further pages, and layutSearch holds the results area hidden while a search runs.
     */
    private LinearLayout LayoutNotData,LayoutLoadLimitData,layutSearch;
    /**
     * Holds the server's total row count as text; the scroll listener parses it back to an int,
     * and the adapter is also given this view.
     */
    private TextView textNumRow;
    /**
     * Offers exactly two entries, "ALL" and the branch passed in the intent.
     */
    private Spinner spinnerBranch;

    // Search Layout
    private AppCompatButton btnSearchCustomer;
    /**
     * The three search inputs; their text is read only when the search button is clicked.
     */
    private EditText inputCusID,inputCusname,inputCusLastName;

    // Search Value
    private String strCusID,strCusName,strCusLastName,typeContract,strbranchID,branchID,branchName;

    /**
     * Backs the branch spinner; filled once in onCreate.
     */
    private ArrayList<DataBranch> ArrayBranch = new ArrayList<>();
    /**
     * Rows shown in the list; replaced by a new list at the start of each search, then extended by
     * each later page.
     */
    private ArrayList<ArrayCustomerBMS> arrayCustomerBMS = new ArrayList<>();

    /**
     * "-1" means no first page has come back since the last search click; it is then set from
     * num_row, or to "0" when num_row is missing, and is always sent as numrow.
     */
    private String CheckNumRow = "-1";
    /**
     * Ensures the end-of-data toast appears at most once per search; reset on each search click.
     */
    private boolean statusEndLoad = false;

    // Limit Data
    private int LimitStart = 0, LimitItem = 10;

    // Load more item
    private Handler handler = new Handler();
    /**
     * True while no page request is in flight; set false just before a page load starts and set
     * back to true on every outcome of that load, including when a stale load is dropped.
     */
    private boolean statusLoad = true;

    /**
     * Locale code handed to SettingLanguage.wrap.
     */
    private String Language;

    /**
     * Wrapping the base context before super lets the resources this activity loads use the locale
     * from SettingLanguage.wrap; the code here fixes it to "th" no matter what TempLanguage holds.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage",MODE_PRIVATE);
        Language = "th";

        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * Both the back button and the toolbar home button end here, so the activity just finishes.
     */
    private void AlertBack(){
        finish();
    }

    @Override
    public void onBackPressed() {
        AlertBack();
    }

    /**
     * Builds the toolbar, search form, branch spinner and result list, and wires the scroll,
     * spinner and button listeners; no request is sent until the button is clicked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contract_bms);

        // Toolbar config
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Text Config
        TextView mTitle = findViewById(R.id.toolbar_title);

        btnSearchCustomer = findViewById(R.id.search_customer);

        // Get value input search customer
        inputCusID = this.findViewById(R.id.cus_id);
        inputCusname = this.findViewById(R.id.cus_name);
        inputCusLastName = this.findViewById(R.id.cus_lastname);

        // Set data from event
        Intent intent = getIntent();
        // All three extras must be present, because new String(null) throws a
        // NullPointerException; typeContract "1" picks the FSC title, any other value the plain
        // one.
        typeContract = new String(intent.getStringExtra("typeContract"));
        branchID = new String(intent.getStringExtra("branchID"));
        branchName = new String(intent.getStringExtra("branchName"));

        if (typeContract.equals("1")){
            mTitle.setText(getResources().getString(R.string.search_contractFSC));
        }else{
            mTitle.setText(getResources().getString(R.string.search_contract));
        }

        // Login values are read once here and reused by every request this screen sends.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID","");
        TOKEN = sp.getString("TOKEN","");

        // Layout Config
        ListData = this.findViewById(R.id.list_data);
        // Nested scrolling is turned off so the list moves with the outer NestedScrollView, whose
        // scroll events trigger page loads.
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);

        LayoutNotData = this.findViewById(R.id.not_data);

        textNumRow = this.findViewById(R.id.text_num_row);

        layutSearch = this.findViewById(R.id.layout_search);

        // Set Layout Loadding Data
        LayoutLoadLimitData = this.findViewById(R.id.layout_loadlimit_data);

        // Set Spinner
        spinnerBranch = findViewById(R.id.spinnerbranch);

        // Index 0 is the "ALL" choice and index 1 the intent's branch; the ids are what branch_id
        // carries.
        ArrayBranch.add(new DataBranch("ALL","ทั้งหมด"));
        ArrayBranch.add(new DataBranch(branchID,branchName));

        ArrayAdapter<DataBranch> adapter = new ArrayAdapter<DataBranch>(this, R.layout.custom_spinner_item,ArrayBranch);
        spinnerBranch.setAdapter(adapter);

        // Preselects the intent's branch, normally index 1; if branchID were "ALL", both entries
        // match and the later setSelection call, index 1, wins.
        for (int i=0; i < ArrayBranch.size(); i++){
            String getId = ArrayBranch.get(i).getId();
            if (getId.equals(branchID)){
                spinnerBranch.setSelection(i);
            }
        }

        nestedScrollView = this.findViewById(R.id.slide);
        if (nestedScrollView != null){
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                           int oldScrollX, int oldScrollY) {

                    // on scroll data listener
                    View view = v.getChildAt(0);

                    // diff is how far the content can scroll; for example, 2400 px of content in
                    // an 1800 px viewport gives diff 600, so any scrollY of 600 or more means the
                    // bottom is reached.
                    int diff = (view.getMeasuredHeight() - v.getMeasuredHeight());

                    if (scrollY >= diff) {
                        int numRow = Integer.parseInt(textNumRow.getText().toString());
                        int getSizeArray = arrayCustomerBMS.size();

                        // Check num row
                        if (getSizeArray < numRow && arrayCustomerBMS.size() != 0){
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);

                            // Check Status for load data
                            if (statusLoad){
                                statusLoad = false;
                                setLoadLimitItem();
                            }

                        }else{
                            LayoutLoadLimitData.setVisibility(View.GONE);

                            // The end-of-data toast needs a finished first page (CheckNumRow not
                            // "-1") and shows once per search; a num_row of "0" also reaches it on
                            // the first bottom scroll.
                            if (!CheckNumRow.equals("-1") && !statusEndLoad){
                                statusEndLoad = true;
                                Toast.makeText(getApplicationContext(),"โหลดข้อมูลเสร็จสิ้น",Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                }
            });
        }

        // Event select branch id from spinner
        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // strbranchID becomes the branch_id sent with each request: "ALL" or the intent's
                // branch id.
                DataBranch branchCustomerBMS = (DataBranch) adapterView.getSelectedItem();
                strbranchID = branchCustomerBMS.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Event Search Contract When Click
        btnSearchCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get value input search customer
                inputCusID.setError(null);
                inputCusname.setError(null);
                inputCusLastName.setError(null);

                strCusID = inputCusID.getText().toString();
                strCusName = inputCusname.getText().toString();
                strCusLastName = inputCusLastName.getText().toString();

                // Hidden data layout
                LayoutLoadLimitData.setVisibility(View.GONE);
                ListData.setVisibility(View.GONE);
                layutSearch.setVisibility(View.GONE);

                // Disabled button search customer for waiting load data
                btnSearchCustomer.setEnabled(false);
                btnSearchCustomer.setClickable(false);

                // set data to default
                LimitStart = 0;
                LimitItem = 10;
                CheckNumRow = "-1";
                statusEndLoad = false;
                // A new Handler object makes any page load still sleeping in setLoadLimitItem see
                // a different handler and drop itself instead of appending rows from the old
                // search.
                handler = new Handler();

                LoadSearchCustomerBMS();
            }
        });
    }

    /**
     * Shows a modal, non-cancelable spinner dialog and then runs SearchCustomerBMS after a short
     * pause; the response or error handlers of that request dismiss the dialog.
     */
    private void LoadSearchCustomerBMS(){
        progressDialog = new ProgressDialog(SearchContractBMS.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // call function load data
        final Handler uiHandler = new Handler();
        // uiHandler was created on the main thread, so after the background thread's 500 ms sleep,
        // SearchCustomerBMS runs on the main thread where it may touch views.
        new Thread(new Runnable(){
            @Override
            public void run(){
                try { Thread.sleep(500);} catch (Exception e) { }
                uiHandler.post(new Runnable(){
                    @Override
                    public void run(){
                        SearchCustomerBMS();
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the first-page search; on success it replaces the list content, count and adapter, and
     * on no data or failure it shows the no-data layout with a toast.
     */
    private void SearchCustomerBMS() {

        // A fresh list starts each search, so rows from the previous search are not carried over
        // into the new adapter.
        arrayCustomerBMS = new ArrayList<>();
        btnSearchCustomer.setEnabled(true);
        btnSearchCustomer.setClickable(true);

        // Volley calls getParams when it builds the request body, so the fields are read at send
        // time and sent as form fields of a POST.
        StringRequest mRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_bms_online.php?mode=SearchCustomerBMS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int StatusID = jsonObj.getInt("StatusID");

                            // Only StatusID 1 means rows came back; any other value shows the
                            // no-data layout, and a missing StatusID throws into the JSONException
                            // branch.
                            if (StatusID == 1){

                                // A missing num_row becomes "0", which makes the scroll listener
                                // skip paging and show the end toast on the first bottom scroll.
                                try {

                                    String numrow = jsonObj.getString("num_row");
                                    CheckNumRow = numrow;

                                }catch (Exception ex){
                                    ex.printStackTrace();
                                    CheckNumRow = "0";
                                }

                                textNumRow.setText(CheckNumRow);

                                ListData.setVisibility(View.VISIBLE);
                                layutSearch.setVisibility(View.VISIBLE);
                                LayoutNotData.setVisibility(View.GONE);

                                // A missing array_customer, or a missing field in any row, throws
                                // JSONException and sends control to the error branch below
                                // without building an adapter.
                                JSONArray jsonArr = jsonObj.getJSONArray("array_customer");

                                for (int i = 0; i<jsonArr.length(); i++){
                                    JSONObject jsonObject = jsonArr.getJSONObject(i);

                                    String supplierId = jsonObject.getString("supplier_id");
                                    String branchRegis = jsonObject.getString("branch_regis");
                                    String branchname = jsonObject.getString("branch_name");
                                    String prenameId = jsonObject.getString("prename_id");
                                    String supName = jsonObject.getString("sup_name");
                                    String supSurname = jsonObject.getString("sup_surname");
                                    String supType = jsonObject.getString("sup_type");
                                    String citizenId = jsonObject.getString("citizen_id");
                                    String ecustomerId = jsonObject.getString("ecustomer_id");
                                    String last_accessdate = jsonObject.getString("last_accessdate");
                                    String suptypename = jsonObject.getString("suptypename");
                                    String supstatus = jsonObject.getString("sup_status");
                                    String plId = jsonObject.getString("pl_id");

                                    arrayCustomerBMS.add(new ArrayCustomerBMS(supplierId, branchRegis, branchname, prenameId,supName,supSurname,
                                            supType,citizenId,ecustomerId,last_accessdate,suptypename,supstatus,plId));
                                }

                                // Recycled row views from the previous adapter are cleared, and a
                                // new layout manager and adapter are set for each search.
                                ListData.getRecycledViewPool().clear();

                                // use a linear layout manager
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                                mLayoutManager.setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(mLayoutManager);

                                // The adapter gets the intent's branchID, not the spinner's
                                // strbranchID, along with the row list and the count view.
                                myAdapterCustomerBMS = new MyAdapterCustomerBMS(getApplicationContext(), arrayCustomerBMS, textNumRow,SearchContractBMS.this,typeContract,branchID);
                                ListData.setAdapter(myAdapterCustomerBMS);
                                ListData.invalidate();

                            }else{

                                // Not found: results hidden and the no-data layout shown with an
                                // info toast.
                                ListData.setVisibility(View.GONE);
                                layutSearch.setVisibility(View.GONE);
                                LayoutNotData.setVisibility(View.VISIBLE);

                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "ไม่พบข้อมูล", Toast.LENGTH_SHORT, TastyToast.INFO);
                            }

                        } catch (JSONException e) {

                            // Malformed response: handled like a not-found result but with an
                            // error toast.
                            ListData.setVisibility(View.GONE);
                            layutSearch.setVisibility(View.GONE);
                            LayoutNotData.setVisibility(View.VISIBLE);

                            progressDialog.dismiss();

                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request hides the results and shows the no-data layout before the error
                // toast.
                ListData.setVisibility(View.GONE);
                layutSearch.setVisibility(View.GONE);
                LayoutNotData.setVisibility(View.VISIBLE);

                progressDialog.dismiss();

                // TimeoutError and NoConnectionError are checked first because in Volley
                // NoConnectionError is a subclass of NetworkError, which would otherwise catch it;
                // any other VolleyError type shows no toast.
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", Toast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // LimitStart and LimitItem select the page, 0 and 10 on a first search, and numrow
                // passes CheckNumRow, "-1" until a first page has returned.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("User_id", UserID);
                params.put("cus_id",strCusID);
                params.put("cus_name",strCusName);
                params.put("cus_lastname",strCusLastName);
                params.put("branch_id",strbranchID);
                params.put("type_contract",typeContract);
                params.put("LimitStart",String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow",CheckNumRow);

                return params;
            }
        };

        // The queue is fetched with this activity as context.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(mRequest);

    }

    /**
     * Fetches the next page with the same endpoint and parameters and appends the rows to
     * arrayCustomerBMS; it leaves textNumRow and CheckNumRow as the first page set them, so the
     * total count stays fixed during paging.
     */
    private void getCustomerBMSRefresSearch(){

        StringRequest mRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_bms_online.php?mode=SearchCustomerBMS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // No dialog is shown for page loads; this dismisses the dialog left from
                        // the last full search.
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int StatusID = jsonObj.getInt("StatusID");

                            if (StatusID == 1){

                                JSONArray jsonArr = jsonObj.getJSONArray("array_customer");

                                for (int i = 0; i<jsonArr.length(); i++){
                                    JSONObject jsonObject = jsonArr.getJSONObject(i);

                                    String supplierId = jsonObject.getString("supplier_id");
                                    String branchRegis = jsonObject.getString("branch_regis");
                                    String branchname = jsonObject.getString("branch_name");
                                    String prenameId = jsonObject.getString("prename_id");
                                    String supName = jsonObject.getString("sup_name");
                                    String supSurname = jsonObject.getString("sup_surname");
                                    String supType = jsonObject.getString("sup_type");
                                    String citizenId = jsonObject.getString("citizen_id");
                                    String ecustomerId = jsonObject.getString("ecustomer_id");
                                    String last_accessdate = jsonObject.getString("last_accessdate");
                                    String suptypename = jsonObject.getString("suptypename");
                                    String supstatus = jsonObject.getString("sup_status");
                                    String plId = jsonObject.getString("pl_id");

                                    arrayCustomerBMS.add(new ArrayCustomerBMS(supplierId, branchRegis, branchname, prenameId,supName,supSurname,
                                            supType,citizenId,ecustomerId,last_accessdate,suptypename,supstatus,plId));
                                }

                                // The adapter built by the first page is notified of the appended
                                // rows, and statusLoad is re-armed so the next bottom scroll can
                                // fetch another page.
                                myAdapterCustomerBMS.notifyDataSetChanged();
                                statusLoad = true;

                            }else{

                                // An empty or non-success page ends loading: the footer is hidden
                                // and paging can be tried again on the next scroll.
                                statusLoad = true;
                                LayoutLoadLimitData.setVisibility(View.GONE);

                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "ไม่พบข้อมูล", Toast.LENGTH_SHORT, TastyToast.INFO);
                            }

                        } catch (JSONException e) {

                            // A malformed page response re-arms paging and hides the footer,
                            // keeping the rows already shown.
                            statusLoad = true;
                            LayoutLoadLimitData.setVisibility(View.GONE);

                            progressDialog.dismiss();

                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network failure during paging keeps the loaded rows; only the footer is hidden
                // and statusLoad re-armed, with the same toast choice as the first-page error
                // handler.
                progressDialog.dismiss();

                statusLoad = true;
                LayoutLoadLimitData.setVisibility(View.GONE);

                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", Toast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("User_id", UserID);
                params.put("cus_id",strCusID);
                params.put("cus_name",strCusName);
                params.put("cus_lastname",strCusLastName);
                params.put("branch_id",strbranchID);
                params.put("type_contract",typeContract);
                params.put("LimitStart",String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow",CheckNumRow);

                return params;
            }
        };

        // This queue lookup uses the application context rather than the activity.
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(mRequest);

    }

    /**
     * Waits one second with the loading footer visible, then requests rows starting at the current
     * list size; for example, with 10 rows loaded LimitStart becomes 10 and LimitItem 10 asks for
     * rows 11 to 20, and after they arrive the next page starts at 20.
     */
    private void setLoadLimitItem(){
        // call function load data
        handler = new Handler();
        // pageHandler remembers which handler this load started with; a search click replaces the
        // field, which is how a stale load is detected after the pause.
        final Handler pageHandler = handler;
        new Thread(new Runnable(){
            @Override
            public void run(){

                try { Thread.sleep(1000);} catch (Exception e) { }

                // The field is read after the sleep and was created on the main thread, so the
                // posted work runs on the main thread.
                handler.post(new Runnable(){
                    @Override
                    public void run(){
                        // A new search has started during the pause; this page load is dropped.
                        if (pageHandler != handler) {
                            statusLoad = true;
                            return;
                        }
                        // Offset equals the rows already held, so each page continues right after
                        // the last appended row.
                        int sizeArray = arrayCustomerBMS.size();
                        LimitStart = sizeArray;

                        getCustomerBMSRefresSearch();
                    }

                });

            }

        }).start();
    }

    /**
     * The toolbar up arrow closes the screen the same way as the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                AlertBack();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reports the resume to MyApplication.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    /**
     * Reports the stop to MyApplication; onDestroy reports again, so a finishing activity makes
     * this call twice.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Reports the pause to MyApplication once more as the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        MyApplication.activityPaused(getApplication());
    }

}
