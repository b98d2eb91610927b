/*
 * Connects site items to the search spinner, reading each row's text and search key from the
 * config name and its tick from the selected flag. On confirm, the full site list goes to the
 * stored listener. The spinner never reads the site's company ids.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch;

import android.content.Context;
import android.util.AttributeSet;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFactoryTemp;

import java.util.List;

/**
 * Multi-select search spinner of sites.
 */
public class MultiSpinnerSearchFactory extends MultiSpinnerSearch<ArrayFactoryTemp> {
    private MultiSpinnerListenerFactory listener;

    public MultiSpinnerSearchFactory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Confirm calls the listener stored here, so this must run before the dialog can be confirmed;
     * the list is kept by reference.
     */
    public void setItems(List<ArrayFactoryTemp> items, MultiSpinnerListenerFactory listener) {
        this.listener = listener;
        bindItems(items);
    }

    @Override
    String nameOf(ArrayFactoryTemp item) {
        return item.getConfigName();
    }

    @Override
    boolean selectedOf(ArrayFactoryTemp item) {
        return item.isSelected();
    }

    @Override
    void select(ArrayFactoryTemp item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    void onItemsSelected(List<ArrayFactoryTemp> items) {
        listener.onItemsSelected(items);
    }
}
