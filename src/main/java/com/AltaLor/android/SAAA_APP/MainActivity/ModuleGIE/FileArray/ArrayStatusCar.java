/*
 * Holds one status entry as nine text values. They are set once in the constructor and exposed
 * only through getters, so an entry cannot change after creation. EventDayCarWork groups these
 * entries by calendar day, and the car calendar makes one mark for each entry of a day.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayStatusCar implements Serializable {
    private String seq_no;
    private String workorder_no;
    private String location_id;
    private String location_name;
    private String car_id;
    private String work_group;
    private String app_color;
    private String remark1;
    /**
     * operate_date is kept as text exactly as received. Nothing here parses it, so grouping
     * entries by day is left to whoever builds EventDayCarWork.
     */
    private String operate_date;

    public ArrayStatusCar(String seq_no, String workorder_no, String location_id, String location_name, String car_id, String work_group, String app_color, String remark1, String operate_date) {
        this.seq_no = seq_no;
        this.workorder_no = workorder_no;
        this.location_id = location_id;
        this.location_name = location_name;
        this.car_id = car_id;
        this.work_group = work_group;
        this.app_color = app_color;
        this.remark1 = remark1;
        this.operate_date = operate_date;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getApp_color() {
        return app_color;
    }

    public String getOperate_date() {
        return operate_date;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getWorkorder_no() {
        return workorder_no;
    }

    public String getWork_group() {
        return work_group;
    }

    public String getRemark1() {
        return remark1;
    }

}
