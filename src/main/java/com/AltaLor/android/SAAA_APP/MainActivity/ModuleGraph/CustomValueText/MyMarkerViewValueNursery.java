/*
 * Shows the chart popup for a nursery bar chart in which each x slot is a site and each data set
 * is a distribution category. refreshContent prints the entry's y as a whole number followed by a
 * fixed count word. It takes the site description from the site list at the integer x and names
 * the category from the highlighted data set index. getOffset centres the popup above the touched
 * point.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import android.content.Context;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArraySiteConfigNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeNursery;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyMarkerViewValueNursery extends MarkerView {

    private TextView textValue, SiteName, TypeName;

    private ArrayList<ArraySiteConfigNursery> arraySiteConfigNurseries;
    private ArrayList<ArrayTypeNursery> arrayTypeNurseries;
    private String strDecimal, strUnit;
    private DecimalFormat decimalFormat;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public MyMarkerViewValueNursery(Context context, int layoutResource, String strUnit, ArrayList<ArraySiteConfigNursery> arraySiteConfigNurseries, ArrayList<ArrayTypeNursery> arrayTypeNurseries) {
        super(context, layoutResource);
        this.arraySiteConfigNurseries = arraySiteConfigNurseries;
        this.arrayTypeNurseries = arrayTypeNurseries;

        SiteName = findViewById(R.id.site_name);
        TypeName = findViewById(R.id.type_name);
        textValue = findViewById(R.id.value);

        // Grouped whole numbers with no fraction digits; e.g. 12345.6 prints as 12,346.
        decimalFormat = new DecimalFormat("###,###,###,##0");

    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The value is set before the try, so it updates even if the site lookup fails.
        float val = e.getY();
        textValue.setText(decimalFormat.format(val) + " ต้น");

        float xVal = e.getX();
        try {
            int number = (int) xVal;
            // With an empty site list, neither the site label nor the category label changes from
            // the previous highlight.
            if (arraySiteConfigNurseries.size() != 0) {
                ArraySiteConfigNursery arraySiteConfigNursery = arraySiteConfigNurseries.get(number);
                SiteName.setText(arraySiteConfigNursery.getdescription());
                // Data set indexes 0 to 4 map to fixed category labels; any other index leaves the
                // previous category text in place.
                if (highlight.getDataSetIndex() == 0) {
                    TypeName.setText("เพื่อขาย(ขายกล้าเงินสด)");
                } else if (highlight.getDataSetIndex() == 1) {
                    TypeName.setText("เพื่อขาย(ขายกล้าเงินจอง)");
                } else if (highlight.getDataSetIndex() == 2) {
                    TypeName.setText("เพื่อแจก");
                } else if (highlight.getDataSetIndex() == 3) {
                    TypeName.setText("เพื่อปลูก(กลุ่มแปลงปลูก)");
                } else if (highlight.getDataSetIndex() == 4) {
                    TypeName.setText("ขายลูกค้าภายนอก");
                }
            }
        } catch (Exception e1) {
            // An x outside the site list makes get throw before any label is set, so the site and
            // category keep their old text.
            e1.printStackTrace();
        }

        // Lets the base MarkerView measure and lay out the new texts.
        super.refreshContent(e, highlight);
    }

}
