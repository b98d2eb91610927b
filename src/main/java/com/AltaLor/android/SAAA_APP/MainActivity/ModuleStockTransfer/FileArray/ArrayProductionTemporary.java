/*
 * Holds one product line of a temporary sale as ten strings. Six of them have getters: the full
 * name, the two quantities, the free quantity, the standard price and the total.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray;

/**
 * One product line of a temporary cash sale (transfer type 4), texts as the server sends them.
 */
public class ArrayProductionTemporary {
    /**
     * Amounts stay as received text; nothing here relates the total to quantity and price.
     */
    private String prod_id, prod_name, prod_grade, prod_full_name, prod_quan, bmac_prod_quan, bmac_prod_quan_free,
            bmac_standard_price, bmac_prod_price, bmac_total_price;

    /**
     * Ten positional String parameters. A swap of two still compiles, so the caller must match
     * this order.
     */
    public ArrayProductionTemporary(String prod_id, String prod_name, String prod_grade, String prod_full_name,
                                    String prod_quan, String bmac_prod_quan, String bmac_prod_quan_free,
                                    String bmac_standard_price, String bmac_prod_price, String bmac_total_price) {
        this.prod_id = prod_id;
        this.prod_name = prod_name;
        this.prod_grade = prod_grade;
        this.prod_full_name = prod_full_name;
        this.prod_quan = prod_quan;
        this.bmac_prod_quan = bmac_prod_quan;
        this.bmac_prod_quan_free = bmac_prod_quan_free;
        this.bmac_standard_price = bmac_standard_price;
        this.bmac_prod_price = bmac_prod_price;
        this.bmac_total_price = bmac_total_price;
    }

    public String getProd_full_name() {
        return prod_full_name;
    }

    public String getProd_quan() {
        return prod_quan;
    }

    public String getBmac_prod_quan() {
        return bmac_prod_quan;
    }

    public String getBmac_prod_quan_free() {
        return bmac_prod_quan_free;
    }

    public String getBmac_standard_price() {
        return bmac_standard_price;
    }

    public String getBmac_total_price() {
        return bmac_total_price;
    }
}
