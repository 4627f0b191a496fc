package com.google.ads.mediation.customgam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The host's part: Google Mobile Ads loads the custom event by class name and asks it for ads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GamCustomEventTest {

    /** Records what the custom event reports to the SDK. */
    static class HostCallback<A, C> implements MediationAdLoadCallback<A, C> {
        final List<AdError> failures = new ArrayList<>();
        int successes;

        @Override
        public C onSuccess(A ad) {
            successes++;
            return null;
        }

        @Override
        public void onFailure(AdError error) {
            failures.add(error);
        }
    }

    private static Bundle serverParameters(String json) {
        Bundle bundle = new Bundle();
        // The key of the server parameter is hidden in the app; the stand-in decoder hands back "".
        bundle.putString("", json);
        return bundle;
    }

    @Test
    public void unfilledRequestsReachTheHostFailureCallback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GamCustomEvent adapter = (GamCustomEvent) Class.forName("com.google.ads.mediation.customgam.GamCustomEvent")
                .getDeclaredConstructor().newInstance();

        HostCallback<com.google.android.gms.ads.mediation.MediationInterstitialAd,
                com.google.android.gms.ads.mediation.MediationInterstitialAdCallback> interstitial = new HostCallback<>();
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, serverParameters("{\"\":\"/1234/unit\"}")),
                interstitial);
        HostCallback<com.google.android.gms.ads.mediation.MediationBannerAd,
                com.google.android.gms.ads.mediation.MediationBannerAdCallback> banner = new HostCallback<>();
        adapter.loadBannerAd(new MediationBannerAdConfiguration(context, serverParameters("{\"\":\"/1234/banner\"}"),
                new AdSize(320, 50)), banner);
        HostCallback<com.google.android.gms.ads.mediation.MediationInterstitialAd,
                com.google.android.gms.ads.mediation.MediationInterstitialAdCallback> noUnit = new HostCallback<>();
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, serverParameters("{}")), noUnit);

        // Without an ad unit id the custom event refuses at once.
        assertEquals(1, noUnit.failures.size());
        assertEquals(AdRequest.ERROR_CODE_INVALID_REQUEST, noUnit.failures.get(0).getCode());

        // The Ad Manager requests end unfilled, and the failure reaches the host.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, interstitial.successes);
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, interstitial.failures.get(0).getCode());
        assertEquals(0, banner.successes);
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, banner.failures.get(0).getCode());
    }
}
