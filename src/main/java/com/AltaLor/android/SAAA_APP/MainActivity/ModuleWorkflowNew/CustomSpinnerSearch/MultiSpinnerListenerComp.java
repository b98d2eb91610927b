package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCompTemps;

import java.util.List;

/**
 * Told the whole list of companies, with their selected flags, when the choice is confirmed.
 */
public interface MultiSpinnerListenerComp {
    void onItemsSelected(List<ArrayCompTemps> items);
}
