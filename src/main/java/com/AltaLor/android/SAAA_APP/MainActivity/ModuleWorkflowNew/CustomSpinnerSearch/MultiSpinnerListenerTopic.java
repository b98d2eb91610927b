package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayTopicTemp;

import java.util.List;

/**
 * Told the whole list of topics, with their selected flags, when the choice is confirmed.
 */
public interface MultiSpinnerListenerTopic {
    void onItemsSelected(List<ArrayTopicTemp> items);
}
