package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * A district (amphoe) of a province. Id and display name as the server sends them.
 */
public class DataDistrict {

    private String id;
    private String name;

    public DataDistrict(String id, String name) {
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
