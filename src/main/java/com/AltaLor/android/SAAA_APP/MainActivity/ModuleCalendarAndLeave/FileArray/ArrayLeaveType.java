/*
 * Holds the settings of one leave type: id, reference, name, and the day counts, dates, limits and
 * form fields that callers read back. Equality depends on name plus id, and toString returns the
 * name, so lists of these compare and print by name. Most fields are fixed at construction. Id,
 * name and leave_day can be changed through setters, and changing the id or name changes which
 * objects compare equal.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray;

import java.util.Objects;

public class ArrayLeaveType {

    private String leave_id;
    private String leave_ref;
    private String leave_name;
    private String signal;
    private String leave_day;
    private String leave_sex;
    private String leave_predate;
    /**
     * Unlike the other fields this one is an int, so getleave_predate_day returns a number rather
     * than text.
     */
    private int leave_predate_day;
    private String leave_postdate;
    private String leave_postdate_day;
    private String leave_stop_day;
    private String leave_once_time;
    private String leave_sub_type;
    private String leave_pay;
    private String form_date;
    private String form_leave;
    private String period_status;
    private String freetxt_3;
    private String hr_app_effective;
    private String month_limit;

    /**
     * Takes nineteen String parameters and one int in a fixed order. Swapping two String arguments
     * compiles silently and puts the values in the wrong fields, so keep callers aligned with this
     * order.
     */
    public ArrayLeaveType(String leave_id, String leave_ref, String leave_name,
                          String signal, String leave_day,
                          String leave_sex, String leave_predate,
                          int leave_predate_day, String leave_postdate,
                          String leave_postdate_day, String leave_stop_day,
                          String leave_once_time, String leave_sub_type,
                          String leave_pay, String form_date,String form_leave,
                          String period_status, String freetxt_3, String hr_app_effective,
                          String month_limit) {
        this.leave_id = leave_id;
        this.leave_ref = leave_ref;
        this.leave_name = leave_name;
        this.signal = signal;
        this.leave_day = leave_day;
        this.leave_sex = leave_sex;
        this.leave_predate = leave_predate;
        this.leave_predate_day = leave_predate_day;
        this.leave_postdate = leave_postdate;
        this.leave_postdate_day = leave_postdate_day;
        this.leave_stop_day = leave_stop_day;
        this.leave_once_time = leave_once_time;
        this.leave_sub_type = leave_sub_type;
        this.leave_pay = leave_pay;
        this.form_date = form_date;
        this.form_leave = form_leave;
        this.period_status = period_status;
        this.freetxt_3 = freetxt_3;
        this.hr_app_effective = hr_app_effective;
        this.month_limit = month_limit;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ArrayLeaveType) {
            ArrayLeaveType arraySpinner = (ArrayLeaveType) obj;
            // The other object's name must be non-null, since equals is called on it. The ids
            // compare with Objects.equals, so two null ids match. All other fields are ignored:
            // two types with id "3" and the same name are equal even when their leave_day or
            // month_limit differ.
            if (arraySpinner.getName().equals(this.leave_name) && Objects.equals(arraySpinner.getId(), this.leave_id)) {
                return true;
            }
        }
        return false;
    }

    public String getId() {
        return leave_id;
    }

    public String getName() {
        return leave_name;
    }

    public String getform_date() {
        return form_date;
    }

    public String getform_leave() {
        return form_leave;
    }

    public String getfreetxt_3() {
        return freetxt_3;
    }

    public String gethr_app_effective() {
        return hr_app_effective;
    }

    public String getleave_day() {
        return leave_day;
    }

    public String getleave_once_time() {
        return leave_once_time;
    }

    public String getleave_postdate() {
        return leave_postdate;
    }

    public String getleave_postdate_day() {
        return leave_postdate_day;
    }

    public String getleave_predate() {
        return leave_predate;
    }

    public int getleave_predate_day() {
        return leave_predate_day;
    }

    public String getleave_ref() {
        return leave_ref;
    }

    public String getleave_stop_day() {
        return leave_stop_day;
    }

    public String getleave_sub_type() {
        return leave_sub_type;
    }

    public String getmonth_limit() {
        return month_limit;
    }

    public String getperiod_status() {
        return period_status;
    }

    /**
     * Changes half of the equality key, so an object already in a list will match different
     * entries in indexOf or contains afterwards.
     */
    public void setId(String leave_id) {
        this.leave_id = leave_id;
    }

    /**
     * Also changes what toString returns, along with the equality key.
     */
    public void setName(String leave_name) {
        this.leave_name = leave_name;
    }

    /**
     * leave_day is the only field outside the equality key that has a setter.
     */
    public void setleave_day(String leave_day) {
        this.leave_day = leave_day;
    }


    @Override
    public String toString() {
        return leave_name;
    }


}
