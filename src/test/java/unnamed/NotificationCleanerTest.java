package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;


import com.normelia.file.data.db.notificationcleaner.NotificationAppInfo;
import com.normelia.file.data.db.notificationcleaner.NotificationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationCleanerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LitePal.initialize(app);
        DataSupport.deleteAll(NotificationInfo.class);
        DataSupport.deleteAll(NotificationAppInfo.class);
    }

    // as NotificationListener hands one in: the posted notification's fields, then its content intent
    private NotificationInfo posted(int id, String pkg, long time, String title) {
        NotificationInfo info = new NotificationInfo(id, pkg, null, time, title, "text of " + title);
        info.pendingIntent = PendingIntent.getActivity(app, id, new Intent(Intent.ACTION_VIEW), PendingIntent.FLAG_IMMUTABLE);
        return info;
    }

    @Test
    public void handedInNotificationsAreListedRemovedAndCleaned() {
        NotificationCleanManager store = NotificationDataManager.getInstance(app);
        List<NotificationInfo> removed = new ArrayList<>();
        int[] refreshed = {0};
        store.addRemoveListener(removed::add);
        store.addRefreshListener(() -> refreshed[0]++);

        store.add(posted(7, "com.example.mail", 1000, "first mail"));
        store.add(posted(7, "com.example.chat", 2000, "chat"));
        store.add(posted(3, "com.example.mail", 3000, "news"));
        NotificationInfo newer = posted(7, "com.example.mail", 4000, "second mail");
        store.update(newer);

        RecordingView view = new RecordingView();
        NotificationCleanPresenter presenter = new NotificationCleanPresenter(app);
        presenter.attachView(view);
        presenter.onStart();
        assertEquals(3, view.shown.size());
        assertEquals("second mail", view.shown.get(0).getNotificationTitle());
        assertEquals(7, view.shown.get(0).getNotificationId());
        assertSame(newer.pendingIntent, view.shown.get(0).pendingIntent);
        assertEquals("chat", view.shown.get(2).getNotificationTitle());
        assertTrue(view.cleanButton);
        assertTrue(view.guide);

        presenter.onProgress(1);
        assertEquals("news", view.removed.getNotificationTitle());
        assertEquals(1, removed.size());
        assertEquals(2, store.getAll().size());

        presenter.onComplete();
        assertTrue(store.getAll().isEmpty());
        assertTrue(view.shown.isEmpty());
        assertFalse(view.cleanButton);
        assertEquals(1, refreshed[0]);
    }

    private static class RecordingView implements NotificationCleanView {
        List<NotificationInfo> shown = new ArrayList<>();
        NotificationInfo removed;
        boolean cleanButton;
        boolean guide;

        @Override
        public void setCleanButtonVisible(boolean show) {
            cleanButton = show;
        }

        @Override
        public void openNotificationGuide() {
            guide = true;
        }

        @Override
        public void removeNotification(NotificationInfo info) {
            removed = info;
        }

        @Override
        public NotificationInfo getNotification(int pos) {
            return shown.get(pos);
        }

        @Override
        public void showNotifications(List<NotificationInfo> notifications) {
            shown = notifications;
        }
    }
}
