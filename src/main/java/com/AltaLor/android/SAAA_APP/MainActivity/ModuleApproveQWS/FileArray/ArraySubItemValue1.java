/*
 * Wraps one weight_bdt string, set once in the constructor and read through getweight_bdt.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

public class ArraySubItemValue1 {

    public ArraySubItemValue1(String weight_bdt) {

        this.weight_bdt = weight_bdt;
    }

    private String weight_bdt;
    public String getweight_bdt() {
        return weight_bdt;
    }

}
