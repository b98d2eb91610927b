/*
 * Pairs a location id and name with a list of ArrayStatusCar rows. The two strings are fixed,
 * while the list can be replaced later through setArrayStatusCar.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayLocationCarHead implements Serializable {
    private String location_id;
    private String location_name;
    private ArrayList<ArrayStatusCar> arrayStatusCar;

    public ArrayLocationCarHead(String location_id, String location_name, ArrayList<ArrayStatusCar> arrayStatusCar) {
        this.location_id = location_id;
        this.location_name = location_name;
        this.arrayStatusCar = arrayStatusCar;
    }

    public String getLocation_id() {
        return location_id;
    }

    public ArrayList<ArrayStatusCar> getArrayStatusCar() {
        return arrayStatusCar;
    }

    public String getLocation_name() {
        return location_name;
    }

    /**
     * Swaps in a new list reference rather than merging, so rows in the old list are no longer
     * reachable from this location.
     */
    public void setArrayStatusCar(ArrayList<ArrayStatusCar> arrayStatusCar) {
        this.arrayStatusCar = arrayStatusCar;
    }

}
