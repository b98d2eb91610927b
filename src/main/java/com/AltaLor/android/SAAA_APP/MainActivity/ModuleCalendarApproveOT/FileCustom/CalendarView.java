package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileCustom;

import android.content.Context;
import android.util.AttributeSet;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayApproveHeadOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.EventDayOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileCustom.listeners.OnDayClickListener;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.ArrayHoliday;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.EventDayOnduty;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The on-duty month calendar fed with the days of OT requests to approve: a day's icon shows
 * whether all its requests are decided or some still wait (sts_approve 1), and a click hands back
 * the OT day it stands for.
 */
public class CalendarView extends com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.CalendarView {

    private ArrayList<EventDayOT> mEvents = new ArrayList<>();
    private ArrayList<EventDayOnduty> mEventDays = new ArrayList<>();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEvents(ArrayList<EventDayOT> eventDayOTS) {
        mEvents = new ArrayList<>();
        mEventDays = new ArrayList<>();
        for (EventDayOT event : eventDayOTS) {
            // The day cell reads {date: {n: {sub_leave_id, approve_status}}}; a waiting request
            // (sts_approve 1) gives the waiting icon, decided ones (status 2) the done icon.
            JSONObject day = new JSONObject();
            try {
                for (ArrayApproveHeadOT head : event.getarrayApproveHeadOTS()) {
                    day.put(head.getot_head_id(), new JSONObject().put("sub_leave_id", "1")
                            .put("approve_status", head.getsts_approve().equals("1") ? "1" : "2"));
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
                onDayClickListener.onDayClick(index >= 0 ? mEvents.get(index) : new EventDayOT(eventDay.getCalendar()));
            }
        });
    }
}
