/*
 * Shows one customer's plans in a paged list, lets the user tick plans, and posts the ticked
 * plans' customer and plan numbers to the server. onCreate reads the session and wires the views,
 * then GetDataIntent calls setNewLimit, which resets paging and runs LoadGetListPlan; that method
 * waits briefly and calls GetListPlan, which fetches the first page, builds ArrayDataPlans and
 * sets a new adapter. When the outer scroll view reaches the bottom, setLoadLimitItemData waits
 * and then calls DataRefreshSearchLeave, which appends the next page to the same list. The post
 * button goes through CheckSavePostCRM, a confirm dialog, LoadSavePostCRM and SavePostCRM. The
 * paging fields, the statusLoad gate and each row's status string are shared by all these
 * callbacks, which run on the main thread.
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
import android.widget.Button;
import android.widget.CheckBox;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterPostAddressPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentViewFilePlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewPlanDeed;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayDataPlan;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Screen state lives in fields shared by the click, scroll, timer and network callbacks; all of
 * them run on the main thread, so the fields need no locking.
 */
public class ListingPostItemCRM extends AppCompatActivity {

    /**
     * UserID and TOKEN are read once from the login preferences in onCreate and sent with every
     * request this screen makes.
     */
    private String UserID, TOKEN, Language;
    private SharedPreferences sp, spLanguage;
    private RecyclerView ListData;
    private CardView layoutSearch, LayoutButton;
    private RelativeLayout layoutErrorData;
    private NestedScrollView nestedScrollView;
    private TextView textNumRow;
    private AppCompatButton Retry;
    private ProgressDialog progressDialog;
    private MyAdapterPostAddressPlanFSC myAdapterAddressPlanFSC;
    /**
     * customer_id and level come from the launching intent; type stays "post" and is sent with
     * every list request.
     */
    private String customer_id, level, type = "post";
    /**
     * Rows that back the adapter. GetListPlan replaces this list with a new instance, while
     * DataRefreshSearchLeave appends to the current one, so the append path must not reassign it
     * or the adapter would keep showing the old list. Each row carries a status string: "-1" for
     * unticked and "1" for ticked.
     */
    private ArrayList<arrayDataPlan> ArrayDataPlans = new ArrayList<>();
    /**
     * Rebuilt for every parsed plan, so each plan row keeps its own deed list.
     */
    private ArrayList<ArrayViewPlanDeed> arrayViewPlanDeeds = new ArrayList<ArrayViewPlanDeed>();
    /**
     * Rebuilt for every parsed plan, so each plan row keeps its own attachment list.
     */
    private ArrayList<ArrayAttachmentViewFilePlanFSC> arrayAttachmentViewFilePlanFSCS = new ArrayList<ArrayAttachmentViewFilePlanFSC>();
    private LinearLayout layoutNoData,LayoutCheckBoxAll, LayoutLoadLimitData, LayoutCheckbox;
    /**
     * Total row count reported by the server, kept as a string. "-1" means no count has arrived
     * yet. It is sent back as seach_row and parsed by the scroll listener, so it must always hold
     * an integer.
     */
    private String CheckNumRow = "-1";
    private Button btnPostCRM;
    private CheckBox CheckPostCRM;

    //LoadLimit/////////////////////////////////////////////////////////////////////
    private int LimitStart = 0, LimitItem = 10;
    /**
     * statusLoad is false while a page request is pending, which stops repeated bottom-of-scroll
     * events from starting overlapping loads. statusEndLoad makes the "all loaded" toast show only
     * once until the next reset.
     */
    private boolean statusEndLoad = false, statusLoad = true;
    /**
     * Used for the delayed button reveal and for posting page loads; setNewLimit clears its
     * pending callbacks and setLoadLimitItemData replaces it.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_post_item_crm);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar title is hidden and the Up arrow is enabled only when an action bar exists.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Session values saved at login; when a key is missing its value defaults to an empty
        // string.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);

        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        layoutNoData = findViewById(R.id.not_data);
        // Draws the error layout above the list so its retry button stays reachable.
        layoutErrorData.bringToFront();
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                layoutErrorData.setVisibility(GONE);
                // Retry hides the error view and restarts from the first page, with all paging
                // state reset.
                setNewLimit();

            }
        });

        btnPostCRM = findViewById(R.id.btn_post_crm);

        ListData = findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // With nested scrolling off, the RecyclerView moves with the NestedScrollView, so the
        // outer view's scroll events drive both the button animation and paging.
        ListData.setNestedScrollingEnabled(false);

        textNumRow = findViewById(R.id.text_num_row);
        layoutSearch = findViewById(R.id.layout_search);
        LayoutCheckBoxAll = findViewById(R.id.layout_checkbox);
        LayoutLoadLimitData = findViewById(R.id.layout_loadlimit_data);
        LayoutButton = findViewById(R.id.layout_btn);
        nestedScrollView = findViewById(R.id.slid);
        LayoutCheckbox = findViewById(R.id.layout_checkbox);
        CheckPostCRM = findViewById(R.id.checkbox_post_crm);

        if (nestedScrollView != null) {

            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // Scrolling down slides the post button into place; scrolling up pushes it
                    // below the screen by its height plus 20 pixels.
                    if (scrollY > oldScrollY) {
                        LayoutButton.animate().translationY(0);
                    }
                    if (scrollY < oldScrollY) {
                        LayoutButton.animate().translationY(LayoutButton.getHeight() + 20);

                    }
                    // Bottom reached when the offset equals content height minus viewport height;
                    // for example, content 2000 and viewport 800 means the bottom is at scrollY
                    // 1200.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                        // While CheckNumRow is still "-1" this parses to -1, the size test below
                        // fails, and the else branch then suppresses the toast because of that
                        // same "-1".
                        int NumRow = Integer.parseInt(CheckNumRow);

                        // More rows exist on the server and at least one page is loaded. For
                        // example, 10 rows loaded and num_row 25 starts a load; at 25 loaded, the
                        // else branch runs instead.
                        if (ArrayDataPlans.size() < NumRow && ArrayDataPlans.size() != 0) {
                            LayoutLoadLimitData.setVisibility(VISIBLE);
                            LayoutButton.animate().translationY(LayoutButton.getHeight() + 20);
                            // Closes the gate before the load starts; the response handlers of
                            // DataRefreshSearchLeave reopen it.
                            if (statusLoad) {
                                statusLoad = false;
                                setLoadLimitItemData();
                            }

                        } else {

                            LayoutLoadLimitData.setVisibility(GONE);

                            // Shows the completion toast once, and only after a real count has
                            // been received.
                            if (!CheckNumRow.equals("-1") && !statusEndLoad) {
                                statusEndLoad = true;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();

                            }
                        }

                    }
                }

            });

        }

        // The select-all box writes "1" or "-1" into every loaded row through setCheckPostCRMAll.
        CheckPostCRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String NewStatus = "-1";
                if (CheckPostCRM.isChecked()) {
                    NewStatus = "1";

                } else {
                    NewStatus = "-1";
                }

                setCheckPostCRMAll(NewStatus);

            }
        });

        btnPostCRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Counting, confirming and sending all start from CheckSavePostCRM.
                CheckSavePostCRM();

            }
        });

        GetDataIntent();
    }

    /**
     * Reads the caller's extras and starts the first page load.
     */
    private void GetDataIntent() {

        // The static flag on SearchEditCustomerFSC is reset to "0" here and set to "1" only after
        // a successful save in SavePostCRM.
        SearchEditCustomerFSC.StatusPostItem = "0";

        Intent intent = getIntent();
        // The launching intent must carry both "level" and "customer_id"; the String constructor
        // throws on a null extra.
        level = new String(intent.getStringExtra("level"));
        customer_id = new String(intent.getStringExtra("customer_id"));

        setNewLimit();

    }

    /**
     * Shows a modal spinner, sleeps 500 ms on a worker thread, then posts GetListPlan to the main
     * thread; GetListPlan's handlers dismiss the spinner.
     */
    private void LoadGetListPlan() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Created on the main thread, so the Runnable posted through it runs on the main thread,
        // where views may be touched.
        final Handler uiHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) { }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetListPlan();
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the first page and builds the list and adapter from scratch; Volley delivers both
     * callbacks on the main thread.
     */
    private void GetListPlan() {


        // A fresh list instance, handed to the new adapter below.
        ArrayDataPlans = new ArrayList<>();

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.company.example/application/sql_customer_fsc.php?mode=GetListPlanFSC",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner closes before parsing, so a parse failure still leaves the
                        // screen usable.
                        progressDialog.dismiss();

                        try {

                            JSONObject js = new JSONObject(response);

                            int StatusID = js.getInt("StatusID");

                            // StatusID 1 carries data; any other value shows the no-data layout
                            // and an info toast.
                            if (StatusID == 1) {

                                layoutNoData.setVisibility(GONE);

                                String num_row = "";
                                // If num_row is missing, the count becomes "0", so the scroll
                                // listener treats the list as complete and never asks for more
                                // pages.
                                try {

                                    num_row = js.getString("num_row");

                                    CheckNumRow = num_row;

                                } catch (Exception ex) {

                                    ex.printStackTrace();
                                    CheckNumRow = "0";


                                }
                                textNumRow.setText(CheckNumRow);

                                ListData.setVisibility(VISIBLE);
                                layoutSearch.setVisibility(VISIBLE);

                                // Every plan field is read with getString, so any missing key
                                // throws JSONException and falls into the failure branch.
                                JSONArray array_arrayDataPlan = js.optJSONArray("arrayDataPlan");
                                for (int a = 0; a < array_arrayDataPlan.length(); a++) {
                                    JSONObject json_DataPlan = array_arrayDataPlan.getJSONObject(a);

                                    String customer_id = json_DataPlan.getString("customer_id");
                                    String plan_no = json_DataPlan.getString("plan_no");
                                    String own_plan_prename_id = json_DataPlan.getString("own_plan_prename_id");
                                    String own_plan_prename = json_DataPlan.getString("own_plan_prename");
                                    String own_plan_name = json_DataPlan.getString("own_plan_name");
                                    String own_plan_surname = json_DataPlan.getString("own_plan_surname");
                                    String own_plan_join = json_DataPlan.getString("own_plan_join");
                                    String plan_type = json_DataPlan.getString("plan_type");
                                    String plan_type_name = json_DataPlan.getString("plan_type_name");
                                    String address = json_DataPlan.getString("address");

                                    arrayViewPlanDeeds = new ArrayList<>();
                                    JSONArray array_arrayDeed = json_DataPlan.getJSONArray("arrayDeed");
                                    for (int b = 0; b < array_arrayDeed.length(); b++) {
                                        JSONObject json_ArrayDeed = array_arrayDeed.getJSONObject(b);

                                        String seq_no = json_ArrayDeed.getString("seq_no");
                                        String freetxt_1 = json_ArrayDeed.getString("freetxt_1");
                                        String title_deed = json_ArrayDeed.getString("title_deed");
                                        String title_deed_name = json_ArrayDeed.getString("title_deed_name");
                                        String num_title_deed = json_ArrayDeed.getString("num_title_deed");
                                        String book_title_deed = json_ArrayDeed.getString("book_title_deed");
                                        String lot_number = json_ArrayDeed.getString("lot_number");
                                        String parcel_file_number = json_ArrayDeed.getString("parcel_file_number");

                                        arrayViewPlanDeeds.add(new ArrayViewPlanDeed(seq_no, freetxt_1, title_deed, title_deed_name, num_title_deed, book_title_deed, lot_number, parcel_file_number));
                                    }

                                    String latlong_type = json_DataPlan.getString("latlong_type");
                                    String latitude = json_DataPlan.getString("latitude");
                                    String longitude = json_DataPlan.getString("longitude");
                                    String latlong_text = json_DataPlan.getString("latlong_text");

                                    String area_rai = json_DataPlan.getString("area_rai");
                                    String ton_forecast = json_DataPlan.getString("ton_forecast");
                                    String wood_type = json_DataPlan.getString("wood_type");
                                    String wood_type_name = json_DataPlan.getString("wood_type_name");
                                    String wood_age = json_DataPlan.getString("wood_age");
                                    String cutting_status = json_DataPlan.getString("cutting_status");
                                    String cutting_status_name = json_DataPlan.getString("cutting_status_name");

                                    arrayAttachmentViewFilePlanFSCS = new ArrayList<>();
                                    JSONArray array_arrayFile = json_DataPlan.getJSONArray("arrayFile");
                                    for (int b = 0; b < array_arrayFile.length(); b++) {
                                        JSONObject json_ArrayFile = array_arrayFile.getJSONObject(b);

                                        String seq_file = json_ArrayFile.getString("seq_file");
                                        String file_name = json_ArrayFile.getString("file_name");
                                        String file_path = json_ArrayFile.getString("file_path");
                                        String file_type_id = json_ArrayFile.getString("file_type_id");
                                        String file_type_name = json_ArrayFile.getString("file_type_name");

                                        arrayAttachmentViewFilePlanFSCS.add(new ArrayAttachmentViewFilePlanFSC(seq_file, file_name, file_path, file_type_id, file_type_name));
                                    }
                                    String StatusVerify = json_DataPlan.getString("StatusVerify");

                                    // The trailing "-1" sets each new row to unticked, the value
                                    // that CheckSavePostCRM does not count and SavePostCRM skips.
                                    ArrayDataPlans.add(new arrayDataPlan(customer_id, plan_no, own_plan_prename_id, own_plan_prename, own_plan_name, own_plan_surname, own_plan_join, plan_type, plan_type_name, address, latlong_type, latitude, longitude, latlong_text, area_rai, ton_forecast, wood_type, wood_type_name, wood_age, cutting_status, cutting_status_name, arrayViewPlanDeeds, arrayAttachmentViewFilePlanFSCS, StatusVerify, "-1", ""));

                                }

                                // The button starts INVISIBLE, so this runs only on the first
                                // successful load. It is moved off screen, shown after 750 ms, and
                                // slid in at once only when 3 or fewer rows are loaded, since a
                                // list that short may never scroll down to reveal it.
                                if (LayoutButton.getVisibility() == View.INVISIBLE) {

                                    LayoutButton.animate().translationY(LayoutButton.getHeight() + 150);

                                    handler.postDelayed(new Runnable() {
                                        @Override public void run() {
                                            LayoutButton.setVisibility(View.VISIBLE);

                                            int NumCount = ArrayDataPlans.size();

                                            if (NumCount <= 3) {

                                                LayoutButton.animate().translationY(0);

                                            }

                                        }
                                    }, 750);

                                }


                                // Clears recycled views and sets a new layout manager and adapter,
                                // so a reload after Retry shows no stale rows.
                                ListData.getRecycledViewPool().clear();
                                final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                                mLayoutManager.setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(mLayoutManager);

                                // The adapter receives the same list instance that
                                // DataRefreshSearchLeave later appends to, along with the count
                                // text view and the select-all checkbox.
                                myAdapterAddressPlanFSC = new MyAdapterPostAddressPlanFSC(ListingPostItemCRM.this, getApplicationContext(), ArrayDataPlans, textNumRow,CheckPostCRM);
                                ListData.setAdapter(myAdapterAddressPlanFSC);
                                ListData.invalidate();

                                // Reopens the gate so that scrolling to the bottom can request the
                                // next page.
                                statusLoad = true;

                            } else {
                                layoutNoData.setVisibility(VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }

                        } catch (JSONException e) {

                            // On a malformed response, the gate reopens and both the error layout
                            // with Retry and the no-data layout are shown.
                            statusLoad = true;

                            layoutErrorData.setVisibility(VISIBLE);
                            progressDialog.dismiss();

                            layoutNoData.setVisibility(VISIBLE);
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network failure, the gate reopens, the same layouts are shown, and the
                // error is handed to the shared Volley alert helper.
                statusLoad = true;

                layoutErrorData.setVisibility(VISIBLE);
                progressDialog.dismiss();

                layoutNoData.setVisibility(VISIBLE);

                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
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
     * Counts the rows whose status is "1". With none ticked it shows an error dialog; otherwise it
     * asks for confirmation, showing the count.
     */
    private void CheckSavePostCRM() {

        int num_post_crm = 0;

        for (int c = 0; c < ArrayDataPlans.size(); c++) {

            String Status = ArrayDataPlans.get(c).getStatus();

            if (Status.equals("1")) {

                num_post_crm = num_post_crm + 1;

            }

        }

        // Only loaded rows are counted, since unloaded pages are not in ArrayDataPlans.
        if (num_post_crm <= 0) {

            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            pDialog.setTitleText("แจ้งเตือน!");
            pDialog.setContentText("กรุณาเลือกรายการที่ต้องการ POST");
            pDialog.setConfirmText("ตกลง");
            pDialog.setCancelable(false);
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {

                    sDialog.dismissWithAnimation();

                }
            });
            pDialog.show();

        } else {

            String NumPostCrm = "";
            if (num_post_crm != 0) {

                // For example, 3 ticked rows give "POST : 3 " followed by the item text and an
                // HTML break, placed before the confirm message.
                NumPostCrm = "POST : " + num_post_crm + " " + getResources().getString(R.string.text_item) + "<BR>";

            }

            final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);

            pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
            pDialog.setContentText(NumPostCrm + getResources().getString(R.string.text_confirm_save));
            pDialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });

            pDialog.showCancelButton(true);
            pDialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
            // The save starts only from the confirm button; cancel just closes the dialog.
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();

                    LoadSavePostCRM();

                }
            });

            pDialog.show();

        }

    }

    /**
     * Same spinner and 500 ms worker-thread delay as LoadGetListPlan, ending in SavePostCRM on the
     * main thread.
     */
    private void LoadSavePostCRM() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler uiHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) { }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        SavePostCRM();

                    }
                });
            }
        }).start();
    }

    /**
     * Builds a JSON array with one object holding customer_id and plan_no for each row whose
     * status is not "-1". For example, statuses "1", "-1", "1" give two objects, which are sent as
     * a single form field.
     */
    private void SavePostCRM() {

        JSONArray JsonPostCRM = new JSONArray();
        for (int c = 0; c < ArrayDataPlans.size(); c++) {

            arrayDataPlan arrayDataPlan = ArrayDataPlans.get(c);

            String Status = arrayDataPlan.getStatus();

            // Any status other than "-1" is sent, while CheckSavePostCRM counts only "1"; with the
            // two values used here, both give the same rows.
            if (!Status.equals("-1")) {

                JSONObject jsonObject = new JSONObject();

                try {

                    //arrayDataPlan--------------------------------------------------------------
                    jsonObject.put("customer_id", arrayDataPlan.getcustomer_id());
                    jsonObject.put("plan_no", arrayDataPlan.getplan_no());
                    //---------------------------------------------------------------------------

                    JsonPostCRM.put(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        // The save goes through VollyRequestQueueApprove, not the queue used for list requests.
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.company.example/application/sql_customer_fsc.php?mode=SaveSentPostCRMItem",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            progressDialog.dismiss();

                            JSONObject js = new JSONObject(response);
                            int StatusID = js.getInt("StatusID");

                            // On success, confirming the dialog sets the shared flag to "1" and
                            // closes this screen; any other StatusID shows a retry-later dialog
                            // and leaves the selection as it was.
                            if (StatusID == 1) {

                                SweetAlertDialog pDialog = new SweetAlertDialog(ListingPostItemCRM.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                                pDialog.setContentText(getResources().getString(R.string.text_save_completed));
                                pDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {

                                        sDialog.dismissWithAnimation();

                                        SearchEditCustomerFSC.StatusPostItem = "1";
                                        finish();

                                    }
                                });
                                pDialog.show();

                            } else {

                                SweetAlertDialog pDialog = new SweetAlertDialog(ListingPostItemCRM.this, SweetAlertDialog.ERROR_TYPE);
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
                                pDialog.show();

                            }

                        } catch (JSONException e) {
                            // An unparsable reply closes the spinner and shows an error toast; the
                            // screen stays open.
                            progressDialog.dismiss();

                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            // Replaces each null value with an empty string in the map passed in and returns that
            // same map.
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
                Collections.emptyMap();
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // The whole selection travels as one JSON string in the JsonPostCRM field, next to
                // the session credentials.
                params.put("JsonPostCRM", JsonPostCRM.toString());
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // StringRequest's parser reads the response headers to pick a charset, so a null
                // header map is swapped for an empty one before it runs; all other response values
                // are passed through unchanged.
                if (response.headers == null) {
                    // replace missing headers with an empty, non-null map
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(),
                            response.notModified,
                            response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };

        VollyRequestQueueApprove.getInstance(this).addToRequestQueue(postRequest);

    }

    /**
     * Back and the toolbar Up arrow both just close this screen, without setting the shared flag.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the given status into every loaded row and redraws the list. This needs the adapter
     * that GetListPlan creates after its first successful load.
     */
    private void setCheckPostCRMAll(String Status) {

        for (int c = 0; c < ArrayDataPlans.size(); c++) {

            arrayDataPlan arrayDataPlan = ArrayDataPlans.get(c);

            arrayDataPlan.setStatus(Status);

        }

        myAdapterAddressPlanFSC.notifyDataSetChanged();

    }

    //New Limit/////////////////////////////////////////////////////////////////////

    private void setLoadLimitItemData() {

        // Replaces the shared handler, sleeps one second on a worker thread, then on the main
        // thread sets the offset to the number of rows already loaded. For example, 20 loaded rows
        // make LimitStart 20 for the next request.
        handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) { }

                handler.post(new Runnable() {
                    @Override public void run() {

                        int scrollRow = ArrayDataPlans.size();

                        LimitStart = scrollRow;

                        DataRefreshSearchLeave();

                    }
                });

            }
        }).start();

    }

    /**
     * Resets to the first page: it hides the list, clears the count and flags, and keeps
     * statusLoad false until GetListPlan finishes.
     */
    private void setNewLimit() {

        LayoutLoadLimitData.setVisibility(GONE);

        ListData.setVisibility(GONE);
        layoutSearch.setVisibility(GONE);

        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        statusLoad = false;
        statusEndLoad = false;

        // Moves the button off screen only after it has been shown once; while still INVISIBLE it
        // is left for the first-load reveal.
        if (LayoutButton.getVisibility() != View.INVISIBLE) {
            LayoutButton.animate().translationY(LayoutButton.getHeight() + 20);
        }

        if (handler != null) {
            LayoutLoadLimitData.setVisibility(GONE);
            // Cancels pending handler work, such as the delayed button reveal or a queued page
            // load, so none of it runs against the reset state.
            handler.removeCallbacksAndMessages(null);
        }

        LoadGetListPlan();

    }

    /**
     * Fetches the next page using the current LimitStart and appends the rows to ArrayDataPlans,
     * then notifies the existing adapter. The parsing matches GetListPlan field by field and must
     * stay in the same order as the arrayDataPlan constructor.
     */
    private void DataRefreshSearchLeave() {

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.company.example/application/sql_customer_fsc.php?mode=GetListPlanFSC",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismisses the dialog left from the last load or save; dismissing one
                        // that is already closed has no effect.
                        progressDialog.dismiss();

                        try {

                            JSONObject js = new JSONObject(response);

                            int StatusID = js.getInt("StatusID");

                            if (StatusID == 1) {

                                JSONArray array_arrayDataPlan = js.optJSONArray("arrayDataPlan");
                                for (int a = 0; a < array_arrayDataPlan.length(); a++) {
                                    JSONObject json_DataPlan = array_arrayDataPlan.getJSONObject(a);

                                    String customer_id = json_DataPlan.getString("customer_id");
                                    String plan_no = json_DataPlan.getString("plan_no");
                                    String own_plan_prename_id = json_DataPlan.getString("own_plan_prename_id");
                                    String own_plan_prename = json_DataPlan.getString("own_plan_prename");
                                    String own_plan_name = json_DataPlan.getString("own_plan_name");
                                    String own_plan_surname = json_DataPlan.getString("own_plan_surname");
                                    String own_plan_join = json_DataPlan.getString("own_plan_join");
                                    String plan_type = json_DataPlan.getString("plan_type");
                                    String plan_type_name = json_DataPlan.getString("plan_type_name");
                                    String address = json_DataPlan.getString("address");

                                    arrayViewPlanDeeds = new ArrayList<>();
                                    JSONArray array_arrayDeed = json_DataPlan.getJSONArray("arrayDeed");
                                    for (int b = 0; b < array_arrayDeed.length(); b++) {
                                        JSONObject json_ArrayDeed = array_arrayDeed.getJSONObject(b);

                                        String seq_no = json_ArrayDeed.getString("seq_no");
                                        String freetxt_1 = json_ArrayDeed.getString("freetxt_1");
                                        String title_deed = json_ArrayDeed.getString("title_deed");
                                        String title_deed_name = json_ArrayDeed.getString("title_deed_name");
                                        String num_title_deed = json_ArrayDeed.getString("num_title_deed");
                                        String book_title_deed = json_ArrayDeed.getString("book_title_deed");
                                        String lot_number = json_ArrayDeed.getString("lot_number");
                                        String parcel_file_number = json_ArrayDeed.getString("parcel_file_number");

                                        arrayViewPlanDeeds.add(new ArrayViewPlanDeed(seq_no, freetxt_1, title_deed, title_deed_name, num_title_deed, book_title_deed, lot_number, parcel_file_number));
                                    }

                                    String latlong_type = json_DataPlan.getString("latlong_type");
                                    String latitude = json_DataPlan.getString("latitude");
                                    String longitude = json_DataPlan.getString("longitude");
                                    String latlong_text = json_DataPlan.getString("latlong_text");

                                    String area_rai = json_DataPlan.getString("area_rai");
                                    String ton_forecast = json_DataPlan.getString("ton_forecast");
                                    String wood_type = json_DataPlan.getString("wood_type");
                                    String wood_type_name = json_DataPlan.getString("wood_type_name");
                                    String wood_age = json_DataPlan.getString("wood_age");
                                    String cutting_status = json_DataPlan.getString("cutting_status");
                                    String cutting_status_name = json_DataPlan.getString("cutting_status_name");

                                    arrayAttachmentViewFilePlanFSCS = new ArrayList<>();
                                    JSONArray array_arrayFile = json_DataPlan.getJSONArray("arrayFile");
                                    for (int b = 0; b < array_arrayFile.length(); b++) {
                                        JSONObject json_ArrayFile = array_arrayFile.getJSONObject(b);

                                        String seq_file = json_ArrayFile.getString("seq_file");
                                        String file_name = json_ArrayFile.getString("file_name");
                                        String file_path = json_ArrayFile.getString("file_path");
                                        String file_type_id = json_ArrayFile.getString("file_type_id");
                                        String file_type_name = json_ArrayFile.getString("file_type_name");

                                        arrayAttachmentViewFilePlanFSCS.add(new ArrayAttachmentViewFilePlanFSC(seq_file, file_name, file_path, file_type_id, file_type_name));
                                    }
                                    String StatusVerify = json_DataPlan.getString("StatusVerify");

                                    // New rows are appended, not replaced, and also start as "-1",
                                    // so a select-all done earlier does not cover them.
                                    ArrayDataPlans.add(new arrayDataPlan(customer_id, plan_no, own_plan_prename_id, own_plan_prename, own_plan_name, own_plan_surname, own_plan_join, plan_type, plan_type_name, address, latlong_type, latitude, longitude, latlong_text, area_rai, ton_forecast, wood_type, wood_type_name, wood_age, cutting_status, cutting_status_name, arrayViewPlanDeeds, arrayAttachmentViewFilePlanFSCS, StatusVerify, "-1", ""));

                                }

                                // The adapter holds this same list, so a change notification is
                                // enough and no new adapter is needed.
                                myAdapterAddressPlanFSC.notifyDataSetChanged();

                                statusLoad = true;

                            } else {
                                // A non-success status on a later page only reopens the gate and
                                // shows a toast; the rows already loaded stay in place.
                                statusLoad = true;
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            statusLoad = true;
                            progressDialog.dismiss();

                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                statusLoad = true;
                progressDialog.dismiss();

                // A failed page request reopens the gate, so the next bottom-of-scroll event
                // retries the same offset.
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The same parameters as the first-page request; only LimitStart has moved
                // forward, and the count from the first page is sent back.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's visibility to MyApplication; a pause is reported from onPause,
        // onStop and onDestroy alike.
        MyApplication.activityResumed();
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

    //Destroy
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

}
