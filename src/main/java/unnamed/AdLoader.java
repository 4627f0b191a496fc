/*
 * Gives screens a static entry to ads by placement, using the AdSlot that AdManager keeps for each
 * placement. For native or banner ads, a listener set before the load shows the ad in the
 * container once it loads. Interstitials are loaded and shown in separate calls, and the show is
 * guarded by the slot's ready state. Each call replaces the slot's listener, so only the latest
 * caller of a placement hears its events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * The screens' ad calls: native/banner ads into a container, and interstitials by placement, over the
 * slots of {@link AdManager}. A load that does not fill leaves the container as it is (empty) and
 * calls the request's failure callback; the screen goes on.
 */
public class AdLoader {
    public static final AdLoader instance = new AdLoader();

    /** The native template type the screens pass when they name none. */
    private static final int DEFAULT_STYLE = 4;
    /**
     * The slot that last reported a shown native or banner ad. It is held weakly, so
     * showAd(Activity, ViewGroup) finds null once the slot has been collected.
     */
    private static WeakReference<AdSlot> lastShown;

    /** Told when an ad has been put into the container. */
    public interface Callback {
        void onAdLoaded();
    }

    public static void loadAd(Context context, ViewGroup container, String placement, int style, Callback callback) {
        NativeAdTemplate template = new NativeAdTemplate();
        template.setLayoutType(style);
        template.setPlacement(placement);
        AdRequestInfo info = new AdRequestInfo(template);
        AdSlot slot = AdManager.getInstance(context).slot(placement);
        // The listener goes on the slot before the load starts, because AdEventDispatcher reads
        // the slot's listener at the moment each event arrives.
        slot.setListener(new AdLoadListener() {
            @Override
            public void onError(String adId, String message) {
                // A miss is only logged: the container is left untouched and callback is not
                // called.
                AdLog.info("AdLoader", "no ad for " + placement + ": " + message);
            }

            @Override
            public void onLoaded(String adId) {
                slot.showAd(container, info);
            }

            @Override
            public void onShown(String adId, String network) {
                // Recorded only after an actual show, so the other showAd reuses a slot that has
                // displayed.
                lastShown = new WeakReference<>(slot);
                if (callback != null) callback.onAdLoaded();
            }
        });
        slot.loadNativeOrBanner(info);
    }

    public static void loadAd(Context context, ViewGroup container, String placement, int style) {
        loadAd(context, container, placement, style, null);
    }

    public static void loadAd(Context context, ViewGroup container, String placement) {
        loadAd(context, container, placement, DEFAULT_STYLE, null);
    }

    public static void loadNativeAd(Context context, ViewGroup container, String placement, int style) {
        loadAd(context, container, placement, style, null);
    }

    public static void load(Context context, ViewGroup container, String placement, int style) {
        loadAd(context, container, placement, style, null);
    }

    /** Shows the ad this screen loaded last into another container, if it is still ready. */
    public static void showAd(Activity activity, ViewGroup container) {
        // Nothing happens when no slot has shown yet, the slot was collected, or its ad is no
        // longer ready. The show gets null request info.
        AdSlot slot = lastShown != null ? lastShown.get() : null;
        if (slot != null && slot.isNativeOrBannerReady()) slot.showAd(container, null);
    }

    /** A banner for a placement, in the container the screen gives (none: the banner is only loaded). */
    public static void showBanner(Activity activity, String placement, ViewGroup container) {
        if (container != null) {
            loadAd(activity, container, placement, DEFAULT_STYLE, null);
        } else {
            // Without a container, the banner is only fetched, with null request info and the
            // slot's listener left as it was.
            AdManager.getInstance(activity).slot(placement).loadNativeOrBanner(null);
        }
    }

    // Interstitials

    public static void load(Context context, String placement, AdListenerAdapter listener) {
        AdSlot slot = AdManager.getInstance(context).slot(placement);
        // The caller's listener is wrapped for this placement and replaces whatever listener the
        // slot held.
        slot.setListener(new AdManager.CallbackListener(placement, asCallback(listener)));
        // The slot gets an Activity only when the given context is one; otherwise it gets null.
        slot.loadInterstitial(context instanceof Activity ? (Activity) context : null);
    }

    public static void load(Context context, String placement) {
        load(context, placement, (AdListenerAdapter) null);
    }

    public static boolean isLoaded(Context context, String placement) {
        // For a placement that has no slot yet, this reports false.
        AdSlot slot = AdManager.getInstance(context).existingSlot(placement);
        return slot != null && slot.isInterstitialReady();
    }

    public static boolean isAvailable(Context context, String placement) {
        return isLoaded(context, placement);
    }

    public static void show(Context context, String placement, AdListenerAdapter listener) {
        AdSlot slot = AdManager.getInstance(context).existingSlot(placement);
        if (slot == null || !slot.isInterstitialReady()) { // nothing to show: an error, and no close
            // A listener is built just to report this error; the slot's own listener is left
            // unchanged.
            new AdManager.CallbackListener(placement, asCallback(listener)).onError(null, "not loaded");
            return;
        }
        // The listener is swapped in before showInterstitial, so the show's events reach this
        // caller rather than the listener set at load.
        slot.setListener(new AdManager.CallbackListener(placement, asCallback(listener), true));
        slot.showInterstitial(placement);
    }

    public static void show(Context context, String placement) {
        show(context, placement, (AdListenerAdapter) null);
    }

    public static void showAd(Activity activity, String placement) {
        show(activity, placement, (AdListenerAdapter) null);
    }

    public static void show(Context context, String placement, AdShowCallback callback) {
        // Adapts AdShowCallback: an error becomes onFailed and a shown ad becomes onShow, both
        // tagged with the placement and network. A null callback makes both do nothing.
        show(context, placement, new AdCallback() {
            @Override
            public void onError(String network, String pid) {
                if (callback != null) callback.onFailed(placement, network);
            }

            @Override
            public void onAdShown(String network, String pid, String cid) {
                if (callback != null) callback.onShow(placement, network);
            }
        });
    }

    /** Drops the loaded ad of a placement; the next load starts afresh. */
    public static void reset(Context context, String placement) {
        AdManager.getInstance(context).hideAd(placement);
    }

    private static AdCallback asCallback(AdListenerAdapter listener) {
        // Null passes through as null, and an AdCallback is used as it is. Any other listener is
        // wrapped, keeping its onError, the only hook AdListenerAdapter has.
        if (listener == null || listener instanceof AdCallback) return (AdCallback) listener;
        return new AdCallback() {
            @Override
            public void onError(String network, String pid) {
                listener.onError(network, pid);
            }
        };
    }
}
