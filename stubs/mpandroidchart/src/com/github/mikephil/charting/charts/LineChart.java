// Stand-in for MPAndroidChart, which no registry here serves: a view that keeps the lines, axes, limit lines and
// marker it is given and draws them plainly, scaled to its size; a touch shows the marker at the nearest entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import java.util.List;

public class LineChart extends View {
    /**
     * Neither is ever drawn in this stub, whatever its enabled flag, unlike the library, which
     * draws a legend and a description.
     */
    private final ComponentBase legend = new ComponentBase(), description = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density, pad = 4 * density;
    private LineData data;
    private MarkerView marker;
    private Highlight highlight;
    private String noDataText = "No chart data available";
    private int noDataTextColor = Color.BLACK;
    private boolean touchEnabled = true, drawGridBackground;
    /** The plot area and the value ranges of the last drawing. */
    private float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ComponentBase getLegend() { return legend; }

    public ComponentBase getDescription() { return description; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
    }

    public MarkerView getMarker() { return marker; }

    public void setMarker(MarkerView marker) { this.marker = marker; }

    public String getNoDataText() { return noDataText; }

    public void setNoDataText(String text) { noDataText = text; }

    public void setNoDataTextColor(int color) { noDataTextColor = color; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void clear() {
        setData(null);
        invalidate();
    }

    private float x(float value) { return left + (value - xMin) * (right - left) / (xMax - xMin); }

    private float y(float value) { return bottom - (value - yMin) * (bottom - top) / (yMax - yMin); }

    @Override
    protected void onDraw(Canvas canvas) {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data == null ? List.<LineDataSet>of() : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        paint.setStyle(Paint.Style.FILL);
        if (xMin > xMax) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        // Limit lines widen the y range here, while the library takes the range from the data
        // alone, so there a limit outside the data goes unseen.
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            for (LimitLine line : axis.getLimitLines()) {
                yMin = Math.min(yMin, line.getLimit());
                yMax = Math.max(yMax, line.getLimit());
            }
        }
        String[] xLabels = xAxis.labels(xMin, xMax == xMin ? xMin + 1 : xMax);
        String[] leftLabels = axisLeft.labels(yMin, yMax == yMin ? yMin + 1 : yMax);
        String[] rightLabels = axisRight.labels(yMin, yMax == yMin ? yMin + 1 : yMax);
        xMin = xAxis.mEntries[0];
        xMax = xAxis.mEntries[xAxis.mEntries.length - 1];
        yMin = axisLeft.mEntries[0];
        yMax = axisLeft.mEntries[axisLeft.mEntries.length - 1];
        left = getPaddingLeft() + pad + labelWidth(axisLeft, leftLabels);
        right = getWidth() - getPaddingRight() - pad - labelWidth(axisRight, rightLabels);
        top = getPaddingTop() + pad + axisLeft.getTextSize() * density / 2;
        bottom = getHeight() - getPaddingBottom() - pad - (xAxis.isDrawLabelsEnabled() ? xAxis.getTextSize() * density + pad : 0);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        // Each axis is drawn even when disabled, unlike the library, which hides a disabled axis;
        // the x axis always goes below, whatever its position.
        drawAxis(canvas, xAxis, xLabels, Paint.Align.CENTER, bottom);
        drawAxis(canvas, axisLeft, leftLabels, Paint.Align.RIGHT, left);
        drawAxis(canvas, axisRight, rightLabels, Paint.Align.LEFT, right);
        paint.setStrokeWidth(density);
        if ((axisLeft.isDrawZeroLineEnabled() || axisRight.isDrawZeroLineEnabled()) && yMin < 0 && yMax > 0) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, y(0), right, y(0), paint);
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            for (LimitLine line : axis.getLimitLines()) {
                float p = y(line.getLimit());
                paint.setColor(line.getLineColor());
                canvas.drawLine(left, p, right, p, paint);
                paint.setColor(line.getTextColor());
                paint.setTextSize(line.getTextSize() * density);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), right - pad, p - pad, paint);
            }
        }
        Path path = new Path();
        paint.setTextSize(9 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (LineDataSet set : data.getDataSets()) {
            path.reset();
            paint.setColor(set.getColor());
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getValues()) {
                float px = x(e.getX()), py = y(e.getY());
                if (path.isEmpty()) path.moveTo(px, py); else path.lineTo(px, py);
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(px, py, 2 * density, paint);
                // Values show as String.valueOf, such as 12.0, not through a value formatter as in
                // the library.
                if (set.isDrawValuesEnabled()) canvas.drawText(String.valueOf(e.getY()), px, py - pad, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.5f * density);
            canvas.drawPath(path, paint);
        }
        if (marker != null && highlight != null) {
            canvas.save();
            canvas.translate(Math.min(x(highlight.getX()), getWidth() - marker.getWidth()), Math.max(y(highlight.getY()) - marker.getHeight(), 0));
            marker.draw(canvas);
            canvas.restore();
        }
    }

    private float labelWidth(AxisBase axis, String[] labels) {
        float width = 0;
        paint.setTextSize(axis.getTextSize() * density);
        for (String label : labels) width = Math.max(width, paint.measureText(label) + pad);
        return axis.isDrawLabelsEnabled() ? width : 0;
    }

    /** Draws the axis line at the given place, and its grid lines and labels at the values inside the plot. */
    private void drawAxis(Canvas canvas, AxisBase axis, String[] labels, Paint.Align align, float at) {
        boolean horizontal = align == Paint.Align.CENTER;
        float size = axis.getTextSize() * density;
        paint.setStrokeWidth(density);
        paint.setColor(axis.getAxisLineColor());
        if (horizontal) canvas.drawLine(left, at, right, at, paint); else canvas.drawLine(at, top, at, bottom, paint);
        paint.setTextSize(size);
        paint.setTextAlign(align);
        for (int i = 0; i < labels.length; i++) {
            float value = axis.mEntries[i], p = horizontal ? x(value) : y(value);
            if (horizontal ? value < xMin || value > xMax : value < yMin || value > yMax) continue;
            paint.setColor(axis.getGridColor());
            if (axis.isDrawGridLinesEnabled()) {
                if (horizontal) canvas.drawLine(p, top, p, bottom, paint); else canvas.drawLine(left, p, right, p, paint);
            }
            paint.setColor(axis.getTextColor());
            if (!axis.isDrawLabelsEnabled()) continue;
            float half = paint.measureText(labels[i]) / 2;
            if (horizontal) canvas.drawText(labels[i], Math.max(half, Math.min(p, getWidth() - half)), at + pad + size, paint);
            else canvas.drawText(labels[i], align == Paint.Align.RIGHT ? at - pad : at + pad, p + size / 3, paint);
        }
    }

    /** Highlights the entry nearest to the touched x and shows the marker there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event, not only a tap, moves the highlight here, and a repeat tap never clears
        // it; the library clears it on a repeat tap and also drags and zooms.
        if (!touchEnabled || data == null || right <= left) return false;
        float x = xMin + (event.getX() - left) * (xMax - xMin) / (right - left);
        Entry nearest = null;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) nearest = e;
            }
        }
        if (nearest != null) {
            highlight = new Highlight(nearest.getX(), nearest.getY());
            if (marker != null) marker.refreshContent(nearest, highlight);
            invalidate();
        }
        return true;
    }
}
