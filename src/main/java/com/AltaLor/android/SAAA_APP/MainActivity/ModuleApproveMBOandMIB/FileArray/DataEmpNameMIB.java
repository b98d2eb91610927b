/*
 * Pairs a string id with a display name and matches two pairs only when both strings agree. It
 * turns into text as the name alone.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

import java.util.Objects;

public class DataEmpNameMIB {
    private String item_value,item_text;

    public DataEmpNameMIB(String item_value, String item_text) {
        this.item_value = item_value;
        this.item_text = item_text;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof DataEmpNameMIB){
            DataEmpNameMIB tmp = (DataEmpNameMIB)obj;
            // The id comparison accepts null on either side. The name comparison uses the other
            // object's name as the receiver, so a null name there throws NullPointerException.
            // Example: ("2","X") against ("2","Y") is false because the names differ.
            if( tmp.getName().equals(item_text) && Objects.equals(tmp.getId(), item_value))
                return true;
        }
        return false;
    }

    public String getId() {
        return item_value;
    }
    public void setId(String item_value) {
        this.item_value = item_value;
    }
    public String getName() {
        return item_text;
    }
    public void setName(String item_text) {
        this.item_text = item_text;
    }

    @Override
    public String toString(){
        // The name alone is the text form, so two objects with different ids but the same name
        // print identically.
        return item_text;
    }
}
