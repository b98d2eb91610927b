package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A reference number found by gReferenceDocno; select marks the rows to keep as filters.
 */
public class ArrayRefDoc {
    private String id;
    private String name;
    private boolean select;

    public ArrayRefDoc(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
