/*
 * Robolectric tests of the navigation that the six screens share: the bar buttons, the rate, share
 * and other-apps buttons, the popup menu and the rating prompt. Every screen starts with the same
 * plot extras, so one open helper serves all of them. The help test changes the default Locale,
 * and the After method puts it back so that later tests start with the original one.
 */
package epd.com.totalgeosolutions.earthpressurediagrams;

import static epd.com.totalgeosolutions.earthpressurediagrams.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.Locale;

import hotchemi.android.rate.AppRate;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * The loops run each bar and menu check on every one of these screens.
     */
    private static final Class<?>[] SCREENS = {DiagramMain.class, DiagramInputFor1Layer.class,
            DiagramInputFor2Layers.class, CoefficientMain.class, DiagramPlotFor1Layer.class, DiagramPlotFor2Layers.class};

    /**
     * Captured when the test instance is built, before any test changes the default.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Class<?> screen) {
        // The intent built by plotIntent is used for all six screens alike.
        return start((Class<Activity>) screen, plotIntent(screen, 1.65, 1, 1, 0f));
    }

    private static void assertView(Intent intent, String part) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), intent.getDataString().contains(part));
    }

    /**
     * Share and e-mail go through a chooser: the started intent is ACTION_CHOOSER, and the real
     * request is its EXTRA_INTENT, which is checked and returned.
     */
    private static Intent chosen(Activity activity, String action) {
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return inner;
    }

    private static void assertShare(Activity activity) {
        Intent share = chosen(activity, Intent.ACTION_SEND);
        assertEquals(activity.getString(R.string.sharetheapp), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void barButtonsOpenTheirScreens() {
        for (Class<?> screen : SCREENS) {
            Activity activity = open(screen);
            click(activity, "Back");
            // Back on DiagramMain leads to CoefficientMain; on every other screen it leads to
            // DiagramMain.
            assertOpens(activity, screen == DiagramMain.class ? CoefficientMain.class : DiagramMain.class);
            // Each screen skips the button that would point to itself, and Edit input is clicked
            // only on the two plot screens.
            if (screen != CoefficientMain.class) {
                click(activity, "Coefficients");
                assertOpens(activity, CoefficientMain.class);
            }
            if (screen != DiagramMain.class) {
                click(activity, "Diagrams");
                assertOpens(activity, DiagramMain.class);
            }
            if (screen == DiagramPlotFor1Layer.class || screen == DiagramPlotFor2Layers.class) {
                click(activity, "Edit input");
                assertOpens(activity, DiagramMain.class);
            }
        }
    }

    @Test
    public void rateShareAndOtherAppsSendTheirIntents() {
        for (Class<?> screen : SCREENS) {
            Activity activity = open(screen);
            click(activity, "Rate");
            // Rate and Rate this app must both open a view intent whose link holds details?id=;
            // Other apps must open a link holding dev.
            assertView(next(activity), "details?id=");
            click(activity, "Rate this app");
            assertView(next(activity), "details?id=");
            click(activity, "Other apps");
            assertView(next(activity), "dev");
            click(activity, "Share");
            assertShare(activity);
        }
    }

    /**
     * Opens the popup with the Menu button, then calls its item listener directly with the item
     * for the given id.
     */
    private static void pick(Activity activity, int item) {
        click(activity, "Menu");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /**
     * The default locale is set before the screen opens, so the link is picked for that language;
     * the caller must set the locale back afterwards.
     */
    private static String helpLink(Class<?> screen, Locale language) {
        Locale.setDefault(language);
        Activity activity = open(screen);
        pick(activity, R.id.menu_help);
        Intent help = next(activity);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        return help.getDataString();
    }

    @Test
    public void popupMenuItemsDoTheirJobs() {
        for (Class<?> screen : SCREENS) {
            // English and French must give different links and Arabic the English one; the locale
            // is then set back to English for the rest of the loop.
            String english = helpLink(screen, Locale.ENGLISH);
            assertNotEquals(english, helpLink(screen, Locale.FRENCH));
            assertEquals("Arabic opens the English video", english, helpLink(screen, new Locale("ar")));
            Locale.setDefault(Locale.ENGLISH);

            Activity activity = open(screen);
            pick(activity, R.id.menu_share);
            assertShare(activity);
            pick(activity, R.id.menu_otherapps);
            assertView(next(activity), "dev");
            pick(activity, R.id.menu_ratethisapp);
            assertView(next(activity), "details?id=");
            pick(activity, R.id.menu_email_developer);
            // E-mail arrives as a chooser around ACTION_SENDTO, with a mailto address and the
            // app's subject.
            Intent mail = chosen(activity, Intent.ACTION_SENDTO);
            assertEquals("mailto", mail.getData().getScheme());
            assertEquals(activity.getString(R.string.emailsubject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
            pick(activity, R.id.menu_aboutAPP);
            assertEquals(activity.getString(R.string.aboutAPPmessage), dialogMessage());
        }
    }

    @Test
    public void theRatingPromptShowsOnceItsConditionsAreMet() throws Exception {
        // AppRate keeps its instance in a static field named singleton; setting it to null through
        // reflection makes each screen build a new instance from the preferences written just
        // before.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        for (Class<?> screen : new Class<?>[] {CoefficientMain.class, DiagramPlotFor1Layer.class, DiagramPlotFor2Layers.class}) {
            singleton.set(null, null);
            // The install date is three days back (3 × 24 × 60 × 60 × 1000 = 259,200,000 ms) and
            // the launch count is 2. commit stores both before the screen opens, and the test
            // expects them to meet the prompt's conditions.
            RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                    .putLong("android_rate_install_date", System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000)
                    .putInt("android_rate_launch_times", 2).commit();
            Activity activity = open(screen);
            assertEquals(activity.getString(hotchemi.android.rate.R.string.rate_dialog_title),
                    shadowOf(dialog()).getTitle().toString());
        }
    }
}
