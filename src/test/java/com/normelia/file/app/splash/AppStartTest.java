/*
 * Walks the app's start path in Robolectric by building each activity from the intent the previous
 * one started, moving the main looper forward in 100 ms steps of virtual time. nextStarted drains
 * the application's queue of started intents until one names the wanted class, so intents for
 * other screens in between are dropped. The permission step is optional: if PUI was started, every
 * permission it lists is reported as granted. show and dump print the visible view tree only when
 * the launch.print property is true.
 */
package com.normelia.file.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelia.file.app.main.MainActivity;
import com.normelia.file.app.permission.PUI;
import com.sweep.ease.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsHolder;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start as a launcher starts it: FirstActivity with MyApplication. The first run goes through
 * the consent, the permissions and the first scan to MainActivity; a later run goes through
 * SplashActivity to MainActivity. With -Dlaunch.print=true (see dev.LaunchApp) it prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Boolean.getBoolean reads a system property and is true only for "true" in any case. It is
     * read once when the class loads, so LaunchApp sets the property before JUnit loads this
     * class.
     */
    private static final boolean PRINT = Boolean.getBoolean("launch.print");

    @Test
    public void firstRunThenLaterRunReachMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent resolves to the manifest's MAIN and LAUNCHER activity, the one a home
        // screen starts.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("a launcher activity", launch);
        assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());
        print("application " + app.getClass().getName());

        // first run: the consent screen; its start button runs the progress to the permission request
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        show("FirstActivity (consent)", first);
        first.findViewById(R.id.a0l).performClick();
        // Sixteen seconds of virtual time, as 160 steps of 100 ms, let the progress started by the
        // button run to its end.
        idle(16_000);
        Intent pui = nextStarted(app, PUI.class);
        // If no PUI start was queued, the grant step is skipped and the flow goes on.
        if (pui != null) {
            PUI screen = Robolectric.buildActivity(PUI.class, pui).setup().get();
            List<String> asked = pui.getStringArrayListExtra(PUI.permissionsExtra);
            // One PERMISSION_GRANTED per asked permission keeps both arrays the same length. An
            // empty ask list gives two empty arrays.
            int[] granted = new int[asked.size()];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            screen.onRequestPermissionsResult(291, asked.toArray(new String[0]), granted);
        }
        // the first scan runs; its result shows the button that enters the app
        idle(30_000);
        show("FirstActivity (scan result)", first);
        // The button on the scan result starts MainActivity, and FirstActivity must be finishing
        // afterwards.
        first.findViewById(R.id.a45).performClick();
        Intent main = nextStarted(app, MainActivity.class);
        assertNotNull("the first run ends in MainActivity", main);
        assertTrue(first.isFinishing());
        show("MainActivity", Robolectric.buildActivity(MainActivity.class, main).setup().get());
        idle(1_000);

        // a later run: FirstActivity forwards to SplashActivity, which ends in MainActivity
        FirstActivity again = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        assertTrue(again.isFinishing());
        // Any intents still queued from the first run are dropped until the splash one is found.
        Intent splashIntent = nextStarted(app, SplashActivity.class);
        assertNotNull("a later run goes through the splash", splashIntent);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        show("SplashActivity", splash);
        idle(20_000);
        Intent mainAgain = nextStarted(app, MainActivity.class);
        assertNotNull("the splash ends in MainActivity", mainAgain);
        show("MainActivity", Robolectric.buildActivity(MainActivity.class, mainAgain).setup().get());
    }

    @Test
    public void withoutTheSplashAdTheSplashOpensMainActivityOnce() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsHolder.getInstance().putBoolean("", false); // the splash-ad switch off (its name is hidden)
        // Built without an intent. The 20 s that follow give any delayed forward time to run.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(20_000);
        assertNotNull(nextStarted(app, MainActivity.class));
        // The first lookup consumed the queue up to the MainActivity intent, so a second lookup
        // that finds nothing shows that it was started exactly once.
        assertNull(nextStarted(app, MainActivity.class));
    }

    /**
     * Each call removes every intent up to and including the one it returns, or all intents when
     * none matches, so a later call never sees them again.
     */
    private static Intent nextStarted(Application app, Class<?> cls) {
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * A value that is not a multiple of 100 rounds up: 150 gives two steps, 200 ms in all.
     */
    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void print(String line) {
        if (PRINT) {
            System.out.println(line);
        }
    }

    private static void show(String title, Activity activity) {
        print("== " + title);
        if (PRINT) {
            dump(activity.getWindow().getDecorView().findViewById(android.R.id.content), 0);
        }
    }

    /**
     * An invisible view is skipped together with its whole subtree. Indentation is two spaces per
     * level of depth.
     */
    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Throws NotFoundException when the id has no resource entry, and the view is then
                // printed without a name.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // a generated id
            }
        }
        // Only non-empty text is printed, in quotes after the class and id.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
