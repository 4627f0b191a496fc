/*
 * Turns an ad event into an AdInfo and logs the result under the caller's tag. The AdInfo holds
 * the network parsed from the event's network name, the placement id, and the revenue divided by
 * 1000.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/** The revenue record of a native ad for the report library (sibling of NetworkUtils/AdRevenueNetworkUtils). */
public class AdapterHelperC {
    public static AdInfo createAdInfo(Context context, String tag, EventData data) {
        // Zero or negative revenue becomes 0.0; a revenue of 2500.0 becomes 2.5.
        double revenue = data.getRevenue() > 0 ? data.getRevenue() / 1000.0 : 0.0;
        AdInfo result = AdInfo.builder()
                .setNetwork(AdRevenueNetworkUtils.parseNetwork(data.getNetworkName()))
                .setPlacementId(data.getPlacementId())
                .setRevenue(revenue)
                .build();
        Log.d(tag, String.valueOf(result));
        return result;
    }
}
