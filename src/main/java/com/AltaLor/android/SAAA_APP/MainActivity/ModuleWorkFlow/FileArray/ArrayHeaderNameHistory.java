/*
 * Pairs one compName string with a list of DataArrayApproveHistory records, set once here and read
 * through two getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray;

import java.util.ArrayList;

public class ArrayHeaderNameHistory {
    private String compName;
    private ArrayList<DataArrayApproveHistory> dataArrayApproveHistories;

    /**
     * Keeps the given list reference, not a copy, and accepts null for either value.
     */
    public ArrayHeaderNameHistory(String compName, ArrayList<DataArrayApproveHistory> dataArrayApproveHistories) {
        this.compName = compName;
        this.dataArrayApproveHistories = dataArrayApproveHistories;
    }

    public String getcompName() {
        return compName;
    }
    public ArrayList<DataArrayApproveHistory> getdataArrayApproveHistories() {
        return dataArrayApproveHistories;
    }
}
