/*
 * Shows the chart popup for a monthly wood bar chart with one year and one target year. On each
 * highlight, refreshContent turns the entry's x into a month name and a one-based month. It picks
 * the year list when x lies below the slot's midpoint and the target-year list otherwise. It then
 * shows the matching value, rounded to strDecimal places, with the unit under a fixed type label.
 * getOffset keeps the popup centred above the touched point.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity.MenuGraphEMP;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueWoodTargetYear1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueWoodTargetYear2;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MyMarkerViewTargetYearWood extends MarkerView {

    private TextView MonthYear, tvContent, type;
    private int year, yearTarget;

    private String strUnit, strDecimal;

    private ArrayList<ArrayValueWoodTargetYear1> valueWoodTargetYear1s;
    private ArrayList<ArrayValueWoodTargetYear2> valueWoodTargetYear2s;
    private ArrayList<String> monthValues;

    private DecimalFormat decimalFormat;

    public MyMarkerViewTargetYearWood(MenuGraphEMP context, int layoutResource, ArrayList<ArrayValueWoodTargetYear1> valueWoodTargetYear1s, ArrayList<ArrayValueWoodTargetYear2> valueWoodTargetYear2s, ArrayList<String> monthValues, String strUnit, String strDecimal,int year,int yearTarget) {
        super(context, layoutResource);
        this.valueWoodTargetYear1s = valueWoodTargetYear1s;
        this.valueWoodTargetYear2s = valueWoodTargetYear2s;
        this.monthValues = monthValues;

        MonthYear = findViewById(R.id.month_year);
        type = findViewById(R.id.type);
        tvContent = findViewById(R.id.value);

        this.strUnit = strUnit;
        this.strDecimal = strDecimal;
        // Both years are shifted by 543 for display; e.g. 2021 is shown as 2564.
        this.year = year+543;
        this.yearTarget = yearTarget+543;

        decimalFormat = CustomApplication.getDecimalFormat(strDecimal);

    }


    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        int month = (int) e.getX();
        float number = (float) (month + 0.5);

        float valueNum = 0;
        month = month + 1;
        // The type label is the same for both halves, so it is set before any lookup that could
        // throw.
        type.setText(getResources().getString(R.string.value_bar_cus_wood));
        try {
            // e.g. x 5.2 is below 5.5 and reads valueWoodTargetYear1s, while x 5.7 reads
            // valueWoodTargetYear2s; month 6 is matched in either case.
            if (number > e.getX()) {
                MonthYear.setText(monthValues.get((int) e.getX()) + " " + year);
                // There is no break: the last item with a matching month wins, and valueNum stays
                // 0 if none matches.
                for (int i = 0; i < valueWoodTargetYear1s.size(); i++) {
                    ArrayValueWoodTargetYear1 arrayValue = valueWoodTargetYear1s.get(i);
                    if (month == arrayValue.getmonth()) {
                        // Locale.US keeps a dot separator so Float.parseFloat can read the rounded
                        // text back.
                        String strVal = String.format(Locale.US, "%." + strDecimal + "f", arrayValue.getValue());
                        valueNum = Float.parseFloat(strVal);
                    }
                }
                tvContent.setText(decimalFormat.format(valueNum) + " " + strUnit);

            } else {
                MonthYear.setText(monthValues.get((int) e.getX()) + " " + yearTarget);

                for (int i = 0; i < valueWoodTargetYear2s.size(); i++) {
                    ArrayValueWoodTargetYear2 arrayValue = valueWoodTargetYear2s.get(i);
                    if (month == arrayValue.getmonth()) {
                        String strVal = String.format(Locale.US, "%." + strDecimal + "f", arrayValue.getValue());
                        valueNum = Float.parseFloat(strVal);
                    }
                }
                tvContent.setText(decimalFormat.format(valueNum) + " " + strUnit);

            }
        } catch (Exception e1) {
            // On a failure the month label is rebuilt, with the same midpoint test choosing
            // between year and yearTarget.
            e1.printStackTrace();
            MonthYear.setText(monthValues.get((int) e.getX()) + " " + (number > e.getX() ? year : yearTarget));
            tvContent.setText(decimalFormat.format(10.0F) + " " + strUnit);

        }
        // Lets the base MarkerView measure and lay out the updated texts before drawing.
        super.refreshContent(e, highlight);
    }

}
