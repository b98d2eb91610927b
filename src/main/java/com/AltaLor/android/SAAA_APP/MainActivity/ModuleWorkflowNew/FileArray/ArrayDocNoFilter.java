package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A document number kept as an outbox search filter; an unselected one is not sent.
 */
public class ArrayDocNoFilter {
    private String id;
    private String name;
    private boolean select;

    public ArrayDocNoFilter(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
