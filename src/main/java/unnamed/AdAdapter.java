/*
 * Declares what an ad network adapter offers the slot that drives it. That covers setup from a
 * unit config, queries of its type, eCPM and readiness, and load and show calls for each format:
 * app open, native, banner and interstitial.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One ad network's adapter for one ad slot. {@link BaseAdController} and its network subclasses
 * implement it; {@link AdSlot} drives them.
 */
public interface AdAdapter {
    void init(Context context, AdUnitConfig config);

    /**
     * initialize only forwards to init, so an adapter needs to implement init alone.
     */
    default void initialize(Context context, AdUnitConfig config) {
        init(context, config);
    }

    boolean isCustomRendering();

    boolean isBidding();

    String getName();

    String getAdType();

    AdUnitConfig getConfig();

    String getAdPosition();

    void setProvider(AdProvider provider);

    double getEcpm();

    boolean isNative();

    boolean isBanner();

    boolean isInterstitial();

    boolean isSplash();

    boolean isRewarded();

    /**
     * App-open readiness defaults to false, so an adapter that does not override it never counts
     * as having an app-open ad ready.
     */
    default boolean isAppOpenAdReady() {
        return false;
    }

    void loadAppOpenAd();

    boolean showAppOpenAd(ViewGroup container);

    void loadNativeAd(BaseNativeAdTemplate template);

    void renderNativeAd(ViewGroup container, BaseNativeAdTemplate template);

    void loadBanner(int bannerStyle);

    void showBanner(ViewGroup container);

    void loadInterstitial();

    boolean showAd(String placement);

    boolean isBannerReady();

    boolean isInterstitialReady();

    boolean isRewardedReady();

    boolean isNativeReady();
}
