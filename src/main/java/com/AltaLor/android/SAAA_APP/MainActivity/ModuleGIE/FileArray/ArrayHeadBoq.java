package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayHeadBoq implements Serializable {
    private String item_description;
    private ArrayList<ArrayItemBoq> arrayItemBoqs;

    public ArrayHeadBoq(String item_description, ArrayList<ArrayItemBoq> arrayItemBoqs) {
        this.item_description = item_description;
        this.arrayItemBoqs = arrayItemBoqs;
    }

    public String getItem_description() {
        return item_description;
    }

    public ArrayList<ArrayItemBoq> getArrayItemBoqs() {
        return arrayItemBoqs;
    }

}
