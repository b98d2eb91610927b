/*
 * Holds one mapping entry of four strings (seq_head, project_id, description and map_value), set
 * once by the constructor and read through getters. ArrayItemDetailMBO keeps a list of these.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray;

public class ArrayMapItemMBO {
    private String seq_head;
    private String project_id;
    private String description;
    private String map_value;

    /**
     * Arguments follow field order. All four are Strings, so swapped positions are not caught when
     * compiling.
     */
    public ArrayMapItemMBO(String seq_head, String project_id, String description, String map_value) {
        this.seq_head = seq_head;
        this.project_id = project_id;
        this.description = description;
        this.map_value = map_value;
    }

    public String getdescription() {
        return description;
    }

    public String getmap_value() {
        return map_value;
    }

    public String getproject_id() {
        return project_id;
    }

    public String getseq_head() {
        return seq_head;
    }
}
