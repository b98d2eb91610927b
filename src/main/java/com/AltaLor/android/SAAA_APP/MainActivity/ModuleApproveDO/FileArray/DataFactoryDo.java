/*
 * Holds an id and a name that setters can replace; equality needs both to match, and toString
 * gives just the name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray;

import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomerGroup;

public class DataFactoryDo {

    public DataFactoryDo(String id, String name) {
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

        // The other object's name is the receiver of equals, so it must not be null; ids match
        // when both are null or both are equal.
        if(o instanceof DataFactoryDo){
            DataFactoryDo c = (DataFactoryDo)o;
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
