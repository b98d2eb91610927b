/*
 * Holds six strings for one site: its item id, item name, Thai-labelled name, lat/long, radius and
 * status values. All are set once in the constructor and exposed through getters only.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.FileArray;

public class ArraySite {
    private String site_item_id;
    private String site_item_name;
    private String site_name_th;

    /**
     * No parsing or validation happens here. The lat/long, radius and status come back exactly as
     * passed in, including null or empty.
     */
    private String timestamp_latlong;
    private String timestamp_radius;
    private String timestamp_status;

    public ArraySite(String site_item_id, String site_item_name,
                     String site_name_th, String timestamp_latlong,
                     String timestamp_radius, String timestamp_status) {

        this.site_item_id = site_item_id;
        this.site_item_name = site_item_name;
        this.site_name_th = site_name_th;
        this.timestamp_latlong = timestamp_latlong;
        this.timestamp_radius = timestamp_radius;
        this.timestamp_status = timestamp_status;
    }

    public String getsite_item_id() {
        return site_item_id;
    }
    public String getsite_item_name() {
        return site_item_name;
    }
    public String getsite_name_th() {
        return site_name_th;
    }
    public String gettimestamp_latlong() {
        return timestamp_latlong;
    }
    public String gettimestamp_radius() {
        return timestamp_radius;
    }
    public String gettimestamp_status() {
        return timestamp_status;
    }

}
