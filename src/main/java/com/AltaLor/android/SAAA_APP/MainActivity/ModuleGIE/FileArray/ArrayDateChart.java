/*
 * Holds an operate_date string and a countSum total together with a list of ArrayValueChart rows.
 * All three come in through the constructor, and no setter changes them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayDateChart implements Serializable {
    private String operate_date;
    private double countSum;
    private ArrayList<ArrayValueChart> arrayValueCharts;

    public ArrayDateChart(String operate_date, double countSum, ArrayList<ArrayValueChart> arrayValueCharts) {
        this.operate_date = operate_date;
        this.countSum = countSum;
        this.arrayValueCharts = arrayValueCharts;
    }

    /**
     * Returns the constructor's list itself, so edits to it show in this object.
     */
    public ArrayList<ArrayValueChart> getArrayValueCharts() {
        return arrayValueCharts;
    }

    public String getOperate_date() {
        return operate_date;
    }

}
