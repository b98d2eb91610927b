/*
 * Holds one row of three strings, a node name, a value and an operate date, with the same shape
 * and getters as ArrayPortfolioOldFuel.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileArray;

public class ArrayPortfolioOldSumFuel {

    private String node_name_th;
    private String value;
    private String operate_date;

    /**
     * value is kept as text, so any summing or parsing happens in the code that reads it.
     */
    public ArrayPortfolioOldSumFuel(String node_name_th,String value,String operate_date){
        this.node_name_th = node_name_th;
        this.value = value;
        this.operate_date = operate_date;
    }
    public String getnode_name_th(){
        return this.node_name_th;
    }
    public String getoperate_date(){
        return this.operate_date;
    }
    public String getvalue(){
        return this.value;
    }

}
