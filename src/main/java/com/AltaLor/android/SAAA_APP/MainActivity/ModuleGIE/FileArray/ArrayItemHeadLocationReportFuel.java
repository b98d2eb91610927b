/*
 * Groups the fuel report by location: a location's id, name and car_id, a list of
 * ArrayItemCarReportFuel entries, and a select flag. Everything except the flag is fixed at
 * construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayItemHeadLocationReportFuel implements Serializable {
    private String location_id;
    private String location_name_l;
    private String car_id;
    private ArrayList<ArrayItemCarReportFuel> arrayItemCarReportFuels;
    private boolean select;

    public ArrayItemHeadLocationReportFuel(String location_id, String location_name_l, String car_id, ArrayList<ArrayItemCarReportFuel> arrayItemCarReportFuels, boolean select) {
        this.location_id = location_id;
        this.location_name_l = location_name_l;
        this.car_id = car_id;
        this.arrayItemCarReportFuels = arrayItemCarReportFuels;
        this.select = select;
    }

    public ArrayList<ArrayItemCarReportFuel> getArrayItemCarReportFuels() {
        return arrayItemCarReportFuels;
    }

    public String getLocation_name_l() {
        return location_name_l;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * This flag is the only mutable state; flipping it on one location leaves the cars in its list
     * untouched, since they carry no flag of their own.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

}
