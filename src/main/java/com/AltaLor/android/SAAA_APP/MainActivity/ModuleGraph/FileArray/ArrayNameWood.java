package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A customer name on the wood chart.
 */
public class ArrayNameWood {
    private String cusName;

    public ArrayNameWood(String cusName) {
        this.cusName = cusName;
    }

    public String getCusName() {
        return cusName;
    }
}
