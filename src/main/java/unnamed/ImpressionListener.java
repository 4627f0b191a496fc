/*
 * Declares the receiver of ad and analytics events: ten abstract on-methods an implementation must
 * supply, plus dispatch defaults under the names EventTracker calls. Each dispatch default
 * forwards its arguments unchanged to exactly one on-method, so implementing the on-methods is
 * enough. Overriding a dispatch default replaces that forwarding, and its on-method is then no
 * longer reached through it. The context and value strings go through every call as given.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Receives every ad analytics event the engine tracks (set on {@link AdManager}; EventTracker calls
 * it as the manager's dispatcher).
 */
public interface ImpressionListener {
    void onAdFailed(Context ctx, String value, String category, String action, Map<String, String> parameters);

    void onAdClicked(Context ctx, String value, String category, String action, Map<String, String> parameters);

    void onFirstLaunch(Context ctx, String value, String category, String action, Map<String, String> parameters);

    void onAdMessage(Context ctx, String value, String category, String action, String label, Map<String, String> parameters);

    void onAdClosed(Context ctx, String value, String category, String action, String label, String transactionId,
                    Map<String, String> parameters);

    void onImpression(Context ctx, String value, String category, String action, String label, String impressionId,
                      Map<String, String> parameters, String adId);

    void onAdRevenue(Context ctx, String value, AdRevenueEvent event);

    void onEvent(Context ctx, String value, EventData data);

    void onImpressionData(Context ctx, String value, AdData data);

    void onEventRecord(Context ctx, String value, EventRecord record);

    // The names EventTracker uses for the same events.

    default void dispatchEvent(Context ctx, String value, String category, String action, Map<String, String> parameters) {
        // The paired names differ: dispatchEvent feeds onAdFailed, dispatchPageView feeds
        // onAdClicked and dispatchTiming feeds onFirstLaunch.
        onAdFailed(ctx, value, category, action, parameters);
    }

    default void dispatchPageView(Context ctx, String value, String category, String action, Map<String, String> parameters) {
        onAdClicked(ctx, value, category, action, parameters);
    }

    default void dispatchTiming(Context ctx, String value, String category, String action, Map<String, String> parameters) {
        onFirstLaunch(ctx, value, category, action, parameters);
    }

    default void dispatchError(Context ctx, String value, String category, String action, String label, Map<String, String> parameters) {
        // Likewise, dispatchError feeds onAdMessage, dispatchPurchase feeds onAdClosed with its
        // transactionId, and dispatchAdEvent feeds onImpression with impressionId and adId.
        onAdMessage(ctx, value, category, action, label, parameters);
    }

    default void dispatchPurchase(Context ctx, String value, String category, String action, String label, String transactionId,
                                  Map<String, String> parameters) {
        onAdClosed(ctx, value, category, action, label, transactionId, parameters);
    }

    default void dispatchAdEvent(Context ctx, String value, String category, String action, String label, String impressionId,
                                 Map<String, String> parameters, String adId) {
        onImpression(ctx, value, category, action, label, impressionId, parameters, adId);
    }

    default void dispatchActionData(Context ctx, String value, ActionData data) {
        // Only an ActionData that is an AdRevenueEvent reaches onAdRevenue. Any other subtype, and
        // null, is dropped without a call.
        if (data instanceof AdRevenueEvent) onAdRevenue(ctx, value, (AdRevenueEvent) data);
    }

    default void dispatchEventData(Context ctx, String value, EventData data) {
        // This and the last two defaults hand their data object on without inspecting it.
        onEvent(ctx, value, data);
    }

    default void dispatchSession(Context ctx, String value, AdData data) {
        onImpressionData(ctx, value, data);
    }

    default void dispatchData(Context ctx, String value, EventRecord record) {
        onEventRecord(ctx, value, record);
    }
}
