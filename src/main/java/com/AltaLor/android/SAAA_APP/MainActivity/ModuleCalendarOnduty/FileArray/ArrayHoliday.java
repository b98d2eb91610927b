/*
 * Holds one holiday record as three strings, holiday, type and detail, set by the constructor and
 * read through getters; EventDayOnduty carries a list of these for its day.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray;

public class ArrayHoliday {
    /* JSON Data */
    private String holiday;
    private String type;
    private String detail;

    public ArrayHoliday(String holiday, String type, String detail) {
        this.holiday = holiday;
        this.type = type;
        this.detail = detail;
    }

    public String getdetail() {
        return detail;
    }
    public String getholiday() {
        return holiday;
    }
    public String gettype() {
        return type;
    }
}
