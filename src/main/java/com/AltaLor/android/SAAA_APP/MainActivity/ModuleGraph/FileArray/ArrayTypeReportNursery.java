/*
 * Pairs an id with a label. toString returns the label, so an ArrayAdapter spinner shows it while
 * the code reads getId.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A choice in a spinner.
 */
public class ArrayTypeReportNursery {
    private String id;
    private String name;

    public ArrayTypeReportNursery(String id, String name) {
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
