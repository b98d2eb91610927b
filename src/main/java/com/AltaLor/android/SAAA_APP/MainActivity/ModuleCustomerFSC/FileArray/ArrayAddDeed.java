package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A title deed of the plan, kept in the draft as JSON. */
public class ArrayAddDeed {

    public String NameDeed, type, typeName, numDoc, book, number, page;

}
