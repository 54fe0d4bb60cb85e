/*
 * Robolectric tests of the one-layer plot screen, started with the extras from Screens.plotIntent:
 * a 4 m layer with c 5, phi 30, unit weight 18 and surcharge 10. They read the results table after
 * start and again after the water-level slider moves. They then compare each theory and state at
 * the water level.
 */
package epd.com.totalgeosolutions.earthpressurediagrams;

import static epd.com.totalgeosolutions.earthpressurediagrams.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiagramPlotFor1LayerTest {

    @Test
    public void showsTheStressesForEachWaterPositionAndTheSliderRecomputes() {
        DiagramPlotFor1Layer plot = start(DiagramPlotFor1Layer.class,
                plotIntent(DiagramPlotFor1Layer.class, 1.65, 1, 1, 0f));
        SeekBar slider = plot.findViewById(R.id.sbzed);
        // The slider counts centimetres: a 4 m layer gives a maximum of 400, and water at 1.65 m
        // starts it at 165.
        assertEquals(400, slider.getMax());
        assertEquals(165, slider.getProgress());
        assertEquals("1.65 m", text(plot, R.id.hwequals));
        String[][] rows = table(plot);
        assertEquals(3, rows.length);
        // Rankine active with K = 1/3: at the top, 1/3 × 10 − 2 × 5 × √(1/3) = 3.33 − 5.77 =
        // −2.44. At the water level the vertical stress is 10 + 18 × 1.65 = 39.70.
        assertArrayEquals(new String[] {"0.00", "10.00", "0.33", "0.00", "-2.44"}, rows[0]);
        assertArrayEquals(new String[] {"1.65", "39.70", "0.33", "0.00", "7.46"}, rows[1]);
        // At the base u = 9.81 × (4 − 1.65) = 23.05, and the vertical stress 82 − 23.05 = 58.95 is
        // effective. The horizontal stress 19.65 − 5.77 + 23.05 = 36.93 adds the water pressure
        // back.
        assertArrayEquals(new String[] {"4.00", "58.95", "0.33", "23.05", "36.93"}, rows[2]);

        // With the water at the surface its row merges with the top row, leaving two rows, and u
        // at the base is 9.81 × 4 = 39.24.
        slider.setProgress(0);
        rows = table(plot);
        assertEquals(2, rows.length);
        assertArrayEquals(new String[] {"4.00", "42.76", "0.33", "39.24", "47.72"}, rows[1]);

        slider.setProgress(400);
        rows = table(plot);
        assertEquals("4.00 m", text(plot, R.id.hwequals));
        assertArrayEquals(new String[] {"4.00", "82.00", "0.33", "0.00", "21.56"}, rows[1]);

        // 4.4f has no exact float value, so this checks that the slider's end still reads 4.40 m.
        plot = start(DiagramPlotFor1Layer.class, plotIntent(DiagramPlotFor1Layer.class, 1.65, 1, 1, 0f).putExtra("H1", 4.4f));
        slider = plot.findViewById(R.id.sbzed);
        slider.setProgress(slider.getMax());
        assertEquals("4.40 m", text(plot, R.id.hwequals));
    }

    @Test
    public void eachTheoryAndStateGivesItsCoefficientAndCohesionSign() {
        // Each entry holds theory, state, expected K and expected horizontal stress at the water
        // level. For state 2 the cohesion term is added: 3 × 39.70 + 2 × 5 × √3 = 136.42.
        String[][] expected = {{"1", "1", "0.33", "7.46"}, {"1", "2", "3.00", "136.42"},
                {"2", "1", "0.30", "6.35"}, {"2", "2", "6.11", "267.09"}};
        for (String[] e : expected) {
            DiagramPlotFor1Layer plot = start(DiagramPlotFor1Layer.class, plotIntent(DiagramPlotFor1Layer.class,
                    1.65, Integer.parseInt(e[0]), Integer.parseInt(e[1]), 20f));
            String[] water = table(plot)[1];
            assertEquals(e[2], water[2]);
            assertEquals(e[3], water[4]);
        }
    }
}
