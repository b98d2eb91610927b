/*
 * Feeds EventDayCarWork days to the on-duty month view. setEvents builds a matching list of
 * EventDayOnduty objects at the same positions, and the click wrapper uses that position to hand
 * back the original day. Until setEvents runs, every click yields a bare EventDayCarWork.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileCustomCalendarCar;

import android.content.Context;
import android.util.AttributeSet;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.ArrayHoliday;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.EventDayOnduty;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.EventDayCarWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileCustomCalendarCar.listeners.OnDayClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The on-duty month calendar fed with EventDayCarWork days: a day with rows is shown as an event day
 * (one mark per row), and a click hands back the day it stands for.
 */
public class CalendarView extends com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.CalendarView {

    private ArrayList<EventDayCarWork> mEvents = new ArrayList<>();
    private ArrayList<EventDayOnduty> mEventDays = new ArrayList<>();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEvents(ArrayList<EventDayCarWork> events) {
        mEvents = events;
        mEventDays = new ArrayList<>();
        for (EventDayCarWork event : events) {
            JSONObject day = new JSONObject();
            try {
                // Every event must have a non-null list. A day with three entries becomes
                // {"0":{...},"1":{...},"2":{...}}, where each entry carries sub_leave_id "1" and
                // approve_status "1".
                for (int i = 0; i < event.getArrayStatusCar().size(); i++) {
                    day.put(String.valueOf(i), new JSONObject().put("sub_leave_id", "1").put("approve_status", "1"));
                }
                // The entries are nested under the event's own date string, and an empty holiday
                // list is passed alongside.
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
                // Looks up the clicked day in mEventDays. A hit at position i returns
                // mEvents.get(i); a miss (-1), such as a day not passed to setEvents, returns a
                // new EventDayCarWork holding only the Calendar, whose date and list are null.
                int index = mEventDays.indexOf(eventDay);
                onDayClickListener.onDayClick(index >= 0 ? mEvents.get(index) : new EventDayCarWork(eventDay.getCalendar()));
            }
        });
    }
}
