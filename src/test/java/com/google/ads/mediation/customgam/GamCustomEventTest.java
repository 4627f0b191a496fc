package com.google.ads.mediation.customgam;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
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
    public void anAdUnitIdInTheServerParameterIsRequiredForARequest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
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
        assertEquals(1, noUnit.failures.size());
        assertEquals(AdRequest.ERROR_CODE_INVALID_REQUEST, noUnit.failures.get(0).getCode());
    }
}
