/*
 * Groups the products of one grade under prod_id together with a total supplied by the caller.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

import java.util.ArrayList;

/**
 * A nursery grade group: its products and their summed quantity.
 */
public class ArrayGroupProductNursery {
    private String prod_id;
    private ArrayList<ArrayProductValueNursery> arrayProductNurseries;
    /**
     * Stored as given and never recomputed from the product list, so it stays correct only if the
     * caller summed the quantities itself.
     */
    private int SumTotal;

    /**
     * The list is kept by reference, not copied, so later changes made by the caller show through
     * getarrayProductNurseries.
     */
    public ArrayGroupProductNursery(String prod_id, ArrayList<ArrayProductValueNursery> arrayProductNurseries, int SumTotal) {
        this.prod_id = prod_id;
        this.arrayProductNurseries = arrayProductNurseries;
        this.SumTotal = SumTotal;
    }

    public String getprod_id() {
        return prod_id;
    }

    public ArrayList<ArrayProductValueNursery> getarrayProductNurseries() {
        return arrayProductNurseries;
    }

    public int getSumTotal() {
        return SumTotal;
    }
}
