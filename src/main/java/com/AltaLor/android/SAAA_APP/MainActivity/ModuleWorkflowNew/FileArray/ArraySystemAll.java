package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A system of getSystem: its id and the name the rows show.
 */
public class ArraySystemAll {
    private String id;
    private String name;

    public ArraySystemAll(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
