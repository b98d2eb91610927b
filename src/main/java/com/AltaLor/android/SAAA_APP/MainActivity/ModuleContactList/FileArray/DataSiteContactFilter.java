/*
 * Keeps a site id-and-text pair as a type separate from the non-filter site class, so equals
 * between the two always returns false.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray;

public class DataSiteContactFilter {
    private String item_value, item_text;
    public DataSiteContactFilter(String item_value, String item_text){
        this.item_value = item_value;
        this.item_text = item_text;
    }
    public String getId() {
        return item_value;
    }

    public String getName() {
        return item_text;
    }

    /**
     * Changing the id alters the hash, so do it only while the object is outside any hashed
     * collection.
     */
    public void setId(String item_value) {
        this.item_value = item_value;
    }

    public void setName(String item_text) {
        this.item_text = item_text;
    }

    @Override
    public String toString() {
        return this.item_text;
    }
    @Override
    public boolean equals(Object o) {
        if (o instanceof DataSiteContactFilter){
            DataSiteContactFilter obj = (DataSiteContactFilter) o;
            // A match requires equal text and an equal id, with the id compared null-safely.
            if (obj.getName().equals(this.item_text) && (item_value == null ? obj.getId() == null : item_value.equals(obj.getId()))) return true;
        }
        return false;
    }
    @Override
    public int hashCode() {
        // Text "A", id "1": 31 * 65 + 49 = 2064.
        int result = item_text == null ? 0 : item_text.hashCode();
        return 31 * result + (item_value == null ? 0 : item_value.hashCode());
    }
}
