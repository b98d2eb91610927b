/*
 * Connects system items to the search spinner, using the config name as the row text and search
 * key and the selected flag as the tick. After the flags are written back on confirm, the whole
 * system list is handed to the listener supplied with the items.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch;

import android.content.Context;
import android.util.AttributeSet;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemTemp;

import java.util.List;

/**
 * Multi-select search spinner of systems.
 */
public class MultiSpinnerSearchSystem extends MultiSpinnerSearch<ArraySystemTemp> {
    private MultiSpinnerListenerSystem listener;

    public MultiSpinnerSearchSystem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Confirm calls the listener set here, so this must run before the dialog can be confirmed;
     * the list is bound by reference.
     */
    public void setItems(List<ArraySystemTemp> items, MultiSpinnerListenerSystem listener) {
        this.listener = listener;
        bindItems(items);
    }

    @Override
    String nameOf(ArraySystemTemp item) {
        return item.getConfigName();
    }

    @Override
    boolean selectedOf(ArraySystemTemp item) {
        return item.isSelected();
    }

    @Override
    void select(ArraySystemTemp item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    void onItemsSelected(List<ArraySystemTemp> items) {
        listener.onItemsSelected(items);
    }
}
