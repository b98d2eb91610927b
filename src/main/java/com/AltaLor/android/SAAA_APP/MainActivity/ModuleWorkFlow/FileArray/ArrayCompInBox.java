package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray;

/**
 * A company of the inbox company filter (child_id, node_name_th); the list of these only tells whether the config has been loaded.
 */
public class ArrayCompInBox {
    private String id;
    private String name;

    public ArrayCompInBox(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
