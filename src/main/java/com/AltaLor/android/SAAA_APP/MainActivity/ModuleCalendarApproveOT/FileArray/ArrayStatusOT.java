package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

/**
 * An approval status to search by (arrayApproveStatus): config id and name; "-1" is "all".
 */
public class ArrayStatusOT {
    private String id, name;

    public ArrayStatusOT(String id, String name) {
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
