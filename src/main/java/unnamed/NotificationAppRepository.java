/*
 * Joins LitePal whitelist rows with the package manager's installed apps to build the list the
 * screen shows, and rewrites a package's row when its whitelist state changes. Whitelisted package
 * names are read first; then each installed app except this one becomes a NotificationAppInfo
 * carrying its label and whether its name was among them.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.normelia.file.data.db.notificationcleaner.NotificationAppInfo;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

// The notification cleaner's per-app whitelist: one NotificationAppInfo row (LitePal) for each app whose
// notifications are left alone. PackageFilter reads the same rows for NotificationListener.
public class NotificationAppRepository {
    private final Context context;

    public NotificationAppRepository(Context context) {
        // Holding the application context means the repository never keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    // The installed apps but this one, each with its whitelist state and label.
    public List<NotificationAppInfo> loadNotificationApps() {
        List<String> white = new ArrayList<>();
        // Only rows whose isWhite column matches 1 count as whitelisted.
        for (NotificationAppInfo row : DataSupport.where("isWhite = ?", "1").find(NotificationAppInfo.class)) {
            white.add(row.getPackageName());
        }
        PackageManager pm = context.getPackageManager();
        List<NotificationAppInfo> apps = new ArrayList<>();
        // Flag 0 asks for no extra data; the list keeps the package manager's order.
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if (app.packageName.equals(context.getPackageName())) {
                continue;
            }
            // white is a list, so each contains is a linear scan over the whitelisted names.
            NotificationAppInfo info = new NotificationAppInfo(app.packageName, white.contains(app.packageName));
            info.setAppName(String.valueOf(pm.getApplicationLabel(app)));
            apps.add(info);
        }
        return apps;
    }

    public void setWhiteListed(String packageName, boolean white) {
        // Deleting first leaves at most one row per package; clearing the state leaves no row,
        // which loadNotificationApps reads as not whitelisted.
        DataSupport.deleteAll(NotificationAppInfo.class, "packageName = ?", packageName);
        if (white) {
            new NotificationAppInfo(packageName, true).save();
        }
    }
}
