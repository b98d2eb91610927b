/*
 * Holds one bar of the fuel chart: its position, value and name. The static comparator sorts bars
 * by position.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

import java.util.Comparator;

/**
 * One fuel bar: x position, value and name.
 */
public class ArrayValueFuel {
    private float x;
    private float value;
    private String name;

    public ArrayValueFuel(float x, float value, String name) {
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

    /** Orders bars by x position. */
    public static Comparator<ArrayValueFuel> ValueFuel = new Comparator<ArrayValueFuel>() {
        public int compare(ArrayValueFuel a, ArrayValueFuel b) {
            // Float.compare avoids the truncation that casting a float difference to int would
            // cause. For example, x 2.5 sorts before 2.9, while (int)(2.5 - 2.9) would give 0 and
            // treat them as equal.
            return Float.compare(a.x, b.x);
        }
    };
}
