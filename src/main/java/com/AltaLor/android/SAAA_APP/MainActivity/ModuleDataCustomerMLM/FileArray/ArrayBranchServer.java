package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray;

import java.util.Comparator;

/**
 * A company branch near a plot: its name, its distance in km (as text) and whether it also has a
 * power plant ("0" = chip mill only).
 */
public class ArrayBranchServer {
    private String branch_name;
    public String distanceTo;
    private String power_plant_status;

    public ArrayBranchServer(String branch_name, String distanceTo, String power_plant_status) {
        this.branch_name = branch_name;
        this.distanceTo = distanceTo;
        this.power_plant_status = power_plant_status;
    }

    public String getbranch_name() { return branch_name; }
    public String getpower_plant_status() { return power_plant_status; }

    /** Nearest branch first. */
    public static Comparator<ArrayBranchServer> distance = new Comparator<ArrayBranchServer>() {
        @Override
        public int compare(ArrayBranchServer a, ArrayBranchServer b) {
            return Double.compare(Double.parseDouble(a.distanceTo), Double.parseDouble(b.distanceTo));
        }
    };
}
