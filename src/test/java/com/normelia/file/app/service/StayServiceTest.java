/*
 * Creates StayService, delivers one start command with flags 0 and start id 1, and reads the
 * shadow's last foreground notification, which must use id 4130 and carry a small icon.
 */
package com.normelia.file.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The keep-alive service runs in the foreground with its notification. */
@RunWith(RobolectricTestRunner.class)
public class StayServiceTest {

    @Test
    public void runsInTheForegroundWithItsNotification() {
        StayService service = Robolectric.buildService(StayService.class).create().startCommand(0, 1).get();

        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals(4130, shadowOf(service).getLastForegroundNotificationId());
        // A foreground notification without a small icon is rejected on a real device, so the icon
        // is checked too.
        assertNotNull(shown.getSmallIcon());
    }
}
