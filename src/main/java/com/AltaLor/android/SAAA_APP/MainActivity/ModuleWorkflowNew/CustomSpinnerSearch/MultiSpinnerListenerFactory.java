package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFactoryTemp;

import java.util.List;

/**
 * Told the whole list of sites, with their selected flags, when the choice is confirmed.
 */
public interface MultiSpinnerListenerFactory {
    void onItemsSelected(List<ArrayFactoryTemp> items);
}
