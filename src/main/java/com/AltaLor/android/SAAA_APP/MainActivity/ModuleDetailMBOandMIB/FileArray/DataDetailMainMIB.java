/*
 * Holds one MIB header record: r_number, main_id, txt_approve_main, type, start and end month,
 * status and status_name, pos_name, text_head, log_date and cap_max, plus a list of DataFileMIB
 * file entries. Every field is fixed by the constructor and read through getters only. r_number,
 * main_id and cap_max also appear as fields in DataDetailSumMIB.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray;

import java.util.ArrayList;

public class DataDetailMainMIB {
    private String r_number;
    private String main_id;
    private String txt_approve_main;
    private String type;
    private String start_month;
    private String end_month;
    private String status;
    private String status_name;
    private String pos_name;
    private String text_head;
    private String log_date;
    private String cap_max;
    /**
     * Stored as the caller's reference without copying; the getter hands back that same list.
     */
    private ArrayList<DataFileMIB> dataFileMIBS;

    /**
     * start_month and end_month are adjacent String parameters, so passing them reversed compiles.
     * The range is not checked for order or format here.
     */
    public DataDetailMainMIB(String r_number,
                             String main_id,
                             String txt_approve_main,
                             String type,
                             String start_month,
                             String end_month,
                             String status,
                             String status_name,
                             String pos_name,
                             String text_head,
                             String log_date,
                             String cap_max,
                             ArrayList<DataFileMIB> dataFileMIBS) {
        this.r_number = r_number;
        this.main_id = main_id;
        this.txt_approve_main = txt_approve_main;
        this.type = type;
        this.start_month = start_month;
        this.end_month = end_month;
        this.status = status;
        this.status_name = status_name;
        this.pos_name = pos_name;
        this.text_head = text_head;
        this.log_date = log_date;
        this.cap_max = cap_max;
        this.dataFileMIBS = dataFileMIBS;
    }

    /**
     * cap_max is kept as text; nothing here converts it or compares it with any point values.
     */
    public String getcap_max() {
        return cap_max;
    }

    /**
     * May return null or an empty list, depending on what the constructor received.
     */
    public ArrayList<DataFileMIB> getdataFileMIBS() {
        return dataFileMIBS;
    }

    public String getend_month() {
        return end_month;
    }

    public String getlog_date() {
        return log_date;
    }

    public String getmain_id() {
        return main_id;
    }

    public String getpos_name() {
        return pos_name;
    }

    public String getr_number() {
        return r_number;
    }

    public String getstart_month() {
        return start_month;
    }

    public String getstatus() {
        return status;
    }

    public String getstatus_name() {
        return status_name;
    }

    public String gettext_head() {
        return text_head;
    }

    public String gettxt_approve_main() {
        return txt_approve_main;
    }

    public String gettype() {
        return type;
    }
}
