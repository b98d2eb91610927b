/*
 * Holds one approval flow with its approvers, all fixed at construction. The dates and the status
 * are plain strings that nothing here parses. The approver list is kept by reference and returned
 * as is, so a caller that changes it changes this flow as well.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

import java.util.ArrayList;

/**
 * One approval flow of the document (DocumentFlowApprove) with its approvers.
 */
public class ArrayFlowApprove {
    private String document_topic;
    private String sender;
    private String sender_img;
    private String sent_date;
    private String approve_status;
    private String latest_approval_date;
    /**
     * Holds the approvers of this flow; the getter uses lowercase spelling and returns this same
     * list.
     */
    private ArrayList<ArrayRawFlowApprove> arrayRawFlowApproves;

    public ArrayFlowApprove(String document_topic, String sender, String sender_img, String sent_date, String approve_status, String latest_approval_date, ArrayList<ArrayRawFlowApprove> arrayRawFlowApproves) {
        this.document_topic = document_topic;
        this.sender = sender;
        this.sender_img = sender_img;
        this.sent_date = sent_date;
        this.approve_status = approve_status;
        this.latest_approval_date = latest_approval_date;
        this.arrayRawFlowApproves = arrayRawFlowApproves;
    }

    public String getDocument_topic() {
        return document_topic;
    }

    public String getSent_date() {
        return sent_date;
    }

    public String getApprove_status() {
        return approve_status;
    }

    public String getLatest_approval_date() {
        return latest_approval_date;
    }

    public ArrayList<ArrayRawFlowApprove> getarrayRawFlowApproves() {
        return arrayRawFlowApproves;
    }
}
