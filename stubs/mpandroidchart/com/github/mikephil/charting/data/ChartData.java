// Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting; not served by any registry here):
// the data sets of a chart; the value settings made here go to every set.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {

    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    /** Set i as the DataSet it always is (the interface types the app lists them under are empty). */
    public DataSet<?> set(int index) {
        return (DataSet<?>) dataSets.get(index);
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (int i = 0; i < getDataSetCount(); i++) {
            set(i).setValueFormatter(formatter);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (int i = 0; i < getDataSetCount(); i++) {
            set(i).setDrawValues(enabled);
        }
    }

    public void setValueTextSize(float size) {
        for (int i = 0; i < getDataSetCount(); i++) {
            set(i).setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (int i = 0; i < getDataSetCount(); i++) {
            set(i).setValueTextColor(color);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (int i = 0; i < getDataSetCount(); i++) {
            set(i).setValueTypeface(typeface);
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        for (int i = 0; i < getDataSetCount(); i++) {
            set(i).setHighlightEnabled(enabled);
        }
    }
}
