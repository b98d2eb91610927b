/*
 * Describes one calendar day with its date string, a list of ArrayApproveHeadOT entries and an
 * enabled flag; since mIsDisabled starts false, a new day is enabled.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

import androidx.annotation.RestrictTo;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileCustom.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class EventDayOT {
    private Calendar mDay;
    private boolean mIsDisabled;
    private String date;
    private ArrayList<ArrayApproveHeadOT> arrayApproveHeadOTS;

    /**
     * Keeps only the Calendar, leaving date and the list null, and skips the DateUtils.setMidnight
     * call that the other constructor makes.
     */
    public EventDayOT(Calendar day){
        this.mDay=day;
    }

    public EventDayOT(Calendar day, String date, ArrayList<ArrayApproveHeadOT> arrayApproveHeadOTS) {
        DateUtils.setMidnight(day);
        this.mDay = day;
        this.date=date;
        this.arrayApproveHeadOTS=arrayApproveHeadOTS;
    }

    public Calendar getCalendar(){
        return mDay;
    }
    public ArrayList<ArrayApproveHeadOT> getarrayApproveHeadOTS(){
        return arrayApproveHeadOTS;
    }
    public String getdate(){
        return date;
    }

    public boolean isEnabled(){
        return !mIsDisabled;
    }
    /**
     * The argument is stored as the disabled flag, so setEnabled(true) makes isEnabled() return
     * false.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setEnabled(boolean disabled){
        mIsDisabled=disabled;
    }
}
