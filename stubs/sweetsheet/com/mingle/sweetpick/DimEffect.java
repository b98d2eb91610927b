// Stand-in for the AndroidSweetSheet library (com.mingle.sweetpick, not served by any registry here):
// only the members this app calls: the layer behind the sheet is dimmed, the more the larger the value
// (a tenth of full black per unit, at most 80%).
package com.mingle.sweetpick;

import android.graphics.Color;

public class DimEffect {

    private final float value;

    public DimEffect(float value) {
        this.value = value;
    }

    int color() {
        return Color.argb((int) (255 * Math.min(0.8f, value / 10f)), 0, 0, 0);
    }
}
