package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoneyTemp;

import java.util.List;

/**
 * Told the whole list of amount ranges, with their selected flags, when the choice is confirmed.
 */
public interface MultiSpinnerListenerMoney {
    void onItemsSelected(List<ArrayMoneyTemp> items);
}
