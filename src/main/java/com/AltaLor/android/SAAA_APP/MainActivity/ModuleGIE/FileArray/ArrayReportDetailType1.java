/*
 * Carries one detail line of a work-order report as thirty-one text values that are passed to the
 * constructor and kept unchanged, because the class offers getters but no setters. Numeric-looking
 * data such as meters, times and fuel stay as raw Strings, so any arithmetic or formatting falls
 * to the caller. ArrayReportDetailType2 and ArrayReportDetailType3 hand their arguments straight
 * to this constructor.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayReportDetailType1 implements Serializable {
    private String seq_no_head;
    private String workorder_no;
    private String seq_no_item;
    private String seq_no_record;
    private String group_type;
    private String description_group;
    private String location_id;
    private String car_id;
    private String employee_id_receive;
    private String employee_name_receive;
    private String work_group;
    private String app_color;
    private String type;
    private String subwork_id;
    private String subwork_name;
    private String text_status;
    private String text_status_id;
    /**
     * value and work_value are distinct fields, and only work_value has a getter.
     */
    private String value;
    private String description;
    private String unit_item_id;
    private String unit_item_name;
    private String work_value;
    private String remark;
    /**
     * meter_start, meter_end and mile_diff are stored independently. Nothing here checks that
     * mile_diff equals meter_end minus meter_start; for example, 1200 and 1250 yield no derived
     * 50.
     */
    private String meter_start;
    private String meter_end;
    private String mile_diff;
    private String avg_du;
    /**
     * The time fields follow the same rule: diff_time is taken as given and is never computed from
     * time_start and time_end.
     */
    private String time_start;
    private String time_end;
    private String diff_time;
    private String used_oil;
    private String used_oil1;

    /**
     * All thirty-one arguments are Strings matched purely by position, so a caller that reorders
     * two of them, such as meter_start and meter_end, still compiles. Null arguments are stored as
     * they are and later returned by the getters with no substitution.
     */
    public ArrayReportDetailType1(String seq_no_head, String workorder_no, String seq_no_item, String seq_no_record, String group_type, String description_group, String location_id, String car_id, String employee_id_receive, String employee_name_receive, String work_group, String app_color, String type, String subwork_id, String subwork_name, String text_status, String text_status_id, String value, String description, String unit_item_id, String unit_item_name, String work_value, String remark, String meter_start, String meter_end, String mile_diff, String avg_du, String time_start, String time_end, String diff_time, String used_oil) {
        this.seq_no_head = seq_no_head;
        this.workorder_no = workorder_no;
        this.seq_no_item = seq_no_item;
        this.seq_no_record = seq_no_record;
        this.group_type = group_type;
        this.description_group = description_group;
        this.location_id = location_id;
        this.car_id = car_id;
        this.employee_id_receive = employee_id_receive;
        this.employee_name_receive = employee_name_receive;
        this.work_group = work_group;
        this.app_color = app_color;
        this.type = type;
        this.subwork_id = subwork_id;
        this.subwork_name = subwork_name;
        this.text_status = text_status;
        this.text_status_id = text_status_id;
        this.value = value;
        this.description = description;
        this.unit_item_id = unit_item_id;
        this.unit_item_name = unit_item_name;
        this.work_value = work_value;
        this.remark = remark;
        this.meter_start = meter_start;
        this.meter_end = meter_end;
        this.mile_diff = mile_diff;
        this.avg_du = avg_du;
        this.time_start = time_start;
        this.time_end = time_end;
        this.diff_time = diff_time;
        this.used_oil = used_oil;
    }

    public String getSubwork_name() {
        return subwork_name;
    }

    public String getDiff_time() {
        return diff_time;
    }

    public String getUsed_oil1() {
        return used_oil;
    }

    /**
     * Returns the stored difference text as received; it is not recomputed from the meter fields.
     */
    public String getMile_diff() {
        return mile_diff;
    }

    public String getWork_value() {
        return work_value;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getEmployee_name_receive() {
        return employee_name_receive;
    }

    public String getUnit_item_name() {
        return unit_item_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getDescription() {
        return description;
    }

}
