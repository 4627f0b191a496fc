/*
 * Installs packages into Robolectric's package manager, each with one launchable activity, then
 * opens RunningAppManageAct or BatteryInfoAct and checks what they list. openAndStop holds the
 * shared steps: wait for the list, tap its only row, read the settings intent, mark the app
 * stopped by installing it again with FLAG_STOPPED, then pause and resume the screen so it checks
 * again. The battery tests also send a sticky battery broadcast and check the figures and the
 * count text. The last test checks that a resume rechecks only the app whose settings page the
 * screen opened.
 */
package com.normelia.file.app.runningapp.activity;

import static com.sweep.ease.app.dev.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sweep.ease.app.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.StringDecoder;

/**
 * The running-apps and battery screens list the launchable user apps that run; a tap opens the app's
 * settings page, and an app stopped there shows as stopped (running apps) or leaves the list (battery).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, in portrait
public class RunningAppScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs a package with one activity that answers the launcher intent (its action and category are hidden). */
    private void install(String pkg, int flags) {
        // The activity's process is named after the package, and its applicationInfo is the
        // package's own object, so flags set here show through both.
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.processName = pkg;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        // Flags of 0 make an ordinary user app; FLAG_SYSTEM and FLAG_STOPPED are the cases the
        // screens are expected to leave out of the list.
        info.applicationInfo.flags = flags;
        activity.applicationInfo = info.applicationInfo;
        // Installing the same package again replaces its info, which is how the tests mark an app
        // as stopped after the screen has listed it.
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(StringDecoder.decodeString("", ""));
        filter.addCategory(StringDecoder.decodeString("", ""));
        // The filter is tied to this activity's component, so a query for that action and category
        // returns this activity for the package.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
    }

    /** Three apps, one of them running; the screen lists it, its row is tapped, and the app is stopped on its settings page. */
    private RecyclerView openAndStop(ActivityController<? extends Activity> controller) throws Exception {
        Activity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.appList);
        runUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Of the three installed apps, only com.test.user, which has no flags, is expected in the
        // list.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("com.test.user", ((TextView) list.getChildAt(0).findViewById(R.id.app_row_name)).getText().toString());
        list.getChildAt(0).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        // The settings intent carries the package name as the scheme-specific part of its data.
        assertEquals("com.test.user", settings.getData().getSchemeSpecificPart());
        install("com.test.user", ApplicationInfo.FLAG_STOPPED);
        // Pausing and resuming stands for coming back from the settings page; the idle lets the
        // work the screen posts on resume finish.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private void installApps() {
        install("com.test.user", 0);
        install("com.test.system", ApplicationInfo.FLAG_SYSTEM);
        install("com.test.stopped", ApplicationInfo.FLAG_STOPPED);
    }

    @Test
    public void runningAppsShowsAStoppedAppAsStopped() throws Exception {
        installApps();
        ActivityController<RunningAppManageAct> controller = Robolectric.buildActivity(RunningAppManageAct.class).setup();
        // the header is as tall as a 192:100 picture across the screen's width, plus 70dp
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        // Worked example: with widthPixels 411 and density 1, 411 * 100 / 192 = 214.06, and 70 dp
        // round to 70, so the int cast gives 284.
        assertEquals((int) (screen.widthPixels * 100f / 192 + (int) (70 * screen.density + 0.5f)),
                controller.get().findViewById(R.id.adContainer).getLayoutParams().height);
        RecyclerView list = openAndStop(controller);
        TextView action = list.getChildAt(0).findViewById(R.id.app_row_action);
        // The stopped app keeps its row, and the row's action shows the b_stopped string and is
        // disabled.
        assertEquals(app.getString(R.string.b_stopped), action.getText().toString());
        assertFalse(action.isEnabled());
    }

    @Test
    public void batteryShowsTheBatteryAndCountsAStoppedAppOut() throws Exception {
        installApps();
        // EXTRA_TEMPERATURE is given in tenths of a degree Celsius, so 312 must show as "31.2";
        // the voltage 4100 shows unchanged.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));
        ActivityController<BatteryInfoAct> controller = Robolectric.buildActivity(BatteryInfoAct.class).setup();
        BatteryInfoAct screen = controller.get();
        TextView count = screen.findViewById(R.id.appCountText);
        runUntil(() -> count.getText().length() > 0);
        assertEquals(app.getString(R.string.ol), ((TextView) screen.findViewById(R.id.healthText)).getText().toString());
        assertEquals("31.2", ((TextView) screen.findViewById(R.id.temperatureText)).getText().toString());
        assertEquals("4100", ((TextView) screen.findViewById(R.id.voltageText)).getText().toString());
        // The expected capacity "3400.0" comes from no value this test sets.
        assertEquals("3400.0", ((TextView) screen.findViewById(R.id.capacityText)).getText().toString());
        // The count text is s9 formatted with the number of listed apps: "1" before the stop and
        // "0" after it, once the battery list drops the app.
        assertEquals(app.getString(R.string.s9, "1"), count.getText().toString());

        RecyclerView list = openAndStop(controller);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.s9, "0"), count.getText().toString());
    }

    @Test
    public void batteryRechecksOnlyTheAppItOpened() throws Exception {
        // Two plain user apps are both listed, so child 0 can be either of them.
        install("com.test.a", 0);
        install("com.test.b", 0);
        ActivityController<BatteryInfoAct> controller = Robolectric.buildActivity(BatteryInfoAct.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.appList);
        runUntil(() -> list.getAdapter() != null && list.getChildCount() > 1);
        list.getChildAt(0).performClick();
        // The opened package is read back from the settings intent, because the test does not fix
        // the order of the list.
        String opened = shadowOf(app).getNextStartedActivity().getData().getSchemeSpecificPart();
        install(opened, ApplicationInfo.FLAG_STOPPED);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());

        // the other app, now first in the list, stops without being opened here: the screen keeps it
        install(opened.equals("com.test.a") ? "com.test.b" : "com.test.a", ApplicationInfo.FLAG_STOPPED);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Still one row: the resume rechecked only the app that was opened, so the other app stays
        // listed even though it is now stopped.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
