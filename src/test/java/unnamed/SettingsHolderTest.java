package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.normelia.file.utils.ATTUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsHolderTest {

    /** A new start of the app process: the holder is made again from the stored preferences. */
    private static void restartProcess() throws Exception {
        Field instance = SettingsHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void firstRunTimeStaysAndEachStartCountsAsAnOpening() throws Exception {
        SettingsHolder holder = SettingsHolder.getInstance();
        long firstRun = PrefsStore.getInstance().getFirstRunTime();
        assertTrue(firstRun > 0);
        assertEquals(firstRun, holder.getTimestamp());
        assertEquals(1, holder.getOpenCount());

        Thread.sleep(5);
        restartProcess();
        assertEquals(firstRun, SettingsHolder.getInstance().getTimestamp());
        assertEquals(2, SettingsHolder.getInstance().getOpenCount());
    }

    @Test
    public void prefsStoreSwitchIsOffWhileItsKeyHoldsTheFirstRunTime() {
        SettingsHolder.getInstance();
        assertTrue(PrefsStore.getInstance().getFirstRunTime() > 0);
        assertFalse(PrefsUtil.isEnabled());

        PrefsStore.getInstance().setEnabled(true);
        assertTrue(PrefsUtil.isEnabled());
    }

    @Test
    public void attModeTurnsOnWithTheConfigSwitchAndStaysOn() {
        ATTUtil.observeAndActivate(null, null);
        assertFalse(ATTUtil.isAttOpened());

        SettingsHolder.getInstance().putBoolean("att", true);
        ATTUtil.observeAndActivate(null, null);
        assertTrue(ATTUtil.isAttOpened());

        SettingsHolder.getInstance().putBoolean("att", false);
        ATTUtil.observeAndActivate(null, null);
        assertTrue(ATTUtil.isAttOpened());
    }
}
