/*
 * Represents one listing row for the recheck screen: customer, branch, sequence and weight
 * strings, plus head values, ArrayItemValueRecheck items and cut sums. The constructor sets every
 * field, and afterwards only StatusApprove can be replaced, through setStatusApprove.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

import java.util.ArrayList;

public class ArrayListingItemReCheckQWS {

    /**
     * approve_status keeps the status given at construction even after setStatusApprove changes
     * StatusApprove, because the two are separate fields.
     */
    private String customer_name, branch_name, approve_status;
    private String customer_id, seq_no;
    private String weight_gt, weight_bdt, moisture, cut_bdt, weight_bdt_net;

    public ArrayListingItemReCheckQWS(String customer_name, String branch_name, String approve_status
            , String customer_id, String seq_no, String weight_gt, String weight_bdt, String moisture, String cut_bdt, String weight_bdt_net,
                                      ArrayList<ArrayHeadValue> arrayHeadValues, ArrayList<ArrayItemValueRecheck> arrayItemValues, String StatusApprove, ArrayList<ArraySumValueCut> arraySumValueCuts) {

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
        // These assignments replace the empty lists made by the field initializers, which run
        // before the body, so a null argument yields a null list rather than an empty one.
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

    /**
     * Returns the stored list, not a copy, so changes the caller makes show up in this row.
     */
    public ArrayList<ArrayItemValueRecheck> getArrayItemValues() {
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

    private String StatusApprove;
    private ArrayList<ArrayItemValueRecheck> arrayItemValues = new ArrayList<>();

    public String getWeight_bdt() {
        return weight_bdt;
    }

    public String getWeight_bdt_net() {
        return weight_bdt_net;
    }

    public String getStatusApprove() {
        return StatusApprove;
    }

    public String getWeight_gt() {
        return weight_gt;
    }

    /**
     * Replaces only StatusApprove; the lists and the other strings stay as constructed.
     */
    public void setStatusApprove(String statusApprove) {
        StatusApprove = statusApprove;
    }

    /**
     * This field has no initializer, so it is exactly the list passed in, including null.
     */
    private ArrayList<ArraySumValueCut> arraySumValueCuts;

}
