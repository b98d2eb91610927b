/*
 * Holds one value row for the charts: a reference amount with its location, date, car and work
 * group. All values are set once in the constructor and only read afterwards. ref_amount is the
 * one numeric field, a double that can be summed directly, while every other value is kept as
 * text.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayValueChart implements Serializable {
    private String ref_id;
    private String ref_doc;
    /**
     * Totals built from these values inherit double rounding: adding 0.1 and 0.2 gives
     * 0.30000000000000004, so round before display or comparison.
     */
    private double ref_amount;
    private String data_remark;
    private String location_id;
    private String location_name;
    private String operate_date;
    private String car_id;
    private String car_detail;
    /**
     * work_group, description1 and description2 are text taken from the row as given. Nothing here
     * links them to an ArrayTypeChart entry, so matching by work_group is the caller's job.
     */
    private String work_group;
    private String description1;
    private String description2;

    public ArrayValueChart(String ref_id, String ref_doc, double ref_amount, String data_remark, String location_id, String location_name, String operate_date, String car_id, String car_detail, String work_group, String description1, String description2) {
        this.ref_id = ref_id;
        this.ref_doc = ref_doc;
        this.ref_amount = ref_amount;
        this.data_remark = data_remark;
        this.location_id = location_id;
        this.location_name = location_name;
        this.operate_date = operate_date;
        this.car_id = car_id;
        this.car_detail = car_detail;
        this.work_group = work_group;
        this.description1 = description1;
        this.description2 = description2;
    }

    public String getWork_group() {
        return work_group;
    }

    public double getRef_amount() {
        return ref_amount;
    }

    public String getDescription2() {
        return description2;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getRef_doc() {
        return ref_doc;
    }

    public String getData_remark() {
        return data_remark;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getOperate_date() {
        return operate_date;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getCar_detail() {
        return car_detail;
    }

    public String getDescription1() {
        return description1;
    }

}
