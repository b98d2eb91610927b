package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray;

/**
 * An approval status of the history spinner (array_approve id, name): sent as status_approve.
 */
public class ArrayConfigStatusApprove {
    private String id;
    private String name;

    public ArrayConfigStatusApprove(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * The spinner shows the name; the id is what the search sends.
     */
    @Override
    public String toString() {
        return name;
    }
}
