package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayLocationFilter extends ArrayLocation {

    public ArrayLocationFilter(String id, String name, boolean select) {
        super(id, name, select);
    }
}
