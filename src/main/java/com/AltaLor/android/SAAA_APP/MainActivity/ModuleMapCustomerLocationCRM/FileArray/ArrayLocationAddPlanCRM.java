package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

/**
 * One point or polygon of a new plot: latlong_type "1" = "lat:lng", "2" = "lat:lng#lat:lng#...".
 */
public class ArrayLocationAddPlanCRM {
    public String latlong_text;
    public String latlong_type;

    public ArrayLocationAddPlanCRM(String latlong_text, String latlong_type) {
        this.latlong_text = latlong_text;
        this.latlong_type = latlong_type;
    }
}
