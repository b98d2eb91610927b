/*
 * Holds a district as an id (item_value), a display name (item_text) and the id of its province.
 * Equality looks only at name and id, so two districts that differ only in province id count as
 * equal. The province id has a getter but no setter, and toString gives the name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

public class ArrayCusDistrict {
    private String item_text;
    private String item_value;
    private String province_id;

    /**
     * Arguments come id first, then name, then province id.
     */
    public ArrayCusDistrict(String _item_value, String _item_text, String _province_id) {
        this.item_value = _item_value;
        this.item_text = _item_text;
        this.province_id = _province_id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ArrayCusDistrict) {
            ArrayCusDistrict district = (ArrayCusDistrict) obj;
            // The other district's name must be non-null, because its equals is called.
            if (district.getName().equals(this.item_text)
                    && (district.getId() == this.item_value || (district.getId() != null && district.getId().equals(this.item_value)))) {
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

    public String getprovince_id() {
        return this.province_id;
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
