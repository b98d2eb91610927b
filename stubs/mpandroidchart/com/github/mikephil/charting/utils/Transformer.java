// Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting; not served by any registry here):
// maps chart values to pixels inside the content area, for the x range and the y range of one axis.
package com.github.mikephil.charting.utils;

public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private float xMin, xMax, yMin, yMax;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void setRanges(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
    }

    public float pixelX(float x) {
        return viewPortHandler.getContentRect().left
                + (x - xMin) / (xMax - xMin) * viewPortHandler.getContentRect().width();
    }

    public float pixelY(float y) {
        return viewPortHandler.getContentRect().bottom
                - (y - yMin) / (yMax - yMin) * viewPortHandler.getContentRect().height();
    }

    public float valueX(float pixelX) {
        return xMin + (pixelX - viewPortHandler.getContentRect().left)
                / viewPortHandler.getContentRect().width() * (xMax - xMin);
    }

    public float valueY(float pixelY) {
        return yMin + (viewPortHandler.getContentRect().bottom - pixelY)
                / viewPortHandler.getContentRect().height() * (yMax - yMin);
    }
}
