package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray;

/**
 * One income type for the type spinner: id, name and search type; toString yields the name.
 */
public class ArrayConfigTypeIncome {
    private String id;
    private String name;
    private String type;

    public ArrayConfigTypeIncome(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String gettype() {
        return type;
    }

    @Override
    public String toString() {
        return name;
    }
}
