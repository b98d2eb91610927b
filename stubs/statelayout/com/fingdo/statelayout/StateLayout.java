// Stand-in for the StateLayout library (com.fingdo.statelayout, not served by any registry here): only
// the members this app calls. Its children are the content; showEmptyView() hides them and shows a
// "no data" text, showContentView() brings them back.
package com.fingdo.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StateLayout extends FrameLayout {

    private TextView emptyView;
    private boolean useAnimation;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseAnimation(boolean useAnimation) {
        this.useAnimation = useAnimation;
    }

    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = new TextView(getContext());
            emptyView.setText("ไม่พบข้อมูล");
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setPadding(0, 48, 0, 48);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showOnly(emptyView);
        if (useAnimation) {
            emptyView.setAlpha(0f);
            emptyView.animate().alpha(1f).setDuration(300);
        }
    }

    public void showContentView() {
        showOnly(null);
    }

    private void showOnly(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == emptyView) {
                child.setVisibility(child == shown ? VISIBLE : GONE);
            } else {
                child.setVisibility(shown == null ? VISIBLE : GONE);
            }
        }
    }
}
