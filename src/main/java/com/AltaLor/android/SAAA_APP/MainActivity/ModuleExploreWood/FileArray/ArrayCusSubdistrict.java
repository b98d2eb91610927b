/*
 * Holds a subdistrict as an id, a display name and the id of its district, which is set only by
 * the constructor and read through getdistrict_id. Equality compares name and id alone and ignores
 * the district id. toString returns the name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

public class ArrayCusSubdistrict {
    private String district_id;
    private String item_text;
    private String item_value;

    /**
     * The order is id, name, then district id, the same pattern ArrayCusDistrict uses for its
     * parent id.
     */
    public ArrayCusSubdistrict(String _item_value, String _item_text, String _district_id) {
        this.item_value = _item_value;
        this.item_text = _item_text;
        this.district_id = _district_id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ArrayCusSubdistrict) {
            ArrayCusSubdistrict subdistrict = (ArrayCusSubdistrict) obj;
            // Ids match when both are null or equal. The other subdistrict's name must be
            // non-null, since equals is called on it.
            if (subdistrict.getName().equals(this.item_text)
                    && (subdistrict.getId() == this.item_value || (subdistrict.getId() != null && subdistrict.getId().equals(this.item_value)))) {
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

    public String getdistrict_id() {
        return this.district_id;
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
