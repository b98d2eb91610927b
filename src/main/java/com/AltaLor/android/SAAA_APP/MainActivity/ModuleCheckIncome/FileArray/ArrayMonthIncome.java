/*
 * Holds one option for a month chooser: a string key in item_value and a display label in
 * item_text. toString returns only the label, so any view that renders items through toString
 * shows the label and not the key.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray;

import java.io.Serializable;

public class ArrayMonthIncome implements Serializable {
    public String item_value;
    public String item_text;

    public ArrayMonthIncome(String id, String name) {
        this.item_value = id;
        this.item_text = name;
    }

    public String getId() {
        return this.item_value;
    }

    public void setId(String id) {
        this.item_value = id;
    }

    public String getName() {
        return this.item_text;
    }

    public void setName(String name) {
        this.item_text = name;
    }

    public String toString() {
        return this.item_text;
    }

    /**
     * Two items match only when both label and key match. A null argument or any other type fails
     * the instanceof test and returns false.
     */
    public boolean equals(Object o) {
        if (!(o instanceof ArrayMonthIncome)) {
            return false;
        }
        // The label check is called on the other item's name, so it is that item's getName result
        // that is dereferenced.
        ArrayMonthIncome newSpinnerItem = (ArrayMonthIncome) o;
        // ids are strings, so compare their contents (null-safe)
        if (newSpinnerItem.getName().equals(this.item_text)
                && (this.item_value == null ? newSpinnerItem.getId() == null : this.item_value.equals(newSpinnerItem.getId()))) {
            return true;
        }
        return false;
    }
}
