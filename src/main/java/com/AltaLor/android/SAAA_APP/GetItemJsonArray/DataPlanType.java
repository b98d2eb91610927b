package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * A plantation plot type. Id and display name as the server sends them.
 */
public class DataPlanType {

    private String id;
    private String name;

    public DataPlanType(String id, String name) {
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
