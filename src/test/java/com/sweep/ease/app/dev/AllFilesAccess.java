/*
 * Static helpers for storage tests; the class cannot be instantiated.
 */
package com.sweep.ease.app.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import org.robolectric.shadows.ShadowEnvironment;

/** For the storage tests: an external storage directory, and the app's all-files access (what Environment.isExternalStorageManager reads) set to a mode. */
public final class AllFilesAccess {
    private AllFilesAccess() {
    }

    public static void set(Application app, String storageDir, int mode) {
        ShadowEnvironment.addExternalDir(storageDir);
        // App ops pair a uid with a package name. Mapping this app's uid to its package lets
        // lookups by uid find it.
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        // strOpToOp turns the op's string name into the numeric code the shadow's setMode takes.
        // mode is an AppOpsManager mode such as MODE_ALLOWED.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.strOpToOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE), app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** Installs the system's all-files access page (its action is hidden: the empty one), where a screen sends the user to grant access. */
    public static void addSettingsPage(Application app) {
        ActivityInfo page = new ActivityInfo();
        page.packageName = "com.android.settings";
        page.name = "com.android.settings.AllFilesAccess";
        // Marked exported so that an intent from another app's screen may start it.
        page.exported = true;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(page);
        IntentFilter filter = new IntentFilter("");
        // With a data scheme in the filter, only intents whose data Uri has that scheme resolve to
        // the page.
        filter.addDataScheme("");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(page.packageName, page.name), filter);
    }
}
