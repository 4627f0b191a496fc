package unnamed;

import android.content.Context;

/** Feature use ({@link EventTracker2}). */
public class UsageRecorder {
    public static void record(Context context, String event) {
        EventTracker2.logEvent(context, event);
    }
}
