// Stand-in for ExtractorsFactory's default createExtractors(Uri, Map) on AppLovin's bundled ExoPlayer: the
// factory's own list.
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

final class ExtractorsFactoryCompat {
    static h_2[] createExtractors(l factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }
}
