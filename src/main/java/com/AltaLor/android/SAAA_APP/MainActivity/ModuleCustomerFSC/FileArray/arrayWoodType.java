/*
 * Pairs a value with display text for a wood-type choice. Two instances are equal when both text
 * and value match, and toString yields the text for display.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

public class arrayWoodType {
    private String item_value;
    private String item_text;

    public arrayWoodType(String item_value, String item_text) {
        this.item_value = item_value;
        this.item_text = item_text;
    }

    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        if (o instanceof arrayWoodType) {
            arrayWoodType temp = (arrayWoodType) o;
            // Text is compared by calling equals on the other object's name, so that name must be
            // non-null. Values are compared null-safely, so two null values count as equal.
            equals = equals || temp.getName().equals(item_text)
                    && (item_value == null ? temp.getId() == null : item_value.equals(temp.getId()));
        }
        return equals;
    }

    public String getId() {
        return item_value;
    }

    public String getName() {
        return item_text;
    }

    public void setId(String id) {
        item_value = id;
    }

    public void setName(String name) {
        item_text = name;
    }

    @Override
    public String toString() {
        return item_text;
    }
}
