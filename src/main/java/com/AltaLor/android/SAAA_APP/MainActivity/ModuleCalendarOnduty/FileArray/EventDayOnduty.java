/*
 * Wraps one calendar day for the on-duty calendar together with its leave date string, a JSON
 * object of day data and a list of holiday records. The four-argument constructor runs
 * DateUtils.setMidnight on the day before storing it, while the one-argument constructor stores
 * the Calendar untouched.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray;

import androidx.annotation.RestrictTo;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class EventDayOnduty {
    private Calendar mDay;
    private boolean mIsDisabled;

    /* JSON Data */
    private String sys_doc;
    private String user_create;
    private String th_name;
    private String th_surname;
    private String leave_date;
    private String sub_leave_id;
    private String sub_leave_name;
    private String sub_leave_name_ref;
    private String approve_status;
    private String approve_str;
    private String leave_id;
    private String leave_name;

    private JSONObject jsonDate;
    private ArrayList<ArrayHoliday> arrayHolidays;

    /**
     * No setMidnight call here, and the other fields stay null, so getJsonDate, getarrayHolidays
     * and getleave_date return null for days built this way.
     */
    public EventDayOnduty(Calendar day) {
        mDay = day;
    }

    public EventDayOnduty(Calendar day, String leave_date, JSONObject jsonDate, ArrayList<ArrayHoliday> arrayHolidays) {
        DateUtils.setMidnight(day);
        this.mDay = day;
        this.leave_date = leave_date;
        this.jsonDate = jsonDate;
        this.arrayHolidays = arrayHolidays;
    }

    /**
     * Returns the stored Calendar object itself, so changes made to it affect this day.
     */
    public Calendar getCalendar() {
        return mDay;
    }

    public JSONObject getJsonDate() {
        return jsonDate;
    }

    public ArrayList<ArrayHoliday> getarrayHolidays() {
        return arrayHolidays;
    }

    public String getleave_date() {
        return leave_date;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setEnabled(boolean isEnabled) {
        mIsDisabled = isEnabled;
    }
}
