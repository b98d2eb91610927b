/*
 * Keeps the eight deed values in public fields, assigned once by the constructor in parameter
 * order. There are no getters, so readers use the fields directly, and any caller can overwrite
 * them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A saved title deed of a plan. */
public class ArrayViewPlanDeed {

    public String seq_no, NameDeed, type, typeName, numDoc, book, number, page;

    public ArrayViewPlanDeed(String seq_no, String NameDeed, String type, String typeName, String numDoc, String book, String number, String page) {
        this.seq_no = seq_no;
        this.NameDeed = NameDeed;
        this.type = type;
        this.typeName = typeName;
        this.numDoc = numDoc;
        this.book = book;
        this.number = number;
        this.page = page;
    }

}
