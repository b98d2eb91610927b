/*
 * Shows a list of OT requests as RecyclerView rows and runs each row's actions: an approval-flow
 * tooltip, cancelling the request and viewing its details. Binding colors each row by its approve
 * and expiry status and shows the cancel and post areas only for matching flags. Cancel and Detail
 * both follow the same sequence: a Load method shows a blocking ProgressDialog, waits about 100 ms
 * on a background thread, then posts back to the main thread to queue a Volley POST. The response
 * callback dismisses that dialog from the shared progressDialog field. A successful cancel makes
 * the owning ActivityCalendarOT reload its data, and a successful detail call fills arrayOtOnCalls
 * and shows a full-screen dialog with a nested on-call list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.Activity.ActivityCalendarOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayListingOT1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayOtOnCall;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the caller's list reference as given, so the row count and contents follow whatever the
 * activity puts in that list before it notifies the adapter.
 */
public class MyAdapterListingOT1 extends RecyclerView.Adapter<MyAdapterListingOT1.MyViewHolder> {

    private ArrayList<ArrayListingOT1> arrayListingOTS;
    private Context context;
    /**
     * Created anew by each Load method and dismissed by the matching response or error callback,
     * so every request method expects this field to be set first.
     */
    private ProgressDialog progressDialog;
    /**
     * Used after a successful cancel to clear its StatusSelect flag and reload its OT list.
     */
    private ActivityCalendarOT activityCalebdarOT;

    /**
     * Passed to CustomApplication.AlertVollyErrorContext when a Volley error is reported.
     */
    private String strLanguage = "th";
    /**
     * TOKEN and UserID come from LoginPreferences in the constructor and are sent as POST params
     * with every request.
     */
    private String TOKEN, UserID, UserEmail;
    private SharedPreferences sp;

    /**
     * Rows for the on-call list in the detail dialog; replaced with a new list at the start of
     * each detail request, so entries from an earlier dialog don't carry over.
     */
    private ArrayList<ArrayOtOnCall> arrayOtOnCalls = new ArrayList<>();


    /**
     * Caches the row's views, looked up once by id from list_create_ot1, so binding doesn't search
     * the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View viewCancel;
        public TextView textNumber;
        public TextView textStatusName;
        public TextView textHeadID;
        public TextView textOtDate;
        public TextView textCreateDate;
        public TextView textExpDate;
        public TextView textTotalHours;
        public TextView textApprove_hours;
        public TextView textApprove_holi;
        public TextView textExp;
        public LinearLayout LayoutBg;
        public LinearLayout LayoutPost;
        /**
         * RippleTooltip, RippleCancel and RippleDetail are the row's three clickable areas, wired
         * up in onBindViewHolder.
         */
        public MaterialRippleLayout RippleTooltip, RippleCancel, RippleDetail;

        public MyViewHolder(View view) {
            super(view);
            textNumber = view.findViewById(R.id.number);
            textStatusName = view.findViewById(R.id.status_name);
            textHeadID = view.findViewById(R.id.head_id);
            textOtDate = view.findViewById(R.id.ot_date);
            textCreateDate = view.findViewById(R.id.create_date);
            textExpDate = view.findViewById(R.id.exp_date);
            textTotalHours = view.findViewById(R.id.total_hours);
            textApprove_hours = view.findViewById(R.id.approve_hours);
            textApprove_holi = view.findViewById(R.id.approve_holi);
            textExp = view.findViewById(R.id.text_edit);
            LayoutBg = view.findViewById(R.id.bg_status);
            RippleTooltip = view.findViewById(R.id.layout_tooltip);
            LayoutPost = view.findViewById(R.id.layout_post);
            RippleCancel = view.findViewById(R.id.cancel);
            RippleDetail = view.findViewById(R.id.detail);
            viewCancel = view.findViewById(R.id.view_cancel);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_create_ot1, viewGroup, false);
        return new MyViewHolder(v);
    }

    /**
     * Fills one row from the item at position i and sets fresh click listeners on each bind. Each
     * listener captures this item and holder, so a recycled row acts on the item most recently
     * bound to it.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int i) {

        final ArrayListingOT1 item = arrayListingOTS.get(i);
        // Row number starts at one, so position 0 shows "1" and position 4 shows "5".
        holder.textNumber.setText(i + 1 + "");

        // Set BG
        if (item.getStatus_approve().equals("2")) {
            // Approve status "2" gets the _g background and primary-color status text. Any other
            // value gets the _o background and orange text.
            holder.LayoutBg.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_g));
            holder.textStatusName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.LayoutBg.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_o));
            holder.textStatusName.setTextColor(context.getResources().getColor(R.color.Orange));
        }

        // Runs after the status block, so an expired item ("1") replaces the background while
        // keeping the status text color. For example, status "2" with expiry "1" gets the _r
        // background but primary-colored text.
        if (item.getExp_status().equals("1")) {
            holder.LayoutBg.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_r));
            holder.textExp.setVisibility(View.VISIBLE);
        } else {
            holder.textExp.setVisibility(View.GONE);
        }

        // The cancel action and its separator show for any hideCancel value except "0".
        if (!item.gethideCancel().equals("0")) {
            holder.viewCancel.setVisibility(View.VISIBLE);
            holder.RippleCancel.setVisibility(View.VISIBLE);
        } else {
            holder.viewCancel.setVisibility(View.GONE);
            holder.RippleCancel.setVisibility(View.GONE);
        }

        // The post area shows only when StatusPost is "1".
        if (item.getStatusPost().equals("1")) {
            holder.LayoutPost.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutPost.setVisibility(View.GONE);
        }

        holder.textStatusName.setText(item.getstatus_approve_text());
        holder.textHeadID.setText(item.getot_head_id());

        // All three dates go through CustomApplication.datemonthFull. The create date also gets
        // the create time and the "น." suffix.
        String otDate = CustomApplication.datemonthFull(item.getOt_date()) ;
        holder.textOtDate.setText(otDate);

        String createDate = CustomApplication.datemonthFull(item.getCreate_date()) ;
        holder.textCreateDate.setText(createDate + " " + item.getCreate_time() + "น.");

        String expDate = CustomApplication.datemonthFull(item.getExp_date()) ;
        holder.textExpDate.setText(expDate);

        // Hour values are shown as the raw strings from the item, without any conversion.
        holder.textTotalHours.setText(item.getOt_hours());
        holder.textApprove_hours.setText(item.getTotal_h());
        holder.textApprove_holi.setText(item.getHoliday_hours());


        //* tooltip *//
        holder.RippleTooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // display_app holds HTML that is rendered into the tooltip text.
                final String tooltipHtml = item.getdisplay_app();
                SimpleTooltip.Builder tooltip;
                // The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY exists only from API
                // 24 (N). Older devices use the deprecated one-argument form, and both branches
                // build the same modal, arrowless tooltip above the anchor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tooltip = new SimpleTooltip.Builder(context)
                            .anchorView(v)
                            .text(Html.fromHtml(tooltipHtml, Html.FROM_HTML_MODE_LEGACY))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .overlayMatchParent(true)
                            .animated(true)
                            .transparentOverlay(false);
                } else {
                    tooltip = new SimpleTooltip.Builder(context)
                            .anchorView(v)
                            .text(Html.fromHtml(tooltipHtml))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .transparentOverlay(false)
                            .overlayMatchParent(true)
                            .animated(true);
                }
                // Uses the tooltip_custom_ot layout, with tv_text as the view that receives the
                // HTML text.
                tooltip.contentView(R.layout.tooltip_custom_ot, R.id.tv_text)
                        .focusable(true)
                        .build()
                        .show();
            }
        });


        //Cancel
        holder.RippleCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Builds the confirmation on the clicked view's root context, not on the adapter's
                // stored context.
                SweetAlertDialog alertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText("ยืนยัน !");
                alertDialog.setContentText("คุณต้องยกเลิก OT รายการนี้ใช่หรือไม่ ?");
                alertDialog.setCancelText("ยกเลิก");
                alertDialog.showCancelButton(true);
                alertDialog.setConfirmText("ยืนยัน");
                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Closes the confirmation before LoadCancelItemOT opens its own progress
                        // dialog. No request is sent unless the user confirms.
                        sDialog.dismiss();
                        LoadCancelItemOT(v,holder,item);
                    }
                });
                alertDialog.show();
            }
        });

        //Detail
        holder.RippleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail flow. The progress dialog, request and popup all follow from
                // this call.
                LoadGetDataViewDetail(v,holder,item);
            }
        });


    }

    /**
     * Reads USERID and TOKEN from LoginPreferences once here. Missing keys become empty strings
     * and are still sent as-is in every request.
     */
    public MyAdapterListingOT1(Context context, ArrayList<ArrayListingOT1> arrayListingOTS, ActivityCalendarOT activityCalebdarOT) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        this.arrayListingOTS = arrayListingOTS;
        this.context = context;
        this.activityCalebdarOT = activityCalebdarOT;
    }

    /**
     * Uses the size of the list shared with the activity, so changes to it show only once the
     * adapter is notified.
     */
    @Override
    public int getItemCount() {
        return arrayListingOTS.size();
    }


    // View และลบ
    final void CancelItemOT(final View v, final MyViewHolder holder, final ArrayListingOT1 item) {

        // Sends the cancel request for one OT header. It must run after LoadCancelItemOT has set
        // progressDialog, because every callback path dismisses it.
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=CancelItemOT",
                new Response.Listener<String>() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing so the spinner is gone whichever result dialog
                        // or toast follows.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonRootObject = new JSONObject(response);
                            // getInt throws JSONException when StatusID is missing or not a
                            // number. That goes to the catch block and its error toast, and no
                            // dialog is shown.
                            int StatusID = jsonRootObject.getInt("StatusID");
                            SweetAlertDialog sweetAlertDialog;
                            // Only StatusID 1 counts as success. Any other value shows the error
                            // dialog and leaves the list unchanged.
                            if (StatusID == 1){
                                sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("สำเร็จ");
                                sweetAlertDialog.setContentText("ยกเลิกรายการเรียบร้อยแล้ว");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Runs only once the user taps OK. It clears the
                                        // activity's selection flag, then reloads, so the
                                        // cancelled row reflects the server's new data.
                                        activityCalebdarOT.StatusSelect = false;
                                        activityCalebdarOT.LoadGetDataOT();
                                    }
                                });
                            } else {
                                progressDialog.dismiss();
                                sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                sweetAlertDialog.setTitleText("แจ้งเตือน!");
                                sweetAlertDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                });
                            }
                            // The success and error dialogs are both non-cancelable and close only
                            // through their confirm button.
                            sweetAlertDialog.show();
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context, context.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server failures skip parsing, and
                        // CustomApplication.AlertVollyErrorContext reports the error.
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context,error,strLanguage);
                    }
                }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN",TOKEN);
                params.put("User_id", UserID);
                params.put("header_id", item.getot_head_id());
                return params;
            }
        };
        // Uses the app-wide queue singleton, so the request outlives this call and its callbacks
        // arrive on the main thread.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(postRequest);
    }

    /**
     * Fetches a row's approval details and, on StatusID 1, hands the whole JSON root to
     * ShowDialogViewDetail. Like CancelItemOT, it expects progressDialog to have been set by its
     * Load method.
     */
    final void GetDataViewDetail(final View v, final MyViewHolder holder, final ArrayListingOT1 item) {

        // Reset here rather than in the dialog, so each detail request starts from an empty
        // on-call list.
        arrayOtOnCalls = new ArrayList<>();

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=GetDataViewOTApprove",
                new Response.Listener<String>() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonRootObject = new JSONObject(response);
                            int StatusID = jsonRootObject.getInt("StatusID");
                            // Any StatusID other than 1 shows an info toast and no dialog.
                            if (StatusID == 1) {
                                ShowDialogViewDetail(v, holder, item, jsonRootObject);

                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(context, "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context, context.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context,error,strLanguage);
                    }
                }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN",TOKEN);
                params.put("User_id", UserID);
                // The head id goes as approve_head_id, and the item's event date goes as
                // StartDate.
                params.put("approve_head_id", item.getot_head_id());
                params.put("StartDate",item.getEvent_date());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(postRequest);
    }

    /**
     * Builds and shows the detail popup from the item's own fields and the server's JSON. Any
     * missing key or layout view ends in the catch block, which shows an error toast, and the
     * dialog is never shown because show() is the last step.
     */
    private void ShowDialogViewDetail(View v, MyViewHolder holder, ArrayListingOT1 item, JSONObject jsonRootObject) {
        try {
            // สร้าง pop up
            final Dialog dialog = new Dialog(v.getRootView().getContext());
            // Android requires requestWindowFeature to run before setContentView, or it throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_view_create_approve_ot);
            dialog.setCancelable(true);
            // A transparent window background plus MATCH_PARENT width and height let the layout
            // draw its own frame across the whole screen.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams window = new WindowManager.LayoutParams();
            Window w = dialog.getWindow();
            window.copyFrom(w.getAttributes());
            window.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.height = WindowManager.LayoutParams.MATCH_PARENT;
            w.setAttributes(window);

            // listitem OT oncall
            RecyclerView itemOnCall = dialog.findViewById(R.id.list_item_oncall);
            // Nested scrolling is off so the on-call list scrolls together with the dialog's
            // content.
            itemOnCall.setItemAnimator(new DefaultItemAnimator());
            itemOnCall.setHasFixedSize(false);
            itemOnCall.setNestedScrollingEnabled(false);

            AutoCompleteTextView hoursSent = dialog.findViewById(R.id.hours_sent);
            AutoCompleteTextView hoursApprove = dialog.findViewById(R.id.hours_approve);
            AutoCompleteTextView hoursHoliApprove = dialog.findViewById(R.id.hours_holi_approve);
            TextView flowApprove = dialog.findViewById(R.id.flow_approve);
            AutoCompleteTextView otType = dialog.findViewById(R.id.ot_type);
            AutoCompleteTextView sumHours = dialog.findViewById(R.id.sum_hours);
            AutoCompleteTextView Reason = dialog.findViewById(R.id.reason);
            AutoCompleteTextView sumHoursHoli = dialog.findViewById(R.id.sum_hours_holi);
            AutoCompleteTextView ReasonHoli = dialog.findViewById(R.id.reason_holi);
            AutoCompleteTextView sumHoursOncall = dialog.findViewById(R.id.sum_hours_oncall);
            AutoCompleteTextView Comment = dialog.findViewById(R.id.comment);

            // getString throws if any of these keys is absent, so the server must send all seven
            // for the dialog to appear.
            String HoursSumOT = jsonRootObject.getString("HoursSumOT");
            String Remark = jsonRootObject.getString("Remark");
            String OtType = jsonRootObject.getString("OtType");
            String ReasonName = jsonRootObject.getString("ReasonName");
            String HoursSumOTHoli = jsonRootObject.getString("HoursSumOTHoli");
            String ReasonNameHoli = jsonRootObject.getString("ReasonNameHoli");
            String SumAllOTOncall = jsonRootObject.getString("SumAllOTOncall");

            // Submitted and approved hours come from the row item, not from the response, and so
            // match what the row already shows.
            hoursSent.setText(item.getOt_hours());
            hoursApprove.setText(item.getTotal_h());
            hoursHoliApprove.setText(item.getHoliday_hours());

            // Shows the same approval-flow HTML as the row tooltip, using the same API 24 split
            // for Html.fromHtml.
            final String tooltipHtml = item.getdisplay_app();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                flowApprove.setText(Html.fromHtml(tooltipHtml, Html.FROM_HTML_MODE_LEGACY));
            } else {
                flowApprove.setText(Html.fromHtml(tooltipHtml));
            }

            sumHours.setText(HoursSumOT);
            Reason.setText(ReasonName);
            sumHoursHoli.setText(HoursSumOTHoli);
            ReasonHoli.setText(ReasonNameHoli);

            // An empty remark shows "-" instead of a blank field.
            if (Remark.length() != 0) {
                Comment.setText(Remark);
            } else {
                Comment.setText("-");
            }

            // ประเภทการคำนวณ OT
            if (OtType.equals("2")) {
                // OtType "2" shows the 1.5-multiplier label and "3" the holiday 3-multiplier
                // label. Any other value shows "-".
                String Type = "ปกติ X 1.5";
                otType.setText(Type);
            } else if (OtType.equals("3")) {
                String Type = "วันหยุด X 3";
                otType.setText(Type);
            } else {
                otType.setText("-");
            }

            // Each element of arryOncall becomes one ArrayOtOnCall. The constructor takes the
            // parsed values in its own order (SeqNoOT, OtType, HoursOT, HoursOTSum, ChkHaft,
            // Reason, ReasonName, Remark), not the order they are read.
            JSONArray jArrayOtOncall = jsonRootObject.getJSONArray("arryOncall");
            // ดึงทีละอัน
            for (int i = 0; i < jArrayOtOncall.length(); i++) {
                JSONObject jsonObject = jArrayOtOncall.getJSONObject(i);
                final String SeqNoOT = jsonObject.getString("SeqNoOT");
                final String ChkHaft = jsonObject.getString("ChkHaft");
                final String HoursOT = jsonObject.getString("HoursOT");
                final String HoursOTSum = jsonObject.getString("HoursOTSum");
                final String oncall_remark = jsonObject.getString("Remark");
                final String oncall_OtType = jsonObject.getString("OtType");
                final String oncall_id = jsonObject.getString("Reason");
                final String oncall_name = jsonObject.getString("ReasonName");

                arrayOtOnCalls.add(new ArrayOtOnCall(SeqNoOT, oncall_OtType, HoursOT, HoursOTSum, ChkHaft, oncall_id, oncall_name ,oncall_remark));
            }

            // Clears the recycled view pool before attaching a new LinearLayoutManager and
            // adapter, so the freshly inflated list builds its rows from scratch.
            itemOnCall.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            // Auto-measure lets the list size itself to its rows inside the dialog's layout.
            mLayoutManager.setAutoMeasureEnabled(true);
            itemOnCall.setLayoutManager(mLayoutManager);
            MyAdapterListingViewOtOncall myAdapterListingViewOtOncall = new MyAdapterListingViewOtOncall(context, arrayOtOnCalls);
            itemOnCall.setAdapter(myAdapterListingViewOtOncall);
            itemOnCall.invalidate();

            // รวม พชต.
            sumHoursOncall.setText(SumAllOTOncall);
            // With no on-call rows, the total shows "-" even when SumAllOTOncall holds a value.
            if (arrayOtOnCalls.size() <= 0) {
                sumHoursOncall.setText("-");
            }

            Button btnClose = dialog.findViewById(R.id.btn_close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button both cancels and dismisses the dialog. Because the dialog
                    // is cancelable, back and outside taps also close it.
                    dialog.cancel();
                    dialog.dismiss();
                }
            });

            // แสดงขึ้นมา
            dialog.show();

        } catch (Exception e) {
            // Catches every exception thrown while building the dialog, including JSONException
            // and a missing view. A failure shows the generic data-fail toast.
            e.printStackTrace();
            TastyToast.makeText(context, context.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    //LoadingView
    private void LoadGetDataViewDetail(final View v, final MyViewHolder holder, final ArrayListingOT1 item) {
        // loadding
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        // Shown on the clicked view's root context, as a spinner that stays up until
        // GetDataViewDetail's callbacks dismiss it.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        // Not cancelable, so only the request's callbacks can close it, and the row can't be used
        // while the request is running.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The Handler is created on the thread that ran the click, which is the main thread. The
        // background thread sleeps about 100 ms, ignores an interrupt, then posts
        // GetDataViewDetail to the main thread, so the request is queued only after the spinner is
        // already showing.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                } // Just catch the InterruptedException
                // Now we use the Handler to post back to the main thread
                handler.post(new Runnable() {
                    public void run() {
                        // จากตรงนี้เราทำอะไรก็ได้ที่ไปยุ่งกับ UI // Set the view
                        GetDataViewDetail(v,holder,item);
                    }
                });
            }
        }).start();
    }

    //LoadingCancel OT View
    final void LoadCancelItemOT(final View v, final MyViewHolder holder, final ArrayListingOT1 item) {
        // loadding Dialog
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        // Same blocking spinner as the detail flow, on the clicked view's root context.
        // CancelItemOT's callbacks dismiss it.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Uses the same 100 ms background delay and main-thread post as LoadGetDataViewDetail, but
        // calls CancelItemOT, so the cancel request goes out only after the spinner is up.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                } // Just catch the InterruptedException
                // Now we use the Handler to post back to the main thread
                handler.post(new Runnable() {
                    public void run() {
                        // จากตรงนี้เราทำอะไรก็ได้ที่ไปยุ่งกับ UI // Set the view
                        CancelItemOT(v,holder,item);
                    }
                });
            }
        }).start();
    }

}
