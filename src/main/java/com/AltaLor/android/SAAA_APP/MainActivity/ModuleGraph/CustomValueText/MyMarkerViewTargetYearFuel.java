/*
 * Shows a popup for a highlighted monthly bar that compares a year with a target year, building on
 * MPAndroidChart's MarkerView. refreshContent reads the month from the integer part of x, and the
 * fractional part chooses the side: below half means the first year's list, otherwise the target
 * year's list. It then searches that list for the matching month and formats the result with a
 * formatter obtained for the configured decimal count.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import android.content.Context;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueFuelTargetYear1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueFuelTargetYear2;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MyMarkerViewTargetYearFuel extends MarkerView {

    private TextView MonthYear, type, tvContent;
    private ArrayList<ArrayValueFuelTargetYear1> arrayValueFuelTargetYear1s;
    private ArrayList<ArrayValueFuelTargetYear2> arrayValueFuelTargetYear2s;
    private int year,yearTarget;
    private ArrayList<String> monthValues;
    private DecimalFormat decimalFormat;
    private String strUnit,strDecimal;

    public MyMarkerViewTargetYearFuel(Context context, int layoutResource, ArrayList<ArrayValueFuelTargetYear1> arrayValueFuelTargetYear1s,ArrayList<ArrayValueFuelTargetYear2> arrayValueFuelTargetYear2s, ArrayList<String> monthValues, String strUnit,String strDecimal,int year ,int yearTarget) {
        super(context, layoutResource);
        this.arrayValueFuelTargetYear1s = arrayValueFuelTargetYear1s;
        this.arrayValueFuelTargetYear2s = arrayValueFuelTargetYear2s;
        this.monthValues = monthValues;

        MonthYear = findViewById(R.id.month_year);
        type = findViewById(R.id.type);
        tvContent = findViewById(R.id.value);
        this.strUnit = strUnit;
        this.strDecimal =strDecimal;
        // 543 is added once here to both years, so an input of 2020 is displayed as 2563.
        this.year = year+543;
        this.yearTarget =yearTarget+543;
        // The formatter depends only on strDecimal and is built once, then reused for every
        // highlight.
        decimalFormat =  CustomApplication.getDecimalFormat(strDecimal);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() /2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Truncation gives the month slot: x 3.2 gives slot 3 with halfway 3.5, so it is read as
        // the first year, while x 3.7 falls in the same slot but on the target-year side.
        int monthPosition = (int) e.getX();
        float halfway =(float) (monthPosition + 0.5);
        float value;
        // Months in the lists are 1-based, so slot 0 looks for month 1.
        int Month = monthPosition+1;
        type.setText(getResources().getString(R.string.value_bar_fuel));
        try {
            if(e.getX()<halfway){
                MonthYear.setText(monthValues.get(monthPosition) + " "+year);
                value = 0;
                // value starts at 0, so a month without a matching record shows 0. When several
                // records match, the last one wins.
                for(int i=0; i<arrayValueFuelTargetYear1s.size(); i++) {
                    ArrayValueFuelTargetYear1 arrayValueYear1 = arrayValueFuelTargetYear1s.get(i);
                    if ( Month==arrayValueYear1.getmonth()){
                        // Rounds to strDecimal places by formatting and reparsing. The format
                        // uses Locale.US so the decimal separator is always one parseFloat reads.
                        value = Float.parseFloat(String.format(Locale.US, "%."+strDecimal+"f",arrayValueYear1.getValue()));
                    }
                }
                tvContent.setText(decimalFormat.format(value)+" "+strUnit);

            }else{
                MonthYear.setText(monthValues.get(monthPosition) + " "+yearTarget);
                value = 0;
                for(int i=0; i<arrayValueFuelTargetYear2s.size(); i++) {
                    ArrayValueFuelTargetYear2 arrayValueYear2 = arrayValueFuelTargetYear2s.get(i);
                    if ( Month==arrayValueYear2.getmonth()){
                        // Same rounding as in the first-year branch, applied to the target-year
                        // record.
                        value = Float.parseFloat(String.format(Locale.US, "%."+strDecimal+"f",arrayValueYear2.getValue()));
                    }
                }
                tvContent.setText(decimalFormat.format(value)+" "+strUnit);
            }


        } catch (Exception e1) {
            e1.printStackTrace();
            // Any exception in either branch, for example a strDecimal that makes the format
            // pattern invalid, falls back to the target-year label and a value of 0.
            MonthYear.setText(monthValues.get(monthPosition) + " "+yearTarget);
            tvContent.setText(decimalFormat.format(0)+" "+strUnit);
        }



        // Runs after both text views are set so the base class measures and lays out the popup
        // with the final text.
        super.refreshContent(e, highlight);
    }


}
