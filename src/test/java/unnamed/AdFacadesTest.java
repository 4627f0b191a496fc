package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Ads requested as the screens request them: through the facades, the engine (AdController2 over the
 * MAX adapter) and the SDK, whose load ends unfilled; the screens' callbacks carry the failure on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdFacadesTest {
    // The app's placement names are hidden; the test names its own placements.
    private static final String NATIVE = "result_native";
    private static final String INTERSTITIAL = "scan_interstitial";
    private static final String SPLASH = "splash";

    private Activity activity;

    /** The ad configuration as the app stores it: one MAX unit for the placement, and the SDK key. */
    @Before
    public void configure() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = activity.getApplicationContext();
        String configKey = ManifestUtils.shortName(context.getPackageName()).toLowerCase(Locale.ENGLISH).substring(0, 8);
        // Platform and ad type are hidden names in the engine; the decoder hands back "" for them.
        String unit = "{\"name\":\"max\",\"platform\":\"\",\"adType\":\"\",\"deviceKey\":\"k\",\"adUnitId\":\"k\",\"unitId\":\"k\"}";
        ManifestUtils.putString(context, configKey, "{\"settings\":{\"\":{\"\":\"sdk-key\"}},\"units\":{"
                + "\"" + NATIVE + "\":" + unit + ",\"" + INTERSTITIAL + "\":" + unit + ",\"" + SPLASH + "\":" + unit + "}}");
    }

    private static class Recorder extends AdCallback {
        final List<String> events = new ArrayList<>();

        @Override public void onError(String network, String pid) { events.add("error"); }
        @Override public void onAdLoaded(String network, String pid) { events.add("loaded"); }
        @Override public void onAdShown(String network, String pid, String cid) { events.add("shown"); }
        @Override public void onClosed(String network, String pid) { events.add("closed"); }
        @Override public void onAdFinished(String network, String pid) { events.add("finished"); }
    }

    @Test
    public void adLoader2RequestsEndWithoutAnAdAndTheScreenGoesOn() {
        FrameLayout container = new FrameLayout(activity);
        boolean[] nativeShown = {false};
        AdLoader2.loadAd(activity, container, NATIVE, 4, () -> nativeShown[0] = true);
        List<String> errors = new ArrayList<>();
        AdLoader2.load(activity, INTERSTITIAL, new AdListenerAdapter() {
            @Override
            public void onError(String adType, String sdkType) {
                errors.add(sdkType);
            }
        });

        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(nativeShown[0]);
        assertEquals(0, container.getChildCount());
        assertEquals(1, errors.size());
        assertFalse(AdLoader2.isLoaded(activity, INTERSTITIAL));
    }

    @Test
    public void actionLoggerSplashCallsEndInErrorAndClose() {
        Recorder load = new Recorder();
        ActionLogger.instance.loadInterstitial(activity, INTERSTITIAL, load);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error"), load.events);
        assertFalse(ActionLogger.instance.isLoaded(activity, INTERSTITIAL));

        // Showing what did not load: the splash hears the end of the ad at once.
        Recorder show = new Recorder();
        ActionLogger.instance.showInterstitial(activity, INTERSTITIAL, show);
        assertEquals(List.of("error", "closed", "finished"), show.events);

        Recorder splash = new Recorder();
        ActionLogger.instance.loadSplash(activity, SPLASH, splash);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error", "closed", "finished"), splash.events);

        List<String> answers = new ArrayList<>();
        assertFalse(ActionLogger.instance.canRequest(activity, INTERSTITIAL));
        ActionLogger.instance.request(activity, INTERSTITIAL, new ResultCallback() {
            @Override public void onGranted(String message, String result) { answers.add("granted"); }
            @Override public void onDenied(String message, String result) { answers.add("denied"); }
        });
        assertEquals(List.of("denied"), answers);
    }
}
