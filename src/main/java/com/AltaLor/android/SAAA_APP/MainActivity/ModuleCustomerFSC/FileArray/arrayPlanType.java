/*
 * Keeps an id and a name; the setters let both change after construction, which also changes the
 * outcome of equals.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

public class arrayPlanType {

    public arrayPlanType(String id, String name)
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
     * Equal when the other object's name equals this name and the ids are equal or both null; for
     * example ("2","B") equals ("2","B").
     */
    public boolean equals (Object obj){
        if(obj instanceof arrayPlanType){
            arrayPlanType tmp = (arrayPlanType) obj;
            if(tmp.getName().equals(item_text) && (tmp.getId() == null ? item_value == null : tmp.getId().equals(item_value))) return true;

        }
        return false;
    }
}
