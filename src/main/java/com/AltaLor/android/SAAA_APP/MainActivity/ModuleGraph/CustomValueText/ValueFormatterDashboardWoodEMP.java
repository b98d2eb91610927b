/*
 * Formats chart value labels to a fixed number of decimals and shows zero values as a plain "0".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ValueFormatterDashboardWoodEMP implements IValueFormatter {

    String unit, decimals;

    public ValueFormatterDashboardWoodEMP(String str,String decimal) {
        unit = str;
        decimals = decimal;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

        // The decimal count comes from decimals, e.g. "1" turns 4.25 into "4.3" with the default
        // locale's separator; zero skips formatting and returns "0".
        if (value!=0) {
            return  String.format("%."+decimals+"f", value);
        }
        else {
            return "0";
        }

    }



}
