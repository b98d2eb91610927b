package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

/**
 * A sales-demand choice for a plot's product (config list cus_sale): an id and the name the spinner shows.
 */
public class ArrayCusSale {
    private String id;
    private String name;

    public ArrayCusSale(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
