/*
 * Keeps copies of submitted ad click reports in memory under one shared instance. Only the latest
 * 100 stay, and the oldest is dropped first.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Collects ad click reports; the app has no report server, so they wait here (the latest 100). */
public class AdEventReporter {
    private static final int MAX = 100;
    private static AdEventReporter instance;
    private final List<Map<String, String>> pending = new ArrayList<>();

    public static synchronized AdEventReporter getInstance(Context context) {
        if (instance == null) instance = new AdEventReporter();
        return instance;
    }

    public synchronized void submit(Map<String, String> report) {
        if (report == null) return;
        // A copy is stored, so later changes to the caller's map do not reach the kept report.
        // Null reports are ignored.
        pending.add(new HashMap<>(report));
        if (pending.size() > MAX) pending.remove(0);
    }
}
