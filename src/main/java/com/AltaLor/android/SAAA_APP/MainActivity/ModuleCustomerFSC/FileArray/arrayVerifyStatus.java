/*
 * Pairs an id with a name, both changeable through setters, and prints as the name via toString.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

public class arrayVerifyStatus {

    public arrayVerifyStatus(String id, String name)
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
     * Matches on name and id together: ("1","A") equals ("1","A"), while (null,"A") equals only
     * another item with a null id and name A.
     */
    public boolean equals (Object obj){
        if(obj instanceof arrayVerifyStatus){
            arrayVerifyStatus tmp = (arrayVerifyStatus) obj;
            if(tmp.getName().equals(item_text) && (tmp.getId() == null ? item_value == null : tmp.getId().equals(item_value))) return true;

        }
        return false;
    }
}
