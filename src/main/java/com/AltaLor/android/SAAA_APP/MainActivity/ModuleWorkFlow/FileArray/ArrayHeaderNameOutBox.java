/*
 * Pairs one compName string with a list of DataArrayApproveOutBox records, set once and read
 * through two getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray;

import java.util.ArrayList;

public class ArrayHeaderNameOutBox {
    private String compName;
    private ArrayList<DataArrayApproveOutBox> arrayApproveOutBox;

    /**
     * Keeps the list reference as passed, so changes made through DataArrayApproveOutBox setters
     * on its items show up here too.
     */
    public ArrayHeaderNameOutBox(String compName, ArrayList<DataArrayApproveOutBox> arrayApproveOutBox) {
        this.compName = compName;
        this.arrayApproveOutBox = arrayApproveOutBox;
    }

    public ArrayList<DataArrayApproveOutBox> getarrayApproveOutBox() {
        return arrayApproveOutBox;
    }

    public String getcompName() {
        return compName;
    }

}
