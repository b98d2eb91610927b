/*
 * A spinner that, when tapped, opens a dialog listing every customer name with a tick box. The
 * ticks are held in a working array until OK is pressed. Only on OK are they copied into the
 * customer objects, and then the listener receives the full list. setItems must be called before
 * the spinner is tapped, because it supplies both the list and the listener.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.CustomSpinnerSearch;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCustomerTemp;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select spinner of customers: a click opens a list of names to tick; on OK the ticks are
 * written back to the items and the listener gets the whole list.
 */
public class MultiSpinnerSearchCustomer extends AppCompatSpinner {
    /**
     * Starting with an empty list means a tap before setItems opens a dialog with no rows instead
     * of iterating a null list.
     */
    private List<ArrayCustomerTemp> items = new ArrayList<>();
    private MultiSpinnerListenerCustomer listener;
    /**
     * This text becomes the dialog's message only when the list has no customers.
     */
    private String emptyTitle = "";

    public MultiSpinnerSearchCustomer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearchEnabled(boolean searchEnabled) {
    }

    public void setSearchHint(String searchHint) {
    }

    public void setEmptyTitle(String emptyTitle) {
        this.emptyTitle = emptyTitle;
    }

    public void setShowSelectAllButton(boolean showSelectAllButton) {
    }

    /**
     * The caller's list is kept by reference, so pressing OK writes the ticks straight into the
     * caller's own customer objects.
     */
    public void setItems(List<ArrayCustomerTemp> items, MultiSpinnerListenerCustomer listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * super.performClick is not called, so the spinner's own dropdown never opens and this dialog
     * replaces it; returning true marks the click as handled.
     */
    @Override
    public boolean performClick() {
        // The dialog ticks only change this copy, so Cancel leaves the items untouched. For
        // example, with A selected and B not, this holds {true, false}; if B is ticked and Cancel
        // is pressed, A alone stays selected.
        final boolean[] checked = new boolean[items.size()];
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            checked[i] = items.get(i).isSelected();
            names[i] = items.get(i).getConfigName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (items.isEmpty()) {
            builder.setMessage(emptyTitle);
        }
        builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // The index which follows the order of names, and therefore the order of items.
                checked[which] = isChecked;
            }
        });
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list must keep its size and order while the dialog is open, since checked
                // was sized and filled from it when the dialog opened.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelected(checked[i]);
                }
                // The listener receives every customer, ticked or not, so the caller has to filter
                // on isSelected.
                listener.onItemsSelected(items);
            }
        });
        builder.setNegativeButton("ยกเลิก", null);
        builder.show();
        return true;
    }
}
