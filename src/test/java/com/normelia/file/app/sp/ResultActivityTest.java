/*
 * Stores an ad configuration under a key derived from the package name, turns recommendations on
 * with one function not yet recommended, and builds ResultActivity. Two seconds of virtual time
 * pass with no ad loaded, so the container must be empty and the screen still open. Back must then
 * start FunctionRecommendActivity, which the test builds from that intent and expects to stay
 * open.
 */
package com.normelia.file.app.sp;

import static com.sweep.ease.app.dev.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.sweep.ease.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

import unnamed.ManifestUtils;
import unnamed.PrefsStore;
import unnamed.SettingsHolder;

/** The result screen asks for its ad, shows without one, and its back key opens the recommended function. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void showsWithItsAdSlotEmptyAndBackOpensTheRecommendation() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // the ad configuration as the app stores it: a MAX unit for the screen's placement (a hidden name:
        // the empty one), whose SDK never fills
        String configKey = ManifestUtils.shortName(app.getPackageName()).toLowerCase(Locale.ENGLISH).substring(0, 8);
        ManifestUtils.putString(app, configKey, "{\"settings\":{\"\":{\"\":\"sdk-key\"}},\"units\":{\"\":{\"name\":\"max\","
                + "\"platform\":\"\",\"adType\":\"\",\"deviceKey\":\"k\",\"adUnitId\":\"k\",\"unitId\":\"k\"}}}");
        // recommendations on, with one function not yet recommended (the list's key is hidden too)
        PrefsStore.getInstance().setEnabled(true);
        SettingsHolder.getInstance().putString("", "[{\"name\":\"deep\",\"isRecommended\":false}]");

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        // idleFor moves the looper clock forward, so anything posted with a delay of up to two
        // seconds runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ((ViewGroup) result.findViewById(R.id.adContainer)).getChildCount());
        assertFalse(result.isFinishing());

        result.onBackPressed();
        // The next activity may be started only on a later looper turn, so the test waits until
        // one is queued before taking it.
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FunctionRecommendActivity.class.getName(), next.getComponent().getClassName());
        FunctionRecommendActivity recommend = Robolectric.buildActivity(FunctionRecommendActivity.class, next).setup().get();
        assertFalse(recommend.isFinishing());
        assertTrue(recommend.findViewById(android.R.id.content) != null);
    }
}
