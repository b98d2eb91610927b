// Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting; not served by any registry here):
// only the members this app calls: bar data sets, their bar width and their grouping.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public BarData(IBarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /**
     * Puts the i-th entries of all sets side by side in group i, which starts at fromX + i * group
     * width: each bar takes barWidth + barSpace, the group adds groupSpace. Bar centres move there.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int setCount = getDataSetCount();
        float groupWidth = setCount * (barWidth + barSpace) + groupSpace;
        int maxEntries = 0;
        for (int i = 0; i < setCount; i++) {
            maxEntries = Math.max(maxEntries, set(i).getEntryCount());
        }
        for (int group = 0; group < maxEntries; group++) {
            float x = fromX + group * groupWidth + groupSpace / 2f;
            for (int i = 0; i < setCount; i++) {
                x += barSpace / 2f;
                DataSet<?> set = set(i);
                if (group < set.getEntryCount()) {
                    set.getEntryForIndex(group).setX(x + barWidth / 2f);
                }
                x += barWidth + barSpace / 2f;
            }
        }
    }
}
