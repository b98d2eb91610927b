// Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting; not served by any registry here):
// the chart's description text (the app only switches it off, and nothing draws it here).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
