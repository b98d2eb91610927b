package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

/**
 * One way of surveying a row (each tree, or as a group): id and name.
 */
public class ArrayTypeExplore extends ArrayProvince {

    public ArrayTypeExplore(String id, String name) {
        super(id, name);
    }
}
