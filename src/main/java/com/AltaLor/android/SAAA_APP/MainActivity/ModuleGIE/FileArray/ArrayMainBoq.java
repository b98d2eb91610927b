/*
 * Bill-of-quantities header: sequence and BOQ numbers, project name, operate and end dates,
 * location id and name, contract number, plus three lists for owners, ArrayHeadBoq sections and
 * ArrayFileBOQ attachments. Each ArrayHeadBoq in turn holds its ArrayItemBoq lines. All eleven
 * fields are set by the constructor, and none changes afterwards.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayMainBoq implements Serializable {
    private String seq_no;
    private String boq_no;
    private String project_name;
    /**
     * Dates are kept as strings exactly as passed; no parsing happens here, and nothing checks the
     * order of operate_date and end_date.
     */
    private String operate_date;
    private String end_date;
    private String location_id;
    private String location_name;
    private String contract_no;
    private ArrayList<ArrayOwnerBoq> arrayOwnerBoqs;
    private ArrayList<ArrayHeadBoq> arrayHeadBoqs;
    private ArrayList<ArrayFileBOQ> arrayFileBOQS;

    public ArrayMainBoq(String seq_no, String boq_no, String project_name, String operate_date, String end_date, String location_id, String location_name, String contract_no, ArrayList<ArrayOwnerBoq> arrayOwnerBoqs, ArrayList<ArrayHeadBoq> arrayHeadBoqs, ArrayList<ArrayFileBOQ> arrayFileBOQS) {
        this.seq_no = seq_no;
        this.boq_no = boq_no;
        this.project_name = project_name;
        this.operate_date = operate_date;
        this.end_date = end_date;
        this.location_id = location_id;
        this.location_name = location_name;
        this.contract_no = contract_no;
        this.arrayOwnerBoqs = arrayOwnerBoqs;
        this.arrayHeadBoqs = arrayHeadBoqs;
        this.arrayFileBOQS = arrayFileBOQS;
    }

    /**
     * The three list getters return the constructor's references, so callers share those lists
     * with this object.
     */
    public ArrayList<ArrayFileBOQ> getArrayFileBOQS() {
        return arrayFileBOQS;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getBoq_no() {
        return boq_no;
    }

    public ArrayList<ArrayOwnerBoq> getArrayOwnerBoqs() {
        return arrayOwnerBoqs;
    }

    public ArrayList<ArrayHeadBoq> getArrayHeadBoqs() {
        return arrayHeadBoqs;
    }

}
