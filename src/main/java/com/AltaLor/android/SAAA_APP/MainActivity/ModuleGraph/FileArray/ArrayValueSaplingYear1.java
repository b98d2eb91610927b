/*
 * Immutable month and value pair for one month of a yearly series. Both fields are set once in the
 * constructor and are read through getmonth and getValue.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * The value of one month.
 */
public class ArrayValueSaplingYear1 {
    private int month;
    private float value;

    public ArrayValueSaplingYear1(int month, float value) {
        this.month = month;
        this.value = value;
    }

    public int getmonth() {
        return month;
    }

    public float getValue() {
        return value;
    }
}
