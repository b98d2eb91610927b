package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * A province from the province source list, looked up by id. Id and display name as the server sends them.
 */
public class DataSourceProvince {

    private String id;
    private String name;

    public DataSourceProvince(String id, String name) {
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
