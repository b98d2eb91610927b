/*
 * Holds a value and an operate date string, shaped like ArrayPortfolioOldSapling; EventDayCustomer
 * keeps a list of these per day.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileArray;

public class ArrayPortfolioOldWood {

    private String value;
    private String operate_date;

    public ArrayPortfolioOldWood(String value,String operate_date){
        this.value = value;
        this.operate_date = operate_date;
    }
    public String getoperate_date(){
        return this.operate_date;
    }
    public String getvalue(){
        return this.value;
    }

}
