package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * A company of sql_ews GetCompRegisSlipOnline (comp_id, comp_name), with the "-1" placeholder first;
 * the register and reset screens keep the list, the autocomplete uses ArrayCompRegisSlipOnlineFilter.
 */
public class ArrayCompRegisSlipOnline {
    private String id;
    private String name;

    public ArrayCompRegisSlipOnline(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
