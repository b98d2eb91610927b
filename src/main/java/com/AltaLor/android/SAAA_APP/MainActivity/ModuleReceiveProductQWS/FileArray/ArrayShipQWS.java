/*
 * Describes one ship visit: its sequence number, ship id and name, voy, arrival date, branch, and
 * start and end times. It also holds two views of impurity records: a flat list of
 * ArrayDataStoreShipImpurityQWS and a list grouped by date as ArrayImpurityDate. Only the start
 * and end times can change after construction. Both lists are stored by reference, so edits made
 * through a getter reach every holder.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

import java.util.ArrayList;

/**
 * A row of the QWS receiving screens (ArrayShipQWS), built from the sql_qws.php answer.
 */
public class ArrayShipQWS {
    private String seq_no;
    private String ship_id;
    private String ship_name;
    private String voy;
    private String date_in;
    private String branch_id;
    private String commLD_time_start;
    private String commLD_time_end;
    /**
     * The flat list and the date-grouped list are filled independently by the caller. Nothing here
     * keeps them in step, so a record added to one does not appear in the other.
     */
    private ArrayList<ArrayDataStoreShipImpurityQWS> arrayDataStoreShipImpurityQWS;
    private ArrayList<ArrayImpurityDate> arrayImpurityDates;

    public ArrayShipQWS(String seq_no, String ship_id, String ship_name, String voy, String date_in, String branch_id, String commLD_time_start, String commLD_time_end, ArrayList<ArrayDataStoreShipImpurityQWS> arrayDataStoreShipImpurityQWS, ArrayList<ArrayImpurityDate> arrayImpurityDates) {
        this.seq_no = seq_no;
        this.ship_id = ship_id;
        this.ship_name = ship_name;
        this.voy = voy;
        this.date_in = date_in;
        this.branch_id = branch_id;
        this.commLD_time_start = commLD_time_start;
        this.commLD_time_end = commLD_time_end;
        this.arrayDataStoreShipImpurityQWS = arrayDataStoreShipImpurityQWS;
        this.arrayImpurityDates = arrayImpurityDates;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getShip_name() {
        return ship_name;
    }

    public String getVoy() {
        return voy;
    }

    public String getDate_in() {
        return date_in;
    }

    public String getCommLD_time_start() {
        return commLD_time_start;
    }

    /**
     * Start and end are separate strings, and neither setter compares one with the other.
     */
    public void setCommLD_time_start(String commLD_time_start) {
        this.commLD_time_start = commLD_time_start;
    }

    public String getCommLD_time_end() {
        return commLD_time_end;
    }

    public void setCommLD_time_end(String commLD_time_end) {
        this.commLD_time_end = commLD_time_end;
    }

    public ArrayList<ArrayDataStoreShipImpurityQWS> getArrayDataStoreShipImpurityQWS() {
        return arrayDataStoreShipImpurityQWS;
    }

    public ArrayList<ArrayImpurityDate> getArrayImpurityDates() {
        return arrayImpurityDates;
    }
}
