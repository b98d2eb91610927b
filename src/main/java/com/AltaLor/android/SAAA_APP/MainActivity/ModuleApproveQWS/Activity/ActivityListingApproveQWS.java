/*
 * Loads one batch of quality-approval records for review, lets the user mark the whole batch with
 * one of two check boxes, and posts the retest-marked records back to the server. onCreate reads
 * the login token and user id from shared preferences and the search filters from the launching
 * intent, then starts LoadDataListingApprove. That method posts a Volley request and parses the
 * nested JSON into header, customer and item model lists, which back two RecyclerViews. The check
 * boxes call setUpdateStatus, which rewrites the status strings on those shared model objects. The
 * save button runs CheckDataCheckbox, which may ask for a comment before LoadSaveApproveQWS sends
 * the records whose status is "0".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.PrecomputedTextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterApprove.MyAdapterApproveHead;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterApprove.MyAdapterHeadSpecApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadValue;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayItemValueApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayListingItemApproveQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySubItemValue1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySubItemValue2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySumValueCut;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayValueCut;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FragmentView.FragmentApproveQuality;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in the fields. The model lists are replaced on each load, and the status
 * strings inside them are changed later by setUpdateStatus and read by CheckDataCheckbox and
 * SaveApproveQWS.
 */
public class ActivityListingApproveQWS extends AppCompatActivity {

    private Toolbar toolbar;
    private MaterialRippleLayout RippleShowCommentApprove;
    private AppCompatTextView textTitleSpec, textNumRow;
    private AppCompatButton Retry;
    private RelativeLayout layoutErrorData;
    private LinearLayout layoutNodata, LayoutHeadTop, layoutBlank;
    private RecyclerView ListData;
    private ProgressDialog progressDialog;
    private Handler handler = new Handler();
    private SharedPreferences sp, spLanguage;
    private SharedPreferences.Editor editorLanguage;
    private MyAdapterApproveHead myAdapterApproveHead;
    private MyAdapterHeadSpecApprove myAdapterHeadSpec;
    /**
     * Each list is reassigned to a new ArrayList before it is filled in DataListingApprove, so
     * every parsed record keeps its own list objects. The per-record lists (sum cuts, head values,
     * items, sub values, value cuts) end up holding only the last record's data.
     */
    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s = new ArrayList<>();
    private ArrayList<ArrayHeadQWS2> arrayHeadQWS2s = new ArrayList<>();
    private ArrayList<ArrayHeadQWS3> arrayHeadQWS3s = new ArrayList<>();
    private ArrayList<ArrayListingItemApproveQWS> arrayListingItemApproves = new ArrayList<>();
    private ArrayList<ArrayHeadValue> arrayHeadValues = new ArrayList<>();
    private ArrayList<ArrayItemValueApprove> arrayItemValues = new ArrayList<>();
    private ArrayList<ArraySubItemValue1> arraySubItemValue1s = new ArrayList<>();
    private ArrayList<ArraySubItemValue2> arraySubItemValue2s = new ArrayList<>();
    private ArrayList<ArraySumValueCut> arraySumValueCuts = new ArrayList<>();
    private ArrayList<ArrayValueCut> arrayValueCuts = new ArrayList<>();
    private RecyclerView ListHead;
    /**
     * The request parameters come from the intent in getIntentValue. Comment is sent with each
     * save and keeps the last text typed in the comment dialog, starting as "". CommentApprove is
     * filled only by a successful load and stays "" until then, which ShowBottomDialog treats as
     * no comment.
     */
    private String UserID, TOKEN, StepNo, DateOut, WcSpec, BranchId, SeqHead,
            SearchBranchId, SearchWcSpec, SearchStartDate, SearchEndDate, Language, LanguageID,  LogSystem = "android",
            Comment = "",  CommentApprove = "";
    private CheckBox CheckApprove,CheckReTest;
    private Button btnSave;
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language is fixed to "th" before the wrapped context is handed to super, so the
        // activity's resources are resolved through the context that SettingLanguage.wrap returns.
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_approve_qws);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // USERID and TOKEN default to "" when absent, and both are sent with every request this
        // screen makes.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        layoutNodata = findViewById(R.id.not_data);
        LayoutHeadTop = findViewById(R.id.layou_top);
        textTitleSpec = findViewById(R.id.title_spec);
        textNumRow = findViewById(R.id.text_num_row);
        btnSave = findViewById(R.id.btn_save);
        layoutBlank = findViewById(R.id.layout_blank);
        ListData = findViewById(R.id.list_data);
        // Both lists turn off nested scrolling and keep up to 20 off-screen item views cached, so
        // they scroll inside their parent layout without rebinding rows that were just shown.
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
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
        RippleShowCommentApprove = findViewById(R.id.comment_approve);
        CheckApprove = findViewById(R.id.chk_approve);
        CheckReTest = findViewById(R.id.chk_retest);
        CheckApprove.setTypeface(ResourcesCompat.getFont(getApplicationContext(),R.font.kanit_light));
        CheckReTest.setTypeface(ResourcesCompat.getFont(getApplicationContext(),R.font.kanit_light));

        // The error layout is raised above its siblings so the retry button can be tapped over the
        // list. Retry hides it again before reloading, and the load's failure paths make it
        // visible once more.
        layoutErrorData.bringToFront();
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                LoadDataListingApprove();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckDataCheckbox();
            }
        });
        RippleShowCommentApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowBottomDialog();
            }
        });
        // Order matters. The intent extras must be read before LoadDataListingApprove builds its
        // request parameters. The check-box listeners are registered here, but they only work once
        // a load has created myAdapterApproveHead.
        getIntentValue();
        LoadDataListingApprove();
        setOnClickCheckBox();
    }

    /**
     * Gates the save in two passes over arrayListingItemApproves. The first pass requires every
     * record to carry a status other than "-1", meaning one of the two boxes was chosen. The
     * second pass decides whether a comment is required: StatusSlaveHead drops to 0 when a record
     * or item is marked "0" under the conditions traced below. A 0 opens ShowDialogComment;
     * otherwise the user confirms and the save starts directly.
     */
    private void CheckDataCheckbox(){
        // StatusMasterHead starts at 0 so that an empty list never passes. With no records the
        // loop body never runs, and the warning toast is shown.
        int StatusMasterHead = 0,StatusSlaveHead = 1;
        for(int i = 0; i < arrayListingItemApproves.size(); i++){
            ArrayListingItemApproveQWS arrayListingItemApproveQWS = arrayListingItemApproves.get(i);
            // Every item is checked. A "-1" on any of them sets StatusMasterHead back to 0 and
            // blocks the save.
            if (arrayListingItemApproveQWS.getStatusApprove().equals("-1")) {
                StatusMasterHead = 0;
                break;
            }
            else {
                StatusMasterHead = 1;
            }
        }

        // Worked example: two records with statuses "1" and "1" give StatusMasterHead 1. If the
        // second record's server approve_status is "2" and the user then ticks the retest box, its
        // status becomes "0" and StatusSlaveHead becomes 0, so the comment dialog opens.
        if(StatusMasterHead != 0){
            for(int i = 0; i < arrayListingItemApproves.size(); i++){
                ArrayListingItemApproveQWS arrayListingItemApproveQWS = arrayListingItemApproves.get(i);
                // For a record whose server approve_status is "0", only the items whose own server
                // status is not "0" are checked. The break leaves only the inner item loop, so
                // later records are still scanned, but StatusSlaveHead can never return to 1.
                if(arrayListingItemApproveQWS.getApprove_status().equals("0")){
                    for(int j = 0; j < arrayListingItemApproveQWS.getArrayItemValues().size(); j++) {
                        ArrayItemValueApprove arrayItemValueApprove = arrayListingItemApproveQWS.getArrayItemValues().get(j);
                        if (!arrayItemValueApprove.getapprove_status_item().equals("0")) {
                            if (arrayItemValueApprove.getStatusApproveItem().equals("0")) {
                                StatusSlaveHead = 0;
                                break;
                            }
                        }
                    }
                }
                else {
                    // For records with any other server status, the record-level StatusApprove
                    // decides. The first "0" found ends the outer scan.
                    if (arrayListingItemApproveQWS.getStatusApprove().equals("0")) {
                        StatusSlaveHead = 0;
                        break;
                    }
                }
            }
            if(StatusSlaveHead == 0){
                ShowDialogComment();
            }
            else{
                // No record or item is marked "0" in the checked positions, so a plain yes/no
                // confirmation is enough. Confirming starts the save with whatever Comment already
                // holds.
                new SweetAlertDialog(this)
                        .setTitleText("ยืนยัน")
                        .setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?")
                        .setCancelText("ยกเลิก")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                LoadSaveApproveQWS();
                            }
                        })
                        .show();
            }

        }
        else{
            // Reached when the list is empty or any record is still at "-1".
            TastyToast.makeText(getApplication(), "กรุณาเลือกรายการให้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }
    /**
     * Shows a non-cancellable spinner, then a worker thread sleeps 100 ms and posts
     * DataListingApprove back through a Handler created here on the main thread. The request is
     * therefore built and queued on the UI thread after the dialog has had a chance to draw. The
     * progressDialog field is replaced on each call, and the request callbacks dismiss whichever
     * dialog is current.
     */
    private void LoadDataListingApprove() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A Handler made without a Looper argument binds to the calling thread's looper. This
        // method runs from onCreate or a click handler, so the posted runnable runs on the UI
        // thread.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                DataListingApprove();
            }
        };
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception ex) {

                }
                handler.post(runnable);
            }
        };
        thread.start();
    }

    /**
     * Uses the same spinner, 100 ms delay and main-thread post as LoadDataListingApprove, but runs
     * SaveApproveQWS.
     */
    private void LoadSaveApproveQWS() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                SaveApproveQWS();
            }
        };
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception ex) {

                }
                handler.post(runnable);
            }
        };
        thread.start();
    }

    /**
     * Builds a JSON array from the records whose StatusApprove is "0". Each entry holds the
     * record's status, customer_id and Seq_no, plus a JsonItem array with every one of its items'
     * StatusApproveItem and seq_no_item, whatever each item's status is. The array is posted with
     * the token, user, seq_head, step_no, Comment and LogSystem. If every record is "1", the array
     * is sent empty.
     */
    private void SaveApproveQWS() {
        JSONArray jsonarray_head = new JSONArray();
        JSONArray jsonarray_slave = new JSONArray();
        for (int i = 0; i < arrayListingItemApproves.size(); i++) {
            ArrayListingItemApproveQWS arrayListingItemApproveQWS = arrayListingItemApproves.get(i);
            if (arrayListingItemApproveQWS.getStatusApprove().equals("0")) {
                JSONObject post_head = new JSONObject();
                JSONArray json_slave = new JSONArray();
                try {
                    post_head.put("StatusApprove", arrayListingItemApproveQWS.getStatusApprove());
                    post_head.put("customer_id", arrayListingItemApproveQWS.getCustomer_id());
                    post_head.put("Seq_no", arrayListingItemApproveQWS.getSeq_no());
                    // A JSONException while building one record is printed and skipped. If
                    // post_head.put throws for that record, it is never added to jsonarray_head,
                    // so the remaining records are still sent.
                    for (int j = 0; j < arrayListingItemApproveQWS.getArrayItemValues().size(); j++) {
                        ArrayItemValueApprove arrayItemValueApprove = arrayListingItemApproveQWS.getArrayItemValues().get(j);
                        JSONObject post_slave = new JSONObject();
                        post_slave.put("StatusApproveItem", arrayItemValueApprove.getStatusApproveItem());
                        post_slave.put("Seq_no_item", arrayItemValueApprove.getseq_no_item());
                        json_slave.put(post_slave);
                    }
                    post_head.put("JsonItem", json_slave);
                    jsonarray_head.put(post_head);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        String url_approve_qws = "https://api.example/application/sql_qws.php?mode=SaveApproveQWS";

        // Volley delivers both the listener and the error listener on the main thread, so they can
        // dismiss the dialog and show alerts directly.
        StringRequest strRequest = new StringRequest(StringRequest.Method.POST, url_approve_qws,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        // The raw response is logged before parsing, so a body that later fails to
                        // parse as JSON is still recorded.
                        CustomApplication.SaveLogResponseAPIApplication(getApplication(),response,TOKEN,UserID,url_approve_qws);
                        try {
                            progressDialog.dismiss();
                            JSONObject obj = new JSONObject(response);
                            // Only StatusID 1 counts as saved. Any other value, or a body without
                            // StatusID or not valid JSON, ends in AlertFail with one of two
                            // messages.
                            int StatusID = obj.getInt("StatusID");
                            if (StatusID == 1) {
                                final SweetAlertDialog pDialog = new SweetAlertDialog(ActivityListingApproveQWS.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                                pDialog.setContentText(getResources().getString(R.string.text_save_completed));
                                pDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                        // The static flag is set just before finish, so the screen
                                        // that launched this one can read it afterwards. Its
                                        // effect there depends on FragmentApproveQuality.
                                        FragmentApproveQuality.StatusSave = "1";
                                        finish();
                                    }
                                });
                                pDialog.show();
                            } else {
                                String title = getResources().getString(R.string.text_dialog_title_alert);
                                String msg = getResources().getString(R.string.text_data_fail_try_again);
                                AlertFail(title, msg);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            String title = getResources().getString(R.string.text_dialog_title_alert);
                            String msg = getResources().getString(R.string.text_data_fail);
                            AlertFail(title, msg);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
                String title = getResources().getString(R.string.text_dialog_title_alert);
                String msg = getResources().getString(R.string.text_data_fail);
                AlertFail(title, msg);
            }

        }) {
            // The emptyMap assignment is immediately replaced by a mutable HashMap, which
            // checkParams needs because it writes into the map.
            @SuppressWarnings("NullableProblems")
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> stringMap = Collections.emptyMap();
                stringMap = new HashMap<>();
                stringMap.put("TOKEN", TOKEN);
                stringMap.put("User_id", UserID);
                stringMap.put("seq_head", SeqHead);
                stringMap.put("step_no", StepNo);
                stringMap.put("JsonRetestCustomerHead", jsonarray_head.toString());
                stringMap.put("comment", Comment);
                stringMap.put("LogSystem", LogSystem);
                return checkParams(stringMap);
            }

            // Replaces null values with "" so every key is still posted. Calling put on a key
            // already present changes no structure, so it is allowed while iterating entrySet.
            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // StringRequest's default parsing reads the charset from the headers. A null
                // header map is therefore swapped for an empty one, and an empty map falls back to
                // the default charset.
                if (response.headers == null) {
                    response = new NetworkResponse(
                            response.statusCode, response.data,
                            Collections.emptyMap(), // empty but non-null headers
                            response.notModified,
                            response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };
        VollyRequestQueueApprove.getInstance(this).addToRequestQueue(strRequest);
    }

    /**
     * Shows a non-cancellable error dialog whose OK button only closes it. The screen stays as it
     * is, so the user can try saving again.
     */
    private void AlertFail(String title, String msg) {
        SweetAlertDialog pDialog = new SweetAlertDialog(ActivityListingApproveQWS.this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText(title);
        pDialog.setContentText(msg);
        pDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }

    /**
     * Resets every model list, then posts the search filters and parses the reply. On StatusID 1
     * it fills three header lists, then for each customer record its sum cuts, head values and
     * items, with each item's two sub-value lists and value cuts. Finally it rebuilds both
     * adapters. A missing key anywhere throws JSONException and sends the whole reply to the error
     * branch, so a partly parsed list is never shown.
     */
    private void DataListingApprove() {
        // Fresh lists are created instead of clearing the old ones. Adapters from a previous load
        // keep their old list objects until setAdapter replaces them below.
        arrayListingItemApproves = new ArrayList<>();
        arrayHeadValues = new ArrayList<>();
        arrayItemValues = new ArrayList<>();
        arraySubItemValue1s = new ArrayList<>();
        arraySubItemValue2s = new ArrayList<>();
        arrayHeadQWS1s = new ArrayList<>();
        arrayHeadQWS2s = new ArrayList<>();
        arrayHeadQWS3s = new ArrayList<>();

        String url_listing_approve_qws = "https://api.example/application/sql_qws.php?mode=SearchListItemApproveQWS";
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, url_listing_approve_qws, new Response.Listener<String>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                // The progress dialog is dismissed before parsing, so every outcome below runs
                // with the spinner already gone. The later dismiss calls are repeats.
                progressDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    int statusID = obj.getInt("StatusID");
                    // Any StatusID other than 1 is treated as no data: only the no-data layout is
                    // shown, not the retry layout.
                    if(statusID == 1) {
                        layoutNodata.setVisibility(View.GONE);
                        LayoutHeadTop.setVisibility(View.VISIBLE);
                        ListData.setVisibility(View.VISIBLE);
                        String title = obj.getString("title");
                        String StatusNew = obj.getString("StatusNew");
                        CommentApprove = obj.getString("CommentApprove");
                        // The title is laid out through PrecomputedTextCompat with the view's own
                        // text metrics. A null executor is passed here and at the row-count text.
                        final PrecomputedTextCompat.Params params = textTitleSpec.getTextMetricsParamsCompat();
                        textTitleSpec.setTextFuture(PrecomputedTextCompat.getTextFuture(title, params, null));
                        JSONArray array_head1 = obj.getJSONArray("array_head1");
                        for (int i = 0; i < array_head1.length(); i++) {
                            JSONObject object = array_head1.getJSONObject(i);
                            String head1 = object.getString("head1");
                            String head2 = object.getString("head2");
                            String head3 = object.getString("head3");
                            String subhead = object.getString("subhead");
                            arrayHeadQWS1s.add(new ArrayHeadQWS1(head1, head2, head3, subhead));
                        }

                        JSONArray array_head2 = obj.getJSONArray("array_head2");
                        for (int i = 0; i < array_head2.length(); i++) {
                            JSONObject object = array_head2.getJSONObject(i);
                            String size_woodchip_id = object.getString("size_woodchip_id");
                            String size_woodchip_name = object.getString("size_woodchip_name");
                            arrayHeadQWS2s.add(new ArrayHeadQWS2(size_woodchip_id, size_woodchip_name));
                        }


                        JSONArray array_head3 = obj.getJSONArray("array_head3");
                        for (int i = 0; i < array_head3.length(); i++) {
                            JSONObject object = array_head3.getJSONObject(i);
                            String name = object.getString("name");
                            arrayHeadQWS3s.add(new ArrayHeadQWS3(name));
                        }

                        JSONArray array_data_cus = obj.getJSONArray("array_data_cus");
                        for (int i = 0; i < array_data_cus.length(); i++) {
                            JSONObject object = array_data_cus.getJSONObject(i);
                            String customer_name = object.getString("customer_name");
                            String branch_name = object.getString("branch_name");
                            String approve_status = object.getString("approve_status");
                            String customer_id = object.getString("customer_id");
                            String seq_no = object.getString("seq_no");
                            String weight_gt = object.getString("weight_gt");
                            String weight_bdt = object.getString("weight_bdt");
                            String moisture = object.getString("moisture");
                            String cut_bdt = object.getString("cut_bdt");
                            String weight_bdt_net = object.getString("weight_bdt_net");
                            // Reassigned per customer record, so every ArrayListingItemApproveQWS
                            // gets its own list rather than one shared, growing list. The same
                            // holds for arrayHeadValues and arrayItemValues below.
                            arraySumValueCuts = new ArrayList<>();
                            JSONArray array_sum_cut = object.getJSONArray("array_sum_cut");
                            for (int j = 0; j < array_sum_cut.length(); j++) {
                                JSONObject array_sum_cuts = array_sum_cut.getJSONObject(j);
                                String value = array_sum_cuts.getString("value");
                                arraySumValueCuts.add(new ArraySumValueCut(value));
                            }

                            arrayHeadValues = new ArrayList<>();
                            JSONArray array_head_value = object.getJSONArray("array_head_value");
                            for (int j = 0; j < array_head_value.length(); j++) {
                                JSONObject array_head_value_post = array_head_value.getJSONObject(j);
                                String weight_bdt_net_head = array_head_value_post.getString("weight_bdt_net");
                                arrayHeadValues.add(new ArrayHeadValue(weight_bdt_net_head));
                            }

                            arrayItemValues = new ArrayList<>();
                            JSONArray array_item_value = object.getJSONArray("array_item_value");
                            for (int j = 0; j < array_item_value.length(); j++) {
                                JSONObject array_item_values = array_item_value.getJSONObject(j);
                                String seq_no_item = array_item_values.getString("seq_no");
                                String approve_status_item = array_item_values.getString("approve_status");
                                String driven_no_item = array_item_values.getString("driven_no");
                                String receive_dateout_item = array_item_values.getString("receive_dateout");
                                String weight_gt_item = array_item_values.getString("weight_gt");
                                String weight_bdt_item = array_item_values.getString("weight_bdt");
                                String quality_item = array_item_values.getString("quality");
                                String cut_name_item = array_item_values.getString("cut_name");
                                String comment_mos1_item = array_item_values.getString("comment_mos1");
                                String comment_mos2_item = array_item_values.getString("comment_mos2");
                                String comment_cut_item = array_item_values.getString("comment_cut");
                                // The sub-value and cut lists are rebuilt for each item, so each
                                // ArrayItemValueApprove owns separate lists.
                                arraySubItemValue1s = new ArrayList<>();
                                JSONArray array_sub_item = array_item_values.getJSONArray("array_sub_item_value1");
                                for (int k = 0; k < array_sub_item.length(); k++) {
                                    JSONObject array_sub_item_value = array_sub_item.getJSONObject(k);
                                    String weight_bdt_sub = array_sub_item_value.getString("weight_bdt");
                                    arraySubItemValue1s.add(new ArraySubItemValue1(weight_bdt_sub));
                                }

                                arraySubItemValue2s = new ArrayList<>();
                                JSONArray array_sub_item_value2 = array_item_values.getJSONArray("array_sub_item_value2");
                                for (int l = 0; l < array_sub_item_value2.length(); l++) {
                                    JSONObject array_sub_items = array_sub_item_value2.getJSONObject(l);
                                    String percent_weightnet = array_sub_items.getString("percent_weightnet");
                                    String bg_color = array_sub_items.getString("bg_color");
                                    arraySubItemValue2s.add(new ArraySubItemValue2(percent_weightnet, bg_color));
                                }

                                arrayValueCuts = new ArrayList<>();
                                JSONArray array_value_cut = array_item_values.getJSONArray("array_value_cut");
                                for (int m = 0; m < array_value_cut.length(); m++) {
                                    JSONObject array_cut_value = array_value_cut.getJSONObject(m);
                                    String value = array_cut_value.getString("value");
                                    arrayValueCuts.add(new ArrayValueCut(value));
                                }

                                // The editable item status keeps "0" and turns any other server
                                // value into "1". For example, "0" stays "0", while "2" or ""
                                // becomes "1". approve_status_item itself is stored unchanged, and
                                // CheckDataCheckbox compares against it.
                                String StatusApproveItem;
                                if(approve_status_item.equals("0")){
                                    StatusApproveItem = approve_status_item;
                                }
                                else{
                                    StatusApproveItem = "1";
                                }
                                arrayItemValues.add(new ArrayItemValueApprove(seq_no_item, approve_status_item, driven_no_item, receive_dateout_item, weight_gt_item, weight_bdt_item, quality_item, cut_name_item
                                        , comment_mos1_item, comment_mos2_item, arraySubItemValue1s, arraySubItemValue2s, StatusApproveItem, arrayValueCuts, comment_cut_item));
                            }
                            // The record status follows the same rule: "0" stays "0" and every
                            // other value becomes "1". This is the starting value that the check
                            // boxes overwrite and SaveApproveQWS filters on.
                            String StatusApproveHead;
                            if(approve_status.equals("0")){
                                StatusApproveHead = approve_status;
                            }
                            else{
                                StatusApproveHead = "1";
                            }
                            arrayListingItemApproves.add(new ArrayListingItemApproveQWS(customer_name, branch_name, approve_status, customer_id, seq_no, weight_gt, weight_bdt, moisture, cut_bdt, weight_bdt_net, arrayHeadValues, arrayItemValues
                                    ,StatusApproveHead, arraySumValueCuts));
                        }

                        // The header list scrolls horizontally. Clearing the recycled view pool
                        // before swapping the adapter stops views bound to the previous adapter
                        // from being reused.
                        LinearLayoutManager layoutManagerHead = new LinearLayoutManager(ActivityListingApproveQWS.this, LinearLayout.HORIZONTAL, false);
                        layoutManagerHead.setAutoMeasureEnabled(true);
                        ListHead.getRecycledViewPool().clear();
                        ListHead.setLayoutManager(layoutManagerHead);
                        myAdapterHeadSpec = new MyAdapterHeadSpecApprove(getApplicationContext(), arrayHeadQWS1s);
                        ListHead.setAdapter(myAdapterHeadSpec);
                        ListHead.invalidate();


                        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityListingApproveQWS.this);
                        layoutManager.setAutoMeasureEnabled(true);
                        // setChecked does not fire the OnClickListener set in setOnClickCheckBox,
                        // so ticking the approve box here leaves the statuses parsed from the
                        // server unchanged.
                        CheckApprove.setChecked(true);
                        final PrecomputedTextCompat.Params params1 = textNumRow.getTextMetricsParamsCompat();
                        // Shows the number of customer records, which is the number of rows in
                        // ListData.
                        textNumRow.setTextFuture(PrecomputedTextCompat.getTextFuture(arrayListingItemApproves.size() + " รายการ ", params1, null));
                        ListData.getRecycledViewPool().clear();
                        ListData.setLayoutManager(layoutManager);
                        // The adapter receives both check boxes and the same record objects that
                        // setUpdateStatus edits. Its notifyDataSetChanged call then redraws from
                        // those shared objects.
                        myAdapterApproveHead = new MyAdapterApproveHead(getApplicationContext(), arrayListingItemApproves, title, arrayHeadQWS1s, arrayHeadQWS2s,CheckApprove,CheckReTest,StatusNew,arrayHeadQWS3s);
                        ListData.setAdapter(myAdapterApproveHead);
                        ListData.invalidate();

                    }
                    else{
                        layoutNodata.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplication(),getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    // A JSON parse failure shows both the no-data and the retry layouts, so Retry
                    // can start a new load.
                    layoutNodata.setVisibility(View.VISIBLE);
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(),getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error shows the same layouts as a parse failure, and
                // CustomApplication reports the error in the fixed Language.
                layoutNodata.setVisibility(View.VISIBLE);
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }

        }) {
            // Unlike the save request, these values are not null-checked. They come from
            // getIntentValue, which has already required every extra to be non-null.
            @SuppressWarnings("NullableProblems")
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("TOKEN", TOKEN);
                stringMap.put("User_id", UserID);
                stringMap.put("DateOut", DateOut);
                stringMap.put("StepNo", StepNo);
                stringMap.put("WcSpec", WcSpec);
                stringMap.put("BranchId", BranchId);
                stringMap.put("SeqHead", SeqHead);
                stringMap.put("SearchBranchId", SearchBranchId);
                stringMap.put("SearchWcSpec", SearchWcSpec);
                stringMap.put("SearchStartDate", SearchStartDate);
                stringMap.put("SearchEndDate", SearchEndDate);
                return stringMap;
            }

        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows the server comment in a bottom sheet that opens fully expanded with a peek height of
     * 0. The sheet's container background is made transparent so the inflated layout's own shape
     * shows.
     */
    private void ShowBottomDialog(){
        View view = getLayoutInflater().inflate(R.layout.dialog_comment_approve_qws,null);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        // design_bottom_sheet is the Material library's sheet container inside the dialog window.
        // Its parent view is passed to BottomSheetBehavior.from below.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetDialog.show();
        TextView textComment = view.findViewById(R.id.text_comment);
        TextView textNoData = view.findViewById(R.id.nodata);
        // The comment is rendered as HTML. FROM_HTML_MODE_LEGACY is passed from API 24 onward, and
        // the one-argument form is used below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textComment.setText(Html.fromHtml(CommentApprove, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textComment.setText(Html.fromHtml(CommentApprove));
        }
        // The choice uses the raw string length, not the rendered text, so a comment holding only
        // markup still counts as present.
        if (CommentApprove.length() == 0) {
            textNoData.setVisibility(View.VISIBLE);
            textComment.setVisibility(View.GONE);
        } else {
            textNoData.setVisibility(View.GONE);
            textComment.setVisibility(View.VISIBLE);
        }
        // Registers the callback after show, on the behavior obtained above.
        bottomSheetDialog(bottomSheetBehavior);
    }

    private void bottomSheetDialog(BottomSheetBehavior bottomSheetBehavior) {
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any state change while the sheet is on screen dismisses the whole dialog.
                if (bottomSheet.isShown()) {
                    bottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

    }

    /**
     * Asks for a required comment before a save that includes retest-marked entries. The dialog
     * fills the screen width, cannot be cancelled by touching outside or by back, and closes only
     * through its own cancel icon or a confirmed save.
     */
    private void ShowDialogComment(){
        final Dialog dialog = new Dialog(ActivityListingApproveQWS.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_set_comment_approve_qws);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window attributes are copied first, so only the width and height are overridden and
        // the other window settings are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        RelativeLayout root = dialog.findViewById(R.id.root_view);
        root.requestLayout();
        root.requestFocus();

        final AutoCompleteTextView EntComment = dialog.findViewById(R.id.comment);
        ImageView Cancel = dialog.findViewById(R.id.cancel);
        AppCompatButton btnSave = dialog.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comment is written before the empty check, so even rejected or abandoned text
                // stays in the field and goes with later saves.
                Comment = EntComment.getText().toString();
                if(Comment.length() == 0){
                    TastyToast.makeText(getApplication(), "กรุณาระบุข้อเสนอแนะ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
                else{
                    new SweetAlertDialog(ActivityListingApproveQWS.this)
                            .setTitleText("ยืนยัน")
                            .setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?")
                            .setCancelText("ยกเลิก")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .showCancelButton(true)
                            .setConfirmText("ยืนยัน")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // Both dialogs close before the save starts, so only the
                                    // progress spinner stays on screen while the request runs.
                                    dialog.cancel();
                                    dialog.dismiss();
                                    LoadSaveApproveQWS();
                                }
                            })
                            .show();
                }
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
                // After cancelling, the activity window is set to pan for the soft keyboard.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        });
        dialog.show();
    }

    /**
     * The two boxes act as a pair that only one can tick, though both can be left unticked.
     * Approve maps to "1", retest to "0", and clearing either maps to "-1". Ticking one clears the
     * other without firing its listener, and every change is pushed to all records and items
     * through setUpdateStatus.
     */
    private void setOnClickCheckBox(){
        CheckApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Status;
                if(CheckApprove.isChecked()){
                    CheckReTest.setChecked(false);
                    Status = "1";
                }
                else{
                    Status = "-1";
                }

                setUpdateStatus(Status);
            }
        });

        CheckReTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Status;
                if(CheckReTest.isChecked()){
                    CheckApprove.setChecked(false);
                    Status = "0";
                }
                else{
                    Status = "-1";
                }
                setUpdateStatus(Status);
            }
        });
    }

    /**
     * Writes one status to every record and to every item of each record, so the boxes always act
     * on the whole batch. It needs myAdapterApproveHead, which exists only after a successful
     * load.
     */
    private void setUpdateStatus(String Status){
        for (int i = 0; i < arrayListingItemApproves.size(); i++) {
            ArrayListingItemApproveQWS arrayListingItemApprove = arrayListingItemApproves.get(i);
            arrayListingItemApprove.setStatusApprove(Status);
            for (int j = 0; j < arrayListingItemApprove.getArrayItemValues().size(); j++) {
                ArrayItemValueApprove arraListingItemApprove = arrayListingItemApprove.getArrayItemValues().get(j);
                arraListingItemApprove.setStatusApproveItem(Status);
            }
        }
        // A full rebind is used because every row's data changed.
        myAdapterApproveHead.notifyDataSetChanged();
    }

    /**
     * Every extra listed here must be present in the intent. new String on a null extra throws
     * NullPointerException, which would end onCreate before any request is made.
     */
    private void getIntentValue(){
        Intent intent = getIntent();
        StepNo = new String(intent.getStringExtra("StepNo"));
        DateOut = new String(intent.getStringExtra("DateOut"));
        WcSpec = new String(intent.getStringExtra("WcSpec"));
        BranchId = new String(intent.getStringExtra("BranchId"));
        SeqHead = new String(intent.getStringExtra("SeqHead"));
        SearchBranchId = new String(intent.getStringExtra("SearchBranchId"));
        SearchWcSpec = new String(intent.getStringExtra("SearchWcSpec"));
        SearchStartDate = new String(intent.getStringExtra("SearchStartDate"));
        SearchEndDate = new String(intent.getStringExtra("SearchEndDate"));
    }

    /**
     * The toolbar's up arrow closes the screen, the same as the back button.
     */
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
     * The resume, pause, stop and destroy hooks report to MyApplication. Pause, stop and destroy
     * all call activityPaused, so it can run more than once for one exit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so a
        // running spinner is closed here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }
}
