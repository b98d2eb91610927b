package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * An alert category in the alert list's filter spinner. Id and display name as the server sends them.
 */
public class ArrayTypeListAlert {

    private String id;
    private String name;

    public ArrayTypeListAlert(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * The spinner's ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
