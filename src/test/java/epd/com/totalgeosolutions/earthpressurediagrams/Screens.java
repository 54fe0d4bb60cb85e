/*
 * Test helpers that start a screen, press its buttons by their words, type into fields, and read
 * back text, the next started intent, the latest alert dialog and the results table. They use
 * Robolectric's shadows, so next and dialog see only what the screen has started or shown so far.
 * click fails the test when no button has the word, and assertOpens fails when nothing was
 * started.
 */
package epd.com.totalgeosolutions.earthpressurediagrams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the screens as a user does: buttons by their words, fields by their ids. */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the screen through create, start, resume and visible, so its views and
        // listeners are ready for clicks.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        // Starts the screen with an intent that carries no extras.
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The plot screens' extras: h 4, c 5, phi 30, unit weight 18, surcharge 10, the given water. */
    static Intent plotIntent(Class<?> screen, double water, int theory, int state, float wallFriction) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("GWTLocation", water).putExtra("NUMSoilLayers", 1)
                .putExtra("H1", 4f).putExtra("C1", 5f).putExtra("PHI1", 30f).putExtra("DENSITY1", 18f)
                .putExtra("CHECKTHEORY", theory).putExtra("CHECKSTATE", state)
                .putExtra("WALLFRICTION", wallFriction).putExtra("SURCHARGE", 10f);
    }

    static void click(Activity activity, String word) {
        // The search begins at the window's decor view, so it can find a button anywhere in the
        // layout.
        Button button = find(activity.getWindow().getDecorView(), word);
        assertNotNull("no button " + word, button);
        button.performClick();
    }

    /**
     * Searches depth-first in child order, and the first Button whose text equals word wins. With
     * two buttons of the same words, the one earlier in the tree is returned; null means none
     * matched.
     */
    private static Button find(View view, String word) {
        // contentEquals compares the word with the button's CharSequence text character by
        // character.
        if (view instanceof Button && word.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = find(group.getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the text in one step rather than key by key.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call gives the next started activity,
        // and null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent assertOpens(Activity activity, Class<?> screen) {
        Intent intent = next(activity);
        assertNotNull("nothing opened", intent);
        // Only the target class name is compared; checking the extras is left to the caller.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static AlertDialog dialog() {
        // The most recent alert dialog Robolectric recorded in this test.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String dialogMessage() {
        // Reads the framework dialog's message view, android.R.id.message.
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The results table's data rows, each as depth, vertical stress, K, u, horizontal stress. */
    static String[][] table(Activity activity) {
        ViewGroup holder = activity.findViewById(R.id.table);
        // The holder must have exactly two children, one heading and one table, so any other view
        // added there fails the test.
        assertEquals("one heading and one table", 2, holder.getChildCount());
        TableLayout table = activity.findViewById(R.id.tablelayout1);
        // Child 0 of the table is the heading row and is skipped, so a table with four children
        // gives three data rows.
        String[][] rows = new String[table.getChildCount() - 1][];
        for (int r = 1; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            rows[r - 1] = new String[row.getChildCount()];
            for (int c = 0; c < row.getChildCount(); c++) {
                rows[r - 1][c] = ((TextView) row.getChildAt(c)).getText().toString();
            }
        }
        return rows;
    }
}
