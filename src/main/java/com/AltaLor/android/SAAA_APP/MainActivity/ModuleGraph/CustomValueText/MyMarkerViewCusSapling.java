/*
 * Fills the popup shown over a highlighted stacked bar with a label and a formatted value,
 * building on MPAndroidChart's MarkerView. The constructor keeps the caller's lists and finds
 * three text views in the inflated layout. On each highlight, refreshContent turns the entry's x
 * into a list index, writes the label from the string list, and picks the first or second value
 * list by stack index.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import android.content.Context;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueMarkView1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueMarkView2;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

public class MyMarkerViewCusSapling extends MarkerView {

    private TextView cus_name, type, tvContent;
    /**
     * Both value lists and the label list are read with the same index derived from the entry's x,
     * so they must line up position for position.
     */
    private ArrayList<ArrayValueMarkView1> arrayValueMarkView1s;
    private ArrayList<ArrayValueMarkView2> arrayValueMarkView2s;
    private ArrayList<String> cusSaplingValues;
    private String strUnit, strDecimal;

    public MyMarkerViewCusSapling(Context context, int layoutResource, ArrayList<ArrayValueMarkView1> arrayValueMarkView1s,ArrayList<ArrayValueMarkView2> arrayValueMarkView2s, ArrayList<String> cusSaplingValues, String strUnit, String strDecimal) {
        super(context, layoutResource);
        this.arrayValueMarkView1s = arrayValueMarkView1s;
        this.arrayValueMarkView2s = arrayValueMarkView2s;
        this.cusSaplingValues = cusSaplingValues;

        cus_name = findViewById(R.id.cus_name);
        type = findViewById(R.id.type);
        tvContent = findViewById(R.id.tvContent);
        this.strUnit = strUnit;
        this.strDecimal = strDecimal;
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() /2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        try{
            // x is shifted back by half and truncated, so bars drawn at 0.5, 1.5 and 2.5 map to
            // indices 0, 1 and 2.
            String ValueSapling = cusSaplingValues.get((int) (e.getX() - 0.5f));
            String partSapling[] = ValueSapling.split("/");
            String outputSapling;
            // For a label like "A/x", the second part is one character, so only "A " is shown. A
            // label with no "/", or one ending in "/", splits into a single part, and the catch
            // below shows the whole string.
            if (partSapling[1].length() <= 1) {
                outputSapling = partSapling[0]+" " ;

            } else {
                outputSapling = partSapling[0]+" " +partSapling[1];
            }
            cus_name.setText(outputSapling);
        }catch(ArrayIndexOutOfBoundsException exception){
            exception.printStackTrace();
            cus_name.setText(cusSaplingValues.get((int) (e.getX() - 0.5f)));
        }


        // Stack index 0 selects the first series; any other index selects the second.
        if(highlight.getStackIndex() == 0){
            ArrayValueMarkView1 arrayValueMarkView1 = arrayValueMarkView1s.get((int) (e.getX() - 0.5f));
            type.setText(getResources().getString(R.string.value_bar_chart1));
            tvContent.setText(String.format("%."+strDecimal+"f", arrayValueMarkView1.getValue())+" "+strUnit);
        }else{
            ArrayValueMarkView2 arrayValueMarkView2 = arrayValueMarkView2s.get((int) (e.getX() - 0.5f));
            type.setText(getResources().getString(R.string.value_bar_chart2));
            tvContent.setText(String.format("%."+strDecimal+"f", arrayValueMarkView2.getValue())+" "+strUnit);
        }
        super.refreshContent(e, highlight);
    }
}
