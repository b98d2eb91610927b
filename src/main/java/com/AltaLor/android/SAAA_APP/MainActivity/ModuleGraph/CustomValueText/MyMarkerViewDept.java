/*
 * Shows a popup for a highlighted stacked bar with a department label, a series name and a
 * whole-number count, building on MPAndroidChart's MarkerView. The label comes from a list indexed
 * by the entry's x. The value comes from searching the first or second value list, chosen by stack
 * index, for an item whose own x matches the entry's x.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyMarkerViewDept extends MarkerView {

    private TextView dept, type, tvContent;
    private ArrayList<String> DeptValues;
    private DecimalFormat decimalFormat;
    private ArrayList<ArrayValueMarkView1> arrayValueMarkView1s;
    private ArrayList<ArrayValueMarkView2> arrayValueMarkView2s;

    public MyMarkerViewDept(Context context, int layoutResource, ArrayList<ArrayValueMarkView1> arrayValueMarkView1s,ArrayList<ArrayValueMarkView2> arrayValueMarkView2s, ArrayList<String> DeptValues) {
        super(context, layoutResource);
        this.arrayValueMarkView1s = arrayValueMarkView1s;
        this.arrayValueMarkView2s = arrayValueMarkView2s;
        this.DeptValues = DeptValues;

        dept = findViewById(R.id.dept);
        type = findViewById(R.id.type);
        tvContent = findViewById(R.id.tvContent);
        // Groups thousands and drops the fraction, so 1234567.8 becomes "1,234,568".
        decimalFormat = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() /2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The label index uses the half-step rule: an x of 3.5 gives index 3.
        dept.setText(DeptValues.get((int) (e.getX() - 0.5f)));
        
        // Stack index 1 selects the first series here; any other index, including 0, selects the
        // second.
        if (highlight.getStackIndex()==1){
            // Every item is scanned, and the last one whose x equals the highlighted x wins. With
            // no match, type and tvContent keep the text from the previous highlight.
            for(int i=0; i<arrayValueMarkView1s.size(); i++) {
                ArrayValueMarkView1 arrayValueMarkView1 = arrayValueMarkView1s.get(i);
                if (arrayValueMarkView1.getX()==e.getX()){
                    type.setText(getResources().getString(R.string.value_bar_chart1));
                    tvContent.setText(decimalFormat.format(arrayValueMarkView1.getValue())+" ต้น");
                }
            }
        }else{
            for(int i=0; i<arrayValueMarkView2s.size(); i++) {
                ArrayValueMarkView2 arrayValueMarkView2 = arrayValueMarkView2s.get(i);
                if (arrayValueMarkView2.getX()==e.getX()){
                    type.setText(getResources().getString(R.string.value_bar_chart2));
                    tvContent.setText(decimalFormat.format(arrayValueMarkView2.getValue())+" ต้น");

                }
            }
        }

        super.refreshContent(e, highlight);
    }
}
