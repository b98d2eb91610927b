/*
 * Describes one work status as an id and a name. Matching requires both values, and the object
 * prints as its name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

import java.util.Objects;

public class DataStatusWork {
    private String item_value,item_text;

    public DataStatusWork(String item_value, String item_text) {
        this.item_value = item_value;
        this.item_text = item_text;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof DataStatusWork){
            DataStatusWork tmp = (DataStatusWork)obj;
            // Example: ("3","W") equals ("3","W"), but ("3","W") does not equal ("4","W"). Null
            // ids compare safely, while a null name on the compared object throws
            // NullPointerException.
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
        // The text form omits the id, so different ids with one name look the same when printed.
        return item_text;
    }
}
