package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.adapters;

import android.content.Context;
import android.widget.GridView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.CalendarProperties;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.SelectedDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Fills the calendar's day grid for the month shown and keeps the days the user selected.
 */
public class CalendarPageAdapter {

    private static final int CALENDAR_SIZE = 42;

    private Context mContext;
    private CalendarProperties mCalendarProperties;
    private List<SelectedDay> mSelectedDays = new ArrayList<>();

    public CalendarPageAdapter(Context context, CalendarProperties calendarProperties) {
        mContext = context;
        mCalendarProperties = calendarProperties;
    }

    public List<SelectedDay> getSelectedDays() {
        return mSelectedDays;
    }

    // One-day picking: a new selection replaces the previous one.
    public void setSelectedDay(SelectedDay selectedDay) {
        mSelectedDays.clear();
        mSelectedDays.add(selectedDay);
    }

    /**
     * Six weeks from the Sunday on or before the first of the month, so the month's days sit under
     * their weekday headers.
     */
    public void loadMonth(GridView calendarGridView, Calendar month) {
        Calendar calendar = new GregorianCalendar(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
        int pageMonth = calendar.get(Calendar.MONTH);
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));

        ArrayList<Date> days = new ArrayList<>();
        while (days.size() < CALENDAR_SIZE) {
            days.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        calendarGridView.setAdapter(new CalendarDayAdapter(this, mContext, mCalendarProperties, days, pageMonth));
    }
}
