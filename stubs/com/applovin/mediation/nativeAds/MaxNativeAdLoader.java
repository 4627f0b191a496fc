// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, pre-13 API), not rebuilt here:
// only the members the app calls. No ad ever fills: every load ends in the SDK's failure callback.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.ads.NoFill;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setPlacement(String placement) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored, unlike the SDK, so onAdRevenuePaid never fires.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        NoFill.post(() -> {
            if (listener != null) listener.onNativeAdLoadFailed(adUnitId, NoFill.error());
        });
    }

    /**
     * Draws nothing and returns false, unlike the SDK.
     */
    public boolean render(MaxNativeAdView view, MaxAd ad) {
        return false;
    }
}
