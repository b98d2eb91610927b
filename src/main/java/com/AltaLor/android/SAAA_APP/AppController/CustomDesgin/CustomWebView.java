package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;

/**
 * WebView for documents shown inside scrolling screens and dialogs: a pinch stays with the page,
 * so its built-in zoom works there, while a one-finger drag still scrolls the screen. Pages load
 * through the same "app.server" setting as the request queues.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(VollyRequestQueueAll.rewriteUrl(url));
    }
}
