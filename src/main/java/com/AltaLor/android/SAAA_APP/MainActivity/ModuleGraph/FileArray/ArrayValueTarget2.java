/*
 * Immutable record of one month's sold quantity in a chart series. A static comparator puts
 * records in ascending month order.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

import java.util.Comparator;

/**
 * One month of the sales-vs-target chart: x position, series, month and sold quantity.
 */
public class ArrayValueTarget2 {
    private float x;
    private String series;
    private int month;
    private float QuanSale;

    public ArrayValueTarget2(float x, String series, int month, float QuanSale) {
        this.x = x;
        this.series = series;
        this.month = month;
        this.QuanSale = QuanSale;
    }

    public float getX() {
        return x;
    }

    public int getMonth() {
        return month;
    }

    public float getQuanSale() {
        return QuanSale;
    }

    /** Orders months. */
    public static Comparator<ArrayValueTarget2> ValueSale2 = new Comparator<ArrayValueTarget2>() {
        // Returns a.month - b.month, which is negative when a's month is earlier: months 3 and 5
        // give -2, so 3 sorts first. Equal months give 0 and keep their order in a stable sort
        // such as Collections.sort.
        public int compare(ArrayValueTarget2 a, ArrayValueTarget2 b) {
            return a.month - b.month;
        }
    };
}
