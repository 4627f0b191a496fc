/*
 * Builds and sorts the list of installed apps that are neither system apps nor this app. load
 * walks PackageManager's packages and asks sizeOf for each storage size. It formats that size for
 * display and orders the result by label with the locale's Collator. sort later reorders the same
 * list in place by name, update date or size, in either direction.
 */
package com.file.pitch.uinew.bean;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.format.Formatter;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The user apps (not part of the system, this app left out) with their sizes, and their sort orders. */
public final class ListAppInfo {

    public enum SortType {DEFAULT, NAME, DATE, SIZE}

    public enum SortDirection {ASC, DESC}

    private ListAppInfo() {
    }

    /** The user apps by label; run it off the main thread (it reads every app's size). */
    public static List<ListAppBean> load(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ListAppBean> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // The null check comes first so the flag test never reads a missing ApplicationInfo.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            long size = sizeOf(context, app);
            // A size of -1 means unknown and gets empty text instead of a formatted size. Any
            // other size goes through formatShortFileSize, so 1536000 bytes shows as a short text
            // of about 1.5 MB.
            apps.add(new ListAppBean(info.packageName, String.valueOf(app.loadLabel(pm)), app.loadIcon(pm),
                    info.lastUpdateTime, size, size < 0 ? "" : Formatter.formatShortFileSize(context, size)));
        }
        // Collator compares labels by the current locale's rules, so case and accents sort the way
        // users expect rather than by character code.
        Collator collator = Collator.getInstance();
        Collections.sort(apps, (a, b) -> collator.compare(a.getAppName(), b.getAppName()));
        return apps;
    }

    // app + data + cache from the storage stats (usage access needed), else the size of the APK
    private static long sizeOf(Context context, ApplicationInfo app) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                StorageStatsManager manager = context.getSystemService(StorageStatsManager.class);
                StorageStats stats = manager.queryStatsForPackage(app.storageUuid, app.packageName,
                        Process.myUserHandle());
                // A null service, a missing usage-access grant or an unknown volume all throw
                // inside the try. Each of these falls through to the APK length below.
                return stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes();
            } catch (Exception e) {
                // no usage access or no stats for this app: fall back to the APK
            }
        }
        // Before Android O, or after a failure, only the base APK file is counted. -1 comes back
        // only when sourceDir is null.
        return app.sourceDir == null ? -1 : new File(app.sourceDir).length();
    }

    /** DEFAULT keeps the list's order; the others sort in the given direction. */
    public static void sort(List<ListAppBean> apps, SortType type, SortDirection direction) {
        Comparator<ListAppBean> comparator;
        switch (type) {
            case NAME:
                Collator collator = Collator.getInstance();
                comparator = (a, b) -> collator.compare(a.getAppName(), b.getAppName());
                break;
            case DATE:
                comparator = (a, b) -> Long.compare(a.getLastUpdateTime(), b.getLastUpdateTime());
                break;
            case SIZE:
                comparator = (a, b) -> Long.compare(a.getSize(), b.getSize());
                break;
            default:
                // DEFAULT returns before sorting, so the list keeps its current order.
                return;
        }
        // Collections.sort is stable, so apps with equal keys keep their earlier relative order.
        // reverseOrder flips the comparator: SIZE with DESC puts the largest app first and apps of
        // size -1 last.
        Collections.sort(apps, direction == SortDirection.DESC ? Collections.reverseOrder(comparator) : comparator);
    }
}
