/*
 * Answers each call with a fresh LitePal query of the NotificationAppInfo table; nothing is cached
 * between calls.
 */
package unnamed;

import android.content.Context;

import com.normelia.file.data.db.notificationcleaner.NotificationAppInfo;

import org.litepal.crud.DataSupport;

// NotificationListener's check: an app on the notification cleaner's whitelist (NotificationAppRepository)
// keeps its notifications.
public class PackageFilter {
    public PackageFilter(Context context) {
    }

    public boolean isExcluded(String packageName) {
        // Any row with this package and isWhite "1" excludes it; with no such row the result is
        // false.
        return !DataSupport.where("packageName = ? and isWhite = ?", packageName, "1").find(NotificationAppInfo.class).isEmpty();
    }
}
