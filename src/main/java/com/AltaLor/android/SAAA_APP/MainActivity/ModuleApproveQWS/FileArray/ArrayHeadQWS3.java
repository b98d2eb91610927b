/*
 * Wraps a single name string that is set at construction and only read afterwards.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

public class ArrayHeadQWS3 {
    private String name;

    public ArrayHeadQWS3(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
