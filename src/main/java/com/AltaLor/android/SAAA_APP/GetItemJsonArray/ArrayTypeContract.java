package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * A contract type offered in the menu's contract-type spinner. Id and display name as the server sends them.
 */
public class ArrayTypeContract {

    private String id;
    private String name;

    public ArrayTypeContract(String id, String name) {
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
