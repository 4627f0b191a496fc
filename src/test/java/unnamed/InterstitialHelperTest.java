/*
 * Checks the return from the background: a screen is started, sent to the background and brought
 * back, and the test looks at which activity the return starts. The setup turns on the PrefsStore
 * switch and the "att" setting. Each test then clears the first start's intents with drain, so
 * only what the return starts is left. MainActivity must lead to SplashActivity, and
 * SettingsActivity to nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.normelia.file.app.main.MainActivity;
import com.normelia.file.app.settings.SettingsActivity;
import com.normelia.file.app.splash.SplashActivity;
import com.normelia.file.utils.ATTUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The hot start: coming back to a listed screen from the background goes through the splash again. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperTest {
    private Application app;

    @Before
    public void switchesOn() {
        app = RuntimeEnvironment.getApplication();
        PrefsStore.getInstance().setEnabled(true);
        SettingsHolder.getInstance().putBoolean("att", true);
    }

    @Test
    public void returningToTheMainScreenOpensTheSplash() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ATTUtil.isAttOpened());
        drain();
        // Pause then stop takes the screen to the background; restart, start and resume bring it
        // back.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        main.restart().start().resume();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void returningToAnUnlistedScreenOpensNothing() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        drain();
        settings.pause().stop();
        settings.restart().start().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Idles the main looper so queued starts are recorded, then pops every recorded intent;
     * getNextStartedActivity removes the intent it returns, which is why the loop body can stay
     * empty.
     */
    private void drain() {
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the first start opened
        }
    }
}
