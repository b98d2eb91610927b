/*
 * Serializable pair of a numeric id and a display text, with public fields; toString shows the
 * text, and equality needs both the same text and the same int id.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

import java.io.Serializable;

public class ArrayYearMIB implements Serializable {

    public int item_value;
    public String item_text;

    public ArrayYearMIB(int id, String name) {
        this.item_value = id;
        this.item_text = name;
    }

    public int getId() {
        return item_value;
    }

    public String getName() {
        return item_text;
    }

    public void setId(int id) {
        this.item_value = id;
    }

    public void setName(String name) {
        this.item_text = name;
    }


    @Override
    public String toString() {
        return item_text;
    }


    @Override
    public boolean equals(Object o) {

        if (o instanceof ArrayYearMIB){
            ArrayYearMIB c = (ArrayYearMIB )o;
            if( c.getName().equals(item_text) && c.getId() == item_value ) return true;
        }

        return false;
    }

    /**
     * Starts from the text's hash, or 0 when the text is null, multiplies by 31 and adds the id.
     * For example, text "A" (hash 65) with id 3 gives 31*65+3 = 2018, and int overflow wraps.
     */
    @Override
    public int hashCode() {
        int result = item_text != null ? item_text.hashCode() : 0;
        return 31 * result + item_value;
    }


}
