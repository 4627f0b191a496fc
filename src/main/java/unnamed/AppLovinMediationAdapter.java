/*
 * Connects a shared ad-controller base to the AppLovin MAX SDK for banner/MREC, interstitial,
 * native and app-open ads. Each public load method runs the same ordered guards before it builds a
 * MAX ad object and attaches a fresh inner listener set. Those listeners clear the loading flag,
 * record load timestamps and forward loads, impressions, clicks and revenue to the tracking
 * listener and the ad callback. The revenue callback generates a request id that later click
 * reports from the same load reuse. Banners move through three fields: loading, loaded and shown.
 * The SDK key comes from ad configuration, then from the manifest.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.support.content.R;
import com.applovin.impl.sdk.nativeAd.AppLovinOptionsView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AppLovin MAX 广告适配器：负责 SDK 初始化，以及横幅/MREC、插页、原生、开屏广告的加载、展示和事件上报。
 */
public class AppLovinMediationAdapter extends BaseAdController {

    /**
     * Set at the start of the first initializeAdapter call, before any work. Every later call
     * therefore returns at once, even when that first attempt found no SDK key or threw.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Maps the size codes passed to loadBanner to MAX formats. It is static and shared by all
     * instances, and registerAdFormats fills it during initialize. A size with no entry, or any
     * size before initialize has run, falls back to BANNER in loadBannerAd.
     */
    protected static final Map<Integer, MaxAdFormat> adFormats = new HashMap<>();

    /**
     * Static and shared by all instances; isRewardedAdReady reports not ready while it is null.
     */
    private static MaxRewardedAd rewardedAd;

    /**
     * Native ad from the last successful load, which isNativeReady relies on. renderNativeAd
     * clears its timestamp and sets it to null once the ad is placed, so each loaded native ad is
     * rendered once.
     */
    private MaxAd nativeAd;

    /**
     * Template from the last loadNativeAd call or non-null renderNativeAd call. createNativeAdView
     * reads its ids, and applyNativeViewIds overwrites them when a built-in layout type is used.
     */
    private BaseNativeAdTemplate nativeTemplate;

    /**
     * View the SDK delivers together with nativeAd. When isNativeAdReady is true, renderNativeAd
     * attaches this view directly instead of inflating one.
     */
    private MaxNativeAdView nativeAdView;

    /**
     * Created anew by each native load; renderNativeAd uses it to render nativeAd into a
     * template-built view.
     */
    private MaxNativeAdLoader nativeAdLoader;

    /**
     * Callbacks for one native load. A new instance is made per load and kept in nativeListeners,
     * so renderNativeAd can set the placement used later when revenue is tracked.
     */
    private class NativeAdListeners {

        /**
         * Template placement written by renderNativeAd and passed as the request-id argument of
         * trackRevenue; an empty value there falls back to the ad's own placement.
         */
        public String placement;

        /**
         * Generated on each revenue callback and reused by later click reports from the same load;
         * a click that arrives before any revenue callback reports null.
         */
        private String requestId = null;

        private MaxNativeAdListener nativeAdListener;

        private MaxAdRevenueListener revenueListener;

        {
            // For native ads the revenue callback doubles as the impression report. It records the
            // impression with network name, revenue and network placement, notifies the ad
            // callback, then tracks revenue with this load's template placement.
            revenueListener = new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), "");
                    NativeAdListeners.this.requestId = generateRequestId();
                    String networkName = getNetworkName(maxAd);
                    double revenue = getRevenue(maxAd);
                    Map<String, String> extra = null;
                    // The SDK-supplied placement is preferred; a missing or empty one falls back
                    // to the adapter's configured placement id.
                    String adPlacement = maxAd != null ? maxAd.getPlacement() : null;
                    if (TextUtils.isEmpty(adPlacement)) {
                        adPlacement = getPlacementId();
                    }
                    if (listener != null) {
                        // The extra map is built only when an ad object exists, so trackImpression
                        // receives null extras for a null ad.
                        if (maxAd != null) {
                            extra = new HashMap<>();
                            extra.put(StringDecoder.decode("", ""), maxAd.getNetworkPlacement());
                        }
                        listener.trackImpression(context, getName(), getAdPosition(), getAdType(), getDeviceKey(), networkName, revenue, extra, adPlacement);
                    }
                    if (getAdCallback() != null) {
                        getAdCallback().onAdImpression(networkName);
                    }
                    trackRevenue(maxAd, getName(), NativeAdListeners.this.requestId, NativeAdListeners.this.placement);
                }

            };
        }

        {
            // Load results for a native request. Success stores the ad and its view for
            // renderNativeAd, and failure only reports. Neither path calls onAdLoaded; success
            // hands off to scheduleRefresh(false) instead.
            nativeAdListener = new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView loadedView, MaxAd successfulAd) {
                    AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                            + getAdPosition() + StringDecoder.decode("", "") + getAdType() + buildRevenueInfo(successfulAd));
                    AppLovinMediationAdapter.this.setLoading(false, 2);
                    // The ad's revenue feeds updateEcpm; a null ad counts as 0.0 through
                    // getRevenue.
                    updateEcpm(getRevenue(successfulAd));
                    nativeAd = successfulAd;
                    nativeAdView = loadedView;
                    // Pairs with clearTimestamp in renderNativeAd and with isStale in
                    // isNativeReady.
                    recordTimestamp(nativeAd);
                    if (listener != null) {
                        listener.trackLoaded(context, getName(), getAdPosition(), getAdType(), null);
                    }
                    scheduleRefresh(false);
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    // The reported reason comes from getErrorDetails, which uses only the numeric
                    // error code, so the log and trackLoadFailure get the same text.
                    AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getErrorDetails(error)
                            + StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "") + getAdPosition()
                            + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", "") + getDeviceKey());
                    AppLovinMediationAdapter.this.setLoading(false, 3);
                    if (listener != null) {
                        listener.trackLoadFailure(context, getName(), getAdPosition(), getAdType(), getErrorDetails(error), null);
                    }
                    if (getAdCallback() != null) {
                        getAdCallback().onAdError(4);
                    }
                }

                @Override
                public void onNativeAdClicked(MaxAd clickedAd) {
                    AdLog.info(StringDecoder.decode("", ""), "");
                    // Clicks reuse the request id from this load's revenue callback, so the click
                    // and revenue events of one native load share an id.
                    String networkName = getNetworkName(clickedAd);
                    if (listener != null) {
                        listener.trackClick(context, getName(), getAdPosition(), getAdType(), getDeviceKey(), networkName, null, NativeAdListeners.this.requestId);
                    }
                    if (getAdCallback() != null) {
                        getAdCallback().onAdClick(networkName);
                    }
                }

            };
        }

    }

    /**
     * Callbacks for one interstitial load; a new set is attached to each MaxInterstitialAd that
     * loadInterstitialAd creates.
     */
    private class InterstitialAdListeners {

        private String requestId = null;

        private MaxAdListener adListener;

        private MaxAdRevenueListener revenueListener;

        {
            revenueListener = new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), "");
                    // A new id is generated on every revenue callback, and the click handler below
                    // reads the latest one.
                    InterstitialAdListeners.this.requestId = generateRequestId();

                    // No template placement is passed, so trackRevenue derives the request id from
                    // the ad's placement or, failing that, from the adapter name.
                    trackRevenueEvent(maxAd, getName(), InterstitialAdListeners.this.requestId);
                }

            };
        }

        {
            // Unlike native and banner loads, a successful interstitial load is reported straight
            // to the ad callback through onAdLoaded.
            adListener = new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                            + getAdPosition() + StringDecoder.decode("", "") + getAdType() + buildRevenueInfo(maxAd));
                    AppLovinMediationAdapter.this.setLoading(false, 2);
                    updateEcpm(getRevenue(maxAd));
                    // The timestamp is recorded on the interstitialAd field rather than on the
                    // MaxAd passed in, which matches clearTimestamp in showInterstitialAd and
                    // isStale in isInterstitialAdReady.
                    recordTimestamp(interstitialAd);
                    if (listener != null) {
                        listener.trackLoaded(context, getName(), getAdPosition(), getAdType(), null);
                    }
                    if (getAdCallback() != null) {
                        getAdCallback().onAdLoaded(AppLovinMediationAdapter.this);
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getErrorDetails(error)
                            + StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "") + getAdPosition()
                            + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", "") + getDeviceKey());
                    AppLovinMediationAdapter.this.setLoading(false, 3);
                    if (listener != null) {
                        listener.trackLoadFailure(context, getName(), getAdPosition(), getAdType(), getErrorDetails(error), null);
                    }
                    if (getAdCallback() != null) {
                        // Interstitial load failures report error code 12, while the other
                        // formats' load failures report 4.
                        getAdCallback().onAdError(12);
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), "");
                    String networkName = getNetworkName(maxAd);
                    double revenue = getRevenue(maxAd);
                    // Same placement fallback as the other impression paths: SDK placement first,
                    // configured placement id when empty.
                    String placement = maxAd != null ? maxAd.getPlacement() : null;
                    if (TextUtils.isEmpty(placement)) {
                        placement = getPlacementId();
                    }
                    if (listener != null) {
                        Map<String, String> extra = null;
                        if (maxAd != null) {
                            extra = new HashMap<>();
                            extra.put(StringDecoder.decode("", ""), maxAd.getNetworkPlacement());
                        }
                        listener.trackImpression(context, getName(), getAdPosition(), getAdType(), getDeviceKey(), networkName, revenue, extra, placement);
                    }
                    if (getAdCallback() != null) {
                        getAdCallback().onAdImpression(networkName);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                    // Display failures log the SDK message through getErrorMessage and only notify
                    // the callback; the ad object is kept.
                    AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getErrorMessage(error));
                    if (getAdCallback() != null) {
                        getAdCallback().onAdDisplayError();
                    }
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), "");
                    // The shown ad is destroyed and the field cleared when it closes.
                    // isInterstitialAdReady then turns false and the next loadInterstitial creates
                    // a new instance.
                    if (AppLovinMediationAdapter.this.interstitialAd != null) {
                        AppLovinMediationAdapter.this.interstitialAd.destroy();
                        AppLovinMediationAdapter.this.interstitialAd = null;
                    }
                    if (getAdCallback() != null) {
                        getAdCallback().onAdHidden();
                    }
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), "");
                    String networkName = getNetworkName(maxAd);
                    if (listener != null) {
                        listener.trackClick(context, getName(), getAdPosition(), getAdType(), getDeviceKey(), networkName, null, InterstitialAdListeners.this.requestId);
                    }
                    if (getAdCallback() != null) {
                        getAdCallback().onAdClick(networkName);
                    }
                }

            };
        }

    }

    /**
     * Same structure as the interstitial set but tied to appOpenAd. The impression and click
     * callbacks pass null where other formats pass the network name.
     */
    private class AppOpenAdListeners {

        private String requestId = null;

        private MaxAdListener adListener;

        private MaxAdRevenueListener revenueListener;

        {
            revenueListener = new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), "");
                    AppOpenAdListeners.this.requestId = generateRequestId();

                    trackRevenueEvent(maxAd, getName(), AppOpenAdListeners.this.requestId);
                }

            };
        }

        {
            adListener = new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                            + getAdPosition() + StringDecoder.decode("", "") + getAdType() + buildRevenueInfo(maxAd));
                    AppLovinMediationAdapter.this.setLoading(false, 2);
                    updateEcpm(getRevenue(maxAd));
                    // Recorded on appOpenAd, the object that isAppOpenAdReady checks with isStale.
                    recordTimestamp(appOpenAd);
                    if (listener != null) {
                        listener.trackLoaded(context, getName(), getAdPosition(), getAdType(), null);
                    }
                    if (getAdCallback() != null) {
                        getAdCallback().onAdLoaded(AppLovinMediationAdapter.this);
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getErrorDetails(error)
                            + StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "") + getAdPosition()
                            + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", "") + getDeviceKey());
                    AppLovinMediationAdapter.this.setLoading(false, 3);
                    if (listener != null) {
                        listener.trackLoadFailure(context, getName(), getAdPosition(), getAdType(), getErrorDetails(error), null);
                    }
                    if (getAdCallback() != null) {
                        // App-open load failures report 4, like native and banner.
                        getAdCallback().onAdError(4);
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), "");
                    String networkName = getNetworkName(maxAd);
                    double revenue = getRevenue(maxAd);
                    String placement = maxAd != null ? maxAd.getPlacement() : null;
                    if (TextUtils.isEmpty(placement)) {
                        placement = getPlacementId();
                    }
                    if (listener != null) {
                        Map<String, String> extra = null;
                        if (maxAd != null) {
                            extra = new HashMap<>();
                            extra.put(StringDecoder.decode("", ""), maxAd.getNetworkPlacement());
                        }
                        listener.trackImpression(context, getName(), getAdPosition(), getAdType(), getDeviceKey(), networkName, revenue, extra, placement);
                    }
                    if (getAdCallback() != null) {
                        // Passes null instead of the resolved network name, unlike the other
                        // formats' impression callbacks.
                        getAdCallback().onAdImpression(null);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                    // Unlike the interstitial handler, this logs the code-based details from
                    // getErrorDetails rather than the SDK message.
                    AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getErrorDetails(error)
                            + StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "") + getAdPosition()
                            + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", "") + getDeviceKey());
                    if (getAdCallback() != null) {
                        getAdCallback().onAdDisplayError();
                    }
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), "");
                    // Destroying and clearing appOpenAd on close makes isAppOpenAdReady fall back
                    // to the base-class result until the next load.
                    if (AppLovinMediationAdapter.this.appOpenAd != null) {
                        AppLovinMediationAdapter.this.appOpenAd.destroy();
                        AppLovinMediationAdapter.this.appOpenAd = null;
                    }
                    if (getAdCallback() != null) {
                        getAdCallback().onAdHidden();
                    }
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), buildKey(StringDecoder.decode("", "")));
                    if (listener != null) {
                        // No network name is sent with app-open clicks, only this load's request
                        // id.
                        listener.trackClick(context, getName(), getAdPosition(), getAdType(), getDeviceKey(), null, null, AppOpenAdListeners.this.requestId);
                    }
                    if (getAdCallback() != null) {
                        getAdCallback().onAdClick(null);
                    }
                }

            };
        }

    }

    /**
     * Callbacks for one MaxAdView load; a new set is attached to each view that loadBannerAd
     * creates.
     */
    private class BannerAdListeners {

        private String requestId = null;

        private MaxAdViewAdListener adViewListener;

        private MaxAdRevenueListener revenueListener;

        {
            revenueListener = new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), "");
                    BannerAdListeners.this.requestId = generateRequestId();

                    trackRevenueEvent(maxAd, getName(), BannerAdListeners.this.requestId);
                }

            };
        }

        {
            adViewListener = new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    // When isErrorState() reports true, the load result is dropped entirely: the
                    // loading flag, ecpm and banner fields stay as they were.
                    if (isErrorState()) {
                        return;
                    }
                    AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                            + getAdPosition() + StringDecoder.decode("", "") + getAdType() + buildRevenueInfo(maxAd));
                    AppLovinMediationAdapter.this.setLoading(false, 2);
                    updateEcpm(getRevenue(maxAd));
                    // The loaded view is promoted to bannerAd, which isBannerAdReady and
                    // showBannerAd use. loadingBannerAd keeps the same reference until the next
                    // load replaces it.
                    recordTimestamp(loadingBannerAd);
                    bannerAd = loadingBannerAd;
                    // Auto refresh stays off until showBannerAd starts it on the displayed view;
                    // the next load is driven by scheduleRefresh(false) below.
                    if (loadingBannerAd != null) {
                        loadingBannerAd.stopAutoRefresh();
                    }
                    if (listener != null) {
                        listener.trackLoaded(context, getName(), getAdPosition(), getAdType(), null);
                    }
                    scheduleRefresh(false);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getErrorDetails(error)
                            + StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "") + getAdPosition()
                            + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", "") + getDeviceKey());
                    AppLovinMediationAdapter.this.setLoading(false, 3);
                    if (listener != null) {
                        listener.trackLoadFailure(context, getName(), getAdPosition(), getAdType(), getErrorDetails(error), null);
                    }
                    if (getAdCallback() != null) {
                        getAdCallback().onAdError(4);
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                            + getAdPosition() + StringDecoder.decode("", "") + getAdType() + buildRevenueInfo(maxAd));
                    // Banners report impressions here, with the same network-name and placement
                    // fallbacks as the full-screen formats.
                    String networkName = getNetworkName(maxAd);
                    double revenue = getRevenue(maxAd);
                    String placement = maxAd != null ? maxAd.getPlacement() : null;
                    if (TextUtils.isEmpty(placement)) {
                        placement = getPlacementId();
                    }
                    if (listener != null) {
                        Map<String, String> extra = null;
                        if (maxAd != null) {
                            extra = new HashMap<>();
                            extra.put(StringDecoder.decode("", ""), maxAd.getNetworkPlacement());
                        }
                        listener.trackImpression(context, getName(), getAdPosition(), getAdType(), getDeviceKey(), networkName, revenue, extra, placement);
                    }
                    if (getAdCallback() != null) {
                        getAdCallback().onAdImpression(networkName);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                    // For banners, display failures are only logged and no callback is made.
                    AdLog.info(StringDecoder.decode("", ""), "");
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), "");
                    String networkName = getNetworkName(maxAd);
                    if (listener != null) {
                        listener.trackClick(context, getName(), getAdPosition(), getAdType(), getDeviceKey(), networkName, null, BannerAdListeners.this.requestId);
                    }
                    if (getAdCallback() != null) {
                        getAdCallback().onAdClick(networkName);
                    }
                }

                @Override
                public void onAdExpanded(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), "");
                }

                @Override
                public void onAdCollapsed(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), "");
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    AdLog.info(StringDecoder.decode("", ""), "");
                    if (getAdCallback() != null) {
                        getAdCallback().onAdHidden();
                    }
                    // Hiding stops auto refresh on the displayed view, not on the view being
                    // loaded.
                    if (shownBannerAd != null) {
                        shownBannerAd.stopAutoRefresh();
                    }
                }

            };
        }

    }


    /**
     * Listener set of the most recent native load; it stays null until the first load, and
     * renderNativeAd skips setting a placement while it is null.
     */
    private NativeAdListeners nativeListeners;

    /**
     * View of the banner request in flight or last finished; each loadBannerAd replaces it.
     */
    private MaxAdView loadingBannerAd;

    /**
     * Last banner that finished loading; it is the view showBannerAd attaches.
     */
    private MaxAdView bannerAd;

    /**
     * Banner currently placed in a container with auto refresh on. loadBannerAd never destroys it,
     * and showBannerAd destroys it only when a different banner takes its place.
     */
    private MaxAdView shownBannerAd;

    /**
     * Created once from the first activity passed to retrieveSdk and reused for every later SDK
     * lookup.
     */
    private static AppLovinSdkSettings sdkSettings;

    /**
     * Returns the SDK instance for the resolved key, or null when no key is found; every load path
     * treats null as error 1. AppLovinSdk.getInstance receives the shared settings object each
     * time.
     */
    private static AppLovinSdk retrieveSdk(Activity activity) {
        String sdkKey = getSdkKey(activity);
        AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sdkKey);
        if (TextUtils.isEmpty(sdkKey)) {
            return null;
        }
        if (sdkSettings == null) {
            sdkSettings = new AppLovinSdkSettings(activity);
        }
        return AppLovinSdk.getInstance(sdkKey, sdkSettings, activity);
    }

    // 先从广告配置中读取 SDK Key，取不到时再读取 Manifest 中的值
    private static String getSdkKey(Context context) {
        // Uses the live config map, or the default map when the live one is null. Two platform
        // entries are tried in order, and the key is read from the first one present.
        Map<String, Map<String, String>> adConfigs = AdConfigManager.getInstance(context).getConfigMap();
        if (adConfigs == null) {
            adConfigs = AdConfigManager.getInstance(context).getDefaultConfigMap();
        }
        String sdkKey;
        if (adConfigs != null) {
            Map<String, String> platformConfig = adConfigs.get(StringDecoder.decode("", ""));
            if (platformConfig == null) {
                platformConfig = adConfigs.get(StringDecoder.decode("", ""));
            }
            if (platformConfig != null) {
                sdkKey = platformConfig.get(StringDecoder.decode("", ""));
            } else {
                sdkKey = null;
            }
        } else {
            sdkKey = null;
        }
        // An empty key, including the case of no config at all, falls back to the manifest
        // meta-data value.
        return TextUtils.isEmpty(sdkKey)
                ? ManifestUtils.getMetaValue(context, StringDecoder.decode("", "")) : sdkKey;
    }

    /**
     * Replaced by each loadInterstitialAd, and destroyed and cleared in the interstitial
     * onAdHidden.
     */
    private MaxInterstitialAd interstitialAd;

    /**
     * Replaced by each loadAppOpenAd, and destroyed and cleared in the app-open onAdHidden.
     */
    private MaxAppOpenAd appOpenAd;

    @Override
    public String getName() {
        // The name comes from the unit config and is null while config is null.
        if (config != null) {
            return config.getName();
        }
        return null;
    }

    @Override
    public String getAdPosition() {
        // Returns the same constant for every instance and call.
        return StringDecoder.decode("", "");
    }

    private boolean isBannerAdReady() {
        // A banner counts as ready once it has loaded and isStale accepts it; only true results
        // are logged.
        boolean result = bannerAd != null && !isStale(bannerAd);
        if (result) {
            AdLog.info(StringDecoder.decode("", ""), getAdPosition() + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", "")
                    + getName() + StringDecoder.decode("", "") + result);
        }
        return result;
    }

    private boolean isInterstitialAdReady() {
        // Needs both the SDK's isReady and a non-stale timestamp on the same object.
        boolean result = interstitialAd != null && interstitialAd.isReady() && !isStale(interstitialAd);
        if (result) {
            AdLog.info(StringDecoder.decode("", ""), getAdPosition() + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", "")
                    + getName() + StringDecoder.decode("", "") + result);
        }
        return result;
    }

    private boolean isRewardedAdReady() {
        boolean result = rewardedAd != null && rewardedAd.isReady() && !isStale(rewardedAd);
        if (result) {
            AdLog.info(StringDecoder.decode("", ""), getAdPosition() + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", "")
                    + getName() + StringDecoder.decode("", "") + result);
        }
        return result;
    }

    private boolean isNativeAdReady() {
        // Reflects only the config's native flag. renderNativeAd uses it to choose the
        // SDK-delivered view over a template-built one.
        return config != null && config.isNativeEnabled();
    }

    @Override
    public boolean isAppOpenAdReady() {
        // Starts from the base result and replaces it only when an app-open object exists. For
        // example, with appOpenAd null the base value is returned unchanged.
        boolean result = super.isAppOpenAdReady();
        if (appOpenAd != null) {
            result = appOpenAd.isReady() && !isStale(appOpenAd);
        }
        if (result) {
            AdLog.info(StringDecoder.decode("", ""), getAdPosition() + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", "")
                    + getName() + StringDecoder.decode("", "") + result);
        }
        return result;
    }

    @Override
    public void loadAppOpenAd() {
        // The guards run in a fixed order, and each returns after one callback. canShow true gives
        // error 17, no SDK or an invalid config gives 1, and an ad already ready is reported
        // through onAdLoaded with no new request. A load already in progress gives 3. The ready
        // check comes before the loading check, so a cached ad is still reported while another
        // request runs.
        if (canShow()) {
            AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", ""));
            if (getAdCallback() != null) {
                getAdCallback().onAdError(17);
            }
            return;
        }
        AppLovinSdk sdk = AppLovinMediationAdapter.retrieveSdk(getActivity());
        if (sdk == null) {
            AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", ""));
            if (getAdCallback() != null) {
                getAdCallback().onAdError(1);
            }
            return;
        }
        if (!isConfigValid()) {
            AdLog.info(StringDecoder.decode("", ""), getAdPosition() + StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType());
            if (getAdCallback() != null) {
                getAdCallback().onAdError(1);
            }
            return;
        }
        if (isAppOpenAdReady()) {
            AdLog.info(StringDecoder.decode("", ""), getAdPosition() + StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType());
            if (getAdCallback() != null) {
                getAdCallback().onAdLoaded(this);
            }
            return;
        }
        if (isLoading()) {
            AdLog.info(StringDecoder.decode("", ""), getAdPosition() + StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType());
            if (getAdCallback() != null) {
                getAdCallback().onAdError(3);
            }
            return;
        }
        // The loading flag is set before the ad object is built, so any call that arrives before
        // the SDK answers is rejected by the isLoading guard.
        setLoading(true, 1);
        appOpenAd = new MaxAppOpenAd(getDeviceKey(), sdk);
        // A fresh listener set per load keeps request ids from mixing between loads.
        AppOpenAdListeners appOpenAdListeners = new AppOpenAdListeners();
        appOpenAd.setListener(appOpenAdListeners.adListener);
        appOpenAd.setRevenueListener(appOpenAdListeners.revenueListener);

        if (listener != null) {
            listener.trackRequest(context, getName(), getAdPosition(), getAdType(), null);
        }
        AdLog.info(StringDecoder.decode("", ""), "");
        appOpenAd.loadAd();
    }

    /**
     * Builds a new MaxAdView for the requested size code and starts its load; BannerAdListeners
     * later promotes the result to bannerAd.
     */
    private void loadBannerAd(int adSize, AppLovinSdk sdk) {
        setLoading(true, 1);
        setSlot(adSize);
        // Size-code lookup: 1004 maps to MREC and gets 300x250 dp, 1000 maps to BANNER with full
        // width and 50 dp height, and an unknown code such as 1001 also becomes BANNER.
        MaxAdFormat maxAdFormat = adFormats.get(adSize);
        if (maxAdFormat == null) {
            maxAdFormat = MaxAdFormat.BANNER;
        }
        AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + maxAdFormat + StringDecoder.decode("", "") + adSize);
        // The view is created with an activity from ActivityFactory rather than one passed in by
        // the caller.
        Activity activity = ActivityFactory.createActivity((Application) context.getApplicationContext());
        // The previous in-flight view is destroyed unless it is the one on screen, whose lifetime
        // showBannerAd manages.
        if (loadingBannerAd != null && loadingBannerAd != shownBannerAd) {
            loadingBannerAd.destroy();
        }
        loadingBannerAd = new MaxAdView(config.getAdUnitId(), maxAdFormat, sdk, activity);
        // Formats other than BANNER and MREC keep the view's default layout params.
        if (maxAdFormat == MaxAdFormat.BANNER) {
            int height = ManifestUtils.dpToPx(context, 50.0F);
            loadingBannerAd.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            if (maxAdFormat == MaxAdFormat.MREC) {
                int width = ManifestUtils.dpToPx(context, 300.0F);
                int height = ManifestUtils.dpToPx(context, 250.0F);
                loadingBannerAd.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            }
        }
        BannerAdListeners bannerAdListeners = new BannerAdListeners();
        loadingBannerAd.setListener(bannerAdListeners.adViewListener);
        loadingBannerAd.setRevenueListener(bannerAdListeners.revenueListener);
        if (listener != null) {
            listener.trackRequest(context, getName(), getAdPosition(), getAdType(), null);
        }
        AdLog.info(StringDecoder.decode("", ""), "");
        loadingBannerAd.setPlacement(getPlacementId());
        loadingBannerAd.loadAd();
        // Auto refresh is switched off right after the load starts and is enabled only once the
        // view is shown.
        loadingBannerAd.stopAutoRefresh();
    }

    /**
     * Creates a fresh loader and listener set per request. The public loadNativeAd has already set
     * the loading flag and turns any exception from here into error 6.
     */
    private void loadNativeAd(AppLovinSdk sdk, Activity activity) {
        nativeAdLoader = new MaxNativeAdLoader(getDeviceKey(), sdk, activity);
        nativeAdLoader.setPlacement(getPlacementId());
        // nativeListeners is replaced before the listeners are attached, so renderNativeAd later
        // writes its placement into this load's set.
        nativeListeners = new NativeAdListeners();
        nativeAdLoader.setNativeAdListener(nativeListeners.nativeAdListener);
        nativeAdLoader.setRevenueListener(nativeListeners.revenueListener);
        if (listener != null) {
            listener.trackRequest(context, getName(), getAdPosition(), getAdType(), null);
        }
        AdLog.info(StringDecoder.decode("", ""), "");
        nativeAdLoader.loadAd();
    }

    /**
     * Sets the loading flag, replaces interstitialAd with a new instance for the id from
     * getDeviceKey and starts the load; the outcome arrives in InterstitialAdListeners.
     */
    private void loadInterstitialAd(AppLovinSdk sdk, Activity activity) {
        setLoading(true, 1);
        interstitialAd = new MaxInterstitialAd(getDeviceKey(), sdk, activity);
        InterstitialAdListeners interstitialAdListeners = new InterstitialAdListeners();
        interstitialAd.setListener(interstitialAdListeners.adListener);
        interstitialAd.setRevenueListener(interstitialAdListeners.revenueListener);
        if (listener != null) {
            listener.trackRequest(context, getName(), getAdPosition(), getAdType(), null);
        }
        AdLog.info(StringDecoder.decode("", ""), "");
        interstitialAd.loadAd();
    }

    private double getRevenue(MaxAd maxAd) {
        // A null ad counts as zero revenue, so updateEcpm and impression tracking always get a
        // number.
        return maxAd != null ? maxAd.getRevenue() : 0.0;
    }

    private Activity getActivity() {
        // Any exception from ActivityFactory yields null, and the SDK lookup then receives that
        // null.
        try {
            return ActivityFactory.createActivity((Application) context.getApplicationContext());
        } catch (Exception e) {
            return null;
        }
    }

    private String getNetworkName(MaxAd maxAd) {
        String networkName = maxAd != null ? maxAd.getNetworkName() : null;
        // A missing or empty network name is replaced by a fixed default string.
        return TextUtils.isEmpty(networkName) ? StringDecoder.decode("", "") : networkName;
    }

    private String getErrorMessage(MaxError error) {
        // A real error reports the SDK message; a null error falls back to getErrorDetails, which
        // then uses code 0.
        if (error != null) {
            return error.getMessage();
        }
        return getErrorDetails(error);
    }

    private String getErrorDetails(MaxError error) {
        // Only the numeric code is used. 204 and -1009 each get their own wording, and every other
        // code gets the generic one, including 0 for a null error. For example, code 500 takes the
        // last branch.
        int code = error != null ? error.getCode() : 0;
        if (code == 204) {
            return StringDecoder.decode("", "") + code + StringDecoder.decode("", "");
        } else {
            if (code == -1009) {
                return StringDecoder.decode("", "") + code + StringDecoder.decode("", "");
            } else {
                return StringDecoder.decode("", "") + code + StringDecoder.decode("", "");
            }
        }
    }

    private boolean showInterstitialAd(String placementName) {
        // Checks only the SDK's isReady. When nothing can be shown it returns false with no
        // callback.
        if (interstitialAd != null && interstitialAd.isReady()) {
            AdLog.info(StringDecoder.decode("", ""), "");
            // The caller's placement name goes through resolvePlacementId, and the timestamp is
            // cleared right after showAd.
            interstitialAd.showAd(resolvePlacementId(placementName));
            clearTimestamp(interstitialAd);
            if (listener != null) {
                listener.trackShow(context, getName(), getAdPosition(), getAdType(), null);
            }
            if (getAdCallback() != null) {
                getAdCallback().onAdShow();
            }
            return true;
        }
        AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return false;
    }

    @Override
    public boolean showAppOpenAd(ViewGroup container) {
        AdLog.info(StringDecoder.decode("", ""), getAdPosition() + StringDecoder.decode("", ""));
        // The container argument is not used; the app-open ad is shown with the configured
        // placement id.
        if (appOpenAd != null && appOpenAd.isReady()) {
            appOpenAd.showAd(getPlacementId());
            clearTimestamp(appOpenAd);
            if (listener != null) {
                listener.trackShow(context, getName(), getAdPosition(), getAdType(), null);
            }
            if (getAdCallback() != null) {
                getAdCallback().onAdShow();
            }
            return true;
        }
        return false;
    }

    /**
     * Inflates a layout for the template and swaps views so they fit what the MAX binder expects.
     * It then returns a MaxNativeAdView bound by the template's ids.
     */
    private MaxNativeAdView createNativeAdView(BaseNativeAdTemplate template, Context context) {
        int layoutId = template.getLayoutId();
        int type = template.getTemplateType();
        // The template's own layout id wins. Otherwise types 1 to 5 select built-in layouts, any
        // other positive type falls back to the left layout, and a built-in layout also rewrites
        // the template's view ids. Type 0 or less with no layout leaves id 0 for inflation, whose
        // exception surfaces in renderNativeAd's catch.
        if (layoutId <= 0) {
            if (type > 0) {
                layoutId = getLayoutResId(type);
                if (layoutId <= 0) {
                    layoutId = R.layout.item_dual_native_left;
                }
                // applyNativeViewIds writes into nativeTemplate, which is the same object as
                // template when called from renderNativeAd.
                applyNativeViewIds();
            } else {
                AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                layoutId = 0;
            }
        }
        // Inflation uses the adapter's context, while the returned MaxNativeAdView is built with
        // the context argument.
        View container = LayoutInflater.from(this.context).inflate(layoutId, null);
        FrameLayout frame;
        View callToActionView = container.findViewById(template.getCallToActionId());
        // The binder expects a Button at the call-to-action id. Any other view found there is
        // replaced by a non-clickable Button that keeps the background and, for a TextView, the
        // text colors.
        if (callToActionView != null) {
            Button callToActionButton;
            if (!(callToActionView instanceof Button)) {
                // 替换其余 View 为 Button
                callToActionButton = new Button(this.context);
                if (callToActionView instanceof TextView) {
                    TextView originalTextView = (TextView) callToActionView;
                    callToActionButton.setTextColor(originalTextView.getTextColors());
                }
                callToActionButton.setClickable(false);
                callToActionButton.setBackground(callToActionView.getBackground());
                replaceView(callToActionView, callToActionButton);
            }
            // This turns off clicks on the originally inflated view, whether or not it was
            // replaced.
            callToActionView.setClickable(false);
        }
        View mediaView = container.findViewById(template.getMediaId());
        // The media and options slots are bound as ViewGroups, so a non-FrameLayout found at
        // either id is replaced by an empty FrameLayout.
        if ((mediaView != null) && !(mediaView instanceof FrameLayout)) {
            // 替换其余 View 为 FrameLayout
            frame = new FrameLayout(this.context);
            replaceView(mediaView, frame);
        }
        View options = container.findViewById(template.getOptionsId());
        if (options != null && !(options instanceof FrameLayout)) {
            frame = new FrameLayout(this.context);
            replaceView(options, frame);
        }
        // All ids are read here, after applyNativeViewIds may have rewritten them.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(container)
                .setTitleTextViewId(template.getTitleId())
                .setBodyTextViewId(template.getBodyId())
                .setAdvertiserTextViewId(template.getAdvertiserId())
                .setIconImageViewId(template.getIconId())
                .setMediaContentViewGroupId(template.getMediaId())
                .setOptionsContentViewGroupId(template.getOptionsId())
                .setCallToActionButtonId(template.getCallToActionId())
                .build();
        return new MaxNativeAdView(binder, context);
    }

    /**
     * Points every template id at the views of the built-in layouts, including an extra icon id
     * that the binder above does not use.
     */
    private void applyNativeViewIds() {
        nativeTemplate.setTitleId(R.id.dual_native_title);
        nativeTemplate.setAdvertiserId(R.id.dual_native_advertiser);
        nativeTemplate.setExtraViewId(R.id.dual_native_icon_right);
        nativeTemplate.setBodyId(R.id.dual_native_main);
        nativeTemplate.setCallToActionId(R.id.dual_native_cta);
        nativeTemplate.setIconId(R.id.dual_native_icon);
        nativeTemplate.setOptionsId(R.id.dual_native_ad_choice);
        nativeTemplate.setMediaId(R.id.dual_native_image);
    }

    /**
     * Maps template types to built-in layouts. For example, 3 selects the head layout and 6
     * returns 0, which createNativeAdView replaces with the left layout.
     */
    private int getLayoutResId(int type) {
        if (type == 1) {
            return R.layout.item_dual_native_left;
        } else if (type == 2) {
            return R.layout.item_dual_native_right;
        } else if (type == 3) {
            return R.layout.item_dual_native_head;
        } else if (type == 4) {
            return R.layout.item_dual_native_footer;
        } else if (type == 5) {
            return R.layout.item_dual_native_single;
        }
        return 0;
    }

    /**
     * With a non-empty allowed list, each bound view is clickable only if its name is in the list.
     * A list naming only the button leaves the call-to-action clickable and the title, body, icon
     * and main view not. An empty or missing list changes nothing, and any exception is swallowed.
     */
    private void setViewsClickable(MaxNativeAdView nativeView) {
        try {
            List<String> allowedPlacements = config.getAllowedPlacements();
            if (allowedPlacements == null || allowedPlacements.isEmpty()) {
                return;
            }
            if (nativeView == null) {
                return;
            }
            View titleView = nativeView.getTitleTextView();
            if (titleView != null) {
                titleView.setClickable(isPlacementAllowed(StringDecoder.decode("", ""), config));
            }
            View bodyView = nativeView.getBodyTextView();
            if (bodyView != null) {
                bodyView.setClickable(isPlacementAllowed(StringDecoder.decode("", ""), config));
            }
            View iconView = nativeView.getIconImageView();
            if (iconView != null) {
                iconView.setClickable(isPlacementAllowed(StringDecoder.decode("", ""), config));
            }
            View button = nativeView.getCallToActionButton();
            if (button != null) {
                button.setClickable(isPlacementAllowed(StringDecoder.decode("", ""), config));
            }
            View mainView = nativeView.getMainView();
            if (mainView != null) {
                mainView.setClickable(isPlacementAllowed(StringDecoder.decode("", ""), config));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Resizes the first child of the options container to wrap its width at 20 dp high. When that
     * child is an AppLovinOptionsView, its own first child becomes an 18 dp square. Failures in
     * that inner step are logged, and all others are ignored.
     */
    private void adjustOptionsView(MaxNativeAdView nativeView) {
        if (nativeView == null) {
            return;
        }
        try {
            ViewGroup optionsViewGroup = nativeView.getOptionsContentViewGroup();
            if (optionsViewGroup != null) {
                if (optionsViewGroup.getChildCount() > 0) {
                    View optionsChild = optionsViewGroup.getChildAt(0);
                    if (optionsChild != null) {
                        ViewGroup.LayoutParams lp = optionsChild.getLayoutParams();
                        if (lp != null) {
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            lp.height = ManifestUtils.dpToPx(context, 20.0F);
                            optionsChild.setLayoutParams(lp);
                        }
                    }

                    try {
                        if (optionsChild instanceof AppLovinOptionsView) {
                            View buttonView = ((AppLovinOptionsView) optionsChild).getChildAt(0);
                            ViewGroup.LayoutParams lp = buttonView.getLayoutParams();
                            if (lp != null) {
                                lp.width = ManifestUtils.dpToPx(context, 18.0F);
                                lp.height = lp.width;
                                buttonView.setLayoutParams(lp);
                            }
                        }
                    } catch (Exception e) {
                        AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called from renderNativeAd after the view is attached: sizing the options view first, then
     * applying placement-based clickability.
     */
    private void prepareNativeAdView(MaxNativeAdView nativeView) {
        adjustOptionsView(nativeView);
        setViewsClickable(nativeView);
    }

    /**
     * Starts the SDK at most once per class load. Every Exception or Error is swallowed, so the
     * caller gets no signal of failure.
     */
    public static void initializeAdapter(Context context) {
        try {
            if (initialized.getAndSet(true)) {
                return;
            }
            AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            AppLovinSdk sdk = retrieveSdk(ActivityFactory.createActivity((Application) context.getApplicationContext()));
            if (sdk != null) {
                try {
                    // A failure to set the mediation provider is ignored, and initialization
                    // continues.
                    sdk.setMediationProvider(StringDecoder.decode("", ""));
                } catch (Exception e) {

                }
                // 满足配置条件时注册测试设备的广告 ID
                if (TextUtils.equals(AdConfigManager.getInstance(context).getStorageValue(StringDecoder.decode("", "")), StringDecoder.decode("", ""))) {
                    // The id read from the manifest is registered only when non-empty, and it is
                    // set before initializeSdk is called.
                    String advertisementId = ManifestUtils.getManifestString(context, StringDecoder.decode("", ""));
                    AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + advertisementId);
                    if (!TextUtils.isEmpty(advertisementId)) {
                        sdk.getSettings().setTestDeviceAdvertisingIds(Arrays.asList(advertisementId));
                    }
                }
                // Completion only logs. Nothing in this class waits for it, so loads may start
                // before initialization finishes.
                sdk.initializeSdk(configuration -> {
                    onSdkInitialized(configuration);
                });
            }
        } catch (Exception | Error e) {
        }
    }

    private static void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    /**
     * Writes the same two entries each time, so repeated initialize calls leave the shared map
     * unchanged.
     */
    private void registerAdFormats() {
        adFormats.put(1000, MaxAdFormat.BANNER);
        adFormats.put(1004, MaxAdFormat.MREC);
    }

    /**
     * Builds a log suffix from network name, network placement and revenue multiplied by 1000; for
     * example, revenue 0.5 becomes 500.0. The parts are joined by a separator, and the whole
     * string gets a prefix when non-empty. A null ad, or any exception, yields an empty string.
     */
    private String buildRevenueInfo(MaxAd maxAd) {
        StringBuilder revenueInfo = new StringBuilder();
        try {
            String networkName = null, networkPlacement = null;
            String revenueValue;
            if (maxAd != null) {
                networkName = maxAd.getNetworkName();
                networkPlacement = maxAd.getNetworkPlacement();
                revenueValue = String.valueOf(maxAd.getRevenue() * 1000.0);
            } else {
                revenueValue = null;
            }
            if (!TextUtils.isEmpty(networkName)) {
                revenueInfo.append(StringDecoder.decode("", "") + networkName);
            }
            if (revenueInfo.length() > 0) {
                revenueInfo.append(StringDecoder.decode("", ""));
            }
            if (!TextUtils.isEmpty(networkPlacement)) {
                revenueInfo.append(StringDecoder.decode("", "") + networkPlacement);
            }
            if (revenueInfo.length() > 0) {
                revenueInfo.append(StringDecoder.decode("", ""));
            }
            if (!TextUtils.isEmpty(revenueValue)) {
                revenueInfo.append(StringDecoder.decode("", "") + revenueValue + StringDecoder.decode("", ""));
            }
            if (revenueInfo.length() > 0) {
                return StringDecoder.decode("", "") + revenueInfo.toString();
            }
            return revenueInfo.toString();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Used by the interstitial, app-open and banner listeners, which have no template placement.
     */
    private void trackRevenueEvent(MaxAd maxAd, String adapterName, String applovinRequestId) {
        trackRevenue(maxAd, adapterName, applovinRequestId, null);
    }

    /**
     * Builds an AdRevenueEvent and passes it to notifyInterstitialAd with the generated id, for
     * every format. The request id falls back to the ad's placement, then to the adapter name, and
     * then goes through resolvePlacementId. A native ad with template placement P uses P, and an
     * interstitial with no SDK placement uses the adapter name. Exceptions, including those from a
     * null ad, are logged and nothing is sent.
     */
    private void trackRevenue(MaxAd maxAd, String adapterName, String applovinRequestId, String requestId) {
        try {
            double revenue = maxAd.getRevenue();
            String network = maxAd.getNetworkName();
            String adUnitId = maxAd.getAdUnitId();
            MaxAdFormat format = maxAd.getFormat();
            String placement = maxAd.getPlacement();
            if (TextUtils.isEmpty(placement)) {
                placement = adapterName;
            }
            if (TextUtils.isEmpty(requestId)) {
                requestId = placement;
            }
            requestId = resolvePlacementId(requestId);
            String networkPlacement = maxAd.getNetworkPlacement();
            String precision = maxAd.getRevenuePrecision();
            AdRevenueEvent event = new AdRevenueEvent(getAdType(), revenue, adUnitId, format.getLabel(), adapterName, ManifestUtils.getAppId(context), network, networkPlacement, precision, requestId);
            try {
                // The country code comes from the SDK configuration. Any failure in that lookup
                // leaves the event without it but does not stop the notification.
                event.setCountryCode(retrieveSdk(getActivity()).getConfiguration().getCountryCode());
            } catch (Exception e) {
            }
            notifyInterstitialAd(adUnitId, event, applovinRequestId);
        } catch (Exception e) {
            AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    /**
     * A null config denies every placement, and a missing or empty allowed list permits every one;
     * otherwise only names in the list pass.
     */
    protected boolean isPlacementAllowed(String placementName, AdUnitConfig config) {
        if (config == null) {
            return false;
        }
        List<String> allowedPlacements = config.getAllowedPlacements();
        if (allowedPlacements == null || allowedPlacements.isEmpty()) {
            return true;
        }
        return allowedPlacements.contains(placementName);
    }

    /**
     * Places the loaded native ad into the container, using either the SDK-delivered view or a
     * template-built view rendered by the loader. After attaching it, the ad's timestamp is
     * cleared and nativeAd is set to null, so isNativeReady turns false. Any exception, including
     * one from a null view, is logged and no show is reported.
     */
    @Override
    public void renderNativeAd(ViewGroup nativeAdContainer, BaseNativeAdTemplate template) {
        if (template != null) {
            // A null template keeps the previously stored one.
            this.nativeTemplate = template;
        }
        if (nativeListeners != null && template != null) {
            nativeListeners.placement = template.getPlacement();
        }
        AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        try {
            MaxNativeAdView nativeView = null;
            if (isNativeAdReady()) {
                nativeView = nativeAdView;
            } else if (nativeAdLoader != null && this.nativeTemplate != null) {
                nativeView = createNativeAdView(this.nativeTemplate, getContext());
                nativeAdLoader.render(nativeView, nativeAd);
            }
            // The view is detached from any earlier parent before being added, since an Android
            // View may have only one parent.
            nativeAdContainer.removeAllViews();
            ViewParent parent = nativeView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(nativeView);
            }
            nativeAdContainer.addView(nativeView);
            if (nativeAdContainer.getVisibility() != View.VISIBLE) {
                nativeAdContainer.setVisibility(View.VISIBLE);
            }
            prepareNativeAdView(nativeView);
            clearTimestamp(nativeAd);
            nativeAd = null;
            if (listener != null) {
                listener.trackShow(context, getName(), getAdPosition(), getAdType(), null);
            }
            if (getAdCallback() != null) {
                getAdCallback().onAdShow();
            }
        } catch (Exception e) {
            AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    /**
     * Moves bannerAd into the container, makes it the shown banner with auto refresh on, then
     * reports the show. Any exception, such as one from a null bannerAd, is logged instead.
     */
    private void showBannerAd(ViewGroup adContainer) {
        AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        try {
            // The timestamp is cleared first, before any view work that could throw.
            clearTimestamp(bannerAd);
            adContainer.removeAllViews();
            ViewParent parent = bannerAd.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(bannerAd);
            }
            adContainer.addView(bannerAd);
            if (adContainer.getVisibility() != View.VISIBLE) {
                adContainer.setVisibility(View.VISIBLE);
            }
            // The old shown view is destroyed only when it differs, so showing the same banner
            // twice keeps it alive.
            if (shownBannerAd != null && shownBannerAd != bannerAd) {
                shownBannerAd.destroy();
            }
            shownBannerAd = bannerAd;
            if (shownBannerAd != null) {
                // Auto refresh runs only on the view that is on screen.
                shownBannerAd.startAutoRefresh();
            }
            if (listener != null) {
                listener.trackShow(context, getName(), getAdPosition(), getAdType(), null);
            }
            if (getAdCallback() != null) {
                getAdCallback().onAdShow();
            }
        } catch (Exception e) {
            AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    @Override
    public boolean isBannerReady() {
        return isBannerAdReady();
    }

    @Override
    public boolean isInterstitialReady() {
        return isInterstitialAdReady();
    }

    @Override
    public boolean isRewardedReady() {
        return isRewardedAdReady();
    }

    @Override
    public boolean isNativeReady() {
        MaxAd ad = nativeAd;
        // Ready means a loaded native ad exists and isStale accepts it. renderNativeAd nulls
        // nativeAd, so this stays false after each show until the next load.
        boolean result = ad != null && !isStale(ad);
        if (result) {
            AdLog.info(StringDecoder.decode("", ""), getAdPosition() + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", "")
                    + getName() + StringDecoder.decode("", "") + result);
        }
        return result;
    }

    @Override
    public void initialize(Context context, AdUnitConfig config) {
        super.initialize(context, config);
        try {
            // registerAdFormats runs after the base setup, and an exception there is ignored.
            registerAdFormats();
        } catch (Exception e) {

        }
    }

    @Override
    public void loadInterstitial() {
        // Same guard order and error codes as loadAppOpenAd. The activity fetched here is also
        // handed to the new MaxInterstitialAd.
        if (canShow()) {
            AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", ""));
            if (getAdCallback() != null) {
                getAdCallback().onAdError(17);
            }
            return;
        }
        Activity activity = getActivity();
        AppLovinSdk sdk = AppLovinMediationAdapter.retrieveSdk(activity);
        if (sdk == null) {
            AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", ""));
            if (getAdCallback() != null) {
                getAdCallback().onAdError(1);
            }
            return;
        }
        if (!isConfigValid()) {
            AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType());
            if (getAdCallback() != null) {
                getAdCallback().onAdError(1);
            }
            return;
        }
        if (isInterstitialReady()) {
            AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType());
            if (getAdCallback() != null) {
                getAdCallback().onAdLoaded(this);
            }
            return;
        }
        if (isLoading()) {
            AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType());
            if (getAdCallback() != null) {
                getAdCallback().onAdError(3);
            }
            return;
        }
        loadInterstitialAd(sdk, activity);
    }

    @Override
    public void loadNativeAd(BaseNativeAdTemplate template) {
        // The template is stored before any guard, so even a rejected call replaces the template
        // that renderNativeAd uses.
        this.nativeTemplate = template;
        if (canShow()) {
            AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", ""));
            if (getAdCallback() != null) {
                getAdCallback().onAdError(17);
            }
            return;
        }
        Activity activity = getActivity();
        AppLovinSdk sdk = AppLovinMediationAdapter.retrieveSdk(activity);
        if (sdk == null) {
            AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", ""));
            if (getAdCallback() != null) {
                getAdCallback().onAdError(1);
            }
            return;
        }
        if (!isConfigValid()) {
            AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType());
            if (getAdCallback() != null) {
                getAdCallback().onAdError(1);
            }
            return;
        }
        if (isNativeReady()) {
            AdLog.info(StringDecoder.decode("", ""), getAdPosition() + StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType());
            // An already loaded native ad leads to scheduleRefresh(true) instead of an onAdLoaded
            // callback.
            scheduleRefresh(true);
            return;
        }
        if (isLoading()) {
            AdLog.info(StringDecoder.decode("", ""), getAdPosition() + StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType());
            if (getAdCallback() != null) {
                getAdCallback().onAdError(3);
            }
            return;
        }
        // The loading flag is set before the loader is built; a failure while building or starting
        // the load reports error 6.
        setLoading(true, 1);
        try {
            loadNativeAd(sdk, activity);
        } catch (Exception e) {
            if (getAdCallback() != null) {
                getAdCallback().onAdError(6);
            }
        }
    }

    @Override
    public void loadBanner(int bannerStyle) {
        if (canShow()) {
            AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", ""));
            if (getAdCallback() != null) {
                getAdCallback().onAdError(17);
            }
            return;
        }
        AppLovinSdk sdk = AppLovinMediationAdapter.retrieveSdk(getActivity());
        if (sdk == null) {
            AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", ""));
            if (getAdCallback() != null) {
                getAdCallback().onAdError(1);
            }
            return;
        }
        if (!isConfigValid()) {
            AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType());
            if (getAdCallback() != null) {
                getAdCallback().onAdError(1);
            }
            return;
        }
        if (isBannerReady()) {
            AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType());
            // A ready banner also leads to scheduleRefresh(true) rather than onAdLoaded.
            scheduleRefresh(true);
            return;
        }
        if (isLoading()) {
            AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "")
                    + getAdPosition() + StringDecoder.decode("", "") + getAdType());
            if (getAdCallback() != null) {
                getAdCallback().onAdError(3);
            }
            return;
        }
        // bannerStyle is the size code looked up in adFormats.
        loadBannerAd(bannerStyle, sdk);
    }

    @Override
    public void showBanner(ViewGroup adContainer) {
        // Expects a loaded banner; with bannerAd null, the exception is caught and logged inside
        // showBannerAd.
        showBannerAd(adContainer);
    }

    @Override
    public boolean showAd(String requestId) {
        AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Only the interstitial path is used, and the argument is the placement name that goes
        // through resolvePlacementId.
        return showInterstitialAd(requestId);
    }

}
