package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray;

/**
 * A member channel (how the member joined): an id and the name shown for it.
 */
public class ArrayMemberType {
    private String id;
    private String name;

    public ArrayMemberType(String id, String name) {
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
