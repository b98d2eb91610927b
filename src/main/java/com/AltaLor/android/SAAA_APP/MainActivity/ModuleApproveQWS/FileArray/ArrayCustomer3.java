/*
 * Holds one customer row as five strings set once by the constructor and read back through
 * getters. There are no setters, so an instance does not change after creation, and any null
 * passed in is returned as is.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

public class ArrayCustomer3 {
    private String id, customer_id, customer_name, title_item, bg_color;

    public ArrayCustomer3(String id, String customer_id , String customer_name, String title_item, String bg_color) {
        this.id = id;
        this.customer_id = customer_id;
        this.customer_name = customer_name;
        this.title_item = title_item;
        this.bg_color = bg_color;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getId() {
        return id;
    }

    public String getTitle_item() {
        return title_item;
    }
}
