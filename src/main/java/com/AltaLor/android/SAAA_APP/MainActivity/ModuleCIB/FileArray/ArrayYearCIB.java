/*
 * Serializable pair of an int year id and its display text for a year choice, shaped like the
 * month pair except that the id is a primitive int.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray;

import java.io.Serializable;

public class ArrayYearCIB implements Serializable {
    public int item_value;
    public String item_text;

    public ArrayYearCIB(int item_value, String item_text) {
        this.item_value = item_value;
        this.item_text = item_text;
    }

    @Override
    public boolean equals(Object object) {

        if (object instanceof ArrayYearCIB) {
            ArrayYearCIB talk_speaker = (ArrayYearCIB) object;
            // The int id is compared with ==, so equality needs the same number and an equal text;
            // toString below returns only the text.
            if ((talk_speaker.getName().equals(this.item_text)) && (talk_speaker.getId() == this.item_value)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public int getId() {
        return this.item_value;
    }

    public String getName() {
        return this.item_text;
    }

    public void setId(int id) {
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
