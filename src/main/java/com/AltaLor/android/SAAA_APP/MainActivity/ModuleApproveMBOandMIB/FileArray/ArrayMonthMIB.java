/*
 * Serializable id/text pair whose fields are public as well as reachable through getters and
 * setters. toString gives the text, and equals and hashCode both use the id and the text, so equal
 * instances hash alike.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

import java.io.Serializable;
import java.util.Objects;

public class ArrayMonthMIB  implements Serializable{

    public String item_value;
    public String item_text;

    public ArrayMonthMIB(String ItmVal, String itmText) {
        this.item_value = ItmVal;
        this.item_text = itmText;
    }

    public String getId() {
        return item_value;
    }

    public String getName() {
        return item_text;
    }

    public void setId(String id) {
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

        if (o instanceof ArrayMonthMIB){
            ArrayMonthMIB c = (ArrayMonthMIB )o;
            if( c.getName().equals(item_text) && Objects.equals(c.getId(), item_value) ) return true;
        }

        return false;
    }

    /**
     * Objects.hash computes 31*(31+h(id))+h(text), and a null hashes to 0; for example, a null id
     * and a null text give 961.
     */
    @Override
    public int hashCode() {
        return Objects.hash(item_value, item_text);
    }


}
