/*
 * Holds one leave status option with an id, a name and a reference value. Equality uses only name
 * and id, and toString returns the name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray;

import java.util.Objects;

public class ArrayLeaveStatus {
    private String config_id;
    private String node_name_th;
    private String node_ref_value;

    public ArrayLeaveStatus(String config_id, String node_name_th, String node_ref_value) {
        this.config_id = config_id;
        this.node_name_th = node_name_th;
        this.node_ref_value = node_ref_value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ArrayLeaveStatus) {
            ArrayLeaveStatus arraySpinner = (ArrayLeaveStatus) obj;
            // Calls equals on the other object's name, so that name must be non-null. The ids
            // compare through Objects.equals and may both be null. The reference value plays no
            // part.
            if (arraySpinner.getName().equals(this.node_name_th) && Objects.equals(arraySpinner.getId(), this.config_id)) {
                return true;
            }
        }
        return false;
    }

    public String getId() {
        return config_id;
    }

    public String getName() {
        return node_name_th;
    }

    public void setId(String config_id) {
        this.config_id = config_id;
    }

    public void setName(String node_name_th) {
        this.node_name_th = node_name_th;
    }

    @Override
    public String toString() {
        return node_name_th;
    }

}
