package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileCustomCalendarCar.listeners;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.EventDayCarWork;

/**
 * Called with the clicked day: its loaded day when it has rows, otherwise a bare one whose date is null.
 */
public interface OnDayClickListener {
    void onDayClick(EventDayCarWork eventDay);
}
