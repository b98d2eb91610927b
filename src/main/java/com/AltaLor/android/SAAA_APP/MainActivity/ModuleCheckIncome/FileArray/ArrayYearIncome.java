/*
 * Holds one option for a year chooser: an int key in item_value and a display label in item_text,
 * returned by toString. It mirrors ArrayMonthIncome except that the key is numeric.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray;

import java.io.Serializable;

public class ArrayYearIncome implements Serializable {
    public int item_value;
    public String item_text;

    public ArrayYearIncome(int id, String name) {
        this.item_value = id;
        this.item_text = name;
    }

    public int getId() {
        return this.item_value;
    }

    public void setId(int id) {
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
     * Both the label and the key must match. Because the key is a primitive int it is compared
     * with ==, so no null case arises for it.
     */
    public boolean equals(Object o) {
        if (!(o instanceof ArrayYearIncome)) {
            return false;
        }
        ArrayYearIncome newSpinnerItem = (ArrayYearIncome) o;
        if (newSpinnerItem.getName().equals(this.item_text) && newSpinnerItem.getId() == this.item_value) {
            return true;
        }
        return false;
    }
}
