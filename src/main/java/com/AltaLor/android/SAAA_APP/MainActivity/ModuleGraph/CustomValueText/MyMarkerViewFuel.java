/*
 * Fills a popup for a highlighted chart entry with a label and a formatted value, building on
 * MPAndroidChart's MarkerView. refreshContent derives one index from the entry's x and uses it for
 * both a "name/extra" label list and a value list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import android.content.Context;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueFuel;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

public class MyMarkerViewFuel extends MarkerView {

    private TextView cus_name, tvContent;
    private ArrayList<ArrayValueFuel> arrayValueFuels;
    private ArrayList<String> ValuesFuel;
    private String strUnit, strDecimal;

    public MyMarkerViewFuel(Context context, int layoutResource, ArrayList<ArrayValueFuel> arrayValueFuels, ArrayList<String> ValuesFuel, String strUnit, String strDecimal) {
        super(context, layoutResource);
        this.arrayValueFuels = arrayValueFuels;
        this.ValuesFuel = ValuesFuel;
        this.strUnit = strUnit;
        this.strDecimal = strDecimal;

        cus_name = findViewById(R.id.cus_name);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height centres the popup horizontally
        // just above the touched point.
        return new MPPointF(-(getWidth() /2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        try{
            String ValueFuel = ValuesFuel.get((int) (e.getX() - 0.5f));
            String partFuel[] = ValueFuel.split("/");
            String outputFuel;
            // A second part of at most one character is dropped, so "A/x" shows as "A ". A label
            // without "/" leaves one part and falls to the catch.
            if (partFuel[1].length() <= 1) {

                outputFuel = partFuel[0]+" " ;

            } else {
                outputFuel = partFuel[0]+" " +partFuel[1];
            }
            cus_name.setText(outputFuel);
        }catch(ArrayIndexOutOfBoundsException exception){
            exception.printStackTrace();
            cus_name.setText(ValuesFuel.get((int) (e.getX() - 0.5f)));
        }



            // An x of 4.5 gives index 4 into the value list; this lookup is not inside the try.
            ArrayValueFuel arrayValueFuel = arrayValueFuels.get((int) (e.getX() - 0.5f));
            tvContent.setText(String.format("%."+strDecimal+"f", arrayValueFuel.getValue())+" "+strUnit);

        super.refreshContent(e, highlight);
    }

}
