/*
 * Binds one group's outbox workflow documents to RecyclerView rows and turns each row's buttons
 * into server actions (delete, reminder email, resend and cancel) or into the detail and forward
 * screens. onBindViewHolder sets the status colour, reference text, read marker and the visibility
 * of each action from the item's fields. It then wires click listeners whose confirm dialogs call
 * a Load method. Each Load method shows the shared progressDialog, pauses 100 ms on a worker
 * thread and posts its request method through a Handler. That method reads USERID and TOKEN from
 * LoginPreferences into fields and queues a Volley POST; a StatusID of 1 in the reply then updates
 * the list, the item or the owning fragment.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayHeaderNameOutBox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.DataArrayApproveHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.DataArrayApproveOutBox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FragmentView.FragmentOutboxWorkflow;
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
 * Adapter for the rows of a single outbox group; the group's index is kept so that a delete which
 * empties the group can also drop it from the header list.
 */
public class  MyAdapterValueOutWorkflow extends RecyclerView.Adapter<MyAdapterValueOutWorkflow.MyViewHolder> {
    /**
     * Spinner shared by all four Load methods. Each call replaces it with a new dialog, and every
     * response or error callback dismisses whichever dialog the field holds when it runs.
     */
    private ProgressDialog progressDialog;
    /**
     * Rows shown by this adapter. getItemCount reads its size, and a successful delete removes
     * from it in place, so the caller holding the same list object sees the removal too.
     */
    private ArrayList<DataArrayApproveOutBox> dataArrayApproveOutBox;
    private Context context;
    /**
     * Owning fragment; only SendNewDoc uses it, calling setNewLimit after a successful resend.
     */
    private FragmentOutboxWorkflow fragmentOutboxWorkflow;
    /**
     * Label holding the row count, rewritten after each delete from the list's new size.
     */
    private TextView textSumGroup;
    /**
     * Group list drawn by the fragment's static header adapter; DeleteDataDoc removes the entry at
     * position once that group's own list has no items left.
     */
    private ArrayList<ArrayHeaderNameOutBox> arrayHeaderNameOutBoxes;
    /**
     * Index of this adapter's group inside arrayHeaderNameOutBoxes. The onBindViewHolder parameter
     * with the same name hides it inside that method, so only DeleteDataDoc reads this field.
     */
    private int position;
    /**
     * Outer list view, hidden once the last group has been removed.
     */
    private RecyclerView listData;
    /**
     * Preferences handle reopened by every request method rather than once in the constructor.
     */
    private SharedPreferences sp;
    /**
     * Set again from LoginPreferences at the start of each request method, falling back to an
     * empty string when a key is absent. getParams reads these fields when Volley builds the
     * request body.
     */
    private String UserID,TOKEN;
    /**
     * Sent as os_type, and only by SendNewDoc.
     */
    private String LogSystem = "android";
    /**
     * Holds every child view of a row, looked up once when the row is inflated. The ripple views
     * are the click targets; the Layout wrappers are what binding shows or hides, except delete,
     * whose ripple is toggled directly.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textDoc,textName,textRefCode,taxtDocStory,textDateSend,textStatus;
        public LinearLayout LayoutStatus,LayoutActionTop,LayoutDetail,LayoutCancel,LayoutAlert,LayoutSend,LayoutForward;
        public ImageView Tooltip;
        public MaterialRippleLayout LayoutToolTip,RippleDetailApprove,RippleCancel,RippleForward,RippleAlert,RippleDelete,RippleSend;
        public LinearLayout LayoutRead;
        public MyViewHolder(View itemView) {
            super(itemView);
            LayoutActionTop = itemView.findViewById(R.id.layout_action_top);
            textDoc = itemView.findViewById(R.id.text_doc);
            textStatus = itemView.findViewById(R.id.status);
            taxtDocStory = itemView.findViewById(R.id.doc_story);
            textName = itemView.findViewById(R.id.name);
            textRefCode = itemView.findViewById(R.id.ref_code);
            textDateSend = itemView.findViewById(R.id.date_send);
            LayoutStatus = itemView.findViewById(R.id.layout_status);
            LayoutDetail = itemView.findViewById(R.id.layout_detail);
            LayoutCancel = itemView.findViewById(R.id.layout_cancel);
            LayoutAlert = itemView.findViewById(R.id.layout_alert);
            LayoutSend = itemView.findViewById(R.id.layout_send);
            LayoutForward = itemView.findViewById(R.id.layout_forward);
            Tooltip = itemView.findViewById(R.id.tooltip);
            LayoutToolTip = itemView.findViewById(R.id.layout_tooltip);
            RippleDetailApprove = itemView.findViewById(R.id.detail_approve);
            RippleCancel = itemView.findViewById(R.id.cancel);
            RippleForward = itemView.findViewById(R.id.forward);
            RippleAlert = itemView.findViewById(R.id.alert);
            RippleDelete = itemView.findViewById(R.id.layout_delete);
            RippleSend = itemView.findViewById(R.id.send);
            LayoutRead = itemView.findViewById(R.id.read);
        }
    }

    /**
     * Stores the given references as they are, without copying, so removals made here are seen by
     * whoever else holds the same lists. position must be a valid index into
     * arrayHeaderNameOutBoxes for the group check after a delete to work.
     */
    public MyAdapterValueOutWorkflow(FragmentOutboxWorkflow fragmentOutboxWorkflow, Context context, ArrayList<DataArrayApproveOutBox> dataArray,TextView textSum,ArrayList<ArrayHeaderNameOutBox> arrayHeaderNameOutBoxes,int position,RecyclerView listData) {
        this.context = context;
        this.dataArrayApproveOutBox = dataArray;
        this.textSumGroup = textSum;
        this.fragmentOutboxWorkflow = fragmentOutboxWorkflow;
        this.arrayHeaderNameOutBoxes = arrayHeaderNameOutBoxes;
        this.position = position;
        this.listData = listData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_approve_workflow_history, parent, false);
        MyViewHolder holder =  new MyViewHolder(listItem);

        return holder;
    }

    /**
     * Runs for each bind, including recycled holders. Every background and visibility is therefore
     * set in both branches, and each click listener replaces the one left from the previous item.
     * Listeners capture this item object, not the bind-time position.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final DataArrayApproveOutBox item = dataArrayApproveOutBox.get(position);
        // Raises the action strip above its siblings in drawing order, so overlapping views in the
        // row do not cover its buttons.
        holder.LayoutActionTop.bringToFront();
        holder.textStatus.setText(item.getdoc_status_name());
        // Maps doc_status to a status background: "1" gives bg_status_o, while "0" and "2" both
        // give bg_status_r. Any other value, for example "3", gives bg_status_g. The nested if has
        // no braces, so the last else pairs with the outer test against "0".
        if (!item.getdoc_status().equals("0"))
            if (item.getdoc_status().equals("1"))
                holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_status_o));
            else if (item.getdoc_status().equals("2"))
                holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_status_r));
            else
                holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_status_g));
        else
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_status_r));
        // Joins the box type name and the document story with " : " in one line.
        holder.taxtDocStory.setText(item.getbox_type_name()+" : "+item.getdoc_story());

        holder.textName.setText(item.getuser_create());
        // A non-empty ref_code that is not the literal text "null" shows the reference label and
        // the code itself. Both inner branches set the same two texts, so file_ref_code does not
        // change what is shown. For ref_code "" or "null" the else branch shows the shorter label
        // and "-".
        if (item.getref_code().length() != 0 && !item.getref_code().equals("") && !item.getref_code().equals("null") && item.getref_code() != null) {
            if (item.getfile_ref_code().length() == 0) {
                holder.textDoc.setText("เอกสารอ้างอิง / อนุมัติ");
                holder.textRefCode.setText(item.getref_code());
            }else {
                holder.textRefCode.setText(item.getref_code());
                holder.textDoc.setText("เอกสารอ้างอิง / อนุมัติ");
            }
        }else{
            holder.textDoc.setText("เอกสารอนุมัติ");
            holder.textRefCode.setText("-");
        }

        // A read_status of "1" gives the read marker a translucent black; any other value,
        // including "0", uses colorPrimary.
        if (item.getread_status().equals("1")){
            holder.LayoutRead.setBackgroundResource(R.color.Blacktransparent);
        }else{
            holder.LayoutRead.setBackgroundResource(R.color.colorPrimary);
        }

        // Each hide flag shows its action only for the exact text "show". Any other value, even
        // "Show" or an empty string, sets GONE so the hidden action takes no space in the row.
        if (item.gethideForward().equals("show")) {
            holder.LayoutForward.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutForward.setVisibility(View.GONE);
        }

        if (item.gethideCancel().equals("show")) {
            holder.LayoutCancel.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutCancel.setVisibility(View.GONE);
        }

        // Unlike the other actions, delete toggles the ripple itself rather than a wrapping
        // layout.
        if (item.gethideDelete().equals("show")) {
            holder.RippleDelete.setVisibility(View.VISIBLE);
        } else {
            holder.RippleDelete.setVisibility(View.GONE);
        }

        if (item.gethideSendApprove().equals("show")) {
            holder.LayoutSend.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutSend.setVisibility(View.GONE);
        }

        // hideSendEmail controls the reminder-email action; CancelDoc later rewrites this flag
        // from the server's hideAlert value.
        if (item.gethideSendEmail().equals("show")) {
            holder.LayoutAlert.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutAlert.setVisibility(View.GONE);
        }
        // The sent date is formatted by CustomApplication.datemonthFull, and the sent time is
        // appended after one space.
        String date = CustomApplication.datemonthFull(item.getsent_date());

        holder.textDateSend.setText(date+" "+item.getsent_time());

        // The tooltip button appears only when flow_config has text, because that text is the
        // tooltip body; an empty string hides the button.
        if (item.getflow_config().length() != 0){
            holder.LayoutToolTip.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutToolTip.setVisibility(View.GONE);
        }
        holder.LayoutToolTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // flow_config is parsed as HTML. API 24 and later use the overload with
                // FROM_HTML_MODE_LEGACY, and older devices use the one-argument form.
                final String tooltip_text = item.getflow_config();
                SimpleTooltip tooltip;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                     // Modal tooltip above the tapped view, with no arrow and a full-screen,
                     // non-transparent overlay. Its text goes into tv_text of tooltip_workflow,
                     // and it takes focus while shown.
                     tooltip = new SimpleTooltip.Builder(context)
                            .anchorView(v)
                            .text(Html.fromHtml(tooltip_text,Html.FROM_HTML_MODE_LEGACY))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .overlayMatchParent(true)
                            .transparentOverlay(false)
                            .animated(true)
                            .contentView(R.layout.tooltip_workflow, R.id.tv_text)
                            .focusable(true)
                            .build();

                }else {
                    // Same builder settings as the branch above; only the HTML parsing call
                    // differs.
                    tooltip = new SimpleTooltip.Builder(context)
                            .anchorView(v)
                            .text(Html.fromHtml(tooltip_text))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .overlayMatchParent(true)
                            .transparentOverlay(false)
                            .animated(true)
                            .contentView(R.layout.tooltip_workflow, R.id.tv_text)
                            .focusable(true)
                            .build();
                }
                // A new tooltip is built and shown on each tap; nothing keeps a reference to it
                // afterwards.
                tooltip.show();
            }
        });
        holder.RippleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each dialog is built on the context of the tapped view's root, the window
                // showing the row, rather than on the adapter's stored context.
                new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("ยืนยันบันทึก!")
                        .setContentText("ลบข้อมูลรายการเอกสาร เลขที่เอกสาร "+item.getsys_doc()+" ")
                        .setConfirmText("บันทึก")
                        .setCancelText("ยกเลิก")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // The holder is passed so the row's position can be read when the
                                // server answers. box_id is the key the server deletes by.
                                LoadDeleteDataDoc(holder,v, item.getbox_id());
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });
        holder.RippleDetailApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with eighteen of the item's fields as extras, each under
                // a key equal to the field name.
                Intent intent = new Intent(context, ApproveDetailWorkFlow.class);
                intent.putExtra("box_id",item.getbox_id());
                intent.putExtra("doc_story",item.getdoc_story());
                intent.putExtra("sys_doc",item.getsys_doc());
                intent.putExtra("ref_code",item.getref_code());
                intent.putExtra("file_ref_code",item.getfile_ref_code());
                intent.putExtra("box_type_name",item.getbox_type_name());
                intent.putExtra("displayDoc",item.getdisplayDoc());
                intent.putExtra("flow_config",item.getflow_config());
                intent.putExtra("user_create",item.getuser_create());
                intent.putExtra("sent_date",item.getsent_date());
                intent.putExtra("sent_time",item.getsent_time());
                intent.putExtra("comment",item.getcomment());
                intent.putExtra("doc_type_id",item.getdoc_type_id());
                intent.putExtra("step_number",item.getstep_number());
                intent.putExtra("app_integrate",item.getapp_integrate());
                intent.putExtra("seq_integrate",item.getseq_integrate());
                intent.putExtra("ref_link",item.getref_link());
                intent.putExtra("intent_status",item.getintent_status());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                // Activity, such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        holder.RippleForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forward screen receives the same eighteen extras, under the same keys, as
                // the detail screen, so a key added to one listener is not seen by the other
                // screen unless it is added there too.
                Intent intent = new Intent(context, ForwardDataWorkFlow.class);
                intent.putExtra("box_id",item.getbox_id());
                intent.putExtra("doc_story",item.getdoc_story());
                intent.putExtra("sys_doc",item.getsys_doc());
                intent.putExtra("ref_code",item.getref_code());
                intent.putExtra("file_ref_code",item.getfile_ref_code());
                intent.putExtra("box_type_name",item.getbox_type_name());
                intent.putExtra("displayDoc",item.getdisplayDoc());
                intent.putExtra("flow_config",item.getflow_config());
                intent.putExtra("user_create",item.getuser_create());
                intent.putExtra("sent_date",item.getsent_date());
                intent.putExtra("sent_time",item.getsent_time());
                intent.putExtra("comment",item.getcomment());
                intent.putExtra("doc_type_id",item.getdoc_type_id());
                intent.putExtra("step_number",item.getstep_number());
                intent.putExtra("app_integrate",item.getapp_integrate());
                intent.putExtra("seq_integrate",item.getseq_integrate());
                intent.putExtra("ref_link",item.getref_link());
                intent.putExtra("intent_status",item.getintent_status());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        holder.RippleAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Confirming runs LoadSendAletMail; cancelling only closes the dialog, and no
                // request is made.
                new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("ยืนยันบันทึก?")
                        .setContentText("ส่ง Email เตือนผู้อนุมัติ ")
                        .setConfirmText("บันทึก")
                        .setCancelText("ยกเลิก")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // The whole item is passed because the reminder request needs its
                                // sys_doc, user_create and doc_story.
                                LoadSendAletMail(holder,v,item);
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });
        holder.RippleCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("ยืนยันบันทึก!")
                        .setContentText("ยกเลิกการอนุมัติ ")
                        .setConfirmText("บันทึก")
                        .setCancelText("ยกเลิก")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // The item itself is passed so the success handler can write the
                                // server's new status and flags into it.
                                LoadCancelDoc(holder,v,item);
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });
        holder.RippleSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("ยืนยันบันทึก!")
                        .setContentText("ส่งรายการเข้ากลุ่มเอกสารขาเข้า "+" ")
                        .setConfirmText("บันทึก")
                        .setCancelText("ยกเลิก")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Resend posts only sys_doc; on success the fragment's setNewLimit
                                // runs instead of a change to this adapter's list.
                                LoadSendNewDoc(holder,v,item);
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });
    }
    /**
     * Shows a non-cancelable spinner titled with saveloaddingtitle, then hands off to
     * DeleteDataDoc. The spinner closes only through DeleteDataDoc's response or error listener.
     */
    final  void LoadDeleteDataDoc(final MyViewHolder holder,final View v, final String box_id){
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Start lengthy operation in a background thread
        final Handler handler = new Handler();
        // The Handler was created without a looper argument, so it posts to the thread that called
        // this method, which is the UI thread when it is reached from a dialog click.
        Thread background = new Thread(new Runnable() {
            public void run() {
                try {
                    // A 100 ms pause on the worker thread lets the spinner draw before the request
                    // is built. An interrupt lands in the catch below and ends the thread without
                    // posting anything.
                    Thread.sleep(100);

                    // Run the request back on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            DeleteDataDoc(holder,v,box_id);
                        }
                    });



                } catch (Throwable t) {
                    // just end the background thread
                }
            }
        });
        background.start();
    }
    /**
     * Queues a POST carrying TOKEN, User_id and box_id, and turns the reply into a success or
     * error dialog.
     */
    final  void DeleteDataDoc(final MyViewHolder holder,final View v, final String box_id){
        // Login values are read again for each request, so a token saved after this adapter was
        // created is the one sent.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.workflow.example/application/sql_ews.php?mode=delete_data_inbox",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the spinner closes on success, on a failure
                        // status and on an unreadable body alike.
                        progressDialog.dismiss();
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws JSONException when StatusID is missing or not a
                            // number, which routes to the toast in the catch below.
                            int StatusID = jsonObject.getInt("StatusID");
                            SweetAlertDialog pDialog;
                            // Only a StatusID of 1 counts as success; every other value, such as
                            // 0, shows the retry error dialog.
                            if (StatusID == 1){
                                pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("สำเร็จ!");
                                pDialog.setContentText("ลบข้อมูลเรียบร้อย");
                                pDialog.setConfirmText("ตกลง");
                                // Not cancelable, so the list changes only when the user presses
                                // the confirm button.
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // The position is read when the dialog is confirmed, not
                                        // taken from the bind, because earlier removals may have
                                        // shifted this row while the request was running.
                                        int adapterPosition = holder.getAdapterPosition();
                                        // Example: with 3 rows and this row at index 1, the list
                                        // drops to 2 rows, row 1 is animated out, the rows from
                                        // index 1 onward rebind, and the label reports 2.
                                        dataArrayApproveOutBox.remove(adapterPosition);
                                        notifyItemRemoved(adapterPosition);
                                        notifyItemRangeChanged(adapterPosition, dataArrayApproveOutBox.size());
                                        textSumGroup.setText("รายการทั้งหมด "+dataArrayApproveOutBox.size()+" รายการ");
                                        // Uses the group at the field position, not the row index.
                                        // When that group's own list is empty, the group is
                                        // removed and the fragment's static header adapter is told
                                        // to redraw everything.
                                        ArrayList<DataArrayApproveOutBox> dataOutBox = arrayHeaderNameOutBoxes.get(position).getarrayApproveOutBox();
                                        if (dataOutBox.size() <= 0){
                                            arrayHeaderNameOutBoxes.remove(position);
                                            FragmentOutboxWorkflow.myAdapterCompHeaderOutBox.notifyDataSetChanged();
                                        }
                                        // With no groups left, the whole list view is hidden.
                                        if (arrayHeaderNameOutBoxes.size() <= 0){
                                            listData.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }else {
                                progressDialog.dismiss();
                                pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("แจ้งเตือน!");
                                pDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                            }
                            pDialog.show();

                        }catch (JSONException e){
                            progressDialog.dismiss();
                            e.printStackTrace();

                            // A body that is not valid JSON gets a short error toast and no
                            // dialog.
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Maps the Volley error class to a message. Timeout and NoConnection are
                        // tested before NetworkError because NoConnectionError is a subclass of
                        // NetworkError and would otherwise get the generic network message.
                        progressDialog.dismiss();
                        String message = "";
                        if (error instanceof TimeoutError  || error instanceof NoConnectionError) {
                            message ="เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof AuthFailureError) {
                            message ="เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                        } else if (error instanceof ServerError) {
                            message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                        } else if (error instanceof NetworkError) {
                            message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof ParseError) {
                            // Parse errors print their stack trace and show a fixed English
                            // message.
                            error.printStackTrace();
                            message = "Error : ParseError";
                        } else {
                            // Any other VolleyError type ends here with no toast; the spinner has
                            // already been dismissed above.
                            return;
                        }
                        TastyToast.makeText(context, message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                // Built when Volley prepares the body. TOKEN and UserID come from the fields as
                // they are at that moment, and box_id from the confirmed row.
                Map<String, String> parameters  = new HashMap<>();
                parameters.put("TOKEN",TOKEN);
                parameters.put("User_id",UserID);
                parameters.put("box_id",box_id);
                return parameters;
            }

            // Replaces null headers with an empty map before StringRequest reads the charset from
            // them. With no Content-Type header, the superclass falls back to its default charset.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                NetworkResponse networkResponse = response;
                if (networkResponse.headers == null) {
                    networkResponse = new NetworkResponse(response.statusCode, response.data, Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs);

                }

                return super.parseNetworkResponse(networkResponse);
            }
        }
                ;
        // Adding our request to the queue.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }
    /**
     * Same spinner, pause and post sequence as the delete path, but the spinner is titled with
     * loaddingtitle and the step posted is SendAletMail.
     */
    final  void LoadSendAletMail(final MyViewHolder holder, final View v, final DataArrayApproveOutBox item){
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Start lengthy operation in a background thread
        final Handler handler = new Handler();
        Thread background = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);

                    // Run the request back on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            SendAletMail(holder,v,item);
                        }
                    });

                } catch (Throwable t) {
                    // just end the background thread
                }
            }
        });
        background.start();
    }
    /**
     * POSTs TOKEN, User_id, sys_doc, user_create and doc_story. A success only shows a
     * confirmation, since nothing about the row changes.
     */
    final  void  SendAletMail(final MyViewHolder holder, final View v, final DataArrayApproveOutBox item){
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.workflow.example/application/sql_ews.php?mode=sendAlertMailWorkflow",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            int StatusID = jsonObject.getInt("StatusID");
                            SweetAlertDialog pDialog;
                            // StatusID 1 shows a success dialog whose button only closes it; every
                            // other value shows the retry error dialog.
                            if (StatusID == 1){
                                pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("สำเร็จ");
                                pDialog.setContentText("ส่ง Email เตือนผู้อนุมัติเรียบร้อย");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                            }else {
                                progressDialog.dismiss();
                                pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("แจ้งเตือน");
                                pDialog.setContentText("ส่ง Email เตือนผู้อนุมัติผิดพลาดกรุณาลองใหม่");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                            }
                            pDialog.show();

                        }catch (JSONException e){
                            // Unparsable replies are handled as in the other request methods:
                            // spinner closed and error toast shown.
                            progressDialog.dismiss();
                            e.printStackTrace();

                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same mapping from error class to message as the other request methods;
                        // unlisted error types return silently.
                        progressDialog.dismiss();
                        String message = "";
                        if (error instanceof TimeoutError  || error instanceof NoConnectionError) {
                            message ="เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof AuthFailureError) {
                            message ="เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                        } else if (error instanceof ServerError) {
                            message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                        } else if (error instanceof NetworkError) {
                            message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            message = "Error : ParseError";
                        } else {
                            return;
                        }
                        TastyToast.makeText(context, message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                // The author and story are sent alongside sys_doc; the reminder reads nothing else
                // from the item.
                Map<String, String> parameters  = new HashMap<>();
                parameters.put("TOKEN",TOKEN);
                parameters.put("User_id",UserID);
                parameters.put("sys_doc",item.getsys_doc());
                parameters.put("user_create",item.getuser_create());
                parameters.put("doc_story",item.getdoc_story());
                return parameters;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Null headers become an empty map so that the superclass's charset lookup has a
                // map to read.
                NetworkResponse networkResponse = response;
                if (networkResponse.headers == null) {
                    networkResponse = new NetworkResponse(response.statusCode, response.data, Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs);

                }

                return super.parseNetworkResponse(networkResponse);
            }
        }
                ;
        // Adding our request to the queue.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }
    /**
     * Spinner titled with saveloaddingtitle, then SendNewDoc is posted to the calling thread after
     * the 100 ms pause.
     */
    final  void LoadSendNewDoc(final MyViewHolder holder, final View v, final DataArrayApproveOutBox item){
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Start lengthy operation in a background thread
        final Handler handler = new Handler();
        Thread background = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);

                    // Run the request back on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            SendNewDoc(holder,v,item);
                        }
                    });



                } catch (Throwable t) {
                    // just end the background thread
                }
            }
        });
        background.start();
    }
    /**
     * POSTs TOKEN, User_id, sys_doc and os_type, the last taken from LogSystem, and reports the
     * outcome in a dialog.
     */
    final  void  SendNewDoc(final MyViewHolder holder, final View v, final DataArrayApproveOutBox item){
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.workflow.example/application/sql_ews.php?mode=ResendDocWorkflow",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            int StatusID = jsonObject.getInt("StatusID");
                            SweetAlertDialog pDialog;
                            // Only StatusID 1 reaches the success branch; the list is changed only
                            // after its confirm button is pressed.
                            if (StatusID == 1){
                                pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("สำเร็จ");
                                pDialog.setContentText("บันทึกข้อมูลเรียบร้อย");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // The rows here are left as they are; after the dialog
                                        // closes, the fragment's setNewLimit is called.
                                        fragmentOutboxWorkflow.setNewLimit();
                                    }
                                });
                            }else {
                                progressDialog.dismiss();
                                pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("แจ้งเตือน");
                                pDialog.setContentText("บันทึกข้อมูลผิดพลาด กรุณาลองใหม่");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                            }
                            pDialog.show();

                        }catch (JSONException e){
                            progressDialog.dismiss();
                            e.printStackTrace();

                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlisted error types return without a toast, leaving the user with only
                        // the closed spinner.
                        progressDialog.dismiss();
                        String message = "";
                        if (error instanceof TimeoutError  || error instanceof NoConnectionError) {
                            message ="เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof AuthFailureError) {
                            message ="เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                        } else if (error instanceof ServerError) {
                            message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                        } else if (error instanceof NetworkError) {
                            message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            message = "Error : ParseError";
                        } else {
                            return;
                        }
                        TastyToast.makeText(context, message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters  = new HashMap<>();
                parameters.put("TOKEN",TOKEN);
                parameters.put("User_id",UserID);
                parameters.put("sys_doc",item.getsys_doc());
                // The only request that reports the platform; the value is the fixed string held
                // in LogSystem.
                parameters.put("os_type",LogSystem);
                return parameters;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                NetworkResponse networkResponse = response;
                // Same empty-header substitution as in the other requests, so parsing does not
                // read a null map.
                if (networkResponse.headers == null) {
                    networkResponse = new NetworkResponse(response.statusCode, response.data, Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs);

                }

                return super.parseNetworkResponse(networkResponse);
            }
        }
                ;
        // Adding our request to the queue.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }
    /**
     * Spinner titled with saveloaddingtitle, then CancelDoc is posted to the calling thread after
     * the 100 ms pause.
     */
    final  void LoadCancelDoc(final MyViewHolder holder, final View v, final DataArrayApproveOutBox item){
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Start lengthy operation in a background thread
        final Handler handler = new Handler();
        Thread background = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);

                    // Run the request back on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            CancelDoc(holder,v,item);
                        }
                    });



                } catch (Throwable t) {
                    // just end the background thread
                }
            }
        });
        background.start();
    }
    /**
     * POSTs TOKEN, User_id and sys_doc. On success it copies the status and action flags returned
     * by the server into the item and rebinds the rows.
     */
    final  void  CancelDoc(final MyViewHolder holder, final View v, final DataArrayApproveOutBox item){
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.workflow.example/application/sql_ews.php?mode=CancelDocWorkflow",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // The raw reply, token, user id and endpoint are passed to
                        // SaveLogResponseAPIContext before parsing, so the call runs even when the
                        // body later fails to parse.
                        CustomApplication.SaveLogResponseAPIContext(context,response,TOKEN,UserID,"https://api.workflow.example/application/sql_ews.php?mode=CancelDocWorkflow");
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            int StatusID = jsonObject.getInt("StatusID");
                            SweetAlertDialog pDialog;
                            if (StatusID == 1){
                                // All six fields are read before any dialog is built. A missing
                                // key throws JSONException, which skips the success dialog and
                                // leaves the item unchanged.
                                final String doc_status = jsonObject.getString("doc_status");
                                final String doc_status_name = jsonObject.getString("doc_status_name");
                                final String hideDelete = jsonObject.getString("hideDelete");
                                final String hideAlert = jsonObject.getString("hideAlert");
                                final String hideSend = jsonObject.getString("hideSend");
                                final String hideCancel = jsonObject.getString("hideCancel");
                                pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("สำเร็จ");
                                pDialog.setContentText("ยกเลิกรายการเรียบร้อย");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // Server values replace the item's status and flags:
                                        // hideAlert feeds the email flag and hideSend the
                                        // send-approve flag, which are the fields onBindViewHolder
                                        // reads for those two actions.
                                        item.setDoc_status(doc_status);
                                        item.setDoc_status_name(doc_status_name);
                                        item.setHideDelete(hideDelete);
                                        item.setHideSendEmail(hideAlert);
                                        item.setHideSendApprove(hideSend);
                                        item.setHideCancel(hideCancel);
                                        int adapterPosition = holder.getAdapterPosition();
                                        // Rebinding from this row onward reruns onBindViewHolder
                                        // for it, which recolours the status and applies the new
                                        // visibilities.
                                        notifyItemRangeChanged(adapterPosition, dataArrayApproveOutBox.size());
                                    }
                                });
                            }else {
                                // Any StatusID other than 1 leaves the item untouched and shows
                                // the retry error dialog.
                                progressDialog.dismiss();
                                pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("แจ้งเตือน");
                                pDialog.setContentText("ยกเลิกรายการผิดพลาด กรุณาลองใหม่");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                            }
                            pDialog.show();

                        }catch (JSONException e){
                            progressDialog.dismiss();
                            e.printStackTrace();

                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closes the spinner first, then picks a message by error class.
                        progressDialog.dismiss();
                        String message = "";
                        if (error instanceof TimeoutError  || error instanceof NoConnectionError) {
                            message ="เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof AuthFailureError) {
                            message ="เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                        } else if (error instanceof ServerError) {
                            message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                        } else if (error instanceof NetworkError) {
                            message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            message = "Error : ParseError";
                        } else {
                            return;
                        }
                        TastyToast.makeText(context, message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                // Only the token, user id and sys_doc are sent; the new status arrives in the
                // reply.
                Map<String, String> parameters  = new HashMap<>();
            parameters.put("TOKEN",TOKEN);
            parameters.put("User_id",UserID);
            parameters.put("sys_doc",item.getsys_doc());
            return parameters;
        }





            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Without this swap, a response with null headers would reach the superclass's
                // charset lookup with no map to read.
                NetworkResponse networkResponse = response;
                if (networkResponse.headers == null) {
                    networkResponse = new NetworkResponse(response.statusCode, response.data, Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs);

                }

                return super.parseNetworkResponse(networkResponse);
            }
        }
           ;
        // Adding our request to the queue.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Shows the item's file_ref_code in a web view inside a dialog styled AppTheme_AppBarOverlay.
     * A loading layout stays up until a page finishes, and a cancel text sits above the page.
     */
    private void ShowDialogWebView(View v,MyViewHolder holder, DataArrayApproveHistory item) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.dialog_webview, null);
        dialog.setContentView(view);
        // Views are found through the dialog after setContentView, because the dialog's window now
        // holds the inflated layout.
        final TextView cancel = dialog.findViewById(R.id.cancel);
        cancel.bringToFront();
        final LinearLayout loading = dialog.findViewById(R.id.layout_loading);
        final CustomWebView webView = dialog.findViewById(R.id.webview);
        // Turns on script, automatic script-opened windows, file access, DOM storage and zoom.
        // Overview mode together with a wide viewport scales the page to the dialog's width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // The stored file_ref_code is used directly as the page address.
        String url =item.getfile_ref_code();
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the loading layout whenever a page finishes, error pages included.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(context, "ไม่สามารถดาวน์โหลดลิ้งข้อมูลได้", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel runs any cancel listener and closes the dialog, and dismiss then asks it
                // to close as well.
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Reads the live list size, so the count matches a removal made in DeleteDataDoc as soon as
     * notifyItemRemoved is called.
     */
    @Override
    public int getItemCount() {
        return dataArrayApproveOutBox.size();
    }
}
