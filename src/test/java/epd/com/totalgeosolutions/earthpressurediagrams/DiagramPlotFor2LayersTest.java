/*
 * Robolectric test of the two-layer plot screen, with a 2 m layer of unit weight 18 over a 4 m
 * layer of unit weight 16, both with phi 30, no cohesion and no surcharge. It reads the table with
 * the water inside layer 2. It then sets the slider to four more positions and checks the row
 * count and the base values each time.
 */
package epd.com.totalgeosolutions.earthpressurediagrams;

import static epd.com.totalgeosolutions.earthpressurediagrams.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiagramPlotFor2LayersTest {

    @Test
    public void showsTheStressesForEachOfTheFiveWaterPositions() {
        Intent intent = plotIntent(DiagramPlotFor2Layers.class, 3.25, 1, 1, 0f)
                .putExtra("NUMSoilLayers", 2).putExtra("H1", 2f).putExtra("C1", 0f).putExtra("SURCHARGE", 0f)
                .putExtra("H2", 4f).putExtra("C2", 0f).putExtra("PHI2", 30f).putExtra("DENSITY2", 16f);
        DiagramPlotFor2Layers plot = start(DiagramPlotFor2Layers.class, intent);
        SeekBar slider = plot.findViewById(R.id.sbzed);
        // The slider spans the full 2 + 4 = 6 m in centimetres, and water at 3.25 m starts it at
        // 325.
        assertEquals(600, slider.getMax());
        assertEquals(325, slider.getProgress());

        // water inside layer 2: its row comes after the interface
        String[][] rows = table(plot);
        assertEquals(5, rows.length);
        // With c 0 and K = 1/3, the interface gives 36/3 = 12.00, and 3.25 m gives 56/3 = 18.67,
        // where 56 = 36 + 16 × 1.25.
        assertArrayEquals(new String[] {"2.00", "36.00", "0.33", "0.00", "12.00"}, rows[2]);
        assertArrayEquals(new String[] {"3.25", "56.00", "0.33", "0.00", "18.67"}, rows[3]);
        // At the base u = 9.81 × 2.75 = 26.98, the effective stress is 100 − 26.98 = 73.02, and
        // 73.02/3 + 26.98 = 51.32.
        assertArrayEquals(new String[] {"6.00", "73.02", "0.33", "26.98", "51.32"}, rows[4]);

        // water inside layer 1, at the surface, at the interface and at the base
        int[] progress = {100, 0, 200, 600};
        // Water at the surface, the interface or the base shares a row with that depth, so those
        // three cases have four rows instead of five.
        int[] rowCount = {5, 4, 4, 4};
        // These are the base effective stress and pore pressure for each position, from a total of
        // 18 × 2 + 16 × 4 = 100. For example, water at 1 m gives u = 9.81 × 5 = 49.05 and 100 −
        // 49.05 = 50.95.
        String[][] base = {{"50.95", "49.05"}, {"41.14", "58.86"}, {"60.76", "39.24"}, {"100.00", "0.00"}};
        for (int i = 0; i < progress.length; i++) {
            slider.setProgress(progress[i]);
            rows = table(plot);
            assertEquals(rowCount[i], rows.length);
            assertEquals(base[i][0], rows[rows.length - 1][1]);
            assertEquals(base[i][1], rows[rows.length - 1][3]);
        }

        // H2 of 3.3f makes the total 5.3 m, so the slider's end must read 5.30 m.
        plot = start(DiagramPlotFor2Layers.class, intent.putExtra("H2", 3.3f));
        slider = plot.findViewById(R.id.sbzed);
        slider.setProgress(slider.getMax());
        assertEquals("5.30 m", text(plot, R.id.hwequals));
    }
}
