/*
 * Holds one company group of the outbox list: the company id, its display name and its rows.
 * Unlike the inbox group, it exposes the id and lets the row list be replaced after construction
 * through the setter, which swaps the reference and does not copy.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

import java.util.ArrayList;

/**
 * A company group of the outbox list and its documents.
 */
public class ArrayListingHeadGroupCompOutbox {
    private String id;
    private String name;
    private ArrayList<ArrayListingItemOutbox> arrayListingItemOutboxes;

    public ArrayListingHeadGroupCompOutbox(String id, String name, ArrayList<ArrayListingItemOutbox> arrayListingItemOutboxes) {
        this.id = id;
        this.name = name;
        this.arrayListingItemOutboxes = arrayListingItemOutboxes;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ArrayListingItemOutbox> getArrayListingItemOutboxes() {
        return arrayListingItemOutboxes;
    }

    public void setArrayListingItemOutboxes(ArrayList<ArrayListingItemOutbox> arrayListingItemOutboxes) {
        this.arrayListingItemOutboxes = arrayListingItemOutboxes;
    }
}
