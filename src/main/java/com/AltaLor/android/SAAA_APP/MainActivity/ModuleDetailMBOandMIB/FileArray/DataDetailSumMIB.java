/*
 * Holds one MIB summary record: its own r_number_sum and sum_id, the r_number and main_id fields
 * also found in DataDetailMainMIB, approval text, type, sum_month, point fields, status fields,
 * text_head and log_date, plus a list of DataFileMIB file entries. All eighteen values are fixed
 * by the constructor and read through getters; there are no setters. No field is derived from
 * another: sum_point is stored as given, not computed from value_point or deduction_boss.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray;

import java.util.ArrayList;

public class DataDetailSumMIB {
    private String r_number_sum;
    private String r_number;
    private String main_id;
    private String sum_id;
    private String txt_approve_sum;
    private String type;
    private String sum_month;
    private String cap_max;
    private String value_point;
    private String sum_point;
    private String deduction_boss;
    private String check_point;
    private String log_date;
    private String status;
    private String status_name;
    private String pos_name;
    private String text_head;
    /**
     * Stored as the caller's reference without copying, and returned as that same reference.
     */
    private ArrayList<DataFileMIB> dataFileMIBS;

    /**
     * Eighteen parameters in field order, seventeen of them Strings. Point fields such as
     * value_point, sum_point and check_point sit side by side, so a swap among them compiles but
     * stores wrong values.
     */
    public DataDetailSumMIB(String r_number_sum,
                            String r_number,
                            String main_id,
                            String sum_id,
                            String txt_approve_sum,
                            String type,
                            String sum_month,
                            String cap_max,
                            String value_point,
                            String sum_point,
                            String deduction_boss,
                            String check_point,
                            String log_date,
                            String status,
                            String status_name,
                            String pos_name,
                            String text_head,
                            ArrayList<DataFileMIB> dataFileMIBS) {
        this.r_number_sum = r_number_sum;
        this.r_number = r_number;
        this.main_id = main_id;
        this.sum_id = sum_id;
        this.txt_approve_sum = txt_approve_sum;
        this.type = type;
        this.sum_month = sum_month;
        this.cap_max = cap_max;
        this.value_point = value_point;
        this.sum_point = sum_point;
        this.deduction_boss = deduction_boss;
        this.check_point = check_point;
        this.log_date = log_date;
        this.status = status;
        this.status_name = status_name;
        this.pos_name = pos_name;
        this.text_head = text_head;
        this.dataFileMIBS = dataFileMIBS;
    }

    public String getcap_max() {
        return cap_max;
    }

    public String getcheck_point() {
        return check_point;
    }

    public ArrayList<DataFileMIB> getdataFileMIBS() {
        return dataFileMIBS;
    }

    public String getdeduction_boss() {
        return deduction_boss;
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

    public String getr_number_sum() {
        return r_number_sum;
    }

    public String getstatus() {
        return status;
    }

    public String getstatus_name() {
        return status_name;
    }

    public String getsum_id() {
        return sum_id;
    }

    public String getsum_month() {
        return sum_month;
    }

    /**
     * Returns the stored text without recalculating it from any other field.
     */
    public String getsum_point() {
        return sum_point;
    }

    public String gettext_head() {
        return text_head;
    }

    public String gettxt_approve_sum() {
        return txt_approve_sum;
    }

    public String gettype() {
        return type;
    }

    /**
     * Stored as text, so callers must parse it before adding or comparing it as a number.
     */
    public String getvalue_point() {
        return value_point;
    }
}
