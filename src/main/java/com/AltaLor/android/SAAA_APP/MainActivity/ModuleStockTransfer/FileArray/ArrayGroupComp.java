/*
 * Holds one company row of the stock listing: id, name, five totals kept as the strings received,
 * and the PO groups under it. Each PO group holds DO groups, which in turn hold product lines.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray;

import java.util.ArrayList;

/**
 * One company of the stock listing: its totals as the server formats them and its PO groups
 * (kept by reference).
 */
public class ArrayGroupComp {
    /**
     * The totals are plain strings, so nothing here adds or compares them; they are shown as
     * received.
     */
    private String comp_id, comp_name, sum_com_prod_quan, sum_com_prod_active, sum_com_prod_bal, sum_com_quan_price,
            sum_com_quan_price_bal;
    private ArrayList<ArrayGroupPO> arrayGroupPOS;

    /**
     * Seven strings come first in a fixed order. They share one type, so swapping two arguments
     * compiles but shows a total under the wrong label.
     */
    public ArrayGroupComp(String comp_id, String comp_name, String sum_com_prod_quan, String sum_com_prod_active,
                          String sum_com_prod_bal, String sum_com_quan_price, String sum_com_quan_price_bal,
                          ArrayList<ArrayGroupPO> arrayGroupPOS) {
        this.comp_id = comp_id;
        this.comp_name = comp_name;
        this.sum_com_prod_quan = sum_com_prod_quan;
        this.sum_com_prod_active = sum_com_prod_active;
        this.sum_com_prod_bal = sum_com_prod_bal;
        this.sum_com_quan_price = sum_com_quan_price;
        this.sum_com_quan_price_bal = sum_com_quan_price_bal;
        this.arrayGroupPOS = arrayGroupPOS;
    }

    public String getcomp_name() {
        return comp_name;
    }

    public String getsum_com_prod_quan() {
        return sum_com_prod_quan;
    }

    public String getsum_com_prod_active() {
        return sum_com_prod_active;
    }

    public String getsum_com_prod_bal() {
        return sum_com_prod_bal;
    }

    public String getsum_com_quan_price() {
        return sum_com_quan_price;
    }

    public String getsum_com_quan_price_bal() {
        return sum_com_quan_price_bal;
    }

    public ArrayList<ArrayGroupPO> getarrayGroupPOS() {
        return arrayGroupPOS;
    }
}
