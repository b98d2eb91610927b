/*
 * Keeps the year, the target year, the tablet flag and the chart it is given at construction. No
 * drawing method is overridden here, so the labels themselves are drawn by the base XAxisRenderer.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X-axis renderer of the month charts that compare a year with its target year.
 */
public class CustomXAxisRendererYearInMonth extends XAxisRenderer {

    /**
     * Set once by the constructor; nothing shown here reads them.
     */
    private int year, yearTarget;
    private boolean tabletSize;
    private CombinedChart chart;

    public CustomXAxisRendererYearInMonth(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans,
                                          int year, int yearTarget, boolean tabletSize, CombinedChart chart) {
        super(viewPortHandler, xAxis, trans);
        this.year = year;
        this.yearTarget = yearTarget;
        this.tabletSize = tabletSize;
        this.chart = chart;
    }
}
