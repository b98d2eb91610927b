/*
 * Searches weighing records (weighing number, car, customer, weights in and out, status) for a
 * date range, a status, optional weighing and car numbers and any number of customers, and lists
 * the results in a RecyclerView. Every call is a Volley POST that carries the login token and user
 * id. onCreate wires the views, fills both dates with today and loads the status list through
 * LoadGetDataConfig. The search button runs LoadSearchDataReceiveQWS, which resets paging and
 * fetches page one. Scrolling the NestedScrollView to its end calls setLoadLimitItem, which
 * appends the next page with the filters saved by that search. Customers are picked in a dialog
 * driven by GetListingCustomer, kept in arrayCustomerQWSFilters, drawn as removable chips and sent
 * as comma-separated ids.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterListDataReceive;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterSeachCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayCustomerQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayCustomerQWSFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataReceiveQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayStatusQWS;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchProductQWS extends AppCompatActivity {

    private AppCompatButton btnSearch;
    /**
     * Read from the LoginPreferences store in onCreate and sent as TOKEN and User_id with every
     * request this screen makes.
     */
    private String UserID, TOKEN;
    private  Spinner spinnerStatus;
    private RelativeLayout layoutCustomer;
    private LinearLayout layoutSearch, LayoutNodata,layoutErrorData, LayoutLoadLimitData;
    /**
     * Status choices filled by GetDataConfig and shown in spinnerStatus.
     */
    private ArrayList<ArrayStatusQWS> arrayStatusQWS = new ArrayList<>();
    /**
     * Customers from the latest GetListingCustomer search. Each search replaces this list with a
     * new object, and the response handler compares against that object to drop answers to older
     * searches.
     */
    private ArrayList<ArrayCustomerQWS> arrayCustomerQWS = new ArrayList<>();
    /**
     * Customers picked as search filters, at most one entry per id; SearchDataReceiveQWS joins
     * their ids into customer_id.
     */
    private ArrayList<ArrayCustomerQWSFilter> arrayCustomerQWSFilters = new ArrayList<>();
    /**
     * strStatusId starts as "W" and is overwritten by the spinner listener; strKetSearchCustomer
     * holds the dialog text sent as textSearch; strCustomer is rebuilt at the start of each
     * search.
     */
    private String strKetSearchCustomer,  strStatusId = "W", strWeighingNumber = "", strCarNumber = "", strCustomer="";
    /**
     * Static so the static nested date picker fragments, which hold no activity instance, can read
     * and write the chosen dates. Language is set in attachBaseContext and passed to
     * CustomApplication.AlertVollyError.
     */
    private static String strStartDate = "", strEndDate = "",Language;
    /** Filters of the current search, so every page of it is requested with the same ones. */
    private String pageStartDate, pageEndDate, pageStatusId;
    private AutoCompleteTextView inputWeighingNumber, inputCarNumber;
    /**
     * Static for the same reason as strStartDate: the picker fragments set the text of these
     * fields directly. They refer to the views of the most recently created instance.
     */
    private  static AutoCompleteTextView inputStartDate,inputEndDate;
    /**
     * ListCustomer is not part of the activity layout; it is pointed at the customer dialog's list
     * each time that dialog opens.
     */
    private RecyclerView ListData, ListCustomer;
    private FlexboxLayout FlexboxCustomer;
    private CardView cardSearch;
    /**
     * textAlertCustomer, like ListCustomer, belongs to the most recently opened customer dialog.
     */
    private  TextView textNumRow, textAlertCustomer,textCustomer, textSubtitle;
    private String date;

    /**
     * Replaced by each loader that shows a dialog; the next-page path dismisses whichever dialog
     * was created last.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences sp , spLanguage;

    private  MyAdapterListDataReceive myAdapterListDataReceive;

    /**
     * statusEndLoad keeps the end-of-list toast to one per search; statusLoad is false while a
     * next-page request is pending, so repeated scroll events queue only one.
     */
    private boolean statusEndLoad = false, statusLoad = true;
    private ArrayList<ArrayDataReceiveQWS> arrayDataReceiveQWS = new ArrayList<>();
    /**
     * page and lastPage are taken from the server on the first page, after which setLoadLimitItem
     * raises page. size is the page length sent to the server, reset to 10 on each new search.
     * count is the total row count shown in textNumRow.
     */
    private int page = 1, size = 10, count = 0, lastPage = 0;


    private NestedScrollView nestedScrollView;
    private AppCompatButton Retry;

    /**
     * If this holds "1" when the activity resumes, onResume resets it and reruns the search. It is
     * public and static, so it can be set without a reference to this instance.
     */
    public static String StatusEdit = "0";

    @Override
    public void onBackPressed() {
        // Closes the screen directly without calling super.
        this.finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);

        // Language is fixed to "th", and the base context is wrapped with the same code before the
        // activity uses it.
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product_q_w_s);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The toolbar title is hidden; the up arrow is enabled here and handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Missing keys give empty strings, which are then sent unchanged in every request.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID","");
        TOKEN = sp.getString("TOKEN","");

        // Cleared so a value left by an earlier instance does not start a search in this
        // instance's first onResume.
        StatusEdit = "0";
        inputWeighingNumber = findViewById(R.id.input_weighing_number);
        inputCarNumber = findViewById(R.id.input_car_number);
        spinnerStatus = findViewById(R.id.spinner_status);
        inputStartDate = findViewById(R.id.start_date);
        inputEndDate = findViewById(R.id.end_date);

        btnSearch = findViewById(R.id.btn_search);
        //Set icon
        float scale = getResources().getDisplayMetrics().density;
        // Converts 18 dp to pixels; at a density of 2.0 this gives Math.round(36.0) = 36 px per
        // side.
        int dpWidthInPx = Math.round(18 * scale);
        int dpHeightInPx = Math.round(18 * scale);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_calendar);
        // setCompoundDrawables draws with the drawable's own bounds, so setBounds must come first
        // or the icon has no size. The same drawable object is placed in both date fields.
        drawable.setBounds(0, 0, dpWidthInPx, dpHeightInPx);
        inputStartDate.setCompoundDrawables(drawable, null, null, null);
        inputEndDate.setCompoundDrawables(drawable, null, null, null);

        cardSearch = findViewById(R.id.card_search);
        textNumRow =  findViewById(R.id.text_num_row);

        LayoutLoadLimitData    = findViewById(R.id.layout_loadlimit_data);
        layoutSearch    = findViewById(R.id.layout_search);
        LayoutNodata    = findViewById(R.id.layout_not_data);
        textCustomer = findViewById(R.id.all_customer);
        FlexboxCustomer = findViewById(R.id.layout_customer);
        layoutCustomer = findViewById(R.id.layout_customer_click);
        ListData = findViewById(R.id.list_data);

        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // With nested scrolling off, the list scrolls together with the NestedScrollView, so the
        // outer scroll listener below is what detects the end of the list.
        ListData.setNestedScrollingEnabled(false);

        layoutErrorData    = findViewById(R.id.reload);
        Retry = findViewById(R.id.retry);

        textSubtitle = findViewById(R.id.subtitle);

        nestedScrollView = findViewById(R.id.slid);


        // Retry repeats only the status-list load, and that load is the only one that shows
        // layoutErrorData.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                LoadGetDataConfig();
            }
        });

        // setInputDate attaches the picker listeners; setDate then writes today's date into
        // strStartDate, strEndDate and both fields.
        setInputDate();
        setDate();



        // The customer area opens the search dialog; choices made there come back through
        // arrayCustomerQWSFilters.
        layoutCustomer.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ShowDialogKeySeachCustomer();
            }
        });

        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int position, long id) {
                // Copies the chosen status id into strStatusId, which the next search sends as
                // status_id. A selection set in code also reaches this listener.
                ArrayStatusQWS Object = (ArrayStatusQWS) parent.getSelectedItem();
                strStatusId = Object.getId();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });



        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text fields are read only here, so later typing changes nothing until the
                // button is pressed again.
                strWeighingNumber = inputWeighingNumber.getText().toString();
                strCarNumber = inputCarNumber.getText().toString();
                LoadSearchDataReceiveQWS();

            }

        });


        if(nestedScrollView!=null) {
            // Load the next page once the list is scrolled to the bottom
            nestedScrollView.setOnScrollChangeListener( new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange( NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY ) {

                    // Fires when the scroll offset reaches the child's height minus the viewport
                    // height. With content 3000 px tall and a 1200 px viewport, it fires at
                    // scrollY 1800 and on every scroll event past that point.
                    if ((scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) ) {

                        // Paging is finished once the server's current page has reached
                        // last_page. Otherwise the next page is requested.
                        if(page >= lastPage){
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // count > 0 skips the toast after an empty search, and statusEndLoad
                            // keeps it to one toast per search.
                            if(count>0 && !statusEndLoad){
                                statusEndLoad = true;
                                Toast.makeText(getApplication(), "โหลดข้อมูลเสร็จสิ้น",Toast.LENGTH_SHORT).show();
                            }

                        }else{
                            // While statusLoad is false a page request is pending, so further
                            // scroll events at the end do nothing.
                            if(statusLoad){
                                LayoutLoadLimitData.setVisibility(View.VISIBLE);
                                statusLoad = false;
                                setLoadLimitItem();
                            }

                        }

                    }

                }
            } );
        }

        // This is the first network call on the screen; the search itself waits for the button.
        LoadGetDataConfig();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with activityPaused in onPause, onStop and onDestroy.
        MyApplication.activityResumed();
        if(StatusEdit.equals("1")){
            StatusEdit = "0";
            // A rerun restarts from page 1 with the filters currently set on screen.
            LoadSearchDataReceiveQWS();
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


    private void GetDataConfig(){

        // A fresh list on each call, so a retry replaces the spinner entries instead of adding to
        // them.
        arrayStatusQWS = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://qws-api.example/application/sql_qws.php?mode=GetConfigStatusQWS",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {
                        // The dialog shown by LoadGetDataConfig is closed before parsing, so it
                        // also closes when parsing fails.
                        progressDialog.dismiss();
                        try {

                            JSONObject jobj = new JSONObject(response);
                            int code = jobj.getInt("code");
                            // code 1 means success; any other code carries a msg that is shown in
                            // the retry panel.
                            if (code == 1) {

                                // getJSONArray and getString throw JSONException when a key is
                                // missing, which sends the whole response to the catch block
                                // below.
                                JSONArray jsonArray = jobj.getJSONArray("status");
                                for (int i = 0; i <jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String id = obj.getString("id");
                                    String name = obj.getString("name");

                                    arrayStatusQWS.add(new ArrayStatusQWS(id,name));

                                }

                                // The spinner shows each item through ArrayStatusQWS.toString, as
                                // ArrayAdapter does for items that are not Strings.
                                ArrayAdapter<ArrayStatusQWS> adapter = new ArrayAdapter<>(SearchProductQWS.this, R.layout.custom_spinner_item, arrayStatusQWS);
                                spinnerStatus.setAdapter(adapter);

                                // Reselects the entry whose id equals strStatusId, which is "W" on
                                // a fresh screen. If no entry matches, the spinner keeps its first
                                // entry and its listener replaces strStatusId with that entry's
                                // id.
                                if(strStatusId.length()!=0) {
                                    for(int i = 0; i < arrayStatusQWS.size(); i++) {
                                        if(arrayStatusQWS.get(i).getId().equals(strStatusId)) {
                                            spinnerStatus.setSelection(i);
                                            break;
                                        }
                                    }
                                }

                            } else {
                                String message  = jobj.getString("msg");
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText(message);
                            }

                        }catch (JSONException e) {
                            progressDialog.dismiss();
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText("เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง");
                // Passes the error and the fixed language code to the shared Volley error handler
                // after the retry panel is shown.
                CustomApplication.AlertVollyError(getApplication(), error,Language);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Only the login token and user id are sent; the mode is part of the query string.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                return params;
            }
        };

        // Requests go through the shared queue from VollyRequestQueueAll. Volley delivers
        // responses on the main thread, which is why the listeners change views directly.
        VollyRequestQueueAll.getInstance(SearchProductQWS.this).addToRequestQueue(stringRequest);
    }


    private void LoadGetDataConfig() {
        //Start ProgressBar first (Set title and message)

        progressDialog = new ProgressDialog(this);
        // A new non-cancelable dialog replaces the field's previous reference, and GetDataConfig
        // dismisses it in every branch.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(this.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(this.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The Handler is created on the main thread, so the posted Runnable runs there. The worker
        // thread only waits about 20 ms before handing GetDataConfig back.
        final Handler handler = new Handler();
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        GetDataConfig();
                    }
                });
            }
        });
        mThread.start();
    }


    private void GetListingCustomer(){

        // Replacing the list marks every earlier customer search as out of date; listRequest keeps
        // this call's list for the check in onResponse.
        arrayCustomerQWS = new ArrayList<>();
        final ArrayList<ArrayCustomerQWS> listRequest = arrayCustomerQWS;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://qws-api.example/application/sql_qws.php?mode=SearchCustomer",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // A newer search has replaced the list; this response is out of date.
                        if (listRequest != arrayCustomerQWS) {
                            return;
                        }
                        try {
                            JSONObject jobj = new JSONObject(response);
                            int code = jobj.getInt("code");
                            if (code == 1) {

                                JSONArray jsonArray = jobj.getJSONArray("customer");

                                for (int i = 0; i <jsonArray.length(); i++) {

                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    String id = obj.getString("id");
                                    String name = obj.getString("name");
                                    // Each customer starts unticked; the dialog's save handler
                                    // later reads the ticks through getSelect.
                                    arrayCustomerQWS.add(new ArrayCustomerQWS(id,name,false));

                                }

                                if(arrayCustomerQWS.size()>0){
                                    ListCustomer.setVisibility(View.VISIBLE);
                                    textAlertCustomer.setVisibility(View.GONE);

                                    // A new layout manager and adapter are built for every
                                    // response. The recycled view pool is cleared first, so no row
                                    // views from an earlier adapter are reused.
                                    ListCustomer.getRecycledViewPool().clear();
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                    ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
                                    ListCustomer.setLayoutManager(layoutManager);

                                    MyAdapterSeachCustomer myAdapter = new MyAdapterSeachCustomer(getApplicationContext(), arrayCustomerQWS);
                                    ListCustomer.setAdapter(myAdapter);
                                    ListCustomer.invalidate();

                                }else{
                                    // Empty results, a code other than 1, bad JSON and network
                                    // errors all end in the same fixed message under a hidden
                                    // list.
                                    ListCustomer.setVisibility(View.GONE);
                                    textAlertCustomer.setVisibility(View.VISIBLE);
                                    textAlertCustomer.setText("ไม่พบข้อมูล");

                                }

                            } else{
                                ListCustomer.setVisibility(View.GONE);
                                textAlertCustomer.setVisibility(View.VISIBLE);
                                textAlertCustomer.setText("ไม่พบข้อมูล");

                            }

                        }catch (JSONException e) {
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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                // textSearch carries the dialog text of two or more characters that the
                // TextWatcher stored just before this call.
                params.put("textSearch", strKetSearchCustomer);


                return params;
            }
        };

        VollyRequestQueueAll.getInstance(SearchProductQWS.this).addToRequestQueue(stringRequest);
    }


    private void LoadSearchDataReceiveQWS() {
        // A new list for the new search. The first page hands it to a new adapter, and later pages
        // append to it.
        arrayDataReceiveQWS = new ArrayList<>();
        // Paging restarts at page 1 with 10 rows. With lastPage 0, the scroll check page >=
        // lastPage is true, so no extra page is requested until the first response sets the real
        // value.
        lastPage  = 0;
        page = 1;
        size = 10;
        count = 0;
        // All result panels stay hidden while the request runs; the response decides which ones to
        // show.
        LayoutLoadLimitData.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        LayoutNodata.setVisibility(View.GONE);
        // Allows the end-of-list toast again for this search.
        statusEndLoad = false;
        //Start ProgressBar first (Set title and message)
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(this.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(this.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // As in LoadGetDataConfig, the request is queued on the main thread about 20 ms later.
        final Handler handler = new Handler();
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        SearchDataReceiveQWS();
                    }
                });
            }
        });
        mThread.start();
    }


    private void SearchDataReceiveQWS(){

        strCustomer = "";
        // Joins the filter ids with commas: ids A and B give "A,B". With no filters, customer_id
        // is sent empty.
        for(int i = 0; i < arrayCustomerQWSFilters.size(); i++) {

            ArrayCustomerQWSFilter Object = arrayCustomerQWSFilters.get(i);
            strCustomer = strCustomer.length()==0?strCustomer+Object.getId():strCustomer+","+Object.getId();

        }
        // Saves this search's date range and status. Pages 2 and on send these, so changing the
        // pickers or spinner afterwards does not mix filters into one result list.
        pageStartDate = strStartDate;
        pageEndDate = strEndDate;
        pageStatusId = strStatusId;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://qws-api.example/application/sql_qws.php?mode=SearchDataReceiveQWS",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {
                        progressDialog.dismiss();
                        try {

                            JSONObject jobj = new JSONObject(response);
                            int code = jobj.getInt("code");
                            if (code == 1) {

                                // The server's paging values replace the local ones; the scroll
                                // listener compares page with last_page to decide whether another
                                // page exists.
                                count = jobj.getInt("count");
                                lastPage = jobj.getInt("last_page");
                                page = jobj.getInt("page");
                                size = jobj.getInt("size");

                                textNumRow.setText(count+"");
                                ListData.setVisibility(View.VISIBLE);
                                layoutSearch.setVisibility(View.VISIBLE);


                                JSONArray jsonArray = jobj.optJSONArray("product_receive");

                                for (int i = 0; i <jsonArray.length(); i++) {

                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    // Every listed key must be present; a missing one throws
                                    // JSONException, and the catch shows the failure alert.
                                    String weighing_number = obj.getString("weighing_number");
                                    String car_number = obj.getString("car_number");
                                    String car_type = obj.getString("car_type");
                                    String shipment = obj.getString("shipment");
                                    String customer_id = obj.getString("customer_id");
                                    String customer_name = obj.getString("customer_name");
                                    String customer_status = obj.getString("customer_status");
                                    String product_id = obj.getString("product_id");
                                    String ship_code = obj.getString("ship_code");
                                    String weight_in = obj.getString("weight_in");
                                    String weight_machine_in = obj.getString("weight_machine_in");
                                    String date_in = obj.getString("date_in");
                                    String time_in = obj.getString("time_in");
                                    String weight_out = obj.getString("weight_out");
                                    String weight_machine_out = obj.getString("weight_machine_out");
                                    String date_out = obj.getString("date_out");
                                    String time_out = obj.getString("time_out");
                                    String weight_net = obj.getString("weight_net");
                                    String percent_mois = obj.getString("percent_mois");
                                    String store_id = obj.getString("store_id");
                                    String store_name = obj.getString("store_name");
                                    String status_id_data = obj.getString("status_id");
                                    String status_name = obj.getString("status_name");
                                    String branch_id = obj.getString("branch_id");
                                    String branch_name = obj.getString("branch_name");
                                    String impurity_type = obj.getString("impurity_type");
                                    String inspection_type = obj.getString("inspection_type");
                                    String comment = obj.getString("comment");
                                    String log_status = obj.getString("log_status");
                                    String check_co = obj.getString("check_co");
                                    String reference_do1 = obj.getString("reference_do1");
                                    String reference_do2 = obj.getString("reference_do2");

                                    arrayDataReceiveQWS.add(new ArrayDataReceiveQWS( weighing_number,car_number,
                                            car_type,shipment,customer_id,customer_name,customer_status, product_id
                                            , ship_code, weight_in, weight_machine_in, date_in, time_in, weight_out
                                            , weight_machine_out, date_out, time_out, weight_net, percent_mois
                                            , store_id, store_name, status_id_data, status_name, branch_id, branch_name
                                            , impurity_type, inspection_type, comment, log_status
                                            , check_co, reference_do1, reference_do2));

                                }
                                // Rebuilt like the customer list: the pool is cleared, then a new
                                // layout manager and a new adapter over arrayDataReceiveQWS are
                                // set.
                                ListData.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication());
                                ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(layoutManager);

                                // Besides the rows, the adapter receives the row counter, the two
                                // result panels and this search's status id.
                                myAdapterListDataReceive = new MyAdapterListDataReceive(getApplicationContext(), arrayDataReceiveQWS,textNumRow, layoutSearch,LayoutNodata,strStatusId);
                                ListData.setAdapter(myAdapterListDataReceive);
                                ListData.invalidate();
                                // Half a second after rows arrive, the scroll view moves to a y
                                // offset equal to the search card's height.
                                if(arrayDataReceiveQWS.size()!=0) {
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            nestedScrollView.smoothScrollTo(0, cardSearch.getHeight());
                                        }
                                    }, 500L);
                                }

                            } else{
                                // Any code other than 1 shows the empty panel and an info toast.
                                LayoutNodata.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);

                            }

                        }catch (JSONException e) {
                            LayoutNodata.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure, the empty panel and an alert are shown, and the error then
                // goes to the shared Volley handler.
                LayoutNodata.setVisibility(View.VISIBLE);
                ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error,Language);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                // The first page sends the current str* values directly, with page 1 and size 10
                // as set by LoadSearchDataReceiveQWS.
                params.put("start_date", strStartDate);
                params.put("end_date", strEndDate);
                params.put("status_id", strStatusId);
                params.put("doc_no", strWeighingNumber);
                params.put("doc_car", strCarNumber);
                params.put("customer_id", strCustomer);
                params.put("page", String.valueOf(page));
                params.put("size", String.valueOf(size));
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(SearchProductQWS.this).addToRequestQueue(stringRequest);
    }


    private void GetRefresSearchDataReceiveQWS(){

        // Fetches the page number already raised by setLoadLimitItem and appends its rows. It
        // depends on arrayDataReceiveQWS and myAdapterListDataReceive as set up by the first page.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://qws-api.example/application/sql_qws.php?mode=SearchDataReceiveQWS",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {
                        // Closes the last dialog created, which the first page's response has
                        // normally dismissed already.
                        progressDialog.dismiss();
                        try {

                            JSONObject jobj = new JSONObject(response);
                            int code = jobj.getInt("code");
                            if (code == 1) {

                                JSONArray jsonArray = jobj.optJSONArray("product_receive");

                                for (int i = 0; i <jsonArray.length(); i++) {

                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    String weighing_number = obj.getString("weighing_number");
                                    String car_number = obj.getString("car_number");
                                    String car_type = obj.getString("car_type");
                                    String shipment = obj.getString("shipment");
                                    String customer_id = obj.getString("customer_id");
                                    String customer_name = obj.getString("customer_name");
                                    String customer_status = obj.getString("customer_status");
                                    String product_id = obj.getString("product_id");
                                    String ship_code = obj.getString("ship_code");
                                    String weight_in = obj.getString("weight_in");
                                    String weight_machine_in = obj.getString("weight_machine_in");
                                    String date_in = obj.getString("date_in");
                                    String time_in = obj.getString("time_in");
                                    String weight_out = obj.getString("weight_out");
                                    String weight_machine_out = obj.getString("weight_machine_out");
                                    String date_out = obj.getString("date_out");
                                    String time_out = obj.getString("time_out");
                                    String weight_net = obj.getString("weight_net");
                                    String percent_mois = obj.getString("percent_mois");
                                    String store_id = obj.getString("store_id");
                                    String store_name = obj.getString("store_name");
                                    String status_id_data = obj.getString("status_id");
                                    String status_name = obj.getString("status_name");
                                    String branch_id = obj.getString("branch_id");
                                    String branch_name = obj.getString("branch_name");
                                    String impurity_type = obj.getString("impurity_type");
                                    String inspection_type = obj.getString("inspection_type");
                                    String comment = obj.getString("comment");
                                    String log_status = obj.getString("log_status");
                                    String check_co = obj.getString("check_co");
                                    String reference_do1 = obj.getString("reference_do1");
                                    String reference_do2 = obj.getString("reference_do2");

                                    arrayDataReceiveQWS.add(new ArrayDataReceiveQWS( weighing_number,car_number,
                                            car_type,shipment,customer_id,customer_name,customer_status, product_id
                                            , ship_code, weight_in, weight_machine_in, date_in, time_in, weight_out
                                            , weight_machine_out, date_out, time_out, weight_net, percent_mois
                                            , store_id, store_name, status_id_data, status_name, branch_id, branch_name
                                            , impurity_type, inspection_type, comment, log_status
                                            , check_co, reference_do1, reference_do2));

                                }


                                // Only the adapter is notified; the layout manager and adapter
                                // built for the first page are kept.
                                myAdapterListDataReceive.notifyDataSetChanged();
                                // Lets the scroll listener request another page.
                                statusLoad = true;

                            } else{

                                // Undoes the increase from setLoadLimitItem. If page 3 fails, page
                                // drops back to 2, and the next scroll at the end asks for page 3
                                // again.
                                page--;
                                statusLoad = true;
                                LayoutLoadLimitData.setVisibility(View.GONE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(),  getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);

                            }

                        }catch (JSONException e) {
                            statusLoad = true;
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                page--;
                statusLoad = true;
                LayoutLoadLimitData.setVisibility(View.GONE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                // Later pages use the filters saved in SearchDataReceiveQWS. Weighing number, car
                // number and customer ids come from the str* fields, which only the search button
                // and the search call change.
                params.put("start_date", pageStartDate);
                params.put("end_date", pageEndDate);
                params.put("status_id", pageStatusId);
                params.put("doc_no", strWeighingNumber);
                params.put("doc_car", strCarNumber);
                params.put("customer_id", strCustomer);
                params.put("page", String.valueOf(page));
                params.put("size", String.valueOf(size));

                return params;
            }
        };

        VollyRequestQueueAll.getInstance(SearchProductQWS.this).addToRequestQueue(stringRequest);
    }


    private void ShowAlertFail(String message) {

        // A modal error dialog with one confirm button that closes it with its animation.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(message);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);

        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }




    private void ShowDialogKeySeachCustomer() {

        final Dialog dialog = new Dialog(this);
        //setting custom layout to dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_key_search_customer_qws);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams ();
        Window window = dialog.getWindow();
        // The window pans instead of resizing when the keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Copies the current window attributes, then sets full screen width and wrap-content
        // height.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);

        MaterialRippleLayout clear_all = dialog.findViewById(R.id.clear_all);
        MaterialRippleLayout save = dialog.findViewById(R.id.save);

        final EditText input_keysearch = dialog.findViewById(R.id.input_keysearch);
        // Points the shared fields at this dialog's views, so GetListingCustomer's callbacks draw
        // into the most recently opened dialog.
        ListCustomer = dialog.findViewById(R.id.list_data);
        textAlertCustomer = dialog.findViewById(R.id.alert);

        input_keysearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                // Each change that leaves two or more characters starts a search. Typing "abc"
                // sends requests for "ab" and then "abc", and only the reply for "abc" is drawn
                // because the earlier list was replaced.
                if(input_keysearch.getText().toString().length() >= 2 ) {
                    textAlertCustomer.setVisibility(View.VISIBLE);
                    ListCustomer.setVisibility(View.GONE);
                    textAlertCustomer.setText("กำลังค้นหา...");
                    strKetSearchCustomer = input_keysearch.getText().toString();
                    GetListingCustomer();
                }else{

                    // Under two characters no request is made, and a fixed hint replaces the list.
                    ListCustomer.setVisibility(View.GONE);
                    textAlertCustomer.setVisibility(View.VISIBLE);
                    textAlertCustomer.setText("โปรดป้อนอักขระ 2 ตัวขึ้นไป");
                }

            }
            @Override
            public void afterTextChanged(final Editable s) {
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();

                // Appends every ticked customer from the current search result that is not already
                // in the filter list.
                // The filter list is what SearchDataReceiveQWS turns into customer_id.
                for(int i = 0; i < arrayCustomerQWS.size(); i++) {

                    ArrayCustomerQWS Object = arrayCustomerQWS.get(i);

                    if((Object.getSelect())) {
                        // Duplicates are checked by id: if the filters already hold A and both A
                        // and B are ticked, only B is added.
                        boolean exists = false;
                        for (ArrayCustomerQWSFilter filter : arrayCustomerQWSFilters) {
                            if (filter.getId().equals(Object.getId())) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            arrayCustomerQWSFilters.add(new ArrayCustomerQWSFilter(Object.getId(), Object.getName(), Object.getSelect()));
                        }
                    }

                }

                // With filters present, the "all" label is hidden and the chips are redrawn;
                // otherwise the label returns and the chip area is emptied.
                if(arrayCustomerQWSFilters.size()>0){

                    textCustomer.setVisibility(View.GONE);
                    setSelectCustomer();

                }else{
                    textCustomer.setVisibility(View.VISIBLE);
                    arrayCustomerQWSFilters = new ArrayList<>();
                    FlexboxCustomer.removeAllViews();
                }

            }
        });

        clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();

                // Drops both the search results and all filters. Replacing arrayCustomerQWS also
                // makes any customer response still in flight fail its out-of-date check.
                textCustomer.setVisibility(View.VISIBLE);
                arrayCustomerQWS = new ArrayList<>();
                arrayCustomerQWSFilters = new ArrayList<>();
                FlexboxCustomer.removeAllViews();


            }
        });

        dialog.show();
    }




    /**
     * Start-date picker. It is a public static class so the framework can recreate the fragment
     * without an outer activity instance, and it works through the activity's static date fields.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            Calendar c = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Opens on the stored start date, or on today when none is stored.
            String date = strStartDate;
            if(date.length()==0){
                date = dateFormat.format(c.getTime());
            }
            // The string is split on "-", and a month part of 3 becomes 2 because DatePickerDialog
            // counts months from 0. Padded and unpadded parts both parse.
            final String[] subDate = date.split("-");

            int year  = Integer.valueOf(subDate[0]);
            int month = Integer.valueOf(subDate[1])-1;
            int day   = Integer.valueOf(subDate[2]);

            DatePickerDialog picker = new DatePickerDialog(getActivity(),AlertDialog.THEME_HOLO_LIGHT,this,year,month,day);
            picker.setTitle("วันที่เริ่มทำรายการ");



            return picker;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // month is zero-based, so 0 becomes 01; %02d pads month and day to two digits.
            strStartDate = String.format("%d-%02d-%02d", year, month+1, day);
            // The field shows the CustomApplication.dateThai form, while strStartDate keeps the
            // numeric form that the request sends.
            String strDate = CustomApplication.dateThai(strStartDate);
            inputStartDate.setText(strDate);
        }
    }


    /**
     * Works like the start-date picker, but reads and writes strEndDate and inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            Calendar c = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = strEndDate;
            if(date.length()==0){
                date = dateFormat.format(c.getTime());
            }
            final String[] subDate = date.split("-");

            int year  = Integer.valueOf(subDate[0]);
            int month = Integer.valueOf(subDate[1])-1;
            int day   = Integer.valueOf(subDate[2]);

            DatePickerDialog picker = new DatePickerDialog(getActivity(),AlertDialog.THEME_HOLO_LIGHT,this,year,month,day);
            picker.setTitle("วันที่สิ้นสุด");


            return picker;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Same zero-based month conversion and padding as the start date.
            strEndDate = String.format("%d-%02d-%02d", year, month+1, day);
            String strDate = CustomApplication.dateThai(strEndDate);
            inputEndDate.setText(strDate);

        }
    }




    /**
     * Fills both date filters with today's date from the device clock.
     */
    private void setDate(){

        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = dateFormat.format(c.getTime());


        strStartDate = date;
        strEndDate = date;


        // Splits today's yyyy-MM-dd string; month here is 1-based, as SimpleDateFormat writes it.
        final String[] subDate = date.split("-");
        int year =  Integer.valueOf(subDate[0]);
        int month = Integer.valueOf(subDate[1]);
        int day = Integer.valueOf(subDate[2]);
        if(month == 0) {
            month = 12;
            year--;
        }

        // Joined without zero padding, so month 3 and day 7 are written as 3 and 7, unlike the
        // padded form onDateSet produces.
        strStartDate = year + "-" + month + "-" + day;
        String strDate = CustomApplication.dateThai(strStartDate);
        inputStartDate.setText(strDate);


        // The parts are parsed again from subDate, so the end date uses today's values as read.
        year = Integer.valueOf(subDate[0]);
        month = Integer.valueOf(subDate[1]);
        day = Integer.valueOf(subDate[2]);

        strEndDate = year + "-" + month + "-" + day;
        strDate = CustomApplication.dateThai(strEndDate);
        inputEndDate.setText(strDate);

    }

    private void setInputDate() {

        // A tap that moves focus into the field reaches the focus listener, and a tap on a field
        // that already has focus reaches the click listener, so both listeners open the picker.
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {

                    // The soft keyboard is hidden before the picker appears.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogStratDate();
                    newFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });

        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogStratDate();
                newFragment.show(getSupportFragmentManager(), "Theme 4");

            }
        });


        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogEndtDate();
                newFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });


    }



    /**
     * page is increased on the main thread just before the request is queued, so getParams sends
     * the next page number with the same filters as the first search. For example, after the first
     * page (page 1) this asks for page 2. A failed request lowers page again.
     */
    private void setLoadLimitItem()
    {
        // The worker thread only waits; page++ and the request both run in the posted Runnable, so
        // getParams reads the raised value.
        final Handler handler = new Handler();
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        page++;
                        GetRefresSearchDataReceiveQWS();
                    }
                });
            }
        });
        mThread.start();
    }


    /**
     * Redraws the whole chip row from arrayCustomerQWSFilters. Every close click calls this again,
     * so each chip's captured index matches the list as last drawn.
     */
    private  void setSelectCustomer(){
        FlexboxCustomer.removeAllViews();
        // This local count, not the paging field, counts the chips drawn in this pass.
        int count = 0;
        for(int i = 0; i < arrayCustomerQWSFilters.size(); i++) {

            if((arrayCustomerQWSFilters.get(i).getSelect())) {
                count++;

                View chipsView = getLayoutInflater().inflate(R.layout.layout_chips_qws, null, false);
                // Each chip is tagged with its customer id.
                chipsView.setTag(arrayCustomerQWSFilters.get(i).getId());
                TextView namChips = chipsView.findViewById(R.id.name);
                ImageView closeChips = chipsView.findViewById(R.id.cancel);
                final int finalI = i;
                closeChips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The matching entry in the current search results is unticked too, so
                        // saving the dialog again does not add the customer back.
                        arrayCustomerQWSFilters.get(finalI).setSelect(false);
                        for (ArrayCustomerQWS customer : arrayCustomerQWS) {
                            if (customer.getId().equals(arrayCustomerQWSFilters.get(finalI).getId())) {
                                customer.setSelect(false);
                            }
                        }
                        // After removal, the redraw gives the remaining chips fresh indices.
                        arrayCustomerQWSFilters.remove(finalI);
                        setSelectCustomer();

                    }
                });

                namChips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a chip's name reopens the customer search dialog.
                        ShowDialogKeySeachCustomer();

                    }
                });

                // Name and id are upper-cased: name "abc" with id "c01" shows as "ABC (C01)".
                String customer_id = arrayCustomerQWSFilters.get(i).getId().toUpperCase();
                namChips.setText(arrayCustomerQWSFilters.get(i).getName().toUpperCase()+" ("+customer_id+")");
                FlexboxCustomer.addView(chipsView);

            }
        }
        // With no selected customer left, the "all" label is shown again.
        if(count<=0){

            textCustomer.setVisibility(View.VISIBLE);

        }



    }









    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
