/*
 * Formats the value as given, without multiplying by 100, with one decimal and grouping. With
 * comma grouping, 12.46 gives "12.5 %" and 1234.5 gives "1,234.5 %".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Pie slice values as percentages with one decimal, "12.5 %".
 */
public class CustomPercentFormatter implements IValueFormatter {

    private DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value) + " %";
    }
}
