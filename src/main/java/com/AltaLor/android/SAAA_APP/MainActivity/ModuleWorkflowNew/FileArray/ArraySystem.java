package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A system of getSystem that this user may see (filter list of the search).
 */
public class ArraySystem {
    private String id;
    private String name;

    public ArraySystem(String id, String name) {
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
