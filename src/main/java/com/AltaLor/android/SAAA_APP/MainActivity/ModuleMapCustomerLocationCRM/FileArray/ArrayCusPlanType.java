package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

/**
 * A plot type of the plan (config list cus_plan_type): an id and the name the spinner shows.
 */
public class ArrayCusPlanType {
    private String id;
    private String name;

    public ArrayCusPlanType(String id, String name) {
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
