/*
 * Robolectric tests of the one- and two-layer input screens. Each test starts a screen with the
 * water location and layer count that the previous screen would pass. It presses Plot on an empty
 * form, a partly filled form and a full form, and checks either the error dialog or the extras of
 * the plot intent. The helpers make the choices a user adds to the defaults and check the extras
 * both screens share, so the two tests differ only in the layer-two fields.
 */
package epd.com.totalgeosolutions.earthpressurediagrams;

import static epd.com.totalgeosolutions.earthpressurediagrams.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiagramInputTest {

    /**
     * Supplies the extras an input screen receives; assertCommonExtras later expects GWTLocation
     * to reach the plot intent unchanged as 1.5.
     */
    private static Intent from(Class<?> screen, int layers) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("GWTLocation", 1.5).putExtra("NUMSoilLayers", layers);
    }

    /**
     * Coulomb and passive are expected to arrive as CHECKTHEORY 2 and CHECKSTATE 2; surcharge 10
     * and wall friction 20 are typed over whatever the form held.
     */
    private static void chooseAndAdd(android.app.Activity input) {
        ((RadioButton) input.findViewById(R.id.coulomb)).setChecked(true);
        ((RadioButton) input.findViewById(R.id.passive)).setChecked(true);
        type(input, R.id.etsurcharge, "10");
        type(input, R.id.etwallfriction, "20");
    }

    private static void assertCommonExtras(Intent plot, int layers) {
        assertEquals(1.5, plot.getDoubleExtra("GWTLocation", 0), 1e-9);
        assertEquals(layers, plot.getIntExtra("NUMSoilLayers", 0));
        // H1, C1, PHI1 and DENSITY1 are the values that Default values fills in, and they are read
        // back as float extras.
        assertEquals(1.65f, plot.getFloatExtra("H1", 0), 1e-6);
        assertEquals(5f, plot.getFloatExtra("C1", 0), 1e-6);
        assertEquals(30f, plot.getFloatExtra("PHI1", 0), 1e-6);
        assertEquals(18f, plot.getFloatExtra("DENSITY1", 0), 1e-6);
        assertEquals(2, plot.getIntExtra("CHECKTHEORY", 0));
        assertEquals(2, plot.getIntExtra("CHECKSTATE", 0));
        assertEquals(10f, plot.getFloatExtra("SURCHARGE", 0), 1e-6);
        assertEquals(20f, plot.getFloatExtra("WALLFRICTION", 0), 1e-6);
    }

    @Test
    public void oneLayerSendsEveryValueToThePlotAndStopsOnAnEmptyForm() {
        DiagramInputFor1Layer input = start(DiagramInputFor1Layer.class, from(DiagramInputFor1Layer.class, 1));
        // Plot on an untouched form must show the Data required dialog, naming every required
        // field, and must start nothing, which next confirms by returning null.
        click(input, "Plot");
        assertEquals("Data required", shadowOf(dialog()).getTitle().toString());
        assertEquals("h1, phi1, density1, CANNOT be zero", dialogMessage());
        assertNull(next(input));

        click(input, "Default values");
        // Double.parseDouble finds no number in a lone ".", so phi1 counts as missing and is the
        // only field named.
        type(input, R.id.etphi1, ".");
        click(input, "Plot");
        assertEquals("phi1 CANNOT be zero", dialogMessage());
        assertNull(next(input));

        click(input, "Default values");
        chooseAndAdd(input);
        click(input, "Plot");
        Intent plot = assertOpens(input, DiagramPlotFor1Layer.class);
        assertCommonExtras(plot, 1);
    }

    @Test
    public void twoLayersSendEveryValueToThePlotAndNameTheMissingField() {
        DiagramInputFor2Layers input = start(DiagramInputFor2Layers.class, from(DiagramInputFor2Layers.class, 2));
        click(input, "Plot");
        assertEquals("h1, h2, phi1, phi2, density1, density2, CANNOT be zero", dialogMessage());
        click(input, "Default values");
        // Clearing phi2 after the defaults leaves only that field missing; h2 then gets a lone "."
        // to check the same rule for a height.
        type(input, R.id.etphi2, "");
        click(input, "Plot");
        assertEquals("phi2 CANNOT be zero", dialogMessage());
        assertNull(next(input));

        type(input, R.id.etphi2, "25");
        type(input, R.id.eth2, ".");
        click(input, "Plot");
        assertEquals("h2 CANNOT be zero", dialogMessage());
        assertNull(next(input));

        type(input, R.id.eth2, "2.2");
        chooseAndAdd(input);
        click(input, "Plot");
        Intent plot = assertOpens(input, DiagramPlotFor2Layers.class);
        assertCommonExtras(plot, 2);
        assertEquals(2.2f, plot.getFloatExtra("H2", 0), 1e-6);
        // C2 10 and DENSITY2 16 come from Default values, while PHI2 25 and H2 2.2 are the typed
        // replacements.
        assertEquals(10f, plot.getFloatExtra("C2", 0), 1e-6);
        assertEquals(25f, plot.getFloatExtra("PHI2", 0), 1e-6);
        assertEquals(16f, plot.getFloatExtra("DENSITY2", 0), 1e-6);
    }
}
