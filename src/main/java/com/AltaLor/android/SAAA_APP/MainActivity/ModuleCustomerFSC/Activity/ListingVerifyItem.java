/*
 * Shows the plans of one customer, fetched page by page from a server, and lets the user mark each
 * plan as passed ("1") or not passed ("2") before posting those decisions back. The flow starts in
 * onCreate, which binds the views and calls GetDataIntent. That leads to setNewLimit, then
 * LoadGetListPlan, then GetListPlan, which builds the list and a new adapter. Reaching the bottom
 * of the scroll view runs setLoadLimitItemData and then DataRefreshSearchLeave, which appends the
 * next page to the same list. Saving goes through CheckSaveVerify, then LoadSaveVerify, then
 * SaveVerify. All of these share ArrayDataPlans, CheckNumRow, LimitStart, the statusLoad gate and
 * one progressDialog field.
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterVerityAddressPlanFSC;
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

public class ListingVerifyItem extends AppCompatActivity {

    /**
     * Login preferences, read once in onCreate for USERID and TOKEN, which default to "" when
     * missing; both values go into every request this screen sends.
     */
    private SharedPreferences sp, spLanguage;
    /**
     * One spinner shared by loading and saving: each Load method replaces it, and the matching
     * request callbacks dismiss whichever dialog is current.
     */
    private ProgressDialog progressDialog;
    private String TOKEN, UserID, Language;

    /**
     * Error panel with a Retry button, shown when the first page fails to arrive or to parse;
     * Retry reloads from offset 0.
     */
    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;
    private LinearLayout layoutNoData;

    private RecyclerView ListData;

    private TextView textNumRow;
    private CardView   layoutSearch,LayoutButton;
    private MyAdapterVerityAddressPlanFSC myAdapterVerityAddressPlanFSC;

    private LinearLayout LayoutCheckBoxAll,LayoutLoadLimitData,LayoutCheckVerify;

    private Button btnVerify;

    /**
     * customer_id and level come from the launching intent and, like the fixed type "verify", are
     * sent with every list request.
     */
    private String customer_id;
    private String level;
    private String type = "verify";

    /**
     * Loaded plans in display order. GetListPlan replaces this list object and hands the new one
     * to a new adapter, while DataRefreshSearchLeave appends to that same object, so the adapter
     * shows appended rows after notifyDataSetChanged. Its size is also the paging offset.
     */
    private ArrayList<arrayDataPlan>   ArrayDataPlans  = new ArrayList<>();
    /**
     * Scratch lists, rebuilt as fresh objects for each parsed plan so that every plan keeps its
     * own deeds and files rather than sharing one list.
     */
    private ArrayList<ArrayViewPlanDeed> arrayViewPlanDeeds = new ArrayList<>();
    private ArrayList<ArrayAttachmentViewFilePlanFSC> arrayAttachmentViewFilePlanFSCS = new ArrayList<>();


    /**
     * Total row count as a string from the server's num_row; "-1" means no first page has loaded
     * yet, and "0" is used when num_row is missing. It is sent back as seach_row on every list
     * request.
     */
    private String CheckNumRow = "-1";

    // paging offset and page size
    private int LimitStart = 0;
    private int LimitItem = 10;

    private NestedScrollView nestedScrollView;

    private LinearLayout LayoutCheckbox;
    private CheckBox CheckYes,CheckNo;

    /**
     * statusEndLoad makes the "all loaded" toast appear once per listing; statusLoad is the gate
     * that lets only one page request run at a time and is false until the first page has
     * succeeded.
     */
    private boolean statusEndLoad = false, statusLoad = true;
    /**
     * Posts the delayed button reveal and the delayed page loads; setNewLimit clears its pending
     * callbacks before reloading.
     */
    private Handler handler = new Handler();

    /**
     * Closes the screen without touching SearchCustomerFSC.StatusPostItem, so it keeps the "0" set
     * in GetDataIntent.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Binds the views, wires the retry, scroll, checkbox and save listeners, and only then calls
     * GetDataIntent, because the load path it starts touches those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_verify_item);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Reads the credentials from private preferences; missing keys give empty strings rather
        // than null.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);

        Retry   = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        layoutNoData = findViewById(R.id.not_data);

        // Draws the error panel above its siblings so it covers the list area when shown.
        layoutErrorData.bringToFront();
        // Hides the error panel and restarts the listing from the first page, resetting the paging
        // state.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                setNewLimit();
            }
        });

        btnVerify = findViewById(R.id.btn_verify);

        ListData = findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);

        // Turns off the list's own scrolling so the outer NestedScrollView scrolls the whole page;
        // the bottom-of-page check below measures that outer view.
        ListData.setNestedScrollingEnabled(false);
        textNumRow = findViewById(R.id.text_num_row);
        layoutSearch = findViewById(R.id.layout_search);

        LayoutCheckBoxAll = findViewById(R.id.layout_checkbox);
        LayoutLoadLimitData = findViewById(R.id.layout_loadlimit_data);
        LayoutButton = findViewById(R.id.layout_btn);

        nestedScrollView = findViewById(R.id.slid);

        LayoutCheckbox = findViewById(R.id.layout_checkbox);
        CheckYes = findViewById(R.id.checkbox_yes);
        CheckNo = findViewById(R.id.checkbox_no);

        // Drives two things from scrolling: the sliding save button, and paging when the bottom is
        // reached.
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // Scrolling down slides the button bar into place (translation 0); scrolling
                    // up pushes it below the screen by its height plus 20 pixels.
                    if (scrollY > oldScrollY) {
                        LayoutButton.animate().translationY(0);
                    }
                    if (scrollY < oldScrollY) {
                        LayoutButton.animate().translationY(LayoutButton.getHeight() + 20);
                    }

                    // reached the bottom: load the next page or report that all items are shown
                    if (scrollY == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
                        // The bottom check compares scrollY with the content height minus the
                        // viewport height. For example, with num_row "25": at 10 loaded items a
                        // page load starts; then 20; at 25 the size reaches the total and the
                        // toast shows. Before the first page arrives, CheckNumRow is "-1", so any
                        // size is at least the total and nothing loads.
                        int TotalItem = Integer.parseInt(CheckNumRow);
                        if ((ArrayDataPlans.size() >= TotalItem) || ArrayDataPlans.size() == 0) {
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // The "-1" test stops the toast while no count is known, and
                            // statusEndLoad keeps it to one toast until setNewLimit clears the
                            // flag.
                            if (!CheckNumRow.equals("-1") && !statusEndLoad) {
                                statusEndLoad = true;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            LayoutButton.animate().translationY(LayoutButton.getHeight() + 20);
                            // Clearing statusLoad before the request starts stops repeated bottom
                            // events from firing duplicate page requests; the response handlers
                            // set it back to true.
                            if(statusLoad) {
                                statusLoad = false;
                                setLoadLimitItemData();
                            }
                        }
                    }

                }
            });
        }

        // Makes the two checkboxes mutually exclusive. Checking "yes" clears "no" and marks every
        // loaded plan "1"; unchecking it marks them all "-1" again.
        CheckYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String status = "-1";
                if(CheckYes.isChecked()){
                    CheckNo.setChecked(false);
                    status = "1";
                }
                setCheckYesNoAll(status);
            }
        });

        // Mirror of the "yes" box: checking marks every loaded plan "2" and clears "yes";
        // unchecking resets all to "-1".
        CheckNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String status = "-1";
                if(CheckNo.isChecked()){
                    CheckYes.setChecked(false);
                    status = "2";
                }
                setCheckYesNoAll(status);
            }
        });

        // Saving first goes through CheckSaveVerify, which asks for confirmation or reports that
        // nothing is selected.
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckSaveVerify();
            }
        });

        // Runs last so that every view used by setNewLimit and the load path is already bound.
        GetDataIntent();
    }

    /**
     * onPause, onStop and onDestroy each report the pause to MyApplication, and onResume reports
     * the resume, so a single pause can be reported more than once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        MyApplication.activityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * The toolbar's up arrow closes the screen the same way as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Retrieved data from previous activity
    private void GetDataIntent(){

        // Resets the shared static flag; only a confirmed successful save sets it to "1" before
        // this screen finishes.
        SearchCustomerFSC.StatusPostItem = "0";

        Intent intentCreate = getIntent();
        // Both extras must be present, because new String(null) throws NullPointerException.
        level = new String(intentCreate.getStringExtra("level"));
        customer_id = new String(intentCreate.getStringExtra("customer_id"));

        setNewLimit();
    }

    /**
     * Loads the first page into a new list and rebuilds the RecyclerView's layout manager and
     * adapter around it. On success it opens the paging gate. On a non-1 StatusID it shows the
     * no-data view, and on a parse error it shows the retry panel.
     */
    private void GetListPlan() {
        // A new list object, so rows from a previous listing are dropped and the adapter created
        // below receives this exact instance.
        ArrayDataPlans = new ArrayList<>();

        final StringRequest request = new StringRequest(Request.Method.POST, "https://saaa-api.example/application/sql_customer_fsc.php?mode=GetListPlanFSC",
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        // Dismisses the spinner created by LoadGetListPlan before the response is
                        // parsed, so the dialog also closes on the error paths.
                        progressDialog.dismiss();
                        try {
                            JSONObject JsonObject = new JSONObject(response);
                            int StatusID = JsonObject.getInt("StatusID");
                            // StatusID 1 means data is present; any other value is treated as "not
                            // found".
                            if (StatusID == 1) {
                                layoutNoData.setVisibility(View.GONE);

                                //Get num row product for search
                                try {
                                    // Falls back to "0" when num_row is absent. With that value
                                    // the scroll check treats the list as complete once any items
                                    // are loaded.
                                    CheckNumRow = JsonObject.getString("num_row");
                                }catch (Exception e){
                                    e.printStackTrace();
                                    CheckNumRow = "0";
                                }

                                //set displayed number of products.
                                textNumRow.setText(CheckNumRow);

                                ListData.setVisibility(View.VISIBLE);

                                layoutSearch.setVisibility(View.VISIBLE);

                                JSONArray listdata = JsonObject.optJSONArray("arrayDataPlan");
                                // Every plan, deed and file field is read with getString, so one
                                // missing key throws JSONException and the catch below discards
                                // the whole page.
                                for (int i = 0; i < listdata.length(); i++) {
                                    JSONObject objectData = listdata.getJSONObject(i);

                                    String customer_id        = objectData.getString("customer_id");
                                    String plan_no            = objectData.getString("plan_no");
                                    String own_plan_prename_id= objectData.getString("own_plan_prename_id");
                                    String own_plan_prename   = objectData.getString("own_plan_prename");
                                    String own_plan_name      = objectData.getString("own_plan_name");
                                    String own_plan_surname   = objectData.getString("own_plan_surname");
                                    String own_plan_join      = objectData.getString("own_plan_join");

                                    String plan_type          = objectData.getString("plan_type");
                                    String plan_type_name     = objectData.getString("plan_type_name");
                                    String address            = objectData.getString("address");

                                    // A fresh deed list for this plan; the attachment list is
                                    // reset the same way further down.
                                    arrayViewPlanDeeds = new ArrayList<>();
                                    JSONArray listdetail = objectData.getJSONArray("arrayDeed");
                                    for (int z = 0; z < listdetail.length(); z++) {
                                        JSONObject objectList = listdetail.getJSONObject(z);

                                        String seq_no = objectList.getString("seq_no");
                                        String freetxt_1 = objectList.getString("freetxt_1");

                                        String title_deed = objectList.getString("title_deed");
                                        String title_deed_name = objectList.getString("title_deed_name");
                                        String num_title_deed = objectList.getString("num_title_deed");
                                        String book_title_deed = objectList.getString("book_title_deed");

                                        String lot_number = objectList.getString("lot_number");
                                        String parcel_file_number = objectList.getString("parcel_file_number");
                                        arrayViewPlanDeeds.add(new ArrayViewPlanDeed(seq_no,freetxt_1,title_deed, title_deed_name,  num_title_deed,book_title_deed,lot_number, parcel_file_number));
                                    }

                                    String latlong_type       = objectData.getString("latlong_type");
                                    String latitude           = objectData.getString("latitude");
                                    String longitude          = objectData.getString("longitude");
                                    String latlong_text       = objectData.getString("latlong_text");

                                    String area_rai           = objectData.getString("area_rai");
                                    String ton_forecast       = objectData.getString("ton_forecast");
                                    String wood_type          = objectData.getString("wood_type");
                                    String wood_type_name     = objectData.getString("wood_type_name");
                                    String wood_age           = objectData.getString("wood_age");

                                    String cutting_status     = objectData.getString("cutting_status");
                                    String cutting_status_name= objectData.getString("cutting_status_name");

                                    arrayAttachmentViewFilePlanFSCS = new ArrayList<>();
                                    JSONArray listfile = objectData.getJSONArray("arrayFile");
                                    for (int j = 0; j < listfile.length(); j++) {

                                        JSONObject objList = listfile.getJSONObject(j);

                                        String seq_file        =  objList.getString("seq_file");
                                        String file_name        =  objList.getString("file_name");
                                        String file_path        =  objList.getString("file_path");

                                        String file_type_id     =  objList.getString("file_type_id");
                                        String file_type_name   =  objList.getString("file_type_name");

                                        arrayAttachmentViewFilePlanFSCS.add(new ArrayAttachmentViewFilePlanFSC(seq_file, file_name, file_path, file_type_id, file_type_name));
                                    }

                                    String StatusVerify       = objectData.getString("StatusVerify");

                                    // Each plan starts with the trailing values "-1" and "", and
                                    // "-1" is the value the selection code treats as no decision.
                                    ArrayDataPlans.add(new arrayDataPlan(customer_id, plan_no, own_plan_prename_id,
                                            own_plan_prename, own_plan_name, own_plan_surname, own_plan_join,
                                            plan_type, plan_type_name, address,latlong_type, latitude, longitude, latlong_text,
                                            area_rai, ton_forecast, wood_type, wood_type_name, wood_age,cutting_status,  cutting_status_name,
                                            arrayViewPlanDeeds, arrayAttachmentViewFilePlanFSCS,StatusVerify, "-1","")
                                    );
                                }

                                // On first display the bar is parked below the screen (height plus
                                // 150). After 750 ms it becomes visible, but it slides in at once
                                // only when 3 or fewer plans are loaded; with more, the next
                                // downward scroll brings it in.
                                if(LayoutButton.getVisibility() == View.INVISIBLE) {
                                    LayoutButton.animate().translationY(LayoutButton.getHeight() + 150);
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            LayoutButton.setVisibility(View.VISIBLE);
                                            if(ArrayDataPlans.size() <= 3 ) LayoutButton.animate().translationY(0);
                                        }
                                    }, 750);
                                }

                                // Clears cached row views and installs a new layout manager and
                                // adapter, so views from an earlier listing are not reused for the
                                // new list.
                                ListData.getRecycledViewPool().clear();

                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication());
                                ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(layoutManager);

                                // The adapter also receives the count text and both checkboxes, so
                                // rows can affect them directly.
                                myAdapterVerityAddressPlanFSC = new MyAdapterVerityAddressPlanFSC(ListingVerifyItem.this,getApplicationContext(), ArrayDataPlans,textNumRow,CheckYes,CheckNo);
                                ListData.setAdapter(myAdapterVerityAddressPlanFSC);
                                ListData.invalidate();

                                // Opens the paging gate only after the first page and its adapter
                                // exist, which DataRefreshSearchLeave depends on to call
                                // notifyDataSetChanged.
                                statusLoad = true;

                            } else {
                                // A non-1 StatusID leaves the list hidden, as setNewLimit left it,
                                // and shows the no-data layout.
                                layoutNoData.setVisibility(View.VISIBLE);

                                progressDialog.dismiss();

                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            // A malformed response shows both the retry panel and the no-data
                            // layout; statusLoad stays false, so paging stays off until a retry
                            // succeeds.
                            layoutErrorData.setVisibility(View.VISIBLE);

                            progressDialog.dismiss();

                            layoutNoData.setVisibility(View.VISIBLE);

                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures get the same retry and no-data layouts, with the message chosen
                // by CustomApplication.AlertVollyError.
                layoutErrorData.setVisibility(View.VISIBLE);

                progressDialog.dismiss();

                layoutNoData.setVisibility(View.VISIBLE);

                CustomApplication.AlertVollyError(getApplication(), error, Language);

            }
        }) {
            // On the first call this sends search_limit_start 0, search_limit_item 10 and
            // seach_row "-1", the values setNewLimit reset just before.
            @Override protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                params.put("level",level);
                params.put("type",type);
                params.put("search_limit_start", String.valueOf(LimitStart));
                params.put("search_limit_item", String.valueOf(LimitItem));
                params.put("seach_row", CheckNumRow);
                return params;
            }
        };
        // Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(ListingVerifyItem.this).addToRequestQueue(request);
    }

    /**
     * Shows a non-cancelable spinner, waits 500 ms on a background thread, then runs GetListPlan
     * back on the thread that created threadHandler.
     */
    private void LoadGetListPlan(){
        progressDialog = new ProgressDialog(ListingVerifyItem.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is created on the calling thread, here the UI thread, so GetListPlan and its
        // view work run there and not on the sleeping thread.
        final Handler threadHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try { Thread.sleep(500); } catch (Exception e) { }
                threadHandler.post(new Runnable() {
                    @Override   public void run() {
                        GetListPlan();
                    }
                });
            }
        }).start();
    }

    /**
     * Counts the loaded plans marked "1" and "2" and asks the user to confirm the save; when both
     * counts are 0, it shows an error dialog instead and nothing is sent.
     */
    private void CheckSaveVerify() {
        int approveCount = 0, rejectCount = 0;
        for (int i = 0; i < ArrayDataPlans.size(); i++) {
            arrayDataPlan obj = ArrayDataPlans.get(i);
            if(obj.getStatus().equals("1")) approveCount++;
            if(obj.getStatus().equals("2")) rejectCount++;
        }
        // Plans still at "-1" are not counted, so a list with no marks goes to the "nothing
        // selected" branch.
        if ((approveCount > 0) || (rejectCount > 0)) {
            String AlertApprove = "", AlertReject = "";

            // Each nonzero count becomes its own line ending in "<BR>". For example, 3 passed and
            // 0 not passed gives a single line for the 3, followed by the confirm-save text.
            if(approveCount != 0) AlertApprove = "ผ่าน : " + approveCount + " " + getResources().getString(R.string.text_item) + "<BR>";
            if(rejectCount != 0) AlertReject  = "ไม่ผ่าน : " + rejectCount + " " + getResources().getString(R.string.text_item) + "<BR>";

            SweetAlertDialog dialog = new SweetAlertDialog(ListingVerifyItem.this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
            dialog.setContentText(AlertApprove + AlertReject + getResources().getString(R.string.text_confirm_save));
            dialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
            dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            dialog.showCancelButton(true);
            dialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
            // Only the confirm button continues to the save; cancel just closes the dialog.
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    LoadSaveVerify();
                }
            });
            dialog.show();
        }else{
            // A non-cancelable alert that closes only through its confirm button and leaves the
            // marks unchanged.
            SweetAlertDialog dialog = new SweetAlertDialog(ListingVerifyItem.this, SweetAlertDialog.ERROR_TYPE);
            dialog.setTitleText("แจ้งเตือน!");
            dialog.setContentText("กรุณาเลือกรายการที่ต้องการตรวจสอบ");
            dialog.setConfirmText("ตกลง");
            dialog.setCancelable(false);
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            dialog.show();
        }
    }

    /**
     * The same spinner, 500 ms delay and UI-thread hand-off as LoadGetListPlan, but it ends in
     * SaveVerify.
     */
    private void LoadSaveVerify() {
        progressDialog = new ProgressDialog(ListingVerifyItem.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler threadHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                threadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveVerify();
                    }
                });
            }
        }).start();
    }

    /**
     * Collects every loaded plan whose status is not "-1" into a JSON array and posts it with the
     * credentials. On StatusID 1 it shows a success dialog that sets the shared flag and closes
     * the screen; any other outcome leaves the screen open.
     */
    private void SaveVerify() {
        // The array is built once, before the request, so it holds the marks as they were when the
        // save was confirmed; getParams only serializes it.
        final JSONArray ArrayJson = new JSONArray();
        for (int i = 0; i < ArrayDataPlans.size(); i++) {
            arrayDataPlan obj = ArrayDataPlans.get(i);
            // Skips undecided plans, so only "1" and "2" entries are sent, each with customer_id,
            // plan_no, StatusCheck and Comment.
            if(!(obj.getStatus().equals("-1"))){
                JSONObject DataJson = new JSONObject();
                try {
                    DataJson.put("customer_id", obj.getcustomer_id());
                    DataJson.put("plan_no", obj.getplan_no());
                    DataJson.put("StatusCheck",obj.getStatus());
                    DataJson.put("Comment",obj.getComment());
                    ArrayJson.put(DataJson);
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The save uses a separate mode on the same endpoint and a separate request queue from the
        // listing.
        final StringRequest request = new StringRequest(Request.Method.POST,"https://saaa-api.example/application/sql_customer_fsc.php?mode=SavePostVerifyItem",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();

                            JSONObject JsonObject = new JSONObject(response);
                            int StatusID = JsonObject.getInt("StatusID");

                            SweetAlertDialog dialog;
                            // Success closes the screen only after the user taps OK, because
                            // finish() runs inside the confirm listener.
                            if (StatusID == 1) {
                                dialog = new SweetAlertDialog(ListingVerifyItem.this, SweetAlertDialog.SUCCESS_TYPE);
                                dialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                                dialog.setContentText(getResources().getString(R.string.text_save_completed));
                                dialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                                dialog.setCancelable(false);
                                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();

                                        // Set just before finish(), so the flag becomes "1" only
                                        // when a save has succeeded and been acknowledged.
                                        SearchCustomerFSC.StatusPostItem = "1";

                                        finish();
                                    }
                                });
                            } else {
                                // On a rejected save the screen stays open with its marks intact,
                                // so the user can try again.
                                dialog = new SweetAlertDialog(ListingVerifyItem.this, SweetAlertDialog.ERROR_TYPE);
                                dialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                                dialog.setContentText(getResources().getString(R.string.text_data_fail_try_again));
                                dialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                                dialog.setCancelable(false);
                                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                });
                            }
                            dialog.show();

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }

                }, new Response.ErrorListener() {
            // Network errors close the spinner and leave all marks in place.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            private Map<String, String> checkParams(Map<String, String> params) {
                for (Map.Entry<String, String> pairs : params.entrySet()) {
                    if (pairs.getValue() == null) {
                        params.put(pairs.getKey(), "");
                    }
                }
                return params;
            }

            // The payload has only three fields: TOKEN, User_id, and the JsonVerify array as a
            // JSON string.
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = Collections.emptyMap();
                params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                params.put("JsonVerify",ArrayJson.toString());

                return params;
            }

            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                // Volley expects non-null headers when parsing the response
                return super.parseNetworkResponse(response.headers == null
                        ? new NetworkResponse(response.statusCode, response.data, Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs)
                        : response);
            }
        };

        // Add the request to the RequestQueue.
        VollyRequestQueueApprove.getInstance(this).addToRequestQueue(request);
    }

    /**
     * After a 1-second delay on a background thread, sets the offset to the number of plans
     * already loaded and requests the next page on the UI thread.
     */
    private void setLoadLimitItemData(){

        // Replaces the shared handler, so setNewLimit's removeCallbacksAndMessages only reaches
        // callbacks posted on this newest handler.
        handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try { Thread.sleep(1000); } catch (Exception e) { }
                handler.post(new Runnable() {
                    @Override public void run() {

                        // The offset equals the loaded count. For example, with 10 loaded and
                        // LimitItem 10, the request asks for rows 10 to 19.
                        int size = ArrayDataPlans.size();
                        LimitStart = size ;
                        DataRefreshSearchLeave();

                    }
                });
            }
        }).start();

    }

    /**
     * Fetches the next page with the same endpoint and parameters as GetListPlan and appends the
     * parsed plans to the existing list instead of replacing it. It doesn't read num_row, so
     * CheckNumRow keeps the total from the first page.
     */
    private void DataRefreshSearchLeave(){

        StringRequest request = new StringRequest(Request.Method.POST, "https://saaa-api.example/application/sql_customer_fsc.php?mode=GetListPlanFSC",
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject JsonObject = new JSONObject(response);
                            int StatusID = JsonObject.getInt("StatusID");
                            if (StatusID == 1) {

                                // Parsing mirrors GetListPlan field for field, so a missing key
                                // again aborts the whole page.
                                JSONArray listdata = JsonObject.optJSONArray("arrayDataPlan");
                                for (int h = 0; h < listdata.length(); h++) {
                                    JSONObject objectData = listdata.getJSONObject(h);

                                    String customer_id        = objectData.getString("customer_id");
                                    String plan_no            = objectData.getString("plan_no");
                                    String own_plan_prename_id= objectData.getString("own_plan_prename_id");
                                    String own_plan_prename   = objectData.getString("own_plan_prename");
                                    String own_plan_name      = objectData.getString("own_plan_name");
                                    String own_plan_surname   = objectData.getString("own_plan_surname");
                                    String own_plan_join      = objectData.getString("own_plan_join");

                                    String plan_type          = objectData.getString("plan_type");
                                    String plan_type_name     = objectData.getString("plan_type_name");
                                    String address            = objectData.getString("address");

                                    arrayViewPlanDeeds = new ArrayList<>();
                                    JSONArray listdetail = objectData.getJSONArray("arrayDeed");
                                    for (int z = 0; z < listdetail.length(); z++) {
                                        JSONObject objectList = listdetail.getJSONObject(z);

                                        String seq_no = objectList.getString("seq_no");
                                        String freetxt_1 = objectList.getString("freetxt_1");

                                        String title_deed = objectList.getString("title_deed");
                                        String title_deed_name = objectList.getString("title_deed_name");
                                        String num_title_deed = objectList.getString("num_title_deed");
                                        String book_title_deed = objectList.getString("book_title_deed");

                                        String lot_number = objectList.getString("lot_number");
                                        String parcel_file_number = objectList.getString("parcel_file_number");

                                        arrayViewPlanDeeds.add(new ArrayViewPlanDeed(seq_no,freetxt_1,title_deed, title_deed_name,  num_title_deed,book_title_deed,lot_number, parcel_file_number));
                                    }

                                    String latlong_type       = objectData.getString("latlong_type");
                                    String latitude           = objectData.getString("latitude");
                                    String longitude          = objectData.getString("longitude");
                                    String latlong_text       = objectData.getString("latlong_text");

                                    String area_rai           = objectData.getString("area_rai");
                                    String ton_forecast       = objectData.getString("ton_forecast");
                                    String wood_type          = objectData.getString("wood_type");
                                    String wood_type_name     = objectData.getString("wood_type_name");
                                    String wood_age           = objectData.getString("wood_age");

                                    String cutting_status     = objectData.getString("cutting_status");
                                    String cutting_status_name= objectData.getString("cutting_status_name");

                                    arrayAttachmentViewFilePlanFSCS = new ArrayList<>();
                                    JSONArray listfile = objectData.getJSONArray("arrayFile");
                                    for (int j = 0; j < listfile.length(); j++) {
                                        JSONObject objList = listfile.getJSONObject(j);

                                        String seq_file        =  objList.getString("seq_file");
                                        String file_name        =  objList.getString("file_name");
                                        String file_path        =  objList.getString("file_path");

                                        String file_type_id     =  objList.getString("file_type_id");
                                        String file_type_name   =  objList.getString("file_type_name");

                                        arrayAttachmentViewFilePlanFSCS.add(new ArrayAttachmentViewFilePlanFSC(seq_file, file_name, file_path, file_type_id, file_type_name));
                                    }

                                    String StatusVerify       = objectData.getString("StatusVerify");

                                    // Appends to the list object the current adapter holds, which
                                    // is why there is no new adapter here.
                                    ArrayDataPlans.add(new arrayDataPlan(customer_id, plan_no, own_plan_prename_id,
                                            own_plan_prename, own_plan_name, own_plan_surname, own_plan_join,
                                            plan_type, plan_type_name, address,latlong_type, latitude, longitude, latlong_text,
                                            area_rai, ton_forecast, wood_type, wood_type_name, wood_age,cutting_status,  cutting_status_name,
                                            arrayViewPlanDeeds, arrayAttachmentViewFilePlanFSCS,StatusVerify, "-1","")
                                    );
                                }
                                // Redraws every row, including the new ones; the counts from
                                // CheckSaveVerify and the bulk checkboxes then cover the appended
                                // plans as well.
                                myAdapterVerityAddressPlanFSC.notifyDataSetChanged();

                                // Reopens the gate so the next bottom hit can load the following
                                // page.
                                statusLoad = true;

                            } else {
                                // The dialog is dismissed again here. statusLoad is reset, so the
                                // next bottom hit retries this page.
                                statusLoad = true;
                                progressDialog.dismiss();

                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            // Reopening the gate on failure makes the next bottom hit retry the
                            // same offset, because no plans were appended.
                            statusLoad = true;
                            progressDialog.dismiss();

                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure also reopens the gate, and the offset stays unchanged for the
                // retry.
                statusLoad = true;
                progressDialog.dismiss();

                CustomApplication.AlertVollyError(getApplication(), error, Language);

            }
        }) {
            // Identical to the first request except that search_limit_start now holds the loaded
            // count set in setLoadLimitItemData.
            @Override protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                params.put("level",level);
                params.put("type",type);
                params.put("search_limit_start", String.valueOf(LimitStart));
                params.put("search_limit_item", String.valueOf(LimitItem));
                params.put("seach_row", CheckNumRow);
                return params;
            }
        };
        // Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(ListingVerifyItem.this).addToRequestQueue(request);
    }

    /**
     * Applies one status ("1", "2" or "-1") to every plan loaded so far; plans from later pages
     * arrive with "-1".
     */
    private void setCheckYesNoAll(String status){
        for (int i = 0; i < ArrayDataPlans.size(); i++) {
            arrayDataPlan obj = ArrayDataPlans.get(i);
            obj.setStatus(status);
        }
        // Refreshes all rows so each row shows the bulk choice.
        myAdapterVerityAddressPlanFSC.notifyDataSetChanged();
    }

    /**
     * Starts a fresh listing: hides the list, resets paging to offset 0 and size 10, forgets the
     * total, closes the paging gate and clears the end-toast flag, then starts the load.
     */
    private void setNewLimit() {
        LayoutLoadLimitData.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        LimitStart = 0;
        LimitItem = 10;

        // "-1" stops both the paging branch and the end toast until a new count arrives.
        CheckNumRow = "-1";
        // The gate stays closed until GetListPlan succeeds, so scrolling during the reload cannot
        // start a page request.
        statusLoad = false;
        statusEndLoad = false;
        // Pushes the button bar off screen unless it is still in its initial INVISIBLE state,
        // which GetListPlan handles with its own delayed reveal.
        if(LayoutButton.getVisibility() != View.INVISIBLE) {
            LayoutButton.animate().translationY(LayoutButton.getHeight() + 20);
        }
        // Drops pending delayed page loads and button reveals, so a callback from the old listing
        // cannot run after the reset.
        if(handler != null) {
            LayoutLoadLimitData.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
        }

        LoadGetListPlan();
    }
}
