package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackgroundAppUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs a package with one activity that answers the launcher intent the code builds. */
    private void install(String pkg, int flags) {
        PackageManager pm = app.getPackageManager();
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.processName = pkg;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        activity.applicationInfo = info.applicationInfo;
        shadowOf(pm).installPackage(info);
        shadowOf(pm).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(StringDecoder.decodeString("", ""));
        filter.addCategory(StringDecoder.decodeString("", ""));
        shadowOf(pm).addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
    }

    @SuppressWarnings("unchecked")
    private List<PackageInfo> running() throws InterruptedException {
        return (List<PackageInfo>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> BackgroundAppUtil.INSTANCE.getRunningPackageList(app, cont));
    }

    @Test
    public void listsLaunchableUserAppsThatAreNotStopped() throws Exception {
        install("com.test.user", 0);
        install("com.test.system", ApplicationInfo.FLAG_SYSTEM);
        install("com.test.stopped", ApplicationInfo.FLAG_STOPPED);
        List<String> names = new ArrayList<>();
        for (PackageInfo p : running()) {
            names.add(p.packageName);
        }
        assertEquals(List.of("com.test.user"), names);
        assertTrue(BackgroundAppUtil.INSTANCE.isUserApp(app, "com.test.user"));
    }

    @Test
    public void aForceStoppedAppLeavesTheList() throws Exception {
        install("com.test.user", 0);
        assertTrue(BackgroundAppUtil.INSTANCE.isUserApp(app, "com.test.user"));
        install("com.test.user", ApplicationInfo.FLAG_STOPPED);
        assertFalse(BackgroundAppUtil.INSTANCE.isUserApp(app, "com.test.user"));
        assertTrue(running().isEmpty());
        assertFalse(BackgroundAppUtil.INSTANCE.isUserApp(app, "com.test.unknown"));
    }

    @Test
    public void openAppSettingsStartsTheDetailsPageOfThePackage() {
        BackgroundAppUtil.INSTANCE.openAppSettings(app, "com.test.user");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.test.user", started.getData().getSchemeSpecificPart());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
