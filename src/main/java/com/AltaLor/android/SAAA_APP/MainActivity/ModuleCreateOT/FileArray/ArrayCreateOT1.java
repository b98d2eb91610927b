/*
 * Keeps one overtime request row as seventeen strings fixed at construction; the class has no
 * setters, so a changed row means building a new object. Nothing is parsed or validated, so dates,
 * times and hour counts come back exactly as the constructor received them, null or empty text
 * included. Any arithmetic on hours or comparison of dates is left to the caller.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray;

/**
 * One OT request already sent for approval (array_data_ot of GetListDataCreateOT), with its
 * approval status, hours sent and approved, and the flags that show its cancel and edit actions.
 */
public class ArrayCreateOT1 {
    /**
     * The ot_hours, total_h and holiday_hours values are separate texts, and this class never
     * checks that they agree with one another.
     */
    private String event_date, ot_head_id, hideCancel, StatusPost, hideEdit, ot_date, ot_hours, total_h,
            holiday_hours, create_date, create_time, status_approve, status_approve_text, display_app,
            exp_status, exp_date, data_type;

    /**
     * All seventeen arguments are positional Strings, so the compiler cannot catch two swapped
     * values; each caller must pass them in exactly this order.
     */
    public ArrayCreateOT1(String event_date, String ot_head_id, String hideCancel, String StatusPost, String hideEdit,
                          String ot_date, String ot_hours, String total_h, String holiday_hours, String create_date,
                          String create_time, String status_approve, String status_approve_text, String display_app,
                          String exp_status, String exp_date, String data_type) {
        this.event_date = event_date;
        this.ot_head_id = ot_head_id;
        this.hideCancel = hideCancel;
        this.StatusPost = StatusPost;
        this.hideEdit = hideEdit;
        this.ot_date = ot_date;
        this.ot_hours = ot_hours;
        this.total_h = total_h;
        this.holiday_hours = holiday_hours;
        this.create_date = create_date;
        this.create_time = create_time;
        this.status_approve = status_approve;
        this.status_approve_text = status_approve_text;
        this.display_app = display_app;
        this.exp_status = exp_status;
        this.exp_date = exp_date;
        this.data_type = data_type;
    }

    public String getEvent_date() {
        return event_date;
    }

    public String getot_head_id() {
        return ot_head_id;
    }

    public String gethideCancel() {
        return hideCancel;
    }

    public String getStatusPost() {
        return StatusPost;
    }

    public String gethideEdit() {
        return hideEdit;
    }

    public String getOt_date() {
        return ot_date;
    }

    public String getOt_hours() {
        return ot_hours;
    }

    public String getTotal_h() {
        return total_h;
    }

    public String getHoliday_hours() {
        return holiday_hours;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * status_approve is the raw status and status_approve_text is its label; they are passed in
     * separately, so nothing here keeps them in step.
     */
    public String getStatus_approve() {
        return status_approve;
    }

    public String getstatus_approve_text() {
        return status_approve_text;
    }

    public String getdisplay_app() {
        return display_app;
    }

    public String getExp_status() {
        return exp_status;
    }

    public String getExp_date() {
        return exp_date;
    }

    public String getdata_type() {
        return data_type;
    }
}
