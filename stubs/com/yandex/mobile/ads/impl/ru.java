// Stand-in for Yandex Mobile Ads' bundled ExoPlayer Extractor (obfuscated impl.ru): a type only.
package com.yandex.mobile.ads.impl;

public interface ru {
}
