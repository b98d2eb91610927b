/*
 * Formats chart value labels to a fixed number of decimals, printing zero values as "0" instead of
 * hiding them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ValueFormatterDashboardFuelEMP implements IValueFormatter {

    String unit, decimals;

    int callCount = 0;
    float lastValue = 0;
    String lastText = "";

    public ValueFormatterDashboardFuelEMP(String str,String decimal) {
        unit = str;
        decimals = decimal;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

        // The decimal count comes from the decimals string, e.g. "2" turns 7.456 into "7.46"; zero
        // skips formatting and returns a bare "0" with no decimals.
        if (value!=0) {
            return  String.format("%."+decimals+"f", value);
        }
        else {
            return "0";
        }

    }



}
