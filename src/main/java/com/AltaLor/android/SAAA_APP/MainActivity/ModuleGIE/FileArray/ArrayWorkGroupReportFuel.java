/*
 * Holds one work-group line for reporting with its numbers already typed: value is a double, and
 * hour and min are ints. Setters let a caller overwrite value, hour, min and unit_name in place,
 * while the other fields, including type_edit, stay as constructed.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayWorkGroupReportFuel implements Serializable {
    private String type_edit;
    private String seq_no;
    private String work_group;
    private String work_group_flag;
    private String description2;
    private String status_desc;
    private String group_id;
    /**
     * Adding doubles can carry binary rounding, so a total such as 0.1 + 0.2 reads
     * 0.30000000000000004 unless rounded.
     */
    private double value;
    private String unit_id;
    private String unit_name;
    /**
     * hour and min are stored separately with no carry. setMin(75) leaves hour unchanged and min
     * at 75, so a caller that adds minutes must turn 75 into 1 hour 15 itself.
     */
    private int hour;
    private int min;

    public ArrayWorkGroupReportFuel(String type_edit, String seq_no, String work_group, String work_group_flag, String description2, String status_desc, String group_id, double value, String unit_id, String unit_name, int hour, int min) {
        this.type_edit = type_edit;
        this.seq_no = seq_no;
        this.work_group = work_group;
        this.work_group_flag = work_group_flag;
        this.description2 = description2;
        this.status_desc = status_desc;
        this.group_id = group_id;
        this.value = value;
        this.unit_id = unit_id;
        this.unit_name = unit_name;
        this.hour = hour;
        this.min = min;
    }

    public double getValue() {
        return value;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public String getWork_group() {
        return work_group;
    }

    public String getDescription2() {
        return description2;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

}
