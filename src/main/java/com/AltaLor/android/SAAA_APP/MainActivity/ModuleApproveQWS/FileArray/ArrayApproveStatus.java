package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

/**
 * An approval status of the history search (array_approve_status); the spinner shows its name.
 */
public class ArrayApproveStatus {
    private String id;
    private String name;

    public ArrayApproveStatus(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
