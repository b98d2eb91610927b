package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A system the workflow login allows this user (Applogin system_access.user).
 */
public class ArraySystemAccess {
    private String id;
    private String name;

    public ArraySystemAccess(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
