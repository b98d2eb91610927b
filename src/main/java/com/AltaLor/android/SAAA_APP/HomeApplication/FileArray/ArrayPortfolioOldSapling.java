/*
 * Holds a value and an operate date string, with no node name; EventDayCustomer keeps a list of
 * these for each day.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileArray;

public class ArrayPortfolioOldSapling {

    private String value;
    private String operate_date;

    /**
     * Both arguments are strings, so passing them in the wrong order still compiles.
     */
    public ArrayPortfolioOldSapling(String value,String operate_date){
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
