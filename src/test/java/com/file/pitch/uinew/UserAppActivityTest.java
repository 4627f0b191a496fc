/*
 * Robolectric tests of the installed-app list and the uninstall queue. install registers a package
 * in the shadow package manager and gives it storage stats in the shadow StorageStatsManager. The
 * list screen should then show only non-system apps with a size in MB. The queue test drives
 * SelectedApps through select, unselect, skip and uninstall. A listener records each event as a
 * tagged string, so the exact order of calls can be compared at the end.
 */
package com.file.pitch.uinew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.file.pitch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUsageTracker;
import unnamed.PackageListener;
import unnamed.SelectedApps;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserAppActivityTest {

    /**
     * Installs a fake package on the default volume with a label, a system flag and an update
     * time. It then attaches storage stats with `bytes` of code and a fixed 1000 bytes of data.
     */
    private static void install(String pkg, String label, boolean system, long updated, long bytes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.lastUpdateTime = updated;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(app.getPackageManager()).installPackage(info);
        // StorageStats has no public constructor, so it is built and filled by reflection.
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "codeBytes", bytes);
        ReflectionHelpers.setField(stats, "dataBytes", 1000L);
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    @Test
    public void listsTheUserAppsWithTheirSizes() throws Exception {
        install("com.example.notes", "Notes", false, 2_000L, 5_000_000L);
        install("com.example.maps", "Maps", false, 1_000L, 40_000_000L);
        // Flagged FLAG_SYSTEM, this package must be left out of the list, which leaves two rows.
        install("com.example.system", "System thing", true, 3_000L, 1L);

        UserAppActivity activity = Robolectric.buildActivity(UserAppActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.b0);
        // The same bounded poll as elsewhere, 500 tries of 10 ms, draining the main looper so the
        // app list loaded off the UI thread can arrive.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.f0)).getText().toString());
            // The code sizes alone are 5,000,000 and 40,000,000 bytes, so each row's size falls in
            // the MB range whether or not data bytes are added.
            assertTrue(((TextView) list.getChildAt(i).findViewById(R.id.g0)).getText().toString().contains("MB"));
        }
        // Maps is the larger, the older and the alphabetically first of the two, so this order
        // does not pin down which rule sorts the rows.
        assertEquals(List.of("Maps", "Notes"), names);
    }

    @Test
    public void theUninstallQueueAsksForEachAppInTurnAndDropsSkippedOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectedApps queue = SelectedApps.getInstance(activity);
        List<String> heard = new ArrayList<>();
        // The four callbacks are tagged so the test can check which one each step fires.
        // Uninstalls are expected on onPackageUpdated and skips on onPackageChanged.
        queue.addListener(new PackageListener() {
            public void onPackageAdded(String p) { heard.add("+" + p); }
            public void onPackageUpdated(String p) { heard.add("uninstalled " + p); }
            public void onPackageRemoved(String p) { heard.add("-" + p); }
            public void onPackageChanged(String p) { heard.add("skipped " + p); }
        });
        queue.select("com.example.a");
        queue.select("com.example.b");
        queue.select("com.example.c");
        // After this the queue holds a then b; c was added and removed.
        queue.unselect("com.example.c");

        // The uninstall request for the head of the queue goes out as a for-result start with
        // ACTION_UNINSTALL_PACKAGE and a package: URI.
        AppUsageTracker.uninstall(activity, queue.getPackages().get(0));
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, asked.getAction());
        assertEquals("package:com.example.a", asked.getDataString());

        // A skip drops the app from the queue without uninstalling it, leaving b at the head.
        queue.onSkipped("com.example.a");
        assertEquals(List.of("com.example.b"), queue.getPackages());
        queue.onUninstalled("com.example.b");
        assertTrue(queue.getPackages().isEmpty());
        // The full event log, in order, proves each call fired exactly one callback.
        assertEquals(List.of("+com.example.a", "+com.example.b", "+com.example.c", "-com.example.c",
                "skipped com.example.a", "uninstalled com.example.b"), heard);
    }
}
