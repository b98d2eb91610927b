// Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting; not served by any registry here):
// only the members this app calls: one custom legend item.
package com.github.mikephil.charting.components;

public class LegendEntry {

    public String label;
    public int formColor;
}
