/*
 * Pairs a calendar day with the ArrayWorkOrderGie records that belong to it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One calendar day with its ArrayWorkOrderGie rows; a day without rows has a null date.
 */
public class EventDayWorkOrder {
    private Calendar mDay;
    private String date;
    private ArrayList<ArrayWorkOrderGie> list;

    /**
     * date and list stay null here, and day is not passed to DateUtils.setMidnight, so callers
     * must check getArrayWorkOrderGies for null.
     */
    public EventDayWorkOrder(Calendar day) {
        mDay = day;
    }

    public EventDayWorkOrder(Calendar day, String date, ArrayList<ArrayWorkOrderGie> list) {
        // The caller's Calendar itself goes through DateUtils.setMidnight and is stored without
        // copying.
        DateUtils.setMidnight(day);
        mDay = day;
        this.date = date;
        this.list = list;
    }

    public Calendar getCalendar() {
        return mDay;
    }

    public String getdate() {
        return date;
    }

    public ArrayList<ArrayWorkOrderGie> getArrayWorkOrderGies() {
        return list;
    }
}
