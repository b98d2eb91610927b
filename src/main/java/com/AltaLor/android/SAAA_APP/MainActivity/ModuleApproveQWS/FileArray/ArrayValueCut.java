/*
 * Wraps one value string, fixed at construction and read through getValue.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

public class ArrayValueCut {

    public ArrayValueCut(String value) {

        this.value = value;
    }

    private String value;

    public String getValue() {
        return value;
    }
}
