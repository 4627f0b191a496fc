/*
 * Calls PUI.request from a plain host activity and follows what happens next. When a permission is
 * missing, PUI is started, asks for the permissions with request code 291, reports the granted and
 * denied lists through the callback once the result arrives, and finishes. answers collects the
 * callback's two lists in order.
 */
package com.normelia.file.app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PUI asks for the permissions not yet granted and reports which were granted and denied. */
@RunWith(RobolectricTestRunner.class)
public class PUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each callback adds the granted list and then the denied list, so answers.get(0) and
     * answers.get(1) are the first answer's granted and denied permissions.
     */
    private final List<List<String>> answers = new ArrayList<>();
    // the screens ask from an activity (FirstActivity, StoragePermissionHelper's callers)
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private void request(String... permissions) {
        // The callback's third argument, settings, is not recorded.
        PUI.request(host, Arrays.asList(permissions), (granted, denied, settings) -> {
            answers.add(granted);
            answers.add(denied);
        });
    }

    @Test
    public void asksForTheMissingPermissionsAndReportsTheAnswer() {
        String storage = Manifest.permission.READ_EXTERNAL_STORAGE;
        String notifications = Manifest.permission.POST_NOTIFICATIONS;
        request(storage, notifications);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PUI.class.getName(), started.getComponent().getClassName());
        PUI pui = Robolectric.buildActivity(PUI.class, started).setup().get();
        assertEquals(291, shadowOf(pui).getLastRequestedPermission().requestCode);

        // the user allows storage and refuses notifications
        shadowOf(app).grantPermissions(storage);
        pui.onRequestPermissionsResult(291, new String[]{storage, notifications},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(Arrays.asList(storage), answers.get(0));
        assertEquals(Arrays.asList(notifications), answers.get(1));
        assertTrue(pui.isFinishing());
    }

    @Test
    public void grantedPermissionsAreNotAskedAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        request(Manifest.permission.READ_EXTERNAL_STORAGE);

        // With the permission already held, no activity starts, yet the callback has already run
        // with an empty granted list before any looper step.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(answers.get(0).isEmpty());
        assertTrue(PUI.hasPermission(app, Manifest.permission.READ_EXTERNAL_STORAGE));
    }
}
