package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A topic of gConfigRefValue and the system (node_ref_value) it belongs to.
 */
public class ArrayTopic {
    private String id;
    private String name;
    private String system;

    public ArrayTopic(String id, String name, String system) {
        this.id = id;
        this.name = name;
        this.system = system;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getsystem() {
        return system;
    }
}
