/*
 * Reads two soil layers, wall friction, surcharge, state, theory and a water-table depth from the
 * launching Intent, then shows the lateral earth pressure profile as a line chart and a results
 * table. computeCoefficients fills coeff1 and coeff2. computeStressProfile then derives vertical
 * stress, pore pressure and lateral stress at each key depth and draws the chart, and a plot*Depth
 * method turns those same fields into a table. All state passes through instance fields, so that
 * order of calls must hold. The seek bar works in centimetres and reruns the whole chain on each
 * change.
 */
package epd.com.totalgeosolutions.earthpressurediagrams;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;
import java.util.Locale;

public class DiagramPlotFor2Layers extends AppCompatActivity {

    //screen-size dependent chart and table dimensions
    float tolerance = 0.0000001f, dataLineWidth = 0, dataCircleHoleRadius = 0, waterLineWidth = 0, headerTextSize = 0, rowTextSize = 0, axisTextSize = 0,
            waterLabelTextSize = 0, dataCircleRadius = 0, dataHighlightLineWidth = 0;
    /**
     * Margins and paddings are plain pixel counts handed to setMargins and setPadding when each
     * table cell is created.
     */
    int tableMarginLeft = 0, tableMarginTop = 0, tableMarginRight = 0, tableMarginBottom = 0, headerPaddingLeft = 0, headerPaddingTop = 0, headerPaddingRight = 0, headerPaddingBottom = 0,
            rowPaddingLeft = 0, rowPaddingTop = 0, rowPaddingRight = 0, rowPaddingBottom = 0;
    TextView editInputButton, proVersionText, gwtDepthText, totalHeightText;
    LineChart chart;
    SeekBar depthSeekBar;
    /**
     * Views that echo the inputs; the eight layer fields are looked up again on every
     * populateInputLabels call.
     */
    TextView layer1HeightText, layer2HeightText, layer1CohesionText, layer2CohesionText, layer1PhiText, layer2PhiText, layer1DensityText, layer2DensityText, gwtText, wallFrictionText, surchargeText, stateText, theoryText, layersText;
    AdView adView;
    String language;
    ImageView diagramImage;
    /**
     * coeff1 and coeff2 are the earth pressure coefficients of layers 1 and 2. The stress fields
     * hold one value per key depth: top of layer 1, the water depth, bottom of layer 1, top of
     * layer 2 and bottom of layer 2. The *Value fields keep double precision for the tables, while
     * the unsuffixed lateral fields hold float-rounded copies for the chart labels.
     */
    double coeff1, coeff2, lateralAtPointValue, lateralTop1, lateralBottom1, lateralTop2, lateralBottom2, lateralTop1Value, lateralBottom1Value, lateralBottom2Value,
            lateralTop2Value, surchargeStress, stressAtPoint, lateralAtPoint, stressLayer2Top, verticalStress1, verticalStress2, porePressureTop1, porePressureTop2,
            porePressureBottom1, porePressureBottom2, porePressureInterface;
    /**
     * Two-decimal labels placed on the chart's x axis, one per plotted point.
     */
    String lateralAtPointText, lateralTop1Text, lateralBottom1Text, lateralTop2Text, lateralBottom2Text;
    /**
     * state is 1 for active and 2 for passive, and theory is 1 for Rankine and 2 for Coulomb,
     * matching the labels chosen in populateInputLabels. seekProgress is the seek bar position in
     * centimetres.
     */
    int numSoilLayers, seekProgress, state, theory;
    /**
     * depthValue is the water-table depth below the top in metres. plotDepth is a copy of
     * pointDepth used only to pick which table layout to build.
     */
    double plotDepth, depthValue;
    /**
     * waterUnitWeight serves two purposes: pore pressure, u = 9.81 × depth below the water table,
     * and submerged weight, unit weight − 9.81.
     */
    double phi1Rad, phi2Rad, numerator1, denominator1, numerator2, denominator2, wallFrictionRad, waterUnitWeight = 9.81;
    /**
     * Raw inputs as floats from the Intent extras; pointDepth is the water depth as last placed on
     * the chart.
     */
    float height1, cohesion1, phi1Deg, density1, height2, cohesion2, phi2Deg, density2, wallFriction, surcharge, pointDepth;

    //builds the results table: header row, one row per depth, first column holds the depth labels
    private TableLayout buildResultsTable(String[] titleList, String[] titleListHeadings, int rows, int columns, double[] valueList,
                                          int marginLeft, int marginTop, int marginRight, int marginBottom, int headerPaddingLeft, int headerPaddingTop, int headerPaddingRight,
                                          int headerPaddingBottom, int rowPaddingLeft, int rowPaddingTop, int rowPaddingRight, int rowPaddingBottom,
                                          float headerTextSize, float rowTextSize) {

        // One LayoutParams object is shared by every row added to the table.
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();

        TableLayout tableLayout = new TableLayout(this);

        TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams();

        tableRowParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);

        // Every cell shares these params, so every cell gets the same margins, and weight 1 gives
        // each cell in a row an equal share of spare width.
        tableRowParams.weight = 1;

        // i walks valueList in row-major order and advances only on data cells. valueList must
        // therefore hold (rows − 1) × (columns − 1) values; with 5 rows and 5 columns that is 4 ×
        // 4 = 16, exactly what plotBoundaryDepth supplies.
        int i = 0;

        for (int rw = 0; rw < rows; rw++) {

            // Create a new row to be added.
            TableRow tableRow = new TableRow(this);

            tableRow.setBackgroundColor(getResources().getColor(R.color.colorTextLight1));

            for (int col = 0; col < columns; col++) {
                TextView textView = new TextView(this);

                // Row 0 is the header and gets the header drawable, header padding and header text
                // size; every later row uses the row padding and row text size.
                if (rw == 0) {
                    textView.setBackground(getResources().getDrawable(R.drawable.table_header));
                    textView.setPadding(headerPaddingLeft, headerPaddingTop, headerPaddingRight, headerPaddingBottom);
                    textView.setTextSize(headerTextSize);
                } else {

                    // alternate the row backgrounds
                    if (rw == 1 || rw == 3 || rw == 5 || rw == 7 || rw == 9 || rw == 11 || rw == 13 || rw == 15) {
                        // Odd rows from 1 to 15 take table_rows2, and every other data row takes
                        // table_rows1.
                        textView.setBackground(getResources().getDrawable(R.drawable.table_rows2));
                        textView.setPadding(rowPaddingLeft, rowPaddingTop, rowPaddingRight, rowPaddingBottom);
                        textView.setTextSize(rowTextSize);
                    } else {
                        textView.setBackground(getResources().getDrawable(R.drawable.table_rows1));
                        textView.setPadding(rowPaddingLeft, rowPaddingTop, rowPaddingRight, rowPaddingBottom);
                        textView.setTextSize(rowTextSize);
                    }
                }

                if (rw == 0) {
                    textView.setTextColor(getResources().getColor(R.color.overall_background));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                }

                textView.setGravity(Gravity.CENTER);// to center text both horizontally and vertically

                // the value index only advances on value cells
                if (rw == 0 && col == 0) {
                    // The top-left cell always reads "z (m)", the heading of the depth column, so
                    // titleListHeadings covers only the columns after it.
                    String depthHeading = "z (m)";
                    textView.setText(depthHeading);
                } else if (rw == 0 && col > 0) {
                    // col − 1 because column 0 is the depth column, so titleListHeadings needs
                    // columns − 1 entries.
                    String Heading = titleListHeadings[col-1];
                    textView.setText(Heading);
                } else if (rw > 0 && col == 0) {
                    // rw − 1 because row 0 is the header, so titleList needs rows − 1 entries, one
                    // depth label per data row.
                    String rowHeadings = titleList[rw-1];
                    textView.setText(rowHeadings);
                } else {
                    // String.format uses the default locale, so in French or German 12.5 shows as
                    // "12,50". Every value, coefficients included, is shown with two decimals.
                    String stringValue = String.format("%.2f", valueList[i]);
                    textView.setText(stringValue);
                    i++;
                }

                tableRow.addView(textView, tableRowParams);
            }

            tableLayout.addView(tableRow, tableParams);
        }

        return tableLayout;
    }

    /**
     * Sets coeff1 and coeff2 from the two friction angles in radians and also reads the
     * wallFrictionRad field, so that field must be converted first. Only the four pairs of theory
     * 1 or 2 with state 1 or 2 assign anything; any other pair leaves both coefficients at their
     * previous values, which are zero on the first run. The numerator and denominator fields are
     * scratch values overwritten by the Coulomb branches.
     */
    public void computeCoefficients(double phi1Rad, double phi2Rad, int state, int theory) {
        if (theory == 1 && state == 1) {// Rankine Active state
            // Rankine active K = (1 − sin φ)/(1 + sin φ). For φ = 30°, sin φ = 0.5, so K = 0.5/1.5
            // = 0.333; at φ = 0, K is 1.
            coeff1 = (1 - Math.sin(phi1Rad)) / (Math.sin(phi1Rad) + 1);
            coeff2 = (1 - Math.sin(phi2Rad)) / (Math.sin(phi2Rad) + 1);
        }
        if (theory == 1 && state == 2) {//Rankine Passive state
            // Rankine passive is the reciprocal: φ = 30° gives 1.5/0.5 = 3.0. An angle of 90°
            // makes the denominator zero and the result infinite.
            coeff1 = (Math.sin(phi1Rad) + 1) / (1 - Math.sin(phi1Rad));
            coeff2 = (Math.sin(phi2Rad) + 1) / (1 - Math.sin(phi2Rad));
        }
        if (theory == 2 && state == 1) {//Coulomb Active Theory
            //first layer
            numerator1 = Math.cos(phi1Rad) * Math.cos(phi1Rad);
            // The Math.cos(0.0) factors equal 1 and wallFrictionRad − 0.0 is just δ, so the
            // denominator reduces to cos δ · (1 + √(sin(δ+φ)·sin φ / cos δ))². With φ = 30° and δ
            // = 0: √(0.5 × 0.5) = 0.5, (1.5)² = 2.25 and cos²30° = 0.75, so K = 0.75/2.25 = 0.333,
            // the same as Rankine.
            denominator1 = Math.cos(0.0) * Math.cos(0.0) * Math.cos(wallFrictionRad - 0.0) * Math.pow((Math.sqrt(Math.sin(wallFrictionRad + phi1Rad) * Math.sin(phi1Rad) / (Math.cos(wallFrictionRad) * Math.cos(0.0))) + 1), 2);
            coeff1 = numerator1 / denominator1;
            //second layer
            numerator2 = Math.cos(phi2Rad) * Math.cos(phi2Rad);
            // Same expression for layer 2, using phi2Rad with the same wall friction.
            denominator2 = Math.cos(0.0) * Math.cos(0.0) * Math.cos(wallFrictionRad - 0.0) * Math.pow((Math.sqrt(Math.sin(wallFrictionRad + phi2Rad) * Math.sin(phi2Rad) / (Math.cos(wallFrictionRad) * Math.cos(0.0))) + 1), 2);
            coeff2 = numerator2 / denominator2;
        }
        if (theory == 2 && state == 2) {//Coulomb Passive Theory
            //first layer
            numerator1 = Math.cos(phi1Rad) * Math.cos(phi1Rad);
            // The passive form replaces 1 + √ with 1 − √. With φ = 30° and δ = 0: (1 − 0.5)² =
            // 0.25, so K = 0.75/0.25 = 3.0. The denominator reaches zero when the square-root term
            // reaches 1, which gives an infinite coefficient.
            denominator1 = Math.cos(0.0) * Math.cos(0.0) * Math.cos(wallFrictionRad) * Math.pow((1 - Math.sqrt(Math.sin(wallFrictionRad + phi1Rad) * Math.sin(phi1Rad) / (Math.cos(wallFrictionRad) * Math.cos(0.0)))), 2);
            coeff1 = numerator1 / denominator1;
            //second layer
            numerator2 = Math.cos(phi2Rad) * Math.cos(phi2Rad);
            denominator2 = Math.cos(0.0) * Math.cos(0.0) * Math.cos(wallFrictionRad) * Math.pow((1 - Math.sqrt(Math.sin(wallFrictionRad + phi2Rad) * Math.sin(phi2Rad) / (Math.cos(wallFrictionRad) * Math.cos(0.0)))), 2);
            coeff2 = numerator2 / denominator2;
        }
    }

    /**
     * Builds a new table from the depth labels and the grouped values and places it below the
     * tabulatedresults view. Each call replaces the table view that is already there, found by
     * the id tablelayout1 that every table gets.
     */
    public void addResultsTable(String[] depthNames, double[] tableValues) {
        // The first and last headings come from string resources, while "K" and "u (kPa)" are
        // fixed text.
        String tvsvText = getResources().getString(R.string.tvsvText), tvshText = getResources().getString(R.string.tvshText);
        String[] tableHeadings = {tvsvText, "K", "u (kPa)", tvshText};
        // cols is 5: the depth column plus the four headings. tableValues must therefore give four
        // numbers per depth label, in heading order.
        int cols = 5, numOfRows = depthNames.length;

        // will find the table defined on the layout file of the activity
        RelativeLayout fullRelativeLayout = findViewById(R.id.table);

        TableLayout displayTable;
        // numOfRows + 1 adds the header row, so four depth labels produce a five-row table.
        displayTable = buildResultsTable(depthNames, tableHeadings, numOfRows + 1, cols, tableValues,
                tableMarginLeft, tableMarginTop, tableMarginRight, tableMarginBottom, headerPaddingLeft, headerPaddingTop, headerPaddingRight, headerPaddingBottom,
                rowPaddingLeft, rowPaddingTop, rowPaddingRight, rowPaddingBottom, headerTextSize, rowTextSize);

        // Every table gets this same id, which is how the next call finds this one to remove it.
        displayTable.setId(R.id.tablelayout1);

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The table is placed under the tabulatedresults view and centred horizontally in the
        // RelativeLayout.
        rlp.addRule(RelativeLayout.BELOW, R.id.tabulatedresults);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Set the layout parameters on the table
        displayTable.setLayoutParams(rlp);

        // replace the previous table on the activity layout
        fullRelativeLayout.removeView(findViewById(R.id.tablelayout1));
        // The old table is looked up and removed before the new one is attached, so findViewById
        // still returns the old table. Attaching first would leave two views sharing tablelayout1.
        fullRelativeLayout.addView(displayTable);

    }

    /**
     * Plots depth on the y axis against the point's index on the x axis. Points therefore sit at
     * evenly spaced x positions 0, 1, 2…, and the actual stresses appear only as x-axis labels.
     * The two arrays must have the same length and order, so the stress label at index i belongs
     * to depth stressProfileDepth[i]. Each call replaces the chart data and the water line.
     */
    public void plotStressChart(String[] lateralStressNames, float[] stressProfileDepth) {
        ArrayList<Entry> stressProfile = new ArrayList<>();
        for (int i = 0; i < stressProfileDepth.length; i++) {
            // For the first-layer case with heights 4 and 3 and water at 2, the entries are (0,0),
            // (1,2), (2,4), (3,4) and (4,7). The two points at depth 4 draw the jump at the layer
            // interface.
            stressProfile.add(new Entry(i, stressProfileDepth[i]));
        }

        final ArrayList<String> lateralStressNameList;
        // The names are copied into a final list so the anonymous formatter below can capture it.
        lateralStressNameList = new ArrayList<String>();
        for (int i = 0; i < lateralStressNames.length; i++) {
            lateralStressNameList.add(lateralStressNames[i]);
        }

        Log.d("asa", "data Y 1" + stressProfile);
        Log.d("asa", "data X 1" + lateralStressNameList);
        LineDataSet stressDataSet = new LineDataSet(stressProfile, "");


        stressDataSet.setColor(getResources().getColor(R.color.red));
        stressDataSet.setLineWidth(dataLineWidth);
        stressDataSet.setCircleRadius(dataCircleRadius);
        stressDataSet.setHighlightLineWidth(dataHighlightLineWidth);
        stressDataSet.setCircleColor(getResources().getColor(R.color.blue));
        stressDataSet.setCircleColorHole(getResources().getColor(R.color.blue));
        stressDataSet.setCircleColor(getResources().getColor(R.color.blue));
        stressDataSet.setCircleColorHole(getResources().getColor(R.color.blue));
        stressDataSet.setValueTextColor(getResources().getColor(R.color.colorPrimary));
        stressDataSet.setCircleHoleRadius(dataCircleHoleRadius);
        stressDataSet.setValueTextSize(axisTextSize);
        stressDataSet.setHighLightColor(getResources().getColor(R.color.red));

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setLabelRotationAngle(-45f);
        xAxis.setAvoidFirstLastClipping(true);

        // label the x axis entries with the lateral stress values
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                Log.d("asa", "data X" + String.valueOf(lateralStressNameList));
                // (int) v truncates the axis value to a point index, and the modulo wraps indices
                // past the last point back into the list: with five labels, x = 6 shows label 1.
                return lateralStressNameList.get((int) v % lateralStressNameList.size());
            }
        });
        // Granularity 1 keeps the axis from placing labels between points, where truncation would
        // repeat a neighbour's label.
        xAxis.setGranularity(1f);
        // Both y axes are inverted so depth 0 sits at the top and depth grows downward.
        chart.getAxisLeft().setInverted(true);
        chart.setBackgroundColor(getResources().getColor(R.color.colorTextLight1));

        LineData data = new LineData(stressDataSet);
        // The new data replaces the old set, and invalidate asks the chart to redraw with it.
        chart.setData(data);
        chart.invalidate();
        chart.getDescription().setText("");
        chart.getLegend().setEnabled(false);

        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setEnabled(true);
        rightYAxis.setInverted(true);

        // the water level line at the current depth
        LimitLine waterLevel;
        // The water line sits at pointDepth, which computeStressProfile sets before calling here.
        waterLevel = new LimitLine(pointDepth, "Water");
        waterLevel.setLineWidth(waterLineWidth);
        waterLevel.disableDashedLine();
        waterLevel.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        waterLevel.setTextSize(waterLabelTextSize);
        waterLevel.setTextColor(getResources().getColor(R.color.blue));
        waterLevel.setLineColor(getResources().getColor(R.color.blue));

        YAxis leftAxis = chart.getAxisLeft();
        // This runs on every seek bar change, so clearing the limit lines first keeps the left
        // axis to a single water line instead of adding another one each time.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(waterLevel);
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setTextSize(axisTextSize);
        rightYAxis.setTextSize(axisTextSize);
    }

    /**
     * Converts the seek bar's centimetres to metres, so progress 250 gives 2.50 m, and caps the
     * result at height1 + height2. The cap matters because the bar's maximum is rounded up to
     * whole metres. The method then updates the depth label and reruns recalculateFromIntent,
     * which rebuilds the chart and table for the new depth.
     */
    public void setDepthFromProgress (int seekProgress) {
        depthValue = seekProgress / 100.0;
        if (depthValue > (height1 + height2)) {
            depthValue = (height1 + height2);
        }
        String DepthStringFormat = String.format("%.2f", (depthValue)) + " m";
        gwtDepthText.setText(DepthStringFormat);
        recalculateFromIntent();
        // The total height label is rewritten from the inputs that recalculateFromIntent has just
        // reread.
        String TotalDepthStringFormat = String.format("%.2f", (height1 + height2)) + " m";
        totalHeightText.setText(TotalDepthStringFormat);
    }

    /**
     * Click handler that takes the clicked View and starts DiagramMain on top of this activity
     * without finishing it.
     */
    public void btnBackPressed(View v) {
        Intent intent = new Intent(this, DiagramMain.class);
        startActivity(intent);
    }

    /**
     * Opens the app's store listing through an ACTION_VIEW Intent and lets the system pick the
     * handler.
     */
    public void btnRatePressed(View v) {
        Intent rateapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=epd.com.totalgeosolutions.earthpressurediagrams"));
        startActivity(rateapp);
    }

    public void btnSharePressed(View v) {
        // Builds a plain-text ACTION_SEND and shows a chooser so the user picks the target app;
        // the subject, body and chooser title all come from string resources.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        //Define the sharing text
        String shareBody = getResources().getString(R.string.sharetheapp);
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.earthpressurefantastic));
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.sharevia)));
    }

    public void coeffpressed(View v) {
        // Opens CoefficientMain as a new activity on top of this one.
        Intent intent = new Intent(this, CoefficientMain.class);
        startActivity(intent);
    }

    public void diagrampressed(View v) {
        // Does the same as btnBackPressed: starts DiagramMain.
        Intent intent = new Intent(this, DiagramMain.class);
        startActivity(intent);
    }

    public void editinput(View v) {
        // Also starts DiagramMain, just as btnBackPressed and diagrampressed do.
        Intent intent = new Intent(this, DiagramMain.class);
        startActivity(intent);
    }

    /**
     * Registers the depth listener. onCreate calls this only after its own setProgress, so that
     * initial position does not trigger a recompute. From then on, every progress change reruns
     * setDepthFromProgress and rebuilds the chart and table, since fromUser is not checked.
     */
    public void setupSeekBar() {
        depthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                seekProgress = progress;
                setDepthFromProgress(seekProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Chooses among five cases from depthValue: strictly inside layer 1, strictly inside layer 2,
     * or within tolerance of the surface, the interface or the base. Each case sets pointDepth,
     * the vertical stresses and the pore pressures, computes lateral stress as vertical stress × K
     * ∓ 2c√K + u, then draws the chart. A depth below zero, or more than tolerance past the base,
     * matches no case and leaves the fields and the chart as they were. The coefficients must
     * already be computed.
     */
    public void computeStressProfile() {

        // ground water table within the first layer
        if (depthValue > 0 && depthValue < height1) {
            // This float copy of the depth is used as a chart y value and for the water line.
            pointDepth = (float) depthValue;
            surchargeStress = surcharge;
            // Above the water table the soil carries its full unit weight: surcharge 10, density1
            // 18 and water at 2 give 10 + 18 × 2 = 46.
            stressAtPoint = surchargeStress + density1 * pointDepth;
            // Below the water the submerged weight density1 − 9.81 is used: with height1 4, 46 +
            // 8.19 × 2 = 62.38.
            verticalStress1 = stressAtPoint + (density1 - waterUnitWeight) * (height1 - pointDepth);
            stressLayer2Top = verticalStress1;
            // Layer 2 lies wholly below the water: with density2 20 and height2 3, the base
            // reaches 62.38 + 10.19 × 3 = 92.95.
            verticalStress2 = stressLayer2Top + (density2 - waterUnitWeight) * height2;

            // Pore pressure is zero at the surface and at the water table itself; in this case
            // porePressureTop2 serves as the pore pressure at the water point.
            porePressureTop1 = 0;
            porePressureTop2 = 0;
            // Pore pressure grows with depth below the water: 9.81 × (4 − 2) = 19.62 at the
            // interface and 19.62 + 9.81 × 3 = 49.05 at the base.
            porePressureBottom1 = waterUnitWeight*(height1 - pointDepth);
            // Layer 2 starts with the same pore pressure that layer 1 ends with.
            porePressureInterface = porePressureBottom1;
            porePressureBottom2 = porePressureBottom1 + waterUnitWeight*height2;


            if (state == 1) {//Active Case
                // Active lateral stress subtracts the cohesion term. With K = 0.333 and c = 0, the
                // bottom of layer 1 gets 62.38 × 0.333 + 19.62 ≈ 40.41. With c = 5, the term 2 × 5
                // × √0.333 ≈ 5.77 comes off every point of layer 1, so values near the top can go
                // negative.
                lateralTop1Value = surchargeStress*coeff1-2*cohesion1*Math.sqrt(coeff1) + porePressureTop1;
                lateralAtPointValue = stressAtPoint*coeff1-2*cohesion1*Math.sqrt(coeff1)+porePressureTop2;
                lateralBottom1Value = verticalStress1*coeff1-2*cohesion1*Math.sqrt(coeff1)+porePressureBottom1;
                lateralTop2Value = stressLayer2Top*coeff2-2*cohesion2*Math.sqrt(coeff2)+porePressureInterface;
                lateralBottom2Value = verticalStress2*coeff2-2*cohesion2*Math.sqrt(coeff2)+porePressureBottom2;
            }
            if (state == 2) {//Passive Case
                // Passive adds the same cohesion term, so cohesion raises every passive value.
                lateralTop1Value = surchargeStress*coeff1+2*cohesion1*Math.sqrt(coeff1)+porePressureTop1;
                lateralAtPointValue = stressAtPoint*coeff1+2*cohesion1*Math.sqrt(coeff1)+porePressureTop2;
                lateralBottom1Value = verticalStress1*coeff1+2*cohesion1*Math.sqrt(coeff1)+porePressureBottom1;
                lateralTop2Value = stressLayer2Top*coeff2+2*cohesion2*Math.sqrt(coeff2)+porePressureInterface;
                lateralBottom2Value = verticalStress2*coeff2+2*cohesion2*Math.sqrt(coeff2)+porePressureBottom2;
            }

            // These float copies feed only the chart labels; the tables read the double *Value
            // fields directly.
            lateralTop1 = (float) lateralTop1Value;
            lateralAtPoint = (float) lateralAtPointValue;
            lateralBottom1 = (float) lateralBottom1Value;
            lateralTop2 = (float) lateralTop2Value;
            lateralBottom2 = (float) lateralBottom2Value;
            lateralTop1Text = String.format("%.2f", (lateralTop1));
            lateralAtPointText = String.format("%.2f", (lateralAtPoint));
            lateralBottom1Text = String.format("%.2f", (lateralBottom1));
            lateralTop2Text = String.format("%.2f", (lateralTop2));
            lateralBottom2Text = String.format("%.2f", (lateralBottom2));

            // The label order must match the depth array below point for point. The interface
            // appears twice, once with each layer's coefficient.
            String[] lateralStressNames = {lateralTop1Text, lateralAtPointText, lateralBottom1Text, lateralTop2Text, lateralBottom2Text};
            float[] depthOfDataPoints = {0, pointDepth, height1, height1, height1+height2};
            plotStressChart(lateralStressNames, depthOfDataPoints);
        }


        // ground water table within the second layer
        if (depthValue > height1 && depthValue < (height1 + height2)) {
            pointDepth = (float) depthValue;
            surchargeStress = surcharge;
            // Layer 1 lies wholly above the water here, so it carries its full unit weight and
            // layer 2 starts at surcharge + density1 × height1, e.g. 10 + 18 × 4 = 82.
            stressLayer2Top = surchargeStress + density1 * height1;
            verticalStress1 = stressLayer2Top;
            // Layer 2 above the water carries full weight: with water at 5.5 and density2 20, 82 +
            // 20 × 1.5 = 112 at the water point.
            stressAtPoint = stressLayer2Top + density2 * (pointDepth - height1);
            // Below the water, layer 2 uses the submerged weight: 112 + 10.19 × (7 − 5.5) =
            // 127.285 at the base.
            verticalStress2 = stressAtPoint+ (density2 - waterUnitWeight) * (height1 + height2-pointDepth);

            // There is no pore pressure above the water, so layer 1 and the interface are all
            // zero.
            porePressureTop1 = 0;
            porePressureBottom1 = 0;
            porePressureInterface = porePressureBottom1;
            porePressureTop2 = 0;
            // Only the part of layer 2 below the water has pore pressure: 9.81 × (4 + 3 − 5.5) =
            // 14.715 at the base.
            porePressureBottom2 = waterUnitWeight*(height1 + height2-pointDepth);



            if (state == 1) {//Active Case
                lateralTop1Value = surchargeStress*coeff1-2*cohesion1*Math.sqrt(coeff1) + porePressureTop1;
                lateralBottom1Value = verticalStress1*coeff1-2*cohesion1*Math.sqrt(coeff1)+porePressureBottom1;
                lateralTop2Value = stressLayer2Top*coeff2-2*cohesion2*Math.sqrt(coeff2)+porePressureInterface;
                // The water point now lies in layer 2, so it uses coeff2 and cohesion2.
                lateralAtPointValue = stressAtPoint*coeff2-2*cohesion2*Math.sqrt(coeff2)+porePressureTop2;
                lateralBottom2Value = verticalStress2*coeff2-2*cohesion2*Math.sqrt(coeff2)+porePressureBottom2;
            }
            if (state == 2) {//Passive Case
                lateralTop1Value = surchargeStress*coeff1+2*cohesion1*Math.sqrt(coeff1)+porePressureTop1;
                lateralBottom1Value = verticalStress1*coeff1+2*cohesion1*Math.sqrt(coeff1)+porePressureBottom1;
                lateralTop2Value = stressLayer2Top*coeff2+2*cohesion2*Math.sqrt(coeff2)+porePressureInterface;
                lateralAtPointValue = stressAtPoint*coeff2+2*cohesion2*Math.sqrt(coeff2)+porePressureTop2;
                lateralBottom2Value = verticalStress2*coeff2+2*cohesion2*Math.sqrt(coeff2)+porePressureBottom2;
            }

            lateralTop1 = (float) lateralTop1Value;
            lateralAtPoint = (float) lateralAtPointValue;
            lateralBottom1 = (float) lateralBottom1Value;
            lateralTop2 = (float) lateralTop2Value;
            lateralBottom2 = (float) lateralBottom2Value;

            lateralTop1Text = String.format("%.2f", (lateralTop1));
            lateralBottom1Text = String.format("%.2f", (lateralBottom1));
            lateralTop2Text = String.format("%.2f", (lateralTop2));
            lateralAtPointText = String.format("%.2f", (lateralAtPoint));
            lateralBottom2Text = String.format("%.2f", (lateralBottom2));


            // The water point now comes after the interface, which keeps labels and depths in
            // top-to-bottom order.
            String[] lateralStressNames = {lateralTop1Text, lateralBottom1Text, lateralTop2Text, lateralAtPointText, lateralBottom2Text};
            float[] depthOfDataPoints = {0, height1, height1, pointDepth, height1+height2};
            plotStressChart(lateralStressNames, depthOfDataPoints);
        }

        // ground water table at the surface
        if (Math.abs(depthValue - 0) < tolerance) {
            // The water point coincides with the top, so only four points are plotted and the
            // lateralAtPoint fields are not touched.
            pointDepth = (float) depthValue;
            surchargeStress = surcharge;
            // The whole profile is submerged: with surcharge 10, density1 18 and height1 4, the
            // interface gets 10 + 8.19 × 4 = 42.76.
            verticalStress1 = surchargeStress  + (density1 - waterUnitWeight) * height1;
            stressLayer2Top = verticalStress1;
            verticalStress2 = stressLayer2Top + (density2 - waterUnitWeight) * height2;

            porePressureTop1 = 0;
            // Pore pressure starts at zero at the top and reaches 9.81 × 4 = 39.24 at a 4 m
            // interface.
            porePressureBottom1 = waterUnitWeight*height1;
            porePressureInterface = porePressureBottom1;
            porePressureBottom2 = porePressureBottom1 + waterUnitWeight*height2;

            if (state == 1) {//Active Case
                lateralTop1Value = surchargeStress*coeff1-2*cohesion1*Math.sqrt(coeff1)+porePressureTop1;
                lateralBottom1Value = verticalStress1*coeff1-2*cohesion1*Math.sqrt(coeff1)+porePressureBottom1;
                lateralTop2Value = stressLayer2Top*coeff2-2*cohesion2*Math.sqrt(coeff2)+porePressureInterface;
                lateralBottom2Value = verticalStress2*coeff2-2*cohesion2*Math.sqrt(coeff2)+porePressureBottom2;
            }
            if (state == 2) {//Passive Case
                lateralTop1Value = surchargeStress*coeff1+2*cohesion1*Math.sqrt(coeff1)+porePressureTop1;
                lateralBottom1Value = verticalStress1*coeff1+2*cohesion1*Math.sqrt(coeff1)+porePressureBottom1;
                lateralTop2Value = stressLayer2Top*coeff2+2*cohesion2*Math.sqrt(coeff2)+porePressureInterface;
                lateralBottom2Value = verticalStress2*coeff2+2*cohesion2*Math.sqrt(coeff2)+porePressureBottom2;
            }

            lateralTop1 = (float) lateralTop1Value;
            lateralBottom1 = (float) lateralBottom1Value;
            lateralTop2 = (float) lateralTop2Value;
            lateralBottom2 = (float) lateralBottom2Value;
            lateralTop1Text = String.format("%.2f", (lateralTop1));
            lateralBottom1Text = String.format("%.2f", (lateralBottom1));
            lateralTop2Text = String.format("%.2f", (lateralTop2));
            lateralBottom2Text = String.format("%.2f", (lateralBottom2));

            String[] lateralStressNames = {lateralTop1Text, lateralBottom1Text, lateralTop2Text, lateralBottom2Text};
            float[] depthOfDataPoints = {0, height1, height1, height1+height2};
            plotStressChart(lateralStressNames, depthOfDataPoints);
        }

        // ground water table at the layer interface
        if (Math.abs(depthValue - height1) < tolerance) {
            pointDepth = (float) depthValue;
            surchargeStress = surcharge;
            // Layer 1 is dry, so the interface carries full weight, e.g. 10 + 18 × 4 = 82, and
            // only layer 2 is submerged.
            stressLayer2Top = surchargeStress + density1 * height1;
            verticalStress1 = stressLayer2Top;
            verticalStress2 = stressLayer2Top + (density2 - waterUnitWeight) * height2;

            porePressureTop1 = 0;
            porePressureBottom1 = 0;
            porePressureInterface = porePressureBottom1;
            // Pore pressure starts at the interface, so the top of layer 2 has none and the base
            // has 9.81 × height2, which is 29.43 for 3 m.
            porePressureBottom2 = waterUnitWeight*height2;

            if (state == 1) {//Active Case
                lateralTop1Value = surchargeStress*coeff1-2*cohesion1*Math.sqrt(coeff1)+porePressureTop1;
                lateralBottom1Value = verticalStress1*coeff1-2*cohesion1*Math.sqrt(coeff1)+porePressureBottom1;
                lateralTop2Value = stressLayer2Top*coeff2-2*cohesion2*Math.sqrt(coeff2)+porePressureInterface;
                lateralBottom2Value = verticalStress2*coeff2-2*cohesion2*Math.sqrt(coeff2)+porePressureBottom2;
            }
            if (state == 2) {//Passive Case
                lateralTop1Value = surchargeStress*coeff1+2*cohesion1*Math.sqrt(coeff1)+porePressureTop1;
                lateralBottom1Value = verticalStress1*coeff1+2*cohesion1*Math.sqrt(coeff1)+porePressureBottom1;
                lateralTop2Value = stressLayer2Top*coeff2+2*cohesion2*Math.sqrt(coeff2)+porePressureInterface;
                lateralBottom2Value = verticalStress2*coeff2+2*cohesion2*Math.sqrt(coeff2)+porePressureBottom2;
            }

            lateralTop1 = (float) lateralTop1Value;
            lateralBottom1 = (float) lateralBottom1Value;
            lateralTop2 = (float) lateralTop2Value;
            lateralBottom2 = (float) lateralBottom2Value;
            lateralTop1Text = String.format("%.2f", (lateralTop1));
            lateralBottom1Text = String.format("%.2f", (lateralBottom1));
            lateralTop2Text = String.format("%.2f", (lateralTop2));
            lateralBottom2Text = String.format("%.2f", (lateralBottom2));

            // Four points, as in the surface case, because the water point coincides with the
            // interface.
            String[] lateralStressNames = {lateralTop1Text, lateralBottom1Text, lateralTop2Text, lateralBottom2Text};
            float[] depthOfDataPoints = {0, height1, height1, height1+height2};
            plotStressChart(lateralStressNames, depthOfDataPoints);
        }

        // ground water table at the base, no pore pressures
        if (Math.abs(depthValue - (height1+height2)) < tolerance) {
            pointDepth = (float) depthValue;
            surchargeStress = surcharge;
            // With no water in the profile, both layers carry full unit weight: 10 + 18 × 4 = 82
            // at the interface, then 82 + 20 × 3 = 142 at the base.
            verticalStress1 = surchargeStress + density1 * height1;
            stressLayer2Top = verticalStress1;
            verticalStress2 = stressLayer2Top + density2 * height2;

            porePressureTop1 = 0;
            porePressureBottom1 = 0;
            porePressureInterface = porePressureBottom1;
            porePressureBottom2 = 0;

            if (state == 1) {//Active Case
                lateralTop1Value = surchargeStress*coeff1-2*cohesion1*Math.sqrt(coeff1)+porePressureTop1;
                lateralBottom1Value = verticalStress1*coeff1-2*cohesion1*Math.sqrt(coeff1)+porePressureBottom1;
                lateralTop2Value = stressLayer2Top*coeff2-2*cohesion2*Math.sqrt(coeff2)+porePressureInterface;
                lateralBottom2Value = verticalStress2*coeff2-2*cohesion2*Math.sqrt(coeff2)+porePressureBottom2;
            }
            if (state == 2) {//Passive Case
                lateralTop1Value = surchargeStress*coeff1+2*cohesion1*Math.sqrt(coeff1)+porePressureTop1;
                lateralBottom1Value = verticalStress1*coeff1+2*cohesion1*Math.sqrt(coeff1)+porePressureBottom1;
                lateralTop2Value = stressLayer2Top*coeff2+2*cohesion2*Math.sqrt(coeff2)+porePressureInterface;
                lateralBottom2Value = verticalStress2*coeff2+2*cohesion2*Math.sqrt(coeff2)+porePressureBottom2;
            }

            lateralTop1 = (float) lateralTop1Value;
            lateralBottom1 = (float) lateralBottom1Value;
            lateralTop2 = (float) lateralTop2Value;
            lateralBottom2 = (float) lateralBottom2Value;
            lateralTop1Text = String.format("%.2f", (lateralTop1));
            lateralBottom1Text = String.format("%.2f", (lateralBottom1));
            lateralTop2Text = String.format("%.2f", (lateralTop2));
            lateralBottom2Text = String.format("%.2f", (lateralBottom2));

            String[] lateralStressNames = {lateralTop1Text, lateralBottom1Text, lateralTop2Text, lateralBottom2Text};
            float[] depthOfDataPoints = {0, height1, height1, height1+height2};
            plotStressChart(lateralStressNames, depthOfDataPoints);
        }

    }

    // table for a water level at the surface, the interface or the base
    public void plotBoundaryDepth() {
        // Sixteen values, four per row in heading order, for depths 0, height1, height1 and the
        // base, matching buildResultsTable's row-major fill. The interface row's u is
        // porePressureBottom1, which equals porePressureInterface in all three boundary cases.
        double[] tableValues = {surchargeStress,coeff1,porePressureTop1,lateralTop1Value,verticalStress1,coeff1,porePressureBottom1,lateralBottom1Value,
                stressLayer2Top,coeff2,porePressureBottom1,lateralTop2Value,verticalStress2,coeff2,porePressureBottom2,lateralBottom2Value};
        // The depth labels are formatted like the values, with the default locale's decimal
        // separator.
        String[] depthNames = {String.format("%.2f", 0.00), String.format("%.2f", height1), String.format("%.2f", height1), String.format("%.2f", (height1+height2))};
        addResultsTable(depthNames, tableValues);
    }

    // table for a water level within the first layer
    public void plotUpperLayerDepth() {
        // Twenty values for five rows, with the water depth as the second row. That row's u is
        // porePressureTop2, which is zero in the first-layer case; the interface row reuses
        // porePressureBottom1, which equals porePressureInterface there.
        double[] tableValues = {surchargeStress,coeff1,porePressureTop1,lateralTop1Value,stressAtPoint,coeff1,porePressureTop2,
                lateralAtPointValue,verticalStress1,coeff1,porePressureBottom1,lateralBottom1Value, stressLayer2Top,coeff2,porePressureBottom1,lateralTop2Value,
                verticalStress2,coeff2,porePressureBottom2,lateralBottom2Value};
        // The water-row label comes from plotDepth, which every caller sets from pointDepth before
        // calling.
        String[] depthNames = {String.format("%.2f", 0.00), String.format("%.2f", (plotDepth)), String.format("%.2f", height1), String.format("%.2f", height1), String.format("%.2f", (height1+height2))};
        addResultsTable(depthNames, tableValues);
    }

    // table for a water level within the second layer
    public void plotLowerLayerDepth() {
        // Same twenty-value shape, but the water row is fourth, after both interface rows,
        // matching the chart order of the second-layer case; the pore pressures on the rows above
        // the water are all zero there.
        double[] tableValues = {surchargeStress,coeff1,porePressureTop1,lateralTop1Value,verticalStress1,coeff1,porePressureBottom1,
                lateralBottom1Value, stressLayer2Top,coeff2,porePressureBottom1,lateralTop2Value,
                stressAtPoint,coeff2,porePressureTop2,lateralAtPointValue,verticalStress2,coeff2,porePressureBottom2,lateralBottom2Value};
        String[] depthNames = {String.format("%.2f", 0.00), String.format("%.2f", height1), String.format("%.2f", height1), String.format("%.2f", (plotDepth)), String.format("%.2f", (height1+height2))};
        addResultsTable(depthNames, tableValues);
    }

    /**
     * Sets up the views and size-dependent dimensions, reads the water depth and runs the full
     * load, compute and plot chain. It then sizes the seek bar, and only after that attaches the
     * seek bar listener and the rate prompt.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plot2);

        totalHeightText = findViewById(R.id.waterfinal);
        depthSeekBar = findViewById(R.id.sbzed);
        gwtDepthText = findViewById(R.id.hwequals);
        editInputButton = findViewById(R.id.btnEditInput);
        // ORs the underline flag into the existing paint flags so the other flags stay set.
        editInputButton.setPaintFlags(editInputButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);//underline the link
        layersText = findViewById(R.id.tvlayers);
        gwtText = findViewById(R.id.tvgwtloc);
        wallFrictionText = findViewById(R.id.tvwallfriction);
        surchargeText = findViewById(R.id.tvsurcharge);
        stateText = findViewById(R.id.tvstate);
        theoryText = findViewById(R.id.tvtheory);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width in density-independent pixels: 1080 px at density 3.0 gives 360, which falls in
        // the 320–480 band.
        float screenWidth = metrics.widthPixels / metrics.density;

        //Adjust chart data line width, circle data-object size, water line width, and other data-object properties based on the screen size
        if (screenWidth <= 320) {
            dataLineWidth = 3f;
            dataCircleHoleRadius = 1.75f;
            waterLineWidth = 0.95f;

            tableMarginLeft = 2;
            tableMarginTop = 3;
            tableMarginRight = tableMarginLeft;
            tableMarginBottom = tableMarginTop;

            headerPaddingLeft = 10;
            headerPaddingTop = 8;
            headerPaddingRight = headerPaddingLeft;
            headerPaddingBottom = headerPaddingTop;

            rowPaddingLeft = 5;
            rowPaddingTop = 2;
            rowPaddingRight = rowPaddingLeft;
            rowPaddingBottom = rowPaddingTop;

            headerTextSize = 18f;
            rowTextSize = 15f;
            waterLabelTextSize = 9f;
            axisTextSize = 8f;

            dataCircleRadius = 3f;
            dataHighlightLineWidth = 4f;

        }
        if (screenWidth > 320 && screenWidth <= 480) {
            dataLineWidth = 4f;
            dataCircleHoleRadius = 1.98f;
            waterLineWidth = 1.2f;

            tableMarginLeft = 3;
            tableMarginTop = 5;
            tableMarginRight = tableMarginLeft;
            tableMarginBottom = tableMarginTop;

            headerPaddingLeft = 12;
            headerPaddingTop = 10;
            headerPaddingRight = headerPaddingLeft;
            headerPaddingBottom = headerPaddingTop;

            rowPaddingLeft = 7;
            rowPaddingTop = 4;
            rowPaddingRight = rowPaddingLeft;
            rowPaddingBottom = rowPaddingTop;

            headerTextSize = 20f;
            rowTextSize = 17f;
            waterLabelTextSize = 10f;
            axisTextSize = 10f;

            dataCircleRadius = 6f;
            dataHighlightLineWidth = 5f;

        }
        if (screenWidth > 480 && screenWidth <= 600) {
            dataLineWidth = 5f;
            dataCircleHoleRadius = 2.25f;
            waterLineWidth = 1.5f;

            tableMarginLeft = 5;
            tableMarginTop = 8;
            tableMarginRight = tableMarginLeft;
            tableMarginBottom = tableMarginTop;

            headerPaddingLeft = 14;
            headerPaddingTop = 11;
            headerPaddingRight = headerPaddingLeft;
            headerPaddingBottom = headerPaddingTop;

            rowPaddingLeft = 9;
            rowPaddingTop = 6;
            rowPaddingRight = rowPaddingLeft;
            rowPaddingBottom = rowPaddingTop;

            headerTextSize = 22f;
            rowTextSize = 19f;
            waterLabelTextSize = 13f;
            axisTextSize = 12f;

            dataCircleRadius = 5f;
            dataHighlightLineWidth = 6f;

        }
        if (screenWidth > 600) {
            dataLineWidth = 7f;
            dataCircleHoleRadius = 3.25f;
            waterLineWidth = 2.1f;

            tableMarginLeft = 7;
            tableMarginTop = 9;
            tableMarginRight = tableMarginLeft;
            tableMarginBottom = tableMarginTop;

            headerPaddingLeft = 16;
            headerPaddingTop = 1;
            headerPaddingRight = headerPaddingLeft;
            headerPaddingBottom = headerPaddingTop;

            rowPaddingLeft = 11;
            rowPaddingTop = 8;
            rowPaddingRight = rowPaddingLeft;
            rowPaddingBottom = rowPaddingTop;

            headerTextSize = 24f;
            rowTextSize = 20f;
            waterLabelTextSize = 15f;
            axisTextSize = 14f;

            dataCircleRadius = 6f;
            dataHighlightLineWidth = 7f;
        }

        proVersionText = findViewById(R.id.proversiontext);
        diagramImage = findViewById(R.id.imageView);
        // Two-letter language code of the default locale. es, fr, en, ar, de and pt each pick a
        // wall image and a promotional text, and any other language leaves both views unchanged
        // here.
        language = Locale.getDefault().getLanguage();
        if (language.startsWith("es")){//spanish
            diagramImage.setImageResource(R.drawable.retainingwall_es_input2);
            // Html.fromHtml turns the anchor into a link span; the newline in the string is
            // ordinary whitespace in HTML and does not break the line.
            proVersionText.setText(Html.fromHtml("Para más características, descargue\n<a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">la versión profesional</a>"));
        }
        if (language.startsWith("fr")){//French
            diagramImage.setImageResource(R.drawable.retainingwall_fr_input2);
            proVersionText.setText(Html.fromHtml("Pour plus de fonctionnalités, téléchargez la\n<a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">version PRO</a>"));
        }
        if (language.startsWith("en")){//English
            diagramImage.setImageResource(R.drawable.retainingwall_input2);
            proVersionText.setText(Html.fromHtml("For more features, download the \n<a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">PRO Version</a>\nof the App."));
        }
        if (language.startsWith("ar")){//Arabic
            diagramImage.setImageResource(R.drawable.retainingwall_ar_input2);
            proVersionText.setText(Html.fromHtml("For more features, download the \n<a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">PRO Version</a>\nof the App."));
        }
        if (language.startsWith("de")){//German
            diagramImage.setImageResource(R.drawable.retainingwall_de_input2);
            proVersionText.setText(Html.fromHtml("Laden Sie die\n<a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">PRO-VERSION</a>\nfür weitere Funktionen herunter"));
        }
        if (language.startsWith("pt")){//Portuguese
            diagramImage.setImageResource(R.drawable.retainingwall_pt_input2);
            proVersionText.setText(Html.fromHtml("Para mais recursos, baixe a \n<a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">versão PRO</a>"));
        }
        // Without LinkMovementMethod the link span would render, but tapping it would do nothing.
        proVersionText.setMovementMethod(LinkMovementMethod.getInstance());

        //Initialize the ads
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        // A default AdRequest is loaded into the banner after the MobileAds SDK has been
        // initialised.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        chart = findViewById(R.id.linechart);

        // allow dragging but disable the zooming feature
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);

        // A missing GWTLocation defaults to 0, the surface case. It must be read before
        // loadInputsAndPlot, which caps and uses depthValue.
        depthValue = getIntent().getDoubleExtra("GWTLocation", 0);
        String DepthStringFormat = String.format("%.2f", (depthValue)) + " m";
        gwtDepthText.setText(DepthStringFormat);
        numSoilLayers = getIntent().getIntExtra("NUMSoilLayers", 0);

        // Loads the inputs and builds the first chart and table. height1 and height2 are only
        // known after this call, so the labels and seek bar range below must come after it.
        loadInputsAndPlot();
        String TotalDepthStringFormat = String.format("%.2f", (height1 + height2)) + " m";
        totalHeightText.setText(TotalDepthStringFormat);
        int TotalDepthInt = (int) Math.ceil(height1 + height2);
        // The maximum is the total height rounded up to whole metres and converted to centimetres.
        // A total of 7.4 m gives 800, and setDepthFromProgress clamps anything above the true
        // height.
        depthSeekBar.setMax(TotalDepthInt * 100); //the seekbar works in centimetres
        // Progress is the depth in centimetres, so 2.5 m becomes 250. Setting it before
        // setupSeekBar means the listener does not fire here.
        depthSeekBar.setProgress((int) Math.round(depthValue * 100));
        populateInputLabels();

        // From here to the table selection, the lines repeat the tail of loadInputsAndPlot with
        // the same inputs and rebuild the same chart and table. addResultsTable's replacement by
        // id keeps a single table on screen.
        if (depthValue > (height1+height2)) {
            depthValue = (height1+height2);
        }

        phi1Rad = phi1Deg * Math.PI / 180.0;//Convert the angle to RADIANS
        phi2Rad = phi2Deg * Math.PI / 180.0;
        wallFrictionRad = wallFriction * Math.PI / 180.0;

        computeCoefficients(phi1Rad, phi2Rad, state, theory);
        computeStressProfile();

        plotDepth = pointDepth;
        if(plotDepth > (height1+height2)) {
            plotDepth = (height1+height2);
        }
        // Exact comparisons decide the table: a depth equal to 0, height1 or the total gets the
        // four-row boundary table, and a depth strictly inside a layer gets that layer's five-row
        // table.
        if (plotDepth == 0 || plotDepth == height1 || plotDepth == (height1+height2)){
            plotBoundaryDepth();
        }
        if (plotDepth > 0 && plotDepth < height1){
            plotUpperLayerDepth();

        }
        if (plotDepth > height1 && plotDepth < (height1+height2)){
            plotLowerLayerDepth();
        }

        setupSeekBar();

        // AppRate shows its rate dialog only after at least one day since install and three
        // launches, waiting two days after a "remind later". monitor records this launch, and the
        // next line shows the dialog when those conditions hold.
        AppRate.with(this).setInstallDays(1).setLaunchTimes(3).setRemindInterval(2).monitor();
        AppRate.showRateDialogIfMeetsConditions(this);

    }

    //**********************************************************************************************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates into the options menu the same menu resource that the popup uses.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void onPopupButtonClick(View button) {
        // The popup anchors to the tapped view and reuses the options menu resource. Every item
        // click returns true, marking it handled even when no case matches.
        PopupMenu popup = new PopupMenu(this, button);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.menu_help:
                    {
                        // open the tutorial video for the current language
                        if (language.startsWith("en")){//English
                            Intent tutorial = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/Cvz_dB8FX_k"));
                            startActivity(tutorial);
                        }
                        if (language.startsWith("es")){//spanish
                            Intent tutorial = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/5a2i3oirzX0"));
                            startActivity(tutorial);
                        }
                        if (language.startsWith("pt")){//Portuguese
                            Intent tutorial = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/UChSX1h9AS0"));
                            startActivity(tutorial);
                        }
                        if (language.startsWith("fr")){//French
                            Intent tutorial = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/aIpLo-99BSU"));
                            startActivity(tutorial);
                        }
                        if (language.startsWith("de")){//German
                            Intent tutorial = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/5HCw5HgcD4s"));
                            startActivity(tutorial);
                        }
                        if (language.startsWith("ar")){//Arabic
                            Intent tutorial = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/Cvz_dB8FX_k"));
                            startActivity(tutorial);
                        }
                        break;
                    }
                    case R.id.menu_share: {
                        // Same share flow as btnSharePressed.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");

                        //Define the sharing text
                        String shareBody = getResources().getString(R.string.sharetheapp);
                        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.earthpressurefantastic));
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

                        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.sharevia)));
                        break;
                    }
                    case R.id.menu_otherapps: {
                        // Opens the developer's page in the app store.
                        Intent otherApps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=civil+engineering+%7C+soil+mechanics+%7C+geotechnical"));
                        startActivity(otherApps);
                        break;
                    }
                    case R.id.menu_ratethisapp: {
                        // Same store-listing ACTION_VIEW as btnRatePressed.
                        Intent rateapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=epd.com.totalgeosolutions.earthpressurediagrams"));
                        startActivity(rateapp);
                        break;
                    }
                    case R.id.menu_email_developer: {
                        // ACTION_SENDTO with a mailto URI limits the chooser to email apps; the
                        // subject and body header come from string resources.
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                "mailto", "developer@mail.example", null));
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.emailsubject));
                        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.emailbodyheader));
                        startActivity(Intent.createChooser(intent, getResources().getString(R.string.sendemail)));
                        break;
                    }
                    case R.id.menu_aboutAPP: {
                        // setCancelable(false) stops back presses and outside taps from closing
                        // the dialog, so the OK button, which cancels it, is the only way out.
                        AlertDialog.Builder builder = new AlertDialog.Builder(DiagramPlotFor2Layers.this);
                        final String aboutAPP = getResources().getString(R.string.aboutAPPmessage);
                        String okayText = getResources().getString(R.string.okaytext);
                        builder.
                                setMessage(aboutAPP)
                                .setCancelable(false)
                                .setPositiveButton(okayText, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                        break;
                    }

                }

                return true;
            }

        });

        popup.show();//showing popup menu


    }

    //**********************************************************************************************************

    public void otherapps(View v) {
        // Same store page as the menu_otherapps item.
        Intent otherApps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=civil+engineering+%7C+soil+mechanics+%7C+geotechnical"));
        startActivity(otherApps);
    }

    /**
     * Reads every input from the launching Intent, echoes them to the labels and caps depthValue
     * at the total height. It then computes the coefficients, the profile and the table.
     * depthValue must already be set, as onCreate does, because this method never reads the
     * GWTLocation extra; a depth of 9 m with heights 4 and 3 becomes 7 and takes the base case.
     */
    public void loadInputsAndPlot() {

        numSoilLayers = getIntent().getIntExtra("NUMSoilLayers", 0);
        // Any missing extra reads as 0.
        height1 = getIntent().getFloatExtra("H1", 0);
        cohesion1 = getIntent().getFloatExtra("C1", 0);
        phi1Deg = getIntent().getFloatExtra("PHI1", 0);
        density1 = getIntent().getFloatExtra("DENSITY1", 0);
        height2 = getIntent().getFloatExtra("H2", 0);
        cohesion2 = getIntent().getFloatExtra("C2", 0);
        phi2Deg = getIntent().getFloatExtra("PHI2", 0);
        density2 = getIntent().getFloatExtra("DENSITY2", 0);
        wallFriction = getIntent().getFloatExtra("WALLFRICTION", 0);
        surcharge = getIntent().getFloatExtra("SURCHARGE", 0);

        state = getIntent().getIntExtra("CHECKSTATE", 0);
        theory = getIntent().getIntExtra("CHECKTHEORY", 0);

        // populateInputLabels runs before the cap below, so the water-location label gets the
        // capped value only on its later call from onCreate.
        populateInputLabels();

        if (depthValue > (height1+height2)) {
            depthValue = (height1+height2);
        }

        // 30° becomes 30 × π / 180 ≈ 0.5236 rad. wallFrictionRad must be set here because
        // computeCoefficients reads the field, not a parameter.
        phi1Rad = phi1Deg * Math.PI / 180.0;//Convert the angle to RADIANS
        phi2Rad = phi2Deg * Math.PI / 180.0;
        wallFrictionRad = wallFriction * Math.PI / 180.0;

        computeCoefficients(phi1Rad, phi2Rad, state, theory);
        computeStressProfile();

        // plotDepth copies the depth last placed by computeStressProfile, capped at the total
        // height, and chooses which table is built.
        plotDepth = pointDepth;
        if(plotDepth > (height1+height2)) {
            plotDepth = (height1+height2);
        }
        if (plotDepth == 0 || plotDepth == height1 || plotDepth == (height1+height2)){
            plotBoundaryDepth();
        }
        if (plotDepth > 0 && plotDepth < height1){
            plotUpperLayerDepth();

        }
        if (plotDepth > height1 && plotDepth < (height1+height2)){
            plotLowerLayerDepth();
        }
    }

    /**
     * Called on every seek bar change. It rereads the same, unchanged Intent extras, so only
     * depthValue differs between calls, then reruns the coefficient, profile and table steps.
     * Unlike loadInputsAndPlot it caps neither depthValue nor plotDepth; setDepthFromProgress caps
     * depthValue before calling.
     */
    public void recalculateFromIntent() {

        numSoilLayers = getIntent().getIntExtra("NUMSoilLayers", 0);
        height1 = getIntent().getFloatExtra("H1", 0);
        cohesion1 = getIntent().getFloatExtra("C1", 0);
        phi1Deg = getIntent().getFloatExtra("PHI1", 0);
        density1 = getIntent().getFloatExtra("DENSITY1", 0);
        height2 = getIntent().getFloatExtra("H2", 0);
        cohesion2 = getIntent().getFloatExtra("C2", 0);
        phi2Deg = getIntent().getFloatExtra("PHI2", 0);
        density2 = getIntent().getFloatExtra("DENSITY2", 0);
        wallFriction = getIntent().getFloatExtra("WALLFRICTION", 0);
        surcharge = getIntent().getFloatExtra("SURCHARGE", 0);

        state = getIntent().getIntExtra("CHECKSTATE", 0);
        theory = getIntent().getIntExtra("CHECKTHEORY", 0);

        // Refreshing the labels here keeps the water-location text in step with the seek bar.
        populateInputLabels();

        phi1Rad = phi1Deg * Math.PI / 180.0;//Convert the angle to RADIANS
        phi2Rad = phi2Deg * Math.PI / 180.0;
        wallFrictionRad = wallFriction * Math.PI / 180.0;

        computeCoefficients(phi1Rad, phi2Rad, state, theory);
        computeStressProfile();

        plotDepth = pointDepth;
        // Same table selection as in onCreate and loadInputsAndPlot.
        if (plotDepth == 0 || plotDepth == height1 || plotDepth == (height1+height2)){
            plotBoundaryDepth();
        }
        if (plotDepth > 0 && plotDepth < height1){
            plotUpperLayerDepth();

        }
        if (plotDepth > height1 && plotDepth < (height1+height2)){
            plotLowerLayerDepth();
        }
    }

    /**
     * Looks up the eight layer views on each call and writes every input with two decimals. It
     * also sets the layer count, water location, wall friction, surcharge, state, theory and edit
     * button text.
     */
    public void populateInputLabels (){

        layer1HeightText = findViewById(R.id.eth1);
        layer1CohesionText = findViewById(R.id.etc1);
        layer1PhiText = findViewById(R.id.etphi1);
        layer1DensityText = findViewById(R.id.etdensity1);

        layer2HeightText = findViewById(R.id.eth2);
        layer2CohesionText = findViewById(R.id.etc2);
        layer2PhiText = findViewById(R.id.etphi2);
        layer2DensityText = findViewById(R.id.etdensity2);

        //fill in the fields with the user's input
        layer1HeightText.setText(String.format("%.2f", (height1)));
        layer1CohesionText.setText(String.format("%.2f", (cohesion1)));
        layer1PhiText.setText(String.format("%.2f", (phi1Deg)));
        layer1DensityText.setText(String.format("%.2f", (density1)));
        layer2HeightText.setText(String.format("%.2f", (height2)));
        layer2CohesionText.setText(String.format("%.2f", (cohesion2)));
        layer2PhiText.setText(String.format("%.2f", (phi2Deg)));
        layer2DensityText.setText(String.format("%.2f", (density2)));

        String nlayerstext = getResources().getString(R.string.nlayerss2);
        layersText.setText(nlayerstext);

        //Set the water location
        String textgwt = getResources().getString(R.string.gwtlocation1) + " " + String.format("%.2f", (depthValue)) + " m";
        gwtText.setText(textgwt);

        //Set the wall friction
        String textwallfriction;
        // A friction of 1.00 or less reads "degree" and anything above reads "degrees", e.g. 0.50
        // degree and 15.00 degrees. The unit words are fixed text, while the prefixes come from
        // resources.
        if (wallFriction <= 1){
            textwallfriction = getResources().getString(R.string.wallfriction1) + " = " + String.format("%.2f", (wallFriction)) + " degree";
            wallFrictionText.setText(textwallfriction);
        }
        if (wallFriction > 1){
            textwallfriction = getResources().getString(R.string.wallfriction1) + " = " + String.format("%.2f", (wallFriction)) + " degrees";
            wallFrictionText.setText(textwallfriction);
        }

        //Set the surcharge
        String textsurcharge = getResources().getString(R.string.surcharge1) + " = " + String.format("%.2f", (surcharge)) + " kN/m2";
        surchargeText.setText(textsurcharge);

        //Set the state
        if (state == 1) {
            String textstate = getResources().getString(R.string.stateActive);
            stateText.setText(textstate);
        }
        if (state == 2) {
            String textstate = getResources().getString(R.string.statePassive);
            stateText.setText(textstate);
        }

        //Set the theory
        if (theory == 1) {
            String texttheory = getResources().getString(R.string.theoryRankine);
            theoryText.setText(texttheory);
        }
        if (theory == 2) {
            String texttheory = getResources().getString(R.string.theoryCoulomb);
            theoryText.setText(texttheory);
        }

        editInputButton.setText(R.string.editInput);

    }

    public void ratethisapp(final View view) {
        // Same store-listing ACTION_VIEW as btnRatePressed and the menu_ratethisapp item.
        Intent rateapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=epd.com.totalgeosolutions.earthpressurediagrams"));
        startActivity(rateapp);
    }


}
