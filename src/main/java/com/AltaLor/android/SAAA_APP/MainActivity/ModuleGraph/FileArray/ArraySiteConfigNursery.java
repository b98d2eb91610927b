/*
 * Pairs a site's level_id with its description. toString returns the description, so a spinner
 * lists sites by description while the code reads level_id.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A nursery site (level) choice.
 */
public class ArraySiteConfigNursery {
    private String level_id;
    private String description;

    public ArraySiteConfigNursery(String level_id, String description) {
        this.level_id = level_id;
        this.description = description;
    }

    public String getlevel_id() {
        return level_id;
    }

    public String getdescription() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }
}
