/*
 * Holds what a calendar cell shows for one day: the day as a Calendar plus attendance times,
 * shift, overtime and hour totals, leave and holiday details, approval status and a list of
 * time-stamp records. All of these are kept as the strings passed in. The short constructor sets
 * only the day and leaves every other data field null, while the long one also passes the day
 * through DateUtils.setMidnight. Apart from setEnabled, the object exposes only getters, so its
 * data is fixed once constructed.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileCustom;

import androidx.annotation.RestrictTo;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayDataTimeStampCalendar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileCustom.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class EventDay {

    private  String date;

    private  String time_in;
    private  String time_out;
    private  String day_stop;
    private  String OT;
    private  String array_type;

    private  String leave_id;
    private  String  sys_doc;
    private  String   node_name_th;
    private  String  leave_name;

    private  String  signal;
    private  String  leave_comment;
    private  String  approve_status;
    private  String  leave_date;
    private  String  leave_form;
    private  String  season_name;
    private  String  holiday;
    private  String type;
    private  String detail;

    private String ot_hours;
    private String total_h;
    private String holiday_hours;
    private String status_approve;
    private String status_approve_text;
    private String display_app;

    /**
     * This list is stored by reference, and getArrayDataTimeStampCalendar returns the same list,
     * so changes made through either side are shared.
     */
    private ArrayList<ArrayDataTimeStampCalendar> arrayDataTimeStampCalendars;
    /**
     * This field is filled from the sixth constructor argument, which sits between day_stop and OT
     * rather than next to this list.
     */
    private String shift_name;

    /**
     * The Calendar is stored as passed, not copied, so later changes to the caller's object show
     * through getCalendar.
     */
    private Calendar mDay;
    /**
     * This flag starts false, so a new event reports enabled, and only setEnabled writes it.
     */
    private boolean mIsDisabled;

    /**
     * Unlike the full constructor, this one keeps the calendar's time of day as given and leaves
     * all data fields null.
     */
    public EventDay(Calendar calendar) {
        mDay = calendar;
    }


    public EventDay(Calendar calendar, String date, String time_in, String time_out, String day_stop,String shift_name, String OT, String array_type, String leave_id, String sys_doc, String node_name_th, String leave_name, String signal, String leave_comment, String approve_status, String leave_date, String leave_form, String season_name, String holiday, String type, String detail, ArrayList<ArrayDataTimeStampCalendar> arrayDataTimeStampCalendars, String ot_hours, String total_h, String holiday_hours, String status_approve, String status_approve_text,String display_app) {

        // The calendar goes through DateUtils.setMidnight before being stored, and that same
        // object is then kept, so whatever the call does to it is also seen by the caller.
        DateUtils.setMidnight(calendar);

        mDay = calendar;
        this.date = date;
        this.time_in = time_in;
        this.time_out = time_out;
        this.day_stop = day_stop;
        this.OT = OT;
        this.array_type = array_type;
        this.leave_id = leave_id;
        this.sys_doc = sys_doc;
        this.node_name_th = node_name_th;
        this.leave_name = leave_name;
        this.signal = signal;
        this.leave_comment = leave_comment;
        this.approve_status = approve_status;
        this.leave_date = leave_date;
        this.leave_form = leave_form;
        this.season_name = season_name;
        this.holiday = holiday;
        this.type = type;
        this.detail = detail;
        this.arrayDataTimeStampCalendars = arrayDataTimeStampCalendars;
        this.shift_name = shift_name;
        this.ot_hours = ot_hours;
        this.total_h = total_h;
        this.holiday_hours = holiday_hours;
        this.status_approve = status_approve;
        this.status_approve_text = status_approve_text;
        this.display_app = display_app;

    }


    public Calendar getCalendar() {
        return mDay;
    }
    public String getDisplay_app() {
        return display_app;
    }
    /**
     * Hour values such as ot_hours, total_h and holiday_hours come back as the raw strings passed
     * in, with no parsing or checks.
     */
    public String getOt_hours() {
        return ot_hours;
    }

    public String getShift_name() {
        return shift_name;
    }

    public String getTotal_h() {
        return total_h;
    }

    public String getHoliday_hours() {
        return holiday_hours;
    }

    public String getStatus_approve() {
        return status_approve;
    }

    public String getStatus_approve_text() {
        return status_approve_text;
    }

    /**
     * This getter reads approve_status, a field separate from status_approve, which
     * getStatus_approve returns.
     */
    public String getapprove_status() {
        return approve_status;
    }

    public String getarray_type() {
        return array_type;
    }

    public String gettype() {
        return type;
    }

    public String getdate() {
        return date;
    }

    public String getdetail() {
        return detail;
    }

    public String getseason_name() {
        return season_name;
    }

    public String getleave_name() {
        return leave_name;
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

    public String getholiday() {
        return holiday;
    }

    public String getleave_comment() {
        return leave_comment;
    }

    public String getnode_name_th() {
        return node_name_th;
    }

    public String getsignal() {
        return signal;
    }
    public String getsys_doc() {
        return sys_doc;
    }

    public String gettime_in() {
        return time_in;
    }

    public String gettime_out() {
        return time_out;
    }

    public String getday_stop() {
        return day_stop;
    }

    public String getOT() {
        return OT;
    }

    /**
     * This getter returns the same field as getShift_name.
     */
    public String getshift_name() {
        return shift_name;
    }

    public boolean isEnabled() {
        return !mIsDisabled;
    }


    /**
     * Stores the given flag as the disabled state, so {@link #isEnabled()} returns its negation.
     *
     * @param enabled value stored as the disabled state
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setEnabled(boolean enabled) {
        mIsDisabled = enabled;
    }

    public ArrayList<ArrayDataTimeStampCalendar> getArrayDataTimeStampCalendar() {
        return arrayDataTimeStampCalendars;
    }

}
