// Stand-in for Yandex Mobile Ads' bundled ExoPlayer MediaMetadata (obfuscated impl.ad0; ad0.a its Builder).
package com.yandex.mobile.ads.impl;

public final class ad0 {
    public static final class a {
    }
}
