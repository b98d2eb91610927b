/*
 * Holds a single site id string set at construction, with a getter and no setter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.FileArray;

public class ArraySiteEMP {

    private String site_id;

    public ArraySiteEMP(String site_id) {
        this.site_id = site_id;
    }

    public String getsite_id() {
        return site_id;
    }
}
