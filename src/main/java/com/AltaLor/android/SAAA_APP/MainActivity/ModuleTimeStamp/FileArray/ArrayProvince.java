/*
 * Holds a province id and name, both set at construction. The getters only return them, and there
 * are no setters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.FileArray;

public class ArrayProvince {
    private String province_id;
    private String province_name;

    public ArrayProvince(String province_id, String province_name) {
        this.province_id = province_id;
        this.province_name = province_name;
    }

    public String getprovince_id() {
        return province_id;
    }

    public String getprovince_name() {
        return province_name;
    }
}
