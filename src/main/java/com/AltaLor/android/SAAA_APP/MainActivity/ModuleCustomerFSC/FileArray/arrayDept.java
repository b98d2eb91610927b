/*
 * Holds one id and name pair whose toString yields just the name, so the id stays hidden wherever
 * the object is shown as text.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

public class arrayDept {

    public arrayDept(String id, String name)
    {
        this.item_value = id;
        this.item_text = name;
    }
    private String item_value;
    private String item_text;
    public void setId(String id) {
        this.item_value = id;
    }
    public void setName(String name) {
        this.item_text = name;
    }
    public String getId() {
        return item_value;
    }
    public String getName() {
        return item_text;
    }
    @Override
    public String toString() {
        return item_text;
    }
    /**
     * Matches another arrayDept only when names are equal and ids are equal or both null; for
     * example ("3","X") against ("3","Y") is false.
     */
    public boolean equals (Object obj){
        if(obj instanceof arrayDept){
            arrayDept tmp = (arrayDept) obj;
            if(tmp.getName().equals(item_text) && (tmp.getId() == null ? item_value == null : tmp.getId().equals(item_value))) return true;

        }
        return false;
    }
}
