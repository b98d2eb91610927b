package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * A crop type planted on a plot. Id and display name as the server sends them.
 */
public class DataPlantCropType {

    private String id;
    private String name;

    public DataPlantCropType(String id, String name) {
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
