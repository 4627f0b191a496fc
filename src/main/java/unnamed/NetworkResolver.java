/*
 * Only networkName shapes the result: null or empty gives an empty string, and anything else comes
 * back trimmed, e.g. " foo " gives "foo".
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The network name a revenue record is filed under: the one the ad SDK reports for the impression
 * (AdRevenueNetworkUtils maps it to a report Network); none when the SDK reports none.
 */
public class NetworkResolver {

    public static String resolveNetwork(Context context, String networkName, String adUnitId) {
        return TextUtils.isEmpty(networkName) ? "" : networkName.trim();
    }
}
