/*
 * Carries a position id and its text as a standalone type; equals accepts only this type, so it
 * never equals the non-filter position class even with the same fields.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray;

public class DataPositionContactFilter {
    private String item_value, item_text;
    public DataPositionContactFilter(String item_value, String item_text){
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
        if (o instanceof DataPositionContactFilter){
            DataPositionContactFilter obj = (DataPositionContactFilter) o;
            if (obj.getName().equals(this.item_text) && (item_value == null ? obj.getId() == null : item_value.equals(obj.getId()))) return true;
        }
        return false;
    }
    @Override
    public int hashCode() {
        // Text first: text "A" and id "1" give 31 * 65 + 49 = 2064.
        int result = item_text != null ? item_text.hashCode() : 0;
        return 31 * result + (item_value != null ? item_value.hashCode() : 0);
    }
}
