package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X-axis renderer for labels drawn level.
 */
public class CustomXAxisRendererNoRotationAngle extends XAxisRenderer {

    /**
     * Passes its arguments to the base renderer and overrides no drawing, so labels look as the
     * library draws them.
     */
    public CustomXAxisRendererNoRotationAngle(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }
}
