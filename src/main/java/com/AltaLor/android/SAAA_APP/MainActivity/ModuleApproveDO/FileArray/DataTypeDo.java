/*
 * Keeps an id and a name that can be swapped through setters; equality requires both to match, and
 * toString returns the name only.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray;

import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomerGroup;

public class DataTypeDo {

    public DataTypeDo(String id, String name) {
        this.branch_id = id;
        this.branch_name = name;
    }

    private String branch_id;

    private String branch_name;

    public String getName() {
        return branch_name;
    }

    public void setName(String name) {
        this.branch_name = name;
    }

    public String getId() {
        return branch_id;
    }

    public void setId(String id) {
        this.branch_id = id;
    }

    @Override
    public boolean equals(Object o) {

        // The other object's name must be non-null because equals is called on it; ids compare as
        // equal when both are null or equal.
        if(o instanceof DataTypeDo){
            DataTypeDo c = (DataTypeDo)o;
            if(c.getName().equals(branch_name) && (branch_id == null ? c.getId() == null : branch_id.equals(c.getId())) ){
                return true;
            }
        }
        return false;

    }
    @Override
    public String toString() {
        return branch_name;
    }
}
