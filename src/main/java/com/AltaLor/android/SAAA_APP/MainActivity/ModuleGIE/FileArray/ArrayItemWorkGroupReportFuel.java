/*
 * Per-work-group sum inside a car's fuel report: sub-work id, group and name, unit name, a summed
 * value, a duration split into hours and minutes, and remark and comment text. All fields are set
 * by the constructor, and all except sub_work_id have getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayItemWorkGroupReportFuel implements Serializable {
    private String sub_work_id;
    private String sub_work_group;
    private String sub_work_name;
    private String unit_name;
    private double sum_value;
    /**
     * The duration is kept as two separate ints, and nothing here carries minutes into hours, so 1
     * hour 75 minutes stays as sum_hour 1 and sum_min 75 unless the caller normalises it.
     */
    private int sum_hour;
    private int sum_min;
    private String sumRemark;
    private String sumComment;

    public ArrayItemWorkGroupReportFuel(String sub_work_id, String sub_work_group, String sub_work_name, String unit_name, double sum_value, int sum_hour, int sum_min, String sumRemark, String sumComment) {
        this.sub_work_id = sub_work_id;
        this.sub_work_group = sub_work_group;
        this.sub_work_name = sub_work_name;
        this.unit_name = unit_name;
        this.sum_value = sum_value;
        this.sum_hour = sum_hour;
        this.sum_min = sum_min;
        this.sumRemark = sumRemark;
        this.sumComment = sumComment;
    }

    public double getSum_value() {
        return sum_value;
    }

    public int getSum_hour() {
        return sum_hour;
    }

    public int getSum_min() {
        return sum_min;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getSumRemark() {
        return sumRemark;
    }

    public String getSumComment() {
        return sumComment;
    }

    public String getSub_work_group() {
        return sub_work_group;
    }

    public String getSub_work_name() {
        return sub_work_name;
    }

}
