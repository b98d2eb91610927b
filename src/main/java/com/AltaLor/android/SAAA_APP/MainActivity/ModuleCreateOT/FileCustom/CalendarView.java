package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileCustom;

import android.content.Context;
import android.util.AttributeSet;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.ArrayHoliday;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.EventDayOnduty;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayCreateOT1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayCreateOT2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.EventDayCreateOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileCustom.listeners.OnDayClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The on-duty month calendar fed with OT days: each EventDayCreateOT is shown as an event day whose
 * icon follows the approval status of that day's OT (approved or waiting), and a click hands back
 * the OT day it stands for.
 */
public class CalendarView extends com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.CalendarView {

    private ArrayList<EventDayCreateOT> mEvents = new ArrayList<>();
    private ArrayList<EventDayOnduty> mEventDays = new ArrayList<>();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEvents(ArrayList<EventDayCreateOT> eventDayCreateOTS) {
        mEvents = new ArrayList<>();
        mEventDays = new ArrayList<>();
        for (EventDayCreateOT event : eventDayCreateOTS) {
            // The day cell reads {date: {n: {sub_leave_id, approve_status}}}: approved OT (status
            // 2) gives the done icon, any other (waiting, unsent, refused, cancelled) the waiting one.
            JSONObject day = new JSONObject();
            try {
                for (ArrayCreateOT1 sent : event.getarrayCreateOTS1()) {
                    if (sent.getEvent_date().equals(event.getdate())) {
                        day.put(String.valueOf(day.length()), new JSONObject().put("sub_leave_id", "1").put("approve_status", sent.getStatus_approve().equals("2") ? "2" : "1"));
                    }
                }
                for (ArrayCreateOT2 created : event.getarrayCreateOTS2()) {
                    if (created.getEvent_date().equals(event.getdate())) {
                        day.put(String.valueOf(day.length()), new JSONObject().put("sub_leave_id", "1").put("approve_status", "1"));
                    }
                }
                mEventDays.add(new EventDayOnduty(event.getCalendar(), event.getdate(),
                        new JSONObject().put(event.getdate(), day), new ArrayList<ArrayHoliday>()));
                mEvents.add(event);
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
                int index = mEventDays.indexOf(eventDay);
                onDayClickListener.onDayClick(index >= 0 ? mEvents.get(index) : new EventDayCreateOT(eventDay.getCalendar()));
            }
        });
    }
}
