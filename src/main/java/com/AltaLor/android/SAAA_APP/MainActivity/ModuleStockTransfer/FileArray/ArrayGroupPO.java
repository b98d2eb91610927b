package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray;

import java.util.ArrayList;

/**
 * One PO of a company in the stock listing, with its DO groups (kept by reference).
 */
public class ArrayGroupPO {
    private String doc_po;
    private ArrayList<ArrayGroupDO> arrayGroupDOS;

    public ArrayGroupPO(String doc_po, ArrayList<ArrayGroupDO> arrayGroupDOS) {
        this.doc_po = doc_po;
        this.arrayGroupDOS = arrayGroupDOS;
    }

    public String getdoc_po() {
        return doc_po;
    }

    public ArrayList<ArrayGroupDO> getarrayGroupDOS() {
        return arrayGroupDOS;
    }
}
