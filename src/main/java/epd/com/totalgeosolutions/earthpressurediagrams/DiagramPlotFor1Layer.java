/*
 * Draws the lateral earth pressure on a wall for a single soil layer, both as a
 * depth-versus-pressure line chart and as a stress table, with a slider that moves the groundwater
 * level. Inputs arrive as intent extras, and loadInputs or reloadInputs copy them into fields.
 * computeCoefficient then sets the earth pressure coefficient K, and computeStresses picks one of
 * three groundwater cases, fills the stress fields and plots the chart. showDryDiagram or
 * showPartialWaterDiagram then turns those same fields into a table through showTable and
 * buildTable. All of these steps talk through shared instance fields rather than return values, so
 * they must run in the order coefficient, stresses, table; each slider move repeats that sequence
 * through updateWaterDepth.
 */
package epd.com.totalgeosolutions.earthpressurediagrams;

import android.app.Dialog;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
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

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

/**
 * Nearly every field starts at zero, and the chart and table size fields stay zero until onCreate
 * picks a screen-width bucket, so nothing should be drawn before that point in onCreate.
 */
public class DiagramPlotFor1Layer extends AppCompatActivity {

    /**
     * Tolerance for treating gwtLocation as equal to 0 or to layerHeight in computeStresses; a
     * depth that close to either end takes the surface case or the base case instead of the
     * inside-the-layer case.
     */
    float epsilon = 0.0000001F;

    /**
     * Earth Pressure Initialization
     */

    /**
     * Variables Initialization
     */

    TextView layerHeightText, cohesionText, frictionText, densityText;
    /**
     * Underlined in onCreate; its text is reset to the edit-input string on every
     * updateInputLabels call.
     */
    TextView editInputButton;

    /**
     * Copy of surchargeLoad used in every stress sum; the tables also show it as the vertical
     * stress at depth 0.
     */
    double surcharge = 0;
    /**
     * Vertical stress at the base of the layer; below the water table the sums use unitWeight
     * minus waterUnitWeight, so it is the effective stress there.
     */
    double verticalStress = 0;
    /**
     * K, written only by computeCoefficient; it keeps its previous value (initially 0) when the
     * theory or state code is neither 1 nor 2.
     */
    double pressureCoefficient = 0;
    double porePressureTop = 0;
    double horizontalStressTop = 0;
    /**
     * The water-table fields are written only by the inside-the-layer case of computeStresses, so
     * in the other two cases they keep whatever an earlier call left.
     */
    double verticalStressWaterTable = 0;
    double porePressureWaterTable = 0;
    double horizontalStressWaterTable = 0;
    double porePressureBottom = 0;
    double horizontalStressBottom = 0;
    /**
     * Horizontal stresses narrowed through float before they are formatted, so they carry float
     * precision although declared double.
     */
    double topPressure = 0;
    double waterTablePressure = 0;
    double bottomPressure = 0;

    /**
     * 1 selects Rankine and 2 selects Coulomb, matching the theory labels in updateInputLabels; it
     * reads 0 when the extra is missing.
     */
    int earthTheory;
    /**
     * 1 means active and 2 means passive, as in computeCoefficient and the stress sign choice; 0
     * when the extra is missing.
     */
    int wallState;

    /**
     * Layer inputs read from the H1, C1, PHI1 and DENSITY1 extras, each 0 when absent; the
     * friction angle is in degrees until converted.
     */
    float layerHeight=0;
    float cohesion=0;
    float frictionAngleDeg=0;
    float unitWeight=0;
    /**
     * Wall friction angle in degrees; it is converted to wallFrictionRad and only the Coulomb
     * branches of computeCoefficient use it.
     */
    float wallFriction=0;
    float surchargeLoad=0;
    /**
     * Unit weight of water in kN/m³, consistent with the kPa units in the table headings.
     */
    double waterUnitWeight = 9.81;
    /**
     * waterDepth capped at layerHeight; its value chooses between the two-row and the three-row
     * table.
     */
    double clampedWaterDepth = 0;
    double frictionAngleRad = 0.0;
    double wallFrictionRad = 0.0;
    /**
     * Intermediate terms of the Coulomb formula, kept as fields and overwritten on each Coulomb
     * call.
     */
    double coulombDenominator = 0.0;
    double cosSquaredFriction = 0.0;

    /**
     * Two-decimal strings of the three horizontal stresses, used as the chart's x-axis labels.
     */
    String topPressureText;
    String waterTablePressureText;
    String bottomPressureText;

    /**
     * Slider Initialized
     */

    SeekBar depthSeekBar;
    /**
     * Shows the current slider depth in metres.
     */
    TextView waterDepthLabel;
    /**
     * Shows layerHeight, the deepest point the water depth can reach.
     */
    TextView waterFinalLabel;
    /**
     * Last progress value reported by the slider listener, in hundredths of a metre.
     */
    int seekProgress;

    /**
     * Display Initialized
     */

    TextView proVersionText;
    /**
     * Receives a language-specific wall image in onCreate.
     */
    ImageView diagramImage;

    /**
     * Chart Initialized
     */

    LineChart chart;
    /**
     * Chart sizes in the charting library's own units, set per screen-width bucket in onCreate.
     */
    float chartLineWidth = 0;
    float circleHoleRadius = 0;
    float waterLineWidth = 0;
    float waterTextSize = 0;
    float valueTextSize = 0;
    float circleRadius = 0;
    float highlightLineWidth = 0;

    /**
     * Table Variables Initialized
     */

    int marginLeft = 0;
    /**
     * Table margins and paddings in pixels plus text sizes, filled per screen-width bucket in
     * onCreate and passed to buildTable by showTable.
     */
    int marginTop = 0;
    int marginRight = 0;
    int marginBottom = 0;
    int headerPaddingLeft = 0;
    int headerPaddingTop = 0;
    int headerPaddingRight = 0;
    int headerPaddingBottom = 0;
    int cellPaddingLeft = 0;
    int cellPaddingTop = 0;
    int cellPaddingRight = 0;
    int cellPaddingBottom = 0;
    float headerTextSize = 0;
    float rowTextSize = 0;

    /**
     * Advertisement
     */

    AdView adView;

    /**
     * Table
     */

    private TableLayout buildTable(String item[], String header[], int rows,
                                   int columns, double data[], int marginLeft, int marginTop, int marginRight,
                                   int marginBottom, int headerPaddingLeft, int headerPaddingTop,
                                   int headerPaddingRight, int headerPaddingBottom, int cellPaddingLeft,
                                   int cellPaddingTop, int cellPaddingRight, int cellPaddingBottom,
                                   float headerTextSize, float rowTextSize) {


        // Builds a rows by columns grid in which row 0 is the header and column 0 holds the depth
        // labels; the other cells read data in row-major order through k. data therefore needs
        // (rows−1)×(columns−1) values, for example 8 for two depths and five columns, and a
        // shorter array throws ArrayIndexOutOfBoundsException; header needs columns−1 entries and
        // item needs rows−1.
        TableLayout.LayoutParams layoutParamsTabl = new TableLayout.LayoutParams();
        TableLayout table = new TableLayout(this);
        TableRow rowp;
        // A single LayoutParams object serves every cell, and weight 1 makes the cells share a
        // row's extra width equally.
        TableRow.LayoutParams lp = new TableRow.LayoutParams();
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);

        lp.weight = 1.0f;
        // k advances only on data cells, so header and depth cells do not consume values.
        int k = 0;

        for (int i = 0; i < rows; i++) {
            rowp = new TableRow(this);
            rowp.setBackgroundColor(getResources().getColor(R.color.colorTextLight1));
            for (int j = 0; j < columns; j++) {
                TextView txtCol = new TextView(this);

                if (i == 0) {
                    txtCol.setBackground(getResources().getDrawable(
                            R.drawable.table_header));
                    txtCol.setPadding(headerPaddingLeft, headerPaddingTop,
                            headerPaddingRight, headerPaddingBottom);
                    txtCol.setTextSize(headerTextSize);
                    txtCol.setTextColor(getResources().getColor(R.color.overall_background));
                } else {
                    // Odd body rows up to 15 get the table_rows2 background for striping; even
                    // rows and any row past 15 get table_rows1.
                    if (i == 1 || i == 3 || i == 5 || i == 7 || i == 9 || i == 11 || i == 13 || i == 15) {
                        // rows 2
                        txtCol.setBackground(getResources().getDrawable(
                                R.drawable.table_rows2));
                    } else
                        // rows 1
                        txtCol.setBackground(getResources().getDrawable(
                                R.drawable.table_rows1));
                    txtCol.setPadding(cellPaddingLeft, cellPaddingTop,
                            cellPaddingRight, cellPaddingBottom);
                    txtCol.setTextSize(rowTextSize);
                    txtCol.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                txtCol.setGravity(Gravity.CENTER_VERTICAL
                        | Gravity.CENTER_HORIZONTAL);
                // The top-left cell is always the depth heading; other header cells take
                // header[j−1], and the first column takes item[i−1].
                if (i == 0 && j == 0) {
                    txtCol.setText("z (m)");
                } else if (i == 0 && j > 0) {
                    txtCol.setText(header[j - 1]);
                } else if (i > 0 && j == 0) {
                    txtCol.setText(item[i - 1]);
                } else {
                    // String.format here uses the default locale, so 2.5 shows as "2,50" on a
                    // device whose locale uses a decimal comma.
                    txtCol.setText(String.format("%.2f", data[k]));
                    k++;

                }
                rowp.addView(txtCol, lp);
            }
            table.addView(rowp, layoutParamsTabl);
        }
        return table;
    }

    /**
     * Coefficient and Stresses Computation
     */

    public void computeCoefficient(double rad, int state, int theory) {
        // rad is the soil friction angle in radians, while the wall friction comes from the
        // wallFrictionRad field, which must be set first. For Rankine at 30°, sin is 0.5, so
        // active K = 0.5/1.5 = 0.333 and passive K = 1.5/0.5 = 3.0.
        if (theory == 1 && state == 1) {
            pressureCoefficient = (1 - sin(rad)) / (1 + sin(rad));
        }
        if (theory == 1 && state == 2) {
            pressureCoefficient = (1 + sin(rad)) / (1 - sin(rad));
        }
        if (theory == 2 && state == 1) { // active

            // The cos(0) factors equal 1, so K depends only on rad and wallFrictionRad. With zero
            // wall friction and 30°, the square root is √(0.5×0.5) = 0.5, the denominator is
            // (0.5+1)² = 2.25, and K = 0.75/2.25 = 0.333, the Rankine value.
            cosSquaredFriction = cos(rad) * cos(rad);
            coulombDenominator = cos(0) * cos(0)
                    * cos(wallFrictionRad - 0)
                    * pow(
                    sqrt(((sin(wallFrictionRad + rad) * sin(rad)))
                            / (cos(wallFrictionRad) * cos(0))) + 1,
                    2);
            pressureCoefficient = cosSquaredFriction / coulombDenominator;
        }
        if (theory == 2 && state == 2) { // passive

            // With zero wall friction and 30°, the denominator is (1−0.5)² = 0.25, so K =
            // 0.75/0.25 = 3.0, again the Rankine passive value.
            cosSquaredFriction = cos(rad) * cos(rad);
            coulombDenominator = cos(0) * cos(0)
                    * cos(wallFrictionRad)
                    * pow(1 - (sqrt(((sin(wallFrictionRad + rad) * sin(rad))) / (cos(wallFrictionRad) * cos(0)))),2);
            pressureCoefficient = cosSquaredFriction / coulombDenominator;
        }
    }

    /**
     * Table columns are depth, vertical stress, K, pore pressure u and horizontal stress. data
     * must therefore hold four values per depth in that order. Each call replaces the table under
     * the results heading.
     */
    public void showTable(String item[], double data[]) {
        // Header strings for the stress columns come from resources; the K and pore pressure
        // headings are fixed text.
        String tvsvText = getResources().getString(R.string.tvsvText);
        String tvshText = getResources().getString(R.string.tvshText);
        String[] tableHeader = {tvsvText, "K", "u (kPa)", tvshText};
        // One extra row for the header; two depths give 3 rows.
        int rows = item.length + 1;
        RelativeLayout tabulatedresults = findViewById(R.id.table);
        TableLayout tl = buildTable(item, tableHeader, rows, 5, data, marginLeft, marginTop, marginRight, marginBottom, headerPaddingLeft, headerPaddingTop, headerPaddingRight, headerPaddingBottom, cellPaddingLeft, cellPaddingTop, cellPaddingRight, cellPaddingBottom, headerTextSize, rowTextSize);
        tl.setId(R.id.tablelayout1);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the table below the results heading view, centred, inside the table container.
        lp1.addRule(RelativeLayout.BELOW, R.id.tabulatedresults);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tl.setLayoutParams(lp1);
        // Any table given this id by an earlier call is removed first, so repeated slider moves
        // replace the table instead of stacking new ones.
        tabulatedresults.removeView(findViewById(R.id.tablelayout1));
        tabulatedresults.addView(tl);

    }

    /**
     * Graph Creation
     */

    public void plotChart(final String[] pressureLabels, float data[] ) {

        // Each entry's x is its index and its y is the depth taken from data, so points sit at x =
        // 0, 1, 2 whatever the pressures are; the pressure values appear only as the x-axis
        // labels.
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i=0; i<data.length; i++) {
            yVals.add(new Entry(i, data[i]));
        }

        // Copied into a final list so the formatter below can still read it after this method
        // returns.
        final ArrayList<String> xVals = new ArrayList<>();
        for (int i=0; i<pressureLabels.length; i++) {
            xVals.add(pressureLabels[i]);
        }

        Log.d("asa", "data Y 1" + yVals);
        Log.d("asa", "data X 1" + xVals);

        // The data set has an empty label; the legend is disabled further down in any case.
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.setColor(getResources().getColor(R.color.red));
        set1.setLineWidth(chartLineWidth);
        set1.setCircleRadius(circleRadius);
        set1.setHighlightLineWidth(highlightLineWidth);
        set1.setCircleColor(getResources().getColor(R.color.blue));
        set1.setCircleColorHole(getResources().getColor(R.color.blue));
        set1.setCircleColor(getResources().getColor(R.color.blue));
        set1.setCircleColorHole(getResources().getColor(R.color.blue));
        set1.setValueTextColor(getResources().getColor(R.color.colorPrimary));
        set1.setCircleHoleRadius(circleHoleRadius);
        set1.setValueTextSize(valueTextSize);
        set1.setHighLightColor(getResources().getColor(R.color.red));

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setLabelRotationAngle(-45f);
        xAxis.setAvoidFirstLastClipping(true);
        // Axis labels are the pressure strings, indexed by entry position
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Log.d("asa", "data X" + xVals);
                // The modulo keeps the index inside the label list when the axis asks for a
                // position past the last label.
                return xVals.get((int)value % xVals.size());
            }
        });
        // Granularity 1 keeps axis labels on whole-number positions only, which are exactly the
        // entry indices.
        xAxis.setGranularity(1f);

        YAxis leftAxis = chart.getAxisLeft();
        // Inverted so that depth 0 sits at the top and depth grows downward, as in a section
        // through the wall.
        leftAxis.setInverted(true);


        chart.setBackgroundColor(getResources().getColor(R.color.colorTextLight1)); //Background color
        LineData data1 = new LineData(set1);
        // Setting the data replaces any previous line, so each call shows only the current case.
        chart.setData(data1); //Plot the values
        chart.invalidate(); //refresh
        Description desc = chart.getDescription();
        desc.setText("");
        chart.getLegend().setEnabled(false);

        YAxis yRight = chart.getAxisRight();
        yRight.setEnabled(true);
        yRight.setInverted(true);

        // Uses the waterDepth field, which computeStresses sets just before calling this method;
        // in the surface case it is 0, so the line sits at the top.
        LimitLine waterNow = new LimitLine(waterDepth, "Water");
        waterNow.setLineWidth(waterLineWidth);
        waterNow.disableDashedLine();
        waterNow.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        waterNow.setTextSize(waterTextSize);
        waterNow.setTextColor(getResources().getColor(R.color.blue));
        waterNow.setLineColor(getResources().getColor(R.color.blue));
        // Clearing existing limit lines first keeps only one water line on the axis after many
        // slider moves.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(waterNow);
        leftAxis.setDrawLimitLinesBehindData(false);

        leftAxis.setTextSize(valueTextSize);
        yRight.setTextSize(valueTextSize);
    }

    /**
     * Slider Set up
     */

    double gwtLocation;
    /**
     * Slider progress is in hundredths of a metre, for example 250 gives 2.50 m. The slider
     * maximum is layerHeight rounded up to whole metres times 100, so it can go past the layer
     * height (4.6 m gives a 500 maximum). That is why the depth is clamped to layerHeight here
     * before anything is recomputed.
     */
    public void updateWaterDepth(int seekProgress){

        // For example, progress 275 gives 2.75 m.
        gwtLocation = (double)seekProgress/100;

        if(gwtLocation > layerHeight)  {
            gwtLocation=layerHeight;
        }

        String waterDepthString = String.format("%.2f", this.gwtLocation) + " m";
        waterDepthLabel.setText(waterDepthString);

        // Re-reads every input and recomputes coefficient, stresses, chart and table at the
        // clamped depth.
        reloadInputs();

        // Resets the label for the layer bottom depth, since the inputs were just read again.
        String waterDepthString2 = String.format("%.2f", this.layerHeight) + " m";
        waterFinalLabel.setText(waterDepthString2);

    }

    /**
     * Navigation
     */

    public void btnBackPressed(View view) {
        // Starts the input screen as a new activity; nothing in this class finishes the current
        // one.
        startActivity(new Intent(this, DiagramMain.class));
    }

    public void btnRatePressed(View view) {
        // Opens the app's store page through an ACTION_VIEW intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=epd.com.totalgeosolutions.earthpressurediagrams")));
    }

    public void btnSharePressed(View view) {
        // Offers the share text through a chooser so the user picks the target app.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getResources().getString(R.string.sharetheapp);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,  getResources().getString(R.string.earthpressurefantastic));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent,  getResources().getString(R.string.sharevia)));
    }

    /**
     * Opens the coefficient screen.
     */
    public void coeffpressed(View view) {
        startActivity(new Intent(this, CoefficientMain.class));
    }

    /**
     * Opens the input screen, as the back and edit buttons do.
     */
    public void diagrampressed(View view) {
        startActivity(new Intent(this, DiagramMain.class));
    }

    /**
     * Same destination as btnBackPressed, used by the underlined edit-input text.
     */
    public void editinput(View view) {
        startActivity(new Intent(this, DiagramMain.class));
    }

    /**
     * Slider Set Up
     */

    public void setupSeekBar() {
        // Every progress change, whether made by the user or by code, recomputes the whole
        // display; fromUser is ignored.
        depthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekProgress=progress;
                updateWaterDepth(seekProgress);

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
     * Fetch Variables
     */

    float waterDepth;
    /**
     * Read from the NUMSoilLayers extra with a default of 0.
     */
    int soilLayerCount;

    /**
     * Computation of Stresses
     */


    public void computeStresses() {

        /**
         * #1. Water between Top and bottom of soil profile
         */
        if (gwtLocation > 0.0 && gwtLocation < layerHeight) {

            // Case inside the layer. If gwtLocation is negative or lies above layerHeight by more
            // than epsilon, none of the three cases runs, and the fields and chart keep their
            // earlier values. waterDepth must be set before plotChart because plotChart draws the
            // water line there, and the load methods copy it into clampedWaterDepth.
            waterDepth = (float) gwtLocation;

            surcharge = surchargeLoad;
            // Example: surcharge 10, unit weight 18, height 5 and water at 2 give 10 + 36 + 8.19×3
            // = 70.57 at the base and 46 at the water table.
            verticalStress = surcharge + unitWeight*waterDepth + (unitWeight-waterUnitWeight)*(layerHeight-waterDepth);
            verticalStressWaterTable = surcharge + unitWeight * waterDepth;

            // Above the water table the pore pressure is taken as zero; at the base it is
            // 9.81×(5−2) = 29.43 for the example above.
            porePressureTop = 0.0; //There is no pore water pressure
            porePressureWaterTable = 0.0; //There is no pore water pressure
            porePressureBottom = waterUnitWeight * (layerHeight-waterDepth);

            if (wallState==1) {
                // Active: cohesion lowers the stress by 2c√K, and the result can become negative.
                // With K = 1/3 and no cohesion, the example gives 3.33 at the top, 15.33 at the
                // water table and 23.52 + 29.43 = 52.95 at the base.
                horizontalStressTop = pressureCoefficient * surcharge - 2*cohesion*sqrt(pressureCoefficient) + porePressureTop;
                horizontalStressWaterTable = pressureCoefficient * verticalStressWaterTable - 2*cohesion*sqrt(pressureCoefficient) + porePressureWaterTable;
                horizontalStressBottom = pressureCoefficient * verticalStress - 2*cohesion*sqrt(pressureCoefficient) + porePressureBottom;
            }

            if (wallState==2) {
                // Passive: cohesion raises the stress by 2c√K.
                horizontalStressTop = pressureCoefficient * surcharge+ 2*cohesion*sqrt(pressureCoefficient) + porePressureTop;
                horizontalStressWaterTable = pressureCoefficient * verticalStressWaterTable + 2*cohesion*sqrt(pressureCoefficient) + porePressureWaterTable;
                horizontalStressBottom = pressureCoefficient * verticalStress + 2*cohesion*sqrt(pressureCoefficient) + porePressureBottom;
            }

            topPressure = (float) horizontalStressTop;
            waterTablePressure = (float)  horizontalStressWaterTable;
            bottomPressure = (float) horizontalStressBottom;
            topPressureText = String.format("%.2f", topPressure);
            waterTablePressureText = String.format("%.2f", waterTablePressure);
            bottomPressureText = String.format("%.2f", bottomPressure);

            // Labels and depths pair up by index, so the surface, water table and base each get
            // one point.
            String[] pressureLabels = {topPressureText, waterTablePressureText, bottomPressureText};
            float[] zedValue = {0, waterDepth, layerHeight};

            plotChart(pressureLabels, zedValue);
        }

        /**
         * #2. Water at Top of soil profile
         */
        if (Math.abs(gwtLocation - 0.0) < epsilon) {

            // Case with water at the surface: the submerged weight acts over the whole height, so
            // with the earlier inputs the base vertical stress is 10 + 8.19×5 = 50.95 and the pore
            // pressure is 9.81×5 = 49.05.
            waterDepth = (float) gwtLocation;

            surcharge = surchargeLoad;
            verticalStress = surcharge + (unitWeight-waterUnitWeight)*(layerHeight);
            porePressureTop = 0.0; //There is no pore water pressure
            porePressureBottom = waterUnitWeight * (layerHeight);

            if (wallState==1) {
                horizontalStressTop = pressureCoefficient * surcharge - 2*cohesion*sqrt(pressureCoefficient) + porePressureTop;
                horizontalStressBottom = pressureCoefficient * verticalStress - 2*cohesion*sqrt(pressureCoefficient) + porePressureBottom;
            }

            if (wallState==2) {
                horizontalStressTop = pressureCoefficient * surcharge+ 2*cohesion*sqrt(pressureCoefficient) + porePressureTop;
                horizontalStressBottom = pressureCoefficient * verticalStress + 2*cohesion*sqrt(pressureCoefficient) + porePressureBottom;
            }

            topPressure = (float) horizontalStressTop;
            bottomPressure = (float) horizontalStressBottom;
            topPressureText = String.format("%.2f", topPressure);
            bottomPressureText = String.format("%.2f", bottomPressure);
            // Only two points are plotted because the water table coincides with the surface.
            String[] pressureLabels = {topPressureText, bottomPressureText};
            float[] zedValue = {0, layerHeight};

            plotChart(pressureLabels, zedValue);
        }

        /**
         * #3. Water at Bottom of soil profile
         */
        if (Math.abs(gwtLocation - layerHeight) < epsilon) {

            // Case with water at the base: the layer is dry, so vertical stress is the total
            // weight (10 + 18×5 = 100, giving 33.33 active with K = 1/3). When layerHeight is 0
            // this case and the surface case both match, and this one runs last, so its values
            // stand.
            waterDepth = (float) gwtLocation;

            surcharge = surchargeLoad;
            verticalStress = surcharge + (unitWeight)*(layerHeight);
            porePressureTop = 0.0; //There is no pore water pressure
            porePressureBottom = 0.0;

            if (wallState==1) {
                horizontalStressTop = pressureCoefficient * surcharge - 2*cohesion*sqrt(pressureCoefficient) + porePressureTop;
                horizontalStressBottom = pressureCoefficient * verticalStress - 2*cohesion*sqrt(pressureCoefficient) + porePressureBottom;
            }

            if (wallState==2) {
                horizontalStressTop = pressureCoefficient * surcharge+ 2*cohesion*sqrt(pressureCoefficient) + porePressureTop;
                horizontalStressBottom = pressureCoefficient * verticalStress + 2*cohesion*sqrt(pressureCoefficient) + porePressureBottom;
            }

            topPressure = (float) horizontalStressTop;
            bottomPressure = (float) horizontalStressBottom;
            topPressureText = String.format("%.2f", topPressure);
            bottomPressureText = String.format("%.2f", bottomPressure);
            String[] pressureLabels = {topPressureText, bottomPressureText};
            float[] zedValue = {0, layerHeight};

            plotChart(pressureLabels, zedValue);
        }
    }

    public void showDryDiagram () {
        // Two depths with four values each in row order: vertical stress, K, pore pressure and
        // horizontal stress; at depth 0 the vertical stress is the surcharge. Both the surface
        // case and the base case use this table, reading whichever case last ran.
        String item[] = {String.format("%.2f", 0.0), String.format("%.2f", layerHeight)};
        double data[] = {surcharge, pressureCoefficient, porePressureTop, horizontalStressTop, verticalStress, pressureCoefficient, porePressureBottom, horizontalStressBottom};
        showTable(item, data);
    }

    /**
     * Three-depth table for the surface, the water table and the base. It needs the values from
     * the inside-the-layer case of computeStresses, including verticalStressWaterTable and
     * horizontalStressWaterTable.
     */
    public void showPartialWaterDiagram() {
        // The middle row is labelled with clampedWaterDepth, not gwtLocation.
        String item[] = {String.format("%.2f", 0.0), String.format("%.2f", clampedWaterDepth), String.format("%.2f", layerHeight)};
        double data[] = {surcharge, pressureCoefficient, porePressureTop, horizontalStressTop, verticalStressWaterTable, pressureCoefficient, porePressureWaterTable, horizontalStressWaterTable, verticalStress, pressureCoefficient, porePressureBottom, horizontalStressBottom};
        showTable(item, data);
    }

    /**
     * Reads the intent extras, clamps gwtLocation, converts the angles, computes K and the
     * stresses, and then shows the table that suits the resulting water depth. Missing extras read
     * as 0.
     */
    public void loadInputs() {
        /**
         * Fetch Inputs
         */

        soilLayerCount = getIntent().getIntExtra("NUMSoilLayers", 0);

        layerHeight = getIntent().getFloatExtra("H1", 0.0f);
        cohesion = getIntent().getFloatExtra("C1", 0.0f);
        frictionAngleDeg = getIntent().getFloatExtra("PHI1", 0.0f);
        unitWeight = getIntent().getFloatExtra("DENSITY1", 0.0f);

        wallFriction = getIntent().getFloatExtra("WALLFRICTION", 0.0f);
        surchargeLoad = getIntent().getFloatExtra("SURCHARGE", 0.0f);
        wallState = getIntent().getIntExtra("CHECKSTATE", 0);
        earthTheory = getIntent().getIntExtra("CHECKTHEORY", 0);

        updateInputLabels();

        /**
         * If GWT Location is greater than Height of Wall, then water will not exceed,
         * it will just have the same level on top of the wall.
         */

        if (gwtLocation > layerHeight) {
            gwtLocation = layerHeight;
        }

        /**
         * Computation, showing of tables and graphs
         */

        frictionAngleRad = frictionAngleDeg *PI/180; //conversion to radians
        wallFrictionRad = wallFriction*PI/180; //conversion to radians
        // Must follow the conversion line above, because computeCoefficient reads wallFrictionRad
        // from the field.
        computeCoefficient(frictionAngleRad, wallState, earthTheory);
        computeStresses();

        // waterDepth holds whatever the matching case of computeStresses set, or its earlier value
        // when no case matched.
        clampedWaterDepth = waterDepth;

        if (clampedWaterDepth > layerHeight) {
            clampedWaterDepth=layerHeight;
        }

        /**
         * Computation, Graphs, Tables for Dry Conditions from Ground Water Table
         * SeekBar Location is equal to the 0 or equal to the layerHeight (In Meters)
         */
        if ((clampedWaterDepth == 0) || (clampedWaterDepth == layerHeight)) {
            // Exact float comparisons: exactly 0 or exactly layerHeight gives the two-row table,
            // and any depth strictly between gives the three-row table.
            showDryDiagram();
        }

        if ((clampedWaterDepth > 0) && (clampedWaterDepth < layerHeight)) {
            showPartialWaterDiagram();
        }
    }

    /**
     * OnCreate Java Method Interface
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plot1);

        /**
         * Initializing Sliders
         */

        waterFinalLabel = findViewById(R.id.waterfinal);
        // Slider and its two depth labels.
        depthSeekBar = findViewById(R.id.sbzed);
        waterDepthLabel = findViewById(R.id.hwequals);

        editInputButton = findViewById(R.id.btnEditInput);
        // ORing the flag keeps the TextView's existing paint flags and adds underlining.
        editInputButton.setPaintFlags(editInputButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // These labels must be found before loadInputs runs, because updateInputLabels writes to
        // them.
        layersLabel = findViewById(R.id.tvlayers);
        waterLocationLabel = findViewById(R.id.tvgwtloc);
        wallFrictionLabel = findViewById(R.id.tvwallfriction);
        surchargeLabel = findViewById(R.id.tvsurcharge);
        stateLabel = findViewById(R.id.tvstate);
        theoryLabel = findViewById(R.id.tvtheory);

        /**
         * Drawing Table, Graph and Linking it to XML
         */

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float pixelsScreenWidth = metrics.widthPixels;
        float dpiDensity = metrics.density;
        // Example: 1080 pixels at density 3.0 give 360 dp, which selects the second bucket.
        float logicalScreenWidth = pixelsScreenWidth / dpiDensity;  //metrics.widthPixels is the physical screen width.

        // Chart and table sizes depend on the screen width in dp
        if (logicalScreenWidth  <= 320) {
            // The four ranges (up to 320, 321 to 480, 481 to 600, above 600 dp) do not overlap and
            // cover every positive width, so exactly one block sets the sizes.
            chartLineWidth = 3f;
            circleHoleRadius = 1.75f;
            waterLineWidth = 0.95f;
            marginLeft = 2;
            marginTop = 3;
            marginRight = marginLeft;
            marginBottom = marginTop;
            headerPaddingLeft = 10;
            headerPaddingTop = 8;
            headerPaddingRight = headerPaddingLeft;
            headerPaddingBottom = headerPaddingTop;
            cellPaddingLeft = 5;
            cellPaddingTop = 2;
            cellPaddingRight = cellPaddingLeft;
            cellPaddingBottom = cellPaddingTop;
            headerTextSize = 18.0f;
            rowTextSize = 15.0f;
            waterTextSize = 9.0f;
            valueTextSize = 8.0f;
            circleRadius = 3;
            highlightLineWidth = 4.0f;
        }

        if (logicalScreenWidth  > 320 && logicalScreenWidth  <= 480) {
            chartLineWidth = 4f;
            circleHoleRadius = 1.98f;
            waterLineWidth = 1.2f;
            marginLeft = 3;
            marginTop = 5;
            marginRight = marginLeft;
            marginBottom = marginTop;
            headerPaddingLeft = 12;
            headerPaddingTop = 10;
            headerPaddingRight = headerPaddingLeft;
            headerPaddingBottom = headerPaddingTop;
            cellPaddingLeft = 7;
            cellPaddingTop = 4;
            cellPaddingRight = cellPaddingLeft;
            cellPaddingBottom = cellPaddingTop;
            headerTextSize = 20.0f;
            rowTextSize = 17.0f;
            waterTextSize = 10.0f;
            valueTextSize = 10.0f;
            circleRadius = 6;
            highlightLineWidth = 5f;
        }

        if (logicalScreenWidth  > 480 && logicalScreenWidth  <= 600) {
            chartLineWidth = 5f;
            circleHoleRadius = 2.25f;
            waterLineWidth = 1.5f;
            marginLeft = 5;
            marginTop = 8;
            marginRight = marginLeft;
            marginBottom = marginTop;
            headerPaddingLeft = 14;
            headerPaddingTop = 11;
            headerPaddingRight = headerPaddingLeft;
            headerPaddingBottom = headerPaddingTop;
            cellPaddingLeft = 9;
            cellPaddingTop = 6;
            cellPaddingRight = cellPaddingLeft;
            cellPaddingBottom = cellPaddingTop;
            headerTextSize = 22.0f;
            rowTextSize = 19.0f;
            waterTextSize = 13.0f;
            valueTextSize = 12.0f;
            circleRadius = 5;
            highlightLineWidth = 6.0f;
        }

        if (logicalScreenWidth  > 600) {
            chartLineWidth = 7f;
            circleHoleRadius = 3.25f;
            waterLineWidth = 2.1f;
            marginLeft = 7;
            marginTop = 9;
            marginRight = marginLeft;
            marginBottom = marginTop;
            headerPaddingLeft = 16;
            headerPaddingTop = 1;
            headerPaddingRight = headerPaddingLeft;
            headerPaddingBottom = headerPaddingTop;
            cellPaddingLeft = 11;
            cellPaddingTop = 8;
            cellPaddingRight = cellPaddingLeft;
            cellPaddingBottom = cellPaddingTop;
            headerTextSize = 24.0f;
            rowTextSize = 20.0f;
            waterTextSize = 15.0f;
            valueTextSize = 14.0f;
            circleRadius = 6;
            highlightLineWidth = 7.0f;
        }

        proVersionText = findViewById(R.id.proversiontext);
        diagramImage = findViewById(R.id.imageView);

        // Also read later by the popup menu; for a language outside the six below, the image and
        // promotional text keep whatever the layout sets.
        languageCode = Locale.getDefault().getLanguage();

        if (languageCode.startsWith("es")) {
            diagramImage.setImageResource(R.drawable.retainingwall_es_input1);
            // In HTML the \n is plain whitespace, so the text flows on one line around the link.
            proVersionText.setText(Html.fromHtml("Para más características, descargue\n" +
                    "<a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">la versión profesional</a>"));
        }

        if (languageCode.startsWith("fr")) {
            diagramImage.setImageResource(R.drawable.retainingwall_fr_input1);
            proVersionText.setText(Html.fromHtml("Pour plus de fonctionnalités, téléchargez la\n" +
                    "<a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">version PRO</a>"));
        }

        if (languageCode.startsWith("en")) {
            diagramImage.setImageResource(R.drawable.retainingwall_input1);
            proVersionText.setText(Html.fromHtml("For more features, download the \n" +
                    "<a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">PRO Version</a>\nof the App."));
        }

        if (languageCode.startsWith("ar")) {
            diagramImage.setImageResource(R.drawable.retainingwall_ar_input1);
            proVersionText.setText(Html.fromHtml("For more features, download the \n" +
                    "<a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">PRO Version</a>\nof the App."));
        }

        if (languageCode.startsWith("de")) {
            diagramImage.setImageResource(R.drawable.retainingwall_de_input1);
            proVersionText.setText(Html.fromHtml("Laden Sie die\n" +
                    "<a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">PRO-VERSION</a>\n" +
                    "für weitere Funktionen herunter"));
        }

        if (languageCode.startsWith("pt")) {
            diagramImage.setImageResource(R.drawable.retainingwall_pt_input1);
            proVersionText.setText(Html.fromHtml("Para mais recursos, baixe a \n" +
                    "<a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">versão PRO</a>"));
        }

        // Without a movement method the link in the HTML text would not respond to taps.
        proVersionText.setMovementMethod(LinkMovementMethod.getInstance());

        // The ads SDK is initialised before the banner requests its first ad.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        this.adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        /**
         * Graph Plotting
         */

        chart = findViewById(R.id.linechart);
        // The chart can be dragged but not zoomed.
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);

        // Starting water depth from the GWTLocation extra, 0 when absent; the label below shows it
        // before any clamping.
        this.gwtLocation = getIntent().getDoubleExtra("GWTLocation", 0);

        String waterDepthString = String.format("%.2f", this.gwtLocation) + " m";
        this.waterDepthLabel.setText(waterDepthString);

        soilLayerCount = getIntent().getIntExtra("NUMSoilLayers", 0);

        /**
         * Fetched Values
         */
        loadInputs();

        String waterDepthString2 = String.format("%.2f", this.layerHeight) + " m";
        this.waterFinalLabel.setText(waterDepthString2);

        // The maximum is based on the height rounded up, so the slider can reach past layerHeight.
        // updateWaterDepth clamps for that.
        int maxHeight=(int) Math.ceil(layerHeight)*100;

        // The maximum is set before the progress, because the SeekBar caps progress at its current
        // maximum, which defaults to 100 and would cut 250 down to 100.
        this.depthSeekBar.setMax(maxHeight);
        // Converts metres to slider units with rounding, so 2.345 m becomes 235.
        this.depthSeekBar.setProgress((int) Math.round(this.gwtLocation * 100));

        // Labels show gwtLocation as it stands before the clamp just below.
        updateInputLabels();

        /**
         * If GWT Location is greater than Height of Wall, then water will not exceed,
         * it will just have the same level on top of the wall.
         */

        if (gwtLocation > layerHeight) {
            gwtLocation = layerHeight;
        }

        /**
         * Computation, showing of tables and graphs
         */

        frictionAngleRad = frictionAngleDeg *PI/180; //conversion to radians
        wallFrictionRad = wallFriction*PI/180; //conversion to radians
        computeCoefficient(frictionAngleRad, wallState, earthTheory);
        computeStresses();

        clampedWaterDepth = waterDepth;

        if (clampedWaterDepth > layerHeight) {
            clampedWaterDepth=layerHeight;
        }

        /**
         * Computation, Graphs, Tables for Dry Conditions from Ground Water Table
         * SeekBar Location is equal to the 0 or equal to the layerHeight (In Meters)
         */
        if ((clampedWaterDepth == 0) || (clampedWaterDepth == layerHeight)) {
            showDryDiagram();
        }

        if ((clampedWaterDepth > 0) && (clampedWaterDepth < layerHeight)) {
            showPartialWaterDiagram();
        }

        // The listener is attached only after the initial setProgress, so positioning the slider
        // here does not trigger a second recompute.
        setupSeekBar();

        // Sets the conditions for the rating prompt; the next line shows the prompt only when
        // those conditions are met.
        AppRate.with(DiagramPlotFor1Layer.this)
                .setInstallDays(1)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .monitor();
        AppRate.showRateDialogIfMeetsConditions(DiagramPlotFor1Layer.this);

    }

    /**
     * Menu Set Up
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same menu resource that the popup uses.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Set in onCreate; the popup handler relies on it being non-null.
     */
    String languageCode;

    public void onPopupButtonClick(View button) {
        // The popup is anchored to the tapped button and uses the same menu resource as the
        // options menu.
        PopupMenu popup = new PopupMenu(this, button);
        popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                // The checks are independent ifs, but each item has a single id, so at most one
                // branch runs.
                int id = item.getItemId();

                if (id == R.id.menu_help) {

                    // Each language code opens its own help video; Arabic reuses the English one,
                    // and any other language opens nothing.
                    if (languageCode.startsWith("en")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/Cvz_dB8FX_k")));
                    }

                    if (languageCode.startsWith("es")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/5a2i3oirzX0")));
                    }

                    if (languageCode.startsWith("pt")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/UChSX1h9AS0")));
                    }

                    if (languageCode.startsWith("fr")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/aIpLo-99BSU")));
                    }

                    if (languageCode.startsWith("de")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/5HCw5HgcD4s")));
                    }

                    if (languageCode.startsWith("ar")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/Cvz_dB8FX_k")));
                    }

                }

                if (id == R.id.menu_share) {
                    // Same share flow as btnSharePressed.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = getResources().getString(R.string.sharetheapp);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT,  getResources().getString(R.string.earthpressurefantastic));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent,  getResources().getString(R.string.sharevia)));

                }


                if (id == R.id.menu_otherapps) {
                    // Opens the developer's store listing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=civil+engineering+%7C+soil+mechanics+%7C+geotechnical")));
                }

                if (id == R.id.menu_ratethisapp) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=epd.com.totalgeosolutions.earthpressurediagrams")));
                }

                if (id == R.id.menu_email_developer) {

                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle
                    // email.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "developer@mail.example", null));
                    String emailsubject = getResources().getString(R.string.emailsubject);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailsubject);
                    String emailbody = getResources().getString(R.string.emailbodyheader);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, emailbody);
                    startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.sendemail)));

                }

                if (id == R.id.menu_aboutAPP) {

                    // The dialog cannot be dismissed by back or an outside tap, only through its
                    // OK button.
                    AlertDialog.Builder alert = new AlertDialog.Builder(DiagramPlotFor1Layer.this);

                    String aboutappmessage = getResources().getString(R.string.aboutAPPmessage);
                    String okaytext = getResources().getString(R.string.okaytext);

                    alert.setMessage(aboutappmessage)
                            .setCancelable(false)
                            .setPositiveButton(okaytext , new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    Dialog dialog = alert.create();
                    dialog.show();
                }

                // Returns true for every item, so each tap counts as handled.
                return true;
            }
        });

        popup.show();
    }

    public void otherapps(View view) {
        // Same store listing as the popup's other-apps item.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=civil+engineering+%7C+soil+mechanics+%7C+geotechnical")));
    }

    /**
     * Same steps as loadInputs but without clamping gwtLocation or clampedWaterDepth, so callers
     * must pass an already clamped depth, as updateWaterDepth does.
     */
    public void reloadInputs() {
        /**
         * Fetch Inputs
         */

        soilLayerCount = getIntent().getIntExtra("NUMSoilLayers", 0);

        layerHeight = getIntent().getFloatExtra("H1", 0.0f);
        cohesion = getIntent().getFloatExtra("C1", 0.0f);
        frictionAngleDeg = getIntent().getFloatExtra("PHI1", 0.0f);
        unitWeight = getIntent().getFloatExtra("DENSITY1", 0.0f);

        wallFriction = getIntent().getFloatExtra("WALLFRICTION", 0.0f);
        surchargeLoad = getIntent().getFloatExtra("SURCHARGE", 0.0f);
        wallState = getIntent().getIntExtra("CHECKSTATE", 0);
        earthTheory = getIntent().getIntExtra("CHECKTHEORY", 0);

        updateInputLabels();

        /**
         * Computation, showing of tables and graphs
         */

        frictionAngleRad = frictionAngleDeg *PI/180; //conversion to radians
        wallFrictionRad = wallFriction*PI/180; //conversion to radians
        computeCoefficient(frictionAngleRad, wallState, earthTheory);
        computeStresses();

        // Any depth exactly equal to 0 or layerHeight falls into the first check below; everything
        // strictly between falls into the second.
        clampedWaterDepth = waterDepth;

        /**
         * Computation, Graphs, Tables for Dry Conditions from Ground Water Table
         * SeekBar Location is equal to the 0 or equal to the layerHeight (In Meters)
         */
        if ((clampedWaterDepth == 0) || (clampedWaterDepth == layerHeight)) {
            showDryDiagram();
        }

        if ((clampedWaterDepth > 0) && (clampedWaterDepth < layerHeight)) {
            showPartialWaterDiagram();
        }
    }

    /**
     * Found in onCreate; updateInputLabels writes to them and needs them non-null.
     */
    TextView layersLabel, waterLocationLabel, wallFrictionLabel, surchargeLabel, stateLabel, theoryLabel;

    /**
     * Looks up the four layer value views on every call and writes all labels from the current
     * fields, with gwtLocation shown as it stands at call time.
     */
    public void updateInputLabels() {

        /**
         * Updating Input Labels
         */

        layerHeightText =  findViewById(R.id.eth1);
        cohesionText = findViewById(R.id.etc1);
        frictionText = findViewById(R.id.etphi1);
        densityText = findViewById(R.id.etdensity1);

        // Two-decimal values in the default locale.
        layerHeightText.setText(String.format("%.2f", this.layerHeight));
        cohesionText.setText(String.format("%.2f", this.cohesion));
        frictionText.setText(String.format("%.2f", this.frictionAngleDeg));
        densityText.setText(String.format("%.2f", this.unitWeight));

        String layerCountMessage = getResources().getString(R.string.nlayerss1);
        layersLabel.setText(layerCountMessage);

        String waterLocationValue = getResources().getString(R.string.gwtlocation1);
        String waterLocationNumber = String.format(" %.2f", this.gwtLocation) + " m";
        String waterLocationValueFinal = waterLocationValue + waterLocationNumber;
        waterLocationLabel.setText(waterLocationValueFinal);

        // Chooses singular or plural: 1.00 shows "degree" and 1.50 shows "degrees".
        if (this.wallFriction <= 1) {
            String wallFrictionValue = getResources().getString(R.string.wallfriction1);
            String wallFrictionNumber = String.format(" = %.2f", this.wallFriction) + " degree";
            String wallFrictionValueFinal = wallFrictionValue + wallFrictionNumber;
            wallFrictionLabel.setText(wallFrictionValueFinal);
        }

        if (this.wallFriction > 1) {
            String wallFrictionValue = getResources().getString(R.string.wallfriction1);
            String wallFrictionNumber = String.format(" = %.2f",this.wallFriction) + " degrees";
            String wallFrictionValueFinal = wallFrictionValue + wallFrictionNumber;
            wallFrictionLabel.setText(wallFrictionValueFinal);
        }

        String surchargeValue = getResources().getString(R.string.surcharge1);
        String surchargeNumber = String.format(" = %.2f", this.surchargeLoad) + " kN/m2";
        String surchargeValueFinal = surchargeValue + surchargeNumber;
        surchargeLabel.setText(surchargeValueFinal);

        // A state or theory code other than 1 or 2 leaves the matching label as it was.
        if(this.wallState == 1){
            String stateValue = getResources().getString(R.string.stateActive);
            stateLabel.setText(stateValue);
        }

        if(this.wallState == 2){
            String stateValue = getResources().getString(R.string.statePassive);
            stateLabel.setText(stateValue);
        }

        if(this.earthTheory == 1){
            String theoryValue = getResources().getString(R.string.theoryRankine);
            theoryLabel.setText(theoryValue);

        }

        if(this.earthTheory == 2){
            String theoryValue = getResources().getString(R.string.theoryCoulomb);
            theoryLabel.setText(theoryValue);

        }

        // Resets the edit-input text on every label refresh.
        editInputButton.setText(R.string.editInput);

    }

    public void ratethisapp(View view) {
        // Same store page as btnRatePressed.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=epd.com.totalgeosolutions.earthpressurediagrams")));
    }
}
