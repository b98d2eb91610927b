/*
 * Formats every chart value label as a grouped whole number, ignoring the entry and the data set;
 * e.g. 1234567.8 becomes 1,234,568.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class ValueFormatter implements IValueFormatter {

    private DecimalFormat decimalFormat;

    public ValueFormatter() {
        // Created once per formatter and reused for every label it formats.
        decimalFormat = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

        return String.valueOf(decimalFormat.format(value));
    }
}
