/*
 * Fills the popup for a highlighted chart entry with a label and one formatted value, building on
 * MPAndroidChart's MarkerView. refreshContent maps the entry's x to an index into two parallel
 * lists: a "name/extra" label list and a value list. It then formats the value with the configured
 * decimal count and unit.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import android.content.Context;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueWood;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

public class MyMarkerViewCusWood extends MarkerView {

    private TextView cus_name, tvContent;
    private ArrayList<ArrayValueWood> arrayValueWoods;
    private ArrayList<String> cusWoodValues;
    private String strUnit;
    private String strDecimal;

    public MyMarkerViewCusWood(Context context, int layoutResource, ArrayList<ArrayValueWood> arrayValueWoods, ArrayList<String> cusWoodValues, String strUnit, String strDecimal) {
        super(context, layoutResource);
        this.arrayValueWoods = arrayValueWoods;
        this.cusWoodValues = cusWoodValues;
        this.strUnit = strUnit;
        this.strDecimal = strDecimal;

        cus_name = findViewById(R.id.cus_name);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() /2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try{
            String ValueWood = cusWoodValues.get((int) (e.getX() - 0.5f));
            String partWood[] = ValueWood.split("/");
            String outputWood;
            if (partWood[1].length() <= 1) {
                outputWood = partWood[0]+" " ;

            } else {
                outputWood = partWood[0]+" " +partWood[1];
            }
            cus_name.setText(outputWood);
        }catch(ArrayIndexOutOfBoundsException exception){
            exception.printStackTrace();
            // Reached when the label has no second part after splitting; the raw label is shown
            // unchanged.
            cus_name.setText(cusWoodValues.get((int) (e.getX() - 0.5f)));
        }


            // The value uses the same half-step index as the label, and this lookup sits outside
            // the try above.
            ArrayValueWood arrayValueWood = arrayValueWoods.get((int) (e.getX() - 0.5f));
            // strDecimal is spliced into the pattern, so "1" gives "%.1f" and 12.345 shows as
            // "12.3" followed by the unit.
            tvContent.setText(String.format("%."+strDecimal+"f", arrayValueWood.getValue())+" "+strUnit);

        // Called after the text changes so the base class measures and lays out the view with the
        // new content.
        super.refreshContent(e, highlight);
    }
}
