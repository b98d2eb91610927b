/*
 * Holds one unsent OT day as ten strings that the constructor sets once and the getters read back.
 * There are no setters, so changing a day means building a new object. CalendarView matches rows
 * to a calendar day by comparing getEvent_date with that day's date string.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray;

/**
 * One OT day saved but not yet sent (array_data_ot_create of GetListDataCreateOT): its normal,
 * holiday and on-call hours and the flags that show its edit and delete actions.
 */
public class ArrayCreateOT2 {
    /**
     * Every value, hours included, is kept as text exactly as given. Nothing here parses or checks
     * it, so empty or null values pass through unchanged.
     */
    private String event_date, ot_date, hours, hours_holi, hours_oncall, status_approve, status_approve_text,
            hideEdit, hideDelete, data_type;

    /**
     * Arguments map to fields by position, and all of them are Strings. ArrayListingOT2 forwards
     * its arguments in this same order, so reordering either list would silently swap values.
     */
    public ArrayCreateOT2(String event_date, String ot_date, String hours, String hours_holi, String hours_oncall,
                          String status_approve, String status_approve_text, String hideEdit, String hideDelete,
                          String data_type) {
        this.event_date = event_date;
        this.ot_date = ot_date;
        this.hours = hours;
        this.hours_holi = hours_holi;
        this.hours_oncall = hours_oncall;
        this.status_approve = status_approve;
        this.status_approve_text = status_approve_text;
        this.hideEdit = hideEdit;
        this.hideDelete = hideDelete;
        this.data_type = data_type;
    }

    public String getEvent_date() {
        return event_date;
    }

    public String getOt_date() {
        return ot_date;
    }

    public String getHours() {
        return hours;
    }

    public String getHours_holi() {
        return hours_holi;
    }

    public String getHours_oncall() {
        return hours_oncall;
    }

    public String getStatus_approve() {
        return status_approve;
    }

    public String getStatus_approve_text() {
        return status_approve_text;
    }

    public String gethideEdit() {
        return hideEdit;
    }

    public String gethideDelete() {
        return hideDelete;
    }

    public String getData_type() {
        return data_type;
    }
}
