/*
 * Connects company items to the search spinner. The row text and the search key come from the
 * config name and the tick comes from the selected flag. Confirming passes the whole company list,
 * ticked and unticked, to the listener given with the items.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch;

import android.content.Context;
import android.util.AttributeSet;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCompTemps;

import java.util.List;

/**
 * Multi-select search spinner of companies.
 */
public class MultiSpinnerSearchComp extends MultiSpinnerSearch<ArrayCompTemps> {
    private MultiSpinnerListenerComp listener;

    public MultiSpinnerSearchComp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Assigns the listener before binding; confirm calls this listener, so setItems must run
     * before the user can press the positive button.
     */
    public void setItems(List<ArrayCompTemps> items, MultiSpinnerListenerComp listener) {
        this.listener = listener;
        bindItems(items);
    }

    @Override
    String nameOf(ArrayCompTemps item) {
        return item.getConfigName();
    }

    @Override
    boolean selectedOf(ArrayCompTemps item) {
        return item.isSelected();
    }

    @Override
    void select(ArrayCompTemps item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    void onItemsSelected(List<ArrayCompTemps> items) {
        listener.onItemsSelected(items);
    }
}
