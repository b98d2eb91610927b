package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

/**
 * One sub-district choice: id, name and the id of its district.
 */
public class ArraySubdistrict {
    private String id;
    private String name;
    private String district_id;

    public ArraySubdistrict(String id, String name, String district_id) {
        this.id = id;
        this.name = name;
        this.district_id = district_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Spinners show the name. */
    @Override
    public String toString() {
        return name;
    }
}
