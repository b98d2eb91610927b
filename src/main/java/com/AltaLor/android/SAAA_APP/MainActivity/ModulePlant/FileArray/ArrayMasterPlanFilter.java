package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * A master plan the user kept as a search filter (shown as a chip).
 */
public class ArrayMasterPlanFilter extends ArrayMasterPlan {

    public ArrayMasterPlanFilter(String id, String name, boolean select) {
        super(id, name, select);
    }
}
