package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * A district from the district source list, looked up by id. Id and display name as the server sends them.
 */
public class DataSourceDistrict {

    private String id;
    private String name;

    public DataSourceDistrict(String id, String name) {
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
