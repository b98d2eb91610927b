package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemTemp;

import java.util.List;

/**
 * Told the whole list of systems, with their selected flags, when the choice is confirmed.
 */
public interface MultiSpinnerListenerSystem {
    void onItemsSelected(List<ArraySystemTemp> items);
}
