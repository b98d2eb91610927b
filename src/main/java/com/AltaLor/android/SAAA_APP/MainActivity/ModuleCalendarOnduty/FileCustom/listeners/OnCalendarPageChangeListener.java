package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.listeners;

import java.util.Calendar;

/**
 * Called with the first day of the month the calendar has moved to.
 */
public interface OnCalendarPageChangeListener {
    void onChange(Calendar calendar);
}
