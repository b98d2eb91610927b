/*
 * Pairs a company's id and display name with the inbox rows filed under it. The inbox fragment
 * builds one per Tab key of its list reply and hands the groups to the header adapter; the id is
 * stored but has no getter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

import java.util.ArrayList;

/**
 * A company group of the inbox list and its documents.
 */
public class ArrayListingHeadGroupCompInbox {
    private String id;
    private String name;
    private ArrayList<ArrayListingItemInbox> arrayListingItemInboxes;

    public ArrayListingHeadGroupCompInbox(String id, String name, ArrayList<ArrayListingItemInbox> arrayListingItemInboxes) {
        this.id = id;
        this.name = name;
        this.arrayListingItemInboxes = arrayListingItemInboxes;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ArrayListingItemInbox> getArrayListingItemInboxes() {
        return arrayListingItemInboxes;
    }
}
