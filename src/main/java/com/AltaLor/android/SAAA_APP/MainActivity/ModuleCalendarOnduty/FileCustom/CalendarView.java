/*
 * Draws a month calendar as a LinearLayout: a month label in Thai, previous and forward buttons,
 * and a day grid filled by CalendarPageAdapter. mCurrentPage, always the first day of a month, is
 * the only page state. The buttons move it and call their own listener, while setDate moves it
 * without calling any listener. Event days live in CalendarProperties, which both setEvents and
 * getEventDay use. A click on a day of the shown month marks it selected and hands the matching
 * event, or a bare one, to the day listener.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.EventDayOnduty;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.adapters.CalendarPageAdapter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.listeners.OnCalendarPageChangeListener;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.listeners.OnDayClickListener;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.CalendarProperties;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.DateUtils;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.SelectedDay;
import com.AltaLor.android.SAAA_APP.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar: a header with the month and previous / forward buttons over a grid of six weeks.
 * Event days (EventDayOnduty) get their icons and holiday labels from CalendarDayAdapter.
 */
public class CalendarView extends LinearLayout {

    /**
     * Holds the event days that the page adapter paints and that getEventDay searches.
     */
    private CalendarProperties mCalendarProperties;
    private CalendarPageAdapter mCalendarPageAdapter;
    private GridView mCalendarGridView;
    private TextView mCurrentMonthLabel;
    /**
     * The first day of the month shown.
     */
    private Calendar mCurrentPage;

    private OnDayClickListener mOnDayClickListener;
    private OnCalendarPageChangeListener mOnForwardPageChangeListener, mOnPreviousPageChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.calendar_view, this, true);

        mCurrentMonthLabel = findViewById(R.id.currentDateLabel);
        mCalendarGridView = findViewById(R.id.calendarGridView);

        mCalendarProperties = new CalendarProperties(context);
        mCalendarPageAdapter = new CalendarPageAdapter(context, mCalendarProperties);

        // Set to day 1 so adding months never clamps the day; moving from the 31st to a 30-day
        // month would otherwise change it.
        mCurrentPage = DateUtils.getCalendar();
        mCurrentPage.set(Calendar.DAY_OF_MONTH, 1);

        findViewById(R.id.previousButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 for previous and 1 for forward. Calendar.add rolls the year, so December
                // forward becomes January of the next year.
                changePage(-1, mOnPreviousPageChangeListener);
            }
        });
        findViewById(R.id.forwardButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changePage(1, mOnForwardPageChangeListener);
            }
        });

        mCalendarGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items are Date values. A new GregorianCalendar is built so getEventDay can
                // compare it with Calendar.equals.
                Calendar day = new GregorianCalendar();
                day.setTime((Date) parent.getItemAtPosition(position));

                // Only days of the month shown can be picked.
                if (day.get(Calendar.MONTH) != mCurrentPage.get(Calendar.MONTH)) {
                    return;
                }
                // The selection is stored in the adapter, and the grid repaints to show it.
                mCalendarPageAdapter.setSelectedDay(new SelectedDay(day));
                ((BaseAdapter) mCalendarGridView.getAdapter()).notifyDataSetChanged();

                if (mOnDayClickListener != null) {
                    // The listener never gets null, because getEventDay falls back to a bare event
                    // for the day.
                    mOnDayClickListener.onDayClick(getEventDay(day));
                }
            }
        });

        showPage();
    }

    private EventDayOnduty getEventDay(Calendar day) {
        // A linear scan where the first event whose Calendar equals the day wins. Equality needs
        // the same instant and calendar settings, not just the same date.
        for (EventDayOnduty eventDay : mCalendarProperties.getEventDays()) {
            if (eventDay.getCalendar().equals(day)) {
                return eventDay;
            }
        }
        // A day without an event gets one built from the day alone.
        return new EventDayOnduty(day);
    }

    private void changePage(int months, OnCalendarPageChangeListener listener) {
        // Moves the page in place; listeners get a copy through getCurrentPageDate after the page
        // is repainted.
        mCurrentPage.add(Calendar.MONTH, months);
        showPage();
        if (listener != null) {
            listener.onChange(getCurrentPageDate());
        }
    }

    private void showPage() {
        // The Thai locale gives the month name in Thai.
        mCurrentMonthLabel.setText(new SimpleDateFormat("MMMM yyyy", new Locale("th", "TH"))
                .format(mCurrentPage.getTime()));
        mCalendarPageAdapter.loadMonth(mCalendarGridView, mCurrentPage);
    }

    /**
     * Shows the month of the given day, without calling the page listeners.
     */
    public void setDate(Calendar date) {
        // Keeps only the year and month of the given date, at midnight on day 1. Page listeners
        // are not told, so the caller must load that month's data itself.
        mCurrentPage = new GregorianCalendar(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1);
        showPage();
    }

    public Calendar getCurrentPageDate() {
        // Returns a clone, so callers cannot move the page by changing the result.
        return (Calendar) mCurrentPage.clone();
    }

    /**
     * Replaces the event days and repaints the month shown.
     */
    public void setEvents(List<EventDayOnduty> eventDays) {
        mCalendarProperties.setEventDays(eventDays);
        showPage();
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        mOnDayClickListener = onDayClickListener;
    }

    public void setOnForwardPageChangeListener(OnCalendarPageChangeListener listener) {
        mOnForwardPageChangeListener = listener;
    }

    public void setOnPreviousPageChangeListener(OnCalendarPageChangeListener listener) {
        mOnPreviousPageChangeListener = listener;
    }
}
