/*
 * Holds one MBO header record: its id, month and year, sum_value_boss and sum_value_hr, status and
 * status_name, the two approval texts, deduction_boss, pos_name, mbo_status_type, and log and
 * operate date and time. It also holds a list of DataFileMBO file entries. Every field is set once
 * by the constructor and read through its own getter; there are no setters. Totals and dates stay
 * as text, so any arithmetic or date comparison must parse them first.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray;

import java.util.ArrayList;

public class DataDetailMBO {
    private String mbo_head_id;
    private String month;
    private String year;
    private String sum_value_boss;
    private String sum_value_hr;
    private String status;
    private String txt_approve_main;
    private String txt_approve_sum;
    private String deduction_boss;
    private String status_name;
    private String pos_name;
    private String mbo_status_type;
    private String log_date;
    private String operate_date;
    private String operate_time;
    /**
     * Held as the reference passed in. It may be null or empty if the caller supplied that, and
     * nothing in this class checks either case.
     */
    private ArrayList<DataFileMBO> dataFileMBOS;

    /**
     * Sixteen parameters in field order, fifteen of them Strings. Month and year are adjacent
     * String parameters, so passing them reversed compiles without complaint.
     */
    public DataDetailMBO(String mbo_head_id,
                         String month,
                         String year,
                         String sum_value_boss,
                         String sum_value_hr,
                         String status,
                         String txt_approve_main,
                         String txt_approve_sum,
                         String deduction_boss,
                         String status_name,
                         String pos_name,
                         String mbo_status_type,
                         String log_date,
                         String operate_date,
                         String operate_time,
                         ArrayList<DataFileMBO> dataFileMBOS) {
        this.mbo_head_id = mbo_head_id;
        this.month = month;
        this.year = year;
        this.sum_value_boss = sum_value_boss;
        this.sum_value_hr = sum_value_hr;
        this.status = status;
        this.txt_approve_main = txt_approve_main;
        this.txt_approve_sum = txt_approve_sum;
        this.deduction_boss = deduction_boss;
        this.status_name = status_name;
        this.pos_name = pos_name;
        this.mbo_status_type = mbo_status_type;
        this.log_date = log_date;
        this.operate_date = operate_date;
        this.operate_time = operate_time;
        this.dataFileMBOS = dataFileMBOS;
    }

    /**
     * Returns the stored list itself. When the constructor was given null this returns null, so
     * callers that iterate it need a null check.
     */
    public ArrayList<DataFileMBO> getdataFileMBOS() {
        return dataFileMBOS;
    }

    public String getdeduction_boss() {
        return deduction_boss;
    }

    public String getlog_date() {
        return log_date;
    }

    public String getmbo_head_id() {
        return mbo_head_id;
    }

    public String getmbo_status_type() {
        return mbo_status_type;
    }

    /**
     * Returned as a String, so sorting or comparing months here works on text, not numbers.
     */
    public String getmonth() {
        return month;
    }

    public String getoperate_date() {
        return operate_date;
    }

    public String getoperate_time() {
        return operate_time;
    }

    public String getpos_name() {
        return pos_name;
    }

    public String getstatus() {
        return status;
    }

    public String getstatus_name() {
        return status_name;
    }

    public String getsum_value_boss() {
        return sum_value_boss;
    }

    public String getsum_value_hr() {
        return sum_value_hr;
    }

    public String gettxt_approve_main() {
        return txt_approve_main;
    }

    public String gettxt_approve_sum() {
        return txt_approve_sum;
    }

    public String getyear() {
        return year;
    }
}
