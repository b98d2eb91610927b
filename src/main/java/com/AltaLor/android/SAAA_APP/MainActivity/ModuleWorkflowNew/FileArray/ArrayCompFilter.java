package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A company the user kept as an outbox search filter (shown as a chip).
 */
public class ArrayCompFilter {
    private String id;
    private String name;

    public ArrayCompFilter(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
