package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.FileArray;

import java.io.Serializable;

/**
 * A report type ("1" history list, "2" charts, "-1" none chosen): its id is sent as type_report.
 */
public class ArrayTypeReportSim implements Serializable {
    public String item_value;
    public String item_text;

    public ArrayTypeReportSim(String item_value, String item_text) {
        this.item_value = item_value;
        this.item_text = item_text;
    }

    public String getId() {
        return this.item_value;
    }

    public String getName() {
        return this.item_text;
    }

    /**
     * Returns only the display text, so the spinner shows the name, not the id.
     */
    @Override
    public String toString() {
        return this.item_text;
    }
}
