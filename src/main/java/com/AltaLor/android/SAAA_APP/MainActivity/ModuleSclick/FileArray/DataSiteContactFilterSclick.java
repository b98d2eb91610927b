/*
 * Pairs one option's value with its display text. getId and setId work on item_value, and getName
 * and setName on item_text. toString returns the text alone, so printing shows the label, not the
 * value.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray;

import java.util.Objects;

public class DataSiteContactFilterSclick {
    private String item_value;
    private String item_text;

    public DataSiteContactFilterSclick(String item_value, String item_text) {
        this.item_value = item_value;
        this.item_text = item_text;
    }

    public String getId() {
        return this.item_value;
    }

    public String getName() {
        return this.item_text;
    }

    @Override
    public String toString() {
        return item_text;
    }

    /**
     * Updating the id changes equals results, since the value is compared together with the text.
     */
    public void setId(String item_value) {
        this.item_value = item_value;
    }

    public void setName(String item_text) {
        this.item_text = item_text;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DataSiteContactFilterSclick) {
            DataSiteContactFilterSclick c = (DataSiteContactFilterSclick) obj;
            // Both text and id must match; Objects.equals lets two null ids match, while the other
            // object's text must be non-null.
            if (c.getName().equals(item_text) && Objects.equals(c.getId(), item_value)) return true;
        }
        return false;
    }

}
