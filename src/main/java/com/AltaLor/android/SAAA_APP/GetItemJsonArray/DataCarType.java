package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * A truck type: id, name and the server's free text field freetxt_1.
 */
public class DataCarType {

    private String id;
    private String name;
    private String freetxt_1;

    public DataCarType(String id, String name, String freetxt_1) {
        this.id = id;
        this.name = name;
        this.freetxt_1 = freetxt_1;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getfreetxt_1() {
        return freetxt_1;
    }

    /**
     * The spinner's ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
