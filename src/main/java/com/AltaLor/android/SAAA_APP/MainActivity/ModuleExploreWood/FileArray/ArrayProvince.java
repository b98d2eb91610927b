package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

/**
 * One province choice: id and name.
 */
public class ArrayProvince {
    private String id;
    private String name;

    public ArrayProvince(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Spinners show the name. */
    @Override
    public String toString() {
        return name;
    }
}
