package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray;

/**
 * One product of one delivery of a type D contract: the delivery number, the product name and its quantity.
 */
public class ArrayValueProductType_D {
    private String no;
    private String name;
    private String value;

    public ArrayValueProductType_D(String no, String name, String value) {
        this.no = no;
        this.name = name;
        this.value = value;
    }

    public String getno() {
        return no;
    }

    public String getname() {
        return name;
    }

    public String getvalue() {
        return value;
    }
}
