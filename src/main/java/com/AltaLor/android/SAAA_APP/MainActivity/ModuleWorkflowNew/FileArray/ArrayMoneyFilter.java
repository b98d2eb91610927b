package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * An amount range the user kept as an outbox search filter (shown as a chip).
 */
public class ArrayMoneyFilter {
    private String id;
    private String name;

    public ArrayMoneyFilter(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
