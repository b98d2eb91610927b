/*
 * Holds one product line of a transfer document: name, unit price, quantity, free quantity, summed
 * quantity and line price, all as text with a getter each.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray;

/**
 * One product line of a transfer document (types 1 to 3), texts as the server sends them.
 */
public class ArrayProductionTransfer {
    private String prod_name, price, quan, quan_free, sum_quan, quan_price;

    /**
     * Six positional strings. The caller must follow this order, because a swap compiles silently.
     */
    public ArrayProductionTransfer(String prod_name, String price, String quan, String quan_free, String sum_quan, String quan_price) {
        this.prod_name = prod_name;
        this.price = price;
        this.quan = quan;
        this.quan_free = quan_free;
        this.sum_quan = sum_quan;
        this.quan_price = quan_price;
    }

    public String getprod_name() {
        return prod_name;
    }

    public String getprice() {
        return price;
    }

    public String getquan() {
        return quan;
    }

    public String getquan_free() {
        return quan_free;
    }

    public String getsum_quan() {
        return sum_quan;
    }

    public String getquan_price() {
        return quan_price;
    }
}
