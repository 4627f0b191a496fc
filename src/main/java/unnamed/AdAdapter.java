package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One ad network's adapter for one ad slot. {@link BaseAdController} and its network subclasses
 * implement the first group; {@link AdSlot} drives them through the second group, which
 * names the same operations the way the controller calls them.
 */
public interface AdAdapter {
    void init(Context context, AdUnitConfig config);

    default void initialize(Context context, AdUnitConfig config) {
        init(context, config);
    }

    boolean isCustomRendering();

    boolean isBidding();

    String getName();

    String getAdType();

    String getAdType2();

    AdUnitConfig getConfig();

    String getAdPosition();

    void setProvider(AdProvider provider);

    double getEcpm();

    boolean isFirstAdType();

    boolean isSecondAdType();

    boolean isThirdAdType();

    boolean isFourthAdType();

    boolean isFifthAdType();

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

    // The names AdSlot uses for the same operations.

    default void setController(AdSlot controller) {
        setProvider(controller);
    }

    default String getSlotId() {
        return getAdPosition();
    }

    default AdUnitConfig getSlot() {
        return getConfig();
    }

    default double getPrice() {
        return getEcpm();
    }

    default boolean isNative() {
        return isFirstAdType();
    }

    default boolean isBanner() {
        return isSecondAdType();
    }

    default boolean isInterstitial() {
        return isThirdAdType();
    }

    default boolean isSplash() {
        return isFourthAdType();
    }

    default boolean isRewarded() {
        return isFifthAdType();
    }

    default boolean isSplashReady() {
        return isAppOpenAdReady();
    }

    default void loadNative(NativeAdTemplate template) {
        loadNativeAd(template);
    }

    default void loadSplash() {
        loadAppOpenAd();
    }

    default void showNative(ViewGroup container, NativeAdTemplate template) {
        renderNativeAd(container, template);
    }

    default boolean showInterstitial(String placement) {
        return showAd(placement);
    }

    default boolean showSplash(ViewGroup container) {
        return showAppOpenAd(container);
    }
}
