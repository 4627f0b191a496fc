/*
 * Installs two apps, posts notification 4040 and opens NotificationCleanSettingActivity. The test
 * waits for the bank app's row, clicks R.id.a7u in it and checks through new PackageFilter
 * instances that only that package is excluded. It then clicks R.id.a0g and expects notification
 * 4040 to be gone. rowOf finds a row by the label shown in its R.id.f0 text.
 */
package com.normelia.file.app.notificationcleaner.notificationcleansetting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sweep.ease.app.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PackageFilter;

/** The notification cleaner's settings: an app ticked in the list keeps its notifications; switching off drops the summary. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCleanSettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null when no laid-out child has that label; the polling loop below treats this as
     * not yet loaded.
     */
    private static View rowOf(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.contentEquals(((TextView) row.findViewById(R.id.f0)).getText())) return row;
        }
        return null;
    }

    @Test
    public void aTickedAppIsKeptOutAndSwitchingOffCancelsTheSummary() throws Exception {
        install("com.example.bank");
        install("com.example.game");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.notify(4040, new Notification()); // the listener's summary of the cleaned notifications

        NotificationCleanSettingActivity screen = Robolectric.buildActivity(NotificationCleanSettingActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.a2v);
        // Polls for up to 20 seconds of real time, advancing the main looper by 100 ms and
        // sleeping 20 ms on each pass, so that work done off the main thread has time to post its
        // rows.
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (rowOf(list, "com.example.bank") == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View bank = rowOf(list, "com.example.bank");
        assertNotNull(bank);
        bank.findViewById(R.id.a7u).performClick();
        // A PackageFilter created after the click must already see the exclusion, so the tick has
        // to take effect before performClick returns.
        assertTrue(new PackageFilter(app).isExcluded("com.example.bank"));
        assertFalse(new PackageFilter(app).isExcluded("com.example.game"));

        screen.findViewById(R.id.a0g).performClick();
        assertNull(shadowOf(manager).getNotification(4040));
    }

    /**
     * Installs a package whose label is its own package name, which is the label rowOf then
     * matches.
     */
    private void install(String pkg) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = pkg;
        shadowOf(app.getPackageManager()).installPackage(pi);
    }
}
