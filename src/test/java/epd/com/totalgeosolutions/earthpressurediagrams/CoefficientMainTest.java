/*
 * Robolectric tests of the coefficient screen. Each test starts CoefficientMain through the
 * Screens helpers and fills it with the Default values button or typed text. It then presses
 * buttons by their words and reads back the text fields, the seek bars and the latest dialog. The
 * last test skips the buttons: it calls computeCoefficients directly and reads the
 * earthPressureRatio field that the call leaves behind.
 */
package epd.com.totalgeosolutions.earthpressurediagrams;

import static epd.com.totalgeosolutions.earthpressurediagrams.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoefficientMainTest {

    @Test
    public void calculateMirrorsTheValuesAndShowsTheCoefficients() {
        CoefficientMain coeff = start(CoefficientMain.class);
        click(coeff, "Default values");
        assertEquals("0.05", text(coeff, R.id.avET));
        // With beta set to 0 and phi shown as 30.00, the expected 0.333 equals (1 − sin 30°)/(1 +
        // sin 30°) = 0.5/1.5, and 3.000 is its inverse.
        type(coeff, R.id.betaET, "0");
        click(coeff, "Calculate");
        assertEquals("30.00", text(coeff, R.id.sbphivalue));
        assertEquals("0.00", text(coeff, R.id.sbbetavalue));
        assertEquals(50, ((SeekBar) coeff.findViewById(R.id.sbdelta)).getProgress());
        assertEquals(25, ((SeekBar) coeff.findViewById(R.id.sbbeta)).getProgress());
        assertEquals("0.333", text(coeff, R.id.staticActiveRResult));
        assertEquals("3.000", text(coeff, R.id.staticPassiveRResult));
        assertEquals("4.543", text(coeff, R.id.staticPassiveCResult));

        // A lone "-" does not parse as a number, so the test expects Calculate to treat the eeta
        // field as empty and show 0.00.
        type(coeff, R.id.eetaET, "-");
        click(coeff, "Calculate");
        assertEquals("0.00", text(coeff, R.id.sbeetavalue));
    }

    @Test
    public void aWallAngleLargerThanAllowedShowsTheError() {
        CoefficientMain coeff = start(CoefficientMain.class);
        click(coeff, "Default values");
        // 0.9 in the ahET field is the only change from the defaults, so the error3 message comes
        // from that value alone.
        type(coeff, R.id.ahET, "0.9");
        click(coeff, "Calculate");
        assertEquals(coeff.getString(R.string.errormessagetitle), shadowOf(dialog()).getTitle().toString());
        assertEquals(coeff.getString(R.string.error3), dialogMessage());
    }

    @Test
    public void releasingAnySeekBarShowsTheProNotice() {
        CoefficientMain coeff = start(CoefficientMain.class);
        // Each bar's listener gets onStopTrackingTouch called directly instead of a drag, and the
        // notice is dismissed before the next bar is tried.
        for (int id : new int[] {R.id.sbphi, R.id.sbdelta, R.id.sbbeta, R.id.sbeeta, R.id.sbkh, R.id.sbkv}) {
            SeekBar bar = coeff.findViewById(id);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            assertEquals("This feature is available only in the PRO version.", dialogMessage());
            dialog().dismiss();
        }
    }

    @Test
    public void theEetaBandsMeetAtTheirEnds() {
        CoefficientMain coeff = start(CoefficientMain.class);
        // For each end value, the ratio at the end and 1e-9 below it must agree to within 1e-6, so
        // the two sides of 0, -10 and -20 give the same result there; the ratio must also be
        // positive.
        for (double end : new double[] {0, -10, -20}) {
            coeff.computeCoefficients(30, 15, 5, end, 0.2, 0.05);
            double atEnd = coeff.earthPressureRatio;
            coeff.computeCoefficients(30, 15, 5, end - 1e-9, 0.2, 0.05);
            assertEquals("eeta " + end, atEnd, coeff.earthPressureRatio, 1e-6);
            assertTrue(atEnd > 0);
        }
    }
}
