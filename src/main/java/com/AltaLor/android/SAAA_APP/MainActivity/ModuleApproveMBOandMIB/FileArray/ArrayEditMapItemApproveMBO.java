/*
 * Read-only mapping row that carries its own map item id and the id of the project it is mapped
 * to, plus head sequence, project id, description and mapped value. Every value is set once
 * through the constructor and read back through getters, and there are no setters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

public class ArrayEditMapItemApproveMBO {


    private String map_item_id;
    private String map_project_id;
    private String seq_head;
    private String project_id;
    private String description;
    private String map_value;


    /**
     * Arguments are stored in field order without checks, so null or empty strings pass unchanged
     * to the getters.
     */
    public ArrayEditMapItemApproveMBO(String map_item_id, String map_project_id, String seq_head, String project_id, String description, String map_value) {

        this.map_item_id = map_item_id;
        this.map_project_id = map_project_id;
        this.seq_head = seq_head;
        this.project_id = project_id;
        this.description = description;
        this.map_value = map_value;
    }


    public String getmap_item_id() {
        return map_item_id;
    }

    public String getmap_project_id() {
        return map_project_id;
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
