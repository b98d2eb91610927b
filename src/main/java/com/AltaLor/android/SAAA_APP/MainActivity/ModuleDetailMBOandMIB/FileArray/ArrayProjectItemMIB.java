/*
 * Groups a list of ArrayItemDetailMIB items under a project id and name. The list is stored as
 * passed and returned unchanged by its getter, so edits made through either reference are shared.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray;

import java.util.ArrayList;

public class ArrayProjectItemMIB {
    private String project_id;
    private String project_name;
    private ArrayList<ArrayItemDetailMIB> arrayItemDetailMIBS;

    public ArrayProjectItemMIB(String project_id, String project_name, ArrayList<ArrayItemDetailMIB> arrayItemDetailMIBS) {
        this.project_id = project_id;
        this.project_name = project_name;
        this.arrayItemDetailMIBS = arrayItemDetailMIBS;
    }

    public ArrayList<ArrayItemDetailMIB> getarrayItemDetailMIBS() {
        return arrayItemDetailMIBS;
    }

    public String getproject_name() {
        return project_name;
    }

    /**
     * The only accessor for project_id.
     */
    public String gettproject_id() {
        return project_id;
    }
}
