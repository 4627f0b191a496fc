/*
 * Native ad placement that hands NativeAdAdapter and request metadata, enriched with the placement
 * id and native types, to AdPlacementBase. Its expiration and request timeouts come from
 * com.yahoo.ads.d.c called with the com.yahoo.ads.nativeplacement keys.
 */
package unnamed;

import com.yahoo.ads.RequestMetadata;
import com.yahoo.ads.YASAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class NativeAdPlacement extends AdPlacementBase {
    private static final com.yahoo.ads.k LOG = com.yahoo.ads.k.e(NativeAdPlacement.class);
    public boolean isLoading = false;

    public NativeAdPlacement(String placementId, RequestMetadata metadata, String[] adTypes) {
        super(NativeAdAdapter.class, buildRequestMetadata(metadata, placementId, adTypes));
    }

    /**
     * A null requestMetaData is replaced by YASAds.x(). A null adTypes or placementId is logged,
     * and the metadata is returned without placement entries. Otherwise the builder's map gets
     * type "native", the id and a mutable list of the requested types; the map is created when c()
     * returns null, and the built result is returned.
     */
    static RequestMetadata buildRequestMetadata(RequestMetadata requestMetaData, String placementId, String[] adTypes) {
        if (requestMetaData == null) {
            requestMetaData = YASAds.x();
        }

        if (adTypes == null) {
            LOG.o("Requested native adTypes cannot be null");
            return requestMetaData;
        } else if (placementId == null) {
            LOG.o("Placement id cannot be null");
            return requestMetaData;
        } else {
            RequestMetadata.a builder = new RequestMetadata.a(requestMetaData);
            Map<String, Object> map = builder.c();
            if (map == null) {
                map = new HashMap<>();
            }

            map.put("type", "native");
            map.put("id", placementId);
            ArrayList<String> types = new ArrayList<>(Arrays.asList(adTypes));
            map.put("nativeTypes", types);
            return builder.e(map).l1ili1l1il1il1il1i();
        }
    }

    @Override
    public long getExpirationTime() {
        int expirationTimeout = com.yahoo.ads.d.c("com.yahoo.ads.nativeplacement", "nativeAdExpirationTimeout", 3600000);
        // A non-positive setting returns 0. Otherwise the result is an absolute time, e.g. 3600000
        // at now = 1000 gives 3601000.
        return expirationTimeout > 0 ? System.currentTimeMillis() + (long) expirationTimeout : 0L;
    }

    @Override
    public int getRequestTimeout() {
        return com.yahoo.ads.d.c("com.yahoo.ads.nativeplacement", "nativeAdRequestTimeout", 30000);
    }
}
