package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

/**
 * A product type grown on the plot (config list product_fuel): an id and the name the spinner shows.
 */
public class ArrayProductFuel {
    private String id;
    private String name;

    public ArrayProductFuel(String id, String name) {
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
