package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * The employee kept for the payment (shown as a chip).
 */
public class ArrayEmployeeFilter extends ArrayEmployee {

    public ArrayEmployeeFilter(String id, String name, boolean select) {
        super(id, name, select);
    }
}
