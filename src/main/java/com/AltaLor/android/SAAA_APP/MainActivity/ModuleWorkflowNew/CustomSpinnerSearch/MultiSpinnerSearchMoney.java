/*
 * Connects amount-range items to the search spinner. The row text and the search match come from
 * the config name, and the ticks come from the selected flag. Confirming sends the entire list,
 * with the updated flags, to the listener passed in with the items.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch;

import android.content.Context;
import android.util.AttributeSet;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoneyTemp;

import java.util.List;

/**
 * Multi-select search spinner of amount ranges.
 */
public class MultiSpinnerSearchMoney extends MultiSpinnerSearch<ArrayMoneyTemp> {
    private MultiSpinnerListenerMoney listener;

    public MultiSpinnerSearchMoney(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the listener that confirm calls, so this must precede any confirm; the list is kept
     * by reference.
     */
    public void setItems(List<ArrayMoneyTemp> items, MultiSpinnerListenerMoney listener) {
        this.listener = listener;
        bindItems(items);
    }

    @Override
    String nameOf(ArrayMoneyTemp item) {
        return item.getConfigName();
    }

    @Override
    boolean selectedOf(ArrayMoneyTemp item) {
        return item.isSelected();
    }

    @Override
    void select(ArrayMoneyTemp item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    void onItemsSelected(List<ArrayMoneyTemp> items) {
        listener.onItemsSelected(items);
    }
}
