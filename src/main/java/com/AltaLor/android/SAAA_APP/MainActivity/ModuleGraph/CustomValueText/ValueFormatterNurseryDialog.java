/*
 * Labels dialog chart values as grouped whole numbers taken from the entry's own y, hiding zero
 * values.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class ValueFormatterNurseryDialog implements IValueFormatter {

    private DecimalFormat decimalFormat;

    public ValueFormatterNurseryDialog() {
        decimalFormat = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Only the passed value decides whether a label appears; the printed number is
        // entry.getY(), e.g. 15300.7 shows as 15,301.
        if (value!=0) {
            return String.valueOf(decimalFormat.format(entry.getY()));
        } else {
            return "";
        }
    }

}
