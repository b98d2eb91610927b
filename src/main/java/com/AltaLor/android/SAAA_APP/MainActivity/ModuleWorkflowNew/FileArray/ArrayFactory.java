/*
 * Holds one site with the ids of the companies it belongs to, all set at construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

import java.util.ArrayList;

/**
 * A site of Applogin authorization.FindBranchOption and the companies (FindBranch) it belongs to.
 */
public class ArrayFactory {
    private String id;
    private String name;
    private ArrayList<String> comp_id;

    public ArrayFactory(String id, String name, ArrayList<String> comp_id) {
        this.id = id;
        this.name = name;
        this.comp_id = comp_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so edits made through it change this site's company ids.
     */
    public ArrayList<String> getcomp_id() {
        return comp_id;
    }
}
