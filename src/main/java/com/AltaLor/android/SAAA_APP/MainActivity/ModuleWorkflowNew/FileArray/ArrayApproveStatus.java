package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * An approval status of the outbox search spinner ("all" or a gConfig approve_status key).
 */
public class ArrayApproveStatus {
    private String id;
    private String name;

    public ArrayApproveStatus(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * The spinner shows the name; the id is what the search sends.
     */
    @Override
    public String toString() {
        return name;
    }
}
