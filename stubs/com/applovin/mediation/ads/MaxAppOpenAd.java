// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, pre-13 API), not rebuilt here:
// only the members the app calls. No ad ever fills: every load ends in the SDK's failure callback.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAppOpenAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAppOpenAd(String adUnitId, AppLovinSdk sdk) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored, unlike the SDK, so onAdRevenuePaid never fires.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        NoFill.post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, NoFill.error());
        });
    }

    /**
     * Always false, unlike the SDK after a load.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd(String placement) {
        if (listener != null) listener.onAdDisplayFailed(null, NoFill.error());
    }

    public void destroy() {
        listener = null;
    }

}
