/*
 * Groups the calendar records by date string before handing them to the on-duty calendar. Each
 * record with a holiday adds to that date's holiday list, and each record with a document number
 * adds a leave entry. mEvents and mEventDays are filled in step, so a clicked day can be mapped
 * back to its original record by index.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileCustom;

import android.content.Context;
import android.util.AttributeSet;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.ArrayHoliday;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.EventDayOnduty;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileCustom.listeners.OnDayClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The on-duty month calendar fed with the work calendar's records: the records of one date become
 * one event day, its holidays shown as holidays and its leave documents as the leave icon, and a
 * click hands back the first record of that date.
 */
public class CalendarView extends com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.CalendarView {

    /**
     * mEvents and mEventDays are parallel lists: index i in both is the same date, which the click
     * lookup relies on.
     */
    private ArrayList<EventDay> mEvents = new ArrayList<>();
    private ArrayList<EventDayOnduty> mEventDays = new ArrayList<>();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEvents(ArrayList<EventDay> eventDays) {
        // LinkedHashMap keeps dates in the order they first appear in the input, so the values
        // below line up in the same order.
        Map<String, EventDay> firstOfDate = new LinkedHashMap<>();
        Map<String, ArrayList<ArrayHoliday>> holidays = new LinkedHashMap<>();
        Map<String, JSONObject> leaves = new LinkedHashMap<>();
        for (EventDay event : eventDays) {
            String date = event.getdate();
            // The first record seen for a date is the one kept and later returned on a click. Its
            // holiday and leave buckets are created at the same moment.
            if (!firstOfDate.containsKey(date)) {
                firstOfDate.put(date, event);
                holidays.put(date, new ArrayList<ArrayHoliday>());
                leaves.put(date, new JSONObject());
            }
            // getholiday and getsys_doc are called with length, so neither may return null. An
            // empty string adds nothing.
            if (event.getholiday().length() != 0) {
                holidays.get(date).add(new ArrayHoliday(event.getholiday(), event.gettype(), event.getdetail()));
            }
            if (event.getsys_doc().length() != 0) {
                try {
                    // Leaves are keyed by document number, so a repeated number on the same date
                    // overwrites the earlier entry. sub_leave_id is always "1".
                    leaves.get(date).put(event.getsys_doc(), new JSONObject()
                            .put("sub_leave_id", "1").put("approve_status", event.getapprove_status()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        mEvents = new ArrayList<>(firstOfDate.values());
        mEventDays = new ArrayList<>();
        for (EventDay event : mEvents) {
            JSONObject jsonDate = new JSONObject();
            try {
                // Example: a date with document D1 gives a leave structure of the form {date: {D1:
                // {sub_leave_id: "1", approve_status: ...}}}.
                jsonDate.put(event.getdate(), leaves.get(event.getdate()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mEventDays.add(new EventDayOnduty(event.getCalendar(), event.getdate(), jsonDate, holidays.get(event.getdate())));
        }
        super.setEvents(mEventDays);
    }

    public void setOnDayClickListener(final OnDayClickListener onDayClickListener) {
        super.setOnDayClickListener(new com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.listeners.OnDayClickListener() {
            @Override
            public void onDayClick(EventDayOnduty eventDay) {
                // -1 means the day has no loaded record, and the listener then gets a bare
                // EventDay built from the day's calendar alone.
                int index = mEventDays.indexOf(eventDay);
                onDayClickListener.onDayClick(index >= 0 ? mEvents.get(index) : new EventDay(eventDay.getCalendar()));
            }
        });
    }
}
