package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

/**
 * A woodchip spec of the approve and re-check searches (array_spec); the spinner shows its name.
 */
public class ArraySpec {
    private String id;
    private String name;

    public ArraySpec(String id, String name) {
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
