package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * A branch a customer belongs to. Id and display name as the server sends them.
 */
public class DataBranch {

    private String id;
    private String name;

    public DataBranch(String id, String name) {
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
