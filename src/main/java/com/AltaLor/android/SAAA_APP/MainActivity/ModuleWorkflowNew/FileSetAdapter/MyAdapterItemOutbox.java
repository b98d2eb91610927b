/*
 * Binds a list of outbox workflow documents into RecyclerView rows and wires each row's actions:
 * opening a detail screen, a status-history dialog, a confirmed delete, and a dialog that loads,
 * marks read and answers the document's request thread. Volley requests carry custom headers built
 * from TOKENWorkflo and the UserID read from SharedPreferences, while the reply save goes through
 * a Retrofit multipart call. Whenever a response carries status code 1004, AutoGetToken logs in
 * again, stores the new api_token in TOKENWorkflo and reruns the call named by its mode string.
 * The spinner in progressDialog is created by LoadDataRequest, LoadDeleteDataDoc or Loadding and
 * dismissed by whichever callback ends that chain, so a retry leaves it open for the rerun call to
 * close. The request thread is kept in arrayDocumentRequests, rebuilt by GetDataRequest and then
 * read by ShowDialogReQuestDoc, CallUpdateReadStatus and SaveReQuestData, with the typed comment
 * passed along in strCommentRequest.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.ApiControllerWorkFlow.APIServiceWorkFlow;
import com.AltaLor.android.SAAA_APP.ApiControllerWorkFlow.ApiClientWorkFlow;
import com.AltaLor.android.SAAA_APP.ApiControllerWorkFlow.Model.RequestData;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.Activity.WorkflowDetailActivityOutbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayAttachmentFileRequest;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocumentRequest;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFileRequestWorkflow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayListingHeadGroupCompOutbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayListingItemOutbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView.FragmentListingOutbox;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Adapter for one group of outbox documents; the enclosing fragment supplies the group's item
 * list, the full group list and this group's index, so a delete can also drop an emptied group.
 */
public class MyAdapterItemOutbox extends RecyclerView.Adapter<MyAdapterItemOutbox.MyViewHolder> {

    /**
     * Rows shown by this adapter, held by reference from the constructor; DeleteDataDoc removes
     * entries from this same list, so the caller sees the removal too.
     */
    private ArrayList<ArrayListingItemOutbox> arrayListingItemOutboxes;
    private Context context;
    /**
     * Replaced by a new spinner at the start of each loading chain; the network callbacks dismiss
     * it without a null check, so a callback may only run after one of the Load methods has
     * created it.
     */
    ProgressDialog progressDialog;
    private TextView textSumGroup;
    private String UserLogin;
    /**
     * Mode string handed to Loadding; the save button sets it to "ReQuestData" right before
     * calling Loadding, and the SaveReQuestData failure paths set the same value.
     */
    private String LoaddingMod = "GetUserLogin";
    /**
     * Token sent as the Authorization header and as the _token form part; AutoGetToken overwrites
     * it, and the rerun call builds its request after that, so the retry carries the new value.
     */
    private String TOKENWorkflo;
    /**
     * Comment typed in the reply dialog, stored when Save is pressed and read later by
     * SaveReQuestData, including a rerun after a token refresh.
     */
    private String strCommentRequest = "";
    /**
     * Sent as the Lang header of every authorized call and passed to the shared Volley error
     * alert.
     */
    private String Language ="th";
    private SharedPreferences sp;
    /**
     * Read once in the constructor from the "LoginPreferences" store; it fills both the
     * USER-ACCESS and EMP-ACCESS headers and the emp_id form part, and stays "" when the key is
     * absent.
     */
    private String UserID;
    private String TOKEN;
    /**
     * Outer list of groups, hidden by DeleteDataDoc once no group is left.
     */
    private RecyclerView listData;
    /**
     * Entries of the request thread for the document whose dialog was last opened; GetDataRequest
     * replaces the list before each load, so entries of an earlier document never mix in.
     */
    private ArrayList<ArrayDocumentRequest> arrayDocumentRequests = new ArrayList<>();
    /**
     * Files of the thread entry being parsed; GetDataRequest assigns a new list per entry, so each
     * ArrayDocumentRequest keeps its own file list rather than sharing one.
     */
    private ArrayList<ArrayFileRequestWorkflow> arrayFileRequestWorkflows = new ArrayList<>();
    /**
     * Lookup table used only to turn a row's system id into a display name.
     */
    private ArrayList<ArraySystemAll> arraySystems = new ArrayList<>();
    /**
     * All groups of the outbox screen; entries are removed here when a delete empties this
     * adapter's group.
     */
    private ArrayList<ArrayListingHeadGroupCompOutbox> arrayListingHeadGroupComps;
    private FragmentListingOutbox fragmentListingOutbox;
    /**
     * Index of this adapter's group inside arrayListingHeadGroupComps; inside onBindViewHolder the
     * parameter of the same name hides it and means the row index instead.
     */
    private int position ;
    /**
     * Fills one row from the item at this position and installs click handlers that capture the
     * holder and the item itself, so each handler acts on the item bound at the time it was set.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayListingItemOutbox  a = this.arrayListingItemOutboxes.get(position);
        // Shown in upper case, so a value "outbox" displays as "OUTBOX".
        String status_document = a.getDocument_work().toUpperCase();
        // Badge is shown only for a non-empty count other than "0": "3" shows 3, while "" or "0"
        // hides it; the else branch matters because a recycled row may still show the badge of an
        // earlier item.
        if(!a.getNotify().equals("0") && !(a.getNotify().length() == 0) ) {
            holder.textNumAlert.setText(a.getNotify());
            holder.textNumAlert.setVisibility(View.VISIBLE);
        }else{
            holder.textNumAlert.setVisibility(View.GONE);
        }

        holder.textDocumentTopic.setText("เรื่อง : "+a.getDocument_topic());
        holder.textDocumentWork.setText(status_document);


        // An empty reference number or the literal text "null" shows a dash; the text "null" is
        // what a JSON null becomes when it is read as a string.
        if(a.getReference_docno().length() == 0 || a.getReference_docno().equals("") || a.getReference_docno().equals("null") || a.getReference_docno()==null){
            holder.textDocumentReferenceId.setText("-");
        }else{
            holder.textDocumentReferenceId.setText(a.getReference_docno());
        }
        // Starts with the raw system id, then the loop overwrites it with the name of a matching
        // system; with no match the id stays visible, and if several entries match, the last one
        // wins.
        holder.textSystem.setText("ระบบ : "+a.getSystem_id());
        for(int l=0;l<arraySystems.size();l++){
            ArraySystemAll s = this.arraySystems.get(l);
            if(s.getId().equals(a.getSystem_id())){
                holder.textSystem.setText("ระบบ : "+s.getName());
            }
        }

        // Amount is shown only when it parses to a number above zero; empty text, zero, negatives
        // and unparseable text all show a dash, the last one via the catch.
        try {
            if(a.getAmount_money().length() != 0){
                double m = Double.parseDouble(a.getAmount_money());
                if(m<=0){
                    holder.textMoney.setText("-");
                }else{
                    // Groups thousands and always keeps two decimals: "1234567.5" becomes
                    // "1,234,567.50", followed by a space and the currency text.
                    DecimalFormat formatter = new DecimalFormat("###,###,###,##0.00");
                    String value = formatter.format(m);
                    holder.textMoney.setText(value + " "+ a.getCurrency_text());
                }
            }else{
                holder.textMoney.setText("-");
            }
        }catch (Exception e){
            e.printStackTrace();
            holder.textMoney.setText("-");
        }

        holder.textEmpSender.setText(a.getEmp_sender_text());
        final String  path = a.getEmp_sender_img();
        // Loads the sender picture into the round image; the placeholder drawable is used both
        // when loading fails and when the path is null, and the picture fades in over one second.
        Glide.with(this.context).load(path)
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.imageEMP);
        // Dash when no transaction date is present; otherwise the text comes from
        // CustomApplication.datemonthFull.
        String status_tra = "-";
        if(a.getTransaction_date().length() != 0) {
            status_tra = CustomApplication.datemonthFull(a.getTransaction_date());
        }
        holder.textTransactionDate.setText(status_tra);

        // Chat action: shows the spinner, loads the request thread and then opens the reply
        // dialog.
        holder.RippleChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadDataRequest(holder,view,a);
            }
        });

        // Approval progress is shown as approved count over required count, e.g. 1 of 3 gives
        // "1/3" after the status text.
        String t ="";
        t = a.getNum_approve()+"/"+a.getMax_approve();
        String set_text = "สถานะเอกสาร : "+a.getApprove_status_text()+" "+t;
        holder.textStatusDocument.setText(set_text);
        // Each status value gets its own border drawable, and any other value falls back to a
        // default one; every bind sets a background, so recycled rows never keep an earlier
        // colour.
        if(a.getApprove_status().equals("1")) {
            holder.textStatusDocument.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_o));
        }else if(a.getApprove_status().equals("2")) {
            holder.textStatusDocument.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_g));
        }else if(a.getApprove_status().equals("3")) {
            holder.textStatusDocument.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_r));
        }else {
            holder.textStatusDocument.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_b));
        }

        // Delete is offered for every status except "2".
        if(a.getApprove_status().equals("2")) {
            holder.RippleDelete.setVisibility(View.GONE);
        }else{
            // recycled rows may have been hidden by an approved item
            holder.RippleDelete.setVisibility(View.VISIBLE);
        }

        // Detail action passes the row's ids, topic, sender, picture path and the current token to
        // the detail activity.
        holder.RippleDetail.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intentDetail = new Intent(context, WorkflowDetailActivityOutbox.class);
                intentDetail.putExtra("TOKENWorkflo",TOKENWorkflo);
                intentDetail.putExtra("UserLogin",UserLogin);
                intentDetail.putExtra("head_id",a.getHead_id());
                intentDetail.putExtra("document_work",a.getDocument_work());
                intentDetail.putExtra("document_approve_id",a.getDocument_approve_id());
                intentDetail.putExtra("topic_name",a.getDocument_topic());
                intentDetail.putExtra("emp_sender",a.getEmp_sender());
                intentDetail.putExtra("type_intent","inbox");
                intentDetail.putExtra("path_image",path);
                // NEW_TASK lets the activity start from the stored context even when that context
                // is not an Activity.
                intentDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentDetail);
            }
        });
        // Delete asks for confirmation first; only the confirm button reaches LoadDeleteDataDoc,
        // and cancel just closes the dialog.
        holder.RippleDelete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The dialog is built on the clicked view's root context, which belongs to a
                // window, so the alert can attach there.
                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("ยืนยัน !");
                pDialog.setContentText("คุณต้องการลบรายการนี้ใช่หรือไม่ ?");
                pDialog.setCancelText("ยกเลิก");
                pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                pDialog.showCancelButton(true);
                pDialog.setConfirmText("ยืนยัน");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        LoadDeleteDataDoc(holder,v,a);
                    }
                });
                pDialog.show();
            }
        });
        // Status action lists the approval history texts of this item in a dialog.
        holder.RippleStatusDocument.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ShowDialogStatuc(v,a);
            }
        });
    }



    /**
     * Inflates a new row without attaching it, since RecyclerView attaches rows itself.
     */
    @Override
    @NonNull
    public MyAdapterItemOutbox.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_approve_workflow_item_outbox, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Count comes straight from the shared list, so removals made in DeleteDataDoc are
        // reflected once notified.
        return arrayListingItemOutboxes.size();
    }

    /**
     * Keeps references to the caller's lists and views, and loads the user id and token from the
     * "LoginPreferences" store; both default to "" when absent.
     */
    public MyAdapterItemOutbox(Context context, ArrayList<ArrayListingItemOutbox> arrayListingItemOutboxes, TextView textSumGroup, ArrayList<ArraySystemAll> arraySystems, String TOKENWorkflo, String UserLogin, RecyclerView listData, ArrayList<ArrayListingHeadGroupCompOutbox> arrayListingHeadGroupComps, int position, FragmentListingOutbox fragmentListingOutbox){
        super();
        this.arrayDocumentRequests = new ArrayList<>();
        this.context = context;
        this.arrayListingItemOutboxes = arrayListingItemOutboxes;
        this.textSumGroup = textSumGroup;
        this.arraySystems = arraySystems;
        this.TOKENWorkflo = TOKENWorkflo;
        this.UserLogin = UserLogin;
        this.arrayListingHeadGroupComps = arrayListingHeadGroupComps;
        this.listData = listData;
        this.position = position;
        this.fragmentListingOutbox = fragmentListingOutbox;
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN =  sp.getString("TOKEN", "");
    }

    /**
     * Success dialog that can only be closed through its confirm button, because it is set not
     * cancelable.
     */
    private void AlertDetail(View v,String title,String content,String mod){
        SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(title);
        pDialog.setContentText(content);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();

            }
        });
        pDialog.show();
    }
    /**
     * Logs in again with the stored user login and, when the JSON status is 200, saves
     * data.api_token into TOKENWorkflo and reruns the action named by mod; any other status, a
     * parse error or a network error shows an error dialog and closes the spinner.
     */
    private void AutoGetToken(final MyViewHolder holder,final View v, final ArrayListingItemOutbox a, final String mod) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("user_login",this.UserLogin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent without the custom headers used by the other calls, so it does not depend on the
        // token it is fetching; the login reply carries its status as a plain integer, not a
        // nested status object.
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, "https://approve.workflow.example/api/Applogin", jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if(response.getInt("status") == 200){
                                JSONObject datas  = response.getJSONObject("data");
                                TOKENWorkflo =  datas.getString("api_token");

                                // Mode names map one-to-one to the rerun call; the spinner stays
                                // open for that call to dismiss, and an unknown mode only
                                // dismisses it.
                                if(mod.equals("Request")){
                                    GetDataRequest(holder,v,a);
                                }else if(mod.equals("DeleteDoc")){
                                    DeleteDataDoc(holder,v,a);
                                }else if(mod.equals("ReQuestData")){
                                    SaveReQuestData(v,holder,a);
                                }else if(mod.equals("CallUpdateReadStatus")){
                                    CallUpdateReadStatus(holder,v,a);
                                }else{
                                    progressDialog.dismiss();
                                }
                            }else{
                                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("แจ้งเตือน!");
                                pDialog.setContentText("ไม่พบข้อมูลพนักงาน");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();

                                    }
                                });
                                pDialog.show();
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // Reached when status, data or api_token is missing or of the wrong
                            // type.
                            SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                            pDialog.setTitleText("แจ้งเตือน!");
                            pDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                            pDialog.setConfirmText("ตกลง");
                            pDialog.setCancelable(false);
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();

                                }
                            });
                            pDialog.show();
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();

                            }
                        });
                        pDialog.show();
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context,error,Language);
                    }
                });

        // All requests go through one shared queue obtained for this context.
        VollyRequestQueueAll.getInstance(this.context).addToRequestQueue(getRequest);
    }

    /**
     * Tells the server that every loaded thread entry has been read: ids "12" and "15" give
     * {"update_id":["12","15"],"type":"Messages"}. Only code 1004 is acted on, by refreshing the
     * token and sending again; other codes and network errors produce no message and leave the
     * spinner alone.
     */
    private void CallUpdateReadStatus(final MyViewHolder holder,final View v,final ArrayListingItemOutbox a){
        ArrayList idList = new ArrayList< String >();
        // Built from the thread loaded by GetDataRequest, so it must run after that list has been
        // filled.
        for(int l=0;l<this.arrayDocumentRequests.size();l++) {
            ArrayDocumentRequest documentRequest = this.arrayDocumentRequests.get(l);
            idList.add(documentRequest.getId());
        }
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("update_id", new JSONArray(idList));
            jsonBody.put("type", "Messages");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, "https://approve.workflow.example/api/UpdateReadStatus", jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject updateStatus = response.getJSONObject("status");
                            int code    = updateStatus.getInt("code");
                            if(code == 1004){
                                AutoGetToken(holder,v,a,"CallUpdateReadStatus");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network errors are dropped here without any dialog or toast.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            // Volley reads these headers when it sends the request, so the current TOKENWorkflo
            // value is used.
            @Override
            public Map< String, String > getHeaders() {
                Map< String, String > params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", TOKENWorkflo);
                params.put("USER-ACCESS", UserID);
                params.put("EMP-ACCESS", UserID);
                params.put("Lang", Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this.context).addToRequestQueue(getRequest);
    }
    /**
     * Deletes the document of this row on the server and, after the user confirms the success
     * message, removes the row locally; code 1000 counts as success, 1004 retries with a fresh
     * token, and any other code or failure shows an error dialog.
     */
    final void DeleteDataDoc(final MyViewHolder holder,final View v, final ArrayListingItemOutbox a){
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("head_id", a.getHead_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, "https://approve.workflow.example/api/DropOutbox", jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject sta = response.getJSONObject("status");

                            int code    = sta.getInt("code");
                            SweetAlertDialog pDialog;
                            // The success and error branches each assign pDialog, so the shared
                            // show() below always has a dialog to show.
                            if(code == 1000){
                                progressDialog.dismiss();
                                pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("สำเร็จ!");
                                pDialog.setContentText("ลบข้อมูลเรียบร้อย");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Position is read when the user confirms, not when the
                                        // delete started, because rows may have shifted meanwhile;
                                        // if the holder is no longer bound, nothing is removed.
                                        int pos = holder.getAdapterPosition();
                                        if (pos == RecyclerView.NO_POSITION) return;
                                        arrayListingItemOutboxes.remove(pos);
                                        notifyItemRemoved(pos);
                                        // Rows from the removed index onward are rebound so they
                                        // display their new positions.
                                        notifyItemRangeChanged(pos,arrayListingItemOutboxes.size());
                                        // Item count label is rewritten from the list size, e.g. 5
                                        // rows become 4 after one delete.
                                        textSumGroup.setText("รายการทั้งหมด "+arrayListingItemOutboxes.size()+" รายการ");
                                        // Uses the group index field; the group is dropped only if
                                        // its own item list is now empty, and the fragment's
                                        // static header adapter is refreshed to redraw the groups.
                                        if(arrayListingHeadGroupComps.get(position).getArrayListingItemOutboxes().size() <= 0){
                                            arrayListingHeadGroupComps.remove(position);
                                            FragmentListingOutbox.myAdapterHeaderCompOutbox.notifyDataSetChanged();
                                        }
                                        // When the last group is gone, the whole outer list is
                                        // hidden.
                                        if(arrayListingHeadGroupComps.size() <= 0){
                                            listData.setVisibility(View.GONE);
                                        }
                                    }
                                });

                            }else if(code == 1004){
                                AutoGetToken(holder,v,a,"DeleteDoc");
                                return;
                            }else{
                                progressDialog.dismiss();
                                pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("แจ้งเตือน!");
                                pDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();

                                    }
                                });
                            }
                            pDialog.show();
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                            pDialog.setTitleText("แจ้งเตือน!");
                            pDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                            pDialog.setConfirmText("ตกลง");
                            pDialog.setCancelable(false);
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();

                                }
                            });
                            pDialog.show();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();

                            }
                        });
                        pDialog.show();
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context,error,Language);
                    }
                }) {
            @Override
            public Map< String, String > getHeaders() {
                Map< String, String > params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", TOKENWorkflo);
                params.put("USER-ACCESS", UserID);
                params.put("EMP-ACCESS", UserID);
                params.put("Lang", Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this.context).addToRequestQueue(getRequest);
    }
    /**
     * Fetches the request thread of this document by head_id in the query string and fills
     * arrayDocumentRequests; code 1000 parses data.item, 1001 leaves the list empty and still
     * opens the dialog, 1004 refreshes the token and retries, and any other code or failure shows
     * an error.
     */
    final void GetDataRequest(final MyViewHolder holder,final View v, final ArrayListingItemOutbox a){
          // Cleared before the request, so the dialog opened on code 1001 shows the empty view
          // instead of a previous document's thread.
          arrayDocumentRequests  = new ArrayList<>();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("head_id", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String finalUrl = "https://approve.workflow.example/api/DocumentRequestInformation" +"?head_id="+a.getHead_id();
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, finalUrl, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject record = response.getJSONObject("status");
                            int code = record.getInt("code");
                            if (code == 1000) {
                                progressDialog.dismiss();
                                JSONObject data = response.getJSONObject("data");
                                JSONObject item = data.getJSONObject("item");
                                // data.item is an object keyed by entry id; e.g. key "7" with a
                                // file object holding one entry yields an ArrayDocumentRequest
                                // with id "7" and one filename/download pair.
                                Iterator<?> i = item.keys();
                                while (i.hasNext()) {
                                    String key = (String) i.next();
                                    JSONObject detail = item.getJSONObject(key);
                                    String reply_id = detail.getString("reply_id");
                                    String emp_name = detail.getString("emp_name");
                                    String emp_img = detail.getString("emp_img");
                                    String comment = detail.getString("comment");
                                    String datetime = detail.getString("datetime");
                                    String type = detail.getString("type");
                                    arrayFileRequestWorkflows = new ArrayList<>();
                                    // The file block is optional; without it the entry gets an
                                    // empty file list.
                                    if (detail.has("file")) {
                                        JSONObject item_file = detail.getJSONObject("file");
                                        Iterator<?> fd = item_file.keys();
                                        while (fd.hasNext()) {
                                            String keyid = (String) fd.next();
                                            JSONObject file_detail = item_file.getJSONObject(keyid);
                                            String filename = file_detail.getString("filename");
                                            String download = file_detail.getString("download");
                                            arrayFileRequestWorkflows.add(new ArrayFileRequestWorkflow(filename, download));
                                        }
                                    }
                                    // The JSON key, not reply_id, becomes the entry id that
                                    // CallUpdateReadStatus and SaveReQuestData later send.
                                    arrayDocumentRequests.add(new ArrayDocumentRequest(key, reply_id, emp_name, emp_img, type, comment, datetime, arrayFileRequestWorkflows));

                                }
                                // Opened only after parsing completes, since the dialog reads
                                // arrayDocumentRequests once when it is built.
                                ShowDialogReQuestDoc(holder,v,a);

                            }else if(code == 1001){
                                progressDialog.dismiss();
                                TastyToast.makeText(context, "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                                ShowDialogReQuestDoc(holder,v,a);
                            } else if (code == 1004) {
                                // The spinner stays open; the retried GetDataRequest dismisses it.
                                AutoGetToken(holder,v,a, "Request");
                            } else {
                                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("แจ้งเตือน!");
                                pDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();

                                    }
                                });
                                pDialog.show();
                                progressDialog.dismiss();
                                TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                            pDialog.setTitleText("แจ้งเตือน!");
                            pDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                            pDialog.setConfirmText("ตกลง");
                            pDialog.setCancelable(false);
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();

                                }
                            });
                            pDialog.show();
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();

                            }
                        });
                        pDialog.show();
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context,error,Language);
                    }
                }) {
            @Override
            public Map< String, String > getHeaders() {
                Map< String, String > params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", TOKENWorkflo);
                params.put("USER-ACCESS", UserID);
                params.put("EMP-ACCESS", UserID);
                params.put("Lang", Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this.context).addToRequestQueue(getRequest);
    }
    /**
     * Shows a non-cancelable spinner, then has a short-lived thread post GetDataRequest back to
     * the handler of the calling thread after about 10 ms, giving the spinner a chance to appear
     * before the request is built.
     */
    private void LoadDataRequest( final MyViewHolder holder, final View v, final ArrayListingItemOutbox a) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The handler is bound to the thread running this method, so the posted runnable, and with
        // it the request set-up, runs on that thread and not on the worker.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            public void run() {
                GetDataRequest(holder,v,a);
            }
        };
        new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    Thread.sleep(10);
                } catch (Exception e) {

                }

                handler.post(runnable);
            }
        }).start();
    }
    /**
     * Same spinner-then-post sequence as LoadDataRequest, with a different title, leading into
     * DeleteDataDoc.
     */
    final void LoadDeleteDataDoc( final MyViewHolder holder, final View v, final ArrayListingItemOutbox a) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            public void run() {
                DeleteDataDoc(holder,v,a);
            }
        };
        new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    Thread.sleep(10);
                } catch (Exception e) {

                }

                handler.post(runnable);
            }
        }).start();
    }
    /**
     * Shows a spinner whose title depends on mod, then posts the work: only "ReQuestData" leads to
     * SaveReQuestData, and any other mode simply closes the spinner again.
     */
    private void Loadding(final String mod, final View v,final MyViewHolder holder, final ArrayListingItemOutbox a){
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if(mod.equals("ReQuestData") || mod.equals("SaveApprove")) {
            progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        }else{
            progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        }
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            public void run() {
                if(mod.equals("ReQuestData")) {
                    SaveReQuestData(v,holder,a);
                }else{
                    progressDialog.dismiss();
                }
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                }
                handler.post(runnable);
            }
        }).start();
    }
    /**
     * Sends the typed reply with any attached files as one multipart request; the reply target is
     * the first selected thread entry, e.g. with entries A, B (selected, id "15") and C (selected)
     * it is "15", and it stays "" when nothing is selected.
     */
    final void SaveReQuestData(final  View v,final MyViewHolder holder,final ArrayListingItemOutbox a){
        String reply_id="";
        for(int i = 0; i< arrayDocumentRequests.size();i++){
            ArrayDocumentRequest adr = arrayDocumentRequests.get(i);
            if(adr.isSelect()){
                reply_id =adr.getId();
                break;
            }
        }

        // Text fields of the form; the comment comes from strCommentRequest, so it must have been
        // set before this runs.
        HashMap<String, RequestBody> map = new HashMap< >();
        map.put("_token",  createPartFromString(TOKENWorkflo));
        map.put("InputReplyFrom",  createPartFromString(reply_id));
        map.put("head_id",  createPartFromString(a.getHead_id()));
        map.put("document_approve_id",  createPartFromString(a.getDocument_approve_id()));
        map.put("emp_id",  createPartFromString(UserID));
        map.put("type",  createPartFromString("reply"));
        map.put("comment",  createPartFromString(strCommentRequest));

        List< MultipartBody.Part > file_upload = new ArrayList< >();
        // Each attachment adds two parts, the file under file_upload[] and its name under
        // filename[], so three files give six parts; the MIME type comes from
        // CustomApplication.getMimeType.
        for(int i=0;i<a.getArrayAttachmentFileRequests().size();i++){
            ArrayAttachmentFileRequest file = a.getArrayAttachmentFileRequests().get(i);
            final File file_path      = new File(file.getpath());
            final RequestBody requestBody = RequestBody.create(MediaType.parse(CustomApplication.getMimeType(file_path)), file_path);
            file_upload.add(MultipartBody.Part.createFormData("file_upload[]", file_path.getName(),requestBody));
            file_upload.add(MultipartBody.Part.createFormData("filename[]", file_path.getName()));
        }
        // The header values passed here are the same five the Volley calls put in their headers.
        APIServiceWorkFlow service = ApiClientWorkFlow.getClient(context).create(APIServiceWorkFlow.class);
        Call< RequestData > call = service.SaveReQuestData("application/json",TOKENWorkflo,UserID,UserID,Language,file_upload, map);
        call.enqueue(new Callback< RequestData >() {
            @Override
            public void onResponse(@NonNull Call< RequestData > call, @NonNull retrofit2.Response< RequestData > response) {
               try{
                   // Anything other than an HTTP 200 shows the error toast; a null body or status
                   // throws inside the try and ends in the catch's toast.
                   if (response.isSuccessful() && response.code() == 200) {
                        if (response.body().getStatus().getCode() == 1000) {
                            progressDialog.dismiss();
                            AlertDetail(v, "สำเร็จ", "บันทึกข้อมูลเรียบร้อย", "request");
                        }else if(response.body().getStatus().getCode() == 1004){
                            // The spinner stays open and the rerun SaveReQuestData sends the same
                            // comment and attachments again.
                            AutoGetToken(holder,v,a,"ReQuestData");
                        } else {
                            LoaddingMod = "ReQuestData";
                            progressDialog.dismiss();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    } else {
                        LoaddingMod = "ReQuestData";
                        progressDialog.dismiss();
                        TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }
               catch (Exception er){
                   LoaddingMod = "ReQuestData";
                   progressDialog.dismiss();
                   er.printStackTrace();
                   TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
               }
            }
            @Override
            public void onFailure(@NonNull Call< RequestData > call, @NonNull Throwable t) {
                // Network or conversion failure: close the spinner and show the error toast.
                LoaddingMod = "ReQuestData";
                progressDialog.dismiss();
                t.printStackTrace();
                TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        });
    }
    /**
     * Wraps a plain string as a form-data body so it can be sent as a text field of the multipart
     * request.
     */
    @NonNull
    private RequestBody createPartFromString(String descriptionString) {

        return RequestBody.create(MultipartBody.FORM, descriptionString);
    }

    /**
     * Builds the request-thread dialog for one document: it lists the loaded entries, marks them
     * read, lets the user attach files and type a reply, and starts the save. It must run after
     * GetDataRequest has filled arrayDocumentRequests.
     */
    private void ShowDialogReQuestDoc(final MyViewHolder holder,final  View v, final ArrayListingItemOutbox a){
        // Attachments are reset on the item each time the dialog opens, so files picked earlier
        // are not sent with a new reply.
        a.setArrayAttachmentFileRequests(new ArrayList<ArrayAttachmentFileRequest>());
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_listing_request_workflow);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window's current attributes are copied first, then only width and height are
        // changed, so the dialog spans the screen width and fits its content.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // With the keyboard open the window pans so the comment field stays visible.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        final  AutoCompleteTextView comment = dialog.findViewById(R.id.comment);
        final  BootstrapButton btngetFile = dialog.findViewById(R.id.btn_getfile);
        final  AppCompatButton btnSave = dialog.findViewById(R.id.btn_save);
        final LinearLayout layout_bot = dialog.findViewById(R.id.layout_bot);
        RecyclerView list_request = dialog.findViewById(R.id.list_request);
        list_request.setItemAnimator(new DefaultItemAnimator());
        list_request.setHasFixedSize(false);
        list_request.setNestedScrollingEnabled(false);
        TextView nodata = dialog.findViewById(R.id.Nodata);
        // The bottom area starts hidden and is passed to MyAdapterDataAskRequest together with the
        // list and the item's approve status.
        layout_bot.setVisibility(View.GONE);

        // Only a non-empty thread is listed and marked read; otherwise the no-data text is shown
        // and no read update is sent.
        if(this.arrayDocumentRequests.size() !=0) {
            nodata.setVisibility(View.GONE);
            list_request.setVisibility(View.VISIBLE);
            // Cached views of an earlier dialog are discarded before the new adapter is set.
            list_request.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
            list_request.setLayoutManager(mLayoutManager);
            MyAdapterDataAskRequest myAdapterDataAskRequest = new MyAdapterDataAskRequest(context, arrayDocumentRequests,fragmentListingOutbox.getActivity(),layout_bot, "Outbox",a.getApprove_status());
            list_request.setAdapter(myAdapterDataAskRequest);
            list_request.invalidate();
            CallUpdateReadStatus(holder,v,a);
        }else{
            nodata.setVisibility(View.VISIBLE);
            list_request.setVisibility(View.GONE);
        }

        final  RecyclerView listAttach = dialog.findViewById(R.id.list_attach);
        listAttach.setItemAnimator(new DefaultItemAnimator());
        listAttach.setHasFixedSize(false);
        listAttach.setNestedScrollingEnabled(false);
        ImageView close = dialog.findViewById(R.id.cancel);
        close.bringToFront();
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        // File picking is delegated to the fragment, which receives the item and the attachment
        // list view to update.
        btngetFile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FragmentListingOutbox.takeFile(fragmentListingOutbox, context,a,listAttach);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                strCommentRequest = comment.getText().toString();
                // An empty comment keeps the dialog open with a hint toast; whitespace alone
                // passes, since only the length is checked.
                if (strCommentRequest.length() == 0) {
                    TastyToast.makeText(context, "กรุณาระบุรายละเอียด", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                }  else {
                    // The keyboard is hidden before the spinner appears and the dialog closes.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
                    // Mode is set so Loadding calls SaveReQuestData once the spinner is shown.
                    LoaddingMod = "ReQuestData";
                    Loadding(LoaddingMod,v,holder,a);
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });
        dialog.show();
    }
    /**
     * Shows the item's approval history texts in a full-width dialog, or the no-data text when the
     * list is empty.
     */
    private void ShowDialogStatuc(final View v,  ArrayListingItemOutbox a){
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_listing_status_approve_text);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        RecyclerView list_approve_text = dialog.findViewById(R.id.list_approve_text);
        list_approve_text.setItemAnimator(new DefaultItemAnimator());
        list_approve_text.setHasFixedSize(false);
        list_approve_text.setNestedScrollingEnabled(false);
        TextView nodata = dialog.findViewById(R.id.Nodata);
        if(a.getArrayApproveStatusTexts().size() !=0) {
            nodata.setVisibility(View.GONE);
            list_approve_text.setVisibility(View.VISIBLE);
            list_approve_text.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
            list_approve_text.setLayoutManager(mLayoutManager);
            // The adapter gets the item's own list, not a copy.
            MyAdapterStatusApproveText myAdapterStatusApproveText = new MyAdapterStatusApproveText(context, a.getArrayApproveStatusTexts());
            list_approve_text.setAdapter(myAdapterStatusApproveText);
            list_approve_text.invalidate();
        }else{
            nodata.setVisibility(View.VISIBLE);
            list_approve_text.setVisibility(View.GONE);
        }

        ImageView close = dialog.findViewById(R.id.cancel);
        close.bringToFront();
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }


    /**
     * Looks up every view of a row once, when the row is inflated, so binding only sets values and
     * listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private MaterialRippleLayout RippleDetail,RippleChat,RippleStatusDocument,RippleDelete;
        private TextView textDocumentTopic,textSystem,textDocumentWork,textDocumentReferenceId,textMoney,textEmpSender,textTransactionDate,textStatusDocument,textNumAlert;
        private SelectableRoundedImageView imageEMP;
        public MyViewHolder(View view) {
            super(view);
            textDocumentTopic = view.findViewById(R.id.document_topic);
            textSystem = view.findViewById(R.id.system);
            textDocumentWork = view.findViewById(R.id.document_work);
            textDocumentReferenceId = view.findViewById(R.id.document_reference_id);
            textMoney = view.findViewById(R.id.amount_money);
            textEmpSender = view.findViewById(R.id.emp_sender_text);
            textTransactionDate = view.findViewById(R.id.transaction_date);
            textStatusDocument = view.findViewById(R.id.status_document);
            RippleDetail = view.findViewById(R.id.detail);
            RippleChat = view.findViewById(R.id.chat);
            RippleStatusDocument = view.findViewById(R.id.ripple_status_document);
            RippleDelete = view.findViewById(R.id.delete);
            imageEMP  = view.findViewById(R.id.image_emp);
            textNumAlert = view.findViewById(R.id.num_alert);
        }
    }
}
