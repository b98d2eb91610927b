/*
 * Holds one DO of the stock listing: document number, receive date, stock type name and the
 * product lines received under it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray;

import java.util.ArrayList;

/**
 * One DO (delivery order) of a PO in the stock listing, with its product lines (kept by reference).
 */
public class ArrayGroupDO {
    /**
     * The date and names stay as received strings; nothing is parsed here.
     */
    private String doc_do, rec_date, stock_type_name;
    private ArrayList<ArrayProductionStock> arrayProductionStocks;

    /**
     * Three strings, then the list. The strings share a type, so the caller must pass them in this
     * order.
     */
    public ArrayGroupDO(String doc_do, String rec_date, String stock_type_name, ArrayList<ArrayProductionStock> arrayProductionStocks) {
        this.doc_do = doc_do;
        this.rec_date = rec_date;
        this.stock_type_name = stock_type_name;
        this.arrayProductionStocks = arrayProductionStocks;
    }

    public String getdoc_do() {
        return doc_do;
    }

    public String getrec_date() {
        return rec_date;
    }

    public String getstock_type_name() {
        return stock_type_name;
    }

    public ArrayList<ArrayProductionStock> getarrayProductionStocks() {
        return arrayProductionStocks;
    }
}
