/*
 * Holds one overtime line keyed by values such as emp_id, shift_id, date_ot and ot_head_id. It
 * also carries shift display values, hours and reason fields for regular and holiday overtime,
 * h_oncall, status texts, a list of ArrayLeaveOT entries, and the approver's StatusCheckApprove
 * and Comment. The constructor fills every field. Setters exist only for the overtime detail
 * fields, CheckHoli, StatusCheckApprove and Comment, so those are the values that can be edited
 * after loading while ids, names, shift and status texts stay fixed. All scalar values are
 * strings, and none are parsed or validated here.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

import java.util.ArrayList;

public class ArrayApproveItemOT
{

    /**
     * Every field is stored exactly as given. Hour values such as hours, h_ot_holi, val_ot_h,
     * value_ot_holiday and max_hours_shift are text, so any comparison of hours against
     * max_hours_shift has to parse them outside this class.
     */
    private String shift_id,shift_name,ot_head_id,date_ot,seq_id,flag_ot,
            emp_id,image_profile,th_name,th_surname,dep_id,dep_name,section_id,
            section_name,com_id,comp_name,txt_app_remark,type_shift,
            bgcolor_shift,txt_shift,total_hours,
            chk_ot_holiday,h_ot_holi,chk_haftHoli,CheckHoli,value_ot_holiday,max_hours_shift,
            ot_reason_holi,ot_reason_holi_name,ot_type,hours,val_ot_h,chk_haft,ot_reason,ot_reason_name,
            h_oncall,ot_remark,stats_name,stats_id_view,stats_name_view,statusFirst,display_app;
    /**
     * The leave list is held by reference, not copied, so later changes to the caller's list are
     * visible here.
     */
    private ArrayList<ArrayLeaveOT> arrayLeaveOTS;
    private String auto_ot_h,color_auto;
    private String sms_not_pay,sms_not_holi,sms_not_oncall;
    /**
     * Filled from the constructor parameter State. Together with Comment it records the approver's
     * choice for this line, and both can be changed later through their setters.
     */
    private String StatusCheckApprove;
    private String Comment;

    public String getCheckHoli() {
        return CheckHoli;
    }

    public String getComment() {
        return Comment;
    }

    public String getStatusCheckApprove() {
        return StatusCheckApprove;
    }

    /**
     * The argument order differs from the field declaration order. CheckHoli comes right after
     * chk_haftHoli, the sms_not_pay, sms_not_holi and sms_not_oncall values come before the leave
     * list, and State and Comment are last. Since only the leave list has a different type, a
     * String argument shifted by one position still compiles and silently lands in the
     * neighbouring field.
     */
    public ArrayApproveItemOT(String shift_id, String shift_name, String ot_head_id, String date_ot, String seq_id, String flag_ot, String emp_id, String image_profile, String th_name, String th_surname, String dep_id, String dep_name, String section_id, String section_name, String com_id, String comp_name, String txt_app_remark, String type_shift, String bgcolor_shift, String txt_shift, String total_hours, String chk_ot_holiday, String h_ot_holi, String chk_haftHoli,String CheckHoli, String value_ot_holiday, String max_hours_shift, String ot_reason_holi, String ot_reason_holi_name, String ot_type, String hours, String val_ot_h, String chk_haft, String ot_reason, String ot_reason_name, String h_oncall, String ot_remark, String stats_name, String stats_id_view, String stats_name_view, String statusFirst, String display_app, String auto_ot_h, String color_auto, String sms_not_pay, String sms_not_holi, String sms_not_oncall, ArrayList<ArrayLeaveOT> arrayLeaveOTS
            , String State,String Comment
    )
    {
        this.shift_id = shift_id;
        this.shift_name = shift_name;
        this.ot_head_id = ot_head_id;
        this.date_ot = date_ot;
        this.seq_id = seq_id;
        this.flag_ot = flag_ot;
        this.emp_id = emp_id;
        this.image_profile = image_profile;
        this.th_name = th_name;
        this.th_surname = th_surname;
        this.dep_id = dep_id;
        this.dep_name = dep_name;
        this.section_id = section_id;
        this.section_name = section_name;
        this.com_id = com_id;
        this.comp_name = comp_name;
        this.txt_app_remark = txt_app_remark;
        this.type_shift = type_shift;
        this.bgcolor_shift = bgcolor_shift;
        this.txt_shift = txt_shift;
        this.total_hours = total_hours;
        this.chk_ot_holiday = chk_ot_holiday;
        this.h_ot_holi = h_ot_holi;
        this.chk_haftHoli = chk_haftHoli;
        this.CheckHoli=CheckHoli;
        this.value_ot_holiday = value_ot_holiday;
        this.max_hours_shift = max_hours_shift;
        this.ot_reason_holi = ot_reason_holi;
        this.ot_reason_holi_name = ot_reason_holi_name;
        this.ot_type = ot_type;
        this.hours = hours;
        this.val_ot_h = val_ot_h;
        this.chk_haft = chk_haft;
        this.ot_reason = ot_reason;
        this.ot_reason_name = ot_reason_name;
        this.h_oncall = h_oncall;
        this.ot_remark = ot_remark;
        this.stats_name = stats_name;
        this.stats_id_view = stats_id_view;
        this.stats_name_view = stats_name_view;
        this.statusFirst = statusFirst;
        this.display_app = display_app;

        this.arrayLeaveOTS=arrayLeaveOTS;

        this.auto_ot_h = auto_ot_h;
        this.color_auto = color_auto;
        this.sms_not_pay = sms_not_pay;
        this.sms_not_holi = sms_not_holi;
        this.sms_not_oncall = sms_not_oncall;
        this.StatusCheckApprove=State;
        this.Comment=Comment;

    }

    public String getauto_ot_h() {
        return auto_ot_h;
    }

    public String getbgcolor_shift() {
        return bgcolor_shift;
    }

    public String getchk_haft() {
        return chk_haft;
    }

    public String getchk_haftHoli() {
        return chk_haftHoli;
    }

    public String getcolor_auto() {
        return color_auto;
    }

    public String getcom_id() {

        return com_id;
    }

    public String getdate_ot() {
        return date_ot;
    }

    public String getdep_id() {
        return dep_id;
    }

    public String getdisplay_app() {
        return display_app;
    }

    public String getemp_id() {
        return emp_id;
    }

    public String geth_oncall() {
        return h_oncall;
    }

    public String geth_ot_holi() {
        return h_ot_holi;
    }

    public String gethours() {
        return hours;
    }

    public String getimage_profile() {
        return image_profile;
    }

    public String getmax_hours_shift() {
        return max_hours_shift;
    }

    public String getot_head_id() {
        return ot_head_id;
    }

    public String getot_reason() {
        return ot_reason;
    }

    public String getot_reason_holi() {
        return ot_reason_holi;
    }

    public String getot_reason_holi_name() {
        return ot_reason_holi_name;
    }

    public String getot_reason_name() {
        return ot_reason_name;
    }

    public String getot_remark() {
        return ot_remark;
    }

    public String getot_type() {
        return ot_type;
    }

    public String getsection_id() {
        return section_id;
    }

    public String getsection_name() {
        return section_name;
    }

    public String getseq_id() {
        return seq_id;
    }

    public String getshift_id() {
        return shift_id;
    }

    public String getshift_name() {
        return shift_name;
    }

    public String getsms_not_holi() {
        return sms_not_holi;
    }

    public String getsms_not_oncall() {
        return sms_not_oncall;
    }

    public String getsms_not_pay() {
        return sms_not_pay;
    }

    public String getstats_id_view() {
        return stats_id_view;
    }

    public String getstats_name_view() {
        return stats_name_view;
    }

    public String getstatusFirst() {
        return statusFirst;
    }

    public String getth_name() {
        return th_name;
    }

    public String getth_surname() {
        return th_surname;
    }

    public String gettotal_hours() {
        return total_hours;
    }

    public String gettxt_shift() {
        return txt_shift;
    }

    public String getval_ot_h() {
        return val_ot_h;
    }

    public String getvalue_ot_holiday() {
        return value_ot_holiday;
    }

    /**
     * Each setter from here on changes only its own field; nothing else in the object is
     * recalculated when one of them is called.
     */
    public void setCheckHoli(String checkHoli) {
        CheckHoli = checkHoli;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setStatusCheckApprove(String statusCheckApprove) {
        StatusCheckApprove = statusCheckApprove;
    }

    /**
     * chk_haft and chk_haftHoli are independent values. Setting one does not touch the other or
     * any hour field, so a caller that changes a flag adjusts the related hours itself.
     */
    public void setchk_haft(String chk_haft) {
        this.chk_haft = chk_haft;
    }

    public void setchk_haftHoli(String chk_haftHoli) {
        this.chk_haftHoli = chk_haftHoli;
    }

    public void seth_oncall(String h_oncall) {
        this.h_oncall = h_oncall;
    }

    public void seth_ot_holi(String h_ot_holi) {
        this.h_ot_holi = h_ot_holi;
    }

    /**
     * hours, val_ot_h, h_ot_holi and value_ot_holiday are replaced with the given text. Nothing
     * checks them against max_hours_shift, against total_hours, or against each other.
     */
    public void sethours(String hours) {
        this.hours = hours;
    }

    /**
     * Code and name fields are not linked: ot_reason with ot_reason_name, and ot_reason_holi with
     * ot_reason_holi_name. A caller that changes a reason code has to set the matching name too
     * for the pair to agree when displayed.
     */
    public void setot_reason(String ot_reason) {
        this.ot_reason = ot_reason;
    }

    public void setot_reason_holi(String ot_reason_holi) {
        this.ot_reason_holi = ot_reason_holi;
    }

    public void setot_reason_holi_name(String ot_reason_holi_name) {
        this.ot_reason_holi_name = ot_reason_holi_name;
    }

    public void setot_reason_name(String ot_reason_name) {
        this.ot_reason_name = ot_reason_name;
    }

    /**
     * Changes only ot_type; the hour and reason fields keep their current values whatever type is
     * set.
     */
    public void setot_type(String ot_type) {
        this.ot_type = ot_type;
    }

    public void setval_ot_h(String val_ot_h) {
        this.val_ot_h = val_ot_h;
    }

    public void setvalue_ot_holiday(String value_ot_holiday) {
        this.value_ot_holiday = value_ot_holiday;
    }
}
