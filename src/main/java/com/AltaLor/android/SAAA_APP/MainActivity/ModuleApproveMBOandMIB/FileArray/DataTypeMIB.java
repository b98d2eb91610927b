/*
 * Keeps a type's id and display name. Both must agree for two instances to be equal, and the name
 * is what prints.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

import java.util.Objects;

public class DataTypeMIB {
    private String item_value,item_text;

    public DataTypeMIB(String item_value, String item_text) {
        this.item_value = item_value;
        this.item_text = item_text;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof DataTypeMIB){
            DataTypeMIB tmp = (DataTypeMIB)obj;
            // Both fields must agree for true. The id may be null on both sides and still match,
            // but a null name on the argument throws NullPointerException rather than returning
            // false.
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
        // Only the name is returned here, never the id.
        return item_text;
    }
}
