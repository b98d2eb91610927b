/*
 * Represents one district choice: an id in item_value, display text in item_text and a province
 * id. toString returns the text, so lists that render items through toString show the name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

public class ArrayDistrict {
    private String item_value;
    private String item_text;

    //ชื่อตัวแปรให้ชื่อว่า province_id
    private String province_id;

    public ArrayDistrict(String item_value, String item_text, String province_id) {
        this.item_value = item_value;
        this.item_text = item_text;
        //ตัวแปรให้ชื่อว่า province_id
        this.province_id = province_id;
    }

    public String getId() {
        return item_value;
    }
    public String getName() {
        return item_text;
    }
    //getter
    public String getprovince_id() {
        return province_id;
    }

    public void setId(String item_value) {
        this.item_value = item_value;
    }
    public void setName(String item_text) {
        this.item_text = item_text;
    }

    @Override
    public String toString() {
        return item_text;
    }
    @Override
    public boolean equals(Object item) {
        if (item instanceof ArrayDistrict) {
            ArrayDistrict normal = (ArrayDistrict) item;
            String otherId = normal.getId();
            return normal.getName().equals(item_text)
                    && (item_value == null ? otherId == null : item_value.equals(otherId));
        }
        return false;
    }
    @Override
    public int hashCode() {
        // Example: text "a" and id "b" give 31*97+98 = 3105.
        int result = item_text == null ? 0 : item_text.hashCode();
        return 31 * result + (item_value == null ? 0 : item_value.hashCode());
    }
}
