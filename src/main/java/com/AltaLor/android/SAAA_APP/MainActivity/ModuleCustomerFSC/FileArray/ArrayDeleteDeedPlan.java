package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A saved deed removed from a plan on the edit screen. */
public class ArrayDeleteDeedPlan {

    private String seq_no;

    public ArrayDeleteDeedPlan(String seq_no) {
        this.seq_no = seq_no;
    }

}
