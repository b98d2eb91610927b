package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A document creation type of the outbox search spinner ("all" or a gConfig create_type key).
 */
public class ArrayCreateType {
    private String id;
    private String name;

    public ArrayCreateType(String id, String name) {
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
