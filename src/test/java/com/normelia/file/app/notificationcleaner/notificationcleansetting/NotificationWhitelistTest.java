package com.normelia.file.app.notificationcleaner.notificationcleansetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.FrameLayout;


import com.normelia.file.data.db.notificationcleaner.NotificationAppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.NotificationAppRepository;
import unnamed.PackageFilter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationWhitelistTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LitePal.initialize(app);
        DataSupport.deleteAll(NotificationAppInfo.class);
    }

    @Test
    public void appTickedInTheSettingsListIsKeptOutOfTheCleaner() throws Exception {
        install("com.example.bank");
        install("com.example.game");
        PackageFilter filter = new PackageFilter(app);
        NotificationAppAdapter adapter = new NotificationAppAdapter(app);
        List<NotificationAppInfo> apps = new NotificationAppRepository(app).loadNotificationApps();
        apps.removeIf(info -> !info.getPackageName().startsWith("com.example."));
        for (NotificationAppInfo info : apps) {
            info.setAppInfo(app.getPackageManager().getApplicationInfo(info.getPackageName(), 0));
        }
        adapter.setApps(apps);
        int bank = apps.get(0).getPackageName().equals("com.example.bank") ? 0 : 1;

        NotificationCleanSettingViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(row, bank);
        assertFalse(row.mSwitchCompat.isChecked());
        row.mSwitchCompat.performClick();

        assertTrue(filter.isExcluded("com.example.bank"));
        assertFalse(filter.isExcluded("com.example.game"));
        for (NotificationAppInfo info : new NotificationAppRepository(app).loadNotificationApps()) {
            assertEquals(info.getPackageName().equals("com.example.bank"), info.isWhite());
        }

        adapter.onBindViewHolder(row, bank);
        assertTrue(row.mSwitchCompat.isChecked());
        row.mSwitchCompat.performClick();
        assertFalse(filter.isExcluded("com.example.bank"));
    }

    private void install(String pkg) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(pi);
    }
}
