/*
 * Holds one amount-range option as an id and a display name, both text fixed at construction and
 * read only through the two getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * An amount range from gConfig (money).
 */
public class ArrayMoney {
    private String id;
    private String name;

    public ArrayMoney(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
