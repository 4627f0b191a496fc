/*
 * Checks that RevenueTracker.recordRevenue stores nothing under the rule written here: no
 * accumulated total, no date and no loaded-ads entries. The tracker is initialised first, and the
 * rule is committed to the InstallReferrerProvider preferences. Two amounts are then recorded
 * before the stores are inspected.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * RevenueTracker's revenue rules, as far as the hidden configuration names let them run: the app's
 * keys are hidden, so the rule (interval, threshold, event) and the threshold list share one name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RevenueTrackerTest {

    @Test
    public void revenueIsNotCountedWithoutAKnownFirstLaunchOrAReadableThresholdList() {
        Context context = RuntimeEnvironment.getApplication();
        RevenueTracker.init(context);
        // Remote rule: within 24 h of the first launch, report once revenue reaches 24.
        context.getSharedPreferences(InstallReferrerProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RevenueTracker.configKey, "{\"" + StringDecoder.decode("", "") + "\":24}").commit();

        // 30.0 is above the rule's 24 and -1.0 is negative; after both calls the stores must still
        // be empty.
        RevenueTracker.INSTANCE.recordRevenue(context, 30.0);
        RevenueTracker.INSTANCE.recordRevenue(context, -1.0);

        // No first-launch time is stored, so the window is over and nothing accumulates; the same
        // text read as a threshold list (split by a hidden separator) gives no thresholds.
        assertFalse(PrefStore.getInstance().contains(RevenueTracker.accumulatedKey));
        assertFalse(PrefStore.getInstance().contains(RevenueTracker.INSTANCE.getDateKey()));
        assertTrue(RevenueTracker.INSTANCE.getLoadedAdsMap().isEmpty());
    }
}
