/*
 * Keeps the latest 50 ad event objects in memory in one shared instance. Once a save goes past the
 * limit, the oldest is dropped, and null is ignored.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The latest ad events of this run (records the adapters report), newest last. */
public class AdEventStore {
    private static final int MAX = 50;
    private static AdEventStore instance;
    private final List<Object> events = new ArrayList<>();

    public static synchronized AdEventStore getInstance(Context context) {
        if (instance == null) instance = new AdEventStore();
        return instance;
    }

    public synchronized void save(Object event) {
        if (event == null) return;
        events.add(event);
        if (events.size() > MAX) events.remove(0);
    }
}
