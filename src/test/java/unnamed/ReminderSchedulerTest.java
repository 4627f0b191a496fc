/*
 * Checks that ReminderScheduler, when a screen starts, records in SettingsHolder each hour mark
 * passed since the first run. The test backdates the first-run time in PrefsStore's preferences
 * file and calls the foreground callbacks' onActivityStarted directly. It then waits on Workers
 * for the check to end before reading the marks.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** On each screen start, the hour marks (1, 2, 6, 12, 24 h) passed since the first run are reminded of. */
@RunWith(RobolectricTestRunner.class)
public class ReminderSchedulerTest {

    private void startScreen(Activity activity) throws InterruptedException {
        new ReminderScheduler.ForegroundCallbacks().onActivityStarted(activity);
        // The latch task is queued after the check, so its countdown proves the check has run; the
        // 10 s limit turns a stuck worker into a failure.
        CountDownLatch done = new CountDownLatch(1);
        Workers.execute(done::countDown); // the check runs on the workers' one thread, in order
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /**
     * Stores a first-run time that many hours before now; commit writes synchronously, so the
     * worker reads the new time.
     */
    private void firstRunHoursAgo(Application app, long hours) {
        // the first-run key is hidden: PrefsStore's keys are all the empty name
        app.getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit()
                .putLong("", System.currentTimeMillis() - Duration.ofHours(hours).toMillis()).commit();
    }

    @Test
    public void hourMarksPassedSinceTheFirstRunAreReminded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Seven hours passes the 1, 2 and 6 h marks but not 12.
        firstRunHoursAgo(app, 7);
        startScreen(activity);

        // the marks' key prefix is hidden: the keys are the hours themselves
        SettingsHolder settings = SettingsHolder.getInstance();
        assertTrue(settings.getBoolean("1", false));
        assertTrue(settings.getBoolean("2", false));
        assertTrue(settings.getBoolean("6", false));
        assertFalse(settings.getBoolean("12", false));

        // Thirteen hours adds the 12 h mark while 24 stays unreached.
        firstRunHoursAgo(app, 13);
        startScreen(activity);
        assertTrue(settings.getBoolean("12", false));
        assertFalse(settings.getBoolean("24", false));
    }
}
