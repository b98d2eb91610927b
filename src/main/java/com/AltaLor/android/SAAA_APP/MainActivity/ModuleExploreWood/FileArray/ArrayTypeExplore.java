package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

/**
 * One way of surveying a row (each tree, or as a group): id and name.
 */
public class ArrayTypeExplore {
    private String id;
    private String name;

    public ArrayTypeExplore(String id, String name) {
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
