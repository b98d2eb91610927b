/*
 * Connects work-group items to the search spinner. The config name supplies both the row text and
 * the search match, and the selected flag supplies the tick. The full group list, with the flags
 * written back, reaches the listener after the user confirms.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch;

import android.content.Context;
import android.util.AttributeSet;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWorkTemp;

import java.util.List;

/**
 * Multi-select search spinner of work groups.
 */
public class MultiSpinnerSearchGroupWork extends MultiSpinnerSearch<ArrayGroupWorkTemp> {
    private MultiSpinnerListenerGroupWork listener;

    public MultiSpinnerSearchGroupWork(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before the user confirms, because onItemsSelected below calls the listener stored
     * here; the list itself is kept by reference.
     */
    public void setItems(List<ArrayGroupWorkTemp> items, MultiSpinnerListenerGroupWork listener) {
        this.listener = listener;
        bindItems(items);
    }

    @Override
    String nameOf(ArrayGroupWorkTemp item) {
        return item.getConfigName();
    }

    @Override
    boolean selectedOf(ArrayGroupWorkTemp item) {
        return item.isSelected();
    }

    @Override
    void select(ArrayGroupWorkTemp item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    void onItemsSelected(List<ArrayGroupWorkTemp> items) {
        listener.onItemsSelected(items);
    }
}
