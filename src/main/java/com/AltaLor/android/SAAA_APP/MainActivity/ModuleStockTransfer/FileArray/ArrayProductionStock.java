/*
 * Holds one product line under a DO in the stock listing. It has fourteen text fields with a
 * getter for each, and is the leaf of the company, PO, DO tree.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray;

/**
 * One product line of a DO in the stock listing, as the server sends it (texts shown as they are).
 */
public class ArrayProductionStock {
    /**
     * Quantities, prices, dates and day counts are all strings, so any sum or comparison has to
     * parse them where it is done.
     */
    private String prod_type_name, prod_name, full_name, tel, show_user, quantity_rec, show_prod_price, show_quan_price,
            max_date_active_show, sty_item, quan_active, quan_bal, show_quan_price_bal, dd_day;

    /**
     * Fourteen positional String parameters, stored one to one. The call site must follow exactly
     * this order, since swapping any two still compiles.
     */
    public ArrayProductionStock(String prod_type_name, String prod_name, String full_name, String tel, String show_user,
                                String quantity_rec, String show_prod_price, String show_quan_price,
                                String max_date_active_show, String sty_item, String quan_active, String quan_bal,
                                String show_quan_price_bal, String dd_day) {
        this.prod_type_name = prod_type_name;
        this.prod_name = prod_name;
        this.full_name = full_name;
        this.tel = tel;
        this.show_user = show_user;
        this.quantity_rec = quantity_rec;
        this.show_prod_price = show_prod_price;
        this.show_quan_price = show_quan_price;
        this.max_date_active_show = max_date_active_show;
        this.sty_item = sty_item;
        this.quan_active = quan_active;
        this.quan_bal = quan_bal;
        this.show_quan_price_bal = show_quan_price_bal;
        this.dd_day = dd_day;
    }

    public String getprod_type_name() {
        return prod_type_name;
    }

    public String getprod_name() {
        return prod_name;
    }

    public String getfull_name() {
        return full_name;
    }

    public String gettel() {
        return tel;
    }

    public String getshow_user() {
        return show_user;
    }

    public String getquantity_rec() {
        return quantity_rec;
    }

    public String getshow_prod_price() {
        return show_prod_price;
    }

    public String getshow_quan_price() {
        return show_quan_price;
    }

    public String getmax_date_active_show() {
        return max_date_active_show;
    }

    public String getsty_item() {
        return sty_item;
    }

    public String getquan_active() {
        return quan_active;
    }

    public String getquan_bal() {
        return quan_bal;
    }

    public String getshow_quan_price_bal() {
        return show_quan_price_bal;
    }

    public String getdd_day() {
        return dd_day;
    }
}
