package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * An approval status (config group approve_status) offered as a search filter.
 */
public class ArrayStatusApprove {
    private String id;
    private String name;

    public ArrayStatusApprove(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns only the name, so a spinner shows the name, not the id.
     */
    @Override
    public String toString() {
        return name;
    }
}
