/*
 * Shows workflow inbox entries as list rows and wires each row's actions. Binding fills each row's
 * status, story, creator, reference code, send date and read marker, and shows the tooltip and
 * cancel buttons only when the entry allows them. The detail and forward buttons open their
 * activities with the same set of entry fields as intent extras. The cancel button asks for
 * confirmation, then LoadDataDelete shows a spinner and, after a short delay, calls DeleteInbox,
 * which posts the box id with the stored user id and token. On success the entry is removed from
 * the shared list and the count label is refreshed. The progress dialog field links the two steps:
 * LoadDataDelete must create it before DeleteInbox's callbacks dismiss it.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomWebView;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ApproveDetailWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ForwardDataWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.DataArrayApproveInBox;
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
 * Adapter over a list it does not copy: the constructor keeps the caller's reference, so removals
 * made here shrink the caller's list too.
 */
public class MyAdapterValueInBox extends RecyclerView.Adapter<MyAdapterValueInBox.MyViewHolder>  {

    /**
     * Caches the child views of one list_approve_workflow_inbox row, looked up once per inflated
     * row so binding does not search the tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder  {

        public TextView
                textDoc,
                textStatus,
                taxtDocStory,
                textName,
                textRefCode,
                textDateSend;
        public LinearLayout
                LayoutStatus,
                LayoutDetail,
                LayoutCancel;
        public ImageView
                Tooltip;
        public MaterialRippleLayout
                LayoutToolTip,
                RippleCancel,
                RippleDetailApprove,
                RippleForward;
        /**
         * Row area whose background colour marks whether the entry has been read.
         */
        public LinearLayout LayoutRead;

        public MyViewHolder(View v) {
            super(v);

            textDoc = v.findViewById(R.id.text_doc);
            textStatus = v.findViewById(R.id.status);
            taxtDocStory = v.findViewById(R.id.doc_story);
            textName = v.findViewById(R.id.name);
            textRefCode = v.findViewById(R.id.ref_code);
            textDateSend = v.findViewById(R.id.date_send);
            LayoutStatus = v.findViewById(R.id.layout_status);
            LayoutDetail = v.findViewById(R.id.layout_detail);
            LayoutCancel = v.findViewById(R.id.layout_cancel);
            Tooltip = v.findViewById(R.id.tooltip);
            LayoutToolTip = v.findViewById(R.id.layout_tooltip);
            RippleCancel = v.findViewById(R.id.cancel);
            RippleDetailApprove = v.findViewById(R.id.detail_approve);
            RippleForward = v.findViewById(R.id.forward);
            LayoutRead = v.findViewById(R.id.read);

        }

    }
    /**
     * Used for drawables, toasts, the progress dialog and starting activities; the row's own root
     * view supplies the context for alert dialogs instead.
     */
    private Context context;
    /**
     * Shared entry list; DeleteInbox removes from it after a confirmed delete, and getItemCount
     * reads its size directly.
     */
    private ArrayList<DataArrayApproveInBox> arrayLeaveApproveInBoxes;
    /**
     * Label outside the list that shows the entry count; refreshed after each successful delete.
     */
    private TextView textSumGroup;
    /**
     * Created fresh by each LoadDataDelete call and dismissed by DeleteInbox's callbacks, so
     * DeleteInbox must not run before LoadDataDelete has set it.
     */
    private ProgressDialog progressDialog;
    /**
     * Login preferences, reopened on each DeleteInbox call.
     */
    private SharedPreferences sp;
    /**
     * Filled from preferences at the start of DeleteInbox and read later, when Volley asks the
     * request for its POST parameters.
     */
    private String UserID, TOKEN;


    /**
     * Keeps references only; nothing is read or drawn until RecyclerView binds rows.
     */
    public MyAdapterValueInBox(Context context, ArrayList<DataArrayApproveInBox> arrayLeaveApproveInBoxes, TextView textSumGroup) {

        this.context = context;
        this.arrayLeaveApproveInBoxes = arrayLeaveApproveInBoxes;
        this.textSumGroup = textSumGroup;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        final View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_approve_workflow_inbox, viewGroup, false);
        return new MyViewHolder(layout);
    }

    /**
     * Rows are recycled, so every branch sets both outcomes (text, background or visibility). A
     * reused row therefore never keeps a previous entry's state. The click listeners are also
     * replaced on each bind, so they always act on the entry now shown.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Captured as final so the click listeners below act on this entry's data.
        final DataArrayApproveInBox box = arrayLeaveApproveInBoxes.get(position);

        holder.LayoutToolTip.bringToFront(); // เอเลเยอร์ให้อยู่ หน้าสุด

        // Exact, case-sensitive match: only "FYI" gets the blue status background, and every other
        // type name gets the orange one.
        if (box.getbox_type_name().equals("FYI")) {

            holder.textStatus.setText("Forward");
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_status_b));

        } else {

            holder.textStatus.setText("ส่งขออนุมัติ");
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_status_o));

        }

        // For example, type "FYI" and story "Budget" show "FYI : Budget".
        holder.taxtDocStory.setText(box.getbox_type_name() + " : "+ box.getdoc_story());
        holder.textName.setText(box.getuser_create());

        // An empty value and the literal text "null" both count as having no reference code, which
        // shows a dash and the plain document label.
        if (box.getref_code().length() == 0 || box.getref_code().equals("") || box.getref_code().equals("null") || box.getref_code() == null) {

            holder.textRefCode.setText("-");
            holder.textDoc.setText("เอกสารอนุมัติ");

        } else {

            holder.textRefCode.setText(box.getref_code());
            holder.textDoc.setText("เอกสารอ้างอิง / อนุมัติ");

        }

        // Only the string "1" gets the transparent background; any other value, such as "0" or
        // empty, gets the primary colour.
        if (box.getread_status().equals("1")) {

            holder.LayoutRead.setBackgroundResource(R.color.Blacktransparent);

        } else {

            holder.LayoutRead.setBackgroundResource(R.color.colorPrimary);

        }

        // The cancel (delete) action is offered only for the "fw-in" and "fw-out" types; all other
        // types hide it completely.
        if (box.gettype().equals("fw-in") || box.gettype().equals("fw-out")) {

            holder.LayoutCancel.setVisibility(View.VISIBLE);

        } else {

            holder.LayoutCancel.setVisibility(View.GONE);

        }

        // formatdate-time
        if (box.getsent_date().length() == 0) {

            holder.textDateSend.setText("ไม่ได้ป้อนข้อมูลนี้");

        } else {

            // A non-empty date is formatted by CustomApplication.datemonthFull, and the raw
            // sent_time is appended after one space.
            String date_send = CustomApplication.datemonthFull(box.getsent_date());
            holder.textDateSend.setText(date_send + " " + box.getsent_time());

        }

        // The tooltip button appears only when there is flow_config text to show. Its listener is
        // still attached, but a GONE view cannot be tapped.
        if (box.getflow_config().length() != 0) {

            holder.LayoutToolTip.setVisibility(View.VISIBLE);

        } else {

            holder.LayoutToolTip.setVisibility(View.GONE);

        }

        holder.LayoutToolTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // flow_config is treated as HTML markup and rendered as styled text inside the
                // tooltip.
                String text = box.getflow_config();

                // On API 24 and above, the two-argument fromHtml is used with legacy mode. Older
                // devices use the one-argument form. Both branches build the same tooltip.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    // The tooltip is modal and focusable, opens above the tapped button with no
                    // arrow, and puts the text into tv_text of the tooltip_workflow layout.
                    new SimpleTooltip.Builder(context)
                            .anchorView(v)
                            .text(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .overlayMatchParent(true)
                            .transparentOverlay(false)
                            .animated(true)
                            .contentView(R.layout.tooltip_workflow, R.id.tv_text)
                            .focusable(true)
                            .build()
                            .show();

                } else {

                    //noinspection deprecation
                    new SimpleTooltip.Builder(context)
                            .anchorView(v)
                            .text(Html.fromHtml(text))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .overlayMatchParent(true)
                            .transparentOverlay(false)
                            .animated(true)
                            .contentView(R.layout.tooltip_workflow, R.id.tv_text)
                            .focusable(true)
                            .build()
                            .show();

                }

            }
        });

        holder.RippleCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Built from the root view's context, so the dialog belongs to the window that
                // holds the row.
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน !");
                sweetAlertDialog.setContentText("คุณต้องการลบรายการนี้ใช่หรือไม่ ?");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }

                });
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // The holder, not the bind position, is passed on, so the row's current
                        // position is looked up only when the delete succeeds.
                        LoadDataDelete(holder, v, box.getbox_id());
                    }

                });
                sweetAlertDialog.show();
            }
        });

        holder.RippleDetailApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras keys must match what ApproveDetailWorkFlow reads; the forward button
                // sends the identical set.
                Intent intent = new Intent(context, ApproveDetailWorkFlow.class);

                intent.putExtra("box_id", box.getbox_id());
                intent.putExtra("doc_story", box.getdoc_story());
                intent.putExtra("sys_doc", box.getsys_doc());
                intent.putExtra("ref_code", box.getref_code());
                intent.putExtra("file_ref_code", box.getfile_ref_code());
                intent.putExtra("box_type_name", box.getbox_type_name());
                intent.putExtra("displayDoc", box.getdisplayDoc());
                intent.putExtra("flow_config", box.getflow_config());
                intent.putExtra("user_create", box.getuser_create());
                intent.putExtra("sent_date", box.getsent_date());
                intent.putExtra("sent_time", box.getsent_time());
                intent.putExtra("comment", box.getcomment());
                intent.putExtra("doc_type_id", box.getdoc_type_id());
                intent.putExtra("step_number", box.getstep_number());
                intent.putExtra("app_integrate", box.getapp_integrate());
                intent.putExtra("seq_integrate", box.getseq_integrate());
                intent.putExtra("ref_link", box.getref_link());
                intent.putExtra("intent_status", box.getintent_status());

                // Needed because startActivity on a context that is not an Activity requires a new
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.RippleForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same extras as the detail screen, sent to the forward screen instead.
                Intent intent = new Intent(context, ForwardDataWorkFlow.class);

                intent.putExtra("box_id", box.getbox_id());
                intent.putExtra("doc_story", box.getdoc_story());
                intent.putExtra("sys_doc", box.getsys_doc());
                intent.putExtra("ref_code", box.getref_code());
                intent.putExtra("file_ref_code", box.getfile_ref_code());
                intent.putExtra("box_type_name", box.getbox_type_name());
                intent.putExtra("displayDoc", box.getdisplayDoc());
                intent.putExtra("flow_config", box.getflow_config());
                intent.putExtra("user_create", box.getuser_create());
                intent.putExtra("sent_date", box.getsent_date());
                intent.putExtra("sent_time", box.getsent_time());
                intent.putExtra("comment", box.getcomment());
                intent.putExtra("doc_type_id", box.getdoc_type_id());
                intent.putExtra("step_number", box.getstep_number());
                intent.putExtra("app_integrate", box.getapp_integrate());
                intent.putExtra("seq_integrate", box.getseq_integrate());
                intent.putExtra("ref_link", box.getref_link());
                intent.putExtra("intent_status", box.getintent_status());

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so a removal is counted at once.
        return arrayLeaveApproveInBoxes.size();
    }

    /**
     * Runs on the thread that posted it (the UI thread, via LoadDataDelete's handler) and expects
     * progressDialog to be set already. It reads the credentials, queues a POST, and on success
     * removes the row.
     */
    final void DeleteInbox(final MyViewHolder holder, final View v, final String BoxId) {

        /*  -----------------------------------------------------------------------------------
            ดึงข้อมูล UserID-Token
            -----------------------------------------------------------------------------------
         */

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // If the user is logged out, both values default to empty strings and are still sent.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        /*  -----------------------------------------------------------------------------------
            ลบรายการ
            -----------------------------------------------------------------------------------
         */
        StringRequest DeleteInbox = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=delete_data_inbox", new Response.Listener<String>() {
            // The body must be JSON with an integer StatusID; only 1 counts as success.
            @Override
            public void onResponse(String response) {

                // Dismissed first, so every outcome of a parsed or unparsed response clears the
                // spinner.
                progressDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException when StatusID is missing or not numeric, which
                    // leads to the toast in the catch block.
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1) {

                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("สำเร็จ!");
                        sweetAlertDialog.setContentText("ลบข้อมูลเรียบร้อย");
                        sweetAlertDialog.setConfirmText("ตกลง");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();

                                int position;
                                // The position is read at confirm time because earlier deletions
                                // may have shifted this row since it was bound.
                                position = holder.getAdapterPosition();
                                // The model is changed before notifying, so RecyclerView sees a
                                // list that matches the removal. notifyItemRangeChanged then
                                // rebinds the rows from that index onward.
                                arrayLeaveApproveInBoxes.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, arrayLeaveApproveInBoxes.size());

                                // For example, five entries before deletion leaves the label
                                // reporting four.
                                textSumGroup.setText("รายการทั้งหมด " + (arrayLeaveApproveInBoxes.size()) + " รายการ");

                            }

                        });
                        sweetAlertDialog.show();

                    } else {

                        progressDialog.dismiss();
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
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
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON ends up here and shows only a short error
                    // toast.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }, new Response.ErrorListener() {
            // Maps Volley's error classes to messages. NoConnectionError is a subclass of
            // NetworkError in Volley, so it is tested first to get the connection message. Any
            // other error type shows no toast, although the spinner is still dismissed.
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }) {
            // Volley form-encodes these values as the POST body, sending the token, user id and
            // box id.
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("box_id", BoxId);
                return params;
            }
            // Replaces null values with empty strings in the given map and returns the same map.
            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            // When the response has no header map, a copy with an empty map is built. The base
            // string parser, which reads the charset from the headers, then always gets a map.
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                if (response.headers == null) {
                    response = new NetworkResponse(response.statusCode, response.data, Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };
        // Sent through the app-wide request queue; Volley delivers both listeners on the main
        // thread.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(DeleteInbox);

    }

    /**
     * Shows a spinner that cannot be cancelled, waits about half a second on a worker thread, then
     * posts DeleteInbox back to the thread that created the handler. Called from a click, that is
     * the UI thread, which the dialogs need.
     */
    final void LoadDataDelete(final MyViewHolder holder, final View v, final String BoxId) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        // Not cancellable, so only the request callbacks close the spinner.
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The pause only delays the request; an interruption is ignored and the
                    // request is still posted.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        DeleteInbox(holder, v, BoxId);
                    }
                });
            }
        }).start();
    }

    /**
     * Opens a full-screen dialog whose web view loads the entry's file_ref_code URL. A loading
     * overlay stays until the first page finishes, and a close button sits on top.
     */
    private void ShowDialogWebView(final View v, final MyViewHolder holder, final DataArrayApproveInBox box) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_webview, null));

        final TextView cancel = dialog.findViewById(R.id.cancel);
        // Raised above the web view so the close button stays tappable over page content.
        cancel.bringToFront();

        final LinearLayout loading = dialog.findViewById(R.id.layout_loading);

        final CustomWebView webViewys = dialog.findViewById(R.id.webview);
        webViewys.getSettings().setJavaScriptEnabled(true);
        webViewys.getSettings().setBuiltInZoomControls(true);
        webViewys.getSettings().setSupportZoom(true);
        webViewys.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViewys.getSettings().setAllowFileAccess(true);
        webViewys.getSettings().setDomStorageEnabled(true);
        // Overview mode and a wide viewport make the page fit the dialog width, and zoom controls
        // let the user enlarge it.
        webViewys.getSettings().setLoadWithOverviewMode(true);
        webViewys.getSettings().setUseWideViewPort(true);
        webViewys.loadUrl(box.getfile_ref_code());
        webViewys.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // Hides the loading overlay once a page finishes; it is never shown again for
                // later navigations.
                loading.setVisibility(View.GONE);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a toast is shown; the loading overlay stays visible on failure.
                Toast.makeText(context, "ไม่สามารถดาวน์โหลดลิ้งข้อมูลได้", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Follows links inside this web view rather than handing them to another app.
                view.loadUrl(url);

                return true;
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog from its own close button.
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

}
