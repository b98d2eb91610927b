// Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting; not served by any registry here):
// the base of the chart views. A plain View that holds the data and settings the app sets, draws the
// data simply (or the no-data text), and on a tap selects the value under the finger: the marker is
// refreshed and drawn there, and the listener is told.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public abstract class Chart<T> extends View {

    protected T data;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;

    /**
     * Description and legend only hold settings: neither is drawn here, while the library draws
     * both when enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private OnChartValueSelectedListener selectionListener;
    private MarkerView marker;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private float extraLeft, extraTop, extraRight, extraBottom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private Entry selectedEntry;
    private Highlight selectedHighlight;
    private float selectedX, selectedY;
    private final DecimalFormat defaultFormat = new DecimalFormat("#,##0.##");

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        selectedEntry = null;
        invalidate();
    }

    public void clear() {
        data = null;
        selectedEntry = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        // Stored as given and never read, since there is no drag or fling here; the library keeps
        // it at least 0 and below 1 and uses it to slow flings.
        dragDecelerationFrictionCoef = coef;
    }

    /** Extra space around the content, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setExtraTopOffset(float offset) {
        extraTop = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
    }

    /** No animation here: the chart is drawn at once. */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    public void animateY(int duration) {
        invalidate();
    }

    public void animateY(int duration, Easing.EasingFunction easing) {
        invalidate();
    }

    /** null clears the selection. */
    public void highlightValues(Highlight[] highlights) {
        // A non-null array is ignored here, whereas the library highlights the values it lists.
        if (highlights == null) {
            selectedEntry = null;
            invalidate();
        }
    }

    /** Whether there is anything to draw. */
    protected abstract boolean hasValues();

    /** Sets the content area (the view less padding and extra offsets); subclasses add their ranges. */
    protected void prepare() {
        viewPortHandler.getContentRect().set(getPaddingLeft() + extraLeft * density,
                getPaddingTop() + extraTop * density,
                getWidth() - getPaddingRight() - extraRight * density,
                getHeight() - getPaddingBottom() - extraBottom * density);
    }

    /** Draws the data inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Finds the value at a touch point and passes it to select(); does nothing when there is none. */
    protected abstract void findValue(float x, float y);

    protected void select(Entry e, Highlight h) {
        selectedEntry = e;
        selectedHighlight = h;
    }

    protected String formatValue(DataSet<?> set, float value, Entry e, int dataSetIndex) {
        IValueFormatter formatter = set.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value, e, dataSetIndex, viewPortHandler)
                : defaultFormat.format(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || !hasValues()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        prepare();
        drawData(canvas);
        if (marker != null && selectedEntry != null) {
            MPPointF offset = marker.getOffset();
            canvas.save();
            canvas.translate(selectedX + offset.x, selectedY + offset.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        // Only a finger lifting counts as a tap here; drag, pinch zoom and double-tap zoom, which
        // the library handles, do nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap) {
            selectedEntry = null;
            if (hasValues()) {
                prepare();
                findValue(event.getX(), event.getY());
            }
            if (selectedEntry == null) {
                if (selectionListener != null) {
                    selectionListener.onNothingSelected();
                }
            } else {
                // The marker is drawn at the touch point, not at the selected value's position as
                // in the library.
                selectedX = event.getX();
                selectedY = event.getY();
                if (marker != null) {
                    marker.refreshContent(selectedEntry, selectedHighlight);
                }
                if (selectionListener != null) {
                    selectionListener.onValueSelected(selectedEntry, selectedHighlight);
                }
            }
            invalidate();
        }
        return true;
    }
}
