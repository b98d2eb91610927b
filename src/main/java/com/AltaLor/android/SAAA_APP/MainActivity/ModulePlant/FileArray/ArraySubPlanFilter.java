package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * A sub-plan the user kept as a search filter (shown as a chip).
 */
public class ArraySubPlanFilter extends ArraySubPlan {

    public ArraySubPlanFilter(String id, String name, boolean select) {
        super(id, name, select);
    }
}
