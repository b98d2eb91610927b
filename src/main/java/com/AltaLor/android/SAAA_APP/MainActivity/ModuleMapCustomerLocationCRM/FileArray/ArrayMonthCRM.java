package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

/**
 * A month of sale (config list month): an id and the name the spinner shows.
 */
public class ArrayMonthCRM {
    private String id;
    private String name;

    public ArrayMonthCRM(String id, String name) {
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
