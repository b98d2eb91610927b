/*
 * Holds one row of a history listing as twelve strings that are set by the constructor and read
 * back through getters. There are no setters, so a row does not change after creation.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

public class ArrayListingHistoryQWS {
    private String seq_head, head_docno, wc_spec, branch_id, typeApprove, specName, ApproveStatusId, approveStatus, receiveDate, receiveTime, DateOut, StepNo;
    /**
     * The parameter order differs from the field order: StepNo is the seventh argument, between
     * specName and ApproveStatusId, although its field is declared last. Callers must follow this
     * parameter list rather than the field declarations.
     */
    public ArrayListingHistoryQWS(
            String seq_head, String head_docno, String wc_spec, String branch_id,
            String typeApprove, String specName, String StepNo, String ApproveStatusId,
            String approveStatus, String receiveDate, String receiveTime, String DateOut
    ){
        this.seq_head = seq_head;
        this.head_docno = head_docno;
        this.wc_spec = wc_spec;
        this.branch_id = branch_id;
        this.typeApprove = typeApprove;
        this.specName = specName;
        this.ApproveStatusId = ApproveStatusId;
        this.approveStatus = approveStatus;
        this.receiveDate = receiveDate;
        this.receiveTime = receiveTime;
        this.DateOut = DateOut;
        this.StepNo = StepNo;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public String getApproveStatusId() {
        return ApproveStatusId;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public String getDateOut() {
        return DateOut;
    }

    public String getHead_docno() {
        return head_docno;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getSpecName() {
        return specName;
    }

    public String getStepNo() {
        return StepNo;
    }

    public String getTypeApprove() {
        return typeApprove;
    }

    public String getWc_spec() {
        return wc_spec;
    }

    /**
     * This getter is spelled with a lowercase s after get, unlike the other getters in this class.
     */
    public String getseq_head() {
        return seq_head;
    }
}
