/*
 * One report row for a car, with group type and description, location, car id, work group, an
 * app_color string, a type and a list of ArrayCarWorkReportDetail rows. All eight fields come from
 * the constructor, each has a getter, and none has a setter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayReportCar implements Serializable {
    private String group_type;
    private String description_group;
    private String location_id;
    private String car_id;
    private String work_group;
    private String app_color;
    private String type;
    private ArrayList<ArrayCarWorkReportDetail> arrayCarWorkReportDetail;

    /**
     * Arguments are assigned in the order listed and are all strings except the list; app_color is
     * stored as given, without parsing.
     */
    public ArrayReportCar(String group_type, String description_group, String location_id, String car_id, String work_group, String app_color, String type, ArrayList<ArrayCarWorkReportDetail> arrayCarWorkReportDetail) {
        this.group_type = group_type;
        this.description_group = description_group;
        this.location_id = location_id;
        this.car_id = car_id;
        this.work_group = work_group;
        this.app_color = app_color;
        this.type = type;
        this.arrayCarWorkReportDetail = arrayCarWorkReportDetail;
    }

    public String getType() {
        return type;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getGroup_type() {
        return group_type;
    }

    public String getDescription_group() {
        return description_group;
    }

    public String getWork_group() {
        return work_group;
    }

    public String getApp_color() {
        return app_color;
    }

    public String getCar_id() {
        return car_id;
    }

    /**
     * Returns the detail list by reference, so changes to it show through this row.
     */
    public ArrayList<ArrayCarWorkReportDetail> getArrayCarWorkReportDetail() {
        return arrayCarWorkReportDetail;
    }

}
