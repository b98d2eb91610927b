/*
 * Holds a product id with its name. Both are set once by the constructor and afterwards only read
 * through the getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A nursery product and its name.
 */
public class ArrayProductNameNursery {
    private String prod_id;
    private String prod_name;

    public ArrayProductNameNursery(String prod_id, String prod_name) {
        this.prod_id = prod_id;
        this.prod_name = prod_name;
    }

    public String getprod_id() {
        return prod_id;
    }

    public String getprod_name() {
        return prod_name;
    }
}
