package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A currency from gConfig (currency); loaded so the search dialog may open.
 */
public class ArrayCurrency {
    private String id;
    private String name;

    public ArrayCurrency(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
