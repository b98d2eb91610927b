/*
 * Connects topic items to the search spinner. The config name gives the row text and the search
 * match, and the selected flag gives the tick. When the user confirms, every topic, whether ticked
 * or not, goes to the listener stored with the items.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch;

import android.content.Context;
import android.util.AttributeSet;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayTopicTemp;

import java.util.List;

/**
 * Multi-select search spinner of topics.
 */
public class MultiSpinnerSearchTopic extends MultiSpinnerSearch<ArrayTopicTemp> {
    private MultiSpinnerListenerTopic listener;

    public MultiSpinnerSearchTopic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before a confirm, since the listener stored here is what onItemsSelected calls; the
     * list is kept by reference.
     */
    public void setItems(List<ArrayTopicTemp> items, MultiSpinnerListenerTopic listener) {
        this.listener = listener;
        bindItems(items);
    }

    @Override
    String nameOf(ArrayTopicTemp item) {
        return item.getConfigName();
    }

    @Override
    boolean selectedOf(ArrayTopicTemp item) {
        return item.isSelected();
    }

    @Override
    void select(ArrayTopicTemp item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    void onItemsSelected(List<ArrayTopicTemp> items) {
        listener.onItemsSelected(items);
    }
}
