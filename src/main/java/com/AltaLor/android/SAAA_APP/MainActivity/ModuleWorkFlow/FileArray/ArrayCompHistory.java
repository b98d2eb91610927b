package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray;

/**
 * A company of the outbox / history company filter (child_id, node_name_th); the list of these only tells whether the config has been loaded.
 */
public class ArrayCompHistory {
    private String id;
    private String name;

    public ArrayCompHistory(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
