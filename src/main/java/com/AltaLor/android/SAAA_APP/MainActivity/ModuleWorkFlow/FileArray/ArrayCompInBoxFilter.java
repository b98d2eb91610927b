package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray;

/**
 * A company suggested in the inbox company field: the name is shown and matched, the id is sent as comp_id.
 */
public class ArrayCompInBoxFilter {
    private String id;
    private String name;

    public ArrayCompInBoxFilter(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
