package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A value shown by a chart marker: x position, name and value.
 */
public class ArrayValueMarkView1 {
    private float x;
    private String name;
    private float value;

    public ArrayValueMarkView1(float x, String name, float value) {
        this.x = x;
        this.name = name;
        this.value = value;
    }

    public float getX() {
        return x;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}
