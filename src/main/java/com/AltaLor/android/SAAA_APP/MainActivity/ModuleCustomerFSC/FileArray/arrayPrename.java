/*
 * Holds an id, a display name and a person_type_id; only id and name have setters, and toString
 * shows the name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

public class arrayPrename {

    public arrayPrename(String id, String name , String person_type_id)
    {
        this.item_value = id;
        this.item_text = name;
        this.person_type_id =person_type_id;
    }
    private String item_value;
    private String item_text;
    /**
     * Set only by the constructor; no setter exists for it.
     */
    private String person_type_id;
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
     * Compares only name and id, ignoring person_type_id, so ("1","A","x") equals ("1","A","y").
     * Two null ids count as equal, and the other's name must be non-null.
     */
    public boolean equals (Object obj){
        if(obj instanceof arrayPrename){
            arrayPrename tmp = (arrayPrename) obj;
            if(tmp.getName().equals(item_text) && (tmp.getId() == null ? item_value == null : tmp.getId().equals(item_value))) return true;

        }
        return false;
    }

    public String getperson_type_id() {
        return person_type_id;
    }
}
