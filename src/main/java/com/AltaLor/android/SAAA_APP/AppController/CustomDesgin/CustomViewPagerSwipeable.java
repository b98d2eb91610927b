package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose finger swiping can be switched off; setCurrentItem (tabs, bottom bar) works
 * either way. Swiping is on until setSwipeable(false).
 */
public class CustomViewPagerSwipeable extends ViewPager {

    private boolean swipeable = true;

    public CustomViewPagerSwipeable(Context context) {
        super(context);
    }

    public CustomViewPagerSwipeable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeable && super.onTouchEvent(ev);
    }
}
