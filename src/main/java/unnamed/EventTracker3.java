package unnamed;

import android.content.Context;

/** Reminder events with their source ({@link EventTracker2}). */
public class EventTracker3 {
    public static void track(Context context, String event, String source) {
        EventTracker2.logEventWithValue(context, event, source);
    }
}
