package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

/**
 * An approval type of the history search (array_type_approve); the spinner shows its name.
 */
public class ArrayTypeApprove {
    private String id;
    private String name;

    public ArrayTypeApprove(String id, String name) {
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
