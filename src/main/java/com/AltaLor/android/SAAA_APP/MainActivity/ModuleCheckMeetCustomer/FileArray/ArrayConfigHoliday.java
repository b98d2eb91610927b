/*
 * Immutable holder of three strings (holiday, type and detail), set once in the constructor and
 * read back through its getters, with no setters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray;

public class ArrayConfigHoliday {
    private String holiday,type,detail;

    public ArrayConfigHoliday(String holiday, String type, String detail){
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
