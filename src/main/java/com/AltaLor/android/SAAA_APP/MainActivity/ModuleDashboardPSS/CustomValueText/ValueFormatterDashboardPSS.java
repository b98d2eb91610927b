/*
 * Formats chart labels from the entry's Y and ignores the value argument: a half value keeps its
 * decimals (2.5 stays "2.5"), any other value keeps only its whole part (2.75 becomes "2"), and a
 * fixed unit suffix is appended.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.CustomValueText;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ValueFormatterDashboardPSS implements IValueFormatter
{
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler)
    {
        String newY = "0";

        try {
            // Float text such as "3.0" splits into "3" and "0". NaN has no dot, so y[1] throws and
            // the catch keeps the raw text.
            String[] y = String.valueOf(entry.getY()).split("\\.");
            String B = y[1];

            // Keep half values as they are, otherwise show only the whole part
            if(B.equals("5") || B.equals("50"))
            {
                newY = String.valueOf(entry.getY());
            }
            else {
                newY = y[0];
            }

        } catch (Exception e) {
            newY = String.valueOf(entry.getY());
            e.printStackTrace();
        }

        // Zero or negative Y gives the fixed zero label.
        if(entry.getY()>0)
        {
            return String.valueOf(newY + " วัน");
        }
        else {
            return "0 วัน";
        }

    }
}
