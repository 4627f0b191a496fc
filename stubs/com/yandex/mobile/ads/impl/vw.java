// Stand-in for Yandex Mobile Ads' bundled ExoPlayer Format (obfuscated impl.vw): a type only.
package com.yandex.mobile.ads.impl;

public final class vw {
}
