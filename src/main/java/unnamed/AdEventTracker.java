/*
 * Gives the ad adapters event-named calls, each forwarding to one AnalyticsSink method, so a sink
 * implements only those. The pairings do not follow the names. A request goes to trackEvent, a
 * load to trackPageView, a show to trackTiming, an impression to trackPurchase and a click to
 * trackAdEvent.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/** The ad adapters' names for the {@link AnalyticsSink} events (name, position, type, ...). */
public interface AdEventTracker extends AnalyticsSink {
    default void trackRequest(Context ctx, String name, String position, String type, Map<String, String> extra) {
        trackEvent(ctx, name, position, type, extra);
    }

    default void trackLoaded(Context ctx, String name, String position, String type, Map<String, String> extra) {
        trackPageView(ctx, name, position, type, extra);
    }

    default void trackShow(Context ctx, String name, String position, String type, Map<String, String> extra) {
        trackTiming(ctx, name, position, type, extra);
    }

    default void trackLoadFailure(Context ctx, String name, String position, String type, String error, Map<String, String> extra) {
        trackError(ctx, name, position, type, error, extra);
    }

    /**
     * This six-argument trackEvent is a different overload from the five-argument one trackRequest
     * calls. It passes the label as the error argument of trackError, just as trackLoadFailure
     * does.
     */
    default void trackEvent(Context ctx, String name, String position, String type, String label, Map<String, String> extra) {
        trackError(ctx, name, position, type, label, extra);
    }

    default void trackImpression(Context ctx, String name, String position, String type, String deviceKey, String network,
                                 double revenue, Map<String, String> extra, String placement) {
        trackPurchase(ctx, name, position, type, deviceKey, network, revenue, extra, placement);
    }

    default void trackClick(Context ctx, String name, String position, String type, String deviceKey, String network,
                            Map<String, String> extra, String requestId) {
        trackAdEvent(ctx, name, position, type, deviceKey, network, extra, requestId);
    }

    /**
     * The per-format records go to different sink methods: banner AdData to session data,
     * interstitial AdRevenueEvent to action data, and native EventData to event data.
     */
    default void trackBannerAd(Context ctx, String placementId, AdData data) {
        trackSessionData(ctx, placementId, data);
    }

    default void trackInterstitialAd(Context ctx, String placementId, AdRevenueEvent event) {
        trackActionData(ctx, placementId, event);
    }

    default void trackNativeAd(Context ctx, String placementId, EventData data) {
        trackEventData(ctx, placementId, data);
    }
}
