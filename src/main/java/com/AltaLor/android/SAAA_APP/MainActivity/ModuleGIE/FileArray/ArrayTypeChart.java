/*
 * Holds one chart category with its summed amount and a selection flag. select is the only field
 * that can change after construction, through setSelect, so a list of these can toggle entries in
 * place.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayTypeChart implements Serializable {
    private String work_group;
    private String description;
    private String description2;
    /**
     * A double, so sums of decimal amounts can carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double sumAmount;
    private boolean select;

    public ArrayTypeChart(String work_group, String description, String description2, double sumAmount, boolean select) {
        this.work_group = work_group;
        this.description = description;
        this.description2 = description2;
        this.sumAmount = sumAmount;
        this.select = select;
    }

    public String getWork_group() {
        return work_group;
    }

    public double getSumAmount() {
        return sumAmount;
    }

    public boolean isSelect() {
        return select;
    }

    public String getDescription2() {
        return description2;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
