// Stand-in for MPAndroidChart, which no registry here serves: the settings of an axis and the values it labels.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {
    /** The labelled values, filled before the labels are formatted. */
    public float[] mEntries = new float[0];
    private IAxisValueFormatter valueFormatter;
    private int labelCount = 6, axisLineColor = Color.GRAY, gridColor = Color.LTGRAY, textColor = Color.BLACK;
    private float granularity, textSize = 10f;
    private boolean drawLabels = true, drawGridLines = true;

    /**
     * Fills mEntries with about labelCount values, evenly spaced (a multiple of the granularity apart), from at or
     * below min to at or above max, and returns their labels. A formatter that changes labelCount gets one more pass.
     */
    public String[] labels(float min, float max) {
        String[] labels = null;
        for (int pass = 0, count = -1; pass < 2 && count != labelCount; pass++) {
            count = labelCount;
            float step = (max - min) / Math.max(count - 1, 1);
            if (granularity > 0) step = (float) Math.ceil(step / granularity) * granularity;
            long first = (long) Math.floor(min / step);
            mEntries = new float[(int) ((long) Math.ceil(max / step) - first + 1)];
            for (int i = 0; i < mEntries.length; i++) mEntries[i] = (first + i) * step;
            labels = new String[mEntries.length];
            for (int i = 0; i < labels.length; i++) {
                // With no formatter the label is String.valueOf, so 2 shows as 2.0; the library
                // falls back to a default formatter that trims decimals instead.
                labels[i] = valueFormatter == null ? String.valueOf(mEntries[i]) : valueFormatter.getFormattedValue(mEntries[i], this);
            }
        }
        return labels;
    }

    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }

    public int getLabelCount() { return labelCount; }

    /**
     * Taken as given here, while the library keeps the count between 2 and 25.
     */
    public void setLabelCount(int count) { labelCount = count; }

    public int getAxisLineColor() { return axisLineColor; }

    public void setAxisLineColor(int color) { axisLineColor = color; }

    public int getGridColor() { return gridColor; }

    public void setGridColor(int color) { gridColor = color; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int color) { textColor = color; }

    public float getGranularity() { return granularity; }

    public void setGranularity(float granularity) { this.granularity = granularity; }

    public float getTextSize() { return textSize; }

    /** In dp. */
    public void setTextSize(float size) { textSize = size; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
}
