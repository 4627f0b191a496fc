/*
 * Feeds pushes to NotificationHelper.handlePush and inspects what the NotificationManager shadow
 * records. Each notification has a custom content view, which the tests inflate with
 * RemoteViews.apply to read its texts and click it. The tests cover the texts taken from the
 * message body, a body without buttons, and two pushes that give two notifications. Clicking
 * either must open OSCleanActivity with the pushed number as EXTRA_TYPE.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.normelia.file.push.activity.OSCleanActivity;
import com.onesignal.g1;
import com.onesignal.z0;
import com.sweep.ease.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push message from OneSignal becomes the app's own notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The shadow keeps every notification posted in the test, so its size counts all handlePush
     * calls so far.
     */
    private ShadowNotificationManager notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class));
    }

    @Test
    public void pushBecomesTheAppsNotification() {
        // the body's keys are hidden, so each key reads the one entry: title, content and the buttons
        String body = "{\"\": {\"\": \"Clean now\"}}";
        NotificationHelper.handlePush(app, new g1(new z0("", body, "", "", "", "", "", 0)));

        assertEquals(1, notifications().size());
        Notification shown = notifications().getAllNotifications().get(0);
        assertEquals(R.mipmap.i, shown.getSmallIcon().getResId());
        assertEquals(R.layout.ho, shown.contentView.getLayoutId());

        // apply inflates the RemoteViews into a real view tree under a throwaway parent, so
        // TextView contents can be read.
        View view = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("{\"\":\"Clean now\"}", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Clean now", ((TextView) view.findViewById(R.id.i9)).getText().toString());
    }

    @Test
    public void pushWithoutButtonsIsShown() {
        NotificationHelper.handlePush(app, new g1(new z0("", "{}", "", "", "", "", "", 0)));

        // A body that is an empty JSON object must still post exactly one notification.
        assertEquals(1, notifications().size());
    }

    @Test
    public void eachPushOpensItsOwnMessage() {
        // the body's keys are hidden, so its one number is both the title and the type that a tap hands on
        NotificationHelper.handlePush(app, new g1(new z0("", "{\"\": 1}", "", "", "", "", "", 0)));
        NotificationHelper.handlePush(app, new g1(new z0("", "{\"\": 2}", "", "", "", "", "", 0)));
        // Two pushes must give two entries, so the second does not replace the first.
        assertEquals(2, notifications().size());

        for (Notification shown : notifications().getAllNotifications()) {
            View view = shown.contentView.apply(app, new FrameLayout(app));
            view.findViewById(R.id.a0s).performClick();
            // Popping the leftovers keeps the next round's first intent from being one that this
            // click started.
            Intent opened = shadowOf(app).getNextStartedActivity(); // the push screen, over the app's own start
            while (shadowOf(app).getNextStartedActivity() != null) {
            }
            assertEquals(OSCleanActivity.class.getName(), opened.getComponent().getClassName());
            String title = ((TextView) view.findViewById(R.id.title)).getText().toString();
            // The default -1 makes a missing extra fail, and parseInt fails the test if the title
            // is not a number.
            assertEquals(Integer.parseInt(title), opened.getIntExtra(NotificationHelper.EXTRA_TYPE, -1));
        }
    }
}
