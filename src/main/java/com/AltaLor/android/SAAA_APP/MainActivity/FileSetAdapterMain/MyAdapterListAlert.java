/*
 * Binds a list of ArrayAlert records into rows of the list_alert layout for a RecyclerView.
 * onCreateViewHolder inflates a row and MyViewHolder looks up its child views once.
 * onBindViewHolder then uses alert_type to pick which content block to show, splits alert_text on
 * '#' or '@' into positional fields for that block, and finishes with a relative-time label and a
 * click handler. A tap opens ListAlertAll with the alert's document number and hides the CardView
 * given to the constructor, which all rows share. Because rows are recycled, each bind must set
 * the visibility of every block it relies on.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FileSetAdapterMain;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.ArrayAlert;
import com.AltaLor.android.SAAA_APP.MainActivity.ListAlertAll;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static android.text.Html.FROM_HTML_MODE_LEGACY;

/**
 * The adapter keeps no per-row state of its own. The list, context and card are fixed at
 * construction, and each row's look is rebuilt from its ArrayAlert on every bind.
 */
public class MyAdapterListAlert extends RecyclerView.Adapter<MyAdapterListAlert.MyViewHolder> {

    /**
     * Used to start ListAlertAll and to resolve status colours. Because the intent carries
     * FLAG_ACTIVITY_NEW_TASK, a non-Activity context such as the application can start it.
     */
    private Context context;
    /**
     * Stored by reference, so the owner of this list decides what the RecyclerView shows. After
     * changing the list, the owner must call the adapter's notify methods, or positions and
     * getItemCount fall out of step with the bound rows.
     */
    private ArrayList<ArrayAlert> arrayAlerts;
    /**
     * A single card outside the list, shared by all rows; a tap on any row hides it.
     */
    private CardView cardView;

    /**
     * Fills one recycled row in four stages: the separator line, a reset of the type-specific
     * views, the per-type branch that parses alert_text, and then the time-ago label and click
     * listener. The last stage runs even when the branch stopped early.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener created below can capture it. Each bind installs a new
        // listener, so a recycled holder never opens the alert it showed before.
        final ArrayAlert Alert = arrayAlerts.get(position);

        // Moves the ripple wrapper to the top of its parent's child order, so it is drawn and
        // hit-tested above its siblings and receives the row's taps.
        holder.click_alert.bringToFront();
        // position+1 == 1 holds only for position 0, so the first row hides the separator and
        // every later row shows it. Both cases are set because a holder used at position 0 can
        // later be reused further down.
        if (position+1 == 1){
            holder.ViewLine.setVisibility(View.GONE);
        }else {
            holder.ViewLine.setVisibility(View.VISIBLE);
        }
        // Views that only some alert types change start from their default state; the matching
        // branch below shows or hides them again.
        holder.TextSubProduct.setVisibility(View.GONE);
        holder.layoutMIB.setVisibility(View.GONE);
        // Type 12 is the only branch that shows layoutScriptLeave. Type 14 alone shows layoutDo
        // and type 15 alone shows layoutFeedstock. These resets are what hide the three blocks for
        // every other type.
        holder.layoutScriptLeave.setVisibility(View.GONE);
        // Made visible again because only type 14 hides it. Without this, a row reused after a
        // type 14 alert would lose its number line.
        holder.TextAlertNo.setVisibility(View.VISIBLE);
        holder.layoutDo.setVisibility(View.GONE);
        holder.layoutFeedstock.setVisibility(View.GONE);
        // alert_text carries the fields of each alert type, separated by '#' or '@'
        try {

            // alert_type is matched as an exact string from "1" to "15". Any other value matches
            // no branch and leaves the rest of the recycled row as it was. A null alert_type throws
            // NullPointerException, which the catch below does not handle.
            if (Alert.getalert_type().equals("1")) {

                // Type 1 uses the general block with only a title and a number. Both substring
                // lines, the product line and TextSubstr0 are hidden.
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                // String.split drops trailing empty strings, so text such as "A#" yields one
                // element and alertList[1] throws ArrayIndexOutOfBoundsException. The catch at the
                // end of the branches then leaves the rest of this row unbound. Type 1 needs at
                // least two non-empty-ended fields.
                String[] alertList = Alert.getalert_text().split("#");
                String title = alertList[0];
                String numberStr = alertList[1];

                holder.TextSubstr0.setVisibility(View.GONE);
                holder.TextSubProduct.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.GONE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_preorder_on);
                holder.TextTitle.setText(title);
                holder.TextAlertNo.setText(numberStr);

            } else if (Alert.getalert_type().equals("2")) {

                    // Type 2 shows only the first substring line, and how many fields it reads
                    // depends on alert_status.
                    holder.layoutAll.setVisibility(View.VISIBLE);
                    holder.layoutLeave.setVisibility(View.GONE);
                    holder.layoutMIB.setVisibility(View.GONE);
                    holder.layoutSubstr1.setVisibility(View.VISIBLE);
                    holder.layoutSubstr2.setVisibility(View.GONE);
                    holder.TextSubstr2.setVisibility(View.GONE);
                    holder.TextSubProduct.setVisibility(View.GONE);
                    holder.iconType.setImageResource(R.drawable.ic_paytime);
                    holder.layoutMBO.setVisibility(View.GONE);
                    holder.TextSubstr0.setVisibility(View.GONE);
                // When alert_status is "1", the text needs four '#' fields and the third and
                // fourth are joined by a space, e.g. "T#N#a#b" shows "a b". Any other status reads
                // only three fields. A null alert_status throws NullPointerException, which the
                // catch does not handle.
                if (Alert.getalert_status().equals("1")) {
                    String[] alertList = Alert.getalert_text().split("#");
                    String title = alertList[0];
                    String numberStr = alertList[1];
                    String substr1 = alertList[2];
                    String substr2 = alertList[3];
                    holder.TextTitle.setText(title);
                    holder.TextAlertNo.setText(numberStr);
                    holder.TextSubstr1.setText(substr1+" "+substr2);
                } else {
                    String[] alertList = Alert.getalert_text().split("#");
                    String title = alertList[0];
                    String numberStr = alertList[1];
                    String substr1 = alertList[2];
                    holder.TextTitle.setText(title);
                    holder.TextAlertNo.setText(numberStr);
                    holder.TextSubstr1.setText(substr1);
                    holder.TextSubstr2.setVisibility(View.GONE);
                }
            } else if (Alert.getalert_type().equals("3")) {
                // Type 3 shows the product line next to the first substring line. alert_text needs
                // at least three '#' fields.
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.VISIBLE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.TextSubProduct.setVisibility(View.VISIBLE);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_do);
                String[] alertList = Alert.getalert_text().split("#");
                String title = alertList[0];
                String numberStr = alertList[1];
                String substr1 = alertList[2];
                holder.TextTitle.setText(title);
                holder.TextAlertNo.setText(numberStr);
                holder.TextSubstr1.setText(substr1);

            } else if (Alert.getalert_type().equals("4")) {
                // Type 4 matches type 3 except for its icon, and its product line stays hidden
                // because of the reset at the top.
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.VISIBLE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_approved);
                String[] alertList = Alert.getalert_text().split("#");
                String title = alertList[0];
                String numberStr = alertList[1];
                String substr1 = alertList[2];
                holder.TextTitle.setText(title);
                holder.TextAlertNo.setText(numberStr);
                holder.TextSubstr1.setText(substr1);

            } else if (Alert.getalert_type().equals("5")) {

                // Type 5 shows both substring lines and is the only '#' type whose number and
                // substring fields go through Html.fromHtml. Markup in those fields is therefore
                // styled rather than shown literally. It needs four fields.
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.VISIBLE);
                holder.layoutSubstr2.setVisibility(View.VISIBLE);
                holder.TextSubstr2.setVisibility(View.VISIBLE);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_contract_on);
                String[] alertList = Alert.getalert_text().split("#");
                String title = alertList[0];
                String numberStr = alertList[1];
                String substr1 = alertList[2];
                String substr2 = alertList[3];
                holder.TextTitle.setText(title);
                // Html.fromHtml(String, int) exists from API 24 (N). Older versions use the
                // one-argument form, which behaves like FROM_HTML_MODE_LEGACY. The same version
                // check repeats for each HTML field in this method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextAlertNo.setText(Html.fromHtml(numberStr, FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextAlertNo.setText(Html.fromHtml(numberStr));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextSubstr1.setText(Html.fromHtml(substr1, FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextSubstr1.setText(Html.fromHtml(substr1));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextSubstr2.setText(Html.fromHtml(substr2, FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextSubstr2.setText(Html.fromHtml(substr2));
                }


            } else if (Alert.getalert_type().equals("6")) {


                    // Type 6 replaces the general block with the leave block and splits on '@'. It
                    // reads nine fields, indices 0 to 8: title, leave type, employee id, employee
                    // name, leave date, creation date, creation time, comment and status.
                    holder.layoutAll.setVisibility(View.GONE);
                    holder.layoutMBO.setVisibility(View.GONE);
                    holder.layoutMIB.setVisibility(View.GONE);
                    holder.layoutLeave.setVisibility(View.VISIBLE);
                    holder.TextSubstr0.setVisibility(View.GONE);

                    String[] alertList = Alert.getalert_text().split("@");
                    String title = alertList[0];
                    holder.TextTitle.setText("แจ้งเตือน"+title);
                    String type = alertList[1];
                    holder.TextType.setText(type);
                    String empid = alertList[2];
                    String empname = alertList[3];
                    // Name and id are shown as "name (id)", so fields "7" and "N" give "N (7)".
                    holder.TextEmpName.setText(empname+" ("+empid+")");
                    String leave_date = alertList[4];
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.TextLeaveDate.setText(Html.fromHtml(leave_date, FROM_HTML_MODE_LEGACY));
                    } else {
                        holder.TextLeaveDate.setText(Html.fromHtml(leave_date));
                    }
                    String date_create = alertList[5];
                    String time_create = alertList[6];
                    // Creation date and time are joined by one space.
                    holder.TextCrateDate.setText(date_create+" "+time_create);

                        String comment = alertList[7];
                        // The comment is appended after a bold Thai label, so fromHtml also
                        // interprets any markup inside the comment field.
                        String htmlComment = "<B>รายละเอียดการลา : </B>" + comment;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.TextComment.setText(Html.fromHtml(htmlComment, FROM_HTML_MODE_LEGACY));
                        }else {
                            holder.TextComment.setText(Html.fromHtml(htmlComment));
                       }

                // The status field is rendered as HTML too, so any markup it carries is styled.
                String status = alertList[8];
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.TextStatus.setText(Html.fromHtml(status, FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextStatus.setText(Html.fromHtml(status));
                }

                    holder.iconType.setImageResource(R.drawable.ic_approved_leave);


            } else if (Alert.getalert_type().equals("7")) {

                    // Type 7 uses the MBO block with a fixed Thai title. alert_text splits on '@'
                    // and needs at least eight fields, because the position comes from index 7.
                    holder.layoutAll.setVisibility(View.GONE);
                    holder.layoutLeave.setVisibility(View.GONE);
                    holder.layoutMIB.setVisibility(View.GONE);
                    holder.layoutMBO.setVisibility(View.VISIBLE);
                    holder.TextSubstr0.setVisibility(View.GONE);
                    holder.iconType.setImageResource(R.drawable.ic_approve_mbo);
                    holder.TextTitle.setText("แจ้งเตือนอนุมัติรายการ MBO");

                    String[] alertList = Alert.getalert_text().split("@");
                    String empID = alertList[0];
                    holder.TextEmpIDMBO.setText(empID);
                    String empname = alertList[1];
                    String empsubname = alertList[2];
                    holder.TextNameMBO.setText(empname+" "+empsubname);
                    String dateyear = alertList[3];
                    // The year field is parsed as an int and 543 is added, so "1000" becomes
                    // "1543". A non-numeric year throws NumberFormatException, which the
                    // ArrayIndexOutOfBoundsException catch below does not handle.
                    int myintY = Integer.parseInt(dateyear);
                    dateyear  =  Integer.toString(myintY + 543);
                    String monthmbo = alertList[4];
                    // The month field is replaced by whatever CustomApplication.monthThai returns
                    // for it. It is then shown before the adjusted year, separated by one space.
                    monthmbo = CustomApplication.monthThai(monthmbo);
                    holder.TextDateMBO.setText(monthmbo+" "+dateyear);
                    String status = alertList[5];
                    holder.TextStatusMBO.setText(status);
                    // The colour is picked by an exact, case-sensitive match against three groups
                    // of Thai and English labels, mapping to colorPrimary, Orange and Red. Any
                    // other text, including a label with extra spaces, falls through to Black. A
                    // colour is set in every case because the TextView is reused across rows.
                    if (status.equals("อนุมัติหัวข้อ")||status.equals("อนุมัติผลปฏิบัติงาน")||status.equals("HR ตรวจสอบ")||status.equals("Complete MBO")||status.equals("Approve goal")||status.equals("Approve")||status.equals("During the inspection of the HR")){
                        holder.TextStatusMBO.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    }else if (status.equals("ส่งขออนุมัติหัวข้อ")||status.equals("ส่งขออนุมัติผลปฏิบัติงาน")||status.equals("Waiting approve goal")||status.equals("Request approve")){
                        holder.TextStatusMBO.setTextColor(context.getResources().getColor(R.color.Orange));
                    }else if (status.equals("ไม่อนุมัติหัวข้อ")||status.equals("ไม่อนุมัติผลปฏิบัติงาน")||status.equals("Not approve goal")||status.equals("Not approve")){
                        holder.TextStatusMBO.setTextColor(context.getResources().getColor(R.color.Red));
                    }else {
                        holder.TextStatusMBO.setTextColor(context.getResources().getColor(R.color.Black));
                    }
                    String postition = alertList[7];
                    holder.TextPositionMBO.setText(postition);




            } else if (Alert.getalert_type().equals("8")) {

                // Type 8 mirrors type 7 using the MIB block. Its fields are id, name, surname,
                // type and status, with the position at index 6, so at least seven '@' fields are
                // needed.
                holder.layoutAll.setVisibility(View.GONE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.VISIBLE);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_approve_mib);
                holder.TextTitle.setText("แจ้งเตือนอนุมัติรายการ MIB");

                String[] alertList = Alert.getalert_text().split("@");
                String empID = alertList[0];
                holder.TextEmpIDMIB.setText(empID);
                String empname = alertList[1];
                String empsubname = alertList[2];
                holder.TextNameMIB.setText(empname+" "+empsubname);
                String type = alertList[3];
                holder.TextTypeMIB.setText(type);
                String status = alertList[4];
                holder.TextStatusMIB.setText(status);
                // Uses the same colour scheme as the MBO branch, but with the MIB status labels;
                // unmatched labels become Black.
                if (status.equals("อนุมัติ")||status.equals("Complete MIB")||status.equals("Approved")){
                    holder.TextStatusMIB.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }else if (status.equals("ขออนุมัติ")||status.equals("Request approve")){
                    holder.TextStatusMIB.setTextColor(context.getResources().getColor(R.color.Orange));
                }else if (status.equals("ไม่อนุมัติ")||status.equals("Not approved")){
                    holder.TextStatusMIB.setTextColor(context.getResources().getColor(R.color.Red));
                }else {
                    holder.TextStatusMIB.setTextColor(context.getResources().getColor(R.color.Black));
                }
                String postition = alertList[6];
                holder.TextPositionMIB.setText(postition);

            } else if (Alert.getalert_type().equals("9")) {

                    // Type 9 shows all three substring lines, using TextSubstr0 as a status line.
                    // It needs six '@' fields: title, document number, status, requester name,
                    // request date and time. The date is passed through CustomApplication.dateThai
                    // before display.
                    holder.layoutAll.setVisibility(View.VISIBLE);
                    holder.layoutLeave.setVisibility(View.GONE);
                    holder.layoutMBO.setVisibility(View.GONE);
                    holder.layoutSubstr1.setVisibility(View.VISIBLE);
                    holder.layoutSubstr2.setVisibility(View.VISIBLE);
                    holder.TextSubstr2.setVisibility(View.VISIBLE);
                    holder.TextSubstr0.setVisibility(View.VISIBLE);
                    holder.iconType.setImageResource(R.drawable.ic_workflow);
                    String[] alertList = Alert.getalert_text().split("@");
                    String title = alertList[0];
                    String alert_no_obj = alertList[1];
                    String status_obj = alertList[2];
                    String name_obj = alertList[3];
                    String date_want_obj = alertList[4];
                    String time_obj = alertList[5];
                    date_want_obj = CustomApplication.dateThai(date_want_obj);
                    holder.TextTitle.setText("เรื่อง : "+title);
                    holder.TextAlertNo.setText("เลขที่เอกสารอนุมัติ : No."+alert_no_obj);
                    holder.TextSubstr0.setText("สถานะ"+"รายการ" +" : "+status_obj);
                    holder.TextSubstr1.setText("ผู้ทำ"+"รายการ"  +" : "+name_obj);
                    holder.TextSubstr2.setText("วันเวลาที่ส่งขออนุมัติ"+" : "+date_want_obj+"  "+time_obj);

                    // The status is wrapped in a font tag whose colour comes from an exact match
                    // on four Thai status values, with a fallback colour for any other value. The
                    // result replaces the plain text set into TextSubstr0 above.
                    String stausDataColor = "";
                    if (status_obj.equals("ยกเลิกเอกสาร")) {
                        stausDataColor = "<font color='#ff0000'>" +status_obj + "</font>";
                    }
                    else if (status_obj.equals("อยู่ระหว่างการอนุมัติ")) {
                        stausDataColor = "<font color='#f1a846'>" +status_obj + "</font>";
                    }else if (status_obj.equals("ไม่อนุมัติ")){
                        stausDataColor = "<font color='#ff0000'>" +status_obj + "</font>";
                    }else if (status_obj.equals("อนุมัติเรียบร้อย")){
                        stausDataColor = "<font color='#0faf0f'>" +status_obj + "</font>";
                    }else {
                        stausDataColor = "<font color='#2e2e2e'>" +status_obj + "</font>";
                    }
                String statusTextHtml = "สถานะ"+"รายการ"  +" : "+ stausDataColor;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextSubstr0.setText(Html.fromHtml(statusTextHtml, FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextSubstr0.setText(Html.fromHtml(statusTextHtml));
                }

            } else if (Alert.getalert_type().equals("10")) {

                // Type 10 needs four '@' fields: title, PO number, status and request date. The
                // number, status and date each get a bold Thai label and are rendered as HTML.
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.VISIBLE);
                holder.layoutSubstr2.setVisibility(View.VISIBLE);
                holder.TextSubstr2.setVisibility(View.VISIBLE);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_po);
                String[] alertList = Alert.getalert_text().split("@");
                String title = alertList[0];
                String alert_no_obj = alertList[1];
                String status_obj = alertList[2];
                holder.TextTitle.setText(title);

                String no = "<B>เลขที่ PO : </B>"+alert_no_obj;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextAlertNo.setText(Html.fromHtml(no, FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextAlertNo.setText(Html.fromHtml(no));
                }

                // The status colour comes from an exact match on three Thai values, with one
                // fallback colour for every other value.
                String statusHTML = "";
                if (status_obj.equals("อนุมัติ")) {
                    statusHTML ="<B>สถานะ : </B> <font color=#0faf0f>"+status_obj+"</font>";
                }else if (status_obj.equals("ไม่อนุมัติ")){
                    statusHTML ="<B>สถานะ : </B> <font color=#da2222>"+status_obj+"</font>";
                }else if (status_obj.equals("ส่งขออนุมัติ")){
                    statusHTML ="<B>สถานะ : </B> <font color=#FF8800>"+status_obj+"</font>";
                }else {
                    statusHTML ="<B>สถานะ : </B> <font color=#2e2e2e>"+status_obj+"</font>";
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextSubstr1.setText(Html.fromHtml(statusHTML, FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextSubstr1.setText(Html.fromHtml(statusHTML));
                }

                String date_want_obj = alertList[3];
                String date_want = "<B>วันที่ส่งขออนุมัติ : </B>"+CustomApplication.dateThai(date_want_obj);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextSubstr2.setText(Html.fromHtml(date_want, FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextSubstr2.setText(Html.fromHtml(date_want));
                }

            } else if (Alert.getalert_type().equals("11")) {

                // Type 11 reads indices 0, 1, 2 and 4, so alert_text needs at least five '@'
                // fields even though index 3 is not read.
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                holder.TextSubProduct.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.VISIBLE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_ot);
                String[] alertList = Alert.getalert_text().split("@");
                String title = alertList[0];
                holder.TextTitle.setText(title);

                String alert_no_obj = alertList[1];
                String no = "<B>ประจำวันที่ : </B>"+alert_no_obj;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.TextAlertNo.setText(Html.fromHtml(no, FROM_HTML_MODE_LEGACY));
                } else {
                    holder.TextAlertNo.setText(Html.fromHtml(no));
                }

                String appsroval_obj = alertList[4];
                String status_obj = alertList[2];
                // The fifth field selects the label. Exactly "FYA" gives one bold Thai label and
                // colour pair for the status, and any other value gives the other pair. The
                // comparison is case-sensitive, so "fya" takes the second path.
                if (appsroval_obj.equals("FYA")){
                    String statusHTML = "<B>แจ้งเพื่อทราบ : </B><font  color='#FFB03C'>"+status_obj+"</font>";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        holder.TextSubstr1.setText(Html.fromHtml(statusHTML, FROM_HTML_MODE_LEGACY));
                    } else {
                        holder.TextSubstr1.setText(Html.fromHtml(statusHTML));
                    }
                }else {
                    String statusHTML = "<B>สถานะ : </B><font  color='#31AB45'>"+status_obj+"</font>";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        holder.TextSubstr1.setText(Html.fromHtml(statusHTML, FROM_HTML_MODE_LEGACY));
                    } else {
                        holder.TextSubstr1.setText(Html.fromHtml(statusHTML));
                    }
                }


            }else if (Alert.getalert_type().equals("12")) {

                // Type 12 hides the general and leave blocks and relies on the reset at the top
                // for layoutMIB, layoutDo and layoutFeedstock. It needs five '@' fields.
                holder.layoutScriptLeave.setVisibility(View.VISIBLE);
                holder.iconType.setImageResource(R.drawable.ic_approved_leave);
                holder.layoutAll.setVisibility(View.GONE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.GONE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.TextSubstr0.setVisibility(View.GONE);
                String[] alertList = Alert.getalert_text().split("@");
                String title = alertList[0];
                String type = alertList[1];
                String emp_code = alertList[2];
                String emp_name = alertList[3];
                String leave_date = alertList[4];
                holder.TextTitle.setText(title);
                holder.textLeaveType.setText(type);
                holder.textNameUserLeave.setText(emp_name+" ("+emp_code+")");
                // This plain date is replaced straight away by the HTML version, which adds a bold
                // label.
                holder.textDateLeave.setText(leave_date);
                String LeaveDate = "<B>วันที่ลา : </B>"+leave_date;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.textDateLeave.setText(Html.fromHtml(LeaveDate, FROM_HTML_MODE_LEGACY));
                }else {
                    holder.textDateLeave.setText(Html.fromHtml(LeaveDate));
                }


            } else if (Alert.getalert_type().equals("13")) {

                // Type 13 is laid out like type 1 but splits on '@' instead of '#' and uses a
                // different icon. It needs two fields.
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                String[] alertList = Alert.getalert_text().split("@");
                String title = alertList[0];
                String numberStr = alertList[1];

                holder.TextSubstr0.setVisibility(View.GONE);
                holder.TextSubProduct.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.GONE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_calendar_work);
                holder.TextTitle.setText(title);
                holder.TextAlertNo.setText(numberStr);

            } else if (Alert.getalert_type().equals("14")) {
                // Type 14 shows layoutDo and is the only branch that hides TextAlertNo. It needs
                // six '@' fields: a contract flag, document number, branch, factory, date and
                // time.
                holder.layoutAll.setVisibility(View.VISIBLE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                String[] alertList = Alert.getalert_text().split("@");
                holder.TextSubstr0.setVisibility(View.GONE);
                holder.TextSubProduct.setVisibility(View.GONE);
                holder.layoutSubstr1.setVisibility(View.GONE);
                holder.layoutSubstr2.setVisibility(View.GONE);
                holder.TextSubstr2.setVisibility(View.GONE);
                holder.TextAlertNo.setVisibility(View.GONE);
                holder.layoutDo.setVisibility(View.VISIBLE);
                holder.iconType.setImageResource(R.drawable.ic_approve_do);
                holder.TextTitle.setText("แจ้งเตือนรายการขออนุมัติ D/O");
                String contract_type_name = "";
                // A first field of exactly "1" picks the plain contract label. Any other value,
                // including empty text, picks the FSC label.
                if (alertList[0].equals("1")){
                    contract_type_name = "สัญญา";
                }else {
                    contract_type_name = "สัญญา FSC";
                }
                holder.TextTypeContract.setText(contract_type_name);
                holder.TextDocDO.setText(alertList[1]);
                holder.TextBranchName.setText(alertList[2]);
                holder.TextFactoryName.setText(alertList[3]);
                String date_want = CustomApplication.dateThai(alertList[4]);
                String time_want = alertList[5];
                holder.TextDateTime.setText(date_want + " "+time_want);

            } else if (Alert.getalert_type().equals("15")) {
                // Type 15 shows the feedstock block. Fields 0 to 4 (title, queue, date, start,
                // end) are required, and field 8 is optional.
                holder.layoutFeedstock.setVisibility(View.VISIBLE);
                holder.layoutAll.setVisibility(View.GONE);
                holder.layoutMBO.setVisibility(View.GONE);
                holder.layoutLeave.setVisibility(View.GONE);
                holder.layoutMIB.setVisibility(View.GONE);
                holder.layoutDo.setVisibility(View.GONE);
                holder.iconType.setImageResource(R.drawable.ic_check_queue);

                String[] alertList = Alert.getalert_text().split("@");
                String Title = alertList[0];
                String Queue = alertList[1];
                String Date = alertList[2];
                String Start = alertList[3];
                String End = alertList[4];
                String date_want = CustomApplication.dateThai(Date);

                String mlm = "-";
                // Index 8 is read in its own try, so a shorter array costs only the name. The
                // exception is caught here, mlm keeps "-", and the rest of the row is still
                // filled.
                try {
                    if(alertList[8] != null){
                        mlm = alertList[8];
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                holder.TextTitle.setText(Title);
                holder.TextQueue.setText(Queue);
                holder.textMlmName.setText(mlm);
                holder.TextReceiveDate.setText(date_want);
                // Times are shown as "start - end" followed by a fixed Thai suffix, so "08:00" and
                // "09:00" give "08:00 - 09:00" plus the suffix.
                holder.TextReceiveTime.setText(Start+" - "+End+" น.");
            }

        }catch (ArrayIndexOutOfBoundsException e){
            // Any branch that indexes past the end of its split fields lands here. The exception
            // is only printed, so the row keeps the views set so far plus leftovers from its last
            // binding. The time-ago and click setup below still run.
            e.printStackTrace();
        }

        // The alert date and time are joined with a space and parsed as "yyyy-MM-dd HH:mm:ss".
        // SimpleDateFormat uses the device's default time zone, so the resulting epoch
        // milliseconds depend on it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date oldDate;
        String alert_date_time = Alert.getalert_date()+" "+Alert.getalert_time();
        try {
            // If the joined text does not match the pattern, a ParseException skips the label
            // update, and a recycled row keeps its previous time-ago text.
            oldDate = sdf.parse(alert_date_time);
            long Mtime = oldDate.getTime();
            // Both the parsed instant in milliseconds and the raw time string go to
            // CustomApplication.getTimeAgo. Its result becomes the row's relative time label.
            String timeAgo = CustomApplication.getTimeAgo(Mtime,Alert.getalert_time());
            holder.TextTimeAgo.setText(timeAgo);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // A new listener is set on every bind, replacing the one from the holder's previous alert.
        holder.click_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent AlertDetail = new Intent(context, ListAlertAll.class);
                // NEW_TASK lets the stored context start the activity even when that context is
                // not an Activity.
                AlertDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The document number is read straight from the alert_doc_no field and passed
                // under the key "doc_no". The opened screen must read it with the same key.
                AlertDetail.putExtra("doc_no", Alert.alert_doc_no);
                context.startActivity(AlertDetail);
                // The shared card is hidden after the start request. It stays hidden on later
                // taps, since nothing in this adapter shows it again.
                cardView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Every row inflates the same layout whatever the viewType, because getItemViewType is not
     * overridden. The type-specific blocks are toggled in onBindViewHolder instead.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Inflated against the list without attaching, so the root of list_alert keeps its
        // layout_* attributes.
        itemView = mInflater.inflate(R.layout.list_alert, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * The list and card are stored as given. A null list makes getItemCount throw, while a null
     * card fails only when a row is tapped, after the activity start.
     */
    public MyAdapterListAlert(Context context, ArrayList<ArrayAlert> arrayAlerts, CardView cardView) {
        this.context = context;
        this.arrayAlerts = arrayAlerts;
        this.cardView = cardView;
    }

    @Override
    public int getItemCount() {
        // The row count reads the shared list directly, so it changes as soon as the owner edits
        // the list.
        return arrayAlerts.size();
    }

    /**
     * Caches the child views of list_alert once per inflated row, so binds avoid repeated
     * findViewById searches. The general block serves types 1–5, 9–11, 13 and 14. The leave block
     * serves 6, MBO serves 7, MIB serves 8, layoutScriptLeave serves 12, layoutDo serves 14 and
     * the feedstock block serves 15.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The type 12 block; only that branch fills these three text fields.
         */
        public RelativeLayout layoutScriptLeave;
        public TextView textLeaveType ,textNameUserLeave, textDateLeave;
        public LinearLayout Layoutread;
        /**
         * Title and icon are set by every type branch, and the time-ago label is set by the common
         * code after the branches.
         */
        public TextView TextTitle;
        public TextView TextTimeAgo;
        public ImageView iconType;
        public RelativeLayout layoutOpen;
        public LinearLayout layoutAll;
        /**
         * The number line of the general block; type 14 hides it and each bind makes it visible
         * again first.
         */
        public TextView TextAlertNo;
        public LinearLayout layoutSubstr1;
        public TextView TextSubstr1;
        public LinearLayout layoutSubstr2;
        /**
         * Only type 9 uses TextSubstr0, as a status line, and only type 3 shows TextSubProduct.
         */
        public TextView TextSubstr2,TextSubstr0,TextSubProduct;


        /**
         * The leave block, shown by type 6, which writes the id and name together into
         * TextEmpName.
         */
        public RelativeLayout layoutLeave;
        public TextView TextEmpID;
        public TextView TextEmpName;
        public TextView TextType;
        public TextView TextLeaveDate;
        public TextView TextComment;
        public TextView TextCrateDate;
        public TextView TextStatus;

        /**
         * The MBO block, shown only by type 7; TextStatusMBO gets both text and a status colour.
         */
        public RelativeLayout layoutMBO;
        public TextView TextStatusMBO;
        public TextView TextEmpIDMBO;
        public TextView TextNameMBO;
        public TextView TextPositionMBO;
        public TextView TextDateMBO;

        /**
         * The MIB block, shown only by type 8; TextStatusMIB gets both text and a status colour.
         */
        public RelativeLayout layoutMIB;
        public TextView TextStatusMIB;
        public TextView TextEmpIDMIB;
        public TextView TextNameMIB;
        public TextView TextPositionMIB;
        public TextView TextTypeMIB;

        //layout_do
        public RelativeLayout layoutDo;
        public TextView TextDocDO;
        public TextView TextBranchName;
        public TextView TextFactoryName;
        public TextView TextDateTime;
        public TextView TextTypeContract;

        //Queue Feed stock
        public RelativeLayout layoutFeedstock;
        /**
         * textMlmName falls back to "-" when the alert has no ninth field.
         */
        public TextView TextQueue;
        public TextView textMlmName;
        public TextView TextReceiveDate;
        public TextView TextReceiveTime;

        /**
         * A separator that is hidden only for the row at position 0.
         */
        public View ViewLine;

        /**
         * The tap target for the whole row; each bind raises it to the front and attaches the
         * click listener to it.
         */
        public MaterialRippleLayout click_alert;


        /**
         * Each lookup returns null if list_alert has no view with that id. The first bind that
         * touches such a field would then throw NullPointerException, which the
         * ArrayIndexOutOfBoundsException catch does not cover.
         */
        public MyViewHolder(View view) {

            super(view);

            // Ids are looked up in the same groups as the fields. The type blocks are
            // layout_content1 to layout_content5, plus layout_do and layout_feedstock.
            layoutScriptLeave = view.findViewById(R.id.layout_content5);
            textLeaveType = view.findViewById(R.id.leave_type);
            textNameUserLeave = view.findViewById(R.id.name_leave_user);
            textDateLeave = view.findViewById(R.id.date_leave);

            iconType = view.findViewById(R.id.icon_type);
            TextTitle = view.findViewById(R.id.title);
            TextTimeAgo = view.findViewById(R.id.timeago);

            Layoutread = view.findViewById(R.id.read);
            layoutOpen = view.findViewById(R.id.layout_open);

            layoutAll = view.findViewById(R.id.layout_content1);
            TextAlertNo = view.findViewById(R.id.alert_no);
            layoutSubstr1 = view.findViewById(R.id.layoutsubstr1);
            TextSubstr0 = view.findViewById(R.id.substr0);
            TextSubstr1 = view.findViewById(R.id.substr1);
            TextSubProduct = view.findViewById(R.id.sub_product);
            layoutSubstr2 = view.findViewById(R.id.layoutsubstr2);
            TextSubstr2 = view.findViewById(R.id.substr2);




            layoutLeave = view.findViewById(R.id.layout_content2);
            TextEmpID = view.findViewById(R.id.emp_id);
            TextEmpName = view.findViewById(R.id.emp_name);
            TextType = view.findViewById(R.id.leave_name);
            TextLeaveDate = view.findViewById(R.id.leave_date);
            TextComment = view.findViewById(R.id.comment_leave);
            TextCrateDate = view.findViewById(R.id.date_create);
            TextStatus = view.findViewById(R.id.status);

            layoutMBO = view.findViewById(R.id.layout_content3);
            TextStatusMBO = view.findViewById(R.id.status_mbo);
            TextEmpIDMBO = view.findViewById(R.id.emp_id_mbo);
            TextNameMBO = view.findViewById(R.id.name_mbo);
            TextPositionMBO = view.findViewById(R.id.position_mbo);
            TextDateMBO = view.findViewById(R.id.date_mbo);

            layoutMIB = view.findViewById(R.id.layout_content4);
            TextStatusMIB = view.findViewById(R.id.status_mib);
            TextEmpIDMIB = view.findViewById(R.id.emp_id_mib);
            TextNameMIB = view.findViewById(R.id.name_mib);
            TextPositionMIB = view.findViewById(R.id.position_mib);
            TextTypeMIB = view.findViewById(R.id.type_mib);


            layoutDo = view.findViewById(R.id.layout_do);
            TextDocDO = view.findViewById(R.id.doc_do);
            TextBranchName = view.findViewById(R.id.branch_name_do);
            TextFactoryName = view.findViewById(R.id.factory_name_do);
            TextDateTime = view.findViewById(R.id.datetime_do);
            TextTypeContract = view.findViewById(R.id.type_contract);

            layoutFeedstock = view.findViewById(R.id.layout_feedstock);
            TextQueue = view.findViewById(R.id.queue);
            textMlmName = view.findViewById(R.id.mlm_name);
            TextReceiveDate = view.findViewById(R.id.receive_date);
            TextReceiveTime = view.findViewById(R.id.receive_time);

            ViewLine = view.findViewById(R.id.view_line);

            click_alert = view.findViewById(R.id.click_alert);


        }


    }
}
