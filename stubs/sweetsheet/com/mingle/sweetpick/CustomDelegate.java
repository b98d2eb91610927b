// Stand-in for the AndroidSweetSheet library (com.mingle.sweetpick, not served by any registry here):
// only the members this app calls: holds the sheet's custom view and how it comes in.
package com.mingle.sweetpick;

import android.view.View;

public class CustomDelegate {

    public enum AnimationType {
        AlphaAnimation
    }

    private final AnimationType animationType;
    private View customView;

    /** The first argument is taken for the call's shape only; this stand-in does not use it. */
    public CustomDelegate(boolean unused, AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setCustomView(View view) {
        customView = view;
    }

    View getCustomView() {
        return customView;
    }

    void animateIn(View view) {
        if (animationType == AnimationType.AlphaAnimation) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(300);
        }
    }
}
