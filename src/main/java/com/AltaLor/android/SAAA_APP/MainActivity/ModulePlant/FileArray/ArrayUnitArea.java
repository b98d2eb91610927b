package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * An area unit (config group unit_area).
 */
public class ArrayUnitArea {
    private String id;
    private String name;

    public ArrayUnitArea(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns only the name, so a spinner shows the name, not the id.
     */
    @Override
    public String toString() {
        return name;
    }
}
