/*
 * Serializable value pair of a string id (item_value) and a display text (item_text) for a month
 * choice. Equality compares both fields, and toString returns only the text, so anything that
 * renders the object as a string shows the label.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray;

import java.io.Serializable;
import java.util.Objects;

public class ArrayMonthCIB implements Serializable {
    public String item_value;
    public String item_text;

    public ArrayMonthCIB(String item_value, String item_text) {
        this.item_value = item_value;
        this.item_text = item_text;
    }

    @Override
    public boolean equals(Object object) {

        if (object instanceof ArrayMonthCIB) {
            ArrayMonthCIB talk_speaker = (ArrayMonthCIB) object;
            // Two objects are equal only when both the text and the id match; the id goes through
            // Objects.equals, so two null ids count as equal.
            if ((talk_speaker.getName().equals(this.item_text)) && (Objects.equals(talk_speaker.getId(), this.item_value))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public String getId() {
        return this.item_value;
    }

    public String getName() {
        return this.item_text;
    }

    public void setId(String id) {
        this.item_value = id;

    }

    public void setName(String name) {
        this.item_text = name;

    }

    @Override
    public String toString() {
        return this.item_text;

    }


}
