package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileCustom.exceptions;

/**
 * A day outside the calendar's date range. ApproveOT catches it around CalendarView.setDate; the
 * month calendar sets no range, so nothing here throws it.
 */
public class OutOfDateRangeException extends RuntimeException {
}
