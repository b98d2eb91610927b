package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray;

import java.io.Serializable;

/**
 * A CIB department: an id and the name shown for it.
 */
public class ArrayConfigDeptCIB implements Serializable {
    public String item_value;
    public String item_text;

    public ArrayConfigDeptCIB(String item_value, String item_text) {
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
