/*
 * Holds an immutable id and name pair for one work group.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A work group (Applogin authorization.Group).
 */
public class ArrayGroupWork {
    private String id;
    private String name;

    public ArrayGroupWork(String id, String name) {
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
