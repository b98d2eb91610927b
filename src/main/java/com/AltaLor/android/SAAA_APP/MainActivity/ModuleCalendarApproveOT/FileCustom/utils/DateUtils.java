package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileCustom.utils;

/**
 * The calendar's day helpers (setMidnight, getCalendar) under this module's name.
 */
public class DateUtils extends com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.DateUtils {
}
