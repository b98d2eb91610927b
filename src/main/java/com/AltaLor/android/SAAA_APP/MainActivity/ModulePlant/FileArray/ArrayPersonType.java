package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * A person type (config group person_type).
 */
public class ArrayPersonType {
    private String id;
    private String name;

    public ArrayPersonType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns only the name, so a spinner shows the name, not the id.
     */
    @Override
    public String toString() {
        return name;
    }
}
