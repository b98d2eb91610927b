/*
 * Holds a month as an int together with its target as a float; both are fixed at construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * The target quantity of a month.
 */
public class ArrayTarget {
    private int month;
    private float QuanTarget;

    public ArrayTarget(int month, float QuanTarget) {
        this.month = month;
        this.QuanTarget = QuanTarget;
    }

    public int getMonth() {
        return month;
    }

    public float getQuanTarget() {
        return QuanTarget;
    }
}
