/*
 * Groups queue entries under one mlm_id and mlm_name pair, keeping the list beside the id and name
 * it belongs to; values are only stored and read back, never computed.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray;

import java.util.ArrayList;

public class ArrayDataHeadCustomer{
    private String mlm_id;
    private String mlm_name;
    private ArrayList<ArrayDataQueueFeedStock> arrayDataQueueFeedStocks;
    public ArrayDataHeadCustomer(String mlm_id, String mlm_name,
                                 ArrayList<ArrayDataQueueFeedStock> arrayDataQueueFeedStocks) {
        this.mlm_id = mlm_id;
        this.mlm_name = mlm_name;
        // The list reference is kept as passed, so later changes to the caller's list show through
        // the getter.
        this.arrayDataQueueFeedStocks = arrayDataQueueFeedStocks;
    }

    public ArrayList<ArrayDataQueueFeedStock> getArrayDataQueueFeedStocks() {
        return arrayDataQueueFeedStocks;
    }
    public String getMlm_id() { return mlm_id; }
    public String getMlm_name() {
        return mlm_name;
    }
}
