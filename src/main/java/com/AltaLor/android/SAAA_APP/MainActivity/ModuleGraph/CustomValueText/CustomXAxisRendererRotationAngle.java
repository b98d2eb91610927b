/*
 * Passes its arguments to the base XAxisRenderer and overrides no drawing method, so the axis
 * settings alone decide how its labels are placed.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X-axis renderer for labels drawn at the axis' rotation angle.
 */
public class CustomXAxisRendererRotationAngle extends XAxisRenderer {

    public CustomXAxisRendererRotationAngle(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }
}
