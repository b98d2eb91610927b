package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.FileArray;

import java.io.Serializable;

/**
 * A year (Gregorian, as the id) offered in the year spinner: its id is sent as year.
 */
public class ArrayYearSimHistory implements Serializable {
    public int item_value;
    public String item_text;

    public ArrayYearSimHistory(int item_value, String item_text) {
        this.item_value = item_value;
        this.item_text = item_text;
    }

    public int getId() {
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
