// Stand-in for the Android SimpleTooltip library (not served by any registry here): only the members
// this app calls. show() opens a PopupWindow with the content next to the anchor view; a touch on the
// content, or outside it when modal, closes it. Arrow and overlay options are accepted and not drawn.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {

    private final Builder builder;
    private PopupWindow popup;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        View content;
        TextView textView;
        if (builder.layoutId != 0) {
            content = LayoutInflater.from(context).inflate(builder.layoutId, null, false);
            textView = (TextView) content.findViewById(builder.textViewId);
        } else {
            textView = new TextView(context);
            textView.setBackgroundColor(Color.DKGRAY);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(24, 16, 24, 16);
            content = textView;
        }
        textView.setText(builder.text);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(builder.focusable);
        popup.setOutsideTouchable(builder.modal);
        if (!builder.animated) {
            popup.setAnimationStyle(0);
        }

        View anchor = builder.anchorView;
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y;
        // Any gravity other than Gravity.TOP puts the tooltip below the anchor, centred on it, in
        // this stub, unlike SimpleTooltip, which also places it at the start, end or centre of the
        // anchor for those gravities.
        if (builder.gravity == Gravity.TOP) {
            y = location[1] - content.getMeasuredHeight();
        } else {
            y = location[1] + anchor.getHeight();
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private boolean modal;
        private boolean animated;
        private boolean focusable;
        private int layoutId;
        private int textViewId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder overlayMatchParent(boolean overlayMatchParent) {
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder contentView(int layoutId, int textViewId) {
            this.layoutId = layoutId;
            this.textViewId = textViewId;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /**
         * This stub builds without any check, so a missing anchor view only fails later in show();
         * SimpleTooltip's build() throws an IllegalArgumentException when the context or anchor
         * view is not set.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
