/*
 * Immutable name and value pair for one chart entry. Both fields are set once in the constructor
 * and are only read afterwards.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * The sapling value of a customer.
 */
public class ArrayValueSapling2 {
    private String name;
    private float value;

    public ArrayValueSapling2(String name, float value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}
