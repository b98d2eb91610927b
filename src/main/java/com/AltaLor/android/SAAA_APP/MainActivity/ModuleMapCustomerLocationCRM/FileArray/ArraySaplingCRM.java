package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

/**
 * A customer's sapling portfolio: last delivery date and amount, last month and its amount.
 * Fields are named as the server's JSON keys (read with Gson).
 */
public class ArraySaplingCRM {
    private String max_date;
    private String value_date;
    private String last_month;
    private String value_month;

    public String getmax_date() {
        return max_date;
    }

    public String getvalue_date() {
        return value_date;
    }

    public String getlast_month() {
        return last_month;
    }

    public String getvalue_month() {
        return value_month;
    }
}
