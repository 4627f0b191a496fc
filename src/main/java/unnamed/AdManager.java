/*
 * Keeps one AdSlot per placement name in a process-wide singleton and routes splash and
 * interstitial requests to it. slot() looks up the unit config and builds or rebuilds the slot.
 * Each load request then attaches a CallbackListener, which turns slot events into AdCallback
 * calls carrying the placement name. The first getInstance call also initialises AdConfigManager,
 * so configs can be looked up before any slot is built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's ad slots: one {@link AdSlot} per placement, configured from {@link AdConfigManager}.
 * Loads end in the listener of the request; with no configured unit or no fill the request's
 * failure callback runs and the caller goes on without an ad.
 */
public class AdManager {
    /**
     * Created lazily under the class lock in getInstance; later calls reuse it and ignore the
     * context they pass.
     */
    private static AdManager instance;
    private final Context context;
    /**
     * Keyed by placement; guarded by the synchronized slot, existingSlot and hideAd.
     */
    private final Map<String, AdSlot> slots = new HashMap<>();
    /**
     * Analytics SDK name to version; a repeated name overwrites the earlier version.
     */
    private final Map<String, String> sdks = new HashMap<>();
    private ImpressionListener impressionListener;
    private String splashPlacement;

    private AdManager(Context context) {
        this.context = context;
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds on to the activity
            // passed to get.
            instance = new AdManager(context.getApplicationContext());
            AdConfigManager.getInstance(instance.context).init();
        }
        return instance;
    }

    public static AdManager get(Activity activity) {
        return getInstance(activity);
    }

    /** The unit configured for a placement: in the ad config, else in the remote values. */
    AdUnitConfig findConfig(String placement) {
        AdConfigManager manager = AdConfigManager.getInstance(context);
        ConfigSource source = manager.getConfig();
        AdUnitConfig config = source != null ? source.getSettings(placement) : null;
        // The ConfigSource's unit wins; the remote-settings lookup runs only when there is no
        // source or the source has no unit for the placement.
        return config != null ? config : manager.getSettings(placement);
    }

    /** The slot of a placement, created on first use (or again after its configuration changed). */
    synchronized AdSlot slot(String placement) {
        AdSlot slot = slots.get(placement);
        AdUnitConfig config = findConfig(placement);
        // isAdChanged compares config ids only when both the old and the new config exist, so a
        // slot is rebuilt, with a new adapter, only when the id differs.
        if (slot == null || slot.isAdChanged(config)) {
            slot = new AdSlot(context);
            slot.setAdConfig(config);
            slot.initAd();
            slots.put(placement, slot);
        }
        return slot;
    }

    synchronized AdSlot existingSlot(String placement) {
        return slots.get(placement);
    }

    /** Loads the splash (app-open) ad of a placement. */
    public void loadAd(String placement, AdCallback callback) {
        splashPlacement = placement;
        AdSlot slot = slot(placement);
        // A slot holds one listener, so a newer request on the same placement takes over the
        // callbacks of an earlier one.
        slot.setListener(new CallbackListener(placement, callback));
        slot.loadSplash(null);
    }

    /** Loads the splash ad of a placement and shows it over the activity once loaded. */
    public void loadAndShow(Activity activity, String placement, AdCallback callback) {
        AdSlot slot = slot(placement);
        // showRequest is true here, so a failed load also reports onAdClosed and the caller moves
        // on as if the ad had closed.
        slot.setListener(new CallbackListener(placement, callback, true) {
            @Override
            public void onLoaded(String adId) {
                super.onLoaded(adId);
                // Shows over the activity's content view; the splash only appears if the slot's
                // ready check passes at that moment.
                slot.showSplash((ViewGroup) activity.findViewById(android.R.id.content));
            }
        });
        slot.loadSplash(activity);
    }

    /** The placement the splash screen last loaded its ad for (null before any). */
    String getSplashPlacement() {
        return splashPlacement;
    }

    /**
     * Never creates a slot: false until a load has built one.
     */
    public boolean isReady(String placement) {
        AdSlot slot = existingSlot(placement);
        return slot != null && slot.isSplashReady();
    }

    /** Shows the loaded splash ad of a placement in a container. */
    public void showInto(String placement, ViewGroup container) {
        AdSlot slot = existingSlot(placement);
        if (slot != null) slot.showSplash(container);
    }

    /** Shows the loaded interstitial of a placement, or starts loading one for next time. */
    public void showAd(String placement) {
        AdSlot slot = slot(placement);
        // When no interstitial is ready this call shows nothing; the load it starts has no
        // activity and keeps whatever listener the slot already has.
        if (slot.isInterstitialReady()) {
            slot.showInterstitial(placement);
        } else {
            slot.loadInterstitial(null);
        }
    }

    /** Forgets the slot of a placement: its ad is not shown any more. */
    public synchronized void hideAd(String placement) {
        // The next slot() call for this placement builds a fresh slot and adapter.
        slots.remove(placement);
    }

    /** Notes an analytics SDK that listens to the ad events (name and its version). */
    public void registerSdk(String name, String version) {
        sdks.put(name, version);
    }

    public ImpressionListener getDispatcher() {
        return impressionListener;
    }

    public void setImpressionListener(ImpressionListener listener) {
        impressionListener = listener;
    }

    /** A remote ad setting. */
    public String getString(String key) {
        return AdConfigManager.getInstance(context).getStorageValue(key);
    }

    /** Passes one slot's events to the callback of the request. */
    static class CallbackListener implements AdLoadListener {
        final String placement;
        final AdCallback callback;
        private final boolean showRequest;

        CallbackListener(String placement, AdCallback callback) {
            this(placement, callback, false);
        }

        CallbackListener(String placement, AdCallback callback, boolean showRequest) {
            this.placement = placement;
            this.callback = callback;
            this.showRequest = showRequest;
        }

        @Override
        public void onError(String adId, String message) {
            if (callback == null) return;
            // The adId and message are not passed on; the callback gets null and the placement.
            callback.onError(null, placement);
            if (showRequest) callback.onAdClosed(null, placement);
        }

        @Override
        public void onLoaded(String adId) {
            if (callback != null) callback.onAdLoaded(null, placement);
        }

        @Override
        public void onShown(String adId, String network) {
            // Only the shown event carries the network and ad id through to the callback.
            if (callback != null) callback.onAdShown(network, placement, adId);
        }

        @Override
        public void onClosed(String adId) {
            if (callback != null) callback.onAdClosed(null, placement);
        }
    }
}
