/*
 * Wraps an id and a name, exposing the name through toString for text display.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

public class arrayPersonType {

    public arrayPersonType(String id, String name)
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
     * Returns false for any object that is not an arrayPersonType, including null. Otherwise both
     * the name and the id must match, with a null id equal only to another null id.
     */
    public boolean equals (Object obj){
        if(obj instanceof arrayPersonType){
            arrayPersonType tmp = (arrayPersonType) obj;
            if(tmp.getName().equals(item_text) && (tmp.getId() == null ? item_value == null : tmp.getId().equals(item_value))) return true;

        }
        return false;
    }
}
