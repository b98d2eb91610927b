package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * A sub-district from the sub-district source list, looked up by id. Id and display name as the server sends them.
 */
public class DataSourceSubdistrict {

    private String id;
    private String name;

    public DataSourceSubdistrict(String id, String name) {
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
