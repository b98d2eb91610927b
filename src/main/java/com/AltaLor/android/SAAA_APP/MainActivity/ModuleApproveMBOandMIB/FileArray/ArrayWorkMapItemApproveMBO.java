/*
 * Mapping row with a selection flag. The ids and description are fixed at construction, while
 * selected is the one mutable field, changed through setSelected and read through isSelected.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

public class ArrayWorkMapItemApproveMBO {

    private String seq_head;
    private String id;
    private String project_id;
    private String description;

    /**
     * Takes its start value from the constructor argument rather than defaulting to false, so
     * callers decide the initial checked state.
     */
    private boolean selected;

    public ArrayWorkMapItemApproveMBO(String seq_head, String id, String project_id, String description, boolean selected) {
        this.seq_head = seq_head;
        this.id = id;
        this.project_id = project_id;
        this.description = description;
        this.selected = selected;
    }

    public String getid() {
        return id;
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
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
