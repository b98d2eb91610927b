/*
 * Formats chart value labels with a fixed number of decimals and hides zero values.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ValueFormatterDashboard implements IValueFormatter {

    String unit, decimals;

    public ValueFormatterDashboard(String str,String decimal) {
        unit = str;
        decimals = decimal;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Zero returns an empty label so no text is drawn; otherwise the decimal count comes from
        // decimals, e.g. "1" turns 2.46 into "2.5", using the default locale's separator.
        if (value!=0) {
            return  String.format("%."+decimals+"f", value) ;
        } else {
            return "";
        }
    }



}
