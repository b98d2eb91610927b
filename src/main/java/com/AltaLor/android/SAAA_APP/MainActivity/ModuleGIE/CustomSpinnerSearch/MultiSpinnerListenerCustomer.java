package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.CustomSpinnerSearch;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCustomerTemp;

import java.util.List;

/**
 * Told the whole list of customers, with their selected flags, when the choice is confirmed.
 */
public interface MultiSpinnerListenerCustomer {
    void onItemsSelected(List<ArrayCustomerTemp> items);
}
