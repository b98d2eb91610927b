package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileCustom.utils;

/**
 * The on-duty calendar's day helpers under this module's name (setMidnight, getCalendar).
 */
public class DateUtils extends com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.DateUtils {
}
