/*
 * Binds a list of alert records to rows of one shared layout and handles the two row actions,
 * delete and open. For each row, onBindViewHolder reads the alert type and shows the matching
 * section of the row. It splits the alert text into fields on '#' for types 1 to 5 and on '@' for
 * types 6 to 15. It also highlights the row whose document number matches the one given to the
 * constructor, and fills in a relative time. Delete runs in a fixed order: CheckAlert asks for
 * confirmation, LoadDeleteAlert shows a spinner and waits one second, and DeleteAlert posts the
 * request and removes the row on success. The open button starts an activity chosen by the alert
 * type. LoadCheckLevelGie, CheckLevelGie and SelectTypeWorkOrder form a second chain that picks a
 * work-order screen from a server code.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FileSetAdapterMain;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypeWorkOrder;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.ArrayAlert;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.Activity.ApproveDoActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.Activity.ApproveLeaveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity.ApproveMBOandMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity.CalendarActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.Activity.ApproveOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.Activity.CheckQueueActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.ContractConfirm;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkMechanicalActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ApproveWorkFlow;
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
import com.balysv.materialripple.MaterialRippleLayout;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.sdsmdg.tastytoast.TastyToast;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter with a single view type. Every row inflates list_alert_all, and the
 * per-type layout is chosen entirely by toggling visibility in onBindViewHolder.
 */
public class MyAdapterListAlertAll extends RecyclerView.Adapter<MyAdapterListAlertAll.MyViewHolder> {

    /**
     * Reloaded from "LoginPreferences" at the start of each request method, so it only holds
     * whatever the most recent request read.
     */
    private SharedPreferences sp;
    /**
     * Highest position setAnimation has animated so far. Starting at -1 lets position 0 animate
     * the first time it is seen.
     */
    private int lastPosition = -1;
    /**
     * Written just before a request is queued and read back later, when Volley calls getParams. A
     * request sends the values in these fields at that moment, not a copy taken when it was built.
     */
    private String TOKEN, USERID;
    /**
     * Used to start activities, look up resources and preferences, and show toasts. Each
     * startActivity here adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    /**
     * The constructor stores the caller's list reference as is. A successful delete removes an
     * element from this same list, so the caller sees the removal too.
     */
    private ArrayList<ArrayAlert> arrayAlerts;
    /**
     * Alert document number compared with each row's alert_doc_no. A matching row gets the
     * R.color.read background instead of white.
     */
    private String StrDocNo;
    /**
     * Shared by the delete chain and the check-level chain. Each Load method replaces it, and the
     * response handlers dismiss whichever dialog the field holds when they run.
     */
    private  ProgressDialog progressDialog;

    /**
     * Holds every section that list_alert_all can show: a general block, leave, MBO, MIB, D/O,
     * feedstock, a short leave block, tooltip, delete and open buttons. A bind makes only the
     * sections for one alert type visible.
     */
    public static class MyViewHolder extends  RecyclerView.ViewHolder {
        public RelativeLayout layoutScriptLeave;
        public TextView textLeaveType;
        public TextView textNameUserLeave;
        public TextView textDateLeave;
        public ImageView iconType;
        public TextView TextTitle;
        public TextView TextTimeAgo;
         public LinearLayout Layoutread;
        public RelativeLayout layoutOpen;
        public LinearLayout layoutAll;
        public TextView TextAlertNo;
        public LinearLayout layoutSubstr1;
        public TextView TextSubstr0;
        public TextView TextSubstr1;
        public TextView TextSubProduct;
        public LinearLayout layoutSubstr2;
        public TextView TextSubstr2;
        public TextView TextPathLink;
        public RelativeLayout layoutLeave;
        public TextView TextEmpName;
        public TextView TextType;
        public TextView TextLeaveDate;
        public TextView TextComment;
        public TextView TextCrateDate;
        public TextView TextStatus;
        public RelativeLayout layoutMBO;
        public TextView TextStatusMBO;
        public TextView TextEmpIDMBO;
        public TextView TextNameMBO;
        public TextView TextPositionMBO;
        public TextView TextDateMBO;
        public RelativeLayout layoutMIB;
        public TextView TextStatusMIB;
        public TextView TextEmpIDMIB;
        public TextView TextNameMIB;
        public TextView TextPositionMIB;
        public TextView TextTypeMIB;
        public ImageView TotipStatus;
        public MaterialRippleLayout LayoutToolTip;
        public MaterialRippleLayout btnDeleteAlert;
        public MaterialRippleLayout btnIntent;
        public TextView textItent;
        public RelativeLayout layoutDo;
        public TextView TextDocDO;
        public TextView TextBranchName;
        public TextView TextFactoryName;
        public TextView TextDateTime;
        public TextView TextTypeContract;
        public TextView TextPathLinkDo;
        public RelativeLayout layoutFeedstock;
        public TextView TextQueue;
        public TextView textMlmName;
        public TextView TextReceiveDate;
        public TextView TextReceiveTime;
        public TextView TextPathLinkFeedStock;

        /**
         * Looks up each child view once per inflated row, so binding never calls findViewById.
         */
        public MyViewHolder(View view){
            super(view);
            // Short leave block, made visible only by type 12.
            layoutScriptLeave = view.findViewById(R.id.layout_content5);
            textLeaveType = view.findViewById(R.id.leave_type);
            textNameUserLeave = view.findViewById(R.id.name_leave_user);
            textDateLeave = view.findViewById(R.id.date_leave);
            iconType = view.findViewById(R.id.icon_type);
            TextTitle = view.findViewById(R.id.title);
            TextTimeAgo = view.findViewById(R.id.timeago);
            Layoutread = view.findViewById(R.id.read);
            layoutOpen = view.findViewById(R.id.layout_open);
            // General block used by types 1 to 5, 9 to 11 and 13. It holds the title/number line
            // plus the optional substr lines.
            layoutAll = view.findViewById(R.id.layout_content1);
            TextAlertNo = view.findViewById(R.id.alert_no);
            layoutSubstr1 = view.findViewById(R.id.layoutsubstr1);
            TextSubstr0 = view.findViewById(R.id.substr0);
            TextSubstr1 = view.findViewById(R.id.substr1);
            TextSubProduct = view.findViewById(R.id.sub_product);
            layoutSubstr2 = view.findViewById(R.id.layoutsubstr2);
            TextSubstr2 = view.findViewById(R.id.substr2);
            TextPathLink = view.findViewById(R.id.path_link);
            // Detailed leave block, made visible only by type 6.
            layoutLeave = view.findViewById(R.id.layout_content2);
            TextEmpName = view.findViewById(R.id.emp_name);
            TextType = view.findViewById(R.id.leave_name);
            TextLeaveDate = view.findViewById(R.id.leave_date);
            TextComment = view.findViewById(R.id.comment_leave);
            TextCrateDate = view.findViewById(R.id.date_create);
            TextStatus = view.findViewById(R.id.status);
            // MBO block, made visible only by type 7.
            layoutMBO = view.findViewById(R.id.layout_content3);
            TextStatusMBO = view.findViewById(R.id.status_mbo);
            TextEmpIDMBO = view.findViewById(R.id.emp_id_mbo);
            TextNameMBO = view.findViewById(R.id.name_mbo);
            TextPositionMBO = view.findViewById(R.id.position_mbo);
            TextDateMBO = view.findViewById(R.id.date_mbo);
            // MIB block, made visible only by type 8.
            layoutMIB = view.findViewById(R.id.layout_content4);
            TextStatusMIB = view.findViewById(R.id.status_mib);
            TextEmpIDMIB = view.findViewById(R.id.emp_id_mib);
            TextNameMIB = view.findViewById(R.id.name_mib);
            TextPositionMIB = view.findViewById(R.id.position_mib);
            TextTypeMIB = view.findViewById(R.id.type_mib);
            // Tooltip icon and its ripple container. The container is shown, and given a click
            // listener, for types 7, 8 and 11 when their tooltip field is non-empty.
            TotipStatus = view.findViewById(R.id.tooltip);
            LayoutToolTip = view.findViewById(R.id.layout_tooltip);
            btnDeleteAlert = view.findViewById(R.id.delete_alert);
            // Open button. Its label is textItent, and its click target is chosen by alert type in
            // the listener set at the end of onBindViewHolder.
            btnIntent = view.findViewById(R.id.inttent);
            textItent = view.findViewById(R.id.text_itent);
            // D/O block, made visible only by type 14.
            layoutDo = view.findViewById(R.id.layout_do);
            TextDocDO = view.findViewById(R.id.doc_do);
            TextBranchName = view.findViewById(R.id.branch_name_do);
            TextFactoryName = view.findViewById(R.id.factory_name_do);
            TextDateTime = view.findViewById(R.id.datetime_do);
            TextTypeContract = view.findViewById(R.id.type_contract);
            TextPathLinkDo = view.findViewById(R.id.path_link_do);
            // Feedstock queue block, made visible only by type 15.
            layoutFeedstock = view.findViewById(R.id.layout_feedstock);
            TextQueue = view.findViewById(R.id.queue);
            textMlmName = view.findViewById(R.id.mlm_name);
            TextReceiveDate = view.findViewById(R.id.receive_date);
            TextReceiveTime = view.findViewById(R.id.receive_time);
            TextPathLinkFeedStock = view.findViewById(R.id.path_link_feedstock);
        }
    }
    /**
     * Stores the context, the alert list and the document number to highlight. Nothing is copied,
     * and nothing is bound until RecyclerView calls onBindViewHolder.
     */
    public MyAdapterListAlertAll(Context context, ArrayList<ArrayAlert> arrayAlert,String strDocNo) {
        this.context = context;
        this.arrayAlerts = arrayAlert;
        this.StrDocNo = strDocNo;
    }

    /**
     * Restyles one reused holder for the alert at position. It sets the read highlight and the
     * unread strip, picks a section by alert type, parses the alert text into that section, sets
     * the time-ago text, and installs fresh delete and open listeners. Those listeners capture
     * this row's alert.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final because the delete and open listeners created below capture it. Each bind
        // installs listeners holding the alert currently shown in this holder.
        final ArrayAlert mList = arrayAlerts.get(position);
        // Background marks the row whose document number equals StrDocNo. Both cases set a
        // resource, so a recycled holder never keeps the previous row's highlight.
        if (mList.getalert_doc_no().equals(StrDocNo)){
            holder.layoutOpen.setBackgroundResource(R.color.read);
        } else {
            holder.layoutOpen.setBackgroundResource(R.color.White);
        }
        // status_open "1" paints the strip red; any other value makes it Blacktransparent.
        if(mList.getstatus_open().equals("1")) {
            holder.Layoutread.setBackgroundResource(R.color.Red);
        }else {
            holder.Layoutread.setBackgroundResource(R.color.Blacktransparent);
        }
        // Raises the strip above its siblings in its parent, so the strip stays visible over the
        // sections drawn in the same area.
        holder.Layoutread.bringToFront();

        try {
            // Holders are reused across types. Any view a branch does not set keeps whatever the
            // last row bound to this holder left on it. A few shared sections are reset here, and
            // each branch then sets the visibility of the sections it relies on.
            holder.layoutMIB.setVisibility(View.GONE);
            holder.LayoutToolTip.setVisibility(View.GONE);
            holder.layoutDo.setVisibility(View.GONE);
            holder.layoutFeedstock.setVisibility(View.GONE);
            holder.layoutScriptLeave.setVisibility(View.GONE);
            holder.TextSubProduct.setVisibility(View.GONE);
            holder.TextAlertNo.setVisibility(View.VISIBLE);
            holder.textItent.setText("ทำรายการ");
            // Type 1 uses two '#' fields. For example, "Title#No123" sets the title to "Title" and
            // the alert number to "No123". String.split drops trailing empty fields, so "Title#"
            // yields a single element. Split[1] then throws ArrayIndexOutOfBoundsException, which
            // the catch after the branches absorbs.
            if (mList.getalert_type().equals("1")) {
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                holder.btnIntent.setVisibility(View.GONE);
                holder.layoutScriptLeave.setVisibility(View.GONE);
                String string = mList.getalert_text();
                String Split[] = string.split("#");
                String Title = Split[0];
                String AlertNo = Split[1];

                holder.TextSubProduct.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.GONE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_preorder_on);
                holder.TextTitle.setText(Title);
                holder.TextAlertNo.setText(AlertNo);
                // Fixed footer text for type 1; it does not come from the alert data.
                holder.TextPathLink.setText("www.portal.example");
            } else if (mList.getalert_type().equals("2")) {
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.VISIBLE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.TextSubProduct.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_paytime);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.btnIntent.setVisibility(View.GONE);
                holder.layoutScriptLeave.setVisibility(View.GONE);
                holder.TextSubstr0.setVisibility(View.GONE);
                // With status "1", "T#N#S#X" shows title T and number N, and substr1 gets "S X",
                // the third and fourth fields joined by a space.
                if (mList.getalert_status().equals("1")) {
                    String string = mList.getalert_text();
                    String Split[] = string.split("#");
                    String Title = Split[0];
                    String AlertNo = Split[1];
                    String Status = Split[2];
                    String Title2 = Split[3];
                    holder.TextTitle.setText(Title);
                    holder.TextAlertNo.setText(AlertNo);
                    holder.TextSubstr1.setText(Status + " " + Title2);
                } else {
                    String string = mList.getalert_text();
                    String Split[] = string.split("#");
                    String Title = Split[0];
                    String AlertNo = Split[1];
                    String SubStr = Split[2];
                    holder.TextTitle.setText(Title);
                    holder.TextAlertNo.setText(AlertNo);
                    holder.TextSubstr1.setText(SubStr);
                    holder.TextSubstr2.setVisibility(View.GONE);
                }
                holder.TextPathLink.setText("www.portal.example");
            } else if (mList.getalert_type().equals("3")) {
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.VISIBLE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.TextSubProduct.setVisibility(View.VISIBLE);
                holder.iconType.setImageResource(R.drawable.ic_do);
                holder.btnIntent.setVisibility(View.GONE);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.layoutScriptLeave.setVisibility(View.GONE);
                String string = mList.getalert_text();
                String Split[] = string.split("#");
                String Title = Split[0];
                String AlertNo = Split[1];
                String SubProduct = Split[2];
                holder.TextTitle.setText(Title);
                holder.TextAlertNo.setText(AlertNo);
                holder.TextSubstr1.setText(SubProduct);
                holder.TextPathLink.setText("www.portal.example");
            } else if (mList.getalert_type().equals("4")) {
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.VISIBLE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_approved);
                holder.btnIntent.setVisibility(View.GONE);
                holder.layoutScriptLeave.setVisibility(View.GONE);
                String string = mList.getalert_text();
                String Split[] = string.split("#");
                String Title = Split[0];
                String AlertNo = Split[1];
                String SubStr = Split[2];
                holder.TextTitle.setText(Title);
                holder.TextAlertNo.setText(AlertNo);
                holder.TextSubstr1.setText(SubStr);
                holder.TextPathLink.setText("www.portal.example");
            } else if (mList.getalert_type().equals("5")) {
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.VISIBLE);
                holder.layoutSubstr2.setVisibility(View.VISIBLE);
                holder.TextSubstr2.setVisibility(View.VISIBLE);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.TextPathLink.setText("Acme เมนูตรวจสอบสัญญา");
                holder.btnIntent.setVisibility(View.VISIBLE);
                holder.layoutScriptLeave.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_contract_on);
                String string = mList.getalert_text();
                String Split[] = string.split("#");
                String Title = Split[0];
                String AlertNo = Split[1];
                String Status = Split[2];
                String Date = Split[3];
                holder.TextTitle.setText(Title);
                // Html.fromHtml with a flags argument exists only from API N. Older devices use
                // the one-argument form, and each HTML field in this method repeats this check.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextAlertNo.setText(Html.fromHtml(AlertNo, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextAlertNo.setText(Html.fromHtml(AlertNo));
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextSubstr1.setText(Html.fromHtml(Status, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextSubstr1.setText(Html.fromHtml(Status));
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextSubstr2.setText(Html.fromHtml(Date, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextSubstr2.setText(Html.fromHtml(Date));
                }
            } else if (mList.getalert_type().equals("6")) {
                holder.layoutAll.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                holder.layoutLeave.setVisibility(View.VISIBLE);
                holder.btnIntent.setVisibility(View.VISIBLE);
                holder.TextSubstr0.setVisibility(View.GONE);
                String string = mList.getalert_text();
                String Split[] = string.split("@");
                // Title is a fixed prefix followed by the first field, with no separator added.
                holder.TextTitle.setText("แจ้งเตือน" +Split[0]);
                holder.TextType.setText(Split[1]);
                // Employee line is name then id in parentheses. With Split[2]="1001" and
                // Split[3]="Somchai", it reads "Somchai (1001)".
                holder.TextEmpName.setText(Split[3] + " (" + Split[2] + ")");
                holder.layoutScriptLeave.setVisibility(View.GONE);

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextLeaveDate.setText(Html.fromHtml(Split[4], Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextLeaveDate.setText(Html.fromHtml(Split[4]));
                }
                // Created-date line joins fields five and six with a single space.
                holder.TextCrateDate.setText(Split[5] + " " + Split[6]);

                // The label is bold HTML and field seven follows it. Any markup inside the field
                // is also interpreted by fromHtml.
                String Comment = "<B>รายละเอียดการลา : </B>" + Split[7];
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextComment.setText(Html.fromHtml(Comment, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextComment.setText(Html.fromHtml(Comment));
                }

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextStatus.setText(Html.fromHtml(Split[8], Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextStatus.setText(Html.fromHtml(Split[8]));
                }

                holder.iconType.setImageResource(R.drawable.ic_approved_leave);
                // Overrides the VISIBLE set at the top of this branch. The open button stays only
                // when Split[0] equals one of the two literals; every other type-6 title hides it.
                if (Split[0].equals("ขออนุมัติรายการลา") || Split[0].equals("ขออนุมัติยกเลิกการลารายการลา")){
                    holder.btnIntent.setVisibility(View.VISIBLE);
                }else {
                    holder.btnIntent.setVisibility(View.GONE);
                }

            } else if (mList.getalert_type().equals("7")) {
                holder.layoutAll.setVisibility(View.GONE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.VISIBLE);
                holder.iconType.setImageResource(R.drawable.ic_approve_mbo);
                holder.TextTitle.setText("แจ้งเตือนอนุมัติรายการ MBO");
                holder.btnIntent.setVisibility(View.VISIBLE);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.layoutScriptLeave.setVisibility(View.GONE);
                String string = mList.getalert_text();
                String Split[] = string.split("@");
                holder.TextEmpIDMBO.setText(Split[0]);
                holder.TextNameMBO.setText(Split[1] + " " + Split[2]);
                // Split[3] must be an integer string, because the surrounding catch handles only
                // index errors. The year is shifted by 543, so 2020 is shown as 2563.
                int IntYear = Integer.parseInt(Split[3])+543;
                String MonthTh = CustomApplication.monthThai(Split[4]);
                // Date line is the month text returned by CustomApplication.monthThai for
                // Split[4], a space, then the shifted year.
                holder.TextDateMBO.setText(MonthTh + " " + IntYear);
                holder.TextStatusMBO.setText(Split[5]);

                // Status literals fall into three groups. The first group gets colorPrimary and
                // hides the open button, the second gets Orange and shows it, and the third gets
                // Red and hides it. Any other status is Black with the button hidden, so only the
                // second group can reach ApproveMBOandMIB from a type-7 row.
                if (Split[5].equals("อนุมัติหัวข้อ") || Split[5].equals("อนุมัติผลปฏิบัติงาน")
                        || Split[5].equals("HR ตรวจสอบ") || Split[5].equals("Complete MBO")
                        || Split[5].equals("Approve goal") || Split[5].equals("Approve")
                        || Split[5].equals("During the inspection of the HR")){
                    holder.TextStatusMBO.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.btnIntent.setVisibility(View.GONE);
                }else if (Split[5].equals("ส่งขออนุมัติหัวข้อ") || Split[5].equals("ส่งขออนุมัติผลปฏิบัติงาน")
                        || Split[5].equals("Waiting approve goal") || Split[5].equals("Request approve")){
                    holder.btnIntent.setVisibility(View.VISIBLE);
                    holder.TextStatusMBO.setTextColor(context.getResources().getColor(R.color.Orange));
                } else if (Split[5].equals("ไม่อนุมัติหัวข้อ") ||  Split[5].equals("ไม่อนุมัติผลปฏิบัติงาน")
                        || Split[5].equals("Not approve goal") || Split[5].equals("Not approve")){
                    holder.TextStatusMBO.setTextColor(context.getResources().getColor(R.color.Red));
                    holder.btnIntent.setVisibility(View.GONE);
                }else {
                    holder.btnIntent.setVisibility(View.GONE);
                    holder.TextStatusMBO.setTextColor(context.getResources().getColor(R.color.Black));
                }
                holder.TextPositionMBO.setText(Split[7]);

                // True exactly when Split[6] is non-empty. Only then is the tooltip container
                // shown and given a listener; otherwise it is hidden at the else.
                if (!Split[6].equals("") || Split[6].length() != 0) {
                    holder.LayoutToolTip.setVisibility(View.VISIBLE);
                    // Converted once at bind time and captured as final, so each tap shows the
                    // text of the alert bound when the listener was set.
                    final String tooltip = CustomApplication.setNewHtml(Split[6]);
                    // A new listener replaces the old one on every bind that shows the tooltip. A
                    // recycled holder therefore never opens another row's tooltip.
                    holder.LayoutToolTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.N)
                        public void onClick(View view) {
                            // Both branches build the same tooltip: modal, above the anchor, no
                            // arrow, full-size dark overlay, animated, in tooltip_custom's
                            // tv_text. Only the fromHtml call differs by API level.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                new SimpleTooltip.Builder(context).anchorView(view)
                                        .text(Html.fromHtml(tooltip, Html.FROM_HTML_MODE_LEGACY))
                                        .gravity(Gravity.TOP)
                                        .showArrow(false)
                                        .modal(true)
                                        .overlayMatchParent(true)
                                        .transparentOverlay(false)
                                        .animated(true)
                                        .contentView(R.layout.tooltip_custom, R.id.tv_text)
                                        .focusable(true)
                                        .build()
                                        .show();
                            } else {
                                new SimpleTooltip.Builder(context).anchorView(view)
                                        .text(Html.fromHtml(tooltip))
                                        .gravity(Gravity.TOP)
                                        .showArrow(false)
                                        .modal(true)
                                        .overlayMatchParent(true)
                                        .transparentOverlay(false)
                                        .animated(true)
                                        .contentView(R.layout.tooltip_custom, R.id.tv_text)
                                        .focusable(true)
                                        .build()
                                        .show();
                            }
                        }
                    });
                } else {
                    holder.LayoutToolTip.setVisibility(View.GONE);
                }
            } else if (mList.getalert_type().equals("8")) {
                holder.layoutAll.setVisibility(View.GONE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.VISIBLE);
                holder.iconType.setImageResource(R.drawable.ic_approve_mib);
                holder.TextTitle.setText("แจ้งเตือนอนุมัติรายการ MIB");
                holder.btnIntent.setVisibility(View.VISIBLE);
                holder.layoutScriptLeave.setVisibility(View.GONE);
                String string = mList.getalert_text();
                String Split[] = string.split("@");
                holder.TextEmpIDMIB.setText(Split[0]);
                holder.TextNameMIB.setText(Split[1] + " " + Split[2]);
                holder.TextTypeMIB.setText(Split[3]);
                holder.TextStatusMIB.setText(Split[4]);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.TextPositionMIB.setText(Split[6]);

                // Same three status groups as type 7. Only the second group, request literals,
                // keeps the open button visible.
                if (Split[4].equals("อนุมัติ") || Split[4].equals("Complete MIB") || Split[4].equals("Approved")){
                    holder.TextStatusMIB.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.btnIntent.setVisibility(View.GONE);
                }else if (Split[4].equals("ขออนุมัติ") || Split[4].equals("Request approve")){
                    holder.TextStatusMIB.setTextColor(context.getResources().getColor(R.color.Orange));
                    holder.btnIntent.setVisibility(View.VISIBLE);
                } else if (Split[4].equals("ไม่อนุมัติ") || Split[4].equals("Not approved")){
                    holder.btnIntent.setVisibility(View.GONE);
                    holder.TextStatusMIB.setTextColor(context.getResources().getColor(R.color.Red));
                }else {
                    holder.btnIntent.setVisibility(View.GONE);
                    holder.TextStatusMIB.setTextColor(context.getResources().getColor(R.color.Black));
                }

                // Tooltip shown only for a non-empty Split[5], using the same builder settings as
                // type 7.
                if (!Split[5].equals("") || Split[5].length() != 0) {
                    holder.LayoutToolTip.setVisibility(View.VISIBLE);
                    final String tooltip = CustomApplication.setNewHtml(Split[5]);
                    holder.LayoutToolTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.N)
                        public void onClick(View view) {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                new SimpleTooltip.Builder(context).anchorView(view)
                                        .text(Html.fromHtml(tooltip, Html.FROM_HTML_MODE_LEGACY))
                                        .gravity(Gravity.TOP)
                                        .showArrow(false)
                                        .modal(true)
                                        .overlayMatchParent(true)
                                        .transparentOverlay(false)
                                        .animated(true)
                                        .contentView(R.layout.tooltip_custom, R.id.tv_text)
                                        .focusable(true)
                                        .build()
                                        .show();
                            } else {
                                new SimpleTooltip.Builder(context).anchorView(view)
                                        .text(Html.fromHtml(tooltip))
                                        .gravity(Gravity.TOP)
                                        .showArrow(false)
                                        .modal(true)
                                        .overlayMatchParent(true)
                                        .transparentOverlay(false)
                                        .animated(true)
                                        .contentView(R.layout.tooltip_custom, R.id.tv_text)
                                        .focusable(true)
                                        .build()
                                        .show();
                            }
                        }
                    });
                } else {
                    holder.LayoutToolTip.setVisibility(View.GONE);
                }
            } else if (mList.getalert_type().equals("9")) {
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.VISIBLE);
                holder.layoutSubstr2.setVisibility(View.VISIBLE);
                holder.TextSubstr2.setVisibility(View.VISIBLE);
                holder.TextPathLink.setText("Acme เมนูอนุมัติ WorkFlow");
                holder.btnIntent.setVisibility(View.VISIBLE);
                holder.TextSubstr0.setVisibility(View.VISIBLE);
                holder.layoutScriptLeave.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_workflow);
                String string = mList.getalert_text();
                String Split[] = string.split("@");
                String SubjectName = Split[0];
                String DocNo = Split[1];
                String StatusNameTh = Split[2];
                String EmpName = Split[3];
                String DateCreate = Split[4];
                String TimeCreate = Split[5];

                // Converts Split[4] with CustomApplication.dateThai before it is joined with the
                // time in the substr2 line.
                String DateThai = CustomApplication.dateThai(DateCreate);

                holder.TextTitle.setText("เรื่อง : " + SubjectName);
                holder.TextAlertNo.setText("เลขที่เอกสารอนุมัติ : No." + DocNo);
                holder.TextSubstr0.setText("สถานะรายการ : " + StatusNameTh);
                holder.TextSubstr1.setText("ผู้ทำรายการ : " + EmpName);
                holder.TextSubstr2.setText("วันเวลาที่ส่งขออนุมัติ : " + DateThai +"  " + TimeCreate);
                String textstatus = "สถานะรายการ : ";
                String Status;
                // The status literal picks the font colour of the HTML status line. The open
                // button stays visible only for the in-progress literal, so ApproveWorkFlow is
                // reachable only from those rows.
                if (StatusNameTh.equals("ยกเลิกเอกสาร")){
                    holder.btnIntent.setVisibility(View.GONE);
                    Status = textstatus + "<font color='#ff0000'>"+StatusNameTh+"</font>";
                }else if (StatusNameTh.equals("อยู่ระหว่างการอนุมัติ")){
                    holder.btnIntent.setVisibility(View.VISIBLE);
                    Status = textstatus + "<font color='#f1a846'>"+StatusNameTh+"</font>";
                } else if (StatusNameTh.equals("ไม่อนุมัติ")){
                    holder.btnIntent.setVisibility(View.GONE);
                    Status = textstatus + "<font color='#ff0000'>"+StatusNameTh+"</font>";
                }else if (StatusNameTh.equals("อนุมัติเรียบร้อย")){
                    holder.btnIntent.setVisibility(View.GONE);
                    Status = textstatus + "<font color='#0faf0f'>"+StatusNameTh+"</font>";
                }else {
                    holder.btnIntent.setVisibility(View.GONE);
                    Status = textstatus + "<font color='#2e2e2e'>"+StatusNameTh+"</font>";
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextSubstr0.setText(Html.fromHtml(Status, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextSubstr0.setText(Html.fromHtml(Status));
                }
            } else if (mList.getalert_type().equals("10")) {
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.VISIBLE);
                holder.layoutSubstr2.setVisibility(View.VISIBLE);
                holder.TextSubstr2.setVisibility(View.VISIBLE);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_po);
                holder.layoutScriptLeave.setVisibility(View.GONE);
                holder.TextPathLink.setText("Acme เมนูอนุมัติ PO กล้า");
                String string = mList.getalert_text();
                String Split[] = string.split("@");
                String SubjectName = Split[0];
                String PoNo = "<B>เลขที่ PO : </B>" + Split[1];
                String Status = Split[2];

                holder.TextTitle.setText(SubjectName);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextAlertNo.setText(Html.fromHtml(PoNo, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextAlertNo.setText(Html.fromHtml(PoNo));
                }
                String StrStatus;
                // Status literal picks the colour. The open button is shown only for the request
                // literal, and the open listener has no case for type 10.
                if (Status.equals("อนุมัติ")) {
                    holder.btnIntent.setVisibility(View.GONE);
                    StrStatus = "<B>สถานะ : </B> <font color=#0faf0f>"+Status+"</font>";
                }else if (Status.equals("ไม่อนุมัติ")) {
                    holder.btnIntent.setVisibility(View.GONE);
                    StrStatus = "<B>สถานะ : </B> <font color=#da2222>"+Status+"</font>";
                } else  if (Status.equals("ส่งขออนุมัติ")){
                    holder.btnIntent.setVisibility(View.VISIBLE);
                    StrStatus = "<B>สถานะ : </B> <font color=#FF8800>"+Status+"</font>";
                }else{
                    holder.btnIntent.setVisibility(View.GONE);
                    StrStatus = "<B>สถานะ : </B> <font color=#2e2e2e>"+Status+"</font>";
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextSubstr1.setText(Html.fromHtml(StrStatus, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextSubstr1.setText(Html.fromHtml(StrStatus));
                }
                // Split[3] passes through CustomApplication.dateThai before being shown behind the
                // bold label.
                String Date = "<B>วันที่ส่งขออนุมัติ : </B>" + CustomApplication.dateThai(Split[3]);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextSubstr2.setText(Html.fromHtml(Date, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextSubstr2.setText(Html.fromHtml(Date));
                }
            } else if (mList.getalert_type().equals("11")) {
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                holder.btnIntent.setVisibility(View.GONE);
                holder.TextSubProduct.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.VISIBLE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_ot);
                holder.layoutScriptLeave.setVisibility(View.GONE);
                holder.TextPathLink.setText("Acme เมนูอนุมัติ OT");
                holder.btnIntent.setVisibility(View.VISIBLE);
                String string = mList.getalert_text();
                String Split[] = string.split("@");
                String SubjectName = Split[0];
                holder.TextTitle.setText(SubjectName);
                String PoNo = "<B>ประจำวันที่ : </B>" + Split[1];
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextAlertNo.setText(Html.fromHtml(PoNo, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextAlertNo.setText(Html.fromHtml(PoNo));
                }
                String Status;
                // Marker "FYA" labels field two with a different caption and an amber colour. Any
                // other marker shows it as a green status.
                if(Split[4].equals("FYA")){
                    String StWorkFlow = "<B>แจ้งเพื่อทราบ : </B><font  color='#FFB03C'>"+ Split[2] + "</font>";
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        holder.TextSubstr1.setText(Html.fromHtml(StWorkFlow, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        holder.TextSubstr1.setText(Html.fromHtml(StWorkFlow));
                    }
                }else {
                    Status = "<B>สถานะ : </B><font  color='#31AB45'>"+ Split[2] + "</font>";
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        holder.TextSubstr1.setText(Html.fromHtml(Status, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        holder.TextSubstr1.setText(Html.fromHtml(Status));
                    }
                }
                // An empty Split[3] hides the tooltip. Otherwise the field is used as is, without
                // setNewHtml, and shown in the tooltip_custom_ot layout.
                if (Split[3].length() == 0){
                    holder.LayoutToolTip.setVisibility(View.GONE);
                }else {
                    holder.LayoutToolTip.setVisibility(View.VISIBLE);
                    final String tooltip = Split[3];
                    holder.LayoutToolTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.N)
                        public void onClick(View view) {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                new SimpleTooltip.Builder(context).anchorView(view)
                                        .text(Html.fromHtml(tooltip, Html.FROM_HTML_MODE_LEGACY))
                                        .gravity(Gravity.TOP)
                                        .showArrow(false)
                                        .modal(true)
                                        .overlayMatchParent(true)
                                        .transparentOverlay(false)
                                        .animated(true)
                                        .contentView(R.layout.tooltip_custom_ot, R.id.tv_text)
                                        .focusable(true)
                                        .build()
                                        .show();
                            } else {
                                new SimpleTooltip.Builder(context).anchorView(view)
                                        .text(Html.fromHtml(tooltip))
                                        .gravity(Gravity.TOP)
                                        .showArrow(false)
                                        .modal(true)
                                        .overlayMatchParent(true)
                                        .transparentOverlay(false)
                                        .animated(true)
                                        .contentView(R.layout.tooltip_custom_ot, R.id.tv_text)
                                        .focusable(true)
                                        .build()
                                        .show();
                            }
                        }
                    });
                }

            } else if (mList.getalert_type().equals("12")) {
                holder.btnIntent.setVisibility(View.GONE);
                holder.layoutScriptLeave.setVisibility(View.VISIBLE);
                holder.iconType.setImageResource(R.drawable.ic_approved_leave);
                holder.layoutAll.setVisibility(View.GONE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.GONE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.TextSubstr0.setVisibility(View.GONE);

                String string = mList.getalert_text();
                String Split[] = string.split("@");
                String SubjectName = Split[0];
                String TypeName = Split[1];
                String EmpID = Split[2];
                String EmpName = Split[3];
                String LeaveDate = Split[4];
                holder.TextTitle.setText(SubjectName);
                holder.textLeaveType.setText(TypeName);
                // Same name-and-id format as type 6, taken from fields three and two.
                holder.textNameUserLeave.setText(EmpName + " (" + EmpID + ")");
                holder.textDateLeave.setText(LeaveDate);
                // Replaces the plain date set just above with the same date behind a bold label.
                String strDate = "<B>วันที่ลา : </B>" + LeaveDate;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.textDateLeave.setText(Html.fromHtml(strDate, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.textDateLeave.setText(Html.fromHtml(strDate));
                }
            }else if (mList.getalert_type().equals("13")) {
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                holder.btnIntent.setVisibility(View.GONE);
                holder.layoutScriptLeave.setVisibility(View.GONE);
                // Type 13 splits on '@' rather than '#', though the layout matches type 1. Tapping
                // the open button goes to CalendarActivity.
                String string = mList.getalert_text();
                String Split[] = string.split("@");
                String Title = Split[0];
                String AlertNo = Split[1];

                holder.TextSubProduct.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.GONE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_calendar_work);
                holder.TextTitle.setText(Title);
                holder.TextAlertNo.setText(AlertNo);
                holder.TextPathLink.setText("Acme เมนูตารางเวลาทำงาน");
                // Only types 13 to 15 set textItent's text; the other types keep the
                // "ทำรายการ" set before the branches.
                holder.textItent.setText("ดูข้อมูล");
                holder.btnIntent.setVisibility(View.VISIBLE);

            }else if (mList.getalert_type().equals("14")) {
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                holder.btnIntent.setVisibility(View.GONE);
                holder.layoutScriptLeave.setVisibility(View.GONE);
                // TextAlertNo is hidden only here. It is made visible again before the branches
                // run.
                holder.TextAlertNo.setVisibility(View.GONE);

                String string = mList.getalert_text();
                // Type 14 reads six '@' fields: contract type flag, D/O number, branch, factory,
                // date and time.
                String Split[] = string.split("@");

                holder.TextSubProduct.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.GONE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.TextSubstr0.setVisibility(View.GONE);

                // This second GONE overrides the VISIBLE set at the start of the branch, so only
                // the D/O block shows for type 14.
                holder.layoutAll.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_approve_do);
                holder.TextTitle.setText("แจ้งเตือนรายการขออนุมัติ D/O");
                holder.layoutDo.setVisibility(View.VISIBLE);
                // Exactly "1" selects the first contract label; any other value, including empty,
                // selects the second.
                if (Split[0].equals("1")){
                    holder.TextTypeContract.setText("สัญญา");
                }else {
                    holder.TextTypeContract.setText("สัญญา FSC");
                }

                holder.TextDocDO.setText(Split[1]);
                holder.TextBranchName.setText(Split[2]);
                holder.TextFactoryName.setText(Split[3]);

                // The date passes through CustomApplication.dateThai and is then joined with the
                // raw time by a space.
                String DateNoDo = CustomApplication.dateThai(Split[4]);
                String TimeNoDo = Split[5];

                holder.TextDateTime.setText(DateNoDo + " " +  TimeNoDo);
                holder.TextPathLinkDo.setText("Acme เมนูอนุมัติ D/O");
                holder.textItent.setText("ทำรายการ");
                holder.btnIntent.setVisibility(View.VISIBLE);

            }else if (mList.getalert_type().equals("15")) {
                holder.layoutFeedstock.setVisibility(View.VISIBLE);
                holder.layoutAll.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);

                holder.layoutDo.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_check_queue);

                String string = mList.getalert_text();
                String Split[] = string.split("@");

                // MLMName starts as "-" so rows without a ninth field still show something.
                String Title = Split[0],Queue = Split[1],DateNo = Split[2],TimeNoStart = Split[3],TimeNoEnd = Split[4],MLMName = "-";
                // A local catch makes Split[8] optional. For example, text with five fields keeps
                // "-" and the rest of the branch still binds.
                try{
                    MLMName = Split[8];
                }catch (Exception e){
                    e.printStackTrace();
                }

                String Date = CustomApplication.dateThai(DateNo);

                holder.TextTitle.setText(Title);
                holder.TextQueue.setText(Queue);
                holder.textMlmName.setText(MLMName);
                holder.TextReceiveDate.setText(Date);
                // Start and end times are joined with " - " and followed by a fixed unit suffix.
                String Time = TimeNoStart + " - " + TimeNoEnd + " น.";
                holder.TextReceiveTime.setText(Time);

                holder.TextPathLinkFeedStock.setText("Acme เมนูตรวจสอบการจองคิว");
                holder.textItent.setText("ทำรายการ");
                holder.btnIntent.setVisibility(View.VISIBLE);
            }
        }catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }


        // Pattern requires alert_time to include seconds. A time without them makes parse throw
        // ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(mList.getalert_date() + " "+ mList.getalert_time());
            // CustomApplication.getTimeAgo receives the parsed instant in epoch milliseconds
            // together with the raw time string.
            CharSequence calTimeAgo = CustomApplication.getTimeAgo(date.getTime(),mList.getalert_time());

            holder.TextTimeAgo.setText(calTimeAgo);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Re-registered on every bind, so the confirmation dialog always refers to the alert now
        // shown in this holder.
        holder.btnDeleteAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckAlert(view,mList,holder);
            }
        });

        // Maps alert types 5, 6, 7, 8, 9, 11, 13, 14 and 15 to screens; types 7 and 8 share
        // ApproveMBOandMIB. Any other type falls through every branch and the tap does nothing.
        holder.btnIntent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mList.getalert_type().equals("5")){
                        Intent intentAll = new Intent(context, ContractConfirm.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that may
                        // not be an Activity, since the adapter only holds a plain Context.
                        intentAll.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentAll);
                    }else if (mList.getalert_type().equals("6")){
                        Intent intentAll = new Intent(context, ApproveLeaveActivity.class);
                        intentAll.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentAll);
                    }else if (mList.getalert_type().equals("7")){
                        Intent intentAll = new Intent(context, ApproveMBOandMIB.class);
                        intentAll.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentAll);
                    }else if (mList.getalert_type().equals("8")){
                        Intent intentAll = new Intent(context, ApproveMBOandMIB.class);
                        intentAll.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentAll);
                    }else if (mList.getalert_type().equals("9")){
                        Intent intentAll = new Intent(context, ApproveWorkFlow.class);
                        intentAll.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentAll);
                    }else if (mList.getalert_type().equals("11")){
                        Intent intentAll = new Intent(context, ApproveOT.class);
                        intentAll.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentAll);
                    }else if (mList.getalert_type().equals("13")){
                        Intent intentAll = new Intent(context, CalendarActivity.class);
                        intentAll.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentAll);
                    }else if (mList.getalert_type().equals("14")){
                        Intent intentAll = new Intent(context, ApproveDoActivity.class);
                        intentAll.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentAll);
                    }else if (mList.getalert_type().equals("15")){
                        Intent intentAll = new Intent(context, CheckQueueActivity.class);
                        intentAll.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentAll);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each holder gets the same list_alert_all layout, so per-type differences live entirely in
     * onBindViewHolder.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the list without attaching, so the root of list_alert_all keeps its
        // layout_ attributes.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_alert_all, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Animates a row only when its position exceeds every position animated before. For example,
     * after positions 0 to 5 have slid in, scrolling back to 3 plays nothing and position 6
     * animates next.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Row count is the live list size, which shrinks when a delete succeeds.
     */
    @Override
    public int getItemCount() {
        return arrayAlerts.size();
    }

    /**
     * First step of deleting. It shows a warning dialog built on the context of the tapped view's
     * root; cancel only closes it, and confirm closes it and starts LoadDeleteAlert for this
     * alert's document number.
     */
    private void CheckAlert(View view,final ArrayAlert mListData,final MyViewHolder holder) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("ยืนยัน !");
        pDialog.setContentText("คุณต้องการจะลบข้อมูลรายการนี้ใช่หรือไม่");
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
                // Passes the holder rather than a position, so the row index can be read only
                // after the server confirms, when earlier rows may already be gone.
                LoadDeleteAlert(view,mListData.getalert_doc_no(),holder);
            }
        });
        pDialog.show();
    }

    /**
     * Shows a non-cancelable spinner, then calls DeleteAlert after 1000 ms. The Handler is created
     * on the thread that runs this method, the UI thread for a click, so the delayed call and the
     * Volley setup run there. The extra thread only posts the runnable.
     */
    private void LoadDeleteAlert(final View view, final String doc_no,final MyViewHolder holder){
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังลบข้อมูล");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        Thread t = new Thread() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        DeleteAlert(view,doc_no,holder);
                    }
                }, (long) 1000);
            }
        };
        t.start();
    }

    /**
     * Reads login values from preferences, missing ones defaulting to "", and queues a POST
     * carrying the token, user id and document number. The response path dismisses the spinner
     * from LoadDeleteAlert and reports the result in a dialog or toast.
     */
    final void DeleteAlert(final View view, final String doc_no, final MyViewHolder holder) {

        sp =  context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        String POSTURL = "https://api.portal.example/application/sql_alert_application.php?mode=Delete_Alert";
        StringRequest postRequest = new StringRequest(Request.Method.POST, POSTURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the spinner closes even when the JSON
                        // handling below fails.
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            // getInt throws JSONException if StatusID is missing or not numeric,
                            // which leads to the catch and toast below. A StatusID of 1 is
                            // success, and any other number shows the failure dialog.
                            String StatusID = String.valueOf(json.getInt("StatusID"));
                            SweetAlertDialog pDialog;

                            if(StatusID.equals("1")) {
                                 pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("แจ้งเตือน!");
                                pDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Read when the user taps OK on the success dialog, so the
                                        // index accounts for any rows removed while the request
                                        // was running.
                                        final int adapterPosition = holder.getAdapterPosition();
                                        arrayAlerts.remove(adapterPosition);
                                        notifyItemRemoved(adapterPosition);
                                        // Rebinds the rows after the removed one so their stored
                                        // positions match the shortened list.
                                        notifyItemRangeChanged(adapterPosition, arrayAlerts.size());
                                    }
                                });
                            }else {
                                pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("แจ้งเตือน!");
                                pDialog.setContentText("ไม่สามารถลบข้อมูลได้ กรุณาลองใหม่");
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
                            e.printStackTrace();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        String message = null;
                        // NoConnectionError is a subclass of NetworkError in Volley, so it has to
                        // be tested before NetworkError to get the connection message. Error types
                        // outside these checks return with no toast.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            message = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof AuthFailureError) {
                            message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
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
                }
        ) {
            // Volley calls this when it builds the request body. TOKEN and USERID are read from
            // the fields at that moment.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id", USERID);
                params.put("doc_no", doc_no);
                return params;
            }
        };
        // All requests go through the shared queue from VollyRequestQueueAll.getInstance.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(postRequest);
    }

    /**
     * Same spinner-then-delay pattern as LoadDeleteAlert, with texts from string resources. After
     * 1000 ms on the calling thread's looper it calls CheckLevelGie. The holder parameter is not
     * passed on.
     */
    private void LoadCheckLevelGie(final View view, final MyViewHolder holder, final ArrayAlert mList) {
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        Thread t = new Thread() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        CheckLevelGie(view,mList);
                    }
                }, (long) 1000);
            }
        };
        t.start();
    }

    /**
     * Posts the token and user id, with USERID defaulting to "0" here rather than "" as in
     * DeleteAlert. The numeric "code" in the reply then chooses which work-order screen to open.
     */
    final void CheckLevelGie(final View view, final ArrayAlert mList) {

        sp =  context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");

        String POSTURL = "https://api.portal.example/application/sql_gie.php?mode=CheckStatusLevelGie";
        StringRequest postRequest = new StringRequest(Request.Method.POST, POSTURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            int CodeID = json.getInt("code");
                            Intent intent;
                            // Code 1 opens CalendarWorkMechanicalActivity with type "1", code 2
                            // asks the user via SelectTypeWorkOrder, code 3 opens
                            // SearchWorkOrderFuel with type "3", and any other code shows an
                            // access toast.
                            if (CodeID == 1 ){
                                intent = new Intent(context, CalendarWorkMechanicalActivity.class);
                                intent.putExtra("type","1");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else if (CodeID == 2){
                                SelectTypeWorkOrder(view);
                            }else if (CodeID == 3) {
                                intent = new Intent(context, SearchWorkOrderFuel.class);
                                intent.putExtra("type","3");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }else {
                                // The spinner was already dismissed at the top of onResponse, so
                                // this second call finds it no longer showing.
                                progressDialog.dismiss();
                                TastyToast.makeText(context, "ไม่พบสิทธิ์การเข้าถึงข้อมูล กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context, "ไม่พบสิทธิ์การเข้าถึงข้อมูล กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // All Volley failures are handed to
                        // CustomApplication.AlertVollyErrorContext with the "th" argument instead
                        // of being mapped locally.
                        CustomApplication.AlertVollyErrorContext(context,error,"th");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id", USERID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(postRequest);
    }

    /**
     * Offers the two calendar work-order types in a dialog obtained from
     * NiftyDialogBuilderTypeWorkOrder.getInstance. The first ripple starts
     * CalendarWorkMechanicalActivity with type "1", the second with type "2". Tapping outside or
     * pressing back closes it.
     */
    private void SelectTypeWorkOrder(final View view){
        final NiftyDialogBuilderTypeWorkOrder dialogBuilder = NiftyDialogBuilderTypeWorkOrder.getInstance(view.getRootView().getContext());
        dialogBuilder
                .withEffect(Effectstype.Slit)
                .withDuration(500);
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);

        dialogBuilder.getRippleType1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CalendarWorkMechanicalActivity.class);
                intent.putExtra("type","1");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialogBuilder.getRippleType2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CalendarWorkMechanicalActivity.class);
                intent.putExtra("type","2");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialogBuilder.show();
    }

}
