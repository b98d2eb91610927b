package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray;

import java.util.ArrayList;

public class ArrayDataHeadFactory{
    private String factory_id;
    private String factory_name;
    private ArrayList<ArrayDataHeadCustomer> arrayDataHeadCustomers;
    public ArrayDataHeadFactory(String factory_id, String factory_name,
                                ArrayList<ArrayDataHeadCustomer> arrayDataHeadCustomers) {
        this.factory_id = factory_id;
        this.factory_name = factory_name;
        // Stores the caller's list itself, not a copy, so the getter hands back that same list.
        this.arrayDataHeadCustomers = arrayDataHeadCustomers;
    }

    public ArrayList<ArrayDataHeadCustomer> getArrayDataHeadCustomer() {
        return arrayDataHeadCustomers;
    }
    public String getFactory_id() {
        return factory_id;
    }

    public String getFactory_name() {
        return factory_name;
    }
}
