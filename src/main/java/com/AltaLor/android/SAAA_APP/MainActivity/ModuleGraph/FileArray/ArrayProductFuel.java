/*
 * Pairs an id with a label. toString returns the label because an ArrayAdapter spinner shows each
 * item's toString().
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A product choice in a spinner.
 */
public class ArrayProductFuel {
    private String id;
    private String name;

    public ArrayProductFuel(String id, String name) {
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
