/*
 * Starts MainActivity under Robolectric and checks that each home-tab shortcut starts the expected
 * activity, and that this activity in turn sets up with a content view; the route's other screens
 * are then built directly. After MainActivity's setup, the application's started-activity queue is
 * emptied once, so later reads see only what a click started. idle advances the main looper
 * between steps so that posted and delayed work runs. The last two tests check that an intent
 * without an action starts nothing, and that the home tab fills its percentage text again after
 * its view is rebuilt.
 */
package com.normelia.file.app.main;

import static com.sweep.ease.app.dev.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sweep.ease.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import unnamed.HomeFragment;

/**
 * From MainActivity's home tab, each shortcut opens its screen, and that screen starts and shows; the
 * other screens of MainActivity's route start too (the route's action names are hidden values).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityShortcutsTest {

    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's screen
    public void eachShortcutOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Adds an external storage folder, so screens that read external storage find one.
        ShadowEnvironment.addExternalDir("sdcard");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // shortcuts and screens are parallel arrays: a click on shortcuts[i] must start
        // screens[i], and FileCleanAct is expected from both shortcut_1 and shortcut_6.
        int[] shortcuts = {R.id.shortcut_1, R.id.shortcut_2, R.id.shortcut_3, R.id.shortcut_4,
                R.id.shortcut_5, R.id.shortcut_6, R.id.shortcut_7, R.id.shortcut_9};
        String[] screens = {
                "com.normelia.file.app.fileclean.activity.FileCleanAct",
                "com.normelia.file.app.fileclean.activity.DeepCleanAct",
                "com.normelia.file.app.runningapp.activity.RunningAppManageAct",
                "com.normelia.file.app.largefile.TCLargeFileAct",
                "com.normelia.file.app.runningapp.activity.BatteryInfoAct",
                "com.normelia.file.app.fileclean.activity.FileCleanAct",
                "com.normelia.file.app.security.activity.SecurityResultActivity",
                "com.normelia.file.app.settings.SettingsActivity"};
        // Empties the queue of whatever MainActivity's setup started, so the reads below meet only
        // intents that came from the clicks.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start itself opened
        }
        for (int i = 0; i < shortcuts.length; i++) {
            View shortcut = main.findViewById(shortcuts[i]);
            assertNotNull(screens[i], shortcut);
            // A height of 0 means the phone-sized layout did not give the shortcut any room, so a
            // user could not tap it.
            assertTrue(screens[i] + " is laid out to be tapped", shortcut.getHeight() > 0);
            shortcut.performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertNotNull(screens[i], opened);
            assertEquals(screens[i], opened.getComponent().getClassName());
            // The screen is built with the exact intent the click started, so any extras the
            // shortcut added reach it.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(screens[i]).asSubclass(Activity.class), opened).setup().get();
            idle();
            assertNotNull(screens[i], screen.findViewById(android.R.id.content));
        }
    }

    @Test
    public void theRoutesOtherScreensStart() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        String[] screens = {
                "com.android.optimise.go.activity.JMOptimizeActivity",
                "com.normelia.file.app.notificationcleaner.notificationclean.NotificationCleanerActivity",
                "com.normelia.file.app.appmanager.AppManagerActivity",
                "com.normelia.file.app.dupicatephoto.TCSimilarActivity"};
        // Each screen is built with no intent, and it must still set up and have a content view
        // after idling.
        for (String name : screens) {
            Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
            idle();
            assertNotNull(name, screen.findViewById(android.R.id.content));
        }
    }

    @Test
    public void anIntentWithoutAnActionStaysOnTheMainScreen() {
        // Neither the starting intent nor the one passed to onNewIntent has an action, and neither
        // of them may start another activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle();
        main.onNewIntent(new Intent());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theHomeTabLoadsItsFiguresAgainWhenItsViewIsMadeAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Fragment home = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) home = tab;
        }
        // as the pager does with a page it lets go of and takes back
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();

        // The text is read from the recreated view, so it must come from a load made after the
        // attach; the test expects it to end with a percent sign.
        TextView used = home.requireView().findViewById(R.id.percent_text1);
        runUntil(() -> used.getText().length() > 0);
        assertTrue(used.getText().toString().endsWith("%"));
    }

    /**
     * Advances the main looper 30 times by 100 ms, 3 seconds of looper time in all, running
     * whatever was posted up to each point.
     */
    private static void idle() {
        for (int t = 0; t < 30; t++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
