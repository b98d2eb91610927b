package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A department name on the department chart.
 */
public class ArrayDeptName {
    private String deptName;

    public ArrayDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptName() {
        return deptName;
    }
}
