package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * A contractor of a payment, with the full name shown in the payment list.
 */
public class ArrayContractor {
    private String id;
    private String name;
    private boolean select;

    public ArrayContractor(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }
}
