// Stand-in for the FlipView library (eu.davidea.flipview; the served build is Java 21 bytecode, see
// DEPS.md): only the members this app calls. Its first child is the front, its second the back; a click
// flips between them and tells the listener.
package eu.davidea.flipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FlipView extends FrameLayout {

    public interface OnFlippingListener {
        void onFlipped(FlipView flipView, boolean isFlipped);
    }

    private OnFlippingListener listener;
    private boolean flipped;

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flip();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide();
    }

    public void setOnFlippingListener(OnFlippingListener listener) {
        this.listener = listener;
    }

    private void flip() {
        flipped = !flipped;
        showSide();
        if (listener != null) {
            listener.onFlipped(this, flipped);
        }
    }

    private void showSide() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility((i == 1) == flipped ? VISIBLE : GONE);
        }
    }
}
