package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A site (factory) the user kept as an outbox search filter (shown as a chip).
 */
public class ArrayFactoryFilter {
    private String id;
    private String name;

    public ArrayFactoryFilter(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
