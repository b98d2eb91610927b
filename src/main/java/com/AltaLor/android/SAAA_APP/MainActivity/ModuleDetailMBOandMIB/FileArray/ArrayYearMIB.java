/*
 * Pairs an int id with a display name, compares by both and prints as the name. Unlike
 * ArrayMonthMIB, its id is a primitive int and cannot be null.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray;

import java.io.Serializable;

public class ArrayYearMIB implements Serializable {
    public int item_value;
    public String item_text;

    public ArrayYearMIB(int id, String name) {
        this.item_value = id;
        this.item_text = name;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ArrayYearMIB) {
            ArrayYearMIB c = (ArrayYearMIB )o;
            // The name is compared with String.equals and the id with ==, which is exact for int.
            // For example, (1,"A") equals (1,"A") but not (2,"A").
            if( c.getName().equals(item_text) && c.getId() == item_value ) return true;
        }

        return false;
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
        // Gives the name, so text renderings show item_text rather than the number.
        return item_text;
    }
}
