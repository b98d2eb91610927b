// Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting; not served by any registry here):
// only the members this app calls: which value was selected (stack index -1 for a bar that is not stacked).
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int dataSetIndex;
    private final int stackIndex;

    public Highlight(int dataSetIndex, int stackIndex) {
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = stackIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public int getStackIndex() {
        return stackIndex;
    }
}
