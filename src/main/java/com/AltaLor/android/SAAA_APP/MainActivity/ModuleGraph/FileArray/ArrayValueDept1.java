/*
 * Holds a department name with its sold quantity as a float; both are set by the constructor and
 * exposed through getters only.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * The sold quantity of a department.
 */
public class ArrayValueDept1 {
    private String deptName;
    private float QuanSale;

    public ArrayValueDept1(String deptName, float QuanSale) {
        this.deptName = deptName;
        this.QuanSale = QuanSale;
    }

    public String getDeptName() {
        return deptName;
    }

    public float getQuanSale() {
        return QuanSale;
    }
}
