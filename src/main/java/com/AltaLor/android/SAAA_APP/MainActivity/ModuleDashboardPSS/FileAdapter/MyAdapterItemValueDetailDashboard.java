/*
 * Binds a list of per-day attendance records to rows of a RecyclerView, where each row holds three
 * alternative sections and at most one is shown. The constructor fixes a group number, a status
 * code and a group id for the whole list. onBindViewHolder hides all three sections, then uses the
 * status and each record's type_shift to call one fill method, which turns raw record fields into
 * display text. The first and third methods show check-in and check-out times with late, early and
 * absence markers, the third adding shift name, overtime and dates. The second shows leave details
 * for records matching the group id.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray.ArrayValueListDetailDashborard;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * Holds the list and per-list settings given to the constructor; every row reads the same status,
 * NumberGroup and GroupID, so rows differ only by their record.
 */
public class MyAdapterItemValueDetailDashboard extends RecyclerView.Adapter<MyAdapterItemValueDetailDashboard.MyViewHolder> {
    private Context context;

    /**
     * GroupID is compared with a record's leave_id and leave_id_eary in CheckShowForm2 to decide
     * which half's leave details to show; status selects the section in onBindViewHolder.
     */
    private String GroupID, status;
    /**
     * Used as the prefix of each row number, so group 2 gives rows numbered 2.1, 2.2 and so on.
     */
    private int NumberGroup;
    /**
     * Indexed directly by adapter position; its size is also the item count, so it must not be
     * null when the adapter is first bound.
     */
    private ArrayList<ArrayValueListDetailDashborard> arrayValueListDetailDashborards;

    /**
     * Rebinds a possibly recycled holder, so every view that any branch changes is first reset
     * here or inside the chosen fill method.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ArrayValueListDetailDashborard value = arrayValueListDetailDashborards.get(position);
        //Get position
        int Position = position + 1;
        holder.itemView.setHasTransientState(false);
        // Hides the divider view on the last row only; with 3 records, position 2 gives Position
        // 3, which equals the size, so that divider is hidden.
        if (Position == arrayValueListDetailDashborards.size()) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        // All three number fields get the same label because any of the three sections may be the
        // visible one; with NumberGroup 4 and position 1 the label is 4.2.
        holder.textNumber1.setText(NumberGroup + "." + Position);
        holder.textNumber2.setText(NumberGroup + "." + Position);
        holder.textNumber3.setText(NumberGroup + "." + Position);
        // Hiding every section before the branch below makes sure a recycled holder never keeps a
        // section from its previous record; if no branch matches, the row shows only the divider.
        holder.linearLayout1.setVisibility(View.GONE);
        holder.linearLayout2.setVisibility(View.GONE);
        holder.linearLayout3.setVisibility(View.GONE);

        // type_shift "1" picks the shift section (form 3) for statuses 1, 3 and 4, otherwise form
        // 1 is used; status "2" selects the leave section in both cases, and any other status
        // leaves all sections hidden.
        if (value.type_shift.equals("1")) {//ใช้กะ
            if (status.equals("1")) {
                CheckShowForm3(holder, Position, value);
            } else if (status.equals("2")) {
                CheckShowForm2(holder, Position, value);
            } else if (status.equals("3") || status.equals("4")) {
                CheckShowForm3(holder, Position, value);
            }
        } else {//ไม่ใช้กะ
            if (status.equals("1")) {
                CheckShowForm1(holder, Position, value);
            } else if (status.equals("2")) {
                CheckShowForm2(holder, Position, value);
            } else if (status.equals("3") || status.equals("4")) {
                CheckShowForm1(holder, Position, value);
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops layout params from the XML, so the next line sets
        // them explicitly to make each row fill the width and wrap its height.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_value_detail_dashboard, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    //constructor
    public MyAdapterItemValueDetailDashboard(Context context, int NumberGroup,
                                             String status, String GroupID,
                                             ArrayList<ArrayValueListDetailDashborard> arrayValueListDetailDashborards) {
        this.context = context;
        this.NumberGroup = NumberGroup;
        this.GroupID = GroupID;
        this.status = status;
        this.arrayValueListDetailDashborards = arrayValueListDetailDashborards;
    }

    /**
     * Fills the section used for records without shifts. Colors are reset first because a leave
     * row tints the time texts, and a recycled holder would otherwise keep that tint.
     */
    private void CheckShowForm1(MyViewHolder holder, int Position, ArrayValueListDetailDashborard value) {
        holder.linearLayout1.setVisibility(View.VISIBLE);
        holder.textTimein.setTextColor(holder.timeinColors);
        holder.textTimeOut.setTextColor(holder.timeoutColors);

        String date_full = CustomApplication.datemonthFull(value.date);
        holder.textDate.setText(date_full);
        //time in
        String time_in;
        // Empty time shows as a dash; the machine initial is wrapped in parentheses or omitted, so
        // a check-in at 08:01 on machine A reads "08:01 (A)" and a missing one reads "- ".
        if (value.time_in.length() != 0) {
            time_in = value.time_in;
        } else {
            time_in = "-";
        }
        String tv_machinein;
        if (value.machine_initial.length() != 0) {
            tv_machinein = "(" + value.machine_initial + ")";
        } else {
            tv_machinein = "";
        }
        // Only when there is no check-in time and no absence type does a leave id replace the time
        // with the leave name in orange; with no leave either, the dash text is shown.
        if (value.time_in.length() == 0 && value.type_absence.length() == 0) {//สาสายขาดลา
            if (value.leave_id.length() != 0) {//เป็น ลางาน
                holder.textTimein.setTextColor(context.getResources().getColor(R.color.Orange));
                holder.textTimein.setText(value.leave_name);
            } else {
                holder.textTimein.setText(time_in + " " + tv_machinein);
            }
        } else {//สาย,ขาด,ลา
            holder.textTimein.setText(time_in + " " + tv_machinein);
        }
        //LL || L
        if (value.type_late.equals("L") || value.type_late.equals("LL")) {
            holder.textLate.setVisibility(View.VISIBLE);
            holder.textLate.setText("(" + value.type_late + ")");
        } else {
            holder.textLate.setVisibility(View.GONE);
        }
        //ขาดสาย
        if (value.type_absence.length() != 0) {
            holder.textLateAbsence.setVisibility(View.VISIBLE);
            holder.textLateAbsence.setText("(" + value.type_absence + ")");
        } else {
            holder.textLateAbsence.setVisibility(View.GONE);
        }
        //time Out
        String time_out, tv_machineout;
        if (value.time_out.length() != 0) {
            time_out = value.time_out;
        } else {
            time_out = "-";
        }
        //machine Out
        if (value.machine_initial_eary.length() != 0) {
            tv_machineout = "(" + value.machine_initial_eary + ")";
        } else {
            tv_machineout = "";
        }

        // Mirrors the check-in logic for the check-out side using the _eary fields and a different
        // leave color.
        if (value.time_out.length() == 0 && value.type_absence_eary.length() == 0) {//สาสายขาดลา
            if (value.leave_id_eary.length() != 0) {//เป็น ลางาน
                holder.textTimeOut.setTextColor(context.getResources().getColor(R.color.dialog_color_out));
                holder.textTimeOut.setText(value.leave_name_eary);
            } else {
                holder.textTimeOut.setText(time_out + " " + tv_machineout);
            }
        } else {
            holder.textTimeOut.setText(time_out + " " + tv_machineout);
        }
        //eary
        if (value.type_eary.equals("E") || value.type_eary.equals("e")) {
            holder.textEary.setVisibility(View.VISIBLE);
            holder.textEary.setText("(" + value.type_eary + ")");
        } else {
            holder.textEary.setVisibility(View.GONE);
        }
        //ขาดสาย out
        if (value.type_absence_eary.length() != 0) {
            holder.textLateAbsenceEary.setVisibility(View.VISIBLE);
            holder.textLateAbsenceEary.setText("(" + value.type_absence_eary + ")");
        } else {
            holder.textLateAbsenceEary.setVisibility(View.GONE);
        }
        //ประเภท  ขาดงาน
        if (value.type_absence.length() == 0 && value.type_absence_eary.length() == 0) {
            holder.textAbsence.setVisibility(View.GONE);
        } else {
            holder.textAbsence.setVisibility(View.VISIBLE);
            if (value.type_absence.length() != 0 && value.type_absence_eary.length() == 0) {
                holder.textAbsence.setText("** ขาดงานช่วงเช้า **");
            } else if (value.type_absence.length() == 0 && value.type_absence_eary.length() != 0) {
                holder.textAbsence.setText("** ขาดงานช่วงบ่าย **");
            } else {
                holder.textAbsence.setText("** ขาดงาน **");
            }
        }
    }

    /**
     * Fills the leave section. The morning-side leave_id is checked first, so when both ids equal
     * GroupID only the morning leave is shown; when neither matches, the form and comment texts
     * are not set on this bind.
     */
    private void CheckShowForm2(MyViewHolder holder, int Position, ArrayValueListDetailDashborard value) {
        holder.linearLayout2.setVisibility(View.VISIBLE);
        String date_full = CustomApplication.datemonthFull(value.date);
        holder.textDateLeave.setText(date_full);

        String leave_comment, leave_formatHtml, leave_ToHtml;

        if (value.leave_id.equals(GroupID)) {
            //form
            if (value.leave_form.equals("FD")) {
                leave_formatHtml = "ลาเต็มวัน (1 วัน)";
                holder.textLeaveForm.setText(leave_formatHtml);
            } else if (value.leave_form.equals("HDM")) {
                leave_formatHtml = "ลาครึ่งเช้า (0.5 วัน)";
                holder.textLeaveForm.setText(leave_formatHtml);
            } else if (value.leave_form.equals("HDE")) {
                leave_formatHtml = "ลาครึ่งบ่าย (0.5 วัน)";
                holder.textLeaveForm.setText(leave_formatHtml);
            } else {
                leave_formatHtml = "-";
                holder.textLeaveForm.setText(leave_formatHtml);
            }
            //Comment
            if (value.leave_comment.length() != 0) {
                leave_comment = value.leave_comment;
            } else {
                leave_comment = "-";
            }

            // The prefix is bold via HTML, and the comment text is appended unescaped, so markup
            // inside a comment is rendered by Html.fromHtml.
            leave_ToHtml = "<B>รายละเอียดการลา : </B>" + leave_comment;
            // From API 24 fromHtml takes a mode flag; earlier versions only offer the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                holder.textLeaveComment.setText(Html.fromHtml(leave_ToHtml, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.textLeaveComment.setText(Html.fromHtml(leave_ToHtml));
            }
        } else if (value.leave_id_eary.equals(GroupID)){
            if (value.leave_form_eary.equals("FD")) {//ลาเต็มวัน
                leave_formatHtml = "ลาเต็มวัน (1 วัน)";
                holder.textLeaveForm.setText(leave_formatHtml);
            } else if (value.leave_form_eary.equals("HDM")) {//ลาครึ่งเช้า
                leave_formatHtml = "ลาครึ่งเช้า (0.5 วัน)";
                holder.textLeaveForm.setText(leave_formatHtml);
            } else if (value.leave_form_eary.equals("HDE")) {//ลาครึ่งบ่าย
                leave_formatHtml = "ลาครึ่งบ่าย (0.5 วัน)";
                holder.textLeaveForm.setText(leave_formatHtml);
            } else {
                leave_formatHtml = "-";
                holder.textLeaveForm.setText(leave_formatHtml);
            }

            //Comment
            if (value.leave_comment_eary.length() != 0) {
                leave_comment = value.leave_comment_eary;
            } else {
                leave_comment = "-";
            }
            leave_ToHtml = "<B>รายละเอียดการลา : </B>" + leave_comment;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                holder.textLeaveComment.setText(Html.fromHtml(leave_ToHtml, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.textLeaveComment.setText(Html.fromHtml(leave_ToHtml));
            }
        }
    }

    /**
     * Fills the shift section, the same time and marker logic as form 1 plus the shift name,
     * overtime hours and separate in and out dates; colors are reset for recycled holders.
     */
    private void CheckShowForm3(MyViewHolder holder, int Position, ArrayValueListDetailDashborard value) {
        holder.linearLayout3.setVisibility(View.VISIBLE);
        holder.textShiftTimein.setTextColor(holder.shiftTimeinColors);
        holder.textShiftTimeOut.setTextColor(holder.shiftTimeoutColors);
        String tv_name, tv_ot, tv_machinein, tv_machineout, tv_timein, tv_timeout, date;
        // An empty shift name still shows the bracketed label with a dash in place of the name.
        if (value.shift_name.length() != 0) {//ชื่อกะ
            tv_name = "[ กะ " + value.shift_name + " ]";
            holder.textShiftname.setText(tv_name);
        } else {
            tv_name = "[ กะ - ]";
            holder.textShiftname.setText(tv_name);
        }

        // Overtime row is shown only for a non-empty value other than the literal "0"; a value
        // such as "0.0" would still be shown, as the check is a plain string comparison.
        if (value.ot_hours.length() != 0 && !value.ot_hours.equals("0")) {//OT
            holder.layoutOT.setVisibility(View.VISIBLE);
            tv_ot = value.ot_hours + " ชั่วโมง";
            holder.textShiftOT.setText(tv_ot);
        } else {
            holder.layoutOT.setVisibility(View.GONE);
        }


        // Both an empty date and the all-zero date string are treated as missing and shown as a
        // dash; otherwise the date is formatted by CustomApplication.datemonthFull.
        if (value.date_in.length() != 0 && !value.date_in.equals("0000-00-00")) {//Date in
            date = CustomApplication.datemonthFull(value.date_in);
            holder.textShiftDatein.setText(date);
        } else {
            date = "-";
            holder.textShiftDatein.setText(date);
        }

        //Time in
        if (value.time_in.length() != 0) {
            tv_timein = value.time_in;
        } else {
            tv_timein = "-";
        }
        //machine in
        if (value.machine_initial.length() != 0) {
            tv_machinein = "(" + value.machine_initial + ")";
        } else {
            tv_machinein = "";
        }
        // Same rule as form 1: the leave name replaces the time only when there is no check-in
        // time and no absence code.
        if (value.time_in.length() == 0 && value.type_absence.length() == 0) {//สาสายขาดลา
            if (value.leave_id.length() != 0) {//เป็น ลางาน
                holder.textShiftTimein.setTextColor(context.getResources().getColor(R.color.Orange));
                holder.textShiftTimein.setText(value.leave_name);
            } else {
                holder.textShiftTimein.setText(tv_timein + " " + tv_machinein);
            }
        } else {//สาย,ขาด,ลา
            holder.textShiftTimein.setText(tv_timein + " " + tv_machinein);
        }
        //LL || L
        if (value.type_late.equals("L") || value.type_late.equals("LL")) {
            holder.textShiftLate.setVisibility(View.VISIBLE);
            holder.textShiftLate.setText("(" + value.type_late + ")");
        } else {
            holder.textShiftLate.setVisibility(View.GONE);
        }
        //ขาดสาย
        if (value.type_absence.length() != 0) {
            holder.textShiftLateAbsence.setVisibility(View.VISIBLE);
            holder.textShiftLateAbsence.setText("(" + value.type_absence + ")");
        } else {
            holder.textShiftLateAbsence.setVisibility(View.GONE);
        }


        // Check-out date uses the same missing-date rule as the check-in date, so a shift ending
        // on the next day shows its own date.
        if (value.date_out.length() != 0 && !value.date_out.equals("0000-00-00")) {//Date out
            date = CustomApplication.datemonthFull(value.date_out);
            holder.textShiftDateOut.setText(date);
        } else {
            date = "-";
            holder.textShiftDateOut.setText(date);
        }
        //time_out
        if (value.time_out.length() != 0) {
            tv_timeout = value.time_out;
        } else {
            tv_timeout = "-";
        }
        //machine out
        if (value.machine_initial_eary.length() != 0) {
            tv_machineout = "(" + value.machine_initial_eary + ")";
        } else {
            tv_machineout = "";
        }
        // Check-out side uses the _eary fields and the out-leave color, as in form 1.
        if (value.time_out.length() == 0 && value.type_absence_eary.length() == 0) {//สาสายขาดลา
            if (value.leave_id_eary.length() != 0) {//เป็น ลางาน
                holder.textShiftTimeOut.setTextColor(context.getResources().getColor(R.color.dialog_color_out));
                holder.textShiftTimeOut.setText(value.leave_name_eary);
            } else {
                holder.textShiftTimeOut.setText(tv_timeout + " " + tv_machineout);
            }
        } else {
            holder.textShiftTimeOut.setText(tv_timeout + " " + tv_machineout);
        }
        //eary
        if (value.type_eary.equals("E") || value.type_eary.equals("e")) {
            holder.textShiftEary.setVisibility(View.VISIBLE);
            holder.textShiftEary.setText("(" + value.type_eary + ")");
        } else {
            holder.textShiftEary.setVisibility(View.GONE);
        }
        //ขาดสาย-out
        if (value.type_absence_eary.length() != 0) {
            holder.textShiftAbsenceEary.setVisibility(View.VISIBLE);
            holder.textShiftAbsenceEary.setText("(" + value.type_absence_eary + ")");
        } else {
            holder.textShiftAbsenceEary.setVisibility(View.GONE);
        }
        //ประเภท  ขาดงาน
        if (value.type_absence.length() == 0 && value.type_absence_eary.length() == 0) {
            holder.textShiftAbsence.setVisibility(View.GONE);
        } else {
            holder.textShiftAbsence.setVisibility(View.VISIBLE);
            if (value.type_absence.length() != 0 && value.type_absence_eary.length() == 0) {
                holder.textShiftAbsence.setText("** ขาดงานช่วงเช้า **");
            } else if (value.type_absence.length() == 0 && value.type_absence_eary.length() != 0) {
                holder.textShiftAbsence.setText("** ขาดงานช่วงบ่าย **");
            } else {
                holder.textShiftAbsence.setText("** ขาดงาน **");
            }
        }
    }

    /**
     * Returns the list's current size; callers that change the list must notify the adapter for
     * rows to match.
     */
    @Override
    public int getItemCount() {
        return arrayValueListDetailDashborards.size();
    }

    /**
     * Caches every child view once per inflated row, so binds avoid repeated lookups; the three
     * groups of fields belong to the three sections.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView textNumber1, textDate, textTimein, textTimeOut, textLateAbsence, textLateAbsenceEary, textAbsence, textLate, textEary;
        public TextView textNumber2, textDateLeave, textLeaveForm, textLeaveComment;
        public TextView textNumber3, textShiftname, textShiftOT, textShiftDatein, textShiftTimein, textShiftDateOut, textShiftTimeOut, textShiftLate, textShiftLateAbsence, textShiftEary, textShiftAbsenceEary, textShiftAbsence;
        public LinearLayout linearLayout1, linearLayout2, linearLayout3, layoutOT;
        /**
         * Default text colors captured before any bind changes them, so the fill methods can
         * restore them after a leave row tinted the times.
         */
        private final ColorStateList timeinColors, timeoutColors, shiftTimeinColors, shiftTimeoutColors;

        public MyViewHolder(View view) {
            super(view);
            // This view field is the row divider, which shadows the itemView passed to the
            // constructor.
            this.view = view.findViewById(R.id.view);
            this.textNumber1 = view.findViewById(R.id.number1);
            this.textDate = view.findViewById(R.id.date);
            this.textTimein = view.findViewById(R.id.time_in);
            // Read immediately after lookup, while the text still has the layout's own color,
            // which is what later binds restore.
            this.timeinColors = textTimein.getTextColors();
            this.textTimeOut = view.findViewById(R.id.time_out);
            this.timeoutColors = textTimeOut.getTextColors();
            this.textLateAbsence = view.findViewById(R.id.lateAbsence);
            this.textLateAbsenceEary = view.findViewById(R.id.lateAbsenceEary);
            this.linearLayout1 = view.findViewById(R.id.layout_form1);
            this.textAbsence = view.findViewById(R.id.Absence);
            this.textLate = view.findViewById(R.id.late);
            this.textEary = view.findViewById(R.id.eary);

            this.linearLayout2 = view.findViewById(R.id.layout_form2);
            this.textNumber2 = view.findViewById(R.id.number2);
            this.textDateLeave = view.findViewById(R.id.date_leave);
            this.textLeaveForm = view.findViewById(R.id.leave_form);
            this.textLeaveComment = view.findViewById(R.id.leave_comment);

            this.linearLayout3 = view.findViewById(R.id.layout_form3);
            this.textNumber3 = view.findViewById(R.id.number3);
            this.textShiftname = view.findViewById(R.id.shift_name);
            this.layoutOT = view.findViewById(R.id.layout_ot);
            this.textShiftOT = view.findViewById(R.id.shift_ot);
            this.textShiftDatein = view.findViewById(R.id.shift_date_in);
            this.textShiftTimein = view.findViewById(R.id.shift_time_in);
            // Captured for the shift section for the same reason as the form 1 colors above.
            this.shiftTimeinColors = textShiftTimein.getTextColors();
            this.textShiftDateOut = view.findViewById(R.id.shift_date_out);
            this.textShiftTimeOut = view.findViewById(R.id.shift_time_out);
            this.shiftTimeoutColors = textShiftTimeOut.getTextColors();
            this.textShiftLate = view.findViewById(R.id.shift_late);
            this.textShiftLateAbsence = view.findViewById(R.id.shift_late_absence);
            this.textShiftEary = view.findViewById(R.id.shift_eary);
            this.textShiftAbsenceEary = view.findViewById(R.id.shift_absence_eary);
            this.textShiftAbsence = view.findViewById(R.id.shift_absence);

        }
    }

}
