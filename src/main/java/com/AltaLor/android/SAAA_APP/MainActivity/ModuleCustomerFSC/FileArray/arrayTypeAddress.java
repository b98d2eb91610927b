/*
 * Holds an id and its display name, with toString giving the name alone.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

public class arrayTypeAddress {

    public arrayTypeAddress(String id, String name)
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
     * Checks the name first, calling equals on the other object's name, so that name must not be
     * null. A matching name with ids "1" and null still returns false.
     */
    public boolean equals (Object obj){
        if(obj instanceof arrayTypeAddress){
            arrayTypeAddress tmp = (arrayTypeAddress) obj;
            if(tmp.getName().equals(item_text) && (tmp.getId() == null ? item_value == null : tmp.getId().equals(item_value))) return true;

        }
        return false;
    }
}
