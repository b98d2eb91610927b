/*
 * Same shape as arrayPrename: an id, a name shown by toString, and a person_type_id fixed at
 * construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

public class arrayPrenameRelated {

    public arrayPrenameRelated(String id, String name , String person_type_id)
    {
        this.item_value = id;
        this.item_text = name;
        this.person_type_id = person_type_id;
    }
    private String item_value;
    private String item_text;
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
     * Equality uses name and id only; person_type_id plays no part, so entries differing only in
     * it compare equal. A null id matches only a null id.
     */
    public boolean equals (Object obj){
        if(obj instanceof arrayPrenameRelated){
            arrayPrenameRelated tmp = (arrayPrenameRelated) obj;
            if(tmp.getName().equals(item_text) && (tmp.getId() == null ? item_value == null : tmp.getId().equals(item_value))) return true;

        }
        return false;
    }

    /**
     * Returns the person_type_id given to the constructor; it cannot be changed afterwards.
     */
    public String getperson_type_id() {
        return person_type_id;
    }
}
