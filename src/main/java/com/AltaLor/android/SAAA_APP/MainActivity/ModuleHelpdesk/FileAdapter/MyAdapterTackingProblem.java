/*
 * Binds help-desk tracking records to RecyclerView rows and runs two row actions: a read-only
 * detail dialog and a delete request that carries a comment. On bind, each row shows its 1-based
 * list position, the record's fields and a status card tinted from the record's color string. The
 * delete path runs in this order: the row's DeleteWork click, then ShowDialogComment, a
 * confirmation alert, LoadDeleteWork and finally DeleteWork, which POSTs through Volley. When the
 * server returns StatusID 1 and the user confirms, the record is removed from the shared list and
 * the external row counter is decremented. The progressDialog field is shared: LoadDeleteWork
 * creates it and DeleteWork's callbacks dismiss it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.LayoutedTextView;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayTrackingProblem;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterTackingProblem extends RecyclerView.Adapter<MyAdapterTackingProblem.MyViewHolder> {
    /**
     * Held by reference, not copied, so removals in DeleteWork also change the list the caller
     * passed in.
     */
    private ArrayList<ArrayTrackingProblem> arrayTrackingProblems;
    Context context;
    private Activity activity;
    /**
     * The login preferences and the credential fields below are refilled on every DeleteWork call
     * and read later by that request's getParams.
     */
    private SharedPreferences loginPreferences;
    /**
     * Created and shown in LoadDeleteWork, then dismissed by DeleteWork's response or error
     * callbacks, so DeleteWork relies on LoadDeleteWork having run first.
     */
    private ProgressDialog progressDialog;
    private String UserID;
    private String TOKEN;
    /**
     * An external counter whose text must be a plain integer, because a successful delete parses
     * it and writes back one less.
     */
    private TextView textNumRow;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_tacking_problem, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ArrayTrackingProblem arrayTrackingProblem = arrayTrackingProblems.get(position);
        // Converts the 0-based adapter position to a 1-based queue number, so position 0 shows
        // "1".
        holder.textQueue.setText((position + 1) + "");
        holder.textStatus.setText(arrayTrackingProblem.getproblem_status_name());

        // An empty color is skipped. A value Color.parseColor cannot read throws
        // IllegalArgumentException, which is caught. In both cases the card shows the layout's
        // default background.
        holder.cardStatus.setCardBackgroundColor(holder.defaultStatusColor);
        if (arrayTrackingProblem.getproblem_status_color().length() != 0) {
            try {
                holder.cardStatus.setCardBackgroundColor(Color.parseColor(arrayTrackingProblem.getproblem_status_color()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.textWorkID.setText(arrayTrackingProblem.getworkorder_id());
        // The stored date goes through CustomApplication.dateThai for display and is joined to the
        // time with two spaces.
        String dateEn = arrayTrackingProblem.getoperate_date();
        final String dateTH = CustomApplication.dateThai(dateEn);
        holder.textDateTime.setText(dateTH + "  " + arrayTrackingProblem.getoperate_time());
        holder.textProblemType.setText(arrayTrackingProblem.getproblem_type());
        holder.textSystem.setText(arrayTrackingProblem.getsystem());
        holder.textProblem.setText(arrayTrackingProblem.getproblem());
        String HTMLPproblemReceipt = arrayTrackingProblem.getproblem_recipint();
        // From API 24 the flag-taking Html.fromHtml overload is used with legacy mode; older
        // devices fall back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textProblemRecipint.setText(Html.fromHtml(HTMLPproblemReceipt, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.textProblemRecipint.setText(Html.fromHtml(HTMLPproblemReceipt));
        }
        String HTMLPproblemDetail = arrayTrackingProblem.getproblem_detail();
        // The detail text is set as plain text and is not passed through Html.fromHtml like the
        // recipient field.
        holder.textProblemDetail.setText(HTMLPproblemDetail);
        // The delete action is shown only when the status string is exactly "1"; every other value
        // hides it with GONE, so it takes no space.
        if (arrayTrackingProblem.getproblem_status().equals("1")) {
            holder.layoutDelete.setVisibility(View.VISIBLE);
        } else {
            holder.layoutDelete.setVisibility(View.GONE);
        }
        // Status "5" and "6" get fixed hex colors. Status "4" and any other value get the White
        // color resource. Every branch sets the color, so a recycled holder never keeps an earlier
        // row's text color.
        int color;
        if (arrayTrackingProblem.getproblem_status().equals("4")) {
            color = context.getResources().getColor(R.color.White);
            holder.textStatus.setTextColor(color);
        } else {
            if (arrayTrackingProblem.getproblem_status().equals("5")) {
                color = Color.parseColor("#2AB62A");
                holder.textStatus.setTextColor(color);
            } else {
                if (arrayTrackingProblem.getproblem_status().equals("6")) {
                    color = Color.parseColor("#BDAD16");
                    holder.textStatus.setTextColor(color);
                } else {
                    color = context.getResources().getColor(R.color.White);
                    holder.textStatus.setTextColor(color);
                }
            }
        }

        // Listeners are set again on every bind so a recycled holder opens dialogs for the record
        // it now shows, not for one it showed earlier.
        holder.DeleteWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ShowDialogComment(view, holder, arrayTrackingProblem);
            }
        });
        holder.DetailWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ShowDialogDetail(holder, view, arrayTrackingProblem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so it drops at once when DeleteWork
        // removes an item.
        return arrayTrackingProblems.size();
    }

    /**
     * Caches one row's child views so binding does not look them up again on each scroll.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textQueue, textStatus, textWorkID, textDateTime, textProblemType, textSystem, textProblem, textProblemRecipint, textDetailAll, textDelete;
        public LayoutedTextView textProblemDetail;
        public CardView cardStatus;
        public MaterialRippleLayout DeleteWork, DetailWork;
        public LinearLayout layoutDelete, layoutAction;
        public View viewAction;
        /**
         * The card color from the inflated layout, used to reset tinting before each bind applies
         * a record color.
         */
        private ColorStateList defaultStatusColor;

        public MyViewHolder(View v) {
            super(v);
            textQueue = v.findViewById(R.id.queue);
            textStatus = v.findViewById(R.id.status);
            textWorkID = v.findViewById(R.id.work_id);
            textDateTime = v.findViewById(R.id.operate_date_time);
            textProblemType = v.findViewById(R.id.problem_type);
            textSystem = v.findViewById(R.id.system);
            textProblem = v.findViewById(R.id.problem);
            textProblemRecipint = v.findViewById(R.id.problem_recipint);
            textProblemDetail = v.findViewById(R.id.problem_detail);
            cardStatus = v.findViewById(R.id.card_status);
            // Must be read here, before any bind tints the card; read later, it would capture a
            // record's color instead of the layout default.
            defaultStatusColor = cardStatus.getCardBackgroundColor();
            DeleteWork = v.findViewById(R.id.delete_work);
            DetailWork = v.findViewById(R.id.detail_work);
            layoutDelete = v.findViewById(R.id.layout_delete);
            layoutAction = v.findViewById(R.id.layout_action);
            textDetailAll = v.findViewById(R.id.text_detail_all);
            textDelete = v.findViewById(R.id.text_delete);
            viewAction = v.findViewById(R.id.view_action);

        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public MyAdapterTackingProblem(Context context, ArrayList<ArrayTrackingProblem> arrayTrackingProblems, TextView textNumRow, Activity activity) {
        // The context is used for resources, preferences, toasts and nested adapters. Dialogs take
        // their context from the clicked view's root instead.
        this.context = context;
        this.arrayTrackingProblems = arrayTrackingProblems;
        this.textNumRow = textNumRow;
        this.activity = activity;
    }

    /**
     * Reads the credentials, then queues a POST carrying the work order id and comment. Volley
     * runs the callbacks on the main thread, where they close the progress dialog and show the
     * outcome.
     */
    final void DeleteWork(final MyViewHolder holder, final View view, final ArrayTrackingProblem arrayTrackingProblem, final String AddComment) {
        // Missing keys default to empty strings, so the request is still sent and the server
        // decides how to answer.
        loginPreferences = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = loginPreferences.getString("USERID", "");
        TOKEN = loginPreferences.getString("TOKEN", "");

        // The request body comes from getParams below. The response is expected to be a JSON
        // object with an integer StatusID.
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://helpdesk-api.example/application/sql_ews.php?mode=delete_work", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-integer StatusID makes getInt throw JSONException, which
                    // the catch below handles with a toast.
                    if (jsonObject.getInt("StatusID") == 1) {
                        // Built on the clicked view's root context so the alert attaches to the
                        // window that holds the list.
                        SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("สำเร็จ!");
                        pDialog.setContentText("ยกเลิกรายการเรียบร้อย");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // The position is read when the user confirms, not captured at
                                // bind time, because earlier removals may have moved this row.
                                int position = holder.getAdapterPosition();
                                arrayTrackingProblems.remove(position);
                                notifyItemRemoved(position);
                                // Rebinds every row from the removed index onward so their queue
                                // numbers shift. Removing index 2 of 5 turns labels 4 and 5 into 3
                                // and 4.
                                notifyItemRangeChanged(position, arrayTrackingProblems.size());
                                // Decrements the external counter, for example "7" becomes "6".
                                // Text that is not an integer makes parseInt throw
                                // NumberFormatException.
                                int numRowText = (Integer.parseInt(textNumRow.getText().toString())) - 1;
                                textNumRow.setText(String.valueOf(numRowText));
                            }
                        });
                        pDialog.show();
                    } else {
                        // Any StatusID other than 1 shows an error alert and leaves the list
                        // unchanged.
                        progressDialog.dismiss();
                        SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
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
                    }
                } catch (JSONException e) {
                    // Reached when the body is not valid JSON or lacks StatusID; the list stays
                    // unchanged.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Order matters here: in Volley, NoConnectionError is a subclass of NetworkError,
                // so it must be tested before the NetworkError branch to get the timeout message.
                // Error types matched by no branch only close the progress dialog.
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
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("workorder_id", arrayTrackingProblem.getworkorder_id());
                params.put("comment", AddComment);
                return params;
            }

            private Map<String, String> checkParams(Map<String, String> map) {
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // StringRequest reads the response charset from the headers, so a null map would
                // break parsing. It is swapped for an empty one, which lets the default charset
                // apply.
                if (response.headers == null) {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(strReq);
    }

    /**
     * Shows a spinner the user cannot cancel, waits 500 ms on a worker thread, then posts
     * DeleteWork back to the handler's thread. This order ensures progressDialog exists before
     * DeleteWork's callbacks dismiss it.
     */
    final void LoadDeleteWork(final MyViewHolder holder, final View view, final ArrayTrackingProblem arrayTrackingProblem, final String AddComment) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The no-argument Handler binds to the calling thread's Looper, so this must run on the
        // main thread, as it does from a click listener, for DeleteWork to run there.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption is ignored and DeleteWork is still posted, possibly before
                    // the full 500 ms has passed.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeleteWork(holder, view, arrayTrackingProblem, AddComment);
                    }
                });
            }
        }).start();
    }

    /**
     * Opens a comment dialog whose save button asks for confirmation before anything is sent.
     * Validation happens only after the user confirms, and only a non-empty comment goes on to
     * LoadDeleteWork.
     */
    private void ShowDialogComment(final View view, final MyViewHolder holder, final ArrayTrackingProblem arrayTrackingProblem) {
        final Dialog dialogDetailProducts;
        dialogDetailProducts = new Dialog(view.getRootView().getContext());
        dialogDetailProducts.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDetailProducts.setContentView(R.layout.dialog_comment_cancle_prolem);
        dialogDetailProducts.setCancelable(true);
        // The transparent window background lets the layout's own shape show. The attributes are
        // copied and then given full width and wrap-content height.
        dialogDetailProducts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogDetailProducts.getWindow().getAttributes());
        // Adjust-pan shifts the dialog up when the keyboard opens instead of resizing it, so the
        // comment field stays visible.
        dialogDetailProducts.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogDetailProducts.getWindow().setAttributes(lp);

        final AppCompatButton btnSave = dialogDetailProducts.findViewById(R.id.btn_save);
        final AutoCompleteTextView Comment = dialogDetailProducts.findViewById(R.id.comment);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("ยืนยัน !");
                pDialog.setContentText("คุณต้องการยกเลิกรายการนี้ใช่หรือไม่ ?");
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
                        final String comment = Comment.getText().toString();
                        // Only the length is checked, so a comment of just spaces passes. An empty
                        // comment shows a toast and leaves the dialog open for another try.
                        if (comment.length() == 0) {
                            TastyToast.makeText(context, "กรุณาระบุรายละเอียด", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                        } else {
                            // Hides the keyboard before the dialog closes so it does not stay over
                            // the list.
                            InputMethodManager mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            mImm.hideSoftInputFromWindow(Comment.getWindowToken(), 0);
                            // The save button view is passed along, so DeleteWork's later alerts
                            // use the root context of the window that holds it.
                            LoadDeleteWork(holder, v, arrayTrackingProblem, comment);
                            dialogDetailProducts.dismiss();
                            dialogDetailProducts.cancel();
                        }
                    }
                });
                pDialog.show();
            }
        });
        final ImageView btnCancel = dialogDetailProducts.findViewById(R.id.cancel);
        // Raised to the top of its parent's drawing order so the close icon is not covered by
        // overlapping views.
        btnCancel.bringToFront();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDetailProducts.dismiss();
                dialogDetailProducts.cancel();
            }
        });
        dialogDetailProducts.show();
    }

    /**
     * Fills a read-only dialog from the record in three sections, reporting, reporter and closing,
     * plus two nested file lists. The holder parameter is not read.
     */
    private void ShowDialogDetail(MyViewHolder holder, final View view, final ArrayTrackingProblem arrayTrackingProblem) {
        final Dialog dialogDetailProducts;
        dialogDetailProducts = new Dialog(view.getRootView().getContext());
        dialogDetailProducts.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDetailProducts.setContentView(R.layout.dialog_detail_problem);
        dialogDetailProducts.setCancelable(true);
        dialogDetailProducts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogDetailProducts.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogDetailProducts.getWindow().setAttributes(lp);

        final ImageView btnCancel = dialogDetailProducts.findViewById(R.id.cancel);
        //ข้อมูลการแจ้งปัญหา
        final TextView workID = dialogDetailProducts.findViewById(R.id.work_id);
        final TextView DateTime = dialogDetailProducts.findViewById(R.id.date_time);
        final TextView SiteProblem = dialogDetailProducts.findViewById(R.id.site_problem);
        final TextView CompGroupProblem = dialogDetailProducts.findViewById(R.id.group_comp_problem);
        final TextView Branch = dialogDetailProducts.findViewById(R.id.problem_branch);
        final TextView Dep = dialogDetailProducts.findViewById(R.id.problem_dep);
        final TextView problem_type = dialogDetailProducts.findViewById(R.id.problem_type);
        final TextView System = dialogDetailProducts.findViewById(R.id.system);
        final TextView Problem = dialogDetailProducts.findViewById(R.id.problem);
        final TextView ProblemDetail = dialogDetailProducts.findViewById(R.id.problem_detail);
        //ข้อมูลผู้แจ้งปัญหา
        final TextView UserID = dialogDetailProducts.findViewById(R.id.applicant_id);
        final TextView UserName = dialogDetailProducts.findViewById(R.id.name);
        final TextView CompGroup = dialogDetailProducts.findViewById(R.id.group_company_emp);
        final TextView CompName = dialogDetailProducts.findViewById(R.id.company);
        final TextView Site = dialogDetailProducts.findViewById(R.id.site);
        final TextView Position = dialogDetailProducts.findViewById(R.id.position);
        final TextView Email = dialogDetailProducts.findViewById(R.id.email);
        final TextView CompTel = dialogDetailProducts.findViewById(R.id.comp_tel);
        final TextView Tel = dialogDetailProducts.findViewById(R.id.tel);
        final TextView UserIDBehalf = dialogDetailProducts.findViewById(R.id.applicant_id_problem);
        final TextView UserNameBehalf = dialogDetailProducts.findViewById(R.id.name_problem);
        //ข้อมูลจบงาน
        final CardView Card_close = dialogDetailProducts.findViewById(R.id.card_close);
        final TextView OPC_DateTime = dialogDetailProducts.findViewById(R.id.operate_date_close);
        final TextView OPC_UserName = dialogDetailProducts.findViewById(R.id.user_close);
        final TextView StatusName = dialogDetailProducts.findViewById(R.id.status_name);
        final TextView Problem_Type = dialogDetailProducts.findViewById(R.id.close_problem_type);
        final TextView Problem_Close = dialogDetailProducts.findViewById(R.id.slove_problem);
        final TextView Problem_Close_Note = dialogDetailProducts.findViewById(R.id.notation);
        final TextView Problem_Cost = dialogDetailProducts.findViewById(R.id.cost);
        final TextView textNoFile = dialogDetailProducts.findViewById(R.id.no_file);
        final RecyclerView listFile = dialogDetailProducts.findViewById(R.id.list_file);
        listFile.setItemAnimator(new DefaultItemAnimator());
        listFile.setHasFixedSize(false);
        listFile.setNestedScrollingEnabled(false);
        final TextView textNoFileClose = dialogDetailProducts.findViewById(R.id.no_file_close);
        final RecyclerView listFileClose = dialogDetailProducts.findViewById(R.id.list_file_close);
        listFileClose.setItemAnimator(new DefaultItemAnimator());
        listFileClose.setHasFixedSize(false);
        listFileClose.setNestedScrollingEnabled(false);

        //ข้อมูลการแจ้งปัญหา
        workID.setText(arrayTrackingProblem.getworkorder_id());
        // The date shown here is the raw stored string, unlike the row and the closing date, which
        // go through dateThai.
        DateTime.setText(arrayTrackingProblem.getoperate_date() + " " + arrayTrackingProblem.getoperate_time());
        CompGroupProblem.setText(arrayTrackingProblem.getproblem_company_group_select());
        SiteProblem.setText(arrayTrackingProblem.getproblem_site());
        // Empty strings show as "-" for the branch and both phone numbers. Other fields are set as
        // they are, even when empty.
        if (arrayTrackingProblem.getproblem_branch().length() == 0) {
            Branch.setText("-");
        } else {
            Branch.setText(arrayTrackingProblem.getproblem_branch());
        }
        Dep.setText(arrayTrackingProblem.getproblem_dep());
        problem_type.setText(arrayTrackingProblem.getproblem_type());
        System.setText(arrayTrackingProblem.getsystem());
        Problem.setText(arrayTrackingProblem.getproblem());
        ProblemDetail.setText(arrayTrackingProblem.getproblem_detail());

        //ข้อมูลผู้แจ้งปัญหา
        UserID.setText(arrayTrackingProblem.getproblem_user_id());
        UserName.setText(arrayTrackingProblem.getproblem_user_name() + " " + arrayTrackingProblem.getproblem_user_surname());
        CompName.setText(arrayTrackingProblem.getcompany_name());
        CompGroup.setText(arrayTrackingProblem.getproblem_company_group());
        Site.setText(arrayTrackingProblem.getsite());
        Position.setText(arrayTrackingProblem.getpostion_name());
        Email.setText(arrayTrackingProblem.gete_mail());
        if (arrayTrackingProblem.gettel_office().length() == 0) {
            CompTel.setText("-");
        } else {
            CompTel.setText(arrayTrackingProblem.gettel_office());
        }
        if (arrayTrackingProblem.gettel().length() == 0) {
            Tel.setText("-");
        } else {
            Tel.setText(arrayTrackingProblem.gettel());
        }
        UserIDBehalf.setText(arrayTrackingProblem.getuser_id_behalf());
        UserNameBehalf.setText(arrayTrackingProblem.getth_name_behalf() + " " + arrayTrackingProblem.getth_surname_behalf());

        //ข้อมูลจบงาน
        if (arrayTrackingProblem.getproblem_status().equals("4") || arrayTrackingProblem.getproblem_status().equals("5")) {
            Card_close.setVisibility(View.VISIBLE);
        } else {
            Card_close.setVisibility(View.GONE);
        }

        // Each file list appears only when it has at least one item; otherwise its "no file" text
        // takes its place.
        if (arrayTrackingProblem.getArrayFiles().size() > 0) {
            listFile.setVisibility(View.VISIBLE);
            textNoFile.setVisibility(View.GONE);
        } else {
            listFile.setVisibility(View.GONE);
            textNoFile.setVisibility(View.VISIBLE);
        }

        if (arrayTrackingProblem.getArrayFileCloses().size() > 0) {
            listFileClose.setVisibility(View.VISIBLE);
            textNoFileClose.setVisibility(View.GONE);
        } else {
            listFileClose.setVisibility(View.GONE);
            textNoFileClose.setVisibility(View.VISIBLE);
        }

        // The closing date is converted with dateThai, and the closer's name is followed by their
        // id in parentheses.
        OPC_DateTime.setText(CustomApplication.dateThai(arrayTrackingProblem.getOperate_date_close()) + " " + arrayTrackingProblem.getOperate_time_close());
        OPC_UserName.setText(arrayTrackingProblem.getUser_name_close() + " " + arrayTrackingProblem.getUser_surname_close() + " (" + arrayTrackingProblem.getUser_id_close() + ")");
        StatusName.setText(arrayTrackingProblem.getproblem_status_name());
        Problem_Type.setText(arrayTrackingProblem.getClose_problem_type());
        Problem_Close.setText(arrayTrackingProblem.getSlove_problem());
        Problem_Close_Note.setText(arrayTrackingProblem.getNotation());
        Problem_Cost.setText(arrayTrackingProblem.getCost());
        // Each dialog gets fresh layout managers and adapters. The managers auto-measure so the
        // lists wrap their content inside the scrolling dialog.
        RecyclerView.LayoutManager fileLayoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) fileLayoutManager).setAutoMeasureEnabled(true);
        // The recycled view pool is cleared before the new adapter is attached, so no views built
        // for another adapter are reused.
        listFile.getRecycledViewPool().clear();
        listFile.setLayoutManager(fileLayoutManager);
        MyAdapterFile fileAdapter = new MyAdapterFile(context, arrayTrackingProblem.getArrayFiles(), activity);
        listFile.setAdapter(fileAdapter);
        listFile.invalidate();

        RecyclerView.LayoutManager fileCloseLayoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) fileCloseLayoutManager).setAutoMeasureEnabled(true);
        listFileClose.getRecycledViewPool().clear();
        listFileClose.setLayoutManager(fileCloseLayoutManager);
        MyAdapterFileClose fileCloseAdapter = new MyAdapterFileClose(context, arrayTrackingProblem.getArrayFileCloses(), activity);
        listFileClose.setAdapter(fileCloseAdapter);
        listFileClose.invalidate();

        // Dismiss dialog.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialogDetailProducts.cancel();
                dialogDetailProducts.dismiss();
            }
        });
        dialogDetailProducts.show();
    }

}
