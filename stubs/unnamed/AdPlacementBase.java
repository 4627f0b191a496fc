// Stand-in for an ad SDK internal that this package names (copied library code): smallest form.
// (Yahoo placement configuration: ad class and request metadata)
package unnamed;

import com.yahoo.ads.RequestMetadata;

public abstract class AdPlacementBase {
    protected final Class<?> adClass;
    protected final RequestMetadata requestMetadata;

    public AdPlacementBase(Class<?> adClass, RequestMetadata requestMetadata) {
        this.adClass = adClass;
        this.requestMetadata = requestMetadata;
    }

    public long getExpirationTime() {
        return 0L;
    }

    public int getRequestTimeout() {
        return 0;
    }
}
