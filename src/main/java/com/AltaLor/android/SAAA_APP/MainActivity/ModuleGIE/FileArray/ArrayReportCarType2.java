package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayReportCarType2 extends ArrayReportCarType1 {

    public ArrayReportCarType2(String group_type, String description_group, String location_id, String car_id, String work_group, String app_color, String type) {
        super(group_type, description_group, location_id, car_id, work_group, app_color, type);
    }
}
