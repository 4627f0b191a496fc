package com.normelia.file.app.notificationcleaner.notificationclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.FrameLayout;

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

import unnamed.NotificationCleanManager;
import unnamed.NotificationCleanPresenter;
import unnamed.NotificationCleanView;
import unnamed.NotificationDataManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationCleanerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LitePal.initialize(app);
        DataSupport.deleteAll(NotificationInfo.class);
    }

    // as NotificationListener hands one in: the posted notification's fields, then its content intent
    private NotificationInfo posted(int id, String pkg, long time, String title) {
        NotificationInfo info = new NotificationInfo(id, pkg, null, time, title, "posted at " + time);
        info.pendingIntent = PendingIntent.getActivity(app, id, new Intent(Intent.ACTION_VIEW), PendingIntent.FLAG_IMMUTABLE);
        return info;
    }

    @Test
    public void handedInNotificationsAreListedRemovedAndCleaned() {
        install("com.example.mail");
        NotificationCleanManager store = NotificationDataManager.getInstance(app);
        List<NotificationInfo> removed = new ArrayList<>();
        int[] refreshed = {0};
        store.addRemoveListener(removed::add);
        store.addRefreshListener(() -> refreshed[0]++);

        store.add(posted(7, "com.example.mail", 1000, "first mail"));
        store.add(posted(7, "com.example.chat", 2000, "chat"));
        store.add(posted(3, "com.example.mail", 3000, null));
        NotificationInfo newer = posted(7, "com.example.mail", 4000, "second mail");
        store.update(newer);

        AdapterView view = new AdapterView();
        NotificationCleanPresenter presenter = new NotificationCleanPresenter(app);
        presenter.attachView(view);
        presenter.onStart();
        assertTrue(view.guide);
        assertTrue(view.cleanButton);
        assertEquals(3, view.adapter.getItemCount());
        NotificationInfo first = view.adapter.getNotification(0);
        assertEquals("second mail", first.getNotificationTitle());
        assertEquals(7, first.getNotificationId());
        assertSame(newer.pendingIntent, first.pendingIntent);
        assertEquals("chat", view.adapter.getNotification(2).getNotificationTitle());
        JunkNotificationViewHolder row = (JunkNotificationViewHolder) view.adapter.onCreateViewHolder(new FrameLayout(app), 0);
        view.adapter.onBindViewHolder(row, 1);
        assertEquals("com.example.mail", row.mTitleView.getText().toString());
        assertEquals("posted at 3000", row.mContentView.getText().toString());

        presenter.onProgress(1);
        assertEquals(1, removed.size());
        assertEquals(2, view.adapter.getItemCount());
        assertEquals(2, store.getAll().size());

        presenter.onComplete();
        assertTrue(store.getAll().isEmpty());
        assertEquals(0, view.adapter.getItemCount());
        assertFalse(view.cleanButton);
        assertEquals(1, refreshed[0]);
    }

    private void install(String pkg) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = pkg;
        shadowOf(app.getPackageManager()).installPackage(pi);
    }

    // the screen's part, as NotificationCleanerActivity does it over its JunkNotificationAdapter
    private class AdapterView implements NotificationCleanView {
        final JunkNotificationAdapter adapter = new JunkNotificationAdapter(app);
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
            adapter.removeNotificationById(info);
        }

        @Override
        public NotificationInfo getNotification(int pos) {
            return adapter.getNotification(pos);
        }

        @Override
        public void showNotifications(List<NotificationInfo> notifications) {
            adapter.setNotifications(notifications);
        }
    }
}
