package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A day of the month offered in the day spinner.
 */
public class ArrayDay {
    private String id;
    private String name;

    public ArrayDay(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
