package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * A personal (legal person) type of a customer. Id and display name as the server sends them.
 */
public class DataPersonalType {

    private String id;
    private String name;

    public DataPersonalType(String id, String name) {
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
