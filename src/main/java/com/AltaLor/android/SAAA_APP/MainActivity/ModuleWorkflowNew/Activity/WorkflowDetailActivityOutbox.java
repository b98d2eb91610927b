/*
 * Shows one outbox workflow document, chosen by the head_id extra, together with its approval
 * chain. onCreate reads login values from the LoginPreferences store and the launch extras, binds
 * the views, and then calls Loadding. Loadding shows a blocking progress dialog and starts two
 * independent Volley requests on the main thread. GetDataDetail's payload goes to CheckForm, which
 * fills the header text, the reference lists, the attachments and either an HTML form or a URL
 * form. GetFlowApprove builds the list of approval steps. Both requests send TOKENWorkflo as
 * Authorization, and a status code of 1004 makes AutoGetToken fetch a new token and reissue the
 * request that got it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomWebView;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocumentReference;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFileDetailWorkflow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayRawFlowApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayReferHead;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterDocumentReference;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterFileWorkflow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterFlowApproveText;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterReferHead;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * All state lives in fields that the request callbacks share: the token, the four lists and their
 * adapters, the load mode and a single progress dialog.
 */
public class WorkflowDetailActivityOutbox extends AppCompatActivity {
    /**
     * Names the load step that Retry repeats. Every assignment in this class sets "GetDetail", so
     * Loadding always runs both the detail request and the flow request. "ReQuestData" and
     * "SaveApprove" only change the dialog title, and "ReQuestData" would also stop Retry from
     * reloading.
     */
    private String LoaddingMod ="GetDetail";
    /**
     * TOKENWorkflo starts as the token passed in the intent, and AutoGetToken replaces it when a
     * request returns code 1004. UserLogin is the only value that AutoGetToken posts. head_id
     * picks the document for both requests and the matching entry in the detail's item map.
     */
    private String UserLogin="",TOKENWorkflo,head_id;
    private String document_work,document_approve_id,UserID,TOKEN,EmpSender,topic_name;
    private SharedPreferences sp;
    /**
     * Each section pairs a list or a web form with a placeholder or loading view, and every load
     * switches between them through setVisibility.
     */
    private LinearLayout layoutErrorData,Form1,Form2,layoutFlowApprove,LayoutLoadingWebForm1,LayoutLoadingWebForm2,LayoutNoFlowApprove,LayoutNofile;
    private AppCompatButton  Retry;
    private TextView textSubtitle,textOwner,textComp,textDateSent,textTopicTxt,textAmountMoney,textComment,textNoDataDetail,textReferHead,textDocumnetRef,textTopicName;
    private CustomWebView webviewForm1,webviewForm2;
    private ImageView imageFlowApprove;
    private MaterialRippleLayout showFlowApprove;
    /**
     * True while the approval-flow section counts as shown. Each tap on showFlowApprove flips this
     * flag and the section's visibility together, so the first tap hides the section.
     */
    private boolean ClickFlowApprove  =true;
    private ProgressDialog progressDialog;
    /**
     * Each load assigns a new list instead of clearing the old one, so an adapter built on an
     * earlier list keeps that data until a new adapter is set.
     */
    private ArrayList<ArrayRawFlowApprove> arrayRawFlowApproves = new ArrayList<>();
    private ArrayList<ArrayFileDetailWorkflow> arrayFileDetailWorkflows = new ArrayList<>();
    private ArrayList<ArrayDocumentReference> arrayDocumentReferences = new ArrayList<>();
    private ArrayList<ArrayReferHead> arrayReferHeads = new ArrayList<>();
    private RecyclerView ListFlowApprove,ListFile,ListReferHead,ListDocumnetRef;
    private MyAdapterFlowApproveText myAdapterFlowApproveText;
    private MyAdapterFileWorkflow myAdapterFileWorkflow;
    private MyAdapterReferHead myAdapterReferHead;
    private MyAdapterDocumentReference myAdapterDocumentReference;
    private String Language;
    private SharedPreferences spLanguage;
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        // Language is always "th" here. attachBaseContext runs before onCreate, so wrapping the
        // base context through SettingLanguage.wrap at this point localizes every resource loaded
        // later. The same value is sent as the Lang header and passed to AlertVollyError.
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }
    @Override
    public void onBackPressed() {
        // Back and the toolbar up arrow both just finish the activity, and no result is set for
        // the caller.
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workflow_detail_outbox);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        // UserID and TOKEN default to an empty string when no login is stored. UserID is later
        // sent as both the USER-ACCESS and the EMP-ACCESS header.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // The order matters. setAction needs Retry and showFlowApprove already bound, and
        // Loadding's requests read head_id, UserLogin and TOKENWorkflo, which GetDataIntent fills
        // in.
        setViewID();
        GetDataIntent();
        setAction();
        Loadding(LoaddingMod);
    }
    /**
     * Binds every view once and configures the two WebViews and the four RecyclerViews. Later
     * loads only change visibility, layout managers and adapters.
     */
    private void setViewID() {
        layoutErrorData = findViewById(R.id.reload);
        Retry = findViewById(R.id.retry);
        textSubtitle = findViewById(R.id.subtitle);
        Form1 = findViewById(R.id.form1);
        Form2 = findViewById(R.id.form2);
        textTopicName = findViewById(R.id.topic_name);
        textOwner = findViewById(R.id.emp_owner_txt);
        textComp = findViewById(R.id.com_txt);
        textDateSent = findViewById(R.id.approval_send_date_text);
        textTopicTxt = findViewById(R.id.topic_txt);
        textAmountMoney = findViewById(R.id.amount_money);
        textComment = findViewById(R.id.comment);
        textNoDataDetail = findViewById(R.id.text_no_detail);
        LayoutLoadingWebForm1 = findViewById(R.id.layout_loading_form1);
        webviewForm1 = findViewById(R.id.webview_form1);
        // Form1 receives its HTML as a string. Scripts, script-opened windows, DOM storage and
        // zoom are enabled, and file access is off. The wide viewport together with overview mode
        // scales the page to the screen width.
        webviewForm1.getSettings().setJavaScriptEnabled(true);
        webviewForm1.setWebChromeClient(new WebChromeClient());
        webviewForm1.getSettings().setBuiltInZoomControls(true);
        webviewForm1.getSettings().setSupportZoom(true);
        webviewForm1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webviewForm1.getSettings().setAllowFileAccess(false);
        webviewForm1.getSettings().setDomStorageEnabled(true);
        webviewForm1.getSettings().setLoadWithOverviewMode(true);
        webviewForm1.getSettings().setUseWideViewPort(true);
        webviewForm1.getSettings().setDisplayZoomControls(true);
        textReferHead = findViewById(R.id.text_no_refer_head);
        textDocumnetRef = findViewById(R.id.text_no_document_reference);
        showFlowApprove = findViewById(R.id.show_flow_approve);
        imageFlowApprove = findViewById(R.id.image_flow_approve);
        layoutFlowApprove = findViewById(R.id.layout_flow_approve);
        LayoutLoadingWebForm2 = findViewById(R.id.layout_loading_form2);
        webviewForm2 = findViewById(R.id.webview_form2);
        // Form2 loads a page from a URL and gets the same settings as Form1 except that
        // setDisplayZoomControls is not called.
        webviewForm2.getSettings().setJavaScriptEnabled(true);
        webviewForm2.setWebChromeClient(new WebChromeClient());
        webviewForm2.getSettings().setBuiltInZoomControls(true);
        webviewForm2.getSettings().setSupportZoom(true);
        webviewForm2.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webviewForm2.getSettings().setAllowFileAccess(false);
        webviewForm2.getSettings().setDomStorageEnabled(true);
        webviewForm2.getSettings().setLoadWithOverviewMode(true);
        webviewForm2.getSettings().setUseWideViewPort(true);
        LayoutNoFlowApprove = findViewById(R.id.layout_noflow);

        ListFlowApprove = findViewById(R.id.list_flow_approve);
        // The same three settings apply to all four lists. Each list sizes itself to its content
        // and opts out of nested scrolling.
        ListFlowApprove.setItemAnimator(new DefaultItemAnimator());
        ListFlowApprove.setHasFixedSize(false);
        ListFlowApprove.setNestedScrollingEnabled(false);

        LayoutNofile = findViewById(R.id.layout_nofile);

        ListFile = findViewById(R.id.list_file);
        ListFile.setItemAnimator(new DefaultItemAnimator());
        ListFile.setHasFixedSize(false);
        ListFile.setNestedScrollingEnabled(false);


        ListReferHead = findViewById(R.id.list_refer_head);
        ListReferHead.setItemAnimator(new DefaultItemAnimator());
        ListReferHead.setHasFixedSize(false);
        ListReferHead.setNestedScrollingEnabled(false);

        ListDocumnetRef = findViewById(R.id.list_document_reference);
        ListDocumnetRef.setItemAnimator(new DefaultItemAnimator());
        ListDocumnetRef.setHasFixedSize(false);
        ListDocumnetRef.setNestedScrollingEnabled(false);

    }
    private void setAction() {
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error panel hides at once. The reload is skipped only when LoaddingMod is
                // "ReQuestData", and nothing in this class sets that value, so a tap always
                // repeats both requests.
                layoutErrorData.setVisibility(View.GONE);
                if (!LoaddingMod.equals("ReQuestData")) {
                    Loadding(LoaddingMod);
                }
            }
        });
        showFlowApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickFlowApprove is false, the section is treated as hidden, so this tap
                // shows it with the ic_show icon. Otherwise the tap hides the section and switches
                // to ic_hidden.
                if (!ClickFlowApprove ){
                    ClickFlowApprove = true;
                    imageFlowApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_show));
                    layoutFlowApprove.setVisibility(View.VISIBLE);
                }else {
                    ClickFlowApprove = false;
                    imageFlowApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_hidden));
                    layoutFlowApprove.setVisibility(View.GONE);
                }
            }
        });
    }
    private void GetDataIntent() {
        // Copies the launch extras into fields. Every extra read here must be present, including
        // path_image: new String(null) throws NullPointerException, and that would abort onCreate.
        Intent intent =getIntent();
        UserLogin = new String(intent.getStringExtra("UserLogin"));
        TOKENWorkflo = new String(intent.getStringExtra("TOKENWorkflo"));
        head_id = new String(intent.getStringExtra("head_id"));
        document_work = new String(intent.getStringExtra("document_work"));
        document_approve_id = new String(intent.getStringExtra("document_approve_id"));
        topic_name = new String(intent.getStringExtra("topic_name"));
        EmpSender = new String(intent.getStringExtra("emp_sender"));
        new String(intent.getStringExtra("path_image"));

    }
    private void Loadding(String Load) {
        // A new dialog is created on each call and stored in the shared field. The detail
        // callbacks and the flow callbacks both dismiss this same dialog, so it closes at
        // whichever answer arrives first.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Only "ReQuestData" and "SaveApprove" get the save title. Any other mode, including
        // "GetDetail", gets the loading title.
        if (Load.equals("ReQuestData") || Load.equals("SaveApprove")) {
            progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        } else {
            progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        }
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is created on the main thread, because Loadding is only called from onCreate
        // and a click listener. The worker thread therefore only sleeps 10 ms and then posts back.
        // The requests start on a later main-loop turn, after the dialog is up and onCreate has
        // returned.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        // For "GetDetail" both requests are fired together and neither waits for
                        // the other, because they fill separate parts of the screen. Any other
                        // mode only dismisses the dialog.
                        if (Load.equals("GetDetail")) {
                            GetDataDetail();
                            GetFlowApprove();
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                });

            }
        }).start();
    }

    //WF      -> Form1
    //NON-WF  -> Form2
    private  void  GetDataDetail(){
        arrayFileDetailWorkflows = new ArrayList<>();
        // The body carries only head_id. The token and the user id travel in the headers built
        // further down.
        JSONObject sendParam = new JSONObject();
        try {
            sendParam.put("head_id", head_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://approve.example/api/EditDocumentDraft",
                sendParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject status = response.getJSONObject("status");
                    int code = status.getInt("code");
                    // status is an object whose integer code picks the branch. On 1000 the dialog
                    // is dismissed before CheckForm renders, so a failure inside CheckForm still
                    // leaves a usable screen with the error panel. Code 1004 goes to a token
                    // refresh, and any other code shows a fixed error text on the panel and as a
                    // toast.
                    if (code == 1000) {
                        progressDialog.dismiss();
                        JSONObject data = response.getJSONObject("data");
                        CheckForm(data);

                    } else if (code == 1004) {
                        // The dialog stays open. Once AutoGetToken gets a new token it calls
                        // GetDataDetail again, and that restarts this whole path with the new
                        // Authorization value.
                        AutoGetToken("GetDetail");
                    } else {
                        LoaddingMod = "GetDetail";
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText("\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplication(),"\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    // A missing status, code or data member ends here and gets the same error
                    // panel as an unexpected status code.
                    Log.e("test",e.getMessage());
                    LoaddingMod = "GetDetail";
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText("\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(),"\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport and HTTP errors set the panel text here, and
                // CustomApplication.AlertVollyError reports the VolleyError in the current
                // language.
                LoaddingMod = "GetDetail";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(),error,Language);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley asks for the headers when it sends the request, so the current
                // TOKENWorkflo is used. The token is sent exactly as stored, with no scheme
                // prefix.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", TOKENWorkflo);
                headers.put("USER-ACCESS", UserID);
                headers.put("EMP-ACCESS", UserID);
                headers.put("Lang", Language);
                return headers;
            }
        };
        // The request joins the app-wide queue from VollyRequestQueueAll. Volley delivers the
        // listeners on the main thread, so they can change views directly.
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(jsonObjReq);
    }
    //Check form
    private  void CheckForm(JSONObject data){
        // data must hold the head, item, file, document_reference and refer_head objects. A
        // missing member or field throws into the outer catch, and any sections filled before that
        // point stay as they are.
        try {
            JSONObject head = data.getJSONObject("head");
            JSONObject item = data.getJSONObject("item");
            JSONObject file = data.getJSONObject("file");
            String system_id = head.getString("system_id");
            arrayDocumentReferences = new ArrayList<>();
            JSONObject document_reference = data.getJSONObject("document_reference");
            // document_reference is an object keyed by ids, not an array, so its entries are
            // walked in the order JSONObject.keys() returns them. Each entry needs text,
            // approve_status_txt and approve_id.
            Iterator<String> keys = document_reference.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject jsonObject = document_reference.getJSONObject(key);
                String text = jsonObject.getString("text");
                String approve_status_txt = jsonObject.getString("approve_status_txt");
                String approve_id = jsonObject.getString("approve_id");
                arrayDocumentReferences.add(new ArrayDocumentReference(text,approve_status_txt,approve_id));
            }
            // A non-empty list replaces its placeholder text. The recycled view pool is cleared
            // first, so no row views from an earlier load are reused, and then a new layout
            // manager and adapter are set. An empty object shows the placeholder instead.
            if (arrayDocumentReferences.size() > 0){
                textDocumnetRef.setVisibility(View.GONE);
                ListDocumnetRef.setVisibility(View.VISIBLE);
                ListDocumnetRef.getRecycledViewPool().clear();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                mLayoutManager.setAutoMeasureEnabled(true);
                ListDocumnetRef.setLayoutManager(mLayoutManager);
                myAdapterDocumentReference = new MyAdapterDocumentReference(getApplicationContext(), arrayDocumentReferences);
                ListDocumnetRef.setAdapter(myAdapterDocumentReference);
                ListDocumnetRef.invalidate();
            }else {
                textDocumnetRef.setVisibility(View.VISIBLE);
                ListDocumnetRef.setVisibility(View.GONE);
            }
            arrayReferHeads = new ArrayList<>();
            JSONObject refer_head = data.getJSONObject("refer_head");
            // refer_head follows the same pattern, and each of its entries needs the same three
            // fields.
            Iterator<String> referHeadKeys = refer_head.keys();
            while (referHeadKeys.hasNext()) {
                String key = referHeadKeys.next();
                JSONObject jsonObject = refer_head.getJSONObject(key);
                String text = jsonObject.getString("text");
                String approve_status_txt = jsonObject.getString("approve_status_txt");
                String approve_id = jsonObject.getString("approve_id");
                arrayReferHeads.add(new ArrayReferHead(text,approve_status_txt,approve_id));
            }
            if (arrayReferHeads.size() > 0){
                textReferHead.setVisibility(View.GONE);
                ListReferHead.setVisibility(View.VISIBLE);
                ListReferHead.getRecycledViewPool().clear();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                mLayoutManager.setAutoMeasureEnabled(true);
                ListReferHead.setLayoutManager(mLayoutManager);
                myAdapterReferHead = new MyAdapterReferHead(getApplicationContext(), arrayReferHeads);
                ListReferHead.setAdapter(myAdapterReferHead);
                ListReferHead.invalidate();
            }else {
                textReferHead.setVisibility(View.VISIBLE);
                ListReferHead.setVisibility(View.GONE);
            }
            arrayFileDetailWorkflows = new ArrayList<>();
            // Each attachment needs file_old_name, file_detail, file_name and download. The file
            // adapter is also given this activity.
            Iterator<String> fileKeys = file.keys();
            while (fileKeys.hasNext()) {
                String key = fileKeys.next();
                JSONObject jsonObject = file.getJSONObject(key);
                String file_old_name = jsonObject.getString("file_old_name");
                String file_detail = jsonObject.getString("file_detail");
                String file_name = jsonObject.getString("file_name");
                String download = jsonObject.getString("download");
                arrayFileDetailWorkflows.add(new ArrayFileDetailWorkflow(file_old_name,file_detail,file_name,download));
            }
            if (arrayFileDetailWorkflows.size() != 0){
                LayoutNofile.setVisibility(View.GONE);
                ListFile.setVisibility(View.VISIBLE);
                ListFile.getRecycledViewPool().clear();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                mLayoutManager.setAutoMeasureEnabled(true);
                ListFile.setLayoutManager(mLayoutManager);
                myAdapterFileWorkflow = new MyAdapterFileWorkflow(getApplicationContext(), arrayFileDetailWorkflows, this);
                ListFile.setAdapter(myAdapterFileWorkflow);
                ListFile.invalidate();
            }else {
                ListFile.setVisibility(View.GONE);
                LayoutNofile.setVisibility(View.VISIBLE);
            }
            // WF To Form1
            if (system_id.equals("wf") || system_id.equals("WF")){
                Form1.setVisibility(View.VISIBLE);
                LayoutLoadingWebForm1.setVisibility(View.VISIBLE);
                Form2.setVisibility(View.GONE);
                // item is keyed by ids, and the loop stops at the first entry whose head_id equals
                // this screen's head_id. If no entry matches, Form1's loading overlay stays
                // visible.
                Iterator<String> keysForm1 = item.keys();
                while (keysForm1.hasNext()) {
                    String key = keysForm1.next();
                    JSONObject jsonObject = item.getJSONObject(key);
                    String head_id_ = jsonObject.getString("head_id");
                    String item_detail = jsonObject.getString("item_detail");
                    if (head_id_.equals(head_id)){
                        // An empty item_detail shows the no-detail text. Otherwise the HTML string
                        // is loaded directly, and the overlay is hidden right away instead of
                        // waiting for the page to finish.
                        if (item_detail.length() != 0) {
                            webviewForm1.setVisibility(View.VISIBLE);
                            textNoDataDetail.setVisibility(View.GONE);
                            webviewForm1.loadData(item_detail, "text/html", "UTF-8");
                            LayoutLoadingWebForm1.setVisibility(View.GONE);
                        }else{
                            textNoDataDetail.setVisibility(View.VISIBLE);
                            LayoutLoadingWebForm1.setVisibility(View.GONE);
                            webviewForm1.setVisibility(View.GONE);
                        }
                        break;
                    }
                }

            }else {
                //Non-WF To Form2
                Form1.setVisibility(View.GONE);
                Form2.setVisibility(View.VISIBLE);
                Iterator<String> keysForm2 = item.keys();
                // The same first-match rule on head_id applies here. With no match, Form2 is shown
                // and nothing is loaded into it.
                while (keysForm2.hasNext()) {
                    String key = keysForm2.next();
                    JSONObject jsonObject = item.getJSONObject(key);
                    String head_id_ = jsonObject.getString("head_id");
                    String item_detail = jsonObject.getString("item_detail");
                    if (head_id_.equals(head_id)){
                        if (item_detail.length() != 0) {
                            webviewForm2.loadUrl(item_detail);
                            // The loading overlay for Form2 is hidden only in onPageFinished, so
                            // it stays up until a page finishes loading.
                            webviewForm2.setWebViewClient(new WebViewClient() {
                                public void onPageFinished(WebView view, String url) {
                                    LayoutLoadingWebForm2.setVisibility(View.GONE);
                                }
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // Every link the page follows loads in this same WebView and
                                    // is not handed to another app.
                                    view.loadUrl(url);
                                    return true;
                                }
                                @Override
                                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                    // A failed page load only shows a short fixed toast. The
                                    // overlay and the error panel stay as they are.
                                    Toast.makeText(WorkflowDetailActivityOutbox.this, "\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e25\u0e34\u0e49\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e44\u0e14\u0e49", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else{
                            textNoDataDetail.setVisibility(View.VISIBLE);
                            LayoutLoadingWebForm2.setVisibility(View.GONE);
                            webviewForm2.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
            // The header fields are read after the form is chosen. If one of them is missing, the
            // outer catch fires after the lists and the form are already set up.
            String com_txt = head.getString("com_txt");
            String emp_owner_txt = head.getString("emp_owner_txt");
            String transaction_date = head.getString("transaction_date");
            // transaction_date is reformatted by CustomApplication.datemonthFull before it is
            // shown.
            transaction_date = CustomApplication.datemonthFull(transaction_date);
            String topic_txt = head.getString("topic_txt");
            String amount_money = head.getString("amount_money");
            String currency_txt = head.getString("currency_txt");
            String comment = head.getString("comment");
            try {
                // An amount above zero is shown with thousands grouping and two decimals, followed
                // by currency_txt. For example, "1234567.5" becomes "1,234,567.50" and then the
                // currency text. Empty text, zero and negative amounts show "- ". Unparsable text
                // also shows "- " through the caught NumberFormatException.
                if (amount_money.length() != 0) {
                    double amount = Double.parseDouble(amount_money);
                    if (!(amount <= 0)) {
                        DecimalFormat formatter = new DecimalFormat("###,###,###,##0.00");
                        amount_money = formatter.format(amount);
                        textAmountMoney.setText(amount_money +" "+currency_txt);
                    } else {
                        textAmountMoney.setText("- ");
                    }
                } else {
                    textAmountMoney.setText("- ");
                }
            } catch (Exception e) {
                e.printStackTrace();
                textAmountMoney.setText("- ");
            }
            textComment.setText(comment);
            // An empty comment shows a single "-" in place of blank text.
            if (comment.length() <= 0){
                textComment.setText("-");
            }
            textTopicTxt.setText(topic_txt);
            // topic_name comes from the intent, while topic_txt comes from the head object of the
            // payload.
            textTopicName.setText(topic_name);
            textOwner.setText(emp_owner_txt);
            textComp.setText(com_txt);
            textDateSent.setText(transaction_date);
        } catch (Exception e) {
            // This catches any Exception, not only JSON errors, so an exception thrown by an
            // adapter or a helper call above also lands here and shows the common error panel.
            e.printStackTrace();
            LoaddingMod = "GetDetail";
            layoutErrorData.setVisibility(View.VISIBLE);
            textSubtitle.setText("\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
            progressDialog.dismiss();
            TastyToast.makeText(getApplication(),"\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * Fetches a new api_token by posting UserLogin, without the headers the other requests add. On
     * success it stores the token in TOKENWorkflo and reruns the request named by modload. An
     * unknown mode only dismisses the dialog.
     */
    private void AutoGetToken(String modload) {
        JSONObject sendParam = new JSONObject();
        try {
            sendParam.put("user_login",UserLogin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                "https://approve.example/api/Applogin", sendParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Unlike the workflow responses, this body's status is a plain integer, and
                    // success is 200.
                    if (response.getInt("status") == 200) {
                        JSONObject object = response.getJSONObject("data");
                        TOKENWorkflo  = object.getString("api_token");
                        if (modload.equals("GetDetail")) {
                            GetDataDetail();
                        } else if (modload.equals("GetFlowApprove")) {
                            GetFlowApprove();
                        }else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    } else {
                        LoaddingMod = "GetDetail";
                        layoutErrorData.setVisibility(View.VISIBLE);
                        // This branch sets a different fixed subtitle from the other error paths,
                        // while its toast keeps the common message.
                        textSubtitle.setText("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e1e\u0e19\u0e31\u0e01\u0e07\u0e32\u0e19");
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplication(), "\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    LoaddingMod = "GetDetail";
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText("\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Whichever request asked for the refresh, every failure here sets LoaddingMod to
                // "GetDetail", so Retry repeats both requests.
                LoaddingMod = "GetDetail";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(),error,Language);
            }
        }) ;
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(request);
    }

    private void  GetFlowApprove(){
        arrayRawFlowApproves = new ArrayList<>();
        JSONObject sendParam = new JSONObject();
        try {
            sendParam.put("head_id","");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // head_id travels in the query string, escaped with Uri.encode. The headers are the same
        // as those of the detail request.
        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                "https://approve.example/api/DocumentFlowApprove?head_id="+Uri.encode(head_id),
                sendParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject status = response.getJSONObject("status");
                    int code = status.getInt("code");
                    // Code 1000 builds the step list. Code 1001 only dismisses the dialog and
                    // leaves the list and its placeholder as they were. Code 1004 refreshes the
                    // token and repeats this request.
                    if (code == 1000) {
                        progressDialog.dismiss();
                        JSONObject data = response.getJSONObject("data");
                        // data maps ids to entries. Each entry has text_approve, a map from step
                        // key to an HTML line, and text_approve_raw, which may hold a detail
                        // object under the same step key.
                        Iterator<String> keys = data.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            JSONObject jsonObject = data.getJSONObject(key);
                            JSONObject text_approve = jsonObject.getJSONObject("text_approve");
                            JSONObject text_approve_raw = jsonObject.getJSONObject("text_approve_raw");
                            arrayRawFlowApproves = new ArrayList<>();
                            Iterator<String> keysTextApprove = text_approve.keys();
                            while (keysTextApprove.hasNext()) {
                                String textKey = keysTextApprove.next();
                                String text  = "";
                                String status_date = "";
                                if (text_approve.has(textKey)) {
                                    text = text_approve.getString(textKey);
                                }
                                if (text_approve_raw.has(textKey)){
                                    String authorName = "";
                                    if (!(text_approve_raw.get(textKey) instanceof JSONObject)) {
                                        // The name is the text inside the font tags, split on
                                        // single spaces, keeping the first two words. For example,
                                        // font text "First Last Role" gives "First Last". A
                                        // one-word text keeps that word, and an empty text gives
                                        // "". A raw value that is not an object is handled like a
                                        // missing one.
                                        String[] splitedNameLine = Jsoup.parse(text).getElementsByTag("font").text().split("[ ]");
                                        authorName = splitedNameLine.length > 1 ? splitedNameLine[0] + " " + splitedNameLine[1] : splitedNameLine[0];
                                        arrayRawFlowApproves.add(new ArrayRawFlowApprove(authorName,"","","0000-00-00"));
                                    } else {
                                        JSONObject jsonObjectTextRaw = text_approve_raw.getJSONObject(textKey);
                                        // Here a text with fewer than two words makes
                                        // splitedNameLine[1] throw inside the try. In that case
                                        // text keeps its original HTML instead of a name.
                                        if (text.length() != 0) {
                                            try {
                                                String[] splitedNameLine = Jsoup.parse(text).getElementsByTag("font").text().split("[ ]");
                                                authorName = splitedNameLine[0] + " " + splitedNameLine[1];
                                                text = authorName;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        String status_approve = jsonObjectTextRaw.getString("approve_status");
                                        String comment = jsonObjectTextRaw.getString("comment");
                                        String log_date = jsonObjectTextRaw.getString("log_date");
                                        // A log_date of "0000-00-00" leaves status_date empty, and
                                        // any other value goes through CustomApplication.dateThai.
                                        // So these steps carry "" when there is no date, while the
                                        // name-only steps carry "0000-00-00".
                                        if (log_date != null && !log_date.equals("0000-00-00")) {
                                            status_date = jsonObjectTextRaw.getString("log_date");
                                            status_date = CustomApplication.dateThai(status_date);
                                        }
                                        arrayRawFlowApproves.add(new ArrayRawFlowApprove(text, status_approve, comment, status_date));
                                    }
                                } else {
                                    // With no raw entry for this step key, the step keeps only the
                                    // author name, extracted the same way as above.
                                    String[] splitedNameLine = Jsoup.parse(text).getElementsByTag("font").text().split("[ ]");
                                    String authorName = splitedNameLine.length > 1 ? splitedNameLine[0] + " " + splitedNameLine[1] : splitedNameLine[0];
                                    arrayRawFlowApproves.add(new ArrayRawFlowApprove(authorName,"","","0000-00-00"));
                                }

                            }
                        }
                        // The list appears only when at least one step was added, and otherwise
                        // the no-flow placeholder shows. As with the detail lists, the view pool
                        // is cleared and a new manager and adapter are set on each load.
                        if (arrayRawFlowApproves.size() != 0) {
                            LayoutNoFlowApprove.setVisibility(View.GONE);
                            ListFlowApprove.setVisibility(View.VISIBLE);
                            ListFlowApprove.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                            mLayoutManager.setAutoMeasureEnabled(true);
                            ListFlowApprove.setLayoutManager(mLayoutManager);
                            myAdapterFlowApproveText = new MyAdapterFlowApproveText(getApplicationContext(), arrayRawFlowApproves);
                            ListFlowApprove.setAdapter(myAdapterFlowApproveText);
                            ListFlowApprove.invalidate();

                        } else {
                            ListFlowApprove.setVisibility(View.GONE);
                            LayoutNoFlowApprove.setVisibility(View.VISIBLE);
                        }
                    } else if (code == 1001) {
                        progressDialog.dismiss();
                    } else if (code == 1004) {
                        AutoGetToken("GetFlowApprove");
                    } else {
                        // An unrecognised code reuses the common error panel, so Retry repeats
                        // both requests and not only this one.
                        LoaddingMod = "GetDetail";
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText("\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplication(),"\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    LoaddingMod = "GetDetail";
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText("\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(),"\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod = "GetDetail";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(),error,Language);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", TOKENWorkflo);
                headers.put("USER-ACCESS", UserID);
                headers.put("EMP-ACCESS", UserID);
                headers.put("Lang", Language);
                return headers;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(jsonObjReq);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause, onStop and onDestroy all call MyApplication.activityPaused, and only onResume
        // calls activityResumed, so the paused call can run up to three times while the activity
        // closes.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow finishes the activity just as Back does, and every other item falls
        // through to the default handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }
}
