/*
 * Robolectric tests of NotifyRemindActivity. Each test writes the reminder JSON into PrefsStore's
 * preferences, may backdate the first run, and starts the pop-up with a source extra. It then
 * advances the main looper and checks whether the RedirectTargetHolder target was started and
 * whether the pop-up finished.
 */
package com.bravotix.variation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsStore;
import unnamed.RedirectTargetHolder;
import unnamed.RemindSettings;

/** The reminder pop-up: the due check (time since the first run, chance) and the countdown to the target. */
@RunWith(RobolectricTestRunner.class)
public class NotifyRemindActivityTest {

    /**
     * An empty activity used as the redirect destination, so the component of the started intent
     * can be compared with it.
     */
    public static class Target extends Activity {
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The pop-up opens whatever class this static field names, so every test resets it to
        // Target.
        RedirectTargetHolder.target = Target.class;
    }

    private void config(String json) {
        // the config's keys are hidden, so one value answers them all: interval minutes, chance %, countdown ms
        app.getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit().putString(RemindSettings.CONFIG_KEY, json).commit();
    }

    private void firstRunHoursAgo(long hours) {
        // PrefsStore's first-run key is hidden too: the empty name
        app.getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit()
                .putLong("", System.currentTimeMillis() - hours * 3_600_000L).commit();
    }

    private NotifyRemindActivity show(String source) {
        // the source extra's key is hidden too
        return Robolectric.buildActivity(NotifyRemindActivity.class, new Intent().putExtra("", source)).setup().get();
    }

    @Test
    public void dueReminderCountsDownAndOpensTheTarget() {
        // 5760 minutes since the first run exceed the 5000-minute interval, a chance of 5000%
        // always passes, and the 5000 ms countdown ends within the 6 s advanced below.
        config("{\"\": 5000}");
        firstRunHoursAgo(96); // 5760 minutes
        NotifyRemindActivity activity = show("junk");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Target.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reminderIsNotDueSoonAfterTheFirstRun() {
        // 600000 minutes is far longer than the time since the first run marked at start-up.
        config("{\"\": 600000}"); // the app marked its first run when it started
        NotifyRemindActivity activity = show("battery");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void reminderWaitsItsIntervalInMinutes() {
        config("{\"\": 5000}");
        // 60 minutes is below the 5000-minute interval, so the pop-up is not due even though the
        // chance and countdown would pass.
        firstRunHoursAgo(1);
        NotifyRemindActivity activity = show("storage");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unreadableConfigShowsTheReminderWithoutCountdown() {
        config("not json");
        NotifyRemindActivity activity = show("memory");

        // 10 s is longer than any countdown used above, and still nothing is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void remindLaterOpensTheLaterPopUp() {
        config("not json");
        NotifyRemindActivity activity = show("cpu");
        // later_text is the remind-later control.
        activity.findViewById(com.sweep.ease.app.R.id.later_text).performClick();

        Intent later = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyRemindLaterActivity.class.getName(), later.getComponent().getClassName());
        // The started intent is launched here to check that the later pop-up stays open when
        // started with exactly that intent.
        assertFalse(Robolectric.buildActivity(NotifyRemindLaterActivity.class, later).setup().get().isFinishing());
        assertTrue(activity.isFinishing());
    }
}
