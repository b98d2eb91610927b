/*
 * Pairs a string id with a display name. Instances compare equal by both values and print as the
 * name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray;

import java.io.Serializable;

public class ArrayMonthMIB implements Serializable {
    public String item_value;
    public String item_text;

    public ArrayMonthMIB(String id, String name) {
        this.item_value = id;
        this.item_text = name;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ArrayMonthMIB) {
            ArrayMonthMIB c = (ArrayMonthMIB )o;
            // Names are compared with String.equals, and ids are compared null-safely. Two items
            // with null ids and the same name are equal, while ("3","X") and ("3","Y") are not.
            if( c.getName().equals(item_text) && (c.getId() == null ? item_value == null : c.getId().equals(item_value)) ) return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Computes 31*h(name)+h(id), with 0 standing in for null, so objects that are equal under
        // equals also share a hash code.
        int result = item_text == null ? 0 : item_text.hashCode();
        result = 31 * result + (item_value == null ? 0 : item_value.hashCode());
        return result;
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
        // Gives the name rather than the id, so any text rendering of the object shows item_text.
        return item_text;
    }
}
