/*
 * Adapts customer portfolio days to the on-duty calendar it extends. setEvents turns each
 * EventDayCustomer into an EventDayOnduty whose JSON holds one entry for each wood, sapling or
 * fuel row dated that day. A click on a calendar day is mapped back to its customer day by
 * position, because the two lists are built side by side.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileCustom;

import android.content.Context;
import android.util.AttributeSet;

import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPortfolioOldFuel;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPortfolioOldSapling;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPortfolioOldWood;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.EventDayCustomer;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileCustom.listeners.OnDayClickListener;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.ArrayHoliday;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.EventDayOnduty;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The on-duty month calendar fed with a customer's portfolio days: a day with wood, sapling or fuel
 * rows is shown as an event day (one mark per row of that date), and a click hands back the day it
 * stands for.
 */
public class CalendarView extends com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.CalendarView {

    private ArrayList<EventDayCustomer> mEvents = new ArrayList<>();
    private ArrayList<EventDayOnduty> mEventDays = new ArrayList<>();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEvents(ArrayList<EventDayCustomer> events) {
        mEvents = events;
        // A new list is built on every call, so days from an earlier setEvents are not carried
        // over.
        mEventDays = new ArrayList<>();
        for (EventDayCustomer event : events) {
            JSONObject day = new JSONObject();
            try {
                for (ArrayPortfolioOldWood wood : event.getarrayPortfolioOldWoods()) {
                    if (wood.getoperate_date().equals(event.getdate())) {
                        // Each match adds a key equal to the current entry count, so keys run "0",
                        // "1", "2". With two wood rows and one fuel row on that date, the object
                        // gets keys 0, 1 and 2, each with sub_leave_id "1" and approve_status "2".
                        day.put(String.valueOf(day.length()), new JSONObject().put("sub_leave_id", "1").put("approve_status", "2"));
                    }
                }
                for (ArrayPortfolioOldSapling sapling : event.getarrayPortfolioOldSaplings()) {
                    if (sapling.getoperate_date().equals(event.getdate())) {
                        day.put(String.valueOf(day.length()), new JSONObject().put("sub_leave_id", "1").put("approve_status", "2"));
                    }
                }
                for (ArrayPortfolioOldFuel fuel : event.getarrayPortfolioOldFuels()) {
                    if (fuel.getoperate_date().equals(event.getdate())) {
                        day.put(String.valueOf(day.length()), new JSONObject().put("sub_leave_id", "1").put("approve_status", "2"));
                    }
                }
                // The day's entries are wrapped under the date string itself as the key, together
                // with an empty holiday list.
                mEventDays.add(new EventDayOnduty(event.getCalendar(), event.getdate(),
                        new JSONObject().put(event.getdate(), day), new ArrayList<ArrayHoliday>()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.setEvents(mEventDays);
    }

    public void setOnDayClickListener(final OnDayClickListener onDayClickListener) {
        super.setOnDayClickListener(new com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.listeners.OnDayClickListener() {
            @Override
            public void onDayClick(EventDayOnduty eventDay) {
                // indexOf relies on EventDayOnduty's equality. A day that is not found gives -1,
                // and the listener then gets a new EventDayCustomer built from the clicked
                // calendar alone.
                int index = mEventDays.indexOf(eventDay);
                onDayClickListener.onDayClick(index >= 0 ? mEvents.get(index) : new EventDayCustomer(eventDay.getCalendar()));
            }
        });
    }
}
