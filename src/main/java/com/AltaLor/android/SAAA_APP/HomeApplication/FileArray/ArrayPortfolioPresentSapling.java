/*
 * Holds four strings, a date with its value and a month with its value, shaped like
 * ArrayPortfolioPresentFuel but without a node name.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileArray;

public class ArrayPortfolioPresentSapling {

    private String max_date;
    private String value_date;
    private String last_month;
    private String value_month;


    /**
     * The order is max_date, value_date, last_month, value_month; since every argument is a
     * String, a mistake here is not caught by the compiler.
     */
    public ArrayPortfolioPresentSapling(String max_date,String value_date,String last_month,String value_month){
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
    public String getvalue_date(){
        return this.value_date;
    }
    public String getvalue_month(){
        return this.value_month;
    }
}
