/*
 * Pairs one compName string with a list of DataArrayApproveInBox records, set once and read
 * through two getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray;

import java.util.ArrayList;

public class ArrayHeaderNameInbox {
    private String compName;
    private ArrayList<DataArrayApproveInBox> arrayApproveInBoxes;

    /**
     * The listTest argument becomes arrayApproveInBoxes; the reference is kept as passed,
     * uncopied, and null is not rejected.
     */
    public ArrayHeaderNameInbox(String compName, ArrayList<DataArrayApproveInBox> listTest) {
        this.compName = compName;
        this.arrayApproveInBoxes = listTest;
    }

    public ArrayList<DataArrayApproveInBox> getarrayApproveInBoxes() {
        return arrayApproveInBoxes;
    }

    public String getcompName() {
        return compName;
    }

}
