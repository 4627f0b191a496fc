package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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

        View view = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("{\"\":\"Clean now\"}", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Clean now", ((TextView) view.findViewById(R.id.i9)).getText().toString());
    }

    @Test
    public void pushWithoutButtonsShowsNothing() {
        NotificationHelper.handlePush(app, new g1(new z0("", "{}", "", "", "", "", "", 0)));

        assertTrue(notifications().getAllNotifications().isEmpty());
    }
}
