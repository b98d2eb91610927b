/*
 * Binds a list of approval-history records to rows of a RecyclerView and handles each row's
 * actions. onBindViewHolder fills the texts, picks status and read-state colours, and wires four
 * click handlers: a tooltip that renders the record's flow_config as HTML, two buttons that open
 * the detail or forward screens with the record's fields as extras, and a cancel button that
 * deletes the record on the server. The delete path runs in order: a confirmation dialog, then
 * LoadDataDelete shows a progress dialog and waits briefly, then DeleteHistory posts the request.
 * On success the item is removed from the shared list and the external count label is rewritten.
 * The progressDialog field is created in LoadDataDelete and dismissed in DeleteHistory's
 * callbacks, so DeleteHistory expects LoadDataDelete to have run first.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomWebView;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ApproveDetailWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ForwardDataWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.DataArrayApproveHistory;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the caller's list itself rather than a copy, so removals made after a delete also change
 * the caller's list.
 */
public class MyAdapterValueHistoryWorkflow extends RecyclerView.Adapter<MyAdapterValueHistoryWorkflow.MyViewHolder>{

    /**
     * Used to load drawables, build dialogs, read preferences, show toasts and start activities.
     */
    private Context context;
    private ArrayList<DataArrayApproveHistory> dataArrayApproveHistories;
    /**
     * A label outside the list, rewritten with the new item count after each successful delete.
     */
    private TextView textSumGroup;

    /**
     * sp, UserID and TOKEN are filled in by DeleteHistory just before each request, and getParams
     * reads them when Volley builds the POST body.
     */
    private SharedPreferences sp ;
    private String UserID, TOKEN;

    /**
     * Created by LoadDataDelete and dismissed by the response or error callbacks in DeleteHistory.
     */
    private ProgressDialog progressDialog;

    public MyAdapterValueHistoryWorkflow(Context context, ArrayList<DataArrayApproveHistory> dataArrayApproveHistories, TextView textSumGroup) {
        this.context = context;
        this.dataArrayApproveHistories = dataArrayApproveHistories;
        this.textSumGroup = textSumGroup;
    }

    /**
     * Caches every view of one row layout so that binding does not repeat findViewById lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textDoc, textStatus, taxtDocStory, textName, textRefCode, textDateSend;
        public LinearLayout LayoutStatus, LayoutDetail,LayoutCancel ;
        public ImageView Tooltip;
        public MaterialRippleLayout RippleCancel, RippleDetailApprove, RippleForward, LayoutToolTip;
        public LinearLayout LayoutRead;

        public MyViewHolder(View view) {
            super(view);

            textDoc      = view.findViewById(R.id.text_doc);
            textStatus   = view.findViewById(R.id.status);
            taxtDocStory = view.findViewById(R.id.doc_story);
            textName     = view.findViewById(R.id.name);
            textRefCode  = view.findViewById(R.id.ref_code);
            textDateSend = view.findViewById(R.id.date_send);

            LayoutStatus = view.findViewById(R.id.layout_status);

            LayoutDetail = view.findViewById(R.id.layout_detail);
            LayoutCancel = view.findViewById(R.id.layout_cancel);

            Tooltip      = view.findViewById(R.id.tooltip);

            LayoutToolTip    = view.findViewById(R.id.layout_tooltip);

            RippleCancel        = view.findViewById(R.id.cancel);
            RippleDetailApprove = view.findViewById(R.id.detail_approve);
            RippleForward       = view.findViewById(R.id.forward);

            LayoutRead   = view.findViewById(R.id.read);

        }
    }

    /**
     * Inflates with the parent and attachToRoot false so the row's layout params come from the
     * RecyclerView without adding the row to it, which the RecyclerView does itself.
     */
    @Override
    public MyAdapterValueHistoryWorkflow.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the custom layout
        @SuppressLint("InflateParams") View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_approve_workflow_history, parent, false);
        return new MyAdapterValueHistoryWorkflow.MyViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final DataArrayApproveHistory approveHistory = dataArrayApproveHistories.get(position);

        // Raises the tooltip area above its siblings so it stays visible and receives touches
        // where rows overlap it.
        holder.LayoutToolTip.bringToFront();

        holder.textStatus.setText(approveHistory.getdoc_status_name());
        // Status "1" gets bg_status_o; "0" and "2" both get bg_status_r; any other value, for
        // example "3", gets bg_status_g.
        if (!approveHistory.getdoc_status().equals("0")){
            if (approveHistory.getdoc_status().equals("1")){
                holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, (R.drawable.bg_status_o)));
            }else if (approveHistory.getdoc_status().equals("2")){
                holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, (R.drawable.bg_status_r)));
            }else {
                holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, (R.drawable.bg_status_g)));
            }
        }else{
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, (R.drawable.bg_status_r)));
        }

        holder.taxtDocStory.setText(approveHistory.getbox_type_name()+" : "+approveHistory.getdoc_story());
        holder.textName.setText(approveHistory.getuser_create());

        // A non-empty ref_code other than the literal text "null" shows the reference label with
        // the code itself. Otherwise the row shows the plain approval label and a dash. Both inner
        // branches set the same texts, whatever the length of file_ref_code.
        if (approveHistory.getref_code().length() != 0 && !approveHistory.getref_code().equals("") && !approveHistory.getref_code().equals("null") && approveHistory.getref_code() != null){
            if (approveHistory.getfile_ref_code().length() == 0){
                holder.textDoc.setText("เอกสารอ้างอิง / อนุมัติ");
                holder.textRefCode.setText(approveHistory.getref_code());
            }else{
                holder.textDoc.setText("เอกสารอ้างอิง / อนุมัติ");
                holder.textRefCode.setText(approveHistory.getref_code());
            }
        }else {
            holder.textDoc.setText("เอกสารอนุมัติ");
            holder.textRefCode.setText("-");
        }

        // Only the read status "1" gets the translucent background; any other value, including an
        // empty one, gets the primary colour.
        if (approveHistory.getread_status().equals("1")){
            holder.LayoutRead.setBackgroundResource(R.color.Blacktransparent);
        }else{
            holder.LayoutRead.setBackgroundResource(R.color.colorPrimary);
        }

        // Only forwarded items, whose type is "fw-in" or "fw-out", show the cancel area. All other
        // types hide it with GONE, so it takes no space.
        if (approveHistory.gettype().equals("fw-in") || approveHistory.gettype().equals("fw-out")){
            holder.LayoutCancel.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutCancel.setVisibility(View.GONE);
        }

        // The date goes through the app's date formatter, and the sent time is appended after a
        // single space.
        final String date = CustomApplication.datemonthFull(approveHistory.getsent_date());
        holder.textDateSend.setText(date+" "+approveHistory.getsent_time());

        // The tooltip trigger is shown only when flow_config is non-empty, so the click handler
        // below never runs on an empty flow.
        if (approveHistory.getflow_config().length() != 0){
            holder.LayoutToolTip.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutToolTip.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so it always holds the record of the current
        // position, because approveHistory is captured per bind.
        holder.LayoutToolTip.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View view){
                //create a tooltip
                String textHtml = approveHistory.getflow_config();
                SimpleTooltip tooltip;
                // From API 24 (N), Html.fromHtml needs a mode flag, and FROM_HTML_MODE_LEGACY is
                // used. Older devices use the one-argument form. Both builders are otherwise
                // identical: a modal, focusable tooltip above the anchor, with no arrow, with a
                // dimmed overlay the size of the parent, and drawn in the tooltip_workflow layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tooltip = new SimpleTooltip.Builder(context)
                            .anchorView(view)
                            .text(Html.fromHtml(textHtml, Html.FROM_HTML_MODE_LEGACY))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .overlayMatchParent(true)
                            .transparentOverlay(false)
                            .animated(true)
                            .contentView(R.layout.tooltip_workflow, R.id.tv_text)
                            .focusable(true)
                            .build();
                    tooltip.show();
                }else{
                    tooltip = new SimpleTooltip.Builder(context)
                            .anchorView(view)
                            .text(Html.fromHtml(textHtml))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .overlayMatchParent(true)
                            .transparentOverlay(false)
                            .animated(true)
                            .contentView(R.layout.tooltip_workflow, R.id.tv_text)
                            .focusable(true)
                            .build();
                    tooltip.show();
                }
            }
        });

        // Deleting takes two steps. The warning dialog's cancel button only closes it, and only
        // the confirm button starts LoadDataDelete with this record's box_id.
        holder.RippleCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // The dialog is built from the clicked view's root context rather than the
                // adapter's context, so it is tied to the window that holds the row.
                SweetAlertDialog dialog = new SweetAlertDialog(view.getRootView().getContext(),  SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("ยืนยัน !");
                dialog.setContentText("คุณต้องการลบรายการนี้ใช่หรือไม่ ?");
                dialog.setCancelText("ยกเลิก");
                dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });

                dialog.showCancelButton(true);

                dialog.setConfirmText("ยืนยัน");
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();

                        // The holder is passed instead of the bound position, so that the item's
                        // current position can be read when the server confirms the delete.
                        LoadDataDelete(holder, view ,approveHistory.getbox_id());
                    }
                });

                dialog.show();
            }
        });

        // Sends the same eighteen fields that the forward button sends, all as string extras read
        // from the bound record.
        holder.RippleDetailApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent in = new Intent(context, ApproveDetailWorkFlow.class);
                in.putExtra("box_id", approveHistory.getbox_id());
                in.putExtra("doc_story",approveHistory.getdoc_story());
                in.putExtra("sys_doc", approveHistory.getsys_doc());
                in.putExtra("ref_code", approveHistory.getref_code());
                in.putExtra("file_ref_code",approveHistory.getfile_ref_code());
                in.putExtra("box_type_name",approveHistory.getbox_type_name());
                in.putExtra("displayDoc", approveHistory.getdisplayDoc());
                in.putExtra("flow_config",approveHistory.getflow_config());
                in.putExtra("user_create", approveHistory.getuser_create());
                in.putExtra("sent_date",approveHistory.getsent_date());
                in.putExtra("sent_time",approveHistory.getsent_time());
                in.putExtra("comment",approveHistory.getcomment());
                in.putExtra("doc_type_id",approveHistory.getdoc_type_id());
                in.putExtra("step_number",approveHistory.getstep_number());

                in.putExtra("app_integrate",approveHistory.getapp_integrate());
                in.putExtra("seq_integrate",approveHistory.getseq_integrate());
                in.putExtra("ref_link",approveHistory.getref_link());
                in.putExtra("intent_status",approveHistory.getintent_status());

                // FLAG_ACTIVITY_NEW_TASK is set because context may not be an Activity. Android
                // requires this flag to start an activity from a non-Activity context.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);
            }
        });

        // Shares the field set and flags of the detail intent and differs only in the target,
        // ForwardDataWorkFlow.
        holder.RippleForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                Intent in = new Intent(context, ForwardDataWorkFlow.class);
                in.putExtra("box_id", approveHistory.getbox_id());
                in.putExtra("doc_story",approveHistory.getdoc_story());
                in.putExtra("sys_doc", approveHistory.getsys_doc());
                in.putExtra("ref_code", approveHistory.getref_code());
                in.putExtra("file_ref_code",approveHistory.getfile_ref_code());
                in.putExtra("box_type_name",approveHistory.getbox_type_name());
                in.putExtra("displayDoc", approveHistory.getdisplayDoc());
                in.putExtra("flow_config",approveHistory.getflow_config());
                in.putExtra("user_create", approveHistory.getuser_create());
                in.putExtra("sent_date",approveHistory.getsent_date());
                in.putExtra("sent_time",approveHistory.getsent_time());
                in.putExtra("comment",approveHistory.getcomment());
                in.putExtra("doc_type_id",approveHistory.getdoc_type_id());
                in.putExtra("step_number",approveHistory.getstep_number());

                in.putExtra("app_integrate",approveHistory.getapp_integrate());
                in.putExtra("seq_integrate",approveHistory.getseq_integrate());
                in.putExtra("ref_link",approveHistory.getref_link());
                in.putExtra("intent_status",approveHistory.getintent_status());

                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);
            }
        });

    }

    /**
     * Reads the live list size, so the count drops as soon as a delete removes an item.
     */
    @Override
    public int getItemCount() {
        return dataArrayApproveHistories.size();
    }

    /**
     * Sends a form-encoded POST with TOKEN, User_id and box_id, and reacts on the main thread. If
     * StatusID is 1, the row is removed. Any other status shows an error dialog, and a body that
     * is not JSON shows a toast. The progressDialog field must already exist, because every path
     * dismisses it.
     */
    final void DeleteHistory(final MyViewHolder holder, final View view , final String box_id){

        // The credentials are read again on each call, so a login that changes the stored values
        // takes effect at the next delete.
        sp           = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID       = sp.getString("USERID", "");
        TOKEN        = sp.getString("TOKEN", "");

        String url = "https://api.example/application/sql_ews.php?mode=delete_data_inbox" ;
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(response);

                    // getInt throws JSONException if StatusID is missing or not numeric, and the
                    // catch block below then handles it like a malformed body.
                    if (jsonObject.getInt("StatusID") == 1){

                        SweetAlertDialog successDialog = null;

                        successDialog = new SweetAlertDialog(view.getRootView().getContext(),  SweetAlertDialog.SUCCESS_TYPE);
                        successDialog.setTitleText("สำเร็จ!");
                        successDialog.setContentText("ลบข้อมูลเรียบร้อย");
                        successDialog.setConfirmText("ตกลง");
                        successDialog.setCancelable(false);
                        successDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();

                                // The position is read at click time, not bind time, because
                                // earlier deletes may have shifted this row. For example, a row
                                // bound at index 3 reports 2 after an item above it is removed.
                                int currentPos = holder.getAdapterPosition();

                                dataArrayApproveHistories.remove(currentPos);
                                // notifyItemRemoved animates only the removal.
                                // notifyItemRangeChanged then rebinds the rows that follow, so
                                // their click listeners capture the records now at those
                                // positions.
                                notifyItemRemoved(currentPos);
                                notifyItemRangeChanged(currentPos , dataArrayApproveHistories.size());

                                // Shows the remaining count. With five items before the delete,
                                // the label then reports four.
                                textSumGroup.setText("รายการทั้งหมด " + dataArrayApproveHistories.size() + " รายการ");
                            }
                        });
                        successDialog.show();

                    }else {

                        progressDialog.dismiss();

                        SweetAlertDialog errorDialog = null;

                        errorDialog = new SweetAlertDialog(view.getRootView().getContext(),  SweetAlertDialog.ERROR_TYPE);
                        errorDialog.setTitleText("แจ้งเตือน!");
                        errorDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                        errorDialog.setConfirmText("ตกลง");
                        errorDialog.setCancelable(false);
                        errorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                        errorDialog.show();

                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The dialog is dismissed before the error type is checked, so the spinner closes
                // even for error types that show no toast.
                progressDialog.dismiss();

                // NoConnectionError is a subclass of NetworkError in Volley, so testing it here
                // first gives it the timeout message rather than the general network message.
                // Errors that match none of the branches only dismiss the dialog.
                if(error instanceof TimeoutError || error instanceof NoConnectionError)
                {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet" , TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if(error instanceof AuthFailureError)
                {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if(error instanceof ServerError)
                {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if(error instanceof NetworkError)
                {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if(error instanceof ParseError)
                {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }) {

            // Volley calls this when it builds the body, and the values are encoded as form
            // fields. It reads the fields set at the top of DeleteHistory.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("box_id", box_id);

                return params;
            }
            // Replaces every null value with an empty string in the same map and returns that map.
            // Only the values of existing keys are written, so iterating the entry set is not
            // disturbed.
            private Map<String, String> checkParams(Map<String, String> map){
                for(Map.Entry<String, String> pairs : map.entrySet()){
                    if(pairs.getValue()==null){
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            // If the headers are null, the response is rebuilt with an empty header map, and the
            // status, data, notModified flag and timing are kept. StringRequest reads the charset
            // from the headers while parsing.
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                if (response.headers == null) {
                    response = new NetworkResponse(response.statusCode, response.data, Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };

        // Adding request to request queue
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Shows a spinner that cannot be cancelled, then starts a background thread. That thread
     * sleeps 500 ms and posts DeleteHistory back to the handler's thread, so the request is built
     * where UI objects may be touched.
     */
    final void LoadDataDelete( final MyViewHolder holder, final View view ,final String box_id) {
        //Progress Dialog
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The no-argument Handler binds to the looper of the thread that creates it. This method
        // runs from a dialog click on the main thread, so the posted DeleteHistory runs there.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try{
                    // An interrupt during the sleep is ignored, and the delete is posted either
                    // way.
                    Thread.sleep(500);
                }catch (Exception e){

                }
                handler.post(new Runnable() {
                    public void run() {

                        DeleteHistory(holder , view, box_id);


                    }
                });
            }});
        thread.start();
    }

    /**
     * Opens a dialog holding a WebView that loads the record's file_ref_code as a URL, with a
     * loading overlay and a close button.
     */
    private void ShowDialogWebView (View view, MyViewHolder holder, final DataArrayApproveHistory approveHistory) {

        // The dialog takes its context from the view's root and uses the AppBarOverlay theme.
        final Dialog dialog = new Dialog( view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);

        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_webview, null);

        dialog.setContentView(dialogView);

        TextView cancel = dialog.findViewById(R.id.cancel);

        // Keeps the close button drawn above the WebView and receiving touches.
        cancel.bringToFront();

        final LinearLayout layoutLoading = dialog.findViewById(R.id.layout_loading);

        final CustomWebView wv = dialog.findViewById(R.id.webview);
        // Turns on JavaScript, built-in zoom, opening windows from scripts, file access, DOM
        // storage, and wide-viewport, overview-mode layout.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setAllowFileAccess(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setUseWideViewPort(true);

        wv.loadUrl(approveHistory.getfile_ref_code());
        // Returning true after loadUrl keeps every link inside this WebView instead of handing it
        // to another app.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // The overlay is hidden when any page finishes, including one reached by a link.
                layoutLoading.setVisibility(View.GONE);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a toast is shown for a load error, and the loading overlay is hidden only
                // by onPageFinished.
                Toast.makeText(context, "ไม่สามารถดาวน์โหลดลิ้งข้อมูลได้", Toast.LENGTH_SHORT).show();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // cancel() triggers any cancel listener before closing the dialog, and the
                // dismiss() that follows does nothing on an already closed dialog.
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
