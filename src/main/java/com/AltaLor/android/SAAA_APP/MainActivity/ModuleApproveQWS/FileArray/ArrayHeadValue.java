/*
 * Wraps one weight_bdt_net string, set by the constructor and read through the getter
 * getweight_bdt_net, whose name starts with a lowercase w.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

public class ArrayHeadValue {
    private String weight_bdt_net;

    public ArrayHeadValue(String weight_bdt_net) {
        this.weight_bdt_net = weight_bdt_net;
    }

    public String getweight_bdt_net() {
        return weight_bdt_net;
    }
}
