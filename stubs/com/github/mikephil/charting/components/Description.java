// Stand-in for the MPAndroidChart 3.0 chart library (not served here): it keeps what the app
// gives it and draws nothing.
package com.github.mikephil.charting.components;

public class Description {

    /**
     * Null by default; the library's starts as "Description Label".
     */
    private String text;

    public void setText(String text) {
        this.text = text;
    }
}
