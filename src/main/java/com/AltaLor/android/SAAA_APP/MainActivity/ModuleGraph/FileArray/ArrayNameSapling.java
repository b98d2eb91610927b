package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A customer name on the sapling chart.
 */
public class ArrayNameSapling {
    private String cusName;

    public ArrayNameSapling(String cusName) {
        this.cusName = cusName;
    }

    public String getCusName() {
        return cusName;
    }
}
