// Stand-in for ExtractorsFactory's helpers on Yandex's bundled ExoPlayer: the default list (the stand-in SDK
// has none) and the default createExtractors(Uri, Map), the factory's own list.
package unnamed;

import android.net.Uri;

import com.yandex.mobile.ads.impl.ru;
import com.yandex.mobile.ads.impl.vu;

import java.util.Map;

final class ExtractorSets {
    static ru[] createDefaultExtractors() {
        return new ru[0];
    }

    static ru[] createExtractors(vu factory, Uri uri, Map responseHeaders) {
        return factory.a();
    }
}
