/*
 * Read-only mapping row of head sequence, project id, description and mapped value. It is the
 * element type of the mapping list held by each detail item, and has the same shape as the edit
 * row without its two ids.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

public class ArrayMapItemApproveMBO {

    private String seq_head;
    private String project_id;
    private String description;
    private String map_value;


    public ArrayMapItemApproveMBO(String seq_head, String project_id, String description, String map_value) {


        this.seq_head = seq_head;
        this.project_id = project_id;
        this.description = description;
        this.map_value = map_value;
    }

    public String getseq_head() {
        return seq_head;
    }

    public String getproject_id() {
        return project_id;
    }

    public String getdescription() {
        return description;
    }

    public String getmap_value() {
        return map_value;
    }


}
