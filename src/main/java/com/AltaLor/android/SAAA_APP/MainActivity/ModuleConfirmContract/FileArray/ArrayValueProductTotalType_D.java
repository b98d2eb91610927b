package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray;

/**
 * One product total of a type D contract: product name, quantity and the unit of its price.
 */
public class ArrayValueProductTotalType_D {
    private String name;
    private String value;
    private String price_unit;

    public ArrayValueProductTotalType_D(String name, String value, String price_unit) {
        this.name = name;
        this.value = value;
        this.price_unit = price_unit;
    }

    public String getname() {
        return name;
    }

    public String getvalue() {
        return value;
    }

    public String getprice_unit() {
        return price_unit;
    }
}
