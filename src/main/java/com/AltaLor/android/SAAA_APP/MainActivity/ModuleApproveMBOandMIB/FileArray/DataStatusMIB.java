/*
 * Holds a status code and its label as two strings. Two statuses are equal only if both strings
 * agree, and the label is the text form.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

import java.util.Objects;

public class DataStatusMIB {
    private String item_value,item_text;

    public DataStatusMIB(String item_value, String item_text) {
        this.item_value = item_value;
        this.item_text = item_text;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof DataStatusMIB){
            DataStatusMIB tmp = (DataStatusMIB)obj;
            // The id comparison is null-safe through Objects.equals. The name comparison is not,
            // because it dereferences the other object's name. So ("0",null) compared against
            // anything throws NullPointerException.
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
        // Setting a new label changes equality and display together, since both read this field.
        this.item_text = item_text;
    }

    @Override
    public String toString(){
        return item_text;
    }
}
