// Stand-in for the MPAndroidChart 3.0 chart library (not served here): it keeps what the app
// gives it and draws nothing.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean inverted;
    private boolean enabled = true;
    private boolean drawLimitLinesBehindData;
    private float textSize;

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        drawLimitLinesBehindData = enabled;
    }

    /**
     * Stored raw; MPAndroidChart clamps it and converts from dp.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }
}
