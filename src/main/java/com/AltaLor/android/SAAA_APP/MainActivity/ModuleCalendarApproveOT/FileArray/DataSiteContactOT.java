/*
 * Pairs a value (item_value, via getId) with its text (item_text, via getName and toString);
 * either part can be replaced later through the setters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

import java.util.Objects;

public class DataSiteContactOT {
    private String item_value;
    private String item_text;

    public DataSiteContactOT(String item_value, String item_text) {
        this.item_value = item_value;
        this.item_text = item_text;
    }

    //ตัวนี้ช่วย check ว่ามันซ้ำป่าว กรณีใส่ค่าซ้ำมันจะไม่ใส่ให้
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DataSiteContactOT) {
            // Both text and value must match. Text is compared with String.equals on the other
            // item's name, so that name must not be null; value is compared with Objects.equals,
            // where two nulls match. Any other type gives false.
            DataSiteContactOT c = (DataSiteContactOT) obj;
            if (c.getName().equals(item_text) && Objects.equals(c.getId(), item_value)) return true;
        }

        return false;
    }

    public String getId() {
        return item_value;
    }
    public String getName() {
        return item_text;
    }
    public void setId(String id) {
        this.item_value = id;
    }
    public void setName(String name) {
        this.item_text = name;
    }

    //ตัวนี้จะบังคับใส่ค่า string ของ  ArrayAdapter
    @Override
    public String toString() {
        return item_text;
    }
}
