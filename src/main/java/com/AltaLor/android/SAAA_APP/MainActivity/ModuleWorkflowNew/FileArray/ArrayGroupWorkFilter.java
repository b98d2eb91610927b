package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A work group the user kept as an outbox search filter (shown as a chip).
 */
public class ArrayGroupWorkFilter {
    private String id;
    private String name;

    public ArrayGroupWorkFilter(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
