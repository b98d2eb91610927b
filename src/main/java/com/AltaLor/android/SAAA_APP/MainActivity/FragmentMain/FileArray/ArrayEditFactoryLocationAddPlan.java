package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * The position of a plot while a surveyed factory is edited: latlong_type "1" a point "lat:lng",
 * "2" a polygon "lat:lng#lat:lng#...".
 */
public class ArrayEditFactoryLocationAddPlan {
    public String latlong_type;
    public String latlong_text;

    public ArrayEditFactoryLocationAddPlan(String latlong_text, String latlong_type) {
        this.latlong_type = latlong_type;
        this.latlong_text = latlong_text;
    }
}
