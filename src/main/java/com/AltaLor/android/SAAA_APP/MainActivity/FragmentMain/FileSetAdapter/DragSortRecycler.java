/*
 * A drag starts only in onInterceptTouchEvent on ACTION_DOWN over a handle. That call records the
 * row's position, the finger offset and a bitmap snapshot. After that, onTouchEvent moves the copy
 * and auto-scrolls, and onDrawOver paints it. On release, getNewPosition picks the drop row.
 * selectedDragItemPos is the shared drag flag: -1 means idle, and every handler checks it first.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the user reorder a RecyclerView by dragging a row by its handle view (the whole row when no
 * handle id is set). While dragging, a translucent copy of the row follows the finger; on release
 * the row under the copy's centre gives the target position, and OnItemMovedListener gets
 * (from, to) for the caller to move its data. Add it both as item decoration (draws the copy) and
 * as item touch listener.
 */
public class DragSortRecycler extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    public interface OnItemMovedListener {
        void onItemMoved(int from, int to);
    }

    public interface OnDragStateChangedListener {
        void onDragStart();
        void onDragStop();
    }

    /**
     * -1 means no handle is set, so isOnHandle accepts a touch anywhere on the row.
     */
    private int viewHandleId = -1;
    private float floatingAlpha = 0.5f;
    /**
     * Fraction of the list height, at both the top and the bottom, where a dragging finger makes
     * the list scroll.
     */
    private float autoScrollWindow = 0.1f;
    private OnItemMovedListener moveListener;
    private OnDragStateChangedListener dragStateChangedListener;

    private int selectedDragItemPos = -1;
    /**
     * Finger distance from the row top at touch-down, so the copy keeps that grip instead of
     * jumping its top to the finger.
     */
    private int fingerOffsetInView;
    private int floatingItemTop;
    private int floatingItemHeight;
    private Bitmap floatingItemBitmap;
    private final Paint floatingPaint = new Paint();

    public void setViewHandleId(int id) {
        viewHandleId = id;
    }

    public void setFloatingAlpha(float alpha) {
        floatingAlpha = alpha;
    }

    public void setAutoScrollWindow(float fraction) {
        autoScrollWindow = fraction;
    }

    public void setOnItemMovedListener(OnItemMovedListener listener) {
        moveListener = listener;
    }

    public void setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        dragStateChangedListener = listener;
    }

    /** Redraws the floating copy when the list scrolls under it. */
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (selectedDragItemPos != -1) {
                    recyclerView.invalidate();
                }
            }
        };
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Once a drag is active, returning true routes the following MOVE, UP and CANCEL events to
        // onTouchEvent. With no drag, only a DOWN can start one.
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return selectedDragItemPos != -1;
        }
        View itemView = rv.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null || !isOnHandle(rv, itemView, e.getX(), e.getY())) {
            return false;
        }
        int position = rv.getChildAdapterPosition(itemView);
        // A row without an adapter position cannot be reported as the source, so the touch is left
        // to the list.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        selectedDragItemPos = position;
        fingerOffsetInView = (int) e.getY() - itemView.getTop();
        floatingItemTop = itemView.getTop();
        floatingItemHeight = itemView.getHeight();
        // Cleared first so a zero-sized row leaves no stale image. The drag still runs, but
        // onDrawOver then draws nothing.
        floatingItemBitmap = null;
        if (itemView.getWidth() > 0 && itemView.getHeight() > 0) {
            floatingItemBitmap = Bitmap.createBitmap(itemView.getWidth(), itemView.getHeight(), Bitmap.Config.ARGB_8888);
            itemView.draw(new Canvas(floatingItemBitmap));
        }
        if (dragStateChangedListener != null) {
            dragStateChangedListener.onDragStart();
        }
        rv.invalidate();
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (selectedDragItemPos == -1) {
            return;
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            // Example: a finger at y 300 with an offset of 20 puts the copy's top at 280.
            floatingItemTop = (int) e.getY() - fingerOffsetInView;
            // Example: a 1000 px list with a window of 0.1 gives 100. A finger above y 100 scrolls
            // up 25 px per move event, and one below y 900 scrolls down 25. Math.max keeps the
            // step at least 1 when window / 4 rounds to 0.
            int window = (int) (rv.getHeight() * autoScrollWindow);
            if (e.getY() < window) {
                rv.scrollBy(0, -Math.max(1, window / 4));
            } else if (e.getY() > rv.getHeight() - window) {
                rv.scrollBy(0, Math.max(1, window / 4));
            }
            rv.invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int from = selectedDragItemPos;
            // CANCEL keeps the source position, so no move is reported.
            int to = action == MotionEvent.ACTION_UP ? getNewPosition(rv) : from;
            // Cleared before the callbacks, so the list is already idle and onDrawOver stops
            // drawing when the listeners run.
            selectedDragItemPos = -1;
            floatingItemBitmap = null;
            if (to != from && moveListener != null) {
                moveListener.onItemMoved(from, to);
            }
            if (dragStateChangedListener != null) {
                dragStateChangedListener.onDragStop();
            }
            rv.invalidate();
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (selectedDragItemPos != -1 && floatingItemBitmap != null) {
            // Example: an alpha of 0.5 gives a paint alpha of 127.
            floatingPaint.setAlpha((int) (255 * floatingAlpha));
            c.drawBitmap(floatingItemBitmap, 0, floatingItemTop, floatingPaint);
        }
    }

    /** The row under the centre of the floating copy; above the first row 0, below the last row the last. */
    private int getNewPosition(RecyclerView rv) {
        int itemCount = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
        float centerY = floatingItemTop + floatingItemHeight / 2f;
        int newPosition = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int position = rv.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // When the centre is inside a visible row, that row's position wins at once.
            if (centerY >= child.getTop() && centerY < child.getBottom()) {
                return position;
            }
            // Keeps the highest position among rows lying wholly above the centre. A centre in a
            // gap, or below the last visible row, therefore lands on the row above it. A centre
            // above every row leaves the result at 0.
            if (centerY >= child.getBottom()) {
                newPosition = Math.max(newPosition, position);
            }
        }
        return Math.min(newPosition, itemCount - 1);
    }

    private boolean isOnHandle(RecyclerView rv, View itemView, float x, float y) {
        if (viewHandleId == -1) {
            return true;
        }
        View handle = itemView.findViewById(viewHandleId);
        if (handle == null) {
            return false;
        }
        int left = 0, top = 0;
        View v = handle;
        // Walks up through the parents, adding each view's offset minus its scroll. This puts the
        // handle in the list's coordinates, which are the coordinates the touch x and y use.
        while (v != rv && v != null) {
            left += v.getLeft() - v.getScrollX();
            top += v.getTop() - v.getScrollY();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // The right and bottom edges are exclusive.
        return x >= left && x < left + handle.getWidth() && y >= top && y < top + handle.getHeight();
    }
}
