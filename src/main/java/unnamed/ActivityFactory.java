/*
 * Builds a bare Activity whose base context is the given Application, so that calls demanding an
 * Activity can be made when no screen is at hand.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** An Activity over the application context, for SDK calls that insist on an Activity. */
public class ActivityFactory {
    private static class HostActivity extends Activity {
        HostActivity(Context base) {
            attachBaseContext(base);
        }
    }

    public static Activity createActivity(Application application) {
        return new HostActivity(application);
    }
}
