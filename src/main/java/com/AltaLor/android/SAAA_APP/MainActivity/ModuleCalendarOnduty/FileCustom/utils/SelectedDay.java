package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils;

import android.view.View;

import java.util.Calendar;

/**
 * A day the user picked, with the label view that shows it on the current page.
 */
public class SelectedDay {
    private Calendar mCalendar;
    private View mView;

    public SelectedDay(Calendar calendar) {
        mCalendar = calendar;
    }

    public Calendar getCalendar() {
        return mCalendar;
    }

    public View getView() {
        return mView;
    }

    public void setView(View view) {
        mView = view;
    }

    // Two selected days are the same when their calendars are, whatever view shows them.
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SelectedDay) {
            return mCalendar.equals(((SelectedDay) obj).getCalendar());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mCalendar.hashCode();
    }
}
