// Stand-in for the support library's android.support.v7.app.AppCompatActivity (not served here):
// a plain framework Activity, which does all the work the app asks of it.
package android.support.v7.app;

import android.app.Activity;

/**
 * Plain Activity; the real one extends FragmentActivity.
 */
public class AppCompatActivity extends Activity
{
}
