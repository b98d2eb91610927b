package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

/**
 * A stump type (config list stump_type): an id and the name the spinner shows.
 */
public class ArrayStumpType {
    private String id;
    private String name;

    public ArrayStumpType(String id, String name) {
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
