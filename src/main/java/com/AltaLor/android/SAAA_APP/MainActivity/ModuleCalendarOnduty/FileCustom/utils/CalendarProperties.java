/*
 * Holds one calendar's display settings: its picking type, the day-cell layout, whether events
 * show, five label colours resolved from app colour resources when constructed, optional date
 * limits, and the lists of disabled and event days. The page and day adapters read these through
 * getters. Apart from the calendar type and the event list, nothing here changes after
 * construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.EventDayOnduty;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Settings of one CalendarView, read by its page and day adapters.
 */
public class CalendarProperties {

    /**
     * Type 0 shows days only; type 1 also marks the clicked day as selected.
     */
    public static final int CLASSIC = 0;
    public static final int ONE_DAY_PICKER = 1;

    /**
     * Starts as the one-day picker, so a clicked day is marked selected unless setCalendarType
     * switches it to CLASSIC.
     */
    private int mCalendarType = ONE_DAY_PICKER;
    private int mItemLayoutResource = R.layout.calendar_view_day;
    /**
     * Nothing in this class reassigns it, so getEventsEnabled returns true.
     */
    private boolean mEventsEnabled = true;
    private int mDaysLabelsColor, mAnotherMonthsDaysLabelsColor, mDisabledDaysLabelsColor,
            mTodayLabelColor, mSelectionLabelColor;

    /**
     * No code in this class assigns these, so both getters return null.
     */
    private Calendar mMinimumDate, mMaximumDate;
    private List<Calendar> mDisabledDays = new ArrayList<>();
    private List<EventDayOnduty> mEventDays = new ArrayList<>();

    /**
     * Colours are looked up once through ContextCompat, so a theme change later does not recolour
     * an existing instance.
     */
    public CalendarProperties(Context context) {
        mDaysLabelsColor = ContextCompat.getColor(context, R.color.Black);
        mAnotherMonthsDaysLabelsColor = ContextCompat.getColor(context, R.color.bg_gray);
        mDisabledDaysLabelsColor = ContextCompat.getColor(context, R.color.bg_gray);
        mTodayLabelColor = ContextCompat.getColor(context, R.color.colorPrimary);
        mSelectionLabelColor = ContextCompat.getColor(context, R.color.White);
    }

    public int getCalendarType() {
        return mCalendarType;
    }

    public void setCalendarType(int calendarType) {
        mCalendarType = calendarType;
    }

    public int getItemLayoutResource() {
        return mItemLayoutResource;
    }

    public boolean getEventsEnabled() {
        return mEventsEnabled;
    }

    public Calendar getMinimumDate() {
        return mMinimumDate;
    }

    public Calendar getMaximumDate() {
        return mMaximumDate;
    }

    public List<Calendar> getDisabledDays() {
        return mDisabledDays;
    }

    public List<EventDayOnduty> getEventDays() {
        return mEventDays;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show through
     * getEventDays.
     */
    public void setEventDays(List<EventDayOnduty> eventDays) {
        mEventDays = eventDays;
    }

    public int getDaysLabelsColor() {
        return mDaysLabelsColor;
    }

    public int getAnotherMonthsDaysLabelsColor() {
        return mAnotherMonthsDaysLabelsColor;
    }

    public int getDisabledDaysLabelsColor() {
        return mDisabledDaysLabelsColor;
    }

    public int getTodayLabelColor() {
        return mTodayLabelColor;
    }

    public int getSelectionLabelColor() {
        return mSelectionLabelColor;
    }
}
