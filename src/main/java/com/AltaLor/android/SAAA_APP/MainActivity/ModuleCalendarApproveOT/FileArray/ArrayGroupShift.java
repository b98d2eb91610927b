/*
 * Groups the overtime item records of one shift under the shift's id, name and two colour strings,
 * along with NumEMP and an approve-all status string. The item list and NumEMP are passed
 * separately, and nothing here ties NumEMP to the list's size. StatusApproveAll is the only value
 * that can change after construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

import java.util.ArrayList;

public class ArrayGroupShift
{
    public String getStatusApproveAll() {
        return StatusApproveAll;
    }

    private String shift_id;
    private String shift_name;
    private String shift_color;
    private String shift_color_bg;
    private String NumEMP;
    /**
     * Keeps the caller's list reference. An item changed through its own setters, after being read
     * from getarrayApproveItemOTS, is the same object seen by every other holder of the list.
     */
    private ArrayList<ArrayApproveItemOT> arrayApproveItemOTS;
    private String StatusApproveAll;

    /**
     * The StatusAll argument initializes StatusApproveAll.
     */
    public ArrayGroupShift(String shift_id, String shift_name, String shift_color, String shift_color_bg,
                           String NumEMP
            , ArrayList<ArrayApproveItemOT> arrayApproveItemOTS, String StatusAll
    ) {

        this.shift_id = shift_id;
        this.shift_name = shift_name;
        this.shift_color = shift_color;
        this.shift_color_bg = shift_color_bg;
        this.NumEMP=NumEMP;
        this.arrayApproveItemOTS = arrayApproveItemOTS;
        this.StatusApproveAll=StatusAll;


    }

    public String getNumEMP() {
        return NumEMP;
    }

    public ArrayList<ArrayApproveItemOT> getarrayApproveItemOTS() {
        return arrayApproveItemOTS;
    }

    public String getshift_color() {
        return shift_color;
    }

    public String getshift_color_bg() {
        return shift_color_bg;
    }

    public String getshift_id() {
        return shift_id;
    }

    public String getshift_name() {
        return shift_name;
    }

    public void setStatusApproveAll(String statusApproveAll) {
        StatusApproveAll = statusApproveAll;
    }
}
