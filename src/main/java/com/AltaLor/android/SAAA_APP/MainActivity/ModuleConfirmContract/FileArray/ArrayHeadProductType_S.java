package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray;

import java.util.ArrayList;

/**
 * The products of a sale (type S) contract that end on one date.
 */
public class ArrayHeadProductType_S {
    private String dateHead;
    private ArrayList<ArrayProductType_S> arrayProductType_s;

    public ArrayHeadProductType_S(String dateHead, ArrayList<ArrayProductType_S> arrayProductType_s) {
        this.dateHead = dateHead;
        this.arrayProductType_s = arrayProductType_s;
    }

    public String getdateHead() {
        return dateHead;
    }

    public ArrayList<ArrayProductType_S> getarrayProductType_s() {
        return arrayProductType_s;
    }
}
