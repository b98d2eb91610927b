package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * A company the user kept as a search filter (shown as a chip).
 */
public class ArrayCompanyFilter extends ArrayCompany {

    public ArrayCompanyFilter(String id, String name, boolean select) {
        super(id, name, select);
    }
}
