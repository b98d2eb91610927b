package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A topic the user kept as an outbox search filter (shown as a chip).
 */
public class ArrayTopicFilter {
    private String id;
    private String name;
    private String system;

    public ArrayTopicFilter(String id, String name, String system) {
        this.id = id;
        this.name = name;
        this.system = system;
    }

    public String getId() {
        return id;
    }
}
