// Stand-in for Yandex Mobile Ads' bundled ExoPlayer ExtractorsFactory (obfuscated impl.vu): not served.
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public interface vu {
    ru[] a();

    ru[] a(Uri uri, Map map);
}
