/*
 * Represents one line of a leave request: its sequence number, document id, date, form, leave
 * type, selection and approval state, pay state, day count and node name, plus a StatusCheck value
 * that can be changed later.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray;

public class DataArrayLeaveDetail {
    /**
     * Passed last to the constructor though declared first; it is the only field with a setter.
     */
    private String StatusCheck;
    private String seq_no;
    private String sys_doc;
    private String leave_date;
    private String leave_form;
    private String leave_id;
    private String selected_startus;
    private String leave_comment;
    private String approve_status;
    private String pay_status;
    /**
     * The day count is held as text, so callers must parse it before doing arithmetic, and a
     * non-numeric value is not rejected here.
     */
    private String numdate;
    private String node_name;

    /**
     * Twelve String parameters in a fixed order; because all share one type, a reordering mistake
     * compiles and shows up only as misplaced data.
     */
    public DataArrayLeaveDetail(String seq_no,String sys_doc,String leave_date,String leave_form,String leave_id,String selected_startus,String leave_comment,String approve_status,String pay_status,String numdate,String node_name,String StatusCheck){

        this.seq_no = seq_no;
        this.sys_doc = sys_doc;
        this.leave_date = leave_date;
        this.leave_form = leave_form;
        this.leave_id = leave_id;
        this.selected_startus = selected_startus;
        this.leave_comment = leave_comment;
        this.approve_status = approve_status;
        this.pay_status = pay_status;
        this.numdate = numdate;
        this.node_name = node_name;
        this.StatusCheck = StatusCheck;
    }

    public String getStatusCheck(){
        return StatusCheck;
    }
    public String getapprove_status(){
        return approve_status;
    }
    public String getleave_comment(){
        return leave_comment;
    }
    public String getleave_date(){
        return leave_date;
    }
    public String getleave_form(){
        return leave_form;
    }
    public String getleave_id(){
        return leave_id;
    }
    public String getnode_name(){
        return node_name;
    }
    public String getnumdate(){
        return numdate;
    }
    public String getpay_status(){
        return pay_status;
    }
    public String getselected_startus(){
        return selected_startus;
    }
    public String getseq_no(){
        return seq_no;
    }
    public String getsys_doc(){
        return sys_doc;
    }
    public void setStatusCheck(String StatusCheck) {
        this.StatusCheck = StatusCheck;
    }
}
