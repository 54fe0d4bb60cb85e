// Stand-in for the MPAndroidChart 3.0 chart library (not served here): it keeps what the app
// gives it and draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

    private final List<Entry> values;
    private final String label;
    private int color;
    private float lineWidth;
    private float circleRadius;
    private float highlightLineWidth;
    private int circleColor;
    private int circleColorHole;
    private int valueTextColor;
    private float circleHoleRadius;
    private float valueTextSize;
    private int highLightColor;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        // This stub stores the width as given, while MPAndroidChart clamps it to the range 0 to 10
        // and converts it from dp to pixels.
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleColorHole(int color) {
        circleColorHole = color;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }
}
