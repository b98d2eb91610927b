/*
 * Holds one listing row for the approve screen: text fields for the customer, branch, sequence and
 * weight figures, plus three lists of head values, approve item values and cut sums. The
 * constructor fixes every value, and afterwards only StatusApprove can change, through
 * setStatusApprove. Numbers stay as strings, with no parsing or checks here.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

import java.util.ArrayList;

/**
 * approve_status and StatusApprove are two separate fields: the constructor fills each from its
 * own argument, and only StatusApprove has a setter.
 */
public class ArrayListingItemApproveQWS {    private String customer_name, branch_name, approve_status;
    private String customer_id, seq_no;
    private String weight_gt, weight_bdt, moisture, cut_bdt, weight_bdt_net;    public ArrayListingItemApproveQWS(String customer_name, String branch_name, String approve_status
            , String customer_id, String seq_no, String weight_gt, String weight_bdt, String moisture, String cut_bdt, String weight_bdt_net,
                                      ArrayList<ArrayHeadValue> arrayHeadValues, ArrayList<ArrayItemValueApprove> arrayItemValues, String StatusApprove, ArrayList<ArraySumValueCut> arraySumValueCuts) {
        this.customer_name = customer_name;
        this.branch_name = branch_name;
        this.approve_status = approve_status;
        this.customer_id = customer_id;
        this.seq_no = seq_no;
        this.weight_gt = weight_gt;
        this.weight_bdt = weight_bdt;
        this.moisture = moisture;        this.cut_bdt = cut_bdt;
        this.weight_bdt_net = weight_bdt_net;
        // The list arguments replace the empty lists that the field initializers create, because
        // those initializers run before this body. Passing null therefore leaves the field null,
        // not empty.
        this.arrayHeadValues = arrayHeadValues;
        this.arrayItemValues = arrayItemValues;
        this.StatusApprove = StatusApprove;
        this.arraySumValueCuts = arraySumValueCuts;
    }    private ArrayList<ArrayHeadValue> arrayHeadValues = new ArrayList<>();     public String getApprove_status() {
        return approve_status;
    }    public ArrayList<ArrayHeadValue> getArrayHeadValues() { return arrayHeadValues; }    public ArrayList<ArrayItemValueApprove> getArrayItemValues() { return arrayItemValues; }    public ArrayList<ArraySumValueCut> getArraySumValueCuts() {
        return arraySumValueCuts;
    }    private ArrayList<ArrayItemValueApprove> arrayItemValues = new ArrayList<>();    private String StatusApprove;    public String getBranch_name() {
        return branch_name;
    }    public String getCustomer_id() {
        return customer_id;
    }    public String getCustomer_name() {
        return customer_name;
    }

    public String getCut_bdt() {
        return cut_bdt;
    }    public String getMoisture() {
        return moisture;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getStatusApprove() {
        return StatusApprove;
    }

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
    }    private ArrayList<ArraySumValueCut> arraySumValueCuts;}
