/*
 * Holds a province as an id (item_value) and a display name (item_text), both changeable.
 * Instances are equal when their names match and their ids are equal or both null, and toString
 * yields the name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

public class ArrayCusProvince {
    private String item_text;
    private String item_value;

    /**
     * The id comes before the name, which is the reverse of the field declarations.
     */
    public ArrayCusProvince(String _item_value, String _item_text) {
        this.item_value = _item_value;
        this.item_text = _item_text;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ArrayCusProvince) {
            ArrayCusProvince province = (ArrayCusProvince) obj;
            // Two null ids match through the reference check. A null name on the other object
            // makes its equals call throw.
            if (province.getName().equals(this.item_text)
                    && (province.getId() == this.item_value || (province.getId() != null && province.getId().equals(this.item_value)))) {
                return true;
            }
            return false;
        }
        return false;
    }

    public String getId() {
        return this.item_value;
    }

    public String getName() {
        return this.item_text;
    }

    public void setId(String _item_value) {
        this.item_value = _item_value;
    }

    public void setName(String _item_text) {
        this.item_text = _item_text;
    }

    public String toString() {
        return this.item_text;
    }
}
