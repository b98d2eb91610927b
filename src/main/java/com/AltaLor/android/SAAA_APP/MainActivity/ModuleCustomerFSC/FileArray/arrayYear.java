/*
 * The same value-and-text pair as the wood-type class, used here for year choices, with identical
 * equality and display rules.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

public class arrayYear {
    private String item_value;
    private String item_text;

    public arrayYear(String id, String name) {
        this.item_value = id;
        this.item_text = name;
    }

    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        if (o instanceof arrayYear) {
            arrayYear temp = (arrayYear) o;
            // Equal only if the names match, with the other object's name required to be non-null,
            // and the ids match or are both null. Calling setId or setName afterwards changes this
            // result.
            equals = equals || temp.getName().equals(item_text)
                    && (item_value == null ? temp.getId() == null : item_value.equals(temp.getId()));
        }
        return equals;
    }


    @Override
    public String toString() {
        return item_text;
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
}
