/*
 * Holds one product row of a sale contract as plain strings, set once by the constructor and read
 * back through getters; nothing is parsed or checked, so numeric text comes back exactly as it was
 * given. ArrayHeadProductType_S keeps an ArrayList of these rows under each end date.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray;

/**
 * One product of a sale (type S) contract under one end date: prices and quantities (total, sold, free).
 */
public class ArrayProductType_S {
    private String KeyName;
    private String standard_price;
    private String prod_price;
    private String reserve_price;
    /**
     * The total, sold and free quantities are stored independently; nothing here enforces that
     * total equals sold plus free.
     */
    private String prod_quan_total;
    private String prod_quan;
    private String prod_quan_free;

    public ArrayProductType_S(String KeyName, String standard_price, String prod_price, String reserve_price, String prod_quan_total, String prod_quan, String prod_quan_free) {
        this.KeyName = KeyName;
        this.standard_price = standard_price;
        this.prod_price = prod_price;
        this.reserve_price = reserve_price;
        this.prod_quan_total = prod_quan_total;
        this.prod_quan = prod_quan;
        this.prod_quan_free = prod_quan_free;
    }

    public String getKeyName() {
        return KeyName;
    }

    public String getstandard_price() {
        return standard_price;
    }

    public String getprod_quan_total() {
        return prod_quan_total;
    }

    public String getprod_quan() {
        return prod_quan;
    }

    public String getprod_quan_free() {
        return prod_quan_free;
    }
}
