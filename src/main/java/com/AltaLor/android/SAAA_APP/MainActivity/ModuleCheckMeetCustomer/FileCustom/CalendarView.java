/*
 * Adapts the on-duty CalendarView to check-in data. setEvents turns each EventDayValueCustomer
 * into an EventDayOnduty at the same index. The click listener uses that index to map the clicked
 * calendar day back to its source, so clicks resolve to loaded days only after setEvents has run.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileCustom;

import android.content.Context;
import android.util.AttributeSet;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.ArrayHoliday;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.EventDayOnduty;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray.ArrayConfigHoliday;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray.EventDayValueCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileCustom.listeners.OnDayClickListener;

import java.util.ArrayList;

/**
 * The on-duty month calendar fed with check-in days: each EventDayValueCustomer is shown as an
 * event day carrying its holidays, and a click hands back the check-in day it stands for.
 */
public class CalendarView extends com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.CalendarView {

    /**
     * mEvents and mEventDays are parallel: position i in one list stands for position i in the
     * other.
     */
    private ArrayList<EventDayValueCustomer> mEvents = new ArrayList<>();
    private ArrayList<EventDayOnduty> mEventDays = new ArrayList<>();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEvents(ArrayList<EventDayValueCustomer> eventDayValueCustomers) {
        // Keeps the caller's list, not a copy, and rebuilds mEventDays from scratch so days from
        // an earlier call do not linger.
        mEvents = eventDayValueCustomers;
        mEventDays = new ArrayList<>();
        for (EventDayValueCustomer event : eventDayValueCustomers) {
            ArrayList<ArrayHoliday> holidays = new ArrayList<>();
            for (ArrayConfigHoliday holiday : event.getarrayConfigHolidays()) {
                holidays.add(new ArrayHoliday(holiday.getholiday(), holiday.gettype(), holiday.getdetail()));
            }
            // The calendar, date string and converted holidays are carried over; the third
            // argument is passed as null.
            mEventDays.add(new EventDayOnduty(event.getCalendar(), event.getdate(), null, holidays));
        }
        super.setEvents(mEventDays);
    }

    public void setOnDayClickListener(final OnDayClickListener onDayClickListener) {
        super.setOnDayClickListener(new com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.listeners.OnDayClickListener() {
            @Override
            public void onDayClick(EventDayOnduty eventDay) {
                // indexOf relies on EventDayOnduty's equals. A day with no loaded event gives -1
                // and gets a fresh EventDayValueCustomer built from its calendar.
                int index = mEventDays.indexOf(eventDay);
                onDayClickListener.onDayClick(index >= 0 ? mEvents.get(index) : new EventDayValueCustomer(eventDay.getCalendar()));
            }
        });
    }
}
