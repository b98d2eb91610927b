/*
 * Carries one leave type with the same seventeen text fields, in the same constructor order, as
 * ArrayLeaveTypeChange: id, reference, name, signal, day count, sex, pre- and post-date settings,
 * stop day, once-time, sub type, pay, form fields and free text. Two entries are equal when their
 * names and ids match, and toString gives the name. Only the id and name can change after
 * construction, and either change shifts which objects compare equal.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray;

import java.util.Objects;

public class ArrayLeaveTypeSearch {
    private String leave_id;
    private String leave_ref;
    private String leave_name;
    private String signal;
    private String leave_day;
    private String leave_sex;
    private String leave_predate;
    /**
     * Held as text, not as the int that ArrayLeaveType uses for this value, so a numeric
     * comparison needs parsing first.
     */
    private String leave_predate_day;
    private String leave_postdate;
    private String leave_postdate_day;
    private String leave_stop_day;
    private String leave_once_time;
    private String leave_sub_type;
    private String leave_pay;
    private String form_date;
    private String form_leave;
    private String freetxt_3;


    /**
     * Takes seventeen String parameters with no other type to tell them apart. Arguments passed
     * out of order compile and quietly fill the wrong fields.
     */
    public ArrayLeaveTypeSearch(String leave_id, String leave_ref, String leave_name,
                                String signal, String leave_day, String leave_sex,
                                String leave_predate, String leave_predate_day, String leave_postdate,
                                String leave_postdate_day, String leave_stop_day, String leave_once_time,
                                String leave_sub_type, String leave_pay, String form_date,
                                String form_leave, String freetxt_3) {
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
        this.freetxt_3 = freetxt_3;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ArrayLeaveTypeSearch) {
            ArrayLeaveTypeSearch arraySpinner = (ArrayLeaveTypeSearch) obj;
            // Invokes equals on the other entry's name, so that name has to be non-null. The ids
            // use Objects.equals, which accepts two nulls as a match. An entry with id "5" and the
            // same name equals this one even if every other field differs.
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

    public String getleave_day() {
        return leave_day;
    }

    public String getleave_once_time() {
        return leave_once_time;
    }

    public String getleave_pay() {
        return leave_pay;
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

    public String getleave_predate_day() {
        return leave_predate_day;
    }

    public String getleave_ref() {
        return leave_ref;
    }

    public String getleave_sex() {
        return leave_sex;
    }

    public String getleave_stop_day() {
        return leave_stop_day;
    }

    public String getleave_sub_type() {
        return leave_sub_type;
    }

    public String getsignal() {
        return signal;
    }

    /**
     * Replaces the id half of the equality key, so this entry may stop matching list elements it
     * matched before.
     */
    public void setId(String leave_id) {
        this.leave_id = leave_id;
    }

    public void setName(String leave_name) {
        this.leave_name = leave_name;
    }

    /**
     * Sets the same field as setName, so both calls change the name, the toString text and the
     * equality result alike.
     */
    public void setleave_name(String leave_name) {
        this.leave_name = leave_name;
    }

    @Override
    public String toString() {
        return leave_name;
    }


}
