package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayTeampFlowApproveOT;

import java.util.List;

/**
 * Called by MultiSpinnerSearch when its choice is confirmed, with all its items; the chosen ones
 * answer isSelected() true.
 */
public interface MultiSpinnerListener {
    void onItemsSelected(List<ArrayTeampFlowApproveOT> items);
}
