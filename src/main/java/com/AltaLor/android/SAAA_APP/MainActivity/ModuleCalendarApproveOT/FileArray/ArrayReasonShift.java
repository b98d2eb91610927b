/*
 * Represents one reason option identified by config_id and named by node_name_th, with an extra
 * node_ref_value; toString returns the name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

import java.util.Objects;

public class ArrayReasonShift {
    private String config_id, node_name_th, node_ref_value;

    public ArrayReasonShift(String config_id, String node_name_th, String node_ref_value) {
        this.config_id = config_id;
        this.node_name_th = node_name_th;
        this.node_ref_value=node_ref_value;
    }

    /**
     * Matches another ArrayReasonShift when name and id agree by Objects.equals, so nulls match
     * nulls. It also matches an ArrayStatusOT whose getName() equals this name and whose getId()
     * equals config_id. node_ref_value never counts toward equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ArrayReasonShift) {
            ArrayReasonShift r = (ArrayReasonShift) obj;
            return Objects.equals(r.node_name_th, node_name_th) && Objects.equals(r.config_id, config_id);
        }
        if (obj instanceof ArrayStatusOT) {
            ArrayStatusOT c = (ArrayStatusOT) obj;
            if (c.getName().equals(node_name_th) && Objects.equals(c.getId(), config_id)) return true;
        }

        return false;
    }

    public String getName() {
        return node_name_th;
    }
    public String getid() {
        return config_id;
    }
    public String getnode_ref_value() {
        return node_ref_value;
    }
    /**
     * setId and setName change the very fields equals compares, so an item already held in a list
     * may stop matching after a rename.
     */
    public void setId(String id) {
        this.config_id = id;
    }
    public void setName(String name) {
        this.node_name_th = name;
    }

    //ตัวนี้จะบังคับใส่ค่า string ของ  ArrayAdapter
    @Override
    public String toString() {
        return node_name_th;
    }
}
