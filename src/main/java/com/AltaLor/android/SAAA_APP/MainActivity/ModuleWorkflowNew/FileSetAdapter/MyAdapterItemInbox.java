/*
 * Shows the user's inbox of workflow documents as a RecyclerView list, drawing each row's topic,
 * system name, amount, sender, date and two status labels, and writing the approve or not-approve
 * checkbox choice back into the row's item. Tapping a row's detail area opens
 * WorkflowDetailActivityInbox, and tapping its status area opens a local dialog of approval-status
 * texts. Tapping its chat area runs LoadDataRequest, then GetDataRequest, which fetches the
 * request and reply thread with Volley, fills arrayDocumentRequests and opens
 * ShowDialogReQuestDoc. Saving a comment there runs Loadding, then SaveReQuestData, a Retrofit
 * multipart post that carries any attached files. When any of the three workflow calls answers
 * code 1004, AutoGetToken logs in again, replaces TOKENWorkflo and re-runs the named step. All
 * these flows share the progressDialog field and the arrayDocumentRequests list, so a new flow
 * replaces whatever an earlier flow left there.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.ApiControllerWorkFlow.APIServiceWorkFlow;
import com.AltaLor.android.SAAA_APP.ApiControllerWorkFlow.ApiClientWorkFlow;
import com.AltaLor.android.SAAA_APP.ApiControllerWorkFlow.Model.RequestData;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.Activity.WorkflowDetailActivityInbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayAttachmentFileRequest;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocumentRequest;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFileRequestWorkflow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayListingItemInbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView.FragmentListingInbox;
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
 * RecyclerView adapter for inbox workflow items; it binds rows and also owns the network and
 * dialog flows that a row's buttons start.
 */
public class MyAdapterItemInbox extends RecyclerView.Adapter<MyAdapterItemInbox.MyViewHolder> {

    private Context context;
    /**
     * Caller-owned list of rows that getItemCount and onBindViewHolder read by position; the
     * checkbox listeners change these items in place, so the caller sees the user's choices in the
     * same objects.
     */
    private ArrayList<ArrayListingItemInbox> arrayListingItemInboxes;
    /**
     * Lookup table for turning a row's system_id into a display name; rows whose id matches no
     * entry keep showing the raw id.
     */
    private ArrayList<ArraySystemAll> arraySystems;
    private TextView textSumGroup;
    /**
     * UserID and TOKEN come from SharedPreferences in the constructor; TOKENWorkflo starts as the
     * constructor argument and is overwritten by AutoGetToken, so every later request header or
     * form field sends the newest value.
     */
    private String UserID, TOKEN, TOKENWorkflo, UserLogin;

    /**
     * One spinner shared by all flows: LoadDataRequest and Loadding each create a new one and
     * overwrite this field, and the response callbacks dismiss whatever instance the field holds
     * when they run.
     */
    ProgressDialog progressDialog;
    /**
     * Mode string passed to Loadding; the save button sets it to "ReQuestData" just before calling
     * Loadding.
     */
    private String LoaddingMod = "GetUserLogin";
    /**
     * Comment text captured by the save button of the request dialog and read later by
     * SaveReQuestData, including a re-run after a token refresh, so it must be set before Loadding
     * starts.
     */
    private String strCommentRequest = "";
    /**
     * Language code sent as the Lang header, as the Retrofit language argument and to the Volley
     * error helper.
     */
    private String Language = "th";
    /**
     * Host fragment, used to supply an Activity to MyAdapterDataAskRequest and as the target of
     * the file picker in FragmentListingInbox.takeFile.
     */
    private FragmentListingInbox fragmentListingInbox;
    /**
     * Request and reply thread of the row tapped most recently; GetDataRequest replaces it with a
     * new list on each call, ShowDialogReQuestDoc displays it and CallUpdateReadStatus sends its
     * ids.
     */
    private ArrayList<ArrayDocumentRequest> arrayDocumentRequests = new ArrayList<>();
    /**
     * File list of the reply entry being parsed; GetDataRequest assigns a new list for each entry
     * so that no two ArrayDocumentRequest objects share the same file list.
     */
    private ArrayList<ArrayFileRequestWorkflow> arrayFileRequestWorkflows = new ArrayList<>();
    private SharedPreferences sp;

    @Override
    public int getItemCount() {
        // Row count follows the caller's list directly, so the caller must notify the adapter
        // after changing that list.
        return arrayListingItemInboxes.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because RecyclerView adds the row view to its parent
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_approve_workflow_item_inbox, viewGroup, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // Row item captured as final so each listener set below acts on the item bound at this
        // moment, not on whatever the recycled holder shows later.
        final ArrayListingItemInbox arrayListingItemInbox = arrayListingItemInboxes.get(position);
        final String strDocumentWork = arrayListingItemInbox.getDocument_work().toUpperCase();

        // The notify badge is hidden for "0" or an empty string; any other text, such as "5", is
        // shown as the badge count.
        if (arrayListingItemInbox.getNotify().equals("0") || arrayListingItemInbox.getNotify().length() == 0) {
            holder.textNumAlert.setVisibility(View.GONE);
        }else{
            holder.textNumAlert.setText(arrayListingItemInbox.getNotify());
            holder.textNumAlert.setVisibility(View.VISIBLE);
        }

        // Topic shown after a fixed Thai label; the label and value are simply joined.
        holder.textDocumentTopic.setText("เรื่อง : " + arrayListingItemInbox.getDocument_topic());
        holder.textDocumentWork.setText(strDocumentWork);
        // Shows the reference number unless it is empty or the literal text "null", which shows as
        // "-".
        if (arrayListingItemInbox.getReference_docno().length() != 0 && !arrayListingItemInbox.getReference_docno().equals("") && !arrayListingItemInbox.getReference_docno().equals("null") && arrayListingItemInbox.getReference_docno() != null) {
            holder.textDocumentReferenceId.setText(arrayListingItemInbox.getReference_docno());
        } else {
            holder.textDocumentReferenceId.setText("-");
        }

        // Starts with the raw system id, then scans every system entry and overwrites the text
        // with the name of each match; with several matches the last one wins, with none the id
        // stays.
        holder.textSystem.setText("ระบบ : " + arrayListingItemInbox.getSystem_id());
        for (int i = 0; i < arraySystems.size(); i++) {
            ArraySystemAll arraySystemAll = arraySystems.get(i);
            if (arraySystemAll.getId().equals(arrayListingItemInbox.getSystem_id())) {
                holder.textSystem.setText("ระบบ : " + arraySystemAll.getName());
            }
        }

        try {
            // Amount handling: an empty string or a parsed value of zero or below shows "-";
            // otherwise the value gets grouping commas and two decimals, so "1234567.5" becomes
            // "1,234,567.50" followed by the currency text. Text that does not parse throws and
            // falls into the catch, which also shows "-".
            if (arrayListingItemInbox.getAmount_money().length() != 0) {
                double dbNum = Double.parseDouble(arrayListingItemInbox.getAmount_money());
                if (dbNum <= 0.0) {
                    holder.textMoney.setText("-");
                } else {
                    String strMoney = new DecimalFormat("###,###,###,##0.00").format(dbNum);
                    holder.textMoney.setText(strMoney + " " + arrayListingItemInbox.getCurrency_text());
                }
            } else {
                holder.textMoney.setText("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.textMoney.setText("-");
        }


        holder.textEmpSender.setText(arrayListingItemInbox.getEmp_sender_text());

        final String strImageEmp = arrayListingItemInbox.getEmp_sender_img();
        // Glide loads the sender's photo with a one-second cross-fade; both a failed load and a
        // null model fall back to the bg_addimage drawable.
        Glide.with(context)
                .load(strImageEmp)
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.imageEMP);


        // The transaction date stays "-" when empty; otherwise CustomApplication.datemonthFull
        // formats it.
        String strTransactionDate = "-";
        if (arrayListingItemInbox.getTransaction_date().length() != 0) {
            strTransactionDate = CustomApplication.datemonthFull(arrayListingItemInbox.getTransaction_date());
        }

        holder.textTransactionDate.setText(strTransactionDate);

        // The chat area starts the request-thread flow for this row: spinner, fetch, then the
        // request dialog.
        holder.RippleChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadDataRequest(holder, view, arrayListingItemInbox);
            }
        });

        // Colors the approver-status text by app_approvestatus: "1" orange, "2" primary, "3" red,
        // "4" blue, and any other value black.
        holder.textApproveStatus.setText(arrayListingItemInbox.getApp_approvestatus_text());
        if (arrayListingItemInbox.getApp_approvestatus().equals("1")) {
            holder.textApproveStatus.setTextColor(context.getResources().getColor(R.color.orange));
        } else if (arrayListingItemInbox.getApp_approvestatus().equals("2")) {
            holder.textApproveStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else if (arrayListingItemInbox.getApp_approvestatus().equals("3")) {
            holder.textApproveStatus.setTextColor(context.getResources().getColor(R.color.Red));
        } else if (arrayListingItemInbox.getApp_approvestatus().equals("4")) {
            holder.textApproveStatus.setTextColor(context.getResources().getColor(R.color.Blue));
        } else {
            holder.textApproveStatus.setTextColor(context.getResources().getColor(R.color.Black));
        }

        // Document status text ends with the approval progress, for example num_approve 2 and
        // max_approve 3 give "2/3"; the background drawable follows approve_status "1", "2" or
        // "3", and any other value uses border_countdown_b.
        String strNumApprove = arrayListingItemInbox.getNum_approve()+"/"+arrayListingItemInbox.getMax_approve();
        holder.textStatusDocument.setText("สถานะเอกสาร : " + arrayListingItemInbox.getApprove_status_text()+" "+strNumApprove );
        if (arrayListingItemInbox.getApprove_status().equals("1")) {
            holder.textStatusDocument.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_o));
        } else if (arrayListingItemInbox.getApprove_status().equals("2")) {
            holder.textStatusDocument.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_g));
        } else if (arrayListingItemInbox.getApprove_status().equals("3")) {
            holder.textStatusDocument.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_r));
        } else {
            holder.textStatusDocument.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_b));
        }

        // The action divider and the approve checkboxes appear only when app_approvestatus is "1",
        // the same value that colors the status orange, and are hidden otherwise so recycled rows
        // do not keep them.
        if (arrayListingItemInbox.getApp_approvestatus().equals("1")) {
            holder.viewAction.setVisibility(View.VISIBLE);
            holder.layoutApprove.setVisibility(View.VISIBLE);
        } else {
            holder.viewAction.setVisibility(View.GONE);
            holder.layoutApprove.setVisibility(View.GONE);
        }


        // The detail area opens WorkflowDetailActivityInbox with the row's ids, topic, status,
        // sender and image path, plus the current workflow token and login.
        holder.RippleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, WorkflowDetailActivityInbox.class);
                i.putExtra("TOKENWorkflo", TOKENWorkflo);
                i.putExtra("UserLogin", UserLogin);
                i.putExtra("head_id", arrayListingItemInbox.getHead_id());
                i.putExtra("head_id", arrayListingItemInbox.getHead_id());
                i.putExtra("document_work", arrayListingItemInbox.getDocument_work());
                i.putExtra("document_approve_id", arrayListingItemInbox.getDocument_approve_id());
                i.putExtra("topic_name", arrayListingItemInbox.getDocument_topic());
                i.putExtra("AppStatus", arrayListingItemInbox.getAppStatus());
                i.putExtra("emp_sender", arrayListingItemInbox.getEmp_sender());
                // Marks the detail screen as opened from the inbox list.
                i.putExtra("type_intent", "inbox");
                i.putExtra("path_image", strImageEmp);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
                // Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

        // The status area opens a dialog of this row's approval-status texts; it needs no network
        // call.
        holder.RippleStatusDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogStatuc(view, arrayListingItemInbox);
            }
        });

        // Restores the checkbox pair from the item on every bind, because holders are reused: "2"
        // checks approve, "3" checks not-approve, and anything else clears both. setChecked does
        // not fire the click listeners set below.
        if (arrayListingItemInbox.getStatusCheckApprove().equals("2")) {
            holder.checkApprove.setChecked(true);
            holder.checkNoApprove.setChecked(false);
        } else if (arrayListingItemInbox.getStatusCheckApprove().equals("3")) {
            holder.checkApprove.setChecked(false);
            holder.checkNoApprove.setChecked(true);
        } else {
            holder.checkApprove.setChecked(false);
            holder.checkNoApprove.setChecked(false);
        }

        // Both checkboxes use the kanit_light font, loaded through ResourcesCompat so it works on
        // older API levels.
        holder.checkApprove.setTypeface(ResourcesCompat.getFont(context, R.font.kanit_light));
        holder.checkNoApprove.setTypeface(ResourcesCompat.getFont(context, R.font.kanit_light));

        // Approve click: if it is now checked, not-approve is cleared and the item stores "2"; if
        // the user unchecked it, the item stores "". The two boxes therefore act as an optional
        // pick of one.
        holder.checkApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strCheck = "";
                if (holder.checkApprove.isChecked()) {
                    holder.checkNoApprove.setChecked(false);
                    strCheck = "2";
                }
                arrayListingItemInbox.setStatusCheckApprove(strCheck);
            }
        });

        // Not-approve click mirrors the approve box: checking clears approve and stores "3", and
        // unchecking stores "".
        holder.checkNoApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strCheck = "";
                if (holder.checkNoApprove.isChecked()) {
                    holder.checkApprove.setChecked(false);
                    strCheck = "3";
                }
                arrayListingItemInbox.setStatusCheckApprove(strCheck);
            }
        });
    }

   /**
    * Keeps the caller's lists and token by reference and reads USERID and TOKEN from the
    * "LoginPreferences" file, where missing keys become empty strings.
    */
   public MyAdapterItemInbox(Context context, ArrayList<ArrayListingItemInbox> arrayListingItemInboxes, TextView textSumGroup, ArrayList<ArraySystemAll> arraySystems, String TOKENWorkflo, String UserLogin, FragmentListingInbox fragmentListingInbox) {

        this.context = context;
        this.arrayListingItemInboxes = arrayListingItemInboxes;
        this.textSumGroup = textSumGroup;
        this.arraySystems = arraySystems;
        this.TOKENWorkflo = TOKENWorkflo;
        this.UserLogin = UserLogin;
        this.fragmentListingInbox = fragmentListingInbox;
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
    }

    /**
     * Caches each row's child views so binding does not search the layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textDocumentTopic, textSystem, textDocumentWork, textMoney, textEmpSender, textTransactionDate, textDocumentReferenceId;
        private TextView textApproveStatus, textStatusDocument, textNumAlert;
        private MaterialRippleLayout RippleDetail;
        private SelectableRoundedImageView imageEMP;
        private MaterialRippleLayout RippleChat, RippleStatusDocument;
        private CheckBox checkApprove, checkNoApprove;
        private View viewAction;
        private LinearLayout layoutApprove;

        /**
         * Looks up every child view once, when the row layout is inflated.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textDocumentTopic = itemView.findViewById(R.id.document_topic);
            textSystem = itemView.findViewById(R.id.system);
            textDocumentWork = itemView.findViewById(R.id.document_work);
            textDocumentReferenceId = itemView.findViewById(R.id.document_reference_id);
            textMoney = itemView.findViewById(R.id.amount_money);
            textEmpSender = itemView.findViewById(R.id.emp_sender_text);
            textTransactionDate = itemView.findViewById(R.id.transaction_date);
            textApproveStatus = itemView.findViewById(R.id.approve_status);
            textStatusDocument = itemView.findViewById(R.id.status_document);
            RippleDetail = itemView.findViewById(R.id.detail);
            RippleChat = itemView.findViewById(R.id.chat);
            RippleStatusDocument = itemView.findViewById(R.id.ripple_status_document);
            imageEMP = itemView.findViewById(R.id.image_emp);
            checkApprove = itemView.findViewById(R.id.approve);
            checkNoApprove = itemView.findViewById(R.id.not_approve);
            textNumAlert=itemView.findViewById(R.id.num_alert);
            viewAction = itemView.findViewById(R.id.view_action);
            layoutApprove = itemView.findViewById(R.id.layout_approve);
        }
    }

    /**
     * Shows a non-cancelable success dialog whose only button closes it; SaveReQuestData uses it
     * once a save succeeds.
     */
    private void AlertDetail(View view, String strTitle, String strMessage, String strIntent) {
        // Takes the context from the tapped view's root so the dialog is built on the window that
        // holds the row.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText(strTitle);
        sweetAlertDialog.setContentText(strMessage);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        sweetAlertDialog.show();
    }


    /**
     * Logs in again with UserLogin alone (this request sends no auth headers), stores the returned
     * data.api_token in TOKENWorkflo and then re-runs the step named by nextFun. "Request" re-runs
     * GetDataRequest, "ReQuestData" re-runs SaveReQuestData, "CallUpdateReadStatus" re-runs
     * CallUpdateReadStatus, and any other value only closes the spinner.
     */
    private void AutoGetToken(MyViewHolder myViewHolder, View view, ArrayListingItemInbox arrayListingItemInbox, String nextFun) {
        String url = "https://workflow-server.example/api/Applogin";

        JSONObject dataUserLogin = new JSONObject();
        try {
            dataUserLogin.put("user_login", UserLogin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, dataUserLogin,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Reads the status as an int and turns it into text for the comparison
                            // below; a missing or non-numeric status throws and goes to the catch
                            // branch.
                            final String strCode = response.getInt("status") + "";

                            // Only status 200 counts as success; any other status shows a Thai
                            // error dialog and closes the spinner without retrying.
                            if (strCode.equals("200")) {
                                JSONObject dataUserLogin = response.getJSONObject("data");
                                TOKENWorkflo = dataUserLogin.getString("api_token");
                                // Re-run steps leave the spinner open because they dismiss it
                                // themselves when their own response arrives.
                                if (nextFun.equals("Request")) {
                                    GetDataRequest(myViewHolder, view, arrayListingItemInbox);
                                }else if(nextFun.equals("ReQuestData")){
                                    SaveReQuestData(view,myViewHolder,arrayListingItemInbox);
                                }else if(nextFun.equals("CallUpdateReadStatus")){
                                    CallUpdateReadStatus(myViewHolder,view,arrayListingItemInbox);
                                }else {
                                    progressDialog.dismiss();
                                }
                            } else {
                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                sweetAlertDialog.setTitleText("แจ้งเตือน!");
                                sweetAlertDialog.setContentText("ไม่พบข้อมูลพนักงาน");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                                sweetAlertDialog.show();
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                            sweetAlertDialog.setTitleText("แจ้งเตือน!");
                            sweetAlertDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                            sweetAlertDialog.setConfirmText("ตกลง");
                            sweetAlertDialog.setCancelable(false);
                            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            });
                            sweetAlertDialog.show();
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText("แจ้งเตือน!");
                        sweetAlertDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                        sweetAlertDialog.setConfirmText("ตกลง");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                        sweetAlertDialog.show();
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context, error, Language);
                    }
                });
        // Queued on the app-wide Volley queue singleton, so the callbacks arrive on the main
        // thread.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Posts the ids of all fetched thread entries with type "Messages". For ids "12" and "15" the
     * body is {"update_id":["12","15"],"type":"Messages"}. The only reaction to the response is a
     * token refresh and re-run on code 1004; other codes and network errors are ignored, with no
     * dialog or toast.
     */
    private void CallUpdateReadStatus(MyViewHolder myViewHolder, View view, ArrayListingItemInbox arrayListingItemInbox){
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < arrayDocumentRequests.size(); i++) {
            // Each id is the JSON key under which GetDataRequest found that entry.
            stringArrayList.add(arrayDocumentRequests.get(i).getId());
        }

        String url = "https://workflow-server.example/api/UpdateReadStatus";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("update_id", new JSONArray(stringArrayList));
            jsonObject.put("type", "Messages");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject JSONObjectStatus = response.getJSONObject("status");
                            int intCode = JSONObjectStatus.getInt("code");
                            // A re-run after a refresh rebuilds the id list from
                            // arrayDocumentRequests as it stands at that moment.
                            if(intCode == 1004){ //TOKEN OVER
                                AutoGetToken(myViewHolder,view,arrayListingItemInbox,"CallUpdateReadStatus");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                // Headers are built each time Volley asks for them, so the Authorization value is
                // the current TOKENWorkflo field; a request re-sent after AutoGetToken therefore
                // carries the new token. Both access headers carry UserID.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", TOKENWorkflo);
                headers.put("USER-ACCESS", UserID);
                headers.put("EMP-ACCESS", UserID);
                headers.put("Lang", Language);
                return headers;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    final void GetDataRequest(MyViewHolder myViewHolder, final View view, ArrayListingItemInbox arrayListingItemInbox) {
        // Starts with a new list so entries from another row's thread never show in this dialog.
        arrayDocumentRequests = new ArrayList<>();

        JSONObject dataRequest = new JSONObject();
        try {
            // The JSON body carries an empty head_id; the real id travels in the query string
            // below.
            dataRequest.put("head_id", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String ServerGetDataRequest = "https://workflow-server.example/api/DocumentRequestInformation?head_id=" + arrayListingItemInbox.getHead_id();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerGetDataRequest, dataRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            JSONObject JSONObjectStatus = response.getJSONObject("status");
                            int intCode = JSONObjectStatus.getInt("code");

                            // Code 1000: each key under data.item is an entry id, and each value
                            // supplies reply, sender, comment, time, type and optional files; any
                            // missing field throws and goes to the JSON error branch.
                            if (intCode == 1000) {
                                progressDialog.dismiss();
                                JSONObject JSONObjectData = response.getJSONObject("data");
                                JSONObject JSONObjectItem = JSONObjectData.getJSONObject("item");

                                // Entries are added in the order the key iterator returns them.
                                Iterator<String> iteratorJSON = JSONObjectItem.keys();
                                while (iteratorJSON.hasNext()) {

                                    String strDocumentRequestId = iteratorJSON.next();

                                    JSONObject objectStatusRequest = JSONObjectItem.getJSONObject(strDocumentRequestId);

                                    final String strReplyId = objectStatusRequest.getString("reply_id");
                                    final String strEmpName = objectStatusRequest.getString("emp_name");
                                    final String strEmpImg = objectStatusRequest.getString("emp_img");
                                    final String strComment = objectStatusRequest.getString("comment");
                                    final String strDateTime = objectStatusRequest.getString("datetime");
                                    final String strType = objectStatusRequest.getString("type");

                                    arrayFileRequestWorkflows = new ArrayList<>();

                                    // The "file" object is optional; each of its values becomes
                                    // one filename and download pair for this entry.
                                    if (objectStatusRequest.has("file")) {
                                        JSONObject JSONObjectItemFile = objectStatusRequest.getJSONObject("file");
                                        Iterator<String> iteratorFile = JSONObjectItemFile.keys();
                                        while (iteratorFile.hasNext()) {
                                            String strDocumentRequestIdFile = iteratorFile.next();

                                            JSONObject objectStatusRequestIdFile = JSONObjectItemFile.getJSONObject(strDocumentRequestIdFile);

                                            final String strFileName = objectStatusRequestIdFile.getString("filename");
                                            final String strFileDownLoad = objectStatusRequestIdFile.getString("download");

                                            arrayFileRequestWorkflows.add(new ArrayFileRequestWorkflow(strFileName, strFileDownLoad));
                                        }
                                    }
                                    // Entry id, reply id, sender, image, type, comment, time and
                                    // this entry's own file list are stored together.
                                    arrayDocumentRequests.add(new ArrayDocumentRequest(strDocumentRequestId, strReplyId, strEmpName, strEmpImg, strType, strComment, strDateTime, arrayFileRequestWorkflows));
                                }

                                // The dialog opens only after the whole list is built, because
                                // ShowDialogReQuestDoc decides from the list's size what to show.
                                ShowDialogReQuestDoc(myViewHolder, view, arrayListingItemInbox);

                            } else if (intCode == 1001) {
                                progressDialog.dismiss();
                                TastyToast.makeText(context, "ไม่พบข้อมูล",
                                        TastyToast.LENGTH_SHORT, TastyToast.INFO);
                                ShowDialogReQuestDoc(myViewHolder, view,arrayListingItemInbox);
                            }else if (intCode == 1004) { //TOKEN OVER
                                AutoGetToken(myViewHolder, view, arrayListingItemInbox,"Request"); //call api get tokenWorkflow
                            } else {
                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                sweetAlertDialog.setTitleText("แจ้งเตือน!");
                                sweetAlertDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                                sweetAlertDialog.show();
                                progressDialog.dismiss();
                                TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                                        TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                            sweetAlertDialog.setTitleText("แจ้งเตือน!");
                            sweetAlertDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                            sweetAlertDialog.setConfirmText("ตกลง");
                            sweetAlertDialog.setCancelable(false);
                            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            });
                            sweetAlertDialog.show();
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText("แจ้งเตือน!");
                        sweetAlertDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                        sweetAlertDialog.setConfirmText("ตกลง");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                        sweetAlertDialog.show();
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context, error, Language);
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", TOKENWorkflo);
                headers.put("USER-ACCESS", UserID);
                headers.put("EMP-ACCESS", UserID);
                headers.put("Lang", Language);
                return headers;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Shows the non-cancelable spinner first, because every branch of GetDataRequest's callbacks
     * dismisses the progressDialog field and expects it to exist.
     */
    private void LoadDataRequest(final MyViewHolder myViewHolder, final View view, final ArrayListingItemInbox arrayListingItemInbox) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is built inside a click callback, so it is bound to the main looper and
        // GetDataRequest runs on the main thread, where it may create dialogs.
        final Handler handler = new Handler();
        // short delay, then continue on the UI thread
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10);

                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetDataRequest(myViewHolder, view, arrayListingItemInbox);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Same spinner-then-post pattern as LoadDataRequest, with a title chosen by mode:
     * "ReQuestData" or "SaveApprove" use the save title and any other mode uses the loading title.
     * Only "ReQuestData" goes on to SaveReQuestData; every other mode just closes the spinner once
     * it is posted.
     */
    private void Loadding(final String strMode, final View view, final MyViewHolder myViewHolder, final ArrayListingItemInbox arrayListingItemInbox) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if (strMode.equals("ReQuestData") || strMode.equals("SaveApprove")) {
            progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        } else {
            progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        }

        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {


                        if (strMode.equals("ReQuestData")) {
                            SaveReQuestData(view, myViewHolder, arrayListingItemInbox);
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Builds text parts with the workflow token, the row's head and document-approve ids, UserID
     * as emp_id, type "ask" and the saved comment, then posts them with the attachments through
     * Retrofit. The spinner opened by Loadding stays up until a response branch closes it.
     */
    final void SaveReQuestData(View view, MyViewHolder myViewHolder, ArrayListingItemInbox arrayListingItemInbox) {
        HashMap<String, RequestBody> Value = new HashMap<>();
        Value.put("_token", createPartFromString(TOKENWorkflo));
        Value.put("InputReplyFrom", createPartFromString(""));
        Value.put("head_id", createPartFromString(arrayListingItemInbox.getHead_id()));
        Value.put("document_approve_id", createPartFromString(arrayListingItemInbox.getDocument_approve_id()));
        Value.put("emp_id", createPartFromString(UserID));
        Value.put("type", createPartFromString("ask"));
        Value.put("comment", createPartFromString(strCommentRequest));

        List<MultipartBody.Part> fileAsk = new ArrayList<>();

        // Each attachment adds two parts in step, a file_upload[] file part and a filename[] text
        // part, so the server gets matching arrays. Attachments a.pdf and b.jpg give file_upload[]
        // a.pdf, filename[] a.pdf, file_upload[] b.jpg, filename[] b.jpg.
        if (arrayListingItemInbox.getArrayAttachmentFileRequests().size() != 0) {
            //file_upload[]
            for (int i = 0; i < arrayListingItemInbox.getArrayAttachmentFileRequests().size(); i++) {
                ArrayAttachmentFileRequest arrayAttachmentFileRequest = arrayListingItemInbox.getArrayAttachmentFileRequests().get(i);
                File file = new File(arrayAttachmentFileRequest.getpath());
                // The part's media type comes from CustomApplication.getMimeType for the file, and
                // the file is read from its stored path when the request body is written.
                RequestBody requestFileUpdate = RequestBody.create(MediaType.parse(CustomApplication.getMimeType(file)), file);
                fileAsk.add(MultipartBody.Part.createFormData("file_upload[]", file.getName(), requestFileUpdate));
                fileAsk.add(MultipartBody.Part.createFormData("filename[]", file.getName()));
            }
        }

        APIServiceWorkFlow apiService = ApiClientWorkFlow.getClient(context).create(APIServiceWorkFlow.class);
        // The header arguments repeat the Volley requests: Accept, the token, UserID twice and the
        // language; the token is also sent as the _token form field.
        Call<RequestData> call = apiService.SaveReQuestData("application/json", TOKENWorkflo, UserID, UserID, Language, fileAsk, Value);
        call.enqueue(new Callback<RequestData>() {
            @Override
            public void onResponse(Call<RequestData> call, retrofit2.Response<RequestData> response) {
                try {
                    // Success needs both HTTP 200 and body status 1000; a null body throws inside
                    // the try and ends in the error toast branch.
                    if (response.isSuccessful() && response.code() == 200) {
                        int intStatus = response.body().getStatus().getCode();
                        if (intStatus == 1000) {
                            progressDialog.dismiss();
                            // On success the spinner closes and a success dialog appears; the
                            // row's attachment list is cleared only the next time
                            // ShowDialogReQuestDoc opens for that row.
                            AlertDetail(view, "สำเร็จ", "บันทึกข้อมูลเรียบร้อย", "request");
                        } else if (intStatus == 1004) { //TOKEN OVER
                            // Code 1004 keeps the spinner and re-runs this whole method after the
                            // refresh, with the same comment field and the same attachment list.
                            AutoGetToken(myViewHolder, view, arrayListingItemInbox,"ReQuestData");
                        } else {
                            LoaddingMod = "ReQuestData";
                            progressDialog.dismiss();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    } else {
                        LoaddingMod = "ReQuestData";
                        progressDialog.dismiss();
                        TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                                TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (Exception e) {
                    LoaddingMod = "ReQuestData";
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }

            @Override
            public void onFailure(Call<RequestData> call, Throwable t) {
                LoaddingMod = "ReQuestData";
                progressDialog.dismiss();
                TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                        TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        });
    }

    /**
     * Opens the request-thread dialog for one row: the thread list from arrayDocumentRequests, a
     * comment box, an attach button and a save button. It first clears the row's attachment list
     * so files picked during an earlier visit are not sent again.
     */
    private void ShowDialogReQuestDoc(final MyViewHolder myViewHolder, View view, final ArrayListingItemInbox arrayListingItemInbox) {
        arrayListingItemInbox.setArrayAttachmentFileRequests(new ArrayList<>());
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_listing_request_workflow);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Copies the window's current attributes before setting full width and wrap height, so the
        // other window settings stay as they were.
        lWindowParams.copyFrom(dialog.getWindow().getAttributes());
        // Pan mode keeps the focused comment box visible when the keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lWindowParams);

        AutoCompleteTextView comment = dialog.findViewById(R.id.comment);

        BootstrapButton btn_getfile = dialog.findViewById(R.id.btn_getfile);


        final AppCompatButton btn_save = dialog.findViewById(R.id.btn_save);

        final LinearLayout layout_bot = dialog.findViewById(R.id.layout_bot);
        RecyclerView list_request = dialog.findViewById(R.id.list_request);
        list_request.setItemAnimator(new DefaultItemAnimator());
        list_request.setHasFixedSize(false);
        list_request.setNestedScrollingEnabled(false);
        TextView Nodata = dialog.findViewById(R.id.Nodata);

        // With entries present the list is shown and filled; with none only the empty-state text
        // shows. The app_approvestatus check below sets the final visibility of the bottom input
        // area in both cases.
        if (arrayDocumentRequests.size() != 0) {
            layout_bot.setVisibility(View.VISIBLE);
            Nodata.setVisibility(View.GONE);
            list_request.setVisibility(View.VISIBLE);
            // Clears recycled views because a new adapter with different rows is set on this list.
            list_request.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setAutoMeasureEnabled(true);
            list_request.setLayoutManager(mLayoutManager);

            // The thread adapter gets the fragment's Activity, the bottom area, the "Inbox" mode
            // and the row's approver status.
            list_request.setAdapter(new MyAdapterDataAskRequest(context, arrayDocumentRequests, fragmentListingInbox.getActivity(), layout_bot, "Inbox",arrayListingItemInbox.getApp_approvestatus()));
            list_request.invalidate();

            // Entries are marked read only when there are some to mark.
            CallUpdateReadStatus(myViewHolder, view, arrayListingItemInbox);
        } else {
            Nodata.setVisibility(View.VISIBLE);
            list_request.setVisibility(View.GONE);
        }

        final RecyclerView list_attach = dialog.findViewById(R.id.list_attach);
        list_attach.setItemAnimator(new DefaultItemAnimator());
        list_attach.setHasFixedSize(false);
        list_attach.setNestedScrollingEnabled(false);

        // The comment and save area is offered only when app_approvestatus is "1", the same rule
        // that shows the row's approve controls.
        if (arrayListingItemInbox.getApp_approvestatus().equals("1")) {
            layout_bot.setVisibility(View.VISIBLE);
        } else {
            layout_bot.setVisibility(View.GONE);
        }

        ImageView cancel = dialog.findViewById(R.id.cancel);
        // Brought to front so views that overlap it in the layout do not take its touches.
        cancel.bringToFront();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        // Hands the fragment, this row item and the attachment list view to
        // FragmentListingInbox.takeFile, which runs the file picking.
        btn_getfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Take File
                FragmentListingInbox.takeFile(fragmentListingInbox,context, arrayListingItemInbox, list_attach);
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the text into the shared field first, because SaveReQuestData reads the
                // field rather than the view. Only a zero-length comment is rejected, with a
                // toast, and the dialog stays open.
                strCommentRequest = comment.getText().toString();

                if (strCommentRequest.length() == 0) {
                    TastyToast.makeText(context, "กรุณาระบุรายละเอียด",
                            TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                } else {
                    // Hides the keyboard before the dialog closes, then starts the save flow with
                    // mode "ReQuestData" and the tapped button as the view for later alerts.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
                    LoaddingMod = "ReQuestData";
                    Loadding(LoaddingMod, v, myViewHolder, arrayListingItemInbox);

                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });

        dialog.show();

    }

    /**
     * Shows the row's approval-status texts in a dialog through MyAdapterStatusApproveText, or the
     * empty-state text when the list is empty; it uses no network and no shared fields.
     */
    private void ShowDialogStatuc(View view, ArrayListingItemInbox arrayListingItemInbox) {

        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_listing_status_approve_text);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Same window setup as the request dialog: copy the current attributes, then full width
        // and wrap height.
        lWindowParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lWindowParams);


        RecyclerView list_approve_text = dialog.findViewById(R.id.list_approve_text);
        list_approve_text.setItemAnimator(new DefaultItemAnimator());
        list_approve_text.setHasFixedSize(false);
        list_approve_text.setNestedScrollingEnabled(false);
        TextView Nodata = dialog.findViewById(R.id.Nodata);

        if (arrayListingItemInbox.getArrayApproveStatusTexts().size() != 0) {

            Nodata.setVisibility(View.GONE);
            list_approve_text.setVisibility(View.VISIBLE);
            // Clears recycled views before a new adapter is attached to this list.
            list_approve_text.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setAutoMeasureEnabled(true);
            list_approve_text.setLayoutManager(mLayoutManager);

            list_approve_text.setAdapter(new MyAdapterStatusApproveText(context, arrayListingItemInbox.getArrayApproveStatusTexts()));
            list_approve_text.invalidate();
        } else {
            Nodata.setVisibility(View.VISIBLE);
            list_approve_text.setVisibility(View.GONE);
        }


        ImageView cancel = dialog.findViewById(R.id.cancel);
        cancel.bringToFront();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();

    }

    /**
     * Wraps a plain string as a multipart text part with the multipart/form-data media type, for
     * the map of fields SaveReQuestData sends.
     */
    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(MultipartBody.FORM, descriptionString);
    }
}
