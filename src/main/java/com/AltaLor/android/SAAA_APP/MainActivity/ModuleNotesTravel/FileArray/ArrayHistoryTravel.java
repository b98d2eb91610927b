/*
 * Carries one saved trip as nineteen strings. All of them are set once through the constructor,
 * and there are no setters. It is Serializable, so a whole trip can be put into a Bundle or an
 * Intent extra as one object. Getters exist only for the values the history screen reads.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel.FileArray;

import java.io.Serializable;

/**
 * One saved trip of the history list, in the order of the keys of GetListingHistoryTravel.
 * Points of latlong_* are "lat,lng"; latlong_text_real joins the route's points with "@".
 */
public class ArrayHistoryTravel implements Serializable {
    /**
     * Every value is kept as the text the server sent, so numbers such as the mile readings and
     * the distances must be parsed by whoever uses them.
     */
    private String travel_id, travel_name, emp_id, start_date, start_time, end_date, end_time,
            place_start, place_start_real, mile_start, latlong_start, place_end, place_end_real,
            mile_end, latlong_end, distance, distance_end, latlong_text_real, step_number;

    /**
     * All nineteen parameters are Strings and are matched by position only. A call that swaps two
     * of them still compiles, so callers must pass the values in exactly this order.
     */
    public ArrayHistoryTravel(String travel_id, String travel_name, String emp_id, String start_date, String start_time,
                              String end_date, String end_time, String place_start, String place_start_real,
                              String mile_start, String latlong_start, String place_end, String place_end_real,
                              String mile_end, String latlong_end, String distance, String distance_end,
                              String latlong_text_real, String step_number) {
        this.travel_id = travel_id;
        this.travel_name = travel_name;
        this.emp_id = emp_id;
        this.start_date = start_date;
        this.start_time = start_time;
        this.end_date = end_date;
        this.end_time = end_time;
        this.place_start = place_start;
        this.place_start_real = place_start_real;
        this.mile_start = mile_start;
        this.latlong_start = latlong_start;
        this.place_end = place_end;
        this.place_end_real = place_end_real;
        this.mile_end = mile_end;
        this.latlong_end = latlong_end;
        this.distance = distance;
        this.distance_end = distance_end;
        this.latlong_text_real = latlong_text_real;
        this.step_number = step_number;
    }

    public String getTravel_id() {
        return travel_id;
    }

    public String getTravel_name() {
        return travel_name;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getPlace_start() {
        return place_start;
    }

    public String getLatlong_start() {
        return latlong_start;
    }

    public String getPlace_end() {
        return place_end;
    }

    public String getLatlong_end() {
        return latlong_end;
    }

    public String getDistance_end() {
        return distance_end;
    }

    public String getLatlong_text_real() {
        return latlong_text_real;
    }
}
