/*
 * Represents one site option as an id with display text; two instances are equal when both strings
 * match, and hashCode follows the same two fields.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray;

public class DataSiteContact {
    private String item_value, item_text;
    public DataSiteContact(String item_value, String item_text){
        this.item_value = item_value;
        this.item_text = item_text;
    }
    public String getId() {
        return item_value;
    }

    public String getName() {
        return item_text;
    }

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
        if (o instanceof DataSiteContact){
            DataSiteContact obj = (DataSiteContact) o;
            if (obj.getName().equals(this.item_text) && (item_value == null ? obj.getId() == null : item_value.equals(obj.getId()))) return true;
        }
        return false;
    }
    @Override
    public int hashCode() {
        // h starts from the id hash and the text hash is added after scaling: id null and text "A"
        // give 31 * 0 + 65 = 65.
        int h = item_value == null ? 0 : item_value.hashCode();
        return 31 * h + (item_text == null ? 0 : item_text.hashCode());
    }
}
