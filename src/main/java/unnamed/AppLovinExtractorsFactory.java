/*
 * Implements an AppLovin player interface. The Uri-and-map method passes this object to
 * ExtractorsFactoryCompat, and createExtractors returns the result of a static library method.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;

import java.util.Map;

public final class AppLovinExtractorsFactory implements com.applovin.exoplayer2.e.l {
    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorsFactoryCompat.createExtractors(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.ac.l1ili1l1il1il1il1i();
    }
}
