// Stand-in for the MPAndroidChart 3.0 chart library (not served here): it keeps what the app
// gives it and draws nothing.
package com.github.mikephil.charting.components;

public class LimitLine {

    /**
     * This enum holds only RIGHT_TOP, whereas the library's enum also has LEFT_TOP, LEFT_BOTTOM
     * and RIGHT_BOTTOM.
     */
    public enum LimitLabelPosition {
        RIGHT_TOP
    }

    private final float limit;
    private final String label;
    private float lineWidth;
    private boolean dashed = true;
    private LimitLabelPosition labelPosition;
    private float textSize;
    private int textColor;
    private int lineColor;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void disableDashedLine() {
        dashed = false;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }
}
