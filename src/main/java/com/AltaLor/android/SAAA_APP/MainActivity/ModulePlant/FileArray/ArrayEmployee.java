package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * An employee found by the employee search of the payment form; select marks the one picked.
 */
public class ArrayEmployee {
    private String id;
    private String name;
    private boolean select;

    public ArrayEmployee(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
