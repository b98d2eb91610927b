package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileCustom.listeners;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileCustom.EventDay;

/**
 * Called with the clicked day: its first loaded event when it has one, otherwise a bare EventDay
 * whose date is null.
 */
public interface OnDayClickListener {
    void onDayClick(EventDay eventDay);
}
