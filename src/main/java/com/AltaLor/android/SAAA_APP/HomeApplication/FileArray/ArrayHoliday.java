/*
 * Holds three strings for one entry, holiday, type and detail, set only by the constructor and
 * exposed through lowercase-named getters.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileArray;

public class ArrayHoliday {


    private String holiday;
    private String type;
    private String detail;

    /**
     * Values, including nulls, are stored exactly as passed; nothing is checked.
     */
    public ArrayHoliday(String holiday, String type, String detail){
        this.holiday = holiday;
        this.type = type;
        this.detail = detail;
    }
    public String getdetail(){
        return this.detail;
    }
    public String getholiday(){
        return this.holiday;
    }
    public String gettype(){
        return this.type;
    }
}
