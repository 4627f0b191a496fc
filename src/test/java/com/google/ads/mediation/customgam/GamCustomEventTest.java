/*
 * Tests the Ad Manager custom-event adapters GamCustomEvent, GamCustomRewarded and
 * GamNativeAdMapper from the host side. HostCallback stands in for the SDK's load callback: it
 * counts successes, records failures and returns whatever ad callback the test set. RewardedHost
 * then receives the shown ad's events. For the rewarded test, a Robolectric shadow replaces
 * RewardedAd.load so that an ad is delivered synchronously inside the load call. That lets the
 * test load and show in sequence with no waiting.
 */
package com.google.ads.mediation.customgam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.nativead.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The host's part: Google Mobile Ads loads the custom event by class name and asks it for ads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GamCustomEventTest {

    /** Records what the custom event reports to the SDK. */
    static class HostCallback<A, C> implements MediationAdLoadCallback<A, C> {
        /**
         * Every failure the adapter reports, kept in order so the test can read its error code.
         */
        final List<AdError> failures = new ArrayList<>();
        int successes;
        /**
         * Returned from onSuccess, so it must be set before the adapter loads; the adapter then
         * reports show-time events to it. It stays null in the interstitial test.
         */
        C adCallback;

        @Override
        public C onSuccess(A ad) {
            successes++;
            return adCallback;
        }

        @Override
        public void onFailure(AdError error) {
            failures.add(error);
        }
    }

    /**
     * Builds the server-parameter bundle the mediation configuration carries, with one string
     * entry holding `json`.
     */
    private static Bundle serverParameters(String json) {
        Bundle bundle = new Bundle();
        // The key of the server parameter is hidden in the app; the stand-in decoder hands back "".
        bundle.putString("", json);
        return bundle;
    }

    @Test
    public void anAdUnitIdInTheServerParameterIsRequiredForARequest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Loaded by name, as the host loads it. This throws if the class is renamed or lacks a
        // public no-argument constructor.
        GamCustomEvent adapter = (GamCustomEvent) Class.forName("com.google.ads.mediation.customgam.GamCustomEvent")
                .getDeclaredConstructor().newInstance();

        HostCallback<com.google.android.gms.ads.mediation.MediationInterstitialAd,
                com.google.android.gms.ads.mediation.MediationInterstitialAdCallback> interstitial = new HostCallback<>();
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, serverParameters("{\"\":\"/1234/unit\"}")),
                interstitial);
        HostCallback<com.google.android.gms.ads.mediation.MediationInterstitialAd,
                com.google.android.gms.ads.mediation.MediationInterstitialAdCallback> noUnit = new HostCallback<>();
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, serverParameters("{}")), noUnit);

        // With an ad unit id the request goes to Ad Manager; without one the custom event refuses at once.
        assertEquals(0, interstitial.failures.size());
        // Zero failures for the request with a unit only shows that nothing was refused during the
        // call. The request without one must fail exactly once, with ERROR_CODE_INVALID_REQUEST.
        assertEquals(1, noUnit.failures.size());
        assertEquals(AdRequest.ERROR_CODE_INVALID_REQUEST, noUnit.failures.get(0).getCode());
    }

    /** Ad Manager filling a rewarded request: the ad, once shown, opens, counts one impression and rewards the user. */
    @Implements(RewardedAd.class)
    public static class ShadowFilledRewardedAd {
        /**
         * onAdLoaded is called before load returns, so the adapter's loadAd has finished when the
         * test calls showAd next.
         */
        @Implementation
        protected static void load(Context context, String adUnitId, AdManagerAdRequest request, RewardedAdLoadCallback callback) {
            callback.onAdLoaded(new RewardedAd() {
                // show calls methods on this field without a check. The adapter must therefore set
                // a full-screen callback before showing, or show throws.
                FullScreenContentCallback content;

                @Override
                public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                    content = callback;
                }

                @Override
                public void show(Activity activity, OnUserEarnedRewardListener listener) {
                    // Fires showed, impression and then the reward of 10 "coins", in that order,
                    // all within the show call.
                    content.onAdShowedFullScreenContent();
                    content.onAdImpression();
                    listener.onUserEarnedReward(new RewardItem() {
                        public int getAmount() { return 10; }
                        public String getType() { return "coins"; }
                    });
                }
            });
        }
    }

    /** The host's view of a shown rewarded ad. */
    static class RewardedHost implements MediationRewardedAdCallback {
        final List<RewardItem> rewards = new ArrayList<>();
        /**
         * Counted so the test can tell one impression from a duplicate report.
         */
        int impressions;

        public void onUserEarnedReward(RewardItem rewardItem) { rewards.add(rewardItem); }
        public void reportAdImpression() { impressions++; }
        /**
         * Events this test does not check are ignored.
         */
        public void reportAdClicked() { }
        public void onAdOpened() { }
        public void onAdClosed() { }
        public void onAdFailedToShow(AdError error) { }
        public void onVideoStart() { }
    }

    @Test
    @Config(shadows = ShadowFilledRewardedAd.class, instrumentedPackages = "com.google.android.gms.ads.rewarded")
    public void aWatchedRewardedAdRewardsTheUserAndCountsOneImpression() {
        // A set-up activity is needed because show takes one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HostCallback<MediationRewardedAd, MediationRewardedAdCallback> host = new HostCallback<>();
        RewardedHost rewarded = new RewardedHost();
        // Wired before loadAd so that onSuccess hands the adapter this callback for the later
        // show.
        host.adCallback = rewarded;
        GamCustomRewarded adapter = new GamCustomRewarded(
                new MediationRewardedAdConfiguration(activity, serverParameters("{\"\":\"/1234/unit\"}")), host);

        adapter.loadAd();
        adapter.showAd(activity);

        // One success, one reward of 10 and exactly one impression. A second impression report
        // would fail the last assert.
        assertEquals(1, host.successes);
        assertEquals(1, rewarded.rewards.size());
        assertEquals(10, rewarded.rewards.get(0).getAmount());
        assertEquals(1, rewarded.impressions);
    }

    @Test
    public void aNativeAdWithoutAnIconOffersTheHostNoIcon() {
        // Only the headline is set; getIcon returns null and the image list is empty.
        NativeAd noIcon = new NativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return null; }
            public String getCallToAction() { return null; }
            public Double getStarRating() { return null; }
            public String getStore() { return null; }
            public Image getIcon() { return null; }
            public String getAdvertiser() { return null; }
            public List<Image> getImages() { return Collections.emptyList(); }
            public String getPrice() { return null; }
            public MediaContent getMediaContent() { return null; }
        };

        // The mapper is built from the application context and the ad alone.
        GamNativeAdMapper mapper = new GamNativeAdMapper(RuntimeEnvironment.getApplication(), noIcon);

        // The host draws whatever icon the mapper offers; an offered icon with nothing behind it throws there.
        assertNull(mapper.getIcon());
    }
}
