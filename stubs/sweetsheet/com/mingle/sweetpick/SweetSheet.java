// Stand-in for the AndroidSweetSheet library (com.mingle.sweetpick, not served by any registry here):
// only the members this app calls. toggle() lays a dimmed layer over the parent with the delegate's
// custom view at its bottom; a touch on the dimmed part, or dismiss(), takes it away again.
package com.mingle.sweetpick;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SweetSheet {

    private final ViewGroup parent;
    private CustomDelegate delegate;
    private DimEffect effect;
    private FrameLayout layer;

    public SweetSheet(ViewGroup parent) {
        this.parent = parent;
    }

    public void setDelegate(CustomDelegate delegate) {
        this.delegate = delegate;
    }

    public void setBackgroundEffect(DimEffect effect) {
        this.effect = effect;
    }

    public boolean isShow() {
        return layer != null;
    }

    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }

    private void show() {
        layer = new FrameLayout(parent.getContext());
        if (effect != null) {
            layer.setBackgroundColor(effect.color());
        }
        layer.setClickable(true);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View content = delegate.getCustomView();
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        content.setClickable(true);
        layer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        delegate.animateIn(content);
    }

    public void dismiss() {
        if (layer != null) {
            layer.removeAllViews();
            parent.removeView(layer);
            layer = null;
        }
    }
}
