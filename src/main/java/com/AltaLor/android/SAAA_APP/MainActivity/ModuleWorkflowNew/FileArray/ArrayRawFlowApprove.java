/*
 * Stores one approver entry of a flow as four text values that are set once in the constructor and
 * read back through getters; nothing is parsed, so the status and date keep whatever format the
 * caller supplied and may be null or empty.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * One approver of a flow: name, status, comment and date.
 */
public class ArrayRawFlowApprove {
    private String nameApprove;
    private String statusApprove;
    private String commentApprove;
    private String dateTimeApprove;

    public ArrayRawFlowApprove(String nameApprove, String statusApprove, String commentApprove, String dateTimeApprove) {
        this.nameApprove = nameApprove;
        this.statusApprove = statusApprove;
        this.commentApprove = commentApprove;
        this.dateTimeApprove = dateTimeApprove;
    }

    public String getNameApprove() {
        return nameApprove;
    }

    public String getStatusApprove() {
        return statusApprove;
    }

    public String getCommentApprove() {
        return commentApprove;
    }

    public String getDateTimeApprove() {
        return dateTimeApprove;
    }
}
