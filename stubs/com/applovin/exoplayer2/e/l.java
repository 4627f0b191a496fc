// Stand-in for AppLovin SDK's bundled ExoPlayer ExtractorsFactory (obfuscated e.l): the SDK is not served.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface l {
    h_2[] a(Uri uri, Map map);

    h_2[] createExtractors();
}
