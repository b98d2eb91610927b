package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A reference number kept as an outbox search filter; the chip shows its name.
 */
public class ArrayRefDocFilter {
    private String id;
    private String name;
    private boolean select;

    public ArrayRefDocFilter(String id, String name, boolean select) {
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
