/*
 * Runs an AppSizeCache session on its own HandlerThread, with storage stats supplied through the
 * StorageStatsManager shadow. The Listener only records callback labels. The test polls the main
 * looper with short real sleeps, for up to 20 s, until the sizes label appears. It then checks the
 * per-package sizes in getEntries and the list that loadEntries sorts largest first. Finally it
 * stops the session and quits the thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The app manager's size cache: a started session loads the sizes of the installed apps, past one whose size can't be read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSizeCacheTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void installApp(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Stats are added for the app itself as well, but the app is not installed again because the
     * package manager already holds it.
     */
    private void install(String pkg, long code, long data, long cache) {
        if (!pkg.equals(app.getPackageName())) {
            installApp(pkg);
        }
        // StorageStats has no public constructor or setters, so it is built and filled by
        // reflection using the platform class's field names.
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "codeBytes", code);
        ReflectionHelpers.setField(stats, "dataBytes", data);
        ReflectionHelpers.setField(stats, "cacheBytes", cache);
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    /**
     * Records a label per callback; the test waits only for the label written by onLoadComplete.
     */
    private static class Listener implements SizeListener {
        final List<String> events = new ArrayList<>();

        @Override public void onResume() { events.add("listChanged"); }
        @Override public void onPause() { events.add("entriesLoaded"); }
        @Override public void onLoadComplete() { events.add("sizesLoaded"); }
        @Override public void onAvailabilityChanged(boolean busy) { }
        @Override public void updateAppInfos(ArrayList<AppEntry> list) { }
        @Override public void onListCleared() { }
    }

    @Test
    public void aStartedSessionLoadsTheSizesOfTheInstalledApps() {
        install(app.getPackageName(), 1, 1, 1);
        install("com.test.big", 4000, 2000, 1000);
        install("com.test.small", 100, 20, 3);
        installApp("com.test.unreadable"); // no storage stats to read for it
        Listener listener = new Listener();
        // a session as AppCacheManager makes and resumes one (its singleton would outlive this test's app)
        HandlerThread thread = new HandlerThread("AppSizeCacheTest");
        thread.start();
        AppSizeCache cache = new AppSizeCache(listener, app, thread.getLooper(), 0);
        cache.setStarted(true);
        cache.setAutoUpdate(true);

        // the session works on AppCacheManager's thread and reports on the main looper
        long deadline = System.nanoTime() + 20_000_000_000L;
        // The loop also ends if the sleep is interrupted. The assertion below then prints the
        // recorded labels if sizesLoaded never arrived.
        while (!listener.events.contains("sizesLoaded") && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        assertTrue(listener.events.toString(), listener.events.contains("sizesLoaded"));
        Map<String, AppEntry> byName = new HashMap<>();
        for (AppEntry e : cache.getEntries()) {
            byName.put(e.info.packageName, e);
        }
        AppEntry big = byName.get("com.test.big");
        assertNotNull(big);
        // 4000 code + 2000 data + 1000 cache gives 7000 in all, a cache of 1000, and an internal
        // size of 6000, which is code plus data. For com.test.small, 100 + 20 + 3 gives 123.
        assertEquals(7000L, big.size);
        assertEquals(1000L, big.cacheSize);
        assertEquals(6000L, big.internalSize);
        assertEquals(123L, byName.get("com.test.small").size);
        // A package with no stats gets a size of -2 and does not stop the other packages from
        // loading.
        assertEquals(-2L, byName.get("com.test.unreadable").size);

        // the list the app manager shows: every app but this one, in the comparator's order
        ArrayList<AppEntry> list = cache.loadEntries(null, (a, b) -> Long.compare(b.size, a.size));
        assertNotNull(list);
        assertEquals("com.test.big", list.get(0).info.packageName);
        for (AppEntry e : list) {
            // The app itself is left out of the list even though its stats were added.
            assertTrue(!e.info.packageName.equals(app.getPackageName()));
        }
        // The session is stopped in the reverse order it was started, before its thread's looper
        // quits.
        cache.setAutoUpdate(false);
        cache.setStarted(false);
        thread.quit();
    }
}
