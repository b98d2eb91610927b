/*
 * Shows one workflow document, passed in through Intent extras, and lets the signed-in user
 * approve or reject it on the workflow server. onCreate reads the login preferences and fills the
 * header from the extras. It then queues a POST whose reply decides which of six form layouts in
 * the ViewFlipper is filled and whether the approve controls appear. Either button sets the shared
 * Status and strComment fields before a second POST sends them with the document keys. Each
 * outcome closes the activity, and only success sets FragmentInboxWorkFlow.StatusLoadNewWorkFlow
 * to "1", a flag onCreate resets to "0".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity;

import static android.text.Html.FROM_HTML_MODE_LEGACY;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomWebView;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.DataArrayAttachment;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter.MyAdapterValueAttachments;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FragmentView.FragmentInboxWorkFlow;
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

/**
 * Keeps the document keys and the user's decision in fields rather than passing them as arguments.
 * The Volley getParams callbacks read these fields when each request body is built, not when the
 * request object is created, so their values at send time are what gets posted.
 */
public class ApproveDetailWorkFlow extends AppCompatActivity {
    /**
     * Locale code handed to SettingLanguage.wrap. attachBaseContext sets it to "th", and Android
     * calls attachBaseContext before onCreate.
     */
    private String Language;
    /**
     * sp is the LoginPreferences store opened in onCreate, which supplies USERID, TOKEN and
     * Type_Shift. spLanguage is opened on the base context inside attachBaseContext.
     */
    private SharedPreferences sp,spLanguage;
    /**
     * Each button opens its own confirmation dialog, and only a confirmed click sends anything.
     * The user can reach them only while LayoutApprove is visible, which DetailValue decides from
     * CheckApprove and intent_status.
     */
    private AppCompatButton btnApprove,btnNoApprove;
    /**
     * Document keys copied from the Intent, plus the decision state. Status holds "1" for approve
     * or "0" for reject, and strComment holds the typed remark; both are set by the button
     * handlers and read by ConfirmApproveData's getParams. StartDate keeps its initial value and
     * is posted unchanged as start_date.
     */
    private String UserID,TypeShift,TOKEN,Status,displayDoc,comment,sent_date,sent_time,
            doc_story,user_create,flow_config,box_id,box_type_name,sys_doc,strComment = "",
            doc_type_id, step_number, app_integrate, seq_integrate,StartDate = "0000-00-00",ref_link,intent_status,
            ref_code,file_ref_code;

    /**
     * Header and shared views, looked up once in onCreate; getIntentValue and DetailValue write
     * into them.
     */
    private TextView textSysDoc, textDocStory, textName, textDate,textFlowConfig,textComment,textUserApprove,
            textFileRefCode,textNoSetForm;
    /**
     * Panels switched by the detail reply. LatoutUserApprove replaces LayoutApprove and LayoutFlow
     * when the reply says this user may not act, and LayoutRefCode is shown only for a non-empty
     * ref_code.
     */
    private LinearLayout LatoutUserApprove,LayoutApprove,LayoutFlow,LayoutRefCode;
    private EditText InputComment;
    private MyAdapterValueAttachments myAdapterValueAttachments;
    /**
     * Attachment rows for whichever form is displayed. DetailValue replaces this list with a new
     * empty one before its request, the displayFormN method that runs appends to it, and the same
     * list object is given to MyAdapterValueAttachments.
     */
    private ArrayList<DataArrayAttachment> dataArrayAttachments = new ArrayList<>();
    /**
     * Holds one child per form type, and displayFormN shows child N-1; form_id "3", for example,
     * shows index 2. It is hidden in onCreate until a form_id from "1" to "6" arrives.
     */
    private ViewFlipper viewFlipper;
    /**
     * Spinner shown while a request is in flight. LoadGetDetailValue and LoadConfirmApproveData
     * each replace it with a new dialog, and the response and error handlers dismiss whichever
     * dialog the field holds at that moment.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        // Passes the base context through SettingLanguage.wrap with Language before handing it to
        // the superclass. Every later getString and layout inflation in this activity therefore
        // uses the wrapped context.
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly. The inbox reload flag keeps the "0" that onCreate set,
        // because only the success dialog raises it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_detail_work_flow);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home, which
        // finishes the activity.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Keeps the keyboard closed when the screen opens, so the comment box does not take input
        // before the form has loaded.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //sharedPreferences
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Credentials posted with both requests as TOKEN and User_id. A missing key becomes an
        // empty string, which is still sent.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        TypeShift = sp.getString("Type_Shift", "0");
        textSysDoc = findViewById(R.id.sys_doc);
        textDocStory = findViewById(R.id.doc_story);
        textName = findViewById(R.id.name);
        textDate = findViewById(R.id.date);
        textFlowConfig = findViewById(R.id.flow_config);
        textComment = findViewById(R.id.comment);

        InputComment = findViewById(R.id.input_comment);
        // Gives the keyboard a Done action and a plain text input class for the remark that
        // ConfirmApproveData posts as approve_decript.
        InputComment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        InputComment.setRawInputType(InputType.TYPE_CLASS_TEXT);
        InputComment.clearFocus();

        btnNoApprove = findViewById(R.id.btn_no_approve);
        btnApprove = findViewById(R.id.btn_approve);
        textFileRefCode = findViewById(R.id.file_ref_code);
        LayoutRefCode = findViewById(R.id.layout_ref_code);

        textUserApprove = findViewById(R.id.user_approve);
        textNoSetForm = findViewById(R.id.no_set_form);
        LatoutUserApprove = findViewById(R.id.layout_userapprove);
        LayoutApprove = findViewById(R.id.layout_approve);
        LayoutFlow = findViewById(R.id.layout_flow);

        //ViewFilpper
        viewFlipper = findViewById(R.id.vf);
        // Stays hidden unless DetailValue receives a form_id from "1" to "6". Any other form_id, a
        // StatusID other than 1, or a failed request leaves no form shown.
        viewFlipper.setVisibility(View.GONE);

        // ตั้งค่า Status การ Reload Fragment Inbox ใหม่
        FragmentInboxWorkFlow.StatusLoadNewWorkFlow = "0";

        // Call Value From Intent
        getIntentValue();

        //Call Function Value
        LoadGetDetailValue();

        // Reject path. The request is sent only after the user confirms in the dialog and the
        // comment box holds a remark.
        btnNoApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ApproveDetailWorkFlow.this)
                        .setTitleText("ยืนยัน!")
                        .setContentText("คุณไม่ต้องการอนุมัติรายการนี้ใช่หรือไม่?")
                        .setCancelText("ยกเลิก")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Cancel only closes the dialog. Status and strComment keep
                                // whatever values they had before.
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sDialog) {

                                // The confirm dialog is dismissed before validation. With an empty
                                // remark the user is therefore left on the form with the field
                                // marked, not in an open dialog.
                                sDialog.dismissWithAnimation();
                                InputComment.setError(null);

                                // Stored in the strComment field, which ConfirmApproveData's
                                // getParams reads as approve_decript.
                                strComment = InputComment.getText().toString();

                                // A rejection needs a remark, and zero length stops here. Text
                                // made only of spaces has a non-zero length and passes.
                                if (strComment.length() == 0) {

                                    TastyToast.makeText(getApplicationContext(), getString(R.string.comment), Toast.LENGTH_SHORT, TastyToast.WARNING);
                                    InputComment.setFocusableInTouchMode(true);
                                    InputComment.requestFocus();
                                    InputComment.setError(getString(R.string.comment));
                                    // The field gets focus so its error indicator shows, then the
                                    // keyboard is hidden, leaving the error message visible on the
                                    // field.
                                    InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(InputComment.getWindowToken(), 0);

                                } else {

                                    // Status has to be set before LoadConfirmApproveData, because
                                    // that request reads it when Volley builds the body.
                                    Status = "0"; // ไม่อนุมัติ
                                    LoadConfirmApproveData();

                                }

                            }
                        });

                sweetAlertDialog.show();

            }
        });

        // Approve path. It uses the same confirmation dialog but needs no remark, so an empty
        // comment box is posted as an empty approve_decript.
        btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ApproveDetailWorkFlow.this)
                        .setTitleText("ยืนยัน!")
                        .setContentText("คุณต้องการอนุมัติรายการนี้ใช่หรือไม่?")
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
                            public void onClick(final SweetAlertDialog sDialog) {

                                // The dialog is dismissed and any earlier reject error is cleared
                                // from the comment box before the request starts.
                                sDialog.dismissWithAnimation();
                                InputComment.setError(null);

                                strComment = InputComment.getText().toString();

                                // Marks the decision as approve; the value travels to the server
                                // as confirm_status.
                                Status = "1"; // อนุมัติ
                                LoadConfirmApproveData();

                            }
                        });

                sweetAlertDialog.show();

            }
        });

    }

    /**
     * onPause, onStop and onDestroy all call MyApplication.activityPaused, and only onResume calls
     * activityResumed. Leaving the screen can therefore report a pause up to three times for one
     * resume.
     */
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
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Copies the extras into fields and fills the header. It must run before LoadGetDetailValue
     * and before any confirm request, because their getParams read these fields. Every listed
     * extra must be present as a String: new String(null) throws NullPointerException, which would
     * stop onCreate.
     */
    private void getIntentValue() {

        Intent intent = getIntent();
        box_id = new String(intent.getStringExtra("box_id"));
        doc_story = new String(intent.getStringExtra("doc_story"));
        sys_doc = new String(intent.getStringExtra("sys_doc"));
        box_type_name = new String(intent.getStringExtra("box_type_name"));
        flow_config = new String(intent.getStringExtra("flow_config"));
        user_create = new String(intent.getStringExtra("user_create"));
        sent_date = new String(intent.getStringExtra("sent_date"));
        sent_time = new String(intent.getStringExtra("sent_time"));
        displayDoc = new String(intent.getStringExtra("displayDoc"));
        comment = new String(intent.getStringExtra("comment"));
        doc_type_id = new String(intent.getStringExtra("doc_type_id"));
        step_number = new String(intent.getStringExtra("step_number"));
        app_integrate = new String(intent.getStringExtra("app_integrate"));
        seq_integrate = new String(intent.getStringExtra("seq_integrate"));
        ref_link = new String(intent.getStringExtra("ref_link"));
        intent_status = new String(intent.getStringExtra("intent_status"));
        ref_code = new String(intent.getStringExtra("ref_code"));
        file_ref_code = new String(intent.getStringExtra("file_ref_code"));

        // The header shows displayDoc as the document number, while sys_doc is kept only to be
        // posted as a request key.
        textSysDoc.setText(displayDoc);
        textDocStory.setText(doc_story);
        textName.setText(user_create);

        // The sent date goes through CustomApplication.datemonthFull, and sent_time is appended
        // after one space.
        String sentDateThai = CustomApplication.datemonthFull(sent_date);
        textDate.setText(sentDateThai+" "+sent_time);

        // comment arrives as HTML and is rendered with Html.fromHtml. API 24 (N) and later take
        // the two-argument form with FROM_HTML_MODE_LEGACY, and older versions use the
        // one-argument form. An empty comment shows a fixed Thai message instead.
        if(comment.length() != 0){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textComment.setText(Html.fromHtml(comment, FROM_HTML_MODE_LEGACY));
            } else {
                textComment.setText(Html.fromHtml(comment));
            }

        }else{

            textComment.setText("ไม่พบข้อมูล");

        }

        // Same HTML handling for the approver flow. An empty flow_config shows its own fixed
        // message.
        if(flow_config.length() != 0){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textFlowConfig.setText(Html.fromHtml(flow_config, FROM_HTML_MODE_LEGACY));
            } else {
                textFlowConfig.setText(Html.fromHtml(flow_config));
            }

        }else{

            textFlowConfig.setText("ไม่พบข้อมูล Flow ผู้อนุมัติ");

        }

        // The reference row is visible only when ref_code is non-empty, and its text is ref_code
        // after a fixed Thai label.
        if(ref_code.length() != 0){

            LayoutRefCode.setVisibility(View.VISIBLE);
            textFileRefCode.setText("เลขที่ : "+ref_code);

        }else{

            LayoutRefCode.setVisibility(View.GONE);

        }

    }

    /**
     * Shows a spinner, then runs DetailValue on the main thread about 100 ms later. The background
     * thread only sleeps. The Handler, created here on the UI thread, posts DetailValue back to
     * that thread, so the view work and the Volley call start there.
     */
    private void LoadGetDetailValue(){

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        // Not cancellable by back or an outside touch; only DetailValue's response and error
        // handlers close it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupted sleep is ignored, and DetailValue is still posted.
                    Thread.sleep(100);
                } catch (Exception ignored) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DetailValue();
                    }
                });
            }
        });
        thread.start();

    }

    /**
     * Posts the document keys to get_data_form_detail and builds the screen from the JSON reply.
     * Volley delivers both callbacks on the main thread, so the handlers change views directly.
     */
    private void DetailValue(){

        // Starts from an empty attachment list, so the displayFormN method that runs shows only
        // this reply's attachments.
        dataArrayAttachments = new ArrayList<>();

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://workflow-api.example/application/sql_ews.php?mode=get_data_form_detail",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Dismissed before parsing, so every path below, including a
                        // JSONException, leaves the spinner closed.
                        progressDialog.dismiss();
                        try {
                            JSONObject Object = new JSONObject(response);
                            int StatusID = Object.getInt("StatusID");
                            // Only StatusID 1 carries a form; any other number shows textNoSetForm
                            // and an info toast. A missing StatusID, form_id, UserApprove or
                            // CheckApprove throws JSONException and lands in the catch below.
                            if (StatusID == 1) {

                                String form_id = Object.getString("form_id");
                                String getUserApprove = Object.getString("UserApprove");
                                boolean getCheckApprove = Object.getBoolean("CheckApprove");

                                // showDetail means view only. The approve panel is hidden whatever
                                // CheckApprove says, and the user-approve and flow panels keep
                                // their layout visibility.
                                if(intent_status.equals("showDetail")){

                                    LayoutApprove.setVisibility(View.GONE);

                                }else{

                                    // CheckApprove true lets this user act, so the approve panel
                                    // and flow are shown. False hides both and shows the
                                    // UserApprove text, rendered as HTML, in the user-approve
                                    // panel.
                                    if(getCheckApprove){

                                        LatoutUserApprove.setVisibility(View.GONE);
                                        LayoutApprove.setVisibility(View.VISIBLE);
                                        LayoutFlow.setVisibility(View.VISIBLE);

                                    }else{

                                        LatoutUserApprove.setVisibility(View.VISIBLE);
                                        LayoutApprove.setVisibility(View.GONE);
                                        LayoutFlow.setVisibility(View.GONE);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            textUserApprove.setText(Html.fromHtml(getUserApprove, FROM_HTML_MODE_LEGACY));
                                        } else {
                                            textUserApprove.setText(Html.fromHtml(getUserApprove));
                                        }

                                    }

                                }

                                // form_id selects the layout: "1" to "6" call displayForm1 to
                                // displayForm6 with the whole reply object. Any other value
                                // matches no branch, so the ViewFlipper stays hidden and no
                                // message appears.
                                if(form_id.equals("1")){

                                    displayForm1(Object);

                                }else if(form_id.equals("2")) {

                                    displayForm2(Object);

                                }else if(form_id.equals("3")){

                                    displayForm3(Object);

                                }else if(form_id.equals("4")){

                                    displayForm4(Object);

                                }else if(form_id.equals("5")){

                                    displayForm5(Object);

                                }else if(form_id.equals("6")){

                                    displayForm6(Object);

                                }

                            }else{

                                progressDialog.dismiss();

                                textNoSetForm.setVisibility(View.VISIBLE);
                                TastyToast.makeText(getApplication(),"ไม่พบข้อมูล",TastyToast.LENGTH_SHORT, TastyToast.INFO);

                            }
                        } catch (final JSONException e) {

                            // On malformed JSON or a missing key the screen keeps whatever was
                            // already filled and shows an error toast. The activity stays open,
                            // unlike in ConfirmApproveData.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(),
                                    "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                progressDialog.dismiss();
                // In Volley, NoConnectionError is a subclass of NetworkError, so it is tested
                // first to get the timeout message. An error of any type not listed here closes
                // the spinner without a toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT,
                            TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", Toast.LENGTH_SHORT,
                            TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", Toast.LENGTH_SHORT,
                            TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT,
                            TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", Toast.LENGTH_SHORT,
                            TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("box_id", box_id);
                params.put("sys_doc", sys_doc);
                params.put("doc_type_id", doc_type_id);
                params.put("step_number", step_number);
                params.put("app_integrate", app_integrate);
                params.put("seq_integrate", seq_integrate);
                params.put("intent_status", intent_status);
                params.put("ref_link", ref_link);
                return params;

            }
        };

        // The request is queued on the shared VollyRequestQueueAll queue and runs asynchronously;
        // this method returns at once.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);

    }

    /**
     * Fills form 1: text fields come from array_value rows and attachments from array_attachment.
     * Each row writes the same views, so with several rows the last one stays shown, and an empty
     * array_value leaves the layout's own texts.
     */
    private void displayForm1(JSONObject Object){

        String getDetail,getValueExpect,getRefCodeForm1,getComment,getUnit;

        // ViewFlipper child 0 is form 1; form N uses child N-1.
        viewFlipper.setVisibility(View.VISIBLE);
        viewFlipper.setDisplayedChild(0);

        LinearLayout form1 = findViewById(R.id.form1);
        form1.setVisibility(View.VISIBLE);

        TextView textDetailForm1 = findViewById(R.id.detail_form1);
        TextView textValueExpectForm1 = findViewById(R.id.value_expect1_form1);
        TextView textRefCodeForm1 = findViewById(R.id.ref_code_form1);
        TextView textCommentForm1 = findViewById(R.id.comment_form1);
        TextView textNoAttachmentForm1 = findViewById(R.id.no_attach_form1);

        final RecyclerView recyclerViewAttachmentForm1 = findViewById(R.id.list_attach_form1);
        recyclerViewAttachmentForm1.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAttachmentForm1.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAttachmentForm1.setHasFixedSize(false);
        // Nested scrolling is off, so the list does not scroll on its own inside a scrolling
        // parent, and setHasFixedSize(false) lets its height follow the number of rows.
        recyclerViewAttachmentForm1.setNestedScrollingEnabled(false);

        try {

            JSONArray array_value = Object.getJSONArray("array_value");
            for (int i = 0; i < array_value.length(); i++) {

                JSONObject explrObject = array_value.getJSONObject(i);
                getDetail = explrObject.getString("doc_desc");
                getValueExpect = explrObject.getString("value_expect1");
                getRefCodeForm1 = explrObject.getString("ref_code");
                getComment = explrObject.getString("other");
                getUnit = explrObject.getString("unit");

                textDetailForm1.setText(getDetail);

                // An empty detail shows "-", so a missing value appears as a dash rather than a
                // blank line.
                if(!getDetail.equals("") && getDetail.length() != 0){

                    textDetailForm1.setText(getDetail);

                }else{

                    textDetailForm1.setText("-");

                }

                if(!getRefCodeForm1.equals("") && getRefCodeForm1.length() != 0){

                    textRefCodeForm1.setText(getRefCodeForm1);

                }else{

                    textRefCodeForm1.setText("-");

                }

                // Amount and unit are joined with two spaces: value_expect1 "12" with unit "kg"
                // shows "12  kg". An empty amount shows "- kg", and the unit is never checked for
                // emptiness.
                if(!getValueExpect.equals("") && getValueExpect.length() != 0){

                    textValueExpectForm1.setText(getValueExpect+"  "+getUnit);

                }else{

                    textValueExpectForm1.setText("- "+getUnit);

                }

                // The remark is put inside HTML after a bold Thai label and rendered with
                // Html.fromHtml, so tags in the server text are rendered too. This local
                // strComment shadows the field of the same name and does not change what
                // ConfirmApproveData posts.
                if(!getComment.equals("") && getComment.length() != 0){

                    String strComment = "<B>หมายเหตุ : </B>"+getComment;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textCommentForm1.setText(Html.fromHtml(strComment, FROM_HTML_MODE_LEGACY));
                    } else {
                        textCommentForm1.setText(Html.fromHtml(strComment));
                    }

                }else{

                    String strComment = "<B>หมายเหตุ : </B>"+" - ";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textCommentForm1.setText(Html.fromHtml(strComment, FROM_HTML_MODE_LEGACY));
                    } else {
                        textCommentForm1.setText(Html.fromHtml(strComment));
                    }

                }

            }

            // Every attachment needs description, file_name and path. A missing key throws
            // JSONException, which skips the list setup below and shows the error toast, while the
            // text views already filled stay as they are.
            JSONArray array_attachment = Object.getJSONArray("array_attachment");
            for (int i = 0; i < array_attachment.length(); i++) {

                JSONObject explrAttach = array_attachment.getJSONObject(i);
                String description = explrAttach.getString("description");
                String file_name = explrAttach.getString("file_name");
                String path = explrAttach.getString("path");

                dataArrayAttachments.add(
                        new DataArrayAttachment(
                                description,
                                file_name,
                                path
                        )
                );

            }

            // With no attachments the list is hidden and the placeholder text shows "-".
            if(dataArrayAttachments.size() == 0){

                textNoAttachmentForm1.setVisibility(View.VISIBLE);
                recyclerViewAttachmentForm1.setVisibility(View.GONE);
                textNoAttachmentForm1.setText("-");

            }else{

                textNoAttachmentForm1.setVisibility(View.GONE);
                recyclerViewAttachmentForm1.setVisibility(View.VISIBLE);

                // Clears recycled holders and attaches a new LinearLayoutManager and adapter over
                // dataArrayAttachments. The list holds only this reply's rows, because DetailValue
                // reset it.
                recyclerViewAttachmentForm1.getRecycledViewPool().clear();
                final RecyclerView.LayoutManager mLayoutManagerAttachmentForm1 = new LinearLayoutManager(this);
                ((LinearLayoutManager) mLayoutManagerAttachmentForm1).setAutoMeasureEnabled(true);
                recyclerViewAttachmentForm1.setLayoutManager(mLayoutManagerAttachmentForm1);
                myAdapterValueAttachments = new MyAdapterValueAttachments(this, getApplicationContext(), dataArrayAttachments);
                recyclerViewAttachmentForm1.setAdapter(myAdapterValueAttachments);
                recyclerViewAttachmentForm1.invalidate();

            }

        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplication(),
                    "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
        }

    }

    /**
     * Form 2 reads array_value and array_attachment the same way as form 1. Besides detail,
     * reference and remark, it fills a title, start and end dates and times, and a wait checkbox.
     */
    private void displayForm2(JSONObject Object){

        String getDetail, getRefCodeForm2, getComment, getStartDate, getStartTime, getEndDate;
        String getEndTime, getWaitForStatus;

        viewFlipper.setVisibility(View.VISIBLE);
        viewFlipper.setDisplayedChild(1);

        LinearLayout form2 = findViewById(R.id.form2);
        form2.setVisibility(View.VISIBLE);

        TextView textDocStoryForm2 = findViewById(R.id.doc_story_form2);
        TextView textDetailForm2 = findViewById(R.id.detail_form2);
        TextView textRefCodeForm2 = findViewById(R.id.ref_code_form2);
        TextView textCommentForm2 = findViewById(R.id.comment_form2);
        TextView textNoAttachmentForm2 = findViewById(R.id.no_attach_form2);
        TextView textStartDateForm2 = findViewById(R.id.start_date_form2);
        TextView textStartTimeForm2 = findViewById(R.id.start_time_form2);
        TextView textEndDateForm2 = findViewById(R.id.end_date_form2);
        TextView textEndTimeForm2 = findViewById(R.id.end_time_form2);
        CheckBox CheckBoxWaitStatus = findViewById(R.id.checkbox_wait_status);

        final RecyclerView recyclerViewAttachmentForm2 = findViewById(R.id.list_attach_form2);
        recyclerViewAttachmentForm2.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAttachmentForm2.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAttachmentForm2.setHasFixedSize(false);
        recyclerViewAttachmentForm2.setNestedScrollingEnabled(false);

        try {

            JSONArray array_value = Object.getJSONArray("array_value");
            for (int i = 0; i < array_value.length(); i++) {

                JSONObject explrObject = array_value.getJSONObject(i);
                // This local textName is a String that shadows the TextView field textName; it
                // serves only as a fallback title.
                String textName = explrObject.getString("textname");
                getDetail = explrObject.getString("doc_desc");
                getRefCodeForm2 = explrObject.getString("ref_code");
                getComment = explrObject.getString("other");
                getStartDate = explrObject.getString("start_date");
                getStartTime = explrObject.getString("start_time");
                getEndDate = explrObject.getString("end_date");
                getEndTime = explrObject.getString("end_time");
                getWaitForStatus = explrObject.getString("wait_for_status");

                textDetailForm2.setText(getDetail);

                if(!getDetail.equals("") && getDetail.length() != 0){

                    textDetailForm2.setText(getDetail);

                }else{

                    textDetailForm2.setText("-");

                }

                if(!getRefCodeForm2.equals("") && getRefCodeForm2.length() != 0){

                    textRefCodeForm2.setText(getRefCodeForm2);

                }else{

                    textRefCodeForm2.setText("-");

                }

                // Title priority: the doc_story extra when non-empty, else the row's textname,
                // else "-".
                if(!doc_story.equals("") && doc_story.length() != 0){

                    textDocStoryForm2.setText(doc_story);

                }else{

                    if(!textName.equals("") && textName.length() != 0){

                        textDocStoryForm2.setText(textName);

                    }else{

                        textDocStoryForm2.setText("-");

                    }

                }

                // Dates are passed to CustomApplication.dateThai as received, with no empty check.
                // Empty times fall back to "-".
                textStartDateForm2.setText(CustomApplication.dateThai(getStartDate));

                if(!getStartTime.equals("") && getStartTime.length() != 0) {

                    textStartTimeForm2.setText(getStartTime);

                }else{

                    textStartTimeForm2.setText("-");

                }

                textEndDateForm2.setText(CustomApplication.dateThai(getEndDate));

                if(!getEndTime.equals("") && getEndTime.length() != 0) {

                    textEndTimeForm2.setText(getEndTime);

                }else{

                    textEndTimeForm2.setText("-");

                }

                // Only "1" checks the box. Any other value leaves it as the layout sets it,
                // because nothing here unchecks it.
                if(getWaitForStatus.equals("1")){

                    CheckBoxWaitStatus.setChecked(true);

                }

                // Remark built as in displayForm1, again through a local strComment that leaves
                // the posted field alone.
                if(!getComment.equals("") && getComment.length() != 0){

                    String strComment = "<B>หมายเหตุ : </B>"+getComment;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textCommentForm2.setText(Html.fromHtml(strComment, FROM_HTML_MODE_LEGACY));
                    } else {
                        textCommentForm2.setText(Html.fromHtml(strComment));
                    }

                }else{

                    String strComment = "<B>หมายเหตุ : </B>"+" - ";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textCommentForm2.setText(Html.fromHtml(strComment, FROM_HTML_MODE_LEGACY));
                    } else {
                        textCommentForm2.setText(Html.fromHtml(strComment));
                    }

                }

            }

            JSONArray array_attachment = Object.getJSONArray("array_attachment");
            for (int i = 0; i < array_attachment.length(); i++) {

                JSONObject explrAttach = array_attachment.getJSONObject(i);
                String description = explrAttach.getString("description");
                String file_name = explrAttach.getString("file_name");
                String path = explrAttach.getString("path");

                dataArrayAttachments.add(
                        new DataArrayAttachment(
                                description,
                                file_name,
                                path
                        )
                );

            }

            // Form 2 uses the same attachment handling and "-" placeholder as form 1, but on its
            // own list and views.
            if(dataArrayAttachments.size() == 0){

                textNoAttachmentForm2.setVisibility(View.VISIBLE);
                recyclerViewAttachmentForm2.setVisibility(View.GONE);
                textNoAttachmentForm2.setText("-");

            }else{

                textNoAttachmentForm2.setVisibility(View.GONE);
                recyclerViewAttachmentForm2.setVisibility(View.VISIBLE);

                recyclerViewAttachmentForm2.getRecycledViewPool().clear();
                final RecyclerView.LayoutManager mLayoutManagerAttachmentForm2 = new LinearLayoutManager(this);
                ((LinearLayoutManager) mLayoutManagerAttachmentForm2).setAutoMeasureEnabled(true);
                recyclerViewAttachmentForm2.setLayoutManager(mLayoutManagerAttachmentForm2);
                myAdapterValueAttachments = new MyAdapterValueAttachments(this, getApplicationContext(), dataArrayAttachments);
                recyclerViewAttachmentForm2.setAdapter(myAdapterValueAttachments);
                recyclerViewAttachmentForm2.invalidate();

            }

        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplication(),
                    "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
        }

    }

    /**
     * Form 3 fills detail, reference and remark, plus a title with the same doc_story, textname,
     * "-" fallback as form 2, followed by attachments.
     */
    private void displayForm3(JSONObject Object){

        String getDetail,getRefCodeForm3,getComment;

        viewFlipper.setVisibility(View.VISIBLE);
        viewFlipper.setDisplayedChild(2);

        LinearLayout form3 = findViewById(R.id.form3);
        form3.setVisibility(View.VISIBLE);

        TextView textDocStoryForm3 = findViewById(R.id.doc_story_form3);
        TextView textDetailForm3 = findViewById(R.id.detail_form3);
        TextView textRefCodeForm3 = findViewById(R.id.ref_code_form3);
        TextView textCommentForm3 = findViewById(R.id.comment_form3);
        TextView textNoAttachmentForm3 = findViewById(R.id.no_attach_form3);

        final RecyclerView recyclerViewAttachmentForm3 = findViewById(R.id.list_attach_form3);
        recyclerViewAttachmentForm3.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAttachmentForm3.setHasFixedSize(false);
        recyclerViewAttachmentForm3.setNestedScrollingEnabled(false);

        try {

            JSONArray array_value = Object.getJSONArray("array_value");
            for (int i = 0; i < array_value.length(); i++) {

                JSONObject explrObject = array_value.getJSONObject(i);
                String textName = explrObject.getString("textname");
                getDetail = explrObject.getString("doc_desc");
                getRefCodeForm3 = explrObject.getString("ref_code");
                getComment = explrObject.getString("other");

                textDetailForm3.setText(getDetail);

                if(!getDetail.equals("") && getDetail.length() != 0){

                    textDetailForm3.setText(getDetail);

                }else{

                    textDetailForm3.setText("-");

                }

                if(!getRefCodeForm3.equals("") && getRefCodeForm3.length() != 0){

                    textRefCodeForm3.setText(getRefCodeForm3);

                }else{

                    textRefCodeForm3.setText("-");

                }

                // As in form 2, the intent's doc_story takes priority over the row's textname.
                if(!doc_story.equals("") && doc_story.length() != 0){

                    textDocStoryForm3.setText(doc_story);

                }else{

                    if(!textName.equals("") && textName.length() != 0){

                        textDocStoryForm3.setText(textName);

                    }else{

                        textDocStoryForm3.setText("-");

                    }

                }

                if(!getComment.equals("") && getComment.length() != 0){

                    String strComment = "<B>หมายเหตุ : </B>"+getComment;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textCommentForm3.setText(Html.fromHtml(strComment, FROM_HTML_MODE_LEGACY));
                    } else {
                        textCommentForm3.setText(Html.fromHtml(strComment));
                    }

                }else{

                    String strComment = "<B>หมายเหตุ : </B>"+" - ";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textCommentForm3.setText(Html.fromHtml(strComment, FROM_HTML_MODE_LEGACY));
                    } else {
                        textCommentForm3.setText(Html.fromHtml(strComment));
                    }

                }

            }

            JSONArray array_attachment = Object.getJSONArray("array_attachment");
            for (int i = 0; i < array_attachment.length(); i++) {

                JSONObject explrAttach = array_attachment.getJSONObject(i);
                String description = explrAttach.getString("description");
                String file_name = explrAttach.getString("file_name");
                String path = explrAttach.getString("path");

                dataArrayAttachments.add(
                        new DataArrayAttachment(
                                description,
                                file_name,
                                path
                        )
                );

            }

            // With no attachments the list is hidden and "-" is shown; otherwise a fresh layout
            // manager and adapter are attached over this reply's rows.
            if(dataArrayAttachments.size() == 0){

                textNoAttachmentForm3.setVisibility(View.VISIBLE);
                recyclerViewAttachmentForm3.setVisibility(View.GONE);
                textNoAttachmentForm3.setText("-");

            }else{

                textNoAttachmentForm3.setVisibility(View.GONE);
                recyclerViewAttachmentForm3.setVisibility(View.VISIBLE);

                recyclerViewAttachmentForm3.getRecycledViewPool().clear();
                final RecyclerView.LayoutManager mLayoutManagerAttachmentForm3 = new LinearLayoutManager(this);
                ((LinearLayoutManager) mLayoutManagerAttachmentForm3).setAutoMeasureEnabled(true);
                recyclerViewAttachmentForm3.setLayoutManager(mLayoutManagerAttachmentForm3);
                myAdapterValueAttachments = new MyAdapterValueAttachments(this, getApplicationContext(), dataArrayAttachments);
                recyclerViewAttachmentForm3.setAdapter(myAdapterValueAttachments);
                recyclerViewAttachmentForm3.invalidate();

            }

        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplication(),
                    "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
        }

    }

    /**
     * Form 4 fills the same detail, reference, amount-with-unit and remark fields as form 1 and
     * adds a start date. Here strRefCodeForm2 and recyclerViewAttachmentForm2 refer to form 4's
     * views, and strComment is a local variable, not the posted field.
     */
    private void displayForm4(JSONObject Object){

        String strDetail,strValueExpect,strRefCodeForm2,strComment,strDateFormat,strUnit;

        viewFlipper.setVisibility(View.VISIBLE);
        viewFlipper.setDisplayedChild(3);

        LinearLayout form4 = findViewById(R.id.form4);
        form4.setVisibility(View.VISIBLE);

        TextView textDetailForm4 = findViewById(R.id.detail_form4);
        TextView textValueExpectForm4 = findViewById(R.id.value_expect1_form4);
        TextView textRefCodeForm4 = findViewById(R.id.ref_code_form4);
        TextView textCommentForm4 = findViewById(R.id.comment_form4);
        TextView textNoAttachmentForm4 = findViewById(R.id.no_attach_form4);
        TextView textStartDateForm4 = findViewById(R.id.start_date_form4);

        final RecyclerView recyclerViewAttachmentForm2 = findViewById(R.id.list_attach_form4);
        recyclerViewAttachmentForm2.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAttachmentForm2.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAttachmentForm2.setHasFixedSize(false);
        recyclerViewAttachmentForm2.setNestedScrollingEnabled(false);

        try {

            JSONArray array_value = Object.getJSONArray("array_value");
            for (int i = 0; i < array_value.length(); i++) {

                JSONObject explrObject = array_value.getJSONObject(i);
                strDetail = explrObject.getString("doc_desc");
                strValueExpect = explrObject.getString("value_expect1");
                strRefCodeForm2 = explrObject.getString("ref_code");
                strComment = explrObject.getString("other");
                strUnit = explrObject.getString("unit");
                strDateFormat = explrObject.getString("start_date");

                textDetailForm4.setText(strDetail);

                if(!strDetail.equals("") && strDetail.length() != 0){

                    textDetailForm4.setText(strDetail);

                }else{

                    textDetailForm4.setText("-");

                }

                if(!strRefCodeForm2.equals("") && strRefCodeForm2.length() != 0){

                    textRefCodeForm4.setText(strRefCodeForm2);

                }else{

                    textRefCodeForm4.setText("-");

                }

                // Same joining as form 1: value_expect1 "5" with unit "days" shows "5  days", and
                // an empty amount shows "- days".
                if(!strValueExpect.equals("") && strValueExpect.length() != 0){

                    textValueExpectForm4.setText(strValueExpect+"  "+strUnit);

                }else{

                    textValueExpectForm4.setText("- "+strUnit);

                }

                if(!strComment.equals("") && strComment.length() != 0){

                    String strTextComment = "<B>หมายเหตุ : </B>"+strComment;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textCommentForm4.setText(Html.fromHtml(strTextComment, FROM_HTML_MODE_LEGACY));
                    } else {
                        textCommentForm4.setText(Html.fromHtml(strTextComment));
                    }

                }else{

                    String strTextComment = "<B>หมายเหตุ : </B>"+" - ";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textCommentForm4.setText(Html.fromHtml(strTextComment, FROM_HTML_MODE_LEGACY));
                    } else {
                        textCommentForm4.setText(Html.fromHtml(strTextComment));
                    }

                }

                // start_date goes through CustomApplication.dateThaiFull with no empty check,
                // unlike the text fields.
                textStartDateForm4.setText(CustomApplication.dateThaiFull(strDateFormat));

            }

            JSONArray array_attachment = Object.getJSONArray("array_attachment");
            for (int i = 0; i < array_attachment.length(); i++) {

                JSONObject explrAttach = array_attachment.getJSONObject(i);
                String description = explrAttach.getString("description");
                String file_name = explrAttach.getString("file_name");
                String path = explrAttach.getString("path");

                dataArrayAttachments.add(
                        new DataArrayAttachment(
                                description,
                                file_name,
                                path
                        )
                );

            }

            if(dataArrayAttachments.size() == 0){

                textNoAttachmentForm4.setVisibility(View.VISIBLE);
                recyclerViewAttachmentForm2.setVisibility(View.GONE);
                textNoAttachmentForm4.setText("-");

            }else{

                textNoAttachmentForm4.setVisibility(View.GONE);
                recyclerViewAttachmentForm2.setVisibility(View.VISIBLE);

                recyclerViewAttachmentForm2.getRecycledViewPool().clear();
                final RecyclerView.LayoutManager mLayoutManagerAttachmentForm2 = new LinearLayoutManager(this);
                ((LinearLayoutManager) mLayoutManagerAttachmentForm2).setAutoMeasureEnabled(true);
                recyclerViewAttachmentForm2.setLayoutManager(mLayoutManagerAttachmentForm2);
                myAdapterValueAttachments = new MyAdapterValueAttachments(this, getApplicationContext(), dataArrayAttachments);
                recyclerViewAttachmentForm2.setAdapter(myAdapterValueAttachments);
                recyclerViewAttachmentForm2.invalidate();

            }

        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplication(),
                    "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
        }

    }

    /**
     * Form 5 shows a web page named by the reply, with attachments below. Each array_value row
     * loads its load_page, so the last row's page stays; with no rows nothing loads and the
     * loading panel stays visible.
     */
    private void displayForm5(JSONObject Object){

        String getLoadFile,getLoadPage;

        viewFlipper.setVisibility(View.VISIBLE);
        viewFlipper.setDisplayedChild(4);

        LinearLayout form5 = findViewById(R.id.form5);
        form5.setVisibility(View.VISIBLE);

        TextView textNoAttachmentForm5 = findViewById(R.id.no_attach_form5);

        final RecyclerView recyclerViewAttachmentForm5 = findViewById(R.id.list_attach_form5);
        recyclerViewAttachmentForm5.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAttachmentForm5.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAttachmentForm5.setHasFixedSize(false);
        recyclerViewAttachmentForm5.setNestedScrollingEnabled(false);

        // webView
        final LinearLayout layout_loading = findViewById(R.id.layout_loading_form5);
        CustomWebView webView = findViewById(R.id.webview_form5);
        // Turns on JavaScript, DOM storage and windows opened by script, with zoom controls. File
        // access is off, and wide viewport with overview mode fits the page to the view width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        try {

            JSONArray array_value = Object.getJSONArray("array_value");
            for (int i = 0; i < array_value.length(); i++) {

                JSONObject explrObject = array_value.getJSONObject(i);
                getLoadFile = explrObject.getString("load_file");
                getLoadPage = explrObject.getString("load_page");

                // The page URL is used exactly as the server sent it.
                webView.loadUrl(getLoadPage);
                webView.setWebViewClient(new WebViewClient() {
                    // onPageFinished hides the loading panel; a load error shows a toast.
                    @Override public void onPageFinished(WebView view, String url) {
                        layout_loading.setVisibility(View.GONE);
                    }
                    @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        Toast.makeText(ApproveDetailWorkFlow.this, "ไม่สามารถดาวน์โหลดลิ้งข้อมูลได้", Toast.LENGTH_SHORT).show();
                    }
                    // Every link followed inside the page is loaded into this same WebView, and
                    // returning true tells the WebView that the link has been handled here.
                    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });

            }

            JSONArray array_attachment = Object.getJSONArray("array_attachment");
            for (int i = 0; i < array_attachment.length(); i++) {

                JSONObject explrAttach = array_attachment.getJSONObject(i);
                String description = explrAttach.getString("description");
                String file_name = explrAttach.getString("file_name");
                String path = explrAttach.getString("path");

                dataArrayAttachments.add(
                        new DataArrayAttachment(
                                description,
                                file_name,
                                path
                        )
                );

            }

            // Forms 5 and 6 show a Thai no-attachment message where forms 1 to 4 show "-".
            if(dataArrayAttachments.size() == 0){

                textNoAttachmentForm5.setVisibility(View.VISIBLE);
                recyclerViewAttachmentForm5.setVisibility(View.GONE);
                textNoAttachmentForm5.setText("ไม่พบข้อมูลเอกสารแนบ");

            }else{

                textNoAttachmentForm5.setVisibility(View.GONE);
                recyclerViewAttachmentForm5.setVisibility(View.VISIBLE);

                recyclerViewAttachmentForm5.getRecycledViewPool().clear();
                final RecyclerView.LayoutManager mLayoutManagerAttachmentForm5 = new LinearLayoutManager(this);
                ((LinearLayoutManager) mLayoutManagerAttachmentForm5).setAutoMeasureEnabled(true);
                recyclerViewAttachmentForm5.setLayoutManager(mLayoutManagerAttachmentForm5);
                myAdapterValueAttachments = new MyAdapterValueAttachments(this, getApplicationContext(), dataArrayAttachments);
                recyclerViewAttachmentForm5.setAdapter(myAdapterValueAttachments);
                recyclerViewAttachmentForm5.invalidate();

            }

        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplication(),
                    "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
        }

    }

    /**
     * Form 6 repeats form 5 on its own views: ViewFlipper child 5, webview_form6,
     * layout_loading_form6 and list_attach_form6.
     */
    private void displayForm6(JSONObject Object){

        String getLoadFile,getLoadPage;

        viewFlipper.setVisibility(View.VISIBLE);
        viewFlipper.setDisplayedChild(5);

        LinearLayout form6 = findViewById(R.id.form6);
        form6.setVisibility(View.VISIBLE);

        TextView textNoAttachmentForm6 = findViewById(R.id.no_attach_form6);

        final RecyclerView recyclerViewAttachmentForm6 = findViewById(R.id.list_attach_form6);
        recyclerViewAttachmentForm6.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAttachmentForm6.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAttachmentForm6.setHasFixedSize(false);
        recyclerViewAttachmentForm6.setNestedScrollingEnabled(false);

        // webView
        final LinearLayout layout_loading = findViewById(R.id.layout_loading_form6);
        CustomWebView webView = findViewById(R.id.webview_form6);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        try {

            JSONArray array_value = Object.getJSONArray("array_value");
            for (int i = 0; i < array_value.length(); i++) {

                JSONObject explrObject = array_value.getJSONObject(i);
                getLoadFile = explrObject.getString("load_file");
                getLoadPage = explrObject.getString("load_page");

                // As in form 5, the last row's load_page is the page left showing.
                webView.loadUrl(getLoadPage);
                webView.setWebViewClient(new WebViewClient() {
                    @Override public void onPageFinished(WebView view, String url) {
                        layout_loading.setVisibility(View.GONE);
                    }
                    @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        Toast.makeText(ApproveDetailWorkFlow.this, "ไม่สามารถดาวน์โหลดลิ้งข้อมูลได้", Toast.LENGTH_SHORT).show();
                    }
                    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });

            }

            JSONArray array_attachment = Object.getJSONArray("array_attachment");
            for (int i = 0; i < array_attachment.length(); i++) {

                JSONObject explrAttach = array_attachment.getJSONObject(i);
                String description = explrAttach.getString("description");
                String file_name = explrAttach.getString("file_name");
                String path = explrAttach.getString("path");

                dataArrayAttachments.add(
                        new DataArrayAttachment(
                                description,
                                file_name,
                                path
                        )
                );

            }

            if(dataArrayAttachments.size() == 0){

                textNoAttachmentForm6.setVisibility(View.VISIBLE);
                recyclerViewAttachmentForm6.setVisibility(View.GONE);
                textNoAttachmentForm6.setText("ไม่พบข้อมูลเอกสารแนบ");

            }else{

                textNoAttachmentForm6.setVisibility(View.GONE);
                recyclerViewAttachmentForm6.setVisibility(View.VISIBLE);

                recyclerViewAttachmentForm6.getRecycledViewPool().clear();
                final RecyclerView.LayoutManager mLayoutManagerAttachmentForm6 = new LinearLayoutManager(this);
                ((LinearLayoutManager) mLayoutManagerAttachmentForm6).setAutoMeasureEnabled(true);
                recyclerViewAttachmentForm6.setLayoutManager(mLayoutManagerAttachmentForm6);
                myAdapterValueAttachments = new MyAdapterValueAttachments(this, getApplicationContext(), dataArrayAttachments);
                recyclerViewAttachmentForm6.setAdapter(myAdapterValueAttachments);
                recyclerViewAttachmentForm6.invalidate();

            }

        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplication(),
                    "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
        }

    }

    /**
     * Posts the decision to Confirm_Approve_Workflow and reports the outcome through AlertDetail.
     * It must run after Status and strComment are set, because getParams reads them when Volley
     * builds the body.
     */
    private void ConfirmApproveData(){

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://workflow-api.example/application/sql_ews.php?mode=Confirm_Approve_Workflow",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw response, token, user id and URL are passed to
                        // CustomApplication.SaveLogResponseAPIApplication before any parsing, so
                        // replies that fail to parse are passed too.
                        CustomApplication.SaveLogResponseAPIApplication(getApplication(), response, TOKEN, UserID, "https://workflow-api.example/application/sql_ews.php?mode=Confirm_Approve_Workflow");

                        progressDialog.dismiss();
                        try {
                            JSONObject Object = new JSONObject(response);
                            int StatusID = Object.getInt("StatusID");
                            // StatusID chooses the dialog: -1 gives an error with a fixed message,
                            // 1 a success with the server msg as HTML sub-text, 2 a warning with
                            // msg as its content, and any other value an error. Only StatusID 1
                            // later raises the inbox reload flag.
                            if (StatusID == -1) {

                                AlertDetail("แจ้งเตือน!", "ลำดับผู้อนุมัติผิดพลาดกรุณาลองใหม่หรือติดต่อเจ้าหน้าที่", "", "0");

                            } else if (StatusID == 1) {

                                String msg = Object.getString("msg");
                                AlertDetail("สำเร็จ","บันทึกข้อมูลเรียบร้อย",msg,"1");

                            }  else if (StatusID == 2) {

                                String msg = Object.getString("msg");
                                AlertDetail("แจ้งเตือน!",msg,msg,"2");

                            } else {

                                progressDialog.dismiss();
                                AlertDetail("แจ้งเตือน!", "บันทึกข้อมูลผิดพลาดกรุณาตรวจสอบข้อมูลหรือติดต่อเจ้าหน้าที่", "", "0");

                            }
                        } catch (final JSONException e) {

                            // A reply that is not the expected JSON closes the activity at once
                            // with an error toast. No dialog is shown, and the inbox flag stays
                            // "0".
                            finish();
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(),
                                    "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // Unlike DetailValue's error path, a failed send closes the screen, so the user
                // goes back with no confirmation dialog and the flag still "0".
                finish();
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT,
                            TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", Toast.LENGTH_SHORT,
                            TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", Toast.LENGTH_SHORT,
                            TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT,
                            TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", Toast.LENGTH_SHORT,
                            TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("box_id", box_id);
                params.put("sys_doc", sys_doc);
                params.put("doc_type_id", doc_type_id);
                params.put("step_number", step_number);
                // confirm_status is "1" or "0" from the button whose dialog was confirmed.
                // approve_decript is the typed remark, which may be empty on approve, and
                // start_date is StartDate's fixed initial value.
                params.put("confirm_status", Status);
                params.put("approve_decript", strComment);
                params.put("start_date", StartDate);
                return params;

            }
        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);

    }

    /**
     * Same spinner-then-post pattern as LoadGetDetailValue, with the save title:
     * ConfirmApproveData runs on the main thread about 100 ms after the dialog appears. The new
     * ProgressDialog replaces the field, so ConfirmApproveData's handlers dismiss this one.
     */
    private void LoadConfirmApproveData(){

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception ignored) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfirmApproveData();
                    }
                });
            }
        });
        thread.start();

    }

    // Function Show Detail
    private void AlertDetail(String title, String content, String subContent, final String Status) {

        // The Status parameter shadows the decision field. "1" gives the success icon, "2" the
        // warning icon, and any other value the error icon.
        SweetAlertDialog sweetAlertDialog;

        if(Status.equals("1")){

            sweetAlertDialog = new SweetAlertDialog(ApproveDetailWorkFlow.this, SweetAlertDialog.SUCCESS_TYPE);

        }else if(Status.equals("2")){

            sweetAlertDialog = new SweetAlertDialog(ApproveDetailWorkFlow.this, SweetAlertDialog.WARNING_TYPE);

        }else{

            sweetAlertDialog = new SweetAlertDialog(ApproveDetailWorkFlow.this, SweetAlertDialog.ERROR_TYPE);

        }

        sweetAlertDialog.setTitleText(title)
                .setContentText(content)
                .setConfirmText("ตกลง");
        // Not cancellable, so the confirm button is the only way out, and it always finishes the
        // activity.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        sDialog.dismissWithAnimation();
                        // Only a success raises the flag that FragmentInboxWorkFlow reads to
                        // reload; warning and error close the screen without it.
                        if(Status.equals("1")){

                            // เมื่อกดยืนยันเรียบร้อยแล้ว
                            // เก็บ Status เอาไว้เพื่อ ReLoad Fragment ใหม่
                            FragmentInboxWorkFlow.StatusLoadNewWorkFlow = "1";

                        }
                        ApproveDetailWorkFlow.this.finish();

                    }
                });
        sweetAlertDialog.show();

        // The sub-content view is looked up on the dialog after show(), once the dialog has built
        // its layout.
        TextView subcontentText = sweetAlertDialog.findViewById(R.id.subcontent_text);

        // Sub-content is used only for success: an empty msg hides the view, otherwise msg is
        // rendered as HTML. For warning and error the view is left as the layout sets it.
        if(Status.equals("1")) {

            if (subContent.length() == 0)
                subcontentText.setVisibility(View.GONE);
            else
                subcontentText.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                subcontentText.setText(Html.fromHtml(subContent, FROM_HTML_MODE_LEGACY));
            } else {
                subcontentText.setText(Html.fromHtml(subContent));
            }

        }

    }

    // Shows the referenced file (file_ref_code) in a full-screen dialog
    private void ShowDialogWebView() {

        // A Dialog using the app's AppBarOverlay style hosts the dialog_webview layout, inflated
        // through the application context.
        final Dialog dialog = new Dialog(this, R.style.AppTheme_AppBarOverlay);
        dialog.setContentView(LayoutInflater.from(getApplication()).inflate(R.layout.dialog_webview, null));

        TextView textCancel = dialog.findViewById(R.id.cancel);
        // bringToFront raises the cancel text above its siblings, such as the WebView, within its
        // parent so it stays on top.
        textCancel.bringToFront();

        final LinearLayout layout_loading = dialog.findViewById(R.id.layout_loading);
        CustomWebView webView = dialog.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // file_ref_code comes unchanged from the Intent extra. The WebView settings and client
        // behave as in forms 5 and 6, except that the error toast uses the application context.
        webView.loadUrl(file_ref_code);
        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                layout_loading.setVisibility(View.GONE);
            }
            @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(getApplication(), "ไม่สามารถดาวน์โหลดลิ้งข้อมูลได้", Toast.LENGTH_SHORT).show();
            }
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel and dismiss both close the dialog, and its WebView goes with it.
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /*
     * ===========================================================================================
     * Start - Menu OptionsItemSelected (Action Bar)
     * ===========================================================================================
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // Only the toolbar's home arrow is handled here, closing the activity like the back
        // button. Every other item goes to the superclass.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /*
     * ===========================================================================================
     * End - Menu OptionsItemSelected (Action Bar)
     * ===========================================================================================
     */

}
