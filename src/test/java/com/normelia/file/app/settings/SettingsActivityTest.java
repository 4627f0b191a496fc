/*
 * Runs two tests on the reminder settings. The first turns att on in SettingsHolder and opens
 * NotificationRemindActivity from the settings row, then turns off the first switch, which
 * disables its scene in SceneController. PrefsStore's first-run time must stay unchanged
 * throughout. The second opens the reminder screen directly and checks that showing the switches
 * wrote nothing to their preferences file. It then checks that turning off a switch also unchecks
 * its linked one.
 */
package com.normelia.file.app.settings;

import static com.sweep.ease.app.dev.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.normelia.file.app.notification.NotificationRemindActivity;
import com.sweep.ease.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsStore;
import unnamed.SceneController;
import unnamed.SettingsHolder;
import unnamed.StringDecoder;

/** Settings with the ATT mode on: its reminder row opens the reminder settings, whose switches persist. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void theReminderRowOpensTheSwitchesWhichPersistAndKeepTheFirstRunTime() throws Exception {
        // The first-run time must already be set when the test begins. It is compared again after
        // opening the screen and after the click, to show that neither step rewrites it.
        long firstRun = PrefsStore.getInstance().getFirstRunTime();
        assertTrue(firstRun > 0);
        SettingsHolder.getInstance().putBoolean("att", true); // the configuration turns the ATT mode on
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View row = settings.findViewById(R.id.a2y);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(NotificationRemindActivity.class.getName(), opened.getComponent().getClassName());

        NotificationRemindActivity remind = Robolectric.buildActivity(NotificationRemindActivity.class, opened).setup().get();
        CompoundButton first = remind.findViewById(R.id.first_switch);
        // The switch states arrive after later looper turns, so the test waits instead of reading
        // them at once.
        runUntil(first::isChecked); // a scene is on until turned off
        assertTrue(first.isChecked());
        assertEquals(firstRun, PrefsStore.getInstance().getFirstRunTime());

        first.performClick();
        assertFalse(SceneController.isSceneEnabled(StringDecoder.decode("", ""))); // the screen's keys are hidden
        assertEquals(firstRun, PrefsStore.getInstance().getFirstRunTime());
    }

    @Test
    public void theReminderSwitchesShowTheStoredStatesWithoutWritingThemAndTakeTheLinkedOnesAlong() throws Exception {
        NotificationRemindActivity remind = Robolectric.buildActivity(NotificationRemindActivity.class).setup().get();
        CompoundButton second = remind.findViewById(R.id.second_switch);
        CompoundButton secondLinked = remind.findViewById(R.id.second_linked_switch);
        CompoundButton fourth = remind.findViewById(R.id.fourth_switch);
        CompoundButton fourthLinked = remind.findViewById(R.id.fourth_linked_switch);
        runUntil(fourthLinked::isChecked); // the last switch shown: a scene is on until turned off
        // getAll on a missing or empty preferences file gives an empty map, so this passes only if
        // binding stored no state.
        assertTrue(remind.getSharedPreferences("remind_scenes", 0).getAll().isEmpty()); // SceneController's file

        // Each click turns off the clicked switch, and the linked switch below it must follow.
        second.performClick();
        assertFalse(secondLinked.isChecked());
        fourth.performClick();
        assertFalse(fourthLinked.isChecked());
    }
}
