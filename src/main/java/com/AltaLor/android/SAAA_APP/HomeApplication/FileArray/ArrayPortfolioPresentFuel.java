/*
 * Holds five strings for one node: its name, a date with its value, and a month with its value,
 * all set in the constructor and read through getters.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileArray;

public class ArrayPortfolioPresentFuel {

    private String node_name_th;
    /**
     * Dates and values are kept as text in pairs: max_date goes with value_date and last_month
     * with value_month.
     */
    private String max_date;
    private String value_date;
    private String last_month;
    private String value_month;


    /**
     * All five parameters are strings, so a swapped pair, such as a date given in place of its
     * value, still compiles; keep the declared order.
     */
    public ArrayPortfolioPresentFuel(String node_name_th,String max_date,String value_date,String last_month,String value_month){
        this.node_name_th = node_name_th;
        this.max_date = max_date;
        this.value_date = value_date;
        this.last_month = last_month;
        this.value_month = value_month;
    }
    public String getlast_month(){
        return this.last_month;
    }
    public String getmax_date(){
        return this.max_date;
    }
    public String getnode_name_th(){
        return this.node_name_th;
    }
    public String getvalue_date(){
        return this.value_date;
    }
    public String getvalue_month(){
        return this.value_month;
    }
}
