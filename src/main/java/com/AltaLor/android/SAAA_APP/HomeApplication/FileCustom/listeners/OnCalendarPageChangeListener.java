package com.AltaLor.android.SAAA_APP.HomeApplication.FileCustom.listeners;

/**
 * The on-duty calendar's page listener under this module's name: onChange(Calendar) gets the first
 * day of the month the calendar has moved to.
 */
public interface OnCalendarPageChangeListener extends com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.listeners.OnCalendarPageChangeListener {
}
