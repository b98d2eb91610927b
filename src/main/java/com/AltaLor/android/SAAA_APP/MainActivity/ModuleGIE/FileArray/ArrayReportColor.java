package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayReportColor implements Serializable {
    private int color;

    public ArrayReportColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

}
