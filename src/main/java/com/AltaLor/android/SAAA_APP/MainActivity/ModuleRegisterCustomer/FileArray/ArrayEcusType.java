package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray;

/**
 * An agent type: an id and the name shown for it.
 */
public class ArrayEcusType {
    private String id;
    private String name;

    public ArrayEcusType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The spinner's ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
