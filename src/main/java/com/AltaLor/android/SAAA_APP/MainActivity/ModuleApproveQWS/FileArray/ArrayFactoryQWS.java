package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

/**
 * A factory or port of the quality searches (array_factory); the spinner shows its name.
 */
public class ArrayFactoryQWS {
    private String id;
    private String name;

    public ArrayFactoryQWS(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
