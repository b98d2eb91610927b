/*
 * Renders the chart popup for a monthly sapling bar chart that compares a year with a target year.
 * The chart calls refreshContent each time a bar is highlighted. It maps the entry's x to a month
 * name and a one-based month number, uses the fractional part of x to choose between the year data
 * and the target-year data, and uses the highlight's stack index to choose between the two series
 * of that period. The matching value is rounded to the configured decimals, formatted with the
 * shared DecimalFormat and shown with the unit, and then the base class lays out the view.
 * getOffset places the popup above the touched point.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity.MenuGraphEMP;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSaplingTargetYear1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSaplingTargetYear2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSaplingYear1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSaplingYear2;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MyMarkerViewTargetYearSapling extends MarkerView {

    /**
     * Label views from the marker layout: the month plus year, the series label and the value
     * text.
     */
    private TextView MonthYear, type, tvContent;
    /**
     * Display years, each stored as the constructor argument plus 543; e.g. 2020 is kept as 2563.
     */
    private int year,yearTarget;

    private String strUnit, strDecimal;

    /**
     * Year series, one list per stack segment; lookups match on getmonth(), not on list position.
     */
    private ArrayList<ArrayValueSaplingYear1> arrayValueMarkView1s;
    private ArrayList<ArrayValueSaplingYear2> arrayValueMarkView2s;
    /**
     * Target-year series with the same shape, read when the highlighted x falls in the upper half
     * of its slot.
     */
    private ArrayList<ArrayValueSaplingTargetYear1> arrayValueSaplingTargetYear1s;
    private ArrayList<ArrayValueSaplingTargetYear2> arrayValueSaplingTargetYear2s;
    /**
     * Month names indexed by the zero-based integer part of the entry's x.
     */
    private ArrayList<String> monthValues;

    /**
     * Built once from strDecimal, so every refresh formats with the same decimal count.
     */
    private DecimalFormat decimalFormat;


    public MyMarkerViewTargetYearSapling(MenuGraphEMP context, int layoutResource, ArrayList<ArrayValueSaplingYear1> arrayValueMarkView1s, ArrayList<ArrayValueSaplingYear2> arrayValueMarkView2s, ArrayList<ArrayValueSaplingTargetYear1> arrayValueSaplingTargetYear1s, ArrayList<ArrayValueSaplingTargetYear2> arrayValueSaplingTargetYear2s, ArrayList<String> monthValues, String strUnit, String strDecimal,int Year,int YearTarget) {
        super(context, layoutResource);
        this.arrayValueMarkView1s = arrayValueMarkView1s;
        this.arrayValueMarkView2s = arrayValueMarkView2s;
        this.arrayValueSaplingTargetYear1s = arrayValueSaplingTargetYear1s;
        this.arrayValueSaplingTargetYear2s = arrayValueSaplingTargetYear2s;
        this.monthValues = monthValues;

        MonthYear = findViewById(R.id.month_year);
        type = findViewById(R.id.type);
        tvContent = findViewById(R.id.value);

        this.strUnit = strUnit;
        this.strDecimal = strDecimal;
        this.year = Year+543;
        this.yearTarget = YearTarget+543;

        decimalFormat = CustomApplication.getDecimalFormat(strDecimal);

    }


    @Override
    public MPPointF getOffset() {
        // Shifts the popup left by half its width and up by its full height, so it sits centred
        // just above the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The integer part of x is the zero-based month slot; e.g. x 3.0 and x 3.6 both give slot
        // 3.
        int month = (int) e.getX();
        float number = (float) (month + 0.5);

        float valueNum = 0;
        // The data lists store months one-based, so slot 3 matches getmonth() 4.
        month = month + 1;
        // number is the slot plus 0.5, so an x below the slot's midpoint (e.g. 3.0 < 3.5) reads
        // the year lists, and an x at or past it (e.g. 3.6) reads the target-year lists.
        if (number > e.getX()) {
            try {
                MonthYear.setText(monthValues.get((int) e.getX()) + " " + year);

                // Stack index 0 reads the first list and shows value_bar_chart2; any other index
                // reads the second list and shows value_bar_chart1.
                if (highlight.getStackIndex() == 0) {

                    // The loop has no break, so the last item with a matching month wins; with no
                    // match valueNum stays 0.
                    for (int i = 0; i < arrayValueMarkView1s.size(); i++) {
                        ArrayValueSaplingYear1 arrayValue = arrayValueMarkView1s.get(i);
                        if (month == arrayValue.getmonth()) {
                            // Rounds to strDecimal places with Locale.US so the text always uses a
                            // dot and Float.parseFloat can read it back; e.g. strDecimal "2" turns
                            // 1.236 into "1.24" and then 1.24.
                            String strVal = String.format(Locale.US, "%." + strDecimal + "f", arrayValue.getValue());
                            valueNum = Float.parseFloat(strVal);
                        }
                    }

                    tvContent.setText(decimalFormat.format(valueNum) + " " + strUnit);
                    type.setText(getResources().getString(R.string.value_bar_chart2));
                } else {

                    for (int i = 0; i < arrayValueMarkView2s.size(); i++) {
                        ArrayValueSaplingYear2 arrayValue = arrayValueMarkView2s.get(i);
                        if (month == arrayValue.getmonth()) {
                            String strVal = String.format(Locale.US, "%." + strDecimal + "f", arrayValue.getValue());
                            valueNum = Float.parseFloat(strVal);
                        }
                    }

                    tvContent.setText(decimalFormat.format(valueNum) + " " + strUnit);
                    type.setText(getResources().getString(R.string.value_bar_chart1));
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                MonthYear.setText(monthValues.get((int) e.getX()) + " " + year);
                if (highlight.getStackIndex() == 0) {
                    type.setText(getResources().getString(R.string.value_bar_chart2));
                    tvContent.setText(decimalFormat.format(valueNum) + " " + strUnit);
                } else {
                    type.setText(getResources().getString(R.string.value_bar_chart1));
                    tvContent.setText(decimalFormat.format(valueNum) + " " + strUnit);
                }
            }
        } else {
            try {
                // Target-year branch: the same lookup as above, using the target-year lists and
                // the target year in the label.
                MonthYear.setText(monthValues.get((int) e.getX()) + " " + yearTarget);
                if (highlight.getStackIndex() == 0) {

                    for (int i = 0; i < arrayValueSaplingTargetYear1s.size(); i++) {
                        ArrayValueSaplingTargetYear1 arrayValue = arrayValueSaplingTargetYear1s.get(i);
                        if (month == arrayValue.getmonth()) {
                            String strVal = String.format(Locale.US, "%." + strDecimal + "f", arrayValue.getValue());
                            valueNum = Float.parseFloat(strVal);
                        }
                    }
                    tvContent.setText(decimalFormat.format(valueNum) + " " + strUnit);
                    type.setText(getResources().getString(R.string.value_bar_chart2));

                } else {

                    for (int i = 0; i < arrayValueSaplingTargetYear2s.size(); i++) {
                        ArrayValueSaplingTargetYear2 arrayValue = arrayValueSaplingTargetYear2s.get(i);
                        if (month == arrayValue.getmonth()) {
                            String strVal = String.format(Locale.US, "%." + strDecimal + "f", arrayValue.getValue());
                            valueNum = Float.parseFloat(strVal);
                        }
                    }

                    tvContent.setText(decimalFormat.format(valueNum) + " " + strUnit);
                    type.setText(getResources().getString(R.string.value_bar_chart1));
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                MonthYear.setText(monthValues.get((int) e.getX()) + " " + yearTarget);
                if (highlight.getStackIndex() == 0) {
                    type.setText(getResources().getString(R.string.value_bar_chart2));
                    tvContent.setText(decimalFormat.format(valueNum) + " " + strUnit);
                } else {
                    type.setText(getResources().getString(R.string.value_bar_chart1));
                    tvContent.setText(decimalFormat.format(valueNum) + " " + strUnit);
                }
            }
        }
        // Called last so the base MarkerView measures and lays out the view with the new texts
        // before it is drawn.
        super.refreshContent(e, highlight);
    }

}
