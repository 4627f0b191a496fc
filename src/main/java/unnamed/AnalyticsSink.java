/*
 * Declares one method per kind of event, each taking a context and a value. The string-based ones
 * add a category, an action and a parameter map, and the error, purchase and ad events also take a
 * label. The last three take a whole data object instead.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/** Receiver of the ad engine's analytics events. */
public interface AnalyticsSink {
    void trackEvent(Context ctx, String value, String category, String action, Map<String, String> parameters);

    void trackPageView(Context ctx, String value, String category, String action, Map<String, String> parameters);

    void trackTiming(Context ctx, String value, String category, String action, Map<String, String> parameters);

    void trackError(Context ctx, String value, String category, String action, String label, Map<String, String> parameters);

    /**
     * A purchase carries a transaction id, an amount and an auth id besides its parameters.
     */
    void trackPurchase(Context ctx, String value, String category, String action, String label, String transactionId,
                       double amount, Map<String, String> parameters, String authId);

    /**
     * An ad event adds an impression id and an ad id.
     */
    void trackAdEvent(Context ctx, String value, String category, String action, String label, String impressionId,
                      Map<String, String> parameters, String adId);

    void trackSessionData(Context ctx, String value, AdData data);

    void trackActionData(Context ctx, String value, ActionData data);

    void trackEventData(Context ctx, String value, EventData data);
}
