package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.CustomValueText;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Pie slice values of the income chart, which come as percentages: one decimal and a % sign.
 */
public class ValueFormatterGIE implements IValueFormatter {

    private DecimalFormat decimalFormat;

    public ValueFormatterGIE() {
        decimalFormat = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return decimalFormat.format(value) + " %";
    }
}
