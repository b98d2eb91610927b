/*
 * Shows a popup for a highlighted entry on a chart that mixes stacked bars with unstacked entries,
 * building on MPAndroidChart's MarkerView. The month label comes from a list indexed by the
 * entry's x. The stack index then chooses the source of the value: a search of either target list
 * by matching x, or the entry's own y.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import android.content.Context;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueTarget1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueTarget2;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyMarkerViewTarget extends MarkerView {

    private TextView month, type, tvContent;
    private ArrayList<ArrayValueTarget1> arrayValueTarget1;
    private ArrayList<ArrayValueTarget2> arrayValueTarget2;
    private ArrayList<String> monthValues;
    private DecimalFormat decimalFormat;

    public MyMarkerViewTarget(Context context, int layoutResource, ArrayList<ArrayValueTarget1> arrayValueTarget1 ,ArrayList<ArrayValueTarget2> arrayValueTarget2 ,ArrayList<String> monthValues) {
        super(context, layoutResource);
        this.arrayValueTarget1 = arrayValueTarget1;
        this.arrayValueTarget2 = arrayValueTarget2;
        this.monthValues = monthValues;

        month = findViewById(R.id.month);
        type = findViewById(R.id.type);
        tvContent = findViewById(R.id.tvContent);
        // Groups thousands and drops the fraction, so 1500.4 is shown as "1,500".
        decimalFormat = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() /2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // An x of 2.5 truncates to index 2 after the half-step shift.
        month.setText(monthValues.get((int) (e.getX() - 0.5f)));

        // Stack index 1 reads the first target list; the scan keeps the last item whose x equals
        // the entry's x.
        if (highlight.getStackIndex()==1){
            for(int i=0; i<arrayValueTarget1.size(); i++) {
                ArrayValueTarget1 arrayValueTarget3 = arrayValueTarget1.get(i);
                if (arrayValueTarget3.getX()==e.getX()){
                    type.setText(getResources().getString(R.string.value_bar_chart1));
                    tvContent.setText(decimalFormat.format(arrayValueTarget3.getQuanSale())+" ต้น");
                }
            }
        }else if (highlight.getStackIndex()==-1){
            type.setText(getResources().getString(R.string.value_markview));
            tvContent.setText(decimalFormat.format(e.getY())+" ต้น");

        }else{
            // Any remaining stack index reads the second list. If no item's x matches, type and
            // tvContent keep the previous highlight's text.
            for(int i=0; i<arrayValueTarget2.size(); i++) {
                ArrayValueTarget2 arrayValueTarget4 = arrayValueTarget2.get(i);
                if (arrayValueTarget4.getX()==e.getX()){
                    type.setText(getResources().getString(R.string.value_bar_chart2));
                    tvContent.setText(decimalFormat.format(arrayValueTarget4.getQuanSale())+" ต้น");

                }
            }
        }

        super.refreshContent(e, highlight);
    }
}
