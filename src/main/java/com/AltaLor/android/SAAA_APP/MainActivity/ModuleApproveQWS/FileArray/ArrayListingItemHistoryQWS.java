/*
 * Carries one listing row for the history screen, with the same text fields and head and cut lists
 * as the approve row, but with ArrayItemValueHistory entries as its items. The constructor sets
 * all state, and setStatusApprove is the only way to change a field afterwards.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

import java.util.ArrayList;

public class ArrayListingItemHistoryQWS {

    /**
     * Weights, moisture and cut are stored as the strings given. Nothing here parses them, so any
     * format or null passes through unchanged.
     */
    private String customer_name, branch_name, approve_status;
    private String customer_id, seq_no;
    private String weight_gt, weight_bdt, moisture, cut_bdt, weight_bdt_net;

    public ArrayListingItemHistoryQWS(String customer_name, String branch_name, String approve_status
            , String customer_id, String seq_no, String weight_gt, String weight_bdt, String moisture, String cut_bdt, String weight_bdt_net,
                                      ArrayList<ArrayHeadValue> arrayHeadValues, ArrayList<ArrayItemValueHistory> arrayItemValues, String StatusApprove, ArrayList<ArraySumValueCut> arraySumValueCuts) {

        this.customer_name = customer_name;
        this.branch_name = branch_name;
        this.approve_status = approve_status;
        this.customer_id = customer_id;
        this.seq_no = seq_no;
        this.weight_gt = weight_gt;
        this.weight_bdt = weight_bdt;
        this.moisture = moisture;
        this.cut_bdt = cut_bdt;
        this.weight_bdt_net = weight_bdt_net;
        // Assigning the list arguments overwrites the empty lists from the field initializers,
        // because initializers run first. A null argument leaves the field null.
        this.arrayHeadValues = arrayHeadValues;
        this.arrayItemValues = arrayItemValues;
        this.StatusApprove = StatusApprove;
        this.arraySumValueCuts = arraySumValueCuts;
    }

    private ArrayList<ArrayHeadValue> arrayHeadValues = new ArrayList<>();

    public String getApprove_status() {
        return approve_status;
    }

    public ArrayList<ArrayHeadValue> getArrayHeadValues() {
        return arrayHeadValues;
    }

    public ArrayList<ArrayItemValueHistory> getArrayItemValues() {
        return arrayItemValues;
    }

    public ArrayList<ArraySumValueCut> getArraySumValueCuts() {
        return arraySumValueCuts;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCut_bdt() {
        return cut_bdt;
    }

    public String getMoisture() {
        return moisture;
    }

    public String getSeq_no() {
        return seq_no;
    }


    /**
     * This initializer runs before the constructor body even though it comes after the constructor
     * in the source, so the constructor's assignment wins.
     */
    private ArrayList<ArrayItemValueHistory> arrayItemValues = new ArrayList<>();
    public String getStatusApprove() {
        return StatusApprove;
    }
    private String StatusApprove;

    public String getWeight_bdt() {
        return weight_bdt;
    }

    public String getWeight_bdt_net() {
        return weight_bdt_net;
    }

    public String getWeight_gt() {
        return weight_gt;
    }

    public void setStatusApprove(String statusApprove) {
        StatusApprove = statusApprove;
    }
    /**
     * Unlike the other two lists, this field has no initializer, so it holds exactly the list
     * passed to the constructor.
     */
    private ArrayList<ArraySumValueCut> arraySumValueCuts;
}
