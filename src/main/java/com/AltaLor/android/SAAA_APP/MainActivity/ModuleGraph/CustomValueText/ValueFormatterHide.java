/*
 * Formats chart value labels as grouped whole numbers and hides zeros.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class ValueFormatterHide implements IValueFormatter {

    private DecimalFormat decimalFormat;

    public ValueFormatterHide() {
        decimalFormat = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Zero gives an empty label; other values round to no decimals with half-even rounding,
        // e.g. 9876.5 becomes 9,876, and 0.4 still prints as "0".
        if (value!=0) {
            return String.valueOf(decimalFormat.format(value));
        } else {
            return "";
        }


    }

}
