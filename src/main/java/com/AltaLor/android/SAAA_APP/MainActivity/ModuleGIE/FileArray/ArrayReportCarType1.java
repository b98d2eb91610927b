/*
 * Holds one car entry of a report as seven text values set once in the constructor. Only car_id
 * and app_color can be read back, and ArrayReportCarType2 and ArrayReportCarType3 reuse this state
 * unchanged.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayReportCarType1 implements Serializable {
    private String group_type;
    private String description_group;
    private String location_id;
    private String car_id;
    private String work_group;
    private String app_color;
    private String type;

    /**
     * All seven parameters are Strings taken by position, so swapping two arguments still compiles
     * and silently stores each value under the wrong field.
     */
    public ArrayReportCarType1(String group_type, String description_group, String location_id, String car_id, String work_group, String app_color, String type) {
        this.group_type = group_type;
        this.description_group = description_group;
        this.location_id = location_id;
        this.car_id = car_id;
        this.work_group = work_group;
        this.app_color = app_color;
        this.type = type;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getApp_color() {
        return app_color;
    }

}
