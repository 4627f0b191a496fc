// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, pre-13 API), not rebuilt here:
// only the members the app calls. No ad ever fills: every load ends in the SDK's failure callback.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, MaxAdFormat format, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here, unlike the SDK, so onAdRevenuePaid never fires.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setPlacement(String placement) {
    }

    public void loadAd() {
        NoFill.post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, NoFill.error());
        });
    }

    /**
     * Does nothing here; the SDK refreshes the banner on a timer.
     */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
        listener = null;
    }
}
