/*
 * Pairs a location id with two name variants, all fixed at construction and read through getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayReportLocation implements Serializable {
    private String location_id;
    private String location_name_nn;
    private String location_name;

    /**
     * The parameter order is id, then location_name_nn, then location_name. All three are Strings,
     * so a swap goes unnoticed by the compiler.
     */
    public ArrayReportLocation(String location_id, String location_name_nn, String location_name) {
        this.location_id = location_id;
        this.location_name_nn = location_name_nn;
        this.location_name = location_name;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getLocation_name_nn() {
        return location_name_nn;
    }

}
