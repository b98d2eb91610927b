/*
 * Provides a third report-detail type that adds nothing to ArrayReportDetailType1, so only its
 * runtime class sets it apart from the parent and ArrayReportDetailType2.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayReportDetailType3 extends ArrayReportDetailType1 {

    /**
     * Mirrors the parent's thirty-one String parameters one for one and passes them straight to
     * super, so the parent's positional order rules apply here too.
     */
    public ArrayReportDetailType3(String seq_no_head, String workorder_no, String seq_no_item, String seq_no_record, String group_type, String description_group, String location_id, String car_id, String employee_id_receive, String employee_name_receive, String work_group, String app_color, String type, String subwork_id, String subwork_name, String text_status, String text_status_id, String value, String description, String unit_item_id, String unit_item_name, String work_value, String remark, String meter_start, String meter_end, String mile_diff, String avg_du, String time_start, String time_end, String diff_time, String used_oil) {
        super(seq_no_head, workorder_no, seq_no_item, seq_no_record, group_type, description_group, location_id, car_id, employee_id_receive, employee_name_receive, work_group, app_color, type, subwork_id, subwork_name, text_status, text_status_id, value, description, unit_item_id, unit_item_name, work_value, remark, meter_start, meter_end, mile_diff, avg_du, time_start, time_end, diff_time, used_oil);
    }
}
