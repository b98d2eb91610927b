/*
 * Shows a read-only history listing: on creation it reads the user and token from preferences and
 * five keys from the launching intent, posts them to a server endpoint, and renders the JSON reply
 * in two RecyclerViews. LoadDataListingApprove shows a blocking spinner, waits briefly on a worker
 * thread, then returns to the main thread to call DataListingApprove, which builds and queues the
 * Volley request. The response listener parses three header arrays and a nested customer, item and
 * sub-value tree into the list fields, then attaches a horizontal header adapter and a vertical
 * data adapter. Failures show no-data and retry overlays, Retry repeats the same load path, and
 * onDestroy cancels the pending request.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterHistory.MyAdapterHeadSpecHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterHistory.MyAdapterHistoryHead;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadValue;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayItemValueHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayListingItemHistoryQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySubItemValue1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySubItemValue2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySumValueCut;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayValueCut;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request inputs and parsed results live in fields so the Volley listeners, the Retry handler and
 * the lifecycle callbacks can share them; the worker thread in LoadDataListingApprove reads none
 * of them and only posts back to the main thread.
 */
public class ActivityListingHistoryQWS extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * UserID and TOKEN come from LoginPreferences, and StepNo, WcSpec, BranchId, SeqHead and
     * DateOut come from the intent; all seven are sent as POST fields, while Language is set in
     * attachBaseContext and reused for error alerts.
     */
    private String UserID, TOKEN, StepNo, WcSpec, BranchId, SeqHead, DateOut, Language, LanguageID;
    /**
     * Retry overlay, made visible only when the request fails or its reply cannot be parsed.
     */
    private RelativeLayout layoutErrorData;
    /**
     * layoutNodata is shown on every outcome except success; LayoutHeadTop is made visible only on
     * success.
     */
    private LinearLayout layoutNodata, LayoutHeadTop;
    private AppCompatButton Retry;
    private SharedPreferences sp;

    /**
     * A new dialog is created on each load; stringRequest keeps the latest request so onDestroy
     * can cancel it.
     */
    private ProgressDialog progressDialog;
    private StringRequest stringRequest;

    /**
     * Header lists are filled once per reply; arrayHeadQWS1s goes to both adapters, the other two
     * only to the data adapter.
     */
    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s = new ArrayList<>();
    private ArrayList<ArrayHeadQWS2> arrayHeadQWS2s = new ArrayList<>();
    private ArrayList<ArrayHeadQWS3> arrayHeadQWS3s = new ArrayList<>();
    /**
     * Top-level rows, one per entry of array_data_cus.
     */
    private ArrayList<ArrayListingItemHistoryQWS> arrayListingItemHistoryQWS = new ArrayList<>();
    /**
     * These nested lists are working slots that are reassigned for each customer or item while
     * parsing, so after a parse they point only at the last customer's or last item's lists.
     */
    private ArrayList<ArrayHeadValue> arrayHeadValues = new ArrayList<>();
    private ArrayList<ArrayItemValueHistory> arrayItemValues = new ArrayList<>();
    private ArrayList<ArraySubItemValue1> arraySubItemValue1s = new ArrayList<>();
    private ArrayList<ArraySubItemValue2> arraySubItemValue2s = new ArrayList<>();
    private ArrayList<ArraySumValueCut> arraySumValueCuts = new ArrayList<>();
    private ArrayList<ArrayValueCut> arrayValueCuts = new ArrayList<>();

    private MyAdapterHistoryHead myAdapterHistoryHead;
    private MyAdapterHeadSpecHistory myAdapterHeadSpecHistory;
    private SharedPreferences.Editor editorLanguage;
    private SharedPreferences spLanguage;
    private RecyclerView ListData, ListHead;
    private TextView textTitleSpec;

    /**
     * Lists are reset before the request is built, so a retry after a failed or partial parse
     * starts from empty instead of appending to old rows.
     */
    private void DataListingApprove() {

        arrayListingItemHistoryQWS = new ArrayList<>();
        arrayHeadValues = new ArrayList<>();
        arrayItemValues = new ArrayList<>();
        arraySubItemValue1s = new ArrayList<>();
        arraySubItemValue2s = new ArrayList<>();

        arrayHeadQWS1s = new ArrayList<>();
        arrayHeadQWS2s = new ArrayList<>();
        arrayHeadQWS3s = new ArrayList<>();

        // The query string selects the server mode, while the filter values travel in the form
        // body produced by getParams below.
        stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_qws.php?mode=SearchListItemHistoryQWS", new Response.Listener<String>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                // Dismissing first closes the spinner for every branch that follows, including a
                // JSON exception.
                progressDialog.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    // Only 1 counts as success; 0, 2 or any other number goes to the no-data
                    // branch, and a missing or non-numeric StatusID throws into the catch block.
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1) {

                        // The error overlay is not touched here because Retry hides it before
                        // reloading.
                        layoutNodata.setVisibility(View.GONE);
                        LayoutHeadTop.setVisibility(View.VISIBLE);
                        ListData.setVisibility(View.VISIBLE);
                        // The title is shown above the lists and also passed to the data adapter,
                        // together with StatusNew.
                        String title = jsonObject.getString("title");
                        String statusNew = jsonObject.getString("StatusNew");
                        textTitleSpec.setText(title);
                        // Every key read with getString or getJSONArray is required: one missing
                        // key throws JSONException, skips the rest of the parse and the adapter
                        // setup, and leaves the partly filled lists until the next load resets
                        // them.
                        JSONArray topItem1 = jsonObject.getJSONArray("array_head1");
                        //ArrayHeadQWS1
                        for (int i = 0; i < topItem1.length(); i++) {

                            JSONObject itemObject = topItem1.getJSONObject(i);
                            String head1 = itemObject.getString("head1");
                            String head2 = itemObject.getString("head2");
                            String head3 = itemObject.getString("head3");
                            String subhead = itemObject.getString("subhead");
                            arrayHeadQWS1s.add(new ArrayHeadQWS1(head1, head2, head3, subhead));
                        }

                        JSONArray topItem2 = jsonObject.getJSONArray("array_head2");
                        //ArrayHeadQWS2
                        for (int i = 0; i < topItem2.length(); i++) {

                            JSONObject itemObject = topItem2.getJSONObject(i);
                            String size_woodchip_id = itemObject.getString("size_woodchip_id");
                            String size_woodchip_name = itemObject.getString("size_woodchip_name");
                            arrayHeadQWS2s.add(new ArrayHeadQWS2(size_woodchip_id, size_woodchip_name));
                        }

                        JSONArray topItem3 = jsonObject.getJSONArray("array_head3");
                        //ArrayHeadQWS3
                        for (int i = 0; i < topItem3.length(); i++) {
                            JSONObject itemObject = topItem3.getJSONObject(i);
                            String name = itemObject.getString("name");
                            arrayHeadQWS3s.add(new ArrayHeadQWS3(name));
                        }

                        // Each customer object yields one row carrying its own head values, sum
                        // cuts and item list; for example, two customers with three items each
                        // give two rows, and each row holds a three-entry item list.
                        JSONArray topItem4 = jsonObject.getJSONArray("array_data_cus");
                        for (int i = 0; i < topItem4.length(); i++) {
                            JSONObject itemObject = topItem4.getJSONObject(i);
                            String customerName = itemObject.getString("customer_name");
                            String branchName = itemObject.getString("branch_name");

                            String approve_status = itemObject.getString("approve_status");
                            String customer_id = itemObject.getString("customer_id");
                            String seq_no = itemObject.getString("seq_no");
                            String weight_gt = itemObject.getString("weight_gt");
                            String weight_bdt = itemObject.getString("weight_bdt");
                            String moisture = itemObject.getString("moisture");
                            String cut_bdt = itemObject.getString("cut_bdt");
                            String weight_bdt_net = itemObject.getString("weight_bdt_net");

                            //get array sum_cut
                            arraySumValueCuts = new ArrayList<>();
                            // A new list is assigned for each customer instead of refilling one
                            // list, so each row is given a distinct list object.
                            JSONArray topItem4_1 = itemObject.getJSONArray("array_sum_cut");
                            for (int j = 0; j < topItem4_1.length(); j++) {
                                JSONObject itemObject1 = topItem4_1.getJSONObject(j);
                                String value = itemObject1.getString("value");
                                arraySumValueCuts.add(new ArraySumValueCut(value));
                            }

                            //array array_head_value
                            arrayHeadValues = new ArrayList<>();
                            JSONArray topItem5 = itemObject.getJSONArray("array_head_value");
                            for (int j = 0; j < topItem5.length(); j++) {
                                JSONObject itemObject1 = topItem5.getJSONObject(j);
                                String weight_bdt_net1 = itemObject1.getString("weight_bdt_net");

                                arrayHeadValues.add(new ArrayHeadValue(weight_bdt_net1));
                            }

                            // Item values are gathered per customer from array_item_value, and
                            // each item in turn collects its own three sub-lists.
                            arrayItemValues = new ArrayList<>();
                            JSONArray topItem6 = itemObject.getJSONArray("array_item_value");
                            for (int j = 0; j < topItem6.length(); j++) {
                                JSONObject itemObject1 = topItem6.getJSONObject(j);
                                String seq_no1 = itemObject1.getString("seq_no");
                                String approve_status1 = itemObject1.getString("approve_status");
                                String approve_status_name1 = itemObject1.getString("approve_status_name");

                                String driven_no1 = itemObject1.getString("driven_no");
                                String receive_dateout1 = itemObject1.getString("receive_dateout");
                                String weight_gt1 = itemObject1.getString("weight_gt");
                                String weight_bdt1 = itemObject1.getString("weight_bdt");
                                String quality1 = itemObject1.getString("quality");
                                String cut_name1 = itemObject1.getString("cut_name");
                                String comment_mos1_1 = itemObject1.getString("comment_mos1");
                                String comment_mos2_1 = itemObject1.getString("comment_mos2");
                                String comment_cut_1 = itemObject1.getString("comment_cut");

                                //array_sub_item_value1
                                arraySubItemValue1s = new ArrayList<>();
                                JSONArray topItem7 = itemObject1.getJSONArray("array_sub_item_value1");
                                for (int k = 0; k < topItem7.length(); k++) {
                                    JSONObject itemObject2 = topItem7.getJSONObject(k);
                                    String weight_bdt2 = itemObject2.getString("weight_bdt");

                                    arraySubItemValue1s.add(new ArraySubItemValue1(weight_bdt2));
                                }

                                //array_sub_item_value2
                                arraySubItemValue2s = new ArrayList<>();
                                JSONArray topItem8 = itemObject1.getJSONArray("array_sub_item_value2");
                                for (int k = 0; k < topItem8.length(); k++) {
                                    JSONObject itemObject2 = topItem8.getJSONObject(k);
                                    String percent_weightnet = itemObject2.getString("percent_weightnet");
                                    String bg_color = itemObject2.getString("bg_color");

                                    arraySubItemValue2s.add(new ArraySubItemValue2(percent_weightnet, bg_color));
                                }
                                //get array value_cut
                                arrayValueCuts = new ArrayList<>();
                                JSONArray topItem9 = itemObject1.getJSONArray("array_value_cut");
                                for (int k = 0; k < topItem9.length(); k++) {
                                    JSONObject itemObject2 = topItem9.getJSONObject(k);
                                    String value1 = itemObject2.getString("value");
                                    arrayValueCuts.add(new ArrayValueCut(value1));
                                }
                                //any item status other than 0 is passed on as 1
                                String statusItem;
                                // The comparison is on the exact string: "0" stays "0", while "2",
                                // " 0" or "00" all become "1"; both the raw status and the mapped
                                // one are passed to the item.
                                if (approve_status1.equals("0")) {
                                    statusItem = approve_status1;
                                } else {
                                    statusItem = "1";
                                }

                                arrayItemValues.add(new ArrayItemValueHistory(seq_no1, approve_status1, approve_status_name1, driven_no1, receive_dateout1, weight_gt1, weight_bdt1, quality1, cut_name1, comment_mos1_1, comment_mos2_1, arraySubItemValue1s, arraySubItemValue2s, statusItem, arrayValueCuts, comment_cut_1));
                            }

                            //any head status other than 0 is passed on as 1
                            String statusHead;
                            // Same mapping for the row: approve_status "3" gives statusHead "1",
                            // and the raw "3" is still passed as the third constructor argument.
                            if (approve_status.equals("0")) {
                                statusHead = approve_status;
                            } else {
                                statusHead = "1";
                            }


                            // The constructor takes many String arguments by position, so swapping
                            // two of them still compiles but puts the data in the wrong fields.
                            arrayListingItemHistoryQWS.add(new ArrayListingItemHistoryQWS(customerName, branchName, approve_status, customer_id, seq_no, weight_gt, weight_bdt, moisture, cut_bdt, weight_bdt_net, arrayHeadValues, arrayItemValues, statusHead, arraySumValueCuts));
                        }

                        // The header list scrolls horizontally; clearing the recycled pool before
                        // setting a new adapter stops view holders made by an earlier adapter from
                        // being reused after a retry.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityListingHistoryQWS.this, LinearLayoutManager.HORIZONTAL, false);
                        ListHead.getRecycledViewPool().clear();
                        ListHead.setLayoutManager(layoutManager);
                        // The application context, not the activity, is handed to both adapters.
                        myAdapterHeadSpecHistory = new MyAdapterHeadSpecHistory(getApplicationContext(), arrayHeadQWS1s);
                        ListHead.setAdapter(myAdapterHeadSpecHistory);
                        ListHead.invalidate();

                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(ActivityListingHistoryQWS.this);
                        ListData.getRecycledViewPool().clear();
                        ListData.setLayoutManager(layoutManager1);
                        // The data adapter receives the rows, all three header lists, and the
                        // title and StatusNew values read above.
                        myAdapterHistoryHead = new MyAdapterHistoryHead(getApplicationContext(), arrayListingItemHistoryQWS, title, arrayHeadQWS1s, arrayHeadQWS2s, statusNew,arrayHeadQWS3s);
                        ListData.setAdapter(myAdapterHistoryHead);
                        ListData.invalidate();

                    } else {
                        // The header and list visibility are left as they were, so on a first load
                        // they keep their layout defaults.
                        layoutNodata.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplication(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    // A parse failure shows both the no-data layout and the retry overlay, then
                    // shows a failure toast.
                    layoutNodata.setVisibility(View.VISIBLE);
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures show the same two overlays; the message shown is left
                // to CustomApplication.AlertVollyError, given the fixed Language.
                layoutNodata.setVisibility(View.VISIBLE);
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {

            @Override
            protected Map getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("User_id", UserID);
                map.put("StepNo", StepNo);
                map.put("WcSpec", WcSpec);
                map.put("BranchId", BranchId);
                map.put("SeqHead", SeqHead);
                map.put("DateOut", DateOut);

                return map;
            }
        };

        // The request goes on the shared queue from VollyRequestQueueAll, with this activity
        // passed as the context.
        VollyRequestQueueAll.getInstance(ActivityListingHistoryQWS.this).addToRequestQueue(stringRequest);

    }

    /**
     * The spinner cannot be cancelled by the user, so it stays up until a listener in
     * DataListingApprove or onDestroy dismisses it.
     */
    private void LoadDataListingApprove() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is created on the calling thread, which is the main thread (from onCreate or
        // the Retry click), so the posted runnable runs where views can be changed and the request
        // queued.
        final Handler handler = new Handler();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Delays the request by about 100 ms after the dialog appears; an interrupt
                    // only ends the wait early.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen can be destroyed during the delay; returning here keeps a
                        // request from being queued whose listeners would update views of a
                        // destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        DataListingApprove();
                    }
                });
            }
        });
        t.start();
    }

    private void getIntentValue() {
        // new String(null) throws NullPointerException, so the launching intent must carry all
        // five extras or the activity fails in onCreate; this must run before the first load
        // because getParams reads these fields.
        Intent intent = getIntent();
        StepNo = new String(intent.getStringExtra("StepNo"));
        SeqHead = new String(intent.getStringExtra("SeqHead"));
        WcSpec = new String(intent.getStringExtra("WcSpec"));
        BranchId = new String(intent.getStringExtra("BranchId"));
        DateOut = new String(intent.getStringExtra("DateOut"));
    }

    /**
     * Runs before onCreate, so Language is already set for any later request or alert; the wrapped
     * context makes resources, including the dialog and toast strings, resolve for that language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        //get language preferences
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        //language is fixed to Thai
        Language = "th";
        //set Config Language in app

        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen at once, the same as the toolbar's up arrow.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listing_history_qws);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden; the heading text is set on title_spec when a reply
        // succeeds.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //get actionbar
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //get id user from sharedPreferences
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        // A missing login gives empty strings, which are sent to the server unchanged.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        //FindViewByID
        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        layoutNodata = findViewById(R.id.not_data);
        LayoutHeadTop = findViewById(R.id.layout_top);
        textTitleSpec = findViewById(R.id.title_spec);

        ListData = findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // Keeps up to 20 item views in the cache; nested scrolling is turned off for both lists.
        ListData.setItemViewCacheSize(20);
        ListData.setDrawingCacheEnabled(true);
        ListData.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        ListData.setNestedScrollingEnabled(false);

        ListHead = findViewById(R.id.list_head);
        ListHead.setItemAnimator(new DefaultItemAnimator());
        ListHead.setNestedScrollingEnabled(false);
        ListHead.setHasFixedSize(false);
        ListHead.setItemViewCacheSize(20);
        ListHead.setDrawingCacheEnabled(true);
        ListHead.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Raises the retry overlay above its sibling views so it covers the lists when shown.
        layoutErrorData.bringToFront();

        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the error overlay is hidden; the no-data layout stays visible until a
                // successful reply hides it.
                layoutErrorData.setVisibility(View.GONE);
                LoadDataListingApprove();
            }
        });

        // The order matters: views are found first because the listeners use them, and intent
        // values are read before the load because getParams needs them.
        getIntentValue();

        LoadDataListingApprove();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops Volley from delivering a late reply to listeners that would change
        // views of this destroyed activity.
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        // A dialog still showing is dismissed so its window does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // activityPaused is called from onPause, onStop and here, so a normal teardown reaches it
        // three times, while activityResumed is called only from onResume.
        MyApplication.activityPaused(getApplication());//On Destroy

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The up arrow enabled in onCreate finishes the screen; other items go to the default
        // handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());//On Pause

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every return to the foreground, including the first start after onCreate.
        MyApplication.activityResumed();//On Resume

    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());//On Stop
    }
}
