package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWorkTemp;

import java.util.List;

/**
 * Told the whole list of work groups, with their selected flags, when the choice is confirmed.
 */
public interface MultiSpinnerListenerGroupWork {
    void onItemsSelected(List<ArrayGroupWorkTemp> items);
}
