/*
 * Runs RevenueTracker's init once per process, passing the application context rather than the
 * context it was given.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/** Starts the SDK-facing parts once, after the main screen is up (the ad revenue tracking). */
public class SdkInitializer {
    private static final AtomicBoolean started = new AtomicBoolean(false);

    public static void init(Context context) {
        // compareAndSet checks and sets in one step, so two threads can never both pass; later
        // calls do nothing.
        if (started.compareAndSet(false, true)) {
            RevenueTracker.init(context.getApplicationContext());
        }
    }
}
