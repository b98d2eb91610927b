// Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting; not served by any registry here):
// the type the app lists bar data sets under; BarDataSet is the one implementation.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
