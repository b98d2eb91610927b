package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A system the user kept as an outbox search filter (shown as a chip).
 */
public class ArraySystemFilter {
    private String id;
    private String name;

    public ArraySystemFilter(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
