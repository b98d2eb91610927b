package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray;

/** A plot's position: latlong_type "1" a point "lat:lng", "2" an outline "lat:lng#lat:lng#...". */
public class ArrayLocationServer {
    public String latlong_type;
    public String latlong_text;

    public ArrayLocationServer(String latlong_type, String latlong_text) {
        this.latlong_type = latlong_type;
        this.latlong_text = latlong_text;
    }
}
