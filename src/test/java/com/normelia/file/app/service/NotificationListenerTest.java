/*
 * Starts NotificationListener as a Robolectric service after listing it in the
 * enabled_notification_listeners secure setting, then calls onNotificationPosted directly with
 * StatusBarNotifications built by posted. What the listener keeps is read back through
 * NotificationCleanManager's singleton, whose store clearTheStore empties after each test. The
 * first test shows that a repost with the same package and id replaces the kept entry, and that
 * after removal the same key is taken in again. The second shows that the same id from two
 * packages gives two entries, with the later chat post first.
 */
package com.normelia.file.app.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.normelia.file.data.db.notificationcleaner.NotificationInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.NotificationCleanManager;

/** The cleaner's listener takes in what other apps post, once per notification, and lets it go again. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {

    @SuppressWarnings("deprecation")
    private static StatusBarNotification posted(String pkg, int id, String title, long when) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).build();
        // pkg fills both the package and the op package, the tag is null, and when becomes the
        // post time. The built notifications therefore differ only in package, id, title and time.
        return new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, 0, n, Process.myUserHandle(), when);
    }

    /** The listener as the system binds it, once the user has enabled it. */
    private static NotificationListener startListener(Application app) {
        // The component's flattened name goes into the setting before the service is built, so it
        // is in place when create() runs.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListener.class).flattenToString());
        return Robolectric.buildService(NotificationListener.class).create().get();
    }

    @Test
    public void postedNotificationsAreKeptOnceAndRemovedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationListener listener = startListener(app);

        listener.onNotificationPosted(posted("com.example.mail", 7, "first", 1000));
        listener.onNotificationPosted(posted("com.example.mail", 7, "second", 2000));
        listener.onNotificationPosted(posted("com.example.chat", 9, "chat", 3000));
        List<NotificationInfo> kept = NotificationCleanManager.getInstance(app).getAll();
        // The count is two, not three, because the second post with package mail and id 7 replaced
        // the first instead of adding an entry.
        assertEquals(2, kept.size());

        NotificationInfo mail = null;
        for (NotificationInfo info : kept) {
            // Picks the mail entry by its id, 7; the chat entry has id 9.
            if (info.getNotificationId() == 7) mail = info;
        }
        NotificationCleanManager.getInstance(app).removeNotification(mail);
        // A new post with the removed entry's package and id is taken in again, which brings the
        // count back to two.
        listener.onNotificationPosted(posted("com.example.mail", 7, "third", 4000));
        assertEquals(2, NotificationCleanManager.getInstance(app).getAll().size());
    }

    @Test
    public void twoAppsPostingTheSameIdAreKeptApart() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationListener listener = startListener(app);

        listener.onNotificationPosted(posted("com.example.mail", 1, "mail", 1000));
        StatusBarNotification chat = posted("com.example.chat", 1, "chat", 2000);
        // Only the chat post gets ticker text, so the content text shows which post the first kept
        // entry came from.
        chat.getNotification().tickerText = "see you at six";
        listener.onNotificationPosted(chat);

        List<NotificationInfo> kept = NotificationCleanManager.getInstance(app).getAll();
        assertEquals(2, kept.size());
        assertEquals("com.example.chat", kept.get(0).getTargetPackage());
        assertEquals("see you at six", kept.get(0).getContentText()); // taken in as a new one, not as the mail's update
    }

    @After
    public void clearTheStore() {
        NotificationCleanManager.getInstance(RuntimeEnvironment.getApplication()).removeAll(); // the store outlives a test
    }
}
