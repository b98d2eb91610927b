/*
 * Pairs a calendar day with its ArrayStatusCar entries, which CalendarView turns into one mark per
 * entry.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One calendar day with its ArrayStatusCar rows; a day without rows has a null date.
 */
public class EventDayCarWork {
    private Calendar mDay;
    private String date;
    private ArrayList<ArrayStatusCar> list;

    /**
     * Leaves date and list null and does not move day to midnight, so getArrayStatusCar returns
     * null for such a day.
     */
    public EventDayCarWork(Calendar day) {
        mDay = day;
    }

    public EventDayCarWork(Calendar day, String date, ArrayList<ArrayStatusCar> list) {
        // The caller's Calendar goes through DateUtils.setMidnight and is then stored without a
        // copy, so later changes by the caller show through getCalendar.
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

    public ArrayList<ArrayStatusCar> getArrayStatusCar() {
        return list;
    }
}
