/*
 * Holds one time-stamp record for the calendar: date, time, type, machine number, site, location,
 * an attached file, customer details, a time type, a comment and a list of time images. All values
 * except NumMAp are set once in the constructor and only read back through getters. NumMAp starts
 * at 0 and changes only through setNumMAp. The image list is kept and returned as the same
 * reference that was passed in, so edits made through getArrayTimeImage affect this record.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray;

import java.util.ArrayList;

public class ArrayDataTimeStampCalendar {
    //ตัวแปรสำหรับ สำหรับ ใส่ข้อมูลทั้งหมด
    private String date;
    private String time;
    private String type;
    private String machine_number;
    private String site;
    private String log_location;
    private String file_path;
    private String file_name;
    private String mlm_id;
    private String cus_id_card;
    private String cus_name;
    private String cus_surname;
    private String cus_tel;
    private String time_type;
    private String comment;
    /**
     * Starts at 0 and is not a constructor argument, so only setNumMAp changes it.
     */
    private int NumMAp = 0;
    private ArrayList<ArrayTimeImage> arrayTimeImages;

    /**
     * Fifteen String parameters come before the image list, so two swapped arguments still
     * compile. machine_number and site sit between type and log_location, and that is where this
     * order differs from ArrayDataMeetCustomerCalendar.
     */
    public ArrayDataTimeStampCalendar(String date, String time, String type, String machine_number,
                                      String site, String log_location, String file_path,
                                      String file_name, String mlm_id, String cus_id_card,
                                      String cus_name, String cus_surname, String cus_tel,
                                      String time_type, String comment, ArrayList<ArrayTimeImage> arrayTimeImages) {
        this.date = date;
        this.time = time;
        this.type = type;
        this.machine_number = machine_number;
        this.site = site;
        this.log_location = log_location;
        this.file_path = file_path;
        this.file_name = file_name;
        this.mlm_id = mlm_id;
        this.cus_id_card = cus_id_card;
        this.cus_name = cus_name;
        this.cus_surname = cus_surname;
        this.cus_tel = cus_tel;
        this.time_type = time_type;
        this.comment = comment;
        this.arrayTimeImages = arrayTimeImages;
    }

    /**
     * Returns the stored list itself, which is null if null was passed to the constructor.
     */
    public ArrayList<ArrayTimeImage> getArrayTimeImage() {
        return arrayTimeImages;
    }

    public int getNumMAp() {
        return NumMAp;
    }

    public String getcomment() {
        return comment;
    }

    public String getcus_id_card() {
        return cus_id_card;
    }

    public String getcus_name() {
        return cus_name;
    }

    public String getcus_surname() {
        return cus_surname;
    }

    public String getcus_tel() {
        return cus_tel;
    }

    public String getdate() {
        return date;
    }

    public String getfile_name() {
        return file_name;
    }

    public String getfile_path() {
        return file_path;
    }

    public String getlog_location() {
        return log_location;
    }

    public String getmachine_number() {
        return machine_number;
    }

    public String getmlm_id() {
        return mlm_id;
    }

    public String getsite() {
        return site;
    }

    public String gettime() {
        return time;
    }

    public String gettime_type() {
        return time_type;
    }

    public String gettype() {
        return type;
    }

    public void setNumMAp(int numMAp) {
        this.NumMAp = numMAp;
    }

}
