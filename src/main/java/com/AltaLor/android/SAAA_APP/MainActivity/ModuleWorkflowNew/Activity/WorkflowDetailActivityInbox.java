/*
 * Shows one workflow document from the inbox and lets the user approve it, reject it, or ask for
 * more information. onCreate binds the views, reads the document keys from the launching Intent
 * and wires the buttons, then Loadding("GetDetail") sends four Volley requests: detail, approval
 * flow, information requests and saved signature. Those requests fill RecyclerViews and two
 * WebViews and share one progress dialog. Every request answers status code 1004 by calling
 * AutoGetToken, which replaces TOKENWorkflo and reruns only that request. Approval passes through
 * a signature dialog and a confirmation before SaveApproveWorkflow posts; an information request
 * collects attachments through onActivityResult and uploads them as a Retrofit multipart request.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.ApiControllerWorkFlow.APIServiceWorkFlow;
import com.AltaLor.android.SAAA_APP.ApiControllerWorkFlow.ApiClientWorkFlow;
import com.AltaLor.android.SAAA_APP.ApiControllerWorkFlow.Model.RequestData;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomWebView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.RealPathUtil;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayAttachmentFileRequest;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocumentReference;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocumentRequest;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFileDetailWorkflow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFileRequestWorkflow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFlowApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayRawFlowApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayReferHead;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterAttachFileRequest;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterDataRequest;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterDocumentReference;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterFileWorkflow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterFlowApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterReferHead;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView.FragmentListingInbox;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.bumptech.glide.Glide;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.kosalgeek.android.photoutil.ImageLoader;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Dialogs, Volley and Retrofit callbacks and onActivityResult all read and write the fields below.
 * All of them run on the main thread, so the fields carry no locking. Because state such as
 * StatusApprove, signature_type and strPathSignature outlives each dialog, the value last written
 * by a button or dialog is the one the next save request sends.
 */
public class WorkflowDetailActivityInbox extends AppCompatActivity{

    /**
     * Names the operation the Retry button reruns. Every error path sets it before showing
     * layoutErrorData: "GetDetail" reloads all four detail requests, "SaveApprove" resends the
     * approval, and "ReQuestData" makes Retry only hide the error layout.
     */
    private String LoaddingMod="GetDetail";

    private LinearLayout layoutErrorData;
    private AppCompatButton Retry;
    private TextView textSubtitle;
    private LinearLayout Form1,Form2;
    private TextView textTopicName,textOwner,textComp,textDateSent,textTopicTxt,textAmountMoney,textComment,textNoDataDetail;
    //** มีแบบฟอร์ม *//
    private LinearLayout LayoutLoadingWebForm1;
    /**
     * Shows the document detail as inline HTML when the header's system_id is "wf" or "WF";
     * CheckForm fills it with loadData.
     */
    private CustomWebView webviewForm1;
    //** มีแบบฟอร์ม *//
    private LinearLayout LayoutAction;
    private TextView textReferHead,textDocumnetRef;
    private MaterialRippleLayout showHistoryApprove;
    private ImageView imageHistoryApprove;
    private LinearLayout layoutHistoryApprove;
    private MaterialRippleLayout showRequest;
    private ImageView imageRequest;
    private LinearLayout layoutRequest;
    private MaterialRippleLayout fullScreen;
    private LinearLayout LayoutLoadingWebForm2;
    /**
     * Shows the document detail by loading a URL when system_id is anything other than "wf"/"WF".
     * The last loaded or clicked address is kept in Url for the full-screen dialog.
     */
    private CustomWebView webviewForm2;
    private LinearLayout LayoutNoFlowApprove;
    private RecyclerView ListFlowApprove;
    private LinearLayout LayoutNofile;
    private RecyclerView ListFile;
    private LinearLayout LayoutNoDataRequest;
    private RecyclerView ListDataRequest;
    private RecyclerView ListReferHead;
    private RecyclerView ListDocumnetRef;
    private CardView cardComment;
    private EditText InputComment;
    /**
     * Approve, request-information and reject buttons. Each one sets StatusApprove before opening
     * its dialog, so the value sent later matches the button pressed last.
     */
    private AppCompatButton btnApprove,btnRequestDoc,btnNoApprove;

    private ProgressDialog progressDialog;
    private SharedPreferences spLanguage,sp;
    private String Language;
    /**
     * Login name taken from the Intent. AutoGetToken posts it to obtain a fresh workflow token.
     */
    private String UserLogin="";
    /**
     * Each list is replaced with a new ArrayList on every load and handed to a freshly built
     * adapter, so a reload never appends to stale rows.
     */
    private ArrayList<ArrayFlowApprove> arrayFlowApproves = new ArrayList<>();
    /**
     * Reassigned for every flow-approval entry inside GetFlowApprove, so each ArrayFlowApprove
     * keeps its own approver rows. After parsing, the field holds only the last entry's list.
     */
    private ArrayList<ArrayRawFlowApprove> arrayRawFlowApproves = new ArrayList<>();
    private ArrayList<ArrayDocumentRequest> arrayDocumentRequests = new ArrayList<>();
    private ArrayList<ArrayFileRequestWorkflow> arrayFileRequestWorkflows = new ArrayList<>();
    private ArrayList<ArrayFileDetailWorkflow> arrayFileDetailWorkflows = new ArrayList<>();
    private ArrayList<ArrayDocumentReference> arrayDocumentReferences = new ArrayList<>();
    private ArrayList<ArrayReferHead> arrayReferHeads = new ArrayList<>();
    private MyAdapterFlowApprove myAdapterFlowApprove;
    private MyAdapterDataRequest myAdapterDataRequest;
    private MyAdapterFileWorkflow myAdapterFileWorkflow;
    private MyAdapterDocumentReference myAdapterDocumentReference;
    private MyAdapterReferHead myAdapterReferHead;
    /**
     * TOKEN comes from LoginPreferences. TOKENWorkflo arrives in the Intent and is overwritten by
     * AutoGetToken. UserID is sent both as the USER-ACCESS and EMP-ACCESS headers and as the
     * current approver.
     */
    private String TOKEN,TOKENWorkflo,UserID;
    private String PathImage;

    /**
     * Document identifiers passed in by the inbox list. head_id selects the matching detail item
     * and is sent as a query parameter or body field by every request; AppStatus decides whether
     * the action bar is shown.
     */
    private String head_id,document_work,document_approve_id,topic_name,AppStatus,EmpSender;

    //Signature Draw
    private String StatusApprove = "0";
    /**
     * Path of the PNG written by addJpgSignatureToGallery, set through scanMediaFile. It is
     * cleared whenever the draw dialog opens or its skip button is pressed, so an old drawing is
     * never sent with a new decision.
     */
    private String strPathSignature = "";
    /**
     * True only after the signature pad reports onSigned. A new stroke or a clear resets it, and
     * the next button refuses to continue while it is false.
     */
    private boolean StatusDrawSignaTure = false;
    /**
     * Text typed in the request-information dialog. It is captured when Save is pressed and sent
     * as the comment part by SaveReQuestData.
     */
    private String strCommentRequest = "";
    //Signature Draw
    // Select Signature
    private String SignatureOldId = "";
    /**
     * Markup returned as signature_img. ShowDialogSelectSignature parses it for an img src to
     * preview.
     */
    private String SignatureOldImage = "";
    // Select Signature
    private String strComment = "";
    /**
     * Either "new" for a freshly drawn signature or the stored signature id. SaveApproveWorkflow
     * attaches image data only in the "new" case.
     */
    private String signature_type = "";

    //Request More Information
    private ArrayList<ArrayAttachmentFileRequest> arrayAttachmentFileRequests = new ArrayList<>();
    /**
     * Points at the RecyclerView inside the currently open request-information dialog.
     * onActivityResult adds attachments to it after the picker returns, so it must be set by
     * ShowDialogRequest before any file is picked.
     */
    private RecyclerView listFile;
    private MyAdapterAttachFileRequest myAdapterAttachFileRequest;
    /**
     * Request codes 700, 800 and 900 are distinct, so AddDataInDevice can tell the file picker,
     * camera and gallery results apart.
     */
    private final int PICKFILE_REQUEST_CODE = 700;
    private GalleryPhoto galleryPhoto;
    private final int GALLERY_REQUEST = 900;
    private CustomCameraPhotoNew customCameraPhotoNew;
    private final int CAMERA_REQUEST = 800;
    //Request More Information

    //attachBaseContext
    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Language is fixed to "th" here. The same value wraps the base context's locale, goes out
        // as the Lang header and is passed to AlertVollyError.
        spLanguage = newBase.getSharedPreferences("TempLanguage",Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }
    //attachBaseContext

    //OnbackPressed
    @Override
    public void onBackPressed() {
        // Back closes the screen without setting the inbox reload flag; only a successful approval
        // in AlertDetail sets it.
        WorkflowDetailActivityInbox.this.finish();

    }
    //OnbackPressed

    //onOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (android.R.id.home) closes the screen the same way Back does;
        // other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            WorkflowDetailActivityInbox.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //onOptionsItemSelected

    //onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workflow_detail);
        //  toolbar button Back
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the up arrow can be shown; its title is hidden
        // because the layout shows the topic in its own views.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // Keeps the soft keyboard closed when the screen opens, even though InputComment is
        // focusable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //  toolbar

        sp =getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // UserID is read from login preferences and sent with every request. An empty default
        // yields empty access headers rather than an exception.
        UserID=sp.getString("USERID","");
        TOKEN=sp.getString("TOKEN","");
        // Views must be bound first, because GetDataIntent toggles LayoutAction and cardComment
        // and setAction attaches listeners to them. Loading starts last, once the Retry button is
        // ready to handle a failure.
        setViewID();
        GetDataIntent();
        setAction();
        Loadding(LoaddingMod);

    }
    //onCreate

    //ViewID
    private void setViewID(){
        layoutErrorData=findViewById(R.id.reload);
        Retry=findViewById(R.id.retry);
        textSubtitle=findViewById(R.id.subtitle);
        Form1=findViewById(R.id.form1);
        Form2=findViewById(R.id.form2);
        textTopicName=findViewById(R.id.topic_name);
        textOwner=findViewById(R.id.emp_owner_txt);
        textComp=findViewById(R.id.com_txt);
        textDateSent=findViewById(R.id.approval_send_date_text);
        textTopicTxt=findViewById(R.id.topic_txt);
        textAmountMoney=findViewById(R.id.amount_money);
        textComment=findViewById(R.id.comment);
        textNoDataDetail=findViewById(R.id.text_no_detail);
        //** มีแบบฟอร์ม *//
        LayoutLoadingWebForm1=findViewById(R.id.layout_loading_form1);
        webviewForm1=findViewById(R.id.webview_form1);
        // JavaScript, DOM storage, zoom, wide viewport and overview mode let the server-built form
        // run its scripts and scale to the screen width. Form 2 and the full-screen dialog repeat
        // the same settings.
        webviewForm1.getSettings().setJavaScriptEnabled(true);
        webviewForm1.setWebChromeClient(new WebChromeClient());
        webviewForm1.getSettings().setBuiltInZoomControls(true);
        webviewForm1.getSettings().setSupportZoom(true);
        webviewForm1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webviewForm1.getSettings().setAllowFileAccess(true);
        webviewForm1.getSettings().setDomStorageEnabled(true);
        webviewForm1.getSettings().setLoadWithOverviewMode(true);
        webviewForm1.getSettings().setUseWideViewPort(true);
        webviewForm1.getSettings().setDisplayZoomControls(true);

        //** มีแบบฟอร์ม *//
        LayoutAction=findViewById(R.id.layout_action);
        textReferHead=findViewById(R.id.text_no_refer_head);
        textDocumnetRef=findViewById(R.id.text_no_document_reference);
        showHistoryApprove=findViewById(R.id.show_history_approve);
        imageHistoryApprove=findViewById(R.id.image_history_approve);
        layoutHistoryApprove=findViewById(R.id.layout_history_approve);
        showRequest=findViewById(R.id.show_requeste);
        imageRequest=findViewById(R.id.image_request);
        layoutRequest=findViewById(R.id.layout_request);
        fullScreen=findViewById(R.id.show_full);
        LayoutLoadingWebForm2=findViewById(R.id.layout_loading_form2);
        webviewForm2=findViewById(R.id.webview_form2);
        webviewForm2.getSettings().setJavaScriptEnabled(true);
        webviewForm2.setWebChromeClient(new WebChromeClient());
        webviewForm2.getSettings().setBuiltInZoomControls(true);
        webviewForm2.getSettings().setSupportZoom(true);
        webviewForm2.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webviewForm2.getSettings().setAllowFileAccess(true);
        webviewForm2.getSettings().setDomStorageEnabled(true);
        webviewForm2.getSettings().setLoadWithOverviewMode(true);
        webviewForm2.getSettings().setUseWideViewPort(true);
        webviewForm2.getSettings().setDisplayZoomControls(true);
        LayoutNoFlowApprove=findViewById(R.id.layout_noflow);
        ListFlowApprove=findViewById(R.id.list_flow_approve);
        // Nested scrolling is off so each list scrolls with the page, and setHasFixedSize(false)
        // lets its height follow the item count of each new adapter. The same setup is repeated
        // for every detail list below.
        ListFlowApprove.setItemAnimator(new DefaultItemAnimator());
        ListFlowApprove.setHasFixedSize(false);
        ListFlowApprove.setNestedScrollingEnabled(false);
        LayoutNofile=findViewById(R.id.layout_nofile);
        ListFile=findViewById(R.id.list_file);
        ListFile.setItemAnimator(new DefaultItemAnimator());
        ListFile.setHasFixedSize(false);
        ListFile.setNestedScrollingEnabled(false);
        LayoutNoDataRequest=findViewById(R.id.no_data_request);
        ListDataRequest=findViewById(R.id.list_data_request);
        ListDataRequest.setItemAnimator(new DefaultItemAnimator());
        ListDataRequest.setHasFixedSize(false);
        ListDataRequest.setNestedScrollingEnabled(false);
        ListReferHead=findViewById(R.id.list_refer_head);
        ListReferHead.setItemAnimator(new DefaultItemAnimator());
        ListReferHead.setHasFixedSize(false);
        ListReferHead.setNestedScrollingEnabled(false);
        ListDocumnetRef=findViewById(R.id.list_document_reference);
        ListDocumnetRef.setItemAnimator(new DefaultItemAnimator());
        ListDocumnetRef.setHasFixedSize(false);
        ListDocumnetRef.setNestedScrollingEnabled(false);
        //** Action *//
        cardComment=findViewById(R.id.card_view_comment);
        InputComment=findViewById(R.id.input_comment);
        btnApprove=findViewById(R.id.btn_approve);
        btnRequestDoc=findViewById(R.id.btn_request);
        btnNoApprove=findViewById(R.id.btn_no_approve);
        //** Action *//

    }
    //ViewID

    //SetAction
    private boolean ClickHistoryApprove=false;
    private boolean ClickRequest=false;
    private void setAction(){
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                // In ReQuestData mode a tap only hides the error layout. Sending again needs the
                // request dialog reopened, which also starts a new, empty attachment list.
                if(!LoaddingMod.equals("ReQuestData")){
                    Loadding(LoaddingMod);
                }

            }
        });

        //** Action *//
        btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatusApprove="2";
                // Without a stored signature id the user must draw one; otherwise the select
                // dialog offers the stored image first, with an option to draw a new one.
                if(SignatureOldId.length()==0){
                    ShowDialogDrawSignature();
                }else{
                    ShowDialogSelectSignature();
                }

            }
        });
        btnRequestDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requesting information needs no signature; the request dialog gathers a comment
                // and attachments and uploads them through SaveReQuestData.
                StatusApprove="4";
                ShowDialogRequest();

            }
        });
        btnNoApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatusApprove="3";
                if(SignatureOldId.length()==0){
                    ShowDialogDrawSignature();
                }else{
                    ShowDialogSelectSignature();
                }

            }
        });
        //** Action *//

        showHistoryApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the approval-history section. With the flag false the section is shown
                // and the flag set; the next tap hides it again.
                if(!ClickHistoryApprove){
                    ClickHistoryApprove=true;
                    imageHistoryApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_show));
                    layoutHistoryApprove.setVisibility(View.VISIBLE);
                }else{
                    ClickHistoryApprove=false;
                    imageHistoryApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_hidden));
                    layoutHistoryApprove.setVisibility(View.GONE);
                }

            }
        });

        showRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ClickRequest){
                    ClickRequest=true;
                    imageRequest.setImageDrawable(getResources().getDrawable(R.drawable.ic_show));
                    layoutRequest.setVisibility(View.VISIBLE);
                }else{
                    ClickRequest=false;
                    imageRequest.setImageDrawable(getResources().getDrawable(R.drawable.ic_hidden));
                    layoutRequest.setVisibility(View.GONE);
                }

            }
        });

        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Url stays empty until a form-2 page finishes loading or a link in it is
                // followed, so the full-screen view is offered only once an address exists;
                // otherwise a warning toast appears.
                if(Url.length()!=0){
                    ShowDialogFullWebView();
                }else{
                    TastyToast.makeText(getApplication(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }

            }
        });

    }
    //SetAction

    //GetDataIntent
    private void GetDataIntent() {
        // Every extra read here, path_image included, must be present: getStringExtra returns null
        // for a missing key, and new String(null) throws, which fails onCreate.
        Intent myIntent = getIntent();
        UserLogin = new String(myIntent.getStringExtra("UserLogin"));
        TOKENWorkflo = new String(myIntent.getStringExtra("TOKENWorkflo"));
        head_id=new String(myIntent.getStringExtra("head_id"));
        document_work=new String(myIntent.getStringExtra("document_work"));
        document_approve_id=new String(myIntent.getStringExtra("document_approve_id"));
        topic_name=new String(myIntent.getStringExtra("topic_name"));
        AppStatus=new String(myIntent.getStringExtra("AppStatus"));
        EmpSender=new String(myIntent.getStringExtra("emp_sender"));
        new String(myIntent.getStringExtra("path_image"));

        // Actions and comment are only shown for AppStatus 0 or 1
        if(AppStatus.equals("0") || AppStatus.equals("1")){
            LayoutAction.setVisibility(View.VISIBLE);
            cardComment.setVisibility(View.VISIBLE);
        }else{
            LayoutAction.setVisibility(View.GONE);
            cardComment.setVisibility(View.GONE);
        }

    }
    //GetDataIntent


    //Loadding
    private String Url="";
    /**
     * Shows a blocking progress dialog, then runs the step named by mode on the main thread.
     * GetDetail fans out into four requests; ReQuestData and SaveApprove each send one request.
     */
    private void Loadding(final String mode) {
        // A new dialog is created on every call and stored in the shared field, so network
        // callbacks always dismiss the one most recently shown.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Save operations get the saving title and everything else gets the loading title; the
        // message text is the same for both.
        if(mode.equals("ReQuestData") || mode.equals("SaveApprove")){
            progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        }else{
            progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        }
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is bound to the main looper because Loadding is only called from UI
        // callbacks. The short sleep on the worker thread then posts back, so the progress dialog
        // is drawn before the requests start.
        final Handler handler=new Handler();
        final Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                try {Thread.sleep(10);} catch (Exception ex){}
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The four detail requests run at once and all share progressDialog. The
                        // first to succeed dismisses it; later dismiss calls find nothing showing.
                        // Any one failing shows the error layout with mode GetDetail, so Retry
                        // reloads all four.
                        if (mode.equals("GetDetail")) {
                            GetDataDetail();
                            GetFlowApprove();
                            GetDocumentRequest();
                            GetSignature();
                        }else if (mode.equals("ReQuestData")) {
                            SaveReQuestData();
                        }else if (mode.equals("SaveApprove")) {
                            SaveApproveWorkflow();
                        }else{
                            progressDialog.dismiss();
                        }

                    }
                });
            }
        });
        thread.start();

    }
    //Loadding

    //GetDataDetail
    private void GetDataDetail() {
        // Clears the previous attachment list before the request; CheckForm builds the list again
        // from the response.
        arrayFileDetailWorkflows=new ArrayList<>();
        JSONObject body = new JSONObject();
        try {
            // The document header id is the only body field; putting a String cannot realistically
            // fail, and on failure the request is still sent.
            body.put("head_id", head_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,"https://workflow.example/api/EditDocumentDraft", body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject status=response.getJSONObject("status");
                            int code=status.getInt("code");
                            // Status code 1000 means the detail is present and is passed to
                            // CheckForm. 1004 means the workflow token is no longer accepted. Any
                            // other code is shown as a transfer error with a Retry option.
                            if(code==1000){
                                progressDialog.dismiss();
                                JSONObject data=response.getJSONObject("data");
                                CheckForm(data);
                            }else if(code==1004){
                                AutoGetToken("GetDetail");
                            }else{
                                LoaddingMod="GetDetail";
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            // A response missing status, code or data lands here and is handled
                            // the same as an unknown code.
                            LoaddingMod="GetDetail";
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP errors reach this listener; AlertVollyError shows a
                // message for the VolleyError in the fixed language.
                LoaddingMod="GetDetail";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(),error,Language);
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                // TOKENWorkflo is read when Volley builds the headers, so a request queued after
                // AutoGetToken sends the refreshed token. The token goes into Authorization
                // unchanged, with no scheme prefix added.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization",TOKENWorkflo);
                headers.put("USER-ACCESS",UserID);
                headers.put("EMP-ACCESS",UserID);
                headers.put("Lang",Language);
                return headers;
            }
        };

        // The shared request queue runs the request in the background and delivers both listeners
        // on the main thread, where view updates are allowed.
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(jsonObjectRequest);
    }
    //GetDataDetail

    //CheckForm
    private void CheckForm(JSONObject data){
        // Fills every section of the detail screen from the response's data object. It needs head,
        // item, file, document_reference and refer_head objects; a missing one throws a
        // JSONException, and the outer catch shows the error layout.
        try {
            //-------------------Data---------------------------//
            JSONObject head = data.getJSONObject("head");
            JSONObject item = data.getJSONObject("item");
            JSONObject file = data.getJSONObject("file");
            // system_id decides the form layout: "wf" or "WF" means item_detail holds HTML, while
            // any other value means it holds a URL.
            final String form_type = head.getString("system_id");
//-------------------Document Reference---------------------------//
            Iterator<String> temp;
            String key;
            arrayDocumentReferences = new ArrayList<>();
            // Each value under document_reference is an object with text, approve_status_txt and
            // approve_id; rows are added in the order keys() returns them.
            JSONObject Document_Reference = data.getJSONObject("document_reference");
            temp = Document_Reference.keys();
            while (temp.hasNext()) {
                key = temp.next();
                JSONObject i = Document_Reference.getJSONObject(key);
                String text = i.getString("text");
                String approve_status_txt = i.getString("approve_status_txt");
                String approve_id = i.getString("approve_id");
                arrayDocumentReferences.add(new ArrayDocumentReference(text, approve_status_txt, approve_id));
            }
        // With rows present, the placeholder text is hidden and a fresh LinearLayoutManager and
        // adapter replace any previous ones. With none, only the placeholder is shown.
        if (arrayDocumentReferences.size() > 0) {
            textDocumnetRef.setVisibility(View.GONE);
            ListDocumnetRef.setVisibility(View.VISIBLE);
            // Clearing the recycled pool drops item views built for the previous adapter before a
            // new one is attached.
            ListDocumnetRef.getRecycledViewPool().clear();
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
            // Auto-measure lets the list size itself to its content, which matters because nested
            // scrolling is disabled and the page scrolls the list.
            linearLayoutManager.setAutoMeasureEnabled(true);
            ListDocumnetRef.setLayoutManager(linearLayoutManager);
            myAdapterDocumentReference = new MyAdapterDocumentReference(getApplicationContext(), arrayDocumentReferences);
            ListDocumnetRef.setAdapter(myAdapterDocumentReference);
            ListDocumnetRef.invalidate();
        }else{
            textDocumnetRef.setVisibility(View.VISIBLE);
            ListDocumnetRef.setVisibility(View.GONE);
        }
//-------------------Refer Head---------------------------//
            arrayReferHeads=new ArrayList<>();
            // refer_head uses the same text, approve_status_txt and approve_id shape as
            // document_reference and feeds the refer-head list the same way.
            JSONObject Refer_Head = data.getJSONObject("refer_head");
            temp = Refer_Head.keys();
            while (temp.hasNext()) {
                key = temp.next();
                JSONObject i = Refer_Head.getJSONObject(key);
                String text = i.getString("text");
                String approve_status_txt = i.getString("approve_status_txt");
                String approve_id=i.getString("approve_id");
                arrayReferHeads.add(new ArrayReferHead(text,approve_status_txt,approve_id));
            }
        if (arrayReferHeads.size() > 0) {
            textReferHead.setVisibility(View.GONE);
            ListReferHead.setVisibility(View.VISIBLE);
            ListReferHead.getRecycledViewPool().clear();
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
            linearLayoutManager.setAutoMeasureEnabled(true);
            ListReferHead.setLayoutManager(linearLayoutManager);
            myAdapterReferHead = new MyAdapterReferHead(getApplicationContext(), arrayReferHeads);
            ListReferHead.setAdapter(myAdapterReferHead);
            ListReferHead.invalidate();
        }else{
            textReferHead.setVisibility(View.VISIBLE);
            ListReferHead.setVisibility(View.GONE);
        }
//-------------------File---------------------------//
        arrayFileDetailWorkflows=new ArrayList<>();
        temp = file.keys();
        while (temp.hasNext()) {
            key = temp.next();
            JSONObject i = file.getJSONObject(key);
            String type = i.getString("type");
            // Only file entries of type "head" are listed; entries with any other type are skipped
            // and need none of the four file fields.
            if (type.equals("head")) {
                String file_old_name = i.getString("file_old_name");
                String file_detail = i.getString("file_detail");
                String file_name = i.getString("file_name");
                String download = i.getString("download");
                arrayFileDetailWorkflows.add(new ArrayFileDetailWorkflow(file_old_name, file_detail, file_name,download));
            }
        }
        if(arrayFileDetailWorkflows.size()!=0){
            LayoutNofile.setVisibility(View.GONE);
            ListFile.setVisibility(View.VISIBLE);
            ListFile.getRecycledViewPool().clear();
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
            linearLayoutManager.setAutoMeasureEnabled(true);
            ListFile.setLayoutManager(linearLayoutManager);
            // The adapter receives this activity as well as the application context, which it can
            // use for actions that need an Activity.
            myAdapterFileWorkflow = new MyAdapterFileWorkflow(getApplicationContext(), arrayFileDetailWorkflows,this);
            ListFile.setAdapter(myAdapterFileWorkflow);
            ListFile.invalidate();
        }else{
            ListFile.setVisibility(View.GONE);
            LayoutNofile.setVisibility(View.VISIBLE);

        }
//-------------------System Id---------------------------//
        if(form_type.equals("wf") || form_type.equals("WF")){
            // Detail is HTML content shown in form 1
            fullScreen.setVisibility(View.GONE);
            // HTML branch: the loading indicator stays visible until an item with this head_id is
            // found. If no item matches, the indicator remains on screen.
            Form1.setVisibility(View.VISIBLE);
            LayoutLoadingWebForm1.setVisibility(View.VISIBLE);
            Form2.setVisibility(View.GONE);
            // Only the first item whose head_id equals this document's head_id is used; the break
            // stops the search once it is found.
            temp = item.keys();
            while (temp.hasNext()) {
                key = temp.next();
                JSONObject i = item.getJSONObject(key);
                String item_head_id = i.getString("head_id");
                String item_detail = i.getString("item_detail");
                if(item_head_id.equals(head_id)){
                    // An empty detail string shows the no-detail text instead of an empty WebView
                    // and hides the loading indicator.
                    if(item_detail.length()==0){
                        textNoDataDetail.setVisibility(View.VISIBLE);
                        LayoutLoadingWebForm1.setVisibility(View.GONE);
                        webviewForm1.setVisibility(View.GONE);
                        break;
                    }
                    webviewForm1.setVisibility(View.VISIBLE);
                    textNoDataDetail.setVisibility(View.GONE);
                    // loadData renders the HTML string directly with the text/html type and UTF-8
                    // encoding; no network address is involved.
                    webviewForm1.loadData(item_detail, "text/html", "UTF-8");
                    LayoutLoadingWebForm1.setVisibility(View.GONE);
                    break;
                }
            }
        }else{
            // Detail is a URL shown in form 2
            fullScreen.setVisibility(View.GONE);
            // URL branch: form 2 is shown and webviewForm2 loads item_detail as an address,
            // keeping its loading indicator until onPageFinished.
            Form1.setVisibility(View.GONE);
            Form2.setVisibility(View.VISIBLE);
            temp = item.keys();
            while (temp.hasNext()) {
                key = temp.next();
                JSONObject i = item.getJSONObject(key);
                String item_head_id = i.getString("head_id");
                String item_detail = i.getString("item_detail");
                if(item_head_id.equals(head_id)){
                    if(item_detail.length()!=0){
                        // The client is attached right after loadUrl is called; its callbacks
                        // handle this page's completion and every later navigation.
                        webviewForm2.loadUrl(item_detail);
                        webviewForm2.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                // Finishing a page hides the loading indicator and records the
                                // address, which makes the full-screen button usable.
                                LayoutLoadingWebForm2.setVisibility(View.GONE);
                                Url=url;
                            }

                            @Override
                            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                // Load failures only show a toast; the loading indicator stays
                                // visible because onPageFinished is what hides it.
                                Toast.makeText(WorkflowDetailActivityInbox.this, "ไม่สามารถดาวน์โหลดลิ้งข้อมูลได้", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Returning true after loading the link keeps navigation inside
                                // this WebView instead of handing it to an external browser; Url
                                // follows the clicked address.
                                view.loadUrl(url);
                                Url=url;
                                return true;
                            }
                        });
                    }else{
                        // An empty URL shows the no-detail text and hides both the WebView and its
                        // indicator.
                        textNoDataDetail.setVisibility(View.VISIBLE);
                        LayoutLoadingWebForm2.setVisibility(View.GONE);
                        webviewForm2.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }

        // Each header field is required: getString throws on a missing key, and the outer catch
        // then turns the whole screen into the error state.
        String com_txt = head.getString("com_txt");
        String emp_owner_txt = head.getString("emp_owner_txt");
        String comp_date = CustomApplication.datemonthFull(head.getString("transaction_date"));
        String topic_txt_th = head.getString("topic_txt");
        String amount_money = head.getString("amount_money");
        String currency_txt_th = head.getString("currency_txt");
        String comment_th = head.getString("comment");

        try {
            // Amount display: "1234.5" parses to 1234.5 and shows "1,234.50" followed by the
            // currency text. Empty, zero, negative or unparsable amounts all show "- " plus the
            // currency text.
            if(amount_money.length()!=0){
                double tempasset= Double.parseDouble(amount_money);
                if(tempasset <= 0){
                    textAmountMoney.setText("- "+currency_txt_th);
                }else{
                    // The pattern groups by thousands and always prints two decimals, e.g. 0.5
                    // becomes "0.50" and 1000000 becomes "1,000,000.00".
                    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
                    String tempString = df.format(tempasset);
                    textAmountMoney.setText(tempString+" "+currency_txt_th);
                }
            }else{
                textAmountMoney.setText("- "+currency_txt_th);
            }
        }catch (Exception e){
            e.printStackTrace();
            textAmountMoney.setText("- "+currency_txt_th);
        }
        textComment.setText(comment_th);
        // An empty server comment is replaced with "-" so the field never appears blank.
        if(comment_th.length()<=0){
            textComment.setText("-");
        }
        textTopicTxt.setText(topic_txt_th);
        // The topic name shown comes from the Intent, not from the detail response; topic_txt from
        // the header fills a separate view.
        textTopicName.setText(topic_name);
        textOwner.setText(emp_owner_txt);
        textComp.setText(com_txt);
        textDateSent.setText(comp_date);


        }catch (Exception e){
            // Any failure while filling the screen, including a missing JSON key, leaves mode
            // GetDetail so Retry reloads everything.
            e.printStackTrace();
            LoaddingMod="GetDetail";
            layoutErrorData.setVisibility(View.VISIBLE);
            textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
            progressDialog.dismiss();
            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
        }

    }
    //CheckForm


    //AutoGetToken
    private void AutoGetToken(final String mode) {
        // Gets a new workflow token for UserLogin, then reruns the single request named by mode.
        // Any failure here switches the screen to the GetDetail error state, whichever mode was
        // being retried.
        JSONObject body = new JSONObject();
        try {
            body.put("user_login", UserLogin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://workflow.example/api/Applogin", body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // This endpoint reports success as a top-level integer status of 200,
                            // unlike the other endpoints' status.code of 1000.
                            int code = response.getInt("status");
                            if (code == 200) {
                                JSONObject data = response.getJSONObject("data");
                                // The new token replaces TOKENWorkflo for all later requests; the
                                // Intent value is no longer used after this.
                                TOKENWorkflo= data.getString("api_token");
                                // Dispatch mirrors the modes passed by the request methods:
                                // GetDetail, FlowApprove, DocumentRequest, Signature, ReQuestData
                                // and SaveApprove each rerun their own method.
                                if(mode.equals("GetDetail")){
                                    GetDataDetail();
                                }else if (mode.equals("FlowApprove")) {
                                    GetFlowApprove();
                                }else if (mode.equals("DocumentRequest")) {
                                    GetDocumentRequest();
                                }else if (mode.equals("Signature")) {
                                    GetSignature();
                                }else if (mode.equals("ReQuestData")) {
                                    SaveReQuestData();
                                }else if (mode.equals("SaveApprove")) {
                                    SaveApproveWorkflow();
                                }else{
                                    // An unrecognised mode has nothing to rerun, so only a
                                    // still-showing progress dialog is closed.
                                    if(progressDialog!=null){
                                        if(progressDialog.isShowing()){
                                            progressDialog.dismiss();
                                        }
                                    }
                                }

                            }else{
                                // A non-200 status shows a "employee not found" subtitle; mode
                                // GetDetail makes Retry reload the whole screen.
                                LoaddingMod="GetDetail";
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText("ไม่พบข้อมูลพนักงาน");
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            LoaddingMod="GetDetail";
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod="GetDetail";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error,Language);
            }

        });

        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(jsonObjectRequest);
    }
    //AutoGetToken

    // GetFlowApprove
    private void GetFlowApprove() {
        // Loads the approval flow for this document. Each data entry becomes one ArrayFlowApprove
        // carrying a list of per-approver rows built from text_approve and text_approve_raw.
        arrayFlowApproves=new ArrayList<>();
        JSONObject body = new JSONObject();
        try {
            // The body's head_id is left empty; the real id travels in the query string built
            // below.
            body.put("head_id", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // head_id is appended to the URL as is, so it must already be safe to place in a query
        // string.
        String url="https://workflow.example/api/DocumentFlowApprove?"+"head_id="+head_id;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject status=response.getJSONObject("status");
                            int code=status.getInt("code");
                            if(code==1000){
                                progressDialog.dismiss();
                                JSONObject data=response.getJSONObject("data");
                                Iterator<String> temp;
                                String key;
                                temp = data.keys();
                                while (temp.hasNext()) {
                                    key = temp.next();
                                    JSONObject i = data.getJSONObject(key);
                                    String document_topic=i.getString("document_topic");
                                    String sender=i.getString("sender");
                                    String sender_img=i.getString("sender_img");
                                    String sent_date=i.getString("sent_date");
                                    String approve_status=i.getString("approve_status");
                                    String latest_approval_date=i.getString("latest_approval_date");
                                    JSONObject text_approve=i.getJSONObject("text_approve");
                                    JSONObject text_approve_raw=i.getJSONObject("text_approve_raw");
                                    // A new list for every flow entry, so rows of one entry never
                                    // leak into the next.
                                    arrayRawFlowApproves=new ArrayList<>();
                                    Iterator<String> TEXT;
                                    String KEY;
                                    // Approver keys come from text_approve; text_approve_raw is
                                    // looked up by the same key to find that approver's status,
                                    // comment and log date.
                                    TEXT = text_approve.keys();
                                    while (TEXT.hasNext()){
                                        KEY=TEXT.next();
                                        String approveText="";
                                        if(text_approve.has(KEY)){
                                            approveText=text_approve.getString(KEY);
                                        }
                                        if(text_approve_raw.has(KEY)){
                                            // Three cases: a raw object means the approver has
                                            // acted, so status, comment and log date are read. A
                                            // raw value that is not an object, or no raw entry at
                                            // all, adds a row with only the name, empty status and
                                            // comment, and log date "0000-00-00".
                                            if(text_approve_raw.get(KEY) instanceof JSONObject){
                                                JSONObject text_raw=text_approve_raw.getJSONObject(KEY);
                                                if(approveText.length()!=0){
                                                    try {
                                                        // The approver's name is the first two
                                                        // space-separated words of the text inside font
                                                        // tags, e.g. "First Last Title" gives "First Last".
                                                        // With fewer than two words the exception is caught
                                                        // and the original markup is kept.
                                                        Document document = Jsoup.parse(approveText);
                                                        Elements fontTags = document.getElementsByTag("font");
                                                        String raw_text = fontTags.text();
                                                        String[] tokens = raw_text.split(" ");
                                                        approveText=tokens[0]+" "+tokens[1];
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }
                                                }

                                                String approve_status_text=text_raw.getString("approve_status");
                                                String comment=text_raw.getString("comment");
                                                String log_date="";
                                                // A zero date means no log date, so an empty string
                                                // is stored; any other value is converted with
                                                // dateThai.
                                                if(text_raw.getString("log_date")==null || text_raw.getString("log_date").equals("0000-00-00")){
                                                    log_date="";
                                                }else{
                                                    log_date=CustomApplication.dateThai(text_raw.getString("log_date"));
                                                }
                                                arrayRawFlowApproves.add(new ArrayRawFlowApprove(approveText,approve_status_text,comment,log_date));
                                            }else{
                                                String approverName="";
                                                Document document = Jsoup.parse(approveText);
                                                Elements fontTags = document.getElementsByTag("font");
                                                String raw_text = fontTags.text();
                                                String[] tokens = raw_text.split(" ");
                                                // Name trimming as above, but guarded: with one word
                                                // or none the whole font text is used instead of
                                                // risking an index exception.
                                                approverName=tokens.length>1 ? tokens[0]+" "+tokens[1] : raw_text;
                                                arrayRawFlowApproves.add(new ArrayRawFlowApprove(approverName,"","","0000-00-00"));
                                            }
                                        }else{
                                            String approverName="";
                                            Document document = Jsoup.parse(approveText);
                                            Elements fontTags = document.getElementsByTag("font");
                                            String raw_text = fontTags.text();
                                            String[] tokens = raw_text.split(" ");
                                            approverName=tokens.length>1 ? tokens[0]+" "+tokens[1] : raw_text;
                                            arrayRawFlowApproves.add(new ArrayRawFlowApprove(approverName,"","","0000-00-00"));
                                        }
                                    }
                                    // Each flow entry takes the approver list built for it just
                                    // above.
                                    arrayFlowApproves.add(new ArrayFlowApprove(document_topic,sender,sender_img,sent_date,approve_status,latest_approval_date,arrayRawFlowApproves));
                                }
                                if(arrayFlowApproves.size()!=0){
                                    LayoutNoFlowApprove.setVisibility(View.GONE);
                                    ListFlowApprove.setVisibility(View.VISIBLE);
                                    ListFlowApprove.getRecycledViewPool().clear();
                                    RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
                                    linearLayoutManager.setAutoMeasureEnabled(true);
                                    ListFlowApprove.setLayoutManager(linearLayoutManager);
                                    myAdapterFlowApprove = new MyAdapterFlowApprove(getApplicationContext(), arrayFlowApproves);
                                    ListFlowApprove.setAdapter(myAdapterFlowApprove);
                                    ListFlowApprove.invalidate();
                                }else{
                                    ListFlowApprove.setVisibility(View.GONE);
                                    LayoutNoFlowApprove.setVisibility(View.VISIBLE);
                                }

                            }else if(code==1001){
                                // Code 1001 only closes the dialog; the flow list and its
                                // placeholder keep whatever visibility they already had.
                                progressDialog.dismiss();
                            }else if(code==1004){
                                // Token refresh reruns only this request with mode FlowApprove.
                                AutoGetToken("FlowApprove");
                            }else{
                                LoaddingMod="GetDetail";
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            LoaddingMod="GetDetail";
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod="GetDetail";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error,Language);
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization",TOKENWorkflo);
                headers.put("USER-ACCESS",UserID);
                headers.put("EMP-ACCESS",UserID);
                headers.put("Lang",Language);
                return headers;
            }
        };

        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(jsonObjectRequest);
    }
    // GetFlowApprove

    // GetDocumnetRequest
    private void GetDocumentRequest() {
        // Loads the request-information thread for this document. Each item becomes an
        // ArrayDocumentRequest carrying its own attachment list. It is also called again after a
        // request is saved, to show the new reply.
        arrayDocumentRequests=new ArrayList<>();
        JSONObject body = new JSONObject();
        try {
            body.put("head_id", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url="https://workflow.example/api/DocumentRequestInformation?"+"head_id="+head_id;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject status=response.getJSONObject("status");
                            int code=status.getInt("code");
                            if(code==1000){
                                progressDialog.dismiss();
                                JSONObject data=response.getJSONObject("data");
                                JSONObject item=data.getJSONObject("item");
                                Iterator<String> temp;
                                String key;
                                temp = item.keys();
                                while (temp.hasNext()) {
                                    key = temp.next();
                                    JSONObject i = item.getJSONObject(key);
                                    String reply_id = i.getString("reply_id");
                                    String emp_name = i.getString("emp_name");
                                    String emp_img = i.getString("emp_img");
                                    String comment = i.getString("comment");
                                    String datetime = i.getString("datetime");
                                    String type = i.getString("type");
                                    // A new attachment list per item, so each request row keeps
                                    // only its own files.
                                    arrayFileRequestWorkflows=new ArrayList<>();
                                    // The file object is optional; items without it get an empty
                                    // attachment list rather than failing.
                                    if(i.has(("file"))){
                                        JSONObject file=i.getJSONObject("file");
                                        Iterator<String> TEMP;
                                        String KEY;
                                        TEMP = file.keys();
                                        while (TEMP.hasNext()){
                                            KEY=TEMP.next();
                                            JSONObject j = file.getJSONObject(KEY);
                                            String filename = j.getString("filename");
                                            String download = j.getString("download");
                                            arrayFileRequestWorkflows.add(new ArrayFileRequestWorkflow(filename,download));
                                        }
                                    }
                                    // The item's JSON key is passed along as well as reply_id, so
                                    // the adapter sees both identifiers.
                                    arrayDocumentRequests.add(new ArrayDocumentRequest(key,reply_id,emp_name,emp_img,type,comment,datetime,arrayFileRequestWorkflows));
                                }

                                if(arrayDocumentRequests.size()!=0){
                                    LayoutNoDataRequest.setVisibility(View.GONE);
                                    ListDataRequest.setVisibility(View.VISIBLE);
                                    ListDataRequest.getRecycledViewPool().clear();
                                    RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
                                    linearLayoutManager.setAutoMeasureEnabled(true);
                                    ListDataRequest.setLayoutManager(linearLayoutManager);
                                    // This adapter also receives the activity instance rather than
                                    // only a context.
                                    myAdapterDataRequest = new MyAdapterDataRequest(getApplicationContext(), arrayDocumentRequests,WorkflowDetailActivityInbox.this);
                                    ListDataRequest.setAdapter(myAdapterDataRequest);
                                    ListDataRequest.invalidate();
                                }else{
                                    ListDataRequest.setVisibility(View.GONE);
                                    LayoutNoDataRequest.setVisibility(View.VISIBLE);
                                }
                            }else if(code==1001){
                                // Code 1001 only closes the dialog and leaves the request list as
                                // it was.
                                progressDialog.dismiss();
                            }else if(code==1004){
                                AutoGetToken("DocumentRequest");
                            }else{
                                LoaddingMod="GetDetail";
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            LoaddingMod="GetDetail";
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod="GetDetail";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error,Language);
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization",TOKENWorkflo);
                headers.put("USER-ACCESS",UserID);
                headers.put("EMP-ACCESS",UserID);
                headers.put("Lang",Language);
                return headers;
            }
        };

        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(jsonObjectRequest);
    }
    //GetDocumnetRequest

    //GetSignature
    private void GetSignature() {
        // Looks up the user's stored signature so the approve and reject buttons can offer it. Its
        // result only changes SignatureOldId and SignatureOldImage.
        JSONObject body = new JSONObject();
        try {
            body.put("emp_id", UserID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,"https://workflow.example/api/LoadSignature", body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject status=response.getJSONObject("status");
                            int code=status.getInt("code");
                            if(code==1000){
                                progressDialog.dismiss();
                                JSONObject data=response.getJSONObject("data");
                                // Each field is updated only when present in data, so a response
                                // lacking one keeps the previous value.
                                if(data.has("id")){
                                    SignatureOldId=data.getString("id");
                                }
                                if(data.has("signature_img")){
                                    SignatureOldImage=data.getString("signature_img");
                                }
                            }else if(code==1001){
                                // Code 1001 means no stored signature: both fields are cleared,
                                // which sends later approvals to the draw dialog.
                                SignatureOldId="";
                                SignatureOldImage="";
                                progressDialog.dismiss();
                            }else if(code==1004){
                                // Token refresh reruns only this lookup with mode Signature.
                                AutoGetToken("Signature");
                            }else{
                                LoaddingMod="GetDetail";
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            LoaddingMod="GetDetail";
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod="GetDetail";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error,Language);
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization",TOKENWorkflo);
                headers.put("USER-ACCESS",UserID);
                headers.put("EMP-ACCESS",UserID);
                headers.put("Lang",Language);
                return headers;
            }
        };

        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(jsonObjectRequest);
    }
    ///GetSignature

    //Save Approve
    private void CheckSaveApprove(){

        // Asks for confirmation before saving a decision. The cancel button is hidden with
        // showCancelButton(false), so the dialog offers only the confirm action.
        new SweetAlertDialog(this)
                .setTitleText("ยืนยัน")
                .setContentText("คุณต้องการบันทึกรายการนี้ใช่หรือไม่?")
                .setCancelText("ยกเลิก")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .showCancelButton(false)
                .setConfirmText("ยืนยัน")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The comment is read at confirmation time, after the signature step, so
                        // text typed while a dialog was open is included.
                        sweetAlertDialog.dismissWithAnimation();
                        InputComment.setError(null);
                        strComment=InputComment.getText().toString();
                        LoaddingMod="SaveApprove";
                        Loadding(LoaddingMod);
                    }
                })
                .show();
    }

    /**
     * Sends the approve or reject decision with the comment and the chosen signature. On success
     * the screen closes through AlertDetail; on failure Retry resends with the same field values.
     */
    private void SaveApproveWorkflow() {
        String type_signature="";
        // Only a newly drawn signature with a saved file is sent as data. For example, path
        // /Pictures/SAAA_APP/Signature_1.png becomes "data:image/png;base64," plus the encoded
        // bytes; a stored signature sends an empty string and its id in signature_type.
        if(signature_type.equals("new") && (strPathSignature.length()!=0)){
            type_signature="data:image/png;base64,"+EncodeSignatureGallery(strPathSignature);
        }else{
            type_signature="";
        }

        JSONObject body = new JSONObject();
        try {
            // The token is also sent as the _token body field in addition to the Authorization
            // header.
            body.put("_token", TOKENWorkflo);
            body.put("approve_status", StatusApprove);
            // emp_id is the document's sender from the Intent, while emp_app is the current user
            // making the decision.
            body.put("emp_id", EmpSender);
            body.put("emp_app", UserID);
            body.put("head_id", head_id);
            body.put("document_work", document_work);
            body.put("document_approve_id", document_approve_id);
            body.put("comment", strComment);
            body.put("signature_new", type_signature);
            body.put("signature_type", signature_type);
            // The request-information fields are sent empty, because this endpoint also handles
            // replies that SaveApproveWorkflow does not use.
            body.put("type", "");
            body.put("InputReplyFrom", "");
            body.put("RequestMoreInformation_text", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,"https://workflow.example/api/DocumentApprove", body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject status=response.getJSONObject("status");
                            int code=status.getInt("code");
                            if(code==1000){
                                progressDialog.dismiss();
                                // The success dialog in SaveApprove mode marks the inbox for
                                // reload and closes this screen.
                                AlertDetail("สำเร็จ","บันทึกข้อมูลเรียบร้อย","SaveApprove");
                            }else if(code==1001){
                                // Code 1001 carries the server's step_text, which replaces the
                                // generic message in the error subtitle.
                                JSONObject data=response.getJSONObject("data");
                                String msg=data.getString("step_text");
                                // Keeping mode SaveApprove makes Retry resend the same decision,
                                // comment and signature without reopening any dialog.
                                LoaddingMod="SaveApprove";
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText(msg);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            }else if(code==1004){
                                AutoGetToken("SaveApprove");
                            }else{
                                LoaddingMod="SaveApprove";
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            LoaddingMod="SaveApprove";
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod="SaveApprove";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error,Language);
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization",TOKENWorkflo);
                headers.put("USER-ACCESS",UserID);
                headers.put("EMP-ACCESS",UserID);
                headers.put("Lang",Language);
                return headers;
            }
        };

        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(jsonObjectRequest);
    }
    //Save Approve

    //AlertDetail
    private void AlertDetail(String title, String content, final String mode){
        // Success dialog that cannot be dismissed by tapping outside. Its confirm action decides
        // what happens next from mode.
        SweetAlertDialog alertDialog=new SweetAlertDialog(this,SweetAlertDialog.SUCCESS_TYPE);
        alertDialog.setTitleText(title);
        alertDialog.setContentText(content);
        alertDialog.setConfirmText("ตกลง");
        alertDialog.setCancelable(false);
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // "request" refreshes the information thread and keeps the screen open; any other
                // mode sets the inbox reload flag and finishes the activity.
                boolean isRequest = mode.equals("request");
                sDialog.dismissWithAnimation();
                if(isRequest){
                    GetDocumentRequest();
                }else{
                    // Tell the inbox list to reload before closing
                    FragmentListingInbox.StatusLoadNewWorkFlow="1";
                    finish();
                }
            }
        });
        alertDialog.show();
    }
    //AlertDetail

    //Re Quest Data
    @NonNull
    private RequestBody createPartFromString(String parts) {
        // MultipartBody.FORM gives each plain-text field the multipart/form-data media type,
        // matching the file parts in the same request.
        return RequestBody.create(MultipartBody.FORM, parts);
    }

    /**
     * Uploads a request for more information as multipart form data: text fields in map and each
     * attachment in files. It uses Retrofit rather than Volley, but keeps the same status codes
     * and token-refresh path.
     */
    private void SaveReQuestData() {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("_token", createPartFromString(TOKENWorkflo));
        map.put("InputReplyFrom", createPartFromString(""));
        map.put("head_id", createPartFromString(head_id));
        map.put("document_approve_id", createPartFromString(document_approve_id));
        map.put("emp_id", createPartFromString(UserID));
        // type "ask" marks this as a question; InputReplyFrom is left empty because this is not a
        // reply.
        map.put("type", createPartFromString("ask"));
        map.put("comment", createPartFromString(strCommentRequest));
        //File
        List<MultipartBody.Part> files = new ArrayList<>();
        // Each attachment adds two parts in the same order, a file_upload[] file and a filename[]
        // text, so the two arrays line up index by index. Example: two files give four parts.
        for (int i=0;i<arrayAttachmentFileRequests.size();i++){
            ArrayAttachmentFileRequest DataFile=arrayAttachmentFileRequests.get(i);
            File file=new File(DataFile.getpath());
            // The part's media type comes from CustomApplication.getMimeType for the file at the
            // stored path, so the file must still exist there when the upload is built.
            RequestBody requestFile = RequestBody.create(MediaType.parse(CustomApplication.getMimeType(file)), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file_upload[]", file.getName(), requestFile);
            files.add(body);
            files.add(MultipartBody.Part.createFormData("filename[]", file.getName()));
        }
        //Data
        APIServiceWorkFlow service = ApiClientWorkFlow.getClient(getApplicationContext()).create(APIServiceWorkFlow.class);
        // The header arguments follow the Volley requests: accept type, token, UserID twice and
        // the language.
        Call<RequestData> call = service.SaveReQuestData("application/json",TOKENWorkflo,UserID,UserID,Language, files, map);
        call.enqueue(new Callback<RequestData>() {
            @Override
            public void onResponse(Call<RequestData> call, retrofit2.Response<RequestData> response) {
                try{
                    // Success needs a 2xx response, HTTP 200 exactly and body status code 1000;
                    // each failing check falls into the same error handling below.
                    if(response.isSuccessful()){
                        if(response.code()==200){
                            if(response.body().getStatus().getCode()==1000){
                                progressDialog.dismiss();
                                AlertDetail("สำเร็จ","บันทึกข้อมูลเรียบร้อย","request");
                            }else if(response.body().getStatus().getCode()==1004){
                                // Token refresh reruns this upload with the same attachment list
                                // and comment.
                                AutoGetToken("ReQuestData");
                            }else{
                                LoaddingMod="ReQuestData";
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            }
                        }else{
                            LoaddingMod="ReQuestData";
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }

                    }else{
                        LoaddingMod="ReQuestData";
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                    }
                }catch (Exception e){
                    // An exception here, such as a missing response body, is treated like a failed
                    // status.
                    LoaddingMod="ReQuestData";
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }

            @Override
            public void onFailure(Call<RequestData> call, Throwable t) {
                // Transport failures show the error layout without a toast; with mode ReQuestData,
                // Retry only hides that layout.
                LoaddingMod="ReQuestData";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                progressDialog.dismiss();
            }
        });
    }
    //Re Quest Data


    //ShowDialogFullWebView
    private void ShowDialogFullWebView(){
        // Opens the current Url in a full-screen dialog with its own WebView, using the same
        // settings as the form WebViews.
        final Dialog dialog = new Dialog(WorkflowDetailActivityInbox.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_full_webview_workflow);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        WebView webview = dialog.findViewById(R.id.webview);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);

        // Url was recorded by the form-2 WebView client, so this shows the page last loaded or
        // clicked there.
        webview.loadUrl(Url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WorkflowDetailActivityInbox.this, "ไม่สามารถดาวน์โหลดลิ้งข้อมูลได้", Toast.LENGTH_SHORT).show();
            }

            // Links followed in the dialog stay inside its WebView; they do not update Url.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        dialog.show();
    }
    //ShowDialogFullWebView


    //EncodeSignature jpg,png
    private String EncodeSignatureGallery(String path){
        // Turns an image file into a Base64 string for the signature_new field. It returns an
        // empty string when the bitmap cannot be loaded or any step throws.
        String imgString = "";
        try{
            File file = new File(path);
            String fileName = file.getName();
            // The extension decides the output format. The path has to contain a dot; otherwise
            // substring throws and the catch below returns the empty result.
            String FileType = fileName.substring(fileName.lastIndexOf("."));
            Bitmap bm;
            try {
                // requestSize(512, 512) asks ImageLoader for a bitmap scaled to about 512 pixels,
                // which bounds the size of the Base64 payload.
                bm = ImageLoader.init().from(path).requestSize(512, 512).getBitmap();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            }
            ExifInterface ei = null;
            try {
                ei = new ExifInterface(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The EXIF orientation tag tells how far the stored pixels must be rotated to appear
            // upright; a missing tag gives ORIENTATION_UNDEFINED and no rotation.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            Matrix matrix = new Matrix();
            switch(orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;

                default:
                    break;
            }
            // With an identity matrix the new bitmap keeps the original orientation; a 90° or 270°
            // rotation swaps width and height.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Only jpg/jpeg and png extensions are written, in either case. For other extensions
            // the stream stays empty and an empty string is returned. The PNG encoder ignores the
            // quality value 80.
            if(FileType.equals(".jpg") || FileType.equals(".JPG") || FileType.equals(".jpeg") || FileType.equals(".JPEG")){
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            }
            if(FileType.equals(".png") || FileType.equals(".PNG")){
                rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            }
            byte[] imageBytes = baos.toByteArray();
            // NO_WRAP leaves out line breaks so the text can follow the data URI prefix directly.
            imgString = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        return imgString;
    }
    //EncodeSignature jpg,png


    //ShowDialogDrawSignature
    private void ShowDialogDrawSignature() {
        // Resets the signature state before drawing: type "new", no saved path and no strokes yet,
        // so a signature from an earlier attempt is never reused.
        signature_type="new";
        strPathSignature="";
        StatusDrawSignaTure=false;
        final Dialog dialog =
                new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(WorkflowDetailActivityInbox.this);
        View subView = inflater.inflate(R.layout.dialog_draw_signature_workflow, null);
        dialog.setContentView(subView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Not cancelable by Back or by touching outside; the close icon, skip and next buttons are
        // the only ways out.
        dialog.setCancelable(false);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
        ImageView cancel;
        cancel = dialog.findViewById(R.id.cancel);
        cancel.bringToFront();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        AppCompatButton clear;
        clear=dialog.findViewById(R.id.clear);
        AppCompatButton btn_next;
        btn_next=dialog.findViewById(R.id.btn_next);
        final AppCompatButton skip;
        skip=dialog.findViewById(R.id.skip);
        final SignaturePad pad=dialog.findViewById(R.id.signature_pad);
        // onStartSigning and onClear both set the flag false and only onSigned sets it true, so
        // the next button works only after a finished stroke.
        pad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onClear() {
                StatusDrawSignaTure=false;
            }

            @Override
            public void onSigned() {
                StatusDrawSignaTure=true;
            }

            @Override
            public void onStartSigning() {
                StatusDrawSignaTure=false;
            }
        });

        //Action
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the pad fires its onClear callback, which resets StatusDrawSignaTure.
                pad.clear();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip closes the dialog with no signature path and does not open the
                // confirmation, so no decision is sent.
                strPathSignature = "";
                dialog.cancel();
                dialog.dismiss();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On next the pad bitmap goes through EncodeSignatureWorkflow and is saved to
                // storage; only a successful save, which also sets strPathSignature, moves on to
                // confirmation.
                if(StatusDrawSignaTure){
                    Bitmap signatureBitmap = pad.getSignatureBitmap();
                    signatureBitmap=CustomApplication.EncodeSignatureWorkflow(signatureBitmap);
                    if (addJpgSignatureToGallery(signatureBitmap)) {
                        dialog.cancel();
                        dialog.dismiss();
                        CheckSaveApprove();
                    }else{
                        dialog.cancel();
                        dialog.dismiss();
                        Toast.makeText(getApplication(), "ผิดพลาดกรุณาลองใหม่", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    TastyToast.makeText(getApplication(), "กรุณาวาดลายเซ็น", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }
            }
        });

        //Action

    }
    //ShowDialogDrawSignature

    //ShowDialogSelectSignature
    private void ShowDialogSelectSignature() {
        // Offers the stored signature, previewed from SignatureOldImage, or a switch to drawing a
        // new one. Saving here sets signature_type to the stored id so no image data is sent.
        final Dialog dialog =
                new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_signature_workflow);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        AppCompatButton btn_save;
        btn_save = dialog.findViewById(R.id.btn_save);
        ImageView cancel;
        cancel = dialog.findViewById(R.id.cancel);
        ImageView signature_old;
        signature_old=dialog.findViewById(R.id.signature_old);
        MaterialRippleLayout DrawNew;
        DrawNew=dialog.findViewById(R.id.drawnew);
        LinearLayout layout_top;
        layout_top=dialog.findViewById(R.id.layout_top);
        // The header and save button take the approve or reject colour from StatusApprove; other
        // values keep the layout's default colours.
        if(StatusApprove.equals("2")){
            btn_save.setBackgroundColor(getResources().getColor(R.color.color_approve_workflow));
            layout_top.setBackgroundColor(getResources().getColor(R.color.color_approve_workflow));
        }else if(StatusApprove.equals("3")){
            btn_save.setBackgroundColor(getResources().getColor(R.color.color_no_approve_workflow));
            layout_top.setBackgroundColor(getResources().getColor(R.color.color_no_approve_workflow));
        }
        // The preview address is the absolute src of the last img tag in the markup. Jsoup gives
        // an empty string for a relative src because the parse has no base URI.
        String url="";
        try {
            Document document = Jsoup.parse(SignatureOldImage);
            Elements elements = document.getElementsByTag("img");
            for (Element img : elements) {
                url=img.absUrl("src");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // An empty or failing address shows the load-failure drawable instead of the signature,
        // using error and fallback.
        Glide.with(this)
                .load(url)
                .error(R.drawable.bg_load_fail_h)
                .crossFade(1000)
                .fallback(R.drawable.bg_load_fail_h)
                .into(signature_old);



        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again because the stored id could have been cleared by a later
                // GetSignature 1001 response.
                if(SignatureOldId.length()!=0){
                    dialog.dismiss();
                    dialog.cancel();
                    signature_type=SignatureOldId;
                    CheckSaveApprove();
                }else{
                    TastyToast.makeText(getApplication(), "ไม่พบข้อมูลลายเซ็น",
                            TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }
            }
        });

        // Drawing a new signature closes this dialog and opens the draw dialog, which switches
        // signature_type back to "new".
        DrawNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
                ShowDialogDrawSignature();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }
    //ShowDialogSelectSignature


    //ShowDialogRequest
    private void ShowDialogRequest() {
        // A new attachment list each time the dialog opens, so files from an earlier request are
        // not sent again.
        arrayAttachmentFileRequests=new ArrayList<>();
        final Dialog dialog =
                new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_request_doc_workflow);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        AppCompatButton btn_save;
        btn_save = dialog.findViewById(R.id.btn_save);
        ImageView cancel;
        cancel = dialog.findViewById(R.id.cancel);
        final AutoCompleteTextView comment;
        comment=dialog.findViewById(R.id.comment);
        BootstrapButton getfile;
        getfile=dialog.findViewById(R.id.btn_getfile);
        // The field is pointed at this dialog's list so onActivityResult can add picked files to
        // it after the picker returns.
        listFile=dialog.findViewById(R.id.list_attach);
        listFile.setItemAnimator(new DefaultItemAnimator());
        listFile.setHasFixedSize(false);
        listFile.setNestedScrollingEnabled(false);
        //////////Action//////////////

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment is required; attachments are optional and may be empty.
                strCommentRequest=comment.getText().toString();
                if(strCommentRequest.length()==0){
                    TastyToast.makeText(getApplication(), "กรุณาระบุรายละเอียด", TastyToast.LENGTH_SHORT,TastyToast.CONFUSING);
                }else{
                    InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
                    // Loadding starts the upload before the dialog closes; the progress dialog
                    // shows on top of it and the dialog is then dismissed.
                    LoaddingMod="ReQuestData";
                    Loadding(LoaddingMod);
                    dialog.dismiss();
                    dialog.cancel();
                }

            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        getfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeFile();
            }
        });

        dialog.show();
    }
    //ShowDialogRequest

    //////////START Request Data/////////////

    //scanMediaFile
    private void scanMediaFile(File photo) {
        // Broadcasts a media-scan request for the saved file so it appears in gallery apps.
        Intent mediaScanIntent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        WorkflowDetailActivityInbox.this.sendBroadcast(mediaScanIntent);
        // Recording the path here is what lets SaveApproveWorkflow find the drawn signature;
        // without this call strPathSignature stays empty and no image is sent.
        strPathSignature=photo.getPath();

    }
    //scanMediaFile

    //addJpgSignatureToGallery
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        // Returns true only when the bitmap was written without an IOException; a false result
        // makes the draw dialog show a retry message.
        boolean result = false;
        try {
            // The file name uses the current time in milliseconds, e.g.
            // Signature_1700000000000.png, so each drawing gets a new file in the public
            // Pictures/SAAA_APP folder.
            File photo = new File(getAlbumStorageDir("SAAA_APP"), String.format("Signature_%d.png", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    //addJpgSignatureToGallery

    //getAlbumStorageDir
    public File getAlbumStorageDir(String albumName) {
        // Returns the folder in the public Pictures directory whether or not it could be created.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the folder already exists, so this log line appears on
        // every call after the first without meaning anything failed.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }
    //getAlbumStorageDir

    //saveBitmapToJPG
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // Copies the signature onto a new ARGB_8888 bitmap of the same size before saving.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // Filling white first turns the pad's transparent background white in the saved image.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        // The file is written as PNG despite the method name, which matches the .png name used by
        // addJpgSignatureToGallery and the PNG branch of EncodeSignatureGallery.
        newBitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
        stream.close();
    }
    //saveBitmapToJPG


    //////pickFileFromFileFolder
    private void takeFile(){
        // Offers three attachment sources: camera, gallery and file picker. Choices are matched by
        // their label text, so the labels in options and in the checks below must stay identical.
        final CharSequence[] options = { "กล้องถ่ายรูป", "เลือกจากแกลลอรี่", "เลือกไฟล์" };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("เพิ่มเอกสารแนบ");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("กล้องถ่ายรูป"))
                {
                    // The camera helper is kept in a field because AddDataInDevice later asks it
                    // for the photo path, or deletes the photo when capture is cancelled.
                    customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());
                    try {
                        startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                else if (options[item].equals("เลือกจากแกลลอรี่"))
                {
                    // The gallery helper is kept in a field so AddDataInDevice can resolve the
                    // returned URI to a path.
                    galleryPhoto=new GalleryPhoto(getApplicationContext());
                    Intent intent = galleryPhoto.openGalleryIntent();
                    startActivityForResult(intent, GALLERY_REQUEST);

                }
                else if (options[item].equals("เลือกไฟล์"))
                {
                    try{
                        final Intent intent = new Intent();
                        // Any MIME type may be picked here; the extension check in CheckTypeFile
                        // decides later whether the file is accepted.
                        intent.setType("*/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Pictures"), PICKFILE_REQUEST_CODE);
                    }catch (Exception e){
                        e.printStackTrace();
                        TastyToast.makeText(getApplication(), "ไม่สาามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                    }

                }
            }
        });
        builder.show();
    }
    //////pickFileFromFileFolder

    //*******************************CALLBACK************************************

    private void AddDataInGoogle(int requestCode, int resultCode, Intent data,String Type) {
        try {
            // Copies a Google Drive document into the app cache and adds the copy as an
            // attachment. The result's URI must be readable through the content resolver, and a
            // failure anywhere shows an error toast.
            Uri result = data.getData();
            Cursor returnCursor =
                    getContentResolver().query(result, null, null, null, null);
            /*
             * Get the column indexes of the data in the Cursor,
             * move to the first row in the Cursor, get the data,
             * and display it.
             */
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            returnCursor.moveToFirst();
            // new File(name).getName() keeps only the last path segment of the display name, e.g.
            // "a/b.pdf" becomes "b.pdf".
            String name = new File(returnCursor.getString(nameIndex)).getName();
            Long.toString(returnCursor.getLong(sizeIndex));
            returnCursor.close();
            File cacheDir = getCacheDir();
            File file = new File(cacheDir, name);
            // Rejects names that still resolve outside the cache folder. For example, ".."
            // resolves to the cache's parent, fails this prefix check and throws before anything
            // is written.
            if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + name);
            }
            try (InputStream inputStream = getContentResolver().openInputStream(result);
                 FileOutputStream outputStream = new FileOutputStream(file)) {
                int read = 0;
                // The buffer is at most 1 MiB: available() of 4096 gives a 4096-byte buffer, and
                // 5,000,000 gives 1,048,576. The loop keeps reading until -1, so the buffer size
                // never limits the copied length.
                int maxBufferSize = 1 * 1024 * 1024;
                int bytesAvailable = inputStream.available();
                int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                if (bufferSize <= 0) {
                    // available() may report 0 for content streams
                    bufferSize = maxBufferSize;
                }
                final byte[] buffers = new byte[bufferSize];
                while ((read = inputStream.read(buffers)) != -1) {
                    outputStream.write(buffers, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The copy error is rethrown so the outer catch shows the failure toast and no
                // attachment is added.
                throw e;
            }
            String filePath = file.getPath();
            String file_name = file.getName();
            // The extension is taken from the last dot; a name without a dot makes substring
            // throw, which ends in the outer catch.
            String file_type = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
            String Check=CheckTypeFile(file_type);
            if(Check.equals("1")){
                double length =CustomApplication.getFileSize(file);
                String FileSize=String.format("%.3f", length);
                // The value from CustomApplication.getFileSize is compared with 10, and the
                // warning names 10 MB; a larger file is dropped after being copied.
                if(length>10){
                    TastyToast.makeText(getApplication(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }else{
                    listFile.setVisibility(View.VISIBLE);
                    arrayAttachmentFileRequests.add(new ArrayAttachmentFileRequest(file_name,filePath,file_type,FileSize,Type));
                    listFile.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    // The adapter and layout manager are rebuilt on every addition, so the list
                    // always shows the whole current attachment list.
                    myAdapterAttachFileRequest = new MyAdapterAttachFileRequest(WorkflowDetailActivityInbox.this,arrayAttachmentFileRequests,getApplicationContext());
                    listFile.setAdapter(myAdapterAttachFileRequest);
                    listFile.invalidate();
                }
            }else{
                AlertTypeFile();
            }
        }catch (Exception e){
            e.printStackTrace();
            TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้ กรุณาลองใหม่", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
        }
    }
    //////////END Request Data/////////////


    //Class Callback
    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every picker result passes through here. Google Drive URIs need a stream copy; all other
        // results go to AddDataInDevice, which checks resultCode itself.
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the camera returns without an Intent or a picker is cancelled; such
        // results always take the device path.
        boolean GotIt = data != null && CustomApplication.isGoogleDriveUri(data.getData());
        if(GotIt)
        {
            // The Drive path checks neither resultCode nor requestCode; a non-null Drive URI is
            // enough to add the file.
            AddDataInGoogle(requestCode, resultCode, data,"0");
        }else{
            AddDataInDevice(requestCode,resultCode,data,"0");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // onPause, onStop and onDestroy all report the activity as paused to MyApplication;
        // onResume reports it as resumed.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }


    /**
     * Error dialog listing the accepted file types; it cannot be dismissed by tapping outside.
     */
    private void AlertTypeFile(){
        SweetAlertDialog alertDialog=new SweetAlertDialog(this,SweetAlertDialog.ERROR_TYPE);
        alertDialog.setTitleText("เฉพาะไฟล์ประเภท");
        alertDialog.setContentText("ppt, pdf, jpg, xls, doc, xlsx, png, mp4, txt");
        alertDialog.setConfirmText("ตกลง");
        alertDialog.setCancelable(false);
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        alertDialog.show();
    }

    /**
     * Adds an attachment from the camera, gallery or file picker according to requestCode. Each
     * branch checks the extension and the size before adding, and any exception shows a failure
     * toast.
     */
    private void AddDataInDevice(int requestCode, int resultCode, Intent data,String Type) {
        try{
            if(resultCode==RESULT_OK){
                if(requestCode==CAMERA_REQUEST){
                    // Rescanning makes the new camera photo visible in the gallery before its path
                    // is read.
                    customCameraPhotoNew.ScanGallery();
                    String path=customCameraPhotoNew.getPhotoPath();
                    File file=new File(path);
                    String file_name = file.getName();
                    // The extension comes from the last dot in the absolute path, e.g. ".jpg" for
                    // a camera photo, and is then checked by CheckTypeFile.
                    String file_type = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
                    String Check=CheckTypeFile(file_type);
                    if(Check.equals("1")){
                        double length =CustomApplication.getFileSize(file);
                        String FileSize=String.format("%.3f", length);
                        // Same 10 limit as the Drive path: a larger photo is refused with a
                        // warning and not added.
                        if(length>10){
                            TastyToast.makeText(getApplication(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                        }else{
                            listFile.setVisibility(View.VISIBLE);
                            arrayAttachmentFileRequests.add(new ArrayAttachmentFileRequest(file_name,path,file_type,FileSize,Type));
                            listFile.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            myAdapterAttachFileRequest = new MyAdapterAttachFileRequest(WorkflowDetailActivityInbox.this,arrayAttachmentFileRequests,getApplicationContext());
                            listFile.setAdapter(myAdapterAttachFileRequest);
                            listFile.invalidate();
                        }
                    }else{
                        AlertTypeFile();
                    }
                }else if(requestCode==GALLERY_REQUEST){
                    // The returned URI is given to the gallery helper, which turns it into a file
                    // path.
                    galleryPhoto.setPhotoUri(data.getData());
                    String path = galleryPhoto.getPath();
                    File file=new File(path);
                    String file_name = file.getName();
                    String file_type = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
                    String Check=CheckTypeFile(file_type);
                    if(Check.equals("1")){
                        double length =CustomApplication.getFileSize(file);
                        String FileSize=String.format("%.3f", length);
                        if(length>10){
                            TastyToast.makeText(getApplication(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                        }else{
                            if (path == null) {
                                TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                                return;
                            }
                            URLConnection.guessContentTypeFromName(path);

                            arrayAttachmentFileRequests.add(new ArrayAttachmentFileRequest(file_name,path,file_type,FileSize,Type));
                            listFile.setLayoutManager(new LinearLayoutManager(getApplication()));
                            myAdapterAttachFileRequest = new MyAdapterAttachFileRequest(WorkflowDetailActivityInbox.this,arrayAttachmentFileRequests,getApplicationContext());
                            listFile.setAdapter(myAdapterAttachFileRequest);
                            listFile.invalidate();
                        }
                    }else{
                        AlertTypeFile();
                    }
                }else if(requestCode==PICKFILE_REQUEST_CODE){
                    // For the file picker the size is checked before the extension, unlike the
                    // camera and gallery branches.
                    Uri uri = data.getData();
                    String auxiliaryFunction_filePath = null;
                    try {
                        // When RealPathUtil cannot resolve the URI, its raw path is used instead
                        // and then passed through CheckPathRoot.
                        auxiliaryFunction_filePath = RealPathUtil.getRealPathFromURI_API19(getApplicationContext(), uri);
                    }catch (Exception e){
                        auxiliaryFunction_filePath=uri.getPath();
                        e.printStackTrace();
                    }
                    String file_path= CustomApplication.CheckPathRoot(auxiliaryFunction_filePath);
                    File file = new File(file_path);
                    double length=CustomApplication.getFileSize(file);
                    String FileSize=String.format("%.3f", length);
                    if(length>10){
                        TastyToast.makeText(getApplication(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                    }else{
                        String file_name = file.getName();
                        String file_type = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
                        String Check=CheckTypeFile(file_type);
                        if(Check.equals("1")){
                            arrayAttachmentFileRequests.add(new ArrayAttachmentFileRequest(file_name,file_path,file_type,FileSize,Type));
                            listFile.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            myAdapterAttachFileRequest = new MyAdapterAttachFileRequest(WorkflowDetailActivityInbox.this,arrayAttachmentFileRequests,getApplicationContext());
                            listFile.setAdapter(myAdapterAttachFileRequest);
                            listFile.invalidate();
                        }else{

                            AlertTypeFile();
                        }
                    }
                }
            }else{
                // Remove the unused photo file when the camera was cancelled
                if(requestCode == CAMERA_REQUEST){
                    // Needs the camera helper created in takeFile; the photo file it prepared is
                    // deleted and the gallery rescanned.
                    String path = customCameraPhotoNew.getPhotoPath();
                    customCameraPhotoNew.DeleteRecursive(path);
                    customCameraPhotoNew.ScanGallery();
                }
            }

        }catch (Exception e){
            // Failures in any branch, including a path without an extension, end here with a toast
            // and no attachment added.
            e.printStackTrace();
            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดไม่สามารถแนบไฟล์ได้ กรุณาลองใหม่", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
        }
    }




    /**
     * Returns "1" for an accepted extension and "0" otherwise. The comparison is exact, so only
     * all-lowercase or all-uppercase forms match.
     */
    private String CheckTypeFile(String Type){
        String check="";
        // Examples: ".pdf" and ".PDF" give "1", while ".Pdf" and ".pptx" give "0", and the callers
        // then show AlertTypeFile.
        if(Type.equals(".PPT") || Type.equals(".ppt") || Type.equals(".jpg") || Type.equals(".JPG") || Type.equals(".jpeg") || Type.equals(".JPEG") || Type.equals(".xls")|| Type.equals(".XLS") || Type.equals(".xlsx")|| Type.equals(".XLSX")|| Type.equals(".doc")|| Type.equals(".DOC")|| Type.equals(".docx")|| Type.equals(".DOCX")|| Type.equals(".pdf")|| Type.equals(".PDF")|| Type.equals(".png")|| Type.equals(".PNG")|| Type.equals(".mp4")|| Type.equals(".MP4")|| Type.equals(".txt")|| Type.equals(".TXT")){
            check="1";
        }else{
            check="0";
        }
        return check;
    }
}
