/*
 * Formats chart value labels in pairs and keeps state between calls, so a pair of zeros shows a
 * single "0" on its second label while other zeros stay blank.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ValueFormatterDashboardSaplingEMP implements IValueFormatter {

    String unit, decimals;

    int callCount = 0;
    float lastValue = 0;
    String lastText = "";

    public ValueFormatterDashboardSaplingEMP(String str,String decimal) {
        unit = str;
        decimals = decimal;
    }

    // Values are handled in pairs: the second value shows "0" only when the first one was empty
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

        // callCount alternates 1, 2, 1, 2, so the output depends on the chart calling this exactly
        // twice per pair and in order; the state lives in this instance and is shared by every
        // label it formats.
        callCount += 1;
        lastValue = 0;

        // First call of a pair: a nonzero value prints with decimals, a zero stays blank, and
        // lastText records which of the two happened.
        if(callCount==1)
        {
            lastText = "";
            lastValue = value;

            if (value!=0) {
                lastText = String.format("%."+decimals+"f", lastValue);
            }
            else
                lastText = "";
        }
        else
            {
            callCount = 0;
            lastValue = value;

            // Trace with decimals "1": (0, 0) gives "" then "0"; (0, 3) gives "" then "3.0"; (2,
            // 0) gives "2.0" then ""; (2, 3) gives "2.0" then "3.0".
            if(lastText.equals("")||lastText.length()==0)
                {
                if(lastValue==0)
                    lastText = "0";
                else
                    lastText = String.format("%."+decimals+"f", lastValue);
            }
            else
                {
                if(lastValue!=0)
                    {
                    lastText = String.format("%."+decimals+"f", lastValue);
                }
                else
                    lastText = "";
            }
        }

        return lastText;

    }



}
