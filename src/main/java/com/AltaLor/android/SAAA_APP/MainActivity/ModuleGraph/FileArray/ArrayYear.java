package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A selectable year: the Gregorian year as id and the label shown for it.
 */
public class ArrayYear {
    private int id;
    private String name;

    public ArrayYear(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The label is what a spinner adapter shows.
     */
    @Override
    public String toString() {
        return name;
    }
}
