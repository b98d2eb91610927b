package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray;

/** One fuel type in a member's portfolio: last delivery date and amount, last month and its amount. */
public class ArrayFuelServer {
    private String node_name_th, max_date, value_date, last_month, value_month;

    public ArrayFuelServer(String node_name_th, String max_date, String value_date, String last_month, String value_month) {
        this.node_name_th = node_name_th;
        this.max_date = max_date;
        this.value_date = value_date;
        this.last_month = last_month;
        this.value_month = value_month;
    }

    public String getnode_name_th() { return node_name_th; }
    public String getmax_date() { return max_date; }
    public String getvalue_date() { return value_date; }
    public String getlast_month() { return last_month; }
    public String getvalue_month() { return value_month; }
}
