/*
 * A row of the detail list, holding 22 public string fields that the constructor sets once. The
 * constructor's 28 parameters follow ArrayValueDashboard's field order, with id where that class
 * has emp_id and with no num_absence. A value passed in can be read back only if it has a field of
 * the same name here. The fields stay plain text, and there are no getters, so readers use the
 * fields directly.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray;

/**
 * One day listed under a group of the dashboard's detail dialog, in the form the row adapter shows.
 */
public class ArrayValueListDetailDashborard {
    /**
     * Like ArrayValueDashboard, each _eary field mirrors a plain-named field, so one day can hold
     * two leave entries and two absence marks.
     */
    public String type_shift;
    public String date;
    public String time_in;
    public String date_in;
    public String machine_initial;
    public String time_out;
    public String date_out;
    public String machine_initial_eary;
    public String type_late;
    public String type_eary;
    public String type_absence;
    public String type_absence_eary;
    public String leave_id;
    public String leave_name;
    public String leave_form;
    public String leave_comment;
    public String leave_id_eary;
    public String leave_name_eary;
    public String leave_form_eary;
    public String leave_comment_eary;
    public String shift_name;
    public String ot_hours;

    /**
     * Every argument is a string passed by position, so building this row from an
     * ArrayValueDashboard means copying fields in the order above. Two adjacent values swapped,
     * such as time_in and date_in, still compile but show the wrong text.
     */
    public ArrayValueListDetailDashborard(String id, String type_shift, String month, String date, String time_in, String date_in, String machine_initial, String time_out, String date_out, String machine_initial_eary, String type_late, String type_eary, String type_absence, String type_absence_eary, String leave_id, String leave_name, String leave_form, String leave_comment, String leave_id_eary, String leave_name_eary, String leave_form_eary, String leave_comment_eary, String shift_id, String shift_name, String ot_hours, String ot_des_id, String ot_des, String ot_oncall) {
        this.type_shift = type_shift;
        this.date = date;
        this.time_in = time_in;
        this.date_in = date_in;
        this.machine_initial = machine_initial;
        this.time_out = time_out;
        this.date_out = date_out;
        this.machine_initial_eary = machine_initial_eary;
        this.type_late = type_late;
        this.type_eary = type_eary;
        this.type_absence = type_absence;
        this.type_absence_eary = type_absence_eary;
        this.leave_id = leave_id;
        this.leave_name = leave_name;
        this.leave_form = leave_form;
        this.leave_comment = leave_comment;
        this.leave_id_eary = leave_id_eary;
        this.leave_name_eary = leave_name_eary;
        this.leave_form_eary = leave_form_eary;
        this.leave_comment_eary = leave_comment_eary;
        this.shift_name = shift_name;
        this.ot_hours = ot_hours;
    }
}
