/*
 * Supplies extractor arrays to the library interface by delegating both methods to ExtractorSets.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class TrackRendererProvider implements com.yandex.mobile.ads.impl.vu {

    @Override
    public final com.yandex.mobile.ads.impl.ru[] a() {
        return ExtractorSets.createDefaultExtractors();
    }

    /**
     * Passes this provider along with the uri and map, so the created extractors can refer back to
     * it.
     */
    @Override
    public com.yandex.mobile.ads.impl.ru[] a(Uri uri, Map map) {
        return ExtractorSets.createExtractors(this, uri, map);
    }

}
