// Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting; not served by any registry here):
// only the members this app calls: a few fixed palettes.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] JOYFUL_COLORS = {
            Color.rgb(230, 90, 120), Color.rgb(250, 160, 60), Color.rgb(250, 220, 90),
            Color.rgb(110, 200, 120), Color.rgb(70, 160, 220)};
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 240, 150), Color.rgb(255, 250, 150), Color.rgb(255, 210, 150),
            Color.rgb(150, 230, 250), Color.rgb(255, 150, 160)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(120, 150, 190), Color.rgb(190, 150, 200), Color.rgb(210, 190, 150),
            Color.rgb(150, 200, 180), Color.rgb(200, 140, 140)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 40, 60), Color.rgb(250, 150, 20), Color.rgb(240, 210, 20),
            Color.rgb(40, 160, 80), Color.rgb(30, 100, 180)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(200, 235, 240), Color.rgb(150, 210, 220), Color.rgb(110, 180, 200),
            Color.rgb(80, 150, 180), Color.rgb(50, 110, 150)};

    /** The Android holo light blue. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
