/*
 * Holds one leave entry attached to an overtime item as seven strings. The values are set once in
 * the constructor and exposed only through getters. There are no setters, so the values stay fixed
 * after construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

public class ArrayLeaveOT
{

    private String leave_date;
    private String leave_form;
    private String leave_id;
    private String approve_status;
    private String sys_doc;
    private String leave_name;
    private String signal;
    /**
     * Parameters map one-to-one to fields in declared order. All of them are String, so the order
     * of the arguments alone decides which field gets which value.
     */
    public ArrayLeaveOT(String leave_date, String leave_form, String leave_id, String approve_status, String sys_doc, String leave_name, String signal) {
        this.leave_date = leave_date;
        this.leave_form = leave_form;
        this.leave_id = leave_id;
        this.approve_status = approve_status;
        this.sys_doc = sys_doc;
        this.leave_name = leave_name;
        this.signal = signal;
    }

    public String getapprove_status() {
        return approve_status;
    }

    public String getleave_date() {
        return leave_date;
    }

    public String getleave_form() {
        return leave_form;
    }

    public String getleave_id() {
        return leave_id;
    }

    public String getleave_name() {
        return leave_name;
    }

    public String getsignal() {
        return signal;
    }

    public String getsys_doc() {
        return sys_doc;
    }
}
