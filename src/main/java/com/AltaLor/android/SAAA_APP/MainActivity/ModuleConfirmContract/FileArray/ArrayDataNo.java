package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray;

/**
 * One delivery of a type D contract, keyed by its number, with its PR, PO and DO documents and the date received.
 */
public class ArrayDataNo {
    private String KeyNo;
    private String doc_pr;
    private String doc_po;
    private String doc_do;
    private String rec_date;

    public ArrayDataNo(String KeyNo, String doc_pr, String doc_po, String doc_do, String rec_date) {
        this.KeyNo = KeyNo;
        this.doc_pr = doc_pr;
        this.doc_po = doc_po;
        this.doc_do = doc_do;
        this.rec_date = rec_date;
    }

    public String getKeyNo() {
        return KeyNo;
    }

    public String getdoc_pr() {
        return doc_pr;
    }

    public String getdoc_po() {
        return doc_po;
    }

    public String getdoc_do() {
        return doc_do;
    }

    public String getrec_date() {
        return rec_date;
    }
}
