/*
 * Holds one bar of the nursery sales chart together with the document, site, date and stock
 * objective details it came with. All values are set once by the constructor and only read back
 * through getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * One bar of the nursery sales chart: its x position, sold quantity and document and site details.
 */
public class ArrayValueBarNursery {
    /**
     * x and valueSale are floats, so a bar entry can be built from them directly. The other fields
     * are strings kept exactly as received, with no parsing or checking.
     */
    private float x;
    private float valueSale;
    private String doc_po;
    private String doc_no;
    private String level_id;
    private String level_name;
    /**
     * The date stays a String in whatever format it arrived in, and nothing here parses it.
     */
    private String trans_date;
    private String stock_objective;
    /**
     * The objective code and its readable name are kept side by side, so the code can be used for
     * logic and the name for display without a lookup.
     */
    private String stock_objective_name;

    public ArrayValueBarNursery(float x, float valueSale, String doc_po, String doc_no, String level_id, String level_name, String trans_date, String stock_objective, String stock_objective_name) {
        this.x = x;
        this.valueSale = valueSale;
        this.doc_po = doc_po;
        this.doc_no = doc_no;
        this.level_id = level_id;
        this.level_name = level_name;
        this.trans_date = trans_date;
        this.stock_objective = stock_objective;
        this.stock_objective_name = stock_objective_name;
    }

    public float getX() {
        return x;
    }

    public float getvalueSale() {
        return valueSale;
    }

    public String getdoc_po() {
        return doc_po;
    }

    public String getdoc_no() {
        return doc_no;
    }

    public String getlevel_id() {
        return level_id;
    }

    public String getlevel_name() {
        return level_name;
    }

    public String gettrans_date() {
        return trans_date;
    }

    public String getstock_objective() {
        return stock_objective;
    }

    public String getstock_objective_name() {
        return stock_objective_name;
    }
}
