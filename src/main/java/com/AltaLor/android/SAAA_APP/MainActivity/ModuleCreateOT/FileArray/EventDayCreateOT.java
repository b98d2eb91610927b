package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One calendar day with OT, holding the month's sent (1) and unsent (2) OT lists; the screen picks
 * the day's rows out of them by date.
 */
public class EventDayCreateOT {
    private Calendar mDay;
    private String date;
    private ArrayList<ArrayCreateOT1> arrayCreateOTS1;
    private ArrayList<ArrayCreateOT2> arrayCreateOTS2;

    /**
     * A day without OT: the date and both lists stay null.
     */
    public EventDayCreateOT(Calendar day) {
        mDay = day;
    }

    public EventDayCreateOT(Calendar day, String date, ArrayList<ArrayCreateOT1> arrayCreateOTS1, ArrayList<ArrayCreateOT2> arrayCreateOTS2) {
        DateUtils.setMidnight(day);
        mDay = day;
        this.date = date;
        this.arrayCreateOTS1 = arrayCreateOTS1;
        this.arrayCreateOTS2 = arrayCreateOTS2;
    }

    public Calendar getCalendar() {
        return mDay;
    }

    public String getdate() {
        return date;
    }

    public ArrayList<ArrayCreateOT1> getarrayCreateOTS1() {
        return arrayCreateOTS1;
    }

    public ArrayList<ArrayCreateOT2> getarrayCreateOTS2() {
        return arrayCreateOTS2;
    }
}
