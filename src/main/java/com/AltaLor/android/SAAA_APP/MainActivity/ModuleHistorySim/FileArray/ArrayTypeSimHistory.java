package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.FileArray;

import java.io.Serializable;

/**
 * A usage type offered in the type spinner: its id is sent as type.
 */
public class ArrayTypeSimHistory implements Serializable {
    public String item_value;
    public String item_text;

    public ArrayTypeSimHistory(String item_value, String item_text) {
        this.item_value = item_value;
        this.item_text = item_text;
    }

    public String getId() {
        return this.item_value;
    }

    public String getName() {
        return this.item_text;
    }

    /**
     * Returns only the display text, so the spinner shows the name, not the id.
     */
    @Override
    public String toString() {
        return this.item_text;
    }
}
