/*
 * Fuel report entry for one car at one location: mileage range, oil total, status, a list of head
 * files and a list of per-work-group sums. The constructor sets all nine fields, the getters hand
 * them back, and nothing changes them later.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayItemCarReportFuel implements Serializable {
    private String location_id;
    private String location_name;
    private String car_id_c;
    private String mile_start;
    private String mile_end;
    /**
     * sumOil is the only numeric field; the mileage fields stay strings, so any distance taken
     * from mile_start and mile_end has to be parsed by the reader.
     */
    private double sumOil;
    private String status;
    private ArrayList<ArrayFileGie> arrayFileHeadGies;
    private ArrayList<ArrayItemWorkGroupReportFuel> arrayItemSumValueWorkOrderFuels;

    public ArrayItemCarReportFuel(String location_id, String location_name, String car_id_c, String mile_start, String mile_end, double sumOil, String status, ArrayList<ArrayFileGie> arrayFileHeadGies, ArrayList<ArrayItemWorkGroupReportFuel> arrayItemSumValueWorkOrderFuels) {
        this.location_id = location_id;
        this.location_name = location_name;
        this.car_id_c = car_id_c;
        this.mile_start = mile_start;
        this.mile_end = mile_end;
        this.sumOil = sumOil;
        this.status = status;
        this.arrayFileHeadGies = arrayFileHeadGies;
        this.arrayItemSumValueWorkOrderFuels = arrayItemSumValueWorkOrderFuels;
    }

    /**
     * Returns the ArrayItemWorkGroupReportFuel list given at construction, by reference rather
     * than as a copy.
     */
    public ArrayList<ArrayItemWorkGroupReportFuel> getArrayItemSumValueWorkOrderFuels() {
        return arrayItemSumValueWorkOrderFuels;
    }

    public ArrayList<ArrayFileGie> getArrayFileHeadGies() {
        return arrayFileHeadGies;
    }

    public String getCar_id_c() {
        return car_id_c;
    }

    public String getStatus() {
        return status;
    }

    public String getMile_start() {
        return mile_start;
    }

    public String getMile_end() {
        return mile_end;
    }

    public double getSumOil() {
        return sumOil;
    }

}
