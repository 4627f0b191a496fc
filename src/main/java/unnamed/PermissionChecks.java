/*
 * Each check asks the system afresh, with nothing cached: the enabled notification listeners, the
 * usage-stats app op, the storage helper, or the package manager for intents.
 * hasNotificationAccess, isGranted and isPermissionGranted only forward to another check, so each
 * pair of names gives the same answer.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Process;

import androidx.core.app.NotificationManagerCompat;

/** Checks of the special accesses the app asks for, and of the screens an intent can open. */
public class PermissionChecks {

    /** The app's notification listener is enabled in the system settings. */
    public static boolean isNotificationListenerEnabled(Context context) {
        // The match is by package name, so any enabled listener of this app counts.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static boolean hasNotificationAccess(Context context) {
        return isNotificationListenerEnabled(context);
    }

    /** The app may read usage statistics. */
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // A missing AppOpsManager gives false. So does any mode other than MODE_ALLOWED, including
        // MODE_DEFAULT when the user never chose.
        return ops != null && ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isGranted(Context context) {
        return hasUsageAccess(context);
    }

    /** The storage access ({@link StoragePermissionHelper#hasStoragePermission}). */
    public static boolean isPermissionGranted(Context context) {
        return StoragePermissionHelper.hasStoragePermission(context);
    }

    public static boolean canResolve(Context context, Intent intent) {
        // True when the package manager lists at least one matching activity.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** Some exported activity answers the intent (so another app's screen can be opened with it). */
    public static boolean hasExportedActivity(Context context, Intent intent) {
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        // Only the best match is checked; a null info or activityInfo gives false.
        return info != null && info.activityInfo != null && info.activityInfo.exported;
    }
}
