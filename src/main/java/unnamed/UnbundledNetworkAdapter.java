/*
 * Implements every BaseAdController hook with a fixed outcome, so a subclass needs no body of its
 * own. getAdPosition reports the concrete subclass's simple name, for example
 * TertiaryNetworkAdapter.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Adapter for a mediation platform whose SDK the app does not carry: every load ends in
 * the load-failure callback, nothing is ever ready or shown.
 */
public abstract class UnbundledNetworkAdapter extends BaseAdController {
    /**
     * Error code 1 is passed on as it is. When no callback has been set, a load ends without any
     * signal.
     */
    private void fail() {
        if (getAdCallback() != null) getAdCallback().onAdError(1);
    }

    /**
     * Null when no config is attached.
     */
    @Override public String getName() { return config != null ? config.getName() : null; }
    @Override public String getAdPosition() { return getClass().getSimpleName(); }
    @Override public void loadAppOpenAd() { fail(); }
    @Override public boolean showAppOpenAd(ViewGroup container) { return false; }
    @Override public void loadNativeAd(BaseNativeAdTemplate template) { fail(); }
    @Override public void renderNativeAd(ViewGroup container, BaseNativeAdTemplate template) { }
    @Override public void loadBanner(int bannerStyle) { fail(); }
    @Override public void showBanner(ViewGroup container) { }
    @Override public void loadInterstitial() { fail(); }
    @Override public boolean showAd(String placement) { return false; }
    @Override public boolean isBannerReady() { return false; }
    @Override public boolean isInterstitialReady() { return false; }
    @Override public boolean isRewardedReady() { return false; }
    @Override public boolean isNativeReady() { return false; }
}
