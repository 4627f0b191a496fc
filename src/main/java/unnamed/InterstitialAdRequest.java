/*
 * Builds the request for an interstitial ad placement. Before reaching AdPlacementBase, the
 * request metadata is tagged with type "interstitial" and the placement id. The expiration and
 * request timeouts come from configuration under the interstitial placement domain.
 */
package unnamed;

import com.yahoo.ads.RequestMetadata;
import com.yahoo.ads.YASAds;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdRequest extends AdPlacementBase {
    private static final com.yahoo.ads.k LOG = com.yahoo.ads.k.e(InterstitialAdRequest.class);

    /**
     * A null metadata falls back to YASAds.x(). A null placementId only logs and returns that
     * metadata untagged. Any existing "type" and "id" entries in the data map are overwritten.
     */
    static RequestMetadata buildRequestMetadata(RequestMetadata requestMetadata, String placementId) {
        if (requestMetadata == null) {
            requestMetadata = YASAds.x();
        }
        if (placementId == null) {
            LOG.o("Placement id cannot be null");
            return requestMetadata;
        }
        final RequestMetadata.a requestMetadataBuilder = new RequestMetadata.a(requestMetadata);
        Map<String, Object> data = requestMetadataBuilder.c();
        if (data == null) {
            data = new HashMap<>();
        }
        data.put("type", "interstitial");
        data.put("id", placementId);
        return requestMetadataBuilder.e(data).l1ili1l1il1il1il1i();
    }

    @Override 
    public long getExpirationTime() {
        int timeout = com.yahoo.ads.d.c("com.yahoo.ads.interstitialplacement", "interstitialAdExpirationTimeout", 3600000);
        // With the default of 3600000 ms, the ad expires one hour after this call. A configured
        // value of zero or less returns 0 instead.
        if (timeout > 0) {
            return System.currentTimeMillis() + timeout;
        }
        return 0L;
    }

    @Override 
    public int getRequestTimeout() {
        return com.yahoo.ads.d.c("com.yahoo.ads.interstitialplacement", "interstitialAdRequestTimeout", 30000);
    }

    public InterstitialAdRequest(String placementId, RequestMetadata requestMetadata) {
        super(InterstitialAdController.class, buildRequestMetadata(requestMetadata, placementId));
    }
}
