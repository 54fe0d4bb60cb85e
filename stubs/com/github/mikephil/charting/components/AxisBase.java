// Stand-in for the MPAndroidChart 3.0 chart library (not served here): it keeps what the app
// gives it and draws nothing.
// The common type of the two axes.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
}
