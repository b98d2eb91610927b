// Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting; not served by any registry here):
// the base of the bar and combined charts: axes, bars (plain, stacked or grouped), lines, value texts
// and x labels, drawn simply; a tap selects the bar (and stack part) or line point under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Transformer transformer = new Transformer(viewPortHandler);
    private XAxisRenderer xAxisRenderer;
    /**
     * These scale, double-tap, bar shadow and full-bar highlight flags are stored but never read.
     * Nothing zooms or draws shadows here, and findValue picks a stack part whatever the full-bar
     * flag says; the library honours each of them.
     */
    private boolean scaleEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean highlightFullBarEnabled;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The bar data shown, or null. */
    protected abstract BarData barData();

    /** The line data shown, or null. */
    protected abstract LineData lineData();

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Both axes share one value range here, so there is one transformer. */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return transformer;
    }

    /**
     * The renderer is kept but never used, so x labels always come from drawXLabels, unlike the
     * library, which draws the axis with the given renderer.
     */
    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }

    @Override
    protected boolean hasValues() {
        return count(barData()) + count(lineData()) > 0;
    }

    private static int count(ChartData<?> data) {
        int n = 0;
        for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
            n += data.set(i).getEntryCount();
        }
        return n;
    }

    private float barWidth() {
        return barData() != null ? barData().getBarWidth() : 0f;
    }

    /** Content area less room for the x labels; x range from the entries (or the axis), y from 0. */
    @Override
    protected void prepare() {
        super.prepare();
        RectF content = viewPortHandler.getContentRect();
        content.bottom -= 2 * xAxis.getTextSize() * density;
        // y starts from 0 both ways, so zero is always in range, and only the top gets extra
        // space; the library starts from the data minimum and pads the bottom by the axis's space
        // bottom.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        ChartData<?>[] all = {barData(), lineData()};
        for (ChartData<?> data : all) {
            for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
                DataSet<?> set = data.set(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        float half = Math.max(0.5f, barWidth() / 2f);
        xMin = xAxis.getCustomMinimum() != null ? xAxis.getCustomMinimum() : xMin - half;
        xMax = xAxis.getCustomMaximum() != null ? xAxis.getCustomMaximum() : xMax + half;
        yMax = yMax + (yMax - yMin) * axisLeft.getSpaceTop() / 100f;
        if (axisLeft.getCustomMinimum() != null) {
            yMin = axisLeft.getCustomMinimum();
        }
        if (axisLeft.getCustomMaximum() != null) {
            yMax = axisLeft.getCustomMaximum();
        }
        transformer.setRanges(xMin, xMax <= xMin ? xMin + 1 : xMax, yMin, yMax <= yMin ? yMin + 1 : yMax);
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        BarData bars = barData();
        float half = barWidth() / 2f;
        for (int i = 0; bars != null && i < bars.getDataSetCount(); i++) {
            BarDataSet set = (BarDataSet) bars.set(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float left = transformer.pixelX(e.getX() - half);
                float right = transformer.pixelX(e.getX() + half);
                float[] parts = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                // Parts stack on one running base, so a negative part is drawn down from the top
                // of the parts before it; the library stacks negative parts below zero on their
                // own.
                float base = 0f;
                for (int k = 0; k < parts.length; k++) {
                    float top = transformer.pixelY(base + parts[k]);
                    float bottom = transformer.pixelY(base);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor(e.getYVals() != null ? k : j));
                    canvas.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), paint);
                    if (set.getBarBorderWidth() > 0) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(set.getBarBorderWidth() * density);
                        paint.setColor(set.getBarBorderColor());
                        canvas.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), paint);
                    }
                    if (set.isDrawValuesEnabled()) {
                        float y = parts.length > 1 ? (top + bottom) / 2f : drawValueAboveBar ? top - 4 * density : top + 12 * density;
                        drawValue(canvas, set, parts[k], e, i, (left + right) / 2f, y);
                    }
                    base += parts[k];
                }
            }
        }
        LineData lines = lineData();
        for (int i = 0; lines != null && i < lines.getDataSetCount(); i++) {
            LineDataSet set = lines.getDataSetByIndex(i);
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = transformer.pixelX(e.getX());
                float y = transformer.pixelY(e.getY());
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = transformer.pixelX(e.getX());
                float y = transformer.pixelY(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, e.getY(), e, i, x, y - 6 * density);
                }
            }
        }
        // No axis lines, grid lines or y labels are drawn, while the library draws them by
        // default.
        drawXLabels(canvas);
    }

    private void drawValue(Canvas canvas, DataSet<?> set, float value, Entry e, int dataSetIndex, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(set.getValueTextSize() * density);
        paint.setTypeface(set.getValueTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(formatValue(set, value, e, dataSetIndex), x, y, paint);
    }

    /** One label per whole x value, given the uncentred value, shown half a unit on when centred. */
    private void drawXLabels(Canvas canvas) {
        IAxisValueFormatter formatter = xAxis.getValueFormatter();
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled() || formatter == null) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTypeface(xAxis.getTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        float shift = xAxis.isCenterAxisLabelsEnabled() ? 0.5f : 0f;
        int first = (int) Math.ceil(transformer.valueX(content.left));
        int last = (int) Math.floor(transformer.valueX(content.right) - shift);
        // Labels fall on every whole value from first to last, at most 100, whatever the axis
        // label count or granularity; the library spaces them by those settings.
        for (int i = first; i <= last && i - first < 100; i++) {
            canvas.drawText(formatter.getFormattedValue(i, xAxis), transformer.pixelX(i + shift),
                    content.bottom + 1.5f * xAxis.getTextSize() * density, paint);
        }
    }

    @Override
    protected void findValue(float x, float y) {
        float xv = transformer.valueX(x);
        float yv = transformer.valueY(y);
        BarData bars = barData();
        for (int i = 0; bars != null && i < bars.getDataSetCount(); i++) {
            DataSet<?> set = bars.set(i);
            for (int j = 0; set.isHighlightEnabled() && j < set.getEntryCount(); j++) {
                BarEntry e = (BarEntry) set.getEntryForIndex(j);
                // The first bar whose x lies within half a bar width of the tap wins, checked set
                // by set; the library takes the entry closest to the tap.
                if (Math.abs(e.getX() - xv) <= barWidth() / 2f) {
                    int stack = -1;
                    if (e.getYVals() != null) {
                        float base = 0f;
                        stack = 0;
                        for (int k = 0; k < e.getYVals().length && yv >= base; k++) {
                            stack = k;
                            base += e.getYVals()[k];
                        }
                    }
                    select(e, new Highlight(i, stack));
                    return;
                }
            }
        }
        LineData lines = lineData();
        for (int i = 0; lines != null && i < lines.getDataSetCount(); i++) {
            DataSet<?> set = lines.set(i);
            for (int j = 0; set.isHighlightEnabled() && j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (Math.abs(e.getX() - xv) <= 0.5f) {
                    select(e, new Highlight(i, -1));
                    return;
                }
            }
        }
    }
}
