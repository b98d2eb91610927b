package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** The plan's location: latlong_type and its text ("lat:long", '#' between points). */
public class ArrayLocationAddPlanFSC {

    public String latlong_type, latlong_text;

    public ArrayLocationAddPlanFSC(String latlong_type, String latlong_text) {
        this.latlong_type = latlong_type;
        this.latlong_text = latlong_text;
    }

}
