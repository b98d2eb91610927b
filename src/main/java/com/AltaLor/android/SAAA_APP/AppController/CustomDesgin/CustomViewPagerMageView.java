package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of the full-screen image dialogs and image pagers. Two fingers zoom it (1x to 4x); while
 * zoomed, one finger moves it around and the parent (a ViewPager) does not take the swipe.
 */
public class CustomViewPagerMageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;
    private boolean dragging;

    public CustomViewPagerMageView(Context context) {
        super(context);
        init(context);
    }

    public CustomViewPagerMageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomViewPagerMageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                moveBy(0, 0);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves only when the previous event had the same single finger down, so a
                // finger lifted after a pinch does not make the image jump.
                if (scale > 1f && event.getPointerCount() == 1 && dragging) {
                    moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
                }
                dragging = event.getPointerCount() == 1;
                break;
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                break;
            default:
                dragging = false;
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Zoomed in or pinching, the gesture stays with the image; at 1x the pager may swipe.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Moves the zoomed image, keeping its edges from coming inside the view's own bounds.
     */
    private void moveBy(float dx, float dy) {
        float maxX = (scale - 1f) * getWidth() / 2f;
        float maxY = (scale - 1f) * getHeight() / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }
}
