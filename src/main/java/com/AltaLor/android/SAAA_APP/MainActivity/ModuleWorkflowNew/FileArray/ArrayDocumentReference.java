package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A document this document refers to: its text, approval status text and approve id.
 */
public class ArrayDocumentReference {
    private String text;
    private String approve_status_txt;
    private String approve_id;

    public ArrayDocumentReference(String text, String approve_status_txt, String approve_id) {
        this.text = text;
        this.approve_status_txt = approve_status_txt;
        this.approve_id = approve_id;
    }

    public String getText() {
        return text;
    }

    public String getApprove_status_txt() {
        return approve_status_txt;
    }

    public String getApprove_id() {
        return approve_id;
    }
}
