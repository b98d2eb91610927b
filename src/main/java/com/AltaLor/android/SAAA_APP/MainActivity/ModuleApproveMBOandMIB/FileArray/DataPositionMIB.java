/*
 * Wraps one id/name pair for a position. Two pairs match only when both id and name agree, and the
 * pair prints as its name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

import java.util.Objects;

public class DataPositionMIB {
    private String item_value,item_text;

    public DataPositionMIB(String item_value, String item_text) {
        this.item_value = item_value;
        this.item_text = item_text;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof DataPositionMIB){
            DataPositionMIB tmp = (DataPositionMIB)obj;
            // The check requires both fields to match. ("5","Q") versus ("5","Q") is true, while
            // ("5","Q") versus ("6","Q") is false. The name side throws NullPointerException if
            // the other object's name is null.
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
        // Changing the name also changes what toString shows and what equals compares.
        this.item_text = item_text;
    }

    @Override
    public String toString(){
        return item_text;
    }
}
