/*
 * Holds one operate_date with its sumAmountDate total and a list of ArrayValueChart rows, all set
 * once by the constructor and read back through getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayDateChartSelect implements Serializable {
    private String operate_date;
    private double sumAmountDate;
    private ArrayList<ArrayValueChart> arrayValueCharts;

    public ArrayDateChartSelect(String operate_date, double sumAmountDate, ArrayList<ArrayValueChart> arrayValueCharts) {
        this.operate_date = operate_date;
        this.sumAmountDate = sumAmountDate;
        this.arrayValueCharts = arrayValueCharts;
    }

    public String getOperate_date() {
        return operate_date;
    }

    public double getSumAmountDate() {
        return sumAmountDate;
    }

    /**
     * Returns the constructor's list by reference, so changes made through either side are shared.
     */
    public ArrayList<ArrayValueChart> getArrayValueCharts() {
        return arrayValueCharts;
    }

}
