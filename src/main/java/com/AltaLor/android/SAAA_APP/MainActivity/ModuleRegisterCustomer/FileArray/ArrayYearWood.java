package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray;

/**
 * A choice of the plot's wood age in years (server list array_year_wood): an id and the name the spinner shows.
 */
public class ArrayYearWood {
    private String id;
    private String name;

    public ArrayYearWood(String id, String name) {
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
