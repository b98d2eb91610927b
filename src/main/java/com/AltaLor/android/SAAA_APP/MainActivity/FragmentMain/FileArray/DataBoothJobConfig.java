/*
 * Carries one booth's id, name, location, and start and end date and time, all as strings fixed at
 * construction and read back through getters. toString gives an adapter a label for each row
 * without extra mapping code.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * One job-fair booth of the booth picker (menu 28, sql_ews GetBoothJobConfig); id "-1" is the
 * picker's "== ระบุ ==" placeholder.
 */
public class DataBoothJobConfig {

    private String id;
    private String name;
    private String booth_location_name;
    private String booth_start_date;
    private String booth_start_time;
    private String booth_end_date;
    private String booth_end_time;

    /**
     * Parameters map in order to id, name, location, start date, start time, end date and end
     * time. Values are stored as received, with no parsing or null check, so the dates and times
     * keep whatever text format the caller passes.
     */
    public DataBoothJobConfig(String _vId, String _vName, String _vLocationName, String _vStartDate,
                              String _vStartTime, String _vEndDate, String _vEndTime) {
        this.id = _vId;
        this.name = _vName;
        this.booth_location_name = _vLocationName;
        this.booth_start_date = _vStartDate;
        this.booth_start_time = _vStartTime;
        this.booth_end_date = _vEndDate;
        this.booth_end_time = _vEndTime;
    }

    public String getId(){ return id; }
    public String getName(){ return name; }
    public String getbooth_location_name(){ return booth_location_name; }
    public String getbooth_start_date(){ return booth_start_date; }
    public String getbooth_start_time(){ return booth_start_time; }
    public String getbooth_end_date(){ return booth_end_date; }
    public String getbooth_end_time(){ return booth_end_time; }

    // The booth spinner shows the name
    @Override
    public String toString() {
        // A null name is returned as is, so the row label is whatever an adapter prints for null.
        return this.name;
    }
}
