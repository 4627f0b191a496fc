package unnamed;

import android.content.Context;

/** An event with a value ({@link EventTracker2}). */
public class EventLogger {
    public static void log(Context context, String event, String value) {
        EventTracker2.logEventWithValue(context, event, value);
    }
}
