/*
 * Robolectric tests of the first diagram screen: its defaults, the text it keeps when Android
 * recreates it, and where Go leads for each layer count. The first test drives an
 * ActivityController, so that recreate can rebuild the same screen. The other tests start the
 * screen through Screens and check the next started intent or the latest dialog.
 */
package epd.com.totalgeosolutions.earthpressurediagrams;

import static epd.com.totalgeosolutions.earthpressurediagrams.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DiagramMainTest {

    @Test
    public void startsFillsTheDefaultsAndKeepsTypedTextOverARecreate() {
        // setup runs the create, start and resume steps; recreate later rebuilds the activity from
        // its saved state.
        ActivityController<DiagramMain> controller = Robolectric.buildActivity(DiagramMain.class).setup();
        click(controller.get(), "Default values");
        assertEquals("1.65", text(controller.get(), R.id.etGWTloc));
        assertEquals("1", text(controller.get(), R.id.etnLayers));

        type(controller.get(), R.id.etGWTloc, "2.5");
        controller.recreate();
        assertEquals("2.5", text(controller.get(), R.id.etGWTloc));
        assertEquals("1", text(controller.get(), R.id.etnLayers));

        // a lone decimal point, half typed, survives the recreate too
        type(controller.get(), R.id.etGWTloc, ".");
        // The raw field text is what comes back, so a "." that parses to no number is restored
        // exactly as typed.
        controller.recreate();
        assertEquals(".", text(controller.get(), R.id.etGWTloc));
    }

    @Test
    public void goOpensTheInputScreenForTheLayerCountThroughTheAd() {
        DiagramMain main = start(DiagramMain.class);
        type(main, R.id.etGWTloc, "1.65");
        type(main, R.id.etnLayers, "1");
        click(main, "Go");
        Intent one = assertOpens(main, DiagramInputFor1Layer.class);
        assertEquals(1.65, one.getDoubleExtra("GWTLocation", 0), 1e-9);
        assertEquals(1, one.getIntExtra("NUMSoilLayers", 0));

        // a lone decimal point in the water field counts as an empty one
        type(main, R.id.etGWTloc, ".");
        // The water extra is read with a default of -1, so a result of 0 proves the extra was put
        // as 0 rather than left out.
        click(main, "Go");
        assertEquals(0, assertOpens(main, DiagramInputFor1Layer.class).getDoubleExtra("GWTLocation", -1), 1e-9);

        type(main, R.id.etnLayers, "2");
        click(main, "Go");
        Intent two = assertOpens(main, DiagramInputFor2Layers.class);
        assertEquals(2, two.getIntExtra("NUMSoilLayers", 0));

        // An empty layer count shows a prompt and opens nothing; a count of 3 shows the PRO notice
        // instead of an input screen.
        type(main, R.id.etnLayers, "");
        click(main, "Go");
        assertEquals("Enter the number of layers", dialogMessage());
        assertNull(next(main));

        type(main, R.id.etnLayers, "3");
        click(main, "Go");
        assertTrue(dialogMessage().contains("PRO Version"));
        assertNull(next(main));
    }

    /**
     * The it qualifier runs the screen with Italian resources; with no Italian strings for these
     * messages, Android falls back to the default English ones.
     */
    @Test
    @Config(qualifiers = "it")
    public void aLanguageWithoutItsOwnMessagesGetsTheEnglishOnes() {
        DiagramMain main = start(DiagramMain.class);
        click(main, "Go");
        assertEquals("Enter the number of layers", dialogMessage());

        type(main, R.id.etnLayers, "3");
        click(main, "Go");
        assertTrue(dialogMessage().contains("PRO Version"));
    }
}
