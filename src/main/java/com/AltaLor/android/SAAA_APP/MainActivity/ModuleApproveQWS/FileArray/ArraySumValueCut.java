/*
 * Holds one value string that no method changes after the constructor sets it; getValue returns
 * it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

public class ArraySumValueCut {
    private String value;

    public ArraySumValueCut(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
