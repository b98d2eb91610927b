package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

/**
 * A year of sale (config list year); the id is the Christian year: an id and the name the spinner shows.
 */
public class ArrayYearCRM {
    private int id;
    private String name;

    public ArrayYearCRM(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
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
