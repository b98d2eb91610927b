/*
 * Immutable record of one bar: its x position, value and customer name. All three are set once in
 * the constructor and are read only through getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * One wood bar: x position, value and customer name.
 */
public class ArrayValueWood {
    private float x;
    private float value;
    private String name;

    public ArrayValueWood(float x, float value, String name) {
        this.x = x;
        this.value = value;
        this.name = name;
    }

    public float getX() {
        return x;
    }

    public float getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
