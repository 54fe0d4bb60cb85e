// Stand-in for the MPAndroidChart 3.0 chart library (not served here): it keeps what the app
// gives it and draws nothing.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
