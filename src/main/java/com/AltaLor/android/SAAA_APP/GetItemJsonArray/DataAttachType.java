package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * An attachment type of a customer's documents. Id and display name as the server sends them.
 */
public class DataAttachType {

    private String id;
    private String name;

    public DataAttachType(String id, String name) {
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
