/*
 * Calls StorageStatsManager.queryStatsForPackage for the current user on UUID_DEFAULT, the
 * device's internal volume. Any exception, such as a SecurityException or an unknown package name,
 * becomes a null result rather than an empty list, so callers must check for null.
 */
package unnamed;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Process;
import android.os.storage.StorageManager;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

/** The storage used by a package (API 26+): its stats on the device's internal storage; null when they cannot be read. */
@RequiresApi(26)
public final class StorageStatsQuery {
    private StorageStatsQuery() {
    }

    public static List<StorageStats> query(Context context, String packageName) {
        StorageStatsManager manager = context.getSystemService(StorageStatsManager.class);
        try {
            List<StorageStats> stats = new ArrayList<>();
            // A returned list always holds exactly one entry.
            stats.add(manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle()));
            return stats;
        } catch (Exception e) {
            return null;
        }
    }
}
