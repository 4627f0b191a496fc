/*
 * Drives one placement's ad. The unit config picks and initialises a single network adapter, load
 * methods start a native/banner, interstitial or app-open load on it, and show methods render or
 * display whatever that adapter has ready. Callers set the config, then call initAd and
 * setListener before loading; with no config or no adapter, a load fails straight away through the
 * listener. Every load registers an AdEventDispatcher for the adapter in adListenerMap, and
 * getAdListener hands it back per adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdSlot extends BaseAdLoader implements AdListenerSource {

    /**
     * Null makes every load fail at once through the listener and leaves no adapter to build.
     */
    private AdUnitConfig adConfig;

    /**
     * The request info of the last loadNativeOrBanner call; native loads and showAd fall back to
     * it when given none.
     */
    private AdRequestInfo defaultParams;

    // 回调
    private AdLoadListener listener;

    // 当前广告信息
    private AdAdapter currentAd;

    /**
     * Weak, so holding the slot does not keep a finished activity alive; only a non-null activity
     * replaces it.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Set by showAd; weak, so a removed container can be collected, and rendering then does
     * nothing.
     */
    private WeakReference<ViewGroup> containerRef;

    /**
     * One event dispatcher per adapter; a new load request replaces the dispatcher of the previous
     * one for the same adapter.
     */
    private Map<AdAdapter, AdEventListener> adListenerMap = new ConcurrentHashMap<>();

    private Context context;

    public AdSlot(Context context) {
        this.context = context;
    }

    /**
     * Native rendering wins over banner when both are ready; nothing happens without an adapter,
     * without a live container, or when neither format is ready.
     */
    private void renderAd(boolean isFromShow, AdRequestInfo requestInfo) {
        AdLog.info(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        AdAdapter ad = currentAd;

        if (ad == null) {
            return;
        }
        ViewGroup container = null;
        if (containerRef != null) {
            container = containerRef.get();
        }

        if (ad.isNativeReady() && container != null) {
            // 渲染广告
            ad.renderNativeAd(container, resolveTemplate(ad, requestInfo));
        } else if (ad.isBannerReady() && container != null) {
            ad.showBanner(container);
        }
    }

    /**
     * Shows only when the adapter is an interstitial and ready; the adapter's boolean result is
     * logged and not reported to the listener.
     */
    private void dispatchInterstitial(String sceneName) {
        AdAdapter ad = currentAd;

        if (ad == null) {
            return;
        }

        if (ad.isInterstitial() && ad.isInterstitialReady()) {
            boolean ret = ad.showAd(sceneName);
            AdLog.info(StringDecoder.decode("", ""),
                    ad.getAdPosition() + StringDecoder.decode("", "") + ad.getAdType() + StringDecoder.decode("", "") + ret);
        }
    }

    /**
     * Same pattern for app-open ads: shown into the container only when the adapter is a splash
     * and ready, with the result only logged.
     */
    private void dispatchSplash(ViewGroup container) {
        AdAdapter ad = currentAd;

        if (ad == null) {
            return;
        }

        if (ad.isSplash() && ad.isAppOpenAdReady()) {
            boolean ret = ad.showAppOpenAd(container);
            AdLog.info(StringDecoder.decode("", ""),
                    ad.getAdPosition() + StringDecoder.decode("", "") + ad.getAdType() + StringDecoder.decode("", "") + ret);
        }
    }

    /**
     * Chooses the adapter class by comparing the config's platform with three fixed names; since
     * isEnabled only refuses null, a matching non-null name is enough. An unknown platform leaves
     * currentAd as it was, so a new slot keeps none and its loads fail through the listener.
     */
    private void createAdInstance() {
        if (adConfig == null) {
            return;
        }

        String platform = adConfig.getPlatform();

        AdAdapter ad = null;

        if (TextUtils.equals(platform, StringDecoder.decode("", "")) && AdPlatforms.isEnabled(platform)) {
            ad = new AppLovinMediationAdapter();
        } else if (TextUtils.equals(platform, StringDecoder.decode("", "")) && AdPlatforms.isEnabled(platform)) {
            ad = new SecondaryNetworkAdapter();
        } else if (TextUtils.equals(platform, StringDecoder.decode("", "")) && AdPlatforms.isEnabled(platform)) {
            ad = new TertiaryNetworkAdapter();
        }

        // currentAd is set only after init and setProvider, so loads and ready checks only ever
        // reach an adapter that has its config and provider.
        if (ad != null) {
            ad.init(context, adConfig);
            ad.setProvider(this);
            currentAd = ad;
        }
    }

    /**
     * Banner load priority: the resolved value of the config's priority name when it is not -1,
     * else 1000. An empty or missing name, no config, or any exception while resolving all give
     * 1000.
     */
    private int getAdPriority(AdAdapter ad) {
        if (adConfig != null) {
            String priorityName = adConfig.getPriorityName();

            if (!TextUtils.isEmpty(priorityName)) {
                int priority = -1;

                try {
                    priority = ((DateFormats.ActionCodeMapper) null).toActionCode(priorityName);
                } catch (Exception e) {
                }

                if (priority != -1) {
                    return priority;
                }
            }
        }

        // Default priority when none could be resolved.
        return 1000;
    }

    /**
     * Falls back in order: the given request info, then defaultParams, then a new template with
     * layout type 4. For example, a native load through defaultTemplate with defaultParams null
     * builds the layout-4 template. An exception is logged, and the template reached so far is
     * returned, possibly null.
     */
    private NativeAdTemplate resolveTemplate(AdAdapter ad, AdRequestInfo requestInfo) {
        if (requestInfo == null) {
            requestInfo = defaultParams;
        }
        NativeAdTemplate nativeAdTemplate = null;
        try {
            if (requestInfo != null) {
                nativeAdTemplate = requestInfo.getTemplate();
            }
            if (nativeAdTemplate == null) {
                nativeAdTemplate = new NativeAdTemplate();
                nativeAdTemplate.setLayoutType(4);
                AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        } catch (Exception e) {
            AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e, e);
        }

        return nativeAdTemplate;
    }

    private void requestNativeOrBanner() {
        AdAdapter ad = currentAd;
        if (ad != null) {
            // The dispatcher is registered before the load starts, so events the adapter raises
            // for this load have a listener to reach.
            putAdListener(ad, new AdEventDispatcher(ad.getName(), ad.getAdType(), getUnitId(ad), this));

            // Native is tried before banner; an adapter of another format is only logged, and the
            // listener hears nothing.
            if (ad.isNative()) {
                ad.loadNativeAd(defaultTemplate(ad));
            } else if (ad.isBanner()) {
                ad.loadBanner(getAdPriority(ad));
            } else {
                AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ad.getName() + StringDecoder.decode("", "") + ad.getAdPosition() + StringDecoder.decode("", "") + ad.getAdType());
            }
        } else {
            // Reached only when initAd built no adapter; adConfig is non-null here because
            // loadNativeOrBanner returns earlier otherwise.
            if (listener != null) {
                listener.onError(adConfig.getAdId(), StringDecoder.decode("", ""));
            }
        }
    }

    private void requestInterstitial() {
        AdAdapter ad = currentAd;

        if (ad != null) {
            putAdListener(ad, new AdEventDispatcher(ad.getName(), ad.getAdType(), getUnitId(ad), this));

            // An adapter that is not an interstitial is only logged; no error reaches the
            // listener.
            if (ad.isInterstitial()) {
                ad.loadInterstitial();
            } else {
                AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ad.getName() + StringDecoder.decode("", "") + ad.getAdPosition() + StringDecoder.decode("", "") + ad.getAdType());
            }
        } else {
            if (listener != null) {
                listener.onError(adConfig.getAdId(), StringDecoder.decode("", ""));
            }
        }
    }

    private void requestSplash() {
        AdAdapter ad = currentAd;

        if (ad != null) {
            putAdListener(ad, new AdEventDispatcher(ad.getName(), ad.getAdType(), getUnitId(ad), this));

            if (ad.isSplash()) {
                ad.loadAppOpenAd();
            } else {
                AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ad.getName() + StringDecoder.decode("", "") + ad.getAdPosition() + StringDecoder.decode("", "") + ad.getAdType());
            }
        } else {
            if (listener != null) {
                listener.onError(adConfig.getAdId(), StringDecoder.decode("", ""));
            }
        }
    }

    public void showAd(ViewGroup container, AdRequestInfo requestInfo) {
        AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // The container is kept weakly for later renders; a null requestInfo falls back to
        // defaultParams.
        containerRef = new WeakReference<>(container);
        renderAd(true, requestInfo);
    }

    public void showInterstitial(String sceneName) {
        AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        dispatchInterstitial(sceneName);
    }

    public void showSplash(ViewGroup container) {
        AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        dispatchSplash(container);
    }

    /**
     * Null for an adapter that has not had a load request in this slot.
     */
    @Override
    public synchronized AdEventListener getAdListener(AdAdapter ad) {
        return adListenerMap != null ? adListenerMap.get(ad) : null;
    }

    /**
     * The current adapter's eCPM once one exists, otherwise the base loader's price.
     */
    @Override
    public double getPrice() {
        if (currentAd != null) {
            return currentAd.getEcpm();
        }
        return super.getPrice();
    }

    @Override
    public String getPlacementName() {
        if (adConfig != null) {
            return adConfig.getPlacementName();
        }
        return super.getPlacementName();
    }

    @Override
    public String getPlatform() {
        if (adConfig != null) {
            return adConfig.getPlatform();
        }
        return super.getPlatform();
    }

    public boolean isBannerReady() {
        AdAdapter ad = currentAd;
        if (ad != null && ad.isBannerReady()) {
            AdLog.info(StringDecoder.decode("", ""), ad.getAdPosition() + StringDecoder.decode("", "") + ad.getAdType() + StringDecoder.decode("", ""));
            return true;
        }
        return false;
    }

    /**
     * Matches on the unit id from the adapter's config alone; false when no adapter exists, and a
     * null unit id on both sides counts as a match.
     */
    @Override
    public boolean isSameAdId(String adType, String unitId) {
        AdAdapter ad = currentAd;
        if (ad != null) {
            return TextUtils.equals(getUnitId(ad), unitId);
        }
        return false;
    }

    /**
     * True when either a native or a banner ad is ready, the two formats renderAd can draw.
     */
    public boolean isNativeOrBannerReady() {
        AdAdapter ad = currentAd;
        if (ad != null && (ad.isNativeReady() || ad.isBannerReady())) {
            AdLog.info(StringDecoder.decode("", ""), ad.getAdPosition() + StringDecoder.decode("", "") + ad.getAdType() + StringDecoder.decode("", ""));
            return true;
        }
        return false;
    }

    public boolean isInterstitialReady() {
        if (currentAd != null && currentAd.isInterstitial() && currentAd.isInterstitialReady()) {
            AdLog.info(StringDecoder.decode("", ""), currentAd.getAdPosition() + StringDecoder.decode("", "") + currentAd.getAdType() + StringDecoder.decode("", ""));
            return true;
        }
        return false;
    }

    public boolean isNativeReady() {
        AdAdapter ad = currentAd;
        if (ad != null && ad.isNativeReady()) {
            AdLog.info(StringDecoder.decode("", ""), ad.getAdPosition() + StringDecoder.decode("", "") + ad.getAdType() + StringDecoder.decode("", ""));
            return true;
        }
        return false;
    }

    public boolean isRewardedReady() {
        AdAdapter ad = currentAd;
        if (ad != null && ad.isRewarded() && ad.isRewardedReady()) {
            AdLog.info(StringDecoder.decode("", ""), ad.getAdPosition() + StringDecoder.decode("", "") + ad.getAdType() + StringDecoder.decode("", ""));
            return true;
        }
        return false;
    }

    public boolean isSplashReady() {
        if (currentAd != null && currentAd.isSplash() && currentAd.isAppOpenAdReady()) {
            AdLog.info(StringDecoder.decode("", ""), currentAd.getAdPosition() + StringDecoder.decode("", "") + currentAd.getAdType() + StringDecoder.decode("", ""));
            return true;
        }
        return false;
    }

    /**
     * defaultParams is stored even when the config is missing, so a later showAd can still use it.
     */
    public void loadNativeOrBanner(AdRequestInfo requestInfo) {
        defaultParams = requestInfo;
        if (adConfig == null) {
            // 广告配置为空，加载失败
            if (listener != null) {
                listener.onError(null, StringDecoder.decode("", ""));
            }
            return;
        }
        requestNativeOrBanner();
    }

    public void loadInterstitial(Activity activity) {
        if (adConfig == null) {
            // 广告配置为空，加载失败
            if (listener != null) {
                listener.onError(null, StringDecoder.decode("", ""));
            }
            return;
        }

        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }

        requestInterstitial();
    }

    public void loadSplash(Activity activity) {
        if (adConfig == null) {
            // 广告配置为空，加载失败
            if (listener != null) {
                listener.onError(null, StringDecoder.decode("", ""));
            }
            return;
        }

        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }

        requestSplash();
    }

    /**
     * False when either config is missing; otherwise true only when the config ids differ,
     * compared null-safely. Ids a and b give true, so AdManager rebuilds the slot; two null ids
     * give false.
     */
    public boolean isAdChanged(AdUnitConfig newAdConfig) {
        if (adConfig == null || newAdConfig == null) {
            return false;
        }

        AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adConfig.getAdId() + StringDecoder.decode("", "") + adConfig.getConfigId() + StringDecoder.decode("", "") + newAdConfig.getConfigId());
        return !TextUtils.equals(adConfig.getConfigId(), newAdConfig.getConfigId());
    }

    public synchronized void putAdListener(AdAdapter ad, AdEventListener listener) {
        if (adListenerMap != null) {
            adListenerMap.put(ad, listener);
        }
    }

    private NativeAdTemplate defaultTemplate(AdAdapter ad) {
        return resolveTemplate(ad, null);
    }

    /**
     * Any failure reading the adapter's config, such as getConfig returning null, gives a null
     * unit id instead of an exception.
     */
    private String getUnitId(AdAdapter ad) {
        try {
            return ad.getConfig().getUnitId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Error reports made by this slot go to the newest listener only.
     */
    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public AdLoadListener getListener() {
        return listener;
    }

    /**
     * Must follow setAdConfig; calling it first builds nothing, and loads then fail for want of an
     * adapter.
     */
    public void initAd() {
        createAdInstance();
    }

    public void setAdConfig(AdUnitConfig adConfig) {
        this.adConfig = adConfig;
    }
}
