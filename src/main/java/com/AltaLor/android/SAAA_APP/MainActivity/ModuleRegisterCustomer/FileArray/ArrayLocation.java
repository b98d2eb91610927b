package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray;

/**
 * A position of a plot: latlong_type "marker" with "lat,lng", or "polygon" with the corners as
 * "lat,lng#lat,lng#…".
 */
public class ArrayLocation {
    public String latlong_type;
    public String latlong_text;

    public ArrayLocation(String latlong_type, String latlong_text) {
        this.latlong_type = latlong_type;
        this.latlong_text = latlong_text;
    }
}
