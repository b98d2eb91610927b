package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A selectable month: the two-digit month ("01".."12", or "-1" for none) as id and the label shown for it.
 */
public class ArrayMonth {
    private String id;
    private String name;

    public ArrayMonth(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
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
