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

@RunWith(RobolectricTestRunner.class)
public class DiagramMainTest {

    @Test
    public void startsFillsTheDefaultsAndKeepsTypedTextOverARecreate() {
        ActivityController<DiagramMain> controller = Robolectric.buildActivity(DiagramMain.class).setup();
        click(controller.get(), "Default values");
        assertEquals("1.65", text(controller.get(), R.id.etGWTloc));
        assertEquals("1", text(controller.get(), R.id.etnLayers));

        type(controller.get(), R.id.etGWTloc, "2.5");
        controller.recreate();
        assertEquals("2.5", text(controller.get(), R.id.etGWTloc));
        assertEquals("1", text(controller.get(), R.id.etnLayers));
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

        type(main, R.id.etnLayers, "2");
        click(main, "Go");
        Intent two = assertOpens(main, DiagramInputFor2Layers.class);
        assertEquals(2, two.getIntExtra("NUMSoilLayers", 0));

        type(main, R.id.etnLayers, "");
        click(main, "Go");
        assertEquals("Enter the number of layers", dialogMessage());
        assertNull(next(main));

        type(main, R.id.etnLayers, "3");
        click(main, "Go");
        assertTrue(dialogMessage().contains("PRO Version"));
        assertNull(next(main));
    }
}
