// Stand-in for the Android-SpinKit library (not served by any registry here): the app only looks the view
// up and shows or hides it, so a plain indeterminate ProgressBar serves.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
