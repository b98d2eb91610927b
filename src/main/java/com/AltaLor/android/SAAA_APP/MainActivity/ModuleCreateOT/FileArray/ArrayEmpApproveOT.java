package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray;

/**
 * An approver that can be picked for an OT request: employee id and name.
 */
public class ArrayEmpApproveOT {
    private String id, name;

    public ArrayEmpApproveOT(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    // ArrayAdapter shows this text
    @Override
    public String toString() {
        return name;
    }
}
