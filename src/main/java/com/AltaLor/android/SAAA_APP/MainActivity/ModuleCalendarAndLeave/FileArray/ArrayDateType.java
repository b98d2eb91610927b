/*
 * Holds one selectable date type: an id, a name, a reference value and a status. Two instances are
 * equal when both name and id match. toString returns the name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray;

import java.util.Objects;

public class ArrayDateType {
    private String config_id;
    private String node_name_th;
    private String node_ref_value;
    private String status;

    public ArrayDateType(String config_id, String node_name_th, String node_ref_value, String status) {
        this.config_id = config_id;
        this.node_name_th = node_name_th;
        this.node_ref_value = node_ref_value;
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ArrayDateType) {
            ArrayDateType arraySpinner = (ArrayDateType) obj;
            // The other object's name must not be null, because equals is called on it. The ids go
            // through Objects.equals, which also treats two nulls as equal. Reference value and
            // status are ignored: id "1" with name "A" matches another id "1" with name "A"
            // whatever their status.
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

    public String getStatus() {
        return status;
    }

    public void setId(String config_id) {
        this.config_id = config_id;
    }

    public void setName(String node_name_th) {
        this.node_name_th = node_name_th;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return node_name_th;
    }

}
