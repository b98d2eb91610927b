/*
 * Holds an entry's id and type together with the section and department ids it belongs to.
 * toString returns only the name, so a list that shows toString displays the name while the ids
 * stay reachable through the getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A branch, department or section to search by; shows its name. */
public class arrayBranch {

    private String id, name, type, section_id, dept_id;

    public arrayBranch(String id, String name, String type, String section_id, String dept_id) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.section_id = section_id;
        this.dept_id = dept_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String gettype() {
        return type;
    }

    public String getsection_id() {
        return section_id;
    }

    public String getdept_id() {
        return dept_id;
    }

    @Override
    public String toString() {
        return name;
    }

}
