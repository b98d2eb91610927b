/*
 * Carries one on-call overtime entry as fourteen strings: seq_id and ot_head_id, emp_id and
 * app_date, hours with chk_haft and h_hours, flag_ot and ot_type, comment, a reason code with its
 * reason name, status and remark. The constructor fills every field. After that only chk_haft,
 * h_hours, hours, ot_reason, ot_remark and ot_type can be changed, through setters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

public class ArrayOtOnCall {
    private String seq_id,ot_head_id,emp_id,app_date,hours,chk_haft,h_hours,flag_ot,ot_type,comment,ot_reason,ot_reason_name,status,ot_remark;
    /**
     * Every parameter is a String, so the compiler cannot catch two swapped arguments; the order
     * here must match what callers pass.
     */
    public ArrayOtOnCall(String seq_id, String ot_head_id, String emp_id, String app_date,
                         String hours, String chk_haft, String h_hours,
                         String flag_ot, String ot_type, String comment,
                         String ot_reason,String ot_reason_name, String status, String ot_remark) {
        this.seq_id=seq_id;
        this.ot_head_id=ot_head_id;
        this.emp_id=emp_id;
        this.app_date=app_date;
        this.hours=hours;
        this.chk_haft=chk_haft;
        this.h_hours=h_hours;
        this.flag_ot=flag_ot;
        this.ot_type=ot_type;
        this.comment=comment;
        this.ot_reason=ot_reason;
        this.ot_reason_name=ot_reason_name;
        this.status=status;
        this.ot_remark=ot_remark;
    }
    public String getapp_date(){
        return app_date;
    }
    public String getchk_haft(){
        return chk_haft;
    }
    public String getcomment(){
        return comment;
    }
    public String getemp_id(){
        return emp_id;
    }
    public String getflag_ot(){
        return flag_ot;
    }
    public String geth_hours(){
        return h_hours;
    }
    public String gethours(){
        return hours;
    }
    public String getot_head_id(){
        return ot_head_id;
    }
    public String getot_reason(){
        return ot_reason;
    }
    public String getot_reason_name(){
        return ot_reason_name;
    }
    public String getot_remark(){
        return ot_remark;
    }
    public String getot_type(){
        return ot_type;
    }
    public String getseq_id(){
        return seq_id;
    }
    public String getstatus(){
        return status;
    }
    public void setchk_haft(String chk_haft){
        this.chk_haft=chk_haft;
    }
    public void seth_hours(String h_hours){
        this.h_hours=h_hours;
    }
    public void sethours(String hours){
        this.hours=hours;
    }
    /**
     * Changing ot_reason leaves ot_reason_name untouched, since the name has no setter, so the
     * code and its name can disagree until a new object is built.
     */
    public void setot_reason(String ot_reason){
        this.ot_reason=ot_reason;
    }
    public void setot_remark(String ot_remark){
        this.ot_remark=ot_remark;
    }
    public void setot_type(String ot_type){
        this.ot_type=ot_type;
    }
}
