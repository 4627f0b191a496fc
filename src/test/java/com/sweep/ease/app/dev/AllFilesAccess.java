package com.sweep.ease.app.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;

import org.robolectric.shadows.ShadowEnvironment;

/** For the storage tests: an external storage directory, and the app's all-files access (what Environment.isExternalStorageManager reads) set to a mode. */
public final class AllFilesAccess {
    private AllFilesAccess() {
    }

    public static void set(Application app, String storageDir, int mode) {
        ShadowEnvironment.addExternalDir(storageDir);
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.strOpToOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE), app.getApplicationInfo().uid, app.getPackageName(), mode);
    }
}
